/*
 * Shows the battery level and charging state, plus a row of icons for the device's quick settings,
 * where each icon both shows and switches one setting. onCreateView binds the views and click
 * listeners, and Set_Default_Value reads the current settings into the icons. onResume runs that
 * read again and registers the battery receiver, so the icons follow changes made elsewhere while
 * the fragment was hidden. Brightness and screen timeout cycle through fixed steps kept in
 * brightness_mode and sleep_time_mode, and mobile data is read and set through reflection. GPS,
 * and flight mode from API 17, only open a system screen, and the static callbacks at the end
 * update their icons.
 */
package com.norlaro.fastbatrychr.batterysaver;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norlaro.fastbatrychr.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class andro_TabFragment1 extends Fragment {

	

	ArcProgress ap;
	TextView txt_battery_status, txt_sleep ;
	/**
	 * Static so that onActivityResultGPS and onActivityResultAIRPLANE can reach them without an
	 * instance; each onCreateView overwrites them with the views of the newest layout.
	 */
	static ImageView img_wifi, img_bluetooth, img_gps, img_brightness, img_flight,
			img_sound, img_sleep, img_mob_data;
	AudioManager audioManager;
	SharedPreferences share;
	SharedPreferences.Editor editor;
	Context mContext;
	/**
	 * sleep_time_mode is the index of the next timeout step to apply, 0 to 5; it starts at 0 and
	 * setTimeout advances it. brightness_mode is the brightness step shown: 1 low, 2 medium, 3
	 * high, 4 automatic. Set_Default_Value sets it and Change_Brightness_Mode advances it.
	 */
	int sleep_time_mode, brightness_mode;
	private int flightmode;
	private boolean flightmode_enable;

	AdView admob_banner_view_bottom;
	InterstitialAd admob_interstitial;
	AdRequest banner_adRequest, interstial_adRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.tab_fragment_1, container, false);
		share =PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		mContext = getActivity();
		ap = view.findViewById(R.id.arc_progress);
		// The arc starts at 0 and gets the real level from the battery broadcast that arrives once
		// onResume registers the receiver.
		ap.setProgress(0);

		ap.setUnfinishedStrokeColor(getResources().getColor(R.color.colorPrimary));
		txt_battery_status = view.findViewById(R.id.txt_battery_status);
		img_wifi = view.findViewById(R.id.img_wifi);
		img_bluetooth = view.findViewById(R.id.img_bluetooth);
		img_gps = view.findViewById(R.id.img_gps);
		img_flight = view.findViewById(R.id.img_flight);
		img_mob_data = view.findViewById(R.id.img_mob_data);
		img_sound = view.findViewById(R.id.img_sound);
		img_sleep = view.findViewById(R.id.img_sleep);
		txt_sleep = view.findViewById(R.id.txt_sleep);
		
		img_brightness = view.findViewById(R.id.img_brightness);
		// Runs only after every icon view is bound, since it sets images on all of them; onResume
		// calls it again each time the fragment returns.
		Set_Default_Value();

		img_wifi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Wifi_on_off();
			}
		});
		img_bluetooth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Bluetooth_on_off();
			}
		});
		img_gps.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gps_on_off();
			}
		});
		img_flight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				flight_on_off();
			}
		});
		img_mob_data.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mob_data_on_off();
			}
		});
		img_sound.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sound_on_off();
			}
		});
		img_sleep.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// From API 23 the timeout can be written only with the WRITE_SETTINGS grant, so a
				// tap without it opens the grant screen and changes nothing.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!Settings.System.canWrite(getActivity())) {
						openWriteSettingsGrant();
					} else {
						sleep_on_off();

					}
				}
				
				
				
			}
		});
		img_brightness.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// As for the sleep icon, writing the brightness needs the WRITE_SETTINGS grant from
				// API 23, so a tap without it opens the grant screen.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
						&& !Settings.System.canWrite(getActivity())) {
					openWriteSettingsGrant();
				} else {
					brightness_mode_change();
				}
			}
		});

		admob_banner_view_bottom = view.findViewById(R.id.main_adView_bottom);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view_bottom.loadAd(banner_adRequest);
		return view;
	}

	/** Opens the screen where the user grants this app WRITE_SETTINGS. */
	private void openWriteSettingsGrant() {
		Intent intent = new Intent(
				Settings.ACTION_MANAGE_WRITE_SETTINGS);
		// The package: URI opens the settings screen on this app's own entry rather than on the
		// full app list.
		intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Reads each setting from its system service or from the settings provider and sets the
	 * matching icon. It also resets brightness_mode to the step that matches the current
	 * brightness, so an icon set early by a toggle is corrected on the next resume.
	 */
	private void Set_Default_Value() {
		
		WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		
		// WIFI //
		if (wm.isWifiEnabled()) {
			img_wifi.setImageResource(R.drawable.ic_action_device_network_wifi);
		} else {
			img_wifi.setImageResource(R.drawable.ic_action_device_network_wifi_off);
		}
	
		// Bluetooth //

		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		// A device without Bluetooth has no adapter and shows the icon as off.
		if (bluetooth != null && bluetooth.isEnabled()) {

			img_bluetooth.setImageResource(R.drawable.ic_action_device_bluetooth);
		} else {

			img_bluetooth.setImageResource(R.drawable.ic_action_device_bluetooth_disabled);
		}

		// Sound //

		audioManager = (AudioManager) getActivity().getSystemService(
				Context.AUDIO_SERVICE);

		// A ringer mode that matches none of the three branches leaves the icon as it was.
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			img_sound
					.setImageResource(R.drawable.ic_action_av_volume_up);

		} else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			img_sound.setImageResource(R.drawable.ic_action_av_volume_mute);

		} else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			img_sound
					.setImageResource(R.drawable.ic_action_notification_vibration);
		}

		// Gps //

		LocationManager lm = (LocationManager) getActivity().getSystemService(
				Context.LOCATION_SERVICE);
		boolean gps_enabled = lm
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (gps_enabled) {

			img_gps.setImageResource(R.drawable.ic_action_device_gps_fixed);
		} else {
			img_gps.setImageResource(R.drawable.ic_action_device_gps_off);
		}

		// Flight Mode //
		 if (Settings.System.getInt(getActivity().getContentResolver(),
				 Settings.Global.AIRPLANE_MODE_ON, 0) == 1) {
			 img_flight.setImageResource(R.drawable.ic_action_device_airplanemode_on);
		 } else {
			 img_flight.setImageResource(R.drawable.ic_action_maps_flight_off);
		 }

		// Mobile Data //

		 if(isMobileDataEnable())
		 {
			 img_mob_data.setImageResource(R.drawable.ic_action_action_swap_vert);
		 }else{
			 img_mob_data.setImageResource(R.drawable.ic_action_action_swap_vert_off);
		 }

		// Lock //
		try {
			// Throws SettingNotFoundException when the value is absent; the catch below then
			// leaves the label and sleep_time_mode unchanged.
			int timeout = Settings.System.getInt(
					getActivity().getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT);
			// The raw millisecond count set here is replaced at once by setTimeout_Value, with a
			// label or with an empty text for a value it does not list.
			txt_sleep.setText(String.valueOf(timeout));
			setTimeout_Value(timeout);
			
			
		} catch (SettingNotFoundException e) {
			
			e.printStackTrace();
		}

		// Brightness Mode //

		int isAutoBrightness = -1;
		// A failed read keeps -1, which matches neither brightness mode, so the code takes the
		// manual branch and reads the brightness value.
		try {
			isAutoBrightness = Settings.System.getInt(getActivity()
					.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Exception e) {

		}
		
		boolean autoBrightnessEnabled = isAutoBrightness == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		if (autoBrightnessEnabled) {
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_auto);
			brightness_mode = 4;
		} else {
			try {
				float curBrightnessValue = Settings.System.getInt(getActivity()
						.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS);
				// Brightness runs from 0 to 255 and is split into thirds. For example, 127 is at
				// least 85 and below 170, so it shows medium and sets brightness_mode to 2; 200
				// shows high and sets 3.
				if (curBrightnessValue < 85) {
					img_brightness.setImageResource(R.drawable.ic_action_device_brightness_low);
					brightness_mode =1;
				} else if (curBrightnessValue >= 85 && curBrightnessValue < 170) {
					img_brightness.setImageResource(R.drawable.ic_action_device_brightness_medium);
					brightness_mode = 2;
				} else {
					img_brightness.setImageResource(R.drawable.ic_action_device_brightness_high);
					brightness_mode = 3;
				}
			} catch (SettingNotFoundException e) {
				// If the brightness can't be read, brightness_mode keeps its earlier value, which
				// is 0 on the first read; the next tap then applies 0 % 4 + 1 = 1, low.
				e.printStackTrace();
			}
		}
		
	}
	
	
	private void brightness_mode_change()
	{
		// The tap applies the mode after the one shown, 1→2→3→4→1.
		Change_Brightness_Mode(brightness_mode % 4 + 1);
	}

	private void sleep_on_off() {
		// Each tap applies the step that sleep_time_mode names and then advances it; the step is
		// not chosen from the current system timeout.
		setTimeout(sleep_time_mode);
		
	}
	
	private void sound_on_off() {
		// Fetched again here, so the toggle never depends on the manager that Set_Default_Value
		// stored.
		audioManager = (AudioManager) getActivity().getSystemService(
				Context.AUDIO_SERVICE);

		// Each tap cycles the ringer mode normal → silent → vibrate → normal. From API 24,
		// entering or leaving silent needs Do Not Disturb access, so a tap without it opens the
		// access screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				&& audioManager.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE
				&& !((NotificationManager) getActivity().getSystemService(
						Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
			startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
			return;
		}
		// Each branch reads the ringer mode again. Once one branch has set a new mode, the else
		// chain keeps the later checks from matching it in the same tap.
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {

			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			img_sound.setImageResource(R.drawable.ic_action_av_volume_mute);

		} else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			img_sound
					.setImageResource(R.drawable.ic_action_notification_vibration);
		} else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			img_sound
					.setImageResource(R.drawable.ic_action_av_volume_up);
		}
	}
	
	private void mob_data_on_off()
	{
		// The icon changes only when the reflective call reports success, so a failed toggle
		// leaves the icon on the old state.
		if(isMobileDataEnable())
		{
			if (toggleMobileDataConnection(false))
				img_mob_data.setImageResource(R.drawable.ic_action_action_swap_vert_off);
		}else {
			if (toggleMobileDataConnection(true))
				img_mob_data.setImageResource(R.drawable.ic_action_action_swap_vert);
		}
			
	}
	private void flight_on_off()
	{
		
		// Below API 17 the airplane setting is written directly. From API 17 this opens the
		// wireless settings screen instead and leaves the icon to onActivityResultAIRPLANE or the
		// next resume.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				// Passes the opposite of the current state as newValue, along with the current
				// state. For example, when airplane mode is on, the call is newValue 0 and
				// currentlyOn true, and the broadcast carries false.
				if (isAirplaneMode()) {
					toggleAirplaneMode(0,
							true);
				} else {
					toggleAirplaneMode(1,
							false);
				}
			} catch (ActivityNotFoundException e) {
				Log.e("exception", e + "");
			}
		} else {

			// Started through the activity with request code 0, so the result reaches the activity
			// rather than this fragment.
			getActivity().startActivityForResult(new Intent(
					Settings.ACTION_WIRELESS_SETTINGS), 0);
		}
	}
	
	public boolean isAirplaneMode() {
		// Below API 17 the value lives in Settings.System, and later in Settings.Global; a missing
		// value reads as 0, off.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return Settings.System.getInt(getActivity().getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, 0) != 0;
		}
		return Settings.Global.getInt(getActivity().getContentResolver(),
				Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	/**
	 * newValue is the new AIRPLANE_MODE_ON value (1 on, 0 off), and currentlyOn is the old state.
	 * The broadcast's "state" extra carries the new state. The icon is then set from a fresh read,
	 * not from newValue.
	 */
	public void toggleAirplaneMode(int newValue, boolean currentlyOn) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Settings.System.putInt(getActivity().getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, newValue);
		} else {
			Settings.Global.putInt(getActivity().getContentResolver(),
					Settings.Global.AIRPLANE_MODE_ON, newValue);
		}
		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		intent.putExtra("state", !currentlyOn);
		getActivity().sendBroadcast(intent);
		if(isAirplaneMode())
		{
			img_flight.setImageResource(R.drawable.ic_action_device_airplanemode_on);
		}
		else {
			img_flight.setImageResource(R.drawable.ic_action_maps_flight_off);
		}
	}
	
	private void gps_on_off()
	{
		// Only opens the location settings screen. The icon is updated later through
		// onActivityResultGPS or by Set_Default_Value on resume.
		getActivity().startActivityForResult(new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
		
	}
	
	private void Bluetooth_on_off()
	{
		
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		// A device with no adapter has no Bluetooth, so the tap returns without touching the icon.
		if (bluetooth == null) {
			return;
		}
		// The icon is set to the target state before disable or enable runs, whatever those calls
		// return; the next Set_Default_Value shows the actual state.
		if (bluetooth.isEnabled()) {

			img_bluetooth.setImageResource(R.drawable.ic_action_device_bluetooth_disabled);
			bluetooth.disable();
			
		} else {

			img_bluetooth.setImageResource(R.drawable.ic_action_device_bluetooth);
			bluetooth.enable();
		}
		
	}
	
	
	
	private void Wifi_on_off()
	{
		
		WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		// As with Bluetooth, the icon shows the requested state without checking what
		// setWifiEnabled returns.
		if (wm.isWifiEnabled()) {

			img_wifi.setImageResource(R.drawable.ic_action_device_network_wifi_off);
			wm.setWifiEnabled(false);
			
			
		} else {

			img_wifi.setImageResource(R.drawable.ic_action_device_network_wifi);
			wm.setWifiEnabled(true);
		}
		
	}


	
	public boolean isMobileDataEnable()
	{
		ConnectivityManager dataManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean mobileDataEnabled = false; 
		try {
		    // getMobileDataEnabled is looked up by reflection on the manager's runtime class.
		    // getDeclaredMethod finds only methods declared on that exact class, not inherited
		    // ones.
		    Class cmClass = Class.forName(dataManager.getClass().getName());
		    Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
		    method.setAccessible(true); 
		    mobileDataEnabled = (Boolean)method.invoke(dataManager);
		}
		catch(Exception e)
		{
		}
		// Any failure of the lookup or the call, including a missing method, leaves this false, so
		// the icon then shows data as off.
		return mobileDataEnabled;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean toggleMobileDataConnection(boolean ON)
	{
	    try{
	    // Unlike the read, the write goes through the object held in the manager's mService field
	    // and calls setMobileDataEnabled on it.
	    ConnectivityManager dataManager  = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Reach the internal connectivity service behind the manager
	    Field serviceField = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");
	    serviceField.setAccessible(true);
	    Object service = serviceField.get(dataManager);
	    Method dataMtd = Class.forName(service.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", boolean.class);
	    dataMtd.setAccessible(true);
	     dataMtd.invoke(service, ON);
	    }catch(Exception e){
	    	// The hidden call failed or is absent, so the toggle did not take effect.
	    	return false;
	    }
	    // Reached only when invoke returned without throwing.
	    return true;
	}

	


/**
 * Maps the six timeout steps back to labels; any other value, such as 300000 ms, shows an empty
 * label. It only sets text and leaves sleep_time_mode as it is.
 */
private void setTimeout_Value(int timeout)
{
	
	if (timeout == 15000) {
		txt_sleep.setText("15s");
	} else if (timeout == 30000) {
		txt_sleep.setText("30s");
	} else if (timeout == 60000) {
		txt_sleep.setText("1m");
	} else if (timeout == 120000) {
		txt_sleep.setText("2m");
	} else if (timeout == 600000) {
		txt_sleep.setText("10m");
	}else if (timeout == 1800000) {
		txt_sleep.setText("30m");
	}  else {
		txt_sleep.setText("");
	}
}



	
	@SuppressLint("NewApi")
	private void setTimeout(int index) {
		int time = -1;
		// Index and label pairs match setTimeout_Value, so a resume shows the same label that the
		// tap set. sleep_time_mode stays within 0 to 5 because it wraps at 6.
		switch (index) {
		
		case 0:
			time = 15000;
			txt_sleep.setText("15s");
			 break;
		case 1:
			time=30000;
			txt_sleep.setText("30s");
			break;
		case 2:
			time=60000;
			txt_sleep.setText("1m");
			break;
		case 3:
			time=120000;
			txt_sleep.setText("2m");
			break;
		case 4:
			time=600000;
			txt_sleep.setText("10m");
			break;
		case 5:
			time=1800000;
			txt_sleep.setText("30m");
			break;
			


		}
		Settings.System.putInt(getActivity().getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, time);
		// Advances the step with wraparound: after index 5 (30m) the next tap applies index 0
		// (15s) again, so six taps walk through every step once.
		sleep_time_mode++;
		if (sleep_time_mode == 6) {
			sleep_time_mode = 0;
		}

	}

	
	/**
	 * This applies the given mode and then advances the stored mode 1→2→3→4→1, so that it names
	 * the mode applied. A mode of 0 falls to the default branch, which sets automatic.
	 */
	@SuppressLint("NewApi")
	private void Change_Brightness_Mode(int mode) {

		
		
		switch (mode) {

		case 1:
			// Low
			try {
				// Manual mode is written first so that the fixed brightness value is the one in
				// use; the low step writes 1 rather than 0.
				Settings.System.putInt(getActivity().getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				Settings.System.putInt(getActivity().getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS,
						1);
			} catch (Exception e) {

			}
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_low);
			break;
		case 2:
			// Medium
			try {
				Settings.System.putInt(getActivity().getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				Settings.System.putInt(getActivity().getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS,
						127);
			} catch (Exception e) {

			}
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_medium);
			break;
		case 3:
			// High
			try {
				Settings.System.putInt(getActivity().getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				Settings.System.putInt(getActivity().getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS,
						255);
			} catch (Exception e) {

			}
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_high);
			break;
		case 4:
			// Automatic mode changes only the mode and leaves the stored brightness value as the
			// last manual step wrote it.
			Settings.System.putInt(getActivity().getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_auto);
			break;
		default:
			Settings.System.putInt(getActivity().getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			img_brightness.setImageResource(R.drawable.ic_action_device_brightness_auto);

			break;
		}
		// The mode passed in is always brightness_mode + 1 with wraparound, so this step leaves
		// brightness_mode equal to it. For example, shown 4 applies 1, and 4 + 1 = 5 wraps to 1.
		brightness_mode++;
		if(brightness_mode==5)
		{
			brightness_mode = 1;
		}

	}
	
	BroadcastReceiver batteryStatusReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {

			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
			int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
			boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

			ap.setProgress(level);
			// Any of an AC plug, a USB plug or a charging status shows Charging. A full battery
			// still on AC therefore shows Charging through acCharge, while other plug types count
			// only when the status reports charging.
			if(acCharge || usbCharge || isCharging)
			{
				txt_battery_status.setText("Charging");
			}else {
				txt_battery_status.setText("No Charge");
			}
			
			
		}
	};

	@Override
	public void onResume() {
		
		super.onResume();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state as soon as it is registered.
		getActivity().registerReceiver(batteryStatusReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		Set_Default_Value();
	}

	@Override
	public void onDestroy() {
		try {
			// Unregistering a receiver that isn't registered throws; the catch lets onDestroy
			// still reach super.onDestroy in that case.
			getActivity().unregisterReceiver(batteryStatusReceiver);
		} catch (Exception e) {

		}
		super.onDestroy();
	}
	
	/**
	 * Uses the icon view stored by the latest onCreateView; true shows GPS as on.
	 */
	public static void onActivityResultGPS(boolean gps_res)
	{
		if(gps_res)
		{
			img_gps.setImageResource(R.drawable.ic_action_device_gps_fixed);
		}else {
			img_gps.setImageResource(R.drawable.ic_action_device_gps_off);
		}
	}
	/**
	 * Uses the icon view stored by the latest onCreateView; true shows airplane mode as on.
	 */
	public static void onActivityResultAIRPLANE(boolean flight_res)
	{
		if(flight_res)
		{
			img_flight.setImageResource(R.drawable.ic_action_device_airplanemode_on);
		}else {
			img_flight.setImageResource(R.drawable.ic_action_maps_flight_off);
		}
	}
}
