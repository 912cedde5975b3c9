package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import java.util.Date;

// Sync status screen: wires up the sync count views and click listeners,
// and refreshes the sync status when the screen resumes.
public class SyncAll extends ParentActivity implements View.OnClickListener {
    /**
     * ButterKnife fills this field, and initViews uses it without a check, so binding must happen
     * before initViews runs.
     */
    @BindView(R.id.tvTrainingWarning)
    TextView tvTrainingWarning;
    Button updateBeneficiary, updateLocationMaster;

    Button sync_last;
    /**
     * Starts empty and is replaced on each resume by the saved or current sync time.
     */
    String lastSync = "";
    String state_code;
    Context mContext;
    private DBAdapter mydb;
    SharedPreferences preferences;

    TextView tv_ec_ais_synced, tv_ec_entered, tv_ec_synced, tv_ec_pending, tv_ec_error, tv_ec_tracking_entered, tv_ec_tracking_synced, tv_ec_tracking_pending, tv_ec_tracking_error, tv_pw_entered, tv_pw_synced, tv_pw_pending, tv_pw_error, tv_pw_medical_entered, tv_pw_medical_synced, tv_pw_medical_pending, tv_pw_medical_error, tv_anc_entered, tv_anc_synced, tv_anc_pending, tv_anc_error, tv_delivery_entered, tv_delivery_synced, tv_delivery_pending, tv_delivery_error, tv_mother_pnc_entered, tv_mother_pnc_synced, tv_mother_pnc_pending, tv_mother_pnc_error, tv_infant_entered, tv_infant_synced, tv_infant_pending, tv_infant_error, tv_infant_pnc_entered, tv_infant_pnc_synced, tv_infant_pnc_pending, tv_infant_pnc_error, tv_child_registration_entered, tv_child_registration_synced, tv_child_registration_pending, tv_child_registration_error, tv_child_tracking_entered, tv_child_tracking_synced, tv_child_tracking_pending, tv_child_tracking_error, tv_child_medical_entered, tv_child_medical_synced, tv_child_medical_pending, tv_child_medical_error, tv_ndhm_entered, tv_ndhm_synced, tv_ndhm_pending, tv_ndhm_error, tv_ec_tracking_ais_synced, tv_pw_ais_synced, tv_pw_medical_ais_synced, tv_anc_ais_synced, tv_delivery_ais_synced, tv_mother_pnc_ais_synced, tv_infant_ais_synced, tv_infant_pnc_ais_synced, tv_child_registration_ais_synced, tv_child_tracking_ais_synced, tv_child_medical_ais_synced, tv_ndhm_ais_synced;
    LinearLayout linearLayout_ec_registration, linearLayout_ec_tracking, linearLayout_pw, linearLayout_pw_medical, linearLayout_anc, linearLayout_delivery, linearLayout_mother_pnc, linearLayout_infant_detail, linearLayout_infant_pnc, linearLayout_child_registration, linearLayout_child_tracking, linearLayout_child_medical, linearLayout_ndhm;

    /**
     * Looks up every count view and arrow layout and routes their clicks to this activity. The
     * content view must already be set to a layout that contains all these ids. Any view that is
     * not found comes back as null, and the setOnClickListener calls below then throw.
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


        // Every count view shares this one listener, so onClick has to tell them apart by view id.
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
        // The NDHM AIS-synced view gets its listener here, next to its group, while the other
        // AIS-synced views are registered further down.
        tv_ndhm_ais_synced.setOnClickListener(this);
        tv_ndhm_pending.setOnClickListener(this);
        tv_ndhm_error.setOnClickListener(this);


        updateBeneficiary = (Button) findViewById(R.id.updateBeneficiary);
        updateLocationMaster = (Button) findViewById(R.id.updateLocationMaster);


        updateBeneficiary.setOnClickListener(this);
        updateLocationMaster.setOnClickListener(this);

        // AIS-synced counts are clickable as well, the same as the entered, synced, pending and
        // error counts.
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



    @Override
    protected void onResume() {
        // Android requires super.onResume() to be called, or it throws SuperNotCalledException.
        super.onResume();

        mydb = DBAdapter.getInstance(getApplicationContext());
        mContext = this;

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferencesScode = getSharedPreferences("scode", 0);

        // The DB state code is joined with an empty string to make it a String, and "0" is taken
        // to mean the database holds no state code. In that case the value saved in the "scode"
        // preferences is used instead.
        state_code = ""+mydb.getStateCode();

        if(state_code.equals("0")){

            state_code = preferencesScode.getString("state_code", "");
        }
        // Integer.parseInt needs state_code to be all digits, and a value with anything else
        // throws NumberFormatException. The ApiEndPoint object is not kept, so only its
        // constructor call matters here.
        new ApiEndPoint(this, Integer.parseInt(state_code));
        final ToggleButton internet = findViewById(R.id.internet_status);
        Boolean isInternetPresent = Connectivity.isConnectingToInternet(getApplicationContext());

        // The indicator shows connectivity only as it was when the screen resumed, and is not
        // updated while the screen stays open.
        if (isInternetPresent) {
            internet.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet.setBackgroundResource(R.drawable.btn_internet1);
        }


        // Each count comes back as a String and is parsed before comparing. This branch runs only
        // when all four counts are zero, meaning nothing is pending, failed or waiting for EC or
        // child records.
        if(Integer.parseInt(mydb.getTotalPendingCount()) == 0 && Integer.parseInt(mydb.getChildpendCount()) == 0 &&
                Integer.parseInt(mydb.getECpendCount()) == 0 && Integer.parseInt(mydb.getRecordFailedSyncCount())== 0 )
        {

            try {
                // If "lastsync" was never saved, the current time is shown instead. The pattern
                // uses hh, which is the 12-hour clock with no AM/PM marker, so 14:05:09 shows as
                // 02:05:09.
                lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                sync_last.setText(lastSync);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {

            lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
            sync_last.setText(lastSync);
        }
        // The counts are reloaded on every resume, after the last-sync label is set, so returning
        // from another screen shows fresh numbers.
        setCountData();
    }
}
