/*
 * Runs a two-page couple registration form. onCreate wires every view, fills spinners and
 * autocomplete fields from DBAdapter lookups, and attaches listeners that turn each displayed
 * label into a code field such as religion1, whose_mobile1, refer1, bank_name1, village_code or
 * asha_id. The next1 handler checks the first page and only swaps LinearLayout1 for LinearLayout2;
 * nothing is written until next2 calls saveData. saveData checks the second page, inserts the
 * record through insertEcs, and hands a JSON payload built by getCoupleEntryList to
 * sendGPRSNICregNew. When a health-ID launcher returned data, saveData also parses responseData by
 * hi_type, sends an NDHM payload and stores health-ID rows before finishing.
 */
package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.pelrevik.MD5;
import org.pelrevik.TimePicker.MyTimePickerDialog;
import org.pelrevik.TimePicker.TimePicker;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerChildrenBorn;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerMonth;
import org.pelrevik.control.NumberPickerYear;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.pojo.create.ResponseHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;
import org.pelrevik.model.EcRegister.CoupleEntryList;
import org.pelrevik.model.EcRegister.ECRegisterPOJO;
import org.pelrevik.model.EcRegister.Ecxml;
import org.pelrevik.model.NDHM.NdhmDetails;
import org.pelrevik.model.NDHM.NdhmPOJO;
import org.pelrevik.model.NDHM.NdhmXml;
import org.pelrevik.utils.CommonUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * The form's state lives in this activity's fields rather than in a model object. Selection
 * listeners, date pickers, time pickers, the barcode scan and the health-ID result callbacks all
 * write into these fields. saveData and getCoupleEntryList read them back at save time, so a field
 * that no listener has touched still holds its initializer.
 */
public class EC_reg extends SuperActivity {
    private static final String TAG = "EC_reg";
    final AppCompatActivity activity = EC_reg.this;
    /**
     * Connectivity flag read once in onCreate and again on every onResume. It only chooses which
     * background the two status toggles show. Because it is static, every instance of this
     * activity shares one value.
     */
    static boolean radio_on;
    /**
     * Enrollment date-time strings that saveData builds from the picker outputs (date plus a space
     * plus time) when an enrollment number is typed. The radio handlers reset them to "" when the
     * Aadhaar or not-available option is picked, and getCoupleEntryList sends them as EIDT and
     * Husband_EIDT.
     */
    String eidt = "";
    String heidt = "";
    DataSetter ds = new DataSetter();
    /**
     * Location code filled by the refer_loc listener from a sid, vcode or pid column. It stays "0"
     * until a location row is found. saveData treats "0" as no location when refer code "5" is
     * chosen.
     */
    String infertilty_dh = "0";
    ImageButton date_en, time_en, hdate_en, htime_en, date_survey;
    RadioButton acc_detailsy, acc_detailsn, hacc_detailsy, hacc_detailsn, steriley;
    RadioButton enroll, adhar_no, henroll, hadhar_no, na, hna1;
    RadioGroup acc_details, hacc_details;
    /**
     * Set to "Y" or "N" from the checked bank-details radio when next1 runs. If neither button is
     * checked, the previous value is kept.
     */
    String acc_details1, hacc_details1;
    /**
     * Youngest-child gender code: "" for none, "M" or "F" once saveData reads the csex group. The
     * children-born spinners reset it to "" when both counts drop to zero.
     */
    String csex1 = "";
    String pregnant1 = "N";
    /**
     * Referral code from the refer spinner's "code" column. "0" means no referral, and saveData
     * requires something else when sterility is answered yes.
     */
    String refer1 = "0";
    String sterile1 = "N";
    /**
     * Bank codes resolved by exact bank-name lookup. "0" means the typed name matched no row, and
     * the save checks treat that as a missing bank.
     */
    String hbank_name1 = "0";
    String bank_name1 = "0";
    /**
     * Although only daughter_born1 has an initializer, it is the chained assignment son_born1 = 0,
     * so both counts start at 0 rather than null. This matters because the comparisons below unbox
     * them before any spinner selection arrives.
     */
    Integer son_born1, daughter_born1 = son_born1 = 0;
    String fplanning1 = "H";
    String caste1 = "0";
    String religion1 = "0";
    /**
     * Used only to parse unpadded strings such as "2030-4-7" into Date objects for comparisons.
     * When parsing, SimpleDateFormat accepts one- or two-digit numeric fields, so the single M and
     * double dd do not force padding.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    String accNoPart1 = "";
    String accNoPart2 = "";
    /**
     * Picker state for the registration date. Months are zero-based as in Calendar.
     * setCurrentDateOnView seeds these with today, and datePickerListener overwrites them with
     * each pick.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Seed values for dialogs 2 and 3, which write delivery_date and when through their own
     * listeners.
     */
    private int year2;
    private int month2;
    private int day2;

    private int year3;
    private int month3;
    private int day3;

    /**
     * Today's date, taken once in onCreate to build cdate and dtcdate.
     */
    private int yearmc;
    private int monthmc;
    private int daymc;

    /**
     * Seed values for the wife's (4) and husband's (5) enrollment-date dialogs, set to today
     * before the dialogs are first shown.
     */
    private int year4;
    private int month4;
    private int day4;

    private int year5;
    private int month5;
    private int day5;
    /**
     * Ids passed to showDialog and matched in onCreateDialog; each case there builds a
     * DatePickerDialog bound to one field.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID1 = 1;
    static final int DATE_DIALOG_ID2 = 2;
    static final int DATE_DIALOG_ID3 = 3;
    static final int DATE_DIALOG_ID4 = 4;
    static final int DATE_DIALOG_ID5 = 5;
    /**
     * First taken from the launch extras, then replaced in saveData by the value read through
     * getVillageDetails1 whenever that query returns a row.
     */
    String HealthFacility_Type;
    TextView bt_LinkHealthId, bt_CreateHealthId;
    LinearLayout LinearLayout1, LinearLayout2, lay_refer, lay_sterile, lay_referother;
    TextView delivery_date, bt_familyId;
    EditText mobile, wife_name, hname, address, hadhar, adhar, acc_no, branch_name, hbranch_name, hacc_no, referother, survey, hmage, mcts_id, hen_time, en_time;
    EditText rchID, etHealthId, en_number, hen_number,et_financial_year;
    EditText en_date, hen_date, ifsc_code, hifsc_code;
    Dialog myDialog;
    ToggleButton internet_status, internet_status1;

    ImageView bimage;
    TextView when;
    ImageView tvback, tvhome;
    NumberPickerAge wage, wmage;
    NumberPickerYear ayear;
    NumberPickerChildrenBorn son, daughter;
    RadioGroup sterile, en, hen, csex, caste, bpl, anc_checkup;
    NumberPickerHage hage;
    NumberPickerMonth amonth;
    Spinner son_born, daughter_born, whose_mobile, religion, refer, delivery_place, refer_loc, resources, subcenter;
    ArrayAdapter<String> dataAdapter11, dataAdapter2;
    LinearLayout lay1, lay2, lay3, lay4, lay5, lay6, lay7, lay8, lay9, lay10, lay11, lay12, lay13, lay14, lay15, lay16;
    LinearLayout lay17, lay18, lay19, lay20, lay21;
    LinearLayout lay22, lay23, lay24, lay25, lay26, lay27, lay28, lay_refer_loc;
    LinearLayout ll_badhar, llRegistration, llFamilyId, llHealthId;
    Spinner asha, village;
    Button back2, next1, next2, cont, code_reader;
    RadioButton boy, girl, radiobutton;
    CheckBox hna;
    String strsurvey, strdelivery_date, strwhen, en_date1, hen_date1, en_time1, hen_time1;
    String cdate, whose_mobile1, chc1, distt1, block1, cdeath1, delivery1;
    Date dtsurvey, dtcdate, dtNewValidation, dtminDob;
    /**
     * healthIdNumber stays "" until saveData reads it from a parsed health-ID response.
     * getCoupleEntryList sends "" in that case.
     */
    String strlmp, subcenter1, healthIdNumber = "";
    AutoCompleteTextView actv, actv1;
    /**
     * healthId is filled only by the two result launchers. bpl1 stays null until saveData finds a
     * checked BPL radio, and a null value blocks the save.
     */
    String bpl1, healthId = "";
    /**
     * Selects how saveData parses responseData: 1 as a ResponseHealthIdWithAadhaar, 2 as a
     * ResponseLinkProfile, and any other value skips the health-ID step. Only the result launchers
     * change it.
     */
    int hi_type = 0;
    private DBAdapter mydb;
    ArrayAdapter<String> asha_adapter;
    /**
     * ec_no is composed in saveData and used as the local key for the insert, the queued payloads
     * and the later updates.
     */
    String anm_id, ec_no, village_code, taluka_code, district_code, state_code, healthfacility_code, healthsubfacility_code, healthblock_code;
    String asha_id, ashaName;
    String label1, financial_year;
    String label, _id;
    Locale myLocale;
    String language;
    List<String> lables1;
    /**
     * Reused ASHA label list: it is cleared on every village selection and handed to a new
     * adapter, so "Select" is added at most once per rebuild.
     */
    List<String> Asha_lables = new ArrayList<String>();
    /**
     * One cursor field shared by most lookups and listeners. Each user reassigns it and closes it
     * right after reading, so no code may hold onto it across calls.
     */
    Cursor c;
    /**
     * Set by getCurrentDate in onCreate as an unpadded year-month-day string, then sent as consent
     * and creation dates in the NDHM payload.
     */
    String currentDate;
    /**
     * Characters that filter1 refuses in the IFSC fields.
     */
    private String blockCharacterSet1 = "~#^|$%&*!_@%+():.;?/>='<\"";
    public ImageLoader imageLoader;
    String ipAddress = "";
    ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar;
    ResponseLinkProfile responseLinkProfile;
    /**
     * Raw JSON handed back by a health-ID activity under its result key. saveData parses it
     * according to hi_type.
     */
    String responseData;
    /**
     * Left empty, as are the other two hooks below: this screen does all its setup in onCreate.
     */
    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String id) {

    }

    @Override
    protected void loadInfotoViews(String id, int what2do) {

    }


    /**
     * Drops inserted text when any of its characters appears in blockCharacterSet1. Returning null
     * keeps the input as typed.
     */
    private InputFilter filter1 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The whole inserted chunk is rejected, not just the blocked character. Pasting "AB@1"
            // therefore inserts nothing, while typing the same characters one at a time keeps A, B
            // and 1.
            if (source != null) {
                for (int i = start; i < end; i++) {
                    if (blockCharacterSet1.indexOf(source.charAt(i)) >= 0) {
                        return "";
                    }
                }
            }
            return null;
        }
    };

    /**
     * Attribute values of the scanned XML, appended in the order the DOM returns them.
     * onActivityResult clears it for each scan and reads it by fixed positions.
     */
    ArrayList<String> QR_List = new ArrayList<>();

    @SuppressLint({"ClickableViewAccessibility", "MissingInflatedId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView; calling it after the content is set
        // makes the framework throw.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ec_reg);

        // The argument is ignored: setLocale always reads the locale from GlobalVariable.
        setLocale("");
        final GlobalVariable gv = (GlobalVariable) getApplicationContext();

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        internet_status1 = (ToggleButton) findViewById(R.id.internet_status1);

        // Sets the initial icon on both status toggles; onResume repeats this check so the icon
        // follows connectivity changes while the screen is away.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on) {

            internet_status.setBackgroundResource(R.drawable.btn_internet2);
            internet_status1.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
            internet_status1.setBackgroundResource(R.drawable.btn_internet1);

        }

        llRegistration = findViewById(R.id.llRegistration);
        bt_LinkHealthId = findViewById(R.id.bt_LinkHealthId);
        bt_CreateHealthId = findViewById(R.id.bt_CreateHealthId);
        bt_familyId = findViewById(R.id.bt_familyId);

        // The create-health-ID button is shown and the family-ID button hidden. A weight sum of 2
        // splits the row between the two buttons that remain visible.
        bt_CreateHealthId.setVisibility(View.VISIBLE);
        llRegistration.setWeightSum(2);
        bt_familyId.setVisibility(View.GONE);

        llFamilyId = findViewById(R.id.llFamilyId);
        llHealthId = findViewById(R.id.llHealthId);
        etHealthId = findViewById(R.id.etHealthId);

        // Location and user codes come from the caller's extras. Any missing key leaves the field
        // null, and several later lookups (for example getAllVillageList with
        // healthsubfacility_code) expect a value here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chc1 = extras.getString("chc");
            subcenter1 = extras.getString("subcenter");
            block1 = extras.getString("block");
            distt1 = extras.getString("distt");

            anm_id = extras.getString("anm_id");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");

            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
            language = extras.getString("language");
            // language becomes a column-name suffix in the list loaders, so "en" selects columns
            // such as Name_en. An absent value, an empty value or the literal string "null" all
            // fall back to "en".
            if (language == null || language.isEmpty() || language.equals("null")) {
                language = "en";
            }

        }

        // ipAddress keeps "" if detection throws; it is only sent in the NDHM payload.
        try {
            ipAddress = CommonUtils.networkDetect(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fetched again further down; each call reassigns the same field.
        mydb = DBAdapter.getInstance(getApplicationContext());

        LinearLayout1 = findViewById(R.id.LinearLayout1);
        LinearLayout2 = findViewById(R.id.LinearLayout2);

        lay_sterile = findViewById(R.id.lay_sterile);
        lay_refer = findViewById(R.id.lay_refer);
        lay_referother = findViewById(R.id.lay_referother);
        enroll = findViewById(R.id.enroll);
        adhar_no = findViewById(R.id.adhar_no);
        henroll = findViewById(R.id.henroll);
        hadhar_no = findViewById(R.id.hadhar_no);
        // Starts the husband's ID choice on the Aadhaar option. onRadioButtonClicked and the hna
        // handler test this button to decide which husband ID rows to hide.
        hadhar_no.setChecked(true);

        hna1 = findViewById(R.id.hna1);
        na = findViewById(R.id.na);

        boy = findViewById(R.id.boy);
        girl = findViewById(R.id.girl);

        hacc_detailsy = findViewById(R.id.hacc_detailsy);
        hacc_detailsn = findViewById(R.id.hacc_detailsn);
        acc_detailsy = findViewById(R.id.acc_detailsy);
        acc_detailsn = findViewById(R.id.acc_detailsn);
        steriley = findViewById(R.id.steriley);

        lay1 = findViewById(R.id.lay1);
        lay2 = findViewById(R.id.lay2);
        lay3 = findViewById(R.id.lay3);
        lay4 = findViewById(R.id.lay4);
        lay5 = findViewById(R.id.lay5);
        lay6 = findViewById(R.id.lay6);
        lay7 = findViewById(R.id.lay7);
        lay8 = findViewById(R.id.lay8);

        lay11 = findViewById(R.id.lay11);
        lay12 = findViewById(R.id.lay12);

        lay13 = findViewById(R.id.lay13);
        lay14 = findViewById(R.id.lay14);
        lay15 = findViewById(R.id.lay15);
        lay16 = findViewById(R.id.lay16);

        lay10 = findViewById(R.id.lay10);
        lay9 = findViewById(R.id.lay9);

        lay7 = findViewById(R.id.lay7);
        lay8 = findViewById(R.id.lay8);

        lay20 = findViewById(R.id.lay20);
        lay19 = findViewById(R.id.lay19);
        lay17 = findViewById(R.id.lay17);
        lay18 = findViewById(R.id.lay18);
        lay21 = findViewById(R.id.lay21);

        lay22 = findViewById(R.id.lay22);
        lay23 = findViewById(R.id.lay23);
        lay24 = findViewById(R.id.lay24);
        lay25 = findViewById(R.id.lay25);
        lay26 = findViewById(R.id.lay26);
        lay27 = findViewById(R.id.lay27);
        lay28 = findViewById(R.id.lay28);
        lay_refer_loc = findViewById(R.id.lay_refer_loc);
        ll_badhar = findViewById(R.id.ll_badhar);

        // The starting layout hides the wife's Aadhaar row (lay9), her enrollment rows (lay10 to
        // lay12), the husband's ID rows (lay4, lay13 to lay15), the child-detail rows (lay22 to
        // lay28) and the referral block. The radio and spinner handlers reveal them later.
        lay10.setVisibility(View.GONE);
        lay11.setVisibility(View.GONE);
        lay12.setVisibility(View.GONE);
        lay13.setVisibility(View.GONE);
        lay14.setVisibility(View.GONE);
        lay15.setVisibility(View.GONE);
        lay15.setVisibility(View.GONE);
        lay22.setVisibility(View.GONE);
        lay23.setVisibility(View.GONE);
        lay24.setVisibility(View.GONE);
        lay25.setVisibility(View.GONE);
        lay26.setVisibility(View.GONE);
        lay27.setVisibility(View.GONE);
        lay28.setVisibility(View.GONE);
        // The not-available options start checked, which matches the hidden ID rows above.
        hna1.setChecked(true);
        na.setChecked(true);
        lay9.setVisibility(View.GONE);
        lay10.setVisibility(View.GONE);
        lay21.setVisibility(View.GONE);
        lay4.setVisibility(View.GONE);
        lay13.setVisibility(View.GONE);
        lay14.setVisibility(View.GONE);
        lay15.setVisibility(View.GONE);
        ll_badhar.setVisibility(View.GONE);
        lay_refer.setVisibility(View.GONE);


        acc_details = (RadioGroup) findViewById(R.id.acc_details);
        hacc_details = (RadioGroup) findViewById(R.id.hacc_details);
        tvback = (ImageView) findViewById(R.id.tvback);
        tvhome = (ImageView) findViewById(R.id.tvhome);
        rchID = (EditText) findViewById(R.id.rchID);
        // The serial number must parse to 1 through 999 while typing. An empty field is still
        // accepted by the filter, and next1 fills a blank one from the record count.
        rchID.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

        en_number = (EditText) findViewById(R.id.en_number);
        en_date = (EditText) findViewById(R.id.en_date);
        en_time = (EditText) findViewById(R.id.en_time);
        date_en = (ImageButton) findViewById(R.id.date_en);
        time_en = (ImageButton) findViewById(R.id.time_en);
        hen_number = (EditText) findViewById(R.id.hen_number);
        hen_date = (EditText) findViewById(R.id.hen_date);
        hen_time = (EditText) findViewById(R.id.hen_time);
        hdate_en = (ImageButton) findViewById(R.id.hdate_en);
        htime_en = (ImageButton) findViewById(R.id.htime_en);
        cont = (Button) findViewById(R.id.cont);
        hna = (CheckBox) findViewById(R.id.hna);

        mydb = DBAdapter.getInstance(getApplicationContext());
        whose_mobile = (Spinner) findViewById(R.id.whose_mobile);

        ImageView screen_capture = findViewById(R.id.home_screen_capture);
        screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pages carry a capture icon with the same action.
                SuperActivity.takeScreenshot(EC_reg.this);
                es.dmoral.toasty.Toasty.normal(getApplicationContext(),R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        ImageView screen_capture1 = findViewById(R.id.home_screen_capture1);
        screen_capture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperActivity.takeScreenshot(EC_reg.this);
                es.dmoral.toasty.Toasty.normal(getApplicationContext(),R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        // Whose-mobile labels in the current language. The hna handler edits this list in place
        // and rebuilds the adapter from it.
        lables1 = getAllwhoseMobile();

        // The husband-not-applicable checkbox: checking it hides every husband row, writes "NA" as
        // the name, clears his other values and removes the husband entry from the whose-mobile
        // choices; unchecking restores the rows and the full list.
        hna.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                CheckBox hna = (CheckBox) v;
                if ((hna.isChecked())) {
                    lay1.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                    lay3.setVisibility(View.GONE);
                    lay4.setVisibility(View.GONE);
                    lay5.setVisibility(View.GONE);
                    lay6.setVisibility(View.GONE);
                    lay7.setVisibility(View.GONE);
                    lay8.setVisibility(View.GONE);

                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                    lay16.setVisibility(View.GONE);

                    lay21.setVisibility(View.GONE);
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);

                    hname.setText("NA");
                    // A zero husband age skips both age checks in saveData, which only run for a
                    // non-zero value when hna is checked.
                    hage.setValue(Float.parseFloat("0"));
                    hmage.setText("");
                    hadhar.setText("");
                    hen_number.setText("");
                    hen_date.setText("");
                    hen_time.setText("");
                    actv1.setText("");
                    hbranch_name.setText("");

                    hacc_no.setText("");
                    hifsc_code.setText("");
                    // Removes the husband's label (code "H") in the current language and attaches
                    // the rebuilt adapter, so the husband is no longer offered.
                    Cursor husband = mydb.getMobileName("H");
                    if (husband.moveToFirst()) {
                        lables1.remove(husband.getString(husband.getColumnIndex("whose_mobile_name_" + language)));
                    }
                    husband.close();
                    dataAdapter2 = new ArrayAdapter<String>(EC_reg.this,
                            android.R.layout.simple_spinner_item, lables1);
                    dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    whose_mobile.setAdapter(dataAdapter2);
                }
                // The husband's ID rows stay hidden after unchecking; only a later ID radio click
                // shows them again.
                if ((!hna.isChecked())) {
                    lay1.setVisibility(View.VISIBLE);
                    lay2.setVisibility(View.VISIBLE);
                    lay3.setVisibility(View.VISIBLE);
                    if (hadhar_no.isChecked()) {
                        lay4.setVisibility(View.GONE);
                        lay13.setVisibility(View.GONE);
                        lay14.setVisibility(View.GONE);
                        lay15.setVisibility(View.GONE);
                    }
                    lay5.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.VISIBLE);
                    lay7.setVisibility(View.VISIBLE);
                    lay8.setVisibility(View.VISIBLE);
                    lay16.setVisibility(View.VISIBLE);
                    lay21.setVisibility(View.GONE);
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                    // Removes the "NA" written when the box was checked, so the name check in
                    // saveData applies again.
                    hname.setText("");
                    // The label list is rebuilt from the database so the husband entry removed
                    // earlier comes back. Setting a new adapter reselects the first item, which
                    // fires the whose_mobile listener and updates whose_mobile1.
                    lables1.clear();
                    lables1 = getAllwhoseMobile();
                    dataAdapter2 = new ArrayAdapter<String>(EC_reg.this,
                            android.R.layout.simple_spinner_item, lables1);
                    dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    whose_mobile.setAdapter(dataAdapter2);
                }

            }
        });


        en = (RadioGroup) findViewById(R.id.en);
        hen = (RadioGroup) findViewById(R.id.hen);
        final Calendar cc = Calendar.getInstance();
        yearmc = cc.get(Calendar.YEAR);
        monthmc = cc.get(Calendar.MONTH);
        daymc = cc.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1: month index 0 is written as "1". The string
        // carries no padding, such as "2030-1-5".
        cdate = (yearmc + "-" + (monthmc + 1) + "-" + daymc);
        try {
            dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-" + daymc);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mobile = (EditText) findViewById(R.id.mobile);
        wife_name = (EditText) findViewById(R.id.wife_name);
        hname = (EditText) findViewById(R.id.hname);
        address = (EditText) findViewById(R.id.address);
        ayear = (NumberPickerYear) findViewById(R.id.ayear);
        acc_no = (EditText) findViewById(R.id.acc_no);
        branch_name = (EditText) findViewById(R.id.branch_name);
        hbranch_name = (EditText) findViewById(R.id.hbranch_name);
        referother = (EditText) findViewById(R.id.referother);
        amonth = (NumberPickerMonth) findViewById(R.id.amonth);
        survey = (EditText) findViewById(R.id.survey);

        et_financial_year = (EditText) findViewById(R.id.et_financial_year);

        mcts_id = (EditText) findViewById(R.id.mcts_id);
        date_survey = (ImageButton) findViewById(R.id.date_survey);
        adhar = (EditText) findViewById(R.id.adhar);
        hadhar = (EditText) findViewById(R.id.hadhar);
        ifsc_code = (EditText) findViewById(R.id.ifsc_code);
        // The filters run in order. filter1 first drops an insert that contains a blocked
        // character, then the length filter trims the text to at most 11 characters.
        ifsc_code.setFilters(new InputFilter[]{
                filter1, new InputFilter.LengthFilter(11)
        });
        hifsc_code = (EditText) findViewById(R.id.hifsc_code);
        hifsc_code.setFilters(new InputFilter[]{
                filter1, new InputFilter.LengthFilter(11)
        });
        hacc_no = (EditText) findViewById(R.id.hacc_no);
        hage = (NumberPickerHage) findViewById(R.id.hage);
        wage = (NumberPickerAge) findViewById(R.id.wage);
        hmage = (EditText) findViewById(R.id.hmage);
        wmage = (NumberPickerAge) findViewById(R.id.wmage);
        son = (NumberPickerChildrenBorn) findViewById(R.id.son);
        daughter = (NumberPickerChildrenBorn) findViewById(R.id.daughter);
        son_born = (Spinner) findViewById(R.id.son_born);

        // Both age pickers start at 9, below the 10-year minimum. next1 rejects the wife's age and
        // saveData the husband's until they are changed; the marriage age starts at 0, meaning not
        // given.
        wage.setValue((float) 9);
        wmage.setValue((float) 0);
        hage.setValue((float) 9);
        wife_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // setText calls this watcher again, but on that pass the text is already
                // uppercase, so the comparison stops the recursion. Typing "ab" leads to one
                // rewrite to "AB" per keystroke.
                if (!str.equals(str.toUpperCase())) {
                    str = str.toUpperCase();
                    wife_name.setText(str);
                }
            }

        });

        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that saveData puts on the address field.
                address.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                address.setError(null);
            }
        });
        // Choices 0 to 15, stored as strings and parsed back with Integer.parseInt in the
        // listener.
        List<String> lables2 = new ArrayList<String>();
        lables2.add("0");
        lables2.add("1");
        lables2.add("2");
        lables2.add("3");
        lables2.add("4");
        lables2.add("5");
        lables2.add("6");
        lables2.add("7");
        lables2.add("8");
        lables2.add("9");
        lables2.add("10");
        lables2.add("11");
        lables2.add("12");
        lables2.add("13");
        lables2.add("14");
        lables2.add("15");
        ArrayAdapter<String> sonBornAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables2);
        sonBornAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        son_born.setAdapter(sonBornAdapter);
        son_born.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the count and, when both counts are zero, resets the live-children
                // pickers, the youngest-child age and the gender. Visibility then follows the
                // counts: lay23 and the boy option need sons, and lay24 and the girl option need
                // daughters.
                String label = parent.getItemAtPosition(position).toString();
                son_born1 = Integer.parseInt(label);
                if (son_born1 == 0) {
                    son.setValue((float) 0);
                }
                if (son_born1 == 0 && daughter_born1 == 0) {
                    son.setValue((float) 0);
                    daughter.setValue((float) 0);
                    ayear.setValue((float) 0);
                    amonth.setValue((float) 0);
                    csex1 = "";
                    csex.clearCheck();

                }
                try {

                    if (son.getValue() == 0) {
                        son.setValue((float) 0);

                    }
                    if (ayear.getValue() == 0) {
                        ayear.setValue((float) 0);
                    }
                    if (amonth.getValue() == 0) {
                        amonth.setValue((float) 0);
                    }
                    if (csex1.equals(null) && csex1.isEmpty()) {
                        csex.clearCheck();

                    }
                } catch (Exception e) {

                }
                // For example, sons 2 and daughters 0 shows lay22, lay23 and lay25 to lay28 with
                // only the boy option, while 2 and 1 shows every row and both options.
                if (son_born1 > 0 && daughter_born1 == 0) {
                    lay22.setVisibility(View.VISIBLE);
                    lay23.setVisibility(View.VISIBLE);
                    lay24.setVisibility(View.GONE);
                    lay25.setVisibility(View.VISIBLE);
                    lay26.setVisibility(View.VISIBLE);
                    lay27.setVisibility(View.VISIBLE);
                    lay28.setVisibility(View.VISIBLE);
                    girl.setVisibility(View.GONE);
                    boy.setVisibility(View.VISIBLE);
                } else if (son_born1 > 0 && daughter_born1 > 0) {
                    lay22.setVisibility(View.VISIBLE);
                    lay23.setVisibility(View.VISIBLE);
                    lay24.setVisibility(View.VISIBLE);
                    lay25.setVisibility(View.VISIBLE);
                    lay26.setVisibility(View.VISIBLE);
                    lay27.setVisibility(View.VISIBLE);
                    lay28.setVisibility(View.VISIBLE);
                    girl.setVisibility(View.VISIBLE);
                    boy.setVisibility(View.VISIBLE);
                } else if (son_born1 == 0) {
                    if (daughter_born1 == 0) {
                        lay22.setVisibility(View.GONE);
                        lay23.setVisibility(View.GONE);
                        lay24.setVisibility(View.GONE);
                        lay25.setVisibility(View.GONE);
                        lay26.setVisibility(View.GONE);
                        lay27.setVisibility(View.GONE);
                        lay28.setVisibility(View.GONE);
                    } else {
                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.GONE);
                        lay24.setVisibility(View.VISIBLE);
                        lay25.setVisibility(View.VISIBLE);
                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.VISIBLE);
                        boy.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        daughter_born = (Spinner) findViewById(R.id.daughter_born);


        List<String> lables12 = new ArrayList<String>();
        lables12.add("0");
        lables12.add("1");
        lables12.add("2");
        lables12.add("3");
        lables12.add("4");
        lables12.add("5");
        lables12.add("6");
        lables12.add("7");
        lables12.add("8");
        lables12.add("9");
        lables12.add("10");
        lables12.add("11");
        lables12.add("12");
        lables12.add("13");
        lables12.add("14");
        lables12.add("15");
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables12);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        daughter_born.setAdapter(dataAdapter3);
        daughter_born.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirror of the sons handler, with the roles swapped: lay24 and the girl option
                // need daughters, and lay23 and the boy option need sons.
                String label = parent.getItemAtPosition(position).toString();
                daughter_born1 = Integer.parseInt(label);
                if (daughter_born1 == 0) {
                    daughter.setValue((float) 0);
                }
                if (son_born1 == 0 && daughter_born1 == 0) {
                    son.setValue((float) 0);
                    daughter.setValue((float) 0);
                    ayear.setValue((float) 0);
                    amonth.setValue((float) 0);
                    csex1 = "";
                    csex.clearCheck();

                }
                try {
                    if (daughter.getValue() == 0) {
                        daughter.setValue((float) 0);

                    }
                    if (ayear.getValue() == 0) {
                        ayear.setValue((float) 0);
                    }
                    if (amonth.getValue() == 0) {
                        amonth.setValue((float) 0);
                    }
                    if (csex1.equals(null) && csex1.isEmpty()) {
                        csex.clearCheck();

                    }
                } catch (Exception e) {

                }
                // For example, daughters 1 and sons 0 shows lay22 and lay24 to lay28 with only the
                // girl option.
                if (daughter_born1 > 0 && son_born1 == 0) {
                    lay22.setVisibility(View.VISIBLE);
                    lay23.setVisibility(View.GONE);
                    lay24.setVisibility(View.VISIBLE);
                    lay25.setVisibility(View.VISIBLE);
                    lay26.setVisibility(View.VISIBLE);
                    lay27.setVisibility(View.VISIBLE);
                    lay28.setVisibility(View.VISIBLE);
                    girl.setVisibility(View.VISIBLE);
                    boy.setVisibility(View.GONE);
                } else if (daughter_born1 > 0 && son_born1 > 0) {
                    lay22.setVisibility(View.VISIBLE);
                    lay23.setVisibility(View.VISIBLE);
                    lay24.setVisibility(View.VISIBLE);
                    lay25.setVisibility(View.VISIBLE);
                    lay26.setVisibility(View.VISIBLE);
                    lay27.setVisibility(View.VISIBLE);
                    lay28.setVisibility(View.VISIBLE);
                    girl.setVisibility(View.VISIBLE);
                    boy.setVisibility(View.VISIBLE);
                } else if (daughter_born1 == 0) {
                    if (son_born1 == 0) {
                        lay22.setVisibility(View.GONE);
                        lay23.setVisibility(View.GONE);
                        lay24.setVisibility(View.GONE);
                        lay25.setVisibility(View.GONE);
                        lay26.setVisibility(View.GONE);
                        lay27.setVisibility(View.GONE);
                        lay28.setVisibility(View.GONE);
                    } else {
                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.VISIBLE);
                        lay24.setVisibility(View.GONE);
                        lay25.setVisibility(View.VISIBLE);
                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.GONE);
                        boy.setVisibility(View.VISIBLE);
                    }
                } else if (son_born1 == 0 && daughter_born1 > 0) {
                    lay22.setVisibility(View.VISIBLE);
                    lay23.setVisibility(View.GONE);
                    lay24.setVisibility(View.VISIBLE);
                    lay25.setVisibility(View.VISIBLE);
                    lay26.setVisibility(View.VISIBLE);
                    lay27.setVisibility(View.VISIBLE);
                    lay28.setVisibility(View.VISIBLE);
                    girl.setVisibility(View.VISIBLE);
                    boy.setVisibility(View.GONE);
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sterile = (RadioGroup) findViewById(R.id.sterile);
        bpl = (RadioGroup) findViewById(R.id.bpl);
        csex = (RadioGroup) findViewById(R.id.csex);
        caste = (RadioGroup) findViewById(R.id.caste);
        religion = (Spinner) findViewById(R.id.religion);
        // Religion names in the current language. The listener maps the chosen name to its id, and
        // religion1 keeps its previous value when no row matches.
        List<String> lables3 = getAllReligion();
        dataAdapter11 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables3);
        dataAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        religion.setAdapter(dataAdapter11);
        religion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String label = parent.getItemAtPosition(position).toString();
                c = mydb.getReligionCode(label);
                if (c.moveToFirst()) {
                    religion1 = c.getString(c.getColumnIndex("id"));
                }
                c.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        // The form opens on page one. Page two is shown only after next1's checks pass.
        LinearLayout1.setVisibility(View.VISIBLE);
        LinearLayout2.setVisibility(View.GONE);
        dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables1);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        whose_mobile.setAdapter(dataAdapter2);
        // whose_mobile1 stays null until the first selection callback; saveData rejects null and
        // the code "0".
        whose_mobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String label = parent.getItemAtPosition(position).toString();
                c = mydb.getMobileCode(label);
                if (c.moveToFirst()) {
                    whose_mobile1 = c.getString(c.getColumnIndex("whose_mobile_code"));
                }
                c.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });



        // Seeding the picker fields with today must come before any dialog opens, because
        // onCreateDialog reads them. getCurrentDate also stores currentDate for the NDHM payload.
        setCurrentDateOnView();
        getCurrentDate();

        addListenerOnButton();
        setCurrentDateOnView4();
        addListenerOnButton4();
        setCurrentDateOnView5();

        addListenerOnButton5();



        mydb = DBAdapter.getInstance(getApplicationContext());

        refer_loc = (Spinner) findViewById(R.id.refer_loc);
        refer = (Spinner) findViewById(R.id.refer);

        // Referral options in the current language; the listener turns the chosen label into
        // refer1.
        List<String> lables8 = getAllreferList();
        ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables8);
        dataAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        refer.setAdapter(dataAdapter8);
        c = mydb.getReferCode(label1);
        if (c != null) {
            c.close();
        }
        // Maps the chosen referral to refer1, then decides how the location is entered. If
        // getPHCCode returns rows, their names fill refer_loc and it is shown. If it returns no
        // rows, code "99" shows the free-text box, while any other code hides both, clears the
        // text and shows a toast. A null cursor shows the free-text box.
        refer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String label = parent.getItemAtPosition(position).toString();
                c = mydb.getReferCode(label);
                List<String> lables = new ArrayList<String>();
                lables.clear();
                // When the label matches no row, refer1 keeps the code from the previous
                // selection.
                if (c.moveToFirst()) {
                    refer1 = c.getString(c.getColumnIndex("code"));
                }
                c.close();
                if (!refer1.equalsIgnoreCase("0")) {
                    if (label.trim().length() != 0) {
                        Cursor c1 = getPHCCode(label);
                        if (c1 != null) {
                            int count = c1.getCount();
                            if (count != 0) {
                                lay_refer_loc.setVisibility(View.VISIBLE);
                                lay_referother.setVisibility(View.GONE);
                                while (c1.moveToNext()) {
                                    lables.add(c1.getString(c1.getColumnIndex("name_e")));
                                }
                                ArrayAdapter<String> refer_place = new ArrayAdapter<String>(EC_reg.this,
                                        android.R.layout.simple_spinner_item, lables);
                                refer_place.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                refer_loc.setAdapter(refer_place);
                            } else {
                                if(refer1.equalsIgnoreCase("99")){
                                    lay_refer_loc.setVisibility(View.GONE);
                                    lay_referother.setVisibility(View.VISIBLE);
                                }else{
                                    lay_refer_loc.setVisibility(View.GONE);
                                    lay_referother.setVisibility(View.GONE);
                                    referother.getText().clear();
                                    Toasty.normal(EC_reg.this, getResources().getString(R.string.lb_ecreg_cal), Toast.LENGTH_SHORT).show();
                                }

                            }
                        } else {
                            lay_refer_loc.setVisibility(View.GONE);
                            lay_referother.setVisibility(View.VISIBLE);
                        }

                        if (c1 != null) {
                            c1.close();
                        }
                        // The free-text location is cleared on every non-zero referral change, so
                        // text typed for one option does not carry over.
                        referother.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        refer_loc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The lookup depends on the referral label. "subcentre" reads sid, "village" reads
                // vcode, and anything else reads pid. The while loops keep the last row's value,
                // and infertilty_dh is unchanged when no row matches.
                String refr_name = refer.getSelectedItem().toString();
                String refer_phc = refer_loc.getSelectedItem().toString();

                switch (refr_name.toLowerCase()) {
                    case "subcentre":
                        Cursor subCodebasedName = mydb.getSubCodebasedName(refer_phc);
                        Cursor phc = subCodebasedName;
                        while (phc.moveToNext()) {
                            infertilty_dh = phc.getString(phc.getColumnIndex("sid"));
                        }
                        phc.close();
                        break;

                    case "village":
                        Cursor villageCodebasedName = mydb.getVillageCodebasedName(refer_phc);
                        Cursor c4 = villageCodebasedName;
                        while (c4.moveToNext()) {
                            infertilty_dh = c4.getString(c4.getColumnIndex("vcode"));
                        }
                        c4.close();
                        break;
                    default:
                        Cursor pid = mydb.getPID(refer_phc);
                        Cursor c3 = pid;
                        while (c3.moveToNext()) {
                            infertilty_dh = c3.getString(c3.getColumnIndex("pid"));
                        }
                        c3.close();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mydb = DBAdapter.getInstance(getApplicationContext());
        // Both bank fields suggest from the first typed character. A pick resolves the code by
        // exact name, but next1 and saveData resolve it again from the text, so a typed name that
        // was never picked still maps or becomes "0".
        List<String> lables6 = getAllBankList();
        ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item,
                        lables6);
        actv = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        actv.setThreshold(1);//will start working from first character
        actv.setAdapter(dataAdapter7);//setting the adapter data into the AutoCompleteTextView
        actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                c = mydb.getBankCode(actv.getText().toString());
                if (c.moveToFirst()) {
                    bank_name1 = c.getString(c.getColumnIndex("bank_code"));

                }
                c.close();
            }
        });

        mydb = DBAdapter.getInstance(getApplicationContext());
        actv1 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
        List<String> lables07 = getAllBankList();
        ArrayAdapter<String> dataAdapter08 = new ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item,
                        lables07);
        actv1.setThreshold(1);
        actv1.setAdapter(dataAdapter08);//setting the adapter data into the AutoCompleteTextView
        actv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                c = mydb.getBankCode(actv1.getText().toString());
                if (c.moveToFirst()) {
                    hbank_name1 = c.getString(c.getColumnIndex("bank_code"));

                }
                c.close();
            }
        });

        subcenter = (Spinner) findViewById(R.id.subcenter);
        // Preselects the sub-centre passed in extras. indexOf gives -1 when the name is missing,
        // and the catch keeps any failure there from stopping setup.
        List<String> allSubCenters2 = mydb.getAllSubCentersVillageDets();
        ArrayAdapter<String> subcenter1_adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, allSubCenters2);

        subcenter1_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        subcenter.setAdapter(subcenter1_adapter);

        try {
            int position = allSubCenters2.indexOf(subcenter1);
            subcenter.setSelection(position);
        }catch (Exception e){
            e.printStackTrace();
        }


        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Resolves the sub-centre code twice, and the village-details lookup overrides the
                // first. When that second lookup is empty, the village list becomes the single
                // entry "All". The village spinner is assigned further down but is in place by the
                // time selection callbacks arrive after layout.
                String label = parent.getItemAtPosition(position).toString();
                String subcentreCode = mydb.getSubcenterCode(label);
                if (subcentreCode != null && subcentreCode.length() > 0) {
                    healthsubfacility_code = subcentreCode;
                    subcenter1 = label;
                }
                String subcentreCodeVillageDets = mydb.getSubcenterCodeVillageDets(label);
                if(subcentreCodeVillageDets!=null&&subcentreCodeVillageDets.length()>0){
                    healthsubfacility_code = subcentreCodeVillageDets;
                    subcenter1 = label;

                }else{
                    subcentreCodeVillageDets = "all";
                }

                List<String> lables2 = getAllVillageList(subcentreCodeVillageDets);
                ArrayAdapter<String> villagesAdapter = new ArrayAdapter<String>(EC_reg.this,
                        android.R.layout.simple_spinner_item, lables2);
                villagesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(villagesAdapter);
                // Reselects the village whose code came in extras when it belongs to the newly
                // chosen sub-centre.
                try {
                    String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,
                            healthsubfacility_code);
                    if (villageName != null && villageName.length() > 0) {
                        int villageIndex = lables2.indexOf(villageName);
                        village.setSelection(villageIndex);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        asha = (Spinner) findViewById(R.id.asha);
        village = (Spinner) findViewById(R.id.village);

        // First village list, built from the sub-centre code in extras before any sub-centre
        // selection fires.
        List<String> allVillages = getAllVillageList(healthsubfacility_code);
        ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, allVillages);
        villageAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(villageAdapter);
        try{
            String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,
                    healthsubfacility_code);
            if (villageName != null && villageName.length() > 0) {
                int villageIndex = allVillages.indexOf(villageName);
                village.setSelection(villageIndex);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Resolves village_code and the matching facility code, then rebuilds the ASHA
                // list for that village with "Select" as its first entry. When the village has no
                // ASHA rows, the adapter from the previous village stays in place.
                Asha_lables.clear();
                String label = parent.getItemAtPosition(position).toString();
                c = mydb.getVillageCode(label);
                if (c != null) {
                    if (c.moveToFirst()) {
                        village_code = c.getString(c.getColumnIndex("village_code"));
                        healthfacility_code = dbAdapter.getHealthFacilityCode(village_code, healthsubfacility_code);
                    }
                }
                c.close();
                c = mydb.getSelectAsha1(village_code);

                // Looks up ashaName from the asha_id of the previous selection; on the first call
                // asha_id is still null.
                Cursor selectedAsha2 = mydb.getSelectedAshaName(asha_id);
                if (selectedAsha2 != null) {
                    if (selectedAsha2.moveToFirst()) {
                        ashaName = selectedAsha2.getString(selectedAsha2.getColumnIndex("asha_name"));
                    }
                }
                selectedAsha2.close();

                if (c != null) {

                    if (c.moveToFirst()) {

                        do {
                            if (Asha_lables.size() == 0) {
                                Asha_lables.add("Select");
                            }
                            Asha_lables.add(c.getString(c.getColumnIndex("asha_name")));

                        } while (c.moveToNext());

                        asha_adapter = new ArrayAdapter<String>(EC_reg.this,
                                android.R.layout.simple_spinner_item, Asha_lables);

                        asha_adapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        asha_adapter
                                .notifyDataSetChanged();
                        asha.setAdapter(asha_adapter);
                    }

                }
                c.close();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // An empty village selection leaves no ASHA choices, which next1 then rejects.
                asha.setAdapter(null);
            }
        });

        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // "Select" matches no row, so asha_id keeps its previous value; next1 blocks that
                // entry instead.
                String label = parent.getItemAtPosition(position).toString();
                c = mydb.getAshaCode(label);
                if (c != null) {
                    if (c.moveToFirst()) {
                        asha_id = c.getString(c.getColumnIndex("asha_code"));
                    }
                }
                c.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // These focus handlers steer input order: a bank name must be typed before the branch,
        // account and IFSC fields, and an account number before the IFSC code. Focus is pushed
        // back to the first empty field and a toast is shown.
        branch_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (actv.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                        actv.requestFocus();
                    }
                }
            }

        });
        acc_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (actv.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                        actv.requestFocus();

                    }
                }
            }

        });
        ifsc_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (actv.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                        actv.requestFocus();
                    }
                    if (acc_no.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_account_no, Toast.LENGTH_SHORT).show();
                        acc_no.requestFocus();
                    }
                }
            }

        });

        hbranch_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only the husband's branch field skips the prompt when he is marked not
                    // applicable.
                    if (!hna.isChecked() && actv1.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                        actv1.requestFocus();
                    }
                }
            }

        });
        hacc_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (actv1.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                        actv1.requestFocus();
                    }
                }
            }

        });
        hifsc_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (actv1.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                        actv1.requestFocus();
                    }
                    if (hacc_no.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_account_no, Toast.LENGTH_SHORT).show();
                        hacc_no.requestFocus();
                    }
                }
            }

        });

        // Validates the first page and moves on to the second
        next1 = ((Button) findViewById(R.id.next1));
        next1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in a fixed order, and the first failure shows one alert and stops.
                // Passing them only swaps the pages, so nothing is saved here.
                long accNumber = 0;
                long accNumber1;
                String adharSec = "";
                String adharFirst = "";
                // Compares the first six and last six digits of the Aadhaar field. "123456123456"
                // has equal halves and is rejected below. Five digits leave both halves "" and so
                // also count as equal, while 7 to 11 digits leave the second half "" and pass
                // here, to be caught by the length check.
                String adharValue = adhar.getText().toString();
                if (adharValue.length() > 0) {
                    try {
                        int count = 6;
                        if (adharValue.length() > count) {
                            adharFirst = adharValue.substring(0, 6);
                        } else {
                            adharFirst = "";
                        }
                        if (adharValue.length() == 12) {
                            adharSec = adharValue.substring(6, 12);
                        } else {
                            adharSec = "";
                        }

                    } catch (Exception e) {

                    }

                }
                // An account number is required once a bank name is typed. Up to 10 characters,
                // the first part drops the last character; longer numbers take the first 10. A
                // second part (characters 10 to 19) is taken only past 21 characters.
                if (!actv.getText().toString().matches("")) {
                    String accNo = acc_no.getText().toString();
                    if (accNo.length() <= 0) {
                        Toasty.normal(activity, getString(R.string.lb_asp_pecacn), Toast.LENGTH_LONG).show();
                        return;

                    } else {
                        try {
                            int count = 10;
                            int count1 = 11;
                            if (accNo.length() > count) {

                                accNoPart1 = accNo.substring(0, 10);
                            } else {
                                // For example, "7" gives an empty first part, so both parsed parts
                                // are 0 and the equality check below reports the account number.
                                accNoPart1 = accNo.substring(0, accNo.length() - 1);
                            }
                            if (accNo.length() > count1 && accNo.length() > 21) {
                                accNoPart2 = accNo.substring(10, 20);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
                int selectedId = acc_details.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {
                    case R.id.acc_detailsy:
                        acc_details1 = "Y";
                        break;
                    case R.id.acc_detailsn:
                        acc_details1 = "N";
                        break;
                }


                // A non-numeric part throws before accNumber is set, leaving both values 0, which
                // the equality check below also reports.
                try {
                    accNumber = accNoPart1.matches("") ? 0 : Long.parseLong(accNoPart1);
                    accNumber1 = accNoPart2.matches("") ? 0 : Long.parseLong(accNoPart2);
                } catch (Exception e) {
                    accNumber1 = 0;
                    e.printStackTrace();
                }
                // Resolving the code again from the current text covers names typed without
                // picking a suggestion; no match gives "0".
                c = mydb.getBankCode(actv.getText().toString());
                if (c.moveToFirst()) {
                    bank_name1 = c.getString(c.getColumnIndex("bank_code"));

                }else{
                    bank_name1="0";
                }
                c.close();
                // A blank serial defaults to the stored record count plus one: a count of "41"
                // writes "42". getTotalECCount must return a numeric string here.
                if(rchID.getText().toString().equalsIgnoreCase("")){
                    rchID.setText(""+(Integer.parseInt(mydb.getTotalECCount()) + 1)+"");
                }
                // Rejects an account number whose two parsed parts are equal, which includes the
                // zero-zero cases above.
                if (!acc_no.getText().toString().matches("") && (accNumber == accNumber1)) {
                    Toasty.normal(activity, getString(R.string.lb_asp_pecacn), Toast.LENGTH_LONG).show();
                    acc_no.requestFocus();
                } else if (!adhar.getText().toString().matches("") && (adharFirst.equals(adharSec))) {
                    Toasty.normal(activity, getString(R.string.msgAdhar), Toast.LENGTH_LONG).show();
                    adhar.requestFocus();
                } else if (!(asha.getSelectedItem() != null && (asha.getSelectedItem() == null || !(asha.getSelectedItem().toString().equalsIgnoreCase("Select"))))) {
                    showAlert(getResources().getString(R.string.lb_ancv_psa));
                } else if (wife_name.getText().toString().trim().equalsIgnoreCase("")) {
                    wife_name.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.EnterName) + "</font>"));
                    wife_name.requestFocus();
                    showAlert(getResources().getString(R.string.EnterName));
                } else if (wife_name.getText().toString().trim().equalsIgnoreCase(".") || wife_name.getText().toString().trim().substring(0, 1).equalsIgnoreCase(".")) {
                    wife_name.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.EnterName) + "</font>"));
                    wife_name.requestFocus();
                    showAlert(getResources().getString(R.string.EnterName));
                }
                else if (!TextUtils.isEmpty(survey.getText()) && strsurvey != null) {

                    // The Aadhaar checks run in order: no leading zero, exactly 12 digits, and not
                    // already stored, as found by isAadharExist.
                    if (adhar_no.isChecked() && adhar.getText().toString().startsWith("0")) {
                        adhar.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.msgAdhar) + "</font>"));
                        adhar.requestFocus();
                        adhar.setSelection(0);
                        showAlert(getResources().getString(R.string.msgAdhar));
                    } else if (adhar_no.isChecked() && (adhar.getText().toString().length() != 12)) {
                        adhar.requestFocus();
                        adhar.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.msgAdhar) + "</font>"));
                        showAlert(getResources().getString(R.string.msgAdhar));
                    } else if (adhar_no.isChecked() && adhar.getText().toString().length() == 12
                            && mydb.isAadharExist(adhar.getText().toString().trim())) {
                        showAlert(getResources().getString(R.string.lb_dpw_bae));
                    } else if (wife_name.getText().toString().length() > 100) {
                        showAlert(getResources().getString(R.string.namegreater));
                    } else if (enroll.isChecked() && en_number.getText().toString().length() != 14) {
                        en_number.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.msgenroll) + "</font>"));
                        en_number.requestFocus();
                        showAlert(getResources().getString(R.string.msgenroll));
                    } else if (enroll.isChecked() && (en_number.getText().toString().length() > 0)
                            && Long.parseLong(en_number.getText().toString().trim()) == 0) {
                        en_number.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.msgenroll) + "</font>"));
                        en_number.requestFocus();
                        showAlert(getResources().getString(R.string.msgenroll));
                    } else if (enroll.isChecked() && (en_date.getText().toString().trim().length() == 0 || en_time.getText().toString().trim().length() == 0)) {
                        showAlert(getResources().getString(R.string.enrollment_no_detail));
                    } else if (wage.getValue() == 0) {
                        showAlert(getResources().getString(R.string.msgAgeError));
                    } else if (wage.getValue() != 0 && (wage.getValue() > 60 || wage.getValue() < 10)) {
                        showAlert(getResources().getString(R.string.msgAgeError));
                    } else if (wmage.getValue() > 10 && wage.getValue() < wmage.getValue()) {
                        showAlert(getResources().getString(R.string.msgAgeDiffError));
                    } else if (rchID.getText().toString().equalsIgnoreCase("")) {
                        rchID.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.lb_dpw_pes) + "</font>"));
                        rchID.requestFocus();
                        showAlert(getResources().getString(R.string.lb_dpw_pes));

                    } else if (acc_detailsy.isChecked() && (bank_name1.equalsIgnoreCase("0") || branch_name.getText().toString().equalsIgnoreCase("") || acc_no.getText().toString().equalsIgnoreCase(""))) {
                        showAlert(getResources().getString(R.string.EnterBank));

                    } else if (actv.getText().toString().trim().length() != 0 && bank_name1.equalsIgnoreCase("0")) {
                        showAlert(getResources().getString(R.string.EnterBank));

                    } else if (actv.getText().toString().trim().length() != 0 && bank_name1.equalsIgnoreCase("0")) {
                        showAlert(getResources().getString(R.string.EnterBank));

                    } else if (ifsc_code.getText().toString().trim().length() > 0 && !isValid(ifsc_code.getText().toString().trim())) {
                        showAlert(getResources().getString(R.string.ex_ifsc_code));
                    } else {
                        // Only the visibility changes, so values typed on page one stay in their
                        // views for saveData.
                        LinearLayout1.setVisibility(View.GONE);
                        LinearLayout2.setVisibility(View.VISIBLE);
                    }
                } else {
                    showAlert(getResources().getString(R.string.msgRegDate));
                }


            }
        });

        back2 = ((Button) findViewById(R.id.back2));
        back2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Returns to page one without clearing anything.
                LinearLayout1.setVisibility(View.VISIBLE);
                LinearLayout2.setVisibility(View.GONE);
            }
        });


        tvback = (ImageView) findViewById(R.id.tvback);
        tvhome = (ImageView) findViewById(R.id.tvhome);

        code_reader = (Button) findViewById(R.id.code_reader);
        code_reader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the ZXing scanner for any barcode type. The result comes back through
                // onActivityResult, where parseActivityResult recognizes it.
                IntentIntegrator integrator = new IntentIntegrator(EC_reg.this);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt("Scan");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();
            }
        });


        // Tapping the field derives the husband's marriage age from the couple's age gap. With the
        // wife aged 30 and married at 20 the gap is 10, so a husband aged 35 gets 25. A result
        // below zero becomes 0, and a husband under 10 gets an alert instead. Nothing happens
        // while the wife's marriage age is 0.
        hmage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (((int) wmage.getValue() != 0)) {
                    int agediff = (int) wage.getValue() - (int) wmage.getValue();
                    if ((int) hage.getValue() < 10) {
                        showAlert(getResources().getString(R.string.lb_dpw_peca));
                    } else if ((int) hage.getValue() - agediff < 0) {
                        hmage.setText("0");
                    } else {
                        hmage.setText(String.valueOf((int) hage.getValue() - agediff));
                    }

                }
            }


        });


        next2 = ((Button) findViewById(R.id.next2));
        next2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // All page-two checks, the insert and the queued payloads run inside saveData.
                saveData(false);

            }
        });
        ClickGuard.guard(next2);


        // Cont button has no action

        cont = ((Button) findViewById(R.id.cont));
        cont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


            }
        });


        ClickGuard.guard(cont);

        // Both health-ID flows open another activity and fill this form from its result through
        // the launchers below.
        bt_LinkHealthId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLinkHealthIdClick();
            }
        });
        bt_CreateHealthId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCreateLinkHealthIdClick();
            }
        });
        bt_familyId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLinkFamilyIdClick();
            }
        });


    }

    /**
     * Accepts any text that contains at least one digit and at least one letter anywhere; length
     * and layout are not checked. "SBIN0001234" passes, while "12345" and "ABCD" fail. Because
     * matches() tests the whole string, the patterns are wrapped in .* on both sides.
     */
    public boolean isValid(String ifsccode) {
        Pattern pattern;
        Matcher matcher;

        String IFSC_PATTERN = ".*[0-9].*";
        String IFSC_PATTERN1 = ".*[a-zA-Z].*";
        pattern = Pattern.compile(IFSC_PATTERN);
        matcher = pattern.matcher(ifsccode);
        if (matcher.matches()) {
            pattern = Pattern.compile(IFSC_PATTERN1);
            matcher = pattern.matcher(ifsccode);
            return matcher.matches();
        } else {
            return matcher.matches();
        }
    }

    /**
     * Reloads location codes, checks page two in a fixed order with one alert per failure, then
     * inserts the record, sends the couple payload, optionally records health-ID data and
     * finishes. The callApi argument is not read.
     */
    @SuppressLint("NewApi")
    private void saveData(boolean callApi) {
        // The ANM id from extras is replaced here by the "subid" preference, or "" when the
        // preference is absent.
        SharedPreferences settings = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        anm_id = settings.getString("subid","");

        Cursor c1 = mydb.getVillageDetails1();
        if (c1.moveToFirst()) {

            state_code = c1.getString(c1.getColumnIndex("State_Code"));
            HealthFacility_Type = c1.getString(c1.getColumnIndex("HealthFacility_Type"));
        }
        if(c1 != null){
            c1.close();
        }

        // get HealthFacilityCode

        Cursor c2 = mydb.getVillageDetails(healthsubfacility_code,village_code);
        if (c2 != null && c2.moveToFirst()) {
            healthfacility_code = c2.getString(c2.getColumnIndex("HealthFacilty_Code"));
            taluka_code = c2.getString(c2.getColumnIndex("taluka_code"));
            district_code = c2.getString(c2.getColumnIndex("DISTRICT_CODE"));
            healthblock_code = c2.getString(c2.getColumnIndex("BLOCK_CODE"));
        }
        if(c2 != null){
            c2.close();
        }

        // The wife and the husband may not share one Aadhaar number.
        if (!hadhar.getText().toString().matches("")
                && !adhar.getText().toString().matches("")
                && hadhar.getText().toString().equals(adhar.getText().toString())) {

            Toasty.normal(EC_reg.this, getString(R.string.type_nsame), Toast.LENGTH_LONG).show();
            hadhar.requestFocus();
            return;
        }
        // Same half comparison as for the wife in next1: "123456123456" is refused, and six or
        // fewer digits give two empty halves, which also compare equal.
        String hadharFirst = "";
        String hadharSec = "";
        String hadharValue = hadhar.getText().toString();
        if (hadharValue.length() > 0) {
            try {
                int count = 6;
                if (hadharValue.length() > count) {
                    hadharFirst = hadharValue.substring(0, 6);
                } else {
                    hadharFirst = "";
                }
                if (hadharValue.length() == 12) {
                    hadharSec = hadharValue.substring(6, 12);
                } else {
                    hadharSec = "";
                }


            } catch (Exception e) {

            }

        }
        // A husband's bank name needs an account number. A name with no matching row sets the code
        // to "0", and the bank check further down refuses that code.
        if (!actv1.getText().toString().matches("")) {
            String accNo = hacc_no.getText().toString();
            if (accNo.length() <= 0) {
                showAlert(getString(R.string.lb_asp_pecacn));
                return;
            } else {

                Cursor c = mydb.getBankCode(actv1.getText().toString());
                if (c.moveToFirst()) {
                    hbank_name1 = c.getString(c.getColumnIndex("bank_code"));

                }else{
                    hbank_name1="0";
                    showAlert(getString(R.string.lb_asp_pecacn));
                }
                c.close();
            }
        }
        // Joins the picker date and time strings with a space, giving a date in the form
        // yyyy-MM-dd followed by HH:mm:ss. The checks below require both fields when enrollment is
        // chosen.
        if (!(en_number.getText().toString()).equalsIgnoreCase("")) {
            eidt = en_date1 + " " + en_time1;

        }
        if (!(hen_number.getText().toString()).equalsIgnoreCase("")) {
            heidt = hen_date1 + " " + hen_time1;

        }

        String getChildname = "na";
        getChildname = wife_name.getText().toString();

        // BPL codes: "1" for the no option, "2" for yes, "99" for not known. With nothing checked,
        // bpl1 keeps its value and a null later stops the save.
        int selectedId = bpl.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId);
        switch (selectedId) {
            case R.id.bpln:
                bpl1 = "1";
                break;
            case R.id.bply:
                bpl1 = "2";
                break;
            case R.id.bplnk:
                bpl1 = "99";
                break;

        }


        selectedId = hacc_details.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId);
        switch (selectedId) {
            case R.id.hacc_detailsy:
                hacc_details1 = "Y";
                break;
            case R.id.hacc_detailsn:
                hacc_details1 = "N";
                break;


        }


        // Maps the checked child-gender radio to "M" or "F". With none checked, csex1 keeps "" or
        // its earlier value.
        selectedId = csex.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId);
        switch (selectedId) {
            case R.id.boy:
                csex1 = "M";
                break;
            case R.id.girl:
                csex1 = "F";
                break;

        }

        selectedId = sterile.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId);
        switch (selectedId) {
            case R.id.sterilen:
                sterile1 = "N";
                break;
            case R.id.steriley:
                sterile1 = "Y";
                break;


        }

        Pattern SPECIAL_CHAR_PATTERN = Pattern.compile("^[0-9a-zA-Z]+$");
        // The first failing check shows its alert and the method returns without saving.
        if (!hadhar.getText().toString().matches("")
                && (hadharFirst.equals(hadharSec))) {
            Toasty.normal(EC_reg.this, getString(R.string.msgAdhar), Toast.LENGTH_LONG).show();
            hadhar.requestFocus();
        } else if (!hna.isChecked() && hacc_detailsy.isChecked() && (hbank_name1.equalsIgnoreCase("0") || hbranch_name.getText().toString().equalsIgnoreCase("") || hacc_no.getText().toString().equalsIgnoreCase(""))) {
            showAlert(getResources().getString(R.string.EnterBank));
        } else if ((!hna.isChecked() && hname.getText().toString().trim().equalsIgnoreCase(""))||hname.getText().toString().trim().substring(0, 1).equalsIgnoreCase(".")) {
            hname.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.EnterName) + "</font>"));
            hname.requestFocus();
            showAlert(getResources().getString(R.string.EnterName));
        } else if (!hna.isChecked() && hage.getValue() == 0) {
            showAlert(getResources().getString(R.string.husage));
        } else if (sterile1.equalsIgnoreCase("Y") && refer1.equalsIgnoreCase("0")) {
            showAlert(getResources().getString(R.string.ref_facility));
        } else if((refer1.equalsIgnoreCase("1") || refer1.equalsIgnoreCase("99"))&&lay_referother.getVisibility()==View.VISIBLE&&referother.getText().toString().trim().length()==0){
            showAlert(getResources().getString(R.string.ref_location));

        }

        else if (refer1.equalsIgnoreCase("5")&&infertilty_dh.equalsIgnoreCase("0")&&lay_referother.getVisibility()==View.VISIBLE&&referother.getText().toString().trim().length()==0){
            showAlert(getResources().getString(R.string.lb_dpw_psrl));

        }
        else if ((address.getText().toString().trim()).equalsIgnoreCase("")) {
            address.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.EnterAddress) + "</font>"));
            showAlert(getResources().getString(R.string.EnterAddress));
            address.requestFocus();

        } else if (address.getText().toString().charAt(0)==',') {
            address.setError(Html.fromHtml("<font color='black'>"+"Comma not allow at start in address"+"</font>"));
            showAlert("Comma not allow at start in address");
            address.requestFocus();

        } else if (whose_mobile1 == null || (whose_mobile1 != null && whose_mobile1.equalsIgnoreCase("0"))) {
            showAlert(getResources().getString(R.string.msgWhoseMo));

        } else if (!TextUtils.isEmpty(mobile.getText()) && mobile.getText().toString() == null || mobile.getText().toString().startsWith("6") || mobile.getText().toString().startsWith("7") || mobile.getText().toString().startsWith("8") || mobile.getText().toString().startsWith("9")) {
            // Exactly 10 digits are required, and four numbers made of one repeated digit are
            // refused.
            if (mobile.getText().toString().trim().length() != 10) {
                mobile.requestFocus();
                mobile.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.MobileMsg) + "</font>"));
                showAlert(getResources().getString(R.string.MobileMsg));

            } else if (mobile.getText().toString().equalsIgnoreCase("7777777777")) {
                showAlert(getResources().getString(R.string.lb_crg_pecmn));
            } else if (mobile.getText().toString().equalsIgnoreCase("8888888888")) {
                showAlert(getResources().getString(R.string.lb_crg_pecmn));
            } else if (mobile.getText().toString().equalsIgnoreCase("9999999999")) {
                showAlert(getResources().getString(R.string.lb_crg_pecmn));
            } else if (mobile.getText().toString().equalsIgnoreCase("6666666666")) {
                showAlert(getResources().getString(R.string.lb_crg_pecmn));
            } else if (!hna.isChecked() && hadhar_no.isChecked() && hadhar.getText().toString().length() != 12) {
                hadhar.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.msgAdhar) + "</font>"));
                hadhar.requestFocus();
                showAlert(getResources().getString(R.string.msgAdhar));
            } else if (henroll.isChecked() && (hen_number.getText().toString().length() != 14)) {
                hen_number.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.msgenroll) + "</font>"));
                hen_number.requestFocus();
                showAlert(getResources().getString(R.string.msgenroll));
            } else if (henroll.isChecked() && hen_number.getText().toString().length() == 14 && hen_number.getText().toString().length() > 0
                    && Long.parseLong(hen_number.getText().toString().trim().substring(0, 10)) == 0) {
                hen_number.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.msgenroll) + "</font>"));
                hen_number.requestFocus();
                showAlert(getResources().getString(R.string.msgenroll));
            } else if (henroll.isChecked() && (hen_date.getText().toString().trim().length() == 0 || hen_time.getText().toString().trim().length() == 0)) {
                showAlert(getResources().getString(R.string.enrollment_no_detail));
            } else if (bpl1 == null) {
                showAlert(getResources().getString(R.string.msgBPL));
            } else if ((son.getValue() + daughter.getValue()) > (son_born1 + daughter_born1)) {
                showAlert(getResources().getString(R.string.msgChlildcal));

            } else  if ((son.getValue() > 0 || daughter.getValue() > 0) && csex1.equalsIgnoreCase("")) {
                showAlert(getResources().getString(R.string.lb_dpw_peycs));
            } else if ((son.getValue() > 0 || daughter.getValue() > 0) && ayear.getValue() == 0 && amonth.getValue() == 0) {
                showAlert(getResources().getString(R.string.child_young_age));
            } else if (son.getValue() == 0 && daughter.getValue() == 0 && (amonth.getValue() > 0 || ayear.getValue() > 0)) {
                showAlert(getResources().getString(R.string.live_childnew));
            }else if (son.getValue() == 0 && csex1.equalsIgnoreCase("M")) {
                showAlert(getResources().getString(R.string.lb_dpw_pecycs));
            }else if (daughter.getValue() == 0 && csex1.equalsIgnoreCase("F")) {
                showAlert(getResources().getString(R.string.lb_dpw_pecycs));
            } else if (ayear.getValue() != 0 && ayear.getValue() > (wage.getValue() - 10)) {
                showAlert(getResources().getString(R.string.gap));
            } else if (wage.getValue() != 0 && (wage.getValue() > 60 || wage.getValue() < 10)) {
                showAlert(getResources().getString(R.string.bet_wage_husband));

            } else if (hage.getValue() != 0 && (hage.getValue() > 99 || hage.getValue() < 10)) {
                showAlert(getResources().getString(R.string.bet_age_husband));

            } else if (actv1.getText().toString().trim().length() != 0 && hbank_name1.equalsIgnoreCase("0")) {
                showAlert(getResources().getString(R.string.EnterBank));

            } else if ((son.getValue()) > (son_born1)) {
                showAlert(getResources().getString(R.string.no_live_child));
            } else if ((daughter.getValue()) > (daughter_born1)) {
                showAlert(getResources().getString(R.string.no_live_child));
            } else if ((steriley.isChecked()) && !(refer1.equalsIgnoreCase("0")) && (lay_refer_loc.getVisibility() == View.VISIBLE) && refer_loc.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                showAlert(getResources().getString(R.string.ex_ref));
            } else if (ifsc_code.getText().toString().trim().length() > 0 && !isValid(ifsc_code.getText().toString().trim())) {
                showAlert(getResources().getString(R.string.ex_ifsc_code));

            } else if (hifsc_code.getText().toString().trim().length() > 0 && !isValid(hifsc_code.getText().toString().trim())) {
                showAlert(getResources().getString(R.string.ex_ifsc_code));

            } else {
                // A record with the same wife, husband, mobile and registration date is refused
                // before anything is written.
                if(mydb.isECRecordExist(wife_name.getText().toString().trim(),hname.getText().toString().trim(),mobile.getText().toString(),strsurvey)){
                    AppUtils.showAlertDialog(EC_reg.this,getString(R.string.ec_record_exist));
                    return;
                }


                // Caste codes: "1", "2", "3" or "99". With nothing checked, caste1 stays "0".
                selectedId = caste.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {
                    case R.id.sc:
                        caste1 = "1";
                        break;
                    case R.id.st:
                        caste1 = "2";
                        break;
                    case R.id.obc:
                        caste1 = "3";
                        break;
                    case R.id.other1:
                        caste1 = "99";
                        break;

                }

                // The id joins the version prefix, state code, ANM id and count plus one with no
                // separators. With state "09", ANM "123" and a count of 41, the part after the
                // prefix is "0912342".
                ec_no = AllConstants.getAppVersionForMobileId(EC_reg.this) + state_code + anm_id + String.valueOf(Integer.parseInt(mydb.getTotalECCount()) + 1);

                // Empty name, mobile or date inputs are replaced by "NA" for the hash. The date
                // uses the same yyyy-MM-dd form as strsurvey, and a parse failure leaves hashcode
                // null.
                String wifeName = "NA", husName = "NA", sdate = "NA", mobileNo = "NA";
                if (hname.getText().toString().trim().length() > 0) {
                    husName = hname.getText().toString().trim();
                }
                if (wife_name.getText().toString().trim().length() > 0) {
                    wifeName = wife_name.getText().toString().trim();
                }
                if (mobile.getText().toString().trim().length() > 0) {
                    mobileNo = mobile.getText().toString().trim();
                }
                if (strsurvey.trim().length() > 0) {
                    sdate = strsurvey.trim();
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String hashcode= null;
                try {
                    hashcode = MD5.createHash(wifeName,husName, sdf.parse(sdate),mobileNo,1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Empty Aadhaar, husband marriage age and husband enrollment values are stored as
                // "0".
                String aadhar = "0",huban_aadhar="0",hus_mage="0";
                if (!TextUtils.isEmpty(adhar.getText())) {
                    aadhar = adhar.getText().toString();
                }
                if (!TextUtils.isEmpty(hadhar.getText())) {
                    huban_aadhar = hadhar.getText().toString();
                }
                if (!TextUtils.isEmpty(hmage.getText())) {
                    hus_mage = hmage.getText().toString();
                }
                String hen_no = "0";
                if (!TextUtils.isEmpty(hen_number.getText())) {
                    hen_no = hen_number.getText().toString();
                }

                // The arguments are positional, so their order must match insertEcs's parameters
                // exactly. Ages and counts go in as float strings, so an age of 25 is stored as
                // "25.0", while the payload built next rounds it to "25".
                mydb.insertEcs(ec_no, distt1, block1, chc1, subcenter1
                        , village_code, strsurvey, wife_name.getText()
                                .toString(), Float.toString((float) wage.getValue()), hname.getText()
                                .toString().trim(), Float.toString((float) hage.getValue()),

                        address.getText().toString().trim(), mobile.getText().toString(),
                        caste1, religion1, "0", bpl1, Float.toString((float) son.getValue()),
                        Float.toString((float) daughter.getValue()), Float.toString((float) ayear.getValue()), Float.toString((float) amonth.getValue()), delivery1, ds.getDelivery_date(),
                        ds.getDelivery_place(), ds.getDelivery_man(), ds.getAnc_checkup(),
                        ds.getJssy(), ds.getDelivery_result(), cdeath1, csex1,
                        pregnant1, ds.getBaby(), ds.getWhen(),
                        ds.getFamily_planning(), fplanning1, ds.getWhy(),
                        ds.getFuture_family_planning(), strlmp,
                        mcts_id.getText().toString(), aadhar, hus_mage, asha_id, _id, rchID
                                .getText().toString(), bank_name1, branch_name
                                .getText().toString(), acc_no.getText().toString(), ifsc_code.getText().toString(),
                        whose_mobile1, financial_year, hbank_name1, hbranch_name
                                .getText().toString(), hacc_no.getText()
                                .toString(), "0",(String) son_born.getSelectedItem(),
                        (String) daughter_born.getSelectedItem(), Float.toString((float) wmage.getValue()),
                        hifsc_code.getText().toString(), "0", healthsubfacility_code, null, hashcode, 0);


                // The payload wraps a one-element CoupleEntryList array. getCoupleEntryList reads
                // the views and fields as they are now, so it must run before finish.
                Ecxml ecs = new Ecxml();
                ecs.setCoupleEntryList(getCoupleEntryList(hashcode));
                ECRegisterPOJO ecRegisterPOJO = new ECRegisterPOJO();
                ecRegisterPOJO.setEcxml(ecs);

                Gson gson = new Gson();
                String data = gson.toJson(ecRegisterPOJO);
                // Logs only the length of the payload, not its contents.
                Log.w(TAG, "saveData: payload length " + data.length());
                mydb.sendGPRSNICregNew(data, null, 0, ec_no, "0",
                        ApiEndPoint.ENDPOINT_EC_REG,"1",state_code,hashcode,null,null);

                Toasty.normal(getApplicationContext(), getResources().getString(R.string.regAlert), Toast.LENGTH_SHORT).show();

                // The record is already inserted and queued when this step starts. Any exception
                // while handling the health ID is printed, and the activity still finishes.
                try {
                    Gson gson1 = new Gson();
                    String ndhmString = null;
                    String hi_type1 = "";
                    String firstName1 = "";
                    String middleName1 = "";
                    String lastName1 = "";
                    // Type 1 reads responseData as a create response; its NDHM row is marked "C".
                    // Type 2, further down, reads a link response and marks it "E"; other values
                    // skip the step.
                    if (hi_type == 1) {

                        Type ndhmCreateType = new TypeToken<ResponseHealthIdWithAadhaar>() {}.getType();
                        responseHealthIdWithAadhaar = gson.fromJson(responseData, ndhmCreateType);
                        healthId = responseHealthIdWithAadhaar.getHealthId();
                        healthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();

                        // The birth date parts are joined as returned, with no zero padding, so
                        // month 7 and day 3 give a string ending in "-7-3".
                        String dobStr = responseHealthIdWithAadhaar.getYearOfBirth() + "-" +
                                        responseHealthIdWithAadhaar.getMonthOfBirth() + "-" +
                                        responseHealthIdWithAadhaar.getDayOfBirth();


                        // A new ID gives "1", otherwise "0"; this is sent as Aadhaar_Existing and
                        // decides below whether the existing-ID row is stored.
                        hi_type1 = responseHealthIdWithAadhaar.isNewl() ? "1" : "0";

                        String stateCode1 = responseHealthIdWithAadhaar.getStateCode();
                        // Empty state, district or pincode values become "0".
                        if (TextUtils.isEmpty(stateCode1)) stateCode1 = "0";

                        String districtCode1 = responseHealthIdWithAadhaar.getDistrictCode();
                        if (TextUtils.isEmpty(districtCode1)) districtCode1 = "0";

                        String pincode = responseHealthIdWithAadhaar.getPincode();
                        if (TextUtils.isEmpty(pincode)) pincode = "0";

                        String homeAddress = responseHealthIdWithAadhaar.getAddress();

                        String serviceData = responseHealthIdWithAadhaar.getMobile();

                        firstName1 = responseHealthIdWithAadhaar.getFirstName();
                        if (firstName1 == null) firstName1 = "";
                        middleName1 = responseHealthIdWithAadhaar.getMiddleName();
                        if (middleName1 == null) middleName1 = "";
                        lastName1 = responseHealthIdWithAadhaar.getLastName();
                        if (lastName1 == null) lastName1 = "";

                        NdhmXml ndhmDetail = new NdhmXml();
                        ndhmDetail.setNdhmDetails(getNdhmDetailsList(
                                stateCode1,
                                districtCode1,
                                "############",  //Registration_No
                                "0",  //Pre_Registration_ID
                                responseHealthIdWithAadhaar.getHealthIdNumber(), //HealthIdNumber
                                responseHealthIdWithAadhaar.getHealthId(), //HealthID
                                responseHealthIdWithAadhaar.getName(), //name
                                dobStr, // dob String
                                responseHealthIdWithAadhaar.getGender(), //gender
                                serviceData, //mobile_no
                                pincode,
                                homeAddress, //Home_Address
                                "", // Change_Address_flag
                                "", // Service_data
                                "100",  // name_match_score
                                "", // Source_Beneficiary_Flag
                                "1", // Is_Consent_given
                                currentDate,  //Consent_date
                                ipAddress,  //IP_Address
                                currentDate,  //Created_On
                                "", // Verified_Status
                                "C", //Created_Existing
                                "############", //rch_id
                                hashcode, // hashcode
                                ec_no, // _id
                                hi_type1, //Aadhaar_Existing, New
                                firstName1,
                                middleName1,
                                lastName1
                        ));

                        NdhmPOJO ndhmPOJO = new NdhmPOJO();
                        ndhmPOJO.setNdhmXml(ndhmDetail);

                        ndhmString = gson1.toJson(ndhmPOJO);
                        System.out.println("ndhmString Create: " + ndhmString);
                        // The NDHM payload goes through the same sending call with the save-NDHM
                        // endpoint and type "62", keyed by ec_no and hashcode.
                        mydb.sendGPRSNICregNew(ndhmString, null, 0, ec_no, "0",
                                ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, "62", state_code, hashcode, "", null);

                        // Stores the response locally with status "Pending" and a name match score
                        // of 100.
                        mydb.insertHealthIdData(responseHealthIdWithAadhaar, null, "0", hashcode, true, currentDate, currentDate, 100.0, ec_no, "0",
                                "Pending",
                                stateCode1, districtCode1, "", "", ""
                        );

                        // In the create path the existing-ID row is stored only when the response
                        // is not new; the link path stores it every time.
                        if (hi_type1.equals("0")) {
                            mydb.insertDataInNDHM_Aadhar_Exists(stateCode1, districtCode1, "0",
                                    healthIdNumber, Integer.parseInt(hi_type1), currentDate, ipAddress, 3,
                                    healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code);
                        }

                        // Updates the inserted row with the mobile number, address and the birth
                        // date from the response.
                        mydb.insertEcsTableDataByEcNo(ec_no,mobile.getText().toString(),address.getText().toString(),dobStr);


                    } else if (hi_type == 2) {

                        Type ndhmLinkType = new TypeToken<ResponseLinkProfile>() {}.getType();
                        responseLinkProfile = gson.fromJson(responseData, ndhmLinkType);
                        healthId = responseLinkProfile.getHealthId();
                        healthIdNumber = responseLinkProfile.getHealthIdNumber();
                        String dobStr = responseLinkProfile.getYearOfBirth() + "-" +
                                        responseLinkProfile.getMonthOfBirth() + "-" +
                                        responseLinkProfile.getDayOfBirth();

                        hi_type1 = (responseLinkProfile.isNewId() ? "1" : "0");

                        String stateCode1 = responseLinkProfile.getStateCode();
                        if (TextUtils.isEmpty(stateCode1)) stateCode1 = "0";

                        String districtCode1 = responseLinkProfile.getDistrictCode();
                        if (TextUtils.isEmpty(districtCode1)) districtCode1 = "0";

                        String pincode = responseLinkProfile.getPincode();
                        if (TextUtils.isEmpty(pincode)) pincode = "0";

                        String homeAddress = responseLinkProfile.getAddress();

                        String serviceData = responseLinkProfile.getMobile();

                        firstName1 = responseLinkProfile.getFirstName();
                        if (firstName1 == null) firstName1 = "";
                        middleName1 = responseLinkProfile.getMiddleName();
                        if (middleName1 == null) middleName1 = "";
                        lastName1 = responseLinkProfile.getLastName();
                        if (lastName1 == null) lastName1 = "";

                        NdhmXml ndhmDetail = new NdhmXml();
                        ndhmDetail.setNdhmDetails(getNdhmDetailsList(
                                stateCode1,
                                districtCode1,
                                "############",  //Registration_No
                                "0",  //Pre_Registration_ID
                                responseLinkProfile.getHealthIdNumber(), //HealthIdNumber
                                responseLinkProfile.getHealthId(), //HealthID
                                responseLinkProfile.getName(), //name
                                dobStr, // dob String
                                responseLinkProfile.getGender(), //gender
                                serviceData, //mobile_no
                                pincode,
                                homeAddress, //Home_Address
                                "", // Change_Address_flag
                                "", // Service_data
                                "100",  // name_match_score
                                "", // Source_Beneficiary_Flag
                                "1", // Is_Consent_given
                                currentDate,  //Consent_date
                                ipAddress,  //IP_Address
                                currentDate,  //Created_On
                                "", // Verified_Status
                                "E", //Created_Existing
                                "############", //rch_id
                                hashcode, // hashcode
                                ec_no, // _id
                                hi_type1, //Aadhaar_Existing, New
                                firstName1,
                                middleName1,
                                lastName1
                        ));

                        NdhmPOJO ndhmPOJO = new NdhmPOJO();
                        ndhmPOJO.setNdhmXml(ndhmDetail);

                        ndhmString = gson1.toJson(ndhmPOJO);
                        System.out.println("ndhmString Link: " + ndhmString);
                        mydb.sendGPRSNICregNew(ndhmString, null, 0, ec_no, "0",
                                ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, "62", state_code, hashcode, "", null);

                        mydb.insertHealthIdData(null, responseLinkProfile, "0", hashcode, true, currentDate, currentDate, 100.0, ec_no, "0",
                                "Pending",
                                stateCode1, districtCode1, "", "", ""
                        );


                        mydb.insertDataInNDHM_Aadhar_Exists(stateCode1, districtCode1, "0",
                                healthIdNumber, Integer.parseInt(hi_type1), currentDate, ipAddress, 3,
                                healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code);

                        mydb.insertEcsTableDataByEcNo(ec_no,mobile.getText().toString(),address.getText().toString(),dobStr);


                    }



                }catch (Exception e){
                    e.printStackTrace();
                }

                // Runs once the insert and payloads are done, whether or not a health ID was
                // involved.
                finish();
            }
        } else {
            // Reached when the mobile number does not start with 6 to 9, including when it is
            // empty.
            mobile.requestFocus();
            mobile.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.MobileMsg) + "</font>"));
            showAlert(getResources().getString(R.string.MobileMsg));
        }


    }

    // Builds the NDHM details payload
    private NdhmDetails[] getNdhmDetailsList(String stateCode, String districtCode, String regdNo, String preRegId, String healthIdNumber,
                                             String healthId, String name, String dob, String gender, String mobile,
                                             String pinCode, String homeAddress, String changeAddressFlag, String serviceData,
                                             String nameMatch, String sourceBenFlag, String consentGiven, String consentDate,
                                             String ipAddress, String createdOn, String verified_sts, String createExist,
                                             String rchId, String hashcode, String _id,
                                             String hithetc, String firstName, String middleName, String lastName) {
        // Builds a one-element array. A null or empty health ID becomes "". The name and birth
        // date also fill the RCH name and birth-date fields, while the RCH address comes from the
        // form's address field rather than the response.
        NdhmDetails[] ndhmDetails = new NdhmDetails[1];

        NdhmDetails ndhmDetails1 = new NdhmDetails();
        ndhmDetails1.setState_Code(stateCode);
        ndhmDetails1.setDistrict_code(districtCode);

        ndhmDetails1.setRegistration_No(regdNo);
        ndhmDetails1.setPre_Registration_ID(preRegId);

        ndhmDetails1.setHealthIdNumber(healthIdNumber);

        if (healthId != null && !healthId.equals("")) {
            ndhmDetails1.setHealthId(healthId);
        } else {
            ndhmDetails1.setHealthId("");
        }
        ndhmDetails1.setName(name);
        ndhmDetails1.setDOB(dob);
        ndhmDetails1.setGender(gender);
        ndhmDetails1.setMobile_no(mobile);
        ndhmDetails1.setPinCode(pinCode);
        ndhmDetails1.setHome_Address(homeAddress);
        ndhmDetails1.setChange_Address_flag(changeAddressFlag);
        ndhmDetails1.setService_data(serviceData);
        ndhmDetails1.setName_match_score(nameMatch);
        ndhmDetails1.setSource_Beneficiary_Flag(sourceBenFlag);
        ndhmDetails1.setIs_Consent_given(consentGiven);
        ndhmDetails1.setConsent_date(consentDate);
        ndhmDetails1.setIP_Address(ipAddress);
        ndhmDetails1.setCreated_On(createdOn);
        ndhmDetails1.setVerified_Status(verified_sts);
        ndhmDetails1.setCreated_Existing(createExist);
        ndhmDetails1.setRch_id(rchId);
        ndhmDetails1.setHashcode(hashcode);
        ndhmDetails1.set_id(_id);
        ndhmDetails1.setAadhaar_Existing(hithetc);
        ndhmDetails1.setFirstName(firstName);
        ndhmDetails1.setMiddleName(middleName);
        ndhmDetails1.setLastName(lastName);
        ndhmDetails1.setName_As_Rch(name);
        ndhmDetails1.setDob_As_Rch(dob);
        ndhmDetails1.setAddress_As_Rch(address.getText().toString());
        ndhmDetails1.setConsent("");
        ndhmDetails1.setConsent_UserId("");

        ndhmDetails[0] = ndhmDetails1;

        return ndhmDetails;
    }


    /**
     * Copies the current form state into a one-element array. Empty IDs and account numbers become
     * "0". Ages and child counts are rounded to whole numbers, and the mode, rural flag and
     * pregnancy fields are fixed.
     */
    private CoupleEntryList[] getCoupleEntryList( String hashcode) {
        CoupleEntryList[] coupleEntryLists = new CoupleEntryList[1];

        CoupleEntryList coupleEntryList = new CoupleEntryList();
        coupleEntryList.setANM_ID(anm_id);
        coupleEntryList.setASHA_ID(asha_id);
        coupleEntryList.setAadhar_No(adhar.getText().toString().equalsIgnoreCase("") ? "0" : adhar.getText().toString());
        coupleEntryList.setAddress(address.getText().toString().trim());
        coupleEntryList.setBPL_APL(bpl1);
        coupleEntryList.setCase_no("1");
        coupleEntryList.setCaste(caste1);
        coupleEntryList.setCreated_By(anm_id);
        coupleEntryList.setDate_regis(strsurvey);
        coupleEntryList.setDistrict_Code(district_code);
        coupleEntryList.setEID(en_number.getText().toString().equalsIgnoreCase("") ? "0" : en_number.getText().toString());
        coupleEntryList.setEIDT(eidt);
        coupleEntryList.setFemale_child_born(String.valueOf(daughter_born1));
        coupleEntryList.setFemale_child_live(String.valueOf(Math.round(daughter.getValue())));
        // financial_year must already be set by the registration-date picker; its first four
        // characters give the starting year, so "2029-30" yields "2029".
        coupleEntryList.setFinancial_Year(financial_year.substring(0,4));
        coupleEntryList.setFinancial_Yr(financial_year);
        coupleEntryList.setFlag("false");
        coupleEntryList.setHealthBlock_Code(healthblock_code);
        coupleEntryList.setHealthFacility_Code(healthfacility_code);
        coupleEntryList.setHealthFacility_Type(HealthFacility_Type);
        coupleEntryList.setHealthSubFacility_Code(healthsubfacility_code);
        coupleEntryList.setHus_current_age(String.valueOf(Math.round(hage.getValue())));
        coupleEntryList.setHus_marry_age(hmage.getText().toString().equalsIgnoreCase("") ? "0" : hmage.getText().toString());
        coupleEntryList.setHusband_AadhaarLinked("");
        coupleEntryList.setHusbandAadhaar_no(hadhar.getText().toString().equalsIgnoreCase("") ? "0" : hadhar.getText().toString());
        coupleEntryList.setHusband_AccNo(hacc_no.getText().toString().equalsIgnoreCase("") ? "0" : hacc_no.getText().toString());
        coupleEntryList.setHusband_BankID(hbank_name1);
        coupleEntryList.setHusband_BranchName(hbranch_name.getText().toString());
        coupleEntryList.setHusband_EID(hen_number.getText().toString().equalsIgnoreCase("") ? "0" : hen_number.getText().toString());
        coupleEntryList.setHusband_EIDT(heidt);
        coupleEntryList.setHusband_IFSCCode(hifsc_code.getText().toString());
        coupleEntryList.setIdentity_number("");
        coupleEntryList.setIdentity_type("0");
        coupleEntryList.setInfertilityOption(refer1);
        coupleEntryList.setInfertility_refer(referother.getText().toString());
        coupleEntryList.setInfertilityReferDH(infertilty_dh);
        coupleEntryList.setInfertility_status(sterile1);
        coupleEntryList.setLandline_no("");
        coupleEntryList.setMale_child_born(String.valueOf(son_born1));
        coupleEntryList.setMale_child_live(String.valueOf(Math.round(son.getValue())));
        coupleEntryList.setMobile_no(mobile.getText().toString().trim());
        coupleEntryList.setMobile_ID(ec_no);
        coupleEntryList.setName_husband(hname.getText().toString().trim());
        coupleEntryList.setName_wife(wife_name.getText().toString().trim());
        coupleEntryList.setPW_AadhaarLinked("");
        coupleEntryList.setPW_AccNo(acc_no.getText().toString().equalsIgnoreCase("") ? "0" : acc_no.getText().toString());
        coupleEntryList.setPW_BankID(bank_name1);
        coupleEntryList.setPW_BranchName(branch_name.getText().toString());
        coupleEntryList.setPW_IFSCCode(ifsc_code.getText().toString());
        coupleEntryList.setPregnant("N");
        coupleEntryList.setPregnant_test("");
        coupleEntryList.setPrevious_status("");
        coupleEntryList.setRegister_srno(rchID.getText().toString());
        coupleEntryList.setRegistration_no("0");
        coupleEntryList.setHashcode(hashcode);
        coupleEntryList.setReligion_Code(religion1);
        coupleEntryList.setRural_Urban("R");

        coupleEntryList.setState_Code(state_code);
        coupleEntryList.setTaluka_Code(taluka_code);
        coupleEntryList.setVillage_Code(village_code);
        coupleEntryList.setWhose_mobile(whose_mobile1);
        coupleEntryList.setWife_current_age(String.valueOf(Math.round(wage.getValue())));
        coupleEntryList.setWife_marry_age(String.valueOf(Math.round(wmage.getValue())));
        coupleEntryList.setYoung_child_age_month(String.valueOf(Math.round(amonth.getValue())));
        coupleEntryList.setYoung_child_age_year(String.valueOf(Math.round(ayear.getValue())));
        coupleEntryList.setYoung_child_gender(csex1);
        coupleEntryList.setIsactive(true);
        coupleEntryList.setMode(1);
        // The timestamp is the device clock in milliseconds at the moment the payload is built.
        coupleEntryList.setTimestamp(String.valueOf(System.currentTimeMillis()));

        if (healthId != null && !healthId.equals("")) {
            coupleEntryList.setHealthId(healthId);
        } else {
            coupleEntryList.setHealthId("");
        }

        if (healthIdNumber != null && !healthIdNumber.equals("")) {
            coupleEntryList.setHealthIdNumber(healthIdNumber);
        } else {
            coupleEntryList.setHealthIdNumber("");
        }


        coupleEntryLists[0] = coupleEntryList;

        return coupleEntryLists;

    }

    /**
     * Shows the rows that belong to the chosen option and clears the values of rows it hides, so
     * hidden answers are not saved. The wife's bank rows are lay17 to lay20 and the husband's are
     * lay5 to lay8.
     */
    public void onRadioButtonClicked(View view) {

        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {

            case R.id.acc_detailsy:
                if (checked) {
                    lay17.setVisibility(View.VISIBLE);
                    lay18.setVisibility(View.VISIBLE);
                    lay19.setVisibility(View.VISIBLE);
                    lay20.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.acc_detailsn:
                if (checked) {
                    lay17.setVisibility(View.GONE);
                    lay18.setVisibility(View.GONE);
                    lay19.setVisibility(View.GONE);
                    lay20.setVisibility(View.GONE);
                    actv.setText("");
                    branch_name.setText("");
                    acc_no.setText("");
                    ifsc_code.setText("");
                }
                break;
            case R.id.hacc_detailsy:
                if (checked) {
                    lay5.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.VISIBLE);
                    lay7.setVisibility(View.VISIBLE);
                    lay8.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.hacc_detailsn:

                if (checked) {
                    lay5.setVisibility(View.GONE);
                    lay6.setVisibility(View.GONE);
                    lay7.setVisibility(View.GONE);
                    lay8.setVisibility(View.GONE);
                    actv1.setText("");
                    hbranch_name.setText("");

                    hacc_no.setText("");
                    hifsc_code.setText("");
                }
                break;

            // Choosing enrollment for the wife clears her Aadhaar number; choosing Aadhaar clears
            // her enrollment number, date, time and eidt.
            case R.id.enroll:
                if (checked) {
                    lay9.setVisibility(View.GONE);
                    lay10.setVisibility(View.VISIBLE);
                    lay11.setVisibility(View.VISIBLE);
                    lay12.setVisibility(View.VISIBLE);
                    adhar.setText("");
                }
                break;
            case R.id.adhar_no:
                if (checked) {
                    lay9.setVisibility(View.VISIBLE);
                    lay10.setVisibility(View.GONE);
                    lay11.setVisibility(View.GONE);
                    lay12.setVisibility(View.GONE);
                    en_number.setText("");
                    en_date.setText("");
                    en_time.setText("");
                    eidt = "";
                }
                break;
            // The husband's not-available option clears both of his ID values and heidt.
            case R.id.hna1:
                if (checked) {
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                    hadhar.setText("");
                    hen_number.setText("");
                    hen_date.setText("");
                    hen_time.setText("");
                    heidt = "";
                }
                break;
            // The wife's not-available option clears every one of her ID values.
            case R.id.na:
                if (checked) {
                    lay9.setVisibility(View.GONE);
                    lay10.setVisibility(View.GONE);
                    lay11.setVisibility(View.GONE);
                    lay12.setVisibility(View.GONE);
                    en_number.setText("");
                    adhar.setText("");
                    en_date.setText("");
                    en_time.setText("");
                    eidt = "";
                }
                if (hadhar_no.isChecked()) {
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);

                } else {
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                }
                break;
            // Choosing enrollment for the husband shows his enrollment rows and clears his Aadhaar
            // number.
            case R.id.henroll:
                if (checked) {
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.VISIBLE);
                    lay14.setVisibility(View.VISIBLE);
                    lay15.setVisibility(View.VISIBLE);
                    hadhar.setText("");
                }
                break;

            case R.id.hadhar_no:
                if (checked) {
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                    hen_number.setText("");
                    hen_date.setText("");
                    hen_time.setText("");
                    heidt = "";
                } else {
                    lay4.setVisibility(View.GONE);
                }
                break;
            // Answering no to sterility hides the whole referral block, resets the spinner to its
            // first item, clears the text and sets refer1 to "0", so the referral checks in
            // saveData pass.
            case R.id.sterilen:
                if (checked) {
                    lay_refer.setVisibility(View.GONE);
                    lay_referother.setVisibility(View.GONE);
                    lay_refer_loc.setVisibility(View.GONE);
                    refer.setSelection(0);
                    referother.setText("");
                    refer1 = "0";
                }
                break;
            case R.id.steriley:
                if (checked) {
                    lay_refer.setVisibility(View.VISIBLE);
                    lay_referother.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Shows the given TextView in a dialog that cannot be dismissed by back or outside taps, using
     * a font loaded from assets; the OK button only closes it. The view must not already have a
     * parent, since addView throws if it does.
     */
    public void Dialog(TextView txt) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Typeface kurtidev = Typeface.createFromAsset(getAssets(), "fonts/Kruti Dev 714 Normal.ttf");
        txt.setTypeface(kurtidev);
        LinearLayout layout = new LinearLayout(this);
        layout.addView(txt);
        txt.setMovementMethod(new ScrollingMovementMethod());

        builder.setView(layout);
        // Specify the dialog is not cancelable
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.app_name));

        //new DialogInterface.OnClickListener() -- callback that will be invoked when user taps on "OK" button
        builder.setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which)
            {
            }
        });

        // Display the dialog
        builder.show();

    }

    /**
     * Every validation message goes through this dialog. It does not block, so callers return or
     * stop their else-if chain after calling it.
     */
    public void showAlert(String msg)
    {
        // Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Specify the dialog is not cancelable
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg).setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                }).show();
    }

    /**
     * Seeds the registration-date dialog with today.
     */
    public void setCurrentDateOnView() {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * The icon and the text field both open the registration-date dialog.
     */
    public void addListenerOnButton() {

        date_survey = (ImageButton) findViewById(R.id.date_survey);
        date_survey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);

            }

        });
        survey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);

            }

        });


    }

    /**
     * showDialog calls this only the first time an id is shown; the activity then reuses the
     * dialog, so the seed date matters only for that first display. Each picker stops at today,
     * and cancelling clears its linked field through clearDateField.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {

            case DATE_DIALOG_ID:

                DatePickerDialog _date = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener, year, month, day);

                final DatePicker datePicker = _date.getDatePicker();
                _date.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(survey));
                datePicker.setMaxDate((Calendar.getInstance()).getTimeInMillis());
                return _date;
            case DATE_DIALOG_ID2:

                DatePickerDialog _date2 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener2, year2, month2, day2);

                final DatePicker dp2 = _date2.getDatePicker();
                _date2.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(delivery_date));
                dp2.setMaxDate((Calendar.getInstance()).getTimeInMillis());
                return _date2;
            case DATE_DIALOG_ID3:

                DatePickerDialog _date3 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener3, year3, month3, day3);

                final DatePicker dp3 = _date3.getDatePicker();
                _date3.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(when));
                dp3.setMaxDate((Calendar.getInstance()).getTimeInMillis());
                return _date3;
            case DATE_DIALOG_ID4:

                DatePickerDialog _date4 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener4, year4, month4, day4);

                final DatePicker dp4 = _date4.getDatePicker();
                _date4.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(en_date));
                dp4.setMaxDate((Calendar.getInstance()).getTimeInMillis());
                // The enrollment pickers also get a fixed earliest date, set just above.
                Calendar c4 = Calendar.getInstance();
                c4.set(2009, 0, 1, 0, 0);
                dp4.setMinDate(c4.getTimeInMillis());
                return _date4;
            case DATE_DIALOG_ID5:

                DatePickerDialog _date5 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener5, year5, month5, day5);

                final DatePicker dp5 = _date5.getDatePicker();
                _date5.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hen_date));
                dp5.setMaxDate((Calendar.getInstance()).getTimeInMillis());
                Calendar c5 = Calendar.getInstance();
                c5.set(2009, 0, 1, 0, 0);
                dp5.setMinDate(c5.getTimeInMillis());

                return _date5;

        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // Stores the picked date, then compares it with a fixed cutoff. An earlier date only shows
        // a toast and leaves the field and strsurvey unchanged. Otherwise the field shows the day,
        // the month name from DBAdapter.hmstr and the year, and strsurvey gets the padded
        // yyyy-MM-dd form.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar cc = Calendar.getInstance();
            cc.set(selectedYear, selectedMonth, selectedDay);
            // set selected date into textview
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            try {
                dtsurvey = formatter.parse(year + "-" + (month + 1) + "-" + day);
                dtminDob = formatter.parse(2010 + "-" + (1) + "-" + (1));
                dtNewValidation = formatter.parse(2010 + "-" + ("1") + "-" + ("1"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtsurvey.before(dtNewValidation)) {
                es.dmoral.toasty.Toasty.normal(getBaseContext(),
                        getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                survey.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
                strsurvey = String.format("%04d-%02d-%02d", year, month + 1, day);

                // The financial year runs from April to March
                if (month + 1 <= 3) {
                    // For example, year 2030 with month index 1 gives "2029-30".
                    financial_year = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
                } else {
                    // For example, year 2030 with month index 5 gives "2030-31".
                    financial_year = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
                }

                et_financial_year.setText(financial_year);
            }



        }
    };
    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
        // The remaining date listeners follow one pattern without a cutoff: store the picked
        // parts, show them with the month name, and keep a padded yyyy-MM-dd copy for saving.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar cc = Calendar.getInstance();
            cc.set(selectedYear, selectedMonth, selectedDay);
            // set selected date into textview
            year2 = selectedYear;
            month2 = selectedMonth;
            day2 = selectedDay;
            delivery_date.setText(String.format("%d-%s-%d", day2, DBAdapter.hmstr[month2], year2));
            strdelivery_date = String.format("%04d-%02d-%02d", year2, month2 + 1, day2);
        }
    };
    private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar cc = Calendar.getInstance();
            cc.set(selectedYear, selectedMonth, selectedDay);
            // set selected date into textview
            year3 = selectedYear;
            month3 = selectedMonth;
            day3 = selectedDay;
            when.setText(String.format("%d-%s-%d", day3, DBAdapter.hmstr[month3], year3));
            strwhen = String.format("%04d-%02d-%02d", year3, month3 + 1, day3);
        }
    };
    /**
     * The wife's enrollment date; en_date1 feeds eidt in saveData.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener4 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar cc = Calendar.getInstance();
            cc.set(selectedYear, selectedMonth, selectedDay);
            // set selected date into textview
            year4 = selectedYear;
            month4 = selectedMonth;
            day4 = selectedDay;
            en_date.setText(String.format("%d-%s-%d", day4, DBAdapter.hmstr[month4], year4));
            en_date1 = String.format("%04d-%02d-%02d", year4, month4 + 1, day4);
        }
    };
    /**
     * The husband's enrollment date; hen_date1 feeds heidt in saveData.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener5 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar cc = Calendar.getInstance();
            cc.set(selectedYear, selectedMonth, selectedDay);
            // set selected date into textview
            year5 = selectedYear;
            month5 = selectedMonth;
            day5 = selectedDay;
            hen_date.setText(String.format("%d-%s-%d", day5, DBAdapter.hmstr[month5], year5));
            hen_date1 = String.format("%04d-%02d-%02d", year5, month5 + 1, day5);
        }
    };

    /**
     * Seeds the wife's enrollment-date dialog with today.
     */
    public void setCurrentDateOnView4() {
        final Calendar e = Calendar.getInstance();
        year4 = e.get(Calendar.YEAR);
        month4 = e.get(Calendar.MONTH);
        day4 = e.get(Calendar.DAY_OF_MONTH);

    }

    public void addListenerOnButton4() {

        date_en = (ImageButton) findViewById(R.id.date_en);
        date_en.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID4);

            }

        });
        en_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID4);

            }

        });
    }

    /**
     * Seeds the husband's enrollment-date dialog with today.
     */
    public void setCurrentDateOnView5() {
        final Calendar h = Calendar.getInstance();
        year5 = h.get(Calendar.YEAR);
        month5 = h.get(Calendar.MONTH);
        day5 = h.get(Calendar.DAY_OF_MONTH);

    }

    public void addListenerOnButton5() {

        hdate_en = (ImageButton) findViewById(R.id.hdate_en);
        hdate_en.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID5);

            }

        });
        hen_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID5);

            }

        });
    }


    /**
     * Back asks for confirmation first; the negative button has no listener and just closes the
     * dialog.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        EC_reg.this.finish();
                    }

                }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    @Override
    public void Pback(View view) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        EC_reg.this.finish();
                    }

                }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * Yes starts Home with CLEAR_TOP and SINGLE_TOP. An existing Home in the task then gets the
     * intent with "finish_all", and the activities above it, this one included, are finished.
     */
    @Override
    public void Phome(View view) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Intent it = new Intent(getApplicationContext(),Home.class);
                        it.putExtra("finish_all", true);
                        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(it);
                    }

                }).setNegativeButton(getResources().getString(R.string.no), null).show();

    }

    /**
     * Reads the column named by the current language, so a language without a matching column
     * fails here. The shared cursor field is reused and closed before returning.
     */
    public List<String> getAllwhoseMobile() {
        List<String> labels = new ArrayList<String>();

        c = mydb.getSelectMobile();
        if (c.moveToFirst()) {

            do {

                labels.add(c.getString(c.getColumnIndex("whose_mobile_name_"+language)));

            } while (c.moveToNext());

        }
        c.close();
        return labels;
    }

    /**
     * Closes any cursor still held in the shared field before reusing it.
     */
    public List<String> getAllReligion() {
        List<String> labels = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectReligion();
        if (c.moveToFirst()) {

            do {
                labels.add(c.getString(c.getColumnIndex("Name_"+language)));

            } while (c.moveToNext());

        }
        c.close();
        return labels;
    }

    public List<String> getAllreferList() {
        List<String> labels = new ArrayList<String>();

        c = mydb.getSelectRefer();
        if (c.moveToFirst()) {

            do {

                labels.add(c.getString(c.getColumnIndex("Infertility_refer_"+language)));

            } while (c.moveToNext());

        }
        c.close();
        return labels;
    }

    /**
     * Any casing of "all" skips the query and returns the single entry "All". Otherwise the list
     * holds the village names for the sub-centre code.
     */
    public List<String> getAllVillageList(String subCentreCode) {
        List<String> labels = new ArrayList<>();
        if (!subCentreCode.equalsIgnoreCase("all")) {
            c = mydb.getSelectVillageNewVillageDets(subCentreCode);

            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(c.getColumnIndex("village_name")));

                } while (c.moveToNext());
            }

            c.close();

        }else{
            labels.add("All");
        }

        return labels;
    }

    /**
     * Returns the ASHA names for a village code without the "Select" placeholder the village
     * listener adds.
     */
    public List<String> getAllAshaList(String village_code) {
        List<String> labels = new ArrayList<String>();

        c = mydb.getSelectAsha1(village_code);

        if (c.moveToFirst()) {

            do {

                labels.add(c.getString(c.getColumnIndex("asha_name")));

            } while (c.moveToNext());

        }
        c.close();
        return labels;
    }

    public List<String> getAllBankList() {
        List<String> bank_lables = new ArrayList<String>();

        c = mydb.getSelectBank();
        if (c.moveToFirst()) {

            do {

                bank_lables.add(c.getString(c.getColumnIndex("bank_name")));

            } while (c.moveToNext());
        }
        c.close();
        return bank_lables;
    }


    /**
     * Sets the husband's enrollment time in 24-hour form with seconds, padded to two digits: 9, 7
     * and 3 give "09:07:03". The same string goes to hen_time1 for heidt.
     */
    public void showPicker(View view) {
        Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);
        int currentSecond = c.get(Calendar.SECOND);
        MyTimePickerDialog timePickerDialog = new MyTimePickerDialog(this, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds) {

                hen_time.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", seconds));

                hen_time1 = String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", seconds);

            }
        }, currentHour, currentMinute, currentSecond, true);
        timePickerDialog.show();
    }

    /**
     * Same as showPicker, but fills the wife's time and en_time1.
     */
    public void showPicker1(View view) {
        Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);
        int currentSecond = c.get(Calendar.SECOND);
        MyTimePickerDialog timePickerDialog = new MyTimePickerDialog(this, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds) {

                en_time.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", seconds));

                en_time1 = String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", seconds);

            }
        }, currentHour, currentMinute, currentSecond, true);
        timePickerDialog.show();
    }



    /**
     * Restricts an EditText to whole numbers within an inclusive range while typing. The String
     * constructor throws NumberFormatException for non-numeric bounds.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate value is the text as it would read after the edit: the new
                // characters placed at the cursor, replacing any selection. With "12" present,
                // typing "3" at the end tests 123 and is kept. With "100" present, typing "9"
                // tests 1009 and is dropped. Non-numeric input throws and is dropped. With min 1,
                // a leading "0" is dropped as well.
                String candidate = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // Accepting the empty result lets the user delete every digit.
                if (candidate.isEmpty())
                    return null;
                int input = Integer.parseInt(candidate);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * The bounds may be given in either order: (1, 999) and (999, 1) both accept 5.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not from the scanner; those
        // results go to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result != null) {
            if(result.getContents() == null) {
                Log.d("MainActivity", "Cancelled scan");
                Toasty.normal(EC_reg.this,getResources().getString(R.string.lb_ecreg_cancelled), Toast.LENGTH_LONG).show();
            } else {
                Log.d("MainActivity", "Scanned");

                String test = result.getContents();
                // Strips the XML declaration before parsing.
                String xml = test.replaceAll("\\<\\?xml(.+?)\\?\\>", "").trim();
                String fin = new String(xml);

                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    factory.setValidating(false);
                    // Scanned content is untrusted: refuse document type declarations where the parser supports it
                    try {
                        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                    }
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document doc = builder.parse(new ByteArrayInputStream(fin.getBytes("utf-8")));
                    NodeList nodeList = doc.getElementsByTagName("PrintLetterBarcodeData");

                    // Attribute values are read by fixed positions. Index 0 goes to the Aadhaar
                    // field, 1 to the wife's name, 3 is the birth year, 4 is the husband's name
                    // with "W/O" removed, and 5 to 9 are address parts joined with commas. A
                    // missing index throws, and the catch leaves the fields filled so far.
                    QR_List.clear();
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Element element = (Element) nodeList.item(i);
                        NamedNodeMap nnm = element.getAttributes();
                        for (int j = 0; j < nnm.getLength(); j++) {
                            Attr attr = (Attr) nnm.item(j);
                            String atname = attr.getNodeName();
                            String atval = attr.getNodeValue();
                            QR_List.add(atval);
                        }
                    }
                    adhar.setText(QR_List.get(0));
                    wife_name.setText(QR_List.get(1));
                    String host_name = QR_List.get(4).replace("W/O","");
                    hname.setText(host_name);
                    address.setText(QR_List.get(5)+","+QR_List.get(6)+","+QR_List.get(7)+","+QR_List.get(8)+","+QR_List.get(9));

                    // The age is the current year minus the scanned year, so a birth year 30 below
                    // the current year gives 30.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                    String currentDateandTime = sdf.format(new Date());
                    int year_K7 = Integer.parseInt(currentDateandTime);
                    int year_adhar_K7 = Integer.parseInt(QR_List.get(3));
                    int age = year_K7 - year_adhar_K7;
                    wage.setValue(age);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    @Override
    protected void onResume() {
        // Runs each time the screen returns, so the locale and the connectivity icon are applied
        // again.
        super.onResume();
        setLocale("");
        this.radio_on = Connectivity.isConnectingToInternet(getApplicationContext());


        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
            internet_status1.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
            internet_status1.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    /**
     * The parameter is replaced by the stored locale. Updating the configuration affects strings
     * loaded afterwards; views already inflated keep their text.
     */
    @Override
    public void setLocale(String lang) {
        final GlobalVariable gv = (GlobalVariable) getApplication();
        lang = gv.getLocale();

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Returns and stores an unpadded year-month-day string.
     */
    public String getCurrentDate() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return currentDate = year + "-" + (month + 1) + "-" + day;

    }

    /**
     * Both launchers are registered as field initializers, which places registration before the
     * activity starts, as registerForActivityResult requires. On RESULT_OK this one copies the
     * returned name, age and husband name into the form and locks them; mobile and address are
     * copied but stay editable. It also keeps healthId, responseData and hi_type for saveData.
     */
    ActivityResultLauncher<Intent> linkHealthIdActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            // An empty or null name is written as "", and the field is still
                            // locked.
                            if (data.hasExtra("name")) {
                                String name = data.getStringExtra("name");
                                if (TextUtils.isEmpty(name)) {
                                    name = "";
                                }
                                wife_name.setText(name);
                                wife_name.setEnabled(false);
                            }
                            if (data.hasExtra("age")) {

                                wage.setValue(Double.parseDouble((data.getStringExtra("age"))));
                                wage.setEnabled(false);

                            }
                            if (data.hasExtra("hname")) {
                                // An empty husband name leaves the field editable.
                                if (!data.getStringExtra("hname").equals("") && data.getStringExtra("hname") != null) {
                                    hname.setText(data.getStringExtra("hname"));
                                    hname.setEnabled(false);
                                } else {
                                    hname.setEnabled(true);
                                }
                            }
                            if (data.hasExtra("mobile")) {
                                if (!data.getStringExtra("mobile").equals("") && data.getStringExtra("mobile") != null) {
                                    mobile.setText(data.getStringExtra("mobile"));
                                    mobile.setEnabled(true);
                                } else {
                                    mobile.setEnabled(true);
                                }
                            }
                            if (data.hasExtra("address")) {
                                if (!data.getStringExtra("address").equals("") && data.getStringExtra("address") != null) {
                                    address.setText(data.getStringExtra("address"));
                                    address.setEnabled(true);
                                } else {
                                    address.setEnabled(true);
                                }
                            }
                            if (data.hasExtra("healthId") ) {

                                etHealthId.setText(data.getStringExtra("healthId"));

                                healthId = data.getStringExtra("healthId");

                            }
                            // Swaps the family-ID row for the health-ID row.
                            llFamilyId.setVisibility(View.GONE);
                            llHealthId.setVisibility(View.VISIBLE);

                            if (data.hasExtra("responseData_LHI") ) {

                                responseData = data.getStringExtra("responseData_LHI");

                            }
                            if (data.hasExtra("hi_type") ) {

                                hi_type = data.getIntExtra("hi_type",0);
                                System.out.println("Link hi_type: "+hi_type);
                            }



                        }
                    }
                }
            });

    /**
     * Same handling as the link launcher, except that the response comes under "responseData_CLHI"
     * and the health-ID field is locked as well.
     */
    ActivityResultLauncher<Intent> createHealthIdActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            if (data.hasExtra("name")) {
                                String name = data.getStringExtra("name");
                                if (TextUtils.isEmpty(name)) {
                                    name = "";
                                }
                                wife_name.setText(name);
                                wife_name.setEnabled(false);
                            }
                            if (data.hasExtra("age")) {

                                wage.setValue(Double.parseDouble((data.getStringExtra("age"))));
                                wage.setEnabled(false);

                            }
                            if (data.hasExtra("hname")) {
                                if (!data.getStringExtra("hname").equals("") && data.getStringExtra("hname") != null) {
                                    hname.setText(data.getStringExtra("hname"));
                                    hname.setEnabled(false);
                                } else {
                                    hname.setEnabled(true);
                                }
                            }
                            if (data.hasExtra("mobile")) {
                                if (!data.getStringExtra("mobile").equals("") && data.getStringExtra("mobile") != null) {
                                    mobile.setText(data.getStringExtra("mobile"));
                                    mobile.setEnabled(true);
                                } else {
                                    mobile.setEnabled(true);
                                }
                            }
                            if (data.hasExtra("address")) {
                                if (!data.getStringExtra("address").equals("") && data.getStringExtra("address") != null) {
                                    address.setText(data.getStringExtra("address"));
                                    address.setEnabled(true);
                                } else {
                                    address.setEnabled(true);
                                }
                            }
                            if (data.hasExtra("healthId") ) {

                                etHealthId.setText(data.getStringExtra("healthId"));

                                healthId = data.getStringExtra("healthId");
                            }
                            if (data.hasExtra("responseData_CLHI") ) {

                                responseData = data.getStringExtra("responseData_CLHI");

                            }
                            if (data.hasExtra("hi_type") ) {

                                hi_type = data.getIntExtra("hi_type",0);
                                System.out.println("Create hi_type: "+hi_type);
                            }
                            etHealthId.setEnabled(false);
                            llFamilyId.setVisibility(View.GONE);
                            llHealthId.setVisibility(View.VISIBLE);


                        }
                    }
                }
            });

    /**
     * Shares the link launcher, so its result fills the form the same way. No online check is made
     * here.
     */
    public void onLinkFamilyIdClick() {
        Intent intent = new Intent(this, MapFamilyIdDetailsActivity.class);
        linkHealthIdActivityResultLauncher.launch(intent);
            }

    /**
     * Both health-ID flows need a network connection and stop with an alert when offline.
     */
    public void onLinkHealthIdClick() {

        if (!AppUtils.isOnline(this)) {
            AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
            return;
        }
        Intent intent = new Intent(this, LinkNewBenificiaryFromHealthIdActivity.class);
        linkHealthIdActivityResultLauncher.launch(intent);


    }

    public void onCreateLinkHealthIdClick() {
        if (!AppUtils.isOnline(this)) {
            AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
            return;
        }
        Intent intent = new Intent(this, CreateLinkHealthIdForEcActivity.class);
        createHealthIdActivityResultLauncher.launch(intent);

    }

}
