/*
 * Carries child immunisation tracking data as a Gson-mappable bean: with no SerializedName
 * annotations and Gson's default naming policy, each field name itself is the JSON key, so
 * renaming a field changes the wire format. The same type also acts as an envelope, with
 * StatusCode, Message and Count sitting beside a Records list whose elements are themselves
 * ChildTrackingDto rows. Gson uses the no-argument constructor when reading, so the four Integer
 * indicator fields start at 0, the String fields start at null, and the two int fields start at 0
 * before any JSON values are applied.
 */
package org.pelrevik.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ChildTrackingDto {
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
    private String Registration_no;
    private String Immu_code;
    private String Immu_date;
    private String Immu_Source;
    private String AEFI_Serious;
    private String Serious_Reason;
    private String Vac_Name;
    private String Vac_batch;
    private String Vac_exp_date;
    private String Vac_manuf;
    private String ANM_ID;
    private String ASHA_ID;
    private String IP_address;
    private String Created_by;
    private String Created_On;
    private String Remarks;
    private String Reason_closure;
    private String DeathDate;
    private String Fully_Immunized;
    private String Received_AllVaccines;

    private String HashCode;
    /**
     * StatusCode and Count are primitive ints, so a response that omits either key leaves it at 0,
     * and a status of 0 cannot be told apart from one that was never sent.
     */
    private int StatusCode;
    private String Message;
    private int Count;

    private String Closure_Remarks;
    /**
     * The three closure-detail fields below are separate from Reason_closure and DeathDate;
     * nothing here keeps them consistent with one another.
     */
    private String NonSerious_Reason;// Reason for nonSerious AEFI
    private String DeathPlace; // Place of Death
    private String Death_reason;// reason of death


    private String Mobile_ID;
    private String Updated_By;
    private String Updated_On;
    private String ID_No;//Id No
    private String SourceID;//Source ID
    private String Case_closure;
    private String Reason_closure_Other;
    private String Del_Update_Date;
    private String Other_Death_reason;// other reason of death


    @Expose(serialize = false, deserialize = false)
    private Integer is_ili_symptom;

    @Expose(serialize = false, deserialize = false)
    private Integer is_contact_covid;

    @Expose(serialize = false, deserialize = false)
    private Integer covid_test_done;

    @Expose(serialize = false, deserialize = false)
    private Integer covid_test_result;

    /**
     * The indicators start at 0 rather than null, so the getters below can be unboxed into int
     * safely, unless a setter or JSON null later stores null.
     */
    public ChildTrackingDto(){
        is_ili_symptom=0;
        is_contact_covid=0;
        covid_test_done=0;
        covid_test_result=0;
    }


    /**
     * Returns the boxed Integer, not a boolean, despite the is prefix; it is 0 after construction,
     * and it is null if setIs_ili_symptom(null) was called or the JSON held null.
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

    /**
     * Same pattern as the other indicators: 0 unless a setter or deserialisation stored another
     * value.
     */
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

    /**
     * Immu_batchcode is an ordinary instance field even though it is declared among the methods,
     * so Gson reads and writes it under the key Immu_batchcode; it is independent of Vac_batch.
     */
    private String Immu_batchcode;
    public String getImmu_batchcode() {
        return Immu_batchcode;
    }

    public void setImmu_batchcode(String immu_batchcode) {
        Immu_batchcode = immu_batchcode;
    }

    /**
     * Returns the HashCode string field; this is not an override of Object.hashCode, which differs
     * in case and return type and stays identity-based.
     */
    public String getHashCode() {
        return HashCode;
    }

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
     * Declared as ArrayList, so Gson fills it with an ArrayList whose elements are
     * ChildTrackingDto objects, each with its own Records field; it stays null unless it is set or
     * the JSON contains the key.
     */
    private ArrayList<ChildTrackingDto> Records;

    public ArrayList<ChildTrackingDto> getRecords() {
        return Records;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through getRecords.
     */
    public void setRecords(ArrayList<ChildTrackingDto> records) {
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
        State_Code = state_Code;
    }

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String district_Code) {
        District_Code = district_Code;
    }

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String rural_Urban) {
        Rural_Urban = rural_Urban;
    }

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String healthBlock_Code) {
        HealthBlock_Code = healthBlock_Code;
    }

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String taluka_Code) {
        Taluka_Code = taluka_Code;
    }

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String healthFacility_Type) {
        HealthFacility_Type = healthFacility_Type;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String healthFacility_Code) {
        HealthFacility_Code = healthFacility_Code;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String healthSubFacility_Code) {
        HealthSubFacility_Code = healthSubFacility_Code;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String village_Code) {
        Village_Code = village_Code;
    }

    public String getRegistration_no() {
        return Registration_no;
    }

    public void setRegistration_no(String registration_no) {
        Registration_no = registration_no;
    }

    public String getImmu_code() {
        return Immu_code;
    }

    public void setImmu_code(String immu_code) {
        Immu_code = immu_code;
    }

    public String getImmu_date() {
        return Immu_date;
    }

    public void setImmu_date(String immu_date) {
        Immu_date = immu_date;
    }

    public String getImmu_Source() {
        return Immu_Source;
    }

    public void setImmu_Source(String immu_Source) {
        Immu_Source = immu_Source;
    }

    public String getAEFI_Serious() {
        return AEFI_Serious;
    }

    public void setAEFI_Serious(String AEFI_Serious) {
        this.AEFI_Serious = AEFI_Serious;
    }

    public String getSerious_Reason() {
        return Serious_Reason;
    }

    public void setSerious_Reason(String serious_Reason) {
        Serious_Reason = serious_Reason;
    }

    public String getVac_Name() {
        return Vac_Name;
    }

    public void setVac_Name(String vac_Name) {
        Vac_Name = vac_Name;
    }

    public String getVac_batch() {
        return Vac_batch;
    }

    public void setVac_batch(String vac_batch) {
        Vac_batch = vac_batch;
    }

    public String getVac_exp_date() {
        return Vac_exp_date;
    }

    public void setVac_exp_date(String vac_exp_date) {
        Vac_exp_date = vac_exp_date;
    }

    public String getVac_manuf() {
        return Vac_manuf;
    }

    public void setVac_manuf(String vac_manuf) {
        Vac_manuf = vac_manuf;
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

    public String getIP_address() {
        return IP_address;
    }

    public void setIP_address(String IP_address) {
        this.IP_address = IP_address;
    }

    public String getCreated_by() {
        return Created_by;
    }

    public void setCreated_by(String created_by) {
        Created_by = created_by;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String created_On) {
        Created_On = created_On;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getReason_closure() {
        return Reason_closure;
    }

    public void setReason_closure(String reason_closure) {
        Reason_closure = reason_closure;
    }

    /**
     * Death_reason and Other_Death_reason are separate strings; setting one never fills or clears
     * the other.
     */
    public String getDeath_reason() {
        return Death_reason;
    }

    public void setDeath_reason(String death_reason) {
        Death_reason = death_reason;
    }

    public String getOther_Death_reason() {
        return Other_Death_reason;
    }

    public void setOther_Death_reason(String other_Death_reason) {
        Other_Death_reason = other_Death_reason;
    }

    public String getClosure_Remarks() {
        return Closure_Remarks;
    }

    public void setClosure_Remarks(String closure_Remarks) {
        Closure_Remarks = closure_Remarks;
    }

    public String getNonSerious_Reason() {
        return NonSerious_Reason;
    }

    public void setNonSerious_Reason(String nonSerious_Reason) {
        NonSerious_Reason = nonSerious_Reason;
    }

    public String getFully_Immunized() {
        return Fully_Immunized;
    }

    public void setFully_Immunized(String fully_Immunized) {
        Fully_Immunized = fully_Immunized;
    }

    public String getReceived_AllVaccines() {
        return Received_AllVaccines;
    }

    public void setReceived_AllVaccines(String received_AllVaccines) {
        Received_AllVaccines = received_AllVaccines;
    }

    public String getDeathPlace() {
        return DeathPlace;
    }

    public void setDeathPlace(String deathPlace) {
        DeathPlace = deathPlace;
    }

    /**
     * The death date is plain text with no format check, like every other date field in this
     * class.
     */
    public String getDeathDate() {
        return DeathDate;
    }

    public void setDeathDate(String deathDate) {
        DeathDate = deathDate;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String mobile_ID) {
        Mobile_ID = mobile_ID;
    }

    public String getUpdated_By() {
        return Updated_By;
    }

    public void setUpdated_By(String updated_By) {
        Updated_By = updated_By;
    }

    public String getUpdated_On() {
        return Updated_On;
    }

    public void setUpdated_On(String updated_On) {
        Updated_On = updated_On;
    }

    public String getID_No() {
        return ID_No;
    }

    public void setID_No(String ID_No) {
        this.ID_No = ID_No;
    }

    public String getSourceID() {
        return SourceID;
    }

    public void setSourceID(String sourceID) {
        SourceID = sourceID;
    }

    /**
     * Case_closure, Reason_closure and Reason_closure_Other are three independent fields; a caller
     * that closes a case must set each one it needs.
     */
    public String getCase_closure() {
        return Case_closure;
    }

    public void setCase_closure(String case_closure) {
        Case_closure = case_closure;
    }

    public String getReason_closure_Other() {
        return Reason_closure_Other;
    }

    public void setReason_closure_Other(String reason_closure_Other) {
        Reason_closure_Other = reason_closure_Other;
    }

    public String getDel_Update_Date() {
        return Del_Update_Date;
    }

    /**
     * Stores the string unchanged; Updated_On, Created_On and this field are never derived from
     * one another here.
     */
    public void setDel_Update_Date(String del_Update_Date) {
        Del_Update_Date = del_Update_Date;
    }
}
