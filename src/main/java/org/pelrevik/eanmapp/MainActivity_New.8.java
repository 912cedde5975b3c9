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
import org.json.JSONObject;
import org.pelrevik.model.InfantPncDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    ArrayAdapter<String> adapter;
    private TextView pro_textView1;
    TextView tv_villageName, textView_time;
    private TextView textView_service_count;
    int villageCount = 0, villageCountTemp = 0, totalCount = 0;
    private DBAdapter mydb;
    private String selected_state_code;
    private int currentpage = 0, pagesize = 1000;
    private InfantPncDto infantPncDto;
    int case_no1 = 1;
    String ec_id, _id;
    private String villageName;
    String messageInfantPnc, messagePnc;

    ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<String>();

    class InfantPnc extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog
                .show(MainActivity_New.this, "", "");
        int villageCount = 0, villageCountTemp = 0;
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;
        String stateCode = "";
        String pw_IPnc_url;

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(Void... arg0) {
            int villageCodeFor = 0;
            villageCodeFor = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForInfantPnc(allVillageCodeListWithZero));

            if (villageCodeFor == -1) {
                villageCodeFor = 0;
            } else {
                villageCount = mydb.getLoadedCountsForInfantPnc(allVillageCodeListWithZero);
            }
            for (int j = villageCodeFor; j < allVillageCodeListWithZero.size(); j++) {
                currentpage = 0;
                totalInsertedCount = 0;

                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(j));
                if (villageName.equals("0") || villageName.equals(""))
                    villageName = "MCTS";

                villageCountTemp = mydb.getInfantPncCountByVillageCode(allVillageCodeListWithZero.get(j));
                villageCount = villageCount + mydb.getInfantPncCountByVillageCode(allVillageCodeListWithZero.get(j));


                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (0/" + String.valueOf(villageCountTemp) + ")");
                    }
                });
                pw_IPnc_url = String.format(ApiEndPoint.GET_INFANT_PNC_LIST, allVillageCodeListWithZero.get(j), allSubCenterCodeListWithZero.get(j), currentpage, pagesize, selected_state_code);

                Log.w("getMotherDetail", "pw_IPnc_url " + pw_IPnc_url);
                Request request = new Request.Builder()
                        .url(pw_IPnc_url)
                        .build();
                Response response = null;


                try {

                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String result = null;
                    if (response != null) {
                        try {
                            if (response.body() == null) {
                                mydb.insertServerResonse(1, pw_IPnc_url, "IPNC", AppUtils.bodyToString(request), "" + response.code());
                            } else {
                                result = response.body().string();
                                mydb.insertServerResonse(1, pw_IPnc_url, "IPNC", AppUtils.bodyToString(request), "" + response.code() + "\n" + result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    JSONObject jsono = new JSONObject(result);
                    infantPncDto = new Gson().fromJson(jsono.getJSONObject("InfantPNC").toString(), InfantPncDto.class);
                    if (infantPncDto.getStatusCode() == 200) {

                        if (infantPncDto.getRecords() != null && infantPncDto.getRecords().size() > 0) {
                            try {
                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

                                for (int i = 0; i < infantPncDto.getRecords().size(); i++) {
                                    InfantPncDto infantPnc = InfantPncDto.class.cast(infantPncDto.getRecords().get(i));
                                    // Records without a hash code are skipped and not counted
                                    if (infantPnc.getHashCode() != null && infantPnc.getHashCode().length() > 0) {
                                        int length = 0;
                                        length = stateCode.length();
                                        if (length == 1) {
                                            stateCode = "0" + stateCode;
                                        }
                                        String PrefNewChild = "1" + stateCode;
                                        String BirthNewChild = "2" + stateCode;
                                        String regNo = infantPnc.getRegistration_no();
                                        String hash = infantPnc.getInfantRegistration();
                                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                                            regNo.substring(0, 3);
                                        }
                                        if (!TextUtils.isEmpty(hash) && !hash.equals("0")) {
                                            hash.substring(0, 3);
                                        }
                                        try {

                                            Cursor c = mydb.getBeneficiaryIdANC(infantPnc.getRegistration_no(), infantPnc.getCase_no());
                                            if (!c.moveToFirst()) {
                                                c.close();
                                                continue;
                                            }
                                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                            _id = c.getString(c.getColumnIndex("_id"));
                                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                                            String infant_no = c.getString(c.getColumnIndex("infant_no"));
                                            c.close();
                                            String[] outputStr = new String[2];
                                            if (infantPnc.getPNC_Date() != null && infantPnc.getPNC_Date().length() > 0) {
                                                outputStr = infantPnc
                                                        .getPNC_Date()
                                                        .split(" ");
                                            } else {
                                                outputStr[0] = null;
                                            }

                                            mydb.ServerChildPncWithHashCode(infantPnc.getSNo(),
                                                    infantPnc.getState_Code(),
                                                    infantPnc.getDistrict_Code(), infantPnc.getRural_Urban(),
                                                    infantPnc.getHealthBlock_Code(), infantPnc.getTaluka_Code(),
                                                    infantPnc.getHealthFacility_Type(), infantPnc.getHealthFacility_Code(),
                                                    infantPnc.getHealthSubFacility_Code(), infantPnc.getVillage_Code(),
                                                    infantPnc.getRegistration_no(), infantPnc.getFinancial_Yr(),
                                                    infantPnc.getFinancial_Year(), infantPnc.getInfantRegistration(),
                                                    infantPnc.getPNC_No(), infantPnc.getPNC_Type(),
                                                    outputStr[0], infantPnc.getInfant_Weight(), infantPnc.getDangerSign_Infant(),
                                                    infantPnc.getDangerSign_Infant_Other(), infantPnc.getReferralFacility_Infant(),
                                                    infantPnc.getReferralLoationOther_Infant(), infantPnc.getInfant_Death(),
                                                    infantPnc.getPlace_of_death(), infantPnc.getInfant_Death_Date(),
                                                    infantPnc.getInfant_Death_Reason(), infantPnc.getInfant_Death_Reason_Other(),
                                                    infantPnc.getRemarks(), infantPnc.getANM_ID(), infantPnc.getASHA_ID(),
                                                    infantPnc.getMobile_ID(), infantPnc.getHashCode());


                                            mydb.updateInsertPncInfant(infantPnc.getASHA_ID(), _id,
                                                    infantPnc.getVillage_Code(), infantPnc.getANM_ID(),
                                                    infantPnc.getRegistration_no(), infantPnc.getInfantRegistration(),
                                                    infantPnc.getPNC_Type(), infantPnc.getPNC_No(),
                                                    outputStr[0], infantPnc.getInfant_Weight(),
                                                    infantPnc.getDangerSign_Infant(), infantPnc.getDangerSign_Infant_Other(),
                                                    infantPnc.getReferralFacility_Infant(), infantPnc.getReferralLoationOther_Infant(),
                                                    infantPnc.getInfant_Death(), infantPnc.getInfant_Death_Date(),
                                                    infantPnc.getInfant_Death_Reason(), infantPnc.getInfant_Death_Reason_Other(),
                                                    infantPnc.getPlace_of_death(), infantPnc.getRemarks(), infant_no, "",
                                                    infantPnc.getHashCode());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        totalInsertedCount = totalInsertedCount + 1;
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                progressBar.setMax(infantPncDto.getCount());
                                                progressBar.setProgress(totalInsertedCount);
                                                tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(infantPncDto.getCount()) + ")");
                                            }
                                        });
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                messageInfantPnc = "Exception";
                                sendFTDReportToServer(response, e);
                            } finally {
                                mydb.successFullTransaction(mydb
                                        .getSQLiteDataBaseObject());
                                mydb.endTransaction(mydb
                                        .getSQLiteDataBaseObject());
                            }


                            if (infantPncDto.getCount() <= infantPncDto.getRecords().size()) {
                                mydb.infantPncCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(j)), 1);
                            } else {


                                int loop = (infantPncDto.getCount() / infantPncDto.getRecords().size());
                                for (int i = 0; i < loop; i++) {
                                    currentpage = currentpage + 1;
                                    pw_IPnc_url = String.format(ApiEndPoint.GET_INFANT_PNC_LIST, allVillageCodeListWithZero.get(j), allSubCenterCodeListWithZero.get(j), currentpage, pagesize, selected_state_code);

                                    Log.w("getMotherDetail", "pw_IPnc_url " + pw_IPnc_url);
                                    Request request1 = new Request.Builder()
                                            .url(pw_IPnc_url)
                                            .build();
                                    try {
                                        response = AppUtils.getUnsafeOkHttpClient().newCall(request1).execute();
                                        if (response != null) {
                                            try {
                                                if (response.body() == null) {
                                                    mydb.insertServerResonse(1, pw_IPnc_url, "IPNC", AppUtils.bodyToString(request1), "" + response.code());
                                                } else {

                                                    result = response.body().string();
                                                    mydb.insertServerResonse(1, pw_IPnc_url, "IPNC", AppUtils.bodyToString(request1), "" + response.code() + "\n" + result);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        JSONObject jsono2 = new JSONObject(result);
                                        infantPncDto = new Gson().fromJson(jsono2.getJSONObject("InfantPNC").toString(), InfantPncDto.class);
                                        if (infantPncDto.getStatusCode() == 200) {
                                            if (infantPncDto.getRecords() != null && infantPncDto.getRecords().size() > 0) {
                                                try {
                                                    mydb.beginTransaction(mydb
                                                            .getSQLiteDataBaseObject());

                                                    for (int a = 0; a < infantPncDto.getRecords().size(); a++) {
                                                        InfantPncDto infantPnc = InfantPncDto.class.cast(infantPncDto.getRecords().get(a));
                                                        if (infantPnc.getHashCode() != null && infantPnc.getHashCode().length() > 0) {
                                                            int length = 0;
                                                            length = stateCode.length();
                                                            if (length == 1) {
                                                                stateCode = "0" + stateCode;
                                                            }
                                                            String PrefNewChild = "1" + stateCode;
                                                            String BirthNewChild = "2" + stateCode;
                                                            String regNo = infantPnc.getRegistration_no();
                                                            String hash = infantPnc.getInfantRegistration();
                                                            if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                                                                regNo.substring(0, 3);
                                                            }
                                                            if (!TextUtils.isEmpty(hash) && !hash.equals("0")) {
                                                                hash.substring(0, 3);
                                                            }
                                                            try {

                                                                Cursor c = mydb.getBeneficiaryIdANC(infantPnc.getRegistration_no(), infantPnc.getCase_no());
                                                                if (!c.moveToFirst()) {
                                                                    c.close();
                                                                    continue;
                                                                }
                                                                case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                                                _id = c.getString(c.getColumnIndex("_id"));
                                                                ec_id = c.getString(c.getColumnIndex("ec_no"));
                                                                String infant_no = c.getString(c.getColumnIndex("infant_no"));
                                                                c.close();
                                                                String[] outputStr = new String[2];
                                                                if (infantPnc.getPNC_Date() != null && infantPnc.getPNC_Date().length() > 0) {
                                                                    outputStr = infantPnc
                                                                            .getPNC_Date()
                                                                            .split(" ");
                                                                } else {
                                                                    outputStr[0] = null;
                                                                }

                                                                mydb.ServerChildPncWithHashCode(infantPnc.getSNo(),
                                                                        infantPnc.getState_Code(),
                                                                        infantPnc.getDistrict_Code(), infantPnc.getRural_Urban(),
                                                                        infantPnc.getHealthBlock_Code(), infantPnc.getTaluka_Code(),
                                                                        infantPnc.getHealthFacility_Type(), infantPnc.getHealthFacility_Code(),
                                                                        infantPnc.getHealthSubFacility_Code(), infantPnc.getVillage_Code(),
                                                                        infantPnc.getRegistration_no(), infantPnc.getFinancial_Yr(),
                                                                        infantPnc.getFinancial_Year(), infantPnc.getInfantRegistration(),
                                                                        infantPnc.getPNC_No(), infantPnc.getPNC_Type(),
                                                                        outputStr[0], infantPnc.getInfant_Weight(), infantPnc.getDangerSign_Infant(),
                                                                        infantPnc.getDangerSign_Infant_Other(), infantPnc.getReferralFacility_Infant(),
                                                                        infantPnc.getReferralLoationOther_Infant(), infantPnc.getInfant_Death(),
                                                                        infantPnc.getPlace_of_death(), infantPnc.getInfant_Death_Date(),
                                                                        infantPnc.getInfant_Death_Reason(), infantPnc.getInfant_Death_Reason_Other(),
                                                                        infantPnc.getRemarks(), infantPnc.getANM_ID(), infantPnc.getASHA_ID(),
                                                                        infantPnc.getMobile_ID(), infantPnc.getHashCode());
                                                                mydb.updateInsertPncInfant(infantPnc.getASHA_ID(), _id,
                                                                        infantPnc.getVillage_Code(), infantPnc.getANM_ID(),
                                                                        infantPnc.getRegistration_no(), infantPnc.getInfantRegistration(),
                                                                        infantPnc.getPNC_Type(), infantPnc.getPNC_No(),
                                                                        outputStr[0], infantPnc.getInfant_Weight(),
                                                                        infantPnc.getDangerSign_Infant(), infantPnc.getDangerSign_Infant_Other(),
                                                                        infantPnc.getReferralFacility_Infant(), infantPnc.getReferralLoationOther_Infant(),
                                                                        infantPnc.getInfant_Death(), infantPnc.getInfant_Death_Date(),
                                                                        infantPnc.getInfant_Death_Reason(), infantPnc.getInfant_Death_Reason_Other(),
                                                                        infantPnc.getPlace_of_death(), infantPnc.getRemarks(), infant_no, "",
                                                                        infantPnc.getHashCode());
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            totalInsertedCount = totalInsertedCount + 1;
                                                            runOnUiThread(new Runnable() {
                                                                public void run() {
                                                                    progressBar.setMax(infantPncDto.getCount());
                                                                    progressBar.setProgress(totalInsertedCount);
                                                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(infantPncDto.getCount()) + ")");
                                                                }
                                                            });

                                                        }

                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    messageInfantPnc = "Exception";
                                                    sendFTDReportToServer(response, e);
                                                } finally {
                                                    mydb.successFullTransaction(mydb
                                                            .getSQLiteDataBaseObject());
                                                    mydb.endTransaction(mydb
                                                            .getSQLiteDataBaseObject());
                                                }

                                            }
                                        } else {
                                            messageInfantPnc = "Exception";
                                            sendFTDReportToServer(response, null);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageInfantPnc = "Exception";
                                        sendFTDReportToServer(response, e);

                                    }
                                }

                                mydb.infantPncCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(j)), 1);

                            }


                        }
                    } else {
                        messageInfantPnc = "Exception";
                        sendFTDReportToServer(response, null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageInfantPnc = "Exception";
                    sendFTDReportToServer(response, e);
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((dl != null) && dl.isShowing()) {
                dl.dismiss();
                if (messageInfantPnc != null && messageInfantPnc.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else if (AppUtils.isOnline(MainActivity_New.this)) {
                    new ChildRegistration().execute();
                } else {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                }
            }
        }
    }

    class MotherPnc extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog
                .show(MainActivity_New.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;
        String stateCode = "";
        String pw_mPnc_url;
        SharedPreferences prfs;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("10 / 21");
            totalCount = 0;
            messagePnc = "";
            progressBar.setMax(0);
            progressBar.setProgress(0);
            pro_textView1.setText("Loading Mother PNC Data");
            prfs = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = prfs.getString("state_code", "");
            dl.show();
        }
    }



}
