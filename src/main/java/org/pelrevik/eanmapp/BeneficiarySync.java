/*
 * Shows one beneficiary's queued server submissions and lets the user check their status, delete
 * one, or pull the beneficiary's whole record back from the server. BeneficiarySyncAdapter binds
 * the rows from DBAdapter and sets each status label, the retry button and the delete icon; its
 * delete handlers either delete locally or start Deleteapi. The retry button runs StatusApi, which
 * calls callStatusapi to write server verdicts into local tables. The download button starts a
 * chain of AsyncTasks, each launched from the previous one's onPostExecute. The tasks share the
 * activity's fields: raw responses, lookup keys, the cursor c and error flags that stop the chain.
 */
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
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import androidx.appcompat.app.AlertDialog;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import android.annotation.SuppressLint;
import okhttp3.OkHttpClient;
import com.google.gson.Gson;
import java.util.Calendar;
import org.pelrevik.model.ANCDto;
import org.pelrevik.model.BeneficiaryANC.BeneficiaryANCPOJO;
import org.pelrevik.model.BeneficiaryDelivery.BeneficiaryDeliveryPOJO;
import org.pelrevik.model.BeneficiaryECReg.BeneficiaryEcRegPojo;
import org.pelrevik.model.BeneficiaryECTracking.BeneficiaryEcTrackPOJO;
import org.pelrevik.model.BeneficiaryInfantRegistration.BeneficiaryInfantRegPOJO;
import org.pelrevik.model.BeneficiaryPNC.BeneficiaryPNCPOJO;
import org.pelrevik.model.BeneficiaryPWMed.BeneficiaryPWMedPOJO;
import org.pelrevik.model.BeneficiaryPWReg.BeneficiaryPWPOJO;
import org.pelrevik.model.DeliveryDto;
import org.pelrevik.model.ECRegistration;
import org.pelrevik.model.ECTrackingDto;
import org.pelrevik.model.InfentRegistrationDto;
import org.pelrevik.model.MotherPncDto;
import org.pelrevik.model.PWMedicalDto;
import org.pelrevik.model.PWRegistrationDto;
import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.ToggleButton;
import java.util.Map;
import org.json.JSONException;
import org.pelrevik.model.BeneficiaryChildReg.BeneficiaryChildRegPOJO;
import org.pelrevik.model.BeneficiaryChildTracking.BeneficiaryChildTrackingPOJO;
import org.pelrevik.model.ChildRegistrationDto;
import org.pelrevik.model.ChildTrackingDto;
import org.pelrevik.model.BeneficiaryInfantPNC.BeneficiaryInfantPNCPOJO;
import org.pelrevik.model.InfantPncDto;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

/**
 * Applies server JSON responses for one beneficiary to the local database through DBAdapter. The
 * resultString fields hold the raw responses. A non-null message field blocks the whole update.
 *
 * Lists records waiting to sync and lets the user delete them locally or on the server, depending
 * on how far their sync has progressed.
 *
 * Activity that lists queued web-service submissions with their sync status, and lets the user
 * retry them or delete the last one.
 */
public class BeneficiarySync extends ParentActivity {


    private static final String TAG = "BeneficiarySync";
    private static final String URL1 = "https://rchrpt.nhm.gov.in/TRCH/webservice.asmx";
    private static final String SOAP_ACTION = "https://tempuri.org/";
    private static final String NAMESPACE1 = "https://tempuri.org/";
    /**
     * Points at the step counter of whichever progress dialog is open. Each download task's
     * onPreExecute repoints it at its own dialog before writing a label such as "3 / 8" or "2 /
     * 4", so it is only valid while that dialog is showing.
     */
    TextView textView_service_count;
    Context mContext;
    /**
     * Local beneficiary key shared by the download steps. The PW, ANC, delivery, PNC, infant and
     * child sections each look it up through DBAdapter, then pass it to their inserts, so each
     * lookup must come before the insert that uses it.
     */
    String _id;
    private Context context;
    private TextView bname;
    private TextView mobile;
    private TextView rchID;
    LinearLayout fullDetailHeader;
    /**
     * Holds the list cursor set in onCreate and fetchOrRefreshData. Several download steps also
     * assign their lookup cursors to this same field, so it points at the list data again only
     * after fetchOrRefreshData runs.
     */
    private Cursor c;
    private View view_new;
    private Button sync_syncall1;
    /**
     * Shared DBAdapter instance; every local read and write in this activity, its tasks and its
     * adapter goes through it.
     */
    private DBAdapter mydb;
    private TextView textNoData;
    BeneficiarySyncAdapter beneficiarySyncAdapter;
    LinearLayout linearLayoutMain2;
    ListView list;
    String webserviceId;
    String webservicePwd;
    public static final String MyPREFERENCES = "lastsync";
    /**
     * Last parsed MCP QR list. McpQrcode and ChildMcpQrcode both overwrite it, and it is only read
     * inside the loop that filled it.
     */
    private McpqrDto[] mcpqrDto;
    static boolean deleteflag;
    /**
     * Connectivity as last checked in onCreate or by one of the two button handlers. The delete
     * handlers read it without checking again, so it can be stale by the time a row is deleted.
     */
    static boolean radio_on;

    /**
     * Location codes read from the first village row in onCreate, each defaulting to "0" when the
     * column is null. healthfacility_code and healthsubfacility_code are also copied into delivery
     * and multiple-birth inserts; anm_id comes from the session and goes into every delete
     * request.
     */
    String healthfacility_code, taluka_name, village_code, healthsubfacility_code, anm_id;
    /**
     * state_code is the second format argument of every server URL built in this class, so a
     * missing village row leaves it null and the URLs are formatted with "null".
     */
    String healthblock_code, district_code, state_code, asha_name,
            state_name, dist_name, block_name, vill_name, village_name,
            phc_name, subphc_name,
            asha_id, HealthFacility_Type, taluka_code, rural_urban, name, adhar_no, mcpQrCode, pcvQrCode, ec_id, mobile_id,
            case_no, infant_no, contact_no, immu_name = null;
    /**
     * Message code of the rejected record being handled in callStatusapi. Its value picks the
     * duplicate, 501 or plain rejected branch.
     */
    String errorMsg;
    /**
     * Beneficiary registration id from the "rch_id" extra. It is the first format argument of
     * every mother download URL, and the key for the local deletes done before the server rows are
     * reinserted.
     */
    String rchIdString;
    JSONObject jsonObject;
    private LinearLayout linearLayoutSync;
    /**
     * Raw response bodies of the download steps, each set only when its call returns 200.
     * updateAllDataOfBeneficiary applies each non-null one, so a step whose call failed without
     * raising a flag is skipped there rather than stopping the chain.
     */
    String resultStringChildReg, resultStringChildPnc, resultStringChildTracking, resultString,
            resultString1, resultStringEC, resultStringECTacking, resultStringPregReg, resultStringPnc, resultStringAnc, resultStringDelivery,
            resultStringMotherMedical, resultStringInfantReg;
    private static final String SOAP_ACTION_Server="https://tempuri.org/GetServerRegistrationDetails_Test";
    private static final String METHOD_NAME_Server ="GetServerRegistrationDetails_Test";
    private ImageView syncRecords;
    private ArrayList<HashMap<String, String>> hashList = new ArrayList<>();
    /**
     * Set to true by any row shown as pending. It is reset to false whenever the list is reloaded.
     */
    private boolean isPAnyRecrdPending=false;

    Request request;
    /**
     * Written by callStatusapi on the background thread; the other tasks keep their responses in
     * local variables.
     */
    Response response;
    /**
     * Each flag is set to "Exception" by its download step when its request can't be built; ANC
     * also sets its flag on a failed call. A non-null flag makes the next onPostExecute show an
     * alert, reset it and stop the chain. The mother flags are also checked together in
     * updateAllDataOfBeneficiary.
     */
    String messageEC, messagePregReg, messageChild, messagePnc,messageMedical,
            messageANC, messageECTracking, messageDelivery, messageChildTrack2012, messageInfantPnc, messageInfant;
    RequestBody requestBody;

    /**
     * Shared by all rows during binding. Each row sets it, and some rows show their delete icon
     * only if an earlier row left it true, so rows interact and the row bound last decides its
     * final value.
     */
    boolean retryButtonVisibleOrNot =false;

    /**
     * Created on first use in callStatusapi and then reused for each status row.
     */
    SharedPreferences preferences;
    /**
     * Labels of rows shown as failed, appended to during row binding.
     */
    ArrayList<String> failedService = new ArrayList<>();
    /**
     * Content type of the JSON bodies posted by Deleteapi.
     */
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Hash codes of PW records the server reports with Delete_Mother "1".
     * MaternalDeathcases.onPostExecute passes each one to updateDeleteBeneficiaryState_PW.
     */
    ArrayList<String> deleted_PWBeneficiaryList=new ArrayList<>();
    /**
     * Registration numbers of children reported with Delete_mother "1", filled by ChildReg.
     * MaternalDeathcases.onPostExecute passes each entry to updateDeleteBeneficiaryState_CH.
     */
    ArrayList<String> deleted_CHBeneficiaryList=new ArrayList<>();
    /**
     * Child ids collected from the infant download. ChildPnc, ChildReg, ChildTracking and both
     * child QR steps loop over it; ChildReg adds the mother's id when it is empty, so those later
     * steps then query with rchIdString.
     */
    ArrayList<String> childRCHIDList=new ArrayList<>();
    String subId="";
    int case_no1=1;

    /**
     * Builds the screen from the intent extras, loads the queue for this beneficiary, reads the
     * location codes and session id used by later server calls, and wires the download and retry
     * buttons. The extras "name", "mobile", "rch_id" and "position" are required: toString on a
     * missing one throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.beneficiary_header_status);
        context = this;
        // Local record id of this beneficiary. Local deletes, the status check and Deleteapi's
        // local cleanup all use this value rather than anything read from a row.
        mobile_id = getIntent().getStringExtra("mobile_id");
        bname = (TextView) findViewById(R.id.bname);
        mobile = (TextView) findViewById(R.id.mobile);
        // Header shows the name and the mobile number after its label.
        bname.setText(getIntent().getStringExtra("name").toString());
        mobile.setText(getResources().getString(R.string.lb_ecsup_mobile)+" "+getIntent().getStringExtra("mobile").toString());
        rchID = (TextView) findViewById(R.id.rchID);
        TextView source = (TextView) findViewById(R.id.tvheading);
        source.setText(getResources().getString(R.string.lb_mnact_syncstatus));

        syncRecords = (ImageView) findViewById(R.id.syncRecords);
        linearLayoutSync=(LinearLayout)findViewById(R.id.linearLayoutSync);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        sync_syncall1 = (Button) findViewById(R.id.sync_syncall1faild);
        // Kept as a field so the download steps and local deletes can use it after the intent is
        // gone.
        rchIdString = getIntent().getStringExtra("rch_id").toString();
        // Shows the id, or the awaited label when the id is "0", empty or the text "null".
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
        // Application context keeps the shared adapter independent of this activity's lifetime.
        mydb = DBAdapter.getInstance(getApplicationContext());

            if (c != null) {
                c.close();
            }

            // position "0" loads the PW queue and "1" the child queue, both matched on mobile id,
            // registration id and hash code; the child query also takes "ec_no". Any other value
            // leaves c null, and the empty view below is shown.
            if(getIntent().getStringExtra("position").toString().equals("0")){
                c=mydb.getSinglePW(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString(),getIntent().getStringExtra("hashcode"));
            }else if(getIntent().getStringExtra("position").toString().equals("1")){
                c=mydb.getSingleChild(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString(),getIntent().getStringExtra("ec_no").toString(),getIntent().getStringExtra("hashcode").toString());
            }


        // Columns passed to SimpleCursorAdapter; the adapter's own row fillers overwrite both
        // views, so these only satisfy the constructor.
        String[] from = new String[]{"_id", "url"};
        int[] to = new int[]{R.id.titleForWebService, R.id.titleForStatus};
        // An empty queue hides both the list and the download row and shows the no-pending text
        // instead.
        if (c == null || c.getCount() == 0) {
            textNoData = (TextView) findViewById(R.id.textNoData);
            textNoData.setVisibility(View.VISIBLE);
            linearLayoutMain2.setVisibility(View.GONE);
            linearLayoutSync.setVisibility(View.GONE);
            textNoData.setText(R.string.no_benificiary_pending_msg);
        } else {
            // The adapter takes this cursor; fetchOrRefreshData later swaps in a new adapter with
            // a fresh cursor.
            beneficiarySyncAdapter = new BeneficiarySyncAdapter(this, R.layout.sync_pending_updated_view, c, from, to);
            list.setAdapter(beneficiarySyncAdapter);
        }


        // Only the first village row is used. Each null column becomes "0", so for example a null
        // District_Code yields district_code "0".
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

        // anm_id is taken from the session map's "pass" entry and sent as "anm_id" in every delete
        // request.
        SessionManager session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        anm_id = user.get("pass");

        // Download button. It starts the ECReg chain only when online, the manual-id flag is off,
        // the beneficiary has an id and no row is pending; each refusal shows its own alert.
        linearLayoutSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Rechecked on each click so the decision below uses the current network
                    // state.
                    radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
                    // With the isGenerateRCHIDManually resource set, only a warning shows; the
                    // same flag also makes callStatusapi skip every row.
                    if (context.getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                        AppUtils.showAlertDialog(context, context.getResources().getString(R.string.warning_production));
                    } else {

                        if (radio_on) {

                            if (getIntent().getStringExtra("rch_id").toString() == null) {
                                showAlert(getString(R.string.rch_id_not_avl));
                            } else if (getIntent().getStringExtra("rch_id").toString().equals("0")
                                    || getIntent().getStringExtra("rch_id").toString().equals("")|| getIntent().getStringExtra("rch_id").toString().equals("null")) {

                                showAlert(getString(R.string.rch_id_not_avl));
                            } else if (isPAnyRecrdPending) {
                                showAlert(getString(R.string.sync_pending_record_label));
                            } else {
                                // First step of the mother chain; each later step is started from
                                // the previous step's onPostExecute.
                                new ECReg().execute();
                            }

                        } else {
                            // Offline: the alert is the only effect.
                            showAlert(getResources().getString(R.string.lb_wst_pcyi));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // Retry button. It checks each queued record's server status for this beneficiary's mobile
        // id.
        sync_syncall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rechecked on each click; offline shows a toast and nothing is sent.
                radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
                if (!radio_on) {
                    Toasty.normal(BeneficiarySync.this, R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
                } else {
                    try {
                        int retryCountVillage = mydb.getRetryCount(mobile_id);

                        String currentDateTimeString = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
                        String currentDateTimeStringPrevious = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
                        Date systemDate = new Date();
                        // Runs through AppUtils.executeAsyncTask with the activity's mobile_id as
                        // the lookup key for callStatusapi.
                        AppUtils.executeAsyncTask(new StatusApi(mobile_id));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });

    }

    /**
     * Background wrapper for callStatusapi. Its dialog appears when the task is constructed, and
     * exceptions are printed and swallowed so onPostExecute always cancels the dialog.
     */
    class StatusApi extends AsyncTask<Void, Void, Void> {
        String service = null;
        /**
         * ProgressDialog.show runs during construction, so the task must be created on the UI
         * thread, as the click handler does.
         */
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        String mobileid;
        StatusApi (String mobileid1){
            mobileid=mobileid1;
        }


        @Override
        protected void onPreExecute() {
            // Replaces the shown dialog's content with the shared progress layout and sets the
            // fixed text.
            progressDialog.setContentView(R.layout.progress_dialog);
            TextView progress_textView1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            progress_textView1.setText("Syncing the failed record");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Network and database work run here, off the UI thread.
                callStatusapi(mobileid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Only cancels the dialog; this task does not reload the list.
            progressDialog.cancel();
        }
    }

	// Asks the server for the sync status of each stored record and applies the results to the local database.
	private void callStatusapi(String hashcode_Valu) {

		// The caller passes the activity's mobile_id, so the rows are this beneficiary's
		// submissions.
		Cursor cursor = mydb.getAisSyncedData(hashcode_Valu);
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.BODY);

		// Nothing is checked when the cursor is empty or when isGenerateRCHIDManually is set; the
		// cursor is still closed below.
		if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() && !getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
		do {

			String hashcode = cursor.getString(cursor.getColumnIndex("hashcode"));

			// continue inside a do-while jumps to the moveToNext condition, so a row without a
			// hash code is passed over without touching the last-sync preference.
			if (hashcode == null || hashcode.length() <= 0) {
				continue;
			}

			// rtype must be numeric. A parse failure here is outside the try blocks, so it ends
			// the whole loop and is caught in StatusApi.
			int rtype = Integer.parseInt(cursor.getString(cursor.getColumnIndex("rtype")));
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String own_url= cursor.getString(cursor.getColumnIndex("url"));

			String url = "";
			Request request = null;
			try {
				Log.d("STATUS_API_URL:- ", String.format(ApiEndPoint.GET_STATUS_URL, hashcode,state_code));
                // rtype picks the status endpoint. 14 is skipped; below 9 uses the mother status
                // URL; 61 and 62 use the NDHM URL; every other value uses the child URL. For
                // example 5 goes to the mother URL and 10 to the child URL.
                if(rtype == 14){
                    continue;
                }
				else if(rtype < 9){
					url = String.format(ApiEndPoint.GET_STATUS_URL, hashcode,state_code);
				}else if (rtype == 61 || rtype == 62){
					url = String.format(ApiEndPoint.GET_NDHM_STATUS_URL,hashcode,state_code);
				} else{
					url = String.format(ApiEndPoint.GET_CHILD_STATUS_URL, hashcode,state_code);
				}
				// A failure while formatting or building leaves request null, and the network step
				// below is skipped for this row.
				request = new Request.Builder().url(url).build();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (request != null) {
			try {
				// Synchronous call, acceptable because this runs on StatusApi's background thread.
				response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
				// A non-200 reply changes nothing for this record, but the last-sync time below is
				// still written.
				if (response != null && response.code() == 200) {

				// The body can be read only once, so it is kept in resultString for logging and
				// parsing.
				resultString = response.body().string();

				try {
					if (response != null && response.body() != null) {
						// Logs the exchange with type 5 and "STATUS"; a failure here is printed
						// and parsing continues.
						mydb.insertServerResonse(5, url, "STATUS",AppUtils.bodyToString(request), response.code() + "\n" + resultString);
					}			}catch (Exception e){
					e.printStackTrace();
				}



				// A body that isn't a JSON object, or lacks "Records", throws here; the outer
				// catch then skips this row's status handling.
				JSONObject jsonObject = new JSONObject(resultString);
				Log.d("STATUS_API_CALL:- ", jsonObject.toString());

				JSONArray responseArray = jsonObject.getJSONArray("Records");
				// An empty Records array goes to updateAllRecordsinPendWebNic for this hash code
				// instead.
				if (responseArray.length() > 0) {

					// Every server entry returned for this hash code is applied in order against
					// the same local row id.
					for (int i = 0; i < responseArray.length(); i++) {

						// For success cases in Status check API response
						if (responseArray.getJSONObject(i).getString("rch_sync_status")
								.equalsIgnoreCase("Success")) {

                            // Visit number chosen by the entry's mode: "ANC" uses anc_no, "PNC" or
                            // "InfantPNC" uses pnc_no, anything else uses visit_no. For example
                            // mode "PNC" stores pnc_no.
                            String str = "";
                            if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || responseArray.getJSONObject(i).getString("mode").equals("ANC"))
                            {
                                str = responseArray.getJSONObject(i).getString("anc_no");
                            }
                            else if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC) || responseArray.getJSONObject(i).getString("mode").equals("PNC") || responseArray.getJSONObject(i).getString("mode").equals("InfantPNC"))
                            {
                                str = responseArray.getJSONObject(i).getString("pnc_no");
                            }
                            else
                            {
                                str = responseArray.getJSONObject(i).getString("visit_no");
							}
                            // priority must parse as an int; a bad value throws and the remaining
                            // entries of this row are not applied.
                            mydb.updateSyncStatusInDb(id,
									Integer.parseInt(responseArray.getJSONObject(i).getString("priority")),
									hashcode,
									responseArray.getJSONObject(i).getString("rch_sync_status"),
									responseArray.getJSONObject(i).getString("message"),str);

                            // The new server id is stored by rtype: 61 or 62 writes
                            // registration_no as the NDHM id and marks NDHM status Success; 8 or
                            // below writes registration_no as the mother id; other types write
                            // child_registration_no as the child id.
                            if(rtype == 61 || rtype == 62)
                            {	mydb.updateNDHMRCHId(responseArray.getJSONObject(i).getString("registration_no"), hashcode);
								mydb.updateNDHMStatus("Success", hashcode);
							}
							else if(rtype <= 8)
							{
								mydb.updateMotherRCHId(responseArray.getJSONObject(i).getString("registration_no"), hashcode);
							}
                            else
							{
								mydb.updateChildRCHId(responseArray.getJSONObject(i).getString("child_registration_no"), hashcode);
							}
						} else {

							// For rejected cases in Status check API response
							if (responseArray.getJSONObject(i)
									.getString("rch_sync_status")
									.equalsIgnoreCase("Rejected")) {

								// NDHM rows are marked Rejected whatever the message code.
								if(rtype == 61 || rtype == 62)
								{	mydb.updateNDHMStatus("Rejected", hashcode);}

								// The rejection code is read from the "message" field and kept in
								// the shared errorMsg field.
								errorMsg = responseArray
										.getJSONObject(i)
										.getString("message");

								// Code "0" leaves the local row unchanged apart from the NDHM
								// status above.
								if (!errorMsg.equalsIgnoreCase("0")) {

									// Rejected with one of these codes: mark the record as a duplicate entry
									if (errorMsg.equals("25")
											|| errorMsg.equals("35")
											|| errorMsg.equals("45")
											|| errorMsg.equals("55")
											|| errorMsg.equals("65")
											|| errorMsg.equals("75")
											|| errorMsg.equals("85")
											|| errorMsg.equals("95")
											|| errorMsg.equals("105")
											|| errorMsg.equals("115")
											|| errorMsg.equals("125")
											) {
										mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
									}else if (errorMsg.equalsIgnoreCase("15")) {
										mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
									} else if (errorMsg.equalsIgnoreCase("90")) {
										mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
									}   else if (responseArray.getJSONObject(i).getString("message").equalsIgnoreCase("501")) {
										// Delete status is set by the record's own endpoint
                                        if (own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING) || own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL) ||own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG) ||
                                                own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)
                                                || own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
											// Each table update has its own try, so a failure in
											// one still lets the next run. hashcode_Valu is the
											// caller's id and hashcode the row's own hash code.
											try {
												mydb.updateDeleteStatus_ECS("1",hashcode_Valu,hashcode);
											} catch (Exception e1) {
												e1.printStackTrace();
											}
											try {
												mydb.updateDeleteStatus_PW("1",hashcode_Valu,hashcode);
											} catch (Exception e1) {
												e1.printStackTrace();
											}
										}
										// The infant registration endpoint matches both checks, so
										// such a record gets the EC, PW and CR delete statuses.
										if (own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER) || own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
											try {
												mydb.updateDeleteStatus_CR("1",hashcode_Valu,hashcode);
											} catch (Exception e1) {
												e1.printStackTrace();
											}
										}

										// Stores the 501 code as the row's error with 0L, then
										// stamps the sync date on the caller's id.
										mydb.setIncrementalError(hashcode, 0L,
												errorMsg);
										mydb.updateSyncDate(hashcode_Valu,DateFormat.format("dd-MM-yyyy hh:mm:ss",new Date()).toString());

										// Retry count is kept per mobile id from the server entry,
										// so a count of 2 becomes 3.
										int retryCount = mydb.getRetryCount(responseArray.getJSONObject(i).getString("mobile_id"));
										mydb.updateRetryCount(responseArray.getJSONObject(i).getString("mobile_id"),retryCount+1);
									} else {
                                        // Any other rejection code is recorded through
                                        // updateSyncStatusInDb with the same visit-number choice
                                        // as success.
                                        String str = "";
                                        if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || responseArray.getJSONObject(i).getString("mode").equals("ANC"))
                                        {
                                            str = responseArray.getJSONObject(i).getString("anc_no");
                                        }
                                        else if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC) || responseArray.getJSONObject(i).getString("mode").equals("PNC") || responseArray.getJSONObject(i).getString("mode").equals("InfantPNC"))
                                        {
                                            str = responseArray.getJSONObject(i).getString("pnc_no");
                                        }
                                        else
                                        {
                                            str = responseArray.getJSONObject(i).getString("visit_no");
                                        }
										mydb.updateSyncStatusInDb(id,
												Integer.parseInt(responseArray.getJSONObject(i).getString("priority")),
												hashcode,
												responseArray.getJSONObject(i).getString("rch_sync_status"),
												responseArray.getJSONObject(i).getString("message"),str);
									}
								}
							} else {

                                // Statuses other than Success or Rejected are written unchanged as
                                // the NDHM status, for every rtype, and then recorded on the sync
                                // row.
                                String str = "";
                                if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || responseArray.getJSONObject(i).getString("mode").equals("ANC"))
                                {
                                    str = responseArray.getJSONObject(i).getString("anc_no");
                                }
                                else if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC) || responseArray.getJSONObject(i).getString("mode").equals("PNC") || responseArray.getJSONObject(i).getString("mode").equals("InfantPNC"))
                                {
                                    str = responseArray.getJSONObject(i).getString("pnc_no");
                                }
                                else
                                {
                                    str = responseArray.getJSONObject(i).getString("visit_no");
                                }

								mydb.updateNDHMStatus(responseArray.getJSONObject(i).getString("rch_sync_status"), hashcode);

								mydb.updateSyncStatusInDb(
										id,
										Integer.parseInt(responseArray.getJSONObject(i).getString("priority")),
										hashcode,
										responseArray.getJSONObject(i).getString("rch_sync_status"),
										responseArray.getJSONObject(i).getString("message"), str);
							}
						}
					}

				}else
                {
					// No server entries for this hash code: updateAllRecordsinPendWebNic handles
					// the row instead.
					mydb.updateAllRecordsinPendWebNic(hashcode);
				}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			}

			// Created once and then reused for every later row of this run.
			if (preferences == null)
			preferences = getSharedPreferences("Prefs", MODE_PRIVATE);


			// Written after every processed row, so the stored time is that of the last row
			// checked. "hh" is the 12-hour field, and commit writes synchronously, which is
			// acceptable on this background thread.
			preferences.edit().putString("lastsync",DateFormat.format("dd-MM-yyyy hh:mm:ss",new Date()).toString()).commit();

		} while (cursor.moveToNext());
         }
		// Closed whether or not the loop ran.
		if (cursor != null) {
			cursor.close();
		}


	}

	/**
	 * Shows the message with the app title and one OK button; the button's listener is empty, so
	 * pressing it only closes the dialog.
	 */
	public void showAlert(String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getResources().getString(R.string.anmol_title))
				.setMessage(message)
				.setPositiveButton(getResources().getString(R.string.lb_wst_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {

							}
						});
		alertDialog.show();

	}

	/**
	 * Back button in the header: closes this screen only.
	 */
	@Override
	public void Pback(View v) {
		finish();
	}

	/**
	 * Home button in the header: brings Home to the front, clearing activities above it, and
	 * passes finish_all for Home to read.
	 */
	@Override
	public void Phome(View v) {
		Intent homeIntent = new Intent(getApplicationContext(), Home.class);
		homeIntent.putExtra("finish_all", true);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(homeIntent);
	}

	/**
	 * Reloads the queue with the same intent extras and installs a new adapter, so every row is
	 * bound again. It is called after each delete and at the end of the download chain.
	 */
	public void fetchOrRefreshData(){

		mydb = DBAdapter.getInstance(getApplicationContext());
		// Cleared before rebinding so that only rows that are still pending set it again.
		isPAnyRecrdPending = false;
		// Same position rule as onCreate; any other value keeps the cursor already in c.
		if(getIntent().getStringExtra("position").toString().equals("0"))
		{
			c = mydb.getSinglePW(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString(),getIntent().getStringExtra("hashcode"));
		}else if (getIntent().getStringExtra("position").toString().equals("1"))
		{
			c = mydb.getSingleChild(getIntent().getStringExtra("mobile_id"), getIntent().getStringExtra("rch_id").toString(), getIntent().getStringExtra("ec_no").toString(), getIntent().getStringExtra("hashcode").toString());
		}

		String[] fromFieldNames = new String [] {"_id","url"};

		int[] toViewIDs = new int[] {R.id.titleForWebService,R.id.titleForStatus};

		// A new adapter rather than a cursor swap, so all row state is rebuilt from scratch.
		beneficiarySyncAdapter = new BeneficiarySyncAdapter(this,
				R.layout.sync_pending_updated_view,
				c,
				fromFieldNames,
				toViewIDs);



		list.setAdapter(beneficiarySyncAdapter);

		// When nothing remains, the no-data text replaces the list and the download row.
		if(c.getCount()==0){
			textNoData = (TextView)findViewById(R.id.textNoData);
			textNoData.setVisibility(View.VISIBLE);
			linearLayoutMain2.setVisibility(View.GONE);
			linearLayoutSync.setVisibility(View.GONE);
			textNoData.setText(R.string.no_benificiary_pending_msg);

		}
	}

	@SuppressLint("StaticFieldLeak")
	private void retrySyncData(final String mobile_id, final String serviceName) {

		try {
			new AsyncTask<Void, Void, Void>() {
				private ProgressDialog progressDialog = ProgressDialog.show(
						BeneficiarySync.this, "", "");

				@Override
				protected void onPreExecute() {
					progressDialog.setContentView(R.layout.progress_dialog);

					TextView textView = (TextView) progressDialog
							.findViewById(R.id.pro_textView1);
					textView.setText(getResources().getString(R.string.lb_wst_lr));

					progressDialog.show();
				}

				@Override
				protected Void doInBackground(Void... arg0) {

					Cursor webServiceCursor = mydb.getFailedRecordForRetry(
							mobile_id, serviceName);

					if (webServiceCursor != null
							&& webServiceCursor.getCount() > 0) {
						if (webServiceCursor.moveToFirst()) {

							int retryId = webServiceCursor
									.getInt(webServiceCursor
											.getColumnIndex("id"));
							String msg = webServiceCursor
									.getString(webServiceCursor
											.getColumnIndex("msg"));
							String url = webServiceCursor
									.getString(webServiceCursor
											.getColumnIndex("url"));
							webServiceCursor
									.getString(webServiceCursor
											.getColumnIndex("mobile_id"));
							webServiceCursor
									.getString(webServiceCursor.getColumnIndex("hashcode"));
							Integer.parseInt(webServiceCursor
									.getString(webServiceCursor
											.getColumnIndex("rtype")));

							Log.d("URL", url);
							Log.d("Msg", msg);

							try {

								OkHttpClient client = new OkHttpClient();
								RequestBody body = RequestBody.create(JSON, msg);
								Request request = new Request.Builder()
										.url(ApiEndPoint.BASE_URL + url)
										.post(body)
										.build();

								Response response = client.newCall(request).execute();
								resultString = response.body().string();

								try{
									if (response != null) {
										String saveURL = ApiEndPoint.BASE_URL + url;
										String saveString = url;
										String requestString = AppUtils.bodyToString(request);

										mydb.insertServerResonse(5, saveURL,
												saveString, requestString, resultString);
									}
								}catch(Exception e){
									try{
										e.printStackTrace();
									}catch (Exception ex) {
										throw ex;
									}
								}

								// The server reply decides whether the queued record is dropped or marked as failed
								if (response != null
										&& response.code() == 200) {
									JSONObject json = new JSONObject(resultString);

									if(json.has("message")) {
										mydb.deleteWeb(retryId);
									} else if(json.has("error")) {

										if (json.get("error").toString()
												.equalsIgnoreCase("Duplicate at AIS Server")) {
											mydb.deleteWeb(retryId);
										} else {
											mydb.setError(retryId, (String) json.get("error"));
										}
									}else if (json.has("errormsg")) {

											mydb.setError(retryId, (String) json.get("errormsg"));
									}
								}else if(response.code()==400){

									JSONObject json = new JSONObject(resultString);

									if (json.has("errormsg")) {
										mydb.setError(retryId, json.get("errormsg").toString());
									}
									if(json.has("error")) {

										if (json.get("error").toString()
												.equalsIgnoreCase("Duplicate at AIS Server")) {
											mydb.deleteWeb(retryId);
										} else {
											mydb.setError(retryId, (String) json.get("error"));
										}
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}

					if(webServiceCursor != null) {
						webServiceCursor.close();
					}

					return null;
				}

				@Override
				protected void onPostExecute(final Void unused) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					fetchOrRefreshData();

					if(mydb.getRetryCount(BeneficiarySync.this.mobile_id) == 5){
						sync_syncall1.setText("Delete failed records");
					}else{
						sync_syncall1.setText("Manual Sync failed records");
					}

				}
			}.execute();

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Whole days from appntmntDate to curentDate, truncated toward zero. For example, 36 hours
	 * apart gives 1, and a current date 36 hours before the appointment gives -1. The println
	 * calls write to standard output only.
	 */
	public long dateDifference(Date appntmntDate, Date curentDate)
	{
		long diff = curentDate.getTime() - appntmntDate.getTime();
		System.out.println ("startDate : " + appntmntDate);
		System.out.println ("endDate : "+ curentDate);
		System.out.println ("different : " + diff);
		// One day is 86,400,000 milliseconds; integer division drops the remaining hours.
		long days = diff/(24 * 60 * 60 * 1000);
		diff-= days * (24 * 60 * 60 * 1000);
		System.out.printf("%d days,", days);
		return days;

	}

    /**
     * Applies the mother download. If any mother step flagged an exception, all flags are cleared,
     * an alert shows and the chain stops. Otherwise each non-null response string is parsed with
     * Gson and written section by section, in the order EC, EC tracking, PW, medical, ANC,
     * delivery, PNC and infant, and PregregSatus then continues the chain. It runs on the UI
     * thread from McpQrcode.onPostExecute.
     */
    private void updateAllDataOfBeneficiary() {
            /*
             * Data Sync for EC,EC Tracking begins here &
             * deleting all EC tracking entries for this RCH ID so that we get
             * the new data without duplication !!
             */
        if (messageEC != null || messageECTracking != null || messagePregReg != null
                || messageMedical != null || messageANC != null || messageDelivery != null
                || messagePnc != null || messageInfant != null) {
            // Cleared so that a later download starts without stale flags.
            messageEC = null;
            messageECTracking = null;
            messagePregReg = null;
            messageMedical = null;
            messageANC = null;
            messageDelivery = null;
            messagePnc = null;
            messageInfant = null;
            AppUtils.showAlertDialog(context, "Beneficiary couldn't be updated.");
        } else {
            // EC section. A parse or database error is printed and only this section is skipped.
            if (resultStringEC != null) {

                ArrayList<ECRegistration> ECList = new ArrayList<ECRegistration>();

                try {

                    // A malformed body throws here, and the catch below skips every EC record.
                    BeneficiaryEcRegPojo responseObj = new Gson().fromJson(resultStringEC, BeneficiaryEcRegPojo.class);

                    // Records are applied only when the server reply carries a status code.
                    if (responseObj.getBeneficiaryEcRegChild().getStatusCode() != null) {
                        ECList = responseObj.getBeneficiaryEcRegChild().getRecords();
                        for (int k = 0; k < ECList.size(); k++) {

                            ECRegistration i = ECList.get(k);
                            // Keeps the date part before the first space, so "yyyy-MM-dd HH:mm:ss"
                            // gives "yyyy-MM-dd"; a null or empty date gives null.
                            String date_sync[] = new String[2];
                            if (i.getDate_regis() != null && i.getDate_regis().length() > 0)
                                date_sync = i.getDate_regis().split(" ");
                            else
                                date_sync[0] = null;
                            String reRegdone = i.getReRegDone();
                            if (i.getHashCode() != null && i.getHashCode().length() > 0) {

                                try {
                                    // "0" means no local EC row has this registration number, so
                                    // the server row is written through ServerUpdateECreg.
                                    // Otherwise the local row is updated only when the server's
                                    // case number is at least the local one: server 3 over local 2
                                    // updates, server 1 over local 2 is skipped. The pregnant
                                    // value becomes "S" when ReRegDone is "0".
                                    String caseNo = mydb.getCaseNoFromEcs(i.getRegistration_no());
                                    if (caseNo.equalsIgnoreCase("0")) {
                                        mydb.ServerUpdateECreg(i);
                                    } else {
                                        try {
                                            int caseNoInDB = Integer.parseInt(caseNo.trim());
                                            if (i.getCase_no() >= caseNoInDB)
                                                mydb.UpdateECreg(i, "0", date_sync[0], (reRegdone
                                                        .equalsIgnoreCase("0")) ? "S" : i.getPregnant());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // /////////////ec sync ended here .. ///////////////////
            }
            if (resultStringECTacking != null) {
                // Runs before the body is parsed, so a reply without a status code still leaves
                // this beneficiary's tracking rows deleted.
                mydb.deleteEcsTracking(rchIdString);
                ArrayList<ECTrackingDto> ECTrackingList;

                // Unlike the EC section, this section has no surrounding try, so a parse error
                // here propagates out of this method.
                BeneficiaryEcTrackPOJO responseObj = new Gson().fromJson(resultStringECTacking, BeneficiaryEcTrackPOJO.class);

                if (responseObj.getBeneficiaryEcTrackChild().getStatusCode() != null) {
                    ECTrackingList = responseObj.getBeneficiaryEcTrackChild().getRecords();
                    for (int j = 0; j < ECTrackingList.size(); j++) {
                        ECTrackingDto i = ECTrackingList.get(j);
                        String ec_no = null;
                        String ec_id = null;
                        String date_sync[] = new String[2];
                        if (i.getVisitDate() != null && i.getVisitDate().length() > 0)
                            date_sync = i.getVisitDate().split(" ");
                        else
                            date_sync[0] = null;
                        // Starts from the server's pregnant value and is replaced by the local EC
                        // row's flag when one is found.
                        String pregBit = i.getPregnant();
                        if (i.getHashCode() != null && i.getHashCode().length() > 0) {
                            try {
                                // Local cursor that shadows the field c; it supplies the EC
                                // number, EC id and pregnant flag.
                                Cursor c = mydb.getEcId(i.getRegistration_no());
                                if (c.moveToFirst()) {
                                    ec_no = c.getString(c.getColumnIndex("ec_no"));
                                    ec_id = c.getString(c.getColumnIndex("id"));
                                    pregBit = c.getString(c.getColumnIndex("pregnant"));
                                }
                                c.close();
                                // A local "S" is kept in both the server table and the tracking
                                // row.
                                if (pregBit.equalsIgnoreCase("S")) {
                                    mydb.ServerECTracking(i, pregBit);
                                    mydb.InsertEcsTracking(i, ec_no, ec_id, pregBit,
                                            date_sync[0]);
                                } else {
                                    // Otherwise the pregnant value is derived from the pregnant
                                    // value and test result: D or N with test P becomes "Y", Y
                                    // with test N becomes "N", and anything else keeps the server
                                    // value. For example D with P stores "Y". The tracking row
                                    // itself keeps the server value.
                                    if (i.getPregnant() != null && i.getPregnant_test() != null &&
                                            (i.getPregnant().equalsIgnoreCase("D") && i.getPregnant_test().equalsIgnoreCase("P") ||
                                            i.getPregnant().equalsIgnoreCase("N") && i.getPregnant_test().equalsIgnoreCase("P"))) {
                                        mydb.ServerECTracking(i, "Y");
                                    } else if (i.getPregnant() != null && i.getPregnant_test() != null &&
                                            i.getPregnant().equalsIgnoreCase("Y") && i.getPregnant_test().equalsIgnoreCase("N")) {
                                        mydb.ServerECTracking(i, "N");
                                    } else {
                                        mydb.ServerECTracking(i, i.getPregnant());
                                    }

                                    mydb.InsertEcsTracking(i, ec_no, ec_id, i.getPregnant(),
                                            date_sync[0]);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                // /////////////ec tracking sync ended here .. ///////////////////
            }
            // PW registration section. Each record is matched to its local EC row before writing.
            if (resultStringPregReg != null) {
                ArrayList<PWRegistrationDto> PWList;

                BeneficiaryPWPOJO responseObj = new Gson().fromJson(resultStringPregReg, BeneficiaryPWPOJO.class);

                if (responseObj.getBeneficiaryPWChild().getStatusCode() != null) {
                    PWList = responseObj.getBeneficiaryPWChild().getRecords();
                    for (int l = 0; l < PWList.size(); l++) {
                        PWRegistrationDto preg = PWList.get(l);
                        // A registration number of "0" is looked up by hash code alone; otherwise
                        // by hash code and registration number.
                        if (preg.getRegistration_no() != null && preg.getRegistration_no().equalsIgnoreCase("0")) {
                            c = mydb.getEcIdFromHashCode(preg.getHashCode());
                        } else {
                            c = mydb.getEcIdFromHashCode(preg.getHashCode(),
                                    preg.getRegistration_no());
                        }
                        if (c.moveToFirst()){
                            case_no = c.getString(c.getColumnIndex("case_no"));
                            ec_id = c.getString(c.getColumnIndex("id"));
                            // String concatenation, not addition: EC id "12" and case number 3
                            // give "123".
                            _id = ec_id+preg.getCase_no();
                        }
                        c.close();

                        if (preg.getHashCode() != null && preg.getHashCode().length() > 0) {
                            // A null registration date passes. Dates equal to, or containing, the
                            // fixed value tested here are not written at all.
                            if (preg != null && (preg.getRegistration_Date() == null || (!preg.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") &&
                                    !preg.getRegistration_Date().contains("1990-01-01 ")))) {

                                String reg_date[] = new String[2];
                                if (preg.getRegistration_Date() != null && preg.getRegistration_Date().length() > 0)
                                    reg_date = preg.getRegistration_Date().split(" ");
                                else
                                    reg_date[0] = null;
                                String dob[] = new String[2];
                                if (preg.getBirth_Date() != null && preg.getBirth_Date().length() > 0)
                                    dob = preg.getBirth_Date().split(" ");
                                else
                                    dob[0] = null;

                                if (preg.getDelete_Mother().equalsIgnoreCase("1")) {
                                    // Adds the hash code of each pregnancy record flagged for
                                    // deletion.
                                    deleted_PWBeneficiaryList.add(preg.getHashCode());
                                }

                                // Updates the server table, then deletes and reinserts the
                                // pregnancy row for this registration number, so only one local
                                // copy remains.
                                mydb.ServerUpdatePregReg(reg_date[0], dob[0],
                                        _id, ec_id, preg);
                                mydb.deletePregReg1(preg.getRegistration_no());
                                mydb.insertPregReg1(_id, reg_date[0], dob[0],
                                        preg);
                            }
                        }

                    }

                }
            }
            // Medical section. Missing dates become "" here rather than null as in the other
            // sections.
            if (resultStringMotherMedical != null) {
                ArrayList<PWMedicalDto> MM_LIST;

                BeneficiaryPWMedPOJO responseObj = new Gson().fromJson(resultStringMotherMedical, BeneficiaryPWMedPOJO.class);

                if (responseObj.getBeneficiaryPWMedChild().getStatusCode() != null) {
                    MM_LIST = responseObj.getBeneficiaryPWMedChild().getRecords();
                    for (int l = 0; l < MM_LIST.size(); l++) {
                        PWMedicalDto med = MM_LIST.get(l);
                        String lmp[] = new String[2];
                        String edd[] = new String[2], hiv[] = new String[2], vdrl[] = new String[2];
                        // Only the date part before the first space is stored; the full VDRL and
                        // HIV strings are also passed separately.
                        if (med.getLMP_Date() != null)
                            lmp = med.getLMP_Date().split(" ");
                        else
                            lmp[0] = "";
                        if (med.getEDD_Date() != null)
                            edd = med.getEDD_Date().split(" ");
                        else
                            edd[0] = "";
                        if (med.getHIV_Date() != null)
                            hiv = med.getHIV_Date().split(" ");
                        else
                            hiv[0] = "";
                        if (med.getVDRL_Date() != null)
                            vdrl = med.getVDRL_Date().split(" ");
                        else
                            vdrl[0] = "";

                        // Records without a hash code are skipped; each kept one updates the
                        // server table and then the local pregnancy details.
                        if (med.getHashCode() != null && med.getHashCode().length() > 0) {
                            mydb.NewServerMedicalWithHashCode(med.getSNo(),
                                    med.getState_Code(), med.getDistrict_Code(),
                                    med.getRural_Urban(),
                                    med.getHealthBlock_Code(),
                                    med.getTaluka_Code(),
                                    med.getHealthFacility_Type(),
                                    med.getHealthFacility_Code(),
                                    med.getHealthSubFacility_Code(),
                                    med.getVillage_Code(),
                                    med.getRegistration_no(),
                                    med.getFinancial_Yr(),
                                    med.getFinancial_Year(), lmp[0],
                                    med.getReg_12Weeks(), edd[0],
                                    med.getBlood_Group(), med.getPast_Illness(),
                                    med.getOtherPast_Illness(),
                                    med.getNo_Of_Pregnancy(),
                                    med.getLast_Preg_Complication(),
                                    med.getOther_Last_Complication(),
                                    med.getOutcome_Last_Preg(),
                                    med.getL2L_Preg_Complication(),
                                    med.getOutcome_L2L_Preg(),
                                    med.getExpected_delivery_place(),
                                    med.getPlace_name(), vdrl[0],
                                    med.getVDRL_Date(), med.getVDRL_Result(),
                                    med.getHIV_Test(), hiv[0],
                                    med.getANM_ID(), med.getASHA_ID(),
                                    med.getHIV_Result(), med.getMobile_ID(),
                                    med.getBloodGroup_Test(), med.getCase_no(),
                                    med.getHashCode());
                            mydb.insertPregReg2(med.getRegistration_no(), lmp[0],
                                    med.getReg_12Weeks(), edd[0],
                                    med.getPast_Illness(),
                                    med.getOtherPast_Illness(),
                                    med.getBlood_Group(), med.getNo_Of_Pregnancy(),
                                    med.getLast_Preg_Complication(),
                                    med.getOutcome_Last_Preg(),
                                    med.getOther_Last_Complication(),
                                    med.getL2L_Preg_Complication(),
                                    med.getOther_L2L_Complication(),
                                    med.getOutcome_L2L_Preg(),
                                    med.getExpected_delivery_place(),
                                    med.getVDRL_Date(), med.getVDRL_Result(),
                                    med.getHIV_Date(), med.getHIV_Result(),
                                    med.getANM_ID(), med.getVillage_Code(), "");
                        }

                    }

                }
            }
            if (resultStringAnc != null) {
                // Clears this beneficiary's local ANC rows before parsing, so a reply without a
                // status code still leaves them deleted.
                mydb.deleteANC(rchIdString);
                ArrayList<ANCDto> ANC_LIST;

                BeneficiaryANCPOJO responseObj = new Gson().fromJson(resultStringAnc, BeneficiaryANCPOJO.class);

                if (responseObj.getBeneficiaryPWChild().getStatusCode() != null) {
                    ANC_LIST = responseObj.getBeneficiaryPWChild().getRecords();
                    for (int l = 0; l < ANC_LIST.size(); l++) {
                        ANCDto anc = ANC_LIST.get(l);
                        if (anc.getHashCode() != null && anc.getHashCode().length() > 0)
                            try {
                                String anc_date[] = new String[2];
                                if (anc.getANC_Date() != null && anc.getANC_Date().length() > 0)
                                    anc_date = anc.getANC_Date().split(" ");
                                else
                                    anc_date[0] = null;

                                String tt_code = anc.getTT_Code();
                                String tt_date[] = new String[2], tt1[] = new String[2], tt2[] = new String[2];

                                // TT code 13 fills tt_date, 14 fills tt1 and 17 fills tt2; any
                                // other code leaves all three null.
                                if (anc.getTT_Date() != null && tt_code != null && tt_code.equals("13"))
                                    tt_date = anc.getTT_Date().split(" ");
                                else if  (anc.getTT_Date() != null && tt_code != null && tt_code.equals("14"))
                                    tt1 = anc.getTT_Date().split(" ");
                                else if (anc.getTT_Date() != null && tt_code != null && tt_code.equals("17"))
                                    tt2 = anc.getTT_Date().split(" ");

                                String md[] = new String[2];
                                // Missing maternal death and abortion dates become "" rather than
                                // null.
                                if (anc.getMaternal_Death() == null)
                                    md[0] = "";
                                else
                                    md = anc.getMaternal_Death().split(" ");

                                String ad[] = new String[2];
                                if (anc.getAbortion_date() == null)
                                    ad[0] = "";
                                else
                                    ad = anc.getAbortion_date().split(" ");

                                String m_ID = anc.getASHA_ID();
                                int check;

                                // Finds the local beneficiary by registration and case number. A
                                // miss gives _id "" and a check count of 0.
                                c = mydb.getBeneficiaryIdANC(anc.getRegistration_no(), anc.getCase_no());
                                if (c.moveToFirst()) {
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    check = c.getInt(c.getColumnIndex("anc_checkup"));
                                } else {
                                    _id = "";
                                    check = 0;
                                }
                                c.close();
                                // Removes the beneficiary's existing ANC rows before the visit is
                                // written again.
                                mydb.deleteANCWITHMOBILEID(_id);

                                // An empty ANC number counts as 0. The visit number is the larger
                                // of the stored checkup count and this number: checkup 3 with ANC
                                // number 2 gives 3.
                                int k = Integer.parseInt(anc.getANC_No().equalsIgnoreCase("") ? "0" : anc.getANC_No());
                                Log.d("***** visitNumber", "" + check);
                                Log.d("***** anc_visit", "" + k);
                                Log.d("***** condition", "" + (check < k));
                                int visitNumber = (check < k) ? k : check;
                                String indicate = "anc1_date";
                                // The column cycles every seven visits: 1, 8 and 15 map to
                                // anc1_date, and 7, 14 and 21 to anc7_date; for example 10 maps to
                                // anc3_date. 0 and values above 21 keep anc1_date.
                                if (k == 1 || k == 8 || k == 15) {
                                    indicate = "anc1_date";
                                    mydb.deleteAncVisit1(_id);
                                    // Visit 1 of each cycle also rewrites the visit-1 row, with
                                    // blood pressure joined as "systolic/diastolic", for example
                                    // "120/80".
                                    mydb.insertAncVisit1(m_ID, _id,
                                            anc.getWeight(), anc.getBP_Systolic()+"/"+anc.getBP_Distolic(), anc.getHb_gm(),
                                            anc.getUrine_Test(),
                                            anc.getIFA_Given(), "",
                                            anc.getHashCode());
                                }
                                else if (k == 2 || k == 9 || k == 16)
                                    indicate = "anc2_date";
                                else if (k == 3 || k == 10 || k == 17)
                                    indicate = "anc3_date";
                                else if (k == 4 || k == 11 || k== 18)
                                    indicate = "anc4_date";
                                else if (k == 5 || k == 12 || k == 19)
                                    indicate = "anc5_date";
                                else if (k == 6 || k == 13 || k ==20)
                                    indicate = "anc6_date";
                                else if (k == 7 || k == 14 || k== 21)
                                    indicate = "anc7_date";

                                // Inserts only when the beneficiary was found and no visit of this
                                // ANC type exists yet.
                                if (!_id.equals(""))
                                    if (!mydb.ismotherancvisitexist(_id, anc.getANC_Type())) {

                                        mydb.insertANC(anc.getASHA_ID(), _id,
                                                anc.getRegistration_no(), anc.getVillage_Code(),
                                                anc.getANM_ID(),
                                                anc.getFacilityPlaceANCDone(), anc_date[0],
                                                String.valueOf(visitNumber), "",
                                                anc.getANC_Type(),
                                                anc.getAbortion_IfAny(),
                                                anc.getAbortion_Type(),
                                                anc.getInduced_Indicate_Facility(),
                                                anc.getAbortion_date(), anc.getWeight(),
                                                anc.getBP_Distolic(), anc.getBP_Systolic(),
                                                anc.getHb_gm(),anc.getUrineAlbumin(),
                                                anc.getUrine_Albumin(),
                                                anc.getBlood_Sugar_Fasting(),
                                                anc.getBlood_Sugar_Post_Prandial(),
                                                tt_date[0], tt1[0], tt2[0],
                                                anc.getFA_Given(), anc.getIFA_Given(),
                                                anc.getAbdoman_FH(), anc.getAbdoman_FHS(),
                                                anc.getAbdoman_FP(),
                                                anc.getFoetal_Movements(),
                                                anc.getSymptoms_High_Risk(),
                                                "", anc.getReferral_facility(),
                                                anc.getReferral_location(),
                                                anc.getMaternal_Death(),
                                                anc.getDeath_Reason(), md[0], "",
                                                anc.getHashCode(), anc.isIs_ili_symptom(),
                                                anc.isIs_contact_covid(), anc.isCovid_test_done(), anc.isCovid_test_result());

                                    }

                                // Counts this beneficiary's local ANC rows; when the query returns
                                // no row, the computed visit number is used instead. For example,
                                // 2 rows gives "2".
                                String anc_id_filter = "select COUNT(mobile_id) from anc where mobile_id='"+_id+"'";
                                Cursor c = mydb.rawQuery(anc_id_filter);
                                int count_anc_mid = visitNumber;
                                if (c != null && c.getCount()>0 && c.moveToFirst()) {
                                    count_anc_mid = c.getInt(0);
                                }
                                if (c != null) {
                                    c.close();
                                }
                                // The count above is sent as the visit number, and indicate names
                                // the date column to fill.
                                mydb.ServerANCWithHashCode(anc.getSNo(), anc.getState_Code(),
                                        anc.getDistrict_Code(), anc.getRural_Urban(),
                                        anc.getHealthBlock_Code(), anc.getTaluka_Code(),
                                        anc.getHealthFacility_Type(),
                                        anc.getHealthFacility_Code(),
                                        anc.getHealthSubFacility_Code(),
                                        anc.getVillage_Code(), anc.getRegistration_no(),
                                        anc.getFinancial_Yr(), anc.getFinancial_Year(),
                                        String.valueOf(count_anc_mid), anc.getANC_Type(), anc_date[0],
                                        anc.getPregnancy_Month(),
                                        anc.getAbortion_IfAny(), anc.getAbortion_Type(),
                                        anc.getAbortion_Preg_Weeks(),
                                        anc.getWeight(),
                                        anc.getBP_Systolic(), anc.getBP_Distolic(),
                                        anc.getOdema_Feet(), anc.getHb_gm(),
                                        anc.getUrineAlbumin(),
                                        anc.getUrine_Albumin(),
                                        anc.getBlood_Sugar_Fasting(),
                                        anc.getBlood_Sugar_Post_Prandial(),
                                        tt_date[0], tt1[0], tt2[0], anc.getFA_Given(),
                                        anc.getIFA_Given(), anc.getAbdoman_FH(),
                                        anc.getAbdoman_FHS(),
                                        anc.getAbdoman_FP(),
                                        anc.getFoetal_Movements(),
                                        anc.getSymptoms_High_Risk(),
                                        anc.getReferral_Date(),
                                        anc.getReferral_facility(),
                                        anc.getReferral_location(),
                                        anc.getMaternal_Death(),
                                        md[0], anc.getDeath_Reason(),
                                        anc.getANM_ID(), anc.getASHA_ID(),
                                        ad[0], anc.getUrine_Test(),
                                        anc.getBloodSugar_Test(), anc.getTT_Date(),
                                        anc.getTT_Code(), anc.getPPMC(),
                                        anc.getOther(), anc.getMobile_ID(), indicate, anc.getCase_no(),
                                        anc.getHashCode());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }

                }
                // /////////////anc ended .. ///////////////////
            }
            if (resultStringDelivery != null) {
                ArrayList<DeliveryDto> DELIV_LIST;

                BeneficiaryDeliveryPOJO responseObj = new Gson().fromJson(resultStringDelivery, BeneficiaryDeliveryPOJO.class);

                if (responseObj.getBeneficiaryPWChild().getStatusCode() != null) {
                    DELIV_LIST = responseObj.getBeneficiaryPWChild().getRecords();
                    for (int l = 0; l < DELIV_LIST.size(); l++) {

                        DeliveryDto i = DELIV_LIST.get(l);
                        // Sets _id, the case number and the EC number for this record's
                        // beneficiary.
                        Cursor cursor = mydb.getBeneficiaryIdANC(i.getRegistration_no(), i.getCase_no());
                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                            case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                            _id = cursor.getString(cursor.getColumnIndex("_id"));
                            ec_id = cursor.getString(cursor.getColumnIndex("ec_no"));
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Records without a hash code are skipped, and each record's failures are
                        // caught on their own.
                        if (i.getHashCode() != null && i.getHashCode().length() > 0) {
                            try {

                                String del_date[] = new String[2], dd[] = new String[2], dj[] = new String[2];
                                // Each date keeps its part before the first space; a null date
                                // stays null.
                                if (i.getDelivery_date() == null)
                                    del_date[0] = null;
                                else
                                    del_date = i.getDelivery_date().split(" ");

                                if (i.getDischarge_Date() == null)
                                    dd[0] = null;
                                else
                                    dd = i.getDischarge_Date().split(" ");

                                if (i.getJSY_Paid_Date() == null)
                                    dj[0] = null;
                                else
                                    dj = i.getJSY_Paid_Date().split(" ");

                                try {
                                    // A missing ReRegDone is treated as "2"; "0" triggers
                                    // updateReRegStatus for this registration, case and hash code.
                                    if (i.getReRegDone() == null) {
                                        i.setReRegDone("2");
                                    }
                                    if (i.getReRegDone().equalsIgnoreCase("0")) {
                                        mydb.updateReRegStatus(i.getRegistration_no(), i.getCase_no(), i.getHashCode());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                //get the number of kids
                                int liveKids = 0;
                                try {
                                    // An empty or non-numeric live birth count is treated as 0, so
                                    // no extra child rows are inserted.
                                    if (i.getLiveBirth() != null && i.getLiveBirth().length()>0)
                                        liveKids = Integer.parseInt(i.getLiveBirth());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Writes the server-side delivery table first; the local delivery
                                // and kids rows are replaced below.
                                mydb.ServerDeliveryWithHashCode(i.getSNo(), i.getState_Code(),
                                        i.getDistrict_Code(), i.getRural_Urban(),
                                        i.getHealthBlock_Code(), i.getTaluka_Code(),
                                        i.getHealthFacility_Type(),
                                        i.getHealthFacility_Code(),
                                        i.getHealthSubFacility_Code(),
                                        i.getVillage_Code(), i.getRegistration_no(),
                                        del_date[0], i.getDelivery_Place(),
                                        i.getDelivery_Location(), i.getDelivery_Conducted_By(),
                                        i.getDelivery_Conducted_Other(),
                                        i.getDelivery_Type(), i.getDelivery_Comp1(),
                                        i.getDelivery_Comp2(), i.getDelivery_Comp3(),
                                        i.getDelivery_Comp4(), i.getDeath_Cause(),
                                        i.getDeath_Other(), i.getDelivery_Outcomes(),
                                        i.getDischarge_Date(), i.getJSY_Benificiary(), i.getJSY_Paid_Date(),
                                        i.getJSY_Cheque_no(), i.getANM_ID(), i.getASHA_ID(),
                                        i.getDelivery_Time(), i.getDischarge_Time(),
                                        i.getLiveBirth(), i.getStillBirth(),
                                        i.getDelivery_Complication(), i.getMobile_ID(), i.getCase_no(),
                                        i.getHashCode());
                                //deleting delivery and kids first so that we get new data !!
                                mydb.deleteDelivery(i.getRegistration_no(), i
                                        .getHashCode());
                                mydb.deleteKids(i.getRegistration_no(), i
                                        .getCase_no(), i.getHashCode());

                                // Facility code comes from the village table read in onCreate, not
                                // from the server record.
                                mydb.insertDelivery(i.getASHA_ID(), _id, i
                                        .getRegistration_no(), i.getVillage_Code(), i
                                        .getANM_ID(), del_date[0], i.getDelivery_Time(), i
                                        .getDelivery_Place(), i.getDelivery_Location(),
                                        i.getDelivery_Conducted_By(),i
                                        .getDelivery_Conducted_Other(), i.getDelivery_Type(),
                                        i.getDelivery_Complication(), "", "0",
                                        i.getDeath_Cause(), i.getDelivery_Outcomes(),
                                        i.getLiveBirth(), i.getStillBirth(),
                                        dd[0], i.getDischarge_Time(), i.getJSY_Benificiary(),
                                        dj[0], i.getJSY_Cheque_no(),i.getDeliveryLocationID(),
                                        healthfacility_code, "", i.getHashCode(),
                                        i.isIs_ili_symptom(), i.isIs_contact_covid(),
                                        i.isCovid_test_done(), i.isCovid_test_result());

                                // insert the further children of a multiple birth
                                for (int k_no = 1; k_no < liveKids; k_no++) {
                                    // Reparses the same live birth count. For LiveBirth "3" the
                                    // loop runs with k_no 1 and 2, inserting infant numbers 2 and
                                    // 3.
                                    int liveKidsInt = Integer.parseInt(i.getLiveBirth());

                                    // getMotherRowRecords must return at most k_no: with 2 rows
                                    // already stored, k_no 1 is skipped and k_no 2 is inserted.
                                    if (k_no < liveKidsInt) {
                                        // add a row for this child if it is not there yet
                                        if (!(mydb.getMotherRowRecords(i
                                                .getRegistration_no(), i.getCase_no()) > k_no)) {
                                            Log.d("BeneficiarySync", "doInBackground: "+k_no+"--"+ i.getRegistration_no());
                                            // Today's date formatted as year-month-day;
                                            // Calendar.MONTH starts at 0, hence the +1.
                                            Calendar sysCalendar = Calendar
                                                    .getInstance();
                                            int year = sysCalendar.get(Calendar.YEAR);
                                            int month = sysCalendar.get(Calendar.MONTH) + 1;
                                            int day = sysCalendar
                                                    .get(Calendar.DAY_OF_MONTH);

                                            String _dt = String.format("%04d-%02d-%02d",
                                                    year, month, day);

                                            Log.d("TAG", "doInBackground: "+k_no+"--"+ i.getRegistration_no());
                                            // Parent details must hold at least six entries; fewer
                                            // throws, and the record's catch skips the rest of it.
                                            ArrayList<String> parent_reg_details = mydb
                                                    .getParentDetails(i.getRegistration_no());
                                            mydb.insertTwins(i.getASHA_ID(), _id,
                                                    parent_reg_details.get(0),
                                                    parent_reg_details.get(1),
                                                    parent_reg_details.get(2),
                                                    parent_reg_details.get(3),
                                                    parent_reg_details.get(4),
                                                    i.getDelivery_Place(),
                                                    i.getDelivery_Type(), _dt, i
                                                            .getLiveBirth(), k_no + 1, i
                                                            .getRegistration_no(), "0", "0",
                                                    parent_reg_details.get(5), state_code,
                                                    district_code, healthblock_code,
                                                    taluka_code, healthfacility_code,
                                                    healthsubfacility_code,
                                                    i.getHealthFacility_Type(), i.getANM_ID(),
                                                    i.getVillage_Code(), "", i.getCase_no(), i.getHashCode(), i.getFinancial_Yr());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
            if (resultStringPnc != null) {
                // Clears this beneficiary's local PNC rows before parsing.
                mydb.deletePnc(rchIdString);
                ArrayList<MotherPncDto> PNC_LIST;

                BeneficiaryPNCPOJO responseObj = new Gson().fromJson(resultStringPnc, BeneficiaryPNCPOJO.class);

                if (responseObj.getBeneficiaryPNCChild().getStatusCode() != null) {
                    PNC_LIST = responseObj.getBeneficiaryPNCChild().getRecords();
                    for (int l = 0; l < PNC_LIST.size(); l++) {
                        MotherPncDto i = PNC_LIST.get(l);
                        // An empty PNC number counts as 0. Numbers 1 to 5 pick pnc1_date to
                        // pnc5_date; any other number keeps pnc1_date.
                        Integer k = Integer.parseInt(i.getPNC_No().equalsIgnoreCase("") ? "0" : i.getPNC_No());
                        String indicate = "pnc1_date";
                        if (k == 1)
                            indicate = "pnc1_date";
                        else if (k == 2)
                            indicate = "pnc2_date";
                        else if (k == 3)
                            indicate = "pnc3_date";
                        else if (k == 4)
                            indicate = "pnc4_date";
                        else if (k == 5)
                            indicate = "pnc5_date";

                        // Sets _id, the case number and the EC number for this record's
                        // beneficiary.
                        Cursor cursor = mydb.getBeneficiaryIdANC(i.getRegistration_no(), i.getCase_no());
                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                            case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                            _id = cursor.getString(cursor.getColumnIndex("_id"));
                            ec_id = cursor.getString(cursor.getColumnIndex("ec_no"));
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (i.getHashCode() != null && i.getHashCode().length() > 0)
                            try {

                                String pnc_date[] = new String[2];
                                // The date part before the first space is stored; a null or empty
                                // date stays null.
                                if (i.getPNC_Date() != null && i.getPNC_Date().length() > 0)
                                    pnc_date = i.getPNC_Date().split(" ");
                                else
                                    pnc_date[0] = null;

                                String mother_date[] = new String[2];
                                if (i.getMother_Death_Date() != null && i.getMother_Death_Date().length() > 0)
                                    mother_date = i.getMother_Death_Date().split(" ");
                                else
                                    mother_date[0] = null;

                                // Writes the local visit only when the beneficiary is known and no
                                // visit of this PNC type exists.
                                if (_id != null) {

                                    if (!mydb.ismotherpncvisitexist(_id, i.getPNC_Type()))
                                        mydb.updateInsertPnc(i.getASHA_ID(), _id, i.getVillage_Code(),
                                                i.getANM_ID(), i.getRegistration_no(),
                                                "", i.getPNC_Type(), i.getPNC_No(),
                                                pnc_date[0], i.getNo_of_IFA_Tabs_given_to_mother(),
                                                i.getPPC(), i.getOtherPPC_Method(),
                                                i.getDangerSign_Mother(), i.getDangerSign_Mother_Other(),
                                                i.getReferralFacility_Mother(), i.getReferralLoationOther_Mother(),
                                                i.getMother_Death(), mother_date[0], i.getMother_Death_Reason(),
                                                i.getMother_Death_Reason_Other(), i.getPlace_of_death(), i.getRemarks(),
                                                "", i.getHashCode(), i.isIs_ili_symptom(), i.isIs_contact_covid(),
                                                i.isCovid_test_done(), i.isCovid_test_result());

                                }
                                String mobile = i.getMobile_ID();
                                // Counts this beneficiary's local PNC rows, defaulting to 0 when
                                // no row comes back; the count is sent as the visit count.
                                String mobile_id_filter = "select COUNT(mobile_id) from mother_pnc where mobile_id='"+_id+"'";
                                Cursor c = mydb.rawQuery(mobile_id_filter);
                                int count_mobile_id = 0;
                                if (c != null &&c.getCount()>0 && c.moveToFirst()) {
                                    count_mobile_id = c.getInt(0);
                                }
                                if (c != null) {
                                    c.close();
                                }
                                mydb.ServerPNC(i.getSNo(), i.getState_Code(),
                                        i.getDistrict_Code(), i.getRural_Urban(),
                                        i.getHealthBlock_Code(), i.getTaluka_Code(),
                                        i.getHealthFacility_Type(),
                                        i.getHealthFacility_Code(),
                                        i.getHealthSubFacility_Code(), i.getVillage_Code(),
                                        i.getRegistration_no(), i.getFinancial_Yr(),
                                        i.getFinancial_Year(),
                                        String.valueOf(count_mobile_id), indicate, i.getPNC_Type(), pnc_date[0],
                                        i.getNo_of_IFA_Tabs_given_to_mother(),
                                        i.getDangerSign_Mother(),
                                        i.getDangerSign_Mother_Other(),
                                        i.getReferralFacility_Mother(), i.getPPC(),
                                        i.getOtherPPC_Method(), i.getMother_Death(),
                                        i.getPlace_of_death(), mother_date[0],
                                        i.getMother_Death_Reason(),
                                        i.getMother_Death_Reason_Other(),"", "",
                                        "", "", "",
                                        i.getRemarks(), i.getANM_ID(), i.getASHA_ID(),
                                        mobile, i.getCase_no(), i.getHashCode());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }

                }
                // /////////////pnc ended .. ///////////////////
            }

            // ///////////////Infant ///////////////////////////
            if (resultStringInfantReg != null) {
                // Clears this beneficiary's local infant rows before parsing.
                mydb.deleteInfantDetails(rchIdString);
                ArrayList<InfentRegistrationDto> INFANT_LIST;

                BeneficiaryInfantRegPOJO responseObj = new Gson().fromJson(resultStringInfantReg, BeneficiaryInfantRegPOJO.class);

                if (responseObj.getBeneficiaryInfantRegChild().getStatusCode() != null) {
                    INFANT_LIST = responseObj.getBeneficiaryInfantRegChild().getRecords();
                    // The child id list is rebuilt from this reply, so the child steps only see
                    // ids returned now.
                    if(childRCHIDList !=null && childRCHIDList.size()>0)
                        childRCHIDList.clear();

                    childRCHIDList = new ArrayList<>();
                    for (int l = 0; l < INFANT_LIST.size(); l++) {
                        InfentRegistrationDto i = INFANT_LIST.get(l);

                        if (i.getHashCode() != null && i.getHashCode().length() > 0)
                            try {
                                String opv_date[] = new String[2], bcg_date[] = new String[2], hep_date[] = new String[2], vit_date[] = new String[2];

                                // A missing date leaves its first element null, and an empty date
                                // part is also turned into null.
                                if (i.getOPV_Date() != null)
                                    opv_date = i.getOPV_Date().split(" ");
                                if (i.getBCG_Date() != null)
                                    bcg_date = i.getBCG_Date().split(" ");
                                if (i.getHEP_B_Date() != null)
                                    hep_date = i.getHEP_B_Date().split(" ");
                                if (i.getVit_K_Date() != null)
                                    vit_date = i.getVit_K_Date().split(" ");

                                if(opv_date[0] == null || opv_date[0].equalsIgnoreCase(""))
                                    opv_date[0] = null;
                                if(bcg_date[0] == null || bcg_date[0].equalsIgnoreCase(""))
                                    bcg_date[0] = null;
                                if(hep_date[0] == null || hep_date[0].equalsIgnoreCase(""))
                                    hep_date[0] = null;
                                if(vit_date[0] == null || vit_date[0].equalsIgnoreCase(""))
                                    vit_date[0] = null;


                                // Records the child id for ChildPnc, ChildReg, ChildTracking and
                                // the QR steps.
                                childRCHIDList.add(i.getInfant_Id());

                                // Sets _id, the case number and the EC number used by the inserts
                                // below.
                                c = mydb.getBeneficiaryIdANC(i.getRegistration_no(), i.getCase_no());
                                if (c.moveToFirst()){
                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    ec_id = c.getString(c.getColumnIndex("ec_no"));
                                }
                                c.close();

                                // The key passed is _id followed by the infant number, so "45" and
                                // "2" give "452".
                                mydb.ServerInfant(i.getSNo(), i.getState_Code(),
                                        i.getDistrict_Code(), i.getRural_Urban(),
                                        i.getHealthBlock_Code(), i.getTaluka_Code(),
                                        i.getHealthFacility_Type(),
                                        i.getHealthFacility_Code(),
                                        i.getHealthSubFacility_Code(),
                                        i.getVillage_Code(), i.getRegistration_no(),
                                        i.getFinancial_Yr(), i.getFinancial_Year(),
                                        i.getInfant_No(), i.getInfant_Id(),
                                        i.getInfant_Name(), i.getInfant_Term(),
                                        i.getBaby_Cried_Immediately_At_Birth(),
                                        i.getResucitation_Done(),
                                        i.getAny_Defect_Seen_At_Birth(),
                                        i.getGender_Infant(), i.getWeight(),
                                        i.getBreast_Feeding(), opv_date[0], bcg_date[0],
                                        hep_date[0], vit_date[0], i.getANM_ID(),
                                        i.getASHA_ID(),
                                        i.getInj_Corticosteriods_Given(),
                                        i.getMobile_ID(), _id + i.getInfant_No(), i.getCase_no(), i.getHashCode());

                                // Then writes the local infant details with the same dates and
                                // infant number.
                                mydb.insertInfantDetails(i.getASHA_ID(), _id,
                                        i.getRegistration_no(), i.getInfant_Id(),
                                        i.getVillage_Code(), i.getANM_ID(),
                                        i.getInfant_Term(),
                                        i.getInj_Corticosteriods_Given(),
                                        i.getGender_Infant(),
                                        i.getBaby_Cried_Immediately_At_Birth(),
                                        i.getResucitation_Done(),
                                        i.getHigher_Facility(),
                                        i.getAny_Defect_Seen_At_Birth(), "",
                                        i.getWeight(), i.getBreast_Feeding(),
                                        opv_date[0], bcg_date[0], hep_date[0],
                                        vit_date[0], i.getInfant_Name(),
                                        i.getInfant_No(), i.getHashCode(), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }

                }
                // Marks the queued rows of each collected child id as downloaded.
                if(childRCHIDList != null && childRCHIDList.size()>0) {
                    for (String rchId : childRCHIDList) {
                        mydb.updateDownloadStatusPendWeb(rchId);
                    }
                }
            }

            // Next step of the chain; it runs only when no flag blocked the update.
            new PregregSatus().execute();

        }
    }

    /**
     * Last step of the child chain. It rewrites each stored immu code into its named column via
     * ServerimmuWithHashCode inside one transaction, then reports success and reloads the list.
     */
    class ChildTracking1 extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd = ProgressDialog.show(context, "", "");
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv_villageName;


        @Override
        protected void onPreExecute() {
            pd.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) pd.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) pd.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) pd.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) pd.findViewById(R.id.textView_service_count);
            // Fixed step label; the progress bar runs from 0 straight to its 100 maximum.
            textView_service_count.setText("4 / 4");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(context.getResources().getString(R.string.lb_ma_lrcs));
            pd.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads into the shared field c, which fetchOrRefreshData reassigns afterwards.
            c = mydb.getImmuDetails();
            if (c != null) {
                if (c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        // SQLite Optimization
                        mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                        // successFullTransaction is called before endTransaction, and both only
                        // after the last row has been written.
                        do {
                            Integer immu_code = c.getInt(c.getColumnIndex("immu_code"));
                            String immu_date = c.getString(c.getColumnIndex("immu_date"));
                            String crchid = c.getString(c.getColumnIndex("crch_id"));
                            String hash_code = c.getString(c.getColumnIndex("hashcode"));
                            String clouser_reason = c.getString(c.getColumnIndex("clouser_reason"));
                            // Reset for each row. Codes with no branch here (32, 34, 36, above 44,
                            // or 0 and below) pass null to ServerimmuWithHashCode; for example
                            // code 16 maps to "pentavelent1".
                            immu_name = null;
                            if (immu_code == 1) {
                                immu_name = "bcg0";
                            } else if (immu_code == 2) {
                                immu_name = "opv0";
                            } else if (immu_code == 3) {
                                immu_name = "opv1";
                            } else if (immu_code == 4) {
                                immu_name = "opv2";
                            } else if (immu_code == 5) {
                                immu_name = "opv3";
                            } else if (immu_code == 6) {
                                immu_name = "pbooster1";
                            } else if (immu_code == 7) {
                                immu_name = "dpt1";
                            } else if (immu_code == 8) {
                                immu_name = "dpt2";
                            } else if (immu_code == 9) {
                                immu_name = "dpt3";
                            } else if (immu_code == 10) {
                                immu_name = "dbooster1";
                            } else if (immu_code == 11) {
                                immu_name = "dbooster2";
                            } else if (immu_code == 12) {
                                immu_name = "hepb0";
                            } else if (immu_code == 13) {
                                immu_name = "hepb1";
                            } else if (immu_code == 14) {
                                immu_name = "hepb2";
                            } else if (immu_code == 15) {
                                immu_name = "hepb3";
                            } else if (immu_code == 16) {
                                immu_name = "pentavelent1";
                            } else if (immu_code == 17) {
                                immu_name = "pentavalent2";
                            } else if (immu_code == 18) {
                                immu_name = "pentavalent3";
                            } else if (immu_code == 19) {
                                immu_name = "khasra";
                            } else if (immu_code == 20) {
                                immu_name = "khasra2";
                            } else if (immu_code == 21) {
                                immu_name = "tt10";
                            } else if (immu_code == 22) {
                                immu_name = "tt16";
                            } else if (immu_code == 23) {
                                immu_name = "vitamina";
                            } else if (immu_code == 24) {
                                immu_name = "vitamina2";
                            } else if (immu_code == 25) {
                                immu_name = "vitamina3";
                            } else if (immu_code == 26) {
                                immu_name = "vitamina4";
                            } else if (immu_code == 27) {
                                immu_name = "vitamina5";
                            } else if (immu_code == 28) {
                                immu_name = "vitamina6";
                            } else if (immu_code == 29) {
                                immu_name = "vitamina7";
                            } else if (immu_code == 30) {
                                immu_name = "vitamina8";
                            } else if (immu_code == 31) {
                                immu_name = "vitamina9";
                            } else if (immu_code == 35) {
                                immu_name = "rota1";
                            } else if (immu_code == 37) {
                                immu_name = "rota2";
                            } else if (immu_code == 38) {
                                immu_name = "rota3";
                            } else if (immu_code == 39) {
                                immu_name = "ipv1";
                            } else if (immu_code == 40) {
                                immu_name = "ipv2";
                            } else if (immu_code == 33) {
                                immu_name = "mr2";
                            } else if (immu_code == 44) {
                                immu_name = "mr1";
                            } else if (immu_code == 41) {
                                immu_name = "pcv1";
                            } else if (immu_code == 42) {
                                immu_name = "pcv2";
                            } else if (immu_code == 43) {
                                immu_name = "pcv_b";
                            }

                            mydb.ServerimmuWithHashCode(hash_code, immu_name, immu_date, clouser_reason);
                        } while (c.moveToNext());
                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                        mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                    }
                }
            }
            if (c != null)
                c.close();

            ((Activity) context).runOnUiThread(new Runnable() {

                public void run() {
                    // Sets the bar to full on the UI thread once all rows are written.
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Unlike the other steps, the success alert and the reload happen even if the dialog
            // has already been closed.
            if (pd.isShowing())
                pd.dismiss();
            showAlert(context.getString(R.string.update_beneficiary_successfully_label));
            fetchOrRefreshData();

        }

    }

    /**
     * Starts the child QR steps once child tracking has finished without error.
     */
    private void updateAllDataOfChild() {
        new ChildMcpQrcode().execute();
    }

    /**
     * Redraws the rows without requerying, and colours the connectivity toggle by the current
     * network state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (beneficiarySyncAdapter != null) {
            beneficiarySyncAdapter.notifyDataSetChanged();

        }
        ToggleButton internet_btn = (ToggleButton) findViewById(R.id.internet_status);
        if (Connectivity.isConnectingToInternet(getApplicationContext())) {
            internet_btn.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_btn.setBackgroundResource(R.drawable.btn_internet1);
        }


    }


    /**
     * Asks the server to delete one submission, then removes the matching local rows according to
     * current_status. The dialog opens when the task is constructed, so it must be created on the
     * UI thread. A PW or PW medical delete can start a second instance for the companion record.
     */
    class Deleteapi extends AsyncTask<Void, Void, Void> {
        Map<String, String> param;
        boolean ResponseError;
        String service = null;
        /**
         * Set when the companion PW or PW medical record is still queued, so the same map is sent
         * again with the other status.
         */
        boolean isRunAgain = false;
        String visit_no = "", hashcode = "";
        ProgressDialog pd;

        /**
         * Shows the dialog immediately; onPreExecute then fills in its layout and title.
         */
        Deleteapi(Map<String, String> map) {
            param = map;

            pd = ProgressDialog.show(BeneficiarySync.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            pd.setContentView(R.layout.progress_dialog);
            TextView tv_title = (TextView) pd.findViewById(R.id.pro_textView1);
            tv_title.setText("Record Deleting ");
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // visitno and hash_code are read for local cleanup, and the whole map is sent as the
            // JSON body, for example {"current_status":"PW","hash_code":...}.
            visit_no = param.get("visitno");
            hashcode = param.get("hash_code");
            RequestBody body = RequestBody.create(JSON, new JSONObject(param).toString());
            Log.e("payload.....", "" + new JSONObject(param).toString());
            // POST to the delete endpoint formatted with state_code.
            Request request = new Request.Builder()
                    .url(String.format(ApiEndPoint.GET_DELETE_SERVICES, state_code))
                    .post(body)
                    .build();
            try {
                // The body is read once and reused for logging and parsing.
                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                String output = response.body().string();
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            // Logs the exchange with type 6 and "DEL"; a logging failure is
                            // printed and processing continues.
                            mydb.insertServerResonse(6, ApiEndPoint.GET_DELETE_SERVICES, "DEL", AppUtils.bodyToString(request), response.code() + "\n" + output);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("API-2: ANMLogin:- ", output);
                Log.d("API-2: ANMLogins:- ", "API-2: ANMLoginscode :-" + response.code());
                Log.d("API-2: ANMLogins:- ", "API-2: ANMLogins:-" + response);

                Log.e("payload.....", "" + new JSONObject(param).toString());

                // The reply must be a JSON array whose first element has "result" and "message";
                // anything else throws, is printed, and no alert is shown.
                JSONArray mainArray = new JSONArray(output);
                String result = mainArray.getJSONObject(0).getString("result");
                String msg = mainArray.getJSONObject(0).getString("message");
                Log.e("responceee1", "" + output);


                // On success, local rows are removed by status, always keyed on the activity's
                // mobile_id rather than on the row.
                if (result.equalsIgnoreCase("success")) {
                    Cursor pendingCursor;


                    String status = param.get("current_status");
                    service = status;
                    switch (status) {
                        case "EC":
                            mydb.DeleteECRecord(mobile_id);
                            break;

                        case "ECTracking":
                            mydb.DeleteECTrackingRecord(mobile_id, mobile_id, mobile_id, visit_no);
                            break;

                        // Before deleting, looks for a queued PW medical record for the same
                        // mobile id; if one exists, the map is switched to "PWMed" so a second run
                        // deletes it on the server too. Single quotes in the id are doubled for
                        // the SQL text.
                        case "PW":
                            pendingCursor = mydb.rawQuery("select * from pend_web_nic where url='" + ApiEndPoint.ENDPOINT_PW_MEDICAL + "' and mobile_id='" + String.valueOf(mobile_id).replace("'", "''") + "'");
                            if (pendingCursor != null && pendingCursor.getCount() > 0) {
                                param.put("current_status", "PWMed");
                                isRunAgain = true;
                            }
                            if (pendingCursor != null) {
                                pendingCursor.close();
                            }
                            mydb.DeletePWRecord(mobile_id);
                            break;

                        // Mirror of the PW case: a queued PW registration switches the map to
                        // "PW".
                        case "PWMed":
                            pendingCursor = mydb.rawQuery("select * from pend_web_nic where url='" + ApiEndPoint.ENDPOINT_PW_REG + "' and mobile_id='" + String.valueOf(mobile_id).replace("'", "''") + "'");
                            if (pendingCursor != null && pendingCursor.getCount() > 0) {
                                param.put("current_status", "PW");
                                isRunAgain = true;
                            }
                            if (pendingCursor != null) {
                                pendingCursor.close();
                            }
                            mydb.DeletePWRecord(mobile_id);
                            break;

                        case "ANC":
                            mydb.DeleteANCRecord(mobile_id);
                            break;

                        case "PNC":
                            mydb.DeleteMotherPNCRecord(mobile_id);
                            break;

                        case "Delivery":
                            mydb.DeleteDeliveryRecord(mobile_id);
                            break;

                        case "InfantRegistration":
                            mydb.DeleteInfantRecord(hashcode, mobile_id);
                            break;

                        case "InfantNew":
                            mydb.DeleteInfantRecord(hashcode, mobile_id);
                            break;

                        // The mobile id is the mother id followed by one infant-number character:
                        // "1234" gives "123" and "4".
                        case "InfantPNC":
                            String pnc_mobile_id = mobile_id.substring(0, mobile_id.length() - 1);
                            String infant_number = mobile_id.substring(mobile_id.length() - 1);
                            mydb.DeleteInfantPNCRecord(pnc_mobile_id, infant_number);
                            break;

                        case "Child":
                            mydb.DeleteChildRecord(mobile_id);
                            break;

                        case "ChildTracking":
                            mydb.DeleteChildTrackingRecord(mobile_id, visit_no, param.get("immucode"));
                            break;

                        case "ChildMedical":
                            mydb.DeleteChildTrackingMedicalRecord(mobile_id);
                            break;
                    }

                    // Local changes are shown first; the rerun then uses the same map with its
                    // switched status.
                    runOnUiThread(new Runnable() {

                        public void run() {

                            fetchOrRefreshData();

                            if (isRunAgain) {
                                AppUtils.executeAsyncTask(new Deleteapi(param));
                            }
                        }
                    });
                } else {
                    deleteflag = false;
                    if (msg != null && msg.length() > 0) {
                        // "No record found" is treated like success: the server holds nothing, so
                        // the local copy is removed with the same rules.
                        if (msg.equalsIgnoreCase("No record found")) {
                            // result with no error

                            Cursor pendingCursor;


                            String status = param.get("current_status");
                            service = status;
                            switch (status) {
                                case "EC":
                                    mydb.DeleteECRecord(mobile_id);
                                    break;

                                case "ECTracking":
                                    mydb.DeleteECTrackingRecord(mobile_id, mobile_id, mobile_id, visit_no);
                                    break;

                                case "PW":
                                    pendingCursor = mydb.rawQuery("select * from pend_web_nic where url='" + ApiEndPoint.ENDPOINT_PW_MEDICAL + "' and mobile_id='" + String.valueOf(mobile_id).replace("'", "''") + "'");
                                    if (pendingCursor != null && pendingCursor.getCount() > 0) {
                                        param.put("current_status", "PWMed");
                                        isRunAgain = true;
                                    }
                                    if (pendingCursor != null) {
                                        pendingCursor.close();
                                    }
                                    mydb.DeletePWRecord(mobile_id);
                                    break;

                                case "PWMed":
                                    pendingCursor = mydb.rawQuery("select * from pend_web_nic where url='" + ApiEndPoint.ENDPOINT_PW_REG + "' and mobile_id='" + String.valueOf(mobile_id).replace("'", "''") + "'");
                                    if (pendingCursor != null && pendingCursor.getCount() > 0) {
                                        param.put("current_status", "PW");
                                        isRunAgain = true;
                                    }
                                    if (pendingCursor != null) {
                                        pendingCursor.close();
                                    }
                                    mydb.DeletePWRecord(mobile_id);
                                    break;

                                case "ANC":
                                    mydb.DeleteANCRecord(mobile_id);
                                    break;

                                case "PNC":
                                    mydb.DeleteMotherPNCRecord(mobile_id);
                                    break;

                                case "Delivery":
                                    mydb.DeleteDeliveryRecord(mobile_id);
                                    break;

                                case "InfantRegistration":
                                    mydb.DeleteInfantRecord(hashcode, mobile_id);
                                    break;

                                case "InfantNew":
                                    mydb.DeleteInfantRecord(hashcode, mobile_id);
                                    break;

                                case "InfantPNC":
                                    String pnc_mobile_id = mobile_id.substring(0, mobile_id.length() - 1);
                                    String infant_number = mobile_id.substring(mobile_id.length() - 1);
                                    mydb.DeleteInfantPNCRecord(pnc_mobile_id, infant_number);
                                    break;

                                case "Child":
                                    mydb.DeleteChildRecord(mobile_id);
                                    break;

                                case "ChildTracking":
                                    mydb.DeleteChildTrackingRecord(mobile_id, visit_no, param.get("immucode"));
                                    break;

                                case "ChildMedical":
                                    mydb.DeleteChildTrackingMedicalRecord(mobile_id);
                                    break;
                            }
                            runOnUiThread(new Runnable() {

                                public void run() {

                                    fetchOrRefreshData();

                                    if (isRunAgain) {
                                        AppUtils.executeAsyncTask(new Deleteapi(param));
                                    }
                                }
                            });


                        } else {// result with error message
                            // Any other server message is shown to the user as is.
                            final String errorText = msg;
                            runOnUiThread(new Runnable() {

                                public void run() {
                                    showAlert(errorText);
                                }
                            });
                        }
                    } else {// result with error empty

                        // An empty message shows a generic failure text.
                        runOnUiThread(new Runnable() {

                            public void run() {

                                showAlert("Could not delete record.Please try again!");
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Always cancels the dialog, whatever the outcome.
            pd.cancel();
        }
    }

  /**
   * Second child step. For each child id it fetches the child registration, replaces the local
   * birth registration rows, and collects children flagged for deletion. Each id is handled on its
   * own, and per-record failures skip only that record.
   */
  class ChildReg extends AsyncTask<Void, Void, Void> {

    ProgressDialog dl = ProgressDialog.show(context, "", "");

    TextView tv_villageName;
    ProgressBar progressBar;
    int villageCount = 0, villageCountTemp = 0, totalCount = 0;

    @Override
    protected void onPreExecute() {

      dl.setContentView(R.layout.village_wise_progress_dialog);
      TextView tv_headingText = (TextView) dl.findViewById(R.id.pro_textView1);
      tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
      progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
      textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
      // Fixed step label; the bar's maximum is the total child registration count.
      textView_service_count.setText("2 / 4");

      totalCount = mydb.getAllChildRegCount();
      progressBar.setMax(totalCount);
      progressBar.setProgress(0);
      tv_headingText.setText(context.getResources().getString(R.string.lb_ma_lcrd));

      dl.show();
    }

    @Override
    protected Void doInBackground(Void... args) {
      try {
        Response response = null;

        // With no child ids collected, the mother's id is queried instead.
        if (childRCHIDList == null || childRCHIDList.size() <= 0) {
          childRCHIDList.add(rchIdString);
        }

        /* Getting Child Registration */

        for (int i2 = 0; i2 < childRCHIDList.size(); i2++) {

          Request request = null;

          // One GET per child id, with state_code as the second argument.
          request = new Request.Builder()
              .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG, childRCHIDList.get(i2), state_code)).get().build();

          try {
            response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();

            if (response != null && response.code() == 200) {
              resultStringChildReg = response.body().string();
              if (resultStringChildReg != null) {
                Gson gson = new Gson();
                BeneficiaryChildRegPOJO beneficiaryChildRegPOJO = gson.fromJson(resultStringChildReg, BeneficiaryChildRegPOJO.class);

                if (beneficiaryChildRegPOJO.getBeneficiaryChildRegChild() != null &&
                    beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getStatusCode() != null) {
                  // Deletes this child's local birth rows for the beneficiary before the server
                  // records are written back.
                  mydb.deleteBirtreg(rchIdString, childRCHIDList.get(i2));
                  for (ChildRegistrationDto childRegistrationDto : beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getRecords()) {
                    // make sure you have passed hashcode || avoided null exception
                    if (childRegistrationDto.getHashCode() != null && childRegistrationDto.getHashCode().length() > 0) {
                      // a record that fails is skipped, the remaining records are still stored
                      try {
                        // Each date keeps its part before the first space; a null date stays null.
                        String[] Birth_Date = new String[2], Reg_Date = new String[2], createdDate = new String[2];

                        if (childRegistrationDto.getBirth_Date() != null) {
                          Birth_Date = childRegistrationDto.getBirth_Date().split(" ");
                        } else {
                          Birth_Date[0] = null;
                        }

                        if (childRegistrationDto.getRegistration_Date() != null) {
                          Reg_Date = childRegistrationDto.getRegistration_Date().split(" ");
                        } else {
                          Reg_Date[0] = null;
                        }

                        if (childRegistrationDto.getCreated_On() != null) {
                          createdDate = childRegistrationDto.getCreated_On().split(" ");
                        } else {
                          createdDate[0] = null;
                        }

                        boolean check;
                        // A count above 0 means the child is already stored, so ServerBirthReg
                        // updates it; otherwise ServerInsertBirthReg inserts it.
                        c = mydb.getCheckChildExist(childRegistrationDto.getHashCode(), childRegistrationDto.getRegistration_no());
                        if (c.moveToFirst() && Integer.valueOf(c.getInt(0)) > 0) {
                          check = true;
                        } else {
                          check = false;
                        }
                        c.close();

                        // Looks up the local child by registration number for the key and infant
                        // number.
                        c = mydb.getChildHashCodefromId(childRegistrationDto.getRegistration_no());
                        if (c.moveToFirst()) {
                          case_no1 = c.getInt(c.getColumnIndex("case_no"));
                          _id = c.getString(c.getColumnIndex("_id"));
                          infant_no = c.getString(c.getColumnIndex("infant_no"));
                        }
                        c.close();

                        // Children flagged "1" are recorded by registration number; Delete_mother
                        // must be non-null here.
                        if (childRegistrationDto.getDelete_mother().equalsIgnoreCase("1")) {
                          deleted_CHBeneficiaryList.add(childRegistrationDto.getRegistration_no());
                        }

                        if (check) {
                          Log.e("Child id Present", "Child id Presnet");
                          mydb.ServerBirthReg(
                              childRegistrationDto.getRegister_srno(), //1
                              childRegistrationDto.getState_Code(),//2
                              childRegistrationDto.getDistrict_Code(),//3
                              childRegistrationDto.getRural_Urban(),//4
                              childRegistrationDto.getHealthBlock_Code(),//5
                              childRegistrationDto.getTaluka_Code(),//6
                              childRegistrationDto.getHealthFacility_Type(),//7
                              childRegistrationDto.getHealthFacility_Code(),//8
                              childRegistrationDto.getHealthSubFacility_Code(),//9
                              childRegistrationDto.getVillage_Code(),//10
                              childRegistrationDto.getRegistration_no(),//11
                              childRegistrationDto.getFinancial_Yr(),//12
                              childRegistrationDto.getFinancial_Year(),//13
                              childRegistrationDto.getRegister_srno(),//14
                              Reg_Date[0], //15
                              childRegistrationDto.getName_Child(),//16
                              childRegistrationDto.getGender(),//17
                              childRegistrationDto.getMother_Reg_no(),//18
                              childRegistrationDto.getMother_ID_No(),//19
                              childRegistrationDto.getID_No(),//20
                              childRegistrationDto.getName_Mother(),//21
                              childRegistrationDto.getMobile_no(),//22
                              childRegistrationDto.getAddress(),//23
                              childRegistrationDto.getReligion_code(),//24
                              childRegistrationDto.getCaste(),//25
                              childRegistrationDto.getANM_ID(),//26
                              childRegistrationDto.getASHA_ID(),//27
                              childRegistrationDto.getName_Father(),//28
                              childRegistrationDto.getMobile_Relates_To(),//29
                              childRegistrationDto.getWeight(),//30
                              childRegistrationDto.getMobile_ID(),//31
                              childRegistrationDto.getChild_Aadhar_No(),//32
                              childRegistrationDto.getBirth_CertificateNo(),//33
                              Birth_Date[0],//34
                              childRegistrationDto.getBirth_place(),//35
                              createdDate[0],//36
                              childRegistrationDto.getDelete_mother(), //37
                              childRegistrationDto.getHashCode()
                          );

                        } else {
                          // The insert variant takes the registration number a second time as an
                          // extra argument.
                          mydb.ServerInsertBirthReg(
                              childRegistrationDto.getRegister_srno(), //1
                              childRegistrationDto.getState_Code(),//2
                              childRegistrationDto.getDistrict_Code(),//3
                              childRegistrationDto.getRural_Urban(),//4
                              childRegistrationDto.getHealthBlock_Code(),//5
                              childRegistrationDto.getTaluka_Code(),//6
                              childRegistrationDto.getHealthFacility_Type(),//7
                              childRegistrationDto.getHealthFacility_Code(),//8
                              childRegistrationDto.getHealthSubFacility_Code(),//9
                              childRegistrationDto.getVillage_Code(),//10
                              childRegistrationDto.getRegistration_no(),//11
                              childRegistrationDto.getFinancial_Yr(),//12
                              childRegistrationDto.getFinancial_Year(),//13
                              childRegistrationDto.getRegister_srno(),//14
                              Reg_Date[0], //15
                              childRegistrationDto.getName_Child(),//16
                              childRegistrationDto.getGender(),//17
                              childRegistrationDto.getMother_Reg_no(),//18
                              childRegistrationDto.getMother_ID_No(),//19
                              childRegistrationDto.getID_No(),//20
                              childRegistrationDto.getName_Mother(),//21
                              childRegistrationDto.getMobile_no(),//22
                              childRegistrationDto.getAddress(),//23
                              childRegistrationDto.getReligion_code(),//24
                              childRegistrationDto.getCaste(),//25
                              childRegistrationDto.getANM_ID(),//26
                              childRegistrationDto.getASHA_ID(),//27
                              childRegistrationDto.getName_Father(),//28
                              childRegistrationDto.getMobile_Relates_To(),//29
                              childRegistrationDto.getWeight(),//30
                              childRegistrationDto.getMobile_ID(),//31
                              childRegistrationDto.getChild_Aadhar_No(),//32
                              childRegistrationDto.getBirth_CertificateNo(),//33
                              Birth_Date[0],//34
                              childRegistrationDto.getBirth_place(),//35
                              createdDate[0],//36
                              childRegistrationDto.getRegistration_no(),//37
                              childRegistrationDto.getDelete_mother(), //38
                              childRegistrationDto.getHashCode()
                          );
                        }

                        // Looked up again by hash code after the write, so _id and infant_no match
                        // the row just stored.
                        c = mydb.getChildHashCodefromId(childRegistrationDto.getHashCode());
                        if (c.moveToFirst()) {
                          case_no1 = c.getInt(c.getColumnIndex("case_no"));
                          _id = c.getString(c.getColumnIndex("_id"));
                          infant_no = c.getString(c.getColumnIndex("infant_no"));
                        }
                        c.close();

                        // Extra fields are stored together as JSON text. A null getter value
                        // leaves that key out, since JSONObject.put with a null value removes the
                        // key.
                        JSONObject jsonObject = new JSONObject();
                        try {
                          jsonObject.put("deliveryLocationId", childRegistrationDto.getDeliveryLocationID());
                          jsonObject.put("deliveryLocation", childRegistrationDto.getDelivery_Location());
                          jsonObject.put("childEidt", childRegistrationDto.getChild_EIDT());
                          jsonObject.put("birthCert", childRegistrationDto.getBirth_CertificateNo());
                          jsonObject.put("enNumber", childRegistrationDto.getChild_EID());
                        } catch (JSONException e) {
                          e.printStackTrace();
                        }

                        // Writes the local child record with flag "1", the server serial number
                        // and the JSON text.
                        mydb.insertBirtregUpdate(
                            childRegistrationDto.getASHA_ID(),
                            childRegistrationDto.getVillage_Code(),
                            _id,
                            childRegistrationDto.getMother_Reg_no(),
                            childRegistrationDto.getRegistration_no(),
                            childRegistrationDto.getRegister_srno(),
                            Reg_Date[0],
                            childRegistrationDto.getName_Child(),
                            childRegistrationDto.getGender(),
                            childRegistrationDto.getName_Mother(),
                            childRegistrationDto.getName_Father(),
                            childRegistrationDto.getAddress(),
                            childRegistrationDto.getMobile_Relates_To(),
                            childRegistrationDto.getMobile_no(),
                            childRegistrationDto.getChild_Aadhar_No(),
                            Birth_Date[0],
                            childRegistrationDto.getWeight(),
                            childRegistrationDto.getBirth_place(),
                            childRegistrationDto.getReligion_code(),
                            childRegistrationDto.getCaste(),
                            "1",
                            childRegistrationDto.getSNo(),
                            jsonObject.toString(),
                            "",
                            childRegistrationDto.getHashCode(),
                            childRegistrationDto.isIs_ili_symptom(),
                            childRegistrationDto.isIs_contact_covid(),
                            childRegistrationDto.isCovid_test_done(),
                            childRegistrationDto.isCovid_test_result()
                        );
                      } catch (Exception e) {
                        e.printStackTrace();
                      }
                    }
                  }
                }
              }

            }

          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      } catch (Exception e) {
        // Only an exception outside the per-id loop sets the flag; failures for one id are printed
        // and the loop continues.
        e.printStackTrace();
        messageChild = "Exception";
      }
      return null;
    }


    @Override
    protected void onPostExecute(Void result) {
      // The next step starts only if the dialog is still showing; a set flag shows an alert
      // instead and is reset.
      if (dl.isShowing()) {
        dl.dismiss();
        if (messageChild == null) {
          new ChildTracking().execute();
        } else {
          showAlert(context.getResources().getString(R.string.lb_ma_more1));
          messageChild = null;
        }
      }
    }
  }

  /**
   * Third child step. For each child id it replaces the local child tracking rows with the
   * server's, and copies PCV batch codes and dates into the child record.
   */
  class ChildTracking extends AsyncTask<Void, Void, Void> {

    ProgressDialog progressDialog = ProgressDialog.show(context, "", "");

    TextView tv_villageName;
    ProgressBar progressBar;
    int villageCount = 0, villageCountTemp = 0, totalCount = 0;

    @Override
    protected void onPreExecute() {
      progressDialog.setContentView(R.layout.village_wise_progress_dialog);
      TextView tv_headingText = (TextView) progressDialog.findViewById(R.id.pro_textView1);
      tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
      progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
      textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
      // Fixed step label; the bar's maximum is the total vaccination count.
      textView_service_count.setText("3 / 4");

      totalCount = mydb.getAllVaccinationCount();
      progressBar.setMax(totalCount);
      progressBar.setProgress(0);
      tv_headingText.setText(context.getResources().getString(R.string.lb_ma_lct));

      progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
      try {

        Request request = null;
        Response response = null;


/* Getting Child Tracking */
        for (int i3 = 0; i3 < childRCHIDList.size(); i3++) {
          // One GET per child id; a failure for one id is printed and the next id is still
          // fetched.
          request = new Request.Builder()
              .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, childRCHIDList.get(i3), state_code)).get().build();

          try {
            response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
            if (response != null && response.code() == 200) {

              resultStringChildTracking = response.body().string();
              if (resultStringChildTracking != null) {
                Gson gson = new Gson();
                BeneficiaryChildTrackingPOJO beneficiaryChildTrackingPOJO = gson.fromJson(resultStringChildTracking, BeneficiaryChildTrackingPOJO.class);
                if (beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild() != null &&
                    beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild().getStatusCode() != null) {
                  // Clears this child's local tracking rows only when the reply has a status code.
                  mydb.deleteImnci(childRCHIDList.get(i3));
                  for (ChildTrackingDto childTrackingResponse : beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild().getRecords()) {

                    String[] vaccinationDate = new String[2];
                    // The date part before the first space is stored; a null or empty date stays
                    // null.
                    if (childTrackingResponse.getImmu_date() != null && childTrackingResponse.getImmu_date().length() > 0) {
                      vaccinationDate = childTrackingResponse.getImmu_date().split(" ");
                    } else {
                      vaccinationDate[0] = null;
                    }

                    // Finds the local child by hash code for the key and infant number.
                    Cursor cursor = mydb.getChildHashCodefromId(childTrackingResponse.getHashCode());
                    if (cursor.moveToFirst()) {
                      case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                      _id = cursor.getString(cursor.getColumnIndex("_id"));
                      infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
                    }
                    cursor.close();
                    // make sure you have passed hashcode || avoided null exception
                    if (childTrackingResponse.getHashCode() != null && childTrackingResponse.getHashCode().length() > 0) {

                      // The batch code is passed for all three batch arguments.
                      mydb.InsertImnciUpdate(childTrackingResponse.getASHA_ID(),
                          _id,
                          childTrackingResponse.getAEFI_Serious(),
                          childTrackingResponse.getSerious_Reason(),
                          childTrackingResponse.getVac_Name(),
                          childTrackingResponse.getVac_batch(),
                          childTrackingResponse.getVac_exp_date(),
                          childTrackingResponse.getVac_manuf(),
                          childTrackingResponse.getReason_closure(),
                          childTrackingResponse.getDeathDate(),
                          childTrackingResponse.getDeath_reason(),
                          infant_no,
                          childTrackingResponse.getANM_ID(),
                          "",
                          childTrackingResponse.getRegistration_no(),
                          childTrackingResponse.getImmu_code(),
                          vaccinationDate[0],
                          "",
                          childTrackingResponse.getHashCode(),
                          childTrackingResponse.getImmu_batchcode(),
                          childTrackingResponse.getImmu_batchcode(),
                          childTrackingResponse.getImmu_batchcode(),
                          childTrackingResponse.isIs_ili_symptom(),
                          childTrackingResponse.isIs_contact_covid(),
                          childTrackingResponse.isCovid_test_done(),
                          childTrackingResponse.isCovid_test_result()
                      );

                      // PCV QR CODE UPDATION

                      if (childTrackingResponse.getImmu_code() != null && childTrackingResponse.getImmu_code().equalsIgnoreCase("41")) {
                        // Codes 41, 42 and 43 also store the batch code and date as the first,
                        // second or booster PCV QR code.
                        mydb.updateChildPcv1QrCode(childTrackingResponse.getHashCode(), childTrackingResponse.getImmu_batchcode(), vaccinationDate[0]);
                      } else if (childTrackingResponse.getImmu_code() != null && childTrackingResponse.getImmu_code().equalsIgnoreCase("42")) {
                        mydb.updateChildPcv2QrCode(childTrackingResponse.getHashCode(), childTrackingResponse.getImmu_batchcode(), vaccinationDate[0]);
                      } else if (childTrackingResponse.getImmu_code() != null && childTrackingResponse.getImmu_code().equalsIgnoreCase("43")) {
                        mydb.updateChildPcvBQrCode(childTrackingResponse.getHashCode(), childTrackingResponse.getImmu_batchcode(), vaccinationDate[0]);
                      }
                    }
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
        // Only an exception outside the loop sets the flag that stops the chain.
        messageChildTrack2012 = "Exception";
      }
      return null;
    }


    @Override
    protected void onPostExecute(Void result) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
        // The next step starts only if the dialog is still showing; a set flag shows an alert
        // instead and is reset.
        if (messageChildTrack2012 == null) {
          updateAllDataOfChild();
        } else {
          showAlert(context.getResources().getString(R.string.lb_ma_more1));
          messageChildTrack2012 = null;
        }
      }
    }
  }


    /**
     * First child step. It fetches the infant PNC records for the mother's id and replaces each
     * child's local infant PNC rows.
     */
    class ChildPnc extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0;
        int totalCount = 0;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_message = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            // Fixed step label; the bar's maximum is the total infant PNC count.
            textView_service_count.setText("1 / 4");
            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_message.setText(context.getResources().getString(R.string.lb_ma_lcpd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Request request1;
            // Only a failure while building the request is reported to the user
            try {
                Request.Builder builder = new Request.Builder();
                // Queries with the mother's rchIdString, not with the child ids.
                request1 = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, rchIdString, state_code)).get().build();
            } catch (Exception e) {
                e.printStackTrace();

                messageInfantPnc = "Exception";
                return null;
            }

            try {
                BeneficiaryInfantPNCPOJO beneficiaryInfantPNCPOJO;
                Response response1 = AppUtils.getUnsafeOkHttpClient().newCall(request1).execute();

                // A non-200 reply returns with the flag still null, so the chain moves on to
                // ChildReg.
                if (response1 == null || response1.code() != 200) {
                    return null;
                }

                resultStringChildPnc = response1.body().string();

                if (resultStringChildPnc == null) {
                    return null;
                } else {
                    Gson gson = new Gson();
                    beneficiaryInfantPNCPOJO = gson.fromJson(resultStringChildPnc, BeneficiaryInfantPNCPOJO.class);
                    // A reply without its child object or status code also returns quietly, so the
                    // chain continues.
                    if (beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild() == null) {
                        return null;
                    }else if (beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getStatusCode() == null) {
                        return null;
                    }
                }

                try {
                    // Deletes each collected child's infant PNC rows before inserting, so a
                    // failure in one deletion stops the remaining deletions but not the inserts.
                    for (int i = 0; i < childRCHIDList.size(); i++) {
                        mydb.deletePncInfantByCrchId(childRCHIDList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                for (InfantPncDto infantPncDto : beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getRecords()) {
                    int hash_code = 0;
                    // Defaults to "0" for each record unless the lookup below finds the child.
                    String infant_no = "0";

                    if (infantPncDto.getHashCode() != null) {
                        hash_code = infantPncDto.getHashCode().length();
                    }

                    try {

                        // Sets _id, the case number, the EC number and the infant number for this
                        // record.
                        c = mydb.getBeneficiaryIdANC(infantPncDto.getRegistration_no(), infantPncDto.getCase_no());

                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                            infant_no = c.getString(c.getColumnIndex("infant_no"));
                        }

                        String getPNC_Date[] = new String[2];
                        if (infantPncDto.getPNC_Date() != null && infantPncDto.getPNC_Date().length() > 0) {
                            // The date part before the first space is stored; a null or empty date
                            // stays null.
                            getPNC_Date = infantPncDto.getPNC_Date().split(" ");
                        } else {
                            getPNC_Date[0] = null;
                        }

                        // Writes the server-side table, then the local infant PNC row; a failure
                        // skips only this record.
                        mydb.ServerChildPncWithHashCode(infantPncDto.getSNo(), infantPncDto.getState_Code(),
                                infantPncDto.getDistrict_Code(), infantPncDto.getRural_Urban(), infantPncDto.getHealthBlock_Code(),
                                infantPncDto.getTaluka_Code(), infantPncDto.getHealthFacility_Type(), infantPncDto.getHealthFacility_Code(),
                                infantPncDto.getHealthSubFacility_Code(), infantPncDto.getVillage_Code(),
                                infantPncDto.getRegistration_no(), infantPncDto.getFinancial_Yr(), infantPncDto.getFinancial_Year(),
                                infantPncDto.getPNC_Date(), infantPncDto.getPNC_No(), infantPncDto.getPNC_Type(), getPNC_Date[0], infantPncDto.getInfant_Weight(),
                                infantPncDto.getDangerSign_Infant(), infantPncDto.getDangerSign_Infant_Other(), infantPncDto.getReferralFacility_Infant(),
                                infantPncDto.getReferralLoationOther_Infant(), infantPncDto.getInfant_Death(), infantPncDto.getPlace_of_death(), infantPncDto.getInfant_Death_Date(),
                                infantPncDto.getInfant_Death_Reason(), infantPncDto.getInfant_Death_Reason_Other(), infantPncDto.getRemarks(), infantPncDto.getANM_ID(), infantPncDto.getASHA_ID(),
                                infantPncDto.getMobile_ID(), infantPncDto.getHashCode());

                        mydb.updateInsertPncInfant(infantPncDto.getASHA_ID(), _id, infantPncDto.getVillage_Code(), infantPncDto.getANM_ID(),
                                infantPncDto.getRegistration_no(), infantPncDto.getInfantRegistration(), infantPncDto.getPNC_Type(),
                                infantPncDto.getPNC_No(), getPNC_Date[0], infantPncDto.getInfant_Weight(), infantPncDto.getDangerSign_Infant(), infantPncDto.getDangerSign_Infant_Other(),
                                infantPncDto.getReferralFacility_Infant(), infantPncDto.getReferralLoationOther_Infant(), infantPncDto.getInfant_Death(),
                                infantPncDto.getInfant_Death_Date(), infantPncDto.getInfant_Death_Reason(),
                                infantPncDto.getInfant_Death_Reason_Other(), infantPncDto.getPlace_of_death(), infantPncDto.getRemarks(), infant_no, "", infantPncDto.getHashCode());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // The next step starts only if the dialog is still showing; a set flag shows an
                // alert instead and is reset.
                if (messageInfantPnc == null) {
                    new ChildReg().execute();

                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageInfantPnc = null;
                }

            }
        }
    }

    /**
     * Marks each record returned by getMaternalDeathList through ECMaternalDeathStatus, then
     * applies the delete flags collected by the PW and child steps and starts ChildPnc.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        int totalCount = 100;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_message = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            // Fixed step label; the bar stays at 0 of its 100 maximum.
            textView_service_count.setText("8 / 8");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_message.setText(context.getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String hashCode = null;
            // Reads into the shared field c; each row's hash code is marked in turn.
            c = mydb.getMaternalDeathList();
            if (c.moveToFirst()) {
                do {
                    hashCode = c.getString(c.getColumnIndex("hashcode"));
                    mydb.ECMaternalDeathStatus(hashCode);
                } while (c.moveToNext());
            }
            c.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
            }

            // PW deletions are keyed by hash code and child deletions by registration number,
            // matching how they were collected.
            for (String pw_del_hashcode : deleted_PWBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_PW(pw_del_hashcode);
            }

            for (String pw_del_hashcode : deleted_CHBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_CH(pw_del_hashcode);
            }

            // Unlike most steps, this one starts ChildPnc whether or not its dialog is still
            // showing.
            new ChildPnc().execute();

        }
    }


    /**
     * Updates the status of each record returned by getRecordPregRegToUpdateStatus through
     * pregRegStatus1, then starts MaternalDeathcases.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        int totalCount = 100;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_message = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8 / 8");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_message.setText(context.getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String hashCode = null;
            // Local cursor, so the shared field c is not touched here.
            Cursor c = mydb.getRecordPregRegToUpdateStatus();
            if (c.moveToFirst()) {
                do {
                    hashCode = c.getString(c.getColumnIndex("hashcode"));
                    mydb.pregRegStatus1(hashCode);
                } while (c.moveToNext());
            }
            c.close();

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Fills the bar only while the dialog is still open.
                    if (dl != null && dl.isShowing()) {
                        progressBar.setProgress(totalCount);
                    }
                }
            });
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // The next step starts only if the dialog is still showing.
                new MaternalDeathcases().execute();
            }
        }
    }

    /**
     * Fetches the PCV QR list for each child id and stores the first, second or booster PCV QR
     * code on the child, without a date.
     */
    class ChildPcvQrcode extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0;
        int totalInsertedCount;
        String pw_del_url;
        int totalCount = 0;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_message = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 4");
            // A maximum of 0 leaves the bar without a visible range.
            totalCount = 0;
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_message.setText("Loading Pcv_qrcode Data");

            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                for (int i = 0; i < childRCHIDList.size(); i++) {
                    Log.w("getPCVDetail", "BEFORE " + pw_del_url);
                    // One GET per child id; the URL is kept in a field so the log before each call
                    // shows the previous one.
                    pw_del_url = String.format(ApiEndPoint.GET_PCV_DOUBLE_HOP_QRCODE_LIST, childRCHIDList.get(i), state_code);
                    Log.w("getPCVDetail", "getPCVDetail " + pw_del_url);

                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    Request request = new Request.Builder().url(pw_del_url).build();
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    // A non-200 reply, or one without a body, moves on to the next id.
                    if (response.code() == 200) {
                        if (response.body() == null) {
                            continue;
                        } else {
                            String data = response.body().string();
                            if (data != null && data.length() > 0) {
                                JSONObject jObject = new JSONObject(data);
                                // The list sits under "childtracking"; a reply without it throws,
                                // sets the flag and stops the remaining ids.
                                JSONObject jsonObject = jObject.getJSONObject("childtracking");
                                Gson gson = new Gson();
                                ChildTrackingDto dataResponse = gson.fromJson(jObject.getJSONObject("childtracking").toString(), ChildTrackingDto.class);
                                if (dataResponse != null) {

                                    if (dataResponse != null && dataResponse.getRecords() != null && dataResponse.getRecords().size() > 0) {

                                        for (int j = 0; j < dataResponse.getRecords().size(); j++) {
                                            String childRegister = dataResponse.getRecords().get(j).getRegistration_no();
                                            String pcv_childcode = dataResponse.getRecords().get(j).getImmu_code();
                                            String pcv_qrcode = dataResponse.getRecords().get(j).getImmu_batchcode();
                                            // Codes 41, 42 and 43 pick the first, second and
                                            // booster columns; other codes are ignored and the
                                            // date is passed as null.
                                            if (pcv_childcode.equalsIgnoreCase("41")) {
                                                mydb.updateChildPcv1QrCode(dataResponse.getRecords().get(j).getHashCode(), pcv_qrcode, null);
                                            } else if (pcv_childcode.equalsIgnoreCase("42")) {
                                                mydb.updateChildPcv2QrCode(dataResponse.getRecords().get(j).getHashCode(), pcv_qrcode, null);
                                            } else if (pcv_childcode.equalsIgnoreCase("43")) {
                                                mydb.updateChildPcvBQrCode(dataResponse.getRecords().get(j).getHashCode(), pcv_qrcode, null);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }


            } catch (Exception e) {
                e.printStackTrace();

                // Any exception sets the flag, which stops the chain with an alert.
                pcvQrCode = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                // The next step starts only when the device is online and the flag is clear;
                // offline shows a connectivity alert.
                if (AppUtils.isOnline(context)) {
                if (pcvQrCode == null) {
                    new ChildTracking1().execute();

                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    pcvQrCode = null;
                }
                } else {
                    AppUtils.showAlertDialog(context, context.getResources().getString(R.string.lb_ma_pcyi));
                }

            }
        }
    }

    /**
     * Fetches the MCP QR list for each child id and stores each code on both the mother and the
     * child, matched by registration and case number.
     */
    class ChildMcpQrcode extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0;
        int totalInsertedCount;
        String pw_del_url;
        int totalCount = 0;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_message = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 4");
            totalCount = 0;
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_message.setText("Loading Mcp_qrcode Data");

            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                for (int i = 0; i < childRCHIDList.size(); i++) {
                    Log.w("getMcpDetail", "BEFORE " + pw_del_url);
                    // One GET per child id with state_code; a non-200 reply or one without a body
                    // moves on.
                    pw_del_url = String.format(ApiEndPoint.GET_MCP_DOUBLE_HOP_QRCODE_LIST, childRCHIDList.get(i), state_code);
                    Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);

                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    Request request = new Request.Builder().url(pw_del_url).build();
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response.code() == 200) {
                        if (response.body() == null) {
                            continue;
                        } else {
                            String data = response.body().string();
                            if (data != null && data.length() > 0) {

                                Gson gson = new Gson();
                                // The reply is a JSON array of McpqrDto; a malformed body throws,
                                // sets the flag and stops the remaining ids.
                                mcpqrDto = gson.fromJson(data, McpqrDto[].class);
                                if (mcpqrDto != null && mcpqrDto.length > 0) {

                                    for (int j = 0; j < mcpqrDto.length; j++) {
                                        String registrationNo = mcpqrDto[j].getRegistrationNo();
                                        String mcpcode = mcpqrDto[j].getMCPCode();
                                        String caseNo = mcpqrDto[j].getCaseNo();
                                        // Each entry updates both the mother and child records
                                        // with the same code.
                                        mydb.updateMother_mcpqrcode(registrationNo,caseNo,mcpcode);
                                        mydb.update_Child_mcpqrcode(registrationNo,caseNo,mcpcode);
                                    }
                                }

                            }
                        }

                    }
                }


            } catch (Exception e) {
                e.printStackTrace();

                mcpQrCode = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (AppUtils.isOnline(context)) {
                if (mcpQrCode == null) {
                    // The next step starts only when the device is online and the flag is clear;
                    // offline shows a connectivity alert.
                    new ChildPcvQrcode().execute();

                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    mcpQrCode = null;
                }
                } else {
                    AppUtils.showAlertDialog(context, context.getResources().getString(R.string.lb_ma_pcyi));
                }

            }
        }
    }

    /**
     * Second mother step: fetches the EC tracking records for rchIdString and keeps the raw body
     * for updateAllDataOfBeneficiary.
     */
    class ECTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            // Fixed step label; the bar's maximum is the total EC tracking count.
            textView_service_count.setText("2 / 8");

            totalCount = mydb.getAllECTrackingCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_lectd));
            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();

                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, rchIdString, state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    // Only a 200 reply is kept; a failed call is printed and leaves the flag
                    // clear, so the chain continues.
                    if (response != null && response.code() == 200) {
                        resultStringECTacking = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Only a failure while building the request sets the flag.
                messageECTracking = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // The next step starts only if the dialog is still showing; a set flag shows an
                // alert instead and is reset.
                if (messageECTracking == null) {
                    new PregReg().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageECTracking = null;
                }
            }
        }
    }

    /**
     * Third mother step: fetches both the PW registration and the PW medical records for
     * rchIdString, each in its own try so one failing does not stop the other.
     */
    class PregReg extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;
        String villageName = "";

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            // Fixed step label; the bar's maximum is the total PW registration count.
            textView_service_count.setText("3 / 8");
            totalCount = mydb.getAllPWRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_lprd));
            dl.show();
        }

        @Override

        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();
                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, rchIdString, state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    // Only a 200 reply is kept; a failed call is printed and leaves the flag
                    // clear.
                    if (response != null && response.code() == 200) {
                        resultStringPregReg = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                messagePregReg = "Exception";
            }

            try {
                Request.Builder builder = new Request.Builder();

                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, rchIdString, state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    // The medical body is kept separately in resultStringMotherMedical.
                    if (response != null && response.code() == 200) {
                        resultStringMotherMedical = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                messageMedical = "Exception";
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // Both flags must be clear to continue; on failure both are reset together.
                if (messageMedical == null && messagePregReg == null  ) {
                    new ANC().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageMedical = null;
                    messagePregReg = null;
                }
            }
        }

    }

    /**
     * Fourth mother step: fetches the ANC records for rchIdString.
     */
    class ANC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 8");
            totalCount = mydb.getAllAncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_lancd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();
                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, rchIdString, state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null && response.code() == 200) {
                        resultStringAnc = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    // Unlike the other mother steps, a failed call also sets the flag.
                    messageANC = "Exception";
                }

            } catch (Exception e) {
                e.printStackTrace();
                messageANC = "Exception";
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // Moves on to Delivery without checking the flag; updateAllDataOfBeneficiary
                // checks it later and then rejects the whole update.
                new  Delivery().execute();
            }
        }
    }

    /**
     * Fifth mother step: fetches the delivery records for rchIdString.
     */
    class Delivery extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl =  ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("5 / 8");

            totalCount = mydb.getAllDeliveryCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_ldd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();
                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, rchIdString,state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    // Only a 200 reply is kept; a failed call is printed and leaves the flag
                    // clear.
                    if (response != null && response.code() == 200) {
                        resultStringDelivery = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                messageDelivery = "Exception";
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // The next step starts only if the dialog is still showing; a set flag shows an
                // alert instead and is reset.
                if (messageDelivery == null) {
                    new Infant().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageDelivery = null;
                }
            }
        }
    }

    /**
     * Mother step that fetches the infant registrations for rchIdString; it runs before PNC even
     * though its label reads "7 / 8".
     */
    class Infant extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("7 / 8");
            totalCount = mydb.getAllInfantCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_lid));
            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();
                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG, rchIdString, state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    // Only a 200 reply is kept; a failed call is printed and leaves the flag
                    // clear.
                    if (response != null && response.code() == 200) {
                        resultStringInfantReg = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                messageInfant = "Exception";
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // The next step starts only if the dialog is still showing; a set flag shows an
                // alert instead and is reset.
                if (messageInfant == null) {
                    new PNC().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageInfant = null;
                }
            }
        }
    }

    /**
     * Mother step that fetches the PNC records for rchIdString and then starts McpQrcode.
     */
    class PNC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 8");
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_lpd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();
                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, rchIdString,state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    // Only a 200 reply is kept; a failed call is printed and leaves the flag
                    // clear.
                    if (response != null && response.code() == 200) {
                        resultStringPnc = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                messagePnc = "Exception";
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // The next step starts only if the dialog is still showing; a set flag shows an
                // alert instead and is reset.
                if (messagePnc == null) {
                    new McpQrcode().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messagePnc = null;
                }
            }
        }
    }

    /**
     * Last download step for the mother: stores the MCP QR codes for rchIdString on the mother and
     * child records, then hands over to updateAllDataOfBeneficiary.
     */
    class McpQrcode extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 8");
            totalCount = 0;
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText("Loading Mcp_qrcode Data");
            dl.show();

        }

        String pw_del_url;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Log.w("getMcpDetail", "BEFORE " + pw_del_url);
                // The URL is kept in a field, so the log line before formatting shows the previous
                // value.
                pw_del_url = String.format(ApiEndPoint.GET_MCP_DOUBLE_HOP_QRCODE_LIST
                        , rchIdString, state_code);
                Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                Request request = new Request.Builder()
                        .url(pw_del_url)
                        .build();
                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                // Continues only for a 200 reply with a body.
                if(response.code() == 200 && response.body() != null) {
                    String resultString = response.body().string();
                    if (resultString != null) {
                        // Parse errors in the list are printed without setting the flag, so the
                        // chain still continues.
                        try {
                            if(resultString.length() > 0) {
                                mcpqrDto = new Gson().fromJson(resultString, McpqrDto[].class);
                                if(mcpqrDto!=null && mcpqrDto.length > 0){
                                    for (int i = 0; i < mcpqrDto.length; i++) {
                                        String rchId = mcpqrDto[i].getRegistrationNo();
                                        String caseNo = mcpqrDto[i].getCaseNo();
                                        String qrCode = mcpqrDto[i].getMCPCode();
                                        mydb.updateMother_mcpqrcode(rchId, caseNo, qrCode);
                                        mydb.update_Child_mcpqrcode(rchId,caseNo,qrCode);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                mcpQrCode = "Exception";
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                // The update runs only when the device is online and the flag is clear; offline
                // shows a connectivity alert.
                if (AppUtils.isOnline(context)) {
                    if (mcpQrCode == null) {
                        updateAllDataOfBeneficiary();
                    } else {
                        showAlert(context.getResources().getString(R.string.lb_ma_more1));
                        mcpQrCode = null;
                    }
                } else {
                    AppUtils.showAlertDialog(context, context.getResources().getString(R.string.lb_ma_pcyi));
                }
            }

        }
    }

    /**
     * First mother step, started by the download button: fetches the EC registration for
     * rchIdString.
     */
    class ECReg extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog = ProgressDialog.show(context, "", "");
        int villageCount = 0, villageCountTemp = 0;
        TextView tv_villageName;
        int totalCount = 0;
        ProgressBar progressBar;


        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            // Fixed step label; the bar's maximum is the total EC registration count.
            textView_service_count.setText("1 / 8");
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText(context.getResources().getString(R.string.lb_ma_lecd));

            progressDialog.show();

        }


        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request request = new Request.Builder().url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG,rchIdString,state_code)).get().build();
                try {
                    OkHttpClient client = new OkHttpClient();
                    Response response = client.newCall(request).execute();
                    // Only a 200 reply is kept; a failed call is printed and leaves the flag
                    // clear.
                    if(response!=null && response.code() == 200) {
                        resultStringEC = response.body().string();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
              e.printStackTrace();
                messageEC = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog != null)
                if (progressDialog.isShowing()) {

                    progressDialog.dismiss();
                    if (messageEC == null) {
                       // Whenever the flag is clear, including after a failed call, this
                       // beneficiary's queued rows are marked downloaded before EC tracking
                       // starts.
                       mydb.updateDownloadStatusPendWeb(rchIdString);
                        ECTracking ECTracking = new ECTracking();
                        ECTracking.execute();
                    } else {
                        showAlert(context.getResources().getString(R.string.lb_ma_more1));
                        messageEC = null;
                    }
                }
        }

    }

    /**
     * Renders one row per sync record. The intent extra "position" picks the row filler: "0" for
     * PW rows, "1" for child rows. Any other value leaves the row unfilled, and a missing extra
     * throws.
     *
     * Cursor adapter whose delete handler picks the request details from the record's endpoint and
     * sync status.
     *
     * Adapter whose rows show one queued submission each. The fields below carry values from
     * binding over to the delete click.
     */
    public class BeneficiarySyncAdapter extends SimpleCursorAdapter {

        /**
         * Built once in the constructor and reused for every row.
         */
        private LayoutInflater inflater = null;
        private int layout;
        Context context;
        /**
         * Filled from the cursor by the delete handlers and copied into the delete request.
         */
        String hashcode;
        String ancno;
        String immucode;
        String pncno;
        String visit_no;
        /**
         * Adapter field shared by all rows: each binding overwrites it, and the delete handlers
         * read whatever value is there when they run.
         */
        String serviceName = "";
        String synckstatus = "";

        /**
         * The cursor passed in becomes the adapter's cursor, which newView reads back through
         * getCursor.
         */
        public BeneficiarySyncAdapter(Context context, int layout, Cursor c,
                                      String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
            this.inflater = LayoutInflater.from(context);
        }


        /**
         * Inflates a row and fills it at once from the adapter's cursor; CursorAdapter then calls
         * bindView on the new view, so a new row is filled twice.
         */
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View view = inflater.inflate(layout, parent, false);
            Cursor _cursor = getCursor();
            int position = cursor.getPosition();

            LinearLayout layoutFirst = (LinearLayout) view.findViewById(R.id.layoutFirst);
            LinearLayout linearLayoutMain = (LinearLayout) view.findViewById(R.id.linearLayoutMain);
            // Hides the first block and shows the main block of the row layout.
            layoutFirst.setVisibility(View.GONE);
            linearLayoutMain.setVisibility(View.VISIBLE);

            // Same "position" rule as onCreate; it is read from the activity's intent for every
            // row.
            if (getIntent().getStringExtra("position").toString().equals("0")) {
                setDataOnAdapterPW(_cursor, position, view);
            } else if (getIntent().getStringExtra("position").toString().equals("1")) {
                setDataOnAdapterChild(_cursor, position, view);
            }

            return view;
        }


        /**
         * Refills a row for the cursor's current position, using the same filler as newView.
         */
        @Override
        public void bindView(View view, Context context, final Cursor cursor) {
            int position = cursor.getPosition();
            if (getIntent().getStringExtra("position").toString().equals("0")) {
                setDataOnAdapterPW(cursor, position, view);
            } else if (getIntent().getStringExtra("position").toString().equals("1")) {
                setDataOnAdapterChild(cursor, position, view);
            }

        }


        /**
         * Sets the row's label, status colour, retry button and delete icon from the "url",
         * "sent", "message" and "download_status" columns. sent "0" is pending, or failed when the
         * message is non-blank; sent "1" is failed with a non-blank message and otherwise synced
         * or downloaded depending on download_status; sent "2" is synced or downloaded; sent "3"
         * is failed; anything else is pending.
         */
        private void setDataOnAdapterPW(Cursor cursor, int position, View view) {
            TextView titleForSrNo = (TextView) view.findViewById(R.id.titleForSrNo);
            final TextView titleForWebService = (TextView) view.findViewById(R.id.titleForWebService);
            final TextView titleForStatus = (TextView) view.findViewById(R.id.titleForStatus);
            ImageView titleForDelete = (ImageView) view.findViewById(R.id.titleForDelete);
            // Serial numbers are 1-based, so position 0 shows "1".
            int index = position + 1;

            titleForSrNo.setText("" + index);
            String dataFromDB = cursor.getString(cursor.getColumnIndex("url")).toString();
            serviceName = dataFromDB;

            // Known endpoints get a translated label; an unknown url is shown as stored.
            if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                titleForWebService.setText(R.string.lb_dar_ec);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING)) {
                titleForWebService.setText(R.string.ecstracking);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)) {
                titleForWebService.setText(R.string.mother_registration);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL)) {
                titleForWebService.setText(R.string.lb_update_mm);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)) {
                titleForWebService.setText(R.string.mother_anc);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)) {
                titleForWebService.setText(R.string.lb_ect_mpc);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)) {
                titleForWebService.setText(R.string.mother_delivery);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                titleForWebService.setText(R.string.mother_infant);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)) {
                titleForWebService.setText(R.string.lb_cpnc_ipnc);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
                titleForWebService.setText(R.string.InfantTracking);
            }else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
                titleForWebService.setText(R.string.lb_child_tracking);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA)) {
                titleForWebService.setText(R.string.lb_ndhm);
            } else {
                titleForWebService.setText(dataFromDB);
            }


            // The direct-entry text, newlines removed, also shows the mother registration label.
            if (dataFromDB.replace("\n", "").trim().equalsIgnoreCase("PW Direct Data Entry")) {
                titleForWebService.setText(R.string.mother_registration);
            }


            // The message code is tagged on both views so that tapping either shows its explained
            // error.
            if (cursor != null && cursor.getString(cursor.getColumnIndex("message")) != null) {
                titleForStatus.setTag(cursor.getString(cursor.getColumnIndex("message")));
                titleForWebService.setTag(cursor.getString(cursor.getColumnIndex("message")));
            }

            // Column indexes and values are both read from this row's cursor.
            if (cursor.getString(cursor.getColumnIndex("sent")).equals("0")) {
                // A null message on an unsent row counts as pending, like a blank one.
                if (cursor.getString(cursor.getColumnIndex("message")) != null) {
                    // Only the last row gets a delete icon: with 4 rows, only row 4 has one.
                    if (cursor.getCount() == index) {
                        titleForDelete.setVisibility(View.VISIBLE);
                    } else {
                        titleForDelete.setVisibility(View.GONE);
                    }
                    if (cursor.getString(cursor.getColumnIndex("message")).trim().length() > 0) {
                        // Failed rows show the retry button and add their url to failedService.
                        titleForStatus.setText(R.string.failed);
                        retryButtonVisibleOrNot = true;
                        sync_syncall1.setVisibility(View.VISIBLE);
                        failedService.add(serviceName);
                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));
                    } else {
                        titleForStatus.setText(R.string.lb_home_pending);
                        // A pending row sets the flag that blocks the download button.
                        isPAnyRecrdPending = true;
                        if (cursor.getCount() == index) {
                            titleForDelete.setVisibility(View.VISIBLE);
                        } else {
                            titleForDelete.setVisibility(View.GONE);
                        }
                        retryButtonVisibleOrNot = false;
                        sync_syncall1.setVisibility(View.GONE);

                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
                    }
                } else {
                    titleForStatus.setText(R.string.lb_home_pending);
                    isPAnyRecrdPending = true;
                    if (cursor.getCount() == index) {
                        titleForDelete.setVisibility(View.VISIBLE);
                    } else {
                        titleForDelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);

                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
                }

            } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("1")
                    && cursor.getString(cursor.getColumnIndex("message")) != null) { //once sent, with a message
                // Sent with a non-blank message: failed.
                if (cursor.getString(cursor.getColumnIndex("message")).trim().length() > 0) { //failed
                    titleForStatus.setText(R.string.failed);
                    // On the last row, the delete icon also needs an earlier row to have left
                    // retryButtonVisibleOrNot true.
                    if (cursor.getCount() == index && retryButtonVisibleOrNot) {
                        titleForDelete.setVisibility(View.VISIBLE);
                    } else {
                        titleForDelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot = true;
                    sync_syncall1.setVisibility(View.VISIBLE);
                    failedService.add(serviceName);
                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));
                } else if (!cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) { //sent but synced at ais
                    // Sent with a blank message and not downloaded: shown as synced at AIS, with
                    // no delete icon.
                    titleForStatus.setText(R.string.synced_at_ais);
                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                    titleForDelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);
                } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("1") && cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                    // Sent, blank message and download_status "1": shown as downloaded from the
                    // server.
                    titleForStatus.setText(R.string.download_from_server_label);
                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                    titleForDelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);
                }
            } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("1") && !cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                // Sent with no message and not downloaded: also synced at AIS, but here the last
                // row can be deleted when an earlier row left the retry flag set.
                titleForStatus.setText(R.string.synced_at_ais);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                if (cursor.getCount() == index && retryButtonVisibleOrNot) {
                    titleForDelete.setVisibility(View.VISIBLE);
                } else {
                    titleForDelete.setVisibility(View.GONE);
                }
                retryButtonVisibleOrNot = false;
                sync_syncall1.setVisibility(View.GONE);
            } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("2") && cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                // sent "2" with download_status "1" is shown as downloaded, like sent "1".
                titleForStatus.setText(R.string.download_from_server_label);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                titleForDelete.setVisibility(View.INVISIBLE);
                retryButtonVisibleOrNot = false;
                sync_syncall1.setVisibility(View.GONE);
            } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("3")) {
                // sent "3" is always failed, whatever the message; only the last row can be
                // deleted.
                titleForStatus.setText(R.string.failed);
                if (cursor.getCount() == index) {
                    titleForDelete.setVisibility(View.VISIBLE);
                } else {
                    titleForDelete.setVisibility(View.GONE);
                }
                retryButtonVisibleOrNot = true;
                sync_syncall1.setVisibility(View.VISIBLE);
                failedService.add(serviceName);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));
            } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("2")) {
                // Any other sent "2" row is shown as synced, with no delete icon.
                titleForStatus.setText(R.string.synced);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                titleForDelete.setVisibility(View.INVISIBLE);
                retryButtonVisibleOrNot = false;
                sync_syncall1.setVisibility(View.GONE);
            } else {
                // Any other combination, such as sent "1" with no message and download_status "1",
                // counts as pending. On the last row the retry button is left as earlier rows set
                // it.
                isPAnyRecrdPending = true;
                titleForStatus.setText(R.string.lb_home_pending);
                if (cursor.getCount() == index) {
                    titleForDelete.setVisibility(View.VISIBLE);
                } else {
                    titleForDelete.setVisibility(View.GONE);
                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);
                }
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
            }


            // Looks the tagged code up in ErrorCodeList; an empty lookup result shows nothing.
            titleForWebService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((String) v.getTag() != null && ((String) v.getTag()).length() > 0) {
                        String errorMsg = "";
                        ErrorCodeList errorCodeList = new ErrorCodeList();
                        errorMsg = errorCodeList.getMessageFromErrorCode((String) v.getTag());
                        if (errorMsg != null && errorMsg.length() > 0) {
                            showAlert(errorMsg);
                        }
                    }
                }
            });

            titleForStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((String) v.getTag() != null && ((String) v.getTag()).length() > 0) {
                        String errorMsg = "";
                        ErrorCodeList errorCodeList = new ErrorCodeList();
                        errorMsg = errorCodeList.getMessageFromErrorCode((String) v.getTag());
                        if (errorMsg != null && errorMsg.length() > 0) {
                            showAlert(errorMsg);
                        }
                    }
                }
            });

            // Asks for confirmation, then deletes using the adapter's cursor; bindView passes the
            // adapter's cursor, so the handler reads every row.
            titleForDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.app_name).setMessage(R.string.lb_delete_confirm).setCancelable(false).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            // Runs on the UI thread, as the confirmation button's handler.
                            init_DeleteData(cursor);
                        }
                    }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                        }
                    });

                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            });




        }

        /*
         * Reads the pending record from the cursor and, depending on its service type and sync
         * status, deletes it locally, asks the server to delete it, or tells the user why it can't.
         */
        private void init_DeleteData(Cursor cursor) {

            JSONObject msg = null;
            // Walks every row and keeps the last one's values; the delete icon appears only on the
            // last row, so these are that row's values.
            if (cursor != null && cursor.moveToFirst())
            {

                for (int i = 0; i < cursor.getCount(); i++) {
                    synckstatus = cursor.getString(cursor.getColumnIndex("sent"));
                    visit_no = cursor.getString(cursor.getColumnIndex("visit_no"));
                    hashcode = cursor.getString(cursor.getColumnIndex("hashcode"));
                    case_no = cursor.getString(cursor.getColumnIndex("case_no"));
                    serviceName = cursor.getString(cursor.getColumnIndex("url"));
                    String str_msg = cursor.getString(cursor.getColumnIndex("msg"));
                    try {
                        // A msg that isn't JSON is printed and the previous row's parsed value, or
                        // null, is kept.
                        msg = new JSONObject(str_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    cursor.moveToNext();

                }
            }
            Map<String, String> map_objects = new HashMap<>();

            // Every request carries anm_id and an empty visitno; each branch then adds its own
            // keys.
            map_objects.put("anm_id",anm_id);
            map_objects.put("visitno","");


            if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                map_objects.put("current_status","EC");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("hash_code",hashcode);

                map_objects.put("immucode","");
                // Routing used by every branch: "0" was never sent, so only the local copy is
                // deleted; "1" and "3" need a server delete through Deleteapi when radio_on; "2"
                // only shows the already-synced message.
                if (synckstatus.equals("0")) {
                    mydb.DeleteECRecord(mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING)) {
                try {
                    // The visit number comes from the first record of the saved request JSON.
                    visit_no = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("Visit_No");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map_objects.put("current_status","ECTracking");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                map_objects.put("visitno",visit_no);
                if (synckstatus.equals("0")) {
                    mydb.DeleteECTrackingRecord(mobile_id, mobile_id, mobile_id, visit_no);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)) {
                // PW registration has no branch for "2", so an already synced record is left alone
                // without a message.
                map_objects.put("current_status","PW");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                if (synckstatus.equals("0")) {
                    mydb.DeletePWRecord(mobile_id);

                }
                else if (synckstatus.equals("1") || synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }

            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL)) {
                map_objects.put("current_status","PWMed");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                if (synckstatus.equals("0")) {
                    mydb.DeletePWRecord(mobile_id);

                }
                else if (synckstatus.equals("1") || synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }

            }  else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)) {
                map_objects.put("current_status","ANC");
                try {
                    // The ANC number comes from the first record of the saved request JSON.
                    ancno = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("ANC_No");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map_objects.put("ancno",ancno);
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                if (synckstatus.equals("0")) {
                    mydb.DeleteANCRecord(mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)) {
                map_objects.put("current_status","PNC");
                try {
                    pncno = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("PNC_No");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map_objects.put("ancno","");
                map_objects.put("pncno",pncno);
                map_objects.put("hash_code",hashcode);
                map_objects.put("immucode","");

                // A mother PNC visit can't be deleted while child records for its hash code are
                // pending or rejected; the user is told to delete those first.
                if(mydb.isChildRecordsPendingOrRejected(hashcode))
                {
                    showAlert(getResources().getString(R.string.delete_child_record_first));
                }
               else  if (synckstatus.equals("0")) {
                    mydb.DeleteMotherPNCRecord(mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)) {
                map_objects.put("current_status","Delivery");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("visitno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);

                // Same child check as PNC, applied to a delivery.
                if(mydb.isChildRecordsPendingOrRejected(hashcode))
                {
                    showAlert(getResources().getString(R.string.delete_child_record_first));
                }

               else if (synckstatus.equals("0")) {
                    mydb.DeleteDeliveryRecord(mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }

                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }


            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                map_objects.put("current_status","InfantRegistration");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);

                // An infant registration is also checked against child records keyed by the
                // infant's hash code.
                if(mydb.isChildRecordsPendingOrRejected(hashcode)||mydb.isChildRecordsPendingOrRejectedWithInfantHashCode(hashcode))
                {
                    showAlert(getResources().getString(R.string.delete_child_record_first));
                }

              else   if (synckstatus.equals("0")) {
                    mydb.DeleteInfantRecord(hashcode, mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }


            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)) {
                map_objects.put("current_status","InfantPNC");
                try {
                    pncno = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("PNC_No");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map_objects.put("ancno","");
                map_objects.put("pncno",pncno);
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                if (synckstatus.equals("0")) {
                    // mobile_id holds the mother id followed by a one-character child id
                    String m_id = mobile_id.substring(0, mobile_id.length() - 1);
                    String c_id = mobile_id.substring(mobile_id.length() - 1);

                    mydb.DeleteInfantPNCRecord(m_id, c_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }



            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
                map_objects.put("current_status","Child");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                if (synckstatus.equals("0")) {
                    mydb.DeleteChildRecord(mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
                map_objects.put("current_status","ChildTracking");
                try {
                    // The immu code comes from the first record of the saved request JSON and goes
                    // to both the local and server delete.
                    immucode = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("Immu_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode",immucode);
                map_objects.put("visitno",visit_no);
                map_objects.put("hash_code",hashcode);
                if (synckstatus.equals("0")) {
                    mydb.DeleteChildTrackingRecord(mobile_id,visit_no,immucode);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }

            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_MEDICAL)) {
                map_objects.put("current_status","ChildMedical");
                try {
                    immucode = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("Immu_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode",immucode);
                map_objects.put("hash_code",hashcode);
                if (synckstatus.equals("0")) {
                    mydb.DeleteChildTrackingMedicalRecord(mobile_id);
                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }

            }else if(serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA)){
                // Deleteapi has no "ABHA" case, so a server-side success removes nothing locally.
                map_objects.put("current_status","ABHA");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("visitno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);

                if (synckstatus.equals("0")) {
                    mydb.deleteNdhmRecord(mobile_id);
                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }
            // Reloads right away; a server delete reloads again when Deleteapi finishes.
            fetchOrRefreshData();
        }

        /**
         * Fills one row. i is the zero-based position, and the shown serial number is i + 1.
         * Status columns, the url, the row count and the delete data all come from the cursor
         * passed in.
         */
        private void setDataOnAdapterChild(Cursor cursor,
                                           final int i, View view) {

            TextView titleForSrNo = (TextView) view
                    .findViewById(R.id.titleForSrNo);
            TextView titleForWebService = (TextView) view
                    .findViewById(R.id.titleForWebService);
            TextView titleForStatus = (TextView) view
                    .findViewById(R.id.titleForStatus);
            ImageView titleForDelete = (ImageView) view
                    .findViewById(R.id.titleForDelete);
            LinearLayout layout = (LinearLayout) view
                    .findViewById(R.id.layoutFirst);

            // Serial numbers are 1-based, so position 0 shows "1".
            int aRow = i + 1;
            // Alias for the same cursor, used by the status checks below.
            Cursor c = cursor;
            titleForSrNo.setText("" + aRow);

            serviceName = cursor.getString(cursor.getColumnIndex("url"))
                    .toString();

            // Normalises the stored url before building a title: underscores become spaces, and
            // "new" and "SetXml" are removed wherever they appear. For example "child_tracking"
            // becomes "child tracking" and then the title "Child Tracking " with a trailing space.
            serviceName = serviceName.replace("_", " ");
            serviceName = serviceName.replace("new", "");
            serviceName = serviceName.replace("SetXml", "");
            serviceName = serviceName.replace("PWDirectData", "PW Direct Data\n");
            // Kept in the shared infant_no field; the last row bound leaves its value there.
            infant_no=cursor.getString(cursor.getColumnIndex("infant_no"));
            String[] list = serviceName.split(" ");
            StringBuilder data = new StringBuilder();

            // Capitalise the first letter of every word
            for (String item : list) {
                // Each word keeps its rest unchanged and is followed by a space, so titles are
                // trimmed before being compared.
                data.append(item.substring(0, 1).toUpperCase()).append(item.substring(1)).append(" ");
            }

            String serviceTitle = data.toString();

            // The title is matched against the endpoint names, ignoring case; unmatched titles are
            // shown as built.
            if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                titleForWebService.setText(R.string.lb_dar_ec);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING)) {
                titleForWebService.setText(R.string.ecstracking);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)) {
                titleForWebService.setText(R.string.mother_registration);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL)) {
                titleForWebService.setText(R.string.lb_update_mm);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)) {
                titleForWebService.setText(R.string.mother_anc);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)) {
                titleForWebService.setText(R.string.lb_ect_mpc);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)) {
                titleForWebService.setText(R.string.mother_delivery);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {

                titleForWebService.setText(R.string.mother_infant);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)) {
                titleForWebService.setText(R.string.lb_cpnc_ipnc);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
                titleForWebService.setText(R.string.InfantTracking);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
                titleForWebService.setText(R.string.lb_child_tracking);
            } else {
                titleForWebService.setText(serviceTitle);
            }

            // For child rows the direct-entry text shows the InfantTracking label, unlike PW rows.
            if(serviceTitle.replace("\n","").trim().equalsIgnoreCase("PW Direct Data Entry")){
                titleForWebService.setText(R.string.InfantTracking);

            }

            // Status columns are read from the row's cursor
            if (c.getString(c.getColumnIndex("message")) != null) {
                // The message code is tagged on both views so that tapping either shows its
                // explained error.
                titleForStatus.setTag(c.getString(c
                        .getColumnIndex("message")));
                titleForWebService.setTag(c.getString(c
                        .getColumnIndex("message")));

            }

            // sent "0": failed with a non-blank message, otherwise pending.
            if (c.getString(c.getColumnIndex("sent")).equals("0")) {

                if (c.getString(c.getColumnIndex("message")) != null) {

                    if (c.getString(c.getColumnIndex("message"))
                            .trim().length() > 0) {

                        titleForStatus.setText(R.string.failed);

                        if (cursor.getCount() == aRow) {
                            titleForDelete.setVisibility(View.VISIBLE);
                        } else {
                            titleForDelete.setVisibility(View.GONE);
                        }

                        retryButtonVisibleOrNot = true;
                        sync_syncall1.setVisibility(View.VISIBLE);
                        // Child rows add the capitalised title to failedService, not the raw url.
                        failedService.add(data.toString());
                        titleForStatus.setBackgroundColor(context
                                .getResources().getColor(R.color.clrRed));
                    } else {

                        isPAnyRecrdPending = true;
                        titleForStatus.setText(R.string.lb_home_pending);
                        if (cursor.getCount() == aRow) {
                            titleForDelete.setVisibility(View.VISIBLE);
                        } else {
                            titleForDelete.setVisibility(View.GONE);
                        }

                        retryButtonVisibleOrNot = false;
                        sync_syncall1.setVisibility(View.GONE);
                        titleForStatus.setBackgroundColor(context
                                .getResources().getColor(
                                        R.color.clrYellow));
                    }

                } else {
                    // A null message on an unsent row counts as pending, like a blank one.
                    isPAnyRecrdPending = true;
                    titleForStatus.setText(R.string.lb_home_pending);

                    if (cursor.getCount() == aRow) {
                        titleForDelete.setVisibility(View.VISIBLE);
                    } else {
                        titleForDelete.setVisibility(View.GONE);
                        retryButtonVisibleOrNot = false;
                        sync_syncall1.setVisibility(View.GONE);
                    }
                    titleForStatus.setBackgroundColor(context.getResources()
                            .getColor(R.color.clrYellow));
                }

            } else if (c.getString(c.getColumnIndex("sent")).equals("1")
                    && c.getString(c.getColumnIndex("message")) != null) {

                // Unlike PW rows, a failed sent row here shows its delete icon on the last row
                // regardless of the retry flag.
                if (c.getString(c.getColumnIndex("message"))
                        .trim().length() > 0) {

                    titleForStatus.setText(R.string.failed);

                    if (cursor.getCount() == aRow) {

                        titleForDelete.setVisibility(View.VISIBLE);
                    } else {
                        titleForDelete.setVisibility(View.GONE);
                    }

                    retryButtonVisibleOrNot = true;
                    sync_syncall1.setVisibility(View.VISIBLE);
                    failedService.add(data.toString());

                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));
                } else {
                    // With a blank message, download_status "1" shows downloaded, and anything
                    // else shows synced at AIS.
                    if (c.getString(c.getColumnIndex("download_status")).equals("1")) {
                        if (c.getString(c.getColumnIndex("sent")).equals("1") && c.getString(c.getColumnIndex("download_status")).equals("1")) {
                            titleForStatus.setText(R.string.download_from_server_label);
                            titleForStatus.setBackgroundColor(context
                                    .getResources().getColor(
                                            R.color.clrGreen));
                            titleForDelete.setVisibility(View.INVISIBLE);

                            retryButtonVisibleOrNot = false;
                            sync_syncall1.setVisibility(View.GONE);
                        }
                    } else {
                        titleForStatus.setText(R.string.synced_at_ais);
                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                        titleForDelete.setVisibility(View.INVISIBLE);

                        retryButtonVisibleOrNot = false;
                        sync_syncall1.setVisibility(View.GONE);

                    }

                }
            } else if (c.getString(c.getColumnIndex("sent")).equals("1")
                    && !c.getString(c.getColumnIndex("download_status")).equals("1")) {

                // Sent with no message and not downloaded: synced at AIS, with no delete icon.
                titleForStatus.setText(R.string.synced_at_ais);
                titleForStatus.setBackgroundColor(context.getResources()
                        .getColor(R.color.clrGreen));
                titleForDelete.setVisibility(View.INVISIBLE);

                retryButtonVisibleOrNot = false;
                sync_syncall1.setVisibility(View.GONE);
            } else if (c.getString(c.getColumnIndex("sent")).equals(
                    "2")) {
                // sent "2" shows downloaded when download_status is "1", otherwise synced; neither
                // can be deleted.
                if (c.getString(c.getColumnIndex("download_status"))
                        .equals("1")) {

                    titleForStatus.setText(R.string.download_from_server_label);
                    titleForStatus.setBackgroundColor(context.getResources()
                            .getColor(R.color.clrGreen));
                    titleForDelete.setVisibility(View.INVISIBLE);

                } else {
                    titleForStatus.setText(R.string.synced);
                    titleForStatus.setBackgroundColor(context.getResources()
                            .getColor(R.color.clrGreen));
                    titleForDelete.setVisibility(View.INVISIBLE);

                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);
                }
            } else if (c.getString(c.getColumnIndex("sent")).equals("3")
                    && !c.getString(c.getColumnIndex("download_status")).equals("1")) {
                // sent "3" counts as failed only when not downloaded; with download_status "1" it
                // falls through to pending.
                titleForStatus.setText(R.string.failed);

                if (cursor.getCount() == aRow) {

                    titleForDelete.setVisibility(View.VISIBLE);
                } else {
                    titleForDelete.setVisibility(View.GONE);
                }

                retryButtonVisibleOrNot = true;
                sync_syncall1.setVisibility(View.VISIBLE);
                failedService.add(data.toString());

                titleForStatus.setBackgroundColor(context.getResources()
                        .getColor(R.color.clrRed));
            } else {

                // Any other combination counts as pending and blocks the download button.
                isPAnyRecrdPending = true;
                titleForStatus.setText(R.string.lb_home_pending);

                if (cursor.getCount() == aRow) {

                    titleForDelete.setVisibility(View.VISIBLE);
                } else {

                    titleForDelete.setVisibility(View.GONE);
                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);
                }
                titleForStatus.setBackgroundColor(context.getResources()
                        .getColor(R.color.clrYellow));
            }

            // Looks the tagged code up in ErrorCodeList; an empty lookup result shows nothing.
            titleForWebService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (((String) v.getTag()) != null) {
                        if (((String) v.getTag()).length() > 0) {
                            String msgTostring = null;
                            String getTagmsg = ((String) v.getTag());

                            ErrorCodeList error = new ErrorCodeList();
                            msgTostring = error
                                    .getMessageFromErrorCode(getTagmsg);

                            if (msgTostring != null) {
                                if (msgTostring.length() > 0) {
                                    showAlert(msgTostring);
                                }
                            }
                        }
                    }
                }
            });

            titleForStatus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (((String) v.getTag()) != null) {
                        if (((String) v.getTag()).length() > 0) {
                            String msgTostring = null;
                            String getTagmsg = ((String) v.getTag());

                            ErrorCodeList error = new ErrorCodeList();
                            msgTostring = error
                                    .getMessageFromErrorCode(getTagmsg);

                            if (msgTostring != null) {
                                if (msgTostring.length() > 0) {
                                    showAlert(msgTostring);

                                }
                            }

                        }
                    }
                }
            });

            // Unlike PW rows, the child delete runs without a confirmation dialog.
            titleForDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    JSONObject job = null;
                    // Walks every row; the values of the last row are kept
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            for (int i = 0; i < cursor.getCount(); i++) {

                                synckstatus = (cursor.getString(cursor
                                        .getColumnIndex("sent")));
                                hashcode = (cursor.getString(cursor
                                        .getColumnIndex("hashcode")));
                                visit_no = (cursor.getString(cursor
                                        .getColumnIndex("visit_no")));
                                case_no = (cursor.getString(cursor
                                        .getColumnIndex("case_no")));

                                try {
                                    job = new JSONObject(
                                            cursor.getString(cursor
                                                    .getColumnIndex("msg")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                cursor.moveToNext();
                            }
                        }
                    }
                    // Every request carries anm_id, the hash code and an empty visitno; each
                    // branch then adds its own keys.
                    Map<String, String> par = new HashMap<>();
                    par.put("anm_id", anm_id);
                    par.put("hash_code", hashcode);
                    par.put("visitno", "");

                    // serviceName here is the normalised value left by the most recent binding,
                    // not the raw url.
                    if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_EC_REG)) {

                        par.put("current_status", "EC");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");

                        // Same routing as PW rows: "0" deletes locally, "1" and "3" start
                        // Deleteapi when radio_on, and "2" shows the already-synced message.
                        if (synckstatus.equals("0")) {
                            mydb.DeleteECRecord(mobile_id);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }

                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    } else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_EC_TRACKING)) {
                        try {
                            // The visit number comes from the first record of the saved request
                            // JSON.
                            visit_no = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("Visit_No");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                        par.put("current_status", "ECTracking");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", visit_no);

                        if (synckstatus.equals("0")) {
                            // Reaches the activity's mobile_id explicitly through
                            // outerBeneficiarySync.
                            mydb.DeleteECTrackingRecord(
                                    outerBeneficiarySync().mobile_id, outerBeneficiarySync().mobile_id, outerBeneficiarySync().mobile_id, visit_no);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }

                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    } else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_PW_REG)) {

                        par.put("current_status", "PW");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");

                        if (synckstatus.equals("0")) {
                            mydb.DeletePWRecord(mobile_id);
                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_PW_MEDICAL)) {

                        par.put("current_status", "PWMed");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");

                        if (synckstatus.equals("0")) {

                            mydb.DeletePWRecord(mobile_id);

                        } else if (synckstatus.equals("1") || synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                        }
                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_ANC_VISIT)) {

                        par.put("current_status", "ANC");
                        try {
                            // The ANC number comes from the first record of the saved request
                            // JSON.
                            ancno = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("ANC_No");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        par.put("ancno", ancno);

                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");
                        if (synckstatus.equals("0")) {


                            mydb.DeleteANCRecord(mobile_id);
                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }

                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_PNC_VISIT)) {

                        par.put("current_status", "PNC");
                        try {
                            // The PNC number comes from the first record of the saved request
                            // JSON.
                            pncno = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("PNC_No");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        par.put("ancno", "");
                        par.put("pncno", pncno);
                        par.put("immucode", "");
                        par.put("visitno", "");

                        if (synckstatus.equals("0")) {
                            mydb.DeleteMotherPNCRecord(mobile_id);
                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_DELIVERY)) {

                        par.put("current_status", "Delivery");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");
                        if (synckstatus.equals("0")) {
                            mydb.DeleteDeliveryRecord(mobile_id);
                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }
                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {

                        par.put("current_status", "InfantRegistration");

                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");
                        if (synckstatus.equals("0")) {

                            // The infant's hash code and the activity's mobile id select the local
                            // rows to delete.
                            mydb.DeleteInfantRecord(hashcode,
                                    outerBeneficiarySync().mobile_id);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    } else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_INFANT_PNC)) {

                        par.put("current_status", "InfantPNC");
                        try {
                            pncno = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("PNC_No");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        par.put("ancno", "");
                        par.put("pncno", pncno);
                        par.put("visitno", "");
                        par.put("immucode", "");

                        if (synckstatus.equals("0")) {

                            // The mobile id is the mother id followed by one infant-number
                            // character: "1234" gives "123" and "4".
                            String mom_id = mobile_id.substring(0,
                                    mobile_id.length() - 1);
                            String infant_id = mobile_id.substring(mobile_id
                                    .length() - 1);
                            mydb.DeleteInfantPNCRecord(mom_id, infant_id);
                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_CHILD_REG)) {

                        par.put("current_status", "Child");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");
                        if (synckstatus.equals("0")) {

                            mydb.DeleteChildRecord(mobile_id);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {

                        par.put("current_status", "ChildTracking");
                        try {
                            // The immu code comes from the first record of the saved request JSON
                            // and is used for both the local and server delete.
                            immucode = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("Immu_code");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", immucode);
                        par.put("visitno", visit_no);
                        if (synckstatus.equals("0")) {

                            mydb.DeleteChildTrackingRecord(
                                    outerBeneficiarySync().mobile_id, visit_no,
                                    immucode);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_CHILD_MEDICAL)) {

                        par.put("current_status", "ChildMedical");
                        try {
                            immucode = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("Immu_code");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", immucode);
                        par.put("visitno", "");
                        if (synckstatus.equals("0")) {

                            mydb.DeleteChildTrackingMedicalRecord(mobile_id);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA)) {

                        par.put("current_status", "ABHA");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("visitno", "");
                        par.put("immucode", "");
                        // Sets hash_code again, to the same value already put above.
                        par.put("hash_code", hashcode);
                        if (synckstatus.equals("0")) {

                            mydb.deleteNdhmRecord(mobile_id);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    // Reloads right away; a server delete reloads again when Deleteapi finishes.
                    fetchOrRefreshData();
                }

            });
        }

        /**
         * Returns the enclosing activity, so that its fields can be named explicitly from inside
         * the listeners.
         */
        final BeneficiarySync outerBeneficiarySync() {
            return BeneficiarySync.this;

        }


    }

}
