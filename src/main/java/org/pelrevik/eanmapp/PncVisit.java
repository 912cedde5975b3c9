/*
 * Records one PNC check-up for a registered woman and queues it for upload. onCreate loads her row
 * and earlier visits from DBAdapter, fills the location, ASHA, period, contraception, referral and
 * death-cause spinners, and wires listeners so that each selection looks up a code and shows or
 * hides the dependent sections. The date buttons open one date picker per PNC period; its listener
 * checks the chosen date against the dob field and today, then sets pnc_date1 and the financial
 * year. The save listener validates the form in a fixed order, writes the visit locally, wraps it
 * in a one-record PncVisitPOJO serialised with Gson and hands it to sendGPRSNICregNew. Many
 * listeners share the single cursor field c, closing it before reassigning it, and leave their
 * results in string fields such as ppc1, refer1, deathcause1 and dangersign1, which the save step
 * reads.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerIfa;
import org.pelrevik.model.PncVisit.PncVisitDataSet;
import org.pelrevik.model.PncVisit.PncVisitPOJO;
import org.pelrevik.model.PncVisit.PncVisitRecord;

/**
 * Activity behind the pnc_visit layout. The three empty overrides satisfy SuperActivity; all real
 * setup happens in onCreate and in the listeners it registers.
 */
public class PncVisit extends SuperActivity {

    /**
     * Database helper fetched through DBAdapter.getInstance. onCreate assigns it three times, and
     * every assignment returns the same accessor, so any later use sees a ready adapter.
     */
    private DBAdapter mydb;

    MyTextView tvheading, bname, dob, mobile, age, rchID,rch_srno, check_up, mdangersign;
    ImageView bimage, pnc_call, pnc_chat;
    Spinner subcenter, pnc, ppc, refer, refer_loc, deathcause,asha,village;
    /**
     * Location and identity codes for the record being edited. onCreate seeds them from the intent
     * extras and then from the getPncVisit row, the subcenter and village listeners replace
     * several of them, and the save handler replaces anm_id, state_code, HealthFacility_Type and
     * the facility codes again before building the payload.
     */
    String healthsubfacility_code,healthfacility_code,healthblock_code,financial_year,
        district_code,state_code,
        strdob,arep_id,taluka_code,cdate,HealthFacility_Type,anm_id,
        GetAsha_Name="", ec_no,village_code,rch_id, checkUp_no,
            Period_Item = "", asha_id, _id, language,Fin_Y;
    EditText et_financial_year, ppcother, signother, referother, death_cother,
            pnc_date, death_date,remark;

    NumberPickerIfa ifa;
    LinearLayout LinearLayout1;
    private int year3;
    private int month3;
    private int day3;

    private int year1;
    private int month1;
    private int day1;
    private int yearmc;
    private int monthmc;
    private int daymc;

    RadioButton methody,dangersigny,deathy,radiobutton;
    /**
     * Position chosen in the pnc spinner: 0 is the select label and 1 to 7 are the periods. The
     * date button picks its dialog from this value, and every date listener checks its day limit
     * against it.
     */
    long pnc_type;
    long week;
    int visit_no_new = 0;
    /**
     * Number of check-ups already stored for this woman, read from the pnc_checkup column. The
     * screen shows pnc_visit + 1, and the save step writes pnc_visit + 1 both locally and in the
     * payload.
     */
    Integer pnc_visit;
    /**
     * Code fields with the defaults the save validation expects: "0" means nothing chosen for
     * place of death, referral, referral location, death cause and death state. dangersign1 and
     * ppc1 hold letter codes built from the dialogs and spinners.
     */
    String place_death1 = "0",subcenter1,refer_loc1="0",case_no = "1",ppc1 ="",
            dangersign1 = "",refer1 = "0",deathcause1 = "0",mstate1 = "0",mstate="false",mobileNumber = "";
    public ImageLoader imageLoader;
    /**
     * Cursor shared by most lookups in this class. Each user closes the previous cursor before
     * assigning a new one and closes it again after reading, so only one query result is held at a
     * time through this field.
     */
    Cursor c;
    LinearLayout lay1, lay2, lay3, lay4, lay5, lay6, lay7, lay_ppc,lay_mdangersign,ll_referral_loc,lay_covid;
    Dialog myDialog;
    /**
     * ASHA names for the selected village, rebuilt by the village listener. "Select" is always its
     * first entry when it is filled.
     */
    List<String> Asha_lables = new ArrayList<>();
    /**
     * last_visit starts at a sentinel that is older than any stored visit; the history loop
     * replaces it with the latest pnc_date. The sentinel string is also what tells onCreate that
     * no earlier visit exists.
     */
    String last_visit = "1990-01-01",msg = "eAnmapp";
    /**
     * Parsed dates used by the pickers: dtdob is the base of every minimum and range check,
     * dtlast_visit bounds the death date from below, dtpnc holds the last parsed PNC pick, dtdeath
     * the last death pick, and dtcdate is midnight today.
     */
    Date dtdob, dtlast_visit, dtpnc, dtdeath,dtcdate;
    /**
     * Dialog ids for showDialog. ID 1 belongs to the death date; periods 2 to 7 use the ID with
     * the same number, and period 1 uses ID 0.
     */
    static final int DATE_DIALOG_ID = 0,DATE_DIALOG_ID1 = 1,DATE_DIALOG_ID2 = 2,DATE_DIALOG_ID3 = 3,DATE_DIALOG_ID4 = 4,
            DATE_DIALOG_ID5 = 5,DATE_DIALOG_ID6 = 6,DATE_DIALOG_ID7 = 7;
    ImageButton date_pnc, date_death;
    ListView lv_visits;
    private int year, year2,year4,year5,year6,year7;
    private int month, month2,month4,month5,month6,month7;
    private int day, day2,day4,day5,day6,day7;
    RadioGroup dangersign, place_death, method, death;
    Button save;
    DataSetter ds = new DataSetter();

    String death_date1, pnc_date1;
    ArrayList<PNCVisitTrack> pncVisitTracks;
    Locale myLocale;
    /**
     * The single-M pattern parses both "2024-3-5" and "2024-03-05", which lets the code build
     * strings from unpadded month numbers and still read stored zero-padded dates.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    SimpleDateFormat formatter_ais = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Static, so the last connectivity result is shared by every instance of this screen; onCreate
     * refreshes it and sets the toggle background from it.
     */
    static boolean radio_on;
    private ToggleButton internet_status;
    AndroidPermissions androidContactPermissions;

    /**
     * Never assigned, so it keeps the int default 0. The camera request and the onActivityResult
     * check both use it as the request code.
     */
    private static int TAKE_PICTURE;
    /**
     * Day labels of the periods already recorded for this woman, filled from the stored pnc_period
     * codes. The save step refuses a period whose label is already listed and refuses any save
     * once seven entries exist.
     */
    ArrayList<String> array_list ;
    /**
     * The four COVID answers are boxed so that null means not answered. They stay null unless a
     * radio button is checked, and they go to the local insert and the upload record unchanged.
     */
    private Integer covidSymptomsValue;
    private Integer covidTransimissionValue;
    private Integer covidTestDoneValue;
    private Integer covidTestResultValue;

    /**
     * These views are injected by ButterKnife.bind in onCreate; the test-result handlers below use
     * them, so they must not run before binding.
     */
    @BindView(R.id.covid_transmission)
    RadioGroup covid_transmission;
    @BindView(R.id.covidsymptoms)
    RadioGroup covidsymptoms;
    @BindView(R.id.lay_covidTestResult)
    LinearLayout lay_covidTestResult;
    @BindView(R.id.covidTestResult)
    RadioGroup covidTestResult;
    @BindView(R.id.covidTestDone)
    RadioGroup covidTestDone;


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
     * Handles both symptom radio buttons. Each acts only on its own checked event, so the
     * unchecked event that the other button fires when the selection moves does not overwrite the
     * value with a stale answer.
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

    /**
     * Changing the test-done answer always resets the result: the value goes back to null and the
     * group is cleared, so a positive or negative result from an earlier answer cannot survive.
     * Yes shows the result section and no hides it.
     */
    @OnCheckedChanged({R.id.covidTestDoney, R.id.covidTestDonen})
    public void onCovidTestDoneCheckChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.covidTestDoney:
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

    /**
     * Stores 1 for a positive and 0 for a negative result. The value stays null until one is
     * checked, and the test-done handler sets it back to null.
     */
    @OnCheckedChanged({R.id.covidTestResultp, R.id.covidTestResultn})
    public void onCovidTestResultCheckChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.covidTestResultp:
                if (isChecked) {
                    covidTestResultValue = 1;
                }
                break;
            case R.id.covidTestResultn:
                if (isChecked) {
                    covidTestResultValue = 0;
                }
                break;
        }
    }

    /**
     * Builds the whole screen. The order matters: the extras must be read before the spinners are
     * filled, because language picks the label column and healthsubfacility_code picks the first
     * village list, and the visit history must be read before the patient row, because
     * dtlast_visit falls back to dtdob only when no later visit was found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

        // The title must be removed before setContentView; requesting a window feature after
        // content has been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pnc_visit);

        // Binding has to follow setContentView so the annotated fields and the OnCheckedChanged
        // handlers can be found in the inflated layout.
        ButterKnife.bind(this);

        array_list=new ArrayList<>();

        // Applies the locale stored in the application before any string resource is read, so
        // labels and alerts below come out in that language.
        setLocale("");
        GlobalVariable gv = (GlobalVariable) getApplicationContext();

        internet_status = findViewById(R.id.internet_status);
        // Reads connectivity once. The toggle shows one of two backgrounds, and its state is not
        // refreshed later while the screen stays open.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        lv_visits = findViewById(R.id.lv_visits);
        tvheading = findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.lb_pv_pncvisit));

        // Without extras every value read here stays null. _id then remains null instead of "0",
        // and language is not defaulted.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            asha_id = extras.getString("asha_id");
            // Read as a long and turned into text, so an absent key gives "0". All later queries
            // and the photo file name use this string form.
            _id = String.valueOf(extras.getLong("_id"));
            subcenter1 = extras.getString("subcenter");
            language= extras.getString("language");
            healthfacility_code= extras.getString("healthfacility_code");
            healthsubfacility_code= extras.getString("healthsubfacility_code");
            village_code= extras.getString("village_code");
            // language becomes part of column names such as "method_" + language and "cause_" +
            // language, so the default keeps it at a real suffix when the extra is missing, empty
            // or the literal text "null".
            if (language == null || language.isEmpty() || language.equals("null")) {
                language = "en";
            }
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        et_financial_year = findViewById(R.id.et_financial_year);
        subcenter = findViewById(R.id.subcenter);

        pnc_call = findViewById(R.id.pnc_call);
        pnc_chat = findViewById(R.id.pnc_chat);
        // The second row of the header is hidden here and again after the subcenter spinner is set
        // up.
        LinearLayout llRow2 = findViewById(R.id.llRow2);
        llRow2.setVisibility(View.GONE);

        // Opens the dialer with the mobile number taken from the patient row. Uri.encode escapes
        // characters that are not allowed in a tel: URI; if no app can dial, both a toast and an
        // alert report it.
        pnc_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setData(Uri.parse("tel:" + Uri.encode(mobileNumber).trim()));
                    call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(call);
                } catch (ActivityNotFoundException activityException) {
                    Toasty.normal(getApplicationContext(), R.string.no_sim, Toast.LENGTH_LONG).show();
                    GlobalVariable.showAlert(PncVisit.this, R.string.no_sim);
                }
            }
        });

        // Offers a plain-text share with a fixed subject and body through the system chooser;
        // nothing from the patient record is attached.
        pnc_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                Intent email = new Intent(android.content.Intent.ACTION_SEND);
                email.setType("text/plain");
                email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject : ");
                email.putExtra(android.content.Intent.EXTRA_TEXT, "Detail : ");

                startActivity(Intent.createChooser(email, getResources().getString(R.string.app_name)));

            }
        });

        // Subcenter names come from the village details table. The intent's subcenter name
        // preselects one; indexOf gives -1 when that name is missing or null.
        List<String> area_lables5 = mydb.getAllSubCentersVillageDets();
        ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, area_lables5);
        dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter5);

        try {
            int spinnerPosition = area_lables5.indexOf(subcenter1);
            subcenter.setSelection(spinnerPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        llRow2.setVisibility(View.GONE);

        // Fires on the first layout and on every change. It takes the code from the subcenter
        // lookup and then from the village details lookup, so the second one wins when both return
        // a code. When the second lookup finds none, the code "all" makes getAllVillageList return
        // only "All".
        subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,
                                       int pos, long id) {

                String sname = parent.getItemAtPosition(pos).toString();
                String subcenterCode = mydb.getSubcenterCode(sname);
                if (subcenterCode != null && subcenterCode.length() > 0) {
                    healthsubfacility_code = subcenterCode;
                    subcenter1 = sname;
                }
                String villageSubcenterCode = mydb.getSubcenterCodeVillageDets(sname);
                if (villageSubcenterCode != null && villageSubcenterCode.length() > 0) {
                    healthsubfacility_code = villageSubcenterCode;
                    subcenter1 = sname;
                } else {
                    villageSubcenterCode = "all";
                }

                // village is assigned later in onCreate; this works because the spinner delivers
                // its selection callback after onCreate has returned, so the field is set by the
                // time this line runs.
                List<String> vill_lables = getAllVillageList(villageSubcenterCode);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(PncVisit.this, android.R.layout.simple_spinner_item, vill_lables);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(dataAdapter);

                // Reselects the woman's own village when its name appears under the current
                // subcenter, so changing the subcenter does not silently drop her village.
                try {
                    String vill = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);

                    if (vill != null && vill.length() > 0) {
                        int spinnerPosition1 = vill_lables.indexOf(vill);
                        village.setSelection(spinnerPosition1);
                    }
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        LinearLayout1 = findViewById(R.id.LinearLayout1);
        lay1 = findViewById(R.id.lay1);
        lay1.setVisibility(View.GONE);
        lay2 = findViewById(R.id.lay2);
        lay2.setVisibility(View.GONE);
        lay3 = findViewById(R.id.lay3);
        lay3.setVisibility(View.GONE);
        lay4 = findViewById(R.id.lay4);
        lay4.setVisibility(View.GONE);
        lay5 = findViewById(R.id.lay5);
        lay5.setVisibility(View.GONE);
        lay6 = findViewById(R.id.lay6);
        lay6.setVisibility(View.GONE);
        lay7 = findViewById(R.id.lay7);
        lay7.setVisibility(View.GONE);
        lay_mdangersign = findViewById(R.id.lay_mdangersign);
        lay_mdangersign.setVisibility(View.GONE);

        lay_ppc = findViewById(R.id.lay_ppc);
        lay_ppc.setVisibility(View.GONE);
        bname = findViewById(R.id.bname);

        dob = findViewById(R.id.dob);
        age = findViewById(R.id.age);
        mobile = findViewById(R.id.mobile);
        rch_srno = findViewById(R.id.rch_srno);
        check_up = findViewById(R.id.check_up);
        mdangersign = findViewById(R.id.mdangersign);
        rchID = findViewById(R.id.rchID);
        methody = findViewById(R.id.methody);
        dangersigny = findViewById(R.id.dangersigny);
        deathy = findViewById(R.id.deathy);
        ppcother = findViewById(R.id.ppcother);
        signother = findViewById(R.id.signother);
        referother = findViewById(R.id.referother);
        death_cother = findViewById(R.id.death_cother);
        remark = findViewById(R.id.remark);
        ifa = findViewById(R.id.ifa);
        pnc_date = findViewById(R.id.pnc_date);
        death_date = findViewById(R.id.death_date);
        date_pnc = findViewById(R.id.date_pnc);
        date_death = findViewById(R.id.date_death);
        mydb = DBAdapter.getInstance(getApplicationContext());

        // Position doubles as the period code: position 3, for example, gives pnc_type 3,
        // Period_Item "3" and the label "7". The label list is final because the save handler
        // reads it to match a period against already recorded ones.
        pnc = findViewById(R.id.pnc);
        final List<String> area_lables = new ArrayList<>();
        area_lables.add(getString(R.string.select_label));
        area_lables.add("1");
        area_lables.add("3");
        area_lables.add("7");
        area_lables.add("14");
        area_lables.add("21");
        area_lables.add("28");
        area_lables.add("42");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, area_lables);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pnc.setAdapter(dataAdapter);
        pnc.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Any new period clears the chosen date, because each period has its own allowed
                // date window and a date picked for another period may fall outside it.
                pnc_type = pnc.getSelectedItemPosition();
                Period_Item = String.valueOf(pnc_type);
                pnc_date.setText(null);
                pnc_date1 = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // Labels are read in the current language; the listener turns the chosen label back into a
        // method code through getPPCCode.
        ppc = findViewById(R.id.ppc);
        List<String> ppc_labels = getAllPPC();

        ArrayAdapter<String> ppc_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ppc_labels);
        ppc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ppc.setAdapter(ppc_adapter);
        ppc.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {

                String sname = parent.getItemAtPosition(pos).toString();

                // Closes whatever another lookup left in the shared cursor before reusing it.
                if (c != null) {
                    c.close();
                }
                c = mydb.getPPCCode(sname);
                // If the lookup finds no row, ppc1 keeps its earlier value instead of being
                // cleared.
                if (c.moveToFirst()) {
                    ppc1 = c.getString(c.getColumnIndex("ppc"));
                }
                if (c != null) {
                    c.close();
                }
                // Code "F" opens lay1 for typed text; save then refuses the form while methody is
                // checked and that text is empty.
                if (ppc1.equalsIgnoreCase("F")) {
                    lay1.setVisibility(View.VISIBLE);
                } else {
                    lay1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        dangersign = findViewById(R.id.dangersign);
        place_death = findViewById(R.id.place_death);
        method = findViewById(R.id.method);
        death = findViewById(R.id.death);
        dangersigny = findViewById(R.id.dangersigny);
        lay_covid= findViewById(R.id.lay_covid);
        lay_covid.setVisibility(View.GONE);

        ll_referral_loc = findViewById(R.id.ll_referral_loc);
        refer_loc = findViewById(R.id.refer_loc);
        refer = findViewById(R.id.refer);
        List<String> refer_labels = getAllreferList();
        ArrayAdapter<String> refer_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, refer_labels);
        refer_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        refer.setAdapter(refer_adapter);
        // Maps the chosen referral label to its id and decides which location input to show. Ids
        // "99" and "21" first show the free-text row lay3; then, for any id other than "0", a
        // facility lookup replaces it with a location spinner when rows are found, hides both with
        // a toast when the lookup is empty, or shows only the text row when the cursor is null.
        refer.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                String rrefer = arg0.getItemAtPosition(arg2).toString();
                Cursor c_refer;
                // Shared cursor reuse; c_refer is a separate cursor because the facility rows are
                // still read after c is closed.
                if (c != null) {
                    c.close();
                }
                c = mydb.getReferralPNCCode(rrefer);
                if (c.moveToFirst()) {
                    refer1 = c.getString(c.getColumnIndex("id"));
                }
                if (c != null) {
                    c.close();
                }

                if (refer1.equalsIgnoreCase("99") || refer1.equalsIgnoreCase("21")) {
                    lay3.setVisibility(View.VISIBLE);
                } else {
                    lay3.setVisibility(View.GONE);
                }
                List<String> refer_lables_loc = new ArrayList<>();
                refer_lables_loc.clear();


                // With id "0" nothing below runs, so whatever location views were visible for an
                // earlier choice stay as they were.
                if (!refer1.equalsIgnoreCase("0") && rrefer != null && rrefer.trim().length() != 0) {
                    c_refer = getPHCCode(rrefer);
                    if (c_refer != null) {
                        if (c_refer.getCount() != 0) {
                            ll_referral_loc.setVisibility(View.VISIBLE);
                            lay3.setVisibility(View.GONE);
                            // The list is new on every call, so "Select" always becomes the first
                            // item and the save check can recognise an unchosen location by that
                            // text.
                            if (refer_lables_loc.size() == 0)
                                refer_lables_loc.add("Select");

                            // A fresh cursor sits before its first row, so moveToNext walks every
                            // row from the start.
                            while (c_refer.moveToNext()) {
                                refer_lables_loc.add(c_refer.getString(c_refer.getColumnIndex("name_e")));
                            }
                            ArrayAdapter<String> refer_loc_adapter = new ArrayAdapter<String>(PncVisit.this, android.R.layout.simple_spinner_item, refer_lables_loc);
                            refer_loc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            refer_loc.setAdapter(refer_loc_adapter);
                        } else {
                            // Hiding both inputs here makes the save step's last check fail later,
                            // so a referral with no known location cannot be saved.
                            ll_referral_loc.setVisibility(View.GONE);
                            lay3.setVisibility(View.GONE);

                            Toasty.normal(PncVisit.this,getResources().getString(R.string.lb_pv_cal),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null cursor falls back to typing the location by hand in lay3.
                        ll_referral_loc.setVisibility(View.GONE);
                        lay3.setVisibility(View.VISIBLE);

                    }
                    if (c_refer != null)
                        c_refer.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Resolves the chosen location name to a code, choosing the table by the referral label:
        // "subcentre" and "village", compared in lower case, use their own lookups, and every
        // other label goes through getPID.
        refer_loc.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                String referred = refer.getSelectedItem().toString();
                String sname = refer_loc.getSelectedItem().toString();

                switch (referred.toLowerCase()) {
                    case "subcentre":
                        Cursor cur = mydb.getSubCodebasedName(sname);
                        // Each loop keeps the code of the last matching row; with no match,
                        // refer_loc1 keeps its previous value, which may be the "0" default.
                        while (cur.moveToNext()) {
                            refer_loc1 = cur.getString(cur.getColumnIndex("sid"));
                        }
                        if (cur != null)
                            cur.close();
                        break;
                    case "village":
                        Cursor cur1 = mydb.getVillageCodebasedName(sname);
                        while (cur1.moveToNext()) {
                            refer_loc1 = cur1.getString(cur1.getColumnIndex("vcode"));
                        }
                        if (cur1 != null)
                            cur1.close();

                        break;
                    default:
                        Cursor cur4 = mydb.getPID(sname);
                        while (cur4.moveToNext()) {
                            refer_loc1 = cur4.getString(cur4.getColumnIndex("pid"));
                        }
                        if (cur4 != null)
                            cur4.close();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        deathcause = findViewById(R.id.death_cause);
        List<String> death_labels = getDeathcausePnc();
        ArrayAdapter<String> death_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, death_labels);
        death_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deathcause.setAdapter(death_adapter);
        // Turns the chosen cause label into its id; id "Z" shows lay7, whose text field the save
        // step requires for that id.
        deathcause.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                String ddeath = arg0.getItemAtPosition(arg2).toString();

                if (c != null) {
                    c.close();
                }
                c = mydb.getDeathCodePnc(ddeath);
                if (c.moveToFirst()) {
                    deathcause1 = c.getString(c.getColumnIndex("id"));
                }
                if (c != null) {
                    c.close();
                }
                if (deathcause1.equalsIgnoreCase("Z")) {
                    lay7.setVisibility(View.VISIBLE);
                } else {
                    lay7.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // asha and village must both be assigned before the village listener and the subcenter
        // listener run, since both fill or select in them.
        asha = findViewById(R.id.asha);
        village = findViewById(R.id.village);

        // The first village list uses the subcenter code from the intent; the subcenter listener
        // replaces it once its first selection arrives.
        List<String> vill_lables = getAllVillageList(healthsubfacility_code);
        ArrayAdapter<String> dataAdapter_thisvilles = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, vill_lables);
        dataAdapter_thisvilles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter_thisvilles);
        try {
            String vill = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);

            if (vill != null && vill.length() > 0) {
                int spinnerPosition1 = vill_lables.indexOf(vill);
                village.setSelection(spinnerPosition1);
            }
        }catch (Exception e){e.printStackTrace();}

        // On each village choice it looks up the village code and health facility, then rebuilds
        // the ASHA spinner from that village's ASHAs and preselects the ASHA named by asha_id. The
        // ASHA adapter is replaced only when the village has at least one ASHA; otherwise the
        // previous list stays.
        village.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,
                                       int pos, long id) {

                String sname = parent.getItemAtPosition(pos).toString();

                if (c != null) {
                    c.close();
                }
                // If the name has no row, village_code and healthfacility_code keep their old
                // values and the ASHA query below runs with the old code.
                c = mydb.getVillageCode(sname);
                Asha_lables.clear();

                if (c.moveToFirst()) {
                    village_code = c.getString(c.getColumnIndex("village_code"));
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                }
                if (c != null) {
                    c.close();
                }
                // c was closed just above, so the ASHA list can reuse the shared field; camh is a
                // separate cursor because both are open at once.
                c = mydb.getSelectAsha1(village_code);
                Cursor camh = mydb.getSelectedAshaName(asha_id);
                if (camh != null && camh.moveToFirst()) {
                    GetAsha_Name = camh.getString(camh.getColumnIndex("asha_name"));
                }
                if (camh != null) {
                    camh.close();
                }
                if (c.moveToFirst()) {
                    do {
                        if (Asha_lables.size() == 0)
                            Asha_lables.add("Select");
                        Asha_lables.add(c.getString(c.getColumnIndex("asha_name")));
                    } while (c.moveToNext());
                    final ArrayAdapter<String> asha_adapter = new ArrayAdapter<>(PncVisit.this, android.R.layout.simple_spinner_item, Asha_lables);
                    asha_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    asha_adapter.notifyDataSetChanged();
                    asha.setAdapter(asha_adapter);
                    // With no name found for asha_id, the code selects the entry "ASHA Not
                    // Available" when the list has one. getPosition returns -1 for a missing name,
                    // in either branch.
                    if (GetAsha_Name.equalsIgnoreCase("")) {
                        int spinnerPossition1 = asha_adapter.getPosition("ASHA Not Available");
                        asha.setSelection(spinnerPossition1);
                    } else {
                        int spinnerPossition2 = asha_adapter.getPosition(GetAsha_Name);
                        asha.setSelection(spinnerPossition2);
                    }
                }
                if (c != null) {
                    c.close();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Clearing the adapter leaves asha with no selected item, which the save step
                // rejects with the select-ASHA alert.
                asha.setAdapter(null);
            }
        });

        // Turns the chosen ASHA name back into asha_id. Choosing "Select" or a name without a row
        // leaves asha_id unchanged; save still blocks "Select" by checking the spinner text.
        asha.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String sasha = arg0.getItemAtPosition(arg2).toString();

                if (c != null) {
                    c.close();
                }
                c = mydb.getAshaCode(sasha);
                if (c.moveToFirst()) {
                    asha_id = c.getString(c.getColumnIndex("asha_code"));
                }
                if (c != null) {
                    c.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Walks every stored visit of this woman once to build the rows shown in lv_visits, and
        // tracks the latest pnc_date in last_visit.
        Cursor cDetails = mydb.getAllPNCDetails(_id);
        pncVisitTracks = new ArrayList<>();
        while (cDetails.moveToNext()) {
            // Each row is built from the cursor's current position, so this must run before the
            // period loop below moves the cursor again.
            pncVisitTracks.add(new PNCVisitTrack(getValueFromCursor("pnc_period", cDetails), getValueFromCursor("pnc_period", cDetails),
                    getValueFromCursor("pnc_date", cDetails), getPPC(getValueFromCursor("ppc", cDetails)),
                    getDangerSignMother(getValueFromCursor("danger_sign", cDetails)), getFacilityName(getValueFromCursor("refferal_facility", cDetails))));
            // Dates are compared as parsed dates, not as strings, because stored dates and the
            // sentinel may differ in zero padding. A date that fails to parse is skipped and
            // leaves last_visit unchanged.
            try {
                SimpleDateFormat dateFormat = formatter ;
                Date dlast_date = dateFormat.parse(last_visit);
                Date dire_date = dateFormat.parse(getValueFromCursor("pnc_date", cDetails));

                if (dlast_date.before(dire_date)) {
                    last_visit = getValueFromCursor("pnc_date", cDetails);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Map each stored PNC period code to the day label shown in the PNC spinner
        if (cDetails.moveToFirst()){
            // Codes outside 1 to 7 are stored as empty strings; they still count toward the limit
            // of seven entries that save checks.
            do {
                String period_days = cDetails.getString(cDetails.getColumnIndex("pnc_period"));
                if (period_days.equalsIgnoreCase("1")) {
                    period_days = "1";
                } else if (period_days.equalsIgnoreCase("2")) {
                    period_days = "3";
                } else if (period_days.equalsIgnoreCase("3")) {
                    period_days = "7";
                } else if (period_days.equalsIgnoreCase("4")) {
                    period_days = "14";
                } else if (period_days.equalsIgnoreCase("5")) {
                    period_days = "21";
                } else if (period_days.equalsIgnoreCase("6")) {
                    period_days = "28";
                } else if (period_days.equalsIgnoreCase("7")) {
                    period_days = "42";
                } else {
                    period_days = "";
                }

                array_list.add(period_days);

            }while (cDetails.moveToNext());
        }
        if (cDetails != null)
            cDetails.close();

        // The false flag goes to PNCVisitsBaseAdapter unchanged; the list shows the visit tracks
        // built above.
        PNCVisitsBaseAdapter pncVisitsBaseAdapter = new PNCVisitsBaseAdapter(PncVisit.this,pncVisitTracks,false);
        lv_visits.setAdapter(pncVisitsBaseAdapter);
        lv_visits.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the scrolling parent from taking the touch, so the nested list can scroll
                // itself; returning false lets the list handle the event as usual.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        if (c != null) {
            c.close();
        }

        // Loads the woman's registration row. Everything below depends on it: header texts,
        // location codes, pnc_visit, strdob and dtdob. If the query returns no row, these keep
        // their earlier values.
        c = mydb.getPncVisit(asha_id, _id);
        if (c.moveToFirst()) {
            // Kept separately because the dial button needs the bare number, not the labelled text
            // shown in the header.
            mobileNumber = c.getString(c.getColumnIndex("mobile"));

            mobile.setText(getResources().getString(R.string.tvMobile) + " " + c.getString(c.getColumnIndex("mobile")));
            bname.setText(c.getString(c.getColumnIndex("name")) + "  W/o  " + c.getString(c.getColumnIndex("hname")));
            dob.setText(getResources().getString(R.string.tvDdate) + " " + DBAdapter.strtodate(c.getString(c.getColumnIndex("dob"))));
            age.setText(getResources().getString(R.string.tvAge) + " " + c.getString(c.getColumnIndex("age")));
            arep_id = c.getString(c.getColumnIndex("asha_anm"));
            anm_id = c.getString(c.getColumnIndex("anm_id"));
            state_code = c.getString(c.getColumnIndex("state_code"));
            district_code = c.getString(c.getColumnIndex("district_code"));
            healthblock_code = c.getString(c.getColumnIndex("healthblock_code"));
            healthfacility_code = c.getString(c.getColumnIndex("healthfacility_code"));
            healthsubfacility_code = c.getString(c.getColumnIndex("healthsubfacility_code"));
            village_code = c.getString(c.getColumnIndex("village_code"));
            taluka_code = c.getString(c.getColumnIndex("taluka_code"));

            HealthFacility_Type  = c.getString(c.getColumnIndex("HealthFacility_Type"));
            ec_no = c.getString(c.getColumnIndex("ec_no"));
            financial_year = c.getString(c.getColumnIndex("financial_year"));
            pnc_visit = c.getInt(c.getColumnIndex("pnc_checkup"));
            rchID.setText(getResources().getString(R.string.lb_pv_rchid) + " " + c.getString(c.getColumnIndex("mcts_id")));
            rch_id = c.getString(c.getColumnIndex("mcts_id"));
            case_no = c.getString(c.getColumnIndex("case_no"));
            rch_srno.setText(getResources().getString(R.string.tvRCH) + " " + c.getString(c.getColumnIndex("rchSrNo")));
            // The header shows the number of the check-up being entered: for example, two stored
            // check-ups show 3.
            check_up.setText(getResources().getString(R.string.tvCheckUpNo) + " "+ String.valueOf(pnc_visit + 1));
            checkUp_no= c.getString(c.getColumnIndex("pnc_checkup"));
            pnc_visit = c.getInt(c.getColumnIndex("pnc_checkup"));
            // dtdob is the base of every date picker's minimum and of every range check, so the
            // period date dialogs depend on this parse.
            try {
                SimpleDateFormat dateFormat = formatter;
                Date stardate = dateFormat.parse(c.getString(c.getColumnIndex("dob")));
                dtdob = stardate;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            strdob = c.getString(c.getColumnIndex("dob"));
            // dtlast_visit is the lower bound for the death date: the latest stored visit when one
            // exists, otherwise dob.
            if (!last_visit.equalsIgnoreCase("1990-01-01"))
                try {
                    dtlast_visit = formatter.parse(last_visit);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            else dtlast_visit = dtdob;
        }

        if (c != null) {
            c.close();
        }


        // For Common Date Usage
        Calendar cal = Calendar.getInstance();
        yearmc = cal.get(Calendar.YEAR);
        monthmc = cal.get(Calendar.MONTH);
        daymc = cal.get(Calendar.DAY_OF_MONTH);

        // cdate is zero-padded for the payload. dtcdate is parsed from an unpadded string, which
        // the single-M pattern accepts, and gives midnight today, so a pick made today compares as
        // not after it.
        cdate = String.format("%04d-%02d-%02d", yearmc, monthmc+1, daymc);
        try {
            dtcdate = formatter.parse(yearmc + "-" + (monthmc+1) + "-" + daymc);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The first call leaves the fields alone; the second wires the PNC date button to its
        // dialogs. The two calls after it set the death picker's start date to today and wire the
        // death date button.
        setCurrentDateOnView();
        addListenerOnButton();

        setCurrentDateOnView1();
        addListenerOnButton1();


        LinearLayout1.setVisibility(View.VISIBLE);

        // Photo handling: the picture for this record lives in Download under the record id, so
        // every photo path below is built from _id.
        mydb = DBAdapter.getInstance(getApplicationContext());
        bimage = (ImageView) findViewById(R.id.bimage);
        imageLoader = new ImageLoader(this);
        // The thumbnail is loaded from the same path the camera writes to, so a photo taken
        // earlier reappears when the screen opens.
        final String filepath1 = Environment.getExternalStorageDirectory() + "/Download/" + _id + ".jpg";
        imageLoader.DisplayThumbnail(filepath1, bimage);
        // Long press takes a new photo. It asks for permissions first and launches the camera only
        // if the camera permission is already granted, so on the first long press nothing may open
        // until the user has granted it.
        bimage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                allPermission();
                if (ContextCompat.checkSelfPermission(PncVisit.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(Environment.getExternalStorageDirectory() + "/Download/", _id + ".jpg");
                    // An existing photo only triggers a toast; the camera is still launched and
                    // writes to the same file.
                    if (file.exists()) {
                        Toasty.normal(v.getContext(),getResources().getString(R.string.lb_cr_op),
                                Toast.LENGTH_SHORT).show();
                    }

                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(PncVisit.this, "org.pelrevik.eanmapp.demo.provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // The camera writes the full picture to EXTRA_OUTPUT; onActivityResult then
                    // reloads that file rather than reading the returned intent.
                    startActivityForResult(intent, TAKE_PICTURE);
                }
                return true;
            }
        });

        // A short tap shows the stored photo in a dialog. It is gated on the camera permission,
        // and a missing file decodes to a null bitmap, which shows an empty image.
        bimage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (ContextCompat.checkSelfPermission(PncVisit.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                    ImageView imageView = new ImageView(getApplicationContext());
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Download/" + _id + ".jpg");
                    imageView.setImageBitmap(bitmap);
                    loadPhoto(imageView, 100, 100);
                }
            }
        });


        // Validates and saves the visit. The button is disabled at once so a double tap cannot
        // queue two records; every exit re-enables it except a successful save, which finishes the
        // activity.
        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Log.v("SaveMotherPnc", "save click event");

                v.setEnabled(false);

                String whomId = null;
                String womanId1 = null;
                // Column 0 and column 1 of this lookup become whomId and womanId1. womanId1 gates
                // the save through isRecordFailed and is sent in the payload.
                Cursor cursor = mydb.getHashcodeAndAisIdFromPregReg(_id);
                if (cursor != null && cursor.moveToFirst()) {
                    whomId = cursor.getString(0);
                    womanId1=cursor.getString(1);
                }

                if (cursor != null) {
                    cursor.close();
                }
                // The ANM id from preferences replaces the one read from the patient row, so the
                // saved record carries the id stored under "subid".
                final SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                anm_id = prefs.getString("subid", "");
                // State code and facility type are taken from the first row of the village
                // details, overriding the values from the patient row.
                Cursor cursor1 = mydb.getVillageDetails1();
                if (cursor1.moveToFirst()) {
                    state_code = cursor1.getString(cursor1.getColumnIndex("State_Code"));
                    HealthFacility_Type=cursor1.getString(cursor1.getColumnIndex("HealthFacility_Type"));
                }

                if (cursor1 != null) {
                    cursor1.close();
                }
                // Codes derived from the currently selected subcenter and village override the
                // ones loaded with the patient, so the payload follows the location chosen on
                // screen.
                Cursor cf_vill =mydb.getVillageDetails(healthsubfacility_code, village_code);
                if (cf_vill != null && cf_vill.moveToFirst()) {
                    healthfacility_code = cf_vill.getString(cf_vill.getColumnIndex("HealthFacilty_Code"));
                    taluka_code = cf_vill.getString(cf_vill.getColumnIndex("taluka_code"));
                    district_code = cf_vill.getString(cf_vill.getColumnIndex("DISTRICT_CODE"));
                    healthblock_code = cf_vill.getString(cf_vill.getColumnIndex("BLOCK_CODE"));
                }
                if (cf_vill != null) {
                    cf_vill.close();
                }
                // cdate is rebuilt at save time, so the record carries the date of saving even
                // when the screen stayed open across midnight.
                Calendar cal = Calendar.getInstance();
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
                cdate = String.format("%04d-%02d-%02d", year, month+1, day);
                // mstate1 ("0" or "1") is used by the local queries and validation, and mstate
                // ("false" or "true") goes to the payload. With neither button checked both keep
                // their defaults or the last saved values.
                int selectedIdm = death.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedIdm);
                switch (selectedIdm) {
                    case R.id.deathn:
                        mstate1 = "0";
                        mstate = "false";

                        break;
                    case R.id.deathy:
                        mstate1 = "1";
                        mstate = "true";
                        break;
                }


                // Choosing no stores "Y" in dangersign1; choosing yes leaves the letter codes
                // built by the danger-sign dialog.
                int selectedId01 = dangersign.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId01);
                switch (selectedId01) {
                    case R.id.dangersignn:
                        dangersign1 = "Y";
                        break;
                }
                // Place of death codes are 1 for home, 2 for hospital and 3 for transit; "0"
                // remains when no button is checked, which the death branch of the validation
                // rejects.
                int selectedId02 = place_death.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId02);
                switch (selectedId02) {
                    case R.id.home:
                        place_death1 = "1";
                        break;
                    case R.id.hospital:
                        place_death1 = "2";
                        break;
                    case R.id.transit:
                        place_death1 = "3";
                        break;
                }

                // Choosing no for the method sets ppc1 to "E", replacing any code taken from the
                // method spinner.
                int selectedId03 = method.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId03);
                switch (selectedId03) {
                    case R.id.methodn:
                        ppc1 = "E";
                        break;
                }

                // Checks run in this order and only the first failing one is reported; showAlert
                // returns at once, so those branches fall through to the re-enable line at the
                // end. The two danger-sign branches re-enable and return themselves.
                if (asha.getSelectedItem() == null || (asha.getSelectedItem() != null && asha.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
                    showAlert(getResources().getString(R.string.lb_ancv_psa));
                } else if (getString(R.string.select_label).equals(pnc.getSelectedItem())) {
                    // Compares the selected item with the select label, so position 0 of the
                    // period spinner blocks the save.
                    showAlert(getResources().getString(R.string.lb_cpnc_pepncv));
                } else if (pnc_date1 == null) {
                    // pnc_date1 is set only by an accepted date pick and cleared whenever the
                    // period changes, so a date always belongs to the current period.
                    showAlert(getResources().getString(R.string.lb_cpnc_pepncd));
                } else if (dangersign1.contains("Z") && signother.getText().toString().equalsIgnoreCase("")) {
                    // "Z" comes from the last checkbox of the danger-sign dialog, which requires
                    // the other-sign text.
                    showAlert(getResources().getString(R.string.lb_cpnc_peods));
                } else if (methody.isChecked() && ppc1.equalsIgnoreCase("F") && ppcother.getText().toString().equalsIgnoreCase("")) {
                    // The "F" method code requires its typed description while the method answer
                    // is yes.
                    showAlert(getResources().getString(R.string.lb_pv_peoppcm));
                } else if (methody.isChecked() && ppc1.equalsIgnoreCase("Z")) {
                    // The "Z" method code is not accepted while the method answer is yes.
                    showAlert(getResources().getString(R.string.select_lb_pv_peoppcm));
                } else if (dangersigny.isChecked() && (dangersign1 == null || dangersign1.length() == 0) && lay2.getVisibility() == View.VISIBLE && (signother.getText() == null || signother.getText().toString().trim().length() == 0)) {
                    showAlert(getResources().getString(R.string.lb_pv_peds));
                    Utilities.enableButton(save);
                    return;
                } else if (mstate1.equalsIgnoreCase("1") && death_date1 == null) {
                    // A death answer of yes needs a death date, which only an accepted death date
                    // pick sets.
                    showAlert(getResources().getString(R.string.lb_pv_pemdd));
                } else if (mstate1.equalsIgnoreCase("1") && (deathcause1.equalsIgnoreCase("0") || deathcause1.equalsIgnoreCase("F"))) {
                    // Cause id "0" means nothing chosen; "F" is refused as well.
                    showAlert(getResources().getString(R.string.lb_cpnc_pecd));
                } else if (dangersigny.isChecked() && (dangersign1 == null || dangersign1.length() == 0)) {
                    showAlert(getResources().getString(R.string.lb_pv_peds));
                    Utilities.enableButton(save);
                    return;
                }
                else if (mstate1.equalsIgnoreCase("1") && place_death1.equalsIgnoreCase("0")) {
                    // With a death recorded, the place must be one of the three radio codes.
                    showAlert(getResources().getString(R.string.lb_pv_pepd));
                } else if (deathcause1.equalsIgnoreCase("Z") && death_cother.getText().toString().equalsIgnoreCase("")) {
                    // Cause id "Z" requires the typed other cause.
                    showAlert(getResources().getString(R.string.lb_cpnc_peocd));
                } else if (!refer1.equalsIgnoreCase("0") && ll_referral_loc.getVisibility() == View.VISIBLE && refer_loc.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    // The location spinner's first item is "Select", so this catches a referral
                    // whose location was not picked.
                    showAlert(getResources().getString(R.string.lb_pv_peedl));
                } else if (!refer1.equalsIgnoreCase("0") && lay3.getVisibility() == View.VISIBLE && (referother.getText() == null || referother.getText().toString().trim().length() == 0)) {
                    // When the free-text row is shown for a referral, the typed location must not
                    // be blank.
                    showAlert(getResources().getString(R.string.lb_pv_peeodl));
                }
                else if (  (!refer1.equalsIgnoreCase("0")) && (ll_referral_loc.getVisibility() != View.VISIBLE && lay3.getVisibility() != View.VISIBLE)){
                    // A referral with neither location input visible means the facility lookup
                    // came back empty, so the form cannot be completed.
                    showAlert(getResources().getString(R.string.lb_ancv_pecl));
                }else {

                    try {
                        Cursor cursor_v = mydb.getCurrentPncVisit(_id);
                        if (cursor_v != null && cursor_v.moveToFirst()) {
                            visit_no_new = cursor_v.getInt(cursor_v.getColumnIndex("pnc_checkup"));
                        }

                        if (cursor_v != null) {
                            cursor_v.close();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Seven entries means every period already has a stored visit, so no new one
                    // can be added.
                    if(array_list.size()==7) {

                        showAlert(getResources().getString(R.string.lb_prg_peop_type_4));

                    } else {

                        // Period_Item is the period spinner position as text; if it cannot be
                        // parsed, 0 is used and the lookup picks the select label.
                        int integer = 0;
                        try{
                             integer = Integer.parseInt(Period_Item);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        // Example: Period_Item "4" looks up the label "14"; if array_list holds
                        // "14" that period is already stored, so the date is cleared and the save
                        // refused.
                        if(array_list.contains(area_lables.get(integer))){

                            pnc_date.setText(null);
                            pnc_date1 = null;
                            showAlert(getResources().getString(R.string.lb_prg_peop_type_3));
                        } else {

                            // The local write and the upload run only when isRecordFailed returns
                            // false for this woman's id; otherwise a sync-failed alert is shown
                            // and nothing is written.
                            Boolean isFailed=mydb.isRecordFailed(womanId1);
                            if(!isFailed) {

                                // Updates the registration row with the new check-up count, the
                                // PNC date and the death state.
                                mydb.updatePncVisit(asha_id, _id, strdob, mstate1, pnc_visit + 1,pnc_date1);
                                if (mstate1.equals("1")){

                                    // Runs only when death was recorded. The id passed has its
                                    // last character removed; _id from the extras is never empty
                                    // because it comes from String.valueOf.
                                    mydb.updateMotherStatus(removeLastChar(_id));
                                }

                                // Inserts the visit row locally with the same values the payload
                                // uses; the COVID answers may be null.
                                mydb.updateInsertPnc(asha_id, _id, village_code, anm_id, rch_id, strdob, Period_Item, String.valueOf(pnc_visit + 1),
                                        pnc_date1,String.valueOf(Math.round(ifa.getValue())),ppc1,ppcother.getText().toString(),dangersign1, signother.getText().toString(),refer1,
                                        referother.getText().toString(), mstate1,death_date1, deathcause1,death_cother.getText().toString(), place_death1,remark.getText().toString(),
                                        whomId,womanId1,covidSymptomsValue,covidTransimissionValue,covidTestDoneValue,covidTestResultValue);

                                // The upload record always carries an RCH id, with "0" standing in
                                // when none is stored.
                                if (rch_id == null || rch_id.length() <= 0) {
                                    rch_id = "0";
                                }
                                PncVisitPOJO ancVisitPOJO = new PncVisitPOJO();
                                PncVisitDataSet pwPncDataSet = new PncVisitDataSet();
                                // Arguments are positional and must keep the order of
                                // getPwPncList. For a death the period is sent as 0 and the PNC
                                // date as 1990-01-01. The danger-sign field is the count of letter
                                // codes, for example "ABD" gives "3". financial_year.substring(0,
                                // 4) needs at least four characters, as in "2023-24" giving
                                // "2023".
                                pwPncDataSet.setRecords(getPwPncList(
                                        referother.getText().toString(),
                                        taluka_code,
                                        ppc1,
                                        asha_id,
                                        place_death1,
                                        String.valueOf(Math.round(ifa.getValue())),
                                        dangersign1,
                                        deathcause1,
                                        _id,
                                        ppcother.getText().toString(),
                                        financial_year,
                                        remark.getText().toString(),
                                        case_no,
                                        rch_id,
                                        village_code,
                                        "",
                                        HealthFacility_Type,
                                        financial_year.substring(0, 4),
                                        anm_id,
                                        healthblock_code,
                                        cdate,
                                        refer_loc1,
                                        district_code,
                                        "",
                                        womanId1,
                                        "1",mstate,
                                        (mstate1.equals("1"))? 0:pnc_type,
                                        state_code,
                                        "R",
                                        healthsubfacility_code,
                                        healthfacility_code,
                                        refer1,
                                        String.valueOf((dangersign1 == null) ? 0 : dangersign1.length()),
                                        pnc_visit + 1,
                                        (mstate1.equals("1") ? "1" : "0"),
                                        mstate1.equals("1")?death_date1:death_date1,
                                        mstate1.equals("1")?death_cother.getText().toString():death_cother.getText().toString(),
                                        mstate1.equals("1") ? "1990-01-01" : pnc_date1,
                                        anm_id,
                                        signother.getText().toString(),
                                        "",
                                        ""
                                ));

                                ancVisitPOJO.setNewDataSet(pwPncDataSet);

                                // Gson writes the object tree to JSON from its fields, so the
                                // field names of the model classes decide the keys in the uploaded
                                // text.
                                Gson gson = new Gson();
                                String booked = gson.toJson(ancVisitPOJO);

                                // Queues the JSON for the PNC endpoint under type "8" with the ids
                                // and the new check-up number; the finish and return after it keep
                                // the save button disabled because the screen is closing.
                                mydb.sendGPRSNICregNew(booked, null, 0, _id, rch_id, ApiEndPoint.ENDPOINT_PNC_VISIT, "8", state_code, womanId1,whomId,String.valueOf(pnc_visit + 1));
                                finish();
                                return;
                            }else {
                                showAlert(getString(R.string.sync_failed_msg));
                            }
                        }
                    }
                }
                // Every path that did not finish lands here, so the user can correct the form and
                // try again.
                Utilities.enableButton(save);


            }


        });


    }


    /**
     * Packs the form values into a one-element PncVisitRecord array for the data set. The
     * constructor is positional, so argument order here must match it exactly. The period and
     * check-up number are converted to text, a millisecond timestamp is added at call time, and
     * the COVID answers come from the fields rather than from parameters.
     */
    private PncVisitRecord[] getPwPncList(String refferal,
                                          String block_code,
                                          String ppc,
                                          String asha_id,
                                          String place0fWhom,
                                          String ifathen,
                                          String mdangersign,
                                          String death_cause,
                                          String visit_id1,
                                          String spoke_gold_widow,
                                          String financial_year,
                                          String remark,
                                          String case_no,
                                          String rch_id,
                                          String village_code,
                                          String spoke_hb,
                                          String HealthFacility_Type,
                                          String financial_year_year,
                                          String anm_id,
                                          String healthblock_code,
                                          String cdate,
                                          String refer_loc1,
                                          String district_code,
                                          String findMale,
                                          String whom_id,
                                          String deliv_loc,
                                          String mstate1,
                                          long pnc_type1,
                                          String state_code ,
                                          String type ,
                                          String subfacility_code ,
                                          String health_center,
                                          String refer1,
                                          String danger_signpnc,
                                          int pncc_no,
                                          String death_flag,
                                          String death_date_pnc,
                                          String death_cause_other_pnc,
                                          String date_pnc ,
                                          String anm_id_pnc,
                                          String death_cause_other,
                                          String myhbpickupcentres,
                                          String myhbpickupdate) {

        PncVisitRecord[] pw = new PncVisitRecord[1];
        pw[0] = new PncVisitRecord(refferal,
                block_code,
                ppc,
                asha_id,
                place0fWhom,
                ifathen,
                mdangersign,
                death_cause,
                visit_id1,
                spoke_gold_widow,
                financial_year,
                remark,
                case_no,
                rch_id,
                village_code,
                spoke_hb,
                HealthFacility_Type,
                financial_year_year,
                anm_id,
                healthblock_code,
                cdate,
                refer_loc1,
                district_code,
                findMale,
                whom_id,
                deliv_loc,
                mstate1,
                String.valueOf(pnc_type1),
                state_code,
                type,
                subfacility_code,
                health_center,
                refer1,
                danger_signpnc,
                String.valueOf(pncc_no),
                death_flag,
                death_date_pnc,
                death_cause_other_pnc,
                date_pnc,
                anm_id_pnc,
                death_cause_other,
                String.valueOf(System.currentTimeMillis()),
                myhbpickupdate,
                covidSymptomsValue,covidTransimissionValue,covidTestDoneValue,covidTestResultValue);

        return pw;
    }


    /**
     * Handles clicks on the method, danger-sign and death radio buttons. Each branch acts only
     * when the clicked button ended up checked.
     */
    public void onRadioButtonClicked(View view) {

        boolean eanmapp_checked2 = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.methodn:
                if (eanmapp_checked2) {
                    lay_ppc.setVisibility(View.GONE);
                    lay1.setVisibility(View.GONE);
                }
                break;
            // Showing lay_ppc lets the method spinner's listener take over; lay1 appears only if
            // that spinner's code is "F".
            case R.id.methody:
                if (eanmapp_checked2) {
                    lay_ppc.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.dangersignn:

                if (eanmapp_checked2) {
                    lay_mdangersign.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                }
                break;

            // Opens a non-cancelable dialog of seven checkboxes. Boxes are prechecked from the
            // letters already in dangersign1; if it holds "Z", only the last box is checked.
            case R.id.dangersigny:

                if (eanmapp_checked2) {
                    lay_mdangersign.setVisibility(View.VISIBLE);

                    myDialog = new Dialog(this);
                    myDialog.setContentView(R.layout.mdanger_sign);
                    myDialog.setCancelable(false);
                    CheckBox check1=(CheckBox)myDialog.findViewById(R.id.check1);
                    CheckBox check2=(CheckBox)myDialog.findViewById(R.id.check2);
                    CheckBox check3=(CheckBox)myDialog.findViewById(R.id.check3);
                    CheckBox check4=(CheckBox)myDialog.findViewById(R.id.check4);
                    CheckBox check5=(CheckBox)myDialog.findViewById(R.id.check5);
                    CheckBox check6=(CheckBox)myDialog.findViewById(R.id.check6);
                    CheckBox check7=(CheckBox)myDialog.findViewById(R.id.check7);

                    if(dangersign1.contains("A")) { check1.setChecked(true); }
                    if(dangersign1.contains("B")) { check2.setChecked(true); }
                    if(dangersign1.contains("C")) { check3.setChecked(true); }
                    if(dangersign1.contains("D")) { check4.setChecked(true); }
                    if(dangersign1.contains("E")) { check5.setChecked(true); }
                    if(dangersign1.contains("F")) { check6.setChecked(true); }
                    if(dangersign1.contains("Z")) {
                        check1.setChecked(false);
                        check2.setChecked(false);
                        check3.setChecked(false);
                        check4.setChecked(false);
                        check5.setChecked(false);
                        check6.setChecked(false);
                        check7.setChecked(true);
                    }

                    Button ok = myDialog.findViewById(R.id.ok);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // sb collects the letter codes and sb2 the translated names shown on
                            // screen. Example: boxes 1 and 3 give "AC" and the two label texts
                            // joined.
                            StringBuffer sb=new StringBuffer("");
                            StringBuffer sb2=new StringBuffer("");
                            if(check1.isChecked()){
                                sb.append("A");
                                sb2.append(getResources().getString(R.string.lb_pv_checka));
                            }
                            if(check2.isChecked()){
                                sb.append("B");
                                sb2.append(getResources().getString(R.string.lb_pv_checkb));
                            }
                            if(check3.isChecked()){
                                sb.append("C");
                                sb2.append(getResources().getString(R.string.lb_pv_checkc));
                            }
                            if(check4.isChecked()){
                                sb.append("D");
                                sb2.append(getResources().getString(R.string.lb_pv_checkd));
                            }
                            if(check5.isChecked()){
                                sb.append("E");
                                sb2.append(getResources().getString(R.string.lb_pv_checke));
                            }
                            if(check6.isChecked()){
                                sb.append("F");
                                sb2.append(getResources().getString(R.string.lb_pv_checkf));
                            }
                            // The last box overrides all others: both buffers are emptied, so the
                            // result is just "Z" with its label, and lay2 opens for typing the
                            // other sign.
                            if(check7.isChecked()){
                                sb.delete(0, sb.length());
                                sb2.delete(0, sb2.length());
                                sb.append("Z");
                                sb2.append(getResources().getString(R.string.lb_pv_checkg));
                                lay2.setVisibility(View.VISIBLE);

                            }

                            // Any result without the last box hides lay2, so a typed other sign is
                            // no longer shown.
                            if(!check7.isChecked()){
                                lay2.setVisibility(View.GONE);
                            }

                            // dangersign1 is replaced by what the dialog produced, so closing it
                            // with no box checked stores an empty code.
                            dangersign1=sb.toString();
                            mdangersign.setText(sb2.toString());
                            // With nothing checked the yes/no answer is cleared and the summary
                            // hidden, so the question shows as unanswered again.
                            if(sb.toString().equals("")){
                                dangersign.clearCheck();
                                lay_mdangersign.setVisibility(View.GONE);
                            }
                            // sb2 is non-empty whenever any box was checked, and then a notice is
                            // shown.
                            if(!sb2.toString().equals(""))
                            {
                                showAlert(getString(R.string.mother_danger_sign_select_option));
                            }

                            myDialog.dismiss();
                        }
                    });

                    myDialog.show();

                }
                break;

            // Answering no clears every death input and resets the codes to the defaults the
            // validation treats as unanswered, so values entered under yes are not saved.
            case R.id.deathn:
                if (eanmapp_checked2) {
                    death_date.setText("");
                    death_cother.setText(null);
                    deathcause.setSelection(0);
                    place_death.clearCheck();
                    place_death1 = "0";

                    death_date1 = null;
                    deathcause1 = "0";

                    lay4.setVisibility(View.GONE);
                    lay5.setVisibility(View.GONE);
                    lay6.setVisibility(View.GONE);
                    lay7.setVisibility(View.GONE);
                }
                break;
            // Yes only shows the death sections; their values are collected by the pickers and
            // spinner listeners.
            case R.id.deathy:
                if (eanmapp_checked2) {
                    lay4.setVisibility(View.VISIBLE);
                    lay5.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.VISIBLE);
                    lay7.setVisibility(View.VISIBLE);

                }
                break;

        }
    }


    /**
     * Shows a text view inside a scrolling alert with the font from assets. The view is added to a
     * new layout here, so it must not already have a parent, or addView throws.
     */
    @SuppressWarnings("deprecation")
    public void Dialog(TextView selectedText) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final TextView tView = selectedText;
        Typeface tf = Typeface.createFromAsset(
                getAssets(), "fonts/K010.ttf");
        tView.setTypeface(tf);

        LinearLayout lila1 = new LinearLayout(this);
        lila1.addView(tView);
        tView.setMovementMethod(new ScrollingMovementMethod());
        dialog.setView(lila1);

        dialog.setTitle(msg);

        dialog.setPositiveButton(getResources().getString(R.string.lb_anmloc_oak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.show();
    }

    /**
     * Shows a one-button alert and returns at once; callers go on running, which is why the save
     * handler can fall through to re-enable its button after calling it.
     */
    public void showAlert(String data) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(getString(R.string.app_name));

        alertDialog.setMessage(data);

        alertDialog.setPositiveButton(getResources().getString(R.string.lb_anmloc_oak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }

    /**
     * Creates a calendar and stores nothing from it, so the PNC pickers start from whatever date
     * fields they hold.
     */
    public void setCurrentDateOnView() {
        final Calendar c = Calendar.getInstance();

    }

    /**
     * Picks the date dialog that matches the selected period. Example: pnc_type 3 opens
     * DATE_DIALOG_ID3; pnc_type 1 opens ID 0 because ID 1 belongs to the death date.
     */
    public void addListenerOnButton() {

        date_pnc = findViewById(R.id.date_pnc);
        date_pnc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (getString(R.string.select_label).equals(pnc.getSelectedItem())) {
                    showAlert(getResources().getString(R.string.lb_pv_pepncn));
                } else {
                    if (pnc_type == 1) {
                        showDialog(DATE_DIALOG_ID);
                    }
                    if (pnc_type == 2) {
                        showDialog(DATE_DIALOG_ID2);
                    }
                    if (pnc_type == 3) {
                        showDialog(DATE_DIALOG_ID3);
                    }
                    if (pnc_type == 4) {
                        showDialog(DATE_DIALOG_ID4);
                    }
                    if (pnc_type == 5) {
                        showDialog(DATE_DIALOG_ID5);
                    }
                    if (pnc_type == 6) {
                        showDialog(DATE_DIALOG_ID6);
                    }
                    if (pnc_type == 7) {
                        showDialog(DATE_DIALOG_ID7);
                    }
                }
            }
        });
    }

    /**
     * The activity caches each dialog it creates with showDialog by id, so this runs once per id;
     * the start date and minimum set here stay as they were on the first opening.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // Period 1 allows dates from one day after the dob field; dates before the minimum
            // cannot be picked at all.
            case DATE_DIALOG_ID:
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.DialogTheme,
                        datePickerListener, year, month,day);
                DatePicker datePicker=datePickerDialog.getDatePicker();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dtdob);
                calendar.add(Calendar.DATE, 1);
                datePicker.setMinDate(calendar.getTimeInMillis());
                return datePickerDialog;

            // The death date may be picked from the dob date on; the listener checks the remaining
            // limits.
            case DATE_DIALOG_ID1:
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(this,R.style.DialogTheme,
                        datePickerListener1, year1, month1,day1);
                DatePicker datePicker1 = datePickerDialog1.getDatePicker();
                Calendar toDateCalendar05 = Calendar.getInstance();
                toDateCalendar05.setTime(dtdob);
                long mindate7 = toDateCalendar05.getTime().getTime();
                datePicker1.setMinDate(mindate7);
                return datePickerDialog1;

            // The later periods start their windows at dob plus 3, 4, 11, 18, 25 and 39 days; each
            // listener caps the window from above.
            case DATE_DIALOG_ID2:
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(this,R.style.DialogTheme,
                        datePickerListener2, year2, month2,day2);
                DatePicker datePicker2 = datePickerDialog2.getDatePicker();
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(dtdob);
                calendar2.add(Calendar.DATE, 3);
                datePicker2.setMinDate(calendar2.getTimeInMillis());
                return datePickerDialog2;

            case DATE_DIALOG_ID3:
                DatePickerDialog datePickerDialog3 = new DatePickerDialog(this,R.style.DialogTheme,
                        datePickerListener3, year3, month3,day3);
                DatePicker datePicker3 = datePickerDialog3.getDatePicker();
                Calendar calendar3 = Calendar.getInstance();
                calendar3.setTime(dtdob);
                calendar3.add(Calendar.DATE, 4);
                datePicker3.setMinDate(calendar3.getTimeInMillis());
                return datePickerDialog3;

            case DATE_DIALOG_ID4:
                DatePickerDialog datePickerDialog4 = new DatePickerDialog(this,R.style.DialogTheme,
                        datePickerListener4, year4, month4,day4);
                DatePicker datePicker4 = datePickerDialog4.getDatePicker();
                Calendar calendar4 = Calendar.getInstance();
                calendar4.setTime(dtdob);
                calendar4.add(Calendar.DATE, 11);
                datePicker4.setMinDate(calendar4.getTimeInMillis());
                return datePickerDialog4;

            case DATE_DIALOG_ID5:
                DatePickerDialog datePickerDialog5 = new DatePickerDialog(this,R.style.DialogTheme,
                        datePickerListener5, year5, month5,day5);
                DatePicker datePicker5 = datePickerDialog5.getDatePicker();
                Calendar calendar5 = Calendar.getInstance();
                calendar5.setTime(dtdob);
                calendar5.add(Calendar.DATE, 18);
                datePicker5.setMinDate(calendar5.getTimeInMillis());
                return datePickerDialog5;

            case DATE_DIALOG_ID6:
                DatePickerDialog datePickerDialog6 = new DatePickerDialog(this,R.style.DialogTheme,
                        datePickerListener6, year6, month6,day6);
                DatePicker datePicker6 = datePickerDialog6.getDatePicker();
                Calendar calendar6 = Calendar.getInstance();
                calendar6.setTime(dtdob);
                calendar6.add(Calendar.DATE, 25);
                datePicker6.setMinDate(calendar6.getTimeInMillis());
                return datePickerDialog6;

            case DATE_DIALOG_ID7:
                DatePickerDialog datePickerDialog7 = new DatePickerDialog(this,R.style.DialogTheme,
                        datePickerListener7, year7, month7,day7);
                DatePicker datePicker7 = datePickerDialog7.getDatePicker();
                Calendar calendar7 = Calendar.getInstance();
                calendar7.setTime(dtdob);
                calendar7.add(Calendar.DATE, 39);
                datePicker7.setMinDate(calendar7.getTimeInMillis());
                return datePickerDialog7;
        }
        // Any id not listed here gets no dialog.
        return null;
    }

    /**
     * Checks a date chosen for period 1. Each listener below repeats the same checks for every
     * pnc_type, so the outcome depends on the current period as well as on which dialog fired.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal1 = Calendar.getInstance();
            cal1.set(selectedYear, selectedMonth, selectedDay);

            year = selectedYear;
            month = (selectedMonth);
            day = selectedDay;
            try {
                // Parsing the unpadded string gives midnight of the chosen day, matching dtdob and
                // dtcdate, so differences are in whole days.
                dtpnc = formatter.parse(year + "-" + (month + 1) + "-" + day);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // diff_d is the absolute number of whole days between the dob field and the chosen
            // date. Example: two days later gives 172800000 ms, which divides to 2, over the limit
            // of 1 for period 1.
            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diff_d = diff / (24 * 60 * 60 * 1000);
            // Dates after today are always refused. Each period then has its upper bound in days:
            // 1, 3, 10, 17, 24, 31 and 45 for periods 1 to 7.
            if (dtpnc.after(dtcdate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diff_d > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diff_d > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diff_d > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diff_d > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diff_d > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }else if (pnc_type == 7 && diff_d > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else {
                // Shows the day, the entry of DBAdapter.hmstr at the zero-based month and the
                // year, and stores the padded yyyy-MM-dd form used by the database and the
                // payload.
                pnc_date.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
                pnc_date1 = String.format("%04d-%02d-%02d", year, month + 1, day);
                Fin_Y = String.valueOf(year1);
                // The COVID questions appear only for visit dates in 2020 or later; they are
                // hidden otherwise.
                if(year>=2020)
                {
                    lay_covid.setVisibility(View.VISIBLE);
                }
                else
                {
                    lay_covid.setVisibility(View.GONE);
                }
                // Financial years run from April to March. Example: month 3 of 2024 gives
                // "2023-24" and month 4 gives "2024-25". The suffix is year % 100 without padding,
                // so a year ending in 01 to 09 gives one digit.
                if ((month+1) <= 3) {
                    financial_year = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
                } else {
                    financial_year = String.valueOf(year) + "-" + String.valueOf ((year+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }

        }

    };
    /**
     * Listener for the period 2 dialog: same checks and results as the first listener, kept in its
     * own date fields.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal2 = Calendar.getInstance();
            cal2.set(selectedYear, selectedMonth, selectedDay);

            year2 = selectedYear;
            month2 = (selectedMonth);
            day2 = selectedDay;
            try {
                dtpnc = formatter.parse(year2 + "-" + (month2 + 1) + "-" + day2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diff_d = diff / (24 * 60 * 60 * 1000);

            if (dtpnc.after(dtcdate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diff_d > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diff_d > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diff_d > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diff_d > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diff_d > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }else if (pnc_type == 7 && diff_d > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else {
                pnc_date.setText(String.format("%d-%s-%d", day2, DBAdapter.hmstr[month2], year2));
                pnc_date1 = String.format("%04d-%02d-%02d", year2, month2 + 1, day2);
                Fin_Y = String.valueOf(year2);
                if(year2>=2020)
                {
                    lay_covid.setVisibility(View.VISIBLE);
                }
                else
                {
                    lay_covid.setVisibility(View.GONE);
                }
                if ((month2+1) <= 3) {
                    financial_year = String.valueOf(year2 - 1) + "-" + String.valueOf(year2 % 100);
                } else {
                    financial_year = String.valueOf(year2) + "-" + String.valueOf ((year2+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }

        }

    };
    /**
     * Listener for period 3. Besides the shared checks, it refuses dates after dob + 10 days; with
     * the dialog minimum of dob + 4 the window is days 4 to 10.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal3 = Calendar.getInstance();
            cal3.set(selectedYear, selectedMonth, selectedDay);

            year3 = selectedYear;
            month3 = (selectedMonth);
            day3 = selectedDay;
            try {
                dtpnc = formatter.parse(year3 + "-" + (month3 + 1) + "-" + day3);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diff_d = diff / (24 * 60 * 60 * 1000);

            // Adding through Calendar handles month and year rollover, for example dob near the
            // end of a month moves into the next month.
            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DAY_OF_MONTH, 10);

            // The bound is rebuilt through the formatter so it sits at midnight like dtpnc. If
            // that parse fails, the current time stays as the bound.
            Date filterDate = new Date();
            try {
                filterDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Comparing with after keeps the bound day itself: dob + 10 passes and dob + 11 is
            // refused.
            if (dtpnc.after(dtcdate) || dtpnc.after(filterDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diff_d > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diff_d > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diff_d > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diff_d > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diff_d > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }else if (pnc_type == 7 && diff_d > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else {
                pnc_date.setText(String.format("%d-%s-%d", day3, DBAdapter.hmstr[month3], year3));
                pnc_date1 = String.format("%04d-%02d-%02d", year3, month3 + 1, day3);

                Fin_Y = String.valueOf(year3);
                if(year3>=2020)
                {
                    lay_covid.setVisibility(View.VISIBLE);
                }
                else
                {
                    lay_covid.setVisibility(View.GONE);
                }
                if ((month3+1) <= 3) {
                    financial_year = String.valueOf(year3 - 1) + "-" + String.valueOf(year3 % 100);
                } else {
                    financial_year = String.valueOf(year3) + "-" + String.valueOf ((year3+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }


        }

    };
    /**
     * Listener for period 4: dates after dob + 17 days are refused, so with the dialog minimum the
     * window is days 11 to 17.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener4 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal4 = Calendar.getInstance();
            cal4.set(selectedYear, selectedMonth, selectedDay);

            year4 = selectedYear;
            month4 = (selectedMonth);
            day4 = selectedDay;
            try {
                dtpnc = formatter.parse(year4 + "-" + (month4 + 1) + "-" + day4);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diff_d = diff / (24 * 60 * 60 * 1000);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DAY_OF_MONTH, 17);

            Date filterDate = new Date();
            try {
                filterDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtpnc.after(dtcdate) || dtpnc.after(filterDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diff_d > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diff_d > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diff_d > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diff_d > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diff_d > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }else if (pnc_type == 7 && diff_d > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else {
                pnc_date.setText(String.format("%d-%s-%d", day4, DBAdapter.hmstr[month4], year4));
                pnc_date1 = String.format("%04d-%02d-%02d", year4, month4 + 1, day4);

                Fin_Y = String.valueOf(year4);
                if(year4>=2020)
                {
                    lay_covid.setVisibility(View.VISIBLE);
                }
                else
                {
                    lay_covid.setVisibility(View.GONE);
                }
                if ((month4+1) <= 3) {
                    financial_year = String.valueOf(year4 - 1) + "-" + String.valueOf(year4 % 100);
                } else {
                    financial_year = String.valueOf(year4) + "-" + String.valueOf ((year4+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }


        }

    };
    /**
     * Listener for period 5: dates after dob + 24 days are refused, giving a window of days 18 to
     * 24.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener5 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal5 = Calendar.getInstance();
            cal5.set(selectedYear, selectedMonth, selectedDay);

            year5 = selectedYear;
            month5 = (selectedMonth);
            day5 = selectedDay;
            try {
                dtpnc = formatter.parse(year5 + "-" + (month5 + 1) + "-" + day5);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diff_d = diff / (24 * 60 * 60 * 1000);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DAY_OF_MONTH, 24);

            Date filterDate = new Date();
            try {
                filterDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtpnc.after(dtcdate) || dtpnc.after(filterDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diff_d > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diff_d > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diff_d > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diff_d > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diff_d > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }else if (pnc_type == 7 && diff_d > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else {
                pnc_date.setText(String.format("%d-%s-%d", day5, DBAdapter.hmstr[month5], year5));
                pnc_date1 = String.format("%04d-%02d-%02d", year5, month5 + 1, day5);

                Fin_Y = String.valueOf(year5);
                if(year5>=2020)
                {
                    lay_covid.setVisibility(View.VISIBLE);
                }
                else
                {
                    lay_covid.setVisibility(View.GONE);
                }
                if ((month5+1) <= 3) {
                    financial_year = String.valueOf(year5 - 1) + "-" + String.valueOf(year5 % 100);
                } else {
                    financial_year = String.valueOf(year5) + "-" + String.valueOf ((year5+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }


        }

    };
    /**
     * Listener for period 6: dates after dob + 31 days are refused, giving a window of days 25 to
     * 31. Unlike the others it also refuses a visit date before a death date already picked.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener6 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal6 = Calendar.getInstance();
            cal6.set(selectedYear, selectedMonth, selectedDay);

            year6 = selectedYear;
            month6 = (selectedMonth);
            day6 = selectedDay;
            try {
                dtpnc = formatter.parse(year6 + "-" + (month6 + 1) + "-" + day6);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diff_d = diff / (24 * 60 * 60 * 1000);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DAY_OF_MONTH, 31);

            Date filterDate = new Date();
            try {
                filterDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtpnc.after(dtcdate) || dtpnc.after(filterDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtdeath != null && dtpnc.before(dtdeath)) {
                // dtdeath is set by every death date pick, accepted or not, and this check uses it
                // once set.
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diff_d > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diff_d > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diff_d > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diff_d > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diff_d > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }else if (pnc_type == 7 && diff_d > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else {
                pnc_date.setText(String.format("%d-%s-%d", day6, DBAdapter.hmstr[month6], year6));
                pnc_date1 = String.format("%04d-%02d-%02d", year6, month6 + 1, day6);

                Fin_Y = String.valueOf(year6);
                if(year6>=2020)
                {
                    lay_covid.setVisibility(View.VISIBLE);
                }
                else
                {
                    lay_covid.setVisibility(View.GONE);
                }
                if ((month6+1) <= 3) {
                    financial_year = String.valueOf(year6 - 1) + "-" + String.valueOf(year6 % 100);
                } else {
                    financial_year = String.valueOf(year6) + "-" + String.valueOf ((year6+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }


        }

    };
    /**
     * Listener for period 7: dates after dob + 45 days are refused, giving a window of days 39 to
     * 45.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener7 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal7 = Calendar.getInstance();
            cal7.set(selectedYear, selectedMonth, selectedDay);

            year7 = selectedYear;
            month7 = (selectedMonth);
            day7 = selectedDay;
            try {
                dtpnc = formatter.parse(year7 + "-" + (month7 + 1) + "-" + day7);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
            long diff_d = diff / (24 * 60 * 60 * 1000);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DAY_OF_MONTH, 45);

            Date filterDate = new Date();
            try {
                filterDate = formatter.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtpnc.after(dtcdate) || dtpnc.after(filterDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 1 && diff_d > 1) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 2 && diff_d > 3) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 3 && diff_d > 10) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 4 && diff_d > 17) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 5 && diff_d > 24) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_type == 6 && diff_d > 31) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }else if (pnc_type == 7 && diff_d > 45) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else {
                pnc_date.setText(String.format("%d-%s-%d", day7, DBAdapter.hmstr[month7], year7));
                pnc_date1 = String.format("%04d-%02d-%02d", year7, month7 + 1, day7);

                Fin_Y = String.valueOf(year7);
                if(year7>=2020)
                {
                    lay_covid.setVisibility(View.VISIBLE);
                }
                else
                {
                    lay_covid.setVisibility(View.GONE);
                }
                if ((month7+1) <= 3) {
                    financial_year = String.valueOf(year7 - 1) + "-" + String.valueOf(year7 % 100);
                } else {
                    financial_year = String.valueOf(year7) + "-" + String.valueOf ((year7+1) % 100);
                }
                et_financial_year.setText(financial_year);
            }


        }

    };

    /**
     * Stores today in the death date fields, which the death dialog uses as its start date when it
     * is first created.
     */
    public void setCurrentDateOnView1() {
        Calendar cal1= Calendar.getInstance();
        year1 = cal1.get(Calendar.YEAR);
        month1 = cal1.get(Calendar.MONTH);
        day1 = cal1.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * The death date dialog opens without checking the death answer; its listener enforces the
     * date limits.
     */
    public void addListenerOnButton1() {

        date_death = findViewById(R.id.date_death);
        date_death.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                showDialog(DATE_DIALOG_ID1);

            }
        });

    }

    /**
     * Accepts a death date only between the latest earlier visit (or dob) and today, and not after
     * the PNC date when one has been accepted. dtpnc is the last date parsed by any PNC picker. An
     * accepted pick sets both the shown text and death_date1, which save requires when death is
     * recorded.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal1 = Calendar.getInstance();
            cal1.set(selectedYear, selectedMonth,selectedDay);

            year1 = selectedYear;
            month1 = (selectedMonth);
            day1 = selectedDay;
            try {
                dtdeath = formatter.parse(year1 + "-" + (month1 + 1) + "-" + day1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtdeath.after(dtcdate) || dtdeath.before(dtlast_visit)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (pnc_date1 != null && dtdeath.after(dtpnc)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                death_date.setText(String.format("%d-%s-%d", day1, DBAdapter.hmstr[month1], year1));
                death_date1 = String.format("%04d-%02d-%02d", year1, month1 + 1, day1);
            }
        }

    };



    /**
     * Shows the given image's drawable full size in a dialog; the width and height parameters are
     * not used.
     */
    private void loadPhoto(ImageView imageView, int screenwidth, int screenheight) {
        AlertDialog.Builder imageDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_fullimage_dialog,
                (ViewGroup) findViewById(R.id.layout_root));
        ImageView image = layout.findViewById(R.id.fullimage);
        // Only the drawable is shared, so the temporary image view passed in is never added to a
        // window.
        image.setImageDrawable(imageView.getDrawable());
        imageDialog.setView(layout);
        imageDialog.setPositiveButton(getResources().getString(R.string.lb_malnutrition_ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        imageDialog.create();
        imageDialog.show();

    }

    /**
     * Returns the method labels in the current language from column "method_" + language; the
     * shared cursor is closed before and after.
     */
    public List<String> getAllPPC() {
        List<String> labels = new ArrayList<>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectPPc();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("method_" + language)));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return labels;
    }

    /**
     * Same pattern as getAllPPC, reading the cause labels from column "cause_" + language.
     */
    public List<String> getDeathcausePnc() {
        List<String> labels = new ArrayList<>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDeathCausePnc();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("cause_" + language)));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return labels;
    }

    /**
     * Back asks for confirmation first; only yes finishes the screen, and nothing entered is
     * saved.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }


    /**
     * Reacts only to the camera request, and only on RESULT_OK. The picture is read from the file
     * passed as EXTRA_OUTPUT, and the view is updated only if that file exists.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE) {
            if (resultCode == RESULT_OK) {
                final String filepath1 = Environment.getExternalStorageDirectory() + "/Download/" + _id + ".jpg";
                File photo = new File(filepath1);
                if (photo.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(filepath1);
                    bimage.setImageBitmap(bitmap);
                }
            }


        }
    }

    /**
     * Referral facility labels from the facility column, in query order, with no "Select" entry
     * added.
     */
    public List<String> getAllreferList() {
        List<String> labels = new ArrayList<>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectReferralPNC();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("facility")));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }

        return labels;
    }


    /**
     * Village names for one subcenter code. A null code or "all" yields the single entry "All"
     * without a query, and an unknown code gives an empty list.
     */
    public List<String> getAllVillageList(String id) {
        List<String> labels = new ArrayList<>();
        if (id != null && !id.equalsIgnoreCase("all")) {
            if (c != null) {
                c.close();
            }
            c = mydb.getSelectVillageNewVillageDets(id);

            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }

            if (c != null) {
                c.close();
            }
        }else{
            labels.add("All");
        }

        return labels;
    }

    /**
     * Every ASHA name returned by getSelectAsha, without the village filter or the "Select" entry
     * used by the village listener.
     */
    public List<String> getAllAshaList() {
        List<String> labels = new ArrayList<>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }

        return labels;
    }

    /**
     * Reapplies the stored locale whenever the screen returns, so a language change made elsewhere
     * applies to strings loaded afterwards.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocale("");
    }

    /**
     * The parameter is overwritten: the locale always comes from the application's getLocale.
     * Updating this activity's resources changes the language of every getString call made after
     * it.
     */
    @Override
    public void setLocale(String lang) {
        GlobalVariable gb = (GlobalVariable) getApplication();
        lang = gb.getLocale();
        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Header back button: asks the same exit question as the system back key.
     */
    @Override
    public void Pback(View v) {
        new AlertDialog.Builder(PncVisit.this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    /**
     * Header home button: after confirmation it starts Home with the finish_all flag set.
     */
    @Override
    public void Phome(View v) {
        new AlertDialog.Builder(PncVisit.this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent gpnc = new Intent(getApplicationContext(), Home.class);
                        gpnc.putExtra("finish_all", true);
                        // CLEAR_TOP with SINGLE_TOP brings an existing Home instance forward and
                        // removes the activities above it, this screen included, instead of
                        // stacking a new Home.
                        gpnc.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(gpnc);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }



    /**
     * Drops the last character, for example "1234" gives "123"; an empty string throws
     * StringIndexOutOfBoundsException.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    /**
     * Creates a new AndroidPermissions helper on every call and keeps it in the field that
     * onRequestPermissionsResult reads.
     */
    private void allPermission() {
        androidContactPermissions = new AndroidPermissions(this);
        androidContactPermissions.requestCameraAndGalleryPermission();
    }

    /**
     * Checks the results through the helper stored by allPermission and shows a toast if any
     * requested permission was refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
