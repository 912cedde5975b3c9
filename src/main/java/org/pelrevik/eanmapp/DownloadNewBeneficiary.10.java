package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.BeneficiaryChildReg.BeneficiaryChildRegPOJO;
import org.pelrevik.model.BeneficiaryECReg.BeneficiaryEcRegPojo;
import org.pelrevik.model.ChildRegistrationDto;
import org.pelrevik.model.ECRegistration;

public class DownloadNewBeneficiary extends SuperActivity {

    private DBAdapter mydb;
    private String messageError;

    Button updateBeneficiary;
    LinearLayout linearLayout_not_in_katch_up_label,linearLayout_bottom;

    TextView textView_village,textView_block,textView_district,textView_sub_center,
            textView_block_label,textView_district_label,textView_village_label,textView_sub_center_label
            ,textView_husband_name,textView_husband_name_label,textView_name,textView_rch_id;

    String state_code;

    String district_name,healthBlock_name,subCenter_name,village_name;

    private String searchText = "";



    class SearchBeneficiaryAllData extends AsyncTask<Void, Void, Void> {

        boolean isMother;

        ProgressDialog progressDialog;
        String resultString = "";

        public SearchBeneficiaryAllData(boolean isMother) {
            this.isMother = isMother;

            progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");

        }

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.progress_dialog);
            TextView progressText = progressDialog.findViewById(R.id.pro_textView1);
            progressText.setText(R.string.loading);

            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {


            try {
                String httpURL = "";
                String result = null;


                if (isMother) {
                    httpURL = String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG,searchText.trim(),state_code);
                } else {
                    httpURL = String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG,searchText.trim(),state_code);
                }
                Request request = new Request.Builder().url(httpURL).get().build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null && response.code() == 200) {
                        result = response.body().string();
                    } else {
                        return null;
                    }
                    if (result != null && result.length() > 0) {
                    } else {
                        messageError = "Exception";
                        return null;
                    }
                    if(!isMother){
                        BeneficiaryChildRegPOJO beneficiaryChildRegPOJO =new Gson().fromJson(result, BeneficiaryChildRegPOJO.class);
                        if (beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getStatusCode()!=null && beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getStatusCode().equalsIgnoreCase("200")) {
                            ArrayList<ChildRegistrationDto> records=beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getRecords();
                            if (records!=null && records.size() > 0) {
                                for (ChildRegistrationDto childRegistrationDto:records) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            linearLayout_bottom.setVisibility(View.VISIBLE);
                                            linearLayout_not_in_katch_up_label.setVisibility(View.GONE);
                                            updateBeneficiary.setVisibility(View.VISIBLE);
                                            textView_husband_name_label.setText(childRegistrationDto.getName_Mother());
                                            textView_name.setText(childRegistrationDto.getName_Child());
                                            textView_husband_name.setText(childRegistrationDto.getName_Mother() + " w/o " + childRegistrationDto.getName_Father());
                                            textView_rch_id.setText(childRegistrationDto.getRegistration_no());

                                            textView_district.setText(district_name);
                                            textView_block.setText(healthBlock_name);
                                            textView_sub_center.setText(subCenter_name);
                                            textView_village.setText(village_name);




                                        }
                                    });
                                }

                            } else {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        AppUtils.showAlertDialog(DownloadNewBeneficiary.this, "RCHID not found.");
                                    }
                                });


                            }



                        }else{
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    AppUtils.showAlertDialog(DownloadNewBeneficiary.this, "RCHID not found.");
                                }
                            });
                        }
                        }

                    else{
                        new ArrayList<>();
                        // Parse errors on the eligible-couple response are ignored silently
                        try {
                            BeneficiaryEcRegPojo beneficiaryEcRegPojo = new Gson().fromJson(result, BeneficiaryEcRegPojo.class);
                            if (beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getStatusCode()!=null) {
                                ArrayList<ECRegistration> records=beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getRecords();
                                if (records!=null && records.size() > 0) {
                                    for (int i = 0; i < records.size(); i++) {
                                        final ECRegistration ecRegistration = records.get(i);
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                linearLayout_bottom.setVisibility(View.VISIBLE);
                                                linearLayout_not_in_katch_up_label.setVisibility(View.GONE);
                                                updateBeneficiary.setVisibility(View.VISIBLE);
                                                if (isMother) {
                                                    textView_name.setText(ecRegistration.getName_wife());
                                                    textView_husband_name.setText(ecRegistration.getName_husband());
                                                    textView_rch_id.setText(ecRegistration.getRegistration_no());

                                                    String districtCode = ecRegistration.getDistrict_Code();
                                                    String village_code = ecRegistration.getVillage_Code();
                                                    String blockCode = ecRegistration.getHealthBlock_Code();
                                                    String subCenterCode = ecRegistration.getHealthSubFacility_Code();


                                                    // Resolve names from local tables; fall back to showing the raw code
                                                    Cursor district = mydb.rawQuery("select Dist_Name from asha_dets_nic where District_Code=" + districtCode);

                                                    if (district != null && district.moveToFirst()) {
                                                        textView_district.setText(district.getString(0));
                                                    } else {
                                                        textView_district_label.setText("District Code");
                                                        textView_district.setText("" + districtCode);
                                                    }


                                                    if (district != null) {
                                                        district.close();
                                                    }


                                                    Cursor block = mydb.rawQuery("select Block_Name from asha_dets_nic where HealthBlock_Code=" + blockCode);

                                                    if (block != null && block.moveToFirst()) {
                                                        textView_block.setText(block.getString(0));
                                                    } else {
                                                        textView_block_label.setText("Block Code");
                                                        textView_block.setText("" + blockCode);
                                                    }


                                                    if (block != null) {
                                                        block.close();
                                                    }


                                                    Cursor subCenter = mydb.rawQuery("select sub_center_name from village_dets where sub_center_code=" + subCenterCode);

                                                    if (subCenter != null && subCenter.moveToFirst()) {
                                                        textView_sub_center.setText(subCenter.getString(0));
                                                    } else {
                                                        textView_sub_center_label.setText("SubCenter Code");
                                                        textView_sub_center.setText("" + subCenterCode);
                                                    }


                                                    if (subCenter != null) {
                                                        subCenter.close();
                                                    }


                                                    Cursor village = mydb.rawQuery("select village_name from village_dets where sub_center_code=" + village_code);

                                                    if (village != null && village.moveToFirst()) {
                                                        textView_village.setText(village.getString(0));
                                                    } else {
                                                        textView_village_label.setText("Village Code");
                                                        textView_village.setText("" + village_code);
                                                    }


                                                    if (village != null) {
                                                        village.close();
                                                    }


                                                }


                                            }
                                        });
                                    }

                                } else {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            AppUtils.showAlertDialog(DownloadNewBeneficiary.this, "RCHID not found.");
                                        }
                                    });






                                }



                            }else{
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        AppUtils.showAlertDialog(DownloadNewBeneficiary.this, "RCHID not found.");
                                    }
                                });
                            }

                        } catch (Exception e) {
                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                messageError = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void response) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (messageError != null) {
                messageError = null;
                showAlert(getString(R.string.lb_aspw_nbe));
            }
        }
    }



}
