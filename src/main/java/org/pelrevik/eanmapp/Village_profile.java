/*
 * Lists the villages from DBAdapter.getSelectVillagenew in a spinner. For the chosen village, it
 * fills the profile views from its first village_dets row and four counts queried straight from
 * the SQLite database. onCreate builds two parallel lists, codes and display names, with matching
 * indexes, so a spinner position maps back to its code. showVillage runs once for the initial
 * selection and again from the listener on every pick. Of the intent extras only village_code
 * changes what is shown; the rest are just stored in fields.
 */
package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

/**
 * Village profile: the village_dets row of the chosen village (population, estimates and referral
 * contacts) and the number of eligible couples, pregnant women, children and ASHAs recorded for
 * it. The village comes from the spinner; it starts on the village_code extra when that village
 * is in the list.
 */
public class Village_profile extends ParentActivity {

    /**
     * Static, so the last reading from onCreate or onResume is shared by every instance; here it
     * only sets the toggle's background.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    DBAdapter mydb;
    Spinner vp_village_spinner;

    String asha_id, chc1, subcenter1, block1, distt1, anm_id, language;
    String state_code, district_code, healthblock_code, healthfacility_code,
            healthsubfacility_code, HealthFacility_Type, village_code, taluka_code;

    /**
     * Parallel to villageNames: index i in both lists describes the same village, and the spinner
     * listener relies on that.
     */
    ArrayList<String> villageCodes = new ArrayList<String>();
    ArrayList<String> villageNames = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.village_profile_screen);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((TextView) findViewById(R.id.tvheading)).setText(getString(R.string.lb_mnact_profile));

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperActivity.takeScreenshot(Village_profile.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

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

        mydb = DBAdapter.getInstance(getApplicationContext());

        // Index to preselect. It stays 0, the first village, when no row matches the village_code
        // extra or that extra is null.
        int selected = 0;
        Cursor c = mydb.getSelectVillagenew();
        while (c.moveToNext()) {
            String code = c.getString(c.getColumnIndex("village_code"));
            String name = c.getString(c.getColumnIndex("village_name"));
            // A village named MCTS, in any letter case, is shown with the record_at_sub_center
            // label; its code stays unchanged.
            if (name != null && name.equalsIgnoreCase("MCTS")) {
                name = getString(R.string.record_at_sub_center);
            }
            // villageCodes.size() taken before the add is this row's index. When codes repeat, the
            // last matching row wins.
            if (code != null && code.equals(village_code)) {
                selected = villageCodes.size();
            }
            villageCodes.add(code);
            villageNames.add(name);
        }
        c.close();

        vp_village_spinner = (Spinner) findViewById(R.id.vp_village_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, villageNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vp_village_spinner.setAdapter(adapter);
        vp_village_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position back through the parallel code list, so the adapter's order
                // must match villageCodes.
                showVillage(villageCodes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // With no villages the spinner stays empty and every profile view keeps its layout text.
        if (villageCodes.size() > 0) {
            vp_village_spinner.setSelection(selected);
            showVillage(villageCodes.get(selected));
        }
    }

    /**
     * Fills the details and counts of one village.
     */
    private void showVillage(String code) {
        SQLiteDatabase db = mydb.getSQLiteDataBaseObject();
        // A null code is bound as an empty string so no null reaches the selection arguments; this
        // same value feeds every query below.
        String[] args = new String[]{code == null ? "" : code};

        // ORDER BY _id LIMIT 1 takes the earliest row when a village has several. With no row, the
        // detail views keep whatever the previous village put there.
        Cursor c = db.rawQuery("SELECT * FROM village_dets WHERE village_code = ? ORDER BY _id LIMIT 1", args);
        if (c.moveToFirst()) {
            setText(R.id.vp_village_name, c, "village_name");
            setText(R.id.vp_village_code, c, "village_code");
            setText(R.id.vp_sub_center, c, "sub_center_name");
            setText(R.id.vp_population, c, "vilage_population");
            setText(R.id.vp_estimated_ec, c, "eligible_couple");
            setText(R.id.vp_estimated_pw, c, "estimated_pw");
            setText(R.id.vp_estimated_infant, c, "estimated_infant");
            setText(R.id.vp_fru_name, c, "fru_name");
            setText(R.id.vp_fru_mob, c, "fru_mob");
            setText(R.id.vp_fru_ll, c, "fru_ll");
            setText(R.id.vp_fru_address, c, "fru_address");
            setText(R.id.vp_phc_name, c, "phc_name");
            setText(R.id.vp_phc_mob, c, "phc_mob");
            setText(R.id.vp_phc_ll, c, "phc_ll");
            setText(R.id.vp_phc_address, c, "phc_address");
            setText(R.id.vp_transport_mob, c, "transport_mob");
            setText(R.id.vp_transport_ll, c, "transport_ll");
        }
        // After this row is released, four counts follow. Eligible couples match on either
        // village_code or village. Pregnant women are distinct ids with an LMP, no birth date, and
        // mstate and miscarriage each null, 'false' or '0'. Children have a name and a birth date,
        // with cstate null, empty, '0' or 'false'. ASHAs are distinct codes other than '0'.
        c.close();

        ((TextView) findViewById(R.id.vp_ec_count)).setText(String.valueOf(count(db,
                "SELECT COUNT(*) FROM ecs WHERE (village_code = ? OR village = ?)", new String[]{args[0], args[0]})));
        ((TextView) findViewById(R.id.vp_pw_count)).setText(String.valueOf(count(db,
                "SELECT COUNT(DISTINCT _id) FROM preg_reg WHERE village_code = ? AND lmp IS NOT NULL AND dob IS NULL"
                        + " AND (mstate IS NULL OR mstate = 'false' OR mstate = '0')"
                        + " AND (miscarriage IS NULL OR miscarriage = 'false' OR miscarriage = '0')", args)));
        ((TextView) findViewById(R.id.vp_child_count)).setText(String.valueOf(count(db,
                "SELECT COUNT(*) FROM preg_reg WHERE village_code = ? AND cname IS NOT NULL AND dob IS NOT NULL"
                        + " AND (cstate IS NULL OR cstate = '' OR cstate = '0' OR cstate = 'false')", args)));
        ((TextView) findViewById(R.id.vp_asha_count)).setText(String.valueOf(count(db,
                "SELECT COUNT(DISTINCT asha_code) FROM asha_details WHERE village_code = ? AND asha_code <> ?", new String[]{args[0], "0"})));
    }

    /**
     * A missing column (index -1) or a null value shows as an empty string rather than throwing or
     * printing null.
     */
    private void setText(int viewId, Cursor c, String column) {
        int index = c.getColumnIndex(column);
        ((TextView) findViewById(viewId)).setText(index >= 0 && c.getString(index) != null ? c.getString(index) : "");
    }

    /**
     * Returns the first column of the first row, or 0 when the query returns no row.
     */
    private int count(SQLiteDatabase db, String sql, String[] args) {
        int value = 0;
        Cursor c = db.rawQuery(sql, args);
        if (c.moveToFirst()) {
            value = c.getInt(0);
        }
        c.close();
        return value;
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
