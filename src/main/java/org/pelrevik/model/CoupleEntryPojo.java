/*
 * Holds one record as a flat set of String fields and moves it to and from JSON by two routes.
 * Gson reads and writes the fields directly through their @SerializedName keys, while
 * getInnerJSONObject copies the same fields by hand into an org.json JSONObject under the same key
 * names. The getters and setters only read and assign fields, so an instance is mutable state:
 * whatever has been set when getInnerJSONObject runs is what the returned object holds. No method
 * here validates, converts or cross-checks any value, so that work falls to callers.
 */
package org.pelrevik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fabric.sdk.android.services.network.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable holder with no constructor logic, so a new instance starts with every field null until
 * Gson or the setters fill it. It does not override equals or hashCode, so two instances with
 * identical field values are still unequal under equals and can both sit in a HashSet.
 */
public class CoupleEntryPojo {

    @SerializedName("ANM_ID")
    @Expose
    private String ANM_ID;
    @SerializedName("ASHA_ID")
    @Expose
    private String ASHA_ID;
    @SerializedName("Aadhar_No")
    @Expose
    private String Aadhar_No;
    @SerializedName("Address")
    @Expose
    private String Address;
    @SerializedName("BPL_APL")
    @Expose
    private String BPL_APL;
    @SerializedName("Case_no")
    @Expose
    private String Case_no;
    @SerializedName("Caste")
    @Expose
    private String Caste;
    @SerializedName("Created_By")
    @Expose
    private String Created_By;
    /**
     * Kept as raw text with no date format enforced, so whatever string the caller or the server
     * supplies is stored and sent back unchanged.
     */
    @SerializedName("Date_regis")
    @Expose
    private String Date_regis;
    @SerializedName("District_Code")
    @Expose
    private String District_Code;
    @SerializedName("EID")
    @Expose
    private String EID;
    @SerializedName("EIDT")
    @Expose
    private String EIDT;
    /**
     * Counts are stored as text, not numbers, and nothing here checks that they are numeric or
     * that one count fits with another. A caller needing arithmetic must parse them, e.g.
     * Integer.parseInt("2") gives 2. A non-numeric value such as "" fails there with
     * NumberFormatException, not when it is set or serialized.
     */
    @SerializedName("Female_child_born")
    @Expose
    private String Female_child_born;
    @SerializedName("Female_child_live")
    @Expose
    private String Female_child_live;
    @SerializedName("Financial_Year")
    @Expose
    private String Financial_Year;
    /**
     * Financial_Year and Financial_Yr are two separate fields with separate keys. Setting one
     * never updates the other, and getInnerJSONObject writes each under its own key.
     */
    @SerializedName("Financial_Yr")
    @Expose
    private String Financial_Yr;
    @SerializedName("Flag")
    @Expose
    private String Flag;
    @SerializedName("HealthBlock_Code")
    @Expose
    private String HealthBlock_Code;
    @SerializedName("HealthFacility_Code")
    @Expose
    private String HealthFacility_Code;
    @SerializedName("HealthFacility_Type")
    @Expose
    private String HealthFacility_Type;
    @SerializedName("HealthSubFacility_Code")
    @Expose
    private String HealthSubFacility_Code;
    /**
     * Ages, like the counts, stay as strings; "25" and "25 " are different values to this class,
     * since nothing trims or parses them.
     */
    @SerializedName("Hus_current_age")
    @Expose
    private String Hus_current_age;
    @SerializedName("Hus_marry_age")
    @Expose
    private String Hus_marry_age;
    /**
     * The Husband_* fields from here down to Husband_IFSCCode run in parallel with the PW_* group
     * further down. Each setter touches only its own field, so copying one group into the other
     * means calling each setter in turn.
     */
    @SerializedName("Husband_AadhaarLinked")
    @Expose
    private String Husband_AadhaarLinked;
    @SerializedName("HusbandAadhaar_no")
    @Expose
    private String HusbandAadhaar_no;
    @SerializedName("Husband_AccNo")
    @Expose
    private String Husband_AccNo;
    @SerializedName("Husband_BankID")
    @Expose
    private String Husband_BankID;
    @SerializedName("Husband_BranchName")
    @Expose
    private String Husband_BranchName;
    @SerializedName("Husband_EID")
    @Expose
    private String Husband_EID;
    @SerializedName("Husband_EIDT")
    @Expose
    private String Husband_EIDT;
    @SerializedName("Husband_IFSCCode")
    @Expose
    private String Husband_IFSCCode;
    /**
     * ID_No, Identity_number and Identity_type are held independently of Aadhar_No and of each
     * other. No rule here links a type to its number.
     */
    @SerializedName("ID_No")
    @Expose
    private String ID_No;
    @SerializedName("Identity_number")
    @Expose
    private String Identity_number;
    @SerializedName("Identity_type")
    @Expose
    private String Identity_type;
    @SerializedName("InfertilityOption")
    @Expose
    private String InfertilityOption;
    @SerializedName("Infertility_refer")
    @Expose
    private String Infertility_refer;
    @SerializedName("InfertilityReferDH")
    @Expose
    private String InfertilityReferDH;
    @SerializedName("Infertility_status")
    @Expose
    private String Infertility_status;
    @SerializedName("Landline_no")
    @Expose
    private String Landline_no;
    @SerializedName("Male_child_born")
    @Expose
    private String Male_child_born;
    @SerializedName("Male_child_live")
    @Expose
    private String Male_child_live;
    @SerializedName("Mobile_ID")
    @Expose
    private String Mobile_ID;
    @SerializedName("Mobile_no")
    @Expose
    private String Mobile_no;
    @SerializedName("Name_husband")
    @Expose
    private String Name_husband;
    @SerializedName("Name_wife")
    @Expose
    private String Name_wife;
    /**
     * Counterpart of the Husband_* group above, with its own keys. Callers must fill both groups,
     * since neither falls back to the other.
     */
    @SerializedName("PW_AadhaarLinked")
    @Expose
    private String PW_AadhaarLinked;
    @SerializedName("PW_AccNo")
    @Expose
    private String PW_AccNo;
    @SerializedName("PW_BankID")
    @Expose
    private String PW_BankID;
    @SerializedName("PW_BranchName")
    @Expose
    private String PW_BranchName;
    @SerializedName("PW_IFSCCode")
    @Expose
    private String PW_IFSCCode;
    @SerializedName("Pregnant")
    @Expose
    private String Pregnant;
    @SerializedName("Pregnant_test")
    @Expose
    private String Pregnant_test;
  /**
   * The indentation differs from the other fields, but the annotations and behaviour are the same
   * as everywhere else.
   */
  @SerializedName("Register_srno")
    @Expose
    private String Register_srno;
    @SerializedName("Registration_no")
    @Expose
    private String Registration_no;
    @SerializedName("Religion_Code")
    @Expose
    private String Religion_Code;
    @SerializedName("Rural_Urban")
    @Expose
    private String Rural_Urban;
    @SerializedName("State_Code")
    @Expose
    private String State_Code;
    @SerializedName("Taluka_Code")
    @Expose
    private String Taluka_Code;
    @SerializedName("Village_Code")
    @Expose
    private String Village_Code;
    @SerializedName("Whose_mobile")
    @Expose
    private String Whose_mobile;
    @SerializedName("Wife_current_age")
    @Expose
    private String Wife_current_age;
    @SerializedName("Wife_marry_age")
    @Expose
    private String Wife_marry_age;
    /**
     * The youngest child's age is split into month and year strings with no carry between them.
     * For example "14" months and "0" years is stored exactly as given, not turned into "2" months
     * and "1" year.
     */
    @SerializedName("Young_child_age_month")
    @Expose
    private String Young_child_age_month;
    @SerializedName("Young_child_age_year")
    @Expose
    private String Young_child_age_year;
    @SerializedName("Young_child_gender")
    @Expose
    private String Young_child_gender;

    /**
     * This key is lower case, unlike most others. JSON keys are case-sensitive, so
     * "previous_status" and "Previous_status" would be different members.
     */
    @SerializedName("previous_status")
    @Expose
    private String previous_status;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * A plain String stored under the key "hashcode". It has no tie to Object.hashCode(), and
     * getHashcode below is a separate method from hashCode().
     */
    @SerializedName("hashcode")
    @Expose
    private String hashcode;

    /**
     * Held as a String like every other field, so any truthiness test (for example "1" against
     * "true") is up to the caller.
     */
    @SerializedName("isactive")
    @Expose
    private String isactive;

    /**
     * Each accessor pair reads or assigns one field directly, with no checks. A setter given null
     * stores null, and that field's key is then left out by getInnerJSONObject.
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

    public String getAadhar_No() {
        return Aadhar_No;
    }

    public void setAadhar_No(String aadhar_No) {
        Aadhar_No = aadhar_No;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBPL_APL() {
        return BPL_APL;
    }

    public void setBPL_APL(String BPL_APL) {
        this.BPL_APL = BPL_APL;
    }

    public String getCase_no() {
        return Case_no;
    }

    public void setCase_no(String case_no) {
        Case_no = case_no;
    }

    public String getCaste() {
        return Caste;
    }

    public void setCaste(String caste) {
        Caste = caste;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String created_By) {
        Created_By = created_By;
    }

    public String getDate_regis() {
        return Date_regis;
    }

    public void setDate_regis(String date_regis) {
        Date_regis = date_regis;
    }

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String district_Code) {
        District_Code = district_Code;
    }

    public String getEID() {
        return EID;
    }

    public void setEID(String EID) {
        this.EID = EID;
    }

    public String getEIDT() {
        return EIDT;
    }

    public void setEIDT(String EIDT) {
        this.EIDT = EIDT;
    }

    public String getFemale_child_born() {
        return Female_child_born;
    }

    public void setFemale_child_born(String female_child_born) {
        Female_child_born = female_child_born;
    }

    public String getFemale_child_live() {
        return Female_child_live;
    }

    public void setFemale_child_live(String female_child_live) {
        Female_child_live = female_child_live;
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

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String healthBlock_Code) {
        HealthBlock_Code = healthBlock_Code;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String healthFacility_Code) {
        HealthFacility_Code = healthFacility_Code;
    }

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String healthFacility_Type) {
        HealthFacility_Type = healthFacility_Type;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String healthSubFacility_Code) {
        HealthSubFacility_Code = healthSubFacility_Code;
    }

    public String getHus_current_age() {
        return Hus_current_age;
    }

    public void setHus_current_age(String hus_current_age) {
        Hus_current_age = hus_current_age;
    }

    public String getHus_marry_age() {
        return Hus_marry_age;
    }

    public void setHus_marry_age(String hus_marry_age) {
        Hus_marry_age = hus_marry_age;
    }

    public String getHusband_AadhaarLinked() {
        return Husband_AadhaarLinked;
    }

    public void setHusband_AadhaarLinked(String husband_AadhaarLinked) {
        Husband_AadhaarLinked = husband_AadhaarLinked;
    }

    public String getHusbandAadhaar_no() {
        return HusbandAadhaar_no;
    }

    public void setHusbandAadhaar_no(String husbandAadhaar_no) {
        HusbandAadhaar_no = husbandAadhaar_no;
    }

    public String getHusband_AccNo() {
        return Husband_AccNo;
    }

    public void setHusband_AccNo(String husband_AccNo) {
        Husband_AccNo = husband_AccNo;
    }

    public String getHusband_BankID() {
        return Husband_BankID;
    }

    public void setHusband_BankID(String husband_BankID) {
        Husband_BankID = husband_BankID;
    }

    public String getHusband_BranchName() {
        return Husband_BranchName;
    }

    public void setHusband_BranchName(String husband_BranchName) {
        Husband_BranchName = husband_BranchName;
    }

    public String getHusband_EID() {
        return Husband_EID;
    }

    public void setHusband_EID(String husband_EID) {
        Husband_EID = husband_EID;
    }

    public String getHusband_EIDT() {
        return Husband_EIDT;
    }

    public void setHusband_EIDT(String husband_EIDT) {
        Husband_EIDT = husband_EIDT;
    }

    public String getHusband_IFSCCode() {
        return Husband_IFSCCode;
    }

    public void setHusband_IFSCCode(String husband_IFSCCode) {
        Husband_IFSCCode = husband_IFSCCode;
    }

    public String getID_No() {
        return ID_No;
    }

    public void setID_No(String ID_No) {
        this.ID_No = ID_No;
    }

    public String getIdentity_number() {
        return Identity_number;
    }

    public void setIdentity_number(String identity_number) {
        Identity_number = identity_number;
    }

    public String getIdentity_type() {
        return Identity_type;
    }

    public void setIdentity_type(String identity_type) {
        Identity_type = identity_type;
    }

    public String getInfertilityOption() {
        return InfertilityOption;
    }

    public void setInfertilityOption(String infertilityOption) {
        InfertilityOption = infertilityOption;
    }

    public String getInfertility_refer() {
        return Infertility_refer;
    }

    public void setInfertility_refer(String infertility_refer) {
        Infertility_refer = infertility_refer;
    }

    public String getInfertilityReferDH() {
        return InfertilityReferDH;
    }

    public void setInfertilityReferDH(String infertilityReferDH) {
        InfertilityReferDH = infertilityReferDH;
    }

    public String getInfertility_status() {
        return Infertility_status;
    }

    public void setInfertility_status(String infertility_status) {
        Infertility_status = infertility_status;
    }

    public String getLandline_no() {
        return Landline_no;
    }

    public void setLandline_no(String landline_no) {
        Landline_no = landline_no;
    }

    public String getMale_child_born() {
        return Male_child_born;
    }

    public void setMale_child_born(String male_child_born) {
        Male_child_born = male_child_born;
    }

    public String getMale_child_live() {
        return Male_child_live;
    }

    public void setMale_child_live(String male_child_live) {
        Male_child_live = male_child_live;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String mobile_ID) {
        Mobile_ID = mobile_ID;
    }

    public String getMobile_no() {
        return Mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        Mobile_no = mobile_no;
    }

    public String getName_husband() {
        return Name_husband;
    }

    public void setName_husband(String name_husband) {
        Name_husband = name_husband;
    }

    public String getName_wife() {
        return Name_wife;
    }

    public void setName_wife(String name_wife) {
        Name_wife = name_wife;
    }

    public String getPW_AadhaarLinked() {
        return PW_AadhaarLinked;
    }

    public void setPW_AadhaarLinked(String PW_AadhaarLinked) {
        this.PW_AadhaarLinked = PW_AadhaarLinked;
    }

    public String getPW_AccNo() {
        return PW_AccNo;
    }

    public void setPW_AccNo(String PW_AccNo) {
        this.PW_AccNo = PW_AccNo;
    }

    public String getPW_BankID() {
        return PW_BankID;
    }

    public void setPW_BankID(String PW_BankID) {
        this.PW_BankID = PW_BankID;
    }

    public String getPW_BranchName() {
        return PW_BranchName;
    }

    public void setPW_BranchName(String PW_BranchName) {
        this.PW_BranchName = PW_BranchName;
    }

    public String getPW_IFSCCode() {
        return PW_IFSCCode;
    }

    public void setPW_IFSCCode(String PW_IFSCCode) {
        this.PW_IFSCCode = PW_IFSCCode;
    }

    public String getPregnant() {
        return Pregnant;
    }

    public void setPregnant(String pregnant) {
        Pregnant = pregnant;
    }

    public String getPregnant_test() {
        return Pregnant_test;
    }

    public void setPregnant_test(String pregnant_test) {
        Pregnant_test = pregnant_test;
    }


    public String getPrevious_status() {
        return previous_status;
    }

    /**
     * Uses this. because the parameter has the same name as the field. Without it, the assignment
     * would hit only the parameter and leave the field unchanged.
     */
    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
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

    public void setRegistration_no(String registration_no) {
        Registration_no = registration_no;
    }

    /**
     * Returns the stored "hashcode" string. The Object.hashCode() int comes from Object, since
     * this class does not override it.
     */
    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public String getReligion_Code() {
        return Religion_Code;
    }

    public void setReligion_Code(String religion_Code) {
        Religion_Code = religion_Code;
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

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String taluka_Code) {
        Taluka_Code = taluka_Code;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String village_Code) {
        Village_Code = village_Code;
    }

    public String getWhose_mobile() {
        return Whose_mobile;
    }

    public void setWhose_mobile(String whose_mobile) {
        Whose_mobile = whose_mobile;
    }

    public String getWife_current_age() {
        return Wife_current_age;
    }

    public void setWife_current_age(String wife_current_age) {
        Wife_current_age = wife_current_age;
    }

    public String getWife_marry_age() {
        return Wife_marry_age;
    }

    public void setWife_marry_age(String wife_marry_age) {
        Wife_marry_age = wife_marry_age;
    }

    public String getYoung_child_age_month() {
        return Young_child_age_month;
    }

    public void setYoung_child_age_month(String young_child_age_month) {
        Young_child_age_month = young_child_age_month;
    }

    public String getYoung_child_age_year() {
        return Young_child_age_year;
    }

    public void setYoung_child_age_year(String young_child_age_year) {
        Young_child_age_year = young_child_age_year;
    }

    public String getYoung_child_gender() {
        return Young_child_gender;
    }

    public void setYoung_child_gender(String young_child_gender) {
        Young_child_gender = young_child_gender;
    }





    /**
     * Plain text value. No clock is read here, so the value is only what a setter or Gson stored.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }



    public String getIsactive() {
        return isactive;
    }

    /**
     * As with the other setters, the value is stored as given and appears under "isactive" in the
     * next getInnerJSONObject call.
     */
    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public JSONObject getInnerJSONObject() {
        // A new object on each call means two calls give separate snapshots. Changing a field
        // between the calls affects only the second result.
        JSONObject innerJSONObject = new JSONObject();
        // All puts share one try block, so a failure at any put skips every put after it. The keys
        // already added stay in the returned object.
        try {


            // In org.json, put with a null value removes the key instead of storing JSON null. If
            // ANM_ID was never set, the result has no "ANM_ID" member at all, which matches Gson's
            // default of skipping null fields.
            innerJSONObject.put("ANM_ID", this.ANM_ID);
            innerJSONObject.put("ASHA_ID", this.ASHA_ID);
            innerJSONObject.put("Aadhar_No", this.Aadhar_No);
            innerJSONObject.put("Address", this.Address);
            innerJSONObject.put("BPL_APL", this.BPL_APL);
            innerJSONObject.put("Case_no", this.Case_no);
            innerJSONObject.put("Caste", this.Caste);
            innerJSONObject.put("Created_By", this.Created_By);
            innerJSONObject.put("Date_regis", this.Date_regis);
            innerJSONObject.put("District_Code", this.District_Code);
            innerJSONObject.put("EID", this.EID);
            innerJSONObject.put("EIDT", this.EIDT);
            innerJSONObject.put("Female_child_born", this.Female_child_born);
            innerJSONObject.put("Female_child_live", this.Female_child_live);
            // Both financial-year keys are written one after the other. Each carries its own
            // field's value, and a null one is simply left out.
            innerJSONObject.put("Financial_Year", this.Financial_Year);
            innerJSONObject.put("Financial_Yr", this.Financial_Yr);
            innerJSONObject.put("Flag", this.Flag);
            innerJSONObject.put("HealthBlock_Code", this.HealthBlock_Code);
            innerJSONObject.put("HealthFacility_Code", this.HealthFacility_Code);
            innerJSONObject.put("HealthFacility_Type", this.HealthFacility_Type);
            innerJSONObject.put("HealthSubFacility_Code", this.HealthSubFacility_Code);
            innerJSONObject.put("Hus_current_age", this.Hus_current_age);
            innerJSONObject.put("Hus_marry_age", this.Hus_marry_age);
            innerJSONObject.put("Husband_AadhaarLinked", this.Husband_AadhaarLinked);
            innerJSONObject.put("HusbandAadhaar_no", this.HusbandAadhaar_no);
            innerJSONObject.put("Husband_AccNo", this.Husband_AccNo);
            innerJSONObject.put("Husband_BankID", this.Husband_BankID);
            innerJSONObject.put("Husband_BranchName", this.Husband_BranchName);
            innerJSONObject.put("Husband_EID", this.Husband_EID);
            innerJSONObject.put("Husband_EIDT", this.Husband_EIDT);
            innerJSONObject.put("Husband_IFSCCode", this.Husband_IFSCCode);
            innerJSONObject.put("ID_No", this.ID_No);
            innerJSONObject.put("Identity_number", this.Identity_number);
            innerJSONObject.put("Identity_type", this.Identity_type);
            innerJSONObject.put("InfertilityOption", this.InfertilityOption);
            innerJSONObject.put("Infertility_refer", this.Infertility_refer);
            innerJSONObject.put("InfertilityReferDH", this.InfertilityReferDH);
            innerJSONObject.put("Infertility_status", this.Infertility_status);
            innerJSONObject.put("Landline_no", this.Landline_no);
            innerJSONObject.put("Male_child_born", this.Male_child_born);
            innerJSONObject.put("Male_child_live", this.Male_child_live);
            innerJSONObject.put("Mobile_ID", this.Mobile_ID);
            innerJSONObject.put("Mobile_no", this.Mobile_no);
            innerJSONObject.put("Name_husband", this.Name_husband);
            innerJSONObject.put("Name_wife", this.Name_wife);
            innerJSONObject.put("PW_AadhaarLinked", this.PW_AadhaarLinked);
            innerJSONObject.put("PW_AccNo", this.PW_AccNo);
            innerJSONObject.put("PW_BankID", this.PW_BankID);
            innerJSONObject.put("PW_BranchName", this.PW_BranchName);
            innerJSONObject.put("PW_IFSCCode", this.PW_IFSCCode);
            innerJSONObject.put("Pregnant", this.Pregnant);
            innerJSONObject.put("Pregnant_test", this.Pregnant_test);
            // Although previous_status is declared near the end of the class, it is put here among
            // the P keys. Members of a JSON object carry no order, so a receiver must look them up
            // by key and not by position.
            innerJSONObject.put("previous_status", this.previous_status);
            innerJSONObject.put("Register_srno", this.Register_srno);
            innerJSONObject.put("Registration_no", this.Registration_no);
            // Sends the stored string under "hashcode". This is the field value, not the int from
            // Object.hashCode().
            innerJSONObject.put("hashcode", this.hashcode);
            innerJSONObject.put("Religion_Code", this.Religion_Code);
            innerJSONObject.put("Rural_Urban", this.Rural_Urban);
            innerJSONObject.put("State_Code", this.State_Code);
            innerJSONObject.put("Taluka_Code", this.Taluka_Code);
            innerJSONObject.put("Village_Code", this.Village_Code);
            innerJSONObject.put("Whose_mobile", this.Whose_mobile);
            innerJSONObject.put("Wife_current_age", this.Wife_current_age);
            innerJSONObject.put("Wife_marry_age", this.Wife_marry_age);
            innerJSONObject.put("Young_child_age_month", this.Young_child_age_month);
            innerJSONObject.put("Young_child_age_year", this.Young_child_age_year);
            innerJSONObject.put("Young_child_gender", this.Young_child_gender);
            // The timestamp string is copied as is. Nothing formats it or fills it with the
            // current time here.
            innerJSONObject.put("timestamp", this.timestamp);
            // Last field copied. After this, every declared field has a matching put, one for each
            // key.
            innerJSONObject.put("isactive", this.isactive);           ;
        } catch (JSONException e) {
            // The exception is caught and logged through the Fabric HttpRequest.trace helper, not
            // rethrown, so callers cannot tell from the return value that a failure happened. If
            // getMessage() returns null, string concatenation writes the text "null" into the log
            // line.
            HttpRequest.trace("DefaultListItem.toString JSONException: " + e.getMessage());
        }
        // Never null: either the full set of non-null fields or the part added before an
        // exception.
        return innerJSONObject;
    }

}
