/*
 * Holds one child visit record as a mutable bean in which every field, the active flag included,
 * is a String. Instances are built only through the all-argument constructor, whose parameters
 * follow the field declaration order. After that, each value can be read or replaced through its
 * own get/set pair, and no method validates, parses or relates the values. Equality and hashing
 * come from Object, so equal-looking records are still distinct objects.
 */
package org.pelrevik.model;

/**
 * Declaring a constructor removes Java's implicit no-argument one, so each instance needs all
 * values supplied by position.
 */
public class ChildMedicalSetPojo {


    /**
     * Field names mix cases: visit_no, previous_status, hashcode, created_on, timestamp and
     * isactive start lowercase, while the rest start with a capital. Where a setter parameter
     * spells the name exactly the same way, the assignment needs `this.`.
     */
    private String visit_no;
    private String Taluka_Code;
    private String Visit_Date;
    private String Pneumonia;
    private String ASHA_ID;
    private String Mobile_ID;
    private String Remarks;
    private String Created_by;
    private String Immu_code;
    private String Case_no;
    private String Registration_no;
    private String Village_Code;
    private String previous_status;
    private String HealthFacility_Type;
    private String ANM_ID;
    private String HealthBlock_Code;
    private String District_Code;
    private String IP_address;
    private String hashcode;
    private String State_Code;
    private String Rural_Urban;
    private String HealthSubFacility_Code;
    private String HealthFacility_Code;
    private String ORS_Given;
    private String SNo;
    /**
     * This flag and Month_Complentary_Feeding are stored independently. A month can be set while
     * the feeding value says otherwise, and the class does not object.
     */
    private String Complentary_Feeding;
    /**
     * Unlike Created_by, which begins with a capital, this field is lowercase. Its parameter
     * therefore has the same name, and both its setter and the constructor need `this.created_on`.
     */
    private String created_on;
    private String Antibiotics_Given;
    private String Month_Complentary_Feeding;
    private String Diarrhoea;
    /**
     * The weight is text with no unit or numeric parsing. For example, "7.2" and "7.2 kg" are both
     * stored as given.
     */
    private String Child_Weight;
    private String Breastfeeding;
    private String timestamp;
    /**
     * Here the active flag is a String, so it may be null and any text is accepted. The pojo for
     * pregnancy visits uses a primitive boolean instead, and the two accessors differ accordingly:
     * getIsactive here, isIsactive there.
     */
    private String isactive;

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

    public String getVisit_Date() {
        return Visit_Date;
    }

    public void setVisit_Date(String visit_Date) {
        Visit_Date = visit_Date;
    }

    public String getPneumonia() {
        return Pneumonia;
    }

    public void setPneumonia(String pneumonia) {
        Pneumonia = pneumonia;
    }

    public String getASHA_ID() {
        return ASHA_ID;
    }

    public void setASHA_ID(String ASHA_ID) {
        this.ASHA_ID = ASHA_ID;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String mobile_ID) {
        Mobile_ID = mobile_ID;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getCreated_by() {
        return Created_by;
    }

    public void setCreated_by(String created_by) {
        Created_by = created_by;
    }

    public String getImmu_code() {
        return Immu_code;
    }

    public void setImmu_code(String immu_code) {
        Immu_code = immu_code;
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

    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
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

    public String getORS_Given() {
        return ORS_Given;
    }

    public void setORS_Given(String ORS_Given) {
        this.ORS_Given = ORS_Given;
    }

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getComplentary_Feeding() {
        return Complentary_Feeding;
    }

    public void setComplentary_Feeding(String complentary_Feeding) {
        Complentary_Feeding = complentary_Feeding;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getAntibiotics_Given() {
        return Antibiotics_Given;
    }

    public void setAntibiotics_Given(String antibiotics_Given) {
        Antibiotics_Given = antibiotics_Given;
    }

    public String getMonth_Complentary_Feeding() {
        return Month_Complentary_Feeding;
    }

    public void setMonth_Complentary_Feeding(String month_Complentary_Feeding) {
        Month_Complentary_Feeding = month_Complentary_Feeding;
    }

    public String getDiarrhoea() {
        return Diarrhoea;
    }

    public void setDiarrhoea(String diarrhoea) {
        Diarrhoea = diarrhoea;
    }

    public String getChild_Weight() {
        return Child_Weight;
    }

    public void setChild_Weight(String child_Weight) {
        Child_Weight = child_Weight;
    }

    public String getBreastfeeding() {
        return Breastfeeding;
    }

    public void setBreastfeeding(String breastfeeding) {
        Breastfeeding = breastfeeding;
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
     * The parameter shares the field's name, so without `this.` the value would be assigned to
     * itself and lost.
     */
    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    /**
     * Every argument is a String bound by position, so the compiler cannot catch two swapped
     * values, for example Pneumonia and Diarrhoea, or Visit_Date and created_on. The order must
     * match the field order and all call sites.
     */
    public ChildMedicalSetPojo(String visit_no, String taluka_Code, String visit_Date, String pneumonia, String ASHA_ID, String mobile_ID, String remarks, String created_by, String immu_code, String case_no, String registration_no, String village_Code, String previous_status, String healthFacility_Type, String ANM_ID, String healthBlock_Code, String district_Code, String IP_address, String hashcode, String state_Code, String rural_Urban, String healthSubFacility_Code, String healthFacility_Code, String ORS_Given, String SNo, String complentary_Feeding, String created_on, String antibiotics_Given, String month_Complentary_Feeding, String diarrhoea, String child_Weight, String breastfeeding, String timestamp, String isactive) {
        // Each `this.` assignment marks a parameter spelled exactly like its field. Dropping the
        // qualifier on any of these lines leaves that field null.
        this.visit_no = visit_no;
        Taluka_Code = taluka_Code;
        Visit_Date = visit_Date;
        Pneumonia = pneumonia;
        this.ASHA_ID = ASHA_ID;
        Mobile_ID = mobile_ID;
        Remarks = remarks;
        Created_by = created_by;
        Immu_code = immu_code;
        Case_no = case_no;
        Registration_no = registration_no;
        Village_Code = village_Code;
        this.previous_status = previous_status;
        HealthFacility_Type = healthFacility_Type;
        this.ANM_ID = ANM_ID;
        HealthBlock_Code = healthBlock_Code;
        District_Code = district_Code;
        this.IP_address = IP_address;
        this.hashcode = hashcode;
        State_Code = state_Code;
        Rural_Urban = rural_Urban;
        HealthSubFacility_Code = healthSubFacility_Code;
        HealthFacility_Code = healthFacility_Code;
        this.ORS_Given = ORS_Given;
        this.SNo = SNo;
        Complentary_Feeding = complentary_Feeding;
        this.created_on = created_on;
        Antibiotics_Given = antibiotics_Given;
        Month_Complentary_Feeding = month_Complentary_Feeding;
        Diarrhoea = diarrhoea;
        Child_Weight = child_Weight;
        Breastfeeding = breastfeeding;
        this.timestamp = timestamp;
        this.isactive = isactive;
    }
}
