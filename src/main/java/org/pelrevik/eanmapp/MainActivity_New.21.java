package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;
import java.util.ArrayList;
import okhttp3.Request;
import org.pelrevik.model.LoginDto;
import org.pelrevik.model.States;

public class MainActivity_New extends SuperActivity  implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private TextView pro_textView1;
    private DBAdapter mydb;

    private LoginDto loginDto;
    private States states;
    ArrayAdapter<String> adapter;

    String anm_id;
    private String selected_state_code;
    ArrayList<String> allVillageCodeList = new ArrayList<>();
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();

    TextView textView_time;
    private TextView textView_service_count;

    class PendWebStatus extends AsyncTask<Void, Void, Void> {
        String resultString;
        ProgressDialog progressDialog;
        private String errorMsg = "No Response";

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }

    class StateListService extends AsyncTask<Void, Void, Void> {

        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog stateProgressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            stateProgressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView titleView = stateProgressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = stateProgressDialog.findViewById(R.id.pro_textView2);
            progressBar = stateProgressDialog.findViewById(R.id.progressBar1);
            textView_time = stateProgressDialog.findViewById(R.id.textView_time);
            textView_service_count = stateProgressDialog.findViewById(R.id.textView_service_count);

            textView_service_count.setText("1 / 21");

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            titleView.setText(getResources().getString(R.string.loading_state));
            stateProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Request request = new Request.Builder().url("http://203.0.113.10/aislogin-mt/ais/states").build();
            try {
                String resp = AppUtils.getUnsafeOkHttpClient().newCall(request).execute().body().string();
                Log.d("API-1: StateList:- ",resp);
                Gson giMapresponseData = new Gson();
                states = giMapresponseData.fromJson(resp, States.class);
                if (states != null && states.getValue() != null && states.getValue().getState_Details() != null && states.getValue().getState_Details().size() > 0) {
                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    try {
                        mydb.deleteStateTableData(mydb.getDB());
                        mydb.addDataToStateTable(mydb.getDB(), states.getValue().getState_Details());
                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            MainActivity_New.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (states != null && states.getValue() != null && states.getValue().getState_Details() != null) {
                        progressBar.setMax(states.getValue().getState_Details().size());
                        progressBar.setProgress(states.getValue().getState_Details().size());
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (stateProgressDialog.isShowing()) {
                stateProgressDialog.dismiss();
                if (states != null && states.getValue() != null && states.getValue().getState_Details() != null && states.getValue().getState_Details().size() > 0) {
                    openStateDialog();
                } else {
                    Toasty.normal(MainActivity_New.this,"Error in State Data", Toast.LENGTH_LONG).show();
                }
            }


        }
    }

    class LoginService extends AsyncTask<Void, Void, Void> {
        boolean ResponseError;
        ProgressDialog loginProgressDialog = ProgressDialog.show(MainActivity_New.this, "", "");

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        private String errorMsg;

        @Override
        protected void onPostExecute(Void aVoid) {
            if (loginProgressDialog.isShowing()) {
                loginProgressDialog.dismiss();
                if (!ResponseError) {

                    if (loginDto != null && loginDto.getLocation_master() != null && loginDto.getLocation_master().size() > 0) {

                        int count = 0;
                        Cursor cur = mydb.executeQuery("select COUNT(*) from " + "village_dets");
                        if (cur != null && cur.moveToFirst()) {
                            count = cur.getInt(0);
                        }
                        cur.close();

                        if (count <= 0) {
                            getAnmUrbanDetails(anm_id, selected_state_code);
                        } else {

                            mydb.insertMctsVillageWthCodeZero();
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
                        if (loginDto != null) {
                            Toasty.normal(MainActivity_New.this, loginDto.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toasty.normal(MainActivity_New.this, "Couldn't connect to Server. Please try later!", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (errorMsg != null && errorMsg.length() > 0) {
                        AppUtils.showAlertDialog(MainActivity_New.this, errorMsg);
                    } else
                        Toasty.normal(MainActivity_New.this, "Error in login service Response", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

}
