/*
 * Runs as a WorkManager job that uploads locally queued records (registrations, visits, NDHM rows
 * and MCP rows) to a remote server and pulls back their processing status. When the device is
 * online, doWork first posts an authorization check and goes on unless a 200 reply says authorized
 * is false. It then works through five database queues in a fixed order: status lookups for sent
 * records, pending uploads, NDHM Aadhaar-existing rows, NDHM log rows and MCP rows. Each outcome
 * is written back through the shared DBAdapter, and each HTTP response is logged with
 * insertServerResonse. Response text passes from a call to its parsing through the resultString
 * field, and the two builder methods wrap one database row into the single-element arrays the NDHM
 * requests serialize.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.pelrevik.model.NDHM.AadharExistingNdhmPOJO;
import org.pelrevik.model.NDHM.AadharExistingNdhmXml;
import org.pelrevik.model.NDHM.LogNdhmDetails;
import org.pelrevik.model.NDHM.LogNdhmPOJO;
import org.pelrevik.model.NDHM.LogNdhmXml;
import org.pelrevik.model.NDHM.NdhmAadhaarExist;

/**
 * Worker whose doWork does all the syncing in one synchronous pass; WorkManager calls doWork on a
 * background thread, which is why every network call below uses the blocking execute rather than a
 * callback.
 */
public class UploadDataWorker extends Worker {
    /**
     * Database handle from DBAdapter.getInstance; every queue read and every status write in
     * doWork go through it, so the order of writes within a pass is the order of the code.
     */
    private DBAdapter mydb;
    /**
     * Context passed to the constructor, used for preferences, resources and the ApiEndPoint
     * setup.
     */
    Context context;
    public static final String BROADCAST_ACTION = "com.example.ejan.smsservice";
    public static final int DURATION = 45 * 1000;
    static final int UPDATE_INTERVAL = DURATION;
    /**
     * Connectivity result of the latest run; it is static, so all instances of this worker share
     * the same value. When it is false, doWork skips every network step.
     */
    static boolean radio_on;
    static boolean busy;
    private static final String SOAP_ACTION = "https://tempuri.org/";
    String mobile_id;
    public String phoneNumber = "1234";
    private static final String TAG = "UploadDataWorker";
    /**
     * Response body of the most recent call that had one. Each step parses it after its call, so a
     * response without a body leaves the previous step's text here to be read.
     */
    String resultString;
    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String URL1 = "https://rchrpt.nhm.gov.in/TRCH/webservice.asmx";
    /**
     * Set by getCurrentDate at the start of doWork and stored with NDHM upload results.
     */
    String currentDate;
    private int pending = 0;
    /**
     * Holds the message of the latest Rejected status record, which the status step compares
     * against numeric codes.
     */
    private String errorMsg = "No Response";

    Intent intent;
    /**
     * Name of the preferences file whose lastsync key receives a timestamp after each pass of the
     * upload loops.
     */
    public static final String MyPREFERENCES = "lastsync";
    /**
     * Preferences file read for state_code when the database returns no state code.
     */
    public static final String STATECODEPREF = "scode";
    /**
     * Set in the constructor; doWork reopens it only if it is null.
     */
    SharedPreferences prfs;
    Cursor c;

    private Timer timer;
    private TimerTask task;
    /**
     * Media type for every POST body built here, including the pending-upload bodies whose text is
     * a caret-joined string.
     */
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    int counter = 0;

    public static final int mxidle = 20;
    int idle = 0;
    long sms_id = -1;

    /**
     * Looks up the database singleton and the state-code preferences once per worker instance, so
     * doWork can start reading without opening either again.
     */
    public UploadDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        mydb = DBAdapter.getInstance(context);
        prfs = context.getSharedPreferences(STATECODEPREF, Context.MODE_PRIVATE);
    }

    /**
     * Runs the full sync: resolves the state code, checks connectivity and authorization, then
     * drains the status, pending, Aadhaar-existing, log and MCP queues in that order. Each network
     * call and each parse sits in its own try block, so one failing row or reply is printed and
     * the loop moves on, while an exception thrown outside those blocks ends the run early through
     * the outer catch.
     */
    @NonNull
    @Override
    public Result doWork() {

        try {

            Log.d(TAG, "doWork: Inside Worker");
            if (prfs == null)
                prfs = context.getSharedPreferences(STATECODEPREF, Context.MODE_PRIVATE);
            // Reset again after connectivity is known; it becomes true only through the
            // authorization outcome.
            boolean success = false;
            // A code of 0 from the database is taken as none stored, so the value saved under
            // state_code is used instead. If that is missing too, stateCode becomes an empty
            // string and parseInt below throws, ending the run before any network call.
            String stateCode = mydb.getStateCode() + "";
            if (stateCode.equals("0")) {
                stateCode = prfs.getString("state_code", "");
            }
            // The new instance is discarded; the rest of the method reads only ApiEndPoint's
            // static URL fields, which is why this runs before any of them is formatted.
            new ApiEndPoint(context, Integer.parseInt(stateCode));
            // Fills currentDate for the NDHM upload branch further down.
            getCurrentDate();
            // Without a connection the method goes straight to the end and still reports success.
            radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
            if (radio_on) {
                success = false;

                // Authorization payload built from the MyPrefs file plus app and database
                // versions; missing preference keys are sent as empty strings.
                SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                JSONObject postdata = new JSONObject();
                postdata.put("anm_id", prefs.getString("subid", ""));
                postdata.put("apk_version", AllConstants.getCurrentVersion(context));
                postdata.put("db_version", mydb.getDatabaseVersion());
                postdata.put("imei-1", prefs.getString("imei-1", ""));
                RequestBody authBody = RequestBody.create(JSON, postdata.toString());
                // AUTHORIZATION_CHECK is a format string taking the state code, like the status
                // URLs below.
                Request authRequest = new Request.Builder()
                        .url(String.format(ApiEndPoint.AUTHORIZATION_CHECK, stateCode))
                        .post(authBody)
                        .build();
                try {
                    // execute blocks until the server answers or throws; a thrown exception lands
                    // in the outer catch of this block, which lets the sync continue.
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(authRequest).execute();
                    try {
                        // Logs the exchange whether or not a body came back, recording the status
                        // code and, when present, the body text after a newline.
                        if (response != null) {

                            if (response.body() != null) {
                                resultString = response.body().string();
                                mydb.insertServerResonse(5,
                                        String.format(ApiEndPoint.AUTHORIZATION_CHECK, stateCode),
                                        "Authorizatioin",
                                        AppUtils.bodyToString(authRequest),
                                        response.code() + "\n" + resultString
                                );
                            } else {
                                mydb.insertServerResonse(
                                        5,
                                        String.format(ApiEndPoint.AUTHORIZATION_CHECK, stateCode),
                                        "Authorizatioin",
                                        AppUtils.bodyToString(authRequest),
                                        response.code() + ""
                                );
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Decides whether to continue. Example: code 200 with body
                        // {"authorized":"FALSE"} stops the sync, while {"authorized":"true"}, a
                        // body without that key, an empty body, unparsable JSON or a status 500
                        // all let it proceed.
                        if (response != null && response.code() == 200 && resultString != null && resultString.length() > 0) {
                            JSONObject jsonObject = new JSONObject(resultString);
                            if (jsonObject.has("authorized")) {
                                String authorized = jsonObject.getString("authorized");
                                if (authorized != null && authorized.equalsIgnoreCase("false")) {
                                    success = false;
                                } else {
                                    success = true;
                                }
                            } else {
                                success = true;
                            }
                        } else {
                            success = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        success = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only an explicit "authorized": "false" stops the sync
                    success = true;
                }
                // All five queue steps below run only when the authorization check passed.
                if (success) {

                    c = null;
                    // Rows already sent whose server-side status is still to be fetched, each
                    // carrying hashcode, mobile_id, rtype, id and the endpoint it was sent to.
                    c = mydb.getAisSyncedDataList();
                    // Status lookups are skipped when RCH IDs are generated on the device
                    if (c != null && c.getCount() > 0 && c.moveToFirst()
                            && !context.getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                        do {
                            String hashcode = c.getString(c.getColumnIndex("hashcode"));
                            // Rows without a hashcode are passed over, since the status URL is
                            // built from it.
                            if (hashcode != null && hashcode.length() > 0) {
                                String mobile_id = c.getString(c.getColumnIndex("mobile_id"));
                                // rtype is stored as text; a non-numeric value throws here,
                                // outside the per-row try, and ends the whole run through the
                                // outer catch.
                                int type = Integer.parseInt(c.getString(c.getColumnIndex("rtype")));
                                int id = c.getInt(c.getColumnIndex("id"));
                                // The endpoint the record was first posted to, used to choose
                                // which delete flags to set on code 501.
                                String webserviceType = c.getString(c.getColumnIndex("url"));
                                // Rows of type 14 get no status lookup.
                                if (type != 14) {
                                    try {
                                        String statusUrl;
                                        // Picks the status service by type: 61 or 62 use the NDHM
                                        // URL, any other type from 9 up uses the child URL, and 8
                                        // or below the general one. Example: type 9 goes to
                                        // GET_CHILD_STATUS_URL and type 3 to GET_STATUS_URL, both
                                        // formatted with the hashcode and then the state code.
                                        if (type >= 9) {
                                            if (type == 61 || type == 62) {
                                                statusUrl = String.format(ApiEndPoint.GET_NDHM_STATUS_URL, hashcode, stateCode);
                                            } else {
                                                statusUrl = String.format(ApiEndPoint.GET_CHILD_STATUS_URL, hashcode, stateCode);
                                            }
                                        } else {
                                            statusUrl = String.format(ApiEndPoint.GET_STATUS_URL, hashcode, stateCode);
                                        }

                                        Log.d("STATUS_API_URL:- ", statusUrl);
                                        Request request = new Request.Builder()
                                                .url(statusUrl).build();
                                        // A plain GET; the hashcode and state code travel only in
                                        // the URL.
                                        Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                        try {
                                            if (response != null) {
                                                if (response.body() != null) {
                                                    // The body is read once here; the parse below works
                                                    // on this stored copy, since an OkHttp body cannot
                                                    // be read a second time.
                                                    resultString = response.body().string();
                                                    mydb.insertServerResonse(5,
                                                            statusUrl,
                                                            "STATUS",
                                                            AppUtils.bodyToString(request),
                                                            response.code() + "\n" + resultString
                                                    );
                                                } else {
                                                    mydb.insertServerResonse(5,
                                                            statusUrl,
                                                            "STATUS",
                                                            AppUtils.bodyToString(request),
                                                            response.code() + ""
                                                    );
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            // Replies other than 200 change nothing for this row
                                            // beyond the log entry.
                                            if (response != null && response.code() == 200) {
                                                JSONObject jsonObject = new JSONObject(resultString);
                                                Log.d("STATUS_API_CALL:- ", jsonObject.toString());
                                                // A reply without a Records array throws here and
                                                // the row is abandoned through the catch below.
                                                JSONArray jsonArray = jsonObject.getJSONArray("Records");
                                                String status;
                                                int priority;
                                                // Every record in the array is applied to the same
                                                // local row id and hashcode; a record missing any
                                                // field read with getString throws and ends
                                                // processing of the remaining records for this row.
                                                if (jsonArray.length() > 0) {
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        //get all the properties here
                                                        // from the json response
                                                        status = jsonArray.getJSONObject(i).getString("rch_sync_status");
                                                        // Success: store the server's priority, message and
                                                        // visit number, then copy the issued registration
                                                        // number onto the local record.
                                                        if (status.equalsIgnoreCase("Success")) {
                                                            String message = jsonArray.getJSONObject(i).getString("message");
                                                            String visitNumber;
                                                            // The visit number comes from anc_no for ANC, pnc_no
                                                            // for PNC or InfantPNC, and visit_no otherwise. mode
                                                            // is read unless statusUrl matches one of the named
                                                            // endpoints, so a record without mode throws before
                                                            // visit_no is reached.
                                                            if (statusUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || jsonArray.getJSONObject(i).getString("mode").equals("ANC")) {
                                                                visitNumber = jsonArray.getJSONObject(i).getString("anc_no");
                                                            } else if (statusUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || statusUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)
                                                                    || jsonArray.getJSONObject(i).getString("mode").equals("PNC")
                                                                    || jsonArray.getJSONObject(i).getString("mode").equals("InfantPNC")) {
                                                                visitNumber = jsonArray.getJSONObject(i).getString("pnc_no");
                                                            } else {
                                                                visitNumber = jsonArray.getJSONObject(i).getString("visit_no");
                                                            }
                                                            // priority arrives as a string and is parsed; a
                                                            // non-numeric value throws into the catch below and
                                                            // no status is stored for this record.
                                                            priority = Integer.parseInt(jsonArray.getJSONObject(i).getString("priority"));
                                                            mydb.updateSyncStatusInDb(id, priority, hashcode, status, message, visitNumber);
                                                            // The registration number goes to the NDHM, child or
                                                            // mother record by type: 61 or 62 to NDHM, which is
                                                            // also marked Success; above 8 to the child record
                                                            // from child_registration_no; 8 or below to the
                                                            // mother record.
                                                            if (type == 61 || type == 62) {
                                                                String rchIdentity = jsonArray.getJSONObject(i).getString("registration_no");
                                                                mydb.updateNDHMRCHId(rchIdentity, hashcode);
                                                                mydb.updateNDHMStatus("Success", hashcode);
                                                            } else {
                                                                if (type > 8) {
                                                                    //   child_registration_no
                                                                    String rchIdentity = jsonArray.getJSONObject(i).getString("child_registration_no");
                                                                    mydb.updateChildRCHId(rchIdentity, hashcode);
                                                                } else {
                                                                    String rchIdentity = jsonArray.getJSONObject(i).getString("registration_no");
                                                                    mydb.updateMotherRCHId(rchIdentity, hashcode);
                                                                }
                                                            }
                                                        } else if (jsonArray.getJSONObject(i).getString("rch_sync_status").equalsIgnoreCase("Rejected")) {
                                                            // NDHM rows are marked Rejected before the message
                                                            // code is examined.
                                                            if (type == 61 || type == 62) {
                                                                mydb.updateNDHMStatus("Rejected", hashcode);
                                                            }
                                                            // For a Rejected record the message field carries a
                                                            // numeric code, compared as a string below.
                                                            errorMsg = jsonArray.getJSONObject(i).getString("message");

                                                            // Code 0 changes nothing more for this row and moves
                                                            // to the next record.
                                                            if (errorMsg.equalsIgnoreCase("0")) {
                                                                continue;
                                                            } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") ||
                                                                    errorMsg.equals("55") || errorMsg.equals("65") ||
                                                                    errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") ||
                                                                    errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125")) {
                                                                // These eleven codes, and 15 and 90 below, all mark
                                                                // the row through UpdateSyncInCaseDuplicate; the
                                                                // continue statements in the latter two only skip
                                                                // the empty remainder of the loop body.
                                                                mydb.UpdateSyncInCaseDuplicate(id + "");
                                                            } else if (errorMsg.equalsIgnoreCase("15")) {
                                                                mydb.UpdateSyncInCaseDuplicate(id + "");
                                                                continue;
                                                            } else if (errorMsg.equalsIgnoreCase("90")) {
                                                                mydb.UpdateSyncInCaseDuplicate(id + "");
                                                                continue;
                                                            } else if (errorMsg.equalsIgnoreCase("501")) {
                                                                // Code 501 flags the local record as deleted. For
                                                                // the EC tracking, PW medical, PW registration, ANC
                                                                // visit, PNC visit and delivery endpoints, or when
                                                                // statusUrl matches infant registration, both the
                                                                // ECS and PW flags are set, each in its own try so
                                                                // one failure does not block the other; infant
                                                                // registration and child tracking endpoints set the
                                                                // CR flag.
                                                                if (webserviceType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING) || webserviceType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL)
                                                                        || webserviceType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)
                                                                        || webserviceType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || webserviceType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)
                                                                        || webserviceType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY) || statusUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                                                                    try {
                                                                        mydb.updateDeleteStatus_ECS("1", mobile_id, hashcode);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    try {
                                                                        mydb.updateDeleteStatus_PW("1", mobile_id, hashcode);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else if (webserviceType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER) || webserviceType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
                                                                    try {
                                                                        mydb.updateDeleteStatus_CR("1", mobile_id, hashcode);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }

                                                                // After the delete flags, the 501 code is stored as
                                                                // the row's error and the record's last sync date is
                                                                // set to now in dd-MM-yyyy hh:mm:ss form.
                                                                mydb.setIncrementalError(hashcode, id, errorMsg);
                                                                //Update Last Sync Date
                                                                mydb.updateSyncDate(mobile_id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                            } else {
                                                                // Any other rejection code is stored the same way as
                                                                // a success, with status Rejected and the server's
                                                                // message, priority and visit number.
                                                                String message = jsonArray.getJSONObject(i).getString("message");
                                                                String visitNumber;
                                                                if (statusUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || jsonArray.getJSONObject(i).getString("mode").equals("ANC")) {
                                                                    visitNumber = jsonArray.getJSONObject(i).getString("anc_no");
                                                                } else if (statusUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || statusUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)
                                                                        || jsonArray.getJSONObject(i).getString("mode").equals("PNC")
                                                                        || jsonArray.getJSONObject(i).getString("mode").equals("InfantPNC")) {
                                                                    visitNumber = jsonArray.getJSONObject(i).getString("pnc_no");
                                                                } else {
                                                                    visitNumber = jsonArray.getJSONObject(i).getString("visit_no");
                                                                }
                                                                priority = Integer.parseInt(jsonArray.getJSONObject(i).getString("priority"));
                                                                mydb.updateSyncStatusInDb(id, priority, hashcode, status, message, visitNumber);
                                                            }
                                                        } else {
                                                            // Statuses other than Success and Rejected are
                                                            // written to the NDHM status by hashcode for every
                                                            // row type, then stored on the sync row with the
                                                            // same visit-number rule.
                                                            String visitNumber;
                                                            if (statusUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || jsonArray.getJSONObject(i).getString("mode").equals("ANC")) {
                                                                visitNumber = jsonArray.getJSONObject(i).getString("anc_no");
                                                            } else if (statusUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || statusUrl.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)
                                                                    || jsonArray.getJSONObject(i).getString("mode").equals("PNC")
                                                                    || jsonArray.getJSONObject(i).getString("mode").equals("InfantPNC")) {
                                                                visitNumber = jsonArray.getJSONObject(i).getString("pnc_no");
                                                            } else {
                                                                visitNumber = jsonArray.getJSONObject(i).getString("visit_no");
                                                            }
                                                            mydb.updateNDHMStatus(status, hashcode);
                                                            priority = Integer.parseInt(jsonArray.getJSONObject(i).getString("priority"));
                                                            String message = jsonArray.getJSONObject(i).getString("message");
                                                            mydb.updateSyncStatusInDb(id, priority, hashcode, status, message, visitNumber);
                                                        }
                                                    }
                                                } else {
                                                    // With an empty Records array, the rows for this
                                                    // hashcode go to updateAllRecordsinPendWebNic
                                                    // instead of any status update.
                                                    mydb.updateAllRecordsinPendWebNic(hashcode);

                                                }


                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }


                                }
                            }
                        } while (c.moveToNext());
                    }

                    // Closed before the upload step opens its own cursors; c is a field, so
                    // nulling it leaves no handle to the closed cursor.
                    if (c != null) {
                        c.close();
                        c = null;
                    }

                    // Pending uploads. This outer cursor only bounds the number of passes to its
                    // row count; each pass reads its row from a fresh query.
                    Cursor pdataList = mydb.getPdataList_New();
                    if (pdataList != null && pdataList.getCount() > 0 && pdataList.moveToFirst()) {
                        // Counts NDHM rows passed over for lack of an RCH ID, and each fresh query
                        // is read at that offset. Example: if position 0 is skipped, the next pass
                        // reads position 1; a row that is sent but stays in the query result is
                        // read again at the same position.
                        int skipped = 0;
                        do {
                            // The first pending row not yet passed over is queried afresh on every pass
                            Cursor pdata_mov = mydb.getPdataList_New();
                            // moveToPosition fails once skipped reaches the fresh row count, and
                            // the pass then only closes the cursor and stamps lastsync.
                            if (pdata_mov != null && pdata_mov.getCount() > 0 && pdata_mov.moveToPosition(skipped)) {

                                int idd = 0;
                                String msg = "";
                                String url = "";
                                String rchID = "";
                                String mobile_id = "";
                                String hashCode = "";
                                int rtype = 0;

                                // Columns of the row to send: local id, message body, relative
                                // endpoint, RCH ID, mobile id, hashcode and type.
                                idd = pdata_mov.getInt(pdata_mov.getColumnIndex("id"));

                                msg = pdata_mov
                                        .getString(pdata_mov
                                                .getColumnIndex("msg"));

                                url = pdata_mov.getString(pdata_mov
                                        .getColumnIndex("url"));

                                rchID = pdata_mov.getString(pdata_mov
                                        .getColumnIndex("rch_id"));

                                mobile_id = pdata_mov.getString(pdata_mov
                                        .getColumnIndex("mobile_id"));

                                hashCode = pdata_mov.getString(pdata_mov
                                        .getColumnIndex("hashcode"));

                                // As in the status step, a non-numeric rtype here throws outside
                                // the per-row try and ends the run.
                                rtype = Integer.parseInt(pdata_mov.getString(pdata_mov.getColumnIndex("rtype")));

                                Log.d("URL", url);
                                Log.d("Msg", msg);

                                try {
                                    // A null or empty RCH ID becomes 0, the value the NDHM check
                                    // below treats as absent and the value appended to other
                                    // bodies.
                                    if (rchID == null || rchID.length() <= 0)
                                        rchID = "0";
                                    // NDHM records wait until an RCH ID is available
                                    if (rtype == 61 || rtype == 62) {
                                        // The cursor is closed here because continue jumps to the
                                        // loop condition and bypasses both the close and the
                                        // lastsync stamp at the end of the pass.
                                        if (rchID.equalsIgnoreCase("0")) {
                                            skipped++;
                                            pdata_mov.close();
                                            continue;
                                        } else {
                                            if (!msg.equalsIgnoreCase("")) {
                                                // The stored body holds a run of # characters in
                                                // place of the RCH ID; it is filled in and saved
                                                // back under the hashcode so later reads see the
                                                // completed text.
                                                msg = msg.replace("############", rchID);
                                                mydb.UpdateRCHIDInMsg(msg, hashCode);
                                            }
                                        }

                                    }

                                    // The body sent is the stored message, the RCH ID and the
                                    // hashcode joined with carets. Example: message {"a":1}, RCH
                                    // ID 0 and hashcode h1 give {"a":1}^0^h1.
                                    msg = msg + "^" + rchID + "^" + hashCode;
                                    // Built after the join, so the request carries the caret
                                    // suffix.
                                    RequestBody body = RequestBody.create(JSON, msg);
                                    Request request;
                                    // NDHM endpoints get the bare path; all others add the state
                                    // code as a stateId query parameter.
                                    if (rtype == 61 || rtype == 62) {
                                        request = new Request.Builder()
                                                .url(ApiEndPoint.BASE_URL + url)
                                                .post(body)
                                                .build();
                                    } else {
                                        request = new Request.Builder()
                                                .url(ApiEndPoint.BASE_URL + url + "?stateId=" + stateCode)
                                                .post(body)
                                                .build();
                                    }

                                    try {
                                        // A thrown call leaves the row untouched for a later pass
                                        // or run, printed by the catch below.
                                        Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                        try {
                                            if (response != null) {
                                                if (response.body() != null) {
                                                    resultString = response.body().string();
                                                    mydb.insertServerResonse(5,
                                                            ApiEndPoint.BASE_URL,
                                                            url,
                                                            AppUtils.bodyToString(request),
                                                            response.code() + "\n" + resultString
                                                    );
                                                } else {
                                                    mydb.insertServerResonse(5,
                                                            ApiEndPoint.BASE_URL,
                                                            url,
                                                            AppUtils.bodyToString(request),
                                                            response.code() + ""
                                                    );
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            // Only replies with code 200 or 400 change the row;
                                            // any other code is just logged.
                                            if (response != null && response.code() == 200) {

                                                // NDHM replies are matched on substrings of message;
                                                // a reply without a message key changes nothing.
                                                if (rtype == 61 || rtype == 62) {
                                                    JSONObject jsonObject = new JSONObject(resultString);
                                                    if (jsonObject.has("message")) {
                                                        // Success Case
                                                        if (jsonObject.getString("message").contains("NDHM Records saved successfully")) {
                                                            // On acceptance the reply and currentDate are
                                                            // recorded against the row and the NDHM status
                                                            // becomes Pending until the status step fetches the
                                                            // result.
                                                            boolean chkInsert = mydb.updateNdhmSyncStatus(idd, resultString, currentDate);
                                                            mydb.updateNDHMStatus("Pending", hashCode);
                                                            System.out.println("NDHM Sync Result: " + chkInsert);
                                                        } else if (jsonObject.getString("message").contains("Duplicate at AIS Server")) {
                                                            // A duplicate also sets the NDHM status to Pending,
                                                            // and the upload row is deleted.
                                                            mydb.updateNDHMStatus("Pending", hashCode);
                                                            mydb.deleteWeb(idd);
                                                        } else if (jsonObject.getString("message").contains("The record already exists with RCH ID:")) {
                                                            // The text after the fixed prefix is taken as the
                                                            // RCH ID. Example: "The record already exists with
                                                            // RCH ID: 123" yields 123, which is stored before
                                                            // the NDHM status is set to Success and the row
                                                            // deleted.
                                                            String rchIDNo = jsonObject.get("message").toString().replace("The record already exists with RCH ID:", "").trim();
                                                            mydb.updateNDHMRCHId(rchIDNo, hashCode);
                                                            mydb.updateNDHMStatus("Success", hashCode);
                                                            mydb.deleteWeb(idd);
                                                        } else {
                                                            // Any other message is stored as the row's error;
                                                            // the cast throws if message is not a string,
                                                            // landing in the catch.
                                                            mydb.setError(idd, (String) jsonObject.get("message"));
                                                            mydb.updateNDHMStatus("Rejected", hashCode);
                                                        }
                                                    }
                                                } else {
                                                    // For other types, a message key counts as
                                                    // acceptance, so the upload row is deleted first.
                                                    JSONObject jsonObject = new JSONObject(resultString);
                                                    if (jsonObject.has("message")) {
                                                        mydb.deleteWeb(idd);

                                                        // When the app is built to create RCH IDs itself,
                                                        // registration uploads also get a local ID here,
                                                        // since the status step does not run in that mode.
                                                        boolean isGenerated = context.getResources().getBoolean(R.bool.isGenerateRCHIDManually);
                                                        if (isGenerated) {

                                                            // Assign a locally generated RCH ID
                                                            if (url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                                                                // The ID is a type prefix followed by the clock in
                                                                // milliseconds, cut to 12 characters. Example:
                                                                // prefix 3 and a 13-digit millisecond value give 14
                                                                // characters, so the last two digits are dropped and
                                                                // the value changes every 100 ms.
                                                                String newRchid = ("3" + System.currentTimeMillis()).substring(0, 12);
                                                                mydb.updateEcsWithFalseRCHID(newRchid, hashCode);
                                                                // The same ID is written into the queued EC upload
                                                                // rows for this hashcode, so bodies sent later carry
                                                                // it.
                                                                mydb.updateRCHIDInPendWebEC(newRchid, hashCode);
                                                            } else if (url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                                                                String newRchid = ("4" + System.currentTimeMillis()).substring(0, 12);
                                                                // Infant IDs use prefix 4 and are copied into the
                                                                // queued child upload rows as well.
                                                                mydb.updateInfantDetailsWithFalseRCHID(newRchid, hashCode);
                                                                mydb.updateRCHIDInPendWebChild(newRchid, hashCode);
                                                            } else if (url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
                                                                // Child registrations keep an infant ID already
                                                                // stored for this hashcode and create one only when
                                                                // none exists.
                                                                if (!mydb.isInfantRCHIDExists(hashCode)) {
                                                                    String newRchid = ("4" + System.currentTimeMillis()).substring(0, 12);
                                                                    mydb.updateInfantDetailsWithFalseRCHID(newRchid, hashCode);
                                                                    mydb.updateRCHIDInPendWebChild(newRchid, hashCode);
                                                                }
                                                            }

                                                        }
                                                    } else if (jsonObject.has("error")) {
                                                        // Error replies: a duplicate deletes the row, an
                                                        // existing RCH ID is copied onto the child record
                                                        // (type above 8) or the mother record before
                                                        // deletion, and any other error text is stored on
                                                        // the row.
                                                        if (jsonObject.get("error").toString().equalsIgnoreCase("Duplicate at AIS Server")) {
                                                            mydb.deleteWeb(idd);

                                                        } else if (jsonObject.get("error").toString().contains("The record already exists with RCH ID:")) {
                                                            // Uses the same type split as the status step: above
                                                            // 8 is a child record.
                                                            if (rtype > 8) {
                                                                String rchIDNo = jsonObject.get("error").toString().replace("The record already exists with RCH ID:", "").trim();
                                                                mydb.updateChildRCHId(rchIDNo, hashCode);
                                                            } else {
                                                                String rchIDNo = jsonObject.get("error").toString().replace("The record already exists with RCH ID:", "").trim();
                                                                mydb.updateMotherRCHId(rchIDNo, hashCode);
                                                            }
                                                            mydb.deleteWeb(idd);
                                                        } else mydb.setError(idd, (String) jsonObject.get("error"));
                                                    } else if (jsonObject.has("errormsg")) {
                                                        // errormsg is stored as the error without deleting
                                                        // the row, so it stays queued.
                                                        mydb.setError(idd, (String) jsonObject.get("errormsg"));
                                                    }

                                                }
                                            } else if (response != null && response.code() == 400) {
                                                if (rtype == 61 || rtype == 62) {
                                                    mydb.errorNdhmSyncStatus(idd, resultString, currentDate);
                                                    mydb.updateNDHMStatus("Rejected", hashCode);
                                                } else {
                                                    // A 400 body that is not JSON throws here and
                                                    // nothing is stored for the row.
                                                    JSONObject jsonObject = new JSONObject(resultString);
                                                    if (jsonObject.has("errormsg")) {
                                                        mydb.setError(idd, jsonObject.get("errormsg").toString());
                                                    }
                                                    if (jsonObject.has("error")) {
                                                        if (jsonObject.get("error").toString().equalsIgnoreCase("Duplicate at AIS Server"))
                                                            mydb.deleteWeb(idd);
                                                        else
                                                            mydb.setError(idd, (String) jsonObject.get("error"));
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Closes this pass's query; the outer pdataList stays open until the
                            // loop ends.
                            if (pdata_mov != null) {
                                pdata_mov.close();
                            }

                            // commit writes the timestamp synchronously before the next pass; in
                            // Android's pattern hh is the 12-hour clock.
                            context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                        } while (pdataList.moveToNext());
                    }

                    if (pdataList != null) {
                        pdataList.close();
                    }

                    // NDHM Aadhar Existing

                    Cursor aadharExistingData = mydb.getPendingAadharExistingData();
                    // Aadhaar-existing rows. As with pending uploads, the outer cursor only sets
                    // the number of passes, and each pass sends the first row of a fresh query.
                    if (aadharExistingData != null && aadharExistingData.getCount() > 0 && aadharExistingData.moveToFirst()) {
                        do {
                            // The first pending row is queried afresh on every pass
                            Cursor aadharExistingCursor = mydb.getPendingAadharExistingData();
                            // Because of moveToFirst, the row sent is whichever comes first now;
                            // if a row stays in the query after its status is written, it is sent
                            // again on the next pass.
                            if (aadharExistingCursor != null && aadharExistingCursor.getCount() > 0 && aadharExistingCursor.moveToFirst()) {

                                // This row id is the one whose status is written after the reply.
                                int id = aadharExistingCursor.getInt(aadharExistingCursor.getColumnIndex("ID"));

                                String stateCode1 = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("State_Code"));

                                String districtCode = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("District_code"));

                                String registrationNo = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("Registration_No"));

                                String healthIdNo = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("HealthIdNumber"));

                                String aadharExistings = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("Aadhar_Existing"));

                                String createdOn = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("Created_On"));

                                String ipAddress = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("IP_Address"));

                                String sourceID = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("SourceID"));

                                String sent = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("Sent"));

                                String healthBlockCode = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("HealthBlock_Code"));

                                String talukaCode = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("Taluka_Code"));

                                String healthFacilityCode = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("HealthFacility_Code"));

                                String healthSubFacilityCode = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("HealthSubFacility_Code"));

                                String villageCode = aadharExistingCursor.getString(aadharExistingCursor.getColumnIndex("Village_Code"));
                                // A missing registration number is sent as 0.
                                if (registrationNo == null || registrationNo.length() <= 0)
                                    registrationNo = "0";

                                try {
                                    AadharExistingNdhmXml aadharExistingNdhmXml = new AadharExistingNdhmXml();
                                    // Wraps the row in a one-element array set on the XML holder.
                                    NdhmAadhaarExist[] ndhm = getNdhmAadharExistingList(stateCode1, registrationNo, healthIdNo, aadharExistings, ipAddress, districtCode, healthBlockCode, talukaCode, healthFacilityCode, healthSubFacilityCode, villageCode);

                                    aadharExistingNdhmXml.setNdhmAadharExisting(ndhm);

                                    AadharExistingNdhmPOJO mPojo = new AadharExistingNdhmPOJO();
                                    mPojo.setNdhmXml(aadharExistingNdhmXml);

                                    // The JSON body is aadharExistingNdhmXml serialised by Gson,
                                    // so its field names become the keys.
                                    String strPojo = new Gson().toJson(aadharExistingNdhmXml);

                                    RequestBody body = RequestBody.create(JSON, strPojo);
                                    Request request = new Request.Builder()
                                            .url(ApiEndPoint.BASE_URL + ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA)
                                            .post(body)
                                            .build();
                                    try {
                                        // Each send is a separate blocking call; a failure here is
                                        // printed and the row's status is left as it was.
                                        Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                        try {
                                            if (response != null) {

                                                if (response.body() != null) {
                                                    resultString = response.body().string();
                                                    mydb.insertServerResonse(
                                                            0,
                                                            ApiEndPoint.BASE_URL,
                                                            ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA,
                                                            AppUtils.bodyToString(request),
                                                            response.code() + "\n" + resultString
                                                    );
                                                } else {
                                                    mydb.insertServerResonse(
                                                            0,
                                                            ApiEndPoint.BASE_URL,
                                                            ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA,
                                                            AppUtils.bodyToString(request),
                                                            response.code() + ""
                                                    );
                                                }


                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // Status 1 only when a 200 reply's Message contains
                                            // the fixed success text; a different message, no
                                            // Message key or another status code writes 0, while a
                                            // reply that is not JSON writes nothing.
                                            if (response != null && response.code() == 200) {
                                                JSONObject jsonObject = new JSONObject(resultString);
                                                if (jsonObject.has("Message")) {
                                                    String message = jsonObject.getString("Message");
                                                    if (message.contains("NdhmAadhaarExist records saved successfully")) {
                                                        // Update Status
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
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Closed each pass because the next pass opens a new query.
                            if (aadharExistingCursor != null) {
                                aadharExistingCursor.close();
                            }

                            // Stamps lastsync after every pass, whether or not the send worked.
                            context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                        } while (aadharExistingData.moveToNext());
                    }

                    if (aadharExistingData != null) {
                        aadharExistingData.close();
                    }


                    // Send SAVE_NDHM_LOG_DATA

                    Cursor pendingLogData = mydb.getPendingLogData();
                    // NDHM log rows, walked with the same first-row-of-a-fresh-query pattern as
                    // the Aadhaar-existing step.
                    if (pendingLogData != null && pendingLogData.getCount() > 0 && pendingLogData.moveToFirst()) {
                        do {
                            // The first pending row is queried afresh on every pass
                            Cursor cursor = mydb.getPendingLogData();
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

                                // The log columns read here; those passed to getNdhmLogList form
                                // the request, keyed by the row id used for the status update.
                                int id = cursor.getInt(cursor.getColumnIndex("ID"));

                                String webServiceID = cursor.getString(cursor.getColumnIndex("WebService_Id"));

                                String stateCode1 = cursor.getString(cursor.getColumnIndex("State_Code"));

                                String registrationNo = cursor.getString(cursor.getColumnIndex("Registration_No"));

                                String preRegistrationID = cursor.getString(cursor.getColumnIndex("Pre_Registration_ID"));

                                String healthID = cursor.getString(cursor.getColumnIndex("HealthId"));

                                String healthIDNumber = cursor.getString(cursor.getColumnIndex("HealthIdNumber"));

                                String wsCallDateTime = cursor.getString(cursor.getColumnIndex("WS_Call_Datetime"));

                                String wsCallResponseCode = cursor.getString(cursor.getColumnIndex("WS_Call_ResponseCode"));

                                String wsResponseTime = cursor.getString(cursor.getColumnIndex("WS_Response_time_ms"));

                                String wsCallRequestMsg = cursor.getString(cursor.getColumnIndex("WS_Request_Message"));

                                String wsCallResponseMsg = cursor.getString(cursor.getColumnIndex("WS_Response_Message"));

                                String createdOn = cursor.getString(cursor.getColumnIndex("Created_On"));

                                String createdBy = cursor.getString(cursor.getColumnIndex("Created_By"));

                                String ipAddress = cursor.getString(cursor.getColumnIndex("IP_address"));

                                String xForwardIP = cursor.getString(cursor.getColumnIndex("Xforward_IP"));

                                String createdExisting = cursor.getString(cursor.getColumnIndex("Created_Existing"));

                                String aadhaarExisting = cursor.getString(cursor.getColumnIndex("Aadhaar_Existing"));

                                String tokenId = cursor.getString(cursor.getColumnIndex("Token_ID"));

                                String sourceID = cursor.getString(cursor.getColumnIndex("SourceID"));

                                String sent = cursor.getString(cursor.getColumnIndex("Sent"));

                                String retry = cursor.getString(cursor.getColumnIndex("Retry"));

                                String message = cursor.getString(cursor.getColumnIndex("Message"));

                                String uniqueKey = cursor.getString(cursor.getColumnIndex("UniqueKey"));

                                String hashcode = cursor.getString(cursor.getColumnIndex("Hashcode"));

                                // As in the Aadhaar step, a missing registration number is sent as
                                // 0.
                                if (registrationNo == null || registrationNo.length() <= 0)
                                    registrationNo = "0";
                                try {
                                    LogNdhmXml logNdhmXml = new LogNdhmXml();
                                    // Argument order must match getNdhmLogList's parameter list,
                                    // since every parameter is a String and a swap would not fail
                                    // to compile.
                                    LogNdhmDetails[] logNdhm = getNdhmLogList(webServiceID, stateCode1, createdOn, healthID, healthIDNumber, registrationNo,
                                            preRegistrationID, wsCallDateTime, wsCallResponseCode, wsResponseTime,
                                            wsCallRequestMsg, wsCallResponseMsg, createdBy, ipAddress,
                                            xForwardIP, createdExisting, aadhaarExisting, hashcode, tokenId);

                                    logNdhmXml.setNdhmLogDetails(logNdhm);
                                    LogNdhmPOJO mPojo = new LogNdhmPOJO();
                                    mPojo.setNdhmXml(logNdhmXml);

                                    // Unlike the Aadhaar step, the body here is the outer
                                    // LogNdhmPOJO, so the details array sits one level deeper,
                                    // under the holder set through setNdhmXml.
                                    String strPojo = new Gson().toJson(mPojo);

                                    RequestBody body = RequestBody.create(JSON, strPojo);
                                    Request request = new Request.Builder()
                                            .url(ApiEndPoint.BASE_URL + ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA)
                                            .post(body)
                                            .build();
                                    try {
                                        // A failed call leaves the log row's status unchanged.
                                        Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                        try {
                                            if (response != null) {

                                                if (response.body() != null) {
                                                    resultString = response.body().string();
                                                    mydb.insertServerResonse(
                                                            0,
                                                            ApiEndPoint.BASE_URL,
                                                            ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA,
                                                            AppUtils.bodyToString(request),
                                                            response.code() + "\n" + resultString
                                                    );
                                                } else {
                                                    mydb.insertServerResonse(
                                                            0,
                                                            ApiEndPoint.BASE_URL,
                                                            ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA,
                                                            AppUtils.bodyToString(request),
                                                            "" + response.code()
                                                    );
                                                }


                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // Same outcome rule as the Aadhaar step, keyed on the
                                            // Ndhm logs success text and written through
                                            // updateLogStatus as 1 or 0; the local message
                                            // variable is overwritten with the server's text.
                                            if (response != null && response.code() == 200) {
                                                JSONObject jsonObject = new JSONObject(resultString);
                                                if (jsonObject.has("Message")) {
                                                    message = jsonObject.getString("Message");
                                                    if (message.contains("Ndhm logs data saved successfully")) {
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
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Closed each pass because the next pass opens a new query.
                            if (cursor != null) {
                                cursor.close();
                            }

                            context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                        } while (pendingLogData.moveToNext());
                    }

                    if (pendingLogData != null) {
                        pendingLogData.close();
                    }


                    // MCP rows, iterated directly on one cursor with no re-query, so each row is
                    // sent at most once per run.
                    Cursor mcv_data = mydb.getPending_MCPdata();
                    if (mcv_data != null && mcv_data.getCount() > 0 && mcv_data.moveToFirst()) {
                        do {

                            int idd = 0;
                            String msg = "";
                            String msg1 = "";
                            String url = "";
                            String rchID = "";
                            String mobile_id = "";

                            // Columns of the MCP row: local id, two message parts, endpoint, RCH
                            // ID and mobile id.
                            idd = mcv_data.getInt(mcv_data.getColumnIndex("id"));

                            msg = mcv_data
                                    .getString(mcv_data
                                            .getColumnIndex("msg"));
                            msg1 = mcv_data
                                    .getString(mcv_data
                                            .getColumnIndex("msg1"));

                            url = mcv_data.getString(mcv_data
                                    .getColumnIndex("url"));

                            rchID = mcv_data.getString(mcv_data
                                    .getColumnIndex("rch_id"));

                            mobile_id = mcv_data.getString(mcv_data
                                    .getColumnIndex("mobile_id"));


                            Log.d("URL", url);
                            // rchID and msg1 appear only in this log line; the body posted is msg
                            // alone.
                            Log.d("Msg", msg + rchID + msg1);


                            try {
                                // msg is sent unchanged, without the caret suffix used for pending
                                // uploads.
                                RequestBody body = RequestBody.create(JSON, msg);
                                // Posted to the fixed INSERT_MCP_DATA URL without a state
                                // parameter, so the url column is not used for routing.
                                Request request = new Request.Builder()
                                        .url(ApiEndPoint.INSERT_MCP_DATA)
                                        .post(body)
                                        .build();
                                try {
                                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                    try {
                                        if (response != null) {

                                            if (response.body() != null) {
                                                resultString = response.body().string();
                                                mydb.insertServerResonse(5,
                                                        ApiEndPoint.INSERT_MCP_DATA,
                                                        "MCP",
                                                        AppUtils.bodyToString(request),
                                                        response.code() + "\n" + resultString
                                                );
                                            } else {
                                                mydb.insertServerResonse(5,
                                                        ApiEndPoint.INSERT_MCP_DATA,
                                                        "MCP",
                                                        AppUtils.bodyToString(request),
                                                        response.code() + ""
                                                );
                                            }

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        // Only a 200 reply is parsed; other codes leave the row as
                                        // it was.
                                        if (response != null && response.code() == 200) {
                                            if (response.body() != null) {
                                                String Str_Response = resultString;

                                                // The reply is a JSON array; each element's Status
                                                // is applied to this one row id, with Success
                                                // marking it sent and any other text stored as its
                                                // error.
                                                JSONArray jsonArray = new JSONArray(Str_Response);

                                                if (jsonArray.length() > 0) {
                                                    for (int i = 0; i < jsonArray.length(); i++) {

                                                        // The cast throws if Status is not a string,
                                                        // abandoning the rest of the array through the
                                                        // catch.
                                                        String status = (String) jsonArray.getJSONObject(i).get("Status");

                                                        if (status.equalsIgnoreCase("Success")) {
                                                            mydb.updateSentForMCVRecord(idd);
                                                        } else {
                                                            mydb.setError(idd, status);
                                                        }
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } while (mcv_data.moveToNext());
                    }

                    // Closed after the last queue step, the final cursor opened in this run.
                    if (mcv_data != null) {
                        mcv_data.close();
                        mcv_data = null;
                    }
                }
            }
            // Reached whether or not the device was online or authorized.
            Log.d(TAG, "doWork: Outside Worker");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success is returned whether or not any step worked, so WorkManager does not retry this
        // run; failures show only in the database fields and printed stack traces.
        return Result.success();
    }

    /**
     * Builds currentDate as year-month-day from the device calendar. Calendar.MONTH is zero-based,
     * hence the +1, and no zero padding is added, so month index 2 and day 5 end the text with
     * -3-5.
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        month += 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        currentDate = year + "-" + month + "-" + day;
        return currentDate;
    }

    /**
     * Copies one Aadhaar-existing row's values into a new NdhmAadhaarExist and returns it as a
     * one-element array, the shape setNdhmAadharExisting takes; the registration number arrives
     * already defaulted to 0 by the caller.
     */
    private NdhmAadhaarExist[] getNdhmAadharExistingList(String stateCode, String registrationNo, String healthIDNo, String aadharExisitings,
                                                         String ipAddress, String districtCode, String healthBlockCode, String talukaCode,
                                                         String healthFacilityCode, String healthSubFacilityCode, String villageCode) {
        // Sized 1 because each request carries exactly one row.
        NdhmAadhaarExist[] ndhmAadharExisiting = new NdhmAadhaarExist[1];
        NdhmAadhaarExist details = new NdhmAadhaarExist();

        details.setState_Code(stateCode);
        details.setDistrict_code(districtCode);
        details.setRegistration_No(registrationNo);
        details.setHealthIdNumber(healthIDNo);
        details.setAadhaar_Existing(aadharExisitings);
        details.setIP_Address(ipAddress);
        details.setHealth_Block_Code(healthBlockCode);
        details.setTaluka_Code(talukaCode);
        details.setHealth_Facility_Code(healthFacilityCode);
        details.setHealth_Sub_Facility_Code(healthSubFacilityCode);
        details.setVillage_Code(villageCode);
        ndhmAadharExisiting[0] = details;
        return ndhmAadharExisiting;
    }

    // SAVE_NDHM_LOG_DATA from Log Table

    private LogNdhmDetails[] getNdhmLogList(String webServiceID, String stateCode, String createdOn, String healthID, String healthIDNumber, String registrationNo,
                                            String preRegistrationID, String wsCallDateTime, String wsCallResponseCode, String wsResponseTime,
                                            String wsCallRequestMsg, String wsCallResponseMsg, String createdBy, String ipAddress,
                                            String xForwardIP, String createdExisting, String aadhaarExisting, String hashcode, String tokenId) {
        // Like getNdhmAadharExistingList, builds a one-element array for setNdhmLogDetails,
        // copying each argument to its matching setter with no checks, so nulls read from the
        // cursor are passed on as they are.
        LogNdhmDetails[] logDetails = new LogNdhmDetails[1];
        LogNdhmDetails details = new LogNdhmDetails();

        details.setWebservice_id(webServiceID);
        details.setState_code(stateCode);
        details.setCreated_on(createdOn);
        details.setHealth_id(healthID);
        details.setHealthidnumber(healthIDNumber);
        details.setRegistration_no(registrationNo);
        details.setPre_registration_id(preRegistrationID);
        details.setWs_call_datetime(wsCallDateTime);
        details.setWs_responsecode(wsCallResponseCode);
        details.setWs_response_time_ms(wsResponseTime);
        details.setWs_request_message(wsCallRequestMsg);
        details.setWs_response_message(wsCallResponseMsg);
        details.setCreated_by(createdBy);
        details.setIp_address(ipAddress);
        details.setXforward_ip(xForwardIP);
        details.setCreated_existing(createdExisting);
        details.setAadhar_existing(aadhaarExisting);
        details.setHashcode(hashcode);
        details.setToken_id(tokenId);
        // The single element filled in above is the only entry the request carries.
        logDetails[0] = details;
        return logDetails;
    }
}
