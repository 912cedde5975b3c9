package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.BeneficiaryECReg.BeneficiaryEcRegPojo;
import org.pelrevik.model.ECRegistration;

public class DownloadNewBeneficiary extends SuperActivity {

    TextView textView_service_count;
    TextView textView_time;

    private DBAdapter mydb;
    private String searchText = "";
    private String anm_id;
    String messageEC, state_code;


    class ECReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            /** Dialog custom components **/
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1" + " / " + "12");

            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);

            progressBar.setProgress(0);
            pro_textView1.setText(getResources().getString(R.string.lb_ma_lecd));
            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // runs in background
            Response response = null;
            String responseData = null, url = null;
            Request request;
            try {

                url = String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG, searchText.trim(), state_code);
                request = new Request.Builder().url(url).get().build();

                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                responseData = response.body().string();
                                mydb.insertServerResonse(1, url, "DNB", AppUtils.bodyToString(request), response.code() + "\n" + responseData);

                            } else
                                mydb.insertServerResonse(1, url, "DNB", AppUtils.bodyToString(request), response.code() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (response != null && response.code() == 200) {

                        BeneficiaryEcRegPojo beneficiaryEcRegPojo = new Gson().fromJson(responseData, BeneficiaryEcRegPojo.class);
                        if (beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getStatusCode() != null) {
                            ArrayList<ECRegistration> ecReg = beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getRecords();
                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                     
                            for (int i = 0; i < ecReg.size(); i++) {
                                ECRegistration eCRegistration = ecReg.get(i);
                                String date = eCRegistration.getDate_regis();
                                String[] parts = date.split(" ");
                                String reregdone = eCRegistration.getReRegDone();
                                if (eCRegistration.getHashCode() != null && eCRegistration.getHashCode().length() > 0) {
                                    try {
                                        String old_ecs_case_no = mydb.getCaseNoFromEcs(eCRegistration.getRegistration_no());
                                        if (old_ecs_case_no.equalsIgnoreCase("0")) {// no case number stored yet for this registration
                                            mydb.ServerECreg(String.valueOf(eCRegistration.getState_Code()), String.valueOf(eCRegistration.getDistrict_Code()), eCRegistration.getRural_Urban(),
                                                    String.valueOf(eCRegistration.getHealthBlock_Code()), String.valueOf(eCRegistration.getTaluka_Code()),
                                                    String.valueOf(eCRegistration.getHealthFacility_Type()),
                                                    String.valueOf(eCRegistration.getHealthFacility_Code())
                                                    , String.valueOf(eCRegistration.getHealthSubFacility_Code()), String.valueOf(eCRegistration.getVillage_Code()),
                                                    String.valueOf(eCRegistration.getRegistration_no()), eCRegistration.getFinancial_Yr(), eCRegistration.getFinancial_Year(),
                                                    String.valueOf(eCRegistration.getRegister_srno()),
                                                    eCRegistration.getName_wife(), eCRegistration.getName_husband(), eCRegistration.getWhose_mobile(),
                                                    eCRegistration.getMobile_no(), String.valueOf(eCRegistration.getWife_current_age()),
                                                    String.valueOf(eCRegistration.getWife_marry_age()), "0", "0", eCRegistration.getAddress(),
                                                    String.valueOf(eCRegistration.getReligion_Code()), eCRegistration.getCaste(),
                                                    eCRegistration.getMale_child_born(), eCRegistration.getFemale_child_born(),
                                                    eCRegistration.getMale_child_live(), eCRegistration.getFemale_child_live(),
                                                    eCRegistration.getYoung_child_gender(), eCRegistration.getYoung_child_age_month(),
                                                    eCRegistration.getYoung_child_age_year(), eCRegistration.getInfertility_status(),
                                                    eCRegistration.getInfertility_refer(), reregdone.equalsIgnoreCase("0") ? "S" : eCRegistration.getPregnant(),
                                                    eCRegistration.getPregnant_test(), String.valueOf(eCRegistration.getANM_ID()), String.valueOf(eCRegistration.getASHA_ID()),
                                                    eCRegistration.getAadhar_No(), eCRegistration.getBPL_APL(),eCRegistration.getHusbandAadhaar_no(), parts[0], AllConstants.getAppVersionForMobileId(DownloadNewBeneficiary.this)
                                                            + state_code + anm_id + String.valueOf(i + 1),
                                                    String.valueOf(eCRegistration.getCase_no()), eCRegistration.getDelete_Mother(), eCRegistration.getHashCode(), eCRegistration.getPW_BankID(), eCRegistration.getPW_BranchName(), eCRegistration.getPW_AccNo(), eCRegistration.getPW_IFSCCode(), eCRegistration.getHusband_BankID(),
                                                    eCRegistration.getHusband_BranchName(), eCRegistration.getHusband_AccNo(), eCRegistration.getHusband_IFSCCode(),
                                                    eCRegistration.getEntry_Type());
                                        } else {// a case number is already stored; update only if the server's is not older
                                            int old_ecs_case_no1 = Integer.parseInt(old_ecs_case_no.trim());
                                            int new_ecs_case_no1 = eCRegistration.getCase_no();
                                            if (new_ecs_case_no1 >= old_ecs_case_no1) {
                                                mydb.UpdateECreg(eCRegistration, "0", parts[0], reregdone.equalsIgnoreCase("0") ? "S" : eCRegistration.getPregnant());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }

            } catch (Exception e) {
                e.printStackTrace();
                messageEC = "Exception";

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (messageEC == null) {
                    mydb.ec_regCountStatusUpdateAll();
                    new ECTracking().execute();

                } else {
                    int verifiedEC_Count = mydb.getTotalVillageBasedECCount("").getCount() == 0 ? 1 : mydb.getTotalVillageBasedECCount("").getCount();
                    int verifiedPW_Count = mydb.getTotalVillageBasedPwCount("").getCount() == 0 ? 1 : mydb.getTotalVillageBasedPwCount("").getCount();
                    int verifiedChild_Count = mydb.getTotalVillageBasedChildCount("").getCount() == 0 ? 1 : mydb.getTotalVillageBasedChildCount("").getCount();
                    showAlert(getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more3) + verifiedEC_Count + "\n"
                            + getResources().getString(R.string.lb_ma_more4) + verifiedPW_Count + "\n"
                            + getResources().getString(R.string.lb_ma_more5) + verifiedChild_Count);
                    messageEC = null;
                }
            }
        }
    }
}
