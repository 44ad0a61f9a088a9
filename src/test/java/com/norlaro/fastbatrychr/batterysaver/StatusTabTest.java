package com.norlaro.fastbatrychr.batterysaver;

import static org.junit.Assert.assertEquals;

import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.norlaro.fastbatrychr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tab 2 of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StatusTabTest {

    private View openStatusTab(int health) throws Exception {
        Screens.battery(80, 0, BatteryManager.BATTERY_STATUS_DISCHARGING, 4012, 312, health);
        return Screens.tab(Screens.start(), andro_TabFragment2.class).getView();
    }

    @Test
    public void statusTabShowsVoltageTemperatureAndHealth() throws Exception {
        View tab2 = openStatusTab(BatteryManager.BATTERY_HEALTH_OVERHEAT);
        assertEquals("4.01", ((TextView) tab2.findViewById(R.id.txt_vol_val)).getText().toString());
        assertEquals(31, ((ArcProgress) tab2.findViewById(R.id.arc_progress)).getProgress());
        assertEquals("OverHeat", ((TextView) tab2.findViewById(R.id.txt_health_val)).getText().toString());
    }

    @Test
    public void healthShowsEachBatteryHealthValue() throws Exception {
        TextView health = openStatusTab(BatteryManager.BATTERY_HEALTH_GOOD).findViewById(R.id.txt_health_val);
        int[] values = {1, 2, 3, 4, 5, 6, 7, 99};
        String[] names = {"Unknown", "Good", "OverHeat", "Dead", "OverVoltage", "Unspecified Failure", "Cold", "Good"};
        for (int i = 0; i < values.length; i++) {
            Screens.battery(80, 0, BatteryManager.BATTERY_STATUS_DISCHARGING, 4012, 312, values[i]);
            assertEquals(names[i], health.getText().toString());
        }
    }
}
