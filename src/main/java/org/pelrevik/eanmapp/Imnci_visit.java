/*
 * Builds the vaccination visit form for one child and saves it. onCreate adds one CheckBox per
 * entry of the parallel IMMU_CODES and IMMU_COLUMNS arrays and finds the child's row in the
 * getPncVisit cursor. It copies that row's identifiers and area codes into fields, then ticks and
 * locks every vaccine that already has a date. saveVisit later reads those fields: after checking
 * the visit date, the new ticks and the sync state, it writes each new vaccine locally and
 * collects one ChildTrackingSetPojo per vaccine. It queues them together as a single JSON upload.
 * The four COVID radio groups only set Integer fields that saveVisit passes along, null when
 * unanswered.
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
import android.widget.CheckBox;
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

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.pelrevik.control.MyTextView;
import org.pelrevik.model.ChildTrackingSetPojo;

/**
 * Child tracking / immunisation visit for the child (preg_reg _id + infant_no) that Imnci_List or
 * SearchFunctionality passes. Each vaccine ticked is written to child_tracking and onto the child's
 * preg_reg vaccine column, and the visit is queued for ApiEndPoint.ENDPOINT_CHILD_TRACKING (rtype 12).
 */
public class Imnci_visit extends SuperActivity {

    /**
     * Set once in onCreate from DBAdapter.getInstance; every read and write of this screen goes
     * through it.
     */
    private DBAdapter mydb;

    /**
     * Vaccine codes and the preg_reg column that holds each date, in the order the download maps
     * them (BeneficiarySync.ChildMcpQrcode).
     */
    static final int[] IMMU_CODES = {1, 2, 12, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18, 35, 37, 38,
            39, 40, 41, 42, 43, 44, 33, 19, 20, 23, 24, 25, 26, 27, 28, 29, 30, 31};
    /**
     * Index i ties IMMU_CODES[i], IMMU_COLUMNS[i], the i-th sa_vaccine_names entry and the
     * CheckBox tagged i together. All four must keep the same order, and the two arrays their
     * equal length of 39; for example, index 2 is code 12 with column hepb0. The name array needs
     * at least 39 entries, since onCreate indexes it by the same i.
     */
    static final String[] IMMU_COLUMNS = {"bcg0", "opv0", "hepb0", "opv1", "opv2", "opv3", "pbooster1", "dpt1",
            "dpt2", "dpt3", "dbooster1", "dbooster2", "hepb1", "hepb2", "hepb3", "pentavelent1", "pentavalent2",
            "pentavalent3", "rota1", "rota2", "rota3", "ipv1", "ipv2", "pcv1", "pcv2", "pcv_b", "mr1", "mr2",
            "khasra", "khasra2", "vitamina", "vitamina2", "vitamina3", "vitamina4", "vitamina5", "vitamina6",
            "vitamina7", "vitamina8", "vitamina9"};

    MyTextView tvheading, bname, cname, dob, rchID, last_visit;
    EditText immu_date, remark;
    ImageButton date_immu;
    LinearLayout vaccine_list;
    Button save;
    private ToggleButton internet_status;
    /**
     * Static, so it is shared by every instance of this screen. It is recomputed in onCreate and
     * onResume before the indicator is drawn.
     */
    static boolean radio_on;
    /**
     * Filled in IMMU_CODES order, so vaccineChecks.get(i) is the box for index i.
     */
    List<CheckBox> vaccineChecks = new ArrayList<>();

    /**
     * Filled first from the intent extras, then from the child's row where an extra was missing;
     * several area codes are overwritten again in saveVisit. case_no starts at "1" and is reset to
     * "1" when the row has none.
     */
    String asha_id, _id, infant_no, hashcode, last_visit_date, subcenter1, language, healthfacility_code,
            healthsubfacility_code, village_code, state_code, district_code, healthblock_code, taluka_code,
            HealthFacility_Type, anm_id, rch_id, crch_id, case_no = "1", strdob, immu_date1, cdate;
    /**
     * Number of distinct dates already found in the child's vaccine columns; saveVisit sends
     * visit_no + 1. For example, bcg0 and opv0 on one date and hepb1 on another give 2, so the new
     * visit is "3".
     */
    int visit_no = 0;

    /**
     * The same yyyy-MM-dd pattern parses the stored dob, parses the chosen visit date and formats
     * today. Locale.ENGLISH keeps the digits ASCII whatever the device language.
     */
    SimpleDateFormat formatter_ais = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Each stays null until one of its radio buttons is checked, and null is what gets stored and
     * sent for an unanswered question.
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
    @BindView(R.id.lay_covid)
    LinearLayout lay_covid;

    /**
     * Nothing is loaded here; the form is filled in onCreate.
     */
    @Override
    protected void loadInfoViews(String infoUniqueId) {

    }

    @Override
    protected void loadInfotoViews(String infoType, int infoIndex) {

    }

    @Override
    protected void onCreation() {

    }

    /**
     * Only the checked event sets a value. Checking one button of a group fires an unchecked event
     * for the other, which is ignored, so the field follows the last button checked.
     */
    @OnCheckedChanged({R.id.covidsymptomsy, R.id.covidsymptomn})
    public void onCovidSymptomsCheckChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.covidsymptomsy:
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
                // A new answer to whether a test was done discards any earlier result: the field
                // is cleared and the group unchecked. onCovidTestResultCheckChanged ignores the
                // unchecked events this fires, so the result stays null until chosen again. The
                // result row is shown only for yes.
                if (isChecked) {
                    covidTestDoneValue = 1;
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
        // requestWindowFeature must come before setContentView; Android throws an exception once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.imnci_visit);
        // Binding after setContentView gives the @BindView fields their views. lay_covidTestResult
        // is used a few steps below and would be null without it.
        ButterKnife.bind(this);
        setLocale("");

        internet_status = findViewById(R.id.internet_status);
        // The toggle's background shows whether a connection was found. onResume repeats this, so
        // the icon updates after returning to the screen.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        tvheading = findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.sa_child_tracking));
        bname = findViewById(R.id.bname);
        cname = findViewById(R.id.cname);
        dob = findViewById(R.id.dob);
        rchID = findViewById(R.id.rchID);
        last_visit = findViewById(R.id.last_visit);
        immu_date = findViewById(R.id.immu_date);
        date_immu = findViewById(R.id.date_immu);
        vaccine_list = findViewById(R.id.vaccine_list);
        remark = findViewById(R.id.remark);
        save = findViewById(R.id.save);
        // The result question stays hidden until the test-done answer is yes.
        lay_covidTestResult.setVisibility(View.GONE);

        // Imnci_List and SearchFunctionality pass _id and infant_no as Strings.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            hashcode = extras.getString("hashcode");
            asha_id = extras.getString("asha_id");
            _id = extras.getString("_id");
            last_visit_date = extras.getString("last_visit_date");
            infant_no = extras.getString("infant_no");
            language = extras.getString("language");
            subcenter1 = extras.getString("subcenter");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
        }
        // With no infant number passed, the first infant is assumed.
        if (infant_no == null || infant_no.length() == 0) {
            infant_no = "1";
        }

        mydb = DBAdapter.getInstance(getApplicationContext());

        String[] vaccineNames = getResources().getStringArray(R.array.sa_vaccine_names);
        for (int i = 0; i < IMMU_CODES.length; i++) {
            CheckBox cb = new CheckBox(this);
            cb.setText(vaccineNames[i]);
            // The tag is the index into IMMU_CODES, IMMU_COLUMNS and the name array, which
            // saveVisit reads back.
            cb.setTag(i);
            vaccine_list.addView(cb);
            vaccineChecks.add(cb);
        }

        // The child's row is the pregnancy row with this infant_no; vaccines already dated there
        // show ticked and cannot be given again.
        Cursor c = mydb.getPncVisit(asha_id, _id);
        // Scans for the row whose infant_no matches. A match breaks out with the cursor on that
        // row. With no match, moveToNext runs past the end, isAfterLast is true and the first row
        // is used instead. For example, with rows for infants 1 and 2, infant_no "2" stops on the
        // second row and "3" falls back to the first. When the cursor is empty nothing below is
        // filled and the fields keep their extras.
        if (c.moveToFirst()) {
            do {
                String inf = getValueFromCursor("infant_no", c);
                if (inf != null && inf.equals(infant_no)) {
                    break;
                }
            } while (c.moveToNext());
            if (c.isAfterLast()) {
                c.moveToFirst();
            }
            bname.setText(getValueFromCursor("name", c) + "  W/o  " + getValueFromCursor("hname", c));
            cname.setText(getResources().getString(R.string.sa_child_name) + " " + getValueFromCursor("cname", c));
            strdob = c.getString(c.getColumnIndex("dob"));
            dob.setText(getResources().getString(R.string.sa_dob) + " " + DBAdapter.strtodate(strdob));
            rch_id = c.getString(c.getColumnIndex("mcts_id"));
            crch_id = c.getString(c.getColumnIndex("crch_id"));
            rchID.setText(getResources().getString(R.string.sa_child_rch_id) + " " + (crch_id == null ? "" : crch_id));
            // A hashcode passed in the intent wins; otherwise the infant's own hashcode from the
            // row is used.
            if (hashcode == null || hashcode.length() == 0) {
                hashcode = getValueFromCursor("infant_hashcode", c);
            }
            if (asha_id == null) {
                asha_id = c.getString(c.getColumnIndex("asha_id"));
            }
            anm_id = c.getString(c.getColumnIndex("anm_id"));
            state_code = c.getString(c.getColumnIndex("state_code"));
            district_code = c.getString(c.getColumnIndex("district_code"));
            healthblock_code = c.getString(c.getColumnIndex("healthblock_code"));
            taluka_code = c.getString(c.getColumnIndex("taluka_code"));
            HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));
            // For these three codes, a non-empty extra takes precedence over the row's value.
            if (village_code == null || village_code.length() == 0) {
                village_code = c.getString(c.getColumnIndex("village_code"));
            }
            if (healthsubfacility_code == null || healthsubfacility_code.length() == 0) {
                healthsubfacility_code = c.getString(c.getColumnIndex("healthsubfacility_code"));
            }
            if (healthfacility_code == null || healthfacility_code.length() == 0) {
                healthfacility_code = c.getString(c.getColumnIndex("healthfacility_code"));
            }
            case_no = c.getString(c.getColumnIndex("case_no"));
            if (case_no == null || case_no.length() == 0) {
                case_no = "1";
            }
            Set<String> visitDates = new HashSet<>();
            // Columns missing from the cursor (index -1) are skipped. A date that is non-empty and
            // not the literal text "null" marks the vaccine as given, and its box is ticked and
            // disabled so it cannot be saved again.
            for (int i = 0; i < IMMU_COLUMNS.length; i++) {
                int col = c.getColumnIndex(IMMU_COLUMNS[i]);
                if (col >= 0) {
                    String given = c.getString(col);
                    if (given != null && given.length() > 0 && !given.equals("null")) {
                        vaccineChecks.get(i).setChecked(true);
                        vaccineChecks.get(i).setEnabled(false);
                        // HashSet.add returns false for a date seen before, so vaccines given on
                        // one day count as one visit.
                        if (visitDates.add(given)) {
                            visit_no++;
                        }
                    }
                }
            }
        }
        c.close();
        last_visit.setText(getResources().getString(R.string.sa_last_visit) + " "
                + (last_visit_date == null ? "" : DBAdapter.strtodate(last_visit_date)));

        date_immu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(Imnci_visit.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1. %02d pads, so month 0
                        // becomes "01" and the text matches formatter_ais.
                        immu_date1 = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                        immu_date.setText(immu_date1);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                // The earliest selectable day is the child's dob. If dob cannot be parsed, the
                // exception is printed and the picker keeps no lower bound.
                try {
                    if (strdob != null && strdob.length() > 0) {
                        dialog.getDatePicker().setMinDate(formatter_ais.parse(strdob).getTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The latest selectable day is today, so no visit date lies in the future.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before saveVisit runs and handed to
                // Utilities.enableButton afterwards. This happens both when the save returned
                // early on a failed check and when it finished the activity.
                v.setEnabled(false);
                saveVisit();
                Utilities.enableButton(save);
            }
        });
    }

    /**
     * Checks run in a fixed order: a visit date, at least one newly ticked vaccine, then the
     * record's sync state. Each failure shows an alert and returns before anything is written, so
     * the form stays as filled.
     */
    private void saveVisit() {
        if (TextUtils.isEmpty(immu_date1)) {
            showAlert(getResources().getString(R.string.sa_enter_visit_date));
            return;
        }
        List<Integer> given = new ArrayList<>();
        for (CheckBox cb : vaccineChecks) {
            // Disabled boxes were ticked from dates already stored, so only enabled ticked ones
            // are new in this visit.
            if (cb.isEnabled() && cb.isChecked()) {
                given.add((Integer) cb.getTag());
            }
        }
        if (given.isEmpty()) {
            showAlert(getResources().getString(R.string.sa_select_vaccine));
            return;
        }
        // When mydb.isRecordFailed reports true for this hashcode, nothing is saved and the
        // sync_failed_msg alert is shown.
        if (mydb.isRecordFailed(hashcode)) {
            showAlert(getString(R.string.sync_failed_msg));
            return;
        }

        final SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // anm_id from the child's row is replaced by the subid preference, or by an empty string
        // when it is not set.
        anm_id = prefs.getString("subid", "");
        Cursor cursor1 = mydb.getVillageDetails1();
        // State code and facility type come from the first row of getVillageDetails1; with no row,
        // the values read from the child's row are kept.
        if (cursor1.moveToFirst()) {
            state_code = cursor1.getString(cursor1.getColumnIndex("State_Code"));
            HealthFacility_Type = cursor1.getString(cursor1.getColumnIndex("HealthFacility_Type"));
        }
        cursor1.close();
        Cursor cf_vill = mydb.getVillageDetails(healthsubfacility_code, village_code);
        // getVillageDetails may return null or an empty cursor; in either case the codes from the
        // child's row stay in use.
        if (cf_vill != null && cf_vill.moveToFirst()) {
            healthfacility_code = cf_vill.getString(cf_vill.getColumnIndex("HealthFacilty_Code"));
            taluka_code = cf_vill.getString(cf_vill.getColumnIndex("taluka_code"));
            district_code = cf_vill.getString(cf_vill.getColumnIndex("DISTRICT_CODE"));
            healthblock_code = cf_vill.getString(cf_vill.getColumnIndex("BLOCK_CODE"));
        }
        if (cf_vill != null) {
            cf_vill.close();
        }
        cdate = formatter_ais.format(new Date());
        // Empty when the date cannot be parsed, a case the Financial_Yr step below handles.
        String financial_year = getFinancialYear(immu_date1);
        String sRemark = remark.getText().toString();
        String[] vaccineNames = getResources().getStringArray(R.array.sa_vaccine_names);
        // A child without an RCH id is sent with registration number "0".
        String childRch = (crch_id == null || crch_id.length() == 0) ? "0" : crch_id;
        String visit = String.valueOf(visit_no + 1);

        // One record per new vaccine; all of them share the visit number, date, remark and COVID
        // answers.
        ChildTrackingSetPojo[] records = new ChildTrackingSetPojo[given.size()];
        for (int k = 0; k < given.size(); k++) {
            int i = given.get(k);
            String immuCode = String.valueOf(IMMU_CODES[i]);
            // Writes the local visit row for this vaccine; the empty strings fill parameters this
            // screen does not collect.
            mydb.InsertImnciUpdate(asha_id, _id, "", "", vaccineNames[i], "", "", "", "", "", "", infant_no, anm_id,
                    "", crch_id, immuCode, immu_date1, sRemark, hashcode, "", "", "",
                    covidSymptomsValue, covidTransimissionValue, covidTestDoneValue, covidTestResultValue);
            // Stores the visit date under this vaccine's column for the record with this hashcode.
            mydb.ServerimmuWithHashCode(hashcode, IMMU_COLUMNS[i], immu_date1, "");

            ChildTrackingSetPojo record = new ChildTrackingSetPojo();
            record.setImmu_Source("1");
            record.setVisit_no(visit);
            record.setTaluka_Code(taluka_code);
            record.setASHA_ID(asha_id);
            record.setMobile_ID(_id);
            // The first four characters are the starting year of the financial year. A shorter
            // string, such as the empty one from a failed parse, is used as it is.
            record.setFinancial_Yr(financial_year.length() >= 4 ? financial_year.substring(0, 4) : financial_year);
            record.setFinancial_Year(financial_year);
            record.setRemarks(sRemark);
            record.setCase_closure("0");
            record.setImmu_date(immu_date1);
            record.setImmu_code(immuCode);
            record.setVac_Name(vaccineNames[i]);
            record.setCase_no(case_no);
            record.setRegistration_no(childRch);
            record.setVillage_Code(village_code);
            record.setHealthFacility_Type(HealthFacility_Type);
            record.setANM_ID(anm_id);
            record.setHealthBlock_Code(healthblock_code);
            record.setDistrict_Code(district_code);
            record.setHashcode(hashcode);
            record.setLastVisitDate(last_visit_date);
            record.setState_Code(state_code);
            record.setRural_Urban("R");
            record.setHealthSubFacility_Code(healthsubfacility_code);
            record.setHealthFacility_Code(healthfacility_code);
            record.setCreated_By(anm_id);
            // Each record gets its own millisecond timestamp at the moment it is built.
            record.setTimestamp(String.valueOf(System.currentTimeMillis()));
            record.setIsactive("true");
            record.setIs_ili_symptom(covidSymptomsValue);
            record.setIs_contact_covid(covidTransimissionValue);
            record.setCovid_test_done(covidTestDoneValue);
            record.setCovid_test_result(covidTestResultValue);
            records[k] = record;
        }
        // All records of the visit go into one JSON document under NewDataSet. They are queued as
        // one entry with rtype "12", the child's _id and RCH number, and the visit number.
        String json = Utilities.createJSONObjectChildTracking("NewDataSet", records);
        mydb.sendGPRSNICregNew(json, null, 0, _id, childRch, ApiEndPoint.ENDPOINT_CHILD_TRACKING, "12", state_code,
                hashcode, null, visit);

        Toasty.normal(getApplicationContext(), getResources().getString(R.string.sa_saved), Toast.LENGTH_SHORT).show();
        // The screen closes only after a successful save; early returns leave it open.
        finish();
    }

    /**
     * Financial years run April to March: a date in January to March of year Y gives "(Y-1)-Y",
     * and a date from April on gives "Y-(Y+1)". An unparsable date gives an empty string.
     */
    private String getFinancialYear(String date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(formatter_ais.parse(date));
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based and APRIL is its matching constant, so the test is true
            // exactly for January, February and March.
            if (cal.get(Calendar.MONTH) < Calendar.APRIL) {
                year = year - 1;
            }
            return year + "-" + (year + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The OK button only closes the dialog; the user stays on the form to correct it.
     */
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
        home.putExtra("finish_all", true);
        // CLEAR_TOP with SINGLE_TOP returns to an existing Home instance and removes the
        // activities above it, this one included, instead of stacking a new Home.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);
    }
}
