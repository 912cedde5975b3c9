package org.pelrevik.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * One type serves two roles: the response wrapper (Count, Records, HashCode, StatusCode, Message)
 * and each entry inside Records. Nothing here keeps the roles apart. Wrapper fields on an entry,
 * and record fields on the wrapper, stay null or 0 unless they are set.
 */
public class ANCDto {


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
     * Financial_Yr and Financial_Year are two independent fields. Setting one leaves the other
     * unchanged.
     */
    private String Financial_Yr;
    private String Financial_Year;
    private String Registration_no;
    private String SourceID;
    private String ID_No;
    private String ANC_No;
    private String ANC_Type;
    /**
     * Dates are plain strings. This class enforces no format and neither compares nor orders
     * anything by them.
     */
    private String ANC_Date;
    private String Pregnancy_Month;
    private String Abortion_IfAny;
    private String Abortion_Type;
    private String Abortion_Preg_Weeks;
    private String Induced_Indicate_Facility;
    /**
     * Measurements are kept as text. This class does no parsing, unit conversion or range
     * checking, and stores null or empty strings as given.
     */
    private String Weight;
    private String BP_Systolic;
    private String BP_Distolic;
    private String Odema_Feet;
    private String Hb_gm;
    private String Urine_Albumin;
    private String Blood_Sugar_Fasting;
    private String Blood_Sugar_Post_Prandial;
    private String TT1_Date;
    private String TT2_Date;
    private String TTB_Date;
    private String FA_Given;
    private String IFA_Given;
    private String Abdoman_FH;
    private String Abdoman_FHS;
    private String Abdoman_FP;
    private String Foetal_Movements;
    private String Symptoms_High_Risk;
    private String Referral_Date;
    private String Referral_facility;
    private String Referral_location;
    private String Maternal_Death;
    private String Death_Date;
    private String Death_Reason;
    private String ANM_ID;
    private String ASHA_ID;
    private String Case_no;
    private String IP_address;
    /**
     * The audit strings are carried as supplied. No setter here stamps them automatically.
     */
    private String Created_By;
    private String Created_On;
    private String Abortion_date;
    private String Urine_Test;
    private String BloodSugar_Test;
    /**
     * Separate from TT1_Date, TT2_Date and TTB_Date. Each setter here updates only its own field.
     */
    private String TT_Date;
    private String TT_Code;
    private String PPMC;
    private String Other;
    /**
     * Stored as given. Nothing here computes it from Symptoms_High_Risk or keeps the two in step.
     */
    private String Symptoms_High_Risk_Length;
    /**
     * Likewise independent of Death_Reason, so a change to one does not update the other.
     */
    private String Death_Reason_Length;
    private String Other_Symptoms_High_Risk;
    private String DeliveryLocationID;
    private String FacilityPlaceANCDone;
    private String FacilityLocationIDANCDone;
    private String FacilityLocationANCDone;
    private String Mobile_ID;
    private String Updated_By;
    private String Updated_On;
    private String ReRegDone;
    private String Del_Update_Date;
    /**
     * Separate from Urine_Albumin, although the names differ only in case and underscore. No
     * setter here copies one into the other, and under Gson's default naming each maps to its own
     * JSON key.
     */
    private String urineAlbumin;
    /**
     * Primitive, so it reads 0 when never set or absent from input. Nothing here ties it to the
     * size of Records.
     */
    private int Count;
    /**
     * Holds nested entries of this same type. It is null until set, so check it before iterating.
     */
    private ArrayList<ANCDto> Records;
    private String HashCode;
    /**
     * Primitive int, so an absent status reads as 0 and cannot be told apart from an explicit 0.
     */
    private int StatusCode;
    private String Message;

    @Expose(serialize = false, deserialize = false)
    private Integer is_ili_symptom = 0, is_contact_covid = 0, covid_test_done = 0, covid_test_result = 0;

    /**
     * Returns Integer rather than boolean. JavaBeans introspection accepts an is-prefix only for
     * boolean, so it finds no readable property here. The value starts at 0, but a setter may
     * store null, and auto-unboxing that null into an int throws NullPointerException.
     */
    public Integer isIs_ili_symptom() {
        return is_ili_symptom;
    }

    /**
     * No range check. Any Integer, null included, is stored as given.
     */
    public void setIs_ili_symptom(Integer is_ili_symptom) {
        this.is_ili_symptom = is_ili_symptom;
    }

    /**
     * Same as isIs_ili_symptom: an Integer that starts at 0, may become null after a setter call,
     * and is not a JavaBeans getter.
     */
    public Integer isIs_contact_covid() {
        return is_contact_covid;
    }

    public void setIs_contact_covid(Integer is_contact_covid) {
        this.is_contact_covid = is_contact_covid;
    }

    /**
     * An Integer that starts at 0 and may become null. The is-prefix does not make it a JavaBeans
     * getter.
     */
    public Integer isCovid_test_done() {
        return covid_test_done;
    }

    public void setCovid_test_done(Integer covid_test_done) {
        this.covid_test_done = covid_test_done;
    }

    /**
     * Same as isCovid_test_done: an Integer with default 0 that may be set to null, and that
     * JavaBeans introspection does not treat as a getter.
     */
    public Integer isCovid_test_result() {
        return covid_test_result;
    }

    public void setCovid_test_result(Integer covid_test_result) {
        this.covid_test_result = covid_test_result;
    }

    /**
     * @return the HashCode
     */
    public String getHashCode() {
        // Plain string accessor. It does not override Object.hashCode(), and equals() is not
        // overridden either, so two instances compare by identity.
        return HashCode;
    }

    /**
     * @param value set the HashCode
     */
    public void setHashCode(String value) {
        // Stored verbatim. Nothing in this class computes it or verifies it against the other
        // fields.
        this.HashCode = value;
    }

    /**
     * @return the StatusCode
     */
    public int getStatusCode() {
        return StatusCode;
    }

    /**
     * @param value set the StatusCode
     */
    public void setStatusCode(int value) {
        // Any int is accepted. No set of valid codes is checked here.
        this.StatusCode = value;
    }

    /**
     * @return the Message
     */
    public String getMessage() {
        return Message;
    }

    /**
     * @param value set the Message
     */
    public void setMessage(String value) {
        this.Message = value;
    }

    /**
     * @return the Count
     */
    public int getCount() {
        // Returns the stored value only. It is not recounted from getRecords().
        return Count;
    }

    /**
     * @param value set the Count
     */
    public void setCount(int value) {
        // Not checked against Records, so a negative or mismatched count is stored as given.
        this.Count = value;
    }

    /**
     * @return the Records
     */
    public ArrayList<ANCDto> getRecords() {
        // Returns the stored list itself, not a copy, or null if none was set. Changes made
        // through it alter this object.
        return Records;
    }

    /**
     * @param Records set the Records
     */
    public void setRecords(ArrayList<ANCDto> Records) {
        // Keeps the caller's reference as it is, so later changes to that list show through
        // getRecords(). Null is accepted.
        this.Records = Records;
    }

    /**
     * Reads urineAlbumin, not Urine_Albumin. getUrine_Albumin() returns the other field.
     */
    public String getUrineAlbumin() {
        return urineAlbumin;
    }

    public void setUrineAlbumin(String urineAlbumin) {
        this.urineAlbumin = urineAlbumin;
    }

    /**
     * @return the SNo
     */
    public String getSNo() {
        return SNo;
    }

    /**
     * @param value set the SNo
     */
    public void setSNo(String value) {
        this.SNo = value;
    }

    /**
     * @return the State_Code
     */
    public String getState_Code() {
        return State_Code;
    }

    /**
     * @param value set the State_Code
     */
    public void setState_Code(String value) {
        this.State_Code = value;
    }

    /**
     * @return the District_Code
     */
    public String getDistrict_Code() {
        return District_Code;
    }

    /**
     * @param value set the District_Code
     */
    public void setDistrict_Code(String value) {
        this.District_Code = value;
    }

    /**
     * @return the Rural_Urban
     */
    public String getRural_Urban() {
        return Rural_Urban;
    }

    /**
     * @param value set the Rural_Urban
     */
    public void setRural_Urban(String value) {
        this.Rural_Urban = value;
    }

    /**
     * @return the HealthBlock_Code
     */
    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    /**
     * @param value set the HealthBlock_Code
     */
    public void setHealthBlock_Code(String value) {
        this.HealthBlock_Code = value;
    }

    /**
     * @return the Taluka_Code
     */
    public String getTaluka_Code() {
        return Taluka_Code;
    }

    /**
     * @param value set the Taluka_Code
     */
    public void setTaluka_Code(String value) {
        this.Taluka_Code = value;
    }

    /**
     * @return the HealthFacility_Type
     */
    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    /**
     * @param value set the HealthFacility_Type
     */
    public void setHealthFacility_Type(String value) {
        this.HealthFacility_Type = value;
    }

    /**
     * @return the HealthFacility_Code
     */
    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    /**
     * @param value set the HealthFacility_Code
     */
    public void setHealthFacility_Code(String value) {
        this.HealthFacility_Code = value;
    }

    /**
     * @return the HealthSubFacility_Code
     */
    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    /**
     * @param value set the HealthSubFacility_Code
     */
    public void setHealthSubFacility_Code(String value) {
        this.HealthSubFacility_Code = value;
    }

    /**
     * @return the Village_Code
     */
    public String getVillage_Code() {
        return Village_Code;
    }

    /**
     * @param value set the Village_Code
     */
    public void setVillage_Code(String value) {
        this.Village_Code = value;
    }

    /**
     * @return the Financial_Yr
     */
    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    /**
     * @param value set the Financial_Yr
     */
    public void setFinancial_Yr(String value) {
        this.Financial_Yr = value;
    }

    /**
     * @return the Financial_Year
     */
    public String getFinancial_Year() {
        return Financial_Year;
    }

    /**
     * @param value set the Financial_Year
     */
    public void setFinancial_Year(String value) {
        this.Financial_Year = value;
    }

    /**
     * @return the Registration_no
     */
    public String getRegistration_no() {
        return Registration_no;
    }

    /**
     * @param value set the Registration_no
     */
    public void setRegistration_no(String value) {
        this.Registration_no = value;
    }

    /**
     * @return the ID_No
     */
    public String getID_No() {
        return ID_No;
    }

    /**
     * @param value set the ID_No
     */
    public void setID_No(String value) {
        this.ID_No = value;
    }

    /**
     * @return the ANC_No
     */
    public String getANC_No() {
        return ANC_No;
    }

    /**
     * @param value set the ANC_No
     */
    public void setANC_No(String value) {
        this.ANC_No = value;
    }

    /**
     * @return the ANC_Type
     */
    public String getANC_Type() {
        return ANC_Type;
    }

    /**
     * @param value set the ANC_Type
     */
    public void setANC_Type(String value) {
        this.ANC_Type = value;
    }

    /**
     * @return the ANC_Date
     */
    public String getANC_Date() {
        return ANC_Date;
    }

    /**
     * @param value set the ANC_Date
     */
    public void setANC_Date(String value) {
        this.ANC_Date = value;
    }

    /**
     * @return the Pregnancy_Month
     */
    public String getPregnancy_Month() {
        return Pregnancy_Month;
    }

    /**
     * @param value set the Pregnancy_Month
     */
    public void setPregnancy_Month(String value) {
        this.Pregnancy_Month = value;
    }

    /**
     * @return the Abortion_IfAny
     */
    public String getAbortion_IfAny() {
        return Abortion_IfAny;
    }

    /**
     * @param value set the Abortion_IfAny
     */
    public void setAbortion_IfAny(String value) {
        this.Abortion_IfAny = value;
    }

    /**
     * @return the Abortion_Type
     */
    public String getAbortion_Type() {
        return Abortion_Type;
    }

    /**
     * @param value set the Abortion_Type
     */
    public void setAbortion_Type(String value) {
        this.Abortion_Type = value;
    }

    /**
     * @return the Abortion_Preg_Weeks
     */
    public String getAbortion_Preg_Weeks() {
        return Abortion_Preg_Weeks;
    }

    /**
     * @param value set the Abortion_Preg_Weeks
     */
    public void setAbortion_Preg_Weeks(String value) {
        this.Abortion_Preg_Weeks = value;
    }

    /**
     * @return the Induced_Indicate_Facility
     */
    public String getInduced_Indicate_Facility() {
        return Induced_Indicate_Facility;
    }

    /**
     * @param value set the Induced_Indicate_Facility
     */
    public void setInduced_Indicate_Facility(String value) {
        this.Induced_Indicate_Facility = value;
    }

    /**
     * @return the Weight
     */
    public String getWeight() {
        return Weight;
    }

    /**
     * @param value set the Weight
     */
    public void setWeight(String value) {
        this.Weight = value;
    }

    /**
     * @return the BP_Systolic
     */
    public String getBP_Systolic() {
        return BP_Systolic;
    }

    /**
     * @param value set the BP_Systolic
     */
    public void setBP_Systolic(String value) {
        this.BP_Systolic = value;
    }

    /**
     * @return the BP_Distolic
     */
    public String getBP_Distolic() {
        return BP_Distolic;
    }

    /**
     * @param value set the BP_Distolic
     */
    public void setBP_Distolic(String value) {
        this.BP_Distolic = value;
    }

    /**
     * @return the Odema_Feet
     */
    public String getOdema_Feet() {
        return Odema_Feet;
    }

    /**
     * @param value set the Odema_Feet
     */
    public void setOdema_Feet(String value) {
        this.Odema_Feet = value;
    }

    /**
     * @return the Hb_gm
     */
    public String getHb_gm() {
        return Hb_gm;
    }

    /**
     * @param value set the Hb_gm
     */
    public void setHb_gm(String value) {
        this.Hb_gm = value;
    }

    /**
     * @return the Urine_Albumin
     */
    public String getUrine_Albumin() {
        // Reads Urine_Albumin, not the urineAlbumin field behind getUrineAlbumin().
        return Urine_Albumin;
    }

    /**
     * @param value set the Urine_Albumin
     */
    public void setUrine_Albumin(String value) {
        this.Urine_Albumin = value;
    }

    /**
     * @return the Blood_Sugar_Fasting
     */
    public String getBlood_Sugar_Fasting() {
        return Blood_Sugar_Fasting;
    }

    /**
     * @param value set the Blood_Sugar_Fasting
     */
    public void setBlood_Sugar_Fasting(String value) {
        this.Blood_Sugar_Fasting = value;
    }

    /**
     * @return the Blood_Sugar_Post_Prandial
     */
    public String getBlood_Sugar_Post_Prandial() {
        return Blood_Sugar_Post_Prandial;
    }

    /**
     * @param value set the Blood_Sugar_Post_Prandial
     */
    public void setBlood_Sugar_Post_Prandial(String value) {
        this.Blood_Sugar_Post_Prandial = value;
    }

    /**
     * @return the TT1_Date
     */
    public String getTT1_Date() {
        return TT1_Date;
    }

    /**
     * @param value set the TT1_Date
     */
    public void setTT1_Date(String value) {
        this.TT1_Date = value;
    }

    /**
     * @return the TT2_Date
     */
    public String getTT2_Date() {
        return TT2_Date;
    }

    /**
     * @param value set the TT2_Date
     */
    public void setTT2_Date(String value) {
        this.TT2_Date = value;
    }

    /**
     * @return the TTB_Date
     */
    public String getTTB_Date() {
        return TTB_Date;
    }

    /**
     * @param value set the TTB_Date
     */
    public void setTTB_Date(String value) {
        this.TTB_Date = value;
    }

    /**
     * @return the FA_Given
     */
    public String getFA_Given() {
        return FA_Given;
    }

    /**
     * @param value set the FA_Given
     */
    public void setFA_Given(String value) {
        this.FA_Given = value;
    }

    /**
     * @return the IFA_Given
     */
    public String getIFA_Given() {
        return IFA_Given;
    }

    /**
     * @param value set the IFA_Given
     */
    public void setIFA_Given(String value) {
        this.IFA_Given = value;
    }

    /**
     * @return the Abdoman_FH
     */
    public String getAbdoman_FH() {
        return Abdoman_FH;
    }

    /**
     * @param value set the Abdoman_FH
     */
    public void setAbdoman_FH(String value) {
        this.Abdoman_FH = value;
    }

    /**
     * @return the Abdoman_FHS
     */
    public String getAbdoman_FHS() {
        return Abdoman_FHS;
    }

    /**
     * @param value set the Abdoman_FHS
     */
    public void setAbdoman_FHS(String value) {
        this.Abdoman_FHS = value;
    }

    /**
     * @return the Abdoman_FP
     */
    public String getAbdoman_FP() {
        return Abdoman_FP;
    }

    /**
     * @param value set the Abdoman_FP
     */
    public void setAbdoman_FP(String value) {
        this.Abdoman_FP = value;
    }

    /**
     * @return the Foetal_Movements
     */
    public String getFoetal_Movements() {
        return Foetal_Movements;
    }

    /**
     * @param value set the Foetal_Movements
     */
    public void setFoetal_Movements(String value) {
        this.Foetal_Movements = value;
    }

    /**
     * @return the Symptoms_High_Risk
     */
    public String getSymptoms_High_Risk() {
        return Symptoms_High_Risk;
    }

    /**
     * @param value set the Symptoms_High_Risk
     */
    public void setSymptoms_High_Risk(String value) {
        this.Symptoms_High_Risk = value;
    }

    /**
     * @return the Referral_Date
     */
    public String getReferral_Date() {
        return Referral_Date;
    }

    /**
     * @param value set the Referral_Date
     */
    public void setReferral_Date(String value) {
        this.Referral_Date = value;
    }

    /**
     * @return the Referral_facility
     */
    public String getReferral_facility() {
        return Referral_facility;
    }

    /**
     * @param value set the Referral_facility
     */
    public void setReferral_facility(String value) {
        this.Referral_facility = value;
    }

    /**
     * @return the Referral_location
     */
    public String getReferral_location() {
        return Referral_location;
    }

    /**
     * @param value set the Referral_location
     */
    public void setReferral_location(String value) {
        this.Referral_location = value;
    }

    /**
     * @return the Maternal_Death
     */
    public String getMaternal_Death() {
        return Maternal_Death;
    }

    /**
     * @param value set the Maternal_Death
     */
    public void setMaternal_Death(String value) {
        this.Maternal_Death = value;
    }

    /**
     * @return the Death_Date
     */
    public String getDeath_Date() {
        return Death_Date;
    }

    /**
     * @param value set the Death_Date
     */
    public void setDeath_Date(String value) {
        this.Death_Date = value;
    }

    /**
     * @return the Death_Reason
     */
    public String getDeath_Reason() {
        return Death_Reason;
    }

    /**
     * @param value set the Death_Reason
     */
    public void setDeath_Reason(String value) {
        this.Death_Reason = value;
    }

    /**
     * @return the ANM_ID
     */
    public String getANM_ID() {
        return ANM_ID;
    }

    /**
     * @param value set the ANM_ID
     */
    public void setANM_ID(String value) {
        this.ANM_ID = value;
    }

    /**
     * @return the ASHA_ID
     */
    public String getASHA_ID() {
        return ASHA_ID;
    }

    /**
     * @param value set the ASHA_ID
     */
    public void setASHA_ID(String value) {
        this.ASHA_ID = value;
    }

    /**
     * @return the Case_no
     */
    public String getCase_no() {
        return Case_no;
    }

    /**
     * @param value set the Case_no
     */
    public void setCase_no(String value) {
        this.Case_no = value;
    }

    /**
     * @return the IP_address
     */
    public String getIP_address() {
        return IP_address;
    }

    /**
     * @param value set the IP_address
     */
    public void setIP_address(String value) {
        this.IP_address = value;
    }

    /**
     * @return the Created_By
     */
    public String getCreated_By() {
        return Created_By;
    }

    /**
     * @param value set the Created_By
     */
    public void setCreated_By(String value) {
        this.Created_By = value;
    }

    /**
     * @return the Created_On
     */
    public String getCreated_On() {
        return Created_On;
    }

    /**
     * @param value set the Created_On
     */
    public void setCreated_On(String value) {
        this.Created_On = value;
    }

    /**
     * @return the Abortion_date
     */
    public String getAbortion_date() {
        return Abortion_date;
    }

    /**
     * @param value set the Abortion_date
     */
    public void setAbortion_date(String value) {
        this.Abortion_date = value;
    }

    /**
     * @return the Urine_Test
     */
    public String getUrine_Test() {
        return Urine_Test;
    }

    /**
     * @param value set the Urine_Test
     */
    public void setUrine_Test(String value) {
        this.Urine_Test = value;
    }

    /**
     * @return the BloodSugar_Test
     */
    public String getBloodSugar_Test() {
        return BloodSugar_Test;
    }

    /**
     * @param value set the BloodSugar_Test
     */
    public void setBloodSugar_Test(String value) {
        this.BloodSugar_Test = value;
    }

    /**
     * @return the TT_Date
     */
    public String getTT_Date() {
        return TT_Date;
    }

    /**
     * @param value set the TT_Date
     */
    public void setTT_Date(String value) {
        this.TT_Date = value;
    }

    /**
     * @return the TT_Code
     */
    public String getTT_Code() {
        return TT_Code;
    }

    /**
     * @param value set the TT_Code
     */
    public void setTT_Code(String value) {
        this.TT_Code = value;
    }

    /**
     * @return the PPMC
     */
    public String getPPMC() {
        return PPMC;
    }

    /**
     * @param value set the PPMC
     */
    public void setPPMC(String value) {
        this.PPMC = value;
    }

    /**
     * @return the Other
     */
    public String getOther() {
        return Other;
    }

    /**
     * @param value set the Other
     */
    public void setOther(String value) {
        this.Other = value;
    }

    /**
     * @return the Symptoms_High_Risk_Length
     */
    public String getSymptoms_High_Risk_Length() {
        return Symptoms_High_Risk_Length;
    }

    /**
     * @param value set the Symptoms_High_Risk_Length
     */
    public void setSymptoms_High_Risk_Length(String value) {
        this.Symptoms_High_Risk_Length = value;
    }

    /**
     * @return the Death_Reason_Length
     */
    public String getDeath_Reason_Length() {
        return Death_Reason_Length;
    }

    /**
     * @param value set the Death_Reason_Length
     */
    public void setDeath_Reason_Length(String value) {
        this.Death_Reason_Length = value;
    }

    /**
     * @return the Other_Symptoms_High_Risk
     */
    public String getOther_Symptoms_High_Risk() {
        return Other_Symptoms_High_Risk;
    }

    /**
     * @param value set the Other_Symptoms_High_Risk
     */
    public void setOther_Symptoms_High_Risk(String value) {
        this.Other_Symptoms_High_Risk = value;
    }

    /**
     * @return the DeliveryLocationID
     */
    public String getDeliveryLocationID() {
        return DeliveryLocationID;
    }

    /**
     * @param value set the DeliveryLocationID
     */
    public void setDeliveryLocationID(String value) {
        this.DeliveryLocationID = value;
    }

    /**
     * @return the FacilityPlaceANCDone
     */
    public String getFacilityPlaceANCDone() {
        return FacilityPlaceANCDone;
    }

    /**
     * @param value set the FacilityPlaceANCDone
     */
    public void setFacilityPlaceANCDone(String value) {
        this.FacilityPlaceANCDone = value;
    }

    /**
     * @return the FacilityLocationIDANCDone
     */
    public String getFacilityLocationIDANCDone() {
        return FacilityLocationIDANCDone;
    }

    /**
     * @param value set the FacilityLocationIDANCDone
     */
    public void setFacilityLocationIDANCDone(String value) {
        this.FacilityLocationIDANCDone = value;
    }

    /**
     * @return the FacilityLocationANCDone
     */
    public String getFacilityLocationANCDone() {
        return FacilityLocationANCDone;
    }

    /**
     * @param value set the FacilityLocationANCDone
     */
    public void setFacilityLocationANCDone(String value) {
        this.FacilityLocationANCDone = value;
    }

    /**
     * @return the Mobile_ID
     */
    public String getMobile_ID() {
        return Mobile_ID;
    }

    /**
     * @param value set the Mobile_ID
     */
    public void setMobile_ID(String value) {
        this.Mobile_ID = value;
    }

    /**
     * @return the Updated_By
     */
    public String getUpdated_By() {
        return Updated_By;
    }

    /**
     * @param value set the Updated_By
     */
    public void setUpdated_By(String value) {
        this.Updated_By = value;
    }

    /**
     * @return the Updated_On
     */
    public String getUpdated_On() {
        return Updated_On;
    }

    /**
     * @param value set the Updated_On
     */
    public void setUpdated_On(String value) {
        this.Updated_On = value;
    }

    /**
     * @return the SourceID
     */
    public String getSourceID() {
        return SourceID;
    }

    /**
     * @param value set the SourceID
     */
    public void setSourceID(String value) {
        this.SourceID = value;
    }

    /**
     * @return the ReRegDone
     */
    public String getReRegDone() {
        return ReRegDone;
    }

    /**
     * @param value set the ReRegDone
     */
    public void setReRegDone(String value) {
        this.ReRegDone = value;
    }

    /**
     * @return the Del_Update_Date
     */
    public String getDel_Update_Date() {
        return Del_Update_Date;
    }

    /**
     * @param value set the Del_Update_Date
     */
    public void setDel_Update_Date(String value) {
        this.Del_Update_Date = value;
    }

}
