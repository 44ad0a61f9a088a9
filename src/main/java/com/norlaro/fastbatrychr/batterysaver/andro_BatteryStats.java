package com.norlaro.fastbatrychr.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Holds the latest battery voltage (volts) and temperature (degrees Celsius). SplashActivity
 * registers the one instance for ACTION_BATTERY_CHANGED on the application context.
 */
public class andro_BatteryStats extends BroadcastReceiver {

    private static final andro_BatteryStats instance = new andro_BatteryStats();

    private double voltage, temp;

    public static andro_BatteryStats getInstance() {
        return instance;
    }

    public double getVoltage() {
        return voltage;
    }

    public double getTemp() {
        return temp;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_VOLTAGE is in millivolts, EXTRA_TEMPERATURE in tenths of a degree.
        voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0;
        temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0;
    }
}
