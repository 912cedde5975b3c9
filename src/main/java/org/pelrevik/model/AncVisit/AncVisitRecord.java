/*
 * Carries one visit record as 72 text fields, one boolean flag and four nullable Integer flags,
 * filled either by the all-fields constructor or by Gson as an element of AncVisitDataSet's
 * Records array. No field carries @SerializedName, so unless the Gson instance sets a naming
 * policy, each JSON key must match the field name exactly, case included. Nothing is parsed,
 * checked or converted: dates, measurements and codes stay as the strings received, and keys
 * absent from the JSON leave their fields null. The four Integer fields are transient, so a
 * default Gson neither reads nor writes them, and toString leaves them out.
 */
package org.pelrevik.model.AncVisit;

public class AncVisitRecord
{
    /**
     * Like every String field below, this binds to the JSON key of the identical name, so renaming
     * the field changes the key that is read and written.
     */
    private String Taluka_Code;

    private String ASHA_ID;

    /**
     * This is one of three separate fields ending in ANCDone, alongside FacilityLocationIDANCDone
     * and FacilityLocationANCDone; nothing in this class keeps them consistent with each other.
     */
    private String FacilityPlaceANCDone;

    private String Urine_Test;

    /**
     * Held as text, so a JSON number such as 11.5 arrives through Gson's string handling as
     * "11.5"; callers must parse it themselves.
     */
    private String Hb_gm;

    /**
     * Distinct from TT1_Date, TT2_Date and TTB_Date; each is set and read on its own, and no order
     * between the four dates is enforced.
     */
    private String TT_Date;

    private String Mobile_ID;

    /**
     * A separate field from Financial_Year, bound to a different JSON key; setting one never
     * changes the other.
     */
    private String Financial_Yr;

    private String Other_Death_Reason;

    /**
     * Stored as text; no range check and no comparison with BP_Distolic happens in this class.
     */
    private String BP_Systolic;

    private String Foetal_Movements;

    private String Urine_Albumin;

    private String Registration_no;

    private String Village_Code;

    /**
     * The JSON key is this lowercase name; the capital P in getPrevious_status does not matter to
     * Gson, which reads fields, not accessors.
     */
    private String previous_status;

    private String TT2_Date;

    private String Death_Date;

    private String ANM_ID;

    private String HealthBlock_Code;

    /**
     * Held as the raw string received, like every date field here; no date format is assumed or
     * checked.
     */
    private String Created_On;

    private String Other_Symptoms_High_Risk;

    private String District_Code;

    private String IP_address;

    /**
     * An ordinary String property with no tie to hashCode(), which this class does not override,
     * so two records holding the same values are still unequal under equals().
     */
    private String hashcode;

    private String Abortion_Type;

    /**
     * The spelling is the JSON key it binds to; changing it would stop Gson filling this field,
     * and the same holds for BP_Distolic and the Abdoman_ fields.
     */
    private String Odema_Feet;

    /**
     * Stored as given; this class never derives it from Death_Reason, so the two can disagree.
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
     * Like Death_Reason_Length, this is stored as given and never computed from
     * Symptoms_High_Risk.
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

    /**
     * Held as text, so string comparison puts "10" before "2"; parse it before comparing
     * numerically.
     */
    private String ANC_No;

    private String Financial_Year;

    private String HealthFacility_Type;

    private String Symptoms_High_Risk;

    private String DeliveryLocationID;

    private String IFA_Given;

    /**
     * Separate from IFA_Given; each binds its own key and neither is set from the other.
     */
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
     * The lowercase key "timestamp"; a plain String with no link to Created_On or to any clock.
     */
    private String timestamp;

    /**
     * Primitive, so a record Gson builds without this key, or with it set to null, keeps false; an
     * absent value and false cannot be told apart.
     */
    private boolean isactive;

    /**
     * Transient, so a default Gson skips this and the three fields below in both directions: after
     * parsing they are null until a setter runs. Being Integer rather than int, they can hold
     * null, and unboxing a null into an int throws NullPointerException.
     */
    private transient Integer is_ili_symptom;

    private transient Integer is_contact_covid;

    private transient Integer covid_test_done;

    private transient Integer covid_test_result;

    /**
     * Returns the field as stored, which is null when the JSON lacked the key; no getter here
     * substitutes an empty string.
     */
    public String getTaluka_Code ()
    {
        return Taluka_Code;
    }

    /**
     * Like every setter here, this accepts any value, null or empty text included, without checks,
     * and replaces the field outright.
     */
    public void setTaluka_Code (String Taluka_Code)
    {
        this.Taluka_Code = Taluka_Code;
    }

    public String getASHA_ID ()
    {
        return ASHA_ID;
    }

    public void setASHA_ID (String ASHA_ID)
    {
        this.ASHA_ID = ASHA_ID;
    }

    public String getFacilityPlaceANCDone()
    {
        return FacilityPlaceANCDone;
    }

    /**
     * The parameter's lowercase initial keeps it distinct from the field, so the bare assignment
     * writes the field; giving the parameter the field's exact name would shadow it and turn this
     * into a self-assignment.
     */
    public void setFacilityPlaceANCDone(String facilityPlaceANCDone)
    {
        FacilityPlaceANCDone = facilityPlaceANCDone;
    }

    public String getUrine_Test ()
    {
        return Urine_Test;
    }

    public void setUrine_Test (String Urine_Test)
    {
        this.Urine_Test = Urine_Test;
    }

    public String getHb_gm ()
    {
        return Hb_gm;
    }

    public void setHb_gm (String Hb_gm)
    {
        this.Hb_gm = Hb_gm;
    }

    public String getTT_Date ()
    {
        return TT_Date;
    }

    public void setTT_Date (String TT_Date)
    {
        this.TT_Date = TT_Date;
    }

    public String getMobile_ID ()
    {
        return Mobile_ID;
    }

    public void setMobile_ID (String Mobile_ID)
    {
        this.Mobile_ID = Mobile_ID;
    }

    public String getFinancial_Yr ()
    {
        return Financial_Yr;
    }

    public void setFinancial_Yr (String Financial_Yr)
    {
        this.Financial_Yr = Financial_Yr;
    }

    public String getOther_Death_Reason ()
    {
        return Other_Death_Reason;
    }

    public void setOther_Death_Reason (String Other_Death_Reason)
    {
        this.Other_Death_Reason = Other_Death_Reason;
    }

    public String getBP_Systolic ()
    {
        return BP_Systolic;
    }

    public void setBP_Systolic (String BP_Systolic)
    {
        this.BP_Systolic = BP_Systolic;
    }

    public String getFoetal_Movements ()
    {
        return Foetal_Movements;
    }

    public void setFoetal_Movements (String Foetal_Movements)
    {
        this.Foetal_Movements = Foetal_Movements;
    }

    public String getUrine_Albumin ()
    {
        return Urine_Albumin;
    }

    public void setUrine_Albumin (String Urine_Albumin)
    {
        this.Urine_Albumin = Urine_Albumin;
    }

    public String getRegistration_no ()
    {
        return Registration_no;
    }

    public void setRegistration_no (String Registration_no)
    {
        this.Registration_no = Registration_no;
    }

    public String getVillage_Code ()
    {
        return Village_Code;
    }

    public void setVillage_Code (String Village_Code)
    {
        this.Village_Code = Village_Code;
    }

    public String getPrevious_status ()
    {
        return previous_status;
    }

    public void setPrevious_status (String previous_status)
    {
        this.previous_status = previous_status;
    }

    public String getTT2_Date ()
    {
        return TT2_Date;
    }

    public void setTT2_Date (String TT2_Date)
    {
        this.TT2_Date = TT2_Date;
    }

    public String getDeath_Date ()
    {
        return Death_Date;
    }

    public void setDeath_Date (String Death_Date)
    {
        this.Death_Date = Death_Date;
    }

    public String getANM_ID ()
    {
        return ANM_ID;
    }

    public void setANM_ID (String ANM_ID)
    {
        this.ANM_ID = ANM_ID;
    }

    public String getHealthBlock_Code ()
    {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code (String HealthBlock_Code)
    {
        this.HealthBlock_Code = HealthBlock_Code;
    }

    public String getCreated_On ()
    {
        return Created_On;
    }

    public void setCreated_On (String Created_On)
    {
        this.Created_On = Created_On;
    }

    public String getOther_Symptoms_High_Risk ()
    {
        return Other_Symptoms_High_Risk;
    }

    public void setOther_Symptoms_High_Risk (String Other_Symptoms_High_Risk)
    {
        this.Other_Symptoms_High_Risk = Other_Symptoms_High_Risk;
    }

    public String getDistrict_Code ()
    {
        return District_Code;
    }

    public void setDistrict_Code (String District_Code)
    {
        this.District_Code = District_Code;
    }

    public String getIP_address ()
    {
        return IP_address;
    }

    public void setIP_address (String IP_address)
    {
        this.IP_address = IP_address;
    }

    /**
     * Returns the stored string, not a hash computed from the record.
     */
    public String getHashcode ()
    {
        return hashcode;
    }

    public void setHashcode (String hashcode)
    {
        this.hashcode = hashcode;
    }

    public String getAbortion_Type ()
    {
        return Abortion_Type;
    }

    public void setAbortion_Type (String Abortion_Type)
    {
        this.Abortion_Type = Abortion_Type;
    }

    public String getOdema_Feet ()
    {
        return Odema_Feet;
    }

    public void setOdema_Feet (String Odema_Feet)
    {
        this.Odema_Feet = Odema_Feet;
    }

    public String getDeath_Reason_Length ()
    {
        return Death_Reason_Length;
    }

    public void setDeath_Reason_Length (String Death_Reason_Length)
    {
        this.Death_Reason_Length = Death_Reason_Length;
    }

    public String getWeight ()
    {
        return Weight;
    }

    public void setWeight (String Weight)
    {
        this.Weight = Weight;
    }

    public String getBP_Distolic ()
    {
        return BP_Distolic;
    }

    public void setBP_Distolic (String BP_Distolic)
    {
        this.BP_Distolic = BP_Distolic;
    }

    public String getBloodSugar_Test ()
    {
        return BloodSugar_Test;
    }

    public void setBloodSugar_Test (String BloodSugar_Test)
    {
        this.BloodSugar_Test = BloodSugar_Test;
    }

    public String getState_Code ()
    {
        return State_Code;
    }

    public void setState_Code (String State_Code)
    {
        this.State_Code = State_Code;
    }

    public String getRural_Urban ()
    {
        return Rural_Urban;
    }

    public void setRural_Urban (String Rural_Urban)
    {
        this.Rural_Urban = Rural_Urban;
    }

    public String getHealthSubFacility_Code ()
    {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code (String HealthSubFacility_Code)
    {
        this.HealthSubFacility_Code = HealthSubFacility_Code;
    }

    public String getPPMC ()
    {
        return PPMC;
    }

    public void setPPMC (String PPMC)
    {
        this.PPMC = PPMC;
    }

    public String getAbdoman_FHS ()
    {
        return Abdoman_FHS;
    }

    public void setAbdoman_FHS (String Abdoman_FHS)
    {
        this.Abdoman_FHS = Abdoman_FHS;
    }

    public String getANC_Date ()
    {
        return ANC_Date;
    }

    public void setANC_Date (String ANC_Date)
    {
        this.ANC_Date = ANC_Date;
    }

    public String getCreated_By ()
    {
        return Created_By;
    }

    public void setCreated_By (String Created_By)
    {
        this.Created_By = Created_By;
    }

    public String getTTB_Date ()
    {
        return TTB_Date;
    }

    public void setTTB_Date (String TTB_Date)
    {
        this.TTB_Date = TTB_Date;
    }

    /**
     * Gson reads the isactive field directly, so the accessor's name has no effect on the JSON.
     */
    public boolean getIsactive()
    {
        return isactive;
    }

    public void setIsactive(boolean isactive)
    {
        this.isactive = isactive;
    }

    public String getInduced_Indicate_Facility ()
    {
        return Induced_Indicate_Facility;
    }

    public void setInduced_Indicate_Facility (String Induced_Indicate_Facility)
    {
        this.Induced_Indicate_Facility = Induced_Indicate_Facility;
    }

    public String getANC_Type ()
    {
        return ANC_Type;
    }

    public void setANC_Type (String ANC_Type)
    {
        this.ANC_Type = ANC_Type;
    }

    public String getSymptoms_High_Risk_Length ()
    {
        return Symptoms_High_Risk_Length;
    }

    public void setSymptoms_High_Risk_Length (String Symptoms_High_Risk_Length)
    {
        this.Symptoms_High_Risk_Length = Symptoms_High_Risk_Length;
    }

    public String getMaternal_Death ()
    {
        return Maternal_Death;
    }

    public void setMaternal_Death (String Maternal_Death)
    {
        this.Maternal_Death = Maternal_Death;
    }

    public String getTT_Code ()
    {
        return TT_Code;
    }

    public void setTT_Code (String TT_Code)
    {
        this.TT_Code = TT_Code;
    }

    public String getAbortion_Preg_Weeks ()
    {
        return Abortion_Preg_Weeks;
    }

    public void setAbortion_Preg_Weeks (String Abortion_Preg_Weeks)
    {
        this.Abortion_Preg_Weeks = Abortion_Preg_Weeks;
    }

    public String getReferral_location ()
    {
        return Referral_location;
    }

    public void setReferral_location (String Referral_location)
    {
        this.Referral_location = Referral_location;
    }

    public String getReferral_Date ()
    {
        return Referral_Date;
    }

    public void setReferral_Date (String Referral_Date)
    {
        this.Referral_Date = Referral_Date;
    }

    public String getFacilityLocationIDANCDone ()
    {
        return FacilityLocationIDANCDone;
    }

    public void setFacilityLocationIDANCDone (String FacilityLocationIDANCDone)
    {
        this.FacilityLocationIDANCDone = FacilityLocationIDANCDone;
    }

    public String getPregnancy_Month ()
    {
        return Pregnancy_Month;
    }

    public void setPregnancy_Month (String Pregnancy_Month)
    {
        this.Pregnancy_Month = Pregnancy_Month;
    }

    public String getReferral_facility ()
    {
        return Referral_facility;
    }

    public void setReferral_facility (String Referral_facility)
    {
        this.Referral_facility = Referral_facility;
    }

    public String getCase_no()
    {
        return Case_no;
    }

    /**
     * The bare assignment works only because case_no and Case_no differ in case; matching them
     * would make the line assign the parameter to itself.
     */
    public void setCase_no(String case_no)
    {
        Case_no = case_no;
    }

    public String getANC_No ()
    {
        return ANC_No;
    }

    public void setANC_No (String ANC_No)
    {
        this.ANC_No = ANC_No;
    }

    public String getFinancial_Year ()
    {
        return Financial_Year;
    }

    public void setFinancial_Year (String Financial_Year)
    {
        this.Financial_Year = Financial_Year;
    }

    public String getHealthFacility_Type ()
    {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type (String HealthFacility_Type)
    {
        this.HealthFacility_Type = HealthFacility_Type;
    }

    /**
     * Returns the stored text unchanged; no time is read or formatted here.
     */
    public String getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(String timestamp)
    {
        this.timestamp = timestamp;
    }

    public String getSymptoms_High_Risk ()
    {
        return Symptoms_High_Risk;
    }

    public void setSymptoms_High_Risk (String Symptoms_High_Risk)
    {
        this.Symptoms_High_Risk = Symptoms_High_Risk;
    }

    public String getDeliveryLocationID ()
    {
        return DeliveryLocationID;
    }

    public void setDeliveryLocationID (String DeliveryLocationID)
    {
        this.DeliveryLocationID = DeliveryLocationID;
    }

    public String getIFA_Given ()
    {
        return IFA_Given;
    }

    public void setIFA_Given (String IFA_Given)
    {
        this.IFA_Given = IFA_Given;
    }

    public String getFA_Given ()
    {
        return FA_Given;
    }

    public void setFA_Given (String FA_Given)
    {
        this.FA_Given = FA_Given;
    }

    public String getAbortion_date ()
    {
        return Abortion_date;
    }

    public void setAbortion_date (String Abortion_date)
    {
        this.Abortion_date = Abortion_date;
    }

    public String getUrine_Sugar ()
    {
        return Urine_Sugar;
    }

    public void setUrine_Sugar (String Urine_Sugar)
    {
        this.Urine_Sugar = Urine_Sugar;
    }

    public String getBlood_Sugar_Post_Prandial ()
    {
        return Blood_Sugar_Post_Prandial;
    }

    public void setBlood_Sugar_Post_Prandial (String Blood_Sugar_Post_Prandial)
    {
        this.Blood_Sugar_Post_Prandial = Blood_Sugar_Post_Prandial;
    }

    public String getBlood_Sugar_Fasting ()
    {
        return Blood_Sugar_Fasting;
    }

    public void setBlood_Sugar_Fasting (String Blood_Sugar_Fasting)
    {
        this.Blood_Sugar_Fasting = Blood_Sugar_Fasting;
    }

    public String getLMP ()
    {
        return LMP;
    }

    public void setLMP (String LMP)
    {
        this.LMP = LMP;
    }

    public String getHealthFacility_Code ()
    {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code (String HealthFacility_Code)
    {
        this.HealthFacility_Code = HealthFacility_Code;
    }

    public String getSNo ()
    {
        return SNo;
    }

    public void setSNo (String SNo)
    {
        this.SNo = SNo;
    }

    public String getAbdoman_FP ()
    {
        return Abdoman_FP;
    }

    public void setAbdoman_FP (String Abdoman_FP)
    {
        this.Abdoman_FP = Abdoman_FP;
    }

    public String getAbortion_IfAny ()
    {
        return Abortion_IfAny;
    }

    public void setAbortion_IfAny (String Abortion_IfAny)
    {
        this.Abortion_IfAny = Abortion_IfAny;
    }

    public String getTT1_Date ()
    {
        return TT1_Date;
    }

    public void setTT1_Date (String TT1_Date)
    {
        this.TT1_Date = TT1_Date;
    }

    public String getDeath_Reason ()
    {
        return Death_Reason;
    }

    public void setDeath_Reason (String Death_Reason)
    {
        this.Death_Reason = Death_Reason;
    }

    public String getFacilityLocationANCDone ()
    {
        return FacilityLocationANCDone;
    }

    public void setFacilityLocationANCDone (String FacilityLocationANCDone)
    {
        this.FacilityLocationANCDone = FacilityLocationANCDone;
    }

    public String getAbdoman_FH ()
    {
        return Abdoman_FH;
    }

    public void setAbdoman_FH (String Abdoman_FH)
    {
        this.Abdoman_FH = Abdoman_FH;
    }

    public String getOther ()
    {
        return Other;
    }

    public void setOther (String Other)
    {
        this.Other = Other;
    }

    /**
     * Returns the boxed value, which stays null unless the constructor or the setter supplied one,
     * so test for null before unboxing; the same applies to the three accessors below.
     */
    public Integer isIs_ili_symptom()
    {
        return is_ili_symptom;
    }

    public void setIs_ili_symptom(Integer is_ili_symptom)
    {
        this.is_ili_symptom = is_ili_symptom;
    }

    public Integer isIs_contact_covid()
    {
        return is_contact_covid;
    }

    public void setIs_contact_covid(Integer is_contact_covid)
    {
        this.is_contact_covid = is_contact_covid;
    }

    public Integer isCovid_test_done()
    {
        return covid_test_done;
    }

    public void setCovid_test_done(Integer covid_test_done)
    {
        this.covid_test_done = covid_test_done;
    }

    public Integer isCovid_test_result()
    {
        return covid_test_result;
    }

    public void setCovid_test_result(Integer covid_test_result)
    {
        this.covid_test_result = covid_test_result;
    }

    /**
     * Assigns all 77 fields in declaration order from 77 positional parameters, 72 of them String,
     * so two swapped String arguments still compile and silently land in the wrong fields. Gson
     * never calls a multi-argument constructor; lacking a no-argument one, and with no
     * InstanceCreator registered, it allocates records without running any constructor, so nothing
     * here runs while parsing.
     */
    public AncVisitRecord(String taluka_Code, String ASHA_ID, String facilityPlaceANCDone, String urine_Test,
                          String hb_gm, String TT_Date, String mobile_ID, String financial_Yr,
                          String other_Death_Reason, String BP_Systolic, String foetal_Movements,
                          String urine_Albumin, String registration_no, String village_Code, String previous_status,
                          String TT2_Date, String death_Date, String ANM_ID, String healthBlock_Code,
                          String created_On, String other_Symptoms_High_Risk, String district_Code,
                          String IP_address, String hashcode, String abortion_Type, String odema_Feet,
                          String death_Reason_Length, String weight, String BP_Distolic, String bloodSugar_Test,
                          String state_Code, String rural_Urban, String healthSubFacility_Code, String PPMC,
                          String abdoman_FHS, String ANC_Date, String created_By, String TTB_Date,
                          String induced_Indicate_Facility, String ANC_Type, String symptoms_High_Risk_Length,
                          String maternal_Death, String TT_Code, String abortion_Preg_Weeks, String referral_location,
                          String referral_Date, String facilityLocationIDANCDone, String pregnancy_Month,
                          String referral_facility, String case_no, String ANC_No, String financial_Year,
                          String healthFacility_Type, String symptoms_High_Risk, String deliveryLocationID,
                          String IFA_Given, String FA_Given, String abortion_date, String urine_Sugar,
                          String blood_Sugar_Post_Prandial, String blood_Sugar_Fasting, String LMP,
                          String healthFacility_Code, String SNo, String abdoman_FP, String abortion_IfAny,
                          String TT1_Date, String death_Reason, String facilityLocationANCDone,
                          String abdoman_FH, String other, String timestamp, boolean isactive,
                          Integer is_ili_symptom, Integer is_contact_covid, Integer covid_test_done,
                          Integer covid_test_result)
    {
        this.Taluka_Code = taluka_Code;
        // Where the parameter has the field's exact name, as with ASHA_ID or TT_Date, this. is
        // required or the line assigns the parameter to itself; the lowercase-initial parameters
        // below reach their fields without it.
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
        // Taken as passed: isactive gets the primitive value, and a null Integer below stays null.
        this.isactive = isactive;
        // Along with the setters, this is the only path that fills the transient fields; a round
        // trip through a default Gson drops them again.
        this.is_ili_symptom = is_ili_symptom;
        this.is_contact_covid = is_contact_covid;
        this.covid_test_done = covid_test_done;
        this.covid_test_result = covid_test_result;
    }

    /**
     * Builds one concatenated string in which null fields print as "null" and the label is
     * ClassPojo, not the class name. Fields follow the getter order, not the declaration order:
     * isactive comes after TTB_Date and timestamp after HealthFacility_Type. The four transient
     * Integer fields are left out, so two records differing only in those fields print the same.
     */
    @Override
    public String toString() {
        return "ClassPojo [Taluka_Code = "+Taluka_Code+", " +
                "ASHA_ID = "+ASHA_ID+", " +
                "FacilityPlaceANCDone = "+FacilityPlaceANCDone+", " +
                "Urine_Test = "+Urine_Test+", " +
                "Hb_gm = "+Hb_gm+", " +
                "TT_Date = "+TT_Date+", " +
                "Mobile_ID = "+Mobile_ID+", " +
                "Financial_Yr = "+Financial_Yr+", " +
                "Other_Death_Reason = "+Other_Death_Reason+", " +
                "BP_Systolic = "+BP_Systolic+", " +
                "Foetal_Movements = "+Foetal_Movements+", " +
                "Urine_Albumin = "+Urine_Albumin+", " +
                "Registration_no = "+Registration_no+", " +
                "Village_Code = "+Village_Code+", " +
                "previous_status = "+previous_status+", " +
                "TT2_Date = "+TT2_Date+", " +
                "Death_Date = "+Death_Date+", " +
                "ANM_ID = "+ANM_ID+", " +
                "HealthBlock_Code = "+HealthBlock_Code+", " +
                "Created_On = "+Created_On+", " +
                "Other_Symptoms_High_Risk = "+Other_Symptoms_High_Risk+", " +
                "District_Code = "+District_Code+", " +
                "IP_address = "+ IP_address+", " +
                "hashcode = "+hashcode+", " +
                "Abortion_Type = "+Abortion_Type+", " +
                "Odema_Feet = "+Odema_Feet+", " +
                "Death_Reason_Length = "+Death_Reason_Length+", " +
                "Weight = "+Weight+", " +
                "BP_Distolic = "+BP_Distolic+", " +
                "BloodSugar_Test = "+BloodSugar_Test+", " +
                "State_Code = "+State_Code+", " +
                "Rural_Urban = "+Rural_Urban+", " +
                "HealthSubFacility_Code = "+HealthSubFacility_Code+", " +
                "PPMC = "+PPMC+", " +
                "Abdoman_FHS = "+Abdoman_FHS+", " +
                "ANC_Date = "+ANC_Date+", " +
                "Created_By = "+Created_By+", " +
                "TTB_Date = "+TTB_Date+", " +
                "isactive = "+isactive+", " +
                "Induced_Indicate_Facility = "+Induced_Indicate_Facility+", " +
                "ANC_Type = "+ANC_Type+", " +
                "Symptoms_High_Risk_Length = "+Symptoms_High_Risk_Length+", " +
                "Maternal_Death = "+Maternal_Death+", " +
                "TT_Code = "+TT_Code+", " +
                "Abortion_Preg_Weeks = "+Abortion_Preg_Weeks+", " +
                "Referral_location = "+Referral_location+", " +
                "Referral_Date = "+Referral_Date+", " +
                "FacilityLocationIDANCDone = "+FacilityLocationIDANCDone+", " +
                "Pregnancy_Month = "+Pregnancy_Month+", " +
                "Referral_facility = "+Referral_facility+", " +
                "Case_no = "+Case_no+", " +
                "ANC_No = "+ANC_No+", " +
                "Financial_Year = "+Financial_Year+", " +
                "HealthFacility_Type = "+HealthFacility_Type+", " +
                "timestamp = "+timestamp+", " +
                "Symptoms_High_Risk = "+Symptoms_High_Risk+", " +
                "DeliveryLocationID = "+DeliveryLocationID+", " +
                "IFA_Given = "+IFA_Given+", " +
                "FA_Given = "+FA_Given+", " +
                "Abortion_date = "+Abortion_date+", " +
                "Urine_Sugar = "+Urine_Sugar+", " +
                "Blood_Sugar_Post_Prandial = "+Blood_Sugar_Post_Prandial+", " +
                "Blood_Sugar_Fasting = "+Blood_Sugar_Fasting+", " +
                "LMP = "+LMP+", " +
                "HealthFacility_Code = "+HealthFacility_Code+", " +
                "SNo = "+SNo+", " +
                "Abdoman_FP = "+Abdoman_FP+", " +
                "Abortion_IfAny = "+Abortion_IfAny+", " +
                "TT1_Date = "+TT1_Date+", " +
                "Death_Reason = "+Death_Reason+", " +
                "FacilityLocationANCDone = "+FacilityLocationANCDone+", " +
                "Abdoman_FH = "+Abdoman_FH+", " +
                "Other = "+Other+"]";
    }
}
