package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import es.dmoral.toasty.Toasty;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.pelrevik.model.NDHM.AadharExistingNdhmPOJO;
import org.pelrevik.model.NDHM.AadharExistingNdhmXml;
import org.pelrevik.model.NDHM.LogNdhmPOJO;
import org.pelrevik.model.NDHM.LogNdhmXml;

public class SyncAll extends ParentActivity implements View.OnClickListener {

    String resultString;
    /**
     * This media type is used for every request body in the task.
     */
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    RequestBody requestBody;
    Request request;
    String currentDate;
    Response response;
    String state_code;
    Button sync_last;
    String lastSync = "";
    SharedPreferences preferences;
    private DBAdapter mydb;

    /**
     * This default is overwritten by the message of each rejected status record.
     */
    private String errorMsg = "No Response";

    /**
     * Starts from the builder of AppUtils.getUnsafeOkHttpClient() and replaces its socket factory
     * and hostname verifier with the platform defaults. Passing a null KeyStore loads the system
     * trust store, and a new client is built on every call.
     */
    private OkHttpClient httpClient() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        // This cast expects the first trust manager from the default factory to be an
        // X509TrustManager. Any other type throws ClassCastException.
        X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        return AppUtils.getUnsafeOkHttpClient().newBuilder()
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .build();
    }

    /**
     * Runs five queues in a fixed order: status polling for synced AIS records, pending web
     * records, Aadhaar-existing records, NDHM logs, and MCP data. The request, response and
     * resultString fields are shared across all of them.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {

        String stateCode = "";
        ProgressDialog d1;

        @SuppressLint("LongLogTag")
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected Void doInBackground(Void... params) {

            final Cursor aisList = mydb.getAisSyncedDataList();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            if ((aisList != null && aisList.getCount() > 0 && aisList.moveToFirst())) {
                // The status-polling pass runs only when RCH IDs are not generated on the device.
                // With isGenerateRCHIDManually set, the IDs come from the pending-web pass below
                // instead.
                if (!getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                    do {
                        String hashcode = aisList.getString(aisList.getColumnIndex("hashcode"));
                        if (hashcode != null && hashcode.length() > 0) {
                            String mobile_id = aisList.getString(aisList.getColumnIndex("mobile_id"));
                            int rtype = Integer.parseInt(aisList.getString(aisList.getColumnIndex("rtype")));
                            int id = aisList.getInt(aisList.getColumnIndex("id"));
                            final String urlType = aisList.getString(aisList.getColumnIndex("url"));
                            String statusApiUrl = "";
                            // rtype 14 is never polled. The continue jumps to the loop condition,
                            // so the lastsync write at the end of this row is skipped as well.
                            if (rtype == 14) {
                                continue;
                            }

                            try {
                                // The status URL depends on rtype: below 9 uses GET_STATUS_URL, 61
                                // and 62 use the NDHM URL, and every other value uses the child
                                // URL. All three format strings take the hashcode first and the
                                // state code second.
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

                                response = httpClient().newCall(request).execute();

                                try {
                                    if (response != null) {
                                        if (response.body() != null) {
                                            // A response body can be read only once, so its text
                                            // is kept in resultString for parsing below. Every
                                            // reply is logged through insertServerResonse before
                                            // it is parsed.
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

                                    // Only a 200 reply is parsed. Any JSON or parse error inside
                                    // is caught below, and then the sync date and retry count are
                                    // left unchanged.
                                    if ((response != null) && (response.code() == 200)) {
                                        JSONObject jsonObject = new JSONObject(resultString);
                                        Log.d("STATUS_API_CALL:- ", jsonObject.toString());
                                        JSONArray jsonArray = jsonObject.getJSONArray("Records");

                                        // An empty Records array marks every pending row for this
                                        // hashcode through updateAllRecordsinPendWebNic.
                                        if (!(jsonArray.length() > 0)) {
                                            mydb.updateAllRecordsinPendWebNic(hashcode);
                                        } else {

                                            // A one-digit state code is padded so the headers have
                                            // three characters, the same length as the prefix
                                            // taken from registration numbers. For example, "5"
                                            // becomes "05", giving motherHeader "105" and
                                            // childHeader "205".
                                            if (stateCode.length() == 1) {
                                                stateCode = "0" + stateCode;
                                            }

                                            String motherHeader = "1" + stateCode;
                                            String childHeader = "2" + stateCode;

                                            for (int p = 0; p < jsonArray.length(); p++) {

                                                // Each record falls into one of three branches:
                                                // Success, Rejected, or any other status. The other
                                                // status is also written as the NDHM status,
                                                // whatever the rtype.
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

                                                    // priority must be integer text. If it is not, the
                                                    // exception ends the loop over the remaining records
                                                    // of this response.
                                                    mydb.updateSyncStatusInDb(id, Integer.parseInt(jsonArray.getJSONObject(p).getString("priority")), hashcode, jsonArray.getJSONObject(p).getString("rch_sync_status"),
                                                            jsonArray.getJSONObject(p).getString("message"), recordNo);

                                                    if (rtype == 61 || rtype == 62) {
                                                        String str = jsonArray.getJSONObject(p).getString("registration_no");
                                                        if (!TextUtils.isEmpty(str) && !str.equals("0")) {
                                                            // A number shorter than three characters makes
                                                            // substring throw. The outer catch then ends the
                                                            // handling of this whole response, and the sync date
                                                            // and retry count are not updated.
                                                            String str_CheckId = str.substring(0, 3);
                                                            // The NDHM number is kept only if it has at most 12
                                                            // characters and starts with the mother header.
                                                            // Otherwise the stored RCH ID is cleared. The NDHM
                                                            // status becomes Success either way, but nothing
                                                            // changes when the number is empty or "0".
                                                            if (!(str.length() > 12) && str_CheckId.equals(motherHeader)) {
                                                                mydb.updateNDHMRCHId(str, hashcode);
                                                                mydb.updateNDHMStatus("Success", hashcode);
                                                            } else {
                                                                mydb.updateNDHMRCHId("", hashcode);
                                                                mydb.updateNDHMStatus("Success", hashcode);
                                                            }
                                                        }
                                                    } else if (rtype > 8) {
                                                        // For rtype above 8 (61 and 62 were handled above)
                                                        // the child number is used. An empty or "0" value
                                                        // skips to the next array element without touching
                                                        // the stored ID.
                                                        String str = jsonArray.getJSONObject(p).getString("child_registration_no");
                                                        if (TextUtils.isEmpty(str) || str.equals("0")) {
                                                            continue;
                                                        }

                                                        String str_CheckId = str.substring(0, 3);
                                                        // The child RCH ID is stored only if it has at most
                                                        // 12 characters and starts with the child header.
                                                        // Otherwise it is cleared.
                                                        if (str.length() > 12 || !str_CheckId.equals(childHeader)) {
                                                            mydb.updateChildRCHId("", hashcode);
                                                        } else {
                                                            mydb.updateChildRCHId(str, hashcode);
                                                        }
                                                    } else {
                                                        String str = jsonArray.getJSONObject(p).getString("registration_no");
                                                        if (TextUtils.isEmpty(str) || str.equals("0")) {
                                                            continue;
                                                        }
                                                        String str_CheckId = str.substring(0, 3);
                                                        // The same rule as for the child number, applied to
                                                        // the mother number and the mother header.
                                                        if (!(str.length() > 12) && str_CheckId.equals(motherHeader)) {
                                                            mydb.updateMotherRCHId(str, hashcode);
                                                        } else {
                                                            mydb.updateMotherRCHId("", hashcode);
                                                        }
                                                    }

                                                } else if (jsonArray.getJSONObject(p).getString("rch_sync_status").equalsIgnoreCase("Rejected")) {

                                                    if (rtype == 61 || rtype == 62) {
                                                        mydb.updateNDHMStatus("Rejected", hashcode);
                                                    }
                                                    // The errorMsg field is overwritten by each rejected
                                                    // record's message.
                                                    errorMsg = jsonArray.getJSONObject(p).getString("message");

                                                    // A message of "0" leaves the record unchanged. The
                                                    // numeric codes and "Duplicate" listed below are all
                                                    // handled through UpdateSyncInCaseDuplicate with the
                                                    // row id.
                                                    if (errorMsg.equalsIgnoreCase("0")) {

                                                    } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equalsIgnoreCase("Duplicate") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125")) {
                                                        mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
                                                    } else if (errorMsg.equalsIgnoreCase("15")) {
                                                        mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
                                                    } else if (errorMsg.equalsIgnoreCase("90")) {
                                                        mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
                                                    } else if (errorMsg.equalsIgnoreCase("501")) {

                                                        // For message 501 the EC and PW delete flags are set
                                                        // for the listed endpoints. Each update is in its
                                                        // own try, so a failure in one table does not stop
                                                        // the other.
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

                                                        // After the 501 branch the error is recorded with a
                                                        // count of 0, whichever endpoint matched.
                                                        mydb.setIncrementalError(hashcode, 0, errorMsg);

                                                    } else {
                                                        // Any other rejection message is stored like a
                                                        // normal status, with the visit number chosen by
                                                        // mode.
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
                                        // The date pattern uses hh, a 12-hour clock with no AM/PM
                                        // marker, so 14:05:09 is written as 02:05:09. The same
                                        // pattern is used for every lastsync value.
                                        mydb.updateSyncDate(mobile_id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                        // The retry count goes up only after a 200 reply was
                                        // handled without an exception.
                                        int retryCount = mydb.getRetryCount(mobile_id);
                                        mydb.updateRetryCount(mobile_id, retryCount + 1);
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();

                                }

                            } catch (Exception exception) {
                                exception.printStackTrace();

                            }

                            // Preferences are loaded lazily from "Prefs". lastsync is written
                            // after every polled row that has a hashcode, whether or not the call
                            // succeeded.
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
            // sends the first row, because sent rows leave the list through deleteWeb or status
            // updates. A row that stays in the query result, such as an NDHM row still waiting for
            // an RCH ID or one that got a non-200 reply, comes first again on the next pass.
            final Cursor pdata = mydb.getPdataList_New();
            if ((pdata != null && pdata.getCount() > 0 && pdata.moveToFirst())) {
                do {
                    final Cursor pdataListNew = mydb.getPdataList_New();
                    if ((pdataListNew != null && pdataListNew.getCount() > 0 && pdataListNew.moveToFirst())) {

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

                            // An empty or missing RCH ID is sent as "0". For NDHM rows, "0" means
                            // waiting.
                            if ((rchId == null || rchId.length() <= 0)) {
                                rchId = "0";
                            }

                            if (rtype == 61 || rtype == 62) {
                                // NDHM records wait until an RCH ID is available
                                if (rchId.equalsIgnoreCase("0")) {
                                    // The continue below jumps straight to the loop condition and
                                    // skips the close and the lastsync write at the end of the
                                    // pass, so this cursor has to be closed here first. The record
                                    // stays pending and is tried again once an RCH ID exists.
                                    pdataListNew.close();
                                    continue;
                                }
                                if (!msg.equalsIgnoreCase("")) {
                                    // The "############" placeholder in the message is replaced by
                                    // the RCH ID, and the updated message is saved so later sends
                                    // use it too.
                                    msg = msg.replace("############", rchId);
                                    mydb.UpdateRCHIDInMsg(msg, hashcode);
                                }
                            }

                            // The body is a caret-joined string, not JSON, even though it is sent
                            // with the JSON media type. For example, msg "A", an empty rch_id and
                            // hashcode "h1" give "A^0^h1".
                            String requestMsg = msg + "" + "^" + rchId + "^" + hashcode;
                            requestBody = RequestBody.create(JSON, requestMsg);

                            // NDHM endpoints get no stateId query parameter. All other endpoints
                            // get the state_code field appended.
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
                                        mydb.insertServerResonse(5, ApiEndPoint.BASE_URL, urlType, AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                    } else {
                                        mydb.insertServerResonse(5, ApiEndPoint.BASE_URL, urlType, AppUtils.bodyToString(request), response.code() + "");
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            if (response != null && response.code() == 200) {

                                // NDHM outcomes depend on text inside "message". "Saved" sets the
                                // status to Pending for the status pass. A duplicate deletes the
                                // row. "Already exists" takes the RCH ID from the text. Anything
                                // else is stored as an error and marked Rejected.
                                if (rtype == 61 || rtype == 62) {
                                    JSONObject jsonObject = new JSONObject(resultString);
                                    if (jsonObject.has("message")) {

                                        if (jsonObject.getString("message").contains("NDHM Records saved successfully")) {

                                            boolean sync_update = mydb.updateNdhmSyncStatus(id, resultString, currentDate);
                                            mydb.updateNDHMStatus("Pending", hashcode);
                                            UpdateNameDOB(msg);
                                            System.out.println("NDHM Sync Result: " + sync_update);

                                        } else if (jsonObject.getString("message").contains("Duplicate at AIS Server")) {
                                            mydb.updateNDHMStatus("Pending", hashcode);
                                            mydb.deleteWeb(id);
                                        } else if (jsonObject.getString("message").contains("The record already exists with RCH ID:")) {

                                            // The prefix is removed and the rest trimmed. For
                                            // example, "The record already exists with RCH ID:
                                            // 123" gives "123".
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
                                    // For non-NDHM rows, a "message" key alone counts as
                                    // acceptance, and the row is deleted before any local ID is
                                    // generated.
                                    JSONObject jsonObject = new JSONObject(resultString);
                                    if (jsonObject.has("message")) {
                                        mydb.deleteWeb(id);
                                        if (getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                                            if (urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                                                // The local ID is a type digit followed by the
                                                // current milliseconds, cut to 12 characters. For
                                                // example, 1234567890123 gives "312345678901" for EC
                                                // and "412345678901" for infants.
                                                String ecRCHID = ("3" + System.currentTimeMillis()).substring(0, 12);
                                                mydb.updateEcsWithFalseRCHID(ecRCHID, hashcode);
                                                mydb.updateRCHIDInPendWebEC(ecRCHID, hashcode);
                                            } else if (urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                                                String infantRCHID = ("4" + System.currentTimeMillis()).substring(0, 12);
                                                mydb.updateInfantDetailsWithFalseRCHID(infantRCHID, hashcode);
                                                mydb.updateRCHIDInPendWebChild(infantRCHID, hashcode);
                                            } else if (urlType.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
                                                // A child registration gets a generated ID only if
                                                // the infant has no RCH ID yet.
                                                if (!mydb.isInfantRCHIDExists(hashcode)) {
                                                    String infantRCHID = ("4" + System.currentTimeMillis()).substring(0, 12);
                                                    mydb.updateInfantDetailsWithFalseRCHID(infantRCHID, hashcode);
                                                    mydb.updateRCHIDInPendWebChild(infantRCHID, hashcode);
                                                }
                                            }
                                        }

                                    } else if (jsonObject.has("error")) {
                                        // Only an exact case-insensitive "Duplicate at AIS Server"
                                        // deletes the row. Any text that merely contains it is
                                        // handled by the branches below.
                                        if (jsonObject.get("error").toString().equalsIgnoreCase("Duplicate at AIS Server")) {
                                            mydb.deleteWeb(id);
                                        } else if (jsonObject.get("error").toString().contains("The record already exists with RCH ID:")) {
                                            // An existing RCH ID goes to the child table for rtype
                                            // above 8 and to the mother table otherwise. The row
                                            // is then deleted.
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
                    if (preferences == null) {
                        preferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                    }
                    preferences.edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                } while (pdata.moveToNext());
            }

            if (pdata != null) {
                pdata.close();
            }

            // The Aadhaar-existing queue uses the same re-query pattern: each pass sends the first
            // pending row, and the outer cursor only counts passes.
            Cursor aadharExCursor = mydb.getPendingAadharExistingData();
            if (aadharExCursor != null && aadharExCursor.getCount() > 0 && aadharExCursor.moveToFirst()) {
                do {
                    final Cursor aadharExCursor2 = mydb.getPendingAadharExistingData();
                    if (aadharExCursor2 != null && aadharExCursor2.getCount() > 0 && aadharExCursor2.moveToFirst()) {

                        int EntryIncrementId = aadharExCursor2.getInt(aadharExCursor2.getColumnIndex("ID"));
                        // This local state_code hides the field for the rest of the pass. The
                        // value sent is the row's own code.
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

                            // Gson serializes the POJO that wraps the XML holder, and that JSON is
                            // the request body.
                            com.google.gson.Gson gson = new com.google.gson.Gson();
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
                                        mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA, AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                    } else {
                                        mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA, AppUtils.bodyToString(request), response.code() + "");
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            // Status 1 is set only when "Message" contains the success text. Every
                            // other outcome sets 0, including a non-200 reply or a missing key.
                            if (response != null && response.code() == 200) {

                                JSONObject jsonObject = new JSONObject(resultString);
                                if (jsonObject.has("Message")) {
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

                    // These writes go to the "lastsync" preference file, not "Prefs", and
                    // onPostExecute reads only "Prefs".
                    SharedPreferences sharedPreferences = getSharedPreferences("lastsync", Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                } while (aadharExCursor.moveToNext());
            }

            if (aadharExCursor != null) {
                aadharExCursor.close();
            }

            // The NDHM log queue uses the same re-query pattern and sets status 1 only on the
            // success text.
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

            // MCP rows are walked straight from one cursor with no re-query. Only msg is sent;
            // msg1 and rch_id are only logged.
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

                        if (response != null && response.code() == 200) {
                            // The reply must be a JSON array. Any other body throws, the exception
                            // is caught, and the row stays as it was.
                            JSONArray jsonArray = new JSONArray(resultString);
                            if (jsonArray.length() > 0) {
                                for (int p = 0; p < jsonArray.length(); p++) {
                                    // This local errorMsg hides the field. Every element in the
                                    // array updates the same row id, so with several elements each
                                    // one is applied in order.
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


                    // The MCP pass writes lastsync to "Prefs" after every row, whatever the
                    // outcome.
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


        @Override
        protected void onPostExecute(Void aVoid) {

            // The dialog is touched only while the activity is alive, because a task can finish
            // after the activity is gone.
            if (!isDestroyed() && !isFinishing()) {
                if (d1 != null && d1.isShowing()) {
                    d1.dismiss();
                }
            }

            // The counts are refreshed first. The success toast and last-sync label change only
            // when all four pending counts parse to zero.
            setCountData();
            if (Integer.parseInt(mydb.getTotalPendingCount()) == 0 && Integer.parseInt(mydb.getChildpendCount()) == 0 && Integer.parseInt(mydb.getECpendCount()) == 0 && Integer.parseInt(mydb.getRecordFailedSyncCount()) == 0
            ) {
                if (!isDestroyed() && !isFinishing() && (d1 != null && d1.isShowing())) {
                    Toasty.normal(SyncAll.this.getApplication(), getResources().getString(R.string.lb_sa_ss), Toast.LENGTH_SHORT).show();
                } else if (!isDestroyed() && !isFinishing()) {
                    if (d1 != null && d1.isShowing()) {
                        Toasty.normal(SyncAll.this, getResources().getString(R.string.lb_sa_sa), Toast.LENGTH_SHORT).show();
                    }
                }

                // lastsync is read from "Prefs", and the current time is used when the key is
                // missing.
                lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                sync_last.setText(lastSync);
            }
        }
    }//AsyncTask Finished
}
