package org.pelrevik.eanmapp;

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
import org.pelrevik.model.ECTrackingDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    ArrayAdapter<String> adapter;
    TextView tv_villageName;

    private int currentpage = 0;
    private int pagesize = 1000;

    private String selected_state_code;
    String messageECTracking;

    private String villageName;
    private DBAdapter mydb;

    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();

    private ECTrackingDto ecTracking;

    int villageCount = 0, villageCountTemp = 0;
    String case_no;


    class EcTracking extends AsyncTask<Void, Void, Void> {
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        String ec_Tlist_url;
        int totalInsertedCount;
        String stateCode = "";

        @Override
        protected Void doInBackground(Void... params) {
            Request request;
            JSONObject response_json;
            String res = null;
            Response response = null;

            int villageIndexPosition = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForEcTracking(allVillageCodeListWithZero));
            if (villageIndexPosition == -1) {
                villageIndexPosition = 0;
            } else
                villageCount = mydb.getLoadedCountsForEcTracking(allVillageCodeListWithZero);
            for (int i = villageIndexPosition; i < allVillageCodeListWithZero.size(); i++) {
                totalInsertedCount = 0;
                currentpage = 0;
                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                if (villageName.equals("0") || villageName.equals("")) {
                    villageName = "MCTS";
                }
                villageCountTemp = mydb.getECTrackingCountByVillageCode(allVillageCodeListWithZero.get(i));
                villageCount += mydb.getECTrackingCountByVillageCode(allVillageCodeListWithZero.get(i));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + "0" + "/" + String.valueOf(villageCountTemp) + ")");
                    }
                });
                ec_Tlist_url = String.format(ApiEndPoint.GET_ECT_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);


                Log.w("getMotherDetail", "ec_Tlist_url " + ec_Tlist_url);
                request = new Request.Builder()
                        .url(ec_Tlist_url)
                        .build();
                response = null;

                try {

                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    // the first page of each village is parsed only from its own body
                    res = null;
                    if (response != null) {

                        try {
                            if (response.body() != null) {
                                res = response.body().string();

                                mydb.insertServerResonse(1, ec_Tlist_url, "ECT", AppUtils.bodyToString(request), response.code() + "\n" + res);
                            } else {
                                mydb.insertServerResonse(1, ec_Tlist_url, "ECT", AppUtils.bodyToString(request), response.code() + "");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    response_json = new JSONObject(res);
                    ecTracking = new Gson()
                            .fromJson(response_json.getJSONObject("EcTracking").toString(), ECTrackingDto.class);


                    //get status code
                    if (ecTracking.getStatusCode() == 200) {
                        //get count
                        if (ecTracking.getRecords() != null && ecTracking.getRecords().size() > 0) {
                            mydb.ec_trackingCountUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), String.valueOf(ecTracking.getCount()));
                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                            try {
                                for (int j = 0; j < ecTracking.getRecords().size(); j++) {
                                    //get hash code
                                    ECTrackingDto record = ecTracking.getRecords().get(j);

                                    if (record.getHashCode() != null && record.getHashCode().length() > 0) {
                                        int regNoLen = stateCode.length();
                                        if (regNoLen == 1) {
                                            stateCode = "0" + stateCode;
                                        }
                                        String rowKey = "1" + stateCode;
                                        String registration_no = record.getRegistration_no();
                                        if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                            String ViewString = registration_no.substring(0, 3);
                                        }
                                        String visitType[] = new String[2];
                                        if (record.getVisitDate() != null && record.getVisitDate().length() > 0) {
                                            visitType = record.getVisitDate().split(" ");
                                        } else {
                                            visitType[0] = null;
                                        }
                                        String preg = record.getPregnant();
                                        try {
                                            // Check hash code in ec table using below method
                                            Cursor ecSelectedRow = mydb.getEcIdFromHashCode(record.getHashCode());
                                            if (ecSelectedRow.moveToFirst()) {

                                                String ec_id = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("ec_no"));
                                                String row_id = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("id"));
                                                String prePregnant = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("pregnant"));

                                                ecSelectedRow.close();

                                                String caseFromEcs = mydb.getCaseNoFromECSFromHashCode(record.getHashCode());

                                                if (caseFromEcs.equalsIgnoreCase(record.getCase_no())) {
                                                    if (prePregnant.equalsIgnoreCase("S")) {
                                                        // Excute update query for ec table case_no,hash_code using below method
                                                        mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                record.getDistrict_Code(),
                                                                record.getRural_Urban(),
                                                                record.getHealthBlock_Code(),
                                                                record.getTaluka_Code(),
                                                                record.getHealthFacility_Type(),
                                                                record.getHealthFacility_Code(),
                                                                record.getHealthSubFacility_Code(),
                                                                record.getVillage_Code(),
                                                                record.getRegistration_no(),
                                                                record.getFinancial_Yr(),
                                                                record.getFinancial_Year(),
                                                                "0",
                                                                visitType[0],
                                                                record.getVisit_No(),
                                                                record.getMethod(),
                                                                record.getOther(),
                                                                prePregnant,
                                                                record.getMobile_ID(),
                                                                record.getCase_no(),
                                                                record.getHashCode()
                                                        );


                                                        mydb.InsertEcsTracking(ec_id,
                                                                record.getRegistration_no(),
                                                                record.getCase_no(),
                                                                row_id,
                                                                visitType[0],
                                                                record.getPregnant(),
                                                                record.getPregnant_test(),
                                                                record.getMethod(),
                                                                record.getOther(),
                                                                record.getVisit_No(),
                                                                record.getASHA_ID(),
                                                                record.getANM_ID(),
                                                                record.getVillage_Code(),
                                                                record.getPregnant_test(),
                                                                "",
                                                                record.getHashCode(),
                                                                record.getMethod_recd_date()
                                                        );

                                                    } else {
                                                        if (record.getPregnant() != null && record.getPregnant_test() != null && ((record.getPregnant().equalsIgnoreCase("D") && record.getPregnant_test().equalsIgnoreCase("P")) || (record.getPregnant().equalsIgnoreCase("N") && record.getPregnant_test().equalsIgnoreCase("P")))) {
                                                            // Excute update query for ec table case_no,hash_code using below method
                                                            mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                    record.getDistrict_Code(),
                                                                    record.getRural_Urban(),
                                                                    record.getHealthBlock_Code(),
                                                                    record.getTaluka_Code(),
                                                                    record.getHealthFacility_Type(),
                                                                    record.getHealthFacility_Code(),
                                                                    record.getHealthSubFacility_Code(),
                                                                    record.getVillage_Code(),
                                                                    record.getRegistration_no(),
                                                                    record.getFinancial_Yr(),
                                                                    record.getFinancial_Year(),
                                                                    "0",
                                                                    visitType[0],
                                                                    record.getVisit_No(),
                                                                    record.getMethod(),
                                                                    record.getOther(),
                                                                    "Y",
                                                                    record.getMobile_ID(),
                                                                    record.getCase_no(),
                                                                    record.getHashCode()
                                                            );
                                                        } else if (record.getPregnant() != null && record.getPregnant_test() != null && record.getPregnant().equalsIgnoreCase("Y") && record.getPregnant_test().equalsIgnoreCase("N")) {
                                                            // Excute update query for ec table case_no,hash_code using below method
                                                            mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                    record.getDistrict_Code(),
                                                                    record.getRural_Urban(),
                                                                    record.getHealthBlock_Code(),
                                                                    record.getTaluka_Code(),
                                                                    record.getHealthFacility_Type(),
                                                                    record.getHealthFacility_Code(),
                                                                    record.getHealthSubFacility_Code(),
                                                                    record.getVillage_Code(),
                                                                    record.getRegistration_no(),
                                                                    record.getFinancial_Yr(),
                                                                    record.getFinancial_Year(),
                                                                    "0",
                                                                    visitType[0],
                                                                    record.getVisit_No(),
                                                                    record.getMethod(),
                                                                    record.getOther(),
                                                                    "N",
                                                                    record.getMobile_ID(),
                                                                    record.getCase_no(),
                                                                    record.getHashCode()
                                                            );
                                                        } else {
                                                            mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                    record.getDistrict_Code(),
                                                                    record.getRural_Urban(),
                                                                    record.getHealthBlock_Code(),
                                                                    record.getTaluka_Code(),
                                                                    record.getHealthFacility_Type(),
                                                                    record.getHealthFacility_Code(),
                                                                    record.getHealthSubFacility_Code(),
                                                                    record.getVillage_Code(),
                                                                    record.getRegistration_no(),
                                                                    record.getFinancial_Yr(),
                                                                    record.getFinancial_Year(),
                                                                    "0",
                                                                    visitType[0],
                                                                    record.getVisit_No(),
                                                                    record.getMethod(),
                                                                    record.getOther(),
                                                                    record.getPregnant(),
                                                                    record.getMobile_ID(),
                                                                    record.getCase_no(),
                                                                    record.getHashCode()
                                                            );
                                                        }

                                                        mydb.InsertEcsTracking(ec_id,
                                                                record.getRegistration_no(),
                                                                record.getCase_no(),
                                                                row_id,
                                                                visitType[0],
                                                                record.getPregnant(),
                                                                record.getPregnant_test(),
                                                                record.getMethod(),
                                                                record.getOther(),
                                                                record.getVisit_No(),
                                                                record.getASHA_ID(),
                                                                record.getANM_ID(),
                                                                record.getVillage_Code(),
                                                                record.getPregnant_test(),
                                                                "",
                                                                record.getHashCode(),
                                                                record.getMethod_recd_date()
                                                        );

                                                    }
                                                }
                                            } else {
                                                ecSelectedRow.close();
                                                continue;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        totalInsertedCount++;

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setMax(ecTracking.getCount());
                                                progressBar.setProgress(totalInsertedCount);
                                                tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(ecTracking.getCount()) + ")");

                                            }
                                        });
                                    }

                                }
                                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            } catch (Exception e) {
                                messageECTracking = "Exception";
                            } finally {
                                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                            }
                        }
                    } else {
                        messageECTracking = "Exception";
                        sendFTDReportToServer(response, null);
                    }
                    if (ecTracking.getCount() <= ecTracking.getRecords().size()) {
                        mydb.ec_trackingCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);

                    } else {
                        int ratio = ecTracking.getCount() / ecTracking.getRecords().size();
                        for (int k = 0; k < ratio; k++) {
                            currentpage++;
                            ec_Tlist_url = String.format(ApiEndPoint.GET_ECT_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                            Log.w("getMotherDetail", "ec_Tlist_url " + ec_Tlist_url);
                            request = new Request.Builder()
                                    .url(ec_Tlist_url)
                                    .build();
                            try {
                                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                if (response != null) {

                                    try {
                                        if (response.body() != null) {
                                            res = response.body().string();
                                            mydb.insertServerResonse(1, ec_Tlist_url, "ECT", AppUtils.bodyToString(request), response.code() + "\n" + res);
                                        } else {
                                            mydb.insertServerResonse(1, ec_Tlist_url, "ECT", AppUtils.bodyToString(request), response.code() + "");
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                response_json = new JSONObject(res);
                                ecTracking = new Gson()
                                        .fromJson(response_json.getJSONObject("EcTracking").toString(), ECTrackingDto.class);
                                //get status code
                                if (ecTracking.getStatusCode() == 200) {
                                    //get count
                                    if (ecTracking.getRecords() != null && ecTracking.getRecords().size() > 0) {
                                        mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                        try {
                                            for (int x = 0; x < ecTracking.getRecords().size(); x++) {
                                                //get hash code
                                                ECTrackingDto record = ecTracking.getRecords().get(x);
                                                if (record.getHashCode() != null && record.getHashCode().length() > 0) {
                                                    int regNoLen = stateCode.length();
                                                    if (regNoLen == 1) {
                                                        stateCode = "0" + stateCode;
                                                    }
                                                    String rowKey = "1" + stateCode;
                                                    String registration_no = record.getRegistration_no();
                                                    if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                                        String ViewString = registration_no.substring(0, 3);
                                                    }
                                                    String visitType[] = new String[2];
                                                    if (record.getVisitDate() != null && record.getVisitDate().length() > 0) {
                                                        visitType = record.getVisitDate().split(" ");
                                                    } else {
                                                        visitType[0] = null;
                                                    }
                                                    String preg = record.getPregnant();
                                                    try {
                                                        // Check hash code in ec table using below method
                                                        Cursor ecSelectedRow = mydb.getEcIdFromHashCode(record.getHashCode());
                                                        if (ecSelectedRow.moveToFirst()) {
                                                            String ec_id = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("ec_no"));
                                                            String row_id = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("id"));
                                                            String prePregnant = ecSelectedRow.getString(ecSelectedRow.getColumnIndex("pregnant"));
                                                            ecSelectedRow.close();
                                                            String caseFromEcs = mydb.getCaseNoFromECSFromHashCode(record.getHashCode());
                                                            // check existing hash code in ecs table case no with response case no       using below method
                                                            if (caseFromEcs.equalsIgnoreCase(record.getCase_no())) {
                                                                if (prePregnant.equalsIgnoreCase("S")) {
                                                                    // Excute update query for ec table case_no,hash_code using below method
                                                                    mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                            record.getDistrict_Code(),
                                                                            record.getRural_Urban(),
                                                                            record.getHealthBlock_Code(),
                                                                            record.getTaluka_Code(),
                                                                            record.getHealthFacility_Type(),
                                                                            record.getHealthFacility_Code(),
                                                                            record.getHealthSubFacility_Code(),
                                                                            record.getVillage_Code(),
                                                                            record.getRegistration_no(),
                                                                            record.getFinancial_Yr(),
                                                                            record.getFinancial_Year(),
                                                                            "0",
                                                                            visitType[0],
                                                                            record.getVisit_No(),
                                                                            record.getMethod(),
                                                                            record.getOther(),
                                                                            prePregnant,
                                                                            record.getMobile_ID(),
                                                                            record.getCase_no(),
                                                                            record.getHashCode()
                                                                    );
                                                                    mydb.InsertEcsTracking(ec_id,
                                                                            record.getRegistration_no(),
                                                                            record.getCase_no(),
                                                                            row_id,
                                                                            visitType[0],
                                                                            record.getPregnant(),
                                                                            record.getPregnant_test(),
                                                                            record.getMethod(),
                                                                            record.getOther(),
                                                                            record.getVisit_No(),
                                                                            record.getASHA_ID(),
                                                                            record.getANM_ID(),
                                                                            record.getVillage_Code(),
                                                                            record.getPregnant_test(),
                                                                            "",
                                                                            record.getHashCode(),
                                                                            record.getMethod_recd_date()
                                                                    );
                                                                } else {
                                                                    if (record.getPregnant() != null && record.getPregnant_test() != null && ((record.getPregnant().equalsIgnoreCase("D") && record.getPregnant_test().equalsIgnoreCase("P")) || (record.getPregnant().equalsIgnoreCase("N") && record.getPregnant_test().equalsIgnoreCase("P")))) {
                                                                        // Excute update query for ec table case_no,hash_code using below method
                                                                        mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                                record.getDistrict_Code(),
                                                                                record.getRural_Urban(),
                                                                                record.getHealthBlock_Code(),
                                                                                record.getTaluka_Code(),
                                                                                record.getHealthFacility_Type(),
                                                                                record.getHealthFacility_Code(),
                                                                                record.getHealthSubFacility_Code(),
                                                                                record.getVillage_Code(),
                                                                                record.getRegistration_no(),
                                                                                record.getFinancial_Yr(),
                                                                                record.getFinancial_Year(),
                                                                                "0",
                                                                                visitType[0],
                                                                                record.getVisit_No(),
                                                                                record.getMethod(),
                                                                                record.getOther(),
                                                                                "Y",
                                                                                record.getMobile_ID(),
                                                                                record.getCase_no(),
                                                                                record.getHashCode()
                                                                        );
                                                                    } else if (record.getPregnant() != null && record.getPregnant_test() != null && record.getPregnant().equalsIgnoreCase("Y") && record.getPregnant_test().equalsIgnoreCase("N")) {
                                                                        // Excute update query for ec table case_no,hash_code using below method
                                                                        mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                                record.getDistrict_Code(),
                                                                                record.getRural_Urban(),
                                                                                record.getHealthBlock_Code(),
                                                                                record.getTaluka_Code(),
                                                                                record.getHealthFacility_Type(),
                                                                                record.getHealthFacility_Code(),
                                                                                record.getHealthSubFacility_Code(),
                                                                                record.getVillage_Code(),
                                                                                record.getRegistration_no(),
                                                                                record.getFinancial_Yr(),
                                                                                record.getFinancial_Year(),
                                                                                "0",
                                                                                visitType[0],
                                                                                record.getVisit_No(),
                                                                                record.getMethod(),
                                                                                record.getOther(),
                                                                                "N",
                                                                                record.getMobile_ID(),
                                                                                record.getCase_no(),
                                                                                record.getHashCode()
                                                                        );
                                                                    } else {
                                                                        mydb.ServerECTrackingWithHashCode(record.getState_Code(),
                                                                                record.getDistrict_Code(),
                                                                                record.getRural_Urban(),
                                                                                record.getHealthBlock_Code(),
                                                                                record.getTaluka_Code(),
                                                                                record.getHealthFacility_Type(),
                                                                                record.getHealthFacility_Code(),
                                                                                record.getHealthSubFacility_Code(),
                                                                                record.getVillage_Code(),
                                                                                record.getRegistration_no(),
                                                                                record.getFinancial_Yr(),
                                                                                record.getFinancial_Year(),
                                                                                "0",
                                                                                visitType[0],
                                                                                record.getVisit_No(),
                                                                                record.getMethod(),
                                                                                record.getOther(),
                                                                                record.getPregnant(),
                                                                                record.getMobile_ID(),
                                                                                record.getCase_no(),
                                                                                record.getHashCode()
                                                                        );
                                                                    }
                                                                    mydb.InsertEcsTracking(ec_id,
                                                                            record.getRegistration_no(),
                                                                            record.getCase_no(),
                                                                            row_id,
                                                                            visitType[0],
                                                                            record.getPregnant(),
                                                                            record.getPregnant_test(),
                                                                            record.getMethod(),
                                                                            record.getOther(),
                                                                            record.getVisit_No(),
                                                                            record.getASHA_ID(),
                                                                            record.getANM_ID(),
                                                                            record.getVillage_Code(),
                                                                            record.getPregnant_test(),
                                                                            "",
                                                                            record.getHashCode(),
                                                                            record.getMethod_recd_date()
                                                                    );
                                                                }
                                                            }
                                                        } else {
                                                            ecSelectedRow.close();
                                                            continue;
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    totalInsertedCount++;
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            progressBar.setMax(ecTracking.getCount());
                                                            progressBar.setProgress(totalInsertedCount);
                                                            tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(ecTracking.getCount()) + ")");


                                                        }
                                                    });
                                                }

                                            }
                                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                        } catch (Exception e) {
                                            messageECTracking = "Exception";
                                        } finally {
                                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                        }
                                    }
                                } else {
                                    messageECTracking = "Exception";
                                    sendFTDReportToServer(response, null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                messageECTracking = "Exception";
                                sendFTDReportToServer(response, e);
                            }

                        }
                        mydb.ec_trackingCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageECTracking = "Exception";
                    sendFTDReportToServer(response, e);
                }

            }
            return null;
        }
    }


}
