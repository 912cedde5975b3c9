package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Response;

/*
 * Background-sync tasks (PregReg, ECTracking, ECReg) that download beneficiary records,
 * store the server replies, and chain to the next task.
 */
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {

    DBAdapter mydb;
    TextView textView_service_count;
    String state_code;

    String rchID = "";

    String resultStringEC, resultStringECTacking, resultStringPregReg, resultStringMotherMedical, messagePregReg, messageMedical, messageEC, messageECTracking;
    private int layout;
    private Context context;

    class PregReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        String villageName = "";

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_heading = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 9");
            totalCount = mydb.getAllPWRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_heading.setText(context.getResources().getString(R.string.lb_ma_lprd));


            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, rchID, state_code)).get().build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringPregReg = response.body().string();
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringPregReg);
                            } else {
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (response == null || response.code() != 200) {
                        messagePregReg = "Exception";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messagePregReg = "Exception";
                }


            } catch (Exception e) {
                e.printStackTrace();
                messagePregReg = "Exception";
            }


            try {

                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, rchID, state_code)).get().build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringMotherMedical = response.body().string();
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringMotherMedical);
                            } else {
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (response == null || response.code() != 200) {
                        messageMedical = "Exception";


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messageMedical = "Exception";

                }


            } catch (Exception e) {
                e.printStackTrace();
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
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageMedical = null;
                    messagePregReg = null;
                }


            }
        }
    }


    class ECTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_heading = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 9");
            totalCount = mydb.getAllECTrackingCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_heading.setText(context.getResources().getString(R.string.lb_ma_lectd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, rchID, state_code)).get().build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringECTacking = response.body().string();
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringECTacking);
                            } else {
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (response == null || response.code() != 200) {
                        messageECTracking = "Exception";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messageECTracking = "Exception";
                }


            } catch (Exception e) {
                e.printStackTrace();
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
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageECTracking = null;
                }

            }
        }
    }

    class ECReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;

        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_heading = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 9");
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_heading.setText(context.getResources().getString(R.string.lb_ma_lecd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG, rchID, state_code)).get().build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringEC = response.body().string();
                                mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringEC);
                            } else {
                                mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (response == null || response.code() != 200) {
                        messageEC = "Exception";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messageEC = "Exception";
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
                    mydb.updateDownloadStatusPendWeb(rchID);
                    new ECTracking().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageEC = null;
                }


            }
        }
    }
}
