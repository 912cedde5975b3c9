/*
 * Holds one child immunization tracking record as string fields plus four Integer fields. It is
 * filled either through the no-argument constructor and setters or through the all-arguments
 * constructor. Only the full constructor changes its input: a null or empty registration number or
 * death place becomes "0". The four Integer fields are kept only when the immunization date parses
 * as yyyy-MM-dd with a year of 2020 or later. Setters store whatever they are given, so objects
 * built through setters skip both rules.
 */
package org.pelrevik.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChildTrackingSetPojo {

    /**
     * Every value here, including dates, flags and codes, is kept as an unparsed String; only the
     * immunization date is ever parsed, and only inside the full constructor.
     */
    private String Immu_Source,visit_no,Taluka_Code,Fully_Immunized,ASHA_ID,Closure_Remarks,Vac_manuf,NonSerious_Reason,Mobile_ID,Financial_Yr, Remarks,Case_closure,Immu_date,Other_Death_reason,
            Reason_closure_Other,Immu_code,Vac_exp_date,Case_no, Registration_no , Serious_Reason, Village_Code, previous_status, HealthFacility_Type, Financial_Year ,
            Reason_closure , ANM_ID , HealthBlock_Code , Vac_Name , District_Code , IP_address , hashcode, DeathPlace, lastVisitDate, DeathDate, State_Code, Rural_Urban ,
            HealthSubFacility_Code, HealthFacility_Code, AEFI_Serious, Received_AllVaccines, Vac_batch, Immu_batchcode, Created_By, Death_reason, timestamp, isactive;
    /**
     * Marked transient, so Java serialization skips these four values and they come back null
     * after deserialization.
     */
    private transient Integer is_ili_symptom,is_contact_covid,covid_test_done,covid_test_result;
    /**
     * Each getter and setter returns or stores the field unchanged, with no trimming, defaults or
     * validation.
     */
    public String getImmu_Source() {
        return Immu_Source;
    }

    public void setImmu_Source(String immu_Source) {
        Immu_Source = immu_Source;
    }

    public String getVisit_no() {
        return visit_no;
    }

    public void setVisit_no(String visit_no) {
        this.visit_no = visit_no;
    }

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String taluka_Code) {
        Taluka_Code = taluka_Code;
    }

    public String getFully_Immunized() {
        return Fully_Immunized;
    }

    public void setFully_Immunized(String fully_Immunized) {
        Fully_Immunized = fully_Immunized;
    }

    public String getASHA_ID() {
        return ASHA_ID;
    }

    public void setASHA_ID(String ASHA_ID) {
        this.ASHA_ID = ASHA_ID;
    }

    public String getClosure_Remarks() {
        return Closure_Remarks;
    }

    public void setClosure_Remarks(String closure_Remarks) {
        Closure_Remarks = closure_Remarks;
    }

    public String getVac_manuf() {
        return Vac_manuf;
    }

    public void setVac_manuf(String vac_manuf) {
        Vac_manuf = vac_manuf;
    }

    public String getNonSerious_Reason() {
        return NonSerious_Reason;
    }

    public void setNonSerious_Reason(String nonSerious_Reason) {
        NonSerious_Reason = nonSerious_Reason;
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

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getCase_closure() {
        return Case_closure;
    }

    public void setCase_closure(String case_closure) {
        Case_closure = case_closure;
    }

    public String getImmu_date() {
        return Immu_date;
    }

    /**
     * Changing the immunization date after construction does not re-run the 2020 check, so the
     * four Integer fields keep whatever the constructor decided.
     */
    public void setImmu_date(String immu_date) {
        Immu_date = immu_date;
    }

    public String getOther_Death_reason() {
        return Other_Death_reason;
    }

    public void setOther_Death_reason(String other_Death_reason) {
        Other_Death_reason = other_Death_reason;
    }

    public String getReason_closure_Other() {
        return Reason_closure_Other;
    }

    public void setReason_closure_Other(String reason_closure_Other) {
        Reason_closure_Other = reason_closure_Other;
    }

    public String getImmu_code() {
        return Immu_code;
    }

    public void setImmu_code(String immu_code) {
        Immu_code = immu_code;
    }

    public String getVac_exp_date() {
        return Vac_exp_date;
    }

    public void setVac_exp_date(String vac_exp_date) {
        Vac_exp_date = vac_exp_date;
    }

    public String getCase_no() {
        return Case_no;
    }

    public void setCase_no(String case_no) {
        Case_no = case_no;
    }

    public String getRegistration_no() {
        return Registration_no;
    }

    /**
     * Unlike the full constructor, this setter keeps null or empty as given instead of turning it
     * into "0".
     */
    public void setRegistration_no(String registration_no) {
        Registration_no = registration_no;
    }

    public String getSerious_Reason() {
        return Serious_Reason;
    }

    public void setSerious_Reason(String serious_Reason) {
        Serious_Reason = serious_Reason;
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

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String healthFacility_Type) {
        HealthFacility_Type = healthFacility_Type;
    }

    public String getFinancial_Year() {
        return Financial_Year;
    }

    public void setFinancial_Year(String financial_Year) {
        Financial_Year = financial_Year;
    }

    public String getReason_closure() {
        return Reason_closure;
    }

    public void setReason_closure(String reason_closure) {
        Reason_closure = reason_closure;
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

    public String getVac_Name() {
        return Vac_Name;
    }

    public void setVac_Name(String vac_Name) {
        Vac_Name = vac_Name;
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

    /**
     * getHashcode only reads a stored String; the class does not override Object.hashCode or
     * equals, so two instances with identical fields are still unequal.
     */
    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public String getDeathPlace() {
        return DeathPlace;
    }

    /**
     * Unlike the full constructor, this setter stores null or empty as given and does not default
     * to "0".
     */
    public void setDeathPlace(String deathPlace) {
        DeathPlace = deathPlace;
    }

    public String getLastVisitDate() {
        return lastVisitDate;
    }

    public void setLastVisitDate(String lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    public String getDeathDate() {
        return DeathDate;
    }

    public void setDeathDate(String deathDate) {
        DeathDate = deathDate;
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

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String healthFacility_Code) {
        HealthFacility_Code = healthFacility_Code;
    }

    public String getAEFI_Serious() {
        return AEFI_Serious;
    }

    public void setAEFI_Serious(String AEFI_Serious) {
        this.AEFI_Serious = AEFI_Serious;
    }

    public String getReceived_AllVaccines() {
        return Received_AllVaccines;
    }

    public void setReceived_AllVaccines(String received_AllVaccines) {
        Received_AllVaccines = received_AllVaccines;
    }

    public String getVac_batch() {
        return Vac_batch;
    }

    public void setVac_batch(String vac_batch) {
        Vac_batch = vac_batch;
    }

    public String getImmu_batchcode() {
        return Immu_batchcode;
    }

    public void setImmu_batchcode(String immu_batchcode) {
        Immu_batchcode = immu_batchcode;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String created_By) {
        Created_By = created_By;
    }

    public String getDeath_reason() {
        return Death_reason;
    }

    public void setDeath_reason(String death_reason) {
        Death_reason = death_reason;
    }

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
     * These accessors use the is prefix but return Integer and may return null, so callers must
     * check for null before unboxing.
     */
    public Integer isIs_ili_symptom() {
        return is_ili_symptom;
    }

    /**
     * Setting a value here skips the year check the full constructor applies, so a pre-2020 record
     * can still carry these values.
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

    /**
     * Leaves every field null; neither the "0" defaults nor the 2020 date rule apply.
     */
    public ChildTrackingSetPojo() {
        super();
    }

    /**
     * Takes 46 Strings in field declaration order, then the four Integers; because the Strings
     * share one type, swapped arguments still compile and land in the wrong fields.
     */
    public ChildTrackingSetPojo(String immu_Source, String visit_no, String taluka_Code, String fully_Immunized,
                                String ASHA_ID, String closure_Remarks, String vac_manuf, String nonSerious_Reason,
                                String mobile_ID, String financial_Yr, String remarks, String Case_closure,
                                String immu_date, String other_Death_reason,
                                String reason_closure_Other, String immu_code, String vac_exp_date, String case_no,
                                String registration_no, String serious_Reason, String village_Code, String previous_status, String healthFacility_Type,
                                String financial_Year, String reason_closure, String ANM_ID, String healthBlock_Code, String vac_Name, String district_Code, String IP_address,
                                String hashcode, String deathPlace, String lastVisitDate, String deathDate, String state_Code, String rural_Urban,
                                String healthSubFacility_Code, String healthFacility_Code, String AEFI_Serious, String received_AllVaccines, String vac_batch,
                                String immu_batchcode, String created_By, String death_reason, String timestamp,String isactive,
                                Integer is_ili_symptom, Integer is_contact_covid,Integer covid_test_done,Integer covid_test_result) {
        this.Immu_Source = immu_Source;
        this.visit_no = visit_no;
        this.Taluka_Code = taluka_Code;
        this.Fully_Immunized = fully_Immunized;
        this.ASHA_ID = ASHA_ID;
        this.Closure_Remarks = closure_Remarks;
        this.Vac_manuf = vac_manuf;
        this.NonSerious_Reason = nonSerious_Reason;
        this.Mobile_ID = mobile_ID;
        this.Financial_Yr = financial_Yr;
        this.Remarks = remarks;
        // The parameter has the same name as the field, so the this prefix is required; without it
        // the assignment would write the parameter to itself and leave the field null.
        this.Case_closure = Case_closure;
        this.Immu_date = immu_date;
        this.Other_Death_reason = other_Death_reason;
        this.Reason_closure_Other = reason_closure_Other;
        this.Immu_code = immu_code;
        this.Vac_exp_date = vac_exp_date;
        this.Case_no = case_no;

        // The null test runs first, so the short-circuit avoids calling a method on null;
        // comparing to "" ignoring case is just an emptiness test. For example, null or "" is
        // stored as "0", while a single space is stored as given.
        if(registration_no==null || registration_no.equalsIgnoreCase(""))
            this.Registration_no="0";
        else
            this.Registration_no = registration_no;

        this.Serious_Reason = serious_Reason;
        this.Village_Code = village_Code;
        this.previous_status = previous_status;
        this.HealthFacility_Type = healthFacility_Type;
        this.Financial_Year = financial_Year;
        this.Reason_closure = reason_closure;
        this.ANM_ID = ANM_ID;
        this.HealthBlock_Code = healthBlock_Code;
        this.Vac_Name = vac_Name;
        this.District_Code = district_Code;
        this.IP_address = IP_address;
        this.hashcode=hashcode;
        // The mirror of the registration rule with the test inverted: a non-empty value is kept,
        // and null or "" becomes "0".
        if(deathPlace!=null && !deathPlace.equalsIgnoreCase(""))
            this.DeathPlace = deathPlace;
        else
            this.DeathPlace="0";
        this.lastVisitDate = lastVisitDate;
        this.DeathDate = deathDate;
        this.State_Code = state_Code;
        this.Rural_Urban = rural_Urban;
        this.HealthSubFacility_Code = healthSubFacility_Code;
        this.HealthFacility_Code = healthFacility_Code;
        this.AEFI_Serious = AEFI_Serious;
        this.Received_AllVaccines = received_AllVaccines;
        this.Vac_batch = vac_batch;
        this.Immu_batchcode = immu_batchcode;
        this.Created_By = created_By;
        this.Death_reason = death_reason;
        this.timestamp = timestamp;
        this.isactive = isactive;
        // ILI symptom and Covid data are kept only for immunizations dated 2020 or later
        try {
            // Calendar.getInstance and the SimpleDateFormat below both use the default time zone,
            // so the year read back matches the date as parsed.
            Calendar c_cov = Calendar.getInstance();
            // Only the start of the text has to match; for example "2021-03-15 10:00:00" parses to
            // 2021 because the trailing time is ignored. A null date makes parse throw, which the
            // catch below handles. A lenient dd-MM-yyyy string such as "15-03-2021" reads 15 as
            // the year and rolls over to a year far below 2020.
            Date d_cov = new SimpleDateFormat("yyyy-MM-dd").parse(immu_date);
            c_cov.setTime(d_cov);
            // A strict boundary on the calendar year alone: "2019-12-31" gives 2019 and the four
            // values are dropped, while "2020-01-01" gives 2020 and all four are kept.
            if(c_cov.get(Calendar.YEAR)>=2020){
                this.is_ili_symptom = is_ili_symptom;
                this.is_contact_covid = is_contact_covid;
                this.covid_test_done = covid_test_done;
                this.covid_test_result = covid_test_result;
            }

        } catch (Exception e) {
            // A parse failure prints the stack trace and the constructor still returns normally,
            // with the four Integer fields left null just as for a pre-2020 date.
            e.printStackTrace();
        }

    }
}
