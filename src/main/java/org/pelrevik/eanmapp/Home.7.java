package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;
import java.util.Date;

import okhttp3.MediaType;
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

public class Home extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        DialogInterface.OnClickListener {
    private DBAdapter mydb;
    SharedPreferences preferences;

    Intent i;
    String resultString;
    Response response;
    Request request;
    String currentDate;
    String state_code;

    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    RequestBody requestBody;


    public class pushFtdAsync extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            pushDataToOurServer("200", "");
            return null;
        }
    }


    class PendingDataSync extends AsyncTask<Void, Void, Void> {
        ProgressDialog d1;

        @SuppressLint("LongLogTag")
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected Void doInBackground(Void... params) {
            mydb.getAisSyncedDataList();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            String msg = "";
            String msg1 = "";
            String url = "";
            String rch_id;
            Cursor pdataNew = mydb.getPdataList_New();
            if (pdataNew != null && pdataNew.getCount() > 0 && pdataNew.moveToFirst()) {
                do {
                    Cursor pdataList_New = mydb.getPdataList_New();
                    if (pdataList_New != null && pdataList_New.getCount() > 0 && pdataList_New.moveToFirst()) {
                        int id = pdataList_New.getInt(pdataList_New.getColumnIndex("id"));
                        msg = pdataList_New.getString(pdataList_New.getColumnIndex("msg"));
                        url = pdataList_New.getString(pdataList_New.getColumnIndex("url"));
                        rch_id = pdataList_New.getString(pdataList_New.getColumnIndex("rch_id"));
                        pdataList_New.getString(pdataList_New.getColumnIndex("mobile_id"));
                        String hashcode = pdataList_New.getString(pdataList_New.getColumnIndex("hashcode"));
                        String Rtype = pdataList_New.getString(pdataList_New.getColumnIndex("rtype"));
                        int rtype = Integer.parseInt(Rtype);
                        Log.d("URL", url);
                        Log.d("Msg", msg);
                        try {
                            if (rch_id == null || (rch_id != null && rch_id.length() <= 0)) {
                                rch_id = "0";
                            }
                            if (rtype == 61 || rtype == 62) {
                                if (!rch_id.equalsIgnoreCase("0")) {
                                    if (!msg.equalsIgnoreCase("")) {
                                        msg = msg.replace("############", rch_id);
                                        mydb.UpdateRCHIDInMsg(msg, hashcode);
                                    }
                                } else {
                                    continue;
                                }
                            }
                            msg1 = msg + "^" + rch_id + "^" + hashcode;
                            requestBody = RequestBody.create(JSON, msg1);
                            if (rtype == 61 || rtype == 62) {
                                request = new Request.Builder()
                                        .url(ApiEndPoint.BASE_URL + url)
                                        .post(requestBody)
                                        .build();
                            } else {
                                request = new Request.Builder()
                                        .url(ApiEndPoint.BASE_URL + url + "?stateId=" + state_code)
                                        .post(requestBody)
                                        .build();
                            }
                            try {
                                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                try {
                                    if (response != null) {
                                        if (response.body() != null) {
                                            resultString = response.body().string();
                                            mydb.insertServerResonse(5, ApiEndPoint.BASE_URL, url, AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                        } else {
                                            mydb.insertServerResonse(5, ApiEndPoint.BASE_URL, url, AppUtils.bodyToString(request), "" + response.code());
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (response != null && response.code() == 200) {
                                    if ((rtype == 61 || rtype == 62)) {
                                        JSONObject mainObject = new JSONObject(resultString);
                                        if (mainObject.has("message")) {
                                            String statusResult = mainObject.getString("message");
                                            if (statusResult.contains("NDHM Records saved successfully")) {
                                                boolean result = mydb.updateNdhmSyncStatus(id, resultString, currentDate);
                                                mydb.updateNDHMStatus("Pending", hashcode);
                                                UpdateNameDOB(msg);
                                                System.out.println("NDHM Sync Result: " + result);
                                            } else if (statusResult.contains("Duplicate at AIS Server")) {
                                                mydb.updateNDHMStatus("Pending", hashcode);
                                                mydb.deleteWeb(id);
                                            } else if (statusResult.contains("The record already exists with RCH ID:")) {
                                                rch_id = mainObject.get("message").toString();
                                                rch_id = rch_id.replace("The record already exists with RCH ID:", "");
                                                rch_id = rch_id.trim();
                                                mydb.updateNDHMRCHId(rch_id, hashcode);
                                                mydb.updateNDHMStatus("Success", hashcode);
                                                mydb.deleteWeb(id);
                                            } else {
                                                mydb.setError(id, (String) mainObject.get("message"));
                                                mydb.updateNDHMStatus("Rejected", hashcode);
                                            }
                                        }

                                    } else {
                                        JSONObject mainObject = new JSONObject(resultString);
                                        if (mainObject.has("message")) {
                                            mydb.deleteWeb(id);
                                            if (getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                                                String Random_rch_id;
                                                if (url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                                                    Random_rch_id = "3" + System.currentTimeMillis();
                                                    Random_rch_id = Random_rch_id.substring(0, 12);
                                                    mydb.updateEcsWithFalseRCHID(Random_rch_id, hashcode);
                                                    mydb.updateRCHIDInPendWebEC(Random_rch_id, hashcode);
                                                } else if (url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                                                    Random_rch_id = "4" + System.currentTimeMillis();
                                                    Random_rch_id = Random_rch_id.substring(0, 12);
                                                    mydb.updateInfantDetailsWithFalseRCHID(Random_rch_id, hashcode);
                                                    mydb.updateRCHIDInPendWebChild(Random_rch_id, hashcode);
                                                } else if (url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG) && !mydb.isInfantRCHIDExists(hashcode)) {
                                                    Random_rch_id = "4" + System.currentTimeMillis();
                                                    Random_rch_id = Random_rch_id.substring(0, 12);
                                                    mydb.updateInfantDetailsWithFalseRCHID(Random_rch_id, hashcode);
                                                    mydb.updateRCHIDInPendWebChild(Random_rch_id, hashcode);
                                                }
                                            }
                                        } else if (mainObject.has("error")) {
                                            if (mainObject.get("error").toString().equalsIgnoreCase("Duplicate at AIS Server")) {
                                                mydb.deleteWeb(id);
                                            } else if (mainObject.get("error").toString().contains("The record already exists with RCH ID:")) {
                                                rch_id = mainObject.get("error").toString();
                                                rch_id = rch_id.replace("The record already exists with RCH ID:", "");
                                                rch_id = rch_id.trim();
                                                if (rtype > 8) {
                                                    mydb.updateChildRCHId(rch_id, hashcode);
                                                } else {
                                                    mydb.updateMotherRCHId(rch_id, hashcode);
                                                }
                                                mydb.deleteWeb(id);
                                            } else {
                                                mydb.setError(id, (String) mainObject.get("error"));
                                            }
                                        } else if (mainObject.has("errormsg")) {
                                            mydb.setError(id, (String) mainObject.get("errormsg"));
                                        }
                                    }
                                } else if (response.code() == 400) {
                                    if ((rtype == 61 || rtype == 62)) {
                                        mydb.errorNdhmSyncStatus(id, resultString, currentDate);
                                        mydb.updateNDHMStatus("Rejected", hashcode);
                                    } else {
                                        JSONObject mainObject = new JSONObject(resultString);
                                        if (mainObject.has("errormsg")) {
                                            mydb.setError(id, mainObject.get("errormsg").toString());
                                        }
                                        if (mainObject.has("error")) {
                                            if (mainObject.get("error").toString().equalsIgnoreCase("Duplicate at AIS Server")) {
                                                mydb.deleteWeb(id);
                                            } else {
                                                mydb.setError(id, (String) mainObject.get("error"));
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (pdataList_New != null)
                        pdataList_New.close();

                    if (preferences == null)
                        preferences = getSharedPreferences("Prefs", MODE_PRIVATE);
                    preferences.edit().putString("MyPrefs", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                } while (pdataNew.moveToNext());
            }

            if (pdataNew != null)
                pdataNew.close();

            Cursor pdata = mydb.getPendingAadharExistingData();
            if (pdata != null && pdata.getCount() > 0 && pdata.moveToFirst()) {
                do {
                    Cursor pData_NdhmAadhrExistNew = mydb.getPendingAadharExistingData();
                    if (pData_NdhmAadhrExistNew != null && pData_NdhmAadhrExistNew.getCount() > 0 && pData_NdhmAadhrExistNew.moveToFirst()) {
                        int id = pData_NdhmAadhrExistNew.getInt(pData_NdhmAadhrExistNew.getColumnIndex("ID"));
                        String StateCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("State_Code"));
                        String District_code = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("District_code"));
                        String RegistrationNo = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Registration_No"));
                        String HealthIdNumber = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("HealthIdNumber"));
                        String AadharExisting = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Aadhar_Existing"));
                        pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Created_On"));
                        String IPAddress = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("IP_Address"));
                        pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("SourceID"));
                        pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Sent"));
                        String HealthBlockCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("HealthBlock_Code"));
                        String TalukaCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Taluka_Code"));
                        String HealthFacilityCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("HealthFacility_Code"));
                        String HealthSubFacilityCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("HealthSubFacility_Code"));
                        String VillageCode = pData_NdhmAadhrExistNew.getString(pData_NdhmAadhrExistNew.getColumnIndex("Village_Code"));
                        try {
                            if (RegistrationNo == null || (RegistrationNo != null && RegistrationNo.length() <= 0)) {
                                RegistrationNo = "0";
                            }
                            AadharExistingNdhmXml ndhmXml = new AadharExistingNdhmXml();
                            ndhmXml.setNdhmAadharExisting(getNdhmAadharExistingList(StateCode, RegistrationNo, HealthIdNumber, AadharExisting, IPAddress, District_code, HealthBlockCode, TalukaCode, HealthFacilityCode,
                                    HealthSubFacilityCode, VillageCode));
                            AadharExistingNdhmPOJO ndhmPOJObj = new AadharExistingNdhmPOJO();
                            ndhmPOJObj.setNdhmXml(ndhmXml);
                            Gson gson = new Gson();
                            String obj = gson.toJson(ndhmPOJObj);
                            requestBody = RequestBody.create(JSON, obj);
                            request = new Request.Builder()
                                    .url(ApiEndPoint.BASE_URL + ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA)
                                    .post(requestBody)
                                    .build();

                            try {
                                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                try {
                                    if (response != null) {
                                        if (response.body() != null) {
                                            resultString = response.body().string();
                                            mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA, AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                        } else {
                                            mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SYNC_AADHAR_EXISTING_DATA, AppUtils.bodyToString(request), "" + response.code());
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (response != null && response.code() == 200) {
                                    JSONObject mainObject = new JSONObject(resultString);
                                    if (mainObject.has("Message")) {
                                        String statusResult = mainObject.getString("Message");
                                        if (statusResult.contains("NdhmAadhaarExist records saved successfully")) {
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
                    }

                    if (pData_NdhmAadhrExistNew != null)
                        pData_NdhmAadhrExistNew.close();
                    SharedPreferences sharedpref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    sharedpref.edit().putString("MyPrefs", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                } while (pdata.moveToNext());
            }

            if (pdata != null)
                pdata.close();


            Cursor pdataLog = mydb.getPendingLogData();
            if (pdataLog != null && pdataLog.getCount() > 0 && pdataLog.moveToFirst()) {
                do {
                    Cursor pData_LogNdhmNew = mydb.getPendingLogData();
                    if (pData_LogNdhmNew != null && pData_LogNdhmNew.getCount() > 0 && pData_LogNdhmNew.moveToFirst()) {
                        int id = pData_LogNdhmNew.getInt(pData_LogNdhmNew.getColumnIndex("ID"));
                        String WebService_Id = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WebService_Id"));
                        String StateCode = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("State_Code"));
                        String RegistrationNo = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Registration_No"));
                        String PreRegistrationId = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Pre_Registration_ID"));
                        String HealthId = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("HealthId"));
                        String HealthIdNumber = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("HealthIdNumber"));
                        String WsCallDateTime = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WS_Call_Datetime"));
                        String WsCallResponseCode = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WS_Call_ResponseCode"));
                        String WsResponseTimeMs = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WS_Response_time_ms"));
                        String WsRequestMessage = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WS_Request_Message"));
                        String WsResponseMessage = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("WS_Response_Message"));
                        String CreatedOn = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Created_On"));
                        String CreatedBy = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Created_By"));
                        String IPAddress = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("IP_address"));
                        String XForwardIP = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Xforward_IP"));
                        String CreatedExisting = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Created_Existing"));
                        String AadhaarExisting = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Aadhaar_Existing"));
                        String TokenId = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Token_ID"));
                        pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("SourceID"));
                        pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Sent"));
                        pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Retry"));
                        pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Message"));
                        pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("UniqueKey"));
                        String hashcode = pData_LogNdhmNew.getString(pData_LogNdhmNew.getColumnIndex("Hashcode"));

                        try {
                            if (RegistrationNo == null || (RegistrationNo != null && RegistrationNo.length() <= 0)) {
                                RegistrationNo = "0";
                            }
                            LogNdhmXml logNdhmXml = new LogNdhmXml();
                            logNdhmXml.setNdhmLogDetails(getNdhmLogList(WebService_Id, StateCode, CreatedOn, HealthId, HealthIdNumber, RegistrationNo,
                                    PreRegistrationId, WsCallDateTime, WsCallResponseCode, WsResponseTimeMs, WsRequestMessage, WsResponseMessage, CreatedBy,
                                    IPAddress, XForwardIP, CreatedExisting, AadhaarExisting, hashcode, TokenId));
                            LogNdhmPOJO logNdhmPOJObj = new LogNdhmPOJO();
                            logNdhmPOJObj.setNdhmXml(logNdhmXml);
                            Gson gson = new Gson();
                            String obj = gson.toJson(logNdhmPOJObj);
                            requestBody = RequestBody.create(JSON, obj);
                            request = new Request.Builder()
                                    .url(ApiEndPoint.BASE_URL + ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA)
                                    .post(requestBody)
                                    .build();

                            try {
                                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                try {
                                    if (response != null) {
                                        if (response.body() != null) {
                                            resultString = response.body().string();
                                            mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA, AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                        } else {
                                            mydb.insertServerResonse(0, ApiEndPoint.BASE_URL, ApiEndPoint.ENDPOINT_SAVE_NDHM_LOG_DATA, AppUtils.bodyToString(request), "" + response.code());
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (response != null && response.code() == 200) {
                                    JSONObject mainObject = new JSONObject(resultString);
                                    if (mainObject.has("Message")) {
                                        String statusResult = mainObject.getString("Message");
                                        if (statusResult.contains("Ndhm logs data saved successfully")) {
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
                    }
                    if (pData_LogNdhmNew != null)
                        pData_LogNdhmNew.close();
                    SharedPreferences sharedpref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    sharedpref.edit().putString("MyPrefs", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                } while (pdataLog.moveToNext());
            }

            if (pdataLog != null)
                pdataLog.close();

            Cursor pData_MCP = mydb.getPending_MCPdata();

            if (pData_MCP != null && pData_MCP.getCount() > 0 && pData_MCP.moveToFirst()) {
                do {
                    int id = pData_MCP.getInt(pData_MCP.getColumnIndex("id"));
                    msg = pData_MCP.getString(pData_MCP.getColumnIndex("msg"));
                    msg1 = pData_MCP.getString(pData_MCP.getColumnIndex("msg1"));
                    url = pData_MCP.getString(pData_MCP.getColumnIndex("url"));
                    rch_id = pData_MCP.getString(pData_MCP.getColumnIndex("rch_id"));
                    pData_MCP.getString(pData_MCP.getColumnIndex("mobile_id"));
                    Log.d("URL", url);
                    Log.d("Msg", msg + rch_id + msg1);
                    try {
                        requestBody = RequestBody.create(JSON, msg);
                        request = new Request.Builder()
                                .url(ApiEndPoint.INSERT_MCP_DATA)
                                .post(requestBody)
                                .build();
                        try {
                            Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();

                            try {
                                if (response != null) {
                                    if (response.body() != null) {
                                        resultString = response.body().string();
                                        mydb.insertServerResonse(5, ApiEndPoint.INSERT_MCP_DATA, "", AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                                    } else {
                                        mydb.insertServerResonse(5, ApiEndPoint.INSERT_MCP_DATA, "", AppUtils.bodyToString(request), "" + response.code());
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (response != null && response.code() == 200) {

                                JSONArray json = new JSONArray(resultString);
                                if (json.length() > 0) {
                                    for (int o = 0; o < json.length(); o++) {
                                        String status = (String) json.getJSONObject(o).get("Status");
                                        if (status.equalsIgnoreCase("Success")) {
                                            mydb.updateSentForMCVRecord(id);
                                        } else {
                                            mydb.setError(id, status);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (preferences == null)
                        preferences = getSharedPreferences("Prefs", MODE_PRIVATE);
                    preferences.edit().putString("MyPrefs", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                } while (pData_MCP.moveToNext());
            }

            if (pData_MCP != null)
                pData_MCP.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (!isDestroyed() && !isFinishing()) {
                if (d1 != null) {
                    if (d1.isShowing()) {
                        d1.dismiss();
                    }
                }
            }
            showLogOutDialog(getString(R.string.logOut_login));


            if (Integer.parseInt(mydb.getTotalPendingCount()) == 0
                    && Integer.parseInt(mydb.getChildpendCount()) == 0
                    && Integer.parseInt(mydb.getECpendCount()) == 0
                    && Integer.parseInt(mydb.getRecordFailedSyncCount()) == 0) {

                if (!isDestroyed() && !isFinishing()) {
                    if (d1 != null) {
                        if (d1.isShowing()) {
                            Toasty.normal(getApplication(), getResources().getString(R.string.lb_sa_ss), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                if (!isDestroyed() && !isFinishing()) {
                    if (d1 != null) {
                        if (d1.isShowing()) {
                            Toasty.normal(Home.this, getResources().getString(R.string.lb_sa_sa), Toast.LENGTH_SHORT).show();
                        }
                    }
                }


            }
        }

    }

}
