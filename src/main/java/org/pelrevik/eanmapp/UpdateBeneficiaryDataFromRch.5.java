package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.BeneficiaryInfantPNC.BeneficiaryInfantPNCPOJO;
import org.pelrevik.model.InfantPncDto;

public class UpdateBeneficiaryDataFromRch extends SuperActivity {

    private DBAdapter mydb;
    String stateCode = "";

    String currentDateForDataSync;
    String fromDateForDataSync;
    TextView textView_service_count;
    String anm_id;

    int case_no1 = 1;

    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();

    String _id;
    String ec_id;

    String messageInfantPnc;
    String resultStringChildPnc;

    class ChildPnc extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        int villageCount = 0;
        ProgressBar progressBar;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_screenName = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("10 / 13");

            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_screenName.setText(getResources().getString(R.string.lb_ma_lcpd));
            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {
            Request request;
            Response response;
            try {
                Request.Builder builder = new Request.Builder();
                request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTPNC, anm_id, fromDateForDataSync, currentDateForDataSync))
                        .get().build();
            } catch (Exception e) {
                e.printStackTrace();
                messageInfantPnc = "Exception";
                return null;
            }

            try {
                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            resultStringChildPnc = response.body().string();
                            mydb.insertServerResonse(10, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTPNC, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "" + "\n" + resultStringChildPnc);
                        } else {
                            mydb.insertServerResonse(10, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTPNC, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.code() == 200 && resultStringChildPnc != null) {
                    Gson gson = new Gson();
                    BeneficiaryInfantPNCPOJO beneficiaryInfantPNCPOJO = gson.fromJson(resultStringChildPnc, BeneficiaryInfantPNCPOJO.class);
                    if (beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild() != null && beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getStatusCode() != null) {
                        for (InfantPncDto serverChildPnc : beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getRecords()) {
                            if (serverChildPnc.getHashCode() != null) {
                                {
                                    if (stateCode.length() == 1)
                                        stateCode = "0" + stateCode;
                                    String hr_No = "1" + stateCode;

                                    String SNo = serverChildPnc.getSNo();
                                    String State_Code = serverChildPnc.getState_Code();
                                    String District_Code = serverChildPnc.getDistrict_Code();
                                    String Rural_Urban = serverChildPnc.getRural_Urban();
                                    String HealthBlock_Code = serverChildPnc.getHealthBlock_Code();
                                    String Taluka_Code = serverChildPnc.getTaluka_Code();
                                    String HealthFacility_Type = serverChildPnc.getHealthFacility_Type();
                                    String HealthFacility_Code = serverChildPnc.getHealthFacility_Code();
                                    String HealthSubFacility_Code = serverChildPnc.getHealthSubFacility_Code();

                                    String Village_Code = serverChildPnc.getVillage_Code();
                                    String Hr_No = serverChildPnc.getRegistration_no();
                                    String Financial_Yr = serverChildPnc.getFinancial_Yr();
                                    String Financial_Year = serverChildPnc.getFinancial_Year();
                                    String PNC_Date = serverChildPnc.getPNC_Date();
                                    String PNC_No = serverChildPnc.getPNC_No();
                                    String PNC_Type = serverChildPnc.getPNC_Type();

                                    String Infant_No = "0";
                                    String infant_Registration_No = serverChildPnc.getInfantRegistration();
                                    String infant_Weight = serverChildPnc.getInfant_Weight();
                                    String DangerSign_Infant = serverChildPnc.getDangerSign_Infant();
                                    String DangerSign_Infant_Other = serverChildPnc.getDangerSign_Infant_Other();
                                    String ReferralFacility_Infant = serverChildPnc.getReferralFacility_Infant();
                                    String RefLoationOther_Infant = serverChildPnc.getReferralLoationOther_Infant();
                                    String Infant_Death = serverChildPnc.getInfant_Death();
                                    String Place_of_death = serverChildPnc.getPlace_of_death();
                                    String Infant_Death_Date = serverChildPnc.getInfant_Death_Date();
                                    String Infant_death_Reason = serverChildPnc.getInfant_Death_Reason();
                                    String Infant_Death_Reason_Other = serverChildPnc.getInfant_Death_Reason_Other();
                                    String Remarks = serverChildPnc.getRemarks();

                                    String ANM_ID = serverChildPnc.getANM_ID();
                                    String ASHA_ID = serverChildPnc.getASHA_ID();
                                    String Mobile_ID = serverChildPnc.getMobile_ID();
                                    String HashCode = serverChildPnc.getHashCode();

                                    if (serverChildPnc.getDel_Update_Date() != null && !serverChildPnc.getDel_Update_Date().isEmpty() && !serverChildPnc.getDel_Update_Date().equals("null")) {
                                        // Delete record
                                        mydb.deletePncInfantByCrchIdWithVisitNo(infant_Registration_No, PNC_No);
                                    } else {
                                        // Registration numbers must start with the type digit and the state code
                                        if (!TextUtils.isEmpty(Hr_No) && !Hr_No.equals("0")) {
                                            String stateIS = Hr_No.substring(0, 3);
                                            if (Hr_No.length() > 12 || !stateIS.equals(hr_No)) {
                                                serverChildPnc.setRegistration_no("");
                                            }
                                        }
                                        if (!TextUtils.isEmpty(infant_Registration_No) && !infant_Registration_No.equals("0")) {
                                            String stateIS = infant_Registration_No.substring(0, 3);
                                            if (infant_Registration_No.length() > 12 || !stateIS.equals("2" + stateCode)) {
                                                serverChildPnc.setInfantRegistration("");
                                            }
                                        }
                                        try {
                                            Cursor cr_Last_Reggie = mydb.getBeneficiaryIdANC(serverChildPnc.getRegistration_no(), serverChildPnc.getCase_no());
                                            if (cr_Last_Reggie.moveToFirst()) {
                                                case_no1 = cr_Last_Reggie.getInt(cr_Last_Reggie.getColumnIndex("case_no"));
                                                _id = cr_Last_Reggie.getString(cr_Last_Reggie.getColumnIndex("_id"));
                                                ec_id = cr_Last_Reggie.getString(cr_Last_Reggie.getColumnIndex("ec_no"));
                                                Infant_No = cr_Last_Reggie.getString(cr_Last_Reggie.getColumnIndex("infant_no"));
                                            }

                                            {
                                                String Pnc_Date = null;
                                                if (serverChildPnc.getPNC_Date() != null) {
                                                    if (serverChildPnc.getPNC_Date().length() > 0) {
                                                        String[] Date = serverChildPnc.getPNC_Date().split(" ");
                                                        Pnc_Date = Date[0];
                                                    }
                                                }
                                                mydb.ServerChildPncWithHashCode(SNo, State_Code, District_Code, Rural_Urban, HealthBlock_Code,
                                                        Taluka_Code, HealthFacility_Type, HealthFacility_Code, HealthSubFacility_Code,
                                                        Village_Code, serverChildPnc.getRegistration_no(), Financial_Yr, Financial_Year,
                                                        PNC_Date, PNC_No, PNC_Type, Pnc_Date, infant_Weight,
                                                        DangerSign_Infant, DangerSign_Infant_Other, ReferralFacility_Infant, RefLoationOther_Infant,
                                                        Infant_Death, Place_of_death, Infant_Death_Date, Infant_death_Reason, Infant_Death_Reason_Other, Remarks,
                                                        ANM_ID, ASHA_ID, Mobile_ID, HashCode);
                                                if (mydb.updateInsertPncInfant(serverChildPnc.getANM_ID(), _id, serverChildPnc.getVillage_Code(), serverChildPnc
                                                                .getANM_ID(), serverChildPnc.getRegistration_no(),
                                                        serverChildPnc.getInfantRegistration(), serverChildPnc.getPNC_Type(), serverChildPnc.getPNC_No(),
                                                        Pnc_Date, serverChildPnc.getInfant_Weight(), serverChildPnc.getDangerSign_Infant(), serverChildPnc.getDangerSign_Infant_Other(),
                                                        serverChildPnc.getReferralFacility_Infant(), serverChildPnc.getReferralLoationOther_Infant(),
                                                        serverChildPnc.getInfant_Death(), serverChildPnc.getInfant_Death_Date(), serverChildPnc.getInfant_Death_Reason(),
                                                        serverChildPnc.getInfant_Death_Reason_Other(), serverChildPnc.getPlace_of_death(), serverChildPnc.getRemarks(),
                                                        Infant_No, "", serverChildPnc.getHashCode()) > 0) {
                                                    mydb.updatePncInfant(serverChildPnc.getANM_ID(), _id, serverChildPnc.getVillage_Code(), serverChildPnc
                                                                    .getANM_ID(), serverChildPnc.getRegistration_no(),
                                                            serverChildPnc.getInfantRegistration(), serverChildPnc.getPNC_Type(), serverChildPnc.getPNC_No(),
                                                            Pnc_Date, serverChildPnc.getInfant_Weight(), serverChildPnc.getDangerSign_Infant(), serverChildPnc.getDangerSign_Infant_Other(),
                                                            serverChildPnc.getReferralFacility_Infant(), serverChildPnc.getReferralLoationOther_Infant(),
                                                            serverChildPnc.getInfant_Death(), serverChildPnc.getInfant_Death_Date(), serverChildPnc.getInfant_Death_Reason(),
                                                            serverChildPnc.getInfant_Death_Reason_Other(), serverChildPnc.getPlace_of_death(), serverChildPnc.getRemarks(),
                                                            Infant_No, "", serverChildPnc.getHashCode());
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageInfantPnc = "Exception";
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageInfantPnc == null) {
                    new ChildReg().execute();
                } else {

                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageInfantPnc = null;

                }
            }
        }
    }

    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        TextView tv_villageName;
        int totalCount = 100;
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_screenName = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("9 / 13");

            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_screenName.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Cursor cr = mydb.getMaternalDeathList();
            if (cr.moveToFirst()) {
                do {
                    String hashCode = cr.getString(cr.getColumnIndex("hashcode"));
                    mydb.ECMaternalDeathStatus(hashCode);
                }
                while (cr.moveToNext());
            }
            cr.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing())
                dl.dismiss();

            for (String x : deleted_PWBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_PW(x);
            }
            for (String x : deleted_CHBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_CH(x);
            }

            new ChildPnc().execute();
        }
    }

    class PregregSatus extends AsyncTask<Void, Void, Void> {
        TextView tv_villageName;
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        ProgressBar progressBar;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_screenName = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("9 / 13");

            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_screenName.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Cursor cr = mydb.getRecordPregRegToUpdateStatus();
            if (cr.moveToFirst()) {
                do {
                    String hashcode = cr.getString(cr.getColumnIndex("hashcode"));
                    String mcts = cr.getString(cr.getColumnIndex("mcts_id"));

                    mydb.pregRegStatusWithRCH1(hashcode, mcts);
                }
                while (cr.moveToNext());

            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (dl != null) {
                        if (dl.isShowing()) {
                            progressBar.setProgress(totalCount);
                        }
                    }
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                new MaternalDeathcases().execute();
            }

        }
    }

}
