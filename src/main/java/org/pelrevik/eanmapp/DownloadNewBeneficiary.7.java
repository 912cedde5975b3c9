package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.BeneficiaryPWMed.BeneficiaryPWMedPOJO;
import org.pelrevik.model.BeneficiaryPWReg.BeneficiaryPWPOJO;
import org.pelrevik.model.PWMedicalDto;
import org.pelrevik.model.PWRegistrationDto;

public class DownloadNewBeneficiary extends SuperActivity {
    String _id;
    String case_no;
    String ec_id;
    String messageMedical;
    String messagePregReg;
    private DBAdapter mydb;
    String state_code;
    TextView textView_service_count;
    TextView textView_time;
    private String searchText = "";
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();

    /**
     * Downloads the pregnant women registrations and their medical records,
     * then continues with the ANC download.
     */
    class PregReg extends AsyncTask<Void, Void, Void> {
        int totalCount = 0;
        TextView tv_villageName;
        String villageName = "";
        ProgressDialog progressDialog;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;


        public PregReg() {
            progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);

            TextView tv_title = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3" + " / " + "12");
            totalCount = mydb.getAllPWRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lprd));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            String jsonString = null;

            try {
                Request request = new Request.Builder().url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, searchText.trim(), state_code)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                jsonString = response.body().string();
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "\n" + jsonString);
                            } else {
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "");
                                jsonString = null;
                            }
                        } catch (Exception e) {
                            // the body read so far is kept even if logging the response fails
                            e.printStackTrace();
                        }
                    } else {
                        jsonString = null;
                    }
                    if (response != null && response.code() == 200) {
                        if (jsonString != null) {
                                BeneficiaryPWPOJO jsonRecords = new Gson().fromJson(jsonString, BeneficiaryPWPOJO.class);
                                if (jsonRecords.getBeneficiaryPWChild().getStatusCode() != null) {
                                    ArrayList<PWRegistrationDto> jr = jsonRecords.getBeneficiaryPWChild().getRecords();
                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                    for (int i = 0; i < jr.size(); i++) {
                                        PWRegistrationDto records = jr.get(i);
                                        Cursor cr = mydb.getEcId(records.getRegistration_no());
                                        if (cr.moveToFirst()) {
                                            case_no = cr.getString(cr.getColumnIndex("case_no"));
                                            ec_id = cr.getString(cr.getColumnIndex("id"));
                                            _id = ec_id + records.getCase_no();
                                        }
                                        cr.close();
                                        String Registration_Date[] = new String[2];
                                        String Birth_Date[] = new String[2];

                                        if (records.getHashCode()!=null && records.getHashCode().length() > 0 && !records.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") && !records.getRegistration_Date().contains("1990-01-01")) {

                                                if (records.getRegistration_Date() != null && records.getRegistration_Date().length() > 0) {
                                                    Registration_Date = records.getRegistration_Date().split(" ");
                                                } else {
                                                    Registration_Date[0] = null;
                                                }

                                                if (records.getBirth_Date() != null && records.getBirth_Date().length() > 0) {
                                                    Birth_Date = records.getBirth_Date().split(" ");
                                                } else {
                                                    Birth_Date[0] = null;
                                                }
                                                if(records.getDelete_Mother().equalsIgnoreCase("1")){
                                                    deleted_PWBeneficiaryList.add(records.getRegistration_no());
                                                }

                                                mydb.ServerPregReg(records.getRegister_srno(), records.getState_Code(), records.getDistrict_Code(), records.getRural_Urban(),
                                                        records.getHealthBlock_Code(), records.getTaluka_Code(), records.getHealthFacility_Type(),
                                                        records.getHealthFacility_Code(), records.getHealthSubFacility_Code(), records.getVillage_Code(),
                                                        records.getRegistration_no(), records.getFinancial_Yr(), records.getFinancial_Year(), records.getName_PW(),
                                                        records.getName_H(), records.getAddress(), Registration_Date[0], records.getMobile_No(), records.getMobile_Relates_To(),
                                                        records.getReligion_code(), records.getCaste(), records.getBPL_APL(), Birth_Date[0], records.getAge(),
                                                        records.getANM_ID(), records.getASHA_ID(), records.getJSY_Beneficiary(), records.getMobile_ID(), _id,
                                                        ec_id, records.getCase_no(), records.getHashCode(), records.getEntry_Type());

                                                mydb.insertPregReg1(records.getASHA_ID(), _id, records.getRegistration_no(), Registration_Date[0], records.getRegister_srno(), records.getName_PW(),
                                                        records.getAge(), Birth_Date[0], records.getAddress(), records.getName_H(),
                                                        records.getReligion_code(), records.getCaste(), records.getMobile_Relates_To(),
                                                        records.getMobile_No(), records.getANM_ID(), records.getVillage_Code(), records.getBPL_APL(), records.getHashCode(), records.getEntry_Type());
                                        }
                                    }
                                }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messagePregReg = "Exception";
                }
                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
            }

            String jsonString_medical = null;
            try {
                Request request = new Request.Builder().url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, searchText.trim(), state_code)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                jsonString_medical = response.body().string();
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "\n" + jsonString_medical);
                            } else {
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "");
                                jsonString_medical = null;
                            }
                        } catch (Exception e) {
                            // the body read so far is kept even if logging the response fails
                            e.printStackTrace();
                        }
                    } else {
                        jsonString_medical = null;
                    }
                    if (response == null || response.code() != 200) {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageMedical = "Exception";
                    return null;
                }
                try {
                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    BeneficiaryPWMedPOJO jsonRecords = new Gson().fromJson(jsonString_medical, BeneficiaryPWMedPOJO.class);
                    if (jsonRecords.getBeneficiaryPWMedChild().getStatusCode() != null) {
                        ArrayList<PWMedicalDto> jr = jsonRecords.getBeneficiaryPWMedChild().getRecords();
                        for (int i = 0; i < jr.size(); i++) {
                            PWMedicalDto records = jr.get(i);
                            String LMP_Date[] = new String[2];
                            String EDD_Date[] = new String[2];
                            String HIVDate[] = new String[2];
                            String VDRLDate[] = new String[2];


                            if (records.getLMP_Date() != null && records.getLMP_Date().length() > 0) {
                                LMP_Date = records.getLMP_Date().split(" ");
                            } else {
                                LMP_Date[0] = null;
                            }

                            if (records.getEDD_Date() != null && records.getEDD_Date().length() > 0) {
                                EDD_Date = records.getEDD_Date().split(" ");
                            } else {
                                EDD_Date[0] = null;
                            }

                            if (records.getHIV_Date() != null && records.getHIV_Date().length() > 0) {
                                HIVDate = records.getHIV_Date().split(" ");
                            } else {
                                HIVDate[0] = null;
                            }
                            if (records.getVDRL_Date() != null && records.getVDRL_Date().length() > 0) {
                                VDRLDate = records.getVDRL_Date().split(" ");
                            } else {
                                VDRLDate[0] = null;
                            }

                            if (records.getHashCode() != null && records.getHashCode().length() > 0) {
                                mydb.NewServerMedicalWithHashCode(records.getSNo(), records.getState_Code(), records.getDistrict_Code(), records.getRural_Urban(),
                                        records.getHealthBlock_Code(), records.getTaluka_Code(), records.getHealthFacility_Type(), records.getHealthFacility_Code(), records.getHealthSubFacility_Code(), records.getVillage_Code(), records.getRegistration_no(),
                                        records.getFinancial_Yr(), records.getFinancial_Year(), LMP_Date[0], records.getReg_12Weeks(), EDD_Date[0], records.getBlood_Group(), records.getPast_Illness(), records.getOtherPast_Illness(), records.getNo_Of_Pregnancy(), records.getLast_Preg_Complication(), records.getOther_Last_Complication(), records.getOutcome_Last_Preg(), records.getL2L_Preg_Complication(), records.getOutcome_L2L_Preg(),
                                        records.getExpected_delivery_place(), records.getPlace_name(), VDRLDate[0], records.getVDRL_Date(), records.getVDRL_Result(), records.getHIV_Test(), HIVDate[0], records.getANM_ID(), records.getASHA_ID(), records.getHIV_Result(), records.getMobile_ID(), records.getBloodGroup_Test(), records.getCase_no(), records.getHashCode());
                                mydb.insertPregReg2(records.getRegistration_no(), LMP_Date[0], records.getReg_12Weeks(), EDD_Date[0], records.getPast_Illness(), records.getOtherPast_Illness(), records.getBlood_Group(), records.getNo_Of_Pregnancy(), records.getLast_Preg_Complication(), records.getOutcome_Last_Preg(), records.getOther_Last_Complication()
                                        , records.getL2L_Preg_Complication(), records.getOther_L2L_Complication(), records.getOutcome_L2L_Preg(), records.getExpected_delivery_place(), records.getVDRL_Date(), records.getVDRL_Result(), records.getHIV_Date(), records.getHIV_Result(), records.getANM_ID(), records.getVillage_Code(), records.getHashCode());
                                mydb.ecUpdateEcs(ec_id, _id);
                                mydb.ecUpdatepend(ec_id, _id);
                                mydb.pregRegStatus(ec_id);
                            }

                            final int temp = i;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress(villageCount);
                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(temp) + "/" + String.valueOf(villageCountTemp) + ")");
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
            } catch (Exception e) {
                e.printStackTrace();
                messageMedical = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (messageMedical != null && messagePregReg != null) {
                Cursor rs = mydb.getTotalVillageBasedECCount("");
                int eligible_couple = rs.getCount() == 0 ? 1 : mydb.getTotalVillageBasedECCount("").getCount();
                Cursor rs1 = mydb.getTotalVillageBasedPwCount("");
                int pw = rs1.getCount() == 0 ? 1 : mydb.getTotalVillageBasedPwCount("").getCount();
                Cursor rs2 = mydb.getTotalVillageBasedChildCount("");
                int child = rs2.getCount() == 0 ? 1 : mydb.getTotalVillageBasedChildCount("").getCount();
                showAlert(getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more3) + eligible_couple + "\n" + getResources().getString(R.string.lb_ma_more4) + pw + "\n" + getResources().getString(R.string.lb_ma_more5) + child);
                messageMedical = null;
                messagePregReg = null;
            } else {
                if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                    new ANC().execute();
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), "Internet not connected.Beneficiary download not completed.");
                }
            }
        }
    }

}
