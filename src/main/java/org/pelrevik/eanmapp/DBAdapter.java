package org.pelrevik.eanmapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.pelrevik.model.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's SQLite layer over "appnic.db" in the default databases folder. One shared instance
 * and one shared SQLiteDatabase handle serve the UI thread, AsyncTasks and workers, so the
 * transaction wrappers and every member work on the same connection.
 */
public class DBAdapter {
    private static final String TAG = "DBAdapter";
    public static final String DATABASE_NAME = "appnic.db";
    public static final int DATABASE_VERSION = 1;

    /** Month abbreviations indexed by the 0-based DatePicker month, as shown next to dd and yyyy. */
    public static String[] hmstr = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /** Every table the app uses. updateDataBase reuses these statements to add missing columns. */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS ecs ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "asha_id TEXT,"
                    + "case_no TEXT,"
                    + "ec_no TEXT,"
                    + "ex_text2 TEXT,"
                    + "ex_text5 TEXT,"
                    + "financial_year TEXT,"
                    + "hashcode TEXT,"
                    + "hname TEXT,"
                    + "lmp TEXT,"
                    + "mobile TEXT,"
                    + "name TEXT,"
                    + "pregnant TEXT,"
                    + "prev_CaseNo TEXT,"
                    + "prev_hashCode TEXT,"
                    + "prev_lmp TEXT,"
                    + "rch_id TEXT,"
                    + "resources TEXT,"
                    + "survey_date TEXT,"
                    + "village TEXT,"
                    + "address TEXT,"
                    + "adhar TEXT,"
                    + "age INTEGER,"
                    + "age_at_marriage TEXT,"
                    + "alive_daughter TEXT,"
                    + "alive_son TEXT,"
                    + "bank_code TEXT,"
                    + "bpl TEXT,"
                    + "caste TEXT,"
                    + "child TEXT,"
                    + "childern_born_female TEXT,"
                    + "children_born_male TEXT,"
                    + "cname TEXT,"
                    + "crch_id TEXT,"
                    + "csex TEXT,"
                    + "dob TEXT,"
                    + "hage TEXT,"
                    + "hbank_name TEXT,"
                    + "id TEXT,"
                    + "infant_no TEXT,"
                    + "mcts_id TEXT,"
                    + "religion TEXT,"
                    + "sent TEXT,"
                    + "visit_no TEXT,"
                    + "whose_mobile TEXT,"
                    + "ychild_month TEXT,"
                    + "ychild_year TEXT,"
                    + "block TEXT,"
                    + "distt TEXT,"
                    + "phc TEXT,"
                    + "Deleted_From_Server TEXT,"
                    + "family_planning TEXT,"
                    + "hadhar TEXT,"
                    + "HealthSubFacility_Code TEXT,"
                    + "rchSrNo TEXT,"
                    + "subcenter TEXT,"
                    + "when_ TEXT,"
                    + "mname TEXT,"
                    + "abortion_date TEXT,"
                    + "delivery_date TEXT,"
                    + "Entry_Type TEXT,"
                    + "reg_date TEXT,"
                    + "acc_no TEXT,"
                    + "ifsc_code TEXT,"
                    + "branch_name TEXT,"
                    + "infertility_status TEXT,"
                    + "infertility_refer TEXT,"
                    + "ex_text1 TEXT,"
                    + "ex_text3 TEXT,"
                    + "ex_text4 TEXT,"
                    + "ReRegDone TEXT,"
                    + "baby TEXT,"
                    + "cdeath TEXT,"
                    + "delivery TEXT,"
                    + "delivery_man TEXT,"
                    + "delivery_result TEXT,"
                    + "future_family_planning TEXT,"
                    + "hbank_acc TEXT,"
                    + "hbank_branch TEXT,"
                    + "jssy TEXT,"
                    + "preg_result TEXT,"
                    + "why TEXT,"
                    + "download_status TEXT,"
                    + "sync_date TEXT,"
                    + "rch_sync_status TEXT,"
                    + "error_msg TEXT,"
                    + "retry_count TEXT,"
                    + "ais_id TEXT,"
                    + "anm_id TEXT,"
                    + "village_code TEXT,"
                    + "state_code TEXT,"
                    + "district_code TEXT,"
                    + "taluka_code TEXT,"
                    + "healthblock_code TEXT,"
                    + "healthfacility_code TEXT,"
                    + "HealthFacility_Type TEXT,"
                    + "rural_urban TEXT,"
                    + "created_on TEXT,"
                    + "updated_on TEXT,"
                    + "Financial_Yr TEXT,"
                    + "Registration_no TEXT,"
                    + "ID_No TEXT,"
                    + "Register_srno TEXT,"
                    + "Name_wife TEXT,"
                    + "Name_husband TEXT,"
                    + "Landline_no TEXT,"
                    + "Mobile_no TEXT,"
                    + "Date_regis TEXT,"
                    + "Wife_current_age TEXT,"
                    + "Wife_marry_age TEXT,"
                    + "Religion_Code TEXT,"
                    + "Identity_type TEXT,"
                    + "Identity_number TEXT,"
                    + "Male_child_born TEXT,"
                    + "Female_child_born TEXT,"
                    + "Male_child_live TEXT,"
                    + "Female_child_live TEXT,"
                    + "Young_child_gender TEXT,"
                    + "Young_child_age_month TEXT,"
                    + "Young_child_age_year TEXT,"
                    + "Pregnant_test TEXT,"
                    + "Eligible TEXT,"
                    + "Status TEXT,"
                    + "Flag TEXT,"
                    + "IP_address TEXT,"
                    + "Created_By TEXT,"
                    + "Aadhar_No TEXT,"
                    + "EID TEXT,"
                    + "EIDT TEXT,"
                    + "BPL_APL TEXT,"
                    + "HusbandAadhaar_no TEXT,"
                    + "PW_AadhaarLinked TEXT,"
                    + "PW_BankID TEXT,"
                    + "PW_AccNo TEXT,"
                    + "PW_IFSCCode TEXT,"
                    + "PW_BranchName TEXT,"
                    + "Husband_AadhaarLinked TEXT,"
                    + "Husband_BankID TEXT,"
                    + "Husband_AccNo TEXT,"
                    + "Husband_IFSCCode TEXT,"
                    + "Husband_BranchName TEXT,"
                    + "InactiveECReason TEXT,"
                    + "InfertilityOptions TEXT,"
                    + "InfertilityReferDH TEXT,"
                    + "Updated_By TEXT,"
                    + "Delete_Mother TEXT,"
                    + "ReasonForDeletion TEXT,"
                    + "DeletedOn TEXT,"
                    + "CPSMS_Flag TEXT,"
                    + "IsHusbandFather TEXT,"
                    + "Mobile_ID TEXT,"
                    + "SourceID TEXT,"
                    + "Husband_EID TEXT,"
                    + "Husband_EIDT TEXT,"
                    + "HealthId TEXT,"
                    + "HealthIdNumber TEXT,"
                    + "Hus_current_age TEXT,"
                    + "Hus_marry_age TEXT,"
                    + "InfertilityOption TEXT,"
                    + "anc_checkup TEXT,"
                    + "delivery_place TEXT,"
                    + "method TEXT,"
                    + "prev_pregStatus TEXT)",
            "CREATE TABLE IF NOT EXISTS ec_tracking ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "id TEXT,"
                    + "ec_no TEXT,"
                    + "ec_id TEXT,"
                    + "rch_id TEXT,"
                    + "case_no TEXT,"
                    + "visit_date TEXT,"
                    + "visit_no TEXT,"
                    + "pregnant TEXT,"
                    + "pregnant_test TEXT,"
                    + "method TEXT,"
                    + "other TEXT,"
                    + "method_recd_date TEXT,"
                    + "sent TEXT,"
                    + "download_status TEXT,"
                    + "sync_date TEXT,"
                    + "rch_sync_status TEXT,"
                    + "error_msg TEXT,"
                    + "retry_count TEXT,"
                    + "Deleted_From_Server TEXT,"
                    + "hashcode TEXT,"
                    + "ais_id TEXT,"
                    + "financial_year TEXT,"
                    + "asha_id TEXT,"
                    + "anm_id TEXT,"
                    + "village_code TEXT,"
                    + "healthsubfacility_code TEXT,"
                    + "state_code TEXT,"
                    + "district_code TEXT,"
                    + "taluka_code TEXT,"
                    + "healthblock_code TEXT,"
                    + "healthfacility_code TEXT,"
                    + "HealthFacility_Type TEXT,"
                    + "rural_urban TEXT,"
                    + "created_on TEXT,"
                    + "updated_on TEXT,"
                    + "Financial_Yr TEXT,"
                    + "Registration_no TEXT,"
                    + "ID_No TEXT,"
                    + "VisitDate TEXT,"
                    + "IP_address TEXT,"
                    + "Created_By TEXT,"
                    + "Mobile_ID TEXT,"
                    + "Updated_By TEXT,"
                    + "SourceID TEXT,"
                    + "Del_Update_Date TEXT,"
                    + "is_ili_symptom TEXT,"
                    + "is_contact_covid TEXT,"
                    + "covid_test_done TEXT,"
                    + "covid_test_result TEXT,"
                    + "preg_result TEXT)",
            "CREATE TABLE IF NOT EXISTS preg_reg ("
                    + "row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "_id TEXT,"
                    + "aadhar TEXT,"
                    + "account_no TEXT,"
                    + "anc1_date TEXT,"
                    + "anc2_date TEXT,"
                    + "anc3_date TEXT,"
                    + "anc4_date TEXT,"
                    + "anc_checkup INTEGER,"
                    + "asha_id TEXT,"
                    + "bcg0 TEXT,"
                    + "case_no TEXT,"
                    + "child_mcts TEXT,"
                    + "child_reg TEXT,"
                    + "cname TEXT,"
                    + "crch_id TEXT,"
                    + "csex TEXT,"
                    + "cstate TEXT,"
                    + "cweight INTEGER,"
                    + "dbooster1 TEXT,"
                    + "dbooster2 TEXT,"
                    + "dia INTEGER,"
                    + "dob TEXT,"
                    + "dplace TEXT,"
                    + "dpt1 TEXT,"
                    + "dpt2 TEXT,"
                    + "dpt3 TEXT,"
                    + "dstate TEXT DEFAULT '0',"
                    + "dtype TEXT,"
                    + "edd TEXT,"
                    + "ex_text1 TEXT,"
                    + "financial_year TEXT,"
                    + "hashcode TEXT,"
                    + "hb INTEGER,"
                    + "hepb0 TEXT,"
                    + "hepb1 TEXT,"
                    + "hepb2 TEXT,"
                    + "hepb3 TEXT,"
                    + "hname TEXT,"
                    + "infant_hashcode TEXT,"
                    + "infant_no TEXT,"
                    + "ipv1 TEXT,"
                    + "ipv2 TEXT,"
                    + "khasra TEXT,"
                    + "khasra2 TEXT,"
                    + "lmp TEXT,"
                    + "mcts_id TEXT,"
                    + "miscarriage TEXT,"
                    + "mobile TEXT,"
                    + "mr TEXT,"
                    + "mr1 TEXT,"
                    + "mr2 TEXT,"
                    + "mstate TEXT,"
                    + "name TEXT,"
                    + "opv0 TEXT,"
                    + "opv1 TEXT,"
                    + "opv2 TEXT,"
                    + "opv3 TEXT,"
                    + "pbooster1 TEXT,"
                    + "pcv1 TEXT,"
                    + "pcv2 TEXT,"
                    + "pcv_b TEXT,"
                    + "pentavalent2 TEXT,"
                    + "pentavalent3 TEXT,"
                    + "pentavelent1 TEXT,"
                    + "pnc_checkup INTEGER,"
                    + "qr_code TEXT,"
                    + "reg_date TEXT,"
                    + "rota1 TEXT,"
                    + "rota2 TEXT,"
                    + "rota3 TEXT,"
                    + "sys INTEGER,"
                    + "tt10 TEXT,"
                    + "tt16 TEXT,"
                    + "tt1_date TEXT,"
                    + "tt2_date TEXT,"
                    + "tt_booster TEXT,"
                    + "village_code TEXT,"
                    + "vitamina TEXT,"
                    + "vitamina2 TEXT,"
                    + "vitamina3 TEXT,"
                    + "vitamina4 TEXT,"
                    + "vitamina5 TEXT,"
                    + "vitamina6 TEXT,"
                    + "vitamina7 TEXT,"
                    + "vitamina8 TEXT,"
                    + "vitamina9 TEXT,"
                    + "vitk TEXT,"
                    + "whose_mobile TEXT,"
                    + "aadhar_no TEXT,"
                    + "age TEXT,"
                    + "anc5_date TEXT,"
                    + "anc6_date TEXT,"
                    + "anc7_date TEXT,"
                    + "anm_id TEXT,"
                    + "asha_anm TEXT,"
                    + "cdeath_date TEXT,"
                    + "child TEXT,"
                    + "district_code TEXT,"
                    + "ec_no TEXT,"
                    + "ex_text2 TEXT,"
                    + "healthblock_code TEXT,"
                    + "healthfacility_code TEXT,"
                    + "HealthFacility_Type TEXT,"
                    + "healthsubfacility_code TEXT,"
                    + "id TEXT,"
                    + "Imnci_date TEXT,"
                    + "jsy TEXT,"
                    + "mis_date TEXT,"
                    + "pera TEXT,"
                    + "pnc1_date TEXT,"
                    + "pnc2_date TEXT,"
                    + "pnc3_date TEXT,"
                    + "pnc4_date TEXT,"
                    + "pnc5_date TEXT,"
                    + "pnc6_date TEXT,"
                    + "rch_id TEXT,"
                    + "rchSrNo TEXT,"
                    + "resources TEXT,"
                    + "sent TEXT,"
                    + "state_code TEXT,"
                    + "taluka_code TEXT,"
                    + "visit_no TEXT,"
                    + "weight TEXT,"
                    + "survey_date TEXT,"
                    + "acc_no TEXT,"
                    + "address TEXT,"
                    + "adhar TEXT,"
                    + "bank_code TEXT,"
                    + "bpl TEXT,"
                    + "branch_name TEXT,"
                    + "caste TEXT,"
                    + "childern_born_female TEXT,"
                    + "children_born_male TEXT,"
                    + "Deleted_From_Server TEXT,"
                    + "hadhar TEXT,"
                    + "hage TEXT,"
                    + "ifsc_code TEXT,"
                    + "religion TEXT,"
                    + "subcenter TEXT,"
                    + "village TEXT,"
                    + "msg TEXT,"
                    + "baby_weight TEXT,"
                    + "clouser_reason TEXT,"
                    + "immu_code TEXT,"
                    + "immu_date TEXT,"
                    + "date_of_death TEXT,"
                    + "death_of_death TEXT,"
                    + "comp_during_delivery TEXT,"
                    + "date_discharge TEXT,"
                    + "delivery_outcomes TEXT,"
                    + "delivery_place TEXT,"
                    + "discharge_time TEXT,"
                    + "live_birth TEXT,"
                    + "location_delivery TEXT,"
                    + "metarnal_death TEXT,"
                    + "other_cause TEXT,"
                    + "other_comp TEXT,"
                    + "probable_cause TEXT,"
                    + "still_birth TEXT,"
                    + "tob TEXT,"
                    + "type_of_delivery TEXT,"
                    + "who_conduct_delivery TEXT,"
                    + "who_other TEXT,"
                    + "pnc_period TEXT,"
                    + "cause TEXT,"
                    + "blood_group TEXT,"
                    + "pregnant TEXT,"
                    + "abortion_date TEXT,"
                    + "abortion_type TEXT,"
                    + "delivery_date TEXT,"
                    + "outcome TEXT,"
                    + "Entry_Type TEXT,"
                    + "ReRegDone TEXT,"
                    + "download_status TEXT,"
                    + "sync_date TEXT,"
                    + "rch_sync_status TEXT,"
                    + "error_msg TEXT,"
                    + "retry_count TEXT,"
                    + "ais_id TEXT,"
                    + "rural_urban TEXT,"
                    + "created_on TEXT,"
                    + "updated_on TEXT,"
                    + "Financial_Yr TEXT,"
                    + "Registration_no TEXT,"
                    + "ID_No TEXT,"
                    + "Register_srno TEXT,"
                    + "Name_PW TEXT,"
                    + "Name_H TEXT,"
                    + "Registration_Date TEXT,"
                    + "Mobile_No TEXT,"
                    + "Mobile_Relates_To TEXT,"
                    + "Religion_code TEXT,"
                    + "BPL_APL TEXT,"
                    + "Birth_Date TEXT,"
                    + "Height TEXT,"
                    + "IP_address TEXT,"
                    + "Flag TEXT,"
                    + "Created_By TEXT,"
                    + "JSY_Beneficiary TEXT,"
                    + "JSY_Payment_Received TEXT,"
                    + "Delete_Mother TEXT,"
                    + "ReasonForDeletion TEXT,"
                    + "DeletedOn TEXT,"
                    + "PregnancyWeeks TEXT,"
                    + "Updated_By TEXT,"
                    + "CPSMS_Flag TEXT,"
                    + "Mobile_ID TEXT,"
                    + "SourceID TEXT,"
                    + "LMP_Date TEXT,"
                    + "Reg_12Weeks TEXT,"
                    + "EDD_Date TEXT,"
                    + "Past_Illness TEXT,"
                    + "OtherPast_Illness TEXT,"
                    + "No_Of_Pregnancy TEXT,"
                    + "Last_Preg_Complication TEXT,"
                    + "Other_Last_Complication TEXT,"
                    + "Outcome_Last_Preg TEXT,"
                    + "L2L_Preg_Complication TEXT,"
                    + "Other_L2L_Complication TEXT,"
                    + "Outcome_L2L_Preg TEXT,"
                    + "Expected_delivery_place TEXT,"
                    + "Place_name TEXT,"
                    + "VDRL_Test TEXT,"
                    + "VDRL_Date TEXT,"
                    + "VDRL_Result TEXT,"
                    + "HIV_Test TEXT,"
                    + "HIV_Date TEXT,"
                    + "Last_Preg_Complication_Length TEXT,"
                    + "L2L_Preg_Complication_Length TEXT,"
                    + "Past_Illness_Length TEXT,"
                    + "HIV_Result TEXT,"
                    + "DeliveryLocationID TEXT,"
                    + "BloodGroup_Test TEXT,"
                    + "gps TEXT,"
                    + "pcv1_qrcode TEXT,"
                    + "pcv2_qrcode TEXT,"
                    + "pcv_b_qrcode TEXT)",
            "CREATE TABLE IF NOT EXISTS anc ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "anc_date TEXT,"
                    + "asha_id TEXT,"
                    + "financial_year TEXT,"
                    + "mobile_id TEXT,"
                    + "village_id TEXT,"
                    + "id TEXT,"
                    + "anc_no TEXT,"
                    + "visit_no TEXT,"
                    + "rch_id TEXT,"
                    + "case_no TEXT,"
                    + "ec_no TEXT,"
                    + "anc_checkup TEXT,"
                    + "weight TEXT,"
                    + "sys TEXT,"
                    + "dia TEXT,"
                    + "hb TEXT,"
                    + "urine_test TEXT,"
                    + "ifa_given TEXT,"
                    + "tt1_date TEXT,"
                    + "tt2_date TEXT,"
                    + "tt_booster TEXT,"
                    + "abortion_date TEXT,"
                    + "abortion_type TEXT,"
                    + "maternal_death TEXT,"
                    + "death_date TEXT,"
                    + "death_reason TEXT,"
                    + "referral_date TEXT,"
                    + "referral_facility TEXT,"
                    + "sent TEXT,"
                    + "download_status TEXT,"
                    + "sync_date TEXT,"
                    + "rch_sync_status TEXT,"
                    + "error_msg TEXT,"
                    + "retry_count TEXT,"
                    + "Deleted_From_Server TEXT,"
                    + "hashcode TEXT,"
                    + "ais_id TEXT,"
                    + "anm_id TEXT,"
                    + "village_code TEXT,"
                    + "healthsubfacility_code TEXT,"
                    + "state_code TEXT,"
                    + "district_code TEXT,"
                    + "taluka_code TEXT,"
                    + "healthblock_code TEXT,"
                    + "healthfacility_code TEXT,"
                    + "HealthFacility_Type TEXT,"
                    + "rural_urban TEXT,"
                    + "created_on TEXT,"
                    + "updated_on TEXT,"
                    + "Financial_Yr TEXT,"
                    + "Registration_no TEXT,"
                    + "SourceID TEXT,"
                    + "ID_No TEXT,"
                    + "ANC_Type TEXT,"
                    + "Pregnancy_Month TEXT,"
                    + "Abortion_IfAny TEXT,"
                    + "Abortion_Preg_Weeks TEXT,"
                    + "Induced_Indicate_Facility TEXT,"
                    + "BP_Systolic TEXT,"
                    + "BP_Distolic TEXT,"
                    + "Odema_Feet TEXT,"
                    + "Hb_gm TEXT,"
                    + "Urine_Albumin TEXT,"
                    + "Blood_Sugar_Fasting TEXT,"
                    + "Blood_Sugar_Post_Prandial TEXT,"
                    + "TTB_Date TEXT,"
                    + "FA_Given TEXT,"
                    + "Abdoman_FH TEXT,"
                    + "Abdoman_FHS TEXT,"
                    + "Abdoman_FP TEXT,"
                    + "Foetal_Movements TEXT,"
                    + "Symptoms_High_Risk TEXT,"
                    + "Referral_location TEXT,"
                    + "IP_address TEXT,"
                    + "Created_By TEXT,"
                    + "BloodSugar_Test TEXT,"
                    + "TT_Date TEXT,"
                    + "TT_Code TEXT,"
                    + "PPMC TEXT,"
                    + "Other TEXT,"
                    + "Symptoms_High_Risk_Length TEXT,"
                    + "Death_Reason_Length TEXT,"
                    + "Other_Symptoms_High_Risk TEXT,"
                    + "DeliveryLocationID TEXT,"
                    + "FacilityPlaceANCDone TEXT,"
                    + "FacilityLocationIDANCDone TEXT,"
                    + "FacilityLocationANCDone TEXT,"
                    + "Updated_By TEXT,"
                    + "ReRegDone TEXT,"
                    + "Del_Update_Date TEXT,"
                    + "urineAlbumin TEXT,"
                    + "is_ili_symptom TEXT,"
                    + "is_contact_covid TEXT,"
                    + "covid_test_done TEXT,"
                    + "covid_test_result TEXT,"
                    + "Other_Death_Reason TEXT,"
                    + "Urine_Sugar TEXT,"
                    + "LMP TEXT)",
            "CREATE TABLE IF NOT EXISTS anc_visit1 ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "mobile_id TEXT,"
                    + "anc_id TEXT,"
                    + "weight TEXT,"
                    + "bp TEXT,"
                    + "hb TEXT,"
                    + "urine_test TEXT,"
                    + "ifa_given TEXT,"
                    + "other TEXT,"
                    + "hashcode TEXT,"
                    + "asha_id TEXT)",
            "CREATE TABLE IF NOT EXISTS delivery ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "asha_id TEXT,"
                    + "date_discharge TEXT,"
                    + "dob TEXT,"
                    + "dplace TEXT,"
                    + "dtype TEXT,"
                    + "financial_year TEXT,"
                    + "mobile_id TEXT,"
                    + "still_birth TEXT,"
                    + "village_id TEXT,"
                    + "who_conduct_delivery TEXT,"
                    + "anm_id TEXT,"
                    + "comp_during_delivery TEXT,"
                    + "delivery_outcomes TEXT,"
                    + "delivery_place TEXT,"
                    + "discharge_time TEXT,"
                    + "live_birth TEXT,"
                    + "location_delivery TEXT,"
                    + "metarnal_death TEXT,"
                    + "other_cause TEXT,"
                    + "other_comp TEXT,"
                    + "probable_cause TEXT,"
                    + "rch_id TEXT,"
                    + "tob TEXT,"
                    + "type_of_delivery TEXT,"
                    + "who_other TEXT,"
                    + "id TEXT,"
                    + "case_no TEXT,"
                    + "ec_no TEXT,"
                    + "infant_no TEXT,"
                    + "sent TEXT,"
                    + "download_status TEXT,"
                    + "sync_date TEXT,"
                    + "rch_sync_status TEXT,"
                    + "error_msg TEXT,"
                    + "retry_count TEXT,"
                    + "Deleted_From_Server TEXT,"
                    + "hashcode TEXT,"
                    + "ais_id TEXT,"
                    + "village_code TEXT,"
                    + "healthsubfacility_code TEXT,"
                    + "state_code TEXT,"
                    + "district_code TEXT,"
                    + "taluka_code TEXT,"
                    + "healthblock_code TEXT,"
                    + "healthfacility_code TEXT,"
                    + "HealthFacility_Type TEXT,"
                    + "rural_urban TEXT,"
                    + "created_on TEXT,"
                    + "updated_on TEXT,"
                    + "is_ili_symptom TEXT,"
                    + "is_contact_covid TEXT,"
                    + "covid_test_done TEXT,"
                    + "covid_test_result TEXT,"
                    + "Financial_Yr TEXT,"
                    + "Registration_no TEXT,"
                    + "ID_No TEXT,"
                    + "Delivery_date TEXT,"
                    + "Delivery_Location TEXT,"
                    + "Delivery_Conducted_By TEXT,"
                    + "Delivery_Conducted_Other TEXT,"
                    + "Delivery_Type TEXT,"
                    + "Delivery_Comp1 TEXT,"
                    + "Delivery_Comp2 TEXT,"
                    + "Delivery_Comp3 TEXT,"
                    + "Delivery_Comp4 TEXT,"
                    + "Death_Cause TEXT,"
                    + "Death_Other TEXT,"
                    + "Discharge_Date TEXT,"
                    + "JSY_Benificiary TEXT,"
                    + "JSY_Paid_Date TEXT,"
                    + "JSY_Cheque_no TEXT,"
                    + "IP_address TEXT,"
                    + "Created_By TEXT,"
                    + "Delivery_Time TEXT,"
                    + "Higher_Facility TEXT,"
                    + "Delivery_Comp5 TEXT,"
                    + "DeliveryLocationID TEXT,"
                    + "LiveBirth TEXT,"
                    + "StillBirth TEXT,"
                    + "Delivery_Complication TEXT,"
                    + "Delivery_Comp_Length TEXT,"
                    + "Updated_By TEXT,"
                    + "SourceID TEXT,"
                    + "ReRegDone TEXT,"
                    + "OtherDelivery_Complication TEXT,"
                    + "DeliveryLocation TEXT)",
            "CREATE TABLE IF NOT EXISTS mother_pnc ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "asha_id TEXT,"
                    + "financial_year TEXT,"
                    + "mobile_id TEXT,"
                    + "pnc_date TEXT,"
                    + "ppc TEXT,"
                    + "village_id TEXT,"
                    + "id TEXT,"
                    + "rch_id TEXT,"
                    + "case_no TEXT,"
                    + "visit_no TEXT,"
                    + "pnc_no TEXT,"
                    + "pnc_period TEXT,"
                    + "death_date TEXT,"
                    + "death_cause TEXT,"
                    + "sent TEXT,"
                    + "download_status TEXT,"
                    + "sync_date TEXT,"
                    + "rch_sync_status TEXT,"
                    + "error_msg TEXT,"
                    + "retry_count TEXT,"
                    + "Deleted_From_Server TEXT,"
                    + "hashcode TEXT,"
                    + "ais_id TEXT,"
                    + "anm_id TEXT,"
                    + "village_code TEXT,"
                    + "healthsubfacility_code TEXT,"
                    + "state_code TEXT,"
                    + "district_code TEXT,"
                    + "taluka_code TEXT,"
                    + "healthblock_code TEXT,"
                    + "healthfacility_code TEXT,"
                    + "HealthFacility_Type TEXT,"
                    + "rural_urban TEXT,"
                    + "created_on TEXT,"
                    + "updated_on TEXT,"
                    + "Financial_Yr TEXT,"
                    + "Registration_no TEXT,"
                    + "ID_No TEXT,"
                    + "PNC_Type TEXT,"
                    + "No_of_IFA_Tabs_given_to_mother TEXT,"
                    + "DangerSign_Mother TEXT,"
                    + "DangerSign_Mother_Other TEXT,"
                    + "DangerSign_Mother_length TEXT,"
                    + "ReferralFacility_Mother TEXT,"
                    + "ReferralFacilityID_Mother TEXT,"
                    + "ReferralLoationOther_Mother TEXT,"
                    + "OtherPPC_Method TEXT,"
                    + "Mother_Death TEXT,"
                    + "Place_of_death TEXT,"
                    + "Mother_Death_Date TEXT,"
                    + "Mother_Death_Reason TEXT,"
                    + "Mother_Death_Reason_Other TEXT,"
                    + "Mother_Death_Reason_length TEXT,"
                    + "Remarks TEXT,"
                    + "IP_address TEXT,"
                    + "Created_By TEXT,"
                    + "Updated_By TEXT,"
                    + "SourceID TEXT,"
                    + "Del_Update_Date TEXT,"
                    + "is_ili_symptom TEXT,"
                    + "is_contact_covid TEXT,"
                    + "covid_test_done TEXT,"
                    + "covid_test_result TEXT,"
                    + "PNC_Type1 TEXT,"
                    + "dob TEXT)",
            "CREATE TABLE IF NOT EXISTS infant_details ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "birth_defect TEXT,"
                    + "breast_feeding TEXT,"
                    + "immu_date TEXT,"
                    + "infant_term TEXT,"
                    + "mobile_id TEXT,"
                    + "id TEXT,"
                    + "rch_id TEXT,"
                    + "crch_id TEXT,"
                    + "case_no TEXT,"
                    + "infant_no TEXT,"
                    + "cname TEXT,"
                    + "csex TEXT,"
                    + "dob TEXT,"
                    + "weight TEXT,"
                    + "baby_weight TEXT,"
                    + "address TEXT,"
                    + "caste TEXT,"
                    + "religion TEXT,"
                    + "sent TEXT,"
                    + "download_status TEXT,"
                    + "sync_date TEXT,"
                    + "rch_sync_status TEXT,"
                    + "error_msg TEXT,"
                    + "retry_count TEXT,"
                    + "Deleted_From_Server TEXT,"
                    + "hashcode TEXT,"
                    + "ais_id TEXT,"
                    + "financial_year TEXT,"
                    + "asha_id TEXT,"
                    + "anm_id TEXT,"
                    + "village_code TEXT,"
                    + "healthsubfacility_code TEXT,"
                    + "state_code TEXT,"
                    + "district_code TEXT,"
                    + "taluka_code TEXT,"
                    + "healthblock_code TEXT,"
                    + "healthfacility_code TEXT,"
                    + "HealthFacility_Type TEXT,"
                    + "rural_urban TEXT,"
                    + "created_on TEXT,"
                    + "updated_on TEXT,"
                    + "Financial_Yr TEXT,"
                    + "Registration_no TEXT,"
                    + "ID_No TEXT,"
                    + "Infant_Id TEXT,"
                    + "Infant_Name TEXT,"
                    + "Baby_Cried_Immediately_At_Birth TEXT,"
                    + "Resucitation_Done TEXT,"
                    + "Any_Defect_Seen_At_Birth TEXT,"
                    + "Gender_Infant TEXT,"
                    + "OPV_Date TEXT,"
                    + "BCG_Date TEXT,"
                    + "HEP_B_Date TEXT,"
                    + "Vit_K_Date TEXT,"
                    + "IP_address TEXT,"
                    + "Created_By TEXT,"
                    + "Inj_Corticosteriods_Given TEXT,"
                    + "Higher_Facility TEXT,"
                    + "Updated_By TEXT,"
                    + "SourceID TEXT,"
                    + "Del_Update_Date TEXT)",
            "CREATE TABLE IF NOT EXISTS infant_pnc ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "date_of_death TEXT,"
                    + "immu_date TEXT,"
                    + "mobile_id TEXT,"
                    + "id TEXT,"
                    + "rch_id TEXT,"
                    + "crch_id TEXT,"
                    + "case_no TEXT,"
                    + "infant_no TEXT,"
                    + "visit_no TEXT,"
                    + "pnc_no TEXT,"
                    + "pnc_date TEXT,"
                    + "weight TEXT,"
                    + "death_of_death TEXT,"
                    + "death_cause TEXT,"
                    + "sent TEXT,"
                    + "download_status TEXT,"
                    + "sync_date TEXT,"
                    + "rch_sync_status TEXT,"
                    + "error_msg TEXT,"
                    + "retry_count TEXT,"
                    + "Deleted_From_Server TEXT,"
                    + "hashcode TEXT,"
                    + "ais_id TEXT,"
                    + "financial_year TEXT,"
                    + "asha_id TEXT,"
                    + "anm_id TEXT,"
                    + "village_code TEXT,"
                    + "healthsubfacility_code TEXT,"
                    + "state_code TEXT,"
                    + "district_code TEXT,"
                    + "taluka_code TEXT,"
                    + "healthblock_code TEXT,"
                    + "healthfacility_code TEXT,"
                    + "HealthFacility_Type TEXT,"
                    + "rural_urban TEXT,"
                    + "created_on TEXT,"
                    + "updated_on TEXT,"
                    + "Financial_Yr TEXT,"
                    + "Registration_no TEXT,"
                    + "ID_No TEXT,"
                    + "InfantRegistration TEXT,"
                    + "PNC_Type TEXT,"
                    + "Infant_Weight TEXT,"
                    + "DangerSign_Infant TEXT,"
                    + "DangerSign_Infant_Other TEXT,"
                    + "DangerSign_Infant_length TEXT,"
                    + "ReferralFacility_Infant TEXT,"
                    + "ReferralFacilityID_Infant TEXT,"
                    + "ReferralLoationOther_Infant TEXT,"
                    + "Infant_Death TEXT,"
                    + "Place_of_death TEXT,"
                    + "Infant_Death_Date TEXT,"
                    + "Infant_Death_Reason TEXT,"
                    + "Infant_Death_Reason_Other TEXT,"
                    + "Infant_Death_Reason_length TEXT,"
                    + "Remarks TEXT,"
                    + "IP_address TEXT,"
                    + "Created_By TEXT,"
                    + "Updated_By TEXT,"
                    + "SourceID TEXT,"
                    + "Del_Update_Date TEXT)",
            "CREATE TABLE IF NOT EXISTS birth_reg ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "asha_id TEXT,"
                    + "financial_year TEXT,"
                    + "reg_date TEXT,"
                    + "village_id TEXT,"
                    + "id TEXT,"
                    + "mobile_id TEXT,"
                    + "rch_id TEXT,"
                    + "crch_id TEXT,"
                    + "mother_rch_id TEXT,"
                    + "case_no TEXT,"
                    + "infant_no TEXT,"
                    + "cname TEXT,"
                    + "csex TEXT,"
                    + "dob TEXT,"
                    + "dplace TEXT,"
                    + "cweight TEXT,"
                    + "name TEXT,"
                    + "hname TEXT,"
                    + "mobile TEXT,"
                    + "whose_mobile TEXT,"
                    + "address TEXT,"
                    + "religion TEXT,"
                    + "caste TEXT,"
                    + "qr_code TEXT,"
                    + "sent TEXT,"
                    + "download_status TEXT,"
                    + "sync_date TEXT,"
                    + "rch_sync_status TEXT,"
                    + "error_msg TEXT,"
                    + "retry_count TEXT,"
                    + "Deleted_From_Server TEXT,"
                    + "hashcode TEXT,"
                    + "ais_id TEXT,"
                    + "anm_id TEXT,"
                    + "village_code TEXT,"
                    + "healthsubfacility_code TEXT,"
                    + "state_code TEXT,"
                    + "district_code TEXT,"
                    + "taluka_code TEXT,"
                    + "healthblock_code TEXT,"
                    + "healthfacility_code TEXT,"
                    + "HealthFacility_Type TEXT,"
                    + "rural_urban TEXT,"
                    + "created_on TEXT,"
                    + "updated_on TEXT,"
                    + "Registration_no TEXT,"
                    + "Register_srno TEXT,"
                    + "Financial_Yr TEXT,"
                    + "Registration_Date TEXT,"
                    + "Name_Child TEXT,"
                    + "Gender TEXT,"
                    + "Birth_Date TEXT,"
                    + "Birth_place TEXT,"
                    + "Mother_Reg_no TEXT,"
                    + "Mother_ID_No TEXT,"
                    + "ID_No TEXT,"
                    + "Name_Mother TEXT,"
                    + "Landline_no TEXT,"
                    + "Mobile_no TEXT,"
                    + "Religion_code TEXT,"
                    + "Identity_type TEXT,"
                    + "Identity_number TEXT,"
                    + "IP_address TEXT,"
                    + "Created_By TEXT,"
                    + "Delete_mother TEXT,"
                    + "ReasonForDeletion TEXT,"
                    + "DeletedOn TEXT,"
                    + "Name_Father TEXT,"
                    + "Mobile_Relates_To TEXT,"
                    + "Weight TEXT,"
                    + "Delivery_Location TEXT,"
                    + "DeliveryLocationID TEXT,"
                    + "Updated_By TEXT,"
                    + "SourceID TEXT,"
                    + "Child_EID TEXT,"
                    + "Child_EIDT TEXT,"
                    + "Child_Aadhar_No TEXT,"
                    + "Birth_Certificate_Received TEXT,"
                    + "Entry_Type TEXT,"
                    + "Fully_Immunized TEXT,"
                    + "Received_AllVaccines TEXT,"
                    + "Birth_CertificateNo TEXT,"
                    + "Del_Update_Date TEXT,"
                    + "is_ili_symptom TEXT,"
                    + "is_contact_covid TEXT,"
                    + "covid_test_done TEXT,"
                    + "covid_test_result TEXT,"
                    + "Birth_Certificate_No TEXT,"
                    + "Status TEXT,"
                    + "birth_options TEXT)",
            "CREATE TABLE IF NOT EXISTS child_tracking ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "aefi_result TEXT,"
                    + "asha_id TEXT,"
                    + "financial_year TEXT,"
                    + "immu_date TEXT,"
                    + "mobile_id TEXT,"
                    + "village_code TEXT,"
                    + "clouser_reason TEXT,"
                    + "crch_id TEXT,"
                    + "hashcode TEXT,"
                    + "immu_code TEXT,"
                    + "id TEXT,"
                    + "rch_id TEXT,"
                    + "case_no TEXT,"
                    + "infant_no TEXT,"
                    + "visit_no TEXT,"
                    + "qr_code TEXT,"
                    + "sent TEXT,"
                    + "download_status TEXT,"
                    + "sync_date TEXT,"
                    + "rch_sync_status TEXT,"
                    + "error_msg TEXT,"
                    + "retry_count TEXT,"
                    + "Deleted_From_Server TEXT,"
                    + "ais_id TEXT,"
                    + "anm_id TEXT,"
                    + "healthsubfacility_code TEXT,"
                    + "state_code TEXT,"
                    + "district_code TEXT,"
                    + "taluka_code TEXT,"
                    + "healthblock_code TEXT,"
                    + "healthfacility_code TEXT,"
                    + "HealthFacility_Type TEXT,"
                    + "rural_urban TEXT,"
                    + "created_on TEXT,"
                    + "updated_on TEXT,"
                    + "Registration_no TEXT,"
                    + "Immu_Source TEXT,"
                    + "AEFI_Serious TEXT,"
                    + "Serious_Reason TEXT,"
                    + "Vac_Name TEXT,"
                    + "Vac_batch TEXT,"
                    + "Vac_exp_date TEXT,"
                    + "Vac_manuf TEXT,"
                    + "IP_address TEXT,"
                    + "Created_by TEXT,"
                    + "Remarks TEXT,"
                    + "Reason_closure TEXT,"
                    + "DeathDate TEXT,"
                    + "Fully_Immunized TEXT,"
                    + "Received_AllVaccines TEXT,"
                    + "Closure_Remarks TEXT,"
                    + "NonSerious_Reason TEXT,"
                    + "DeathPlace TEXT,"
                    + "Death_reason TEXT,"
                    + "Updated_By TEXT,"
                    + "ID_No TEXT,"
                    + "SourceID TEXT,"
                    + "Case_closure TEXT,"
                    + "Reason_closure_Other TEXT,"
                    + "Del_Update_Date TEXT,"
                    + "Other_Death_reason TEXT,"
                    + "is_ili_symptom TEXT,"
                    + "is_contact_covid TEXT,"
                    + "covid_test_done TEXT,"
                    + "covid_test_result TEXT,"
                    + "Immu_batchcode TEXT,"
                    + "Financial_Yr TEXT,"
                    + "lastVisitDate TEXT,"
                    + "Visit_Date TEXT,"
                    + "Pneumonia TEXT,"
                    + "ORS_Given TEXT,"
                    + "Complentary_Feeding TEXT,"
                    + "Antibiotics_Given TEXT,"
                    + "Month_Complentary_Feeding TEXT,"
                    + "Diarrhoea TEXT,"
                    + "Child_Weight TEXT,"
                    + "Breastfeeding TEXT,"
                    + "mcp_qrcode TEXT)",
            "CREATE TABLE IF NOT EXISTS pend_web_nic ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "mobile_id TEXT,"
                    + "rch_id TEXT,"
                    + "sent TEXT,"
                    + "url TEXT,"
                    + "_id TEXT,"
                    + "case_no TEXT,"
                    + "download_status TEXT,"
                    + "hashcode TEXT,"
                    + "infant_no TEXT,"
                    + "message TEXT,"
                    + "msg TEXT,"
                    + "msg1 TEXT,"
                    + "rtype TEXT,"
                    + "visit_no TEXT,"
                    + "infant_hashcode TEXT,"
                    + "state_code TEXT,"
                    + "ais_id TEXT,"
                    + "error TEXT,"
                    + "retry_count TEXT,"
                    + "priority TEXT,"
                    + "is_rejected TEXT,"
                    + "mode TEXT,"
                    + "sync_date TEXT,"
                    + "created_on TEXT)",
            "CREATE TABLE IF NOT EXISTS pend_web ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "msg TEXT,"
                    + "url TEXT,"
                    + "sent TEXT,"
                    + "created_on TEXT)",
            "CREATE TABLE IF NOT EXISTS ResponseData ("
                    + "sno INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "id TEXT,"
                    + "url TEXT,"
                    + "endpoint TEXT,"
                    + "request TEXT,"
                    + "response TEXT,"
                    + "created_on TEXT)",
            "CREATE TABLE IF NOT EXISTS village_download ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "village_code TEXT,"
                    + "ec_reg_count INTEGER,"
                    + "ec_reg_status INTEGER,"
                    + "ec_tracking_count INTEGER,"
                    + "ec_tracking_status INTEGER,"
                    + "pw_reg_count INTEGER,"
                    + "pw_reg_status INTEGER,"
                    + "pw_medical_count INTEGER,"
                    + "pw_medical_status INTEGER,"
                    + "anc_count INTEGER,"
                    + "anc_status INTEGER,"
                    + "delivery_count INTEGER,"
                    + "delivery_status INTEGER,"
                    + "pnc_count INTEGER,"
                    + "pnc_status INTEGER,"
                    + "infant_count INTEGER,"
                    + "infant_status INTEGER,"
                    + "infant_pnc_count INTEGER,"
                    + "infant_pnc_status INTEGER,"
                    + "child_reg_count INTEGER,"
                    + "child_reg_status INTEGER,"
                    + "vaccination_count INTEGER,"
                    + "vaccination_status INTEGER,"
                    + "mother_queue_status INTEGER,"
                    + "child_queue_status INTEGER,"
                    + "qr_code_status INTEGER,"
                    + "full_status INTEGER)",
            "CREATE TABLE IF NOT EXISTS anm_log ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "log_time TEXT,"
                    + "internet_status TEXT,"
                    + "pending_records TEXT,"
                    + "status TEXT,"
                    + "sub_id TEXT,"
                    + "total_records TEXT,"
                    + "previous_record TEXT)",
            "CREATE TABLE IF NOT EXISTS ndhm_service_log ("
                    + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "Aadhaar_Existing TEXT,"
                    + "Created_By TEXT,"
                    + "Created_Existing TEXT,"
                    + "Created_On TEXT,"
                    + "Hashcode TEXT,"
                    + "HealthId TEXT,"
                    + "HealthIdNumber TEXT,"
                    + "IP_address TEXT,"
                    + "Message TEXT,"
                    + "Pre_Registration_ID TEXT,"
                    + "Registration_No TEXT,"
                    + "Retry TEXT,"
                    + "Sent TEXT,"
                    + "SourceID TEXT,"
                    + "State_Code TEXT,"
                    + "Token_ID TEXT,"
                    + "UniqueKey TEXT,"
                    + "WebService_Id TEXT,"
                    + "WS_Call_Datetime TEXT,"
                    + "WS_Call_ResponseCode TEXT,"
                    + "WS_Request_Message TEXT,"
                    + "WS_Response_Message TEXT,"
                    + "WS_Response_time_ms TEXT,"
                    + "Xforward_IP TEXT)",
            "CREATE TABLE IF NOT EXISTS ndhm_aadhar_exists ("
                    + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "Aadhar_Existing TEXT,"
                    + "Created_On TEXT,"
                    + "District_code TEXT,"
                    + "HealthBlock_Code TEXT,"
                    + "HealthFacility_Code TEXT,"
                    + "HealthIdNumber TEXT,"
                    + "HealthSubFacility_Code TEXT,"
                    + "IP_Address TEXT,"
                    + "Registration_No TEXT,"
                    + "Sent TEXT,"
                    + "SourceID TEXT,"
                    + "State_Code TEXT,"
                    + "Taluka_Code TEXT,"
                    + "Village_Code TEXT,"
                    + "hi_type TEXT)",
            "CREATE TABLE IF NOT EXISTS ndhm_details ("
                    + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "hashcode TEXT,"
                    + "rch_id TEXT,"
                    + "ec_no TEXT,"
                    + "HealthIdNumber TEXT,"
                    + "HealthId TEXT,"
                    + "Name TEXT,"
                    + "Gender TEXT,"
                    + "DOB TEXT,"
                    + "Mobile_no TEXT,"
                    + "State_Code TEXT,"
                    + "District_code TEXT,"
                    + "Created_Existing TEXT,"
                    + "Created_On TEXT,"
                    + "Registration_No TEXT,"
                    + "Consent_date TEXT,"
                    + "Is_Consent_given TEXT,"
                    + "Name_match_score TEXT,"
                    + "LinkStatus TEXT,"
                    + "LinkMessage TEXT,"
                    + "Status TEXT,"
                    + "Sent TEXT,"
                    + "sync_status TEXT,"
                    + "message TEXT,"
                    + "_id TEXT)",
            "CREATE TABLE IF NOT EXISTS asha_dets_nic ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "State_Code TEXT,"
                    + "StateName TEXT,"
                    + "District_Code TEXT,"
                    + "Dist_Name TEXT,"
                    + "HealthBlock_Code TEXT,"
                    + "Block_Name TEXT,"
                    + "HealthFacilty_Code TEXT,"
                    + "HealthFacilityCode TEXT,"
                    + "Phc_Name TEXT,"
                    + "HealthSubFacility_Code TEXT,"
                    + "SubPhc_Name TEXT,"
                    + "Village_Code TEXT,"
                    + "Village_Name TEXT,"
                    + "Name TEXT,"
                    + "Taluka_Code TEXT,"
                    + "Taluka_Name TEXT,"
                    + "Contact_no TEXT,"
                    + "Aadhar_no TEXT,"
                    + "asha_name TEXT,"
                    + "asha_id TEXT,"
                    + "Rural_Urban TEXT,"
                    + "HealthFacility_Type TEXT,"
                    + "user_name TEXT,"
                    + "pwd TEXT,"
                    + "BLOCK_CODE TEXT)",
            "CREATE TABLE IF NOT EXISTS village_dets ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "village_code TEXT,"
                    + "village_name TEXT,"
                    + "sub_center_code TEXT,"
                    + "sub_center_name TEXT,"
                    + "vilage_population TEXT,"
                    + "eligible_couple TEXT,"
                    + "estimated_pw TEXT,"
                    + "estimated_infant TEXT,"
                    + "fru_name TEXT,"
                    + "fru_mob TEXT,"
                    + "fru_ll TEXT,"
                    + "fru_address TEXT,"
                    + "phc_name TEXT,"
                    + "phc_mob TEXT,"
                    + "phc_ll TEXT,"
                    + "phc_address TEXT,"
                    + "transport_mob TEXT,"
                    + "transport_ll TEXT,"
                    + "anm_village TEXT)",
            "CREATE TABLE IF NOT EXISTS asha_details ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "asha_code TEXT,"
                    + "asha_name TEXT,"
                    + "asha_mobile TEXT,"
                    + "village_code TEXT)",
            "CREATE TABLE IF NOT EXISTS states ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "code TEXT,"
                    + "state_name_en TEXT)",
            "CREATE TABLE IF NOT EXISTS master_block ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "bid TEXT,"
                    + "name_e TEXT,"
                    + "tcode TEXT,"
                    + "dcode_state TEXT,"
                    + "dcode TEXT)",
            "CREATE TABLE IF NOT EXISTS master_facility ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "pid TEXT,"
                    + "name_e TEXT,"
                    + "dcode TEXT,"
                    + "district_id TEXT,"
                    + "tcode TEXT,"
                    + "bcode TEXT,"
                    + "ftype TEXT)",
            "CREATE TABLE IF NOT EXISTS master_subcenter ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "sid TEXT,"
                    + "name_e TEXT,"
                    + "pid TEXT,"
                    + "dcode TEXT,"
                    + "tcode TEXT)",
            "CREATE TABLE IF NOT EXISTS master_village ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "dcode TEXT,"
                    + "tcode TEXT,"
                    + "bcode TEXT,"
                    + "sid TEXT,"
                    + "vcode TEXT,"
                    + "name_e TEXT)",
            "CREATE TABLE IF NOT EXISTS religion ("
                    + "id TEXT,"
                    + "name TEXT,"
                    + "Name_en TEXT,"
                    + "Name_hi TEXT,"
                    + "Name_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS bank ("
                    + "bank_code TEXT,"
                    + "bank_name TEXT)",
            "CREATE TABLE IF NOT EXISTS blood_group ("
                    + "code TEXT,"
                    + "blood_group TEXT)",
            "CREATE TABLE IF NOT EXISTS fp_method ("
                    + "method_code TEXT,"
                    + "method TEXT,"
                    + "method_en TEXT,"
                    + "method_hi TEXT,"
                    + "method_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS whose_mobile ("
                    + "whose_mobile_code TEXT,"
                    + "whose_mobile_name_en TEXT,"
                    + "whose_mobile_name_hi TEXT,"
                    + "whose_mobile_name_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS whose_mobile_child ("
                    + "whose_mobile_code TEXT,"
                    + "whose_mobile_name_en TEXT,"
                    + "whose_mobile_name_hi TEXT,"
                    + "whose_mobile_name_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS infertility_refer ("
                    + "code TEXT,"
                    + "Infertility_refer_en TEXT,"
                    + "Infertility_refer_hi TEXT,"
                    + "Infertility_refer_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS delivery_place ("
                    + "id TEXT,"
                    + "DeliveryReffID TEXT,"
                    + "place TEXT)",
            "CREATE TABLE IF NOT EXISTS delivery_type ("
                    + "code TEXT,"
                    + "dtype_en TEXT,"
                    + "dtype_hi TEXT,"
                    + "dtype_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS delivery_conducted ("
                    + "id TEXT,"
                    + "name_en TEXT,"
                    + "name_hi TEXT,"
                    + "name_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS delivery_complication ("
                    + "id TEXT,"
                    + "comp_en TEXT,"
                    + "comp_hi TEXT,"
                    + "comp_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS delivery_outcome ("
                    + "code TEXT,"
                    + "outcome_en TEXT,"
                    + "outcome_hi TEXT,"
                    + "outcome_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS death_cause_delivery ("
                    + "id TEXT,"
                    + "cause_en TEXT,"
                    + "cause_hi TEXT,"
                    + "cause_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS death_cause_pnc ("
                    + "id TEXT,"
                    + "cause TEXT,"
                    + "cause_en TEXT,"
                    + "cause_hi TEXT,"
                    + "cause_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS ppc_method ("
                    + "ppc TEXT,"
                    + "method_en TEXT,"
                    + "method_hi TEXT,"
                    + "method_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS referral_facility_pnc ("
                    + "id TEXT,"
                    + "facility TEXT)",
            "CREATE TABLE IF NOT EXISTS birth_defect ("
                    + "id TEXT,"
                    + "name_en TEXT,"
                    + "name_hi TEXT,"
                    + "name_kn TEXT)",
            "CREATE TABLE IF NOT EXISTS movement_type ("
                    + "code TEXT,"
                    + "type TEXT)",
            "CREATE TABLE IF NOT EXISTS notifications ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "title TEXT,"
                    + "push_message TEXT,"
                    + "image_uri TEXT,"
                    + "push_submission_date TEXT,"
                    + "status INTEGER)",
            "CREATE TABLE IF NOT EXISTS vhnd_session ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "session_name TEXT,"
                    + "session_place TEXT,"
                    + "session_due_date TEXT,"
                    + "status TEXT,"
                    + "mother_count TEXT,"
                    + "child_count TEXT,"
                    + "session_status TEXT)",
    };

    private static DBAdapter instance;

    private final Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;

    private DBAdapter(Context context) {
        this.context = context;
        this.dbHelper = new DatabaseHelper(context);
    }

    public static synchronized DBAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new DBAdapter(context.getApplicationContext());
        }
        return instance;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String sql : CREATE_TABLES) {
                db.execSQL(sql);
            }
            insertSeedData(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            addMissingTablesAndColumns(db);
        }
    }

    /** The shared handle; reopened when myclose() closed it. */
    public synchronized SQLiteDatabase getSQLiteDataBaseObject() {
        if (db == null || !db.isOpen()) {
            if (dbHelper == null) {
                dbHelper = new DatabaseHelper(context);
            }
            db = dbHelper.getWritableDatabase();
        }
        return db;
    }

    public SQLiteDatabase getDB() {
        return getSQLiteDataBaseObject();
    }

    public void beginTransaction(SQLiteDatabase database) {
        database.beginTransaction();
    }

    public void successFullTransaction(SQLiteDatabase database) {
        database.setTransactionSuccessful();
    }

    public void endTransaction(SQLiteDatabase database) {
        database.endTransaction();
    }

    /**
     * Runs one statement. A SELECT (or PRAGMA/WITH) comes back as a Cursor; any other statement,
     * e.g. the DROP of pend_web_nic before the mother-queue download, is executed at once and an
     * empty cursor is returned. A dropped table is created again right away.
     */
    public Cursor rawQuery(String sql) {
        SQLiteDatabase database = getDB();
        String head = sql.trim().toLowerCase(Locale.ENGLISH);
        if (head.startsWith("select") || head.startsWith("pragma") || head.startsWith("with")) {
            return database.rawQuery(sql, null);
        }
        database.execSQL(sql);
        if (head.startsWith("drop")) {
            addMissingTablesAndColumns(database);
        }
        return database.rawQuery("SELECT 1 WHERE 0", null);
    }

    public Cursor executeQuery(String sql) {
        return getDB().rawQuery(sql, null);
    }

    /**
     * Brings an existing database up to the current schema: creates missing tables and adds
     * missing columns. Safe to run again and again.
     */
    public void updateDataBase(int version) {
        addMissingTablesAndColumns(getDB());
    }

    public int getDatabaseVersion() {
        return getDB().getVersion();
    }

    private static void addMissingTablesAndColumns(SQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
            String table = sql.substring("CREATE TABLE IF NOT EXISTS ".length(), sql.indexOf('(')).trim();
            HashSet<String> existing = new HashSet<String>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndex("name")).toLowerCase(Locale.ENGLISH));
            }
            c.close();
            String body = sql.substring(sql.indexOf('(') + 1, sql.lastIndexOf(')'));
            for (String def : body.split(",")) {
                String column = def.trim().split(" ")[0];
                if (!existing.contains(column.toLowerCase(Locale.ENGLISH)) && !def.contains("PRIMARY KEY")) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + def.trim());
                }
            }
        }
    }

    public synchronized void myclose() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        db = null;
    }

    /** Logout: closes and removes appnic.db; the next getInstance starts on a fresh database. */
    public void delete() {
        myclose();
        context.deleteDatabase(DATABASE_NAME);
        synchronized (DBAdapter.class) {
            instance = null;
        }
    }

    /** Stored yyyy-MM-dd becomes dd-MMM-yyyy; anything else (RCH ids, "") comes back unchanged. */
    public static String strtodate(String date) {
        if (date == null) {
            return "";
        }
        Matcher m = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(date.trim());
        if (m.find()) {
            int month = Integer.parseInt(m.group(2));
            if (month >= 1 && month <= 12) {
                return String.format(Locale.ENGLISH, "%02d-%s-%s", Integer.parseInt(m.group(3)), hmstr[month - 1], m.group(1));
            }
        }
        return date;
    }

    /** First column of the first row as text, "" when there is no row or the value is null. */
    /**
     * The bind arguments of a query. A null value (an unset extra or field) becomes the text "null", which matches
     * nothing, as it did when the value was written into the SQL text; SQLite refuses to bind a null string.
     */
    private static String[] bind(String... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    private String firstString(String sql, String[] args) {
        Cursor c = getDB().rawQuery(sql, args);
        String value = "";
        if (c.moveToFirst() && !c.isNull(0)) {
            value = c.getString(0);
        }
        c.close();
        return value;
    }

    /** First column of the first row as int (a COUNT), 0 when there is no row. */
    private int countOf(String sql, String[] args) {
        Cursor c = getDB().rawQuery(sql, args);
        int value = 0;
        if (c.moveToFirst()) {
            value = c.getInt(0);
        }
        c.close();
        return value;
    }

    /** Fills the code/label lookup tables; rows are { code, label_en, label_hi, label_kn }. */
    private static void insertSeedData(SQLiteDatabase db) {
        String[][] religion = {
                {"1", "Hindu", "हिन्दू", "ಹಿಂದೂ"}, {"2", "Muslim", "मुस्लिम", "ಮುಸ್ಲಿಂ"}, {"3", "Christian", "ईसाई", "ಕ್ರಿಶ್ಚಿಯನ್"},
                {"4", "Sikh", "सिख", "ಸಿಖ್"}, {"5", "Buddhist", "बौद्ध", "ಬೌದ್ಧ"}, {"6", "Jain", "जैन", "ಜೈನ"}, {"99", "Other", "अन्य", "ಇತರೆ"}};
        for (String[] r : religion) {
            seed(db, "religion", new String[]{"id", "name", "Name_en", "Name_hi", "Name_kn"}, new String[]{r[0], r[1], r[1], r[2], r[3]});
        }
        String[][] whoseMobile = {
                {"0", "Select", "चुनें", "ಆಯ್ಕೆಮಾಡಿ"}, {"W", "Wife", "पत्नी", "ಹೆಂಡತಿ"}, {"H", "Husband", "पति", "ಗಂಡ"},
                {"R", "Relative", "रिश्तेदार", "ಸಂಬಂಧಿ"}, {"N", "Neighbour", "पड़ोसी", "ನೆರೆಹೊರೆಯವರು"}, {"O", "Others", "अन्य", "ಇತರರು"}};
        for (String[] r : whoseMobile) {
            seed(db, "whose_mobile", new String[]{"whose_mobile_code", "whose_mobile_name_en", "whose_mobile_name_hi", "whose_mobile_name_kn"}, r);
        }
        String[][] whoseMobileChild = {
                {"0", "Select", "चुनें", "ಆಯ್ಕೆಮಾಡಿ"}, {"W", "Mother", "माता", "ತಾಯಿ"}, {"H", "Father", "पिता", "ತಂದೆ"},
                {"N", "Neighbour", "पड़ोसी", "ನೆರೆಹೊರೆಯವರು"}, {"R", "Relative", "रिश्तेदार", "ಸಂಬಂಧಿ"}, {"O", "Others", "अन्य", "ಇತರರು"}};
        for (String[] r : whoseMobileChild) {
            seed(db, "whose_mobile_child", new String[]{"whose_mobile_code", "whose_mobile_name_en", "whose_mobile_name_hi", "whose_mobile_name_kn"}, r);
        }
        String[][] refer = {
                {"0", "Select", "चुनें", "ಆಯ್ಕೆಮಾಡಿ"}, {"1", "Primary Health Centre", "प्राथमिक स्वास्थ्य केंद्र", "ಪ್ರಾಥಮಿಕ ಆರೋಗ್ಯ ಕೇಂದ್ರ"},
                {"2", "Community Health Centre", "सामुदायिक स्वास्थ्य केंद्र", "ಸಮುದಾಯ ಆರೋಗ್ಯ ಕೇಂದ್ರ"},
                {"3", "Urban Health Centre", "शहरी स्वास्थ्य केंद्र", "ನಗರ ಆರೋಗ್ಯ ಕೇಂದ್ರ"},
                {"4", "Subdistrict Hospital", "उप जिला अस्पताल", "ಉಪ ಜಿಲ್ಲಾ ಆಸ್ಪತ್ರೆ"}, {"5", "District Hospital", "जिला अस्पताल", "ಜಿಲ್ಲಾ ಆಸ್ಪತ್ರೆ"},
                {"99", "Other", "अन्य", "ಇತರೆ"}};
        for (String[] r : refer) {
            seed(db, "infertility_refer", new String[]{"code", "Infertility_refer_en", "Infertility_refer_hi", "Infertility_refer_kn"}, r);
        }
        String[][] method = {
                {"Z", "Select", "चुनें", "ಆಯ್ಕೆಮಾಡಿ"},
                {"A", "Condom", "कंडोम", "ಕಾಂಡೋಮ್"}, {"B", "Oral Pills", "खाने की गोलियाँ", "ಮಾತ್ರೆಗಳು"}, {"C", "IUCD", "आईयूसीडी", "ಐಯುಸಿಡಿ"},
                {"D", "Female Sterilization", "महिला नसबंदी", "ಸ್ತ್ರೀ ಸಂತಾನಹರಣ"}, {"E", "Male Sterilization", "पुरुष नसबंदी", "ಪುರುಷ ಸಂತಾನಹರಣ"},
                {"F", "Injectable MPA", "इंजेक्टेबल एमपीए", "ಚುಚ್ಚುಮದ್ದು ಎಂಪಿಎ"}, {"M", "PPIUCD", "पीपीआईयूसीडी", "ಪಿಪಿಐಯುಸಿಡಿ"},
                {"I", "Any Other", "अन्य", "ಇತರೆ"}};
        for (String[] r : method) {
            seed(db, "fp_method", new String[]{"method_code", "method", "method_en", "method_hi", "method_kn"}, new String[]{r[0], r[1], r[1], r[2], r[3]});
        }
        String[][] place = {
                {"0", "Select"}, {"1", "Primary Health Centre"}, {"2", "Community Health Centre"}, {"3", "Urban Health Centre"},
                {"4", "SubDistrict Hospital"}, {"5", "District Hospital"}, {"7", "Referral Hospital"}, {"17", "Medical College Hospital"},
                {"21", "Other Private Hospital"}, {"22", "Home"}, {"23", "InTransit"}, {"24", "SubCentre"}, {"25", "Village"},
                {"26", "Other Public Facility"}, {"27", "Accredited Private Hospital"}, {"99", "Other"}};
        for (String[] r : place) {
            seed(db, "delivery_place", new String[]{"id", "DeliveryReffID", "place"}, new String[]{r[0], r[0], r[1]});
        }
        String[][] dtype = {
                {"0", "Select", "चुनें", "ಆಯ್ಕೆಮಾಡಿ"}, {"1", "Normal", "सामान्य", "ಸಾಮಾನ್ಯ"}, {"2", "Cesarean", "सिजेरियन", "ಸಿಸೇರಿಯನ್"},
                {"3", "Assisted", "सहायक", "ಸಹಾಯಕ"}};
        for (String[] r : dtype) {
            seed(db, "delivery_type", new String[]{"code", "dtype_en", "dtype_hi", "dtype_kn"}, r);
        }
        String[][] conducted = {
                {"0", "Select", "चुनें", "ಆಯ್ಕೆಮಾಡಿ"},
                {"1", "ANM", "एएनएम", "ಎಎನ್ಎಮ್"}, {"2", "LHV", "एलएचवी", "ಎಲ್ಎಚ್ವಿ"}, {"3", "Doctor", "डॉक्टर", "ವೈದ್ಯರು"},
                {"4", "Staff Nurse", "स्टाफ नर्स", "ಸ್ಟಾಫ್ ನರ್ಸ್"}, {"5", "Relative", "रिश्तेदार", "ಸಂಬಂಧಿ"}, {"6", "SBA", "एसबीए", "ಎಸ್ಬಿಎ"},
                {"7", "Non SBA", "गैर एसबीए", "ಎಸ್ಬಿಎ ಅಲ್ಲದ"}, {"99", "Other", "अन्य", "ಇತರೆ"}};
        for (String[] r : conducted) {
            seed(db, "delivery_conducted", new String[]{"id", "name_en", "name_hi", "name_kn"}, r);
        }
        String[][] comp = {
                {"A", "PPH", "प्रसवोत्तर रक्तस्राव", "ಹೆರಿಗೆ ನಂತರದ ರಕ್ತಸ್ರಾವ"}, {"B", "Retained Placenta", "रुका हुआ प्लेसेंटा", "ಉಳಿದ ಜರಾಯು"},
                {"C", "Obstructed Delivery", "बाधित प्रसव", "ಅಡಚಣೆಯ ಹೆರಿಗೆ"}, {"D", "Prolapsed Cord", "गर्भनाल का बाहर आना", "ಹೊಕ್ಕುಳಬಳ್ಳಿ ಜಾರುವಿಕೆ"},
                {"E", "Twins Pregnancy", "जुड़वां गर्भावस्था", "ಅವಳಿ ಗರ್ಭಧಾರಣೆ"}, {"F", "Convulsions", "दौरे", "ಸೆಳೆತ"},
                {"G", "Death", "मृत्यु", "ಮರಣ"}, {"H", "Other", "अन्य", "ಇತರೆ"}, {"I", "Dont Know", "पता नहीं", "ಗೊತ್ತಿಲ್ಲ"}, {"J", "None", "कोई नहीं", "ಯಾವುದೂ ಇಲ್ಲ"}};
        for (String[] r : comp) {
            seed(db, "delivery_complication", new String[]{"id", "comp_en", "comp_hi", "comp_kn"}, r);
        }
        String[][] outcome = {
                {"0", "Select", "चुनें", "ಆಯ್ಕೆಮಾಡಿ"},
                {"1", "Live Birth", "जीवित जन्म", "ಜೀವಂತ ಜನನ"}, {"2", "Still Birth", "मृत जन्म", "ಮೃತ ಜನನ"}, {"3", "Abortion", "गर्भपात", "ಗರ್ಭಪಾತ"}};
        for (String[] r : outcome) {
            seed(db, "delivery_outcome", new String[]{"code", "outcome_en", "outcome_hi", "outcome_kn"}, r);
        }
        String[][] cause = {
                {"0", "Select", "चुनें", "ಆಯ್ಕೆಮಾಡಿ"},
                {"1", "Haemorrhage", "रक्तस्राव", "ರಕ್ತಸ್ರಾವ"}, {"2", "Eclampsia", "एक्लेम्पसिया", "ಎಕ್ಲಾಂಪ್ಸಿಯಾ"}, {"3", "Sepsis", "सेप्सिस", "ಸೆಪ್ಸಿಸ್"},
                {"4", "Obstructed Labour", "बाधित प्रसव", "ಅಡಚಣೆಯ ಹೆರಿಗೆ"}, {"5", "Severe Anaemia", "गंभीर एनीमिया", "ತೀವ್ರ ರಕ್ತಹೀನತೆ"},
                {"99", "Any Other", "अन्य", "ಇತರೆ"}};
        for (String[] r : cause) {
            seed(db, "death_cause_delivery", new String[]{"id", "cause_en", "cause_hi", "cause_kn"}, r);
            seed(db, "death_cause_pnc", new String[]{"id", "cause", "cause_en", "cause_hi", "cause_kn"}, new String[]{r[0], r[1], r[1], r[2], r[3]});
        }
        String[][] ppc = {
                {"Z", "Select", "चुनें", "ಆಯ್ಕೆಮಾಡಿ"},
                {"A", "PPIUCD (within 48 hr of delivery)", "पीपीआईयूसीडी (प्रसव के 48 घंटे में)", "ಪಿಪಿಐಯುಸಿಡಿ (ಹೆರಿಗೆಯ 48 ಗಂಟೆಯೊಳಗೆ)"},
                {"B", "Condom", "कंडोम", "ಕಾಂಡೋಮ್"}, {"C", "Male Sterilization", "पुरुष नसबंदी", "ಪುರುಷ ಸಂತಾನಹರಣ"},
                {"D", "Post Partum Sterilization (within 7 days)", "प्रसवोत्तर नसबंदी (7 दिन में)", "ಹೆರಿಗೆ ನಂತರದ ಸಂತಾನಹರಣ (7 ದಿನಗಳಲ್ಲಿ)"},
                {"E", "None", "कोई नहीं", "ಯಾವುದೂ ಇಲ್ಲ"}, {"F", "Any Other", "अन्य", "ಇತರೆ"}};
        for (String[] r : ppc) {
            seed(db, "ppc_method", new String[]{"ppc", "method_en", "method_hi", "method_kn"}, r);
        }
        String[][] defect = {
                {"0", "Select", "चुनें", "ಆಯ್ಕೆಮಾಡಿ"},
                {"1", "Cleft lip/ Cleft palate", "कटा होंठ/तालु", "ಸೀಳು ತುಟಿ/ಅಂಗುಳ"}, {"2", "Club foot", "मुड़ा पैर", "ಡೊಂಕು ಪಾದ"},
                {"3", "Downs Syndrome", "डाउन सिंड्रोम", "ಡೌನ್ ಸಿಂಡ್ರೋಮ್"}, {"4", "Hydrocephalus", "हाइड्रोसिफ़लस", "ಜಲಮಸ್ತಿಷ್ಕ"},
                {"5", "Imperforate anus", "बंद गुदा", "ಮುಚ್ಚಿದ ಗುದದ್ವಾರ"}, {"6", "Neural tube defect (Spina bifida)", "न्यूरल ट्यूब दोष", "ನರನಾಳ ದೋಷ"},
                {"7", "Nill", "कोई नहीं", "ಯಾವುದೂ ಇಲ್ಲ"}, {"99", "Any Other", "अन्य", "ಇತರೆ"}};
        for (String[] r : defect) {
            seed(db, "birth_defect", new String[]{"id", "name_en", "name_hi", "name_kn"}, r);
        }
        String[][] blood = {{"1", "A+ve"}, {"2", "B+ve"}, {"3", "AB+ve"}, {"4", "O+ve"}, {"5", "A-ve"}, {"6", "B-ve"}, {"7", "AB-ve"}, {"8", "O-ve"}, {"9", "Not Known"}};
        for (String[] r : blood) {
            seed(db, "blood_group", new String[]{"code", "blood_group"}, r);
        }
        String[][] bank = {{"1", "State Bank of India"}, {"2", "Punjab National Bank"}, {"3", "Bank of Baroda"}, {"4", "Canara Bank"},
                {"5", "Union Bank of India"}, {"6", "Bank of India"}, {"7", "India Post Payments Bank"}, {"99", "Other"}};
        for (String[] r : bank) {
            seed(db, "bank", new String[]{"bank_code", "bank_name"}, r);
        }
        String[][] facility = {{"0", "Select"}, {"1", "Primary Health Centre"}, {"2", "Community Health Centre"}, {"3", "Urban Health Centre"},
                {"4", "Subdistrict Hospital"}, {"5", "District Hospital"}, {"17", "Medical College Hospital"}, {"99", "Other"}};
        for (String[] r : facility) {
            seed(db, "referral_facility_pnc", new String[]{"id", "facility"}, r);
        }
        String[][] movement = {{"1", "Normal"}, {"2", "Decreased"}, {"3", "Absent"}};
        for (String[] r : movement) {
            seed(db, "movement_type", new String[]{"code", "type"}, r);
        }
    }

    private static void seed(SQLiteDatabase db, String table, String[] columns, String[] values) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            cv.put(columns[i], values[i]);
        }
        db.insert(table, null, cv);
    }

    // ---------------------------------------------------------------- MISC: notifications

    public void insertNotifications(String title, String message, String imageUri, String date) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("push_message", message);
        values.put("image_uri", imageUri);
        values.put("push_submission_date", date);
        values.put("status", 0);
        getDB().insert("notifications", null, values);
    }

    public int getAllNotificationCount() {
        return countOf("SELECT COUNT(*) FROM notifications", null);
    }

    public Cursor getNotificationsList() {
        return getDB().rawQuery("SELECT * FROM notifications ORDER BY _id DESC", null);
    }

    public void updateNotificationStatus(String id, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        getDB().update("notifications", values, "_id = ?", bind(id));
    }

    // ---------------------------------------------------------------- MISC: VHND sessions
    // status: "1" upcoming, "2" completed, "3" cancelled; session_status: "Pending" / "Started".

    public void insertVhndSession(String sessionName, String sessionPlace, String dueDate, String status,
                                  String motherCount, String childCount, String sessionStatus) {
        ContentValues values = new ContentValues();
        values.put("session_name", sessionName);
        values.put("session_place", sessionPlace);
        values.put("session_due_date", dueDate);
        values.put("status", status);
        values.put("mother_count", motherCount);
        values.put("child_count", childCount);
        values.put("session_status", sessionStatus);
        getDB().insert("vhnd_session", null, values);
    }

    public void updateVhndSession(String id, String sessionName, String sessionPlace, String dueDate, String status) {
        ContentValues values = new ContentValues();
        values.put("session_name", sessionName);
        values.put("session_place", sessionPlace);
        values.put("session_due_date", dueDate);
        values.put("status", status);
        getDB().update("vhnd_session", values, "_id = ?", bind(id));
    }

    public void updateVhndSessionCompleted(String id, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        getDB().update("vhnd_session", values, "_id = ?", bind(id));
    }

    public boolean updateStartedSessionStatus(String id, String sessionStatus) {
        ContentValues values = new ContentValues();
        values.put("session_status", sessionStatus);
        return getDB().update("vhnd_session", values, "_id = ?", bind(id)) > 0;
    }

    /** The earliest session with this status that is due today or later. */
    public Cursor getNextComingSession(String status) {
        return getDB().rawQuery("SELECT *, _id AS ID FROM vhnd_session WHERE status = ? AND session_due_date >= date('now', 'localtime') ORDER BY session_due_date ASC LIMIT 1", bind(status));
    }

    public Cursor getSessionList(String status) {
        return getDB().rawQuery("SELECT *, _id AS ID FROM vhnd_session WHERE status = ? ORDER BY session_due_date ASC", bind(status));
    }

    /** A session that is not cancelled already uses this yyyy-MM-dd date. */
    public boolean isSessionExistsOnThisDate(String date) {
        return countOf("SELECT COUNT(*) FROM vhnd_session WHERE session_due_date = ? AND status <> '3'", bind(date)) > 0;
    }

    // ---------------------------------------------------------------- MISC: feedback tickets

    public void InsertTicket(String tokenId) {
        ContentValues values = new ContentValues();
        values.put("msg", tokenId);
        values.put("created_on", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new java.util.Date()));
        getDB().insert("pend_web", null, values);
    }

    // ---------------------------------------------------------------- MISC: hierarchy change

    private static final String[] TRANSACTIONAL_TABLES = {"ecs", "ec_tracking", "preg_reg", "anc", "anc_visit1", "delivery",
            "mother_pnc", "infant_details", "infant_pnc", "birth_reg", "child_tracking", "pend_web_nic", "village_download",
            "ndhm_service_log", "ndhm_aadhar_exists", "ndhm_details", "vhnd_session"};

    /** Removes the beneficiary records, the upload queue and the download progress; masters stay. */
    public void deleteTransactionalTablesData() {
        SQLiteDatabase database = getDB();
        database.beginTransaction();
        try {
            for (String table : TRANSACTIONAL_TABLES) {
                database.delete(table, null, null);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // ---------------------------------------------------------------- MASTER: villages and sub-centres (village_dets)

    /** Sub-centre names of the ANM's villages, without the temporary MCTS village "0". */
    public List<String> getAllSubCentersVillageDets() {
        return stringList("SELECT DISTINCT sub_center_name FROM village_dets WHERE village_code <> '0' AND sub_center_name IS NOT NULL ORDER BY sub_center_name", null);
    }

    /** "All", then every sub-centre name in village_dets (the filter spinners' list; Home reads size 1 as no sub-centre). */
    public List<String> getAllSubCentersVillageDetsAll() {
        List<String> list = stringList("SELECT DISTINCT sub_center_name FROM village_dets WHERE sub_center_name IS NOT NULL ORDER BY sub_center_name", null);
        list.add(0, "All");
        return list;
    }

    private List<String> stringList(String sql, String[] args) {
        List<String> list = new ArrayList<String>();
        Cursor c = getDB().rawQuery(sql, args);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    public String getSubcenterCodeVillageDets(String subCenterName) {
        return firstString("SELECT sub_center_code FROM village_dets WHERE sub_center_name = ?", bind(subCenterName));
    }

    /** Villages of one sub-centre; every village for "" (the register screens fill their village spinner with "" before a sub-centre is picked). */
    public Cursor getSelectVillageNewVillageDets(String subCenterCode) {
        return getDB().rawQuery("SELECT DISTINCT village_name, village_code FROM village_dets WHERE (? = '' OR sub_center_code = ?) ORDER BY village_name", bind(subCenterCode, subCenterCode));
    }

    /** Villages of one sub-centre; every village for "" (VHND's site lists pass ""). */
    public Cursor getSelectVillageNewVillageDets2(String subCenterCode) {
        return getDB().rawQuery("SELECT DISTINCT village_code, village_name FROM village_dets WHERE (? = '' OR sub_center_code = ?) ORDER BY village_name", bind(subCenterCode, subCenterCode));
    }

    public Cursor getVillageCode(String villageName) {
        return getDB().rawQuery("SELECT village_code FROM village_dets WHERE village_name = ?", bind(villageName));
    }

    public String getVillageNameByVillageCode(String villageCode) {
        return firstString("SELECT village_name FROM village_dets WHERE village_code = ?", bind(villageCode));
    }

    public String getVillageNameFromVillageCodeAndSubCenter(String villageCode, String subCenterCode) {
        return firstString("SELECT village_name FROM village_dets WHERE village_code = ? AND sub_center_code = ?", bind(villageCode, subCenterCode));
    }

    public String getSubCenterNameFromSubFacilityCode(String subCenterCode, String villageCode) {
        String name = firstString("SELECT sub_center_name FROM village_dets WHERE sub_center_code = ?", bind(subCenterCode));
        if (name.length() == 0) {
            name = firstString("SELECT SubPhc_Name FROM asha_dets_nic WHERE HealthSubFacility_Code = ?", bind(subCenterCode));
        }
        return name;
    }

    /** One village by code, or all villages for "" / "All". */
    public Cursor getVillagesNewList(String villageCode) {
        if (villageCode == null || villageCode.length() == 0 || villageCode.equalsIgnoreCase("all")) {
            return getDB().rawQuery("SELECT DISTINCT village_code, village_name, sub_center_code, sub_center_name FROM village_dets WHERE village_code <> '0' ORDER BY village_name", null);
        }
        return getDB().rawQuery("SELECT DISTINCT village_code, village_name, sub_center_code, sub_center_name FROM village_dets WHERE village_code = ?", bind(villageCode));
    }

    /** All villages, including the MCTS village "0", in download order. */
    public Cursor getSelectVillage() {
        return getDB().rawQuery("SELECT village_code, sub_center_code FROM village_dets ORDER BY _id", null);
    }

    public Cursor getSelectVillagenew() {
        return getDB().rawQuery("SELECT village_name, village_code FROM village_dets ORDER BY _id", null);
    }

    public int getSubCenterCount() {
        return countOf("SELECT COUNT(DISTINCT sub_center_code) FROM village_dets WHERE village_code <> '0'", null);
    }

    public int getVillage_recordCount() {
        return countOf("SELECT COUNT(*) FROM village_dets", null);
    }

    public void updateSubCenterAgainstCode(String subCenterCode, String subCenterName) {
        ContentValues values = new ContentValues();
        values.put("sub_center_name", subCenterName);
        getDB().update("village_dets", values, "sub_center_code = ?", bind(subCenterCode));
    }

    /** Adds village "0" (records downloaded without a village) under the first sub-centre. */
    public void insertMctsVillageWthCodeZero() {
        SQLiteDatabase database = getDB();
        if (countOf("SELECT COUNT(*) FROM village_dets WHERE village_code = '0'", null) > 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("village_code", "0");
        values.put("village_name", "0");
        Cursor c = database.rawQuery("SELECT sub_center_code, sub_center_name FROM village_dets ORDER BY _id LIMIT 1", null);
        if (c.moveToFirst()) {
            values.put("sub_center_code", c.getString(0));
            values.put("sub_center_name", c.getString(1));
        }
        c.close();
        database.insert("village_dets", null, values);
    }

    public void deleteVillageCodeZero() {
        getDB().delete("village_dets", "village_code = ?", bind("0"));
    }

    /**
     * One village row of the login's location master, keyed by village and sub-centre code. With
     * withAnmRow (the urban login, which has no separate ANM call) the ANM row is stored too.
     */
    public void insertOrUpdateVillageDetails(LoginDto dto, boolean withAnmRow) {
        SQLiteDatabase database = getDB();
        ContentValues values = new ContentValues();
        values.put("village_code", dto.getVillage_Code());
        values.put("village_name", dto.getVillage_Name());
        values.put("sub_center_code", dto.getHealthSubFacility_Code());
        values.put("sub_center_name", dto.getSUBPHC_NAME_E());
        values.put("vilage_population", dto.getPopulation());
        values.put("eligible_couple", dto.getEligible_Couple());
        values.put("estimated_pw", dto.getEstimated_PW());
        values.put("estimated_infant", dto.getEstimated_Infant());
        values.put("fru_name", dto.getFRU_Name());
        values.put("fru_mob", dto.getFRU_Mob());
        values.put("fru_ll", dto.getFRU_LL());
        values.put("fru_address", dto.getFRU_Address());
        values.put("phc_name", dto.getPHC_NAME());
        values.put("phc_mob", dto.getPHC_Mob());
        values.put("phc_ll", dto.getPHC_LL());
        values.put("phc_address", dto.getPHC_Address());
        values.put("transport_mob", dto.getTrsprt_Mob());
        values.put("transport_ll", dto.getTrsprt_LL());
        values.put("anm_village", dto.getANM_Village());
        String[] key = new String[]{String.valueOf(dto.getVillage_Code()), String.valueOf(dto.getHealthSubFacility_Code())};
        if (database.update("village_dets", values, "village_code = ? AND sub_center_code = ?", key) == 0) {
            database.insert("village_dets", null, values);
        }
        if (withAnmRow) {
            insertAnmDetails(dto.getState_Code(), dto.getStateName(), dto.getDistrict_Code(), dto.getDIST_NAME_ENG(),
                    dto.getHealthBlock_Code(), dto.getBlock_Name_E(), dto.getHealthFacilty_Code(), dto.getPHC_NAME(),
                    dto.getHealthSubFacility_Code(), dto.getSUBPHC_NAME_E(), dto.getANM_Village(), dto.getANM_Village_Name(),
                    dto.getANM_Name(), dto.getTaluka_Code(), dto.getTaluka_Name(), dto.getContact_No(), dto.getAadhaar_No(),
                    dto.getAsha_Name(), dto.getAsha_Code(), dto.getRural_Urban(), dto.getHealthFacility_Type(), null, null);
        }
    }

    // ---------------------------------------------------------------- MASTER: ANM row (asha_dets_nic, the "NHM record")

    /** Stores the ANM's location row, one per sub-centre; a later login replaces it. */
    public void insertAnmDetails(String stateCode, String stateName, String districtCode, String distName, String healthBlockCode,
                                 String blockName, String healthFacilityCode, String phcName, String healthSubFacilityCode,
                                 String subPhcName, String villageCode, String villageName, String name, String talukaCode,
                                 String talukaName, String contactNo, String aadharNo, String ashaName, String ashaId,
                                 String ruralUrban, String healthFacilityType, String userName, String pwd) {
        SQLiteDatabase database = getDB();
        ContentValues values = new ContentValues();
        values.put("State_Code", stateCode);
        values.put("StateName", stateName);
        values.put("District_Code", districtCode);
        values.put("Dist_Name", distName);
        values.put("HealthBlock_Code", healthBlockCode);
        values.put("BLOCK_CODE", healthBlockCode);
        values.put("Block_Name", blockName);
        values.put("HealthFacilty_Code", healthFacilityCode);
        values.put("HealthFacilityCode", healthFacilityCode);
        values.put("Phc_Name", phcName);
        values.put("HealthSubFacility_Code", healthSubFacilityCode);
        values.put("SubPhc_Name", subPhcName);
        values.put("Village_Code", villageCode);
        values.put("Village_Name", villageName);
        values.put("Name", name);
        values.put("Taluka_Code", talukaCode);
        values.put("Taluka_Name", talukaName);
        values.put("Contact_no", contactNo);
        values.put("Aadhar_no", aadharNo);
        values.put("asha_name", ashaName);
        values.put("asha_id", ashaId);
        values.put("Rural_Urban", ruralUrban);
        values.put("HealthFacility_Type", healthFacilityType);
        if (userName != null) {
            values.put("user_name", userName);
        }
        if (pwd != null) {
            values.put("pwd", pwd);
        }
        if (database.update("asha_dets_nic", values, "HealthSubFacility_Code = ?", bind(String.valueOf(healthSubFacilityCode))) == 0) {
            database.insert("asha_dets_nic", null, values);
        }
    }

    public Cursor getVillageDetails1() {
        return getDB().rawQuery("SELECT * FROM asha_dets_nic ORDER BY _id", null);
    }

    /** The ANM row of a sub-centre, given by code or by name. */
    public Cursor getVillageDetails(String subCenter) {
        return getDB().rawQuery("SELECT *, District_Code AS DISTRICT_CODE, Taluka_Code AS taluka_code FROM asha_dets_nic WHERE HealthSubFacility_Code = ? OR SubPhc_Name = ?", bind(subCenter, subCenter));
    }

    public Cursor getVillageDetails(String subCenterCode, String villageCode) {
        return getDB().rawQuery("SELECT *, District_Code AS DISTRICT_CODE, Taluka_Code AS taluka_code FROM asha_dets_nic WHERE HealthSubFacility_Code = ?", bind(subCenterCode));
    }

    public String getSubcenterCode(String subCenterName) {
        return firstString("SELECT HealthSubFacility_Code FROM asha_dets_nic WHERE SubPhc_Name = ?", bind(subCenterName));
    }

    public String getHealthFacilityCode(String villageCode, String subCenterCode) {
        String code = firstString("SELECT HealthFacilty_Code FROM asha_dets_nic WHERE HealthSubFacility_Code = ?", bind(subCenterCode == null ? "" : subCenterCode));
        if (code.length() == 0) {
            code = firstString("SELECT HealthFacilty_Code FROM asha_dets_nic ORDER BY _id LIMIT 1", null);
        }
        return code;
    }

    public int getNHM_recordCount() {
        return countOf("SELECT COUNT(*) FROM asha_dets_nic", null);
    }

    public void deleteNHM_record() {
        getDB().delete("asha_dets_nic", null, null);
    }

    /** State code of the logged-in ANM, "0" before the first login. */
    public String getStateCode() {
        String code = firstString("SELECT State_Code FROM asha_dets_nic ORDER BY _id LIMIT 1", null);
        return code.length() == 0 ? "0" : code;
    }

    // ---------------------------------------------------------------- MASTER: ASHA (asha_details)

    public void insertAshaDetails(String villageCode, String ashaName, String ashaMobile, String ashaCode) {
        if (countOf("SELECT COUNT(*) FROM asha_details WHERE asha_code = ? AND village_code = ?", bind(ashaCode, villageCode)) == 0) {
            ContentValues values = new ContentValues();
            values.put("village_code", villageCode);
            values.put("asha_name", ashaName);
            values.put("asha_mobile", ashaMobile);
            values.put("asha_code", ashaCode);
            getDB().insert("asha_details", null, values);
        }
    }

    public void insertOrUpdateAshaDetails(String villageCode, String ashaName, String ashaMobile, String ashaCode) {
        SQLiteDatabase database = getDB();
        ContentValues values = new ContentValues();
        values.put("village_code", villageCode);
        values.put("asha_name", ashaName);
        values.put("asha_mobile", ashaMobile);
        values.put("asha_code", ashaCode);
        if (database.update("asha_details", values, "asha_code = ? AND village_code = ?", bind(String.valueOf(ashaCode), String.valueOf(villageCode))) == 0) {
            database.insert("asha_details", null, values);
        }
        insertAshaDetails(villageCode, "ASHA Not Available", "0", "0");
    }

    public Cursor getSelectAsha() {
        return getDB().rawQuery("SELECT DISTINCT asha_name FROM asha_details WHERE asha_name IS NOT NULL ORDER BY asha_name", null);
    }

    /** ASHAs of one village; all ASHAs for "", "All" or "MCTS Entry". */
    public Cursor getSelectAsha1(String villageCode) {
        if (villageCode == null || villageCode.length() == 0 || villageCode.equalsIgnoreCase("all") || villageCode.equalsIgnoreCase("MCTS Entry")) {
            return getDB().rawQuery("SELECT asha_code, asha_name, village_code FROM asha_details GROUP BY asha_code ORDER BY asha_name", null);
        }
        return getDB().rawQuery("SELECT asha_code, asha_name, village_code FROM asha_details WHERE village_code = ? ORDER BY asha_name", bind(villageCode));
    }

    public Cursor getAshaCode(String ashaName) {
        return getDB().rawQuery("SELECT asha_code FROM asha_details WHERE asha_name = ?", bind(ashaName));
    }

    public Cursor getAshaCode(String villageCode, String ashaName) {
        return getDB().rawQuery("SELECT asha_code FROM asha_details WHERE village_code = ? AND asha_name = ?", bind(villageCode, ashaName));
    }

    public Cursor getAshaName(String ashaCode) {
        return getDB().rawQuery("SELECT asha_name FROM asha_details WHERE asha_code = ?", bind(ashaCode));
    }

    public Cursor getSelectedAshaName(String ashaCode) {
        return getDB().rawQuery("SELECT asha_name FROM asha_details WHERE asha_code = ?", bind(String.valueOf(ashaCode)));
    }

    // ---------------------------------------------------------------- MASTER: states

    public void deleteStateTableData(SQLiteDatabase database) {
        database.delete("states", null, null);
    }

    /** State rows of the states download; each element is read through its JSON field names. */
    public void addDataToStateTable(SQLiteDatabase database, List<?> stateDetails) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        for (Object item : stateDetails) {
            com.google.gson.JsonObject o = gson.toJsonTree(item).getAsJsonObject();
            ContentValues values = new ContentValues();
            values.put("code", jsonValue(o, "code", "Code", "State_Code", "StateCode", "state_code", "id"));
            values.put("state_name_en", jsonValue(o, "state_name_en", "State_Name_En", "StateName", "State_Name", "state_name", "name"));
            database.insert("states", null, values);
        }
    }

    private static String jsonValue(com.google.gson.JsonObject o, String... names) {
        for (String name : names) {
            if (o.has(name) && !o.get(name).isJsonNull()) {
                return o.get(name).getAsString();
            }
        }
        return null;
    }

    public Cursor getSelectState(boolean isTestServer) {
        return getDB().rawQuery("SELECT code, state_name_en FROM states ORDER BY state_name_en", null);
    }

    public Cursor getStateCode(String stateName) {
        return getDB().rawQuery("SELECT code FROM states WHERE state_name_en = ?", bind(stateName));
    }

    // ---------------------------------------------------------------- MASTER: WSMASTER location masters

    public void InsertMasterBlock(String bid, String name, String tcode, String stateCode, String dcode) {
        ContentValues values = new ContentValues();
        values.put("bid", bid);
        values.put("name_e", name);
        values.put("tcode", tcode);
        values.put("dcode_state", stateCode);
        values.put("dcode", dcode);
        getDB().insert("master_block", null, values);
    }

    public void InsertMasterFacility(String pid, String name, int dcode, int districtId, String tcode, String bcode, String ftype) {
        ContentValues values = new ContentValues();
        values.put("pid", pid);
        values.put("name_e", name);
        values.put("dcode", String.valueOf(dcode));
        values.put("district_id", String.valueOf(districtId));
        values.put("tcode", tcode);
        values.put("bcode", bcode);
        values.put("ftype", ftype);
        getDB().insert("master_facility", null, values);
    }

    public void InsertMasterSubcenter(String sid, String name, String pid, String dcode, String tcode) {
        ContentValues values = new ContentValues();
        values.put("sid", sid);
        values.put("name_e", name);
        values.put("pid", pid);
        values.put("dcode", dcode);
        values.put("tcode", tcode);
        getDB().insert("master_subcenter", null, values);
    }

    public void InsertMasterVillage(String dcode, String tcode, String bcode, String sid, String vcode, String name) {
        ContentValues values = new ContentValues();
        values.put("dcode", dcode);
        values.put("tcode", tcode);
        values.put("bcode", bcode);
        values.put("sid", sid);
        values.put("vcode", vcode);
        values.put("name_e", name);
        getDB().insert("master_village", null, values);
    }

    public void deleteMasterBlock() {
        getDB().delete("master_block", null, null);
    }

    public void deleteMasterFacility() {
        getDB().delete("master_facility", null, null);
    }

    public void deleteMasterSubcenter() {
        getDB().delete("master_subcenter", null, null);
    }

    public void deleteMasterVillage() {
        getDB().delete("master_village", null, null);
    }

    public Cursor getPID(String name) {
        return getDB().rawQuery("SELECT pid FROM master_facility WHERE name_e = ?", bind(name));
    }

    public Cursor getSubCodebasedName(String name) {
        return getDB().rawQuery("SELECT sid FROM master_subcenter WHERE name_e = ?", bind(name));
    }

    public Cursor getVillageCodebasedName(String name) {
        return getDB().rawQuery("SELECT vcode FROM master_village WHERE name_e = ?", bind(name));
    }

    /** Facilities of one type ("1" PHC, "2" CHC, ...) in the ANM's district. */
    public Cursor getHealthFacilities(String facilityType, String districtCode) {
        return getDB().rawQuery("SELECT pid, name_e FROM master_facility WHERE ftype = ? AND (dcode = ? OR district_id = ?) ORDER BY name_e",
                bind(facilityType, String.valueOf(districtCode), String.valueOf(districtCode)));
    }

    public Cursor getSubcentreBasedLoc() {
        return getDB().rawQuery("SELECT sid, name_e FROM master_subcenter ORDER BY name_e", null);
    }

    public Cursor getVillageBasedLoc() {
        return getDB().rawQuery("SELECT vcode, name_e FROM master_village ORDER BY name_e", null);
    }

    public String getHealthFacilitiesNameFromCode(String pid) {
        return firstString("SELECT name_e FROM master_facility WHERE pid = ?", bind(pid));
    }

    /** Name of a sub-centre code, or of a village code when no sub-centre has it. */
    public String getHealthSubFacilitiesNameFromCode(String code) {
        String name = firstString("SELECT name_e FROM master_subcenter WHERE sid = ?", bind(code));
        if (name.length() == 0) {
            name = firstString("SELECT name_e FROM master_village WHERE vcode = ?", bind(code));
        }
        return name;
    }

    // ---------------------------------------------------------------- MASTER: code/label lookups
    // Spinners show the label column of the app language; a selected label (in any language) maps back to its code.

    public Cursor getSelectReligion() {
        return getDB().rawQuery("SELECT * FROM religion ORDER BY rowid", null);
    }

    public Cursor getReligionCode(String label) {
        return getDB().rawQuery("SELECT id FROM religion WHERE Name_en = ? OR Name_hi = ? OR Name_kn = ?", bind(label, label, label));
    }

    public Cursor getReligionName(int id) {
        return getDB().rawQuery("SELECT * FROM religion WHERE id = ?", bind(String.valueOf(id)));
    }

    public Cursor getSelectBank() {
        return getDB().rawQuery("SELECT * FROM bank ORDER BY bank_name", null);
    }

    public Cursor getBankCode(String bankName) {
        return getDB().rawQuery("SELECT bank_code FROM bank WHERE bank_name = ?", bind(bankName));
    }

    public String getBankName(int bankCode) {
        return firstString("SELECT bank_name FROM bank WHERE bank_code = ?", bind(String.valueOf(bankCode)));
    }

    public String getBankNameBaseCode(String bankCode) {
        return firstString("SELECT bank_name FROM bank WHERE bank_code = ?", bind(String.valueOf(bankCode)));
    }

    public Cursor getSelectBloodGroup() {
        return getDB().rawQuery("SELECT * FROM blood_group ORDER BY rowid", null);
    }

    public Cursor getBgroupCode(String label) {
        return getDB().rawQuery("SELECT code FROM blood_group WHERE blood_group = ?", bind(label));
    }

    public Cursor getSelectMethod() {
        return getDB().rawQuery("SELECT * FROM fp_method ORDER BY rowid", null);
    }

    public Cursor getMethodCode(String label) {
        return getDB().rawQuery("SELECT method_code FROM fp_method WHERE method_en = ? OR method_hi = ? OR method_kn = ?", bind(label, label, label));
    }

    public Cursor getMethodName(String code) {
        return getDB().rawQuery("SELECT * FROM fp_method WHERE method_code = ?", bind(String.valueOf(code)));
    }

    public Cursor getSelectMobile() {
        return getDB().rawQuery("SELECT * FROM whose_mobile ORDER BY rowid", null);
    }

    public Cursor getMobileCode(String label) {
        return getDB().rawQuery("SELECT whose_mobile_code FROM whose_mobile WHERE whose_mobile_name_en = ? OR whose_mobile_name_hi = ? OR whose_mobile_name_kn = ?", bind(label, label, label));
    }

    public Cursor getMobileName(String code) {
        return getDB().rawQuery("SELECT * FROM whose_mobile WHERE whose_mobile_code = ?", bind(code));
    }

    public String getMobileNameUseCode(String code) {
        return firstString("SELECT whose_mobile_name_en FROM whose_mobile WHERE whose_mobile_code = ?", bind(code));
    }

    public Cursor getSelectMobileChild() {
        return getDB().rawQuery("SELECT * FROM whose_mobile_child ORDER BY rowid", null);
    }

    public Cursor getMobileCodeChild(String label) {
        return getDB().rawQuery("SELECT whose_mobile_code FROM whose_mobile_child WHERE whose_mobile_name_en = ? OR whose_mobile_name_hi = ? OR whose_mobile_name_kn = ?", bind(label, label, label));
    }

    public Cursor getSelectRefer() {
        return getDB().rawQuery("SELECT * FROM infertility_refer ORDER BY rowid", null);
    }

    public Cursor getReferCode(String label) {
        return getDB().rawQuery("SELECT code FROM infertility_refer WHERE Infertility_refer_en = ? OR Infertility_refer_hi = ? OR Infertility_refer_kn = ?", bind(String.valueOf(label), String.valueOf(label), String.valueOf(label)));
    }

    public Cursor getSelectDPlace() {
        return getDB().rawQuery("SELECT * FROM delivery_place ORDER BY rowid", null);
    }

    public Cursor getSelectDplace() {
        return getDB().rawQuery("SELECT * FROM delivery_place ORDER BY rowid", null);
    }

    public Cursor getDPlaceCode(String place) {
        return getDB().rawQuery("SELECT id, DeliveryReffID FROM delivery_place WHERE place = ?", bind(place));
    }

    public Cursor getDpalceCode(String place) {
        return getDB().rawQuery("SELECT id, DeliveryReffID FROM delivery_place WHERE place = ?", bind(place));
    }

    public Cursor getApalceCode(String place) {
        return getDB().rawQuery("SELECT id, DeliveryReffID FROM delivery_place WHERE place = ?", bind(place));
    }

    public String getDPlaceNameFromCode(String code) {
        return firstString("SELECT place FROM delivery_place WHERE DeliveryReffID = ?", bind(code));
    }

    public String getDeliveryPlaceNameFromCode(String code) {
        return firstString("SELECT place FROM delivery_place WHERE DeliveryReffID = ?", bind(code));
    }

    public Cursor getSelectdtype() {
        return getDB().rawQuery("SELECT * FROM delivery_type ORDER BY rowid", null);
    }

    public Cursor getDeliveryType(String label) {
        return getDB().rawQuery("SELECT code FROM delivery_type WHERE dtype_en = ? OR dtype_hi = ? OR dtype_kn = ?", bind(label, label, label));
    }

    public String getDeliveryTypeLabelFromCode(String code, String language) {
        return firstString("SELECT dtype_" + lang(language) + " FROM delivery_type WHERE code = ?", bind(code));
    }

    public Cursor getSelectDConducted() {
        return getDB().rawQuery("SELECT * FROM delivery_conducted ORDER BY rowid", null);
    }

    public Cursor getDConductedCode(String label) {
        return getDB().rawQuery("SELECT id FROM delivery_conducted WHERE name_en = ? OR name_hi = ? OR name_kn = ?", bind(label, label, label));
    }

    public String getSelectDConductedLabel(String code, String language) {
        return firstString("SELECT name_" + lang(language) + " FROM delivery_conducted WHERE id = ?", bind(code));
    }

    /** Label column suffix: en, hi or kn (en for anything else). */
    private static String lang(String language) {
        if ("hi".equals(language) || "kn".equals(language)) {
            return language;
        }
        return "en";
    }

    public Cursor getSelectComp() {
        return getDB().rawQuery("SELECT * FROM delivery_complication ORDER BY rowid", null);
    }

    public Cursor getDeliveryCompCode(String label) {
        return getDB().rawQuery("SELECT id FROM delivery_complication WHERE comp_en = ? OR comp_hi = ? OR comp_kn = ?", bind(label, label, label));
    }

    public Cursor getSelectDOutcome() {
        return getDB().rawQuery("SELECT * FROM delivery_outcome ORDER BY rowid", null);
    }

    public Cursor getOutcomeCode(String label) {
        return getDB().rawQuery("SELECT code FROM delivery_outcome WHERE outcome_en = ? OR outcome_hi = ? OR outcome_kn = ?", bind(label, label, label));
    }

    public Cursor getSelectDeathCauseDelivery() {
        return getDB().rawQuery("SELECT * FROM death_cause_delivery ORDER BY rowid", null);
    }

    public Cursor getDeathCodeDelivery(String label) {
        return getDB().rawQuery("SELECT id FROM death_cause_delivery WHERE cause_en = ? OR cause_hi = ? OR cause_kn = ?", bind(label, label, label));
    }

    public Cursor getSelectDeathCausePnc() {
        return getDB().rawQuery("SELECT * FROM death_cause_pnc ORDER BY rowid", null);
    }

    public Cursor getDeathCodePnc(String label) {
        return getDB().rawQuery("SELECT id FROM death_cause_pnc WHERE cause_en = ? OR cause_hi = ? OR cause_kn = ?", bind(label, label, label));
    }

    public Cursor getSelectPPc() {
        return getDB().rawQuery("SELECT * FROM ppc_method ORDER BY rowid", null);
    }

    public Cursor getPPCCode(String label) {
        return getDB().rawQuery("SELECT ppc FROM ppc_method WHERE method_en = ? OR method_hi = ? OR method_kn = ?", bind(label, label, label));
    }

    public Cursor getSelectReferralPNC() {
        return getDB().rawQuery("SELECT * FROM referral_facility_pnc ORDER BY rowid", null);
    }

    public Cursor getReferralPNCCode(String facility) {
        return getDB().rawQuery("SELECT id FROM referral_facility_pnc WHERE facility = ?", bind(facility));
    }

    public Cursor getSelectDefect() {
        return getDB().rawQuery("SELECT * FROM birth_defect ORDER BY rowid", null);
    }

    public Cursor getBirthDefectCode(String label) {
        return getDB().rawQuery("SELECT id FROM birth_defect WHERE name_en = ? OR name_hi = ? OR name_kn = ?", bind(label, label, label));
    }

    public Cursor getMovementType(String code) {
        return getDB().rawQuery("SELECT type FROM movement_type WHERE code = ?", bind(code));
    }

    // IMPORTS: android.content.ContentValues, android.database.Cursor, android.database.sqlite.SQLiteDatabase, java.util.ArrayList (other classes are written fully qualified)

    // ---------------------------------------------------------------------------------------
    // db-sync part: upload queue (pend_web_nic), server responses (ResponseData), status and
    // RCH-id updates, SyncAll/Home counters, village-wise download progress (village_download),
    // NDHM tables and the dashboard counts.
    //
    // pend_web_nic.sent: "0" waiting for upload, "1" accepted by AIS (RCH status pending),
    // "2" synced to RCH, "3" failed/rejected (text in message and error). The same codes come
    // from the mother/child queue download (Pending -> 1, Rejected -> 3).
    // ---------------------------------------------------------------------------------------

    /** Count of the rows a query returns in its first column, as text for setText/parseInt. */
    private String syncCountText(String sql, String[] args) {
        return String.valueOf(countOf(sql, args));
    }

    /** Queue rows of one service (url) with an optional condition on sent. */
    private String syncPendCount(String url, String sentCondition) {
        String sql = "SELECT COUNT(*) FROM pend_web_nic WHERE url=?";
        if (sentCondition != null) {
            sql += " AND " + sentCondition;
        }
        return syncCountText(sql, bind(url == null ? "" : url));
    }

    private static final String SYNC_PENDING = "(sent='0' OR sent IS NULL)";
    private static final String SYNC_AIS = "sent='1'";
    private static final String SYNC_SYNCED = "sent='2'";
    private static final String SYNC_ERROR = "sent='3'";

    private static String syncText(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static String syncNull(String value) {
        return value == null ? "" : value;
    }

    // ----------------------------------- queue ------------------------------------------------

    /**
     * Queues one upload. msg is the JSON body, msg1 an optional second part, url the endpoint,
     * rtype the record type ("1" EC .. "14" MCP, "61"/"62" NDHM), hashcode the beneficiary's
     * hash (also the key of isRecordFailed), aisId the second id and visitNo the visit number.
     */
    public void sendGPRSNICregNew(String msg, Object msg1, int sent, String mobileId, String rchId, String url,
                                  String rtype, String stateCode, String hashcode, String aisId, String visitNo) {
        ContentValues cv = new ContentValues();
        cv.put("msg", msg);
        cv.put("msg1", msg1 == null ? null : String.valueOf(msg1));
        cv.put("sent", String.valueOf(sent));
        cv.put("mobile_id", mobileId);
        cv.put("rch_id", rchId);
        cv.put("url", url);
        cv.put("rtype", rtype);
        cv.put("priority", rtype);
        cv.put("state_code", stateCode);
        cv.put("hashcode", hashcode);
        cv.put("ais_id", aisId);
        cv.put("visit_no", visitNo);
        cv.put("message", "");
        cv.put("error", "");
        cv.put("retry_count", "0");
        cv.put("download_status", "0");
        cv.put("created_on", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date()));
        getDB().insert("pend_web_nic", null, cv);
    }

    /** Older queue call (XML in two parts); the key is stored as hashcode so isRecordFailed finds it. */
    public void sendGPRSNICreg(String msg, String msg1, int sent, String mobileId, String rchId, String url,
                               String rtype, String stateCode) {
        sendGPRSNICregNew(msg, msg1, sent, mobileId, rchId, url, rtype, stateCode, mobileId, "", null);
    }

    /** A record of the mother/child queue download; status 1 = pending at RCH, 3 = rejected. */
    public void insertPendingRecordInPendWebNic(String jsonData, Object msg1, int status, String mobileId, String rchId,
                                                String url, String priority, String stateCode, String hashcode,
                                                String aisId, String visitNo, String message) {
        ContentValues cv = new ContentValues();
        cv.put("msg", jsonData);
        cv.put("msg1", msg1 == null ? null : String.valueOf(msg1));
        cv.put("sent", String.valueOf(status));
        cv.put("is_rejected", status == 3 ? "1" : "0");
        cv.put("mobile_id", mobileId);
        cv.put("rch_id", rchId);
        cv.put("url", url);
        cv.put("rtype", priority);
        cv.put("priority", priority);
        cv.put("state_code", stateCode);
        cv.put("hashcode", hashcode);
        cv.put("ais_id", aisId);
        cv.put("visit_no", visitNo);
        cv.put("message", message);
        cv.put("error", status == 3 ? message : "");
        cv.put("retry_count", "0");
        cv.put("download_status", "1");
        cv.put("created_on", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date()));
        getDB().insert("pend_web_nic", null, cv);
    }

    /** Rows waiting for upload, oldest first (MCP rows go through getPending_MCPdata). */
    public Cursor getPdataList_New() {
        return getDB().rawQuery("SELECT * FROM pend_web_nic WHERE (sent='0' OR sent IS NULL) AND (rtype IS NULL OR rtype<>'14') ORDER BY id", null);
    }

    /** MCP card rows waiting for upload. */
    public Cursor getPending_MCPdata() {
        return getDB().rawQuery("SELECT * FROM pend_web_nic WHERE (sent='0' OR sent IS NULL) AND rtype='14' ORDER BY id", null);
    }

    /** The upload was accepted by AIS: the row leaves the upload list and waits for the RCH status. */
    public void deleteWeb(int id) {
        ContentValues cv = new ContentValues();
        cv.put("sent", "1");
        cv.put("message", "");
        cv.put("error", "");
        getDB().update("pend_web_nic", cv, "id=?", bind(String.valueOf(id)));
    }

    /** The upload failed: the row is marked failed with the server's text. */
    public void setError(int id, String msg) {
        ContentValues cv = new ContentValues();
        cv.put("sent", "3");
        cv.put("message", msg);
        cv.put("error", msg);
        getDB().update("pend_web_nic", cv, "id=?", bind(String.valueOf(id)));
    }

    /** Rejected at RCH (deleted beneficiary): the rows of the hash (or only row id) are marked failed. */
    public void setIncrementalError(String hashcode, long id, String errorMsg) {
        SQLiteDatabase database = getDB();
        if (id > 0) {
            database.execSQL("UPDATE pend_web_nic SET sent='3', message=?, error=?, retry_count=IFNULL(retry_count,0)+1 WHERE id=?",
                    new Object[]{errorMsg, errorMsg, id});
        } else {
            database.execSQL("UPDATE pend_web_nic SET sent='3', message=?, error=?, retry_count=IFNULL(retry_count,0)+1 WHERE hashcode=? AND sent<>'2'",
                    new Object[]{errorMsg, errorMsg, syncNull(hashcode)});
        }
    }

    /** True while an upload of this beneficiary hash is marked failed. */
    public boolean isRecordFailed(String hashcode) {
        if (hashcode == null) {
            return false;
        }
        return countOf("SELECT COUNT(*) FROM pend_web_nic WHERE hashcode=? AND sent='3'", bind(hashcode)) > 0;
    }

    /** Rows accepted by AIS whose RCH status is still open, one per hashcode. */
    public Cursor getAisSyncedDataList() {
        return getDB().rawQuery("SELECT * FROM pend_web_nic WHERE sent='1' AND hashcode IS NOT NULL AND hashcode<>'' GROUP BY hashcode ORDER BY id", null);
    }

    /** Queue rows of one beneficiary that reached AIS or failed (for the status call). */
    public Cursor getAisSyncedData(String mobileId) {
        return getDB().rawQuery("SELECT * FROM pend_web_nic WHERE (mobile_id=? OR hashcode=?) AND sent IN ('1','3') ORDER BY id",
                bind(syncNull(mobileId), syncNull(mobileId)));
    }

    /** Failed rows, one per hashcode, for the status re-check. */
    public Cursor getFailedRecords() {
        return getDB().rawQuery("SELECT * FROM pend_web_nic WHERE sent='3' GROUP BY hashcode ORDER BY id", null);
    }

    /** The failed row of one beneficiary and service, for a manual retry. */
    public Cursor getFailedRecordForRetry(String mobileId, String serviceName) {
        return getDB().rawQuery("SELECT * FROM pend_web_nic WHERE mobile_id=? AND url=? AND sent IN ('0','3') ORDER BY id",
                bind(syncNull(mobileId), syncNull(serviceName)));
    }

    /**
     * Applies one RCH status record. priority is the record type (rtype) the status is for, and
     * visitNumber its visit/ANC/PNC number. Success marks it synced, Rejected failed, anything
     * else keeps it waiting at AIS.
     */
    public void updateSyncStatusInDb(int id, int priority, String hashcode, String status, String message, String visitNumber) {
        String sent;
        if (status != null && status.equalsIgnoreCase("Success")) {
            sent = "2";
        } else if (status != null && status.equalsIgnoreCase("Rejected")) {
            sent = "3";
        } else {
            sent = "1";
        }
        ContentValues cv = new ContentValues();
        cv.put("sent", sent);
        cv.put("mode", status);
        cv.put("message", sent.equals("2") ? "" : message);
        cv.put("error", sent.equals("3") ? message : "");
        String visit = visitNumber == null ? "" : visitNumber;
        int rows = getDB().update("pend_web_nic", cv,
                "hashcode=? AND rtype=? AND sent IN ('1','3') AND (visit_no IS NULL OR visit_no='' OR visit_no='0' OR visit_no=? OR ?='' OR ?='0')",
                bind(syncNull(hashcode), String.valueOf(priority), visit, visit, visit));
        if (rows == 0) {
            getDB().update("pend_web_nic", cv, "id=? AND sent IN ('1','3')", bind(String.valueOf(id)));
        }
    }

    /** The status call found nothing for this hash: the rows waiting at AIS are sent again. */
    public void updateAllRecordsinPendWebNic(String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("sent", "0");
        getDB().update("pend_web_nic", cv, "hashcode=? AND sent='1'", bind(syncNull(hashcode)));
    }

    /** RCH reports the record as already present (duplicate): it counts as synced. */
    public void UpdateSyncInCaseDuplicate(String id) {
        ContentValues cv = new ContentValues();
        cv.put("sent", "2");
        cv.put("message", "");
        cv.put("error", "");
        getDB().update("pend_web_nic", cv, "id=?", bind(syncNull(id)));
    }

    public void updateSyncDate(String mobileId, String date) {
        ContentValues cv = new ContentValues();
        cv.put("sync_date", date);
        getDB().update("pend_web_nic", cv, "mobile_id=? OR hashcode=?", bind(syncNull(mobileId), syncNull(mobileId)));
    }

    /** Highest retry count stored for the beneficiary's queue rows (0 when none). */
    public int getRetryCount(String mobileId) {
        return countOf("SELECT MAX(CAST(IFNULL(retry_count,'0') AS INTEGER)) FROM pend_web_nic WHERE mobile_id=? OR hashcode=?",
                bind(syncNull(mobileId), syncNull(mobileId)));
    }

    public void updateRetryCount(String mobileId, int retryCount) {
        ContentValues cv = new ContentValues();
        cv.put("retry_count", String.valueOf(retryCount));
        getDB().update("pend_web_nic", cv, "mobile_id=? OR hashcode=?", bind(syncNull(mobileId), syncNull(mobileId)));
    }

    /** The NDHM payload with the RCH id filled in is kept for the next attempt. */
    public void UpdateRCHIDInMsg(String msg, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("msg", msg);
        getDB().update("pend_web_nic", cv, "hashcode=? AND (rtype='61' OR rtype='62') AND (sent='0' OR sent IS NULL)",
                bind(syncNull(hashcode)));
    }

    /** MCP upload accepted. */
    public void updateSentForMCVRecord(int id) {
        ContentValues cv = new ContentValues();
        cv.put("sent", "2");
        cv.put("message", "");
        cv.put("error", "");
        getDB().update("pend_web_nic", cv, "id=?", bind(String.valueOf(id)));
    }

    /** Marks the queue rows of a beneficiary as coming from the server download. */
    public void updateDownloadStatusPendWeb(String rchId) {
        ContentValues cv = new ContentValues();
        cv.put("download_status", "1");
        getDB().update("pend_web_nic", cv, "rch_id=?", bind(syncNull(rchId)));
    }

    /** Queue rows still waiting for upload for one beneficiary row (_id / mobile_id). */
    public int pendingResordCountByID(String id) {
        return countOf("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id=? AND (sent='0' OR sent IS NULL)", bind(syncNull(id)));
    }

    /** Queue rows that have no hashcode yet (they are matched by registration number). */
    public Cursor emptyHashcode() {
        return getDB().rawQuery("SELECT * FROM pend_web_nic WHERE hashcode IS NULL OR hashcode=''", null);
    }

    /** Stores the hashcode the server reports for a registration number (and case number). */
    public void updateHashCode(String registrationNo, String hashCode, String caseNo) {
        SQLiteDatabase database = getDB();
        ContentValues cv = new ContentValues();
        cv.put("hashcode", hashCode);
        database.update("pend_web_nic", cv, "rch_id=? AND (hashcode IS NULL OR hashcode='')", bind(syncNull(registrationNo)));
        database.update("ecs", cv, "rch_id=? AND (hashcode IS NULL OR hashcode='') AND (case_no=? OR case_no IS NULL)",
                bind(syncNull(registrationNo), syncNull(caseNo)));
        database.update("preg_reg", cv, "(rch_id=? OR mcts_id=?) AND (hashcode IS NULL OR hashcode='') AND (case_no=? OR case_no IS NULL)",
                bind(syncNull(registrationNo), syncNull(registrationNo), syncNull(caseNo)));
    }

    /** Removes queue rows without a message or url. */
    public void deleteNull() {
        getDB().delete("pend_web_nic", "msg IS NULL OR url IS NULL OR url=''", null);
    }

    // ------------------------------- server responses -----------------------------------------

    /**
     * Logs a server exchange. response is "code\nbody" (or just the code); LoginScreen reads the
     * LOGIN row back and strips the 3-digit code.
     */
    public void insertServerResonse(int id, String url, String endpoint, String request, String response) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("id", String.valueOf(id));
            cv.put("url", url);
            cv.put("endpoint", endpoint);
            cv.put("request", request);
            cv.put("response", response);
            cv.put("created_on", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date()));
            getDB().insert("ResponseData", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------- RCH id updates ---------------------------------------------

    /** RCH id of a mother-side record (EC, PW and their visits) by beneficiary hash. */
    public void updateMotherRCHId(String rchId, String hashcode) {
        SQLiteDatabase database = getDB();
        String[] args = new String[]{syncNull(hashcode)};
        ContentValues cv = new ContentValues();
        cv.put("rch_id", rchId);
        cv.put("sent", "1");
        database.update("ecs", cv, "hashcode=?", args);
        ContentValues pw = new ContentValues();
        pw.put("rch_id", rchId);
        pw.put("mcts_id", rchId);
        pw.put("sent", "1");
        database.update("preg_reg", pw, "hashcode=?", args);
        ContentValues visit = new ContentValues();
        visit.put("rch_id", rchId);
        database.update("ec_tracking", visit, "hashcode=?", args);
        database.update("anc", visit, "hashcode=?", args);
        database.update("delivery", visit, "hashcode=?", args);
        database.update("mother_pnc", visit, "hashcode=?", args);
        database.update("pend_web_nic", visit, "hashcode=? AND (rch_id IS NULL OR rch_id='' OR rch_id='0')", args);
        database.update("ndhm_details", visit, "hashcode=? AND (rch_id IS NULL OR rch_id='' OR rch_id='0')", args);
    }

    /** RCH id of a child record by the child's hash. */
    public void updateChildRCHId(String rchId, String hashcode) {
        SQLiteDatabase database = getDB();
        String[] args = new String[]{syncNull(hashcode)};
        ContentValues child = new ContentValues();
        child.put("crch_id", rchId);
        database.update("preg_reg", child, "infant_hashcode=?", args);
        ContentValues cv = new ContentValues();
        cv.put("crch_id", rchId);
        cv.put("sent", "1");
        database.update("infant_details", cv, "hashcode=?", args);
        database.update("birth_reg", cv, "hashcode=?", args);
        database.update("child_tracking", cv, "hashcode=?", args);
        database.update("infant_pnc", cv, "hashcode=?", args);
        ContentValues queue = new ContentValues();
        queue.put("rch_id", rchId);
        database.update("pend_web_nic", queue, "hashcode=? AND (rch_id IS NULL OR rch_id='' OR rch_id='0')", args);
    }

    /** Locally generated RCH id for an EC (isGenerateRCHIDManually). */
    public void updateEcsWithFalseRCHID(String rchId, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("rch_id", rchId);
        cv.put("sent", "1");
        getDB().update("ecs", cv, "hashcode=?", bind(syncNull(hashcode)));
    }

    public void updateRCHIDInPendWebEC(String rchId, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("rch_id", rchId);
        getDB().update("pend_web_nic", cv, "hashcode=? AND (rch_id IS NULL OR rch_id='' OR rch_id='0')", bind(syncNull(hashcode)));
    }

    /** Locally generated RCH id for an infant (isGenerateRCHIDManually). */
    public void updateInfantDetailsWithFalseRCHID(String rchId, String hashcode) {
        SQLiteDatabase database = getDB();
        String[] args = new String[]{syncNull(hashcode)};
        ContentValues cv = new ContentValues();
        cv.put("crch_id", rchId);
        cv.put("sent", "1");
        database.update("infant_details", cv, "hashcode=?", args);
        ContentValues child = new ContentValues();
        child.put("crch_id", rchId);
        database.update("preg_reg", child, "infant_hashcode=?", args);
    }

    public void updateRCHIDInPendWebChild(String rchId, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("rch_id", rchId);
        getDB().update("pend_web_nic", cv, "hashcode=? AND (rch_id IS NULL OR rch_id='' OR rch_id='0')", bind(syncNull(hashcode)));
    }

    /** True when the infant with this hash already has an RCH id. */
    public boolean isInfantRCHIDExists(String hashcode) {
        return countOf("SELECT COUNT(*) FROM infant_details WHERE hashcode=? AND crch_id IS NOT NULL AND crch_id<>'' AND crch_id<>'0'",
                bind(syncNull(hashcode))) > 0
                || countOf("SELECT COUNT(*) FROM preg_reg WHERE infant_hashcode=? AND crch_id IS NOT NULL AND crch_id<>'' AND crch_id<>'0'",
                bind(syncNull(hashcode))) > 0;
    }

    // --------------------------- deleted at server (code 501) ----------------------------------

    public void updateDeleteStatus_ECS(String status, String mobileId, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("Deleted_From_Server", status);
        getDB().update("ecs", cv, "hashcode=?", bind(syncNull(hashcode)));
    }

    public void updateDeleteStatus_PW(String status, String mobileId, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("Deleted_From_Server", status);
        getDB().update("preg_reg", cv, "hashcode=?", bind(syncNull(hashcode)));
    }

    public void updateDeleteStatus_CR(String status, String mobileId, String hashcode) {
        SQLiteDatabase database = getDB();
        ContentValues cv = new ContentValues();
        cv.put("Deleted_From_Server", status);
        database.update("preg_reg", cv, "infant_hashcode=?", bind(syncNull(hashcode)));
        database.update("infant_details", cv, "hashcode=?", bind(syncNull(hashcode)));
        database.update("birth_reg", cv, "hashcode=?", bind(syncNull(hashcode)));
    }

    // ------------------------------------ counters ----------------------------------------------

    public String getTotalRecordCount() {
        return syncCountText("SELECT COUNT(*) FROM pend_web_nic", null);
    }

    public String getTotalPendingCount() {
        return syncCountText("SELECT COUNT(*) FROM pend_web_nic WHERE " + SYNC_PENDING, null);
    }

    public String getTotalErrorRecordCount() {
        return syncCountText("SELECT COUNT(*) FROM pend_web_nic WHERE " + SYNC_ERROR, null);
    }

    public String getRecordFailedSyncCount() {
        return syncCountText("SELECT COUNT(*) FROM pend_web_nic WHERE " + SYNC_ERROR, null);
    }

    public String getECpendCount() {
        return syncCountText("SELECT COUNT(*) FROM pend_web_nic WHERE " + SYNC_PENDING + " AND url IN (?,?)",
                bind(syncNull(ApiEndPoint.ENDPOINT_EC_REG), syncNull(ApiEndPoint.ENDPOINT_EC_TRACKING)));
    }

    public String getChildpendCount() {
        return syncCountText("SELECT COUNT(*) FROM pend_web_nic WHERE " + SYNC_PENDING + " AND url IN (?,?,?,?,?)",
                bind(syncNull(ApiEndPoint.ENDPOINT_INFANT_REGISTER), syncNull(ApiEndPoint.ENDPOINT_INFANT_PNC),
                        syncNull(ApiEndPoint.ENDPOINT_CHILD_REG), syncNull(ApiEndPoint.ENDPOINT_CHILD_TRACKING),
                        syncNull(ApiEndPoint.ENDPOINT_CHILD_MEDICAL)));
    }

    public String getEligibleCoupleTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_EC_REG, null); }
    public String getEligibleCouplePendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_EC_REG, SYNC_PENDING); }
    public String getEligibleCoupleSyncedAISCount() { return syncPendCount(ApiEndPoint.ENDPOINT_EC_REG, SYNC_AIS); }
    public String getEligibleCoupleSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_EC_REG, SYNC_SYNCED); }
    public String getEligibleCoupleErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_EC_REG, SYNC_ERROR); }

    public String getEligibleCoupleTrackingTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_EC_TRACKING, null); }
    public String getEligibleCoupleTrackingPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_EC_TRACKING, SYNC_PENDING); }
    public String getEligibleCoupleTrackingSyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_EC_TRACKING, SYNC_AIS); }
    public String getEligibleCoupleTrackingSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_EC_TRACKING, SYNC_SYNCED); }
    public String getEligibleCoupleTrackingErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_EC_TRACKING, SYNC_ERROR); }

    public String getPWTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PW_REG, null); }
    public String getPWPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PW_REG, SYNC_PENDING); }
    public String getPWSyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PW_REG, SYNC_AIS); }
    public String getPWSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PW_REG, SYNC_SYNCED); }
    public String getPWErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PW_REG, SYNC_ERROR); }

    public String getPWMedicalTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PW_MEDICAL, null); }
    public String getPWMedicalPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PW_MEDICAL, SYNC_PENDING); }
    public String getPWMedicalSyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PW_MEDICAL, SYNC_AIS); }
    public String getPWMedicalSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PW_MEDICAL, SYNC_SYNCED); }
    public String getPWMedicalErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PW_MEDICAL, SYNC_ERROR); }

    public String getAncTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_ANC_VISIT, null); }
    public String getAncPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_ANC_VISIT, SYNC_PENDING); }
    public String getAncSyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_ANC_VISIT, SYNC_AIS); }
    public String getAncSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_ANC_VISIT, SYNC_SYNCED); }
    public String getAncErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_ANC_VISIT, SYNC_ERROR); }

    public String getDeliveryTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_DELIVERY, null); }
    public String getDeliveryPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_DELIVERY, SYNC_PENDING); }
    public String getDeliverySyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_DELIVERY, SYNC_AIS); }
    public String getDeliverySyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_DELIVERY, SYNC_SYNCED); }
    public String getDeliveryErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_DELIVERY, SYNC_ERROR); }

    public String getMotherPncTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PNC_VISIT, null); }
    public String getMotherPncPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PNC_VISIT, SYNC_PENDING); }
    public String getMotherPncSyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PNC_VISIT, SYNC_AIS); }
    public String getMotherPncSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PNC_VISIT, SYNC_SYNCED); }
    public String getMotherPncErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_PNC_VISIT, SYNC_ERROR); }

    public String getInfantDetailTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_INFANT_REGISTER, null); }
    public String getInfantDetailPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_INFANT_REGISTER, SYNC_PENDING); }
    public String getInfantDetailSyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_INFANT_REGISTER, SYNC_AIS); }
    public String getInfantDetailSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_INFANT_REGISTER, SYNC_SYNCED); }
    public String getInfantDetailErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_INFANT_REGISTER, SYNC_ERROR); }

    public String getInfantPncTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_INFANT_PNC, null); }
    public String getInfantPncPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_INFANT_PNC, SYNC_PENDING); }
    public String getInfantPncSyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_INFANT_PNC, SYNC_AIS); }
    public String getInfantPncSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_INFANT_PNC, SYNC_SYNCED); }
    public String getInfantPncErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_INFANT_PNC, SYNC_ERROR); }

    public String getChildRegistrationTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_REG, null); }
    public String getChildRegistrationPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_REG, SYNC_PENDING); }
    public String getChildRegistrationSyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_REG, SYNC_AIS); }
    public String getChildRegistrationSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_REG, SYNC_SYNCED); }
    public String getChildRegistrationErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_REG, SYNC_ERROR); }

    public String getChildTrackingTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_TRACKING, null); }
    public String getChildTrackingPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_TRACKING, SYNC_PENDING); }
    public String getChildTrackingSyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_TRACKING, SYNC_AIS); }
    public String getChildTrackingSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_TRACKING, SYNC_SYNCED); }
    public String getChildTrackingErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_TRACKING, SYNC_ERROR); }

    public String getChildMedicalTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_MEDICAL, null); }
    public String getChildMedicalPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_MEDICAL, SYNC_PENDING); }
    public String getChildMedicalSyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_MEDICAL, SYNC_AIS); }
    public String getChildMedicalSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_MEDICAL, SYNC_SYNCED); }
    public String getChildMedicalErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_CHILD_MEDICAL, SYNC_ERROR); }

    public String getNdhmTotalCount() { return syncPendCount(ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, null); }
    public String getNdhmPendingCount() { return syncPendCount(ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, SYNC_PENDING); }
    public String getNdhmSyncedAisCount() { return syncPendCount(ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, SYNC_AIS); }
    public String getNdhmSyncedCount() { return syncPendCount(ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, SYNC_SYNCED); }
    public String getNdhmErrorCount() { return syncPendCount(ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, SYNC_ERROR); }

    // ------------------------------------- ANM log ----------------------------------------------

    public void insertAnmLog(String logTime, String internetStatus, String pendingRecords, String status, String subId, String totalRecords) {
        ContentValues cv = new ContentValues();
        cv.put("log_time", logTime);
        cv.put("internet_status", internetStatus);
        cv.put("pending_records", pendingRecords);
        cv.put("status", status);
        cv.put("sub_id", subId);
        cv.put("total_records", totalRecords);
        cv.put("previous_record", totalRecords);
        getDB().insert("anm_log", null, cv);
    }

    /** Latest log row. */
    public Cursor getAnmLog() {
        return getDB().rawQuery("SELECT * FROM anm_log ORDER BY id DESC LIMIT 1", null);
    }

    public void updateAnmLog(String id, String currRecord, String penRecord, String date) {
        ContentValues cv = new ContentValues();
        cv.put("total_records", currRecord);
        cv.put("pending_records", penRecord);
        cv.put("log_time", date);
        cv.put("status", "0");
        getDB().update("anm_log", cv, "id=?", bind(syncNull(id)));
    }

    // ---------------------------- village-wise first-time download ------------------------------

    /** Sets one column of the village's progress row, creating the row on first use. */
    private void syncVillageSet(String villageCode, String column, int value) {
        SQLiteDatabase database = getDB();
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        int rows = database.update("village_download", cv, "village_code=?", bind(syncNull(villageCode)));
        if (rows == 0) {
            cv.put("village_code", villageCode);
            database.insert("village_download", null, cv);
        }
    }

    private int syncVillageGet(String villageCode, String column) {
        return countOf("SELECT IFNULL(" + column + ",0) FROM village_download WHERE village_code=?", bind(syncNull(villageCode)));
    }

    private static int syncParseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** True when every village of the list has the step done (status 1). */
    private boolean syncVillagesDone(ArrayList<String> villageCodes, String statusColumn) {
        if (villageCodes == null || villageCodes.isEmpty()) {
            return false;
        }
        for (String code : villageCodes) {
            if (syncVillageGet(code, statusColumn) != 1) {
                return false;
            }
        }
        return true;
    }

    /** The first village of the list whose step is not done; "" when all are done. */
    private String syncResumeVillage(ArrayList<String> villageCodes, String statusColumn) {
        if (villageCodes != null) {
            for (String code : villageCodes) {
                if (syncVillageGet(code, statusColumn) != 1) {
                    return code;
                }
            }
        }
        return "";
    }

    /** Records already loaded: the counts of the villages whose step is done. */
    private int syncLoadedCount(ArrayList<String> villageCodes, String countColumn, String statusColumn) {
        int total = 0;
        if (villageCodes != null) {
            for (String code : villageCodes) {
                if (syncVillageGet(code, statusColumn) == 1) {
                    total += syncVillageGet(code, countColumn);
                }
            }
        }
        return total;
    }

    public void ec_regCountUpdate(String villageCode, String count) { syncVillageSet(villageCode, "ec_reg_count", syncParseInt(count)); }
    public void ec_regCountStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "ec_reg_status", status); }
    public void ec_regCountStatusUpdateAll() {
        getDB().execSQL("UPDATE village_download SET ec_reg_status=1");
    }
    public int getECRegCountByVillageCode(String villageCode) { return syncVillageGet(villageCode, "ec_reg_count"); }
    public boolean getDownloadStatusForEcReg(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "ec_reg_status"); }
    public String getResumeVillageCodeForEcReg(ArrayList<String> villageCodes) { return syncResumeVillage(villageCodes, "ec_reg_status"); }
    public int getLoadedCountsForEcReg(ArrayList<String> villageCodes) { return syncLoadedCount(villageCodes, "ec_reg_count", "ec_reg_status"); }

    public void ec_trackingCountUpdate(String villageCode, String count) { syncVillageSet(villageCode, "ec_tracking_count", syncParseInt(count)); }
    public void ec_trackingCountStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "ec_tracking_status", status); }
    public int getECTrackingCountByVillageCode(String villageCode) { return syncVillageGet(villageCode, "ec_tracking_count"); }
    public boolean getDownloadStatusForEcTracking(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "ec_tracking_status"); }
    public String getResumeVillageCodeForEcTracking(ArrayList<String> villageCodes) { return syncResumeVillage(villageCodes, "ec_tracking_status"); }
    public int getLoadedCountsForEcTracking(ArrayList<String> villageCodes) { return syncLoadedCount(villageCodes, "ec_tracking_count", "ec_tracking_status"); }

    public void pwRegCountUpdate(String villageCode, String count) { syncVillageSet(villageCode, "pw_reg_count", syncParseInt(count)); }
    public void pwRegCountStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "pw_reg_status", status); }
    public int getPWRegCountByVillageCode(String villageCode) { return syncVillageGet(villageCode, "pw_reg_count"); }
    public boolean getDownloadStatusForPwReg(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "pw_reg_status"); }
    public String getResumeVillageCodeForPwReg(ArrayList<String> villageCodes) { return syncResumeVillage(villageCodes, "pw_reg_status"); }
    public int getLoadedCountsForPwReg(ArrayList<String> villageCodes) { return syncLoadedCount(villageCodes, "pw_reg_count", "pw_reg_status"); }

    public void pw_medicalCountUpdate(String villageCode, String count) { syncVillageSet(villageCode, "pw_medical_count", syncParseInt(count)); }
    public void pwMedCountStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "pw_medical_status", status); }
    public boolean getDownloadStatusForPwMedReg(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "pw_medical_status"); }
    public String getResumeVillageCodeForPwMedical(ArrayList<String> villageCodes) { return syncResumeVillage(villageCodes, "pw_medical_status"); }

    public void ancCountStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "anc_status", status); }
    public int getAncCountByVillageCode(String villageCode) { return syncVillageGet(villageCode, "anc_count"); }
    public boolean getDownloadStatusForAnc(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "anc_status"); }
    public String getResumeVillageCodeForAnc(ArrayList<String> villageCodes) { return syncResumeVillage(villageCodes, "anc_status"); }
    public int getLoadedCountsForAnc(ArrayList<String> villageCodes) { return syncLoadedCount(villageCodes, "anc_count", "anc_status"); }

    public void deliveryCountStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "delivery_status", status); }
    public int getDeliveryCountByVillageCode(String villageCode) { return syncVillageGet(villageCode, "delivery_count"); }
    public boolean getDownloadStatusForDelivery(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "delivery_status"); }
    public String getResumeVillageCodeForDelivery(ArrayList<String> villageCodes) { return syncResumeVillage(villageCodes, "delivery_status"); }
    public int getLoadedCountsForDelivery(ArrayList<String> villageCodes) { return syncLoadedCount(villageCodes, "delivery_count", "delivery_status"); }

    public void pncCountStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "pnc_status", status); }
    public int getPncCountByVillageCode(String villageCode) { return syncVillageGet(villageCode, "pnc_count"); }
    public boolean getDownloadStatusForPnc(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "pnc_status"); }
    public String getResumeVillageCodeForPnc(ArrayList<String> villageCodes) { return syncResumeVillage(villageCodes, "pnc_status"); }
    public int getLoadedCountsForPnc(ArrayList<String> villageCodes) { return syncLoadedCount(villageCodes, "pnc_count", "pnc_status"); }

    public void infantCountStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "infant_status", status); }
    public int getInfantCountByVillageCode(String villageCode) { return syncVillageGet(villageCode, "infant_count"); }
    public boolean getDownloadStatusForInfant(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "infant_status"); }
    public String getResumeVillageCodeForInfant(ArrayList<String> villageCodes) { return syncResumeVillage(villageCodes, "infant_status"); }
    public int getLoadedCountsForInfant(ArrayList<String> villageCodes) { return syncLoadedCount(villageCodes, "infant_count", "infant_status"); }

    public void infantPncCountStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "infant_pnc_status", status); }
    public int getInfantPncCountByVillageCode(String villageCode) { return syncVillageGet(villageCode, "infant_pnc_count"); }
    public boolean getDownloadStatusForInfantPnc(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "infant_pnc_status"); }
    public String getResumeVillageCodeForInfantPnc(ArrayList<String> villageCodes) { return syncResumeVillage(villageCodes, "infant_pnc_status"); }
    public int getLoadedCountsForInfantPnc(ArrayList<String> villageCodes) { return syncLoadedCount(villageCodes, "infant_pnc_count", "infant_pnc_status"); }

    public void childRegCountUpdate(String villageCode, String count) { syncVillageSet(villageCode, "child_reg_count", syncParseInt(count)); }
    public void childRegCountStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "child_reg_status", status); }
    public int getChildRegCountByVillageCode(String villageCode) { return syncVillageGet(villageCode, "child_reg_count"); }
    public boolean getDownloadStatusForChildReg(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "child_reg_status"); }
    public String getResumeVillageCodeForChildReg(ArrayList<String> villageCodes) { return syncResumeVillage(villageCodes, "child_reg_status"); }
    public int getLoadedCountsForChildReg(ArrayList<String> villageCodes) { return syncLoadedCount(villageCodes, "child_reg_count", "child_reg_status"); }

    public void vaccinationCountStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "vaccination_status", status); }
    public int getVaccinationCountByVillageCode(String villageCode) { return syncVillageGet(villageCode, "vaccination_count"); }
    public boolean getDownloadStatusForVaccination(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "vaccination_status"); }
    public String getResumeVillageCodeForVaccination(ArrayList<String> villageCodes) { return syncResumeVillage(villageCodes, "vaccination_status"); }
    public int getLoadedCountsForVaccination(ArrayList<String> villageCodes) { return syncLoadedCount(villageCodes, "vaccination_count", "vaccination_status"); }

    /** The QR-code download is one call for all villages. */
    public void qrCodeCountStatusUpdate(int status) {
        SQLiteDatabase database = getDB();
        database.execSQL("UPDATE village_download SET qr_code_status=?", new Object[]{status});
        if (countOf("SELECT COUNT(*) FROM village_download", null) == 0) {
            ContentValues cv = new ContentValues();
            cv.put("village_code", "0");
            cv.put("qr_code_status", status);
            database.insert("village_download", null, cv);
        }
    }

    public boolean getDownloadStatusForQRCode(ArrayList<String> villageCodes) {
        if (villageCodes == null || villageCodes.isEmpty()) {
            return false;
        }
        return countOf("SELECT COUNT(*) FROM village_download WHERE qr_code_status=1", null) > 0;
    }

    public void MotherQueueStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "mother_queue_status", status); }
    public boolean getDownloadStatusForMotherQueue(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "mother_queue_status"); }

    public void ChildQueueStatusUpdate(String villageCode, int status) { syncVillageSet(villageCode, "child_queue_status", status); }
    public boolean getDownloadStatusForChildQueue(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "child_queue_status"); }

    public void updateFullCountStatus(String villageCode, int status) { syncVillageSet(villageCode, "full_status", status); }
    public boolean getFullDownloadStatusForAllVillageAndAllService(ArrayList<String> villageCodes) { return syncVillagesDone(villageCodes, "full_status"); }

    /** Clears progress rows that belong to no village; the per-village counts and flags stay for the report. */
    public void deleteTotalCount() {
        getDB().delete("village_download", "village_code IS NULL OR village_code=''", null);
    }

    /** EC rows of a village ("" = all villages); callers use getCount(). */
    public Cursor getTotalVillageBasedECCount(String villageCode) {
        return getDB().rawQuery("SELECT _id FROM ecs WHERE (?='' OR village=?)", bind(syncNull(villageCode), syncNull(villageCode)));
    }

    /** Pregnancy rows of a village ("" = all villages); callers use getCount(). */
    public Cursor getTotalVillageBasedPwCount(String villageCode) {
        return getDB().rawQuery("SELECT _id FROM preg_reg WHERE (?='' OR village_code=?) AND (name IS NOT NULL AND name<>'')",
                bind(syncNull(villageCode), syncNull(villageCode)));
    }

    /** Child rows of a village ("" = all villages); callers use getCount(). */
    public Cursor getTotalVillageBasedChildCount(String villageCode) {
        return getDB().rawQuery("SELECT _id FROM preg_reg WHERE (?='' OR village_code=?) AND cname IS NOT NULL AND cname<>''",
                bind(syncNull(villageCode), syncNull(villageCode)));
    }

    // ------------------------- beneficiary-wise sync screens ------------------------------------

    private static final String SYNC_QUEUE_COLUMNS = "p.id AS _id, p.id, p.msg, p.msg1, p.url, p.rtype, p.mobile_id, p.rch_id, p.hashcode,"
            + " p.visit_no, p.case_no, p.infant_no, p.sent, p.message, p.error, p.download_status, p.retry_count, p.sync_date";

    /** sent filter of the pending-list screens: "4" all rows, isError "error" failed rows, else that sent code. */
    private String syncStatusCondition(String isSent, String isError, ArrayList<String> args) {
        if (isError != null && isError.equalsIgnoreCase("error")) {
            return " AND p.sent='3'";
        }
        if (isSent == null || isSent.equals("4") || isSent.length() == 0) {
            return "";
        }
        if (isSent.equals("0")) {
            return " AND (p.sent='0' OR p.sent IS NULL)";
        }
        args.add(isSent);
        return " AND p.sent=?";
    }

    /** Woman-side queue rows with the couple's and the pregnancy's names. */
    private Cursor syncWomanQueue(String search, String isSent, String isError, String[] urls) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT " + SYNC_QUEUE_COLUMNS + ", e.name, e.hname, e.mobile, e.age, IFNULL(e.ec_no, w.ec_no) AS ec_no,"
                + " w.name AS pw_name, w.rch_id AS pw_rchID, w.hname AS pw_hname, w.mobile AS pw_mobile"
                + " FROM pend_web_nic p LEFT JOIN preg_reg w ON CAST(w._id AS TEXT)=p.mobile_id"
                + " LEFT JOIN ecs e ON (e.ec_no=p.mobile_id OR e.ec_no=w.ec_no) WHERE 1=1";
        if (urls != null) {
            sql += " AND p.url IN (";
            for (int i = 0; i < urls.length; i++) {
                sql += (i == 0 ? "?" : ",?");
                args.add(syncNull(urls[i]));
            }
            sql += ")";
        }
        sql += syncStatusCondition(isSent, isError, args);
        if (search != null && search.trim().length() > 0) {
            String like = "%" + search.trim() + "%";
            sql += " AND (e.name LIKE ? OR e.hname LIKE ? OR e.mobile LIKE ? OR w.name LIKE ? OR p.rch_id LIKE ?)";
            args.add(like);
            args.add(like);
            args.add(like);
            args.add(like);
            args.add(like);
        }
        sql += " GROUP BY p.id ORDER BY p.id";
        return getDB().rawQuery(sql, args.toArray(new String[0]));
    }

    /** Child-side queue rows with the child's columns from preg_reg. */
    private Cursor syncChildQueue(String search, String isSent, String isError, String[] urls) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT " + SYNC_QUEUE_COLUMNS + ", c.cname, c.infant_no AS infant_no, c.crch_id, c.name, c.hname, c.mobile, c.age,"
                + " c.child_mcts, c.ec_no, IFNULL(c.infant_hashcode, p.hashcode) AS infant_hashcode"
                + " FROM pend_web_nic p LEFT JOIN preg_reg c ON c.infant_hashcode=p.hashcode WHERE 1=1";
        if (urls != null) {
            sql += " AND p.url IN (";
            for (int i = 0; i < urls.length; i++) {
                sql += (i == 0 ? "?" : ",?");
                args.add(syncNull(urls[i]));
            }
            sql += ")";
        }
        sql += syncStatusCondition(isSent, isError, args);
        if (search != null && search.trim().length() > 0) {
            String like = "%" + search.trim() + "%";
            sql += " AND (c.cname LIKE ? OR c.name LIKE ? OR c.mobile LIKE ? OR c.crch_id LIKE ?)";
            args.add(like);
            args.add(like);
            args.add(like);
            args.add(like);
        }
        sql += " GROUP BY p.id ORDER BY p.id";
        return getDB().rawQuery(sql, args.toArray(new String[0]));
    }

    public Cursor getConDataSearch(String search) {
        return syncWomanQueue(search, "4", "", new String[]{ApiEndPoint.ENDPOINT_EC_REG, ApiEndPoint.ENDPOINT_EC_TRACKING,
                ApiEndPoint.ENDPOINT_PW_REG, ApiEndPoint.ENDPOINT_PW_MEDICAL, ApiEndPoint.ENDPOINT_ANC_VISIT,
                ApiEndPoint.ENDPOINT_DELIVERY, ApiEndPoint.ENDPOINT_PNC_VISIT, ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA});
    }

    public Cursor getConDataSearchPW(String search, String isSent, String isError) {
        return syncWomanQueue(search, isSent, isError, new String[]{ApiEndPoint.ENDPOINT_PW_REG});
    }

    public Cursor getConDataSearchNew(String search, String isSent, String isError, String url) {
        return syncWomanQueue(search, isSent, isError, new String[]{url});
    }

    public Cursor getConDataSearchNewECAndDelivery(String search, String isSent, String isError, String url1, String url2) {
        return syncWomanQueue(search, isSent, isError, new String[]{url1, url2});
    }

    public Cursor getConDataSearchNewInfant(String search, String isSent, String isError, String url) {
        return syncWomanQueue(search, isSent, isError, new String[]{url});
    }

    public Cursor getFullChildListSearch(String search) {
        return syncChildQueue(search, "4", "", new String[]{ApiEndPoint.ENDPOINT_INFANT_REGISTER, ApiEndPoint.ENDPOINT_INFANT_PNC,
                ApiEndPoint.ENDPOINT_CHILD_REG, ApiEndPoint.ENDPOINT_CHILD_TRACKING, ApiEndPoint.ENDPOINT_CHILD_MEDICAL});
    }

    public Cursor getFullChildListSearchNew(String search, String isSent, String isError, String url) {
        return syncChildQueue(search, isSent, isError, new String[]{url});
    }

    public Cursor getFullChildListSearchChildRegistration(String search, String isSent, String isError) {
        return syncChildQueue(search, isSent, isError, new String[]{ApiEndPoint.ENDPOINT_CHILD_REG});
    }

    /** Queue rows of one woman (by her row id or hash). */
    public Cursor getSinglePW(String mobileId, String rchId, String hashcode) {
        return getDB().rawQuery("SELECT " + SYNC_QUEUE_COLUMNS + " FROM pend_web_nic p WHERE p.mobile_id=? OR p.hashcode=? ORDER BY p.id",
                bind(syncNull(mobileId), syncNull(hashcode)));
    }

    /** Queue rows of one child (by the child's hash or its RCH id). */
    public Cursor getSingleChild(String mobileId, String rchId, String ecNo, String hashcode) {
        return getDB().rawQuery("SELECT " + SYNC_QUEUE_COLUMNS + " FROM pend_web_nic p WHERE p.hashcode=?"
                        + " OR (p.rch_id=? AND p.rch_id<>'' AND p.rch_id<>'0' AND p.url IN (?,?,?,?,?)) ORDER BY p.id",
                bind(syncNull(hashcode), syncNull(rchId), syncNull(ApiEndPoint.ENDPOINT_INFANT_REGISTER),
                        syncNull(ApiEndPoint.ENDPOINT_INFANT_PNC), syncNull(ApiEndPoint.ENDPOINT_CHILD_REG),
                        syncNull(ApiEndPoint.ENDPOINT_CHILD_TRACKING), syncNull(ApiEndPoint.ENDPOINT_CHILD_MEDICAL)));
    }

    /** True while a child upload of this hash is waiting or failed. */
    public boolean isChildRecordsPendingOrRejected(String hashcode) {
        return countOf("SELECT COUNT(*) FROM pend_web_nic WHERE (hashcode=? OR hashcode IN (SELECT infant_hashcode FROM preg_reg WHERE hashcode=?))"
                        + " AND url IN (?,?,?,?,?) AND (sent='0' OR sent='3' OR sent IS NULL)",
                bind(syncNull(hashcode), syncNull(hashcode), syncNull(ApiEndPoint.ENDPOINT_INFANT_REGISTER),
                        syncNull(ApiEndPoint.ENDPOINT_INFANT_PNC), syncNull(ApiEndPoint.ENDPOINT_CHILD_REG),
                        syncNull(ApiEndPoint.ENDPOINT_CHILD_TRACKING), syncNull(ApiEndPoint.ENDPOINT_CHILD_MEDICAL))) > 0;
    }

    public boolean isChildRecordsPendingOrRejectedWithInfantHashCode(String hashcode) {
        return countOf("SELECT COUNT(*) FROM pend_web_nic WHERE hashcode=? AND (sent='0' OR sent='3' OR sent IS NULL)",
                bind(syncNull(hashcode))) > 0;
    }

    // Local deletes after the server accepted a delete (or for rows never uploaded).

    private void syncDeleteQueue(String mobileId, String url) {
        getDB().delete("pend_web_nic", "mobile_id=? AND url=?", bind(syncNull(mobileId), syncNull(url)));
    }

    public void DeleteECRecord(String mobileId) {
        getDB().delete("ecs", "ec_no=?", bind(syncNull(mobileId)));
        syncDeleteQueue(mobileId, ApiEndPoint.ENDPOINT_EC_REG);
    }

    public void DeleteECTrackingRecord(String mobileId, String ecNo, String rchId, String visitNo) {
        getDB().delete("ec_tracking", "(ec_no=? OR ec_id=?) AND visit_no=?", bind(syncNull(ecNo), syncNull(mobileId), syncNull(visitNo)));
        getDB().delete("pend_web_nic", "mobile_id=? AND url=? AND (visit_no=? OR visit_no IS NULL OR visit_no='')",
                bind(syncNull(mobileId), syncNull(ApiEndPoint.ENDPOINT_EC_TRACKING), syncNull(visitNo)));
    }

    public void DeletePWRecord(String mobileId) {
        getDB().delete("preg_reg", "_id=?", bind(syncNull(mobileId)));
        syncDeleteQueue(mobileId, ApiEndPoint.ENDPOINT_PW_REG);
        syncDeleteQueue(mobileId, ApiEndPoint.ENDPOINT_PW_MEDICAL);
    }

    public void DeleteANCRecord(String mobileId) {
        getDB().delete("anc", "mobile_id=?", bind(syncNull(mobileId)));
        syncDeleteQueue(mobileId, ApiEndPoint.ENDPOINT_ANC_VISIT);
    }

    public void DeleteDeliveryRecord(String mobileId) {
        getDB().delete("delivery", "mobile_id=?", bind(syncNull(mobileId)));
        syncDeleteQueue(mobileId, ApiEndPoint.ENDPOINT_DELIVERY);
    }

    public void DeleteInfantRecord(String hashcode, String mobileId) {
        getDB().delete("infant_details", "hashcode=?", bind(syncNull(hashcode)));
        getDB().delete("pend_web_nic", "hashcode=? AND url=?", bind(syncNull(hashcode), syncNull(ApiEndPoint.ENDPOINT_INFANT_REGISTER)));
    }

    public void DeleteChildRecord(String mobileId) {
        getDB().delete("birth_reg", "mobile_id=?", bind(syncNull(mobileId)));
        syncDeleteQueue(mobileId, ApiEndPoint.ENDPOINT_CHILD_REG);
    }

    public void DeleteChildTrackingRecord(String mobileId, String visitNo, String immuCode) {
        getDB().delete("child_tracking", "mobile_id=? AND (visit_no=? OR immu_code=?)",
                bind(syncNull(mobileId), syncNull(visitNo), syncNull(immuCode)));
        getDB().delete("pend_web_nic", "mobile_id=? AND url=? AND (visit_no=? OR visit_no IS NULL OR visit_no='')",
                bind(syncNull(mobileId), syncNull(ApiEndPoint.ENDPOINT_CHILD_TRACKING), syncNull(visitNo)));
    }

    public void DeleteChildTrackingMedicalRecord(String mobileId) {
        syncDeleteQueue(mobileId, ApiEndPoint.ENDPOINT_CHILD_MEDICAL);
    }

    /** Pregnancy rows whose status is refreshed from their hash. */
    public Cursor getRecordPregRegToUpdateStatus() {
        return getDB().rawQuery("SELECT hashcode, mcts_id FROM preg_reg WHERE hashcode IS NOT NULL AND hashcode<>'' GROUP BY hashcode", null);
    }

    /** Children whose case was closed in the tracking download. */
    public Cursor getCaseCloserDetails() {
        return getDB().rawQuery("SELECT p.hashcode, p.infant_hashcode FROM preg_reg p JOIN child_tracking ct"
                + " ON (ct.hashcode=p.infant_hashcode OR (ct.crch_id=p.crch_id AND p.crch_id<>'' AND p.crch_id<>'0'))"
                + " WHERE ct.clouser_reason IS NOT NULL AND ct.clouser_reason<>'' AND ct.clouser_reason<>'0'"
                + " GROUP BY p.infant_hashcode", null);
    }

    public void updateDeleteBeneficiaryState_PW(String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("Deleted_From_Server", "1");
        getDB().update("preg_reg", cv, "hashcode=?", bind(syncNull(hashcode)));
    }

    public void updateDeleteBeneficiaryState_CH(String hashcode) {
        SQLiteDatabase database = getDB();
        ContentValues cv = new ContentValues();
        cv.put("Deleted_From_Server", "1");
        database.update("preg_reg", cv, "infant_hashcode=?", bind(syncNull(hashcode)));
        database.update("infant_details", cv, "hashcode=?", bind(syncNull(hashcode)));
        database.update("birth_reg", cv, "hashcode=?", bind(syncNull(hashcode)));
    }

    /** Rows (mother plus children already written) of one mother's case in preg_reg. */
    public int getMotherRowRecords(String registrationNo, String caseNo) {
        return countOf("SELECT COUNT(*) FROM preg_reg WHERE (rch_id=? OR mcts_id=?) AND (case_no=? OR case_no IS NULL)",
                bind(syncNull(registrationNo), syncNull(registrationNo), syncNull(caseNo)));
    }

    /** name, hname, mobile, dob, mstate and ec_no of the mother's row, for insertTwins. */
    public ArrayList<String> getParentDetails(String registrationNo) {
        ArrayList<String> details = new ArrayList<String>();
        Cursor c = getDB().rawQuery("SELECT name, hname, mobile, dob, mstate, ec_no FROM preg_reg WHERE rch_id=? OR mcts_id=? ORDER BY _id LIMIT 1",
                bind(syncNull(registrationNo), syncNull(registrationNo)));
        if (c.moveToFirst()) {
            for (int i = 0; i < 6; i++) {
                details.add(c.getString(i));
            }
        }
        c.close();
        while (details.size() < 6) {
            details.add("");
        }
        return details;
    }

    /** The couple of this registration was registered again for the new pregnancy. */
    public void updateReRegStatus(String registrationNo, String caseNo, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("ReRegDone", "1");
        getDB().update("ecs", cv, "rch_id=? OR hashcode=?", bind(syncNull(registrationNo), syncNull(hashcode)));
    }

    /** Details edited on the server (Aadhaar/bank screen): name, age, mobile, address, dob of the couple. */
    public void updateEcsTableData(String rchId, String name, long age, String mobileNo, String address, String dob) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("age", String.valueOf(age));
        cv.put("mobile", mobileNo);
        cv.put("address", address);
        cv.put("dob", dob);
        getDB().update("ecs", cv, "rch_id=?", bind(syncNull(rchId)));
    }

    public void updateEcPwPregRegTableData(String rchId, String name, long age, String dob) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("age", String.valueOf(age));
        cv.put("dob", dob);
        getDB().update("preg_reg", cv, "rch_id=? OR mcts_id=?", bind(syncNull(rchId), syncNull(rchId)));
    }

    // ------------------------------------------ NDHM ---------------------------------------------

    public void insertNdhmServiceLog(int webServiceId, int stateCode, String registrationNo, String preRegistrationId,
                                     String healthId, String healthIdNumber, String wsCallDatetime, int wsCallResponseCode,
                                     String wsResponseTimeMs, String wsRequestMessage, String wsResponseMessage, int createdBy,
                                     String createdOn, String ipAddress, String xforwardIp, String createdExisting,
                                     String aadhaarExisting, String tokenId, int sourceId, int sent, int retry, String message,
                                     String uniqueKey, String hashcode) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("WebService_Id", String.valueOf(webServiceId));
            cv.put("State_Code", String.valueOf(stateCode));
            cv.put("Registration_No", registrationNo);
            cv.put("Pre_Registration_ID", preRegistrationId);
            cv.put("HealthId", healthId);
            cv.put("HealthIdNumber", healthIdNumber);
            cv.put("WS_Call_Datetime", wsCallDatetime);
            cv.put("WS_Call_ResponseCode", String.valueOf(wsCallResponseCode));
            cv.put("WS_Response_time_ms", wsResponseTimeMs);
            cv.put("WS_Request_Message", wsRequestMessage);
            cv.put("WS_Response_Message", wsResponseMessage);
            cv.put("Created_By", String.valueOf(createdBy));
            cv.put("Created_On", createdOn);
            cv.put("IP_address", ipAddress);
            cv.put("Xforward_IP", xforwardIp);
            cv.put("Created_Existing", createdExisting);
            cv.put("Aadhaar_Existing", aadhaarExisting);
            cv.put("Token_ID", tokenId);
            cv.put("SourceID", String.valueOf(sourceId));
            cv.put("Sent", String.valueOf(sent));
            cv.put("Retry", String.valueOf(retry));
            cv.put("Message", message);
            cv.put("UniqueKey", uniqueKey);
            cv.put("Hashcode", hashcode);
            getDB().insert("ndhm_service_log", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Log rows not yet sent to the server. */
    public Cursor getPendingLogData() {
        return getDB().rawQuery("SELECT * FROM ndhm_service_log WHERE Sent='0' OR Sent IS NULL ORDER BY ID", null);
    }

    public void updateLogStatus(int id, int sent) {
        ContentValues cv = new ContentValues();
        cv.put("Sent", String.valueOf(sent));
        if (sent == 0) {
            getDB().execSQL("UPDATE ndhm_service_log SET Retry=IFNULL(Retry,0)+1 WHERE ID=?", new Object[]{id});
        }
        getDB().update("ndhm_service_log", cv, "ID=?", bind(String.valueOf(id)));
    }

    public void insertDataInNDHM_Aadhar_Exists(String stateCode, String districtCode, String registrationNo, String healthIdNumber,
                                               int aadharExisting, String createdOn, String ipAddress, int sourceId,
                                               String healthBlockCode, String talukaCode, String healthFacilityCode,
                                               String healthSubFacilityCode, String villageCode) {
        ContentValues cv = new ContentValues();
        cv.put("State_Code", stateCode);
        cv.put("District_code", districtCode);
        cv.put("Registration_No", registrationNo);
        cv.put("HealthIdNumber", healthIdNumber);
        cv.put("Aadhar_Existing", String.valueOf(aadharExisting));
        cv.put("hi_type", String.valueOf(aadharExisting));
        cv.put("Created_On", createdOn);
        cv.put("IP_Address", ipAddress);
        cv.put("SourceID", String.valueOf(sourceId));
        cv.put("Sent", "0");
        cv.put("HealthBlock_Code", healthBlockCode);
        cv.put("Taluka_Code", talukaCode);
        cv.put("HealthFacility_Code", healthFacilityCode);
        cv.put("HealthSubFacility_Code", healthSubFacilityCode);
        cv.put("Village_Code", villageCode);
        getDB().insert("ndhm_aadhar_exists", null, cv);
    }

    /** Aadhaar-exists rows not yet sent. */
    public Cursor getPendingAadharExistingData() {
        return getDB().rawQuery("SELECT * FROM ndhm_aadhar_exists WHERE Sent='0' OR Sent IS NULL ORDER BY ID", null);
    }

    public void updateAdharExistingStatus(int id, int sent) {
        ContentValues cv = new ContentValues();
        cv.put("Sent", String.valueOf(sent));
        getDB().update("ndhm_aadhar_exists", cv, "ID=?", bind(String.valueOf(id)));
    }

    /** Health id created or linked on the device for a beneficiary. */
    public void insertHealthIdData(org.pelrevik.eanmapp.ndhm.pojo.create.ResponseHealthIdWithAadhaar created,
                                   org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile linked,
                                   String rchId, String hashcode, boolean consent, String createdOn, String consentDate,
                                   double nameMatchScore, String mobileId, String sent, String status, String stateCode,
                                   String districtCode, String name, String yearOfBirth, String address) {
        ContentValues cv = new ContentValues();
        if (created != null) {
            cv.put("HealthId", syncText(created.getHealthId()));
            cv.put("HealthIdNumber", syncText(created.getHealthIdNumber()));
            cv.put("Gender", syncText(created.getGender()));
            cv.put("Mobile_no", syncText(created.getMobile()));
            cv.put("Created_Existing", "C");
        } else if (linked != null) {
            cv.put("HealthId", syncText(linked.getHealthId()));
            cv.put("HealthIdNumber", syncText(linked.getHealthIdNumber()));
            cv.put("Gender", syncText(linked.getGender()));
            cv.put("Mobile_no", syncText(linked.getMobile()));
            cv.put("Created_Existing", "E");
        }
        cv.put("rch_id", rchId);
        cv.put("Registration_No", rchId);
        cv.put("hashcode", hashcode);
        cv.put("Is_Consent_given", consent ? "1" : "0");
        cv.put("Created_On", createdOn);
        cv.put("Consent_date", consentDate);
        cv.put("Name_match_score", String.valueOf(nameMatchScore));
        cv.put("_id", mobileId);
        cv.put("ec_no", mobileId);
        cv.put("Sent", sent);
        cv.put("Status", status);
        cv.put("State_Code", stateCode);
        cv.put("District_code", districtCode);
        cv.put("Name", name);
        cv.put("DOB", yearOfBirth);
        cv.put("LinkMessage", address);
        getDB().insert("ndhm_details", null, cv);
    }

    /** Health id record that came with the beneficiary download. */
    public void insertHealthIdFTDData(String name, String gender, String healthIdNumber, String dob, String stateCode,
                                      String districtCode, String healthId, String mobileNo, String consentGiven,
                                      String consentDate, String registrationNo, String hashcode, String ecNo, String createdOn,
                                      String createdExisting, String nameMatchScore, String sent, String status, String message) {
        ContentValues cv = new ContentValues();
        cv.put("Name", name);
        cv.put("Gender", gender);
        cv.put("HealthIdNumber", healthIdNumber);
        cv.put("DOB", dob);
        cv.put("State_Code", stateCode);
        cv.put("District_code", districtCode);
        cv.put("HealthId", healthId);
        cv.put("Mobile_no", mobileNo);
        cv.put("Is_Consent_given", consentGiven);
        cv.put("Consent_date", consentDate);
        cv.put("Registration_No", registrationNo);
        cv.put("rch_id", registrationNo);
        cv.put("hashcode", hashcode);
        cv.put("ec_no", ecNo);
        cv.put("Created_On", createdOn);
        cv.put("Created_Existing", createdExisting);
        cv.put("Name_match_score", nameMatchScore);
        cv.put("Sent", sent);
        cv.put("Status", status);
        cv.put("message", message);
        getDB().insert("ndhm_details", null, cv);
    }

    public Cursor getAllHealthIdRecordsByHashcode(String hashcode) {
        return getDB().rawQuery("SELECT * FROM ndhm_details WHERE hashcode=? ORDER BY ID DESC", bind(syncNull(hashcode)));
    }

    public int getCountFromNDHM(String hashcode) {
        return countOf("SELECT COUNT(*) FROM ndhm_details WHERE hashcode=?", bind(syncNull(hashcode)));
    }

    /** RCH id stored with the health id record; "0" when it has none yet. */
    public String getRCHIDFromNDHM(String hashcode) {
        String rchId = firstString("SELECT rch_id FROM ndhm_details WHERE hashcode=? ORDER BY ID DESC", bind(syncNull(hashcode)));
        return rchId.length() == 0 ? "0" : rchId;
    }

    public void updateRCHIDByHashcode(String hashcode, String registrationNo) {
        ContentValues cv = new ContentValues();
        cv.put("rch_id", registrationNo);
        cv.put("Registration_No", registrationNo);
        getDB().update("ndhm_details", cv, "hashcode=?", bind(syncNull(hashcode)));
        ContentValues queue = new ContentValues();
        queue.put("rch_id", registrationNo);
        getDB().update("pend_web_nic", queue, "hashcode=? AND (rtype='61' OR rtype='62') AND (rch_id IS NULL OR rch_id='' OR rch_id='0')",
                bind(syncNull(hashcode)));
    }

    /** True when a health id (by number or by address) is already linked on this device. */
    public boolean getCountNdhmRecordByHealthIdNumber(String healthIdNumber, String healthId) {
        return countOf("SELECT COUNT(*) FROM ndhm_details WHERE (?<>'' AND HealthIdNumber=?) OR (?<>'' AND HealthId=?)",
                bind(syncNull(healthIdNumber), syncNull(healthIdNumber), syncNull(healthId), syncNull(healthId))) > 0;
    }

    public void updateNDHMStatus(String status, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("Status", status);
        cv.put("sync_status", status);
        getDB().update("ndhm_details", cv, "hashcode=?", bind(syncNull(hashcode)));
    }

    public void updateNDHMRCHId(String rchId, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("rch_id", rchId);
        cv.put("Registration_No", rchId);
        getDB().update("ndhm_details", cv, "hashcode=?", bind(syncNull(hashcode)));
    }

    /** The NDHM upload was saved by AIS: the queue row waits for the RCH status. */
    public boolean updateNdhmSyncStatus(int id, String response, String date) {
        ContentValues cv = new ContentValues();
        cv.put("sent", "1");
        cv.put("message", "");
        cv.put("error", "");
        cv.put("sync_date", date);
        return getDB().update("pend_web_nic", cv, "id=?", bind(String.valueOf(id))) > 0;
    }

    public void errorNdhmSyncStatus(int id, String response, String date) {
        ContentValues cv = new ContentValues();
        cv.put("sent", "3");
        cv.put("message", response);
        cv.put("error", response);
        cv.put("sync_date", date);
        getDB().update("pend_web_nic", cv, "id=?", bind(String.valueOf(id)));
    }

    public void deleteNdhmRecord(String mobileId) {
        getDB().delete("ndhm_details", "_id=? OR ec_no=?", bind(syncNull(mobileId), syncNull(mobileId)));
        syncDeleteQueue(mobileId, ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA);
    }

    /** True when another couple already has this Aadhaar number. */
    public boolean isAadharExist(String aadhar) {
        return countOf("SELECT COUNT(*) FROM ecs WHERE adhar=?", bind(syncNull(aadhar))) > 0;
    }

    /** Couples of a village ("" = all) still without Aadhaar or bank details. */
    public Cursor getECAadharPendingRecords(String villageCode) {
        return getDB().rawQuery("SELECT * FROM ecs WHERE (?='' OR village=?) AND (adhar IS NULL OR adhar='' OR acc_no IS NULL OR acc_no='')",
                bind(syncNull(villageCode), syncNull(villageCode)));
    }

    /** Couples of a village ("" = all) whose Aadhaar details are filled in. */
    public Cursor getUpdatedRecords(String villageCode) {
        return getDB().rawQuery("SELECT * FROM ecs WHERE (?='' OR village=?) AND adhar IS NOT NULL AND adhar<>''",
                bind(syncNull(villageCode), syncNull(villageCode)));
    }

    // ------------------------------------------ dashboard ----------------------------------------

    /** Count query for the dashboards: FilterQuery builds the filtered SELECT; callers use getCount(). */
    public Cursor getTotalCountFromQuery(String subCenterCode, String villageCode, String ashaCode, String financialYear,
                                         String table, String columns, String condition) {
        String query = org.pelrevik.dashboard.FilterQuery.buildQueryForFiltersNew(table, syncNull(subCenterCode), syncNull(villageCode), syncNull(ashaCode),
                syncNull(financialYear), columns, condition == null ? "" : condition);
        return getDB().rawQuery(query, null);
    }

    /** Same as getTotalCountFromQuery with a date range instead of the financial year. */
    public Cursor getTotalCountFromQuerys(String subCenterCode, String villageCode, String ashaCode, String startDate, String endDate,
                                          String table, String columns, String condition) {
        String query = org.pelrevik.dashboard.FilterQuery.buildQueryForFiltersNewMonths(table, syncNull(subCenterCode), syncNull(villageCode), syncNull(ashaCode),
                syncNull(startDate), syncNull(endDate), columns, condition == null ? "" : condition);
        return getDB().rawQuery(query, null);
    }

    /** First year of a financial year text such as "2023-24" or "2023-2024"; the current one otherwise. */
    private static int syncFinancialYearStart(String financialYear) {
        if (financialYear != null && financialYear.trim().length() >= 4) {
            try {
                return Integer.parseInt(financialYear.trim().substring(0, 4));
            } catch (NumberFormatException e) {
                // falls through to the current financial year
            }
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);
        return calendar.get(java.util.Calendar.MONTH) >= java.util.Calendar.APRIL ? year : year - 1;
    }

    /**
     * Month-wise counts (April to March of the financial year) for the bar chart. selection gives
     * record_count and month, part1 is the "strftime('%Y', date) = '" test that still needs the
     * year, part2 an extra condition and groupBy the month grouping. One object is returned.
     */
    public ArrayList<org.pelrevik.dashboard.BarChartPojo> getTotalCountFromQueryForBarChart(String subCenterCode, String villageCode,
                                                                                         String ashaCode, String financialYear,
                                                                                         String table, String selection, String part1,
                                                                                         String part2, String groupBy, String dateColumn) {
        int[] months = new int[13];
        int start = syncFinancialYearStart(financialYear);
        String condition = "(" + part1 + start + "' OR " + part1 + (start + 1) + "')"
                + " AND " + dateColumn + " >= '" + start + "-04-01' AND " + dateColumn + " < '" + (start + 1) + "-04-01'";
        if (part2 != null && part2.trim().length() > 0) {
            condition += " AND (" + part2 + ")";
        }
        condition += " " + (groupBy == null ? "" : groupBy);
        Cursor c = null;
        try {
            String query = org.pelrevik.dashboard.FilterQuery.buildQueryForFiltersNew(table, syncNull(subCenterCode), syncNull(villageCode), syncNull(ashaCode),
                    "All", selection, condition);
            c = getDB().rawQuery(query, null);
            int countColumn = c.getColumnIndex("record_count");
            int monthColumn = c.getColumnIndex("month");
            while (c.moveToNext()) {
                int month = syncParseInt(c.getString(monthColumn));
                if (month >= 1 && month <= 12) {
                    months[month] += c.getInt(countColumn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        org.pelrevik.dashboard.BarChartPojo pojo = new org.pelrevik.dashboard.BarChartPojo();
        pojo.setJan(months[1]);
        pojo.setFeb(months[2]);
        pojo.setMar(months[3]);
        pojo.setApr(months[4]);
        pojo.setMay(months[5]);
        pojo.setJun(months[6]);
        pojo.setJul(months[7]);
        pojo.setAug(months[8]);
        pojo.setSep(months[9]);
        pojo.setOct(months[10]);
        pojo.setNov(months[11]);
        pojo.setDec(months[12]);
        ArrayList<org.pelrevik.dashboard.BarChartPojo> list = new ArrayList<org.pelrevik.dashboard.BarChartPojo>();
        list.add(pojo);
        return list;
    }

    /**
     * Work-plan query: "Select rowId from table where condition" with the sub-centre, village,
     * ASHA and year filters; callers append " and ..." or " GROUP BY ...".
     */
    public String getQueryFromFilter(String loopingStatus, String dateFilter, String selectedFilter, String ricFilter,
                                     String table, String rowId, String condition) {
        return org.pelrevik.dashboard.FilterQuery.buildQueryForFiltersNew(table, syncNull(loopingStatus), syncNull(dateFilter), syncNull(selectedFilter),
                syncNull(ricFilter), rowId, condition == null ? "" : condition);
    }

    private static boolean syncIsAll(String value) {
        return value == null || value.trim().length() == 0 || value.equalsIgnoreCase("All") || value.equalsIgnoreCase("Select");
    }

    /** preg_reg rows (as p) of a village and financial year matching condition, for the KPI fact sheet. */
    private Cursor syncKpi(String villageCode, String financialYear, String condition) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT p._id FROM preg_reg p WHERE (" + condition + ")";
        if (!syncIsAll(villageCode)) {
            sql += " AND p.village_code=?";
            args.add(villageCode);
        }
        if (!syncIsAll(financialYear)) {
            sql += " AND p.financial_year=?";
            args.add(financialYear);
        }
        return getDB().rawQuery(sql, args.toArray(new String[0]));
    }

    private static final String SYNC_ACTIVE_MOTHER = " (p.mstate IS NULL OR p.mstate='false' OR p.mstate='0')";
    private static final String SYNC_CHILD = " p.cname IS NOT NULL AND p.cname<>'' AND p.dob IS NOT NULL";
    private static final String SYNC_DELIVERED = " p.dob IS NOT NULL AND p.dob<>'' AND p.lmp IS NOT NULL";

    public Cursor getTotalkpiBasedPwCountFinancialYear(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " p.lmp IS NOT NULL AND p.edd IS NOT NULL");
    }

    public Cursor getCriHighRiskkpiFinancialYear(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " p.lmp IS NOT NULL AND (p.dob IS NULL OR p.dob='') AND ((p.dia>90 or p.dia<60) or p.sys>140 or p.sys<90)");
    }

    public Cursor getCriSeverekpiFinancialYear(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " p.lmp IS NOT NULL AND p.hb IS NOT NULL AND p.hb<>'' AND CAST(p.hb AS REAL) < 7");
    }

    public Cursor getFirstTrimesterCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " p.lmp IS NOT NULL AND p.reg_date IS NOT NULL AND julianday(p.reg_date) - julianday(p.lmp) <= 84");
    }

    public Cursor getTotalPwCountkpiPresent(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " p.lmp IS NOT NULL AND (p.dob IS NULL OR p.dob='') AND " + SYNC_ACTIVE_MOTHER
                + " AND (p.miscarriage IS NULL OR p.miscarriage='false' OR p.miscarriage='0')");
    }

    public Cursor childAge1RegisteredkpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_CHILD + " AND julianday('now') - julianday(p.dob) <= 365");
    }

    public Cursor childlbwRegisteredkpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_CHILD + " AND p.cweight IS NOT NULL AND p.cweight<>'' AND CAST(p.cweight AS REAL) < 2.5");
    }

    public Cursor childAge1WithIn30RegisteredkpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_CHILD + " AND julianday('now') - julianday(p.dob) <= 365"
                + " AND julianday(IFNULL(p.Registration_Date, p.reg_date)) - julianday(p.dob) <= 30");
    }

    public Cursor getTotalVillageBasedPwkpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " p.lmp IS NOT NULL AND p.edd IS NOT NULL");
    }

    public Cursor getANC1kpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " p.anc1_date IS NOT NULL AND p.anc1_date<>''");
    }

    public Cursor getANC2kpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " p.anc2_date IS NOT NULL AND p.anc2_date<>''");
    }

    public Cursor getANC3kpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " p.anc3_date IS NOT NULL AND p.anc3_date<>''");
    }

    public Cursor getANC4kpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " p.anc4_date IS NOT NULL AND p.anc4_date<>''");
    }

    public Cursor getAtleast3ANCkpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " CAST(IFNULL(p.anc_checkup,0) AS INTEGER) >= 3");
    }

    public Cursor getANCAllkpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " CAST(IFNULL(p.anc_checkup,0) AS INTEGER) >= 4");
    }

    public Cursor getANCFullkpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " CAST(IFNULL(p.anc_checkup,0) AS INTEGER) >= 4 AND p.tt1_date IS NOT NULL");
    }

    public Cursor getTotalVillageBasedChildkpiCount(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_DELIVERED + " AND p.edd IS NOT NULL");
    }

    public Cursor getLiveBirthsBasedkpiVillage(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_CHILD + " AND p.csex IS NOT NULL");
    }

    public Cursor getStillBirthsBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, " EXISTS (SELECT 1 FROM delivery d WHERE d.mobile_id=p._id AND d.still_birth IS NOT NULL AND d.still_birth<>'' AND d.still_birth<>'0')");
    }

    public Cursor getLBWBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_CHILD + " AND p.cweight IS NOT NULL AND p.cweight<>'' AND CAST(p.cweight AS REAL) < 2.5");
    }

    public Cursor getTotalInstitionalDeliveiersBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_DELIVERED + " AND p.dplace IS NOT NULL AND p.dplace<>'' AND p.dplace<>22");
    }

    public Cursor getTotalInstitionalPrivateDeliveiersBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_DELIVERED + " AND (p.dplace=20 OR p.dplace=21)");
    }

    public Cursor getTotalInstitionalPublicDeliveiersBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_DELIVERED + " AND p.dplace=19");
    }

    public Cursor getTotalCSectionDeliveiersBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_DELIVERED + " AND p.dtype=2 AND p.dplace IS NOT NULL");
    }

    public Cursor getTotalCSectionPrivateDeliveiersBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_DELIVERED + " AND p.dtype=2 AND (p.dplace=20 OR p.dplace=21)");
    }

    public Cursor getTotalCSectionPublicDeliveiersBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_DELIVERED + " AND p.dtype=2 AND p.dplace=19");
    }

    public Cursor getTotalHomeDeliveiersBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_DELIVERED + " AND p.dplace=22");
    }

    public Cursor getTotalHomeDeliveiersSBABasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_DELIVERED + " AND p.dplace=22"
                + " AND EXISTS (SELECT 1 FROM delivery d WHERE d.mobile_id=p._id AND d.who_conduct_delivery IN (6, 3, 4))");
    }

    public Cursor getTotalHomeDeliveiersNonSBABasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_DELIVERED + " AND p.dplace=22"
                + " AND NOT EXISTS (SELECT 1 FROM delivery d WHERE d.mobile_id=p._id AND d.who_conduct_delivery IN (6, 3, 4))");
    }

    public Cursor getBCGBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_CHILD + " AND p.csex IS NOT NULL AND p.bcg0 IS NOT NULL");
    }

    public Cursor getMealeseBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_CHILD + " AND p.csex IS NOT NULL AND (p.khasra IS NOT NULL OR p.mr1 IS NOT NULL)");
    }

    public Cursor getBirthDoseBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_CHILD + " AND p.csex IS NOT NULL AND p.opv0 IS NOT NULL AND p.hepb0 IS NOT NULL");
    }

    public Cursor getImmunizationBasedVillagekpi(String villageCode, String financialYear) {
        return syncKpi(villageCode, financialYear, SYNC_CHILD + " AND p.csex IS NOT NULL AND p.bcg0 IS NOT NULL"
                + " AND ((p.pentavelent1 IS NOT NULL AND p.pentavalent2 IS NOT NULL AND p.pentavalent3 IS NOT NULL)"
                + " OR (p.dpt1 IS NOT NULL AND p.dpt2 IS NOT NULL AND p.dpt3 IS NOT NULL))"
                + " AND (p.khasra IS NOT NULL OR p.mr1 IS NOT NULL)");
    }

    /** Estimates of a village ("All"/"" = all villages): eligible_couple, estimated_pw, estimated_infant. */
    public Cursor getEstimatedCounts(String villageCode) {
        if (syncIsAll(villageCode)) {
            return getDB().rawQuery("SELECT SUM(CAST(IFNULL(eligible_couple,0) AS INTEGER)) AS eligible_couple,"
                    + " SUM(CAST(IFNULL(estimated_pw,0) AS INTEGER)) AS estimated_pw,"
                    + " SUM(CAST(IFNULL(estimated_infant,0) AS INTEGER)) AS estimated_infant FROM village_dets", null);
        }
        return getDB().rawQuery("SELECT eligible_couple, estimated_pw, estimated_infant FROM village_dets WHERE village_code=?",
                bind(villageCode));
    }

    /** Village profile row (population, estimates, FRU/PHC/transport contacts). */
    public Cursor getVillagePro(String villageCode) {
        return getDB().rawQuery("SELECT * FROM village_dets WHERE village_code=?", bind(syncNull(villageCode)));
    }

    /** Estimates summed over all villages. */
    public Cursor getVillagePro1() {
        return getDB().rawQuery("SELECT SUM(CAST(IFNULL(eligible_couple,0) AS INTEGER)) AS eligible_couple,"
                + " SUM(CAST(IFNULL(estimated_pw,0) AS INTEGER)) AS estimated_pw,"
                + " SUM(CAST(IFNULL(estimated_infant,0) AS INTEGER)) AS estimated_infant FROM village_dets", null);
    }

    // Home / Registration / register counts (preg_reg holds mother and child in one row).

    private static final String SYNC_ACTIVE_PW = " lmp IS NOT NULL AND (dob IS NULL OR dob='')"
            + " AND (mstate IS NULL OR mstate='false' OR mstate='0')"
            + " AND (miscarriage IS NULL OR miscarriage='false' OR miscarriage='0')"
            + " AND (Deleted_From_Server IS NULL OR Deleted_From_Server<>'1')";
    private static final String SYNC_LIVE_CHILD = " cname IS NOT NULL AND cname<>'' AND dob IS NOT NULL"
            + " AND (cstate IS NULL OR cstate='' OR cstate='0' OR cstate='false')"
            + " AND (Deleted_From_Server IS NULL OR Deleted_From_Server<>'1')";

    private int syncPregCount(String condition, String villageCode) {
        if (villageCode == null) {
            return countOf("SELECT COUNT(*) FROM preg_reg WHERE" + condition, null);
        }
        return countOf("SELECT COUNT(*) FROM preg_reg WHERE" + condition + " AND village_code=?", bind(villageCode));
    }

    public String getPregCount() {
        return String.valueOf(syncPregCount(SYNC_ACTIVE_PW, null));
    }

    public int getPregCountByVillageCode(String villageCode) {
        return syncPregCount(SYNC_ACTIVE_PW, villageCode);
    }

    public String getAncCount() {
        return String.valueOf(syncPregCount(SYNC_ACTIVE_PW + " AND CAST(IFNULL(anc_checkup,0) AS INTEGER) < 4", null));
    }

    public int getAncCountByVillageCode1(String villageCode) {
        return syncPregCount(SYNC_ACTIVE_PW + " AND CAST(IFNULL(anc_checkup,0) AS INTEGER) > 0", villageCode);
    }

    /** Active pregnancies past seven months, whose outcome is due. */
    public String getDeliveryCount() {
        return String.valueOf(syncPregCount(SYNC_ACTIVE_PW + " AND julianday('now') - julianday(lmp) > 196", null));
    }

    private static final String SYNC_PNC_DUE = " dob IS NOT NULL AND dob<>'' AND lmp IS NOT NULL"
            + " AND (mstate IS NULL OR mstate='false' OR mstate='0') AND CAST(IFNULL(pnc_checkup,0) AS INTEGER) < 7"
            + " AND julianday('now') - julianday(dob) <= 42";

    public String getPncCount() {
        return String.valueOf(syncPregCount(SYNC_PNC_DUE, null));
    }

    public int getPncCountByVillageCode1(String villageCode) {
        return syncPregCount(SYNC_PNC_DUE, villageCode);
    }

    public String getChildPncCount() {
        return String.valueOf(syncPregCount(SYNC_LIVE_CHILD + " AND CAST(IFNULL(ex_text1,0) AS INTEGER) < 7"
                + " AND julianday('now') - julianday(dob) <= 42", null));
    }

    /** Children born but not yet registered as children. */
    public String getInfantTrackingCount() {
        return String.valueOf(syncPregCount(SYNC_LIVE_CHILD + " AND (child_reg IS NULL OR child_reg='' OR child_reg='0')", null));
    }

    /** Registered children under tracking. */
    public String getImnciCount() {
        return String.valueOf(syncPregCount(SYNC_LIVE_CHILD + " AND child_reg IS NOT NULL AND child_reg<>'' AND child_reg<>'0'", null));
    }

    public int getAbortionsCountBasedVillage(String villageCode) {
        return syncPregCount(" (dob IS NULL OR dob='') AND (miscarriage='true' OR miscarriage='1')", villageCode);
    }

    public int getMaternalDeathCount() {
        return syncPregCount(" (mstate='true' OR mstate='1')", null);
    }

    public int getMaternalDeathCountByVillageCodeCount(String villageCode) {
        return syncPregCount(" (mstate='true' OR mstate='1')", villageCode);
    }

    public int getChildDeathCount() {
        return syncPregCount(" cname IS NOT NULL AND (cstate='1' OR cstate='TRUE' OR cstate='true')", null);
    }

    public int getInfantDeathListCount() {
        return syncPregCount(" cname IS NOT NULL AND (cstate='1' OR cstate='TRUE' OR cstate='true')"
                + " AND (cdeath_date IS NULL OR julianday(cdeath_date) - julianday(dob) <= 365)", null);
    }

    public int getChildDeleteCount() {
        return syncPregCount(" cname IS NOT NULL AND cname<>'' AND Deleted_From_Server='1'", null);
    }

    /** Children registered without a mother record. */
    public int getDirectChildRegCount() {
        return syncPregCount(" csex IS NOT NULL AND (mcts_id IS NULL OR mcts_id='' OR mcts_id='0') AND (lmp IS NULL OR lmp='')", null);
    }

    /** Pregnancies registered without an eligible-couple record. */
    public String getDirectPWcount() {
        return String.valueOf(syncPregCount(" lmp IS NOT NULL AND (ec_no IS NULL OR ec_no='')", null));
    }

    public String getTotalPregWomanCount() {
        return String.valueOf(syncPregCount(" lmp IS NOT NULL", null));
    }

    public String getTotalPWRegisteredCount() {
        return String.valueOf(syncPregCount(" lmp IS NOT NULL AND edd IS NOT NULL", null));
    }

    public String getTotalPWRegisteredCount_CurrentYear() {
        return String.valueOf(countOf("SELECT COUNT(*) FROM preg_reg WHERE lmp IS NOT NULL AND edd IS NOT NULL AND reg_date>=?",
                bind(syncFinancialYearStart(null) + "-04-01")));
    }

    public String getTotalChildRegisteredCount() {
        return String.valueOf(syncPregCount(" cname IS NOT NULL AND cname<>'' AND child_reg IS NOT NULL AND child_reg<>'' AND child_reg<>'0'", null));
    }

    public String getTotalChildRegisteredCount_New() {
        return String.valueOf(syncPregCount(" cname IS NOT NULL AND cname<>'' AND child_reg IS NOT NULL AND child_reg<>'' AND child_reg<>'0'", null));
    }

    public String getTotalChildRegisteredCount_CurrentYear() {
        return String.valueOf(countOf("SELECT COUNT(*) FROM preg_reg WHERE cname IS NOT NULL AND cname<>'' AND dob>=?",
                bind(syncFinancialYearStart(null) + "-04-01")));
    }

    private static final String SYNC_ACTIVE_EC = " (Deleted_From_Server IS NULL OR Deleted_From_Server<>'1')";

    public String getTotalECCount() {
        return String.valueOf(countOf("SELECT COUNT(*) FROM ecs", null));
    }

    public String getTotalECcount() {
        return String.valueOf(countOf("SELECT COUNT(*) FROM ecs WHERE" + SYNC_ACTIVE_EC, null));
    }

    public int getTotalRegisteredEC() {
        return countOf("SELECT COUNT(*) FROM ecs WHERE" + SYNC_ACTIVE_EC, null);
    }

    public int getTotalRegisteredECFinanCialYear() {
        return countOf("SELECT COUNT(*) FROM ecs WHERE" + SYNC_ACTIVE_EC + " AND survey_date>=?",
                bind(syncFinancialYearStart(null) + "-04-01"));
    }

    /** Couples due for re-registration. */
    public String getECRecount() {
        return String.valueOf(countOf("SELECT COUNT(*) FROM ecs WHERE" + SYNC_ACTIVE_EC
                + " AND ex_text5 IS NOT 0 AND (pregnant='S' OR (julianday('now') - julianday(lmp)) > 323)", null));
    }

    public int getECDeleted() {
        return countOf("SELECT COUNT(*) FROM ecs WHERE Deleted_From_Server='1'", null);
    }

    public int getAllEcsRegListAlpha() {
        return countOf("SELECT COUNT(*) FROM ecs WHERE" + SYNC_ACTIVE_EC, null);
    }

    public int getAllEcsListAlphaByVillageCode(String villageCode) {
        return countOf("SELECT COUNT(*) FROM ecs WHERE" + SYNC_ACTIVE_EC + " AND village=?", bind(syncNull(villageCode)));
    }


    // ------------------------------------------------------------------
    // db-records part: eligible couples, pregnant women / ANC, delivery,
    // mother PNC, infants and children. All members use getDB().
    // ------------------------------------------------------------------

    private String recCount(String sql, String[] args) {
        Cursor c = getDB().rawQuery(sql, args);
        String count = "0";
        if (c.moveToFirst()) {
            count = String.valueOf(c.getInt(0));
        }
        c.close();
        return count;
    }

    private int recCountInt(String sql, String[] args) {
        return Integer.parseInt(recCount(sql, args));
    }

    private String recFirstString(String sql, String[] args) {
        Cursor c = getDB().rawQuery(sql, args);
        String value = null;
        if (c.moveToFirst()) {
            value = c.getString(0);
        }
        c.close();
        return value;
    }

    // Updates the rows matching where; inserts a new row when none matched.
    private long recUpsert(String table, ContentValues cv, String where, String[] args) {
        int n = getDB().update(table, cv, where, args);
        if (n > 0) {
            return n;
        }
        return getDB().insert(table, null, cv);
    }

    private String recLike(String text) {
        return "%" + (text == null ? "" : text.trim()) + "%";
    }

    // ============================ Eligible couples (ecs, ec_tracking) ============================

    private static final String EC_SEARCH = " (name LIKE ? OR hname LIKE ? OR mobile LIKE ? OR rch_id LIKE ? OR ec_no LIKE ?) ";

    private String[] recSearchArgs(String text, int times) {
        String[] a = new String[times];
        for (int i = 0; i < times; i++) {
            a[i] = recLike(text);
        }
        return a;
    }

    public void insertEcs(String ec_no, String distt, String block, String phc, String subcenter,
                          String village, String survey_date, String name, String age, String hname, String hage,
                          String address, String mobile, String caste, String religion, String child, String bpl,
                          String alive_son, String alive_daughter, String ychild_year, String ychild_month,
                          String delivery, String delivery_date, String delivery_place, String delivery_man,
                          String anc_checkup, String jssy, String delivery_result, String cdeath, String csex,
                          String pregnant, String baby, String when_, String family_planning, String method,
                          String why, String future_family_planning, String lmp, String mcts_id, String adhar,
                          String hadhar, String asha_id, String id, String rchSrNo, String bank_code,
                          String branch_name, String acc_no, String ifsc_code, String whose_mobile,
                          String financial_year, String hbank_name, String hbank_branch, String hbank_acc,
                          String hus_marry_age, String children_born_male, String childern_born_female,
                          String age_at_marriage, String hifsc_code, String sent, String healthsubfacility_code,
                          String ais_id, String hashcode, int visit_no) {
        ContentValues cv = new ContentValues();
        cv.put("ec_no", ec_no);
        cv.put("distt", distt);
        cv.put("block", block);
        cv.put("phc", phc);
        cv.put("subcenter", subcenter);
        cv.put("village", village);
        cv.put("village_code", village);
        cv.put("survey_date", survey_date);
        cv.put("ex_text2", survey_date);
        cv.put("name", name);
        cv.put("age", age);
        cv.put("hname", hname);
        cv.put("hage", hage);
        cv.put("address", address);
        cv.put("mobile", mobile);
        cv.put("caste", caste);
        cv.put("religion", religion);
        cv.put("child", child);
        cv.put("bpl", bpl);
        cv.put("alive_son", alive_son);
        cv.put("alive_daughter", alive_daughter);
        cv.put("ychild_year", ychild_year);
        cv.put("ychild_month", ychild_month);
        cv.put("delivery", delivery);
        cv.put("delivery_date", delivery_date);
        cv.put("delivery_place", delivery_place);
        cv.put("delivery_man", delivery_man);
        cv.put("anc_checkup", anc_checkup);
        cv.put("jssy", jssy);
        cv.put("delivery_result", delivery_result);
        cv.put("cdeath", cdeath);
        cv.put("csex", csex);
        cv.put("pregnant", pregnant);
        cv.put("baby", baby);
        cv.put("when_", when_);
        cv.put("family_planning", family_planning);
        cv.put("method", method);
        cv.put("why", why);
        cv.put("future_family_planning", future_family_planning);
        cv.put("lmp", lmp);
        cv.put("mcts_id", mcts_id);
        cv.put("adhar", adhar);
        cv.put("hadhar", hadhar);
        cv.put("asha_id", asha_id);
        cv.put("id", id);
        cv.put("rchSrNo", rchSrNo);
        cv.put("bank_code", bank_code);
        cv.put("branch_name", branch_name);
        cv.put("acc_no", acc_no);
        cv.put("ifsc_code", ifsc_code);
        cv.put("whose_mobile", whose_mobile);
        cv.put("financial_year", financial_year);
        cv.put("hbank_name", hbank_name);
        cv.put("hbank_branch", hbank_branch);
        cv.put("hbank_acc", hbank_acc);
        cv.put("Hus_marry_age", hus_marry_age);
        cv.put("children_born_male", children_born_male);
        cv.put("childern_born_female", childern_born_female);
        cv.put("age_at_marriage", age_at_marriage);
        cv.put("ex_text1", hifsc_code);
        cv.put("sent", sent);
        cv.put("HealthSubFacility_Code", healthsubfacility_code);
        cv.put("ais_id", ais_id);
        cv.put("hashcode", hashcode);
        cv.put("case_no", "1");
        cv.put("visit_no", String.valueOf(visit_no));
        long row = getDB().insert("ecs", null, cv);
        if (id == null && row != -1) {
            // a new couple gets its row id as id; callers pass it on as the couple's id
            ContentValues idv = new ContentValues();
            idv.put("id", String.valueOf(row));
            getDB().update("ecs", idv, "_id = ?", bind(String.valueOf(row)));
        }
    }

    public void updateEcs(String rch_id, String case_no, String ec_no, String distt, String block, String phc,
                          String subcenter, String village, String survey_date, String name, String age, String hname,
                          String hage, String address, String mobile, String caste, String religion, String child,
                          String bpl, String alive_son, String alive_daughter, String ychild_year, String ychild_month,
                          String delivery, String delivery_date, String delivery_place, String delivery_man,
                          String anc_checkup, String jssy, String delivery_result, String cdeath, String csex,
                          String pregnant, String baby, String when_, String family_planning, String method,
                          String why, String future_family_planning, String lmp, String mcts_id, String adhar,
                          String hadhar, String asha_id, String id, String rchSrNo, String bank_code,
                          String branch_name, String acc_no, String ifsc_code, String whose_mobile,
                          String financial_year, String hbank_name, String hbank_branch, String hbank_acc,
                          String hus_marry_age, String children_born_male, String childern_born_female,
                          String age_at_marriage, String hifsc_code, String sent, String healthsubfacility_code,
                          String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("case_no", case_no);
        cv.put("ec_no", ec_no);
        cv.put("distt", distt);
        cv.put("block", block);
        cv.put("phc", phc);
        cv.put("subcenter", subcenter);
        cv.put("village", village);
        cv.put("village_code", village);
        cv.put("survey_date", survey_date);
        cv.put("ex_text2", survey_date);
        cv.put("name", name);
        cv.put("age", age);
        cv.put("hname", hname);
        cv.put("hage", hage);
        cv.put("address", address);
        cv.put("mobile", mobile);
        cv.put("caste", caste);
        cv.put("religion", religion);
        cv.put("child", child);
        cv.put("bpl", bpl);
        cv.put("alive_son", alive_son);
        cv.put("alive_daughter", alive_daughter);
        cv.put("ychild_year", ychild_year);
        cv.put("ychild_month", ychild_month);
        cv.put("delivery", delivery);
        cv.put("delivery_date", delivery_date);
        cv.put("delivery_place", delivery_place);
        cv.put("delivery_man", delivery_man);
        cv.put("anc_checkup", anc_checkup);
        cv.put("jssy", jssy);
        cv.put("delivery_result", delivery_result);
        cv.put("cdeath", cdeath);
        cv.put("csex", csex);
        cv.put("pregnant", pregnant);
        cv.put("baby", baby);
        cv.put("when_", when_);
        cv.put("family_planning", family_planning);
        cv.put("method", method);
        cv.put("why", why);
        cv.put("future_family_planning", future_family_planning);
        cv.put("lmp", lmp);
        cv.put("mcts_id", mcts_id);
        cv.put("adhar", adhar);
        cv.put("hadhar", hadhar);
        cv.put("asha_id", asha_id);
        if (id != null) {
            cv.put("id", id);
        }
        cv.put("rchSrNo", rchSrNo);
        cv.put("bank_code", bank_code);
        cv.put("branch_name", branch_name);
        cv.put("acc_no", acc_no);
        cv.put("ifsc_code", ifsc_code);
        cv.put("whose_mobile", whose_mobile);
        cv.put("financial_year", financial_year);
        cv.put("hbank_name", hbank_name);
        cv.put("hbank_branch", hbank_branch);
        cv.put("hbank_acc", hbank_acc);
        cv.put("Hus_marry_age", hus_marry_age);
        cv.put("children_born_male", children_born_male);
        cv.put("childern_born_female", childern_born_female);
        cv.put("age_at_marriage", age_at_marriage);
        cv.put("ex_text1", hifsc_code);
        cv.put("sent", sent);
        cv.put("HealthSubFacility_Code", healthsubfacility_code);
        cv.put("hashcode", hashcode);
        cv.put("visit_no", "0");
        getDB().update("ecs", cv, "rch_id = ?", bind(rch_id));
    }

    // Tracking visit on the couple row: Ec_tracking passes the new visit number and the couple id.
    public void updateEcs(String ec_no, String family_planning, String pregnant, String visit_date,
                          String start_date, int visit_no, String id, String sent) {
        ContentValues cv = new ContentValues();
        cv.put("family_planning", family_planning);
        cv.put("pregnant", pregnant);
        cv.put("ex_text3", visit_date);
        cv.put("ex_text4", start_date);
        cv.put("visit_no", String.valueOf(visit_no));
        cv.put("sent", sent);
        getDB().update("ecs", cv, "id = ?", bind(id));
    }

    public void insertEcsTableDataByEcNo(String ec_no, String mobile, String address, String dob) {
        ContentValues cv = new ContentValues();
        cv.put("mobile", mobile);
        cv.put("address", address);
        cv.put("dob", dob);
        getDB().update("ecs", cv, "ec_no = ?", bind(ec_no));
    }

    public boolean isECRecordExist(String name, String hname, String mobile, String survey_date) {
        return recCountInt("SELECT COUNT(*) FROM ecs WHERE name = ? AND hname = ? AND mobile = ? AND survey_date = ?",
                bind(name, hname, mobile, survey_date)) > 0;
    }

    public void InsertEcsTracking(String ec_no, String rch_id, String case_no, String ec_id, String visit_date,
                                  String pregnant, String pregnant_test, String method, String other, String visit_no,
                                  String asha_id, String anm_id, String village_code, String preg_result,
                                  String ais_id, String hashcode, String method_recd_date) {
        ContentValues cv = new ContentValues();
        cv.put("ec_no", ec_no);
        cv.put("rch_id", rch_id);
        cv.put("case_no", case_no);
        cv.put("ec_id", ec_id);
        cv.put("id", ec_id);
        cv.put("visit_date", visit_date);
        cv.put("pregnant", pregnant);
        cv.put("pregnant_test", pregnant_test);
        cv.put("method", method);
        cv.put("other", other);
        cv.put("visit_no", visit_no);
        cv.put("asha_id", asha_id);
        cv.put("anm_id", anm_id);
        cv.put("village_code", village_code);
        cv.put("preg_result", preg_result);
        cv.put("ais_id", ais_id);
        cv.put("hashcode", hashcode);
        cv.put("method_recd_date", method_recd_date);
        cv.put("sent", "0");
        getDB().insert("ec_tracking", null, cv);
    }

    // Downloaded tracking visit: the couple row's ec_no and id, the pregnant flag decided by the caller.
    public void InsertEcsTracking(ECTrackingDto dto, String ec_no, String ec_id, String pregnant, String visit_date) {
        ContentValues cv = new ContentValues();
        cv.put("ec_no", ec_no);
        cv.put("ec_id", ec_id);
        cv.put("id", ec_id);
        cv.put("rch_id", dto.getRegistration_no());
        cv.put("case_no", dto.getCase_no());
        cv.put("visit_date", visit_date);
        cv.put("VisitDate", dto.getVisitDate());
        cv.put("visit_no", dto.getVisit_No());
        cv.put("pregnant", pregnant);
        cv.put("pregnant_test", dto.getPregnant_test());
        cv.put("preg_result", dto.getPregnant_test());
        cv.put("method", dto.getMethod());
        cv.put("other", dto.getOther());
        cv.put("method_recd_date", dto.getMethod_recd_date());
        cv.put("asha_id", dto.getASHA_ID());
        cv.put("anm_id", dto.getANM_ID());
        cv.put("village_code", dto.getVillage_Code());
        cv.put("healthsubfacility_code", dto.getHealthSubFacility_Code());
        cv.put("state_code", dto.getState_Code());
        cv.put("district_code", dto.getDistrict_Code());
        cv.put("taluka_code", dto.getTaluka_Code());
        cv.put("healthblock_code", dto.getHealthBlock_Code());
        cv.put("healthfacility_code", dto.getHealthFacility_Code());
        cv.put("HealthFacility_Type", dto.getHealthFacility_Type());
        cv.put("rural_urban", dto.getRural_Urban());
        cv.put("financial_year", dto.getFinancial_Year());
        cv.put("Financial_Yr", dto.getFinancial_Yr());
        cv.put("Mobile_ID", dto.getMobile_ID());
        cv.put("SourceID", dto.getSourceID());
        cv.put("Del_Update_Date", dto.getDel_Update_Date());
        cv.put("hashcode", dto.getHashCode());
        cv.put("sent", "1");
        getDB().insert("ec_tracking", null, cv);
    }

    // Replaces the downloaded visit with the same visit number.
    public void UpdateECTracking(ECTrackingDto dto, String ec_no, String case_no, String pregnant, String visit_date) {
        ContentValues cv = new ContentValues();
        cv.put("ec_no", ec_no);
        cv.put("rch_id", dto.getRegistration_no());
        cv.put("case_no", case_no);
        cv.put("visit_date", visit_date);
        cv.put("VisitDate", dto.getVisitDate());
        cv.put("visit_no", dto.getVisit_No());
        cv.put("pregnant", pregnant);
        cv.put("pregnant_test", dto.getPregnant_test());
        cv.put("preg_result", dto.getPregnant_test());
        cv.put("method", dto.getMethod());
        cv.put("other", dto.getOther());
        cv.put("method_recd_date", dto.getMethod_recd_date());
        cv.put("asha_id", dto.getASHA_ID());
        cv.put("anm_id", dto.getANM_ID());
        cv.put("village_code", dto.getVillage_Code());
        cv.put("hashcode", dto.getHashCode());
        cv.put("sent", "1");
        recUpsert("ec_tracking", cv, "rch_id = ? AND visit_no = ?",
                bind(dto.getRegistration_no(), dto.getVisit_No()));
    }

    // Couple row after a downloaded tracking visit: the pregnant flag decided by the caller.
    public void ServerECTracking(ECTrackingDto dto, String pregnant) {
        ContentValues cv = new ContentValues();
        cv.put("pregnant", pregnant);
        cv.put("Pregnant_test", dto.getPregnant_test());
        cv.put("family_planning", dto.getMethod());
        cv.put("ex_text3", dto.getVisitDate());
        cv.put("visit_no", dto.getVisit_No());
        getDB().update("ecs", cv, "rch_id = ?", bind(dto.getRegistration_no()));
    }

    public void ServerECTrackingWithHashCode(String state_code, String district_code, String rural_urban,
                                             String healthblock_code, String taluka_code, String healthFacility_type,
                                             String healthfacility_code, String healthsubfacility_code,
                                             String village_code, String rch_id, String financial_yr,
                                             String financial_year, String sent, String visit_date, String visit_no,
                                             String method, String other, String pregnant, String mobile_id,
                                             String case_no, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("pregnant", pregnant);
        cv.put("family_planning", method);
        cv.put("ex_text3", visit_date);
        cv.put("visit_no", visit_no);
        cv.put("sent", sent);
        getDB().update("ecs", cv, "hashcode = ?", bind(hashcode));
    }

    public void ServerECreg(String state_code, String district_code, String rural_urban, String healthblock_code,
                            String taluka_code, String healthFacility_type, String healthfacility_code,
                            String healthsubfacility_code, String village_code, String rch_id, String financial_yr,
                            String financial_year, String rchSrNo, String name, String hname, String whose_mobile,
                            String mobile, String age, String age_at_marriage, String hage, String hus_marry_age,
                            String address, String religion, String caste, String children_born_male,
                            String childern_born_female, String alive_son, String alive_daughter, String csex,
                            String ychild_month, String ychild_year, String infertility_status,
                            String infertility_refer, String pregnant, String pregnant_test, String anm_id,
                            String asha_id, String adhar, String bpl, String hadhar, String reg_date, String ec_no,
                            String case_no, String deleted, String hashcode, String bank_code, String branch_name,
                            String acc_no, String ifsc_code, String hbank_name, String hbank_branch, String hbank_acc,
                            String hifsc_code, String entry_type) {
        ContentValues cv = new ContentValues();
        cv.put("state_code", state_code);
        cv.put("district_code", district_code);
        cv.put("rural_urban", rural_urban);
        cv.put("healthblock_code", healthblock_code);
        cv.put("taluka_code", taluka_code);
        cv.put("HealthFacility_Type", healthFacility_type);
        cv.put("healthfacility_code", healthfacility_code);
        cv.put("HealthSubFacility_Code", healthsubfacility_code);
        cv.put("village", village_code);
        cv.put("village_code", village_code);
        cv.put("rch_id", rch_id);
        cv.put("Financial_Yr", financial_yr);
        cv.put("financial_year", financial_year);
        cv.put("rchSrNo", rchSrNo);
        cv.put("name", name);
        cv.put("hname", hname);
        cv.put("whose_mobile", whose_mobile);
        cv.put("mobile", mobile);
        cv.put("age", age);
        cv.put("age_at_marriage", age_at_marriage);
        cv.put("hage", hage);
        cv.put("Hus_marry_age", hus_marry_age);
        cv.put("address", address);
        cv.put("religion", religion);
        cv.put("caste", caste);
        cv.put("children_born_male", children_born_male);
        cv.put("childern_born_female", childern_born_female);
        cv.put("alive_son", alive_son);
        cv.put("alive_daughter", alive_daughter);
        cv.put("csex", csex);
        cv.put("ychild_month", ychild_month);
        cv.put("ychild_year", ychild_year);
        cv.put("infertility_status", infertility_status);
        cv.put("infertility_refer", infertility_refer);
        cv.put("pregnant", pregnant);
        cv.put("Pregnant_test", pregnant_test);
        cv.put("anm_id", anm_id);
        cv.put("asha_id", asha_id);
        cv.put("adhar", adhar);
        cv.put("bpl", bpl);
        cv.put("hadhar", hadhar);
        cv.put("survey_date", reg_date);
        cv.put("ex_text2", reg_date);
        cv.put("ec_no", ec_no);
        cv.put("case_no", case_no);
        cv.put("Deleted_From_Server", deleted);
        cv.put("hashcode", hashcode);
        cv.put("bank_code", bank_code);
        cv.put("branch_name", branch_name);
        cv.put("acc_no", acc_no);
        cv.put("ifsc_code", ifsc_code);
        cv.put("hbank_name", hbank_name);
        cv.put("hbank_branch", hbank_branch);
        cv.put("hbank_acc", hbank_acc);
        cv.put("ex_text1", hifsc_code);
        cv.put("Entry_Type", entry_type);
        cv.put("sent", "1");
        cv.put("visit_no", "0");
        long row = getDB().insert("ecs", null, cv);
        if (row != -1) {
            ContentValues idv = new ContentValues();
            idv.put("id", String.valueOf(row));
            getDB().update("ecs", idv, "_id = ?", bind(String.valueOf(row)));
        }
    }

    // Server record for a couple that has no case number yet: refreshes the row with that RCH id.
    public void ServerUpdateECreg(ECRegistration e) {
        ContentValues cv = new ContentValues();
        cv.put("name", e.getName_wife());
        cv.put("hname", e.getName_husband());
        cv.put("whose_mobile", e.getWhose_mobile());
        cv.put("mobile", e.getMobile_no());
        cv.put("age", e.getWife_current_age());
        cv.put("age_at_marriage", e.getWife_marry_age());
        cv.put("address", e.getAddress());
        cv.put("religion", e.getReligion_Code());
        cv.put("caste", e.getCaste());
        cv.put("children_born_male", e.getMale_child_born());
        cv.put("childern_born_female", e.getFemale_child_born());
        cv.put("alive_son", e.getMale_child_live());
        cv.put("alive_daughter", e.getFemale_child_live());
        cv.put("csex", e.getYoung_child_gender());
        cv.put("ychild_month", e.getYoung_child_age_month());
        cv.put("ychild_year", e.getYoung_child_age_year());
        cv.put("infertility_status", e.getInfertility_status());
        cv.put("infertility_refer", e.getInfertility_refer());
        cv.put("pregnant", e.getPregnant());
        cv.put("Pregnant_test", e.getPregnant_test());
        cv.put("adhar", e.getAadhar_No());
        cv.put("bpl", e.getBPL_APL());
        cv.put("hadhar", e.getHusbandAadhaar_no());
        cv.put("rchSrNo", String.valueOf(e.getRegister_srno()));
        cv.put("case_no", String.valueOf(e.getCase_no()));
        cv.put("hashcode", e.getHashCode());
        cv.put("Deleted_From_Server", e.getDelete_Mother());
        cv.put("bank_code", e.getPW_BankID());
        cv.put("branch_name", e.getPW_BranchName());
        cv.put("acc_no", e.getPW_AccNo());
        cv.put("ifsc_code", e.getPW_IFSCCode());
        cv.put("hbank_name", e.getHusband_BankID());
        cv.put("hbank_branch", e.getHusband_BranchName());
        cv.put("hbank_acc", e.getHusband_AccNo());
        cv.put("ex_text1", e.getHusband_IFSCCode());
        cv.put("ReRegDone", e.getReRegDone());
        cv.put("Entry_Type", e.getEntry_Type());
        cv.put("sent", "1");
        getDB().update("ecs", cv, "rch_id = ?", bind(e.getRegistration_no()));
    }

    // Newer server case: updates the couple row (visit count restarts); pregnant is "S" when re-registration is still due.
    public void UpdateECreg(ECRegistration e, String visit_no, String reg_date, String pregnant) {
        ContentValues cv = new ContentValues();
        cv.put("name", e.getName_wife());
        cv.put("hname", e.getName_husband());
        cv.put("whose_mobile", e.getWhose_mobile());
        cv.put("mobile", e.getMobile_no());
        cv.put("age", e.getWife_current_age());
        cv.put("age_at_marriage", e.getWife_marry_age());
        cv.put("address", e.getAddress());
        cv.put("religion", e.getReligion_Code());
        cv.put("caste", e.getCaste());
        cv.put("children_born_male", e.getMale_child_born());
        cv.put("childern_born_female", e.getFemale_child_born());
        cv.put("alive_son", e.getMale_child_live());
        cv.put("alive_daughter", e.getFemale_child_live());
        cv.put("csex", e.getYoung_child_gender());
        cv.put("ychild_month", e.getYoung_child_age_month());
        cv.put("ychild_year", e.getYoung_child_age_year());
        cv.put("infertility_status", e.getInfertility_status());
        cv.put("infertility_refer", e.getInfertility_refer());
        cv.put("pregnant", pregnant);
        cv.put("Pregnant_test", e.getPregnant_test());
        cv.put("adhar", e.getAadhar_No());
        cv.put("bpl", e.getBPL_APL());
        cv.put("hadhar", e.getHusbandAadhaar_no());
        cv.put("rchSrNo", String.valueOf(e.getRegister_srno()));
        cv.put("case_no", String.valueOf(e.getCase_no()));
        cv.put("hashcode", e.getHashCode());
        cv.put("survey_date", reg_date);
        cv.put("ex_text2", reg_date);
        cv.put("Deleted_From_Server", e.getDelete_Mother());
        cv.put("bank_code", e.getPW_BankID());
        cv.put("branch_name", e.getPW_BranchName());
        cv.put("acc_no", e.getPW_AccNo());
        cv.put("ifsc_code", e.getPW_IFSCCode());
        cv.put("hbank_name", e.getHusband_BankID());
        cv.put("hbank_branch", e.getHusband_BranchName());
        cv.put("hbank_acc", e.getHusband_AccNo());
        cv.put("ex_text1", e.getHusband_IFSCCode());
        cv.put("ReRegDone", e.getReRegDone());
        cv.put("Entry_Type", e.getEntry_Type());
        cv.put("visit_no", visit_no);
        cv.put("sent", "1");
        getDB().update("ecs", cv, "rch_id = ?", bind(e.getRegistration_no()));
    }

    public void updateCaseNoEcs(String rch_id, String case_no, String pregnant, String reg_date, String deleted, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("case_no", case_no);
        cv.put("pregnant", pregnant);
        cv.put("survey_date", reg_date);
        cv.put("ex_text2", reg_date);
        cv.put("Deleted_From_Server", deleted);
        cv.put("hashcode", hashcode);
        getDB().update("ecs", cv, "rch_id = ?", bind(rch_id));
    }

    // "0" when no couple row has this RCH id.
    public String getCaseNoFromEcs(String rch_id) {
        String caseNo = recFirstString("SELECT case_no FROM ecs WHERE rch_id = ? ORDER BY _id DESC", bind(rch_id));
        return caseNo == null ? "0" : caseNo;
    }

    public String getCaseNoFromECSFromHashCode(String hashcode) {
        String caseNo = recFirstString("SELECT case_no FROM ecs WHERE hashcode = ? ORDER BY _id DESC", bind(hashcode));
        return caseNo == null ? "0" : caseNo;
    }

    public String getRchSrNoFromEcs(String rch_id) {
        String srNo = recFirstString("SELECT rchSrNo FROM ecs WHERE rch_id = ?", bind(rch_id));
        return srNo == null ? "" : srNo;
    }

    public void updateDetails(String adhar, String bank_code, String branch_name, String acc_no, String ifsc_code, String rch_id) {
        ContentValues cv = new ContentValues();
        cv.put("adhar", adhar);
        cv.put("bank_code", bank_code);
        cv.put("branch_name", branch_name);
        cv.put("acc_no", acc_no);
        cv.put("ifsc_code", ifsc_code);
        getDB().update("ecs", cv, "rch_id = ?", bind(rch_id));
        ContentValues pv = new ContentValues();
        pv.put("aadhar", adhar);
        pv.put("bank_code", bank_code);
        pv.put("branch_name", branch_name);
        pv.put("account_no", acc_no);
        pv.put("ifsc_code", ifsc_code);
        getDB().update("preg_reg", pv, "rch_id = ?", bind(rch_id));
    }

    // Serial number of a registered child (SrNoUpdateActivity passes the child RCH id).
    public void updateSrNo(String rchSrNo, String crch_id, String status) {
        ContentValues cv = new ContentValues();
        cv.put("Register_srno", rchSrNo);
        cv.put("Status", status);
        getDB().update("birth_reg", cv, "crch_id = ?", bind(crch_id));
    }

    // Registered children still without a serial number; "" means all villages.
    public Cursor getAllWithoutSrNo(String village_code) {
        // birth_reg.financial_year is not written; the year comes from the child's preg_reg row (Child_reg.insertBirtreg).
        // It is the first column so that getColumnIndex("financial_year") finds it before the table's own.
        String sql = "SELECT IFNULL(NULLIF(financial_year, ''), (SELECT p.financial_year FROM preg_reg p WHERE p.crch_id = birth_reg.crch_id LIMIT 1)) "
                + "AS financial_year, *, name AS mname, hname AS fname, dplace AS birth_place, cweight AS weight_birth, mother_rch_id AS mcts_id, "
                + "Child_Aadhar_No AS aadhar_no, reg_date AS Imnci_date, birth_options AS birth_reg_ex1 FROM birth_reg WHERE (Register_srno IS NULL OR Register_srno = '' OR Register_srno = '0')";
        if (village_code == null || village_code.length() == 0) {
            return getDB().rawQuery(sql + " ORDER BY _id DESC", null);
        }
        return getDB().rawQuery(sql + " AND village_code = ? ORDER BY _id DESC", bind(village_code));
    }

    // The new pregnancy row id is kept on the couple row.
    public void ecUpdateEcs(String ec_id, String preg_id) {
        ContentValues cv = new ContentValues();
        cv.put("ex_text4", preg_id);
        getDB().update("ecs", cv, "id = ?", bind(ec_id));
    }

    public void ecUpdatepend(String ec_id, String preg_id) {
        ContentValues cv = new ContentValues();
        cv.put("mobile_id", preg_id);
        getDB().update("pend_web_nic", cv, "mobile_id = ? AND sent = '0'", bind(ec_id));
    }

    // A registered pregnancy leaves the couple lists as "R".
    public void pregRegStatus(String ec_id) {
        ContentValues cv = new ContentValues();
        cv.put("pregnant", "R");
        getDB().update("ecs", cv, "id = ?", bind(ec_id));
    }

    public void pregRegStatus1(String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("pregnant", "R");
        getDB().update("ecs", cv, "hashcode = ? AND IFNULL(pregnant, '') <> ?", bind(hashcode, "S"));
    }

    public void pregRegStatusWithRCH1(String hashcode, String rch_id) {
        ContentValues cv = new ContentValues();
        cv.put("pregnant", "R");
        getDB().update("ecs", cv, "(hashcode = ? OR rch_id = ?) AND IFNULL(pregnant, '') <> ?", bind(hashcode, rch_id, "S"));
    }

    // Maternal death: the couple is closed ("D").
    public void ECMaternalDeathStatus(String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("pregnant", "D");
        getDB().update("ecs", cv, "hashcode = ?", bind(hashcode));
    }

    public Cursor getEcId(String rch_id) {
        return getDB().rawQuery("SELECT id, ec_no, case_no, pregnant, hashcode FROM ecs WHERE rch_id = ? ORDER BY _id DESC", bind(rch_id));
    }

    public Cursor getEcIdFromHashCode(String hashcode) {
        return getDB().rawQuery("SELECT id, ec_no, case_no, pregnant, hashcode FROM ecs WHERE hashcode = ? ORDER BY _id DESC", bind(hashcode));
    }

    public Cursor getEcIdFromHashCode(String hashcode, String rch_id) {
        return getDB().rawQuery("SELECT id, ec_no, case_no, pregnant, hashcode FROM ecs WHERE hashcode = ? OR rch_id = ? ORDER BY hashcode = ? DESC, _id DESC",
                bind(hashcode, rch_id, hashcode));
    }

    // Column 0 is the AIS id (the hashcode while none is set), column 1 the couple's hashcode.
    public Cursor getHashcodeAndAisId(String id) {
        return getDB().rawQuery("SELECT IFNULL(ais_id, hashcode) AS ais_id, hashcode FROM ecs WHERE id = ?", bind(id));
    }

    public Cursor getRchId(String id) {
        return getDB().rawQuery("SELECT rch_id FROM ecs WHERE id = ?", bind(id));
    }

    public Cursor getEcDetialsByRchID(String rch_id) {
        return getDB().rawQuery("SELECT * FROM ecs WHERE rch_id = ? ORDER BY _id DESC", bind(rch_id));
    }

    public Cursor getECProfile(String id) {
        return getDB().rawQuery("SELECT * FROM ecs WHERE id = ?", bind(id));
    }

    public Cursor getBeneficiaryActiveStatus(String rch_id) {
        return getDB().rawQuery("SELECT _id, mcts_id, lmp, reg_date, mis_date AS abortion_date, dob AS delivery_date, Entry_Type FROM preg_reg WHERE rch_id = ? AND"
                + MOTHER_COND + "ORDER BY CAST(case_no AS INTEGER) DESC, row_id DESC LIMIT 1", bind(rch_id));
    }

    public void deleteEcsTracking(String rch_id) {
        getDB().delete("ec_tracking", "rch_id = ?", bind(rch_id));
    }

    public void deleteEcsTrackingWithVisitNo(String rch_id, String visit_no) {
        getDB().delete("ec_tracking", "rch_id = ? AND visit_no = ?", bind(rch_id, visit_no));
    }

    public int getECTrackingByVisitNoCount(String rch_id, String visit_no) {
        return recCountInt("SELECT COUNT(*) FROM ec_tracking WHERE rch_id = ? AND visit_no = ?", bind(rch_id, visit_no));
    }

    // Visits oldest first: callers take the last row as the latest visit.
    public Cursor getEcTrackingList(String ec_id) {
        return getDB().rawQuery("SELECT * FROM ec_tracking WHERE ec_id = ? ORDER BY CAST(visit_no AS INTEGER), visit_date, _id", bind(ec_id));
    }

    public Cursor getEcTrackingList_new(String hashcode, String case_no) {
        return getDB().rawQuery("SELECT * FROM ec_tracking WHERE hashcode = ? AND case_no = ? ORDER BY CAST(visit_no AS INTEGER), visit_date, _id",
                bind(hashcode, case_no));
    }

    public Cursor getEcTrackingList_new(String hashcode, String case_no, String rch_id) {
        return getDB().rawQuery("SELECT * FROM ec_tracking WHERE (hashcode = ? OR (rch_id = ? AND rch_id != '' AND rch_id != '0')) AND case_no = ? ORDER BY CAST(visit_no AS INTEGER), visit_date, _id",
                bind(hashcode, rch_id == null ? "" : rch_id, case_no));
    }

    public int getEcTrackingList_newCount(String hashcode, String case_no) {
        return recCountInt("SELECT COUNT(*) FROM ec_tracking WHERE hashcode = ? AND case_no = ?", bind(hashcode, case_no));
    }

    public int getEcTrackingList_newCount(String hashcode, String case_no, String rch_id) {
        return recCountInt("SELECT COUNT(*) FROM ec_tracking WHERE (hashcode = ? OR (rch_id = ? AND rch_id != '' AND rch_id != '0')) AND case_no = ?",
                bind(hashcode, rch_id == null ? "" : rch_id, case_no));
    }

    public int getAllECRegCount() {
        return recCountInt("SELECT COUNT(*) FROM ecs", null);
    }

    public int getAllECTrackingCount() {
        return recCountInt("SELECT COUNT(*) FROM ec_tracking", null);
    }

    // ---- couple lists: the couple list leaves out re-registration ("S") and registered ("R") rows

    private static final String EC_LIST_COND = " IFNULL(pregnant,'') NOT IN ('S','R','D') ";

    public Cursor getAllEcsList1(String village_code, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM ecs WHERE" + EC_LIST_COND;
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village = ?";
            args.add(village_code);
        }
        if (financial_year != null && financial_year.length() > 0) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY _id DESC", args.toArray(new String[0]));
    }

    public Cursor getAllEcsList1Max20(String village_code) {
        if (village_code == null || village_code.length() == 0) {
            return getDB().rawQuery("SELECT * FROM ecs WHERE" + EC_LIST_COND + "ORDER BY _id DESC LIMIT 20", null);
        }
        return getDB().rawQuery("SELECT * FROM ecs WHERE" + EC_LIST_COND + "AND village = ? ORDER BY _id DESC LIMIT 20", bind(village_code));
    }

    public Cursor getAllEcsListAlpha() {
        return getDB().rawQuery("SELECT * FROM ecs WHERE" + EC_LIST_COND + "ORDER BY name COLLATE NOCASE", null);
    }

    public Cursor getAllEcsListAlphaMax20() {
        return getDB().rawQuery("SELECT * FROM ecs WHERE" + EC_LIST_COND + "ORDER BY name COLLATE NOCASE LIMIT 20", null);
    }

    public int getAllEcsListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM ecs WHERE" + EC_LIST_COND, null);
    }

    public Cursor getAllEcsListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM ecs WHERE" + EC_LIST_COND + "AND" + EC_SEARCH + "ORDER BY name COLLATE NOCASE", recSearchArgs(text, 5));
    }

    public Cursor getAllEcsListCustomMax20(String text) {
        return getDB().rawQuery("SELECT * FROM ecs WHERE" + EC_LIST_COND + "AND" + EC_SEARCH + "ORDER BY name COLLATE NOCASE LIMIT 20", recSearchArgs(text, 5));
    }

    public int getEccCountCustom(String text) {
        return recCountInt("SELECT COUNT(*) FROM ecs WHERE" + EC_LIST_COND + "AND" + EC_SEARCH, recSearchArgs(text, 5));
    }

    // ---- re-registration list: couples marked "S"

    public Cursor getAllEcReList(String village_code, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT *, survey_date AS ex_text5 FROM ecs WHERE pregnant = 'S'";
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village = ?";
            args.add(village_code);
        }
        if (financial_year != null && financial_year.length() > 0) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY _id DESC", args.toArray(new String[0]));
    }

    public Cursor getAllEcReListAlpha() {
        return getDB().rawQuery("SELECT *, survey_date AS ex_text5 FROM ecs WHERE pregnant = 'S' ORDER BY name COLLATE NOCASE", null);
    }

    public Cursor getAllEcReListAlphaMax20() {
        return getDB().rawQuery("SELECT *, survey_date AS ex_text5 FROM ecs WHERE pregnant = 'S' ORDER BY name COLLATE NOCASE LIMIT 20", null);
    }

    public Cursor getAllEcReListMax20() {
        return getDB().rawQuery("SELECT *, survey_date AS ex_text5 FROM ecs WHERE pregnant = 'S' ORDER BY _id DESC LIMIT 20", null);
    }

    public int getAllEcReListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM ecs WHERE pregnant = 'S'", null);
    }

    public Cursor getAllEcReListCustom(String text) {
        return getDB().rawQuery("SELECT *, survey_date AS ex_text5 FROM ecs WHERE pregnant = 'S' AND" + EC_SEARCH + "ORDER BY name COLLATE NOCASE", recSearchArgs(text, 5));
    }

    public Cursor getAllEcReListCustomMax20(String text) {
        return getDB().rawQuery("SELECT *, survey_date AS ex_text5 FROM ecs WHERE pregnant = 'S' AND" + EC_SEARCH + "ORDER BY name COLLATE NOCASE LIMIT 20", recSearchArgs(text, 5));
    }

    // ---- couples deleted on the server

    public Cursor getDeletedECList(String village_code, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM ecs WHERE Deleted_From_Server = '1'";
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village = ?";
            args.add(village_code);
        }
        if (financial_year != null && financial_year.length() > 0) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY _id DESC", args.toArray(new String[0]));
    }

    public Cursor getAllDeletedEcsListAlpha() {
        return getDB().rawQuery("SELECT * FROM ecs WHERE Deleted_From_Server = '1' ORDER BY name COLLATE NOCASE", null);
    }

    public Cursor getAllDeletedEcsListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM ecs WHERE Deleted_From_Server = '1' AND" + EC_SEARCH + "ORDER BY name COLLATE NOCASE", recSearchArgs(text, 5));
    }

    // ---- registers

    public Cursor getTotalECSList(String village_code, String asha_id, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM ecs WHERE 1 = 1";
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village = ?";
            args.add(village_code);
        }
        if (asha_id != null && asha_id.length() > 0) {
            sql += " AND asha_id = ?";
            args.add(asha_id);
        }
        if (financial_year != null && financial_year.length() > 0 && !financial_year.equalsIgnoreCase("All")) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY _id DESC", args.toArray(new String[0]));
    }

    public Cursor getTotalECSListSearch(String village_code, String text) {
        String[] s = recSearchArgs(text, 5);
        if (village_code == null || village_code.length() == 0) {
            return getDB().rawQuery("SELECT * FROM ecs WHERE" + EC_SEARCH + "ORDER BY _id DESC", s);
        }
        return getDB().rawQuery("SELECT * FROM ecs WHERE village = ? AND" + EC_SEARCH + "ORDER BY _id DESC",
                bind(village_code, s[0], s[1], s[2], s[3], s[4]));
    }

    // Couples for the RCH-id update screen: all of them, or those without an RCH id.
    public Cursor getAllECTableData(String text, boolean all) {
        if (all) {
            return getDB().rawQuery("SELECT * FROM ecs ORDER BY _id DESC", null);
        }
        if (text != null && text.length() > 0) {
            return getDB().rawQuery("SELECT * FROM ecs WHERE" + EC_SEARCH + "ORDER BY _id DESC", recSearchArgs(text, 5));
        }
        return getDB().rawQuery("SELECT * FROM ecs WHERE rch_id IS NULL OR rch_id = '' OR rch_id = '0' ORDER BY _id DESC", null);
    }

    // ============================ Pregnant women (preg_reg) and ANC ============================

    // Mother rows of preg_reg: not a directly registered child (a child row without the mother's hash code; a mother's
    // row keeps hers when her baby is registered), first (or no) child of the pregnancy.
    private static final String MOTHER_COND = " (IFNULL(child_reg,'0') != '1' OR IFNULL(hashcode,'') != '') AND CAST(IFNULL(NULLIF(infant_no,''),'1') AS INTEGER) <= 1 ";
    private static final String PREG_SEARCH = " (name LIKE ? OR hname LIKE ? OR mobile LIKE ? OR rch_id LIKE ? OR mcts_id LIKE ?) ";

    private String recEcNo(String ec_id) {
        return recFirstString("SELECT ec_no FROM ecs WHERE id = ?", bind(ec_id));
    }

    public void insertPreg(String asha_id, String _id, String name, String age, String ec_id, String hname, String hage,
                           String mobile, String preg_comp, String lmp, String anc_checkup, String height, String weight,
                           String edd, String cdate, String gps, String anm_id, String state_code, String district_code,
                           String healthblock_code, String healthfacility_code, String healthsubfacility_code,
                           String village_code, String taluka_code, String rchSrNo, String jsy, String rch_id,
                           String case_no, String healthFacility_type, String financial_year, String reg_date,
                           String hashcode, String ais_id, String qr_code, String whose_mobile) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("_id", _id);
        cv.put("name", name);
        cv.put("age", age);
        cv.put("id", ec_id);
        cv.put("ec_no", recEcNo(ec_id));
        cv.put("hname", hname);
        cv.put("hage", hage);
        cv.put("mobile", mobile);
        cv.put("Last_Preg_Complication", preg_comp);
        cv.put("lmp", lmp);
        cv.put("anc_checkup", anc_checkup);
        cv.put("Height", height);
        cv.put("weight", weight);
        cv.put("edd", edd);
        cv.put("gps", gps);
        cv.put("anm_id", anm_id);
        cv.put("asha_anm", anm_id);
        cv.put("state_code", state_code);
        cv.put("district_code", district_code);
        cv.put("healthblock_code", healthblock_code);
        cv.put("healthfacility_code", healthfacility_code);
        cv.put("healthsubfacility_code", healthsubfacility_code);
        cv.put("village_code", village_code);
        cv.put("taluka_code", taluka_code);
        cv.put("rchSrNo", rchSrNo);
        cv.put("jsy", jsy);
        cv.put("rch_id", rch_id);
        cv.put("mcts_id", rch_id);
        cv.put("case_no", case_no);
        cv.put("HealthFacility_Type", healthFacility_type);
        cv.put("financial_year", financial_year);
        cv.put("reg_date", reg_date);
        cv.put("hashcode", hashcode);
        cv.put("ais_id", ais_id);
        cv.put("qr_code", qr_code);
        cv.put("whose_mobile", whose_mobile);
        cv.put("pnc_checkup", "0");
        cv.put("sent", "0");
        recUpsert("preg_reg", cv, "_id = ? AND" + MOTHER_COND, bind(_id));
    }

    public void insertPregReg(String asha_id, String _id, String rch_id, String reg_date, String rchSrNo, String name,
                              String age, String birth_date, String address, String hname, String hage, String religion,
                              String caste, String whose_mobile, String mobile, String aadhar, String bank_code,
                              String branch_name, String account_no, String ifsc_code, String lmp, String reg_12weeks,
                              String pregnancy_weeks, String edd, String past_illness, String other_past_illness,
                              String blood_group, String no_of_pregnancy, String last_preg_complication,
                              String outcome_last_preg, String other_last_complication, String l2l_preg_complication,
                              String other_l2l_complication, String outcome_l2l_preg, String expected_delivery_place,
                              String vdrl_date, String vdrl_result, String hiv_date, String hiv_result, String height,
                              String weight, String anm_id, String village_code, String bpl, String hashcode,
                              String ais_id, String qr_code, String whose_mobile_code) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("_id", _id);
        cv.put("rch_id", rch_id);
        cv.put("mcts_id", rch_id);
        cv.put("reg_date", reg_date);
        cv.put("rchSrNo", rchSrNo);
        cv.put("name", name);
        cv.put("age", age);
        cv.put("Birth_Date", birth_date);
        cv.put("address", address);
        cv.put("hname", hname);
        cv.put("hage", hage);
        cv.put("religion", religion);
        cv.put("caste", caste);
        cv.put("whose_mobile", whose_mobile);
        cv.put("mobile", mobile);
        cv.put("aadhar", aadhar);
        cv.put("aadhar_no", aadhar);
        cv.put("bank_code", bank_code);
        cv.put("branch_name", branch_name);
        cv.put("account_no", account_no);
        cv.put("ifsc_code", ifsc_code);
        cv.put("lmp", lmp);
        cv.put("Reg_12Weeks", reg_12weeks);
        cv.put("PregnancyWeeks", pregnancy_weeks);
        cv.put("edd", edd);
        cv.put("Past_Illness", past_illness);
        cv.put("OtherPast_Illness", other_past_illness);
        cv.put("blood_group", blood_group);
        cv.put("No_Of_Pregnancy", no_of_pregnancy);
        cv.put("Last_Preg_Complication", last_preg_complication);
        cv.put("Outcome_Last_Preg", outcome_last_preg);
        cv.put("Other_Last_Complication", other_last_complication);
        cv.put("L2L_Preg_Complication", l2l_preg_complication);
        cv.put("Other_L2L_Complication", other_l2l_complication);
        cv.put("Outcome_L2L_Preg", outcome_l2l_preg);
        cv.put("Expected_delivery_place", expected_delivery_place);
        cv.put("VDRL_Date", vdrl_date);
        cv.put("VDRL_Result", vdrl_result);
        cv.put("HIV_Date", hiv_date);
        cv.put("HIV_Result", hiv_result);
        cv.put("Height", height);
        cv.put("weight", weight);
        cv.put("anm_id", anm_id);
        cv.put("village_code", village_code);
        cv.put("bpl", bpl);
        cv.put("hashcode", hashcode);
        cv.put("ais_id", ais_id);
        cv.put("qr_code", qr_code);
        cv.put("Mobile_Relates_To", whose_mobile_code);
        recUpsert("preg_reg", cv, "_id = ? AND" + MOTHER_COND, bind(_id));
    }

    // Downloaded registration, local part (the _id built from the couple id and case number).
    public void insertPregReg1(String asha_id, String _id, String rch_id, String reg_date, String rchSrNo, String name,
                               String age, String birth_date, String address, String hname, String religion,
                               String caste, String whose_mobile, String mobile, String anm_id, String village_code,
                               String bpl, String hashcode, String entry_type) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("_id", _id);
        cv.put("rch_id", rch_id);
        cv.put("mcts_id", rch_id);
        cv.put("reg_date", reg_date);
        cv.put("rchSrNo", rchSrNo);
        cv.put("name", name);
        cv.put("age", age);
        cv.put("Birth_Date", birth_date);
        cv.put("address", address);
        cv.put("hname", hname);
        cv.put("religion", religion);
        cv.put("caste", caste);
        cv.put("whose_mobile", whose_mobile);
        cv.put("mobile", mobile);
        cv.put("anm_id", anm_id);
        cv.put("asha_anm", anm_id);
        cv.put("village_code", village_code);
        cv.put("bpl", bpl);
        cv.put("hashcode", hashcode);
        cv.put("Entry_Type", entry_type);
        cv.put("sent", "1");
        Cursor ec = getDB().rawQuery("SELECT id, ec_no FROM ecs WHERE hashcode = ? OR rch_id = ? ORDER BY hashcode = ? DESC, _id DESC",
                bind(hashcode, rch_id, hashcode));
        if (ec.moveToFirst()) {
            // the couple this pregnancy belongs to
            cv.put("id", ec.getString(0));
            cv.put("ec_no", ec.getString(1));
        }
        ec.close();
        recUpsert("preg_reg", cv, "hashcode = ? AND" + MOTHER_COND, bind(hashcode));
    }

    public void insertPregReg1(String _id, String reg_date, String birth_date, PWRegistrationDto p) {
        insertPregReg1(p.getASHA_ID(), _id, p.getRegistration_no(), reg_date, p.getRegister_srno(), p.getName_PW(),
                p.getAge(), birth_date, p.getAddress(), p.getName_H(), p.getReligion_code(), p.getCaste(),
                p.getMobile_Relates_To(), p.getMobile_No(), p.getANM_ID(), p.getVillage_Code(), p.getBPL_APL(),
                p.getHashCode(), p.getEntry_Type());
        ContentValues cv = new ContentValues();
        cv.put("case_no", p.getCase_no());
        cv.put("jsy", p.getJSY_Beneficiary());
        cv.put("state_code", p.getState_Code());
        cv.put("district_code", p.getDistrict_Code());
        cv.put("healthblock_code", p.getHealthBlock_Code());
        cv.put("taluka_code", p.getTaluka_Code());
        cv.put("healthfacility_code", p.getHealthFacility_Code());
        cv.put("healthsubfacility_code", p.getHealthSubFacility_Code());
        cv.put("HealthFacility_Type", p.getHealthFacility_Type());
        cv.put("financial_year", p.getFinancial_Year());
        cv.put("Delete_Mother", p.getDelete_Mother());
        cv.put("Deleted_From_Server", p.getDelete_Mother());
        getDB().update("preg_reg", cv, "hashcode = ? AND" + MOTHER_COND, bind(p.getHashCode()));
    }

    // Downloaded medical record, local part (by RCH id).
    public void insertPregReg2(String rch_id, String lmp, String reg_12weeks, String edd, String past_illness,
                               String other_past_illness, String blood_group, String no_of_pregnancy,
                               String last_preg_complication, String outcome_last_preg, String other_last_complication,
                               String l2l_preg_complication, String other_l2l_complication, String outcome_l2l_preg,
                               String expected_delivery_place, String vdrl_date, String vdrl_result, String hiv_date,
                               String hiv_result, String anm_id, String village_code, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("lmp", lmp);
        cv.put("Reg_12Weeks", reg_12weeks);
        cv.put("edd", edd);
        cv.put("Past_Illness", past_illness);
        cv.put("OtherPast_Illness", other_past_illness);
        cv.put("blood_group", blood_group);
        cv.put("No_Of_Pregnancy", no_of_pregnancy);
        cv.put("Last_Preg_Complication", last_preg_complication);
        cv.put("Outcome_Last_Preg", outcome_last_preg);
        cv.put("Other_Last_Complication", other_last_complication);
        cv.put("L2L_Preg_Complication", l2l_preg_complication);
        cv.put("Other_L2L_Complication", other_l2l_complication);
        cv.put("Outcome_L2L_Preg", outcome_l2l_preg);
        cv.put("Expected_delivery_place", expected_delivery_place);
        cv.put("VDRL_Date", vdrl_date);
        cv.put("VDRL_Result", vdrl_result);
        cv.put("HIV_Date", hiv_date);
        cv.put("HIV_Result", hiv_result);
        cv.put("anm_id", anm_id);
        cv.put("village_code", village_code);
        if (hashcode != null && hashcode.length() > 0) {
            getDB().update("preg_reg", cv, "hashcode = ?", bind(hashcode));
        } else {
            getDB().update("preg_reg", cv, "rch_id = ?", bind(rch_id));
        }
    }

    public void NewServerMedicalWithHashCode(String sno, String state_code, String district_code, String rural_urban,
                                             String healthblock_code, String taluka_code, String healthFacility_type,
                                             String healthfacility_code, String healthsubfacility_code,
                                             String village_code, String rch_id, String financial_yr,
                                             String financial_year, String lmp, String reg_12weeks, String edd,
                                             String blood_group, String past_illness, String other_past_illness,
                                             String no_of_pregnancy, String last_preg_complication,
                                             String other_last_complication, String outcome_last_preg,
                                             String l2l_preg_complication, String outcome_l2l_preg,
                                             String expected_delivery_place, String place_name, String vdrl_date,
                                             String vdrl_test, String vdrl_result, String hiv_test, String hiv_date,
                                             String anm_id, String asha_id, String hiv_result, String mobile_id,
                                             String bloodgroup_test, String case_no, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("state_code", state_code);
        cv.put("district_code", district_code);
        cv.put("rural_urban", rural_urban);
        cv.put("healthblock_code", healthblock_code);
        cv.put("taluka_code", taluka_code);
        cv.put("HealthFacility_Type", healthFacility_type);
        cv.put("healthfacility_code", healthfacility_code);
        cv.put("healthsubfacility_code", healthsubfacility_code);
        cv.put("village_code", village_code);
        cv.put("rch_id", rch_id);
        cv.put("Financial_Yr", financial_yr);
        cv.put("financial_year", financial_year);
        cv.put("lmp", lmp);
        cv.put("Reg_12Weeks", reg_12weeks);
        cv.put("edd", edd);
        cv.put("blood_group", blood_group);
        cv.put("Past_Illness", past_illness);
        cv.put("OtherPast_Illness", other_past_illness);
        cv.put("No_Of_Pregnancy", no_of_pregnancy);
        cv.put("Last_Preg_Complication", last_preg_complication);
        cv.put("Other_Last_Complication", other_last_complication);
        cv.put("Outcome_Last_Preg", outcome_last_preg);
        cv.put("L2L_Preg_Complication", l2l_preg_complication);
        cv.put("Outcome_L2L_Preg", outcome_l2l_preg);
        cv.put("Expected_delivery_place", expected_delivery_place);
        cv.put("Place_name", place_name);
        cv.put("VDRL_Date", vdrl_date);
        cv.put("VDRL_Test", vdrl_test);
        cv.put("VDRL_Result", vdrl_result);
        cv.put("HIV_Test", hiv_test);
        cv.put("HIV_Date", hiv_date);
        cv.put("anm_id", anm_id);
        cv.put("asha_id", asha_id);
        cv.put("HIV_Result", hiv_result);
        cv.put("Mobile_ID", mobile_id);
        cv.put("BloodGroup_Test", bloodgroup_test);
        cv.put("case_no", case_no);
        getDB().update("preg_reg", cv, "hashcode = ?", bind(hashcode));
    }

    public void ServerPregReg(String rchSrNo, String state_code, String district_code, String rural_urban,
                              String healthblock_code, String taluka_code, String healthFacility_type,
                              String healthfacility_code, String healthsubfacility_code, String village_code,
                              String rch_id, String financial_yr, String financial_year, String name, String hname,
                              String address, String reg_date, String mobile, String whose_mobile, String religion,
                              String caste, String bpl, String birth_date, String age, String anm_id, String asha_id,
                              String jsy, String mobile_id, String _id, String ec_id, String case_no, String hashcode,
                              String entry_type) {
        ContentValues cv = new ContentValues();
        cv.put("rchSrNo", rchSrNo);
        cv.put("state_code", state_code);
        cv.put("district_code", district_code);
        cv.put("rural_urban", rural_urban);
        cv.put("healthblock_code", healthblock_code);
        cv.put("taluka_code", taluka_code);
        cv.put("HealthFacility_Type", healthFacility_type);
        cv.put("healthfacility_code", healthfacility_code);
        cv.put("healthsubfacility_code", healthsubfacility_code);
        cv.put("village_code", village_code);
        cv.put("rch_id", rch_id);
        cv.put("mcts_id", rch_id);
        cv.put("Financial_Yr", financial_yr);
        cv.put("financial_year", financial_year);
        cv.put("name", name);
        cv.put("hname", hname);
        cv.put("address", address);
        cv.put("reg_date", reg_date);
        cv.put("mobile", mobile);
        cv.put("whose_mobile", whose_mobile);
        cv.put("religion", religion);
        cv.put("caste", caste);
        cv.put("bpl", bpl);
        cv.put("Birth_Date", birth_date);
        cv.put("age", age);
        cv.put("anm_id", anm_id);
        cv.put("asha_anm", anm_id);
        cv.put("asha_id", asha_id);
        cv.put("jsy", jsy);
        cv.put("Mobile_ID", mobile_id);
        cv.put("_id", _id);
        cv.put("id", ec_id);
        cv.put("ec_no", recEcNo(ec_id));
        cv.put("case_no", case_no);
        cv.put("hashcode", hashcode);
        cv.put("Entry_Type", entry_type);
        cv.put("sent", "1");
        recUpsert("preg_reg", cv, "hashcode = ? AND" + MOTHER_COND, bind(hashcode));
    }

    public void ServerUpdatePregReg(String reg_date, String birth_date, String _id, String ec_id, PWRegistrationDto p) {
        ServerPregReg(p.getRegister_srno(), p.getState_Code(), p.getDistrict_Code(), p.getRural_Urban(),
                p.getHealthBlock_Code(), p.getTaluka_Code(), p.getHealthFacility_Type(), p.getHealthFacility_Code(),
                p.getHealthSubFacility_Code(), p.getVillage_Code(), p.getRegistration_no(), p.getFinancial_Yr(),
                p.getFinancial_Year(), p.getName_PW(), p.getName_H(), p.getAddress(), reg_date, p.getMobile_No(),
                p.getMobile_Relates_To(), p.getReligion_code(), p.getCaste(), p.getBPL_APL(), birth_date, p.getAge(),
                p.getANM_ID(), p.getASHA_ID(), p.getJSY_Beneficiary(), p.getMobile_ID(), _id, ec_id, p.getCase_no(),
                p.getHashCode(), p.getEntry_Type());
    }

    public void deletePregReg1(String rch_id) {
        getDB().delete("preg_reg", "rch_id = ? AND" + MOTHER_COND, bind(rch_id));
    }

    // Delivery date on the couple row; callers pass the pregnancy _id without its last character (the couple id).
    public void updateedd(String ec_id, String dob) {
        ContentValues cv = new ContentValues();
        cv.put("delivery_date", dob);
        cv.put("pregnant", "N");
        getDB().update("ecs", cv, "id = ?", bind(ec_id));
    }

    public void updateMother_mcpqrcode(String rch_id, String case_no, String qr_code) {
        ContentValues cv = new ContentValues();
        cv.put("qr_code", qr_code);
        getDB().update("preg_reg", cv, "rch_id = ? AND case_no = ?", bind(rch_id, case_no));
    }

    public String getmotherqrcode(String _id) {
        String qr = recFirstString("SELECT qr_code FROM preg_reg WHERE _id = ? ORDER BY row_id", bind(_id));
        return qr == null ? "" : qr;
    }

    public int getpwqrcode(String qr_code) {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE qr_code = ?", bind(qr_code));
    }

    public Cursor getMotherRCHIdFromPregReg(String _id) {
        return getDB().rawQuery("SELECT _id, rch_id FROM preg_reg WHERE _id = ? ORDER BY row_id", bind(_id));
    }

    public Cursor getHashcodeAndAisIdFromPregReg(String _id) {
        return getDB().rawQuery("SELECT IFNULL(ais_id, hashcode) AS ais_id, hashcode FROM preg_reg WHERE _id = ? AND" + MOTHER_COND, bind(_id));
    }

    public Cursor getEcDetialsFromPregRegByRchID(String rch_id) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE rch_id = ? AND" + MOTHER_COND + "ORDER BY CAST(case_no AS INTEGER) DESC, row_id DESC", bind(rch_id));
    }

    public int getAllPWRegCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + MOTHER_COND, null);
    }

    // ---- pregnancy list: couples found pregnant ("Y") and not yet registered

    public Cursor getAllPregList1(String village_code, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM ecs WHERE pregnant = 'Y'";
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village = ?";
            args.add(village_code);
        }
        if (financial_year != null && financial_year.length() > 0) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY _id DESC", args.toArray(new String[0]));
    }

    public Cursor getAllPregListAlpha() {
        return getDB().rawQuery("SELECT * FROM ecs WHERE pregnant = 'Y' ORDER BY name COLLATE NOCASE", null);
    }

    public Cursor getAllPregListAlphaMax20() {
        return getDB().rawQuery("SELECT * FROM ecs WHERE pregnant = 'Y' ORDER BY name COLLATE NOCASE LIMIT 20", null);
    }

    public Cursor getAllPregListMax20() {
        return getDB().rawQuery("SELECT * FROM ecs WHERE pregnant = 'Y' ORDER BY _id DESC LIMIT 20", null);
    }

    public int getAllPregListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM ecs WHERE pregnant = 'Y'", null);
    }

    public Cursor getAllPregListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM ecs WHERE pregnant = 'Y' AND" + EC_SEARCH + "ORDER BY name COLLATE NOCASE", recSearchArgs(text, 5));
    }

    // ---- abortions (mis_date set on the pregnancy)

    private static final String ABORTION_COND = " IFNULL(mis_date,'') != '' ";

    public Cursor getAbortionList1(String village_code, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + ABORTION_COND;
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village_code = ?";
            args.add(village_code);
        }
        if (financial_year != null && financial_year.length() > 0) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY row_id DESC", args.toArray(new String[0]));
    }

    public Cursor getAbortionList() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + ABORTION_COND + "ORDER BY row_id DESC LIMIT 20", null);
    }

    public Cursor getAbortionListAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + ABORTION_COND + "ORDER BY name COLLATE NOCASE", null);
    }

    public int getAbortionListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + MOTHER_COND + "AND" + ABORTION_COND, null);
    }

    public Cursor getAbortionListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + ABORTION_COND + "AND" + PREG_SEARCH + "ORDER BY name COLLATE NOCASE", recSearchArgs(text, 5));
    }

    public String getAbortionDate(String _id) {
        String d = recFirstString("SELECT mis_date FROM preg_reg WHERE _id = ? ORDER BY row_id", bind(_id));
        return d == null ? "" : d;
    }

    public String getAbortionType(String _id) {
        String t = recFirstString("SELECT abortion_type FROM preg_reg WHERE _id = ? ORDER BY row_id", bind(_id));
        return t == null ? "" : t;
    }

    // ---- maternal deaths (mstate "1")

    private static final String MDEATH_COND = " mstate = '1' ";

    public Cursor getMaternalDeathList() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + MDEATH_COND + "ORDER BY row_id DESC", null);
    }

    public Cursor getMaternalDeathList1(String village_code, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + MDEATH_COND;
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village_code = ?";
            args.add(village_code);
        }
        if (financial_year != null && financial_year.length() > 0) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY row_id DESC", args.toArray(new String[0]));
    }

    public Cursor getMaternalDeathListAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + MDEATH_COND + "ORDER BY name COLLATE NOCASE", null);
    }

    public int getMaternalDeathListCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + MOTHER_COND + "AND" + MDEATH_COND, null);
    }

    public Cursor getMaternalDeathListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + MDEATH_COND + "AND" + PREG_SEARCH + "ORDER BY name COLLATE NOCASE", recSearchArgs(text, 5));
    }

    // ---- high risk (values of the latest ANC kept on the pregnancy row)

    private static final String LOW_BP = " (CAST(sys AS REAL) > 0 AND CAST(sys AS REAL) < 90) OR (CAST(dia AS REAL) > 0 AND CAST(dia AS REAL) < 60) ";
    private static final String HIGH_BP = " CAST(sys AS REAL) >= 140 OR CAST(dia AS REAL) >= 90 ";
    private static final String LOW_HB = " CAST(hb AS REAL) > 0 AND CAST(hb AS REAL) < 7 ";
    private static final String LOW_WEIGHT = " CAST(weight AS REAL) > 0 AND CAST(weight AS REAL) < 40 ";

    public Cursor getLowBPList() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND (" + LOW_BP + ") ORDER BY row_id DESC", null);
    }

    public String getLowBPCount() {
        return recCount("SELECT COUNT(*) FROM preg_reg WHERE" + MOTHER_COND + "AND (" + LOW_BP + ")", null);
    }

    public Cursor getHighBPList() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND (" + HIGH_BP + ") ORDER BY row_id DESC", null);
    }

    public String getHighBpCount() {
        return recCount("SELECT COUNT(*) FROM preg_reg WHERE" + MOTHER_COND + "AND (" + HIGH_BP + ")", null);
    }

    public Cursor getHBList() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND (" + LOW_HB + ") ORDER BY row_id DESC", null);
    }

    public String getHBCount() {
        return recCount("SELECT COUNT(*) FROM preg_reg WHERE" + MOTHER_COND + "AND (" + LOW_HB + ")", null);
    }

    public Cursor getWeightList() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND (" + LOW_WEIGHT + ") ORDER BY row_id DESC", null);
    }

    public String getWeightCount() {
        return recCount("SELECT COUNT(*) FROM preg_reg WHERE" + MOTHER_COND + "AND (" + LOW_WEIGHT + ")", null);
    }

    // ---- PW registers (village, ASHA, financial year; "" or "All" means no filter)

    private Cursor recPwRegister(String cond, String village_code, String asha_id, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM preg_reg WHERE" + MOTHER_COND + cond;
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village_code = ?";
            args.add(village_code);
        }
        if (asha_id != null && asha_id.length() > 0) {
            sql += " AND asha_id = ?";
            args.add(asha_id);
        }
        if (financial_year != null && financial_year.length() > 0 && !financial_year.equalsIgnoreCase("All")) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY row_id DESC", args.toArray(new String[0]));
    }

    public Cursor getAllPWList(String village_code, String asha_id, String financial_year) {
        return recPwRegister("", village_code, asha_id, financial_year);
    }

    public Cursor getPWTrackingRegisterList(String village_code, String asha_id, String financial_year) {
        return recPwRegister(" AND CAST(IFNULL(anc_checkup,'0') AS INTEGER) > 0", village_code, asha_id, financial_year);
    }

    public Cursor getHighRiskRegisterList(String village_code, String asha_id, String financial_year) {
        return recPwRegister(" AND ((" + HIGH_BP + ") OR (" + LOW_BP + ") OR (" + LOW_HB + ") OR (" + LOW_WEIGHT + "))", village_code, asha_id, financial_year);
    }

    public Cursor getSevereAcanemicRegisterList(String village_code, String asha_id, String financial_year) {
        return recPwRegister(" AND (" + LOW_HB + ")", village_code, asha_id, financial_year);
    }

    public Cursor getAllPWList_Search(String village_code, String text) {
        String[] s = recSearchArgs(text, 5);
        if (village_code == null || village_code.length() == 0) {
            return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + PREG_SEARCH + "ORDER BY row_id DESC", s);
        }
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND village_code = ? AND" + PREG_SEARCH + "ORDER BY row_id DESC",
                bind(village_code, s[0], s[1], s[2], s[3], s[4]));
    }

    // ---- ANC visits (anc, anc_visit1) and the ANC summary on preg_reg

    public void insertANC(String asha_id, String mobile_id, String rch_id, String village_code, String anm_id,
                          String facility_place, String anc_date, String visit_no, String other, String anc_type,
                          String abortion_ifany, String abortion_type, String induced_indicate_facility,
                          String abortion_date, String weight, String dia, String sys, String hb, String urine_test,
                          String urine_albumin, String blood_sugar_fasting, String blood_sugar_pp, String tt1_date,
                          String tt2_date, String tt_booster, String fa_given, String ifa_given, String abdoman_fh,
                          String abdoman_fhs, String abdoman_fp, String foetal_movements, String symptoms_high_risk,
                          String referral_date, String referral_facility, String referral_location,
                          String maternal_death, String death_reason, String death_date, String other_death_reason,
                          String hashcode, Integer is_ili_symptom, Integer is_contact_covid,
                          Integer covid_test_done, Integer covid_test_result) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("mobile_id", mobile_id);
        cv.put("rch_id", rch_id);
        cv.put("village_code", village_code);
        cv.put("village_id", village_code);
        cv.put("anm_id", anm_id);
        cv.put("FacilityPlaceANCDone", facility_place);
        cv.put("anc_date", anc_date);
        cv.put("visit_no", visit_no);
        cv.put("anc_checkup", visit_no);
        cv.put("Other", other);
        cv.put("ANC_Type", anc_type);
        cv.put("Abortion_IfAny", abortion_ifany);
        cv.put("abortion_type", abortion_type);
        cv.put("Induced_Indicate_Facility", induced_indicate_facility);
        cv.put("abortion_date", abortion_date);
        cv.put("weight", weight);
        cv.put("dia", dia);
        cv.put("sys", sys);
        cv.put("hb", hb);
        cv.put("urine_test", urine_test);
        cv.put("Urine_Albumin", urine_albumin);
        cv.put("Blood_Sugar_Fasting", blood_sugar_fasting);
        cv.put("Blood_Sugar_Post_Prandial", blood_sugar_pp);
        cv.put("tt1_date", tt1_date);
        cv.put("tt2_date", tt2_date);
        cv.put("tt_booster", tt_booster);
        cv.put("FA_Given", fa_given);
        cv.put("ifa_given", ifa_given);
        cv.put("Abdoman_FH", abdoman_fh);
        cv.put("Abdoman_FHS", abdoman_fhs);
        cv.put("Abdoman_FP", abdoman_fp);
        cv.put("Foetal_Movements", foetal_movements);
        cv.put("Symptoms_High_Risk", symptoms_high_risk);
        cv.put("referral_date", referral_date);
        cv.put("referral_facility", referral_facility);
        cv.put("Referral_location", referral_location);
        cv.put("maternal_death", maternal_death);
        cv.put("death_reason", death_reason);
        cv.put("death_date", death_date);
        cv.put("Other_Death_Reason", other_death_reason);
        cv.put("hashcode", hashcode);
        cv.put("is_ili_symptom", is_ili_symptom);
        cv.put("is_contact_covid", is_contact_covid);
        cv.put("covid_test_done", covid_test_done);
        cv.put("covid_test_result", covid_test_result);
        cv.put("sent", "1");
        getDB().insert("anc", null, cv);
    }

    public void UpdateANC(String asha_id, String mobile_id, String rch_id, String village_code, String anm_id,
                          String facility_place, String anc_date, String visit_no, String other, String anc_type,
                          String abortion_ifany, String abortion_type, String induced_indicate_facility,
                          String abortion_date, String weight, String dia, String sys, String hb, String urine_test,
                          String urine_albumin, String blood_sugar_fasting, String blood_sugar_pp, String tt1_date,
                          String tt2_date, String tt_booster, String fa_given, String ifa_given, String abdoman_fh,
                          String abdoman_fhs, String abdoman_fp, String foetal_movements, String symptoms_high_risk,
                          String referral_date, String referral_facility, String referral_location,
                          String maternal_death, String death_reason, String death_date, String other_death_reason,
                          String hashcode, Integer is_ili_symptom, Integer is_contact_covid,
                          Integer covid_test_done, Integer covid_test_result) {
        getDB().delete("anc", "rch_id = ? AND visit_no = ?", bind(rch_id, visit_no));
        insertANC(asha_id, mobile_id, rch_id, village_code, anm_id, facility_place, anc_date, visit_no, other, anc_type,
                abortion_ifany, abortion_type, induced_indicate_facility, abortion_date, weight, dia, sys, hb,
                urine_test, urine_albumin, blood_sugar_fasting, blood_sugar_pp, tt1_date, tt2_date, tt_booster,
                fa_given, ifa_given, abdoman_fh, abdoman_fhs, abdoman_fp, foetal_movements, symptoms_high_risk,
                referral_date, referral_facility, referral_location, maternal_death, death_reason, death_date,
                other_death_reason, hashcode, is_ili_symptom, is_contact_covid, covid_test_done, covid_test_result);
    }

    public void insertAncVisit1(String asha_id, String mobile_id, String weight, String bp, String hb,
                                String urine_test, String ifa_given, String other, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("mobile_id", mobile_id);
        cv.put("weight", weight);
        cv.put("bp", bp);
        cv.put("hb", hb);
        cv.put("urine_test", urine_test);
        cv.put("ifa_given", ifa_given);
        cv.put("other", other);
        cv.put("hashcode", hashcode);
        getDB().insert("anc_visit1", null, cv);
    }

    // Downloaded ANC on the pregnancy row: the visit count, and the date in the column the caller names (anc1_date..anc7_date).
    public void ServerANCWithHashCode(String sno, String state_code, String district_code, String rural_urban,
                                      String healthblock_code, String taluka_code, String healthFacility_type,
                                      String healthfacility_code, String healthsubfacility_code, String village_code,
                                      String rch_id, String financial_yr, String financial_year, String anc_count,
                                      String anc_type, String anc_date, String pregnancy_month, String abortion_ifany,
                                      String abortion_type, String abortion_preg_weeks, String weight, String sys,
                                      String dia, String odema_feet, String hb, String urineAlbumin,
                                      String urine_albumin, String blood_sugar_fasting, String blood_sugar_pp,
                                      String tt1_date, String tt2_date, String tt_booster, String fa_given,
                                      String ifa_given, String abdoman_fh, String abdoman_fhs, String abdoman_fp,
                                      String foetal_movements, String symptoms_high_risk, String referral_date,
                                      String referral_facility, String referral_location, String maternal_death,
                                      String death_date, String death_reason, String anm_id, String asha_id,
                                      String abortion_date, String urine_test, String bloodsugar_test, String tt_date,
                                      String tt_code, String ppmc, String other, String mobile_id, String anc_column,
                                      String case_no, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("anc_checkup", anc_count);
        if (anc_column != null && anc_column.length() > 0) {
            cv.put(anc_column, anc_date);
        }
        if (weight != null && weight.length() > 0) {
            cv.put("weight", weight);
        }
        if (sys != null && sys.length() > 0) {
            cv.put("sys", sys);
        }
        if (dia != null && dia.length() > 0) {
            cv.put("dia", dia);
        }
        if (hb != null && hb.length() > 0) {
            cv.put("hb", hb);
        }
        if (tt1_date != null && tt1_date.length() > 0) {
            cv.put("tt1_date", tt1_date);
        }
        if (tt2_date != null && tt2_date.length() > 0) {
            cv.put("tt2_date", tt2_date);
        }
        if (tt_booster != null && tt_booster.length() > 0) {
            cv.put("tt_booster", tt_booster);
        }
        if (abortion_date != null && abortion_date.length() > 0) {
            cv.put("miscarriage", abortion_ifany);
            cv.put("mis_date", abortion_date);
            cv.put("abortion_type", abortion_type);
            cv.put("abortion_date", abortion_date);
        }
        if (death_date != null && death_date.length() > 0) {
            cv.put("mstate", "1");
            cv.put("cause", death_reason);
            cv.put("date_of_death", death_date);
        }
        getDB().update("preg_reg", cv, "hashcode = ? AND" + MOTHER_COND, bind(hashcode));
    }

    public boolean ismotherancvisitexist(String mobile_id, String anc_type) {
        return recCountInt("SELECT COUNT(*) FROM anc WHERE mobile_id = ? AND ANC_Type = ?", bind(mobile_id, anc_type)) > 0;
    }

    public int getANCByANCNoCount(String rch_id, String visit_no) {
        return recCountInt("SELECT COUNT(*) FROM anc WHERE rch_id = ? AND visit_no = ?", bind(rch_id, visit_no));
    }

    public void deleteANC(String rch_id) {
        getDB().delete("anc", "rch_id = ?", bind(rch_id));
    }

    public void deleteANCWITHMOBILEID(String mobile_id) {
        getDB().delete("anc", "mobile_id = ?", bind(mobile_id));
    }

    public void deleteANCWithANCVisit(String rch_id, String visit_no) {
        getDB().delete("anc", "rch_id = ? AND visit_no = ?", bind(rch_id, visit_no));
    }

    public void deleteAncVisit1(String mobile_id) {
        getDB().delete("anc_visit1", "mobile_id = ?", bind(mobile_id));
    }

    public int getAllAncCount() {
        return recCountInt("SELECT COUNT(*) FROM anc", null);
    }

    // The pregnancy row for a downloaded visit (by RCH id and case number).
    public Cursor getBeneficiaryIdANC(String rch_id, String case_no) {
        return getDB().rawQuery("SELECT _id, anc_checkup, case_no, ec_no, infant_no, hashcode, sent, visit_no, msg FROM preg_reg WHERE rch_id = ? AND case_no = ? AND"
                + MOTHER_COND + "ORDER BY row_id", bind(rch_id, case_no));
    }

    public Cursor getBeneficiaryIdANCFromHashCode(String hashcode, String case_no) {
        return getDB().rawQuery("SELECT _id, anc_checkup, case_no, ec_no, infant_no FROM preg_reg WHERE hashcode = ? AND case_no = ? AND"
                + MOTHER_COND + "ORDER BY row_id", bind(hashcode, case_no));
    }

    // ---- ANC due list: pregnancies not delivered, not aborted, mother alive

    private static final String ANC_COND = " IFNULL(dob,'') = '' AND IFNULL(mis_date,'') = '' AND IFNULL(mstate,'') != '1' ";

    public Cursor getAllAncListMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + ANC_COND + "ORDER BY row_id DESC LIMIT 20", null);
    }

    public Cursor getAllAncListAlpahMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + ANC_COND + "ORDER BY name COLLATE NOCASE LIMIT 20", null);
    }

    // Used by Anc_List.
    public Cursor getAllAncListVillageWise(String village_code, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + ANC_COND;
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village_code = ?";
            args.add(village_code);
        }
        if (financial_year != null && financial_year.length() > 0) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY row_id DESC", args.toArray(new String[0]));
    }

    public Cursor getAllAncListAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + ANC_COND + "ORDER BY name COLLATE NOCASE", null);
    }

    public int getAllAncListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + MOTHER_COND + "AND" + ANC_COND, null);
    }

    public Cursor getAllAncListcustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + MOTHER_COND + "AND" + ANC_COND + "AND" + PREG_SEARCH + "ORDER BY name COLLATE NOCASE", recSearchArgs(text, 5));
    }

    // ============================ Delivery ============================

    private static final String DELIVERED = " IFNULL(dob,'') != '' ";

    public void insertDelivery(String asha_id, String mobile_id, String rch_id, String village_code, String anm_id,
                               String dob, String tob, String delivery_place, String location_delivery,
                               String who_conduct_delivery, String who_other, String type_of_delivery,
                               String comp_during_delivery, String other_comp, String metarnal_death,
                               String probable_cause, String delivery_outcomes, String live_birth, String still_birth,
                               String date_discharge, String discharge_time, String jsy, String jsy_paid_date,
                               String jsy_cheque_no, String delivery_location_id, String healthsubfacility_code,
                               String hashcode, String ais_id, Integer is_ili_symptom, Integer is_contact_covid,
                               Integer covid_test_done, Integer covid_test_result) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("mobile_id", mobile_id);
        cv.put("rch_id", rch_id);
        cv.put("village_code", village_code);
        cv.put("village_id", village_code);
        cv.put("anm_id", anm_id);
        cv.put("dob", dob);
        cv.put("tob", tob);
        cv.put("delivery_place", delivery_place);
        cv.put("dplace", delivery_place);
        cv.put("location_delivery", location_delivery);
        cv.put("who_conduct_delivery", who_conduct_delivery);
        cv.put("who_other", who_other);
        cv.put("type_of_delivery", type_of_delivery);
        cv.put("dtype", type_of_delivery);
        cv.put("comp_during_delivery", comp_during_delivery);
        cv.put("other_comp", other_comp);
        cv.put("metarnal_death", metarnal_death);
        cv.put("probable_cause", probable_cause);
        cv.put("delivery_outcomes", delivery_outcomes);
        cv.put("live_birth", live_birth);
        cv.put("still_birth", still_birth);
        cv.put("date_discharge", date_discharge);
        cv.put("discharge_time", discharge_time);
        cv.put("JSY_Benificiary", jsy);
        cv.put("JSY_Paid_Date", jsy_paid_date);
        cv.put("JSY_Cheque_no", jsy_cheque_no);
        cv.put("DeliveryLocationID", delivery_location_id);
        cv.put("healthsubfacility_code", healthsubfacility_code);
        cv.put("hashcode", hashcode != null && hashcode.length() > 0 ? hashcode : ais_id);
        cv.put("ais_id", ais_id);
        cv.put("is_ili_symptom", is_ili_symptom);
        cv.put("is_contact_covid", is_contact_covid);
        cv.put("covid_test_done", covid_test_done);
        cv.put("covid_test_result", covid_test_result);
        cv.put("sent", "0");
        getDB().insert("delivery", null, cv);
    }

    // Edit of an entered delivery: date and the three counts.
    public void updateDDelivery(String rch_id, String mobile_id, String dob, String delivery_outcomes, String live_birth, String still_birth) {
        ContentValues cv = new ContentValues();
        cv.put("dob", dob);
        cv.put("delivery_outcomes", delivery_outcomes);
        cv.put("live_birth", live_birth);
        cv.put("still_birth", still_birth);
        getDB().update("delivery", cv, "mobile_id = ?", bind(mobile_id));
        ContentValues pv = new ContentValues();
        pv.put("dob", dob);
        pv.put("live_birth", live_birth);
        pv.put("still_birth", still_birth);
        getDB().update("preg_reg", pv, "_id = ?", bind(mobile_id));
    }

    public void Updatefinancial_year(String mobile_id, String financial_year) {
        ContentValues cv = new ContentValues();
        cv.put("financial_year", financial_year);
        getDB().update("delivery", cv, "mobile_id = ?", bind(mobile_id));
    }

    public void deleteDelivery(String rch_id, String hashcode) {
        getDB().delete("delivery", "rch_id = ? OR hashcode = ? OR ais_id = ?", bind(rch_id, hashcode, hashcode));
    }

    // Child rows 2..n of a delivery (the first child lives on the mother row).
    public void deleteKids(String rch_id, String case_no, String hashcode) {
        getDB().delete("preg_reg", "(rch_id = ? AND case_no = ? OR hashcode = ?) AND CAST(IFNULL(NULLIF(infant_no,''),'0') AS INTEGER) >= 2 AND IFNULL(child_reg,'0') != '1'",
                bind(rch_id, case_no, hashcode));
    }

    // Delivery on the mother row; the first child (infant_no 1, or 0 when none was born alive).
    public void updatePnc1(String asha_id, String _id, String dob, String mstate, String dplace, String dtype,
                           String cdate, String live_birth, int infant_no, String qr_code) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("dob", dob);
        cv.put("mstate", mstate);
        cv.put("dplace", dplace);
        cv.put("dtype", dtype);
        cv.put("ex_text2", cdate);
        cv.put("live_birth", live_birth);
        cv.put("infant_no", String.valueOf(infant_no));
        cv.put("qr_code", qr_code);
        cv.put("pnc_checkup", "0");
        cv.put("dstate", "1");
        getDB().update("preg_reg", cv, "_id = ? AND" + MOTHER_COND, bind(_id));
    }

    // Further live-born children: one preg_reg row each for infant_no 2 up to the live-birth count (at most maxNo).
    public void insertTwins(String asha_id, String _id, String name, String hname, String mobile, String dob,
                            String mstate, String dplace, String dtype, String reg_date, String live_birth, int maxNo,
                            String rch_id, String religion, String caste, String ec_no, String state_code,
                            String district_code, String healthblock_code, String taluka_code,
                            String healthfacility_code, String healthsubfacility_code, String healthFacility_type,
                            String anm_id, String village_code, String qr_code, String case_no, String hashcode,
                            String financial_year) {
        int live = 0;
        try {
            live = (int) Double.parseDouble(live_birth);
        } catch (Exception e) {
            live = 0;
        }
        int last = Math.min(Math.min(live, maxNo), 6);
        for (int n = 2; n <= last; n++) {
            if (recCountInt("SELECT COUNT(*) FROM preg_reg WHERE _id = ? AND infant_no = ?", bind(_id, String.valueOf(n))) > 0) {
                continue;
            }
            ContentValues cv = new ContentValues();
            cv.put("asha_id", asha_id);
            cv.put("_id", _id);
            cv.put("name", name);
            cv.put("hname", hname);
            cv.put("mobile", mobile);
            cv.put("dob", dob);
            cv.put("mstate", mstate);
            cv.put("dplace", dplace);
            cv.put("dtype", dtype);
            cv.put("reg_date", reg_date);
            cv.put("live_birth", live_birth);
            cv.put("infant_no", String.valueOf(n));
            cv.put("rch_id", rch_id);
            cv.put("mcts_id", rch_id);
            cv.put("religion", religion);
            cv.put("caste", caste);
            cv.put("ec_no", ec_no);
            cv.put("state_code", state_code);
            cv.put("district_code", district_code);
            cv.put("healthblock_code", healthblock_code);
            cv.put("taluka_code", taluka_code);
            cv.put("healthfacility_code", healthfacility_code);
            cv.put("healthsubfacility_code", healthsubfacility_code);
            cv.put("HealthFacility_Type", healthFacility_type);
            cv.put("anm_id", anm_id);
            cv.put("village_code", village_code);
            cv.put("qr_code", qr_code);
            cv.put("case_no", case_no);
            cv.put("hashcode", hashcode);
            cv.put("financial_year", financial_year);
            cv.put("pnc_checkup", "0");
            cv.put("dstate", "1");
            getDB().insert("preg_reg", null, cv);
        }
    }

    // Downloaded delivery on the mother row.
    public void ServerDeliveryWithHashCode(String sno, String state_code, String district_code, String rural_urban,
                                           String healthblock_code, String taluka_code, String healthFacility_type,
                                           String healthfacility_code, String healthsubfacility_code,
                                           String village_code, String rch_id, String dob, String delivery_place,
                                           String location_delivery, String who_conduct_delivery, String who_other,
                                           String type_of_delivery, String comp1, String comp2, String comp3,
                                           String comp4, String death_cause, String death_other,
                                           String delivery_outcomes, String date_discharge, String jsy,
                                           String jsy_paid_date, String jsy_cheque_no, String anm_id, String asha_id,
                                           String tob, String discharge_time, String live_birth, String still_birth,
                                           String comp_during_delivery, String mobile_id, String case_no,
                                           String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("dob", dob);
        cv.put("dstate", "1");
        cv.put("dplace", delivery_place);
        cv.put("delivery_place", delivery_place);
        cv.put("location_delivery", location_delivery);
        cv.put("who_conduct_delivery", who_conduct_delivery);
        cv.put("who_other", who_other);
        cv.put("dtype", type_of_delivery);
        cv.put("type_of_delivery", type_of_delivery);
        cv.put("comp_during_delivery", comp_during_delivery);
        cv.put("probable_cause", death_cause);
        cv.put("other_cause", death_other);
        cv.put("delivery_outcomes", delivery_outcomes);
        cv.put("date_discharge", date_discharge);
        cv.put("jsy", jsy);
        cv.put("tob", tob);
        cv.put("discharge_time", discharge_time);
        cv.put("live_birth", live_birth);
        cv.put("still_birth", still_birth);
        int live = 0;
        try {
            live = (int) Double.parseDouble(live_birth);
        } catch (Exception e) {
            live = 0;
        }
        cv.put("infant_no", live > 0 ? "1" : "0");
        getDB().update("preg_reg", cv, "hashcode = ? AND" + MOTHER_COND, bind(hashcode));
    }

    public int getAllDeliveryCount() {
        return recCountInt("SELECT COUNT(*) FROM delivery", null);
    }

    public Cursor getDeliveryDataFromRCHID(String rch_id) {
        return getDB().rawQuery("SELECT * FROM delivery WHERE rch_id = ? ORDER BY _id DESC", bind(rch_id));
    }

    // ---- delivery list: registered pregnancies, not aborted, mother alive

    private static final String DEL_LIST_COND = MOTHER_COND + "AND IFNULL(mis_date,'') = '' AND IFNULL(mstate,'') != '1' ";

    public Cursor getAllDeliveryListVillageWise(String village_code, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM preg_reg WHERE" + DEL_LIST_COND;
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village_code = ?";
            args.add(village_code);
        }
        if (financial_year != null && financial_year.length() > 0) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY row_id DESC", args.toArray(new String[0]));
    }

    public Cursor getAllDeliveryListAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + DEL_LIST_COND + "ORDER BY name COLLATE NOCASE", null);
    }

    public Cursor getAllDeliveryListAlphaMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + DEL_LIST_COND + "ORDER BY name COLLATE NOCASE LIMIT 20", null);
    }

    public Cursor getAllDeliveryListMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + DEL_LIST_COND + "ORDER BY row_id DESC LIMIT 20", null);
    }

    public int getAllDeliveryListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + DEL_LIST_COND, null);
    }

    public Cursor getAllDeliveryListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + DEL_LIST_COND + "AND" + PREG_SEARCH + "ORDER BY name COLLATE NOCASE", recSearchArgs(text, 5));
    }

    public Cursor getDeliveryRegisterList(String village_code, String asha_id, String financial_year) {
        return recPwRegister(" AND" + DELIVERED, village_code, asha_id, financial_year);
    }

    // ============================ Mother PNC (mother_pnc, pnc summary on preg_reg) ============================

    private static final String PNC_LIST_COND = MOTHER_COND + "AND" + DELIVERED + "AND IFNULL(mstate,'') != '1' ";

    public void updateInsertPnc(String asha_id, String mobile_id, String village_code, String anm_id, String rch_id,
                                String dob, String pnc_period, String visit_no, String pnc_date, String ifa_tabs,
                                String ppc, String other_ppc, String danger_sign, String danger_sign_other,
                                String referral_facility, String referral_other, String mother_death,
                                String death_date, String death_cause, String death_cause_other,
                                String place_of_death, String remarks, String other, String hashcode,
                                Integer is_ili_symptom, Integer is_contact_covid, Integer covid_test_done,
                                Integer covid_test_result) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("mobile_id", mobile_id);
        cv.put("village_code", village_code);
        cv.put("village_id", village_code);
        cv.put("anm_id", anm_id);
        cv.put("rch_id", rch_id);
        cv.put("dob", dob);
        cv.put("pnc_period", pnc_period);
        cv.put("PNC_Type", pnc_period);
        cv.put("visit_no", visit_no);
        cv.put("pnc_no", visit_no);
        cv.put("pnc_date", pnc_date);
        cv.put("No_of_IFA_Tabs_given_to_mother", ifa_tabs);
        cv.put("ppc", ppc);
        cv.put("OtherPPC_Method", other_ppc);
        cv.put("DangerSign_Mother", danger_sign);
        cv.put("DangerSign_Mother_Other", danger_sign_other);
        cv.put("ReferralFacility_Mother", referral_facility);
        cv.put("ReferralLoationOther_Mother", referral_other);
        cv.put("Mother_Death", mother_death);
        cv.put("death_date", death_date);
        cv.put("death_cause", death_cause);
        cv.put("Mother_Death_Reason_Other", death_cause_other);
        cv.put("Place_of_death", place_of_death);
        cv.put("Remarks", remarks);
        cv.put("PNC_Type1", other);
        cv.put("hashcode", hashcode);
        cv.put("is_ili_symptom", is_ili_symptom);
        cv.put("is_contact_covid", is_contact_covid);
        cv.put("covid_test_done", covid_test_done);
        cv.put("covid_test_result", covid_test_result);
        cv.put("sent", "0");
        getDB().insert("mother_pnc", null, cv);
    }

    public void updatePnc(String asha_id, String mobile_id, String village_code, String anm_id, String rch_id,
                          String dob, String pnc_period, String visit_no, String pnc_date, String ifa_tabs,
                          String ppc, String other_ppc, String danger_sign, String danger_sign_other,
                          String referral_facility, String referral_other, String mother_death, String death_date,
                          String death_cause, String death_cause_other, String place_of_death, String remarks,
                          String other, String hashcode, Integer is_ili_symptom, Integer is_contact_covid,
                          Integer covid_test_done, Integer covid_test_result) {
        getDB().delete("mother_pnc", "rch_id = ? AND pnc_no = ?", bind(rch_id, visit_no));
        updateInsertPnc(asha_id, mobile_id, village_code, anm_id, rch_id, dob, pnc_period, visit_no, pnc_date, ifa_tabs,
                ppc, other_ppc, danger_sign, danger_sign_other, referral_facility, referral_other, mother_death,
                death_date, death_cause, death_cause_other, place_of_death, remarks, other, hashcode, is_ili_symptom,
                is_contact_covid, covid_test_done, covid_test_result);
    }

    // PNC visit on the mother row: the checkup count and the date of visit n in pnc<n>_date.
    public void updatePncVisit(String asha_id, String _id, String dob, String mstate, int pnc_checkup, String pnc_date) {
        ContentValues cv = new ContentValues();
        cv.put("mstate", mstate);
        cv.put("pnc_checkup", String.valueOf(pnc_checkup));
        if (pnc_checkup >= 1 && pnc_checkup <= 6) {
            cv.put("pnc" + pnc_checkup + "_date", pnc_date);
        }
        getDB().update("preg_reg", cv, "_id = ? AND" + MOTHER_COND, bind(_id));
    }

    // Mother died: the couple row is closed. Callers pass the pregnancy _id without its last character (the couple id).
    public void updateMotherStatus(String ec_id) {
        ContentValues cv = new ContentValues();
        cv.put("pregnant", "D");
        getDB().update("ecs", cv, "id = ?", bind(ec_id));
    }

    // Downloaded PNC on the mother row: the visit count and the date in the column the caller names (pnc1_date..).
    public void ServerPNC(String sno, String state_code, String district_code, String rural_urban,
                          String healthblock_code, String taluka_code, String healthFacility_type,
                          String healthfacility_code, String healthsubfacility_code, String village_code,
                          String rch_id, String financial_yr, String financial_year, String pnc_count,
                          String pnc_column, String pnc_type, String pnc_date, String ifa_tabs, String danger_sign,
                          String danger_sign_other, String referral_facility, String ppc, String other_ppc,
                          String mother_death, String place_of_death, String death_date, String death_reason,
                          String death_reason_other, String ex1, String ex2, String ex3, String ex4, String ex5,
                          String remarks, String anm_id, String asha_id, String mobile_id, String case_no,
                          String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("pnc_checkup", pnc_count);
        if (pnc_column != null && pnc_column.length() > 0) {
            cv.put(pnc_column, pnc_date);
        }
        cv.put("pnc_period", pnc_type);
        if (death_date != null && death_date.length() > 0) {
            cv.put("mstate", "1");
            cv.put("cause", death_reason);
            cv.put("date_of_death", death_date);
        }
        getDB().update("preg_reg", cv, "hashcode = ? AND" + MOTHER_COND, bind(hashcode));
    }

    public boolean ismotherpncvisitexist(String mobile_id, String pnc_type) {
        return recCountInt("SELECT COUNT(*) FROM mother_pnc WHERE mobile_id = ? AND pnc_period = ?", bind(mobile_id, pnc_type)) > 0;
    }

    public int getPNCByPNCNoCount(String rch_id, String pnc_no) {
        return recCountInt("SELECT COUNT(*) FROM mother_pnc WHERE rch_id = ? AND pnc_no = ?", bind(rch_id, pnc_no));
    }

    public void deletePnc(String rch_id) {
        getDB().delete("mother_pnc", "rch_id = ?", bind(rch_id));
    }

    public void deletePncWithVisitNo(String rch_id, String visit_no, Integer pnc_no) {
        getDB().delete("mother_pnc", "rch_id = ? AND (visit_no = ? OR pnc_no = ?)",
                bind(rch_id, visit_no, String.valueOf(pnc_no)));
    }

    public void DeleteMotherPNCRecord(String mobile_id) {
        getDB().delete("mother_pnc", "mobile_id = ?", bind(mobile_id));
    }

    public int getAllPncCount() {
        return recCountInt("SELECT COUNT(*) FROM mother_pnc", null);
    }

    public Cursor getAllPNCDetails(String mobile_id) {
        return getDB().rawQuery("SELECT *, DangerSign_Mother AS danger_sign, ReferralFacility_Mother AS refferal_facility FROM mother_pnc WHERE mobile_id = ? ORDER BY CAST(visit_no AS INTEGER), _id", bind(mobile_id));
    }

    public Cursor getCurrentPncVisit(String _id) {
        return getDB().rawQuery("SELECT pnc_checkup FROM preg_reg WHERE _id = ? AND" + MOTHER_COND, bind(_id));
    }

    // The pregnancy row for the PNC / infant screens (asha id kept by the caller, not a filter).
    public Cursor getPncVisit(String asha_id, String _id) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE _id = ? ORDER BY row_id", bind(_id));
    }

    public String getLastPNCDate(String _id) {
        String d = recFirstString("SELECT MAX(pnc_date) FROM mother_pnc WHERE mobile_id = ?", bind(_id));
        return d == null ? "" : d;
    }

    public Cursor getDeathCausePnc(String id) {
        return getDB().rawQuery("SELECT * FROM death_cause_pnc WHERE id = ?", bind(id));
    }

    public Cursor getAllPncVisitListVillageWise(String village_code, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM preg_reg WHERE" + PNC_LIST_COND;
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village_code = ?";
            args.add(village_code);
        }
        if (financial_year != null && financial_year.length() > 0) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY row_id DESC", args.toArray(new String[0]));
    }

    public Cursor getAllPncVisitListAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + PNC_LIST_COND + "ORDER BY name COLLATE NOCASE", null);
    }

    public Cursor getAllPncVisitListAlphaMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + PNC_LIST_COND + "ORDER BY name COLLATE NOCASE LIMIT 20", null);
    }

    public Cursor getAllPncVisitListMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + PNC_LIST_COND + "ORDER BY row_id DESC LIMIT 20", null);
    }

    public int getAllPncVisitListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + PNC_LIST_COND, null);
    }

    public Cursor getAllPncVisitListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + PNC_LIST_COND + "AND" + PREG_SEARCH + "ORDER BY name COLLATE NOCASE", recSearchArgs(text, 5));
    }

    // ============================ Infants (infant_details, infant_pnc, child columns of preg_reg) ============================

    // Child rows of preg_reg: delivered, infant number 1..n.
    private static final String CHILD_COND = " IFNULL(dob,'') != '' AND CAST(IFNULL(NULLIF(infant_no,''),'0') AS INTEGER) >= 1 ";
    private static final String CHILD_SEARCH = " (cname LIKE ? OR name LIKE ? OR hname LIKE ? OR mobile LIKE ? OR crch_id LIKE ?) ";
    private static final String CHILD_ALIVE = " IFNULL(cstate,'') != '1' AND IFNULL(cdeath_date,'') = '' AND IFNULL(date_of_death,'') = '' ";

    private Cursor recChildList(String cond, String village_code, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM preg_reg WHERE" + cond;
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village_code = ?";
            args.add(village_code);
        }
        if (financial_year != null && financial_year.length() > 0) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY row_id DESC", args.toArray(new String[0]));
    }

    public void insertInfantDetails(String asha_id, String mobile_id, String rch_id, String crch_id, String village_code,
                                    String anm_id, String infant_term, String corticosteroids, String gender,
                                    String cried, String resuscitation, String higher_facility, String birth_defect,
                                    String immu_date, String weight, String breast_feeding, String opv_date,
                                    String bcg_date, String hep_date, String vitk_date, String infant_name,
                                    String infant_no, String hashcode, String ais_id) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("mobile_id", mobile_id);
        cv.put("rch_id", rch_id);
        cv.put("crch_id", crch_id);
        cv.put("village_code", village_code);
        cv.put("anm_id", anm_id);
        cv.put("infant_term", infant_term);
        cv.put("Inj_Corticosteriods_Given", corticosteroids);
        cv.put("csex", gender);
        cv.put("Baby_Cried_Immediately_At_Birth", cried);
        cv.put("Resucitation_Done", resuscitation);
        cv.put("Higher_Facility", higher_facility);
        cv.put("birth_defect", birth_defect);
        cv.put("immu_date", immu_date);
        cv.put("weight", weight);
        cv.put("baby_weight", weight);
        cv.put("breast_feeding", breast_feeding);
        cv.put("OPV_Date", opv_date);
        cv.put("BCG_Date", bcg_date);
        cv.put("HEP_B_Date", hep_date);
        cv.put("Vit_K_Date", vitk_date);
        cv.put("cname", infant_name);
        cv.put("infant_no", infant_no);
        cv.put("hashcode", hashcode);
        cv.put("ais_id", ais_id);
        cv.put("sent", "0");
        getDB().insert("infant_details", null, cv);
    }

    public void UpdateInfantDetails(String asha_id, String mobile_id, String rch_id, String crch_id, String village_code,
                                    String anm_id, String infant_term, String corticosteroids, String gender,
                                    String cried, String resuscitation, String higher_facility, String birth_defect,
                                    String immu_date, String weight, String breast_feeding, String opv_date,
                                    String bcg_date, String hep_date, String vitk_date, String infant_name,
                                    String infant_no, String hashcode, String ais_id) {
        getDB().delete("infant_details", "crch_id = ? OR (mobile_id = ? AND infant_no = ?)", bind(crch_id, mobile_id, infant_no));
        insertInfantDetails(asha_id, mobile_id, rch_id, crch_id, village_code, anm_id, infant_term, corticosteroids,
                gender, cried, resuscitation, higher_facility, birth_defect, immu_date, weight, breast_feeding, opv_date,
                bcg_date, hep_date, vitk_date, infant_name, infant_no, hashcode, ais_id);
    }

    // Infant visit on the child row of preg_reg (row_id from the list; else _id and infant number).
    public void updateInfantDetails(String asha_id, String _id, int infant_no, String csex, String bcg0, String opv0,
                                    String hepb0, String vitk, String cweight, String cname, String row_id,
                                    String infant_hashcode, Object crch_id) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("infant_no", String.valueOf(infant_no));
        cv.put("csex", csex);
        cv.put("bcg0", bcg0);
        cv.put("opv0", opv0);
        cv.put("hepb0", hepb0);
        cv.put("vitk", vitk);
        cv.put("cweight", cweight);
        cv.put("cname", cname);
        cv.put("infant_hashcode", infant_hashcode);
        if (crch_id != null) {
            cv.put("crch_id", crch_id.toString());
        }
        if (row_id != null && row_id.length() > 0) {
            getDB().update("preg_reg", cv, "row_id = ?", bind(row_id));
        } else {
            getDB().update("preg_reg", cv, "_id = ? AND infant_no = ?", bind(_id, String.valueOf(infant_no)));
        }
    }

    // Downloaded infant on its preg_reg row, found by _id joined with the infant number.
    public void ServerInfant(String sno, String state_code, String district_code, String rural_urban,
                             String healthblock_code, String taluka_code, String healthFacility_type,
                             String healthfacility_code, String healthsubfacility_code, String village_code,
                             String rch_id, String financial_yr, String financial_year, String infant_no,
                             String crch_id, String cname, String infant_term, String cried, String resuscitation,
                             String birth_defect, String csex, String cweight, String breast_feeding, String opv0,
                             String bcg0, String hepb0, String vitk, String anm_id, String asha_id,
                             String corticosteroids, String mobile_id, String child_id, String case_no,
                             String infant_hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("crch_id", crch_id);
        cv.put("cname", cname);
        cv.put("csex", csex);
        cv.put("cweight", cweight);
        cv.put("opv0", opv0);
        cv.put("bcg0", bcg0);
        cv.put("hepb0", hepb0);
        cv.put("vitk", vitk);
        cv.put("infant_hashcode", infant_hashcode);
        getDB().update("preg_reg", cv, "(_id || IFNULL(infant_no,'')) = ? OR (rch_id = ? AND case_no = ? AND infant_no = ?)",
                bind(child_id, rch_id, case_no, infant_no));
    }

    public void deleteInfantDetails(String rch_id) {
        getDB().delete("infant_details", "rch_id = ?", bind(rch_id));
    }

    public int getInfantDetailCount(String crch_id) {
        return recCountInt("SELECT COUNT(*) FROM infant_details WHERE crch_id = ?", bind(crch_id));
    }

    // Couple data (address, caste, religion) for a child registration.
    public Cursor getInfantDetails(String ec_no) {
        return getDB().rawQuery("SELECT * FROM ecs WHERE ec_no = ?", bind(ec_no));
    }

    public int getAllInfantCount() {
        return recCountInt("SELECT COUNT(*) FROM infant_details", null);
    }

    // Returns the number of rows already stored for this infant PNC visit; inserts the visit when there was none.
    public int updateInsertPncInfant(String asha_id, String mobile_id, String village_code, String anm_id, String rch_id,
                                     String crch_id, String pnc_type, String pnc_no, String pnc_date, String weight,
                                     String danger_sign, String danger_sign_other, String referral_facility,
                                     String referral_other, String infant_death, String death_date,
                                     String death_reason, String death_reason_other, String place_of_death,
                                     String remarks, String infant_no, String ais_id, String hashcode) {
        int present = recCountInt("SELECT COUNT(*) FROM infant_pnc WHERE mobile_id = ? AND infant_no = ? AND pnc_no = ?", bind(mobile_id, infant_no, pnc_no));
        if (present > 0) {
            return present;
        }
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("mobile_id", mobile_id);
        cv.put("village_code", village_code);
        cv.put("anm_id", anm_id);
        cv.put("rch_id", rch_id);
        cv.put("crch_id", crch_id);
        cv.put("PNC_Type", pnc_type);
        cv.put("pnc_no", pnc_no);
        cv.put("visit_no", pnc_no);
        cv.put("pnc_date", pnc_date);
        cv.put("immu_date", pnc_date);
        cv.put("weight", weight);
        cv.put("DangerSign_Infant", danger_sign);
        cv.put("DangerSign_Infant_Other", danger_sign_other);
        cv.put("ReferralFacility_Infant", referral_facility);
        cv.put("ReferralLoationOther_Infant", referral_other);
        cv.put("Infant_Death", infant_death);
        cv.put("date_of_death", death_date);
        cv.put("death_cause", death_reason);
        cv.put("Infant_Death_Reason_Other", death_reason_other);
        cv.put("Place_of_death", place_of_death);
        cv.put("Remarks", remarks);
        cv.put("infant_no", infant_no);
        cv.put("ais_id", ais_id);
        cv.put("hashcode", hashcode);
        cv.put("sent", "1");
        getDB().insert("infant_pnc", null, cv);
        return 0;
    }

    public void updatePncInfant(String asha_id, String mobile_id, String village_code, String anm_id, String rch_id,
                                String crch_id, String pnc_type, String pnc_no, String pnc_date, String weight,
                                String danger_sign, String danger_sign_other, String referral_facility,
                                String referral_other, String infant_death, String death_date, String death_reason,
                                String death_reason_other, String place_of_death, String remarks, String infant_no,
                                String ais_id, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("mobile_id", mobile_id);
        cv.put("village_code", village_code);
        cv.put("anm_id", anm_id);
        cv.put("rch_id", rch_id);
        cv.put("PNC_Type", pnc_type);
        cv.put("visit_no", pnc_no);
        cv.put("pnc_date", pnc_date);
        cv.put("immu_date", pnc_date);
        cv.put("weight", weight);
        cv.put("DangerSign_Infant", danger_sign);
        cv.put("DangerSign_Infant_Other", danger_sign_other);
        cv.put("ReferralFacility_Infant", referral_facility);
        cv.put("ReferralLoationOther_Infant", referral_other);
        cv.put("Infant_Death", infant_death);
        cv.put("date_of_death", death_date);
        cv.put("death_cause", death_reason);
        cv.put("Infant_Death_Reason_Other", death_reason_other);
        cv.put("Place_of_death", place_of_death);
        cv.put("Remarks", remarks);
        cv.put("infant_no", infant_no);
        cv.put("ais_id", ais_id);
        cv.put("hashcode", hashcode);
        getDB().update("infant_pnc", cv, "crch_id = ? AND pnc_no = ?", bind(crch_id, pnc_no));
    }

    // Downloaded infant PNC on the child row; a reported death is kept there.
    public void ServerChildPncWithHashCode(String sno, String state_code, String district_code, String rural_urban,
                                           String healthblock_code, String taluka_code, String healthFacility_type,
                                           String healthfacility_code, String healthsubfacility_code,
                                           String village_code, String rch_id, String financial_yr,
                                           String financial_year, String pnc_date_time, String pnc_no,
                                           String pnc_type, String pnc_date, String weight, String danger_sign,
                                           String danger_sign_other, String referral_facility, String referral_other,
                                           String infant_death, String place_of_death, String death_date,
                                           String death_reason, String death_reason_other, String remarks,
                                           String anm_id, String asha_id, String mobile_id, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("visit_no", pnc_no);
        cv.put("ex_text1", pnc_no);
        cv.put("pnc_period", pnc_type);
        if (death_date != null && death_date.length() > 0) {
            cv.put("date_of_death", death_date);
            cv.put("death_of_death", death_reason);
        }
        getDB().update("preg_reg", cv, "infant_hashcode = ?", bind(hashcode));
    }

    public boolean ispncvisitexist(String mobile_id, String pnc_no) {
        return recCountInt("SELECT COUNT(*) FROM infant_pnc WHERE mobile_id = ? AND pnc_no = ?", bind(mobile_id, pnc_no)) > 0;
    }

    public void DeleteInfantPNCRecord(String mobile_id, String infant_no) {
        getDB().delete("infant_pnc", "mobile_id = ? AND (infant_no = ? OR crch_id = ?)", bind(mobile_id, infant_no, infant_no));
    }

    public void deletePncInfantByCrchId(String crch_id) {
        getDB().delete("infant_pnc", "crch_id = ?", bind(crch_id));
    }

    public void deletePncInfantByCrchIdWithVisitNo(String crch_id, String pnc_no) {
        getDB().delete("infant_pnc", "crch_id = ? AND pnc_no = ?", bind(crch_id, pnc_no));
    }

    public int getAllInfantPncCount() {
        return recCountInt("SELECT COUNT(*) FROM infant_pnc", null);
    }

    // ---- infant list and child PNC list (live children)

    private static final String INFANT_COND = CHILD_COND + "AND" + CHILD_ALIVE;

    public Cursor getAllInfantList1(String village_code, String financial_year) {
        return recChildList(INFANT_COND, village_code, financial_year);
    }

    public Cursor getAllInfantListAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + INFANT_COND + "ORDER BY cname COLLATE NOCASE, name COLLATE NOCASE", null);
    }

    public Cursor getAllInfantListAlphaMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + INFANT_COND + "ORDER BY cname COLLATE NOCASE, name COLLATE NOCASE LIMIT 20", null);
    }

    public Cursor getAllInfantListMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + INFANT_COND + "ORDER BY row_id DESC LIMIT 20", null);
    }

    public int getAllInfantListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + INFANT_COND, null);
    }

    public Cursor getAllInfantListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + INFANT_COND + "AND" + CHILD_SEARCH + "ORDER BY cname COLLATE NOCASE", recSearchArgs(text, 5));
    }

    public Cursor getAllChildPncList1(String village_code, String financial_year) {
        return recChildList(INFANT_COND, village_code, financial_year);
    }

    public int getAllChildPncList() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + INFANT_COND, null);
    }

    public Cursor getAllChildPncListAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + INFANT_COND + "ORDER BY cname COLLATE NOCASE, name COLLATE NOCASE", null);
    }

    public Cursor getAllChildPncListAlphaMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + INFANT_COND + "ORDER BY cname COLLATE NOCASE, name COLLATE NOCASE LIMIT 20", null);
    }

    public Cursor getAllChildPncListMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + INFANT_COND + "ORDER BY row_id DESC LIMIT 20", null);
    }

    public int getAllChildPncListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + INFANT_COND, null);
    }

    public Cursor getAllChildPncListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + INFANT_COND + "AND" + CHILD_SEARCH + "ORDER BY cname COLLATE NOCASE", recSearchArgs(text, 5));
    }

    // ---- infant deaths (reported at infant PNC)

    private static final String INFANT_DEATH = CHILD_COND + "AND IFNULL(date_of_death,'') != '' ";

    public Cursor getInfantDeathList() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + INFANT_DEATH + "ORDER BY row_id DESC LIMIT 20", null);
    }

    public Cursor getInfantDeathList1(String village_code, String financial_year) {
        return recChildList(INFANT_DEATH, village_code, financial_year);
    }

    public Cursor getInfantDeathListAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + INFANT_DEATH + "ORDER BY cname COLLATE NOCASE, name COLLATE NOCASE", null);
    }

    public int getInfantDeathListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + INFANT_DEATH, null);
    }

    public Cursor getInfantDeathListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + INFANT_DEATH + "AND" + CHILD_SEARCH + "ORDER BY cname COLLATE NOCASE", recSearchArgs(text, 5));
    }

    // ============================ Children (birth_reg, child_tracking, child rows of preg_reg) ============================

    // Direct child registration: a new preg_reg child row.
    public void insertBirtreg(String asha_id, String _id, String reg_date, String cname, String name, String hname,
                              String ec_no, String mobile, String dob, String mcts_id, String crch_id, String cdate,
                              String csex, String anm_id, String state_code, String district_code,
                              String healthblock_code, String healthfacility_code, String healthsubfacility_code,
                              String village_code, String taluka_code, String healthFacility_type, int infant_no,
                              String financial_year, String rchSrNo, String cweight, String qr_code,
                              String infant_hashcode) {
        ContentValues cv = new ContentValues();
        recPutBirtreg(cv, asha_id, reg_date, cname, name, hname, ec_no, mobile, dob, mcts_id, crch_id, cdate, csex,
                anm_id, state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code,
                village_code, taluka_code, healthFacility_type, infant_no, financial_year, rchSrNo, cweight, qr_code,
                infant_hashcode);
        cv.put("_id", _id);
        cv.put("child_reg", "1");
        cv.put("sent", "0");
        getDB().insert("preg_reg", null, cv);
    }

    public void updateBirtreg(String asha_id, String _id, String reg_date, String cname, String name, String hname,
                              String ec_no, String mobile, String dob, String mcts_id, String crch_id, String cdate,
                              String csex, String anm_id, String state_code, String district_code,
                              String healthblock_code, String healthfacility_code, String healthsubfacility_code,
                              String village_code, String taluka_code, String healthFacility_type, int infant_no,
                              String financial_year, String rchSrNo, String cweight, String qr_code,
                              String infant_hashcode) {
        ContentValues cv = new ContentValues();
        recPutBirtreg(cv, asha_id, reg_date, cname, name, hname, ec_no, mobile, dob, mcts_id, crch_id, cdate, csex,
                anm_id, state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code,
                village_code, taluka_code, healthFacility_type, infant_no, financial_year, rchSrNo, cweight, qr_code,
                infant_hashcode);
        cv.put("child_reg", "1");
        getDB().update("preg_reg", cv, "_id = ? AND infant_no = ?", bind(_id, String.valueOf(infant_no)));
    }

    private void recPutBirtreg(ContentValues cv, String asha_id, String reg_date, String cname, String name,
                               String hname, String ec_no, String mobile, String dob, String mcts_id, String crch_id,
                               String cdate, String csex, String anm_id, String state_code, String district_code,
                               String healthblock_code, String healthfacility_code, String healthsubfacility_code,
                               String village_code, String taluka_code, String healthFacility_type, int infant_no,
                               String financial_year, String rchSrNo, String cweight, String qr_code,
                               String infant_hashcode) {
        cv.put("asha_id", asha_id);
        cv.put("reg_date", reg_date);
        cv.put("cname", cname);
        cv.put("name", name);
        cv.put("hname", hname);
        cv.put("ec_no", ec_no);
        cv.put("mobile", mobile);
        cv.put("dob", dob);
        cv.put("mcts_id", mcts_id);
        cv.put("crch_id", crch_id);
        cv.put("child_mcts", crch_id);
        cv.put("csex", csex);
        cv.put("anm_id", anm_id);
        cv.put("state_code", state_code);
        cv.put("district_code", district_code);
        cv.put("healthblock_code", healthblock_code);
        cv.put("healthfacility_code", healthfacility_code);
        cv.put("healthsubfacility_code", healthsubfacility_code);
        cv.put("village_code", village_code);
        cv.put("taluka_code", taluka_code);
        cv.put("HealthFacility_Type", healthFacility_type);
        cv.put("infant_no", String.valueOf(infant_no));
        cv.put("financial_year", financial_year);
        cv.put("rchSrNo", rchSrNo);
        cv.put("cweight", cweight);
        cv.put("qr_code", qr_code);
        cv.put("infant_hashcode", infant_hashcode);
        cv.put("child", "1");
    }

    // Child registration record (birth_reg).
    public void insertBirtregUpdate(String asha_id, String village_code, String mobile_id, String mother_rch_id,
                                    String crch_id, String register_srno, String reg_date, String cname, String csex,
                                    String name, String hname, String address, String whose_mobile, String mobile,
                                    String child_aadhar_no, String dob, String cweight, String dplace, String religion,
                                    String caste, String infant_no, String sno, String birth_options, String qr_code,
                                    String hashcode, Integer is_ili_symptom, Integer is_contact_covid,
                                    Integer covid_test_done, Integer covid_test_result) {
        ContentValues cv = recBirthRegValues(asha_id, village_code, mobile_id, mother_rch_id, crch_id, register_srno,
                reg_date, cname, csex, name, hname, address, whose_mobile, mobile, child_aadhar_no, dob, cweight, dplace,
                religion, caste, infant_no, sno, qr_code, hashcode, is_ili_symptom, is_contact_covid, covid_test_done,
                covid_test_result);
        cv.put("birth_options", birth_options);
        recUpsert("birth_reg", cv, "hashcode = ?", bind(hashcode));
    }

    public void UpdateBirtreg(String asha_id, String village_code, String mobile_id, String mother_rch_id,
                              String crch_id, String register_srno, String reg_date, String cname, String csex,
                              String name, String hname, String address, String whose_mobile, String mobile,
                              String child_aadhar_no, String dob, String cweight, String dplace, String religion,
                              String caste, String infant_no, String sno, String birth_options, String qr_code,
                              String hashcode, Integer is_ili_symptom, Integer is_contact_covid,
                              Integer covid_test_done, Integer covid_test_result) {
        ContentValues cv = recBirthRegValues(asha_id, village_code, mobile_id, mother_rch_id, crch_id, register_srno,
                reg_date, cname, csex, name, hname, address, whose_mobile, mobile, child_aadhar_no, dob, cweight, dplace,
                religion, caste, infant_no, sno, qr_code, hashcode, is_ili_symptom, is_contact_covid, covid_test_done,
                covid_test_result);
        cv.put("birth_options", birth_options);
        recUpsert("birth_reg", cv, "crch_id = ?", bind(crch_id));
    }

    // Edit of a child registration by its birth_reg row id.
    public void updateinsertBirtregUpdateAAA(int row, String asha_id, String village_code, String mobile_id,
                                             String mother_rch_id, String crch_id, String register_srno,
                                             String reg_date, String cname, String csex, String name, String hname,
                                             String address, String whose_mobile, String mobile,
                                             String child_aadhar_no, String dob, String cweight, String dplace,
                                             String religion, String caste, String infant_no, String sno,
                                             String qr_code, String hashcode, Integer is_ili_symptom,
                                             Integer is_contact_covid, Integer covid_test_done,
                                             Integer covid_test_result) {
        ContentValues cv = recBirthRegValues(asha_id, village_code, mobile_id, mother_rch_id, crch_id, register_srno,
                reg_date, cname, csex, name, hname, address, whose_mobile, mobile, child_aadhar_no, dob, cweight, dplace,
                religion, caste, infant_no, sno, qr_code, hashcode, is_ili_symptom, is_contact_covid, covid_test_done,
                covid_test_result);
        cv.put("sent", "0");
        getDB().update("birth_reg", cv, "_id = ?", bind(String.valueOf(row)));
    }

    private ContentValues recBirthRegValues(String asha_id, String village_code, String mobile_id, String mother_rch_id,
                                            String crch_id, String register_srno, String reg_date, String cname,
                                            String csex, String name, String hname, String address,
                                            String whose_mobile, String mobile, String child_aadhar_no, String dob,
                                            String cweight, String dplace, String religion, String caste,
                                            String infant_no, String sno, String qr_code, String hashcode,
                                            Integer is_ili_symptom, Integer is_contact_covid,
                                            Integer covid_test_done, Integer covid_test_result) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("village_code", village_code);
        cv.put("village_id", village_code);
        cv.put("mobile_id", mobile_id);
        cv.put("mother_rch_id", mother_rch_id);
        cv.put("rch_id", mother_rch_id);
        cv.put("crch_id", crch_id);
        cv.put("Register_srno", register_srno);
        cv.put("reg_date", reg_date);
        cv.put("cname", cname);
        cv.put("csex", csex);
        cv.put("name", name);
        cv.put("hname", hname);
        cv.put("address", address);
        cv.put("whose_mobile", whose_mobile);
        cv.put("mobile", mobile);
        cv.put("Child_Aadhar_No", child_aadhar_no);
        cv.put("dob", dob);
        cv.put("cweight", cweight);
        cv.put("dplace", dplace);
        cv.put("religion", religion);
        cv.put("caste", caste);
        cv.put("infant_no", infant_no);
        cv.put("id", sno);
        cv.put("qr_code", qr_code);
        cv.put("hashcode", hashcode);
        cv.put("is_ili_symptom", is_ili_symptom);
        cv.put("is_contact_covid", is_contact_covid);
        cv.put("covid_test_done", covid_test_done);
        cv.put("covid_test_result", covid_test_result);
        return cv;
    }

    public void deleteBirtreg(String first_rch_id, String second_rch_id) {
        getDB().delete("birth_reg", "crch_id = ? OR crch_id = ?", bind(first_rch_id, second_rch_id));
    }

    public int getChildregCount(String crch_id) {
        return recCountInt("SELECT COUNT(*) FROM birth_reg WHERE crch_id = ?", bind(crch_id));
    }

    public int getAllChildRegCount() {
        return recCountInt("SELECT COUNT(*) FROM birth_reg", null);
    }

    // Downloaded child registration for a child already on preg_reg.
    public void ServerBirthReg(String register_srno, String state_code, String district_code, String rural_urban,
                               String healthblock_code, String taluka_code, String healthFacility_type,
                               String healthfacility_code, String healthsubfacility_code, String village_code,
                               String crch_id, String financial_yr, String financial_year, String srno,
                               String reg_date, String cname, String csex, String mother_rch_id,
                               String mother_id_no, String id_no, String name, String mobile, String address,
                               String religion, String caste, String anm_id, String asha_id, String hname,
                               String whose_mobile, String cweight, String mobile_id, String child_aadhar_no,
                               String birth_certificate_no, String dob, String birth_place, String created_date,
                               String deleted, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("crch_id", crch_id);
        cv.put("child_mcts", crch_id);
        cv.put("cname", cname);
        cv.put("csex", csex);
        cv.put("cweight", cweight);
        cv.put("dob", dob);
        cv.put("infant_hashcode", hashcode);
        cv.put("Deleted_From_Server", deleted);
        cv.put("child", "1");
        cv.put("child_reg", "1");
        getDB().update("preg_reg", cv, "infant_hashcode = ? OR crch_id = ?", bind(hashcode, crch_id));
    }

    // Downloaded child registration for a child not on preg_reg yet: a new child row.
    public void ServerInsertBirthReg(String register_srno, String state_code, String district_code, String rural_urban,
                                     String healthblock_code, String taluka_code, String healthFacility_type,
                                     String healthfacility_code, String healthsubfacility_code, String village_code,
                                     String crch_id, String financial_yr, String financial_year, String srno,
                                     String reg_date, String cname, String csex, String mother_rch_id,
                                     String mother_id_no, String id_no, String name, String mobile, String address,
                                     String religion, String caste, String anm_id, String asha_id, String hname,
                                     String whose_mobile, String cweight, String mobile_id, String child_aadhar_no,
                                     String birth_certificate_no, String dob, String birth_place,
                                     String created_date, String registration_no, String deleted, String hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("_id", mobile_id != null && mobile_id.length() > 0 ? mobile_id : registration_no);
        cv.put("rchSrNo", register_srno);
        cv.put("state_code", state_code);
        cv.put("district_code", district_code);
        cv.put("rural_urban", rural_urban);
        cv.put("healthblock_code", healthblock_code);
        cv.put("taluka_code", taluka_code);
        cv.put("HealthFacility_Type", healthFacility_type);
        cv.put("healthfacility_code", healthfacility_code);
        cv.put("healthsubfacility_code", healthsubfacility_code);
        cv.put("village_code", village_code);
        cv.put("crch_id", crch_id);
        cv.put("child_mcts", registration_no);
        cv.put("Financial_Yr", financial_yr);
        cv.put("financial_year", financial_year);
        cv.put("reg_date", reg_date);
        cv.put("cname", cname);
        cv.put("csex", csex);
        cv.put("rch_id", mother_rch_id);
        cv.put("mcts_id", mother_rch_id);
        cv.put("name", name);
        cv.put("mobile", mobile);
        cv.put("address", address);
        cv.put("religion", religion);
        cv.put("caste", caste);
        cv.put("anm_id", anm_id);
        cv.put("asha_id", asha_id);
        cv.put("hname", hname);
        cv.put("whose_mobile", whose_mobile);
        cv.put("cweight", cweight);
        cv.put("Mobile_ID", mobile_id);
        cv.put("aadhar_no", child_aadhar_no);
        cv.put("dob", dob);
        cv.put("dplace", birth_place);
        cv.put("Deleted_From_Server", deleted);
        cv.put("infant_hashcode", hashcode);
        cv.put("infant_no", "1");
        cv.put("child_reg", "1");
        cv.put("child", "1");
        cv.put("sent", "1");
        getDB().insert("preg_reg", null, cv);
    }

    public Cursor getCheckChildExist(String infant_hashcode, String crch_id) {
        return getDB().rawQuery("SELECT COUNT(*) FROM preg_reg WHERE infant_hashcode = ? OR crch_id = ?", bind(infant_hashcode, crch_id));
    }

    public Cursor getChildHashCodefromId(String infant_hashcode) {
        return getDB().rawQuery("SELECT _id, case_no, infant_no, hashcode, sent, visit_no, msg, row_id FROM preg_reg WHERE infant_hashcode = ?",
                bind(infant_hashcode));
    }

    public Cursor getChildhashcodeFromPregReg(String _id, String infant_no) {
        return getDB().rawQuery("SELECT hashcode, infant_hashcode, crch_id FROM preg_reg WHERE _id = ? AND infant_no = ?", bind(_id, infant_no));
    }

    public boolean isChildRecordExist(String cname, String name, String mobile, String dob, String csex) {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE cname = ? AND name = ? AND mobile = ? AND dob = ? AND csex = ?",
                bind(cname, name, mobile, dob, csex)) > 0;
    }

    // Children of a mother RCH id (preg_reg) and her deliveries.
    public Cursor getChildformother(String rch_id) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE rch_id = ? AND" + CHILD_COND, bind(rch_id));
    }

    public Cursor getChildforec(String rch_id) {
        return getDB().rawQuery("SELECT * FROM delivery WHERE rch_id = ?", bind(rch_id));
    }

    public int childregcountpending(String rch_id) {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE rch_id = ? AND" + CHILD_COND + "AND IFNULL(child,'') != '1'", bind(rch_id));
    }

    public int getChildReligionFromEcs(String rch_id) {
        Cursor c = getDB().rawQuery("SELECT religion FROM ecs WHERE rch_id = ? ORDER BY _id DESC", bind(rch_id));
        int religion = 0;
        if (c.moveToFirst()) {
            religion = c.getInt(0);
        }
        c.close();
        return religion;
    }

    public int getChildQrCode(String qr_code) {
        return recCountInt("SELECT COUNT(*) FROM birth_reg WHERE qr_code = ?", bind(qr_code));
    }

    public void update_Child_mcpqrcode(String mother_rch_id, String case_no, String qr_code) {
        ContentValues cv = new ContentValues();
        cv.put("qr_code", qr_code);
        getDB().update("birth_reg", cv, "mother_rch_id = ? AND (case_no = ? OR case_no IS NULL)", bind(mother_rch_id, case_no));
    }

    public void updateChildPcv1QrCode(String infant_hashcode, String qr_code, String immu_date) {
        recPcvQr("pcv1", infant_hashcode, qr_code, immu_date);
    }

    public void updateChildPcv2QrCode(String infant_hashcode, String qr_code, String immu_date) {
        recPcvQr("pcv2", infant_hashcode, qr_code, immu_date);
    }

    public void updateChildPcvBQrCode(String infant_hashcode, String qr_code, String immu_date) {
        recPcvQr("pcv_b", infant_hashcode, qr_code, immu_date);
    }

    private void recPcvQr(String column, String infant_hashcode, String qr_code, String immu_date) {
        ContentValues cv = new ContentValues();
        cv.put(column + "_qrcode", qr_code);
        if (immu_date != null) {
            cv.put(column, immu_date);
        }
        getDB().update("preg_reg", cv, "infant_hashcode = ?", bind(infant_hashcode));
    }

    // ---- child tracking (immunisation records)

    public void InsertImnciUpdate(String asha_id, String mobile_id, String aefi_serious, String serious_reason,
                                  String vac_name, String vac_batch, String vac_exp_date, String vac_manuf,
                                  String reason_closure, String death_date, String death_reason, String infant_no,
                                  String anm_id, String aefi_result, String crch_id, String immu_code,
                                  String immu_date, String remarks, String hashcode, String immu_batchcode,
                                  String qr_code, String mcp_qrcode, Integer is_ili_symptom, Integer is_contact_covid,
                                  Integer covid_test_done, Integer covid_test_result) {
        ContentValues cv = new ContentValues();
        cv.put("asha_id", asha_id);
        cv.put("mobile_id", mobile_id);
        cv.put("AEFI_Serious", aefi_serious);
        cv.put("Serious_Reason", serious_reason);
        cv.put("Vac_Name", vac_name);
        cv.put("Vac_batch", vac_batch);
        cv.put("Vac_exp_date", vac_exp_date);
        cv.put("Vac_manuf", vac_manuf);
        cv.put("Reason_closure", reason_closure);
        cv.put("clouser_reason", reason_closure);
        cv.put("DeathDate", death_date);
        cv.put("Death_reason", death_reason);
        cv.put("infant_no", infant_no);
        cv.put("anm_id", anm_id);
        cv.put("aefi_result", aefi_result);
        cv.put("crch_id", crch_id);
        cv.put("immu_code", immu_code);
        cv.put("immu_date", immu_date);
        cv.put("Remarks", remarks);
        cv.put("hashcode", hashcode);
        cv.put("Immu_batchcode", immu_batchcode);
        cv.put("qr_code", qr_code);
        cv.put("mcp_qrcode", mcp_qrcode);
        cv.put("is_ili_symptom", is_ili_symptom);
        cv.put("is_contact_covid", is_contact_covid);
        cv.put("covid_test_done", covid_test_done);
        cv.put("covid_test_result", covid_test_result);
        cv.put("sent", "1");
        getDB().insert("child_tracking", null, cv);
        if (death_date != null && death_date.length() > 0) {
            ContentValues pv = new ContentValues();
            pv.put("cdeath_date", death_date);
            pv.put("Imnci_date", immu_date);
            getDB().update("preg_reg", pv, "infant_hashcode = ? OR crch_id = ?", bind(hashcode, crch_id));
        }
    }

    public void UpdateImnci(String asha_id, String mobile_id, String aefi_serious, String serious_reason,
                            String vac_name, String vac_batch, String vac_exp_date, String vac_manuf,
                            String reason_closure, String death_date, String death_reason, String infant_no,
                            String anm_id, String aefi_result, String crch_id, String immu_code, String immu_date,
                            String remarks, String hashcode, String immu_batchcode, String qr_code,
                            String mcp_qrcode, Integer is_ili_symptom, Integer is_contact_covid,
                            Integer covid_test_done, Integer covid_test_result) {
        getDB().delete("child_tracking", "crch_id = ? AND immu_code = ?", bind(crch_id, immu_code));
        InsertImnciUpdate(asha_id, mobile_id, aefi_serious, serious_reason, vac_name, vac_batch, vac_exp_date,
                vac_manuf, reason_closure, death_date, death_reason, infant_no, anm_id, aefi_result, crch_id, immu_code,
                immu_date, remarks, hashcode, immu_batchcode, qr_code, mcp_qrcode, is_ili_symptom, is_contact_covid,
                covid_test_done, covid_test_result);
    }

    public void deleteImnci(String crch_id) {
        getDB().delete("child_tracking", "crch_id = ?", bind(crch_id));
    }

    public void deleteImnciWithImmueCode(String hashcode, String crch_id, String immu_code) {
        getDB().delete("child_tracking", "(hashcode = ? OR crch_id = ?) AND immu_code = ?", bind(hashcode, crch_id, immu_code));
    }

    public int getChildTrackingCount(String crch_id, String immu_code) {
        return recCountInt("SELECT COUNT(*) FROM child_tracking WHERE crch_id = ? AND immu_code = ?", bind(crch_id, immu_code));
    }

    public int getAllVaccinationCount() {
        return recCountInt("SELECT COUNT(*) FROM child_tracking", null);
    }

    public Cursor getImmuDetails() {
        return getDB().rawQuery("SELECT hashcode, crch_id, immu_code, immu_date, clouser_reason FROM child_tracking ORDER BY _id", null);
    }

    // Vaccine date in the preg_reg column the caller names (bcg0, opv1, pentavelent1, mr1, ...).
    public void ServerimmuWithHashCode(String infant_hashcode, String immu_column, String immu_date, String clouser_reason) {
        ContentValues cv = new ContentValues();
        if (immu_column != null && immu_column.length() > 0) {
            cv.put(immu_column, immu_date);
        }
        cv.put("clouser_reason", clouser_reason);
        cv.put("Imnci_date", immu_date);
        getDB().update("preg_reg", cv, "infant_hashcode = ?", bind(infant_hashcode));
    }

    // Case closed for the child.
    public void childTrackingCstateUpdate(String infant_hashcode) {
        ContentValues cv = new ContentValues();
        cv.put("cstate", "1");
        getDB().update("preg_reg", cv, "infant_hashcode = ?", bind(infant_hashcode));
    }

    // Number of the child's basic vaccines already due by age and not given (0 when none).
    public int getChild_any_vaccine_due(String _id) {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE _id = ? AND" + CHILD_COND + "AND IFNULL(cstate,'') != '1' AND ("
                + "IFNULL(bcg0,'') = '' OR IFNULL(opv0,'') = '' OR IFNULL(hepb0,'') = ''"
                + " OR (julianday('now') - julianday(dob) >= 42 AND IFNULL(pentavelent1,'') = '')"
                + " OR (julianday('now') - julianday(dob) >= 70 AND IFNULL(pentavalent2,'') = '')"
                + " OR (julianday('now') - julianday(dob) >= 98 AND IFNULL(pentavalent3,'') = '')"
                + " OR (julianday('now') - julianday(dob) >= 270 AND IFNULL(mr1,'') = ''))", bind(_id));
    }

    // A queued upload of this child (mobile id = _id + infant number) was rejected.
    public boolean ischildRecordrejected(String _id) {
        return recCountInt("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id GLOB ? AND url IN (?,?) AND is_rejected = '1'",
                bind(_id + "[0-9]", ApiEndPoint.ENDPOINT_CHILD_REG, ApiEndPoint.ENDPOINT_CHILD_MEDICAL)) > 0;
    }

    // Weights for the growth chart: birth weight, then the infant PNC weights by date.
    public Cursor getchildWeight(String _id) {
        return getDB().rawQuery("SELECT baby_weight FROM (SELECT cweight AS baby_weight, dob AS wdate, 0 AS ord FROM preg_reg WHERE _id = ? AND IFNULL(cweight,'') != ''"
                + " UNION ALL SELECT weight AS baby_weight, pnc_date AS wdate, 1 AS ord FROM infant_pnc WHERE mobile_id = ? AND IFNULL(weight,'') != '') ORDER BY ord, wdate",
                bind(_id, _id));
    }

    // ---- child lists

    private static final String CH_LIST = CHILD_COND + "AND IFNULL(Deleted_From_Server,'') != '1' ";
    // child registration list: children not registered yet (child_reg empty or '0', as Home's due count)
    private static final String CH_REG_DUE = CH_LIST + "AND IFNULL(child_reg,'') IN ('','0') ";
    private static final String IMNCI_LIST = CH_LIST + "AND" + CHILD_ALIVE;

    public Cursor getAllChildRegList1(String village_code, String financial_year) {
        return recChildList(CH_REG_DUE, village_code, financial_year);
    }

    public Cursor getAllChildRegListAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CH_REG_DUE + "ORDER BY cname COLLATE NOCASE, name COLLATE NOCASE", null);
    }

    public Cursor getAllChildRegListAlphaMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CH_REG_DUE + "ORDER BY cname COLLATE NOCASE, name COLLATE NOCASE LIMIT 20", null);
    }

    public Cursor getAllChildRegListMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CH_REG_DUE + "ORDER BY row_id DESC LIMIT 20", null);
    }

    public int getAllChildRegListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + CH_REG_DUE, null);
    }

    public Cursor getAllChildRegListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CH_REG_DUE + "AND" + CHILD_SEARCH + "ORDER BY cname COLLATE NOCASE", recSearchArgs(text, 5));
    }

    public int getChildRegCountCustom(String text) {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + CH_REG_DUE + "AND" + CHILD_SEARCH, recSearchArgs(text, 5));
    }

    public Cursor getAllImnciList(String village_code, String financial_year) {
        return recChildList(IMNCI_LIST, village_code, financial_year);
    }

    public Cursor getAllImnciListAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + IMNCI_LIST + "ORDER BY cname COLLATE NOCASE, name COLLATE NOCASE", null);
    }

    public Cursor getAllImnciListAlphaMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + IMNCI_LIST + "ORDER BY cname COLLATE NOCASE, name COLLATE NOCASE LIMIT 20", null);
    }

    public Cursor getAllImnciListMax20() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + IMNCI_LIST + "ORDER BY row_id DESC LIMIT 20", null);
    }

    public int getAllImnciListAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + IMNCI_LIST, null);
    }

    public Cursor getAllImnciListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + IMNCI_LIST + "AND" + CHILD_SEARCH + "ORDER BY cname COLLATE NOCASE", recSearchArgs(text, 5));
    }

    public int getImnciCountCustom(String text) {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + IMNCI_LIST + "AND" + CHILD_SEARCH, recSearchArgs(text, 5));
    }

    // ---- children deleted on the server

    private static final String CH_DELETED = CHILD_COND + "AND Deleted_From_Server = '1' ";

    public Cursor getAllDeletedChildList() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CH_DELETED + "ORDER BY row_id DESC", null);
    }

    public Cursor getAllDeletedChildList1(String village_code, String financial_year) {
        return recChildList(CH_DELETED, village_code, financial_year);
    }

    public Cursor getAllDeletedChildListAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CH_DELETED + "ORDER BY cname COLLATE NOCASE, name COLLATE NOCASE", null);
    }

    public Cursor getAllDeletedChildListCustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CH_DELETED + "AND" + CHILD_SEARCH + "ORDER BY cname COLLATE NOCASE", recSearchArgs(text, 5));
    }

    // ---- child deaths (closed at child tracking)

    private static final String CH_DEATH = CHILD_COND + "AND IFNULL(cdeath_date,'') != '' ";

    public Cursor getChildDeath(String village_code, String financial_year) {
        return recChildList(CH_DEATH, village_code, financial_year);
    }

    public Cursor getChildDeathAlpha() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CH_DEATH + "ORDER BY cname COLLATE NOCASE, name COLLATE NOCASE", null);
    }

    public int getChildDeathAlphaCount() {
        return recCountInt("SELECT COUNT(*) FROM preg_reg WHERE" + CH_DEATH, null);
    }

    public Cursor getChildDeathCustom(String text) {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CH_DEATH + "AND" + CHILD_SEARCH + "ORDER BY cname COLLATE NOCASE", recSearchArgs(text, 5));
    }

    // ---- low birth weight (below 2.5 kg)

    private static final String LBW = CHILD_COND + "AND CAST(cweight AS REAL) > 0 AND CAST(cweight AS REAL) < 2.5 ";

    public Cursor getLBWChildList() {
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + LBW + "ORDER BY row_id DESC", null);
    }

    // ---- child registers

    public Cursor getAllChildList(String village_code, String asha_id, String financial_year) {
        return recChildRegister(CH_LIST, village_code, asha_id, financial_year);
    }

    public Cursor getAllLBWRegisterList(String village_code, String asha_id, String financial_year) {
        return recChildRegister(LBW, village_code, asha_id, financial_year);
    }

    private Cursor recChildRegister(String cond, String village_code, String asha_id, String financial_year) {
        ArrayList<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM preg_reg WHERE" + cond;
        if (village_code != null && village_code.length() > 0) {
            sql += " AND village_code = ?";
            args.add(village_code);
        }
        if (asha_id != null && asha_id.length() > 0) {
            sql += " AND asha_id = ?";
            args.add(asha_id);
        }
        if (financial_year != null && financial_year.length() > 0 && !financial_year.equalsIgnoreCase("All")) {
            sql += " AND financial_year = ?";
            args.add(financial_year);
        }
        return getDB().rawQuery(sql + " ORDER BY row_id DESC", args.toArray(new String[0]));
    }

    public Cursor Child_Search(String village_code, String text) {
        String[] s = recSearchArgs(text, 5);
        if (village_code == null || village_code.length() == 0) {
            return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CH_LIST + "AND" + CHILD_SEARCH + "ORDER BY row_id DESC", s);
        }
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CH_LIST + "AND village_code = ? AND" + CHILD_SEARCH + "ORDER BY row_id DESC",
                bind(village_code, s[0], s[1], s[2], s[3], s[4]));
    }

    // Children for the RCH-id update screen: all of them, by search text, or those without a child RCH id.
    public Cursor getAllChildData(String text, boolean all) {
        if (all) {
            return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CHILD_COND + "ORDER BY row_id DESC", null);
        }
        if (text != null && text.length() > 0) {
            return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CHILD_COND + "AND" + CHILD_SEARCH + "ORDER BY row_id DESC", recSearchArgs(text, 5));
        }
        return getDB().rawQuery("SELECT * FROM preg_reg WHERE" + CHILD_COND + "AND (crch_id IS NULL OR crch_id = '' OR crch_id = '0') ORDER BY row_id DESC", null);
    }
}
