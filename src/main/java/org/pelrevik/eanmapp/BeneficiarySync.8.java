package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import org.pelrevik.model.McpqrDto;

public class BeneficiarySync extends ParentActivity {
    private Context context;
    private  DBAdapter mydb;
    TextView textView_service_count;

    private McpqrDto[] mcpqrDto;

    String state_code;
    String messageECTracking;
    String messagePregReg;
    String messageMedical;
    String messageANC;
    String messageDelivery;
    String messageInfant;
    String messagePnc;
    String mcpQrCode;

    String resultStringECTacking;
    String resultStringPregReg;
    String resultStringMotherMedical;
    String resultStringAnc;
    String resultStringDelivery;
    String resultStringInfantReg;
    String resultStringPnc;

    String rchIdString;


    Response response;
    Request request;

    class ECTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 8");

            totalCount = mydb.getAllECTrackingCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_lectd));
            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();

                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, rchIdString, state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null && response.code() == 200) {
                        resultStringECTacking = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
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

    class PregReg extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;
        String villageName = "";

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 8");
            totalCount = mydb.getAllPWRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_lprd));
            dl.show();
        }

        @Override

        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();
                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, rchIdString, state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null && response.code() == 200) {
                        resultStringPregReg = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                messagePregReg = "Exception";
            }

            try {
                Request.Builder builder = new Request.Builder();

                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, rchIdString, state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null && response.code() == 200) {
                        resultStringMotherMedical = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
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
                if (messageMedical == null && messagePregReg == null  ) {
                    new ANC().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageMedical = null;
                    messagePregReg = null;
                }
            }
        }

    }

    class ANC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 8");
            totalCount = mydb.getAllAncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_lancd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();
                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, rchIdString, state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null && response.code() == 200) {
                        resultStringAnc = response.body().string();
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
                new  Delivery().execute();
            }
        }
    }

    class Delivery extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl =  ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("5 / 8");

            totalCount = mydb.getAllDeliveryCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_ldd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();
                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, rchIdString,state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null && response.code() == 200) {
                        resultStringDelivery = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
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
                    new Infant().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageDelivery = null;
                }
            }
        }
    }

    class Infant extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("7 / 8");
            totalCount = mydb.getAllInfantCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_lid));
            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();
                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG, rchIdString, state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null && response.code() == 200) {
                        resultStringInfantReg = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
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
                    new PNC().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageInfant = null;
                }
            }
        }
    }

    class PNC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 8");
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText(context.getResources().getString(R.string.lb_ma_lpd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request.Builder builder = new Request.Builder();
                Request request =
                        builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, rchIdString,state_code))
                                .get()
                                .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null && response.code() == 200) {
                        resultStringPnc = response.body().string();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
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
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_HeaderName = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 8");
            totalCount = 0;
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_HeaderName.setText("Loading Mcp_qrcode Data");
            dl.show();

        }

        String pw_del_url;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Log.w("getMcpDetail", "BEFORE " + pw_del_url);
                pw_del_url = String.format(ApiEndPoint.GET_MCP_DOUBLE_HOP_QRCODE_LIST
                        , rchIdString, state_code);
                Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                Request request = new Request.Builder()
                        .url(pw_del_url)
                        .build();
                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                if(response.code() == 200 && response.body() != null) {
                    String resultString = response.body().string();
                    if (resultString != null) {
                        try {
                            if(resultString.length() > 0) {
                                mcpqrDto = new Gson().fromJson(resultString, McpqrDto[].class);
                                if(mcpqrDto!=null && mcpqrDto.length > 0){
                                    for (int i = 0; i < mcpqrDto.length; i++) {
                                        String rchId = mcpqrDto[i].getRegistrationNo();
                                        String caseNo = mcpqrDto[i].getCaseNo();
                                        String qrCode = mcpqrDto[i].getMCPCode();
                                        mydb.updateMother_mcpqrcode(rchId, caseNo, qrCode);
                                        mydb.update_Child_mcpqrcode(rchId,caseNo,qrCode);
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
                        updateAllDataOfBeneficiary();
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
