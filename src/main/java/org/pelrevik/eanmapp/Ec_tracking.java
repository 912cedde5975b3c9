/*
 * Records one follow-up visit for a registered couple and stores it locally and for upload.
 * onCreate reads the couple's details from the launching Intent's extras and fills the header
 * labels. It wires the subcenter, village, ASHA and method spinners, whose listeners look up codes
 * through DBAdapter and store them in fields. It then loads earlier visits into a list. The fields
 * set by the date picker, the spinners, the radio handlers and the ButterKnife covid handlers are
 * read later by the save and cont click handlers. Those handlers update the couple row, insert a
 * tracking row, serialize an ECTrackingRecord with Gson and hand it to sendGPRSNICregNew; cont
 * then opens Preg_reg. Earlier visits change both survey_date and the dob label, and the two
 * date-picking paths use that label to choose the minimum visit date.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import org.pelrevik.model.ECTracking.ECTrackingRecord;
import org.pelrevik.model.ECTracking.EcTrackingPOJO;
import org.pelrevik.model.ECTracking.NewDataSet;

public class Ec_tracking extends SuperActivity{
    /**
     * Request id passed by addListenerOnButton; it is the only case showDatePickerDialog's switch
     * handles.
     */
    static final int DATE_DIALOG_ID = 0;
    Spinner subcenter, asha, village, fplanning ;
    EditText meeting_date;

    /**
     * survey_date starts as the registration date from the extras. onCreate replaces it with the
     * last visit's date when earlier visits exist. hashcode and ais_id are reloaded from the
     * database by _id, so the database values win over the extras.
     */
    String subcenter1,village_code, survey_date, age1, ec_no1, name1, hname1, mobile1, rchSrNo, resources2, when, whose_mobile, HealthFacility_Type,hadhar,adhar, anm_id  , _id, ais_id = null, mcts_id1, hashcode = null, strStart, strMeeting, financial_year;
    String label1="", label111="";
    int label111ID;
    /**
     * method1 and fplanning1 keep the default "Z" until a method is chosen or looked up. case_no's
     * default is replaced whenever extras exist, because Bundle.getString returns null for a
     * missing key.
     */
    String pregnant2, family_planning1, method1 = "Z", case_no="1", rch_id, fplanning1="Z",pregnant1, test_result1=""  ;
    String pregnancy_test1="" ;
    /**
     * Count of visits already recorded. The new visit is labelled, stored and sent as visit_no +
     * 1, so 2 earlier visits produce visit number 3.
     */
    int visit_no;
    private int total_birth;
    /**
     * Current position of the visit-date picker. month is zero-based like Calendar.MONTH.
     * setCurrentDateOnView sets these to today and datePickerListener sets them to each picked
     * date, so reopening the picker starts on the last pick.
     */
    private int year, month, day;
    EditText et_financial_year,methodother;
    Integer religion,caste,bpl;
    String healthsubfacility_code;
    String GetAsha_Name="";
    String asha_id,language="", address,hage;
    /**
     * Cursor shared by the spinner listeners, getAllMethodList, getAllVillageList and the click
     * handlers. Each user closes the previous value before reassigning it, and closes it again
     * after reading.
     */
    Cursor c;
    Cursor trackingsCursor;
    String taluka_code,district_code,healthblock_code,healthfacility_code,state_code;
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    private DBAdapter mydb;
    MyTextView bname, check_up,rchID,age, dob,mobile,rch_SrNo,tvheading,healthIDNumberTV;
    Button save, cont;
    Dialog myDialog;
    LinearLayout lay_pregnancy_test, lay_test_result,lay1, lay2,lay3, lay_covid, llRow2;
    RadioGroup pregnant, pregnancy_test, test_result, method;
    RadioButton pregnanty,pregnantn,pregnantna,pregnancy_testy,pregnancy_testn,test_resulty,test_resultn, radiobutton, methodn_con, methody_con;
    DataSetter ds = new DataSetter();
    List<String> Asha_lables = new ArrayList<String>();
    ImageView tvback,tvhome, bimage, message,phone;
    ImageButton date_meeting;
    ListView lv_visits;
    ToggleButton internet_status;
    /**
     * Earlier visits read in onCreate. A non-empty list makes the last element the reference visit
     * for the date rules and turns on the same-date check at save time.
     */
    ArrayList<Visit> trackingList;
    public ImageLoader imageLoader;
    private Context context;

    private static final String TAG = "Ec_tracking";

    /**
     * Never assigned, so it keeps Java's default of 0. It serves as the request code both when the
     * camera is launched and when onActivityResult matches the result.
     */
    private static int TAKE_PICTURE;
    /**
     * Connectivity state sampled once in onCreate; it only chooses the background drawable of the
     * internet_status toggle.
     */
    static boolean radio_on;

    @BindView(R.id.covidsymptoms)
    RadioGroup covidsymptoms;

    @BindView(R.id.covid_transmission)
    RadioGroup covid_transmission;

    @BindView(R.id.covidTestDone)
    RadioGroup covidTestDone;

    @BindView(R.id.covidTestResult)
    RadioGroup covidTestResult;

    @BindView(R.id.lay_covidTestResult)
    LinearLayout lay_covidTestResult;

    /**
     * The four covid answers stay null until the matching radio button is checked. The handlers
     * store 1 for yes/positive and 0 for no/negative, and getCoupleEntryList copies them as
     * Integer, so an unanswered question is sent as null.
     */
    private Integer covidSymptomsValue=null;

    private Integer covidTransimissionValue=null;

    private Integer covidTestDoneValue=null;
    private Integer covidTestResultValue=null;

    LinearLayout linearLayout_service_date_checkup;
    ImageButton date_service;
    EditText edt_service_date;
    /**
     * Holds the chosen service date. The service date picker opens on its value, and
     * updateServiceDate formats it into edt_service_date.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Registration date as returned by DBAdapter.strtodate. It is used for the header label and as
     * a Preg_reg extra. The service date picker parses it with the pattern dd-MMM-yyyy to set its
     * lower bound.
     */
    String reg_date;

    AndroidPermissions androidContactPermissions;

    /**
     * Checks the picked visit date against a window before accepting it. The upper end is now. The
     * lower end is 29 days after survey_date when the dob label carries the last-visit text;
     * otherwise it is survey_date itself, the registration date. Both ends are inclusive. An
     * accepted date fills strMeeting, the visible meeting_date text and the financial year. A
     * rejected date only shows a toast and leaves the earlier values in place.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar.getInstance().set(selectedYear, selectedMonth, selectedDay);
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            Calendar today = Calendar.getInstance();
            Date minDate = null;
            Date selectedDate = null;
            try {
                selectedDate = new SimpleDateFormat("yyyy-M-dd").parse(year + "-" + (month + 1) + "-" + day);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date lastVisitDate = null;
            Date regDate = null;
            try {
                // The dob label records what survey_date holds. onCreate writes the last-visit
                // text only after it has replaced survey_date with the last visit's date.
                if (survey_date != null && dob.getText().toString().contains(getResources().getString(R.string.lb_ecsup_lvisit))) {
                    lastVisitDate = new SimpleDateFormat("yyyy-M-dd").parse(survey_date);
                } else if (survey_date != null) {
                    regDate = new SimpleDateFormat("yyyy-M-dd").parse(survey_date);
                }
            } catch (Exception e) {
                e.printStackTrace();
                lastVisitDate = null;
                regDate = null;
            }

            // a follow-up visit must be at least 29 days after the last one
            Calendar cal = Calendar.getInstance();
            if (lastVisitDate != null) {
                cal.setTime(lastVisitDate);
                cal.add(Calendar.DATE, 29);
                minDate = new Date(cal.getTimeInMillis());
            } else if (regDate != null) {
                // Adding 0 days keeps the registration day itself as the earliest allowed visit
                // date.
                cal.setTime(regDate);
                cal.add(Calendar.DATE, 0);
                minDate = new Date(cal.getTimeInMillis());
            }

            // Example: with a last visit on day D, D+28 is rejected, and D+29 up to today is
            // accepted.
            if (!selectedDate.after(today.getTime()) && !selectedDate.before(minDate)) {
                strMeeting = year + "-" + (month + 1) + "-" + day;
                // The zero-padded form replaces the line above, so month index 0 and day 5 give
                // "yyyy-01-05". This string is what gets stored, sent and compared with
                // survey_date.
                strMeeting = String.format("%04d-%02d-%02d", year, month + 1, day);
                // DBAdapter.hmstr is indexed with the zero-based month, so the text reads
                // day-name-year.
                meeting_date.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
                // Financial years start in April. A February pick in year Y (month + 1 = 2) gives
                // "(Y-1)-(Y mod 100)", and a May pick gives "Y-((Y+1) mod 100)". The suffix comes
                // from String.valueOf without padding, so a year ending in 05 gives the suffix 5.
                // The save handlers later take the first four characters as the start year.
                if (month + 1 <= 3) {
                    financial_year = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
                } else {
                    financial_year = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
                }
                et_financial_year.setText(financial_year);
            } else {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * These SuperActivity hooks are left empty; all setup for this screen happens in onCreate.
     */
    @Override
    protected void onCreation() {
    }

    @Override
    protected void loadInfoViews(String msg) {

    }

    @Override
    protected void loadInfotoViews(String code, int module) {

    }

    /**
     * The order of steps matters. Extras must be read before the labels and the database lookups
     * that use them. The village listener must exist before the second village preselection. The
     * visit list must be loaded before the dob label and survey_date are switched to the last
     * visit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ecs_update);
        // Binding must follow setContentView, because ButterKnife finds the @BindView views in the
        // layout that is already inflated.
        ButterKnife.bind(this);
        setLocale("");
        GlobalVariable Global = (GlobalVariable) getApplicationContext();

        internet_status = (ToggleButton) findViewById(R.id.internet_status);

        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        et_financial_year = (EditText) findViewById(R.id.et_financial_year);
        tvheading = (MyTextView) findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.lb_ecreg_ectracking));
        methodn_con = (RadioButton) findViewById(R.id.methodn);
        methody_con = (RadioButton) findViewById(R.id.methody);
        lay_covid = (LinearLayout) findViewById(R.id.lay_covid);
        message = (ImageView) findViewById(R.id.message);

        // Opens the system chooser for a plain-text share whose subject and body hold only fixed
        // prefix text, with nothing from this record.
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject : ");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Detail : ");

                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));
            }
        });
        // Without extras, every field keeps its declared default, and language stays "" instead of
        // being normalised to "en".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ec_no1 = extras.getString("ec_no");
            name1 = extras.getString("name");
            hname1 = extras.getString("hname");
            mobile1 = extras.getString("mobile");
            mcts_id1 = extras.getString("mcts_id");
            resources2 = extras.getString("resources");
            when = extras.getString("when");
            family_planning1 = extras.getString("family_planning");
            _id = extras.getString("id");
            rch_id = extras.getString("rch_id");
            visit_no = extras.getInt("visit_no");
            age1=extras.getString("age");
            survey_date=extras.getString("survey_date");
            rchSrNo=extras.getString("rchSrNo");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
            anm_id = extras.getString("anm_id");
            asha_id = extras.getString("asha_id");
            case_no = extras.getString("case_no");
            language = extras.getString("language");
            subcenter1=extras.getString("subcenter");
            financial_year=extras.getString("financial_year");
            hage=extras.getString("hage");
            adhar=extras.getString("adhar");
            hadhar=extras.getString("hadhar");
            // Bundle.getInt returns 0 for a missing key, so religion, caste, bpl and total_birth
            // become 0 when the key is absent.
            religion=extras.getInt("religion");
            caste=extras.getInt("caste");
            bpl=extras.getInt("bpl");
            address=extras.getString("address");
            whose_mobile=extras.getString("whose_mobile");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
            total_birth=extras.getInt("total_birth");
            hashcode = extras.getString("hashcode");
            // language builds column names such as "method_en", so null, empty or the literal text
            // "null" fall back to "en".
            if (language == null || language.isEmpty()|| language.equals("null")){
                language="en";
            }
        }
        context = this;

        mydb =DBAdapter.getInstance(getApplicationContext());
        reg_date = DBAdapter.strtodate(survey_date);

        pregnantna = (RadioButton) findViewById(R.id.pregnantna);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        lay3 = (LinearLayout) findViewById(R.id.lay3);
        lay2.setVisibility(View.GONE);
        methodother = (EditText) findViewById(R.id.methodother);
        bname = (MyTextView) findViewById(R.id.bname);
        bname.setText(name1 + getResources().getString(R.string.wo) + hname1);
        dob = (MyTextView) findViewById(R.id.dob);
        dob.setText(getResources().getString(R.string.lb_lcae_rd) + " " + reg_date);
        age = (MyTextView) findViewById(R.id.age);
        age.setText(getResources().getString(R.string.tvAge) + age1 + getResources().getString(R.string.yrs));
        mobile = (MyTextView) findViewById(R.id.mobile);
        mobile.setText(getResources().getString(R.string.tvMobile) + mobile1);
        rch_SrNo = (MyTextView) findViewById(R.id.rch_SrNo);
        rch_SrNo.setText(getResources().getString(R.string.tvRCH) + rchSrNo);
        check_up = (MyTextView) findViewById(R.id.check_up);
        rchID = (MyTextView) findViewById(R.id.rchID);

        linearLayout_service_date_checkup = (LinearLayout) findViewById(R.id.linearLayout_service_date_checkup);
        edt_service_date = (EditText) findViewById(R.id.edt_service_date);


        // A null rch_id and the value "0" both show the "ID awaited" text; any other value is
        // shown as it is.
        if(rch_id!=null) {


            if (rch_id.equalsIgnoreCase("0")) {
                rchID.setText(context.getResources().getString(R.string.lb_av_rchid) + getResources().getString(R.string.id_awaited));
            } else {
                rchID.setText(getResources().getString(R.string.lb_av_rchid) + rch_id);
            }
        }else {
            rchID.setText(getResources().getString(R.string.lb_av_rchid) + getResources().getString(R.string.id_awaited));
        }
        // Shows the number the new visit will get, e.g. visit_no 2 shows 3.
        check_up.setText(getResources().getString(R.string.tvCheckUpNo) + " " + (visit_no+1));

        // health ID (ABHA) number
        healthIDNumberTV = (MyTextView) findViewById(R.id.healthIDNumberTV);
        // Reads HealthIdNumber from the first row found for the hashcode from the extras; the
        // database hashcode is reloaded only later. Any exception during the lookup leaves the
        // value blank, and the fallback text is shown.
        String healthIdNumber="";
        Cursor healthIdCursor = null;
        try {
            healthIdCursor = mydb.getAllHealthIdRecordsByHashcode(hashcode);
            if (healthIdCursor != null) {
                healthIdCursor.moveToFirst();

                healthIdNumber = healthIdCursor.getString(healthIdCursor.getColumnIndex("HealthIdNumber"));

            }
        } catch (Exception e) {
            e.printStackTrace();
            healthIdNumber = "";
        } finally {
            if (healthIdCursor != null) healthIdCursor.close();
        }

        if(healthIdNumber != null && !healthIdNumber.equals("")){
            healthIDNumberTV.setText("ABHA No.: "+healthIdNumber);
        }else{
            healthIDNumberTV.setText("ABHA Number not available.");
        }


        lv_visits=(ListView)findViewById(R.id.lv_visits);
        c = mydb.getMethodName(resources2);
        if (c != null) c.close();
        lay_pregnancy_test = (LinearLayout) findViewById(R.id.lay_pregnancy_test);
        lay_test_result = (LinearLayout) findViewById(R.id.lay_test_result);

        // Every follow-up section starts hidden. onRadioButtonClicked and the method spinner
        // reveal them as answers are given, and cont stays hidden until the pregnancy-positive
        // path is complete.
        lay_covid.setVisibility(View.GONE);
        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay1.setVisibility(View.GONE);
        lay_pregnancy_test.setVisibility(View.GONE);
        lay_test_result.setVisibility(View.GONE);
        meeting_date = (EditText) findViewById(R.id.meeting_date);
        pregnant = (RadioGroup) findViewById(R.id.pregnant);
        test_result = (RadioGroup) findViewById(R.id.test_result);
        method = (RadioGroup) findViewById(R.id.method);
        pregnancy_test = (RadioGroup) findViewById(R.id.pregnancy_test);
        pregnanty = (RadioButton) findViewById(R.id.pregnanty);
        pregnantn = (RadioButton) findViewById(R.id.pregnantn);
        pregnancy_testy = (RadioButton) findViewById(R.id.pregnancy_testy);
        pregnancy_testn = (RadioButton) findViewById(R.id.pregnancy_testn);
        test_resulty = (RadioButton) findViewById(R.id.test_resulty);
        test_resultn = (RadioButton) findViewById(R.id.test_resultn);
        save = (Button) findViewById(R.id.save);
        cont = (Button) findViewById(R.id.cont);
        cont.setVisibility(View.GONE);
        subcenter =(Spinner)findViewById(R.id.subcenter);
        fplanning =(Spinner)findViewById(R.id.fplanning);
        phone = (ImageView)findViewById(R.id.phone);
        asha = (Spinner) findViewById(R.id.asha);
        village = (Spinner) findViewById(R.id.village);
        llRow2 = (LinearLayout) findViewById(R.id.llRow2);
        llRow2.setVisibility(View.GONE);
        bimage = (ImageView) findViewById(R.id.bimage);
        date_meeting = (ImageButton) findViewById(R.id.date_meeting);
        save = (Button) findViewById(R.id.save);
        cont = (Button) findViewById(R.id.cont);

        // Preselects the subcenter by its label from the extras. The try block keeps a failed
        // setSelection from stopping onCreate.
        List<String> labels = mydb.getAllSubCentersVillageDets();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,labels);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter);
        try {
            subcenter.setSelection(labels.indexOf(subcenter1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stores the picked service date in myCalendar and writes it to the field in yyyy-MM-dd
        // form.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateServiceDate();
            }

        };

        date_service = (ImageButton) findViewById(R.id.date_service);

        // The service date picker is limited to the range from the registration date (parsed as
        // dd-MMM-yyyy) up to now.
        date_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog deliverdate = new DatePickerDialog(Ec_tracking.this, R.style.DialogTheme, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                deliverdate.getDatePicker().setMaxDate(new Date().getTime());

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                Date strdate = null;
                try {
                    strdate = sdf.parse(reg_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                deliverdate.getDatePicker().setMinDate(strdate.getTime());
                deliverdate.show();
            }
        });

        // Resolves the chosen subcenter name to a code with two lookups, and the second overrides
        // the first when both succeed. When the second lookup finds nothing, the village list
        // falls back to the single entry "All", even if the first lookup already set
        // healthsubfacility_code. It then tries to reselect the couple's village by its code.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                String subcenter2 = parent.getItemAtPosition(position).toString();
                String subcenter = mydb.getSubcenterCode(subcenter2);

                if (subcenter != null && subcenter.length()>0) {
                    healthsubfacility_code = subcenter;
                    subcenter1 = subcenter2;
                }

                String subcenterCode = mydb.getSubcenterCodeVillageDets(subcenter2);

                if(subcenterCode!=null && subcenterCode.length()>0){
                    healthsubfacility_code = subcenterCode;
                    subcenter1 = subcenter2;
                }else{
                    subcenterCode = "all";
                }

                List<String> labels = getAllVillageList(subcenterCode);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Ec_tracking.this,android.R.layout.simple_spinner_item,labels);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(dataAdapter);

                try {
                    String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);

                    if (villageName != null && villageName.length()>0) {
                        village.setSelection(labels.indexOf(villageName));
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Method names are read from the column for the current language. Position 0 is the first
        // entry, which the save validation treats as no method chosen.
        List<String> labels0 = getAllMethodList();

        ArrayAdapter<String> dataAdapter0 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labels0);

        // Drop down layout style - list view with radio button
        dataAdapter0.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // ACTION_DIAL only opens the dialer with the number filled in. When no app can handle it,
        // the user sees both a toast and an alert.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + Uri.encode(mobile1.trim())));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException anf) {
                    Toasty.normal(getApplicationContext(), R.string.no_sim, Toast.LENGTH_LONG).show();
                    GlobalVariable.showAlert(Ec_tracking.this, R.string.no_sim);
                }

            }
        });
        fplanning.setAdapter(dataAdapter0);
        // Records the position and looks up the method's code. If no row matches, fplanning1 keeps
        // its previous value. Code "I" shows lay1 and clears the service date. Codes D, C, F, E
        // and M show the service date row and clear methodother. Any other code hides both and
        // clears both fields, so no stale value reaches the saved record.
        fplanning.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

                label111 = parent.getItemAtPosition(position).toString();
                label111ID=position;
                if (c != null) c.close();
                c = mydb.getMethodCode(label111);
                if (c.moveToFirst()) {
                    fplanning1 = c.getString(c.getColumnIndex("method_code"));
                }
                c.close();
                if (fplanning1.equalsIgnoreCase("I")) {
                    lay1.setVisibility(View.VISIBLE);
                    linearLayout_service_date_checkup.setVisibility(View.GONE);
                    edt_service_date.getText().clear();
                }else if(fplanning1.equalsIgnoreCase("D") || fplanning1.equalsIgnoreCase("C") || fplanning1.equalsIgnoreCase("F") || fplanning1.equalsIgnoreCase("E") || fplanning1.equalsIgnoreCase("M")){
                    linearLayout_service_date_checkup.setVisibility(View.VISIBLE);
                    lay1.setVisibility(View.GONE);
                    methodother.getText().clear();
                }else {
                    linearLayout_service_date_checkup.setVisibility(View.GONE);
                    lay1.setVisibility(View.GONE);
                    methodother.getText().clear();
                    edt_service_date.getText().clear();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // The first village list is built from the subcenter code in the extras, before the
        // subcenter listener has run.
        List<String> labelsa = getAllVillageList(healthsubfacility_code);
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,labelsa);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        village.setAdapter(dataAdapter2);
        try {
            String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);
            if (villageName != null && villageName.length()>0) {
                village.setSelection(labelsa.indexOf(villageName));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Maps the village name to village_code. It then rebuilds the ASHA spinner, puts "Select"
        // in front only when at least one ASHA row exists, and recomputes healthfacility_code. It
        // preselects the couple's ASHA by name, or "ASHA Not Available" when no name was found.
        // When the village has no ASHA rows, the spinner keeps its previous adapter.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

                String label2 = parent.getItemAtPosition(position).toString();
                if ( c !=null)
                    c.close();

                c = mydb.getVillageCode(label2);
                Asha_lables.clear();
                if (c.moveToFirst())
                    village_code = c.getString(c.getColumnIndex("village_code"));
                c.close();

                c = mydb.getSelectAsha1(village_code);
                Cursor c3 = mydb.getSelectedAshaName(asha_id);
                healthfacility_code = mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
                if (c3 !=null && c3.moveToFirst())
                    GetAsha_Name = c3.getString(c3.getColumnIndex("asha_name"));
                c3.close();
                if (c.moveToFirst()) {
                    do {
                        if (Asha_lables.size() == 0)
                            Asha_lables.add("Select");
                        Asha_lables.add(c.getString(c.getColumnIndex("asha_name"))); // adding 2nd nd
                        // so on.. item to list
                    } while (c.moveToNext());

                    ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Ec_tracking.this,android.R.layout.simple_spinner_item,Asha_lables);
                    dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    dataAdapter1.notifyDataSetChanged();
                    asha.setAdapter(dataAdapter1);
                    if (GetAsha_Name.equalsIgnoreCase(""))
                        asha.setSelection(dataAdapter1.getPosition("ASHA Not Available"));
                    else
                        asha.setSelection(dataAdapter1.getPosition(GetAsha_Name));
                }
                c.close();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Clearing the adapter makes asha.getSelectedItem() null. cont rejects that, and
                // save only rejects the "Select" entry.
                asha.setAdapter(null);
            }
        });


        // Runs again now that the village listener is attached, so a selection it makes reaches
        // the handler that fills the ASHA spinner.
        try {
            String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);
            if (villageName != null && villageName.length()>0) {
                village.setSelection(labelsa.indexOf(villageName));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Replaces asha_id with the code of the chosen name. When the lookup returns no row,
        // asha_id keeps its previous value.
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                String label1 = parent.getItemAtPosition(pos).toString();
                if ( c !=null)
                    c.close();
                c = mydb.getAshaCode(label1);
                if (c.moveToFirst())
                    asha_id = c.getString(c.getColumnIndex("asha_code"));
                c.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Loads the name of the couple's ASHA before any village selection arrives, so the village
        // handler can preselect it.
        try {
            if (asha_id != null) {
                c = mydb.getAshaName(asha_id);
                if (c != null && c.moveToFirst())
                    GetAsha_Name = c.getString(c.getColumnIndex("asha_name"));
                c.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // One path, Download/<ec_no1>.jpg on external storage, is shared by the thumbnail, the
        // camera output, the tap viewer and onActivityResult.
        imageLoader=new ImageLoader(context);
            String path= Environment.getExternalStorageDirectory()+"/Download/"+ec_no1+".jpg";
            imageLoader.DisplayThumbnail(path, bimage);

        // Long-press asks for camera and gallery permissions, then launches the camera only if
        // CAMERA is already granted. The runtime request is asynchronous, so right after a first
        // grant the user has to long-press again. If a photo already exists, a toast is shown and
        // the capture writes to the same file.
        bimage.setOnLongClickListener(new View.OnLongClickListener() {
           @Override
           public boolean onLongClick(View v) {

               allPermission();
               if(ContextCompat.checkSelfPermission(Ec_tracking.this, Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED){
                   Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                   File file = new File(Environment.getExternalStorageDirectory()+"/Download/",ec_no1 + ".jpg");
                   if (file.exists()){
                       Toasty.normal(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
                   }
                   Uri outputFileUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? FileProvider.getUriForFile(Ec_tracking.this,"androidx.multidex.provider", file) : Uri.fromFile(file);

                   intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                   startActivityForResult(intent, TAKE_PICTURE);
               }
               return true;
           }
        });


        // Tap opens the full photo in a dialog only when camera permission is held and the file
        // decodes. Otherwise it shows the no-image alert, and without permission it does nothing.
        bimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ContextCompat.checkSelfPermission(Ec_tracking.this, Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED){
                    ImageView imageView = new ImageView(getApplicationContext());
                    String iv = Environment.getExternalStorageDirectory()+"/Download/"+ec_no1+ ".jpg";
                    Log.d("imgfile",iv);

                    Bitmap bitmap = BitmapFactory.decodeFile(iv);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        loadPhoto(imageView, 100, 100);
                    } else {
                        showAlert(getString(R.string.no_image));
                    }
                }

            }
        });



        // Reloads ais_id and hashcode for this couple from the database; if several rows come
        // back, the last one wins.
        c=mydb.getHashcodeAndAisId(_id);

        if (c.moveToFirst()) {
            do {
                ais_id = c.getString(0);
                hashcode = c.getString(1);

            } while (c.moveToNext());
        }
        c.close();

        // Builds one Visit per tracking row. The stored method code is turned into its name for
        // the current language, and the last matching name row is kept. st stays null when the
        // code has no row.
        trackingsCursor = mydb.getEcTrackingList_new(hashcode,case_no,rch_id);

        trackingList = new ArrayList<Visit>();

        while (trackingsCursor.moveToNext()) {
            Cursor c1 = mydb.getMethodName(getValueFromCursor("method", trackingsCursor));
            String st = null;
            for (; c1.moveToNext(); ) {
                String a = "method_" + language;
                st=c1.getString(c1.getColumnIndex(a));
            }
            c1.close();
            trackingList.add(new Visit(getValueFromCursor("visit_date", trackingsCursor),
                    st,
                    getValueFromCursor("pregnant", trackingsCursor),
                    getValueFromCursor("pregnant_test", trackingsCursor),
                    getValueFromCursor("preg_result",trackingsCursor)));
        }
        trackingsCursor.close();

        lv_visits.setAdapter(new VisitsBaseAdapter(Ec_tracking.this,trackingList));
        // Returning false still lets the ListView handle the touch after the parent is told not to
        // intercept it.
        lv_visits.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The visit picker opens on today until a date has been picked.
        setCurrentDateOnView();
        addListenerOnButton();
        // With earlier visits, the last element's date becomes survey_date, and the label switches
        // to the last-visit text. Both date-picking paths read that label to apply the 29-day gap.
        if (trackingList.size() > 0){
            dob.setText(getResources().getString(R.string.lb_ecsup_lvisit) + " "
                    + DBAdapter.strtodate(trackingList.get(trackingList.size() - 1).getVisitDate()));
            survey_date=trackingList.get(trackingList.size() - 1).getVisitDate();
        }else {
            dob.setText(getResources().getString(R.string.lb_lcae_rd) + " " + reg_date);
        }


        // Disables the button, then refreshes anm_id from the "subid" preference. It reloads the
        // state code and facility type, the location codes for the chosen subcenter and village,
        // and rch_id by _id. It turns the radio choices into codes, validates them, and either
        // shows one alert or stores and sends the visit. Utilities.enableButton runs on every path
        // at the end.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("SaveEct", "save click event");
                v.setEnabled(false);
                SharedPreferences settings = getSharedPreferences("MyPrefs",
                        Activity.MODE_PRIVATE);
                anm_id = settings.getString("subid","");
                Cursor cursor1 = mydb.getVillageDetails1();

                if (cursor1.moveToFirst()) {
                    state_code = cursor1.getString(cursor1.getColumnIndex("State_Code"));
                    HealthFacility_Type = cursor1.getString(cursor1.getColumnIndex("HealthFacility_Type"));
                }
                if (cursor1 != null) {
                    cursor1.close();
                }

                Cursor cursor2 = mydb.getVillageDetails(healthsubfacility_code,village_code);

                if(cursor2 != null && cursor2.moveToFirst()) {
                    healthfacility_code = cursor2.getString(cursor2.getColumnIndex("HealthFacilty_Code"));
                    taluka_code = cursor2.getString(cursor2.getColumnIndex("taluka_code"));
                    district_code = cursor2.getString(cursor2.getColumnIndex("DISTRICT_CODE"));
                    healthblock_code = cursor2.getString(cursor2.getColumnIndex("BLOCK_CODE"));
                }
                if (cursor2 != null) {
                    cursor2.close();
                }
                if ( _id !=null) {
                    c = mydb.getRchId(_id);
                    if (c.moveToFirst())
                        rch_id = c.getString(c.getColumnIndex("rch_id"));
                    c.close();
                }

                int selectedId = pregnant.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);

                // Pregnancy codes are Y, N and D. pregnant2 is the status written to the couple
                // row, and a test result below may replace it. With no button checked, pregnant1
                // keeps its value from an earlier click, and while still null it is caught by
                // validation.
                switch (selectedId) {
                    case R.id.pregnanty:
                        pregnant1 = "Y";
                        pregnant2 = "Y";
                        methody_con.setChecked(false);
                        test_result1 = "D";
                        break;
                    case R.id.pregnantn:
                        pregnant1 ="N";
                        pregnant2 ="N";
                        break;
                    case R.id.pregnantna:
                        pregnant1 ="D";
                        pregnant2 ="D";
                        break;

                }

                // Here "not using a method" is stored as an empty string, while cont stores "H".
                // With neither button checked, method1 keeps its earlier value, which starts as
                // "Z".
                selectedId = method.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {
                    case R.id.methody:
                        method1 = fplanning1;
                        break;
                    case R.id.methodn:
                        method1 = "";
                        break;
                }

                // test_result1 is built in stages. "Pregnant yes" sets D, the test answer sets P
                // (yes) or D (no), and an explicit result sets P or N and overrides pregnant2.
                // Example: pregnant yes, test yes, result negative gives pregnant1 "Y",
                // test_result1 "N" and pregnant2 "N".
                selectedId = pregnancy_test.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {
                    case R.id.pregnancy_testy:
                        pregnancy_test1 = "Y";
                        test_result1 = "P";
                        break;
                    case R.id.pregnancy_testn:
                        pregnancy_test1 = "N";
                        test_result1 = "D";
                        break;
                }

                selectedId = test_result.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {
                    case R.id.test_resulty:
                        test_result1 = "P";
                        pregnant2 ="Y";
                        break;
                    case R.id.test_resultn:
                        test_result1 = "N";
                        pregnant2 ="N";
                        break;
                }
                String ed_service_date=edt_service_date.getText().toString();
                // Only the first failing check shows an alert, in this order: method chosen, ASHA,
                // visit date, pregnancy answer, test and result, then the method details. The
                // "other method" text is required when the method code is "I".
                if (methody_con.isChecked() && label111ID == 0) {
                    showAlert(getResources().getString(R.string.type_contr));
                } else if(asha.getSelectedItem()!=null && asha.getSelectedItem().toString().equalsIgnoreCase("Select")){
                    showAlert(getResources().getString(R.string.lb_ancv_psa));
                }else if (strMeeting == null) {
                    showAlert(getResources().getString(R.string.msgVisit));
                } else if (pregnant1 == null) {
                    showAlert(getResources().getString(R.string.msgPreg));
                } else if (pregnanty.isChecked() && pregnancy_test.getCheckedRadioButtonId() == -1) {
                    showAlert(getResources().getString(R.string.msgPregTest));
                } else if (pregnanty.isChecked() && lay_test_result.getVisibility() == View.VISIBLE && test_result.getCheckedRadioButtonId() == -1) {
                    showAlert(getResources().getString(R.string.msgPregTestResult));
                } else if (pregnantna.isChecked() && pregnancy_test.getCheckedRadioButtonId() == -1) {
                    showAlert(getResources().getString(R.string.msgPregTest));
                } else if(pregnantna.isChecked() && pregnancy_testy.isChecked() && test_result.getCheckedRadioButtonId() == -1 ){
                    showAlert(getResources().getString(R.string.msgPregTestResult));
                } else if (pregnantn.isChecked() && method.getCheckedRadioButtonId() == -1) {
                    showAlert(getResources().getString(R.string.msgFplanning));
                } else if (pregnantn.isChecked() && method1 == null) {
                    showAlert(getResources().getString(R.string.msgFplanning));
                } else if (methody_con.isChecked() && methodother.getText().toString().equalsIgnoreCase("-- Select--")) {
                    showAlert(getResources().getString(R.string.msgFplanning));
                } else if (methody_con.isChecked() && fplanning1.equalsIgnoreCase("I") && methodother.getText().toString().equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.msgOtherFP));
                } else if (methody_con.isChecked() && fplanning1.equalsIgnoreCase("I") && methodother.getText().toString().trim().length() == 0) {
                    showAlert(getResources().getString(R.string.msgOtherFP));
                } else {
                    // With earlier visits, a visit on the same day as the last one is refused. The
                    // check compares the strings strMeeting and survey_date.
                    boolean is_date_ok=true;
                    if (trackingList.size() > 0) {
                        is_date_ok = !strMeeting.equals(survey_date);
                    }
                    if (!is_date_ok){
                        Toasty.normal(Ec_tracking.this,R.string.enter_correct_date, Toast.LENGTH_LONG).show();
                    }else{

                    // Nothing is stored when DBAdapter reports a failed record for this hashcode;
                    // the user is shown the sync-failed alert instead.
                    if (!mydb.isRecordFailed(hashcode)) {
                        String visit_no1 = String.valueOf(visit_no + 1);
                        // Updates the couple row with the method code, status, visit date and the
                        // new visit count before the tracking row is inserted.
                        mydb.updateEcs(ec_no1, fplanning1, pregnant2, strMeeting, strStart, visit_no + 1, _id,"0");

                        // These locals hide the fields, so the insert and the upload use the
                        // values re-read after the update.
                        c = mydb.getHashcodeAndAisId(_id);
                        String ais_id=null,hashcode=null;
                        if (c.moveToFirst()){
                            do {
                                ais_id = c.getString(0);
                                hashcode = c.getString(1);
                            } while (c.moveToNext());
                        }
                        c.close();
                        mydb.InsertEcsTracking(ec_no1, rch_id, case_no, _id, strMeeting,pregnant1,test_result1,method1,methodother.getText().toString(), visit_no1,asha_id,anm_id,village_code,test_result1,ais_id,hashcode,ed_service_date);


                        EcTrackingPOJO ecTrackingPOJO = new EcTrackingPOJO();
                        NewDataSet newDataSet = new NewDataSet();

                        // The record is built this way: mobile_id is _id, created_on repeats the
                        // visit date, anm_id is also the creator, and the financial year's first
                        // four characters give the start year. For example, "YYYY-YY" becomes
                        // "YYYY".
                        newDataSet.setECTrackingRecord(getCoupleEntryList(taluka_code, asha_id,test_result1,strMeeting, _id, financial_year, case_no,
                                "0", village_code,"0", HealthFacility_Type, financial_year.substring(0,4), "0",
                                anm_id, pregnant1, healthblock_code, strMeeting, district_code, "", method1,hashcode,state_code,"R",healthsubfacility_code,healthfacility_code,rchSrNo,String.valueOf(visit_no + 1),anm_id, methodother.getText().toString(),"NA",true,ed_service_date));

                        ecTrackingPOJO.setNewDataSet(newDataSet);

                        Gson gson = new Gson();
                        String json = gson.toJson(ecTrackingPOJO);
                        Log.w(TAG, "onClick: "+json );
                        // Hands the JSON to DBAdapter with the EC tracking endpoint, the couple
                        // keys and the new visit number. The screen closes right after.
                        mydb.sendGPRSNICregNew(json, null, 0,ec_no1,rch_id,ApiEndPoint.ENDPOINT_EC_TRACKING,"2",state_code,hashcode,ais_id,String.valueOf(visit_no+1));
                        Toasty.normal(getApplicationContext(), getResources().getString(R.string.serverAlert), Toast.LENGTH_SHORT).show();
                        finish();
                      } else {
                         showAlert(getString(R.string.sync_failed_msg));
                      }
                    }
                }
                // Runs even after finish() or after an alert, so the button becomes clickable
                // again whenever the screen stays open.
                Utilities.enableButton(save);
            }
        });

        // Runs the same store-and-send sequence as save but with fewer checks. When the visit
        // succeeds, it opens Preg_reg and passes on the couple's data, with survey_date set to
        // this visit's date.
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                SharedPreferences settings = getSharedPreferences("MyPrefs",
                        Activity.MODE_PRIVATE);
                anm_id = settings.getString("subid","");
                Cursor cursor1 = mydb.getVillageDetails1();

                if (cursor1.moveToFirst()) {
                    state_code = cursor1.getString(cursor1.getColumnIndex("State_Code"));
                    HealthFacility_Type = cursor1.getString(cursor1.getColumnIndex("HealthFacility_Type"));
                }
                if (cursor1 != null) {
                    cursor1.close();
                }

                Cursor cursor2 = mydb.getVillageDetails(healthsubfacility_code,village_code);

                if(cursor2 != null && cursor2.moveToFirst()) {
                    healthfacility_code = cursor2.getString(cursor2.getColumnIndex("HealthFacilty_Code"));
                    taluka_code = cursor2.getString(cursor2.getColumnIndex("taluka_code"));
                    district_code = cursor2.getString(cursor2.getColumnIndex("DISTRICT_CODE"));
                    healthblock_code = cursor2.getString(cursor2.getColumnIndex("BLOCK_CODE"));
                }
                if (cursor2 != null) {
                    cursor2.close();
                }
                if (_id !=null) {
                    c = mydb.getRchId(_id);
                    if (c.moveToFirst())
                        rch_id = c.getString(c.getColumnIndex("rch_id"));
                }

                // Closes the shared cursor, which was either just opened by getRchId or is the one
                // last used by another handler.
                c.close();

                int selectedId = pregnant.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {
                    case R.id.pregnanty:
                        pregnant1 = "Y";
                        pregnant2 ="Y";
                        test_result1 = "D";
                        break;
                    case R.id.pregnantn:
                        pregnant1 ="N";
                        pregnant2 ="N";
                        break;
                    case R.id.pregnantna:
                        pregnant1 = "D";
                        pregnant2 ="D";
                        break;
                }

                // "Not using a method" is stored as "H" on this path, while save stores an empty
                // string.
                selectedId = method.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {

                    case R.id.methody:
                        method1 = fplanning1;
                        break;
                    case R.id.methodn:
                        method1 = "H";
                        break;
                }

                selectedId = pregnancy_test.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {
                    case R.id.pregnancy_testy:
                        pregnancy_test1 = "Y";
                        test_result1 = "P";
                        break;
                    case R.id.pregnancy_testn:
                        pregnancy_test1 = "N";
                        test_result1 = "D";
                        break;
                }

                selectedId = test_result.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {
                    case R.id.test_resulty:
                        test_result1 = "P";
                        pregnant2 ="Y";
                        break;
                    case R.id.test_resultn:
                        test_result1 = "N";
                        pregnant2 ="N";
                        break;
                }

                String ed_service_date=edt_service_date.getText().toString();
                // Unlike save, this also rejects a null selection, which happens after the village
                // spinner reports nothing selected.
                if (asha.getSelectedItem()==null || asha.getSelectedItem()!=null && asha.getSelectedItem().toString().equalsIgnoreCase("Select")){
                    showAlert(getResources().getString(R.string.lb_ancv_psa));
                }else if (strMeeting == null) {
                    showAlert(getResources().getString(R.string.msgVisit));
                } else if (pregnant1 == null) {
                    showAlert(getResources().getString(R.string.msgPreg));
                } else if (pregnanty.isChecked() && pregnancy_test1 == null) {
                    showAlert(getResources().getString(R.string.msgPregTest));
                } else if (pregnantn.isChecked() && method1 == null) {
                    showAlert(getResources().getString(R.string.msgFplanning));
                }  else if (fplanning1.equalsIgnoreCase("I") && methodother.getText().toString().equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.msgOtherFP));
                }   else {

                    // Same rule as in save: when earlier visits exist, this visit must not have
                    // the last visit's date string.
                    boolean is_date_ok=true;
                    if (trackingList.size() > 0) {
                        is_date_ok = !strMeeting.equals(survey_date);
                    }
                    if (!is_date_ok){
                        Toasty.normal(Ec_tracking.this, R.string.enter_correct_date, Toast.LENGTH_LONG).show();
                    }else{

                    if (!mydb.isRecordFailed(hashcode)) {
                        String visit_no1 = String.valueOf(visit_no + 1);
                        mydb.updateEcs(ec_no1, fplanning1, pregnant2, strMeeting, strStart, visit_no + 1, _id,"0");

                        Cursor hashcodeCursor = mydb.getHashcodeAndAisId(_id);
                        String ais_id=null,hashcode=null;
                        if (hashcodeCursor.moveToFirst()){
                            do {
                                ais_id = hashcodeCursor.getString(0);
                                hashcode = hashcodeCursor.getString(1);

                            } while (hashcodeCursor.moveToNext());
                        }
                        hashcodeCursor.close();

               mydb.InsertEcsTracking(ec_no1, rch_id, case_no, _id, strMeeting,pregnant1,test_result1,method1,methodother.getText().toString(), visit_no1,asha_id,anm_id,village_code,test_result1,ais_id,hashcode,ed_service_date);

                EcTrackingPOJO ecTrackingPOJO = new EcTrackingPOJO();
                NewDataSet newDataSet = new NewDataSet();

                newDataSet.setECTrackingRecord(getCoupleEntryList(taluka_code, asha_id,test_result1, strMeeting, _id, financial_year, case_no,
                        "0", village_code,"0", HealthFacility_Type, financial_year.substring(0,4), "0",
                        anm_id, pregnant1, healthblock_code, strMeeting, district_code, "", method1,hashcode,state_code,"R",healthsubfacility_code,healthfacility_code,rchSrNo,String.valueOf(visit_no + 1),anm_id, methodother.getText().toString(),"NA",true,ed_service_date));

                        ecTrackingPOJO.setNewDataSet(newDataSet);

                        Gson gson = new Gson();
                        String json = gson.toJson(ecTrackingPOJO);
                        mydb.sendGPRSNICregNew(json, null, 0,ec_no1,rch_id,ApiEndPoint.ENDPOINT_EC_TRACKING,"2",state_code,hashcode,ais_id,String.valueOf(visit_no+1));
                        Toasty.normal(getApplicationContext(), getResources().getString(R.string.serverAlert), Toast.LENGTH_SHORT).show();


                        // Extras for pregnancy registration. Where a key is put twice, the later
                        // putExtra replaces the earlier one, so total_birth carries the field
                        // value and not 0.
                        Intent intent = new Intent(getApplicationContext(), Preg_reg.class);

                        intent.putExtra("ecs", ec_no1);
                        intent.putExtra("reg_date", reg_date);
                        intent.putExtra("name", name1);
                        intent.putExtra("hname", hname1);
                        intent.putExtra("mcts_id", rch_id);
                        intent.putExtra("mobile", mobile1);
                        intent.putExtra("address",address);
                        intent.putExtra("adhar",adhar);
                        intent.putExtra("hadhar",hadhar);
                        intent.putExtra("age", age1);
                        intent.putExtra("hage", hage);
                        intent.putExtra("asha_id", asha_id);
                        intent.putExtra("id", _id);
                        intent.putExtra("state_code", state_code);
                        intent.putExtra("district_code", district_code);
                        intent.putExtra("healthblock_code", healthblock_code);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        intent.putExtra("taluka_code", taluka_code);
                        intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                        intent.putExtra("anm_id", anm_id);
                        intent.putExtra("asha_id", asha_id);

                        intent.putExtra("rchSrNo", rchSrNo);
                        intent.putExtra("religion",religion);
                        intent.putExtra("caste",caste);
                        intent.putExtra("bpl",bpl);
                        intent.putExtra("rch_id", rch_id);
                        intent.putExtra("case_no", case_no);
                        intent.putExtra("survey_date", strMeeting);
                        intent.putExtra("language",language);
                        intent.putExtra("subcenter",subcenter1);
                        intent.putExtra("total_birth", 0);
                        intent.putExtra("subcenter",subcenter1);
                        intent.putExtra("whose_mobile", whose_mobile);
                        intent.putExtra("total_birth", total_birth);
                        // setLocale ignores its argument and reapplies the application's stored
                        // locale before the next screen starts.
                        setLocale(language);
                        startActivity(intent);
                        finish();
                      } else {
                         showAlert(getString(R.string.sync_failed_msg));
                       }
                    }
                }
                Utilities.enableButton(cont);
            }
        });

    }
    /**
     * Locale.US keeps the digits and separators of the yyyy-MM-dd text the same whatever language
     * the app is set to.
     */
    private void updateServiceDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edt_service_date.setText(sdf.format(myCalendar.getTime()));
    }

    // the last two values are accepted but not stored in the record
    private ECTrackingRecord[] getCoupleEntryList(String taluka_code, String asha_id, String pregnant_test, String visit_date, String mobile_id, String financial_yr, String case_no, String registration_no, String village_code, String previous_status, String healthFacility_type, String financial_year, String id_no, String anm_id, String pregnant,
    String healthblock_code, String created_on, String district_code, String ip_address, String method, String hashcode, String state_code, String rural_urban, String healthsubfacility_code, String healthfacility_code, String sNo, String visit_no, String created_by, String other, String remark, boolean is_active, String edt_service_date) {

        // Wraps one record in a single-element array, which is the shape
        // NewDataSet.setECTrackingRecord takes. Every parameter is copied except remark and
        // edt_service_date. The record also gets the current time as its timestamp and the four
        // covid answers from the fields, which stay null when they were not answered.
        ECTrackingRecord[] record = new ECTrackingRecord[1];

        ECTrackingRecord record1 = new ECTrackingRecord();

        record1.setTaluka_Code(taluka_code);
        record1.setASHA_ID(asha_id);
        record1.setPregnant_test(pregnant_test);
        record1.setVisitDate(visit_date);
        record1.setMobile_ID(mobile_id);
        record1.setFinancial_Yr(financial_yr);
        record1.setCase_no(case_no);
        record1.setRegistration_no(registration_no);
        record1.setVillage_Code(village_code);
        record1.setPrevious_status(previous_status);
        record1.setHealthFacility_Type(healthFacility_type);
        record1.setFinancial_Year(financial_year);
        record1.setID_No(id_no);
        record1.setANM_ID(anm_id);
        record1.setPregnant(pregnant);
        record1.setHealthBlock_Code(healthblock_code);
        record1.setCreated_On(created_on);
        record1.setDistrict_Code(district_code);
        record1.setIP_address(ip_address);
        record1.setMethod(method);
        record1.setHashcode(hashcode);
        record1.setState_Code(state_code);
        record1.setRural_Urban(rural_urban);
        record1.setHealthSubFacility_Code(healthsubfacility_code);
        record1.setHealthFacility_Code(healthfacility_code);
        record1.setSNo(sNo);
        record1.setVisit_No(visit_no);
        record1.setCreated_By(created_by);
        record1.setOther(other);
        // Timestamp in epoch milliseconds, taken when the record is built, not when the visit
        // happened.
        record1.setTimestamp(String.valueOf(System.currentTimeMillis()));
        record1.setIsactive(is_active);
        record1.setIs_ili_symptom(covidSymptomsValue);
        record1.setIs_contact_covid(covidTransimissionValue);
        record1.setCovid_test_done(covidTestDoneValue);
        record1.setCovid_test_result(covidTestResultValue);

        record[0] = record1;

        return record;
    }
    /**
     * Shows a modal message titled with the app name; its OK button only closes the dialog.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)) // Here you can add the title
                .setMessage(msg).setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).show();
    }


    /**
     * ButterKnife calls this for both buttons on check and on uncheck. Only the checked branch
     * writes, so the value always follows the button that is currently checked.
     */
    @OnCheckedChanged({R.id.covidsymptomsy, R.id.covidsymptomn})
    public void onCovidSymptomsCheckChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.covidsymptomsy:
                if (isChecked) {
                    covidSymptomsValue = 1;
                }
                break;
            case R.id.covidsymptomn:
                if (isChecked) {
                    covidSymptomsValue = 0;
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.covid_transmissiony, R.id.covid_transmissionn})
    public void onCovidTransmissionCheckChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.covid_transmissiony:
                if (isChecked) {
                    covidTransimissionValue = 1;
                }
                break;
            case R.id.covid_transmissionn:
                if (isChecked) {
                    covidTransimissionValue = 0;
                }
                break;
        }
    }



    /**
     * Changing the test-done answer always discards the earlier result. "Yes" shows the result row
     * for a fresh answer, and "no" hides it, so no stale result is sent.
     */
    @OnCheckedChanged({R.id.covidTestDoney, R.id.covidTestDonen})
    public void onCovidTestDoneCheckChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.covidTestDoney:
                if (isChecked) {
                    covidTestDoneValue = 1;
                    covidTestResultValue=null;
                    covidTestResult.clearCheck();
                    lay_covidTestResult.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.covidTestDonen:
                if (isChecked) {
                    covidTestDoneValue = 0;
                    covidTestResultValue=null;
                    covidTestResult.clearCheck();
                    lay_covidTestResult.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.covidTestResultp, R.id.covidTestResultn})
    public void onCovidTestResultCheckChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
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
     * Controls which sections are shown and whether cont is visible. cont is offered only when
     * pregnancy is yes, the test is yes and the result is positive, in any click order. A no
     * answer on pregnancy, test or result hides it again, and each answer clears the fields below
     * it.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.pregnanty:
                if (checked) {
                    lay1.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                    lay3.setVisibility(View.GONE);
                    lay_pregnancy_test.setVisibility(View.VISIBLE);
                    lay_test_result.setVisibility(View.VISIBLE);
                    pregnancy_test.clearCheck();
                    if (pregnancy_testy.isChecked() && test_resulty.isChecked()){
                        cont.setVisibility(View.VISIBLE);
                    }else if (pregnancy_testn.isChecked()){
                        cont.setVisibility(View.VISIBLE);
                    }
                    linearLayout_service_date_checkup.setVisibility(View.GONE);
                    edt_service_date.getText().clear();
                }
                break;

            case R.id.pregnantn:
                if (checked) {
                    lay_pregnancy_test.setVisibility(View.GONE);
                    lay_test_result.setVisibility(View.GONE);
                    lay3.setVisibility(View.VISIBLE) ;
                    cont.setVisibility(View.GONE);
                    pregnancy_test.clearCheck();
                    test_result.clearCheck();
                    method.clearCheck();
                    // Resetting the method spinner to position 0 puts it back on the entry that
                    // save treats as not chosen.
                    fplanning.setSelection(0);
                    linearLayout_service_date_checkup.setVisibility(View.GONE);
                    edt_service_date.getText().clear();
                }

                break;
            case R.id.methodn:
                if (checked) {
                    lay2.setVisibility(View.GONE);
                    linearLayout_service_date_checkup.setVisibility(View.GONE);
                    edt_service_date.getText().clear();
                    lay1.setVisibility(View.GONE);
                }
                break;
            case R.id.methody:
                if (checked) {
                    lay2.setVisibility(View.VISIBLE);
                    // Picking "method yes" starts from the first spinner entry, so a real method
                    // has to be chosen before saving.
                    fplanning.setSelection(0);

                }
                break;
            case R.id.pregnancy_testy:
                if (checked) {
                    if (pregnanty.isChecked() && test_resulty.isChecked()){
                        cont.setVisibility(View.VISIBLE);
                    }

                    lay_test_result.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.pregnancy_testn:
                if (checked) {
                    cont.setVisibility(View.GONE);
                    lay_test_result.setVisibility(View.GONE);
                    test_result.clearCheck();
                }
                break;
            case R.id.pregnantna:
                if (checked) {
                    lay1.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                    lay3.setVisibility(View.GONE);
                    lay_pregnancy_test.setVisibility(View.VISIBLE);
                    lay_test_result.setVisibility(View.VISIBLE);
                    pregnancy_test.clearCheck();
                    test_result.clearCheck();
                    method.clearCheck();
                    methodother.getText().clear();
                    fplanning.setSelection(0);
                    if (pregnancy_testy.isChecked() && test_resulty.isChecked()){
                        cont.setVisibility(View.VISIBLE);
                    }
                    linearLayout_service_date_checkup.setVisibility(View.GONE);
                    edt_service_date.getText().clear();
                }
                break;

            case R.id.test_resulty:
                if (checked) {
                    if (pregnanty.isChecked() && pregnancy_testy.isChecked() ){
                        cont.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.test_resultn:
                if (checked) {
                    cont.setVisibility(View.GONE);
                }
                break;
        }
    }



    /**
     * Sets the picker's starting position to today; datePickerListener later moves it to each
     * picked date.
     */
    public void setCurrentDateOnView() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton() {
        date_meeting = (ImageButton) findViewById(R.id.date_meeting);

        date_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(DATE_DIALOG_ID);
            }
        });

        meeting_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(DATE_DIALOG_ID);
            }
        });
    }

    /**
     * Sets the picker bounds to match the checks in datePickerListener. The maximum is now. The
     * minimum is 29 days after the last visit, or the registration day, plus 1000 ms, and it is
     * applied only when that date is before now. The dialog cannot be dismissed by touching
     * outside it, and its cancel listener comes from GlobalVariable.clearDateField for
     * meeting_date.
     */
    private void showDatePickerDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:

                Date dt = null;
                Date dt1 = null;

                try {
                    if (survey_date != null && dob.getText().toString().contains(getResources().getString(R.string.lb_ecsup_lvisit))) {

                        dt = new SimpleDateFormat("yyyy-M-dd").parse(survey_date);
                    } else if (survey_date != null) {
                        dt1 = new SimpleDateFormat("yyyy-M-dd").parse(survey_date);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DatePickerDialog datepicker = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener, year, month, day);
                datepicker.setCanceledOnTouchOutside(false);
                datepicker.setCancelable(false);
                DatePicker datePicker = datepicker.getDatePicker();
                datepicker.setOnCancelListener(((GlobalVariable)getApplication()).clearDateField(meeting_date));
                Calendar cal = Calendar.getInstance();
                Date curDate = new Date(cal.getTimeInMillis());
                datePicker.setMaxDate(System.currentTimeMillis());

                if (dt != null) {
                    cal.setTime(dt);
                    // Example: a last visit on day D puts the earliest selectable day at D+29.
                    cal.add(Calendar.DATE, 29);
                    Date survey_date1 = new Date(cal.getTimeInMillis());
                    if (survey_date1.before(curDate)) {
                        datePicker.setMinDate(cal.getTimeInMillis() + 1000);
                    }
                } else if (dt1 != null) {
                    cal.setTime(dt1);
                    cal.add(Calendar.DATE,0);
                    Date survey_date1 = new Date(cal.getTimeInMillis());
                    if (survey_date1.before(curDate)) {
                        datePicker.setMinDate(cal.getTimeInMillis() + 1000);
                    }
                }
                // On KitKat and earlier, the calendar view is hidden and only the spinner-style
                // picker is shown.
                if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT) {
                    datePicker.setCalendarViewShown(false);
                }
                datepicker.show();

                datepicker.show();

        }
    }

    /**
     * Reads the name column for the current language, e.g. "method_en", in the order the cursor
     * returns. The list position is what fplanning reports as label111ID.
     */
    public List<String> getAllMethodList() {
        List<String> methodCollection = new ArrayList<String>();
        c = mydb.getSelectMethod();
        if (c.moveToFirst()) {
            do {
                methodCollection.add(c.getString(c.getColumnIndex("method_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return methodCollection;
    }

    /**
     * Shows a copy of the given image's drawable in a dialog with the place-name text hidden; Ok
     * dismisses it.
     */
    private void loadPhoto(ImageView imageView, int placeno, int toiletno) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Ec_tracking.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_fullimage_dialog,(ViewGroup) findViewById(R.id.layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
        TextView tv = (TextView) layout.findViewById(R.id.custom_fullimage_placename);
        image.setImageDrawable(imageView.getDrawable());
        tv.setVisibility(View.GONE);
        builder.setView(layout);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * After a successful capture, reloads the full image from the shared path into the thumbnail.
     * If the file is missing, the old image stays.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {

            String path= Environment.getExternalStorageDirectory()+"/Download/"+ec_no1+".jpg";
            File imgFile = new File(path);

            if(imgFile.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(path);
                bimage.setImageBitmap(myBitmap);
            }
        }
    }

    /**
     * A null code or "all" gives the single entry "All". Otherwise village names come in cursor
     * order, read through the shared cursor.
     */
    public List<String> getAllVillageList(String healthsubfacility_code) {
        List<String> villageCollection = new ArrayList<String>();


        if (healthsubfacility_code != null && !healthsubfacility_code.equalsIgnoreCase("all")){

            c = mydb.getSelectVillageNewVillageDets(healthsubfacility_code);

            if (c.moveToFirst()) {

                do {

                    villageCollection.add(c.getString(c.getColumnIndex("village_name")));

                } while (c.moveToNext());
            }
            c.close();
        }else{
            villageCollection.add("All");
        }



        return villageCollection;
    }


    /**
     * Reapplies the stored locale whenever the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocale("");
    }

    @Override
    public void setLocale(String lang) {

        // The argument is not used; the language always comes from the application's stored
        // locale.
        GlobalVariable Global = (GlobalVariable) getApplication();

        String language = Global.getLocale();

        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Updating the Resources configuration changes the language of the strings read after this
        // call; views already showing text keep it.
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void Pback(View v) {
        // Asks for confirmation first, then closes only this screen; the unsaved visit is
        // discarded.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                finish();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    @Override
    public void Phome(View v) {
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                // CLEAR_TOP with SINGLE_TOP brings an existing Home to the front
                                // and removes the activities above it. finish_all is passed in the
                                // extras for Home to read.
                                Intent i=new Intent(getApplicationContext(), Home.class);
                                i.putExtra("finish_all", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    private void allPermission(){

        // Stores the helper in a field, because onRequestPermissionsResult reads it to check the
        // grant results.
        androidContactPermissions = new AndroidPermissions(this);
        androidContactPermissions.requestCameraAndGalleryPermission();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Shows a toast when any requested permission was refused; the camera still opens only on
        // a later long-press.
        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }

    }
}
