package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.gson.Gson;
import java.util.ArrayList;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.ChildTrackingDto;

public class MainActivity_New extends SuperActivity implements AdapterView.OnItemSelectedListener ,View.OnClickListener {
    TextView  tv_villageName;
    private TextView textView_service_count;
    ArrayAdapter<String> adapter;
    private String villageName;
    private TextView pro_textView1;
    String messageChild, messageChildTrack,infant_no, _id;
    int totalCount = 0;
    private int currentpage = 0,  pagesize = 1000;
    private String selected_state_code;
    private ChildTrackingDto childTrackingDto;
    private DBAdapter mydb;
    int villageCount = 0,villageCountTemp = 0;
    TextView textView_time;
    int case_no1 = 1;
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();

    class ChildTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        int villageCount = 0,villageCountTemp = 0;
        ProgressBar progressBar;
        TextView tv_villageName;
        int  totalInsertedCount;
        String pw_child_tracking_url,stateCode="";
        @Override
        protected Void doInBackground(Void... params) {
            int startPoint = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForVaccination(allVillageCodeListWithZero));
            if (startPoint == -1){
                startPoint = 0;
            }else {
                villageCount = mydb.getLoadedCountsForVaccination(allVillageCodeListWithZero);
            }

            for (int i = startPoint; i < allVillageCodeListWithZero.size(); i++) {
                currentpage = 0;
                totalInsertedCount = 0;

                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                if(villageName.equals("0") || villageName.equals("")){
                    villageName = "MCTS";
                }

                villageCountTemp = mydb.getVaccinationCountByVillageCode(allVillageCodeListWithZero.get(i));
                int tempcount=mydb.getVaccinationCountByVillageCode(allVillageCodeListWithZero.get(i));
                villageCount += tempcount;

                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName +" (" + 0 + "/" + String.valueOf(villageCountTemp) + ")");
                    }
                });

                pw_child_tracking_url = String.format(ApiEndPoint.GET_CHILD_Tracking_LIST, allVillageCodeListWithZero.get(i),allSubCenterCodeListWithZero.get(i),currentpage, pagesize, selected_state_code);
                Log.w("getChildDetail", "pw_child_tracking_url " + pw_child_tracking_url);
                String body = null;
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(pw_child_tracking_url)
                        .build();
                Response response = null;
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if(response != null){
                        try {
                            if(response.body() != null){
                                body = response.body().string();
                                mydb.insertServerResonse(1, pw_child_tracking_url, "CT", AppUtils.bodyToString(request), (response.code()+"\n"+body));
                            }else{
                                mydb.insertServerResonse(1, pw_child_tracking_url, "CT", AppUtils.bodyToString(request), ""+response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    JSONObject jObj = new JSONObject(body);
                    childTrackingDto = new Gson().fromJson(jObj.getJSONObject("childtracking").toString(), ChildTrackingDto.class);
                    if (childTrackingDto.getStatusCode() == 200) {
                        if (childTrackingDto.getRecords() != null) {
                            if (childTrackingDto.getRecords().size() > 0) {
                                try {
                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                    for(ChildTrackingDto ps : childTrackingDto.getRecords()){
                                        if (ps.getHashCode() != null) {
                                            if (ps.getHashCode().length() > 0) {
                                                if (stateCode.length() == 1){
                                                    stateCode = "0"+stateCode;
                                                }
                                                String registrationPrefix = "2"+stateCode;

                                                if (!TextUtils.isEmpty(ps.getRegistration_no())){
                                                    if (!ps.getRegistration_no().equals("0")) {
                                                        String srtphone = ps.getRegistration_no().substring(0, 3);
                                                    }
                                                }

                                                String[] date=new String[2];
                                                if(ps.getImmu_date()!=null && ps.getImmu_date().length()>0){
                                                    date=ps.getImmu_date().split(" ");
                                                }else{
                                                    date[0]=null;
                                                }

                                                try {
                                                    Cursor cursor = mydb.getChildHashCodefromId(ps.getHashCode());
                                                    if (cursor.moveToFirst()) {
                                                        case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                                        _id = cursor.getString(cursor.getColumnIndex("_id"));
                                                        infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
                                                        cursor.close();
                                                        mydb.InsertImnciUpdate(ps.getASHA_ID(), _id,ps.getAEFI_Serious(),ps.getSerious_Reason(),ps.getVac_Name(),ps.getVac_batch(),ps.getVac_exp_date(),ps.getVac_manuf(),ps.getReason_closure(),ps.getDeathDate(),ps.getDeath_reason(),infant_no,ps.getANM_ID(), "",ps.getRegistration_no(),ps.getImmu_code(), date[0],"", ps.getHashCode(),ps.getImmu_batchcode(),ps.getImmu_batchcode(),ps.getImmu_batchcode(),ps.isIs_ili_symptom(),ps.isIs_contact_covid(),ps.isCovid_test_done(),ps.isCovid_test_result());
                                                        if (ps.getImmu_code() != null && ps.getImmu_code().equalsIgnoreCase("41")) {
                                                            mydb.updateChildPcv1QrCode(ps.getHashCode(), ps.getImmu_batchcode(),date[0]);
                                                        } else if (ps.getImmu_code() != null && ps.getImmu_code().equalsIgnoreCase("42")) {
                                                            mydb.updateChildPcv2QrCode(ps.getHashCode(), ps.getImmu_batchcode(),date[0]);
                                                        } else if (ps.getImmu_code() != null && ps.getImmu_code().equalsIgnoreCase("43")) {
                                                            mydb.updateChildPcvBQrCode(ps.getHashCode(), ps.getImmu_batchcode(),date[0]);
                                                        }
                                                    } else {
                                                        cursor.close();
                                                        continue;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                totalInsertedCount++;
                                                Log.d("MainActivity_New", "doInBackground: "+totalInsertedCount);
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        progressBar.setMax(childTrackingDto.getCount());
                                                        progressBar.setProgress(totalInsertedCount);
                                                        tv_villageName.setText(getString(R.string.for_village) + villageName +" (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(childTrackingDto.getCount()) + ")");
                                                    }
                                                });

                                            }
                                        }
                                    }
                                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    messageChildTrack = "Exception";
                                    sendFTDReportToServer(response, null);
                                } finally {
                                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                }

                                if(childTrackingDto.getCount() > childTrackingDto.getRecords().size()){
                                    // fetch the remaining pages of this village
                                    int totPgCount = childTrackingDto.getCount() / childTrackingDto.getRecords().size();
                                    for (int pageIndex = 0; pageIndex < totPgCount; pageIndex++) {
                                        currentpage += 1;
                                        pw_child_tracking_url = String.format(ApiEndPoint.GET_CHILD_Tracking_LIST, allVillageCodeListWithZero.get(i),allSubCenterCodeListWithZero.get(i),currentpage, pagesize,selected_state_code);
                                        Log.w("getMotherDetail", "pw_child_tracking_url " + pw_child_tracking_url);
                                        okhttp3.Request request_page = new okhttp3.Request.Builder()
                                                .url(pw_child_tracking_url)
                                                .build();
                                        try {
                                            response = AppUtils.getUnsafeOkHttpClient().newCall(request_page).execute();

                                            if(response != null){
                                                try {
                                                    if(response.body() != null){
                                                        body = response.body().string();
                                                        mydb.insertServerResonse(1, pw_child_tracking_url, "CT", AppUtils.bodyToString(request_page), (response.code()+"\n"+body));
                                                    }else{
                                                        mydb.insertServerResonse(1, pw_child_tracking_url, "CT", AppUtils.bodyToString(request_page), ""+response.code());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            JSONObject jObj1 = new JSONObject(body);
                                            childTrackingDto = new Gson().fromJson(jObj1.getJSONObject("childtracking").toString(), ChildTrackingDto.class);
                                            if (childTrackingDto.getStatusCode() == 200) {
                                                if (childTrackingDto.getRecords() != null) {
                                                    if (childTrackingDto.getRecords().size() > 0) {
                                                        try {
                                                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                                            for (ChildTrackingDto ps1 : childTrackingDto.getRecords()) {
                                                                if (ps1.getHashCode() != null) {
                                                                    if (ps1.getHashCode().length() > 0) {
                                                                        if (stateCode.length() == 1){
                                                                            stateCode = "0"+stateCode;
                                                                        }
                                                                        String registrationPrefix = "2"+stateCode;

                                                                        if (!TextUtils.isEmpty(ps1.getRegistration_no())){
                                                                            if (!ps1.getRegistration_no().equals("0")) {
                                                                                String srtphone = ps1.getRegistration_no().substring(0, 3);
                                                                            }
                                                                        }

                                                                        String[] date=new String[2];
                                                                        if(ps1.getImmu_date()!=null && ps1.getImmu_date().length()>0){
                                                                            date=ps1.getImmu_date().split(" ");
                                                                        }else{
                                                                            date[0]=null;
                                                                        }

                                                                        try {
                                                                            Cursor cursor = mydb.getChildHashCodefromId(ps1.getHashCode());
                                                                            if (cursor.moveToFirst()) {
                                                                                case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                                                                _id = cursor.getString(cursor.getColumnIndex("_id"));
                                                                                infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
                                                                                cursor.close();
                                                                                mydb.InsertImnciUpdate(ps1.getASHA_ID(), _id,ps1.getAEFI_Serious(),ps1.getSerious_Reason(),ps1.getVac_Name(),ps1.getVac_batch(),ps1.getVac_exp_date(),ps1.getVac_manuf(),ps1.getReason_closure(),ps1.getDeathDate(),ps1.getDeath_reason(),infant_no,ps1.getANM_ID(), "",ps1.getRegistration_no(),ps1.getImmu_code(), date[0],"", ps1.getHashCode(),ps1.getImmu_batchcode(),ps1.getImmu_batchcode(),ps1.getImmu_batchcode(),ps1.isIs_ili_symptom(),ps1.isIs_contact_covid(),ps1.isCovid_test_done(),ps1.isCovid_test_result());
                                                                                if (ps1.getImmu_code() != null && ps1.getImmu_code().equalsIgnoreCase("41")) {
                                                                                    mydb.updateChildPcv1QrCode(ps1.getHashCode(), ps1.getImmu_batchcode(),date[0]);
                                                                                } else if (ps1.getImmu_code() != null && ps1.getImmu_code().equalsIgnoreCase("42")) {
                                                                                    mydb.updateChildPcv2QrCode(ps1.getHashCode(), ps1.getImmu_batchcode(),date[0]);
                                                                                } else if (ps1.getImmu_code() != null && ps1.getImmu_code().equalsIgnoreCase("43")) {
                                                                                    mydb.updateChildPcvBQrCode(ps1.getHashCode(), ps1.getImmu_batchcode(),date[0]);
                                                                                }
                                                                            } else {
                                                                                cursor.close();
                                                                                continue;
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        totalInsertedCount++;
                                                                        Log.d("MainActivity_New", "doInBackground: "+totalInsertedCount);
                                                                        runOnUiThread(new Runnable() {
                                                                            public void run() {
                                                                                progressBar.setMax(childTrackingDto.getCount());
                                                                                progressBar.setProgress(totalInsertedCount);
                                                                                tv_villageName.setText(getString(R.string.for_village) + villageName +" (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(childTrackingDto.getCount()) + ")");
                                                                            }
                                                                        });

                                                                    }
                                                                }
                                                            }
                                                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        } finally {
                                                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                                        }


                                                    }
                                                }
                                            } else {
                                                messageChildTrack = "Exception";
                                                sendFTDReportToServer(response, null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            messageChildTrack = "Exception";
                                            sendFTDReportToServer(response, e);
                                        }
                                    }
                                    mydb.vaccinationCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)),1);
                                }else{
                                    mydb.vaccinationCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)),1);
                                }
                            }
                        }
                    } else {
                        messageChildTrack = "Exception";
                        sendFTDReportToServer(response, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageChildTrack = "Exception";
                    sendFTDReportToServer(response, e);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                if (messageChildTrack != null && messageChildTrack.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this))
                        new McpQrcode().execute();
                    else
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                }
            }
        }
    }

    class ChildRegistration extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        SharedPreferences scodePreferences;
        int villageCount = 0,villageCountTemp = 0,  totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;
        int  totalInsertedCount;
        String pw_child_reg_url,stateCode="";
        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView titleTextView = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar)  progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);

            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("12 / 21");

            totalCount = 0;
            messageChild = "";
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCount);
            titleTextView.setText("Loading Child Registration Data");
            scodePreferences = getSharedPreferences("scode", 0);
            stateCode = scodePreferences.getString("state_code","");
            progressDialog.show();
        }
    }

}
