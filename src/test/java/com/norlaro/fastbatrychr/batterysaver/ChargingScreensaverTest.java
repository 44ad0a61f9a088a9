package com.norlaro.fastbatrychr.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.norlaro.fastbatrychr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The power broadcasts reach andro_PowerConnectionReceiver as the manifest registers it. */
@RunWith(RobolectricTestRunner.class)
public class ChargingScreensaverTest {

    @Before
    public void plugIn() {
        Screens.battery(64, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING, 4100, 300,
                BatteryManager.BATTERY_HEALTH_GOOD);
    }

    private static void power(String action) {
        Screens.context().sendBroadcast(new Intent(action));
        Screens.idle();
    }

    @Test
    public void powerConnectedOpensScreensaverAndDisconnectedClosesIt() {
        power(Intent.ACTION_POWER_CONNECTED);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(andro_Activity_charging_screensaver.class.getName(), opened.getComponent().getClassName());
        andro_Activity_charging_screensaver saver =
                Robolectric.buildActivity(andro_Activity_charging_screensaver.class, opened).setup().get();
        assertEquals(64, ((ArcProgress) saver.findViewById(R.id.arc_progress)).getProgress());

        power(Intent.ACTION_POWER_DISCONNECTED);
        assertTrue(saver.isFinishing());
    }

    @Test
    public void screensaverStaysClosedWhileSwitchedOff() {
        PreferenceManager.getDefaultSharedPreferences(Screens.context()).edit().putInt("SCREEN_SEVER_SERVICE_ON", 0).commit();
        power(Intent.ACTION_POWER_CONNECTED);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
