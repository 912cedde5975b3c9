/*
 * Describes infant registration data and also serves as a response envelope. One class carries
 * both the envelope fields (hash, status code, message, count and a list of records) and the
 * per-infant fields (location codes, identifiers, birth observations, vaccination dates and audit
 * values). A response is an instance whose Records list holds more instances of the same class,
 * and each nested record normally leaves its envelope fields unset. Apart from StatusCode and
 * Count, which are ints, every value is stored as unvalidated text.
 */
package org.pelrevik.model;

import java.util.ArrayList;

/**
 * No constructor is declared, so Java provides a public no-argument one. A fresh instance has
 * StatusCode and Count at 0 and every other field, Records included, null until a setter is
 * called.
 */
public class InfentRegistrationDto {
    public String getHashCode() {
        return HashCode;
    }

    public void setHashCode(String value) {
        this.HashCode = value;
    }

    /**
     * StatusCode is a primitive int. An unset status reads as 0, not null, so callers cannot tell
     * it apart from an explicit 0.
     */
    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int value) {
        this.StatusCode = value;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    /**
     * Count is stored separately and is never computed from Records. Setting three records leaves
     * Count at 0 unless setCount(3) is also called, so the two can disagree.
     */
    public int getCount() {
        return Count;
    }

    public void setCount(int value) {
        this.Count = value;
    }

    /**
     * This returns the stored list itself. Changes made through the returned reference show up in
     * this object, and the result is null if setRecords was never called.
     */
    public ArrayList<InfentRegistrationDto> getRecords() {
        return Records;
    }

    /**
     * This stores the given list reference without copying it, so later changes by the caller to
     * that list are seen here. Passing null clears the records.
     */
    public void setRecords(ArrayList<InfentRegistrationDto> value) {
        this.Records = value;
    }

    /**
     * SNo is kept as a String, not a number, so any ordering or arithmetic on it is up to the
     * caller.
     */
    public String getSNo() {
        return SNo;
    }

    public void setSNo(String value) {
        this.SNo = value;
    }

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String value) {
        this.State_Code = value;
    }

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String value) {
        this.District_Code = value;
    }

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String value) {
        this.Rural_Urban = value;
    }

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String value) {
        this.HealthBlock_Code = value;
    }

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String value) {
        this.Taluka_Code = value;
    }

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String value) {
        this.HealthFacility_Type = value;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String value) {
        this.HealthFacility_Code = value;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String value) {
        this.HealthSubFacility_Code = value;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String value) {
        this.Village_Code = value;
    }

    /**
     * Financial_Yr and Financial_Year are independent fields. Filling one does not fill the other.
     */
    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    public void setFinancial_Yr(String value) {
        this.Financial_Yr = value;
    }

    public String getFinancial_Year() {
        return Financial_Year;
    }

    public void setFinancial_Year(String value) {
        this.Financial_Year = value;
    }

    public String getRegistration_no() {
        return Registration_no;
    }

    public void setRegistration_no(String value) {
        this.Registration_no = value;
    }

    /**
     * ID_No, Infant_No and Infant_Id are three separate identifier fields. No code here ties them
     * to each other or to Registration_no.
     */
    public String getID_No() {
        return ID_No;
    }

    public void setID_No(String value) {
        this.ID_No = value;
    }

    public String getInfant_No() {
        return Infant_No;
    }

    public void setInfant_No(String value) {
        this.Infant_No = value;
    }

    public String getInfant_Id() {
        return Infant_Id;
    }

    public void setInfant_Id(String value) {
        this.Infant_Id = value;
    }

    public String getInfant_Name() {
        return Infant_Name;
    }

    public void setInfant_Name(String value) {
        this.Infant_Name = value;
    }

    public String getInfant_Term() {
        return Infant_Term;
    }

    public void setInfant_Term(String value) {
        this.Infant_Term = value;
    }

    public String getBaby_Cried_Immediately_At_Birth() {
        return Baby_Cried_Immediately_At_Birth;
    }

    public void setBaby_Cried_Immediately_At_Birth(String value) {
        this.Baby_Cried_Immediately_At_Birth = value;
    }

    public String getResucitation_Done() {
        return Resucitation_Done;
    }

    public void setResucitation_Done(String value) {
        this.Resucitation_Done = value;
    }

    public String getAny_Defect_Seen_At_Birth() {
        return Any_Defect_Seen_At_Birth;
    }

    public void setAny_Defect_Seen_At_Birth(String value) {
        this.Any_Defect_Seen_At_Birth = value;
    }

    public String getGender_Infant() {
        return Gender_Infant;
    }

    public void setGender_Infant(String value) {
        this.Gender_Infant = value;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String value) {
        this.Weight = value;
    }

    public String getBreast_Feeding() {
        return Breast_Feeding;
    }

    public void setBreast_Feeding(String value) {
        this.Breast_Feeding = value;
    }

    /**
     * The vaccination and vitamin dates are raw Strings with no format enforced here, so parsing
     * and comparing them is up to the caller.
     */
    public String getOPV_Date() {
        return OPV_Date;
    }

    public void setOPV_Date(String value) {
        this.OPV_Date = value;
    }

    public String getBCG_Date() {
        return BCG_Date;
    }

    public void setBCG_Date(String value) {
        this.BCG_Date = value;
    }

    public String getHEP_B_Date() {
        return HEP_B_Date;
    }

    public void setHEP_B_Date(String value) {
        this.HEP_B_Date = value;
    }

    public String getVit_K_Date() {
        return Vit_K_Date;
    }

    public void setVit_K_Date(String value) {
        this.Vit_K_Date = value;
    }

    public String getANM_ID() {
        return ANM_ID;
    }

    public void setANM_ID(String value) {
        this.ANM_ID = value;
    }

    public String getASHA_ID() {
        return ASHA_ID;
    }

    public void setASHA_ID(String value) {
        this.ASHA_ID = value;
    }

    public String getCase_no() {
        return Case_no;
    }

    public void setCase_no(String value) {
        this.Case_no = value;
    }

    public String getIP_address() {
        return IP_address;
    }

    public void setIP_address(String value) {
        this.IP_address = value;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String value) {
        this.Created_By = value;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String value) {
        this.Created_On = value;
    }

    public String getInj_Corticosteriods_Given() {
        return Inj_Corticosteriods_Given;
    }

    public void setInj_Corticosteriods_Given(String value) {
        this.Inj_Corticosteriods_Given = value;
    }

    public String getHigher_Facility() {
        return Higher_Facility;
    }

    public void setHigher_Facility(String value) {
        this.Higher_Facility = value;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String value) {
        this.Mobile_ID = value;
    }

    public String getUpdated_By() {
        return Updated_By;
    }

    public void setUpdated_By(String value) {
        this.Updated_By = value;
    }

    public String getUpdated_On() {
        return Updated_On;
    }

    public void setUpdated_On(String value) {
        this.Updated_On = value;
    }

    public String getSourceID() {
        return SourceID;
    }

    public void setSourceID(String value) {
        this.SourceID = value;
    }

    public String getDel_Update_Date() {
        return Del_Update_Date;
    }

    public void setDel_Update_Date(String value) {
        this.Del_Update_Date = value;
    }

    /**
     * These first five fields form the envelope part of the object. Every field from SNo down
     * belongs to a single record.
     */
    private String HashCode;
    private int StatusCode;
    private String Message;
    private int Count;
    /**
     * The list holds the class's own type, which lets one instance carry many records. Nothing
     * stops a nested record from carrying its own Records list in turn.
     */
    private ArrayList<InfentRegistrationDto> Records;
    private String SNo;
    private String State_Code;
    private String District_Code;
    private String Rural_Urban;
    private String HealthBlock_Code;
    private String Taluka_Code;
    private String HealthFacility_Type;
    private String HealthFacility_Code;

    /**
     * From here down the fields hold location, registration, birth, vaccination and audit values,
     * all as Strings that may be null.
     */
    private String HealthSubFacility_Code;
    private String Village_Code;
    private String Financial_Yr;
    private String Financial_Year;
    private String Registration_no;
    private String ID_No;
    private String Infant_No;
    private String Infant_Id;
    private String Infant_Name;
    private String Infant_Term;
    private String Baby_Cried_Immediately_At_Birth;
    private String Resucitation_Done;
    private String Any_Defect_Seen_At_Birth;
    private String Gender_Infant;
    private String Weight;
    private String Breast_Feeding;
    private String OPV_Date;
    private String BCG_Date;
    private String HEP_B_Date;
    private String Vit_K_Date;
    private String ANM_ID;
    private String ASHA_ID;
    private String Case_no;
    private String IP_address;
    private String Created_By;
    private String Created_On;
    private String Inj_Corticosteriods_Given;
    private String Higher_Facility;
    private String Mobile_ID;
    /**
     * Updated_By, Updated_On and Del_Update_Date are stored apart from Created_By and Created_On.
     * Nothing fills them in automatically when a setter changes the record.
     */
    private String Updated_By;
    private String Updated_On;
    private String SourceID;
    private String Del_Update_Date;
}
