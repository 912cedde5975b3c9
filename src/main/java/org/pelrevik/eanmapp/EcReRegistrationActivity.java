/*
 * Handles re-registration of a couple whose record already exists. The screen loads the stored ecs
 * row and the latest pregnancy row for one rch_id, prefills a two-page form, checks it, then
 * rewrites the local row and queues a JSON payload. onCreate reads the intent extras, binds the
 * views and fills the spinners from DBAdapter lookup tables. It wires listeners that turn each
 * chosen label into a code kept in a field, and calls setDefaultValue last to prefill the form
 * from the stored row. The next1 listener checks page one before page two is shown. saveData
 * checks page two, copies the old case values into prev_ columns, calls updateEcs and hands the
 * payload from getCoupleEntryList to sendGPRSNICregNew. The registration date picker reads the
 * pregnancy cursor, which stays open until onDestroy, to find the earliest date it accepts.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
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

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.pelrevik.MD5;
import org.pelrevik.TimePicker.MyTimePickerDialog;
import org.pelrevik.TimePicker.TimePicker;
import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerChildrenBorn;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerMonth;
import org.pelrevik.control.NumberPickerYear;
import org.pelrevik.model.EcRegister.CoupleEntryList;
import org.pelrevik.model.EcRegister.ECRegisterPOJO;
import org.pelrevik.model.EcRegister.Ecxml;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Nearly all form state lives in package-private fields, because the anonymous listeners created
 * in onCreate read and write the same values. Examples are the code strings (religion1, refer1,
 * bank_name1, whose_mobile1, asha_id) and the child counts. Read saveData and getCoupleEntryList
 * together with the listeners that fill these fields, since a field may still hold a value from an
 * earlier selection.
 */
public class EcReRegistrationActivity extends SuperActivity {
    private static final String TAG = "EC_reg";

    RadioButton hna1, henroll, hadhar_no, enroll, adhar_no, na, girl, boy, steriley, hacc_detailsy, hacc_detailsn, acc_detailsn, acc_detailsy;
    LinearLayout lay1, lay2, lay3, lay4, lay5, lay6, lay7, lay8, lay9, lay10, lay11, lay12, lay13, lay14, lay15, lay16,
            lay_refer, lay_referother, lay17, lay18, lay19, lay20, lay21, lay22, lay23, lay24, lay25, lay26, lay27, lay28, lay_sterile, lay_refer_loc;
    public ImageLoader imageLoader;

    final Activity activity = this;
    EditText rchID;
    Locale myLocale;
    ToggleButton internet_status, internet_status1;
    String Md5Hashkey;

    /**
     * eidt and heidt become the EIDT and Husband_EIDT payload values. saveData builds each one as
     * the picked date, a space and the picked time, but only when the matching enrollment number
     * field is non-empty. Clicking adhar_no or na clears eidt, and clicking hadhar_no or hna1
     * clears heidt, so a stale value is not sent.
     */
    String HealthFacility_Type, eidt = "", heidt = "", acc_details1, hacc_details1;

    Dialog myDialog;
    DataSetter ds = new DataSetter();

    /**
     * Code of the chosen referral place. The refer_loc listener sets it from a sid, vcode or pid
     * column, depending on the referral type. It stays "0" until a place resolves, and saveData
     * treats "0" under referral code "5" as a missing place when the free-text field is shown and
     * empty.
     */
    String infertilty_dh = "0";
    /**
     * Defaults that saveData and the payload rely on: csex1 is "" until a child gender is chosen
     * and then holds "M" or "F". sterile1 holds "N" or "Y" from the sterile group. caste1 and
     * religion1 start at "0" until a choice resolves to a code.
     */
    String bpl1, caste1 = "0", religion1 = "0", csex1 = "", delivery1, pregnant1 = "N", cdeath1, fplanning1 = "H", sterile1 = "N";
    /**
     * A refer1 of "0" means no referral type is chosen. "99" switches the refer listener to the
     * free-text field when no place rows exist. bank_name1 and hbank_name1 stay "0" while no bank
     * name has resolved to a code, and several checks treat "0" as no bank.
     */
    String refer1 = "0", bank_name1 = "0", hbank_name1 = "0", subcenter1, village1 = "0", whose_mobile1;
    /**
     * Child counts taken from the two spinners. Each spinner listener reads the other count as
     * well, so both together decide which child rows and which gender button are shown.
     */
    Integer son_born1 = 0, daughter_born1 = 0;

    /**
     * Filled from intent extras in onCreate. saveData later replaces state, district, health block
     * and taluka codes from getVillageDetails1 before it builds the payload. The subcenter and
     * village listeners replace healthsubfacility_code and healthfacility_code.
     */
    String state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, village_code, taluka_code, language;
    /**
     * Static, so it is shared by every instance. onCreate and onResume refresh it only to pick the
     * connectivity icon drawable.
     */
    static boolean radio_on;
    private DBAdapter mydb;
    /**
     * strsurvey stays null until the registration date dialog accepts a date, and next1 refuses to
     * leave page one while it is null. s11 and s21 hold the two account-number slices compared in
     * next1; as fields, they keep their values between clicks.
     */
    String strsurvey, s11 = "", s21 = "";
    Date dtsurvey;
    LinearLayout LinearLayout1, LinearLayout2;
    EditText ifsc_code, hifsc_code;
    Spinner religion, son_born, daughter_born, refer, refer_loc, subcenter, village, asha, delivery_place, whose_mobile;
    EditText mobile, address, adhar, hadhar, acc_no, survey, wife_name, hname, hmage, mcts_id, hacc_no,
            branch_name, hbranch_name, referother, et_financial_year;
    NumberPickerAge wage, wmage;
    String financial_year;

    RadioGroup bpl, csex, caste, en, hen, sterile, acc_details, hacc_details, anc_checkup;
    String cdate;
    RadioButton radiobutton;
    NumberPickerMonth amonth;
    NumberPickerChildrenBorn son, daughter;
    NumberPickerHage hage;
    NumberPickerYear ayear;
    /**
     * caseno is the case number stored in the ecs row. caseNo, below, is the number this
     * re-registration writes, and setDefaultValue derives it from caseno and the pregnancy row's
     * case number.
     */
    private int caseno;
    private int caseNo;
    private int daymc;
    private int monthmc;
    private int yearmc;
    private MyTextView lastStatusDate;
    private MyTextView hwname;

    private EditText et_lastStatusDate;
    Date dtcdate, dtminDob, dtNewValidation;
    /**
     * Shared lenient parser for the date strings this class builds with unpadded months, such as
     * "2030-4-5". When parsing, SimpleDateFormat ignores the letter counts here, so "2030-04-05"
     * parses to the same date.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");

    TextView delivery_date, when;
    /**
     * One year/month/day triple per date dialog: the first for the registration date, 4 and 5 for
     * the two enrollment dates. onCreate seeds those three with today. Triples 2 and 3 are never
     * seeded, so their dialogs would open at year 0.
     */
    private int year, month, day, year2, month2, day2, year3, month3, day3, year4, month4, day4, year5, month5, day5;
    /**
     * Keys passed to showDialog and switched on in onCreateDialog. DATE_DIALOG_ID1 has no case
     * there, so showDialog with that id gets null from onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID1 = 1;
    static final int DATE_DIALOG_ID2 = 2;
    static final int DATE_DIALOG_ID3 = 3;
    static final int DATE_DIALOG_ID4 = 4;
    static final int DATE_DIALOG_ID5 = 5;
    String strlmp, strdelivery_date, strwhen, en_date1, en_time1, hen_date1, hen_time1;
    EditText en_number, en_date, en_time, hen_number, hen_date, hen_time;
    ImageView tvback, tvhome, bimage;
    Cursor c;
    ImageButton date_en, time_en, hdate_en, htime_en, date_survey;
    Button next1, cont, back2;
    CheckBox hna;
    Button next2, code_reader;
    /**
     * asha_id is set only by the asha spinner listener, from the asha_code column. ec_no is read
     * from the stored ecs row in setDefaultValue and reused as the payload's Mobile_ID.
     */
    String anm_id, ec_no, asha_id, _id;
    String distt1, block1, chc1;

    Spinner resources;
    ArrayAdapter<String> dataAdapter11;
    ArrayAdapter<String> dataAdapter2;
    ArrayAdapter<String> asha_adapter;
    AutoCompleteTextView actv, actv1;
    List<String> Asha_lables = new ArrayList<String>();

    /**
     * Filled by the village listener from getSelectedAshaName for the current asha_id.
     */
    String ashaName = null;
    LinearLayout ll_badhar;
    /**
     * Characters that filter1 rejects. A typed or pasted chunk containing any one of them is
     * dropped whole.
     */
    private String blockCharacterSet1 = "~#^|$%&*!_@%+():.;?/>='<\"";

    /**
     * Drops a typed chunk when any of its characters is in the blocked set. Returning null keeps
     * the input.
     */
    private InputFilter filter1 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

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
     * Attribute values of the last scanned barcode, in the order the DOM attribute map yields
     * them. onActivityResult clears the list before each parse and then reads it by fixed index.
     */
    ArrayList<String> QR_List = new ArrayList<String>();

    /**
     * Hooks from SuperActivity that this screen leaves empty; all setup happens in onCreate and
     * setDefaultValue instead.
     */
    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String json) {

    }

    @Override
    protected void loadInfotoViews(String json, int dataChange) {

    }


    /**
     * Setup runs in a fixed order. First the intent extras supply the location codes, language and
     * rch_id. Next the pregnancy cursor is opened, the views are bound, and the spinners and
     * listeners are built. setDefaultValue runs last, so the stored values land in adapters and
     * views that already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_ec_re_reg);
        // The argument is ignored; setLocale reads the locale from the application object.
        setLocale("");
        final GlobalVariable globalvariable = (GlobalVariable) getApplicationContext();

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        internet_status1 = (ToggleButton) findViewById(R.id.internet_status1);
        // Picks the on/off icon from a connectivity check at start-up. onResume repeats the check
        // each time the screen comes back.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {

            internet_status.setBackgroundResource(R.drawable.btn_internet2);
            internet_status1.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
            internet_status1.setBackgroundResource(R.drawable.btn_internet1);
        }


        // Every extra is optional, and a missing key leaves its field null. rch_id comes from
        // "EC_RCH_ID", and everything loaded from the database below is keyed on it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("chc")) {
                chc1 = bundle.getString("chc");

            }
            if (bundle.containsKey("subcenter")) {
                subcenter1 = bundle.getString("subcenter");

            }

            if (bundle.containsKey("block")) {
                block1 = bundle.getString("block");

            }
            if (bundle.containsKey("distt")) {
                distt1 = bundle.getString("distt");

            }
            if (bundle.containsKey("anm_id")) {
                anm_id = bundle.getString("anm_id");

            }
            if (bundle.containsKey("state_code")) {
                state_code = bundle.getString("state_code");

            }
            if (bundle.containsKey("district_code")) {
                district_code = bundle.getString("district_code");
            }
            if (bundle.containsKey("healthblock_code")) {
                healthblock_code = bundle.getString("healthblock_code");
            }
            if (bundle.containsKey("healthfacility_code")) {
                healthfacility_code = bundle.getString("healthfacility_code");
            }
            if (bundle.containsKey("healthsubfacility_code")) {
                healthsubfacility_code = bundle.getString("healthsubfacility_code");

            }
            if (bundle.containsKey("village_code")) {
                village_code = bundle.getString("village_code");
            }
            if (bundle.containsKey("taluka_code")) {
                taluka_code = bundle.getString("taluka_code");
            }
            if (bundle.containsKey("HealthFacility_Type")) {
                HealthFacility_Type = bundle.getString("HealthFacility_Type");
            }
            if (bundle.containsKey("language")) {
                language = bundle.getString("language");
            }
            if (bundle.containsKey("EC_RCH_ID")) {
                rch_id = bundle.getString("EC_RCH_ID");
            }
            // language builds column names such as "whose_mobile_name_" + language, so a missing,
            // empty or literal "null" value falls back to "en". This fallback runs only when
            // extras exist at all.
            if (language == null || language.isEmpty() || language.equals("null")) {
                language = "en";
            }
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        // Opened once and kept open: setDefaultValue reads it for the last-status label, and the
        // registration date listener reads it for the earliest allowed date. onDestroy closes it.
        preg_reg_cursor = mydb.getEcDetialsFromPregRegByRchID(rch_id);


        et_lastStatusDate = (EditText) findViewById(R.id.et_lastStatusDate);
        lastStatusDate = (MyTextView) findViewById(R.id.lastStatusDate);

        LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
        LinearLayout2 = (LinearLayout) findViewById(R.id.LinearLayout2);
        lay_sterile = (LinearLayout) findViewById(R.id.lay_sterile);
        lay_refer = (LinearLayout) findViewById(R.id.lay_refer);
        lay_referother = (LinearLayout) findViewById(R.id.lay_referother);
        enroll = (RadioButton) findViewById(R.id.enroll);
        adhar_no = (RadioButton) findViewById(R.id.adhar_no);
        henroll = (RadioButton) findViewById(R.id.henroll);
        hadhar_no = (RadioButton) findViewById(R.id.hadhar_no);
        hadhar_no.setChecked(true);
        hna1 = (RadioButton) findViewById(R.id.hna1);
        na = (RadioButton) findViewById(R.id.na);
        boy = (RadioButton) findViewById(R.id.boy);
        girl = (RadioButton) findViewById(R.id.girl);
        hacc_detailsy = (RadioButton) findViewById(R.id.hacc_detailsy);
        hacc_detailsn = (RadioButton) findViewById(R.id.hacc_detailsn);
        acc_detailsy = (RadioButton) findViewById(R.id.acc_detailsy);
        acc_detailsn = (RadioButton) findViewById(R.id.acc_detailsn);
        steriley = (RadioButton) findViewById(R.id.steriley);
        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        lay3 = (LinearLayout) findViewById(R.id.lay3);
        lay4 = (LinearLayout) findViewById(R.id.lay4);
        lay5 = (LinearLayout) findViewById(R.id.lay5);
        lay6 = (LinearLayout) findViewById(R.id.lay6);
        lay7 = (LinearLayout) findViewById(R.id.lay7);
        lay8 = (LinearLayout) findViewById(R.id.lay8);
        lay11 = (LinearLayout) findViewById(R.id.lay11);
        lay12 = (LinearLayout) findViewById(R.id.lay12);
        lay13 = (LinearLayout) findViewById(R.id.lay13);
        lay14 = (LinearLayout) findViewById(R.id.lay14);
        lay15 = (LinearLayout) findViewById(R.id.lay15);
        lay16 = (LinearLayout) findViewById(R.id.lay16);
        lay10 = (LinearLayout) findViewById(R.id.lay10);
        lay9 = (LinearLayout) findViewById(R.id.lay9);
        lay7 = (LinearLayout) findViewById(R.id.lay7);
        lay8 = (LinearLayout) findViewById(R.id.lay8);
        lay20 = (LinearLayout) findViewById(R.id.lay20);
        lay19 = (LinearLayout) findViewById(R.id.lay19);
        lay17 = (LinearLayout) findViewById(R.id.lay17);
        lay18 = (LinearLayout) findViewById(R.id.lay18);
        lay21 = (LinearLayout) findViewById(R.id.lay21);
        lay22 = (LinearLayout) findViewById(R.id.lay22);
        lay23 = (LinearLayout) findViewById(R.id.lay23);
        lay24 = (LinearLayout) findViewById(R.id.lay24);
        lay25 = (LinearLayout) findViewById(R.id.lay25);
        lay26 = (LinearLayout) findViewById(R.id.lay26);
        lay27 = (LinearLayout) findViewById(R.id.lay27);
        lay28 = (LinearLayout) findViewById(R.id.lay28);
        lay_refer_loc = (LinearLayout) findViewById(R.id.lay_refer_loc);
        ll_badhar = (LinearLayout) findViewById(R.id.ll_badhar);
        // Sections for the id details, enrollment fields and child details start hidden. The radio
        // handlers, the hna checkbox and the child-count spinners show them later.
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

        // The id option groups start on hna1 and na, the choices that show no id fields. lay4,
        // lay9 and lay10 to lay15 stay hidden until onRadioButtonClicked gets another option.
        hna1.setChecked(true);
        na.setChecked(true);
        lay21.setVisibility(View.GONE);
        lay9.setVisibility(View.GONE);
        lay10.setVisibility(View.GONE);
        lay4.setVisibility(View.GONE);
        ll_badhar.setVisibility(View.GONE);
        lay_refer.setVisibility(View.GONE);

        acc_details = (RadioGroup) findViewById(R.id.acc_details);
        hacc_details = (RadioGroup) findViewById(R.id.hacc_details);
        tvback = (ImageView) findViewById(R.id.tvback);
        tvhome = (ImageView) findViewById(R.id.tvhome);

        rchID = (EditText) findViewById(R.id.rchID);
        // Limits typed serial numbers to 1 through 999 with InputFilterMinMax; a typed "0" is
        // refused, so the value can't begin with zero.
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
        whose_mobile = (Spinner) findViewById(R.id.whose_mobile);

        ImageView take_screenshot = findViewById(R.id.home_screen_capture);
        take_screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeScreenshot(EcReRegistrationActivity.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        ImageView take_screenshot1 = findViewById(R.id.home_screen_capture1);
        take_screenshot1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeScreenshot(EcReRegistrationActivity.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        // Whose-mobile labels in the current language. The hna checkbox edits and reloads this
        // list, and the whose_mobile spinner adapter wraps it.
        lables1 = getAllwhoseMobile();

        // Toggling "no husband" hides or restores the husband sections and rebuilds the
        // whose-mobile choices. saveData skips every husband check while this box is checked.
        hna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkbox = (CheckBox) v;
                if (checkbox.isChecked()) {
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
                    // The husband's name becomes the literal "NA" and his age becomes 0.
                    // setDefaultValue uses the same "NA" marker to recognise a stored couple
                    // without a husband.
                    hname.setText("NA");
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


                    // The husband's label (code "H") in the current language is dropped as a
                    // whose-mobile choice while there is no husband.
                    Cursor husband = mydb.getMobileName("H");
                    if (husband.moveToFirst()) {
                        lables1.remove(husband.getString(husband.getColumnIndex("whose_mobile_name_" + language)));
                    }
                    husband.close();


                    // A new adapter is needed because the list passed to the old one changed;
                    // setting it resets the spinner to its first item, and that fires the
                    // whose_mobile listener again.
                    dataAdapter2 = new ArrayAdapter<String>(EcReRegistrationActivity.this,
                            android.R.layout.simple_spinner_item, lables1);
                    dataAdapter2
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    whose_mobile.setAdapter(dataAdapter2);
                }
                // Unchecking shows lay4 again only if hadhar_no is the current husband id option.
                // lay13 to lay15 stay hidden until henroll is clicked, and lay21 is kept hidden
                // either way.
                if (!checkbox.isChecked()) {
                    lay1.setVisibility(View.VISIBLE);
                    lay2.setVisibility(View.VISIBLE);
                    lay3.setVisibility(View.VISIBLE);
                    if (hadhar_no.isChecked()) {
                        lay4.setVisibility(View.VISIBLE);
                    }

                    lay5.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.VISIBLE);
                    lay7.setVisibility(View.VISIBLE);
                    lay8.setVisibility(View.VISIBLE);
                    lay16.setVisibility(View.VISIBLE);
                    lay21.setVisibility(View.GONE);

                    // Clears the "NA" set when the box was checked, so saveData's empty-name check
                    // makes the user type a real name.
                    hname.setText("");


                    // Clears and reloads the full label list, so the husband's label removed while
                    // the box was checked comes back.
                    lables1.clear();
                    lables1 = getAllwhoseMobile();
                    dataAdapter2 = new ArrayAdapter<String>(EcReRegistrationActivity.this,
                            android.R.layout.simple_spinner_item, lables1);
                    dataAdapter2
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    whose_mobile.setAdapter(dataAdapter2);


                }

            }
        });

        en = (RadioGroup) findViewById(R.id.en);
        hen = (RadioGroup) findViewById(R.id.hen);

        Calendar cl = Calendar.getInstance();
        yearmc = cl.get(Calendar.YEAR);
        monthmc = cl.get(Calendar.MONTH);
        daymc = cl.get(Calendar.DAY_OF_MONTH);
        // Today as "yyyy-M-d" with a 1-based month; Calendar.MONTH is 0-based, hence the +1. For
        // month index 3, day 5 of 2030 this gives "2030-4-5".
        cdate = yearmc + "-" + (monthmc + 1) + "-" + daymc;

        try {
            dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-" + daymc);
        } catch (java.text.ParseException e) {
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
        // IFSC fields take at most 11 characters and none from blockCharacterSet1. Both filters
        // run on each edit, so a pasted "AB/1" is dropped whole.
        ifsc_code.setFilters(new InputFilter[]{filter1, new InputFilter.LengthFilter(11)});
        hifsc_code = (EditText) findViewById(R.id.hifsc_code);
        hifsc_code.setFilters(new InputFilter[]{filter1, new InputFilter.LengthFilter(11)});
        hacc_no = (EditText) findViewById(R.id.hacc_no);
        hage = (NumberPickerHage) findViewById(R.id.hage);
        wage = (NumberPickerAge) findViewById(R.id.wage);
        hmage = (EditText) findViewById(R.id.hmage);
        wmage = (NumberPickerAge) findViewById(R.id.wmage);
        son = (NumberPickerChildrenBorn) findViewById(R.id.son);
        daughter = (NumberPickerChildrenBorn) findViewById(R.id.daughter);
        son_born = (Spinner) findViewById(R.id.son_born);

        // Starting values for the age pickers. setDefaultValue replaces them only when the stored
        // age is non-zero.
        wage.setValue(9);
        wmage.setValue(0);
        hage.setValue(9);
        // Forces the wife's name to upper case.
        wife_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // setText triggers this watcher again. On the second pass the text is already
                // upper case, so the check stops the loop; typing "ab" ends as "AB".
                if (!text.equals(text.toUpperCase())) {

                    String capText = text.toUpperCase();
                    wife_name.setText(capText);
                }
            }
        });
        address.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Clears the error shown by saveData's empty-address check as soon as the user
                // types.
                address.setError(null);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                address.setError(null);
            }
        });

        // Spinner Drop down elements
        List<String> lables = new ArrayList<String>();
        // Labels "0" to "15" sit at positions equal to their values. setDefaultValue depends on
        // this when it calls setSelection with a stored count, for example 3 selects "3".
        lables.add("0");
        lables.add("1");
        lables.add("2");
        lables.add("3");
        lables.add("4");
        lables.add("5");
        lables.add("6");
        lables.add("7");
        lables.add("8");
        lables.add("9");
        lables.add("10");
        lables.add("11");
        lables.add("12");
        lables.add("13");
        lables.add("14");
        lables.add("15");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables);
        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        son_born.setAdapter(dataAdapter);


        // Changing the count of sons re-derives which child rows and gender buttons are visible,
        // using daughter_born1 from the other spinner.
        son_born.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // On selecting a spinner item
                String label = parent.getItemAtPosition(position).toString();

                // The labels are numeric strings, so parseInt can't fail here.
                son_born1 = Integer.parseInt(label);

                if (son_born1 == 0) {
                    son.setValue(0);
                }

                // With no children born at all, the live-child counts, the youngest child's age
                // and gender are reset. This keeps saveData's checks from seeing values left from
                // an earlier count.
                if (son_born1 == 0 && daughter_born1 == 0) {
                    son.setValue(0);
                    daughter.setValue(0);
                    ayear.setValue(0);
                    amonth.setValue(0);
                    csex1 = "";
                    csex.clearCheck();
                }
                try {
                    if (son.getValue() == 0) {

                        son.setValue(0);
                    }
                    if (ayear.getValue() == 0) {

                        ayear.setValue(0);
                    }
                    if (amonth.getValue() == 0) {

                        amonth.setValue(0);
                    }
                    if (csex1.equals(null) && csex1.isEmpty()) {

                        csex.clearCheck();
                    }
                } catch (Exception e) {
                }

                // Visibility rule shared with the daughter listener: lay23 and boy show when sons
                // > 0, lay24 and girl show when daughters > 0, and lay22 and lay25 to lay28 show
                // when either count is > 0. Example: sons 2, daughters 0 shows lay23 and boy and
                // hides lay24 and girl.
                if (son_born1 > 0) {
                    if (daughter_born1 == 0) {
                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.VISIBLE);
                        lay24.setVisibility(View.GONE);
                        lay25.setVisibility(View.VISIBLE);

                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.GONE);
                        boy.setVisibility(View.VISIBLE);
                    } else {
                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.VISIBLE);
                        lay24.setVisibility(View.VISIBLE);
                        lay25.setVisibility(View.VISIBLE);
                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.VISIBLE);
                        boy.setVisibility(View.VISIBLE);
                    }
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
                } else if (son_born1 > 0) {
                    if (daughter_born1 == 0) {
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
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Spinner Drop down elements
        daughter_born = (Spinner) findViewById(R.id.daughter_born);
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

        ArrayAdapter<String> daughterAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables2);
        // Drop down layout style - list view with radio button
        daughterAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        daughter_born.setAdapter(daughterAdapter);

        daughter_born.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // On selecting a spinner item
                String label = parent.getItemAtPosition(position).toString();
                // Mirror of the son listener; it uses son_born1, set by the other spinner, so the
                // two listeners keep the same visibility rule whichever one fires last.
                daughter_born1 = Integer.parseInt(label);

                // A count of daughters born of 0 forces the live-daughter picker to 0, so
                // saveData's live-versus-born check can't fail on a leftover value.
                if (daughter_born1 == 0) {
                    daughter.setValue(0);
                }

                if (son_born1 == 0 && daughter_born1 == 0) {
                    son.setValue(0);
                    daughter.setValue(0);
                    ayear.setValue(0);
                    amonth.setValue(0);
                    csex1 = "";
                    csex.clearCheck();
                }
                try {
                    if (daughter.getValue() == 0) {

                        daughter.setValue(0);
                    }
                    if (ayear.getValue() == 0) {

                        ayear.setValue(0);
                    }
                    if (amonth.getValue() == 0) {

                        amonth.setValue(0);
                    }
                    if (csex1.equals(null) && csex1.isEmpty()) {

                        csex.clearCheck();
                    }
                } catch (Exception e) {
                }

                if (daughter_born1 > 0) {
                    if (son_born1 == 0) {
                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.GONE);
                        lay24.setVisibility(View.VISIBLE);
                        lay25.setVisibility(View.VISIBLE);

                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.VISIBLE);
                        boy.setVisibility(View.GONE);
                    } else {
                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.VISIBLE);
                        lay24.setVisibility(View.VISIBLE);
                        lay25.setVisibility(View.VISIBLE);
                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.VISIBLE);
                        boy.setVisibility(View.VISIBLE);
                    }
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
                } else if (son_born1 == 0) {
                    if (daughter_born1 > 0) {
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
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        sterile = (RadioGroup) findViewById(R.id.sterile);
        bpl = (RadioGroup) findViewById(R.id.bpl);
        csex = (RadioGroup) findViewById(R.id.csex);
        caste = (RadioGroup) findViewById(R.id.caste);
        religion = (Spinner) findViewById(R.id.religion);
        // Religion names come from the Name_<language> column, in the order getSelectReligion
        // returns them.
        List<String> lables3 = getAllReligion();

        dataAdapter11 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables3);
        // Drop down layout style - list view with radio button
        dataAdapter11
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        religion.setAdapter(dataAdapter11);
        religion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // On selecting a spinner item
                String rel = parent.getItemAtPosition(position).toString();
                // Turns the chosen name back into its code from the "id" column. If no row
                // matches, religion1 keeps its earlier value.
                c = mydb.getReligionCode(rel);

                if (c.moveToFirst()) {
                    religion1 = c.getString(c.getColumnIndex("id"));
                }
                c.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        LinearLayout1.setVisibility(View.VISIBLE);
        LinearLayout2.setVisibility(View.GONE);

        // Uses lables1, the same list the hna checkbox edits, so that handler can rebuild this
        // spinner with or without the husband's label.
        dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables1);
        // Drop down layout style - list view with radio button
        dataAdapter2
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        whose_mobile.setAdapter(dataAdapter2);

        whose_mobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // On selecting a spinner item
                String who_mobile = parent.getItemAtPosition(position).toString();
                // Maps the label to whose_mobile_code. saveData rejects a code of "0", and the
                // code is sent as Whose_mobile.
                c = mydb.getMobileCode(who_mobile);

                if (c.moveToFirst()) {
                    whose_mobile1 = c.getString(c.getColumnIndex("whose_mobile_code"));
                }
                c.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Seeds the registration and two enrollment date dialogs with today and attaches their
        // click handlers.
        setCurrentDateOnView();
        addListenerOnButton();

        setCurrentDateOnView4();
        addListenerOnButton4();

        setCurrentDateOnView5();
        addListenerOnButton5();

        mydb = DBAdapter.getInstance(getApplicationContext());

        // Spinner Drop down elements
        refer_loc = (Spinner) findViewById(R.id.refer_loc);
        // Prefills the serial number stored for this rch_id; the 1 to 999 filter set above is
        // already on the field.
        rchID.setText(mydb.getRchSrNoFromEcs(rch_id));
        refer = (Spinner) findViewById(R.id.refer);
        List<String> lables4 = getAllreferList();
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables4);
        // Drop down layout style - list view with radio button
        dataAdapter4
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        refer.setAdapter(dataAdapter4);

        c = mydb.getReferCode(label1);
        c.close();

        // Resolves the referral type to refer1. For a non-zero type it decides whether the user
        // chooses a listed place, types a free-text place, or is told that nothing applies.
        refer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // On selecting a spinner item
                String label1 = parent.getItemAtPosition(position).toString();

                c = mydb.getReferCode(label1);

                // Spinner Drop down elements
                List<String> lables5 = new ArrayList<String>();

                lables5.clear();

                if (c.moveToFirst()) {

                    // If getReferCode finds no row, refer1 keeps its previous code.
                    refer1 = c.getString(c.getColumnIndex("code"));
                }
                c.close();

                // Runs only for a real type and a non-blank label. Choosing code "0" leaves the
                // place widgets as they were; only the sterilen radio button hides them.
                if (!refer1.equalsIgnoreCase("0") && label1.trim().length() != 0) {
                    // getPHCCode returns place rows for the type. A null cursor shows the
                    // free-text field, rows fill refer_loc from name_e, and no rows fall to the
                    // "99" test below.
                    Cursor ec = getPHCCode(label1);
                    if(ec!=null){
                        if (ec.getCount() != 0) {
                            lay_refer_loc.setVisibility(View.VISIBLE);
                            lay_referother.setVisibility(View.GONE);
                            while (ec.moveToNext()) {
                                lables5.add(ec.getString(ec.getColumnIndex("name_e")));
                            }
                            ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(EcReRegistrationActivity.this,
                                    android.R.layout.simple_spinner_item, lables5);
                            dataAdapter5
                                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            refer_loc.setAdapter(dataAdapter5);

                        } else {
                            // With no listed places, type "99" asks for free text; any other type
                            // hides both inputs, clears the text and shows a toast.
                            if (refer1.equalsIgnoreCase("99")) {
                                lay_refer_loc.setVisibility(View.GONE);
                                lay_referother.setVisibility(View.VISIBLE);
                            } else {
                                lay_refer_loc.setVisibility(View.GONE);
                                lay_referother.setVisibility(View.GONE);
                                referother.getText().clear();
                                Toasty.normal(EcReRegistrationActivity.this, getResources().getString(R.string.lb_ecreg_cal), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        lay_refer_loc.setVisibility(View.GONE);
                        lay_referother.setVisibility(View.VISIBLE);
                    }

                    if (ec != null) {
                        ec.close();
                    }

                    // Clears the free-text place on every non-zero type change, so a value typed
                    // for an earlier type is not sent.
                    referother.setText("");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Resolves the chosen place to infertilty_dh, with the lookup chosen by the referral
        // type's label.
        refer_loc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {



                String referTo=refer.getSelectedItem().toString();
                String lable2 = refer_loc.getSelectedItem().toString();
                // "subcentre" reads sid, "village" reads vcode, and any other label reads pid.
                // Each loop runs to the last row, so when a name matches several rows, the last
                // code wins.
                switch (referTo.toLowerCase()){
                    case "subcentre":
                        Cursor phc = mydb.getSubCodebasedName(lable2);
                        while (phc.moveToNext()) {
                            infertilty_dh = phc.getString(phc.getColumnIndex("sid"));
                        }
                        phc.close();
                        break;
                    case "village":
                        Cursor village = mydb.getVillageCodebasedName(lable2);
                        while (village.moveToNext()) {
                            infertilty_dh = village.getString(village.getColumnIndex("vcode"));
                        }
                        village.close();
                        break;
                    default:
                        Cursor phc2 = mydb.getPID(lable2);
                        while (phc2.moveToNext()) {
                            infertilty_dh = phc2.getString(phc2.getColumnIndex("pid"));
                        }
                        phc2.close();
                        break;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        mydb = DBAdapter.getInstance(getApplicationContext());
        List<String> lables6 = getAllBankList();
        ArrayAdapter<String> dataAdapterbank = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_item, lables6);
        actv = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        // A threshold of 1 starts suggestions from the first typed character.
        actv.setThreshold(1);
        actv.setAdapter(dataAdapterbank);
        actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Resolves the picked name to its code. A name typed without picking a suggestion
                // is resolved again by next1 from the text itself.
                c = mydb.getBankCode(actv.getText().toString());
                if (c.moveToFirst()) {
                    bank_name1 = c.getString(c.getColumnIndex("bank_code"));
                }
                c.close();

            }
        });

        actv1 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
        List<String> lables7 = getAllBankList();
        ArrayAdapter<String> dataAdapterbank1 = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_item, lables7);

        actv1.setThreshold(1);
        actv1.setAdapter(dataAdapterbank1);
        actv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Same as the wife's bank field, for the husband; saveData resolves typed text
                // again when an account number is present.
                c = mydb.getBankCode(actv1.getText().toString());
                if (c.moveToFirst()) {
                    hbank_name1 = c.getString(c.getColumnIndex("bank_code"));
                }
                c.close();

            }
        });

        // Spinner Drop down elements
        subcenter = (Spinner) findViewById(R.id.subcenter);

        // Subcenter names from getAllSubCentersVillageDets; the village list below depends on
        // which one is selected.
        List<String> lables8 = mydb.getAllSubCentersVillageDets();

        ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables8);
        // Drop down layout style - list view with radio button
        dataAdapter8
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        subcenter.setAdapter(dataAdapter8);
        // Updating default SubCenter
        try {
            // Preselects the subcenter name received in the "subcenter" extra.
            subcenter.setSelection(lables8.indexOf(subcenter1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A subcenter choice sets healthsubfacility_code and subcenter1, rebuilds the village list
        // for it, and reselects the village whose code came in the extras.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                String label1 = parent.getItemAtPosition(position).toString();

                //Get SubCenter Code
                String subcentercode = mydb.getSubcenterCode(label1);
                // Two lookups run in turn. If getSubcenterCodeVillageDets also finds a code, it
                // overwrites the one from getSubcenterCode.
                if (subcentercode != null && subcentercode.length() > 0) {
                    healthsubfacility_code = subcentercode;
                    subcenter1 = label1;

                }

                //Get SubCenter/VillageCode Code

                String subcentercodevillage = mydb.getSubcenterCodeVillageDets(label1);

                if (subcentercodevillage != null && subcentercodevillage.length() > 0) {

                    healthsubfacility_code = subcentercodevillage;
                    subcenter1 = label1;
                } else {
                    // With no village-details code, "all" makes getAllVillageList return the
                    // single label "All" without querying.
                    subcentercodevillage = "all";
                }

                List<String> villageList = getAllVillageList(subcentercodevillage);
                ArrayAdapter<String> dataAdapter10 = new ArrayAdapter<String>(
                        EcReRegistrationActivity.this,
                        android.R.layout.simple_spinner_item, villageList);
                // Drop down layout style - list view with radio button
                dataAdapter10
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(dataAdapter10);
                try {
                    // Setting the new adapter resets the village selection, so the extra's
                    // village_code is looked up again under the new subcenter code and selected
                    // when found.
                    String villageName1 = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
                    if (villageName1 != null && villageName1.length() > 0) {

                        village.setSelection(villageList.indexOf(villageName1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        asha = (Spinner) findViewById(R.id.asha);

        // Spinner Drop down elements
        village = (Spinner) findViewById(R.id.village);
        // Initial village list for the subcenter code from the extras, before any subcenter
        // selection fires.
        List<String> lables9 = getAllVillageList(healthsubfacility_code);
        ArrayAdapter<String> dataAdapter9 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables9);
        // Drop down layout style - list view with radio button
        dataAdapter9
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        village.setAdapter(dataAdapter9);

        try {
            String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
            if (villageName != null && villageName.length() > 0) {

                village.setSelection(lables9.indexOf(villageName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A village choice sets village1 and healthfacility_code, then rebuilds the ASHA spinner
        // from the ASHA rows for that village.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Emptied first because this list is a field kept across selections.
                Asha_lables.clear();
                String label1 = parent.getItemAtPosition(position).toString();

                c = mydb.getVillageCode(label1);

                if (c.moveToFirst()) {

                    village1 = c.getString(c.getColumnIndex("village_code"));
                    // The facility code depends on both the village code and the current
                    // subfacility code. healthfacility_code is sent as HealthFacility_Code.
                    healthfacility_code = dbAdapter.getHealthFacilityCode(village1, healthsubfacility_code);
                }
                c.close();
                c = mydb.getSelectAsha1(village1);


                Cursor cursor = mydb.getSelectedAshaName(asha_id);
                if(cursor!=null&& cursor.moveToFirst()){
                    ashaName = cursor.getString(cursor.getColumnIndex("asha_name"));
                }
                cursor.close();

                // "Select" is inserted once, before the first name, and next1 refuses that entry.
                // If the village has no ASHA rows, the spinner keeps its previous adapter.
                if (c.moveToFirst()) {
                    do {
                        if (Asha_lables.size() == 0) {
                            Asha_lables.add("Select");
                        }
                        Asha_lables.add(c.getString(c.getColumnIndex("asha_name")));

                    } while (c.moveToNext());

                    ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(
                            EcReRegistrationActivity.this,
                            android.R.layout.simple_spinner_item, Asha_lables);
                    // Drop down layout style - list view with radio button
                    dataAdapter2
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // attaching data adapter to spinner
                    dataAdapter2.notifyDataSetChanged();//refresh
                    asha.setAdapter(dataAdapter2);

                }
                c.close();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // With no village selected, the ASHA spinner has no items, so next1's null check
                // on the selection stops the user.
                asha.setAdapter(null);
            }
        });

        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // On selecting a spinner item
                String label = parent.getItemAtPosition(position).toString();

                // Maps the chosen name to asha_code. For "Select", or any name with no row,
                // asha_id keeps its previous value.
                c = mydb.getAshaCode(label);
                if (c.moveToFirst()) {
                    asha_id = c.getString(c.getColumnIndex("asha_code"));
                }
                c.close();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Entering the branch field while the wife's bank name is blank shows a toast and moves
        // focus back to the bank field. The account and IFSC listeners below apply the same rule.
        branch_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    if (actv.getText().toString().trim().length() == 0) {

                        Toasty.normal(EcReRegistrationActivity.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();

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

                        Toasty.normal(EcReRegistrationActivity.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();

                        actv.requestFocus();

                    }

                }
            }
        });

        // The IFSC field needs both a bank name and an account number; each missing one shows its
        // own toast and takes focus.
        ifsc_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    if (actv.getText().toString().trim().length() == 0) {

                        Toasty.normal(EcReRegistrationActivity.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();

                        actv.requestFocus();

                    }
                    if (acc_no.getText().toString().trim().length() == 0) {

                        Toasty.normal(EcReRegistrationActivity.this, R.string.blank_account_no, Toast.LENGTH_SHORT).show();

                        acc_no.requestFocus();

                    }

                }
            }
        });

        // Husband versions of the same focus rules, checking actv1 and hacc_no instead of the
        // wife's fields.
        hbranch_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    if (actv1.getText().toString().trim().length() == 0) {

                        Toasty.normal(EcReRegistrationActivity.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();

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

                        Toasty.normal(EcReRegistrationActivity.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();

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

                        Toasty.normal(EcReRegistrationActivity.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();

                        actv1.requestFocus();

                    }
                    if (hacc_no.getText().toString().trim().length() == 0) {

                        Toasty.normal(EcReRegistrationActivity.this, R.string.blank_account_no, Toast.LENGTH_SHORT).show();

                        hacc_no.requestFocus();

                    }

                }
            }
        });


        next1 = (Button) findViewById(R.id.next1);
        // Checks page one in a fixed order and stops at the first failure with a toast or alert.
        // Only when every check passes does it hide LinearLayout1 and show LinearLayout2.
        next1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // First and second halves of the Aadhaar number, compared to reject repeated patterns
                String adhar1 = "";
                String adhar2 = "";
                String a = adhar.getText().toString();
                // Example: "123456123456" gives halves "123456" and "123456", which are equal and
                // rejected below. Input of 6 digits or fewer leaves both halves "", so any
                // non-empty input that short is also rejected.
                if (a.length() > 0) {

                    try {
                        if (a.length() > 6) {
                            adhar1 = a.substring(0, 6);
                        }

                        if (a.length() == 12) {

                            adhar2 = a.substring(6, 12);

                        }


                    } catch (Exception e) {
                        adhar2 = "";
                    }
                }

                // The account slices are computed only when a bank name is typed; with a bank name
                // and an empty account number, the user is stopped here.
                if (actv.getText().toString().matches("")) {

                } else {
                    String ba = acc_no.getText().toString();
                    if (ba.length() > 0) {

                        try {
                            // s11 is the first 10 characters, or all but the last if the number is
                            // 10 or shorter. s21 is set only for lengths 12 to 20, from characters
                            // 10 to 19. Example: "12345678901234567890" gives "1234567890" twice.
                            if (ba.length() > 10) {
                                s11 = ba.substring(0, 10);
                            } else {
                                s11 = ba.substring(0, (ba.length() - 1));
                            }

                            if (ba.length() > 11) {
                                if (ba.length() < 21) {
                                    s21 = ba.substring(10, 20);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {

                        Toasty.normal(EcReRegistrationActivity.this, getString(R.string.lb_asp_pecacn), Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                int selectedId = acc_details.getCheckedRadioButtonId();
                // find which radio button is selected
                radiobutton = (RadioButton) findViewById(selectedId);
                // Records the wife's bank Y/N answer; it is not checked again below except through
                // acc_detailsy.
                switch (selectedId) {
                    case R.id.acc_detailsy:
                        acc_details1 = "Y";
                        break;
                    case R.id.acc_detailsn:
                        acc_details1 = "N";
                        break;
                }
                // Non-numeric slices leave i1 or i2 at 0, or at the value parsed before the
                // failure.
                long i1 = 0, i2 = 0;
                try {
                    if (!s11.matches("")) {
                        i1 = Long.parseLong(s11);
                    }
                    if (!s21.matches("")) {

                        i2 = Long.parseLong(s21);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    i2 = 0;
                }
                // Re-resolves the bank code from whatever is typed now. A name that matches no
                // bank sets bank_name1 to "0", which the last check below rejects.
                c = mydb.getBankCode(actv.getText().toString());
                if (c.moveToFirst()) {
                    bank_name1 = c.getString(c.getColumnIndex("bank_code"));
                } else {

                    bank_name1 = "0";
                }
                c.close();

                // Rejects an account number whose two slices are equal. Example: "0000" gives s11
                // "000", so i1 is 0, and with s21 empty i2 is 0, so it is rejected.
                if (!acc_no.getText().toString().matches("") && i1 == i2) {
                    Toasty.normal(EcReRegistrationActivity.this, getString(R.string.lb_asp_pecacn), Toast.LENGTH_LONG).show();
                    acc_no.requestFocus();
                } else if (!adhar.getText().toString().matches("") && adhar1.equals(adhar2)) {
                    Toasty.normal(EcReRegistrationActivity.this, getString(R.string.msgAdhar), Toast.LENGTH_LONG).show();
                    adhar.requestFocus();
                } else if (asha.getSelectedItem() == null || asha.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    showAlert(getResources().getString(R.string.lb_ancv_psa));
                } else if (wife_name.getText().toString().trim().equalsIgnoreCase("")) {

                    wife_name.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.EnterName) + "</font>"));
                    wife_name.requestFocus();
                    showAlert(getResources().getString(R.string.EnterName));

                } else if (wife_name.getText().toString().trim().equalsIgnoreCase(".")) {

                    wife_name.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.EnterName) + "</font>"));
                    wife_name.requestFocus();
                    showAlert(getResources().getString(R.string.EnterName));

                } else if (strsurvey == null) {

                    showAlert(getResources().getString(R.string.msgRegDate));

                } else if (adhar_no.isChecked() && (adhar.getText().toString().startsWith("0"))) {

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
                } else if (enroll.isChecked() && (en_number.getText().toString().length() != 14)) {

                    en_number.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.msgenroll) + "</font>"));
                    en_number.requestFocus();
                    showAlert(getResources().getString(R.string.msgenroll));
                } else if (enroll.isChecked() && en_number.getText().toString().length() > 0
                        && Long.parseLong(en_number.getText().toString().trim()) == 0) {

                    en_number.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.msgenroll) + "</font>"));
                    en_number.requestFocus();
                    showAlert(getResources().getString(R.string.msgenroll));
                } else if (enroll.isChecked() && (en_date.getText().toString().trim().length() == 0 || en_time.getText().toString().trim().length() == 0)) {

                    showAlert(getResources().getString(R.string.enrollment_no_detail));
                } else if (wmage.getValue() != 0 && (wmage.getValue() > 49 || wmage.getValue() < 10)) {
                    showAlert(getResources().getString(R.string.msgMagError));
                } else if (wmage.getValue() > 10 && wage.getValue() < wmage.getValue()) {
                    showAlert(getResources().getString(R.string.msgAgeDiffError));
                } else if (rchID.getText().toString().equalsIgnoreCase("")) {

                    rchID.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.lb_dpw_pes) + "</font>"));
                    rchID.requestFocus();
                    showAlert(getResources().getString(R.string.lb_dpw_pes));

                } else if (acc_detailsy.isChecked() && (bank_name1.equalsIgnoreCase("0") ||
                        branch_name.getText().toString().equalsIgnoreCase("") ||
                        acc_no.getText().toString().equalsIgnoreCase(""))) {

                    showAlert(getResources().getString(R.string.EnterBank));

                }  else if (actv.getText().toString().trim().length() != 0 && bank_name1.equalsIgnoreCase("0")) {

                    showAlert(getResources().getString(R.string.EnterBank));

                } else {

                    LinearLayout1.setVisibility(View.GONE);
                    LinearLayout2.setVisibility(View.VISIBLE);

                }
            }
        });

        back2 = (Button) findViewById(R.id.back2);
        // Returns to page one without checking anything. Values on page two stay as they were.
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout1.setVisibility(View.VISIBLE);
                LinearLayout2.setVisibility(View.GONE);
            }
        });

        tvback = (ImageView) findViewById(R.id.tvback);
        tvhome = (ImageView) findViewById(R.id.tvhome);

        code_reader = (Button) findViewById(R.id.code_reader);
        // Starts the ZXing scanner for any barcode type; the result comes back through
        // onActivityResult.
        code_reader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IntentIntegrator integrator = new IntentIntegrator(activity);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt("Scan");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();

            }

        });

        // Derives the husband's marriage age from the years married. Example: wife 30, married at
        // 20, gives 10 years, so a husband aged 35 gets 25; a negative result is shown as 0.
        hmage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((int) wmage.getValue() != 0) {
                    int mage = ((int) wage.getValue() - (int) wmage.getValue());

                    // A husband's age below 10 is treated as not entered yet, so no marriage age
                    // is derived.
                    if ((int) hage.getValue() < 10) {
                        showAlert(getResources().getString(R.string.lb_dpw_peca));
                    } else if (((int) hage.getValue() - mage) < 0) {
                        hmage.setText("0");
                    } else {
                        hmage.setText(String.valueOf(((int) hage.getValue() - mage)));
                    }
                }
            }
        });

        next2 = (Button) findViewById(R.id.next2);
        // Page two has one action: saveData checks it and, on success, writes, sends and closes
        // the screen.
        next2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveData(false);
            }
        });


        cont = (Button) findViewById(R.id.cont);
        cont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // Runs after every adapter and listener exists, so the prefilled selections land in ready
        // spinners.
        setDefaultValue();

    }

    /**
     * Latest pregnancy row for rch_id, read by setDefaultValue and by the registration date
     * listener. It is closed in onDestroy.
     */
    private Cursor preg_reg_cursor;
    private int pregregcase_no;

    /**
     * Prefills the form from the stored ecs row and shows the last pregnancy outcome date. It also
     * sets caseNo and ec_no, locks the names already on record, and restores spinner and radio
     * selections by mapping stored codes back to labels.
     */
    private void setDefaultValue() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        mcts_id.setText(rch_id);
        Cursor cursor = mydb.getEcDetialsByRchID(rch_id);
        // Outcome priority is mis_date, then dob, then lmp. The registration date listener uses
        // the same order to find the earliest allowed date. Dates are stored as yyyy-MM-dd and
        // shown as dd-MMM-yyyy.
        if (preg_reg_cursor != null && preg_reg_cursor.getCount() > 0 && preg_reg_cursor.moveToFirst()) {
            pregregcase_no = preg_reg_cursor.getInt(preg_reg_cursor.getColumnIndex("case_no"));
            if (preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("mis_date")) != null && preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("mis_date")).length() > 0) {
                lastStatusDate.setText("Abortion Date: ");
                try {
                    et_lastStatusDate.setText(sdf1.format(sdf2.parse(preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("mis_date")))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("dob")) != null && preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("dob")).length() > 0) {
                lastStatusDate.setText("Delivery Date: ");
                try {
                    et_lastStatusDate.setText(sdf1.format(sdf2.parse(preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("dob")))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else if (preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("lmp")) != null){
                lastStatusDate.setText("LMP Date: ");
                try {
                    et_lastStatusDate.setText(sdf1.format(sdf2.parse(preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("lmp")))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


        // Without a stored row the form keeps its defaults, and caseNo, ec_no and Md5Hashkey stay
        // unset.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            Md5Hashkey = cursor.getString(cursor.getColumnIndex("hashcode"));
            String wifeNAme = cursor.getString(cursor.getColumnIndex("name"));
            caseno = cursor.getInt(cursor.getColumnIndex("case_no"));
            // The new case number must be above the last pregnancy's case number. Example: ecs
            // case 2 with pregnancy case 2 gives 3, and ecs case 3 with pregnancy case 2 keeps 3.
            // With no pregnancy row, pregregcase_no is 0 and any positive stored case is kept.
            if(caseno>pregregcase_no){
                caseNo = caseno;
            }else {
                caseNo = caseno+1;
            }
            ec_no = cursor.getString(cursor.getColumnIndex("ec_no"));

            if (wifeNAme != null) {
                wife_name.setText(wifeNAme);
                // A stored name is locked against touch editing, so the name used by the hash
                // later stays the one on record.
                wife_name.setFocusableInTouchMode(false);
            }

            // A stored 0 means not recorded, so the pickers keep their starting values.
            int wAge = cursor.getInt(cursor.getColumnIndex("age"));
            if (wAge != 0) {
                wage.setValue(wAge);
            }

            int ageAtMarriage = cursor.getInt(cursor.getColumnIndex("age_at_marriage"));
            if (ageAtMarriage != 0) {
                wmage.setValue(ageAtMarriage);
            }

            // A bank code other than empty or "0" means the wife has an account: the Y answer is
            // checked, her bank sections are shown, and the stored details are filled in.
            String woman_bank = cursor.getString(cursor.getColumnIndex("bank_code"));
            if (woman_bank != null && woman_bank.length() > 0 && !woman_bank.equalsIgnoreCase("0")) {
                acc_detailsy.setChecked(true);
                acc_detailsn.setChecked(false);
                lay17.setVisibility(View.VISIBLE);
                lay18.setVisibility(View.VISIBLE);
                lay19.setVisibility(View.VISIBLE);
                lay20.setVisibility(View.VISIBLE);
                mydb = DBAdapter.getInstance(getApplicationContext());
                List<String> lables6 = getAllBankList();
                ArrayAdapter<String> dataAdapterbank = new ArrayAdapter<String>(this,
                        android.R.layout.select_dialog_item, lables6);
                actv = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
                actv.setThreshold(1);
                actv.setAdapter(dataAdapterbank);
                setWifeBAnkDetails(cursor);
            } else {
                acc_detailsy.setChecked(false);
                acc_detailsn.setChecked(true);
                lay17.setVisibility(View.GONE);
                lay18.setVisibility(View.GONE);
                lay19.setVisibility(View.GONE);
                lay20.setVisibility(View.GONE);
                actv.setText("");
                branch_name.setText("");
                acc_no.setText("");
                ifsc_code.setText("");
            }

            String husName = cursor.getString(cursor.getColumnIndex("hname"));
            if (husName != null) {
                // A stored husband name of "NA" marks no husband. The checkbox is checked and made
                // unclickable, and the husband sections are hidden the same way the checkbox
                // handler hides them.
                if (husName.equalsIgnoreCase("NA")) {
                    hna.setChecked(true);
                    hna.setClickable(false);
                    hna.setFocusableInTouchMode(false);
                    hname.setText("NA");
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
                    lay5.setVisibility(View.GONE);
                    lay6.setVisibility(View.GONE);
                    lay7.setVisibility(View.GONE);
                    lay8.setVisibility(View.GONE);
                }


            }
            if (husName != null) {
                // A real stored husband name locks both the name and the checkbox, so the couple
                // can't be switched to no husband here.
                if (!husName.equalsIgnoreCase("NA") && husName.length() > 0) {
                    hname.setText(husName);
                    hname.setFocusableInTouchMode(false);
                    hna.setChecked(false);
                    hna.setClickable(false);
                    hna.setFocusableInTouchMode(false);
                }
            }
            String husageS = cursor.getString(cursor.getColumnIndex("hage"));
            if (husageS != null && husageS.length() > 0) {
                // hage is stored as text; parseInt would throw on a non-integer string.
                hage.setValue(Integer.parseInt(husageS));

            }
            // The hbank_name column holds the husband's bank code; "0" or empty means no account,
            // and then his bank fields are hidden and cleared.
            String husBankname = cursor.getString(cursor.getColumnIndex("hbank_name"));
            if (husBankname != null && !husBankname.equalsIgnoreCase("0") && husBankname.length() > 0) {
                hacc_detailsy.setChecked(true);
                hacc_detailsn.setChecked(false);
                lay5.setVisibility(View.VISIBLE);
                lay6.setVisibility(View.VISIBLE);
                lay7.setVisibility(View.VISIBLE);
                lay8.setVisibility(View.VISIBLE);
                sethusbantAccountdetails(cursor);
            } else {
                hacc_detailsy.setChecked(false);
                hacc_detailsn.setChecked(true);
                lay5.setVisibility(View.GONE);
                lay6.setVisibility(View.GONE);
                lay7.setVisibility(View.GONE);
                lay8.setVisibility(View.GONE);
                actv1.setText("");
                hbranch_name.setText("");
                hacc_no.setText("");
                hifsc_code.setText("");
            }
            cursor.getString(cursor.getColumnIndex("address"));

            // The stored code becomes a label through getMobileName in the current language, and
            // that label is then found in a freshly built adapter to restore the selection.
            String onwhose_colue = cursor.getString(cursor.getColumnIndex("whose_mobile"));
            Cursor mobilecursor = mydb.getMobileName(onwhose_colue);
            String onwhose = null;
            if (mobilecursor.moveToFirst()) {
                onwhose = mobilecursor.getString(mobilecursor.getColumnIndex("whose_mobile_name_" + language));
            }
            mobilecursor.close();

            List<String> mobileLables = getAllwhoseMobile();
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, mobileLables);
            dataAdapter1
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            whose_mobile.setAdapter(dataAdapter1);
            ArrayAdapter<String> onAdapter12 = (ArrayAdapter<String>) whose_mobile.getAdapter();
            int spinnerPos = onAdapter12.getPosition(onwhose);
            whose_mobile.setSelection(spinnerPos);

            String phoneNumber = cursor.getString(cursor.getColumnIndex("mobile"));

            if (phoneNumber != null && phoneNumber.length() > 0) {
                mobile.setText(phoneNumber);

            }
            String religionName = null;
            int religionInt = cursor.getInt(cursor.getColumnIndex("religion"));

            // Same code-to-label lookup for religion, through the Name_<language> column.
            Cursor cursorReligion = mydb.getReligionName(religionInt);
            if (cursorReligion.moveToFirst()) {
                religionName = cursorReligion.getString(cursorReligion.getColumnIndex("Name_" + language));
            }
            cursorReligion.close();
            List<String> lables3 = getAllReligion();

            dataAdapter11 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, lables3);
            // Drop down layout style - list view with radio button
            dataAdapter11
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            religion.setAdapter(dataAdapter11);
            ArrayAdapter<String> onAdapterReligion = (ArrayAdapter<String>) religion.getAdapter();
            int spinnerPositionReligion = onAdapterReligion.getPosition(religionName);
            religion.setSelection(spinnerPositionReligion);

            int casteInt = cursor.getInt(cursor.getColumnIndex("caste"));
            RadioButton casteRadioButton0 = (RadioButton) findViewById(R.id.sc);
            RadioButton casteRadioButton1 = (RadioButton) findViewById(R.id.st);
            RadioButton casteRadioButton2 = (RadioButton) findViewById(R.id.other1);
            // Restores codes 1, 2, 3 and 99 to the sc, st, obc and other1 buttons, the same codes
            // saveData writes.
            switch (casteInt) {

                case 1:
                    casteRadioButton0.setChecked(true);
                    casteRadioButton1.setChecked(false);
                    casteRadioButton2.setChecked(false);
                    break;
                case 2:
                    caste1 = "2";
                    casteRadioButton0.setChecked(false);
                    casteRadioButton1.setChecked(true);
                    casteRadioButton2.setChecked(false);
                    break;

                case 3:
                    caste1 = "3";
                    ((RadioButton) findViewById(R.id.obc)).setChecked(true);
                    break;

                case 99:
                    caste1 = "99";
                    casteRadioButton0.setChecked(false);
                    casteRadioButton1.setChecked(false);
                    casteRadioButton2.setChecked(true);
                    break;

            }
            int bplint = cursor.getInt(cursor.getColumnIndex("bpl"));
            RadioButton bplRadioButton1 = (RadioButton) findViewById(R.id.bply);
            RadioButton bplRadioButton2 = (RadioButton) findViewById(R.id.bpln);
            RadioButton bplRadioButton3 = (RadioButton) findViewById(R.id.bplnk);
            // Stored 1 restores bpln, 2 restores bply and 99 restores bplnk; these are the same
            // codes saveData writes for those buttons.
            switch (bplint) {

                case 1:

                    bplRadioButton1.setChecked(false);
                    bplRadioButton2.setChecked(true);
                    bplRadioButton3.setChecked(false);
                    break;
                case 2:

                    bplRadioButton1.setChecked(true);
                    bplRadioButton2.setChecked(false);
                    bplRadioButton3.setChecked(false);
                    break;

                case 99:

                    bplRadioButton1.setChecked(false);
                    bplRadioButton2.setChecked(false);
                    bplRadioButton3.setChecked(true);
                    break;

            }
            int mChild = cursor.getInt(cursor.getColumnIndex("children_born_male"));
            if (mChild > 0) {
                // The stored count doubles as the spinner position, because the labels are "0" to
                // "15" in order.
                son_born.setSelection(cursor.getInt(cursor.getColumnIndex("children_born_male")));
                int aChild = cursor.getInt(cursor.getColumnIndex("alive_son"));
                if (aChild > 0) {
                    son.setValue(cursor.getInt(cursor.getColumnIndex("alive_son")));
                }
            }

            int fChild = cursor.getInt(cursor.getColumnIndex("childern_born_female"));
            if (fChild > 0) {
                daughter_born.setSelection(cursor.getInt(cursor.getColumnIndex("childern_born_female")));
                int afChild = cursor.getInt(cursor.getColumnIndex("alive_daughter"));
                if (afChild > 0) {
                    daughter.setValue(cursor.getInt(cursor.getColumnIndex("alive_daughter")));
                }
            }


            int ychildAgeYear = cursor.getInt(cursor.getColumnIndex("ychild_year"));
            if (ychildAgeYear > 0) {
                ayear.setValue(cursor.getInt(cursor.getColumnIndex("ychild_year")));
            }

            // "F" checks girl; any other non-empty value checks boy. The youngest child's months
            // are restored only when a gender is stored.
            String yChild_Gender_s = cursor.getString(cursor.getColumnIndex("csex"));
            if (yChild_Gender_s != null) {
                if (yChild_Gender_s.length() > 0) {
                    if (cursor.getString(cursor.getColumnIndex("csex")).equalsIgnoreCase("F")) {
                        boy.setChecked(false);
                        girl.setChecked(true);
                    } else {
                        boy.setChecked(true);
                        girl.setChecked(false);
                    }
                    amonth.setValue(cursor.getInt(cursor.getColumnIndex("ychild_month")));
                }
            }

        }
        // Only this cursor is closed here; preg_reg_cursor stays open for the date listener.
        if (cursor != null) {
            cursor.close();
        }

    }

    /**
     * Fills the husband's bank fields from a stored ecs row, skipping empty columns, so existing
     * text stays. His IFSC is read from the ex_text1 column.
     */
    private void sethusbantAccountdetails(Cursor cursor) {
        String his_bank = mydb.getBankName(cursor.getInt(cursor.getColumnIndex("hbank_name")));
        // A bank name containing "Select" is a placeholder, not a real bank, so it is not put in
        // the field.
        if (his_bank != null && his_bank.length() > 0 && !his_bank.contains("Select")) {
            actv1.setText(his_bank);
        }

        String branch = cursor.getString(cursor.getColumnIndex("hbank_branch"));
        if (branch != null && branch.length() > 0) {
            hbranch_name.setText(branch);
        }

        String account_num = cursor.getString(cursor.getColumnIndex("hbank_acc"));
        if (account_num != null && account_num.length() > 0) {
            hacc_no.setText(account_num);
        }

        String ifsc_code = cursor.getString(cursor.getColumnIndex("ex_text1"));
        if (ifsc_code != null && ifsc_code.length() > 0) {
            hifsc_code.setText(ifsc_code);
        }
    }

    /**
     * Wife's version of the same fill, reading bank_code, branch_name, acc_no and ifsc_code.
     */
    private void setWifeBAnkDetails(Cursor cursor) {
        String bank = mydb.getBankName(cursor.getInt(cursor.getColumnIndex("bank_code")));
        if (bank != null && bank.length() > 0 && !bank.contains("Select")) {
            actv.setText(bank);
        }

        String branch = cursor.getString(cursor.getColumnIndex("branch_name"));
        if (branch != null && branch.length() > 0) {
            branch_name.setText(branch);
        }

        String account_num = cursor.getString(cursor.getColumnIndex("acc_no"));
        if (account_num != null && account_num.length() > 0) {
            acc_no.setText(account_num);
        }

        String ifsc = cursor.getString(cursor.getColumnIndex("ifsc_code"));
        if (ifsc != null && ifsc.length() > 0) {
            ifsc_code.setText(ifsc);
        }
    }

    /**
     * Checks page two in a fixed order, stopping at the first failure with an alert, and sometimes
     * a toast and focus move instead. On success it records the new values, queues the payload and
     * finishes. The showAlert parameter is not read.
     */
    private void saveData(boolean showAlert) {

        SharedPreferences itemData = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The ANM id sent as ANM_ID and Created_By comes from the "subid" preference; it is "" if
        // never stored.
        anm_id = itemData.getString("subid", "");
        // Overwrites state, district, block, taluka and facility type from getVillageDetails1. The
        // values from the intent extras are kept only when no row comes back.
        Cursor c1 = mydb.getVillageDetails1();
        if (c1.moveToFirst()) {
            state_code = c1.getString(c1.getColumnIndex("State_Code"));
            district_code = c1.getString(c1.getColumnIndex("District_Code"));
            healthblock_code = c1.getString(c1.getColumnIndex("HealthBlock_Code"));
            taluka_code = c1.getString(c1.getColumnIndex("Taluka_Code"));
            HealthFacility_Type = c1.getString(c1.getColumnIndex("HealthFacility_Type"));
        }
        c1.close();

        // The wife's and husband's id numbers must differ when both are given.
        if (!hadhar.getText().toString().matches("") && !adhar.getText().toString().matches("")) {
            if (hadhar.getText().toString().equals(adhar.getText().toString())) {
                Toasty.normal(EcReRegistrationActivity.this, getString(R.string.type_nsame), Toast.LENGTH_LONG).show();
                hadhar.requestFocus();
                return;
            }
        }
        String his_adhar1 = "";
        String his_adhar2 = "";
        // Same half-split as the wife's check in next1. Any non-empty value of 6 digits or fewer
        // gives two empty halves and is rejected below.
        String b = hadhar.getText().toString();
        if (b.length() > 0) {

            try {
                if (b.length() > 6) {
                    his_adhar1 = b.substring(0, 6);
                }

                if (b.length() == 12) {
                    his_adhar2 = b.substring(6, 12);
                }

            } catch (Exception e) {
                his_adhar2 = "";
            }
        }

        // With a husband bank name typed, an account number is required. An unknown bank name sets
        // hbank_name1 to "0" and shows an alert, and the check below then stops the save.
        if (actv1.getText().toString().matches("")) {
        } else {
            String hba = hacc_no.getText().toString();
            if (hba.length() > 0) {
                Cursor gethbankcode = mydb.getBankCode(actv1.getText().toString());
                if (gethbankcode.moveToFirst()) {
                    hbank_name1 = gethbankcode.getString(gethbankcode.getColumnIndex("bank_code"));
                } else {
                    hbank_name1 = "0";
                    showAlert(getString(R.string.lb_asp_pecacn));

                }
                gethbankcode.close();


            } else {

                showAlert(getString(R.string.lb_asp_pecacn));
                return;
            }
        }

        // Enrollment date-time strings are built only when a number is typed. They join the picker
        // outputs, for example "2030-04-05" and "09:05:00" give "2030-04-05 09:05:00".
        if (en_number.getText().toString().equalsIgnoreCase("")) {

        } else {

            eidt = en_date1 + " " + en_time1;

        }


        if (hen_number.getText().toString().equalsIgnoreCase("")) {

        } else {

            heidt = hen_date1 + " " + hen_time1;

        }


        String Woman_Name = wife_name.getText().toString();

        int selectedId = bpl.getCheckedRadioButtonId();
        // find which radio button is selected
        radiobutton = (RadioButton) findViewById(selectedId);
        // bply is written as "2", bpln as "1" and bplnk as "99". With no button checked, bpl1
        // stays null and the check below stops the save.
        switch (selectedId) {

            case R.id.bply:
                bpl1 = "2";

                break;
            case R.id.bpln:
                bpl1 = "1";

                break;
            case R.id.bplnk:
                bpl1 = "99";
                break;

        }

        int selectedId1 = hacc_details.getCheckedRadioButtonId();
        // find which radio button is selected
        radiobutton = (RadioButton) findViewById(selectedId1);
        switch (selectedId1) {
            case R.id.hacc_detailsy:
                hacc_details1 = "Y";
                break;
            case R.id.hacc_detailsn:
                hacc_details1 = "N";
                break;
        }

        int selectedId2 = csex.getCheckedRadioButtonId();
        // find which radio button is selected
        radiobutton = (RadioButton) findViewById(selectedId2);
        // Overrides csex1 only when a gender button is checked; otherwise csex1 keeps "" or the
        // value set by a spinner reset.
        switch (selectedId2) {
            case R.id.boy:
                csex1 = "M";
                break;
            case R.id.girl:
                csex1 = "F";
                break;

        }

        int selectedId3 = sterile.getCheckedRadioButtonId();
        // find which radio button is selected
        radiobutton = (RadioButton) findViewById(selectedId3);
        switch (selectedId3) {
            case R.id.sterilen:
                sterile1 = "N";
                break;
            case R.id.steriley:
                sterile1 = "Y";
                break;
            default:
                break;

        }
        Log.d(TAG, "saveData: " + hage.getValue());
        // Husband checks run only while hna is unchecked, apart from the id half check and the
        // bank-name check further down.
        if (!hadhar.getText().toString().matches("") && (his_adhar1.equals(his_adhar2))) {

            Toasty.normal(EcReRegistrationActivity.this, getString(R.string.msgAdhar), Toast.LENGTH_LONG).show();
            hadhar.requestFocus();
        } else if (!hna.isChecked() && hacc_detailsy.isChecked() && (hbank_name1.equalsIgnoreCase("0") ||
                hbranch_name.getText().toString().equalsIgnoreCase("") ||
                hacc_no.getText().toString().equalsIgnoreCase(""))) {
            showAlert(getResources().getString(R.string.EnterBank));
        } else if (!hna.isChecked() && hname.getText().toString().trim().equalsIgnoreCase("")) {

            hname.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.EnterName) + "</font>"));
            hname.requestFocus();
            showAlert(getResources().getString(R.string.EnterName));

        } else if (!hna.isChecked() && (hage.getValue() == 0)) {

            showAlert(getResources().getString(R.string.husage));

        } else if (sterile1.equalsIgnoreCase("Y") && refer1.equalsIgnoreCase("0")) {

            showAlert(getResources().getString(R.string.ref_facility));

        } else if ((refer1.equalsIgnoreCase("1") || refer1.equalsIgnoreCase("99"))
                && lay_referother.getVisibility() == View.VISIBLE && referother.getText().toString().trim().length() == 0) {

            showAlert(getResources().getString(R.string.ref_location));

        } else if (refer1.equalsIgnoreCase("5") && infertilty_dh.equalsIgnoreCase("0")
                && lay_referother.getVisibility() == View.VISIBLE && referother.getText().toString().trim().length() == 0) {
            showAlert(getResources().getString(R.string.lb_dpw_psrl));
        }
        else if (address.getText().toString().trim().equalsIgnoreCase("")) {

            address.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.EnterAddress) + "</font>"));
            showAlert(getResources().getString(R.string.EnterAddress));
            address.requestFocus();

        } else if (whose_mobile1.equalsIgnoreCase("0")) {

            showAlert(getResources().getString(R.string.msgWhoseMo));

        } else if (!(mobile.getText().toString().startsWith("6")
                || mobile.getText().toString().startsWith("7")
                || mobile.getText().toString().startsWith("8")
                || mobile.getText().toString().startsWith("9"))) {
            mobile.requestFocus();
            mobile.setError(Html.fromHtml("<font color='black'>" + getResources().getString(R.string.MobileMsg) + "</font>"));
            showAlert(getResources().getString(R.string.MobileMsg));

        } else if (mobile.getText().toString().trim().length() != 10) {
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
        }
        else if (!hna.isChecked() && hadhar_no.isChecked() && hadhar.getText().toString().length() != 12) {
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
        } else if (henroll.isChecked() &&
                (hen_date.getText().toString().trim().length() == 0 || hen_time.getText().toString().trim().length() == 0)) {
            showAlert(getResources().getString(R.string.enrollment_no_detail));

        }
        else if (bpl1 == null) {


            showAlert(getResources().getString(R.string.msgBPL));
        } else if ((son.getValue() + daughter.getValue() > son_born1 + daughter_born1)) {

            showAlert(getResources().getString(R.string.msgChlildcal));

        } else if (((son.getValue() > 0) || (daughter.getValue() > 0)) && csex1.equalsIgnoreCase("")) {

            showAlert(getResources().getString(R.string.lb_dpw_peycs));

        } else if (((son.getValue() > 0) || (daughter.getValue() > 0))
                && (amonth.getValue() == 0) && (ayear.getValue() == 0)) {

            showAlert(getResources().getString(R.string.child_young_age));

        } else if ((son.getValue() == 0) && (daughter.getValue() == 0)
                && ((amonth.getValue() > 0) || (ayear.getValue() > 0))) {

            showAlert(getResources().getString(R.string.live_childnew));

        } else if ((son.getValue() == 0) && csex1.equalsIgnoreCase("M")) {
            showAlert(getResources().getString(R.string.lb_dpw_pecycs));
        } else if ((daughter.getValue() == 0) && csex1.equalsIgnoreCase("F")) {
            showAlert(getResources().getString(R.string.lb_dpw_pecycs));
        } else if (ayear.getValue() > wage.getValue() - 10) {
            showAlert(getResources().getString(R.string.gap));
        } else if (hage.getValue() != 0 && (hage.getValue() > 99 || hage.getValue() < 10)) {
            showAlert(getResources().getString(R.string.bet_age_husband));
        } else if (actv1.getText().toString().trim().length() != 0 && hbank_name1.equalsIgnoreCase("0")) {

            showAlert(getResources().getString(R.string.EnterBank));

        } else if (son.getValue() > son_born1) {
            showAlert(getResources().getString(R.string.no_live_child));
        } else if (daughter.getValue() > daughter_born1) {
            showAlert(getResources().getString(R.string.no_live_child));
        } else if (steriley.isChecked() && !refer1.equalsIgnoreCase("0") && lay_refer_loc.getVisibility() == View.VISIBLE && refer_loc.getSelectedItem().toString().equalsIgnoreCase("Select")) {

            showAlert(getResources().getString(R.string.ex_ref));

        } else if (steriley.isChecked() && !refer1.equalsIgnoreCase("0") && lay_referother.getVisibility() == View.VISIBLE && referother.getText().toString().trim().length() == 0) {

            showAlert(getResources().getString(R.string.ex_ref_other));

        } else {
            // From here the save runs to finish(). Making the button unclickable stops a second
            // tap from starting it again.
            next2.setClickable(false);
            int selectedId10 = caste.getCheckedRadioButtonId();
            // find which radio button is selected
            radiobutton = (RadioButton) findViewById(selectedId10);
            // Caste codes are read here, after every check has passed. With no caste button
            // checked, caste1 keeps "0" or the value set by setDefaultValue.
            switch (selectedId10) {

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

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String hashcode = null;
            try {
                // MD5.createHash takes the wife's name, the trimmed husband name, the registration
                // date and mobile number, plus the new caseNo. strsurvey is non-null here because
                // next1 requires it. On a ParseException the hash stays null.
                hashcode = MD5.createHash(wife_name.getText().toString(), hname.getText().toString().trim(), sdf.parse(strsurvey), mobile.getText().toString(), caseNo);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Keep the previous case values before the record is overwritten
            Cursor preP = mydb.getDB().rawQuery("SELECT case_no,lmp,hashcode,pregnant from ecs where rch_id=?", new String[]{rch_id});
            if (preP != null) {
                if (preP.moveToFirst()) {
                    ContentValues contentValues = new ContentValues();
                    // Columns are read by position, in the order of the SELECT list.
                    contentValues.put("prev_CaseNo", preP.getString(0));
                    contentValues.put("prev_lmp", preP.getString(1));
                    contentValues.put("prev_hashCode", preP.getString(2));
                    contentValues.put("prev_pregStatus", preP.getString(3));
                    mydb.getDB().update("ecs", contentValues, "rch_id = ?", new String[]{rch_id});

                }
                preP.close();
            }


            // Arguments are positional and must follow updateEcs's parameter order. Ages and
            // counts are passed as float strings, for example 25 becomes "25.0".
            mydb.updateEcs(rch_id, String.valueOf(caseNo), ec_no, distt1, block1, chc1, subcenter1,
                    village1, strsurvey, wife_name.getText().toString().trim(),
                    Float.toString((float) wage.getValue()), hname.getText().toString().trim(),
                    Float.toString((float) hage.getValue()),
                    address.getText().toString().trim(), mobile.getText().toString(),
                    caste1, religion1, "0", bpl1,
                    Float.toString((float) son.getValue()),
                    Float.toString((float) daughter.getValue()),
                    Float.toString((float) ayear.getValue()),
                    Float.toString((float) amonth.getValue()),
                    delivery1, ds.getDelivery_date(), ds.getDelivery_place(),
                    ds.getDelivery_man(), ds.getAnc_checkup(),
                    ds.getJssy(), ds.getDelivery_result(), cdeath1,
                    csex1, pregnant1, ds.getBaby(), ds.getWhen(),
                    ds.getFamily_planning(), fplanning1, ds.getWhy(),
                    ds.getFuture_family_planning(), strlmp, mcts_id.getText().toString(), adhar.getText().toString(),
                    hadhar.getText().toString(), asha_id, _id, rchID.getText().toString(), bank_name1,
                    branch_name.getText().toString(), acc_no.getText().toString(), ifsc_code.getText().toString(),
                    whose_mobile1, financial_year, hbank_name1, hbranch_name.getText().toString(), hacc_no.getText().toString(),
                    hmage.getText().toString(), ((String) son_born.getSelectedItem()),
                    ((String) daughter_born.getSelectedItem()), Float.toString((float) wmage.getValue()),
                    hifsc_code.getText().toString(), "0", healthsubfacility_code, hashcode
            );

            // The payload nests one CoupleEntryList inside Ecxml inside ECRegisterPOJO, and Gson
            // serialises that tree to JSON.
            Ecxml ecxml = new Ecxml();
            ecxml.setCoupleEntryList(getCoupleEntryList(hashcode));

            ECRegisterPOJO ecRegisterPOJO = new ECRegisterPOJO();
            ecRegisterPOJO.setEcxml(ecxml);

            Gson gson = new Gson();
            String data = gson.toJson(ecRegisterPOJO);

            // Queues the JSON with the EC registration endpoint, ec_no, rch_id, state code and
            // hash; the upload itself is up to sendGPRSNICregNew.
            mydb.sendGPRSNICregNew(data, null, 0, ec_no, rch_id, ApiEndPoint.ENDPOINT_EC_REG, "1", state_code, hashcode, "", null);
            Log.d("reregitration", "reregitration payload length " + data.length());
            // Closes the screen only after the local update and the queueing, so a failed check
            // above keeps the form open.
            finish();

        }
    }


    /**
     * Builds the single upload record from the current fields and views. Empty id, enrollment and
     * account text is sent as "0", and picker values are rounded to whole numbers.
     */
    private CoupleEntryList[] getCoupleEntryList(String hashcode) {
        CoupleEntryList[] coupleEntryLists = new CoupleEntryList[1];
        CoupleEntryList coupleEntryList = new CoupleEntryList();
        coupleEntryList.setANM_ID(anm_id);
        coupleEntryList.setASHA_ID(asha_id);
        coupleEntryList.setAadhar_No(adhar.getText().toString().equalsIgnoreCase("") ? "0" : adhar.getText().toString());
        coupleEntryList.setAddress(address.getText().toString().trim());
        coupleEntryList.setBPL_APL(bpl1);
        coupleEntryList.setCase_no(String.valueOf(caseNo));
        coupleEntryList.setCaste(caste1);
        coupleEntryList.setCreated_By(anm_id);
        coupleEntryList.setDate_regis(strsurvey);
        coupleEntryList.setDistrict_Code(district_code);
        coupleEntryList.setEID(en_number.getText().toString().equalsIgnoreCase("") ? "0" : en_number.getText().toString());
        coupleEntryList.setEIDT(eidt);
        coupleEntryList.setFemale_child_born(String.valueOf(daughter_born1));
        coupleEntryList.setFemale_child_live(String.valueOf(Math.round(daughter.getValue())));
        // Financial_Year takes the first four characters of financial_year, for example "2029-30"
        // gives "2029"; both are set when the registration date is accepted.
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
        coupleEntryList.setMobile_no(mobile.getText().toString());
        coupleEntryList.setMobile_ID(ec_no);
        coupleEntryList.setMode(9);
        coupleEntryList.setName_husband(hname.getText().toString().trim());
        coupleEntryList.setName_wife(wife_name.getText().toString());
        coupleEntryList.setPW_AadhaarLinked("");
        coupleEntryList.setPW_AccNo(acc_no.getText().toString().equalsIgnoreCase("") ? "0" :acc_no.getText().toString());
        coupleEntryList.setPW_BankID(bank_name1);
        coupleEntryList.setPW_BranchName(branch_name.getText().toString());
        coupleEntryList.setPW_IFSCCode(ifsc_code.getText().toString());
        // Pregnant is always "N" in this record, whatever pregnant1 holds.
        coupleEntryList.setPregnant("N");
        coupleEntryList.setPregnant_test("");
        coupleEntryList.setPrevious_status("");
        coupleEntryList.setRegister_srno(rchID.getText().toString());
        coupleEntryList.setRegistration_no(rch_id);
        coupleEntryList.setHashcode(hashcode);
        coupleEntryList.setReligion_Code(religion1);
        coupleEntryList.setRural_Urban("R");
        coupleEntryList.setState_Code(state_code);
        coupleEntryList.setTaluka_Code(taluka_code);
        coupleEntryList.setVillage_Code(village1);
        coupleEntryList.setWhose_mobile(whose_mobile1);
        coupleEntryList.setWife_current_age(String.valueOf(Math.round(wage.getValue())));
        coupleEntryList.setWife_marry_age(String.valueOf(Math.round(wmage.getValue())));
        coupleEntryList.setYoung_child_age_month(String.valueOf(Math.round(amonth.getValue())));
        coupleEntryList.setYoung_child_age_year(String.valueOf(Math.round(ayear.getValue())));
        coupleEntryList.setYoung_child_gender(csex1);
        coupleEntryList.setIsactive(true);
        // Timestamp is the current epoch time in milliseconds, as a string.
        coupleEntryList.setTimestamp(String.valueOf(System.currentTimeMillis()));
        coupleEntryLists[0] = coupleEntryList;

        return coupleEntryLists;
    }


    /**
     * Handles clicks of the radio buttons whose ids it switches on. Each branch shows or hides the
     * sections that belong to the chosen option and clears the inputs of options that no longer
     * apply, so hidden values are not saved.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {

            case R.id.steriley:
                if (checked) {
                    lay_refer.setVisibility(View.VISIBLE);
                    lay_referother.setVisibility(View.GONE);
                }
                break;


            // Choosing not sterile hides every referral input and resets the type to position 0
            // and refer1 to "0", so saveData's referral checks no longer apply.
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
            case R.id.hacc_detailsy:
                if (checked) {
                    lay5.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.VISIBLE);
                    lay7.setVisibility(View.VISIBLE);
                    lay8.setVisibility(View.VISIBLE);
                    // Choosing Y refills the husband's bank fields from the stored row, if there
                    // is one.
                    if (rch_id != null) {
                        Cursor cursor = mydb.getEcDetialsByRchID(rch_id);

                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            sethusbantAccountdetails(cursor);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                break;
            // Choosing N clears the husband's bank fields, so the stale text fails none of
            // saveData's bank checks.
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
            case R.id.acc_detailsy:
                if (checked) {
                    lay17.setVisibility(View.VISIBLE);
                    lay18.setVisibility(View.VISIBLE);
                    lay19.setVisibility(View.VISIBLE);
                    lay20.setVisibility(View.VISIBLE);
                    if (rch_id != null) {
                        Cursor cursor = mydb.getEcDetialsByRchID(rch_id);

                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            setWifeBAnkDetails(cursor);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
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

            // lay4 holds the husband id number and lay13 to lay15 his enrollment fields. Each
            // option shows its own section and clears the other's values, including heidt.
            case R.id.hadhar_no:
                if (checked) {

                    lay4.setVisibility(View.VISIBLE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);

                    hen_number.setText("");
                    hen_date.setText("");
                    hen_time.setText("");
                    heidt = "";


                }
                else {
                   lay4.setVisibility(View.GONE);
                }
                break;
            case R.id.henroll:
                if (checked) {

                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.VISIBLE);
                    lay14.setVisibility(View.VISIBLE);
                    lay15.setVisibility(View.VISIBLE);

                    hadhar.setText("");
                }
                break;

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
            // The same pattern for the wife: lay9 holds the id number and lay10 to lay12 the
            // enrollment fields, and eidt is cleared with them.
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

            case R.id.enroll:
                if (checked) {
                    lay9.setVisibility(View.GONE);
                    lay10.setVisibility(View.VISIBLE);
                    lay11.setVisibility(View.VISIBLE);
                    lay12.setVisibility(View.VISIBLE);
                    adhar.setText("");
                }
                break;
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

                // Re-syncs lay4 with the husband's current option whenever na is clicked.
                if (hadhar_no.isChecked()) {
                    lay4.setVisibility(View.VISIBLE);
                } else {
                    lay4.setVisibility(View.GONE);
                }
                break;


        }
    }


    /**
     * Shows the given TextView, in a font loaded from the app's assets, inside a dialog that can
     * be closed only with OK. The view is added to a new layout, so it must not already have a
     * parent.
     */
    public void Dialog(TextView tv) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        Typeface font = Typeface.createFromAsset(getAssets(),
                "fonts/Kruti Dev 714 Normal.ttf");
        tv.setTypeface(font);
        LinearLayout layout = new LinearLayout(this);
        layout.addView(tv);

        tv.setMovementMethod(new ScrollingMovementMethod());

        alertDialog.setView(layout);
        alertDialog.setCancelable(false);
        alertDialog
                .setTitle(getResources().getString(R.string.app_name))
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
        alertDialog.show();
    }


    /**
     * Every check failure above goes through this dialog. The back key can't dismiss it, and OK
     * only closes it.
     */
    public void showAlert(String s) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setCancelable(false);
        alertDialog
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(s)
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
    }


    /**
     * Seeds the registration date dialog with today. onCreateDialog reads these values only when
     * it builds that dialog.
     */
    public void setCurrentDateOnView() {

        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

    }


    /**
     * Both the calendar button and the date field open the same registration date dialog.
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
     * Accepts the registration date only if it is not earlier than the date derived from the last
     * pregnancy outcome. An accepted date sets the shown text, strsurvey and the financial year; a
     * rejected date shows a toast and leaves them unchanged.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // Earliest allowed registration date, derived from the last pregnancy outcome
            String validationDate = null;
            if (preg_reg_cursor != null && preg_reg_cursor.getCount() > 0 && preg_reg_cursor.moveToFirst()) {

                if (preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("mis_date")) != null && preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("mis_date")).length() > 0) {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-M-dd");
                    Calendar c1 = Calendar.getInstance();

                    try {
                        c1.setTime(sdf2.parse(preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("mis_date"))));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // After a mis_date outcome, the same day is already allowed.
                    c1.add(Calendar.DAY_OF_YEAR, 0);
                    validationDate = sdf2.format(c1.getTime());

                } else if (preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("dob")) != null&&preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("dob")).length()>0) {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-M-dd");
                    Calendar c1 = Calendar.getInstance();

                    try {
                        c1.setTime(sdf2.parse(preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("dob"))));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // After a delivery, registration may start 45 days later. Example: a dob of
                    // 2030-3-01 gives 2030-4-15.
                    c1.add(Calendar.DAY_OF_YEAR, 45);
                    validationDate = sdf2.format(c1.getTime());

                }
                else {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-M-dd");
                    Calendar c1 = Calendar.getInstance();

                    try {
                        c1.setTime(sdf2.parse(preg_reg_cursor.getString(preg_reg_cursor.getColumnIndex("lmp"))));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Without mis_date or dob, the date is 325 days after lmp.
                    c1.add(Calendar.DAY_OF_YEAR, 325);
                    validationDate = sdf2.format(c1.getTime());

                }
            }
            try {
                dtsurvey = formatter.parse(year + "-" + (month + 1) + "-" + day);
                dtminDob = formatter.parse(2010 + "-" + 1 + "-" + 1);
                // With no pregnancy row, validationDate stays null and any date up to today
                // passes.
                dtNewValidation = validationDate != null ? formatter.parse(validationDate) : null;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (dtNewValidation != null && dtsurvey.before(dtNewValidation)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();

            } else {

                // DBAdapter.hmstr is indexed by the 0-based month from the picker.
                survey.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));

                // Zero-padded yyyy-MM-dd for storage and the hash, for example month index 3, day
                // 5 of 2030 gives "2030-04-05".
                strsurvey = String.format("%04d-%02d-%02d", year, month + 1, day);

                // The financial year starts in month 4. Example: month index 1 of 2030 gives
                // "2029-30"; month index 4 of 2030 gives "2030-31".
                if (month + 1 <= 3) {
                    financial_year = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
                } else {
                    financial_year = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
                }
                et_financial_year.setText(financial_year);
            }


        }

    };

    /**
     * Fills delivery_date and strdelivery_date from the picked date, padded as yyyy-MM-dd.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year2 = selectedYear;
            month2 = selectedMonth;
            day2 = selectedDay;

            delivery_date.setText(String.format("%d-%s-%d", day2, DBAdapter.hmstr[month2], year2));
            strdelivery_date = String.format("%04d-%02d-%02d", year2, month2 + 1, day2);
        }
    };

    /**
     * Fills when and strwhen from the picked date in the same two formats.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year3 = selectedYear;
            month3 = selectedMonth;
            day3 = selectedDay;

            when.setText(String.format("%d-%s-%d", day3, DBAdapter.hmstr[month3], year3));
            strwhen = String.format("%04d-%02d-%02d", year3, month3 + 1, day3);
        }
    };

    /**
     * Fills the wife's enrollment date; en_date1 is joined with en_time1 into eidt by saveData.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener4 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year4 = selectedYear;
            month4 = selectedMonth;
            day4 = selectedDay;

            en_date.setText(String.format("%d-%s-%d", day4, DBAdapter.hmstr[month4], year4));
            en_date1 = String.format("%04d-%02d-%02d", year4, month4 + 1, day4);
        }
    };

    /**
     * Fills the husband's enrollment date; hen_date1 is joined with hen_time1 into heidt by
     * saveData.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener5 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year5 = selectedYear;
            month5 = selectedMonth;
            day5 = selectedDay;

            hen_date.setText(String.format("%d-%s-%d", day5, DBAdapter.hmstr[month5], year5));
            hen_date1 = String.format("%04d-%02d-%02d", year5, month5 + 1, day5);
        }
    };

    /**
     * Builds the dialog for a showDialog id. The platform keeps the dialog it made for an id and
     * reuses it on later showDialog calls, so the start date and limits are set once per activity
     * instance.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                DatePickerDialog dialog = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener, year,
                        month, day);
                DatePicker dp = dialog.getDatePicker();
                // On cancel, the application's clearDateField is given the field behind this
                // dialog.
                dialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(survey));
                dp.setMaxDate(Calendar.getInstance().getTimeInMillis());
                return dialog;
            case DATE_DIALOG_ID2:
                DatePickerDialog dialog2 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener2, year2,
                        month2, day2);
                DatePicker dp2 = dialog2.getDatePicker();
                dialog2.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(delivery_date));
                dp2.setMaxDate(Calendar.getInstance().getTimeInMillis());
                return dialog2;

            case DATE_DIALOG_ID3:
                DatePickerDialog dialog3 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener3, year3,
                        month3, day3);
                DatePicker dp3 = dialog3.getDatePicker();
                dialog3.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(when));
                dp3.setMaxDate(Calendar.getInstance().getTimeInMillis());
                return dialog3;

            case DATE_DIALOG_ID4:
                DatePickerDialog dialog4 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener4, year4,
                        month4, day4);
                DatePicker dp4 = dialog4.getDatePicker();
                dialog4.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(en_date));
                dp4.setMaxDate(Calendar.getInstance().getTimeInMillis());
                Calendar endDate = Calendar.getInstance();
                // Calendar months are 0-based, so (2009, 0, 1) is 1 January 2009, the earliest
                // enrollment date allowed.
                endDate.set(2009, 0, 1, 0, 0);
                dp4.setMinDate(endDate.getTimeInMillis());
                return dialog4;

            case DATE_DIALOG_ID5:
                DatePickerDialog dialog5 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener5, year5,
                        month5, day5);
                DatePicker dp5 = dialog5.getDatePicker();
                dialog5.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hen_date));
                dp5.setMaxDate(Calendar.getInstance().getTimeInMillis());
                Calendar endDate5 = Calendar.getInstance();
                endDate5.set(2009, 0, 1, 0, 0);
                dp5.setMinDate(endDate5.getTimeInMillis());
                return dialog5;
        }
        // Ids without a case, such as DATE_DIALOG_ID1, get no dialog.
        return null;
    }

    /**
     * Seeds the wife's enrollment date dialog with today.
     */
    public void setCurrentDateOnView4() {

        final Calendar calendar = Calendar.getInstance();
        year4 = calendar.get(Calendar.YEAR);
        month4 = calendar.get(Calendar.MONTH);
        day4 = calendar.get(Calendar.DAY_OF_MONTH);


    }

    /**
     * Both the calendar button and the date field open the wife's enrollment date dialog.
     */
    public void addListenerOnButton4() {

        date_en = (ImageButton) findViewById(R.id.date_en);

        date_en.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showDialog(DATE_DIALOG_ID4);
            }
        });
        en_date = (EditText) findViewById(R.id.en_date);
        en_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showDialog(DATE_DIALOG_ID4);
            }
        });

    }


    /**
     * Seeds the husband's enrollment date dialog with today.
     */
    public void setCurrentDateOnView5() {

        final Calendar calendar = Calendar.getInstance();
        year5 = calendar.get(Calendar.YEAR);
        month5 = calendar.get(Calendar.MONTH);
        day5 = calendar.get(Calendar.DAY_OF_MONTH);


    }

    /**
     * Both the calendar button and the date field open the husband's enrollment date dialog.
     */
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
     * Back asks for confirmation before leaving, and nothing typed is saved.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(EcReRegistrationActivity.this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    /**
     * Same confirmation as the back key, for the back icon.
     */
    @Override
    public void Pback(View view) {
        new AlertDialog.Builder(EcReRegistrationActivity.this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    /**
     * After confirmation it opens Home with "finish_all" set. CLEAR_TOP removes the activities
     * above an existing Home in the task, and SINGLE_TOP hands the intent to that instance.
     */
    @Override
    public void Phome(View view) {
        new AlertDialog.Builder(EcReRegistrationActivity.this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(getApplicationContext(),
                                        Home.class);
                                i.putExtra("finish_all", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();

    }

    /**
     * Labels come from the whose_mobile_name_<language> column, in the order getSelectMobile
     * returns them.
     */
    public List<String> getAllwhoseMobile() {
        List<String> Mobile_lables = new ArrayList<String>();

        c = mydb.getSelectMobile();
        if (c.moveToFirst()) {
            do {

                Mobile_lables.add(c.getString(c.getColumnIndex("whose_mobile_name_" + language)));
            } while (c.moveToNext());
        }

        return Mobile_lables;
    }
    /**
     * Closes whatever cursor c held before reusing the field for the religion query.
     */
    public List<String> getAllReligion() {
        List<String> Asha_lables = new ArrayList<String>();
        if (c != null) {
            c.close();
        }

        c = mydb.getSelectReligion();
        if (c.moveToFirst()) {
            do {

                Asha_lables.add(c.getString(c.getColumnIndex("Name_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return Asha_lables;
    }

    /**
     * Referral type labels in the current language; the refer listener maps a label back to its
     * code.
     */
    public List<String> getAllreferList() {
        List<String> Health_lables = new ArrayList<String>();

        c = mydb.getSelectRefer();
        if (c.moveToFirst()) {
            do {

                Health_lables.add(c.getString(c
                        .getColumnIndex("Infertility_refer_" + language)));
            } while (c.moveToNext());
        }

        return Health_lables;
    }

    /**
     * "all", matched without regard to case, skips the query and returns just "All". Any other
     * value is treated as a subcenter code.
     */
    public List<String> getAllVillageList(String subcenter_id) {
        List<String> village_labels = new ArrayList<String>();

        if (!subcenter_id.equalsIgnoreCase("all")) {
            c = mydb.getSelectVillageNewVillageDets(subcenter_id);
            if (c.moveToFirst()) {
                do {
                    village_labels.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        } else {
            village_labels.add("All");
        }

        return village_labels;
    }

    /**
     * ASHA names for one village code, without the "Select" entry the village listener adds.
     */
    public List<String> getAllAshaList(String vill) {
        List<String> asha_labels = new ArrayList<String>();

        c = mydb.getSelectAsha1(vill);
        if (c.moveToFirst()) {
            do {

                asha_labels.add(c
                        .getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }

        return asha_labels;
    }

    /**
     * Bank names for both autocomplete fields; a picked name is turned into a code with
     * getBankCode.
     */
    public List<String> getAllBankList() {
        List<String> bank_labels = new ArrayList<String>();

        c = mydb.getSelectBank();
        if (c.moveToFirst()) {
            do {

                bank_labels.add(c.getString(c.getColumnIndex("bank_name")));
            } while (c.moveToNext());
        }

        return bank_labels;
    }

    /**
     * Fills the husband's enrollment time. Hours, minutes and seconds are zero-padded, so 9, 5 and
     * 0 give "09:05:00".
     */
    public void showPicker(View view) {

        Calendar mcurrentTime=Calendar.getInstance();
        MyTimePickerDialog myTimePickerDialog=new MyTimePickerDialog(this,new MyTimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1, int i2) {
                hen_time.setText(String.format("%02d",i) + ":" + String.format("%02d",i1) + ":" + String.format("%02d",i2));
                hen_time1 = String.format("%02d",i) + ":" + String.format("%02d",i1) + ":" + String.format("%02d",i2);
            }

        }, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE),
                mcurrentTime.get(Calendar.SECOND), true);
        myTimePickerDialog.show();
    }
    /**
     * Fills the wife's enrollment time, in the same zero-padded format.
     */
    public void showPicker1(View view) {
        Calendar mcurrentTime=Calendar.getInstance();
        MyTimePickerDialog myTimePickerDialog=new MyTimePickerDialog(this,new MyTimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1, int i2) {
                en_time.setText(String.format("%02d",i) + ":" + String.format("%02d",i1) + ":" + String.format("%02d",i2));
                en_time1 = String.format("%02d",i) + ":" + String.format("%02d",i1) + ":" + String.format("%02d",i2);
            }

        }, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE),
                mcurrentTime.get(Calendar.SECOND), true);
        myTimePickerDialog.show();
    }

    /**
     * Shared whose-mobile labels; see the hna checkbox handler for when the list changes.
     */
    List<String> lables1;
    /**
     * rch_id is taken from the "EC_RCH_ID" extra and keys every database read and update on this
     * screen.
     */
    String label,label1,rch_id;


    /**
     * Handles the scanner's result. A null IntentResult means the result belongs to another
     * request and goes to the superclass; empty contents mean the scan was cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() == null) {
                Log.d("MainActivity", "Cancelled scan");
                Toasty.normal(EcReRegistrationActivity.this, getResources().getString(R.string.lb_ecreg_cancelled), Toast.LENGTH_LONG).show();

            } else {
                Log.d("MainActivity", "Scanned");
                // Removes any <?xml ... ?> declaration and trims the text before parsing.
                String contentData = result.getContents().replaceAll("\\<\\?xml(.+?)\\?\\>", "").trim();
                String xml = new String(contentData);

                try {

                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    // Entity references are not expanded, and DOCTYPE declarations are refused
                    // when the parser supports that feature; a parser that lacks it continues
                    // without the setting.
                    dbf.setValidating(false);
                    // Scanned content is untrusted: do not resolve DTDs or external entities
                    dbf.setExpandEntityReferences(false);
                    try {
                        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    } catch (ParserConfigurationException e) {
                        // feature not supported by this parser
                    }
                    DocumentBuilder db;
                    db = dbf.newDocumentBuilder();
                    Document doc;
                    doc = db.parse(new ByteArrayInputStream(xml.getBytes("utf-8")));
                    // Collects every attribute value of every PrintLetterBarcodeData element into
                    // QR_List, in attribute-map order.
                    NodeList elementNodeList = doc.getElementsByTagName("PrintLetterBarcodeData");

                    QR_List.clear();
                    for (int i = 0; i < elementNodeList.getLength(); i++) {
                        Element element = (Element) elementNodeList.item(i);
                        NamedNodeMap namedNodeMap = element.getAttributes();
                        for (int j = 0; j < namedNodeMap.getLength(); j++) {
                            Attr attrs = (Attr) namedNodeMap.item(j);
                            String name = attrs.getNodeName();
                            String value = attrs.getNodeValue();
                            QR_List.add(value);
                        }


                    }


                    // Fixed index mapping: 0 fills the adhar field, 1 the wife's name, 4 the
                    // husband's name with the literal "W/O" removed, and 5 to 9 the address joined
                    // with commas. Fewer values throw, leaving the fields set before that point,
                    // and the catch below prints the error.
                    adhar.setText(QR_List.get(0));
                    wife_name.setText(QR_List.get(1));
                    String husname = QR_List.get(4);
                    String husband = husname.replace("W/O", "");
                    hname.setText(husband);
                    address.setText(QR_List.get(5) + ","
                            + QR_List.get(6) + ","
                            + QR_List.get(7) + ","
                            + QR_List.get(8) + ","
                            + QR_List.get(9));
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                    String currentYear = formatter.format(new Date());
                    // Index 3 is parsed as a year and subtracted from the current year, for
                    // example 2030 minus 1995 gives 35.
                    int age = Integer.parseInt(currentYear)- Integer.parseInt(QR_List.get(3));
                    wage.setValue(age);

                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        } else {
            super.onActivityResult(requestCode,resultCode,intent);
        }
    }


    /**
     * Rejects any edit that would leave the text outside the range. It accepts either bound order
     * and accepts an empty result.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Non-numeric bounds make parseInt throw NumberFormatException here.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        /**
         * Returns null to keep an edit and "" to drop it.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Builds the candidate by placing the new text at the cursor, replacing any
                // selection, e.g. "12" plus "3" at the end gives 123.
                String candidate = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                if (candidate.isEmpty())
                    return null;
                // Text that doesn't parse as an int, for example one that overflows, ends in the
                // catch and is dropped.
                int input = Integer.parseInt(candidate);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // Works for either bound order: (1, 999) and (999, 1) both accept 1 through 999.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Re-applies the app locale and refreshes the connectivity icons whenever the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setLocale("");
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {

            internet_status.setBackgroundResource(R.drawable.btn_internet2);
            internet_status1.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
            internet_status1.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    /**
     * Closes the pregnancy cursor kept open since onCreate, before the superclass tears the screen
     * down.
     */
    @Override
    protected void onDestroy() {
        if (preg_reg_cursor != null) {
            preg_reg_cursor.close();
        }
        super.onDestroy();
    }

    /**
     * The locale code comes from the application object, and the resources' configuration is
     * updated in place.
     */
    @Override
    public void setLocale(String lang) {

        final String chkLocale = ((GlobalVariable) getApplication()).getLocale();
        Locale locale = new Locale(chkLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Returns s without its last character; an empty string makes substring throw.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

}
