package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import org.pelrevik.model.BeneficiaryChildTracking.BeneficiaryChildTrackingPOJO;
import org.pelrevik.model.ChildTrackingDto;

public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {

    Cursor c;
    DBAdapter mydb;
    private Context context;
    private int layout;
    String _id;


    String state_code;
    String infant_no;
    TextView textView_service_count;
    String stateCode = "";
    int case_no1 = 1;
    String immu_name=null;

    ArrayList<String> childRCHIDList = new ArrayList<>();
    String resultStringChildTracking;
    String messageChildTrack2012;

    private void updateAllDataOfChild() {
        new ChildMcpQrcode().execute();
    }


    public void showAlert(String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }


    class ChildTracking extends AsyncTask<Void, Void, Void> {
        ProgressBar progressBar;
        int villageCount = 0; // Initializing villageCount to 0
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCountTemp = 0;
        TextView tv_villageName;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 4");
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            text.setText(context.getResources().getString(R.string.lb_ma_lct));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            for (int i = 0; i < childRCHIDList.size(); i++) {
                try {
                    okhttp3.Response response1 = null;
                    okhttp3.Request request = new Request.Builder().url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, childRCHIDList.get(i), state_code)).get().build();

                    try {
                        response1 = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                        messageChildTrack2012 = "Exception";
                    }

                    try {
                        if (response1 != null) {
                            if (response1.body() != null) {
                                resultStringChildTracking = response1.body().string();

                                mydb.insertServerResonse(12, String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, childRCHIDList.get(i), state_code),
                                        "DH", AppUtils.bodyToString(request), response1.code() + "\n" + resultStringChildTracking);
                            } else {
                                mydb.insertServerResonse(12, String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, childRCHIDList.get(i), state_code),
                                        "DH", AppUtils.bodyToString(request), response1.code() + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (response1 != null && response1.code() == 200 && resultStringChildTracking != null) {

                            BeneficiaryChildTrackingPOJO orderPOJO = new Gson().fromJson(resultStringChildTracking, BeneficiaryChildTrackingPOJO.class);

                            if (orderPOJO.getBeneficiaryChildTrackingChild() != null && orderPOJO.getBeneficiaryChildTrackingChild().getStatusCode() != null) {
                                mydb.deleteImnci(childRCHIDList.get(i));
                                for (ChildTrackingDto dto : orderPOJO.getBeneficiaryChildTrackingChild().getRecords()) {

                                    String[] dateString = new String[2];
                                    if (dto.getImmu_date() != null && dto.getImmu_date().length() > 0) {
                                        dateString = dto.getImmu_date().split(" ");
                                    } else {
                                        dateString[0] = null;
                                    }

                                    Cursor service = mydb.getChildHashCodefromId(dto.getHashCode());

                                    if (service.moveToFirst()) {
                                        case_no1 = service.getInt(service.getColumnIndex("case_no"));
                                        _id = service.getString(service.getColumnIndex("_id"));
                                        infant_no = service.getString(service.getColumnIndex("infant_no"));
                                    }
                                    service.close();

                                    if (dto.getHashCode() != null) {
                                        if (stateCode.length() == 1) {
                                            stateCode = "0" + stateCode;
                                        }
                                        String toCompareRegistrationNo = "2" + stateCode;

                                        String registration_no = dto.getRegistration_no();
                                        if(!TextUtils.isEmpty(registration_no)&& !registration_no.equals("0")) {
                                            String startString = registration_no.substring(0,3);
                                            if(! (registration_no.length() > 12)&&startString.equals(toCompareRegistrationNo)) { }else{
                                                dto.setRegistration_no(""); //set to empty corrupt data from server
                                            }
                                        }

                                        mydb.InsertImnciUpdate(dto.getASHA_ID(), _id,
                                                dto.getAEFI_Serious(), dto.getSerious_Reason(),
                                                dto.getVac_Name(), dto.getVac_batch(), dto.getVac_exp_date(), dto.getVac_manuf(), dto.getReason_closure(), dto.getDeathDate(), dto.getDeath_reason(),
                                                infant_no, dto.getANM_ID(), "", dto.getRegistration_no(), dto.getImmu_code(), dateString[0],
                                                "", dto.getHashCode(), dto.getImmu_batchcode(), dto.getImmu_batchcode(), dto.getImmu_batchcode(), dto.isIs_ili_symptom(), dto.isIs_contact_covid(), dto.isCovid_test_done(), dto.isCovid_test_result());
                                        if(dto.getImmu_code() != null && dto.getImmu_code().equalsIgnoreCase("41")){
                                            mydb.updateChildPcv1QrCode(dto.getHashCode(), dto.getImmu_batchcode(), dateString[0]);
                                        }else if(dto.getImmu_code() != null && dto.getImmu_code().equalsIgnoreCase("42")){
                                            mydb.updateChildPcv2QrCode(dto.getHashCode(), dto.getImmu_batchcode(), dateString[0]);
                                        }else if(dto.getImmu_code() != null && dto.getImmu_code().equalsIgnoreCase("43")){
                                            mydb.updateChildPcvBQrCode(dto.getHashCode(), dto.getImmu_batchcode(), dateString[0]);
                                        }

                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        messageChildTrack2012 = "Exception";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    messageChildTrack2012 = "Exception";
                    return null;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageChildTrack2012 == null) {
                    updateAllDataOfChild();
                } else {

                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageChildTrack2012 = null;
                }
            }
        }
    }

    class ChildTracking1 extends AsyncTask<Void, Void, Void> {

        ProgressBar progressBar;
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 4");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            text.setText(context.getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            c = mydb.getImmuDetails();
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    try {
                        do {
                            try {
                                Integer immuCode = c.getInt(c.getColumnIndex("immu_code"));
                                String immuDate = c.getString(c.getColumnIndex("immu_date"));
                                c.getString(c.getColumnIndex("crch_id"));
                                String hashCode = c.getString(c.getColumnIndex("hashcode"));
                                String closureReason = c.getString(c.getColumnIndex("clouser_reason"));
                                if (immuCode.intValue() == 1) {
                                    immu_name = "bcg0";
                                } else if (immuCode.intValue() == 2) {
                                    immu_name = "opv0";
                                } else if (immuCode.intValue() == 3) {
                                    immu_name = "opv1";
                                } else if (immuCode.intValue() == 4) {
                                    immu_name = "opv2";
                                } else if (immuCode.intValue() == 5) {
                                    immu_name = "opv3";
                                } else if (immuCode.intValue() == 6) {
                                    immu_name = "pbooster1";
                                } else if (immuCode.intValue() == 7) {
                                    immu_name = "dpt1";
                                } else if (immuCode.intValue() == 8) {
                                    immu_name = "dpt2";
                                } else if (immuCode.intValue() == 9) {
                                    immu_name = "dpt3";
                                } else if (immuCode.intValue() == 10) {
                                    immu_name = "dbooster1";
                                } else if (immuCode.intValue() == 11) {
                                    immu_name = "dbooster2";
                                } else if (immuCode.intValue() == 12) {
                                    immu_name = "hepb0";
                                } else if (immuCode.intValue() == 13) {
                                    immu_name ="hepb1";
                                } else if (immuCode.intValue() == 14) {
                                    immu_name = "hepb2";
                                } else if (immuCode.intValue() == 15) {
                                    immu_name ="hepb3";
                                } else if (immuCode.intValue() == 16) {
                                    immu_name ="pentavelent1";
                                } else if (immuCode.intValue() == 17) {
                                    immu_name ="pentavalent2";
                                } else if (immuCode.intValue() == 18) {
                                    immu_name = "pentavalent3";
                                } else if (immuCode.intValue() == 19) {
                                    immu_name ="khasra";
                                } else if (immuCode.intValue() == 20) {
                                    immu_name = "khasra2";
                                } else if (immuCode.intValue() == 21) {
                                    immu_name ="tt10";
                                } else if (immuCode.intValue() == 22) {
                                    immu_name ="tt16";
                                } else if (immuCode.intValue() == 23) {
                                    immu_name ="vitamina";
                                } else if (immuCode.intValue() == 24) {
                                    immu_name ="vitamina2";
                                } else if (immuCode.intValue() == 25) {
                                    immu_name ="vitamina3";
                                } else if (immuCode.intValue() == 26) {
                                    immu_name ="vitamina4";
                                } else if (immuCode.intValue() == 27) {
                                    immu_name = "vitamina5";
                                } else if (immuCode.intValue() == 28) {
                                    immu_name ="vitamina6";
                                } else if (immuCode.intValue() == 29) {
                                    immu_name ="vitamina7";
                                } else if (immuCode.intValue() == 30) {
                                    immu_name ="vitamina8";
                                } else if (immuCode.intValue() == 31) {
                                    immu_name ="vitamina9";
                                } else if (immuCode.intValue() == 35) {
                                    immu_name ="rota1";
                                } else if (immuCode.intValue() == 37) {
                                    immu_name ="rota2";
                                } else if (immuCode.intValue() == 38) {
                                    immu_name ="rota3";
                                } else if (immuCode.intValue() == 39) {
                                    immu_name ="ipv1";
                                } else if (immuCode.intValue() == 40) {
                                    immu_name ="ipv2";
                                } else if (immuCode.intValue() == 33) {
                                    immu_name ="mr2";
                                } else if (immuCode.intValue() == 44) {
                                    immu_name ="mr1";
                                } else if (immuCode.intValue() == 41) {
                                    immu_name ="pcv1";
                                } else if (immuCode.intValue() == 42) {
                                    immu_name ="pcv2";
                                } else if (immuCode.intValue() == 43) {
                                    immu_name ="pcv_b";
                                }
                                mydb.ServerimmuWithHashCode(hashCode, immu_name, immuDate,closureReason);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } while (c.moveToNext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (c != null) {
                c.close();
            }

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
            }

            showAlert(context.getString(R.string.update_beneficiary_successfully_label));
        }
    }
}
