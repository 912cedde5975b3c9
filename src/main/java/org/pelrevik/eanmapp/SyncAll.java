/*
 * Shows how many records in each local table are entered, synced, AIS-synced, pending or in error,
 * and runs the exchanges that move those records to and from the server. The main sync button
 * starts CheckAuthorization. If the reply authorizes the device, it starts PregregSatus, which
 * polls status for AIS-synced rows, uploads pending rows, and then sends pending Aadhaar-existing
 * entries, NDHM log entries and MCP records. The failed-records button starts ReSyncFailedTask,
 * and when that finishes it starts GetHashCodeForEmpty to request missing hash codes. Each task
 * stores every exchange through insertServerResonse and shares the activity's request, response
 * and resultString fields. The sync tasks refresh the tiles through setCountData when they finish,
 * and tapping a tile opens BeneficiarySyncPending with a filter.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONObject;
import org.pelrevik.control.MyTextView;
import android.content.Intent;
import android.database.Cursor;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import androidx.appcompat.app.AlertDialog;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import org.json.JSONArray;
import org.pelrevik.model.AncVisit.AncVisitPOJO;
import org.pelrevik.model.ChildMedicalModel.ChildMedicalPOJO;
import org.pelrevik.model.ChildReg.ChlidRegPOJO;
import org.pelrevik.model.ChildTrackingModel.ChildTrackingPOJO;
import org.pelrevik.model.Delivery.DeliveryPOJO;
import org.pelrevik.model.ECTracking.EcTrackingPOJO;
import org.pelrevik.model.EcRegister.ECRegisterPOJO;
import org.pelrevik.model.InfantPncModel.InfantPncPOJO;
import org.pelrevik.model.InfantReg.InfantRegPOJO;
import org.pelrevik.model.MasterDataDto;
import org.pelrevik.model.NDHM.LogNdhmDetails;
import org.pelrevik.model.NDHM.NdhmAadhaarExist;
import org.pelrevik.model.PncVisit.PncVisitPOJO;
import org.pelrevik.model.pw.PWPOJO;
import org.pelrevik.model.pwmed.PwMedPojo;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;
import com.google.gson.JsonObject;
import android.annotation.SuppressLint;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;
import org.pelrevik.model.NDHM.AadharExistingNdhmPOJO;
import org.pelrevik.model.NDHM.AadharExistingNdhmXml;
import org.pelrevik.model.NDHM.LogNdhmPOJO;
import org.pelrevik.model.NDHM.LogNdhmXml;

/**
 * Sync screen: reads the intent extras, wires the sync buttons and shows per-table sync counts.
 *
 * Sync overview screen. Every status tile opens BeneficiarySyncPending with a service, a section
 * and a status filter. Two buttons fetch data and need a network connection.
 */
// Sync status screen: wires up the sync count views and click listeners,
// and refreshes the sync status when the screen resumes.
public class SyncAll extends ParentActivity implements View.OnClickListener {
    /**
     * Serves both as the name of the preferences file opened in onCreate and as the key that holds
     * the last-sync text. The tasks also write the literal key "lastsync", so changing this
     * constant alone would split the reader from the writers.
     */
    public static final String MyPREFERENCES = "lastsync";
    /**
     * Name of the preferences file that holds a fallback state_code. onResume and PregregSatus
     * open "scode" by its literal name, so they agree with prfs only while this value stays
     * "scode".
     */
    public static final String STATECODEPREF = "scode";
    private static final String TAG = "SyncAll";
    /**
     * Static, so it keeps the most recent connectivity check made by any SyncAll instance. Both
     * sync click handlers refresh it just before starting a task, and
     * CheckAuthorization.onPostExecute reads it again before chaining PregregSatus.
     */
    static boolean radio_on;
    /**
     * Comes from the launching intent. UploadLocationMasters sends it as anm_id and the
     * update-beneficiary button forwards it. The authorization request uses the "subid" preference
     * instead.
     */
    String anm_id;
    String bname;
    String currentDate;
    ImageView home_screen_capture;
    ToggleButton internet_status;
    /**
     * Body of the authorization request. CheckAuthorization rebuilds it on every run, so it only
     * ever holds the latest request.
     */
    JSONObject jsonObject;
    LinearLayout linearLayout_anc;
    LinearLayout linearLayout_child_medical;
    LinearLayout linearLayout_child_registration;
    LinearLayout linearLayout_child_tracking;
    LinearLayout linearLayout_delivery;
    LinearLayout linearLayout_ec_registration;
    LinearLayout linearLayout_ec_tracking;
    LinearLayout linearLayout_infant_detail;
    LinearLayout linearLayout_infant_pnc;
    LinearLayout linearLayout_mother_pnc;
    LinearLayout linearLayout_ndhm;
    LinearLayout linearLayout_pw;
    LinearLayout linearLayout_pw_medical;
    HttpLoggingInterceptor logging;
    /**
     * Set in onCreate and again in onResume. CheckAuthorization uses it to open the "MyPrefs" file
     * and as the context for its alert dialogs.
     */
    Context mContext;
    /**
     * ReSyncFailedTask passes this field to the delete-status and sync-date updates for a rejected
     * "501" reply. PregregSatus declares locals with the same name that hide it.
     */
    String mobile_id;
    View mview;
    /**
     * The single DBAdapter instance behind every count, queue query and status write on this
     * screen. onCreate fetches it, and onResume fetches it again.
     */
    private DBAdapter mydb;
    SharedPreferences prfs;
    TextView remain;
    /**
     * Shared by every task. Each exchange overwrites it, so a task that reads it later sees
     * whichever request was built last.
     */
    Request request;
    RequestBody requestBody;
    /**
     * Shared reply field that the status and upload loops reuse. CheckAuthorization, the
     * Aadhaar-existing, log and MCP phases, and the mother/child status code declare their own
     * local Response instead.
     */
    Response response;
    /**
     * Reply text shared across the tasks. It is reassigned only when a reply has a body, so code
     * that reads it after a bodiless reply sees the text of the previous exchange.
     */
    String resultString;
    TextView sent;
    /**
     * Starts from the intent extras. onResume replaces it with the database value, or with the
     * "scode" preference when the database returns "0". The status URLs, the authorization URL and
     * the stateId query of uploads are all formatted from it.
     */
    String state_code;
    @BindView(R.id.tvTrainingWarning)
    TextView tvTrainingWarning;
    TextView tv_anc_ais_synced;
    TextView tv_anc_entered;
    TextView tv_anc_error;
    TextView tv_anc_pending;
    TextView tv_anc_synced;
    TextView tv_child_medical_ais_synced;
    TextView tv_child_medical_entered;
    TextView tv_child_medical_error;
    TextView tv_child_medical_pending;
    TextView tv_child_medical_synced;
    TextView tv_child_registration_ais_synced;
    TextView tv_child_registration_entered;
    TextView tv_child_registration_error;
    TextView tv_child_registration_pending;
    TextView tv_child_registration_synced;
    TextView tv_child_tracking_ais_synced;
    TextView tv_child_tracking_entered;
    TextView tv_child_tracking_error;
    TextView tv_child_tracking_pending;
    TextView tv_child_tracking_synced;
    TextView tv_delivery_ais_synced;
    TextView tv_delivery_entered;
    TextView tv_delivery_error;
    TextView tv_delivery_pending;
    TextView tv_delivery_synced;
    TextView tv_ec_ais_synced;
    TextView tv_ec_entered;
    TextView tv_ec_error;
    TextView tv_ec_pending;
    TextView tv_ec_synced;
    TextView tv_ec_tracking_ais_synced;
    TextView tv_ec_tracking_entered;
    TextView tv_ec_tracking_error;
    TextView tv_ec_tracking_pending;
    TextView tv_ec_tracking_synced;
    TextView tv_infant_ais_synced;
    TextView tv_infant_entered;
    TextView tv_infant_error;
    TextView tv_infant_pending;
    TextView tv_infant_pnc_ais_synced;
    TextView tv_infant_pnc_entered;
    TextView tv_infant_pnc_error;
    TextView tv_infant_pnc_pending;
    TextView tv_infant_pnc_synced;
    TextView tv_infant_synced;
    TextView tv_mother_pnc_ais_synced;
    TextView tv_mother_pnc_entered;
    TextView tv_mother_pnc_error;
    TextView tv_mother_pnc_pending;
    TextView tv_mother_pnc_synced;
    TextView tv_ndhm_ais_synced;
    TextView tv_ndhm_entered;
    TextView tv_ndhm_error;
    TextView tv_ndhm_pending;
    TextView tv_ndhm_synced;
    TextView tv_pw_ais_synced;
    TextView tv_pw_entered;
    TextView tv_pw_error;
    TextView tv_pw_medical_ais_synced;
    TextView tv_pw_medical_entered;
    TextView tv_pw_medical_error;
    TextView tv_pw_medical_pending;
    TextView tv_pw_medical_synced;
    TextView tv_pw_pending;
    TextView tv_pw_synced;
    Button updateBeneficiary;
    Button updateLocationMaster;
    String vill_name;
    String village_name;
    /**
     * Media type attached to every POST body here. That includes the upload body, whose text is
     * the stored message followed by caret-separated fields.
     */
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * onCreate fills it in a fixed order from seven extras: anm_id, state_code, district_code,
     * healthblock_code, taluka_code, HealthFacility_Type and healthfacility_code. Bundle.getString
     * returns null for an absent key, so entries can be null.
     */
    List<String> requiredInfo = new ArrayList<>();
    SharedPreferences preferences;
    /**
     * Last-sync text shown on sync_last. onCreate, onResume and PregregSatus.onPostExecute refresh
     * it from preferences.
     */
    String lastSync = "";
    /**
     * These six codes are copied from the first row of getVillageDetails1 when the location-master
     * button is tapped. If that cursor has no row, they keep their previous values, starting as
     * "".
     */
    String districtCode = "";
    String healthBlockCode = "";
    String healthFacilityCode = "";
    String healthSubFacilityCode = "";
    String healthFacilityType = "";
    String talukaCode = "";
    /**
     * Lists of village and sub-center codes, created empty. Nothing shown here adds to them.
     */
    ArrayList<String> allVillageCodeList = new ArrayList<>();
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();
    /**
     * Holds the message of the last Rejected record seen by ReSyncFailedTask or by the status
     * phase of PregregSatus. It starts as "No Response", and the MCP phase uses a local of the
     * same name instead.
     */
    private String errorMsg = "No Response";
    /**
     * Shows the last-sync timestamp as its text.
     */
    Button sync_last;
    TextView sync_label;
    /**
     * The main sync button. Its handler starts the authorization, then upload, chain.
     */
    Button sync_syncall1;
    /**
     * Starts the re-check of failed records followed by the hash-code request.
     */
    Button sync_syncall1faild;
    TextView textView_service_count;
    TextView textView_time;
    /**
     * These three views show total records, records sent and records remaining, filled at the end
     * of setCountData.
     */
    TextView totalInfor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView. Android rejects window feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.syncall);
        // Binds tvTrainingWarning, which initViews reads. The bind must therefore follow
        // setContentView and come before initViews.
        ButterKnife.bind(this);
        this.preferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        this.logging = new HttpLoggingInterceptor();
        this.logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        this.mContext = this;
        this.prfs = getSharedPreferences(STATECODEPREF, MODE_PRIVATE);
        // Without extras, state_code, anm_id, village_name and bname stay null. onResume then
        // resolves state_code from the database or the "scode" preference.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.state_code = extras.getString("state_code");
            this.anm_id = extras.getString("anm_id");
            this.village_name = extras.getString("village_name");
            this.bname = extras.getString("bname");
        }
        this.internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Looks up every tile and registers this activity as their click listener. It depends on
        // the layout and the ButterKnife binding done above.
        initViews();
        this.sync_last = (Button) findViewById(R.id.sync_last);
        // Initial connectivity check, used only to pick the internet toggle's background below.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        try {
            if (this.preferences == null) {
                this.preferences = getSharedPreferences("Prefs", MODE_PRIVATE);
            }
            // On first launch nothing is stored yet. In that case the current time is written, so
            // sync_last never starts blank.
            this.lastSync = this.preferences.getString(MyPREFERENCES, null);
            if (this.lastSync == null) {
                // In "dd-MM-yyyy hh:mm:ss", hh is the hour on a 12-hour clock and the pattern has
                // no AM/PM field. The same pattern is used for every last-sync write in this
                // class.
                this.preferences.edit().putString(MyPREFERENCES, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
            }
            // The key now exists, so this returns the stored text rather than the default.
            this.lastSync = this.preferences.getString(MyPREFERENCES, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
            this.sync_last.setText(this.lastSync);
            // btn_internet2 marks a connection and btn_internet1 marks none. onResume makes the
            // same choice again each time the screen returns.
            if (radio_on) {
                this.internet_status.setBackgroundResource(R.drawable.btn_internet2);
            } else {
                this.internet_status.setBackgroundResource(R.drawable.btn_internet1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The header is a separate include. The title text and the screenshot icon are found
        // inside it, not on the activity root.
        this.mview = findViewById(R.id.sync_header);
        this.sync_label = (TextView) this.mview.findViewById(R.id.tvheading);
        this.sync_label.setText(getResources().getString(R.string.lb_mnact_syncstatus));
        this.home_screen_capture = (ImageView) this.mview.findViewById(R.id.home_screen_capture);
        this.sync_syncall1faild = (Button) findViewById(R.id.sync_syncall1faild);
        // Reads the extras a second time to fill requiredInfo. Absent keys add null entries rather
        // than being skipped.
        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            this.requiredInfo.add(extras2.getString("anm_id"));
            this.requiredInfo.add(extras2.getString("state_code"));
            this.requiredInfo.add(extras2.getString("district_code"));
            this.requiredInfo.add(extras2.getString("healthblock_code"));
            this.requiredInfo.add(extras2.getString("taluka_code"));
            this.requiredInfo.add(extras2.getString("HealthFacility_Type"));
            this.requiredInfo.add(extras2.getString("healthfacility_code"));
        }
        // setCountData first runs from onResume, which comes after onCreate. The count queries
        // therefore always find mydb set.
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        // Fills the currentDate field in the unpadded year-month-day form. PregregSatus passes
        // that field to the NDHM sync-status updates.
        getCurrentDate();
        this.home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // takeScreenshot receives this activity, and a short toast confirms the capture.
                SuperActivity.takeScreenshot(SyncAll.this);
                Toasty.normal(SyncAll.this.getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });
        this.sync_syncall1 = (Button) findViewById(R.id.sync_syncall1);
        // Checks connectivity again at tap time. Offline, it shows an alert and starts nothing.
        // Online, it starts CheckAuthorization, which alone decides whether PregregSatus runs.
        this.sync_syncall1.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onClick(View arg0) {
                try {
                    SyncAll.radio_on = Connectivity.isConnectingToInternet(SyncAll.this.getApplicationContext());
                    if (!SyncAll.radio_on) {
                        SyncAll.this.showAlert(SyncAll.this.getResources().getString(R.string.lb_wst_pcyi));
                        return;
                    }
                    try {
                        // AppUtils.executeAsyncTask starts the task. The task's progress dialog is
                        // created when the task object is constructed here on the UI thread.
                        AppUtils.executeAsyncTask(new CheckAuthorization());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        this.sync_syncall1faild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, only a toast appears. Online, ReSyncFailedTask runs and, on completion,
                // starts GetHashCodeForEmpty.
                SyncAll.radio_on = Connectivity.isConnectingToInternet(SyncAll.this.getApplicationContext());
                if (SyncAll.radio_on) {
                    try {
                        SyncAll.this.mydb.getRetryCount(SyncAll.this.mobile_id);
                        AppUtils.executeAsyncTask(new ReSyncFailedTask());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toasty.normal(SyncAll.this, R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
                }
            }
        });
        // The views are cast to MyTextView but stored in TextView fields. Only setText is used on
        // them.
        this.totalInfor = (MyTextView) findViewById(R.id.totalInfor);
        this.sent = (MyTextView) findViewById(R.id.sent);
        this.remain = (MyTextView) findViewById(R.id.remain);
    }

    /**
     * Sets every tile from DBAdapter count getters, each of which returns text. It runs on the UI
     * thread from onResume and from the sync tasks' onPostExecute, with one database call per
     * tile.
     */
    private void setCountData() {
        this.tv_ec_entered.setText(this.mydb.getEligibleCoupleTotalCount());
        this.tv_ec_synced.setText(this.mydb.getEligibleCoupleSyncedCount());
        this.tv_ec_pending.setText(this.mydb.getEligibleCouplePendingCount());
        this.tv_ec_error.setText(this.mydb.getEligibleCoupleErrorCount());
        this.tv_ec_ais_synced.setText(this.mydb.getEligibleCoupleSyncedAISCount());
        this.tv_ec_tracking_entered.setText(this.mydb.getEligibleCoupleTrackingTotalCount());
        this.tv_ec_tracking_synced.setText(this.mydb.getEligibleCoupleTrackingSyncedCount());
        this.tv_ec_tracking_pending.setText(this.mydb.getEligibleCoupleTrackingPendingCount());
        this.tv_ec_tracking_error.setText(this.mydb.getEligibleCoupleTrackingErrorCount());
        this.tv_ec_tracking_ais_synced.setText(this.mydb.getEligibleCoupleTrackingSyncedAisCount());
        this.tv_pw_entered.setText(this.mydb.getPWTotalCount());
        this.tv_pw_synced.setText(this.mydb.getPWSyncedCount());
        this.tv_pw_pending.setText(this.mydb.getPWPendingCount());
        this.tv_pw_error.setText(this.mydb.getPWErrorCount());
        this.tv_pw_ais_synced.setText(this.mydb.getPWSyncedAisCount());
        this.tv_pw_medical_entered.setText(this.mydb.getPWMedicalTotalCount());
        this.tv_pw_medical_synced.setText(this.mydb.getPWMedicalSyncedCount());
        this.tv_pw_medical_pending.setText(this.mydb.getPWMedicalPendingCount());
        this.tv_pw_medical_error.setText(this.mydb.getPWMedicalErrorCount());
        this.tv_pw_medical_ais_synced.setText(this.mydb.getPWMedicalSyncedAisCount());
        this.tv_anc_entered.setText(this.mydb.getAncTotalCount());
        this.tv_anc_synced.setText(this.mydb.getAncSyncedCount());
        this.tv_anc_pending.setText(this.mydb.getAncPendingCount());
        this.tv_anc_error.setText(this.mydb.getAncErrorCount());
        this.tv_anc_ais_synced.setText(this.mydb.getAncSyncedAisCount());
        this.tv_delivery_entered.setText(this.mydb.getDeliveryTotalCount());
        this.tv_delivery_synced.setText(this.mydb.getDeliverySyncedCount());
        this.tv_delivery_pending.setText(this.mydb.getDeliveryPendingCount());
        this.tv_delivery_error.setText(this.mydb.getDeliveryErrorCount());
        this.tv_delivery_ais_synced.setText(this.mydb.getDeliverySyncedAisCount());
        this.tv_mother_pnc_entered.setText(this.mydb.getMotherPncTotalCount());
        this.tv_mother_pnc_synced.setText(this.mydb.getMotherPncSyncedCount());
        this.tv_mother_pnc_pending.setText(this.mydb.getMotherPncPendingCount());
        this.tv_mother_pnc_error.setText(this.mydb.getMotherPncErrorCount());
        this.tv_mother_pnc_ais_synced.setText(this.mydb.getMotherPncSyncedAisCount());
        this.tv_infant_entered.setText(this.mydb.getInfantDetailTotalCount());
        this.tv_infant_synced.setText(this.mydb.getInfantDetailSyncedCount());
        this.tv_infant_pending.setText(this.mydb.getInfantDetailPendingCount());
        this.tv_infant_error.setText(this.mydb.getInfantDetailErrorCount());
        this.tv_infant_ais_synced.setText(this.mydb.getInfantDetailSyncedAisCount());
        this.tv_infant_pnc_entered.setText(this.mydb.getInfantPncTotalCount());
        this.tv_infant_pnc_synced.setText(this.mydb.getInfantPncSyncedCount());
        this.tv_infant_pnc_pending.setText(this.mydb.getInfantPncPendingCount());
        this.tv_infant_pnc_error.setText(this.mydb.getInfantPncErrorCount());
        this.tv_infant_pnc_ais_synced.setText(this.mydb.getInfantPncSyncedAisCount());
        this.tv_child_registration_entered.setText(this.mydb.getChildRegistrationTotalCount());
        this.tv_child_registration_synced.setText(this.mydb.getChildRegistrationSyncedCount());
        this.tv_child_registration_pending.setText(this.mydb.getChildRegistrationPendingCount());
        this.tv_child_registration_error.setText(this.mydb.getChildRegistrationErrorCount());
        this.tv_child_registration_ais_synced.setText(this.mydb.getChildRegistrationSyncedAisCount());
        this.tv_child_tracking_entered.setText(this.mydb.getChildTrackingTotalCount());
        this.tv_child_tracking_synced.setText(this.mydb.getChildTrackingSyncedCount());
        this.tv_child_tracking_pending.setText(this.mydb.getChildTrackingPendingCount());
        this.tv_child_tracking_error.setText(this.mydb.getChildTrackingErrorCount());
        this.tv_child_tracking_ais_synced.setText(this.mydb.getChildTrackingSyncedAisCount());
        this.tv_child_medical_entered.setText(this.mydb.getChildMedicalTotalCount());
        this.tv_child_medical_synced.setText(this.mydb.getChildMedicalSyncedCount());
        this.tv_child_medical_pending.setText(this.mydb.getChildMedicalPendingCount());
        this.tv_child_medical_error.setText(this.mydb.getChildMedicalErrorCount());
        this.tv_child_medical_ais_synced.setText(this.mydb.getChildMedicalSyncedAisCount());
        this.tv_ndhm_entered.setText(this.mydb.getNdhmTotalCount());
        this.tv_ndhm_synced.setText(this.mydb.getNdhmSyncedCount());
        this.tv_ndhm_ais_synced.setText(this.mydb.getNdhmSyncedAisCount());
        this.tv_ndhm_pending.setText(this.mydb.getNdhmPendingCount());
        this.tv_ndhm_error.setText(this.mydb.getNdhmErrorCount());
        // totalInfor and remain are set before the subtraction, so a non-numeric count shows the
        // raw texts while sent keeps its old value. The NumberFormatException is caught. For
        // example, "120" and "45" make sent show "75".
        try {
            String TotalRecord = this.mydb.getTotalRecordCount();
            String TotalPending = this.mydb.getTotalPendingCount();
            this.totalInfor.setText(TotalRecord);
            this.remain.setText(TotalPending);
            // Sent count is the difference between all records and pending ones
            this.sent.setText(String.valueOf(Integer.parseInt(TotalRecord) - Integer.parseInt(TotalPending)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the tile views and the two action buttons and registers this activity as their
     * listener. Every tile registered here has a matching case in onClick, which builds the filter
     * for BeneficiarySyncPending.
     */
    private void initViews() {
        /*--------------------EC Registration------------------------*/
        tv_ec_ais_synced = findViewById(R.id.tv_ec_ais_synced);
        tv_ec_entered = findViewById(R.id.tv_ec_entered);
        tv_ec_synced = findViewById(R.id.tv_ec_synced);
        tv_ec_pending = findViewById(R.id.tv_ec_pending);
        tv_ec_error = findViewById(R.id.tv_ec_error);
        /*--------------------EC Tracking------------------------*/
        tv_ec_tracking_entered = findViewById(R.id.tv_ec_tracking_entered);
        tv_ec_tracking_synced = findViewById(R.id.tv_ec_tracking_synced);
        tv_ec_tracking_ais_synced =findViewById(R.id.tv_ec_tracking_ais_synced);
        tv_ec_tracking_pending = findViewById(R.id.tv_ec_tracking_pending);
        tv_ec_tracking_error = findViewById(R.id.tv_ec_tracking_error);
        /*--------------------PW Registration------------------------*/
        tv_pw_entered = findViewById(R.id.tv_pw_entered);
        tv_pw_synced = findViewById(R.id.tv_pw_synced);
        tv_pw_ais_synced = findViewById(R.id.tv_pw_ais_synced);
        tv_pw_pending = findViewById(R.id.tv_pw_pending);
        tv_pw_error = findViewById(R.id.tv_pw_error);
        /*--------------------PW Medical History------------------------*/
        tv_pw_medical_entered = findViewById(R.id.tv_pw_medical_entered);
        tv_pw_medical_synced = findViewById(R.id.tv_pw_medical_synced);
        tv_pw_medical_ais_synced = findViewById(R.id.tv_pw_medical_ais_synced);
        tv_pw_medical_pending = findViewById(R.id.tv_pw_medical_pending);
        tv_pw_medical_error = findViewById(R.id.tv_pw_medical_error);
        /*--------------------ANC Visit------------------------*/
        tv_anc_entered = findViewById(R.id.tv_anc_entered);
        tv_anc_synced = findViewById(R.id.tv_anc_synced);
        tv_anc_ais_synced = findViewById(R.id.tv_anc_ais_synced);
        tv_anc_pending = findViewById(R.id.tv_anc_pending);
        tv_anc_error = findViewById(R.id.tv_anc_error);
        /*--------------------Delivery Outcome------------------------*/
        tv_delivery_entered = findViewById(R.id.tv_delivery_entered);
        tv_delivery_synced = findViewById(R.id.tv_delivery_synced);
        tv_delivery_ais_synced = findViewById(R.id.tv_delivery_ais_synced);
        tv_delivery_pending = findViewById(R.id.tv_delivery_pending);
        tv_delivery_error = findViewById(R.id.tv_delivery_error);
        /*--------------------Mother PNC------------------------*/
        tv_mother_pnc_entered = findViewById(R.id.tv_mother_pnc_entered);
        tv_mother_pnc_synced = findViewById(R.id.tv_mother_pnc_synced);
        tv_mother_pnc_ais_synced = findViewById(R.id.tv_mother_pnc_ais_synced);
        tv_mother_pnc_pending = findViewById(R.id.tv_mother_pnc_pending);
        tv_mother_pnc_error = findViewById(R.id.tv_mother_pnc_error);
        /*--------------------Infant------------------------*/
        tv_infant_entered = findViewById(R.id.tv_infant_entered);
        tv_infant_synced = findViewById(R.id.tv_infant_synced);
        tv_infant_ais_synced = findViewById(R.id.tv_infant_ais_synced);
        tv_infant_pending = findViewById(R.id.tv_infant_pending);
        tv_infant_error = findViewById(R.id.tv_infant_error);
        /*--------------------Infant PNC------------------------*/
        tv_infant_pnc_entered = findViewById(R.id.tv_infant_pnc_entered);
        tv_infant_pnc_synced = findViewById(R.id.tv_infant_pnc_synced);
        tv_infant_pnc_ais_synced = findViewById(R.id.tv_infant_pnc_ais_synced);
        tv_infant_pnc_pending = findViewById(R.id.tv_infant_pnc_pending);
        tv_infant_pnc_error = findViewById(R.id.tv_infant_pnc_error);
        /*--------------------Child Registration------------------------*/
        tv_child_registration_entered = findViewById(R.id.tv_child_registration_entered);
        tv_child_registration_synced = findViewById(R.id.tv_child_registration_synced);
        tv_child_registration_ais_synced = findViewById(R.id.tv_child_registration_ais_synced);
        tv_child_registration_pending = findViewById(R.id.tv_child_registration_pending);
        tv_child_registration_error = findViewById(R.id.tv_child_registration_error);
        /*--------------------Child Tracking------------------------*/
        tv_child_tracking_entered = findViewById(R.id.tv_child_tracking_entered);
        tv_child_tracking_synced = findViewById(R.id.tv_child_tracking_synced);
        tv_child_tracking_ais_synced = findViewById(R.id.tv_child_tracking_ais_synced);
        tv_child_tracking_pending = findViewById(R.id.tv_child_tracking_pending);
        tv_child_tracking_error = findViewById(R.id.tv_child_tracking_error);
        /*--------------------Child Medical Details------------------------*/
        tv_child_medical_entered = findViewById(R.id.tv_child_medical_entered);
        tv_child_medical_synced = findViewById(R.id.tv_child_medical_synced);
        tv_child_medical_ais_synced = findViewById(R.id.tv_child_medical_ais_synced);
        tv_child_medical_pending = findViewById(R.id.tv_child_medical_pending);
        tv_child_medical_error = findViewById(R.id.tv_child_medical_error);

        /*--------------------linear layout arrow buttons------------------------*/
        linearLayout_ec_registration = findViewById(R.id.linearLayout_ec_registration);
        linearLayout_ec_tracking = findViewById(R.id.linearLayout_ec_tracking);
        linearLayout_pw = findViewById(R.id.linearLayout_pw);
        linearLayout_pw_medical = findViewById(R.id.linearLayout_pw_medical);
        linearLayout_anc = findViewById(R.id.linearLayout_anc);
        linearLayout_delivery = findViewById(R.id.linearLayout_delivery);
        linearLayout_mother_pnc = findViewById(R.id.linearLayout_mother_pnc);
        linearLayout_infant_detail = findViewById(R.id.linearLayout_infant_detail);
        linearLayout_infant_pnc = findViewById(R.id.linearLayout_infant_pnc);
        linearLayout_child_registration = findViewById(R.id.linearLayout_child_registration);
        linearLayout_child_tracking = findViewById(R.id.linearLayout_child_tracking);
        linearLayout_child_medical = findViewById(R.id.linearLayout_child_medical);
        // NDHM
        linearLayout_ndhm = findViewById(R.id.linearLayout_ndhm);
        tv_ndhm_entered = findViewById(R.id.tv_ndhm_entered);
        tv_ndhm_synced = findViewById(R.id.tv_ndhm_synced);
        tv_ndhm_ais_synced = findViewById(R.id.tv_ndhm_ais_synced);
        tv_ndhm_pending = findViewById(R.id.tv_ndhm_pending);
        tv_ndhm_error = findViewById(R.id.tv_ndhm_error);


        // Registers entered, synced, pending and error tiles here. The AIS-synced tiles are
        // registered further down, except NDHM's, which is registered in its own block.
        tv_ec_entered.setOnClickListener(this);
        tv_ec_synced.setOnClickListener(this);
        tv_ec_pending.setOnClickListener(this);
        tv_ec_error.setOnClickListener(this);
        tv_ec_tracking_entered.setOnClickListener(this);
        tv_ec_tracking_synced.setOnClickListener(this);
        tv_ec_tracking_pending.setOnClickListener(this);
        tv_ec_tracking_error.setOnClickListener(this);
        tv_pw_entered.setOnClickListener(this);
        tv_pw_synced.setOnClickListener(this);
        tv_pw_pending.setOnClickListener(this);
        tv_pw_error.setOnClickListener(this);
        tv_pw_medical_entered.setOnClickListener(this);
        tv_pw_medical_synced.setOnClickListener(this);
        tv_pw_medical_pending.setOnClickListener(this);
        tv_pw_medical_error.setOnClickListener(this);
        tv_anc_entered.setOnClickListener(this);
        tv_anc_synced.setOnClickListener(this);
        tv_anc_pending.setOnClickListener(this);
        tv_anc_error.setOnClickListener(this);
        tv_delivery_entered.setOnClickListener(this);
        tv_delivery_synced.setOnClickListener(this);
        tv_delivery_pending.setOnClickListener(this);
        tv_delivery_error.setOnClickListener(this);
        tv_mother_pnc_entered.setOnClickListener(this);
        tv_mother_pnc_synced.setOnClickListener(this);
        tv_mother_pnc_pending.setOnClickListener(this);
        tv_mother_pnc_error.setOnClickListener(this);
        tv_infant_entered.setOnClickListener(this);
        tv_infant_synced.setOnClickListener(this);
        tv_infant_pending.setOnClickListener(this);
        tv_infant_error.setOnClickListener(this);
        tv_infant_pnc_entered.setOnClickListener(this);
        tv_infant_pnc_synced.setOnClickListener(this);
        tv_infant_pnc_pending.setOnClickListener(this);
        tv_infant_pnc_error.setOnClickListener(this);
        tv_child_registration_entered.setOnClickListener(this);
        tv_child_registration_synced.setOnClickListener(this);
        tv_child_registration_pending.setOnClickListener(this);
        tv_child_registration_error.setOnClickListener(this);
        tv_child_tracking_entered.setOnClickListener(this);
        tv_child_tracking_synced.setOnClickListener(this);
        tv_child_tracking_pending.setOnClickListener(this);
        tv_child_tracking_error.setOnClickListener(this);
        tv_child_medical_entered.setOnClickListener(this);
        tv_child_medical_synced.setOnClickListener(this);
        tv_child_medical_pending.setOnClickListener(this);
        tv_child_medical_error.setOnClickListener(this);
        // NDHM
        tv_ndhm_entered.setOnClickListener(this);
        tv_ndhm_synced.setOnClickListener(this);
        tv_ndhm_ais_synced.setOnClickListener(this);
        tv_ndhm_pending.setOnClickListener(this);
        tv_ndhm_error.setOnClickListener(this);


        // Both action buttons also go through onClick, where each checks connectivity before doing
        // anything.
        updateBeneficiary = (Button) findViewById(R.id.updateBeneficiary);
        updateLocationMaster = (Button) findViewById(R.id.updateLocationMaster);


        updateBeneficiary.setOnClickListener(this);
        updateLocationMaster.setOnClickListener(this);

        // Registers the AIS-synced tile of each section, so it opens the list filtered with isSent
        // "1".
        tv_ec_ais_synced.setOnClickListener(this);
        tv_ec_tracking_ais_synced.setOnClickListener(this);
        tv_pw_ais_synced.setOnClickListener(this);
        tv_pw_medical_ais_synced.setOnClickListener(this);
        tv_anc_ais_synced.setOnClickListener(this);
        tv_delivery_ais_synced.setOnClickListener(this);
        tv_mother_pnc_ais_synced.setOnClickListener(this);
        tv_infant_ais_synced.setOnClickListener(this);
        tv_infant_pnc_ais_synced.setOnClickListener(this);
        tv_child_registration_ais_synced.setOnClickListener(this);
        tv_child_tracking_ais_synced.setOnClickListener(this);
        tv_child_medical_ais_synced.setOnClickListener(this);

        // Show the training warning when RCHID is generated manually
        if (getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
            tvTrainingWarning.setVisibility(View.VISIBLE);
        } else {
            tvTrainingWarning.setVisibility(View.GONE);
        }

    }



    /**
     * Runs every time the screen returns. It re-resolves the state code, recolours the internet
     * toggle, reloads the last-sync text and recounts every tile.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mydb = DBAdapter.getInstance(getApplicationContext());
        mContext = this;

        SharedPreferences preferencesScode = getSharedPreferences("scode", MODE_PRIVATE);

        // The empty-string prefix turns the database value into text. "0" is treated as unknown,
        // which makes the code fall back to the "scode" preferences file.
        state_code = ""+mydb.getStateCode();

        if(state_code.equals("0")){

            state_code = preferencesScode.getString("state_code", "");
        }
        // Integer.parseInt needs state_code to be numeric here. The ApiEndPoint instance is not
        // kept.
        new ApiEndPoint(this, Integer.parseInt(state_code));
        final ToggleButton internet = findViewById(R.id.internet_status);
        Boolean isInternetPresent = Connectivity.isConnectingToInternet(getApplicationContext());

        if (isInternetPresent) {
            internet.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet.setBackgroundResource(R.drawable.btn_internet1);
        }


        // Both branches show the stored last-sync time. The four database counts are each parsed
        // as integers first, and the all-zero branch only adds a try around the display.
        if(Integer.parseInt(mydb.getTotalPendingCount()) == 0 && Integer.parseInt(mydb.getChildpendCount()) == 0 &&
                Integer.parseInt(mydb.getECpendCount()) == 0 && Integer.parseInt(mydb.getRecordFailedSyncCount())== 0 )
        {

            try {
                lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                sync_last.setText(lastSync);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {

            lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
            sync_last.setText(lastSync);
        }
        // Runs last, so the tiles reflect work done while the screen was hidden, for example
        // records changed in BeneficiarySyncPending.
        setCountData();
    }

    /**
     * Maps each tile to a service name, a section and a status filter. Pending tiles pass isSent
     * "0", entered tiles "4", AIS-synced tiles "1" and synced tiles "2". Error tiles pass isSent
     * "1" with isError "error", except the EC error tile, which passes "3".
     */
    @Override
    public void onClick(View view) {
        // A single Intent is created per tap. Each tile case fills the same four extras and starts
        // it, while the two button cases ignore it.
        Intent i = new Intent(this, BeneficiarySyncPending.class);
        int viewId = view.getId();
        switch (viewId) {

            case R.id.tv_pw_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PW");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PW");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PW");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PW");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "PW");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_medical_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PWMedical");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_medical_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PWMedical");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_medical_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PWMedical");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_medical_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PWMedical");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_medical_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "PWMedical");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_anc_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ANC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_anc_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ANC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_anc_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ANC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_anc_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ANC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_anc_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "ANC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "EC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "EC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "EC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "EC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_error: {
                // The EC error tile is the one case that pairs isError "error" with isSent "3"
                // rather than "1".
                i.putExtra("isSent", "3");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "EC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_delivery_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Delivery");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_delivery_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Delivery");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_delivery_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Delivery");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_delivery_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Delivery");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_delivery_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "Delivery");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_child_registration_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildRegistration");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_registration_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildRegistration");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_registration_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildRegistration");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_registration_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildRegistration");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_registration_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "ChildRegistration");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_tracking_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildTracking");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_tracking_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildTracking");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_tracking_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildTracking");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_tracking_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildTracking");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_tracking_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "ChildTracking");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_medical_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildMedical");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_medical_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildMedical");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_medical_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildMedical");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_medical_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildMedical");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_medical_error: {
                // The extras are put in a different order here, but they are keyed, so the
                // receiver gets the same four values as in the other error cases.
                i.putExtra("whichSection", "child");
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "ChildMedical");
                startActivity(i);
            }
            break;
            case R.id.tv_ndhm_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Ndhm");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ndhm_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Ndhm");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ndhm_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Ndhm");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ndhm_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Ndhm");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ndhm_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "Ndhm");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            // Infant detail tiles use the service name "InfantNew" under the "woman" section.
            // Infant PNC tiles below use "InfantPNC" under "child".
            case R.id.tv_infant_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantNew");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantNew");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "InfantNew");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantNew");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantNew");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            // EC tracking tiles pass the service name "ECTrackingDto".
            case R.id.tv_ec_tracking_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ECTrackingDto");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_tracking_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ECTrackingDto");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_tracking_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ECTrackingDto");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_tracking_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ECTrackingDto");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_tracking_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "ECTrackingDto");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_pnc_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantPNC");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_pnc_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantPNC");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_pnc_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantPNC");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_pnc_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantPNC");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_pnc_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "InfantPNC");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_mother_pnc_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "MotherPNC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_mother_pnc_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "MotherPNC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_mother_pnc_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "MotherPNC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_mother_pnc_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "MotherPNC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_mother_pnc_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "MotherPNC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            // Online, it opens UpdateBeneficiaryDataFromRch with anm_id and village_name. Offline,
            // it shows an alert instead.
            case R.id.updateBeneficiary:
                if (Connectivity.isConnectingToInternet(getApplicationContext())) {
                    Intent intent = new Intent(this, UpdateBeneficiaryDataFromRch.class);
                    intent.putExtra("anm_id", anm_id);
                    intent.putExtra("village_name", village_name);
                    startActivity(intent);
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_pcyi));
                }
                break;
            // Online, it copies location codes from the first village-details row, then starts the
            // master-data download. Offline, it shows the same alert as the beneficiary button.
            case R.id.updateLocationMaster:
                if (Connectivity.isConnectingToInternet(getApplicationContext())) {
                    Cursor locationDetails = null;
                    locationDetails = mydb.getVillageDetails1();
                    // With no row, the six code fields keep their earlier values. The download
                    // still starts.
                    if (locationDetails.moveToFirst()) {
                        districtCode = locationDetails.getString(locationDetails.getColumnIndex("District_Code"));
                        healthBlockCode = locationDetails.getString(locationDetails.getColumnIndex("HealthBlock_Code"));
                        healthFacilityCode = locationDetails.getString(locationDetails.getColumnIndex("HealthFacilityCode"));
                        healthSubFacilityCode = locationDetails.getString(locationDetails.getColumnIndex("HealthSubFacility_Code"));
                        talukaCode = locationDetails.getString(locationDetails.getColumnIndex("Taluka_Code"));
                        healthFacilityType = locationDetails.getString(locationDetails.getColumnIndex("HealthFacility_Type"));
                    }
                    locationDetails.close();
                    // execute() uses AsyncTask's default serial executor. The other tasks here go
                    // through AppUtils.executeAsyncTask.
                    new UploadLocationMasters().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_pcyi));
                }
                break;

        }
    }

	/**
	 * Shows Message in a dialog titled with the app name. The OK listener is empty, so tapping it
	 * just closes the dialog.
	 */
	public void showAlert(String Message) {

		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(Message)
				.setPositiveButton(getResources().getString(R.string.lb_wst_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

							}
						}).show();
	}

	/**
	 * Replaces the master village table inside one transaction. An exception skips
	 * successFullTransaction but still reaches endTransaction in finally. Each row passes "0" for
	 * its first three columns, followed by sid, id and name.
	 */
	private void insertMasterVillageData(ArrayList<MasterDataDto> dataDtos) {
		try {
			mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
			mydb.deleteMasterVillage();
			for (int i = 0; i < dataDtos.size(); i++) {
				mydb.InsertMasterVillage("0", "0", "0", (dataDtos.get(i).getSid() + ""), (dataDtos.get(i).getId() + ""), dataDtos.get(i).getName());
			}
			mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mydb.endTransaction(mydb.getSQLiteDataBaseObject());
		}
	}

	/**
	 * Replaces the master sub-center table. It also calls updateSubCenterAgainstCode with the same
	 * id and name for each row, inside the same transaction.
	 */
	private void insertMasterSubCenterData(ArrayList<MasterDataDto> dataDtos) {
		try {
			mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
			mydb.deleteMasterSubcenter();
			for (int i = 0; i < dataDtos.size(); i++) {
				mydb.InsertMasterSubcenter(String.valueOf(dataDtos.get(i).getId()), dataDtos.get(i).getName(), String.valueOf(dataDtos.get(i).getFacilityid()), "0", "0");
				mydb.updateSubCenterAgainstCode(String.valueOf(dataDtos.get(i).getId()), dataDtos.get(i).getName());
			}
			mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mydb.endTransaction(mydb.getSQLiteDataBaseObject());
		}
	}

	/**
	 * Clears the master facility table and then inserts the PHC rows. UploadLocationMasters calls
	 * it before the other facility lists, which only append.
	 */
	private void insertMasterPHCData(ArrayList<MasterDataDto> dataDtos) {
		try {
			mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
			mydb.deleteMasterFacility();
			for (int i = 0; i < dataDtos.size(); i++) {
				mydb.InsertMasterFacility(String.valueOf(dataDtos.get(i).getHealthfacilityId()), dataDtos.get(i).getHealthFacilityName(), dataDtos.get(i).getDcode(), dataDtos.get(i).getDistrictId(), dataDtos.get(i).getTalukaId() + "", dataDtos.get(i).getHealthBlockId() + "", dataDtos.get(i).getHealthFacilityType() + "");
			}
			mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mydb.endTransaction(mydb.getSQLiteDataBaseObject());
		}
	}

	/**
	 * Appends facility rows without clearing first. UploadLocationMasters reuses it for every
	 * facility category after PHC, so all categories share one table. If the PHC list is absent,
	 * the earlier rows stay.
	 */
	private void insertMasterCHCData(ArrayList<MasterDataDto> dataDtos) {
		try {
			mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
			for (int i = 0; i < dataDtos.size(); i++) {
				mydb.InsertMasterFacility(String.valueOf(dataDtos.get(i).getHealthfacilityId()), dataDtos.get(i).getHealthFacilityName(), dataDtos.get(i).getDcode(), dataDtos.get(i).getDistrictId(), dataDtos.get(i).getTalukaId() + "", dataDtos.get(i).getHealthBlockId() + "", dataDtos.get(i).getHealthFacilityType() + "");
			}
			mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mydb.endTransaction(mydb.getSQLiteDataBaseObject());
		}
	}

	/**
	 * Replaces the master block table. The district code goes in the last column, and the two
	 * middle columns get "0".
	 */
	private void insertMasterHealthBlockData(ArrayList<MasterDataDto> dataDtos) {
		try {
			mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
			mydb.deleteMasterBlock();
			for (int i = 0; i < dataDtos.size(); i++) {
				mydb.InsertMasterBlock(String.valueOf(dataDtos.get(i).getId()), dataDtos.get(i).getName(), "0", "0", String.valueOf(dataDtos.get(i).getDcode()));
			}
			mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mydb.endTransaction(mydb.getSQLiteDataBaseObject());
		}
	}

	/**
	 * Reads NdhmXml.NdhmDetails[0] from an uploaded NDHM message. It then writes name, age,
	 * mobile, address and DOB into the EC table, and name, age and DOB into the
	 * pregnancy-registration table. A missing key makes getString throw JSONException, which is
	 * caught before either update runs.
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void UpdateNameDOB(String data) {
		try {

			org.json.JSONObject jsonObject = new org.json.JSONObject(data);
			// Extract the NdhmXml object
			org.json.JSONObject ndhmXml = jsonObject.getJSONObject("NdhmXml");
			// Extract the NdhmDetails array
			JSONArray ndhmDetails = ndhmXml.getJSONArray("NdhmDetails");
			// Extract the first item in the NdhmDetails array
			org.json.JSONObject detailsObject = ndhmDetails.getJSONObject(0);
			// Extract individual values
			String rchId = detailsObject.getString("rch_id");
			// Required field: fails the update when missing
			detailsObject.getString("Registration_No");
			String name = detailsObject.getString("Name");
			String dob = detailsObject.getString("DOB");
			String mobileNo = detailsObject.getString("Mobile_no");
			String Address = detailsObject.getString("Home_Address");

				// An empty rch_id skips both table updates.
				if (!rchId.equalsIgnoreCase("")) {
					// Age stays 0 when either date is empty.
					long ageEC = 0;

					DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
					// Both dates must match yyyy-MM-dd. That is why today's date comes from the
					// zero-padded getCurrentABHADate. A DOB in another form throws
					// DateTimeParseException, which is caught and skips both updates.
					if(TextUtils.isEmpty(getCurrentABHADate())==false && TextUtils.isEmpty(dob)==false) {
						LocalDate currentDateAbha = LocalDate.parse(getCurrentABHADate(), formatter);
						LocalDate dobDate = LocalDate.parse(dob, formatter);

						// Calculate the difference in years
						ageEC = ChronoUnit.YEARS.between(dobDate, currentDateAbha);

						System.out.println("ageEC: " + ageEC);
					}

					// ChronoUnit.YEARS counts completed years, so a DOB one day short of a 30th
					// birthday gives 29.
					mydb.updateEcsTableData(rchId,name,ageEC,mobileNo,Address,dob);
					mydb.updateEcPwPregRegTableData(rchId,name,ageEC,dob);

				}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Asks the Play Core AppUpdateManager whether an update is available. Only the success
	 * listener is attached, so a failed query shows nothing. The dialog cannot be cancelled by
	 * tapping outside.
	 */
	public void UpdateApp() {
		AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
		appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
			if (appUpdateInfo.updateAvailability()
					== UpdateAvailability.UPDATE_AVAILABLE) {
				ContextThemeWrapper context = new ContextThemeWrapper(this, R.style.AppTheme);
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
				builder.setTitle("Update Example App");
				builder.setCancelable(false);
				builder.setMessage("Fitness Trainer recommends that you update to the latest version for a seamless & enhanced performance of the app.");
				builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Opens the store app through its market scheme first. If no activity
						// handles that intent, it falls back to the store's web page for this
						// package.
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
						}
					}
				});
				builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.show();
			}
		});
	}




	/**
	 * Calendar.MONTH counts from zero, hence the +1. Nothing is zero-padded, so month 3, day 7
	 * produce "-3-7". It also overwrites the shared currentDate field.
	 */
	public String getCurrentDate() {

		final Calendar c = Calendar.getInstance();
		int Year = c.get(Calendar.YEAR);
		int Month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);


		// The leading plus is a unary plus on Year. The expression is plain string concatenation
		// passed to String.valueOf.
		currentDate = String.valueOf(
						+ Year + "-"
						+ (Month + 1) + "-"
						+ day);
		return currentDate;
	}

	/**
	 * Pads month and day to two digits, so month 3, day 7 give "-03-07" and LocalDate.parse with
	 * yyyy-MM-dd accepts the result. It overwrites currentDate too, so after UpdateNameDOB runs,
	 * later NDHM status updates receive the padded form.
	 */
	public String getCurrentABHADate() {

		final Calendar c = Calendar.getInstance();
		int Year = c.get(Calendar.YEAR);
		int Month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);


		currentDate = String.valueOf(
				+ Year + "-"
						+ String.format("%02d", (Month + 1)) + "-"
						+ String.format("%02d", day));
		return currentDate;
	}

	/**
	 * Copies one pending Aadhaar-existing row into a one-element NdhmAadhaarExist array, the shape
	 * setNdhmAadharExisting takes. PregregSatus calls it once per row.
	 */
	private NdhmAadhaarExist[] getNdhmAadharExistingList(String state_code, String registration_no, String healthidnumber, String aadhar_existing,
																						  String ip_address,String district_code,String health_block_code,String taluka_code,String health_facility_code,String health_sub_facility_code,String village_code) {

		NdhmAadhaarExist[] ndhmAadhaarExist = new NdhmAadhaarExist[1];
		NdhmAadhaarExist ndhmAadhaarTransfer = new NdhmAadhaarExist();


		ndhmAadhaarTransfer.setState_Code(state_code);
		ndhmAadhaarTransfer.setDistrict_code(district_code);
		ndhmAadhaarTransfer.setRegistration_No(registration_no);
		ndhmAadhaarTransfer.setHealthIdNumber(healthidnumber);
		ndhmAadhaarTransfer.setAadhaar_Existing(aadhar_existing);
		ndhmAadhaarTransfer.setIP_Address(ip_address);
		ndhmAadhaarTransfer.setHealth_Block_Code(health_block_code);
		ndhmAadhaarTransfer.setTaluka_Code(taluka_code);
		ndhmAadhaarTransfer.setHealth_Facility_Code(health_facility_code);
		ndhmAadhaarTransfer.setHealth_Sub_Facility_Code(health_sub_facility_code);
		ndhmAadhaarTransfer.setVillage_Code(village_code);


		ndhmAadhaarExist[0] = ndhmAadhaarTransfer;

		return ndhmAadhaarExist;
	}


	/**
	 * Copies one pending NDHM log row into a one-element LogNdhmDetails array for
	 * setNdhmLogDetails. PregregSatus calls it once per row.
	 */
	private LogNdhmDetails[] getNdhmLogList(String webservice_id, String state_code, String created_on, String health_id, String healthidnumber, String registration_no,
											String pre_registration_id,String ws_call_datetime,String ws_responsecode,String ws_response_time_ms,String ws_request_message,
											String ws_response_message,String created_by,String ip_address,String xforward_ip,String created_existing,String aadhar_existing,
											String hashcode,String token_id){

		LogNdhmDetails[] logNdhmDetailsTransfer = new LogNdhmDetails[1];
		LogNdhmDetails logNdhmDetails=new LogNdhmDetails();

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

		logNdhmDetailsTransfer[0] = logNdhmDetails;
		return logNdhmDetailsTransfer;
	}



	/**
	 * For each row that lacks a hash code, it sends registration number, case number and mode to
	 * the missing-hash-code service. It then stores the hash codes from a 200 reply through
	 * updateHashCode. ReSyncFailedTask.onPostExecute starts it, and it refreshes the tiles when
	 * done.
	 */
	class GetHashCodeForEmpty extends AsyncTask<Void, Void, Void> {
		String service = null;
		/**
		 * Created and shown as soon as the task object is constructed, so the task must be built
		 * on the UI thread. onPreExecute then swaps in the custom layout.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(
				SyncAll.this, "", "");

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.progress_dialog);
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv.setText("Re-Syncing failed records...");
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// One try surrounds the whole loop. An exception on any row abandons the rows after
			// it, and the cursor is closed afterwards.
			Cursor cur = mydb.emptyHashcode();
			Gson gson = new Gson();
			if (cur != null) {
				JSONArray jsonArray = new JSONArray();
				try {
					String case_no = "";
					while (cur.moveToNext()) {
						// rtype is stored as text and parsed for each row. A non-numeric value
						// throws and ends the run.
						int rTypeId = Integer.parseInt(cur.getString(cur.getColumnIndex("rtype")));
						String message = cur.getString(cur.getColumnIndex("msg"));
						String endpoint = cur.getString(cur.getColumnIndex("url"));
						// Fails the run on a malformed stored message
						new JSONObject(cur.getString(cur.getColumnIndex("msg")));
						// Picks the model class from the stored endpoint and takes case_no from
						// the first entry of its list. An endpoint matching none of these keeps
						// the previous row's case_no, which starts as "".
						if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
							case_no = gson.fromJson(message, ECRegisterPOJO.class).getEcxml().getCoupleEntryList()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING)) {
							case_no = gson.fromJson(message, EcTrackingPOJO.class).getNewDataSet().getECTrackingRecord()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)) {
							case_no = gson.fromJson(message, PWPOJO.class).getMRXml().getPwRegistrationDtos()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL)) {
							case_no = gson.fromJson(message, PwMedPojo.class).getMDXml().getMotherRegistration()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)) {
							case_no = gson.fromJson(message, AncVisitPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)) {
							case_no = gson.fromJson(message, DeliveryPOJO.class).getMDXml().getMotherDelivery()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)) {
							case_no = gson.fromJson(message, PncVisitPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
							case_no = gson.fromJson(message, InfantRegPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)) {
							case_no = gson.fromJson(message, InfantPncPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
							case_no = gson.fromJson(message, ChlidRegPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
							case_no = gson.fromJson(message, ChildTrackingPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_MEDICAL)) {
							case_no = gson.fromJson(message, ChildMedicalPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						}

						String registrationno = cur.getString(cur.getColumnIndex("rch_id"));
						JSONObject obj = new JSONObject();
						// rtype 8 or less is sent as mode "mother", and anything above as "child".
						if (rTypeId <= 8) {
							obj.put("mode", "mother");
						} else {
							obj.put("mode", "child");
						}

						obj.put("registrationNo", registrationno);
						obj.put("caseNo", case_no);
						obj.put("hashCode", "");
						// jsonArray is created once, before the loop, and grows by one object per
						// row. Each request therefore posts every object accumulated since the
						// last successful reply.
						jsonArray.put(obj);
						// The state code is formatted into the MISSING_HASHCODE URL from the
						// activity field.
						Request request = new Request.Builder()
								.url(String.format(ApiEndPoint.MISSING_HASHCODE, state_code))
								.post(RequestBody.create(JSON, jsonArray.toString()))
								.build();
						response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
						try {
							if (response != null) {
								if (response.body() != null) {
									resultString = response.body().string();
									// Logged under code 100 with the label "STATUS", whatever the
									// outcome.
									mydb.insertServerResonse(100, String.format(ApiEndPoint.MISSING_HASHCODE, state_code), "STATUS", AppUtils.bodyToString(request), response.code() + "\n" + resultString);
								} else {
									mydb.insertServerResonse(100, String.format(ApiEndPoint.MISSING_HASHCODE, state_code), "STATUS", AppUtils.bodyToString(request), response.code() + "");
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// On 200, jsonArray is replaced by the reply array, and the next row is
						// appended to that. Trace: row 1 posts [r1]; on 200 the array becomes the
						// reply; row 2 then posts the reply plus r2. Without a 200, row 2 posts
						// [r1, r2].
						if (response != null && response.code() == 200) {
							jsonArray = new JSONArray(resultString);
							for (int i = 0; i < jsonArray.length(); i++) {
								// Each reply object supplies the registration number, hash code
								// and case number for one update.
								mydb.updateHashCode(jsonArray.getJSONObject(i).getString("registrationNo"),
										jsonArray.getJSONObject(i).getString("hashCode"), jsonArray.getJSONObject(i).getString("caseNo"));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				cur.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			setCountData();
		}
	}

	/**
	 * Asks the status services again about failed records that already have a hash code. It
	 * applies each returned record's status, registration number or rejection outcome to the local
	 * tables. When it finishes, it starts GetHashCodeForEmpty.
	 */
	class ReSyncFailedTask extends AsyncTask<Void, Void, Void> {
		String service = null;
		ProgressDialog progressDialog = ProgressDialog.show(
				SyncAll.this, "", "");

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.progress_dialog);
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv.setText("Re-Syncing failed records...");
			progressDialog.show();
		}

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Cursor cursor_data;
                cursor_data = mydb.getFailedRecords();
                String url="";

                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                // With isGenerateRCHIDManually set, the loop is skipped entirely and no last-sync
                // time is written. onPostExecute still chains the hash-code task.
                if(cursor_data!=null && cursor_data.getCount()>0){
                    if(cursor_data.moveToFirst() && (!getResources().getBoolean(R.bool.isGenerateRCHIDManually))){
                        do{
                            String hashCode = cursor_data.getString(cursor_data.getColumnIndex("hashcode"));
                            // Rows without a hash code are passed over and do not touch the
                            // last-sync time.
                            if(hashCode!=null && hashCode.length()>0){
                                int rtype = Integer.parseInt(cursor_data.getString(cursor_data.getColumnIndex("rtype")));
                                int id = cursor_data.getInt(cursor_data.getColumnIndex("id"));
                                url = cursor_data.getString(cursor_data.getColumnIndex("url"));

                                try{
                                    String API_URL="";
                                    Log.d("STATUS_API_URL:- ", String.format(ApiEndPoint.GET_STATUS_URL, hashCode, state_code));
                                    // The continue sits inside the do-while, so control goes to
                                    // moveToNext. Rows of rtype 14 skip both the status request
                                    // and the last-sync write.
                                    if(rtype == 14 ){
                                        // no status check and no last-sync update for this record type
                                        continue;
                                    }else{
                                        // rtype below 9 uses the mother status URL, 61 and 62 use
                                        // the NDHM status URL, and every other value uses the
                                        // child status URL. All three are formatted with hash code
                                        // and state code.
                                        if(rtype < 9){
                                            API_URL = String.format(ApiEndPoint.GET_STATUS_URL, hashCode, state_code);
                                        }else if(rtype == 61 || rtype == 62){
                                            API_URL = String.format(ApiEndPoint.GET_NDHM_STATUS_URL, hashCode, state_code);
                                        }else{
                                            API_URL = String.format(ApiEndPoint.GET_CHILD_STATUS_URL, hashCode, state_code);
                                        }

                                        Request request = new Request.Builder()
                                                .url(API_URL)
                                                .build();
                                        response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                        try{
                                            if(response!=null){
                                                if(response.body()!=null){
                                                    resultString = response.body().string();
                                                    // Stored under code 5 with the label "STATUS",
                                                    // together with the HTTP code and any body text.
                                                    mydb.insertServerResonse(5, API_URL, "STATUS", AppUtils.bodyToString(request), response.code()+"\n"+resultString);
                                                }else{
                                                    mydb.insertServerResonse(5, API_URL, "STATUS", AppUtils.bodyToString(request), response.code()+"");
                                                }
                                            }
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }

                                        if (response!=null && response.code() == 200) {
                                            JSONObject jsonObject = new JSONObject(resultString);
                                            Log.d("STATUS_API_CALL:- ", jsonObject.toString());
                                            JSONArray jsonArray = jsonObject.getJSONArray("Records");
                                            if (jsonArray.length() > 0) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                                    // A Success record gets its status, priority,
                                                    // message and visit number written. Its returned
                                                    // registration number then goes to the NDHM, child
                                                    // or mother table, depending on rtype.
                                                    if (jsonArray.getJSONObject(j).getString("rch_sync_status").equalsIgnoreCase("Success")) {
                                                        String visitNo = "0";
                                                        // Mode ANC reads anc_no, mode PNC or InfantPNC reads
                                                        // pnc_no, and other modes read visit_no. The same
                                                        // choice is repeated in every branch below.
                                                        if (API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || jsonArray.getJSONObject(j).getString("mode").equals("ANC")) {
                                                            visitNo = jsonArray.getJSONObject(j).getString("anc_no");
                                                        } else if (API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC) || jsonArray.getJSONObject(j).getString("mode").equals("PNC") || jsonArray.getJSONObject(j).getString("mode").equals("InfantPNC")) {
                                                            visitNo = jsonArray.getJSONObject(j).getString("pnc_no");
                                                        } else {
                                                            visitNo = jsonArray.getJSONObject(j).getString("visit_no");
                                                        }
                                                        mydb.updateSyncStatusInDb(id, Integer.parseInt(jsonArray.getJSONObject(j).getString("priority")), hashCode, jsonArray.getJSONObject(j).getString("rch_sync_status"), jsonArray.getJSONObject(j).getString("message"), visitNo);
                                                        if (rtype == 61 || rtype == 62) {
                                                            mydb.updateNDHMRCHId(jsonArray.getJSONObject(j).getString("registration_no"), hashCode);
                                                            mydb.updateNDHMStatus("Success", hashCode);
                                                        } else {
                                                            // rtype above 8 stores child_registration_no.
                                                            // Otherwise registration_no goes to the mother
                                                            // record.
                                                            if (rtype > 8) {
                                                                mydb.updateChildRCHId(jsonArray.getJSONObject(j).getString("child_registration_no"), hashCode);
                                                            } else {
                                                                mydb.updateMotherRCHId(jsonArray.getJSONObject(j).getString("registration_no"), hashCode);
                                                            }
                                                        }
                                                    } else if (!jsonArray.getJSONObject(j).getString("rch_sync_status").equalsIgnoreCase("Rejected")) {
                                                        String visitNo = "0";
                                                        if (API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || jsonArray.getJSONObject(j).getString("mode").equals("ANC")) {
                                                            visitNo = jsonArray.getJSONObject(j).getString("anc_no");
                                                        } else if (API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC) || jsonArray.getJSONObject(j).getString("mode").equals("PNC") || jsonArray.getJSONObject(j).getString("mode").equals("InfantPNC")) {
                                                            visitNo = jsonArray.getJSONObject(j).getString("pnc_no");
                                                        } else {
                                                            visitNo = jsonArray.getJSONObject(j).getString("visit_no");
                                                        }
                                                        mydb.updateSyncStatusInDb(id, Integer.parseInt(jsonArray.getJSONObject(j).getString("priority")), hashCode, jsonArray.getJSONObject(j).getString("rch_sync_status"), jsonArray.getJSONObject(j).getString("message"), visitNo);
                                                    } else { //rch_sync_status is Rejected
                                                        if (rtype == 61 || rtype == 62) {
                                                            mydb.updateNDHMStatus("Rejected", hashCode);
                                                        }
                                                        // The Rejected message is kept in the shared
                                                        // errorMsg field.
                                                        errorMsg = jsonArray.getJSONObject(j).getString("message");
                                                        // Message "0" changes nothing locally.
                                                        if (errorMsg.equalsIgnoreCase("0")) {
                                                            // nothing to update for this message
                                                        } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equalsIgnoreCase("Duplicate") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125")) {
                                                            mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
                                                        } else if (errorMsg.equalsIgnoreCase("15")) {
                                                            mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
                                                        } else if (errorMsg.equalsIgnoreCase("90")) {
                                                            mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
                                                        } else if (jsonArray.getJSONObject(j).getString("message").equalsIgnoreCase("501")) {
                                                            if (url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                                                                try {
                                                                    mydb.updateDeleteStatus_ECS("1", mobile_id, hashCode);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                                try {
                                                                    mydb.updateDeleteStatus_PW("1", mobile_id, hashCode);

                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            } else if (url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
                                                                try {
                                                                    mydb.updateDeleteStatus_CR("1", mobile_id, hashCode);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            mydb.setIncrementalError(hashCode, 0, errorMsg);
                                                            mydb.updateSyncDate(mobile_id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                            int visitNo = mydb.getRetryCount(jsonArray.getJSONObject(j).getString("mobile_id"));
                                                            mydb.updateRetryCount(jsonArray.getJSONObject(j).getString("mobile_id"), visitNo + 1);
                                                        } else {
                                                            String visitNo = "0";
                                                            if (API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || jsonArray.getJSONObject(j).getString("mode").equals("ANC")) {
                                                                visitNo = jsonArray.getJSONObject(j).getString("anc_no");
                                                            } else if (API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || API_URL.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC) || jsonArray.getJSONObject(j).getString("mode").equals("PNC") || jsonArray.getJSONObject(j).getString("mode").equals("InfantPNC")) {
                                                                visitNo = jsonArray.getJSONObject(j).getString("pnc_no");
                                                            } else {
                                                                visitNo = jsonArray.getJSONObject(j).getString("visit_no");
                                                            }
                                                            mydb.updateSyncStatusInDb(id, Integer.parseInt(jsonArray.getJSONObject(j).getString("priority")), hashCode, jsonArray.getJSONObject(j).getString("rch_sync_status"), jsonArray.getJSONObject(j).getString("message"), visitNo);
                                                        }
                                                    }
                                                }
											

                                            }
                                        }
                                    }

                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                                // Written for each row that had a hash code and was not rtype 14,
                                // including rows whose request failed.
                                if(preferences==null)
                                    preferences = getSharedPreferences("Prefs", MODE_PRIVATE);
                                preferences.edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                            }
                        }while(cursor_data.moveToNext());
                    }
                }
                if(cursor_data!=null)
                    cursor_data.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            // Counts are refreshed before GetHashCodeForEmpty starts. That task refreshes them
            // again when it finishes.
            setCountData();
            AppUtils.executeAsyncTask(new GetHashCodeForEmpty());
        }
	}

    /**
     * Posts the ANM id, app version, database version and the stored imei-1 value to the
     * authorization service. PregregSatus starts only when a reply arrives and does not mark the
     * device unauthorized.
     */
    private class CheckAuthorization extends AsyncTask<String, String, String> {
        ProgressDialog dl = ProgressDialog.show(SyncAll.this, "", "");
        boolean isAuthorized = false;
        boolean isResponseReceived = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dl.setContentView(R.layout.progress_dialog);
            ((TextView) dl.findViewById(R.id.pro_textView1)).setText("Authorizing Tablet Details..");
            dl.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // This local prfs hides the field and reads the "MyPrefs" file, not "scode". A
                // missing key sends "".
                SharedPreferences prfs = mContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

                jsonObject = new JSONObject();
                jsonObject.put("anm_id", prfs.getString("subid", ""));
                jsonObject.put("apk_version", AllConstants.getCurrentVersion(mContext));
                jsonObject.put("db_version", mydb.getDatabaseVersion());
                jsonObject.put("imei-1", prfs.getString("imei-1", ""));

                requestBody = RequestBody.create(JSON, jsonObject.toString());

                request = new Request.Builder()
                        .url(String.format(ApiEndPoint.AUTHORIZATION_CHECK, state_code))
                        .post(requestBody)
                        .build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultString = response.body().string();

                                // Logged under code 5 with the label "Authorization".
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.AUTHORIZATION_CHECK, state_code), "Authorization", AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                            } else {
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.AUTHORIZATION_CHECK, state_code), "Authorization", AppUtils.bodyToString(request), response.code() + "");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // isResponseReceived depends only on a 200 code. An empty body leaves
                    // isAuthorized false, which leads to the invalid-ANM alert.
                    if (response != null && response.code() == 200) {

                        isResponseReceived = true;
                        if (resultString != null && resultString.length() > 0) {

                            JSONObject jsonObject = new JSONObject(resultString);
                            if (jsonObject.has("authorized")) {
                                String authorizeString = jsonObject.getString("authorized");
                                // Only "false", in any letter case, denies authorization. Any
                                // other value of the key allows it, and a 200 reply without the
                                // key leaves isAuthorized false.
                                if (authorizeString != null && authorizeString.equalsIgnoreCase("false"))
                                    isAuthorized = false;
                                else
                                    isAuthorized = true;
                            }
                        }

                    } else {
                        isResponseReceived = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isResponseReceived = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isResponseReceived = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);

            if (dl != null && dl.isShowing())
                dl.cancel();

            // Checks run in order: no reply, then not authorized, then connectivity. radio_on was
            // set by the click handler just before this task started.
            if (!isResponseReceived)
                AppUtils.showAlertDialog(mContext, mContext.getResources().getString(R.string.could_not_connect));
            else if (!isAuthorized)
                AppUtils.showAlertDialog(mContext, mContext.getResources().getString(R.string.invalid_anm_message));
            else if (radio_on) {

                AppUtils.executeAsyncTask(new PregregSatus());

            } else {
                AppUtils.showAlertDialog(mContext, mContext.getResources().getString(R.string.home_offline_label2));
            }
        }
    }

    /**
     * Downloads every master list for this ANM and state in one reply and rewrites the local
     * village, sub-center, facility and block tables from it. Afterwards it toasts success or
     * failure.
     */
    class UploadLocationMasters extends AsyncTask<Void, Void, Void> {
        ProgressBar progressBar;
        TextView tv_villageName;
        String masterVillageError = null;
        ProgressDialog dl = ProgressDialog.show(SyncAll.this, "", "");
        /**
         * Not read anywhere in the task.
         */
        int totalCount = 100;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_name = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);

            // The counter text is fixed at "3 / 6", and the progress bar stays at 0 for the whole
            // run.
            textView_service_count.setText("3 / 6");

            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_name.setText(R.string.loading_master_data);

            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try
            {
                JsonObject json = new JsonObject();
                // The body carries anm_id and state_id. The URL is also formatted with state_code.
                json.addProperty("anm_id", anm_id);
                json.addProperty("state_id", state_code);

                String jsonString = json.toString();

                requestBody = RequestBody.create(JSON, jsonString);

                request = new Request.Builder()
                        .url(String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code))
                        .post(requestBody)
                        .build();

                String resultJSON = null;
                try {

                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultJSON = response.body().string();

                                // Logged under code 1 with the label "WSMASTER".
                                mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code), "WSMASTER", AppUtils.bodyToString(request), response.code() + "\n" + resultJSON);

                            } else
                                mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code), "WSMASTER", AppUtils.bodyToString(request), response.code() + "");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (response != null && response.code() == 200) {

                        Log.d("API-3: WsMaster:- ", resultJSON);

                        // With a 200 reply but no body, resultJSON is null. Gson then returns
                        // null, and the next line throws, which is caught and reported as failure.
                        MasterDataDto masterDataDto = new Gson().fromJson(resultJSON, MasterDataDto.class);
                        // Each list is written only when present and non-empty, so a missing list
                        // leaves its table as it was.
                        if (masterDataDto.getVillages() != null && masterDataDto.getVillages().size() > 0) {
                            insertMasterVillageData(masterDataDto.getVillages());
                        }

                        if (masterDataDto.getSubcenter() != null && masterDataDto.getSubcenter().size() > 0) {
                            insertMasterSubCenterData(masterDataDto.getSubcenter());
                        }
                        // The PHC step clears the facility table. The later facility categories
                        // append after it, so the order of these calls decides what survives.
                        if (masterDataDto.getPHC() != null && masterDataDto.getPHC().size() > 0) {
                            insertMasterPHCData(masterDataDto.getPHC());
                        }
                        if (masterDataDto.getCHC() != null && masterDataDto.getCHC().size() > 0) {
                            insertMasterCHCData(masterDataDto.getCHC());
                        }
                        if (masterDataDto.getMCW() != null && masterDataDto.getMCW().size() > 0) {
                            insertMasterCHCData(masterDataDto.getMCW());
                        }

                        if (masterDataDto.getAYUSH_D() != null && masterDataDto.getAYUSH_D().size() > 0) {
                            insertMasterCHCData(masterDataDto.getAYUSH_D());
                        }
                        if (masterDataDto.getDH() != null && masterDataDto.getDH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getDH());
                        }
                        if (masterDataDto.getLessThen100Bedded_H() != null && masterDataDto.getLessThen100Bedded_H().size() > 0) {
                            insertMasterCHCData(masterDataDto.getLessThen100Bedded_H());
                        }
                        if (masterDataDto.getCH() != null && masterDataDto.getCH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getCH());
                        }
                        if (masterDataDto.getHundrededto500Bedded_H() != null && masterDataDto.getHundrededto500Bedded_H().size() > 0) {
                            insertMasterCHCData(masterDataDto.getHundrededto500Bedded_H());
                        }
                        if (masterDataDto.getDISPENSARY() != null && masterDataDto.getDISPENSARY().size() > 0) {
                            insertMasterCHCData(masterDataDto.getDISPENSARY());
                        }
                        if (masterDataDto.getMorethen500Baded_h() != null && masterDataDto.getMorethen500Baded_h().size() > 0) {
                            insertMasterCHCData(masterDataDto.getMorethen500Baded_h());
                        }
                        if (masterDataDto.getUHC() != null && masterDataDto.getUHC().size() > 0) {
                            insertMasterCHCData(masterDataDto.getUHC());
                        }
                        if (masterDataDto.getOTHER_FACILITY() != null && masterDataDto.getOTHER_FACILITY().size() > 0) {
                            insertMasterCHCData(masterDataDto.getOTHER_FACILITY());
                        }
                        if (masterDataDto.getWH() != null && masterDataDto.getWH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getWH());
                        }
                        if (masterDataDto.getMCH() != null && masterDataDto.getMCH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getMCH());
                        }
                        if (masterDataDto.getPPU() != null && masterDataDto.getPPU().size() > 0) {
                            insertMasterCHCData(masterDataDto.getPPU());
                        }
                        if (masterDataDto.getSDH() != null && masterDataDto.getSDH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getSDH());
                        }
                        if (masterDataDto.getRH() != null && masterDataDto.getRH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getRH());
                        }
                        if (masterDataDto.getMH() != null && masterDataDto.getMH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getMH());
                        }
                        if (masterDataDto.getUHP() != null && masterDataDto.getUHP().size() > 0) {
                            insertMasterCHCData(masterDataDto.getUHP());
                        }
                        // Health blocks are written last, into their own table.
                        if (masterDataDto.getHealthBlock() != null && masterDataDto.getHealthBlock().size() > 0) {
                            insertMasterHealthBlockData(masterDataDto.getHealthBlock());
                        }
                    }
                    else
                    {
                        // A non-200 reply still reaches onPostExecute, which shows the failure
                        // toast because masterVillageError is set.
                        masterVillageError = "Exception";
                        return null;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    masterVillageError = "error";
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                masterVillageError = "error";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (dl.isShowing())
                dl.dismiss();

            // Only a run that stored no error gets the success toast. Both "Exception" and "error"
            // lead to the same failure toast.
            if (masterVillageError == null)
                Toasty.normal(SyncAll.this, R.string.location_master_updated, Toast.LENGTH_LONG).show();
            else
                Toasty.normal(SyncAll.this, R.string.lb_ma_more1, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Runs the full sync after authorization, in five phases. Status checks for AIS-synced rows
     * come first, then upload passes for pending rows, then Aadhaar-existing entries, then NDHM
     * log entries, and finally MCP records. Each phase stamps the last-sync time as it goes, and
     * onPostExecute refreshes the tiles.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        ProgressDialog d1;
        SharedPreferences prfs;
        String stateCode = "";

        @Override
        protected void onPreExecute() {
            // d1 is null on a fresh task, so this dismissal only matters if the task object is
            // reused.
            if (d1 != null && d1.isShowing())
                d1.dismiss();

            d1 = ProgressDialog.show(SyncAll.this, "", "");
            d1.setContentView(R.layout.progress_dialog);
            TextView tv_name = (TextView) d1.findViewById(R.id.pro_textView1);
            tv_name.setText(getResources().getString(R.string.lb_wst_lr));

            prfs = getSharedPreferences("scode", MODE_PRIVATE);
            // This stateCode comes from the "scode" file and only builds the registration-number
            // headers. The URLs use the activity's state_code field.
            stateCode = prfs.getString("state_code", "");
        }

        @SuppressLint("LongLogTag")
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected Void doInBackground(Void... params) {

            // Status phase: this covers rows already accepted by the AIS side. Each row's returned
            // status decides whether a registration number is stored, the row is marked duplicate,
            // or an error is recorded.
            final Cursor aisList = mydb.getAisSyncedDataList();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            if ((aisList != null && aisList.getCount() > 0 && aisList.moveToFirst())) {
                // With isGenerateRCHIDManually set, the status phase is skipped, but the upload
                // phases below still run.
                if (!getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                    do {
                        String hashcode = aisList.getString(aisList.getColumnIndex("hashcode"));
                        if (hashcode != null && hashcode.length() > 0) {
                            String mobile_id = aisList.getString(aisList.getColumnIndex("mobile_id"));
                            int rtype = Integer.parseInt(aisList.getString(aisList.getColumnIndex("rtype")));
                            int id = aisList.getInt(aisList.getColumnIndex("id"));
                            final String urlType = aisList.getString(aisList.getColumnIndex("url"));
                            String statusApiUrl = "";
                            // The continue jumps to the do-while condition, so rtype 14 rows are
                            // passed over without a request or a last-sync write.
                            if (rtype == 14) {
                                continue;
                            }

                            try {
                                // The URL choice is the same as in ReSyncFailedTask: below 9
                                // mother, 61 or 62 NDHM, otherwise child.
                                if (rtype < 9) {
                                    statusApiUrl = String.format(ApiEndPoint.GET_STATUS_URL, hashcode, state_code);

                                } else if (rtype == 61 || rtype == 62) {
                                    statusApiUrl = String.format(ApiEndPoint.GET_NDHM_STATUS_URL, hashcode, state_code);
                                } else {
                                    statusApiUrl = String.format(ApiEndPoint.GET_CHILD_STATUS_URL, hashcode, state_code);
                                }
                                Log.d("STATUS_API_URL:- ", statusApiUrl);
                                request = new Request.Builder()
                                        .url(statusApiUrl)
                                        .build();

                                // httpClient builds a new SSL context for every request.
                                response = httpClient().newCall(request).execute();

                                try {
                                    if (response != null) {
                                        if (response.body() != null) {
                                            resultString = response.body().string();
                                            mydb.insertServerResonse(5, statusApiUrl, "STATUS", AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                        } else {
                                            mydb.insertServerResonse(5, statusApiUrl, "STATUS", AppUtils.bodyToString(request), response.code() + "");
                                        }
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }

                                try {

                                    if ((response != null) && (response.code() == 200)) {
                                        JSONObject jsonObject = new JSONObject(resultString);
                                        Log.d("STATUS_API_CALL:- ", jsonObject.toString());
                                        JSONArray jsonArray = jsonObject.getJSONArray("Records");

                                        // An empty Records array hands the hash code to
                                        // updateAllRecordsinPendWebNic and adds nothing else.
                                        if (!(jsonArray.length() > 0)) {
                                            mydb.updateAllRecordsinPendWebNic(hashcode);
                                        } else {

                                            // Pads a one-digit state code: "9" becomes "09". Once
                                            // padded, it is two characters long, so later rows
                                            // leave it unchanged.
                                            if (stateCode.length() == 1) {
                                                stateCode = "0" + stateCode;
                                            }

                                            // Headers are "1" or "2" followed by the two-digit
                                            // state code. With "09" they are "109" for mother
                                            // numbers and "209" for child numbers.
                                            String motherHeader = "1" + stateCode;
                                            String childHeader = "2" + stateCode;

                                            for (int p = 0; p < jsonArray.length(); p++) {

                                                if (jsonArray.getJSONObject(p).getString("rch_sync_status").equalsIgnoreCase("Success")) {

                                                    String recordNo = "";

                                                    // The visit number field depends on the record mode
                                                    if (statusApiUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || jsonArray.getJSONObject(p).getString("mode").equals("ANC")) {
                                                        recordNo = jsonArray.getJSONObject(p).getString("anc_no");
                                                    } else if (statusApiUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || statusApiUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)
                                                            || jsonArray.getJSONObject(p).getString("mode").equals("PNC") || jsonArray.getJSONObject(p).getString("mode").equals("InfantPNC")) {
                                                        recordNo = jsonArray.getJSONObject(p).getString("pnc_no");
                                                    } else {
                                                        recordNo = jsonArray.getJSONObject(p).getString("visit_no");
                                                    }

                                                    // The status row is updated before any registration
                                                    // number check, so a record skipped below still has
                                                    // its status stored.
                                                    mydb.updateSyncStatusInDb(id, Integer.parseInt(jsonArray.getJSONObject(p).getString("priority")), hashcode, jsonArray.getJSONObject(p).getString("rch_sync_status"),
                                                            jsonArray.getJSONObject(p).getString("message"), recordNo);

                                                    if (rtype == 61 || rtype == 62) {
                                                        String registrationNo = jsonArray.getJSONObject(p).getString("registration_no");
                                                        // An NDHM record with an empty or "0" number gets no
                                                        // NDHM update. Otherwise it is marked Success either
                                                        // way, and the number is stored only if it has at
                                                        // most 12 characters and starts with the mother
                                                        // header.
                                                        if (!TextUtils.isEmpty(registrationNo) && !registrationNo.equals("0")) {
                                                            // substring(0, 3) throws for a number shorter than
                                                            // three characters. The catch below then abandons
                                                            // the remaining records of this reply, and the
                                                            // sync-date update with them.
                                                            String str_CheckId = registrationNo.substring(0, 3);
                                                            if (!(registrationNo.length() > 12) && str_CheckId.equals(motherHeader)) {
                                                                mydb.updateNDHMRCHId(registrationNo, hashcode);
                                                                mydb.updateNDHMStatus("Success", hashcode);
                                                            } else {
                                                                mydb.updateNDHMRCHId("", hashcode);
                                                                mydb.updateNDHMStatus("Success", hashcode);
                                                            }
                                                        }
                                                    } else if (rtype > 8) {
                                                        String childRegistrationNo = jsonArray.getJSONObject(p).getString("child_registration_no");
                                                        if (TextUtils.isEmpty(childRegistrationNo) || childRegistrationNo.equals("0")) {
                                                            // Here continue moves on to the next record in the
                                                            // reply. The empty or "0" child number leaves the
                                                            // child's stored ID as it was.
                                                            continue;
                                                        }

                                                        String str_CheckId = childRegistrationNo.substring(0, 3);
                                                        // A child number longer than 12 characters, or one
                                                        // not starting with the child header ("209" for
                                                        // state "09"), is stored as "". A 12-character
                                                        // number starting "209" is stored as is.
                                                        if (childRegistrationNo.length() > 12 || !str_CheckId.equals(childHeader)) {
                                                            mydb.updateChildRCHId("", hashcode);
                                                        } else {
                                                            mydb.updateChildRCHId(childRegistrationNo, hashcode);
                                                        }
                                                    } else {
                                                        String registrationNo = jsonArray.getJSONObject(p).getString("registration_no");
                                                        if (TextUtils.isEmpty(registrationNo) || registrationNo.equals("0")) {
                                                            continue;
                                                        }
                                                        String str_CheckId = registrationNo.substring(0, 3);
                                                        // Mother numbers follow the same rule with the
                                                        // mother header. For state "09", a 12-character
                                                        // number starting "109" is kept, and anything else
                                                        // is stored as "".
                                                        if (!(registrationNo.length() > 12) && str_CheckId.equals(motherHeader)) {
                                                            mydb.updateMotherRCHId(registrationNo, hashcode);
                                                        } else {
                                                            mydb.updateMotherRCHId("", hashcode);
                                                        }
                                                    }

                                                } else if (jsonArray.getJSONObject(p).getString("rch_sync_status").equalsIgnoreCase("Rejected")) {

                                                    if (rtype == 61 || rtype == 62) {
                                                        mydb.updateNDHMStatus("Rejected", hashcode);
                                                    }
                                                    errorMsg = jsonArray.getJSONObject(p).getString("message");

                                                    // "0" changes nothing, and the same duplicate codes
                                                    // as in ReSyncFailedTask lead to
                                                    // UpdateSyncInCaseDuplicate.
                                                    if (errorMsg.equalsIgnoreCase("0")) {

                                                    } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equalsIgnoreCase("Duplicate") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125")) {
                                                        mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
                                                    } else if (errorMsg.equalsIgnoreCase("15")) {
                                                        mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
                                                    } else if (errorMsg.equalsIgnoreCase("90")) {
                                                        mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
                                                    } else if (errorMsg.equalsIgnoreCase("501")) {

                                                        if (urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING) || urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL) || urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG) || urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)
                                                                || urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY) || urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {

                                                            try {
                                                                mydb.updateDeleteStatus_ECS("1", mobile_id, hashcode);
                                                            } catch (Exception exception) {
                                                                exception.printStackTrace();
                                                            }
                                                            try {
                                                                mydb.updateDeleteStatus_PW("1", mobile_id, hashcode);
                                                            } catch (Exception exception) {
                                                                exception.printStackTrace();
                                                            }

                                                        } else if (urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER) || urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
                                                            try {
                                                                mydb.updateDeleteStatus_CR("1", mobile_id, hashcode);
                                                            } catch (Exception exception) {
                                                                exception.printStackTrace();
                                                            }
                                                        }

                                                        mydb.setIncrementalError(hashcode, 0, errorMsg);

                                                    } else {
                                                        String recordNo = "";

                                                        if (statusApiUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || jsonArray.getJSONObject(p).getString("mode").equals("ANC")) {
                                                            recordNo = jsonArray.getJSONObject(p).getString("anc_no");
                                                        } else if (statusApiUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || statusApiUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)
                                                                || jsonArray.getJSONObject(p).getString("mode").equals("PNC") || jsonArray.getJSONObject(p).getString("mode").equals("InfantPNC")) {
                                                            recordNo = jsonArray.getJSONObject(p).getString("pnc_no");
                                                        } else {
                                                            recordNo = jsonArray.getJSONObject(p).getString("visit_no");
                                                        }
                                                        mydb.updateSyncStatusInDb(id, Integer.parseInt(jsonArray.getJSONObject(p).getString("priority")), hashcode, jsonArray.getJSONObject(p).getString("rch_sync_status"),
                                                                jsonArray.getJSONObject(p).getString("message"), recordNo);

                                                    }

                                                } else {
                                                    String recordNo = "";

                                                    if (statusApiUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || jsonArray.getJSONObject(p).getString("mode").equals("ANC")) {
                                                        recordNo = jsonArray.getJSONObject(p).getString("anc_no");
                                                    } else if (statusApiUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || statusApiUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)
                                                            || jsonArray.getJSONObject(p).getString("mode").equals("PNC") || jsonArray.getJSONObject(p).getString("mode").equals("InfantPNC")) {
                                                        recordNo = jsonArray.getJSONObject(p).getString("pnc_no");
                                                    } else {
                                                        recordNo = jsonArray.getJSONObject(p).getString("visit_no");
                                                    }
                                                    mydb.updateNDHMStatus(jsonArray.getJSONObject(p).getString("rch_sync_status"), hashcode);
                                                    mydb.updateSyncStatusInDb(id, Integer.parseInt(jsonArray.getJSONObject(p).getString("priority")), hashcode, jsonArray.getJSONObject(p).getString("rch_sync_status"),
                                                            jsonArray.getJSONObject(p).getString("message"), recordNo);
                                                }
                                            }
                                        }
                                        // Runs after every 200 reply, whatever the records said,
                                        // and raises the row's retry count by one. An exception
                                        // while reading the records skips it.
                                        mydb.updateSyncDate(mobile_id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                        int retryCount = mydb.getRetryCount(mobile_id);
                                        mydb.updateRetryCount(mobile_id, retryCount + 1);
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();

                                }

                            } catch (Exception exception) {
                                exception.printStackTrace();

                            }

                            // Written for each row that had a hash code and was not rtype 14, even
                            // when its request failed.
                            if (preferences == null) {
                                preferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                            }
                            preferences.edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                        }
                    } while (aisList.moveToNext());
                }

            }


            if (aisList != null) {
                aisList.close();
            }

            // This cursor only sets how many passes run. Each pass re-queries the pending list and
            // sends the first row not yet passed over, because sent rows leave the list through
            // deleteWeb or status updates. An NDHM row still waiting for an RCH ID is counted and
            // passed over on later passes; one that got a non-200 reply comes first again.
            final Cursor pdata = mydb.getPdataList_New();
            // Trace: the first query returns [N, A, B], where N is an NDHM row with no RCH ID.
            // Pass 1 skips N, so skipped becomes 1. Pass 2 re-queries [N, A, B] and sends A at
            // position 1; A is deleted, leaving [N, B]. Pass 3 sends B at position 1.
            if ((pdata != null && pdata.getCount() > 0 && pdata.moveToFirst())) {
                int skipped = 0;
                do {
                    final Cursor pdataListNew = mydb.getPdataList_New();
                    // If skipped reaches the current row count, moveToPosition fails and that pass
                    // sends nothing. The pass still stamps the last-sync time.
                    if ((pdataListNew != null && pdataListNew.getCount() > 0 && pdataListNew.moveToPosition(skipped))) {

                        int id = pdataListNew.getInt(pdataListNew.getColumnIndex("id"));
                        String msg = pdataListNew.getString(pdataListNew.getColumnIndex("msg"));
                        String urlType = pdataListNew.getString(pdataListNew.getColumnIndex("url"));
                        String rchId = pdataListNew.getString(pdataListNew.getColumnIndex("rch_id"));
                        String mobileId = pdataListNew.getString(pdataListNew.getColumnIndex("mobile_id"));
                        String hashcode = pdataListNew.getString(pdataListNew.getColumnIndex("hashcode"));
                        int rtype = Integer.parseInt(pdataListNew.getString(pdataListNew.getColumnIndex("rtype")));

                        Log.d("URL", urlType);
                        Log.d("Msg", msg);

                        try {

                            // A missing RCH ID is sent as "0". For NDHM rows, that value also
                            // means the row must wait.
                            if ((rchId == null || rchId.length() <= 0)) {
                                rchId = "0";
                            }

                            if (rtype == 61 || rtype == 62) {
                                // NDHM records wait until an RCH ID is available
                                if (rchId.equalsIgnoreCase("0")) {
                                    skipped++;
                                    pdataListNew.close();
                                    continue;
                                }
                                if (!msg.equalsIgnoreCase("")) {
                                    // Every run of twelve hash signs in the stored message is
                                    // replaced with the RCH ID. UpdateRCHIDInMsg writes the result
                                    // back, so later passes and UpdateNameDOB see the substituted
                                    // text.
                                    msg = msg.replace("############", rchId);
                                    mydb.UpdateRCHIDInMsg(msg, hashcode);
                                }
                            }

                            // The body is the message followed by the RCH ID and hash code, joined
                            // by carets. With no RCH ID it reads message^0^hashcode.
                            String requestMsg = msg + "" + "^" + rchId + "^" + hashcode;
                            requestBody = RequestBody.create(JSON, requestMsg);

                            // NDHM uploads post to the plain endpoint. Every other type adds a
                            // stateId query with the activity's state_code.
                            if (rtype == 61 || rtype == 62) {
                                request = new Request.Builder()
                                        .url(ApiEndPoint.BASE_URL + urlType)
                                        .post(requestBody)
                                        .build();
                            } else {
                                request = new Request.Builder()
                                        .url(ApiEndPoint.BASE_URL + urlType + "?stateId=" + state_code)
                                        .post(requestBody)
                                        .build();
                            }

                            response = httpClient().newCall(request).execute();

                            try {
                                if (response != null) {
                                    if (response.body() != null) {
                                        resultString = response.body().string();
                                        // Logged under code 5, with the endpoint path as the
                                        // label.
                                        mydb.insertServerResonse(5, ApiEndPoint.BASE_URL, urlType, AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                    } else {
                                        mydb.insertServerResonse(5, ApiEndPoint.BASE_URL, urlType, AppUtils.bodyToString(request), response.code() + "");
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            if (response != null && response.code() == 200) {

                                if (rtype == 61 || rtype == 62) {
                                    JSONObject jsonObject = new JSONObject(resultString);
                                    if (jsonObject.has("message")) {

                                        // On "saved successfully" the row's sync state is stored
                                        // with currentDate and the NDHM status becomes Pending.
                                        // Name, age and DOB are then copied into the local tables
                                        // from the sent message, but the row is not deleted here.
                                        if (jsonObject.getString("message").contains("NDHM Records saved successfully")) {

                                            boolean sync_update = mydb.updateNdhmSyncStatus(id, resultString, currentDate);
                                            mydb.updateNDHMStatus("Pending", hashcode);
                                            UpdateNameDOB(msg);
                                            System.out.println("NDHM Sync Result: " + sync_update);

                                        } else if (jsonObject.getString("message").contains("Duplicate at AIS Server")) {
                                            mydb.updateNDHMStatus("Pending", hashcode);
                                            mydb.deleteWeb(id);
                                        } else if (jsonObject.getString("message").contains("The record already exists with RCH ID:")) {

                                            String rchId1 = jsonObject.get("message").toString().replace("The record already exists with RCH ID:", "").trim();
                                            mydb.updateNDHMRCHId(rchId1, hashcode);
                                            mydb.updateNDHMStatus("Success", hashcode);
                                            mydb.deleteWeb(id);

                                        } else {
                                            mydb.setError(id, (String) jsonObject.get("message"));
                                            mydb.updateNDHMStatus("Rejected", hashcode);
                                        }
                                    }

                                } else {
                                    JSONObject jsonObject = new JSONObject(resultString);
                                    if (jsonObject.has("message")) {
                                        // Any "message" key counts as accepted, and the queue row
                                        // is deleted before the manual-ID step.
                                        mydb.deleteWeb(id);
                                        if (getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                                            if (urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                                                // currentTimeMillis has 13 digits, so the prefix
                                                // makes 14 characters. Cutting to 12 drops the last
                                                // two digits. EC IDs start with "3", infant and
                                                // child IDs with "4".
                                                String ecRCHID = ("3" + System.currentTimeMillis()).substring(0, 12);
                                                mydb.updateEcsWithFalseRCHID(ecRCHID, hashcode);
                                                mydb.updateRCHIDInPendWebEC(ecRCHID, hashcode);
                                            } else if (urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                                                String infantRCHID = ("4" + System.currentTimeMillis()).substring(0, 12);
                                                mydb.updateInfantDetailsWithFalseRCHID(infantRCHID, hashcode);
                                                mydb.updateRCHIDInPendWebChild(infantRCHID, hashcode);
                                            } else if (urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
                                                // A child registration creates an infant ID only
                                                // when the linked infant has none yet.
                                                if (!mydb.isInfantRCHIDExists(hashcode)) {
                                                    String infantRCHID = ("4" + System.currentTimeMillis()).substring(0, 12);
                                                    mydb.updateInfantDetailsWithFalseRCHID(infantRCHID, hashcode);
                                                    mydb.updateRCHIDInPendWebChild(infantRCHID, hashcode);
                                                }
                                            }
                                        }

                                    } else if (jsonObject.has("error")) {
                                        if (jsonObject.get("error").toString().equalsIgnoreCase("Duplicate at AIS Server")) {
                                            mydb.deleteWeb(id);
                                        } else if (jsonObject.get("error").toString().contains("The record already exists with RCH ID:")) {
                                            if (rtype > 8) {
                                                String rchId1 = jsonObject.get("error").toString().replace("The record already exists with RCH ID:", "").trim();
                                                mydb.updateChildRCHId(rchId1, hashcode);
                                            } else {
                                                String rchId1 = jsonObject.get("error").toString().replace("The record already exists with RCH ID:", "").trim();
                                                mydb.updateMotherRCHId(rchId1, hashcode);
                                            }
                                            mydb.deleteWeb(id);
                                        } else {
                                            mydb.setError(id, (String) jsonObject.get("error"));
                                        }

                                    } else if (jsonObject.has("errormsg")) {
                                        mydb.setError(id, (String) jsonObject.get("errormsg"));

                                    }
                                }
                            } else if (response.code() == 400) {

                                if (rtype == 61 || rtype == 62) {
                                    mydb.errorNdhmSyncStatus(id, resultString, currentDate);
                                    mydb.updateNDHMStatus("Rejected", hashcode);
                                } else {
                                    JSONObject jsonObject = new JSONObject(resultString);
                                    if (jsonObject.has("errormsg")) {
                                        mydb.setError(id, jsonObject.get("errormsg").toString());
                                    }
                                    if (jsonObject.has("error")) {
                                        if (!jsonObject.get("error").toString().equalsIgnoreCase("Duplicate at AIS Server")) {
                                            mydb.setError(id, (String) jsonObject.get("error"));
                                        } else {
                                            mydb.deleteWeb(id);
                                        }
                                    }
                                }

                            }

                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    if (pdataListNew != null) {
                        pdataListNew.close();
                    }
                    // Written once per pass, whether or not the pass sent anything.
                    if (preferences == null) {
                        preferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                    }
                    preferences.edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                } while (pdata.moveToNext());
            }

            if (pdata != null) {
                pdata.close();
            }

            // Aadhaar-existing phase: the first query's size sets the number of passes. Each pass
            // re-queries and sends only its first row, so progress depends on
            // updateAdharExistingStatus moving that row out of the query.
            Cursor aadharExCursor = mydb.getPendingAadharExistingData();
            if (aadharExCursor != null && aadharExCursor.getCount() > 0 && aadharExCursor.moveToFirst()) {
                do {
                    final Cursor aadharExCursor2 = mydb.getPendingAadharExistingData();
                    if (aadharExCursor2 != null && aadharExCursor2.getCount() > 0 && aadharExCursor2.moveToFirst()) {

                        int EntryIncrementId = aadharExCursor2.getInt(aadharExCursor2.getColumnIndex("ID"));
                        // These locals hide the activity's fields, so each entry is sent with its
                        // own stored state code and location codes.
                        String state_code = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("State_Code"));
                        String district_code = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("District_code"));
                        String registration_no = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("Registration_No"));
                        String health_id_no = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("HealthIdNumber"));
                        String aadhar_existing = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("Aadhar_Existing"));
                        String created_on = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("Created_On"));
                        String ip_address = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("IP_Address"));
                        String source_id = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("SourceID"));
                        String sent = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("Sent"));
                        String healthBlock_code = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("HealthBlock_Code"));
                        String taluka_code = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("Taluka_Code"));
                        String healthFacility_code = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("HealthFacility_Code"));
                        String healthSubfacility_code = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("HealthSubFacility_Code"));
                        String village_code = aadharExCursor2.getString(aadharExCursor2.getColumnIndex("Village_Code"));

                        try {

                            // An empty registration number is sent as "0".
                            if ((registration_no == null || registration_no.length() <= 0)) {
                                registration_no = "0";
                            }

                            AadharExistingNdhmXml aadharExistingNdhmXml = new AadharExistingNdhmXml();
                            aadharExistingNdhmXml.setNdhmAadharExisting(getNdhmAadharExistingList(state_code, registration_no, health_id_no, aadhar_existing, ip_address, district_code, healthBlock_code, taluka_code, healthFacility_code, healthSubfacility_code, village_code));

                            AadharExistingNdhmPOJO aadharExistingNdhmPOJO = new AadharExistingNdhmPOJO();

                            aadharExistingNdhmPOJO.setNdhmXml(aadharExistingNdhmXml);

                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            // Gson serialises the POJO, which wraps the one-element list returned
                            // by getNdhmAadharExistingList.
                            String json = gson.toJson(aadharExistingNdhmPOJO);

                            requestBody = RequestBody.create(JSON, json);

                            request = new Request.Builder()
                                    .url(ApiEndPoint.BASE_URL + ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA)
                                    .post(requestBody)
                                    .build();

                            Response response = httpClient().newCall(request).execute();

                            try {

                                if (response != null) {
                                    if (response.body() != null) {
                                        resultString = response.body().string();
                                        // Logged under code 0, with the endpoint path as the
                                        // label.
                                        mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA, AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                    } else {
                                        mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA, AppUtils.bodyToString(request), response.code() + "");
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            if (response != null && response.code() == 200) {

                                JSONObject jsonObject = new JSONObject(resultString);
                                if (jsonObject.has("Message")) {
                                    // Status 1 is set only when the reply's "Message" contains the
                                    // saved-successfully text. Any other 200 reply, a missing key
                                    // or a non-200 reply sets 0, while an exception sets nothing.
                                    if (jsonObject.getString("Message").contains("NdhmAadhaarExist records saved successfully")) {
                                        mydb.updateAdharExistingStatus(EntryIncrementId, 1);
                                    } else {
                                        mydb.updateAdharExistingStatus(EntryIncrementId, 0);
                                    }
                                } else {
                                    mydb.updateAdharExistingStatus(EntryIncrementId, 0);
                                }

                            } else {
                                mydb.updateAdharExistingStatus(EntryIncrementId, 0);
                            }

                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    if (aadharExCursor2 != null) {
                        aadharExCursor2.close();
                    }

                    // Opens the "lastsync" file by name, which is the file onCreate opened as
                    // preferences unless that had fallen back to "Prefs".
                    SharedPreferences sharedPreferences = getSharedPreferences("lastsync", Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                } while (aadharExCursor.moveToNext());
            }

            if (aadharExCursor != null) {
                aadharExCursor.close();
            }

            // Log phase, built like the Aadhaar-existing phase: the first query sets the pass
            // count, and each pass re-queries and sends its first pending log row.
            Cursor logCursor = mydb.getPendingLogData();
            if (logCursor != null && logCursor.getCount() > 0 && logCursor.moveToFirst()) {
                do {
                    final Cursor logCursor2 = mydb.getPendingLogData();
                    if (logCursor2 != null && logCursor2.getCount() > 0 && logCursor2.moveToFirst()) {

                        int EntryIncrementId = logCursor2.getInt(logCursor2.getColumnIndex("ID"));
                        String webservice_id = logCursor2.getString(logCursor2.getColumnIndex("WebService_Id"));
                        String state_code = logCursor2.getString(logCursor2.getColumnIndex("State_Code"));
                        String registration_no = logCursor2.getString(logCursor2.getColumnIndex("Registration_No"));
                        String prereg_id = logCursor2.getString(logCursor2.getColumnIndex("Pre_Registration_ID"));
                        String health_id = logCursor2.getString(logCursor2.getColumnIndex("HealthId"));
                        String health_id_no = logCursor2.getString(logCursor2.getColumnIndex("HealthIdNumber"));
                        String ws_call_datetime = logCursor2.getString(logCursor2.getColumnIndex("WS_Call_Datetime"));
                        String ws_call_responsecode = logCursor2.getString(logCursor2.getColumnIndex("WS_Call_ResponseCode"));
                        String ws_responsetime_ms = logCursor2.getString(logCursor2.getColumnIndex("WS_Response_time_ms"));
                        String ws_requestmessage = logCursor2.getString(logCursor2.getColumnIndex("WS_Request_Message"));
                        String ws_responsemessage = logCursor2.getString(logCursor2.getColumnIndex("WS_Response_Message"));
                        String created_on = logCursor2.getString(logCursor2.getColumnIndex("Created_On"));
                        String created_by = logCursor2.getString(logCursor2.getColumnIndex("Created_By"));
                        String ip_address = logCursor2.getString(logCursor2.getColumnIndex("IP_address"));
                        String x_forward_ip = logCursor2.getString(logCursor2.getColumnIndex("Xforward_IP"));
                        String created_existing = logCursor2.getString(logCursor2.getColumnIndex("Created_Existing"));
                        String aadhaar_existing = logCursor2.getString(logCursor2.getColumnIndex("Aadhaar_Existing"));
                        String tokenID = logCursor2.getString(logCursor2.getColumnIndex("Token_ID"));
                        String source_id = logCursor2.getString(logCursor2.getColumnIndex("SourceID"));
                        String sent = logCursor2.getString(logCursor2.getColumnIndex("Sent"));
                        String retry = logCursor2.getString(logCursor2.getColumnIndex("Retry"));
                        String message = logCursor2.getString(logCursor2.getColumnIndex("Message"));
                        String unique_key = logCursor2.getString(logCursor2.getColumnIndex("UniqueKey"));
                        String hashcode = logCursor2.getString(logCursor2.getColumnIndex("Hashcode"));


                        try {

                            // As in the previous phase, an empty registration number is sent as
                            // "0".
                            if ((registration_no == null || registration_no.length() <= 0)) {
                                registration_no = "0";
                            }

                            LogNdhmXml logNdhmXml = new LogNdhmXml();
                            logNdhmXml.setNdhmLogDetails(getNdhmLogList(webservice_id, state_code, created_on, health_id, health_id_no, registration_no, prereg_id, ws_call_datetime, ws_call_responsecode, ws_responsetime_ms, ws_requestmessage, ws_responsemessage, created_by, ip_address, x_forward_ip, created_existing, aadhaar_existing, hashcode, tokenID));

                            LogNdhmPOJO logNdhmPOJO = new LogNdhmPOJO();

                            logNdhmPOJO.setNdhmXml(logNdhmXml);

                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            String json = gson.toJson(logNdhmPOJO);

                            requestBody = RequestBody.create(JSON, json);

                            request = new Request.Builder()
                                    .url(ApiEndPoint.BASE_URL + ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA)
                                    .post(requestBody)
                                    .build();

                            Response response = httpClient().newCall(request).execute();

                            try {
                                if (response != null) {
                                    if (response.body() != null) {
                                        resultString = response.body().string();
                                        mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA, AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                    } else {
                                        mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA, AppUtils.bodyToString(request), response.code() + "");
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            if (response != null && response.code() == 200) {

                                JSONObject jsonObject = new JSONObject(resultString);
                                if (jsonObject.has("Message")) {
                                    // Status 1 requires the "Ndhm logs data saved successfully"
                                    // text in "Message". Every other handled outcome sets 0.
                                    if (jsonObject.getString("Message").contains("Ndhm logs data saved successfully")) {
                                        mydb.updateLogStatus(EntryIncrementId, 1);
                                    } else {
                                        mydb.updateLogStatus(EntryIncrementId, 0);
                                    }
                                } else {
                                    mydb.updateLogStatus(EntryIncrementId, 0);
                                }

                            } else {
                                mydb.updateLogStatus(EntryIncrementId, 0);
                            }

                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    if (logCursor2 != null) {
                        logCursor2.close();
                    }

                    SharedPreferences sharedPreferences = getSharedPreferences("lastsync", Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                } while (logCursor.moveToNext());
            }

            if (logCursor != null) {
                logCursor.close();
            }

            // MCP phase: unlike the two phases above, it walks a single cursor row by row without
            // re-querying.
            Cursor mcpCursor = mydb.getPending_MCPdata();
            if (mcpCursor != null && mcpCursor.getCount() > 0 && mcpCursor.moveToFirst()) {
                do {
                    int id = mcpCursor.getInt(mcpCursor.getColumnIndex("id"));
                    String msg = mcpCursor.getString(mcpCursor.getColumnIndex("msg"));
                    String msg1 = mcpCursor.getString(mcpCursor.getColumnIndex("msg1"));
                    String urlType = mcpCursor.getString(mcpCursor.getColumnIndex("url"));
                    String rchId = mcpCursor.getString(mcpCursor.getColumnIndex("rch_id"));
                    String mobileId = mcpCursor.getString(mcpCursor.getColumnIndex("mobile_id"));

                    Log.d("URL", urlType);
                    Log.d("Msg", msg + rchId + msg1);

                    try {

                        // The stored message is posted unchanged. msg1, rchId and mobileId are
                        // only logged or left unused here.
                        requestBody = RequestBody.create(JSON, msg);
                        request = new Request.Builder()
                                .url(ApiEndPoint.INSERT_MCP_DATA)
                                .post(requestBody)
                                .build();

                        Response response = httpClient().newCall(request).execute();

                        try {
                            if (response != null) {
                                if (response.body() != null) {
                                    resultString = response.body().string();
                                    mydb.insertServerResonse(5, ApiEndPoint.INSERT_MCP_DATA, "", AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                } else {
                                    mydb.insertServerResonse(5, ApiEndPoint.INSERT_MCP_DATA, "", AppUtils.bodyToString(request), response.code() + "");
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        // A 200 reply is parsed as a JSON array. Each element's "Status" either
                        // marks the row sent or records that status as the row's error.
                        if (response != null && response.code() == 200) {
                            JSONArray jsonArray = new JSONArray(resultString);
                            if (jsonArray.length() > 0) {
                                for (int p = 0; p < jsonArray.length(); p++) {
                                    // This local hides the activity's errorMsg field.
                                    String errorMsg = (String) jsonArray.getJSONObject(p).get("Status");
                                    if (errorMsg.equalsIgnoreCase("Success")) {
                                        mydb.updateSentForMCVRecord(id);
                                    } else {
                                        mydb.setError(id, errorMsg);
                                    }
                                }
                            }

                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }


                    if (preferences == null) {
                        preferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                    }
                    preferences.edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                } while (mcpCursor.moveToNext());
            }

            if (mcpCursor != null) {
                mcpCursor.close();
            }

            return null;
        }


        /**
         * Closes the dialog only while the activity is alive, then refreshes the tiles. When all
         * four pending counts are zero, it shows a toast and reloads the last-sync text.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

            if (!isDestroyed() && !isFinishing()) {
                if (d1 != null && d1.isShowing()) {
                    d1.dismiss();
                }
            }

            setCountData();
            // Each count is parsed as an integer, so a non-numeric value would throw here.
            if (Integer.parseInt(mydb.getTotalPendingCount()) == 0 && Integer.parseInt(mydb.getChildpendCount()) == 0 && Integer.parseInt(mydb.getECpendCount()) == 0 && Integer.parseInt(mydb.getRecordFailedSyncCount()) == 0
            ) {
                if (!isDestroyed() && !isFinishing() && (d1 != null && !d1.isShowing())) {
                    Toasty.normal(SyncAll.this.getApplication(), getResources().getString(R.string.lb_sa_ss), Toast.LENGTH_SHORT).show();
                } else if (!isDestroyed() && !isFinishing()) {
                    if (d1 != null && d1.isShowing()) {
                        Toasty.normal(SyncAll.this, getResources().getString(R.string.lb_sa_sa), Toast.LENGTH_SHORT).show();
                    }
                }

                // A fresh sync_last text is shown only when nothing is left pending. Otherwise the
                // button keeps the text from onResume.
                lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                sync_last.setText(lastSync);
            }
        }
    }//AsyncTask Finished

    /**
     * Builds a trust manager from the default algorithm, initialised with a null KeyStore, which
     * loads the platform's installed certificate authorities. It derives a client from
     * AppUtils.getUnsafeOkHttpClient with that socket factory and the default HTTPS hostname
     * verifier. PregregSatus calls it for every request, so each call builds a new SSL context.
     */
    private OkHttpClient httpClient() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        return AppUtils.getUnsafeOkHttpClient().newBuilder()
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .build();
    }
}
