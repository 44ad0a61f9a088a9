package com.norlaro.fastbatrychr.batterysaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the app's screens the way the app itself does, and sends battery broadcasts. */
final class Screens {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sends a sticky ACTION_BATTERY_CHANGED, as the system does. */
    static void battery(int level, int plugged, int status, int millivolts, int tenthsOfDegree, int health) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, millivolts)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PRESENT, true);
        context().sendStickyBroadcast(battery);
        idle();
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Launches the manifest's launcher activity and follows it to the screen that it opens. */
    static andro_MainActivity start() throws ClassNotFoundException {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        return follow(splash, andro_MainActivity.class);
    }

    /** Picks an entry of the main screen's menu and follows it to the screen that it opens. */
    static <T extends Activity> T open(AppCompatActivity main, int menuItemId, Class<T> screen) {
        shadowOf(main).clickMenuItem(menuItemId);
        return follow(main, screen);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("opened " + next.getComponent());
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static <T extends Fragment> T tab(AppCompatActivity main, Class<T> tab) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return tab.cast(fragment);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private Screens() {
    }
}
