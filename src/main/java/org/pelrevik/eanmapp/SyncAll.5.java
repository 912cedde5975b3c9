package org.pelrevik.eanmapp;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import java.util.Date;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncAll extends ParentActivity implements View.OnClickListener {
    String mobile_id;
    SharedPreferences preferences;
    Request request;
    private String errorMsg = "No Response";
    String resultString;
    String state_code;
    Response response;

    private DBAdapter mydb;
    class ReSyncFailedTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Cursor cursor_data;
                cursor_data = mydb.getFailedRecords();
                String url="";

                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                if(cursor_data!=null && cursor_data.getCount()>0){
                    if(cursor_data.moveToFirst() && (!getResources().getBoolean(R.bool.isGenerateRCHIDManually))){
                        do{
                            String hashCode = cursor_data.getString(cursor_data.getColumnIndex("hashcode"));
                            if(hashCode!=null && hashCode.length()>0){
                                int rtype = Integer.parseInt(cursor_data.getString(cursor_data.getColumnIndex("rtype")));
                                int id = cursor_data.getInt(cursor_data.getColumnIndex("id"));
                                url = cursor_data.getString(cursor_data.getColumnIndex("url"));

                                try{
                                    String API_URL="";
                                    Log.d("STATUS_API_URL:- ", String.format(ApiEndPoint.GET_STATUS_URL, hashCode, state_code));
                                    if(rtype == 14 ){
                                        // no status check and no last-sync update for this record type
                                        continue;
                                    }else{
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
                                                    if (jsonArray.getJSONObject(j).getString("rch_sync_status").equalsIgnoreCase("Success")) {
                                                        String visitNo = "0";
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
                                                        errorMsg = jsonArray.getJSONObject(j).getString("message");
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
    }
}
