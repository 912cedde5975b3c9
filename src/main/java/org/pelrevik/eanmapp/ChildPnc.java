/*
 * Records one postnatal check-up for one infant. onCreate reads the intent extras and finds the
 * infant's row among the rows getPncVisit returns for the pregnancy id. It fills the header and
 * any location codes the extras lack, then builds the period spinner from PERIOD_DAYS. The chosen
 * period sets the date picker's lower bound and clears any picked date. saveVisit checks the
 * period, the date and the sync state, then refreshes location codes from the village tables and
 * writes the visit. Only when no existing visit is reported does it raise the infant's count on
 * preg_reg, pass the JSON on and close the screen.
 */
package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.model.InfantPncSetPojo;

/**
 * Records one infant PNC visit for the infant (preg_reg _id + infant_no) that ChildPnc_List or
 * SearchFunctionality passes. The visit goes to infant_pnc, the infant's visit count (ex_text1)
 * moves on, and a JSON copy is queued for ApiEndPoint.ENDPOINT_INFANT_PNC (rtype 10).
 */
public class ChildPnc extends SuperActivity {

    /**
     * The shared DBAdapter instance is taken in onCreate after the extras are read, and every
     * query here goes through it.
     */
    private DBAdapter mydb;

    MyTextView tvheading, bname, cname, dob, rchID, check_up;
    EditText pnc_date, weight, signother, remark;
    ImageButton date_pnc;
    Spinner pnc;
    RadioGroup dangersign;
    Button save;
    private ToggleButton internet_status;
    /**
     * Static, so it is shared across instances of this activity; onCreate and onResume update it.
     */
    static boolean radio_on;

    /**
     * These come from the extras, then from the preg_reg row, and saveVisit overwrites some of
     * them from the village tables. Period_Item holds the spinner position as text, or is empty
     * when no period is chosen.
     */
    String asha_id, _id, crch_id, child_mcts, subcenter1, language, healthfacility_code, healthsubfacility_code,
            village_code, state_code, district_code, healthblock_code, taluka_code, HealthFacility_Type, anm_id,
            rch_id, case_no = "1", infant_hashcode, strdob, pnc_date1, cdate, Period_Item = "";
    /**
     * Defaults to 1 when the extra is missing; it picks the infant's row and limits the preg_reg
     * update to that row.
     */
    int infant_no = 1;
    /**
     * The number of visits already recorded, read from ex_text1; the next visit number is visit_no
     * + 1.
     */
    int visit_no = 0;

    /**
     * The PNC periods in days after birth; the spinner position is the PNC type (1 = day 1 ... 7 =
     * day 42), position 0 is the prompt.
     */
    static final int[] PERIOD_DAYS = {0, 1, 3, 7, 14, 21, 28, 42};

    /**
     * Uses the same yyyy-MM-dd form that onDateSet builds, so getFinancialYear and the picker
     * bound can parse both picked dates and the stored dob.
     */
    SimpleDateFormat formatter_ais = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * This and the next two overrides have empty bodies; all setup happens in onCreate.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.child_pnc);
        setLocale("");

        internet_status = findViewById(R.id.internet_status);
        // The background follows the connection check result; onResume repeats this.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        tvheading = findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.sa_infant_pnc));
        bname = findViewById(R.id.bname);
        cname = findViewById(R.id.cname);
        dob = findViewById(R.id.dob);
        rchID = findViewById(R.id.rchID);
        check_up = findViewById(R.id.check_up);
        pnc = findViewById(R.id.pnc);
        pnc_date = findViewById(R.id.pnc_date);
        date_pnc = findViewById(R.id.date_pnc);
        weight = findViewById(R.id.weight);
        dangersign = findViewById(R.id.dangersign);
        signother = findViewById(R.id.signother);
        remark = findViewById(R.id.remark);
        save = findViewById(R.id.save);

        // ChildPnc_List and SearchFunctionality pass _id as a long and infant_no as an int.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            asha_id = extras.getString("asha_id");
            // getLong returns 0 when _id is missing, so the string becomes "0".
            _id = String.valueOf(extras.getLong("_id"));
            crch_id = extras.getString("crch_id");
            infant_no = extras.getInt("infant_no", 1);
            language = extras.getString("language");
            subcenter1 = extras.getString("subcenter");
            child_mcts = extras.getString("child_mcts");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
        }

        mydb = DBAdapter.getInstance(getApplicationContext());

        // The pregnancy _id is shared by the mother row and her infants' rows; the infant's row is
        // the one with this infant_no.
        Cursor c = mydb.getPncVisit(asha_id, _id);
        if (c.moveToFirst()) {
            // Stops on the row whose infant_no text equals infant_no, so 2 matches "2"; with no
            // match the loop runs past the last row.
            do {
                String inf = getValueFromCursor("infant_no", c);
                if (inf != null && inf.equals(String.valueOf(infant_no))) {
                    break;
                }
            } while (c.moveToNext());
            // With no match the cursor sits after the last row, so it goes back to the first row
            // instead of reading an invalid position.
            if (c.isAfterLast()) {
                c.moveToFirst();
            }
            bname.setText(getValueFromCursor("name", c) + "  W/o  " + getValueFromCursor("hname", c));
            cname.setText(getResources().getString(R.string.sa_child_name) + " " + getValueFromCursor("cname", c));
            // The raw dob string is kept for the picker's lower bound and shown through
            // DBAdapter.strtodate.
            strdob = c.getString(c.getColumnIndex("dob"));
            dob.setText(getResources().getString(R.string.tvDdate) + " " + DBAdapter.strtodate(strdob));
            rch_id = c.getString(c.getColumnIndex("mcts_id"));
            // A child RCH id passed by the caller wins; the row's crch_id fills it only when
            // missing or empty.
            if (crch_id == null || crch_id.length() == 0) {
                crch_id = c.getString(c.getColumnIndex("crch_id"));
            }
            rchID.setText(getResources().getString(R.string.sa_child_rch_id) + " " + (crch_id == null ? "" : crch_id));
            // A missing or non-numeric ex_text1 counts as no visits, so the screen shows check-up
            // 1.
            try {
                visit_no = Integer.parseInt(getValueFromCursor("ex_text1", c));
            } catch (Exception e) {
                visit_no = 0;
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
            // Codes from the extras take priority; the row supplies only those that are null or
            // empty.
            if (village_code == null || village_code.length() == 0) {
                village_code = c.getString(c.getColumnIndex("village_code"));
            }
            if (healthsubfacility_code == null || healthsubfacility_code.length() == 0) {
                healthsubfacility_code = c.getString(c.getColumnIndex("healthsubfacility_code"));
            }
            if (healthfacility_code == null || healthfacility_code.length() == 0) {
                healthfacility_code = c.getString(c.getColumnIndex("healthfacility_code"));
            }
            // A null or empty case_no falls back to "1", which then goes into the queued JSON.
            case_no = c.getString(c.getColumnIndex("case_no"));
            if (case_no == null || case_no.length() == 0) {
                case_no = "1";
            }
            // saveVisit uses this to check for a failed sync and to tie the visit and the queued
            // record to this infant.
            infant_hashcode = getValueFromCursor("infant_hashcode", c);
        }
        c.close();
        // Also shown when no row was found, and then reads check-up 1.
        check_up.setText(getResources().getString(R.string.sa_pnc_checkup) + " " + (visit_no + 1));

        List<String> periods = new ArrayList<>();
        periods.add(getResources().getString(R.string.sa_select_period));
        // Index 0 of PERIOD_DAYS is skipped, so spinner position i is labelled with day
        // PERIOD_DAYS[i]; for example position 4 reads day 14.
        for (int i = 1; i < PERIOD_DAYS.length; i++) {
            periods.add(getResources().getString(R.string.sa_day) + " " + PERIOD_DAYS[i]);
        }
        ArrayAdapter<String> periodAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, periods);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pnc.setAdapter(periodAdapter);
        pnc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The position is stored, not the day count, so position 3 stores "3" for day 7.
                Period_Item = pos == 0 ? "" : String.valueOf(pos);
                // A date picked for another period may fall outside the new bounds, so it is
                // cleared and must be picked again.
                pnc_date.setText(null);
                pnc_date1 = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        date_pnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPncDatePicker();
            }
        });

        dangersign.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The extra danger-sign field shows only for the yes button; its text stays when
                // hidden and saveVisit still reads it.
                signother.setVisibility(checkedId == R.id.dangersigny ? View.VISIBLE : View.GONE);
            }
        });
        signother.setVisibility(View.GONE);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot start another save while this one runs;
                // Utilities.enableButton handles enabling it again after saveVisit returns,
                // including when saveVisit stops on an alert.
                v.setEnabled(false);
                saveVisit();
                Utilities.enableButton(save);
            }
        });
    }

    /**
     * The visit date is limited to the chosen period: from the period's day after birth up to
     * today (and never before the birth).
     */
    private void showPncDatePicker() {
        if (Period_Item.length() == 0) {
            showAlert(getResources().getString(R.string.sa_select_period));
            return;
        }
        Calendar cal = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(ChildPnc.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1; for example month 2, day 5
                // becomes "-03-05".
                pnc_date1 = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                pnc_date.setText(pnc_date1);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        try {
            // Without a birth date only the upper bound is set.
            if (strdob != null && strdob.length() > 0) {
                Calendar min = Calendar.getInstance();
                min.setTime(formatter_ais.parse(strdob));
                // The lower bound is the birth date plus the period's days minus one: day 1 gives
                // the birth date itself, and day 7 gives six days after birth.
                min.add(Calendar.DAY_OF_MONTH, PERIOD_DAYS[Integer.parseInt(Period_Item)] - 1);
                // A lower bound that is still in the future means no valid date exists yet, so an
                // alert shows instead of the picker.
                if (min.getTimeInMillis() > System.currentTimeMillis()) {
                    showAlert(getResources().getString(R.string.sa_select_period));
                    return;
                }
                dialog.getDatePicker().setMinDate(min.getTimeInMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Future dates can never be selected.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void saveVisit() {
        // Checked in the order period, date, then sync state; the first failure shows its alert
        // and stops the save.
        if (Period_Item.length() == 0) {
            showAlert(getResources().getString(R.string.sa_select_period));
            return;
        }
        if (TextUtils.isEmpty(pnc_date1)) {
            showAlert(getResources().getString(R.string.sa_enter_visit_date));
            return;
        }
        // Stops new visits for an infant whose record isRecordFailed reports as failed.
        if (mydb.isRecordFailed(infant_hashcode)) {
            showAlert(getString(R.string.sync_failed_msg));
            return;
        }

        final SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The anm_id read from the row is replaced by the stored "subid", which is empty if unset.
        anm_id = prefs.getString("subid", "");
        Cursor cursor1 = mydb.getVillageDetails1();
        // State code and facility type come from the first row of getVillageDetails1 when there is
        // one; otherwise the earlier values stay.
        if (cursor1.moveToFirst()) {
            state_code = cursor1.getString(cursor1.getColumnIndex("State_Code"));
            HealthFacility_Type = cursor1.getString(cursor1.getColumnIndex("HealthFacility_Type"));
        }
        cursor1.close();
        // The village lookup's codes override those set in onCreate; a null or empty result keeps
        // the earlier ones.
        Cursor cf_vill = mydb.getVillageDetails(healthsubfacility_code, village_code);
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
        // Returns an empty string when pnc_date1 fails to parse.
        String financial_year = getFinancialYear(pnc_date1);

        // Only a checked yes button gives "1"; no choice counts as "0".
        String dangersign1 = dangersign.getCheckedRadioButtonId() == R.id.dangersigny ? "1" : "0";
        String sWeight = weight.getText().toString();
        String sSignOther = signother.getText().toString();
        String sRemark = remark.getText().toString();
        // The next visit number as text; for example 2 recorded visits give "3".
        String pncNo = String.valueOf(visit_no + 1);

        int present = mydb.updateInsertPncInfant(asha_id, _id, village_code, anm_id, rch_id, crch_id, Period_Item,
                pncNo, pnc_date1, sWeight, dangersign1, sSignOther, "", "", "0", "", "", "", "", sRemark,
                String.valueOf(infant_no), "", infant_hashcode);
        // A positive return is treated as an existing visit: an alert shows and neither the count
        // nor the queue changes.
        if (present > 0) {
            showAlert(getResources().getString(R.string.sa_visit_exists));
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("ex_text1", pncNo);
        // Sets ex_text1 to pncNo on this infant's row only, so the next time the screen opens it
        // shows the following check-up number.
        mydb.getDB().update("preg_reg", cv, "_id = ? AND infant_no = ?", new String[]{_id, String.valueOf(infant_no)});

        // Empty mother and child ids are sent as "0" in the record.
        if (rch_id == null || rch_id.length() <= 0) {
            rch_id = "0";
        }
        String childRch = (crch_id == null || crch_id.length() == 0) ? "0" : crch_id;
        ArrayList<InfantPncSetPojo> data = new ArrayList<>();
        // The first four characters of financial_year, its start year, fill the year slot, and an
        // empty year stays empty; the arguments follow InfantPncSetPojo's constructor order.
        data.add(new InfantPncSetPojo(dangersign1, taluka_code, asha_id, "", "", sWeight, "", childRch, _id,
                financial_year.length() >= 4 ? financial_year.substring(0, 4) : financial_year, "", case_no,
                rch_id, village_code, "", HealthFacility_Type, financial_year, String.valueOf(dangersign1.length()),
                anm_id, sSignOther, healthblock_code, cdate, district_code, "", "0", infant_hashcode, "",
                Period_Item, state_code, "R", healthsubfacility_code, healthfacility_code, "0", pncNo, pnc_date1,
                anm_id, "", "", String.valueOf(System.currentTimeMillis()), "true"));
        String json = Utilities.createJSONObjectInfantPnc("NewDataSet", data);
        // Passes the JSON with endpoint ENDPOINT_INFANT_PNC and type "10", along with the
        // pregnancy id, child id, hash code and visit number.
        mydb.sendGPRSNICregNew(json, null, 0, _id, childRch, ApiEndPoint.ENDPOINT_INFANT_PNC, "10", state_code,
                infant_hashcode, null, pncNo);

        Toasty.normal(getApplicationContext(), getResources().getString(R.string.sa_saved), Toast.LENGTH_SHORT).show();
        // Only the success path finishes; every alert above leaves the form open so the entry can
        // be corrected.
        finish();
    }

    /**
     * Financial years start in April: a March date in year N gives "(N-1)-N", while an April date
     * gives "N-(N+1)". Returns an empty string when the date fails to parse.
     */
    private String getFinancialYear(String date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(formatter_ais.parse(date));
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH starts at 0, so comparing with Calendar.APRIL catches January to
            // March.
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
     * OK only dismisses the dialog; each caller returns right after showing it.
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
        // Checked again on each resume because the connection may have changed while the screen
        // was hidden.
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
        // CLEAR_TOP with SINGLE_TOP reuses a running Home and removes the screens above it, and
        // the intent carries the finish_all extra.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);
    }
}
