package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.gson.Gson;
import java.util.ArrayList;
import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.AncVisit.AncVisitPOJO;
import org.pelrevik.model.Delivery.DeliveryPOJO;
import org.pelrevik.model.Delivery.MotherDelivery;
import org.pelrevik.model.ECTracking.EcTrackingPOJO;
import org.pelrevik.model.EcRegister.ECRegisterPOJO;
import org.pelrevik.model.MotherQueuePOJO;
import org.pelrevik.model.MotherQueuePojoParent;
import org.pelrevik.model.PncVisit.PncVisitPOJO;
import org.pelrevik.model.PncVisit.PncVisitRecord;
import org.pelrevik.model.PwMedicalSetPojo;
import org.pelrevik.model.PwRegistrationSetPojo;
import org.pelrevik.model.pw.PWPOJO;
import org.pelrevik.model.pwmed.PwMedPojo;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private DBAdapter mydb;
    ArrayAdapter<String> adapter;
    private TextView pro_textView1;
    TextView textView_time;
    private TextView textView_service_count;
    String messageMotherQueue;
    String state_code;
    private String selected_state_code;
    int totalCount = 0;
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();
    String anm_id;

    private class MotherQueueRecordsAsync extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;
        SharedPreferences scodePreferences;
        String stateCode = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView titleView = progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = progressDialog.findViewById(R.id.pro_textView2);
            progressBar = progressDialog.findViewById(R.id.progressBar1);
            textView_time = progressDialog.findViewById(R.id.textView_time);
            textView_service_count = progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("16 / 21");
            messageMotherQueue = "";
            progressBar.setMax(100);
            progressBar.setProgress(0);
            titleView.setText("Loading Pending Records");
            scodePreferences = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = scodePreferences.getString("state_code", "");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            mydb.rawQuery("DROP TABLE pend_web_nic");
            for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {
                String url = String.format(ApiEndPoint.ENDPOINT_MOTHER_QUEUE_DATA, anm_id, allSubCenterCodeListWithZero.get(i), allVillageCodeListWithZero.get(i), selected_state_code);
                Log.w("MainActivity_New", "doInBackground: " + url);
                // Build the request to send to the server
                Request request = new Request.Builder().url(url).build();
                Response response = null;
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String responseString = null;
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                responseString = response.body().string();
                                mydb.insertServerResonse(1, url, "MQUEUE", AppUtils.bodyToString(request), response.code() + "\n" + responseString);
                            } else {
                                mydb.insertServerResonse(1, url, "MQUEUE", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response.code() != 200) {
                        messageMotherQueue = "Exception";
                        sendFTDReportToServer(response, null);
                        continue;
                    }
                    Gson gson = new Gson();
                    MotherQueuePojoParent motherQueuePojoParent = gson.fromJson(responseString, MotherQueuePojoParent.class);
                    MotherQueuePOJO[] motherQueuePOJO = motherQueuePojoParent.getRecords();
                    if (motherQueuePOJO == null || motherQueuePOJO.length <= 0) {
                        mydb.MotherQueueStatusUpdate(allVillageCodeListWithZero.get(i), 1);
                    } else {
                        mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                        try {
                            for (MotherQueuePOJO motherQueue : motherQueuePOJO) {
                                int status = 0;
                                if (motherQueue.getRch_sync_status().equalsIgnoreCase("Rejected")) {
                                    status = 3;
                                } else if (motherQueue.getRch_sync_status().equalsIgnoreCase("Pending")) {
                                    status = 1;
                                }
                                String reg_no = motherQueue.getMobile_id(); // Mobile ID, replaced by the local record id when one is found
                                String beneficiaryID = motherQueue.getRegistration_no();
                                if (stateCode.length() == 1) {
                                    stateCode = "0" + stateCode;
                                }
                                String str = "1" + stateCode;
                                String rch_id = motherQueue.getRegistration_no();
                                if (!TextUtils.isEmpty(rch_id) && !rch_id.equals("0")) {
                                    rch_id = rch_id.substring(0, 3);
                                }
                                String hashCode = String.valueOf(motherQueue.getHash_code()).replace("'", "''");
                                Cursor cursor = mydb.rawQuery("select _id from preg_reg where hashcode='" + hashCode + "'");
                                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                    reg_no = cursor.getString(0);
                                } else {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    cursor = mydb.rawQuery("select ec_no from ecs where hashcode='" + hashCode + "'");
                                    if (cursor != null && cursor.getCount() > 0) {
                                        if (cursor.moveToFirst()) {
                                            reg_no = cursor.getString(0);
                                        }
                                    }
                                }
                                if (cursor != null) {
                                    cursor.close();
                                }
                                String url_ec = "", visit_no = null;
                                gson = new Gson();
                                if (motherQueue.getMode().equalsIgnoreCase("EC")) {
                                    url_ec = ApiEndPoint.ENDPOINT_EC_REG;
                                    if (motherQueue.getJson_data() != null) {
                                        ECRegisterPOJO ecRegister = gson.fromJson(motherQueue.getJson_data(), ECRegisterPOJO.class);
                                        ecRegister.getEcxml().getCoupleEntryList()[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(ecRegister));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("ECTracking")) {
                                    url_ec = ApiEndPoint.ENDPOINT_EC_TRACKING;
                                    visit_no = motherQueue.getVisit_no();
                                    if (motherQueue.getJson_data() != null) {
                                        EcTrackingPOJO ecTracking = gson.fromJson(motherQueue.getJson_data(), EcTrackingPOJO.class);
                                        ecTracking.getNewDataSet().getECTrackingRecord()[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(ecTracking));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("PW")) {
                                    url_ec = ApiEndPoint.ENDPOINT_PW_REG;
                                    if (motherQueue.getJson_data() != null) {
                                        PWPOJO pwRegister = gson.fromJson(motherQueue.getJson_data(), PWPOJO.class);
                                        PwRegistrationSetPojo[] pWRegistrations = pwRegister.getMRXml().getPwRegistrationDtos();
                                        pWRegistrations[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(pwRegister));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("PWMED")) {
                                    url_ec = ApiEndPoint.ENDPOINT_PW_MEDICAL;
                                    if (motherQueue.getJson_data() != null) {
                                        PwMedPojo pwMedical = gson.fromJson(motherQueue.getJson_data(), PwMedPojo.class);
                                        PwMedicalSetPojo[] pWMedicals = pwMedical.getMDXml().getMotherRegistration();
                                        pWMedicals[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(pwMedical));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("ANC")) {
                                    url_ec = ApiEndPoint.ENDPOINT_ANC_VISIT;
                                    visit_no = motherQueue.getAnc_no();
                                    if (motherQueue.getJson_data() != null) {
                                        AncVisitPOJO ancVisit = gson.fromJson(motherQueue.getJson_data(), AncVisitPOJO.class);
                                        ancVisit.getNewDataSet().getRecords()[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(ancVisit));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("DELIVERY")) {
                                    url_ec = ApiEndPoint.ENDPOINT_DELIVERY;
                                    if (motherQueue.getJson_data() != null) {
                                        DeliveryPOJO delivery = gson.fromJson(motherQueue.getJson_data(), DeliveryPOJO.class);
                                        MotherDelivery[] motherDeliveries = delivery.getMDXml().getMotherDelivery();
                                        motherDeliveries[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(delivery));
                                    }
                                } else if (motherQueue.getMode().equalsIgnoreCase("PNC")) {
                                    url_ec = ApiEndPoint.ENDPOINT_PNC_VISIT;
                                    visit_no = motherQueue.getPnc_no();
                                    if (motherQueue.getJson_data() != null) {
                                        PncVisitPOJO pncVisit = gson.fromJson(motherQueue.getJson_data(), PncVisitPOJO.class);
                                        PncVisitRecord[] pncVisitRecord = pncVisit.getNewDataSet().getRecords();
                                        pncVisitRecord[0].setMobile_ID(reg_no);
                                        motherQueue.setJson_data(gson.toJson(pncVisit));
                                    }
                                }
                                mydb.insertPendingRecordInPendWebNic(motherQueue.getJson_data(), null, status, reg_no, motherQueue.getRegistration_no(), url_ec, motherQueue.getPriority(), state_code, motherQueue.getHash_code(), "", visit_no, motherQueue.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                        }
                        mydb.MotherQueueStatusUpdate(allVillageCodeListWithZero.get(i), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageMotherQueue = "Exception";
                    sendFTDReportToServer(response, e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                if (messageMotherQueue != null && messageMotherQueue.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new ChildQueueRecordsAsync().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, MainActivity_New.this.getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }
    }

    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView titleView = progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = progressDialog.findViewById(R.id.pro_textView2);
            progressBar = progressDialog.findViewById(R.id.progressBar1);
            textView_time = progressDialog.findViewById(R.id.textView_time);
            textView_service_count = progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("21 / 21");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            titleView.setText("Updating Records");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                Cursor maternal_death_list = mydb.getMaternalDeathList();
                if (maternal_death_list.moveToFirst()) {
                    do {
                        String hashcodeIndex = maternal_death_list.getString(maternal_death_list.getColumnIndex("hashcode"));
                        mydb.ECMaternalDeathStatus(hashcodeIndex);
                    } while (maternal_death_list.moveToNext());
                }
                maternal_death_list.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
            }

            MainActivity_New.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                stopTimerTask();
                mydb.deleteTotalCount();
                showSuccessfulDialog();
            }
        }
    }
}
