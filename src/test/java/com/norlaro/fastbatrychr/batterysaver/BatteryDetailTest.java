package com.norlaro.fastbatrychr.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.BatteryManager;
import android.widget.TextView;

import com.norlaro.fastbatrychr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Battery Detail screen, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class BatteryDetailTest {

    private static String text(andro_Battery_Detail_Activity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void batteryDetailShowsBatteryAndHomeArrowAndBackCloseIt() throws Exception {
        Screens.battery(80, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_CHARGING, 4012, 312,
                BatteryManager.BATTERY_HEALTH_COLD);
        andro_MainActivity main = Screens.start();
        andro_Battery_Detail_Activity detail = Screens.open(main, R.id.action_battery_detail, andro_Battery_Detail_Activity.class);

        assertEquals("Cold", text(detail, R.id.txt_health_val));
        assertEquals("4.01V", text(detail, R.id.txt_vol_val));
        assertEquals("Charging", text(detail, R.id.txt_battery_status));
        assertEquals("Li-ion", text(detail, R.id.txt_technology_val));
        assertEquals("31 °C", text(detail, R.id.txt_temperature_val));

        Screens.battery(79, 0, BatteryManager.BATTERY_STATUS_DISCHARGING, 3900, 298, BatteryManager.BATTERY_HEALTH_GOOD);
        assertEquals("No Charge", text(detail, R.id.txt_battery_status));
        assertEquals("29 °C", text(detail, R.id.txt_temperature_val));

        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());

        detail = Screens.open(main, R.id.action_battery_detail, andro_Battery_Detail_Activity.class);
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }
}
