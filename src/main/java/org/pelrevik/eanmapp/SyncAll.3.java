package org.pelrevik.eanmapp;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

/**
 * Sync overview screen. Every status tile opens BeneficiarySyncPending with a service, a section
 * and a status filter. Two buttons fetch data and need a network connection.
 */
public class SyncAll extends ParentActivity implements View.OnClickListener {

    private DBAdapter mydb;
    String anm_id,village_name;
    /**
     * Location codes start as empty strings. They are overwritten only when the village details
     * query returns a row, and they stay set across clicks.
     */
    String districtCode = "", talukaCode = "", healthFacilityType = "", healthBlockCode = "", healthFacilityCode = "", healthSubFacilityCode = "";

    /**
     * Handles every tile and button on this screen by view id. An id that matches no case does
     * nothing, so a new tile needs its own case with all four extras set.
     */
    @Override
    public void onClick(View view) {
        // One intent is built before the switch, so each status case only adds its four extras and
        // starts it. The two update buttons ignore it and use their own intent or none.
        Intent i = new Intent(this, BeneficiarySyncPending.class);
        int viewId = view.getId();
        switch (viewId) {

            // Each status tile maps to one isSent code: "0" pending, "4" entered, "1" AIS synced,
            // "2" synced. Error tiles add isError "error", and all other tiles send an empty
            // isError. All four extras are Strings, so the receiver has to read them as strings,
            // not ints.
            case R.id.tv_pw_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PW");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PW");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PW");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PW");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            // The error tile reuses isSent "1", the same value as the AIS-synced tile. Only
            // isError "error" separates the two lists. Every service except EC follows this
            // pattern.
            case R.id.tv_pw_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "PW");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_medical_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PWMedical");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_medical_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PWMedical");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_medical_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PWMedical");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_medical_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "PWMedical");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_pw_medical_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "PWMedical");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_anc_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ANC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_anc_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ANC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_anc_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ANC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_anc_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ANC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_anc_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "ANC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "EC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "EC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "EC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "EC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            // Unlike every other error tile, the EC error list is filtered with isSent "3" rather
            // than "1". Changing it to match the others would change which EC records the list
            // receives.
            case R.id.tv_ec_error: {
                i.putExtra("isSent", "3");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "EC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_delivery_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Delivery");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_delivery_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Delivery");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_delivery_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Delivery");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_delivery_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Delivery");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_delivery_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "Delivery");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_child_registration_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildRegistration");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_registration_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildRegistration");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_registration_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildRegistration");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_registration_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildRegistration");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_registration_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "ChildRegistration");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_tracking_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildTracking");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_tracking_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildTracking");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_tracking_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildTracking");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_tracking_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildTracking");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_tracking_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "ChildTracking");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_medical_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildMedical");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_medical_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildMedical");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_medical_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildMedical");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_child_medical_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ChildMedical");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            // Extras are stored by key, so putting whichSection first here builds the same intent
            // as the other cases do.
            case R.id.tv_child_medical_error: {
                i.putExtra("whichSection", "child");
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "ChildMedical");
                startActivity(i);
            }
            break;
            // Ndhm tiles belong to the woman section, with the same five status codes as the other
            // services.
            case R.id.tv_ndhm_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Ndhm");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ndhm_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Ndhm");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ndhm_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Ndhm");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ndhm_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "Ndhm");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ndhm_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "Ndhm");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            // InfantNew tiles pass whichSection "woman", while InfantPNC tiles pass "child".
            // Moving a service to the other section means changing every one of its five cases.
            case R.id.tv_infant_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantNew");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantNew");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "InfantNew");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantNew");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantNew");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            // The service key here is "ECTrackingDto", with the Dto suffix, unlike the other keys.
            // BeneficiarySyncPending receives this exact text.
            case R.id.tv_ec_tracking_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ECTrackingDto");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_tracking_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ECTrackingDto");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_tracking_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ECTrackingDto");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_tracking_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "ECTrackingDto");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_ec_tracking_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "ECTrackingDto");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            // InfantPNC is the only infant service in the child section. Its error tile follows
            // the shared "1" plus "error" pattern.
            case R.id.tv_infant_pnc_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantPNC");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_pnc_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantPNC");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_pnc_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantPNC");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_pnc_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "InfantPNC");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_infant_pnc_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "InfantPNC");
                i.putExtra("whichSection", "child");
                startActivity(i);
            }
            break;
            case R.id.tv_mother_pnc_pending: {
                i.putExtra("isSent", "0");
                i.putExtra("isError", "");
                i.putExtra("whichService", "MotherPNC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_mother_pnc_entered: {
                i.putExtra("isSent", "4");
                i.putExtra("isError", "");
                i.putExtra("whichService", "MotherPNC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_mother_pnc_ais_synced: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "");
                i.putExtra("whichService", "MotherPNC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_mother_pnc_synced: {
                i.putExtra("isSent", "2");
                i.putExtra("isError", "");
                i.putExtra("whichService", "MotherPNC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.tv_mother_pnc_error: {
                i.putExtra("isSent", "1");
                i.putExtra("isError", "error");
                i.putExtra("whichService", "MotherPNC");
                i.putExtra("whichSection", "woman");
                startActivity(i);
            }
            break;
            case R.id.updateBeneficiary:
                // Connectivity is checked only at click time. Without a connection the user gets
                // an alert and nothing is started.
                if (Connectivity.isConnectingToInternet(getApplicationContext())) {
                    Intent intent = new Intent(this, UpdateBeneficiaryDataFromRch.class);
                    // anm_id and village_name are passed as they are at click time. String fields
                    // are null until assigned, and a null extra arrives as null.
                    intent.putExtra("anm_id", anm_id);
                    intent.putExtra("village_name", village_name);
                    startActivity(intent);
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_pcyi));
                }
                break;
            case R.id.updateLocationMaster:
                // Same connectivity check as the beneficiary update. Without a connection the
                // location codes are not read and no upload starts.
                if (Connectivity.isConnectingToInternet(getApplicationContext())) {
                    Cursor locationDetails = null;
                    locationDetails = mydb.getVillageDetails1();
                    // Only the first row of the cursor is read, and any further rows are ignored.
                    // If the query returns no rows, the six code fields keep whatever they held
                    // before: the empty string on the first click, or the previous row's codes
                    // later. The upload still starts in that case.
                    if (locationDetails.moveToFirst()) {
                        // getColumnIndex returns -1 for a column name the cursor lacks, and
                        // getString(-1) then throws. These names must match the query's columns
                        // exactly, including case and underscores. HealthFacilityCode has no
                        // underscore while the others do.
                        districtCode = locationDetails.getString(locationDetails.getColumnIndex("District_Code"));
                        healthBlockCode = locationDetails.getString(locationDetails.getColumnIndex("HealthBlock_Code"));
                        healthFacilityCode = locationDetails.getString(locationDetails.getColumnIndex("HealthFacilityCode"));
                        healthSubFacilityCode = locationDetails.getString(locationDetails.getColumnIndex("HealthSubFacility_Code"));
                        talukaCode = locationDetails.getString(locationDetails.getColumnIndex("Taluka_Code"));
                        healthFacilityType = locationDetails.getString(locationDetails.getColumnIndex("HealthFacility_Type"));
                    }
                    // The cursor is closed on both the empty and the non-empty path. The codes
                    // have already been copied into fields, so nothing reads it after this point.
                    locationDetails.close();
                    // The fields are assigned above, before execute(), so any read of them by
                    // UploadLocationMasters sees this row's codes rather than the previous ones.
                    new UploadLocationMasters().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_pcyi));
                }
                break;

        }
    }

}
