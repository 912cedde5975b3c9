/*
 * Holds one infant postnatal-care record as forty plain String fields, covering location codes,
 * staff identifiers, visit details, danger signs, referral, death details and audit values. It can
 * be filled in one shot through the all-argument constructor or field by field through the
 * setters, and it is read back through matching getters. Nothing is parsed, validated, trimmed or
 * derived. Every value, including dates, weights, flags and lengths, stays exactly the text it was
 * given, and any field may be null. The object is mutable and keeps no state shared with other
 * instances.
 */
package org.pelrevik.model;

/**
 * Declaring the all-argument constructor means Java supplies no implicit no-argument constructor,
 * so every instance has to be built through it. The class does not override equals or hashCode, so
 * two instances holding identical values are still unequal under equals and hash as distinct keys.
 */
public class InfantPncSetPojo {
    /**
     * DangerSign_Infant, DangerSign_Infant_Other and DangerSign_Infant_length are three
     * independent fields. Setting one never updates the others, so callers have to keep them
     * consistent themselves.
     */
    public String getDangerSign_Infant() {
        return DangerSign_Infant;
    }

    public void setDangerSign_Infant(String value) {
        this.DangerSign_Infant = value;
    }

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

    /**
     * Place_of_death, Infant_Death_Date, Infant_Death_Reason and Infant_Death are stored
     * independently. Nothing here checks that they agree, for example that a death date is present
     * only when a death is recorded.
     */
    public String getPlace_of_death() {
        return Place_of_death;
    }

    public void setPlace_of_death(String value) {
        this.Place_of_death = value;
    }

    public String getInfant_Death_Date() {
        return Infant_Death_Date;
    }

    public void setInfant_Death_Date(String value) {
        this.Infant_Death_Date = value;
    }

    public String getInfant_Weight() {
        return Infant_Weight;
    }

    public void setInfant_Weight(String value) {
        this.Infant_Weight = value;
    }

    public String getReferralLoationOther_Infant() {
        return ReferralLoationOther_Infant;
    }

    public void setReferralLoationOther_Infant(String value) {
        this.ReferralLoationOther_Infant = value;
    }

    public String getInfantRegistration() {
        return InfantRegistration;
    }

    public void setInfantRegistration(String value) {
        this.InfantRegistration = value;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String value) {
        this.Mobile_ID = value;
    }

    /**
     * Financial_Yr and Financial_Year are two separate fields with separate accessors. Writing one
     * leaves the other untouched, so a caller that fills only one will find the other null.
     */
    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    public void setFinancial_Yr(String value) {
        this.Financial_Yr = value;
    }

    public String getReferralFacilityID_Infant() {
        return ReferralFacilityID_Infant;
    }

    public void setReferralFacilityID_Infant(String value) {
        this.ReferralFacilityID_Infant = value;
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

    /**
     * This accessor pair is the one place in the class where the getter name and the field name
     * differ in case.
     */
    public String getPrevious_status() {
        return previous_status;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field. Without it the parameter would just be assigned to itself.
     */
    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
    }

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

    /**
     * The length is kept as a String, not an int. It is not computed from DangerSign_Infant, so it
     * can drift from the actual text unless the caller sets both.
     */
    public String getDangerSign_Infant_length() {
        return DangerSign_Infant_length;
    }

    public void setDangerSign_Infant_length(String value) {
        this.DangerSign_Infant_length = value;
    }

    public String getANM_ID() {
        return ANM_ID;
    }

    public void setANM_ID(String value) {
        this.ANM_ID = value;
    }

    public String getDangerSign_Infant_Other() {
        return DangerSign_Infant_Other;
    }

    public void setDangerSign_Infant_Other(String value) {
        this.DangerSign_Infant_Other = value;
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

    public String getInfant_Death() {
        return Infant_Death;
    }

    public void setInfant_Death(String value) {
        this.Infant_Death = value;
    }

    /**
     * This getter is unrelated to Object.hashCode() because the method name differs. It only
     * returns the stored String, and nothing here computes that value from the other fields.
     */
    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public String getReferralFacility_Infant() {
        return ReferralFacility_Infant;
    }

    public void setReferralFacility_Infant(String value) {
        this.ReferralFacility_Infant = value;
    }

    public String getPNC_Type() {
        return PNC_Type;
    }

    public void setPNC_Type(String value) {
        this.PNC_Type = value;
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

    /**
     * As with the danger-sign length, this String is never derived from Infant_Death_Reason, and
     * no check ties the two together.
     */
    public String getInfant_Death_Reason_length() {
        return Infant_Death_Reason_length;
    }

    public void setInfant_Death_Reason_length(String value) {
        this.Infant_Death_Reason_length = value;
    }

    public String getPNC_No() {
        return PNC_No;
    }

    public void setPNC_No(String value) {
        this.PNC_No = value;
    }

    public String getPNC_Date() {
        return PNC_Date;
    }

    public void setPNC_Date(String value) {
        this.PNC_Date = value;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String value) {
        this.Created_By = value;
    }

    public String getInfant_Death_Reason() {
        return Infant_Death_Reason;
    }

    public void setInfant_Death_Reason(String value) {
        this.Infant_Death_Reason = value;
    }

    public String getInfant_Death_Reason_Other() {
        return Infant_Death_Reason_Other;
    }

    public void setInfant_Death_Reason_Other(String value) {
        this.Infant_Death_Reason_Other = value;
    }

    /**
     * All forty backing fields are private Strings declared together here. Java does not care that
     * they appear after the accessors, and each field has exactly one getter and one setter.
     */
    private String DangerSign_Infant;
    private String Taluka_Code;
    private String ASHA_ID;
    private String Place_of_death;
    private String Infant_Death_Date;
    private String Infant_Weight;
    private String ReferralLoationOther_Infant;
    private String InfantRegistration;
    private String Mobile_ID;
    private String Financial_Yr;
    private String ReferralFacilityID_Infant;
    private String Case_no;
    private String Registration_no;
    private String Village_Code;
    private String previous_status;
    private String HealthFacility_Type;
    private String Financial_Year;
    private String DangerSign_Infant_length;
    private String ANM_ID;
    private String DangerSign_Infant_Other;
    private String HealthBlock_Code;
    private String Created_On;
    private String District_Code;
    private String IP_address;
    private String Infant_Death;
    private String hashcode;
    private String ReferralFacility_Infant;
    private String PNC_Type;
    private String State_Code;
    private String Rural_Urban;
    private String HealthSubFacility_Code;
    private String HealthFacility_Code;
    private String Infant_Death_Reason_length;
    private String PNC_No;
    private String PNC_Date;
    private String Created_By;
    private String Infant_Death_Reason;
    private String Infant_Death_Reason_Other;
    /**
     * timestamp and isactive are declared apart from the rest, but they work the same way: each is
     * a plain String with its own accessors, and each is set by the last two constructor
     * arguments.
     */
    private String timestamp;
    private String isactive;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    /**
     * Arguments are matched purely by position, and every parameter is a String. Swapping two of
     * them, say talukaCode and ashaId, still compiles and silently stores each value in the wrong
     * field. The parameter order follows the field declaration order, so a new field needs a new
     * parameter in the same slot and an update to every call site.
     */
    public InfantPncSetPojo(
            String dangerSignInfant,
            String talukaCode,
            String ashaId,
            String placeOfDeath,
            String infantDeathDate,
            String infantWeight,
            String referralLoationOtherInfant,
            String infantRegistration,
            String mobileId,
            String financialYr,
            String referralFacilityIdInfant,
            String caseNo,
            String registrationNo,
            String villageCode,
            String previous_status,
            String healthFacilityType,
            String financialYear,
            String dangerSignInfantLength,
            String anmId,
            String dangerSignInfantOther,
            String healthBlockCode,
            String createdOn,
            String districtCode,
            String ipAddress,
            String infantDeath,
            String hashcode,
            String referralFacilityInfant,
            String pncType,
            String stateCode,
            String ruralUrban,
            String healthSubFacilityCode,
            String healthFacilityCode,
            String infantDeathReasonLength,
            String pncNo,
            String pncDate,
            String createdBy,
            String infantDeathReason,
            String infantDeathReasonOther,
            String timestamp,
            String isactive) {
        // Each argument is copied straight into its field with no null check or conversion. A null
        // or empty string passed here is stored as is, and the getters return it unchanged.
        this.DangerSign_Infant = dangerSignInfant;
        this.Taluka_Code = talukaCode;
        this.ASHA_ID = ashaId;
        this.Place_of_death = placeOfDeath;
        this.Infant_Death_Date = infantDeathDate;
        this.Infant_Weight = infantWeight;
        this.ReferralLoationOther_Infant = referralLoationOtherInfant;
        this.InfantRegistration = infantRegistration;
        this.Mobile_ID = mobileId;
        this.Financial_Yr = financialYr;
        this.ReferralFacilityID_Infant = referralFacilityIdInfant;
        this.Case_no = caseNo;
        this.Registration_no = registrationNo;
        this.Village_Code = villageCode;
        // Here too the parameter shadows the field, so the this. prefix is needed for the value to
        // land in the field.
        this.previous_status = previous_status;
        this.HealthFacility_Type = healthFacilityType;
        this.Financial_Year = financialYear;
        this.DangerSign_Infant_length = dangerSignInfantLength;
        this.ANM_ID = anmId;
        this.DangerSign_Infant_Other = dangerSignInfantOther;
        this.HealthBlock_Code = healthBlockCode;
        this.Created_On = createdOn;
        this.District_Code = districtCode;
        this.IP_address = ipAddress;
        this.Infant_Death = infantDeath;
        // This stores the supplied hashcode text as is. It is not checked against the contents of
        // the record.
        this.hashcode = hashcode;
        this.ReferralFacility_Infant = referralFacilityInfant;
        this.PNC_Type = pncType;
        this.State_Code = stateCode;
        this.Rural_Urban = ruralUrban;
        this.HealthSubFacility_Code = healthSubFacilityCode;
        this.HealthFacility_Code = healthFacilityCode;
        this.Infant_Death_Reason_length = infantDeathReasonLength;
        this.PNC_No = pncNo;
        this.PNC_Date = pncDate;
        this.Created_By = createdBy;
        this.Infant_Death_Reason = infantDeathReason;
        this.Infant_Death_Reason_Other = infantDeathReasonOther;
        // These last two assignments complete the forty-field copy. After construction the object
        // holds no derived or defaulted values.
        this.timestamp = timestamp;
        this.isactive = isactive;
    }
}
