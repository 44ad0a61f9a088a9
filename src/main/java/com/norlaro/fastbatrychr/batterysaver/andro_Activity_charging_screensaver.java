package com.norlaro.fastbatrychr.batterysaver;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.norlaro.fastbatrychr.R;

/**
 * Shown while charging. andro_PowerConnectionReceiver opens it and finishes the instance held in
 * ch_activity, which is null when none exists.
 */
public class andro_Activity_charging_screensaver extends Activity {

    static andro_Activity_charging_screensaver ch_activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_screensaver);
        ch_activity = this;

        // The receiver opens this screen only when the sticky battery broadcast exists.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        ((ArcProgress) findViewById(R.id.arc_progress))
                .setProgress(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
    }

    @Override
    protected void onDestroy() {
        if (ch_activity == this) {
            ch_activity = null;
        }
        super.onDestroy();
    }
}
