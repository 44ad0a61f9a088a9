/*
 * Shows a battery detail screen with health, voltage, charging status, technology, temperature and
 * design capacity, alongside AdMob and Facebook ads. Voltage is read once in onCreate from the
 * andro_BatteryStats singleton. Capacity is read once through reflection on the platform
 * PowerProfile class. The remaining values come from a battery-changed broadcast receiver that is
 * registered in onResume and removed in onDestroy. An AdMob interstitial is loaded at creation,
 * and the toolbar's up button shows it when it is ready; closing that ad finishes the activity.
 */
package com.norlaro.fastbatrychr.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norlaro.fastbatrychr.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class andro_Battery_Detail_Activity extends AppCompatActivity{
    /**
     * Found in onCreate, then written by BatteryChangedReceiver, getBatteryCapacity and SetHealth;
     * the receiver relies on onCreate having assigned them before onResume registers it.
     */
    TextView txt_health_val, txt_vol_val, txt_battery_status, txt_technology_val, txt_temperature_val, txt_max_cap;

    /**
     * Built by LoadAd and checked by onOptionsItemSelected to decide between showing the ad and
     * finishing at once.
     */
    InterstitialAd admob_interstitial;
    AdRequest interstial_adRequest;
    AdView admob_banner_view_bottom;

    private LinearLayout nativeAdContainer;
    private LinearLayout adViewLayout;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private NativeAd nativeAd;

    /**
     * A single instance is kept so that onDestroy unregisters the same object that onResume
     * registered.
     */
    BroadcastReceiver batteryStatusReceiver  = new BatteryChangedReceiver();

    @Override
    public void onResume() {

        super.onResume();

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
        // state right away and fills the text views without waiting for a change.
        registerReceiver(batteryStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    }

    @Override
    public void onDestroy() {

        try {

            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the empty catch ignores that so super.onDestroy still runs.
            unregisterReceiver(batteryStatusReceiver);

        }

        catch(Exception e){

        }

        super.onDestroy();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_detail);
        Toolbar toolbar = findViewById(R.id.toolbar_set_mode);
        setSupportActionBar(toolbar);

        TextView txt_toolbar_title = findViewById(R.id.toolbar_title);
        txt_toolbar_title.setText("Battery Detail");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LoadAd();
        showNativeAd();

        // Shows the interstitial held in SplashActivity's static field, so that field must already
        // hold an ad object before this screen opens.
        SplashActivity.interstitialAd.show();


        txt_health_val = findViewById(R.id.txt_health_val);
        txt_vol_val = findViewById(R.id.txt_vol_val);
        txt_battery_status = findViewById(R.id.txt_battery_status);
        txt_technology_val = findViewById(R.id.txt_technology_val);
        txt_temperature_val = findViewById(R.id.txt_temperature_val);
        txt_max_cap = findViewById(R.id.txt_max_cap_val);

        Log.e("BatteryStatus voltage..", String.valueOf(andro_BatteryStats.getInstance().getVoltage()));
        double vol = andro_BatteryStats.getInstance().getVoltage();
        // Formats to two decimals in the default locale; for example, 4.2 becomes "4.20" and is
        // shown as "4.20V".
        String s = String.format("%1.2f", vol);

        txt_vol_val.setText(s + "V");
        getBatteryCapacity(this);
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null network
     * info yields false.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
    private void showNativeAd()
    {
        // The listener must be set before loadAd so that the loaded callback can render the ad
        // into the layout.
        nativeAd = new NativeAd(andro_Battery_Detail_Activity.this, getString(R.string.fb_native));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("errror",":"+adError.getErrorMessage());
                // Ad error callback
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                    View adView = NativeAdView.render(andro_Battery_Detail_Activity.this, nativeAd, NativeAdView.Type.HEIGHT_120);
                    LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
                    nativeAdContainer.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Builds com.android.internal.os.PowerProfile through its Context constructor and asks for the
     * average power of "battery.capacity", shown in mAh.
     */
    public void getBatteryCapacity(Context context) {
        Class<?> powerProfileClass = null;
        Object powerProfileInstance = null;
        try {
            powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            Constructor<?> powerProfileConstructor = powerProfileClass.getConstructor(Context.class);
            powerProfileInstance = powerProfileConstructor.newInstance(context);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // If the first try failed, powerProfileClass is still null, and the next call throws a
        // NullPointerException; it is caught, so txt_max_cap keeps its layout text.
        double batteryCapacity = 0;
        try {

            batteryCapacity = (double) powerProfileClass.getMethod("getAveragePower", String.class).invoke(powerProfileInstance, "battery.capacity");
            // For example, a result of 3000.0 is shown as "3000.0 mah".
            txt_max_cap.setText(batteryCapacity + " mah");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on each battery-changed broadcast and refreshes health, technology, temperature and
     * charging status from the intent extras.
     */
    class BatteryChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The -1 default means a missing plugged extra matches neither USB nor AC.
            boolean isUsb = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_USB;
            boolean isAC = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_AC;

            int icon = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            boolean present = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

            SetHealth(health);
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

            txt_technology_val.setText(technology);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and integer division truncates;
            // for example, 287 is shown as "28 °C".
            txt_temperature_val.setText((temperature/10) + " °C");


            // Shows "Charging" when the device is on USB or AC power, even at full charge, or when
            // the status is charging; otherwise it shows "No Charge".
            if(isUsb == false && isAC == false && isCharging == false){

                txt_battery_status.setText("No Charge");
            }
            else {

                txt_battery_status.setText("Charging");
            }
        }
    }

    /**
     * A value that is none of BatteryManager's BATTERY_HEALTH_* constants shows "Good", including
     * the 0 default used when the extra is missing.
     */
    private void SetHealth(int value){

        Log.e("BatteryStatus Health...", String.valueOf(value));
        switch(value){

            case BatteryManager.BATTERY_HEALTH_UNKNOWN: txt_health_val.setText("Unknown"); break;
            case BatteryManager.BATTERY_HEALTH_GOOD: txt_health_val.setText("Good"); break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: txt_health_val.setText("OverHeat"); break;
            case BatteryManager.BATTERY_HEALTH_DEAD: txt_health_val.setText("Dead"); break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: txt_health_val.setText("OverVoltage"); break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: txt_health_val.setText("Unspecified Failure"); break;
            case BatteryManager.BATTERY_HEALTH_COLD: txt_health_val.setText("Cold"); break;
            default:  txt_health_val.setText("Good"); break;
        }

    }



    /**
     * The interstitial starts loading here, and isLoaded later reports whether it can be shown.
     */
    private void LoadAd() {

        admob_interstitial = new InterstitialAd(this);
        admob_interstitial.setAdUnitId(getResources().getString(R.string.fullscreen));

        interstial_adRequest = new AdRequest.Builder().build();
        admob_interstitial.loadAd(interstial_adRequest);

        // The listener is attached after loadAd, so a load that finishes first would still show
        // through isLoaded even though it is not logged.
        admob_interstitial.setAdListener(new AdMobListener());

    }


    /**
     * Logs load results, and finishes the activity when the user closes the interstitial.
     */
    class AdMobListener extends com.google.android.gms.ads.AdListener {

        @Override
        public void onAdLoaded() {
            Log.e("Ad mob", "Ad loading...");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.e("Ad mob", "Ad Failed to Load...");
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdClosed() {
            // Closing the interstitial opened from the up button is what finally leaves this
            // screen.
            BackScreen();
        }
    }
    @Override
    public void onBackPressed() {
        // The system back button finishes at once and never shows the interstitial.
        finish();
    }

    void BackScreen() {
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // When no ad is ready, leave at once; otherwise show the ad and let
            // AdMobListener.onAdClosed finish the activity.
            if (!admob_interstitial.isLoaded()){

                BackScreen();
            }

            else{

                admob_interstitial.show();
            }
        }

        // The call still falls through to the superclass for the home item, after the finish or
        // the show above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates R.layout.ad_unit into nativeAdContainer and fills its title, social context, body
     * and call-to-action from nativeAd's metadata. It also adds an AdChoices view and registers
     * the container for clicks.
     */
    class FbNativeAdListener implements  AdListener {

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {

            adViewLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(adViewLayout);

            TextView adTitle;
            TextView adSocialContext;
            TextView adBody;
            Button adCallToAction;
            MediaView adMedia;

            // Create native UI using the ad metadata.
            adTitle = adViewLayout.findViewById(R.id.native_ad_title);
            adMedia = adViewLayout.findViewById(R.id.native_ad_media);
            adSocialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
            adBody = adViewLayout.findViewById(R.id.native_ad_body);
            adCallToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            adTitle.setText(nativeAd.getAdTitle());
            adSocialContext.setText(nativeAd.getAdSocialContext());
            adBody.setText(nativeAd.getAdBody());
            adCallToAction.setText(nativeAd.getAdCallToAction());


            // Display the ad media.
            adMedia.setNativeAd(nativeAd);
            LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
            adChoicesContainer.addView(adChoicesView);
            Log.e("native_ad_container","native_ad_container");

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adTitle);
            clickableViews.add(adCallToAction);
            // Only the title and call-to-action button start the ad's click action; the rest of
            // the container does not respond to taps.
            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            Log.e("native_ad_container","native_ad_container");

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}
