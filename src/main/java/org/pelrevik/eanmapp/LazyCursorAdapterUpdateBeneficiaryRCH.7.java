package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.McpqrDto;

public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
    private Context context;
    private int layout;
    DBAdapter mydb;
    private McpqrDto[] mcpqrDto;

    String state_code, rchID = "";
    String messageANC, messageDelivery, messagePnc;
    TextView textView_service_count;
    String resultStringAnc, resultStringPnc, resultStringDelivery, mcpQrCode;

    class ANC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView progress_text = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 9");

            totalCount = mydb.getAllAncCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            progress_text.setText(context.getResources().getString(R.string.lb_ma_lancd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                OkHttpClient client = AppUtils.getUnsafeOkHttpClient();

                Request Crequest = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, rchID, state_code))
                        .get()
                        .build();


                try {
                    Response response = client.newCall(Crequest).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringAnc = response.body().string();
                                mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "\n" + resultStringAnc);
                            } else {
                                mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageANC = "Exception";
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
            if (dl.isShowing()) {
                dl.dismiss();
                new Delivery().execute();

            }
        }
    }

    class Delivery extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView progress_text = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("5 / 9");

            totalCount = mydb.getAllDeliveryCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            progress_text.setText(context.getResources().getString(R.string.lb_ma_ldd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                OkHttpClient client = AppUtils.getUnsafeOkHttpClient();

                Request Crequest = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, rchID, state_code))
                        .get()
                        .build();


                try {
                    Response response = client.newCall(Crequest).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringDelivery = response.body().string();
                                mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "\n" + resultStringDelivery);
                            } else {
                                mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageDelivery = "Exception";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messageDelivery = "Exception";
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageDelivery = "Exception";
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageDelivery == null) {
                    new PNC().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageDelivery = null;
                }

            }
        }
    }

    class PNC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView progress_text = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 9");

            totalCount = mydb.getAllPncCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            progress_text.setText(context.getResources().getString(R.string.lb_ma_lpd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                OkHttpClient client = AppUtils.getUnsafeOkHttpClient();

                Request Crequest = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, rchID, state_code))
                        .get()
                        .build();


                try {
                    Response response = client.newCall(Crequest).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringPnc = response.body().string();
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "\n" + resultStringPnc);
                            } else {
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, rchID, state_code), "DH", AppUtils.bodyToString(Crequest), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messagePnc = "Exception";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    messagePnc = "Exception";

                }
            } catch (Exception e) {
                e.printStackTrace();
                messagePnc = "Exception";

            }


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messagePnc == null) {
                    new McpQrcode().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messagePnc = null;
                }

            }
        }
    }

    class McpQrcode extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0, totalCount = 0, totalInsertedCount;
        String pw_del_url;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView progress_text = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 9");

            totalCount = 0;

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            progress_text.setText("Loading Mcp_qrcode Data");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                Log.w("getMcpDetail", "BEFORE " + pw_del_url);
                pw_del_url = String.format(ApiEndPoint.GET_MCP_DOUBLE_HOP_QRCODE_LIST, rchID, state_code);
                Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);

                Request request = new Request.Builder()
                        .url(pw_del_url)
                        .build();


                OkHttpClient client = AppUtils.getUnsafeOkHttpClient();

                String resultString = null;

                try {
                    Response response = client.newCall(request).execute();
                    if (response != null) {
                        try {

                            if (response.body() != null) {
                                resultString = response.body().string();
                                mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultString);

                            } else {
                                mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (response.code() == 200) {
                        if (response.body() != null && resultString != null) {
                            try {
                                if (resultString.length() > 0) {


                                    Gson gson = new Gson();
                                    mcpqrDto = gson.fromJson(resultString, McpqrDto[].class);
                                    if (mcpqrDto != null && mcpqrDto.length > 0) {

                                        // Store each returned MCP QR code on the matching mother and child records
                                        for (int i = 0; i < mcpqrDto.length; i++) {

                                            String registrationNo = mcpqrDto[i].getRegistrationNo();
                                            String mcPCode = mcpqrDto[i].getMCPCode();
                                            String caseNo = mcpqrDto[i].getCaseNo();

                                            mydb.updateMother_mcpqrcode(registrationNo, caseNo, mcPCode);
                                            mydb.update_Child_mcpqrcode(registrationNo, caseNo, mcPCode);


                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                mcpQrCode = "Exception";
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mcpQrCode = "Exception";
                }


            } catch (Exception e) {
                e.printStackTrace();
                mcpQrCode = "Exception";
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (AppUtils.isOnline(context)) {
                    if (mcpQrCode == null) {
                        new NDHM().execute();
                    } else {
                        showAlert(context.getResources().getString(R.string.lb_ma_more1));
                        mcpQrCode = null;
                    }
                } else {
                    AppUtils.showAlertDialog(context, context.getResources().getString(R.string.lb_ma_pcyi));
                }

            }
        }
    }
}
