package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.McpqrDto;

/**
 * Chained background tasks that fetch ANC, delivery, PNC and MCP QR code data,
 * store each server response, and start the next task when one finishes.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {

    TextView textView_service_count;

    private DBAdapter mydb;
    String stateCode = "";
    String rchID = "";

    String resultStringAnc, resultStringDelivery, resultStringPnc;
    String  anm_id;
    String mcpQrCode;
    String fromDateForDataSync,currentDateForDataSync;

    String messageANC, messageDelivery, messagePnc;
       private McpqrDto[] mcpqrDto;


    class McpQrcode extends AsyncTask<Void, Void, Void> {
        int totalCount;
        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog dl;
        int villageCount, villageCountTemp;
        String pw_del_url;
        int totalInsertedCount;

        McpQrcode() {
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
            villageCount = 0;
            villageCountTemp = 0;
            totalCount = 0;
        }

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 13");
            totalCount = 0;
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            text.setText("Loading Mcp_qrcode Data");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg) {

            String result = null;
            try {
                Log.w("getMcpDetail", "BEFORE " + pw_del_url);
                pw_del_url = String.format(ApiEndPoint.GET_MCP_DOUBLE_HOP_QRCODE_LIST,rchID,stateCode);
                Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);
                Request request = new Request.Builder()
                        .url(pw_del_url)
                        .build();
                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            result = response.body().string();
                            mydb.insertServerResonse(14, pw_del_url, "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + result);
                        } else {
                            mydb.insertServerResonse(14, pw_del_url, "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // a missing response fails here and is reported as an exception
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (null != result) {
                            if (result.length()>0){
                                // JSON Object
                                Gson gson = new Gson();
                                mcpqrDto = gson.fromJson(result, McpqrDto[].class);
                                if (mcpqrDto != null) {
                                    if (mcpqrDto.length > 0) {
                                        for (int i = 0; i < mcpqrDto.length; i++) {
                                            String registrationNo = mcpqrDto[i].getRegistrationNo();
                                            String mcpCode = mcpqrDto[i].getMCPCode();
                                            String caseNo = mcpqrDto[i].getCaseNo();
                                            mydb.updateMother_mcpqrcode(registrationNo, caseNo, mcpCode);
                                            mydb.update_Child_mcpqrcode(registrationNo, caseNo, mcpCode);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mcpQrCode = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null) {
                if (dl.isShowing()) {
                    dl.dismiss();
                    if (AppUtils.isOnline(UpdateBeneficiaryDataFromRch.this)) {
                        if(mcpQrCode==null) {
                            new NDHM().execute();
                        }else{
                            showAlert(getString(R.string.lb_ma_more1));
                            mcpQrCode=null;
                        }
                    } else {
                        AppUtils.showAlertDialog(UpdateBeneficiaryDataFromRch.this,getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }
    }

    class PNC extends AsyncTask<Void, Void, Void> {
        int totalCount;
        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog dl;
        int villageCount, villageCountTemp;

        PNC() {
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
            villageCount = 0;
            villageCountTemp = 0;
            totalCount = 0;
        }

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 13");

            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            text.setText(getString(R.string.lb_ma_lpd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PNC,anm_id,fromDateForDataSync,currentDateForDataSync))
                        .get()
                        .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    try {
                        if (response != null) {
                            if (response.body() != null) {
                                resultStringPnc = response.body().string();
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PNC,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringPnc);
                            } else {
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PNC,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response == null || response.code() != 200) {
                        messagePnc = "Exception";// when Exceiption occured
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    messagePnc = "Exception";// when Exceiption occured
                }
            }catch (Exception e) {
                e.printStackTrace();
                messagePnc = "Exception";// when Exceiption occured
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if(messagePnc==null) {
                    new McpQrcode().execute(); // fetching data from server in background
                }else{
                    showAlert(getString(R.string.lb_ma_more1));
                    messagePnc=null;
                }
            }
        }
    }

    class Delivery extends AsyncTask<Void, Void, Void> {
        int totalCount;
        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog dl;
        int villageCount, villageCountTemp;

        Delivery() {
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
            villageCount = 0;
            villageCountTemp = 0;
            totalCount = 0;
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("5 / 13");
            totalCount = mydb.getAllDeliveryCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            text.setText(getString(R.string.lb_ma_ldd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_DELIVERY,anm_id,fromDateForDataSync,currentDateForDataSync))
                        .get()
                        .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    try {
                        if (response != null) {
                            if (response.body() != null) {
                                resultStringDelivery = response.body().string();
                                mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_DELIVERY,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringDelivery);
                            } else {
                                mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_DELIVERY,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (response == null || response.code() != 200) {
                        messageDelivery = "Exception";// when Exceiption occured
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    messageDelivery = "Exception";// when Exceiption occured
                }
            }catch (Exception e) {
                e.printStackTrace();
                messageDelivery = "Exception";// when Exceiption occured
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if(messageDelivery==null) {
                    new PNC().execute(); // fetching data from server in background
                }else{
                    showAlert(getString(R.string.lb_ma_more1));
                    messageDelivery=null;
                }
            }
        }
    }

    class ANC extends AsyncTask<Void, Void, Void> {
        int totalCount;
        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog dl;
        int villageCount, villageCountTemp;

        ANC() {
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
            villageCount = 0;
            villageCountTemp = 0;
            totalCount = 0;
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 13");

            totalCount = mydb.getAllAncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            text.setText(getString(R.string.lb_ma_lancd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ANC,anm_id,fromDateForDataSync,currentDateForDataSync))
                        .get()
                        .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    try {
                        if (response != null) {
                            if (response.body() != null) {
                                resultStringAnc = response.body().string();
                                mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ANC,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringAnc);
                            } else {
                                mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ANC,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (response == null || response.code() != 200) {
                        messageANC = "Exception";// when Exceiption occured
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    messageANC = "Exception";// when Exceiption occured
                }
            }catch (Exception e) {
                e.printStackTrace();
                messageANC = "Exception";// when Exceiption occured
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                new Delivery().execute(); // fetching delivery data in background
            }
        }
    }


}
