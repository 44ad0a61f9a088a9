package com.norlaro.fastbatrychr.batterysaver;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.norlaro.fastbatrychr.R;

/**
 * The launcher. Loads the full-screen ad that Battery Detail shows, lets andro_BatteryStats follow
 * the battery broadcast, and opens the main screen.
 */
public class SplashActivity extends Activity {

    static com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.loadAd();

        // The sticky broadcast fills andro_BatteryStats at once, before the tabs read it.
        getApplicationContext().registerReceiver(andro_BatteryStats.getInstance(),
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        startActivity(new Intent(this, andro_MainActivity.class));
        finish();
    }
}
