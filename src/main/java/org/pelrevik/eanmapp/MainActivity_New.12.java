package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.content.Context;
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
import org.pelrevik.model.ANCDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private DBAdapter mydb;

    String messagePregReg;
    private ANCDto ancDto;
    String messageANC;
    private String selected_state_code;
    private TextView pro_textView1;
    String _id, asha_id;
    ArrayAdapter<String> adapter;

    String messageMedical;

    TextView textView_time;
    private TextView textView_service_count;
    TextView tv_villageName;
    int villageCount = 0, villageCountTemp = 0, totalCount = 0;
    private String villageName;
    private int currentpage = 0;
    private int pagesize = 1000;
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<String>();

    class AncList extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalInsertedCount;
        ProgressBar progressBar;
        TextView tv_villageName;
        String pw_anc_url;
        String stateCode = "";

        @Override
        protected Void doInBackground(Void... voids) {
            int indexOfVillageToResume = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForAnc(allVillageCodeListWithZero));
            if (indexOfVillageToResume == -1) {
                indexOfVillageToResume = 0;
            } else {
                villageCount = mydb.getLoadedCountsForAnc(allVillageCodeListWithZero);
            }
            for (int i = indexOfVillageToResume; i < allVillageCodeListWithZero.size(); i++) {
                currentpage = 0;
                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                if (villageName.equals("0") || villageName.equals(""))
                    villageName = "MCTS";
                villageCountTemp = mydb.getAncCountByVillageCode(allVillageCodeListWithZero.get(i));
                villageCount = villageCount + mydb.getAncCountByVillageCode(allVillageCodeListWithZero.get(i));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + 0 + "/" + String.valueOf(villageCountTemp) + ")");
                    }
                });
                pw_anc_url = String.format(ApiEndPoint.GET_ANC_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                Log.w("getMotherDetail", "pw_anc_url " + pw_anc_url);
                Request request = new Request.Builder().url(pw_anc_url).build();
                Response response = null;
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String resp = null;
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resp = response.body().string();
                                mydb.insertServerResonse(1, pw_anc_url, "ANC", AppUtils.bodyToString(request), response.code() + "\n" + resp);
                            } else {
                                mydb.insertServerResonse(1, pw_anc_url, "ANC", AppUtils.bodyToString(request), "" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    JSONObject json = new JSONObject(resp);
                    ancDto = new Gson().fromJson(json.getJSONObject("Anc").toString(), ANCDto.class);
                    if (ancDto.getStatusCode() == 200) {
                        if (ancDto.getRecords() != null && ancDto.getRecords().size() > 0) {
                            try {
                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                for (int p = 0; p < ancDto.getRecords().size(); p++) {
                                    ANCDto detail = ancDto.getRecords().get(p);
                                    if (detail.getHashCode() != null && detail.getHashCode().length() > 0) {
                                        if (stateCode.length() == 1)
                                            stateCode = "0" + stateCode;
                                        String mobile_id = "1" + stateCode;
                                        String man_code = detail.getRegistration_no();
                                        // Throws for registration numbers shorter than three characters, which ends this page's transaction.
                                        if (!TextUtils.isEmpty(man_code) && !man_code.equals("0"))
                                            man_code.substring(0, 3);
                                        try {
                                            String anc_date = null, m_date = null, f_date = null, s_date = null, ma_date = null, ab_date = null;
                                            if (detail.getANC_Date() == null)
                                                anc_date = null;
                                            else
                                                anc_date = detail.getANC_Date().split(" ")[0];
                                            String tt_code = detail.getTT_Code();
                                            if (ancDto.getTT_Date() != null && tt_code != null && tt_code.equals("13"))
                                                m_date = ancDto.getTT_Date().split(" ")[0];
                                            else if (ancDto.getTT_Date() != null && tt_code != null && tt_code.equals("14"))
                                                f_date = ancDto.getTT_Date().split(" ")[0];
                                            else if (ancDto.getTT_Date() != null && tt_code != null && tt_code.equals("17"))
                                                s_date = ancDto.getTT_Date().split(" ")[0];

                                            if (detail.getMaternal_Death() == null)
                                                ma_date = null;
                                            else
                                                ma_date = detail.getMaternal_Death().split(" ")[0];

                                            if (detail.getAbortion_date() == null)
                                                ab_date = null;
                                            else
                                                ab_date = detail.getAbortion_date().split(" ")[0];

                                            asha_id = detail.getASHA_ID();
                                            Cursor cursor = mydb.getBeneficiaryIdANC(detail.getRegistration_no(), detail.getCase_no());
                                            if (cursor.moveToFirst()) {
                                                _id = cursor.getString(cursor.getColumnIndex("_id"));
                                            } else {
                                                cursor.close();
                                                continue;
                                            }
                                            int columnIndex = cursor.getInt(cursor.getColumnIndex("anc_checkup"));
                                            cursor.close();

                                            int m_anc_checkup = Integer.parseInt(detail.getANC_No().equalsIgnoreCase("") ? "0" : detail.getANC_No());
                                            if (columnIndex < m_anc_checkup) {
                                                columnIndex = m_anc_checkup;
                                            }

                                            String index = "anc1_date";
                                            if (m_anc_checkup % 7 == 1) {
                                                mydb.insertAncVisit1(asha_id, _id, detail.getWeight(), detail.getBP_Systolic() + "/" + detail.getBP_Distolic(), detail.getHb_gm(), detail.getUrine_Test(), detail.getIFA_Given(), "", detail.getHashCode());
                                                index = "anc1_date";
                                            } else if (m_anc_checkup % 7 == 2)
                                                index = "anc2_date";
                                            else if (m_anc_checkup % 7 == 3)
                                                index = "anc3_date";
                                            else if (m_anc_checkup % 7 == 4)
                                                index = "anc4_date";
                                            else if (m_anc_checkup % 7 == 5)
                                                index = "anc5_date";
                                            else if (m_anc_checkup % 7 == 6)
                                                index = "anc6_date";
                                            else if (m_anc_checkup % 7 == 0)
                                                index = "anc7_date";

                                            Integer.parseInt(detail.getANC_No());

                                            if (!_id.equals("") && !mydb.ismotherancvisitexist(_id, detail.getANC_Type())) {
                                                mydb.insertANC(detail.getASHA_ID(), _id,
                                                        detail.getRegistration_no(),
                                                        detail.getVillage_Code(),
                                                        detail.getANM_ID(),
                                                        detail.getFacilityPlaceANCDone(),
                                                        anc_date,
                                                        String.valueOf(columnIndex),
                                                        "",
                                                        detail.getANC_Type(),
                                                        detail.getAbortion_IfAny(),
                                                        detail.getAbortion_Type(),
                                                        detail.getInduced_Indicate_Facility(),
                                                        ab_date,
                                                        detail.getWeight(),
                                                        detail.getBP_Distolic(),
                                                        detail.getBP_Systolic(),
                                                        detail.getHb_gm(),
                                                        "0",
                                                        detail.getUrine_Albumin(),
                                                        detail.getBlood_Sugar_Fasting(),
                                                        detail.getBlood_Sugar_Post_Prandial(),
                                                        m_date,
                                                        f_date,
                                                        s_date,
                                                        detail.getFA_Given(),
                                                        detail.getIFA_Given(),
                                                        detail.getAbdoman_FH(),
                                                        detail.getAbdoman_FHS(),
                                                        detail.getAbdoman_FP(),
                                                        detail.getFoetal_Movements(),
                                                        detail.getSymptoms_High_Risk(),
                                                        "",
                                                        detail.getReferral_facility(),
                                                        detail.getReferral_location(),
                                                        detail.getMaternal_Death(),
                                                        detail.getDeath_Reason(),
                                                        ma_date,
                                                        "",
                                                        detail.getHashCode(), detail.isIs_ili_symptom(), detail.isIs_contact_covid(), detail.isCovid_test_done(), detail.isCovid_test_result());
                                            }
                                            Cursor c = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + _id + "'");
                                            int ANC_No = columnIndex;
                                            if (c != null && c.getCount() > 0) {
                                                if (c.moveToFirst()) {
                                                    ANC_No = c.getInt(0);
                                                }
                                            }
                                            if (c != null) {
                                                c.close();
                                            }
                                            mydb.ServerANCWithHashCode(
                                                    detail.getSNo(),
                                                    detail.getState_Code(),
                                                    detail.getDistrict_Code(),
                                                    detail.getRural_Urban(),
                                                    detail.getHealthBlock_Code(),
                                                    detail.getTaluka_Code(),
                                                    detail.getHealthFacility_Type(),
                                                    detail.getHealthFacility_Code(),
                                                    detail.getHealthSubFacility_Code(),
                                                    detail.getVillage_Code(),
                                                    detail.getRegistration_no(),
                                                    detail.getFinancial_Yr(),
                                                    detail.getFinancial_Year(),
                                                    String.valueOf(ANC_No),
                                                    detail.getANC_Type(),
                                                    anc_date,
                                                    detail.getPregnancy_Month(),
                                                    detail.getAbortion_IfAny(),
                                                    detail.getAbortion_Type(),
                                                    detail.getAbortion_Preg_Weeks(),
                                                    detail.getWeight(),
                                                    detail.getBP_Systolic(),
                                                    detail.getBP_Distolic(),
                                                    detail.getOdema_Feet(),
                                                    detail.getHb_gm(),
                                                    detail.getUrine_Albumin(),
                                                    "0",
                                                    detail.getBlood_Sugar_Fasting(),
                                                    detail.getBlood_Sugar_Post_Prandial(),
                                                    m_date,
                                                    f_date,
                                                    s_date,
                                                    detail.getFA_Given(),
                                                    detail.getIFA_Given(),
                                                    detail.getAbdoman_FH(),
                                                    detail.getAbdoman_FHS(),
                                                    detail.getAbdoman_FP(),
                                                    detail.getFoetal_Movements(),
                                                    detail.getSymptoms_High_Risk(),
                                                    detail.getReferral_Date(),
                                                    detail.getReferral_facility(),
                                                    detail.getReferral_location(),
                                                    detail.getMaternal_Death(),
                                                    ma_date,
                                                    detail.getDeath_Reason(),
                                                    detail.getANM_ID(),
                                                    detail.getASHA_ID(),
                                                    ab_date,
                                                    detail.getUrine_Test(),
                                                    detail.getBloodSugar_Test(),
                                                    detail.getTT_Date(),
                                                    detail.getTT_Code(),
                                                    detail.getPPMC(),
                                                    detail.getOther(),
                                                    detail.getMobile_ID(),
                                                    index, detail.getCase_no(), detail.getHashCode());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        totalInsertedCount++;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setMax(ancDto.getCount());
                                                progressBar.setProgress(totalInsertedCount);
                                                tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(ancDto.getCount()) + ")");
                                            }
                                        });
                                    }
                                }

                                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            } catch (final Exception e) {
                                e.printStackTrace();
                            } finally {
                                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                            }
                            Log.w("MainActivity_New", "doInBackground: " + ancDto.getCount() + "--" + ancDto.getRecords().size());
                            int pageCounts;
                            if (ancDto.getCount() > ancDto.getRecords().size()) {
                                pageCounts = ancDto.getCount() / ancDto.getRecords().size();
                            } else {
                                pageCounts = 0;
                                mydb.ancCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
                                continue;
                            }
                            // Fetches the remaining pages of this village; a failing page is reported and skipped.
                            for (int k = 0; k < pageCounts; k++) {
                                currentpage = currentpage + 1;
                                pw_anc_url = String.format(ApiEndPoint.GET_ANC_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                                Log.w("getMotherDetail", "pw_anc_url " + pw_anc_url);
                                request = new Request.Builder().url(pw_anc_url).build();
                                try {
                                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                                resp = response.body().string();
                                                mydb.insertServerResonse(1, pw_anc_url, "ANC", AppUtils.bodyToString(request), response.code() + "\n" + resp);
                                            } else {
                                                mydb.insertServerResonse(1, pw_anc_url, "ANC", AppUtils.bodyToString(request), "" + response.code());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    json = new JSONObject(resp);
                                    ancDto = new Gson().fromJson(json.getJSONObject("Anc").toString(), ANCDto.class);
                                    if (ancDto.getStatusCode() == 200) {
                                        if (ancDto.getRecords() != null && ancDto.getRecords().size() > 0) {
                                            try {
                                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                                for (int p = 0; p < ancDto.getRecords().size(); p++) {
                                                    ANCDto detail = ancDto.getRecords().get(p);
                                                    if (detail.getHashCode() != null && detail.getHashCode().length() > 0) {
                                                        if (stateCode.length() == 1)
                                                            stateCode = "0" + stateCode;
                                                        String mobile_id = "1" + stateCode;
                                                        String man_code = detail.getRegistration_no();
                                                        // Throws for registration numbers shorter than three characters, which ends this page's transaction.
                                                        if (!TextUtils.isEmpty(man_code) && !man_code.equals("0"))
                                                            man_code.substring(0, 3);
                                                        try {
                                                            String anc_date = "0", m_date = null, f_date = null, s_date = null, ma_date = null, ab_date = null;
                                                            if (detail.getANC_Date() == null)
                                                                anc_date = "0";
                                                            else
                                                                anc_date = detail.getANC_Date().split(" ")[0];
                                                            String tt_code = detail.getTT_Code();
                                                            if (ancDto.getTT_Date() != null && tt_code != null && tt_code.equals("13"))
                                                                m_date = ancDto.getTT_Date().split(" ")[0];
                                                            else if (ancDto.getTT_Date() != null && tt_code != null && tt_code.equals("14"))
                                                                f_date = ancDto.getTT_Date().split(" ")[0];
                                                            else if (ancDto.getTT_Date() != null && tt_code != null && tt_code.equals("17"))
                                                                s_date = ancDto.getTT_Date().split(" ")[0];

                                                            if (detail.getMaternal_Death() == null)
                                                                ma_date = null;
                                                            else
                                                                ma_date = detail.getMaternal_Death().split(" ")[0];

                                                            if (detail.getAbortion_date() == null)
                                                                ab_date = null;
                                                            else
                                                                ab_date = detail.getAbortion_date().split(" ")[0];

                                                            asha_id = detail.getASHA_ID();
                                                            Cursor cursor = mydb.getBeneficiaryIdANCFromHashCode(detail.getHashCode(), detail.getCase_no());
                                                            if (cursor.moveToFirst()) {
                                                                _id = cursor.getString(cursor.getColumnIndex("_id"));
                                                            } else {
                                                                cursor.close();
                                                                continue;
                                                            }
                                                            int columnIndex = cursor.getInt(cursor.getColumnIndex("anc_checkup"));
                                                            cursor.close();
                                                            cursor.close();

                                                            int m_anc_checkup = Integer.parseInt(detail.getANC_No().equalsIgnoreCase("") ? "0" : detail.getANC_No());
                                                            if (columnIndex < m_anc_checkup) {
                                                                columnIndex = m_anc_checkup;
                                                            }

                                                            String index = "anc1_date";
                                                            if (m_anc_checkup % 7 == 1) {
                                                                mydb.insertAncVisit1(asha_id, _id, detail.getWeight(), detail.getBP_Systolic() + "/" + detail.getBP_Distolic(), detail.getHb_gm(), detail.getUrine_Test(), detail.getIFA_Given(), "", detail.getHashCode());
                                                                index = "anc1_date";
                                                            } else if (m_anc_checkup % 7 == 2)
                                                                index = "anc2_date";
                                                            else if (m_anc_checkup % 7 == 3)
                                                                index = "anc3_date";
                                                            else if (m_anc_checkup % 7 == 4)
                                                                index = "anc4_date";
                                                            else if (m_anc_checkup % 7 == 5)
                                                                index = "anc5_date";
                                                            else if (m_anc_checkup % 7 == 6)
                                                                index = "anc6_date";
                                                            else if (m_anc_checkup % 7 == 0)
                                                                index = "anc7_date";

                                                            Integer.parseInt(detail.getANC_No());

                                                            if (!_id.equals("") && !mydb.ismotherancvisitexist(_id, detail.getANC_Type())) {
                                                                mydb.insertANC(detail.getASHA_ID(), _id,
                                                                        detail.getRegistration_no(),
                                                                        detail.getVillage_Code(),
                                                                        detail.getANM_ID(),
                                                                        detail.getFacilityPlaceANCDone(),
                                                                        anc_date,
                                                                        String.valueOf(columnIndex),
                                                                        "",
                                                                        detail.getANC_Type(),
                                                                        detail.getAbortion_IfAny(),
                                                                        detail.getAbortion_Type(),
                                                                        detail.getInduced_Indicate_Facility(),
                                                                        ab_date,
                                                                        detail.getWeight(),
                                                                        detail.getBP_Distolic(),
                                                                        detail.getBP_Systolic(),
                                                                        detail.getHb_gm(),
                                                                        "0",
                                                                        detail.getUrine_Albumin(),
                                                                        detail.getBlood_Sugar_Fasting(),
                                                                        detail.getBlood_Sugar_Post_Prandial(),
                                                                        m_date,
                                                                        f_date,
                                                                        s_date,
                                                                        detail.getFA_Given(),
                                                                        detail.getIFA_Given(),
                                                                        detail.getAbdoman_FH(),
                                                                        detail.getAbdoman_FHS(),
                                                                        detail.getAbdoman_FP(),
                                                                        detail.getFoetal_Movements(),
                                                                        detail.getSymptoms_High_Risk(),
                                                                        "",
                                                                        detail.getReferral_facility(),
                                                                        detail.getReferral_location(),
                                                                        detail.getMaternal_Death(),
                                                                        detail.getDeath_Reason(),
                                                                        ma_date,
                                                                        "",
                                                                        detail.getHashCode(), detail.isIs_ili_symptom(), detail.isIs_contact_covid(), detail.isCovid_test_done(), detail.isCovid_test_result());
                                                            }
                                                            Cursor c = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + _id + "'");
                                                            int ANC_No = columnIndex;
                                                            if (c != null && c.getCount() > 0) {
                                                                if (c.moveToFirst()) {
                                                                    ANC_No = c.getInt(0);
                                                                }
                                                            }
                                                            if (c != null) {
                                                                c.close();
                                                            }
                                                            mydb.ServerANCWithHashCode(
                                                                    detail.getSNo(),
                                                                    detail.getState_Code(),
                                                                    detail.getDistrict_Code(),
                                                                    detail.getRural_Urban(),
                                                                    detail.getHealthBlock_Code(),
                                                                    detail.getTaluka_Code(),
                                                                    detail.getHealthFacility_Type(),
                                                                    detail.getHealthFacility_Code(),
                                                                    detail.getHealthSubFacility_Code(),
                                                                    detail.getVillage_Code(),
                                                                    detail.getRegistration_no(),
                                                                    detail.getFinancial_Yr(),
                                                                    detail.getFinancial_Year(),
                                                                    String.valueOf(ANC_No),
                                                                    detail.getANC_Type(),
                                                                    anc_date,
                                                                    detail.getPregnancy_Month(),
                                                                    detail.getAbortion_IfAny(),
                                                                    detail.getAbortion_Type(),
                                                                    detail.getAbortion_Preg_Weeks(),
                                                                    detail.getWeight(),
                                                                    detail.getBP_Systolic(),
                                                                    detail.getBP_Distolic(),
                                                                    detail.getOdema_Feet(),
                                                                    detail.getHb_gm(),
                                                                    detail.getUrine_Albumin(),
                                                                    "0",
                                                                    detail.getBlood_Sugar_Fasting(),
                                                                    detail.getBlood_Sugar_Post_Prandial(),
                                                                    m_date,
                                                                    f_date,
                                                                    s_date,
                                                                    detail.getFA_Given(),
                                                                    detail.getIFA_Given(),
                                                                    detail.getAbdoman_FH(),
                                                                    detail.getAbdoman_FHS(),
                                                                    detail.getAbdoman_FP(),
                                                                    detail.getFoetal_Movements(),
                                                                    detail.getSymptoms_High_Risk(),
                                                                    detail.getReferral_Date(),
                                                                    detail.getReferral_facility(),
                                                                    detail.getReferral_location(),
                                                                    detail.getMaternal_Death(),
                                                                    ma_date,
                                                                    detail.getDeath_Reason(),
                                                                    detail.getANM_ID(),
                                                                    detail.getASHA_ID(),
                                                                    ab_date,
                                                                    detail.getUrine_Test(),
                                                                    detail.getBloodSugar_Test(),
                                                                    detail.getTT_Date(),
                                                                    detail.getTT_Code(),
                                                                    detail.getPPMC(),
                                                                    detail.getOther(),
                                                                    detail.getMobile_ID(),
                                                                    index, detail.getCase_no(), detail.getHashCode());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        totalInsertedCount++;
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                progressBar.setMax(ancDto.getCount());
                                                                progressBar.setProgress(totalInsertedCount);
                                                                tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(ancDto.getCount()) + ")");
                                                            }
                                                        });
                                                    }
                                                }

                                                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                            } catch (final Exception e) {
                                                e.printStackTrace();
                                                messagePregReg = "Exception";
                                                sendFTDReportToServer(response, e);
                                            } finally {
                                                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                            }
                                        }
                                    } else {
                                        messageANC = "Exception";
                                        sendFTDReportToServer(response, null);
                                        continue;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    messageANC = "Exception";
                                    sendFTDReportToServer(response, e);
                                }
                            }
                            mydb.ancCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
                        }
                    } else {
                        messageANC = "Exception";
                        sendFTDReportToServer(response, null);
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageANC = "Exception";
                    sendFTDReportToServer(response, e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (messageANC != null && messageANC.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new DeliveryList().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }
    }

    class PwMedical extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0, totalInsertedCount;
        ProgressBar progressBar;
        TextView tv_villageName;
        String pw_med_url;
        String stateCode = "";
        SharedPreferences prfs;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 21");
            messageMedical = "";
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1.setText("Loading Pw Medical Data");
            prfs = getSharedPreferences("scode", Context.MODE_PRIVATE);
            stateCode = prfs.getString("state_code", "");
            dl.show();
        }

    }
}
