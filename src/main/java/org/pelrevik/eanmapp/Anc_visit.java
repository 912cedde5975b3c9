/*
 * Loads one pregnancy row by its _id to fill the header (name, mobile, RCH id, LMP, next checkup
 * number) and the codes that a save needs. saveVisit validates the date, refuses pregnancies whose
 * upload failed, and refreshes the location codes from the ANM row and village details. It then
 * writes the visit through insertANC, insertAncVisit1 for a first visit and ServerANCWithHashCode,
 * and hands the Gson JSON to sendGPRSNICregNew before closing. The radio handlers keep four COVID
 * answers in nullable fields, and these reach both the local row and the JSON.
 */
package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.model.AncVisit.AncVisitDataSet;
import org.pelrevik.model.AncVisit.AncVisitPOJO;
import org.pelrevik.model.AncVisit.AncVisitRecord;

/**
 * Records one ANC visit for the pregnancy whose preg_reg _id arrives in the extras. It writes the
 * visit to anc (and the first visit to anc_visit1), moves the ANC summary on the pregnancy row
 * (anc_checkup and ancN_date) and queues a JSON copy for ApiEndPoint.ENDPOINT_ANC_VISIT (rtype 6).
 */
public class Anc_visit extends SuperActivity {

    private DBAdapter mydb;

    MyTextView tvheading, bname, mobile, rchID, check_up, lmp;
    EditText anc_date, weight, bp_sys, bp_dia, hb, ifa_given, tt1_date, tt2_date, other;
    ImageButton date_anc;
    Button save;
    private ToggleButton internet_status;
    static boolean radio_on;

    /**
     * Some codes arrive in the extras and some from the pregnancy row; saveVisit overwrites
     * several of them again from the ANM and village tables.
     */
    String asha_id, _id, ec_no, subcenter1, language, healthfacility_code, healthsubfacility_code,
            village_code, state_code, district_code, healthblock_code, taluka_code, HealthFacility_Type,
            anm_id, rch_id, case_no = "1", financial_year = "", hashcode, lmp_date, anc_date1, cdate;
    /**
     * Visits already recorded on the pregnancy row; this save records visit anc_checkup + 1.
     */
    int anc_checkup = 0;

    /**
     * Parses lmp and the visit date and formats today; every date on this screen is yyyy-MM-dd.
     */
    SimpleDateFormat formatter_ais = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * These stay null until the matching radio is checked (1 for yes, 0 for no).
     */
    private Integer covidSymptomsValue;
    private Integer covidTransimissionValue;
    private Integer covidTestDoneValue;
    private Integer covidTestResultValue;

    @BindView(R.id.covidsymptoms)
    RadioGroup covidsymptoms;
    @BindView(R.id.covid_transmission)
    RadioGroup covid_transmission;
    @BindView(R.id.covidTestDone)
    RadioGroup covidTestDone;
    @BindView(R.id.lay_covidTestResult)
    LinearLayout lay_covidTestResult;
    @BindView(R.id.covidTestResult)
    RadioGroup covidTestResult;

    @Override
    protected void loadInfoViews(String infoUniqueId) {

    }

    @Override
    protected void loadInfotoViews(String infoType, int infoIndex) {

    }

    @Override
    protected void onCreation() {

    }

    @OnCheckedChanged({R.id.covidsymptomsy, R.id.covidsymptomn})
    public void onCovidSymptomsCheckChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.covidsymptomsy:
                // Unchecked events are ignored, so switching from yes to no sets 0 through the no
                // button's checked event.
                if (isChecked) covidSymptomsValue = 1;
                break;
            case R.id.covidsymptomn:
                if (isChecked) covidSymptomsValue = 0;
                break;
        }
    }

    @OnCheckedChanged({R.id.covid_transmissiony, R.id.covid_transmissionn})
    public void onCovidTransmissionCheckChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.covid_transmissiony:
                if (isChecked) covidTransimissionValue = 1;
                break;
            case R.id.covid_transmissionn:
                if (isChecked) covidTransimissionValue = 0;
                break;
        }
    }

    @OnCheckedChanged({R.id.covidTestDoney, R.id.covidTestDonen})
    public void onCovidTestDoneCheckChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.covidTestDoney:
                if (isChecked) {
                    covidTestDoneValue = 1;
                    // Either answer resets the result. clearCheck only sends unchecked events,
                    // which the result handler ignores, so covidTestResultValue stays null until a
                    // result is picked again.
                    covidTestResultValue = null;
                    covidTestResult.clearCheck();
                    lay_covidTestResult.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.covidTestDonen:
                if (isChecked) {
                    covidTestDoneValue = 0;
                    covidTestResultValue = null;
                    covidTestResult.clearCheck();
                    // With no test done, the result group is hidden and its value stays null, so
                    // the result is saved and sent as null.
                    lay_covidTestResult.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.covidTestResultp, R.id.covidTestResultn})
    public void onCovidTestResultCheckChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.covidTestResultp:
                if (isChecked) covidTestResultValue = 1;
                break;
            case R.id.covidTestResultn:
                if (isChecked) covidTestResultValue = 0;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anc_visit);
        // Binds the COVID groups and the @OnCheckedChanged handlers; this must run after
        // setContentView and before lay_covidTestResult is used below.
        ButterKnife.bind(this);
        setLocale("");

        internet_status = findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        tvheading = findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.sa_anc_visit));
        bname = findViewById(R.id.bname);
        mobile = findViewById(R.id.mobile);
        rchID = findViewById(R.id.rchID);
        check_up = findViewById(R.id.check_up);
        lmp = findViewById(R.id.lmp);
        anc_date = findViewById(R.id.anc_date);
        date_anc = findViewById(R.id.date_anc);
        weight = findViewById(R.id.weight);
        bp_sys = findViewById(R.id.bp_sys);
        bp_dia = findViewById(R.id.bp_dia);
        hb = findViewById(R.id.hb);
        ifa_given = findViewById(R.id.ifa_given);
        tt1_date = findViewById(R.id.tt1_date);
        tt2_date = findViewById(R.id.tt2_date);
        other = findViewById(R.id.other);
        save = findViewById(R.id.save);
        lay_covidTestResult.setVisibility(View.GONE);

        // Preg_reg, Anc_List and SearchFunctionality all pass the pregnancy _id as a String.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            asha_id = extras.getString("asha_id");
            _id = extras.getString("_id");
            ec_no = extras.getString("ec");
            subcenter1 = extras.getString("subcenter");
            language = extras.getString("language");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
        }

        mydb = DBAdapter.getInstance(getApplicationContext());

        // Looked up by ASHA id and pregnancy _id. When nothing matches, the header stays empty and
        // the fields keep the extras' values.
        Cursor c = mydb.getPncVisit(asha_id, _id);
        if (c.moveToFirst()) {
            bname.setText(getValueFromCursor("name", c) + "  W/o  " + getValueFromCursor("hname", c));
            mobile.setText(getResources().getString(R.string.tvMobile) + " " + getValueFromCursor("mobile", c));
            rch_id = c.getString(c.getColumnIndex("mcts_id"));
            rchID.setText(getResources().getString(R.string.sa_rch_id) + " " + (rch_id == null ? "" : rch_id));
            lmp_date = c.getString(c.getColumnIndex("lmp"));
            lmp.setText(getResources().getString(R.string.sa_lmp) + " " + DBAdapter.strtodate(lmp_date));
            String checkup = c.getString(c.getColumnIndex("anc_checkup"));
            // A null or non-numeric anc_checkup counts as no visits. For example, "2" makes this
            // checkup 3, while null makes it 1.
            try {
                anc_checkup = Integer.parseInt(checkup);
            } catch (Exception e) {
                anc_checkup = 0;
            }
            // Extras win over the row for asha_id, ec_no and the three location codes; the row
            // only fills values that were not passed.
            if (asha_id == null) {
                asha_id = c.getString(c.getColumnIndex("asha_id"));
            }
            if (ec_no == null) {
                ec_no = c.getString(c.getColumnIndex("ec_no"));
            }
            anm_id = c.getString(c.getColumnIndex("anm_id"));
            state_code = c.getString(c.getColumnIndex("state_code"));
            district_code = c.getString(c.getColumnIndex("district_code"));
            healthblock_code = c.getString(c.getColumnIndex("healthblock_code"));
            taluka_code = c.getString(c.getColumnIndex("taluka_code"));
            HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));
            if (village_code == null || village_code.length() == 0) {
                village_code = c.getString(c.getColumnIndex("village_code"));
            }
            if (healthsubfacility_code == null || healthsubfacility_code.length() == 0) {
                healthsubfacility_code = c.getString(c.getColumnIndex("healthsubfacility_code"));
            }
            if (healthfacility_code == null || healthfacility_code.length() == 0) {
                healthfacility_code = c.getString(c.getColumnIndex("healthfacility_code"));
            }
            // case_no defaults to "1" when the row has none, and it goes to ServerANCWithHashCode
            // and into the JSON.
            case_no = c.getString(c.getColumnIndex("case_no"));
            if (case_no == null || case_no.length() == 0) {
                case_no = "1";
            }
            hashcode = c.getString(c.getColumnIndex("hashcode"));
        }
        c.close();
        // The checkup number shown here is the visit_no that saveVisit stores.
        check_up.setText(getResources().getString(R.string.sa_anc_checkup) + " " + (anc_checkup + 1));

        date_anc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(anc_date);
            }
        });
        tt1_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(tt1_date);
            }
        });
        tt2_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(tt2_date);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the synchronous save and handed to
                // Utilities.enableButton afterwards. This also happens when saveVisit returns
                // early after a validation alert.
                v.setEnabled(false);
                saveVisit();
                Utilities.enableButton(save);
            }
        });
    }

    /**
     * A date picker that cannot go past today; the chosen date is written as yyyy-MM-dd.
     */
    private void showDatePicker(final EditText target) {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(Anc_visit.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based: 5 March 2024 arrives as month 2 and is written
                // "2024-03-05".
                target.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Future dates cannot be picked; saveVisit's LMP check supplies the lower bound for the
        // visit date only.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void saveVisit() {
        anc_date1 = anc_date.getText().toString();
        // Only the visit date is required; the measurements may be saved empty.
        if (TextUtils.isEmpty(anc_date1)) {
            showAlert(getResources().getString(R.string.sa_enter_visit_date));
            return;
        }
        // The visit cannot be before the LMP.
        try {
            // A missing LMP, or a date that fails to parse, skips this check and the save goes on.
            if (lmp_date != null && lmp_date.length() > 0) {
                Date dtlmp = formatter_ais.parse(lmp_date);
                Date dtanc = formatter_ais.parse(anc_date1);
                if (dtanc.before(dtlmp)) {
                    showAlert(getResources().getString(R.string.sa_visit_before_lmp));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String whomId = null;
        String womanId1 = null;
        // Column 0 is kept as whomId and column 1 as womanId1. Both go to sendGPRSNICregNew, and
        // womanId1 also goes into the local inserts and the record.
        Cursor cursor = mydb.getHashcodeAndAisIdFromPregReg(_id);
        if (cursor != null && cursor.moveToFirst()) {
            whomId = cursor.getString(0);
            womanId1 = cursor.getString(1);
        }
        if (cursor != null) {
            cursor.close();
        }
        // If no row was found, womanId1 is still null when it reaches isRecordFailed.
        if (mydb.isRecordFailed(womanId1)) {
            showAlert(getString(R.string.sync_failed_msg));
            return;
        }

        final SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The ANM id now comes from the "subid" preference, or "" if unset, replacing the value
        // read from the pregnancy row.
        anm_id = prefs.getString("subid", "");
        Cursor cursor1 = mydb.getVillageDetails1();
        // State code and facility type come from the first ANM row, the same row ANM_Location
        // shows.
        if (cursor1.moveToFirst()) {
            state_code = cursor1.getString(cursor1.getColumnIndex("State_Code"));
            HealthFacility_Type = cursor1.getString(cursor1.getColumnIndex("HealthFacility_Type"));
        }
        cursor1.close();
        Cursor cf_vill = mydb.getVillageDetails(healthsubfacility_code, village_code);
        // When the village is found, its facility, taluka, district and block codes replace those
        // from the extras and pregnancy row; otherwise the old values stay.
        if (cf_vill != null && cf_vill.moveToFirst()) {
            healthfacility_code = cf_vill.getString(cf_vill.getColumnIndex("HealthFacilty_Code"));
            taluka_code = cf_vill.getString(cf_vill.getColumnIndex("taluka_code"));
            district_code = cf_vill.getString(cf_vill.getColumnIndex("DISTRICT_CODE"));
            healthblock_code = cf_vill.getString(cf_vill.getColumnIndex("BLOCK_CODE"));
        }
        if (cf_vill != null) {
            cf_vill.close();
        }

        Calendar cal = Calendar.getInstance();
        cdate = formatter_ais.format(cal.getTime());
        // Taken from the visit date, not from today, so a March visit entered in April keeps the
        // earlier financial year.
        financial_year = getFinancialYear(anc_date1);

        // The visit number shown in the header, counted one past the visits already stored.
        int visit_no = anc_checkup + 1;
        String sWeight = weight.getText().toString();
        String sSys = bp_sys.getText().toString();
        String sDia = bp_dia.getText().toString();
        String sHb = hb.getText().toString();
        String sIfa = ifa_given.getText().toString();
        String sTt1 = tt1_date.getText().toString();
        String sTt2 = tt2_date.getText().toString();
        String sOther = other.getText().toString();
        // ANC visits run 1 to 7; the same column takes later visits (8 -> anc1_date and so on),
        // as the download does.
        String ancColumn = "anc" + (((visit_no - 1) % 7) + 1) + "_date";

        // The local visit row; visit_no fills two positions, and each unanswered COVID value goes
        // in as null.
        mydb.insertANC(asha_id, _id, rch_id, village_code, anm_id, "", anc_date1, String.valueOf(visit_no), sOther,
                String.valueOf(visit_no), "", "", "", "", sWeight, sDia, sSys, sHb, "", "", "", "", sTt1, sTt2, "", "",
                sIfa, "", "", "", "", "", "", "", "", "", "", "", "", womanId1,
                covidSymptomsValue, covidTransimissionValue, covidTestDoneValue, covidTestResultValue);
        if (visit_no == 1) {
            // A first visit also gets an insertAncVisit1 row, with the blood pressure joined as
            // systolic/diastolic, e.g. "120/80".
            mydb.insertAncVisit1(asha_id, _id, sWeight, sSys + "/" + sDia, sHb, "", sIfa, sOther, womanId1);
        }
        // Moves the pregnancy's ANC summary using ancColumn, case_no and hashcode; financial_year
        // fills both year positions.
        mydb.ServerANCWithHashCode("", state_code, district_code, "R", healthblock_code, taluka_code,
                HealthFacility_Type, healthfacility_code, healthsubfacility_code, village_code, rch_id,
                financial_year, financial_year, String.valueOf(visit_no), String.valueOf(visit_no), anc_date1, "", "",
                "", "", sWeight, sSys, sDia, "", sHb, "", "0", "", "", sTt1, sTt2, "", "", sIfa, "", "", "", "", "", "",
                "", "", "", "", "", anm_id, asha_id, "", "", "", "", "", "", sOther, _id, ancColumn, case_no, hashcode);

        // This runs after the local writes, so only the JSON record and the sendGPRSNICregNew call
        // carry "0" for a missing RCH id.
        if (rch_id == null || rch_id.length() <= 0) {
            rch_id = "0";
        }
        // The record's year keeps only its first four characters, e.g. "2023" from "2023-2024"; an
        // empty year stays empty.
        String fy = financial_year.length() >= 4 ? financial_year.substring(0, 4) : financial_year;
        // The constructor's arguments are positional, so moving any of them changes which JSON
        // field it fills.
        AncVisitRecord record = new AncVisitRecord(taluka_code, asha_id, "", "",
                sHb, "", _id, fy,
                "", sSys, "",
                "", rch_id, village_code, "",
                sTt2, "", anm_id, healthblock_code,
                cdate, "", district_code,
                "", womanId1, "", "",
                "0", sWeight, sDia, "",
                state_code, "R", healthsubfacility_code, "",
                "", anc_date1, anm_id, "",
                "", String.valueOf(visit_no), "0",
                "0", "", "", "",
                "", "", "",
                "", case_no, String.valueOf(visit_no), financial_year,
                HealthFacility_Type, "", "",
                sIfa, "", "", "",
                "", "", lmp_date,
                healthfacility_code, "", "", "0",
                sTt1, "", "",
                "", sOther, String.valueOf(System.currentTimeMillis()), true,
                covidSymptomsValue, covidTransimissionValue, covidTestDoneValue, covidTestResultValue);

        AncVisitDataSet dataSet = new AncVisitDataSet();
        dataSet.setRecords(new AncVisitRecord[]{record});
        AncVisitPOJO ancVisitPOJO = new AncVisitPOJO();
        ancVisitPOJO.setNewDataSet(dataSet);
        // The single record is wrapped in a one-element array inside the data set before Gson
        // serialises the whole object.
        String json = new Gson().toJson(ancVisitPOJO);
        // Passes the JSON together with the ANC visit endpoint, the type "6", the state code, both
        // woman ids and the visit number.
        mydb.sendGPRSNICregNew(json, null, 0, _id, rch_id, ApiEndPoint.ENDPOINT_ANC_VISIT, "6", state_code,
                womanId1, whomId, String.valueOf(visit_no));

        Toasty.normal(getApplicationContext(), getResources().getString(R.string.sa_saved), Toast.LENGTH_SHORT).show();
        // Closing returns to the caller; Anc_List reloads on resume, so the new visit shows there.
        finish();
    }

    /**
     * The financial year (April to March) of a yyyy-MM-dd date, as "2023-2024".
     */
    private String getFinancialYear(String date) {
        // January to March belong to the year that began the previous April: 2024-02-10 gives
        // "2023-2024" and 2024-05-05 gives "2024-2025".
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(formatter_ais.parse(date));
            int year = cal.get(Calendar.YEAR);
            if (cal.get(Calendar.MONTH) < Calendar.APRIL) {
                year = year - 1;
            }
            return year + "-" + (year + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A date that cannot be parsed gives "", which then reaches ServerANCWithHashCode and the
        // JSON unchanged.
        return "";
    }

    public void showAlert(String str) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(str)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        // Only the connectivity icon is refreshed; the values already entered are left as they
        // are.
        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    public void Pback(View v) {
        finish();
    }

    public void Phome(View v) {
        Intent home = new Intent(getApplicationContext(), Home.class);
        // CLEAR_TOP with SINGLE_TOP returns to the existing Home and drops this screen and any
        // above Home.
        home.putExtra("finish_all", true);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);
    }
}
