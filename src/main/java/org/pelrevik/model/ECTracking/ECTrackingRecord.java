/*
 * Holds one tracking record as a mutable bean of String fields, one boolean flag and four Integer
 * fields. Each field is read and written only through its own getter and setter, with no
 * validation, conversion or cross-field checks. Instances sit in the Records array of NewDataSet,
 * so with Gson's default naming each field maps to a JSON key spelled exactly like the field name,
 * capitals and underscores included. toString lists the field values in one line.
 */
package org.pelrevik.model.ECTracking;

public class ECTrackingRecord {

    /**
     * Every value, dates and codes included, is kept as the String given to its setter; nothing
     * here parses or checks its format, and a field never set stays null.
     */
    private String Method_recd_date;
    private String Taluka_Code;
    private String Village_Code;
    private String HealthFacility_Type;
    private String ASHA_ID;
    private String Pregnant_test;
    private String Case_no;
    private String SNo;
    private String Created_On;
    private String Visit_No;
    private String Pregnant;
    private String Method;
    private String Rural_Urban;

    private String HealthFacility_Code;
    private String District_Code;
    private String HealthBlock_Code;
    private String State_Code;
    private String HealthSubFacility_Code;
    private String Mobile_ID;
    /**
     * Financial_Yr and Financial_Year are independent fields with separate accessors, so setting
     * one never changes the other.
     */
    private String Financial_Yr;
    private String ANM_ID;
    private String VisitDate;
    private String Financial_Year;
    private String Registration_no;
    private String IP_address;
    private String Other;
    private String Created_By;
    private String ID_No;
    /**
     * Primitive, so it reads false rather than null when never set or when its key is absent from
     * deserialized input.
     */
    private boolean isactive;

    public String getMethod_recd_date() {
        return Method_recd_date;
    }

    public void setMethod_recd_date(String method_recd_date) {
        this.Method_recd_date = method_recd_date;
    }

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String taluka_Code) {
        this.Taluka_Code = taluka_Code;
    }

    public String getASHA_ID() {
        return ASHA_ID;
    }

    public void setASHA_ID(String aSHA_ID) {
        this.ASHA_ID = aSHA_ID;
    }

    public String getPregnant_test() {
        return Pregnant_test;
    }

    public boolean isIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    public void setPregnant_test(String Pregnant_test) {
        this.Pregnant_test = Pregnant_test;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String VisitDate) {
        this.VisitDate = VisitDate;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String Mobile_ID) {
        this.Mobile_ID = Mobile_ID;
    }

    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    public void setFinancial_Yr(String Financial_Yr) {
        this.Financial_Yr = Financial_Yr;
    }

    public String getCase_no() {
        return Case_no;
    }

    public void setCase_no(String Case_no) {
        this.Case_no = Case_no;
    }

    public String getRegistration_no() {
        return Registration_no;
    }

    public void setRegistration_no(String Registration_no) {
        this.Registration_no = Registration_no;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String Village_Code) {
        this.Village_Code = Village_Code;
    }

    /**
     * previous_status, timestamp and hashcode are declared near the end of the class; field
     * position affects neither these accessors nor Gson's name-based mapping.
     */
    public String getPrevious_status() {
        return previous_status;
    }

    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
    }

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String HealthFacility_Type) {
        this.HealthFacility_Type = HealthFacility_Type;
    }

    public String getFinancial_Year() {
        return Financial_Year;
    }

    public void setFinancial_Year(String Financial_Year) {
        this.Financial_Year = Financial_Year;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getID_No() {
        return ID_No;
    }

    public void setID_No(String ID_No) {
        this.ID_No = ID_No;
    }

    public String getANM_ID() {
        return ANM_ID;
    }

    public void setANM_ID(String ANM_ID) {
        this.ANM_ID = ANM_ID;
    }

    public String getPregnant() {
        return Pregnant;
    }

    public void setPregnant(String Pregnant) {
        this.Pregnant = Pregnant;
    }

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String HealthBlock_Code) {
        this.HealthBlock_Code = HealthBlock_Code;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String Created_On) {
        this.Created_On = Created_On;
    }

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String District_Code) {
        this.District_Code = District_Code;
    }

    public String getIP_address() {
        return IP_address;
    }

    public void setIP_address(String IP_address) {
        this.IP_address = IP_address;
    }

    /**
     * Returns the stored string as set; it is not computed from the other fields and is separate
     * from Object.hashCode, which this class does not override.
     */
    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String State_Code) {
        this.State_Code = State_Code;
    }

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String Rural_Urban) {
        this.Rural_Urban = Rural_Urban;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String HealthSubFacility_Code) {
        this.HealthSubFacility_Code = HealthSubFacility_Code;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String HealthFacility_Code) {
        this.HealthFacility_Code = HealthFacility_Code;
    }

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getVisit_No() {
        return Visit_No;
    }

    public void setVisit_No(String Visit_No) {
        this.Visit_No = Visit_No;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String Created_By) {
        this.Created_By = Created_By;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String Other) {
        this.Other = Other;
    }

    /**
     * Returns the Integer wrapper, which is null until set, so unboxing it into an int throws
     * NullPointerException; the three is-prefixed getters below behave the same way.
     */
    public Integer isIs_ili_symptom() {
        return is_ili_symptom;
    }

    public void setIs_ili_symptom(Integer is_ili_symptom) {
        this.is_ili_symptom = is_ili_symptom;
    }

    public Integer isIs_contact_covid() {
        return is_contact_covid;
    }

    public void setIs_contact_covid(Integer is_contact_covid) {
        this.is_contact_covid = is_contact_covid;
    }

    public Integer isCovid_test_done() {
        return covid_test_done;
    }

    public void setCovid_test_done(Integer covid_test_done) {
        this.covid_test_done = covid_test_done;
    }

    public Integer isCovid_test_result() {
        return covid_test_result;
    }

    public void setCovid_test_result(Integer covid_test_result) {
        this.covid_test_result = covid_test_result;
    }

    private String previous_status;
    /**
     * With Gson's default settings, transient fields are skipped when reading and writing JSON, so
     * these four stay null after deserialization and can only be filled through their setters.
     */
    private transient Integer is_ili_symptom;
    private transient Integer is_contact_covid;
    private transient Integer covid_test_done;
    private transient Integer covid_test_result;
    /**
     * Plain strings with no link to Created_On or to any checksum logic in this class.
     */
    private String timestamp;
    private String hashcode;

    @Override
    public String toString() {
        // Concatenates field values under a ClassPojo label, with nulls printed as "null"; the
        // transient Integer fields appear here even though Gson skips them.
        return "ClassPojo [Taluka_Code = " + Taluka_Code + ", ASHA_ID = " + ASHA_ID + ", isactive = " + isactive + ", Pregnant_test = " + Pregnant_test + ", VisitDate = " + VisitDate + ", Mobile_ID = " + Mobile_ID + ", Financial_Yr = " + Financial_Yr + ", Case_no = " + Case_no + ", Registration_no = " + Registration_no + ", Village_Code = " + Village_Code + ", previous_status = " + previous_status + ", HealthFacility_Type = " + HealthFacility_Type + ", Financial_Year = " + Financial_Year + ", timestamp = " + timestamp + ", ID_No = " + ID_No + ", ANM_ID = " + ANM_ID + ", Pregnant = " + Pregnant + ", HealthBlock_Code = " + HealthBlock_Code + ", Created_On = " + Created_On + ", District_Code = " + District_Code + ", IP_address = " + IP_address + ", hashcode = " + hashcode + ", Method = " + Method + ", State_Code = " + State_Code + ", Rural_Urban = " + Rural_Urban + ", HealthSubFacility_Code = " + HealthSubFacility_Code + ", HealthFacility_Code = " + HealthFacility_Code + ", SNo = " + SNo + ", Visit_No = " + Visit_No + ", Created_By = " + Created_By + ", Other = " + Other + ", is_ili_symptom="+is_ili_symptom+", is_contact_covid= "+is_contact_covid+", covid_test_done="+covid_test_done+", covid_test_result="+covid_test_result+"]";
    }
}
