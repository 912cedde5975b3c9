/*
 * Shows the detail screen for one EC record whose id arrives as the ecId extra. onCreation sets
 * the layout, shows connectivity on the toggle button and calls loadInfoViews with that id.
 * loadInfoViews reads the profile cursor from DBAdapter and copies its columns into text views.
 * Coded values are turned into text through further lookups: bank name, religion name and mobile
 * owner, plus getCaste and getEconomic. It then queries the tracking rows, resolves each method
 * code to a name and shows the visits through a VisitsBaseAdapter. Any exception during loading is
 * printed, and the screen keeps whatever was filled before it.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

public class DashEcDetailActivity extends SuperActivity {

    HorizontalScrollView hs_layout;
    /**
     * Read only in onWindowFocusChanged, where 0 means no button to center.
     */
    int indexVal;
    String str_ec_no;
    ListView lv_visits;
    DBAdapter myDb;
    /**
     * Static, so the connectivity flag is shared across instances; onCreation overwrites it.
     */
    static boolean radio_on;
    ToggleButton internet_status;

    @Override
    protected void onCreation() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rch_ec_detail);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }


        TextView tvHeading = (TextView) findViewById(R.id.tvheading);
        tvHeading.setText(getResources().getString(R.string.ec1));

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Stays null when the extra is missing, and that null is passed straight to the
            // profile and tracking queries.
            str_ec_no = extras.getString("ecId");
        }

        // The database work runs on the UI thread during creation.
        loadInfoViews(str_ec_no);

    }

    @Override
    public void loadInfoViews(String ecId) {

        try {
            myDb = DBAdapter
                    .getInstance(DashEcDetailActivity.this);
            Cursor cur = myDb.getECProfile(ecId);
            // Each profile row writes into the same views, so with several rows the last one is
            // what is shown. With no rows the views keep their layout defaults and the visit list
            // is never set up.
            while (cur.moveToNext()) {

                TextView tv_sno = (TextView) findViewById(R.id.tv_sno);
                tv_sno.setText(getValueFromCursor("id", cur));

                TextView tv_rch_id = (TextView) findViewById(R.id.tv_rch_id);
                tv_rch_id.setText(getValueFromCursor("rch_id", cur));

                TextView tv_date_of_reg = (TextView) findViewById(R.id.tv_date_of_reg);
                tv_date_of_reg.setText(getValueFromCursor("survey_date", cur));

                TextView tv_wife_name = (TextView) findViewById(R.id.tv_wife_name);
                tv_wife_name.setText(getValueFromCursor("name", cur));

                TextView tv_wife_aadhaar_no = (TextView) findViewById(R.id.tv_wife_aadhaar_no);
                tv_wife_aadhaar_no.setText(getValueFromCursor("adhar", cur));

                TextView tv_wife_bank_acc_no = (TextView) findViewById(R.id.tv_wife_bank_acc_no);
                tv_wife_bank_acc_no.setText(getValueFromCursor("acc_no", cur));


                TextView tv_wife_bank_name = (TextView) findViewById(R.id.tv_wife_bank_name);
                // A bank_code of 0 means no bank and shows an empty string; any other code is
                // turned into a name by getBankName.
                tv_wife_bank_name.setText(cur.getInt(cur.getColumnIndex("bank_code")) != 0 ? myDb.getBankName(cur
                        .getInt(cur.getColumnIndex("bank_code"))) : "");

                TextView tv_wife_age_current = (TextView) findViewById(R.id.tv_wife_age_current);
                tv_wife_age_current.setText(getValueFromCursor("age", cur));

                TextView tv_wife_age_at_marriage = (TextView) findViewById(R.id.tv_wife_age_at_marriage);
                tv_wife_age_at_marriage.setText(getValueFromCursor("age_at_marriage", cur));

                TextView tv_husband_name = (TextView) findViewById(R.id.tv_husband_name);
                tv_husband_name.setText(getValueFromCursor("hname", cur));

                TextView tv_husband_aadhaar_no = (TextView) findViewById(R.id.tv_husband_aadhaar_no);
                tv_husband_aadhaar_no.setText(getValueFromCursor("hadhar", cur));

                TextView tv_husband_bank_acc_no = (TextView) findViewById(R.id.tv_husband_bank_acc_no);
                tv_husband_bank_acc_no.setText(getValueFromCursor("hbank_acc", cur));


                TextView tv_husband_bank_name = (TextView) findViewById(R.id.tv_husband_bank_name);
                // The husband's bank is stored as plain text and shown directly, unlike the wife's
                // bank, which is looked up by code.
                tv_husband_bank_name.setText(cur.getString(cur.getColumnIndex("hbank_name")));

                TextView tv_husband_current_age = (TextView) findViewById(R.id.tv_husband_current_age);
                tv_husband_current_age.setText(getValueFromCursor("hage", cur));

                TextView tv_husband_age_at_marriage = (TextView) findViewById(R.id.tv_husband_age_at_marriage);
                tv_husband_age_at_marriage.setText(getValueFromCursor("age_at_marriage", cur));

                TextView tv_address = (TextView) findViewById(R.id.tv_address);
                tv_address.setText(getValueFromCursor("address", cur));

                TextView tv_religion = (TextView) findViewById(R.id.tv_religion);
                // A religion code of 0 skips the lookup and leaves tv_religion unchanged.
                // Otherwise the name from the last matching row is shown.
                Cursor religion = (cur.getInt(cur.getColumnIndex("religion")) != 0) ? myDb.getReligionName(cur
                        .getInt(cur.getColumnIndex("religion"))) : null;
                if (religion != null) {
                    while (religion.moveToNext()) {
                        tv_religion.setText(religion.getString(religion.getColumnIndex("name")));
                    }
                    religion.close();
                }

                TextView tv_caste = (TextView) findViewById(R.id.tv_caste);
                // The raw caste and bpl values are turned into display text by getCaste and
                // getEconomic.
                tv_caste.setText(getCaste(getValueFromCursor("caste", cur)));

                TextView tv_bpl = (TextView) findViewById(R.id.tv_bpl);
                tv_bpl.setText(getEconomic(getValueFromCursor("bpl", cur)));


                TextView tv_whose_mobile_no = (TextView) findViewById(R.id.tv_whose_mobile_no);
                // whose_mobile holds a code, which getMobileNameUseCode turns into the owner's
                // label.
                String mob = myDb.getMobileNameUseCode(getValueFromCursor("whose_mobile", cur));
                Log.e("dfaf", mob + "-----" + getValueFromCursor("whose_mobile", cur));
                tv_whose_mobile_no.setText(mob);

                TextView tv_mobile_no = (TextView) findViewById(R.id.tv_mobile_no);
                tv_mobile_no.setText(getValueFromCursor("mobile", cur));

                TextView tv_male_children = (TextView) findViewById(R.id.tv_male_children);
                tv_male_children.setText(getValueFromCursor("alive_son", cur));

                TextView tv_female_children = (TextView) findViewById(R.id.tv_female_children);
                tv_female_children.setText(getValueFromCursor("alive_daughter", cur));

                TextView tv_male_live_children = (TextView) findViewById(R.id.tv_male_live_children);
                tv_male_live_children.setText(getValueFromCursor("alive_son", cur));

                TextView tv_female_live_children = (TextView) findViewById(R.id.tv_female_live_children);
                tv_female_live_children.setText(getValueFromCursor("alive_daughter", cur));

                TextView tv_youngest_child_age = (TextView) findViewById(R.id.tv_youngest_child_age);
                // The label is built as year, then "Year ", then months only when present. For
                // example, year "3" with month "5" gives "3Year 5 Months", and with an empty month
                // gives "3Year ".
                tv_youngest_child_age.setText(getValueFromCursor("ychild_year", cur) + "Year " + (getValueFromCursor("ychild_month", cur).equals("") ? "" : getValueFromCursor("ychild_month", cur) + " Months"));

                TextView tv_youngest_child_sex = (TextView) findViewById(R.id.tv_youngest_child_sex);
                tv_youngest_child_sex.setText(getValueFromCursor("csex", cur));

                TextView tv_ec_infertile_status = (TextView) findViewById(R.id.tv_ec_infertile_status);
                tv_ec_infertile_status.setText(getValueFromCursor("infertile_refer", cur));



                /* Visits List */
                lv_visits = (ListView) findViewById(R.id.lv_visits);
                // The tracking query runs inside the profile loop, so it is repeated for each
                // profile row, and each pass replaces the list adapter.
                Cursor visits = myDb.getEcTrackingList(ecId);
                String trackingMethod;
                ArrayList<Visit> trackingList = new ArrayList<Visit>();
                Log.e("tracking Count", visits.getCount() + ecId);
                while (visits.moveToNext()) {

                    // Resolves the visit's method code to its name. If no row matches,
                    // trackingMethod stays null and is passed to Visit as null.
                    Cursor track_mname = myDb.getMethodName(getValueFromCursor("method", visits));

                    // Reset on each visit so one visit's method name never carries over to the
                    // next visit.
                    trackingMethod = null;
                    while (track_mname.moveToNext()) {
                        trackingMethod = track_mname.getString(track_mname.getColumnIndex("method"));
                    }
                    track_mname.close();

                    // Visit takes the date, the resolved method name and the three pregnancy
                    // fields in this order.
                    trackingList.add(
                            new Visit(getValueFromCursor("visit_date", visits), trackingMethod, getValueFromCursor("pregnant", visits), getValueFromCursor("pregnant_test", visits), getValueFromCursor("preg_result", visits)));

                }

                visits.close();
                VisitsBaseAdapter trackingAdapter = new VisitsBaseAdapter(this, trackingList);
                lv_visits.setAdapter(trackingAdapter);
                lv_visits.setOnTouchListener(new View.OnTouchListener() {
                    // Setting on Touch Listener for handling the touch inside ScrollView
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Disallow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // Returning false lets the ListView still handle the touch normally; the
                        // call above only stops the parent from taking over the scroll gesture.
                        return false;
                    }
                });
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadInfotoViews(String rchId, int position) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Centering needs both a non-zero button id and a scroll container; if either is
            // missing, focus changes do nothing.
            if (indexVal != 0 && hs_layout != null) {
                // The view with id indexVal must be a Button, or the cast throws.
                Button btn = (Button) findViewById(indexVal);
                adjustToCenter(btn, hs_layout);
            }
        }
    }



    @Override
    public void Pback(View v) {
        this.finish();
    }

    @Override
    public void Phome(View v) {
        Intent mIntent = new Intent(getApplicationContext(), Home.class);
        mIntent.putExtra("finish_all", true);
        // Same navigation as the counselling menu: an existing Home is brought forward with
        // finish_all, and the activities above it are cleared.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
    }

}
