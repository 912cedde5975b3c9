package org.pelrevik.eanmapp;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.pelrevik.model.LoginDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private DBAdapter mydb;
    SharedPreferences.Editor editor;
    private LoginDto loginDto;
    String block_name, village_name,
            subphc_name, contact_no, name, aname, state_code, dist_name, phc_name, state_name, village_code, adhar_no, district_code,
            healthblock_code, healthfacility_code, healthsubfacility_code, taluka_code, taluka_name, rural_urban, HealthFacility_Type;
    String webserviceId;
    String webservicePwd;
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    String asha_id, asha_name;

    String subId = "";
    String subCenterID = "";
    String subCenterName = "";
    TextView subcenter;
    private TextView tv;
    private String selected_state_code;
    private TextView textView_service_count;
    ArrayAdapter<String> adapter;


    class LoginService extends AsyncTask<Void, Void, Void> {
        boolean ResponseError;
        private String errorMsg;
        TextView tv;
        Map<String, String> params;

        /**
         * Fetches the ANM details for the selected state and stores the ANM and village records locally.
         */
        @Override
        protected Void doInBackground(Void... params1) {
            String response = null;
            try {

                RequestBody body = RequestBody.create(JSON, new JSONObject(params).toString());

                Request request = new Request.Builder()
                        .url(String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, selected_state_code))
                        .post(body)
                        .build();
                Response response1 = null;
                try {
                    response1 = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    ResponseError = true;
                    return null;
                }
                try {
                    if (response1 != null) {
                        if (response1.body() != null) {
                            response = response1.body().string();
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, selected_state_code), "LOGIN", AppUtils.bodyToString(request), response1.code() + "\n" + response);

                        } else {
                            response = null;
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, selected_state_code), "LOGIN", AppUtils.bodyToString(request), "" + response1.code());

                        }
                    } else {
                        response = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                JSONObject object = null;

                try {
                    JSONArray array = new JSONArray(response);
                    object = new JSONObject(array.getJSONObject(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    ResponseError = true;
                    if (response != null && response.equals("[]"))
                        errorMsg = "No Data([])";
                    else if (response != null) {
                        JSONObject errorObject = new JSONObject(response);
                        if (errorObject.has("message")) {
                            errorMsg = errorObject.getString("message");
                        }
                    }

                }

                if (object != null) {
                    Gson gson = new Gson();
                    loginDto = gson.fromJson(object.toString(), LoginDto.class);
                    if (loginDto != null && loginDto.getLocation_master() != null && loginDto.getLocation_master().size() > 0) {
                        SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();
                        Calendar calendar = Calendar.getInstance();
                        Date currentDate = calendar.getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String lastRefreshedDate = sdf.format(currentDate);
                        editor.putString("lastHierarchySync", lastRefreshedDate);
                        editor.apply();
                        editor.putBoolean(AppUtils.VERSION_UPDATE, false);
                        editor.apply();

                        for (LoginDto loginDto1 : loginDto.getLocation_master()) {
                            if (loginDto1.getVillage_Code() != null) {
                                ResponseError = false;
                                if (Integer.parseInt(loginDto1.getVillage_Code()) == 0) {
                                    state_name = String.valueOf(loginDto1.getStateName());
                                    state_code = String.valueOf(loginDto1.getState_Code());
                                    district_code = String.valueOf(loginDto1.getDistrict_Code());
                                    dist_name = String.valueOf(loginDto1.getDIST_NAME_ENG());
                                    healthblock_code = String.valueOf(loginDto1.getHealthBlock_Code());
                                    block_name = String.valueOf(loginDto1.getBlock_Name_E());
                                    healthfacility_code = String.valueOf(loginDto1.getHealthFacilty_Code());
                                    phc_name = String.valueOf(loginDto1.getPHC_NAME());
                                    taluka_code = String.valueOf(loginDto1.getTaluka_Code());
                                    taluka_name = String.valueOf(loginDto1.getTaluka_Name());
                                    healthsubfacility_code = String.valueOf(loginDto1.getHealthSubFacility_Code());
                                    subphc_name = String.valueOf(loginDto1.getSUBPHC_NAME_E());
                                    village_code = String.valueOf(loginDto1.getVillage_Code());
                                    village_name = String.valueOf(loginDto1.getVillage_Name());
                                    name = String.valueOf(loginDto1.getANM_Name());
                                    contact_no = String.valueOf(loginDto1.getContact_No());
                                    adhar_no = String.valueOf(loginDto1.getAadhaar_No());
                                    rural_urban = String.valueOf(loginDto1.getRural_Urban());
                                    HealthFacility_Type = String.valueOf(loginDto1.getHealthFacility_Type());
                                    subCenterID = healthsubfacility_code;
                                    subCenterName = subphc_name;
                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                    try {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (textView_service_count != null) {
                                                    int currentIndex = 1;
                                                    int totalTask = 21;
                                                    String percentageCompletionService = currentIndex + " / " + totalTask;
                                                    textView_service_count.setText(percentageCompletionService);
                                                }
                                                tv.setText("Inserting ANM Details");
                                            }
                                        });
                                        mydb.insertAnmDetails(state_code, state_name, district_code,
                                                dist_name, healthblock_code, block_name, healthfacility_code, phc_name,
                                                healthsubfacility_code, subphc_name, village_code, village_name, name, loginDto1.getBaseTaluka_Code(), taluka_name, contact_no, adhar_no,
                                                asha_name, asha_id, rural_urban, HealthFacility_Type, webserviceId, webservicePwd);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                        mydb.endTransaction(mydb.getSQLiteDataBaseObject());

                                        /*Check the stored mapping and reset the login state if it is incomplete*/
                                        Cursor cursor1 = mydb.getVillageDetails1();
                                        if (cursor1.moveToFirst()) {
                                            String anmName = cursor1.getString(cursor1.getColumnIndex("Name"));
                                            String block_code = cursor1.getString(cursor1.getColumnIndex("HealthBlock_Code"));
                                            aname = anmName;
                                            if (aname.trim().length() == 0) {
                                                aname = "-";
                                            }
                                            if (anmName.equals("") || block_code.equals("")) {
                                                showAlert(getResources().getString(R.string.lb_ma_peclc));
                                                mydb.deleteNHM_record();
                                                editor.clear();
                                                editor.commit();
                                                subId = "";
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        subcenter.setText(getResources().getString(R.string.lb_ma_al));
                                                    }
                                                });
                                                stopTimerTask();
                                            }
                                            if (aname == "" || aname == null) {
                                                stopTimerTask();
                                                showAlert(getResources().getString(R.string.lb_ma_cp));
                                                mydb.deleteNHM_record();
                                                editor.clear();
                                                editor.commit();
                                                subId = "";
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        subcenter.setText(getResources().getString(R.string.lb_ma_al));
                                                    }
                                                });
                                            }
                                        }
                                        cursor1.close();
                                    }
                                } else if (Integer.parseInt(loginDto1.getVillage_Code()) != 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (textView_service_count != null) {
                                                int currentIndex = 1;
                                                int totalTask = 21;
                                                String percentageCompletionService = currentIndex + " / " + totalTask;
                                                textView_service_count.setText(percentageCompletionService);
                                            }
                                            tv.setText("Inserting Village Details");
                                        }
                                    });
                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                    try {
                                        mydb.insertOrUpdateVillageDetails(loginDto1, false);
                                        mydb.insertOrUpdateAshaDetails(loginDto1.getVillage_Code(), loginDto1.getAsha_Name(), loginDto1.getAsha_Mobile(), loginDto1.getAsha_Code());
                                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                    }
                                }
                            } else {
                                ResponseError = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ResponseError = true;
            }
            return null;
        }
    }



}
