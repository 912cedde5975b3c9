package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.McpqrDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    AppUpdateManager appUpdateManager;
    private McpqrDto[] mcpqrDto;
    String messageChildTrack;
    String messageEC;
    String messageQRCODE;
    private DBAdapter mydb;
    private TextView pro_textView1;
    private String selected_state_code;
    private TextView textView_service_count;
    TextView textView_time;
    TextView tv_villageName;
    int totalCount = 0;
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();

    private void getAnmUrbanDetails(String anmId, String stateCode) {

        Map map = new HashMap();
        map.put("anm_id", anmId);
        if (stateCode != null) {
            map.put("state_code", stateCode);
        } else {
            SharedPreferences scodePreferences = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = scodePreferences.getString("state_code", "");
            map.put("state_code", stateCode);
        }
        new ApiEndPoint(this, Integer.parseInt(stateCode));
        if (AppUtils.isOnline(this)) {
            new GetAnmMappedWithSubCenter(map).execute();
        } else {
            AppUtils.showAlertDialog(this, getResources().getString(R.string.lb_ma_pcyi));
        }

    }

    private void sendFTDReportToServer(Response response, Exception e) {
        try {
            if (response != null) {

                if (e != null) {
                    pushDataToOurServer(String.valueOf(response.code()), AppUtils.getStackTrace(e));
                } else if (response.body() != null) {
                    pushDataToOurServer(String.valueOf(response.code()), response.body().toString());
                } else {
                    pushDataToOurServer(String.valueOf(response.code()), "Exception Occurred");
                }
            } else {
                if (e != null) {
                    pushDataToOurServer("999", AppUtils.getStackTrace(e));
                } else {
                    pushDataToOurServer("999", "Exception Occurred");
                }
            }

        } catch (Exception e1) {
            // reporting failures are ignored
        }
    }

    private void uninstallAnmolTraining() {
        if (appInstalledOrNot("org.pelrevik.eanmapp.demo")) {
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setMessage(R.string.ais_app_unistall_msg);
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri packageURI = Uri.parse("package:org.pelrevik.eanmapp.demo");
                        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                        startActivityForResult(uninstallIntent, 200);
                        sendBroadcast(uninstallIntent);
                    }
                });
                final AlertDialog alert = alertDialog.create();
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void uninstallAnmolAISVersion() {
        if (appInstalledOrNot("in.gov.rch.anmolais")) {
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setMessage(R.string.ais_app_unistall_msg);
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri packageURI = Uri.parse("package:in.gov.rch.anmolais");
                        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                        startActivityForResult(uninstallIntent, 100);
                        sendBroadcast(uninstallIntent);

                    }
                });
                final AlertDialog alert = alertDialog.create();
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {

        } else {
            if (resultCode == 300) {
                if (appInstalledOrNot("org.pelrevik.eanmapp")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    // set title
                    alertDialogBuilder.setTitle(R.string.app_name)
                            .setMessage("You need to uninstall the other ANMOL Version first.")
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Uri packageURI = Uri.parse("package:org.pelrevik.eanmapp");
                                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                                    startActivityForResult(uninstallIntent, 300);
                                    sendBroadcast(uninstallIntent);
                                }
                            });
                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show it
                    alertDialog.show();
                }
            } else if (resultCode == 200) {
                if (appInstalledOrNot("org.pelrevik.eanmapp.demo")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    // set title
                    alertDialogBuilder.setTitle(R.string.app_name)
                            .setMessage("You need to uninstall the other ANMOL Version first.")
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Uri packageURI = Uri.parse("package:org.pelrevik.eanmapp.demo");
                                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                                    startActivityForResult(uninstallIntent, 200);
                                    sendBroadcast(uninstallIntent);
                                }
                            });

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show it
                    alertDialog.show();
                }

            } else {
                switch (requestCode) {
                    case 111:
                        if (resultCode != RESULT_OK) {
                            Log.d("Update flow failed:", "Update flow failed! Result code: " + resultCode);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void uninstallAnmolMOHVersion() {
        if (appInstalledOrNot("org.pelrevik.eanmapp")) {
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setMessage(R.string.ais_app_unistall_msg);
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri packageURI = Uri.parse("package:org.pelrevik.eanmapp");
                        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                        startActivityForResult(uninstallIntent, 300);
                        sendBroadcast(uninstallIntent);
                    }
                });
                final AlertDialog alert = alertDialog.create();
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void forceToUpdateApp() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener((appUpdateInfo) -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    // For a flexible update, use AppUpdateType.FLEXIBLE
                    && appUpdateInfo.updatePriority() >= 4 /* high priority */
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            // Pass the intent that is returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                            AppUpdateType.IMMEDIATE,
                            // The current activity making the update request.
                            this,
                            // Include a request code to later monitor this update request.
                            111);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void loadInfoViews(String value) {
    }

    @Override
    protected void loadInfotoViews(String value, int position) {
    }

    @Override
    protected void onCreation() {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    class NDHM extends AsyncTask<Void, Void, Void> {
        ProgressDialog loadingDialog = null;
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = ProgressDialog.show(MainActivity_New.this, "", "");
            loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) loadingDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) loadingDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) loadingDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) loadingDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("15" + " / " + "21");
            messageEC = "";
            totalCount = mydb.getAllECRegCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText("Loading NDHM Data");
            loadingDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForEcReg(allVillageCodeListWithZero)) != -1) {
                villageCount = mydb.getLoadedCountsForEcReg(allVillageCodeListWithZero);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                if (messageQRCODE != null && messageQRCODE.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new MotherQueueRecordsAsync().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }
    }

    class McpQrcode extends AsyncTask<Void, Void, Void> {
        ProgressDialog loadingDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        String pw_del_url;

        @Override
        protected void onPreExecute() {
            loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) loadingDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) loadingDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progressBar1);

            textView_time = (TextView) loadingDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) loadingDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("14" + " / " + "21");


            totalCount = 0;
            messageQRCODE = "";


            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText("Loading MCP/PCV QRCode Data");
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.w("getMcpDetail", "BEFORE " + pw_del_url);
            ArrayList<String> allVillageList = new ArrayList<>();
            Cursor cursorVillage = mydb.rawQuery("select distinct sub_center_code from village_dets");
            try {
                if (cursorVillage != null && cursorVillage.getCount() > 0 && cursorVillage.moveToFirst()) {
                    do {
                        allVillageList.add(cursorVillage.getString(0));
                    } while (cursorVillage.moveToNext());
                }
            } catch (Exception e) {
                // keep the sub centers read so far
            } finally {
                if (cursorVillage != null)
                    cursorVillage.close();
            }
            for (int i = 0; i < allVillageList.size(); i++) {
                Response response = null;
                String mResponse = null;
                pw_del_url = String.format(ApiEndPoint.GET_MCP_QRCODE_LIST, allVillageList.get(i), selected_state_code);
                Log.w("getMcpDetail", "pw_del_url " + pw_del_url);
                Request request = new Request.Builder()
                        .url(pw_del_url)
                        .build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response.code() == 200) {
                        try {
                            if (response != null) {
                                if (response.body() != null) {
                                    mResponse = response.body().string();
                                    mydb.insertServerResonse(1, pw_del_url, "MCPQR", AppUtils.bodyToString(request), response.code() + "\n" + mResponse);
                                } else {
                                    mydb.insertServerResonse(1, pw_del_url, "MCPQR", AppUtils.bodyToString(request), response.code() + "");

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mcpqrDto = (new Gson().fromJson(mResponse, McpqrDto[].class));
                        for (int k = 0; k < mcpqrDto.length; k++) {

                            String RegNo = mcpqrDto[k].getRegistrationNo();
                            String MCPCCode = mcpqrDto[k].getMCPCode();
                            String childId = mcpqrDto[k].getCaseNo();
                            mydb.updateMother_mcpqrcode(RegNo, childId, MCPCCode);
                            mydb.update_Child_mcpqrcode(RegNo, childId, MCPCCode);
                        }
                        mydb.qrCodeCountStatusUpdate(1);

                    } else {
                        messageQRCODE = "Exception";
                        sendFTDReportToServer(response, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageQRCODE = "Exception";
                    sendFTDReportToServer(response, e);
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                if (messageQRCODE != null && messageQRCODE.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new NDHM().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }

    }

    class ChildTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        String pw_child_tracking_url;
        String stateCode = "";
        SharedPreferences scodePreferences;

        @Override
        protected void onPreExecute() {

            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("13" + " / " + "21");
            totalCount = 0;
            messageChildTrack = "";
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText("Loading Child Tracking Data");

            scodePreferences = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = scodePreferences.getString("state_code", "");
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
}
