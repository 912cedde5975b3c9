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

// Home screen activity. Its setup covers preferences and language, database upgrades,
// the language picker dialog, date and financial-year values, and the remote config
// and background sync scheduling.
public class MainActivity_New extends SuperActivity implements
		OnClickListener,AdapterView.OnItemSelectedListener {

	private static final String TAG = "MainActivity_New";
	Timer timer;
	TimerTask timerTask;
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

}
