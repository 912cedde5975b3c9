package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.ChildTrackingDto;

public class UpdateBeneficiaryDataFromRch extends SuperActivity {
    private DBAdapter mydb = null;

    TextView textView_service_count;


    String currentDateForDataSync, fromDateForDataSync;
    String anm_id, resultStringInfantReg, resultStringNDHM, messageInfant, messageNDHM;
    String pcvQrCode;
    class Infant extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_totalVillages = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8" + " / " + 13);

            totalCount = mydb.getAllInfantCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_totalVillages.setText(getResources().getString(R.string.lb_ma_lid));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                Request request = null;
                Response response = null;
                request = new Request
                        .Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTREG, anm_id, fromDateForDataSync, currentDateForDataSync))
                        .get()
                        .build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringInfantReg = response.body().string();
                                mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringInfantReg);
                            } else {
                                mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), "" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageInfant = "Exception";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageInfant = "Exception";
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageInfant = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();

                if (messageInfant == null) {
                    updateAllDataOfBeneficiary();
                } else {
                    showAlert( getString(R.string.lb_ma_more1));
                    messageInfant = null;
                }

            }

        }
    }

    class NDHM extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_totalVillages = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("7" + " / " + 13);

            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_totalVillages.setText("Loading NDHM Data");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                Request request = null;
                Response response = null;
                request = new Request
                        .Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_NDHM, anm_id, fromDateForDataSync, currentDateForDataSync))
                        .get()
                        .build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringNDHM = response.body().string();
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_NDHM, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringNDHM);
                            } else {
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_NDHM, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), "" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageNDHM = "Exception";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageNDHM = "Exception";
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageNDHM = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();

                if (messageNDHM == null) {

                    new Infant().execute();
                   } else {
                    showAlert( getString(R.string.lb_ma_more1));
                    messageNDHM = null;
                }

            }

        }
    }



    class ChildPcvQrcode extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        int totalInsertedCount;
        String pw_del_url;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_totalVillages = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("12" + " / " + 13);

            totalCount = 0;
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_totalVillages.setText("Loading Pcv_qrcode Data");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {


            Request request = null;
            Response response = null;
            String strResponse = null;
            try {
                Log.w("getPCVDetail", "BEFORE " + pw_del_url);

                pw_del_url = String.format(ApiEndPoint.GET_PCV_7_days_DOUBLE_HOP_QRCODE_LIST, anm_id, fromDateForDataSync, currentDateForDataSync);
                Log.w("getPCVDetail", "getPCVDetail " + pw_del_url);
                request = new Request
                        .Builder()
                        .url(pw_del_url)
                        .build();
                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
            } catch (Exception e) {
                e.printStackTrace();
                pcvQrCode = "Exception";
                return null;
            }

            // Failures while reading or logging the response are ignored; parsing still runs
            if (response != null) {
                try {
                    if (response.body() != null) {
                        strResponse = response.body().string();
                        mydb.insertServerResonse(14, pw_del_url, "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + strResponse);
                    } else {
                        mydb.insertServerResonse(14, pw_del_url, "DH7DAYS", AppUtils.bodyToString(request), "" + response.code());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                if (response.code() == 200 && response.body() != null && strResponse != null && strResponse.length() > 0) {

                    JSONObject jsonObject = new JSONObject(strResponse);

                    ChildTrackingDto childTrackingDto = new Gson().fromJson(jsonObject.getJSONObject("childtracking").toString(), ChildTrackingDto.class);

                    if (childTrackingDto != null && childTrackingDto.getRecords() != null && childTrackingDto.getRecords().size() > 0) {
                        for (int i = 0; i < childTrackingDto.getRecords().size(); i++) {
                            String immuCode = childTrackingDto.getRecords().get(i).getImmu_code();
                            String batchNo = childTrackingDto.getRecords().get(i).getImmu_batchcode();

                            if (immuCode.equalsIgnoreCase("41")) {
                                mydb.updateChildPcv1QrCode(childTrackingDto.getRecords().get(i).getHashCode(), batchNo, null);
                            }
                            else if (immuCode.equalsIgnoreCase("42")) {
                                mydb.updateChildPcv2QrCode(childTrackingDto.getRecords().get(i).getHashCode(), batchNo, null);
                            }
                            else if (immuCode.equalsIgnoreCase("43")) {
                                mydb.updateChildPcvBQrCode(childTrackingDto.getRecords().get(i).getHashCode(), batchNo, null);
                            }

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                pcvQrCode = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (AppUtils.isOnline(UpdateBeneficiaryDataFromRch.this)) {

                    if (pcvQrCode == null) {
                        new ChildTracking1().execute();
                    } else {
                        showAlert(getString(R.string.lb_ma_more1));
                        pcvQrCode = null;
                    }
                } else {
                    AppUtils.showAlertDialog(UpdateBeneficiaryDataFromRch.this, getResources().getString(R.string.lb_ma_pcyi));
                }
            }

        }
    }


}
