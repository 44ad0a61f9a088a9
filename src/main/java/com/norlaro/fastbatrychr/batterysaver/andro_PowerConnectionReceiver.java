/*
 * Handles power connect and disconnect broadcasts. On connect it starts the charging screensaver
 * activity when preference SCREEN_SEVER_SERVICE_ON is 1; on disconnect it finishes the instance
 * held in andro_Activity_charging_screensaver.ch_activity. Any exception is shown as a toast and
 * logged.
 */
package com.norlaro.fastbatrychr.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

public class andro_PowerConnectionReceiver extends BroadcastReceiver
{
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    int serviceOn;
    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

            // Defaults to 1, so the screensaver stays enabled until another value is stored.
            serviceOn = sharedPreferences.getInt("SCREEN_SEVER_SERVICE_ON", 1);

            if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {

                // Are we charging / charged?
                Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

                // How are we charging?
                int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

                // Without a sticky battery intent the method returns before launching the
                // screensaver.
                if (batteryIntent == null) {
                    return;
                }

                int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

               if(serviceOn  == 1) {

                    Intent i = new Intent(context, andro_Activity_charging_screensaver.class);
                    // Needed because a receiver's Context is not an Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            }

            else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {

                // The null check covers disconnects that happen while no screensaver is open.
                if(andro_Activity_charging_screensaver.ch_activity!= null) {

                    andro_Activity_charging_screensaver.ch_activity.finish();
                }

            }
        }

        catch (Exception e) {

            Toast.makeText(context, "Exception", Toast.LENGTH_SHORT).show();
            Log.e("PowerConnection", e.toString());
        }
    }
}
