/*
 * Holds one registration row as flat text: area and facility codes, register numbers, two name
 * fields (Name_PW and Name_H), address and contact details, scheme flags, deletion details, audit
 * stamps and two health ID values. Every field is a String with no parsing or checks, so dates,
 * age, height and codes arrive as given and callers must convert them. When Gson fills this class,
 * it matches each JSON key to a field name exactly, including case and underscores; the getters
 * and setters play no part in that matching.
 */
package org.pelrevik.model.BeneficiaryNDHMReg;

/**
 * Neither equals nor hashCode is overridden, so two rows with the same values still count as
 * different objects in sets and maps.
 */
public class NDHMDetailsPOJO {
    /**
     * SNo is read and written through getSNo and setSNo, and as with every field here, its
     * capital-letter name is what the JSON key must match.
     */
    private String SNo;

    /**
     * The State, district, block, taluka, facility and village code fields are separate strings,
     * and none is checked against another, so a mismatched set is stored as received.
     */
    private String State_Code;

    private String District_Code;

    private String Rural_Urban;

    private String HealthBlock_Code;
    private String Taluka_Code;

    private String HealthFacility_Type;

    private String HealthFacility_Code;

    private String Village_Code;

    /**
     * Financial_Yr and Financial_Year are two independent fields with two JSON keys. Setting one
     * leaves the other untouched, so a reader must pick which one the source fills.
     */
    private String Financial_Yr;

    private String Financial_Year;

    /**
     * Registration_no, ID_No, Register_srno and Case_no are kept side by side, with no link
     * enforced among them.
     */
    private String Registration_no;

    private String ID_No;

    private String Register_srno;

    private String Name_PW;

    private String Name_H;

    private String Address;

    /**
     * Registration_Date, Birth_Date and the other date-like fields keep whatever text format the
     * source sends, because no parsing happens here.
     */
    private String Registration_Date;

    /**
     * Mobile_No is text, so leading zeros or a plus sign survive; Mobile_Relates_To is a separate
     * free-text field.
     */
    private String Mobile_No;

    private String Mobile_Relates_To;

    private String Religion_code;

    private String Caste;

    private String BPL_APL;

    private String Birth_Date;

    /**
     * Age is stored apart from Birth_Date and is not derived from it, so the two can disagree.
     */
    private String Age;

    private String Height;

    private String ANM_ID;

    private String ASHA_ID;

    private String Case_no;

    /**
     * IP_address is an ordinary string, and no address format is checked.
     */
    private String IP_address;

    private String Flag;

    private String Created_By;

    private String Created_On;

    private String JSY_Beneficiary;

    private String JSY_Payment_Received;

    /**
     * Delete_Mother, ReasonForDeletion and DeletedOn are independent, so setting one neither sets
     * nor clears the others.
     */
    private String Delete_Mother;

    private String ReasonForDeletion;

    private String DeletedOn;

    private String PregnancyWeeks;

    private String Updated_On;

    private String Updated_By;

    /**
     * CPSMS_Flag, Flag and Entry_Type are flag-like strings, and no fixed set of allowed values is
     * enforced here.
     */
    private String CPSMS_Flag;

    private String Mobile_ID;

    private String SourceID;

    private String Entry_Type;

    /**
     * HashCode is plain data: getHashCode returns this string and has no tie to Object.hashCode,
     * which stays the identity-based default.
     */
    private String HashCode;

    /**
     * previous_status and timestamp start lowercase, so their JSON keys must too, because matching
     * is case-sensitive.
     */
    private String previous_status;

    private String timestamp;

    /**
     * HealthIdNumber and HealthId are two separate values, each with its own key.
     */
    private String HealthIdNumber;

    private String HealthId;

    /**
     * Getters return the stored reference, and since String is immutable, a caller cannot change a
     * row through them.
     */
    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getState_Code() {
        return State_Code;
    }

    /**
     * Setters store the argument as given, including null or empty text, with no trimming.
     */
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

    /**
     * Returns only Financial_Year; Financial_Yr has its own getter above.
     */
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

    /**
     * The parameter shares the field's name, so this. is required; without it the assignment would
     * write to the parameter instead of the field.
     */
    public void setID_No(String ID_No) {
        this.ID_No = ID_No;
    }

    public String getRegister_srno() {
        return Register_srno;
    }

    public void setRegister_srno(String register_srno) {
        this.Register_srno = register_srno;
    }

    public String getName_PW() {
        return Name_PW;
    }

    public void setName_PW(String name_PW) {
        this.Name_PW = name_PW;
    }

    public String getName_H() {
        return Name_H;
    }

    public void setName_H(String name_H) {
        this.Name_H = name_H;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getRegistration_Date() {
        return Registration_Date;
    }

    public void setRegistration_Date(String registration_Date) {
        this.Registration_Date = registration_Date;
    }

    public String getMobile_No() {
        return Mobile_No;
    }

    public void setMobile_No(String mobile_No) {
        this.Mobile_No = mobile_No;
    }

    public String getMobile_Relates_To() {
        return Mobile_Relates_To;
    }

    public void setMobile_Relates_To(String mobile_Relates_To) {
        this.Mobile_Relates_To = mobile_Relates_To;
    }

    public String getReligion_code() {
        return Religion_code;
    }

    public void setReligion_code(String religion_code) {
        this.Religion_code = religion_code;
    }

    public String getCaste() {
        return Caste;
    }

    public void setCaste(String caste) {
        this.Caste = caste;
    }

    public String getBPL_APL() {
        return BPL_APL;
    }

    public void setBPL_APL(String BPL_APL) {
        this.BPL_APL = BPL_APL;
    }

    public String getBirth_Date() {
        return Birth_Date;
    }

    public void setBirth_Date(String birth_Date) {
        this.Birth_Date = birth_Date;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        this.Age = age;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        this.Height = height;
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

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        this.Flag = flag;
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

    public String getJSY_Beneficiary() {
        return JSY_Beneficiary;
    }

    public void setJSY_Beneficiary(String JSY_Beneficiary) {
        this.JSY_Beneficiary = JSY_Beneficiary;
    }

    public String getJSY_Payment_Received() {
        return JSY_Payment_Received;
    }

    public void setJSY_Payment_Received(String JSY_Payment_Received) {
        this.JSY_Payment_Received = JSY_Payment_Received;
    }

    public String getDelete_Mother() {
        return Delete_Mother;
    }

    public void setDelete_Mother(String delete_Mother) {
        this.Delete_Mother = delete_Mother;
    }

    public String getReasonForDeletion() {
        return ReasonForDeletion;
    }

    public void setReasonForDeletion(String reasonForDeletion) {
        this.ReasonForDeletion = reasonForDeletion;
    }

    public String getDeletedOn() {
        return DeletedOn;
    }

    public void setDeletedOn(String deletedOn) {
        this.DeletedOn = deletedOn;
    }

    public String getPregnancyWeeks() {
        return PregnancyWeeks;
    }

    public void setPregnancyWeeks(String pregnancyWeeks) {
        this.PregnancyWeeks = pregnancyWeeks;
    }

    public String getUpdated_On() {
        return Updated_On;
    }

    public void setUpdated_On(String updated_On) {
        this.Updated_On = updated_On;
    }

    public String getUpdated_By() {
        return Updated_By;
    }

    public void setUpdated_By(String updated_By) {
        this.Updated_By = updated_By;
    }

    public String getCPSMS_Flag() {
        return CPSMS_Flag;
    }

    public void setCPSMS_Flag(String CPSMS_Flag) {
        this.CPSMS_Flag = CPSMS_Flag;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String mobile_ID) {
        this.Mobile_ID = mobile_ID;
    }

    public String getSourceID() {
        return SourceID;
    }

    public void setSourceID(String sourceID) {
        this.SourceID = sourceID;
    }

    public String getEntry_Type() {
        return Entry_Type;
    }

    public void setEntry_Type(String entry_Type) {
        this.Entry_Type = entry_Type;
    }

    public String getHashCode() {
        return HashCode;
    }

    /**
     * Changing this value never affects how the object behaves in a HashMap or HashSet.
     */
    public void setHashCode(String hashCode) {
        this.HashCode = hashCode;
    }

    public String getPrevious_status() {
        return previous_status;
    }

    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getHealthIdNumber() {
        return HealthIdNumber;
    }

    /**
     * Assigns without this., which works because the parameter name differs from the field in
     * case.
     */
    public void setHealthIdNumber(String healthIdNumber) {
        HealthIdNumber = healthIdNumber;
    }

    public String getHealthId() {
        return HealthId;
    }

    /**
     * Fields have no initial values, so any key missing from parsed input leaves its field null,
     * and HealthId is no exception.
     */
    public void setHealthId(String healthId) {
        HealthId = healthId;
    }
}
