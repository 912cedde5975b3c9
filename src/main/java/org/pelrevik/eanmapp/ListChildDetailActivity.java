/*
 * Shows one child's record from the preg_reg table, read by the _id passed in as an extra.
 * onCreation builds the screen and sets the connectivity button, then hands the id to
 * loadInfoViews. loadInfoViews fills the fixed fields from the first matching row. It then builds
 * one label/date row per vaccine by walking VACCINE_COLUMNS and VACCINE_LABELS in step. The back
 * button finishes the screen; the home button returns to Home.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import es.dmoral.toasty.Toasty;

/**
 * Detail of one child register row: the preg_reg child record whose _id arrives as the "childID"
 * extra, with the child's birth details and the date of each vaccine dose (or "Not given").
 */
public class ListChildDetailActivity extends SuperActivity {

    /**
     * Stays null when the intent has no extras; loadInfoViews then binds an empty string as the id
     * instead of null.
     */
    String str_child_id;
    int pageNo;
    DBAdapter myDb;
    /**
     * Static, so it is shared by every instance and overwritten each time a screen of this class
     * is created.
     */
    static boolean radio_on;
    ToggleButton internet_status;

    /**
     * Vaccine columns of preg_reg in schedule order, with their labels.
     */
    static final String[] VACCINE_COLUMNS = {
            "bcg0", "opv0", "hepb0", "vitk",
            "opv1", "dpt1", "hepb1", "pentavelent1", "rota1", "ipv1", "pcv1",
            "opv2", "dpt2", "hepb2", "pentavalent2", "rota2", "pcv2",
            "opv3", "dpt3", "hepb3", "pentavalent3", "rota3", "ipv2",
            "khasra", "mr1", "vitamina", "pcv_b",
            "khasra2", "mr2", "dbooster1", "pbooster1"
    };
    /**
     * Parallel to VACCINE_COLUMNS: index i of each array describes the same dose, and both hold 31
     * entries. A column added without a label at the same index would mislabel later rows or run
     * past the end of this array.
     */
    static final int[] VACCINE_LABELS = {
            R.string.sb_vac_bcg, R.string.sb_vac_opv0, R.string.sb_vac_hepb0, R.string.sb_vac_vitk,
            R.string.sb_vac_opv1, R.string.sb_vac_dpt1, R.string.sb_vac_hepb1, R.string.sb_vac_penta1,
            R.string.sb_vac_rota1, R.string.sb_vac_ipv1, R.string.sb_vac_pcv1,
            R.string.sb_vac_opv2, R.string.sb_vac_dpt2, R.string.sb_vac_hepb2, R.string.sb_vac_penta2,
            R.string.sb_vac_rota2, R.string.sb_vac_pcv2,
            R.string.sb_vac_opv3, R.string.sb_vac_dpt3, R.string.sb_vac_hepb3, R.string.sb_vac_penta3,
            R.string.sb_vac_rota3, R.string.sb_vac_ipv2,
            R.string.sb_vac_measles1, R.string.sb_vac_mr1, R.string.sb_vac_vita1, R.string.sb_vac_pcvb,
            R.string.sb_vac_measles2, R.string.sb_vac_mr2, R.string.sb_vac_dptb, R.string.sb_vac_opvb
    };

    @Override
    protected void onCreation() {
        // The feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.child_detail_screen);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Connectivity is checked once at creation; the button background is not updated
        // afterwards.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((TextView) findViewById(R.id.tvheading)).setText(getString(R.string.lb_cregisterl_ctr));

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot(ListChildDetailActivity.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            str_child_id = extras.getString("childID");
            pageNo = extras.getInt("pageNo");
        }

        // Runs even when no extras arrived, so the query below always executes.
        loadInfoViews(str_child_id);
    }

    @Override
    public void loadInfoViews(String childId) {
        try {
            myDb = DBAdapter.getInstance(ListChildDetailActivity.this);
            // With twins the _id has one row per infant; the first child row is shown.
            Cursor cur = myDb.getSQLiteDataBaseObject().rawQuery(
                    "SELECT * FROM preg_reg WHERE _id = ? AND cname IS NOT NULL ORDER BY infant_no, row_id LIMIT 1",
                    new String[]{childId == null ? "" : childId});
            // With no matching row, every view keeps the text set in its layout.
            if (cur.moveToFirst()) {
                setText(R.id.chd_name, getValueFromCursor("cname", cur));
                setText(R.id.chd_rch_id, getValueFromCursor("crch_id", cur));
                setText(R.id.chd_dob, getValueFromCursor("dob", cur));
                // Read directly rather than through getValueFromCursor, so a null code shows "NA"
                // instead of being passed to getChildSex.
                String csex = cur.getString(cur.getColumnIndex("csex"));
                setText(R.id.chd_sex, csex != null ? getChildSex(csex) : "NA");
                setText(R.id.chd_weight, getValueFromCursor("cweight", cur));
                setText(R.id.chd_infant_no, getValueFromCursor("infant_no", cur));
                setText(R.id.chd_mother, getValueFromCursor("name", cur));
                setText(R.id.chd_father, getValueFromCursor("hname", cur));
                String motherRch = getValueFromCursor("rch_id", cur);
                // The mother's RCH id falls back to mcts_id whenever getValueFromCursor gives "NA"
                // for rch_id.
                if (motherRch.equals("NA")) {
                    motherRch = getValueFromCursor("mcts_id", cur);
                }
                setText(R.id.chd_mother_rch_id, motherRch);
                setText(R.id.chd_mobile, getValueFromCursor("mobile", cur));

                LinearLayout list = (LinearLayout) findViewById(R.id.chd_immunisation_list);
                // Clears the list so that calling loadInfoViews again does not append a second set
                // of dose rows.
                list.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(this);
                for (int i = 0; i < VACCINE_COLUMNS.length; i++) {
                    // A vaccine column missing from preg_reg gets no row at all, rather than a
                    // "Not given" row.
                    int index = cur.getColumnIndex(VACCINE_COLUMNS[i]);
                    if (index < 0) {
                        continue;
                    }
                    String date = cur.getString(index);
                    View row = inflater.inflate(R.layout.screens_b_label_value_row, list, false);
                    ((TextView) row.findViewById(R.id.sb_row_label)).setText(getString(VACCINE_LABELS[i]));
                    ((TextView) row.findViewById(R.id.sb_row_value)).setText(
                            date != null && date.trim().length() > 0 && !date.equals("null") ? date : getString(R.string.sb_not_given));
                    list.addView(row);
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setText(int viewId, String value) {
        ((TextView) findViewById(viewId)).setText(value);
    }

    @Override
    protected void loadInfotoViews(String rchId, int position) {
    }

    @Override
    public void Pback(View v) {
        this.finish();
    }

    @Override
    public void Phome(View v) {
        Intent mIntent = new Intent(getApplicationContext(), Home.class);
        mIntent.putExtra("finish_all", true);
        // CLEAR_TOP with SINGLE_TOP brings a running Home to the front and closes the activities
        // above it, instead of starting another Home.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
    }
}
