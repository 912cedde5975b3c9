/*
 * Holds one person's entry from the NdhmDetails array in NdhmXml. It covers location and
 * registration codes, health id values, name, birth date, gender, contact and address data,
 * consent values, match and status values, split name parts and fields ending in _As_Rch. All 34
 * fields are strings with plain getters and setters, so nothing here formats, parses or
 * cross-checks a field. A JSON key that is missing simply leaves its field null.
 */
package org.pelrevik.model.NDHM;

public class NdhmDetails {

    private String
            State_Code,
            District_code,
            Registration_No,
            Pre_Registration_ID,

            HealthIdNumber,
            HealthId,
            Name,
            DOB, Gender,

            Mobile_no,
            PinCode,
            Home_Address,
            Change_Address_flag,
            Service_data,
            Name_match_score,
            Source_Beneficiary_Flag,
            Is_Consent_given,
            Consent_date,
            IP_Address,
            Created_On,
            Verified_Status,
            Created_Existing;

    /**
     * Second block, stored independently of the first. Nothing sets Name from firstName,
     * middleName and lastName, or DOB from Dob_As_Rch, so each value stays exactly as supplied.
     * Consent is likewise separate from Is_Consent_given. Aadhaar_Existing and hashcode share
     * names with fields in NdhmAadhaarExist and LogNdhmDetails, but no code links them.
     */
    private String
            rch_id, hashcode, _id, Aadhaar_Existing,
            firstName, middleName, lastName, Name_As_Rch, Dob_As_Rch, Address_As_Rch,
            Consent, Consent_UserId;


    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String state_Code) {
        State_Code = state_Code;
    }

    public String getDistrict_code() {
        return District_code;
    }

    public void setDistrict_code(String district_code) {
        District_code = district_code;
    }

    public String getRegistration_No() {
        return Registration_No;
    }

    public void setRegistration_No(String registration_No) {
        Registration_No = registration_No;
    }

    public String getPre_Registration_ID() {
        return Pre_Registration_ID;
    }

    public void setPre_Registration_ID(String pre_Registration_ID) {
        Pre_Registration_ID = pre_Registration_ID;
    }

    public String getHealthIdNumber() {
        return HealthIdNumber;
    }

    public void setHealthIdNumber(String healthIdNumber) {
        HealthIdNumber = healthIdNumber;
    }

    public String getHealthId() {
        return HealthId;
    }

    public void setHealthId(String healthId) {
        HealthId = healthId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDOB() {
        return DOB;
    }

    /**
     * this. is required because the parameter has the same name as the field. Most other setters
     * avoid this by using a lower-case parameter name, which differs from the capitalised field.
     */
    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getMobile_no() {
        return Mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        Mobile_no = mobile_no;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getHome_Address() {
        return Home_Address;
    }

    public void setHome_Address(String home_Address) {
        Home_Address = home_Address;
    }

    public String getChange_Address_flag() {
        return Change_Address_flag;
    }

    public void setChange_Address_flag(String change_Address_flag) {
        Change_Address_flag = change_Address_flag;
    }

    public String getService_data() {
        return Service_data;
    }

    public void setService_data(String service_data) {
        Service_data = service_data;
    }

    /**
     * Returned as text. A caller that compares scores numerically has to parse it first, and
     * parsing a null or non-numeric value fails.
     */
    public String getName_match_score() {
        return Name_match_score;
    }

    public void setName_match_score(String name_match_score) {
        Name_match_score = name_match_score;
    }

    public String getSource_Beneficiary_Flag() {
        return Source_Beneficiary_Flag;
    }

    public void setSource_Beneficiary_Flag(String source_Beneficiary_Flag) {
        Source_Beneficiary_Flag = source_Beneficiary_Flag;
    }

    /**
     * A text value, not a boolean, so any string passes through. Boolean.parseBoolean would treat
     * everything except true (in any case) as false.
     */
    public String getIs_Consent_given() {
        return Is_Consent_given;
    }

    public void setIs_Consent_given(String is_Consent_given) {
        Is_Consent_given = is_Consent_given;
    }

    public String getConsent_date() {
        return Consent_date;
    }

    public void setConsent_date(String consent_date) {
        Consent_date = consent_date;
    }

    public String getIP_Address() {
        return IP_Address;
    }

    /**
     * As in setDOB, the parameter and field share a name. Without this., the assignment would
     * store the parameter into itself and leave the field unchanged.
     */
    public void setIP_Address(String IP_Address) {
        this.IP_Address = IP_Address;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String created_On) {
        Created_On = created_On;
    }

    public String getVerified_Status() {
        return Verified_Status;
    }

    public void setVerified_Status(String verified_Status) {
        Verified_Status = verified_Status;
    }

    public String getCreated_Existing() {
        return Created_Existing;
    }

    public void setCreated_Existing(String created_Existing) {
        Created_Existing = created_Existing;
    }

    public String getRch_id() {
        return rch_id;
    }

    public void setRch_id(String rch_id) {
        this.rch_id = rch_id;
    }

    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    /**
     * The accessor name follows the field _id literally. Gson reads the field, not this method, so
     * the JSON key stays _id whatever the accessor is called.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAadhaar_Existing() {
        return Aadhaar_Existing;
    }

    public void setAadhaar_Existing(String aadhaar_Existing) {
        Aadhaar_Existing = aadhaar_Existing;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getName_As_Rch() {
        return Name_As_Rch;
    }

    public void setName_As_Rch(String name_As_Rch) {
        Name_As_Rch = name_As_Rch;
    }

    public String getDob_As_Rch() {
        return Dob_As_Rch;
    }

    public void setDob_As_Rch(String dob_As_Rch) {
        Dob_As_Rch = dob_As_Rch;
    }

    public String getAddress_As_Rch() {
        return Address_As_Rch;
    }

    public void setAddress_As_Rch(String address_As_Rch) {
        Address_As_Rch = address_As_Rch;
    }

    public String getConsent() {
        return Consent;
    }

    public void setConsent(String consent) {
        Consent = consent;
    }

    public String getConsent_UserId() {
        return Consent_UserId;
    }

    public void setConsent_UserId(String consent_UserId) {
        Consent_UserId = consent_UserId;
    }

    /**
     * Prints all 34 fields in declaration order, each in single quotes, so null shows as 'null'.
     * The output includes every stored value, such as Mobile_no, Home_Address and DOB, wherever
     * this string is printed or logged.
     */
    @Override
    public String toString() {
        return "NdhmDetails{" +
                "State_Code='" + State_Code + '\'' +
                ", District_code='" + District_code + '\'' +
                ", Registration_No='" + Registration_No + '\'' +
                ", Pre_Registration_ID='" + Pre_Registration_ID + '\'' +
                ", HealthIdNumber='" + HealthIdNumber + '\'' +
                ", HealthId='" + HealthId + '\'' +
                ", Name='" + Name + '\'' +
                ", DOB='" + DOB + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Mobile_no='" + Mobile_no + '\'' +
                ", PinCode='" + PinCode + '\'' +
                ", Home_Address='" + Home_Address + '\'' +
                ", Change_Address_flag='" + Change_Address_flag + '\'' +
                ", Service_data='" + Service_data + '\'' +
                ", Name_match_score='" + Name_match_score + '\'' +
                ", Source_Beneficiary_Flag='" + Source_Beneficiary_Flag + '\'' +
                ", Is_Consent_given='" + Is_Consent_given + '\'' +
                ", Consent_date='" + Consent_date + '\'' +
                ", IP_Address='" + IP_Address + '\'' +
                ", Created_On='" + Created_On + '\'' +
                ", Verified_Status='" + Verified_Status + '\'' +
                ", Created_Existing='" + Created_Existing + '\'' +
                ", rch_id='" + rch_id + '\'' +
                ", hashcode='" + hashcode + '\'' +
                ", _id='" + _id + '\'' +
                ", Aadhaar_Existing='" + Aadhaar_Existing + '\'' +
                ", firstName='" + firstName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", Name_As_Rch='" + Name_As_Rch + '\'' +
                ", Dob_As_Rch='" + Dob_As_Rch + '\'' +
                ", Address_As_Rch='" + Address_As_Rch + '\'' +
                ", Consent='" + Consent + '\'' +
                ", Consent_UserId='" + Consent_UserId + '\'' +
                '}';
    }
}
