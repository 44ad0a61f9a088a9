package com.norlaro.fastbatrychr.batterysaver;

import static com.norlaro.fastbatrychr.batterysaver.Screens.icon;
import static com.norlaro.fastbatrychr.batterysaver.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.norlaro.fastbatrychr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.File;
import java.io.FileOutputStream;

/** The start, and tab 1 of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private andro_MainActivity main;
    private View tab1;

    @Before
    public void startApp() throws Exception {
        // Settings that a phone has: manual brightness at its lowest, a one-minute screen timeout.
        ContentResolver settings = Screens.context().getContentResolver();
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 1);
        Settings.System.putInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        Screens.battery(57, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING, 4012, 312,
                BatteryManager.BATTERY_HEALTH_GOOD);
        main = Screens.start();
        tab1 = Screens.tab(main, andro_TabFragment1.class).getView();
    }

    private ImageView tap(int iconId) {
        ImageView view = tab1.findViewById(iconId);
        view.performClick();
        idle();
        return view;
    }

    /** Also the start command of the README: it writes target/main-screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void startOpensMainScreenWithBothTabs() throws Exception {
        assertNotNull(SplashActivity.interstitialAd);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals("Battery", pager.getAdapter().getPageTitle(0));
        assertEquals("Status", pager.getAdapter().getPageTitle(1));
        Screens.tab(main, andro_TabFragment2.class);

        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void batteryShowsLevelAndChargingLabel() {
        ArcProgress arc = tab1.findViewById(R.id.arc_progress);
        TextView status = tab1.findViewById(R.id.txt_battery_status);
        assertEquals(57, arc.getProgress());
        assertEquals("Charging", status.getText().toString());

        Screens.battery(56, 0, BatteryManager.BATTERY_STATUS_DISCHARGING, 4000, 300, BatteryManager.BATTERY_HEALTH_GOOD);
        assertEquals(56, arc.getProgress());
        assertEquals("No Charge", status.getText().toString());

        Screens.battery(56, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_DISCHARGING, 4000, 300,
                BatteryManager.BATTERY_HEALTH_GOOD);
        assertEquals("Charging", status.getText().toString());
    }

    @Test
    public void wifiIconTurnsWifiOffAndOn() {
        WifiManager wifi = (WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        assertEquals(R.drawable.ic_action_device_network_wifi_off, icon(tap(R.id.img_wifi)));
        assertEquals(false, wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_action_device_network_wifi, icon(tap(R.id.img_wifi)));
        assertEquals(true, wifi.isWifiEnabled());
    }

    @Test
    public void bluetoothIconTurnsBluetoothOffAndOn() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();
        assertEquals(R.drawable.ic_action_device_bluetooth_disabled, icon(tap(R.id.img_bluetooth)));
        assertEquals(false, bluetooth.isEnabled());
        assertEquals(R.drawable.ic_action_device_bluetooth, icon(tap(R.id.img_bluetooth)));
        assertEquals(true, bluetooth.isEnabled());
    }

    @Test
    public void bluetoothIconStaysOffOnPhoneWithoutBluetooth() throws Exception {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        main = Screens.start();
        tab1 = Screens.tab(main, andro_TabFragment1.class).getView();
        assertEquals(R.drawable.ic_action_device_bluetooth_disabled, icon(tap(R.id.img_bluetooth)));
    }

    @Test
    public void gpsIconOpensLocationSettingsAndShowsStateOnReturn() {
        ImageView gps = tap(R.id.img_gps);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main).receiveResult(settings, 0, null);
        assertEquals(R.drawable.ic_action_device_gps_fixed, icon(gps));

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(main).receiveResult(settings, 0, null);
        assertEquals(R.drawable.ic_action_device_gps_off, icon(gps));
    }

    @Test
    public void flightIconOpensWirelessSettingsAndShowsStateOnReturn() {
        ImageView flight = tap(R.id.img_flight);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());

        Settings.Global.putInt(main.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        shadowOf(main).receiveResult(settings, 0, null);
        assertEquals(R.drawable.ic_action_device_airplanemode_on, icon(flight));

        Settings.Global.putInt(main.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        shadowOf(main).receiveResult(settings, 0, null);
        assertEquals(R.drawable.ic_action_maps_flight_off, icon(flight));
    }

    @Test
    public void mobileDataIconStaysOffWhenTheHiddenToggleFails() {
        // The hidden API reports data off here, so a tap asks to turn it on, which this Android
        // no longer offers: the icon keeps showing data as off.
        assertEquals(R.drawable.ic_action_action_swap_vert_off, icon(tab1.findViewById(R.id.img_mob_data)));
        assertEquals(R.drawable.ic_action_action_swap_vert_off, icon(tap(R.id.img_mob_data)));
    }

    @Test
    public void soundIconAsksForDoNotDisturbAccessThenCyclesRingerMode() {
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(R.drawable.ic_action_av_volume_up, icon(tap(R.id.img_sound)));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        assertEquals(R.drawable.ic_action_av_volume_mute, icon(tap(R.id.img_sound)));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(R.drawable.ic_action_notification_vibration, icon(tap(R.id.img_sound)));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        // Leaving vibrate for normal needs no access.
        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        assertEquals(R.drawable.ic_action_av_volume_up, icon(tap(R.id.img_sound)));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    private void grantWriteSettings(int mode) {
        AppOpsManager appOps = (AppOpsManager) main.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.getOpPackageName(), mode);
    }

    @Test
    public void sleepIconAsksForGrantThenCyclesTimeout() throws Exception {
        grantWriteSettings(AppOpsManager.MODE_ERRORED);
        tap(R.id.img_sleep);
        Intent grant = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:" + main.getPackageName(), grant.getDataString());

        grantWriteSettings(AppOpsManager.MODE_ALLOWED);
        TextView label = tab1.findViewById(R.id.txt_sleep);
        assertEquals("1m", label.getText().toString());
        String[] labels = {"15s", "30s", "1m", "2m", "10m", "30m", "15s"};
        int[] timeouts = {15000, 30000, 60000, 120000, 600000, 1800000, 15000};
        for (int i = 0; i < labels.length; i++) {
            tap(R.id.img_sleep);
            assertEquals(labels[i], label.getText().toString());
            assertEquals(timeouts[i], Settings.System.getInt(main.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        }
    }

    @Test
    public void brightnessIconAsksForGrantThenCyclesFromLowToMediumHighAuto() throws Exception {
        grantWriteSettings(AppOpsManager.MODE_ERRORED);
        assertEquals(R.drawable.ic_action_device_brightness_low, icon(tap(R.id.img_brightness)));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        grantWriteSettings(AppOpsManager.MODE_ALLOWED);
        int[] icons = {R.drawable.ic_action_device_brightness_medium, R.drawable.ic_action_device_brightness_high,
                R.drawable.ic_action_device_brightness_auto, R.drawable.ic_action_device_brightness_low,
                R.drawable.ic_action_device_brightness_medium};
        int[] levels = {127, 255, -1, 1}; // automatic has no level
        for (int i = 0; i < icons.length; i++) {
            ImageView brightness = tap(R.id.img_brightness);
            assertEquals(icons[i], icon(brightness));
            int mode = Settings.System.getInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (i % 4 == 2) {
                assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, mode);
            } else {
                assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, mode);
                assertEquals(levels[i % 4], Settings.System.getInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
            }
        }
    }
}
