package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Response;

public class UpdateBeneficiaryDataFromRch extends SuperActivity {

    String anm_id;
    String fromDateForDataSync;
    String currentDateForDataSync;
    String rchID = "";
    String resultStringEC;
    String resultStringPregReg;
    String resultStringMotherMedical;
    String resultStringECTacking;
    String messageEC;
    String messagePregReg;
    String messageMedical;
    String messageECTracking;
    TextView textView_service_count;
    private DBAdapter mydb;

    class ECReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = null;
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;


        public ECReg() {
            super();
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 13");
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(getString(R.string.lb_ma_lecd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECREG, anm_id, fromDateForDataSync, currentDateForDataSync)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringEC = response.body().string();

                                mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringEC);
                            } else {
                                mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageEC = "Exception";
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    messageEC = "Exception";
                }

            } catch (Exception e1) {
                e1.printStackTrace();
                messageEC = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((dl != null) && dl.isShowing()) {
                dl.dismiss();
                if (messageEC == null) {
                    mydb.updateDownloadStatusPendWeb(rchID);
                    new ECTracking().execute();
                } else {
                    showAlert(getString(R.string.lb_ma_more1));
                    messageEC = null;
                }
            }
        }


    }

    class PregReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = null;
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        String villageName = "";

        public PregReg() {
            super();
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 13");
            totalCount = mydb.getAllPWRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(getString(R.string.lb_ma_lprd));
            dl.show();

        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PW, anm_id, fromDateForDataSync, currentDateForDataSync)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringPregReg = response.body().string();

                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PW, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringPregReg);
                            } else {
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PW, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messagePregReg = "Exception";
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    messagePregReg = "Exception";
                }

            } catch (Exception e3) {
                e3.printStackTrace();
                messagePregReg = "Exception";
            }
            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PWMED, anm_id, fromDateForDataSync, currentDateForDataSync)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringMotherMedical = response.body().string();

                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PWMED, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringMotherMedical);
                            } else {
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PWMED, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageMedical = "Exception";
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    messageMedical = "Exception";
                }
            } catch (Exception e5) {
                e5.printStackTrace();
                messageMedical = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageMedical == null && messagePregReg == null) {
                    new ANC().execute();
                } else {
                    showAlert(getString(R.string.lb_ma_more1));
                    messageMedical = null;
                    messagePregReg = null;
                }
            }
        }

    }

    class ECTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = null;
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;


        public ECTracking() {
            super();
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 13");
            totalCount = mydb.getAllECTrackingCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(getString(R.string.lb_ma_lectd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECTRACKING, anm_id, fromDateForDataSync, currentDateForDataSync)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringECTacking = response.body().string();

                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECTRACKING, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringECTacking);
                            } else {
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECTRACKING, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageECTracking = "Exception";
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    messageECTracking = "Exception";
                }

            } catch (Exception e2) {
                e2.printStackTrace();
                messageECTracking = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageECTracking == null) {
                    new PregReg().execute();
                } else {
                    showAlert(getString(R.string.lb_ma_more1));
                    messageECTracking = null;
                }
            }
        }

    }


}
