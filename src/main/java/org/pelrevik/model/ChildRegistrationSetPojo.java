/*
 * Holds one child registration record as plain mutable fields. The all-arguments constructor fills
 * every field in one pass, and matching getter and setter pairs then read or replace the 49 String
 * fields one at a time. No value is parsed, checked or normalised, so dates, weight, codes and
 * flags stay as text exactly as supplied, and null is stored wherever null is passed. The four
 * Integer fields are transient and are assigned only by the constructor. Because equals and
 * hashCode are inherited from Object, two instances with identical field values are still
 * different keys in a HashMap or HashSet.
 */
package org.pelrevik.model;

public class ChildRegistrationSetPojo {
    private String Mother_Reg_no;
    private String Taluka_Code;
    private String Birth_Date;
    private String ASHA_ID;
    private String Address;
    private String Registration_Date;
    private String Gender;
    private String Mobile_ID;
    /**
     * Financial_Yr and Financial_Year are independent fields, each with its own constructor
     * argument and accessors, so writing one leaves the other as it was.
     */
    private String Financial_Yr;
    private String Name_Mother;
    private String Child_EIDT;
    private String Child_EID;
    private String Register_srno;
    private String Child_Aadhar_No;
    private String Birth_Certificate_No;
    private String Case_no;
    private String Registration_no;
    private String Village_Code;
    private String Identity_type;
    /**
     * The constructor always assigns its previous_status argument after this initializer has run,
     * so a constructed object holds whatever was passed, null included, not the empty string.
     */
    private String previous_status = "";
    private String HealthFacility_Type;
    private String Financial_Year;
    private String Landline_no;
    private String ANM_ID;
    private String Status;
    private String DeliveryLocationID;
    private String HealthBlock_Code;
    private String Religion_code;
    private String District_Code;
    private String IP_address;
    private String Name_Child;
    private String Delivery_Location;
    private String Weight;
    private String State_Code;
    private String Rural_Urban;
    private String HealthSubFacility_Code;
    private String HealthFacility_Code;
    private String SNo;
    private String Mobile_no;
    private String Caste;
    private String Created_By;
    private String Name_Father;
    private String Mobile_Relates_To;
    private String Identity_number;
    private String Birth_place;
    /**
     * This is ordinary record data; getHashcode and setHashcode differ in name and return type
     * from Object.hashCode, which is not overridden here and stays identity-based.
     */
    private String hashcode;
    private String isUpdate;
    private String timestamp;
    private String isactive;

    /**
     * These four are transient, so serializers that skip transient fields leave them out of the
     * output and do not fill them when reading an object back.
     */
    private transient Integer is_ili_symptom;
    private transient Integer is_contact_covid;
    private transient Integer covid_test_done;
    private transient Integer covid_test_result;

    /**
     * Parameters follow field declaration order, and all but the last four are String, so two text
     * arguments passed in each other's slots still compile; for example, a registration date given
     * as birth_Date is stored as the birth date without complaint.
     */
    public ChildRegistrationSetPojo(String mother_Reg_no, String taluka_Code, String birth_Date, String ASHA_ID, String address, String registration_Date, String gender, String mobile_ID, String financial_Yr, String name_Mother, String child_EIDT, String child_EID, String register_srno, String child_Aadhar_No, String birth_Certificate_No, String case_no, String registration_no, String village_Code, String identity_type, String previous_status, String healthFacility_Type, String financial_Year, String landline_no, String ANM_ID, String status, String deliveryLocationID, String healthBlock_Code, String religion_code, String district_Code, String ip_address, String name_Child, String delivery_Location, String weight, String state_Code, String rural_Urban, String healthSubFacility_Code, String healthFacility_Code, String SNo, String mobile_no, String caste, String created_By, String name_Father, String mobile_Relates_To, String identity_number, String birth_place, String hashcode, String isUpdate, String timestamp, String isactive, Integer is_ili_symptom, Integer is_contact_covid, Integer covid_test_done, Integer covid_test_result) {
        Mother_Reg_no = mother_Reg_no;
        Taluka_Code = taluka_Code;
        Birth_Date = birth_Date;
        // Parameters spelled exactly like their field (ASHA_ID, ANM_ID, SNo, previous_status,
        // hashcode, isUpdate, timestamp, isactive) need this. on the left, because a bare name
        // would assign the parameter to itself and leave the field null; the others differ in the
        // case of their first letter, so a bare field name is enough.
        this.ASHA_ID = ASHA_ID;
        Address = address;
        Registration_Date = registration_Date;
        Gender = gender;
        Mobile_ID = mobile_ID;
        Financial_Yr = financial_Yr;
        Name_Mother = name_Mother;
        Child_EIDT = child_EIDT;
        Child_EID = child_EID;
        Register_srno = register_srno;
        Child_Aadhar_No = child_Aadhar_No;
        Birth_Certificate_No = birth_Certificate_No;
        Case_no = case_no;
        Registration_no = registration_no;
        Village_Code = village_Code;
        Identity_type = identity_type;
        this.previous_status = previous_status;
        HealthFacility_Type = healthFacility_Type;
        Financial_Year = financial_Year;
        Landline_no = landline_no;
        this.ANM_ID = ANM_ID;
        Status = status;
        DeliveryLocationID = deliveryLocationID;
        HealthBlock_Code = healthBlock_Code;
        Religion_code = religion_code;
        District_Code = district_Code;
        // IP_address starts as the fixed string "0" on every constructed object, and only
        // setIP_address stores a different value.
        IP_address = "0";
        Name_Child = name_Child;
        Delivery_Location = delivery_Location;
        Weight = weight;
        State_Code = state_Code;
        Rural_Urban = rural_Urban;
        HealthSubFacility_Code = healthSubFacility_Code;
        HealthFacility_Code = healthFacility_Code;
        this.SNo = SNo;
        Mobile_no = mobile_no;
        Caste = caste;
        Created_By = created_By;
        Name_Father = name_Father;
        Mobile_Relates_To = mobile_Relates_To;
        Identity_number = identity_number;
        Birth_place = birth_place;
        this.hashcode = hashcode;
        this.isUpdate = isUpdate;
        this.timestamp = timestamp;
        this.isactive = isactive;

        // The four parameters are boxed Integers, so null may be passed and stored; code that
        // unboxes them into int would then throw NullPointerException.
        this.is_ili_symptom=is_ili_symptom;
        this.is_contact_covid=is_contact_covid;
        this.covid_test_done=covid_test_done;
        this.covid_test_result=covid_test_result;
    }

    /**
     * Each getter returns the stored reference unchanged, so a field never given a value, or given
     * null, reads back as null with no fallback.
     */
    public String getMother_Reg_no() {
        return Mother_Reg_no;
    }

    /**
     * Each setter assigns its argument directly, without trimming or validation, and setters may
     * be called in any order after construction.
     */
    public void setMother_Reg_no(String Mother_Reg_no) {
        this.Mother_Reg_no = Mother_Reg_no;
    }

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String Taluka_Code) {
        this.Taluka_Code = Taluka_Code;
    }

    public String getBirth_Date() {
        return Birth_Date;
    }

    /**
     * The date is kept as text in whatever format the caller used, so comparing two of these
     * strings orders them character by character rather than by calendar date.
     */
    public void setBirth_Date(String Birth_Date) {
        this.Birth_Date = Birth_Date;
    }

    public String getASHA_ID() {
        return ASHA_ID;
    }

    public void setASHA_ID(String ASHA_ID) {
        this.ASHA_ID = ASHA_ID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getRegistration_Date() {
        return Registration_Date;
    }

    public void setRegistration_Date(String Registration_Date) {
        this.Registration_Date = Registration_Date;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String Mobile_ID) {
        this.Mobile_ID = Mobile_ID;
    }

    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    /**
     * This writes only Financial_Yr; Financial_Year keeps its own value.
     */
    public void setFinancial_Yr(String Financial_Yr) {
        this.Financial_Yr = Financial_Yr;
    }

    public String getName_Mother() {
        return Name_Mother;
    }

    public void setName_Mother(String Name_Mother) {
        this.Name_Mother = Name_Mother;
    }

    public String getChild_EIDT() {
        return Child_EIDT;
    }

    public void setChild_EIDT(String Child_EIDT) {
        this.Child_EIDT = Child_EIDT;
    }

    public String getChild_EID() {
        return Child_EID;
    }

    public void setChild_EID(String Child_EID) {
        this.Child_EID = Child_EID;
    }

    public String getRegister_srno() {
        return Register_srno;
    }

    public void setRegister_srno(String Register_srno) {
        this.Register_srno = Register_srno;
    }

    public String getChild_Aadhar_No() {
        return Child_Aadhar_No;
    }

    public void setChild_Aadhar_No(String Child_Aadhar_No) {
        this.Child_Aadhar_No = Child_Aadhar_No;
    }

    public String getBirth_Certificate_No() {
        return Birth_Certificate_No;
    }

    public void setBirth_Certificate_No(String Birth_Certificate_No) {
        this.Birth_Certificate_No = Birth_Certificate_No;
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

    public String getIdentity_type() {
        return Identity_type;
    }

    public void setIdentity_type(String Identity_type) {
        this.Identity_type = Identity_type;
    }

    public String getPrevious_status() {
        return previous_status;
    }

    /**
     * This replaces the previous value, including the empty-string default, with exactly what is
     * passed, so passing null leaves the field null.
     */
    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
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

    /**
     * This writes only Financial_Year; Financial_Yr keeps its own value.
     */
    public void setFinancial_Year(String Financial_Year) {
        this.Financial_Year = Financial_Year;
    }

    public String getLandline_no() {
        return Landline_no;
    }

    public void setLandline_no(String Landline_no) {
        this.Landline_no = Landline_no;
    }

    public String getANM_ID() {
        return ANM_ID;
    }

    public void setANM_ID(String ANM_ID) {
        this.ANM_ID = ANM_ID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getDeliveryLocationID() {
        return DeliveryLocationID;
    }

    public void setDeliveryLocationID(String DeliveryLocationID) {
        this.DeliveryLocationID = DeliveryLocationID;
    }

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String HealthBlock_Code) {
        this.HealthBlock_Code = HealthBlock_Code;
    }

    public String getReligion_code() {
        return Religion_code;
    }

    public void setReligion_code(String Religion_code) {
        this.Religion_code = Religion_code;
    }

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String District_Code) {
        this.District_Code = District_Code;
    }

    /**
     * Returns "0" for a freshly constructed object until setIP_address is called.
     */
    public String getIP_address() {
        return IP_address;
    }

    public void setIP_address(String IP_address) {
        this.IP_address = IP_address;
    }

    public String getName_Child() {
        return Name_Child;
    }

    public void setName_Child(String Name_Child) {
        this.Name_Child = Name_Child;
    }

    public String getDelivery_Location() {
        return Delivery_Location;
    }

    public void setDelivery_Location(String Delivery_Location) {
        this.Delivery_Location = Delivery_Location;
    }

    /**
     * Weight is text, not a number, so arithmetic needs parsing first; Double.parseDouble would
     * throw on null or on text that is not a number.
     */
    public String getWeight() {
        return Weight;
    }

    public void setWeight(String Weight) {
        this.Weight = Weight;
    }

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String State_Code) {
        this.State_Code = State_Code;
    }

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String Rural_Urban) {
        this.Rural_Urban = Rural_Urban;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String HealthSubFacility_Code) {
        this.HealthSubFacility_Code = HealthSubFacility_Code;
    }

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String HealthFacility_Code) {
        this.HealthFacility_Code = HealthFacility_Code;
    }

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getMobile_no() {
        return Mobile_no;
    }

    public void setMobile_no(String Mobile_no) {
        this.Mobile_no = Mobile_no;
    }

    public String getCaste() {
        return Caste;
    }

    public void setCaste(String Caste) {
        this.Caste = Caste;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String Created_By) {
        this.Created_By = Created_By;
    }

    public String getName_Father() {
        return Name_Father;
    }

    public void setName_Father(String Name_Father) {
        this.Name_Father = Name_Father;
    }

    public String getMobile_Relates_To() {
        return Mobile_Relates_To;
    }

    public void setMobile_Relates_To(String Mobile_Relates_To) {
        this.Mobile_Relates_To = Mobile_Relates_To;
    }

    public String getIdentity_number() {
        return Identity_number;
    }

    public void setIdentity_number(String Identity_number) {
        this.Identity_number = Identity_number;
    }

    public String getBirth_place() {
        return Birth_place;
    }

    public void setBirth_place(String Birth_place) {
        this.Birth_place = Birth_place;
    }

    /**
     * Returns the stored string; it has no connection to the object's identity hash.
     */
    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    /**
     * isUpdate, timestamp and isactive are Strings, so any flag or time test elsewhere compares
     * text, and a null value matches no literal it is compared against.
     */
    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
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

    /**
     * As with the other setters, no conversion happens, so the value read back by getIsactive is
     * this exact string.
     */
    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }
}
