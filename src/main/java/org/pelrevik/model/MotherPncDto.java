/*
 * Carries PNC records between JSON and Java through Gson. Under Gson's default naming each field
 * maps to the JSON key spelled exactly like the field name. HashCode, StatusCode, Message, Count
 * and Records sit beside the per-record fields, and Records holds further instances of this class,
 * so one type describes both a response and its entries. Four fields marked with @Expose start at
 * 0, while the other fields start null or 0. Accessors store and return values as given, with no
 * parsing, validation or copying.
 */
package org.pelrevik.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class MotherPncDto {


    /**
     * Keys are case-sensitive and use the capitalised field names as written, such as 'HashCode'
     * and 'State_Code'. Under Gson's default naming, a payload sending 'hashCode' or 'state_code'
     * leaves these fields null.
     */
    private String HashCode;
    /**
     * StatusCode and Count are primitives, so a missing key reads as 0 and cannot be told apart
     * from a sent 0. Gson also accepts a numeric string like "5" here, but a non-numeric value
     * makes deserialization of the whole object fail.
     */
    private int StatusCode;
    private String Message;
    /**
     * Count is stored as sent and is never compared with Records.size(), so the two can differ,
     * for example Count 3 with two entries.
     */
    private int Count;
    /**
     * The element type is this same class, so each entry may itself carry a Records list. A
     * missing key leaves this null rather than empty.
     */
    private ArrayList<MotherPncDto> Records;
    /**
     * Every field from here to Del_Update_Date is a String, whether it holds a code, date, count
     * or flag. Gson stores JSON numbers as their text, keeps leading zeros in text values and
     * never rejects a malformed date or number, so callers must parse these values before doing
     * arithmetic or ordering.
     */
    private String SNo;
    private String State_Code;
    private String District_Code;
    private String Rural_Urban;
    private String HealthBlock_Code;
    private String Taluka_Code;
    private String HealthFacility_Type;
    private String HealthFacility_Code;
    private String HealthSubFacility_Code;
    private String Village_Code;
    /**
     * Financial_Yr and Financial_Year bind to two separate keys. A payload carrying only one
     * leaves the other null, and nothing copies a value between them.
     */
    private String Financial_Yr;
    private String Financial_Year;
    private String Registration_no;
    private String ID_No;
    private String PNC_No;
    private String PNC_Type;
    private String PNC_Date;
    private String No_of_IFA_Tabs_given_to_mother;
    private String DangerSign_Mother;
    private String DangerSign_Mother_Other;
    /**
     * Each _length field is an independent String. Nothing here derives it from DangerSign_Mother
     * or Mother_Death_Reason or checks it against those values.
     */
    private String DangerSign_Mother_length;
    private String ReferralFacility_Mother;
    private String ReferralFacilityID_Mother;
    private String ReferralLoationOther_Mother;
    private String PPC;
    private String OtherPPC_Method;
    private String Mother_Death;
    private String Place_of_death;
    private String Mother_Death_Date;
    private String Mother_Death_Reason;
    private String Mother_Death_Reason_Other;
    private String Mother_Death_Reason_length;
    private String Remarks;
    private String ANM_ID;
    private String ASHA_ID;
    private String Case_no;
    private String IP_address;
    private String Created_By;
    private String Created_On;
    private String Mobile_ID;
    private String Updated_By;
    private String Updated_On;
    private String SourceID;
    private String Del_Update_Date;

    @Expose(deserialize = false,serialize = false)
    private Integer is_ili_symptom = 0;

    @Expose(deserialize = false,serialize = false)
    private Integer is_contact_covid = 0;

    @Expose(deserialize = false,serialize = false)
    private Integer covid_test_done = 0;

    @Expose(deserialize = false,serialize = false)
    private Integer covid_test_result = 0;


    /**
     * Despite the is prefix, this returns an Integer, not a boolean. A null stored through the
     * setter comes back as null, and unboxing it at the call site, as in int x =
     * isIs_ili_symptom(), throws NullPointerException.
     */
    public Integer isIs_ili_symptom() {
        return is_ili_symptom;
    }

    /**
     * Accepts any Integer, including null and values other than 0 or 1; no range is enforced here.
     */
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

    public String getHashCode() {
        return HashCode;
    }

    /**
     * The parameter's lower-case name differs from the capitalised field, so the assignment
     * reaches the field without this. From here the accessors are plain pass-throughs that return
     * or overwrite the stored reference.
     */
    public void setHashCode(String hashCode) {
        HashCode = hashCode;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * Returns the live list, so adding to it changes this object. It returns null when the payload
     * had no Records key or after setRecords(null).
     */
    public ArrayList<MotherPncDto> getRecords() {
        return Records;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show through
     * getRecords().
     */
    public void setRecords(ArrayList<MotherPncDto> records) {
        Records = records;
    }

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String state_Code) {
        this.State_Code = state_Code;
    }

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String district_Code) {
        this.District_Code = district_Code;
    }

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String rural_Urban) {
        this.Rural_Urban = rural_Urban;
    }

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String healthBlock_Code) {
        this.HealthBlock_Code = healthBlock_Code;
    }

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String taluka_Code) {
        this.Taluka_Code = taluka_Code;
    }

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String healthFacility_Type) {
        this.HealthFacility_Type = healthFacility_Type;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String healthFacility_Code) {
        this.HealthFacility_Code = healthFacility_Code;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String healthSubFacility_Code) {
        this.HealthSubFacility_Code = healthSubFacility_Code;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String village_Code) {
        this.Village_Code = village_Code;
    }

    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    public void setFinancial_Yr(String financial_Yr) {
        this.Financial_Yr = financial_Yr;
    }

    public String getFinancial_Year() {
        return Financial_Year;
    }

    public void setFinancial_Year(String financial_Year) {
        this.Financial_Year = financial_Year;
    }

    public String getRegistration_no() {
        return Registration_no;
    }

    public void setRegistration_no(String registration_no) {
        this.Registration_no = registration_no;
    }

    public String getID_No() {
        return ID_No;
    }

    public void setID_No(String ID_No) {
        this.ID_No = ID_No;
    }

    public String getPNC_No() {
        return PNC_No;
    }

    public void setPNC_No(String PNC_No) {
        this.PNC_No = PNC_No;
    }

    public String getPNC_Type() {
        return PNC_Type;
    }

    public void setPNC_Type(String PNC_Type) {
        this.PNC_Type = PNC_Type;
    }

    public String getPNC_Date() {
        return PNC_Date;
    }

    public void setPNC_Date(String PNC_Date) {
        this.PNC_Date = PNC_Date;
    }

    public String getNo_of_IFA_Tabs_given_to_mother() {
        return No_of_IFA_Tabs_given_to_mother;
    }

    public void setNo_of_IFA_Tabs_given_to_mother(String no_of_IFA_Tabs_given_to_mother) {
        this.No_of_IFA_Tabs_given_to_mother = no_of_IFA_Tabs_given_to_mother;
    }

    public String getDangerSign_Mother() {
        return DangerSign_Mother;
    }

    public void setDangerSign_Mother(String dangerSign_Mother) {
        this.DangerSign_Mother = dangerSign_Mother;
    }

    public String getDangerSign_Mother_Other() {
        return DangerSign_Mother_Other;
    }

    public void setDangerSign_Mother_Other(String dangerSign_Mother_Other) {
        this.DangerSign_Mother_Other = dangerSign_Mother_Other;
    }

    public String getDangerSign_Mother_length() {
        return DangerSign_Mother_length;
    }

    public void setDangerSign_Mother_length(String dangerSign_Mother_length) {
        this.DangerSign_Mother_length = dangerSign_Mother_length;
    }

    public String getReferralFacility_Mother() {
        return ReferralFacility_Mother;
    }

    public void setReferralFacility_Mother(String referralFacility_Mother) {
        this.ReferralFacility_Mother = referralFacility_Mother;
    }

    public String getReferralFacilityID_Mother() {
        return ReferralFacilityID_Mother;
    }

    public void setReferralFacilityID_Mother(String referralFacilityID_Mother) {
        this.ReferralFacilityID_Mother = referralFacilityID_Mother;
    }

    public String getReferralLoationOther_Mother() {
        return ReferralLoationOther_Mother;
    }

    public void setReferralLoationOther_Mother(String referralLoationOther_Mother) {
        this.ReferralLoationOther_Mother = referralLoationOther_Mother;
    }

    public String getPPC() {
        return PPC;
    }

    public void setPPC(String PPC) {
        this.PPC = PPC;
    }

    public String getOtherPPC_Method() {
        return OtherPPC_Method;
    }

    public void setOtherPPC_Method(String otherPPC_Method) {
        this.OtherPPC_Method = otherPPC_Method;
    }

    public String getMother_Death() {
        return Mother_Death;
    }

    public void setMother_Death(String mother_Death) {
        this.Mother_Death = mother_Death;
    }

    public String getPlace_of_death() {
        return Place_of_death;
    }

    public void setPlace_of_death(String place_of_death) {
        this.Place_of_death = place_of_death;
    }

    public String getMother_Death_Date() {
        return Mother_Death_Date;
    }

    public void setMother_Death_Date(String mother_Death_Date) {
        this.Mother_Death_Date = mother_Death_Date;
    }

    public String getMother_Death_Reason() {
        return Mother_Death_Reason;
    }

    public void setMother_Death_Reason(String mother_Death_Reason) {
        this.Mother_Death_Reason = mother_Death_Reason;
    }

    public String getMother_Death_Reason_Other() {
        return Mother_Death_Reason_Other;
    }

    public void setMother_Death_Reason_Other(String mother_Death_Reason_Other) {
        this.Mother_Death_Reason_Other = mother_Death_Reason_Other;
    }

    public String getMother_Death_Reason_length() {
        return Mother_Death_Reason_length;
    }

    public void setMother_Death_Reason_length(String mother_Death_Reason_length) {
        this.Mother_Death_Reason_length = mother_Death_Reason_length;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getANM_ID() {
        return ANM_ID;
    }

    public void setANM_ID(String ANM_ID) {
        this.ANM_ID = ANM_ID;
    }

    public String getASHA_ID() {
        return ASHA_ID;
    }

    public void setASHA_ID(String ASHA_ID) {
        this.ASHA_ID = ASHA_ID;
    }

    public String getCase_no() {
        return Case_no;
    }

    public void setCase_no(String case_no) {
        this.Case_no = case_no;
    }

    public String getIP_address() {
        return IP_address;
    }

    public void setIP_address(String IP_address) {
        this.IP_address = IP_address;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String created_By) {
        this.Created_By = created_By;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String created_On) {
        this.Created_On = created_On;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String mobile_ID) {
        this.Mobile_ID = mobile_ID;
    }

    public String getUpdated_By() {
        return Updated_By;
    }

    public void setUpdated_By(String updated_By) {
        this.Updated_By = updated_By;
    }

    public String getUpdated_On() {
        return Updated_On;
    }

    public void setUpdated_On(String updated_On) {
        this.Updated_On = updated_On;
    }

    public String getSourceID() {
        return SourceID;
    }

    public void setSourceID(String sourceID) {
        this.SourceID = sourceID;
    }

    /**
     * Like Created_On and Updated_On, this value is kept as raw text, so ordering records by it
     * compares strings, not points in time.
     */
    public String getDel_Update_Date() {
        return Del_Update_Date;
    }

    public void setDel_Update_Date(String del_Update_Date) {
        this.Del_Update_Date = del_Update_Date;
    }
}
