package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;
import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.MasterDataDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private TextView tv;
    private TextView pro_textView1;

    private MasterDataDto masterDataDto;

    private DBAdapter mydb;
    private SharedPreferences prefs;
    String state_code;
    TextView textView_time;
    SharedPreferences.Editor editor;
    String messageWSLocation;
    String messageEC;
    private TextView textView_service_count;
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String prefName = "report";

    class WsMaster extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
        ProgressBar progressBar;
        Map<String, String> params;
        int totalCount = 100;
        TextView tv;
        TextView tv_villageName;

        WsMaster(Map<String, String> params) {
            this.params = params;
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);

            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 21");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText("Loading Master Data");

            prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
            editor = prefs.edit();

            editor.putString("ftd_start_time", DateFormat.format("yyyy-MM-dd'T'HH:mm:ssZ", new Date()).toString());
            editor.commit();

            messageWSLocation = "";
            dl.show();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected Void doInBackground(Void... voids) {

            RequestBody body = RequestBody.create(JSON, new JSONObject(params).toString());

            Request request = new Request.Builder()
                    .url(String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code))
                    .post(body)
                    .build();

            Response response = null;
            String responseString = null;

            try {
                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                if (response != null) {
                    // A failure while reading or logging the body is only printed
                    try {
                        if (response.body() != null) {
                            responseString = response.body().string();
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code),
                                    "WSMASTER", AppUtils.bodyToString(request), response.code() + "\n" + responseString);
                        } else {
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code),
                                    "WSMASTER", AppUtils.bodyToString(request), "" + response.code());
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                if (response != null && response.code() == 200) {
                    masterDataDto = new Gson().fromJson(responseString, MasterDataDto.class);

                    if (masterDataDto.getVillages() != null && masterDataDto.getVillages().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Master Villages data");
                                }
                            }
                        });
                        mydb.deleteMasterVillage();
                        insertMasterVillageData(masterDataDto.getVillages());
                    }
                    if (masterDataDto.getSubcenter() != null && masterDataDto.getSubcenter().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Sub centers data");
                                }
                            }
                        });
                        mydb.deleteMasterSubcenter();
                        insertMasterSubCenterData(masterDataDto.getSubcenter());
                    }

                    if (masterDataDto.getPHC() != null && masterDataDto.getPHC().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting PHC's Data");
                                }
                            }
                        });
                        mydb.deleteMasterFacility();
                        insertMasterPHCData(masterDataDto.getPHC());
                    }
                    if (masterDataDto.getCHC() != null && masterDataDto.getCHC().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting CHC's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getCHC());
                    }

                    if (masterDataDto.getMCW() != null && masterDataDto.getMCW().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting MCW's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getMCW());
                    }

                    if (masterDataDto.getAYUSH_D() != null && masterDataDto.getAYUSH_D().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Ayush's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getAYUSH_D());
                    }

                    if (masterDataDto.getDH() != null && masterDataDto.getDH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting District Hospital's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getDH());
                    }

                    if (masterDataDto.getLessThen100Bedded_H() != null && masterDataDto.getLessThen100Bedded_H().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting 100 Bed's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getLessThen100Bedded_H());
                    }

                    if (masterDataDto.getCH() != null && masterDataDto.getCH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Civil Hospital's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getCH());
                    }

                    if (masterDataDto.getHundrededto500Bedded_H() != null && masterDataDto.getHundrededto500Bedded_H().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Hospital's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getHundrededto500Bedded_H());
                    }

                    if (masterDataDto.getDISPENSARY() != null && masterDataDto.getDISPENSARY().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Dispensary's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getDISPENSARY());
                    }

                    if (masterDataDto.getMorethen500Baded_h() != null && masterDataDto.getMorethen500Baded_h().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Hospital's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getMorethen500Baded_h());
                    }
                    if (masterDataDto.getUHC() != null && masterDataDto.getUHC().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting UHC's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getUHC());
                    }

                    if (masterDataDto.getOTHER_FACILITY() != null && masterDataDto.getOTHER_FACILITY().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Other Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getOTHER_FACILITY());
                    }

                    if (masterDataDto.getWH() != null && masterDataDto.getWH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getWH());
                    }
                    if (masterDataDto.getMCH() != null && masterDataDto.getMCH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getMCH());
                    }
                    if (masterDataDto.getPPU() != null && masterDataDto.getPPU().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getPPU());
                    }

                    if (masterDataDto.getSDH() != null && masterDataDto.getSDH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getSDH());
                    }

                    if (masterDataDto.getRH() != null && masterDataDto.getRH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getRH());
                    }

                    if (masterDataDto.getMH() != null && masterDataDto.getMH().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getMH());
                    }

                    if (masterDataDto.getUHP() != null && masterDataDto.getUHP().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Facility's Data");
                                }
                            }
                        });
                        insertMasterCHCData(masterDataDto.getUHP());
                    }

                    if (masterDataDto.getHealthBlock() != null && masterDataDto.getHealthBlock().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (textView_service_count != null) {
                                    tv.setText("Inserting Master Health Block Data");
                                }
                            }
                        });
                        mydb.deleteMasterBlock();
                        insertMasterHealthBlockData(masterDataDto.getHealthBlock());
                    }
                } else {

                    messageWSLocation = "Exception";
                }
            } catch (Exception e) {

                e.printStackTrace();
                messageWSLocation = "Exception";

                sendFTDReportToServer(response, e);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(100);
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            if (dl.isShowing()) {
                dl.dismiss();

                if (messageWSLocation != null && messageWSLocation.length() > 0) {
                    Toasty.normal(MainActivity_New.this, "Error in WsMaster Data", Toast.LENGTH_LONG).show();
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new EcList().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }

        }
    }

    class EcList extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = null;

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (messageEC != null && messageEC.equalsIgnoreCase("Exception")) {

                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {

                    mydb.ec_regCountStatusUpdateAll();

                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new EcTracking().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));

                    }

                }
            }
        }
    }


}
