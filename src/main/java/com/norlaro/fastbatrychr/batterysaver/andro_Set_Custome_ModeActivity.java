/*
 * Edits a custom mode's settings and stores each one as an int in the app's default
 * SharedPreferences. onCreate reads the stored values, binds the setting rows, and calls
 * Set_Default_Value so the five switches and two labels show what is already saved. Each row click
 * writes its new value at once with commit(): the on/off rows flip between 0 and 1, and the
 * brightness and stand-by rows save the index chosen from a dialog. The toolbar's set action also
 * stores SAVER_MODE as 3 and closes the screen, and a bottom banner ad is loaded when the screen
 * is created.
 */
package com.norlaro.fastbatrychr.batterysaver;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norlaro.fastbatrychr.R;

public class andro_Set_Custome_ModeActivity extends AppCompatActivity {

    SwitchCompat switch_wifi_value, switch_bluetooth_value, switch_mobile_data_value, switch_mute_value, switch_vibration_value;
    TextView txt_brightness_value, txt_stand_by_value;
    RelativeLayout r_wifi, r_bluetooth, r_mobile_data, r_brightness, r_stand_by, r_mute, r_vibration;

    // share Preferene
    SharedPreferences share;
    // Shared Pref editetor
    SharedPreferences.Editor editor;

    /**
     * Working copies of the stored settings, each read under a key spelled like the field itself.
     * For the on/off entries, 0 means off and any other value means on. The brightness and
     * stand-by entries hold a position in their string arrays.
     */
    int CUSTOME_WIFI_ON;
    int CUSTOME_BLUETOOTH_ON;
    int CUSTOME_MOBILE_DATA_ON;
    int CUSTOME_MUTE_ON;
    int CUSTOME_VIBRATION_ON;
    int CUSTOME_BRIGHTNESS_ON ;
    int CUSTOME_STAND_BY_ON ;

    /////Ads
    AdView admob_banner_view_bottom;
    AdRequest interstial_adRequest;
    InterstitialAd admob_interstitial;
    AdRequest banner_adRequest;
    /////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_custome_mode);

        //Action Bar Declaration
        setSupportActionBar(findViewById(R.id.toolbar_set_mode));

        // Set Action Bar Title
        TextView tv = findViewById(R.id.toolbar_title);
        tv.setText("Custome Mode");

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayShowTitleEnabled(false);//hiding Title
        actionbar.setDisplayHomeAsUpEnabled(true);//back button

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Every read and write in this screen goes through this one preferences object, so the
        // fields above can always be refreshed from it.
        share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // These reads fill the fields before the views exist. Set_Default_Value reads the same
        // keys again later, so the values shown on screen come from that second read.
        CUSTOME_WIFI_ON = share.getInt("CUSTOME_WIFI_ON", 0);
        CUSTOME_BLUETOOTH_ON = share.getInt("CUSTOME_BLUETOOTH_ON", 0);
        CUSTOME_MOBILE_DATA_ON = share.getInt("CUSTOME_MOBILE_DATA_ON", 0);
        CUSTOME_MUTE_ON = share.getInt("CUSTOME_MUTE_ON", 0);
        CUSTOME_VIBRATION_ON = share.getInt("CUSTOME_VIBRATION_ON", 0);
        CUSTOME_BRIGHTNESS_ON = share.getInt("CUSTOME_BRIGHTNESS_ON", 0);
        CUSTOME_STAND_BY_ON = share.getInt("CUSTOME_STAND_BY_ON", 0);

        r_wifi = findViewById(R.id.r_wifi);
        r_bluetooth = findViewById(R.id.r_bluetooth);
        r_mobile_data = findViewById(R.id.r_mobile_data);
        r_brightness = findViewById(R.id.r_brightness);
        r_stand_by = findViewById(R.id.r_stand_by);
        r_mute = findViewById(R.id.r_mute);
        r_vibration = findViewById(R.id.r_vibration);

        txt_brightness_value = findViewById(R.id.txt_brightness_value);
        txt_stand_by_value = findViewById(R.id.txt_stand_by_value);

        switch_wifi_value = findViewById(R.id.switch_wifi_value);
        switch_bluetooth_value = findViewById(R.id.switch_bluetooth_value);
        switch_mobile_data_value = findViewById(R.id.switch_mobile_data_value);
        switch_mute_value = findViewById(R.id.switch_mute_value);
        switch_vibration_value = findViewById(R.id.switch_vibration_value);


        // Clicks are taken on the whole row rather than on the switch, and each handler decides
        // the new state from the stored value.
        r_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifi_On_Off();
            }
        });
        r_bluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bluetooth_On_Off();
            }
        });
        r_mobile_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile_data_On_Off();
            }
        });
        r_brightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set_brightness();
            }
        });
        r_stand_by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set_stand_by();
            }
        });
        r_mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mute_On_Off();
            }
        });
        r_vibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibration_On_Off();
            }
        });

        // Must run after all the findViewById calls above, because it sets the state of those
        // views.
        Set_Default_Value();


        LoadAd();
    }
    /**
     * Shows the saved state: each on/off key is read, and the switch is checked for any value
     * other than 0. A key that was never saved reads as 0, so on first use every switch is off and
     * both labels show the first array entry.
     */
    private void Set_Default_Value(){
        CUSTOME_WIFI_ON=share.getInt("CUSTOME_WIFI_ON", 0);
        if (CUSTOME_WIFI_ON == 0) {
            switch_wifi_value.setChecked(false);
        } else {
            switch_wifi_value.setChecked(true);
        }
        CUSTOME_BLUETOOTH_ON = share.getInt("CUSTOME_BLUETOOTH_ON", 0);
        if (CUSTOME_BLUETOOTH_ON == 0) {
            switch_bluetooth_value.setChecked(false);
        } else {
            switch_bluetooth_value.setChecked(true);
        }
        CUSTOME_MOBILE_DATA_ON = share.getInt("CUSTOME_MOBILE_DATA_ON", 0);
        if (CUSTOME_MOBILE_DATA_ON == 0) {
            switch_mobile_data_value.setChecked(false);
        } else {
            switch_mobile_data_value.setChecked(true);
        }

        CUSTOME_MUTE_ON = share.getInt("CUSTOME_MUTE_ON", 0);
        if (CUSTOME_MUTE_ON == 0) {
            switch_mute_value.setChecked(false);
        } else {
            switch_mute_value.setChecked(true);
        }

        CUSTOME_VIBRATION_ON= share.getInt("CUSTOME_VIBRATION_ON", 0);
        if (CUSTOME_VIBRATION_ON == 0) {
            switch_vibration_value.setChecked(false);
        } else {
            switch_vibration_value.setChecked(true);
        }

        CUSTOME_BRIGHTNESS_ON= share.getInt("CUSTOME_BRIGHTNESS_ON",0);
        // The stored value is used directly as an array index. A saved 2 shows the third entry of
        // pref_brightness_value, and a value outside the array's range would throw
        // ArrayIndexOutOfBoundsException.
        txt_brightness_value.setText(getResources().getStringArray(R.array.pref_brightness_value)[CUSTOME_BRIGHTNESS_ON]);
        CUSTOME_STAND_BY_ON= share.getInt("CUSTOME_STAND_BY_ON",0);
        txt_stand_by_value.setText(getResources().getStringArray(R.array.pref_stand_by_value) [CUSTOME_STAND_BY_ON]);
    }

    /**
     * Toggles the stored value, not the switch's current state. For example, a stored 0 checks the
     * switch and writes 1, and a stored 1 unchecks it and writes 0. commit() writes synchronously,
     * so the next click reads the new value.
     */
    private void wifi_On_Off() {
        CUSTOME_WIFI_ON = share.getInt("CUSTOME_WIFI_ON", 0);
        if (CUSTOME_WIFI_ON == 0) {
            switch_wifi_value.setChecked(true);

            editor = share.edit();
            editor.putInt("CUSTOME_WIFI_ON", 1);
            editor.commit();
        } else {
            switch_wifi_value.setChecked(false);

            editor = share.edit();
            editor.putInt("CUSTOME_WIFI_ON", 0);
            editor.commit();
        }
    }

    /**
     * Same read-flip-write toggle as wifi_On_Off, under the CUSTOME_BLUETOOTH_ON key.
     */
    private void bluetooth_On_Off() {
        CUSTOME_BLUETOOTH_ON = share.getInt("CUSTOME_BLUETOOTH_ON", 0);
        if (CUSTOME_BLUETOOTH_ON == 0) {
            switch_bluetooth_value.setChecked(true);

            editor = share.edit();
            editor.putInt("CUSTOME_BLUETOOTH_ON", 1);
            editor.commit();
        } else {
            switch_bluetooth_value.setChecked(false);

            editor = share.edit();
            editor.putInt("CUSTOME_BLUETOOTH_ON", 0);
            editor.commit();
        }
    }

    /**
     * Same read-flip-write toggle as wifi_On_Off, under the CUSTOME_MOBILE_DATA_ON key.
     */
    private void mobile_data_On_Off() {
        CUSTOME_MOBILE_DATA_ON = share.getInt("CUSTOME_MOBILE_DATA_ON", 0);
        if (CUSTOME_MOBILE_DATA_ON == 0) {
            switch_mobile_data_value.setChecked(true);

            editor = share.edit();
            editor.putInt("CUSTOME_MOBILE_DATA_ON", 1);
            editor.commit();
        }else{
            switch_mobile_data_value.setChecked(false);

            editor = share.edit();
            editor.putInt("CUSTOME_MOBILE_DATA_ON", 0);
            editor.commit();
        }
    }

    /**
     * Opens a list of pref_brightness_value entries. The label is updated right away with the
     * chosen text, and the position "which" is stored. Set_Default_Value later uses that position
     * to look the text up again, so the dialog and the label must use the same array.
     */
    private void Set_brightness() {

        new MaterialDialog.Builder(this)
                .title("Set Brightness")
                .items(R.array.pref_brightness_value)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        // Dismissing the dialog without choosing an item never reaches this
                        // callback, so the label and the stored value stay unchanged.
                        txt_brightness_value.setText(text);
                        editor = share.edit();
                        editor.putInt("CUSTOME_BRIGHTNESS_ON", which);
                        editor.commit();
                    }
                })
                .show();
    }

    /**
     * Works like Set_brightness, but uses pref_stand_by_value and the CUSTOME_STAND_BY_ON key. The
     * stored position is the index that Set_Default_Value uses for the stand-by label.
     */
    private void Set_stand_by() {

        new MaterialDialog.Builder(this)
                .title("Set Stand By Mode")
                .items(R.array.pref_stand_by_value)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        txt_stand_by_value.setText(text);
                        editor = share.edit();
                        editor.putInt("CUSTOME_STAND_BY_ON", which);
                        editor.commit();
                    }
                })
                .show();
    }

    /**
     * Same toggle pattern as the other on/off rows, under CUSTOME_MUTE_ON: a stored 0 becomes 1,
     * and anything else becomes 0.
     */
    private void mute_On_Off() {
        CUSTOME_MUTE_ON = share.getInt("CUSTOME_MUTE_ON", 0);
        if (CUSTOME_MUTE_ON == 0) {
            switch_mute_value.setChecked(true);

            editor = share.edit();
            editor.putInt("CUSTOME_MUTE_ON", 1);
            editor.commit();
        } else {
            switch_mute_value.setChecked(false);

            editor = share.edit();
            editor.putInt("CUSTOME_MUTE_ON", 0);
            editor.commit();
        }
    }

    /**
     * Same toggle pattern under CUSTOME_VIBRATION_ON: the stored value, not the switch's state,
     * decides the direction.
     */
    private void vibration_On_Off() {
        CUSTOME_VIBRATION_ON = share.getInt("CUSTOME_VIBRATION_ON", 0);
        if (CUSTOME_VIBRATION_ON == 0) {
            switch_vibration_value.setChecked(true);

            editor = share.edit();
            editor.putInt("CUSTOME_VIBRATION_ON", 1);
            editor.commit();
        } else {
            switch_vibration_value.setChecked(false);

            editor = share.edit();
            editor.putInt("CUSTOME_VIBRATION_ON", 0);
            editor.commit();
        }
    }

    /**
     * Adds the toolbar menu that holds the action_set item handled below. Returning true makes the
     * menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.set_custome_mode, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Back only closes the screen. Settings changed here are already committed by their click
        // handlers, but SAVER_MODE is not written.
        if (id == android.R.id.home) {
            finish();
        }
        // The set action stores 3 under SAVER_MODE before closing. This is the only place in this
        // screen that writes SAVER_MODE.
        if (id == R.id.action_set) {
            editor = share.edit();
            editor.putInt("SAVER_MODE", 3);
            editor.commit();
            finish();
        }
        // The superclass is still called after finish() for any item, handled here or not.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Loads an ad into the banner view from the layout with a default request. It is called at the
     * end of onCreate, after setContentView, so findViewById can find the view.
     */
    private void LoadAd() {

        admob_banner_view_bottom = findViewById(R.id.main_adView_bottom);
        banner_adRequest = new AdRequest.Builder().build();
        admob_banner_view_bottom.loadAd(banner_adRequest);

    }

}
