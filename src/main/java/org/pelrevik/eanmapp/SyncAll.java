package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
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

/**
 * Sync screen: reads the intent extras, wires the sync buttons and shows per-table sync counts.
 */
public class SyncAll extends ParentActivity implements View.OnClickListener {
    /**
     * The same string names both the preferences file and the key inside it that holds the
     * last-sync time.
     */
    public static final String MyPREFERENCES = "lastsync";
    public static final String STATECODEPREF = "scode";
    private static final String TAG = "SyncAll";
    /**
     * This flag is static, so all SyncAll instances share it. Each click handler recomputes it
     * before use, rather than relying on the value read in onCreate.
     */
    static boolean radio_on;
    String anm_id;
    String bname;
    String currentDate;
    ImageView home_screen_capture;
    ToggleButton internet_status;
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
    Context mContext;
    String mobile_id;
    View mview;
    private DBAdapter mydb;
    SharedPreferences prfs;
    TextView remain;
    Request request;
    RequestBody requestBody;
    Response response;
    String resultString;
    TextView sent;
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
     * This is the media type for JSON request bodies, with UTF-8 as the charset.
     */
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    List<String> requiredInfo = new ArrayList<>();
    SharedPreferences preferences;
    /**
     * This stays empty until onCreate reads the stored last-sync time.
     */
    String lastSync = "";
    String districtCode = "";
    String healthBlockCode = "";
    String healthFacilityCode = "";
    String healthSubFacilityCode = "";
    String healthFacilityType = "";
    String talukaCode = "";
    ArrayList<String> allVillageCodeList = new ArrayList<>();
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();
    private String errorMsg = "No Response";
    Button sync_last;
    TextView sync_label;
    Button sync_syncall1;
    Button sync_syncall1faild;
    TextView textView_service_count;
    TextView textView_time;
    TextView totalInfor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must stay before setContentView, because the platform rejects window feature
        // requests once content has been set.
        requestWindowFeature(1);
        setContentView(R.layout.syncall);
        // Only fields annotated with @BindView, here tvTrainingWarning, are bound. This has to run
        // after setContentView so the views exist, and every other view is looked up by hand.
        ButterKnife.bind(this);
        this.preferences = getSharedPreferences(MyPREFERENCES, 0);
        this.logging = new HttpLoggingInterceptor();
        // At BODY level the interceptor logs full request and response bodies.
        this.logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        this.mContext = this;
        this.prfs = getSharedPreferences(STATECODEPREF, 0);
        Bundle extras = getIntent().getExtras();
        // Without extras, state_code, anm_id, village_name and bname stay null.
        if (extras != null) {
            this.state_code = extras.getString("state_code");
            this.anm_id = extras.getString("anm_id");
            this.village_name = extras.getString("village_name");
            this.bname = extras.getString("bname");
        }
        this.internet_status = (ToggleButton) findViewById(R.id.internet_status);
        initViews();
        this.sync_last = (Button) findViewById(R.id.sync_last);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        try {
            // This falls back to a separate "Prefs" file only if the lookup above returned null.
            // In that case the last-sync value is read from and written to that file instead.
            if (this.preferences == null) {
                this.preferences = getSharedPreferences("Prefs", 0);
            }
            this.lastSync = this.preferences.getString(MyPREFERENCES, null);
            if (this.lastSync == null) {
                // On first launch the current time is stored as the last sync, so the label never
                // shows null. commit() writes synchronously, so the read below sees the new value.
                this.preferences.edit().putString(MyPREFERENCES, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
            }
            // After the commit above the key always holds a value, so this default is only a
            // fallback. The "hh" pattern is a 12-hour clock with no AM/PM marker, so a sync at
            // 14:05:09 shows as 02:05:09, the same as one at 02:05:09.
            this.lastSync = this.preferences.getString(MyPREFERENCES, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
            this.sync_last.setText(this.lastSync);
            if (radio_on) {
                this.internet_status.setBackgroundResource(R.drawable.btn_internet2);
            } else {
                this.internet_status.setBackgroundResource(R.drawable.btn_internet1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mview = findViewById(R.id.sync_header);
        this.sync_label = (TextView) this.mview.findViewById(R.id.tvheading);
        this.sync_label.setText(getResources().getString(R.string.lb_mnact_syncstatus));
        this.home_screen_capture = (ImageView) this.mview.findViewById(R.id.home_screen_capture);
        this.sync_syncall1faild = (Button) findViewById(R.id.sync_syncall1faild);
        // The order of these adds fixes the positions in requiredInfo: 0 anm_id, 1 state_code, 2
        // district_code, 3 healthblock_code, 4 taluka_code, 5 HealthFacility_Type, 6
        // healthfacility_code. A missing extra still takes its slot as null, so later positions do
        // not shift.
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
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        getCurrentDate();
        // A tap saves a screenshot of this activity and confirms it with a short toast.
        this.home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SuperActivity.takeScreenshot(SyncAll.this);
                Toasty.normal(SyncAll.this.getApplicationContext(), (int) R.string.screen_captured, 0).show();
            }
        });
        this.sync_syncall1 = (Button) findViewById(R.id.sync_syncall1);
        this.sync_syncall1.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = 26)
            public void onClick(View arg0) {
                try {
                    // Connectivity is checked again at click time. Offline, the handler shows an
                    // alert and returns without starting CheckAuthorization.
                    SyncAll.radio_on = Connectivity.isConnectingToInternet(SyncAll.this.getApplicationContext());
                    if (!SyncAll.radio_on) {
                        SyncAll syncAll = SyncAll.this;
                        syncAll.showAlert(syncAll.getResources().getString(R.string.lb_wst_pcyi));
                        return;
                    }
                    try {
                        // The authorization task runs through AppUtils.executeAsyncTask. A failure
                        // to start it is only printed, and the user sees no message.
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
                // Connectivity is re-read here as well. The failed-record resync only starts when
                // online; otherwise the user gets a toast.
                SyncAll.radio_on = Connectivity.isConnectingToInternet(SyncAll.this.getApplicationContext());
                if (SyncAll.radio_on) {
                    try {
                        SyncAll.this.mydb.getRetryCount(SyncAll.this.mobile_id);
                        DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
                        DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
                        new Date();
                        // Any exception thrown in this block before this point also stops
                        // ReSyncFailedTask from starting, and it is only printed.
                        AppUtils.executeAsyncTask(new ReSyncFailedTask());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toasty.normal(SyncAll.this, (int) R.string.lb_ma_pcyi, 1).show();
                }
            }
        });
        // These casts require the layout views to be MyTextView. Any other view type makes
        // onCreate fail with a ClassCastException.
        this.totalInfor = (MyTextView) findViewById(R.id.totalInfor);
        this.sent = (MyTextView) findViewById(R.id.sent);
        this.remain = (MyTextView) findViewById(R.id.remain);
    }

    /**
     * This fills the entered, synced, pending, error and AIS-synced counts for each record type
     * straight from DBAdapter, then fills the overall totals. It relies on every count view having
     * been assigned, or a NullPointerException is thrown.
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
        // For this record type the AIS-synced count is set before pending and error. The call
        // order does not change what each view shows.
        this.tv_ndhm_ais_synced.setText(this.mydb.getNdhmSyncedAisCount());
        this.tv_ndhm_pending.setText(this.mydb.getNdhmPendingCount());
        this.tv_ndhm_error.setText(this.mydb.getNdhmErrorCount());
        // If either total is null or not numeric, parseInt throws here and the exception is only
        // printed. The total and remaining labels are already set by then, but the sent label
        // keeps its previous text.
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
}
