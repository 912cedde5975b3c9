/*
 * Drives the child birth-registration form. onCreate reads the mother and child context from the
 * Intent extras, fills and locks fields from the local DBAdapter database, and wires spinners
 * whose choices cascade: subcenter to village to asha, and delivery place to delivery location.
 * Date pickers set the display texts plus the yyyy-MM-dd strings (strdob, strmeeting) and the
 * financial year that saving needs. Pressing next1 runs a validation chain that stops at the first
 * failure, then writes the record locally (insert or update, depending on isEdit and infant_no),
 * builds a JSON payload with Gson and queues it through sendGPRSNICregNew, optionally followed by
 * a QR-linked record. Most lookups open and close one shared Cursor field, and camera, weight, QR
 * and scan results all come back through onActivityResult.
 */
package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.MD5;
import org.pelrevik.TimePicker.MyTimePickerDialog;
import org.pelrevik.TimePicker.TimePicker;
import org.pelrevik.control.NumberPickerChildWeight;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;
import org.pelrevik.model.ChildReg.ChlidRegPOJO;
import org.pelrevik.model.ChildReg.NewDataSet;
import org.pelrevik.model.ChildRegistrationSetPojo;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * The activity is registered as the item-selected listener of several spinners, but only
 * whose_mobile keeps it. Subcenter, religion, dplace, village and asha each get their own
 * anonymous listener later in onCreate, which replaces this one.
 */
public class Child_reg extends SuperActivity implements AdapterView.OnItemSelectedListener {
    private static int ALL_FILES_ACCESS_PERMISSION = 4;
    /**
     * Never assigned, so it holds 0. The camera intents and the matching branch in
     * onActivityResult both use that 0.
     */
    private static int TAKE_PICTURE;
    /**
     * Ids passed to showDialog and switched on in onCreateDialog: 0 for the date of birth, 1 for
     * the registration (meeting) date, 4 for the enrollment date.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID1 = 1;
    static final int DATE_DIALOG_ID4 = 4;
    /**
     * Request code for ZxingScannerActivity, started from the et_qrCode tap. Its result is checked
     * against stored QR codes before it is put into et_qrCode.
     */
    public static final int Request_code_editQRCode = 5010;
    /**
     * Set once in onCreate from the connectivity check, and the internet_status toggle background
     * mirrors it. Being static, it is shared by every instance of this activity.
     */
    static boolean radio_on;
    public ImageLoader imageLoader;
    @BindView(R.id.covidTestDone)
    RadioGroup covidTestDone;
    @BindView(R.id.covidTestResult)
    RadioGroup covidTestResult;
    @BindView(R.id.covid_transmission)
    RadioGroup covid_transmission;
    @BindView(R.id.covidsymptoms)
    RadioGroup covidsymptoms;
    @BindView(R.id.lay_covidTestResult)
    LinearLayout lay_covidTestResult;
    /**
     * Answers of the covid radio groups. Each is null until a button is checked, then 1 for the y
     * or p button and 0 for the n button. They go unchanged into the local row and into the server
     * payload, so null reaches both as "not answered".
     */
    private Integer covidSymptomsValue;
    private Integer covidTestDoneValue;
    private Integer covidTestResultValue;
    private Integer covidTransimissionValue;
    String HealthFacility_Type;
    String _id;
    EditText address;
    EditText adhar;
    RadioButton adhar_no;
    AndroidPermissions androidContactPermissions;
    String anm_id;
    String arep_id;
    Spinner asha;
    ArrayAdapter<String> asha_adapter;
    String asha_id;
    ImageView bimage;
    EditText birth_cert;
    /**
     * Cursor shared by most lookups in this class. Each use closes whatever the field still holds
     * before reassigning it, and closes it again when done, so the methods here can run in any
     * order without leaving an old cursor open.
     */
    Cursor c;
    RadioGroup caste;
    Integer caste11;
    /**
     * Today's date as yyyy-MM-dd, built in onCreate and passed with the record to insertBirtreg
     * and updateBirtreg.
     */
    String cdate;
    String child_eidt;
    EditText child_mcts;
    EditText cname;
    String crch_id;
    String csex;
    String csex1;
    Date current;
    NumberPickerChildWeight cweight;
    String cweight1;
    ImageButton date_dob;
    ImageButton date_en;
    ImageButton date_meeting;
    private int day;
    private int day1;
    private int day4;
    private int daymc;
    String delivery_location;
    String district_code;
    EditText dlocation;
    EditText dob;
    String dob_status;
    Spinner dplace;
    /**
     * Parsed dates the pickers use to cross-check one another: dtdob against dtmeeting and
     * newDate. dtminDob is the chosen day and month moved to the year 2010.
     */
    Date dtcdate;
    Date dtdob;
    Date dtmeeting;
    Date dtminDob;
    String ec_no;
    EditText en_date;
    String en_date1;
    EditText en_number;
    EditText en_time;
    String en_time1;
    RadioButton enroll;
    EditText et_financial_year;
    private EditText et_qrCode;
    String financial_year;
    String healthblock_code;
    String healthfacility_code;
    String healthsubfacility_code;
    EditText hname;
    String hname1;
    int infant_no;
    ToggleButton internet_status;
    /**
     * Non-null when the launching Intent carries isEdit. The save path then updates existing rows,
     * using i_mobile_id and i__id instead of _id.
     */
    private String isEdit;
    String label;
    String language;
    LinearLayout lay10;
    LinearLayout lay11;
    LinearLayout lay12;
    LinearLayout lay9;
    LinearLayout lay_covid;
    LinearLayout lay_dlocation;
    LinearLayout lay_dplace_loc;
    LinearLayout linearLayout_aadhar_main;
    LinearLayout ll_baadhaar;
    EditText mcts_id;
    EditText meeting;
    EditText mobile;
    String mobile1;
    private int month;
    private int month1;
    private int month4;
    private int monthmc;
    String mother_mcts;
    Dialog myDialog;
    Locale myLocale;
    private DBAdapter mydb;
    RadioButton na;
    EditText name;
    String name1;
    Date newDate;
    Button next1;
    RadioButton other1;
    RadioButton radiobutton;
    EditText rchSrNo;
    Spinner religion;
    Integer religion11;
    String religion_name;
    /**
     * String form of the int extra rep_ind. A missing key reads as 0 and gives "0". Only "1" makes
     * the save reuse the infant hash already stored in preg_reg.
     */
    String rep_ind;
    RadioButton sc;
    RadioGroup sex;
    Spinner sp_dplace_loc;
    RadioButton st;
    String state_code;
    String strdob;
    String strmeeting;
    Spinner subcenter;
    String subcenter1;
    RelativeLayout takephotochild;
    String taluka_code;
    TextView textView_mother_photo_label;
    ImageButton time_en;
    EditText tv_sex;
    Spinner village;
    String village_code;
    Long week;
    Spinner whose_mobile;
    String whose_mobile1;
    private int year;
    private int year1;
    private int year4;
    private int yearmc;
    DataSetter ds = new DataSetter();
    String religion1 = "99";
    String caste1 = "99";
    /**
     * DeliveryReffID of the chosen delivery place. It stays "" until the dplace listener first
     * runs, and the save checks treat "0" as no place chosen.
     */
    String dplace1 = "";
    /**
     * Code of the chosen delivery location, set by the sp_dplace_loc listener from the last
     * matching lookup row. It keeps "0", or the previous code, when no row matches.
     */
    String delivery_location_id = "0";
    String case_no = "1";
    /**
     * Backs the asha adapter built in the village listener. It is cleared and refilled on every
     * village change, with "Select" as the first entry whenever the village has any asha row.
     */
    List<String> Asha_lables = new ArrayList<>();
    /**
     * i__id and i_mobile_id are read only on the edit path, when isEdit is non-null.
     * i_whose_mobile is the whose_mobile extra, used to preselect the mobile-owner spinner.
     */
    String i__id = null;
    String i_asha_id = null;
    String i_mobile_id = null;
    String i_whose_mobile = null;
    /**
     * Request code matched in onActivityResult for a returned weight extra.
     */
    private int mRequestCode = 100;
    String Final_Year = "";
    /**
     * Parses the hand-built year-month-day strings. When parsing, SimpleDateFormat accepts numbers
     * without padding, so "2024-3-5" and "2024-03-05" both parse to 5 March 2024.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    double randomValue;
    /**
     * A random 0 to 99, drawn once per activity instance. When no id was passed in, it is appended
     * to the mobile number to form _id. Example: mobile 9000000001 and 42 give "900000000142".
     */
    int ram = (int) ((randomValue = Math.random()) * 100.0);
    private String blockCharacterSet1 = "~#^|$%&*!_@%-+():.;?,/>='<-\"";
    private InputFilter filter1 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Drops input whose whole text occurs inside blockCharacterSet1, which covers every
            // single typed symbol of the set. A longer paste is kept unless it is itself a run of
            // the set, such as "()". Returning "" discards the input and null keeps it.
            if (source != null && Child_reg.this.blockCharacterSet1.contains("" + source)) {
                return "";
            }
            return null;
        }
    };
    /**
     * Name looked up from asha_id in the village listener. "" means no name was found, and the
     * "ASHA Not Available" entry is then selected instead.
     */
    String GetAsha_Name = "";
    /**
     * Copy of the dob extra as passed in. onCreateDialog splits it on '-' to set the registration
     * picker's minimum date. Picking another birth date later does not change it.
     */
    String sDOB = "";
    /**
     * Day, month and year parts of sDOB, plus the zero-based month as text. All of them are filled
     * by onCreateDialog.
     */
    String dobDate = "";
    String dobMonth = "";
    String dobMonthNumeric = "";
    String dobYear = "";
    /**
     * location_delivery of the mother's delivery row. It prefills dlocation and preselects the
     * matching entry in sp_dplace_loc.
     */
    String delivery_place_other = "";

    @Override
    protected void onCreation() {
    }

    @Override
    protected void loadInfoViews(String str) {
    }

    @Override
    protected void loadInfotoViews(String str, int i) {
    }

    /**
     * Accepts an edit only if the resulting text is empty or parses to an integer inside [min,
     * max]. The bounds may be given in either order.
     */
    public class InputFilterMinMax implements InputFilter {
        private int max;
        private int min;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * String bounds are parsed here, so a non-numeric bound throws when the filter is built,
         * not while typing.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
            try {
                // The text as it would read after the edit: the new characters at the cursor.
                String candidate = spanned.subSequence(0, dstart).toString() + charSequence.subSequence(start, end)
                        + spanned.subSequence(dend, spanned.length());
                // Example with min 1 and max 999: field "99" plus a typed "9" gives "999" and is
                // kept, and one more "9" gives "9999" and is refused. A lone "0" is refused too,
                // so a number can't start with a zero. Deleting the last digit gives "" and is
                // allowed.
                if (candidate.isEmpty() || isInRange(this.min, this.max, Integer.parseInt(candidate))) {
                    return null;
                }
            } catch (NumberFormatException unused) {
            }
            return "";
        }

        /**
         * Orders the bounds first, so (1, 999) and (999, 1) describe the same closed range.
         */
        private boolean isInRange(int a, int b, int value) {
            return b > a ? value >= a && value <= b : value >= b && value <= a;
        }
    }

    /**
     * Builds the whole form in one pass, and the order matters. The extras decide which controls
     * get locked, the spinners are filled before anything is preselected in them, and the
     * TextWatcher on mcts_id is attached only at the end, so the prefills made before it do not
     * trigger it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.birth_reg);
        // Binds the @BindView covid groups and the @OnCheckedChanged handlers. It must follow
        // setContentView so that the views exist.
        ButterKnife.bind(this);
        // Applies the app locale after the layout has been inflated, so it affects strings fetched
        // from here on, not texts the layout already set.
        setLocale("");
        requestAllFilesAccessPermission();
        this.current = new Date();
        System.out.println(this.current);
        // Five years before now. datePickerListener refuses a birth date earlier than this.
        this.newDate = addDays(this.current);
        this.lay_covid = (LinearLayout) findViewById(R.id.lay_covid);
        this.lay_covid.setVisibility(View.GONE);
        this.linearLayout_aadhar_main = (LinearLayout) findViewById(R.id.linearLayout_aadhar_main);
        this.ll_baadhaar = (LinearLayout) findViewById(R.id.ll_baadhaar);
        this.et_qrCode = (EditText) findViewById(R.id.et_qrCode);

        ll_baadhaar.setVisibility(View.GONE);
        // Registers the tap on et_qrCode that opens ZxingScannerActivity with
        // Request_code_editQRCode.
        QrCodeOnClick();

        this.internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Connectivity is checked only here, once, at creation.
        if (Connectivity.isConnectingToInternet(getApplicationContext())) {
            radio_on = true;
            this.internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            radio_on = false;
            this.internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        ((LinearLayout) findViewById(R.id.llRow2)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvheading)).setText(getString(R.string.lb_br_br));
        this.adhar_no = (RadioButton) findViewById(R.id.adhar_no);
        this.enroll = (RadioButton) findViewById(R.id.enroll);
        this.na = (RadioButton) findViewById(R.id.na);
        this.na.setChecked(true);

        this.et_financial_year = (EditText) findViewById(R.id.et_financial_year);
        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperActivity.takeScreenshot(Child_reg.this);
                Toasty.normal(Child_reg.this.getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });
        // All context comes from the extras. With no extras, the fields keep their declared
        // defaults, for example case_no "1" and crch_id null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.asha_id = extras.getString("asha_id");
            this.anm_id = extras.getString("anm_id");
            this.state_code = extras.getString("state_code");
            this.district_code = extras.getString("district_code");
            this.healthblock_code = extras.getString("healthblock_code");
            this.healthfacility_code = extras.getString("healthfacility_code");
            this.healthsubfacility_code = extras.getString("healthsubfacility_code");
            this.village_code = extras.getString("village_code");
            this.taluka_code = extras.getString("taluka_code");
            this.HealthFacility_Type = extras.getString("HealthFacility_Type");
            this.language = extras.getString("language");
            this.name1 = extras.getString("name");
            this.hname1 = extras.getString("hname");
            this.mobile1 = extras.getString("mobile");
            this.strdob = extras.getString("dob");
            this.sDOB = this.strdob;
            this.ec_no = extras.getString("ec");
            this._id = extras.getString("_id");
            this.cweight1 = extras.getString("cweight");
            this.subcenter1 = extras.getString("subcenter");
            this.crch_id = extras.getString("crch_id");
            this.csex = extras.getString("csex");
            this.i_whose_mobile = extras.getString("whose_mobile");
            // getInt returns 0 for a missing key, and the cname logic below treats 0 as the
            // baby-of label.
            this.infant_no = extras.getInt("infant_no");
            this.mother_mcts = extras.getString("rch_id_mother");
            this.isEdit = extras.getString("isEdit");
            this.case_no = extras.getString("case_no");
            this.rep_ind = String.valueOf(extras.getInt("rep_ind"));
            this.date_dob = (ImageButton) findViewById(R.id.date_dob);
            // A known child RCH id (anything other than null, empty or the text "null") disables
            // the date-of-birth button and hides the adhar section.
            if (this.crch_id == null || this.crch_id.isEmpty() || this.crch_id.equals("null")) {
                this.date_dob.setEnabled(true);
            } else {
                this.date_dob.setEnabled(false);
                this.linearLayout_aadhar_main.setVisibility(View.GONE);
            }
            // A null crch_id becomes "0", so the later string compares and Long.parseLong have a
            // value. "0" also keeps the child RCH field empty below.
            if (this.crch_id == null || this.crch_id == "") {
                this.crch_id = "0";
            }
            // The language chooses database columns such as "Name_en" or "whose_mobile_name_hi",
            // so it defaults to en when absent.
            if (this.language == null || this.language.isEmpty() || this.language.equals("null")) {
                this.language = "en";
            }
        }
        this.sex = (RadioGroup) findViewById(R.id.sex);
        // Any csex other than M or m, including "" or "F", checks girl. A null csex leaves both
        // buttons unchecked, so the save will ask for a sex.
        if (this.csex != null) {
            if (this.csex.equalsIgnoreCase("M")) {
                this.sex.check(R.id.boy);
            } else {
                this.sex.check(R.id.girl);
            }
        }
        Calendar instance = Calendar.getInstance();
        this.yearmc = instance.get(Calendar.YEAR);
        this.monthmc = instance.get(Calendar.MONTH);
        this.daymc = instance.get(Calendar.DAY_OF_MONTH);
        // Example: 5 March 2024 gives cdate "2024-03-05". dtcdate is the same day parsed back,
        // with Calendar's zero-based month shifted up by one.
        this.cdate = String.format("%04d-%02d-%02d", Integer.valueOf(this.yearmc), Integer.valueOf(this.monthmc + 1),
                Integer.valueOf(this.daymc));
        try {
            this.dtcdate = this.formatter.parse(this.yearmc + "-" + (this.monthmc + 1) + "-" + this.daymc);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        this.subcenter = (Spinner) findViewById(R.id.subcenter);
        this.subcenter.setOnItemSelectedListener(this);
        // Subcenter names come from the village-details table. subcenter1 from the extras is
        // preselected by name, and the try block keeps a failed preselection from stopping
        // onCreate.
        List allSubCentersVillageDets = this.mydb.getAllSubCentersVillageDets();
        ArrayAdapter subcenterAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, allSubCentersVillageDets);
        subcenterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.subcenter.setAdapter(subcenterAdapter);
        try {
            this.subcenter.setSelection(allSubCentersVillageDets.indexOf(this.subcenter1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaces the activity listener set just above. A subcenter change rebuilds the village
        // list, and the new village adapter in turn fires the village listener, which reloads the
        // asha list.
        this.subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedName = adapterView.getItemAtPosition(position).toString();
                Child_reg.this.subcenter1 = selectedName;
                // Two lookups can supply the sub-facility code. The village-details lookup runs
                // second and wins when both return a value.
                String subcenterCode = Child_reg.this.mydb.getSubcenterCode(selectedName);
                if (subcenterCode != null && subcenterCode.length() > 0) {
                    Child_reg.this.healthsubfacility_code = subcenterCode;
                    Child_reg.this.subcenter1 = selectedName;
                }
                String subcenterCodeVillageDets = Child_reg.this.mydb.getSubcenterCodeVillageDets(selectedName);
                if (subcenterCodeVillageDets == null || subcenterCodeVillageDets.length() <= 0) {
                    // With no village-details code, the village list becomes the single entry
                    // "All" instead of a database query (see getAllVillageList).
                    subcenterCodeVillageDets = "all";
                } else {
                    Child_reg.this.healthsubfacility_code = subcenterCodeVillageDets;
                    Child_reg.this.subcenter1 = selectedName;
                }
                List<String> allVillageList = Child_reg.this.getAllVillageList(subcenterCodeVillageDets);
                ArrayAdapter villageAdapter = new ArrayAdapter(Child_reg.this, android.R.layout.simple_spinner_item, allVillageList);
                villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Child_reg.this.village.setAdapter(villageAdapter);
                try {
                    // Reselects the village given by village_code, if that village belongs to the
                    // chosen subcenter.
                    String villageNameFromVillageCodeAndSubCenter = Child_reg.this.mydb.getVillageNameFromVillageCodeAndSubCenter(Child_reg.this.village_code, Child_reg.this.healthsubfacility_code);
                    if (villageNameFromVillageCodeAndSubCenter != null && villageNameFromVillageCodeAndSubCenter.length() > 0) {
                        Child_reg.this.village.setSelection(allVillageList.indexOf(villageNameFromVillageCodeAndSubCenter));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.bimage = (ImageView) findViewById(R.id.bimage);
        this.takephotochild = (RelativeLayout) findViewById(R.id.takephotochild);
        this.textView_mother_photo_label = (TextView) findViewById(R.id.textView_mother_photo_label);
        // The photo path is Download/<_id>.jpg on external storage. With no _id extra the file
        // name becomes "null.jpg". An existing file hides the photo label.
        File file = new File(Environment.getExternalStorageDirectory() + "/Download/" + this._id + ".jpg");
        if (file.exists()) {
            this.textView_mother_photo_label.setVisibility(View.GONE);
        }
        this.lay9 = (LinearLayout) findViewById(R.id.lay9);
        this.lay10 = (LinearLayout) findViewById(R.id.lay10);
        this.lay11 = (LinearLayout) findViewById(R.id.lay11);
        this.lay12 = (LinearLayout) findViewById(R.id.lay12);
        this.lay9.setVisibility(View.GONE);
        this.lay_dlocation = (LinearLayout) findViewById(R.id.lay_dlocation);
        this.lay_dplace_loc = (LinearLayout) findViewById(R.id.lay_dplace_loc);
        // Both delivery-location rows start hidden. The dplace listener decides which one to show.
        this.lay_dlocation.setVisibility(View.GONE);
        this.lay_dplace_loc.setVisibility(View.GONE);
        this.sp_dplace_loc = (Spinner) findViewById(R.id.sp_dplace_loc);
        this.mobile = (EditText) findViewById(R.id.mobile);
        this.mobile.setText(this.mobile1);
        this.mcts_id = (EditText) findViewById(R.id.mcts_id);
        // This prefill happens before the TextWatcher is added at the end of onCreate, so it does
        // not run the 12-character mother id check.
        this.mcts_id.setText(this.mother_mcts);
        this.child_mcts = (EditText) findViewById(R.id.child_RCH);
        // A crch_id of "0", including one set above from null, leaves the child RCH field empty.
        if (this.crch_id != null && this.crch_id.length() > 0 && !this.crch_id.equals("0")) {
            this.child_mcts.setText(this.crch_id);
        }
        this.name = (EditText) findViewById(R.id.name);
        this.name.setText(this.name1);
        this.hname = (EditText) findViewById(R.id.hname);
        this.hname.setText(this.hname1);
        this.cname = (EditText) findViewById(R.id.cname);
        this.address = (EditText) findViewById(R.id.address);
        this.birth_cert = (EditText) findViewById(R.id.birth_cert);
        this.birth_cert.setFilters(new InputFilter[]{this.filter1});
        this.dlocation = (EditText) findViewById(R.id.dlocation);
        this.rchSrNo = (EditText) findViewById(R.id.rchSrNo);
        this.en_number = (EditText) findViewById(R.id.en_number);
        this.adhar = (EditText) findViewById(R.id.adhar);
        // Limits rchSrNo to 1..999 while typing. The filter also applies to setText, which matters
        // for the serial number that is filled in automatically on save.
        this.rchSrNo.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});
        this.dob = (EditText) findViewById(R.id.dob);
        this.tv_sex = (EditText) findViewById(R.id.tv_sex);
        // Shows strdob through DBAdapter.strtodate. The dob field is disabled further down, so
        // only the date button, the extras or a scan can change it.
        this.dob.setText(DBAdapter.strtodate(this.strdob));
        this.meeting = (EditText) findViewById(R.id.meeting);
        this.en_date = (EditText) findViewById(R.id.en_date);
        this.en_time = (EditText) findViewById(R.id.en_time);
        this.date_en = (ImageButton) findViewById(R.id.date_en);
        this.time_en = (ImageButton) findViewById(R.id.time_en);
        this.lay9.setVisibility(View.GONE);
        this.lay10.setVisibility(View.GONE);
        this.lay11.setVisibility(View.GONE);
        this.lay12.setVisibility(View.GONE);
        this.sc = (RadioButton) findViewById(R.id.sc);
        this.st = (RadioButton) findViewById(R.id.st);
        this.other1 = (RadioButton) findViewById(R.id.other1);
        this.date_meeting = (ImageButton) findViewById(R.id.date_meeting);
        this.cweight = (NumberPickerChildWeight) findViewById(R.id.cweight);
        // With no cweight extra the picker starts at 0, which the save refuses because it is below
        // 0.5.
        String childWeight = this.cweight1;
        if (childWeight == null) {
            childWeight = "0";
        }
        this.cweight.setValue(Float.parseFloat(childWeight));
        // Lets the user type into the picker's value text as well as use its buttons.
        this.cweight.valueText.setClickable(true);
        this.cweight.valueText.setFocusable(true);
        this.cweight.valueText.setFocusableInTouchMode(true);
        this.sex = (RadioGroup) findViewById(R.id.sex);
        this.caste = (RadioGroup) findViewById(R.id.caste);
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        this.religion = (Spinner) findViewById(R.id.religion);
        this.religion.setOnItemSelectedListener(this);
        List<String> allReligion = getAllReligion();
        ArrayAdapter religionAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, allReligion);
        religionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.religion.setAdapter(religionAdapter);
        // With a mother RCH id, her stored religion is preselected, read from the Name_ column for
        // en, hi or kn. Any other language leaves the default selection.
        if (this.mother_mcts != null && this.mother_mcts.length() > 0) {
            int childReligionFromEcs = this.mydb.getChildReligionFromEcs(this.mother_mcts);
            if (this.c != null) {
                this.c.close();
            }
            this.c = this.mydb.getReligionName(childReligionFromEcs);
            if (this.c.getCount() > 0) {
                String religionName = null;
                this.c.moveToFirst();
                if (this.language.equals("en")) {
                    religionName = this.c.getString(this.c.getColumnIndex("Name_en"));
                } else if (this.language.equals("hi")) {
                    religionName = this.c.getString(this.c.getColumnIndex("Name_hi"));
                } else if (this.language.equals("kn")) {
                    religionName = this.c.getString(this.c.getColumnIndex("Name_kn"));
                }
                if (religionName != null) {
                    this.religion.setSelection(allReligion.indexOf(religionName));
                }
            }
            if (this.c != null) {
                this.c.close();
            }
            // Only the first child (infant_no 0 or 1) inherits the mother's QR code for this
            // case_no. The field is then disabled, so tapping it can't open the scanner to replace
            // the code.
            if (this.infant_no <= 1) {
                Cursor rawQuery = this.mydb.rawQuery("select qr_code from preg_reg where mcts_id= " + sqlLiteral(this.mother_mcts) + " AND case_no=" + sqlLiteral(this.case_no));
                if (rawQuery != null && rawQuery.getCount() > 0) {
                    rawQuery.moveToFirst();
                    String qrCode = rawQuery.getString(0);
                    this.et_qrCode.setText(qrCode);
                    this.et_qrCode.setEnabled(false);
                }
                if (rawQuery != null) {
                    rawQuery.close();
                }
            }
        }
        // Turns the chosen religion name back into its id in religion1. religion1 stays "99" until
        // a name matches a row.
        this.religion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedName = adapterView.getItemAtPosition(position).toString();
                if (Child_reg.this.c != null) {
                    Child_reg.this.c.close();
                }
                Child_reg.this.c = Child_reg.this.mydb.getReligionCode(selectedName);
                if (Child_reg.this.c.moveToFirst()) {
                    Child_reg.this.religion1 = Child_reg.this.c.getString(Child_reg.this.c.getColumnIndex("id"));
                }
                if (Child_reg.this.c != null) {
                    Child_reg.this.c.close();
                }
            }
        });
        this.dplace = (Spinner) findViewById(R.id.dplace);
        this.dplace.setOnItemSelectedListener(this);
        List<String> allAplace = getAllAplace();
        ArrayAdapter deliveryPlaceAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, allAplace);
        deliveryPlaceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.dplace.setAdapter(deliveryPlaceAdapter);
        // The mother's delivery row, if one exists, preselects the delivery place and supplies
        // delivery_place_other.
        if (this.mother_mcts != null && this.mother_mcts.length() > 0) {
            Cursor deliveryDataFromRCHID = this.mydb.getDeliveryDataFromRCHID(this.mother_mcts);
            if (deliveryDataFromRCHID.getCount() > 0) {
                deliveryDataFromRCHID.moveToFirst();
                String deliveryPlaceCode = deliveryDataFromRCHID.getString(deliveryDataFromRCHID.getColumnIndex("delivery_place"));
                this.delivery_place_other = deliveryDataFromRCHID.getString(deliveryDataFromRCHID.getColumnIndex("location_delivery"));
                String deliveryPlaceNameFromCode = this.mydb.getDeliveryPlaceNameFromCode(deliveryPlaceCode);
                if (deliveryPlaceNameFromCode != null) {
                    this.dplace.setSelection(allAplace.indexOf(deliveryPlaceNameFromCode));
                }
            }
            if (deliveryDataFromRCHID != null) {
                deliveryDataFromRCHID.close();
            }
        }
        // On each place change, the listener clears dlocation, stores the DeliveryReffID in
        // dplace1, shows the free-text row for codes 9, 12 and 10, and then loads a location list
        // for any place other than "0".
        this.dplace.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedPlace = adapterView.getItemAtPosition(position).toString();
                if (Child_reg.this.c != null) {
                    Child_reg.this.c.close();
                }
                Child_reg.this.c = Child_reg.this.mydb.getApalceCode(selectedPlace);
                // Cleared first, so text entered for one place does not carry over. It is refilled
                // from delivery_place_other only where a text row is shown.
                Child_reg.this.dlocation.getText().clear();
                if (Child_reg.this.c.moveToFirst()) {
                    Child_reg.this.dplace1 = Child_reg.this.c.getString(Child_reg.this.c.getColumnIndex("DeliveryReffID"));
                }
                if (Child_reg.this.c != null) {
                    Child_reg.this.c.close();
                }
                // These three codes use the typed dlocation text, and the save requires that text
                // to be non-empty for them.
                if (Child_reg.this.dplace1.equalsIgnoreCase("9") || Child_reg.this.dplace1.equalsIgnoreCase("12") || Child_reg.this.dplace1.equalsIgnoreCase("10")) {
                    Child_reg.this.lay_dlocation.setVisibility(View.VISIBLE);
                    Child_reg.this.dlocation.setText(Child_reg.this.delivery_place_other);
                } else {
                    Child_reg.this.lay_dlocation.setVisibility(View.GONE);
                }
                ArrayList locationNames = new ArrayList();
                locationNames.clear();
                // Skipped for code "0" and for a blank name. The rows then stay as set just above.
                if (!Child_reg.this.dplace1.equalsIgnoreCase("0") && selectedPlace.trim().length() != 0) {
                    Cursor phcCode = Child_reg.this.getPHCCode(selectedPlace);
                    // A null cursor falls back to the free-text row. An empty cursor hides both
                    // rows and shows a toast, and the save later reports that case as a missing
                    // location.
                    if (phcCode != null) {
                        if (phcCode.getCount() == 0) {
                            Child_reg.this.lay_dplace_loc.setVisibility(View.GONE);
                            Child_reg.this.lay_dlocation.setVisibility(View.GONE);
                            Toasty.normal(Child_reg.this, Child_reg.this.getResources().getString(R.string.lb_cr_cal), Toast.LENGTH_SHORT).show();
                        } else {
                            Child_reg.this.lay_dplace_loc.setVisibility(View.VISIBLE);
                            Child_reg.this.lay_dlocation.setVisibility(View.GONE);
                            // The cursor is read with moveToNext from before its first row.
                            // "Select" is added once, ahead of the first name, and the save check
                            // refuses it.
                            while (phcCode.moveToNext()) {
                                if (locationNames.size() == 0) {
                                    locationNames.add("Select");
                                }
                                locationNames.add(phcCode.getString(phcCode.getColumnIndex("name_e")));
                            }
                        }
                        ArrayAdapter locationAdapter = new ArrayAdapter(Child_reg.this, android.R.layout.simple_spinner_item, locationNames);
                        locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Child_reg.this.sp_dplace_loc.setAdapter(locationAdapter);
                        if (Child_reg.this.lay_dplace_loc.getVisibility() == View.VISIBLE) {
                            String lowerCase = selectedPlace.toLowerCase();
                            String locationName;
                            if (!lowerCase.equals("subcentre") && !lowerCase.equals("village")) {
                                locationName = Child_reg.this.mydb.getHealthFacilitiesNameFromCode(Child_reg.this.delivery_place_other);
                            } else {
                                locationName = Child_reg.this.mydb.getHealthSubFacilitiesNameFromCode(Child_reg.this.delivery_place_other);
                            }
                            // delivery_place_other holds a code, turned into a name through the
                            // sub-facility table for subcentre or village and through the facility
                            // table otherwise. A name missing from the list gives indexOf -1,
                            // which Math.max turns into 0, the "Select" entry.
                            Child_reg.this.sp_dplace_loc.setSelection(Math.max(0, locationNames.indexOf(locationName)));
                        }
                    } else {
                        Child_reg.this.lay_dplace_loc.setVisibility(View.GONE);
                        Child_reg.this.lay_dlocation.setVisibility(View.VISIBLE);
                        Child_reg.this.dlocation.setText(Child_reg.this.delivery_place_other);
                    }
                    if (phcCode != null) {
                        phcCode.close();
                    }
                }
            }
        });
        // Maps the chosen location name to a code in delivery_location_id: vcode for a village,
        // sid for a subcentre, pid for any other place. Each loop keeps the last matching row, and
        // with no rows the previous id stays.
        this.sp_dplace_loc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String deliveryPlace = Child_reg.this.dplace.getSelectedItem().toString();
                String locationName = Child_reg.this.sp_dplace_loc.getSelectedItem().toString();
                String lowerCase = deliveryPlace.toLowerCase();
                if (lowerCase.equals("village")) {
                    Cursor villageCodebasedName = Child_reg.this.mydb.getVillageCodebasedName(locationName);
                    while (villageCodebasedName.moveToNext()) {
                        Child_reg.this.delivery_location_id = villageCodebasedName.getString(villageCodebasedName.getColumnIndex("vcode"));
                    }
                    if (villageCodebasedName != null) {
                        villageCodebasedName.close();
                    }
                } else if (lowerCase.equals("subcentre")) {
                    Cursor subCodebasedName = Child_reg.this.mydb.getSubCodebasedName(locationName);
                    while (subCodebasedName.moveToNext()) {
                        Child_reg.this.delivery_location_id = subCodebasedName.getString(subCodebasedName.getColumnIndex("sid"));
                    }
                    if (subCodebasedName != null) {
                        subCodebasedName.close();
                    }
                } else {
                    Cursor pid = Child_reg.this.mydb.getPID(locationName);
                    while (pid.moveToNext()) {
                        Child_reg.this.delivery_location_id = pid.getString(pid.getColumnIndex("pid"));
                    }
                    if (pid != null) {
                        pid.close();
                    }
                }
            }
        });
        ((Button) findViewById(R.id.code_reader)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Scans a code with the ZXing integrator. The result comes back through
                // onActivityResult, where its XML is parsed into adhar, cname, address and the dob
                // text.
                IntentIntegrator integrator = new IntentIntegrator(Child_reg.this);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt("Scan");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();
            }
        });
        // Names are prefilled and locked only when a birth date came in the extras. cname gets a
        // birth-order label plus name1 for infant_no 0 to 6, and stays empty for any other number.
        if (this.strdob != null) {
            if (this.infant_no == 1) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_fbo) + " " + this.name1);
            }
            if (this.infant_no == 2) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_sbo) + " " + this.name1);
            }
            if (this.infant_no == 3) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_tbo) + " " + this.name1);
            }
            if (this.infant_no == 4) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_fobo) + " " + this.name1);
            }
            if (this.infant_no == 5) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_fibo) + " " + this.name1);
            }
            if (this.infant_no == 6) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_sibo) + " " + this.name1);
            }
            if (this.infant_no == 0) {
                this.cname.setText(getResources().getString(R.string.lb_irr_babyof) + " " + this.name1);
            }
            // A mother name with characters other than letters, dot, question mark and space
            // (digits, for example) is cleared and left editable, and cname is cleared with it.
            // Otherwise the name is locked.
            if (!this.name.getText().toString().matches("[a-zA-Z.? ]*")) {
                this.name.setFocusable(true);
                this.name.setFocusableInTouchMode(true);
                this.name.setClickable(true);
                this.name.setText("");
                this.cname.setText("");
            } else {
                this.name.setFocusable(false);
                this.name.setFocusableInTouchMode(false);
                this.name.setClickable(false);
            }
            // The same rule for the husband name, without touching cname.
            if (!this.hname.getText().toString().matches("[a-zA-Z.? ]*")) {
                this.hname.setFocusable(true);
                this.hname.setFocusableInTouchMode(true);
                this.hname.setClickable(true);
                this.hname.setText("");
            } else {
                this.hname.setFocusable(false);
                this.hname.setFocusableInTouchMode(false);
                this.hname.setClickable(false);
            }
            // The mother RCH id can't be edited once a birth date came in.
            this.mcts_id.setFocusable(false);
            this.mcts_id.setFocusableInTouchMode(false);
            this.mcts_id.setClickable(false);
            // Repeats the label logic after the name check, so cname ends up holding the label
            // with name1 even when the check above cleared it.
            if (this.infant_no == 1) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_fbo) + " " + this.name1);
            }
            if (this.infant_no == 2) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_sbo) + " " + this.name1);
            }
            if (this.infant_no == 3) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_tbo) + " " + this.name1);
            }
            if (this.infant_no == 4) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_fobo) + " " + this.name1);
            }
            if (this.infant_no == 5) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_fibo) + " " + this.name1);
            }
            if (this.infant_no == 6) {
                this.cname.setText(getResources().getString(R.string.lb_lcai_sibo) + " " + this.name1);
            }
            if (this.infant_no == 0) {
                this.cname.setText(getResources().getString(R.string.lb_irr_babyof) + " " + this.name1);
            }
            this.dob_status = this.strdob;
            if (this.c != null) {
                this.c.close();
            }
            // The infant row found by ec_no supplies the address plus the caste and religion
            // codes. Caste 0 or 99 checks other1, 1 checks sc and 2 checks st; any other value
            // leaves the group unchanged. It also sets dtdob, which the registration-date picker
            // compares against.
            this.c = this.mydb.getInfantDetails(this.ec_no);
            if (this.c.moveToFirst()) {
                this.address.setText(this.c.getString(this.c.getColumnIndex("address")));
                this.caste11 = Integer.valueOf(this.c.getInt(this.c.getColumnIndex("caste")));
                this.religion11 = Integer.valueOf(this.c.getInt(this.c.getColumnIndex("religion")));
                if (this.caste11.intValue() == 0 || this.caste11.intValue() == 99) {
                    this.other1.setChecked(true);
                } else if (this.caste11.intValue() == 1) {
                    this.sc.setChecked(true);
                } else if (this.caste11.intValue() == 2) {
                    this.st.setChecked(true);
                }
                try {
                    this.dtdob = this.formatter.parse(this.strdob);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (this.c != null) {
                this.c.close();
            }
            // religion11 is set only when the infant row exists. Its name in the current language
            // is then selected, overriding the mother-based choice made earlier.
            if (this.religion11 != null) {
                this.c = this.mydb.getReligionName(this.religion11);
                if (this.c.moveToFirst()) {
                    this.religion_name = this.c.getString(this.c.getColumnIndex("Name_" + this.language));
                }
                if (this.c != null) {
                    this.c.close();
                }
                this.religion.setSelection(((ArrayAdapter) this.religion.getAdapter()).getPosition(this.religion_name));
            }
        }
        // Each pair seeds one picker's year, month and day with today and hooks its button to
        // showDialog.
        setCurrentDateOnView();
        addListenerOnButton();
        setCurrentDateOnView1();
        addListenerOnButton1();
        setCurrentDateOnView4();
        addListenerOnButton4();
        // The dob text is never typed. It comes from datePickerListener, from the extras, or from
        // the XML scan.
        this.dob.setFocusable(false);
        this.dob.setEnabled(false);
        this.dob.setClickable(false);
        // With a mother RCH id, the birth date is fixed as well. getString gives null for a
        // missing key, so this applies only when the extra was present.
        if (this.mother_mcts != null) {
            this.date_dob.setFocusable(false);
            this.date_dob.setEnabled(false);
            this.date_dob.setClickable(false);
        }
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        // whose_mobile is the one spinner that keeps the activity as its listener, so
        // onItemSelected sets whose_mobile1 from the chosen name.
        this.whose_mobile = (Spinner) findViewById(R.id.whose_mobile);
        this.whose_mobile.setOnItemSelectedListener(this);
        List<String> allwhoseMobile = getAllwhoseMobile();
        ArrayAdapter whoseMobileAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, allwhoseMobile);
        whoseMobileAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.whose_mobile.setAdapter(whoseMobileAdapter);
        this.asha = (Spinner) findViewById(R.id.asha);
        this.asha.setOnItemSelectedListener(this);
        this.village = (Spinner) findViewById(R.id.village);
        this.village.setOnItemSelectedListener(this);
        // The first village list uses the sub-facility code from the extras. getAllVillageList
        // calls equalsIgnoreCase on it, so it must be non-null here.
        List<String> allVillageList = getAllVillageList(this.healthsubfacility_code);
        ArrayAdapter villageAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, allVillageList);
        villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.village.setAdapter(villageAdapter);
        try {
            String villageNameFromVillageCodeAndSubCenter = this.mydb.getVillageNameFromVillageCodeAndSubCenter(this.village_code, this.healthsubfacility_code);
            if (villageNameFromVillageCodeAndSubCenter != null && villageNameFromVillageCodeAndSubCenter.length() > 0) {
                this.village.setSelection(allVillageList.indexOf(villageNameFromVillageCodeAndSubCenter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a village change, the listener finds village_code and the facility code, loads that
        // village's asha names with "Select" first, and preselects the asha from asha_id.
        // onNothingSelected empties the asha spinner.
        this.village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Child_reg.this.asha.setAdapter(null);
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedVillage = adapterView.getItemAtPosition(position).toString();
                if (Child_reg.this.c != null) {
                    Child_reg.this.c.close();
                }
                Child_reg.this.c = Child_reg.this.mydb.getVillageCode(selectedVillage);
                Child_reg.this.Asha_lables.clear();
                if (Child_reg.this.c.moveToFirst()) {
                    Child_reg.this.village_code = Child_reg.this.c.getString(Child_reg.this.c.getColumnIndex("village_code"));
                    Child_reg.this.healthfacility_code = Child_reg.this.mydb.getHealthFacilityCode(Child_reg.this.village_code, Child_reg.this.healthsubfacility_code);
                }
                if (Child_reg.this.c != null) {
                    Child_reg.this.c.close();
                }
                Child_reg.this.c = Child_reg.this.mydb.getSelectAsha1(Child_reg.this.village_code);
                Child_reg.this.healthfacility_code = Child_reg.this.mydb.getHealthFacilityCode(Child_reg.this.village_code, Child_reg.this.healthsubfacility_code);
                Cursor selectedAshaName = Child_reg.this.mydb.getSelectedAshaName(Child_reg.this.asha_id);
                if (selectedAshaName != null && selectedAshaName.moveToFirst()) {
                    Child_reg.this.GetAsha_Name = selectedAshaName.getString(selectedAshaName.getColumnIndex("asha_name"));
                }
                if (selectedAshaName != null) {
                    selectedAshaName.close();
                }
                if (Child_reg.this.c.moveToFirst()) {
                    do {
                        if (Child_reg.this.Asha_lables.size() == 0) {
                            Child_reg.this.Asha_lables.add("Select");
                        }
                        Child_reg.this.Asha_lables.add(Child_reg.this.c.getString(Child_reg.this.c.getColumnIndex("asha_name")));
                    } while (Child_reg.this.c.moveToNext());
                    ArrayAdapter ashaAdapter = new ArrayAdapter(Child_reg.this, android.R.layout.simple_spinner_item, Child_reg.this.Asha_lables);
                    ashaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ashaAdapter.notifyDataSetChanged();
                    Child_reg.this.asha.setAdapter(ashaAdapter);
                    // Preselection uses asha_id from the extras or from an earlier pick. If no
                    // name was found, the entry titled "ASHA Not Available" is selected by its
                    // text.
                    if (Child_reg.this.asha_id != null) {
                        if (Child_reg.this.GetAsha_Name.equalsIgnoreCase("")) {
                            Child_reg.this.asha.setSelection(ashaAdapter.getPosition("ASHA Not Available"));
                        } else {
                            Child_reg.this.asha.setSelection(ashaAdapter.getPosition(Child_reg.this.GetAsha_Name));
                        }
                    }
                }
                if (Child_reg.this.c != null) {
                    Child_reg.this.c.close();
                }
            }
        });
        this.asha = (Spinner) findViewById(R.id.asha);
        this.asha.setOnItemSelectedListener(this);
        // Sets asha_id from the chosen name through the asha_code column. When no row matches, the
        // old asha_id stays.
        this.asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedAsha = adapterView.getItemAtPosition(position).toString();
                if (Child_reg.this.c != null) {
                    Child_reg.this.c.close();
                }
                Child_reg.this.c = Child_reg.this.mydb.getAshaCode(selectedAsha);
                if (Child_reg.this.c.moveToFirst()) {
                    Child_reg.this.asha_id = Child_reg.this.c.getString(Child_reg.this.c.getColumnIndex("asha_code"));
                }
                if (Child_reg.this.c != null) {
                    Child_reg.this.c.close();
                }
            }
        });
        this.bimage = (ImageView) findViewById(R.id.bimage);
        this.imageLoader = new ImageLoader(this);
        String photoPath = Environment.getExternalStorageDirectory() + "/Download/" + this._id + ".jpg";
        this.textView_mother_photo_label.setVisibility(View.GONE);
        // Taking a photo from the image needs a valid mobile first (starting with 6 to 9, ten
        // digits), because a missing _id is built from that number plus ram.
        this.bimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Child_reg.this.mobile.getText().toString().startsWith("6") && !Child_reg.this.mobile.getText().toString().startsWith("7") && !Child_reg.this.mobile.getText().toString().startsWith("8") && !Child_reg.this.mobile.getText().toString().startsWith("9")) {
                    Child_reg.this.mobile.setError(Html.fromHtml("<font color='black'>" + Child_reg.this.getResources().getString(R.string.MobileMsg) + "</font>"));
                    Child_reg.this.mobile.requestFocus();
                } else if (Child_reg.this.mobile.getText().toString().length() != 10) {
                    Child_reg.this.mobile.setError(Html.fromHtml("<font color='black'>" + Child_reg.this.getResources().getString(R.string.MobileMsg) + "</font>"));
                    Child_reg.this.mobile.requestFocus();
                } else {
                    if (Child_reg.this._id == null || Child_reg.this._id.equalsIgnoreCase("0")) {
                        Child_reg.this._id = Child_reg.this.mobile.getText().toString() + Child_reg.this.ram;
                    }
                    // The permission request is asynchronous and the check below runs at once, so
                    // right after a first grant the camera starts only on the next tap.
                    Child_reg.this.allPermission();
                    if (ContextCompat.checkSelfPermission(Child_reg.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        File file = new File(Environment.getExternalStorageDirectory() + "/Download/", Child_reg.this._id + ".jpg");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.putExtra("output", FileProvider.getUriForFile(Child_reg.this, "org.pelrevik.eanmapp.demo.provider", file));
                        } else {
                            intent.putExtra("output", Uri.fromFile(file));
                        }
                        Child_reg.this.startActivityForResult(intent, Child_reg.TAKE_PICTURE);
                    }
                }
            }
        });
        // The same capture as the image tap, but without the mobile check, so with no _id the file
        // is null.jpg. An existing photo only triggers a toast, and the capture still starts.
        this.takephotochild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Child_reg.this.allPermission();
                if (ContextCompat.checkSelfPermission(Child_reg.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    File file = new File(Environment.getExternalStorageDirectory() + "/Download/", Child_reg.this._id + ".jpg");
                    if (file.exists()) {
                        Toasty.normal(view.getContext(), Child_reg.this.getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra("output", FileProvider.getUriForFile(Child_reg.this, "org.pelrevik.eanmapp.demo.provider", file));
                    } else {
                        intent.putExtra("output", Uri.fromFile(file));
                    }
                    Child_reg.this.startActivityForResult(intent, Child_reg.TAKE_PICTURE);
                }
            }
        });
        // Maps the stored owner code to fixed spinner positions 1 to 5 for W, H, N, R and O, in
        // the order getAllwhoseMobile returns. Any other code leaves the default selection.
        String whoseMobileCode = this.i_whose_mobile;
        if (whoseMobileCode != null) {
            if (whoseMobileCode.equals("W")) {
                this.whose_mobile.setSelection(1);
                this.whose_mobile1 = "W";
            } else if (this.i_whose_mobile.equals("H")) {
                this.whose_mobile.setSelection(2);
                this.whose_mobile1 = "H";
            } else if (this.i_whose_mobile.equals("N")) {
                this.whose_mobile.setSelection(3);
                this.whose_mobile1 = "N";
            } else if (this.i_whose_mobile.equals("R")) {
                this.whose_mobile.setSelection(4);
                this.whose_mobile1 = "R";
            } else if (this.i_whose_mobile.equals("O")) {
                this.whose_mobile.setSelection(5);
                this.whose_mobile1 = "O";
            }
        }
        this.next1 = (Button) findViewById(R.id.next1);
        this.next1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Refreshes anm_id from the MyPrefs key subid, and the state code and facility
                // type from the first village-details row, replacing the values from the extras.
                SharedPreferences sharedPreferences = Child_reg.this.getSharedPreferences("MyPrefs", MODE_PRIVATE);
                Child_reg.this.anm_id = sharedPreferences.getString("subid", "");
                Cursor villageDetails1 = Child_reg.this.mydb.getVillageDetails1();
                if (villageDetails1.moveToFirst()) {
                    Child_reg.this.state_code = villageDetails1.getString(villageDetails1.getColumnIndex("State_Code"));
                    Child_reg.this.HealthFacility_Type = villageDetails1.getString(villageDetails1.getColumnIndex("HealthFacility_Type"));
                }
                if (villageDetails1 != null) {
                    villageDetails1.close();
                }
                // Facility, taluka, district and block codes are taken from the village-details
                // row of the current sub-facility and village.
                Cursor villageDetails = Child_reg.this.mydb.getVillageDetails(Child_reg.this.healthsubfacility_code, Child_reg.this.village_code);
                if (villageDetails != null && villageDetails.moveToFirst()) {
                    Child_reg.this.healthfacility_code = villageDetails.getString(villageDetails.getColumnIndex("HealthFacilty_Code"));
                    Child_reg.this.taluka_code = villageDetails.getString(villageDetails.getColumnIndex("taluka_code"));
                    Child_reg.this.district_code = villageDetails.getString(villageDetails.getColumnIndex("DISTRICT_CODE"));
                    Child_reg.this.healthblock_code = villageDetails.getString(villageDetails.getColumnIndex("BLOCK_CODE"));
                }
                if (villageDetails != null) {
                    villageDetails.close();
                }
                String aadhaar = Child_reg.this.adhar.getText().toString();
                String aadhaarFirstHalf;
                String aadhaarSecondHalf;
                // Splits the adhar text for the same-halves check. The first six characters count
                // only when the text is longer than six, and characters 7 to 12 only when it is
                // exactly twelve long. "123456123456" gives equal halves and is refused. Any text
                // of length 1 to 6 gives two empty halves and is refused. Eight digits give
                // unequal halves and pass this check.
                if (aadhaar.length() > 0) {
                    aadhaarFirstHalf = "";
                    try {
                        aadhaarFirstHalf = aadhaar.length() > 6 ? aadhaar.substring(0, 6) : "";
                        if (aadhaar.length() == 12) {
                            aadhaarSecondHalf = aadhaar.substring(6, 12);
                        } else {
                            aadhaarSecondHalf = "";
                        }
                    } catch (Exception e) {
                        aadhaarSecondHalf = "";
                    }
                } else {
                    aadhaarSecondHalf = "";
                    aadhaarFirstHalf = "";
                }
                // Same rule as the photo tap: a missing or "0" id becomes the mobile text followed
                // by ram. The photo file and the record use this id.
                if (Child_reg.this._id == null || Child_reg.this._id.equalsIgnoreCase("0")) {
                    Child_reg.this._id = Child_reg.this.mobile.getText().toString() + Child_reg.this.ram;
                }
                // csex1 keeps its last value if neither button is checked. While it is null, the
                // sex alert below stops the save.
                int checkedSexId = Child_reg.this.sex.getCheckedRadioButtonId();
                Child_reg.this.radiobutton = (RadioButton) Child_reg.this.findViewById(checkedSexId);
                if (checkedSexId != R.id.boy) {
                    if (checkedSexId == R.id.girl) {
                        Child_reg.this.csex1 = "F";
                    }
                } else {
                    Child_reg.this.csex1 = "M";
                }
                // An empty mother RCH id is accepted. Otherwise it must be twelve characters long
                // and start with "1". When the resource flag isGenerateRCHIDManually is true, it
                // must instead start with "3", and the "1" rule no longer counts.
                boolean motherRchIdValid = false;
                if (Child_reg.this.mcts_id.getText().toString().length() > 0) {
                    if (Child_reg.this.mcts_id.getText().toString().startsWith("1") && Child_reg.this.mcts_id.getText().toString().length() == 12) {
                        motherRchIdValid = true;
                    }
                    if (Child_reg.this.getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                        motherRchIdValid = Child_reg.this.mcts_id.getText().toString().startsWith("3") && Child_reg.this.mcts_id.getText().toString().length() == 12;
                    }
                } else {
                    motherRchIdValid = true;
                }
                // An empty serial is filled with the stored child count plus one: 41 registered
                // gives 42. The 1..999 filter drops a result of 1000 or more, which leaves the
                // field empty, and the RCH Sr. No check below then reports it.
                if (TextUtils.isEmpty(Child_reg.this.rchSrNo.getText())) {
                    Child_reg.this.rchSrNo.setText("" + (Integer.parseInt(Child_reg.this.mydb.getTotalChildRegisteredCount()) + 1));
                }
                // Checks run in order and only the first failure is shown. Nothing is written
                // until all of them pass.
                if (!Child_reg.this.adhar.getText().toString().matches("") && aadhaarFirstHalf.equals(aadhaarSecondHalf)) {
                    Toasty.normal(Child_reg.this, Child_reg.this.getString(R.string.msgAdhar), Toast.LENGTH_LONG).show();
                    Child_reg.this.adhar.requestFocus();
                } else if (Child_reg.this.asha.getSelectedItem() == null || (Child_reg.this.asha.getSelectedItem() != null && Child_reg.this.asha.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_psa));
                } else if (Child_reg.this.cname.getText().toString().equalsIgnoreCase("")) {
                    Child_reg.this.cname.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.EnterName) + "</font>"));
                    Child_reg.this.cname.requestFocus();
                } else if (TextUtils.isEmpty(Child_reg.this.dob.getText()) || Child_reg.this.strdob == null) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgDOBDate));
                } else if (TextUtils.isEmpty(Child_reg.this.rchSrNo.getText())) {
                    Child_reg.this.rchSrNo.setError(Html.fromHtml("<font color='white'>RCH Sr. No</font>"));
                    Child_reg.this.rchSrNo.requestFocus();
                } else if (TextUtils.isEmpty(Child_reg.this.meeting.getText()) || Child_reg.this.strmeeting == null) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgRegDate));
                } else if (TextUtils.isEmpty(Child_reg.this.mobile.getText())) {
                    Child_reg.this.mobile.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.MobileMsg) + "</font>"));
                    Child_reg.this.mobile.requestFocus();
                } else if (!Child_reg.this.mobile.getText().toString().startsWith("6") && !Child_reg.this.mobile.getText().toString().startsWith("7") && !Child_reg.this.mobile.getText().toString().startsWith("8") && !Child_reg.this.mobile.getText().toString().startsWith("9")) {
                    Child_reg.this.mobile.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.MobileMsg) + "</font>"));
                    Child_reg.this.mobile.requestFocus();
                } else if (Child_reg.this.mobile.getText().toString().length() != 10) {
                    Child_reg.this.mobile.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.MobileMsg) + "</font>"));
                    Child_reg.this.mobile.requestFocus();
                } else if (Child_reg.this.mobile.getText().toString().equalsIgnoreCase("6666666666")) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pecmn));
                } else if (Child_reg.this.mobile.getText().toString().equalsIgnoreCase("7777777777")) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pecmn));
                } else if (Child_reg.this.mobile.getText().toString().equalsIgnoreCase("8888888888")) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pecmn));
                } else if (Child_reg.this.mobile.getText().toString().equalsIgnoreCase("9999999999")) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pecmn));
                } else if (Child_reg.this.name.getText().toString().equalsIgnoreCase("")) {
                    Child_reg.this.name.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.EnterName) + "</font>"));
                    Child_reg.this.name.requestFocus();
                } else if (Child_reg.this.address.getText().toString().equalsIgnoreCase("")) {
                    Child_reg.this.address.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.EnterAddress) + "</font>"));
                    Child_reg.this.address.requestFocus();
                } else if (Child_reg.this.csex1 == null) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pecs));
                } else if (!motherRchIdValid) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.correct_rch_mother));
                } else if (((float) Child_reg.this.cweight.getValue()) < 0.5) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.rWeightMsg));
                } else if (((float) Child_reg.this.cweight.getValue()) > 7.0) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.rWeightMsg));
                } else if (Child_reg.this.dplace1.equalsIgnoreCase("0")) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pedp));
                } else if ((!Child_reg.this.dplace1.equalsIgnoreCase("9") && !Child_reg.this.dplace1.equalsIgnoreCase("12") && !Child_reg.this.dplace1.equalsIgnoreCase("10")) || !Child_reg.this.dlocation.getText().toString().equalsIgnoreCase("")) {
                    // A visible location list still on "Select" is refused.
                    if (!Child_reg.this.dplace1.equalsIgnoreCase("0") && Child_reg.this.lay_dplace_loc.getVisibility() == View.VISIBLE && Child_reg.this.sp_dplace_loc.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                        Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pebp));
                    } else if (!Child_reg.this.dplace1.equalsIgnoreCase("0") && Child_reg.this.lay_dlocation.getVisibility() == View.VISIBLE && Child_reg.this.dlocation.getText().toString().trim().length() == 0) {
                        Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pebpl));
                    } else if (!Child_reg.this.dplace1.equalsIgnoreCase("0") && Child_reg.this.lay_dplace_loc.getVisibility() != View.VISIBLE && Child_reg.this.lay_dlocation.getVisibility() != View.VISIBLE) {
                        Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pecl));
                    } else if (Child_reg.this.adhar_no.isChecked() && Child_reg.this.adhar.getText().toString().startsWith("0")) {
                        Child_reg.this.adhar.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.msgAdhar) + "</font>"));
                        Child_reg.this.adhar.requestFocus();
                        Child_reg.this.adhar.setSelection(0);
                        Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgAdhar));
                    } else if (Child_reg.this.adhar_no.isChecked() && Child_reg.this.adhar.getText().toString().length() != 12) {
                        Child_reg.this.adhar.requestFocus();
                        Child_reg.this.adhar.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.msgAdhar) + "</font>"));
                        Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgAdhar));
                    } else if (Child_reg.this.enroll.isChecked() && Child_reg.this.en_number.getText().toString().length() != 14) {
                        Child_reg.this.en_number.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.msgenroll) + "</font>"));
                        Child_reg.this.en_number.requestFocus();
                        Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgenroll));
                    } else if (Child_reg.this.enroll.isChecked() && Child_reg.this.en_number.getText().toString().length() > 0 && Long.parseLong(Child_reg.this.en_number.getText().toString().trim()) == 0) {
                        Child_reg.this.en_number.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.msgenroll) + "</font>"));
                        Child_reg.this.en_number.requestFocus();
                        Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgenroll));
                    } else if (Child_reg.this.enroll.isChecked() && (Child_reg.this.en_date.getText().toString().trim().length() == 0 || Child_reg.this.en_time.getText().toString().trim().length() == 0)) {
                        Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.enrollment_no_detail));
                    } else {
                        String registrationType;
                        String childHash;
                        // A rep_ind of "1" reuses the infant hash already stored in preg_reg for
                        // this _id and infant_no, and marks the payload as InfantRegistration.
                        // Otherwise a new hash is built from the form values.
                        if (Child_reg.this.rep_ind != null && Child_reg.this.rep_ind.equalsIgnoreCase("1")) {
                            if (Child_reg.this.c != null) {
                                Child_reg.this.c.close();
                            }
                            Child_reg.this.c = Child_reg.this.mydb.getChildhashcodeFromPregReg(Child_reg.this._id, String.valueOf(Child_reg.this.infant_no));
                            childHash = null;
                            if (Child_reg.this.c.moveToFirst()) {
                                childHash = Child_reg.this.c.getString(Child_reg.this.c.getColumnIndex("infant_hashcode"));
                            }
                            if (Child_reg.this.c != null) {
                                Child_reg.this.c.close();
                            }
                            registrationType = "InfantRegistration";
                        } else {
                            // Empty parts become "NA", and the serial falls back to the stored
                            // count plus one.
                            String childName = Child_reg.this.cname.getText().toString().trim().length() > 0 ? Child_reg.this.cname.getText().toString().trim() : "NA";
                            String motherName = Child_reg.this.name.getText().toString().trim().length() > 0 ? Child_reg.this.name.getText().toString().trim() : "NA";
                            String husbandName = Child_reg.this.hname.getText().toString().trim().length() > 0 ? Child_reg.this.hname.getText().toString().trim() : "NA";
                            String registrationDate = Child_reg.this.meeting.getText().toString().trim().length() > 0 ? Child_reg.this.meeting.getText().toString().trim() : "NA";
                            String birthDate = Child_reg.this.dob.getText().toString().trim().length() > 0 ? Child_reg.this.dob.getText().toString().trim() : "NA";
                            String serialNo = Child_reg.this.rchSrNo.getText().toString().trim().length() > 0 ? Child_reg.this.rchSrNo.getText().toString().trim() : String.valueOf(Integer.parseInt(Child_reg.this.mydb.getTotalChildRegisteredCount()) + 1);
                            // The pickers build the dob and meeting texts as
                            // day-hmstr[month]-year, and they are parsed back here with
                            // dd-MMM-yyyy. A text that does not parse leaves childHash null.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                            try {
                                childHash = MD5.createDirectChildHash(childName, motherName, husbandName, simpleDateFormat.parse(registrationDate), simpleDateFormat.parse(birthDate), Integer.parseInt(serialNo));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                childHash = null;
                            }
                            registrationType = "";
                        }
                        // A child already stored with the same name, mother, mobile, birth date
                        // and sex stops the save with a dialog.
                        if (Child_reg.this.mydb.isChildRecordExist(Child_reg.this.cname.getText().toString(), Child_reg.this.name.getText().toString(), Child_reg.this.mobile.getText().toString(), Child_reg.this.strdob, Child_reg.this.csex1)) {
                            AppUtils.showAlertDialog(Child_reg.this, Child_reg.this.getString(R.string.child_record_exist));
                        } else {
                            // A missing QR code only shows a warning, and the save continues.
                            if (Child_reg.this.et_qrCode.getText().toString().length() == 0) {
                                Toasty.normal(Child_reg.this, "QR code not Scanned", Toast.LENGTH_LONG).show();
                            }
                            // Whatever value is set here, it is normalized again after the local
                            // writes: null or empty becomes "0".
                            if (Child_reg.this.crch_id.equalsIgnoreCase("0")) {
                                if (Child_reg.this.infant_no == 0) {
                                    Child_reg.this.crch_id = "0";
                                } else {
                                    Child_reg.this.crch_id = null;
                                }
                            }
                            Child_reg.this.delivery_location = Child_reg.this.dlocation.getText().toString();
                            // With an enrollment number, child_eidt joins en_date1 and en_time1,
                            // for example "2024-03-05 10:30:00". Otherwise it is empty.
                            if (!Child_reg.this.en_number.getText().toString().equalsIgnoreCase("")) {
                                Child_reg.this.child_eidt = Child_reg.this.en_date1 + " " + Child_reg.this.en_time1;
                            } else if (Child_reg.this.en_time1 == null) {
                                Child_reg.this.child_eidt = "";
                            } else {
                                Child_reg.this.child_eidt = "";
                            }
                            // Maps the checked caste button to a code: obc 3, other1 99, sc 1, st
                            // 2. With no button checked, caste1 keeps its last value, initially
                            // "99".
                            int checkedRadioButtonId = Child_reg.this.caste.getCheckedRadioButtonId();
                            Child_reg.this.radiobutton = (RadioButton) Child_reg.this.findViewById(checkedRadioButtonId);
                            switch (checkedRadioButtonId) {
                                case R.id.obc:
                                    Child_reg.this.caste1 = "3";
                                    break;
                                case R.id.other1:
                                    Child_reg.this.caste1 = "99";
                                    break;
                                case R.id.sc:
                                    Child_reg.this.caste1 = "1";
                                    break;
                                case R.id.st:
                                    Child_reg.this.caste1 = "2";
                                    break;
                                default:
                                    break;
                            }
                            // On an edit the existing record is addressed by i_mobile_id,
                            // otherwise by _id.
                            String recordId = Child_reg.this.isEdit != null ? Child_reg.this.i_mobile_id : Child_reg.this._id;
                            // A new record with infant_no 0 is saved as infant 1. infant_no
                            // changes here, so mobileId and every later write use 1.
                            if (Child_reg.this.isEdit == null && Child_reg.this.infant_no == 0) {
                                Child_reg.this.infant_no = 1;
                                Child_reg.this.mydb.insertBirtreg(Child_reg.this.asha_id, Child_reg.this._id, Child_reg.this.strmeeting, Child_reg.this.cname.getText().toString(), Child_reg.this.name.getText().toString(), Child_reg.this.hname.getText().toString(), Child_reg.this.ec_no, Child_reg.this.mobile.getText().toString(), Child_reg.this.strdob, "", Child_reg.this.child_mcts.getText().toString(), Child_reg.this.cdate, Child_reg.this.csex1, Child_reg.this.anm_id, Child_reg.this.state_code, Child_reg.this.district_code, Child_reg.this.healthblock_code, Child_reg.this.healthfacility_code, Child_reg.this.healthsubfacility_code, Child_reg.this.village_code, Child_reg.this.taluka_code, Child_reg.this.HealthFacility_Type, 1, Child_reg.this.financial_year, Child_reg.this.rchSrNo.getText().toString(), String.valueOf(Child_reg.this.cweight.getValue()), Child_reg.this.et_qrCode.getText().toString(), childHash);
                            } else {
                                Child_reg.this.mydb.updateBirtreg(Child_reg.this.asha_id, recordId, Child_reg.this.strmeeting, Child_reg.this.cname.getText().toString(), Child_reg.this.name.getText().toString(), Child_reg.this.hname.getText().toString(), Child_reg.this.ec_no, Child_reg.this.mobile.getText().toString(), Child_reg.this.strdob, Child_reg.this.mcts_id.getText().toString(), Child_reg.this.child_mcts.getText().toString(), Child_reg.this.cdate, Child_reg.this.csex1, Child_reg.this.anm_id, Child_reg.this.state_code, Child_reg.this.district_code, Child_reg.this.healthblock_code, Child_reg.this.healthfacility_code, Child_reg.this.healthsubfacility_code, Child_reg.this.village_code, Child_reg.this.taluka_code, Child_reg.this.HealthFacility_Type, Child_reg.this.infant_no, Child_reg.this.financial_year, Child_reg.this.rchSrNo.getText().toString(), String.valueOf(Child_reg.this.cweight.getValue()), Child_reg.this.et_qrCode.getText().toString(), childHash);
                            }
                            // mobileId is the record id with the infant number appended: id X and
                            // infant 2 give "X2".
                            String mobileId = Child_reg.this.isEdit != null ? Child_reg.this.i_mobile_id + Child_reg.this.infant_no : Child_reg.this._id + Child_reg.this.infant_no;
                            // Delivery and enrollment details travel as one JSON string. Only the
                            // insert path below stores it.
                            JSONObject birthOptions = new JSONObject();
                            try {
                                birthOptions.put("deliveryLocationId", Child_reg.this.delivery_location_id);
                                birthOptions.put("deliveryLocation", Child_reg.this.delivery_location);
                                birthOptions.put("childEidt", Child_reg.this.child_eidt);
                                birthOptions.put("birthCert", Child_reg.this.birth_cert.getText().toString());
                                birthOptions.put("enNumber", Long.parseLong(Child_reg.this.en_number.getText().toString().equalsIgnoreCase("") ? "0" : Child_reg.this.en_number.getText().toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (Child_reg.this.isEdit == null) {
                                Child_reg.this.mydb.insertBirtregUpdate(Child_reg.this.asha_id, Child_reg.this.village_code, Child_reg.this._id, Child_reg.this.mcts_id.getText().toString(), Child_reg.this.child_mcts.getText().toString(), Child_reg.this.rchSrNo.getText().toString(), Child_reg.this.strmeeting, Child_reg.this.cname.getText().toString(), Child_reg.this.csex1, Child_reg.this.name.getText().toString(), Child_reg.this.hname.getText().toString(), Child_reg.this.address.getText().toString(), Child_reg.this.whose_mobile1, Child_reg.this.mobile.getText().toString(), Child_reg.this.adhar.getText().toString(), Child_reg.this.strdob, String.valueOf(Child_reg.this.cweight.getValue()), Child_reg.this.dplace1, Child_reg.this.religion1, Child_reg.this.caste1, String.valueOf(Child_reg.this.infant_no).equalsIgnoreCase("") ? "0" : String.valueOf(Child_reg.this.infant_no), Child_reg.this.rchSrNo.getText().toString(), birthOptions.toString(), Child_reg.this.et_qrCode.getText().toString(), childHash, Child_reg.this.covidSymptomsValue, Child_reg.this.covidTransimissionValue, Child_reg.this.covidTestDoneValue, Child_reg.this.covidTestResultValue);
                            } else {
                                Child_reg.this.mydb.updateinsertBirtregUpdateAAA(Integer.parseInt(Child_reg.this.i__id), Child_reg.this.asha_id, Child_reg.this.village_code, recordId, Child_reg.this.mcts_id.getText().toString(), Child_reg.this.child_mcts.getText().toString(), Child_reg.this.rchSrNo.getText().toString(), Child_reg.this.strmeeting, Child_reg.this.cname.getText().toString(), Child_reg.this.csex1, Child_reg.this.name.getText().toString(), Child_reg.this.hname.getText().toString(), Child_reg.this.address.getText().toString(), Child_reg.this.whose_mobile1, Child_reg.this.mobile.getText().toString(), Child_reg.this.adhar.getText().toString(), Child_reg.this.strdob, String.valueOf(Child_reg.this.cweight.getValue()), Child_reg.this.dplace1, Child_reg.this.religion1, Child_reg.this.caste1, String.valueOf(Child_reg.this.infant_no).equalsIgnoreCase("") ? "0" : String.valueOf(Child_reg.this.infant_no), Child_reg.this.rchSrNo.getText().toString(), Child_reg.this.et_qrCode.getText().toString(), childHash, Child_reg.this.covidSymptomsValue, Child_reg.this.covidTransimissionValue, Child_reg.this.covidTestDoneValue, Child_reg.this.covidTestResultValue);
                            }
                            String childName = !TextUtils.isEmpty(Child_reg.this.cname.getText()) ? Child_reg.this.cname.getText().toString().trim() : "Baby of " + Child_reg.this.name1;
                            // Runs after the local writes, so "NA" replaces an empty husband name
                            // only in the payload below, not in the stored rows.
                            if (Child_reg.this.hname == null || Child_reg.this.hname.getText().toString().length() == 0) {
                                Child_reg.this.hname.setText("NA");
                            }
                            if (Child_reg.this.crch_id == null || Child_reg.this.crch_id.length() <= 0) {
                                Child_reg.this.crch_id = "0";
                            }
                            // Builds a one-record set. The mother RCH id passes through
                            // Long.parseLong, so an empty field becomes "0" and leading zeros are
                            // dropped. financial_year.substring(0, 4) is the start year: "2023-24"
                            // gives "2023".
                            NewDataSet newDataSet = new NewDataSet();
                            newDataSet.setRecords(Child_reg.this.getChildRegistration(String.valueOf(Long.parseLong(Child_reg.this.mcts_id.getText().toString().equalsIgnoreCase("") ? "0" : Child_reg.this.mcts_id.getText().toString())), Child_reg.this.taluka_code, Child_reg.this.strdob, Child_reg.this.asha_id, Child_reg.this.address.getText().toString(), Child_reg.this.strmeeting, Child_reg.this.csex1, mobileId, Child_reg.this.financial_year, Child_reg.this.name.getText().toString().trim(), Child_reg.this.child_eidt, Long.parseLong(Child_reg.this.en_number.getText().toString().equalsIgnoreCase("") ? "0" : Child_reg.this.en_number.getText().toString()), Child_reg.this.rchSrNo.getText().toString(), Long.parseLong(Child_reg.this.adhar.getText().toString().equalsIgnoreCase("") ? "0" : Child_reg.this.adhar.getText().toString()), Child_reg.this.birth_cert.getText().toString(), Child_reg.this.case_no == null ? "0" : Child_reg.this.case_no, Child_reg.this.crch_id == null ? "0" : Child_reg.this.crch_id, Child_reg.this.village_code, "0", registrationType, Child_reg.this.HealthFacility_Type, Child_reg.this.financial_year.substring(0, 4), "", Child_reg.this.anm_id, "4", Child_reg.this.delivery_location_id, Child_reg.this.healthblock_code, Child_reg.this.religion1, Child_reg.this.district_code, "", childName, Child_reg.this.delivery_location, String.valueOf(Child_reg.this.cweight.getValue()), Child_reg.this.state_code, "R", Child_reg.this.healthsubfacility_code, Child_reg.this.healthfacility_code, Child_reg.this.rchSrNo.getText().toString(), Child_reg.this.mobile.getText().toString().trim(), Child_reg.this.caste1, Child_reg.this.anm_id, Child_reg.this.hname.getText().toString().trim(), Child_reg.this.whose_mobile1, "", Child_reg.this.dplace1, childHash, "", "", "true"));
                            ChlidRegPOJO chlidRegPOJO = new ChlidRegPOJO();
                            chlidRegPOJO.setNewDataSet(newDataSet);
                            Gson gson = new Gson();
                            String json = gson.toJson(chlidRegPOJO);
                            Log.d("Tag", "jsonString length :- " + json.length());
                            // If childHash is listed as a failed record, nothing is queued and the
                            // form stays open with a sync message. Otherwise the registration is
                            // queued, followed by the QR-linked record when a QR code is present,
                            // and the activity closes.
                            if (!Child_reg.this.mydb.isRecordFailed(childHash)) {
                                Child_reg.this.mydb.sendGPRSNICregNew(json, null, 0, mobileId, Child_reg.this.crch_id, ApiEndPoint.ENDPOINT_CHILD_REG, "11", Child_reg.this.state_code, childHash, "", null);
                                if (!TextUtils.isEmpty(Child_reg.this.et_qrCode.getText())) {
                                    String motherRchId = Child_reg.this.mcts_id.getText().toString().equalsIgnoreCase("") ? "0" : Child_reg.this.mcts_id.getText().toString();
                                    if (!motherRchId.equalsIgnoreCase("0")) {
                                        // With a mother RCH id, the mother's hash is read from
                                        // preg_reg. Only infant 1 also takes the mother's QR code,
                                        // and an empty or missing one becomes "0".
                                        Cursor motherHashCursor = Child_reg.this.mydb.rawQuery("select hashcode from preg_reg where mcts_id=" + sqlLiteral(Child_reg.this.mcts_id.getText().toString()));
                                        String motherHash = "";
                                        if (motherHashCursor != null && motherHashCursor.getCount() > 0) {
                                            motherHashCursor.moveToFirst();
                                            motherHash = motherHashCursor.getString(0);
                                        }
                                        if (motherHashCursor != null) {
                                            motherHashCursor.close();
                                        }
                                        if (Child_reg.this.crch_id == null || Child_reg.this.crch_id.length() <= 0) {
                                            Child_reg.this.crch_id = "0";
                                        }
                                        String motherQrCode = "0";
                                        if (Child_reg.this.infant_no == 1) {
                                            Cursor motherQrCursor = Child_reg.this.mydb.rawQuery("select qr_code from preg_reg where mcts_id=" + sqlLiteral(Child_reg.this.mother_mcts));
                                            if (motherQrCursor != null && motherQrCursor.getCount() > 0) {
                                                motherQrCursor.moveToFirst();
                                                motherQrCode = motherQrCursor.getString(0);
                                            }
                                            if (motherQrCursor != null) {
                                                motherQrCursor.close();
                                            }
                                        }
                                        if (motherQrCode == null || motherQrCode.length() <= 0) {
                                            motherQrCode = "0";
                                        }
                                        if (Child_reg.this.crch_id == null || Child_reg.this.crch_id.length() <= 0) {
                                            Child_reg.this.crch_id = "0";
                                        }
                                        MCP_POJO mcpPojo = new MCP_POJO(Long.parseLong(Child_reg.this.crch_id), childHash, motherQrCode, "child", motherHash, Long.parseLong(motherRchId), Child_reg.this.infant_no, Integer.parseInt(Child_reg.this.case_no == null ? "0" : Child_reg.this.case_no), Child_reg.this.et_qrCode.getText().toString(), Child_reg.this.healthsubfacility_code);
                                        ArrayList mcpList = new ArrayList<>();
                                        mcpList.add(mcpPojo);
                                        String mcpJson = gson.toJson(mcpList);
                                        Child_reg.this.mydb.sendGPRSNICregNew(mcpJson, null, 0, Child_reg.this._id, Child_reg.this.crch_id, ApiEndPoint.ENDPOINT_MCP_DATA, "14", Child_reg.this.state_code, childHash, "", null);
                                    } else {
                                        // Without a mother RCH id, the mother-side hash and QR
                                        // values are sent as "0".
                                        if (Child_reg.this.crch_id == null || Child_reg.this.crch_id.length() <= 0) {
                                            Child_reg.this.crch_id = "0";
                                        }
                                        MCP_POJO mcpPojo = new MCP_POJO(Long.parseLong(Child_reg.this.crch_id), childHash, "0", "child", "0", Long.parseLong(motherRchId), Child_reg.this.infant_no, Integer.parseInt(Child_reg.this.case_no == null ? "0" : Child_reg.this.case_no), Child_reg.this.et_qrCode.getText().toString(), Child_reg.this.healthsubfacility_code);
                                        ArrayList mcpList = new ArrayList<>();
                                        mcpList.add(mcpPojo);
                                        String mcpJson = gson.toJson(mcpList);
                                        Child_reg.this.mydb.sendGPRSNICregNew(mcpJson, null, 0, Child_reg.this._id, Child_reg.this.crch_id, ApiEndPoint.ENDPOINT_MCP_DATA, "14", Child_reg.this.state_code, childHash, "", null);
                                    }
                                }
                                Toasty.normal(Child_reg.this.getApplicationContext(), Child_reg.this.getResources().getString(R.string.regAlert), Toast.LENGTH_SHORT).show();
                                Child_reg.this.finish();
                            } else {
                                Child_reg.this.showAlert(Child_reg.this.getString(R.string.sync_failed_msg));
                            }
                        }
                    }
                } else {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgoutdlocation));
                }
            }
        });
        ClickGuard.guard(this.next1);
        // When the mother RCH id reaches twelve characters, its first three must equal "1"
        // followed by the state code: state code 23 needs the prefix 123. A match looks up the
        // mother's children; a mismatch shows a dialog whose OK empties the field.
        this.mcts_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Child_reg.this.mcts_id.getText() != null && Child_reg.this.mcts_id.getText().toString().length() == 12) {
                    Cursor villageDetails1 = Child_reg.this.mydb.getVillageDetails1();
                    if (villageDetails1.moveToFirst()) {
                        Child_reg.this.state_code = villageDetails1.getString(villageDetails1.getColumnIndex("State_Code"));
                    }
                    if (villageDetails1 != null) {
                        villageDetails1.close();
                    }
                    // substring(0, 3) compares three characters, so only a two-character
                    // state_code can match.
                    if (("1" + Child_reg.this.state_code).equals(Child_reg.this.mcts_id.getText().toString().substring(0, 3))) {
                        Child_reg.this.alert_msg_for_pedreg(Child_reg.this.mcts_id.getText().toString());
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(Child_reg.this);
                    builder.setTitle(R.string.app_name).setMessage(Child_reg.this.getResources().getString(R.string.invalid_rchid)).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Child_reg.this.mcts_id.setText("");
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
        });
    }

    /**
     * Only checked events change the value. The uncheck that the group sends for the other button
     * is ignored.
     */
    @OnCheckedChanged({R.id.covidsymptomsy, R.id.covidsymptomn})
    public void onCovidSymptomsCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        if (id != R.id.covidsymptomn) {
            if (id == R.id.covidsymptomsy && isChecked) {
                this.covidSymptomsValue = 1;
            }
        } else if (isChecked) {
            this.covidSymptomsValue = 0;
        }
    }

    @OnCheckedChanged({R.id.covid_transmissiony, R.id.covid_transmissionn})
    public void onCovidTransmissionCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        if (id != R.id.covid_transmissionn) {
            if (id == R.id.covid_transmissiony && isChecked) {
                this.covidTransimissionValue = 1;
            }
        } else if (isChecked) {
            this.covidTransimissionValue = 0;
        }
    }

    /**
     * Switching "test done" either way resets covidTestResultValue to null and clears the result
     * group. The result row shows only for yes, so a result value exists only after "yes" is
     * chosen and then a result.
     */
    @OnCheckedChanged({R.id.covidTestDonen, R.id.covidTestDoney})
    public void onCovidTestDoneCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        if (id != R.id.covidTestDonen) {
            if (id == R.id.covidTestDoney && isChecked) {
                this.covidTestDoneValue = 1;
                this.covidTestResultValue = null;
                this.covidTestResult.clearCheck();
                this.lay_covidTestResult.setVisibility(View.VISIBLE);
            }
        } else if (isChecked) {
            this.covidTestDoneValue = 0;
            this.covidTestResultValue = null;
            this.covidTestResult.clearCheck();
            this.lay_covidTestResult.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged({R.id.covidTestResultn, R.id.covidTestResultp})
    public void onCovidTestResultCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        if (id != R.id.covidTestResultn) {
            if (id == R.id.covidTestResultp && isChecked) {
                this.covidTestResultValue = 1;
            }
        } else if (isChecked) {
            this.covidTestResultValue = 0;
        }
    }

    /**
     * Warns about this mother's existing children, but only when at least one of the two cursors
     * has rows.
     */
    private void alert_msg_for_pedreg(String motherRchId) {
        Cursor childformother = this.mydb.getChildformother(motherRchId);
        Cursor childforec = this.mydb.getChildforec(motherRchId);
        if (childformother.getCount() > 0 || childforec.getCount() > 0) {
            int childregcountpending = this.mydb.childregcountpending(motherRchId);
            // count is the number of stored children minus the pending ones. With 2 stored and 1
            // pending, count is 1, which is not 2, so the third message shows. With 2 stored and 0
            // pending, count equals the total and the "done" message shows. With non-negative
            // counts, the first branch needs both to be 0, meaning only the ec cursor had rows.
            int count = childformother.getCount() - childregcountpending;
            if (childregcountpending <= 0 && count <= 0) {
                alertregistrationdone("Delivery not Done", "Delivery not Done for this Mother RCHID");
            } else if (childformother.getCount() == count) {
                alertregistrationdone(getResources().getString(R.string.infant_reg_label), "Infant Registration is done for this Mother RCHID");
            } else {
                alertregistrationdone(getResources().getString(R.string.infant_reg_label), getResources().getString(R.string.lbl_infant_reg));
            }
        }
        if (childformother != null) {
            childformother.close();
        }
        if (childforec != null) {
            childforec.close();
        }
    }

    /**
     * Every dialog from here can't be cancelled, and its OK closes the activity.
     */
    private void alertregistrationdone(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Child_reg.this.finish();
            }
        });
        builder.show();
    }

    /**
     * Wraps the form values in a one-element array, the shape NewDataSet.setRecords takes. The
     * enrollment and adhar numbers become strings ("0" when empty). The four covid answers are
     * read from the fields, not from the parameters.
     */
    private ChildRegistrationSetPojo[] getChildRegistration(String motherRchId, String talukaCode, String birthDate, String ashaId, String address, String registrationDate, String sex, String mobileId, String financialYear, String motherName, String enrollmentDateTime, long enrollmentNo, String rchSrNo, long aadhaarNo, String birthCertificateNo, String caseNo, String childRchId, String villageCode, String statusFlag, String registrationType, String healthFacilityType, String registrationYear, String approvedDate, String anmId, String sourceId, String deliveryLocationId, String healthBlockCode, String religionCode, String districtCode, String otherRemarks, String childName, String deliveryLocation, String birthWeight, String stateCode, String areaType, String subFacilityCode, String facilityCode, String serialNo, String mobileNo, String casteCode, String createdBy, String husbandName, String whoseMobile, String whoseMobileOther, String deliveryPlaceCode, String childHash, String updatedBy, String createdOn, String activeFlag) {
        ChildRegistrationSetPojo[] childRegistrationSetPojoArr = new ChildRegistrationSetPojo[1];
        // createdOn is replaced by the current time in milliseconds
        childRegistrationSetPojoArr[0] = new ChildRegistrationSetPojo(motherRchId, talukaCode, birthDate, ashaId, address, registrationDate, sex, mobileId, financialYear, motherName, enrollmentDateTime, String.valueOf(enrollmentNo), rchSrNo, String.valueOf(aadhaarNo), birthCertificateNo, caseNo, childRchId, villageCode, statusFlag, registrationType, healthFacilityType, registrationYear, approvedDate, anmId, sourceId, deliveryLocationId, healthBlockCode, religionCode, districtCode, otherRemarks, childName, deliveryLocation, birthWeight, stateCode, areaType, subFacilityCode, facilityCode, serialNo, mobileNo, casteCode, createdBy, husbandName, whoseMobile, whoseMobileOther, deliveryPlaceCode, childHash, updatedBy, String.valueOf(System.currentTimeMillis()), activeFlag, this.covidSymptomsValue, this.covidTransimissionValue, this.covidTestDoneValue, this.covidTestResultValue);
        return childRegistrationSetPojoArr;
    }

    /**
     * Layout-wired handler for the three ID options. na hides the rows and clears both the adhar
     * and enrollment inputs; enroll shows the enrollment rows and clears adhar; adhar_no hides the
     * enrollment rows and clears their inputs. Unchecking does nothing.
     */
    public void onRadioButtonClicked(View view) {
        boolean isChecked = ((RadioButton) view).isChecked();
        int id = view.getId();
        if (id != R.id.adhar_no) {
            if (id != R.id.enroll) {
                if (id == R.id.na && isChecked) {
                    this.lay9.setVisibility(View.GONE);
                    this.lay10.setVisibility(View.GONE);
                    this.lay11.setVisibility(View.GONE);
                    this.lay12.setVisibility(View.GONE);
                    this.adhar.setText("");
                    this.en_date.setText("");
                    this.en_number.setText("");
                    this.en_time.setText("");
                    return;
                }
                return;
            } else if (isChecked) {
                this.lay9.setVisibility(View.GONE);
                this.lay10.setVisibility(View.VISIBLE);
                this.lay11.setVisibility(View.VISIBLE);
                this.lay12.setVisibility(View.VISIBLE);
                this.adhar.setText("");
                return;
            } else {
                return;
            }
        } else if (isChecked) {
            this.lay9.setVisibility(View.GONE);
            this.lay10.setVisibility(View.GONE);
            this.lay11.setVisibility(View.GONE);
            this.lay12.setVisibility(View.GONE);
            this.en_date.setText("");
            this.en_number.setText("");
            this.en_time.setText("");
        }
    }

    /**
     * Shows a scrollable text in a dialog, using a font file loaded from assets. OK only dismisses
     * it.
     */
    public void Dialog(TextView textView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Kruti Dev 714 Normal.ttf"));
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.addView(textView);
        textView.setMovementMethod(new ScrollingMovementMethod());
        builder.setView(linearLayout);
        builder.setTitle(getResources().getString(R.string.app_name)).setPositiveButton(getResources().getString(R.string.lb_crg_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        builder.show();
    }

    /**
     * Used for most validation messages. OK only dismisses, so the form stays as it is.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.lb_crg_alert)).setMessage(message).setPositiveButton(getResources().getString(R.string.lb_crg_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).show();
    }

    public void setCurrentDateOnView() {
        Calendar instance = Calendar.getInstance();
        this.year = instance.get(Calendar.YEAR);
        this.month = instance.get(Calendar.MONTH);
        this.day = instance.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton() {
        this.date_dob = (ImageButton) findViewById(R.id.date_dob);
        this.date_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Child_reg.this.showDialog(DATE_DIALOG_ID);
            }
        });
    }

    /**
     * showDialog calls this once per id and keeps the dialog afterwards, so the minimum and
     * maximum dates are fixed when a picker first opens.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == DATE_DIALOG_ID) {
            // Date-of-birth picker with no future dates. Cancelling clears dob through
            // GlobalVariable.clearDateField.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, this.datePickerListener, this.year, this.month, this.day);
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePickerDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(this.dob));
            datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
            return datePickerDialog;
        } else if (id == DATE_DIALOG_ID1) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, this.datePickerListener1, this.year1, this.month1, this.day1);
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePickerDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(this.meeting));
            Calendar instance = Calendar.getInstance();
            try {
                // sDOB is split as year-month-day. The month part may be an uppercase three-letter
                // name (APR gives 3) or a number, which is shifted to zero-based below (04 gives
                // 3).
                String[] split = this.sDOB.split("-");
                this.dobDate = split[2];
                this.dobMonth = split[1];
                this.dobYear = split[0];
                if (this.dobMonth.equals("JAN")) {
                    this.dobMonthNumeric = "0";
                } else if (this.dobMonth.equals("FEB")) {
                    this.dobMonthNumeric = "1";
                } else if (this.dobMonth.equals("MAR")) {
                    this.dobMonthNumeric = "2";
                } else if (this.dobMonth.equals("APR")) {
                    this.dobMonthNumeric = "3";
                } else if (this.dobMonth.equals("MAY")) {
                    this.dobMonthNumeric = "4";
                } else if (this.dobMonth.equals("JUN")) {
                    this.dobMonthNumeric = "5";
                } else if (this.dobMonth.equals("JUL")) {
                    this.dobMonthNumeric = "6";
                } else if (this.dobMonth.equals("AUG")) {
                    this.dobMonthNumeric = "7";
                } else if (this.dobMonth.equals("SEP")) {
                    this.dobMonthNumeric = "8";
                } else if (this.dobMonth.equals("OCT")) {
                    this.dobMonthNumeric = "9";
                } else if (this.dobMonth.equals("NOV")) {
                    this.dobMonthNumeric = "10";
                } else if (this.dobMonth.equals("DEC")) {
                    this.dobMonthNumeric = "11";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.dobMonthNumeric.equals("")) {
                if (!this.dobMonth.equals("")) {
                    this.dobMonthNumeric = String.valueOf(Integer.parseInt(this.dobMonth) - 1);
                } else {
                    this.dobMonthNumeric = "";
                }
            }
            // Unparseable parts stay 0, and the minimum date becomes whatever Calendar makes of
            // year 0, month 0, day 0.
            int dayOfMonth = 0;
            int yearValue = 0;
            int monthValue = 0;
            try {
                dayOfMonth = Integer.parseInt(this.dobDate);
                yearValue = Integer.parseInt(this.dobYear);
                monthValue = Integer.parseInt(this.dobMonthNumeric);
            } catch (NumberFormatException e) {
                System.out.println("Could not parse " + e);
            }
            // For sDOB "2024-04-15", the minimum is 15 April 2024 at the current time of day, less
            // one second, so the birth day itself stays selectable.
            instance.set(yearValue, monthValue, dayOfMonth);
            datePicker.setMinDate(instance.getTimeInMillis() - 1000);
            datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
            return datePickerDialog;
        } else if (id != DATE_DIALOG_ID4) {
            return null;
        } else {
            // Enrollment-date picker, from 1 January 2009 up to today.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, this.datePickerListener4, this.year4, this.month4, this.day4);
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePickerDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(this.en_date));
            datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
            Calendar instance = Calendar.getInstance();
            instance.set(2009, 0, 1, 0, 0);
            datePicker.setMinDate(instance.getTimeInMillis());
            return datePickerDialog;
        }
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar.getInstance().set(selectedYear, selectedMonth, selectedDay);
            Child_reg.this.year = selectedYear;
            Child_reg.this.month = selectedMonth;
            Child_reg.this.day = selectedDay;
            try {
                Child_reg.this.dtdob = Child_reg.this.formatter.parse(Child_reg.this.year + "-" + (Child_reg.this.month + 1) + "-" + Child_reg.this.day);
                Child_reg.this.dtminDob = Child_reg.this.formatter.parse("2010-" + (Child_reg.this.month + 1) + "-" + Child_reg.this.day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A birth date is accepted only if it is not before newDate, the moment five years
            // before onCreate ran, and not after a registration date already picked. Otherwise
            // only a toast shows, and dob and strdob stay unchanged.
            if (Child_reg.this.newDate == null || !Child_reg.this.dtdob.before(Child_reg.this.newDate)) {
                if (Child_reg.this.dtmeeting == null || !Child_reg.this.dtdob.after(Child_reg.this.dtmeeting)) {
                    Child_reg.this.dob.setText(String.format("%d-%s-%d", Integer.valueOf(Child_reg.this.day), DBAdapter.hmstr[Child_reg.this.month], Integer.valueOf(Child_reg.this.year)));
                    // Example: 5 March 2024 shows as day-hmstr[2]-2024 and gives strdob
                    // "2024-03-05".
                    Child_reg.this.strdob = String.format("%04d-%02d-%02d", Integer.valueOf(Child_reg.this.year), Integer.valueOf(Child_reg.this.month + 1), Integer.valueOf(Child_reg.this.day));
                    return;
                }
            }
            Toasty.normal(Child_reg.this.getBaseContext(), Child_reg.this.getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
        }
    };
    ArrayList<String> QR_List = new ArrayList<>();
    /**
     * Registration date: it must not be before the birth date when both are known, its year must
     * be 2010 or later, and a birth date must already be shown.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar.getInstance().set(selectedYear, selectedMonth, selectedDay);
            Child_reg.this.year1 = selectedYear;
            Child_reg.this.month1 = selectedMonth;
            Child_reg.this.day1 = selectedDay;
            Child_reg.this.Final_Year = String.valueOf(Child_reg.this.year1);
            try {
                Child_reg.this.dtmeeting = Child_reg.this.formatter.parse(Child_reg.this.year1 + "-" + (Child_reg.this.month1 + 1) + "-" + Child_reg.this.day1);
                // dtminDob is the chosen day and month in 2010, so the check below passes exactly
                // when year1 is 2010 or later.
                Child_reg.this.dtminDob = Child_reg.this.formatter.parse("2010-" + (Child_reg.this.month1 + 1) + "-" + Child_reg.this.day1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (Child_reg.this.strdob == null || Child_reg.this.dtdob == null || Child_reg.this.dtmeeting == null || !Child_reg.this.dtmeeting.before(Child_reg.this.dtdob)) {
                if (!Child_reg.this.dtmeeting.before(Child_reg.this.dtminDob)) {
                    if (Child_reg.this.dob.getText() == null || Child_reg.this.dob.getText().toString().length() == 0) {
                        Child_reg.this.showAlert(Child_reg.this.getString(R.string.dob_first));
                        return;
                    }
                    Child_reg.this.meeting.setText(String.format("%d-%s-%d", Integer.valueOf(Child_reg.this.day1), DBAdapter.hmstr[Child_reg.this.month1], Integer.valueOf(Child_reg.this.year1)));
                    Child_reg.this.strmeeting = String.format("%04d-%02d-%02d", Integer.valueOf(Child_reg.this.year1), Integer.valueOf(Child_reg.this.month1 + 1), Integer.valueOf(Child_reg.this.day1));
                    // The covid section shows only for registration years 2020 onwards. The
                    // answers stay in their fields if the section is hidden again.
                    if (Child_reg.this.year1 >= 2020) {
                        Child_reg.this.lay_covid.setVisibility(View.VISIBLE);
                    } else {
                        Child_reg.this.lay_covid.setVisibility(View.GONE);
                    }
                    // financial year runs April to March
                    if (Child_reg.this.month1 + 1 <= 3) {
                        // Example: 15 February 2024 gives "2023-24", and 10 May 2024 gives
                        // "2024-25".
                        Child_reg.this.financial_year = String.valueOf(Child_reg.this.year1 - 1) + "-" + String.valueOf(Child_reg.this.year1 % 100);
                        Log.e("financial_year1", Child_reg.this.financial_year);
                    } else {
                        Child_reg.this.financial_year = String.valueOf(Child_reg.this.year1) + "-" + String.valueOf((Child_reg.this.year1 + 1) % 100);
                        Log.e("financial_year2", Child_reg.this.financial_year);
                    }
                    Child_reg.this.et_financial_year.setText(Child_reg.this.financial_year);
                    return;
                }
            }
            Toasty.normal(Child_reg.this.getBaseContext(), Child_reg.this.getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Sets the enrollment date text, and en_date1 as yyyy-MM-dd, with no cross-check against the
     * other dates.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener4 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar.getInstance().set(selectedYear, selectedMonth, selectedDay);
            Child_reg.this.year4 = selectedYear;
            Child_reg.this.month4 = selectedMonth;
            Child_reg.this.day4 = selectedDay;
            Child_reg.this.en_date.setText(String.format("%d-%s-%d", Integer.valueOf(Child_reg.this.day4), DBAdapter.hmstr[Child_reg.this.month4], Integer.valueOf(Child_reg.this.year4)));
            Child_reg.this.en_date1 = String.format("%04d-%02d-%02d", Integer.valueOf(Child_reg.this.year4), Integer.valueOf(Child_reg.this.month4 + 1), Integer.valueOf(Child_reg.this.day4));
        }
    };

    /**
     * Quotes text for the raw queries: it's becomes 'it''s', and null becomes the SQL keyword
     * NULL.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Left-pads to two digits: 7 gives "07", and 12 stays "12".
     */
    private static String pad(int i) {
        if (i >= 10) {
            return String.valueOf(i);
        }
        return "0" + String.valueOf(i);
    }

    /**
     * Back asks for confirmation first. Yes deletes the photo taken for this _id and then closes.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Child_reg.this.deleteFiles(new File(Environment.getExternalStorageDirectory() + "/Download/", Child_reg.this._id + ".jpg"));
                Child_reg.this.finish();
            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * Deletes one file if it exists. Any exception is logged instead of thrown.
     */
    public void deleteFiles(File file) {
        try {
            if (file.exists()) {
                boolean delete = file.delete();
                System.out.println("Application able to delete the file and result is: " + delete);
                return;
            }
            System.out.println("Application doesn't able to delete the file");
        } catch (Exception e) {
            Log.e("App", "Exception while deleting file " + e.getMessage());
        }
    }

    // Returns the given date moved five years back.
    public static Date addDays(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.add(Calendar.YEAR, -5);
        return instance.getTime();
    }

    /**
     * Several request codes share this method: 100 brings a weight, 5010 a scanned QR value, 0 a
     * camera photo. Every result then also goes through IntentIntegrator.parseActivityResult, and
     * super is called only when that yields nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == this.mRequestCode && resultCode == RESULT_OK) {
            this.cweight.setValue(Float.parseFloat(intent.getStringExtra("weight")));
        }
        if (requestCode == Request_code_editQRCode) {
            if (resultCode == RESULT_OK && intent != null) {
                try {
                    String qrValue = intent.getStringExtra("QRVALUE");
                    Log.w("QRVALUE", "" + qrValue);
                    // A QR value already stored for another child is refused with an alert, and
                    // et_qrCode is left unchanged.
                    if (this.mydb.getChildQrCode(qrValue) > 0) {
                        showAlert(getResources().getString(R.string.qralreadyexist));
                    } else {
                        this.et_qrCode.setText("" + qrValue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            String photoPath = Environment.getExternalStorageDirectory() + "/Download/" + this._id + ".jpg";
            if (new File(photoPath).exists()) {
                this.textView_mother_photo_label.setVisibility(View.GONE);
                // Decodes the photo at full size into bimage.
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                this.bimage.setImageBitmap(bitmap);
            }
        }
        // parseActivityResult recognizes only the integrator's own request code, so the other
        // codes above fall through to super.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // A cancelled scan brings no contents and only shows a toast.
            if (scanResult.getContents() == null) {
                Toasty.normal(this, getResources().getString(R.string.lb_ecreg_cancelled), Toast.LENGTH_LONG).show();
                return;
            }
            String contents = scanResult.getContents();
            Log.d("sssssssssssssssss", contents);
            // Removes the XML declaration before parsing. Validation and entity expansion are
            // turned off for the parse.
            String trim = contents.replaceAll("\\<\\?xml(.+?)\\?\\>", "").trim();
            String xml = new String(trim);
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setValidating(false);
                factory.setExpandEntityReferences(false);
                NodeList elementsByTagName = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("utf-8"))).getElementsByTagName("PrintLetterBarcodeData");
                this.QR_List.clear();
                // Collects every attribute value of every PrintLetterBarcodeData element into
                // QR_List, in NamedNodeMap order. The fields below read fixed positions of that
                // list.
                for (int i = 0; i < elementsByTagName.getLength(); i++) {
                    NamedNodeMap attributes = ((Element) elementsByTagName.item(i)).getAttributes();
                    for (int j = 0; j < attributes.getLength(); j++) {
                        Attr attr = (Attr) attributes.item(j);
                        String nodeValue = attr.getNodeValue();
                        this.QR_List.add(nodeValue);
                    }
                }
                for (String value : this.QR_List) {
                    Log.d("aaaaaaaaaaaa", value);
                }
                // Positions 0, 1, 5 to 9 and 13 fill adhar, cname, the comma-joined address and
                // the dob text. A list shorter than 14 entries throws inside the try after the
                // earlier fields were already set. Only the dob text changes here; strdob keeps
                // its previous value.
                this.adhar.setText(this.QR_List.get(0));
                this.cname.setText(this.QR_List.get(1));
                this.address.setText(this.QR_List.get(5) + "," + this.QR_List.get(6) + "," + this.QR_List.get(7) + "," + this.QR_List.get(8) + "," + this.QR_List.get(9));
                this.dob.setText(DBAdapter.strtodate(this.QR_List.get(13)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void setCurrentDateOnView1() {
        Calendar instance = Calendar.getInstance();
        this.year1 = instance.get(Calendar.YEAR);
        this.month1 = instance.get(Calendar.MONTH);
        this.day1 = instance.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton1() {
        this.date_meeting = (ImageButton) findViewById(R.id.date_meeting);
        this.date_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Child_reg.this.showDialog(DATE_DIALOG_ID1);
            }
        });
    }

    public void setCurrentDateOnView4() {
        Calendar instance = Calendar.getInstance();
        this.year4 = instance.get(Calendar.YEAR);
        this.month4 = instance.get(Calendar.MONTH);
        this.day4 = instance.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton4() {
        this.date_en = (ImageButton) findViewById(R.id.date_en);
        this.date_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Child_reg.this.showDialog(DATE_DIALOG_ID4);
            }
        });
    }

    /**
     * Toolbar back: asks first, then closes without deleting the photo, unlike onBackPressed.
     */
    @Override
    public void Pback(View view) {
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Child_reg.this.finish();
            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * Toolbar home: deletes the photo, then brings Home to the front with finish_all. CLEAR_TOP
     * closes the activities above an existing Home, this one included.
     */
    @Override
    public void Phome(View view) {
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Child_reg.this.deleteFiles(new File(Environment.getExternalStorageDirectory() + "/Download/", Child_reg.this._id + ".jpg"));
                Intent intent = new Intent(Child_reg.this.getApplicationContext(), Home.class);
                intent.putExtra("finish_all", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Child_reg.this.startActivity(intent);
            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * The option texts come from the whose_mobile_name_ column for the current language, such as
     * whose_mobile_name_hi.
     */
    public List<String> getAllwhoseMobile() {
        ArrayList whoseMobileNames = new ArrayList();
        if (this.c != null) {
            this.c.close();
        }
        this.c = this.mydb.getSelectMobileChild();
        if (this.c.moveToFirst()) {
            do {
                whoseMobileNames.add(this.c.getString(this.c.getColumnIndex("whose_mobile_name_" + this.language)));
            } while (this.c.moveToNext());
        }
        if (this.c != null) {
            this.c.close();
        }
        return whoseMobileNames;
    }

    /**
     * Reached only from whose_mobile. Maps the chosen text back to whose_mobile_code, and leaves
     * whose_mobile1 unchanged when no row matches.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String selectedName = adapterView.getItemAtPosition(position).toString();
        if (this.c != null) {
            this.c.close();
        }
        this.c = this.mydb.getMobileCodeChild(selectedName);
        if (this.c.moveToFirst()) {
            this.whose_mobile1 = this.c.getString(this.c.getColumnIndex("whose_mobile_code"));
        }
        if (this.c != null) {
            this.c.close();
        }
    }

    /**
     * Religion names from the Name_ column for the current language. The religion preselection in
     * onCreate matches against these exact texts.
     */
    public List<String> getAllReligion() {
        ArrayList religionNames = new ArrayList();
        if (this.c != null) {
            this.c.close();
        }
        this.c = this.mydb.getSelectReligion();
        if (this.c.moveToFirst()) {
            do {
                religionNames.add(this.c.getString(this.c.getColumnIndex("Name_" + this.language)));
            } while (this.c.moveToNext());
        }
        if (this.c != null) {
            this.c.close();
        }
        return religionNames;
    }

    /**
     * Delivery-place names from the place column. The dplace listener maps a name back to its
     * DeliveryReffID.
     */
    public List<String> getAllAplace() {
        ArrayList deliveryPlaceNames = new ArrayList();
        if (this.c != null) {
            this.c.close();
        }
        this.c = this.mydb.getSelectDPlace();
        if (this.c.moveToFirst()) {
            do {
                deliveryPlaceNames.add(this.c.getString(this.c.getColumnIndex("place")));
            } while (this.c.moveToNext());
        }
        if (this.c != null) {
            this.c.close();
        }
        return deliveryPlaceNames;
    }

    /**
     * The value "all", in any letter case, returns the single entry "All" without a query. A null
     * code throws on equalsIgnoreCase.
     */
    public List<String> getAllVillageList(String subcenterCode) {
        ArrayList villageNames = new ArrayList();
        if (!subcenterCode.equalsIgnoreCase("all")) {
            if (this.c != null) {
                this.c.close();
            }
            this.c = this.mydb.getSelectVillageNewVillageDets(subcenterCode);
            if (this.c.moveToFirst()) {
                do {
                    villageNames.add(this.c.getString(this.c.getColumnIndex("village_name")));
                } while (this.c.moveToNext());
            }
            if (this.c != null) {
                this.c.close();
            }
        } else {
            villageNames.add("All");
        }
        return villageNames;
    }

    /**
     * Returns every asha name from getSelectAsha, without filtering by village.
     */
    public List<String> getAllAshaList() {
        ArrayList ashaNames = new ArrayList();
        if (this.c != null) {
            this.c.close();
        }
        this.c = this.mydb.getSelectAsha();
        if (this.c.moveToFirst()) {
            do {
                ashaNames.add(this.c.getString(this.c.getColumnIndex("asha_name")));
            } while (this.c.moveToNext());
        }
        if (this.c != null) {
            this.c.close();
        }
        return ashaNames;
    }

    /**
     * Reapplies the locale on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocale("");
    }

    /**
     * The argument is ignored. The locale code comes from GlobalVariable.getLocale and replaces
     * the configuration of this activity's Resources.
     */
    @Override
    public void setLocale(String str) {
        Locale locale = new Locale(((GlobalVariable) getApplication()).getLocale());
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Picks the enrollment time with seconds, in 24-hour form. en_time and en_time1 both get
     * HH:mm:ss (9:05:07 gives "09:05:07"), and the time is echoed in an alert.
     */
    public void showPicker(View view) {
        Calendar instance = Calendar.getInstance();
        MyTimePickerDialog myTimePickerDialog = new MyTimePickerDialog(this, new MyTimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute, int second) {
                Child_reg.this.en_time.setText(String.format("%02d", Integer.valueOf(hour)) + ":" + String.format("%02d", Integer.valueOf(minute)) + ":" + String.format("%02d", Integer.valueOf(second)));
                Child_reg.this.en_time1 = String.format("%02d", Integer.valueOf(hour)) + ":" + String.format("%02d", Integer.valueOf(minute)) + ":" + String.format("%02d", Integer.valueOf(second));
                Child_reg.this.showAlert(Child_reg.this.en_time1);
            }
        }, instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), instance.get(Calendar.SECOND), true);
        myTimePickerDialog.show();
    }

    /**
     * A new AndroidPermissions object is kept in androidContactPermissions so that
     * onRequestPermissionsResult can check the grants.
     */
    private void allPermission() {
        AndroidPermissions androidPermissions = new AndroidPermissions(this);
        this.androidContactPermissions = androidPermissions;
        androidPermissions.requestCameraAndGalleryPermission();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Any denial among the returned grants shows a toast. Nothing is retried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!this.androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }
    }

    private void QrCodeOnClick() {
        this.et_qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Child_reg.this.startActivityForResult(new Intent(Child_reg.this, ZxingScannerActivity.class), Child_reg.Request_code_editQRCode);
            }
        });
    }

    private void requestAllFilesAccessPermission() {
    }
}
