package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.ANCDto;
import org.pelrevik.model.BeneficiaryANC.BeneficiaryANCPOJO;

public class DownloadNewBeneficiary extends SuperActivity {
    private DBAdapter mydb;
    TextView textView_time,textView_service_count;
    String messageANC;
    String _id;
    private String asha_id;
    String state_code;
    private String searchText = "";

    class ANC extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0, villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = progressDialog.findViewById(R.id.pro_textView2);
            progressBar = progressDialog.findViewById(R.id.progressBar1);
            textView_time = progressDialog.findViewById(R.id.textView_time);
            textView_service_count = progressDialog.findViewById(R.id.textView_service_count);

            textView_service_count.setText("4 / 12");
            totalCount = mydb.getAllAncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText(getResources().getString(R.string.lb_ma_lancd));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                /**GET REQUEST AND RECEIVED RESPONSE FROM SERVER**/
                Request request = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, searchText.trim(), state_code))
                        .get()
                        .build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String message_response = null;
                    try {
                        if (response != null) {
                            if (response.body() != null) {
                                message_response = response.body().string();
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "\n" + message_response);
                            } else {
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.code() == 200) {
                        if (message_response != null) {
                            BeneficiaryANCPOJO beneficiaryANCModel;
                            ArrayList<ANCDto> arrayList;
                            try {
                                beneficiaryANCModel = new Gson().fromJson(message_response, BeneficiaryANCPOJO.class);
                                if (beneficiaryANCModel.getBeneficiaryPWChild().getStatusCode() == null) {
                                    return null;
                                }
                                arrayList = beneficiaryANCModel.getBeneficiaryPWChild().getRecords();
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                            // a failure while reading the records stops the download of the remaining records
                            try {
                                for (int i = 0; i < arrayList.size(); i++) {
                                    ANCDto beneficiaryANCDto = arrayList.get(i);
                                    if (beneficiaryANCDto.getHashCode() != null && beneficiaryANCDto.getHashCode().length() > 0) {
                                        try {
                                            String ANC_DateTime[] = new String[2];
                                            if (beneficiaryANCDto.getANC_Date() != null && beneficiaryANCDto.getANC_Date().length() > 0) {
                                                ANC_DateTime = beneficiaryANCDto.getANC_Date().split(" ");
                                            } else {
                                                ANC_DateTime[0] = null;
                                            }
                                            String tt1[] = new String[2], tt2[] = new String[2], tt3[] = new String[2], tt_Code = "";
                                            tt_Code = beneficiaryANCDto.getTT_Code();
                                            if (beneficiaryANCDto.getTT_Date() != null && tt_Code != null) {
                                                if (tt_Code.equals("13")) {
                                                    tt1 = beneficiaryANCDto.getTT_Date().split(" ");
                                                }
                                            }
                                            if (beneficiaryANCDto.getTT_Date() != null && tt_Code != null){
                                            if (tt_Code.equals("14")) {
                                                tt2 = beneficiaryANCDto.getTT_Date().split(" ");
                                            }}
                                            if (beneficiaryANCDto.getTT_Date() != null && tt_Code != null){
                                            if (tt_Code.equals("17")) {
                                                tt3 = beneficiaryANCDto.getTT_Date().split(" ");
                                            }}
                                            String[] maternal_Death;
                                            if (beneficiaryANCDto.getMaternal_Death() == null) {
                                                maternal_Death = new String[2];
                                                maternal_Death[0] = "";
                                            } else {
                                                maternal_Death = beneficiaryANCDto.getMaternal_Death().split(" ");
                                            }

                                            String[] Abortion_Date;
                                            if (beneficiaryANCDto.getAbortion_date() == null) {
                                                Abortion_Date = new String[2];
                                                Abortion_Date[0] = "";
                                            } else {
                                                Abortion_Date = beneficiaryANCDto.getAbortion_date().split(" ");
                                            }
                                            int ANC_Visits=0;
                                            asha_id = beneficiaryANCDto.getASHA_ID();
                                            Cursor c = mydb.getBeneficiaryIdANC(beneficiaryANCDto.getRegistration_no(),beneficiaryANCDto.getCase_no());
                                            if (c.moveToFirst()) {
                                                _id = c.getString(c.getColumnIndex("_id"));
                                                ANC_Visits=c.getInt(c.getColumnIndex("anc_checkup"));
                                            }
                                            else
                                                _id="";
                                            c.close();
                                            int anc_visit= Integer.parseInt(beneficiaryANCDto.getANC_No().equalsIgnoreCase("")?"0":beneficiaryANCDto.getANC_No());
                                            Log.d("***** visitNumber",""+ANC_Visits);
                                            Log.d("***** anc_visit",""+anc_visit);
                                            Log.d("***** condition",""+(ANC_Visits<anc_visit));
                                            if(ANC_Visits<anc_visit)
                                                ANC_Visits=anc_visit;
                                            // visits that match no group keep the first visit's date column
                                            String ancDate = "anc1_date";
                                            if (anc_visit == 1 || anc_visit == 8 || anc_visit == 15) {
                                                ancDate = "anc1_date";
                                                mydb.insertAncVisit1(asha_id, _id, beneficiaryANCDto.getWeight(), beneficiaryANCDto.getBP_Systolic()+"/"+beneficiaryANCDto.getBP_Distolic(), beneficiaryANCDto.getHb_gm(), beneficiaryANCDto.getUrine_Test(), beneficiaryANCDto.getIFA_Given(), "", beneficiaryANCDto.getHashCode());
                                            } else if (anc_visit == 2 || anc_visit == 9 || anc_visit == 16) {
                                                ancDate = "anc2_date";
                                            } else if (anc_visit == 3 || anc_visit == 10 || anc_visit == 17) {
                                                ancDate = "anc3_date";
                                            } else if (anc_visit == 4 || anc_visit == 11 || anc_visit == 18) {
                                                ancDate = "anc4_date";
                                            } else if (anc_visit == 5 || anc_visit == 12 || anc_visit == 19) {
                                                ancDate = "anc5_date";
                                            } else if (anc_visit == 6 || anc_visit == 13 || anc_visit == 20) {
                                                ancDate = "anc6_date";
                                            } else if (anc_visit == 7 || anc_visit == 14 || anc_visit == 21) {
                                                ancDate = "anc7_date";
                                            }
                                            if (!_id.equals("") && !mydb.ismotherancvisitexist(_id, beneficiaryANCDto.getANC_Type())) {
                                                mydb.insertANC(beneficiaryANCDto.getASHA_ID(),
                                                        _id, beneficiaryANCDto.getRegistration_no(),
                                                        beneficiaryANCDto.getVillage_Code(),
                                                        beneficiaryANCDto.getANM_ID(),
                                                        beneficiaryANCDto.getFacilityPlaceANCDone(),
                                                        ANC_DateTime[0],
                                                        String.valueOf(ANC_Visits),
                                                        "",
                                                        beneficiaryANCDto.getANC_Type(),
                                                        beneficiaryANCDto.getAbortion_IfAny(),
                                                        beneficiaryANCDto.getAbortion_Type(),
                                                        beneficiaryANCDto.getInduced_Indicate_Facility(),
                                                        Abortion_Date[0],
                                                        beneficiaryANCDto.getWeight(),
                                                        beneficiaryANCDto.getBP_Distolic(),
                                                        beneficiaryANCDto.getBP_Systolic(),
                                                        beneficiaryANCDto.getHb_gm(),
                                                        "0",
                                                        beneficiaryANCDto.getUrine_Albumin(),
                                                        beneficiaryANCDto.getBlood_Sugar_Fasting(),
                                                        beneficiaryANCDto.getBlood_Sugar_Post_Prandial(),
                                                        tt1[0], tt2[0], tt3[0],
                                                        beneficiaryANCDto.getFA_Given(),
                                                        beneficiaryANCDto.getIFA_Given(),
                                                        beneficiaryANCDto.getAbdoman_FH(),
                                                        beneficiaryANCDto.getAbdoman_FHS(),
                                                        beneficiaryANCDto.getAbdoman_FP(),
                                                        beneficiaryANCDto.getFoetal_Movements(),
                                                        beneficiaryANCDto.getSymptoms_High_Risk(),
                                                        "", beneficiaryANCDto.getReferral_facility(),
                                                        beneficiaryANCDto.getReferral_location(),
                                                        beneficiaryANCDto.getMaternal_Death(),
                                                        beneficiaryANCDto.getDeath_Reason(),
                                                        maternal_Death[0], "",
                                                        beneficiaryANCDto.getHashCode(),
                                                        beneficiaryANCDto.isIs_ili_symptom(),
                                                        beneficiaryANCDto.isIs_contact_covid(),
                                                        beneficiaryANCDto.isCovid_test_done(),
                                                        beneficiaryANCDto.isCovid_test_result());
                                            }

                                            /**check ANC visits from DB and use it for visit no**/
                                            Cursor cursor = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + _id + "'");
                                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
                                                ANC_Visits = cursor.getInt(0);
                                            if (cursor != null)
                                                cursor.close();
                                            mydb.ServerANCWithHashCode(beneficiaryANCDto.getSNo(), beneficiaryANCDto.getState_Code(), beneficiaryANCDto.getDistrict_Code(),
                                                    beneficiaryANCDto.getRural_Urban(), beneficiaryANCDto.getHealthBlock_Code(), beneficiaryANCDto.getTaluka_Code(),
                                                    beneficiaryANCDto.getHealthFacility_Type(), beneficiaryANCDto.getHealthFacility_Code(), beneficiaryANCDto.getHealthSubFacility_Code(),
                                                    beneficiaryANCDto.getVillage_Code(), beneficiaryANCDto.getRegistration_no(), beneficiaryANCDto.getFinancial_Yr(),
                                                    beneficiaryANCDto.getFinancial_Year(), String.valueOf(ANC_Visits), beneficiaryANCDto.getANC_Type(),
                                                    ANC_DateTime[0], beneficiaryANCDto.getPregnancy_Month(), beneficiaryANCDto.getAbortion_IfAny(), beneficiaryANCDto.getAbortion_Type(),
                                                    beneficiaryANCDto.getAbortion_Preg_Weeks(), beneficiaryANCDto.getWeight(), beneficiaryANCDto.getBP_Systolic(), beneficiaryANCDto.getBP_Distolic(),
                                                    beneficiaryANCDto.getOdema_Feet(), beneficiaryANCDto.getHb_gm(), beneficiaryANCDto.getUrine_Albumin(), "0", beneficiaryANCDto.getBlood_Sugar_Fasting(), beneficiaryANCDto.getBlood_Sugar_Post_Prandial(),
                                                    tt1[0], tt2[0], tt3[0], beneficiaryANCDto.getFA_Given(), beneficiaryANCDto.getIFA_Given(), beneficiaryANCDto.getAbdoman_FH(), beneficiaryANCDto.getAbdoman_FHS(),
                                                    beneficiaryANCDto.getAbdoman_FP(), beneficiaryANCDto.getFoetal_Movements(), beneficiaryANCDto.getSymptoms_High_Risk(), beneficiaryANCDto.getReferral_Date(), beneficiaryANCDto.getReferral_facility(),
                                                    beneficiaryANCDto.getReferral_location(), beneficiaryANCDto.getMaternal_Death(), maternal_Death[0], beneficiaryANCDto.getDeath_Reason(), beneficiaryANCDto.getANM_ID(),
                                                    beneficiaryANCDto.getASHA_ID(), Abortion_Date[0], beneficiaryANCDto.getUrine_Test(), beneficiaryANCDto.getBloodSugar_Test(), beneficiaryANCDto.getTT_Date(), beneficiaryANCDto.getTT_Code(),
                                                    beneficiaryANCDto.getPPMC(), beneficiaryANCDto.getOther(), beneficiaryANCDto.getMobile_ID(), ancDate, beneficiaryANCDto.getCase_no(), beneficiaryANCDto.getHashCode());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageANC = "Exception";
                }

            } catch (Exception e) {
                e.printStackTrace();
                messageANC = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (messageANC == null) {
                if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                    new Delivery().execute();
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), "Internet not connected.Beneficiary download not completed.");
                }
            } else {
                AppUtils.showAlertDialog(getApplicationContext(), "Internet not connected.Beneficiary download not completed.");
                messageANC = null;
            }
        }
    }

}
