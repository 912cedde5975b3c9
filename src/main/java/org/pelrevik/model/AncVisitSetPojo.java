/*
 * Holds one visit record as a flat, mutable bean in which every value is a String except the
 * active flag, which is a primitive boolean. Callers create an instance through the single
 * all-argument constructor, whose parameters follow the field declaration order, and can then read
 * or replace any one value through its get/set pair. No method parses, checks or links values, so
 * dates, readings and codes are stored and returned exactly as given, null included. Equality and
 * hashing are inherited from Object, so two instances holding identical values are still distinct.
 */
package org.pelrevik.model;

/**
 * Because the class declares a constructor, Java supplies no no-argument one, so `new
 * AncVisitSetPojo()` does not compile and every instance must come through the full positional
 * constructor below. Nothing is computed between fields: each getter returns the last value stored
 * by the constructor or by its setter.
 */
public class AncVisitSetPojo {


    /**
     * Most fields start with a capital letter, and their setter parameters differ only in the case
     * of the first letter (for example `taluka_Code`). That difference lets a bare assignment such
     * as `Taluka_Code = taluka_Code` reach the field without `this.`.
     */
    private String Taluka_Code;
    /**
     * This field shares its exact name with its setter and constructor parameter, so those
     * assignments must use `this.ASHA_ID`. Without `this.`, the parameter would be assigned to
     * itself and the field would stay null.
     */
    private String ASHA_ID;
    private String FacilityPlaceANCDone;
    private String Urine_Test;
    /**
     * Measured values such as this one, Weight and the blood-sugar readings are stored as text
     * with no parsing. "11.5", "" and "abc" are all accepted alike, so any arithmetic or range
     * check must happen in the caller after converting the string.
     */
    private String Hb_gm;
    /**
     * This field and TT1_Date, TT2_Date and TTB_Date are four independent strings. The class
     * imposes no format and no ordering between them, so a later dose date may hold an earlier
     * value without any error.
     */
    private String TT_Date;
    private String Mobile_ID;
    /**
     * This field and Financial_Year are separate fields with separate accessors. Setting one
     * leaves the other unchanged, so code that reads one while another path writes the other sees
     * different values.
     */
    private String Financial_Yr;
    private String Other_Death_Reason;
    /**
     * Systolic and BP_Distolic are stored separately as strings. Nothing compares them, so a
     * record where the systolic text is lower than the diastolic text is kept as it is.
     */
    private String BP_Systolic;
    private String Foetal_Movements;
    private String Urine_Albumin;
    private String  Registration_no;
    private String Village_Code;
    private String previous_status;
    private String TT2_Date;
    private String Death_Date;
    private String ANM_ID;
    private String HealthBlock_Code;
    private String Created_On;
    private String Other_Symptoms_High_Risk;
    private String District_Code;
    private String IP_address;
    /**
     * This plain String property, reached through getHashcode/setHashcode, has no link to
     * Object.hashCode(), which differs in case and is not overridden here. Putting instances in a
     * HashSet or HashMap key therefore uses identity, not this value.
     */
    private String hashcode;
    private String Abortion_Type;
    private String Odema_Feet;
    /**
     * Death_Reason_Length is not derived from Death_Reason. For example, setting Death_Reason to
     * "abc" leaves this field holding whatever was stored before, not "3". The two must be kept in
     * step by the caller.
     */
    private String Death_Reason_Length;
    private String Weight;
    private String BP_Distolic;
    private String BloodSugar_Test;
    private String State_Code;
    private String Rural_Urban;
    private String HealthSubFacility_Code;
    private String PPMC;
    private String Abdoman_FHS;
    private String ANC_Date;
    private String Created_By;
    private String TTB_Date;
    private String Induced_Indicate_Facility;
    private String ANC_Type;
    /**
     * Like Death_Reason_Length, this value is independent of Symptoms_High_Risk and is never
     * recomputed when that field changes.
     */
    private String Symptoms_High_Risk_Length;
    private String Maternal_Death;
    private String TT_Code;
    private String Abortion_Preg_Weeks;
    private String Referral_location;
    private String Referral_Date;
    private String FacilityLocationIDANCDone;
    private String Pregnancy_Month;
    private String Referral_facility;
    private String Case_no;
    private String ANC_No;
    private String Financial_Year;
    private String HealthFacility_Type;
    private String Symptoms_High_Risk;
    private String DeliveryLocationID;
    private String IFA_Given;
    private String FA_Given;
    private String Abortion_date;
    private String Urine_Sugar;
    private String Blood_Sugar_Post_Prandial;
    private String Blood_Sugar_Fasting;
    private String LMP;
    private String HealthFacility_Code;
    private String SNo;
    private String Abdoman_FP;
    private String Abortion_IfAny;
    private String TT1_Date;
    private String Death_Reason;
    private String FacilityLocationANCDone;
    private String Abdoman_FH;
    private String Other;
    /**
     * The constructor copies the timestamp it is given. It does not read the clock, so a record
     * built with null keeps null until setTimestamp is called.
     */
    private String timestamp;
    /**
     * As a primitive, this flag can never be null. It is always set by the constructor, unlike the
     * String `isactive` used by the child-visit bean.
     */
    private boolean isactive;

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String taluka_Code) {
        // The parameter differs from the field only by its lowercase first letter, so the bare
        // name on the left side resolves to the field.
        Taluka_Code = taluka_Code;
    }

    public String getASHA_ID() {
        return ASHA_ID;
    }

    public void setASHA_ID(String ASHA_ID) {
        // The parameter has the same name as the field and shadows it, so `this.` is what makes
        // the assignment reach the field.
        this.ASHA_ID = ASHA_ID;
    }

    public String getFacilityPlaceANCDone() {
        return FacilityPlaceANCDone;
    }

    public void setFacilityPlaceANCDone(String facilityPlaceANCDone) {
        FacilityPlaceANCDone = facilityPlaceANCDone;
    }

    public String getUrine_Test() {
        return Urine_Test;
    }

    public void setUrine_Test(String urine_Test) {
        Urine_Test = urine_Test;
    }

    public String getHb_gm() {
        return Hb_gm;
    }

    public void setHb_gm(String hb_gm) {
        Hb_gm = hb_gm;
    }

    public String getTT_Date() {
        return TT_Date;
    }

    public void setTT_Date(String TT_Date) {
        this.TT_Date = TT_Date;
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

    public String getOther_Death_Reason() {
        return Other_Death_Reason;
    }

    public void setOther_Death_Reason(String other_Death_Reason) {
        Other_Death_Reason = other_Death_Reason;
    }

    public String getBP_Systolic() {
        return BP_Systolic;
    }

    public void setBP_Systolic(String BP_Systolic) {
        this.BP_Systolic = BP_Systolic;
    }

    public String getFoetal_Movements() {
        return Foetal_Movements;
    }

    public void setFoetal_Movements(String foetal_Movements) {
        Foetal_Movements = foetal_Movements;
    }

    public String getUrine_Albumin() {
        return Urine_Albumin;
    }

    public void setUrine_Albumin(String urine_Albumin) {
        Urine_Albumin = urine_Albumin;
    }

    public String getRegistration_no() {
        return Registration_no;
    }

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

    public String getTT2_Date() {
        return TT2_Date;
    }

    public void setTT2_Date(String TT2_Date) {
        this.TT2_Date = TT2_Date;
    }

    public String getDeath_Date() {
        return Death_Date;
    }

    public void setDeath_Date(String death_Date) {
        Death_Date = death_Date;
    }

    public String getANM_ID() {
        return ANM_ID;
    }

    public void setANM_ID(String ANM_ID) {
        this.ANM_ID = ANM_ID;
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

    public String getOther_Symptoms_High_Risk() {
        return Other_Symptoms_High_Risk;
    }

    public void setOther_Symptoms_High_Risk(String other_Symptoms_High_Risk) {
        Other_Symptoms_High_Risk = other_Symptoms_High_Risk;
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

    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public String getAbortion_Type() {
        return Abortion_Type;
    }

    public void setAbortion_Type(String abortion_Type) {
        Abortion_Type = abortion_Type;
    }

    public String getOdema_Feet() {
        return Odema_Feet;
    }

    public void setOdema_Feet(String odema_Feet) {
        Odema_Feet = odema_Feet;
    }

    public String getDeath_Reason_Length() {
        return Death_Reason_Length;
    }

    public void setDeath_Reason_Length(String death_Reason_Length) {
        Death_Reason_Length = death_Reason_Length;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getBP_Distolic() {
        return BP_Distolic;
    }

    public void setBP_Distolic(String BP_Distolic) {
        this.BP_Distolic = BP_Distolic;
    }

    public String getBloodSugar_Test() {
        return BloodSugar_Test;
    }

    public void setBloodSugar_Test(String bloodSugar_Test) {
        BloodSugar_Test = bloodSugar_Test;
    }

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String state_Code) {
        State_Code = state_Code;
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

    public String getPPMC() {
        return PPMC;
    }

    public void setPPMC(String PPMC) {
        this.PPMC = PPMC;
    }

    public String getAbdoman_FHS() {
        return Abdoman_FHS;
    }

    public void setAbdoman_FHS(String abdoman_FHS) {
        Abdoman_FHS = abdoman_FHS;
    }

    public String getANC_Date() {
        return ANC_Date;
    }

    public void setANC_Date(String ANC_Date) {
        this.ANC_Date = ANC_Date;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String created_By) {
        Created_By = created_By;
    }

    public String getTTB_Date() {
        return TTB_Date;
    }

    public void setTTB_Date(String TTB_Date) {
        this.TTB_Date = TTB_Date;
    }

    public String getInduced_Indicate_Facility() {
        return Induced_Indicate_Facility;
    }

    public void setInduced_Indicate_Facility(String induced_Indicate_Facility) {
        Induced_Indicate_Facility = induced_Indicate_Facility;
    }

    public String getANC_Type() {
        return ANC_Type;
    }

    public void setANC_Type(String ANC_Type) {
        this.ANC_Type = ANC_Type;
    }

    public String getSymptoms_High_Risk_Length() {
        return Symptoms_High_Risk_Length;
    }

    public void setSymptoms_High_Risk_Length(String symptoms_High_Risk_Length) {
        Symptoms_High_Risk_Length = symptoms_High_Risk_Length;
    }

    public String getMaternal_Death() {
        return Maternal_Death;
    }

    public void setMaternal_Death(String maternal_Death) {
        Maternal_Death = maternal_Death;
    }

    public String getTT_Code() {
        return TT_Code;
    }

    public void setTT_Code(String TT_Code) {
        this.TT_Code = TT_Code;
    }

    public String getAbortion_Preg_Weeks() {
        return Abortion_Preg_Weeks;
    }

    public void setAbortion_Preg_Weeks(String abortion_Preg_Weeks) {
        Abortion_Preg_Weeks = abortion_Preg_Weeks;
    }

    public String getReferral_location() {
        return Referral_location;
    }

    public void setReferral_location(String referral_location) {
        Referral_location = referral_location;
    }

    public String getReferral_Date() {
        return Referral_Date;
    }

    public void setReferral_Date(String referral_Date) {
        Referral_Date = referral_Date;
    }

    public String getFacilityLocationIDANCDone() {
        return FacilityLocationIDANCDone;
    }

    public void setFacilityLocationIDANCDone(String facilityLocationIDANCDone) {
        FacilityLocationIDANCDone = facilityLocationIDANCDone;
    }

    public String getPregnancy_Month() {
        return Pregnancy_Month;
    }

    public void setPregnancy_Month(String pregnancy_Month) {
        Pregnancy_Month = pregnancy_Month;
    }

    public String getReferral_facility() {
        return Referral_facility;
    }

    public void setReferral_facility(String referral_facility) {
        Referral_facility = referral_facility;
    }

    public String getCase_no() {
        return Case_no;
    }

    public void setCase_no(String case_no) {
        Case_no = case_no;
    }

    public String getANC_No() {
        return ANC_No;
    }

    public void setANC_No(String ANC_No) {
        this.ANC_No = ANC_No;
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

    public String getSymptoms_High_Risk() {
        return Symptoms_High_Risk;
    }

    public void setSymptoms_High_Risk(String symptoms_High_Risk) {
        Symptoms_High_Risk = symptoms_High_Risk;
    }

    public String getDeliveryLocationID() {
        return DeliveryLocationID;
    }

    public void setDeliveryLocationID(String deliveryLocationID) {
        DeliveryLocationID = deliveryLocationID;
    }

    public String getIFA_Given() {
        return IFA_Given;
    }

    public void setIFA_Given(String IFA_Given) {
        this.IFA_Given = IFA_Given;
    }

    public String getFA_Given() {
        return FA_Given;
    }

    public void setFA_Given(String FA_Given) {
        this.FA_Given = FA_Given;
    }

    public String getAbortion_date() {
        return Abortion_date;
    }

    public void setAbortion_date(String abortion_date) {
        Abortion_date = abortion_date;
    }

    public String getUrine_Sugar() {
        return Urine_Sugar;
    }

    public void setUrine_Sugar(String urine_Sugar) {
        Urine_Sugar = urine_Sugar;
    }

    public String getBlood_Sugar_Post_Prandial() {
        return Blood_Sugar_Post_Prandial;
    }

    public void setBlood_Sugar_Post_Prandial(String blood_Sugar_Post_Prandial) {
        Blood_Sugar_Post_Prandial = blood_Sugar_Post_Prandial;
    }

    public String getBlood_Sugar_Fasting() {
        return Blood_Sugar_Fasting;
    }

    public void setBlood_Sugar_Fasting(String blood_Sugar_Fasting) {
        Blood_Sugar_Fasting = blood_Sugar_Fasting;
    }

    public String getLMP() {
        return LMP;
    }

    public void setLMP(String LMP) {
        this.LMP = LMP;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String healthFacility_Code) {
        HealthFacility_Code = healthFacility_Code;
    }

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getAbdoman_FP() {
        return Abdoman_FP;
    }

    public void setAbdoman_FP(String abdoman_FP) {
        Abdoman_FP = abdoman_FP;
    }

    public String getAbortion_IfAny() {
        return Abortion_IfAny;
    }

    public void setAbortion_IfAny(String abortion_IfAny) {
        Abortion_IfAny = abortion_IfAny;
    }

    public String getTT1_Date() {
        return TT1_Date;
    }

    public void setTT1_Date(String TT1_Date) {
        this.TT1_Date = TT1_Date;
    }

    public String getDeath_Reason() {
        return Death_Reason;
    }

    public void setDeath_Reason(String death_Reason) {
        Death_Reason = death_Reason;
    }

    public String getFacilityLocationANCDone() {
        return FacilityLocationANCDone;
    }

    public void setFacilityLocationANCDone(String facilityLocationANCDone) {
        FacilityLocationANCDone = facilityLocationANCDone;
    }

    public String getAbdoman_FH() {
        return Abdoman_FH;
    }

    public void setAbdoman_FH(String abdoman_FH) {
        Abdoman_FH = abdoman_FH;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String other) {
        Other = other;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The `is` prefix follows the JavaBeans rule for primitive boolean getters. Introspection
     * therefore exposes this as a property named "isactive", paired with setIsactive.
     */
    public boolean isIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    /**
     * Every argument except the last is a String and is bound by position only. Swapping two
     * neighbours, such as TT_Date and TT2_Date or BP_Systolic and BP_Distolic, still compiles and
     * silently stores each value in the wrong field. Null is accepted for any String argument, and
     * the order here must stay identical to every call site.
     */
    public AncVisitSetPojo(String taluka_Code, String ASHA_ID, String facilityPlaceANCDone, String urine_Test, String hb_gm, String TT_Date, String mobile_ID, String financial_Yr, String other_Death_Reason, String BP_Systolic, String foetal_Movements, String urine_Albumin, String registration_no, String village_Code, String previous_status, String TT2_Date, String death_Date, String ANM_ID, String healthBlock_Code, String created_On, String other_Symptoms_High_Risk, String district_Code, String IP_address, String hashcode, String abortion_Type, String odema_Feet, String death_Reason_Length, String weight, String BP_Distolic, String bloodSugar_Test, String state_Code, String rural_Urban, String healthSubFacility_Code, String PPMC, String abdoman_FHS, String ANC_Date, String created_By, String TTB_Date, String induced_Indicate_Facility, String ANC_Type, String symptoms_High_Risk_Length, String maternal_Death, String TT_Code, String abortion_Preg_Weeks, String referral_location, String referral_Date, String facilityLocationIDANCDone, String pregnancy_Month, String referral_facility, String case_no, String ANC_No, String financial_Year, String healthFacility_Type, String symptoms_High_Risk, String deliveryLocationID, String IFA_Given, String FA_Given, String abortion_date, String urine_Sugar, String blood_Sugar_Post_Prandial, String blood_Sugar_Fasting, String LMP, String healthFacility_Code, String SNo, String abdoman_FP, String abortion_IfAny, String TT1_Date, String death_Reason, String facilityLocationANCDone, String abdoman_FH, String other, String timestamp, boolean isactive) {
        // Each assignment uses `this.` exactly where the parameter name equals the field name, as
        // with ASHA_ID on the next line. Removing `this.` from any of those lines turns it into a
        // self-assignment of the parameter, and that field is left null.
        Taluka_Code = taluka_Code;
        this.ASHA_ID = ASHA_ID;
        FacilityPlaceANCDone = facilityPlaceANCDone;
        Urine_Test = urine_Test;
        Hb_gm = hb_gm;
        this.TT_Date = TT_Date;
        Mobile_ID = mobile_ID;
        Financial_Yr = financial_Yr;
        Other_Death_Reason = other_Death_Reason;
        this.BP_Systolic = BP_Systolic;
        Foetal_Movements = foetal_Movements;
        Urine_Albumin = urine_Albumin;
        Registration_no = registration_no;
        Village_Code = village_Code;
        this.previous_status = previous_status;
        this.TT2_Date = TT2_Date;
        Death_Date = death_Date;
        this.ANM_ID = ANM_ID;
        HealthBlock_Code = healthBlock_Code;
        Created_On = created_On;
        Other_Symptoms_High_Risk = other_Symptoms_High_Risk;
        District_Code = district_Code;
        this.IP_address = IP_address;
        this.hashcode = hashcode;
        Abortion_Type = abortion_Type;
        Odema_Feet = odema_Feet;
        Death_Reason_Length = death_Reason_Length;
        Weight = weight;
        this.BP_Distolic = BP_Distolic;
        BloodSugar_Test = bloodSugar_Test;
        State_Code = state_Code;
        Rural_Urban = rural_Urban;
        HealthSubFacility_Code = healthSubFacility_Code;
        this.PPMC = PPMC;
        Abdoman_FHS = abdoman_FHS;
        this.ANC_Date = ANC_Date;
        Created_By = created_By;
        this.TTB_Date = TTB_Date;
        Induced_Indicate_Facility = induced_Indicate_Facility;
        this.ANC_Type = ANC_Type;
        Symptoms_High_Risk_Length = symptoms_High_Risk_Length;
        Maternal_Death = maternal_Death;
        this.TT_Code = TT_Code;
        Abortion_Preg_Weeks = abortion_Preg_Weeks;
        Referral_location = referral_location;
        Referral_Date = referral_Date;
        FacilityLocationIDANCDone = facilityLocationIDANCDone;
        Pregnancy_Month = pregnancy_Month;
        Referral_facility = referral_facility;
        Case_no = case_no;
        this.ANC_No = ANC_No;
        Financial_Year = financial_Year;
        HealthFacility_Type = healthFacility_Type;
        Symptoms_High_Risk = symptoms_High_Risk;
        DeliveryLocationID = deliveryLocationID;
        this.IFA_Given = IFA_Given;
        this.FA_Given = FA_Given;
        Abortion_date = abortion_date;
        Urine_Sugar = urine_Sugar;
        Blood_Sugar_Post_Prandial = blood_Sugar_Post_Prandial;
        Blood_Sugar_Fasting = blood_Sugar_Fasting;
        this.LMP = LMP;
        HealthFacility_Code = healthFacility_Code;
        this.SNo = SNo;
        Abdoman_FP = abdoman_FP;
        Abortion_IfAny = abortion_IfAny;
        this.TT1_Date = TT1_Date;
        Death_Reason = death_Reason;
        FacilityLocationANCDone = facilityLocationANCDone;
        Abdoman_FH = abdoman_FH;
        Other = other;
        this.timestamp = timestamp;
        // The flag is the only argument that cannot be null, so a caller holding a Boolean must
        // unbox it. A null Boolean would throw a NullPointerException at the call site.
        this.isactive = isactive;
    }
}
