/*
 * Shows one pregnant woman's record from preg_reg, read by the "pwID" extra. onCreation sets the
 * connectivity button, picks the heading from the "type" extra, then calls loadInfoViews.
 * loadInfoViews fills registration, ANC, delivery and PNC fields from the first row of that _id.
 * Coded values for ASHA, blood group, delivery place and delivery type are turned into text by
 * helpers inherited from SuperActivity. The back and home buttons behave as on the child detail
 * screen.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import es.dmoral.toasty.Toasty;

/**
 * Detail of one pregnant-woman register row: the preg_reg record whose _id arrives as the "pwID"
 * extra, with its registration, ANC, delivery and PNC summary. "type" (pwTracking, anc, pnc,
 * highrisk or severeanemic) names the register the row came from and picks the heading.
 */
public class ListPWDetailActivity extends SuperActivity {

    String str_pw_id;
    /**
     * Null when absent; getHeading then falls back to the pregnant-woman register heading.
     */
    String type;
    DBAdapter myDb;
    /**
     * Static, so it is shared by every instance and rewritten on each creation.
     */
    static boolean radio_on;
    ToggleButton internet_status;

    @Override
    protected void onCreation() {
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pw_detail_screen);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot(ListPWDetailActivity.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            str_pw_id = extras.getString("pwID");
            type = extras.getString("type");
        }

        TextView tvHeading = (TextView) findViewById(R.id.tvheading);
        tvHeading.setText(getHeading(type));

        // Called even when no extras arrived; a null id is bound as an empty string.
        loadInfoViews(str_pw_id);
    }

    private String getHeading(String type) {
        // A switch on a null String throws a NullPointerException, hence this check first.
        if (type == null) {
            return getString(R.string.preg_woman_register_label);
        }
        switch (type) {
            case "anc":
                return getString(R.string.lb_rchmenu_ar);
            case "pnc":
                return getString(R.string.delivery_register_label);
            case "highrisk":
                return getString(R.string.lb_av_hr1);
            case "severeanemic":
                return getString(R.string.sevre_anima_register_label);
            // "pwTracking" and any unrecognised type both land here and get the same heading as
            // null.
            default:
                return getString(R.string.preg_woman_register_label);
        }
    }

    @Override
    public void loadInfoViews(String pwId) {
        try {
            myDb = DBAdapter.getInstance(ListPWDetailActivity.this);
            // The mother's columns repeat on every infant row of the pregnancy, so the first row
            // is enough.
            Cursor cur = myDb.getSQLiteDataBaseObject().rawQuery(
                    "SELECT * FROM preg_reg WHERE _id = ? ORDER BY row_id LIMIT 1",
                    new String[]{pwId == null ? "" : pwId});
            // Without a row, the views keep their layout text.
            if (cur.moveToFirst()) {
                setText(R.id.pwd_name, getValueFromCursor("name", cur));
                setText(R.id.pwd_hname, getValueFromCursor("hname", cur));
                String rchId = getValueFromCursor("rch_id", cur);
                // When getValueFromCursor gives "NA" for rch_id, the mcts_id value is shown in its
                // place.
                if (rchId.equals("NA")) {
                    rchId = getValueFromCursor("mcts_id", cur);
                }
                setText(R.id.pwd_rch_id, rchId);
                setText(R.id.pwd_reg_date, getValueFromCursor("reg_date", cur));
                setText(R.id.pwd_age, getValueFromCursor("age", cur));
                setText(R.id.pwd_mobile, getValueFromCursor("mobile", cur));
                setText(R.id.pwd_address, getValueFromCursor("address", cur));
                // Raw codes are read without getValueFromCursor so that a null code shows "NA" and
                // is never passed to the lookup helper. A column missing from the row makes
                // getColumnIndex return -1, and the exception ends in the catch below.
                String ashaId = cur.getString(cur.getColumnIndex("asha_id"));
                setText(R.id.pwd_asha, ashaId != null ? getAshaName(ashaId) : "NA");
                String bloodGroup = cur.getString(cur.getColumnIndex("blood_group"));
                setText(R.id.pwd_blood_group, bloodGroup != null ? getBloodGroup(bloodGroup) : "NA");

                setText(R.id.pwd_lmp, getValueFromCursor("lmp", cur));
                setText(R.id.pwd_edd, getValueFromCursor("edd", cur));
                setText(R.id.pwd_anc_count, getValueFromCursor("anc_checkup", cur));
                setText(R.id.pwd_anc1, getValueFromCursor("anc1_date", cur));
                setText(R.id.pwd_anc2, getValueFromCursor("anc2_date", cur));
                setText(R.id.pwd_anc3, getValueFromCursor("anc3_date", cur));
                setText(R.id.pwd_anc4, getValueFromCursor("anc4_date", cur));
                setText(R.id.pwd_hb, getValueFromCursor("hb", cur));
                // Systolic and diastolic values are joined with " / ", each giving whatever
                // getValueFromCursor returns, including when one side is missing.
                setText(R.id.pwd_bp, getValueFromCursor("sys", cur) + " / " + getValueFromCursor("dia", cur));
                setText(R.id.pwd_weight, getValueFromCursor("weight", cur));
                setText(R.id.pwd_tt1, getValueFromCursor("tt1_date", cur));
                setText(R.id.pwd_tt2, getValueFromCursor("tt2_date", cur));

                // The delivery date is taken from the dob column of the same row.
                setText(R.id.pwd_delivery_date, getValueFromCursor("dob", cur));
                String dplace = cur.getString(cur.getColumnIndex("dplace"));
                setText(R.id.pwd_delivery_place, dplace != null ? getDeliveryPlace(dplace) : "NA");
                String dtype = cur.getString(cur.getColumnIndex("dtype"));
                setText(R.id.pwd_delivery_type, dtype != null ? getDeliveryType(dtype) : "NA");

                setText(R.id.pwd_pnc_count, getValueFromCursor("pnc_checkup", cur));
                StringBuilder pncDates = new StringBuilder();
                // Walks pnc1_date through pnc6_date and lists only the visits that have a usable
                // date, numbered by visit. For example, if only pnc1 and pnc3 are set, the text is
                // two lines: "1: " with its date, then "3: " with its date.
                for (int i = 1; i <= 6; i++) {
                    String date = cur.getString(cur.getColumnIndex("pnc" + i + "_date"));
                    // Null, blank and the literal text "null" are all skipped.
                    if (date != null && date.trim().length() > 0 && !date.equals("null")) {
                        if (pncDates.length() > 0) {
                            pncDates.append("\n");
                        }
                        pncDates.append(i).append(": ").append(date);
                    }
                }
                // "NA" is shown only when none of the six dates passed the check.
                setText(R.id.pwd_pnc_dates, pncDates.length() > 0 ? pncDates.toString() : "NA");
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
        // CLEAR_TOP with SINGLE_TOP reuses a running Home and closes everything above it, so the
        // "finish_all" extra reaches that existing Home.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
    }
}
