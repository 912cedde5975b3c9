package org.pelrevik.eanmapp;
import android.database.Cursor;
import android.text.TextUtils;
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
 * Screen that writes the beneficiary data downloaded from RCH into the local DBAdapter tables.
 * Each resultString field holds the raw JSON for one category. The matching message field holds
 * that category's download error, where a non-null value means that download failed.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {
   private DBAdapter mydb;
   /**
    * These fields are shared by every record and every section below. When a lookup for a record
    * finds no row, _id, ec_id and case_no1 keep whatever value an earlier record or section left
    * in them.
    */
   String taluka_code, case_no, _id, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, ec_id;
   /**
    * Starts empty. Each section pads a one-digit code to two digits, so "7" becomes "07" and the
    * expected registration prefix "1" + "07" = "107" has the same three characters as
    * regNo.substring(0, 3). While stateCode is empty the prefix is just "1", which never equals a
    * three-character substring. Every non-empty registration number other than "0" is then
    * blanked.
    */
   String stateCode = "";
   String messageEC, messageECTracking, messagePregReg, messageMedical, messageANC, messageDelivery, messagePnc, messageInfant, messageNDHM;
   String resultStringEC, resultStringECTacking, resultStringPregReg, resultStringMotherMedical, resultStringAnc, resultStringDelivery,
           resultStringPnc, resultStringNDHM, resultStringInfantReg;
   /**
    * Starts at 1 and is overwritten by the delivery, PNC and infant lookups whenever a local row
    * is found.
    */
   int case_no1 = 1;
   /**
    * Receives the Delete_Mother value itself, so every entry is "1" and only the list size carries
    * information.
    */
   ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
   /**
    * Rebuilt on every infant section run and holds Infant_Id after normalization, so it can
    * contain "" for blanked child IDs.
    */
   ArrayList<String> childRCHIDList = new ArrayList<>();

   // Stores the downloaded RCH records (EC, tracking, pregnancy, medical, ANC, delivery, PNC, NDHM and infant)
   // in the local database, then starts the status task.
   private void updateAllDataOfBeneficiary() {
      // All nine download messages must be null. A single failed category stops every section from
      // writing and takes the else branch, so data from a partly failed download is never stored.
      if (messageEC == null && messageECTracking == null && messagePregReg == null && messageMedical == null && messageANC == null &&
              messageDelivery == null && messagePnc == null && messageInfant == null && messageNDHM == null) {//if all messages are null then no error while getting beneficiary data

         //update all ec beneficiary after download them
         if (resultStringEC != null) {
            ArrayList<ECRegistration> list = new ArrayList<>();
            // Exceptions in the EC section are caught here, so the later sections still run. The
            // tracking, pregnancy, medical, ANC, delivery, PNC and infant sections parse without
            // an outer try, so a Gson or null failure there ends the method before PregregSatus is
            // started.
            try {


               BeneficiaryEcRegPojo beneficiaryEcRegPojo = new Gson().fromJson(resultStringEC, BeneficiaryEcRegPojo.class);


               // A null status code skips the whole section, leaving the local EC rows untouched.
               if (beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getStatusCode() != null) {


                  list = beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getRecords();

                  ECRegistration dto;

                  for (int i = 0; i < list.size(); i++) {
                     dto = list.get(i);
                     // A value of the form "<date> <time>" splits on the space, and only the date
                     // part vdt[0] is stored. An empty or missing date passes null instead.
                     String vdt[] = new String[2];
                     if (dto.getDate_regis() != null && dto.getDate_regis().length() > 0) {
                        vdt = dto.getDate_regis().split(" ");
                     } else {
                        vdt[0] = null;
                     }
                     // A ReRegDone of "0" makes UpdateECreg store "S" as the pregnant status. Any
                     // other value passes the server's pregnant flag through.
                     String postPartumHysterectomy = dto.getReRegDone();
                     if (dto != null && dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                        if (stateCode.length() == 1) {
                           stateCode = "0" + stateCode;
                        }
                        String id = "1" + stateCode;
                        String regNo = dto.getRegistration_no();

                        // A number is kept only when it is at most 12 characters and starts with
                        // "1" + stateCode. Any other non-empty value except "0" is replaced by "",
                        // and local lookups then use the blank number.
                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                           String firstThreeChar = regNo.substring(0, 3);
                           if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                           } else {
                              dto.setRegistration_no("");
                           }
                        }
                        try {
                           String case_no = mydb.getCaseNoFromEcs(dto.getRegistration_no());


                           // A case number of "0" takes the ServerUpdateECreg path only. Any other
                           // value is parsed and compared before the local row is touched.
                           if (case_no.equalsIgnoreCase("0")) {
                              mydb.ServerUpdateECreg(dto);
                           } else {

                              try {
                                 int caseNoFromDB = Integer.parseInt(case_no.trim());

                                 // The local row is updated only when the server case number is at
                                 // least the local one. For example, server 2 against local 3
                                 // leaves the local row unchanged.
                                 if (dto.getCase_no() >= caseNoFromDB)
                                    mydb.UpdateECreg(dto, "0",
                                            vdt[0], postPartumHysterectomy.equalsIgnoreCase("0") ? "S" : dto.getPregnant());

                              } catch (Exception ex) {
                                 ex.printStackTrace();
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


         //update all Ec traking beneficiary after download them
         if (resultStringECTacking != null) {
            BeneficiaryEcTrackPOJO beneficiaryEcTrackPOJO = new Gson().fromJson(resultStringECTacking, BeneficiaryEcTrackPOJO.class);

            if (beneficiaryEcTrackPOJO.getBeneficiaryEcTrackChild().getStatusCode() != null) {

               ArrayList<ECTrackingDto> list = beneficiaryEcTrackPOJO.getBeneficiaryEcTrackChild().getRecords();

               ECTrackingDto dto;

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);
                  String vdt[] = new String[2];
                  if (dto.getVisitDate() != null && dto.getVisitDate().length() > 0) {
                     vdt = dto.getVisitDate().split(" ");
                  } else {
                     vdt[0] = null;
                  }
                  String pregnant = dto.getPregnant();
                  if (dto != null && dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                     if (stateCode.length() == 1) {
                        stateCode = "0" + stateCode;
                     }
                     String id = "1" + stateCode;
                     String regNo = dto.getRegistration_no();
                     // A non-empty Del_Update_Date removes the local visit, and no insert or
                     // update follows for this record. The literal text "null" counts as no date.
                     if (dto.getDel_Update_Date() != null && !dto.getDel_Update_Date().isEmpty() && !dto.getDel_Update_Date().equals("null")) {


                        // regNo was read before any blanking, so deletion and the visit-count
                        // checks below use the number exactly as received.
                        mydb.deleteEcsTrackingWithVisitNo(regNo, dto.getVisit_No());

                     } else {
                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                           String firstThreeChar = regNo.substring(0, 3);
                           if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                           } else {
                              dto.setRegistration_no("");
                           }
                        }

                        try {


                           String ec_no = null, case_no = null;
                           // When the EC row exists, its local ec_no, id and pregnant values
                           // replace the server's pregnant flag. Otherwise ec_no and case_no stay
                           // null for the insert or update below.
                           Cursor cursorEC = mydb.getEcId(dto.getRegistration_no());
                           if (cursorEC.moveToFirst()) {
                              ec_no = cursorEC.getString(cursorEC.getColumnIndex("ec_no"));
                              case_no = cursorEC.getString(cursorEC.getColumnIndex("id"));
                              pregnant = cursorEC.getString(cursorEC.getColumnIndex("pregnant"));
                           }
                           // A locally stored "S" is passed through unchanged to both the server
                           // table and the local tracking row.
                           if (pregnant.equalsIgnoreCase("S")) {
                              mydb.ServerECTracking(dto, pregnant);
                              if (mydb.getECTrackingByVisitNoCount(regNo, dto.getVisit_No()) < 1) {
                                 mydb.InsertEcsTracking(dto, ec_no, case_no, pregnant, vdt[0]);
                              } else {
                                 mydb.UpdateECTracking(dto, ec_no, case_no, pregnant, vdt[0]);
                              }
                           } else {


                              // Only the ServerECTracking calls receive the remapped status.
                              // InsertEcsTracking and UpdateECTracking below still store
                              // dto.getPregnant() as sent.
                              if (dto.getPregnant() != null && dto.getPregnant_test() != null && (dto.getPregnant().equalsIgnoreCase("D") && dto.getPregnant_test().equalsIgnoreCase("P"))) {
                                 mydb.ServerECTracking(dto, "Y");//sever side data updates from D to Y base on Pregnant,Pragnant_Type
                              } else if (dto.getPregnant() != null && dto.getPregnant_test() != null && (dto.getPregnant().equalsIgnoreCase("N") && dto.getPregnant_test().equalsIgnoreCase("P"))) {
                                 mydb.ServerECTracking(dto, "Y");//sever side data updates from N to Y base on Pregnant,Pragnant_Type
                              } else if (dto.getPregnant() != null && dto.getPregnant_test() != null && (dto.getPregnant().equalsIgnoreCase("Y") && dto.getPregnant_test().equalsIgnoreCase("N"))) {
                                 mydb.ServerECTracking(dto, "N");//sever side data updates from Y to N base on Pregnant,Pragnant_Type
                              } else {
                                 mydb.ServerECTracking(dto, dto.getPregnant());
                              }


                              // The visit count decides between insert and update, so a visit
                              // number already stored locally is updated instead of duplicated.
                              if (mydb.getECTrackingByVisitNoCount(regNo, dto.getVisit_No()) < 1) {
                                 mydb.InsertEcsTracking(dto, ec_no, case_no, dto.getPregnant(), vdt[0]);

                              } else {
                                 mydb.UpdateECTracking(dto, ec_no, case_no, dto.getPregnant(), vdt[0]);

                              }
                           }

                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }
               }
            }
         }


         //update all pregnant reg beneficiary after download them
         if (resultStringPregReg != null) {
            BeneficiaryPWPOJO beneficiaryPWPOJO = new Gson().fromJson(resultStringPregReg, BeneficiaryPWPOJO.class);

            if (beneficiaryPWPOJO.getBeneficiaryPWChild().getStatusCode() != null) {
               ArrayList<PWRegistrationDto> list = beneficiaryPWPOJO.getBeneficiaryPWChild().getRecords();

               PWRegistrationDto dto;

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);

                  if (stateCode.length() == 1) {
                     stateCode = "0" + stateCode;
                  }
                  String id = "1" + stateCode;
                  String regNo = dto.getRegistration_no();

                  if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                     String firstThreeChar = regNo.substring(0, 3);
                     if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                     } else {
                        dto.setRegistration_no("");
                     }
                  }


                  Cursor cursor;
                  // A registration number of "0" is looked up by hash code alone. Any other value,
                  // including a blanked "", is looked up by hash code and number.
                  if (dto.getRegistration_no() != null && dto.getRegistration_no().equalsIgnoreCase("0")) {
                     cursor = mydb.getEcIdFromHashCode(dto.getHashCode());
                  } else {
                     cursor = mydb.getEcIdFromHashCode(dto.getHashCode(), dto.getRegistration_no());
                  }
                  if (cursor.moveToFirst()) {
                     case_no = cursor.getString(cursor.getColumnIndex("case_no"));
                     ec_id = cursor.getString(cursor.getColumnIndex("id"));
                     // Concatenation, not addition. For example, ec_id "45" and case number 2 give
                     // _id "452".
                     _id = ec_id + dto.getCase_no();
                  }

                  // Records whose registration date equals, or contains, the fixed date tested
                  // here are skipped entirely and write nothing.
                  if (dto != null && !dto.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") && !dto.getRegistration_Date().contains("1990-01-01 ")) {
                     String date_regis[] = new String[2];
                     if (dto.getRegistration_Date() != null && dto.getRegistration_Date().length() > 0) {
                        date_regis = dto.getRegistration_Date().split(" ");
                     } else {
                        date_regis[0] = null;
                     }
                     String lmpdate[] = new String[2];
                     if (dto.getBirth_Date() != null && dto.getBirth_Date().length() > 0) {
                        lmpdate = dto.getBirth_Date().split(" ");
                     } else {
                        lmpdate[0] = null;
                     }
                     // Mothers flagged "1" are still written below; the flag only adds an entry to
                     // the list.
                     if (dto.getDelete_Mother().equalsIgnoreCase("1")) {
                        deleted_PWBeneficiaryList.add(dto.getDelete_Mother());
                     }
                     // The server table is written first. The local row is then deleted and
                     // re-inserted, so repeated downloads replace the pregnancy row instead of
                     // adding another.
                     mydb.ServerUpdatePregReg(date_regis[0], lmpdate[0], _id, ec_id, dto);
                     mydb.deletePregReg1(dto.getRegistration_no());
                     mydb.insertPregReg1(_id, date_regis[0], lmpdate[0], dto);

                  }
               }
            }

         }

         //update all mother's medical hx after download them
         if (resultStringMotherMedical != null) {
            BeneficiaryPWMedPOJO beneficiaryPWMedPOJO = new Gson().fromJson(resultStringMotherMedical, BeneficiaryPWMedPOJO.class);

            if (beneficiaryPWMedPOJO.getBeneficiaryPWMedChild().getStatusCode() != null) {
               ArrayList<PWMedicalDto> list = beneficiaryPWMedPOJO.getBeneficiaryPWMedChild().getRecords();

               PWMedicalDto dto;

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);
                  // Unlike the other sections, missing dates here become "" rather than null.
                  String pastdate[] = new String[2];
                  String eddate[] = new String[2];
                  String hivdate[] = new String[2];
                  String vdrldate[] = new String[2];
                  if (dto.getLMP_Date() != null) {
                     pastdate = dto.getLMP_Date().split(" ");
                  } else {
                     pastdate[0] = "";
                  }
                  if (dto.getEDD_Date() != null) {
                     eddate = dto.getEDD_Date().split(" ");
                  } else {
                     eddate[0] = "";
                  }
                  if (dto.getHIV_Date() != null) {
                     hivdate = dto.getHIV_Date().split(" ");
                  } else {
                     hivdate[0] = "";
                  }
                  if (dto.getVDRL_Date() != null) {
                     vdrldate = dto.getVDRL_Date().split(" ");
                  } else {
                     vdrldate[0] = "";
                  }

                  if (dto != null && dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                     if (stateCode.length() == 1) {
                        stateCode = "0" + stateCode;
                     }
                     String id = "1" + stateCode;
                     String regNo = dto.getRegistration_no();

                     if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                        String firstThreeChar = regNo.substring(0, 3);
                        if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                        } else {
                           dto.setRegistration_no("");
                        }
                     }
                     // VDRL is passed twice, once as the date part and once as the raw value with
                     // its time.
                     mydb.NewServerMedicalWithHashCode(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(), dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(), dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), dto.getFinancial_Yr(), dto.getFinancial_Year(), pastdate[0], dto.getReg_12Weeks(), eddate[0], dto.getBlood_Group(), dto.getPast_Illness(), dto.getOtherPast_Illness(), dto.getNo_Of_Pregnancy(), dto.getLast_Preg_Complication(), dto.getOther_Last_Complication(), dto.getOutcome_Last_Preg(), dto.getL2L_Preg_Complication(), dto.getOutcome_L2L_Preg(), dto.getExpected_delivery_place(), dto.getPlace_name(), vdrldate[0], dto.getVDRL_Date(), dto.getVDRL_Result(), dto.getHIV_Test(), hivdate[0], dto.getANM_ID(), dto.getASHA_ID(), dto.getHIV_Result(), dto.getMobile_ID(), dto.getBloodGroup_Test(), dto.getCase_no(), dto.getHashCode());
                     // LMP and EDD are passed as date parts, while the VDRL and HIV dates go in
                     // raw with their time.
                     mydb.insertPregReg2(dto.getRegistration_no(), pastdate[0], dto.getReg_12Weeks(), eddate[0], dto.getPast_Illness(), dto.getOtherPast_Illness(), dto.getBlood_Group(), dto.getNo_Of_Pregnancy(), dto.getLast_Preg_Complication(), dto.getOutcome_Last_Preg(), dto.getOther_Last_Complication(), dto.getL2L_Preg_Complication(), dto.getOther_L2L_Complication(), dto.getOutcome_L2L_Preg(), dto.getExpected_delivery_place(), dto.getVDRL_Date(), dto.getVDRL_Result(), dto.getHIV_Date(), dto.getHIV_Result(), dto.getANM_ID(), dto.getVillage_Code(), "");
                  }
               }
            }
         }

         //update all mother's antinatal after download them
         if (resultStringAnc != null) {
            BeneficiaryANCPOJO beneficiaryANCPOJO = new Gson().fromJson(resultStringAnc, BeneficiaryANCPOJO.class);


            if (beneficiaryANCPOJO.getBeneficiaryPWChild().getStatusCode() != null) {
               ArrayList<ANCDto> list = beneficiaryANCPOJO.getBeneficiaryPWChild().getRecords();

               ANCDto dto;

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);
                  if (dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                     if (stateCode.length() == 1) {
                        stateCode = "0" + stateCode;
                     }
                     String id = "1" + stateCode;
                     String regNo = dto.getRegistration_no();
                     // A server-side deletion removes only the local visit with this ANC_No;
                     // nothing else is written for the record.
                     if (dto.getDel_Update_Date() != null && !dto.getDel_Update_Date().isEmpty() && !dto.getDel_Update_Date().equals("null")) {

                        mydb.deleteANCWithANCVisit(regNo, dto.getANC_No());

                     } else {
                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                           String firstThreeChar = regNo.substring(0, 3);
                           if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                           } else {
                              dto.setRegistration_no("");
                           }
                        }

                        try {
                           String ancdate[] = new String[2];
                           if (dto.getANC_Date() != null && dto.getANC_Date().length() > 0) {
                              ancdate = dto.getANC_Date().split(" ");
                           } else {
                              ancdate[0] = null;
                           }


                           String tt_code = dto.getTT_Code();
                           String tdv1date[] = new String[2];
                           String tdv2date[] = new String[2];
                           String boosterdate[] = new String[2];
                           // TT_Date goes into one of three slots chosen by TT_Code: "13" fills
                           // tdv1date, "14" fills tdv2date and "17" fills boosterdate. Any other
                           // code leaves all three with a null first element.
                           if (dto.getTT_Date() != null) {
                              if (tt_code != null) {
                                 if (tt_code.equals("13")) {
                                    tdv1date = dto.getTT_Date().split(" ");
                                 }
                              }
                              if (dto.getTT_Date() != null) {
                                 if (tt_code != null) {
                                    if (tt_code.equals("14")) {
                                       tdv2date = dto.getTT_Date().split(" ");
                                    }
                                 }
                              }
                              if (dto.getTT_Date() != null) {
                                 if (tt_code != null) {
                                    if (tt_code.equals("17")) {
                                       boosterdate = dto.getTT_Date().split(" ");
                                    }
                                 }
                              }
                           }

                           String MDeadDt[] = new String[2];
                           if (dto.getMaternal_Death() != null) {
                              MDeadDt = dto.getMaternal_Death().split(" ");
                           } else {
                              MDeadDt[0] = "";
                           }

                           String entryDt[] = new String[2];
                           if (dto.getAbortion_date() != null) {
                              entryDt = dto.getAbortion_date().split(" ");
                           } else {
                              entryDt[0] = "";
                           }

                           String ASHA = dto.getASHA_ID();

                           //search if the last anc record exist or not
                           int totalAnc = 0;
                           // When no local pregnancy row matches, _id becomes "". The local ANC
                           // insert or update below is then skipped, but the server table is still
                           // written.
                           Cursor c = mydb.getBeneficiaryIdANC(dto.getRegistration_no(), dto.getCase_no());
                           if (c.moveToFirst()) {
                              _id = c.getString(c.getColumnIndex("_id"));
                              totalAnc = c.getInt(c.getColumnIndex("anc_checkup"));
                           } else {
                              _id = "";
                           }

                           // An empty ANC_No counts as visit 0. Non-numeric text throws, and the
                           // catch below skips the record.
                           int anc_visit = Integer.parseInt(dto.getANC_No().equalsIgnoreCase("") ? "0" : dto.getANC_No());

                           Log.d("***** visitNumber", "" + totalAnc);
                           Log.d("***** anc_visit", "" + anc_visit);
                           boolean condition = totalAnc < anc_visit;

                           Log.d("***** condition", "" + condition);


                           // totalAnc is raised to at least the visit number. With local
                           // anc_checkup 3 and server visit 5 it becomes 5. With local 6 and visit
                           // 2 it stays 6, so the lookup and insert use 6.
                           if (totalAnc < anc_visit) {
                              totalAnc = anc_visit;
                           }

                           String ancDate;//column name of this visit's date

                           // Visit numbers cycle through seven date columns: 1, 8 and 15 map to
                           // anc1_date, and so on up to 7, 14 and 21 mapping to anc7_date. Visit 0
                           // and anything above 21 fall back to anc1_date. Only the anc1 group
                           // also replaces the row kept by deleteAncVisit1 and insertAncVisit1.
                           if (anc_visit == 1 || anc_visit == 8 || anc_visit == 15) {
                              ancDate = "anc1_date";
                              mydb.deleteAncVisit1(_id);
                              // Blood pressure is stored as one "systolic/diastolic" string, for
                              // example "120/80".
                              mydb.insertAncVisit1(ASHA, _id, dto.getWeight(), dto.getBP_Systolic() + "/" + dto.getBP_Distolic(), dto.getHb_gm(), dto.getUrine_Test(), dto.getIFA_Given(), "", dto.getHashCode());
                           } else if (anc_visit == 2 || anc_visit == 9 || anc_visit == 16) {
                              ancDate = "anc2_date";
                           } else if (anc_visit == 3 || anc_visit == 10 || anc_visit == 17) {
                              ancDate = "anc3_date";
                           } else if (anc_visit == 4 || anc_visit == 11 || anc_visit == 18) {
                              ancDate = "anc4_date";
                           } else if (anc_visit == 5 || anc_visit == 12 || anc_visit == 19) {
                              ancDate = "anc5_date";
                           } else if (anc_visit == 6 || anc_visit == 13 || anc_visit == 20) {
                              ancDate = "anc6_date";
                           } else if (anc_visit == 7 || anc_visit == 14 || anc_visit == 21) {
                              ancDate = "anc7_date";
                           } else {
                              ancDate = "anc1_date";
                           }


                           if (!_id.equals("")) {
                              // The existence check uses the registration number as received and
                              // totalAnc, not the raw visit number.
                              if (mydb.getANCByANCNoCount(regNo, String.valueOf(totalAnc)) < 1) {
                                 mydb.insertANC(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getVillage_Code(), dto.getANM_ID(), dto.getFacilityPlaceANCDone(), ancdate[0], String.valueOf(totalAnc), "", dto.getANC_Type(), dto.getAbortion_IfAny(), dto.getAbortion_Type(), dto.getInduced_Indicate_Facility(), dto.getAbortion_date(), dto.getWeight(), dto.getBP_Distolic(), dto.getBP_Systolic(), dto.getHb_gm(), dto.getUrineAlbumin(), dto.getUrine_Albumin(), dto.getBlood_Sugar_Fasting(), dto.getBlood_Sugar_Post_Prandial(), tdv1date[0], tdv2date[0], boosterdate[0], dto.getFA_Given(), dto.getIFA_Given(), dto.getAbdoman_FH(), dto.getAbdoman_FHS(), dto.getAbdoman_FP(), dto.getFoetal_Movements(), dto.getSymptoms_High_Risk(), "", dto.getReferral_facility(), dto.getReferral_location(), dto.getMaternal_Death(), dto.getDeath_Reason(), MDeadDt[0], "", dto.getHashCode(),dto.isIs_ili_symptom(),dto.isIs_contact_covid(),dto.isCovid_test_done(),dto.isCovid_test_result());

                              } else {
                                 mydb.UpdateANC(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getVillage_Code(), dto.getANM_ID(), dto.getFacilityPlaceANCDone(), ancdate[0], String.valueOf(totalAnc), "", dto.getANC_Type(), dto.getAbortion_IfAny(), dto.getAbortion_Type(), dto.getInduced_Indicate_Facility(), dto.getAbortion_date(), dto.getWeight(), dto.getBP_Distolic(), dto.getBP_Systolic(), dto.getHb_gm(), dto.getUrineAlbumin(), dto.getUrine_Albumin(), dto.getBlood_Sugar_Fasting(), dto.getBlood_Sugar_Post_Prandial(), tdv1date[0], tdv2date[0], boosterdate[0], dto.getFA_Given(), dto.getIFA_Given(), dto.getAbdoman_FH(), dto.getAbdoman_FHS(), dto.getAbdoman_FP(), dto.getFoetal_Movements(), dto.getSymptoms_High_Risk(), "", dto.getReferral_facility(), dto.getReferral_location(), dto.getMaternal_Death(), dto.getDeath_Reason(), MDeadDt[0], "", dto.getHashCode(),dto.isIs_ili_symptom(),dto.isIs_contact_covid(),dto.isCovid_test_done(),dto.isCovid_test_result());

                              }


                           }


                           //count the anc visits stored for this beneficiary

                           c = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + _id + "'");

                           // After the local write, totalAnc is replaced by the number of anc rows
                           // stored for _id. The server table therefore gets the stored count, not
                           // the visit number. When _id is "", the count is taken for an empty
                           // mobile_id.
                           if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                              totalAnc = c.getInt(0);
                           }
                           if (c != null) {
                              c.close();
                           }


                           mydb.ServerANCWithHashCode(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(), dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(), dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), dto.getFinancial_Yr(), dto.getFinancial_Year(), String.valueOf(totalAnc), dto.getANC_Type(), ancdate[0], dto.getPregnancy_Month(), dto.getAbortion_IfAny(), dto.getAbortion_Type(), dto.getAbortion_Preg_Weeks(), dto.getWeight(), dto.getBP_Systolic(), dto.getBP_Distolic(), dto.getOdema_Feet(), dto.getHb_gm(), dto.getUrineAlbumin(), dto.getUrine_Albumin(), dto.getBlood_Sugar_Fasting(), dto.getBlood_Sugar_Post_Prandial(), tdv1date[0], tdv2date[0], boosterdate[0], dto.getFA_Given(), dto.getIFA_Given(), dto.getAbdoman_FH(), dto.getAbdoman_FHS(), dto.getAbdoman_FP(), dto.getFoetal_Movements(), dto.getSymptoms_High_Risk(), dto.getReferral_Date(), dto.getReferral_facility(), dto.getReferral_location(), dto.getMaternal_Death(), MDeadDt[0], dto.getDeath_Reason(), dto.getANM_ID(), dto.getASHA_ID(), entryDt[0], dto.getUrine_Test(), dto.getBloodSugar_Test(), dto.getTT_Date(), dto.getTT_Code(), dto.getPPMC(), dto.getOther(), dto.getMobile_ID(), ancDate, dto.getCase_no(), dto.getHashCode());

                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }
               }
            }
         }

         //update all mother's delivery after download them
         if (resultStringDelivery != null) {
            BeneficiaryDeliveryPOJO beneficiaryDeliveryPOJO = new Gson().fromJson(resultStringDelivery, BeneficiaryDeliveryPOJO.class);

            if (beneficiaryDeliveryPOJO.getBeneficiaryPWChild().getStatusCode() != null) {
               ArrayList<DeliveryDto> list = beneficiaryDeliveryPOJO.getBeneficiaryPWChild().getRecords();

               DeliveryDto dto;
               for (int j = 0; j < list.size(); j++) {

                  dto = list.get(j);
                  // The lookup runs before the registration number is normalized, so it uses the
                  // number exactly as received.
                  Cursor cd = mydb.getBeneficiaryIdANC(dto.getRegistration_no(), dto.getCase_no());
                  if (cd != null && cd.getCount() > 0 && cd.moveToFirst()) {
                     case_no1 = cd.getInt(cd.getColumnIndex("case_no"));
                     _id = cd.getString(cd.getColumnIndex("_id"));
                     ec_id = cd.getString(cd.getColumnIndex("ec_no"));
                  }
                  if (cd != null) cd.close();
                  if (dto != null && dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                     if (stateCode.length() == 1) {
                        stateCode = "0" + stateCode;
                     }
                     String id = "1" + stateCode;
                     String regNo = dto.getRegistration_no();

                     if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                        String firstThreeChar = regNo.substring(0, 3);
                        if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                        } else {
                           dto.setRegistration_no("");
                        }
                     }


                     try {


                        String vdt[] = new String[2];
                        if (dto.getDelivery_date() != null) {
                           vdt = dto.getDelivery_date().split(" ");
                        } else {
                           vdt[0] = null;
                        }
                        String Discharge_Date[] = new String[2];
                        if (dto.getDischarge_Date() == null) {
                           Discharge_Date[0] = null;
                        } else Discharge_Date = dto.getDischarge_Date().split(" ");
                        String jsy_paid_date[] = new String[2];
                        if (dto.getJSY_Paid_Date() == null) {
                           jsy_paid_date[0] = null;
                        } else jsy_paid_date = dto.getJSY_Paid_Date().split(" ");
                        try {
                           // A missing ReRegDone defaults to "2", so only an explicit "0" calls
                           // updateReRegStatus.
                           if (dto.getReRegDone() == null) {
                              dto.setReRegDone("2");
                           }
                           if (dto.getReRegDone().equalsIgnoreCase("0")) {
                              mydb.updateReRegStatus(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());
                           }
                        } catch (Exception ex) {
                           ex.printStackTrace();
                        }
                        // A missing or unparsable LiveBirth leaves 0, and the loop below then adds
                        // no children.
                        int numberLiveBirth = 0;
                        try {
                           if (dto.getLiveBirth() != null && dto.getLiveBirth().length() > 0) {
                              numberLiveBirth = Integer.parseInt(dto.getLiveBirth());
                           } else {
                              numberLiveBirth = 0;
                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                        mydb.ServerDeliveryWithHashCode(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(), dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(), dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), vdt[0], dto.getDelivery_Place(), dto.getDelivery_Location(), dto.getDelivery_Conducted_By(), dto.getDelivery_Conducted_Other(), dto.getDelivery_Type(), dto.getDelivery_Comp1(), dto.getDelivery_Comp2(), dto.getDelivery_Comp3(), dto.getDelivery_Comp4(), dto.getDeath_Cause(), dto.getDeath_Other(), dto.getDelivery_Outcomes(), dto.getDischarge_Date(), dto.getJSY_Benificiary(), dto.getJSY_Paid_Date(), dto.getJSY_Cheque_no(), dto.getANM_ID(), dto.getASHA_ID(), dto.getDelivery_Time(), dto.getDischarge_Time(), dto.getLiveBirth(), dto.getStillBirth(), dto.getDelivery_Complication(), dto.getMobile_ID(), dto.getCase_no(), dto.getHashCode());

                        // Delivery and kid rows are deleted before the insert. Re-downloading a
                        // delivery therefore replaces its rows instead of appending, and the extra
                        // children are rebuilt by the loop below.
                        mydb.deleteDelivery(dto.getRegistration_no(), dto.getHashCode());
                        mydb.deleteKids(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());
                        mydb.insertDelivery(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getVillage_Code(), dto.getANM_ID(), vdt[0], dto.getDelivery_Time(), dto.getDelivery_Place(), dto.getDelivery_Location(), dto.getDelivery_Conducted_By(), dto.getDelivery_Conducted_Other(), dto.getDelivery_Type(), dto.getDelivery_Complication(), "", "0", dto.getDeath_Cause(), dto.getDelivery_Outcomes(), dto.getLiveBirth(), dto.getStillBirth(), Discharge_Date[0], dto.getDischarge_Time(), dto.getJSY_Benificiary(), jsy_paid_date[0], dto.getJSY_Cheque_no(), dto.getDeliveryLocationID(), healthfacility_code, "", dto.getHashCode(),dto.isIs_ili_symptom(),dto.isIs_contact_covid(),dto.isCovid_test_done(),dto.isCovid_test_result());


                        // Adds one row for each live birth after the first. LiveBirth "3" runs
                        // with i = 1 and i = 2 and stores child numbers 2 and 3 (i + 1). A row is
                        // added only while the mother has at most i child rows.
                        for (int i = 1; i < numberLiveBirth; i++) {
                           if (i < Integer.parseInt(dto.getLiveBirth())) {
                              int totalChildren = mydb.getMotherRowRecords(dto.getRegistration_no(), dto.getCase_no());
                              if (totalChildren <= i) {
                                 Log.d("UpdateBeneficiaryDataFromRch", "doInBackground: " + i + "--" + dto.getRegistration_no());
                                 Calendar calendar = Calendar.getInstance();
                                 int year = calendar.get(Calendar.YEAR);
                                 int month = calendar.get(Calendar.MONTH);
                                 int day = calendar.get(Calendar.DAY_OF_MONTH);

                                 // Calendar.MONTH is zero-based, hence month + 1, so March is
                                 // written as "03". The child's date of birth is the day this
                                 // runs, not the delivery date.
                                 String chlidDOBString = String.format("%04d-%02d-%02d", year, month + 1, day);
                                 Log.d("TAG", "doInBackground: " + i + "--" + dto.getRegistration_no());
                                 ArrayList<String> arrMotherDetails = mydb.getParentDetails(dto.getRegistration_no());

                                 // getParentDetails must return at least six entries. Otherwise
                                 // the get calls throw and the catch below skips the rest of this
                                 // delivery.
                                 mydb.insertTwins(dto.getASHA_ID(), _id, arrMotherDetails.get(0), arrMotherDetails.get(1),
                                       arrMotherDetails.get(2), arrMotherDetails.get(3), arrMotherDetails.get(4),
                                       dto.getDelivery_Place(), dto.getDelivery_Type(), chlidDOBString, dto.getLiveBirth(), (i + 1), dto.getRegistration_no(),
                                       "0", "0", arrMotherDetails.get(5), stateCode, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, dto.getHealthFacility_Type(), dto.getANM_ID(), dto.getVillage_Code(), "", dto.getCase_no(), dto.getHashCode(), dto.getFinancial_Yr());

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

         //update all mother's PNC after download them


         if (resultStringPnc != null) {
            BeneficiaryPNCPOJO beneficiaryPNCPOJO = new Gson().fromJson(resultStringPnc, BeneficiaryPNCPOJO.class);

            if (beneficiaryPNCPOJO.getBeneficiaryPNCChild().getStatusCode() != null) {
               ArrayList<MotherPncDto> list = beneficiaryPNCPOJO.getBeneficiaryPNCChild().getRecords();

               MotherPncDto dto;

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);

                  String anm = dto.getANM_ID();

                  // An empty PNC_No counts as 0. Non-numeric text throws here, outside any try,
                  // and ends the method.
                  Integer pncNo = Integer.parseInt(dto.getPNC_No().equalsIgnoreCase("") ? "0" : dto.getPNC_No());
                  // Visit numbers outside 1 to 5 keep pnc1_date.
                  String dt = "pnc1_date";
                  if (dto != null && dto.getDel_Update_Date() != null && !dto.getDel_Update_Date().isEmpty() && !dto.getDel_Update_Date().equals("null")) {
                     //delete pnc records
                     int visitNumber = mydb.getPNCByPNCNoCount(dto.getRegistration_no(), String.valueOf(pncNo));

                     // The stored count is pre-decremented before deletion. One matching row is
                     // therefore passed as "0".
                     mydb.deletePncWithVisitNo(dto.getRegistration_no(), String.valueOf(--visitNumber), pncNo);

                  } else {


                     if (pncNo == 1) {
                        dt = "pnc1_date";
                     } else if (pncNo == 2) {
                        dt = "pnc2_date";
                     } else if (pncNo == 3) {
                        dt = "pnc3_date";
                     } else if (pncNo == 4) {
                        dt = "pnc4_date";
                     } else if (pncNo == 5) {
                        dt = "pnc5_date";
                     }


                     Cursor cd = mydb.getBeneficiaryIdANC(dto.getRegistration_no(), dto.getCase_no());
                     if (cd != null && cd.getCount() > 0 && cd.moveToFirst()) {
                        case_no1 = cd.getInt(cd.getColumnIndex("case_no"));
                        _id = cd.getString(cd.getColumnIndex("_id"));
                        ec_id = cd.getString(cd.getColumnIndex("ec_no"));
                     }
                     if (cd != null) cd.close();


                     if (dto != null && dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                        if (stateCode.length() == 1) {
                           stateCode = "0" + stateCode;
                        }
                        String id = "1" + stateCode;
                        String regNo = dto.getRegistration_no();

                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                           String firstThreeChar = regNo.substring(0, 3);
                           if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                           } else {
                              dto.setRegistration_no("");
                           }
                        }

                        try {
                           String visitdate[] = new String[2];
                           if (dto.getPNC_Date() != null && dto.getPNC_Date().length() > 0) {
                              visitdate = dto.getPNC_Date().split(" ");
                           } else {
                              visitdate[0] = null;
                           }
                           String death_date[] = new String[2];
                           if (dto.getMother_Death_Date() != null && dto.getMother_Death_Date().length() > 0) {
                              death_date = dto.getMother_Death_Date().split(" ");
                           } else {
                              death_date[0] = null;
                           }
                           // Inserts through updateInsertPnc only when _id has no visit of this
                           // PNC_Type; otherwise the existing visit is updated. _id may still hold
                           // the value from an earlier record when no local row matched.
                           if (_id != null && !mydb.ismotherpncvisitexist(_id, dto.getPNC_Type())) {

                              mydb.updateInsertPnc(dto.getASHA_ID(), _id, dto.getVillage_Code(), dto.getANM_ID(), dto.getRegistration_no(), "", dto.getPNC_Type(), dto.getPNC_No(), visitdate[0], dto.getNo_of_IFA_Tabs_given_to_mother(), dto.getPPC(), dto.getOtherPPC_Method(), dto.getDangerSign_Mother(), dto.getDangerSign_Mother_Other(), dto.getReferralFacility_Mother(), dto.getReferralLoationOther_Mother(), dto.getMother_Death(), death_date[0], dto.getMother_Death_Reason(), dto.getMother_Death_Reason_Other(), dto.getPlace_of_death(), dto.getRemarks(), "", dto.getHashCode(),dto.isIs_ili_symptom(),dto.isIs_contact_covid(),dto.isCovid_test_done(),dto.isCovid_test_result());

                           } else
                              mydb.updatePnc(dto.getASHA_ID(), _id, dto.getVillage_Code(), dto.getANM_ID(), dto.getRegistration_no(), "", dto.getPNC_Type(), dto.getPNC_No(), visitdate[0], dto.getNo_of_IFA_Tabs_given_to_mother(), dto.getPPC(), dto.getOtherPPC_Method(), dto.getDangerSign_Mother(), dto.getDangerSign_Mother_Other(), dto.getReferralFacility_Mother(), dto.getReferralLoationOther_Mother(), dto.getMother_Death(), death_date[0], dto.getMother_Death_Reason(), dto.getMother_Death_Reason_Other(), dto.getPlace_of_death(), dto.getRemarks(), "", dto.getHashCode(),dto.isIs_ili_symptom(),dto.isIs_contact_covid(),dto.isCovid_test_done(),dto.isCovid_test_result());

                           // The number of mother_pnc rows for _id becomes the visit count sent to
                           // ServerPNC.
                           Cursor cursor = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + _id + "'");
                           int totalPnc = 0;
                           if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                              totalPnc = cursor.getInt(0);
                           }
                           if (cursor != null) {
                              cursor.close();
                           }


                           mydb.ServerPNC(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(), dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(), dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), dto.getFinancial_Yr(), dto.getFinancial_Year(), String.valueOf(totalPnc), dt, dto.getPNC_Type(), visitdate[0], dto.getNo_of_IFA_Tabs_given_to_mother(), dto.getDangerSign_Mother(), dto.getDangerSign_Mother_Other(), dto.getReferralFacility_Mother(), dto.getPPC(), dto.getOtherPPC_Method(), dto.getMother_Death(), dto.getPlace_of_death(), death_date[0], dto.getMother_Death_Reason(), dto.getMother_Death_Reason_Other(), "", "", "", "", "", dto.getRemarks(), anm, dto.getASHA_ID(), dto.getMobile_ID(), dto.getCase_no(), dto.getHashCode());

                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }

               }
            }
         }

         if (resultStringNDHM != null) {
            ArrayList<NDHMDetailsPOJO> list = new ArrayList<>();
            try {


               BeneficiaryNDHMRegPojo beneficiaryNdhmRegPojo = new Gson().fromJson(resultStringNDHM, BeneficiaryNDHMRegPojo.class);

               if (beneficiaryNdhmRegPojo.getBeneficiaryNDHMRegChild().getStatusCode() != null) {
                  list = beneficiaryNdhmRegPojo.getBeneficiaryNDHMRegChild().getRecords();

                  NDHMDetailsPOJO dto;

                  for (int i = 0; i < list.size(); i++) {
                     dto = list.get(i);

                     if (dto.getHashCode() != null && dto.getHashCode().length() > 0) {

                        try {
                           // For a hash code already present, only a stored RCH ID of "0" is
                           // replaced with the server's registration number. A new hash code is
                           // inserted as a fresh row.
                           if (mydb.getCountFromNDHM(dto.getHashCode()) > 0) {
                              if (mydb.getRCHIDFromNDHM(dto.getHashCode()).equalsIgnoreCase("0")) {
                                 mydb.updateRCHIDByHashcode(dto.getHashCode(), dto.getRegistration_no());
                              }
                           } else {
                              mydb.insertHealthIdFTDData(dto.getName_PW(), "F", dto.getHealthIdNumber(), dto.getBirth_Date(), dto.getState_Code(), dto.getDistrict_Code(), dto.getHealthId(), dto.getMobile_No(), "", "", dto.getRegistration_no(), dto.getHashCode(), "", dto.getCreated_On(), "", "", "2", "Success", "");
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

         //update all Infant after download them
         if (resultStringInfantReg != null) {
            BeneficiaryInfantRegPOJO beneficiaryInfantRegPOJO = new Gson().fromJson(resultStringInfantReg, BeneficiaryInfantRegPOJO.class);
            if (beneficiaryInfantRegPOJO.getBeneficiaryInfantRegChild().getStatusCode() != null) {

               ArrayList<InfentRegistrationDto> list = beneficiaryInfantRegPOJO.getBeneficiaryInfantRegChild().getRecords();


               InfentRegistrationDto dto;
               // Net effect: the list always starts empty for this run, whatever the clear does.
               if (childRCHIDList != null && childRCHIDList.size() > 0) {
                  childRCHIDList.clear();
               }
               childRCHIDList = new ArrayList<>();

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);
                  if (dto.getHashCode() != null && dto.getHashCode().length() > 0) {

                     if (stateCode.length() == 1) {
                        stateCode = "0" + stateCode;
                     }
                     String id = "1" + stateCode;
                     // Child IDs must start with "2" + stateCode, whereas mother numbers start
                     // with "1" + stateCode.
                     String idChild = "2" + stateCode;
                     String regNo = dto.getRegistration_no();
                     if (dto.getDel_Update_Date() != null && !dto.getDel_Update_Date().isEmpty() && !dto.getDel_Update_Date().equals("null")) {
                        // Deletion is keyed by the mother's registration number, so every infant
                        // detail under that number is removed.
                        mydb.deleteInfantDetails(regNo);
                     } else {
                        // regNoChild is read before blanking, so the count check below uses the ID
                        // as received.
                        String regNoChild = dto.getInfant_Id();
                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                           String firstThreeChar = regNo.substring(0, 3);
                           if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                           } else {
                              dto.setRegistration_no("");
                           }
                        }

                        if (!TextUtils.isEmpty(regNoChild) && !regNoChild.equals("0")) {
                           String firstThreeChar = regNoChild.substring(0, 3);
                           if (regNoChild.length() <= 12 && firstThreeChar.equals(idChild)) {
                           } else {
                              dto.setInfant_Id("");
                           }
                        }
                        try {
                           String opvD[] = new String[2];
                           String bcgD[] = new String[2];
                           String hepD[] = new String[2];
                           String vitkD[] = new String[2];
                           if (dto.getOPV_Date() != null) {
                              opvD = dto.getOPV_Date().split(" ");
                           }
                           if (dto.getBCG_Date() != null) {
                              bcgD = dto.getBCG_Date().split(" ");
                           }
                           if (dto.getHEP_B_Date() != null) {
                              hepD = dto.getHEP_B_Date().split(" ");
                           }
                           if (dto.getVit_K_Date() != null) {
                              vitkD = dto.getVit_K_Date().split(" ");
                           }

                           // Missing or empty vaccination dates are normalized to null, so an
                           // empty string never reaches the tables.
                           if (opvD[0] == null || opvD[0].equalsIgnoreCase("")) {
                              opvD[0] = null;
                           }
                           if (bcgD[0] == null || bcgD[0].equalsIgnoreCase("")) {
                              bcgD[0] = null;
                           }
                           if (hepD[0] == null || hepD[0].equalsIgnoreCase("")) {
                              hepD[0] = null;
                           }
                           if (vitkD[0] == null || vitkD[0].equalsIgnoreCase("")) {
                              vitkD[0] = null;
                           }
                           childRCHIDList.add(dto.getInfant_Id());
                           // When no row matches, _id keeps the value from an earlier record.
                           Cursor cd = mydb.getBeneficiaryIdANC(dto.getRegistration_no(), dto.getCase_no());


                           if (cd.moveToFirst()) {
                              case_no1 = cd.getInt(cd.getColumnIndex("case_no"));
                              _id = cd.getString(cd.getColumnIndex("_id"));
                              ec_id = cd.getString(cd.getColumnIndex("ec_no"));
                           }


                             // The infant key is _id followed by Infant_No, for example "452" +
                             // "1" gives "4521".
                             mydb.ServerInfant(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(), dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(), dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), dto.getFinancial_Yr(), dto.getFinancial_Year(), dto.getInfant_No(), dto.getInfant_Id(), dto.getInfant_Name(), dto.getInfant_Term(), dto.getBaby_Cried_Immediately_At_Birth(), dto.getResucitation_Done(), dto.getAny_Defect_Seen_At_Birth(), dto.getGender_Infant(), dto.getWeight(), dto.getBreast_Feeding(), opvD[0], bcgD[0], hepD[0], vitkD[0], dto.getANM_ID(), dto.getASHA_ID(), dto.getInj_Corticosteriods_Given(), dto.getMobile_ID(), _id + dto.getInfant_No(), dto.getCase_no(), dto.getHashCode());


                              //insert the infant only when it is not stored locally yet, otherwise update it
                           if (mydb.getInfantDetailCount(regNoChild) < 1) {

                                 mydb.insertInfantDetails(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getInfant_Id(), dto.getVillage_Code(), dto.getANM_ID(), dto.getInfant_Term(), dto.getInj_Corticosteriods_Given(), dto.getGender_Infant(), dto.getBaby_Cried_Immediately_At_Birth(), dto.getResucitation_Done(), dto.getHigher_Facility(), dto.getAny_Defect_Seen_At_Birth(), "", dto.getWeight(), dto.getBreast_Feeding(), opvD[0], bcgD[0], hepD[0], vitkD[0], dto.getInfant_Name(), dto.getInfant_No(), dto.getHashCode(), "");

                           } else {

                                 mydb.UpdateInfantDetails(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getInfant_Id(), dto.getVillage_Code(), dto.getANM_ID(), dto.getInfant_Term(), dto.getInj_Corticosteriods_Given(), dto.getGender_Infant(), dto.getBaby_Cried_Immediately_At_Birth(), dto.getResucitation_Done(), dto.getHigher_Facility(), dto.getAny_Defect_Seen_At_Birth(), "", dto.getWeight(), dto.getBreast_Feeding(), opvD[0], bcgD[0], hepD[0], vitkD[0], dto.getInfant_Name(), dto.getInfant_No(), dto.getHashCode(), "");

                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }
               }

            }
         }


         // Started only on the success path, after every section has written its rows.
         new PregregSatus().execute();

      } else {
         // Messages are cleared so the next attempt is judged on its own downloads. Nothing was
         // written on this path.
         messageEC = null;
         messageECTracking = null;
         messagePregReg = null;
         messageMedical = null;
         messageANC = null;
         messageDelivery = null;
         messagePnc = null;
         messageInfant = null;
         messageNDHM = null;

         AppUtils.showAlertDialog(this, "Beneficiary couldn't be updated.");

      }
   }

}
