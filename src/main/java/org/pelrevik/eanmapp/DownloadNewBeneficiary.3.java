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
import org.pelrevik.model.BeneficiaryInfantPNC.BeneficiaryInfantPNCPOJO;
import org.pelrevik.model.BeneficiaryPNC.BeneficiaryPNCPOJO;
import org.pelrevik.model.InfantPncDto;
import org.pelrevik.model.MotherPncDto;

public class DownloadNewBeneficiary extends SuperActivity {


    int case_no1 = 1;

    String _id,ec_id ;
    private String searchText = "";
    private DBAdapter mydb;
    String state_code;


    String messagePnc = null, messageInfantPnc = null;
    TextView textView_time, textView_service_count;

    class ChildPnc extends AsyncTask<Void, Void, Void> {


        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;


        @Override
        protected void onPreExecute() {

            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            final TextView pro_textView1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);

            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);

            textView_service_count.setText("8 / 12");

            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText(getResources().getString(R.string.lb_ma_lcpd));

            progressDialog.show();
        }


        @Override
        protected Void doInBackground(Void... voids) {

            /**
             * Download the infant PNC records for the searched registration and state.
             */

            Request requestSyncForEligible;
            try {
                requestSyncForEligible = new Request.Builder()

                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, searchText.trim(), state_code))
                        .get()   // default method
                        .build();

                try {
                    Response responseBeneficiaryInfantPnRef = AppUtils.getUnsafeOkHttpClient().newCall(requestSyncForEligible).execute();

                    String responseBeneficiaryStr = null;

                    try {
                        if (responseBeneficiaryInfantPnRef != null && responseBeneficiaryInfantPnRef.body() != null) {
                            responseBeneficiaryStr = responseBeneficiaryInfantPnRef.body().string();

                            mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(requestSyncForEligible), responseBeneficiaryInfantPnRef.code() + "\n" + responseBeneficiaryStr);
                        } else if (responseBeneficiaryInfantPnRef != null) {
                            mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(requestSyncForEligible), responseBeneficiaryInfantPnRef.code() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (responseBeneficiaryInfantPnRef != null && responseBeneficiaryInfantPnRef.code() == 200 && responseBeneficiaryStr != null) {

                        Gson gson = new Gson();

                        BeneficiaryInfantPNCPOJO beneficiaryInfantPNCPOJO = gson.fromJson(responseBeneficiaryStr, BeneficiaryInfantPNCPOJO.class);


                        /**
                         * Store the infant PNC records and add visits missing locally
                         */

                        if (beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild() != null &&
                                beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getStatusCode() != null) {

                            ArrayList<InfantPncDto> countInfantPNC = beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getRecords();

                            for (InfantPncDto infantPnc : countInfantPNC) {
                                try {
                                    String infant_no = "0";
                                    /**
                                     * Look up the local beneficiary for this registration and case
                                     */
                                    try {

                                        Cursor cursor = mydb.getBeneficiaryIdANC(infantPnc.getRegistration_no(), infantPnc.getCase_no());

                                        if (cursor.moveToFirst()) {
                                            case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                            _id = cursor.getString(cursor.getColumnIndex("_id"));
                                            ec_id=cursor.getString(cursor.getColumnIndex("ec_no"));
                                            infant_no=cursor.getString(cursor.getColumnIndex("infant_no"));
                                        }
                                        cursor.close();


                                        String[] juSplitDate = new String[2];
                                        if (infantPnc.getPNC_Date() != null && infantPnc.getPNC_Date().length() > 0) {
                                            juSplitDate = infantPnc.getPNC_Date().split(" ");
                                        } else {
                                            juSplitDate[0] = null;
                                        }


                                        mydb.ServerChildPncWithHashCode(infantPnc.getSNo(),
                                                infantPnc.getState_Code(),
                                                infantPnc.getDistrict_Code(),
                                                infantPnc.getRural_Urban(),
                                                infantPnc.getHealthBlock_Code(),
                                                infantPnc.getTaluka_Code(),
                                                infantPnc.getHealthFacility_Type(),
                                                infantPnc.getHealthFacility_Code(),
                                                infantPnc.getHealthSubFacility_Code(),
                                                infantPnc.getVillage_Code(),
                                                infantPnc.getRegistration_no(),
                                                infantPnc.getFinancial_Yr(),
                                                infantPnc.getFinancial_Year(),
                                                infantPnc.getInfantRegistration(),
                                                infantPnc.getPNC_No(),
                                                infantPnc.getPNC_Type(),
                                                juSplitDate[0],
                                                infantPnc.getInfant_Weight(),
                                                infantPnc.getDangerSign_Infant(),
                                                infantPnc.getDangerSign_Infant_Other(),
                                                infantPnc.getReferralFacility_Infant(),
                                                infantPnc.getReferralLoationOther_Infant(),
                                                infantPnc.getInfant_Death(),
                                                infantPnc.getPlace_of_death(),
                                                infantPnc.getInfant_Death_Date(),
                                                infantPnc.getInfant_Death_Reason(),
                                                infantPnc.getInfant_Death_Reason_Other(),
                                                infantPnc.getRemarks(),
                                                infantPnc.getANM_ID(),
                                                infantPnc.getASHA_ID(),
                                                infantPnc.getMobile_ID(),
                                                infantPnc.getHashCode());


                                        boolean present = false;

                                        present = mydb.ispncvisitexist(_id, infantPnc.getPNC_No());


                                        if (!present) {

                                            mydb.updateInsertPncInfant(infantPnc.getASHA_ID(),
                                                    _id,
                                                    infantPnc.getVillage_Code(),
                                                    infantPnc.getANM_ID(),
                                                    infantPnc.getRegistration_no(),
                                                    infantPnc.getInfantRegistration(),
                                                    infantPnc.getPNC_Type(),
                                                    infantPnc.getPNC_No(),
                                                    juSplitDate[0],
                                                    infantPnc.getInfant_Weight(),
                                                    infantPnc.getDangerSign_Infant(),
                                                    infantPnc.getDangerSign_Infant_Other(),
                                                    infantPnc.getReferralFacility_Infant(),
                                                    infantPnc.getReferralLoationOther_Infant(),
                                                    infantPnc.getInfant_Death(),
                                                    infantPnc.getInfant_Death_Date(),
                                                    infantPnc.getInfant_Death_Reason(),
                                                    infantPnc.getInfant_Death_Reason_Other(),
                                                    infantPnc.getPlace_of_death(),
                                                    infantPnc.getRemarks(),
                                                    infant_no,
                                                    "",
                                                    infantPnc.getHashCode());

                                        }

                                    } catch (Exception all) {
                                        all.printStackTrace();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageInfantPnc = "Exception";
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (messageInfantPnc == null) {
                if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                    new ChildReg().execute();
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), "Internet not connected.Beneficiary download not completed."

                    );
                }

            } else {
                int total_village_based_ec = 0, total_village_based_pw = 0, total_village_based_child = 0;

                if (mydb.getTotalVillageBasedECCount("").getCount() == 0) {
                    total_village_based_ec = 1;
                } else {
                    total_village_based_ec = mydb.getTotalVillageBasedECCount("").getCount();
                }

                if (mydb.getTotalVillageBasedPwCount("").getCount() == 0) {
                    total_village_based_pw = 1;
                } else {
                    total_village_based_pw = mydb.getTotalVillageBasedPwCount("").getCount();
                }

                if (mydb.getTotalVillageBasedChildCount("").getCount() == 0) {
                    total_village_based_child = 1;
                } else {
                    total_village_based_child = mydb.getTotalVillageBasedChildCount("").getCount();
                }
                showAlert(

                        getResources().getString(R.string.lb_ma_more1)
                                + "\n" + getResources().getString(R.string.lb_ma_more1)
                                + "\n" + getResources().getString(R.string.lb_ma_more3) + total_village_based_ec
                                + "\n" + getResources().getString(R.string.lb_ma_more4) + total_village_based_pw
                                + "\n" + getResources().getString(R.string.lb_ma_more5) + total_village_based_child


                );

                messageInfantPnc = null;
            }

        }


    }

    class PNC extends AsyncTask<Void, Void, Void> {


        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");


        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            final TextView pro_textView1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);

            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("7 / 12");
            totalCount = mydb.getAllPncCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText(getResources().getString(R.string.lb_ma_lpd));

            progressDialog.show();
        }


        @Override
        protected Void doInBackground(Void... voids) {

            /** Download the mother PNC records for the searched registration and state. */

            Request requestSyncForEligible;
            try {
                requestSyncForEligible = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, searchText.trim(), state_code))
                        .get()   // default method
                        .build();
                Response responseBeneficiaryPnc = null;
                try {
                    responseBeneficiaryPnc = AppUtils.getUnsafeOkHttpClient().newCall(requestSyncForEligible).execute();

                    String responseBeneficiaryStr = null;

                    try {
                        if (responseBeneficiaryPnc != null && responseBeneficiaryPnc.body() != null) {
                            responseBeneficiaryStr = responseBeneficiaryPnc.body().string();

                            mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(requestSyncForEligible), responseBeneficiaryPnc.code() + "\n" + responseBeneficiaryStr);
                        } else if (responseBeneficiaryPnc != null) {
                            mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(requestSyncForEligible), responseBeneficiaryPnc.code() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (responseBeneficiaryPnc != null && responseBeneficiaryPnc.code() == 200) {

                        Gson gson = new Gson();

                        BeneficiaryPNCPOJO beneficiaryPNCPOJO = gson.fromJson(responseBeneficiaryStr, BeneficiaryPNCPOJO.class);
                        if (beneficiaryPNCPOJO.getBeneficiaryPNCChild().getStatusCode() != null) {

                            ArrayList<MotherPncDto> motherPncDtos = beneficiaryPNCPOJO.getBeneficiaryPNCChild().getRecords();
                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

                            for (final MotherPncDto motherPncDto : motherPncDtos) {
                                String pnc_cat = null;
                                pnc_cat = motherPncDto.getPNC_No().equalsIgnoreCase("") ? "0" : motherPncDto.getCase_no();

                                // Column of the PNC date matching this visit category; defaults to the first one
                                String used_field_name = "pnc1_date";
                                Integer pnc_cat_int = Integer.parseInt(pnc_cat);

                                if (pnc_cat_int == 1 || pnc_cat_int == 6 || pnc_cat_int == 11) {
                                    used_field_name = "pnc1_date";
                                } else if (pnc_cat_int == 2 || pnc_cat_int == 7 || pnc_cat_int == 16) {
                                    used_field_name = "pnc2_date";
                                } else if (pnc_cat_int == 3 || pnc_cat_int == 8 || pnc_cat_int == 13) {
                                    used_field_name = "pnc3_date";
                                } else if (pnc_cat_int == 4 || pnc_cat_int == 9 || pnc_cat_int == 14) {
                                    used_field_name = "pnc4_date";
                                } else if (pnc_cat_int == 5 || pnc_cat_int == 10 || pnc_cat_int == 15) {
                                    used_field_name = "pnc5_date";
                                }

                                /**
                                 * Look up the local beneficiary for this registration and case
                                 */
                                Cursor cursor = mydb.getBeneficiaryIdANC(motherPncDto.getRegistration_no(), motherPncDto.getCase_no());
                                if (cursor != null && cursor.getCount() > 0
                                        && cursor.moveToFirst()) {
                                    case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                    _id = cursor.getString(cursor.getColumnIndex("_id"));
                                    ec_id=cursor.getString(cursor.getColumnIndex("ec_no"));
                                }
                                if (cursor != null)
                                    cursor.close();


                                String[] juSplitDate = new String[2];
                                if (motherPncDto.getPNC_Date() != null && motherPncDto.getPNC_Date().length() > 0) {
                                    juSplitDate = motherPncDto.getPNC_Date().split(" ");
                                } else {
                                    juSplitDate[0] = null;
                                }


                                String[] motherJuSplitDate = new String[2];
                                if (motherPncDto.getMother_Death_Date() != null && motherPncDto.getMother_Death_Date().length() > 0) {
                                    motherJuSplitDate = motherPncDto.getMother_Death_Date().split(" ");
                                } else {
                                    motherJuSplitDate[0] = null;
                                }


                                // add the PNC visit locally if it is not there yet

                                if (_id != null) {

                                    boolean present = false;
                                    present = mydb.ismotherpncvisitexist(_id, motherPncDto.getPNC_Type());

                                    if (!present) {

                                        mydb.updateInsertPnc(motherPncDto.getASHA_ID(),
                                                _id,
                                                motherPncDto.getVillage_Code(),
                                                motherPncDto.getANM_ID(),
                                                motherPncDto.getRegistration_no(),
                                                "",
                                                motherPncDto.getPNC_Type(),
                                                motherPncDto.getPNC_No(),
                                                juSplitDate[0],
                                                motherPncDto.getNo_of_IFA_Tabs_given_to_mother(),
                                                motherPncDto.getPPC(),
                                                motherPncDto.getOtherPPC_Method(),
                                                motherPncDto.getDangerSign_Mother(),
                                                motherPncDto.getDangerSign_Mother_Other(),
                                                motherPncDto.getReferralFacility_Mother(),
                                                motherPncDto.getReferralLoationOther_Mother(),
                                                motherPncDto.getMother_Death(),
                                                motherJuSplitDate[0],
                                                motherPncDto.getMother_Death_Reason(),
                                                motherPncDto.getMother_Death_Reason_Other(),
                                                motherPncDto.getPlace_of_death(),
                                                motherPncDto.getRemarks(),
                                                "",
                                                motherPncDto.getHashCode(),
                                                motherPncDto.isIs_ili_symptom(),
                                                motherPncDto.isIs_contact_covid(),
                                                motherPncDto.isCovid_test_done(),
                                                motherPncDto.isCovid_test_result());

                                    }
                                }


                                /**
                                 * Count the PNC visits stored locally for this beneficiary
                                 */

                                int countMotherPncVisit = 0;

                                Cursor countCursor = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + _id + "'");
                                if (countCursor != null && countCursor.getCount() > 0
                                        && countCursor.moveToFirst()) {
                                    countMotherPncVisit = countCursor.getInt(0);
                                }
                                if (countCursor != null)
                                    countCursor.close();


                                if (motherPncDto.getHashCode() != null && motherPncDto.getHashCode().length() > 0) {
                                    mydb.ServerPNC(motherPncDto.getSNo(), motherPncDto.getState_Code(), motherPncDto.getDistrict_Code(), motherPncDto.getRural_Urban(), motherPncDto.getHealthBlock_Code(), motherPncDto.getTaluka_Code(), motherPncDto.getHealthFacility_Type(), motherPncDto.getHealthFacility_Code(), motherPncDto.getHealthSubFacility_Code(), motherPncDto.getVillage_Code(), motherPncDto.getRegistration_no(), motherPncDto.getFinancial_Yr(), motherPncDto.getFinancial_Year(), countMotherPncVisit + "", used_field_name, motherPncDto.getPNC_Type(), juSplitDate[0], motherPncDto.getNo_of_IFA_Tabs_given_to_mother(), motherPncDto.getDangerSign_Mother(),
                                            motherPncDto.getDangerSign_Mother_Other(),
                                            motherPncDto.getReferralFacility_Mother(),
                                            motherPncDto.getPPC(),
                                            motherPncDto.getOtherPPC_Method(),
                                            motherPncDto.getMother_Death(),
                                            motherPncDto.getPlace_of_death(),
                                            motherJuSplitDate[0],
                                            motherPncDto.getMother_Death_Reason(),
                                            motherPncDto.getMother_Death_Reason_Other(),
                                            "0",
                                            "0",
                                            "0",
                                            "0",
                                            "0",
                                            motherPncDto.getRemarks(),
                                            motherPncDto.getANM_ID(),
                                            motherPncDto.getASHA_ID(),
                                            motherPncDto.getMobile_ID(),
                                            motherPncDto.getCase_no(),
                                            motherPncDto.getHashCode());
                                }
                            }  //close for loop

                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                        } //Close Pnc Status Code

                    } else {
                        messagePnc = "Exception";
                    }


                } catch (Exception all) {
                    messagePnc = "Exception";
                    all.printStackTrace();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                messagePnc = "Exception";
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void param) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (messagePnc == null) {
                if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                    new McpQrcode().execute();
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(),
                            "Internet not connected.Beneficiary download not completed."
                    );
                }

            } else {

                int total_village_based_ec = 0, total_village_based_pw = 0, total_village_based_child = 0;

                if (mydb.getTotalVillageBasedECCount("").getCount() == 0) {
                    total_village_based_ec = 1;
                } else {
                    total_village_based_ec = mydb.getTotalVillageBasedECCount("").getCount();
                }

                if (mydb.getTotalVillageBasedPwCount("").getCount() == 0) {
                    total_village_based_pw = 1;
                } else {
                    total_village_based_pw = mydb.getTotalVillageBasedPwCount("").getCount();
                }

                if (mydb.getTotalVillageBasedChildCount("").getCount() == 0) {
                    total_village_based_child = 1;
                } else {
                    total_village_based_child = mydb.getTotalVillageBasedChildCount("").getCount();
                }
                showAlert(

                        getResources().getString(R.string.lb_ma_more1)
                                + "\n" + getResources().getString(R.string.lb_ma_more1)
                                + "\n" + getResources().getString(R.string.lb_ma_more3) + total_village_based_ec
                                + "\n" + getResources().getString(R.string.lb_ma_more4) + total_village_based_pw
                                + "\n" + getResources().getString(R.string.lb_ma_more5) + total_village_based_child


                );

                messagePnc = null;
            }


        }
    }



}
