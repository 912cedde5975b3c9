/*
 * Carries one record as a flat set of String fields: area and facility codes, worker and case
 * identifiers, pregnancy fields, audit data and a hash, plus a boolean active flag. Values are
 * stored exactly as given and nothing is parsed, trimmed or validated, so dates and numbers stay
 * text. The one constructor fills every field by argument position. After that, each setter
 * replaces exactly one field and each getter returns it unchanged.
 */
package org.pelrevik.model;

public class ECTrackingSetPojo {
    private String Taluka_Code;
    private String ASHA_ID;
    private String Pregnant_test;
    private String VisitDate;
    private String Mobile_ID;
    /**
     * This field is independent of Financial_Year further down. The two come from different
     * constructor arguments, and nothing keeps them equal.
     */
    private String Financial_Yr;
    private String Case_no;
    private String Registration_no;
    private String Village_Code;
    private String previous_status;

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String value) {
        this.Taluka_Code = value;
    }

    public String getASHA_ID() {
        return ASHA_ID;
    }

    public void setASHA_ID(String value) {
        this.ASHA_ID = value;
    }

    public String getPregnant_test() {
        return Pregnant_test;
    }

    public void setPregnant_test(String value) {
        this.Pregnant_test = value;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String value) {
        this.VisitDate = value;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String value) {
        this.Mobile_ID = value;
    }

    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    public void setFinancial_Yr(String value) {
        this.Financial_Yr = value;
    }

    public String getCase_no() {
        return Case_no;
    }

    public void setCase_no(String value) {
        this.Case_no = value;
    }

    public String getRegistration_no() {
        return Registration_no;
    }

    public void setRegistration_no(String value) {
        this.Registration_no = value;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String value) {
        this.Village_Code = value;
    }

    public String getPrevious_status() {
        return previous_status;
    }

    /**
     * The parameter shadows the field of the same name, so the body must write through this.
     * Without it the parameter would be assigned to itself and the field would never change.
     */
    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
    }

    /**
     * This is a second block of fields. Declaration order has no effect on behaviour, and the
     * constructor assigns these fields interleaved with the first block.
     */
    private String HealthFacility_Type;
    private String Financial_Year;
    private String ID_No;
    private String ANM_ID;
    private String Pregnant;
    private String HealthBlock_Code;
    private String Created_On;
    private String District_Code;
    private String IP_address;
    private String Method;
    /**
     * The class stores this value as given and never computes or checks it. It is unrelated to
     * Object.hashCode, which this class does not override, so equals compares identity only.
     */
    private String hashcode;
    private String State_Code;
    private String Rural_Urban;
    private String HealthSubFacility_Code;
    private String HealthFacility_Code;
    private String SNo;
    private String Visit_No;
    private String Created_By;
    private String Other;

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String value) {
        this.HealthFacility_Type = value;
    }

    public String getFinancial_Year() {
        return Financial_Year;
    }

    public void setFinancial_Year(String value) {
        this.Financial_Year = value;
    }

    public String getID_No() {
        return ID_No;
    }

    public void setID_No(String value) {
        this.ID_No = value;
    }

    public String getANM_ID() {
        return ANM_ID;
    }

    public void setANM_ID(String value) {
        this.ANM_ID = value;
    }

    public String getPregnant() {
        return Pregnant;
    }

    public void setPregnant(String value) {
        this.Pregnant = value;
    }

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String value) {
        this.HealthBlock_Code = value;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String value) {
        this.Created_On = value;
    }

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String value) {
        this.District_Code = value;
    }

    public String getIP_address() {
        return IP_address;
    }

    public void setIP_address(String value) {
        this.IP_address = value;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String value) {
        this.Method = value;
    }

    public String getHashcode() {
        return hashcode;
    }

    /**
     * The parameter shadows the field here too, so the this prefix is required.
     */
    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String value) {
        this.State_Code = value;
    }

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String value) {
        this.Rural_Urban = value;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String value) {
        this.HealthSubFacility_Code = value;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String value) {
        this.HealthFacility_Code = value;
    }

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String value) {
        this.SNo = value;
    }

    public String getVisit_No() {
        return Visit_No;
    }

    public void setVisit_No(String value) {
        this.Visit_No = value;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String value) {
        this.Created_By = value;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String value) {
        this.Other = value;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This field is declared after its accessors, which Java allows because methods may use fields
     * declared anywhere in the class.
     */
    private String timestamp;

    /**
     * The getter uses the is prefix on a name that already reads isactive, so bean-style tools see
     * a boolean property called isactive read through this method.
     */
    public boolean isIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    /**
     * A primitive boolean would default to false, but the only constructor assigns it, so every
     * instance holds the value passed in.
     */
    private boolean isactive;

    /**
     * This is the only constructor, so the class has no no-argument form. Its 31 arguments bind by
     * position, and several parameter names differ from the field they fill.
     */
    public ECTrackingSetPojo(String talukaCode,String value1, String value2,String vistdate, String value3, String financeyr, String casenum, String Registration_noo,
                             String Village_Codee,String Previous_status, String healthfacility, String financialyr, String idnumber, String anmcode, String Pregnantt, String taluka_Code,
                             String created, String districcode, String ip, String method, String hashCode, String statecode, String other, String subcode, String facilitycode,
                             String sidual_No, String visit_No, String anm, String Other, String format, boolean isactive) {
        this.Taluka_Code = talukaCode;
        // The three unnamed parameters go to ASHA_ID (argument 2), Pregnant_test (argument 3) and
        // Mobile_ID (argument 5).
        this.ASHA_ID = value1;
        this.Pregnant_test = value2;
        this.VisitDate = vistdate;
        this.Mobile_ID = value3;
        this.Financial_Yr = financeyr;
        this.Case_no = casenum;
        this.Registration_no = Registration_noo;
        this.Village_Code = Village_Codee;
        this.previous_status = Previous_status;
        this.HealthFacility_Type = healthfacility;
        // financeyr, the 6th argument, filled Financial_Yr above. financialyr, the 12th, fills
        // Financial_Year here.
        this.Financial_Year = financialyr;
        this.ID_No = idnumber;
        this.ANM_ID = anmcode;
        this.Pregnant = Pregnantt;
        // The 16th argument, taluka_Code, lands in HealthBlock_Code. Taluka_Code comes only from
        // the 1st argument, talukaCode.
        this.HealthBlock_Code = taluka_Code;
        this.Created_On = created;
        this.District_Code = districcode;
        this.IP_address = ip;
        this.Method = method;
        this.hashcode = hashCode;
        this.State_Code = statecode;
        // Java names are case sensitive, so other and Other are distinct parameters. The 23rd
        // argument, other, fills Rural_Urban, while the 29th, Other, fills the Other field.
        this.Rural_Urban = other;
        this.HealthSubFacility_Code = subcode;
        this.HealthFacility_Code = facilitycode;
        this.SNo = sidual_No;
        this.Visit_No = visit_No;
        // The 28th argument, anm, fills Created_By, while anmcode, the 14th argument, filled
        // ANM_ID.
        this.Created_By = anm;
        this.Other = Other;
        // The 30th argument, format, becomes timestamp as text and is not checked against
        // Created_On.
        this.timestamp = format;
        this.isactive = isactive;
    }
}
