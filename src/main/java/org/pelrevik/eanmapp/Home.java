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

/**
 * Home screen: shows the ANM profile and location, the total, sent and pending record counters,
 * and the menu tiles, which all route their clicks to this activity.
 */
public class Home extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {
    private static final String TAG = "Home";
    private DBAdapter mydb;
    /**
     * Static, so the value is shared by every Home instance and survives recreation of the
     * activity.
     */
    static boolean radio_on;
    String anm_log_id;
    String subId;
    String cdate;
    private static int TAKE_PICTURE;
    boolean send_sms = false;
    private static int ALL_FILES_ACCESS_PERMISSION = 4;
    private String[] counsling_name_array;
    private String[] rch_name_array;
    private String[] work_name_array;
    private String[] vhnd_name_array;
    private String[] data_name_array;
    String PASS, ANMID;
    Cursor c;
    ImageView imageView;
    String currentDate;
    Context mContext;
    /**
     * Set only when this activity switched mobile data on, and read in onDestroy to switch it back
     * off.
     */
    boolean gprs_enabled_fromapp = false;
    String asha_id, HealthFacility_Type;
    TextView id, anmName, anmMobile;
    MyTextView mobile, village, subcenter, block, bname, rchID;
    String taluka_code, taluka_Name, village_code, village_Name, healthsubfacility_code, healthfacility_code, healthblock_code, district_code, state_code, district_Name, healthsubfacility_Name, healthblock_Name,
            healthfacility_Name, state_Name;
    AndroidPermissions androidContactPermissions;
    private ArrayList<Item> listDataHeader;
    private HashMap<Item, List<Item>> listDataChild;
    private ExpandableListView expListView;
    private ExpandableListAdapter1 listAdapter;
    LinearLayout anm_dashBoard;
    Button anm_edit, sync_syncall1faild;
    Intent i;
    ImageView menuPic, changeImg, menuIcon;
    /**
     * Kept as-is unless the timestamp preference key exists.
     */
    String TimeStamp = "01-01-2013";
    HashMap<String, String> admin;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String TIMESTAMPMS = "utime";
    public static final String LastTime = "ltime";
    public static final String AUTOPREFERENCES = "autoPrefs";
    SessionManager session;
    AdminSession ad_session;
    LinearLayout data_entry, rch, video, update, workplan, linear_search, dss, linear_missed_out, lnrmenu, linear_ndhm;
    RelativeLayout btnUpdate;
    ToggleButton internet_status;
    ImageView home_screen_capture;
    MyTextView sent, remain, totalInfor;
    SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    SharedPreferences sharedpreferences;
    String label;
    Context cont = null;
    public ImageLoader imageLoader;
    String record_entered, record_updated, error;
    String pending_records;
    ImageView bimage;
    Date DateMs;
    long timeInMilliseconds;
    String previous_record;
    String LANGUAGE = " ";
    String language;
    String Login_Type = "";
    String SelectedItem = "";
    Locale myLocale;
    Locale myLocale1;
    private int[] counsling_array = {
            R.drawable.counsel_video,
            R.drawable.counsel_audio,
            R.drawable.counsel_ebook,
            R.drawable.counsel_etutorial,
            R.drawable.counsel_usermanual,
            R.drawable.counsel_benificiary_wise
    };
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
    private int[] data_array = {
            R.drawable.menu_eligible_couple,
            R.drawable.menu_preg_women,
            R.drawable.menu_child_care
    };
    private String prefName = "report";
    String anmNameCurrent = "";
    SharedPreferences prfs;
    GlobalVariable globalVariableApplication;
    MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    private String errorMsg = "No Response";
    String resultString;
    JSONObject jsonObject;
    Request request;
    String contact_no;
    Response response;
    String versionMessage = "";
    RequestBody requestBody;
    ArrayAdapter<String> lang_adapter;

    SharedPreferences preferences;
    ListView mlistview;
    String lang = "en";
    private DrawerLayout mDrawerLayout;
    String rural_urban;
    MyTextView menuBtn;
    String OLD_PASS;
    String NEW_PASS;
    String CNEW_PASS;
    LinearLayout vhsnd;

    Dialog dialog;
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // One try covers all three steps, so an exception in an earlier step skips the later
            // ones, and it is only logged. The tag must match the one used when the sync work was
            // enqueued.
            WorkManager.getInstance().cancelAllWorkByTag("SYNCJOB");
            // Only undo a data connection this activity enabled. A connection the user turned on
            // is left alone.
            if (gprs_enabled_fromapp) {
                Connectivity.setMobileDataEnabled(getApplicationContext(), false);
            }
            mydb.myclose();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_new);

        mContext = Home.this;
        globalVariableApplication = (GlobalVariable) getApplication();
        setLocale("");

        prfs = getSharedPreferences("scode", MODE_PRIVATE);
        data_name_array = getResources().getStringArray(R.array.array_de);
        vhnd_name_array = getResources().getStringArray(R.array.array_vhnd);
        counsling_name_array = getResources().getStringArray(R.array.array_counselling);
        rch_name_array = getResources().getStringArray(R.array.array_rr);
        work_name_array = getResources().getStringArray(R.array.array_wp);
        session = new SessionManager(getApplicationContext());
        ad_session = new AdminSession(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        PASS = user.get("name");
        ANMID = user.get("pass");
        admin = ad_session.getUserDetails();
        prefs = getSharedPreferences(prefName, MODE_PRIVATE);
        editor = prefs.edit();
        oncreateview();

        getCurrentABHADate();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subId = extras.getString("subId");
            cdate = extras.getString("cdate");
            language = extras.getString("language");
            Login_Type = extras.getString("login");
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        changeImg = findViewById(R.id.changeImg);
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
            record_entered = mydb.getTotalRecordCount();
            // Sent count is total minus pending, e.g. 120 total and 15 pending gives 105. If
            // either count is not a numeric string the parse throws, and the fields keep their
            // previous values, which are null on a fresh create.
            record_updated = String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount()));
            error = mydb.getTotalErrorRecordCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

       // Kept ahead of the setText calls below, which use view fields that onCreate itself does
       // not assign.
       findIds();
       callAllCountsForLandingPage();

        AllConstants.getAppVersionForMobileId(this);

        remain = findViewById(R.id.remain);
        try {
            // Same sent-count derivation as above. A parse failure leaves the previous text in
            // place.
            sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        remain.setText(mydb.getTotalPendingCount());
        update = findViewById(R.id.update);
        imageView = findViewById(R.id.btnNotify);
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
                // arep_id is put as an int, not a String, so the receiver has to read it with an
                // int getter.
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
        // Only the first row sets the village. The cursor is closed straight away because the
        // field c is reused for the next query.
        c = mydb.getSelectVillagenew();
        if (c.moveToFirst()) {
            village.setText(c.getString(c.getColumnIndex("village_name")));
            globalVariableApplication.setVillage(c.getString(c.getColumnIndex("village_name")));
        }
        c.close();

        // Only the first row is used. If the query returns no rows, every code and name below
        // stays null, and those nulls are passed on as extras to NotificationsActivity and
        // ANM_Location.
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
            // The web service credentials are kept on the application object for use outside this
            // screen.
            globalVariableApplication.setWebserviceId(c.getString(c.getColumnIndex("user_name")));
            globalVariableApplication.setWebservicePwd(c.getString(c.getColumnIndex("pwd")));
        }
        c.close();

        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot(Home.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(this);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        if (sharedpreferences.contains(TIMESTAMPMS)) {
            TimeStamp = sharedpreferences.getString(LastTime, "");
        }

        // A missing "gprs_sync" preference counts as enabled. Mobile data is switched on only when
        // there is no connection, and the flag records that, so onDestroy switches it off only if
        // this screen turned it on.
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
        // The profile photo path is <external storage>/Download/<subId>.jpg, e.g. subId "1234"
        // gives .../Download/1234.jpg. If no extras were passed, subId is null and Java
        // concatenation yields "null.jpg".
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
                // decodeFile returns null when the file is missing or cannot be decoded, and the
                // enlarged view is then empty.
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
        imageLoader = new ImageLoader(Home.this);
        String file_name11 = subId + ".jpg";
        File directory111 = Environment.getExternalStorageDirectory();
        String myBIMG111 = directory111 + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + file_name11;
        // Each new ImageLoader replaces the field, so the one created here is the one kept. Both
        // views load the same photo path.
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
                // The camera check runs right after the request. If CAMERA is not already granted
                // at this moment, the tap does nothing, and the user has to tap again once it is
                // granted.
                allPermission();
                if (ContextCompat.checkSelfPermission(Home.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File output = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/", subId + ".jpg");
                    // An existing photo only triggers a toast. The capture still targets the same
                    // file, so the new picture takes its place.
                    if (output.exists()) {
                        Toasty.normal(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
                    }
                    Uri fileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(Home.this, "androidx.multidex.provider", output);
                    } else {
                        fileUri = Uri.fromFile(output);
                    }
                    camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    // The result arrives in onActivityResult under the TAKE_PICTURE request code.
                    startActivityForResult(camera_intent, TAKE_PICTURE);
                }
            }
        });

        linear_ndhm = findViewById(R.id.linear_ndhm);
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
        Handler handler = new Handler(handlerThread.getLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is fetched again from its shared instance on every tick.
                        mydb = DBAdapter.getInstance(getApplicationContext());
                        totalInfor.setText(mydb.getTotalRecordCount());

                        try {
                            sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        remain.setText(mydb.getTotalPendingCount());
                        // radio_on is not read again here, so the icon keeps whatever value the
                        // static field holds at each tick.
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

        // This runs before the count below, so rows it removes are not counted. The pending-data
        // sync starts only when exactly one row remains. When offline, an alert is shown instead.
        mydb.deleteVillageCodeZero();
        if (mydb.getAllSubCentersVillageDetsAll().size() == 1) {
            if (radio_on) {
                AppUtils.executeAsyncTask(new PendingDataSync());
            } else {
                AppUtils.showAlertDialog(mContext, mContext.getResources().getString(R.string.home_offline_label2));
            }
        }
        // Requested again at the end of onCreate, so permissions are also asked for without any
        // camera tap.
        allPermission();
    }

}
