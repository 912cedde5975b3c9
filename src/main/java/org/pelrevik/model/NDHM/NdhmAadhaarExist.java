/*
 * Holds one entry of the NdhmAadhaarExist array inside AadharExistingNdhmXml. The entry has a
 * registration number, a health id number, an Aadhaar_Existing value, an IP address and location
 * codes for state, district, block, taluka, facility, sub-facility and village. It is a plain
 * string bean, and nothing in it is validated or derived.
 */
package org.pelrevik.model.NDHM;

public class NdhmAadhaarExist {

    String State_Code, Registration_No, HealthIdNumber, Aadhaar_Existing, IP_Address, District_code,
            Health_Block_Code, Taluka_Code, Health_Facility_Code, Health_Sub_Facility_Code, Village_Code;

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String state_Code) {
        State_Code = state_Code;
    }

    public String getRegistration_No() {
        return Registration_No;
    }

    public void setRegistration_No(String registration_No) {
        Registration_No = registration_No;
    }

    public String getHealthIdNumber() {
        return HealthIdNumber;
    }

    public void setHealthIdNumber(String healthIdNumber) {
        HealthIdNumber = healthIdNumber;
    }

    public String getAadhaar_Existing() {
        return Aadhaar_Existing;
    }

    public void setAadhaar_Existing(String aadhaar_Existing) {
        Aadhaar_Existing = aadhaar_Existing;
    }

    public String getIP_Address() {
        return IP_Address;
    }

    /**
     * Here the parameter has the same name as the field, so this. is required. The other setters
     * can assign the bare field only because their lower-case parameter names differ from the
     * capitalised fields.
     */
    public void setIP_Address(String IP_Address) {
        this.IP_Address = IP_Address;
    }

    public String getDistrict_code() {
        return District_code;
    }

    public void setDistrict_code(String district_code) {
        District_code = district_code;
    }

    public String getHealth_Block_Code() {
        return Health_Block_Code;
    }

    public void setHealth_Block_Code(String health_Block_Code) {
        Health_Block_Code = health_Block_Code;
    }

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String taluka_Code) {
        Taluka_Code = taluka_Code;
    }

    public String getHealth_Facility_Code() {
        return Health_Facility_Code;
    }

    public void setHealth_Facility_Code(String health_Facility_Code) {
        Health_Facility_Code = health_Facility_Code;
    }

    public String getHealth_Sub_Facility_Code() {
        return Health_Sub_Facility_Code;
    }

    public void setHealth_Sub_Facility_Code(String health_Sub_Facility_Code) {
        Health_Sub_Facility_Code = health_Sub_Facility_Code;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String village_Code) {
        Village_Code = village_Code;
    }

    /**
     * Lists all 11 fields in declaration order, each quoted, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "NdhmAadhaarExist{" +
                "State_Code='" + State_Code + '\'' +
                ", Registration_No='" + Registration_No + '\'' +
                ", HealthIdNumber='" + HealthIdNumber + '\'' +
                ", Aadhaar_Existing='" + Aadhaar_Existing + '\'' +
                ", IP_Address='" + IP_Address + '\'' +
                ", District_code='" + District_code + '\'' +
                ", Health_Block_Code='" + Health_Block_Code + '\'' +
                ", Taluka_Code='" + Taluka_Code + '\'' +
                ", Health_Facility_Code='" + Health_Facility_Code + '\'' +
                ", Health_Sub_Facility_Code='" + Health_Sub_Facility_Code + '\'' +
                ", Village_Code='" + Village_Code + '\'' +
                '}';
    }
}
