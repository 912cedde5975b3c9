package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.pelrevik.model.LoginDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    String vill_name;
    TextView subcenter;
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    ArrayAdapter<String> adapter;
    private DBAdapter mydb;
    private int SubCenterVillagecount = 0;
    TextView tv_villageName;
    private TextView pro_textView1;
    private TextView textView_service_count;
    private TextView tv;
    TextView textView_time;
SharedPreferences.Editor editor1 ;
    String subId = "";
    private String selected_state_code;
    ArrayList<String> allVillageCodeList = new ArrayList<>();
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    private LoginDto loginDto;





    class GetAnmMappedWithSubCenter extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        boolean ResponseError;
        Map<String, String> params;
        TextView tv, tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;

        GetAnmMappedWithSubCenter(Map<String, String> params) {
            this.params = params;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 21");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText("Loading Village Details");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            RequestBody body = RequestBody.create(JSON, new JSONObject(params).toString());
            Request request = new Request.Builder().url(String.format(ApiEndPoint.GET_ANM_URBAN_MAPPING_DETAILS_SERVICES, selected_state_code)).post(body).build();
            Response response = null;
            try {
                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                String responseString = null;

                // A failure while reading or logging the response is only printed; parsing still follows
                try {
                    if (response != null && response.body() != null) {
                        responseString = response.body().string();
                        mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_URBAN_MAPPING_DETAILS_SERVICES, selected_state_code), "URBAN VIllage Mapping", AppUtils.bodyToString(request), response.code() + "\n" + responseString);

                    } else {
                        if (response != null)
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_URBAN_MAPPING_DETAILS_SERVICES, selected_state_code), "URBAN VIllage Mapping", AppUtils.bodyToString(request), response.code() + "");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArray = new JSONArray(responseString);
                JSONObject jsonObject = new JSONObject(jsonArray.getJSONObject(0).toString());

                loginDto = new Gson().fromJson(jsonObject.toString(), LoginDto.class);


                if (loginDto != null && loginDto.getLocation_master() != null && loginDto.getLocation_master().size() > 0) {
                    for (LoginDto loginDto1 : loginDto.getLocation_master
                            ()) {


                        if (loginDto1.getVillage_Code() != null) {
                            ResponseError = false;

                            ++SubCenterVillagecount;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (textView_service_count != null)
                                        textView_service_count.setText("1 / 21");
                                    tv.setText("Inserting Village Details");

                                }
                            });
                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                            try {

                                mydb.insertOrUpdateVillageDetails(loginDto1, true);
                                mydb.insertAshaDetails("0", "Asha Not Available", "0", "0");
                                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                            }
                            vill_name = loginDto1.getVillage_Name();


                        } else {
                            ResponseError = true;

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ResponseError = true;
                sendFTDReportToServer(response, e);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {



            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                if (!ResponseError) {
                    if (SubCenterVillagecount == 0) {
                        showAlert(getResources().getString(R.string.lb_ma_connection));
                        mydb.deleteNHM_record();
                        editor1.clear();
                        editor1.commit();
                        subId = "";
                        subcenter.setText(getResources().getString(R.string.lb_ma_al));

                        stopTimerTask();
                    } else {
                        allVillageCodeList.clear();
                        allVillageCodeList = getAllVillageList();
                        allVillageCodeListWithZero = getAllVillageList();
                        if (AppUtils.isOnline(MainActivity_New.this)) {
                            callServiceForWsmasterVillage();
                        } else {
                            AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                        }


                    }
                } else {
                    Toasty.normal(MainActivity_New.this, "Error in Village service Response", Toasty.LENGTH_LONG).show();
                }

            }
        }
    }

    class LoginService extends AsyncTask<Void, Void, Void> {
        ProgressDialog loginProgressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        boolean ResponseError;
        Map<String, String> params;
        TextView tv, tv_villageName;
        ProgressBar progressBar;
        private String errorMsg;
        int totalCount = 100;

        LoginService(Map<String, String> params) {
            this.params = params;
        }

        @Override
        protected void onPreExecute() {

            loginProgressDialog.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) loginProgressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) loginProgressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) loginProgressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) loginProgressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) loginProgressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 21");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText("Loading ANM Details");
            loginProgressDialog.show();
        }
    }






}
