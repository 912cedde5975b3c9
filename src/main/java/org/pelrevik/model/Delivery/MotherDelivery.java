/*
 * Represents one delivery record as flat fields: forty-seven String values and four Integer
 * values, each with its own getter and setter, and all filled in declaration order by the single
 * constructor. Dates, times, codes, counts and flags alike are kept as text, so any parsing or
 * checking falls to the caller. The four Integer fields are transient and are left out of
 * toString, while every String field appears there. MDXml carries these objects in its
 * motherDelivery array.
 */
package org.pelrevik.model.Delivery;

public class MotherDelivery {
    /**
     * If this type is serialized by field name, as Gson does by default, each field's exact
     * spelling and case is its key, so renaming a field changes which input value it receives.
     */
    private String Taluka_Code;
    private String ASHA_ID;
    private String Discharge_Date;
    private String Higher_Facility;
    /**
     * mode and previous_status are lower-case unlike their neighbours; name-based mapping is
     * case-sensitive, so a differently cased key would not fill them.
     */
    private String mode;
    private String previous_status;

    private String Mobile_ID;

    /**
     * Delivery_Complication and OtherDelivery_Complication are independent fields; nothing here
     * requires one to be set when the other is.
     */
    private String Delivery_Complication;

    /**
     * Financial_Yr and Financial_Year below are separate fields with separate accessors and
     * constructor parameters; neither is copied into the other.
     */
    private String Financial_Yr;

    private String OtherDelivery_Complication;

    private String JSY_Cheque_no;

    /**
     * DeliveryLocation, DeliveryLocationID and Delivery_Location are three independent fields;
     * setting one leaves the others untouched.
     */
    private String DeliveryLocation;

    private String Case_no;

    /**
     * Case_no and Registration_no stay text, so a value such as "007" keeps its leading zeros,
     * whereas Integer.parseInt would turn it into 7.
     */
    private String Registration_no;
    private String Village_Code;

    private String HealthFacility_Type;

    private String Financial_Year;

    private String ANM_ID;

    private String DeliveryLocationID;

    private String Delivery_Type;

    private String HealthBlock_Code;

    private String Created_On;

    /**
     * Location codes such as State_Code, District_Code, HealthBlock_Code and Village_Code are
     * Strings, so equality checks must use equals rather than ==, and leading zeros survive.
     */
    private String District_Code;

    private String Death_Other;

    /**
     * Held as free text; the class performs no address validation.
     */
    private String IP_address;

    private String Discharge_Time;

    /**
     * LiveBirth and StillBirth are text; converting them with Integer.parseInt throws
     * NumberFormatException on null, empty or non-digit input.
     */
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

    /**
     * Delivery_Conducted_By and Delivery_Conducted_Other are independent; no rule here ties one to
     * the other.
     */
    private String Delivery_Conducted_By;

    private String StillBirth;

    private String Created_By;

    private String Delivery_Time;

    /**
     * A String field named hashcode; it is unrelated to Object.hashCode, which this class does not
     * override, so equality and hashing stay identity-based.
     */
    private String hashcode;

    private String JSY_Benificiary;

    private String Delivery_Outcomes;

    private String Delivery_Place;

    /**
     * isUpdate, timestamp and isactive are Strings despite their names: compare them with equals,
     * since == tests reference identity, and parse timestamp separately if a time value is needed.
     */
    private String isUpdate, timestamp, isactive;


    /**
     * transient makes Java serialization skip these four, and Gson also skips transient fields
     * unless configured otherwise, so after such deserialization they stay null; only the
     * constructor or their setters fill them.
     */
    private transient Integer is_ili_symptom ;
    private transient Integer is_contact_covid;
    private transient Integer covid_test_done ;
    private transient Integer covid_test_result;


    public String getTaluka_Code() {
        return Taluka_Code;
    }

    /**
     * Setters whose parameter differs from the field only by case, like this one, assign without
     * this., since Java names are case-sensitive and the bare name resolves to the field.
     */
    public void setTaluka_Code(String taluka_Code) {
        Taluka_Code = taluka_Code;
    }

    public String getASHA_ID() {
        return ASHA_ID;
    }

    /**
     * Here the parameter has the field's exact name, so this. is required; without it the
     * parameter would be assigned to itself and the field would keep its old value.
     */
    public void setASHA_ID(String ASHA_ID) {
        this.ASHA_ID = ASHA_ID;
    }

    /**
     * Accessors are not in field-declaration order; isactive's pair sits here although the field
     * is declared at the end, alongside isUpdate and timestamp.
     */
    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getDischarge_Date() {
        return Discharge_Date;
    }

    public void setDischarge_Date(String discharge_Date) {
        Discharge_Date = discharge_Date;
    }

    public String getHigher_Facility() {
        return Higher_Facility;
    }

    public void setHigher_Facility(String higher_Facility) {
        Higher_Facility = higher_Facility;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String mobile_ID) {
        Mobile_ID = mobile_ID;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getDelivery_Complication() {
        return Delivery_Complication;
    }

    public void setDelivery_Complication(String delivery_Complication) {
        Delivery_Complication = delivery_Complication;
    }

    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    public void setFinancial_Yr(String financial_Yr) {
        Financial_Yr = financial_Yr;
    }

    public String getOtherDelivery_Complication() {
        return OtherDelivery_Complication;
    }

    public void setOtherDelivery_Complication(String otherDelivery_Complication) {
        OtherDelivery_Complication = otherDelivery_Complication;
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

    public void setDeliveryLocation(String deliveryLocation) {
        DeliveryLocation = deliveryLocation;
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

    public void setRegistration_no(String registration_no) {
        Registration_no = registration_no;
    }

    public String getPrevious_status() {
        return previous_status;
    }

    /**
     * Uses this. because parameter and field share the exact name, as do the other same-named
     * setters in this class.
     */
    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String village_Code) {
        Village_Code = village_Code;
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

    /**
     * Returns the raw timestamp text; no format is checked on set, so any string, null included,
     * comes back unchanged.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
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

    public void setDeliveryLocationID(String deliveryLocationID) {
        DeliveryLocationID = deliveryLocationID;
    }

    public String getDelivery_Type() {
        return Delivery_Type;
    }

    public void setDelivery_Type(String delivery_Type) {
        Delivery_Type = delivery_Type;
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

    public String getDeath_Other() {
        return Death_Other;
    }

    public void setDeath_Other(String death_Other) {
        Death_Other = death_Other;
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

    public void setDischarge_Time(String discharge_Time) {
        Discharge_Time = discharge_Time;
    }

    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public String getLiveBirth() {
        return LiveBirth;
    }

    public void setLiveBirth(String liveBirth) {
        LiveBirth = liveBirth;
    }

    /**
     * Returns the paid-date text unparsed; JSY_Cheque_no and JSY_Benificiary are likewise plain
     * strings, with no link checked between them.
     */
    public String getJSY_Paid_Date() {
        return JSY_Paid_Date;
    }

    public void setJSY_Paid_Date(String JSY_Paid_Date) {
        this.JSY_Paid_Date = JSY_Paid_Date;
    }

    public String getDelivery_Location() {
        return Delivery_Location;
    }

    public void setDelivery_Location(String delivery_Location) {
        Delivery_Location = delivery_Location;
    }

    public String getDeath_Cause() {
        return Death_Cause;
    }

    public void setDeath_Cause(String death_Cause) {
        Death_Cause = death_Cause;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String healthSubFacility_Code) {
        HealthSubFacility_Code = healthSubFacility_Code;
    }

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String rural_Urban) {
        Rural_Urban = rural_Urban;
    }

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String state_Code) {
        State_Code = state_Code;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String healthFacility_Code) {
        HealthFacility_Code = healthFacility_Code;
    }

    public String getDelivery_date() {
        return Delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        Delivery_date = delivery_date;
    }

    public String getDelivery_Conducted_Other() {
        return Delivery_Conducted_Other;
    }

    public void setDelivery_Conducted_Other(String delivery_Conducted_Other) {
        Delivery_Conducted_Other = delivery_Conducted_Other;
    }

    public String getDelivery_Conducted_By() {
        return Delivery_Conducted_By;
    }

    public void setDelivery_Conducted_By(String delivery_Conducted_By) {
        Delivery_Conducted_By = delivery_Conducted_By;
    }

    public String getStillBirth() {
        return StillBirth;
    }

    public void setStillBirth(String stillBirth) {
        StillBirth = stillBirth;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String created_By) {
        Created_By = created_By;
    }

    public String getDelivery_Time() {
        return Delivery_Time;
    }

    public void setDelivery_Time(String delivery_Time) {
        Delivery_Time = delivery_Time;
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

    public void setDelivery_Outcomes(String delivery_Outcomes) {
        Delivery_Outcomes = delivery_Outcomes;
    }

    public String getDelivery_Place() {
        return Delivery_Place;
    }

    public void setDelivery_Place(String delivery_Place) {
        Delivery_Place = delivery_Place;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Despite the is prefix, this returns an Integer that may be null; unboxing it into an int, as
     * in int x = isIs_ili_symptom(), throws NullPointerException when unset.
     */
    public Integer isIs_ili_symptom() {
        return is_ili_symptom;
    }

    /**
     * Stores the Integer as given, null included; no range or allowed-value check is made.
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

    /**
     * Same nullable-Integer rule as isIs_ili_symptom: check for null before unboxing.
     */
    public Integer isCovid_test_done() {
        return covid_test_done;
    }

    public void setCovid_test_done(Integer covid_test_done) {
        this.covid_test_done = covid_test_done;
    }

    /**
     * Nullable like the other three Integer getters; because the field is transient it is null
     * after default Gson or Java deserialization even if the input carried a value.
     */
    public Integer isCovid_test_result() {
        return covid_test_result;
    }

    public void setCovid_test_result(Integer covid_test_result) {
        this.covid_test_result = covid_test_result;
    }

    @Override
    public String toString() {
        return "ClassPojo [Taluka_Code = " + Taluka_Code + ", ASHA_ID = " + ASHA_ID + ", isactive = " + isactive + ", Discharge_Date = " + Discharge_Date + ", Higher_Facility = " + Higher_Facility + ", Mobile_ID = " + Mobile_ID + ", mode = " + mode + ", Delivery_Complication = " + Delivery_Complication + ", Financial_Yr = " + Financial_Yr + ", OtherDelivery_Complication = " + OtherDelivery_Complication + ", JSY_Cheque_no = " + JSY_Cheque_no + ", DeliveryLocation = " + DeliveryLocation + ", Case_no = " + Case_no + ", Registration_no = " + Registration_no + ", previous_status = " + previous_status + ", Village_Code = " + Village_Code + ", HealthFacility_Type = " + HealthFacility_Type + ", Financial_Year = " + Financial_Year + ", timestamp = " + timestamp + ", ANM_ID = " + ANM_ID + ", DeliveryLocationID = " + DeliveryLocationID + ", Delivery_Type = " + Delivery_Type + ", HealthBlock_Code = " + HealthBlock_Code + ", Created_On = " + Created_On + ", District_Code = " + District_Code + ", Death_Other = " + Death_Other + ", IP_address = " + IP_address + ", Discharge_Time = " + Discharge_Time + ", hashcode = " + hashcode + ", LiveBirth = " + LiveBirth + ", JSY_Paid_Date = " + JSY_Paid_Date + ", Delivery_Location = " + Delivery_Location + ", Death_Cause = " + Death_Cause + ", HealthSubFacility_Code = " + HealthSubFacility_Code + ", Rural_Urban = " + Rural_Urban + ", State_Code = " + State_Code + ", HealthFacility_Code = " + HealthFacility_Code + ", Delivery_date = " + Delivery_date + ", Delivery_Conducted_Other = " + Delivery_Conducted_Other + ", Delivery_Conducted_By = " + Delivery_Conducted_By + ", StillBirth = " + StillBirth + ", Created_By = " + Created_By + ", Delivery_Time = " + Delivery_Time + ", JSY_Benificiary = " + JSY_Benificiary + ", Delivery_Outcomes = " + Delivery_Outcomes + ", Delivery_Place = " + Delivery_Place + ", isUpdate = " + isUpdate + "]";
    }

    /**
     * The only constructor, so no no-argument one exists and new MotherDelivery() does not
     * compile; all fifty-one parameters follow field-declaration order. Forty-seven of them are
     * Strings, so passing two in swapped positions compiles without warning and silently stores
     * each value in the wrong field.
     */
    public MotherDelivery(String taluka_Code, String ASHA_ID, String discharge_Date, String higher_Facility, String mode, String previous_status, String mobile_ID, String delivery_Complication, String financial_Yr, String otherDelivery_Complication, String JSY_Cheque_no, String deliveryLocation, String case_no, String registration_no, String village_Code, String healthFacility_Type, String financial_Year, String ANM_ID, String deliveryLocationID, String delivery_Type, String healthBlock_Code, String created_On, String district_Code, String death_Other, String IP_address, String discharge_Time, String liveBirth, String JSY_Paid_Date, String delivery_Location, String death_Cause, String healthSubFacility_Code, String rural_Urban, String state_Code, String healthFacility_Code, String delivery_date, String delivery_Conducted_Other, String delivery_Conducted_By, String stillBirth, String created_By, String delivery_Time, String hashcode, String JSY_Benificiary, String delivery_Outcomes, String delivery_Place, String isUpdate, String timestamp, String isactive,Integer is_ili_symptom,Integer is_contact_covid,Integer covid_test_done ,Integer covid_test_result) {
        Taluka_Code = taluka_Code;
        this.ASHA_ID = ASHA_ID;
        Discharge_Date = discharge_Date;
        Higher_Facility = higher_Facility;
        this.mode = mode;
        this.previous_status = previous_status;
        Mobile_ID = mobile_ID;
        Delivery_Complication = delivery_Complication;
        Financial_Yr = financial_Yr;
        OtherDelivery_Complication = otherDelivery_Complication;
        this.JSY_Cheque_no = JSY_Cheque_no;
        DeliveryLocation = deliveryLocation;
        Case_no = case_no;
        Registration_no = registration_no;
        Village_Code = village_Code;
        HealthFacility_Type = healthFacility_Type;
        Financial_Year = financial_Year;
        this.ANM_ID = ANM_ID;
        DeliveryLocationID = deliveryLocationID;
        Delivery_Type = delivery_Type;
        HealthBlock_Code = healthBlock_Code;
        Created_On = created_On;
        District_Code = district_Code;
        Death_Other = death_Other;
        this.IP_address = IP_address;
        Discharge_Time = discharge_Time;
        LiveBirth = liveBirth;
        this.JSY_Paid_Date = JSY_Paid_Date;
        Delivery_Location = delivery_Location;
        Death_Cause = death_Cause;
        HealthSubFacility_Code = healthSubFacility_Code;
        Rural_Urban = rural_Urban;
        State_Code = state_Code;
        HealthFacility_Code = healthFacility_Code;
        // Delivery_date here and Delivery_Time below are stored as given, with no parsing or
        // consistency check between them.
        Delivery_date = delivery_date;
        Delivery_Conducted_Other = delivery_Conducted_Other;
        Delivery_Conducted_By = delivery_Conducted_By;
        StillBirth = stillBirth;
        Created_By = created_By;
        Delivery_Time = delivery_Time;
        this.hashcode = hashcode;
        this.JSY_Benificiary = JSY_Benificiary;
        Delivery_Outcomes = delivery_Outcomes;
        Delivery_Place = delivery_Place;
        this.isUpdate = isUpdate;
        this.timestamp = timestamp;
        this.isactive = isactive;
        // The Integer arguments are stored as passed, null included; an int literal at the call
        // site is autoboxed.
        this.is_ili_symptom = is_ili_symptom;
        this.is_contact_covid = is_contact_covid ;
        this.covid_test_done = covid_test_done ;
        this.covid_test_result = covid_test_result;
    }
}
