/*
 * Fills a read-only profile screen in three steps. The ANM name, id and block come from the
 * launching intent, the location fields from the first ANM row of getVillageDetails1, and then one
 * numbered TextView is added per village from getSelectVillagenew. Values from the database
 * replace the intent's block, while the intent's name is kept unless it is null or empty. Both
 * cursors are opened and closed inside onCreate, so the screen keeps no database state. Only the
 * connectivity icon is refreshed later, in onResume.
 */
package org.pelrevik.eanmapp;

import android.database.Cursor;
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
 * Shows the ANM's location hierarchy (state, district, block, taluka, facility, sub-centre) from
 * the ANM row in asha_dets_nic, and the villages of the sub-centre from village_dets. Opened from
 * the Home header and drawer with block, name, subId, cdate and language.
 */
public class ANM_Location extends ParentActivity {

    /**
     * Set from Connectivity on every create and resume; being static, it holds the last check made
     * by any ANM_Location instance.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    DBAdapter mydb;
    String block, name, subId, cdate, language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anm_location);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // btn_internet2 marks a connection and btn_internet1 none; onResume repeats the check so
        // the icon follows changes made while the screen was hidden.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((TextView) findViewById(R.id.tvheading)).setText(getString(R.string.lb_mnact_location));

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperActivity.takeScreenshot(ANM_Location.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        Bundle extras = getIntent().getExtras();
        // Without extras the five fields stay null, and setText(null) leaves the name, id and
        // block views blank until the cursor fills them.
        if (extras != null) {
            block = extras.getString("block");
            name = extras.getString("name");
            subId = extras.getString("subId");
            cdate = extras.getString("cdate");
            language = extras.getString("language");
        }

        mydb = DBAdapter.getInstance(getApplicationContext());

        ((TextView) findViewById(R.id.loc_anm_name)).setText(name);
        ((TextView) findViewById(R.id.loc_anm_id)).setText(subId);
        ((TextView) findViewById(R.id.loc_block)).setText(block);

        // Only the first ANM row is shown, as on Home.
        Cursor c = mydb.getVillageDetails1();
        // When the ANM row exists it fills every location field, and its Block_Name overwrites the
        // block set from the intent just above.
        if (c.moveToFirst()) {
            ((TextView) findViewById(R.id.loc_mobile)).setText(c.getString(c.getColumnIndex("Contact_no")));
            ((TextView) findViewById(R.id.loc_state)).setText(c.getString(c.getColumnIndex("StateName")));
            ((TextView) findViewById(R.id.loc_district)).setText(c.getString(c.getColumnIndex("Dist_Name")));
            ((TextView) findViewById(R.id.loc_block)).setText(c.getString(c.getColumnIndex("Block_Name")));
            ((TextView) findViewById(R.id.loc_taluka)).setText(c.getString(c.getColumnIndex("Taluka_Name")));
            ((TextView) findViewById(R.id.loc_facility)).setText(c.getString(c.getColumnIndex("Phc_Name")));
            ((TextView) findViewById(R.id.loc_subcenter)).setText(c.getString(c.getColumnIndex("SubPhc_Name")));
            ((TextView) findViewById(R.id.loc_area_type)).setText(c.getString(c.getColumnIndex("Rural_Urban")));
            // The intent's name wins; the row's Name is only used when no name was passed.
            if (name == null || name.length() == 0) {
                ((TextView) findViewById(R.id.loc_anm_name)).setText(c.getString(c.getColumnIndex("Name")));
            }
        }
        c.close();

        LinearLayout villageList = (LinearLayout) findViewById(R.id.loc_village_list);
        Cursor villages = mydb.getSelectVillagenew();
        // Numbering starts at 1, so the first village reads "1. name (code)" and each later row
        // adds one.
        int index = 0;
        while (villages.moveToNext()) {
            String villageName = villages.getString(villages.getColumnIndex("village_name"));
            // A village named "MCTS" holds the records kept at the sub-centre.
            if (villageName != null && villageName.equalsIgnoreCase("MCTS")) {
                villageName = getString(R.string.record_at_sub_center);
            }
            index++;
            TextView row = new TextView(this);
            row.setPadding(8, 8, 8, 8);
            row.setText(index + ". " + villageName + " (" + villages.getString(villages.getColumnIndex("village_code")) + ")");
            villageList.addView(row);
        }
        villages.close();
    }

    @Override
    protected void onResume() {
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        super.onResume();
    }
}
