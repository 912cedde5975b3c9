package org.pelrevik.eanmapp;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import org.pelrevik.model.ANCDto;
import org.pelrevik.model.BeneficiaryANC.BeneficiaryANCPOJO;
import org.pelrevik.model.BeneficiaryDelivery.BeneficiaryDeliveryPOJO;
import org.pelrevik.model.BeneficiaryECReg.BeneficiaryEcRegPojo;
import org.pelrevik.model.BeneficiaryECTracking.BeneficiaryEcTrackPOJO;
import org.pelrevik.model.BeneficiaryInfantRegistration.BeneficiaryInfantRegPOJO;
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
 * Applies server JSON responses for one beneficiary to the local database through DBAdapter. The
 * resultString fields hold the raw responses. A non-null message field blocks the whole update.
 */
public class BeneficiarySync extends ParentActivity {
    /**
     * These location codes are copied into every extra child row of a multiple birth. The facility
     * code also goes into each delivery row.
     */
    String state_code, district_code, healthblock_code, taluka_code, healthfacility_code,
            healthsubfacility_code;
    private Context context;

    /**
     * A shared cursor field that several sections reassign.
     */
    private Cursor c;
    private DBAdapter mydb;
    /**
     * RCH ID of the beneficiary. EC tracking, ANC, PNC and infant rows for it are deleted before
     * each of those sections reinserts from its response.
     */
    String rchIdString;

    /**
     * ec_id, case_no and _id keep their value from the last lookup that found a row. This carries
     * across records and sections.
     */
    String ec_id;
    String resultStringEC, resultStringECTacking, resultStringPregReg,
            resultStringMotherMedical, resultStringAnc, resultStringDelivery,
            resultStringPnc, resultStringInfantReg;
    String messageEC, messageECTracking, messagePregReg, messageMedical,
            messageANC, messageDelivery, messagePnc, messageInfant;
    String case_no;
    String _id;
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
    /**
     * Infant IDs collected from the latest infant response, each marked by
     * updateDownloadStatusPendWeb once that section ends.
     */
    ArrayList<String> childRCHIDList = new ArrayList<>();

    /**
     * Starts at 1 and changes only when a mother lookup finds a row.
     */
    int case_no1 = 1;

    /**
     * Applies every non-null server response for one beneficiary to the local database, in a fixed
     * order: EC, EC tracking, pregnancy registration, medical, ANC, delivery, PNC and infant.
     * PregregSatus starts at the end. The order matters because pregnancy registration looks up EC
     * rows written by the EC section. Later sections look up the mother row by registration and
     * case number. If any message field is set, none of the sections run and only the alert is
     * shown.
     */
    private void updateAllDataOfBeneficiary() {
            /*
             * Data Sync for EC,EC Tracking begins here &
             * deleting all EC tracking entries for this RCH ID so that we get
             * the new data without duplication !!
             */
        if (messageEC != null || messageECTracking != null || messagePregReg != null
                || messageMedical != null || messageANC != null || messageDelivery != null
                || messagePnc != null || messageInfant != null) {
            // Clearing all messages lets a later call proceed once fresh responses arrive.
            messageEC = null;
            messageECTracking = null;
            messagePregReg = null;
            messageMedical = null;
            messageANC = null;
            messageDelivery = null;
            messagePnc = null;
            messageInfant = null;
            AppUtils.showAlertDialog(context, "Beneficiary couldn't be updated.");
        } else {
            if (resultStringEC != null) {

                ArrayList<ECRegistration> ECList = new ArrayList<ECRegistration>();

                // Parsing sits inside this try, so a malformed EC response ends only the EC
                // section. A failure in one record is caught by the inner catches and skips only
                // that record.
                try {

                    BeneficiaryEcRegPojo responseObj = new Gson().fromJson(resultStringEC, BeneficiaryEcRegPojo.class);

                    // Records are read only when a status code is present; otherwise the section
                    // writes nothing.
                    if (responseObj.getBeneficiaryEcRegChild().getStatusCode() != null) {
                        ECList = responseObj.getBeneficiaryEcRegChild().getRecords();
                        for (int k = 0; k < ECList.size(); k++) {

                            ECRegistration i = ECList.get(k);
                            // Index 0 keeps the text before the first space, which is the date
                            // part of a date-time value. A value with no space is kept whole. A
                            // null or empty value gives null.
                            String date_sync[] = new String[2];
                            if (i.getDate_regis() != null && i.getDate_regis().length() > 0)
                                date_sync = i.getDate_regis().split(" ");
                            else
                                date_sync[0] = null;
                            String reRegdone = i.getReRegDone();
                            if (i.getHashCode() != null && i.getHashCode().length() > 0) {

                                try {
                                    String caseNo = mydb.getCaseNoFromEcs(i.getRegistration_no());
                                    // A case number of "0" from the local EC table sends the
                                    // record through ServerUpdateECreg. Otherwise the local row is
                                    // updated only when the server case number is at least the
                                    // local one. For example, with local case 2, server case 1 is
                                    // skipped, while server case 2 or 3 updates the row.
                                    if (caseNo.equalsIgnoreCase("0")) {
                                        mydb.ServerUpdateECreg(i);
                                    } else {
                                        try {
                                            // A local case number that is not numeric throws here,
                                            // and only this record is skipped.
                                            int caseNoInDB = Integer.parseInt(caseNo.trim());
                                            // The pregnant flag written is "S" when
                                            // re-registration is "0"; otherwise the server's own
                                            // pregnant value is written.
                                            if (i.getCase_no() >= caseNoInDB)
                                                mydb.UpdateECreg(i, "0", date_sync[0], (reRegdone
                                                        .equalsIgnoreCase("0")) ? "S" : i.getPregnant());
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
                // /////////////ec sync ended here .. ///////////////////
            }
            // Local tracking rows are deleted before the response is parsed, so they are gone even
            // if parsing yields no records.
            if (resultStringECTacking != null) {
                mydb.deleteEcsTracking(rchIdString);
                ArrayList<ECTrackingDto> ECTrackingList;

                BeneficiaryEcTrackPOJO responseObj = new Gson().fromJson(resultStringECTacking, BeneficiaryEcTrackPOJO.class);

                if (responseObj.getBeneficiaryEcTrackChild().getStatusCode() != null) {
                    ECTrackingList = responseObj.getBeneficiaryEcTrackChild().getRecords();
                    for (int j = 0; j < ECTrackingList.size(); j++) {
                        ECTrackingDto i = ECTrackingList.get(j);
                        String ec_no = null;
                        String ec_id = null;
                        String date_sync[] = new String[2];
                        if (i.getVisitDate() != null && i.getVisitDate().length() > 0)
                            date_sync = i.getVisitDate().split(" ");
                        else
                            date_sync[0] = null;
                        // Starts as the server value and is replaced by the local EC row's
                        // pregnant flag whenever a local EC row is found.
                        String pregBit = i.getPregnant();
                        if (i.getHashCode() != null && i.getHashCode().length() > 0) {
                            try {
                                c = mydb.getEcId(i.getRegistration_no());
                                if (c.moveToFirst()) {
                                    ec_no = c.getString(c.getColumnIndex("ec_no"));
                                    ec_id = c.getString(c.getColumnIndex("id"));
                                    pregBit = c.getString(c.getColumnIndex("pregnant"));
                                }
                                // When the local EC row is marked "S", that flag wins. The
                                // tracking record is stored with "S" whatever the server's
                                // pregnant and test values are.
                                if (pregBit.equalsIgnoreCase("S")) {
                                    mydb.ServerECTracking(i, pregBit);
                                    mydb.InsertEcsTracking(i, ec_no, ec_id, pregBit,
                                            date_sync[0]);
                                } else {
                                    // Otherwise the flag for ServerECTracking is derived from the
                                    // server values. Pregnant D or N with test P gives Y. Pregnant
                                    // Y with test N gives N. Any other combination passes the
                                    // server value through. The local tracking row at the insert
                                    // below always keeps the server's raw pregnant value.
                                    if (i.getPregnant() != null && i.getPregnant_test() != null &&
                                            (i.getPregnant().equalsIgnoreCase("D") && i.getPregnant_test().equalsIgnoreCase("P") ||
                                            i.getPregnant().equalsIgnoreCase("N") && i.getPregnant_test().equalsIgnoreCase("P"))) {
                                        mydb.ServerECTracking(i, "Y");
                                    } else if (i.getPregnant() != null && i.getPregnant_test() != null &&
                                            i.getPregnant().equalsIgnoreCase("Y") && i.getPregnant_test().equalsIgnoreCase("N")) {
                                        mydb.ServerECTracking(i, "N");
                                    } else {
                                        mydb.ServerECTracking(i, i.getPregnant());
                                    }

                                    mydb.InsertEcsTracking(i, ec_no, ec_id, i.getPregnant(),
                                            date_sync[0]);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                // /////////////ec tracking sync ended here .. ///////////////////
            }
            if (resultStringPregReg != null) {
                ArrayList<PWRegistrationDto> PWList;

                BeneficiaryPWPOJO responseObj = new Gson().fromJson(resultStringPregReg, BeneficiaryPWPOJO.class);

                if (responseObj.getBeneficiaryPWChild().getStatusCode() != null) {
                    PWList = responseObj.getBeneficiaryPWChild().getRecords();
                    for (int l = 0; l < PWList.size(); l++) {
                        PWRegistrationDto preg = PWList.get(l);
                        // A registration number of "0" looks up the EC row by hash code alone. Any
                        // other value, null included, uses hash code and registration number
                        // together.
                        if (preg.getRegistration_no() != null && preg.getRegistration_no().equalsIgnoreCase("0")) {
                            c = mydb.getEcIdFromHashCode(preg.getHashCode());
                        } else {
                            c = mydb.getEcIdFromHashCode(preg.getHashCode(),
                                    preg.getRegistration_no());
                        }
                        // When an EC row is found, _id becomes the EC id followed by the server
                        // case number, joined as text. For example, id "12" and case 2 give "122".
                        if (c.moveToFirst()){
                            case_no = c.getString(c.getColumnIndex("case_no"));
                            ec_id = c.getString(c.getColumnIndex("id"));
                            _id = ec_id+preg.getCase_no();
                        }

                        if (preg.getHashCode() != null && preg.getHashCode().length() > 0) {
                            // Records whose registration date falls on 1990-01-01 are not written
                            // locally. The contains check catches that day with any time or
                            // offset, not only the exact string.
                            if (preg != null && !preg.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") &&
                                    !preg.getRegistration_Date().contains("1990-01-01 ")) {

                                String reg_date[] = new String[2];
                                if (preg.getRegistration_Date() != null && preg.getRegistration_Date().length() > 0)
                                    reg_date = preg.getRegistration_Date().split(" ");
                                else
                                    reg_date[0] = null;
                                String dob[] = new String[2];
                                if (preg.getBirth_Date() != null && preg.getBirth_Date().length() > 0)
                                    dob = preg.getBirth_Date().split(" ");
                                else
                                    dob[0] = null;

                                if (preg.getDelete_Mother().equalsIgnoreCase("1")) {
                                    // Adds one "1" per pregnancy record flagged for deletion, so
                                    // the list size counts those records.
                                    deleted_PWBeneficiaryList.add(preg.getDelete_Mother());
                                }

                                // The server table is updated first. The local registration row is
                                // then deleted and reinserted under the _id built above, so a
                                // rerun leaves one row per registration number.
                                mydb.ServerUpdatePregReg(reg_date[0], dob[0],
                                        _id, ec_id, preg);
                                mydb.deletePregReg1(preg.getRegistration_no());
                                mydb.insertPregReg1(_id, reg_date[0], dob[0],
                                        preg);
                            }
                        }

                    }

                }
            }
            // Absent dates become "" in this section, where other sections use null. A value with
            // no space is kept whole.
            if (resultStringMotherMedical != null) {
                ArrayList<PWMedicalDto> MM_LIST;

                BeneficiaryPWMedPOJO responseObj = new Gson().fromJson(resultStringMotherMedical, BeneficiaryPWMedPOJO.class);

                if (responseObj.getBeneficiaryPWMedChild().getStatusCode() != null) {
                    MM_LIST = responseObj.getBeneficiaryPWMedChild().getRecords();
                    for (int l = 0; l < MM_LIST.size(); l++) {
                        PWMedicalDto med = MM_LIST.get(l);
                        String lmp[] = new String[2];
                        String edd[] = new String[2], hiv[] = new String[2], vdrl[] = new String[2];
                        if (med.getLMP_Date() != null)
                            lmp = med.getLMP_Date().split(" ");
                        else
                            lmp[0] = "";
                        if (med.getEDD_Date() != null)
                            edd = med.getEDD_Date().split(" ");
                        else
                            edd[0] = "";
                        if (med.getHIV_Date() != null)
                            hiv = med.getHIV_Date().split(" ");
                        else
                            hiv[0] = "";
                        if (med.getVDRL_Date() != null)
                            vdrl = med.getVDRL_Date().split(" ");
                        else
                            vdrl[0] = "";

                        // Both writes receive the trimmed LMP and EDD dates. The server write gets
                        // trimmed VDRL and HIV dates plus the raw VDRL date, while the local write
                        // gets the raw VDRL and HIV dates.
                        if (med.getHashCode() != null && med.getHashCode().length() > 0) {
                            mydb.NewServerMedicalWithHashCode(med.getSNo(),
                                    med.getState_Code(), med.getDistrict_Code(),
                                    med.getRural_Urban(),
                                    med.getHealthBlock_Code(),
                                    med.getTaluka_Code(),
                                    med.getHealthFacility_Type(),
                                    med.getHealthFacility_Code(),
                                    med.getHealthSubFacility_Code(),
                                    med.getVillage_Code(),
                                    med.getRegistration_no(),
                                    med.getFinancial_Yr(),
                                    med.getFinancial_Year(), lmp[0],
                                    med.getReg_12Weeks(), edd[0],
                                    med.getBlood_Group(), med.getPast_Illness(),
                                    med.getOtherPast_Illness(),
                                    med.getNo_Of_Pregnancy(),
                                    med.getLast_Preg_Complication(),
                                    med.getOther_Last_Complication(),
                                    med.getOutcome_Last_Preg(),
                                    med.getL2L_Preg_Complication(),
                                    med.getOutcome_L2L_Preg(),
                                    med.getExpected_delivery_place(),
                                    med.getPlace_name(), vdrl[0],
                                    med.getVDRL_Date(), med.getVDRL_Result(),
                                    med.getHIV_Test(), hiv[0],
                                    med.getANM_ID(), med.getASHA_ID(),
                                    med.getHIV_Result(), med.getMobile_ID(),
                                    med.getBloodGroup_Test(), med.getCase_no(),
                                    med.getHashCode());
                            mydb.insertPregReg2(med.getRegistration_no(), lmp[0],
                                    med.getReg_12Weeks(), edd[0],
                                    med.getPast_Illness(),
                                    med.getOtherPast_Illness(),
                                    med.getBlood_Group(), med.getNo_Of_Pregnancy(),
                                    med.getLast_Preg_Complication(),
                                    med.getOutcome_Last_Preg(),
                                    med.getOther_Last_Complication(),
                                    med.getL2L_Preg_Complication(),
                                    med.getOther_L2L_Complication(),
                                    med.getOutcome_L2L_Preg(),
                                    med.getExpected_delivery_place(),
                                    med.getVDRL_Date(), med.getVDRL_Result(),
                                    med.getHIV_Date(), med.getHIV_Result(),
                                    med.getANM_ID(), med.getVillage_Code(), "");
                        }

                    }

                }
            }
            // All ANC rows for this RCH ID are deleted before the response is read.
            if (resultStringAnc != null) {
                mydb.deleteANC(rchIdString);
                ArrayList<ANCDto> ANC_LIST;

                BeneficiaryANCPOJO responseObj = new Gson().fromJson(resultStringAnc, BeneficiaryANCPOJO.class);

                if (responseObj.getBeneficiaryPWChild().getStatusCode() != null) {
                    ANC_LIST = responseObj.getBeneficiaryPWChild().getRecords();
                    for (int l = 0; l < ANC_LIST.size(); l++) {
                        ANCDto anc = ANC_LIST.get(l);
                        // Each record has its own try, so a failure skips only that record.
                        if (anc.getHashCode() != null && anc.getHashCode().length() > 0)
                            try {
                                String anc_date[] = new String[2];
                                if (anc.getANC_Date() != null && anc.getANC_Date().length() > 0)
                                    anc_date = anc.getANC_Date().split(" ");
                                else
                                    anc_date[0] = null;

                                String tt_code = anc.getTT_Code();
                                String tt_date[] = new String[2], tt1[] = new String[2], tt2[] = new String[2];

                                // Only one of tt_date, tt1 and tt2 is filled, chosen by TT code
                                // 13, 14 or 17. The other two pass null.
                                if (anc.getTT_Date() != null && tt_code != null && tt_code.equals("13"))
                                    tt_date = anc.getTT_Date().split(" ");
                                else if  (anc.getTT_Date() != null && tt_code != null && tt_code.equals("14"))
                                    tt1 = anc.getTT_Date().split(" ");
                                else if (anc.getTT_Date() != null && tt_code != null && tt_code.equals("17"))
                                    tt2 = anc.getTT_Date().split(" ");

                                // Absent maternal death and abortion dates are passed as "".
                                String md[] = new String[2];
                                if (anc.getMaternal_Death() == null)
                                    md[0] = "";
                                else
                                    md = anc.getMaternal_Death().split(" ");

                                String ad[] = new String[2];
                                if (anc.getAbortion_date() == null)
                                    ad[0] = "";
                                else
                                    ad = anc.getAbortion_date().split(" ");

                                String m_ID = anc.getASHA_ID();
                                int check;

                                // The mother row is matched by registration and case number. With
                                // no match, _id is "" and the stored checkup count is 0.
                                c = mydb.getBeneficiaryIdANC(anc.getRegistration_no(), anc.getCase_no());
                                if (c.moveToFirst()) {
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    check = c.getInt(c.getColumnIndex("anc_checkup"));
                                } else {
                                    _id = "";
                                    check = 0;
                                }
                                // This runs before the visit rows below are rebuilt. With no
                                // mother row it is called with an empty id.
                                mydb.deleteANCWITHMOBILEID(_id);

                                // An empty ANC number counts as 0. A non-numeric value throws and
                                // skips this record.
                                int k = Integer.parseInt(anc.getANC_No().equalsIgnoreCase("") ? "0" : anc.getANC_No());
                                Log.d("***** visitNumber", "" + check);
                                Log.d("***** anc_visit", "" + k);
                                Log.d("***** condition", "" + (check < k));
                                // The visit number sent on is the larger of the stored checkup
                                // count and the server visit number. For example, check 3 and k 2
                                // give 3, while check 1 and k 4 give 4.
                                int visitNumber = (check < k) ? k : check;
                                String indicate = "anc1_date";
                                // Visit numbers map onto seven column names in cycles of seven: 1,
                                // 8 and 15 give anc1_date; 2, 9 and 16 give anc2_date; up to 7, 14
                                // and 21 giving anc7_date. Any other number, including 0 or
                                // anything above 21, keeps anc1_date. Only visits 1, 8 and 15 also
                                // rebuild the visit-one row through deleteAncVisit1 and
                                // insertAncVisit1.
                                if (k == 1 || k == 8 || k == 15) {
                                    indicate = "anc1_date";
                                    mydb.deleteAncVisit1(_id);
                                    // Blood pressure is stored as systolic/diastolic text. For
                                    // example, 120 and 80 give "120/80".
                                    mydb.insertAncVisit1(m_ID, _id,
                                            anc.getWeight(), anc.getBP_Systolic()+"/"+anc.getBP_Distolic(), anc.getHb_gm(),
                                            anc.getUrine_Test(),
                                            anc.getIFA_Given(), "",
                                            anc.getHashCode());
                                }
                                else if (k == 2 || k == 9 || k == 16)
                                    indicate = "anc2_date";
                                else if (k == 3 || k == 10 || k == 17)
                                    indicate = "anc3_date";
                                else if (k == 4 || k == 11 || k== 18)
                                    indicate = "anc4_date";
                                else if (k == 5 || k == 12 || k == 19)
                                    indicate = "anc5_date";
                                else if (k == 6 || k == 13 || k ==20)
                                    indicate = "anc6_date";
                                else if (k == 7 || k == 14 || k== 21)
                                    indicate = "anc7_date";

                                // A local ANC row is added only when a mother row was found and no
                                // visit of this ANC type is stored for her yet. Repeated ANC types
                                // for the same mother therefore add only one row.
                                if (!_id.equals(""))
                                    if (!mydb.ismotherancvisitexist(_id, anc.getANC_Type())) {

                                        mydb.insertANC(anc.getASHA_ID(), _id,
                                                anc.getRegistration_no(), anc.getVillage_Code(),
                                                anc.getANM_ID(),
                                                anc.getFacilityPlaceANCDone(), anc_date[0],
                                                String.valueOf(visitNumber), "",
                                                anc.getANC_Type(),
                                                anc.getAbortion_IfAny(),
                                                anc.getAbortion_Type(),
                                                anc.getInduced_Indicate_Facility(),
                                                anc.getAbortion_date(), anc.getWeight(),
                                                anc.getBP_Distolic(), anc.getBP_Systolic(),
                                                anc.getHb_gm(),anc.getUrineAlbumin(),
                                                anc.getUrine_Albumin(),
                                                anc.getBlood_Sugar_Fasting(),
                                                anc.getBlood_Sugar_Post_Prandial(),
                                                tt_date[0], tt1[0], tt2[0],
                                                anc.getFA_Given(), anc.getIFA_Given(),
                                                anc.getAbdoman_FH(), anc.getAbdoman_FHS(),
                                                anc.getAbdoman_FP(),
                                                anc.getFoetal_Movements(),
                                                anc.getSymptoms_High_Risk(),
                                                "", anc.getReferral_facility(),
                                                anc.getReferral_location(),
                                                anc.getMaternal_Death(),
                                                anc.getDeath_Reason(), md[0], "",
                                                anc.getHashCode(), anc.isIs_ili_symptom(),
                                                anc.isIs_contact_covid(), anc.isCovid_test_done(), anc.isCovid_test_result());

                                    }

                                // Counts the local ANC rows for this mother after the insert
                                // above. That count, not visitNumber, is the visit number passed
                                // to ServerANCWithHashCode. If the query returns nothing,
                                // visitNumber is used instead.
                                String anc_id_filter = "select COUNT(mobile_id) from anc where mobile_id='"+_id+"'";
                                // This local cursor hides the field c inside this block, so the
                                // field still refers to the getBeneficiaryIdANC cursor.
                                Cursor c = mydb.rawQuery(anc_id_filter);
                                int count_anc_mid = visitNumber;
                                if (c != null && c.getCount()>0 && c.moveToFirst()) {
                                    count_anc_mid = c.getInt(0);
                                }
                                if (c != null) {
                                    c.close();
                                }
                                mydb.ServerANCWithHashCode(anc.getSNo(), anc.getState_Code(),
                                        anc.getDistrict_Code(), anc.getRural_Urban(),
                                        anc.getHealthBlock_Code(), anc.getTaluka_Code(),
                                        anc.getHealthFacility_Type(),
                                        anc.getHealthFacility_Code(),
                                        anc.getHealthSubFacility_Code(),
                                        anc.getVillage_Code(), anc.getRegistration_no(),
                                        anc.getFinancial_Yr(), anc.getFinancial_Year(),
                                        String.valueOf(count_anc_mid), anc.getANC_Type(), anc_date[0],
                                        anc.getPregnancy_Month(),
                                        anc.getAbortion_IfAny(), anc.getAbortion_Type(),
                                        anc.getAbortion_Preg_Weeks(),
                                        anc.getWeight(),
                                        anc.getBP_Systolic(), anc.getBP_Distolic(),
                                        anc.getOdema_Feet(), anc.getHb_gm(),
                                        anc.getUrineAlbumin(),
                                        anc.getUrine_Albumin(),
                                        anc.getBlood_Sugar_Fasting(),
                                        anc.getBlood_Sugar_Post_Prandial(),
                                        tt_date[0], tt1[0], tt2[0], anc.getFA_Given(),
                                        anc.getIFA_Given(), anc.getAbdoman_FH(),
                                        anc.getAbdoman_FHS(),
                                        anc.getAbdoman_FP(),
                                        anc.getFoetal_Movements(),
                                        anc.getSymptoms_High_Risk(),
                                        anc.getReferral_Date(),
                                        anc.getReferral_facility(),
                                        anc.getReferral_location(),
                                        anc.getMaternal_Death(),
                                        md[0], anc.getDeath_Reason(),
                                        anc.getANM_ID(), anc.getASHA_ID(),
                                        ad[0], anc.getUrine_Test(),
                                        anc.getBloodSugar_Test(), anc.getTT_Date(),
                                        anc.getTT_Code(), anc.getPPMC(),
                                        anc.getOther(), anc.getMobile_ID(), indicate, anc.getCase_no(),
                                        anc.getHashCode());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }

                }
                // /////////////anc ended .. ///////////////////
            }
            if (resultStringDelivery != null) {
                ArrayList<DeliveryDto> DELIV_LIST;

                BeneficiaryDeliveryPOJO responseObj = new Gson().fromJson(resultStringDelivery, BeneficiaryDeliveryPOJO.class);

                if (responseObj.getBeneficiaryPWChild().getStatusCode() != null) {
                    DELIV_LIST = responseObj.getBeneficiaryPWChild().getRecords();
                    for (int l = 0; l < DELIV_LIST.size(); l++) {

                        DeliveryDto i = DELIV_LIST.get(l);
                        // When no mother row is found, case_no1, _id and ec_id keep the values
                        // from the previous lookup. In this section and in PNC and infant, ec_id
                        // is read from the ec_no column.
                        Cursor cursor = mydb.getBeneficiaryIdANC(i.getRegistration_no(), i.getCase_no());
                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                            case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                            _id = cursor.getString(cursor.getColumnIndex("_id"));
                            ec_id = cursor.getString(cursor.getColumnIndex("ec_no"));
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (i.getHashCode() != null && i.getHashCode().length() > 0) {
                            try {

                                // Absent delivery, discharge and JSY payment dates pass as null.
                                String del_date[] = new String[2], dd[] = new String[2], dj[] = new String[2];
                                if (i.getDelivery_date() == null)
                                    del_date[0] = null;
                                else
                                    del_date = i.getDelivery_date().split(" ");

                                if (i.getDischarge_Date() == null)
                                    dd[0] = null;
                                else
                                    dd = i.getDischarge_Date().split(" ");

                                if (i.getJSY_Paid_Date() == null)
                                    dj[0] = null;
                                else
                                    dj = i.getJSY_Paid_Date().split(" ");

                                try {
                                    // A missing re-registration flag becomes "2" so the comparison
                                    // below cannot fail on null. Only "0" triggers
                                    // updateReRegStatus.
                                    if (i.getReRegDone() == null) {
                                        i.setReRegDone("2");
                                    }
                                    if (i.getReRegDone().equalsIgnoreCase("0")) {
                                        mydb.updateReRegStatus(i.getRegistration_no(), i.getCase_no(), i.getHashCode());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                //get the number of kids
                                int liveKids = 0;
                                // An unreadable live-birth count leaves liveKids at 0, so no extra
                                // children are added. The rest of the delivery record is still
                                // written.
                                try {
                                    if (i.getLiveBirth() != null && i.getLiveBirth().length()>0)
                                        liveKids = Integer.parseInt(i.getLiveBirth());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The server table is written first. Local delivery and kid rows
                                // for this registration, case and hash code are then deleted and
                                // rebuilt, so the same response can be applied twice without
                                // duplicates.
                                mydb.ServerDeliveryWithHashCode(i.getSNo(), i.getState_Code(),
                                        i.getDistrict_Code(), i.getRural_Urban(),
                                        i.getHealthBlock_Code(), i.getTaluka_Code(),
                                        i.getHealthFacility_Type(),
                                        i.getHealthFacility_Code(),
                                        i.getHealthSubFacility_Code(),
                                        i.getVillage_Code(), i.getRegistration_no(),
                                        del_date[0], i.getDelivery_Place(),
                                        i.getDelivery_Location(), i.getDelivery_Conducted_By(),
                                        i.getDelivery_Conducted_Other(),
                                        i.getDelivery_Type(), i.getDelivery_Comp1(),
                                        i.getDelivery_Comp2(), i.getDelivery_Comp3(),
                                        i.getDelivery_Comp4(), i.getDeath_Cause(),
                                        i.getDeath_Other(), i.getDelivery_Outcomes(),
                                        i.getDischarge_Date(), i.getJSY_Benificiary(), i.getJSY_Paid_Date(),
                                        i.getJSY_Cheque_no(), i.getANM_ID(), i.getASHA_ID(),
                                        i.getDelivery_Time(), i.getDischarge_Time(),
                                        i.getLiveBirth(), i.getStillBirth(),
                                        i.getDelivery_Complication(), i.getMobile_ID(), i.getCase_no(),
                                        i.getHashCode());
                                //deleting delivery and kids first so that we get new data !!
                                mydb.deleteDelivery(i.getRegistration_no(), i
                                        .getHashCode());
                                mydb.deleteKids(i.getRegistration_no(), i
                                        .getCase_no(), i.getHashCode());

                                // The delivery row carries this activity's health facility code
                                // rather than the record's own facility code.
                                mydb.insertDelivery(i.getASHA_ID(), _id, i
                                        .getRegistration_no(), i.getVillage_Code(), i
                                        .getANM_ID(), del_date[0], i.getDelivery_Time(), i
                                        .getDelivery_Place(), i.getDelivery_Location(),
                                        i.getDelivery_Conducted_By(),i
                                        .getDelivery_Conducted_Other(), i.getDelivery_Type(),
                                        i.getDelivery_Complication(), "", "0",
                                        i.getDeath_Cause(), i.getDelivery_Outcomes(),
                                        i.getLiveBirth(), i.getStillBirth(),
                                        dd[0], i.getDischarge_Time(), i.getJSY_Benificiary(),
                                        dj[0], i.getJSY_Cheque_no(),i.getDeliveryLocationID(),
                                        healthfacility_code, "", i.getHashCode(),
                                        i.isIs_ili_symptom(), i.isIs_contact_covid(),
                                        i.isCovid_test_done(), i.isCovid_test_result());

                                // insert the further children of a multiple birth
                                for (int k_no = 1; k_no < liveKids; k_no++) {
                                    int liveKidsInt = Integer.parseInt(i.getLiveBirth());

                                    if (k_no < liveKidsInt) {
                                        // add a row for this child if it is not there yet
                                        if (!(mydb.getMotherRowRecords(i
                                                .getRegistration_no(), i.getCase_no()) > k_no)) {
                                            Log.d("BeneficiarySync", "doInBackground: "+k_no+"--"+ i.getRegistration_no());
                                            Calendar sysCalendar = Calendar
                                                    .getInstance();
                                            int year = sysCalendar.get(Calendar.YEAR);
                                            int month = sysCalendar.get(Calendar.MONTH) + 1;
                                            int day = sysCalendar
                                                    .get(Calendar.DAY_OF_MONTH);

                                            // Builds today's date as yyyy-MM-dd. One is added to
                                            // the month because Calendar months start at 0, so
                                            // month index 2 is written as "03".
                                            String _dt = String.format("%04d-%02d-%02d",
                                                    year, month, day);

                                            Log.d("TAG", "doInBackground: "+k_no+"--"+ i.getRegistration_no());
                                            // Indexes 0 to 5 are read, so getParentDetails must
                                            // return at least six entries for this registration
                                            // number.
                                            ArrayList<String> parent_reg_details = mydb
                                                    .getParentDetails(i.getRegistration_no());
                                            mydb.insertTwins(i.getASHA_ID(), _id,
                                                    parent_reg_details.get(0),
                                                    parent_reg_details.get(1),
                                                    parent_reg_details.get(2),
                                                    parent_reg_details.get(3),
                                                    parent_reg_details.get(4),
                                                    i.getDelivery_Place(),
                                                    i.getDelivery_Type(), _dt, i
                                                            .getLiveBirth(), k_no + 1, i
                                                            .getRegistration_no(), "0", "0",
                                                    parent_reg_details.get(5), state_code,
                                                    district_code, healthblock_code,
                                                    taluka_code, healthfacility_code,
                                                    healthsubfacility_code,
                                                    i.getHealthFacility_Type(), i.getANM_ID(),
                                                    i.getVillage_Code(), "", i.getCase_no(), i.getHashCode(), i.getFinancial_Yr());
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
            if (resultStringPnc != null) {
                // All PNC rows for this RCH ID are deleted before the response is read.
                mydb.deletePnc(rchIdString);
                ArrayList<MotherPncDto> PNC_LIST;

                BeneficiaryPNCPOJO responseObj = new Gson().fromJson(resultStringPnc, BeneficiaryPNCPOJO.class);

                if (responseObj.getBeneficiaryPNCChild().getStatusCode() != null) {
                    PNC_LIST = responseObj.getBeneficiaryPNCChild().getRecords();
                    for (int l = 0; l < PNC_LIST.size(); l++) {
                        MotherPncDto i = PNC_LIST.get(l);
                        // An empty PNC number counts as 0. A non-numeric value throws outside any
                        // try and is not caught inside this method.
                        Integer k = Integer.parseInt(i.getPNC_No().equalsIgnoreCase("") ? "0" : i.getPNC_No());
                        String indicate = "pnc1_date";
                        // Numbers 1 to 5 pick their own column. Any other number keeps pnc1_date.
                        if (k == 1)
                            indicate = "pnc1_date";
                        else if (k == 2)
                            indicate = "pnc2_date";
                        else if (k == 3)
                            indicate = "pnc3_date";
                        else if (k == 4)
                            indicate = "pnc4_date";
                        else if (k == 5)
                            indicate = "pnc5_date";

                        // The lookup runs before the hash check, so records without a hash code
                        // still change _id, case_no1 and ec_id for the records after them.
                        Cursor cursor = mydb.getBeneficiaryIdANC(i.getRegistration_no(), i.getCase_no());
                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                            case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                            _id = cursor.getString(cursor.getColumnIndex("_id"));
                            ec_id = cursor.getString(cursor.getColumnIndex("ec_no"));
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (i.getHashCode() != null && i.getHashCode().length() > 0)
                            try {

                                String pnc_date[] = new String[2];
                                if (i.getPNC_Date() != null && i.getPNC_Date().length() > 0)
                                    pnc_date = i.getPNC_Date().split(" ");
                                else
                                    pnc_date[0] = null;

                                String mother_date[] = new String[2];
                                if (i.getMother_Death_Date() != null && i.getMother_Death_Date().length() > 0)
                                    mother_date = i.getMother_Death_Date().split(" ");
                                else
                                    mother_date[0] = null;

                                // A local PNC row is added only once per PNC type per mother. The
                                // server-side write below happens regardless.
                                if (_id != null) {

                                    if (!mydb.ismotherpncvisitexist(_id, i.getPNC_Type()))
                                        mydb.updateInsertPnc(i.getASHA_ID(), _id, i.getVillage_Code(),
                                                i.getANM_ID(), i.getRegistration_no(),
                                                "", i.getPNC_Type(), i.getPNC_No(),
                                                pnc_date[0], i.getNo_of_IFA_Tabs_given_to_mother(),
                                                i.getPPC(), i.getOtherPPC_Method(),
                                                i.getDangerSign_Mother(), i.getDangerSign_Mother_Other(),
                                                i.getReferralFacility_Mother(), i.getReferralLoationOther_Mother(),
                                                i.getMother_Death(), mother_date[0], i.getMother_Death_Reason(),
                                                i.getMother_Death_Reason_Other(), i.getPlace_of_death(), i.getRemarks(),
                                                "", i.getHashCode(), i.isIs_ili_symptom(), i.isIs_contact_covid(),
                                                i.isCovid_test_done(), i.isCovid_test_result());

                                }
                                String mobile = i.getMobile_ID();
                                // Counts the local PNC rows for this mother, with 0 when there are
                                // none. The count is sent to ServerPNC as the visit number.
                                String mobile_id_filter = "select COUNT(mobile_id) from mother_pnc where mobile_id='"+_id+"'";
                                Cursor c = mydb.rawQuery(mobile_id_filter);
                                int count_mobile_id = 0;
                                if (c != null &&c.getCount()>0 && c.moveToFirst()) {
                                    count_mobile_id = c.getInt(0);
                                }
                                if (c != null) {
                                    c.close();
                                }
                                mydb.ServerPNC(i.getSNo(), i.getState_Code(),
                                        i.getDistrict_Code(), i.getRural_Urban(),
                                        i.getHealthBlock_Code(), i.getTaluka_Code(),
                                        i.getHealthFacility_Type(),
                                        i.getHealthFacility_Code(),
                                        i.getHealthSubFacility_Code(), i.getVillage_Code(),
                                        i.getRegistration_no(), i.getFinancial_Yr(),
                                        i.getFinancial_Year(),
                                        String.valueOf(count_mobile_id), indicate, i.getPNC_Type(), pnc_date[0],
                                        i.getNo_of_IFA_Tabs_given_to_mother(),
                                        i.getDangerSign_Mother(),
                                        i.getDangerSign_Mother_Other(),
                                        i.getReferralFacility_Mother(), i.getPPC(),
                                        i.getOtherPPC_Method(), i.getMother_Death(),
                                        i.getPlace_of_death(), mother_date[0],
                                        i.getMother_Death_Reason(),
                                        i.getMother_Death_Reason_Other(),"", "",
                                        "", "", "",
                                        i.getRemarks(), i.getANM_ID(), i.getASHA_ID(),
                                        mobile, i.getCase_no(), i.getHashCode());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }

                }
                // /////////////pnc ended .. ///////////////////
            }

            // ///////////////Infant ///////////////////////////
            if (resultStringInfantReg != null) {
                // All infant rows for this RCH ID are deleted before the response is read.
                mydb.deleteInfantDetails(rchIdString);
                ArrayList<InfentRegistrationDto> INFANT_LIST;

                BeneficiaryInfantRegPOJO responseObj = new Gson().fromJson(resultStringInfantReg, BeneficiaryInfantRegPOJO.class);

                if (responseObj.getBeneficiaryInfantRegChild().getStatusCode() != null) {
                    INFANT_LIST = responseObj.getBeneficiaryInfantRegChild().getRecords();
                    // The list is replaced outright, so only infants from this response are marked
                    // below.
                    if(childRCHIDList !=null && childRCHIDList.size()>0)
                        childRCHIDList.clear();

                    childRCHIDList = new ArrayList<>();
                    for (int l = 0; l < INFANT_LIST.size(); l++) {
                        InfentRegistrationDto i = INFANT_LIST.get(l);

                        if (i.getHashCode() != null && i.getHashCode().length() > 0)
                            try {
                                String opv_date[] = new String[2], bcg_date[] = new String[2], hep_date[] = new String[2], vit_date[] = new String[2];

                                if (i.getOPV_Date() != null)
                                    opv_date = i.getOPV_Date().split(" ");
                                if (i.getBCG_Date() != null)
                                    bcg_date = i.getBCG_Date().split(" ");
                                if (i.getHEP_B_Date() != null)
                                    hep_date = i.getHEP_B_Date().split(" ");
                                if (i.getVit_K_Date() != null)
                                    vit_date = i.getVit_K_Date().split(" ");

                                // After these checks, a date that is absent or empty is passed on
                                // as null.
                                if(opv_date[0] == null || opv_date[0].equalsIgnoreCase(""))
                                    opv_date[0] = null;
                                if(bcg_date[0] == null || bcg_date[0].equalsIgnoreCase(""))
                                    bcg_date[0] = null;
                                if(hep_date[0] == null || hep_date[0].equalsIgnoreCase(""))
                                    hep_date[0] = null;
                                if(vit_date[0] == null || vit_date[0].equalsIgnoreCase(""))
                                    vit_date[0] = null;


                                // The ID is added before the lookup and the writes, so it stays in
                                // the list even if a later step throws for this record.
                                childRCHIDList.add(i.getInfant_Id());

                                c = mydb.getBeneficiaryIdANC(i.getRegistration_no(), i.getCase_no());
                                if (c.moveToFirst()){
                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    ec_id = c.getString(c.getColumnIndex("ec_no"));
                                }

                                // The mobile id written here is _id followed by the infant number.
                                // For example, "122" and "1" give "1221".
                                mydb.ServerInfant(i.getSNo(), i.getState_Code(),
                                        i.getDistrict_Code(), i.getRural_Urban(),
                                        i.getHealthBlock_Code(), i.getTaluka_Code(),
                                        i.getHealthFacility_Type(),
                                        i.getHealthFacility_Code(),
                                        i.getHealthSubFacility_Code(),
                                        i.getVillage_Code(), i.getRegistration_no(),
                                        i.getFinancial_Yr(), i.getFinancial_Year(),
                                        i.getInfant_No(), i.getInfant_Id(),
                                        i.getInfant_Name(), i.getInfant_Term(),
                                        i.getBaby_Cried_Immediately_At_Birth(),
                                        i.getResucitation_Done(),
                                        i.getAny_Defect_Seen_At_Birth(),
                                        i.getGender_Infant(), i.getWeight(),
                                        i.getBreast_Feeding(), opv_date[0], bcg_date[0],
                                        hep_date[0], vit_date[0], i.getANM_ID(),
                                        i.getASHA_ID(),
                                        i.getInj_Corticosteriods_Given(),
                                        i.getMobile_ID(), _id + i.getInfant_No(), i.getCase_no(), i.getHashCode());

                                mydb.insertInfantDetails(i.getASHA_ID(), _id,
                                        i.getRegistration_no(), i.getInfant_Id(),
                                        i.getVillage_Code(), i.getANM_ID(),
                                        i.getInfant_Term(),
                                        i.getInj_Corticosteriods_Given(),
                                        i.getGender_Infant(),
                                        i.getBaby_Cried_Immediately_At_Birth(),
                                        i.getResucitation_Done(),
                                        i.getHigher_Facility(),
                                        i.getAny_Defect_Seen_At_Birth(), "",
                                        i.getWeight(), i.getBreast_Feeding(),
                                        opv_date[0], bcg_date[0], hep_date[0],
                                        vit_date[0], i.getInfant_Name(),
                                        i.getInfant_No(), i.getHashCode(), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }

                }
                // Every collected infant ID is marked, once per list entry, so a repeated ID is
                // marked twice.
                if(childRCHIDList != null && childRCHIDList.size()>0) {
                    for (String rchId : childRCHIDList) {
                        mydb.updateDownloadStatusPendWeb(rchId);
                    }
                }
            }

            // Runs after all sections, including when a record failed inside them, but not when a
            // pending message blocked the update.
            new PregregSatus().execute();

        }
    }
}
