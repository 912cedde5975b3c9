package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity_New extends SuperActivity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener {

    private DBAdapter mydb;
    /**
     * state_code fills the status URLs. selected_state_code fills only the authorization URL.
     */
    String state_code;
    private String selected_state_code;


    SharedPreferences preferences;

    /**
     * Every POST, including the '^'-joined pending body, is sent with this media type.
     */
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Checks the authorization, then sends status checks, pending records and pending MCP
     * records to the server and stores the results in the local database.
     */
    class PendWebStatus extends AsyncTask<Void, Void, Void> {
        /**
         * errorMsg keeps "No Response" until a Rejected record with a message is seen. It holds
         * the message of the most recent one.
         */
        private String errorMsg = "No Response";
        /**
         * This field is shared by every request in the run and is overwritten each time a response
         * body is read.
         */
        String resultString;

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
    }
}
