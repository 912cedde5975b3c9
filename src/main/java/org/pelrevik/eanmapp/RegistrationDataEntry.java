/*
 * Shows the data-entry menu. onCreate sets the connection indicator, heading and screenshot
 * button, copies fifteen string extras from the incoming intent into fields and registers the
 * three tiles. A tile click goes through onClick to openRegistration, which starts Registration
 * with those same fifteen values under the same keys plus an int arep_id. onResume refreshes the
 * connection indicator each time the screen returns.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import es.dmoral.toasty.Toasty;

/**
 * Data-entry menu opened from the Home data_entry tile. Its three tiles open Registration for
 * eligible couples (arep_id 0), pregnant women (1) or children (2), with the location extras
 * received from Home passed on.
 */
public class RegistrationDataEntry extends ParentActivity implements View.OnClickListener {

    LinearLayout de_ec, de_pw, de_child;
    /**
     * Static, so the last connection result is shared by every instance of this class; onCreate
     * and onResume both refresh it.
     */
    static boolean radio_on;
    ToggleButton internet_status;

    /**
     * Filled only in onCreate and forwarded unchanged; the "chc", "subcenter", "block" and "distt"
     * extras are held as chc1, subcenter1, block1 and distt1 but go out again under their original
     * keys.
     */
    String asha_id, chc1, subcenter1, block1, distt1, anm_id, language;
    String state_code, district_code, healthblock_code, healthfacility_code,
            healthsubfacility_code, HealthFacility_Type, village_code, taluka_code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.registration_data_entry);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        // The toggle is only an indicator: btn_internet2 when the check reports a connection,
        // btn_internet1 otherwise; no listener is attached to it.
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((TextView) findViewById(R.id.tvheading)).setText(getString(R.string.lb_mnact_dataentry));

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this activity's screen, then confirms with a short toast.
                SuperActivity.takeScreenshot(RegistrationDataEntry.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        // With no extras every field stays null and Registration receives null for each of these
        // keys, while arep_id is still set from the tile.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            asha_id = extras.getString("asha_id");
            chc1 = extras.getString("chc");
            subcenter1 = extras.getString("subcenter");
            block1 = extras.getString("block");
            distt1 = extras.getString("distt");
            anm_id = extras.getString("anm_id");
            language = extras.getString("language");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
        }

        de_ec = (LinearLayout) findViewById(R.id.de_ec);
        de_pw = (LinearLayout) findViewById(R.id.de_pw);
        de_child = (LinearLayout) findViewById(R.id.de_child);

        de_ec.setOnClickListener(this);
        de_pw.setOnClickListener(this);
        de_child.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Three separate identity checks against the tile fields; a click on any other view opens
        // nothing.
        if (v == de_ec) {
            openRegistration(0);
        }
        if (v == de_pw) {
            openRegistration(1);
        }
        if (v == de_child) {
            openRegistration(2);
        }
    }

    /**
     * Registration reads arep_id with getInt, so it is put as an int.
     */
    private void openRegistration(int arep_id) {
        // Each click builds a fresh intent from the current field values, so what Registration
        // receives is whatever onCreate copied in.
        Intent intent = new Intent(getApplicationContext(), Registration.class);
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("chc", chc1);
        intent.putExtra("subcenter", subcenter1);
        intent.putExtra("block", block1);
        intent.putExtra("distt", distt1);
        intent.putExtra("anm_id", anm_id);
        intent.putExtra("arep_id", arep_id);
        intent.putExtra("state_code", state_code);
        intent.putExtra("district_code", district_code);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("HealthFacility_Type", HealthFacility_Type);
        intent.putExtra("village_code", village_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("language", language);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Repeated on every resume so the indicator reflects connection changes made while another
        // screen was in front.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        super.onResume();
    }
}
