package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.widget.SimpleCursorAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.pelrevik.model.ANCDto;
import org.pelrevik.model.BeneficiaryANC.BeneficiaryANCPOJO;
import org.pelrevik.model.BeneficiaryDelivery.BeneficiaryDeliveryPOJO;
import org.pelrevik.model.BeneficiaryECReg.BeneficiaryEcRegPojo;
import org.pelrevik.model.BeneficiaryECTracking.BeneficiaryEcTrackPOJO;
import org.pelrevik.model.BeneficiaryInfantRegistration.BeneficiaryInfantRegPOJO;
import org.pelrevik.model.BeneficiaryNDHMReg.BeneficiaryNDHMRegPojo;
import org.pelrevik.model.BeneficiaryNDHMReg.NDHMDetailsPOJO;
import org.pelrevik.model.BeneficiaryPNC.BeneficiaryPNCPOJO;
import org.pelrevik.model.BeneficiaryPWMed.BeneficiaryPWMedPOJO;
import org.pelrevik.model.BeneficiaryPWReg.BeneficiaryPWPOJO;
import org.pelrevik.model.DeliveryDto;
import org.pelrevik.model.ECRegistration;
import org.pelrevik.model.ECTrackingDto;
import org.pelrevik.model.InfentRegistrationDto;
import org.pelrevik.model.MotherPncDto;
import org.pelrevik.model.PWMedicalDto;
import org.pelrevik.model.PWRegistrationDto;

/**
 * Adapter that also holds the download results for one beneficiary and writes them into the local
 * database through DBAdapter in updateAllDataOfBeneficiary.
 */
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
    private Context context;
    /**
     * stateCode starts empty and is zero-padded in place the first time a section checks it, so
     * every later check sees the two-digit form.
     */
    String stateCode = "", district_code, taluka_code, healthfacility_code, healthsubfacility_code,healthblock_code,state_code;
    /**
     * Each message field must be null for the downloaded results to be applied. Each resultString
     * field holds one section's JSON payload, or null to skip that section.
     */
    String case_no,_id,ec_id,messagePregReg,messageMedical,messageANC,messagePnc,messageDelivery,messageInfant,messageECTracking,messageEC,resultStringPregReg,resultStringMotherMedical,resultStringAnc,
            resultStringDelivery,resultStringPnc,resultStringInfantReg,resultStringEC,resultStringECTacking,messageNDHM,resultStringNDHM,
            rchID = "";
    /**
     * Set from the local beneficiary lookups. It keeps the value from the last record that
     * matched, starting at 1.
     */
    int case_no1 = 1;
    /**
     * Cursor shared by several sections. Each section overwrites it with its own lookup.
     */
    Cursor c;
    DBAdapter mydb;
    /**
     * Gets one entry for every pregnancy record whose Delete_Mother flag is "1".
     */
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
    /**
     * Rebuilt from scratch each time infant registrations are applied, in the order the server
     * returns them.
     */
    ArrayList<String> childRCHIDList = new ArrayList<>();
    /**
     * Applies every non-null section payload in a fixed order: EC, EC tracking, pregnancy
     * registration, medical, ANC, delivery, PNC, NDHM, infant. If any message field is set,
     * nothing is written; the messages are reset and an alert is shown instead. Most per-record
     * failures are printed and skipped, so one bad record does not stop the rest of its section.
     */
    private void updateAllDataOfBeneficiary() {
        // A single non-null message blocks the whole update, even for sections whose payload
        // parsed.
        if (messageEC == null && messageECTracking == null && messagePregReg == null && messageMedical == null
                && messageANC == null && messageDelivery == null && messagePnc == null && messageInfant == null && messageNDHM == null) {
            if(resultStringEC!=null)
            {List<ECRegistration> ecRegList = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    BeneficiaryEcRegPojo ecRegPojo = gson.fromJson(resultStringEC, BeneficiaryEcRegPojo.class);
                    // A null status code means the payload carries no usable records, so the
                    // section is skipped entirely.
                    if(ecRegPojo.getBeneficiaryEcRegChild().getStatusCode()!=null) {
                        ecRegList = ecRegPojo.getBeneficiaryEcRegChild().getRecords();

                        for (int i = 0; i < ecRegList.size(); i++) {

                            ECRegistration ecRegistration = ecRegList.get(i);
                            // Only element 0 is used. If the date is missing or empty it stays
                            // null; otherwise it is the text before the first space, which drops
                            // the time part.
                            String splitString[] = new String[2];

                            if (ecRegistration.getDate_regis() != null && ecRegistration.getDate_regis().length() > 0) {
                                splitString = ecRegistration.getDate_regis().split(" ");
                            } else {
                                splitString[0] = null;
                            }
                            // ReRegDone "0" below forces the pregnant status passed to UpdateECreg
                            // to "S".
                            String ReRegDone = ecRegistration.getReRegDone();

                            if (ecRegistration.getHashCode() != null && ecRegistration.getHashCode().length() > 0) {

                                // Pads a one-digit state code once. For example "9" becomes "09",
                                // so the valid prefix is "109".
                                if (stateCode.length() == 1) {
                                    stateCode = "0" + stateCode;
                                }
                                String firstThreeStringValid = "1" + stateCode;

                                String first_three_digits = "";
                                String registration_no = ecRegistration.getRegistration_no();
                                // A registration number is kept only if it is at most 12
                                // characters and starts with "1" plus the state code. For example,
                                // with state code "27", "127000000001" is kept and "227000000001"
                                // is blanked. Empty and "0" values are left untouched.
                                if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                    first_three_digits = registration_no.substring(0, 3);
                                    if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                        ecRegistration.setRegistration_no("");

                                    }
                                }


                                try {

                                    // "0" from getCaseNoFromEcs sends the record down the
                                    // server-update path. Any other value is read as a stored case
                                    // number.
                                    String rch_no = mydb.getCaseNoFromEcs(ecRegistration.getRegistration_no());

                                    if (rch_no.equalsIgnoreCase("0")) {
                                        mydb.ServerUpdateECreg(ecRegistration);
                                    } else {
                                        try {
                                            int rch_id = Integer.parseInt(rch_no.trim());
                                            // The local row is overwritten only when the incoming
                                            // case number is the same or newer. A stored value
                                            // that does not parse as an integer is printed and
                                            // skipped.
                                            if (ecRegistration.getCase_no() >= rch_id) {
                                                mydb.UpdateECreg(ecRegistration, "0", splitString[0], ReRegDone.equalsIgnoreCase("0") ? "S" : ecRegistration.getPregnant());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }

                            }

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if(resultStringECTacking!=null)
            { mydb.deleteEcsTracking(rchID);
                Gson gsonBuilder = new Gson();
                BeneficiaryEcTrackPOJO csahmisBeneficiaryPojo = gsonBuilder.fromJson(resultStringECTacking, BeneficiaryEcTrackPOJO.class);
                if(csahmisBeneficiaryPojo.getBeneficiaryEcTrackChild().getStatusCode()!=null) {
                    List<ECTrackingDto> dataList = csahmisBeneficiaryPojo.getBeneficiaryEcTrackChild().getRecords();
                    for (int i = 0; i < dataList.size(); i++) {

                        ECTrackingDto dataBean = dataList.get(i);
                        String splitString[] = new String[2];

                        if (dataBean.getVisitDate() != null
                                && dataBean.getVisitDate().length() > 0)
                            splitString = dataBean.getVisitDate().split(" ");
                        else
                            splitString[0] = null;
                        String ec_status = dataBean.getPregnant();


                        if (dataBean.getHashCode() != null && dataBean.getHashCode().length() > 0) {


                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;

                            String first_three_digits = "";
                            String registration_no = dataBean.getRegistration_no();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            try {


                                String registration_no1 = null;
                                String ec_row_id = null;

                                // A matching local EC row replaces the server's pregnant value
                                // with the stored status and supplies the EC number and row id.
                                // With no match, both ids stay null and the server status is used.
                                c = mydb.getEcId(dataBean.getRegistration_no());
                                if (c.moveToFirst()) {
                                    registration_no1 = c.getString(c.getColumnIndex("ec_no"));
                                    ec_row_id = c.getString(c.getColumnIndex("id"));
                                    ec_status = c.getString(c.getColumnIndex("pregnant"));
                                }

                                // Status "S" is passed through unchanged to both the server-side
                                // and the local tracking write.
                                if (ec_status.equalsIgnoreCase("S")) {


                                    mydb.ServerECTracking(dataBean, ec_status);

                                    mydb.InsertEcsTracking(dataBean, registration_no1, ec_row_id, ec_status, splitString[0]);

                                } else if (dataBean.getPregnant() != null && dataBean.getPregnant_test() != null && (dataBean.getPregnant().equalsIgnoreCase("D") && dataBean.getPregnant_test().equalsIgnoreCase("P") || (dataBean.getPregnant().equalsIgnoreCase("N") && dataBean.getPregnant_test().equalsIgnoreCase("P")))) {
                                    mydb.ServerECTracking(dataBean, "Y");

                                    mydb.InsertEcsTracking(dataBean, registration_no1, ec_row_id, dataBean.getPregnant(), splitString[0]);
                                } else if (dataBean.getPregnant() != null && dataBean.getPregnant_test() != null && (dataBean.getPregnant().equalsIgnoreCase("Y") && dataBean.getPregnant_test().equalsIgnoreCase("N"))) {
                                    mydb.ServerECTracking(dataBean, "N");

                                    mydb.InsertEcsTracking(dataBean, registration_no1, ec_row_id, dataBean.getPregnant(), splitString[0]);
                                } else {

                                    // Any other combination, including a null pregnant or test
                                    // value, passes the server's pregnant value to both writes.
                                    mydb.ServerECTracking(dataBean, dataBean.getPregnant());

                                    mydb.InsertEcsTracking(dataBean, registration_no1, ec_row_id, dataBean.getPregnant(), splitString[0]);


                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }

            }
            if(resultStringPregReg!=null)
            {
                Gson gson = new Gson();
                BeneficiaryPWPOJO pwBeneficiaryPojo = gson.fromJson(resultStringPregReg, BeneficiaryPWPOJO.class);
                if(pwBeneficiaryPojo.getBeneficiaryPWChild().getStatusCode()!=null) {
                    List<PWRegistrationDto> dataList = pwBeneficiaryPojo.getBeneficiaryPWChild().getRecords();
                    for (int i = 0; i < dataList.size(); i++) {
                        PWRegistrationDto dataBean = dataList.get(i);


                        if (stateCode.length() == 1) {
                            stateCode = "0" + stateCode;
                        }
                        String firstThreeStringValid = "1" + stateCode;

                        String first_three_digits = "";
                        String registration_no = dataBean.getRegistration_no();
                        if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                            first_three_digits = registration_no.substring(0, 3);
                            if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                dataBean.setRegistration_no("");

                            }
                        }
                        // A registration number of "0" is matched by hash code alone. Any other
                        // value, including one blanked above, is matched by hash code and
                        // registration number together.
                        if (dataBean.getRegistration_no() != null && dataBean.getRegistration_no().equalsIgnoreCase("0")) {
                            c = mydb.getEcIdFromHashCode(dataBean.getHashCode());
                        } else {
                            c = mydb.getEcIdFromHashCode(dataBean.getHashCode(), dataBean.getRegistration_no());

                        }
                        // With no match, case_no, ec_id and _id keep the previous record's values,
                        // because they are fields.
                        if (c.moveToFirst()) {
                            case_no = c.getString(c.getColumnIndex("case_no"));
                            ec_id = c.getString(c.getColumnIndex("id"));
                            // Concatenates the two values as text. For example, ec_id "15" and
                            // case number 2 give "152".
                            _id = ec_id + dataBean.getCase_no();
                        }


                        // Records carrying the default placeholder registration date, with or
                        // without a time zone, are not written.
                        if (dataBean != null && !dataBean.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") && !dataBean.getRegistration_Date().contains("1990-01-01 ")) {

                            String splitStringRegistrationDate[] = new String[2];
                            String splitStringBirthDate[] = new String[2];
                            if (dataBean.getRegistration_Date() != null && dataBean.getRegistration_Date().length() > 0)
                                splitStringRegistrationDate = dataBean.getRegistration_Date().split(" ");
                            else
                                splitStringRegistrationDate[0] = null;
                            if (dataBean.getBirth_Date() != null && dataBean.getBirth_Date().length() > 0)
                                splitStringBirthDate = dataBean.getBirth_Date().split(" ");
                            else
                                splitStringBirthDate[0] = null;

                            if (dataBean.getDelete_Mother().equalsIgnoreCase("1")) {
                                deleted_PWBeneficiaryList.add(dataBean.getDelete_Mother());
                            }
                            // The server-side row is updated first. The local row is then deleted
                            // and inserted again, so repeated downloads replace it rather than
                            // duplicate it.
                            mydb.ServerUpdatePregReg(splitStringRegistrationDate[0], splitStringBirthDate[0], _id, ec_id, dataBean);
                            mydb.deletePregReg1(dataBean.getRegistration_no());
                            mydb.insertPregReg1(_id, splitStringRegistrationDate[0], splitStringBirthDate[0], dataBean);
                        }
                    }
                }
            }
            if(resultStringMotherMedical!=null)
            {
                Gson gson = new Gson();
                BeneficiaryPWMedPOJO bPwMedBeneficiaryPojo = gson.fromJson(resultStringMotherMedical, BeneficiaryPWMedPOJO.class);
                if(bPwMedBeneficiaryPojo.getBeneficiaryPWMedChild().getStatusCode()!=null) {
                    List<PWMedicalDto> dataList = bPwMedBeneficiaryPojo.getBeneficiaryPWMedChild().getRecords();
                    for (int i = 0; i < dataList.size(); i++) {

                        PWMedicalDto dataBean = dataList.get(i);
                        String splitStringLMP[] = new String[2];
                        String splitStringEDD[] = new String[2];
                        String splitStringHIV[] = new String[2];
                        String splitStringVDRL[] = new String[2];
                        // Missing medical dates become "" here, unlike the other sections, which
                        // use null.
                        if (dataBean.getLMP_Date() != null)
                            splitStringLMP = dataBean.getLMP_Date().split(" ");
                        else
                            splitStringLMP[0] = "";
                        if (dataBean.getEDD_Date() != null)
                            splitStringEDD = dataBean.getEDD_Date().split(" ");
                        else
                            splitStringEDD[0] = "";
                        if (dataBean.getHIV_Date() != null)
                            splitStringHIV = dataBean.getHIV_Date().split(" ");
                        else
                            splitStringHIV[0] = "";
                        if (dataBean.getVDRL_Date() != null)
                            splitStringVDRL = dataBean.getVDRL_Date().split(" ");
                        else
                            splitStringVDRL[0] = "";


                        if (dataBean.getHashCode() != null && dataBean.getHashCode().length() > 0) {


                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;

                            String first_three_digits = "";
                            String registration_no = dataBean.getRegistration_no();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            // The raw VDRL date is passed next to its date-only form.
                            mydb.NewServerMedicalWithHashCode(dataBean.getSNo(), dataBean.getState_Code(), dataBean.getDistrict_Code(), dataBean.getRural_Urban(), dataBean.getHealthBlock_Code(), dataBean.getTaluka_Code(), dataBean.getHealthFacility_Type(), dataBean.getHealthFacility_Code(), dataBean.getHealthSubFacility_Code(), dataBean.getVillage_Code(), dataBean.getRegistration_no(), dataBean.getFinancial_Yr(), dataBean.getFinancial_Year(), splitStringLMP[0], dataBean.getReg_12Weeks(), splitStringEDD[0], dataBean.getBlood_Group(), dataBean.getPast_Illness(), dataBean.getOtherPast_Illness(), dataBean.getNo_Of_Pregnancy(), dataBean.getLast_Preg_Complication(), dataBean.getOther_Last_Complication(), dataBean.getOutcome_Last_Preg(), dataBean.getL2L_Preg_Complication(), dataBean.getOutcome_L2L_Preg(), dataBean.getExpected_delivery_place(), dataBean.getPlace_name(), splitStringVDRL[0], dataBean.getVDRL_Date(), dataBean.getVDRL_Result(), dataBean.getHIV_Test(), splitStringHIV[0], dataBean.getANM_ID(), dataBean.getASHA_ID(), dataBean.getHIV_Result(), dataBean.getMobile_ID(), dataBean.getBloodGroup_Test(), dataBean.getCase_no(), dataBean.getHashCode());


                            mydb.insertPregReg2(dataBean.getRegistration_no(), splitStringLMP[0], dataBean.getReg_12Weeks(), splitStringEDD[0], dataBean.getPast_Illness(), dataBean.getOtherPast_Illness(), dataBean.getBlood_Group(), dataBean.getNo_Of_Pregnancy(), dataBean.getLast_Preg_Complication(), dataBean.getOutcome_Last_Preg(), dataBean.getOther_Last_Complication(), dataBean.getL2L_Preg_Complication(), dataBean.getOther_L2L_Complication(), dataBean.getOutcome_L2L_Preg(), dataBean.getExpected_delivery_place(), dataBean.getVDRL_Date(), dataBean.getVDRL_Result(), dataBean.getHIV_Date(), dataBean.getHIV_Result(), dataBean.getANM_ID(), dataBean.getVillage_Code(), "");


                        }
                    }
                }
            }
            if(resultStringAnc!=null)
            { mydb.deleteANC(rchID);

                Gson gson = new Gson();
                BeneficiaryANCPOJO ancBeneficiaryPojo = gson.fromJson(resultStringAnc, BeneficiaryANCPOJO.class);

                if(ancBeneficiaryPojo.getBeneficiaryPWChild().getStatusCode()!=null) {
                    List<ANCDto> dataList = ancBeneficiaryPojo.getBeneficiaryPWChild().getRecords();
                    for (int i = 0; i < dataList.size(); i++) {

                        ANCDto dataBean = dataList.get(i);
                        if (dataBean.getHashCode() != null && dataBean.getHashCode().length() > 0) {


                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;

                            String first_three_digits = "";
                            String registration_no = dataBean.getRegistration_no();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            try {

                                String splitStringANC[] = new String[2];

                                if (dataBean.getANC_Date() != null
                                        && dataBean.getANC_Date().length() > 0)
                                    splitStringANC = dataBean.getANC_Date().split(" ");
                                else
                                    splitStringANC[0] = null;
                                // The TT date fills exactly one of the three TT slots, chosen by
                                // code "13", "14" or "17". The other two slots stay null, and any
                                // other code leaves all three null.
                                String string = dataBean.getTT_Code();
                                String splitStringTT1[] = new String[2];
                                String splitStringTT2[] = new String[2];
                                String splitStringTTB[] = new String[2];
                                if (dataBean.getTT_Date() != null && string != null && string.equals("13"))
                                    splitStringTT1 = dataBean.getTT_Date().split(" ");
                                else if (dataBean.getTT_Date() != null && string != null && string.equals("14"))
                                    splitStringTT2 = dataBean.getTT_Date().split(" ");
                                else if (dataBean.getTT_Date() != null && string != null && string.equals("17"))
                                    splitStringTTB = dataBean.getTT_Date().split(" ");

                                String splitStringMaternalDeath[] = new String[2];
                                String splitStringAbortionDate[] = new String[2];
                                // A missing maternal death or abortion date becomes "" rather than
                                // null.
                                if (dataBean.getMaternal_Death() == null)
                                    splitStringMaternalDeath[0] = "";


                                else
                                    splitStringMaternalDeath = dataBean.getMaternal_Death().split(" ");
                                if (dataBean.getAbortion_date() == null)
                                    splitStringAbortionDate[0] = "";
                                else
                                    splitStringAbortionDate = dataBean.getAbortion_date().split(" ");
                                String ashaID = dataBean.getASHA_ID();

                                // visitNumber starts as the stored anc_checkup count, or 0 when
                                // the beneficiary is not found locally; then _id is "".
                                int visitNumber = 0;
                                c = mydb.getBeneficiaryIdANC(dataBean.getRegistration_no(), dataBean.getCase_no());
                                if (c.moveToFirst()) {
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
                                } else {
                                    _id = "";
                                }

                                try {
                                    // Clears this beneficiary's ANC rows so the insert below does
                                    // not add a second copy.
                                    mydb.deleteANCWITHMOBILEID(_id);
                                    // An empty ANC number counts as visit 0.
                                    int anc_visit = Integer.parseInt(dataBean.getANC_No().equalsIgnoreCase("") ? "0" : dataBean.getANC_No());

                                    Log.d("***** visitNumber", "" + visitNumber);
                                    Log.d("***** anc_visit", "" + anc_visit);
                                    Log.d("***** condition", "" + (visitNumber < anc_visit));
                                    // The visit number only ever goes up. For example, stored 2
                                    // and incoming 4 give 4, and stored 5 and incoming 3 keep 5.
                                    if (visitNumber < anc_visit)
                                        visitNumber = anc_visit;

                                    String ancDate = "anc1_date";
                                    // Visit numbers wrap every seven, so 1, 8 and 15 map to
                                    // anc1_date and 7, 14 and 21 map to anc7_date. Visit 0 or
                                    // anything above 21 keeps anc1_date. Only the anc1 slot also
                                    // refreshes the AncVisit1 row.
                                    if (anc_visit == 1 || anc_visit == 8 || anc_visit == 15) {
                                        mydb.deleteAncVisit1(_id);
                                        mydb.insertAncVisit1(ashaID, _id, dataBean.getWeight(), dataBean.getBP_Systolic() + "/" + dataBean.getBP_Distolic(), dataBean.getHb_gm(), dataBean.getUrine_Test(), dataBean.getIFA_Given(), "", dataBean.getHashCode());
                                    } else if (anc_visit == 2 || anc_visit == 9 || anc_visit == 16)
                                        ancDate = "anc2_date";
                                    else if (anc_visit == 3 || anc_visit == 10 || anc_visit == 17)
                                        ancDate = "anc3_date";
                                    else if (anc_visit == 4 || anc_visit == 11 || anc_visit == 18)
                                        ancDate = "anc4_date";
                                    else if (anc_visit == 5 || anc_visit == 12 || anc_visit == 19)
                                        ancDate = "anc5_date";
                                    else if (anc_visit == 6 || anc_visit == 13 || anc_visit == 20)
                                        ancDate = "anc6_date";
                                    else if (anc_visit == 7 || anc_visit == 14 || anc_visit == 21)
                                        ancDate = "anc7_date";

                                    // Inserts only when the beneficiary exists locally and this
                                    // ANC type has not been stored for it yet.
                                    if (!_id.equals("") && !mydb.ismotherancvisitexist(_id, dataBean.getANC_Type())) {
                                        mydb.insertANC(dataBean.getASHA_ID(), _id, dataBean.getRegistration_no(), dataBean.getVillage_Code(), dataBean.getANM_ID(), dataBean.getFacilityPlaceANCDone(), splitStringANC[0], String.valueOf(visitNumber), "", dataBean.getANC_Type(), dataBean.getAbortion_IfAny(), dataBean.getAbortion_Type(), dataBean.getInduced_Indicate_Facility(), dataBean.getAbortion_date(), dataBean.getWeight(), dataBean.getBP_Distolic(), dataBean.getBP_Systolic(), dataBean.getHb_gm(), dataBean.getUrineAlbumin(), dataBean.getUrine_Albumin(), dataBean.getBlood_Sugar_Fasting(), dataBean.getBlood_Sugar_Post_Prandial(), splitStringTT1[0], splitStringTT2[0], splitStringTTB[0], dataBean.getFA_Given(), dataBean.getIFA_Given(), dataBean.getAbdoman_FH(), dataBean.getAbdoman_FHS(), dataBean.getAbdoman_FP(), dataBean.getFoetal_Movements(), dataBean.getSymptoms_High_Risk(), "", dataBean.getReferral_facility(), dataBean.getReferral_location(), dataBean.getMaternal_Death(), dataBean.getDeath_Reason(), splitStringMaternalDeath[0], "", dataBean.getHashCode(), dataBean.isIs_ili_symptom(), dataBean.isIs_contact_covid(), dataBean.isCovid_test_done(), dataBean.isCovid_test_result());

                                    }


                                    // keeps the visit number when no stored ANC rows are found
                                    int ancNum = visitNumber;
                                    // Single quotes are doubled so the id stays inside the SQL
                                    // string literal. For example, a'b becomes a''b.
                                    Cursor cursorAnc = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + String.valueOf(_id).replace("'", "''") + "'");
                                    if (cursorAnc != null && cursorAnc.getCount() > 0 && cursorAnc.moveToFirst()) {
                                        // The stored row count replaces the visit number sent to
                                        // the server-side ANC write.
                                        ancNum = cursorAnc.getInt(0);
                                    }
                                    if (cursorAnc != null)
                                        cursorAnc.close();

                                    mydb.ServerANCWithHashCode(dataBean.getSNo(), dataBean.getState_Code(), dataBean.getDistrict_Code(), dataBean.getRural_Urban(), dataBean.getHealthBlock_Code(), dataBean.getTaluka_Code(), dataBean.getHealthFacility_Type(), dataBean.getHealthFacility_Code(), dataBean.getHealthSubFacility_Code(), dataBean.getVillage_Code(), dataBean.getRegistration_no(), dataBean.getFinancial_Yr(), dataBean.getFinancial_Year(), String.valueOf(ancNum), dataBean.getANC_Type(), splitStringANC[0], dataBean.getPregnancy_Month(), dataBean.getAbortion_IfAny(), dataBean.getAbortion_Type(), dataBean.getAbortion_Preg_Weeks(), dataBean.getWeight(), dataBean.getBP_Systolic(), dataBean.getBP_Distolic(), dataBean.getOdema_Feet(), dataBean.getHb_gm(), dataBean.getUrineAlbumin(), dataBean.getUrine_Albumin(), dataBean.getBlood_Sugar_Fasting(), dataBean.getBlood_Sugar_Post_Prandial(), splitStringTT1[0], splitStringTT2[0], splitStringTTB[0], dataBean.getFA_Given(), dataBean.getIFA_Given(), dataBean.getAbdoman_FH(), dataBean.getAbdoman_FHS(), dataBean.getAbdoman_FP(), dataBean.getFoetal_Movements(), dataBean.getSymptoms_High_Risk(), dataBean.getReferral_Date(), dataBean.getReferral_facility(), dataBean.getReferral_location(), dataBean.getMaternal_Death(), splitStringMaternalDeath[0], dataBean.getDeath_Reason(), dataBean.getANM_ID(), dataBean.getASHA_ID(), splitStringAbortionDate[0], dataBean.getUrine_Test(), dataBean.getBloodSugar_Test(), dataBean.getTT_Date(), dataBean.getTT_Code(), dataBean.getPPMC(), dataBean.getOther(), dataBean.getMobile_ID(), ancDate, dataBean.getCase_no(), dataBean.getHashCode());

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }


                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }

                    }
                }
            }
            if(resultStringDelivery!=null)
            {Gson gson = new Gson();
                BeneficiaryDeliveryPOJO deliveryBeneficiaryPojo = gson.fromJson(resultStringDelivery, BeneficiaryDeliveryPOJO.class);
                if(deliveryBeneficiaryPojo.getBeneficiaryPWChild().getStatusCode()!=null) {
                    List<DeliveryDto> dataList = deliveryBeneficiaryPojo.getBeneficiaryPWChild().getRecords();

                    for (int i = 0; i < dataList.size(); i++) {

                        DeliveryDto dataBean = dataList.get(i);

                        // On a match, case_no1, _id and ec_id are refreshed. Otherwise the
                        // previous record's values carry over.
                        Cursor cur = mydb.getBeneficiaryIdANC(dataBean.getRegistration_no(), dataBean.getCase_no());
                        if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                            case_no1 = cur.getInt(cur.getColumnIndex("case_no"));
                            _id = cur.getString(cur.getColumnIndex("_id"));
                            ec_id = cur.getString(cur.getColumnIndex("ec_no"));
                        }
                        if (cur != null) {
                            cur.close();
                        }

                        if (dataBean.getHashCode() != null && dataBean.getHashCode().length() > 0) {

                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;

                            String first_three_digits = "";
                            String registration_no = dataBean.getRegistration_no();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            try {

                                String delivery_date[] = new String[2];

                                if (dataBean.getDelivery_date() != null)
                                    delivery_date = dataBean.getDelivery_date().split(" ");
                                else
                                    delivery_date[0] = null;

                                String discharge_date[] = new String[2];

                                if (dataBean.getDischarge_Date() != null)
                                    discharge_date = dataBean.getDischarge_Date().split(" ");
                                else
                                    discharge_date[0] = null;

                                String paid_date[] = new String[2];

                                if (dataBean.getJSY_Paid_Date() != null)
                                    paid_date = dataBean.getJSY_Paid_Date().split(" ");
                                else
                                    paid_date[0] = null;

                                try {
                                    // A missing ReRegDone defaults to "2", so only an explicit "0"
                                    // marks re-registration done.
                                    if (dataBean.getReRegDone() == null) {
                                        dataBean.setReRegDone("2");
                                    }
                                    if (dataBean.getReRegDone().equalsIgnoreCase("0")) {
                                        mydb.updateReRegStatus(dataBean.getRegistration_no(), dataBean.getCase_no(), dataBean.getHashCode());
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                int totalBirth = 0;
                                try {
                                    // A blank live-birth count gives 0. A non-numeric one is
                                    // printed and also leaves 0, so no extra child rows are added.
                                    totalBirth = dataBean.getLiveBirth() != null && dataBean.getLiveBirth().length() > 0 ? Integer.parseInt(dataBean.getLiveBirth()) : 0;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                mydb.ServerDeliveryWithHashCode(dataBean.getSNo(), dataBean.getState_Code(), dataBean.getDistrict_Code(), dataBean.getRural_Urban(), dataBean.getHealthBlock_Code(), dataBean.getTaluka_Code(), dataBean.getHealthFacility_Type(), dataBean.getHealthFacility_Code(), dataBean.getHealthSubFacility_Code(), dataBean.getVillage_Code(), dataBean.getRegistration_no(), delivery_date[0], dataBean.getDelivery_Place(), dataBean.getDelivery_Location(), dataBean.getDelivery_Conducted_By(), dataBean.getDelivery_Conducted_Other(), dataBean.getDelivery_Type(), dataBean.getDelivery_Comp1(), dataBean.getDelivery_Comp2(), dataBean.getDelivery_Comp3(), dataBean.getDelivery_Comp4(), dataBean.getDeath_Cause(), dataBean.getDeath_Other(), dataBean.getDelivery_Outcomes(), dataBean.getDischarge_Date(), dataBean.getJSY_Benificiary(), dataBean.getJSY_Paid_Date(), dataBean.getJSY_Cheque_no(), dataBean.getANM_ID(), dataBean.getASHA_ID(), dataBean.getDelivery_Time(), dataBean.getDischarge_Time(), dataBean.getLiveBirth(), dataBean.getStillBirth(), dataBean.getDelivery_Complication(), dataBean.getMobile_ID(), dataBean.getCase_no(), dataBean.getHashCode());


                                // Delivery and child rows for this registration are removed before
                                // the delivery is inserted again.
                                mydb.deleteDelivery(dataBean.getRegistration_no(), dataBean.getHashCode());
                                mydb.deleteKids(dataBean.getRegistration_no(), dataBean.getCase_no(), dataBean.getHashCode());
                                mydb.insertDelivery(dataBean.getASHA_ID(), _id, dataBean.getRegistration_no(), dataBean.getVillage_Code(), dataBean.getANM_ID(), delivery_date[0], dataBean.getDelivery_Time(), dataBean.getDelivery_Place(), dataBean.getDelivery_Location(), dataBean.getDelivery_Conducted_By(), dataBean.getDelivery_Conducted_Other(), dataBean.getDelivery_Type(), dataBean.getDelivery_Complication(), "", "0", dataBean.getDeath_Cause(), dataBean.getDelivery_Outcomes(), dataBean.getLiveBirth(), dataBean.getStillBirth(), discharge_date[0], dataBean.getDischarge_Time(), dataBean.getJSY_Benificiary(), paid_date[0], dataBean.getJSY_Cheque_no(), dataBean.getDeliveryLocationID(), healthfacility_code, "", dataBean.getHashCode(), dataBean.isIs_ili_symptom(), dataBean.isIs_contact_covid(), dataBean.isCovid_test_done(), dataBean.isCovid_test_result());


                                // Starts at 1 because the first child is not added here. For
                                // example, LiveBirth "3" runs j = 1 and 2 and inserts child
                                // numbers 2 and 3.
                                for (int j = 1; j < totalBirth; j++) {
                                    if (j < Integer.parseInt(dataBean.getLiveBirth())) {
                                        int visitedChild = mydb.getMotherRowRecords(dataBean.getRegistration_no(), dataBean.getCase_no());
                                        // Adds the child only when getMotherRowRecords returns j
                                        // or less.
                                        if (visitedChild <= j) {

                                            Log.d("LazyCursorAdapterUpdate", "doInBackground: " + j + "--" + dataBean.getRegistration_no());
                                            int thisYear, thisMonth, thisDay;
                                            Calendar calender = Calendar.getInstance();
                                            thisYear = calender.get(Calendar.YEAR);
                                            thisMonth = calender.get(Calendar.MONTH);
                                            thisDay = calender.get(Calendar.DAY_OF_MONTH);
                                            // Calendar.MONTH is zero-based, hence the +1. The
                                            // result is today's date as yyyy-MM-dd.
                                            String date = String.format("%04d-%02d-%02d", thisYear, thisMonth + 1, thisDay);

                                            Log.d("TAG", "doInBackground: " + j + "--" + dataBean.getRegistration_no());

                                            // insertTwins reads six entries from this list, at
                                            // indexes 0 to 5.
                                            ArrayList<String> arrayList = mydb.getParentDetails(dataBean.getRegistration_no());
                                            mydb.insertTwins(dataBean.getASHA_ID(), _id, arrayList.get(0), arrayList.get(1), arrayList.get(2), arrayList.get(3), arrayList.get(4), dataBean.getDelivery_Place(), dataBean.getDelivery_Type(), date, dataBean.getLiveBirth(), j + 1, dataBean.getRegistration_no(), "0", "0", arrayList.get(5), state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                                    dataBean.getHealthFacility_Type(),
                                                    dataBean.getANM_ID(), dataBean.getVillage_Code(), "", dataBean.getCase_no(), dataBean.getHashCode(), dataBean.getFinancial_Yr());

                                        }
                                    }
                                }


                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }
            }
            if(resultStringPnc!=null)
            { mydb.deletePnc(rchID);
                Gson gson = new Gson();
                BeneficiaryPNCPOJO pncBeneficiaryPojo = gson.fromJson(resultStringPnc, BeneficiaryPNCPOJO.class);

                if(pncBeneficiaryPojo.getBeneficiaryPNCChild().getStatusCode()!=null) {

                    List<MotherPncDto> dataList = pncBeneficiaryPojo.getBeneficiaryPNCChild().getRecords();
                    for (int i = 0; i < dataList.size(); i++) {

                        MotherPncDto dataBean = dataList.get(i);


                        // An empty PNC number counts as 0. Numbers 0 and above 5 keep pnc1_date.
                        Integer anc_visit = Integer.parseInt(dataBean.getPNC_No().equalsIgnoreCase("") ? "0" : dataBean.getPNC_No());
                        String ancDate = "pnc1_date";
                        if (anc_visit == 1)
                            ancDate = "pnc1_date";
                        else if (anc_visit == 2)
                            ancDate = "pnc2_date";
                        else if (anc_visit == 3)
                            ancDate = "pnc3_date";
                        else if (anc_visit == 4)
                            ancDate = "pnc4_date";
                        else if (anc_visit == 5)
                            ancDate = "pnc5_date";
                        // On a match, case_no1, _id and ec_id are refreshed. Otherwise the
                        // previous record's values carry over.
                        Cursor cur = mydb.getBeneficiaryIdANC(dataBean.getRegistration_no(), dataBean.getCase_no());
                        if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                            case_no1 = cur.getInt(cur.getColumnIndex("case_no"));
                            _id = cur.getString(cur.getColumnIndex("_id"));
                            ec_id = cur.getString(cur.getColumnIndex("ec_no"));
                        }
                        if (cur != null) {
                            cur.close();
                        }

                        if (dataBean.getHashCode() != null
                                && dataBean.getHashCode().length() > 0) {


                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;

                            String first_three_digits = "";
                            String registration_no = dataBean.getRegistration_no();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            try {
                                String splitStringPNC[] = new String[2];

                                if (dataBean.getPNC_Date() != null
                                        && dataBean.getPNC_Date().length() > 0)
                                    splitStringPNC = dataBean.getPNC_Date().split(" ");
                                else
                                    splitStringPNC[0] = null;


                                String splitStringDOD[] = new String[2];

                                if (dataBean.getMother_Death_Date() != null
                                        && dataBean.getMother_Death_Date().length() > 0)
                                    splitStringDOD = dataBean.getMother_Death_Date().split(" ");
                                else
                                    splitStringDOD[0] = null;


                                // _id can still hold a previous record's id when this lookup found
                                // nothing.
                                if (_id != null) {
                                    // Inserts only when this PNC type has not been stored for the
                                    // mother yet.
                                    if (!mydb.ismotherpncvisitexist(_id, dataBean.getPNC_Type())) {
                                        mydb.updateInsertPnc(dataBean.getASHA_ID(), _id, dataBean.getVillage_Code(), dataBean.getANM_ID(), dataBean.getRegistration_no(), "", dataBean.getPNC_Type(), dataBean.getPNC_No(), splitStringPNC[0], dataBean.getNo_of_IFA_Tabs_given_to_mother(), dataBean.getPPC(),
                                                dataBean.getOtherPPC_Method(), dataBean.getDangerSign_Mother(), dataBean.getDangerSign_Mother_Other(), dataBean.getReferralFacility_Mother(), dataBean.getReferralLoationOther_Mother(), dataBean.getMother_Death(), splitStringDOD[0], dataBean.getMother_Death_Reason(), dataBean.getMother_Death_Reason_Other(), dataBean.getPlace_of_death(), dataBean.getRemarks(), "", dataBean.getHashCode(), dataBean.isIs_ili_symptom(), dataBean.isIs_contact_covid(), dataBean.isCovid_test_done(), dataBean.isCovid_test_result());
                                    }
                                }

                                int pncnum = 0;

                                // The stored PNC row count, with quotes doubled for the SQL
                                // literal, is what the server-side PNC write receives as its
                                // number.
                                Cursor cursorPnc = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + String.valueOf(_id).replace("'", "''") + "'");
                                if (cursorPnc != null && cursorPnc.getCount() > 0 && cursorPnc.moveToFirst()) {
                                    pncnum = cursorPnc.getInt(0);
                                }
                                if (cursorPnc != null)
                                    cursorPnc.close();

                                mydb.ServerPNC(dataBean.getSNo(), dataBean.getState_Code(), dataBean.getDistrict_Code(), dataBean.getRural_Urban(), dataBean.getHealthBlock_Code(), dataBean.getTaluka_Code(), dataBean.getHealthFacility_Type(
                                ), dataBean.getHealthFacility_Code(), dataBean.getHealthSubFacility_Code(), dataBean.getVillage_Code(), dataBean.getRegistration_no(), dataBean.getFinancial_Yr(), dataBean.getFinancial_Year(), String.valueOf(pncnum), ancDate, dataBean.getPNC_Type(), splitStringPNC[0], dataBean.getNo_of_IFA_Tabs_given_to_mother(),
                                        dataBean.getDangerSign_Mother(), dataBean.getDangerSign_Mother_Other(), dataBean.getReferralFacility_Mother(), dataBean.getPPC(), dataBean.getOtherPPC_Method(), dataBean.getMother_Death(), dataBean.getPlace_of_death(), splitStringDOD[0], dataBean.getMother_Death_Reason(), dataBean.getMother_Death_Reason_Other(), "", "", "", "", "", dataBean.getRemarks(), dataBean.getANM_ID(), dataBean.getASHA_ID(), dataBean.getMobile_ID(), dataBean.getCase_no(), dataBean.getHashCode());


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            if(resultStringNDHM!=null)
            { List<NDHMDetailsPOJO> nDHMDetailsDtoList = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    BeneficiaryNDHMRegPojo ndhmRegPojo = gson.fromJson(resultStringNDHM, BeneficiaryNDHMRegPojo.class);
                    if(ndhmRegPojo.getBeneficiaryNDHMRegChild().getStatusCode()!=null) {
                        nDHMDetailsDtoList = ndhmRegPojo.getBeneficiaryNDHMRegChild().getRecords();

                        for (int i = 0; i < nDHMDetailsDtoList.size(); i++) {

                            NDHMDetailsPOJO nDHMDetailsDto = nDHMDetailsDtoList.get(i);

                            if (nDHMDetailsDto.getHashCode() != null && nDHMDetailsDto.getHashCode().length() > 0) {

                                try {

                                    int rch_no = mydb.getCountFromNDHM(nDHMDetailsDto.getHashCode());

                                    // An existing NDHM row gets its registration number only while
                                    // its stored RCH id is still "0". Otherwise it is left as is.
                                    if (rch_no > 0) {

                                        String rchid = mydb.getRCHIDFromNDHM(nDHMDetailsDto.getHashCode());

                                        if (rchid.equalsIgnoreCase("0")) {

                                            mydb.updateRCHIDByHashcode(nDHMDetailsDto.getHashCode(), nDHMDetailsDto.getRegistration_no());
                                        }
                                    } else {
                                        // A new NDHM row is inserted with the fixed values "F",
                                        // "2" and "Success" in place of fields the server does not
                                        // send.
                                        mydb.insertHealthIdFTDData(nDHMDetailsDto.getName_PW(), "F",
                                                nDHMDetailsDto.getHealthIdNumber(), nDHMDetailsDto.getBirth_Date(),
                                                nDHMDetailsDto.getState_Code(), nDHMDetailsDto.getDistrict_Code(),
                                                nDHMDetailsDto.getHealthId(), nDHMDetailsDto.getMobile_No(), "", "",
                                                nDHMDetailsDto.getRegistration_no(), nDHMDetailsDto.getHashCode(),
                                                "", nDHMDetailsDto.getCreated_On(), "", "", "2", "Success", "");

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }

                            }

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if(resultStringInfantReg!=null)
            { mydb.deleteInfantDetails(rchID);
                Gson gson = new Gson();
                BeneficiaryInfantRegPOJO infantRegBeneficiaryPojo = gson.fromJson(resultStringInfantReg, BeneficiaryInfantRegPOJO.class);

                if(infantRegBeneficiaryPojo.getBeneficiaryInfantRegChild().getStatusCode()!=null) {

                    List<InfentRegistrationDto> dataList = infantRegBeneficiaryPojo.getBeneficiaryInfantRegChild().getRecords();

                    // The list is cleared and then replaced, so it holds only this payload's
                    // infant ids.
                    if (childRCHIDList != null && childRCHIDList.size() > 0) {
                        childRCHIDList.clear();
                    }
                    childRCHIDList = new ArrayList<>();

                    for (int i = 0; i < dataList.size(); i++) {

                        InfentRegistrationDto dataBean = dataList.get(i);


                        if (dataBean.getHashCode() != null && dataBean.getHashCode().length() > 0) {


                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String firstThreeStringValid = "1" + stateCode;
                            // Infant ids are kept only when they are at most 12 characters and
                            // start with "2" plus the state code. For example, with "27" they must
                            // begin with "227".
                            String firstThreeStringInvalid = "2" + stateCode;

                            String first_three_digits = "";
                            String first_three_digits_infantId = "";
                            String registration_no = dataBean.getRegistration_no();
                            String infant_id_no = dataBean.getInfant_Id();
                            if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                first_three_digits = registration_no.substring(0, 3);
                                if (registration_no.length() > 12 || !first_three_digits.equals(firstThreeStringValid)) {
                                    dataBean.setRegistration_no("");

                                }
                            }
                            if (!TextUtils.isEmpty(infant_id_no) && !infant_id_no.equals("0")) {
                                first_three_digits_infantId = infant_id_no.substring(0, 3);
                                if (infant_id_no.length() > 12 || !first_three_digits_infantId.equals(firstThreeStringInvalid)) {
                                    dataBean.setInfant_Id("");

                                }
                            }
                            try {

                                String splitStringOPV_Date[] = new String[2];
                                String splitStringBCG_Date[] = new String[2];
                                String splitStringHepb_zero_Date[] = new String[2];
                                String splitStringVitK1_Date[] = new String[2];


                                if (dataBean.getOPV_Date() != null)
                                    splitStringOPV_Date = dataBean.getOPV_Date().split(" ");

                                if (dataBean.getBCG_Date() != null)
                                    splitStringBCG_Date = dataBean.getBCG_Date().split(" ");

                                if (dataBean.getHEP_B_Date() != null)
                                    splitStringHepb_zero_Date = dataBean.getHEP_B_Date().split(" ");

                                if (dataBean.getVit_K_Date() != null)
                                    splitStringVitK1_Date = dataBean.getVit_K_Date().split(" ");

                                // Blank vaccine dates are stored as null, never as an empty
                                // string.
                                if (splitStringOPV_Date[0] == null || splitStringOPV_Date[0].equalsIgnoreCase(""))
                                    splitStringOPV_Date[0] = null;

                                if (splitStringBCG_Date[0] == null || splitStringBCG_Date[0].equalsIgnoreCase(""))
                                    splitStringBCG_Date[0] = null;

                                if (splitStringHepb_zero_Date[0] == null || splitStringHepb_zero_Date[0].equalsIgnoreCase(""))
                                    splitStringHepb_zero_Date[0] = null;

                                if (splitStringVitK1_Date[0] == null || splitStringVitK1_Date[0].equalsIgnoreCase(""))
                                    splitStringVitK1_Date[0] = null;


                                // Added after validation, so an id blanked above is added as "".
                                childRCHIDList.add(dataBean.getInfant_Id());

                                // On a match, case_no1, _id and ec_id are refreshed. Otherwise the
                                // previous record's values carry over.
                                c = mydb.getBeneficiaryIdANC(dataBean.getRegistration_no(), dataBean.getCase_no());
                                if (c.moveToFirst()) {
                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    ec_id = c.getString(c.getColumnIndex("ec_no"));
                                }

                                // The infant's mobile id is the mother's _id followed by the
                                // infant number. For example, "152" and "2" give "1522".
                                mydb.ServerInfant(dataBean.getSNo(), dataBean.getState_Code(), dataBean.getDistrict_Code(), dataBean.getRural_Urban(), dataBean.getHealthBlock_Code(), dataBean.getTaluka_Code(), dataBean.getHealthFacility_Type(), dataBean.getHealthFacility_Code(), dataBean.getHealthSubFacility_Code(), dataBean.getVillage_Code(), dataBean.getRegistration_no(), dataBean.getFinancial_Yr(), dataBean.getFinancial_Year(), dataBean.getInfant_No(), dataBean.getInfant_Id(), dataBean.getInfant_Name(), dataBean.getInfant_Term(), dataBean.getBaby_Cried_Immediately_At_Birth(), dataBean.getResucitation_Done(), dataBean.getAny_Defect_Seen_At_Birth(), dataBean.getGender_Infant(), dataBean.getWeight(), dataBean.getBreast_Feeding(), splitStringOPV_Date[0], splitStringBCG_Date[0], splitStringHepb_zero_Date[0], splitStringVitK1_Date[0], dataBean.getANM_ID(), dataBean.getASHA_ID(), dataBean.getInj_Corticosteriods_Given(), dataBean.getMobile_ID(), _id + dataBean.getInfant_No(), dataBean.getCase_no(), dataBean.getHashCode());
                                mydb.insertInfantDetails(dataBean.getASHA_ID(), _id, dataBean.getRegistration_no(), dataBean.getInfant_Id(), dataBean.getVillage_Code(), dataBean.getANM_ID(), dataBean.getInfant_Term(), dataBean.getInj_Corticosteriods_Given(), dataBean.getGender_Infant(), dataBean.getBaby_Cried_Immediately_At_Birth(), dataBean.getResucitation_Done(), dataBean.getHigher_Facility(), dataBean.getAny_Defect_Seen_At_Birth(), "", dataBean.getWeight(), dataBean.getBreast_Feeding(), splitStringOPV_Date[0], splitStringBCG_Date[0], splitStringHepb_zero_Date[0], splitStringVitK1_Date[0], dataBean.getInfant_Name(), dataBean.getInfant_No(), dataBean.getHashCode(), "");

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }
            }

            // Runs only after every section has been written.
            new PregregSatus().execute();


        } else
        {
            // All messages are reset so the next attempt is not blocked by this one. The
            // resultString fields are kept.
            messageEC = null;
            messageECTracking = null;
            messagePregReg = null;
            messageMedical = null;
            messageANC = null;
            messageDelivery = null;
            messagePnc = null;
            messageInfant = null;
            messageNDHM= null;
            AppUtils.showAlertDialog(context, "Beneficiary couldn't be updated.");
        }

    }
}
