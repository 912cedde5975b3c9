/*
 * Holds one record of 38 String fields and two boolean flags. A single positional constructor
 * fills them all at once, and afterwards each is read or replaced through its own getter and
 * setter. Nothing is parsed, validated or derived, so every value, null included, comes back
 * exactly as last stored. Many field names match those in PwMedicalSetPojo, but nothing in code
 * links the two classes, so copying values between them is left to callers.
 */
package org.pelrevik.model;

public class PwRegistrationSetPojo {
    /**
     * The "0" initializer runs before the constructor body, which then replaces it with the
     * registration_no argument. An instance built here therefore holds "0" only if that argument
     * is "0", and passing null leaves the field null.
     */
    private String Registration_no = "0";
    private String Taluka_Code;
    private String Birth_Date;
    private String ASHA_ID;
    private String Address;
    private String Registration_Date;
    private String Delete_Mother;
    private String Mobile_ID;
    /**
     * Financial_Yr here and Financial_Year further down are independent fields with separate
     * arguments, and nothing keeps them in step.
     */
    private String Financial_Yr;
    private String Name_H;
    private String Register_srno;
    private String Village_Code;
    private String previous_status;
    private String ANM_ID;
    private String JSY_Payment_Received;
    private String HealthBlock_Code;
    private String Created_On;
    private String District_Code;
    private String IP_address;
    /**
     * Weight, like Age, is stored as text, so a caller doing arithmetic must parse it and handle
     * null, empty or non-numeric values. For example, "" would make Integer.parseInt throw.
     */
    private String Weight;
    private String Rural_Urban;
    private String HealthSubFacility_Code;
    private String State_Code;
    private String Created_By;
    private String Caste;
    private String JSY_Beneficiary;
    private String Name_PW;
    private String BPL_APL;
    private String Religion_Code;
    private String Mobile_No;
    private String Case_no;
    private String Financial_Year;
    private String HealthFacility_Type;
    private String Age;
    private String HealthFacility_Code;
    private String Mobile_Relates_To;
    /**
     * As in PwMedicalSetPojo, hashcode is plain data. This class inherits Object's equals and
     * hashCode, so two instances with identical values remain distinct in a HashSet.
     */
    private String hashcode;
    /**
     * isUpdate and isactive are primitives, so unlike the String fields they can never be null.
     * Both would default to false, but the constructor always sets them from its arguments.
     */
    private boolean  isUpdate ;
    private String timestamp ;
    private boolean  isactive ;

    /**
     * The 40 parameters do not follow field declaration order: registration_no comes 11th, after
     * register_srno, although its field is declared first. The two booleans sit at positions 38
     * and 40, so a String passed there fails to compile. Any two of the 38 String arguments,
     * however, can be swapped without a compiler error and would land in the wrong fields.
     */
    public PwRegistrationSetPojo(String taluka_Code, String birth_Date, String ASHA_ID, String address, String registration_Date, String delete_Mother, String mobile_ID, String financial_Yr, String name_H, String register_srno, String registration_no, String village_Code, String previous_status, String ANM_ID, String JSY_Payment_Received, String healthBlock_Code, String created_On, String district_Code, String IP_address, String weight, String rural_Urban, String healthSubFacility_Code, String state_Code, String created_By, String caste, String JSY_Beneficiary, String name_PW, String BPL_APL, String religion_Code, String mobile_No, String case_no, String financial_Year, String healthFacility_Type, String age, String healthFacility_Code, String mobile_Relates_To, String hashcode, boolean isUpdate, String timestamp, boolean isactive) {
        Taluka_Code = taluka_Code;
        Birth_Date = birth_Date;
        this.ASHA_ID = ASHA_ID;
        Address = address;
        Registration_Date = registration_Date;
        Delete_Mother = delete_Mother;
        Mobile_ID = mobile_ID;
        Financial_Yr = financial_Yr;
        Name_H = name_H;
        Register_srno = register_srno;
        Registration_no = registration_no;
        Village_Code = village_Code;
        // previous_status, ANM_ID, JSY_Payment_Received and the other parameters spelled the same
        // as their fields shadow those fields, so this. is needed. Dropping it would leave the
        // field at its default: null, or false for the booleans.
        this.previous_status = previous_status;
        this.ANM_ID = ANM_ID;
        this.JSY_Payment_Received = JSY_Payment_Received;
        HealthBlock_Code = healthBlock_Code;
        Created_On = created_On;
        District_Code = district_Code;
        this.IP_address = IP_address;
        Weight = weight;
        Rural_Urban = rural_Urban;
        HealthSubFacility_Code = healthSubFacility_Code;
        State_Code = state_Code;
        Created_By = created_By;
        Caste = caste;
        this.JSY_Beneficiary = JSY_Beneficiary;
        Name_PW = name_PW;
        this.BPL_APL = BPL_APL;
        Religion_Code = religion_Code;
        Mobile_No = mobile_No;
        Case_no = case_no;
        Financial_Year = financial_Year;
        HealthFacility_Type = healthFacility_Type;
        Age = age;
        HealthFacility_Code = healthFacility_Code;
        Mobile_Relates_To = mobile_Relates_To;
        this.hashcode = hashcode;
        this.isUpdate =  isUpdate ;
        // timestamp is copied as text with no format check. It is not derived from Created_On or
        // any other field, so the two can differ.
        this.timestamp = timestamp ;
        this.isactive = isactive ;
    }

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String taluka_Code) {
        Taluka_Code = taluka_Code;
    }

    public String getBirth_Date() {
        return Birth_Date;
    }

    public void setBirth_Date(String birth_Date) {
        Birth_Date = birth_Date;
    }

    public String getASHA_ID() {
        return ASHA_ID;
    }

    public void setASHA_ID(String ASHA_ID) {
        this.ASHA_ID = ASHA_ID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getRegistration_Date() {
        return Registration_Date;
    }

    public void setRegistration_Date(String registration_Date) {
        Registration_Date = registration_Date;
    }

    public String getDelete_Mother() {
        return Delete_Mother;
    }

    public void setDelete_Mother(String delete_Mother) {
        Delete_Mother = delete_Mother;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String mobile_ID) {
        Mobile_ID = mobile_ID;
    }

    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    public void setFinancial_Yr(String financial_Yr) {
        Financial_Yr = financial_Yr;
    }

    public String getName_H() {
        return Name_H;
    }

    public void setName_H(String name_H) {
        Name_H = name_H;
    }

    public String getRegister_srno() {
        return Register_srno;
    }

    public void setRegister_srno(String register_srno) {
        Register_srno = register_srno;
    }

    public String getRegistration_no() {
        return Registration_no;
    }

    /**
     * setRegistration_no accepts any string, including null or a duplicate of another record's
     * number; no uniqueness is enforced at this level.
     */
    public void setRegistration_no(String registration_no) {
        Registration_no = registration_no;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String village_Code) {
        Village_Code = village_Code;
    }

    public String getPrevious_status() {
        return previous_status;
    }

    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
    }

    public String getANM_ID() {
        return ANM_ID;
    }

    public void setANM_ID(String ANM_ID) {
        this.ANM_ID = ANM_ID;
    }

    public String getJSY_Payment_Received() {
        return JSY_Payment_Received;
    }

    public void setJSY_Payment_Received(String JSY_Payment_Received) {
        this.JSY_Payment_Received = JSY_Payment_Received;
    }

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String healthBlock_Code) {
        HealthBlock_Code = healthBlock_Code;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String created_On) {
        Created_On = created_On;
    }

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String district_Code) {
        District_Code = district_Code;
    }

    public String getIP_address() {
        return IP_address;
    }

    public void setIP_address(String IP_address) {
        this.IP_address = IP_address;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String rural_Urban) {
        Rural_Urban = rural_Urban;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String healthSubFacility_Code) {
        HealthSubFacility_Code = healthSubFacility_Code;
    }

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String state_Code) {
        State_Code = state_Code;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String created_By) {
        Created_By = created_By;
    }

    public String getCaste() {
        return Caste;
    }

    public void setCaste(String caste) {
        Caste = caste;
    }

    public String getJSY_Beneficiary() {
        return JSY_Beneficiary;
    }

    public void setJSY_Beneficiary(String JSY_Beneficiary) {
        this.JSY_Beneficiary = JSY_Beneficiary;
    }

    public String getName_PW() {
        return Name_PW;
    }

    public void setName_PW(String name_PW) {
        Name_PW = name_PW;
    }

    public String getBPL_APL() {
        return BPL_APL;
    }

    public void setBPL_APL(String BPL_APL) {
        this.BPL_APL = BPL_APL;
    }

    public String getReligion_Code() {
        return Religion_Code;
    }

    public void setReligion_Code(String religion_Code) {
        Religion_Code = religion_Code;
    }

    public String getMobile_No() {
        return Mobile_No;
    }

    public void setMobile_No(String mobile_No) {
        Mobile_No = mobile_No;
    }

    public String getCase_no() {
        return Case_no;
    }

    public void setCase_no(String case_no) {
        Case_no = case_no;
    }

    public String getFinancial_Year() {
        return Financial_Year;
    }

    public void setFinancial_Year(String financial_Year) {
        Financial_Year = financial_Year;
    }

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String healthFacility_Type) {
        HealthFacility_Type = healthFacility_Type;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String healthFacility_Code) {
        HealthFacility_Code = healthFacility_Code;
    }

    public String getMobile_Relates_To() {
        return Mobile_Relates_To;
    }

    public void setMobile_Relates_To(String mobile_Relates_To) {
        Mobile_Relates_To = mobile_Relates_To;
    }

    /**
     * getHashcode only returns the stored string. Its name differs from hashCode in case, so it
     * does not affect how instances hash.
     */
    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    /**
     * This boolean getter uses the get prefix rather than is, which JavaBeans allows.
     * Introspection reports the property as isUpdate, so the field's is prefix stays in the
     * property name.
     */
    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Likewise, getIsactive gives the property name isactive, and setIsactive is its only writer
     * after construction.
     */
    public boolean getIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }
}
