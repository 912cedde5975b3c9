/*
 * Drives the worker's landing screen. onCreate reads the first location row from DBAdapter into
 * string fields, fills the profile header and counters, and wires the tiles and drawer entries to
 * screens that mostly receive those fields as intent extras. A HandlerThread refreshes the
 * counters every 30 seconds, onResume recomputes them and starts a background profile push, and
 * onDestroy stops the refresher and closes the database. When the subcenter-village list holds
 * exactly one entry and the device is online, PendingDataSync posts queued rows in four passes and
 * updates or deletes each row according to the server's answer. Logout, backup, restore and export
 * work directly on the appnic.db file and the shared preferences.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.WorkManager;

import es.dmoral.toasty.Toasty;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.control.MyTextView;
import android.text.format.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import org.pelrevik.dashboard.DashboardAct;
import org.pelrevik.eanmapp.ndhm.mapping.view.MapHealthIdWithRchId;
import org.pelrevik.vhnd.VHND;
import org.pelrevik.workplan.WorkPlanStartSession;
import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.core.app.ActivityCompat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.NetworkInterface;
import java.nio.channels.FileChannel;
import java.util.Collections;
import org.json.JSONArray;
import android.app.ProgressDialog;
import java.util.Calendar;
import org.pelrevik.model.NDHM.LogNdhmDetails;
import org.pelrevik.model.NDHM.NdhmAadhaarExist;
import com.google.gson.Gson;
import okhttp3.logging.HttpLoggingInterceptor;
import org.pelrevik.model.NDHM.AadharExistingNdhmPOJO;
import org.pelrevik.model.NDHM.AadharExistingNdhmXml;
import org.pelrevik.model.NDHM.LogNdhmPOJO;
import org.pelrevik.model.NDHM.LogNdhmXml;

/**
 * Home screen: shows the ANM profile and location, the total, sent and pending record counters,
 * and the menu tiles, which all route their clicks to this activity.
 *
 * Landing screen: shows record counts from the local database and opens each module, passing along
 * the ids, location names and codes held in its fields. One click listener serves every clickable
 * view on the page.
 *
 * Home screen with the side drawer. The location and facility fields below are forwarded as intent
 * extras to most screens opened from the menu.
 */
public class Home extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {
    private static final String TAG = "Home";
    /**
     * Shared database handle from DBAdapter.getInstance. onCreate assigns it before findIds and
     * callAllCountsForLandingPage query it, the refresh loop and onResume fetch it again, and
     * onDestroy closes it through myclose.
     */
    private DBAdapter mydb;
    /**
     * Last connectivity reading, taken in onCreate and onResume. The 30-second refresh loop only
     * reads it, so the status icon changes only when one of those two runs again; being static, it
     * is shared by every Home instance.
     */
    static boolean radio_on;
    /**
     * Filled from the ANM log row when the user confirms exit, and passed to updateAnmLog to name
     * the row being updated.
     */
    String anm_log_id;
    /**
     * Worker id. It is first taken from the launching intent's subId extra and then replaced in
     * onResume by the subid key of MyPrefs. It names the profile photo (subId.jpg in Downloads)
     * and the backup and export files, and it is sent as anm_id to most screens.
     */
    String subId;
    /**
     * Passed through unchanged from the launching intent to the location, notification and help
     * screens.
     */
    String cdate;
    /**
     * Request code for the camera intent. It is never assigned, so it holds Java's default 0;
     * onActivityResult compares against this same field, so the launch and the result check always
     * use one value.
     */
    private static int TAKE_PICTURE;
    /**
     * Holds the gprs_sync default preference, which is true when unset; when it is set and the
     * device is offline, onCreate switches mobile data on.
     */
    boolean send_sms = false;
    private static int ALL_FILES_ACCESS_PERMISSION = 4;
    /**
     * Menu labels loaded from string-array resources in onCreate. AdminprepareListData reads each
     * one index by index beside its drawable array (counsling_array, rch_array, data_array), so a
     * label array shorter than its drawable array throws ArrayIndexOutOfBoundsException while the
     * drawer is built.
     */
    private String[] counsling_name_array;
    private String[] rch_name_array;
    private String[] work_name_array;
    private String[] vhnd_name_array;
    private String[] data_name_array;
    /**
     * Values read from the SessionManager user map in onCreate: the name entry goes to PASS and
     * the pass entry to ANMID. The change-password dialog compares the typed old password with
     * PASS and recreates the session with the new password and ANMID.
     */
    String PASS, ANMID;
    Cursor c;
    ImageView imageView;
    /**
     * Today's date as yyyy-MM-dd, stored by getCurrentABHADate. onCreate calls that method early
     * so the NDHM pass of PendingDataSync has a date to save with each status update.
     */
    String currentDate;
    Context mContext;
    /**
     * True only when onCreate turned mobile data on because no connection was found. onDestroy
     * switches mobile data off only in that case, so a connection the user enabled is left alone.
     */
    boolean gprs_enabled_fromapp = false;
    String asha_id, HealthFacility_Type;
    TextView id, anmName, anmMobile;
    MyTextView mobile, village, subcenter, block, bname, rchID;
    /**
     * Location codes and names of the worker. They are filled from the first row of
     * getVillageDetails1 in onCreate, or of getVillageDetails in onItemSelected, and forwarded as
     * intent extras. onResume also overwrites state_code from the database or the scode
     * preferences.
     */
    String taluka_code, taluka_Name, village_code, village_Name, healthsubfacility_code, healthfacility_code, healthblock_code, district_code, state_code, district_Name, healthsubfacility_Name, healthblock_Name,
            healthfacility_Name, state_Name;
    /**
     * Recreated on each allPermission call. onRequestPermissionsResult asks the latest instance
     * whether the grants are complete, so allPermission must have run before any permission result
     * arrives; onCreate calls it at its end.
     */
    AndroidPermissions androidContactPermissions;
    /**
     * Drawer groups and their child lists, built by AdminprepareListData. The click handlers look
     * a child up by group position in listDataHeader and then by that header Item as the key in
     * listDataChild, so every header needs an entry in the map.
     */
    private ArrayList<Item> listDataHeader;
    private HashMap<Item, List<Item>> listDataChild;
    private ExpandableListView expListView;
    private ExpandableListAdapter1 listAdapter;
    LinearLayout anm_dashBoard;
    Button anm_edit, sync_syncall1faild;
    Intent i;
    ImageView menuPic, changeImg, menuIcon;
    /**
     * Date text of the last update click, in dd-MM-yyyy form. It keeps its initial value until
     * onCreate finds a stored utime key and loads ltime in its place. The update tile parses it
     * with dd-M-yyyy, which also accepts two-digit months.
     */
    String TimeStamp = "01-01-2013";
    HashMap<String, String> admin;
    /**
     * Preference file and key names. The update tile writes TIMESTAMPMS (utime) and LastTime
     * (ltime) together into the MyPREFERENCES file, and onCreate reads ltime only when utime is
     * present.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String TIMESTAMPMS = "utime";
    public static final String LastTime = "ltime";
    public static final String AUTOPREFERENCES = "autoPrefs";
    /**
     * Login sessions. Both logout paths call logoutUser on each of them before deleting the
     * database.
     */
    SessionManager session;
    AdminSession ad_session;
    LinearLayout data_entry, rch, video, update, workplan, linear_search, dss, linear_missed_out, lnrmenu, linear_ndhm;
    RelativeLayout btnUpdate;
    /**
     * Toggle used only as an icon: btn_internet2 when radio_on is true, btn_internet1 when it is
     * false.
     */
    ToggleButton internet_status;
    ImageView home_screen_capture;
    /**
     * Header counters. totalInfor shows getTotalRecordCount, remain shows getTotalPendingCount,
     * and sent shows the difference, so 120 records with 15 pending show 105 sent.
     */
    MyTextView sent, remain, totalInfor;
    /**
     * prefs and editor both point at the report preference file. The language dialog reads and
     * writes its name key through them, and pushDataToOurServer keeps its submitted flag in the
     * same file.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    /**
     * Opened on MyPrefs in onCreate; the update tile writes the utime and ltime keys through it.
     */
    SharedPreferences sharedpreferences;
    String label;
    Context cont = null;
    public ImageLoader imageLoader;
    /**
     * Counts read once in onCreate. record_updated is the total minus the pending count, and a
     * non-numeric count leaves these fields unset because the exception is only printed.
     */
    String record_entered, record_updated, error;
    /**
     * pending_records and previous_record come from the ANM log row on exit and feed the
     * arithmetic that updateAnmLog writes back.
     */
    String pending_records;
    ImageView bimage;
    Date DateMs;
    long timeInMilliseconds;
    String previous_record;
    /**
     * Language label saved under name in the report preferences, English when absent; the language
     * dialog uses it to pre-check a row.
     */
    String LANGUAGE = " ";
    /**
     * Language code from the launching intent, replaced by hi, en or kn when the user picks a
     * language, and forwarded to most screens.
     */
    String language;
    /**
     * Login mode from the intent's login extra. Backup and restore run only when it equals 2; the
     * null checks cover a launch without that extra.
     */
    String Login_Type = "";
    /**
     * Label of the last clicked drawer group, compared with localized strings to choose the
     * action.
     */
    String SelectedItem = "";
    Locale myLocale;
    Locale myLocale1;
    /**
     * Icons for the counselling group's children, paired by index with counsling_name_array. The
     * drawer takes the child count from this array's length, six here.
     */
    private int[] counsling_array = {
            R.drawable.counsel_video,
            R.drawable.counsel_audio,
            R.drawable.counsel_ebook,
            R.drawable.counsel_etutorial,
            R.drawable.counsel_usermanual,
            R.drawable.counsel_benificiary_wise
    };
    /**
     * Icons for the RCH register group's nine children, paired by index with rch_name_array; the
     * last two entries use the same drawable.
     */
    private int[] rch_array = {
            R.drawable.rch_1,
            R.drawable.rch_reg_image,
            R.drawable.menu_preg_women,
            R.drawable.rch_ancreg_image,
            R.drawable.rch_deliveryreg_image,
            R.drawable.workplan_highrisk_image,
            R.drawable.rch_childreg_image,
            R.drawable.workplan_lbw_image,
            R.drawable.workplan_lbw_image
    };
    /**
     * Icons for the data-entry group's three children, paired by index with data_name_array.
     */
    private int[] data_array = {
            R.drawable.menu_eligible_couple,
            R.drawable.menu_preg_women,
            R.drawable.menu_child_care
    };
    /**
     * Name of the preference file that holds the language label and the FTD submitted flag.
     */
    private String prefName = "report";
    String anmNameCurrent = "";
    SharedPreferences prfs;
    /**
     * Application object shared with other screens. It carries the village and subcenter names,
     * which onResume reads back, and the web-service user name and password from the location row.
     */
    GlobalVariable globalVariableApplication;
    /**
     * Media type used for every JSON body that PendingDataSync posts.
     */
    MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    private String errorMsg = "No Response";
    /**
     * Request and response state shared by the passes of PendingDataSync, which writes these
     * fields from its background thread.
     */
    String resultString;
    JSONObject jsonObject;
    Request request;
    String contact_no;
    Response response;
    String versionMessage = "";
    RequestBody requestBody;
    ArrayAdapter<String> lang_adapter;

    /**
     * Opened lazily on the Prefs file by PendingDataSync, which stores there the time of its
     * pending-record and MCP passes.
     */
    SharedPreferences preferences;
    ListView mlistview;
    String lang = "en";
    private DrawerLayout mDrawerLayout;
    String rural_urban;
    MyTextView menuBtn;
    /**
     * Trimmed entries from the change-password dialog. All three must be non-empty before the new
     * and confirm values are compared.
     */
    String OLD_PASS;
    String NEW_PASS;
    String CNEW_PASS;
    LinearLayout vhsnd;

    Dialog dialog;
    /**
     * Looper thread of the 30-second counter refresh. It is kept so onDestroy can quit it, which
     * drops the pending callback and ends the loop.
     */
    private HandlerThread refreshThread;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this quit the re-posting runnable would keep updating the views of a destroyed
        // activity every 30 seconds.
        if (refreshThread != null) {
            refreshThread.quit();
        }
        try {
            // Cancels background work tagged SYNCJOB, restores mobile data and closes the
            // database. All three share one try, so an exception in an early step skips the later
            // ones and is only printed.
            WorkManager.getInstance().cancelAllWorkByTag("SYNCJOB");
            if (gprs_enabled_fromapp) {
                Connectivity.setMobileDataEnabled(getApplicationContext(), false);
            }
            mydb.myclose();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Order matters here. The layout must be set before any findViewById, mydb must be assigned
     * before findIds and callAllCountsForLandingPage query it, and the location fields must be
     * read from getVillageDetails1 before any tile can be clicked, since most launches forward
     * them.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_new);

        mContext = Home.this;
        globalVariableApplication = (GlobalVariable) getApplication();
        // Applies the application's stored locale before the string arrays are loaded, so the
        // drawer labels and the label comparisons in its click handlers use the same language.
        setLocale("");

        prfs = getSharedPreferences("scode", MODE_PRIVATE);
        data_name_array = getResources().getStringArray(R.array.array_de);
        vhnd_name_array = getResources().getStringArray(R.array.array_vhnd);
        counsling_name_array = getResources().getStringArray(R.array.array_counselling);
        rch_name_array = getResources().getStringArray(R.array.array_rr);
        work_name_array = getResources().getStringArray(R.array.array_wp);
        session = new SessionManager(getApplicationContext());
        ad_session = new AdminSession(getApplicationContext());
        // The stored login map is read once here; the change-password dialog later works with the
        // values exactly as taken.
        HashMap<String, String> user = session.getUserDetails();
        PASS = user.get("name");
        ANMID = user.get("pass");
        admin = ad_session.getUserDetails();
        prefs = getSharedPreferences(prefName, MODE_PRIVATE);
        editor = prefs.edit();
        // Builds the drawer now. Its listeners read mydb and the location fields only when
        // clicked, and by then onCreate has filled them.
        oncreateview();

        // Called for its side effect: it stores today's date in currentDate for later NDHM sync
        // updates.
        getCurrentABHADate();
        // Extras are optional. Without them subId, cdate and language stay null and Login_Type
        // stays empty, and onResume later reads subId from preferences anyway.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subId = extras.getString("subId");
            cdate = extras.getString("cdate");
            language = extras.getString("language");
            Login_Type = extras.getString("login");
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        changeImg = findViewById(R.id.changeImg);
        // Opens the location screen with the block and worker name as currently shown, plus subId,
        // cdate and language.
        changeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(Home.this, ANM_Location.class);
                intent.putExtra("block", block.getText().toString());
                intent.putExtra("name", bname.getText().toString());
                intent.putExtra("subId", subId);
                intent.putExtra("cdate", cdate);
                intent.putExtra("language", language);
                startActivity(intent);

            }
        });

        internet_status = findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else{
            internet_status.setBackgroundResource(R.drawable.btn_internet1);}

        try {
            // record_updated example: a total of 120 with 15 pending gives 105. Both counts arrive
            // as numeric strings; a non-numeric one makes parseInt throw, which is printed and
            // leaves the fields as they were.
            record_entered = mydb.getTotalRecordCount();
            record_updated = String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount()));
            error = mydb.getTotalErrorRecordCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

       // findIds binds the views and sets the total counter. callAllCountsForLandingPage then
       // fills the twelve landing counts and registers this activity as click listener on their
       // rows and images.
       findIds();
       callAllCountsForLandingPage();

        AllConstants.getAppVersionForMobileId(this);

        remain = findViewById(R.id.remain);
        try {
            // sent is bound inside findIds, so this line has to come after that call.
            sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        remain.setText(mydb.getTotalPendingCount());
        update = findViewById(R.id.update);
        imageView = findViewById(R.id.btnNotify);
        // Opens notifications with the location extras; arep_id goes as the int 0 and login as the
        // string 1.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, NotificationsActivity.class);
                intent.putExtra("asha_id", asha_id);
                intent.putExtra("chc", healthfacility_Name);
                intent.putExtra("subcenter", healthsubfacility_Name);
                intent.putExtra("block", healthblock_Name);
                intent.putExtra("distt", district_Name);
                intent.putExtra("subId", subId);
                intent.putExtra("arep_id", 0);

                intent.putExtra("state_code", state_code);
                intent.putExtra("district_code", district_code);
                intent.putExtra("healthblock_code", healthblock_code);
                intent.putExtra("healthfacility_code", healthfacility_code);
                intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                intent.putExtra("HealthFacility_Type", HealthFacility_Type);

                intent.putExtra("village_code", village_code);
                intent.putExtra("taluka_code", taluka_code);
                intent.putExtra("language", language);
                intent.putExtra("cdate", cdate);
                intent.putExtra("login", "1");
                startActivity(intent);
            }
        });
        // The village name from the first row of getSelectVillagenew goes to both the view and the
        // application object; an empty result leaves both unchanged.
        c = mydb.getSelectVillagenew();
        if (c.moveToFirst()) {
            village.setText(c.getString(c.getColumnIndex("village_name")));
            globalVariableApplication.setVillage(c.getString(c.getColumnIndex("village_name")));
        }
        c.close();

        // Only the first row of getVillageDetails1 is read. It supplies the profile texts, every
        // location code and name used by later launches, and the web-service credentials stored on
        // the application object; with no row, all these fields stay null.
        c = mydb.getVillageDetails1();
        if (c.moveToFirst()) {
            block.setText(c.getString(c.getColumnIndex("Block_Name")));
            subcenter.setText(c.getString(c.getColumnIndex("SubPhc_Name")));
            globalVariableApplication.setSubcenter(c.getString(c.getColumnIndex("SubPhc_Name")));
            bname.setText(c.getString(c.getColumnIndex("Name")));
            mobile.setText(getResources().getString(R.string.lb_av_mobile) + " " + c.getString(c.getColumnIndex("Contact_no")));
            contact_no = c.getString(c.getColumnIndex("Contact_no"));
            rchID.setText(getResources().getString(R.string.anm_id) + subId);
            anmNameCurrent = c.getString(c.getColumnIndex("Name"));
            anmName.setText(c.getString(c.getColumnIndex("Name")));
            anmMobile.setText(getResources().getString( R.string.mob) + c.getString(c.getColumnIndex("Contact_no")));
            id.setText(getResources().getString(R.string.anm_id) + subId);
            state_code = c.getString(c.getColumnIndex("State_Code"));
            district_code = c.getString(c.getColumnIndex("District_Code"));
            healthblock_code = c.getString(c.getColumnIndex("HealthBlock_Code"));
            healthfacility_code = c.getString(c.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
            village_code = c.getString(c.getColumnIndex("Village_Code"));
            taluka_code = c.getString(c.getColumnIndex("Taluka_Code"));
            asha_id = c.getString(c.getColumnIndex("asha_id"));
            HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));
            state_Name = c.getString(c.getColumnIndex("StateName"));
            district_Name = c.getString(c.getColumnIndex("Dist_Name"));
            healthblock_Name = c.getString(c.getColumnIndex("Block_Name"));
            healthfacility_Name = c.getString(c.getColumnIndex("Phc_Name"));
            healthsubfacility_Name = c.getString(c.getColumnIndex("SubPhc_Name"));
            taluka_Name = c.getString(c.getColumnIndex("Taluka_Name"));
            asha_id = c.getString(c.getColumnIndex("asha_id"));
            globalVariableApplication.setWebserviceId(c.getString(c.getColumnIndex("user_name")));
            globalVariableApplication.setWebservicePwd(c.getString(c.getColumnIndex("pwd")));
        }
        c.close();

        // Captures the screen through takeScreenshot and confirms with a short toast.
        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot(Home.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        // utime is only ever written together with ltime by the update tile, so its presence means
        // ltime holds the last update date.
        SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(this);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        if (sharedpreferences.contains(TIMESTAMPMS)) {
            TimeStamp = sharedpreferences.getString(LastTime, "");
        }

        // gprs_sync defaults to true, so unless the user turned it off, mobile data is switched on
        // when no connection is found, and gprs_enabled_fromapp records that for onDestroy.
        send_sms = shp.getBoolean("gprs_sync", true);
        if (send_sms) {
            if (!Connectivity.isConnectingToInternet(getApplicationContext())) {
                Connectivity.setMobileDataEnabled(getApplicationContext(), true);
                gprs_enabled_fromapp = true;
            }
        }

        //SET ANM PROFILE IMAGE IN HOME SCREEN
        bimage = findViewById(R.id.bimage);
        imageLoader = new ImageLoader(Home.this);
        // The profile photo lives at Downloads/<subId>.jpg on external storage. The camera capture
        // below writes the same path, so the thumbnails, the full view and the capture all share
        // one file.
        String file_name = subId + ".jpg";
        File directory1 = Environment.getExternalStorageDirectory();
        String myBIMG1 = directory1 + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + file_name;
        imageLoader.DisplayThumbnail(myBIMG1, bimage);
        //ON LONG PRESS IMAGE FULL VIEW
        bimage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ImageView image = new ImageView(getApplicationContext());
                File directory = Environment.getExternalStorageDirectory();
                Bitmap myBI = BitmapFactory.decodeFile(directory + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + subId + ".jpg");
                image.setImageBitmap(myBI);
                loadPhoto(image, 100, 100);
                return true;
            }
        });

        //SET ANM PROFILE IMAGE IN MENU LAYOUT
        menuPic = findViewById(R.id.menuPic);
        imageLoader = new ImageLoader(Home.this);
        String file_name1 = subId + ".jpg";
        File directory11 = Environment.getExternalStorageDirectory();
        String myBIMG11 = directory11 + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + file_name1;
        imageLoader.DisplayThumbnail(myBIMG11, menuPic);

        //EDIT ANM PROFILE
        anm_edit = findViewById(R.id.anm_edit);
        // This third loader draws both thumbnails again and is the instance left in imageLoader.
        imageLoader = new ImageLoader(Home.this);
        String file_name11 = subId + ".jpg";
        File directory111 = Environment.getExternalStorageDirectory();
        String myBIMG111 = directory111 + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + file_name11;
        imageLoader.DisplayThumbnail(myBIMG111, bimage);
        imageLoader.DisplayThumbnail(myBIMG111, menuPic);

        anm_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        menuPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //TAKE A NEW PROFILE PHOTO WITH THE CAMERA
        bimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Permission for camera and gallery is requested first, but the capture starts
                // only when CAMERA is already granted, so the first tap after install may only
                // bring up the permission prompt.
                allPermission();
                if (ContextCompat.checkSelfPermission(Home.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File output = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/", subId + ".jpg");
                    // The capture writes over an existing photo, so the user is told one is
                    // already there before the camera opens.
                    if (output.exists()) {
                        Toasty.normal(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
                    }
                    Uri fileUri;
                    // From Android N a file Uri handed to another app raises
                    // FileUriExposedException, so a content Uri from FileProvider is used. Its
                    // authority string must match a provider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(Home.this, "androidx.multidex.provider", output);
                    } else {
                        fileUri = Uri.fromFile(output);
                    }
                    camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    // The result comes back to onActivityResult with the same TAKE_PICTURE code,
                    // where bimage is redrawn from the file.
                    startActivityForResult(camera_intent, TAKE_PICTURE);
                }
            }
        });

        linear_ndhm = findViewById(R.id.linear_ndhm);
        // All these views share onClick(View), which tells them apart by view id or by identity.
        rch.setOnClickListener(this);
        data_entry.setOnClickListener(this);
        video.setOnClickListener(this);
        workplan.setOnClickListener(this);
        vhsnd.setOnClickListener(this);
        update.setOnClickListener(this);
        linear_search.setOnClickListener(this);
        linear_missed_out.setOnClickListener(this);
        anm_dashBoard.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        linear_ndhm.setOnClickListener(this);

        // Refresh the record counters and connection icon every 30 seconds
        final HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        refreshThread = handlerThread;
        Handler handler = new Handler(handlerThread.getLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Fetching the instance again and re-reading all three counts keeps the
                        // header in step with records saved on other screens.
                        mydb = DBAdapter.getInstance(getApplicationContext());
                        totalInfor.setText(mydb.getTotalRecordCount());

                        try {
                            sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        remain.setText(mydb.getTotalPendingCount());
                        // radio_on is not re-polled here, so the icon shows the last reading taken
                        // in onCreate or onResume.
                        if (radio_on) {
                            internet_status.setBackgroundResource(R.drawable.btn_internet2);
                        } else {
                            internet_status.setBackgroundResource(R.drawable.btn_internet1);
                        }
                    }

                });
                handler.postDelayed(this, 30000);
            }

        }, 30000);

        // Rows with village code zero are removed before the subcenter-village list is counted.
        mydb.deleteVillageCodeZero();
        // Pending records are pushed automatically only when the list holds exactly one entry;
        // offline, the user gets an alert instead of a sync.
        if (mydb.getAllSubCentersVillageDetsAll().size() == 1) {
            if (radio_on) {
                AppUtils.executeAsyncTask(new PendingDataSync());
            } else {
                AppUtils.showAlertDialog(mContext, mContext.getResources().getString(R.string.home_offline_label2));
            }
        }
        // Creates the permission helper that onRequestPermissionsResult relies on and asks for
        // camera and gallery access.
        allPermission();
    }

    /**
     * Binds the header and tile views. It also queries mydb for the total record count, so mydb
     * must be assigned before this runs.
     */
    private void findIds() {
        bname = (MyTextView) findViewById(R.id.bname);
        mobile = (MyTextView) findViewById(R.id.mobile);
        rchID = (MyTextView) findViewById(R.id.rchID);
        anmName = (TextView) findViewById(R.id.anmName);
        anmMobile = (TextView) findViewById(R.id.anmMobile);
        id = (TextView) findViewById(R.id.id);
        subcenter = (MyTextView) findViewById(R.id.subcenter);
        village = (MyTextView) findViewById(R.id.village);
        block = (MyTextView) findViewById(R.id.block);
        vhsnd = (LinearLayout) findViewById(R.id.vhsnd);
        rch = (LinearLayout) findViewById(R.id.rch);
        workplan = (LinearLayout) findViewById(R.id.workplan);
        data_entry = (LinearLayout) findViewById(R.id.data_entry);
        anm_dashBoard = (LinearLayout) findViewById(R.id.anm_dashBoard);
        video = (LinearLayout) findViewById(R.id.video);

        btnUpdate = (RelativeLayout) findViewById(R.id.btnUpdate);
        linear_search = (LinearLayout) findViewById(R.id.linear_search);
        linear_missed_out = (LinearLayout) findViewById(R.id.linear_missed_out);

        totalInfor = (MyTextView) findViewById(R.id.totalInfor);
        String count = mydb.getTotalRecordCount();
        totalInfor.setText(count);
        sent = (MyTextView) findViewById(R.id.sent);
        home_screen_capture = (ImageView) findViewById(R.id.home_screen_capture);

        LinearLayout blockClick = (LinearLayout) findViewById(R.id.blockClick);

    }

    /**
     * Fills the twelve landing counters from mydb and registers this activity on fifteen clickable
     * views. It runs in onCreate and again in onResume, so the counts follow edits made on other
     * screens; setting the same listener twice just replaces it.
     */
    private void callAllCountsForLandingPage() {
        //======================TextViews==============================
        TextView text_val_totalEcRegistered = (TextView) findViewById(R.id.text_val_totalEcRegistered);
        TextView text_val_trackingDue = (TextView) findViewById(R.id.text_val_trackingDue);
        TextView text_val_reRegistrationDue = (TextView) findViewById(R.id.text_val_reRegistrationDue);
        TextView text_val_totalPwRegistered = (TextView) findViewById(R.id.text_val_totalPwRegistered);
        TextView text_val_ancDue = (TextView) findViewById(R.id.text_val_ancDue);
        TextView text_val_DeliveryOutcome = (TextView) findViewById(R.id.text_val_DeliveryOutcome);
        TextView text_val_motherPnc = (TextView) findViewById(R.id.text_val_motherPnc);
        TextView text_val_infantDetail = (TextView) findViewById(R.id.text_val_infantDetail);
        TextView text_val_infantPnc = (TextView) findViewById(R.id.text_val_infantPnc);
        TextView text_val_totalChildRegistered = (TextView) findViewById(R.id.text_val_totalChildRegistered);
        TextView text_val_ChildRegistrationDue = (TextView) findViewById(R.id.text_val_childRegistrationDue);
        TextView text_val_ChildTrackingDue = (TextView) findViewById(R.id.text_val_childTrackingDue);

        text_val_totalEcRegistered.setText(String.valueOf(mydb.getTotalRegisteredEC()));
        text_val_trackingDue.setText(String.valueOf(mydb.getAllEcsListAlphaCount()));
        text_val_reRegistrationDue.setText(String.valueOf(mydb.getECRecount()));
        // getPregCount returns text, which is parsed as an int before display.
        text_val_totalPwRegistered.setText(String.valueOf(Integer.parseInt(mydb.getPregCount())));
        text_val_ancDue.setText(String.valueOf(mydb.getAncCount()));
        text_val_DeliveryOutcome.setText(String.valueOf(mydb.getDeliveryCount()));
        text_val_motherPnc.setText(String.valueOf(mydb.getPncCount()));
        text_val_infantDetail.setText(String.valueOf(mydb.getAllInfantListAlphaCount()));
        text_val_infantPnc.setText(String.valueOf(mydb.getChildPncCount()));
        // Total children is the sum of the infant-tracking and Imnci counts, so 8 and 5 show 13;
        // the two parts are also shown on their own just below.
        text_val_totalChildRegistered.setText(String.valueOf((Integer.parseInt(mydb.getInfantTrackingCount()) + Integer.parseInt(mydb.getImnciCount()))));
        text_val_ChildRegistrationDue.setText(String.valueOf(mydb.getInfantTrackingCount()));
        text_val_ChildTrackingDue.setText(String.valueOf(mydb.getImnciCount()));
        //=============================================================

        //=========================ImageViews==========================
        ImageView imageView_newEc = (ImageView) findViewById(R.id.imageView_newEc);
        ImageView imageView_newPw = (ImageView) findViewById(R.id.imageView_newPw);
        ImageView imageView_newChild = (ImageView) findViewById(R.id.imageView_newChild);
        //=============================================================

        //================List Count==============================

        LinearLayout linearLayout_TrackingDue = (LinearLayout) findViewById(R.id.linearLayout_TrackingDue);
        LinearLayout linearLayout_ReRegistrationDue = (LinearLayout) findViewById(R.id.linearLayout_ReRegistrationDue);
        LinearLayout linearLayout_AncDue = (LinearLayout) findViewById(R.id.linearLayout_AncDue);
        LinearLayout linearLayout_DeliveryOutcomeDue = (LinearLayout) findViewById(R.id.linearLayout_DeliveryOutcomeDue);
        LinearLayout linearLayout_MotherPncDue = (LinearLayout) findViewById(R.id.linearLayout_MotherPncDue);
        LinearLayout linearLayout_InfantDetail = (LinearLayout) findViewById(R.id.linearLayout_InfantDetail);
        LinearLayout linearLayout_InfantPnc = (LinearLayout) findViewById(R.id.linearLayout_InfantPnc);
        LinearLayout linearLayout_ChildRegistrationDue = (LinearLayout) findViewById(R.id.linearLayout_ChildRegistrationDue);
        LinearLayout linearLayout_ChildTrackingDue = (LinearLayout) findViewById(R.id.linearLayout_ChildTrackingDue);
        LinearLayout linearLayout_FullEc = (LinearLayout) findViewById(R.id.linearLayout_FullEc);
        LinearLayout linearLayout_FullPw = (LinearLayout) findViewById(R.id.linearLayout_FullPw);
        LinearLayout linearLayout_FullChild = (LinearLayout) findViewById(R.id.linearLayout_FullChild);
        //=============================================================


        //================Click==============================
        imageView_newEc.setOnClickListener(this);
        linearLayout_TrackingDue.setOnClickListener(this);
        linearLayout_ReRegistrationDue.setOnClickListener(this);
        imageView_newPw.setOnClickListener(this);
        linearLayout_AncDue.setOnClickListener(this);
        linearLayout_DeliveryOutcomeDue.setOnClickListener(this);
        linearLayout_MotherPncDue.setOnClickListener(this);
        linearLayout_InfantDetail.setOnClickListener(this);
        linearLayout_InfantPnc.setOnClickListener(this);
        imageView_newChild.setOnClickListener(this);
        linearLayout_ChildRegistrationDue.setOnClickListener(this);
        linearLayout_ChildTrackingDue.setOnClickListener(this);
        linearLayout_FullEc.setOnClickListener(this);
        linearLayout_FullPw.setOnClickListener(this);
        linearLayout_FullChild.setOnClickListener(this);
    }

    /**
     * A new helper is created on each call, and it requests camera and gallery permission.
     */
    private void allPermission() {
        androidContactPermissions = new AndroidPermissions(this);
        androidContactPermissions.requestCameraAndGalleryPermission();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // A new eligible-couple registration opens with arep_id 0.
            case R.id.imageView_newEc:
                Intent intent = new Intent(Home.this.getApplicationContext(), EC_reg.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_TrackingDue:
                intent = new Intent(Home.this.getApplicationContext(), EcList.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_ReRegistrationDue:
                intent = new Intent(Home.this.getApplicationContext(), ECReReg_list.class);
                putIntentValues(intent, 0);
                break;

            case R.id.imageView_newPw:
                intent = new Intent(Home.this.getApplicationContext(), Preg_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_AncDue:
                intent = new Intent(Home.this.getApplicationContext(), Anc_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_DeliveryOutcomeDue:
                intent = new Intent(Home.this.getApplicationContext(), Delivery_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_MotherPncDue:
                intent = new Intent(Home.this.getApplicationContext(), PncVisit_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_InfantDetail:
                // The infant list goes through putIntentValuesINfantList, which sends rep_ind 0
                // instead of 1.
                intent = new Intent(Home.this.getApplicationContext(), Infant_List.class);
                putIntentValuesINfantList(intent, 0);
                break;

            case R.id.linearLayout_InfantPnc:
                intent = new Intent(Home.this.getApplicationContext(), ChildPnc_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.imageView_newChild:
                // New child registration uses its own helper, which adds case_no 1 and sends
                // rep_ind 0.
                intent = new Intent(Home.this.getApplicationContext(), Child_reg.class);
                putIntentValuesDirectChildRegistration(intent, 0);
                break;

            case R.id.linearLayout_ChildRegistrationDue:
                intent = new Intent(Home.this.getApplicationContext(), ChildReg_List.class);
                putIntentValues(intent, 0);
                break;

            case R.id.linearLayout_ChildTrackingDue:
                intent = new Intent(Home.this.getApplicationContext(), Imnci_List.class);
                putIntentValues(intent, 0);
                break;

            // The three full-list rows pass arep_id 0, 1 and 2, sent as strings by
            // putIntentValues, to their target screens.
            case R.id.linearLayout_FullEc:
                intent = new Intent(Home.this.getApplicationContext(), EC_reg.class);
                putIntentValues(intent, 0);
                break;
            case R.id.linearLayout_FullPw:
                intent = new Intent(Home.this.getApplicationContext(), Preg_List.class);
                putIntentValues(intent, 1);
                break;
            case R.id.linearLayout_FullChild:
                intent = new Intent(Home.this.getApplicationContext(), Imnci_List.class);
                putIntentValues(intent, 2);
                break;

            // The mapping screen needs the network. Offline, an alert is shown and the method
            // returns before any other branch runs.
            case R.id.linear_ndhm:
                if (AppUtils.isOnline(this)) {
                    intent = new Intent(Home.this.getApplicationContext(), MapHealthIdWithRchId.class);
                    putIntentValues(intent, 2);
                } else {
                    AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
                    return;
                }
                break;
        }
        // Tile launches put arep_id with mixed types: the string 1 here and the int 0 for VHND,
        // data entry and work plan. The receiving screen has to read the type it was given, since
        // Bundle getters return null or a default on a type mismatch.
        if (v == rch) {

            Intent i = new Intent(getApplicationContext(), Rch_register.class);
            i.putExtra("asha_id", asha_id);
            i.putExtra("arep_id", "1");
            i.putExtra("state_code", state_code);
            i.putExtra("district_code", district_code);
            i.putExtra("healthblock_code", healthblock_code);
            i.putExtra("healthfacility_code", healthfacility_code);
            i.putExtra("healthsubfacility_code", healthsubfacility_code);
            i.putExtra("HealthFacility_Type", HealthFacility_Type);
            i.putExtra("village_code", village_code);
            i.putExtra("taluka_code", taluka_code);
            i.putExtra("anm_id", subId);
            i.putExtra("language", language);
            i.putExtra("subcenter_name", subcenter.getText().toString());
            i.putExtra("village_name", village.getText().toString());
            i.putExtra("language", language);
            // setLocale re-applies the application's stored locale to this activity's resources
            // before the next screen starts.
            setLocale(language);
            startActivity(i);
        }

        if (v == anm_dashBoard) {

            Intent i = new Intent(getApplicationContext(), DashboardAct.class);
            i.putExtra("asha_id", asha_id);
            i.putExtra("arep_id", "1");
            i.putExtra("state_code", state_code);
            i.putExtra("district_code", district_code);
            i.putExtra("healthblock_code", healthblock_code);
            i.putExtra("healthfacility_code", healthfacility_code);
            i.putExtra("healthsubfacility_code", healthsubfacility_code);
            i.putExtra("HealthFacility_Type", HealthFacility_Type);
            i.putExtra("village_code", village_code);
            i.putExtra("taluka_code", taluka_code);
            i.putExtra("anm_id", subId);
            i.putExtra("language", language);
            setLocale(language);
            startActivity(i);
        }

        if (v == video) {

            Intent i = new Intent(getApplicationContext(), CounsellingMenu.class);
            i.putExtra("state_code", state_code);
            i.putExtra("language", language);
            setLocale(language);
            startActivity(i);
        }

        if (v == vhsnd) {
            Intent intent = new Intent(getApplicationContext(), VHND.class);
            intent.putExtra("asha_id", asha_id);
            intent.putExtra("language", language);
            intent.putExtra("chc", healthfacility_Name);
            intent.putExtra("subcenter", healthsubfacility_Name);
            intent.putExtra("block", healthblock_Name);
            intent.putExtra("distt", district_Name);
            intent.putExtra("anm_id", subId);
            intent.putExtra("arep_id", 0);
            intent.putExtra("state_code", state_code);
            intent.putExtra("district_code", district_code);
            intent.putExtra("healthblock_code", healthblock_code);
            intent.putExtra("healthfacility_code", healthfacility_code);
            intent.putExtra("healthsubfacility_code", healthsubfacility_code);
            intent.putExtra("HealthFacility_Type", HealthFacility_Type);
            intent.putExtra("village_code", village_code);
            intent.putExtra("taluka_code", taluka_code);
            setLocale(language);
            startActivity(intent);
        }

        if (v == data_entry) {

            Intent intent = new Intent(getApplicationContext(), RegistrationDataEntry.class);
            intent.putExtra("asha_id", asha_id);
            intent.putExtra("chc", healthfacility_Name);
            intent.putExtra("subcenter", healthsubfacility_Name);
            intent.putExtra("block", healthblock_Name);
            intent.putExtra("distt", district_Name);
            intent.putExtra("anm_id", subId);
            intent.putExtra("arep_id", 0);
            intent.putExtra("state_code", state_code);
            intent.putExtra("district_code", district_code);
            intent.putExtra("healthblock_code", healthblock_code);
            intent.putExtra("healthfacility_code", healthfacility_code);
            intent.putExtra("healthsubfacility_code", healthsubfacility_code);
            intent.putExtra("HealthFacility_Type", HealthFacility_Type);
            intent.putExtra("village_code", village_code);
            intent.putExtra("taluka_code", taluka_code);
            intent.putExtra("language", language);
            setLocale(language);
            startActivity(intent);
        }

        if (v == linear_search) {

            Intent i = new Intent(getApplicationContext(), SearchFunctionality.class);
            i.putExtra("asha_id", asha_id);
            i.putExtra("chc", healthfacility_Name);
            i.putExtra("subcenter", healthsubfacility_Name);
            i.putExtra("block", healthblock_Name);
            i.putExtra("distt", district_Name);
            i.putExtra("anm_id", subId);
            i.putExtra("arep_id", "1");
            i.putExtra("language", language);
            i.putExtra("state_code", state_code);
            i.putExtra("district_code", district_code);
            i.putExtra("healthblock_code", healthblock_code);
            i.putExtra("healthfacility_code", healthfacility_code);
            i.putExtra("healthsubfacility_code", healthsubfacility_code);
            i.putExtra("HealthFacility_Type", HealthFacility_Type);
            i.putExtra("village_code", village_code);
            i.putExtra("taluka_code", taluka_code);
            setLocale(language);
            startActivity(i);
        }

        // The missed-out tile and the work-plan tile start the same screen with the same extras.
        if (v == linear_missed_out) {

            Intent i = new Intent(getApplicationContext(), WorkPlanStartSession.class);
            i.putExtra("asha_id", asha_id);
            i.putExtra("language", language);
            i.putExtra("chc", healthfacility_Name);
            i.putExtra("subcenter", healthsubfacility_Name);
            i.putExtra("block", healthblock_Name);
            i.putExtra("distt", district_Name);
            i.putExtra("anm_id", subId);
            i.putExtra("arep_id", 0);
            i.putExtra("state_code", state_code);
            i.putExtra("district_code", district_code);
            i.putExtra("healthblock_code", healthblock_code);
            i.putExtra("healthfacility_code", healthfacility_code);
            i.putExtra("healthsubfacility_code", healthsubfacility_code);
            i.putExtra("HealthFacility_Type", HealthFacility_Type);
            i.putExtra("village_code", village_code);
            i.putExtra("taluka_code", taluka_code);
            setLocale(language);
            startActivity(i);
        }

        if (v == workplan) {

            Intent i = new Intent(getApplicationContext(), WorkPlanStartSession.class);
            i.putExtra("asha_id", asha_id);
            i.putExtra("language", language);
            i.putExtra("chc", healthfacility_Name);
            i.putExtra("subcenter", healthsubfacility_Name);
            i.putExtra("block", healthblock_Name);
            i.putExtra("distt", district_Name);
            i.putExtra("anm_id", subId);
            i.putExtra("arep_id", 0);
            i.putExtra("state_code", state_code);
            i.putExtra("district_code", district_code);
            i.putExtra("healthblock_code", healthblock_code);
            i.putExtra("healthfacility_code", healthfacility_code);
            i.putExtra("healthsubfacility_code", healthsubfacility_code);
            i.putExtra("HealthFacility_Type", HealthFacility_Type);
            i.putExtra("village_code", village_code);
            i.putExtra("taluka_code", taluka_code);
            setLocale(language);
            startActivity(i);
        }

        // Before the sync screen opens, the previous update date is parsed into
        // timeInMilliseconds, and today's date in dd-MM-yyyy form is saved as the utime label and
        // as the ltime value that the next onCreate reads.
        if (v == update) {

            SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
            try {
                DateMs = sdf.parse(TimeStamp);
                timeInMilliseconds = DateMs.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            CharSequence s = DateFormat.format("dd-MM-yyyy", new Date());
            TimeStamp = s.toString();

            SharedPreferences.Editor editor = sharedpreferences.edit();

            editor.putString("utime", "Update(" + TimeStamp + ")");
            editor.putString("ltime", TimeStamp);

            // commit writes synchronously, so the new date is stored before the sync screen
            // starts.
            editor.commit();
            Intent i = new Intent(getApplicationContext(), SyncAll.class);
            i.putExtra("anm_id", subId);
            i.putExtra("state_code", state_code);
            i.putExtra("village_name", village.getText().toString());
            i.putExtra("bname", bname.getText().toString());
            i.putExtra("language", language);
            startActivity(i);
        }

    }

    /**
     * Adds the shared location extras, the given arep_id as a string, isFromVHND and
     * isFromWorkPlan both false, and rep_ind 1, then re-applies the locale and starts the
     * activity, so callers only build the Intent.
     */
    private void putIntentValues(Intent intent, int arep_id) {
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("chc", healthfacility_Name);
        intent.putExtra("subcenter", healthsubfacility_Name);
        intent.putExtra("block", healthblock_Name);
        intent.putExtra("distt", district_Name);
        intent.putExtra("anm_id", subId);
        intent.putExtra("arep_id", String.valueOf(arep_id));
        intent.putExtra("language", language);
        intent.putExtra("state_code", state_code);
        intent.putExtra("district_code", district_code);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("HealthFacility_Type", HealthFacility_Type);
        intent.putExtra("language", language);
        intent.putExtra("isFromVHND", false);
        intent.putExtra("isFromWorkPlan", false);
        intent.putExtra("rep_ind", 1);
        setLocale(language);
        startActivity(intent);

    }

    /**
     * Same extras as putIntentValues but with rep_ind 0 and case_no 1, used to start child
     * registration directly.
     */
    private void putIntentValuesDirectChildRegistration(Intent intent, int arep_id) {
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("chc", healthfacility_Name);
        intent.putExtra("subcenter", healthsubfacility_Name);
        intent.putExtra("block", healthblock_Name);
        intent.putExtra("distt", district_Name);
        intent.putExtra("anm_id", subId);
        intent.putExtra("arep_id", String.valueOf(arep_id));
        intent.putExtra("language", language);
        intent.putExtra("state_code", state_code);
        intent.putExtra("district_code", district_code);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("HealthFacility_Type", HealthFacility_Type);
        intent.putExtra("language", language);
        intent.putExtra("isFromVHND", false);
        intent.putExtra("isFromWorkPlan", false);
        intent.putExtra("rep_ind", 0);
        intent.putExtra("case_no", "1");
        setLocale(language);
        startActivity(intent);

    }


    /**
     * Runs pushDataToOurServer off the main thread, since that method makes a blocking network
     * call. onResume starts one on each resume, and the submitted flag makes later runs return at
     * once.
     */
    public class pushFtdAsync extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            pushDataToOurServer("200", "");
            return null;
        }
    }

    /**
     * Same extras as putIntentValues except that rep_ind is 0.
     */
    private void putIntentValuesINfantList(Intent intent, int arep_id) {
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("chc", healthfacility_Name);
        intent.putExtra("subcenter", healthsubfacility_Name);
        intent.putExtra("block", healthblock_Name);
        intent.putExtra("distt", district_Name);
        intent.putExtra("anm_id", subId);
        intent.putExtra("arep_id", String.valueOf(arep_id));
        intent.putExtra("language", language);
        intent.putExtra("state_code", state_code);
        intent.putExtra("district_code", district_code);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("HealthFacility_Type", HealthFacility_Type);
        intent.putExtra("language", language);
        intent.putExtra("isFromVHND", false);
        intent.putExtra("isFromWorkPlan", false);
        intent.putExtra("rep_ind", 0);
        setLocale(language);
        startActivity(intent);
    }

    /**
     * Shows a message titled with the app name and an OK button that only closes it.
     */
    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name)).setMessage(message).
                setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).show();

    }

    /**
     * Non-cancelable. Its only button signs out of both sessions, deletes the local database,
     * clears MyPrefs, starts the login screen in a new task and ends the process with System.exit,
     * so nothing after it runs.
     */
    public void showLogOutDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name)).setMessage(message)
                .setCancelable(false).setPositiveButton(getResources().getString(R.string.lb_mnact_logout),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ad_session.logoutUser();
                        session.logoutUser();
                        mydb.delete();
                        SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();
                        editor.clear();
                        editor.commit();
                        Intent i1 = new Intent(Home.this, MainActivity_New.class);
                        i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i1);
                        finish();
                        System.exit(0);
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // The backup runs before the question is asked, so it happens even when the user answers
        // No.
        backUpDB();

        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // On Yes, the ANM log row is updated and the login screen opens. Worked
                        // example: previous_record 100 and a current total of 130 give curr_record
                        // 30; with pending_records 5 and 12 pending now, pen_record is 5 + 30 - 12
                        // = 23.
                        try {
                            c = mydb.getAnmLog();
                            if (c.moveToFirst()) {
                                anm_log_id =
                                        c.getString(c.getColumnIndex("id"));
                                pending_records =
                                        c.getString(c.getColumnIndex("pending_records"));
                                previous_record =
                                        c.getString(c.getColumnIndex("previous_record"));
                            }
                            c.close();
                            // If getAnmLog returns no row, the fields keep their earlier values,
                            // null on a first exit, and parseInt throws NumberFormatException; the
                            // catch skips the log update and the exit still goes ahead.
                            String curr_record = String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(previous_record));
                            String pen_record = String.valueOf(Integer.parseInt(pending_records) + Integer.parseInt(curr_record) - Integer.parseInt(mydb.getTotalPendingCount()));
                            // hh is the 12-hour clock, and this pattern carries no AM or PM
                            // marker.
                            String date = DateFormat.format("dd-MM-yyyy hh:mm:ss", new
                                    java.util.Date()).toString();
                            mydb.updateAnmLog(anm_log_id, curr_record, pen_record, date);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Intent myIntent = new
                                Intent(Home.this, MainActivity_New.class);
                        // finish_all together with CLEAR_TOP and CLEAR_TASK clears the back stack,
                        // so the login screen is left as the only screen.
                        myIntent.putExtra("finish_all", true);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent);
                        finish();


                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();


    }

    /**
     * Reloads the profile texts and every location code and name from getVillageDetails for the
     * selected subcenter name, so later launches use that subcenter. Unlike onCreate, it prefixes
     * block, subcenter and mobile with their labels and leaves the application object untouched.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        String subcen = adapterView.getItemAtPosition(pos).toString();
        if ((c = mydb.getVillageDetails(subcen)).moveToFirst()) {

            block.setText(getResources().getString(R.string.lb_vp_bk) + c.getString(
                    c.getColumnIndex("Block_Name")));
            subcenter.setText(getResources().getString(R.string.subcenter) + c.getString(
                    c.getColumnIndex("SubPhc_Name")));
            bname.setText(c.getString(
                    c.getColumnIndex("Name")));
            mobile.setText(getResources().getString(R.string.lb_av_mobile) + c.getString(
                    c.getColumnIndex("Contact_no")));
            contact_no = c.getString(
                    c.getColumnIndex("Contact_no"));
            rchID.setText(getResources().getString(R.string.anm_id) + subId);
            state_code = c.getString(
                    c.getColumnIndex("State_Code"));
            district_code = c.getString(
                    c.getColumnIndex("District_Code"));
            healthblock_code = c.getString(
                    c.getColumnIndex("HealthBlock_Code"));
            healthfacility_code = c.getString(
                    c.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = c.getString(
                    c.getColumnIndex("HealthSubFacility_Code"));
            village_code = c.getString(
                    c.getColumnIndex("Village_Code"));
            taluka_code = c.getString(
                    c.getColumnIndex("Taluka_Code"));
            asha_id = c.getString(
                    c.getColumnIndex("asha_id"));
            HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));

            state_Name = c.getString(
                    c.getColumnIndex("StateName"));
            district_Name = c.getString(
                    c.getColumnIndex("Dist_Name"));
            healthblock_Name = c.getString(
                    c.getColumnIndex("Block_Name"));
            healthfacility_Name = c.getString(
                    c.getColumnIndex("Phc_Name"));
            healthsubfacility_Name = c.getString(
                    c.getColumnIndex("SubPhc_Name"));
            taluka_Name = c.getString(
                    c.getColumnIndex("Taluka_Name"));
            asha_id = c.getString(
                    c.getColumnIndex("asha_id"));


        }
    }

    /**
     * Shows the given ImageView's drawable at full size in a dialog built from
     * custom_fullimage_dialog, closed by its OK button.
     */
    private void loadPhoto(ImageView imageView, int width, int height) {
        AlertDialog.Builder bld = new AlertDialog.Builder(Home.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.custom_fullimage_dialog, (ViewGroup) findViewById(R.id.layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
        image.setImageDrawable(imageView.getDrawable());
        bld.setView(layout);
        bld.setPositiveButton(getResources().getString(R.string.lb_bw_ok), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void
                    onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        bld.create();
        bld.show();
    }

    /**
     * After a successful capture the photo file is decoded into bimage. The literal Download
     * folder is the value of Environment.DIRECTORY_DOWNLOADS used when the capture started; a
     * cancelled capture leaves the old image in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            File imgFile = new File(Environment.getExternalStorageDirectory() + "/Download/" + subId + ".jpg");
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                bimage.setImageBitmap(myBitmap);
            }
        }
    }

    /**
     * Positive opens the system location settings; negative does nothing.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE: {
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE: {

                break;
            }
        }
    }

    /**
     * updateConfiguration affects resources looked up afterwards, so views that are already
     * inflated keep their text until they are recreated.
     */
    @Override
    public void setLocale(String lang) {
        // the locale comes from the application, not from the argument
        String lang12 = ((GlobalVariable) getApplication()).getLocale();
        Locale myLocale1 = new Locale(lang12);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = myLocale1;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Applies the given language code, starts Home again with subId and language so the new
     * strings load, and records the choice with AppUtils.setApplicationLanguage.
     */
    public void setLocale1(String lang) {
        myLocale1 = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = myLocale1;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, Home.class);
        refresh.putExtra("subId", subId);
        refresh.putExtra("language", language);

        startActivity(refresh);
        AppUtils.setApplicationLanguage(Home.this, lang);
    }

    /**
     * Posts the worker and device profile once. It returns at once when the report preferences
     * hold FTD_REPORT_SUBMIT, and that flag is set only on a 201 answer. Location names and codes
     * come from the first row of getVillageDetails1, all empty when there is none; every answer is
     * logged with insertServerResonse, and the call blocks, so it runs off the main thread as
     * pushFtdAsync does. errorMessage is sent as errormessage.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void pushDataToOurServer(String statusCode, String errorMessage) {
        SharedPreferences sharedPreferences = getSharedPreferences("report", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.getBoolean(AppUtils.FTD_REPORT_SUBMIT, false)) {
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Cursor c1 = mydb.getVillageDetails1();
        String KEY_Aadhar_no = "", KEY_SubPhc_Name = "", KEY_CONTACT = "", KEY_Name = ""
                , KEY_TALUKA_CODE = "", KEY_HEALTHBLOCK_CODE = "", KEY_HEALTHFACILITY_CODE = "", KEY_HEALTHFACILITY_TYPE = "", KEY_HEALTHSUBFACILITY_CODE = ""
                , Key_STATE_NAME = "", Key_DIST_NAME = "", Key_Block_Name = "", Key_Phc_Name = "", KEY_TALUKA_NAME = "", imei = "";
        if (c1.moveToFirst()) {
            KEY_Name = c1.getString(
                    c1.getColumnIndex("Name"));
            KEY_HEALTHBLOCK_CODE = c1.getString(
                    c1.getColumnIndex("HealthBlock_Code"));
            KEY_TALUKA_CODE = c1.getString(
                    c1.getColumnIndex("Taluka_Code"));
            KEY_HEALTHFACILITY_CODE = c1.getString(
                    c1.getColumnIndex("HealthFacilityCode"));
            KEY_HEALTHFACILITY_TYPE = c1.getString(
                    c1.getColumnIndex("HealthFacility_Type"));
            KEY_HEALTHSUBFACILITY_CODE = c1.getString(
                    c1.getColumnIndex("HealthSubFacility_Code"));
            Key_STATE_NAME = c1.getString(
                    c1.getColumnIndex("StateName"));
            Key_DIST_NAME = c1.getString(
                    c1.getColumnIndex("Dist_Name"));
            Key_Block_Name = c1.getString(
                    c1.getColumnIndex("Block_Name"));
            KEY_TALUKA_NAME = c1.getString(
                    c1.getColumnIndex("Taluka_Name"));
            Key_Phc_Name = c1.getString(
                    c1.getColumnIndex("Phc_Name"));
            KEY_SubPhc_Name = c1.getString(
                    c1.getColumnIndex("SubPhc_Name"));
            KEY_CONTACT = c1.getString(
                    c1.getColumnIndex("Contact_no"));
            KEY_Aadhar_no = c1.getString(
                    c1.getColumnIndex("Aadhar_no"));
            // The device identifier is read only when a location row exists; otherwise it stays
            // empty.
            imei = getImeiNumberSim1();
        }
        c1.close();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("anm_id", subId);
            jsonObject.put("is_ftd", true);
            jsonObject.put("StateCode", state_code);
            jsonObject.put("DistrictCode", district_code);
            jsonObject.put("TalukaCode", KEY_TALUKA_CODE);
            jsonObject.put("BlockCode", KEY_HEALTHBLOCK_CODE);
            jsonObject.put("HealthFacilityCode", KEY_HEALTHFACILITY_CODE);
            jsonObject.put("HealthFacilityType", KEY_HEALTHFACILITY_TYPE);
            jsonObject.put("HealthSubFacilityCode", KEY_HEALTHSUBFACILITY_CODE);
            jsonObject.put("MobileNo", KEY_CONTACT);
            jsonObject.put("AadharNo", KEY_Aadhar_no);
            jsonObject.put("ImeiCode", imei);
            jsonObject.put("apk_version", AllConstants.getCurrentAppVersion(this));
            // LastLogin uses simpleDateFormat's yyyy-MM-dd HH:mm:ss pattern, on the 24-hour clock.
            jsonObject.put("LastLogin", simpleDateFormat.format(new Date()));
            jsonObject.put("versionCode", AllConstants.getCurrentAppVersionCode(this));
            jsonObject.put("initiateFlag", "1");
            jsonObject.put("ANMName", KEY_Name);
            jsonObject.put("StateName", Key_STATE_NAME);
            jsonObject.put("DistrictName", Key_DIST_NAME);
            jsonObject.put("TalukaName", KEY_TALUKA_NAME);
            jsonObject.put("BlockName", Key_Block_Name);
            jsonObject.put("HealthFacilityName", Key_Phc_Name);
            jsonObject.put("HealthSubFacilityName", KEY_SubPhc_Name);
            jsonObject.put("errormessage", errorMessage);
            // Start and end times come from the report preferences and are empty when never
            // stored.
            jsonObject.put("start_time", sharedPreferences.getString("ftd_start_time", ""));
            jsonObject.put("end_time", sharedPreferences.getString("ftd_end_time", ""));
            jsonObject.put("api_status_code", "200");
            jsonObject.put("total_time", "");
            jsonObject.put("api_url", ApiEndPoint.BASE_URL);

            requestObject.put("ANMProfile", jsonObject);
            Log.d("request", "ANMProfile built");
            // The posted body is the inner profile object; the ANMProfile wrapper built above is
            // not posted.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            // state_code is substituted into the PUSH_FTD_DETAILS template with String.format; if
            // the template has no placeholder, the extra argument is ignored.
            Request request = new Request.Builder().url(String.format(ApiEndPoint.PUSH_FTD_DETAILS, state_code)).post(requestBody).build();
            Log.d("Home", "pushDataToOurServer: posting profile");
            try {
                // The client from getUnsafeOkHttpClient is rebuilt by withDefaultTls with the
                // platform trust manager and hostname verifier before the call is made.
                Response response = withDefaultTls(AppUtils.getUnsafeOkHttpClient()).newCall(request).execute();
                String response1_body = null;
                Log.d("API-1: StateList:- ", String.valueOf(response1_body));
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            // A response body can be read only once, so its text is kept in
                            // response1_body for the log line below.
                            response1_body = response.body().string();
                            mydb.insertServerResonse(15, ApiEndPoint.PUSH_FTD_DETAILS,"FTD", AppUtils.bodyToString(request),response.code()+"\n"+response1_body);
                        } else {
                            mydb.insertServerResonse(15, ApiEndPoint.PUSH_FTD_DETAILS,"FTD", AppUtils.bodyToString(request),response.code()+"");
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                // Only 201 marks the push as done. Any other status, or an exception, leaves the
                // flag unset, so the next onResume tries again.
                if (response != null && response.code() == 201) {

                    editor.putBoolean(AppUtils.FTD_REPORT_SUBMIT, true);
                    editor.apply();

                    Log.d("Home", "pushDataToOurServer: " + response1_body);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns a copy of the given client whose TLS uses the first X509TrustManager of the default
     * TrustManagerFactory, initialised with a null KeyStore so the system certificate store is
     * used, plus the default HttpsURLConnection hostname verifier. If no X509 manager exists it
     * throws GeneralSecurityException, which the caller prints.
     */
    private static OkHttpClient withDefaultTls(OkHttpClient client) throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        X509TrustManager trustManager = null;
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                trustManager = (X509TrustManager) tm;
                break;
            }
        }
        if (trustManager == null) {
            throw new GeneralSecurityException("No X509TrustManager available");
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        return client.newBuilder()
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .build();
    }

    /**
     * Recomputes state that other screens may have changed: state_code, subId, the connection
     * icon, the subcenter and village names held on the application object, and all counters. Each
     * counter step has its own try, so one failing query does not stop the rest.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences ashaPref = getSharedPreferences("scode", MODE_PRIVATE);
        // getStateCode's result becomes text. A value of 0 means no state is stored, and the scode
        // preference is used in its place.
        state_code = mydb.getStateCode() + "";
        if (state_code.equals("0"))
            state_code = ashaPref.getString("state_code", "");

        if (state_code != null && state_code.length() > 0) {
            // The ApiEndPoint instance is not kept, so only its constructor's work for this state
            // counts. parseInt throws if the stored code is not numeric.
            new ApiEndPoint(Home.this, Integer.parseInt(state_code));
        }
        // Starts the profile push in the background; it returns at once after a successful
        // submission.
        AppUtils.executeAsyncTask(new pushFtdAsync());
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Replaces the subId taken from the launching intent with the value saved under subid,
        // empty when absent.
        subId = prefs.getString("subid", "");

        radio_on = Connectivity.isConnectingToInternet(this
                .getApplicationContext());
        if (radio_on == true) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);

        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        setLocale("");
        GlobalVariable gotoast = (GlobalVariable) getApplicationContext();
        // Names put on the application object by this or another screen replace the displayed
        // subcenter and village; nothing changes while the subcenter is null.
        if (gotoast.getSubcenter() != null) {
            subcenter.setText(gotoast.getSubcenter());
            village.setText(gotoast.getVillage());
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        try {
            totalInfor.setText(mydb.getTotalRecordCount());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount())));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            remain.setText(mydb.getTotalPendingCount());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            callAllCountsForLandingPage();

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Builds the side navigation drawer, fills its expandable menu and handles the clicks on its entries.
     */
    public void oncreateview()
    {
        expListView = (ExpandableListView) findViewById(R.id.list_slidermenu);
        // Stops the drawer and other parents from intercepting touches that start on the list, so
        // the list scrolls itself; returning false lets the list handle the touch as usual.
        expListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuIcon = (ImageView) findViewById(R.id.menuIcon);
        // The menu icon opens the drawer from the left edge; the close icon below shuts it only if
        // it is open.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // The header and child data must exist before the adapter is created from them.
        AdminprepareListData();
        listAdapter = new ExpandableListAdapter1(Home.this, listDataHeader, listDataChild);
        //Setting Group Indicator icon for ExpandableListView.
        setGroupIndicatorToRight();

        // setting list adapter
        expListView.setAdapter(listAdapter);

        ImageView menuclose = (ImageView) findViewById(R.id.menuColse);
        menuclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });

        // Child clicks are matched by comparing the clicked label with localized strings, ignoring
        // case, so a label in the string arrays must equal one of these resources for its entry to
        // do anything. The ifs run one after another, so a label equal to several resources would
        // start every matching screen. Returning true marks the click as handled.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // i is the group position and i1 the child position; listDataChild is keyed by the
                // header Item object itself.
                String child = listDataChild.get(listDataHeader.get(i)).get(i1).ItemName;

                if (child.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_profile))) {
                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);
                    startActivity(intent);

                }
                if (child.equalsIgnoreCase("Village 2")) {

                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);


                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);
                    startActivity(intent);

                }
                // The three registration entries open the same screen and differ only in arep_id:
                // 0 for eligible couples, 1 for pregnant women and 2 for children.
                if (child.equalsIgnoreCase(getString(R.string.eligible_couple))) {
                    Intent intent = new Intent(getApplicationContext(), Registration.class);


                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);
                    startActivity(intent);

                }
                if (child.equalsIgnoreCase(getString(R.string.lb_adi_pw))) {
                    Intent intent = new Intent(getApplicationContext(), Registration.class);


                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 1);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);
                    startActivity(intent);

                }
                if (child.equalsIgnoreCase(getString(R.string.lb_adi_child))) {
                    Intent intent = new Intent(getApplicationContext(), Registration.class);


                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 2);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);
                    startActivity(intent);

                }

                if (child.equalsIgnoreCase(getString(R.string.high_risk_work_paln_label))) {
                    Intent intent = new Intent(getApplicationContext(), HighRisk_menu.class);
                    startActivity(intent);
                }
                if (child.equalsIgnoreCase(getString(R.string.lbw_child_workPlan_label))) {
                    Intent intent = new Intent(getApplicationContext(), HighRisk_list.class);
                    intent.putExtra("arep_id", 4);
                    startActivity(intent);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_rchmenu_irr))) {
                    Intent inobj = new Intent(getApplicationContext(), Integrated_Rch_Register.class);
                    startActivity(inobj);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_rchmenu_ecr))) {
                    Intent inobj = new Intent(getApplicationContext(), EcRegisterListActivity.class);
                    startActivity(inobj);
                }

                // PwRegisterListActivity serves several registers chosen by the type extra
                // (pwTracking, anc, pnc, highrisk and severeanemic), and ChildRegisterListActivity
                // likewise takes childTracking or lbw.
                if (child.equalsIgnoreCase(getString(R.string.preg_woman_register_label))) {
                    Intent inobj = new Intent(getApplicationContext(), PwRegisterListActivity.class);
                    inobj.putExtra("type", "pwTracking");
                    startActivity(inobj);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_rchmenu_ar))) {
                    Intent intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
                    intent.putExtra("type", "anc");
                    startActivity(intent);
                }

                if (child.equalsIgnoreCase(getString(R.string.delivery_register_label))) {
                    Intent intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
                    intent.putExtra("type", "pnc");
                    startActivity(intent);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_av_hr1))) {
                    Intent intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
                    intent.putExtra("type", "highrisk");
                    startActivity(intent);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_cregisterl_ctr))) {
                    Intent inobj = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
                    inobj.putExtra("type", "childTracking");
                    startActivity(inobj);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_rchmenu_lbwc))) {
                    Intent in1 = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
                    in1.putExtra("type", "lbw");
                    startActivity(in1);
                }

                if (child.equalsIgnoreCase(getString(R.string.sevre_anima_register_label))) {
                    Intent iii = new Intent(getApplicationContext(), PwRegisterListActivity.class);
                    iii.putExtra("type", "severeanemic");
                    startActivity(iii);
                }

                if (child.equalsIgnoreCase(getString(R.string.lb_com_video))) {
                    Intent intent = new Intent(getApplicationContext(), VideoList.class);
                    startActivity(intent);
                }
                if (child.equalsIgnoreCase(getString(R.string.lb_com_audio))) {
                    Intent intent = new Intent(getApplicationContext(), Audio_menu.class);
                    startActivity(intent);
                }
                if (child.equalsIgnoreCase(getString(R.string.lb_com_ebook))) {
                    Intent intent = new Intent(getApplicationContext(), Ebook.class);
                    intent.putExtra("arep_id", 1);
                    startActivity(intent);
                }
                // The e-tutorial entry reuses VideoList with arep_id 6, while the video entry
                // passes no arep_id.
                if (child.equalsIgnoreCase(getString(R.string.lb_com_etutorials))) {
                    Intent intent = new Intent(getApplicationContext(), VideoList.class);
                    intent.putExtra("arep_id", 6);
                    startActivity(intent);
                }
                if (child.equalsIgnoreCase(getString(R.string.user_manual_label))) {
                    showAlert(getResources().getString(R.string.shortly_available_msg));
                }
                // The beneficiary-wise entry is honoured only in group 5, which
                // AdminprepareListData fills with the counselling children, so reordering the
                // headers changes where it works.
                if (i == 5) {

                    if (child.equalsIgnoreCase(getString(R.string.benificery_wise_label))) {
                        Intent intent = new Intent(getApplicationContext(), HighRisk_menu.class);
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        // Keeps one group open at a time: expanding a group collapses the one remembered in
        // previousGroup, and previousGroup starts at -1.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    expListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }

        });

        // Group clicks dispatch on the header label, which serves the groups without children.
        // Returning false at the end lets the list still expand or collapse the group as usual.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                SelectedItem = listDataHeader.get(i).getItemName();
                if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_alert))) {
                    showAlert(getResources().getString(R.string.shortly_available_msg));
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_logout))) {

                    // The logout dialog adds the pending count and an offline hint to its text
                    // when no network is available.
                    final Dialog logout_dialog = new Dialog(Home.this, R.style.CustomDialog);
                    logout_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    logout_dialog.setContentView(R.layout.logout);
                    logout_dialog.show();


                    final TextView reg_count = (TextView) logout_dialog.findViewById(R.id.log_msg1);

                    Button log_canelbtn = (Button) logout_dialog.findViewById(R.id.log_cancel);
                    Button log_outbtn = (Button) logout_dialog.findViewById(R.id.log_out);
                    try {
                        if (!isNetworkAvailable()) {
                            reg_count.setText(getString(R.string.home_offline_label1)+ mydb.getTotalPendingCount() + getString(R.string.home_offline_label2));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    log_canelbtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            logout_dialog.dismiss();

                        }
                    });


                    log_outbtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                // Logout goes ahead only when nothing is pending: both sessions
                                // end, the database is deleted, MyPrefs is cleared, the login
                                // screen opens and the process exits. With pending records the
                                // dialog stays open and its text asks the user to sync, worded for
                                // online or offline.
                                int tca = Integer.parseInt(mydb.getTotalPendingCount());
                                if (tca == 0) {

                                    logout_dialog.dismiss();
                                    ad_session.logoutUser();
                                    session.logoutUser();
                                    mydb.delete();
                                    SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.clear();
                                    editor.commit();

                                    Intent i = new Intent(Home.this, MainActivity_New.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                    System.exit(0);


                                } else {
                                    try {
                                        if (isNetworkAvailable()) {
                                            reg_count.setText(R.string.manual_or_wait);
                                        } else {
                                            reg_count.setText(getString(R.string.home_offline_label1) + mydb.getTotalPendingCount() + getString(R.string.home_offline_label2));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_vhnd))) {
                    Intent intent = new Intent(getApplicationContext(), VHND.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("language", language);

                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);

                    setLocale(language);

                    startActivity(intent);
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_workplan))) {
                    Intent intent = new Intent(getApplicationContext(), WorkPlanStartSession.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("language", language);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);

                    setLocale(language);

                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_chngpwd))) {
                    /******Password change*****/

                    final Dialog changepass_dialog = new Dialog(Home.this);
                    changepass_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    changepass_dialog.setContentView(R.layout.changepassword);
                    changepass_dialog.show();

                    final EditText change_oldpass = (EditText) changepass_dialog.findViewById(R.id.change_oldpass);
                    final EditText change_newpass = (EditText) changepass_dialog.findViewById(R.id.change_newpass);
                    final EditText change_confirmnewpass = (EditText) changepass_dialog
                            .findViewById(R.id.change_confirmnewpass);
                    Button change_save = (Button) changepass_dialog.findViewById(R.id.change_setup);
                    Button change_cancel = (Button) changepass_dialog.findViewById(R.id.change_cancel);

                    final CheckBox show_pass = (CheckBox) changepass_dialog.findViewById(R.id.set_def_show);
                    // Checked shows all three password fields as plain text and labels the box
                    // HIDE; unchecked masks them again and labels it SHOW.
                    show_pass.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (!isChecked) {

                                show_pass.setText("SHOW");
                                change_oldpass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                                change_newpass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                                change_confirmnewpass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                            } else {

                                show_pass.setText("HIDE");
                                change_oldpass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                                change_newpass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                                change_confirmnewpass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                            }
                        }
                    });


                    change_save.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Validation runs field by field, and an empty old, new or confirm
                            // entry stops with its own message. When new and confirm match, pass4
                            // is shown and the old entry is then compared with PASS. On a match
                            // the session is recreated with the new password and ANMID and the
                            // dialog closes; otherwise pass6 is shown and the dialog stays open.
                            OLD_PASS = change_oldpass.getText().toString().trim();
                            if (OLD_PASS.length() == 0) {
                                Toast toast = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass1), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else {
                                NEW_PASS = change_newpass.getText().toString().trim();
                                if (NEW_PASS.length() == 0) {
                                    Toast toast = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass2), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();

                                } else {
                                    CNEW_PASS = change_confirmnewpass.getText().toString().trim();
                                    if (CNEW_PASS.length() == 0) {
                                        Toast toast = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass3), Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();

                                    } else {
                                        if (NEW_PASS.equals(CNEW_PASS)) {
                                            Toast toast = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass4), Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();

                                            if (PASS.equals(OLD_PASS)) {
                                                session.logoutUser();
                                                changepass_dialog.dismiss();
                                                session.createLoginSession(CNEW_PASS, ANMID);
                                                Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass5), Toast.LENGTH_SHORT).show();

                                            } else {

                                                Toast toast1 = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass6), Toast.LENGTH_SHORT);
                                                toast1.setGravity(Gravity.CENTER, 0, 0);
                                                toast1.show();
                                            }
                                        } else {
                                            Toast toast = Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass7), Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                    }
                                }

                            }
                        }
                    });

                    change_cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            changepass_dialog.dismiss();

                        }
                    });
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_about))) {

                    Intent intent = new Intent(Home.this, About.class);
                    startActivity(intent);
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_syncstatus))) {

                    // The sync status entry passes only state_code and anm_id, fewer extras than
                    // the update tile sends.
                    Intent intent = new Intent(Home.this, SyncAll.class);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("anm_id", subId);
                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_backupdata))) {

                    // Backup is offered only to login type 2; other logins get the data_backup_anm
                    // alert.
                    if (Login_Type != null && Login_Type.equalsIgnoreCase("2")) {

                        final Dialog logout_dialog = new Dialog(Home.this, R.style.CustomDialog);
                        logout_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        logout_dialog.setContentView(R.layout.backup);
                        logout_dialog.show();
                        Button log_canelbtn = (Button) logout_dialog.findViewById(R.id.backup_cancel);
                        Button log_outbtn = (Button) logout_dialog.findViewById(R.id.backup_out);
                        log_canelbtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                logout_dialog.dismiss();

                            }
                        });
                        log_outbtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                logout_dialog.dismiss();
                                // Copies the database and default preferences to external storage
                                // through backUpDB, then confirms with a toast.
                                backUpDB();
                                Toasty.normal(getApplicationContext(), getResources().getString(R.string.pass8), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        showAlert(getString(R.string.data_backup_anm));
                    }
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_feedback))) {
                    // Feedback receives the displayed worker name, subId, village_Name and the
                    // contact number read in onCreate.
                    Intent intent = new Intent(Home.this, FeedBack.class);
                    intent.putExtra("name", bname.getText().toString());

                    intent.putExtra("anm_id", subId);
                    intent.putExtra("village", village_Name);
                    intent.putExtra("mobile", contact_no);
                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_reportError))) {
                    // With write permission already granted, the database is exported and shared.
                    // Otherwise both storage permissions are requested with code 1;
                    // onRequestPermissionsResult only reports a refusal, so after granting the
                    // user taps the entry again.
                    allPermission();
                    if (ContextCompat.checkSelfPermission(Home.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        exportDBToSDcard();
                    } else {
                        ActivityCompat.requestPermissions(Home.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }


                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_dashboard))) {
                    Intent intent = new Intent(getApplicationContext(), DashboardAct.class);

                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("arep_id", "1");
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_profile))) {
                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_help))) {
                    Intent intent = new Intent(Home.this, Help_MainActivity.class);
                    intent.putExtra("subId", subId);
                    intent.putExtra("cdate", cdate);
                    intent.putExtra("language", language);
                    intent.putExtra("login", "1");
                    // Cont.Login_Type is set to 1 before the help screen opens, matching the login
                    // extra sent with it.
                    Cont.Login_Type = "1";

                    setLocale(language);

                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_notifications))) {
                    Intent intent = new Intent(Home.this, NotificationsActivity.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("subId", subId);
                    intent.putExtra("arep_id", 0);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);
                    intent.putExtra("cdate", cdate);
                    intent.putExtra("login", "1");
                    Cont.Login_Type = "1";
                    setLocale(language);
                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_restore))) {

                    // Restore is offered only to login type 2, and it runs restoreDb after a
                    // second confirmation.
                    if (Login_Type != null && Login_Type.equalsIgnoreCase("2")) {
                        final Dialog logout_dialog = new Dialog(Home.this, R.style.CustomDialog);
                        logout_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        logout_dialog.setContentView(R.layout.restore);
                        logout_dialog.show();
                        Button restore_cancel = (Button) logout_dialog.findViewById(R.id.restore_cancel);
                        Button restore_out = (Button) logout_dialog.findViewById(R.id.restore_out);
                        restore_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logout_dialog.dismiss();
                            }
                        });
                        restore_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logout_dialog.dismiss();
                                restoreDb();

                            }
                        });
                    } else {
                        showAlert(getString(R.string.pass9));
                    }
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_home))) {

                    if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_location))) {
                    Intent intent = new Intent(Home.this, ANM_Location.class);

                    intent.putExtra("block", block.getText().toString());
                    intent.putExtra("name", bname.getText().toString());
                    intent.putExtra("subId", subId);
                    intent.putExtra("cdate", cdate);
                    intent.putExtra("language", language);

                    startActivity(intent);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_advsearch))) {
                    // The beneficiary download screen receives the full location extras, without
                    // arep_id.
                    Intent intent = new Intent(Home.this, DownloadNewBeneficiary.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("state_code", state_code);
                    intent.putExtra("district_code", district_code);
                    intent.putExtra("healthblock_code", healthblock_code);
                    intent.putExtra("healthfacility_code", healthfacility_code);
                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                    intent.putExtra("village_code", village_code);
                    intent.putExtra("taluka_code", taluka_code);
                    intent.putExtra("language", language);
                    setLocale(language);
                    startActivity(intent);
                    Log.e("state_code", state_code);
                    Log.e("anm_id", subId);

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_chooselang))) {

                    /**
                     * Language selection dialog
                     */


                    final Dialog sd_dialog = new Dialog(Home.this);
                    sd_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    sd_dialog.setContentView(R.layout.lang_dialog);

                    final LinearLayout change_cancel = (LinearLayout) sd_dialog
                            .findViewById(R.id.change_cancel);
                    mlistview = (ListView) sd_dialog
                            .findViewById(R.id.dummy_listView);


                    // The three names are compared literally below, so they must stay identical to
                    // the labels saved under name in the report preferences.
                    List<String> lang_list = new ArrayList<String>();
                    lang_list.add("English");
                    lang_list.add("हिंदी");
                    lang_list.add("ಕನ್ನಡ");
                    lang_adapter = new ArrayAdapter<String>(Home.this, android.R.layout.select_dialog_singlechoice, lang_list);
                    lang_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mlistview.setAdapter(lang_adapter);
                    prefs = getSharedPreferences(prefName, MODE_PRIVATE);
                    LANGUAGE = prefs.getString("name", "English");

                    // Any saved label other than English or Hindi pre-checks the third row.
                    if (LANGUAGE.equalsIgnoreCase("English")) {
                        mlistview.setItemChecked(0, true);
                    } else if (LANGUAGE.equalsIgnoreCase("हिंदी")) {
                        mlistview.setItemChecked(1, true);
                    }
                    else{mlistview.setItemChecked(2, true);
                    }



                    mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View itemView, int i, long id) {

                            sd_dialog.dismiss();
                            String selectedFromList = (parent.getItemAtPosition(i)).toString();
                            Log.v("Selected Item", "" + selectedFromList);

                            // Each choice saves its label, sets the language code (hi, en or kn)
                            // and calls setLocale1, which starts Home again in that language.
                            if(selectedFromList.equalsIgnoreCase("हिंदी")) {
                                editor.putString("name", selectedFromList);
                                editor.commit();
                                language = "hi";
                                setLocale1("hi");

                            }
                            else if(selectedFromList.equalsIgnoreCase("English")){
                                language = "en";
                                setLocale1("en");
                                editor.putString("name", selectedFromList);
                                editor.commit();

                            }
                            else{
                                editor.putString("name", selectedFromList);
                                editor.commit();
                                language = "kn";
                                setLocale1(language);

                            }


                        }
                    });


                    change_cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            sd_dialog.dismiss();
                        }
                    });

                    sd_dialog.show();

                }


                return false;
            }
        });


    }

    /**
     * Builds the 22 drawer groups in a fixed order and maps each header Item to a child list. Only
     * group 3 (data entry), group 4 (RCH register) and group 5 (counselling) get children, built
     * from the parallel icon and label arrays; the other groups map to empty lists and act through
     * the group-click handler. The click handlers depend on this order, notably on group 5 for the
     * beneficiary-wise entry.
     */
    public void AdminprepareListData() {

        listDataHeader = new ArrayList<Item>();
        listDataChild = new HashMap<Item, List<Item>>();

        Item item = new Item();

        item.setImgId(R.drawable.menu_home);
        item.setItemName(this.getResources()
                .getString(R.string.lb_mnact_home));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_location);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_location));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.villageprofile);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_profile));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_data);
        item.setItemName(this.getResources()
                .getString(R.string.lb_mnact_dataentry));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.rch_1);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_rchregister));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.counsel_1);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_counselling));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.work_1);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_workplan));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.vhnd_1);
        item.setItemName(this.getResources().getString(R.string.lb_mnact_vhnd));
        listDataHeader.add(item);

        item = new Item();
        item.setImgId(R.drawable.menu_dashboard_1);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_dashboard));
        listDataHeader.add(item);

        item = new Item();
        item.setImgId(R.drawable.ic_menu_choose_language);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_chooselang));
        listDataHeader.add(item);

        item = new Item();
        item.setImgId(R.drawable.ic_menu_advance_search);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_advsearch));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_feedback);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_feedback));
        listDataHeader.add(item);

        item = new Item();
        item.setImgId(R.drawable.menu_feedback);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_reportError));
        listDataHeader.add(item);

        item = new Item();

        item.setImgId(R.drawable.menu_help);
        item.setItemName(this.getResources().getString(R.string.lb_mnact_help));
        listDataHeader.add(item);

        item = new Item();
        item.setImgId(R.drawable.ic_menu_alert);
        item.setItemName(this.getResources()
                .getString(R.string.lb_mnact_alert));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.ic_menu_notification);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_notifications));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.ic_menu_restore);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_restore));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_backup);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_backupdata));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_sync);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_syncstatus));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.ic_menu_about);
        item.setItemName(this.getResources()
                .getString(R.string.lb_mnact_about));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.ic_menu_change_password);
        item.setItemName(this.getResources().getString(
                R.string.lb_mnact_chngpwd));
        listDataHeader.add(item);
        item = new Item();

        item.setImgId(R.drawable.menu_logout);
        item.setItemName(this.getResources()
                .getString(R.string.lb_mnact_logout));
        listDataHeader.add(item);

        // Adding child data
        List<Item> abt_home = new ArrayList<Item>();
        List<Item> abt_LoC = new ArrayList<Item>();
        List<Item> abt_vp = new ArrayList<Item>();

        // DATA
        List<Item> abt_dd = new ArrayList<Item>();
        // Labels and icons are paired by index, so each label array must be at least as long as
        // its icon array.
        for (int i = 0; i < data_array.length; i++) {
            item = new Item();
            item.setImgId(data_array[i]);
            item.setItemName(data_name_array[i]);
            abt_dd.add(item);
        }

        List<Item> abt_wp = new ArrayList<Item>();
        List<Item> abt_rch = new ArrayList<Item>();
        for (int i = 0; i < rch_array.length; i++) {
            item = new Item();
            item.setItemName(rch_name_array[i]);
            item.setImgId(rch_array[i]);
            abt_rch.add(item);
        }

        List<Item> abt_vhnd = new ArrayList<Item>();
        List<Item> abt_counsling = new ArrayList<Item>();
        for (int i = 0; i < counsling_array.length; i++) {
            item = new Item();
            item.setItemName(counsling_name_array[i]);
            item.setImgId(counsling_array[i]);
            abt_counsling.add(item);
        }

        List<Item> abt_choosenlang = new ArrayList<Item>();
        List<Item> abt_advsearch = new ArrayList<Item>();
        List<Item> abt_feedback = new ArrayList<Item>();
        List<Item> abt_reportErrors = new ArrayList<Item>();
        List<Item> abt_help = new ArrayList<Item>();
        List<Item> abt_alert = new ArrayList<Item>();
        List<Item> abt_notifications = new ArrayList<Item>();
        List<Item> abt_restore = new ArrayList<Item>();
        List<Item> abt_backup = new ArrayList<Item>();
        List<Item> abt_sync = new ArrayList<Item>();
        List<Item> abt_about = new ArrayList<Item>();
        List<Item> abt_ch_pwd = new ArrayList<Item>();
        List<Item> abt_logout = new ArrayList<Item>();
        List<Item> abt_dashboard = new ArrayList<Item>();

        // The map is filled by header position, so these positions must follow the header order
        // above. The lists at positions 0 to 2 and 6 onward are all empty, so only positions 3, 4
        // and 5 carry children.
        listDataChild.put(listDataHeader.get(0), abt_home);
        listDataChild.put(listDataHeader.get(1), abt_LoC);
        listDataChild.put(listDataHeader.get(2), abt_vp);
        listDataChild.put(listDataHeader.get(3), abt_dd);
        listDataChild.put(listDataHeader.get(4), abt_rch);
        listDataChild.put(listDataHeader.get(5), abt_counsling);
        listDataChild.put(listDataHeader.get(6), abt_wp);
        listDataChild.put(listDataHeader.get(7), abt_vhnd);
        listDataChild.put(listDataHeader.get(8), abt_dashboard);
        listDataChild.put(listDataHeader.get(9), abt_advsearch);
        listDataChild.put(listDataHeader.get(10), abt_feedback);
        listDataChild.put(listDataHeader.get(11), abt_reportErrors);
        listDataChild.put(listDataHeader.get(12), abt_help);
        listDataChild.put(listDataHeader.get(13), abt_alert);
        listDataChild.put(listDataHeader.get(14), abt_notifications);
        listDataChild.put(listDataHeader.get(15), abt_restore);
        listDataChild.put(listDataHeader.get(16), abt_backup);
        listDataChild.put(listDataHeader.get(17), abt_sync);
        listDataChild.put(listDataHeader.get(18), abt_about);
        listDataChild.put(listDataHeader.get(19), abt_ch_pwd);
        listDataChild.put(listDataHeader.get(20), abt_logout);
        listDataChild.put(listDataHeader.get(21), abt_choosenlang);

    }

    /**
     * Places the expand arrow near the right edge of a row 240 units wide. At density 2.0,
     * getDipsFromPixel gives 480 for the width and 70 and 10 for the offsets, so the indicator
     * spans 410 to 470 pixels. Before JELLY_BEAN_MR2 the absolute setter is used, later the
     * relative one that follows layout direction.
     */
    @SuppressLint("NewApi")
    public void setGroupIndicatorToRight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        /* Indicator is placed against a fixed 240dp width */
        int width = getDipsFromPixel(240);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            expListView.setIndicatorBounds(width - getDipsFromPixel(35),
                    width - getDipsFromPixel(5));
        } else {
            expListView.setIndicatorBoundsRelative(width - getDipsFromPixel(35),
                    width - getDipsFromPixel(5));
        }
    }

    /*
     * method to convert dips to pixels
     */
    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * True when an active network exists and reports itself connected; the logout dialog uses it
     * to word its message.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * After a Yes, copies the backup file from the root of external storage over the app's
     * appnic.db and then deletes the backup. It does nothing when external storage is not writable
     * or the backup file is missing.
     */
    public void restoreDb() {
        File sd = Environment.getExternalStorageDirectory();

        if (sd.canWrite()) {
            File currentDBPath = getDatabasePath("appnic.db")
                    .getParentFile();
            File currentDB = new File(currentDBPath, "appnic.db");
            final File backupDB = new File(sd, "vivek_test.db");

            if (!backupDB.exists()) {
                return;
            }
            AlertDialog.Builder b = new AlertDialog.Builder(this)
                    .setMessage("Do you want to restore ?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {

                                // Opening the FileOutputStream truncates the database file, and
                                // transferFrom then copies inp.size() bytes starting at position
                                // 0.
                                FileChannel out = new FileOutputStream(currentDB).getChannel();
                                FileChannel inp = new FileInputStream(backupDB).getChannel();
                                out.transferFrom(inp, 0, inp.size());
                                inp.close();
                                out.close();

                                // The backup is deleted only after a copy that raised no
                                // exception.
                                backupDB.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("No", null);
            b.show();
        }
    }

    /**
     * Like backUpDB, but it writes the database as subId/subId_anmol.db inside a folder named
     * after subId, and it also copies the default shared preferences to prefs.xml. Channels are
     * closed by hand, and any exception is printed and logged under Backup DB.
     */
    private void backUpDBForUpload() {
        try {

            String packageName = getApplicationContext().getPackageName();

            File sd = Environment.getExternalStorageDirectory();
            if (sd.canWrite()) {
                File currentDBPath = getDatabasePath("appnic.db")
                        .getParentFile();
                File currentDB = new File(currentDBPath, "appnic.db");
                Log.d("Home", "backUpDB: " + currentDB.getAbsolutePath());
                String path = subId + File.separator + subId + "_anmol.db";
                File backupDB = new File(sd, path);

                File deletedFile = new File(sd + path);
                if (deletedFile.exists()) {
                    deletedFile.delete();
                    Log.e("Delete", "Delete");
                }

                if (currentDB.exists()) {
                    FileChannel inp = new FileInputStream(currentDB).getChannel();
                    FileChannel out = new FileOutputStream(backupDB).getChannel();
                    out.transferFrom(inp, 0, inp.size());
                    inp.close();
                    out.close();
                }

                File currentPrefFile = new File(getFilesDir(),
                        ".." + "/shared_prefs/");
                File sharedPrefsFile = new File(currentPrefFile, packageName
                        + "_preferences.xml");

                File backupPrefFile = new File(sd, "prefs.xml");

                FileChannel inp = new FileInputStream(sharedPrefsFile).getChannel();
                FileChannel out = new FileOutputStream(backupPrefFile)
                        .getChannel();
                out.transferFrom(inp, 0, inp.size());
                inp.close();
                out.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.d("Backup DB", exceptionAsString);
        }

    }

    /**
     * When external storage is writable, copies appnic.db to <subId>_anmol.db at the storage root
     * and the app's default shared preferences to prefs.xml there. Try-with-resources closes both
     * channels even when a copy fails, and any exception is printed and logged, so the method
     * never throws.
     */
    private void backUpDB() {
        try {

            String packageName = getApplicationContext().getPackageName();

            File sd = Environment.getExternalStorageDirectory();
            if (sd.canWrite()) {
                File currentDBPath = getDatabasePath("appnic.db")
                        .getParentFile();
                File currentDB = new File(currentDBPath, "appnic.db");
                Log.d("Home", "backUpDB: " + currentDB.getAbsolutePath());
                String path = subId + "_anmol.db";
                File backupDB = new File(sd, path);

                File deletedFile = new File(sd + path);
                if (deletedFile.exists()) {
                    deletedFile.delete();
                    Log.e("Delete", "Delete");
                }

                if (currentDB.exists()) {
                    try (FileChannel inp = new FileInputStream(currentDB).getChannel();
                         FileChannel out = new FileOutputStream(backupDB).getChannel()) {
                        out.transferFrom(inp, 0, inp.size());
                    }
                }

                // The preferences file is found from getFilesDir's parent, the app's data
                // directory, under shared_prefs/<package>_preferences.xml, the file
                // PreferenceManager.getDefaultSharedPreferences uses.
                File currentPrefFile = new File(getFilesDir(),
                        ".." + "/shared_prefs/");
                File sharedPrefsFile = new File(currentPrefFile, packageName
                        + "_preferences.xml");

                File backupPrefFile = new File(sd, "prefs.xml");

                try (FileChannel inp = new FileInputStream(sharedPrefsFile).getChannel();
                     FileChannel out = new FileOutputStream(backupPrefFile)
                             .getChannel()) {
                    out.transferFrom(inp, 0, inp.size());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.d("Backup DB", exceptionAsString);
        }

    }

    /**
     * Reads the stream one byte at a time until end of stream, then decodes the collected bytes
     * with the platform default charset. The stream is not closed here.
     */
    static private String streamToString(InputStream in) throws IOException {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
        ByteArrayOutputStream byteArrayBuffer = new ByteArrayOutputStream();
        int i = bufferedInputStream.read();
        while (i != -1) {
            byteArrayBuffer.write((byte) i);
            i = bufferedInputStream.read();
        }
        return byteArrayBuffer.toString();
    }

    /**
     * From Android Q, ANDROID_ID from Settings.Secure is returned in place of a SIM identifier;
     * before Q, TelephonyInfo's first-SIM value is used, with null mapped to 0. On an exception
     * the last value set is returned, 0 if none.
     */
    private String getImeiNumberSim1() {
        String value = "0";
        TelephonyManager telephonyManager = (TelephonyManager) Home.this
                .getSystemService(TELEPHONY_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Android Q code
                value = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                value = TelephonyInfo.getInstance(Home.this).getImeiSIM1();

                if (value == null) {
                    value = "0";
                }
            }
        } catch (Exception r) {
            r.printStackTrace();
        }

        return value;
    }

    /**
     * Second-SIM variant without the Q branch; null or an exception gives 0.
     */
    private String getImeiNumberSim2() {

        String value = "0";
        TelephonyManager telephonyManager = (TelephonyManager) Home.this
                .getSystemService(TELEPHONY_SERVICE);
        try {
            value = TelephonyInfo.getInstance(Home.this).getImeiSIM2();

            if (value == null) {
                value = "0";
            }
        } catch (Exception r) {
            r.printStackTrace();
        }

        return value;

    }

    /**
     * Returns the hardware address of the wlan0 interface as colon-separated hex bytes without
     * zero padding, so bytes 0x0A and 0xFF give a:ff. It returns an empty string when wlan0 is
     * absent, has no hardware address, or enumeration throws.
     */
    private String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // b & 0xFF maps the signed byte to 0 to 255, so a negative byte prints as at
                    // most two hex digits instead of a sign-extended int.
                    res1.append(Integer.toHexString(b & 0xFF) + ":");
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Shows permission_message when the helper reports that not all required permissions were
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies appnic.db into Downloads under a new name on each call and opens a share chooser with
     * that file attached and the state name and subId as subject. It returns true unless an
     * exception occurs, including when Downloads is not writable and nothing is done.
     */
    public boolean exportDBToSDcard() {
        try {

            File downloadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            if (downloadFolder.canWrite()) {
                File currentDBPath = getDatabasePath("appnic.db").getParentFile();
                File currentDB = new File(currentDBPath, "appnic.db");
                Log.d("Home", "backUpDB: " + currentDB.getAbsolutePath());
                // Example name: subId 12345 and millis 1234567890123 give
                // 12345_anmol_1234567890123.db.
                String path = subId + "_anmol" + "_" + System.currentTimeMillis() + ".db";
                String pathdownload = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + Environment.DIRECTORY_DOWNLOADS;
                File dirdownload = new File(pathdownload);
                if (!dirdownload.exists())
                    dirdownload.mkdirs();

                File backupDB = new File(dirdownload, path);
                if (!backupDB.exists())
                    backupDB.createNewFile();

                if (currentDB.exists()) {
                    FileChannel inp = new FileInputStream(currentDB).getChannel();
                    FileChannel out = new FileOutputStream(backupDB).getChannel();
                    out.transferFrom(inp, 0, inp.size());
                    inp.close();
                    out.close();
                }

                // Installing an empty VM policy removes the file-Uri exposure check, so the
                // Uri.fromFile attachment below can be handed to the chooser on Android N and
                // later.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("application/pdf");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@support.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, state_Name + "::" + subId);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Sir, Please find the attached error data");
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File downloadPath = new File(pathdownload, path);
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(downloadPath));
                startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));

            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the first NdhmDetails entry under NdhmXml from the given text, which the sync passes
     * as the request it sent. When rch_id is not empty, name, age, mobile number, address and date
     * of birth are written through updateEcsTableData and updateEcPwPregRegTableData. Age is whole
     * years from DOB to today, so a DOB exactly 30 years before tomorrow gives 29; an empty DOB
     * gives age 0. A missing key or bad date throws, is printed, and nothing is written.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void UpdateNameDOB(String responseJson) {
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            JSONObject ndhmXml = jsonObject.getJSONObject("NdhmXml");
            JSONArray ndhmDetailsArray = ndhmXml.getJSONArray("NdhmDetails");
            JSONObject ndhmData = ndhmDetailsArray.getJSONObject(0);
            String rchId = ndhmData.getString("rch_id");
            ndhmData.getString("Registration_No");
            String Name = ndhmData.getString("Name");
            String DOB = ndhmData.getString("DOB");
            String MobileNo = ndhmData.getString("Mobile_no");
            String homeAddress = ndhmData.getString("Home_Address");
            if (!rchId.equalsIgnoreCase("")) {
                long ageEC = 0;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                if (!TextUtils.isEmpty(getCurrentABHADate()) && !TextUtils.isEmpty(DOB)) {
                    LocalDate d1 = LocalDate.parse(getCurrentABHADate(), formatter);
                    LocalDate d2 = LocalDate.parse(DOB, formatter);
                    ageEC = ChronoUnit.YEARS.between(d2, d1);
                    System.out.println("ageEC: " + ageEC);
                }

                mydb.updateEcsTableData(rchId, Name, ageEC, MobileNo, homeAddress, DOB);
                mydb.updateEcPwPregRegTableData(rchId, Name, ageEC, DOB);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds today's date as yyyy-MM-dd from Calendar fields and stores it in currentDate as a
     * side effect. Calendar.MONTH counts from 0, hence the +1, and %02d pads to two digits, so
     * MONTH 2 and day 7 give -03-07 after the year.
     */
    public String getCurrentABHADate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return currentDate = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", (day));
    }

    /**
     * Wraps one NdhmAadhaarExist built from the arguments in a one-element array, the shape
     * AadharExistingNdhmXml takes before Gson serializes it.
     */
    private NdhmAadhaarExist[] getNdhmAadharExistingList(String stateCode, String registrationNo, String healthIdNumber,
                                                         String aadhaarExisting, String ipAddress, String districtCode,
                                                         String healthBlockCode, String talukaCode, String healthFacilityCode,
                                                         String healthSubFacilityCode, String villageCode) {
        NdhmAadhaarExist[] obj = new NdhmAadhaarExist[1];
        NdhmAadhaarExist ndhmAadha = new NdhmAadhaarExist();
        ndhmAadha.setState_Code(stateCode);
        ndhmAadha.setDistrict_code(districtCode);
        ndhmAadha.setRegistration_No(registrationNo);
        ndhmAadha.setHealthIdNumber(healthIdNumber);
        ndhmAadha.setAadhaar_Existing(aadhaarExisting);
        ndhmAadha.setIP_Address(ipAddress);
        ndhmAadha.setHealth_Block_Code(healthBlockCode);
        ndhmAadha.setTaluka_Code(talukaCode);
        ndhmAadha.setHealth_Facility_Code(healthFacilityCode);
        ndhmAadha.setHealth_Sub_Facility_Code(healthSubFacilityCode);
        ndhmAadha.setVillage_Code(villageCode);
        obj[0] = ndhmAadha;
        return obj;
    }

    /**
     * Wraps one LogNdhmDetails built from the arguments in a one-element array for LogNdhmXml,
     * which the log pass serializes with Gson.
     */
    private LogNdhmDetails[] getNdhmLogList(String webservice_id, String state_code, String created_on, String health_id, String healthidnumber, String registration_no, String pre_registration_id, String ws_call_datetime, String ws_responsecode, String ws_response_time_ms, String ws_request_message,
                                            String ws_response_message, String created_by, String ip_address, String xforward_ip, String created_existing, String aadhar_existing, String hashcode, String token_id) {
        LogNdhmDetails[] obj = new LogNdhmDetails[1];
        LogNdhmDetails logNdhmDetails = new LogNdhmDetails();
        logNdhmDetails.setWebservice_id(webservice_id);
        logNdhmDetails.setState_code(state_code);
        logNdhmDetails.setCreated_on(created_on);
        logNdhmDetails.setHealth_id(health_id);
        logNdhmDetails.setHealthidnumber(healthidnumber);
        logNdhmDetails.setRegistration_no(registration_no);
        logNdhmDetails.setPre_registration_id(pre_registration_id);
        logNdhmDetails.setWs_call_datetime(ws_call_datetime);
        logNdhmDetails.setWs_responsecode(ws_responsecode);
        logNdhmDetails.setWs_response_time_ms(ws_response_time_ms);
        logNdhmDetails.setWs_request_message(ws_request_message);
        logNdhmDetails.setWs_response_message(ws_response_message);
        logNdhmDetails.setCreated_by(created_by);
        logNdhmDetails.setIp_address(ip_address);
        logNdhmDetails.setXforward_ip(xforward_ip);
        logNdhmDetails.setCreated_existing(created_existing);
        logNdhmDetails.setAadhar_existing(aadhar_existing);
        logNdhmDetails.setHashcode(hashcode);
        logNdhmDetails.setToken_id(token_id);
        obj[0] = logNdhmDetails;
        return obj;
    }

    /**
     * Pushes queued work on a background thread in four passes: pending web records,
     * Aadhaar-existing records, NDHM log records and MCP records. Each pass posts one row per
     * request, logs the exchange with insertServerResonse, updates or deletes the row from the
     * answer and stamps the pass time in preferences. onPreExecute shows a progress dialog, and
     * onPostExecute closes it and offers logout when nothing is pending.
     */
    class PendingDataSync extends AsyncTask<Void, Void, Void> {
        ProgressDialog d1;
        SharedPreferences prfs;
        String stateCode = "";

        /**
         * A dialog still showing from an earlier run is dismissed before a new one is shown with
         * the lb_wst_lr text.
         */
        @Override
        protected void onPreExecute() {
            if (d1 != null && d1.isShowing()) {
                d1.dismiss();
            }
            d1 = ProgressDialog.show(Home.this, "", "");
            d1.setContentView(R.layout.progress_dialog);
            TextView progresstxt = (TextView) d1.findViewById(R.id.pro_textView1);
            progresstxt.setText(getResources().getString(R.string.lb_wst_lr));
            prfs = getSharedPreferences("scode", Context.MODE_PRIVATE);
            stateCode = prfs.getString("state_code", "");

        }

        /**
         * Runs the four passes in order on the worker thread; every network call blocks, and
         * exceptions are printed per row, so one failing row does not stop the pass.
         */
        @SuppressLint("LongLogTag")
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected Void doInBackground(Void... params) {
            mydb.getAisSyncedDataList();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            String msg = "";
            String msg1 = "";
            String url = "";
            String rch_id;
            // pdataNew serves only as a counter. Each pass runs getPdataList_New again and reads
            // the row at position skipped, because rows removed with deleteWeb shift the rest
            // forward; skipped counts NDHM rows still waiting for an RCH id, which stay and must
            // be stepped over. The number of passes equals the row count of this first query.
            Cursor pdataNew = mydb.getPdataList_New();
            if (pdataNew != null && pdataNew.getCount() > 0 && pdataNew.moveToFirst()) {
                int skipped = 0;
                do {
                    Cursor pdataList_New = mydb.getPdataList_New();
                    if (pdataList_New != null && pdataList_New.getCount() > 0 && pdataList_New.moveToPosition(skipped)) {
                        int id = pdataList_New.getInt(pdataList_New.getColumnIndex("id"));
                        msg = pdataList_New.getString(pdataList_New.getColumnIndex("msg"));
                        url = pdataList_New.getString(pdataList_New.getColumnIndex("url"));
                        rch_id = pdataList_New.getString(pdataList_New.getColumnIndex("rch_id"));
                        pdataList_New.getString(pdataList_New.getColumnIndex("mobile_id"));
                        String hashcode = pdataList_New.getString(pdataList_New.getColumnIndex("hashcode"));
                        String Rtype = pdataList_New.getString(pdataList_New.getColumnIndex("rtype"));
                        // rtype 61 and 62 mark NDHM records; for other records, values above 8 are
                        // handled as child records when an existing RCH id comes back.
                        int rtype = Integer.parseInt(Rtype);
                        Log.d("URL", url);
                        Log.d("Msg", msg);
                        try {
                            // A null or empty rch_id becomes the text 0, which marks a record
                            // without an RCH id.
                            if (rch_id == null || (rch_id != null && rch_id.length() <= 0)) {
                                rch_id = "0";
                            }
                            // NDHM rows are sent only once an RCH id exists: the run of hash marks
                            // in msg is replaced by the id and the new text is saved back by
                            // hashcode. Without an id the row is skipped; continue inside a
                            // do-while jumps to the loop condition, so the next pass reads the
                            // following position.
                            if (rtype == 61 || rtype == 62) {
                                if (!rch_id.equalsIgnoreCase("0")) {
                                    if (!msg.equalsIgnoreCase("")) {
                                        msg = msg.replace("############", rch_id);
                                        mydb.UpdateRCHIDInMsg(msg, hashcode);
                                    }
                                } else {
                                    skipped++;
                                    pdataList_New.close();
                                    continue;
                                }
                            }
                            // The posted text joins message, RCH id and hashcode with carets, so
                            // msg {...}, id 123 and hashcode abc give {...}^123^abc.
                            msg1 = msg + "^" + rch_id + "^" + hashcode;
                            requestBody = RequestBody.create(JSON, msg1);
                            // NDHM requests go to BASE_URL plus the row's url as is; all others
                            // also carry ?stateId= with the activity's state_code.
                            if (rtype == 61 || rtype == 62) {
                                request = new Request.Builder()
                                        .url(ApiEndPoint.BASE_URL + url)
                                        .post(requestBody)
                                        .build();
                            } else {
                                request = new Request.Builder()
                                        .url(ApiEndPoint.BASE_URL + url + "?stateId=" + state_code)
                                        .post(requestBody)
                                        .build();
                            }
                            try {
                                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                try {
                                    if (response != null) {
                                        if (response.body() != null) {
                                            // The body can be read only once, so its text is kept
                                            // in resultString for the log call and the JSON
                                            // parsing below.
                                            resultString = response.body().string();
                                            mydb.insertServerResonse(5, ApiEndPoint.BASE_URL, url, AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                        } else {
                                            mydb.insertServerResonse(5, ApiEndPoint.BASE_URL, url, AppUtils.bodyToString(request), "" + response.code());
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Only 200 and 400 are acted on. Any other status leaves the row
                                // unchanged, and since skipped does not grow, the next pass reads
                                // the same position again.
                                if (response != null && response.code() == 200) {
                                    if ((rtype == 61 || rtype == 62)) {
                                        JSONObject mainObject = new JSONObject(resultString);
                                        if (mainObject.has("message")) {
                                            String statusResult = mainObject.getString("message");
                                            // NDHM outcomes by message text: saved successfully
                                            // records the sync and writes name and birth date
                                            // through UpdateNameDOB; Duplicate at AIS Server sets
                                            // Pending and deletes the row; an existing-RCH-ID
                                            // message stores that id, sets Success and deletes the
                                            // row; anything else stores the message as the row's
                                            // error and sets Rejected.
                                            if (statusResult.contains("NDHM Records saved successfully")) {
                                                boolean result = mydb.updateNdhmSyncStatus(id, resultString, currentDate);
                                                mydb.updateNDHMStatus("Pending", hashcode);
                                                UpdateNameDOB(msg);
                                                System.out.println("NDHM Sync Result: " + result);
                                            } else if (statusResult.contains("Duplicate at AIS Server")) {
                                                mydb.updateNDHMStatus("Pending", hashcode);
                                                mydb.deleteWeb(id);
                                            } else if (statusResult.contains("The record already exists with RCH ID:")) {
                                                rch_id = mainObject.get("message").toString();
                                                // Example: The record already exists with RCH ID:
                                                // 123456 becomes 123456 once the prefix is removed
                                                // and the text trimmed.
                                                rch_id = rch_id.replace("The record already exists with RCH ID:", "");
                                                rch_id = rch_id.trim();
                                                mydb.updateNDHMRCHId(rch_id, hashcode);
                                                mydb.updateNDHMStatus("Success", hashcode);
                                                mydb.deleteWeb(id);
                                            } else {
                                                mydb.setError(id, (String) mainObject.get("message"));
                                                mydb.updateNDHMStatus("Rejected", hashcode);
                                            }
                                        }

                                    } else {
                                        JSONObject mainObject = new JSONObject(resultString);
                                        if (mainObject.has("message")) {
                                            // For other records a message key leads to deleting
                                            // the row. When the isGenerateRCHIDManually resource
                                            // is true, a provisional RCH id is then written for
                                            // EC, infant and child registrations.
                                            mydb.deleteWeb(id);
                                            if (getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                                                String Random_rch_id;
                                                if (url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                                                    // Provisional ids are a type digit, 3 for EC
                                                    // registration and 4 for infant and child
                                                    // registration, followed by the current milliseconds
                                                    // and cut to 12 characters: millis 1234567890123
                                                    // with digit 3 give 312345678901.
                                                    Random_rch_id = "3" + System.currentTimeMillis();
                                                    Random_rch_id = Random_rch_id.substring(0, 12);
                                                    mydb.updateEcsWithFalseRCHID(Random_rch_id, hashcode);
                                                    mydb.updateRCHIDInPendWebEC(Random_rch_id, hashcode);
                                                } else if (url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                                                    Random_rch_id = "4" + System.currentTimeMillis();
                                                    Random_rch_id = Random_rch_id.substring(0, 12);
                                                    mydb.updateInfantDetailsWithFalseRCHID(Random_rch_id, hashcode);
                                                    mydb.updateRCHIDInPendWebChild(Random_rch_id, hashcode);
                                                } else if (url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG) && !mydb.isInfantRCHIDExists(hashcode)) {
                                                    Random_rch_id = "4" + System.currentTimeMillis();
                                                    Random_rch_id = Random_rch_id.substring(0, 12);
                                                    mydb.updateInfantDetailsWithFalseRCHID(Random_rch_id, hashcode);
                                                    mydb.updateRCHIDInPendWebChild(Random_rch_id, hashcode);
                                                }
                                            }
                                        } else if (mainObject.has("error")) {
                                            if (mainObject.get("error").toString().equalsIgnoreCase("Duplicate at AIS Server")) {
                                                mydb.deleteWeb(id);
                                            } else if (mainObject.get("error").toString().contains("The record already exists with RCH ID:")) {
                                                rch_id = mainObject.get("error").toString();
                                                rch_id = rch_id.replace("The record already exists with RCH ID:", "");
                                                rch_id = rch_id.trim();
                                                // rtype above 8 stores the returned id as the
                                                // child's RCH id, otherwise as the mother's.
                                                if (rtype > 8) {
                                                    mydb.updateChildRCHId(rch_id, hashcode);
                                                } else {
                                                    mydb.updateMotherRCHId(rch_id, hashcode);
                                                }
                                                mydb.deleteWeb(id);
                                            } else {
                                                mydb.setError(id, (String) mainObject.get("error"));
                                            }
                                        } else if (mainObject.has("errormsg")) {
                                            mydb.setError(id, (String) mainObject.get("errormsg"));
                                        }
                                    }
                                } else if (response.code() == 400) {
                                    if ((rtype == 61 || rtype == 62)) {
                                        mydb.errorNdhmSyncStatus(id, resultString, currentDate);
                                        mydb.updateNDHMStatus("Rejected", hashcode);
                                    } else {
                                        JSONObject mainObject = new JSONObject(resultString);
                                        if (mainObject.has("errormsg")) {
                                            mydb.setError(id, mainObject.get("errormsg").toString());
                                        }
                                        if (mainObject.has("error")) {
                                            if (mainObject.get("error").toString().equalsIgnoreCase("Duplicate at AIS Server")) {
                                                mydb.deleteWeb(id);
                                            } else {
                                                mydb.setError(id, (String) mainObject.get("error"));
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (pdataList_New != null)
                        pdataList_New.close();

                    // The time of each pass is stored in the Prefs file under the key MyPrefs.
                    if (preferences == null)
                        preferences = getSharedPreferences("Prefs", MODE_PRIVATE);
                    preferences.edit().putString("MyPrefs", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                } while (pdataNew.moveToNext());
            }

            if (pdataNew != null)
                pdataNew.close();

            // Aadhaar-existing rows use the same re-query loop but always read the first row of a
            // fresh query. A row still pending after its update is read again on the next pass,
            // and the row count of this first query bounds the number of passes.
            Cursor pdata = mydb.getPendingAadharExistingData();
            if (pdata != null && pdata.getCount() > 0 && pdata.moveToFirst()) {
                do {
                    Cursor pData_NdhmAadhrExistNew = mydb.getPendingAadharExistingData();
                    if (pData_NdhmAadhrExistNew != null && pData_NdhmAadhrExistNew.getCount() > 0 && pData_NdhmAadhrExistNew.moveToFirst()) {
                        int id = pData_NdhmAadhrExistNew.getInt(pData_NdhmAadhrExistNew.getColumnIndex("ID"));
                        String StateCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("State_Code"));
                        String District_code = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("District_code"));
                        String RegistrationNo = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Registration_No"));
                        String HealthIdNumber = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("HealthIdNumber"));
                        String AadharExisting = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Aadhar_Existing"));
                        pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Created_On"));
                        String IPAddress = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("IP_Address"));
                        pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("SourceID"));
                        pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Sent"));
                        String HealthBlockCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("HealthBlock_Code"));
                        String TalukaCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Taluka_Code"));
                        String HealthFacilityCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("HealthFacility_Code"));
                        String HealthSubFacilityCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("HealthSubFacility_Code"));
                        String VillageCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Village_Code"));
                        try {
                            // A missing registration number is sent as 0.
                            if (RegistrationNo == null || (RegistrationNo != null && RegistrationNo.length() <= 0)) {
                                RegistrationNo = "0";
                            }
                            AadharExistingNdhmXml ndhmXml = new AadharExistingNdhmXml();
                            ndhmXml.setNdhmAadharExisting(getNdhmAadharExistingList(StateCode, RegistrationNo, HealthIdNumber, AadharExisting, IPAddress, District_code, HealthBlockCode, TalukaCode, HealthFacilityCode,
                                    HealthSubFacilityCode, VillageCode));
                            AadharExistingNdhmPOJO ndhmPOJObj = new AadharExistingNdhmPOJO();
                            ndhmPOJObj.setNdhmXml(ndhmXml);
                            Gson gson = new Gson();
                            // Gson serializes the POJO with the one-element NdhmAadhaarExist array
                            // inside NdhmXml, and that JSON is posted to
                            // ENDPOINT_SYNC_AADHAR_EXISTING_DATA.
                            String obj = gson.toJson(ndhmPOJObj);
                            requestBody = RequestBody.create(JSON, obj);
                            request = new Request.Builder()
                                    .url(ApiEndPoint.BASE_URL + ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA)
                                    .post(requestBody)
                                    .build();

                            try {
                                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                try {
                                    if (response != null) {
                                        if (response.body() != null) {
                                            resultString = response.body().string();
                                            mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA, AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                        } else {
                                            mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA, AppUtils.bodyToString(request), "" + response.code());
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Status 1 is stored only for a 200 answer whose Message contains
                                // the success text; every other answer stores 0, and an exception
                                // from the call leaves the status untouched.
                                if (response != null && response.code() == 200) {
                                    JSONObject mainObject = new JSONObject(resultString);
                                    if (mainObject.has("Message")) {
                                        String statusResult = mainObject.getString("Message");
                                        if (statusResult.contains("NdhmAadhaarExist records saved successfully")) {
                                            mydb.updateAdharExistingStatus(id, 1);
                                        } else {
                                            mydb.updateAdharExistingStatus(id, 0);
                                        }

                                    } else {
                                        mydb.updateAdharExistingStatus(id, 0);
                                    }
                                } else {
                                    mydb.updateAdharExistingStatus(id, 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (pData_NdhmAadhrExistNew != null)
                        pData_NdhmAadhrExistNew.close();
                    // This pass stamps its time in the MyPrefs file, while the first and last
                    // passes use the Prefs file under the same key.
                    SharedPreferences sharedpref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    sharedpref.edit().putString("MyPrefs", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                } while (pdata.moveToNext());
            }

            if (pdata != null)
                pdata.close();


            // Log rows follow the same pattern as the Aadhaar pass: a fresh query each time, first
            // row only, one request per row, with passes bounded by this query's row count.
            Cursor pdataLog = mydb.getPendingLogData();
            if (pdataLog != null && pdataLog.getCount() > 0 && pdataLog.moveToFirst()) {
                do {
                    Cursor pData_LogNdhmNew = mydb.getPendingLogData();
                    if (pData_LogNdhmNew != null && pData_LogNdhmNew.getCount() > 0 && pData_LogNdhmNew.moveToFirst()) {
                        int id = pData_LogNdhmNew.getInt(pData_LogNdhmNew.getColumnIndex("ID"));
                        String WebService_Id = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WebService_Id"));
                        String StateCode = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("State_Code"));
                        String RegistrationNo = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Registration_No"));
                        String PreRegistrationId = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Pre_Registration_ID"));
                        String HealthId = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("HealthId"));
                        String HealthIdNumber = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("HealthIdNumber"));
                        String WsCallDateTime = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WS_Call_Datetime"));
                        String WsCallResponseCode = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WS_Call_ResponseCode"));
                        String WsResponseTimeMs = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WS_Response_time_ms"));
                        String WsRequestMessage = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WS_Request_Message"));
                        String WsResponseMessage = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WS_Response_Message"));
                        String CreatedOn = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Created_On"));
                        String CreatedBy = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Created_By"));
                        String IPAddress = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("IP_address"));
                        String XForwardIP = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Xforward_IP"));
                        String CreatedExisting = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Created_Existing"));
                        String AadhaarExisting = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Aadhaar_Existing"));
                        String TokenId = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Token_ID"));
                        pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("SourceID"));
                        pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Sent"));
                        pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Retry"));
                        pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Message"));
                        pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("UniqueKey"));
                        String hashcode = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Hashcode"));

                        try {
                            if (RegistrationNo == null || (RegistrationNo != null && RegistrationNo.length() <= 0)) {
                                // A missing registration number is sent as 0.
                                RegistrationNo = "0";
                            }
                            LogNdhmXml logNdhmXml = new LogNdhmXml();
                            logNdhmXml.setNdhmLogDetails(getNdhmLogList(WebService_Id, StateCode, CreatedOn, HealthId, HealthIdNumber, RegistrationNo,
                                    PreRegistrationId, WsCallDateTime, WsCallResponseCode, WsResponseTimeMs, WsRequestMessage, WsResponseMessage, CreatedBy,
                                    IPAddress, XForwardIP, CreatedExisting, AadhaarExisting, hashcode, TokenId));
                            LogNdhmPOJO logNdhmPOJObj = new LogNdhmPOJO();
                            logNdhmPOJObj.setNdhmXml(logNdhmXml);
                            Gson gson = new Gson();
                            String obj = gson.toJson(logNdhmPOJObj);
                            requestBody = RequestBody.create(JSON, obj);
                            request = new Request.Builder()
                                    .url(ApiEndPoint.BASE_URL + ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA)
                                    .post(requestBody)
                                    .build();

                            try {
                                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                try {
                                    if (response != null) {
                                        if (response.body() != null) {
                                            resultString = response.body().string();
                                            mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA, AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                        } else {
                                            mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA, AppUtils.bodyToString(request), "" + response.code());
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (response != null && response.code() == 200) {
                                    JSONObject mainObject = new JSONObject(resultString);
                                    if (mainObject.has("Message")) {
                                        String statusResult = mainObject.getString("Message");
                                        // Status 1 is stored only when Message contains the
                                        // success text for log data; every other answer stores 0.
                                        if (statusResult.contains("Ndhm logs data saved successfully")) {
                                            mydb.updateLogStatus(id, 1);
                                        } else {
                                            mydb.updateLogStatus(id, 0);
                                        }

                                    } else {
                                        mydb.updateLogStatus(id, 0);
                                    }
                                } else {
                                    mydb.updateLogStatus(id, 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (pData_LogNdhmNew != null)
                        pData_LogNdhmNew.close();
                    SharedPreferences sharedpref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    sharedpref.edit().putString("MyPrefs", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                } while (pdataLog.moveToNext());
            }

            if (pdataLog != null)
                pdataLog.close();

            // MCP rows are read straight through one cursor without re-querying. msg is posted as
            // is to INSERT_MCP_DATA, while msg1 and rch_id are only logged.
            Cursor pData_MCP = mydb.getPending_MCPdata();

            if (pData_MCP != null && pData_MCP.getCount() > 0 && pData_MCP.moveToFirst()) {
                do {
                    int id = pData_MCP.getInt(pData_MCP.getColumnIndex("id"));
                    msg = pData_MCP.getString(pData_MCP.getColumnIndex("msg"));
                    msg1 = pData_MCP.getString(pData_MCP.getColumnIndex("msg1"));
                    url = pData_MCP.getString(pData_MCP.getColumnIndex("url"));
                    rch_id = pData_MCP.getString(pData_MCP.getColumnIndex("rch_id"));
                    pData_MCP.getString(pData_MCP.getColumnIndex("mobile_id"));
                    Log.d("URL", url);
                    Log.d("Msg", msg + rch_id + msg1);
                    try {
                        requestBody = RequestBody.create(JSON, msg);
                        request = new Request.Builder()
                                .url(ApiEndPoint.INSERT_MCP_DATA)
                                .post(requestBody)
                                .build();
                        try {
                            Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();

                            try {
                                if (response != null) {
                                    if (response.body() != null) {
                                        resultString = response.body().string();
                                        mydb.insertServerResonse(5, ApiEndPoint.INSERT_MCP_DATA, "", AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                    } else {
                                        mydb.insertServerResonse(5, ApiEndPoint.INSERT_MCP_DATA, "", AppUtils.bodyToString(request), "" + response.code());
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (response != null && response.code() == 200) {

                                // The answer is a JSON array. Each element's Status is applied to
                                // the same row id, Success marking it sent and anything else
                                // storing the status as its error, so with several elements the
                                // last one decides.
                                JSONArray json = new JSONArray(resultString);
                                if (json.length() > 0) {
                                    for (int o = 0; o < json.length(); o++) {
                                        String status = (String) json.getJSONObject(o).get("Status");
                                        if (status.equalsIgnoreCase("Success")) {
                                            mydb.updateSentForMCVRecord(id);
                                        } else {
                                            mydb.setError(id, status);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (preferences == null)
                        preferences = getSharedPreferences("Prefs", MODE_PRIVATE);
                    preferences.edit().putString("MyPrefs", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                } while (pData_MCP.moveToNext());
            }

            if (pData_MCP != null)
                pData_MCP.close();

            return null;
        }

        /**
         * The dialog is dismissed only while the activity is alive, since dismissing it after the
         * activity is gone would touch a window that is no longer attached.
         */
        @Override
        protected void onPostExecute(Void result) {

            if (!isDestroyed() && !isFinishing()) {
                if (d1 != null) {
                    if (d1.isShowing()) {
                        d1.dismiss();
                    }
                }
            }
            // With nothing pending after the sync, the non-cancelable logout dialog is offered.
            if (Integer.parseInt(mydb.getTotalPendingCount()) == 0) {
                showLogOutDialog(getString(R.string.logOut_login));
            }


            // When the pending, child, EC and failed counts are all zero and the progress dialog
            // has closed, the lb_sa_ss toast is shown and the method returns.
            if (Integer.parseInt(mydb.getTotalPendingCount()) == 0
                    && Integer.parseInt(mydb.getChildpendCount()) == 0
                    && Integer.parseInt(mydb.getECpendCount()) == 0
                    && Integer.parseInt(mydb.getRecordFailedSyncCount()) == 0) {

                if (!isDestroyed() && !isFinishing()) {
                    if (d1 != null) {
                        if (!d1.isShowing()) {
                            Toasty.normal(getApplication(), getResources().getString(R.string.lb_sa_ss), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                if (!isDestroyed() && !isFinishing()) {
                    if (d1 != null) {
                        if (!d1.isShowing()) {
                            Toasty.normal(Home.this, getResources().getString(R.string.lb_sa_sa), Toast.LENGTH_SHORT).show();
                        }
                    }
                }


            }
        }
    }

    /**
     * Nothing to do; the location fields keep the values of the last selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Hook required by SuperActivity; this screen does its setup in onCreate and oncreateview, so
     * it is left empty.
     */
    @Override
    protected void onCreation() {

    }

    /**
     * Hook required by SuperActivity; this screen has no info views to load, so it is left empty.
     */
    @Override
    protected void loadInfoViews(String infoGnnrl) {

    }

    @Override
    protected void loadInfotoViews(String infoGnnrl, int index) {

    }

}
