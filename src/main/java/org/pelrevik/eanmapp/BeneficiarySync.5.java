package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeneficiarySync extends ParentActivity {

    BeneficiarySyncAdapter beneficiarySyncAdapter;
    private Context context;
    String immu_name = null;
    private DBAdapter mydb;
    private Cursor c;
    String state_code, mobile_id;
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    Response response;
    Request request;
    TextView textView_service_count;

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
            textView_service_count.setText("4 / 4");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(context.getResources().getString(R.string.lb_ma_lrcs));
            pd.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            c = mydb.getImmuDetails();
            if (c != null) {
                if (c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        // SQLite Optimization
                        mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                        do {
                            Integer immu_code = c.getInt(c.getColumnIndex("immu_code"));
                            String immu_date = c.getString(c.getColumnIndex("immu_date"));
                            String crchid = c.getString(c.getColumnIndex("crch_id"));
                            String hash_code = c.getString(c.getColumnIndex("hashcode"));
                            String clouser_reason = c.getString(c.getColumnIndex("clouser_reason"));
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
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (pd.isShowing())
                pd.dismiss();
            showAlert(context.getString(R.string.update_beneficiary_successfully_label));
            fetchOrRefreshData();

        }

    }

    private void updateAllDataOfChild() {
        new ChildMcpQrcode().execute();
    }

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


    static boolean deleteflag = false;


    class Deleteapi extends AsyncTask<Void, Void, Void> {
        Map<String, String> param;
        boolean ResponseError;
        String service = null;
        boolean isRunAgain = false;
        String visit_no = "", hashcode = "";
        ProgressDialog pd;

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
            visit_no = param.get("visitno");
            hashcode = param.get("hash_code");
            RequestBody body = RequestBody.create(new JSONObject(param).toString(), JSON);
            Log.e("payload.....", "" + new JSONObject(param).toString());
            Request request = new Request.Builder()
                    .url(String.format(ApiEndPoint.GET_DELETE_SERVICES, state_code))
                    .post(body)
                    .build();
            try {
                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                String output = response.body().string();
                try {
                    if (response != null) {
                        if (response.body() != null) {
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

                JSONArray mainArray = new JSONArray(output);
                String result = mainArray.getJSONObject(0).getString("result");
                String msg = mainArray.getJSONObject(0).getString("message");
                Log.e("responceee1", "" + output);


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
                } else {
                    deleteflag = false;
                    if (msg != null && msg.length() > 0) {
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
                            showAlert(msg);
                        }
                    } else {// result with error empty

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
            pd.cancel();
        }
    }

    class StatusApi extends AsyncTask<Void, Void, Void> {
        String service = null;
        ProgressDialog pd;
        String mobileid;


        StatusApi(String mobileid) {
            this.mobileid = mobileid;

            pd = ProgressDialog.show(BeneficiarySync.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            pd.setContentView(R.layout.progress_dialog);
            TextView tv_title = (TextView) pd.findViewById(R.id.pro_textView1);
            tv_title.setText("Syncing the failed record");
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                callStatusapi(mobileid);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            pd.cancel();
        }
    }


}
