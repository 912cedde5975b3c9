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
import org.pelrevik.model.BeneficiaryChildTracking.BeneficiaryChildTrackingPOJO;
import org.pelrevik.model.ChildTrackingDto;

public class DownloadNewBeneficiary extends SuperActivity {

    private String searchText = "";
    TextView  textView_time, textView_service_count;
    private DBAdapter mydb;
    private String resultStringChildTracking;
    String _id,infant_no;
    String state_code;
    ArrayList<String> childRCHIDList = new ArrayList<>();
    int case_no1=1;
    String immu_name=null;
    String messageChildTrack;

    class ChildTracking extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog = ProgressDialog.show(
                DownloadNewBeneficiary.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);

            TextView no_of_vill = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("10 / 12");
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            no_of_vill.setText(getResources().getString(R.string.lb_ma_lct));
            progressDialog.show();


        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                for (int i = 0; i < childRCHIDList.size(); i++) {

                    Request childTracking_get_request = new Request.Builder()
                            .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING,childRCHIDList.get(i),state_code))
                            .get()
                            .build();

                    try {
                        Response response = AppUtils.getUnsafeOkHttpClient().newCall(childTracking_get_request).execute();

                        resultStringChildTracking = null;
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    resultStringChildTracking = response.body().string();
                                    mydb.insertServerResonse(11, String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(childTracking_get_request), response.code() + "\n" + resultStringChildTracking);
                                } else {
                                    mydb.insertServerResonse(11, String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(childTracking_get_request), response.code() + "");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (response != null && response.code() == 200) {
                            if (resultStringChildTracking != null && resultStringChildTracking.length() > 0) {
                                BeneficiaryChildTrackingPOJO beneficiaryChildTrackingPOJO = new Gson().fromJson(resultStringChildTracking, BeneficiaryChildTrackingPOJO.class);

                                if(beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild() != null
                                        && beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild().getStatusCode() != null){

                                    for(ChildTrackingDto childTrackingDto: beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild().getRecords()){

                                        String[] immuDate = {null, null};

                                        if(childTrackingDto.getImmu_date() != null && childTrackingDto.getImmu_date().length() > 0) {
                                            immuDate = childTrackingDto.getImmu_date().split(" ");
                                        }

                                        Cursor resultCaseNo = mydb.getChildHashCodefromId(childTrackingDto.getHashCode());
                                        if (resultCaseNo.moveToFirst()) {
                                            case_no1 = resultCaseNo.getInt(resultCaseNo
                                                    .getColumnIndex("case_no"));


                                            _id = resultCaseNo.getString(resultCaseNo
                                                    .getColumnIndex("_id"));

                                            infant_no = resultCaseNo.getString(resultCaseNo
                                                    .getColumnIndex("infant_no"));

                                        }
                                        resultCaseNo.close();

                                        mydb.InsertImnciUpdate(childTrackingDto.getASHA_ID(),_id,
                                        childTrackingDto.getAEFI_Serious(),childTrackingDto.getSerious_Reason(),childTrackingDto.getVac_Name(),childTrackingDto.getVac_batch(),
                                        childTrackingDto.getVac_exp_date(),childTrackingDto.getVac_manuf(),childTrackingDto.getReason_closure(),
                                        childTrackingDto.getDeathDate(),childTrackingDto.getDeath_reason(), infant_no,
                                                childTrackingDto.getANM_ID(),"",
                                        childTrackingDto.getRegistration_no(),
                                        childTrackingDto.getImmu_code(),
                                        immuDate[0],"",
                                        childTrackingDto.getHashCode(),childTrackingDto.getImmu_batchcode(),
                                                childTrackingDto.getImmu_batchcode(),
                                                childTrackingDto.getImmu_batchcode(),
                                                childTrackingDto.isIs_ili_symptom(),
                                                childTrackingDto.isIs_contact_covid(),
                                                childTrackingDto.isCovid_test_done(),
                                                childTrackingDto.isCovid_test_result());

                                        if(childTrackingDto.getImmu_code() != null
                                                && childTrackingDto.getImmu_code().equalsIgnoreCase("41")) {

                                            mydb.updateChildPcv1QrCode(childTrackingDto.getHashCode(), childTrackingDto.getImmu_batchcode(), immuDate[0]);

                                        }else if(childTrackingDto.getImmu_code() != null
                                                && childTrackingDto.getImmu_code().equalsIgnoreCase("42")) {

                                            mydb.updateChildPcv2QrCode(childTrackingDto.getHashCode(), childTrackingDto.getImmu_batchcode(), immuDate[0]);

                                        }else if(childTrackingDto.getImmu_code() != null
                                                && childTrackingDto.getImmu_code().equalsIgnoreCase("43")) {

                                            mydb.updateChildPcvBQrCode(childTrackingDto.getHashCode(), childTrackingDto.getImmu_batchcode(), immuDate[0]);

                                        }

                                    }

                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();

                if (messageChildTrack != null)
                    messageChildTrack = "Exception";


            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }


            if(messageChildTrack == null){
                new ChildTracking1().execute();

            }else {

                int totalEcSynced = 0,totalPWSynced = 0,totalChildSynced = 0;

                Cursor resultEc = mydb.getTotalVillageBasedECCount("");
                totalEcSynced = resultEc.getCount();
                if(totalEcSynced ==0){
                    totalEcSynced = 1;
                }else {
                    totalEcSynced = mydb.getTotalVillageBasedECCount("").getCount();
                }

                Cursor resultPw = mydb.getTotalVillageBasedPwCount("");
                totalPWSynced = resultPw.getCount();
                if(totalPWSynced ==0){
                    totalPWSynced = 1;
                }else {
                    totalPWSynced = mydb.getTotalVillageBasedPwCount("").getCount();
                }

                Cursor resultChild = mydb.getTotalVillageBasedChildCount("");
                totalChildSynced = resultChild.getCount();
                if(totalChildSynced ==0){
                    totalChildSynced = 1;
                }else{
                    totalChildSynced = mydb.getTotalVillageBasedChildCount("").getCount();
                }

                showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"
                       + getResources().getString(R.string.lb_ma_more1)+"\n"
                        +getResources().getString(R.string.lb_ma_more3)+totalEcSynced+"\n"
                        + getResources().getString(R.string.lb_ma_more4)+totalPWSynced+"\n"
                         + getResources().getString(R.string.lb_ma_more5)+totalChildSynced);

                messageChildTrack = null;
            }

        }

    }


    class ChildTracking1 extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog = ProgressDialog.show(
                DownloadNewBeneficiary.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);

            TextView no_of_vill = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("11 / 12");

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            no_of_vill.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {


                Cursor immuDetails = mydb.getImmuDetails();
                if (immuDetails.moveToFirst()) {
                    do {
                        String immu_code = immuDetails.getInt(immuDetails.getColumnIndex("immu_code")) + "";
                        String immu_date = immuDetails.getString(immuDetails.getColumnIndex("immu_date"));
                        immuDetails.getString(immuDetails.getColumnIndex("crch_id"));
                        String hashCode = immuDetails.getString(immuDetails.getColumnIndex("hashcode"));
                        String reason = immuDetails.getString(immuDetails.getColumnIndex("clouser_reason"));

                        // Map the numeric immunisation code to its vaccine name
                        if (immu_code.equalsIgnoreCase("1")) {
                            immu_name = "bcg0";
                        } else if (immu_code.equalsIgnoreCase("2")) {
                            immu_name = "opv0";
                        } else if (immu_code.equalsIgnoreCase("3")) {
                            immu_name = "opv1";
                        } else if (immu_code.equalsIgnoreCase("4")) {
                            immu_name = "opv2";
                        } else if (immu_code.equalsIgnoreCase("5")) {
                            immu_name = "opv3";
                        } else if (immu_code.equalsIgnoreCase("6")) {
                            immu_name = "pbooster1";
                        } else if (immu_code.equalsIgnoreCase("7")) {
                            immu_name = "dpt1";
                        } else if (immu_code.equalsIgnoreCase("8")) {
                            immu_name = "dpt2";
                        } else if (immu_code.equalsIgnoreCase("9")) {
                            immu_name = "dpt3";
                        } else if (immu_code.equalsIgnoreCase("10")) {
                            immu_name = "dbooster1";
                        } else if (immu_code.equalsIgnoreCase("11")) {
                            immu_name = "dbooster2";
                        } else if (immu_code.equalsIgnoreCase("12")) {
                            immu_name = "hepb0";
                        } else if (immu_code.equalsIgnoreCase("13")) {
                            immu_name = "hepb1";
                        } else if (immu_code.equalsIgnoreCase("14")) {
                            immu_name = "hepb2";
                        } else if (immu_code.equalsIgnoreCase("15")) {
                            immu_name = "hepb3";
                        } else if (immu_code.equalsIgnoreCase("16")) {
                            immu_name = "pentavelent1";
                        } else if (immu_code.equalsIgnoreCase("17")) {
                            immu_name = "pentavalent2";
                        } else if (immu_code.equalsIgnoreCase("18")) {
                            immu_name = "pentavalent3";
                        } else if (immu_code.equalsIgnoreCase("19")) {
                            immu_name = "khasra";
                        } else if (immu_code.equalsIgnoreCase("20")) {
                            immu_name = "khasra2";
                        } else if (immu_code.equalsIgnoreCase("21")) {
                            immu_name = "tt10";
                        } else if (immu_code.equalsIgnoreCase("22")) {
                            immu_name = "tt16";
                        } else if (immu_code.equalsIgnoreCase("23")) {
                            immu_name = "vitamina";
                        } else if (immu_code.equalsIgnoreCase("24")) {
                            immu_name = "vitamina2";
                        } else if (immu_code.equalsIgnoreCase("25")) {
                            immu_name = "vitamina3";
                        } else if (immu_code.equalsIgnoreCase("26")) {
                            immu_name = "vitamina4";
                        } else if (immu_code.equalsIgnoreCase("27")) {
                            immu_name = "vitamina5";
                        } else if (immu_code.equalsIgnoreCase("28")) {
                            immu_name = "vitamina6";
                        } else if (immu_code.equalsIgnoreCase("29")) {
                            immu_name = "vitamina7";
                        } else if (immu_code.equalsIgnoreCase("30")) {
                            immu_name = "vitamina8";
                        } else if (immu_code.equalsIgnoreCase("31")) {
                            immu_name = "vitamina9";
                        }else if (immu_code.equalsIgnoreCase("35")) {
                            immu_name = "rota1";
                        } else if (immu_code.equalsIgnoreCase("37")) {
                            immu_name = "rota2";
                        } else if (immu_code.equalsIgnoreCase("38")) {
                            immu_name = "rota3";
                        } else if (immu_code.equalsIgnoreCase("39")) {
                            immu_name = "ipv1";
                        } else if (immu_code.equalsIgnoreCase("40")) {
                            immu_name = "ipv2";
                        } else if (immu_code.equalsIgnoreCase("33")) {
                            immu_name = "mr2";
                        } else if (immu_code.equalsIgnoreCase("44")) {
                            immu_name = "mr1";
                        } else if (immu_code.equalsIgnoreCase("41")) {
                            immu_name = "pcv1";
                        } else if (immu_code.equalsIgnoreCase("42")) {
                            immu_name = "pcv2";
                        } else if (immu_code.equalsIgnoreCase("43")) {
                            immu_name = "pcv_b";
                        }

                        mydb.ServerimmuWithHashCode(hashCode, immu_name, immu_date, reason);

                    } while (immuDetails.moveToNext());

                }
                immuDetails.close();

                Cursor caseCloserDetails = mydb.getCaseCloserDetails();
                if (caseCloserDetails.moveToFirst()) {
                    do {

                        String infant_hashCode = caseCloserDetails.getString(caseCloserDetails.getColumnIndex("infant_hashcode"));
                        mydb.childTrackingCstateUpdate(infant_hashCode);

                    } while (caseCloserDetails.moveToNext());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    progressBar.setProgress(totalCount);
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            new PregregSatus().execute();

        }

    }

}
