package com.norlaro.fastbatrychr.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlaro.fastbatrychr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Custom Mode screen, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class CustomModeTest {

    private static final int[] ROWS = {R.id.r_wifi, R.id.r_bluetooth, R.id.r_mobile_data, R.id.r_mute, R.id.r_vibration};
    private static final int[] SWITCHES = {R.id.switch_wifi_value, R.id.switch_bluetooth_value,
            R.id.switch_mobile_data_value, R.id.switch_mute_value, R.id.switch_vibration_value};
    private static final String[] KEYS = {"CUSTOME_WIFI_ON", "CUSTOME_BLUETOOTH_ON", "CUSTOME_MOBILE_DATA_ON",
            "CUSTOME_MUTE_ON", "CUSTOME_VIBRATION_ON"};

    private static void pick(andro_Set_Custome_ModeActivity custom, int row, int item) {
        custom.findViewById(row).performClick();
        Screens.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(item).itemView.performClick();
        Screens.idle();
    }

    @Test
    public void choicesAreSavedAtOnceShownAgainAndSetSelectsCustomProfile() throws Exception {
        andro_MainActivity main = Screens.start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        andro_Set_Custome_ModeActivity custom = Screens.open(main, R.id.action_custom_mode, andro_Set_Custome_ModeActivity.class);

        for (int i = 0; i < ROWS.length; i++) {
            SwitchCompat value = custom.findViewById(SWITCHES[i]);
            custom.findViewById(ROWS[i]).performClick();
            assertTrue(value.isChecked());
            assertEquals(1, prefs.getInt(KEYS[i], 0));
            custom.findViewById(ROWS[i]).performClick();
            assertEquals(false, value.isChecked());
            assertEquals(0, prefs.getInt(KEYS[i], 1));
            custom.findViewById(ROWS[i]).performClick();
        }
        pick(custom, R.id.r_brightness, 2);
        assertEquals(2, prefs.getInt("CUSTOME_BRIGHTNESS_ON", 0));
        pick(custom, R.id.r_stand_by, 4);
        assertEquals(4, prefs.getInt("CUSTOME_STAND_BY_ON", 0));

        custom = Screens.open(main, R.id.action_custom_mode, andro_Set_Custome_ModeActivity.class);
        for (int id : SWITCHES) {
            assertTrue(((SwitchCompat) custom.findViewById(id)).isChecked());
        }
        assertEquals("High", ((TextView) custom.findViewById(R.id.txt_brightness_value)).getText().toString());
        assertEquals("10 minutes", ((TextView) custom.findViewById(R.id.txt_stand_by_value)).getText().toString());

        shadowOf(custom).clickMenuItem(R.id.action_set);
        assertEquals(3, prefs.getInt("SAVER_MODE", 0));
        assertTrue(custom.isFinishing());
    }
}
