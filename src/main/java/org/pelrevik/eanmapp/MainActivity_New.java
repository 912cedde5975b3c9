package org.pelrevik.eanmapp;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import es.dmoral.toasty.Toasty;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import org.pelrevik.model.ANCDto;
import org.pelrevik.model.ChildRegistrationDto;
import org.pelrevik.model.ChildTrackingDto;
import org.pelrevik.model.DeliveryDto;
import org.pelrevik.model.ECRegistration;
import org.pelrevik.model.ECTrackingDto;
import org.pelrevik.model.InfantPncDto;
import org.pelrevik.model.InfentRegistrationDto;
import org.pelrevik.model.LoginDto;
import org.pelrevik.model.MasterDataDto;
import org.pelrevik.model.McpqrDto;
import org.pelrevik.model.MotherPncDto;
import org.pelrevik.model.NDHMDto;
import org.pelrevik.model.PWMedicalDto;
import org.pelrevik.model.PWRegistrationDto;
import org.pelrevik.model.States;
import org.pelrevik.utils.CommonUtils;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import android.Manifest;
import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.TelephonyManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.NdhmServiceLog.NdhmServiceLogFields;
import android.content.IntentSender;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import android.text.TextUtils;
import org.json.JSONException;
import java.security.KeyStore;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.logging.HttpLoggingInterceptor;
import android.annotation.SuppressLint;
import org.json.JSONArray;
import org.pelrevik.model.ChildMedicalModel.ChildMedicalPOJO;
import org.pelrevik.model.ChildQueuePOJO;
import org.pelrevik.model.ChildQueuePojoParent;
import org.pelrevik.model.ChildReg.ChlidRegPOJO;
import org.pelrevik.model.ChildTrackingModel.ChildTrackingPOJO;
import org.pelrevik.model.InfantPncModel.InfantPncPOJO;
import org.pelrevik.model.InfantReg.InfantRegPOJO;
import org.pelrevik.model.AncVisit.AncVisitPOJO;
import org.pelrevik.model.Delivery.DeliveryPOJO;
import org.pelrevik.model.Delivery.MotherDelivery;
import org.pelrevik.model.ECTracking.EcTrackingPOJO;
import org.pelrevik.model.EcRegister.ECRegisterPOJO;
import org.pelrevik.model.MotherQueuePOJO;
import org.pelrevik.model.MotherQueuePojoParent;
import org.pelrevik.model.PncVisit.PncVisitPOJO;
import org.pelrevik.model.PncVisit.PncVisitRecord;
import org.pelrevik.model.PwMedicalSetPojo;
import org.pelrevik.model.PwRegistrationSetPojo;
import org.pelrevik.model.pw.PWPOJO;
import org.pelrevik.model.pwmed.PwMedPojo;

// Home screen activity. Its setup covers preferences and language, database upgrades,
// the language picker dialog, date and financial-year values, and the remote config
// and background sync scheduling.
public class MainActivity_New extends SuperActivity implements
		OnClickListener,AdapterView.OnItemSelectedListener {

	private static final String TAG = "MainActivity_New";
	Timer timer;
	TimerTask timerTask;
    /**
     * state_code fills the status URLs. selected_state_code fills only the authorization URL.
     */
	String state_code ;
	String taluka_name,state_name,dist_name,block_name;
	static boolean radio_on = false;
	static String bfolder = "ejan";
	TextView cur_val,llogin;
	private SharedPreferences prefs;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor editor1;	
	String village_name;
	SharedPreferences sharedpreferences;
	SharedPreferences sharedpreferencesWebServiceTime;
	TextView textView_time;
	private TextView textView_service_count;
	private DBAdapter mydb;
	Button select_lang,admin_login;
	Button btnOk;
	public static final String PREFERENCES= "Prefs";
	public static final String SUBID1="subid";
	public static final String AID = "aid" ;
	public static final String STATECODEPREF = "scode";
	private static final String LOWER_VERSION_KEY = "lower_version";
	private static final String NOTIFICATION_MESSAGE_KEY = "notification_message";
	private static final String VERSION_NAME_KEY = "Version_Name";
	private static final String VERSION_CODE_KEY = "Version_Code";
	private static final String VERSION_MESSAGE_KEY = "Version_Message";
	private static final String VERSION_TYPE_KEY = "Version_Type";
	private static final String STATE_CODE_KEY = "state_code";
	private static final String DISTRICT_CODE_KEY = "district_code";
	private static final String BLOCK_CODE_KEY = "block_code";
	private static final int PERMISSION_REQUEST_CODE_TELEPHONYMANAGER = 303;
	private static final int PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE = 304;
	private static final int DAYS_FOR_FLEXIBLE_UPDATE = 2;
	private TextView pro_textView1;
	private ProgressBar pBar;
	private ProgressBar dProgressBar;
	private TelephonyInfo telephonyInfo;
	ProgressBar pb;
	ArrayList<String> vi_code;
	String healthfacility_code;
	String healthsubfacility_code;
	String healthblock_code;
	String village_code;
	String village_pro_code;
	String district_code;
	String taluka_code;
	String aname;
	String subId = "";
	String asha_id, asha_name;
	String name, rural_urban, json;
	private ProgressDialog pDialog;
	Spinner state;
	String HealthFacility_Type;
	Cursor c;
	String cdate;
	String webserviceId; //user_name
	String webservicePwd;
	Spinner spinnerctrl;
	private int year;
	private int month;
	private int daymc;
	private int day;
	private int monthmc;
	private int yearmc;
	static final int DATE_DIALOG_ID = 0;
	String date, ec_id, infant_no, contact_no, adhar_no, anm_id, _id, case_no, phc_name, subphc_name, vill_name, immu_name, financial_year, financial_yr;
    /**
     * Every POST, including the '^'-joined pending body, is sent with this media type.
     */
	MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	int villageCount = 0;
	int villageCountTemp = 0;
	public static final String MyPREFERENCES = "MyPrefs";
	public static final String LastLogin = "plogin";
	public static final String SUBID = "anm_id";


	String messagePnc,
			messageEC, messageANC, messageDelivery, messageInfant,
			messageInfantPnc, messageMedical, messagePregReg, messageMotherQueue,messageChildQueue, messageWSLocation,messageQRCODE;
	String messageECTracking, messageChild, messageChildTrack;
	int totalCount = 0, ServiceRecordCount, ServiceRecordadded;
	private int currentpage = 0; // currentPage
    /**
     * pagesize is sent with every request. currentpage holds the page currently being requested.
     */
	private int pagesize = 1000; // pageCount
	private int SubCenterVillagecount = 0;
	private MasterDataDto masterDataDto;
	private TextView tv;
	TextView tv_villageName;
	private States states;
	private PWRegistrationDto pwRegistrationDto;
	private PWMedicalDto pwMedicalDto;
	private InfantPncDto infantPncDto;
	private InfentRegistrationDto infentRegistrationDto;
	private ANCDto ancDto;
	private DeliveryDto deliveryDto;
	private ChildRegistrationDto childRegistrationDto;
	private ChildTrackingDto childTrackingDto;
	private ECTrackingDto ecTracking;
	private ECRegistration ecRegistration;
	private LoginDto loginDto;
	private NDHMDto ndhmDto;
	private MotherPncDto motherPncDto;
	private McpqrDto[] mcpqrDto;
	private String str_imei1 = "", str_imei2 = "";
	private int count = 0;
	private long startMillis = 0;
	private boolean isTestServerOn = false; // change true to test on test server

	private int villageCode;
	private String villageName;
	private String selected_state_code;
	private int subcenterCode;
	EditText subcenter_id;

	SessionManager session;
	AppUpdateManager appUpdateManager;
	Dialog dialog, ftdDialog, myDialog;
	ArrayAdapter<String> adapter;
	List<String> lables;

	int case_no1 = 1;
	int downloadedSize = 0;
	int totalSize = 0;
	String lang = "en";

	ArrayList<String> allVillageCodeList = new ArrayList<>();
    /**
     * Indexed in step with allSubCenterCodeListWithZero; the entry at the same index of both lists
     * goes into one request.
     */
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();

    Locale myLocale;
    ArrayList<Integer> allVillageHealthFacilityCode = new ArrayList<>();

    /**
	 * CODE TO GET App Version
	 */
	public String getVersion() {
		Context context = getApplicationContext();

		try {
			String packageName = context.getPackageName();
			// This also sets the mVersionNumber field as a side effect.
			mVersionNumber = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// This fallback is used when the package lookup fails.
			mVersionNumber = "?";
		}
		// The result has the form " V <versionName>(113)", with a leading space, and it is placed
		// inside parentheses in the last-login label.
		return " V "+mVersionNumber+"(113)";
	}
	// variables used to manage language translation
	String LANGUAGE="";
	ListView mlistview;
	private String prefName = "report";
	private String prefNameTime = "time";
	private static final int MY_REQUEST_CODE = 111;
	private FirebaseRemoteConfig mFirebaseRemoteConfig;
	String mVersionNumber = "";
	String strSP = ""; // for key = Language
	int totalSecs=0;
	String toatlTimeString="";
	String toatlTimeStringTemp="";
	final Handler handler = new Handler();
	TextView subcenter;
	boolean isDataDownload = true;
	Button asha;
	String subCenterID = "";
	String subCenterName = "";
	private String mFacityName = "";
	private String mHealthFacilityCode = "";
	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();
	boolean isForVersionUpdateOnly = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// A push notification starts this activity anew (no singleTop), so its NotifyMe extra
		// arrives here as well as in onNewIntent.
		ConstantsUrls.notifyMe = getIntent().getIntExtra("NotifyMe", 0);
		prefs = getSharedPreferences(prefName, MODE_PRIVATE);
		// On the first launch "English" is stored, so later reads always find a value. The
		// preference holds the display name, not the language code. "हिंदी" maps to "hi",
		// "English" to "en", and any other value to "kn".
		if (!prefs.contains("name")) {
			editor = prefs.edit();
			strSP ="English";
			editor.putString("name", "English").commit();
		} else {
			strSP = prefs.getString("name",
					"English");
		}
		if(strSP.equalsIgnoreCase("हिंदी"))
		{
			lang = "hi";
		}else if(strSP.equalsIgnoreCase("English"))
		{
			lang = "en";
		}
		else
		{
			lang = "kn";
		}

		String ipAddress = CommonUtils.networkDetect(MainActivity_New.this);
		System.out.println("ipAddress: "+ipAddress);

		setLocale(lang);

		onNewIntent(this.getIntent());

		session = new SessionManager(getApplicationContext());
		restoreDB();
		uninstallAnmolAIS();
		uninstallAnmolHindi();
		uninstallAnmolMOHVersion();
		uninstallAnmolAISVersion();
		if(getIntent()!=null)
		{
			webserviceId = getIntent().getStringExtra("id");
			webservicePwd = getIntent().getStringExtra("password");
			state_code = getIntent().getStringExtra("stateid");
		}

		mydb = DBAdapter.getInstance(getApplicationContext());
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		editor1 = sharedpreferences.edit();////////////update database code begin
		// Each flag below gates one run of updateDataBase(1), and the flag is committed only after
		// the call returns. If the call throws, the flag stays unset and the step runs again on
		// the next launch. A fresh install runs all six blocks in a row. A new upgrade step needs
		// a new key, because devices that already stored an old key will skip it.
		if(!sharedpreferences.getBoolean("isUpgradeDone",false))
		{
			mydb.updateDataBase(1);
			editor1.putBoolean("isUpgradeDone", true);
			editor1.commit();
		}
		if(!sharedpreferences.getBoolean("isUpgradeDone2",false))
		{
			mydb.updateDataBase(1);
			editor1.putBoolean("isUpgradeDone2", true);
			editor1.commit();
		}
		if(!sharedpreferences.getBoolean("isUpgradeDoneOrisha",false))
		{
			mydb.updateDataBase(1);
			editor1.putBoolean("isUpgradeDoneOrisha", true);
			editor1.commit();
		}
		if(!sharedpreferences.getBoolean("isUpgradeDonePregReg",false))
		{
			mydb.updateDataBase(1);
			editor1.putBoolean("isUpgradeDonePregReg", true);
			editor1.commit();
		}
		if(!sharedpreferences.getBoolean("isUpgradeDonePendWeb",false))
		{
			mydb.updateDataBase(1);
			editor1.putBoolean("isUpgradeDonePendWeb", true);
			editor1.commit();
		}
		if(!sharedpreferences.getBoolean("isUpgradeDoneCG",false))
		{
			mydb.updateDataBase(1);
			editor1.putBoolean("isUpgradeDoneCG", true);
			editor1.commit();
		}
		////////////update database code end

		SharedPreferences sharedPrefState = getSharedPreferences(STATECODEPREF, Context.MODE_PRIVATE);
		selected_state_code = sharedPrefState.getString(STATE_CODE_KEY,"");
		// Integer.parseInt throws NumberFormatException if the stored code is not numeric. The
		// instance is not kept, so only the constructor's effects remain.
		if(selected_state_code!=null &&selected_state_code.length()>0)
		{
			ApiEndPoint apiEndPoint = new ApiEndPoint(MainActivity_New.this, Integer.parseInt(selected_state_code));
		}

		vi_code = new ArrayList<String>();
		sharedpreferencesWebServiceTime = getSharedPreferences(prefNameTime,
				Context.MODE_PRIVATE);

		prefs = getSharedPreferences(prefName, MODE_PRIVATE);
		editor = prefs.edit();
		// This second read changes lang only for Hindi or English. Any other stored value keeps
		// the "kn" chosen above. Both branches write back the value they read.
		strSP = prefs.getString("name",null);
		if(strSP !=null && !strSP.isEmpty() && !strSP.equals("null")) {
			if (strSP.equalsIgnoreCase("हिंदी")) {
				editor.putString("name", strSP).commit();
				lang = "hi";
			} else if (strSP.equalsIgnoreCase("English")){
				lang = "en";
				editor.putString("name", strSP).commit();
			}
		}

		setLocale(lang);
		// Pending web status is checked only after a state code has been saved.
		if(selected_state_code!=null && selected_state_code.length()>0) {
			new PendWebStatus().execute();
		}

		select_lang= (Button) findViewById(R.id.home_select_lang);
		admin_login= (Button) findViewById(R.id.main_admin);

		select_lang.setText(getResources().getString(R.string.lb_am_language));
		admin_login.setText(getResources().getString(R.string.lb_am_admin_login));

		select_lang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final Dialog dialog = new Dialog(MainActivity_New.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.lang_dialog);
				LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.change_cancel);
				mlistview = (ListView) dialog.findViewById(R.id.dummy_listView);
				// The order of this list must match the setItemChecked indices below: 0 is
				// English, 1 is Hindi, 2 is the third entry. Any stored name other than English or
				// Hindi checks index 2.
				final List<String> list = new ArrayList<>();
				list.add("English");
				list.add("हिंदी");
				list.add("ಕನ್ನಡ");
				adapter = new ArrayAdapter<>(MainActivity_New.this, android.R.layout.select_dialog_singlechoice, list);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				mlistview.setAdapter(adapter);

				prefs = getSharedPreferences(prefName, MODE_PRIVATE);
				LANGUAGE = prefs.getString("name","English");
				if(LANGUAGE.equalsIgnoreCase("English")){
					mlistview.setItemChecked(0, true);
				}else if(LANGUAGE.equalsIgnoreCase("हिंदी")){
					mlistview.setItemChecked(1, true);
				}else{
					mlistview.setItemChecked(2, true);
				}

				mlistview.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int arg2, long arg3) {
						dialog.dismiss();
						strSP = adapterView.getItemAtPosition(arg2).toString();
						Log.v("Selected Item", "" + strSP);
						if(strSP.equalsIgnoreCase("हिंदी")) {
							// The editor is the one created on the "report" preferences earlier in
							// onCreate. The selection is saved as the display name, the same form
							// the startup code compares against.
							editor.putString("name", strSP).commit();
							lang = "hi";
						}else if(strSP.equalsIgnoreCase("English")) {
							lang = "en";
							editor.putString("name", strSP).commit();
						}else {
							lang = "kn";
							editor.putString("name", strSP).commit();
						}
						// After the locale changes, the visible labels are set again from
						// resources, because views already on screen keep their old text.
						setLocale1(lang);

						select_lang.setText(getResources().getString(R.string.lb_am_language));
						admin_login.setText(getResources().getString(R.string.lb_am_admin_login));

						subcenter.setText(subcenter.getText());


						if(!subId.equalsIgnoreCase("") && subId!=null)
							subcenter.setText(getResources().getString(R.string.lb_ma_al)+"("+subId+")");
						else
							subcenter.setText(getResources().getString(R.string.lb_ma_al));

					}
				});

				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		});
		// Create directory if not exist
		File path = new File(Environment.getExternalStorageDirectory() + "/Download");
		path.getPath();
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// The Download directory on external storage is created only when it does not exist.
		if (!path.exists()) {
			path.mkdirs();
		}

		// Startup continues even if restoreDate throws.
		try {
			restoreDate();
		} catch (Exception e) {
		}

		// Finds Current Date
		Calendar now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH);
		day = now.get(Calendar.DAY_OF_MONTH);
		// The date is zero-padded year-month-day, for example 2024-03-05.
		cdate = String.format("%04d-%02d-%02d",year,(month+1),day);
		financial_year = String.valueOf(year);
		// Calendar.MONTH is zero-based, so month + 1 is 1 to 12. January to March belong to the
		// financial year that began the previous April. For example, February 2024 gives "2023-24"
		// and May 2024 gives "2024-25".
		if (month + 1 <= 3 ) {
			financial_yr = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
		} else if (month + 1 > 3){
			financial_yr= String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
		}

		llogin=(TextView)findViewById(R.id.llogin);
		date = DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date())
				.toString();
		subcenter = (TextView) findViewById(R.id.subcenter);
		preferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		// The label shows the stored last login, or the not-done text when none is stored,
		// followed by the version.
		if(preferences.contains(LastLogin))
			llogin.setText(getString(R.string.last_login)
					+ preferences.getString(LastLogin, "") + "("+getVersion()+")");
		else
			llogin.setText(getString(R.string.last_login)+getResources().getString(R.string.last_login_not_done)+"("+getVersion()+")");

		sharedpreferences = getSharedPreferences(MyPREFERENCES,Context.MODE_PRIVATE);
		editor1 = sharedpreferences.edit();
		// subId is read from the "subid" key, but only when the "anm_id" key exists. Otherwise it
		// stays "" and the label shows without a code.
		if (sharedpreferences.contains(SUBID)) {
			subcenter.setText(sharedpreferences.getString(SUBID, ""));
			subId = sharedpreferences.getString(SUBID1, "");

		}
		if(!subId.equalsIgnoreCase("") && subId!=null)
			subcenter.setText(getResources().getString(R.string.lb_ma_al)+"("+subId+")");
		else
			subcenter.setText(getResources().getString(R.string.lb_ma_al));
		
		// Stored web service credentials
		Cursor c = mydb
				.rawQuery("select user_name,pwd,State_Code,HealthSubFacility_Code,Taluka_Code from asha_dets_nic");
		if (c != null) {

			if (c.moveToFirst()) {
				webserviceId = c.getString(0);
				webservicePwd = c.getString(1);
				state_code = c.getString(2);
				taluka_code = c.getString(4);

			}

		}
		if(c!=null) {
			c.close();
		}

		// UPDATE version
		if (AppUtils.isVersionUpdated) {
			AppUtils.isVersionUpdated = false;
			if(webserviceId!=null && webserviceId.length()>0)
			{
				allVillageCodeList.clear();
				// The two lists are filled by separate calls, so they are separate list objects.
				allVillageCodeList  =  getAllVillageList();
				allVillageCodeListWithZero  = getAllVillageList();
				if(mydb.getFullDownloadStatusForAllVillageAndAllService(allVillageCodeList))
				{
					isForVersionUpdateOnly =true;
				}
			}
		}

		subcenter.setOnClickListener(this);
		admin_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The admin login opens only once a non-blank subId is known, and it passes the
				// current date and language along.
				if(subId!=null && subId.trim().length()!=0) {
					Intent ix = new Intent(MainActivity_New.this, AdminLoginScreen.class);
					ix.putExtra("subId", subId);
					ix.putExtra("cdate", cdate);
					ix.putExtra("language", lang);
					startActivity(ix);
				}
				else
					Toasty.normal(MainActivity_New.this, getResources().getString(R.string.lb_ma_anmlp), Toast.LENGTH_SHORT).show();
			}
		});

		// Firebase Remote Config
		mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		// The settings are the builder defaults. The XML defaults answer lookups until a fetch
		// completes.
		FirebaseRemoteConfigSettings.Builder configSettings =	new FirebaseRemoteConfigSettings.Builder();
		mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings.build());
		mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
		fetchFireBaseData(true);

		// send records to server
		PeriodicWorkRequest myWork =
				new PeriodicWorkRequest.Builder(UploadDataWorker.class,15,TimeUnit.MINUTES)
						.addTag("SYNCJOB")
						.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).
								build();
		WorkManager.getInstance().enqueueUniquePeriodicWork("SYNCJOB", ExistingPeriodicWorkPolicy.REPLACE, myWork);

	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if(action == MotionEvent.ACTION_UP) {
            long now = System.currentTimeMillis();
            if ((startMillis == 0) || (now - startMillis > 3000)) {
                //first tap of a new series
                startMillis = now;
                count = 1;
            } else {
                count++;
            }
            if (count == 5){
                isTestServerOn = true;
            }
            if (count < 5){
                isTestServerOn = false;
            }
            return true;
        }
        return false;
    }

    private void fetchFireBaseData(boolean isClick){
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d("MainActivity_New", "Fetch and activate succeeded");
                            Log.d("MainActivity_New", "Config params updated: " + updated);
                        } else {
                            Log.d("MainActivity_New", "Fetch failed");
                        }
                        if(sharedpreferences.getBoolean("isFirstTimeDownloadDone", false)){
                            displayNotificationMessage(isClick);
                        }

                    }
                });
    }

    private void displayNotificationMessage(boolean isClick) {
        Log.d("fire Version_Code = ", mFirebaseRemoteConfig.getString("Version_Code"));
        Log.d("fire Version_Name = ", mFirebaseRemoteConfig.getString("Version_Name"));
        Log.d("fire Version_Type = ", mFirebaseRemoteConfig.getString("Version_Type"));
        Log.d("fire Version_Message = ", mFirebaseRemoteConfig.getString("Version_Message"));
        Log.d("fire LOWER_VERSION = ", mFirebaseRemoteConfig.getString("lower_version"));
        Log.d("fire STATE_CODE = ", mFirebaseRemoteConfig.getString("state_code"));
        Log.d("fire DISTRICT_CODE = ", mFirebaseRemoteConfig.getString("district_code"));
        Log.d("fire BLOCK_CODE = ", mFirebaseRemoteConfig.getString("block_code"));
        Log.d("fire NOTIFICATION = ", mFirebaseRemoteConfig.getString("notification_message"));
        try {

            int currentVersion = getApplicationVersionCode();
            //Current app version code
           if(mFirebaseRemoteConfig.getString("Version_Code") != null && mFirebaseRemoteConfig.getString("lower_version") != null) {
               int newVersion = Integer.parseInt(mFirebaseRemoteConfig.getString("Version_Code"));
               int  lower_version = Integer.parseInt(mFirebaseRemoteConfig.getString("lower_version"));
               if(mFirebaseRemoteConfig.getString("Version_Message") != null) {
                   if (newVersion != currentVersion) {
                       Log.d("force update condi=", String.valueOf(lower_version >= currentVersion));
                       if (lower_version >= currentVersion) {
                           if (mFirebaseRemoteConfig.getString("Version_Message").length() > 0) {
                               {
                                   showForceUpdateDialog(mFirebaseRemoteConfig.getString("Version_Message"));
                               }

                           }
                       } else {
                               if (mFirebaseRemoteConfig.getString("Version_Message").length() > 0 && isClick) {
                                   {
                                       showPartialUpdateDialog(mFirebaseRemoteConfig.getString("Version_Message"));
                                   }
                               }
                       }
                   }
               }
           }
        } catch(Exception e){
            e.printStackTrace();
        }
        try {
            int state_code = 0, district_code = 0, block_code = 0;
            String user_state_code = null, user_district_code = null, user_block_code = null;
            //Check for condition for sending notifications according to State, Districct and Block
            Cursor cursor = mydb.getVillageDetails1();
            if (cursor.moveToFirst()) {
                do {
                    user_state_code = cursor.getString(cursor.getColumnIndex("State_Code"));
                    user_district_code = cursor.getString(cursor.getColumnIndex("District_Code"));
                    user_block_code = cursor.getString(cursor.getColumnIndex("HealthBlock_Code"));
                    break;
                } while (cursor.moveToNext());
            }
            cursor.close();
            if (user_state_code != null && mFirebaseRemoteConfig.getString("state_code") != null && mFirebaseRemoteConfig.getString("district_code") != null && mFirebaseRemoteConfig.getString("block_code") != null) {
                state_code = Integer.parseInt(mFirebaseRemoteConfig.getString("state_code"));
                district_code = Integer.parseInt(mFirebaseRemoteConfig.getString("district_code"));
                block_code = Integer.parseInt(mFirebaseRemoteConfig.getString("block_code"));

                if(mFirebaseRemoteConfig.getString("notification_message") != null) {
                    if (state_code == 0) {
                        //If all state notifications are intended to sent
                        if (mFirebaseRemoteConfig.getString("notification_message").length() > 0 && isClick) {
                            {

                                showNotificationDialog(mFirebaseRemoteConfig.getString("notification_message"));
                            }
                        }
                    } else if (state_code != 0 && district_code == 0) {
                        //If all districts under that state notifications are intended to sent
                        if ((String.valueOf(state_code)).equals(user_state_code)) {

                            if (mFirebaseRemoteConfig.getString("notification_message").length() > 0 && isClick) {
                                {

                                    showNotificationDialog(mFirebaseRemoteConfig.getString("notification_message"));
                                }
                            }
                        }
                    } else if (state_code != 0 && district_code != 0 && block_code == 0) {
                        //If all block notifications are intended to sent
                        if ((String.valueOf(state_code)).equals(user_state_code) && ((String.valueOf(district_code)).equals(user_district_code))) {

                            if (mFirebaseRemoteConfig.getString("notification_message").length() > 0 && isClick) {
                                {
                                    showNotificationDialog(mFirebaseRemoteConfig.getString("notification_message"));
                                }
                            }
                        }
                    } else if (state_code != 0 && district_code != 0 && block_code != 0) {
                        //If only particular block notifications is intended to sent
                        if ((String.valueOf(block_code)).equals(user_block_code) && mFirebaseRemoteConfig.getString("notification_message").length() > 0 && isClick) {
                            showNotificationDialog(mFirebaseRemoteConfig.getString("notification_message"));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //Update Dialog Box
    public void showForceUpdateDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.alert));
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.update), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + "in.gov.rch.anmolais" + "&hl=en")));
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    //Update Dialog Box
    public void showPartialUpdateDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.alert));
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.update), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + "in.gov.rch.anmolais" + "&hl=en")));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    public void showNotificationDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.alert));
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onClick(View view) {


        if (view == subcenter) {
            mydb = DBAdapter.getInstance(getApplicationContext());

            radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

            backUpDB();

            try {
                if (sharedpreferences.contains("anm_id")) {
                    anm_id = subId = sharedpreferences.getString("subid", "");
                    subcenter.setText(sharedpreferences.getString("anm_id", ""));
                }
                if (subId.equalsIgnoreCase("") || subId == null) {
                    if (getImeiId()) {
                        if (AppUtils.isOnline(MainActivity_New.this)) {
                            new StateListService().execute();
                        } else {
                            AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                        }
                    }
                } else {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("plogin", date);
                    editor.commit();
                    allVillageCodeList.clear();
                    allVillageCodeList = getAllVillageList();
                    allVillageCodeListWithZero = getAllVillageList();

                    sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

                    if (sharedpreferences.contains("anm_id")) {
                        anm_id = subId = sharedpreferences.getString("subid", "");
                        subcenter.setText(sharedpreferences.getString("anm_id", ""));
                    }

                    // Get the location details of the user from the local database
                    Cursor vCursor = mydb.getVillageDetails1();

                    if (vCursor != null) {
                        if (vCursor.moveToFirst()) {
                            state_code = vCursor.getString(vCursor.getColumnIndex("State_Code")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("State_Code"));
                            district_code = vCursor.getString(vCursor.getColumnIndex("District_Code")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("District_Code"));
                            healthblock_code = vCursor.getString(vCursor.getColumnIndex("HealthBlock_Code")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("HealthBlock_Code"));
                            taluka_code = vCursor.getString(vCursor.getColumnIndex("Taluka_Code")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("Taluka_Code"));
                            healthfacility_code = vCursor.getString(vCursor.getColumnIndex("HealthFacilityCode")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("HealthFacilityCode"));
                            healthsubfacility_code = vCursor.getString(vCursor.getColumnIndex("HealthSubFacility_Code")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("HealthSubFacility_Code"));
                            webserviceId = vCursor.getString(vCursor.getColumnIndex("user_name")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("user_name"));
                            webservicePwd = vCursor.getString(vCursor.getColumnIndex("pwd")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("pwd"));
                        }
                    }
                    vCursor.close();
                    // Start the first download when no master data is on the device yet
                    if (mydb.getNHM_recordCount() == 0 || mydb.getVillage_recordCount() == 0) {

                        if (radio_on) {
                            if (getImeiId()) {
                                    new StateListService().execute();
                            }

                        } else {
                            showAlert(getResources().getString(R.string.lb_ma_pcyi));
                        }
                    } else if (mydb.getFullDownloadStatusForAllVillageAndAllService(allVillageCodeList)) {
                        {
                            Intent intent = new Intent(getApplicationContext(), LoginScreen.class);
                            intent.putExtra("subId", subId);
                            intent.putExtra("cdate", cdate);
                            intent.putExtra("financial_year", financial_year);
                            intent.putExtra("language", lang);
                            intent.putExtra("financial_yr", financial_yr);
                            setLocale(lang);// setting langauge
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        //Check network availability
                        if (radio_on) {
                            //If ec details not downloaded then download it
                           if (mydb.getDownloadStatusForEcReg(allVillageCodeList)) {

                                if (mydb.getDownloadStatusForEcTracking(allVillageCodeList)) {

                                    // If pw details not downloaded then download it
                                    if (mydb.getDownloadStatusForPwReg(allVillageCodeList)) {

                                        //If pw medical details not downloaded then download it
                                        if (mydb.getDownloadStatusForPwMedReg(allVillageCodeList)) {

                                            //If ANC details not downloaded then download it
                                            if (mydb.getDownloadStatusForAnc(allVillageCodeList)) {

                                                //If delivery details not downloaded then download it
                                                if (mydb.getDownloadStatusForDelivery(allVillageCodeList)) {

                                                    //If Mother PNC details not downloaded then download it
                                                    if (mydb.getDownloadStatusForPnc(allVillageCodeList)) {

                                                        // if infant details not downloaded then download it
                                                        if (mydb.getDownloadStatusForInfant(allVillageCodeList)) {

                                                            //if infant PNC details not downloaded then download it
                                                            if (mydb.getDownloadStatusForInfantPnc(allVillageCodeList)) {

                                                                if (mydb.getDownloadStatusForChildReg(allVillageCodeList)) {

                                                                    if (mydb.getDownloadStatusForVaccination(allVillageCodeList)) {
                                                                        if (mydb.getDownloadStatusForQRCode(allVillageCodeList)) {
                                                                            if (mydb.getDownloadStatusForMotherQueue(allVillageCodeList)) {
                                                                                if (!mydb.getDownloadStatusForChildQueue(allVillageCodeList)) {
                                                                                    startTimer();
                                                                                    new MainActivity_New.ChildQueueRecordsAsync().execute();
                                                                                }
                                                                            } else {
                                                                                startTimer();
                                                                                new MainActivity_New.MotherQueueRecordsAsync().execute();
                                                                            }
                                                                        } else {
                                                                            startTimer();
                                                                            new McpQrcode().execute();
                                                                        }
                                                                    } else {

                                                                        startTimer();
                                                                        new ChildTracking().execute();
                                                                    }
                                                                } else {
                                                                    //Call ChildRegistration list service
                                                                    startTimer();
                                                                    new ChildRegistration().execute();
                                                                }
                                                            } else {
                                                                startTimer();
                                                                new InfantPnc().execute();
                                                            }
                                                        } else {
                                                            startTimer();
                                                            new InfantRegistrationList().execute();
                                                        }
                                                    } else {
                                                        startTimer();
                                                        new MotherPnc().execute();
                                                    }
                                                } else {
                                                    startTimer();
                                                    new DeliveryList().execute();
                                                }
                                            } else {
                                                startTimer();
                                                new AncList().execute();
                                            }
                                        } else {
                                            startTimer();
                                            new PwMedical().execute();
                                        }
                                    } else {
                                        startTimer();
                                        new PwRegistration().execute();
                                    }
                                } else {
                                    startTimer();
                                    new EcTracking().execute();
                                }
                            } else {
                                startTimer();
                                new EcList().execute();
                            }

                        } else {
                            showAlert(getResources().getString(R.string.lb_ma_pcyi));
                        }

                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void backUpDB()  {
        try {

            String pkgName = getApplicationContext().getPackageName();
            File sd = Environment.getExternalStorageDirectory();

            if (sd.canWrite()) {
                String backupDBPath = subId + "_anmol.db";
                File data = getDatabasePath("appnic.db");
                File currentDB = new File(data.getParentFile(), "appnic.db");

                File currentDB1 = new File(sd, backupDBPath);
                File currentDB2 = new File(sd  + backupDBPath);

                if(currentDB2.exists()){
                    currentDB2.delete();
                }
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(currentDB1).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();

                }

                File sharedPrefs= new File(this.getFilesDir(),"../shared_prefs/");
                File prefs = new File(sharedPrefs, pkgName + "_preferences.xml");
                File backup = new File(sd, "prefs.xml");
                FileChannel src = new FileInputStream(prefs).getChannel();
                FileChannel dst = new FileOutputStream(backup).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restoreDB()  {
            File sd = Environment.getExternalStorageDirectory();

            if (sd.canWrite()) {
                // Get the data directory path on the device
                File dataDirectory = getDatabasePath("appnic.db");
                /*store the data base in current database*/
                final File currentDB = new File(dataDirectory.getParentFile(), "appnic.db");
                Log.d("MainActivity_New", "backUpDB: "+ currentDB.getAbsolutePath());

                final File backupDB = new File(sd, "alex_test.db");

                if (backupDB.exists()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Do you want to restore ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {

                                        FileChannel src = new FileOutputStream(currentDB).getChannel();
                                        FileChannel dst = new FileInputStream(backupDB).getChannel();
                                        src.transferFrom(dst, 0, dst.size());
                                        dst.close();
                                        src.close();
                                        backupDB.delete();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    }

                              })
                            .setNegativeButton("No", null);
                    builder.show();
                }
            }



    }

    public int getApplicationVersionCode() {

        int version = 27;
        Context mContext = getApplicationContext();

        try {
            String packageName = mContext.getPackageName();
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            version = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;

    }

    public void startTimer() {
        timer = new Timer();

        initializeTimerTask();

        timer.schedule(timerTask, 0, 1000);
    }

    public void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        toatlTimeStringTemp = toatlTimeString;
        totalSecs = 0;
        toatlTimeString = "";
    }

    public void initializeTimerTask() {

        timerTask = new TimerTask() {
            public void run() {

                handler.post(new Runnable() {
                    public void run() {
                        totalSecs = totalSecs + 1;
                        int hours = totalSecs / 3600;
                        int minutes = (totalSecs % 3600) / 60;
                        int seconds = totalSecs % 60;
                        toatlTimeString = String.format("%02d:%02d:%02d", hours,
                                minutes, seconds);
                        runOnUiThread(new Runnable() {

                            public void run() {
                                if (textView_time != null) {
                                    textView_time
                                            .setText(toatlTimeString);
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        setLocale(lang);

        SharedPreferences shre = getSharedPreferences("scode", MODE_PRIVATE);
        selected_state_code = shre.getString("state_code", "");
        shre.getString("base_url", "");
        fetchFireBaseData(false);
    }


    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);


        builder.setTitle(getResources().getString(R.string.lb_logistic_al))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_logistic_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        builder.show();

    }


    public void restoreDate() {
        Calendar calendar = Calendar.getInstance();
        yearmc = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 and indexes hmstr[2] directly.
        monthmc = calendar.get(Calendar.MONTH);
        daymc = calendar.get(Calendar.DAY_OF_MONTH);

        final Calendar today = Calendar.getInstance();

        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.todaydate)

                        + String.format("%d-%s-%d", daymc, DBAdapter.hmstr[monthmc], yearmc))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.lb_home_correct), null)
                .setNegativeButton(getString(R.string.lb_home_change), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The activity finishes right after opening the system date settings,
                            // so the user comes back to a fresh start.
                            startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 0);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();

    }
    /**
     * Back sends the user to the home screen instead of the previous screen, and the database is
     * backed up before finishing.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        backUpDB();
        finish();
    }

    /**
     * Returns English state names in cursor order; the list is empty when no rows match.
     */
    public List<String> getAllState(boolean isTestServer) {
        List<String> list = new ArrayList<String>();
        Cursor cursor = mydb.getSelectState(isTestServer);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndex("state_name_en")));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // returning lables
        return list;
    }

    /**
     * The argument is ignored; the locale always comes from the application-wide setting.
     */
    @Override
    public void setLocale(String localeName1) {
        String localeName = ((GlobalVariable) getApplication()).getLocale();
        Locale myLocale = new Locale(localeName);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Applies the given locale and also saves it as the app language, unlike setLocale.
     */
    public void setLocale1(String localeName1) {
        Locale myLocale = new Locale(localeName1);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        //change saved language
        AppUtils.setApplicationLanguage(this, localeName1);
    }

    /**
     * Reads one byte at a time until end of stream and decodes with the platform default charset;
     * an empty stream gives "". The stream is not closed here.
     */
    private static String streamToString(InputStream is) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int result = bis.read();
        while (result != -1) {
            buf.write((byte) result);
            result = bis.read();
        }
        return buf.toString();
    }


    private void openStateDialog() {
        // With radio_on unset the state dialog is never shown; only an alert appears.
        if (radio_on) {
            myDialog = new Dialog(this);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myDialog.setContentView(R.layout.subcenter_id);
            myDialog.setCancelable(true);
            btnOk = (Button) myDialog.findViewById(R.id.btnOk);
            subcenter_id = (EditText) myDialog.findViewById(R.id.subcenter_id);
            state = (Spinner) myDialog.findViewById(R.id.state);
            state.setOnItemSelectedListener(this);
            lables = getAllState(isTestServerOn);
            // Position 0 is a placeholder, so state names start at position 1. The code is cleared
            // here so that OK needs a state chosen in this dialog.
            lables.add(0, "Select State");
            selected_state_code = null;
            // Creating adapter for spinner
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
            // Drop down layout style - list view with radio button
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            state.setAdapter(adapter);

            // This listener replaces the activity-level one set above, so only this one runs for
            // the state spinner.
            state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String state_name = parent.getItemAtPosition(position).toString();
                    c = mydb.getStateCode(state_name);
                    if (c.moveToFirst()) {
                        selected_state_code = c.getString(c.getColumnIndex("code"));
                        // BASE_URL is read right after the endpoint is built for the chosen code,
                        // and both values are kept in "scode" for later login calls.
                        ApiEndPoint endPoint = new ApiEndPoint(MainActivity_New.this, Integer.parseInt(selected_state_code));
                        String baseUrl = ApiEndPoint.BASE_URL;
                        SharedPreferences preferences = getSharedPreferences("scode", MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = preferences.edit();
                        editor1.putString("state_code", selected_state_code);
                        editor1.putString("base_url", baseUrl);
                        editor1.apply();
                    }
                    c.close();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CommonUtils.hideKeyboard(MainActivity_New.this);
                    // An id of only spaces counts as blank.
                    if (subcenter_id.getText().toString().trim().length() == 0) {
                        Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_ma_peanmid), Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty or unset state code blocks login even when an ANM id was
                        // entered.
                        if (selected_state_code != null && selected_state_code.length() > 0) {
                            anm_id = subcenter_id.getText().toString().trim();
                            // The timer is started before login so that the time shown in the
                            // final report covers the whole download.
                            startTimer();
                            callANMLoginServices(anm_id, str_imei1, str_imei2, selected_state_code);
                            subcenter.setText(getResources().getString(R.string.lb_ma_al) + "(" + subcenter_id.getText().toString() + ")");

                            // This local shadows the trimmed field, so the stored "subid" keeps
                            // the text exactly as typed.
                            String anm_id = subcenter_id.getText().toString();
                            subId = subcenter_id.getText().toString();
                            editor1 = sharedpreferences.edit();
                            editor1.putString("anm_id", getResources().getString(R.string.lb_ma_al) + "(" + anm_id + ")");
                            editor1.putString("subid", anm_id);

                            editor1.apply();
                            myDialog.dismiss();
                        } else {
                            Toasty.normal(getApplicationContext(), "Please select state first.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            myDialog.show();
        } else {
            showAlert(getResources().getString(R.string.lb_ma_pcyi));

        }
    }

    private void callANMLoginServices(String anmId, String imei1, String imei2, String stateCode) {
        Map<String, String> map = new HashMap<>();
        map.put("anm_id", anmId);

        if (imei1 != null && imei1.length() > 0) {
            map.put("imei-1", imei1);

        } else {
            imei1 = CommonUtils.getMacAddr().replaceAll(":", "");
            map.put("imei-1", CommonUtils.getMacAddr().replaceAll(":", ""));
            preferences.edit().putString("imei-1", CommonUtils.getMacAddr().replaceAll(":", "")).apply();
        }

        if (imei2 != null && imei2.length() > 0) {
            map.put("imei-2", imei2);
        } else {
            map.put("imei-2", "");
        }

        // No MAC means no request at all; the user is asked to turn on Wi-Fi and the method
        // returns before any network call.
        if (CommonUtils.getMacAddr() != null && CommonUtils.getMacAddr().length() > 0) {
            map.put("mac", CommonUtils.getMacAddr());
        } else {
            AppUtils.showAlertDialog(this, getString(R.string.turn_on_wifi));
            return;
        }

        // A null state code falls back to the one saved in "scode" when a state was picked in the
        // spinner, or to "" if none was ever saved.
        if (stateCode != null) {
            map.put("state_code", stateCode);
        } else {
            SharedPreferences preferences = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = preferences.getString("state_code", "");
            map.put("state_code", stateCode);
        }


        if (imei1 != null && imei1.length() > 0) {
            // The endpoint is built for this state before BASE_URL is read, so the URL checked
            // below follows the state code. Integer.parseInt throws on a code that is not numeric.
            ApiEndPoint endPoint = new ApiEndPoint(this, Integer.parseInt(stateCode));

            if (AppUtils.isOnline(this)) {
                String baseUrl = ApiEndPoint.BASE_URL;
                // An empty base URL means the state is not live; the login call is made only when
                // the device is online and the URL is non-empty.
                if (baseUrl != null && baseUrl.length() > 0) {
                    new LoginService(map).execute();
                } else {
                    AppUtils.showToast(this, "State not live.Please contact with admin!");
                }
            } else {
                String baseUrl = ApiEndPoint.BASE_URL;
                if (baseUrl != null && baseUrl.length() > 0)
                    AppUtils.showAlertDialog(this, getResources().getString(R.string.lb_ma_pcyi));
                else
                    AppUtils.showToast(this, "State not live.Please contact with admin!");
            }
        } else {
            AppUtils.showAlertDialog(this, getResources().getString(R.string.imei_not_fetch));
        }
    }

    /**
     * Uses the ANM id and state code chosen in the state dialog, so it must run after a state has
     * been picked.
     */
    private void callServiceForWsmasterVillage() {
        HashMap<String, String> data = new HashMap<>();
        data.put("anm_id", anm_id);
        data.put("state_id", selected_state_code);
        new WsMaster(data).execute();
    }

    /**
     * Builds the post-download report: one row per village with registered and active counts, then
     * a totals row.
     */
    private void showSuccessfulDialog() {

        final Dialog dialog = new CustomBottomDialog(this, R.layout.download_report, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.textView_total_time);
        textView.setText(toatlTimeStringTemp);
        // The elapsed-time text is already shown, so the counter is reset for the next download.
        totalSecs = 0;
        TextView tv_item_anm_id = (TextView) dialog.findViewById(R.id.tv_item_anm_id);
        TextView tv_item_anm_name = (TextView) dialog.findViewById(R.id.tv_item_anm_name);
        TextView tv_no_of_village = (TextView) dialog.findViewById(R.id.tv_no_of_village);
        TextView tv_no_of_sub_center = (TextView) dialog.findViewById(R.id.tv_no_of_sub_center);
        tv_item_anm_id.setText(anm_id);
        tv_item_anm_name.setText(name);
        tv_no_of_village.setText("" + allVillageCodeList.size());
        tv_no_of_sub_center.setText("" + mydb.getSubCenterCount());
        try {

            // Runs off the UI thread, so it may still be updating village status while the report
            // rows below are read. Data is pushed to the server only while radio_on is set.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {
                        mydb.vaccinationCountStatusUpdate(allVillageCodeListWithZero.get(i), 1);
                        mydb.updateFullCountStatus(allVillageCodeListWithZero.get(i), 1);
                    }
                    try {
                        if (radio_on) {
                            pushDataToOurServer("200", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commit() writes synchronously, so the first download counts as done as soon as the
        // report is built, even if OK is never tapped.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor1 = sharedpreferences.edit();
        editor1.putBoolean("isFirstTimeDownloadDone", true);
        editor1.commit();

        final Dialog finalDialog1 = dialog;
        dialog.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero-code village rows are removed here as well as after the report is built, so
                // tapping OK repeats a deletion that already ran.
                mydb.deleteVillageCodeZero();
                sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                editor1 = sharedpreferences.edit();
                editor1.putBoolean("isFirstTimeDownloadDone", true);
                editor1.commit();
                finalDialog1.dismiss();


            }
        });
        LinearLayout linear_report = (LinearLayout) dialog.
                findViewById(R.id.linearLayout_report_main);
        int total_ec, total_ec_active, total_pw, total_pw_active, total_child, total_child_active;
        total_ec = total_ec_active = total_pw = total_pw_active = total_child = total_child_active = 0;
        for (int i = 0; i < allVillageCodeList.size(); i++) {
            View row1 = LayoutInflater.from(this).inflate(R.layout.download_report_item, null);
            int data = mydb.getAllEcsListAlphaByVillageCode(allVillageCodeList.get(i));
            // The active pregnant-women count sums pregnancies, ANC, PNC, abortions and maternal
            // deaths; for example 3 + 2 + 1 + 0 + 0 gives 6.
            int data_pw = mydb.getPregCountByVillageCode(allVillageCodeList.get(i)) + mydb.getAncCountByVillageCode1(allVillageCodeList.get(i)) + mydb.getPncCountByVillageCode1(allVillageCodeList.get(i)) + mydb.getAbortionsCountBasedVillage(allVillageCodeList.get(i)) + mydb.getMaternalDeathCountByVillageCodeCount(allVillageCodeList.get(i));
            int data_child = mydb.getChildRegCountByVillageCode(allVillageCodeList.get(i));
            TextView tv_item_Village_name = (TextView) row1.findViewById(R.id.tv_item_Village_name);
            TextView tv_item_ec = (TextView) row1.findViewById(R.id.tv_item_ec);
            TextView tv_item_pw = (TextView) row1.findViewById(R.id.tv_item_pw);
            TextView tv_item_child = (TextView) row1.findViewById(R.id.tv_item_child);

            TextView tv_item_ec_active = (TextView) row1.findViewById(R.id.tv_item_ec_active);
            TextView tv_item_pw_active = (TextView) row1.findViewById(R.id.tv_item_pw_active);
            TextView tv_item_child_active = (TextView) row1.findViewById(R.id.tv_item_child_active);
            total_ec += mydb.getECRegCountByVillageCode(allVillageCodeList.get(i));
            total_ec_active += data;
            total_pw += mydb.getPWRegCountByVillageCode(allVillageCodeList.get(i));
            total_pw_active += data_pw;
            total_child += mydb.getChildRegCountByVillageCode(allVillageCodeList.get(i));
            total_child_active += data_child;
            // A village named "MCTS" is labelled as records kept at the sub-center rather than by
            // its name.
            if (mydb.getVillageNameByVillageCode(allVillageCodeList.get(i)).equalsIgnoreCase("MCTS")) {
                tv_item_Village_name.setText(R.string.record_at_sub_center);
            } else {
                tv_item_Village_name.setText(mydb.getVillageNameByVillageCode(allVillageCodeList.get(i)));
            }
            tv_item_ec.setText(String.valueOf(mydb.getECRegCountByVillageCode(allVillageCodeList.get(i))));
            tv_item_pw.setText(String.valueOf(mydb.getPWRegCountByVillageCode(allVillageCodeList.get(i))));
            tv_item_child.setText(String.valueOf(mydb.getChildRegCountByVillageCode(allVillageCodeList.get(i))));

            tv_item_ec_active.setText(String.valueOf(data));
            tv_item_pw_active.setText(String.valueOf(data_pw));
            tv_item_child_active.setText(String.valueOf(data_child));
            linear_report.addView(row1);
        }
        // The totals row is added after all village rows, so it always ends up last in the report.
        View row1 = LayoutInflater.from(this).inflate(R.layout.download_report_item, null);
        TextView tv_item_Village_name = (TextView) row1.findViewById(R.id.tv_item_Village_name);
        TextView tv_item_ec = (TextView) row1.findViewById(R.id.tv_item_ec);
        TextView tv_item_pw = (TextView) row1.findViewById(R.id.tv_item_pw);
        TextView tv_item_child = (TextView) row1.findViewById(R.id.tv_item_child);

        TextView tv_item_ec_active = (TextView) row1.findViewById(R.id.tv_item_ec_active);
        TextView tv_item_pw_active = (TextView) row1.findViewById(R.id.tv_item_pw_active);
        TextView tv_item_child_active = (TextView) row1.findViewById(R.id.tv_item_child_active);

        tv_item_Village_name.setText(R.string.total);
        tv_item_ec.setText(String.valueOf(total_ec));
        tv_item_pw.setText(String.valueOf(total_pw));
        tv_item_child.setText(String.valueOf(total_child));

        tv_item_ec_active.setText(String.valueOf(total_ec_active));
        tv_item_pw_active.setText(String.valueOf(total_pw_active));
        tv_item_child_active.setText(String.valueOf(total_child_active));


        linear_report.addView(row1);
        // The database is backed up before the zero-code rows are deleted and before the dialog
        // appears.
        backUpDB();
        mydb.deleteVillageCodeZero();
        dialog.show();

        try {
            // Any failure to start the video and ebook name download is only logged, so the report
            // dialog stays open.
            AppUtils.executeAsyncTask(new DownloadVideoEbookNames(getApplicationContext()));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void pushDataToOurServer(String exceptionsName, String exceptionMessage) {
        prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        // commit() writes synchronously, so the end time is stored before the blocking network
        // call. The same value is read back into "end_time" below.
        String ftd_end_time = DateFormat.format("yyyy-MM-dd'T'HH:mm:ssZ", new java.util.Date()).toString();
        editor.putString("ftd_end_time", ftd_end_time);
        editor.commit();
        SimpleDateFormat simpleDateForamt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String anmName = "", TalukaCode = "", HealthBlockCode = "", HealthFacilityCode = "", healthFacilityType = "", HealthSubFacilityCode = "", stateName1 = "",
                districtName = "", blockName = "", talukaName = "", phcName = "", subPhcName = "", mobileNo1 = "", aadharNo1 = "", imeiNo = "";
        Cursor cursor = mydb.getVillageDetails1();
        // Only the first row is used. With no rows, every profile field goes out as "" and imeiNo
        // stays "" instead of "0".
        if (cursor.moveToFirst()) {
            anmName = cursor.getString(cursor.getColumnIndex("Name"));
            TalukaCode = cursor.getString(cursor.getColumnIndex("Taluka_Code"));
            HealthBlockCode = cursor.getString(cursor.getColumnIndex("HealthBlock_Code"));
            HealthFacilityCode = cursor.getString(cursor.getColumnIndex("HealthFacilityCode"));
            healthFacilityType = cursor.getString(cursor.getColumnIndex("HealthFacility_Type"));
            HealthSubFacilityCode = cursor.getString(cursor.getColumnIndex("HealthSubFacility_Code"));
            stateName1 = cursor.getString(cursor.getColumnIndex("StateName"));
            districtName = cursor.getString(cursor.getColumnIndex("Dist_Name"));
            blockName = cursor.getString(cursor.getColumnIndex("Block_Name"));
            talukaName = cursor.getString(cursor.getColumnIndex("Taluka_Name"));
            phcName = cursor.getString(cursor.getColumnIndex("Phc_Name"));
            subPhcName = cursor.getString(cursor.getColumnIndex("SubPhc_Name"));
            mobileNo1 = cursor.getString(cursor.getColumnIndex("Contact_no"));
            aadharNo1 = cursor.getString(cursor.getColumnIndex("Aadhar_no"));
            imeiNo = getImeiNumberSim1();
        }
        cursor.close();

        String currentDateTimeString = DateFormat.format("dd-MM-yyyyThh:mm:ss", new java.util.Date()).toString();
        getSharedPreferences("lastsyncSSP", Context.MODE_PRIVATE).getString("lastSyncSSP", currentDateTimeString);


        Request request;
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("anm_id", subId);
            jsonObject1.put("is_ftd", true);
            jsonObject1.put("StateCode", state_code);
            jsonObject1.put("DistrictCode", district_code);
            jsonObject1.put("TalukaCode", TalukaCode);
            jsonObject1.put("BlockCode", HealthBlockCode);
            jsonObject1.put("HealthFacilityCode", HealthFacilityCode);
            jsonObject1.put("HealthFacilityType", healthFacilityType);
            jsonObject1.put("HealthSubFacilityCode", HealthSubFacilityCode);
            jsonObject1.put("MobileNo", mobileNo1);
            jsonObject1.put("AadharNo", aadharNo1);
            jsonObject1.put("ImeiCode", imeiNo);
            jsonObject1.put("apk_version", AllConstants.getCurrentAppVersion(this));
            jsonObject1.put("LastLogin", simpleDateForamt.format(new Date()));
            jsonObject1.put("versionCode", AllConstants.getCurrentAppVersionCode(this));
            jsonObject1.put("initiateFlag", "1");
            jsonObject1.put("ANMName", anmName);
            jsonObject1.put("StateName", stateName1);
            jsonObject1.put("DistrictName", districtName);
            jsonObject1.put("TalukaName", talukaName);
            jsonObject1.put("BlockName", blockName);
            jsonObject1.put("HealthFacilityName", phcName);
            jsonObject1.put("HealthSubFacilityName", subPhcName);
            jsonObject1.put("errormessage", exceptionMessage);
            // "ftd_start_time" is read from the same "report" file. If it was never written, an
            // empty string is sent.
            jsonObject1.put("start_time", prefs.getString("ftd_start_time", ""));
            jsonObject1.put("end_time", prefs.getString("ftd_end_time", ""));
            jsonObject1.put("api_status_code", "200");
            jsonObject1.put("total_time", "");
            jsonObject1.put("api_url", ApiEndPoint.BASE_URL);

            jsonObject.put("ANMProfile", jsonObject1);
            Log.d("request", "ANMProfile built");
            // The posted body is the flat profile object. The "ANMProfile" wrapper built above
            // is not posted.
            RequestBody requestBody = RequestBody.create(JSON, jsonObject1.toString());

            request = new Request.Builder()
                    .url(String.format(ApiEndPoint.PUSH_FTD_DETAILS, state_code))
                    .post(requestBody)
                    .build();
            Log.d("MainActivity_New", "pushDataToOurServer: posting profile");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            // execute() is a blocking call, so this method has to run off the main thread; Android
            // rejects network calls on the UI thread.
            Response response = okHttpClient.newCall(request).execute();
            String responseMessage = null;
            if (response != null) {
                // The response body can be read only once. The text captured here is the one
                // logged below. A failure while logging is caught here, so it cannot skip the 201
                // check that follows.
                try {
                    if (response.body() != null) {
                        responseMessage = response.body().string();
                        String body = AppUtils.bodyToString(request);
                        mydb.insertServerResonse(15, ApiEndPoint.PUSH_FTD_DETAILS, "FTD", body, response.code() + "\n" + responseMessage);
                    } else {
                        String body = AppUtils.bodyToString(request);
                        mydb.insertServerResonse(15, ApiEndPoint.PUSH_FTD_DETAILS, "FTD", body, response.code() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only HTTP 201 sets FTD_REPORT_SUBMIT in the "report" prefs. Any other code,
            // including 200, or a missing response leaves the flag untouched.
            if (response != null && response.code() == 201) {
                SharedPreferences.Editor prefs = this.prefs.edit();
                prefs.putBoolean(AppUtils.FTD_REPORT_SUBMIT, true);
                prefs.apply();
                Log.d("MainActivity_New", "pushDataToOurServer: " + responseMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ArrayList<String> getAllVillageList() {
        ArrayList<String> allVillageCodeList = new ArrayList<String>();
        Cursor cursor = mydb.getSelectVillage();
        // The sub-center list is refilled as a side effect in the same row order. Index i in both
        // lists refers to the same village row. The list is cleared even when the cursor is null,
        // so both lists then come back empty.
        allSubCenterCodeListWithZero.clear();
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String villageCode = cursor.getString(cursor.getColumnIndex("village_code"));
                        allVillageCodeList.add(villageCode);
                        String subCenterCodeWithZero = cursor.getString(cursor.getColumnIndex("sub_center_code"));
                        allSubCenterCodeListWithZero.add(subCenterCodeWithZero);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return allVillageCodeList;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            try {
                String title = intent.getStringExtra("NotificationTitle");
                String message = intent.getStringExtra("NotificationMessage");
                String imageURL = intent.getStringExtra("NotificationImage");
                String NotifyOn = intent.getStringExtra("NotificationDate");
                // NotifyMe is stored in the static ConstantsUrls.notifyMe and is 0 when the extra
                // is absent.
                ConstantsUrls.notifyMe = intent.getIntExtra("NotifyMe", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns "2" only when TelephonyInfo reports dual SIM. It returns "1" otherwise, including
     * when the lookup throws.
     */
    private String getNumberOfImei() {
        String cuntimei = "1";
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);

            String imeiSIM1 = telephonyInfo.getImeiSIM1();
            String imeiSIM2 = telephonyInfo.getImeiSIM2();

            boolean isSIM1Ready = telephonyInfo.isSIM1Ready();
            boolean isSIM2Ready = telephonyInfo.isSIM2Ready();

            boolean isDualSIM = telephonyInfo.isDualSIM();

            if (isDualSIM) {
                cuntimei = "2";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cuntimei;
    }


    /**
     * From Android 10, ANDROID_ID is returned instead of an IMEI. Below that, "0" is returned when
     * SIM1's value is null or the lookup throws.
     */
    private String getImeiNumberSim1() {
        String imei1 = "0";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            try {
                TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);

                imei1 = telephonyInfo.getImeiSIM1();
                if (imei1 == null) {
                    imei1 = "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imei1;
        }
    }


    /**
     * Looks only at the "wlan0" interface. Returns "" when that interface is absent, has no
     * hardware address, or any error occurs.
     */
    private String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is written as lowercase hex without zero padding, so bytes 0x0A,
                    // 0x1B give "a:1b".
                    res1.append(Integer.toHexString(b & 0xFF) + ":");
                }

                // Drops the trailing colon added after the last byte.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }


    private void uninstallAnmolHindi() {
        if (appInstalledOrNot("org.pelrevik.eanmapp.hindi")) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                // The dialog cannot be dismissed, so the only way out is OK, which opens the
                // system uninstall screen.
                builder.setCancelable(false);
                builder.setMessage(R.string.hindi_app_unistall_msg);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                        intent.setData(Uri.parse("package:org.pelrevik.eanmapp.hindi"));
                        startActivity(intent);
                        sendBroadcast(intent);
                    }
                });
                builder.show();

            } catch (Exception ex) {
            }
        }
    }


    private void uninstallAnmolAIS() {
        if (appInstalledOrNot("in.gov.rch.anmol")) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.ais_app_unistall_msg);
                // This dialog can be dismissed with back, so the uninstall prompt may be skipped.
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                        intent.setData(Uri.parse("package:org.pelrevik.eanmapp.demo"));
                        startActivity(intent);
                        sendBroadcast(intent);
                    }
                });
                builder.show();

            } catch (Exception ex) {
            }
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that case
     * is the only one mapped to false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // 303 matches the request made in getImeiId. On a grant below Android 10, only
            // telephonyInfo is refreshed; the stored IDs are not re-read here.
            case 303:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        telephonyInfo = TelephonyInfo.getInstance(this);

                    }
                }
                else {
                    // The rationale dialog appears only while the system still allows asking
                    // again. It does not appear once the user has chosen not to be asked.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity_New.this,
                            Manifest.permission.READ_PHONE_STATE)) {
                        new AlertDialog.Builder(this).setTitle("Permission Denied").setMessage("Without this permission the app will wont work.Are you sure you want to deny this permission?")
                                .setPositiveButton("RE-TRY", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setNegativeButton("I'M SURE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                    }
                }
                break;
        }
    }

    /**
     * Returns false and asks for READ_PHONE_STATE with request code 303 when it is missing. The
     * IDs are not read on that call. The answer arrives in onRequestPermissionsResult.
     */
    private boolean getImeiId() {

        if (ContextCompat.checkSelfPermission(MainActivity_New.this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity_New.this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    303);
            return false;
        } else {
            // From Android 10, ordinary apps cannot read the IMEI, so ANDROID_ID fills both slots.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                str_imei1 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                str_imei2 = str_imei1;
                // This branch does not initialise sharedpreferences, so it must already be set
                // before this runs.
                SharedPreferences.Editor sharedEditor = sharedpreferences.edit();
                sharedEditor.putString("imei-1", str_imei1);
                sharedEditor.putString("imei-2", str_imei2);
                sharedEditor.apply();
            } else {
                telephonyInfo = TelephonyInfo.getInstance(this);
                try {
                    if (telephonyInfo.isDualSIM()) {
                        str_imei1 = telephonyInfo.getImeiSIM1();
                        str_imei2 = telephonyInfo.getImeiSIM2();
                        if (sharedpreferences == null)
                            sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor sharedEditor = sharedpreferences.edit();
                        sharedEditor.putString("imei-1", str_imei1);
                        sharedEditor.putString("imei-2", str_imei2);
                        sharedEditor.apply();

                    } else {
                        str_imei1 = telephonyInfo.getImeiSIM1();
                        str_imei2 = telephonyInfo.getImeiSIM1();
                        if (sharedpreferences == null)
                            sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor sharedEditor = sharedpreferences.edit();
                        sharedEditor.putString("imei-1", str_imei1);
                        sharedEditor.putString("imei-2", str_imei2);
                        sharedEditor.apply();
                    }
                } catch (Exception e) {
                    str_imei1 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    str_imei2 = str_imei1;
                    if (sharedpreferences == null)
                        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor sharedEditor = sharedpreferences.edit();
                    sharedEditor.putString("imei-1", str_imei1);
                    sharedEditor.putString("imei-2", str_imei2);
                    sharedEditor.apply();


                }
            }
            return true;
        }
    }

    private void insertMasterVillageData(ArrayList<MasterDataDto> masterDataDto) {
        try {
            // successFullTransaction is reached only when every insert returns without throwing.
            // endTransaction in finally always runs, including on empty input, which gives an
            // empty transaction.
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            mydb.deleteMasterVillage();
            for (int i = 0; i < masterDataDto.size(); i++) {

                // Village rows are stored with "0" for the first three columns. Only sid, id and
                // name come from the server data.
                mydb.InsertMasterVillage("0", "0", "0", String.valueOf(masterDataDto.get(i).getSid()), String.valueOf(masterDataDto.get(i).getId()), masterDataDto.get(i).getName());


            }
            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
        }

    }

    private void insertMasterSubCenterData(ArrayList<MasterDataDto> masterDataDto) {
        try {
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            mydb.deleteMasterSubcenter();
            // Each sub-center is inserted and then also updated by its code. The second call keeps
            // the name in step with a row that may already exist.
            for (int i = 0; i < masterDataDto.size(); i++) {
                mydb.InsertMasterSubcenter(String.valueOf(masterDataDto.get(i).getId()), masterDataDto.get(i).getName(), String.valueOf(masterDataDto.get(i).getFacilityid()), "0", "0");
                mydb.updateSubCenterAgainstCode(String.valueOf(masterDataDto.get(i).getId()), masterDataDto.get(i).getName());
            }
            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
        }

    }

    private void insertMasterPHCData(ArrayList<MasterDataDto> masterDataDto) {
        try {
            // Each row has its own try here. A row that throws is skipped and the transaction
            // still reaches successFullTransaction for the rest.
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            mydb.deleteMasterFacility();
            for (int i = 0; i < masterDataDto.size(); i++) {
                try {
                    mydb.InsertMasterFacility(String.valueOf(masterDataDto.get(i).getHealthfacilityId()), masterDataDto.get(i).getHealthFacilityName(), masterDataDto.get(i).getDcode(), masterDataDto.get(i).getDistrictId(), String.valueOf(masterDataDto.get(i).getTalukaId()), String.valueOf(masterDataDto.get(i).getHealthBlockId()), String.valueOf(masterDataDto.get(i).getHealthFacilityType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
        }

    }


    private void insertMasterCHCData(ArrayList<MasterDataDto> masterDataDto) {
        try {
            // Unlike the PHC insert, one failing row here jumps straight to the outer catch.
            // successFullTransaction is then never reached for the whole batch.
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            for (int i = 0; i < masterDataDto.size(); i++) {
                mydb.InsertMasterFacility(String.valueOf(masterDataDto.get(i).getHealthfacilityId()), masterDataDto.get(i).getHealthFacilityName(), masterDataDto.get(i).getDcode(), masterDataDto.get(i).getDistrictId(), String.valueOf(masterDataDto.get(i).getTalukaId()), String.valueOf(masterDataDto.get(i).getHealthBlockId()), String.valueOf(masterDataDto.get(i).getHealthFacilityType()));
            }
            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
        }

    }

    private void insertMasterHealthBlockData(ArrayList<MasterDataDto> masterDataDto) {
        try {
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            mydb.deleteMasterBlock();
            for (int i = 0; i < masterDataDto.size(); i++) {
                mydb.InsertMasterBlock(String.valueOf(masterDataDto.get(i).getId()), masterDataDto.get(i).getName(), "0", "0", String.valueOf(masterDataDto.get(i).getDcode()));
            }
            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
        } catch
        (Exception e) {
            e.printStackTrace();
        } finally {
            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
        }

    }

    /**
     * Wraps a single log entry in a one-element array, with every field passed straight to its
     * setter.
     */
    private NdhmServiceLogFields[] getNdhmServiceLogFields(String Webservice_id, String State_code, String Registration_no, String Pre_registration_id,
                                                           String Health_id, String Healthidnumber, String Ws_call_datetime, String Ws_responsecode, String Ws_response_time_ms,
                                                           String Ws_request_message, String Ws_response_message, String Created_by, String Created_on, String Ip_address,
                                                           String Xforward_ip, String Created_existing, String Aadhar_existing, String Token_id, String Hashcode) {
        NdhmServiceLogFields[] serviceLogFields = new NdhmServiceLogFields[1];
        NdhmServiceLogFields fields = new NdhmServiceLogFields();
        fields.setWebservice_id(Webservice_id);
        fields.setState_code(State_code);
        fields.setRegistration_no(Registration_no);
        fields.setPre_registration_id(Pre_registration_id);
        fields.setHealth_id(Health_id);
        fields.setHealthidnumber(Healthidnumber);
        fields.setWs_call_datetime(Ws_call_datetime);
        fields.setWs_responsecode(Ws_responsecode);
        fields.setWs_response_time_ms(Ws_response_time_ms);
        fields.setWs_request_message(Ws_request_message);
        fields.setWs_response_message(Ws_response_message);
        fields.setCreated_by(Created_by);
        fields.setCreated_on(Created_on);
        fields.setIp_address(Ip_address);
        fields.setXforward_ip(Xforward_ip);
        fields.setCreated_existing(Created_existing);
        fields.setAadhar_existing(Aadhar_existing);
        fields.setToken_id(Token_id);
        fields.setHashcode(Hashcode);
        serviceLogFields[0] = fields;
        return serviceLogFields;
    }

    private void getAnmUrbanDetails(String anmId, String stateCode) {

        Map map = new HashMap();
        map.put("anm_id", anmId);
        if (stateCode != null) {
            map.put("state_code", stateCode);
        } else {
            SharedPreferences scodePreferences = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = scodePreferences.getString("state_code", "");
            map.put("state_code", stateCode);
        }
        new ApiEndPoint(this, Integer.parseInt(stateCode));
        if (AppUtils.isOnline(this)) {
            new GetAnmMappedWithSubCenter(map).execute();
        } else {
            AppUtils.showAlertDialog(this, getResources().getString(R.string.lb_ma_pcyi));
        }

    }

    private void sendFTDReportToServer(Response response, Exception e) {
        try {
            if (response != null) {

                if (e != null) {
                    pushDataToOurServer(String.valueOf(response.code()), AppUtils.getStackTrace(e));
                } else if (response.body() != null) {
                    pushDataToOurServer(String.valueOf(response.code()), response.body().toString());
                } else {
                    pushDataToOurServer(String.valueOf(response.code()), "Exception Occurred");
                }
            } else {
                if (e != null) {
                    pushDataToOurServer("999", AppUtils.getStackTrace(e));
                } else {
                    pushDataToOurServer("999", "Exception Occurred");
                }
            }

        } catch (Exception e1) {
            // reporting failures are ignored
        }
    }

    private void uninstallAnmolTraining() {
        if (appInstalledOrNot("org.pelrevik.eanmapp.demo")) {
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setMessage(R.string.ais_app_unistall_msg);
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri packageURI = Uri.parse("package:org.pelrevik.eanmapp.demo");
                        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                        startActivityForResult(uninstallIntent, 200);
                        sendBroadcast(uninstallIntent);
                    }
                });
                final AlertDialog alert = alertDialog.create();
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void uninstallAnmolAISVersion() {
        if (appInstalledOrNot("in.gov.rch.anmolais")) {
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setMessage(R.string.ais_app_unistall_msg);
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri packageURI = Uri.parse("package:in.gov.rch.anmolais");
                        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                        startActivityForResult(uninstallIntent, 100);
                        sendBroadcast(uninstallIntent);

                    }
                });
                final AlertDialog alert = alertDialog.create();
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {

        } else {
            if (resultCode == 300) {
                if (appInstalledOrNot("org.pelrevik.eanmapp")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    // set title
                    alertDialogBuilder.setTitle(R.string.app_name)
                            .setMessage("You need to uninstall the other ANMOL Version first.")
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Uri packageURI = Uri.parse("package:org.pelrevik.eanmapp");
                                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                                    startActivityForResult(uninstallIntent, 300);
                                    sendBroadcast(uninstallIntent);
                                }
                            });
                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show it
                    alertDialog.show();
                }
            } else if (resultCode == 200) {
                if (appInstalledOrNot("org.pelrevik.eanmapp.demo")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    // set title
                    alertDialogBuilder.setTitle(R.string.app_name)
                            .setMessage("You need to uninstall the other ANMOL Version first.")
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Uri packageURI = Uri.parse("package:org.pelrevik.eanmapp.demo");
                                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                                    startActivityForResult(uninstallIntent, 200);
                                    sendBroadcast(uninstallIntent);
                                }
                            });

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show it
                    alertDialog.show();
                }

            } else {
                switch (requestCode) {
                    case 111:
                        if (resultCode != RESULT_OK) {
                            Log.d("Update flow failed:", "Update flow failed! Result code: " + resultCode);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void uninstallAnmolMOHVersion() {
        if (appInstalledOrNot("org.pelrevik.eanmapp")) {
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setMessage(R.string.ais_app_unistall_msg);
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri packageURI = Uri.parse("package:org.pelrevik.eanmapp");
                        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                        startActivityForResult(uninstallIntent, 300);
                        sendBroadcast(uninstallIntent);
                    }
                });
                final AlertDialog alert = alertDialog.create();
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void forceToUpdateApp() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener((appUpdateInfo) -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    // For a flexible update, use AppUpdateType.FLEXIBLE
                    && appUpdateInfo.updatePriority() >= 4 /* high priority */
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            // Pass the intent that is returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                            AppUpdateType.IMMEDIATE,
                            // The current activity making the update request.
                            this,
                            // Include a request code to later monitor this update request.
                            111);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void loadInfoViews(String value) {
    }

    @Override
    protected void loadInfotoViews(String value, int position) {
    }

    @Override
    protected void onCreation() {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    class NDHM extends AsyncTask<Void, Void, Void> {
        ProgressDialog loadingDialog = null;
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = ProgressDialog.show(MainActivity_New.this, "", "");
            loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) loadingDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) loadingDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) loadingDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) loadingDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("15" + " / " + "21");
            messageEC = "";
            totalCount = mydb.getAllECRegCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText("Loading NDHM Data");
            loadingDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForEcReg(allVillageCodeListWithZero)) != -1) {
                villageCount = mydb.getLoadedCountsForEcReg(allVillageCodeListWithZero);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                if (messageQRCODE != null && messageQRCODE.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new MotherQueueRecordsAsync().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }
    }

    class McpQrcode extends AsyncTask<Void, Void, Void> {
        ProgressDialog loadingDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        String pw_del_url;

        @Override
        protected void onPreExecute() {
            loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) loadingDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) loadingDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progressBar1);

            textView_time = (TextView) loadingDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) loadingDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("14" + " / " + "21");


            totalCount = 0;
            messageQRCODE = "";


            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText("Loading MCP/PCV QRCode Data");
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.w("getMcpDetail", "BEFORE " + pw_del_url);
            ArrayList<String> allVillageList = new ArrayList<>();
            Cursor cursorVillage = mydb.rawQuery("select distinct sub_center_code from village_dets");
            try {
                if (cursorVillage != null && cursorVillage.getCount() > 0 && cursorVillage.moveToFirst()) {
                    do {
                        allVillageList.add(cursorVillage.getString(0));
                    } while (cursorVillage.moveToNext());
                }
            } catch (Exception e) {
                // keep the sub centers read so far
            } finally {
                if (cursorVillage != null)
                    cursorVillage.close();
            }
            for (int i = 0; i < allVillageList.size(); i++) {
                Response response = null;
                String mResponse = null;
                pw_del_url = String.format(ApiEndPoint.GET_MCP_QRCODE_LIST, allVillageList.get(i), selected_state_code);
                Log.w("getMcpDetail", "pw_del_url " + pw_del_url);
                Request request = new Request.Builder()
                        .url(pw_del_url)
                        .build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response.code() == 200) {
                        try {
                            if (response != null) {
                                if (response.body() != null) {
                                    mResponse = response.body().string();
                                    mydb.insertServerResonse(1, pw_del_url, "MCPQR", AppUtils.bodyToString(request), response.code() + "\n" + mResponse);
                                } else {
                                    mydb.insertServerResonse(1, pw_del_url, "MCPQR", AppUtils.bodyToString(request), response.code() + "");

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mcpqrDto = (new Gson().fromJson(mResponse, McpqrDto[].class));
                        for (int k = 0; k < mcpqrDto.length; k++) {

                            String RegNo = mcpqrDto[k].getRegistrationNo();
                            String MCPCCode = mcpqrDto[k].getMCPCode();
                            String childId = mcpqrDto[k].getCaseNo();
                            mydb.updateMother_mcpqrcode(RegNo, childId, MCPCCode);
                            mydb.update_Child_mcpqrcode(RegNo, childId, MCPCCode);
                        }
                        mydb.qrCodeCountStatusUpdate(1);

                    } else {
                        messageQRCODE = "Exception";
                        sendFTDReportToServer(response, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageQRCODE = "Exception";
                    sendFTDReportToServer(response, e);
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                if (messageQRCODE != null && messageQRCODE.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new NDHM().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }

    }

    class ChildTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        String pw_child_tracking_url;
        String stateCode = "";
        SharedPreferences scodePreferences;

        @Override
        protected void onPreExecute() {

            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("13" + " / " + "21");
            totalCount = 0;
            messageChildTrack = "";
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText("Loading Child Tracking Data");

            scodePreferences = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = scodePreferences.getString("state_code", "");
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            int startPoint = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForVaccination(allVillageCodeListWithZero));
            if (startPoint == -1){
                startPoint = 0;
            }else {
                villageCount = mydb.getLoadedCountsForVaccination(allVillageCodeListWithZero);
            }

            for (int i = startPoint; i < allVillageCodeListWithZero.size(); i++) {
                currentpage = 0;
                totalInsertedCount = 0;

                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                if(villageName.equals("0") || villageName.equals("")){
                    villageName = "MCTS";
                }

                villageCountTemp = mydb.getVaccinationCountByVillageCode(allVillageCodeListWithZero.get(i));
                int tempcount=mydb.getVaccinationCountByVillageCode(allVillageCodeListWithZero.get(i));
                villageCount += tempcount;

                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName +" (" + 0 + "/" + String.valueOf(villageCountTemp) + ")");
                    }
                });

                pw_child_tracking_url = String.format(ApiEndPoint.GET_CHILD_Tracking_LIST, allVillageCodeListWithZero.get(i),allSubCenterCodeListWithZero.get(i),currentpage, pagesize, selected_state_code);
                Log.w("getChildDetail", "pw_child_tracking_url " + pw_child_tracking_url);
                String body = null;
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(pw_child_tracking_url)
                        .build();
                Response response = null;
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if(response != null){
                        try {
                            if(response.body() != null){
                                body = response.body().string();
                                mydb.insertServerResonse(1, pw_child_tracking_url, "CT", AppUtils.bodyToString(request), (response.code()+"\n"+body));
                            }else{
                                mydb.insertServerResonse(1, pw_child_tracking_url, "CT", AppUtils.bodyToString(request), ""+response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    JSONObject jObj = new JSONObject(body);
                    childTrackingDto = new Gson().fromJson(jObj.getJSONObject("childtracking").toString(), ChildTrackingDto.class);
                    if (childTrackingDto.getStatusCode() == 200) {
                        if (childTrackingDto.getRecords() != null) {
                            if (childTrackingDto.getRecords().size() > 0) {
                                try {
                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                    for(ChildTrackingDto ps : childTrackingDto.getRecords()){
                                        if (ps.getHashCode() != null) {
                                            if (ps.getHashCode().length() > 0) {
                                                if (stateCode.length() == 1){
                                                    stateCode = "0"+stateCode;
                                                }
                                                String registrationPrefix = "2"+stateCode;

                                                if (!TextUtils.isEmpty(ps.getRegistration_no())){
                                                    if (!ps.getRegistration_no().equals("0")) {
                                                        String srtphone = ps.getRegistration_no().substring(0, 3);
                                                    }
                                                }

                                                String[] date=new String[2];
                                                if(ps.getImmu_date()!=null && ps.getImmu_date().length()>0){
                                                    date=ps.getImmu_date().split(" ");
                                                }else{
                                                    date[0]=null;
                                                }

                                                try {
                                                    Cursor cursor = mydb.getChildHashCodefromId(ps.getHashCode());
                                                    if (cursor.moveToFirst()) {
                                                        case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                                        _id = cursor.getString(cursor.getColumnIndex("_id"));
                                                        infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
                                                        cursor.close();
                                                        mydb.InsertImnciUpdate(ps.getASHA_ID(), _id,ps.getAEFI_Serious(),ps.getSerious_Reason(),ps.getVac_Name(),ps.getVac_batch(),ps.getVac_exp_date(),ps.getVac_manuf(),ps.getReason_closure(),ps.getDeathDate(),ps.getDeath_reason(),infant_no,ps.getANM_ID(), "",ps.getRegistration_no(),ps.getImmu_code(), date[0],"", ps.getHashCode(),ps.getImmu_batchcode(),ps.getImmu_batchcode(),ps.getImmu_batchcode(),ps.isIs_ili_symptom(),ps.isIs_contact_covid(),ps.isCovid_test_done(),ps.isCovid_test_result());
                                                        if (ps.getImmu_code() != null && ps.getImmu_code().equalsIgnoreCase("41")) {
                                                            mydb.updateChildPcv1QrCode(ps.getHashCode(), ps.getImmu_batchcode(),date[0]);
                                                        } else if (ps.getImmu_code() != null && ps.getImmu_code().equalsIgnoreCase("42")) {
                                                            mydb.updateChildPcv2QrCode(ps.getHashCode(), ps.getImmu_batchcode(),date[0]);
                                                        } else if (ps.getImmu_code() != null && ps.getImmu_code().equalsIgnoreCase("43")) {
                                                            mydb.updateChildPcvBQrCode(ps.getHashCode(), ps.getImmu_batchcode(),date[0]);
                                                        }
                                                    } else {
                                                        cursor.close();
                                                        continue;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                totalInsertedCount++;
                                                Log.d("MainActivity_New", "doInBackground: "+totalInsertedCount);
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        progressBar.setMax(childTrackingDto.getCount());
                                                        progressBar.setProgress(totalInsertedCount);
                                                        tv_villageName.setText(getString(R.string.for_village) + villageName +" (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(childTrackingDto.getCount()) + ")");
                                                    }
                                                });

                                            }
                                        }
                                    }
                                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    messageChildTrack = "Exception";
                                    sendFTDReportToServer(response, null);
                                } finally {
                                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                }

                                if(childTrackingDto.getCount() > childTrackingDto.getRecords().size()){
                                    // fetch the remaining pages of this village
                                    int totPgCount = childTrackingDto.getCount() / childTrackingDto.getRecords().size();
                                    for (int pageIndex = 0; pageIndex < totPgCount; pageIndex++) {
                                        currentpage += 1;
                                        pw_child_tracking_url = String.format(ApiEndPoint.GET_CHILD_Tracking_LIST, allVillageCodeListWithZero.get(i),allSubCenterCodeListWithZero.get(i),currentpage, pagesize,selected_state_code);
                                        Log.w("getMotherDetail", "pw_child_tracking_url " + pw_child_tracking_url);
                                        okhttp3.Request request_page = new okhttp3.Request.Builder()
                                                .url(pw_child_tracking_url)
                                                .build();
                                        try {
                                            response = AppUtils.getUnsafeOkHttpClient().newCall(request_page).execute();

                                            if(response != null){
                                                try {
                                                    if(response.body() != null){
                                                        body = response.body().string();
                                                        mydb.insertServerResonse(1, pw_child_tracking_url, "CT", AppUtils.bodyToString(request_page), (response.code()+"\n"+body));
                                                    }else{
                                                        mydb.insertServerResonse(1, pw_child_tracking_url, "CT", AppUtils.bodyToString(request_page), ""+response.code());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            JSONObject jObj1 = new JSONObject(body);
                                            childTrackingDto = new Gson().fromJson(jObj1.getJSONObject("childtracking").toString(), ChildTrackingDto.class);
                                            if (childTrackingDto.getStatusCode() == 200) {
                                                if (childTrackingDto.getRecords() != null) {
                                                    if (childTrackingDto.getRecords().size() > 0) {
                                                        try {
                                                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                                            for (ChildTrackingDto ps1 : childTrackingDto.getRecords()) {
                                                                if (ps1.getHashCode() != null) {
                                                                    if (ps1.getHashCode().length() > 0) {
                                                                        if (stateCode.length() == 1){
                                                                            stateCode = "0"+stateCode;
                                                                        }
                                                                        String registrationPrefix = "2"+stateCode;

                                                                        if (!TextUtils.isEmpty(ps1.getRegistration_no())){
                                                                            if (!ps1.getRegistration_no().equals("0")) {
                                                                                String srtphone = ps1.getRegistration_no().substring(0, 3);
                                                                            }
                                                                        }

                                                                        String[] date=new String[2];
                                                                        if(ps1.getImmu_date()!=null && ps1.getImmu_date().length()>0){
                                                                            date=ps1.getImmu_date().split(" ");
                                                                        }else{
                                                                            date[0]=null;
                                                                        }

                                                                        try {
                                                                            Cursor cursor = mydb.getChildHashCodefromId(ps1.getHashCode());
                                                                            if (cursor.moveToFirst()) {
                                                                                case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                                                                _id = cursor.getString(cursor.getColumnIndex("_id"));
                                                                                infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
                                                                                cursor.close();
                                                                                mydb.InsertImnciUpdate(ps1.getASHA_ID(), _id,ps1.getAEFI_Serious(),ps1.getSerious_Reason(),ps1.getVac_Name(),ps1.getVac_batch(),ps1.getVac_exp_date(),ps1.getVac_manuf(),ps1.getReason_closure(),ps1.getDeathDate(),ps1.getDeath_reason(),infant_no,ps1.getANM_ID(), "",ps1.getRegistration_no(),ps1.getImmu_code(), date[0],"", ps1.getHashCode(),ps1.getImmu_batchcode(),ps1.getImmu_batchcode(),ps1.getImmu_batchcode(),ps1.isIs_ili_symptom(),ps1.isIs_contact_covid(),ps1.isCovid_test_done(),ps1.isCovid_test_result());
                                                                                if (ps1.getImmu_code() != null && ps1.getImmu_code().equalsIgnoreCase("41")) {
                                                                                    mydb.updateChildPcv1QrCode(ps1.getHashCode(), ps1.getImmu_batchcode(),date[0]);
                                                                                } else if (ps1.getImmu_code() != null && ps1.getImmu_code().equalsIgnoreCase("42")) {
                                                                                    mydb.updateChildPcv2QrCode(ps1.getHashCode(), ps1.getImmu_batchcode(),date[0]);
                                                                                } else if (ps1.getImmu_code() != null && ps1.getImmu_code().equalsIgnoreCase("43")) {
                                                                                    mydb.updateChildPcvBQrCode(ps1.getHashCode(), ps1.getImmu_batchcode(),date[0]);
                                                                                }
                                                                            } else {
                                                                                cursor.close();
                                                                                continue;
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        totalInsertedCount++;
                                                                        Log.d("MainActivity_New", "doInBackground: "+totalInsertedCount);
                                                                        runOnUiThread(new Runnable() {
                                                                            public void run() {
                                                                                progressBar.setMax(childTrackingDto.getCount());
                                                                                progressBar.setProgress(totalInsertedCount);
                                                                                tv_villageName.setText(getString(R.string.for_village) + villageName +" (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(childTrackingDto.getCount()) + ")");
                                                                            }
                                                                        });

                                                                    }
                                                                }
                                                            }
                                                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        } finally {
                                                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                                        }


                                                    }
                                                }
                                            } else {
                                                messageChildTrack = "Exception";
                                                sendFTDReportToServer(response, null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            messageChildTrack = "Exception";
                                            sendFTDReportToServer(response, e);
                                        }
                                    }
                                    mydb.vaccinationCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)),1);
                                }else{
                                    mydb.vaccinationCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)),1);
                                }
                            }
                        }
                    } else {
                        messageChildTrack = "Exception";
                        sendFTDReportToServer(response, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageChildTrack = "Exception";
                    sendFTDReportToServer(response, e);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                if (messageChildTrack != null && messageChildTrack.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this))
                        new McpQrcode().execute();
                    else
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                }
            }
        }
    }

    class ChildRegistration extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        SharedPreferences scodePreferences;
        int villageCount = 0,villageCountTemp = 0,  totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;
        int  totalInsertedCount;
        String pw_child_reg_url,stateCode="";
        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView titleTextView = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar)  progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);

            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("12 / 21");

            totalCount = 0;
            messageChild = "";
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCount);
            titleTextView.setText("Loading Child Registration Data");
            scodePreferences = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = scodePreferences.getString("state_code","");
            progressDialog.show();
        }

		@Override
		protected Void doInBackground(Void... params) {
			// resume from the village where an earlier download stopped
			int startVillageCode = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForChildReg(allVillageCodeListWithZero));
			if (startVillageCode == -1) {
				startVillageCode = 0;
			} else {
				villageCount = mydb.getLoadedCountsForChildReg(allVillageCodeListWithZero);
			}
			for (int i = startVillageCode; i < allVillageCodeListWithZero.size(); i++) {
				currentpage = 0;
				totalInsertedCount = 0;
				villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
				if (villageName.equals("0") || villageName.equals("")) {
					villageName = "MCTS";
				}
				villageCountTemp = mydb.getChildRegCountByVillageCode(allVillageCodeListWithZero.get(i));
				villageCount += mydb.getChildRegCountByVillageCode(allVillageCodeListWithZero.get(i));
				runOnUiThread(new Runnable() {
					public void run() {
						tv_villageName.setText(getString(R.string.for_village) + villageName + " (0/" + String.valueOf(villageCountTemp) + ")");
					}
				});
				pw_child_reg_url = String.format(ApiEndPoint.GET_CHILD_REGISTRATION_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
				Log.w("getChildDetail", "pw_child_reg_url " + pw_child_reg_url);
				Request request = new Request.Builder().url(pw_child_reg_url).build();
				Response response = null;
				try {
					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
					String value = null;
					if (response != null) {
						try {
							if (response.body() != null) {
								value = response.body().string();
								mydb.insertServerResonse(1, pw_child_reg_url, "CR", AppUtils.bodyToString(request), response.code() + "\n" + value);
							} else {
								mydb.insertServerResonse(1, pw_child_reg_url, "CR", AppUtils.bodyToString(request), "" + response.code());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					JSONObject jsonObj = new JSONObject(value);
					childRegistrationDto = new Gson().fromJson(jsonObj.getJSONObject("ChildRegistration").toString(), ChildRegistrationDto.class);
					if (childRegistrationDto.getStatusCode() == 200) {
						if (childRegistrationDto.getRecords() != null && childRegistrationDto.getRecords().size() > 0) {
							mydb.childRegCountUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), String.valueOf(childRegistrationDto.getCount()));
							try {
								mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
								for (int j = 0; j < childRegistrationDto.getRecords().size(); j++) {
									ChildRegistrationDto childRegistrationDtonew = childRegistrationDto.getRecords().get(j);
									final String hashCode = childRegistrationDtonew.getHashCode();
									if (!TextUtils.isEmpty(hashCode) && hashCode.length() > 0) {
										if (stateCode.length() == 1) {
											stateCode = "0" + stateCode;
										}
										final String mother_Reg_no = childRegistrationDtonew.getMother_Reg_no();
										final String registration_no = childRegistrationDtonew.getRegistration_no();
										final String mainRegNo = "1" + stateCode;
										final String mainRegNo2 = "2" + stateCode;

										if (!TextUtils.isEmpty(mother_Reg_no)) {
											if (!mother_Reg_no.equals("0")) {
												mother_Reg_no.substring(0, 3);
											}
										}

										if (!TextUtils.isEmpty(registration_no)) {
											if (!registration_no.equals("0")) {
												registration_no.substring(0, 3);
											}
										}

										try {
											String[] birthDateArray = new String[2], regDateArray = new String[2], createDateArray = new String[2];
											if (childRegistrationDtonew.getBirth_Date() != null)
												birthDateArray = childRegistrationDtonew.getBirth_Date().split(" ");
											else
												birthDateArray[0] = null;

											if (childRegistrationDtonew.getRegistration_Date() != null)
												regDateArray = childRegistrationDtonew.getRegistration_Date().split(" ");
											else
												regDateArray[0] = null;

											if (childRegistrationDtonew.getCreated_On() != null)
												createDateArray = childRegistrationDtonew.getCreated_On().split(" ");
											else
												createDateArray[0] = null;

											boolean isChildExists = false;

											Cursor checkCount = mydb.getCheckChildExist(childRegistrationDtonew.getHashCode(), childRegistrationDtonew.getRegistration_no());
											if (checkCount.moveToFirst()) {
												isChildExists = (Integer.valueOf(checkCount.getInt(0)) > 0);
											}
											checkCount.close();

											Cursor cursor = mydb.getChildHashCodefromId(childRegistrationDtonew.getHashCode());
											if (cursor.moveToFirst()) {
												case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
												_id = cursor.getString(cursor.getColumnIndex("_id"));
												infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
											}

											if (cursor != null) {
												cursor.close();
											}

											if (isChildExists) {
												mydb.ServerBirthReg(
														childRegistrationDtonew.getRegister_srno(),
														childRegistrationDtonew.getState_Code(),
														childRegistrationDtonew.getDistrict_Code(),
														childRegistrationDtonew.getRural_Urban(),
														childRegistrationDtonew.getHealthBlock_Code(),
														childRegistrationDtonew.getTaluka_Code(),
														childRegistrationDtonew.getHealthFacility_Type(),
														childRegistrationDtonew.getHealthFacility_Code(),
														childRegistrationDtonew.getHealthSubFacility_Code(),
														childRegistrationDtonew.getVillage_Code(),
														childRegistrationDtonew.getRegistration_no(),
														childRegistrationDtonew.getFinancial_Yr(),
														childRegistrationDtonew.getFinancial_Year(),
														childRegistrationDtonew.getRegister_srno(), regDateArray[0],
														childRegistrationDtonew.getName_Child(),
														childRegistrationDtonew.getGender(), mother_Reg_no,
														childRegistrationDtonew.getMother_ID_No(),
														childRegistrationDtonew.getID_No(),
														childRegistrationDtonew.getName_Mother(),
														childRegistrationDtonew.getMobile_no(),
														childRegistrationDtonew.getAddress(),
														childRegistrationDtonew.getReligion_code(),
														childRegistrationDtonew.getCaste(),
														childRegistrationDtonew.getANM_ID(),
														childRegistrationDtonew.getASHA_ID(),
														childRegistrationDtonew.getName_Father(),
														childRegistrationDtonew.getMobile_Relates_To(),
														childRegistrationDtonew.getWeight(),
														childRegistrationDtonew.getMobile_ID(),
														childRegistrationDtonew.getChild_Aadhar_No(),
														childRegistrationDtonew.getBirth_CertificateNo(),
														birthDateArray[0], childRegistrationDtonew.getBirth_place(),
														createDateArray[0], childRegistrationDtonew
																.getDelete_mother(), childRegistrationDtonew.getHashCode());
											} else {
												mydb.ServerInsertBirthReg(
														childRegistrationDtonew.getRegister_srno(),
														childRegistrationDtonew.getState_Code(),
														childRegistrationDtonew.getDistrict_Code(),
														childRegistrationDtonew.getRural_Urban(),
														childRegistrationDtonew.getHealthBlock_Code(),
														childRegistrationDtonew.getTaluka_Code(),
														childRegistrationDtonew.getHealthFacility_Type(),
														childRegistrationDtonew.getHealthFacility_Code(),
														childRegistrationDtonew.getHealthSubFacility_Code(),
														childRegistrationDtonew.getVillage_Code(),
														childRegistrationDtonew.getRegistration_no(),
														childRegistrationDtonew.getFinancial_Yr(),
														childRegistrationDtonew.getFinancial_Year(),
														childRegistrationDtonew.getRegister_srno(), regDateArray[0],
														childRegistrationDtonew.getName_Child(),
														childRegistrationDtonew.getGender(), mother_Reg_no,
														childRegistrationDtonew.getMother_ID_No(),
														childRegistrationDtonew.getID_No(),
														childRegistrationDtonew.getName_Mother(),
														childRegistrationDtonew.getMobile_no(),
														childRegistrationDtonew.getAddress(),
														childRegistrationDtonew.getReligion_code(),
														childRegistrationDtonew.getCaste(),
														childRegistrationDtonew.getANM_ID(),
														childRegistrationDtonew.getASHA_ID(),
														childRegistrationDtonew.getName_Father(),
														childRegistrationDtonew.getMobile_Relates_To(),
														childRegistrationDtonew.getWeight(),
														childRegistrationDtonew.getMobile_ID(),
														childRegistrationDtonew.getChild_Aadhar_No(),
														childRegistrationDtonew.getBirth_CertificateNo(),
														birthDateArray[0], childRegistrationDtonew.getBirth_place(),
														createDateArray[0], registration_no,
														childRegistrationDtonew.getDelete_mother(), childRegistrationDtonew.getHashCode());
											}

											Cursor cursor1 = mydb.getChildHashCodefromId(childRegistrationDtonew.getHashCode());
											if (cursor1.moveToFirst()) {
												case_no1 = cursor1.getInt(cursor1.getColumnIndex("case_no"));
												_id = cursor1.getString(cursor1.getColumnIndex("_id"));
												infant_no = cursor1.getString(cursor1.getColumnIndex("infant_no"));
											}

											cursor1.close();

											JSONObject jsonObject = new JSONObject();
											try {
												jsonObject.put("deliveryLocationId", childRegistrationDtonew.getDeliveryLocationID());
												jsonObject.put("deliveryLocation", childRegistrationDtonew.getDelivery_Location());
												jsonObject.put("childEidt",	childRegistrationDtonew.getChild_EIDT());
												jsonObject.put("birthCert",	childRegistrationDtonew.getBirth_CertificateNo());
												jsonObject.put("enNumber", childRegistrationDtonew.getChild_EID());
											} catch (JSONException e) {
												e.printStackTrace();
											}

											mydb.insertBirtregUpdate(
													childRegistrationDtonew.getASHA_ID(),
													childRegistrationDtonew.getVillage_Code(),
													_id,
													mother_Reg_no,
													childRegistrationDtonew.getRegistration_no(),
													childRegistrationDtonew.getRegister_srno(),
													regDateArray[0],
													childRegistrationDtonew.getName_Child(),
													childRegistrationDtonew.getGender(),
													childRegistrationDtonew.getName_Mother(),
													childRegistrationDtonew.getName_Father(),
													childRegistrationDtonew.getAddress(),
													childRegistrationDtonew.getMobile_Relates_To(),
													childRegistrationDtonew.getMobile_no(),
													childRegistrationDtonew.getChild_Aadhar_No(),
													birthDateArray[0],
													childRegistrationDtonew.getWeight(),
													childRegistrationDtonew.getBirth_place(),
													childRegistrationDtonew.getReligion_code(),
													childRegistrationDtonew.getCaste(),
													"1",
													childRegistrationDtonew.getSNo(),
													jsonObject.toString(),
													"",
													childRegistrationDtonew.getHashCode(),
													childRegistrationDtonew.isIs_ili_symptom(),
													childRegistrationDtonew.isIs_contact_covid(),
													childRegistrationDtonew.isCovid_test_done(),
													childRegistrationDtonew
															.isCovid_test_result());
										} catch (Exception e) {
											e.printStackTrace();
										}
										totalInsertedCount += 1;
										runOnUiThread(new Runnable() {
											public void run() {
												progressBar.setMax(childRegistrationDto.getCount());
												progressBar.setProgress(totalInsertedCount);
												tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(childRegistrationDto.getCount()) + ")");
											}
										});
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								messageChild = "Exception";
								sendFTDReportToServer(response, e);
							} finally {
								mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
								mydb.endTransaction(mydb.getSQLiteDataBaseObject());
							}

							int responseCount = (childRegistrationDto.getCount() / childRegistrationDto.getRecords().size());

							// fetch the remaining pages of this village
							if (childRegistrationDto.getCount() > childRegistrationDto.getRecords().size()) {
								for (int j = 0; j < responseCount; j++) {
									currentpage = currentpage + 1;
									pw_child_reg_url = String.format(ApiEndPoint.GET_CHILD_REGISTRATION_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
									Log.w("getMotherDetail", "pw_IPnc_url " + pw_child_reg_url);
									Request request1 = new Request.Builder().url(pw_child_reg_url).build();
									try {
										response = AppUtils.getUnsafeOkHttpClient().newCall(request1).execute();
										if (response != null) {
											try {
												if (response.body() != null) {
													value = response.body().string();
													mydb.insertServerResonse(1, pw_child_reg_url, "CR", AppUtils.bodyToString(request1), response.code() + "\n" + value);
												} else {
													mydb.insertServerResonse(1, pw_child_reg_url, "CR", AppUtils.bodyToString(request1), "" + response.code());
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
										JSONObject jsonObj1 = new JSONObject(value);
										childRegistrationDto = new Gson().fromJson(jsonObj1.getJSONObject("ChildRegistration").toString(), ChildRegistrationDto.class);
										if (childRegistrationDto.getStatusCode() == 200) {
											if (childRegistrationDto.getRecords() != null && childRegistrationDto.getRecords().size() > 0) {
												try {
													mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
													for (int j1 = 0; j1 < childRegistrationDto.getRecords().size(); j1++) {
														ChildRegistrationDto childRegistrationDtonew = childRegistrationDto.getRecords().get(j1);
														final String hashCode = childRegistrationDtonew.getHashCode();
														if (!TextUtils.isEmpty(hashCode) && hashCode.length() > 0) {
															if (stateCode.length() == 1) {
																stateCode = "0" + stateCode;
															}
															String mother_Reg_no = childRegistrationDtonew.getMother_Reg_no();
															String registration_no = childRegistrationDtonew.getRegistration_no();
															final String mainRegNo = "1" + stateCode;
															final String mainRegNo2 = "2" + stateCode;

															if (!TextUtils.isEmpty(mother_Reg_no)) {
																if (!mother_Reg_no.equals("0")) {
																	mother_Reg_no.substring(0, 3);
																}
															}

															if (!TextUtils.isEmpty(registration_no)) {
																if (!registration_no.equals("0")) {
																	registration_no.substring(0, 3);
																}
															}

															try {
																String[] birthDateArray = new String[2], regDateArray = new String[2], createDateArray = new String[2];
																if (childRegistrationDtonew.getBirth_Date() != null)
																	birthDateArray = childRegistrationDtonew.getBirth_Date().split(" ");
																else
																	birthDateArray[0] = null;

																if (childRegistrationDtonew.getRegistration_Date() != null)
																	regDateArray = childRegistrationDtonew.getRegistration_Date().split(" ");
																else
																	regDateArray[0] = null;

																if (childRegistrationDtonew.getCreated_On() != null)
																	createDateArray = childRegistrationDtonew.getCreated_On().split(" ");
																else
																	createDateArray[0] = null;

																boolean isChildExists = false;

																Cursor checkCount = mydb.getCheckChildExist(childRegistrationDtonew.getHashCode(), childRegistrationDtonew.getRegistration_no());
																if (checkCount.moveToFirst()) {
																	isChildExists = (Integer.valueOf(checkCount.getInt(0)) > 0);
																}
																checkCount.close();

																Cursor cursor = mydb.getChildHashCodefromId(childRegistrationDtonew.getHashCode());
																if (cursor.moveToFirst()) {
																	case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
																	_id = cursor.getString(cursor.getColumnIndex("_id"));
																	infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
																}

																cursor.close();

																if (isChildExists) {
																	mydb.ServerBirthReg(
																			childRegistrationDtonew.getRegister_srno(),
																			childRegistrationDtonew.getState_Code(),
																			childRegistrationDtonew.getDistrict_Code(),
																			childRegistrationDtonew.getRural_Urban(),
																			childRegistrationDtonew.getHealthBlock_Code(),
																			childRegistrationDtonew.getTaluka_Code(),
																			childRegistrationDtonew.getHealthFacility_Type(),
																			childRegistrationDtonew.getHealthFacility_Code(),
																			childRegistrationDtonew.getHealthSubFacility_Code(),
																			childRegistrationDtonew.getVillage_Code(),
																			childRegistrationDtonew.getRegistration_no(),
																			childRegistrationDtonew.getFinancial_Yr(),
																			childRegistrationDtonew.getFinancial_Year(),
																			childRegistrationDtonew.getRegister_srno(), regDateArray[0],
																			childRegistrationDtonew.getName_Child(),
																			childRegistrationDtonew.getGender(), mother_Reg_no,
																			childRegistrationDtonew.getMother_ID_No(),
																			childRegistrationDtonew.getID_No(),
																			childRegistrationDtonew.getName_Mother(),
																			childRegistrationDtonew.getMobile_no(),
																			childRegistrationDtonew.getAddress(),
																			childRegistrationDtonew.getReligion_code(),
																			childRegistrationDtonew.getCaste(),
																			childRegistrationDtonew.getANM_ID(),
																			childRegistrationDtonew.getASHA_ID(),
																			childRegistrationDtonew.getName_Father(),
																			childRegistrationDtonew.getMobile_Relates_To(),
																			childRegistrationDtonew.getWeight(),
																			childRegistrationDtonew.getMobile_ID(),
																			childRegistrationDtonew.getChild_Aadhar_No(),
																			childRegistrationDtonew.getBirth_CertificateNo(),
																			birthDateArray[0], childRegistrationDtonew.getBirth_place(),
																			createDateArray[0], childRegistrationDtonew
																					.getDelete_mother(), childRegistrationDtonew.getHashCode());
																} else {
																	mydb.ServerInsertBirthReg(
																			childRegistrationDtonew.getRegister_srno(),
																			childRegistrationDtonew.getState_Code(),
																			childRegistrationDtonew.getDistrict_Code(),
																			childRegistrationDtonew.getRural_Urban(),
																			childRegistrationDtonew.getHealthBlock_Code(),
																			childRegistrationDtonew.getTaluka_Code(),
																			childRegistrationDtonew.getHealthFacility_Type(),
																			childRegistrationDtonew.getHealthFacility_Code(),
																			childRegistrationDtonew.getHealthSubFacility_Code(),
																			childRegistrationDtonew.getVillage_Code(),
																			childRegistrationDtonew.getRegistration_no(),
																			childRegistrationDtonew.getFinancial_Yr(),
																			childRegistrationDtonew.getFinancial_Year(),
																			childRegistrationDtonew.getRegister_srno(), regDateArray[0],
																			childRegistrationDtonew.getName_Child(),
																			childRegistrationDtonew.getGender(), mother_Reg_no,
																			childRegistrationDtonew.getMother_ID_No(),
																			childRegistrationDtonew.getID_No(),
																			childRegistrationDtonew.getName_Mother(),
																			childRegistrationDtonew.getMobile_no(),
																			childRegistrationDtonew.getAddress(),
																			childRegistrationDtonew.getReligion_code(),
																			childRegistrationDtonew.getCaste(),
																			childRegistrationDtonew.getANM_ID(),
																			childRegistrationDtonew.getASHA_ID(),
																			childRegistrationDtonew.getName_Father(),
																			childRegistrationDtonew.getMobile_Relates_To(),
																			childRegistrationDtonew.getWeight(),
																			childRegistrationDtonew.getMobile_ID(),
																			childRegistrationDtonew.getChild_Aadhar_No(),
																			childRegistrationDtonew.getBirth_CertificateNo(),
																			birthDateArray[0], childRegistrationDtonew.getBirth_place(),
																			createDateArray[0], registration_no,
																			childRegistrationDtonew.getDelete_mother(), childRegistrationDtonew.getHashCode());
																}

																Cursor cursor1 = mydb.getChildHashCodefromId(childRegistrationDtonew.getHashCode());
																if (cursor1.moveToFirst()) {
																	case_no1 = cursor1.getInt(cursor1.getColumnIndex("case_no"));
																	_id = cursor1.getString(cursor1.getColumnIndex("_id"));
																	infant_no = cursor1.getString(cursor1.getColumnIndex("infant_no"));
																}

																cursor1.close();

																JSONObject jsonObject = new JSONObject();
																try {
																	jsonObject.put("deliveryLocationId", childRegistrationDtonew.getDeliveryLocationID());
																	jsonObject.put("deliveryLocation", childRegistrationDtonew.getDelivery_Location());
																	jsonObject.put("childEidt",	childRegistrationDtonew.getChild_EIDT());
																	jsonObject.put("birthCert",	childRegistrationDtonew.getBirth_CertificateNo());
																	jsonObject.put("enNumber", childRegistrationDtonew.getChild_EID());
																} catch (JSONException e) {
																	e.printStackTrace();
																}

																mydb.insertBirtregUpdate(
																		childRegistrationDtonew.getASHA_ID(),
																		childRegistrationDtonew.getVillage_Code(),
																		_id,
																		mother_Reg_no,
																		childRegistrationDtonew.getRegistration_no(),
																		childRegistrationDtonew.getRegister_srno(),
																		regDateArray[0],
																		childRegistrationDtonew.getName_Child(),
																		childRegistrationDtonew.getGender(),
																		childRegistrationDtonew.getName_Mother(),
																		childRegistrationDtonew.getName_Father(),
																		childRegistrationDtonew.getAddress(),
																		childRegistrationDtonew.getMobile_Relates_To(),
																		childRegistrationDtonew.getMobile_no(),
																		childRegistrationDtonew.getChild_Aadhar_No(),
																		birthDateArray[0],
																		childRegistrationDtonew.getWeight(),
																		childRegistrationDtonew.getBirth_place(),
																		childRegistrationDtonew.getReligion_code(),
																		childRegistrationDtonew.getCaste(),
																		"1",
																		childRegistrationDtonew.getSNo(),
																		jsonObject.toString(),
																		"",
																		childRegistrationDtonew.getHashCode(),
																		childRegistrationDtonew.isIs_ili_symptom(),
																		childRegistrationDtonew.isIs_contact_covid(),
																		childRegistrationDtonew.isCovid_test_done(),
																		childRegistrationDtonew
																				.isCovid_test_result());
															} catch (Exception e) {
																e.printStackTrace();
															}
															totalInsertedCount = totalInsertedCount + 1;
															runOnUiThread(new Runnable() {
																public void run() {
																	progressBar.setMax(childRegistrationDto.getCount());
																	progressBar.setProgress(totalInsertedCount);
																	tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(childRegistrationDto.getCount()) + ")");
																}
															});
														}
													}
												} catch (Exception e) {
													e.printStackTrace();
												} finally {
													mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
													mydb.endTransaction(mydb.getSQLiteDataBaseObject());
												}
											}
										} else {
											messageChild = "Exception";
											sendFTDReportToServer(response, null);
										}
									} catch (Exception e) {
										e.printStackTrace();
										messageChild = "Exception";
										sendFTDReportToServer(response, e);
									}
								}
							}
							mydb.childRegCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
						}
					} else {
						messageChild = "Exception";
						sendFTDReportToServer(response, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					messageChild = "Exception";
					sendFTDReportToServer(response, e);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				if (messageChild != null && messageChild.equalsIgnoreCase("Exception")) {
					AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
				} else {
					if (AppUtils.isOnline(MainActivity_New.this)) {
						new ChildTracking().execute();
					} else {
						AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
					}

				}
			}
		}
    }

	class InfantPnc extends AsyncTask<Void, Void, Void> {
		ProgressDialog loadingDialog = ProgressDialog.show(MainActivity_New.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		int totalInsertedCount;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		String pw_IPnc_url, stateCode = "";
		SharedPreferences scodePreferences;

		@Override
		protected void onPreExecute() {
			loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView titleView = (TextView) loadingDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) loadingDialog.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progressBar1);
			textView_time = (TextView) loadingDialog.findViewById(R.id.textView_time);
			textView_service_count = (TextView) loadingDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("11 / 21");
			totalCount = 0;
			messageInfantPnc = "";
			progressBar.setMax(0);
			progressBar.setProgress(0);
			titleView.setText("Loading Infant PNC Data");
			scodePreferences = getSharedPreferences("scode", MODE_PRIVATE);
			stateCode = scodePreferences.getString("state_code", "");
			loadingDialog.show();
		}

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(Void... arg0) {
            int villageCodeFor = 0;
            villageCodeFor = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForInfantPnc(allVillageCodeListWithZero));

            if (villageCodeFor == -1) {
                villageCodeFor = 0;
            } else {
                villageCount = mydb.getLoadedCountsForInfantPnc(allVillageCodeListWithZero);
            }
            for (int j = villageCodeFor; j < allVillageCodeListWithZero.size(); j++) {
                currentpage = 0;
                totalInsertedCount = 0;

                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(j));
                if (villageName.equals("0") || villageName.equals(""))
                    villageName = "MCTS";

                villageCountTemp = mydb.getInfantPncCountByVillageCode(allVillageCodeListWithZero.get(j));
                villageCount = villageCount + mydb.getInfantPncCountByVillageCode(allVillageCodeListWithZero.get(j));


                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (0/" + String.valueOf(villageCountTemp) + ")");
                    }
                });
                pw_IPnc_url = String.format(ApiEndPoint.GET_INFANT_PNC_LIST, allVillageCodeListWithZero.get(j), allSubCenterCodeListWithZero.get(j), currentpage, pagesize, selected_state_code);

                Log.w("getMotherDetail", "pw_IPnc_url " + pw_IPnc_url);
                Request request = new Request.Builder()
                        .url(pw_IPnc_url)
                        .build();
                Response response = null;


                try {

                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String result = null;
                    if (response != null) {
                        try {
                            if (response.body() == null) {
                                mydb.insertServerResonse(1, pw_IPnc_url, "IPNC", AppUtils.bodyToString(request), "" + response.code());
                            } else {
                                result = response.body().string();
                                mydb.insertServerResonse(1, pw_IPnc_url, "IPNC", AppUtils.bodyToString(request), "" + response.code() + "\n" + result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    JSONObject jsono = new JSONObject(result);
                    infantPncDto = new Gson().fromJson(jsono.getJSONObject("InfantPNC").toString(), InfantPncDto.class);
                    if (infantPncDto.getStatusCode() == 200) {

                        if (infantPncDto.getRecords() != null && infantPncDto.getRecords().size() > 0) {
                            try {
                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

                                for (int i = 0; i < infantPncDto.getRecords().size(); i++) {
                                    InfantPncDto infantPnc = InfantPncDto.class.cast(infantPncDto.getRecords().get(i));
                                    // Records without a hash code are skipped and not counted
                                    if (infantPnc.getHashCode() != null && infantPnc.getHashCode().length() > 0) {
                                        int length = 0;
                                        length = stateCode.length();
                                        if (length == 1) {
                                            stateCode = "0" + stateCode;
                                        }
                                        String PrefNewChild = "1" + stateCode;
                                        String BirthNewChild = "2" + stateCode;
                                        String regNo = infantPnc.getRegistration_no();
                                        String hash = infantPnc.getInfantRegistration();
                                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                                            regNo.substring(0, 3);
                                        }
                                        if (!TextUtils.isEmpty(hash) && !hash.equals("0")) {
                                            hash.substring(0, 3);
                                        }
                                        try {

                                            Cursor c = mydb.getBeneficiaryIdANC(infantPnc.getRegistration_no(), infantPnc.getCase_no());
                                            if (!c.moveToFirst()) {
                                                c.close();
                                                continue;
                                            }
                                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                            _id = c.getString(c.getColumnIndex("_id"));
                                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                                            String infant_no = c.getString(c.getColumnIndex("infant_no"));
                                            c.close();
                                            String[] outputStr = new String[2];
                                            if (infantPnc.getPNC_Date() != null && infantPnc.getPNC_Date().length() > 0) {
                                                outputStr = infantPnc
                                                        .getPNC_Date()
                                                        .split(" ");
                                            } else {
                                                outputStr[0] = null;
                                            }

                                            mydb.ServerChildPncWithHashCode(infantPnc.getSNo(),
                                                    infantPnc.getState_Code(),
                                                    infantPnc.getDistrict_Code(), infantPnc.getRural_Urban(),
                                                    infantPnc.getHealthBlock_Code(), infantPnc.getTaluka_Code(),
                                                    infantPnc.getHealthFacility_Type(), infantPnc.getHealthFacility_Code(),
                                                    infantPnc.getHealthSubFacility_Code(), infantPnc.getVillage_Code(),
                                                    infantPnc.getRegistration_no(), infantPnc.getFinancial_Yr(),
                                                    infantPnc.getFinancial_Year(), infantPnc.getInfantRegistration(),
                                                    infantPnc.getPNC_No(), infantPnc.getPNC_Type(),
                                                    outputStr[0], infantPnc.getInfant_Weight(), infantPnc.getDangerSign_Infant(),
                                                    infantPnc.getDangerSign_Infant_Other(), infantPnc.getReferralFacility_Infant(),
                                                    infantPnc.getReferralLoationOther_Infant(), infantPnc.getInfant_Death(),
                                                    infantPnc.getPlace_of_death(), infantPnc.getInfant_Death_Date(),
                                                    infantPnc.getInfant_Death_Reason(), infantPnc.getInfant_Death_Reason_Other(),
                                                    infantPnc.getRemarks(), infantPnc.getANM_ID(), infantPnc.getASHA_ID(),
                                                    infantPnc.getMobile_ID(), infantPnc.getHashCode());


                                            mydb.updateInsertPncInfant(infantPnc.getASHA_ID(), _id,
                                                    infantPnc.getVillage_Code(), infantPnc.getANM_ID(),
                                                    infantPnc.getRegistration_no(), infantPnc.getInfantRegistration(),
                                                    infantPnc.getPNC_Type(), infantPnc.getPNC_No(),
                                                    outputStr[0], infantPnc.getInfant_Weight(),
                                                    infantPnc.getDangerSign_Infant(), infantPnc.getDangerSign_Infant_Other(),
                                                    infantPnc.getReferralFacility_Infant(), infantPnc.getReferralLoationOther_Infant(),
                                                    infantPnc.getInfant_Death(), infantPnc.getInfant_Death_Date(),
                                                    infantPnc.getInfant_Death_Reason(), infantPnc.getInfant_Death_Reason_Other(),
                                                    infantPnc.getPlace_of_death(), infantPnc.getRemarks(), infant_no, "",
                                                    infantPnc.getHashCode());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        totalInsertedCount = totalInsertedCount + 1;
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                progressBar.setMax(infantPncDto.getCount());
                                                progressBar.setProgress(totalInsertedCount);
                                                tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(infantPncDto.getCount()) + ")");
                                            }
                                        });
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                messageInfantPnc = "Exception";
                                sendFTDReportToServer(response, e);
                            } finally {
                                mydb.successFullTransaction(mydb
                                        .getSQLiteDataBaseObject());
                                mydb.endTransaction(mydb
                                        .getSQLiteDataBaseObject());
                            }


                            if (infantPncDto.getCount() <= infantPncDto.getRecords().size()) {
                                mydb.infantPncCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(j)), 1);
                            } else {


                                int loop = (infantPncDto.getCount() / infantPncDto.getRecords().size());
                                for (int i = 0; i < loop; i++) {
                                    currentpage = currentpage + 1;
                                    pw_IPnc_url = String.format(ApiEndPoint.GET_INFANT_PNC_LIST, allVillageCodeListWithZero.get(j), allSubCenterCodeListWithZero.get(j), currentpage, pagesize, selected_state_code);

                                    Log.w("getMotherDetail", "pw_IPnc_url " + pw_IPnc_url);
                                    Request request1 = new Request.Builder()
                                            .url(pw_IPnc_url)
                                            .build();
                                    try {
                                        response = AppUtils.getUnsafeOkHttpClient().newCall(request1).execute();
                                        if (response != null) {
                                            try {
                                                if (response.body() == null) {
                                                    mydb.insertServerResonse(1, pw_IPnc_url, "IPNC", AppUtils.bodyToString(request1), "" + response.code());
                                                } else {

                                                    result = response.body().string();
                                                    mydb.insertServerResonse(1, pw_IPnc_url, "IPNC", AppUtils.bodyToString(request1), "" + response.code() + "\n" + result);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        JSONObject jsono2 = new JSONObject(result);
                                        infantPncDto = new Gson().fromJson(jsono2.getJSONObject("InfantPNC").toString(), InfantPncDto.class);
                                        if (infantPncDto.getStatusCode() == 200) {
                                            if (infantPncDto.getRecords() != null && infantPncDto.getRecords().size() > 0) {
                                                try {
                                                    mydb.beginTransaction(mydb
                                                            .getSQLiteDataBaseObject());

                                                    for (int a = 0; a < infantPncDto.getRecords().size(); a++) {
                                                        InfantPncDto infantPnc = InfantPncDto.class.cast(infantPncDto.getRecords().get(a));
                                                        if (infantPnc.getHashCode() != null && infantPnc.getHashCode().length() > 0) {
                                                            int length = 0;
                                                            length = stateCode.length();
                                                            if (length == 1) {
                                                                stateCode = "0" + stateCode;
                                                            }
                                                            String PrefNewChild = "1" + stateCode;
                                                            String BirthNewChild = "2" + stateCode;
                                                            String regNo = infantPnc.getRegistration_no();
                                                            String hash = infantPnc.getInfantRegistration();
                                                            if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                                                                regNo.substring(0, 3);
                                                            }
                                                            if (!TextUtils.isEmpty(hash) && !hash.equals("0")) {
                                                                hash.substring(0, 3);
                                                            }
                                                            try {

                                                                Cursor c = mydb.getBeneficiaryIdANC(infantPnc.getRegistration_no(), infantPnc.getCase_no());
                                                                if (!c.moveToFirst()) {
                                                                    c.close();
                                                                    continue;
                                                                }
                                                                case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                                                _id = c.getString(c.getColumnIndex("_id"));
                                                                ec_id = c.getString(c.getColumnIndex("ec_no"));
                                                                String infant_no = c.getString(c.getColumnIndex("infant_no"));
                                                                c.close();
                                                                String[] outputStr = new String[2];
                                                                if (infantPnc.getPNC_Date() != null && infantPnc.getPNC_Date().length() > 0) {
                                                                    outputStr = infantPnc
                                                                            .getPNC_Date()
                                                                            .split(" ");
                                                                } else {
                                                                    outputStr[0] = null;
                                                                }

                                                                mydb.ServerChildPncWithHashCode(infantPnc.getSNo(),
                                                                        infantPnc.getState_Code(),
                                                                        infantPnc.getDistrict_Code(), infantPnc.getRural_Urban(),
                                                                        infantPnc.getHealthBlock_Code(), infantPnc.getTaluka_Code(),
                                                                        infantPnc.getHealthFacility_Type(), infantPnc.getHealthFacility_Code(),
                                                                        infantPnc.getHealthSubFacility_Code(), infantPnc.getVillage_Code(),
                                                                        infantPnc.getRegistration_no(), infantPnc.getFinancial_Yr(),
                                                                        infantPnc.getFinancial_Year(), infantPnc.getInfantRegistration(),
                                                                        infantPnc.getPNC_No(), infantPnc.getPNC_Type(),
                                                                        outputStr[0], infantPnc.getInfant_Weight(), infantPnc.getDangerSign_Infant(),
                                                                        infantPnc.getDangerSign_Infant_Other(), infantPnc.getReferralFacility_Infant(),
                                                                        infantPnc.getReferralLoationOther_Infant(), infantPnc.getInfant_Death(),
                                                                        infantPnc.getPlace_of_death(), infantPnc.getInfant_Death_Date(),
                                                                        infantPnc.getInfant_Death_Reason(), infantPnc.getInfant_Death_Reason_Other(),
                                                                        infantPnc.getRemarks(), infantPnc.getANM_ID(), infantPnc.getASHA_ID(),
                                                                        infantPnc.getMobile_ID(), infantPnc.getHashCode());
                                                                mydb.updateInsertPncInfant(infantPnc.getASHA_ID(), _id,
                                                                        infantPnc.getVillage_Code(), infantPnc.getANM_ID(),
                                                                        infantPnc.getRegistration_no(), infantPnc.getInfantRegistration(),
                                                                        infantPnc.getPNC_Type(), infantPnc.getPNC_No(),
                                                                        outputStr[0], infantPnc.getInfant_Weight(),
                                                                        infantPnc.getDangerSign_Infant(), infantPnc.getDangerSign_Infant_Other(),
                                                                        infantPnc.getReferralFacility_Infant(), infantPnc.getReferralLoationOther_Infant(),
                                                                        infantPnc.getInfant_Death(), infantPnc.getInfant_Death_Date(),
                                                                        infantPnc.getInfant_Death_Reason(), infantPnc.getInfant_Death_Reason_Other(),
                                                                        infantPnc.getPlace_of_death(), infantPnc.getRemarks(), infant_no, "",
                                                                        infantPnc.getHashCode());
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            totalInsertedCount = totalInsertedCount + 1;
                                                            runOnUiThread(new Runnable() {
                                                                public void run() {
                                                                    progressBar.setMax(infantPncDto.getCount());
                                                                    progressBar.setProgress(totalInsertedCount);
                                                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(infantPncDto.getCount()) + ")");
                                                                }
                                                            });

                                                        }

                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    messageInfantPnc = "Exception";
                                                    sendFTDReportToServer(response, e);
                                                } finally {
                                                    mydb.successFullTransaction(mydb
                                                            .getSQLiteDataBaseObject());
                                                    mydb.endTransaction(mydb
                                                            .getSQLiteDataBaseObject());
                                                }

                                            }
                                        } else {
                                            messageInfantPnc = "Exception";
                                            sendFTDReportToServer(response, null);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageInfantPnc = "Exception";
                                        sendFTDReportToServer(response, e);

                                    }
                                }

                                mydb.infantPncCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(j)), 1);

                            }


                        }
                    } else {
                        messageInfantPnc = "Exception";
                        sendFTDReportToServer(response, null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageInfantPnc = "Exception";
                    sendFTDReportToServer(response, e);
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((loadingDialog != null) && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                if (messageInfantPnc != null && messageInfantPnc.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else if (AppUtils.isOnline(MainActivity_New.this)) {
                    new ChildRegistration().execute();
                } else {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                }
            }
        }

	}

    /**
     * Loads PNC records village by village into the local database, resuming at the last village
     * it stopped on. For each village it fetches page 0, then any further pages, and marks the
     * village loaded.
     */
    class MotherPnc extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is created when the task object is constructed, so the task has to be created
         * on the main thread. It is dismissed in onPostExecute.
         */
        ProgressDialog dl = ProgressDialog
                .show(MainActivity_New.this, "", "");
        /**
         * These fields shadow the activity's fields of the same name. Code inside this task,
         * including its Runnables, reads and writes these copies, not the activity's.
         */
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;
        String stateCode = "";
        String pw_mPnc_url;
        SharedPreferences prfs;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("10 / 21");
            totalCount = 0;
            messagePnc = "";
            progressBar.setMax(0);
            progressBar.setProgress(0);
            pro_textView1.setText("Loading Mother PNC Data");
            prfs = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = prfs.getString("state_code", "");
            dl.show();
        }

        /**
         * Builds a client that uses the platform's default trust anchors, since init with a null
         * KeyStore means that, and OkHttp's default hostname verifier. newBuilder keeps the base
         * client's other settings.
         */
        private OkHttpClient verifiedHttpClient() throws Exception {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return AppUtils.getUnsafeOkHttpClient().newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .hostnameVerifier(new OkHttpClient().hostnameVerifier())
                    .build();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            OkHttpClient client;
            int pageSizeTemp;
            int currentLoadPage = -1;
            // Resume from the village where a previous load stopped
            String lastLoadedVillageCode = mydb.getResumeVillageCodeForPnc(allVillageCodeListWithZero);

            // indexOf gives -1 when the resume code is not in the list. Otherwise the loop
            // restarts at that village itself, so it is fetched again.
            currentLoadPage = allVillageCodeListWithZero.indexOf(lastLoadedVillageCode);

            if (currentLoadPage == -1) {
                currentLoadPage = 0;
            } else {

                // Seeds the running total with counts already loaded for earlier villages, so it
                // continues from there instead of starting at zero.
                villageCount = mydb.getLoadedCountsForPnc(allVillageCodeListWithZero);
            }

            for (int i = currentLoadPage; i < allVillageCodeListWithZero.size(); i++) {
                // currentpage is an activity field shared by every village. It is reset here so
                // each village's first request asks for page 0.
                currentpage = 0;

                totalInsertedCount = 0;

                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                // villageName must not be null here, or equals throws. A name of "0" or empty is
                // shown as "MCTS".
                if (villageName.equals("0") || villageName.equals("")) {
                    villageName = "MCTS";
                }
                // Shown as the village total before any record of it is loaded.
                villageCountTemp = mydb.getPncCountByVillageCode(allVillageCodeListWithZero.get(i));

                villageCount = villageCount + mydb.getPncCountByVillageCode(allVillageCodeListWithZero.get(i));

                // doInBackground runs off the main thread, so view updates are posted through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + 0 + "/" + villageCountTemp + ")");
                    }
                });

                // The village and sub-center lists are read at the same index i, so they must be
                // parallel and of equal length.
                pw_mPnc_url = String.format(ApiEndPoint.GET_MOTHER_PNC_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                Log.w("getMotherDetail", "pw_mPnc_url " + pw_mPnc_url);
                Request request = new Request.Builder().url(pw_mPnc_url).build();
                Response response = null;
                int count = 0;

                try {
                    // A fresh client is built for every request.
                    client = verifiedHttpClient();
                    response = client.newCall(request).execute();

                    String responseString = null;
                    if (response != null) {
                        try {
                            // Every response is stored through insertServerResonse with its HTTP
                            // code, plus the body text when there is one, before any parsing
                            // happens.
                            if (response.body() == null) {
                                mydb.insertServerResonse(1, pw_mPnc_url, "MPNC", AppUtils.bodyToString(request), response.code() + "");
                            } else {
                                // body().string() consumes the body, so the text is kept in
                                // responseString and reused for both logging and parsing.
                                responseString = response.body().string();
                                mydb.insertServerResonse(1, pw_mPnc_url, "MPNC", AppUtils.bodyToString(request), response.code() + "\n" + responseString);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                    try {
                        // When no body text was read, responseString is still null and this parse
                        // throws. The catch below then sets messagePnc and reports the error.
                        JSONObject jsonObject = new JSONObject(responseString);

                        // The list payload sits under the "Pnc" key of the JSON object.
                        motherPncDto = new Gson().fromJson(jsonObject.getJSONObject("Pnc").toString(), MotherPncDto.class);

                        // Success is decided by the status code inside the payload, not by the
                        // HTTP status of the response.
                        if (motherPncDto.getStatusCode() == 200) {


                            // A 200 status with no records neither inserts anything nor calls
                            // pncCountStatusUpdate, so this village is not marked loaded.
                            if (motherPncDto.getRecords() != null && motherPncDto.getRecords().size() > 0) {
                                try {

                                    // All writes for one page sit between beginTransaction and
                                    // endTransaction. successFullTransaction is reached only when
                                    // the record loop finishes without throwing out of it.
                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());


                                    for (int k = 0; k < motherPncDto.getRecords().size(); k++) {
                                        MotherPncDto index = motherPncDto.getRecords().get(k);
                                        // Records without a hash code are skipped entirely and do
                                        // not advance the progress counter.
                                        if (index.getHashCode() != null && index.getHashCode().length() > 0) {
                                            count = stateCode.length();
                                            String hashString = "";
                                            if (count == 1) {
                                                hashString = stateCode = 0 + stateCode;
                                                hashString = 1 + stateCode;
                                            } else {
                                                hashString = 1 + stateCode;
                                            }

                                            if (!TextUtils.isEmpty(index.getRegistration_no())) {
                                                if (!index.getRegistration_no().equals("0")) {
                                                    String regCode = index.getRegistration_no().substring(0, 3);
                                                }
                                            }

                                            String pncGiven = "pnc1_date";
                                            Integer pnc_no = 0;
                                            // An empty PNC_No counts as 0, and 0 % 5 == 0 maps it
                                            // to pnc5_date. A non-numeric value throws
                                            // NumberFormatException, which lands in the page-level
                                            // catch and ends the loop over this page's records.
                                            pnc_no = Integer.parseInt(index.getPNC_No().equalsIgnoreCase("") ? "0" : index.getPNC_No());

                                            // Visit numbers cycle every five: 7 % 5 == 2 gives
                                            // pnc2_date, 11 % 5 == 1 gives pnc1_date. A negative
                                            // number leaves a negative remainder, matches no
                                            // branch and keeps pnc1_date.
                                            if (pnc_no % 5 == 1) {
                                                pncGiven = "pnc1_date";
                                            } else if (pnc_no % 5 == 2) {
                                                pncGiven = "pnc2_date";
                                            } else if (pnc_no % 5 == 3) {
                                                pncGiven = "pnc3_date";
                                            } else if (pnc_no % 5 == 4) {
                                                pncGiven = "pnc4_date";
                                            } else if (pnc_no % 5 == 0) {
                                                pncGiven = "pnc5_date";
                                            }
                                            // A record whose hash code and case number match no
                                            // local beneficiary is skipped and not counted toward
                                            // progress.
                                            Cursor benicursor = mydb.getBeneficiaryIdANCFromHashCode(index.getHashCode(), index.getCase_no());
                                            if (benicursor == null || benicursor.getCount() <= 0 || !benicursor.moveToFirst()) {
                                                benicursor.close();
                                                continue;
                                            }
                                            // case_no1, _id and ec_id are activity fields,
                                            // overwritten by every matched record.
                                            case_no1 = benicursor.getInt
                                                    (benicursor.getColumnIndex("case_no"));
                                            _id = benicursor.getString(benicursor.getColumnIndex("_id"));
                                            ec_id = benicursor.getString(benicursor.getColumnIndex("ec_no"));
                                            benicursor.close();

                                            try {
                                                // Only the part before the first space of the date
                                                // is stored. When the date is absent or empty, null
                                                // is passed instead.
                                                String strPNCDate[] = new String[2];
                                                if (index.getPNC_Date() != null && index.getPNC_Date().length() > 0) {
                                                    strPNCDate = index.getPNC_Date().split(" ");
                                                } else {
                                                    strPNCDate[0] = null;
                                                }
                                                String mDeathstrPNCDate[] = new String[2];
                                                if (index.getMother_Death_Date() != null && index.getMother_Death_Date().length() > 0) {
                                                    mDeathstrPNCDate = index.getMother_Death_Date().split(" ");
                                                } else {
                                                    mDeathstrPNCDate[0] = null;
                                                }
                                                // A local visit is added only when none exists yet
                                                // for this beneficiary and PNC type, so loading the
                                                // same data again adds no duplicate visit.
                                                if (_id != null) {
                                                    if (!mydb.ismotherpncvisitexist(_id, index.getPNC_Type()))
                                                        mydb.updateInsertPnc(index.getASHA_ID(), _id, index.getVillage_Code(), index.getANM_ID(), index.getRegistration_no(), "", index.getPNC_Type(), index.getPNC_No(), strPNCDate[0], index.getNo_of_IFA_Tabs_given_to_mother(), index.getPPC(), index.getOtherPPC_Method(), index.getDangerSign_Mother(), index.getDangerSign_Mother_Other(), index.getReferralFacility_Mother(), index.getReferralLoationOther_Mother(), index.getMother_Death(), mDeathstrPNCDate[0], index.getMother_Death_Reason(), index.getMother_Death_Reason_Other(), index.getPlace_of_death(), index.getRemarks(), "", index.getHashCode(), index.isIs_ili_symptom(), index.isIs_contact_covid(), index.isCovid_test_done(), index.isCovid_test_result());
                                                }

                                                // After the possible insert, the number of
                                                // mother_pnc rows for this mobile id is passed to
                                                // ServerPNC as a string.
                                                int visiCount = 0;
                                                Cursor cc = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + _id + "'");
                                                if (cc != null) {
                                                    if (cc.getCount() > 0) {
                                                        if (cc.moveToFirst()) {
                                                            visiCount = cc.getInt(0);
                                                        }
                                                    }
                                                }
                                                if (cc != null) {
                                                    cc.close();
                                                }

                                                mydb.ServerPNC(index.getSNo(), index.getState_Code(), index.getDistrict_Code(), index.getRural_Urban(), index.getHealthBlock_Code(), index.getTaluka_Code(), index.getHealthFacility_Type(), index.getHealthFacility_Code(), index.getHealthSubFacility_Code(), index.getVillage_Code(), index.getRegistration_no(), index.getFinancial_Yr(), index.getFinancial_Year(), String.valueOf(visiCount), pncGiven, index.getPNC_Type(), strPNCDate[0], index.getNo_of_IFA_Tabs_given_to_mother(), index.getDangerSign_Mother(), index.getDangerSign_Mother_Other(), index.getReferralFacility_Mother(), index.getPPC(), index.getOtherPPC_Method(), index.getMother_Death(), index.getPlace_of_death(), mDeathstrPNCDate[0], index.getMother_Death_Reason(), index.getMother_Death_Reason_Other(), "0", "0", "0", "0", "0", index.getRemarks(), index.getANM_ID(), index.getASHA_ID(), index.getMobile_ID(), index.getCase_no(), index.getHashCode());
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }
                                            // Incremented even when the record's insert threw
                                            // inside the try above, so the progress counter counts
                                            // records handled, not rows written.
                                            totalInsertedCount++;
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // The maximum is the server's total for the village.
                                                    // totalInsertedCount is reset only per village, so
                                                    // the progress keeps adding up across that village's
                                                    // pages.
                                                    progressBar.setMax(motherPncDto.getCount());
                                                    progressBar.setProgress(totalInsertedCount);
                                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(motherPncDto.getCount()) + ")");
                                                }
                                            });
                                        }
                                    }
                                    // Skipped when anything in the record loop throws, so the
                                    // page's writes are then closed without it.
                                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    messagePnc = "Exception";
                                    sendFTDReportToServer(response, e);
                                } finally {
                                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                }
                                // When page 0 already holds every record, the village is marked
                                // loaded and the outer loop moves to the next village without any
                                // more paging.
                                if (motherPncDto.getCount() <= motherPncDto.getRecords().size()) {
                                    mydb.pncCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
                                    continue;
                                }
                                // Number of extra pages after page 0 is the server total divided
                                // by the size of the first page, using integer division. For
                                // example, 2500 records with 1000 on page 0 gives 2, so pages 1
                                // and 2 are fetched. For 2000 records the result is also 2, and
                                // page 2 comes back empty, which the empty-records check simply
                                // skips.
                                pageSizeTemp = (motherPncDto.getCount() / motherPncDto.getRecords().size());

                                // Fetch the remaining pages of this village
                                for (int j = 0; j < pageSizeTemp; j++) {
                                    // Incremented before the URL is built, so the first extra
                                    // request is page 1.
                                    currentpage++;
                                    pw_mPnc_url = String.format(ApiEndPoint.GET_MOTHER_PNC_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                                    Log.w("getMotherDetail", "pw_mPnc_url " + pw_mPnc_url);
                                    request = new Request.Builder().url(pw_mPnc_url).build();
                                    try {
                                        client = verifiedHttpClient();
                                        response = client.newCall(request).execute();


                                        if (response != null) {
                                            try {
                                                if (response.body() != null) {
                                                    responseString = response.body().string();
                                                    mydb.insertServerResonse(1, pw_mPnc_url, "MPNC", AppUtils.bodyToString(request), response.code() + "\n" + responseString);
                                                } else {
                                                    mydb.insertServerResonse(1, pw_mPnc_url, "MPNC", AppUtils.bodyToString(request), response.code() + "\n" + responseString);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        try {
                                            JSONObject jsonObject1 = new JSONObject(responseString);

                                            motherPncDto = new Gson().fromJson(jsonObject1.getJSONObject("Pnc").toString(), MotherPncDto.class);

                                            if (motherPncDto.getStatusCode() == 200) {

                                                if (motherPncDto.getRecords() != null && motherPncDto.getRecords().size() > 0) {
                                                    try {


                                                        mydb.beginTransaction(mydb.getSQLiteDataBaseObject());


                                                        for (int k = 0; k < motherPncDto.getRecords().size(); k++) {
                                                            MotherPncDto index = motherPncDto.getRecords().get(k);

                                                            if (index.getHashCode() != null && index.getHashCode().length() > 0) {
                                                                count = stateCode.length();
                                                                String hashString = "";
                                                                if (count == 1) {
                                                                    hashString = stateCode = 0 + stateCode;
                                                                    hashString = 1 + stateCode;
                                                                } else {
                                                                    hashString = 1 + stateCode;
                                                                }


                                                                if (!TextUtils.isEmpty(index.getRegistration_no())) {
                                                                    if (!index.getRegistration_no().equals("0")) {
                                                                        String regCode = index.getRegistration_no().substring(0, 3);
                                                                    }
                                                                }

                                                                String pncGiven = "pnc1_date";
                                                                Integer pnc_no = 0;
                                                                pnc_no = Integer.parseInt(index.getPNC_No().equalsIgnoreCase("") ? "0" : index.getPNC_No());

                                                                // Only visit numbers 1 to 15 are listed here. Any
                                                                // other value, including 0 and 20, falls to the
                                                                // default and gives pnc1_date, whereas the modulo
                                                                // mapping used for page 0 sends those to pnc5_date.
                                                                switch (pnc_no) {
                                                                    case 1:
                                                                    case 6:
                                                                    case 11:
                                                                        pncGiven = "pnc1_date";
                                                                        break;
                                                                    case 2:
                                                                    case 7:
                                                                    case 12:
                                                                        pncGiven = "pnc2_date";
                                                                        break;
                                                                    case 3:
                                                                    case 8:
                                                                    case 13:
                                                                        pncGiven = "pnc3_date";
                                                                        break;
                                                                    case 4:
                                                                    case 9:
                                                                    case 14:
                                                                        pncGiven = "pnc4_date";
                                                                        break;
                                                                    case 5:
                                                                    case 10:
                                                                    case 15:
                                                                        pncGiven = "pnc5_date";
                                                                        break;
                                                                    default:
                                                                        pncGiven = "pnc1_date";
                                                                        break;
                                                                }

                                                                Cursor benicursor = mydb.getBeneficiaryIdANCFromHashCode(index.getHashCode(), index.getCase_no());
                                                                if (benicursor.moveToFirst()) {
                                                                    case_no1 = benicursor.getInt
                                                                            (benicursor.getColumnIndex("case_no"));
                                                                    _id = benicursor.getString(benicursor.getColumnIndex("_id"));
                                                                    ec_id = benicursor.getString(benicursor.getColumnIndex("ec_no"));
                                                                    benicursor.close();
                                                                } else {
                                                                    benicursor.close();
                                                                    continue;
                                                                }
                                                                try {
                                                                    String strPNCDate[] = new String[2];
                                                                    if (index.getPNC_Date() != null && index.getPNC_Date().length() > 0) {
                                                                        strPNCDate = index.getPNC_Date().split(" ");
                                                                    } else {
                                                                        strPNCDate[0] = null;
                                                                    }
                                                                    String mDeathstrPNCDate[] = new String[2];
                                                                    if (index.getMother_Death_Date() != null && index.getMother_Death_Date().length() > 0) {
                                                                        mDeathstrPNCDate = index.getMother_Death_Date().split(" ");
                                                                    } else {
                                                                        mDeathstrPNCDate[0] = null;
                                                                    }
                                                                    if (_id != null) {
                                                                        if (!mydb.ismotherpncvisitexist(_id, index.getPNC_Type()))
                                                                            mydb.updateInsertPnc(index.getASHA_ID(), _id, index.getVillage_Code(), index.getANM_ID(), index.getRegistration_no(), "", index.getPNC_Type(), index.getPNC_No(), strPNCDate[0], index.getNo_of_IFA_Tabs_given_to_mother(), index.getPPC(), index.getOtherPPC_Method(), index.getDangerSign_Mother(), index.getDangerSign_Mother_Other(), index.getReferralFacility_Mother(), index.getReferralLoationOther_Mother(), index.getMother_Death(), mDeathstrPNCDate[0], index.getMother_Death_Reason(), index.getMother_Death_Reason_Other(), index.getPlace_of_death(), index.getRemarks(), "", index.getHashCode(), index.isIs_ili_symptom(), index.isIs_contact_covid(), index.isCovid_test_done(), index.isCovid_test_result());
                                                                    }


                                                                    int count1 = 0;

                                                                    Cursor c = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + _id + "'");
                                                                    if (c != null) {
                                                                        if (c.getCount() > 0) {
                                                                            if (c.moveToFirst()) {
                                                                                count1 = c.getInt(0);
                                                                            }
                                                                        }
                                                                    }
                                                                    if (c != null) {
                                                                        c.close();
                                                                    }
                                                                    mydb.ServerPNC(index.getSNo(), index.getState_Code(), index.getDistrict_Code(), index.getRural_Urban(), index.getHealthBlock_Code(), index.getTaluka_Code(), index.getHealthFacility_Type(), index.getHealthFacility_Code(), index.getHealthSubFacility_Code(), index.getVillage_Code(), index.getRegistration_no(), index.getFinancial_Yr(), index.getFinancial_Year(), String.valueOf(count1), pncGiven, index.getPNC_Type(), strPNCDate[0], index.getNo_of_IFA_Tabs_given_to_mother(), index.getDangerSign_Mother(), index.getDangerSign_Mother_Other(), index.getReferralFacility_Mother(), index.getPPC(), index.getOtherPPC_Method(), index.getMother_Death(), index.getPlace_of_death(), mDeathstrPNCDate[0], index.getMother_Death_Reason(), index.getMother_Death_Reason_Other(), "0", "0", "0", "0", "0", index.getRemarks(), index.getANM_ID(), index.getASHA_ID(), index.getMobile_ID(), index.getCase_no(), index.getHashCode());
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }


                                                                totalInsertedCount++;
                                                                runOnUiThread(new Runnable() {
                                                                    public void run() {
                                                                        progressBar.setMax(motherPncDto.getCount());
                                                                        progressBar.setProgress(totalInsertedCount);
                                                                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(motherPncDto.getCount()) + ")");
                                                                    }
                                                                });
                                                            }
                                                        }
                                                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());


                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        messagePnc = "Exception";
                                                        sendFTDReportToServer(response, e);
                                                    } finally {
                                                        // A failure while ending the transaction is reported
                                                        // like the other errors instead of escaping the page
                                                        // loop.
                                                        try {
                                                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            messagePnc = "Exception";
                                                            sendFTDReportToServer(response, e);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // A non-200 status on an extra page flags the error
                                                // but still lets the remaining pages be fetched.
                                                messagePnc = "Exception";
                                                sendFTDReportToServer(response, null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            messagePnc = "Exception";
                                            sendFTDReportToServer(response, e);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messagePnc = "Exception";
                                        sendFTDReportToServer(response, e);
                                    }
                                }
                                // Marks the village loaded once every extra page has been tried,
                                // even when some of them failed. Those failures are only recorded
                                // through messagePnc.
                                mydb.pncCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);


                            }

                        } else {

                            // A non-200 status on page 0 flags the error and leaves the village
                            // unmarked, so it is not marked loaded.
                            messagePnc = "Exception";
                            sendFTDReportToServer(response, null);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        messagePnc = "Exception";
                        sendFTDReportToServer(response, e);
                    }


                } catch (Exception e) {
                    // This catch covers building the client and the network call for page 0. The
                    // outer loop then continues with the next village.
                    e.printStackTrace();
                    messagePnc = "Exception";
                    sendFTDReportToServer(response, e);
                }
            }


            // messagePnc is never cleared inside this task. Once set, it decides what
            // onPostExecute does.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Nothing happens unless the dialog is still showing.
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                // Any error flagged during the run shows the connection alert, and the infant load
                // is not started.
                if (messagePnc != null && messagePnc.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {

                    // The next load, InfantPnc, starts only after an error-free run and only while
                    // the device is online.
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new InfantPnc().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }
    }

    /**
     * Prepares the progress dialog for the infant registration load.
     */
    class InfantRegistrationList extends AsyncTask<Void, Void, Void> {
        SharedPreferences prfs;
        String pw_infant_url;
        ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        String stateCode = "";
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;

        @Override
        protected void onPreExecute() {
            // Replaces the dialog's contents with the village-wise layout; the views below are
            // looked up in that layout.
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            // textView_time and textView_service_count are activity fields, so these lookups
            // rebind the activity's references too.
            textView_time = (TextView) dl.findViewById(R.id.textView_time);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("9 / 21");
            totalCount = 0;
            // Cleared so an error message from an earlier run does not carry over.
            messageInfant = "";

            // The bar starts empty, with a maximum of 0.
            progressBar.setMax(0);
            progressBar.setProgress(0);
            textView.setText("Loading Infant Data");
            prfs = getSharedPreferences("scode", getApplicationContext().MODE_PRIVATE);
            // The state code comes from the "scode" preferences, and is empty when it was never
            // stored.
            stateCode = prfs.getString("state_code", "");
            dl.show();
        }
		@Override
		protected Void doInBackground(Void... params) {
			int resume = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForInfant(allVillageCodeListWithZero));
			if(resume==-1){
				resume=0;
			}else{
				villageCount = mydb.getLoadedCountsForInfant(allVillageCodeListWithZero);
			}

			for (int newvil = resume; newvil < allVillageCodeListWithZero.size(); newvil++){

				currentpage = 0;
				totalInsertedCount = 0;

				villageName=mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(newvil));

				if(villageName.equals("0")||villageName.equals(""))
					villageName="MCTS";
				villageCountTemp = mydb.getInfantCountByVillageCode(allVillageCodeListWithZero.get(newvil));
				villageCount = villageCount+mydb.getInfantCountByVillageCode(allVillageCodeListWithZero.get(newvil));
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tv_villageName.setText(getString(R.string.for_village)+villageName+" (0/"+String.valueOf(villageCountTemp)+")");
					}
				});
				pw_infant_url=String.format(ApiEndPoint.GET_INFENT_REGISTRATION_LIST,allVillageCodeListWithZero.get(newvil),allSubCenterCodeListWithZero.get(newvil),currentpage,pagesize,selected_state_code);
				Log.w("getMotherDetail","pw_infant_url "+pw_infant_url);
				Request request = new Request.Builder().url(pw_infant_url).build();
				Response response = null;

				try {
					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
					String result = null;
					if(response!=null) {
						try {
							if(response.body()!=null) {
								result = response.body().string();
								mydb.insertServerResonse(1, pw_infant_url, "INFANT", AppUtils.bodyToString(request), response.code() + "\n" + result);
							}
							else{
								mydb.insertServerResonse(1, pw_infant_url, "INFANT", AppUtils.bodyToString(request), "" + response.code());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					JSONObject jo = new JSONObject(result);
					infentRegistrationDto = new Gson().fromJson(jo.getJSONObject("InfantRegistration").toString(), InfentRegistrationDto.class);
					if (infentRegistrationDto.getStatusCode() == 200) {

						if (infentRegistrationDto.getRecords() != null && infentRegistrationDto.getRecords().size() >0) {
							try{

								mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
								for (int i = 0; i < infentRegistrationDto.getRecords().size(); i++) {
									InfentRegistrationDto obj = infentRegistrationDto.getRecords().get(i);

									if(obj.getHashCode()!=null&&obj.getHashCode().length()>0) {
										if (stateCode.length() == 1) {
											stateCode = "0" + stateCode;
										}
										String stateHead1 = "1" + stateCode, stateHead2 = "2" + stateCode;

										String registrationNumber = obj.getRegistration_no(), infantID = obj.getInfant_Id();

										// a value shorter than three characters throws and ends the batch
										if (!TextUtils.isEmpty(registrationNumber) && !registrationNumber.equals("0")) {
											registrationNumber.substring(0, 3);
										}
										if (!TextUtils.isEmpty(infantID) && !infantID.equals("0")) {
											infantID.substring(0, 3);
										}

										try {
											String[] OPV_Datess = {"",""},
												BCG_Datess = {"",""},
												HEP_B_Datess = {"","",""},
												VIT_K_Datess = {"",""};

											if (obj.getOPV_Date() != null) {
												OPV_Datess = obj.getOPV_Date().split(" ");
											}
											if (obj.getBCG_Date() != null) {
												BCG_Datess = obj.getBCG_Date().split(" ");
											}
											if (obj.getHEP_B_Date() != null) {
												HEP_B_Datess = obj.getHEP_B_Date().split(" ");
											}
											if (obj.getVit_K_Date() != null) {
												VIT_K_Datess = obj.getVit_K_Date().split(" ");
											}

											if ((OPV_Datess[0]) == null || (OPV_Datess[0]).equalsIgnoreCase("")) {
												OPV_Datess[0] = null;
											}
											if ((BCG_Datess[0]) == null || (BCG_Datess[0]).equalsIgnoreCase("")) {
												BCG_Datess[0] = null;
											}
											if ((HEP_B_Datess[0]) == null || (HEP_B_Datess[0]).equalsIgnoreCase("")) {
												HEP_B_Datess[0] = null;
											}
											if ((VIT_K_Datess[0]) == null || (VIT_K_Datess[0]).equalsIgnoreCase("")) {
												VIT_K_Datess[0] = null;
											}

											Cursor mother = mydb.getBeneficiaryIdANC(obj.getRegistration_no(), obj.getCase_no());
											if (mother.moveToFirst()) {
												case_no1 = mother.getInt(mother.getColumnIndex("case_no"));
												_id = mother.getString(mother.getColumnIndex("_id"));
												ec_id = mother.getString(mother.getColumnIndex("ec_no"));
												mother.close();
												mydb.ServerInfant(obj.getSNo(), obj.getState_Code(), obj.getDistrict_Code(), obj.getRural_Urban(),
														obj.getHealthBlock_Code(), obj.getTaluka_Code(), obj.getHealthFacility_Type(), obj.getHealthFacility_Code(),
														obj.getHealthSubFacility_Code(), obj.getVillage_Code(), obj.getRegistration_no(), obj.getFinancial_Yr(),
														obj.getFinancial_Year(), obj.getInfant_No(), obj.getInfant_Id(), obj.getInfant_Name(), obj.getInfant_Term(),
														obj.getBaby_Cried_Immediately_At_Birth(), obj.getResucitation_Done(), obj.getAny_Defect_Seen_At_Birth(),
														obj.getGender_Infant(), obj.getWeight(), obj.getBreast_Feeding(), OPV_Datess[0], BCG_Datess[0], HEP_B_Datess[0],
														VIT_K_Datess[0], obj.getANM_ID(), obj.getASHA_ID(), obj.getInj_Corticosteriods_Given(), obj.getMobile_ID(), _id + obj.getInfant_No(), obj.getCase_no(), obj.getHashCode());
												mydb.insertInfantDetails(obj.getASHA_ID(), _id, obj.getRegistration_no(),obj.getInfant_Id(), obj.getVillage_Code(), obj.getANM_ID(), obj.getInfant_Term(),
														obj.getInj_Corticosteriods_Given(), obj.getGender_Infant(), obj.getBaby_Cried_Immediately_At_Birth(), obj.getResucitation_Done(),
														obj.getHigher_Facility(), obj.getAny_Defect_Seen_At_Birth(), "", obj.getWeight(), obj.getBreast_Feeding(),
														OPV_Datess[0], BCG_Datess[0], HEP_B_Datess[0], VIT_K_Datess[0], obj.getInfant_Name(), obj.getInfant_No(), obj.getHashCode(),"");


											}
											else{
												mother.close();
												continue;
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										totalInsertedCount++;
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												progressBar.setMax(infentRegistrationDto.getCount());
												progressBar.setProgress(totalInsertedCount);
												tv_villageName.setText(getString(R.string.for_village)+villageName+" ("+String.valueOf(totalInsertedCount)+"/"+String.valueOf(infentRegistrationDto.getCount())+")");
											}
										});
									}
								}
							}catch (Exception e) {
								e.printStackTrace();
								messagePregReg="Exception";
								sendFTDReportToServer(response, e);
							} finally {
								mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
								mydb.endTransaction(mydb.getSQLiteDataBaseObject());
							}

							if(infentRegistrationDto.getCount() > infentRegistrationDto.getRecords().size()){
								int count1 =  0, limit = infentRegistrationDto.getCount();
								count1 = (limit/ infentRegistrationDto.getRecords().size());
								for(int i=0; i<count1; i++) {
									currentpage++;
									pw_infant_url = String.format(ApiEndPoint.GET_INFENT_REGISTRATION_LIST, allVillageCodeListWithZero.get(newvil), allSubCenterCodeListWithZero.get(newvil), currentpage, pagesize, selected_state_code);
									Log.w("getMotherDetail", "pw_infant_url " + pw_infant_url);
									request = new Request.Builder().url(pw_infant_url).build();

									try {
										response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
										if (response != null) {
											try {
												if (response.body() != null) {
													result = response.body().string();
													mydb.insertServerResonse(1, pw_infant_url, "INFANT", AppUtils.bodyToString(request), response.code() + "\n" + result);
												} else {
													mydb.insertServerResonse(1, pw_infant_url, "INFANT", AppUtils.bodyToString(request), "" + response.code());
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}

										jo = new JSONObject(result);
										infentRegistrationDto = new Gson().fromJson(jo.getJSONObject("InfantRegistration").toString(), InfentRegistrationDto.class);
										if (infentRegistrationDto.getStatusCode() == 200) {
											if (infentRegistrationDto.getRecords() != null && infentRegistrationDto.getRecords().size() >0) {
												try{

													mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
													for (int it = 0; it < infentRegistrationDto.getRecords().size(); it++) {
														InfentRegistrationDto obj = infentRegistrationDto.getRecords().get(it);

														if(obj.getHashCode()!=null&&obj.getHashCode().length()>0) {
															if (stateCode.length() == 1) {
																stateCode = "0" + stateCode;
															}
															String stateHead1 = "1" + stateCode, stateHead2 = "2" + stateCode;

															String registrationNumber = obj.getRegistration_no(), infantID = obj.getInfant_Id();

															// a value shorter than three characters throws and ends the batch
															if (!TextUtils.isEmpty(registrationNumber) && !registrationNumber.equals("0")) {
																registrationNumber.substring(0, 3);
															}
															if (!TextUtils.isEmpty(infantID) && !infantID.equals("0")) {
																infantID.substring(0, 3);
															}

															try {
																String[] OPV_Dates = {"",""},
																		BCG_Dates = {"",""},
																		HEP_B_Dates = {"","",""},
																		VIT_K_Dates = {"",""};

																if (obj.getOPV_Date() != null) {
																	OPV_Dates = obj.getOPV_Date().split(" ");

																}
																if (obj.getBCG_Date() != null) {
																	BCG_Dates = obj.getBCG_Date().split(" ");
																}
																if (obj.getHEP_B_Date() != null) {
																	HEP_B_Dates = obj.getHEP_B_Date().split(" ");
																}
																if (obj.getVit_K_Date() != null) {
																	VIT_K_Dates = obj.getVit_K_Date().split(" ");
																}

																if ((OPV_Dates[0]) == null || (OPV_Dates[0]).equalsIgnoreCase("")) {
																	OPV_Dates[0] = null;
																}
																if ((BCG_Dates[0]) == null || (BCG_Dates[0]).equalsIgnoreCase("")) {
																	BCG_Dates[0] = null;
																}
																if ((HEP_B_Dates[0]) == null || (HEP_B_Dates[0]).equalsIgnoreCase("")) {
																	HEP_B_Dates[0] = null;
																}
																if ((VIT_K_Dates[0]) == null || (VIT_K_Dates[0]).equalsIgnoreCase("")) {
																	VIT_K_Dates[0] = null;
																}

																Cursor mother = mydb.getBeneficiaryIdANC(obj.getRegistration_no(), obj.getCase_no());
																if (mother.moveToFirst()) {
																	case_no1 = mother.getInt(mother.getColumnIndex("case_no"));
																	_id = mother.getString(mother.getColumnIndex("_id"));
																	ec_id = mother.getString(mother.getColumnIndex("ec_no"));
																	mother.close();
																	mydb.ServerInfant(obj.getSNo(), obj.getState_Code(), obj.getDistrict_Code(), obj.getRural_Urban(),
																			obj.getHealthBlock_Code(), obj.getTaluka_Code(), obj.getHealthFacility_Type(), obj.getHealthFacility_Code(),
																			obj.getHealthSubFacility_Code(), obj.getVillage_Code(), obj.getRegistration_no(), obj.getFinancial_Yr(),
																			obj.getFinancial_Year(), obj.getInfant_No(), obj.getInfant_Id(), obj.getInfant_Name(), obj.getInfant_Term(),
																			obj.getBaby_Cried_Immediately_At_Birth(), obj.getResucitation_Done(), obj.getAny_Defect_Seen_At_Birth(),
																			obj.getGender_Infant(), obj.getWeight(), obj.getBreast_Feeding(), OPV_Dates[0], BCG_Dates[0], HEP_B_Dates[0],
																			VIT_K_Dates[0], obj.getANM_ID(), obj.getASHA_ID(), obj.getInj_Corticosteriods_Given(), obj.getMobile_ID(), _id + obj.getInfant_No(), obj.getCase_no(), obj.getHashCode());
																	mydb.insertInfantDetails(obj.getASHA_ID(), _id, obj.getRegistration_no(),obj.getInfant_Id(), obj.getVillage_Code(), obj.getANM_ID(), obj.getInfant_Term(),
																			obj.getInj_Corticosteriods_Given(), obj.getGender_Infant(), obj.getBaby_Cried_Immediately_At_Birth(), obj.getResucitation_Done(),
																			obj.getHigher_Facility(), obj.getAny_Defect_Seen_At_Birth(), "", obj.getWeight(), obj.getBreast_Feeding(),
																			OPV_Dates[0], BCG_Dates[0], HEP_B_Dates[0], VIT_K_Dates[0], obj.getInfant_Name(), obj.getInfant_No(), obj.getHashCode(),"");


																}else {
																	mother.close();
																	continue;
																}
															} catch (Exception e) {
																e.printStackTrace();
															}
															totalInsertedCount++;
															runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	progressBar.setMax(infentRegistrationDto.getCount());
																	progressBar.setProgress(totalInsertedCount);
																	tv_villageName.setText(getString(R.string.for_village)+villageName+" ("+String.valueOf(totalInsertedCount)+"/"+String.valueOf(infentRegistrationDto.getCount())+")");
																}
															});
														}
													}
												}catch (Exception e) {
													e.printStackTrace();
												} finally {
													mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
													mydb.endTransaction(mydb.getSQLiteDataBaseObject());
												}

											}
										}else{
											messageInfant="Exception";
											sendFTDReportToServer(response, null);
										}
									} catch (Exception e) {
										e.printStackTrace();
										messageInfant="Exception";
										sendFTDReportToServer(response, e);
									}
								}
							}
							mydb.infantCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(newvil)),1);

						}
					}else{
						messageInfant="Exception";
						sendFTDReportToServer(response, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					messageInfant="Exception";
					sendFTDReportToServer(response, e);
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if(dl!=null && dl.isShowing()){
				dl.dismiss();

				if(messageInfant!=null&&messageInfant.equalsIgnoreCase("Exception")){
					AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(
							R.string.could_not_connect));
				}
				else{
					if (AppUtils.isOnline(MainActivity_New.this)) {
						new MotherPnc().execute();
					}else{
						AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
					}
				}
			}

		}
    }

    /**
     * Inner class to download all delivery list from server
     */
	class DeliveryList extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		String stateCode = "";
		ProgressBar progressBar;
		TextView tv_villageName;
		String pw_del_url;
		int totalInsertedCount;
		SharedPreferences prfs;
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView)dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView)dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_time = (TextView) dl.findViewById(R.id.textView_time);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText(8+" / "+21);

			totalCount = 0;
			messageDelivery = "";
			progressBar.setMax(0);
			progressBar.setProgress(0);
			pro_textView1.setText("Loading Delivery Data");
			prfs = getSharedPreferences("scode", MODE_PRIVATE);
			stateCode = prfs.getString("state_code", "");
			dl.show();
		}


        DeliveryList() {
            dl = ProgressDialog.show(MainActivity_New.this, "", "");
        }

        @Override
        protected Void doInBackground(Void... params) {

            // resume from the village where a previous delivery download stopped
            int currentIndex = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForDelivery(allVillageCodeListWithZero));
            if (currentIndex == -1) {
                currentIndex = 0;
            } else {
                villageCount = mydb.getLoadedCountsForDelivery(allVillageCodeListWithZero);
            }

            for (int currentVillageIndex = currentIndex; currentVillageIndex < allVillageCodeListWithZero.size(); currentVillageIndex++) {

                currentpage = 0;
                totalInsertedCount = 0;

                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(currentVillageIndex));
                if (villageName.equals("0") || villageName.equals("")) {
                    villageName = "MCTS";
                }

                villageCountTemp = mydb.getDeliveryCountByVillageCode(allVillageCodeListWithZero.get(currentVillageIndex));
                villageCount += mydb.getDeliveryCountByVillageCode(allVillageCodeListWithZero.get(currentVillageIndex));

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + "0" + "/" + String.valueOf(villageCountTemp) + ")");
                    }
                });

                pw_del_url = String.format(ApiEndPoint.GET_DELIVERY_LIST, allVillageCodeListWithZero.get(currentVillageIndex), allSubCenterCodeListWithZero.get(currentVillageIndex), currentpage, pagesize, selected_state_code);
                Log.w("getMotherDetail", "pw_del_url " + pw_del_url);

                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                Request request = new Request.Builder().url(pw_del_url).build();
                Response response = null;
                String sc = null;
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();

                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                sc = response.body().string();
                                mydb.insertServerResonse(1, pw_del_url, "DLVRY", AppUtils.bodyToString(request), response.code() + "\n" + sc);
                            } else
                                mydb.insertServerResonse(1, pw_del_url, "DLVRY", AppUtils.bodyToString(request), response.code() + "");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        JSONObject object = new JSONObject(sc);

                        Gson gson = new Gson();
                        deliveryDto = gson.fromJson(object.getJSONObject("Delivery").toString(), DeliveryDto.class);
                        if (deliveryDto.getStatusCode() == 200) {
                            if (deliveryDto.getRecords() != null && deliveryDto.getRecords().size() > 0) {

                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                try {
                                    for (int j = 0; j < deliveryDto.getRecords().size(); j++) {
                                        DeliveryDto dto = deliveryDto.getRecords().get(j);

                                        if (dto.getHashCode() != null && dto.getHashCode().length() > 0) {
                                            if (stateCode.length() == 1) stateCode = "0" + stateCode;
                                            String stateCode_local = "1" + stateCode;

                                            String registration = dto.getRegistration_no();

                                            if (!TextUtils.isEmpty(registration) && !registration.equals("0")) {
                                                String mms = registration.substring(0, 3);
                                            }
                                            Cursor cursor = mydb.getBeneficiaryIdANCFromHashCode(dto.getHashCode(), dto.getCase_no());
                                            if (cursor.moveToFirst()) {
                                                case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                                _id = cursor.getString(cursor.getColumnIndex("_id"));
                                                ec_id = cursor.getString(cursor.getColumnIndex("ec_no"));

                                            } else {
                                                cursor.close();
                                                continue;
                                            }
                                            cursor.close();

                                            String[] arrOfStr = dto.getDelivery_date() == null ? new String[]{null} : dto.getDelivery_date().split(" ");
                                            String[] arrOfStr1 = dto.getDischarge_Date() == null ? new String[]{null} : dto.getDischarge_Date().split(" ");
                                            String[] arrOfStr2 = dto.getJSY_Paid_Date() == null ? new String[]{null} : dto.getJSY_Paid_Date().split(" ");

                                            try {
                                                if (dto.getReRegDone() == null) {
                                                    dto.setReRegDone("2");
                                                }
                                                if (dto.getReRegDone() != null && dto.getReRegDone().equalsIgnoreCase("0")) {
                                                    mydb.updateReRegStatus(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            int loopCount = (dto.getDelivery_Outcomes() != null && dto.getDelivery_Outcomes().length() > 0) ? Integer.parseInt(dto.getDelivery_Outcomes()) : 0;


                                            try {


                                                mydb.ServerDeliveryWithHashCode(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(),
                                                        dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(),
                                                        dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), arrOfStr[0],
                                                        dto.getDelivery_Place(), dto.getDelivery_Location(), dto.getDelivery_Conducted_By(), dto.getDelivery_Conducted_Other(),
                                                        dto.getDelivery_Type(), dto.getDelivery_Comp1(), dto.getDelivery_Comp2(), dto.getDelivery_Comp3(), dto.getDelivery_Comp4(), dto.getDeath_Cause(),
                                                        dto.getDeath_Other(), dto.getDelivery_Outcomes(), dto.getDischarge_Date(), dto.getJSY_Benificiary(), dto.getJSY_Paid_Date(), dto.getJSY_Cheque_no(), dto.getANM_ID(), dto.getASHA_ID(), dto.getDelivery_Time(),
                                                        dto.getDischarge_Time(), dto.getLiveBirth(), dto.getStillBirth(), dto.getDelivery_Complication(), dto.getMobile_ID(),
                                                        dto.getCase_no(), dto.getHashCode());

                                                mydb.deleteDelivery(dto.getRegistration_no(), dto.getHashCode());
                                                mydb.deleteKids(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());


                                                mydb.insertDelivery(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getVillage_Code(), dto.getANM_ID(),
                                                        arrOfStr[0], dto.getDelivery_Time(), dto.getDelivery_Place(),
                                                        dto.getDelivery_Location(), dto.getDelivery_Conducted_By(),
                                                        dto.getDelivery_Conducted_Other(), dto.getDelivery_Type(),
                                                        dto.getDelivery_Complication(), "", "0", dto.getDeath_Cause(),
                                                        dto.getDelivery_Outcomes(), dto.getLiveBirth(), dto.getStillBirth(),
                                                        arrOfStr1[0], dto.getDischarge_Time(),
                                                        dto.getJSY_Benificiary(), arrOfStr2[0],
                                                        dto.getJSY_Cheque_no(), dto.getDeliveryLocationID(), healthfacility_code, "", dto.getHashCode(), dto.isIs_ili_symptom(), dto.isIs_contact_covid(), dto.isCovid_test_done(), dto.isCovid_test_result());

                                                if (loopCount > 0) {

                                                    for (int i = 1; i < loopCount; i++) {


                                                        if (i < Integer.parseInt(dto.getLiveBirth())) {

                                                            if (mydb.getMotherRowRecords(dto.getRegistration_no(), dto.getCase_no()) <= i) {
                                                                Log.d("MainActivity_New", "doInBackground: " + i + "--" + dto.getRegistration_no());

                                                                Calendar calendar = Calendar.getInstance();

                                                                int year = calendar.get(Calendar.YEAR);
                                                                int month = calendar.get(Calendar.MONTH);
                                                                int day = calendar.get(Calendar.DAY_OF_MONTH);

                                                                String current_date = String.format("%04d-%02d-%02d", year, month + 1, day);

                                                                Log.d("TAG", "doInBackground: " + i + "--" + dto.getRegistration_no());

                                                                ArrayList<String> motherList = mydb.getParentDetails(dto.getRegistration_no());

                                                                mydb.insertTwins(dto.getASHA_ID(), _id, motherList.get(0), motherList.get(1), motherList.get(2), motherList.get(3), motherList.get(4), dto.getDelivery_Place(), dto.getDelivery_Type(), current_date, dto.getLiveBirth(), i + 1, dto.getRegistration_no(), "0", "0", motherList.get(5), state_code, district_code, healthblock_code, dto.getTaluka_Code(), dto.getHealthFacility_Code(),
                                                                        dto.getHealthSubFacility_Code(), dto.getHealthFacility_Type(), dto.getANM_ID(), dto.getVillage_Code(), "", dto.getCase_no(), dto.getHashCode(), dto.getFinancial_Yr());
                                                            }
                                                        }


                                                    }
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            totalInsertedCount = j + 1;
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    progressBar.setMax(deliveryDto.getCount());
                                                    progressBar.setProgress(totalInsertedCount);
                                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(deliveryDto.getCount()) + ")");

                                                }
                                            });
                                        }
                                    }
                                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                } finally {
                                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                }

                                if (deliveryDto.getCount() > deliveryDto.getRecords().size()) {

                                    int iterCount = deliveryDto.getCount() / deliveryDto.getRecords().size();

                                    for (int page = 0; page < iterCount; page++) {

                                        currentpage = currentpage + 1;
                                        pw_del_url = String.format(ApiEndPoint.GET_DELIVERY_LIST, allVillageCodeListWithZero.get(currentVillageIndex), allSubCenterCodeListWithZero.get(currentVillageIndex), currentpage, pagesize, selected_state_code);

                                        Log.w("getMotherDetail", "pw_med_url " + pw_del_url);

                                        request = new Request.Builder().url(pw_del_url).build();

                                        try {
                                            response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();

                                            if (response != null) {
                                                try {
                                                    if (response.body() != null) {
                                                        sc = response.body().string();
                                                        mydb.insertServerResonse(1, pw_del_url, "DLVRY", AppUtils.bodyToString(request), response.code() + "\n" + sc);
                                                    } else
                                                        mydb.insertServerResonse(1, pw_del_url, "DLVRY", AppUtils.bodyToString(request), response.code() + "");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            try {
                                                JSONObject pageObject = new JSONObject(sc);

                                                Gson pageGson = new Gson();
                                                deliveryDto = pageGson.fromJson(pageObject.getJSONObject("Delivery").toString(), DeliveryDto.class);
                                                if (deliveryDto.getStatusCode() == 200) {
                                                    if (deliveryDto.getRecords() != null && deliveryDto.getRecords().size() > 0) {


                                                        try {
                                                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                                            for (int j = 0; j < deliveryDto.getRecords().size(); j++) {
                                                                DeliveryDto dto = deliveryDto.getRecords().get(j);

                                                                if (dto.getHashCode() != null && dto.getHashCode().length() > 0) {
                                                                    if (stateCode.length() == 1)
                                                                        stateCode = "0" + stateCode;
                                                                    String stateCode_local = "1" + stateCode;
                                                                    String registration = dto.getRegistration_no();

                                                                    if (!TextUtils.isEmpty(registration) && !registration.equals("0")) {
                                                                        String mms = registration.substring(0, 3);
                                                                    }
                                                                    Cursor cursor = mydb.getBeneficiaryIdANCFromHashCode(dto.getHashCode(), dto.getCase_no());
                                                                    if (cursor.moveToFirst()) {
                                                                        case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                                                        _id = cursor.getString(cursor.getColumnIndex("_id"));
                                                                        ec_id = cursor.getString(cursor.getColumnIndex("ec_no"));
                                                                    } else {
                                                                        cursor.close();
                                                                        continue;
                                                                    }
                                                                    cursor.close();

                                                                    try {
                                                                        String[] arrOfStr = dto.getDelivery_date() == null ? new String[]{null} : dto.getDelivery_date().split(" ");
                                                                        String[] arrOfStr1 = dto.getDischarge_Date() == null ? new String[]{null} : dto.getDischarge_Date().split(" ");
                                                                        String[] arrOfStr2 = dto.getJSY_Paid_Date() == null ? new String[]{null} : dto.getJSY_Paid_Date().split(" ");


                                                                        if (dto.getReRegDone() != null) {
                                                                            if (dto.getReRegDone().equalsIgnoreCase("0")) {
                                                                                mydb.updateReRegStatus(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());
                                                                            }
                                                                        }

                                                                        int loopCount = 0;
                                                                        try {
                                                                            loopCount = (dto.getDelivery_Outcomes() != null && dto.getDelivery_Outcomes().length() > 0) ? Integer.parseInt(dto.getDelivery_Outcomes()) : 0;
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        try {
                                                                            mydb.ServerDeliveryWithHashCode(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(),
                                                                                    dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(),
                                                                                    dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), arrOfStr[0],
                                                                                    dto.getDelivery_Place(), dto.getDelivery_Location(), dto.getDelivery_Conducted_By(), dto.getDelivery_Conducted_Other(),
                                                                                    dto.getDelivery_Type(), dto.getDelivery_Comp1(), dto.getDelivery_Comp2(), dto.getDelivery_Comp3(), dto.getDelivery_Comp4(), dto.getDeath_Cause(),
                                                                                    dto.getDeath_Other(), dto.getDelivery_Outcomes(), dto.getDischarge_Date(), dto.getJSY_Benificiary(), dto.getJSY_Paid_Date(), dto.getJSY_Cheque_no(), dto.getANM_ID(), dto.getASHA_ID(), dto.getDelivery_Time(),
                                                                                    dto.getDischarge_Time(), dto.getLiveBirth(), dto.getStillBirth(), dto.getDelivery_Complication(), dto.getMobile_ID(),
                                                                                    dto.getCase_no(), dto.getHashCode());

                                                                            mydb.deleteDelivery(dto.getRegistration_no(), dto.getHashCode());
                                                                            mydb.deleteKids(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());

                                                                            mydb.insertDelivery(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getVillage_Code(), dto.getANM_ID(),
                                                                                    arrOfStr[0], dto.getDelivery_Time(), dto.getDelivery_Place(),
                                                                                    dto.getDelivery_Location(), dto.getDelivery_Conducted_By(),
                                                                                    dto.getDelivery_Conducted_Other(), dto.getDelivery_Type(),
                                                                                    dto.getDelivery_Complication(), "", "0", dto.getDeath_Cause(),
                                                                                    dto.getDelivery_Outcomes(), dto.getLiveBirth(), dto.getStillBirth(),
                                                                                    arrOfStr1[0], dto.getDischarge_Time(),
                                                                                    dto.getJSY_Benificiary(), arrOfStr2[0],
                                                                                    dto.getJSY_Cheque_no(), dto.getDeliveryLocationID(), healthfacility_code, "", dto.getHashCode(), dto.isIs_ili_symptom(), dto.isIs_contact_covid(), dto.isCovid_test_done(), dto.isCovid_test_result());

                                                                            if (loopCount > 0) {

                                                                                for (int i = 1; i < loopCount; i++) {

                                                                                    if (i < Integer.parseInt(dto.getLiveBirth())) {

                                                                                        if (mydb.getMotherRowRecords(dto.getRegistration_no(), dto.getCase_no()) <= i) {

                                                                                            Log.d("MainActivity_New", "doInBackground: " + i + "--" + dto.getRegistration_no());

                                                                                            Calendar calendar = Calendar.getInstance();

                                                                                            int year = calendar.get(Calendar.YEAR);
                                                                                            int month = calendar.get(Calendar.MONTH);
                                                                                            int day = calendar.get(Calendar.DAY_OF_MONTH);

                                                                                            String current_date = String.format("%04d-%02d-%02d", year, month + 1, day);

                                                                                            Log.d("TAG", "doInBackground: " + i + "--" + dto.getRegistration_no());

                                                                                            ArrayList<String> motherList = mydb.getParentDetails(dto.getRegistration_no());


                                                                                            mydb.insertTwins(dto.getASHA_ID(), _id, motherList.get(0), motherList.get(1), motherList.get(2), motherList.get(3), motherList.get(4), dto.getDelivery_Place(), dto.getDelivery_Type(), current_date, dto.getLiveBirth(), i + 1, dto.getRegistration_no(), "0", "0", motherList.get(5), state_code, district_code, healthblock_code, dto.getTaluka_Code(), dto.getHealthFacility_Code(),
                                                                                                    dto.getHealthSubFacility_Code(), dto.getHealthFacility_Type(), dto.getANM_ID(), dto.getVillage_Code(), "", dto.getCase_no(), dto.getHashCode(), dto.getFinancial_Yr());
                                                                                        }
                                                                                    }


                                                                                }
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                    totalInsertedCount++;
                                                                    runOnUiThread(new Runnable() {

                                                                        @Override
                                                                        public void run() {
                                                                            progressBar.setMax(deliveryDto.getCount());
                                                                            progressBar.setProgress(totalInsertedCount);
                                                                            tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(deliveryDto.getCount()) + ")");

                                                                        }
                                                                    });
                                                                }
                                                            }
                                                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        } finally {
                                                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                                        }


                                                    }

                                                } else {
                                                    messageDelivery = "Exception";
                                                    sendFTDReportToServer(response, null);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                messageDelivery = "Exception";
                                                sendFTDReportToServer(response, e);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            messageDelivery = "Exception";
                                            sendFTDReportToServer(response, e);
                                        }
                                    }
                                }
                                mydb.deliveryCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(currentVillageIndex)), 1);
                            }
                        } else {
                            messageDelivery = "Exception";
                            sendFTDReportToServer(response, null);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();


                        messageDelivery = "Exception";
                        sendFTDReportToServer(response, e);


                    }
                } catch (Exception e) {
                    e.printStackTrace();


                    messageDelivery = "Exception";
                    sendFTDReportToServer(response, e);

                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void params) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (messageDelivery != null && messageDelivery.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        AppUtils.executeAsyncTask(new InfantRegistrationList());
                    } else
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                }
            }
        }

	}


    class AncList extends AsyncTask<Void, Void, Void> {
        String pw_anc_url;
        ProgressDialog dl;
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalInsertedCount;
        int totalCount = 0;
        SharedPreferences prfs;
        String stateCode = "";

        AncList() {
            dl = ProgressDialog.show(MainActivity_New.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("7 / 21");
            totalCount = 0;
            progressBar.setMax(0);
            progressBar.setProgress(0);
            messageANC = "";
            pro_textView1.setText("Loading ANC Data");
            prfs = getSharedPreferences("scode", Context.MODE_PRIVATE);
            stateCode = prfs.getString("state_code", "");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            int indexOfVillageToResume = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForAnc(allVillageCodeListWithZero));
            if (indexOfVillageToResume == -1) {
                indexOfVillageToResume = 0;
            } else {
                villageCount = mydb.getLoadedCountsForAnc(allVillageCodeListWithZero);
            }
            for (int i = indexOfVillageToResume; i < allVillageCodeListWithZero.size(); i++) {
                currentpage = 0;
                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                if (villageName.equals("0") || villageName.equals(""))
                    villageName = "MCTS";
                villageCountTemp = mydb.getAncCountByVillageCode(allVillageCodeListWithZero.get(i));
                villageCount = villageCount + mydb.getAncCountByVillageCode(allVillageCodeListWithZero.get(i));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + 0 + "/" + String.valueOf(villageCountTemp) + ")");
                    }
                });
                pw_anc_url = String.format(ApiEndPoint.GET_ANC_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                Log.w("getMotherDetail", "pw_anc_url " + pw_anc_url);
                Request request = new Request.Builder().url(pw_anc_url).build();
                Response response = null;
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String resp = null;
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resp = response.body().string();
                                mydb.insertServerResonse(1, pw_anc_url, "ANC", AppUtils.bodyToString(request), response.code() + "\n" + resp);
                            } else {
                                mydb.insertServerResonse(1, pw_anc_url, "ANC", AppUtils.bodyToString(request), "" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    JSONObject json = new JSONObject(resp);
                    ancDto = new Gson().fromJson(json.getJSONObject("Anc").toString(), ANCDto.class);
                    if (ancDto.getStatusCode() == 200) {
                        if (ancDto.getRecords() != null && ancDto.getRecords().size() > 0) {
                            try {
                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                for (int p = 0; p < ancDto.getRecords().size(); p++) {
                                    ANCDto detail = ancDto.getRecords().get(p);
                                    if (detail.getHashCode() != null && detail.getHashCode().length() > 0) {
                                        if (stateCode.length() == 1)
                                            stateCode = "0" + stateCode;
                                        String mobile_id = "1" + stateCode;
                                        String man_code = detail.getRegistration_no();
                                        // Throws for registration numbers shorter than three characters, which ends this page's transaction.
                                        if (!TextUtils.isEmpty(man_code) && !man_code.equals("0"))
                                            man_code.substring(0, 3);
                                        try {
                                            String anc_date = null, m_date = null, f_date = null, s_date = null, ma_date = null, ab_date = null;
                                            if (detail.getANC_Date() == null)
                                                anc_date = null;
                                            else
                                                anc_date = detail.getANC_Date().split(" ")[0];
                                            String tt_code = detail.getTT_Code();
                                            if (detail.getTT_Date() != null && tt_code != null && tt_code.equals("13"))
                                                m_date = detail.getTT_Date().split(" ")[0];
                                            else if (detail.getTT_Date() != null && tt_code != null && tt_code.equals("14"))
                                                f_date = detail.getTT_Date().split(" ")[0];
                                            else if (detail.getTT_Date() != null && tt_code != null && tt_code.equals("17"))
                                                s_date = detail.getTT_Date().split(" ")[0];

                                            if (detail.getMaternal_Death() == null)
                                                ma_date = null;
                                            else
                                                ma_date = detail.getMaternal_Death().split(" ")[0];

                                            if (detail.getAbortion_date() == null)
                                                ab_date = null;
                                            else
                                                ab_date = detail.getAbortion_date().split(" ")[0];

                                            asha_id = detail.getASHA_ID();
                                            Cursor cursor = mydb.getBeneficiaryIdANC(detail.getRegistration_no(), detail.getCase_no());
                                            if (cursor.moveToFirst()) {
                                                _id = cursor.getString(cursor.getColumnIndex("_id"));
                                            } else {
                                                cursor.close();
                                                continue;
                                            }
                                            int columnIndex = cursor.getInt(cursor.getColumnIndex("anc_checkup"));
                                            cursor.close();

                                            int m_anc_checkup = Integer.parseInt(detail.getANC_No().equalsIgnoreCase("") ? "0" : detail.getANC_No());
                                            if (columnIndex < m_anc_checkup) {
                                                columnIndex = m_anc_checkup;
                                            }

                                            String index = "anc1_date";
                                            if (m_anc_checkup % 7 == 1) {
                                                mydb.insertAncVisit1(asha_id, _id, detail.getWeight(), detail.getBP_Systolic() + "/" + detail.getBP_Distolic(), detail.getHb_gm(), detail.getUrine_Test(), detail.getIFA_Given(), "", detail.getHashCode());
                                                index = "anc1_date";
                                            } else if (m_anc_checkup % 7 == 2)
                                                index = "anc2_date";
                                            else if (m_anc_checkup % 7 == 3)
                                                index = "anc3_date";
                                            else if (m_anc_checkup % 7 == 4)
                                                index = "anc4_date";
                                            else if (m_anc_checkup % 7 == 5)
                                                index = "anc5_date";
                                            else if (m_anc_checkup % 7 == 6)
                                                index = "anc6_date";
                                            else if (m_anc_checkup % 7 == 0)
                                                index = "anc7_date";

                                            Integer.parseInt(detail.getANC_No());

                                            if (!_id.equals("") && !mydb.ismotherancvisitexist(_id, detail.getANC_Type())) {
                                                mydb.insertANC(detail.getASHA_ID(), _id,
                                                        detail.getRegistration_no(),
                                                        detail.getVillage_Code(),
                                                        detail.getANM_ID(),
                                                        detail.getFacilityPlaceANCDone(),
                                                        anc_date,
                                                        String.valueOf(columnIndex),
                                                        "",
                                                        detail.getANC_Type(),
                                                        detail.getAbortion_IfAny(),
                                                        detail.getAbortion_Type(),
                                                        detail.getInduced_Indicate_Facility(),
                                                        ab_date,
                                                        detail.getWeight(),
                                                        detail.getBP_Distolic(),
                                                        detail.getBP_Systolic(),
                                                        detail.getHb_gm(),
                                                        "0",
                                                        detail.getUrine_Albumin(),
                                                        detail.getBlood_Sugar_Fasting(),
                                                        detail.getBlood_Sugar_Post_Prandial(),
                                                        m_date,
                                                        f_date,
                                                        s_date,
                                                        detail.getFA_Given(),
                                                        detail.getIFA_Given(),
                                                        detail.getAbdoman_FH(),
                                                        detail.getAbdoman_FHS(),
                                                        detail.getAbdoman_FP(),
                                                        detail.getFoetal_Movements(),
                                                        detail.getSymptoms_High_Risk(),
                                                        "",
                                                        detail.getReferral_facility(),
                                                        detail.getReferral_location(),
                                                        detail.getMaternal_Death(),
                                                        detail.getDeath_Reason(),
                                                        ma_date,
                                                        "",
                                                        detail.getHashCode(), detail.isIs_ili_symptom(), detail.isIs_contact_covid(), detail.isCovid_test_done(), detail.isCovid_test_result());
                                            }
                                            Cursor c = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + _id + "'");
                                            int ANC_No = columnIndex;
                                            if (c != null && c.getCount() > 0) {
                                                if (c.moveToFirst()) {
                                                    ANC_No = c.getInt(0);
                                                }
                                            }
                                            if (c != null) {
                                                c.close();
                                            }
                                            mydb.ServerANCWithHashCode(
                                                    detail.getSNo(),
                                                    detail.getState_Code(),
                                                    detail.getDistrict_Code(),
                                                    detail.getRural_Urban(),
                                                    detail.getHealthBlock_Code(),
                                                    detail.getTaluka_Code(),
                                                    detail.getHealthFacility_Type(),
                                                    detail.getHealthFacility_Code(),
                                                    detail.getHealthSubFacility_Code(),
                                                    detail.getVillage_Code(),
                                                    detail.getRegistration_no(),
                                                    detail.getFinancial_Yr(),
                                                    detail.getFinancial_Year(),
                                                    String.valueOf(ANC_No),
                                                    detail.getANC_Type(),
                                                    anc_date,
                                                    detail.getPregnancy_Month(),
                                                    detail.getAbortion_IfAny(),
                                                    detail.getAbortion_Type(),
                                                    detail.getAbortion_Preg_Weeks(),
                                                    detail.getWeight(),
                                                    detail.getBP_Systolic(),
                                                    detail.getBP_Distolic(),
                                                    detail.getOdema_Feet(),
                                                    detail.getHb_gm(),
                                                    detail.getUrine_Albumin(),
                                                    "0",
                                                    detail.getBlood_Sugar_Fasting(),
                                                    detail.getBlood_Sugar_Post_Prandial(),
                                                    m_date,
                                                    f_date,
                                                    s_date,
                                                    detail.getFA_Given(),
                                                    detail.getIFA_Given(),
                                                    detail.getAbdoman_FH(),
                                                    detail.getAbdoman_FHS(),
                                                    detail.getAbdoman_FP(),
                                                    detail.getFoetal_Movements(),
                                                    detail.getSymptoms_High_Risk(),
                                                    detail.getReferral_Date(),
                                                    detail.getReferral_facility(),
                                                    detail.getReferral_location(),
                                                    detail.getMaternal_Death(),
                                                    ma_date,
                                                    detail.getDeath_Reason(),
                                                    detail.getANM_ID(),
                                                    detail.getASHA_ID(),
                                                    ab_date,
                                                    detail.getUrine_Test(),
                                                    detail.getBloodSugar_Test(),
                                                    detail.getTT_Date(),
                                                    detail.getTT_Code(),
                                                    detail.getPPMC(),
                                                    detail.getOther(),
                                                    detail.getMobile_ID(),
                                                    index, detail.getCase_no(), detail.getHashCode());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        totalInsertedCount++;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setMax(ancDto.getCount());
                                                progressBar.setProgress(totalInsertedCount);
                                                tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(ancDto.getCount()) + ")");
                                            }
                                        });
                                    }
                                }

                                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            } catch (final Exception e) {
                                e.printStackTrace();
                            } finally {
                                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                            }
                            Log.w("MainActivity_New", "doInBackground: " + ancDto.getCount() + "--" + ancDto.getRecords().size());
                            int pageCounts;
                            if (ancDto.getCount() > ancDto.getRecords().size()) {
                                pageCounts = ancDto.getCount() / ancDto.getRecords().size();
                            } else {
                                pageCounts = 0;
                                mydb.ancCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
                                continue;
                            }
                            // Fetches the remaining pages of this village; a failing page is reported and skipped.
                            for (int k = 0; k < pageCounts; k++) {
                                currentpage = currentpage + 1;
                                pw_anc_url = String.format(ApiEndPoint.GET_ANC_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                                Log.w("getMotherDetail", "pw_anc_url " + pw_anc_url);
                                request = new Request.Builder().url(pw_anc_url).build();
                                try {
                                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                                resp = response.body().string();
                                                mydb.insertServerResonse(1, pw_anc_url, "ANC", AppUtils.bodyToString(request), response.code() + "\n" + resp);
                                            } else {
                                                mydb.insertServerResonse(1, pw_anc_url, "ANC", AppUtils.bodyToString(request), "" + response.code());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    json = new JSONObject(resp);
                                    ancDto = new Gson().fromJson(json.getJSONObject("Anc").toString(), ANCDto.class);
                                    if (ancDto.getStatusCode() == 200) {
                                        if (ancDto.getRecords() != null && ancDto.getRecords().size() > 0) {
                                            try {
                                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                                for (int p = 0; p < ancDto.getRecords().size(); p++) {
                                                    ANCDto detail = ancDto.getRecords().get(p);
                                                    if (detail.getHashCode() != null && detail.getHashCode().length() > 0) {
                                                        if (stateCode.length() == 1)
                                                            stateCode = "0" + stateCode;
                                                        String mobile_id = "1" + stateCode;
                                                        String man_code = detail.getRegistration_no();
                                                        // Throws for registration numbers shorter than three characters, which ends this page's transaction.
                                                        if (!TextUtils.isEmpty(man_code) && !man_code.equals("0"))
                                                            man_code.substring(0, 3);
                                                        try {
                                                            String anc_date = "0", m_date = null, f_date = null, s_date = null, ma_date = null, ab_date = null;
                                                            if (detail.getANC_Date() == null)
                                                                anc_date = "0";
                                                            else
                                                                anc_date = detail.getANC_Date().split(" ")[0];
                                                            String tt_code = detail.getTT_Code();
                                                            if (detail.getTT_Date() != null && tt_code != null && tt_code.equals("13"))
                                                                m_date = detail.getTT_Date().split(" ")[0];
                                                            else if (detail.getTT_Date() != null && tt_code != null && tt_code.equals("14"))
                                                                f_date = detail.getTT_Date().split(" ")[0];
                                                            else if (detail.getTT_Date() != null && tt_code != null && tt_code.equals("17"))
                                                                s_date = detail.getTT_Date().split(" ")[0];

                                                            if (detail.getMaternal_Death() == null)
                                                                ma_date = null;
                                                            else
                                                                ma_date = detail.getMaternal_Death().split(" ")[0];

                                                            if (detail.getAbortion_date() == null)
                                                                ab_date = null;
                                                            else
                                                                ab_date = detail.getAbortion_date().split(" ")[0];

                                                            asha_id = detail.getASHA_ID();
                                                            Cursor cursor = mydb.getBeneficiaryIdANCFromHashCode(detail.getHashCode(), detail.getCase_no());
                                                            if (cursor.moveToFirst()) {
                                                                _id = cursor.getString(cursor.getColumnIndex("_id"));
                                                            } else {
                                                                cursor.close();
                                                                continue;
                                                            }
                                                            int columnIndex = cursor.getInt(cursor.getColumnIndex("anc_checkup"));
                                                            cursor.close();
                                                            cursor.close();

                                                            int m_anc_checkup = Integer.parseInt(detail.getANC_No().equalsIgnoreCase("") ? "0" : detail.getANC_No());
                                                            if (columnIndex < m_anc_checkup) {
                                                                columnIndex = m_anc_checkup;
                                                            }

                                                            String index = "anc1_date";
                                                            if (m_anc_checkup % 7 == 1) {
                                                                mydb.insertAncVisit1(asha_id, _id, detail.getWeight(), detail.getBP_Systolic() + "/" + detail.getBP_Distolic(), detail.getHb_gm(), detail.getUrine_Test(), detail.getIFA_Given(), "", detail.getHashCode());
                                                                index = "anc1_date";
                                                            } else if (m_anc_checkup % 7 == 2)
                                                                index = "anc2_date";
                                                            else if (m_anc_checkup % 7 == 3)
                                                                index = "anc3_date";
                                                            else if (m_anc_checkup % 7 == 4)
                                                                index = "anc4_date";
                                                            else if (m_anc_checkup % 7 == 5)
                                                                index = "anc5_date";
                                                            else if (m_anc_checkup % 7 == 6)
                                                                index = "anc6_date";
                                                            else if (m_anc_checkup % 7 == 0)
                                                                index = "anc7_date";

                                                            Integer.parseInt(detail.getANC_No());

                                                            if (!_id.equals("") && !mydb.ismotherancvisitexist(_id, detail.getANC_Type())) {
                                                                mydb.insertANC(detail.getASHA_ID(), _id,
                                                                        detail.getRegistration_no(),
                                                                        detail.getVillage_Code(),
                                                                        detail.getANM_ID(),
                                                                        detail.getFacilityPlaceANCDone(),
                                                                        anc_date,
                                                                        String.valueOf(columnIndex),
                                                                        "",
                                                                        detail.getANC_Type(),
                                                                        detail.getAbortion_IfAny(),
                                                                        detail.getAbortion_Type(),
                                                                        detail.getInduced_Indicate_Facility(),
                                                                        ab_date,
                                                                        detail.getWeight(),
                                                                        detail.getBP_Distolic(),
                                                                        detail.getBP_Systolic(),
                                                                        detail.getHb_gm(),
                                                                        "0",
                                                                        detail.getUrine_Albumin(),
                                                                        detail.getBlood_Sugar_Fasting(),
                                                                        detail.getBlood_Sugar_Post_Prandial(),
                                                                        m_date,
                                                                        f_date,
                                                                        s_date,
                                                                        detail.getFA_Given(),
                                                                        detail.getIFA_Given(),
                                                                        detail.getAbdoman_FH(),
                                                                        detail.getAbdoman_FHS(),
                                                                        detail.getAbdoman_FP(),
                                                                        detail.getFoetal_Movements(),
                                                                        detail.getSymptoms_High_Risk(),
                                                                        "",
                                                                        detail.getReferral_facility(),
                                                                        detail.getReferral_location(),
                                                                        detail.getMaternal_Death(),
                                                                        detail.getDeath_Reason(),
                                                                        ma_date,
                                                                        "",
                                                                        detail.getHashCode(), detail.isIs_ili_symptom(), detail.isIs_contact_covid(), detail.isCovid_test_done(), detail.isCovid_test_result());
                                                            }
                                                            Cursor c = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + _id + "'");
                                                            int ANC_No = columnIndex;
                                                            if (c != null && c.getCount() > 0) {
                                                                if (c.moveToFirst()) {
                                                                    ANC_No = c.getInt(0);
                                                                }
                                                            }
                                                            if (c != null) {
                                                                c.close();
                                                            }
                                                            mydb.ServerANCWithHashCode(
                                                                    detail.getSNo(),
                                                                    detail.getState_Code(),
                                                                    detail.getDistrict_Code(),
                                                                    detail.getRural_Urban(),
                                                                    detail.getHealthBlock_Code(),
                                                                    detail.getTaluka_Code(),
                                                                    detail.getHealthFacility_Type(),
                                                                    detail.getHealthFacility_Code(),
                                                                    detail.getHealthSubFacility_Code(),
                                                                    detail.getVillage_Code(),
                                                                    detail.getRegistration_no(),
                                                                    detail.getFinancial_Yr(),
                                                                    detail.getFinancial_Year(),
                                                                    String.valueOf(ANC_No),
                                                                    detail.getANC_Type(),
                                                                    anc_date,
                                                                    detail.getPregnancy_Month(),
                                                                    detail.getAbortion_IfAny(),
                                                                    detail.getAbortion_Type(),
                                                                    detail.getAbortion_Preg_Weeks(),
                                                                    detail.getWeight(),
                                                                    detail.getBP_Systolic(),
                                                                    detail.getBP_Distolic(),
                                                                    detail.getOdema_Feet(),
                                                                    detail.getHb_gm(),
                                                                    detail.getUrine_Albumin(),
                                                                    "0",
                                                                    detail.getBlood_Sugar_Fasting(),
                                                                    detail.getBlood_Sugar_Post_Prandial(),
                                                                    m_date,
                                                                    f_date,
                                                                    s_date,
                                                                    detail.getFA_Given(),
                                                                    detail.getIFA_Given(),
                                                                    detail.getAbdoman_FH(),
                                                                    detail.getAbdoman_FHS(),
                                                                    detail.getAbdoman_FP(),
                                                                    detail.getFoetal_Movements(),
                                                                    detail.getSymptoms_High_Risk(),
                                                                    detail.getReferral_Date(),
                                                                    detail.getReferral_facility(),
                                                                    detail.getReferral_location(),
                                                                    detail.getMaternal_Death(),
                                                                    ma_date,
                                                                    detail.getDeath_Reason(),
                                                                    detail.getANM_ID(),
                                                                    detail.getASHA_ID(),
                                                                    ab_date,
                                                                    detail.getUrine_Test(),
                                                                    detail.getBloodSugar_Test(),
                                                                    detail.getTT_Date(),
                                                                    detail.getTT_Code(),
                                                                    detail.getPPMC(),
                                                                    detail.getOther(),
                                                                    detail.getMobile_ID(),
                                                                    index, detail.getCase_no(), detail.getHashCode());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        totalInsertedCount++;
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                progressBar.setMax(ancDto.getCount());
                                                                progressBar.setProgress(totalInsertedCount);
                                                                tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(ancDto.getCount()) + ")");
                                                            }
                                                        });
                                                    }
                                                }

                                                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                            } catch (final Exception e) {
                                                e.printStackTrace();
                                                messagePregReg = "Exception";
                                                sendFTDReportToServer(response, e);
                                            } finally {
                                                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                            }
                                        }
                                    } else {
                                        messageANC = "Exception";
                                        sendFTDReportToServer(response, null);
                                        continue;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    messageANC = "Exception";
                                    sendFTDReportToServer(response, e);
                                }
                            }
                            mydb.ancCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
                        }
                    } else {
                        messageANC = "Exception";
                        sendFTDReportToServer(response, null);
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageANC = "Exception";
                    sendFTDReportToServer(response, e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (messageANC != null && messageANC.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new DeliveryList().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }
    }

    // Downloads the pregnant women's medical records village by village, page by page, and stores them locally.
    class PwMedical extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0, totalInsertedCount;
        ProgressBar progressBar;
        TextView tv_villageName;
        String pw_med_url;
        String stateCode = "";
        SharedPreferences prfs;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 21");
            messageMedical = "";
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1.setText("Loading Pw Medical Data");
            prfs = getSharedPreferences("scode", Context.MODE_PRIVATE);
            stateCode = prfs.getString("state_code", "");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... urls) {
            int currentRunningTask = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForPwMedical(allVillageCodeListWithZero));
            if (currentRunningTask == -1) {
                currentRunningTask = 0;
            } else {
                villageCount = mydb.getLoadedCountsForPwReg(allVillageCodeListWithZero);
            }
            for (int i = currentRunningTask; i < allVillageCodeListWithZero.size(); i++) {

                currentpage = 0;
                totalInsertedCount = 0;

                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                if (villageName.equals("0")||villageName.equals("")) {
                    villageName = "MCTS";
                }
                villageCountTemp = mydb.getPWRegCountByVillageCode(allVillageCodeListWithZero.get(i));
                villageCount += mydb.getPWRegCountByVillageCode(allVillageCodeListWithZero.get(i));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (0/" + String.valueOf(villageCountTemp) + ")");
                    }
                });
                villageCode = Integer.parseInt(allVillageCodeListWithZero.get(i));
                subcenterCode = Integer.parseInt(allSubCenterCodeListWithZero.get(i));

                pw_med_url = String.format(ApiEndPoint.GET_PW_MEDICAL_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);

                Log.w("getMotherDetail", "pw_med_url " + pw_med_url);

                Request request = new Request.Builder().url(pw_med_url) //Build request
                        .build();
                Response response = null;
                String resposedecrypted = null;
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    try {
                        if (response != null) {
                            if (response.body() != null) {
                                resposedecrypted = response.body().string();
                                mydb.insertServerResonse(1, pw_med_url, "PWM", AppUtils.bodyToString(request), response.code() + "\n" + resposedecrypted);
                            } else
                                mydb.insertServerResonse(1, pw_med_url, "PWM", AppUtils.bodyToString(request), response.code() + "");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JSONObject jObject = new JSONObject(resposedecrypted);
                    Gson gson = new Gson();
                    pwMedicalDto = gson.fromJson(jObject.getJSONObject("PwMed").toString(), PWMedicalDto.class);

                    if (pwMedicalDto.getStatusCode() == 200) {
                        if (pwMedicalDto.getRecords() != null && pwMedicalDto.getRecords().size() > 0) {
                            mydb.pw_medicalCountUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), String.valueOf(pwMedicalDto.getCount()));
                            try {
                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                for (int sec = 0; sec < pwMedicalDto.getRecords().size(); sec++) {

                                    PWMedicalDto record1 = pwMedicalDto.getRecords().get(sec);
                                    if (record1.getHashCode() != null && record1.getHashCode().length() > 0) {
                                        if (stateCode.length() == 1)
                                            stateCode = "0" + stateCode;
                                        String stateCodeNew = "1" + stateCode;
                                        String regNo = record1.getRegistration_no();
                                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                                            regNo.substring(0, 3);
                                        }

                                        String[] lmpDate = new String[2];
                                        String[] eddDate = new String[2];
                                        String[] hivDate = new String[2];
                                        String[] vdrlDate = new String[2];

                                        if (record1.getLMP_Date() != null) {
                                            lmpDate = record1.getLMP_Date().split(" ");
                                        } else {
                                            lmpDate[0] = "0";
                                        }
                                        if (record1.getEDD_Date() != null) {
                                            eddDate = record1.getEDD_Date().split(" ");
                                        } else {
                                            eddDate[0] = "0";
                                        }
                                        if (record1.getHIV_Date() != null) {
                                            hivDate = record1.getHIV_Date().split(" ");
                                        } else {
                                            hivDate[0] = "0";
                                        }
                                        if (record1.getVDRL_Date() != null) {
                                            vdrlDate = record1.getVDRL_Date().split(" ");
                                        } else {
                                            vdrlDate[0] = "0";
                                        }
                                        mydb.NewServerMedicalWithHashCode(record1.getSNo(),
                                                record1.getState_Code(),
                                                record1.getDistrict_Code(),
                                                record1.getRural_Urban(),
                                                record1.getHealthBlock_Code(),
                                                record1.getTaluka_Code(),
                                                record1.getHealthFacility_Type(),
                                                record1.getHealthFacility_Code(),
                                                record1.getHealthSubFacility_Code(),
                                                record1.getVillage_Code(),
                                                record1.getRegistration_no(),
                                                record1.getFinancial_Yr(),
                                                record1.getFinancial_Year(),
                                                lmpDate[0],
                                                record1.getReg_12Weeks(),
                                                eddDate[0],
                                                record1.getBlood_Group(),
                                                record1.getPast_Illness(),
                                                record1.getOtherPast_Illness(),
                                                record1.getNo_Of_Pregnancy(),
                                                record1.getLast_Preg_Complication(),
                                                record1.getOther_Last_Complication(),
                                                record1.getOutcome_Last_Preg(),
                                                record1.getL2L_Preg_Complication(),
                                                record1.getOutcome_L2L_Preg(),
                                                record1.getExpected_delivery_place(),
                                                record1.getPlace_name(),
                                                vdrlDate[0],
                                                record1.getVDRL_Date(),
                                                record1.getVDRL_Result(),
                                                record1.getHIV_Test(),
                                                hivDate[0], record1.getANM_ID(),
                                                record1.getASHA_ID(),
                                                record1.getHIV_Result(),
                                                record1.getMobile_ID(),
                                                record1.getBloodGroup_Test(),
                                                record1.getCase_no(), record1.getHashCode());

                                        mydb.insertPregReg2(record1.getRegistration_no(),
                                                lmpDate[0], record1.getReg_12Weeks(), eddDate[0],
                                                record1.getPast_Illness(), record1.getOtherPast_Illness(), record1.getBlood_Group(),
                                                record1.getNo_Of_Pregnancy(), record1.getLast_Preg_Complication(), record1.getOutcome_Last_Preg(),
                                                record1.getOther_Last_Complication(), record1.getL2L_Preg_Complication(), record1.getOther_L2L_Complication(),
                                                record1.getOutcome_L2L_Preg(), record1.getExpected_delivery_place(), record1.getVDRL_Date(),
                                                record1.getVDRL_Result(), record1.getHIV_Date(), record1.getHIV_Result(), record1.getANM_ID(), record1.getVillage_Code(), record1.getHashCode());

                                        totalInsertedCount++;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setMax(pwMedicalDto.getCount());
                                                progressBar.setProgress(totalInsertedCount);
                                                tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(pwMedicalDto.getCount()) + ")");
                                            }
                                        });
                                    }
                                }

                                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            } catch (Exception e) {
                                e.printStackTrace();
                                messageMedical = "Exception";
                                sendFTDReportToServer(response, null);
                            } finally {
                                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                            }

                            if (pwMedicalDto.getCount() > pwMedicalDto.getRecords().size()) {
                                int loopSize = pwMedicalDto.getCount() / pwMedicalDto.getRecords().size();
                                for (int u = 0; u < loopSize; u++) {
                                    currentpage++;
                                    pw_med_url = String.format(ApiEndPoint.GET_PW_MEDICAL_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                                    Log.w("getMotherDetail", "pw_med_url " + pw_med_url);
                                    request = new Request.Builder().url(pw_med_url) //Build request
                                            .build();
                                    try {
                                        response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                        try {
                                            if (response != null) {
                                                if (response.body() != null) {
                                                    resposedecrypted = response.body().string();
                                                    mydb.insertServerResonse(1, pw_med_url, "PWM", AppUtils.bodyToString(request), response.code() + "\n" + resposedecrypted);
                                                } else
                                                    mydb.insertServerResonse(1, pw_med_url, "PWM", AppUtils.bodyToString(request), response.code() + "");

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        jObject = new JSONObject(resposedecrypted);
                                        gson = new Gson();
                                        pwMedicalDto = gson.fromJson(jObject.getJSONObject("PwMed").toString(), PWMedicalDto.class);

                                        if (pwMedicalDto.getStatusCode() == 200) {
                                            if (pwMedicalDto.getRecords() != null && pwMedicalDto.getRecords().size() > 0) {
                                                try {
                                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                                    for (int sec = 0; sec < pwMedicalDto.getRecords().size(); sec++) {

                                                        PWMedicalDto record1 = pwMedicalDto.getRecords().get(sec);
                                                        if (record1.getHashCode() != null && record1.getHashCode().length() > 0) {
                                                            if (stateCode.length() == 1)
                                                                stateCode = "0" + stateCode;
                                                            String stateCodeNew = "1" + stateCode;
                                                            String regNo = record1.getRegistration_no();
                                                            if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                                                                regNo.substring(0, 3);
                                                            }

                                                            String[] lmpDate = new String[2];
                                                            String[] eddDate = new String[2];
                                                            String[] hivDate = new String[2];
                                                            String[] vdrlDate = new String[2];
                                                            if (record1.getLMP_Date() != null) {
                                                                lmpDate = record1.getLMP_Date().split(" ");
                                                            } else {
                                                                lmpDate[0] = "0";
                                                            }
                                                            if (record1.getEDD_Date() != null) {
                                                                eddDate = record1.getEDD_Date().split(" ");
                                                            } else {
                                                                eddDate[0] = "0";
                                                            }
                                                            if (record1.getHIV_Date() != null) {
                                                                hivDate = record1.getHIV_Date().split(" ");
                                                            } else {
                                                                hivDate[0] = "0";
                                                            }
                                                            if (record1.getVDRL_Date() != null) {
                                                                vdrlDate = record1.getVDRL_Date().split(" ");
                                                            } else {
                                                                vdrlDate[0] = "0";
                                                            }
                                                            mydb.NewServerMedicalWithHashCode(record1.getSNo(),
                                                                    record1.getState_Code(),
                                                                    record1.getDistrict_Code(),
                                                                    record1.getRural_Urban(),
                                                                    record1.getHealthBlock_Code(),
                                                                    record1.getTaluka_Code(),
                                                                    record1.getHealthFacility_Type(),
                                                                    record1.getHealthFacility_Code(),
                                                                    record1.getHealthSubFacility_Code(),
                                                                    record1.getVillage_Code(),
                                                                    record1.getRegistration_no(),
                                                                    record1.getFinancial_Yr(),
                                                                    record1.getFinancial_Year(),
                                                                    lmpDate[0],
                                                                    record1.getReg_12Weeks(),
                                                                    eddDate[0],
                                                                    record1.getBlood_Group(),
                                                                    record1.getPast_Illness(),
                                                                    record1.getOtherPast_Illness(),
                                                                    record1.getNo_Of_Pregnancy(),
                                                                    record1.getLast_Preg_Complication(),
                                                                    record1.getOther_Last_Complication(),
                                                                    record1.getOutcome_Last_Preg(),
                                                                    record1.getL2L_Preg_Complication(),
                                                                    record1.getOutcome_L2L_Preg(),
                                                                    record1.getExpected_delivery_place(),
                                                                    record1.getPlace_name(),
                                                                    vdrlDate[0],
                                                                    record1.getVDRL_Date(),
                                                                    record1.getVDRL_Result(),
                                                                    record1.getHIV_Test(),
                                                                    hivDate[0], record1.getANM_ID(),
                                                                    record1.getASHA_ID(),
                                                                    record1.getHIV_Result(),
                                                                    record1.getMobile_ID(),
                                                                    record1.getBloodGroup_Test(),
                                                                    record1.getCase_no(), record1.getHashCode());

                                                            mydb.insertPregReg2(record1.getRegistration_no(),
                                                                    lmpDate[0], record1.getReg_12Weeks(), eddDate[0],
                                                                    record1.getPast_Illness(), record1.getOtherPast_Illness(), record1.getBlood_Group(),
                                                                    record1.getNo_Of_Pregnancy(), record1.getLast_Preg_Complication(), record1.getOutcome_Last_Preg(),
                                                                    record1.getOther_Last_Complication(), record1.getL2L_Preg_Complication(), record1.getOther_L2L_Complication(),
                                                                    record1.getOutcome_L2L_Preg(), record1.getExpected_delivery_place(), record1.getVDRL_Date(),
                                                                    record1.getVDRL_Result(), record1.getHIV_Date(), record1.getHIV_Result(), record1.getANM_ID(), record1.getVillage_Code(), record1.getHashCode());

                                                            totalInsertedCount++;
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    progressBar.setMax(pwMedicalDto.getCount());
                                                                    progressBar.setProgress(totalInsertedCount);
                                                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(pwMedicalDto.getCount()) + ")");
                                                                }
                                                            });
                                                        }

                                                    }
                                                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                                }
                                            }
                                        } else {
                                            messageMedical = "Exception";
                                            sendFTDReportToServer(response, null);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageMedical = "Exception";
                                        sendFTDReportToServer(response, e);
                                    }

                                }
                            }

                            mydb.pwMedCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
                        }
                    } else {
                        messageMedical = "Exception";
                        sendFTDReportToServer(response, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageMedical = "Exception";
                    sendFTDReportToServer(response, e);
                }
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            if (dl != null) {
                if (dl.isShowing()) {
                    dl.dismiss();
                    if (messageMedical != null && messageMedical.equalsIgnoreCase("Exception")) {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                    } else {
                        if (AppUtils.isOnline(MainActivity_New.this)) {
                            new AncList().execute();
                        } else {
                            AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                        }

                    }
                }
            }
        }

    }

    /************************************
     * PREGNANCY REGISTRATION
     *********************************/
    class PwRegistration extends AsyncTask<Void, Void, Void> {

        ProgressBar progressBar;
        ProgressDialog loadingDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        SharedPreferences prfs;
        String pw_reg_url;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalInsertedCount, totalCount = 0;
        TextView tv_villageName;
        String stateCode = "";

        @Override
        protected void onPreExecute() {
            loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = loadingDialog.findViewById(R.id.pro_textView1);
            tv_villageName = loadingDialog.findViewById(R.id.pro_textView2);
            progressBar = loadingDialog.findViewById(R.id.progressBar1);
            textView_time = loadingDialog.findViewById(R.id.textView_time);
            textView_service_count = loadingDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("" + 5 + " / " + 21);
            totalCount = mydb.getAllECRegCount();
            messagePregReg = "";
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1.setText("Loading Pw Registration Data");
            prfs = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = prfs.getString("state_code", "");


            loadingDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params)
        {
            final int PW_REG = 1;
            int currentPosition = 0;

            // set resume position
            currentPosition = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForPwReg(allVillageCodeListWithZero));

            //if current position is -1 than make current position to 0
            if (currentPosition==-1) {
                currentPosition = 0;
            } else {
                villageCount = mydb.getLoadedCountsForPwReg(allVillageCodeListWithZero);
            }

            for (int i = currentPosition; i < allVillageCodeListWithZero.size(); i++) {

                currentpage = 0;
                totalInsertedCount = 0;
                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));

                if (villageName.equals("0") || villageName.equals("")) {
                    villageName = "MCTS";
                }

                villageCountTemp = mydb.getPWRegCountByVillageCode(allVillageCodeListWithZero.get(i));

                villageCount = villageCount + mydb.getPWRegCountByVillageCode(allVillageCodeListWithZero.get(i));

                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (0/" + String.valueOf(villageCountTemp)+")");
                    }
                });

                pw_reg_url = String.format(ApiEndPoint.GET_PW_REG_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);

                Log.w("getMotherDetail", "pw_reg_url " + pw_reg_url);

                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                Request request;
                request = new Request.Builder().url(pw_reg_url).build();

                Response response = null;

                try
                {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String resTest = null;

                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resTest = response.body().string();
                                mydb.insertServerResonse(PW_REG, pw_reg_url, "PW", AppUtils.bodyToString(request), "" + response.code() + "\n" + resTest);
                            } else {
                                mydb.insertServerResonse(PW_REG, pw_reg_url, "PW", AppUtils.bodyToString(request), "" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    JSONObject jsonObj = new JSONObject(resTest);

                    pwRegistrationDto = new Gson().fromJson(jsonObj.getJSONObject("PwRegistration").toString(), PWRegistrationDto.class);

                    if(pwRegistrationDto.getStatusCode()!=200) {
                        messagePregReg = "Exception";
                        sendFTDReportToServer(response,null);
                        continue;
                    }

                    List<PWRegistrationDto> pwRegRecords = pwRegistrationDto.getRecords();

                    if(pwRegRecords!=null)
                    {
                        if (pwRegRecords.size() <=0)
                            continue;

                        mydb.pwRegCountUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), String.valueOf(pwRegistrationDto.getCount()));

                        try {
                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

                            for (int j = 0; j < pwRegistrationDto.getRecords().size(); j++) {

                                PWRegistrationDto pwRegDto = pwRegistrationDto.getRecords().get(j);

                                if (pwRegDto.getHashCode()!=null && pwRegDto.getHashCode().length()>0)
                                {
                                    if (stateCode.length() == 1) {
                                        stateCode = "0" + stateCode;
                                    }

                                    String ownID = "1"+stateCode;
                                    String mcpID = pwRegDto.getRegistration_no();

                                    String village_chcCode = "";


                                    if (!TextUtils.isEmpty(mcpID)) {
                                        if (!mcpID.equals("0")) {

                                            village_chcCode = mcpID.substring(0, 3);

                                        }
                                    }

                                    Cursor getEcIdCursor;

                                    if (pwRegDto.getRegistration_no() != null && pwRegDto.getRegistration_no().equalsIgnoreCase("0")) {
                                        getEcIdCursor = mydb.getEcIdFromHashCode(pwRegDto.getHashCode());
                                    } else {
                                        getEcIdCursor = mydb.getEcIdFromHashCode(pwRegDto.getHashCode(), pwRegDto.getRegistration_no());
                                    }
                                    if (getEcIdCursor.moveToFirst()) {
                                        case_no = getEcIdCursor.getString(getEcIdCursor.getColumnIndex("case_no"));

                                        ec_id = getEcIdCursor.getString(getEcIdCursor.getColumnIndex("id"));

                                        _id = ec_id + pwRegDto.getCase_no();

                                        getEcIdCursor.close();

                                    } else {

                                        // no eligible couple found for this record: skip it
                                        getEcIdCursor.close();
                                        continue;
                                    }

                                    if (pwRegDto.getRegistration_Date() == null ||
                                            pwRegDto.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") || pwRegDto.getRegistration_Date().equalsIgnoreCase("1990-01-01"))
                                    {

                                    }
                                    else {
                                        String[] pwDateToTime = new String[2];
                                        String[] pwBirthDate = new String[2];

                                        if(pwRegDto.getRegistration_Date()!=null && pwRegDto.getRegistration_Date().length()>0) {
                                            pwDateToTime = pwRegDto.getRegistration_Date().split(" ");


                                        } else {
                                            pwDateToTime[0] = null;
                                        }

                                        if(pwRegDto.getBirth_Date()!=null && pwRegDto.getBirth_Date().length()>0) {
                                            pwBirthDate = pwRegDto.getBirth_Date().split(" ");
                                        } else {
                                            pwBirthDate[0] = null;
                                        }

                                        mydb.ServerPregReg(pwRegDto.getRegister_srno(), pwRegDto.getState_Code(),pwRegDto.getDistrict_Code(),pwRegDto.getRural_Urban(),pwRegDto.getHealthBlock_Code(),
                                                pwRegDto.getTaluka_Code(), pwRegDto.getHealthFacility_Type(), pwRegDto.getHealthFacility_Code(), pwRegDto.getHealthSubFacility_Code(), pwRegDto.getVillage_Code(),
                                                pwRegDto.getRegistration_no(), pwRegDto.getFinancial_Yr(), pwRegDto.getFinancial_Year(), pwRegDto.getName_PW(), pwRegDto.getName_H(),pwRegDto.getAddress(),
                                                pwDateToTime[0], pwRegDto.getMobile_No(), pwRegDto.getMobile_Relates_To(), pwRegDto.getReligion_code(), pwRegDto.getCaste(), pwRegDto.getBPL_APL(),
                                                pwBirthDate[0], pwRegDto.getAge(), pwRegDto.getANM_ID(), pwRegDto.getASHA_ID(), pwRegDto.getJSY_Beneficiary(), pwRegDto.getMobile_ID(),
                                                _id, ec_id, pwRegDto.getCase_no(), pwRegDto.getHashCode(),pwRegDto.getEntry_Type());

                                        //-----------------------insertPregReg1 --------------------------

                                        mydb.insertPregReg1(pwRegDto.getASHA_ID(), _id, pwRegDto.getRegistration_no(), pwDateToTime[0], pwRegDto.getRegister_srno(), pwRegDto.getName_PW(),
                                                pwRegDto.getAge(), pwBirthDate[0], pwRegDto.getAddress(), pwRegDto.getName_H(), pwRegDto.getReligion_code(), pwRegDto.getCaste(),
                                                pwRegDto.getMobile_Relates_To(), pwRegDto.getMobile_No(), pwRegDto.getANM_ID(), pwRegDto.getVillage_Code(), pwRegDto.getBPL_APL(),pwRegDto.getHashCode(),pwRegDto.getEntry_Type());
                                    }

                                    totalInsertedCount++;

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressBar.setMax(pwRegistrationDto.getCount());
                                            progressBar.setProgress(totalInsertedCount);
                                            tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(pwRegistrationDto.getCount())+")");
                                        }
                                    });
                                }
                            }
                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                        } catch (Exception e) {
                            e.printStackTrace();

                            messagePregReg = "Exception";

                            sendFTDReportToServer(response,e);

                        } finally {
                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                        }
                        // the server holds more records than the first page: fetch the remaining pages
                        if(pwRegistrationDto.getCount() > pwRegistrationDto.getRecords().size())
                        {
                            int loop = (pwRegistrationDto.getCount() / pwRegistrationDto.getRecords().size());

                            for(int k=0; k<loop; k++)
                            {
                                currentpage++;

                                pw_reg_url = String.format(ApiEndPoint.GET_PW_REG_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);

                                Log.w("getMotherDetail", "pw_reg_url " + pw_reg_url);

                                Request requestNew;
                                requestNew = new Request.Builder().url(pw_reg_url).build();
                                try {
                                    response = AppUtils.getUnsafeOkHttpClient().newCall(requestNew).execute();
                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                                resTest = response.body().string();
                                                mydb.insertServerResonse(PW_REG, pw_reg_url, "PW", AppUtils.bodyToString(requestNew), "" + response.code() + "\n" + resTest);
                                            } else {
                                                mydb.insertServerResonse(PW_REG, pw_reg_url, "PW", AppUtils.bodyToString(requestNew), "" + response.code());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Log.d("API-1: StateList:- ", resTest);

                                    JSONObject jsonObjECT = new JSONObject(resTest);

                                    pwRegistrationDto = new Gson().fromJson(jsonObjECT.getJSONObject("PwRegistration").toString(), PWRegistrationDto.class);

                                    if(pwRegistrationDto.getStatusCode()!=200) {
                                        messagePregReg = "Exception";
                                        sendFTDReportToServer(response,null);
                                        continue;
                                    }

                                    List<PWRegistrationDto> pwNewRegRecords = pwRegistrationDto.getRecords();

                                    if(pwNewRegRecords!=null)
                                    {
                                        if (pwNewRegRecords.size() <=0)
                                            continue;

                                        try {
                                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

                                            for (int j = 0; j < pwRegistrationDto.getRecords().size(); j++) {

                                                PWRegistrationDto pwRegNewDto = pwRegistrationDto.getRecords().get(j);

                                                if (pwRegNewDto.getHashCode()!=null && pwRegNewDto.getHashCode().length()>0)
                                                {
                                                    if (stateCode.length() == 1) {
                                                        stateCode = "0" + stateCode;
                                                    }

                                                    String ownID = "1"+stateCode;
                                                    String mcpID = pwRegNewDto.getRegistration_no();

                                                    String village_chcCode = "";


                                                    if (!TextUtils.isEmpty(mcpID)) {
                                                        if (!mcpID.equals("0")) {

                                                            village_chcCode = mcpID.substring(0, 3);

                                                        }
                                                    }

                                                    Cursor getEcIdCursor;

                                                    if (pwRegNewDto.getRegistration_no() != null && pwRegNewDto.getRegistration_no().equalsIgnoreCase("0")) {
                                                        getEcIdCursor = mydb.getEcIdFromHashCode(pwRegNewDto.getHashCode());
                                                    } else {
                                                        getEcIdCursor = mydb.getEcIdFromHashCode(pwRegNewDto.getHashCode(), pwRegNewDto.getRegistration_no());
                                                    }
                                                    if (getEcIdCursor.moveToFirst()) {
                                                        case_no = getEcIdCursor.getString(getEcIdCursor.getColumnIndex("case_no"));

                                                        ec_id = getEcIdCursor.getString(getEcIdCursor.getColumnIndex("id"));

                                                        _id = ec_id + pwRegNewDto.getCase_no();

                                                        getEcIdCursor.close();

                                                    } else {
                                                        getEcIdCursor.close();
                                                        continue;
                                                    }

                                                    if (pwRegNewDto.getRegistration_Date() == null ||
                                                            pwRegNewDto.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") || pwRegNewDto.getRegistration_Date().equalsIgnoreCase("1990-01-01"))
                                                    {

                                                    }
                                                    else {

                                                        String[] pwDateToTime = new String[2];
                                                        String[] pwBirthDate = new String[2];

                                                        if(pwRegNewDto.getRegistration_Date()!=null && pwRegNewDto.getRegistration_Date().length()>0) {
                                                            pwDateToTime = pwRegNewDto.getRegistration_Date().split(" ");
                                                        } else {
                                                            pwDateToTime[0] = null;
                                                        }

                                                        if(pwRegNewDto.getBirth_Date()!=null && pwRegNewDto.getBirth_Date().length()>0) {
                                                            pwBirthDate = pwRegNewDto.getBirth_Date().split(" ");
                                                        } else {
                                                            pwBirthDate[0] = null;
                                                        }

                                                        mydb.ServerPregReg(pwRegNewDto.getRegister_srno(), pwRegNewDto.getState_Code(),pwRegNewDto.getDistrict_Code(),pwRegNewDto.getRural_Urban(),pwRegNewDto.getHealthBlock_Code(),
                                                                pwRegNewDto.getTaluka_Code(), pwRegNewDto.getHealthFacility_Type(), pwRegNewDto.getHealthFacility_Code(), pwRegNewDto.getHealthSubFacility_Code(), pwRegNewDto.getVillage_Code(),
                                                                pwRegNewDto.getRegistration_no(), pwRegNewDto.getFinancial_Yr(), pwRegNewDto.getFinancial_Year(), pwRegNewDto.getName_PW(), pwRegNewDto.getName_H(),pwRegNewDto.getAddress(),
                                                                pwDateToTime[0], pwRegNewDto.getMobile_No(), pwRegNewDto.getMobile_Relates_To(), pwRegNewDto.getReligion_code(), pwRegNewDto.getCaste(), pwRegNewDto.getBPL_APL(),
                                                                pwBirthDate[0], pwRegNewDto.getAge(), pwRegNewDto.getANM_ID(), pwRegNewDto.getASHA_ID(), pwRegNewDto.getJSY_Beneficiary(), pwRegNewDto.getMobile_ID(),
                                                                _id, ec_id, pwRegNewDto.getCase_no(), pwRegNewDto.getHashCode(),pwRegNewDto.getEntry_Type());

                                                        //-----------------------insertPregReg1 --------------------------

                                                        mydb.insertPregReg1(pwRegNewDto.getASHA_ID(), _id, pwRegNewDto.getRegistration_no(), pwDateToTime[0], pwRegNewDto.getRegister_srno(), pwRegNewDto.getName_PW(),
                                                                pwRegNewDto.getAge(), pwBirthDate[0], pwRegNewDto.getAddress(), pwRegNewDto.getName_H(), pwRegNewDto.getReligion_code(), pwRegNewDto.getCaste(),
                                                                pwRegNewDto.getMobile_Relates_To(), pwRegNewDto.getMobile_No(), pwRegNewDto.getANM_ID(), pwRegNewDto.getVillage_Code(), pwRegNewDto.getBPL_APL(),pwRegNewDto.getHashCode(),pwRegNewDto.getEntry_Type());
                                                    }

                                                    totalInsertedCount++;

                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            progressBar.setMax(pwRegistrationDto.getCount());
                                                            progressBar.setProgress(totalInsertedCount);
                                                            tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(pwRegistrationDto.getCount())+")");
                                                        }
                                                    });
                                                }
                                            }
                                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            messagePregReg = "Exception";
                                            sendFTDReportToServer(response,e);
                                        }
                                        finally {
                                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    messagePregReg = "Exception";
                                    sendFTDReportToServer(response,e);
                                }
                            }
                        }

                        mydb.pwRegCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messagePregReg = "Exception";
                    sendFTDReportToServer(response,e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (loadingDialog!=null)
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();

                    if(messagePregReg!=null && messagePregReg.equalsIgnoreCase("Exception"))
                    {
                        AppUtils.showAlertDialog(MainActivity_New.this,getResources().getString(R.string.could_not_connect));
                    } else {
                        if (AppUtils.isOnline(MainActivity_New.this)) {
                            new PwMedical().execute();
                        } else {
                            AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                        }
                    }
                }
        }

    }

    /************************************
     * EC TRACKING
     *********************************/

    class EcTracking extends AsyncTask<Void, Void, Void>
    {
        String ec_Tlist_url;
        SharedPreferences prfs;
        ProgressBar progressBar;
        int totalInsertedCount;
        TextView tv_villageName;
		/**
		 * The dialog is created when the task object is constructed, not in onPreExecute, so it
		 * appears as soon as the task is built.
		 */
        ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        String stateCode = "";

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView proTextView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 21");
            messageECTracking = "";
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            proTextView1.setText("Loading Ec Tracking Data");
            prfs = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = prfs.getString("state_code", "");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Request request;
            JSONObject response_json;
            String res = null;
            Response response = null;

            int villageIndexPosition = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForEcTracking(allVillageCodeListWithZero));
            if (villageIndexPosition == -1) {
                villageIndexPosition = 0;
            } else
                villageCount = mydb.getLoadedCountsForEcTracking(allVillageCodeListWithZero);
            for (int i = villageIndexPosition; i < allVillageCodeListWithZero.size(); i++) {
                totalInsertedCount = 0;
                currentpage = 0;
                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                if (villageName.equals("0") || villageName.equals("")) {
                    villageName = "MCTS";
                }
                villageCountTemp = mydb.getECTrackingCountByVillageCode(allVillageCodeListWithZero.get(i));
                villageCount += mydb.getECTrackingCountByVillageCode(allVillageCodeListWithZero.get(i));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + "0" + "/" + String.valueOf(villageCountTemp) + ")");
                    }
                });
                ec_Tlist_url = String.format(ApiEndPoint.GET_ECT_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);


                Log.w("getMotherDetail", "ec_Tlist_url " + ec_Tlist_url);
                request = new Request.Builder()
                        .url(ec_Tlist_url)
                        .build();
                response = null;

                try {

                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    // the first page of each village is parsed only from its own body
                    res = null;
                    if (response != null) {

                        try {
                            if (response.body() != null) {
                                res = response.body().string();

                                mydb.insertServerResonse(1, ec_Tlist_url, "ECT", AppUtils.bodyToString(request), response.code() + "\n" + res);
                            } else {
                                mydb.insertServerResonse(1, ec_Tlist_url, "ECT", AppUtils.bodyToString(request), response.code() + "");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    response_json = new JSONObject(res);
                    ecTracking = new Gson()
                            .fromJson(response_json.getJSONObject("EcTracking").toString(), ECTrackingDto.class);


                    //get status code
                    if (ecTracking.getStatusCode() == 200) {
                        //get count
                        if (ecTracking.getRecords() != null && ecTracking.getRecords().size() > 0) {
                            mydb.ec_trackingCountUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), String.valueOf(ecTracking.getCount()));
                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                            try {
                                for (int j = 0; j < ecTracking.getRecords().size(); j++) {
                                    //get hash code
                                    ECTrackingDto record = ecTracking.getRecords().get(j);

                                    if (record.getHashCode() != null && record.getHashCode().length() > 0) {
                                        int regNoLen = stateCode.length();
                                        if (regNoLen == 1) {
                                            stateCode = "0" + stateCode;
                                        }
                                        String rowKey = "1" + stateCode;
                                        String registration_no = record.getRegistration_no();
                                        if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                            String ViewString = registration_no.substring(0, 3);
                                        }
                                        String visitType[] = new String[2];
                                        if (record.getVisitDate() != null && record.getVisitDate().length() > 0) {
                                            visitType = record.getVisitDate().split(" ");
                                        } else {
                                            visitType[0] = null;
                                        }
                                        String preg = record.getPregnant();
                                        try {
                                            // Check hash code in ec table using below method
                                            Cursor ecSelectedRow = mydb.getEcIdFromHashCode(record.getHashCode());
                                            if (ecSelectedRow.moveToFirst()) {

                                                String ec_id = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("ec_no"));
                                                String row_id = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("id"));
                                                String prePregnant = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("pregnant"));

                                                ecSelectedRow.close();

                                                String caseFromEcs = mydb.getCaseNoFromECSFromHashCode(record.getHashCode());

                                                if (caseFromEcs.equalsIgnoreCase(record.getCase_no())) {
                                                    if (prePregnant.equalsIgnoreCase("S")) {
                                                        // Excute update query for ec table case_no,hash_code using below method
                                                        mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                record.getDistrict_Code(),
                                                                record.getRural_Urban(),
                                                                record.getHealthBlock_Code(),
                                                                record.getTaluka_Code(),
                                                                record.getHealthFacility_Type(),
                                                                record.getHealthFacility_Code(),
                                                                record.getHealthSubFacility_Code(),
                                                                record.getVillage_Code(),
                                                                record.getRegistration_no(),
                                                                record.getFinancial_Yr(),
                                                                record.getFinancial_Year(),
                                                                "0",
                                                                visitType[0],
                                                                record.getVisit_No(),
                                                                record.getMethod(),
                                                                record.getOther(),
                                                                prePregnant,
                                                                record.getMobile_ID(),
                                                                record.getCase_no(),
                                                                record.getHashCode()
                                                        );


                                                        mydb.InsertEcsTracking(ec_id,
                                                                record.getRegistration_no(),
                                                                record.getCase_no(),
                                                                row_id,
                                                                visitType[0],
                                                                record.getPregnant(),
                                                                record.getPregnant_test(),
                                                                record.getMethod(),
                                                                record.getOther(),
                                                                record.getVisit_No(),
                                                                record.getASHA_ID(),
                                                                record.getANM_ID(),
                                                                record.getVillage_Code(),
                                                                record.getPregnant_test(),
                                                                "",
                                                                record.getHashCode(),
                                                                record.getMethod_recd_date()
                                                        );

                                                    } else {
                                                        if (record.getPregnant() != null && record.getPregnant_test() != null && ((record.getPregnant().equalsIgnoreCase("D") && record.getPregnant_test().equalsIgnoreCase("P")) || (record.getPregnant().equalsIgnoreCase("N") && record.getPregnant_test().equalsIgnoreCase("P")))) {
                                                            // Excute update query for ec table case_no,hash_code using below method
                                                            mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                    record.getDistrict_Code(),
                                                                    record.getRural_Urban(),
                                                                    record.getHealthBlock_Code(),
                                                                    record.getTaluka_Code(),
                                                                    record.getHealthFacility_Type(),
                                                                    record.getHealthFacility_Code(),
                                                                    record.getHealthSubFacility_Code(),
                                                                    record.getVillage_Code(),
                                                                    record.getRegistration_no(),
                                                                    record.getFinancial_Yr(),
                                                                    record.getFinancial_Year(),
                                                                    "0",
                                                                    visitType[0],
                                                                    record.getVisit_No(),
                                                                    record.getMethod(),
                                                                    record.getOther(),
                                                                    "Y",
                                                                    record.getMobile_ID(),
                                                                    record.getCase_no(),
                                                                    record.getHashCode()
                                                            );
                                                        } else if (record.getPregnant() != null && record.getPregnant_test() != null && record.getPregnant().equalsIgnoreCase("Y") && record.getPregnant_test().equalsIgnoreCase("N")) {
                                                            // Excute update query for ec table case_no,hash_code using below method
                                                            mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                    record.getDistrict_Code(),
                                                                    record.getRural_Urban(),
                                                                    record.getHealthBlock_Code(),
                                                                    record.getTaluka_Code(),
                                                                    record.getHealthFacility_Type(),
                                                                    record.getHealthFacility_Code(),
                                                                    record.getHealthSubFacility_Code(),
                                                                    record.getVillage_Code(),
                                                                    record.getRegistration_no(),
                                                                    record.getFinancial_Yr(),
                                                                    record.getFinancial_Year(),
                                                                    "0",
                                                                    visitType[0],
                                                                    record.getVisit_No(),
                                                                    record.getMethod(),
                                                                    record.getOther(),
                                                                    "N",
                                                                    record.getMobile_ID(),
                                                                    record.getCase_no(),
                                                                    record.getHashCode()
                                                            );
                                                        } else {
                                                            mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                    record.getDistrict_Code(),
                                                                    record.getRural_Urban(),
                                                                    record.getHealthBlock_Code(),
                                                                    record.getTaluka_Code(),
                                                                    record.getHealthFacility_Type(),
                                                                    record.getHealthFacility_Code(),
                                                                    record.getHealthSubFacility_Code(),
                                                                    record.getVillage_Code(),
                                                                    record.getRegistration_no(),
                                                                    record.getFinancial_Yr(),
                                                                    record.getFinancial_Year(),
                                                                    "0",
                                                                    visitType[0],
                                                                    record.getVisit_No(),
                                                                    record.getMethod(),
                                                                    record.getOther(),
                                                                    record.getPregnant(),
                                                                    record.getMobile_ID(),
                                                                    record.getCase_no(),
                                                                    record.getHashCode()
                                                            );
                                                        }

                                                        mydb.InsertEcsTracking(ec_id,
                                                                record.getRegistration_no(),
                                                                record.getCase_no(),
                                                                row_id,
                                                                visitType[0],
                                                                record.getPregnant(),
                                                                record.getPregnant_test(),
                                                                record.getMethod(),
                                                                record.getOther(),
                                                                record.getVisit_No(),
                                                                record.getASHA_ID(),
                                                                record.getANM_ID(),
                                                                record.getVillage_Code(),
                                                                record.getPregnant_test(),
                                                                "",
                                                                record.getHashCode(),
                                                                record.getMethod_recd_date()
                                                        );

                                                    }
                                                }
                                            } else {
                                                ecSelectedRow.close();
                                                continue;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        totalInsertedCount++;

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setMax(ecTracking.getCount());
                                                progressBar.setProgress(totalInsertedCount);
                                                tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(ecTracking.getCount()) + ")");

                                            }
                                        });
                                    }

                                }
                                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            } catch (Exception e) {
                                messageECTracking = "Exception";
                            } finally {
                                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                            }
                        }
                    } else {
                        messageECTracking = "Exception";
                        sendFTDReportToServer(response, null);
                    }
                    if (ecTracking.getCount() <= ecTracking.getRecords().size()) {
                        mydb.ec_trackingCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);

                    } else {
                        int ratio = ecTracking.getCount() / ecTracking.getRecords().size();
                        for (int k = 0; k < ratio; k++) {
                            currentpage++;
                            ec_Tlist_url = String.format(ApiEndPoint.GET_ECT_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                            Log.w("getMotherDetail", "ec_Tlist_url " + ec_Tlist_url);
                            request = new Request.Builder()
                                    .url(ec_Tlist_url)
                                    .build();
                            try {
                                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                if (response != null) {

                                    try {
                                        if (response.body() != null) {
                                            res = response.body().string();
                                            mydb.insertServerResonse(1, ec_Tlist_url, "ECT", AppUtils.bodyToString(request), response.code() + "\n" + res);
                                        } else {
                                            mydb.insertServerResonse(1, ec_Tlist_url, "ECT", AppUtils.bodyToString(request), response.code() + "");
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                response_json = new JSONObject(res);
                                ecTracking = new Gson()
                                        .fromJson(response_json.getJSONObject("EcTracking").toString(), ECTrackingDto.class);
                                //get status code
                                if (ecTracking.getStatusCode() == 200) {
                                    //get count
                                    if (ecTracking.getRecords() != null && ecTracking.getRecords().size() > 0) {
                                        mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                        try {
                                            for (int x = 0; x < ecTracking.getRecords().size(); x++) {
                                                //get hash code
                                                ECTrackingDto record = ecTracking.getRecords().get(x);
                                                if (record.getHashCode() != null && record.getHashCode().length() > 0) {
                                                    int regNoLen = stateCode.length();
                                                    if (regNoLen == 1) {
                                                        stateCode = "0" + stateCode;
                                                    }
                                                    String rowKey = "1" + stateCode;
                                                    String registration_no = record.getRegistration_no();
                                                    if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                                        String ViewString = registration_no.substring(0, 3);
                                                    }
                                                    String visitType[] = new String[2];
                                                    if (record.getVisitDate() != null && record.getVisitDate().length() > 0) {
                                                        visitType = record.getVisitDate().split(" ");
                                                    } else {
                                                        visitType[0] = null;
                                                    }
                                                    String preg = record.getPregnant();
                                                    try {
                                                        // Check hash code in ec table using below method
                                                        Cursor ecSelectedRow = mydb.getEcIdFromHashCode(record.getHashCode());
                                                        if (ecSelectedRow.moveToFirst()) {
                                                            String ec_id = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("ec_no"));
                                                            String row_id = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("id"));
                                                            String prePregnant = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("pregnant"));
                                                            ecSelectedRow.close();
                                                            String caseFromEcs = mydb.getCaseNoFromECSFromHashCode(record.getHashCode());
                                                            // check existing hash code in ecs table case no with response case no       using below method
                                                            if (caseFromEcs.equalsIgnoreCase(record.getCase_no())) {
                                                                if (prePregnant.equalsIgnoreCase("S")) {
                                                                    // Excute update query for ec table case_no,hash_code using below method
                                                                    mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                            record.getDistrict_Code(),
                                                                            record.getRural_Urban(),
                                                                            record.getHealthBlock_Code(),
                                                                            record.getTaluka_Code(),
                                                                            record.getHealthFacility_Type(),
                                                                            record.getHealthFacility_Code(),
                                                                            record.getHealthSubFacility_Code(),
                                                                            record.getVillage_Code(),
                                                                            record.getRegistration_no(),
                                                                            record.getFinancial_Yr(),
                                                                            record.getFinancial_Year(),
                                                                            "0",
                                                                            visitType[0],
                                                                            record.getVisit_No(),
                                                                            record.getMethod(),
                                                                            record.getOther(),
                                                                            prePregnant,
                                                                            record.getMobile_ID(),
                                                                            record.getCase_no(),
                                                                            record.getHashCode()
                                                                    );
                                                                    mydb.InsertEcsTracking(ec_id,
                                                                            record.getRegistration_no(),
                                                                            record.getCase_no(),
                                                                            row_id,
                                                                            visitType[0],
                                                                            record.getPregnant(),
                                                                            record.getPregnant_test(),
                                                                            record.getMethod(),
                                                                            record.getOther(),
                                                                            record.getVisit_No(),
                                                                            record.getASHA_ID(),
                                                                            record.getANM_ID(),
                                                                            record.getVillage_Code(),
                                                                            record.getPregnant_test(),
                                                                            "",
                                                                            record.getHashCode(),
                                                                            record.getMethod_recd_date()
                                                                    );
                                                                } else {
                                                                    if (record.getPregnant() != null && record.getPregnant_test() != null && ((record.getPregnant().equalsIgnoreCase("D") && record.getPregnant_test().equalsIgnoreCase("P")) || (record.getPregnant().equalsIgnoreCase("N") && record.getPregnant_test().equalsIgnoreCase("P")))) {
                                                                        // Excute update query for ec table case_no,hash_code using below method
                                                                        mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                                record.getDistrict_Code(),
                                                                                record.getRural_Urban(),
                                                                                record.getHealthBlock_Code(),
                                                                                record.getTaluka_Code(),
                                                                                record.getHealthFacility_Type(),
                                                                                record.getHealthFacility_Code(),
                                                                                record.getHealthSubFacility_Code(),
                                                                                record.getVillage_Code(),
                                                                                record.getRegistration_no(),
                                                                                record.getFinancial_Yr(),
                                                                                record.getFinancial_Year(),
                                                                                "0",
                                                                                visitType[0],
                                                                                record.getVisit_No(),
                                                                                record.getMethod(),
                                                                                record.getOther(),
                                                                                "Y",
                                                                                record.getMobile_ID(),
                                                                                record.getCase_no(),
                                                                                record.getHashCode()
                                                                        );
                                                                    } else if (record.getPregnant() != null && record.getPregnant_test() != null && record.getPregnant().equalsIgnoreCase("Y") && record.getPregnant_test().equalsIgnoreCase("N")) {
                                                                        // Excute update query for ec table case_no,hash_code using below method
                                                                        mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                                record.getDistrict_Code(),
                                                                                record.getRural_Urban(),
                                                                                record.getHealthBlock_Code(),
                                                                                record.getTaluka_Code(),
                                                                                record.getHealthFacility_Type(),
                                                                                record.getHealthFacility_Code(),
                                                                                record.getHealthSubFacility_Code(),
                                                                                record.getVillage_Code(),
                                                                                record.getRegistration_no(),
                                                                                record.getFinancial_Yr(),
                                                                                record.getFinancial_Year(),
                                                                                "0",
                                                                                visitType[0],
                                                                                record.getVisit_No(),
                                                                                record.getMethod(),
                                                                                record.getOther(),
                                                                                "N",
                                                                                record.getMobile_ID(),
                                                                                record.getCase_no(),
                                                                                record.getHashCode()
                                                                        );
                                                                    } else {
                                                                        mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                                record.getDistrict_Code(),
                                                                                record.getRural_Urban(),
                                                                                record.getHealthBlock_Code(),
                                                                                record.getTaluka_Code(),
                                                                                record.getHealthFacility_Type(),
                                                                                record.getHealthFacility_Code(),
                                                                                record.getHealthSubFacility_Code(),
                                                                                record.getVillage_Code(),
                                                                                record.getRegistration_no(),
                                                                                record.getFinancial_Yr(),
                                                                                record.getFinancial_Year(),
                                                                                "0",
                                                                                visitType[0],
                                                                                record.getVisit_No(),
                                                                                record.getMethod(),
                                                                                record.getOther(),
                                                                                record.getPregnant(),
                                                                                record.getMobile_ID(),
                                                                                record.getCase_no(),
                                                                                record.getHashCode()
                                                                        );
                                                                    }
                                                                    mydb.InsertEcsTracking(ec_id,
                                                                            record.getRegistration_no(),
                                                                            record.getCase_no(),
                                                                            row_id,
                                                                            visitType[0],
                                                                            record.getPregnant(),
                                                                            record.getPregnant_test(),
                                                                            record.getMethod(),
                                                                            record.getOther(),
                                                                            record.getVisit_No(),
                                                                            record.getASHA_ID(),
                                                                            record.getANM_ID(),
                                                                            record.getVillage_Code(),
                                                                            record.getPregnant_test(),
                                                                            "",
                                                                            record.getHashCode(),
                                                                            record.getMethod_recd_date()
                                                                    );
                                                                }
                                                            }
                                                        } else {
                                                            ecSelectedRow.close();
                                                            continue;
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    totalInsertedCount++;
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            progressBar.setMax(ecTracking.getCount());
                                                            progressBar.setProgress(totalInsertedCount);
                                                            tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(ecTracking.getCount()) + ")");


                                                        }
                                                    });
                                                }

                                            }
                                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                        } catch (Exception e) {
                                            messageECTracking = "Exception";
                                        } finally {
                                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                        }
                                    }
                                } else {
                                    messageECTracking = "Exception";
                                    sendFTDReportToServer(response, null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                messageECTracking = "Exception";
                                sendFTDReportToServer(response, e);
                            }

                        }
                        mydb.ec_trackingCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageECTracking = "Exception";
                    sendFTDReportToServer(response, e);
                }

            }
            return null;
        }

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null) {
				// Follow-up runs only while the dialog is still showing; if it was dismissed
				// elsewhere, neither the alert nor PwRegistration happens.
				if (dl.isShowing()) {
					dl.dismiss();
					// Only "Exception", in any case, counts as a failed connection; null moves on.
					if (messageECTracking != null && messageECTracking.equalsIgnoreCase("Exception")) {
						AppUtils.showAlertDialog(MainActivity_New.this,
								getResources().getString(R.string.could_not_connect));

					} else {
						if (AppUtils.isOnline(MainActivity_New.this)) {
							new PwRegistration().execute();

						} else {
							AppUtils.showAlertDialog(MainActivity_New.this,
									getResources().getString(R.string.lb_ma_pcyi));
						}
					}

				}
			}
		}
    }

	class EcList extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = null;
		ProgressBar progressBar;
		TextView tv_villageName;
		/**
		 * This totalCount shadows the activity's field, which stays unchanged.
		 */
		int villageCount = 0, villageCountTemp = 0, totalCount = 0,
				totalInsertedCount;
		String stateCode = "";
		SharedPreferences prfs;

		@Override
		protected void onPreExecute() {

			if (dl != null) {
				if (dl.isShowing()) {
					dl.dismiss();
				}
			}

			dl = ProgressDialog.show(MainActivity_New.this, "", "");

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			// These assign activity fields, which afterwards point at views inside this dialog.
			textView_time = (TextView) dl.findViewById(R.id.textView_time);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 21");
			messageEC = "";
			totalCount = mydb.getAllECRegCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText("Loading Ec Data");

			prfs = getSharedPreferences("scode", MODE_PRIVATE);
			// Empty when no state code was saved.
			stateCode = prfs.getString("state_code", "");
			dl.show();

		}

        @Override
        protected Void doInBackground(Void... params) {

            String ec_list_url = "";

            // resume from the village where the last download stopped
            int startIndex = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForEcReg(allVillageCodeListWithZero));
            if (startIndex == -1)
                startIndex = 0;
            else{
                villageCount=mydb.getLoadedCountsForEcReg(allVillageCodeListWithZero);
            }

            int id =0;
            Cursor ecno = mydb.rawQuery("select MAX(ec_no) from ecs");
            if (ecno != null ) {
                try {
                    if  (ecno.getCount()>0) {
                        if (ecno.moveToFirst()) {
                            String ecno_checker = ecno.getString(0);
                            if (ecno_checker!=null) {
                                String test_check = ecno_checker.replace(AllConstants.getAppVersionForMobileId(MainActivity_New.this)+state_code+ anm_id,"");
                                id = Integer.parseInt(test_check.substring(0, (test_check.length() - 1)));

                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    if (ecno != null) {
                        ecno.close();
                    }
                }

            }

            for(int i=startIndex;i<allVillageCodeListWithZero.size();i++){
                totalInsertedCount=0;
                currentpage = 0;
                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                if (villageName.equals("0") || villageName.equals("")){
                    villageName = "MCTS";
                }
                villageCountTemp = mydb.getECRegCountByVillageCode(allVillageCodeListWithZero.get(i));
                villageCount+=mydb.getECRegCountByVillageCode(allVillageCodeListWithZero.get(i));

                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village)+villageName +
                                    " (0/"
                                    + String.valueOf(villageCountTemp) + ")");

                    }
                });

                 ec_list_url = String.format(ApiEndPoint.GET_EC_LIST, allVillageCodeListWithZero.get(i),allSubCenterCodeListWithZero.get(i),currentpage, pagesize, selected_state_code);
                Log.w("getMotherDetail", "ec_list_url " + ec_list_url);

                Request request=new Request.Builder().url(ec_list_url).build();
                Response response = null;
                try
                {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String res = null;
                    try {
                        if (response != null) {
                            if (response.body() == null){
                                mydb.insertServerResonse(1, ec_list_url, "EC", AppUtils.bodyToString(request), response.code() + "");

                            }else {
                                res = response.body().string();

                                mydb.insertServerResonse(1, ec_list_url, "EC", AppUtils.bodyToString(request), response.code() + "\n" + res);

                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    JSONObject mother = new JSONObject(res);  //get Object with string Data
                    ecRegistration = new Gson().fromJson(mother.getJSONObject("ECRegistration").toString(), ECRegistration.class);  //Model Set from Gson Object
                    if (ecRegistration.getStatusCode() != 200) {
                        messageEC="Exception";
                        sendFTDReportToServer(response, null);
                        continue;
                    }else if (ecRegistration.getRecords() != null && ecRegistration.getRecords().size() > 0) {
                        mydb.ec_regCountUpdate(String.valueOf(allVillageCodeListWithZero.get(i)),String.valueOf(ecRegistration.getCount()));
                        ServiceRecordCount= ecRegistration.getCount();
                        ServiceRecordadded= ecRegistration.getRecords().size();
                        mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                        try {
                            for (int z = 0; z < ecRegistration.getRecords().size(); z++)
                            {
                                ECRegistration e = ecRegistration.getRecords().get(z);
                                if (e.getHashCode() != null && e.getHashCode().length() > 0)
                                {
                                    if (stateCode.length() == 1)
                                        stateCode = "0" + stateCode;
                                    String serial = "1" + stateCode;
                                    String ec_case_no = e.getRegistration_no();
                                    if (TextUtils.isEmpty(ec_case_no) || ec_case_no.equals("0")) {

                                    } else {
                                        ec_case_no = ec_case_no.substring(0, 3);

                                    }
                                    String dateRegis[] = new String[2];
                                    if (e.getDate_regis() != null) {
                                        dateRegis = e.getDate_regis().split(" ");


                                    } else {
                                        dateRegis[0] = null;


                                    }
                                    String ReRegDone,Delete_Mother;
                                    if (e.getReRegDone() != null) {
                                        ReRegDone = e.getReRegDone();
                                    } else {
                                        ReRegDone = "2";

                                    }
                                    if (e.getDelete_Mother() != null) {
                                        Delete_Mother = e.getDelete_Mother();
                                    } else {
                                        Delete_Mother = "0";

                                    }
                                    id++;
                                    try {
                                        String tempCase = mydb.getCaseNoFromECSFromHashCode(e.getHashCode());
                                        Log.d("wife_name ", e.getName_wife());

                                        if (tempCase.equalsIgnoreCase("0"))
                                        {
                                            mydb.ServerECreg(String.valueOf(e.getState_Code()), String.valueOf(e.getDistrict_Code()), e.getRural_Urban(), String.valueOf(e.getHealthBlock_Code()),
                                                    String.valueOf(e.getTaluka_Code()), String.valueOf(e.getHealthFacility_Type()), String.valueOf(e.getHealthFacility_Code()), String.valueOf(e.getHealthSubFacility_Code()),
                                                    String.valueOf(e.getVillage_Code()), String.valueOf(e.getRegistration_no()),  e.getFinancial_Yr(), e.getFinancial_Year(),
                                                    String.valueOf(e.getRegister_srno()),  e.getName_wife(), e.getName_husband(), e.getWhose_mobile(), e.getMobile_no(),
                                                    String.valueOf(e.getWife_current_age()), String.valueOf(e.getWife_marry_age()), "0", "0", e.getAddress(), String.valueOf(e.getReligion_Code()),
                                                    e.getCaste(), e.getMale_child_born(),e.getFemale_child_born(),e.getMale_child_live(), e.getFemale_child_live(), e.getYoung_child_gender(), e.getYoung_child_age_month(),
                                                    e.getYoung_child_age_year(), e.getInfertility_status(), e.getInfertility_refer(), ReRegDone.equalsIgnoreCase("0") ? "S" : e.getPregnant(), e.getPregnant_test(), String.valueOf(e.getANM_ID()), String.valueOf(e.getASHA_ID()),e.getAadhar_No(),  e.getBPL_APL(),e.getHusbandAadhaar_no(), dateRegis[0], AllConstants.getAppVersionForMobileId(MainActivity_New.this) + state_code + anm_id + id, String.valueOf(e.getCase_no()),Delete_Mother,
                                                    e.getHashCode(), e.getPW_BankID(), e.getPW_BranchName(), e.getPW_AccNo(),  e.getPW_IFSCCode(),e.getHusband_BankID(),e.getHusband_BranchName(), e.getHusband_AccNo(), e.getHusband_IFSCCode(),e.getEntry_Type());
                                        }
                                        else {
                                            int tempCase_no = Integer.parseInt(tempCase.trim());
                                            if (e.getCase_no() >= tempCase_no) {
                                                mydb.updateCaseNoEcs(e.getRegistration_no(), String.valueOf(e.getCase_no()), ReRegDone.equalsIgnoreCase("0") ? "S" : e.getPregnant(), dateRegis[0], Delete_Mother,e.getHashCode());
                                            }
                                        }

                                    }catch (Exception e1){
                                        e1.printStackTrace();
                                    }
                                    totalInsertedCount=z+1;
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressBar.setMax(ecRegistration.getCount());
                                            progressBar.setProgress(totalInsertedCount);
                                            tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount)
                                                    + "/" + String.valueOf(ecRegistration.getCount()) + ")");

                                        }
                                    });

                                }
                            }
                        }
                        catch (Exception e2)
                        {
                            messageEC="Exception";
                            e2.printStackTrace();

                        }
                        finally
                        {
                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                        }
                    }

                    if (ecRegistration.getCount() <= ecRegistration.getRecords().size())
                    {
                        mydb.ec_regCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)),1);
                        continue;
                    }

                    // fetch the remaining pages of this village
                    int pagecount = ecRegistration.getCount()/ecRegistration.getRecords().size();
                    for (int j = 0; j <pagecount; j++) {
                        currentpage+=1;
                        Log.w("MainActivity_New", "doInBackground: ec_list_url count" + pagecount +"---"+currentpage );
                        ec_list_url = String.format(ApiEndPoint.GET_EC_LIST, allVillageCodeListWithZero.get(i),
                                allSubCenterCodeListWithZero.get(i),currentpage, pagesize, selected_state_code);
                        Log.w("getMotherDetail", "ec_list_url " + ec_list_url);

                        Request request_call=new Request.Builder().url(ec_list_url).build();

                        try {
                            response = AppUtils.getUnsafeOkHttpClient().newCall(request_call).execute();
                            try {
                                if (response != null) {
                                    if (response.body() == null){
                                        mydb.insertServerResonse(1, ec_list_url, "EC", AppUtils.bodyToString(request_call), response.code() + "");

                                    }else {
                                        res = response.body().string();

                                        mydb.insertServerResonse(1, ec_list_url, "EC", AppUtils.bodyToString(request_call), response.code() + "\n" + res);

                                    }
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            mother = new JSONObject(res);  //get Object with string Data
                            ecRegistration = new Gson().fromJson(mother.getJSONObject("ECRegistration").toString(), ECRegistration.class);  //Model Set from Gson Object
                            if (ecRegistration.getStatusCode() != 200) {
                                messageEC="Exception";
                                sendFTDReportToServer(response, null);
                            } else if (ecRegistration.getRecords() != null && ecRegistration.getRecords().size() > 0) {
                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                try {
                                    for (int z = 0; z < ecRegistration.getRecords().size(); z++)
                                    {
                                        ECRegistration e_new = ecRegistration.getRecords().get(z);
                                        if (e_new.getHashCode() != null && e_new.getHashCode().length() > 0)
                                        {
                                            if (stateCode.length() == 1)
                                                stateCode = "0" + stateCode;
                                            String serial = "1" + stateCode;
                                            String ec_case_no_new = e_new.getRegistration_no();
                                            if (TextUtils.isEmpty(ec_case_no_new) || ec_case_no_new.equals("0")) {

                                            } else {
                                                ec_case_no_new = ec_case_no_new.substring(0, 3);

                                            }
                                            String dateRegis[] = new String[2];
                                            if (e_new.getDate_regis() != null) {
                                                dateRegis = e_new.getDate_regis().split(" ");


                                            } else {
                                                dateRegis[0] = null;


                                            }
                                            String ReRegDone,Delete_Mother;
                                            if (e_new.getReRegDone() != null) {
                                                ReRegDone = e_new.getReRegDone();
                                            } else {
                                                ReRegDone = "2";

                                            }
                                            if (e_new.getDelete_Mother() != null) {
                                                Delete_Mother = e_new.getDelete_Mother();
                                            } else {
                                                Delete_Mother = "0";

                                            }
                                            id=id+1;
                                            try {
                                                String tempCase = mydb.getCaseNoFromECSFromHashCode(e_new.getHashCode());
                                                if (tempCase.equalsIgnoreCase("0"))
                                                {
                                                    mydb.ServerECreg(String.valueOf(e_new.getState_Code()), String.valueOf(e_new.getDistrict_Code()), e_new.getRural_Urban(), String.valueOf(e_new.getHealthBlock_Code()),
                                                            String.valueOf(e_new.getTaluka_Code()), String.valueOf(e_new.getHealthFacility_Type()), String.valueOf(e_new.getHealthFacility_Code()), String.valueOf(e_new.getHealthSubFacility_Code()),
                                                            String.valueOf(e_new.getVillage_Code()), String.valueOf(e_new.getRegistration_no()),  e_new.getFinancial_Yr(), e_new.getFinancial_Year(),
                                                            String.valueOf(e_new.getRegister_srno()),  e_new.getName_wife(), e_new.getName_husband(), e_new.getWhose_mobile(), e_new.getMobile_no(),
                                                            String.valueOf(e_new.getWife_current_age()), String.valueOf(e_new.getWife_marry_age()), "0", "0", e_new.getAddress(), String.valueOf(e_new.getReligion_Code()),
                                                            e_new.getCaste(), e_new.getMale_child_born(),e_new.getFemale_child_born(),e_new.getMale_child_live(), e_new.getFemale_child_live(), e_new.getYoung_child_gender(), e_new.getYoung_child_age_month(),
                                                            e_new.getYoung_child_age_year(), e_new.getInfertility_status(), e_new.getInfertility_refer(), ReRegDone.equalsIgnoreCase("0") ? "S" : e_new.getPregnant(), e_new.getPregnant_test(), String.valueOf(e_new.getANM_ID()), String.valueOf(e_new.getASHA_ID()),e_new.getAadhar_No(),  e_new.getBPL_APL(),e_new.getHusbandAadhaar_no(), dateRegis[0], AllConstants.getAppVersionForMobileId(MainActivity_New.this) + state_code + anm_id + id, String.valueOf(e_new.getCase_no()),Delete_Mother,
                                                            e_new.getHashCode(), e_new.getPW_BankID(), e_new.getPW_BranchName(), e_new.getPW_AccNo(),  e_new.getPW_IFSCCode(),e_new.getHusband_BankID(),e_new.getHusband_BranchName(), e_new.getHusband_AccNo(), e_new.getHusband_IFSCCode(),e_new.getEntry_Type());
                                                }
                                                else {
                                                    int tempCase_no = Integer.parseInt(tempCase.trim());
                                                    if (e_new.getCase_no() >= tempCase_no) {
                                                        mydb.updateCaseNoEcs(e_new.getRegistration_no(), String.valueOf(e_new.getCase_no()), ReRegDone.equalsIgnoreCase("0") ? "S" : e_new.getPregnant(), dateRegis[0], Delete_Mother,e_new.getHashCode());
                                                    }
                                                }

                                            }catch (Exception e1){
                                                e1.printStackTrace();
                                            }
                                            totalInsertedCount=totalInsertedCount+1;
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    progressBar.setMax(ecRegistration.getCount());
                                                    progressBar.setProgress(totalInsertedCount);
                                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " ("
                                                            + String.valueOf(totalInsertedCount) + "/" + String.valueOf(ecRegistration.getCount()) + ")");

                                                }
                                            });

                                        }
                                    }
                                }
                                catch (Exception e2)
                                {
                                    messageEC="Exception";
                                    e2.printStackTrace();

                                }
                                finally
                                {
                                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                }
                            }
                        }catch (Exception e)
                        {e.printStackTrace();
                            messageEC="Exception";
                            sendFTDReportToServer(response, e);

                        }

                    }
                    mydb.ec_regCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)),1);

                }catch (Exception e)
                {e.printStackTrace();
                    messageEC="Exception";
                    sendFTDReportToServer(response, e);

                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (messageEC != null && messageEC.equalsIgnoreCase("Exception")) {

                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {

                    mydb.ec_regCountStatusUpdateAll();

                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new EcTracking().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));

                    }

                }
            }
        }
	}

    class WsMaster extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
        ProgressBar progressBar;
        Map<String, String> params;
        int totalCount = 100;
        TextView tv;
        TextView tv_villageName;

        WsMaster(Map<String, String> params) {
            this.params = params;
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);

            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 21");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText("Loading Master Data");

            prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
            editor = prefs.edit();

            editor.putString("ftd_start_time", DateFormat.format("yyyy-MM-dd'T'HH:mm:ssZ", new Date()).toString());
            editor.commit();

            messageWSLocation = "";
            dl.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected Void doInBackground(Void... voids) {

            RequestBody body = RequestBody.create(JSON, new JSONObject(params).toString());

            Request request = new Request.Builder()
                    .url(String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code))
                    .post(body)
                    .build();

            Response response = null;
            String responseString = null;

            try {
                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                if (response != null) {
                    // A failure while reading or logging the body is only printed
                    try {
                        if (response.body() != null) {
                            responseString = response.body().string();
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code),
                                    "WSMASTER", AppUtils.bodyToString(request), response.code() + "\n" + responseString);
                        } else {
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code),
                                    "WSMASTER", AppUtils.bodyToString(request), "" + response.code());
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                if (response != null && response.code() == 200) {
                    masterDataDto = new Gson().fromJson(responseString, MasterDataDto.class);

                    if (masterDataDto.getVillages() != null && masterDataDto.getVillages().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Master Villages data");
                                }
                            }
                        });
                        insertMasterVillageData(masterDataDto.getVillages());
                    }
                    if (masterDataDto.getSubcenter() != null && masterDataDto.getSubcenter().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Sub centers data");
                                }
                            }
                        });
                        insertMasterSubCenterData(masterDataDto.getSubcenter());
                    }

                    if (masterDataDto.getPHC() != null && masterDataDto.getPHC().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting PHC's Data");
                                }
                            }
                        });
                        insertMasterPHCData(masterDataDto.getPHC());
                    }
                    if (masterDataDto.getCHC() != null && masterDataDto.getCHC().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting CHC's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getCHC());
                    }

                    if (masterDataDto.getMCW() != null && masterDataDto.getMCW().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting MCW's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getMCW());
                    }

                    if (masterDataDto.getAYUSH_D() != null && masterDataDto.getAYUSH_D().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Ayush's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getAYUSH_D());
                    }

                    if (masterDataDto.getDH() != null && masterDataDto.getDH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting District Hospital's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getDH());
                    }

                    if (masterDataDto.getLessThen100Bedded_H() != null && masterDataDto.getLessThen100Bedded_H().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting 100 Bed's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getLessThen100Bedded_H());
                    }

                    if (masterDataDto.getCH() != null && masterDataDto.getCH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Civil Hospital's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getCH());
                    }

                    if (masterDataDto.getHundrededto500Bedded_H() != null && masterDataDto.getHundrededto500Bedded_H().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Hospital's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getHundrededto500Bedded_H());
                    }

                    if (masterDataDto.getDISPENSARY() != null && masterDataDto.getDISPENSARY().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Dispensary's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getDISPENSARY());
                    }

                    if (masterDataDto.getMorethen500Baded_h() != null && masterDataDto.getMorethen500Baded_h().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Hospital's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getMorethen500Baded_h());
                    }
                    if (masterDataDto.getUHC() != null && masterDataDto.getUHC().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting UHC's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getUHC());
                    }

                    if (masterDataDto.getOTHER_FACILITY() != null && masterDataDto.getOTHER_FACILITY().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Other Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getOTHER_FACILITY());
                    }

                    if (masterDataDto.getWH() != null && masterDataDto.getWH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getWH());
                    }
                    if (masterDataDto.getMCH() != null && masterDataDto.getMCH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getMCH());
                    }
                    if (masterDataDto.getPPU() != null && masterDataDto.getPPU().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getPPU());
                    }

                    if (masterDataDto.getSDH() != null && masterDataDto.getSDH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getSDH());
                    }

                    if (masterDataDto.getRH() != null && masterDataDto.getRH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getRH());
                    }

                    if (masterDataDto.getMH() != null && masterDataDto.getMH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getMH());
                    }

                    if (masterDataDto.getUHP() != null && masterDataDto.getUHP().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getUHP());
                    }

                    if (masterDataDto.getHealthBlock() != null && masterDataDto.getHealthBlock().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Master Health Block Data");
                                }
                            }
                        });
                        insertMasterHealthBlockData(masterDataDto.getHealthBlock());
                    }
                } else {

                    messageWSLocation = "Exception";
                }
            } catch (Exception e) {

                e.printStackTrace();
                messageWSLocation = "Exception";

                sendFTDReportToServer(response, e);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(100);
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            if (dl.isShowing()) {
                dl.dismiss();

                if (messageWSLocation != null && messageWSLocation.length() > 0) {
                    Toasty.normal(MainActivity_New.this, "Error in WsMaster Data", Toast.LENGTH_LONG).show();
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new EcList().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }

        }
    }





    class GetAnmMappedWithSubCenter extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        boolean ResponseError;
        Map<String, String> params;
        TextView tv, tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;

        GetAnmMappedWithSubCenter(Map<String, String> params) {
            this.params = params;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 21");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText("Loading Village Details");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            RequestBody body = RequestBody.create(JSON, new JSONObject(params).toString());
            Request request = new Request.Builder().url(String.format(ApiEndPoint.GET_ANM_URBAN_MAPPING_DETAILS_SERVICES, selected_state_code)).post(body).build();
            Response response = null;
            try {
                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                String responseString = null;

                // A failure while reading or logging the response is only printed; parsing still follows
                try {
                    if (response != null && response.body() != null) {
                        responseString = response.body().string();
                        mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_URBAN_MAPPING_DETAILS_SERVICES, selected_state_code), "URBAN VIllage Mapping", AppUtils.bodyToString(request), response.code() + "\n" + responseString);

                    } else {
                        if (response != null)
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_URBAN_MAPPING_DETAILS_SERVICES, selected_state_code), "URBAN VIllage Mapping", AppUtils.bodyToString(request), response.code() + "");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArray = new JSONArray(responseString);
                JSONObject jsonObject = new JSONObject(jsonArray.getJSONObject(0).toString());

                loginDto = new Gson().fromJson(jsonObject.toString(), LoginDto.class);


                if (loginDto != null && loginDto.getLocation_master() != null && loginDto.getLocation_master().size() > 0) {
                    for (LoginDto loginDto1 : loginDto.getLocation_master
                            ()) {


                        if (loginDto1.getVillage_Code() != null) {
                            ResponseError = false;

                            ++SubCenterVillagecount;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (textView_service_count != null)
                                        textView_service_count.setText("1 / 21");
                                    tv.setText("Inserting Village Details");

                                }
                            });
                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                            try {

                                mydb.insertOrUpdateVillageDetails(loginDto1, true);
                                mydb.insertAshaDetails("0", "Asha Not Available", "0", "0");
                                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                            }
                            vill_name = loginDto1.getVillage_Name();


                        } else {
                            ResponseError = true;

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ResponseError = true;
                sendFTDReportToServer(response, e);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {



            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                if (!ResponseError) {
                    if (SubCenterVillagecount == 0) {
                        showAlert(getResources().getString(R.string.lb_ma_connection));
                        mydb.deleteNHM_record();
                        editor1.clear();
                        editor1.commit();
                        subId = "";
                        subcenter.setText(getResources().getString(R.string.lb_ma_al));

                        stopTimerTask();
                    } else {
                        allVillageCodeList.clear();
                        allVillageCodeList = getAllVillageList();
                        allVillageCodeListWithZero = getAllVillageList();
                        if (AppUtils.isOnline(MainActivity_New.this)) {
                            callServiceForWsmasterVillage();
                        } else {
                            AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                        }


                    }
                } else {
                    Toasty.normal(MainActivity_New.this, "Error in Village service Response", Toasty.LENGTH_LONG).show();
                }

            }
        }
    }

    class LoginService extends AsyncTask<Void, Void, Void> {
        ProgressDialog loginProgressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        boolean ResponseError;
        Map<String, String> params;
        TextView tv, tv_villageName;
        ProgressBar progressBar;
        private String errorMsg;
        int totalCount = 100;

        LoginService(Map<String, String> params) {
            this.params = params;
        }

        @Override
        protected void onPreExecute() {

            loginProgressDialog.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) loginProgressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) loginProgressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) loginProgressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) loginProgressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) loginProgressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 21");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText("Loading ANM Details");
            loginProgressDialog.show();
        }

        /**
         * Fetches the ANM details for the selected state and stores the ANM and village records locally.
         */
        @Override
        protected Void doInBackground(Void... params1) {
            String response = null;
            try {

                RequestBody body = RequestBody.create(JSON, new JSONObject(params).toString());

                Request request = new Request.Builder()
                        .url(String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, selected_state_code))
                        .post(body)
                        .build();
                Response response1 = null;
                try {
                    response1 = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    ResponseError = true;
                    return null;
                }
                try {
                    if (response1 != null) {
                        if (response1.body() != null) {
                            response = response1.body().string();
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, selected_state_code), "LOGIN", AppUtils.bodyToString(request), response1.code() + "\n" + response);

                        } else {
                            response = null;
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, selected_state_code), "LOGIN", AppUtils.bodyToString(request), "" + response1.code());

                        }
                    } else {
                        response = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                JSONObject object = null;

                try {
                    JSONArray array = new JSONArray(response);
                    object = new JSONObject(array.getJSONObject(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    ResponseError = true;
                    if (response != null && response.equals("[]"))
                        errorMsg = "No Data([])";
                    else if (response != null) {
                        JSONObject errorObject = new JSONObject(response);
                        if (errorObject.has("message")) {
                            errorMsg = errorObject.getString("message");
                        }
                    }

                }

                if (object != null) {
                    Gson gson = new Gson();
                    loginDto = gson.fromJson(object.toString(), LoginDto.class);
                    if (loginDto != null && loginDto.getLocation_master() != null && loginDto.getLocation_master().size() > 0) {
                        SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();
                        Calendar calendar = Calendar.getInstance();
                        Date currentDate = calendar.getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String lastRefreshedDate = sdf.format(currentDate);
                        editor.putString("lastHierarchySync", lastRefreshedDate);
                        editor.apply();
                        editor.putBoolean(AppUtils.VERSION_UPDATE, false);
                        editor.apply();

                        for (LoginDto loginDto1 : loginDto.getLocation_master()) {
                            if (loginDto1.getVillage_Code() != null) {
                                ResponseError = false;
                                if (Integer.parseInt(loginDto1.getVillage_Code()) == 0) {
                                    state_name = String.valueOf(loginDto1.getStateName());
                                    state_code = String.valueOf(loginDto1.getState_Code());
                                    district_code = String.valueOf(loginDto1.getDistrict_Code());
                                    dist_name = String.valueOf(loginDto1.getDIST_NAME_ENG());
                                    healthblock_code = String.valueOf(loginDto1.getHealthBlock_Code());
                                    block_name = String.valueOf(loginDto1.getBlock_Name_E());
                                    healthfacility_code = String.valueOf(loginDto1.getHealthFacilty_Code());
                                    phc_name = String.valueOf(loginDto1.getPHC_NAME());
                                    taluka_code = String.valueOf(loginDto1.getTaluka_Code());
                                    taluka_name = String.valueOf(loginDto1.getTaluka_Name());
                                    healthsubfacility_code = String.valueOf(loginDto1.getHealthSubFacility_Code());
                                    subphc_name = String.valueOf(loginDto1.getSUBPHC_NAME_E());
                                    village_code = String.valueOf(loginDto1.getVillage_Code());
                                    village_name = String.valueOf(loginDto1.getVillage_Name());
                                    name = String.valueOf(loginDto1.getANM_Name());
                                    contact_no = String.valueOf(loginDto1.getContact_No());
                                    adhar_no = String.valueOf(loginDto1.getAadhaar_No());
                                    rural_urban = String.valueOf(loginDto1.getRural_Urban());
                                    HealthFacility_Type = String.valueOf(loginDto1.getHealthFacility_Type());
                                    subCenterID = healthsubfacility_code;
                                    subCenterName = subphc_name;
                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                    try {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (textView_service_count != null) {
                                                    int currentIndex = 1;
                                                    int totalTask = 21;
                                                    String percentageCompletionService = currentIndex + " / " + totalTask;
                                                    textView_service_count.setText(percentageCompletionService);
                                                }
                                                tv.setText("Inserting ANM Details");
                                            }
                                        });
                                        mydb.insertAnmDetails(state_code, state_name, district_code,
                                                dist_name, healthblock_code, block_name, healthfacility_code, phc_name,
                                                healthsubfacility_code, subphc_name, village_code, village_name, name, loginDto1.getBaseTaluka_Code(), taluka_name, contact_no, adhar_no,
                                                asha_name, asha_id, rural_urban, HealthFacility_Type, webserviceId, webservicePwd);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                        mydb.endTransaction(mydb.getSQLiteDataBaseObject());

                                        /*Check the stored mapping and reset the login state if it is incomplete*/
                                        Cursor cursor1 = mydb.getVillageDetails1();
                                        if (cursor1.moveToFirst()) {
                                            String anmName = cursor1.getString(cursor1.getColumnIndex("Name"));
                                            String block_code = cursor1.getString(cursor1.getColumnIndex("HealthBlock_Code"));
                                            aname = anmName;
                                            if (aname.trim().length() == 0) {
                                                aname = "-";
                                            }
                                            if (anmName.equals("") || block_code.equals("")) {
                                                showAlert(getResources().getString(R.string.lb_ma_peclc));
                                                mydb.deleteNHM_record();
                                                editor.clear();
                                                editor.commit();
                                                subId = "";
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        subcenter.setText(getResources().getString(R.string.lb_ma_al));
                                                    }
                                                });
                                                stopTimerTask();
                                            }
                                            if (aname == "" || aname == null) {
                                                stopTimerTask();
                                                showAlert(getResources().getString(R.string.lb_ma_cp));
                                                mydb.deleteNHM_record();
                                                editor.clear();
                                                editor.commit();
                                                subId = "";
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        subcenter.setText(getResources().getString(R.string.lb_ma_al));
                                                    }
                                                });
                                            }
                                        }
                                        cursor1.close();
                                    }
                                } else if (Integer.parseInt(loginDto1.getVillage_Code()) != 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (textView_service_count != null) {
                                                int currentIndex = 1;
                                                int totalTask = 21;
                                                String percentageCompletionService = currentIndex + " / " + totalTask;
                                                textView_service_count.setText(percentageCompletionService);
                                            }
                                            tv.setText("Inserting Village Details");
                                        }
                                    });
                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                    try {
                                        mydb.insertOrUpdateVillageDetails(loginDto1, false);
                                        mydb.insertOrUpdateAshaDetails(loginDto1.getVillage_Code(), loginDto1.getAsha_Name(), loginDto1.getAsha_Mobile(), loginDto1.getAsha_Code());
                                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                    }
                                }
                            } else {
                                ResponseError = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ResponseError = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (loginProgressDialog.isShowing()) {
                loginProgressDialog.dismiss();
                if (!ResponseError) {

                    if (loginDto != null && loginDto.getLocation_master() != null && loginDto.getLocation_master().size() > 0) {

                        int count = 0;
                        Cursor cur = mydb.executeQuery("select COUNT(*) from " + "village_dets");
                        if (cur != null && cur.moveToFirst()) {
                            count = cur.getInt(0);
                        }
                        cur.close();

                        if (count <= 0) {
                            getAnmUrbanDetails(anm_id, selected_state_code);
                        } else {

                            mydb.insertMctsVillageWthCodeZero();
                            allVillageCodeList.clear();
                            allVillageCodeList = getAllVillageList();
                            allVillageCodeListWithZero = getAllVillageList();

                            if (AppUtils.isOnline(MainActivity_New.this)) {
                                callServiceForWsmasterVillage();
                            } else {
                                AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                            }
                        }
                    } else {
                        if (loginDto != null) {
                            Toasty.normal(MainActivity_New.this, loginDto.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toasty.normal(MainActivity_New.this, "Couldn't connect to Server. Please try later!", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (errorMsg != null && errorMsg.length() > 0) {
                        AppUtils.showAlertDialog(MainActivity_New.this, errorMsg);
                    } else
                        Toasty.normal(MainActivity_New.this, "Error in login service Response", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    /**
     * Checks the authorization, then sends status checks, pending records and pending MCP
     * records to the server and stores the results in the local database.
	 *
	 * Records the time the pending-record step finished, under "MyPrefs" in the "Prefs" file.
     */
    class PendWebStatus extends AsyncTask<Void, Void, Void> {
        /**
         * This field is shared by every request in the run and is overwritten each time a response
         * body is read.
         */
        String resultString;
        ProgressDialog progressDialog;
        /**
         * errorMsg keeps "No Response" until a Rejected record with a message is seen. It holds
         * the message of the most recent one.
         */
        private String errorMsg = "No Response";

        @SuppressLint("LongLogTag")
        @Override
        protected Void doInBackground(Void... params) {

            try {
                JSONObject authJson;
                boolean isAuthorized = false;
                // The device identifiers for the authorization check come from the "MyPrefs" file.
                // A missing value is sent as an empty string.
                SharedPreferences pref = getSharedPreferences("MyPrefs",
                        Context.MODE_PRIVATE);
                authJson = new JSONObject();
                authJson.put("anm_id", pref.getString("subid", ""));
                authJson.put("apk_version", AllConstants.getCurrentVersion(MainActivity_New.this));
                authJson.put("db_version", mydb.getDatabaseVersion());
                authJson.put("imei-1", pref.getString("imei-1", ""));
                RequestBody body = RequestBody.create(JSON, authJson.toString());
                Request request = new Request.Builder()
                        .url(String.format(ApiEndPoint.AUTHORIZATION_CHECK,selected_state_code)).post(body)
                        .build();

                try {

                    OkHttpClient client = new OkHttpClient();

                    Response response = client.newCall(request).execute();

                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                // The body can be read only once, so it is kept in resultString
                                // for the parsing step below.
                                resultString = response.body().string();
                                // Every exchange is logged to the database before its result is
                                // parsed, so the log holds it even when parsing later fails.
                                mydb.insertServerResonse(
                                        5,
                                        ApiEndPoint.AUTHORIZATION_CHECK,
                                        "Authorizatioin",
                                        AppUtils.bodyToString(request), response.code() + "\n" +resultString);

                            } else {
                                mydb.insertServerResonse(5,
                                        ApiEndPoint.AUTHORIZATION_CHECK,
                                        "Authorizatioin",
                                        AppUtils.bodyToString(request), ""+response.code());

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    if (response != null ) {
                        if (response.code() == 200) {
                            // An empty body on a 200 leaves the device unauthorized.
                            if (resultString != null && resultString.length() > 0) {
                                JSONObject json = new JSONObject(resultString);

                                if (json.has("authorized")) {
                                    String status = json
                                            .getString("authorized");
                                    // Only a literal "false", in any case, denies access. Any
                                    // other value of "authorized", such as "true", "1" or "",
                                    // counts as authorized. A missing key leaves the flag false.
                                    if (status == null || !status.equalsIgnoreCase("false"))
                                        isAuthorized = true;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // An unauthorized device, a network failure, a non-200 code, an empty body or
                // unparsable JSON all stop here, before any record is sent.
                if (!isAuthorized)
                    return null;
                // FOR Updating Status
                Cursor res = mydb.getAisSyncedDataList();

                if (res != null && res.getCount() > 0) {
                    // When isGenerateRCHIDManually is true, the whole status-check phase is
                    // skipped. The empty statement leaves only the else branch to do the work.
                    if (!res.moveToFirst() || getResources().getBoolean(R.bool.isGenerateRCHIDManually))
                        ;
                    else {

                        do {


                            // Rows with a null or empty hashcode make no request and do not update
                            // the last-sync time.
                            String rchId = res.getString(res.getColumnIndex("hashcode"));
                            if (rchId != null && rchId.length() > 0) {

                                String mex = res.getString(res.getColumnIndex("mobile_id"));
                                // The rtype parse is outside the try at the next step. A
                                // non-numeric rtype throws to the outer catch, which ends the
                                // whole run, including the pending and MCP phases.
                                int rType = Integer.parseInt(res.getString(res.getColumnIndex("rtype")));
                                int id = res.getInt(res.getColumnIndex("id"));
                                String u = res.getString(res.getColumnIndex("url"));


                                try {

                                    // This first format is what gets logged. For child records it
                                    // is replaced below, so the log always shows the
                                    // GET_STATUS_URL form.
                                    String STATUS_API_URL = String.format(ApiEndPoint.GET_STATUS_URL, rchId, state_code);

                                    Log.d("STATUS_API_URL:- ", STATUS_API_URL);

                                    // Records of type 14 are not checked for their status
                                    if (rType == 14) {
                                        // In a do-while, continue jumps to the res.moveToNext()
                                        // condition, so the loop moves on to the next row. It also
                                        // skips the timestamp write at the end of the body, so
                                        // rtype 14 rows never update the last-sync time.
                                        continue;
                                    } else {
                                        // The 8/9 split matches the one used for RCH ids below.
                                        // rtype 0 to 8 are mother records and use GET_STATUS_URL.
                                        // rtype 9 and above, except 14, are child records and use
                                        // GET_CHILD_STATUS_URL.
                                        if (rType < 9) {
                                            STATUS_API_URL = String.format(ApiEndPoint.GET_STATUS_URL, rchId, state_code);
                                        } else {
                                            STATUS_API_URL = String.format(ApiEndPoint.GET_CHILD_STATUS_URL, rchId, state_code);
                                        }
                                    }
                                    Request getRequest = new Request.Builder()
                                            .url(STATUS_API_URL)
                                            .build();
                                    try {

                                        OkHttpClient client = new OkHttpClient();

                                        Response response = client.newCall(getRequest).execute();

                                        if (response != null) {
                                            try {
                                                if (response.body() != null) {
                                                    resultString = response.body().string();
                                                    mydb.insertServerResonse(
                                                            5,
                                                            STATUS_API_URL,
                                                            "STATUS",
                                                            AppUtils.bodyToString(getRequest), response.code() + "\n" +resultString);

                                                } else {
                                                    mydb.insertServerResonse(5,
                                                            STATUS_API_URL,
                                                            "STATUS",
                                                            AppUtils.bodyToString(getRequest), ""+response.code());

                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }

                                        if (response != null) {
                                            try {
                                                if (response.code() == 200) {

                                                    JSONObject json2 = new JSONObject(resultString);
                                                    Log.d("STATUS_API_CALL:- ", json2.toString());

                                                    JSONArray jsonArray = json2
                                                            .getJSONArray("Records");
                                                    if (jsonArray.length() > 0) {
                                                        for (int i = 0; i < jsonArray
                                                                .length(); i++) {
                                                            // getString throws if a record lacks
                                                            // rch_sync_status, mode or the number field. The
                                                            // catch below then skips the rest of that response's
                                                            // records.
                                                            if (jsonArray
                                                                    .getJSONObject(i)
                                                                    .getString(
                                                                            "rch_sync_status")
                                                                    .equalsIgnoreCase(
                                                                            "Success")) {
                                                                String urlNumber;
                                                                // The visit number field depends on the mode. ANC
                                                                // reads anc_no, PNC and InfantPNC read pnc_no, and
                                                                // any other mode reads visit_no.
                                                                if (STATUS_API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) ||
                                                                        jsonArray.getJSONObject(i).getString("mode").equals("ANC"))
                                                                    urlNumber = jsonArray
                                                                            .getJSONObject(i)
                                                                            .getString("anc_no");
                                                                else if (STATUS_API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) ||
                                                                        STATUS_API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC) ||
                                                                        jsonArray.getJSONObject(i).getString("mode").equals("PNC") ||
                                                                        jsonArray.getJSONObject(i).getString("mode").equals("InfantPNC"))
                                                                    urlNumber = jsonArray
                                                                            .getJSONObject(i)
                                                                            .getString("pnc_no");
                                                                else
                                                                    urlNumber = jsonArray
                                                                            .getJSONObject(i)
                                                                            .getString("visit_no");
                                                                mydb.updateSyncStatusInDb(
                                                                        id,
                                                                        Integer.parseInt(jsonArray
                                                                                .getJSONObject(i)
                                                                                .getString("priority")),
                                                                        rchId,
                                                                        jsonArray
                                                                                .getJSONObject(i)
                                                                                .getString("rch_sync_status"),
                                                                        jsonArray
                                                                                .getJSONObject(i)
                                                                                .getString("message"), urlNumber);


                                                                // Only Success records copy the server registration
                                                                // number back to the local mother or child record.
                                                                // rtype above 8 goes to the child table.
                                                                if (rType > 8) {
                                                                    mydb.updateChildRCHId(jsonArray
                                                                            .getJSONObject(i)
                                                                            .getString("child_registration_no"), rchId);
                                                                } else {
                                                                    mydb.updateMotherRCHId(jsonArray
                                                                            .getJSONObject(i)
                                                                            .getString("registration_no"), rchId);
                                                                }

                                                            }
                                                            else if (!jsonArray
                                                                    .getJSONObject(i)
                                                                    .getString("rch_sync_status")
                                                                    .equalsIgnoreCase(
                                                                            "Rejected")) {
                                                                String urlNumber;
                                                                if (STATUS_API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) ||
                                                                         jsonArray.getJSONObject(i).getString("mode").equals("ANC"))
                                                                    urlNumber = jsonArray
                                                                            .getJSONObject(i)
                                                                            .getString("anc_no");
                                                                else if (STATUS_API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) ||
                                                                         STATUS_API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)  ||
                                                                 jsonArray.getJSONObject(i).getString("mode").equals("PNC") ||
                                                                 jsonArray.getJSONObject(i).getString("mode").equals("InfantPNC"))
                                                                    urlNumber = jsonArray
                                                                            .getJSONObject(i)
                                                                            .getString("pnc_no");
                                                                else
                                                                    urlNumber = jsonArray
                                                                            .getJSONObject(i)
                                                                            .getString("visit_no");
                                                                mydb.updateSyncStatusInDb(
                                                                        id,
                                                                        Integer.parseInt(jsonArray
                                                                                .getJSONObject(i)
                                                                                .getString("priority")),
                                                                        rchId,
                                                                        jsonArray
                                                                                .getJSONObject(i)
                                                                                .getString("rch_sync_status"),
                                                                        jsonArray
                                                                                .getJSONObject(i)
                                                                                .getString("message"), urlNumber);

                                                            }
                                                            else {
                                                                errorMsg = jsonArray
                                                                        .getJSONObject(i)
                                                                        .getString("message");
                                                                // Among Rejected records, only message "501" marks
                                                                // local records deleted, stores the incremental
                                                                // error, stamps the sync date and increments the
                                                                // retry count. Other rejections only store their
                                                                // status, as below.
                                                                if (jsonArray
                                                                        .getJSONObject(i)
                                                                        .getString("message")
                                                                        .equalsIgnoreCase("501")) {
                                                                    // Matching is case-insensitive against the cursor's
                                                                    // url column, not the status URL.
                                                                    if (u.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING)
                                                                            || u.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL)
                                                                            || u.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)
                                                                            || u.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)
                                                                            || u.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)
                                                                            || u.equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)
                                                                            || u.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                                                                        // Each delete-status update has its own try, so a
                                                                        // failure in the ECS update does not prevent the PW
                                                                        // update.
                                                                        try {
                                                                            mydb.updateDeleteStatus_ECS(
                                                                                    "1",
                                                                                    mex, rchId);
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }
                                                                        try {
                                                                            mydb.updateDeleteStatus_PW(
                                                                                    "1",
                                                                                    mex, rchId);
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }
                                                                    } else if (u.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)
                                                                            || u.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {

                                                                        try {
                                                                            mydb.updateDeleteStatus_CR(
                                                                                    "1",
                                                                                    mex, rchId);
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }
                                                                    }
                                                                    mydb.setIncrementalError(
                                                                            rchId, id, errorMsg);

                                                                    // "hh" is the 12-hour field and the pattern has no
                                                                    // am/pm marker. For example, 14:05:00 and 02:05:00
                                                                    // both format as "02:05:00".
                                                                    mydb.updateSyncDate(mex,
                                                                            DateFormat.format(
                                                                                    "dd-MM-yyyy hh:mm:ss",
                                                                                    new Date())
                                                                                    .toString());

                                                                    // The retry count is read and written by the
                                                                    // mobile_id in the response record, not the cursor's
                                                                    // mex used for the sync date just above.
                                                                    int retryCount = mydb
                                                                            .getRetryCount(jsonArray
                                                                                    .getJSONObject(i)
                                                                                    .getString("mobile_id"));
                                                                    mydb.updateRetryCount(jsonArray
                                                                                    .getJSONObject(i)
                                                                                    .getString("mobile_id"),
                                                                            retryCount + 1);
                                                                } else {
                                                                    String urlNumber;
                                                                    if (STATUS_API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) ||
                                                                            jsonArray.getJSONObject(i).getString("mode").equals("ANC"))
                                                                        urlNumber = jsonArray
                                                                                .getJSONObject(i)
                                                                                .getString("anc_no");
                                                                    else if (STATUS_API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) ||
                                                                            STATUS_API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC) ||
                                                                            jsonArray.getJSONObject(i).getString("mode").equals("PNC") ||
                                                                            jsonArray.getJSONObject(i).getString("mode").equals("InfantPNC"))
                                                                        urlNumber = jsonArray
                                                                                .getJSONObject(i)
                                                                                .getString("pnc_no");
                                                                    else
                                                                        urlNumber = jsonArray
                                                                                .getJSONObject(i)
                                                                                .getString("visit_no");
                                                                    mydb.updateSyncStatusInDb(
                                                                            id,
                                                                            Integer.parseInt(jsonArray
                                                                                    .getJSONObject(i)
                                                                                    .getString("priority")),
                                                                            rchId,
                                                                            jsonArray
                                                                                    .getJSONObject(i)
                                                                                    .getString("rch_sync_status"),
                                                                            jsonArray
                                                                                    .getJSONObject(i)
                                                                                    .getString("message"), urlNumber);
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // An empty Records array is passed to
                                                        // updateAllRecordsinPendWebNic for this hashcode
                                                        // instead of per-record updates.
                                                        mydb.updateAllRecordsinPendWebNic(rchId);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The last-sync time is stored in the "Prefs" file under the key
                                // "MyPrefs". This is a different file from the "MyPrefs" file read
                                // at the start.
                                if (preferences == null)
                                    preferences = getSharedPreferences(
                                            "Prefs",
                                            Context.MODE_PRIVATE);
                                // The time is written after every row, whether or not its request
                                // succeeded. commit() writes synchronously, which is allowed here
                                // because this runs on the background thread.
                                preferences.edit()
                                        .putString(
                                                "MyPrefs",
                                                DateFormat
                                                        .format("dd-MM-yyyy hh:mm:ss",
                                                                new Date())
                                                        .toString())
                                        .commit();


                            }

                        } while (res.moveToNext());
                    }
                }
                // The status cursor is closed here only when the phase ends normally. An exception
                // goes straight to the outer catch.
                if (res != null) {
                    res.close();
                }
                // FOR Getting pending records from offline
                Cursor resSync = mydb.getPdataList_New();

                if (resSync != null && resSync.getCount() > 0) {
                    if (!resSync.moveToFirst())
                        ;
                    else {

                        do {

                            // Each pass re-runs the pending query and takes only its first row,
                            // while resSync only counts the passes. A row that deleteWeb removes
                            // drops out, so the next pass gets the next row. A row that stays
                            // pending, for example after setError, is taken again on the next pass
                            // if getPdataList_New still returns it. The number of passes is fixed
                            // by the first count.
                            Cursor cur = mydb.getPdataList_New();
                            if (cur != null && cur.getCount() > 0
                                    && cur.moveToFirst()) {

                                String urlString, rchId, mex, msg, hashcode;
                                int id, rtype;
                                id = cur.getInt(cur.getColumnIndex("id"));
                                msg = cur.getString(cur.getColumnIndex("msg"));

                                urlString = cur.getString(cur
                                        .getColumnIndex("url"));

                                rchId = cur.getString(cur
                                        .getColumnIndex("rch_id"));
                                mex = cur.getString(cur
                                        .getColumnIndex("mobile_id"));
                                hashcode = cur.getString(cur
                                        .getColumnIndex("hashcode"));
                                rtype = Integer.parseInt(cur.getString(cur
                                        .getColumnIndex("rtype")));

                                Log.d("URL", urlString);
                                Log.d("Msg", msg);

                                // Only the request body uses the "0" value. The local rch_id
                                // column is not changed.
                                if (rchId == null || rchId.length() <= 0) {
                                    rchId = "0";
                                }

                                try {
                                    // The body joins three fields with '^', as msg^rchId^hashcode.
                                    // An empty rch_id becomes "0", so there are always three
                                    // fields, for example "{...}^0^ab12". The body is sent with
                                    // the JSON media type even though the joined string is not
                                    // JSON.
                                    String type = msg + '^' + rchId + '^'
                                            + hashcode;
                                    RequestBody insertBody = RequestBody.create(JSON, type);
                                    Request insertRequest = new Request.Builder()
                                            .url(ApiEndPoint.BASE_URL + urlString)
                                            .post(insertBody)
                                            .build();
                                    try {

                                        OkHttpClient client = new OkHttpClient();

                                        Response response = client.newCall(insertRequest).execute();

                                        if (response != null) {
                                            try {
                                                if (response.body() != null) {
                                                    resultString = response.body().string();
                                                    mydb.insertServerResonse(
                                                            5,
                                                            ApiEndPoint.BASE_URL,
                                                            urlString,
                                                            AppUtils.bodyToString(insertRequest),response.code() + "\n" + resultString);

                                                } else {
                                                    mydb.insertServerResonse(5,
                                                            ApiEndPoint.BASE_URL,
                                                            urlString,
                                                            AppUtils.bodyToString(insertRequest),""+ response.code());

                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }

                                        if (response != null && response.code() == 200) {

                                            JSONObject json = new JSONObject(resultString);
                                            // The keys are checked in order: "message", then
                                            // "error", then "errormsg". Only the first key present
                                            // is acted on.
                                            if (json.has("message")) {

                                                // A "message" reply means the server accepted the
                                                // record, so it leaves the pending queue before any
                                                // placeholder id is set.
                                                mydb.deleteWeb(id);
                                                if (getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                                                    if (urlString.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                                                        // The placeholder id is "3" plus the epoch
                                                        // milliseconds, cut to 12 characters. For example,
                                                        // 1712345678901 gives "31712345678901", which
                                                        // becomes "317123456789". The cut drops the last two
                                                        // digits, so two calls in the same 100 ms get the
                                                        // same id. The prefix is 3 here and 4 for infant and
                                                        // child records.
                                                        String falseRchID = "3" + System.currentTimeMillis();
                                                        falseRchID = falseRchID.substring(0, 12);
                                                        mydb.updateEcsWithFalseRCHID(falseRchID, hashcode);

                                                    } else if (urlString.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                                                        String falseRchID = "4" + System.currentTimeMillis();
                                                        falseRchID = falseRchID.substring(0, 12);
                                                        mydb.updateInfantDetailsWithFalseRCHID(falseRchID, hashcode);

                                                    } else if (urlString.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
                                                        // A child registration gets a placeholder id only
                                                        // when the infant record for this hashcode has no
                                                        // RCH id yet.
                                                        boolean isIdExists = mydb.isInfantRCHIDExists(hashcode);
                                                        if (!isIdExists) {
                                                            String falseRchID = "4" + System.currentTimeMillis();
                                                            falseRchID = falseRchID.substring(0, 12);
                                                            mydb.updateInfantDetailsWithFalseRCHID(falseRchID, hashcode);
                                                        }
                                                    }
                                                }
                                            } else if (json.has("error")) {

                                                // The server already holds this record, so it is
                                                // dropped from the queue instead of being kept as an
                                                // error.
                                                if (json.get("error").toString().equalsIgnoreCase("Duplicate at AIS Server")) {
                                                    mydb.deleteWeb(id);
                                                } else {

                                                    // The server's existing id is cut from the error
                                                    // text. For example, "The record already exists with
                                                    // RCH ID: 1234" gives "1234". The row is then
                                                    // removed from the queue.
                                                    if (json.get("error").toString().contains("The record already exists with RCH ID:")) {
                                                        //If record already exists with Server generated rch_id, update the id to mobile DB.
                                                        if (rtype > 8) {
                                                            mydb.updateChildRCHId(json.get("error").toString().replace("The record already exists with RCH ID:", "").trim(), hashcode);
                                                        } else {
                                                            mydb.updateMotherRCHId(json.get("error").toString().replace("The record already exists with RCH ID:", "").trim(), hashcode);
                                                        }
                                                        mydb.deleteWeb(id);
                                                    } else {
                                                        // The cast throws if "error" is not a string. The
                                                        // catch below then leaves the row pending without an
                                                        // error.
                                                        mydb.setError(id, (String) json.get("error"));
                                                    }
                                                }
                                            } else if (json.has("errormsg")) {
                                                mydb.setError(id,
                                                        (String) json.get("errormsg"));
                                            }
                                        } else if (response.code() == 400) {
                                            // The response body has already been read into resultString
                                            JSONObject json = new JSONObject(resultString);
                                            // On a 400, errormsg and error are both applied if
                                            // both are present. The error check runs second, so
                                            // its setError overwrites the errormsg one.
                                            if (json.has("errormsg")) {
                                                mydb.setError(id, json.get(
                                                        "errormsg")
                                                        .toString());
                                            }
                                            if (json.has("error")) {

                                                if (json.get("error").toString().equalsIgnoreCase("Duplicate at AIS Server")) {
                                                    mydb.deleteWeb(id);
                                                } else {
                                                    mydb.setError(id, (String) json.get("error"));
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (cur != null) {
                                cur.close();
                            }

                            if (preferences == null)
                                preferences = getSharedPreferences(
                                        "Prefs", Context.MODE_PRIVATE);
                            preferences
                                    .edit()
                                    .putString(
                                            "MyPrefs",
                                            DateFormat
                                                    .format("dd-MM-yyyy hh:mm:ss",
                                                            new Date())
                                                    .toString()).commit();

                            // The loop ends when the counting cursor runs out, not when the
                            // pending query becomes empty.
                            if (!resSync.moveToNext())
                                break;

                        } while (true);
                    }
                }

                if (resSync != null) {
                    resSync.close();
                }
                // FOR MCP Pending records
                Cursor MCPResSync = mydb.getPending_MCPdata();

                if (MCPResSync != null && MCPResSync.getCount() > 0) {
                    if (!MCPResSync.moveToFirst())
                        ;
                    else {

                        do {

                            String urlString, rchId, mex, objPString;
                            int id;
                            id = MCPResSync.getInt(MCPResSync.getColumnIndex("id"));
                            objPString = MCPResSync.getString(MCPResSync.getColumnIndex("msg"));

                            // msg1 is only logged. The request body is msg alone.
                            String listOfId = MCPResSync.getString(MCPResSync.getColumnIndex("msg1"));
                            urlString = MCPResSync.getString(MCPResSync
                                    .getColumnIndex("url"));

                            rchId = MCPResSync.getString(MCPResSync
                                    .getColumnIndex("rch_id"));
                            mex = MCPResSync.getString(MCPResSync
                                    .getColumnIndex("mobile_id"));


                            Log.d("URL", urlString);
                            Log.d("Msg", objPString + rchId + listOfId);


                            try {

                                RequestBody insertBody = RequestBody.create(JSON, objPString);
                                Request insertRequest = new Request.Builder()
                                        .url(ApiEndPoint.INSERT_MCP_DATA)
                                        .post(insertBody)
                                        .build();
                                try {

                                    OkHttpClient client = new OkHttpClient();

                                    Response response = client.newCall(insertRequest).execute();

                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                                resultString = response.body().string();
                                                mydb.insertServerResonse(
                                                        5,
                                                        ApiEndPoint.INSERT_MCP_DATA, "MCP",
                                                        AppUtils.bodyToString(insertRequest),response.code() + "\n" +resultString);

                                            } else {
                                                mydb.insertServerResonse(5,
                                                        ApiEndPoint.INSERT_MCP_DATA, "MCP",
                                                        AppUtils.bodyToString(insertRequest), "" + response.code());

                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    if (response != null) {
                                        try {
                                            if (response.code() == 200) {
                                                // A 200 reply must be a JSON array. Every element's
                                                // Status is applied to the same row id in order.
                                                // "Success" marks it sent, and any other status is
                                                // stored as its error.
                                                JSONArray jsonresponse = new JSONArray(resultString);
                                                if (jsonresponse.length() > 0) {
                                                    for (int i = 0; i < jsonresponse.length(); i++) {
                                                        // The cast throws if Status is missing or not a
                                                        // string. The catch below then skips the rest of the
                                                        // array.
                                                        String status = (String) jsonresponse.getJSONObject(i).get("Status");
                                                        if (status.equalsIgnoreCase("Success")) {
                                                            mydb.updateSentForMCVRecord(id);
                                                        } else {
                                                            mydb.setError(id, status);
                                                        }
                                                    }

                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (preferences == null)
                                preferences = getSharedPreferences(
                                        "Prefs", Context.MODE_PRIVATE);
                            preferences
                                    .edit()
                                    .putString(
                                            "MyPrefs",
                                            DateFormat
                                                    .format("dd-MM-yyyy hh:mm:ss",
                                                            new Date())
                                                    .toString()).commit();

                            if (!MCPResSync.moveToNext())
                                break;

                        } while (true);
                    }
                }

                if (MCPResSync != null) {
                    MCPResSync.close();
                }
                // The task always returns null. Results reach the rest of the app only through the
                // database and the last-sync preference.
                return null;
            } catch (Exception e) {
                // Any exception that reaches this point ends every remaining phase of the run.
                e.printStackTrace();
                return null;
            }
        }

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Void result) {

			// The preferences field may not be set yet, so it is loaded on first use.
			if (preferences == null) {
				preferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
			}
			preferences
					.edit()
					.putString(
							"MyPrefs",
							DateFormat.format("dd-MM-yyyy hh:mm:ss",
									new Date()).toString()).commit();
		}
    }

    class StateListService extends AsyncTask<Void, Void, Void> {

        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog stateProgressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            stateProgressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView titleView = stateProgressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = stateProgressDialog.findViewById(R.id.pro_textView2);
            progressBar = stateProgressDialog.findViewById(R.id.progressBar1);
            textView_time = stateProgressDialog.findViewById(R.id.textView_time);
            textView_service_count = stateProgressDialog.findViewById(R.id.textView_service_count);

            textView_service_count.setText("1 / 21");

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            titleView.setText(getResources().getString(R.string.loading_state));
            stateProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Request request = new Request.Builder().url(AppUtils.serverUrl(MainActivity_New.this, "http://203.0.113.10/aislogin-mt/ais/states")).build();
            try {
                String resp = AppUtils.getUnsafeOkHttpClient().newCall(request).execute().body().string();
                Log.d("API-1: StateList:- ",resp);
                Gson giMapresponseData = new Gson();
                states = giMapresponseData.fromJson(resp, States.class);
                if (states != null && states.getValue() != null && states.getValue().getState_Details() != null && states.getValue().getState_Details().size() > 0) {
                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    try {
                        mydb.deleteStateTableData(mydb.getDB());
                        mydb.addDataToStateTable(mydb.getDB(), states.getValue().getState_Details());
                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            MainActivity_New.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (states != null && states.getValue() != null && states.getValue().getState_Details() != null) {
                        progressBar.setMax(states.getValue().getState_Details().size());
                        progressBar.setProgress(states.getValue().getState_Details().size());
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (stateProgressDialog.isShowing()) {
                stateProgressDialog.dismiss();
                if (states != null && states.getValue() != null && states.getValue().getState_Details() != null && states.getValue().getState_Details().size() > 0) {
                    openStateDialog();
                } else {
                    Toasty.normal(MainActivity_New.this,"Error in State Data", Toast.LENGTH_LONG).show();
                }
            }


        }
    }


	/**
	 * Runs the database null cleanup behind a modal loading dialog and dismisses the dialog when
	 * the cleanup is done.
	 */
	class deleteNull extends AsyncTask<Void, Void, Void> {

		/**
		 * The dialog is shown when the task is constructed, so the task must be created on the UI
		 * thread.
		 */
		ProgressDialog loadingDialog = ProgressDialog.show(
				MainActivity_New.this, "", "");

		@Override
		protected void onPreExecute() {
			loadingDialog.setContentView(R.layout.progress_dialog);
			TextView pro_textView1 = (TextView) loadingDialog
					.findViewById(R.id.pro_textView1);

			// These calls rebind the activity's shared time and count views to this dialog's
			// views. Each task below does the same.
			textView_time = (TextView) loadingDialog
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) loadingDialog
					.findViewById(R.id.textView_service_count);

			pro_textView1.setText(getResources().getString(
					R.string.lb_ma_loading));
			loadingDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			mydb.deleteNull();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

		}

	}

	/**
	 * Downloads each village's queued child records, stores them as pending web records, then
	 * starts NDHMQueueRecordsAsync, or shows an error if any village failed.
	 */
	private class ChildQueueRecordsAsync extends
			AsyncTask<String, String, String> {
		ProgressDialog loadingDialog = ProgressDialog.show(
				MainActivity_New.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;
		SharedPreferences scodePreferences;
		String stateCode="";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) loadingDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) loadingDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) loadingDialog
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) loadingDialog
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) loadingDialog
					.findViewById(R.id.textView_service_count);
			// This shows the step position in the overall download sequence. The next task shows
			// 18.
			textView_service_count.setText("17 / 21");

			// The flag is cleared before each run so that a failure from an earlier task does not
			// block this one.
			messageChildQueue = "";
			progressBar.setMax(100);
			progressBar.setProgress(0);
			pro_textView1.setText("Loading Pending Records");

			scodePreferences = getSharedPreferences("scode", Context.MODE_PRIVATE);
			stateCode = scodePreferences.getString("state_code", "");

			loadingDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// *** LOADS ALL CHILD QUEUE WISE WITH VILLAGE CODE

			for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {

				// The village and sub-centre lists are read at the same index, so the sub-centre
				// list must be at least as long as the village list.
				String url = String.format(
						ApiEndPoint.ENDPOINT_CHILD_QUEUE_DATA, anm_id,
						allSubCenterCodeListWithZero.get(i),
						allVillageCodeListWithZero.get(i),selected_state_code);
				Log.w("MainActivity_New", "doInBackground: " + url);

				Request okRequest = new Request.Builder().url(url).build();
				String responseBody = null;
				Response response = null;
				try {

					OkHttpClient httpClient = new OkHttpClient();

					response = httpClient.newCall(okRequest).execute();

					if (response != null) {
						try {
							if (response.body() != null) {
								// The body can be read only once, so the string is kept and reused
								// both for the log row and for the Gson parse below.
								responseBody = response.body().string();

								mydb.insertServerResonse(1, url, "CQUEUE",
										AppUtils.bodyToString(okRequest),
										response.code() + "\n"
												+ responseBody);
							} else {
								mydb.insertServerResonse(1, url, "CQUEUE",
										AppUtils.bodyToString(okRequest),
										response.code() + "");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}


					// Any status other than 200 marks the whole run as failed, but the loop still
					// goes on to the next village.
					if (response.code() == 200) {

						ChildQueuePOJO records[] = null;

						Gson gson = new Gson();
						ChildQueuePojoParent model = gson.fromJson(
								responseBody, ChildQueuePojoParent.class);

						records = model.getRecords();

						if (records != null && records.length > 0) {

							mydb.beginTransaction(mydb
									.getSQLiteDataBaseObject());
							try {
								for (ChildQueuePOJO pojo : records) {

									ChildQueuePOJO final_record_pojo = null;
									int is_rejected = 0;

									// Rejected maps to 3 and Pending to 1; any other status is
									// stored as 0.
									if (pojo.getRch_sync_status()
											.equalsIgnoreCase("Rejected")) {
										is_rejected = 3;
									} else if (pojo.getRch_sync_status()
											.equalsIgnoreCase("Pending")) {
										is_rejected = 1;
									}

									final_record_pojo = pojo;

									String mobileNo = final_record_pojo
											.getMobile_id();
									String bank_account_head = final_record_pojo
											.getChild_registration_no();

									// The state code is padded to two digits before the prefixes
									// are built. For example, "9" becomes "09", giving "109" and
									// "209". Because the field keeps the padded value, this
									// happens only once per task.
									if (stateCode.length() == 1) {
										stateCode = "0" + stateCode;
									}
									String validRegNo = "1" + stateCode;
									String validRegNo2 = "2"
											+ stateCode;
									String regNo = final_record_pojo
											.getRegistration_no();
									String childRegNo = final_record_pojo
											.getChild_registration_no();
									String regStateCode = "";
									String childStateCode = "";
									if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
										// These are the first three characters of the number. An
										// empty value or "0" leaves the prefix as "".
										regStateCode = regNo.substring(0, 3);
									}
									if (!TextUtils.isEmpty(childRegNo) && !childRegNo.equals("0")) {
										childStateCode = childRegNo.substring(0, 3);
									}

									// When a local preg_reg row has the same infant hash code, its
									// child_mcts replaces the mobile id sent by the server.
									Cursor cursor = mydb
											.getSQLiteDataBaseObject()
											.rawQuery("select child_mcts from preg_reg where infant_hashcode=?",
													new String[] { String.valueOf(pojo.getChild_hash_code()) });
									if (cursor != null && cursor.getCount() > 0) {
										if (cursor.moveToFirst()) {
											mobileNo = cursor.getString(0);
										}
									}
									if (cursor != null) {
										cursor.close();
									}

									gson = new Gson();
									String mode;
									String visit_no = null;
									if (pojo.getMode()
											.equalsIgnoreCase(
													"InfantRegistration")) {
										mode = ApiEndPoint.ENDPOINT_INFANT_REGISTER;

										if (pojo.getJson_data() != null) {
											InfantRegPOJO infantModel = gson
													.fromJson(
															pojo.getJson_data(),
															InfantRegPOJO.class);
											// Only the first record in the data set gets the
											// mobile id. The JSON is then serialized again, so the
											// stored payload carries the local id.
											infantModel
													.getNewDataSet()
													.getRecords()[0]
													.setMobile_ID(mobileNo);
											pojo.setJson_data(gson
													.toJson(infantModel));
										}

									} else if (pojo.getMode()
											.equalsIgnoreCase(
													"InfantPNC")) {
										mode = ApiEndPoint.ENDPOINT_INFANT_PNC;
										visit_no = pojo.getPnc_no();

										if (pojo.getJson_data() != null) {
											InfantPncPOJO infantModel = gson
													.fromJson(
															pojo.getJson_data(),
															InfantPncPOJO.class);
											infantModel
													.getNewDataSet()
													.getRecords()[0]
													.setMobile_ID(mobileNo);
											pojo.setJson_data(gson
													.toJson(infantModel));
										}
									}

									else if (pojo.getMode()
											.equalsIgnoreCase(
													"ChildRegistration")) {
										mode = ApiEndPoint.ENDPOINT_CHILD_REG;

										if (pojo.getJson_data() != null) {
											ChlidRegPOJO childModel = gson
													.fromJson(
															pojo.getJson_data(),
															ChlidRegPOJO.class);
											childModel
													.getNewDataSet()
													.getRecords()[0]
													.setMobile_ID(mobileNo);
											pojo.setJson_data(gson
													.toJson(childModel));
										}

									}

									else if (pojo.getMode()
											.equalsIgnoreCase(
													"ChildTracking")) {
										visit_no = pojo.getVisit_no();
										mode = ApiEndPoint.ENDPOINT_CHILD_TRACKING;

										if (pojo.getJson_data() != null) {
											ChildTrackingPOJO childModel = gson
													.fromJson(
															pojo.getJson_data(),
															ChildTrackingPOJO.class);
											childModel
													.getNewDataSet()
													.getRecords()[0]
													.setMobile_ID(mobileNo);
											pojo.setJson_data(gson
													.toJson(childModel));
										}

									}

									else if (pojo.getMode()
											.equalsIgnoreCase(
													"ChildMedical")) {
										mode = ApiEndPoint.ENDPOINT_CHILD_MEDICAL;

										if (pojo.getJson_data() != null) {
											ChildMedicalPOJO childModel = gson
													.fromJson(
															pojo.getJson_data(),
															ChildMedicalPOJO.class);
											childModel
													.getNewDataSet()
													.getRecords()[0]
													.setMobile_ID(mobileNo);
											pojo.setJson_data(gson
													.toJson(childModel));
										}

									} else {
										// An unknown mode is stored with an empty mode, and its
										// JSON is left unchanged.
										mode = "";
									}

									mydb.insertPendingRecordInPendWebNic(
											pojo.getJson_data(),
											null,
											is_rejected,
											mobileNo,
											pojo.getChild_registration_no(),
											mode, pojo.getPriority(),
											state_code,
											pojo.getChild_hash_code(),
											"",
											visit_no, // pnc / tracking visit no
											pojo.getMessage());

								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								// records stored before a failure are committed as well
								mydb.successFullTransaction(mydb
										.getSQLiteDataBaseObject());
								mydb.endTransaction(mydb
										.getSQLiteDataBaseObject());
							}

							// The village is marked done whether its records were stored or a
							// record failed partway through.
							mydb.ChildQueueStatusUpdate(allVillageCodeListWithZero.get(i), 1);
							mydb.updateFullCountStatus(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
						}

						else {
							mydb.ChildQueueStatusUpdate(allVillageCodeListWithZero.get(i), 1);
							mydb.updateFullCountStatus(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
						}
					} else { // here Code will not be 200

						// This flag is never cleared during the loop, so one failing village stops
						// the chain in onPostExecute.
						messageChildQueue = "Exception";
						sendFTDReportToServer(response, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					messageChildQueue = "Exception";
					sendFTDReportToServer(response, e);

				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();

				// The next step starts only if this dialog was still showing. A dialog that was
				// already dismissed ends the chain without any alert.
				if (messageChildQueue != null
						&& messageChildQueue.equalsIgnoreCase("Exception")) {

					AppUtils.showAlertDialog(
							MainActivity_New.this,
							getResources()
									.getString(R.string.could_not_connect));
				} else {


					new NDHMQueueRecordsAsync().execute();
				}
			}
		}

	}

	/**
	 * Shows step 18 and then starts ChildTracking1 unless the flag is set. The background work
	 * returns without doing anything.
	 */
	private class NDHMQueueRecordsAsync extends AsyncTask<String, String, String> {
		ProgressDialog loadingDialog = ProgressDialog.show(
				MainActivity_New.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) loadingDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) loadingDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) loadingDialog
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) loadingDialog
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) loadingDialog
					.findViewById(R.id.textView_service_count);

			textView_service_count.setText("18 / 21");

			// This resets the failure flag that onPostExecute checks before starting
			// ChildTracking1.
			messageChildQueue = "";
			progressBar.setMax(100);
			progressBar.setProgress(0);
			pro_textView1.setText("Loading Pending Records");
			loadingDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();

				if (messageChildQueue != null
						&& messageChildQueue.equalsIgnoreCase("Exception")) {

					AppUtils.showAlertDialog(
							MainActivity_New.this,
							getResources()
									.getString(R.string.could_not_connect));
				} else {
					new ChildTracking1().execute();
				}
			}

		}

	}

    private class MotherQueueRecordsAsync extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;
        SharedPreferences scodePreferences;
        String stateCode = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView titleView = progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = progressDialog.findViewById(R.id.pro_textView2);
            progressBar = progressDialog.findViewById(R.id.progressBar1);
            textView_time = progressDialog.findViewById(R.id.textView_time);
            textView_service_count = progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("16 / 21");
            messageMotherQueue = "";
            progressBar.setMax(100);
            progressBar.setProgress(0);
            titleView.setText("Loading Pending Records");
            scodePreferences = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = scodePreferences.getString("state_code", "");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            mydb.rawQuery("DROP TABLE pend_web_nic");
            for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {
                String url = String.format(ApiEndPoint.ENDPOINT_MOTHER_QUEUE_DATA, anm_id, allSubCenterCodeListWithZero.get(i), allVillageCodeListWithZero.get(i), selected_state_code);
                Log.w("MainActivity_New", "doInBackground: " + url);
                // Build the request to send to the server
                Request request = new Request.Builder().url(url).build();
                Response response = null;
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String responseString = null;
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                responseString = response.body().string();
                                mydb.insertServerResonse(1, url, "MQUEUE", AppUtils.bodyToString(request), response.code() + "\n" + responseString);
                            } else {
                                mydb.insertServerResonse(1, url, "MQUEUE", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response.code() != 200) {
                        messageMotherQueue = "Exception";
                        sendFTDReportToServer(response, null);
                        continue;
                    }
                    Gson gson = new Gson();
                    MotherQueuePojoParent motherQueuePojoParent = gson.fromJson(responseString, MotherQueuePojoParent.class);
                    MotherQueuePOJO[] motherQueuePOJO = motherQueuePojoParent.getRecords();
                    if (motherQueuePOJO == null || motherQueuePOJO.length <= 0) {
                        mydb.MotherQueueStatusUpdate(allVillageCodeListWithZero.get(i), 1);
                    } else {
                        mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                        try {
                            for (MotherQueuePOJO motherQueue : motherQueuePOJO) {
                                int status = 0;
                                if (motherQueue.getRch_sync_status().equalsIgnoreCase("Rejected")) {
                                    status = 3;
                                } else if (motherQueue.getRch_sync_status().equalsIgnoreCase("Pending")) {
                                    status = 1;
                                }
                                String reg_no = motherQueue.getMobile_id(); // Mobile ID, replaced by the local record id when one is found
                                String beneficiaryID = motherQueue.getRegistration_no();
                                if (stateCode.length() == 1) {
                                    stateCode = "0" + stateCode;
                                }
                                String str = "1" + stateCode;
                                String rch_id = motherQueue.getRegistration_no();
                                if (!TextUtils.isEmpty(rch_id) && !rch_id.equals("0")) {
                                    rch_id = rch_id.substring(0, 3);
                                }
                                String hashCode = String.valueOf(motherQueue.getHash_code()).replace("'", "''");
                                Cursor cursor = mydb.rawQuery("select _id from preg_reg where hashcode='" + hashCode + "'");
                                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                    reg_no = cursor.getString(0);
                                } else {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    cursor = mydb.rawQuery("select ec_no from ecs where hashcode='" + hashCode + "'");
                                    if (cursor != null && cursor.getCount() > 0) {
                                        if (cursor.moveToFirst()) {
                                            reg_no = cursor.getString(0);
                                        }
                                    }
                                }
                                if (cursor != null) {
                                    cursor.close();
                                }
                                String url_ec = "", visit_no = null;
                                gson = new Gson();
                                if (motherQueue.getMode().equalsIgnoreCase("EC")) {
                                    url_ec = ApiEndPoint.ENDPOINT_EC_REG;
                                    if (motherQueue.getJson_data() != null) {
                                        ECRegisterPOJO ecRegister = gson.fromJson(motherQueue.getJson_data(), ECRegisterPOJO.class);
                                        ecRegister.getEcxml().getCoupleEntryList()[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(ecRegister));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("ECTracking")) {
                                    url_ec = ApiEndPoint.ENDPOINT_EC_TRACKING;
                                    visit_no = motherQueue.getVisit_no();
                                    if (motherQueue.getJson_data() != null) {
                                        EcTrackingPOJO ecTracking = gson.fromJson(motherQueue.getJson_data(), EcTrackingPOJO.class);
                                        ecTracking.getNewDataSet().getECTrackingRecord()[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(ecTracking));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("PW")) {
                                    url_ec = ApiEndPoint.ENDPOINT_PW_REG;
                                    if (motherQueue.getJson_data() != null) {
                                        PWPOJO pwRegister = gson.fromJson(motherQueue.getJson_data(), PWPOJO.class);
                                        PwRegistrationSetPojo[] pWRegistrations = pwRegister.getMRXml().getPwRegistrationDtos();
                                        pWRegistrations[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(pwRegister));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("PWMED")) {
                                    url_ec = ApiEndPoint.ENDPOINT_PW_MEDICAL;
                                    if (motherQueue.getJson_data() != null) {
                                        PwMedPojo pwMedical = gson.fromJson(motherQueue.getJson_data(), PwMedPojo.class);
                                        PwMedicalSetPojo[] pWMedicals = pwMedical.getMDXml().getMotherRegistration();
                                        pWMedicals[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(pwMedical));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("ANC")) {
                                    url_ec = ApiEndPoint.ENDPOINT_ANC_VISIT;
                                    visit_no = motherQueue.getAnc_no();
                                    if (motherQueue.getJson_data() != null) {
                                        AncVisitPOJO ancVisit = gson.fromJson(motherQueue.getJson_data(), AncVisitPOJO.class);
                                        ancVisit.getNewDataSet().getRecords()[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(ancVisit));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("DELIVERY")) {
                                    url_ec = ApiEndPoint.ENDPOINT_DELIVERY;
                                    if (motherQueue.getJson_data() != null) {
                                        DeliveryPOJO delivery = gson.fromJson(motherQueue.getJson_data(), DeliveryPOJO.class);
                                        MotherDelivery[] motherDeliveries = delivery.getMDXml().getMotherDelivery();
                                        motherDeliveries[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(delivery));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("PNC")) {
                                    url_ec = ApiEndPoint.ENDPOINT_PNC_VISIT;
                                    visit_no = motherQueue.getPnc_no();
                                    if (motherQueue.getJson_data() != null) {
                                        PncVisitPOJO pncVisit = gson.fromJson(motherQueue.getJson_data(), PncVisitPOJO.class);
                                        PncVisitRecord[] pncVisitRecord = pncVisit.getNewDataSet().getRecords();
                                        pncVisitRecord[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(pncVisit));
                                    }
                                }
                                mydb.insertPendingRecordInPendWebNic(motherQueue.getJson_data(), null, status, reg_no, motherQueue.getRegistration_no(), url_ec, motherQueue.getPriority(), state_code, motherQueue.getHash_code(), "", visit_no, motherQueue.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                        }
                        mydb.MotherQueueStatusUpdate(allVillageCodeListWithZero.get(i), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageMotherQueue = "Exception";
                    sendFTDReportToServer(response, e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                if (messageMotherQueue != null && messageMotherQueue.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new ChildQueueRecordsAsync().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, MainActivity_New.this.getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }
    }

    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView titleView = progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = progressDialog.findViewById(R.id.pro_textView2);
            progressBar = progressDialog.findViewById(R.id.progressBar1);
            textView_time = progressDialog.findViewById(R.id.textView_time);
            textView_service_count = progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("21 / 21");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            titleView.setText("Updating Records");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                Cursor maternal_death_list = mydb.getMaternalDeathList();
                if (maternal_death_list.moveToFirst()) {
                    do {
                        String hashcodeIndex = maternal_death_list.getString(maternal_death_list.getColumnIndex("hashcode"));
                        mydb.ECMaternalDeathStatus(hashcodeIndex);
                    } while (maternal_death_list.moveToNext());
                }
                maternal_death_list.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
            }

            MainActivity_New.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                stopTimerTask();
                mydb.deleteTotalCount();
                showSuccessfulDialog();
            }
        }
    }


	class PregregSatus  extends AsyncTask<Void, Void, Void> {

		/**
		 * The dialog is shown when the task is constructed, before onPreExecute runs, so the task
		 * must be created on the UI thread.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		/**
		 * Shadows the outer totalCount. It is used only as the bar's maximum, and the bar goes
		 * straight from 0 to this value when the work ends.
		 */
		int totalCount=100;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			// This writes the outer activity's fields, so each task in the chain repoints them at
			// its own dialog's views.
			textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("20 / 21");
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText("Updating Records");
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

				try {
					Cursor pregnentList = mydb.getRecordPregRegToUpdateStatus();

					if (pregnentList.moveToFirst()) {
						do {

							String hashCode = pregnentList.getString(pregnentList.getColumnIndex("hashcode"));
							mydb.pregRegStatus1(hashCode);



						} while (pregnentList.moveToNext());
					}
					pregnentList.close();
				} catch (Exception e)
				{
					e.printStackTrace();
				}


			} catch (Exception e){
				e.printStackTrace();
			} finally {
				// This runs in finally, so rows updated before an exception are still committed
				// when the transaction ends.
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());

			}
			// doInBackground runs off the UI thread, so the bar must be updated through the UI
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgress(totalCount);
				}
			});

			return null;
		}

		/**
		 * The next step starts only if this dialog is still showing. If it was dismissed
		 * elsewhere, or the device is offline, the chain stops here.
		 */
		protected void onPostExecute(Void unused) {
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
				if(AppUtils.isOnline(MainActivity_New.this)){

					// This is the step after "20 / 21" in the chain. ChildTracking1 runs first and
					// then starts this task.
					new MaternalDeathcases().execute();

				}else {
					AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));

				}
			}
		}
	}


	class ChildTracking1  extends AsyncTask<Void, Void, Void> {

		/**
		 * The dialog is shown when the task is constructed, before onPreExecute runs.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		int totalCount=100;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			// This is the step's position in the chain. The task after it shows "20 / 21".
			textView_service_count.setText("19 / 21");
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText("Updating Records");
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

				Cursor immuDetails = mydb.getImmuDetails();

				if (immuDetails.moveToFirst()) {
					do {

						Integer immu_code = immuDetails.getInt(immuDetails.getColumnIndex("immu_code"));
						String immu_date = immuDetails.getString(immuDetails.getColumnIndex("immu_date"));
						String crch_id = immuDetails.getString(immuDetails.getColumnIndex("crch_id"));
						String hashCode = immuDetails.getString(immuDetails.getColumnIndex("hashcode"));
						String clouser_reason = immuDetails.getString(immuDetails.getColumnIndex("clouser_reason"));
						// map the immunization code to its server name
						immu_name="";
						if(immu_code == 1){
							immu_name="bcg0";
						}else if(immu_code == 2){
							immu_name="opv0";
						}else if(immu_code == 3){
							immu_name="opv1";
						}else if(immu_code == 4){
							immu_name="opv2";
						}else if(immu_code == 5){
							immu_name="opv3";
						}else if(immu_code == 6){
							immu_name="pbooster1";
						}else if(immu_code == 7){
							immu_name="dpt1";
						}else if(immu_code == 8){
							immu_name="dpt2";
						}else if(immu_code == 9){
							immu_name="dpt3";
						}else if(immu_code == 10){
							immu_name="dbooster1";
						}else if(immu_code == 11){
							immu_name="dbooster2";
						}else if(immu_code == 12){
							immu_name="hepb0";
						}else if(immu_code == 13){
							immu_name="hepb1";
						}else if(immu_code == 14){
							immu_name="hepb2";
						}else if(immu_code == 15){
							immu_name="hepb3";
						}else if(immu_code == 16){
							immu_name="pentavelent1";
						}else if(immu_code == 17){
							immu_name="pentavalent2";
						}else if(immu_code == 18){
							immu_name="pentavalent3";
						}
						else if(immu_code == 19){
							immu_name="khasra";
						}
						else if(immu_code == 20){
							immu_name="khasra2";
						}
						else if(immu_code == 21){
							immu_name="tt10";
						}
						else if(immu_code == 22){
							immu_name="tt16";
						}else if(immu_code == 23){
							immu_name="vitamina";
						}
						else if(immu_code == 24){
							immu_name="vitamina2";
						}
						else if(immu_code == 25){
							immu_name="vitamina3";
						}
						else if(immu_code == 26){
							immu_name="vitamina4";
						}
						else if(immu_code == 27){
							immu_name="vitamina5";
						}
						else if(immu_code == 28){
							immu_name="vitamina6";
						}
						else if(immu_code == 29){
							immu_name="vitamina7";
						}
						else if(immu_code == 30){
							immu_name="vitamina8";
						}
						else if(immu_code == 31){
							immu_name="vitamina9";
						}
						else if(immu_code == 35){
							immu_name="rota1";
						}
						else if(immu_code == 37){
							immu_name="rota2";
						}
						else if(immu_code == 38){
							immu_name="rota3";
						}
						else if(immu_code == 39){
							immu_name="ipv1";
						}
						else if(immu_code == 40){
							immu_name="ipv2";
						}
						else if(immu_code == 33){

							immu_name="mr2";
						}
						else if(immu_code == 44){

							immu_name="mr1";
						}
						else if(immu_code == 41){
							immu_name="pcv1";
						}
						else if(immu_code == 42){
							immu_name="pcv2";
						}
						else if(immu_code == 43){
							immu_name="pcv_b";
						}
						mydb.ServerimmuWithHashCode(hashCode,immu_name,immu_date,clouser_reason);

					} while (immuDetails.moveToNext());
				}

				immuDetails.close();
				// This runs only after every immunization row has been written, inside the same
				// transaction.
				Cursor cursor1 = mydb.getCaseCloserDetails();
				if (cursor1.moveToFirst()) {
					do {

						String hashCode1 = cursor1.getString(cursor1.getColumnIndex("hashcode"));
						mydb.childTrackingCstateUpdate(hashCode1);


					} while (cursor1.moveToNext());
				}
				cursor1.close();


			} catch (Exception e){
				e.printStackTrace();
			} finally {
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());

			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgress(totalCount);
				}
			});

			return null;
		}

		protected void onPostExecute(Void unused) {
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
				if(AppUtils.isOnline(MainActivity_New.this)){

					// This always starts a new PregregSatus, which builds its own dialog.
					new PregregSatus().execute();

				}else {
					AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));

				}
			}
		}
	}

}
