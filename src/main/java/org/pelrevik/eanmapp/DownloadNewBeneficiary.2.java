package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.model.BeneficiaryChildReg.BeneficiaryChildRegPOJO;
import org.pelrevik.model.ChildRegistrationDto;

public class DownloadNewBeneficiary extends SuperActivity {
    private DBAdapter mydb;
    String state_code;

    private String searchText = "";
    int case_no1 = 1;
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();

    ArrayList<String> childRCHIDList = new ArrayList<>();
    TextView textView_time, textView_service_count;
    String messageChild, _id, infant_no;


    class ChildReg extends AsyncTask<Void, Void, Void> {
        ProgressBar progressBar;
        TextView tv_villageName;
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            this.tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            this.progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = progressDialog.findViewById(R.id.textView_time);
            textView_service_count = progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("9 / 12");
            this.totalCount = mydb.getAllChildRegCount();
            this.progressBar.setMax(totalCount);
            this.progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lcrd));
            this.progressDialog.show();
        }

        protected Void doInBackground(Void... params) {
            try {
                int k = 0;
                while (k < childRCHIDList.size()) {
                    Request request = new Request.Builder()
                            .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG, childRCHIDList.get(k), state_code))
                            .get().build();
                    try {
                        Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                        String responseStr = null;
                        if (response != null) {
                            // Store the raw server response locally
                            try {
                                if (response.body() == null) {
                                    mydb.insertServerResonse(10,
                                            String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG, searchText.trim(), state_code),
                                            "DNB", AppUtils.bodyToString(request), "" + response.code());
                                } else {
                                    responseStr = response.body().string();
                                    try {
                                        mydb.insertServerResonse(10,
                                                String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG, searchText.trim(), state_code),
                                                "DNB", AppUtils.bodyToString(request), response.code() + "\n" + responseStr);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (response != null && response.code() == 200) {
                            BeneficiaryChildRegPOJO child = new Gson().fromJson(responseStr, BeneficiaryChildRegPOJO.class);
                            if (child.getBeneficiaryChildRegChild().getStatusCode() != null) {
                                List<ChildRegistrationDto> records = child.getBeneficiaryChildRegChild().getRecords();
                                for (ChildRegistrationDto rec : records
                                ) {
                                    try {
                                        String[] date = new String[2];
                                        String[] regDate = new String[2];
                                        String[] createdDate = new String[2];
                                        if (rec.getBirth_Date() != null) {
                                            date = rec.getBirth_Date().split(" ");
                                        } else {
                                            date[0] = null;
                                        }
                                        if (rec.getRegistration_Date() != null) {
                                            regDate = rec.getRegistration_Date().split(" ");
                                        } else {
                                            regDate[0] = null;
                                        }
                                        if (rec.getCreated_On() != null) {
                                            createdDate = rec.getCreated_On().split(" ");
                                        } else {
                                            createdDate[0] = null;
                                        }
                                        Cursor chchild = mydb.getCheckChildExist(rec.getHashCode(), rec.getRegistration_no());
                                        boolean childidexsit = false;
                                        if (chchild.moveToFirst()) {
                                            int cur_childcount = chchild.getInt(0);
                                            if (cur_childcount > 0) {
                                                childidexsit = true;
                                            } else {
                                                childidexsit = false;
                                            }
                                        }
                                        chchild.close();
                                        Cursor allchcidfromchid = mydb.getChildHashCodefromId(rec.getHashCode());
                                        if (allchcidfromchid.moveToFirst()) {
                                            case_no1 = allchcidfromchid.getInt(allchcidfromchid.getColumnIndex("case_no"));
                                            _id = allchcidfromchid.getString(allchcidfromchid.getColumnIndex("_id"));
                                            infant_no = allchcidfromchid.getString(allchcidfromchid.getColumnIndex("infant_no"));
                                        }
                                        allchcidfromchid.close();
                                        if (rec.getDelete_mother().equalsIgnoreCase("1")) {
                                            deleted_CHBeneficiaryList.add(rec.getRegistration_no());
                                        }
                                        if (childidexsit) {
                                            Log.e("Child id Present", "Child id Presnet");
                                            mydb.ServerBirthReg(rec.getRegister_srno(), rec.getState_Code(), rec.getDistrict_Code(), rec.getRural_Urban(), rec.getHealthBlock_Code(),
                                                    rec.getTaluka_Code(), rec.getHealthFacility_Type(), rec.getHealthFacility_Code(),
                                                    rec.getHealthSubFacility_Code(), rec.getVillage_Code(), rec.getRegistration_no(),
                                                    rec.getFinancial_Yr(), rec.getFinancial_Year(), rec.getRegister_srno(), regDate[0],
                                                    rec.getName_Child(), rec.getGender(), rec.getMother_Reg_no(), rec.getMother_ID_No(), rec.getID_No(),
                                                    rec.getName_Mother(), rec.getMobile_no(), rec.getAddress(), rec.getReligion_code(),
                                                    rec.getCaste(), rec.getANM_ID(), rec.getASHA_ID(), rec.getName_Father(), rec.getMobile_Relates_To(),
                                                    rec.getWeight(), rec.getMobile_ID(), rec.getChild_Aadhar_No(), rec.getBirth_CertificateNo(),
                                                    date[0], rec.getBirth_place(), createdDate[0], rec.getDelete_mother(), rec.getHashCode());
                                        } else {
                                            mydb.ServerInsertBirthReg(rec.getRegister_srno(), rec.getState_Code(), rec.getDistrict_Code(), rec.getRural_Urban(), rec.getHealthBlock_Code(),
                                                    rec.getTaluka_Code(), rec.getHealthFacility_Type(), rec.getHealthFacility_Code(),
                                                    rec.getHealthSubFacility_Code(), rec.getVillage_Code(), rec.getRegistration_no(),
                                                    rec.getFinancial_Yr(), rec.getFinancial_Year(), rec.getRegister_srno(), regDate[0],
                                                    rec.getName_Child(), rec.getGender(), rec.getMother_Reg_no(), rec.getMother_ID_No(), rec.getID_No(),
                                                    rec.getName_Mother(), rec.getMobile_no(), rec.getAddress(), rec.getReligion_code(),
                                                    rec.getCaste(), rec.getANM_ID(), rec.getASHA_ID(), rec.getName_Father(), rec.getMobile_Relates_To(),
                                                    rec.getWeight(), rec.getMobile_ID(), rec.getChild_Aadhar_No(), rec.getBirth_CertificateNo(),
                                                    date[0], rec.getBirth_place(), createdDate[0], rec.getRegistration_no(), rec.getDelete_mother(), rec.getHashCode());
                                        }
                                        Cursor allchcidfromchid1 = mydb.getChildHashCodefromId(rec.getHashCode());
                                        if (allchcidfromchid1.moveToFirst()) {
                                            case_no1 = allchcidfromchid1.getInt(allchcidfromchid1.getColumnIndex("case_no"));
                                            _id = allchcidfromchid1.getString(allchcidfromchid1.getColumnIndex("_id"));
                                            infant_no = allchcidfromchid1.getString(allchcidfromchid1.getColumnIndex("infant_no"));
                                        }
                                        allchcidfromchid1.close();
                                        JSONObject birthRegOption = new JSONObject();

                                        try {
                                            birthRegOption.put("deliveryLocationId", rec.getDeliveryLocationID());
                                            birthRegOption.put("deliveryLocation", rec.getDelivery_Location());
                                            birthRegOption.put("childEidt", rec.getChild_EIDT());
                                            birthRegOption.put("birthCert", rec.getBirth_CertificateNo());
                                            birthRegOption.put("enNumber", rec.getChild_EID());


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        mydb.insertBirtregUpdate(rec.getASHA_ID(), rec.getVillage_Code(), _id,
                                                rec.getMother_Reg_no(), rec.getRegistration_no(),
                                                rec.getRegister_srno(), regDate[0], rec.getName_Child(),
                                                rec.getGender(), rec.getName_Mother(), rec.getName_Father(),
                                                rec.getAddress(), rec.getMobile_Relates_To(),
                                                rec.getMobile_no(), rec.getChild_Aadhar_No(), date[0],
                                                rec.getWeight(), rec.getBirth_place(), rec.getReligion_code(),
                                                rec.getCaste(), "1", rec.getSNo(),
                                                birthRegOption.toString(), "", rec.getHashCode(),
                                                rec.isIs_ili_symptom(), rec.isIs_contact_covid(), rec.isCovid_test_done(), rec.isCovid_test_result());

                                    } catch (Exception ex) {
                                        ex.printStackTrace();

                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    k++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageChild = "Exception";
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

            if (messageChild == null) {
                new ChildTracking().execute();
            } else {
                int count_ec_tbl, count_pw_tbl, count_ch_tbl;

                if (mydb.getTotalVillageBasedECCount("").getCount() == 0) {
                    count_ec_tbl = 1;
                } else {
                    count_ec_tbl = mydb.getTotalVillageBasedECCount("").getCount();
                }
                if (mydb.getTotalVillageBasedPwCount("").getCount() == 0) {
                    count_pw_tbl = 1;
                } else {
                    count_pw_tbl = mydb.getTotalVillageBasedPwCount("").getCount();
                }
                if (mydb.getTotalVillageBasedChildCount("").getCount() == 0) {
                    count_ch_tbl = 1;
                } else {
                    count_ch_tbl = mydb.getTotalVillageBasedChildCount("").getCount();
                }
                String country = "\n";
                String rowData = getResources().getString(R.string.lb_ma_more1) + country +
                        getResources().getString(R.string.lb_ma_more1) + country + getResources().getString(R.string.lb_ma_more3) + count_ec_tbl + country +
                        getResources().getString(R.string.lb_ma_more4) + count_pw_tbl + country +
                        getResources().getString(R.string.lb_ma_more5) + count_ch_tbl;
                showAlert(rowData);

                messageChild = null;
            }
        }
    }
}
