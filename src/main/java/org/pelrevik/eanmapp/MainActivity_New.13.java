package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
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
import org.json.JSONObject;
import org.pelrevik.model.PWMedicalDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    int totalCount = 0;
    String messagePregReg, messageMedical;
    private int pagesize = 1000;
    private int currentpage = 0;
    private DBAdapter mydb;
    TextView tv_villageName;
    int villageCount = 0;
    int villageCountTemp = 0;
    private TextView pro_textView1;
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();
    private PWMedicalDto pwMedicalDto;
    private String villageName;
    private int villageCode;
    private int subcenterCode;
    private String selected_state_code;
    ArrayAdapter<String> adapter;
    private TextView textView_service_count;
    TextView textView_time;

    // Downloads the pregnant women's medical records village by village, page by page, and stores them locally.
    class PwMedical extends AsyncTask<Void, Void, Void> {

        ProgressBar progressBar;
        String pw_med_url;
        ProgressDialog loadingDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalInsertedCount;
        TextView tv_villageName;
        String stateCode = "";

        @Override
        protected Void doInBackground(Void... urls) {
            int currentRunningTask = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForPwMedical(allVillageCodeListWithZero));
            if (currentRunningTask == -1) {
                currentRunningTask = 0;
            } else {
                villageCount = mydb.getLoadedCountsForPwReg(allVillageCodeListWithZero);
            }
            for (int i = currentRunningTask; i < allVillageCodeListWithZero.size(); i++) {

                currentpage = 0;
                totalInsertedCount = 0;

                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                if (villageName.equals("0")||villageName.equals("")) {
                    villageName = "MCTS";
                }
                villageCountTemp = mydb.getPWRegCountByVillageCode(allVillageCodeListWithZero.get(i));
                villageCount += mydb.getPWRegCountByVillageCode(allVillageCodeListWithZero.get(i));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (0/" + String.valueOf(villageCountTemp) + ")");
                    }
                });
                villageCode = Integer.parseInt(allVillageCodeListWithZero.get(i));
                subcenterCode = Integer.parseInt(allSubCenterCodeListWithZero.get(i));

                pw_med_url = String.format(ApiEndPoint.GET_PW_MEDICAL_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);

                Log.w("getMotherDetail", "pw_med_url " + pw_med_url);

                Request request = new Request.Builder().url(pw_med_url) //Build request
                        .build();
                Response response = null;
                String resposedecrypted = null;
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    try {
                        if (response != null) {
                            if (response.body() != null) {
                                resposedecrypted = response.body().string();
                                mydb.insertServerResonse(1, pw_med_url, "PWM", AppUtils.bodyToString(request), response.code() + "\n" + resposedecrypted);
                            } else
                                mydb.insertServerResonse(1, pw_med_url, "PWM", AppUtils.bodyToString(request), response.code() + "");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JSONObject jObject = new JSONObject(resposedecrypted);
                    Gson gson = new Gson();
                    pwMedicalDto = gson.fromJson(jObject.getJSONObject("PwMed").toString(), PWMedicalDto.class);

                    if (pwMedicalDto.getStatusCode() == 200) {
                        if (pwMedicalDto.getRecords() != null && pwMedicalDto.getRecords().size() > 0) {
                            mydb.pw_medicalCountUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), String.valueOf(pwMedicalDto.getCount()));
                            try {
                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                for (int sec = 0; sec < pwMedicalDto.getRecords().size(); sec++) {

                                    PWMedicalDto record1 = pwMedicalDto.getRecords().get(sec);
                                    if (record1.getHashCode() != null && record1.getHashCode().length() > 0) {
                                        if (stateCode.length() == 1)
                                            stateCode = "0" + stateCode;
                                        String stateCodeNew = "1" + stateCode;
                                        String regNo = record1.getRegistration_no();
                                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                                            regNo.substring(0, 3);
                                        }

                                        String[] lmpDate = new String[2];
                                        String[] eddDate = new String[2];
                                        String[] hivDate = new String[2];
                                        String[] vdrlDate = new String[2];

                                        if (record1.getLMP_Date() != null) {
                                            lmpDate = record1.getLMP_Date().split(" ");
                                        } else {
                                            lmpDate[0] = "0";
                                        }
                                        if (record1.getEDD_Date() != null) {
                                            eddDate = record1.getEDD_Date().split(" ");
                                        } else {
                                            eddDate[0] = "0";
                                        }
                                        if (record1.getHIV_Date() != null) {
                                            hivDate = record1.getHIV_Date().split(" ");
                                        } else {
                                            hivDate[0] = "0";
                                        }
                                        if (record1.getVDRL_Date() != null) {
                                            vdrlDate = record1.getVDRL_Date().split(" ");
                                        } else {
                                            vdrlDate[0] = "0";
                                        }
                                        mydb.NewServerMedicalWithHashCode(record1.getSNo(),
                                                record1.getState_Code(),
                                                record1.getDistrict_Code(),
                                                record1.getRural_Urban(),
                                                record1.getHealthBlock_Code(),
                                                record1.getTaluka_Code(),
                                                record1.getHealthFacility_Type(),
                                                record1.getHealthFacility_Code(),
                                                record1.getHealthSubFacility_Code(),
                                                record1.getVillage_Code(),
                                                record1.getRegistration_no(),
                                                record1.getFinancial_Yr(),
                                                record1.getFinancial_Year(),
                                                lmpDate[0],
                                                record1.getReg_12Weeks(),
                                                eddDate[0],
                                                record1.getBlood_Group(),
                                                record1.getPast_Illness(),
                                                record1.getOtherPast_Illness(),
                                                record1.getNo_Of_Pregnancy(),
                                                record1.getLast_Preg_Complication(),
                                                record1.getOther_Last_Complication(),
                                                record1.getOutcome_Last_Preg(),
                                                record1.getL2L_Preg_Complication(),
                                                record1.getOutcome_L2L_Preg(),
                                                record1.getExpected_delivery_place(),
                                                record1.getPlace_name(),
                                                vdrlDate[0],
                                                record1.getVDRL_Date(),
                                                record1.getVDRL_Result(),
                                                record1.getHIV_Test(),
                                                hivDate[0], record1.getANM_ID(),
                                                record1.getASHA_ID(),
                                                record1.getHIV_Result(),
                                                record1.getMobile_ID(),
                                                record1.getBloodGroup_Test(),
                                                record1.getCase_no(), record1.getHashCode());

                                        mydb.insertPregReg2(record1.getRegistration_no(),
                                                lmpDate[0], record1.getReg_12Weeks(), eddDate[0],
                                                record1.getPast_Illness(), record1.getOtherPast_Illness(), record1.getBlood_Group(),
                                                record1.getNo_Of_Pregnancy(), record1.getLast_Preg_Complication(), record1.getOutcome_Last_Preg(),
                                                record1.getOther_Last_Complication(), record1.getL2L_Preg_Complication(), record1.getOther_L2L_Complication(),
                                                record1.getOutcome_L2L_Preg(), record1.getExpected_delivery_place(), record1.getVDRL_Date(),
                                                record1.getVDRL_Result(), record1.getHIV_Date(), record1.getHIV_Result(), record1.getANM_ID(), record1.getVillage_Code(), record1.getHashCode());

                                        totalInsertedCount++;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setMax(pwMedicalDto.getCount());
                                                progressBar.setProgress(totalInsertedCount);
                                                tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(pwMedicalDto.getCount()) + ")");
                                            }
                                        });
                                    }
                                }

                                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            } catch (Exception e) {
                                e.printStackTrace();
                                messageMedical = "Exception";
                                sendFTDReportToServer(response, null);
                            } finally {
                                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                            }

                            if (pwMedicalDto.getCount() > pwMedicalDto.getRecords().size()) {
                                int loopSize = pwMedicalDto.getCount() / pwMedicalDto.getRecords().size();
                                for (int u = 0; u < loopSize; u++) {
                                    currentpage++;
                                    pw_med_url = String.format(ApiEndPoint.GET_PW_MEDICAL_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                                    Log.w("getMotherDetail", "pw_med_url " + pw_med_url);
                                    request = new Request.Builder().url(pw_med_url) //Build request
                                            .build();
                                    try {
                                        response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                        try {
                                            if (response != null) {
                                                if (response.body() != null) {
                                                    resposedecrypted = response.body().string();
                                                    mydb.insertServerResonse(1, pw_med_url, "PWM", AppUtils.bodyToString(request), response.code() + "\n" + resposedecrypted);
                                                } else
                                                    mydb.insertServerResonse(1, pw_med_url, "PWM", AppUtils.bodyToString(request), response.code() + "");

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        jObject = new JSONObject(resposedecrypted);
                                        gson = new Gson();
                                        pwMedicalDto = gson.fromJson(jObject.getJSONObject("PwMed").toString(), PWMedicalDto.class);

                                        if (pwMedicalDto.getStatusCode() == 200) {
                                            if (pwMedicalDto.getRecords() != null && pwMedicalDto.getRecords().size() > 0) {
                                                try {
                                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                                    for (int sec = 0; sec < pwMedicalDto.getRecords().size(); sec++) {

                                                        PWMedicalDto record1 = pwMedicalDto.getRecords().get(sec);
                                                        if (record1.getHashCode() != null && record1.getHashCode().length() > 0) {
                                                            if (stateCode.length() == 1)
                                                                stateCode = "0" + stateCode;
                                                            String stateCodeNew = "1" + stateCode;
                                                            String regNo = record1.getRegistration_no();
                                                            if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                                                                regNo.substring(0, 3);
                                                            }

                                                            String[] lmpDate = new String[2];
                                                            String[] eddDate = new String[2];
                                                            String[] hivDate = new String[2];
                                                            String[] vdrlDate = new String[2];
                                                            if (record1.getLMP_Date() != null) {
                                                                lmpDate = record1.getLMP_Date().split(" ");
                                                            } else {
                                                                lmpDate[0] = "0";
                                                            }
                                                            if (record1.getEDD_Date() != null) {
                                                                eddDate = record1.getEDD_Date().split(" ");
                                                            } else {
                                                                eddDate[0] = "0";
                                                            }
                                                            if (record1.getHIV_Date() != null) {
                                                                hivDate = record1.getHIV_Date().split(" ");
                                                            } else {
                                                                hivDate[0] = "0";
                                                            }
                                                            if (record1.getVDRL_Date() != null) {
                                                                vdrlDate = record1.getVDRL_Date().split(" ");
                                                            } else {
                                                                vdrlDate[0] = "0";
                                                            }
                                                            mydb.NewServerMedicalWithHashCode(record1.getSNo(),
                                                                    record1.getState_Code(),
                                                                    record1.getDistrict_Code(),
                                                                    record1.getRural_Urban(),
                                                                    record1.getHealthBlock_Code(),
                                                                    record1.getTaluka_Code(),
                                                                    record1.getHealthFacility_Type(),
                                                                    record1.getHealthFacility_Code(),
                                                                    record1.getHealthSubFacility_Code(),
                                                                    record1.getVillage_Code(),
                                                                    record1.getRegistration_no(),
                                                                    record1.getFinancial_Yr(),
                                                                    record1.getFinancial_Year(),
                                                                    lmpDate[0],
                                                                    record1.getReg_12Weeks(),
                                                                    eddDate[0],
                                                                    record1.getBlood_Group(),
                                                                    record1.getPast_Illness(),
                                                                    record1.getOtherPast_Illness(),
                                                                    record1.getNo_Of_Pregnancy(),
                                                                    record1.getLast_Preg_Complication(),
                                                                    record1.getOther_Last_Complication(),
                                                                    record1.getOutcome_Last_Preg(),
                                                                    record1.getL2L_Preg_Complication(),
                                                                    record1.getOutcome_L2L_Preg(),
                                                                    record1.getExpected_delivery_place(),
                                                                    record1.getPlace_name(),
                                                                    vdrlDate[0],
                                                                    record1.getVDRL_Date(),
                                                                    record1.getVDRL_Result(),
                                                                    record1.getHIV_Test(),
                                                                    hivDate[0], record1.getANM_ID(),
                                                                    record1.getASHA_ID(),
                                                                    record1.getHIV_Result(),
                                                                    record1.getMobile_ID(),
                                                                    record1.getBloodGroup_Test(),
                                                                    record1.getCase_no(), record1.getHashCode());

                                                            mydb.insertPregReg2(record1.getRegistration_no(),
                                                                    lmpDate[0], record1.getReg_12Weeks(), eddDate[0],
                                                                    record1.getPast_Illness(), record1.getOtherPast_Illness(), record1.getBlood_Group(),
                                                                    record1.getNo_Of_Pregnancy(), record1.getLast_Preg_Complication(), record1.getOutcome_Last_Preg(),
                                                                    record1.getOther_Last_Complication(), record1.getL2L_Preg_Complication(), record1.getOther_L2L_Complication(),
                                                                    record1.getOutcome_L2L_Preg(), record1.getExpected_delivery_place(), record1.getVDRL_Date(),
                                                                    record1.getVDRL_Result(), record1.getHIV_Date(), record1.getHIV_Result(), record1.getANM_ID(), record1.getVillage_Code(), record1.getHashCode());

                                                            totalInsertedCount++;
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    progressBar.setMax(pwMedicalDto.getCount());
                                                                    progressBar.setProgress(totalInsertedCount);
                                                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(pwMedicalDto.getCount()) + ")");
                                                                }
                                                            });
                                                        }

                                                    }
                                                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                                }
                                            }
                                        } else {
                                            messageMedical = "Exception";
                                            sendFTDReportToServer(response, null);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageMedical = "Exception";
                                        sendFTDReportToServer(response, e);
                                    }

                                }
                            }

                            mydb.pwMedCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
                        }
                    } else {
                        messageMedical = "Exception";
                        sendFTDReportToServer(response, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageMedical = "Exception";
                    sendFTDReportToServer(response, e);
                }
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    if (messageMedical != null && messageMedical.equalsIgnoreCase("Exception")) {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                    } else {
                        if (AppUtils.isOnline(MainActivity_New.this)) {
                            new AncList().execute();
                        } else {
                            AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                        }

                    }
                }
            }
        }
    }

    class PwRegistration extends AsyncTask<Void, Void, Void> {

        ProgressBar progressBar;
        ProgressDialog loadingDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        SharedPreferences prfs;
        String pw_reg_url;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalInsertedCount, totalCount = 0;
        TextView tv_villageName;
        String stateCode = "";

        @Override
        protected void onPreExecute() {
            loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = loadingDialog.findViewById(R.id.pro_textView1);
            tv_villageName = loadingDialog.findViewById(R.id.pro_textView2);
            progressBar = loadingDialog.findViewById(R.id.progressBar1);
            textView_time = loadingDialog.findViewById(R.id.textView_time);
            textView_service_count = loadingDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("" + 5 + " / " + 21);
            totalCount = mydb.getAllECRegCount();
            messagePregReg = "";
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1.setText("Loading Pw Registration Data");
            prfs = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = prfs.getString("state_code", "");


            loadingDialog.show();
        }

    }

}
