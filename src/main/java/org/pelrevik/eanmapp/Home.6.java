package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import java.util.Calendar;
import org.pelrevik.model.NDHM.LogNdhmDetails;
import org.pelrevik.model.NDHM.NdhmAadhaarExist;

public class Home extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {
    SharedPreferences prfs;
    TextView id;

    String currentDate;

    public String getCurrentABHADate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 1 is added: month index 0 becomes "01" and day 7
        // becomes "07". The result is also stored in currentDate, and the date uses the device's
        // default time zone.
        return currentDate = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", (day));
    }

    private NdhmAadhaarExist[] getNdhmAadharExistingList(String stateCode, String registrationNo, String healthIdNumber,
                                                         String aadhaarExisting, String ipAddress, String districtCode,
                                                         String healthBlockCode, String talukaCode, String healthFacilityCode,
                                                         String healthSubFacilityCode, String villageCode) {
        // Wraps exactly one record in a one-element array; the values are stored as given, with no
        // null or format checks.
        NdhmAadhaarExist[] obj = new NdhmAadhaarExist[1];
        NdhmAadhaarExist ndhmAadha = new NdhmAadhaarExist();
        ndhmAadha.setState_Code(stateCode);
        ndhmAadha.setDistrict_code(districtCode);
        ndhmAadha.setRegistration_No(registrationNo);
        ndhmAadha.setHealthIdNumber(healthIdNumber);
        ndhmAadha.setAadhaar_Existing(aadhaarExisting);
        ndhmAadha.setIP_Address(ipAddress);
        ndhmAadha.setHealth_Block_Code(healthBlockCode);
        ndhmAadha.setTaluka_Code(talukaCode);
        ndhmAadha.setHealth_Facility_Code(healthFacilityCode);
        ndhmAadha.setHealth_Sub_Facility_Code(healthSubFacilityCode);
        ndhmAadha.setVillage_Code(villageCode);
        obj[0] = ndhmAadha;
        return obj;
    }

    private LogNdhmDetails[] getNdhmLogList(String webservice_id, String state_code, String created_on, String health_id, String healthidnumber, String registration_no, String pre_registration_id, String ws_call_datetime, String ws_responsecode, String ws_response_time_ms, String ws_request_message,
                                            String ws_response_message, String created_by, String ip_address, String xforward_ip, String created_existing, String aadhar_existing, String hashcode, String token_id) {
        // One log record, always returned as a one-element array.
        LogNdhmDetails[] obj = new LogNdhmDetails[1];
        LogNdhmDetails logNdhmDetails = new LogNdhmDetails();
        logNdhmDetails.setWebservice_id(webservice_id);
        logNdhmDetails.setState_code(state_code);
        logNdhmDetails.setCreated_on(created_on);
        logNdhmDetails.setHealth_id(health_id);
        logNdhmDetails.setHealthidnumber(healthidnumber);
        logNdhmDetails.setRegistration_no(registration_no);
        logNdhmDetails.setPre_registration_id(pre_registration_id);
        logNdhmDetails.setWs_call_datetime(ws_call_datetime);
        logNdhmDetails.setWs_responsecode(ws_responsecode);
        logNdhmDetails.setWs_response_time_ms(ws_response_time_ms);
        logNdhmDetails.setWs_request_message(ws_request_message);
        logNdhmDetails.setWs_response_message(ws_response_message);
        logNdhmDetails.setCreated_by(created_by);
        logNdhmDetails.setIp_address(ip_address);
        logNdhmDetails.setXforward_ip(xforward_ip);
        logNdhmDetails.setCreated_existing(created_existing);
        logNdhmDetails.setAadhar_existing(aadhar_existing);
        logNdhmDetails.setHashcode(hashcode);
        logNdhmDetails.setToken_id(token_id);
        obj[0] = logNdhmDetails;
        return obj;
    }

    /**
     * Shows the progress dialog and reads the saved state code on the UI thread, in onPreExecute.
     */
    class PendingDataSync extends AsyncTask<Void, Void, Void> {
        ProgressDialog d1;
        /**
         * This field belongs to the task and hides Home.prfs.
         */
        SharedPreferences prfs;
        String stateCode = "";

        @Override
        protected void onPreExecute() {
            // Closes any dialog still showing before the field is replaced, so a repeated run
            // never leaves an earlier dialog on screen with no reference to close it.
            if (d1 != null && d1.isShowing()) {
                d1.dismiss();
            }
            d1 = ProgressDialog.show(Home.this, "", "");
            // findViewById below only finds pro_textView1 after this custom layout is set;
            // reordering these lines makes the lookup return null and setText throw.
            d1.setContentView(R.layout.progress_dialog);
            TextView progresstxt = (TextView) d1.findViewById(R.id.pro_textView1);
            progresstxt.setText(getResources().getString(R.string.lb_wst_lr));
            prfs = getSharedPreferences("scode", Context.MODE_PRIVATE);
            // Falls back to an empty state code when "state_code" has never been saved.
            stateCode = prfs.getString("state_code", "");

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String infoGnnrl) {

    }

    @Override
    protected void loadInfotoViews(String infoGnnrl, int index) {

    }
}
