/*
 * Carries one delivery record as forty-six String fields. The fields are filled either all at once
 * through the single positional constructor or one at a time through the plain getters and
 * setters. Unlike DeliveryDto, it has no list, status or count. It adds previous_status,
 * DeliveryLocation, isUpdate, timestamp and isactive, and spells its hash field hashcode in lower
 * case. No method checks, converts or derives any value, and each getter returns exactly what was
 * last stored, which may be null.
 */
package org.pelrevik.model;

/**
 * The class declares only the all-argument constructor, so Java adds no no-argument one. new
 * DeliverySetPojo() does not compile, and anything that needs a no-argument constructor must
 * create instances some other way.
 */
public class DeliverySetPojo {

    /**
     * Field names mix styles, for example Taluka_Code beside previous_status and isactive. The
     * getters keep those spellings, as in getPrevious_status and getIsactive, so code that looks
     * up accessors by name must match them exactly.
     */
    private String Taluka_Code;
    private String ASHA_ID;
    private String Discharge_Date;
    private String Higher_Facility;
    /**
     * previous_status is free text. Nothing here compares it with any current state or updates it
     * when other fields change.
     */
    private String previous_status;
    private String Mobile_ID;
    private String Delivery_Complication;
    private String Financial_Yr;
    private String OtherDelivery_Complication;
    private String JSY_Cheque_no;
    /**
     * DeliveryLocation, Delivery_Location and DeliveryLocationID are three separate fields.
     * Setting one leaves the other two as they were.
     */
    private String DeliveryLocation;
    private String Case_no;
    private String Registration_no;
    private String Village_Code;
    private String HealthFacility_Type;
    private String Financial_Year;
    private String ANM_ID;
    private String DeliveryLocationID;
    private String Delivery_Type;
    private String HealthBlock_Code;
    private String Created_On;
    private String District_Code;
    private String Death_Other;
    private String IP_address;
    private String Discharge_Time;
    private String LiveBirth;
    private String JSY_Paid_Date;
    private String Delivery_Location;
    private String Death_Cause;
    private String HealthSubFacility_Code;
    private String Rural_Urban;
    private String State_Code;
    private String HealthFacility_Code;
    private String Delivery_date;
    private String Delivery_Conducted_Other;
    private String Delivery_Conducted_By;
    private String StillBirth;
    private String Created_By;
    private String Delivery_Time;
    /**
     * hashcode is an ordinary String field. getHashcode differs from Object.hashCode in letter
     * case and return type, so it overrides nothing, and equality and hashing remain those
     * inherited from Object.
     */
    private String hashcode;
    private String JSY_Benificiary;
    private String Delivery_Outcomes;
    private String Delivery_Place;
    /**
     * isUpdate and isactive hold text, not booleans, so any test on them must compare strings.
     * Which values count as true is not defined in this class.
     */
    private String isUpdate;
    /**
     * timestamp, like Created_On and Delivery_date, is stored unparsed, so no format or time zone
     * is applied or checked.
     */
    private String timestamp;
    private String isactive;

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String Taluka_Code) {
        this.Taluka_Code = Taluka_Code;
    }

    public String getASHA_ID() {
        return ASHA_ID;
    }

    public void setASHA_ID(String ASHA_ID) {
        this.ASHA_ID = ASHA_ID;
    }

    public String getDischarge_Date() {
        return Discharge_Date;
    }

    public void setDischarge_Date(String Discharge_Date) {
        this.Discharge_Date = Discharge_Date;
    }

    public String getHigher_Facility() {
        return Higher_Facility;
    }

    public void setHigher_Facility(String Higher_Facility) {
        this.Higher_Facility = Higher_Facility;
    }

    public String getPrevious_status() {
        return previous_status;
    }

    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String Mobile_ID) {
        this.Mobile_ID = Mobile_ID;
    }

    public String getDelivery_Complication() {
        return Delivery_Complication;
    }

    public void setDelivery_Complication(String Delivery_Complication) {
        this.Delivery_Complication = Delivery_Complication;
    }

    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    public void setFinancial_Yr(String Financial_Yr) {
        this.Financial_Yr = Financial_Yr;
    }

    public String getOtherDelivery_Complication() {
        return OtherDelivery_Complication;
    }

    public void setOtherDelivery_Complication(String OtherDelivery_Complication) {
        this.OtherDelivery_Complication = OtherDelivery_Complication;
    }

    public String getJSY_Cheque_no() {
        return JSY_Cheque_no;
    }

    public void setJSY_Cheque_no(String JSY_Cheque_no) {
        this.JSY_Cheque_no = JSY_Cheque_no;
    }

    public String getDeliveryLocation() {
        return DeliveryLocation;
    }

    public void setDeliveryLocation(String DeliveryLocation) {
        this.DeliveryLocation = DeliveryLocation;
    }

    public String getCase_no() {
        return Case_no;
    }

    public void setCase_no(String Case_no) {
        this.Case_no = Case_no;
    }

    public String getRegistration_no() {
        return Registration_no;
    }

    public void setRegistration_no(String Registration_no) {
        this.Registration_no = Registration_no;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String Village_Code) {
        this.Village_Code = Village_Code;
    }

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String HealthFacility_Type) {
        this.HealthFacility_Type = HealthFacility_Type;
    }

    public String getFinancial_Year() {
        return Financial_Year;
    }

    public void setFinancial_Year(String Financial_Year) {
        this.Financial_Year = Financial_Year;
    }

    public String getANM_ID() {
        return ANM_ID;
    }

    public void setANM_ID(String ANM_ID) {
        this.ANM_ID = ANM_ID;
    }

    public String getDeliveryLocationID() {
        return DeliveryLocationID;
    }

    public void setDeliveryLocationID(String DeliveryLocationID) {
        this.DeliveryLocationID = DeliveryLocationID;
    }

    public String getDelivery_Type() {
        return Delivery_Type;
    }

    public void setDelivery_Type(String Delivery_Type) {
        this.Delivery_Type = Delivery_Type;
    }

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String HealthBlock_Code) {
        this.HealthBlock_Code = HealthBlock_Code;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String Created_On) {
        this.Created_On = Created_On;
    }

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String District_Code) {
        this.District_Code = District_Code;
    }

    public String getDeath_Other() {
        return Death_Other;
    }

    public void setDeath_Other(String Death_Other) {
        this.Death_Other = Death_Other;
    }

    public String getIP_address() {
        return IP_address;
    }

    public void setIP_address(String IP_address) {
        this.IP_address = IP_address;
    }

    public String getDischarge_Time() {
        return Discharge_Time;
    }

    public void setDischarge_Time(String Discharge_Time) {
        this.Discharge_Time = Discharge_Time;
    }

    public String getLiveBirth() {
        return LiveBirth;
    }

    public void setLiveBirth(String LiveBirth) {
        this.LiveBirth = LiveBirth;
    }

    public String getJSY_Paid_Date() {
        return JSY_Paid_Date;
    }

    public void setJSY_Paid_Date(String JSY_Paid_Date) {
        this.JSY_Paid_Date = JSY_Paid_Date;
    }

    public String getDelivery_Location() {
        return Delivery_Location;
    }

    public void setDelivery_Location(String Delivery_Location) {
        this.Delivery_Location = Delivery_Location;
    }

    public String getDeath_Cause() {
        return Death_Cause;
    }

    public void setDeath_Cause(String Death_Cause) {
        this.Death_Cause = Death_Cause;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String HealthSubFacility_Code) {
        this.HealthSubFacility_Code = HealthSubFacility_Code;
    }

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String Rural_Urban) {
        this.Rural_Urban = Rural_Urban;
    }

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String State_Code) {
        this.State_Code = State_Code;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String HealthFacility_Code) {
        this.HealthFacility_Code = HealthFacility_Code;
    }

    public String getDelivery_date() {
        return Delivery_date;
    }

    public void setDelivery_date(String Delivery_date) {
        this.Delivery_date = Delivery_date;
    }

    public String getDelivery_Conducted_Other() {
        return Delivery_Conducted_Other;
    }

    public void setDelivery_Conducted_Other(String Delivery_Conducted_Other) {
        this.Delivery_Conducted_Other = Delivery_Conducted_Other;
    }

    public String getDelivery_Conducted_By() {
        return Delivery_Conducted_By;
    }

    public void setDelivery_Conducted_By(String Delivery_Conducted_By) {
        this.Delivery_Conducted_By = Delivery_Conducted_By;
    }

    public String getStillBirth() {
        return StillBirth;
    }

    public void setStillBirth(String StillBirth) {
        this.StillBirth = StillBirth;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String Created_By) {
        this.Created_By = Created_By;
    }

    public String getDelivery_Time() {
        return Delivery_Time;
    }

    public void setDelivery_Time(String Delivery_Time) {
        this.Delivery_Time = Delivery_Time;
    }

    /**
     * Returns the stored hash text unchanged. It is not recomputed from the record's fields, so it
     * stays as set even after other setters change the record.
     */
    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public String getJSY_Benificiary() {
        return JSY_Benificiary;
    }

    public void setJSY_Benificiary(String JSY_Benificiary) {
        this.JSY_Benificiary = JSY_Benificiary;
    }

    public String getDelivery_Outcomes() {
        return Delivery_Outcomes;
    }

    public void setDelivery_Outcomes(String Delivery_Outcomes) {
        this.Delivery_Outcomes = Delivery_Outcomes;
    }

    public String getDelivery_Place() {
        return Delivery_Place;
    }

    public void setDelivery_Place(String Delivery_Place) {
        this.Delivery_Place = Delivery_Place;
    }

    /**
     * Returns the raw isUpdate text. A null here means null was passed to the constructor or to
     * the setter, because the constructor is the only way to build an instance.
     */
    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored isactive text. Nothing in this class reads it to skip or hide a record.
     */
    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    /**
     * Assigns each parameter to the field of the same name, in field declaration order. Because
     * all forty-six parameters are Strings, the compiler cannot catch two swapped arguments. For
     * example, a call that passes the Delivery_date value in the Delivery_Conducted_Other position
     * still compiles and stores each value in the wrong field, so callers must match positions
     * exactly.
     */
    public DeliverySetPojo(String Taluka_Code, String ASHA_ID, String Discharge_Date, String Higher_Facility, String previous_status, String Mobile_ID, String Delivery_Complication, String Financial_Yr, String OtherDelivery_Complication, String JSY_Cheque_no, String DeliveryLocation, String Case_no, String Registration_no, String Village_Code, String HealthFacility_Type, String Financial_Year, String ANM_ID, String DeliveryLocationID, String Delivery_Type, String HealthBlock_Code, String Created_On, String District_Code, String Death_Other, String IP_address, String Discharge_Time, String LiveBirth, String JSY_Paid_Date, String Delivery_Location, String Death_Cause, String HealthSubFacility_Code, String Rural_Urban, String State_Code, String HealthFacility_Code, String Delivery_date, String Delivery_Conducted_Other, String Delivery_Conducted_By, String StillBirth, String Created_By, String Delivery_Time, String hashcode, String JSY_Benificiary, String Delivery_Outcomes, String Delivery_Place, String isUpdate, String timestamp, String isactive) {
        // No argument is checked, so null or empty text is stored as given and later returned
        // unchanged by the matching getter.
        this.Taluka_Code = Taluka_Code;
        this.ASHA_ID = ASHA_ID;
        this.Discharge_Date = Discharge_Date;
        this.Higher_Facility = Higher_Facility;
        this.previous_status = previous_status;
        this.Mobile_ID = Mobile_ID;
        this.Delivery_Complication = Delivery_Complication;
        this.Financial_Yr = Financial_Yr;
        this.OtherDelivery_Complication = OtherDelivery_Complication;
        this.JSY_Cheque_no = JSY_Cheque_no;
        this.DeliveryLocation = DeliveryLocation;
        this.Case_no = Case_no;
        this.Registration_no = Registration_no;
        this.Village_Code = Village_Code;
        this.HealthFacility_Type = HealthFacility_Type;
        this.Financial_Year = Financial_Year;
        this.ANM_ID = ANM_ID;
        this.DeliveryLocationID = DeliveryLocationID;
        this.Delivery_Type = Delivery_Type;
        this.HealthBlock_Code = HealthBlock_Code;
        this.Created_On = Created_On;
        this.District_Code = District_Code;
        this.Death_Other = Death_Other;
        this.IP_address = IP_address;
        this.Discharge_Time = Discharge_Time;
        this.LiveBirth = LiveBirth;
        this.JSY_Paid_Date = JSY_Paid_Date;
        this.Delivery_Location = Delivery_Location;
        this.Death_Cause = Death_Cause;
        this.HealthSubFacility_Code = HealthSubFacility_Code;
        this.Rural_Urban = Rural_Urban;
        this.State_Code = State_Code;
        this.HealthFacility_Code = HealthFacility_Code;
        this.Delivery_date = Delivery_date;
        this.Delivery_Conducted_Other = Delivery_Conducted_Other;
        this.Delivery_Conducted_By = Delivery_Conducted_By;
        this.StillBirth = StillBirth;
        this.Created_By = Created_By;
        this.Delivery_Time = Delivery_Time;
        // Stores the hash exactly as passed. It is not computed from the other arguments assigned
        // around it.
        this.hashcode = hashcode;
        this.JSY_Benificiary = JSY_Benificiary;
        this.Delivery_Outcomes = Delivery_Outcomes;
        this.Delivery_Place = Delivery_Place;
        this.isUpdate = isUpdate;
        this.timestamp = timestamp;
        // Setters can replace any of these values afterwards, so the constructor arguments are
        // only the starting state of the object.
        this.isactive = isactive;
    }

}
