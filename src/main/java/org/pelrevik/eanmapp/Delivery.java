/*
 * Records the outcome of a delivery for one registered pregnant woman and queues it for upload. In
 * onCreate the woman's details are read from a PNC visit row (found by asha_id and _id), or, when
 * a "comingfrom" extra is passed, from an existing delivery row found by rch_id. Lookup spinners
 * are filled from DBAdapter, and each spinner, radio and date or time picker callback writes a
 * code or formatted string into a field. The save handler later reads only those fields, not the
 * widgets. Save checks the fields in a fixed order, then updates or inserts the delivery, updates
 * the PNC and mother tables (with one extra row per live birth after the first), and queues a
 * Gson-serialised record through sendGPRSNICregNew before finishing. Most lookups share the single
 * Cursor field c, and each one closes the previous cursor before reusing it.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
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
import org.pelrevik.control.NumberPickerDelivery;
import org.pelrevik.model.Delivery.DeliveryPOJO;
import org.pelrevik.model.Delivery.MDXml;
import org.pelrevik.model.Delivery.MotherDelivery;

/**
 * Form state is kept in fields rather than locals because the anonymous listeners created in
 * onCreate run later and exchange values through them. For example, the dplace spinner stores
 * dplace1, and the save handler and the delivery_loc listener read it afterwards. A maintainer
 * changing a field must check every listener that writes it, because the last callback to run
 * decides what gets saved.
 */
public class Delivery extends SuperActivity {

    /**
     * Request code for the camera intent. It is never assigned, so it is 0 both when the capture
     * is started and when onActivityResult compares against it.
     */
    private static int TAKE_PICTURE;
    LinearLayout lay1;
    LinearLayout lay2;
    LinearLayout lay3;
    LinearLayout lay4;
    LinearLayout lay_jsy;
    LinearLayout lay_jsy_payment;
    LinearLayout lay_payment_date;
    LinearLayout lay_dlocation;
    LinearLayout lay_referral_loc;
    LinearLayout lay_delivery_comp;
    LinearLayout lay_discharge_date;
    LinearLayout LinearLayout1;
    LinearLayout lay_discharge_time;
    LinearLayout lay_covid;
    LinearLayout lay_tpreg_comp;
    LinearLayout lay_cheque_no;
    @BindView(R.id.covidsymptoms)
    RadioGroup covidsymptoms;

    @BindView(R.id.covid_transmission)
    RadioGroup covid_transmission;

    @BindView(R.id.covidTestDone)
    RadioGroup covidTestDone;

    @BindView(R.id.covidTestResult)
    RadioGroup covidTestResult;

    /**
     * Boxed so that null can mean "not answered". The ButterKnife check handlers set 1 for yes and
     * 0 for no, and these values reach insertDelivery and MotherDelivery unchanged, including
     * null.
     */
    private Integer covidSymptomsValue, covidTransimissionValue, covidTestDoneValue, covidTestResultValue;

    @BindView(R.id.lay_covidTestResult)
    LinearLayout lay_covidTestResult;
    RadioGroup jsy;
    RadioGroup comp;
    RadioGroup jsy_received;
    RadioButton radiobutton;
    RadioButton compy;
    RadioButton compn;
    RadioButton jsyy;
    RadioButton jsyn;
    NumberPickerDelivery total_birth;
    NumberPickerDelivery still_birth;
    NumberPickerDelivery live_birth;
    Button save;
    /**
     * Set once in onCreate from the connectivity check. Its only use here is choosing the
     * background of the internet_status toggle.
     */
    static boolean radio_on;
    /**
     * Receives the empty delivery complication in onCreate and the letter string built by the
     * complication dialog's OK button.
     */
    DataSetter ds = new DataSetter();
    MyTextView tvheading;
    MyTextView tpreg_comp;
    MyTextView bname;
    MyTextView age;
    MyTextView edd;
    MyTextView lmp_date;
    MyTextView mobile;
    MyTextView rch_SrNo;
    MyTextView rchID;
    Spinner subcenter;
    Spinner asha;
    Spinner village;
    Spinner delivery_loc;
    Spinner dtype;
    Spinner delivery_comp;
    Spinner dplace;
    Spinner delivery_man;
    Spinner death_cause;
    ArrayAdapter<String> asha_adapter;
    EditText dob;
    EditText dlocation;
    EditText cheque_no;
    EditText dob_time;
    EditText discharge_time;
    EditText comp_other;
    EditText dother;
    EditText discharge_date;
    EditText death_cother;
    EditText et_financial_year;
    EditText jsy_payment_date;
    /**
     * Defaults to "1" and is replaced by the PNC row's case_no when that row exists. It is passed
     * to insertTwins and to the upload record.
     */
    String case_no = "1";
    String ec_no;
    /**
     * jsy2 mirrors the JSY radio loaded from the PNC row ("true" for Y), while jsy3 records
     * whether payment was received. Only jsy3 is checked by save: when it is "true", a payment
     * date is required.
     */
    String jsy2 = "false";
    String jsy_payment = "";
    String delivery_comp1 = "";
    String dob_time1 = "";
    String discharge_time1 = "";
    /**
     * "0" means no person has been chosen yet, and save rejects it. The delivery_man listener
     * replaces it with the lookup id, and the id "99" reveals lay1 and its free-text field dother.
     */
    String delivery_man1 = "0";
    /**
     * Holds the discharge date as yyyy-MM-dd. Save requires it to be non-empty unless dplace1 is
     * "22". It is set by the discharge picker or restored from the saved delivery row in edit
     * mode.
     */
    String strDischarge="";
    String jsy3 = "false";
    /**
     * Delivery type code. The dtype listener replaces it with the code of the selected label, and
     * save rejects the value "0".
     */
    String dtype1 = "1";
    /**
     * Set to "1" only when the complication code becomes "G"; every other path sets "0". It is
     * passed to insertDelivery, updatePnc1 and insertTwins.
     */
    String mstate1 = "0";
    /**
     * The date of delivery as yyyy-MM-dd. While it is empty, save, the discharge-date button and
     * the payment-date button all refuse to continue, because the later pickers compare their
     * dates against dtdob, which is derived from this date.
     */
    String strdob="";
    String religion1 = "0";
    String caste1 = "0";
    /**
     * Death cause code. "0" is rejected when the complication is "G", and "99" reveals lay3 so
     * that death_cother can be filled in.
     */
    String death_cause1 = "0";
    String anm_id, jsy1, name1, hname1, mobile1,financial_year="";
    String healthfacility_code, healthsubfacility_code, subcenter1, healthblock_code;
    String taluka_code, HealthFacility_Type, rch_id, village_code,cdate;
    /**
     * delivery_loc1 holds the code of the referral site chosen in delivery_loc, from the vcode,
     * sid or pid column depending on the place label. It stays "0" until a site is picked.
     */
    String arep_id, state_code, district_code, _id,delivery_loc1="0";
    String comp1, dplace1;
    String msg;
    String asha_id;
    String mobileNumber = "";
    String sex1;
    Long week;
    long age_days;
    Integer anc_visit;
    /**
     * Each date picker keeps its own year, month and day, with month zero-based as in Calendar.
     * The plain set belongs to the delivery date, 13 to discharge, 15 to the JSY payment, and mc
     * to today.
     */
    private int month, day, year;
    private int month13, day13, year13;
    private int month15, day15, year15;
    private int monthmc, daymc, yearmc;
    private int hour1, minute1;
    Dialog myDialog;
    Locale myLocale;
    ToggleButton internet_status;
    private Context context;
    public ImageLoader imageLoader;
    /**
     * dtlmp bounds the delivery date picker, dtcdate is today with no time part and is the upper
     * check for the delivery date, and dtdob is the lower check for the discharge and payment
     * dates.
     */
    Date dtdob, dtlmp, dtcdate,dtdischarge_date=null;
    /**
     * One cursor shared by the spinner listeners and the list helpers. Every user closes the old
     * one before assigning a new query result, so only the most recent query stays open.
     */
    Cursor c;
    AndroidPermissions androidContactPermissions;
    /**
     * 0 for a new entry. It becomes 1 when an existing delivery date is loaded in edit mode, and
     * it is sent as the DCount value of the upload record.
     */
    int mode = 0;
    String GetAsha_Name = "";
    /**
     * Position last chosen in the delivery_comp spinner. Save refuses to proceed while it is 0 and
     * the complication radio text reads "Yes".
     */
    int iValue = 0;

    /**
     * The checkboxes live inside myDialog, not in the activity layout, so they are looked up
     * through myDialog.findViewById.
     */
    private CheckBox check1, check2, check3, check4, check5, check6, check7, check8, check9, check10;
    private DBAdapter mydb;
    ImageView bimage,delivery_call,delivery_chat;
    private RadioButton radioButtonCompl;
    Calendar calendar;
    /**
     * Text of the complication radio that was checked when the delivery_comp spinner last fired.
     * It is compared with "Yes" at save time.
     */
    String strRBC = "";
    /**
     * Reused for every village. It is cleared at the start of each village selection, and "Select"
     * is added ahead of the names only when the village has ASHA rows.
     */
    List<String> Asha_lables = new ArrayList<String>();
    /**
     * This integer will uniquely define the dialog to be used for displaying
     * date picker.
     */
    static final int DATE_DIALOG_ID = 0;
    /**
     * Ids given to showDialog. onCreateDialog uses them to build the matching picker: 0 for the
     * delivery date, 13 for discharge, 15 for JSY payment, 51 for time of birth and 52 for
     * discharge time.
     */
    static final int DATE_DIALOG_ID13 = 13;
    static final int DATE_DIALOG_ID15 = 15;
    static final int TIME_DIALOG_ID51 = 51;
    static final int TIME_DIALOG_ID52 = 52;
    /**
     * Set to 1 when a PNC visit row is found for this woman.
     */
    int pncflag = 0;
    ImageButton date_dob;
    ImageButton date_discharge;
    ImageButton date_jsy_payment;
    Button v1;
    Button v4;
    ImageButton time_dob;
    ImageButton time_discharge;
    String sdob = "";
    String stob = "";
    String sdelivery_place = "";
    String slocation_delivery = "";
    String swho_conduct_delivery = "";
    String swho_other = "";
    String stype_of_delivery = "";
    String scomp_during_delivery = "";
    String language;
    String sother_comp, sdate_discharge, sdischarge_time;
    String scomingfrom = "", svillage_code = "";
    String sother_cause;
    String smetarnal_death;
    String sprobable_cause;
    String srch_id = "", sname = "", srchSrNo = "", sage = "", smobile = "", slmp = "", sedd = "", sdateofdelivery = "", sdelivery_outcomes = "", slive_birth = "", sstill_birth = "";
    String s_id = "";
    String feed_imme1;
    /**
     * The pattern "yyyy-M-dd" parses both padded and unpadded numbers, so "2024-3-5" and
     * "2024-03-05" both give 5 March 2024. The listeners rely on this when they parse strings
     * built from raw picker integers.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.delivery);
        // Fills the @BindView fields and wires the @OnCheckedChanged handlers. It has to come
        // after setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // setLocale ignores its argument. It takes the language from GlobalVariable and updates
        // the resources, so every string resource read below comes out in that language.
        setLocale("");
        calendar = Calendar.getInstance();
        final GlobalVariable gv = (GlobalVariable) getApplicationContext();
        internet_status = findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        // Get default data that was passed to activity
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getLong returns 0 when a key is missing, so asha_id and _id become "0" rather
            // than null in that case.
            asha_id = String.valueOf(extras.getLong("asha_id"));
            _id = String.valueOf(extras.getLong("_id"));
            _id = String.valueOf(extras.getLong("s_id"));
            subcenter1 = extras.getString("subcenter");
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
            // language becomes part of the column names used by the list helpers, such as "comp_"
            // + language. An absent value or the text "null" therefore falls back to "en", giving
            // "comp_en".
            if (language == null || language.isEmpty() || language.equals("null")) {
                language = "en";
            }
            scomingfrom = extras.getString("comingfrom");
            // A non-empty comingfrom switches the screen into edit mode. The woman's header values
            // come from the intent extras, and the delivery fields come from the first delivery
            // row stored for rch_id. They are kept in the s* fields and applied to the widgets at
            // the end of onCreate.
            if (scomingfrom != null && !scomingfrom.isEmpty() && !scomingfrom.equals("null")) {
                rch_id = extras.getString("rch_id");
                Cursor cursor = mydb.getDeliveryDataFromRCHID(rch_id);
                if (cursor.moveToFirst()) {

                    arep_id = extras.getString("arep_id");
                    subcenter1 = extras.getString("subcenter");
                    language = extras.getString("language");
                    anm_id = cursor.getString(cursor.getColumnIndex("anm_id"));
                    srch_id = cursor.getString(cursor.getColumnIndex("rch_id"));
                    sname = extras.getString("name");
                    sage = extras.getString("age");
                    smobile = extras.getString("mobile");
                    slmp = extras.getString("lmp");
                    sedd = extras.getString("edd");
                    srchSrNo = extras.getString("rchSrNo");
                    sdateofdelivery = extras.getString("dateofdelivery");
                    sdob = cursor.getString(cursor.getColumnIndex("dob"));
                    stob = cursor.getString(cursor.getColumnIndex("tob"));
                    sdelivery_place = cursor.getString(cursor.getColumnIndex("delivery_place"));
                    slocation_delivery = cursor.getString(cursor.getColumnIndex("location_delivery"));
                    swho_conduct_delivery = cursor.getString(cursor.getColumnIndex("who_conduct_delivery"));
                    swho_other = cursor.getString(cursor.getColumnIndex("who_other"));
                    stype_of_delivery = cursor.getString(cursor.getColumnIndex("type_of_delivery"));
                    scomp_during_delivery = cursor.getString(cursor.getColumnIndex("comp_during_delivery"));
                    sother_comp = cursor.getString(cursor.getColumnIndex("other_comp"));
                    smetarnal_death = cursor.getString(cursor.getColumnIndex("metarnal_death"));
                    sprobable_cause = cursor.getString(cursor.getColumnIndex("probable_cause"));
                    sother_cause = cursor.getString(cursor.getColumnIndex("other_cause"));
                    sdate_discharge = cursor.getString(cursor.getColumnIndex("date_discharge"));
                    sdischarge_time = cursor.getString(cursor.getColumnIndex("discharge_time"));
                    sdelivery_outcomes = cursor.getString(cursor.getColumnIndex("delivery_outcomes"));
                    slive_birth = cursor.getString(cursor.getColumnIndex("live_birth"));
                    sstill_birth = cursor.getString(cursor.getColumnIndex("still_birth"));
                    sdelivery_outcomes = cursor.getString(cursor.getColumnIndex("delivery_outcomes"));
                    slive_birth = cursor.getString(cursor.getColumnIndex("live_birth"));
                    sstill_birth = cursor.getString(cursor.getColumnIndex("still_birth"));
                }
                cursor.close();
            }

            lay_tpreg_comp = findViewById(R.id.lay_tpreg_comp);

            if (language == null || language.isEmpty() || language.equals("null")) {
                language = "en";
            }
        }

        MyTextView textView_outcome_label=findViewById(R.id.textView_outcome_label);
        // The outcome label is set from code, so it follows the locale applied by setLocale.
        textView_outcome_label.setText(R.string.delivery_outcomes);

        ds.setDelivery_comp("");
        tvheading = findViewById(R.id.tvheading);
        tpreg_comp = findViewById(R.id.tpreg_comp);
        tvheading.setText(getResources().getString(R.string.lb_av_delivery));

        LinearLayout llRow2 = this.findViewById(R.id.llRow2);
        // Every optional section starts hidden. The listeners reveal them later: lay1 for delivery
        // person "99", lay2 for complication "H", lay3 for death cause "99", lay4 for complication
        // "G", and the JSY, location and discharge layouts through their own radios and spinners.
        llRow2.setVisibility(View.GONE);

        et_financial_year = findViewById(R.id.et_financial_year);
        LinearLayout1 = this.findViewById(R.id.LinearLayout1);
        lay_delivery_comp = findViewById(R.id.lay_delivery_comp);
        lay_discharge_date = findViewById(R.id.lay_discharge_date);
        lay_discharge_time = findViewById(R.id.lay_discharge_time);
        lay1 = findViewById(R.id.lay1);
        lay1.setVisibility(View.GONE);
        lay2 = findViewById(R.id.lay2);
        lay2.setVisibility(View.GONE);
        lay3 = findViewById(R.id.lay3);
        lay3.setVisibility(View.GONE);
        lay4 = findViewById(R.id.lay4);
        lay4.setVisibility(View.GONE);
        lay_dlocation = findViewById(R.id.lay_dlocation);
        lay_referral_loc = findViewById(R.id.lay_referral_loc);
        lay_jsy_payment = findViewById(R.id.lay_jsy_payment);
        lay_jsy = findViewById(R.id.lay_jsy);
        lay_payment_date = findViewById(R.id.lay_payment_date);
        lay_covid = (LinearLayout) findViewById(R.id.lay_covid);
        lay_covid.setVisibility(View.GONE);
        lay_cheque_no = findViewById(R.id.lay_cheque_no);
        lay_jsy.setVisibility(View.GONE);
        lay_cheque_no.setVisibility(View.GONE);
        lay_jsy_payment.setVisibility(View.GONE);
        lay_payment_date.setVisibility(View.GONE);
        lay_dlocation.setVisibility(View.GONE);
        lay_referral_loc.setVisibility(View.GONE);
        lay_delivery_comp.setVisibility(View.GONE);
        lay_discharge_date.setVisibility(View.GONE);
        lay_discharge_time.setVisibility(View.GONE);
        mobile = findViewById(R.id.mobile);
        delivery_loc = findViewById(R.id.delivery_loc);
        jsyy = findViewById(R.id.jsyy);
        jsyn = findViewById(R.id.jsyn);
        death_cother = findViewById(R.id.death_cother);
        comp_other = findViewById(R.id.compother);
        dother = findViewById(R.id.dother);
        bname = findViewById(R.id.bname);
        age = findViewById(R.id.age);
        edd = findViewById(R.id.edd);
        lmp_date = findViewById(R.id.lmp);
        mobile = findViewById(R.id.mobile);
        rchID = findViewById(R.id.rchID);
        rch_SrNo = findViewById(R.id.rch_SrNo);
        dlocation = findViewById(R.id.dlocation);
        cheque_no = findViewById(R.id.cheque_no);
        total_birth = findViewById(R.id.total_birth);
        still_birth = findViewById(R.id.stillbirth);
        live_birth = findViewById(R.id.live_birth);
        dob = findViewById(R.id.dob);
        jsy_payment_date = findViewById(R.id.jsy_payment_date);
        dob_time = findViewById(R.id.dob_time);
        discharge_time = findViewById(R.id.discharge_time);
        date_jsy_payment = findViewById(R.id.date_jsy_payment);
        time_dob = findViewById(R.id.time_dob);
        time_discharge = findViewById(R.id.time_discharge);
        jsy = findViewById(R.id.jsy);
        jsy_received = findViewById(R.id.jsy_received);
        comp = findViewById(R.id.comp);
        discharge_date = findViewById(R.id.discharge_date);
        date_discharge = findViewById(R.id.date_discharge);
        delivery_call = findViewById(R.id.delivery_call);
        delivery_chat = findViewById(R.id.delivery_chat);
        compy = findViewById(R.id.compy);
        compn = findViewById(R.id.compn);
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. mobileNumber is empty unless a PNC row supplied it.
        delivery_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + Uri.encode(mobileNumber).trim()));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                } catch (ActivityNotFoundException activityException) {
                    Toasty.normal(getApplicationContext(), R.string.no_sim, Toast.LENGTH_LONG).show();
                    GlobalVariable.showAlert(Delivery.this, R.string.no_sim);
                }
            }
        });

        delivery_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a plain-text message with only a subject and a detail prefix, through a
                // chooser titled with the app name.
                Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
                txtIntent.setType("text/plain");
                txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject : ");
                txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Detail : ");
                startActivity(Intent.createChooser(txtIntent, getResources().getString(R.string.app_name)));
            }
        });

        mydb = DBAdapter.getInstance(getApplicationContext());
        subcenter = findViewById(R.id.subcenter);
        // Subcenter names from the village details table. The position of the subcenter passed in
        // the intent, if it is in the list, becomes the initial selection.
        List<String> labels3 = mydb.getAllSubCentersVillageDets();
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels3);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter3);

        try {
            int spinnerPosition1 = labels3.indexOf(subcenter1);
            subcenter.setSelection(spinnerPosition1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both lookups can set healthsubfacility_code, and the village-details lookup wins when
        // both return a code. When that lookup finds nothing, the village list falls back to the
        // single entry "All". Setting a new village adapter makes the village listener fire, which
        // in turn rebuilds the ASHA list. Selection therefore cascades from subcenter to village
        // to ASHA.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String label = parent.getItemAtPosition(pos).toString();
                String healthsubfacility_code_new = mydb.getSubcenterCode(label);
                if (healthsubfacility_code_new != null && healthsubfacility_code_new.length() > 0) {
                    healthsubfacility_code = healthsubfacility_code_new;
                    subcenter1 = label;
                }

                String SubcentrCode = mydb.getSubcenterCodeVillageDets(label);
                if (SubcentrCode != null && SubcentrCode.length() > 0) {
                    healthsubfacility_code = SubcentrCode;
                    subcenter1 = label;
                } else {
                    SubcentrCode = "all";
                }

                List<String> labels1 = getAllVillageList(SubcentrCode);
                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Delivery.this,
                        android.R.layout.simple_spinner_item, labels1);
                dataAdapter1
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // village is only assigned further down in onCreate. This works because spinner
                // selection callbacks are delivered after layout, not while the listener is being
                // set.
                village.setAdapter(dataAdapter1);
                try {
                    // Reselects the village whose code is in village_code, so that changing the
                    // subcenter keeps the woman's own village selected when it belongs to the new
                    // list.
                    String slocvillage = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
                    if (slocvillage != null && slocvillage.length() > 0) {
                        village.setSelection(labels1.indexOf(slocvillage));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The complication checklist dialog. It cannot be cancelled, so only its OK button, wired
        // in onRadioButtonClicked, closes it and turns the ticks into a code.
        myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_delivery_comp);
        myDialog.setCancelable(false);

        check1 = (CheckBox) myDialog.findViewById(R.id.check1);
        check2 = (CheckBox) myDialog.findViewById(R.id.check2);
        check3 = (CheckBox) myDialog.findViewById(R.id.check3);
        check4 = (CheckBox) myDialog.findViewById(R.id.check4);
        check5 = (CheckBox) myDialog.findViewById(R.id.check5);
        check6 = (CheckBox) myDialog.findViewById(R.id.check6);
        check7 = (CheckBox) myDialog.findViewById(R.id.check7);
        check8 = (CheckBox) myDialog.findViewById(R.id.check8);
        check9 = (CheckBox) myDialog.findViewById(R.id.check9);
        check10 = (CheckBox) myDialog.findViewById(R.id.check10);

        dtype = findViewById(R.id.dtype);
        dtype = findViewById(R.id.dtype);
        List<String> labels7 = getAllDeliveryType();
        ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labels7);
        dataAdapter7
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dtype.setAdapter(dataAdapter7);
        // Maps the visible label to its code through getDeliveryType. When no row matches, dtype1
        // keeps its previous value.
        dtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                String label = parent.getItemAtPosition(pos).toString();
                if (c != null) {
                    c.close();
                }
                c = mydb.getDeliveryType(label);
                if (c.moveToFirst()) {
                    dtype1 = (c.getString(c.getColumnIndex("code")));
                }
                c.close();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        delivery_comp = findViewById(R.id.delivery_comp);
        List<String> labels2 = getAllDeliveryComp();
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labels2);
        dataAdapter2
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        delivery_comp.setAdapter(dataAdapter2);
        delivery_comp
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        // On selecting a spinner item
                        String label = parent.getItemAtPosition(pos).toString();
                        // Records the chosen position and the current radio text first, so that
                        // the "Yes" check at save time sees the latest state.
                        iValue = pos;
                        int selectedId = comp.getCheckedRadioButtonId();
                        radioButtonCompl = (RadioButton) findViewById(selectedId);
                        strRBC = radioButtonCompl.getText().toString();

                        if (c != null) {
                            c.close();
                        }
                        c = mydb.getDeliveryCompCode(label);
                        if (c.moveToFirst()) {
                            delivery_comp1 = (c.getString(c.getColumnIndex("id")));
                        }
                        c.close();

                        // The code chooses which detail section is shown. "H" shows lay2, "G"
                        // shows lay4 and sets mstate1 to "1", and any other code hides both along
                        // with lay3.
                        if (delivery_comp1.equalsIgnoreCase("H")) {
                            lay2.setVisibility(View.VISIBLE);
                            lay4.setVisibility(View.GONE);
                            lay3.setVisibility(View.GONE);
                            mstate1 = "0";
                        } else if (delivery_comp1.equalsIgnoreCase("G")) {
                            lay2.setVisibility(View.GONE);
                            lay4.setVisibility(View.VISIBLE);
                            lay3.setVisibility(View.GONE);
                            mstate1 = "1";
                        } else {
                            lay2.setVisibility(View.GONE);
                            lay4.setVisibility(View.GONE);
                            lay3.setVisibility(View.GONE);
                            mstate1 = "0";
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        dplace = findViewById(R.id.dplace);
        List<String> labels4 = getAllDeliveryPlace();
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labels4);
        dataAdapter4
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dplace.setAdapter(dataAdapter4);
        // Maps the place label to its DeliveryReffID code, then decides which location input is
        // shown. The first if chain handles the codes 26, 21 and 22. The site lookup that follows
        // can still override lay_dlocation, because it runs later in the same callback.
        dplace.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item
                String label = parent.getItemAtPosition(pos).toString();
                if (c != null) {
                    c.close();
                }
                c = mydb.getDPlaceCode(label);
                if (c.moveToFirst()) {
                    dplace1 = (c.getString(c.getColumnIndex("DeliveryReffID")));
                }
                c.close();

                // Codes 26 and 21 show the free-text location and clear it. Code 22 hides the
                // location and both discharge fields, which is also why save skips the discharge
                // check for 22. All other codes show the discharge date and time.
                if ((dplace1.equalsIgnoreCase("26")) || (dplace1.equalsIgnoreCase("21"))) {
                    lay_dlocation.setVisibility(View.VISIBLE);
                    dlocation.setText("");
                } else if (dplace1.equalsIgnoreCase("22")) {
                    lay_dlocation.setVisibility(View.GONE);
                    lay_discharge_date.setVisibility(View.GONE);
                    lay_discharge_time.setVisibility(View.GONE);
                } else {
                    lay_dlocation.setVisibility(View.GONE);
                    lay_discharge_date.setVisibility(View.VISIBLE);
                    lay_discharge_time.setVisibility(View.VISIBLE);
                }

                List<String> refDelivery = new ArrayList<String>();
                refDelivery.clear();

                // Code "0" means no place has been chosen, so no site list is built. A blank label
                // is skipped in the same way.
                if (dplace1.equalsIgnoreCase("0")) {
                } else {
                    if (label.trim().length() == 0) {
                    } else {
                        // Three outcomes decide the inputs. Rows found fill delivery_loc with
                        // "Select" followed by each name_e value, and show it. An empty cursor
                        // hides both location inputs and shows a toast. A null cursor shows the
                        // free-text field, restoring the saved location in edit mode.
                        Cursor DelivreSiteEntry = getPHCCode(label);
                        if (DelivreSiteEntry != null) {
                            if (DelivreSiteEntry.getCount() != 0) {
                                lay_referral_loc.setVisibility(View.VISIBLE);
                                lay_dlocation.setVisibility(View.GONE);

                                // The list was cleared just above, so "Select" always becomes
                                // entry 0. Save looks for that text to tell that no site has been
                                // picked.
                                if (refDelivery.size() == 0) {
                                    refDelivery.add("Select");
                                }

                                while (DelivreSiteEntry.moveToNext()) {

                                    refDelivery.add(DelivreSiteEntry.getString(DelivreSiteEntry.getColumnIndex("name_e")));

                                }
                                ArrayAdapter<String> etAdapter = new ArrayAdapter<String>(Delivery.this, android.R.layout.simple_spinner_item, refDelivery);
                                etAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                delivery_loc.setAdapter(etAdapter);

                            } else {
                                lay_referral_loc.setVisibility(View.GONE);
                                lay_dlocation.setVisibility(View.GONE);
                                Toasty.normal(Delivery.this, getResources().getString(R.string.lb_delivery_cal), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            lay_referral_loc.setVisibility(View.GONE);
                            lay_dlocation.setVisibility(View.VISIBLE);
                            dlocation.setText("");

                            if (slocation_delivery != null && !slocation_delivery.isEmpty() && !slocation_delivery.equals("null")) {
                                dlocation.setText(slocation_delivery);
                            }

                        }
                        if (DelivreSiteEntry != null) {
                            DelivreSiteEntry.close();
                        }
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        delivery_loc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The code column is chosen from the place label text, compared in lower case:
                // "village" reads vcode, "subcentre" reads sid, and anything else reads pid. If a
                // name matches several rows, the loop keeps the last row's code.
                String label = dplace.getSelectedItem().toString();
                String name = delivery_loc.getSelectedItem().toString();
                try {
                    switch (label.toLowerCase()) {
                        case "village":
                            Cursor villageCursor = mydb.getVillageCodebasedName(name);
                            while (villageCursor.moveToNext()) {
                                delivery_loc1 = villageCursor.getString(villageCursor.getColumnIndex("vcode"));
                            }
                            villageCursor.close();
                            break;
                        case "subcentre":
                            Cursor subCursor = mydb.getSubCodebasedName(name);
                            while (subCursor.moveToNext()) {
                                delivery_loc1 = subCursor.getString(subCursor.getColumnIndex("sid"));
                            }
                            subCursor.close();
                            break;
                        default:
                            Cursor pidCursor = mydb.getPID(name);
                            while (pidCursor.moveToNext()) {
                                delivery_loc1 = pidCursor.getString(pidCursor.getColumnIndex("pid"));
                            }
                            pidCursor.close();
                            break;
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                // Shows the place label and the resolved code, for example "Village----123", each
                // time a site is chosen.
                Toasty.normal(Delivery.this, label + "----" + delivery_loc1, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        delivery_man = findViewById(R.id.delivery_man);
        List<String> labels9 = getSelectDConducted();
        ArrayAdapter<String> dataAdapter9 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labels9);
        dataAdapter9
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        delivery_man.setAdapter(dataAdapter9);
        // Maps the label to its id. "99" reveals lay1 so that dother can be typed, and save then
        // requires dother to be non-empty.
        delivery_man.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                String label = parent.getItemAtPosition(pos).toString();
                if (c != null) {
                    c.close();
                }
                c = mydb.getDConductedCode(label);
                if (c.moveToFirst()) {
                    delivery_man1 = (c.getString(c.getColumnIndex("id")));
                }
                c.close();

                if (delivery_man1.equalsIgnoreCase("99")) {
                    lay1.setVisibility(View.VISIBLE);
                } else {
                    lay1.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        death_cause = findViewById(R.id.death_cause);
        List<String> labels10 = getDeathcause();
        ArrayAdapter<String> dataAdapter10 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labels10);
        dataAdapter10
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        death_cause.setAdapter(dataAdapter10);
        // Maps the label to its id. "99" reveals lay3 for death_cother, which save requires only
        // when the complication is "G".
        death_cause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                String label = parent.getItemAtPosition(pos).toString();
                if (c != null) {
                    c.close();
                }
                c = mydb.getDeathCodeDelivery(label);
                if (c.moveToFirst()) {
                    death_cause1 = (c.getString(c.getColumnIndex("id")));
                }
                c.close();

                if (death_cause1.equalsIgnoreCase("99")) {
                    lay3.setVisibility(View.VISIBLE);
                } else {
                    lay3.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        asha = findViewById(R.id.asha);
        village = (Spinner) findViewById(R.id.village);
        // The first village list uses the subcenter code from the intent. The subcenter listener
        // replaces it once the subcenter spinner fires its first selection.
        List<String> labels = getAllVillageList(healthsubfacility_code);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labels);
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter);
        try {
            String slocvillage = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
            if (slocvillage != null && slocvillage.length() > 0) {
                village.setSelection(labels.indexOf(slocvillage));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resolves village_code and healthfacility_code from the chosen name, then loads that
        // village's ASHAs. The ASHA matching asha_id is preselected. If asha_id has no name, "ASHA
        // Not Available" is preselected instead. When the village has no ASHA rows, the ASHA
        // spinner keeps its previous adapter.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item
                String label = parent.getItemAtPosition(pos).toString();
                if (c != null) {
                    c.close();
                }
                c = mydb.getVillageCode(label);
                Asha_lables.clear();
                if (c.moveToFirst()) {
                    village_code = (c.getString(c.getColumnIndex("village_code")));
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                }
                c.close();

                c = mydb.getSelectAsha1(village_code);
                // After the first ASHA selection, asha_id holds an asha_code rather than the long
                // from the intent, so later village changes look the name up by that code.
                Cursor vCode = mydb.getSelectedAshaName(asha_id);
                if ((vCode != null) && vCode.moveToFirst()) {

                    GetAsha_Name = (vCode.getString(vCode
                            .getColumnIndex("asha_name")));
                }
                vCode.close();
                if (c.moveToFirst()) {
                    do {
                        if (Asha_lables.size() == 0) {
                            Asha_lables.add("Select");
                        }
                        Asha_lables.add(c.getString(c
                                .getColumnIndex("asha_name")));
                    } while (c.moveToNext());

                    ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(
                            Delivery.this, android.R.layout.simple_spinner_item,
                            Asha_lables);
                    dataAdapter1
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // notifyDataSetChanged has no visible effect on an adapter that has not been
                    // attached yet. setAdapter on the next line is what shows the list.
                    dataAdapter1.notifyDataSetChanged();

                    asha.setAdapter(dataAdapter1);
                    if (GetAsha_Name.equalsIgnoreCase("")) {
                        int spinPos = dataAdapter1
                                .getPosition("ASHA Not Available");
                        asha.setSelection(spinPos);
                    } else {
                        int spinPos = dataAdapter1.getPosition(GetAsha_Name);
                        asha.setSelection(spinPos);
                    }
                }
                c.close();
            }

            public void onNothingSelected(AdapterView<?> parent) {
                asha.setAdapter(null);
            }
        });

        // Replaces asha_id with the asha_code of the chosen name. When no row matches, as can
        // happen for "Select", asha_id keeps its previous value.
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item
                String label = parent.getItemAtPosition(pos).toString();
                if (c != null) {
                    c.close();
                }
                c = mydb.getAshaCode(label);
                if (c.moveToFirst()) {
                    asha_id = (c.getString(c.getColumnIndex("asha_code")));
                }
                if (c != null) {
                    c.close();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Calendar now = Calendar.getInstance();
        yearmc = now.get(Calendar.YEAR);
        monthmc = now.get(Calendar.MONTH);
        daymc = now.get(Calendar.DAY_OF_MONTH);
        // cdate is zero-padded while the parsed string is not. For 5 March 2024, cdate becomes
        // "2024-03-05" and the parsed string is "2024-3-5", which the formatter still reads as
        // that day at midnight.
        cdate = String.format("%04d-%02d-%02d", yearmc, monthmc + 1, daymc);

        try {
            dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-" + daymc);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }


        context = this;
        if (c != null) {
            c.close();
        }

        // Loads the header and all location and administrative codes from the woman's PNC visit
        // row. Edit mode later replaces some header texts with intent values, and save replaces
        // the facility codes again with values from the village details tables.
        c = mydb.getPncVisit(asha_id, _id);
        if (c.moveToFirst()) {
            pncflag = 1;
            mobileNumber = c.getString(c.getColumnIndex("mobile"));
            bname.setText(c.getString(c
                    .getColumnIndex("name"))
                    + " W/o "
                    + c.getString(c.getColumnIndex("hname")));

            edd.setText(getResources().getString(R.string.lb_lc_edd) + DBAdapter.strtodate(c.getString(c.getColumnIndex("edd"))));

            lmp_date.setText(getResources().getString(R.string.lmp)
                    + DBAdapter.strtodate(c.getString(c
                    .getColumnIndex("lmp"))));

            age.setText(getResources().getString(R.string.tvAge)
                    + c.getString(c
                    .getColumnIndex("age")) + " Yrs");

            mobile.setText(getResources().getString(
                    R.string.tvMobile)
                    + c.getString(c.getColumnIndex("mobile")));

            rch_SrNo.setText(getResources().getString(
                    R.string.tvRCH)
                    + c.getString(c
                    .getColumnIndex("rchSrNo")));

            arep_id = c.getString(c
                    .getColumnIndex("asha_anm"));
            anm_id = c.getString(c
                    .getColumnIndex("anm_id"));
            state_code = c.getString(c
                    .getColumnIndex("state_code"));
            district_code = c.getString(c
                    .getColumnIndex("district_code"));
            healthblock_code = c.getString(c
                    .getColumnIndex("healthblock_code"));
            healthfacility_code = c.getString(c
                    .getColumnIndex("healthfacility_code"));
            healthsubfacility_code = c.getString(c
                    .getColumnIndex("healthsubfacility_code"));
            village_code = c.getString(c
                    .getColumnIndex("village_code"));
            taluka_code = c
                    .getString(c
                            .getColumnIndex("taluka_code"));
            HealthFacility_Type = c.getString(c
                    .getColumnIndex("HealthFacility_Type"));

            name1 = c.getString(c
                    .getColumnIndex("name"));
            hname1 = c.getString(c
                    .getColumnIndex("hname"));
            mobile1 = c.getString(c
                    .getColumnIndex("mobile"));

            jsy1 = c.getString(c
                    .getColumnIndex("jsy"));

            financial_year= c.getString(c
                    .getColumnIndex("financial_year"));

            rchID.setText(getResources().getString(
                    R.string.lb_av_rchid)
                    + c.getString(c.getColumnIndex("mcts_id")));

            // An mcts_id that is null or "0" shows the id-awaited text. rch_id still takes the raw
            // value, and save turns a null or empty rch_id into "0".
            if (c.getString(c.getColumnIndex("mcts_id")) == null) {
                rchID.setText(getResources().getString(R.string.lb_av_rchid)
                        + getResources().getString(R.string.id_awaited));
            } else if (c.getString(c.getColumnIndex("mcts_id")).equalsIgnoreCase("0")) {
                rchID.setText(getResources().getString(R.string.lb_av_rchid)
                        + getResources().getString(R.string.id_awaited));
            } else {
                rchID.setText(getResources().getString(
                        R.string.lb_av_rchid)
                        + c.getString(c.getColumnIndex("mcts_id")));
            }
            rch_id = c.getString(c.getColumnIndex("mcts_id"));
            case_no = c.getString(c.getColumnIndex("case_no"));
            ec_no = c.getString(c.getColumnIndex("ec_no"));

            jsyn.setChecked(false);
            jsyy.setChecked(false);
            // The JSY radio is restored only for "Y" or "N". Any other value leaves both buttons
            // unchecked, and save then keeps jsy1 as loaded.
            if (jsy1 != null) {
                if (jsy1.equalsIgnoreCase("N")) {
                    jsyn.setChecked(true);
                    jsy2 = "false";
                    lay_jsy.setVisibility(View.GONE);
                    lay_jsy_payment.setVisibility(View.GONE);
                } else if (jsy1.equalsIgnoreCase("Y")) {
                    jsyy.setChecked(true);
                    jsy2 = "true";
                    lay_jsy.setVisibility(View.VISIBLE);
                    lay_jsy_payment.setVisibility(View.VISIBLE);
                }
            }
            try {
                // dtlmp sets the range of the delivery date picker when that dialog is first
                // created.
                dtlmp = formatter.parse(c.getString(c
                        .getColumnIndex("lmp")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        c.close();
        // Each picker's start value is set to now, and its button gets its click listener. Dialogs
        // themselves are built on demand in onCreateDialog.
        setCurrentDateOnView();
        addListenerOnButton();

        addListenerOnButton15();
        setCurrentDateOnView15();

        addListenerOnButton13();
        setCurrentDateOnView13();

        setCurrentTimeOnView51();
        addListenerOnButton51();
        setCurrentTimeOnView52();
        addListenerOnButton52();

        LinearLayout1.setVisibility(View.VISIBLE);

        mydb = DBAdapter.getInstance(getApplicationContext());
        bimage = (ImageView) findViewById(R.id.bimage);

        // Thumbnail path: a JPEG named after _id in the Download folder of external storage. The
        // same path is used for camera output and for the full-size view.
        imageLoader = new ImageLoader(context);
        String path = Environment.getExternalStorageDirectory() + "/Download/"
                + _id + ".jpg";
        imageLoader.DisplayThumbnail(path, bimage);

        bimage.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The permission request is asynchronous. The check below uses the current grant
                // state, so on the first long-press the camera opens only if CAMERA was already
                // granted.
                allPermission();

                if (ContextCompat.checkSelfPermission(Delivery.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent video_label = new Intent("android.media.action.IMAGE_CAPTURE");
                    File image_label = new File(Environment.getExternalStorageDirectory() + "/Download/", _id + ".jpg");
                    if (image_label.exists()) {
                        Toasty.normal(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        video_label.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Delivery.this, "org.pelrevik.eanmapp.demo.provider",
                                image_label));
                    } else {
                        video_label.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image_label));
                    }
                    // The capture app writes straight to image_label. onActivityResult reloads the
                    // same path when the result is RESULT_OK.
                    startActivityForResult(video_label, TAKE_PICTURE);
                }
                return true;
            }
        });

        bimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the stored photo full size only when READ_EXTERNAL_STORAGE is granted.
                // Otherwise the click does nothing.
                if (ContextCompat.checkSelfPermission(Delivery.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ImageView imageView = new ImageView(getApplicationContext());
                    String filelocation = Environment.getExternalStorageDirectory() + "/Download/"
                            + _id + ".jpg";
                    Bitmap bitmap = BitmapFactory.decodeFile(filelocation);
                    imageView.setImageBitmap(bitmap);
                    loadPhoto(imageView, 100, 100);
                }
            }
        });

        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {

            @SuppressLint({"DefaultLocale", "SimpleDateFormat"})
            @Override
            public void onClick(final View v) {
                // Disabling the button stops a second tap from saving twice. Each path that stays
                // on the screen re-enables it, including the early return for an unpicked
                // complication.
                v.setEnabled(false);

                String hashcode_motherdelivery = null, aisId = null;
                // If registration has several rows, the last row's hashcode and aisId are the ones
                // kept.
                Cursor c2 = mydb.getHashcodeAndAisIdFromPregReg(_id);
                if (c2.moveToFirst()) {
                    do {
                        hashcode_motherdelivery = c2.getString(0);
                        aisId = c2.getString(1);
                    } while (c2.moveToNext());
                }
                c2.close();

                SharedPreferences prefsa = Delivery.this.getSharedPreferences(
                        "MyPrefs", Context.MODE_PRIVATE);
                // anm_id is always refreshed from the "subid" preference at save time. The
                // fallback to the "anm_id" preference further down applies only when the value
                // read here is null or "0".
                anm_id = prefsa.getString("subid", "");
                Cursor c1 = mydb.getVillageDetails1();
                if (c1.moveToFirst()) {
                    state_code=c1.getString(c1.getColumnIndex("State_Code"));
                    HealthFacility_Type = c1.getString(c1
                            .getColumnIndex("HealthFacility_Type"));
                }
                if (c1 != null) {
                    c1.close();
                }
                // The facility, taluka, district and block codes are looked up again for the
                // subcenter and village selected now, and they replace the values read from the
                // PNC row.
                Cursor c = mydb.getVillageDetails(healthsubfacility_code,
                        village_code);
                if (c != null && c.moveToFirst()) {
                    healthfacility_code = c.getString(c
                            .getColumnIndex("HealthFacilty_Code"));
                    taluka_code = c
                            .getString(c
                                    .getColumnIndex("taluka_code"));

                    district_code = c
                            .getString(c
                                    .getColumnIndex("DISTRICT_CODE"));
                    healthblock_code = c
                            .getString(c
                                    .getColumnIndex("BLOCK_CODE"));
                }
                if (c != null) {
                    c.close();
                }

                // "Yes" takes the code built by the checklist dialog. "No" forces "J" and clears
                // the maternal-death state. With neither radio checked, comp1 keeps its previous
                // value, which is null on a fresh screen and is rejected below.
                int selectedId = comp.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {
                    case R.id.compy: {
                        comp1 = delivery_comp1;
                        break;
                    }
                    case R.id.compn: {
                        comp1 = "J";
                        delivery_comp1 = "J";
                        mstate1 = "0";
                        break;
                    }
                }

                // Only jsy3 changes here, and it stays "false" when neither received radio is
                // checked.
                int selectedId1 = jsy_received.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId1);
                switch (selectedId1) {
                    case R.id.jsy_receivedy: {
                        jsy3 = "true";
                        break;
                    }
                    case R.id.jsy_receivedn: {
                        jsy3 = "false";
                        break;
                    }
                }
                int selectedIdJsy = jsy.getCheckedRadioButtonId();
                if (selectedIdJsy == R.id.jsyy) {
                    jsy1 = "Y";
                } else if (selectedIdJsy == R.id.jsyn) {
                    jsy1 = "N";
                }
                // With complications set to "Yes", position 0 of delivery_comp counts as no
                // selection. The handler stops before any other check, so the user sees only this
                // toast.
                if (strRBC.matches("Yes")) {
                    if (iValue == 0) {
                        Toasty.normal(Delivery.this, getString(R.string.deliverycmpl), Toast.LENGTH_LONG).show();
                        Utilities.enableButton(save);
                        return;
                    }
                }
                // The checks run in a fixed order and only the first failure is shown: ASHA, JSY
                // payment date, delivery date, place, site or location, delivery person, delivery
                // type, complication, death details, birth counts, and finally the discharge date.
                // A new check must go before the final else so that it blocks the save.
                if (asha.getSelectedItem() == null
                        || (asha.getSelectedItem() != null && asha.getSelectedItem()
                        .toString().equalsIgnoreCase("Select"))) {
                    showAlert(getResources().getString(R.string.lb_ancv_psa));
                } else if (jsy3.equals("true")
                        && jsy_payment.equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.jsynew));
                } else if (strdob.equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.msgDOB));

                } else if (dplace1.equalsIgnoreCase("0")) {
                    showAlert(getResources().getString(R.string.msgDplace));
                } else if (!dplace1.equalsIgnoreCase("0") && lay_referral_loc.getVisibility() == View.VISIBLE && delivery_loc.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    showAlert(getResources().getString(R.string.lab1));
                } else if (!dplace1.equalsIgnoreCase("0") && lay_dlocation.getVisibility() == View.VISIBLE && dlocation.getText().toString().trim().length() == 0) {
                    showAlert(getResources().getString(R.string.lab2));
                } else if (!dplace1.equalsIgnoreCase("0") && lay_referral_loc.getVisibility() != View.VISIBLE && lay_dlocation.getVisibility() != View.VISIBLE) {
                    showAlert(getResources().getString(R.string.lab3));
                } else if ((dplace1.equalsIgnoreCase("26") || dplace1.equalsIgnoreCase("21"))
                        && dlocation.getText().toString().equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.msgoutdlocation));
                } else if (delivery_man1.equalsIgnoreCase("0")) {
                    showAlert(getResources().getString(R.string.msgDman));
                } else if (delivery_man1.equalsIgnoreCase("99")
                        && dother.getText().toString().trim()
                        .equalsIgnoreCase("")
                        || dother.getText().toString()
                        .trim().equalsIgnoreCase(".")) {
                    showAlert(getResources().getString(R.string.msgDmanOther));

                } else if (dtype1.equalsIgnoreCase("0")) {
                    showAlert(getResources().getString(R.string.msgDtype));

                } else if (comp1 == null) {

                    showAlert(getResources().getString(R.string.msgPregComp));

                } else if (delivery_comp1.equalsIgnoreCase("H")
                        && comp_other.getText().toString()
                        .equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.msgCompOther));
                } else if (delivery_comp1.equalsIgnoreCase("G")
                        && death_cause1.equalsIgnoreCase("0")) {
                    showAlert(getResources().getString(R.string.msgDeathReason));
                } else if (death_cause1.equalsIgnoreCase("99")
                        && delivery_comp1.equalsIgnoreCase("G")
                        && death_cother.getText().toString().trim().length() == 0) {
                    showAlert(getResources().getString(R.string.msgDeathOther));
                } else if (total_birth.getValue() == 0) {
                    showAlert(getResources().getString(R.string.msgTotalBirth));
                } else if (total_birth.getValue() != live_birth.getValue()
                        + still_birth.getValue()) {
                    showAlert(getResources().getString(R.string.msgoutcomeTotal));
                } else if (!dplace1.equalsIgnoreCase("22") && strDischarge.equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.lab4));

                } else {
                    final Calendar now = Calendar.getInstance();
                    year = now.get(Calendar.YEAR);
                    month = now.get(Calendar.MONTH);
                    day = now.get(Calendar.DAY_OF_MONTH);

                    cdate = String.format("%04d-%02d-%02d", year,
                            month + 1, day);
                    // These locals shadow the fields of the same names. The day count below is
                    // measured against today as recomputed here.
                    Date dtcdate = null, dtdob = null;
                    try {
                        dtcdate = new SimpleDateFormat("yyyy-M-dd").parse(year + "-" + (month + 1) + "-" + day);
                        dtdob = new SimpleDateFormat("yyyy-M-dd").parse(strdob);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }


                    if (anm_id == null) {
                        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        if (prefs.contains("anm_id")) {
                            anm_id = prefs.getString("anm_id", "");
                        }
                    } else if (anm_id.equalsIgnoreCase("0")) {
                        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        if (prefs.contains("anm_id")) {
                            anm_id = prefs.getString("anm_id", "");
                        }
                    }

                    // aisId is checked first, and a record for which isRecordFailed returns true
                    // is not written. The user gets the sync-failed alert, and the button is
                    // re-enabled below.
                    if (!mydb.isRecordFailed(aisId)) {
                        if (scomingfrom != null && !scomingfrom.isEmpty() && !scomingfrom.equals("null")) {
                            Toasty.normal(Delivery.this, getString(R.string.update) + " " + s_id, Toast.LENGTH_SHORT).show();
                            // Edit mode changes only the delivery date and the three birth counts
                            // of the existing row. All other inputs on the screen are used only
                            // for the queued upload record.
                            mydb.updateDDelivery( rch_id, s_id, strdob, String.valueOf(Math.round(total_birth.getValue())),
                                    String.valueOf((Math.round(live_birth.getValue()))), String.valueOf(Math.round(still_birth.getValue())));
                        } else {
                            // The location argument depends on which input is showing: the typed
                            // text when lay_dlocation is visible, otherwise the code of the chosen
                            // site.
                            mydb.insertDelivery(asha_id, _id, rch_id, village_code, anm_id, strdob, dob_time1, dplace1, lay_dlocation.getVisibility() == View.VISIBLE ? dlocation.getText().toString() : delivery_loc1,
                                    delivery_man1, dother.getText().toString(), dtype1, comp1, comp_other.getText().toString(), mstate1, death_cause1, String.valueOf(Math.round(total_birth.getValue())),
                                    String.valueOf(Math.round(live_birth.getValue())), String.valueOf(Math.round(still_birth.getValue())), strDischarge,
                                    discharge_time1, jsy1, jsy_payment, cheque_no.getText().toString(), delivery_loc1,
                                    healthsubfacility_code, hashcode_motherdelivery, aisId, covidSymptomsValue, covidTransimissionValue, covidTestDoneValue, covidTestResultValue);
                        }

                        long age_days = 0;
                        // The day count is the absolute difference between delivery and today. For
                        // a delivery 17 days ago, age_days is 17 and week is 2.
                        age_days = Math.abs(dtdob.getTime() - dtcdate.getTime());
                        age_days = age_days / (24 * 60 * 60 * 1000);
                        week = age_days / 7;
                        // removeLastChar drops the last character of _id before updateedd, for
                        // example "10023" becomes "1002". The same trimmed id is passed to
                        // updateMotherStatus.
                        mydb.updateedd(removeLastChar(_id), strdob);

                        String motherqrcode = mydb.getmotherqrcode(_id);

                        // With 0 live births, the PNC row is updated with flag 0. With 1 to 6, it
                        // is updated with flag 1, and insertTwins adds one more row for each child
                        // numbered 2 up to the count. Three live births therefore give updatePnc1
                        // plus insertTwins for children 2 and 3. A count outside 0 to 6 writes no
                        // PNC rows.
                        if (live_birth.getValue() == 1) {
                            mydb.updatePnc1(asha_id, _id, strdob,
                                    mstate1, dplace1, dtype1,
                                    cdate, String.valueOf(live_birth
                                            .getValue()), 1, motherqrcode);

                        } else if (live_birth.getValue() == 0) {
                            mydb.updatePnc1(asha_id, _id, strdob,
                                    mstate1, dplace1, dtype1,
                                    cdate, String.valueOf(live_birth
                                            .getValue()), 0, motherqrcode);

                        } else if (live_birth.getValue() == 2) {
                            mydb.updatePnc1(asha_id, _id, strdob,
                                    mstate1, dplace1, dtype1,
                                    cdate, String.valueOf(live_birth
                                            .getValue()), 1, motherqrcode);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 2,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);

                        } else if (live_birth.getValue() == 3) {
                            mydb.updatePnc1(asha_id, _id, strdob,
                                    mstate1, dplace1, dtype1,
                                    cdate, String.valueOf(live_birth
                                            .getValue()), 1, motherqrcode);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 2,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 3,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);
                        } else if (live_birth.getValue() == 4) {
                            mydb.updatePnc1(asha_id, _id, strdob,
                                    mstate1, dplace1, dtype1,
                                    cdate, String.valueOf(live_birth
                                            .getValue()), 1, motherqrcode);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 2,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 3,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 4,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);
                        } else if (live_birth.getValue() == 5) {
                            mydb.updatePnc1(asha_id, _id, strdob,
                                    mstate1, dplace1, dtype1,
                                    cdate, String.valueOf(live_birth
                                            .getValue()), 1, motherqrcode);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 2,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 3,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 4,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 5,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);
                        } else if (live_birth.getValue() == 6) {
                            mydb.updatePnc1(asha_id, _id, strdob,
                                    mstate1, dplace1, dtype1,
                                    cdate, String.valueOf(live_birth
                                            .getValue()), 1, motherqrcode);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 2,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 3,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 4,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 5,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);

                            mydb.insertTwins(asha_id, _id,
                                    name1, hname1, mobile1,
                                    strdob, mstate1, dplace1,
                                    dtype1, cdate, String
                                            .valueOf(live_birth.getValue()), 6,
                                    rch_id, religion1, caste1, ec_no,
                                    state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                    HealthFacility_Type, anm_id, village_code, motherqrcode, case_no, aisId, financial_year);
                        }
                        // Only the single code "G", set by the dialog whenever box 7 is ticked,
                        // marks the mother's status through updateMotherStatus.
                        if (delivery_comp1.equalsIgnoreCase("G")) {
                            mydb.updateMotherStatus(removeLastChar(_id));
                        }

                        mydb.Updatefinancial_year(_id,financial_year);

                        Toasty.normal(getApplicationContext(), getResources().getString(R.string.regAlert), Toast.LENGTH_SHORT).show();

                        // The time picker writes midnight as "00:00:AM", so a time of birth of
                        // 00:00 is blanked here before it goes into the upload record.
                        if ((dob_time1.equalsIgnoreCase("00:00:AM")) || (dob_time1.equalsIgnoreCase("00:00 AM"))) {
                            dob_time1 = "";
                        }

                        if (rch_id == null || rch_id.length() <= 0) {
                            rch_id = "0";
                        }

                        DeliveryPOJO p = new DeliveryPOJO();
                        MDXml mdxml = new MDXml();

                        // The upload record reuses the current field values. Its fiscal-year
                        // argument is the first four characters of financial_year, so "2023-24"
                        // gives "2023". The created-by value is "R", and the JSY value is jsy3
                        // (payment received), not jsy1.
                        mdxml.setMotherDelivery(getPwDeliveryList(taluka_code, asha_id, strDischarge, "", String.valueOf(mode), "", _id, comp1, financial_year, comp_other.getText().toString(), cheque_no.getText().toString(), dplace1, case_no, rch_id, village_code, HealthFacility_Type, financial_year.substring(0, 4), anm_id, delivery_loc1, dtype1,
                                healthblock_code, cdate, district_code, death_cother.getText().toString(), "", discharge_time1, String.valueOf(Math.round(live_birth.getValue())),
                                jsy_payment, dlocation.getText().toString(), death_cause1, healthsubfacility_code, "R", state_code,
                                healthfacility_code, strdob, dother.getText().toString(), delivery_man1, String.valueOf(Math.round(still_birth.getValue())), anm_id, dob_time1, aisId, jsy3,
                                String.valueOf(Math.round(total_birth.getValue())), dplace1, "", "", ""));

                        p.setMDXml(mdxml);
                        // Gson serialises the DeliveryPOJO, which wraps an MDXml holding a
                        // one-element MotherDelivery array. The JSON is logged and then passed to
                        // the queue call below.
                        String json = new Gson().toJson(p);
                        Log.w("motherDelivery1", json);

                        mydb.sendGPRSNICregNew(json, null, 0, _id, rch_id,
                                ApiEndPoint.ENDPOINT_DELIVERY, "7", state_code,
                                aisId, hashcode_motherdelivery, null);

                        // finish runs before the re-enable line below, so the button is enabled
                        // again on a screen that is already closing.
                        Delivery.this.finish();

                    } else {
                        showAlert(getString(R.string.sync_failed_msg));
                    }
                }
                Utilities.enableButton(save);
            }
        });

        if (svillage_code != null && !svillage_code.isEmpty() && !svillage_code.equals("null")) {

        }

        // In edit mode the header texts are replaced with the intent values that are present.
        // These assignments run after the PNC row load above, so they take precedence.
        if (srch_id != null && !srch_id.isEmpty() && !srch_id.equals("null")) {
            rchID.setText(getResources().getString(R.string.lb_av_rchid) + srch_id);
        }

        if (sname != null && !sname.isEmpty() && !sname.equals("null")) {
            bname.setText(sname + " W/o");
        }

        if (sage != null && !sage.isEmpty() && !sage.equals("null")) {
            age.setText(getResources().getString(R.string.tvAge) + sage + " Yrs");
        }

        if (smobile != null && !smobile.isEmpty() && !smobile.equals("null")) {
            mobile.setText(getResources().getString(R.string.tvMobile) + smobile);
        }

        // Reformats the intent LMP from yyyy-M-dd to dd-MMM-yyyy, so "2023-7-04" shows as
        // "04-Jul-2023" in an English locale. It also sets dtlmp, which bounds the delivery date
        // picker.
        if (slmp != null && !slmp.isEmpty() && !slmp.equals("null")) {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-M-dd");
            Date oneWayTripDate = null;
            try {
                oneWayTripDate = input.parse(slmp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy");
            String str = output.format(oneWayTripDate);
            Log.d("survey_new", str);
            dtlmp = oneWayTripDate;
            lmp_date.setText(getResources().getString(R.string.lmp) + str);
        }

        if (sedd != null && !sedd.isEmpty() && !sedd.equals("null")) {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-M-dd");
            Date oneWayTripDate = null;
            try {
                oneWayTripDate = input.parse(sedd);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy");
            String str = output.format(oneWayTripDate);
            Log.d("survey_new", str);
            edd.setText(getResources().getString(R.string.lb_lc_edd) + str);
        }

        if (srchSrNo != null && !srchSrNo.isEmpty() && !srchSrNo.equals("null")) {
            rch_SrNo.setText(getResources().getString(R.string.rchSrNonew) + srchSrNo);
        }

        // Restoring the saved delivery date fills strdob, so the date checks at save time pass
        // without a new pick. It also shows financial_year from the PNC row and sets mode to 1 for
        // the upload record.
        if (sdateofdelivery != null && !sdateofdelivery.isEmpty() && !sdateofdelivery.equals("null")) {
            strdob = sdateofdelivery;
            et_financial_year.setText(financial_year);
            SimpleDateFormat input = new SimpleDateFormat("yyyy-M-dd");
            dtdob = null;

            try {
                dtdob = input.parse(strdob);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy");
            String str = output.format(dtdob);
            Log.d("survey_new", str);
            dob.setText(str);
            mode = 1;
        }

        // Restores strDischarge as stored, so save's discharge check passes. The field shows it
        // reformatted, for example "2024-3-09" as "09-Mar-2024".
        if (sdate_discharge != null && !sdate_discharge.isEmpty() && !sdate_discharge.equals("null")) {
            try {
                strDischarge=sdate_discharge;
                SimpleDateFormat input = new SimpleDateFormat("yyyy-M-dd");
                dtdischarge_date = null;
                try {
                    dtdischarge_date = input.parse(strDischarge);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy");
                try {
                    String str = output.format(dtdischarge_date);
                    discharge_date.setText(str);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The counts are stored as text and parsed as doubles, so "2" becomes 2.0 in the pickers.
        // Save rounds them back to whole numbers.
        if (sdelivery_outcomes != null && !sdelivery_outcomes.isEmpty() && !sdelivery_outcomes.equals("null")) {
            total_birth.setValue(Double.parseDouble(sdelivery_outcomes));
        }

        if (slive_birth != null && !slive_birth.isEmpty() && !slive_birth.equals("null")) {
            live_birth.setValue(Double.parseDouble(slive_birth));
        }

        if (sstill_birth != null && !sstill_birth.isEmpty() && !sstill_birth.equals("null")) {
            still_birth.setValue(Double.parseDouble(sstill_birth));
        }

        if (sdelivery_outcomes != null && !sdelivery_outcomes.isEmpty() && !sdelivery_outcomes.equals("null")) {
            total_birth.setValue(Double.parseDouble(sdelivery_outcomes));
        }

        if (slive_birth != null && !slive_birth.isEmpty() && !slive_birth.equals("null")) {
            live_birth.setValue(Double.parseDouble(slive_birth));
        }

        if (sstill_birth != null && !sstill_birth.isEmpty() && !sstill_birth.equals("null")) {
            still_birth.setValue(Double.parseDouble(sstill_birth));
        }

        if (sother_cause != null && !sother_cause.isEmpty() && !sother_cause.equals("null")) {
            death_cother.setText(sother_cause);
        }

        if (sother_comp != null && !sother_comp.isEmpty() && !sother_comp.equals("null")) {
            comp_other.setText(sother_comp);
        }

        if (swho_other != null && !swho_other.isEmpty() && !swho_other.equals("null")) {
            dother.setText(swho_other);
        }

        // Restoring the time of birth into dob_time1 means it is sent again unless the user picks
        // a new time.
        if (stob != null && !stob.isEmpty() && !stob.equals("null")) {
            dob_time1 = stob;
            dob_time.setText(dob_time1);

        }

        if (sdischarge_time != null && !sdischarge_time.isEmpty() && !sdischarge_time.equals("null")) {
            discharge_time.setText(sdischarge_time);

        }

        // Finds the spinner position through the code's display name. setSelection makes the
        // dplace listener run again, which rebuilds the location inputs for that code and shows
        // the saved location text.
        if (sdelivery_place != null && !sdelivery_place.isEmpty() && !sdelivery_place.equals("null")) {
            int spinnerPosition45 = labels4.indexOf(mydb.getDPlaceNameFromCode(sdelivery_place));
            dplace.setSelection(spinnerPosition45);
        }

        if (slocation_delivery != null && !slocation_delivery.isEmpty() && !slocation_delivery.equals("null")) {
            dlocation.setText(slocation_delivery);
        }

        if (stype_of_delivery != null && !stype_of_delivery.isEmpty() && !stype_of_delivery.equals("null")) {
            // The label is looked up in the current language, so the saved code is found in a list
            // that was built with the same language suffix.
            int spinnerPosition90 = labels7.indexOf(mydb.getDeliveryTypeLabelFromCode(stype_of_delivery, language));
            dtype.setSelection(spinnerPosition90);
        }

        if (swho_conduct_delivery != null && !swho_conduct_delivery.isEmpty() && !swho_conduct_delivery.equals("null")) {
            int spinnerPosition1236 = labels9.indexOf(mydb.getSelectDConductedLabel(swho_conduct_delivery, language));
            delivery_man.setSelection(spinnerPosition1236);

        }

        // Any saved code other than "J" checks "Yes" and keeps the code. "J", an empty value or a
        // missing value checks "No". delivery_comp1 takes the saved value in every case, so save
        // resolves the complication from the radio that is checked.
        if (scomp_during_delivery != null && (!scomp_during_delivery.isEmpty() && !scomp_during_delivery.equals("null"))) {
            if (!scomp_during_delivery.equalsIgnoreCase("J") && !scomp_during_delivery.equals("")) {
                if (!scomp_during_delivery.equals("")) {
                    compy.setChecked(true);
                    delivery_comp1 = scomp_during_delivery;
                }
            } else {
                compn.setChecked(true);
                delivery_comp1 = scomp_during_delivery;
            }
        } else {
            compn.setChecked(true);
            delivery_comp1 = scomp_during_delivery;
        }


    }

    /**
     * ButterKnife calls this for both radios on every check change. Only the newly checked one is
     * acted on, so the button that gets unchecked cannot overwrite the value.
     */
    @OnCheckedChanged({R.id.covidsymptomsy, R.id.covidsymptomn})
    public void onCovidSymptomsCheckChanged(CompoundButton radio, boolean checked) {
        switch (radio.getId()) {
            case R.id.covidsymptomsy:
                if (checked) {
                    covidSymptomsValue = 1;
                }
                break;

            case R.id.covidsymptomn:
                if (checked) {
                    covidSymptomsValue = 0;
                }
                break;
        }
    }


    @OnCheckedChanged({R.id.covid_transmissiony, R.id.covid_transmissionn})
    public void onCovidTransmissionCheckChanged(CompoundButton radio, boolean checked) {
        switch (radio.getId()) {
            case R.id.covid_transmissiony:
                if (checked) {
                    covidTransimissionValue = 1;
                }
                break;

            case R.id.covid_transmissionn:
                if (checked) {
                    covidTransimissionValue = 0;
                }
                break;
        }
    }

    /**
     * Any change to "test done" discards the earlier result and clears its radios, and the result
     * section is shown only for "yes". clearCheck fires unchecked events, which the result handler
     * ignores, so the null set here remains.
     */
    @OnCheckedChanged({R.id.covidTestDoney, R.id.covidTestDonen})
    public void onCovidTestDoneCheckChanged(CompoundButton radio, boolean checked) {
        switch (radio.getId()) {
            case R.id.covidTestDoney:
                if (checked) {
                    covidTestDoneValue = 1;
                    covidTestResultValue = null;
                    covidTestResult.clearCheck();
                    lay_covidTestResult.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.covidTestDonen:
                if (checked) {
                    covidTestDoneValue = 0;
                    covidTestResultValue = null;
                    covidTestResult.clearCheck();
                    lay_covidTestResult.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.covidTestResultp, R.id.covidTestResultn})
    public void onCovidTestResultCheckChanged(CompoundButton radio, boolean checked) {
        switch (radio.getId()) {
            case R.id.covidTestResultp:
                if (checked) {
                    covidTestResultValue = 1;
                }
                break;

            case R.id.covidTestResultn:
                if (checked) {
                    covidTestResultValue = 0;
                }
                break;
        }
    }

    /**
     * Builds the single upload record. The COVID answers come from the fields rather than the
     * parameters, and each call stamps the current time in milliseconds together with the constant
     * "true".
     */
    private MotherDelivery[] getPwDeliveryList(final String tcode, final String asha_id, final String Discharge_Date, final String Status, final String DCount, final String flag, final String _id, final String Delivery_Comp,
                                               final String Financial_Year, final String Other_Comp, final String CHEQUE_NO, final String Delivery_Place, final String Case_No, final String RCH_ID, final String Village_Code, final String HealthFacilty_Type, final String FYear,
                                               final String AnmId, final String Dlocation, final String Delivery_Type, final String BLOCK_CODE, final String Cdate, final String District_Code, final String Death_Cother, final String ANC_ID, final String Discharge_Time,
                                               final String Live_Birth, final String Jsy_Payment, final String Delivery_Location, final String Death_Cause, final String HealthSubFacilty_Code, final String Created_By, final String State_Code,
                                               final String HealthFacility_Code, final String DOB, final String Dother, final String Delivery_Man, final String Still_Birth, final String Anm_Id, final String DOB_Time, final String hashCode,
                                               final String jsy, final String TotalBirth, final String Place_Delivery, final String PS_Refer, final String PS_Refer_Reason, final String PS_Refer_ReasonLastDelivery) {
        // The last two reason arguments are not passed on to the record
        MotherDelivery pw[] = new MotherDelivery[1];
        pw[0] = new MotherDelivery(tcode, asha_id, Discharge_Date, Status, DCount, flag, _id, Delivery_Comp, Financial_Year, Other_Comp, CHEQUE_NO, Delivery_Place, Case_No, RCH_ID, Village_Code, HealthFacilty_Type, FYear, AnmId, Dlocation,
                Delivery_Type, BLOCK_CODE, Cdate, District_Code, Death_Cother, ANC_ID, Discharge_Time, Live_Birth, Jsy_Payment, Delivery_Location, Death_Cause, HealthSubFacilty_Code,
                Created_By, State_Code, HealthFacility_Code, DOB, Dother, Delivery_Man, Still_Birth, Anm_Id, DOB_Time, hashCode, jsy, TotalBirth, Place_Delivery, PS_Refer, String.valueOf(System.currentTimeMillis()), "true",covidSymptomsValue, covidTransimissionValue, covidTestDoneValue, covidTestResultValue);
        return pw;
    }

    /**
     * Click handler receiving the clicked RadioButton. Each case acts only when that button is now
     * checked, and the JSY radios show or hide the payment inputs.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.jsyy:
                if (checked) {
                    lay_jsy_payment.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.jsyn:
                if (checked) {
                    lay_jsy_payment.setVisibility(View.GONE);
                }
                break;

            case R.id.jsy_receivedy:
                if (checked) {
                    lay_payment_date.setVisibility(View.VISIBLE);
                    lay_cheque_no.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.jsy_receivedn:
                if (checked) {
                    lay_payment_date.setVisibility(View.GONE);
                    lay_cheque_no.setVisibility(View.GONE);
                }
                break;


            case R.id.compy:

                if (checked) {
                    // The dialog's boxes are pre-checked from the letters in the current
                    // complication code. A code containing "Z" leaves check9 checked and clears
                    // the other boxes.
                    if (delivery_comp1 != null) {
                        if (delivery_comp1.contains("A")) {
                            check1.setChecked(true);
                        }

                        if (delivery_comp1.contains("B")) {
                            check2.setChecked(true);
                        }

                        if (delivery_comp1.contains("C")) {
                            check3.setChecked(true);
                        }

                        if (delivery_comp1.contains("D")) {
                            check4.setChecked(true);
                        }

                        if (delivery_comp1.contains("E")) {
                            check5.setChecked(true);
                        }

                        if (delivery_comp1.contains("F")) {
                            check6.setChecked(true);
                        }

                        if (delivery_comp1.contains("G")) {
                            check7.setChecked(true);
                        }

                        if (delivery_comp1.contains("H")) {
                            check8.setChecked(true);
                        }
                        if (delivery_comp1.contains("Z")) {
                            check9.setChecked(true);
                            check1.setChecked(false);
                            check2.setChecked(false);
                            check3.setChecked(false);
                            check4.setChecked(false);
                            check5.setChecked(false);
                            check6.setChecked(false);
                            check8.setChecked(false);
                            check10.setChecked(false);
                            check7.setChecked(false);
                        }

                        // The OK listener is attached each time "Yes" is clicked, so it always
                        // uses the current state of the checkboxes. Letters are appended in the
                        // fixed order A to H, then Z.
                        Button ok = (Button) myDialog.findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // b collects the code letters and c collects the matching labels.
                                // Ticking boxes 1 and 3 gives b "AC" and c " label1, label3,", and
                                // the trailing comma is removed before c is shown.
                                StringBuffer b = new StringBuffer("");
                                StringBuffer c = new StringBuffer();
                                myDialog.dismiss();
                                lay_tpreg_comp.setVisibility(View.GONE);
                                lay4.setVisibility(View.GONE);
                                lay2.setVisibility(View.GONE);
                                if (check1.isChecked()) {
                                    b.append("A");
                                    c.append(" " + getResources().getString(R.string.lb_pv_rfac1) + ",");

                                }
                                if (check2.isChecked()) {
                                    b.append("B");
                                    c.append(" " + getResources().getString(R.string.lb_pv_rfac2) + ",");
                                }
                                if (check3.isChecked()) {
                                    b.append("C");
                                    c.append(" " + getResources().getString(R.string.lb_pv_rfa3) + ",");
                                }
                                if (check4.isChecked()) {
                                    b.append("D");
                                    c.append(" " + getResources().getString(R.string.lb_pv_rfa4) + ",");
                                }
                                if (check5.isChecked()) {
                                    b.append("E");
                                    c.append(" " + getResources().getString(R.string.lb_pv_rfa5) + ",");
                                }
                                if (check6.isChecked()) {
                                    b.append("F");
                                    c.append(" " + getResources().getString(R.string.lb_pv_rfa6) + ",");
                                }
                                if (check7.isChecked()) {
                                    b.append("G");
                                    c.append(" " + getResources().getString(R.string.lb_pv_rfa7) + ",");
                                }
                                if (check8.isChecked()) {
                                    b.append("H");
                                    c.append(" " + getResources().getString(R.string.lb_pv_rfa8) + ",");
                                }
                                if (check9.isChecked()) {
                                    b.append("Z");
                                    c.append(" " + getResources().getString(R.string.lb_pv_rfa9));
                                    lay2.setVisibility(View.GONE);
                                    myDialog.dismiss();
                                }
                                ds.setPreg_comp(b.toString());

                                // "G" takes precedence over "H", and either one replaces the whole
                                // letter string with that single letter. Any other selection keeps
                                // the full string, for example "AC". With "G", the death cause
                                // list is rebuilt and mstate1 becomes "1".
                                if ((b.toString()).contains("G")) {
                                    delivery_comp1 = "G";
                                    lay_tpreg_comp.setVisibility(View.GONE);
                                    lay2.setVisibility(View.GONE);
                                    lay4.setVisibility(View.VISIBLE);
                                    myDialog.dismiss();
                                    mstate1 = "1";
                                    List<String> labels1 = getDeathcause();
                                    ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Delivery.this,
                                            android.R.layout.simple_spinner_item, labels1);
                                    dataAdapter1
                                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    death_cause.setAdapter(dataAdapter1);
                                } else if ((b.toString()).contains("H")) {
                                    delivery_comp1 = "H";
                                    lay_tpreg_comp.setVisibility(View.GONE);
                                    lay4.setVisibility(View.GONE);
                                    lay2.setVisibility(View.VISIBLE);
                                    myDialog.dismiss();
                                    mstate1 = "0";
                                } else {
                                    delivery_comp1 = b.toString();
                                    lay4.setVisibility(View.GONE);
                                    mstate1 = "0";
                                }
                                // This first shows the summary and hides lay4 for every selection.
                                // The two checks that follow then show lay2 for box 8 or lay4 for
                                // box 7, and hide the summary, so the last matching check decides
                                // what is visible.
                                lay_tpreg_comp.setVisibility(View.VISIBLE);
                                lay4.setVisibility(View.GONE);
                                try {
                                    String aa1 = c.toString();
                                    if (aa1.endsWith(",")) {
                                        aa1 = aa1.substring(0, aa1.length() - 1);
                                    }
                                    tpreg_comp.setText(aa1);
                                    myDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (check8.isChecked()) {
                                    b.append("H");

                                    lay2.setVisibility(View.VISIBLE);
                                    lay_tpreg_comp.setVisibility(View.GONE);
                                    myDialog.dismiss();
                                    mstate1 = "0";
                                }
                                if (check7.isChecked()) {
                                    b.append("G");

                                    lay4.setVisibility(View.VISIBLE);
                                    lay_tpreg_comp.setVisibility(View.GONE);
                                    myDialog.dismiss();
                                    mstate1 = "1";
                                }
                                // When no box is ticked, the sections are hidden and the "Yes"
                                // radio is unchecked. comp1 then stays unset until a radio is
                                // chosen again.
                                if ((b.toString()).equals("")) {
                                    lay_tpreg_comp.setVisibility(View.GONE);
                                    lay4.setVisibility(View.GONE);
                                    lay2.setVisibility(View.GONE);
                                    comp.clearCheck();
                                }
                            }
                        });
                        myDialog.show();
                    }
                }
                break;


            case R.id.compn:
                if (checked) {
                    lay_delivery_comp.setVisibility(View.GONE);
                    if (delivery_comp1 != null) {
                        if (delivery_comp1.contains(" ")) {

                        }
                    }
                    // Choosing "No" empties the code and hides the detail sections. Save then
                    // stores "J" for this choice.
                    delivery_comp1 = "";
                    lay2.setVisibility(View.GONE);
                    lay_tpreg_comp.setVisibility(View.GONE);
                    lay4.setVisibility(View.GONE);
                }
                break;
        }

        // Reattached on every radio click. Ticking box 7 unticks all the others, so "G" is always
        // saved on its own.
        check7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (check7.isChecked()) {
                    check10.setChecked(false);
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(false);
                    check5.setChecked(false);
                    check6.setChecked(false);
                    check8.setChecked(false);
                    check9.setChecked(false);

                }
            }
        });
    }

    /**
     * Shows the given TextView inside a scrolling alert, using a font loaded from assets. The
     * dialog title is the current value of the msg field.
     */
    public void Dialog(TextView text) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/K010.ttf"));
        LinearLayout lr = new LinearLayout(this);
        lr.addView(text);
        text.setMovementMethod(new ScrollingMovementMethod());
        alertDialogBuilder.setView(lr);
        alertDialogBuilder.setTitle(msg)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
        alertDialogBuilder.show();
    }

    /**
     * The alert does not block. The save handler continues past it and re-enables its button
     * straight away.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)).setMessage(msg).setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Current date month and year on calender
     */
    public void setCurrentDateOnView() {

        // Makes the delivery date picker open on today's date.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Creates the date and time picker dialogs.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialogs shown through showDialog are created once per id and then reused. The range of
        // the delivery date picker is therefore fixed from dtlmp when it is first opened.
        switch (id) {
            case DATE_DIALOG_ID:
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener, year, month, day);
                DatePicker datePicker = datePickerDialog.getDatePicker();

                datePickerDialog.setOnCancelListener(((GlobalVariable) getApplication())
                        .clearDateField(dob));

                // max: LMP + 305 days, min: LMP + 147 days
                calendar.setTime(dtlmp);
                calendar.add(Calendar.DATE, 305);
                datePicker.setMaxDate(calendar.getTimeInMillis());

                Calendar minCalendar = Calendar.getInstance();
                minCalendar.setTime(dtlmp);
                minCalendar.add(Calendar.DATE, 147);
                datePicker.setMinDate(minCalendar.getTimeInMillis());

                return datePickerDialog;


            case TIME_DIALOG_ID51:
                // set time picker as current time
                return new TimePickerDialog(this, R.style.DialogTheme,
                        timePickerListener51, hour1, minute1, false);
            case TIME_DIALOG_ID52:
                // set time picker as current time
                return new TimePickerDialog(this, R.style.DialogTheme,
                        timePickerListener52, hour2, minute2, false);
            case DATE_DIALOG_ID13:
                DatePickerDialog datePickerDialog13 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener13, year13, month13, day13);
                DatePicker datePicker13 = datePickerDialog13.getDatePicker();

                datePickerDialog13.setOnCancelListener(((GlobalVariable) getApplication())
                        .clearDateField(discharge_date));

                // Discharge dates cannot be later than today. The lower limit is enforced in the
                // listener by comparing with dtdob.
                datePicker13.setMaxDate(Calendar.getInstance().getTimeInMillis());

                return datePickerDialog13;

            case DATE_DIALOG_ID15:
                DatePickerDialog datePickerDialog15 = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener15, year15, month15, day15);
                DatePicker datePicker15 = datePickerDialog15.getDatePicker();

                datePickerDialog15.setOnCancelListener(((GlobalVariable) getApplication())
                        .clearDateField(jsy_payment_date));

                datePicker15.setMaxDate(Calendar.getInstance().getTimeInMillis());

                return datePickerDialog15;


        }
        return null;
    }

    /**
     * When DatePicker OK button was tapped
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // The chosen date is parsed and compared with today. A future date shows a toast and
        // leaves strdob and the fields that depend on it unchanged, because the picker's upper
        // limit of LMP plus 305 days can lie beyond today.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            try {
                dtdob = formatter.parse(year + "-" + (month + 1) + "-" + day);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (dtdob.after(dtcdate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                // set selected date into textview
                dob.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));

                // The stored form is always zero-padded: day 5 of month index 2 in 2024 gives
                // "2024-03-05".
                strdob = String.format("%04d-%02d-%02d", year, month + 1, day);

                // The COVID section appears only for deliveries dated 2020 or later.
                if (year >= 2020) {
                    lay_covid.setVisibility(View.VISIBLE);
                } else {
                    lay_covid.setVisibility(View.GONE);
                }

                // The financial year runs from April to March. March 2024 (month index 2) gives
                // "2023-24" and April 2024 gives "2024-25". The second part is year modulo 100
                // without padding, so March 2009 gives "2008-9".
                if (month + 1 <= 3) {
                    financial_year = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
                } else {
                    financial_year = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
                }
                et_financial_year.setText(financial_year);
                age_days = Math.abs(dtdob.getTime() - dtcdate.getTime());
                age_days = age_days / (24 * 60 * 60 * 1000);
            }

        }
    };


    /**
     * The discharge picker is gated on strdob because its listener compares the chosen date with
     * dtdob.
     */
    public void addListenerOnButton13() {
        date_discharge = (ImageButton) findViewById(R.id.date_discharge);
        date_discharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (strdob.equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.edob));
                }else {
                    showDialog(DATE_DIALOG_ID13);
                }
            }

        });
    }


    /**
     * Same gate as the discharge button, because the payment listener also compares with dtdob.
     */
    public void addListenerOnButton15() {
        date_jsy_payment = (ImageButton) findViewById(R.id.date_jsy_payment);
        date_jsy_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (strdob.equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.edob));
                }else {
                    showDialog(DATE_DIALOG_ID15);
                }
            }

        });
    }

    public void addListenerOnButton() {

        date_dob = (ImageButton) findViewById(R.id.date_dob);

        date_dob.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The delivery date button has no precondition. The limits come from dtlmp inside
                // onCreateDialog.
                showDialog(DATE_DIALOG_ID);
            }

        });

    }

    private DatePickerDialog.OnDateSetListener datePickerListener13 = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year13 = selectedYear;
            month13 = selectedMonth;
            day13 = selectedDay;


            try {
                dtdischarge_date = formatter.parse(year13 + "-" + (month13 + 1) + "-" + day13);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // before is strict, so a discharge on the delivery day itself is accepted. An earlier
            // date shows a toast and leaves strDischarge unchanged.
            if (dtdischarge_date.before(dtdob)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                // set selected date into textview
                discharge_date.setText(String.format("%d-%s-%d", day13, DBAdapter.hmstr[month13], year13));

                strDischarge = String.format("%04d-%02d-%02d", year13, month13 + 1, day13);
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener15 = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year15 = selectedYear;
            month15 = selectedMonth;
            day15 = selectedDay;

            Date dtjsy_payment = null;


            try {
                dtjsy_payment = formatter.parse(year15 + "-" + (month15 + 1) + "-" + day15);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A payment before the delivery date is rejected. An accepted date fills jsy_payment,
            // which save requires when payment is marked received.
            if (dtjsy_payment.before(dtdob)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                // set selected date into textview
                jsy_payment_date.setText(String.format("%d-%s-%d", day15, DBAdapter.hmstr[month15], year15));

                jsy_payment = String.format("%04d-%02d-%02d", year15, month15 + 1, day15);
            }
        }
    };
    /**
     * These hold the start time of the discharge time picker. onCreateDialog reads them above,
     * which is valid because instance fields can be used in any method regardless of where they
     * are declared.
     */
    private int hour2, minute2;
    private TimePickerDialog.OnTimeSetListener timePickerListener52 = new TimePickerDialog.OnTimeSetListener() {

        // when dialog box is closed, below method will be called.
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            hour2 = selectedHour;
            minute2 = selectedMinute;
            String flag;
            // Converts to 12-hour text. 15:07 becomes "03:07:PM", 12:30 becomes "12:30:PM", and
            // 00:05 becomes "00:05:AM" because hours below 12 are kept as they are.
            if (hour2 < 12) {
                flag = "AM";
            } else {
                if (selectedHour > 12) {
                    selectedHour -= 12;
                }
                flag = "PM";
            }
            // set selected time into textview
            discharge_time.setText(String.format("%02d:%02d:%s", selectedHour, minute2, flag));
            discharge_time1 = String.format("%02d:%02d:%s", selectedHour, minute2, flag);
        }
    };

    public void setCurrentDateOnView13() {

        // Makes the discharge date picker open on today's date.
        final Calendar d = Calendar.getInstance();
        year13 = d.get(Calendar.YEAR);
        month13 = d.get(Calendar.MONTH);
        day13 = d.get(Calendar.DAY_OF_MONTH);

    }

    public void setCurrentDateOnView15() {

        // Makes the JSY payment date picker open on today's date.
        final Calendar d = Calendar.getInstance();
        year15 = d.get(Calendar.YEAR);
        month15 = d.get(Calendar.MONTH);
        day15 = d.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Sets the listener for the time of birth picker button.
     */
    public void addListenerOnButton51() {
        // get the button view
        time_dob = (ImageButton) findViewById(R.id.time_dob);

        // add a click listener to the button
        time_dob.setOnClickListener(new View.OnClickListener() {

            // Opens the time of birth picker. After the first time, showDialog reuses the dialog
            // that was already created.
            @Override
            public void onClick(View v) {

                // show the time picker dialog
                showDialog(TIME_DIALOG_ID51);
            }

        });

    }

    /**
     * Sets the start time of the time of birth picker to the current hour (0 to 23) and minute.
     */
    public void setCurrentTimeOnView51() {
        final Calendar c = Calendar.getInstance();
        // Get the current time
        hour1 = c.get(Calendar.HOUR_OF_DAY);
        minute1 = c.get(Calendar.MINUTE);
    }

    /**
     * Sets the listener for the discharge time picker button.
     */
    public void addListenerOnButton52() {
        // get the button view
        time_discharge = (ImageButton) findViewById(R.id.time_discharge);

        // add a click listener to the button
        time_discharge.setOnClickListener(new View.OnClickListener() {

            // Opens the discharge time picker.
            @Override
            public void onClick(View v) {
                // show the time picker dialog
                showDialog(TIME_DIALOG_ID52);
            }

        });

    }

    /**
     * Sets the discharge time picker to the current time.
     */
    public void setCurrentTimeOnView52() {
        // Sets the start time of the discharge time picker to the current hour and minute.
        final Calendar c = Calendar.getInstance();
        // Get the current time
        hour2 = c.get(Calendar.HOUR_OF_DAY);
        minute2 = c.get(Calendar.MINUTE);
    }

    /**
     * The listener for the time of birth picker.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener51 = new TimePickerDialog.OnTimeSetListener() {

        // when dialog box is closed, below method will be called.
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            // Uses the same 12-hour conversion as the discharge time. Picking exactly midnight
            // gives "00:00:AM", which save turns into an empty time.
            hour1 = selectedHour;
            minute1 = selectedMinute;
            String flag;
            if (hour1 < 12) {
                flag = "AM";
            } else {
                if (selectedHour > 12) {
                    selectedHour -= 12;
                }
                flag = "PM";
            }
            // set selected time into textview
            dob_time1 = String.format("%02d:%02d:%s", selectedHour, minute1, flag);
            dob_time.setText(String.format("%02d:%02d:%s", selectedHour, minute1, flag));
        }
    };

    /**
     * Shows the drawable of the given ImageView at full size in an alert built from
     * custom_fullimage_dialog, with one OK button that dismisses it.
     */
    private void loadPhoto(ImageView imageView, int width, int height) {

        AlertDialog.Builder alertadd = new AlertDialog.Builder(this);

        LayoutInflater factory = LayoutInflater.from(this);

        final View view = factory.inflate(R.layout.custom_fullimage_dialog,
                (ViewGroup) findViewById(R.id.layout_root));

        ImageView image = (ImageView) view.findViewById(R.id.fullimage);
        image.setImageDrawable(imageView.getDrawable());

        alertadd.setView(view);

        alertadd.setPositiveButton(this.getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int sumthin) {
                        dialog.dismiss();
                    }
                });

        alertadd.create();
        alertadd.show();
    }


    /**
     * The column read depends on language, so with "hi" the labels come from "comp_hi". Each list
     * helper closes the shared cursor when it finishes.
     */
    public List<String> getAllDeliveryComp() {

        List<String> msd7 = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectComp();

        if (c.moveToFirst()) {

            do {

                msd7.add(c.getString(c.getColumnIndex("comp_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return msd7;
    }

    public List<String> getAllDeliveryType() {

        List<String> msd7 = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectdtype();

        if (c.moveToFirst()) {

            do {

                msd7.add(c.getString(c.getColumnIndex("dtype_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return msd7;
    }

    /**
     * Place names come from the single "place" column whatever the language. The dplace listener
     * looks codes up by this same text.
     */
    public List<String> getAllDeliveryPlace() {

        List<String> msd7 = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDPlace();

        if (c.moveToFirst()) {

            do {

                msd7.add(c.getString(c.getColumnIndex("place")));
            } while (c.moveToNext());
        }
        c.close();
        return msd7;
    }

    public List<String> getSelectDConducted() {
        List<String> msd7 = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDConducted();

        if (c.moveToFirst()) {

            do {

                msd7.add(c.getString(c.getColumnIndex("name_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return msd7;
    }

    public List<String> getDeathcause() {

        List<String> msd7 = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDeathCauseDelivery();

        if (c.moveToFirst()) {

            do {

                msd7.add(c.getString(c.getColumnIndex("cause_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return msd7;
    }

    /**
     * Back asks for confirmation and closes only on "yes". Any data typed so far is not saved.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Delivery.this.finish();
            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Matches the zero request code used when the camera was launched, and reloads the photo
        // from the path the capture app wrote to.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            String fullPath = Environment.getExternalStorageDirectory()
                    + "/Download/" + _id + ".jpg";
            File file = new File(fullPath);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(fullPath);
                bimage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * A null subcenter code, or the text "all", gives the single entry ["All"] without querying.
     * Any other code lists that subcenter's village names.
     */
    public List<String> getAllVillageList(String subent_code) {

        List<String> str = new ArrayList<String>();
        if (subent_code != null && !subent_code.equalsIgnoreCase("all")) {
            if (c != null) {
                c.close();
            }
            c = mydb.getSelectVillageNewVillageDets(subent_code);
            if (c.moveToFirst()) {
                do {
                    str.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        } else {
            str.add("All");
        }
        return str;
    }

    /**
     * Lists every ASHA name from getSelectAsha, with no village filter.
     */
    public List<String> getAllAshaList() {

        List<String> str = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                str.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();
        return str;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the locale again on return, since it is stored in the shared resources
        // configuration.
        setLocale("");
    }

    @Override
    public void setLocale(String lang) {
        language = ((GlobalVariable) getApplication()).getLocale();
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }


    @Override
    public void Pback(View v) {
        // Same confirmation as back, shown for the toolbar back action.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Delivery.this.finish();
            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    @Override
    public void Phome(View v) {
        // On "yes", starts Home with CLEAR_TOP and SINGLE_TOP, which removes the activities above
        // Home in the task, and passes finish_all=true.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent1 = new Intent(getApplicationContext(), Home.class);
                intent1.putExtra("finish_all", true);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);

            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * Drops exactly one trailing character: "12345" becomes "1234". An empty string throws
     * StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    /**
     * Hooks required by SuperActivity. This screen does nothing in them.
     */
    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String tagNumber) {

    }

    @Override
    protected void loadInfotoViews(String tagNumber, int countryId) {

    }

    private void allPermission() {
        // Requests camera and gallery permissions. The result arrives later in
        // onRequestPermissionsResult.
        androidContactPermissions = new AndroidPermissions(Delivery.this);
        androidContactPermissions.requestCameraAndGalleryPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // androidContactPermissions is assigned only in allPermission, so this handler expects
        // that request to have come from there. A toast appears when any requested permission is
        // denied.
        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }
    }
}
