/*
 * Holds one delivery record as a flat set of mutable fields, each read and written through its own
 * getter and setter with no checks or conversion. Besides the record fields, it carries a status
 * code, a message, a count, a String hash and a Records list of further instances of this same
 * class, so one object can wrap a list of others. The no-argument constructor is the only place
 * with logic. It sets the four Integer fields that Gson is told to skip to 0, so their getters
 * return 0 rather than null until a setter changes them.
 */
package org.pelrevik.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * After construction, every String field and the list are null, and StatusCode and Count are 0.
 * When Gson reads or writes this class with its default naming, each JSON key is exactly the field
 * name, such as State_Code or HealthBlock_Code. Renaming a field therefore changes the key it maps
 * to.
 */
public class DeliveryDto {
    @Expose(deserialize = false, serialize = false)
    private Integer is_ili_symptom;
    @Expose(deserialize = false, serialize = false)
    private Integer is_contact_covid;
    @Expose(deserialize = false, serialize = false)
    private Integer covid_test_done;
    @Expose(deserialize = false, serialize = false)
    private Integer covid_test_result;

    /**
     * Returns the boxed value as stored, which is 0 after construction unless a setter replaced
     * it. After a setter call with null it returns null, so callers that unbox the result must
     * allow for that.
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
     * The four Integer pairs accept any value. Nothing here limits them to 0 or 1 or ties the test
     * result to the test-done value.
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
     * This is a String field. getHashCode below differs from Object.hashCode in case and return
     * type, so it overrides nothing and object hashing stays the identity hash inherited from
     * Object.
     */
    private String HashCode;
    /**
     * StatusCode is a primitive int, so it reads 0 when never set, which cannot be told apart from
     * an explicit 0. Count behaves the same way.
     */
    private int StatusCode;
    private String Message;
    private int Count;
    
    /**
     * SNo is text, so any numbering it carries is neither parsed nor checked here.
     */
    private String SNo;
    
    /**
     * Holds nested instances of this same class. It starts as null rather than an empty list, so
     * code walking it must check for null first. Each element built through the no-argument
     * constructor gets its own 0 defaults for the four Integer fields.
     */
    private ArrayList<DeliveryDto> Records;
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
     * Financial_Yr and Financial_Year are separate fields. Setting one leaves the other untouched,
     * and nothing keeps them in step.
     */
    private String Financial_Yr;
    private String Financial_Year;
    private String Registration_no;
    private String ID_No;
    /**
     * Dates and times in this class are raw Strings with no format enforced or parsed. Ordering or
     * comparing them depends entirely on the text that was stored.
     */
    private String Delivery_date;
    private String Delivery_Place;
    private String Delivery_Location;
    private String Delivery_Conducted_By;
    private String Delivery_Conducted_Other;
    private String Delivery_Type;
    /**
     * The five numbered complication slots, Other_Comp, Delivery_Complication,
     * Delivery_Comp_Length and OtherDelivery_Complication are independent Strings. The class
     * neither derives the length from the slots nor fills the slots from the combined field.
     */
    private String Delivery_Comp1;
    private String Delivery_Comp2;
    private String Delivery_Comp3;
    private String Delivery_Comp4;
    private String Death_Cause;
    private String Death_Other;
    private String Delivery_Outcomes;
    private String Discharge_Date;
    private String JSY_Benificiary;
    private String JSY_Paid_Date;
    private String JSY_Cheque_no;
    private String ANM_ID;
    private String ASHA_ID;
    private String Case_no;
    private String IP_address;
    private String Created_By;
    private String Created_On;
    private String Delivery_Time;
    private String Discharge_Time;
    private String Higher_Facility;
    private String Delivery_Comp5;
    private String Other_Comp;
    private String DeliveryLocationID;
    private String LiveBirth;
    private String StillBirth;
    private String Mobile_ID;
    private String Delivery_Complication;
    private String Delivery_Comp_Length;
    
    /**
     * Updated_By, Updated_On, SourceID and ReRegDone are plain Strings like the rest. The
     * constructor gives them no default, so they stay null until set.
     */
    private String Updated_By;
    private String Updated_On;
    private String SourceID;
    private String ReRegDone;
    
    private String OtherDelivery_Complication;

    /**
     * Returns the stored hash text as given. It is not computed from the record fields, so
     * changing any of them leaves this value as it was.
     */
    public String getHashCode() {
        return HashCode;
    }

    public void setHashCode(String HashCode) {
        this.HashCode = HashCode;
    }
    
    
    /**
     * Gson builds objects through a no-argument constructor when one exists. The defaults set here
     * therefore also hold for records read from JSON, and any field Gson skips keeps them.
     */
    public DeliveryDto() {
        // All four fields share one boxed 0. Integer is immutable, so a later setter on one field
        // never affects the other three.
        Integer defaultValue = 0;
        this.is_ili_symptom = defaultValue;
        this.is_contact_covid = defaultValue;
        this.covid_test_done = defaultValue;
        this.covid_test_result = defaultValue;
    };

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    
    
    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through it changes
     * this object's records.
     */
    public ArrayList<DeliveryDto> getRecords() {
        return Records;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here. Passing null clears the records.
     */
    public void setRecords(ArrayList<DeliveryDto> Records) {
        this.Records = Records;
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

    public void setState_Code(String State_Code) {
        this.State_Code = State_Code;
    }

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String District_Code) {
        this.District_Code = District_Code;
    }

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String Rural_Urban) {
        this.Rural_Urban = Rural_Urban;
    }

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String HealthBlock_Code) {
        this.HealthBlock_Code = HealthBlock_Code;
    }

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String Taluka_Code) {
        this.Taluka_Code = Taluka_Code;
    }

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String HealthFacility_Type) {
        this.HealthFacility_Type = HealthFacility_Type;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String HealthFacility_Code) {
        this.HealthFacility_Code = HealthFacility_Code;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String HealthSubFacility_Code) {
        this.HealthSubFacility_Code = HealthSubFacility_Code;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String Village_Code) {
        this.Village_Code = Village_Code;
    }

    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    public void setFinancial_Yr(String Financial_Yr) {
        this.Financial_Yr = Financial_Yr;
    }

    public String getFinancial_Year() {
        return Financial_Year;
    }

    public void setFinancial_Year(String Financial_Year) {
        this.Financial_Year = Financial_Year;
    }

    public String getRegistration_no() {
        return Registration_no;
    }

    public void setRegistration_no(String Registration_no) {
        this.Registration_no = Registration_no;
    }

    public String getID_No() {
        return ID_No;
    }

    public void setID_No(String ID_No) {
        this.ID_No = ID_No;
    }

    public String getDelivery_date() {
        return Delivery_date;
    }

    public void setDelivery_date(String Delivery_date) {
        this.Delivery_date = Delivery_date;
    }

    public String getDelivery_Place() {
        return Delivery_Place;
    }

    public void setDelivery_Place(String Delivery_Place) {
        this.Delivery_Place = Delivery_Place;
    }

    public String getDelivery_Location() {
        return Delivery_Location;
    }

    public void setDelivery_Location(String Delivery_Location) {
        this.Delivery_Location = Delivery_Location;
    }

    public String getDelivery_Conducted_By() {
        return Delivery_Conducted_By;
    }

    public void setDelivery_Conducted_By(String Delivery_Conducted_By) {
        this.Delivery_Conducted_By = Delivery_Conducted_By;
    }

    public String getDelivery_Conducted_Other() {
        return Delivery_Conducted_Other;
    }

    public void setDelivery_Conducted_Other(String Delivery_Conducted_Other) {
        this.Delivery_Conducted_Other = Delivery_Conducted_Other;
    }

    public String getDelivery_Type() {
        return Delivery_Type;
    }

    public void setDelivery_Type(String Delivery_Type) {
        this.Delivery_Type = Delivery_Type;
    }

    public String getDelivery_Comp1() {
        return Delivery_Comp1;
    }

    public void setDelivery_Comp1(String Delivery_Comp1) {
        this.Delivery_Comp1 = Delivery_Comp1;
    }

    public String getDelivery_Comp2() {
        return Delivery_Comp2;
    }

    public void setDelivery_Comp2(String Delivery_Comp2) {
        this.Delivery_Comp2 = Delivery_Comp2;
    }

    public String getDelivery_Comp3() {
        return Delivery_Comp3;
    }

    public void setDelivery_Comp3(String Delivery_Comp3) {
        this.Delivery_Comp3 = Delivery_Comp3;
    }

    public String getDelivery_Comp4() {
        return Delivery_Comp4;
    }

    public void setDelivery_Comp4(String Delivery_Comp4) {
        this.Delivery_Comp4 = Delivery_Comp4;
    }

    public String getDeath_Cause() {
        return Death_Cause;
    }

    public void setDeath_Cause(String Death_Cause) {
        this.Death_Cause = Death_Cause;
    }

    public String getDeath_Other() {
        return Death_Other;
    }

    public void setDeath_Other(String Death_Other) {
        this.Death_Other = Death_Other;
    }

    public String getDelivery_Outcomes() {
        return Delivery_Outcomes;
    }

    public void setDelivery_Outcomes(String Delivery_Outcomes) {
        this.Delivery_Outcomes = Delivery_Outcomes;
    }

    /**
     * Discharge_Date and Discharge_Time are set separately, and nothing combines them or checks
     * them against Delivery_date.
     */
    public String getDischarge_Date() {
        return Discharge_Date;
    }

    public void setDischarge_Date(String Discharge_Date) {
        this.Discharge_Date = Discharge_Date;
    }

    public String getJSY_Benificiary() {
        return JSY_Benificiary;
    }

    public void setJSY_Benificiary(String JSY_Benificiary) {
        this.JSY_Benificiary = JSY_Benificiary;
    }

    public String getJSY_Paid_Date() {
        return JSY_Paid_Date;
    }

    public void setJSY_Paid_Date(String JSY_Paid_Date) {
        this.JSY_Paid_Date = JSY_Paid_Date;
    }

    public String getJSY_Cheque_no() {
        return JSY_Cheque_no;
    }

    public void setJSY_Cheque_no(String JSY_Cheque_no) {
        this.JSY_Cheque_no = JSY_Cheque_no;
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

    public void setCase_no(String Case_no) {
        this.Case_no = Case_no;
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

    public void setCreated_By(String Created_By) {
        this.Created_By = Created_By;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String Created_On) {
        this.Created_On = Created_On;
    }

    public String getDelivery_Time() {
        return Delivery_Time;
    }

    public void setDelivery_Time(String Delivery_Time) {
        this.Delivery_Time = Delivery_Time;
    }

    public String getDischarge_Time() {
        return Discharge_Time;
    }

    public void setDischarge_Time(String Discharge_Time) {
        this.Discharge_Time = Discharge_Time;
    }

    public String getHigher_Facility() {
        return Higher_Facility;
    }

    public void setHigher_Facility(String Higher_Facility) {
        this.Higher_Facility = Higher_Facility;
    }

    public String getDelivery_Comp5() {
        return Delivery_Comp5;
    }

    public void setDelivery_Comp5(String Delivery_Comp5) {
        this.Delivery_Comp5 = Delivery_Comp5;
    }

    public String getOther_Comp() {
        return Other_Comp;
    }

    public void setOther_Comp(String Other_Comp) {
        this.Other_Comp = Other_Comp;
    }

    public String getDeliveryLocationID() {
        return DeliveryLocationID;
    }

    public void setDeliveryLocationID(String DeliveryLocationID) {
        this.DeliveryLocationID = DeliveryLocationID;
    }

    public String getLiveBirth() {
        return LiveBirth;
    }

    public void setLiveBirth(String LiveBirth) {
        this.LiveBirth = LiveBirth;
    }

    public String getStillBirth() {
        return StillBirth;
    }

    public void setStillBirth(String StillBirth) {
        this.StillBirth = StillBirth;
    }

    public String getDelivery_Complication() {
        return Delivery_Complication;
    }

    public void setDelivery_Complication(String Delivery_Complication) {
        this.Delivery_Complication = Delivery_Complication;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String Mobile_ID) {
        this.Mobile_ID = Mobile_ID;
    }

    public String getDelivery_Comp_Length() {
        return Delivery_Comp_Length;
    }

    public void setDelivery_Comp_Length(String Delivery_Comp_Length) {
        this.Delivery_Comp_Length = Delivery_Comp_Length;
    }

    public String getUpdated_By() {
        return Updated_By;
    }

    public void setUpdated_By(String Updated_By) {
        this.Updated_By = Updated_By;
    }

    public String getUpdated_On() {
        return Updated_On;
    }

    public void setUpdated_On(String Updated_On) {
        this.Updated_On = Updated_On;
    }

    public String getSourceID() {
        return SourceID;
    }

    public void setSourceID(String SourceID) {
        this.SourceID = SourceID;
    }

    public String getReRegDone() {
        return ReRegDone;
    }

    public void setReRegDone(String ReRegDone) {
        this.ReRegDone = ReRegDone;
    }

    /**
     * Like every accessor in this class, it returns the field directly, so it returns null for any
     * value that was never set.
     */
    public String getOtherDelivery_Complication() {
        return OtherDelivery_Complication;
    }

    public void setOtherDelivery_Complication(String OtherDelivery_Complication) {
        this.OtherDelivery_Complication = OtherDelivery_Complication;
    }
    
}
