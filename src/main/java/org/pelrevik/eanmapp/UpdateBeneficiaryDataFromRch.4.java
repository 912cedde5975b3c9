package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.model.BeneficiaryChildReg.BeneficiaryChildRegPOJO;
import org.pelrevik.model.ChildRegistrationDto;

public class UpdateBeneficiaryDataFromRch extends SuperActivity {

    private DBAdapter mydb;
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();

    int case_no1 = 1;
    String stateCode = "";

    String currentDateForDataSync, fromDateForDataSync;
    String resultStringChildReg;
    String anm_id, _id, infant_no;
    String messageChild;
    TextView textView_service_count;

    class ChildReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog childRegProgressDialog = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        int villageCount = 0, villageCountTemp = 0;
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 0;
        ArrayList<String> deletedRecordRCHID = new ArrayList<String>();

        @Override
        protected void onPreExecute() {

            childRegProgressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_progress = (TextView) childRegProgressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) childRegProgressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) childRegProgressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) childRegProgressDialog.findViewById(R.id.textView_service_count);

            textView_service_count.setText("11 / 13");

            totalCount = mydb.getAllChildRegCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv_progress.setText(getResources().getString(R.string.lb_ma_lcrd));

            childRegProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request request = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDREG, anm_id, fromDateForDataSync, currentDateForDataSync))
                        .get()
                        .build();
                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            resultStringChildReg = response.body().string();
                            mydb.insertServerResonse(11, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringChildReg);
                        } else {
                            mydb.insertServerResonse(11, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), "" + response.code());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response != null) {
                    if (response.code() == 200) {
                        if (resultStringChildReg != null) {
                            BeneficiaryChildRegPOJO beneficiaryChildRegChild = new Gson().fromJson(resultStringChildReg, BeneficiaryChildRegPOJO.class);


                            if (beneficiaryChildRegChild.getBeneficiaryChildRegChild() != null) {
                                if (beneficiaryChildRegChild.getBeneficiaryChildRegChild().getStatusCode() != null) {

                                    for (ChildRegistrationDto dto : beneficiaryChildRegChild.getBeneficiaryChildRegChild().getRecords()) {
                                        if (dto.getHashCode() != null) {
                                            if (stateCode.length() == 1) {
                                                stateCode = "0" + stateCode;
                                            }
                                            // Valid RCH ids start with a type digit followed by the state code
                                            String motherStart = "1" + stateCode;
                                            String childStart = "2" + stateCode;
                                            String mother_Reg_no = dto.getMother_Reg_no();
                                            String registration_no = dto.getRegistration_no();
                                            if (!deletedRecordRCHID.contains(registration_no)) {
                                                deletedRecordRCHID.add(registration_no);
                                            }
                                            if (dto.getDel_Update_Date() == null || dto.getDel_Update_Date().isEmpty() || dto.getDel_Update_Date().equals("null")) {

                                                boolean check = TextUtils.isEmpty(mother_Reg_no);
                                                if (!check) {
                                                    if (!mother_Reg_no.equals("0")) {
                                                        String substring = mother_Reg_no.substring(0, 3);
                                                        if (mother_Reg_no.length() > 12 || !substring.equals(motherStart)) {

                                                            dto.setMother_Reg_no("");
                                                        }
                                                    }
                                                }

                                                if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                                    String substring = registration_no.substring(0, 3);
                                                    if (registration_no.length() > 12 || !substring.equals(childStart)) {

                                                        dto.setRegistration_no("");
                                                    }
                                                }
                                                // A failure while saving one record is logged and the next record is processed
                                                try {
                                                    String[] birth_Date = new String[2];
                                                    String[] registration_Date = new String[2];
                                                    String[] created_On = new String[2];

                                                    if (dto.getBirth_Date() != null) {
                                                        birth_Date = dto.getBirth_Date().split(" ");
                                                    } else {
                                                        birth_Date[0] = null;
                                                    }

                                                    if (dto.getRegistration_Date() != null) {
                                                        registration_Date = dto.getRegistration_Date().split(" ");
                                                    } else {
                                                        registration_Date[0] = null;
                                                    }


                                                    if (dto.getCreated_On() != null) {
                                                        created_On = dto.getCreated_On().split(" ");
                                                    } else {
                                                        created_On[0] = null;
                                                    }


                                                    Cursor getid = mydb.getCheckChildExist(dto.getHashCode(), dto.getRegistration_no());
                                                    boolean exists = false;
                                                    if (getid.moveToFirst()) {
                                                        if (Integer.valueOf(getid.getInt(0)) > 0) {
                                                            exists = true;
                                                        }
                                                    }
                                                    Cursor cursor1 = mydb.getChildHashCodefromId(dto.getRegistration_no());
                                                    if (cursor1.moveToFirst()) {
                                                        case_no1 = cursor1.getInt(cursor1.getColumnIndex("case_no"));
                                                        _id = cursor1.getString(cursor1.getColumnIndex("_id"));
                                                        infant_no = cursor1.getString(cursor1.getColumnIndex("infant_no"));
                                                    }

                                                    if (dto.getDelete_mother().equalsIgnoreCase("1")) {
                                                        String ch_del_mother_rch_id = dto.getRegistration_no();
                                                        deleted_CHBeneficiaryList.add(ch_del_mother_rch_id);

                                                    }
                                                    if (exists) {
                                                        Log.e("Child id Present", "Child id Presnet");
                                                        mydb.ServerBirthReg(
                                                                dto.getRegister_srno(),
                                                                dto.getState_Code(),
                                                                dto.getDistrict_Code(),
                                                                dto.getRural_Urban(),
                                                                dto.getHealthBlock_Code(),
                                                                dto.getTaluka_Code(),
                                                                dto.getHealthFacility_Type(),
                                                                dto.getHealthFacility_Code(),
                                                                dto.getHealthSubFacility_Code(),
                                                                dto.getVillage_Code(),
                                                                dto.getRegistration_no(),
                                                                dto.getFinancial_Yr(),
                                                                dto.getFinancial_Year(),
                                                                dto.getRegister_srno(),
                                                                registration_Date[0],
                                                                dto.getName_Child(),
                                                                dto.getGender(),
                                                                dto.getMother_Reg_no(),
                                                                dto.getMother_ID_No(),
                                                                dto.getID_No(),
                                                                dto.getName_Mother(),
                                                                dto.getMobile_no(),
                                                                dto.getAddress(),
                                                                dto.getReligion_code(),
                                                                dto.getCaste(),
                                                                dto.getANM_ID(),
                                                                dto.getASHA_ID(),
                                                                dto.getName_Father(),
                                                                dto.getMobile_Relates_To(),
                                                                dto.getWeight(),
                                                                dto.getMobile_ID(),
                                                                dto.getChild_Aadhar_No(),
                                                                dto.getBirth_CertificateNo(),
                                                                birth_Date[0],
                                                                dto.getBirth_place(),
                                                                created_On[0],
                                                                dto.getDelete_mother(),
                                                                dto.getHashCode()
                                                        );
                                                    } else {
                                                        mydb.ServerInsertBirthReg(
                                                                dto.getRegister_srno(),
                                                                dto.getState_Code(),
                                                                dto.getDistrict_Code(),
                                                                dto.getRural_Urban(),
                                                                dto.getHealthBlock_Code(),
                                                                dto.getTaluka_Code(),
                                                                dto.getHealthFacility_Type(),
                                                                dto.getHealthFacility_Code(),
                                                                dto.getHealthSubFacility_Code(),
                                                                dto.getVillage_Code(),
                                                                dto.getRegistration_no(),
                                                                dto.getFinancial_Yr(),
                                                                dto.getFinancial_Year(),
                                                                dto.getRegister_srno(),
                                                                registration_Date[0],
                                                                dto.getName_Child(),
                                                                dto.getGender(),
                                                                dto.getMother_Reg_no(),
                                                                dto.getMother_ID_No(),
                                                                dto.getID_No(),
                                                                dto.getName_Mother(),
                                                                dto.getMobile_no(),
                                                                dto.getAddress(),
                                                                dto.getReligion_code(),
                                                                dto.getCaste(),
                                                                dto.getANM_ID(),
                                                                dto.getASHA_ID(),
                                                                dto.getName_Father(),
                                                                dto.getMobile_Relates_To(),
                                                                dto.getWeight(),
                                                                dto.getMobile_ID(),
                                                                dto.getChild_Aadhar_No(),
                                                                dto.getBirth_CertificateNo(),
                                                                birth_Date[0],
                                                                dto.getBirth_place(),
                                                                created_On[0],
                                                                dto.getRegistration_no(),
                                                                dto.getDelete_mother(),
                                                                dto.getHashCode()

                                                        );
                                                    }

                                                    Cursor cursor2 = mydb.getChildHashCodefromId(dto.getHashCode());
                                                    if (cursor2.moveToFirst()) {
                                                        case_no1 = cursor2.getInt(cursor2.getColumnIndex("case_no"));
                                                        _id = cursor2.getString(cursor2.getColumnIndex("_id"));
                                                        infant_no = cursor2.getString(cursor2.getColumnIndex("infant_no"));
                                                    }

                                                    JSONObject jj = new JSONObject();
                                                    try {
                                                        jj.put("deliveryLocationId", dto.getDeliveryLocationID());
                                                        jj.put("deliveryLocation", dto.getDelivery_Location());
                                                        jj.put("childEidt", dto.getChild_EIDT());
                                                        jj.put("birthCert", dto.getBirth_CertificateNo());
                                                        jj.put("enNumber", dto.getChild_EID());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    if (mydb.getChildregCount(registration_no) < 1) {
                                                        mydb.insertBirtregUpdate(
                                                                dto.getASHA_ID(),
                                                                dto.getVillage_Code(),
                                                                _id,
                                                                dto.getMother_Reg_no(),
                                                                dto.getRegistration_no(),
                                                                dto.getRegister_srno(),
                                                                registration_Date[0],
                                                                dto.getName_Child(),
                                                                dto.getGender(),
                                                                dto.getName_Mother(),
                                                                dto.getName_Father(),
                                                                dto.getAddress(),
                                                                dto.getMobile_Relates_To(),
                                                                dto.getMobile_no(),
                                                                dto.getChild_Aadhar_No(),
                                                                birth_Date[0],
                                                                dto.getWeight(),
                                                                dto.getBirth_place(),
                                                                dto.getReligion_code(),
                                                                dto.getCaste(),
                                                                "1",
                                                                dto.getSNo(),
                                                                jj.toString(),
                                                                "",
                                                                dto.getHashCode(),
                                                                dto.isIs_ili_symptom(),
                                                                dto.isIs_contact_covid(),
                                                                dto.isCovid_test_done(),
                                                                dto.isCovid_test_result());
                                                    } else {
                                                        mydb.UpdateBirtreg(
                                                                dto.getASHA_ID(),
                                                                dto.getVillage_Code(),
                                                                _id,
                                                                dto.getMother_Reg_no(),
                                                                dto.getRegistration_no(),
                                                                dto.getRegister_srno(),
                                                                registration_Date[0],
                                                                dto.getName_Child(),
                                                                dto.getGender(),
                                                                dto.getName_Mother(),
                                                                dto.getName_Father(),
                                                                dto.getAddress(),
                                                                dto.getMobile_Relates_To(),
                                                                dto.getMobile_no(),
                                                                dto.getChild_Aadhar_No(),
                                                                birth_Date[0],
                                                                dto.getWeight(),
                                                                dto.getBirth_place(),
                                                                dto.getReligion_code(),
                                                                dto.getCaste(),
                                                                "1",
                                                                dto.getSNo(),
                                                                jj.toString(),
                                                                "",
                                                                dto.getHashCode(),
                                                                dto.isIs_ili_symptom(),
                                                                dto.isIs_contact_covid(),
                                                                dto.isCovid_test_done(),
                                                                dto.isCovid_test_result());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // Records carrying a deletion date are removed locally
                                                mydb.deleteBirtreg(registration_no, mother_Reg_no);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageChild = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (childRegProgressDialog.isShowing()) {
                childRegProgressDialog.dismiss();
                if (messageChild == null) {
                    for (int i = 0; i < deletedRecordRCHID.size(); i++) {
                        mydb.updateDownloadStatusPendWeb(deletedRecordRCHID.get(i));
                    }

                    new ChildTracking().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageChild = null;
                }
                deletedRecordRCHID.clear();
            }
        }
    }

}
