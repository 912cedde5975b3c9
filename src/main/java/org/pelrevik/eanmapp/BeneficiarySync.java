package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.McpqrDto;

public class BeneficiarySync extends ParentActivity {


    private static final String TAG = "BeneficiarySync";
    private static final String URL1 = "https://rchrpt.nhm.gov.in/TRCH/webservice.asmx";
    private static final String SOAP_ACTION = "https://tempuri.org/";
    private static final String NAMESPACE1 = "https://tempuri.org/";
    TextView textView_service_count;
    Context mContext;
    String _id;
    private Context context;
    private TextView bname;
    private TextView mobile;
    private TextView rchID;
    LinearLayout fullDetailHeader;
    private Cursor c;
    private View view_new;
    private Button sync_syncall1;
    private DBAdapter mydb;
    private TextView textNoData;
    BeneficiarySyncAdapter beneficiarySyncAdapter;
    LinearLayout linearLayoutMain2;
    ListView list;
    String webserviceId;
    String webservicePwd;
    /**
     * Name of the SharedPreferences file that keeps the last sync details.
     */
    public static final String MyPREFERENCES = "lastsync";
    private McpqrDto[] mcpqrDto;
    static boolean deleteflag;
    static boolean radio_on;

    String healthfacility_code, taluka_name, village_code, healthsubfacility_code, anm_id;
    String healthblock_code, district_code, state_code, asha_name,
            state_name, dist_name, block_name, vill_name, village_name,
            phc_name, subphc_name,
            asha_id, HealthFacility_Type, taluka_code, rural_urban, name, adhar_no, mcpQrCode, pcvQrCode, ec_id, mobile_id,
            case_no, infant_no, contact_no, immu_name = null;
    String errorMsg;
    String rchIdString;
    JSONObject jsonObject;
    private LinearLayout linearLayoutSync;
    String resultStringChildReg, resultStringChildPnc, resultStringChildTracking, resultString,
            resultString1, resultStringEC, resultStringECTacking, resultStringPregReg, resultStringPnc, resultStringAnc, resultStringDelivery,
            resultStringMotherMedical, resultStringInfantReg;
    private static final String SOAP_ACTION_Server="https://tempuri.org/GetServerRegistrationDetails_Test";
    private static final String METHOD_NAME_Server ="GetServerRegistrationDetails_Test";
    private ImageView syncRecords;
    private ArrayList<HashMap<String, String>> hashList = new ArrayList<>();
    private boolean isPAnyRecrdPending=false;

    Request request;
    Response response;
    String messageEC, messagePregReg, messageChild, messagePnc,messageMedical,
            messageANC, messageECTracking, messageDelivery, messageChildTrack2012, messageInfantPnc, messageInfant;
    RequestBody requestBody;

    boolean retryButtonVisibleOrNot =false;

    SharedPreferences preferences;
    ArrayList<String> failedService = new ArrayList<>();
    /**
     * Media type for JSON request bodies sent with OkHttp.
     */
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    ArrayList<String> deleted_PWBeneficiaryList=new ArrayList<>();
    ArrayList<String> deleted_CHBeneficiaryList=new ArrayList<>();
    ArrayList<String> childRCHIDList=new ArrayList<>();
    String subId="";
    int case_no1=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.beneficiary_header_status);
        context = this;
        mobile_id = getIntent().getStringExtra("mobile_id");
        bname = (TextView) findViewById(R.id.bname);
        mobile = (TextView) findViewById(R.id.mobile);
        bname.setText(getIntent().getStringExtra("name").toString());
        mobile.setText(getResources().getString(R.string.lb_ecsup_mobile)+" "+getIntent().getStringExtra("mobile").toString());
        rchID = (TextView) findViewById(R.id.rchID);
        TextView source = (TextView) findViewById(R.id.tvheading);
        source.setText(getResources().getString(R.string.lb_mnact_syncstatus));

        syncRecords = (ImageView) findViewById(R.id.syncRecords);
        linearLayoutSync=(LinearLayout)findViewById(R.id.linearLayoutSync);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        sync_syncall1 = (Button) findViewById(R.id.sync_syncall1faild);
        // The name, mobile, rch_id and position extras must be present, because toString() on a
        // missing extra throws before any of the checks below run.
        rchIdString = getIntent().getStringExtra("rch_id").toString();
        // The text "0", an empty string and the literal "null" all mean no RCH ID has been issued
        // yet, so the header shows the awaited label instead of an ID.
        if (getIntent().getStringExtra("rch_id").toString() == null) {
            rchID.setText(R.string.id_awaited);
        } else if (getIntent().getStringExtra("rch_id").toString().equals("0")
                || getIntent().getStringExtra("rch_id").toString().equals("")|| getIntent().getStringExtra("rch_id").toString().equals("null")) {
            rchID.setText(R.string.id_awaited);
        } else {
            rchID.setText(getResources().getString(R.string.lb_infant_rchid)+" "+getIntent().getStringExtra("rch_id").toString());
        }
        linearLayoutMain2 = (LinearLayout) findViewById(R.id.linearLayoutMain2);
        fullDetailHeader = (LinearLayout) findViewById(R.id.fullDetaillHeader);
        view_new = findViewById(R.id.view_new);
        linearLayoutMain2.setVisibility(View.VISIBLE);
        view_new.setVisibility(View.VISIBLE);
        fullDetailHeader.setVisibility(View.VISIBLE);
        list = (ListView) findViewById(R.id.beneficiary_lv_visits);
        mydb = DBAdapter.getInstance(getApplicationContext());

            if (c != null) {
                c.close();
            }

            // The "position" extra picks the record kind: "0" queries getSinglePW and "1" queries
            // getSingleChild, which also needs ec_no. Any other value leaves the cursor null.
            if(getIntent().getStringExtra("position").toString().equals("0")){
                c=mydb.getSinglePW(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString(),getIntent().getStringExtra("hashcode"));
            }else if(getIntent().getStringExtra("position").toString().equals("1")){
                c=mydb.getSingleChild(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString(),getIntent().getStringExtra("ec_no").toString(),getIntent().getStringExtra("hashcode").toString());
            }


        // The "_id" and "url" columns of each row fill the service-title and status views of a
        // list item, in that order.
        String[] from = new String[]{"_id", "url"};
        int[] to = new int[]{R.id.titleForWebService, R.id.titleForStatus};
        // A null cursor (position neither "0" nor "1") and an empty one are treated alike. Both
        // show the no-pending message and hide the list and the sync strip, so no sync can be
        // started from an empty screen.
        if (c == null || c.getCount() == 0) {
            textNoData = (TextView) findViewById(R.id.textNoData);
            textNoData.setVisibility(View.VISIBLE);
            linearLayoutMain2.setVisibility(View.GONE);
            linearLayoutSync.setVisibility(View.GONE);
            textNoData.setText(R.string.no_benificiary_pending_msg);
        } else {
            beneficiarySyncAdapter = new BeneficiarySyncAdapter(this, R.layout.sync_pending_updated_view, c, from, to);
            list.setAdapter(beneficiarySyncAdapter);
        }


        // Only the first row is read. Null columns become "0", but if the cursor has no rows these
        // fields and the web service credentials stay null.
        Cursor villageCursor = mydb.getVillageDetails1();
        if (villageCursor.moveToFirst()) {
            state_code = villageCursor.getString(villageCursor.getColumnIndex("State_Code")) == null ? "0" : villageCursor.getString(villageCursor.getColumnIndex("State_Code"));
            district_code = villageCursor.getString(villageCursor.getColumnIndex("District_Code")) == null ? "0" : villageCursor.getString(villageCursor.getColumnIndex("District_Code"));
            healthblock_code = villageCursor.getString(villageCursor.getColumnIndex("HealthBlock_Code")) == null ? "0" : villageCursor.getString(villageCursor.getColumnIndex("HealthBlock_Code"));
            taluka_code = villageCursor.getString(villageCursor.getColumnIndex("Taluka_Code")) == null ? "0" : villageCursor.getString(villageCursor.getColumnIndex("Taluka_Code"));
            healthfacility_code = villageCursor.getString(villageCursor.getColumnIndex("HealthFacilityCode")) == null ? "0" : villageCursor.getString(villageCursor.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = villageCursor.getString(villageCursor.getColumnIndex("HealthSubFacility_Code")) == null ? "0" : villageCursor.getString(villageCursor.getColumnIndex("HealthSubFacility_Code"));
            webserviceId = villageCursor.getString(villageCursor.getColumnIndex("user_name")) == null ? "0" : villageCursor.getString(villageCursor.getColumnIndex("user_name"));
            webservicePwd = villageCursor.getString(villageCursor.getColumnIndex("pwd")) == null ? "0" : villageCursor.getString(villageCursor.getColumnIndex("pwd"));
        }
        villageCursor.close();

        SessionManager session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        // The ANM id is taken from the session entry stored under the key "pass".
        anm_id = user.get("pass");

        linearLayoutSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Connectivity is checked again on each click because it can change after
                    // onCreate; radio_on is static, so the latest result is shared by all
                    // instances.
                    radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
                    // When the isGenerateRCHIDManually resource is true, the upload is refused
                    // with a warning whatever the connectivity.
                    if (context.getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                        AppUtils.showAlertDialog(context, context.getResources().getString(R.string.warning_production));
                    } else {

                        if (radio_on) {

                            // The same placeholder values block the upload. The ID check comes
                            // before the pending-record check, so a missing ID is reported first.
                            if (getIntent().getStringExtra("rch_id").toString() == null) {
                                showAlert(getString(R.string.rch_id_not_avl));
                            } else if (getIntent().getStringExtra("rch_id").toString().equals("0")
                                    || getIntent().getStringExtra("rch_id").toString().equals("")|| getIntent().getStringExtra("rch_id").toString().equals("null")) {

                                showAlert(getString(R.string.rch_id_not_avl));
                            } else if (isPAnyRecrdPending) {
                                showAlert(getString(R.string.sync_pending_record_label));
                            } else {
                                new ECReg().execute();
                            }

                        } else {
                            showAlert(getResources().getString(R.string.lb_wst_pcyi));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        sync_syncall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sync of failed records is only attempted when connected; otherwise a toast is
                // shown and nothing is queued.
                radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
                if (!radio_on) {
                    Toasty.normal(BeneficiarySync.this, R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
                } else {
                    try {
                        int retryCountVillage = mydb.getRetryCount(mobile_id);

                        String currentDateTimeString = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
                        String currentDateTimeStringPrevious = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
                        Date systemDate = new Date();
                        AppUtils.executeAsyncTask(new StatusApi(mobile_id));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });

    }

    /**
     * The progress dialog is created and shown in the field initializer, so this task must be
     * constructed on the UI thread. onPreExecute then swaps in the custom layout and text.
     */
    class StatusApi extends AsyncTask<Void, Void, Void> {
        String service = null;
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        String mobileid;
        StatusApi (String mobileid1){
            mobileid=mobileid1;
        }


        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.progress_dialog);
            TextView progress_textView1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            progress_textView1.setText("Syncing the failed record");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Any exception from callStatusapi is only printed, so onPostExecute still runs and
            // always dismisses the dialog.
            try {
                callStatusapi(mobileid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.cancel();
        }
    }

}
