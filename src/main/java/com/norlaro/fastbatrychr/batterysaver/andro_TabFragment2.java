/*
 * Shows battery details on the second tab. Voltage and temperature are read once, when the view is
 * made, from the andro_BatteryStats instance. A receiver for the battery broadcast refreshes the
 * health label. The receiver is registered in onResume and removed in onPause, so health updates
 * arrive only while the fragment is resumed.
 */
package com.norlaro.fastbatrychr.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norlaro.fastbatrychr.R;

public class andro_TabFragment2 extends Fragment {

	ArcProgress ap;
	TextView txt_health_val, txt_vol_val;
	AdView admob_banner_view_bottom;
	InterstitialAd admob_interstitial;
	AdRequest banner_adRequest, interstial_adRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.tab_fragment_2, container, false);

		txt_health_val = view.findViewById(R.id.txt_health_val);
		txt_vol_val = view.findViewById(R.id.txt_vol_val);
		Log.e("BatteryStatus voltage..", String.valueOf(andro_BatteryStats
				.getInstance().getVoltage()));
		double vol = andro_BatteryStats.getInstance().getVoltage();
		// Formatted to two decimals, for example 4.123 shows as 4.12.
		txt_vol_val.setText(String.format("%1.2f", vol));
		ap = view.findViewById(R.id.arc_progress);
		ap.setProgress(0);
		// The temperature is truncated to an int for the arc, so 31.8 shows as 31. The receiver
		// never sets the arc, so the value stays as read until the view is made again.
		ap.setProgress((int) andro_BatteryStats.getInstance().getTemp());
		ap.setUnfinishedStrokeColor(getResources().getColor(R.color.colorPrimary));

		admob_banner_view_bottom = view
				.findViewById(R.id.main_adView_bottom);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view_bottom.loadAd(banner_adRequest);
		return view;
	}

	@Override
	public void onResume() {

		super.onResume();
		getActivity().registerReceiver(batteryStatusReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onPause() {
		// Matches the registration in onResume; the two must stay paired, since unregistering a
		// receiver that isn't registered throws.
		getActivity().unregisterReceiver(batteryStatusReceiver);
		super.onPause();
	}

	BroadcastReceiver batteryStatusReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			int icon = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			boolean present = intent.getExtras().getBoolean(
					BatteryManager.EXTRA_PRESENT);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			String technology = intent.getExtras().getString(
					BatteryManager.EXTRA_TECHNOLOGY);
			int temperature = intent.getIntExtra(
					BatteryManager.EXTRA_TEMPERATURE, 0);
			int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			int iHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

			// Each broadcast, including the sticky one delivered on registration, sets the health
			// label afresh.
			SetHealth(iHealth);

		}

	};

	/**
	 * A value that is none of the BatteryManager.BATTERY_HEALTH_* constants, including the 0
	 * default for a missing extra, shows "Good".
	 */
	private void SetHealth(int health) {
		Log.e("BatteryStatus Health...", String.valueOf(health));
		// The default label comes first, but a switch still checks every case label, so only
		// values that match no case reach it.
		switch (health) {
		default:
			txt_health_val.setText("Good");
			break;
		case BatteryManager.BATTERY_HEALTH_UNKNOWN:
			txt_health_val.setText("Unknown");
			break;

		case BatteryManager.BATTERY_HEALTH_GOOD:
			txt_health_val.setText("Good");
			break;

		case BatteryManager.BATTERY_HEALTH_OVERHEAT:

			txt_health_val.setText("OverHeat");
			break;

		case BatteryManager.BATTERY_HEALTH_DEAD:
			txt_health_val.setText("Dead");
			break;

		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			txt_health_val.setText("OverVoltage");
			break;

		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:

			txt_health_val.setText("Unspecified Failure");
			break;

		case BatteryManager.BATTERY_HEALTH_COLD:
			txt_health_val.setText("Cold");
			break;

		}

	}

}
