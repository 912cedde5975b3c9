/*
 * Holds one record as 47 private String fields. A single positional constructor fills them all at
 * once, and afterwards each field is read or replaced through its own getter and setter. No method
 * computes, parses or validates anything, so every value comes back exactly as it was last stored,
 * null included. There is no shared state beyond each instance's own fields and no required call
 * order. The one exception is creation: an instance can only be made through the full constructor,
 * because declaring it removes Java's implicit no-argument constructor.
 */
package org.pelrevik.model;

public class PwMedicalSetPojo {
    /**
     * Every field here is a String, including those whose names suggest dates, counts, lengths or
     * results. The class never converts them, so a date keeps whatever text form the caller
     * supplied, and any parsing has to happen elsewhere.
     */
    private String State_Code;
    private String District_Code;
    private String Rural_Urban;
    private String HealthBlock_Code;
    private String Taluka_Code;
    private String HealthFacility_Type;
    private String HealthFacility_Code;
    private String HealthSubFacility_Code;
    private String Village_Code;
    private String ANM_ID;
    private String ASHA_ID;
    private String VDRL_Test;
    private String VDRL_Date;
    private String Created_On;
    private String Registration_no;
    private String EDD_Date;
    private String Reg_12Weeks;
    /**
     * Financial_Year and Financial_Yr are two independent fields, each with its own constructor
     * argument and accessors. Nothing here derives one from the other, so they can hold different
     * values, and a caller updating one must set the other itself.
     */
    private String Financial_Year;
    private String Financial_Yr;
    private String HIV_Date;
    private String Place_name;
    private String HIV_Test;
    private String IP_address;
    private String L2L_Preg_Complication;
    private String Past_Illness;
    private String LMP_Date;
    private String Last_Preg_Complication;
    private String Outcome_L2L_Preg;
    private String Other_Last_Complication;
    private String Other_L2L_Complication;
    private String OtherPast_Illness;
    /**
     * No_Of_Pregnancy is kept as text, so a caller that needs a number must parse it and handle
     * null, empty or non-numeric values, none of which the class rejects.
     */
    private String No_Of_Pregnancy;
    /**
     * Last_Preg_Complication_Length is set on its own rather than computed from
     * Last_Preg_Complication. For example, storing "abc" in the complication field leaves this
     * field unchanged, and the same holds for the other *_Length fields.
     */
    private String Last_Preg_Complication_Length;
    private String Outcome_Last_Preg;
    private String L2L_Preg_Complication_Length;
    private String Past_Illness_Length;
    private String HIV_Result;
    private String Expected_delivery_place;
    private String DeliveryLocationID;
    private String Mobile_ID;
    private String Created_By;
    private String VDRL_Result;
    private String Case_no;
    private String Blood_Group;
    private String BloodGroup_Test;
    /**
     * The field named hashcode is plain data with no link to Object.hashCode(), and the class
     * overrides neither equals nor hashCode. Two instances with identical field values are
     * therefore unequal under equals, and a HashSet keeps both.
     */
    private String hashcode;
    private String previous_status;

    /**
     * The sole constructor takes 47 String arguments in the same order as the field declarations
     * and copies each into its field. Because every parameter has the same type, two values passed
     * in swapped positions still compile and are silently stored in each other's fields, so
     * callers must match this order exactly.
     */
    public PwMedicalSetPojo(String state_Code, String district_Code, String rural_Urban, String healthBlock_Code, String taluka_Code, String healthFacility_Type, String healthFacility_Code, String healthSubFacility_Code, String village_Code, String ANM_ID, String ASHA_ID, String VDRL_Test, String VDRL_Date, String created_On, String registration_no, String EDD_Date, String reg_12Weeks, String financial_Year, String financial_Yr, String hiv_Date, String place_name, String hiv_Test, String IP_address, String l2l_Preg_Complication, String past_Illness, String LMP_Date, String last_Preg_Complication, String outcome_L2l_Preg, String other_Last_Complication, String other_L2l_Complication, String otherPast_Illness, String no_Of_Pregnancy, String last_Preg_Complication_Length, String outcome_Last_Preg, String l2l_Preg_Complication_Length, String past_Illness_Length, String hiv_Result, String expected_delivery_place, String deliveryLocationID, String mobile_ID, String created_By, String VDRL_Result, String case_no, String Blood_Group, String bloodGroup_Test, String hashcode, String previous_status) {
        // A parameter such as state_Code differs from the field State_Code in case, and Java
        // identifiers are case-sensitive, so the bare name on the left resolves to the field
        // without needing this.
        State_Code = state_Code;
        District_Code = district_Code;
        Rural_Urban = rural_Urban;
        HealthBlock_Code = healthBlock_Code;
        Taluka_Code = taluka_Code;
        HealthFacility_Type = healthFacility_Type;
        HealthFacility_Code = healthFacility_Code;
        HealthSubFacility_Code = healthSubFacility_Code;
        Village_Code = village_Code;
        // ANM_ID has exactly the same spelling as its field, so the parameter shadows the field
        // and this. is required. Without it the statement would assign the parameter to itself and
        // the field would stay null.
        this.ANM_ID = ANM_ID;
        this.ASHA_ID = ASHA_ID;
        this.VDRL_Test = VDRL_Test;
        this.VDRL_Date = VDRL_Date;
        Created_On = created_On;
        Registration_no = registration_no;
        this.EDD_Date = EDD_Date;
        Reg_12Weeks = reg_12Weeks;
        Financial_Year = financial_Year;
        Financial_Yr = financial_Yr;
        HIV_Date = hiv_Date;
        Place_name = place_name;
        HIV_Test = hiv_Test;
        this.IP_address = IP_address;
        L2L_Preg_Complication = l2l_Preg_Complication;
        Past_Illness = past_Illness;
        this.LMP_Date = LMP_Date;
        Last_Preg_Complication = last_Preg_Complication;
        // The argument is spelled outcome_L2l_Preg with a lower-case l, unlike the setter's
        // outcome_L2L_Preg. Only the field name Outcome_L2L_Preg decides the target, so both reach
        // the same field.
        Outcome_L2L_Preg = outcome_L2l_Preg;
        Other_Last_Complication = other_Last_Complication;
        Other_L2L_Complication = other_L2l_Complication;
        OtherPast_Illness = otherPast_Illness;
        No_Of_Pregnancy = no_Of_Pregnancy;
        Last_Preg_Complication_Length = last_Preg_Complication_Length;
        Outcome_Last_Preg = outcome_Last_Preg;
        L2L_Preg_Complication_Length = l2l_Preg_Complication_Length;
        Past_Illness_Length = past_Illness_Length;
        HIV_Result = hiv_Result;
        Expected_delivery_place = expected_delivery_place;
        DeliveryLocationID = deliveryLocationID;
        Mobile_ID = mobile_ID;
        Created_By = created_By;
        this.VDRL_Result = VDRL_Result;
        Case_no = case_no;
        // Blood_Group keeps the field's own capitalisation as a parameter name, so it needs this.
        // for the same shadowing reason as ANM_ID. The hashcode and previous_status assignments
        // that follow are in the same position.
        this.Blood_Group = Blood_Group;
        BloodGroup_Test = bloodGroup_Test;
        this.hashcode = hashcode;
        this.previous_status = previous_status;
    }

    /**
     * Each getter returns the stored reference. Since String is immutable, a caller cannot alter
     * the field through the returned value and must use the matching setter instead.
     */
    public String getState_Code() {
        return State_Code;
    }

    /**
     * Each setter overwrites its own field with the given value, null included, with no checks and
     * no effect on any other field. Changing State_Code, for example, leaves District_Code and the
     * other code fields as they were.
     */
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

    /**
     * The name after get starts with two upper-case letters, so JavaBeans introspection keeps the
     * property name as ANM_ID. By contrast, getState_Code yields state_Code, so tools that bind by
     * property name see mixed casing across this class.
     */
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

    public String getVDRL_Test() {
        return VDRL_Test;
    }

    public void setVDRL_Test(String VDRL_Test) {
        this.VDRL_Test = VDRL_Test;
    }

    public String getVDRL_Date() {
        return VDRL_Date;
    }

    public void setVDRL_Date(String VDRL_Date) {
        this.VDRL_Date = VDRL_Date;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String created_On) {
        Created_On = created_On;
    }

    public String getRegistration_no() {
        return Registration_no;
    }

    public void setRegistration_no(String registration_no) {
        Registration_no = registration_no;
    }

    public String getEDD_Date() {
        return EDD_Date;
    }

    public void setEDD_Date(String EDD_Date) {
        this.EDD_Date = EDD_Date;
    }

    public String getReg_12Weeks() {
        return Reg_12Weeks;
    }

    public void setReg_12Weeks(String reg_12Weeks) {
        Reg_12Weeks = reg_12Weeks;
    }

    public String getFinancial_Year() {
        return Financial_Year;
    }

    public void setFinancial_Year(String financial_Year) {
        Financial_Year = financial_Year;
    }

    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    public void setFinancial_Yr(String financial_Yr) {
        Financial_Yr = financial_Yr;
    }

    public String getHIV_Date() {
        return HIV_Date;
    }

    public void setHIV_Date(String HIV_Date) {
        this.HIV_Date = HIV_Date;
    }

    public String getPlace_name() {
        return Place_name;
    }

    public void setPlace_name(String place_name) {
        Place_name = place_name;
    }

    public String getHIV_Test() {
        return HIV_Test;
    }

    public void setHIV_Test(String HIV_Test) {
        this.HIV_Test = HIV_Test;
    }

    public String getIP_address() {
        return IP_address;
    }

    public void setIP_address(String IP_address) {
        this.IP_address = IP_address;
    }

    /**
     * Under the same JavaBeans rule, the second character of L2L_Preg_Complication is a digit, not
     * an upper-case letter. The first letter is therefore lowered and the property name becomes
     * l2L_Preg_Complication rather than the field's spelling.
     */
    public String getL2L_Preg_Complication() {
        return L2L_Preg_Complication;
    }

    public void setL2L_Preg_Complication(String l2l_Preg_Complication) {
        L2L_Preg_Complication = l2l_Preg_Complication;
    }

    public String getPast_Illness() {
        return Past_Illness;
    }

    public void setPast_Illness(String past_Illness) {
        Past_Illness = past_Illness;
    }

    public String getLMP_Date() {
        return LMP_Date;
    }

    public void setLMP_Date(String LMP_Date) {
        this.LMP_Date = LMP_Date;
    }

    public String getLast_Preg_Complication() {
        return Last_Preg_Complication;
    }

    public void setLast_Preg_Complication(String last_Preg_Complication) {
        Last_Preg_Complication = last_Preg_Complication;
    }

    public String getOutcome_L2L_Preg() {
        return Outcome_L2L_Preg;
    }

    public void setOutcome_L2L_Preg(String outcome_L2L_Preg) {
        Outcome_L2L_Preg = outcome_L2L_Preg;
    }

    public String getOther_Last_Complication() {
        return Other_Last_Complication;
    }

    public void setOther_Last_Complication(String other_Last_Complication) {
        Other_Last_Complication = other_Last_Complication;
    }

    public String getOther_L2L_Complication() {
        return Other_L2L_Complication;
    }

    public void setOther_L2L_Complication(String other_L2L_Complication) {
        Other_L2L_Complication = other_L2L_Complication;
    }

    public String getOtherPast_Illness() {
        return OtherPast_Illness;
    }

    public void setOtherPast_Illness(String otherPast_Illness) {
        OtherPast_Illness = otherPast_Illness;
    }

    public String getNo_Of_Pregnancy() {
        return No_Of_Pregnancy;
    }

    public void setNo_Of_Pregnancy(String no_Of_Pregnancy) {
        No_Of_Pregnancy = no_Of_Pregnancy;
    }

    public String getLast_Preg_Complication_Length() {
        return Last_Preg_Complication_Length;
    }

    public void setLast_Preg_Complication_Length(String last_Preg_Complication_Length) {
        Last_Preg_Complication_Length = last_Preg_Complication_Length;
    }

    public String getOutcome_Last_Preg() {
        return Outcome_Last_Preg;
    }

    public void setOutcome_Last_Preg(String outcome_Last_Preg) {
        Outcome_Last_Preg = outcome_Last_Preg;
    }

    public String getL2L_Preg_Complication_Length() {
        return L2L_Preg_Complication_Length;
    }

    public void setL2L_Preg_Complication_Length(String l2l_Preg_Complication_Length) {
        L2L_Preg_Complication_Length = l2l_Preg_Complication_Length;
    }

    public String getPast_Illness_Length() {
        return Past_Illness_Length;
    }

    public void setPast_Illness_Length(String past_Illness_Length) {
        Past_Illness_Length = past_Illness_Length;
    }

    public String getHIV_Result() {
        return HIV_Result;
    }

    public void setHIV_Result(String HIV_Result) {
        this.HIV_Result = HIV_Result;
    }

    public String getExpected_delivery_place() {
        return Expected_delivery_place;
    }

    public void setExpected_delivery_place(String expected_delivery_place) {
        Expected_delivery_place = expected_delivery_place;
    }

    public String getDeliveryLocationID() {
        return DeliveryLocationID;
    }

    public void setDeliveryLocationID(String deliveryLocationID) {
        DeliveryLocationID = deliveryLocationID;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String mobile_ID) {
        Mobile_ID = mobile_ID;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String created_By) {
        Created_By = created_By;
    }

    public String getVDRL_Result() {
        return VDRL_Result;
    }

    public void setVDRL_Result(String VDRL_Result) {
        this.VDRL_Result = VDRL_Result;
    }

    public String getCase_no() {
        return Case_no;
    }

    public void setCase_no(String case_no) {
        Case_no = case_no;
    }

    public String getBlood_Group() {
        return Blood_Group;
    }

    public void setBlood_Group(String Blood_Group) {
        this.Blood_Group = Blood_Group;
    }

    public String getBloodGroup_Test() {
        return BloodGroup_Test;
    }

    public void setBloodGroup_Test(String bloodGroup_Test) {
        BloodGroup_Test = bloodGroup_Test;
    }

    /**
     * getHashcode differs from hashCode in case, so it is an ordinary getter and does not override
     * Object.hashCode(). How this object hashes is unaffected by the stored string.
     */
    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public String getPrevious_status() {
        return previous_status;
    }

    /**
     * setPrevious_status, like every setter here, only replaces the stored value and keeps no
     * earlier one, so a caller that needs the prior status must read it first.
     */
    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
    }
}
