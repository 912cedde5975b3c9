/*
 * Holds one couple's register record as a flat, mutable bean. Every value except mode and isactive
 * is a String, stored and returned exactly as given, with no parsing, trimming or validation.
 * ECRegisterPOJO wraps an Ecxml, which holds an array of these records, so a whole register is
 * that nesting ending here. Fields start as null, mode as 0 and isactive as false until a setter
 * runs, and setters may be called in any order. Accessors follow JavaBeans naming, and toString
 * renders every field for inspection.
 */
package org.pelrevik.model.EcRegister;

/**
 * The class does not override equals or hashCode, so two records with identical field values are
 * still unequal and hash by object identity. The hashcode field below plays no part in that.
 */
public class CoupleEntryList {
    /**
     * The PW_ and Husband_ prefixes give two parallel sets of bank fields: IFSCCode, BranchName,
     * BankID, AccNo and AadhaarLinked. Each is set on its own, and nothing here keeps either set
     * complete or consistent with the other.
     */
    private String Husband_IFSCCode;

    private String PW_BranchName;

    /**
     * Infertility_status, Infertility_refer, InfertilityReferDH and InfertilityOption are four
     * independent strings. No code here ties one value to another, so a caller must keep them in
     * agreement.
     */
    private String Infertility_status;

    /**
     * The location codes State_Code, District_Code, Taluka_Code, HealthBlock_Code,
     * HealthFacility_Code, HealthSubFacility_Code and Village_Code are separate strings. Nothing
     * checks that they nest inside one another or that any is present.
     */
    private String Taluka_Code;

    private String ASHA_ID;

    private String Address;

    /**
     * Child counts such as this one, Female_child_live, Male_child_born and Female_child_born are
     * held as text, for example "2". A caller doing arithmetic must parse them, and
     * Integer.parseInt throws on null or "".
     */
    private String Male_child_live;

    private String Husband_EID;

    private String Infertility_refer;

    private String Female_child_live;

    private String Mobile_ID;

    /**
     * This is one of only two non-String fields. When never set it reads as 0, and toString prints
     * it unquoted, as mode=0.
     */
    private int mode;

    /**
     * Financial_Yr and Financial_Year are distinct fields with their own accessors. Setting one
     * leaves the other unchanged, so code must read the same one it wrote.
     */
    private String Financial_Yr;

    private String EIDT;

    private String Register_srno;

    private String Young_child_gender;

    private String Registration_no;

    private String PW_IFSCCode;

    private String previous_status;

    private String Village_Code;

    private String ANM_ID;

    private String Landline_no;

    private String EID;

    private String HealthBlock_Code;

    private String District_Code;

    /**
     * This is a plain String with no link to Object.hashCode. It is only stored and returned
     * through getHashcode and setHashcode.
     */
    private String hashcode;

    private String PW_AadhaarLinked;

    private String PW_BankID;

    private String Flag;

    /**
     * Ages, including Wife_marry_age, Hus_current_age and Wife_current_age, are strings with no
     * range check. A value such as "-1" or "abc" is kept as is.
     */
    private String Hus_marry_age;

    private String Husband_BranchName;

    private String HealthSubFacility_Code;

    private String Rural_Urban;

    private String State_Code;

    private String HusbandAadhaar_no;

    private String PW_AccNo;

    private String Husband_EIDT;

    private String Caste;

    private String Created_By;

    private String Husband_AadhaarLinked;

    private String Husband_AccNo;

    /**
     * Whose_mobile, Mobile_no, Mobile_ID and Landline_no are unrelated fields. Setting one does
     * not fill or clear the others.
     */
    private String Whose_mobile;

    private String Wife_current_age;

    private String BPL_APL;

    /**
     * A primitive boolean defaults to false, so a record never given setIsactive(true) reads as
     * inactive. There is no way to tell "never set" apart from false.
     */
    private boolean isactive;

    private String Pregnant_test;

    private String Religion_Code;

    private String Aadhar_No;

    private String Female_child_born;

    private String Hus_current_age;

    private String Case_no;

    private String Name_wife;

    private String Identity_type;

    private String Financial_Year;

    private String HealthFacility_Type;

    /**
     * Young_child_age_month and Young_child_age_year are separate strings. No check limits months
     * to below 12 or combines the two into one age.
     */
    private String Young_child_age_month;

    private String Male_child_born;

    /**
     * The timestamp and Date_regis values are kept as text with no enforced format. Any ordering
     * or date arithmetic depends on how callers fill them.
     */
    private String timestamp;

    private String Pregnant;

    private String InfertilityReferDH;

    private String Name_husband;

    private String Date_regis;

    private String Wife_marry_age;

    private String HealthFacility_Code;

    private String Mobile_no;

    private String Husband_BankID;

    private String InfertilityOption;

    /**
     * Identity_type and Identity_number are independent. Nothing verifies that the number fits the
     * stated type.
     */
    private String Identity_number;

    private String Young_child_age_year;
    /**
     * HealthId and HealthIdNumber are two separate values, each with its own getter and setter.
     */
    private String HealthId;
    private String HealthIdNumber;

    /**
     * Like every getter here, this returns the stored reference unchanged, or null if the setter
     * never ran.
     */
    public String getHusband_IFSCCode ()
    {
        return Husband_IFSCCode;
    }

    /**
     * Like every setter here, this overwrites the field without checks. Passing null clears it,
     * and an empty string is kept as empty rather than turned into null.
     */
    public void setHusband_IFSCCode (String Husband_IFSCCode)
    {
        this.Husband_IFSCCode = Husband_IFSCCode;
    }

    public String getPW_BranchName ()
    {
        return PW_BranchName;
    }

    public void setPW_BranchName (String PW_BranchName)
    {
        this.PW_BranchName = PW_BranchName;
    }

    public String getInfertility_status ()
    {
        return Infertility_status;
    }

    public void setInfertility_status (String Infertility_status)
    {
        this.Infertility_status = Infertility_status;
    }

    public String getTaluka_Code ()
    {
        return Taluka_Code;
    }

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

    public String getAddress ()
    {
        return Address;
    }

    public void setAddress (String Address)
    {
        this.Address = Address;
    }

    public String getMale_child_live ()
    {
        return Male_child_live;
    }

    public void setMale_child_live (String Male_child_live)
    {
        this.Male_child_live = Male_child_live;
    }

    public String getHusband_EID ()
    {
        return Husband_EID;
    }

    public void setHusband_EID (String Husband_EID)
    {
        this.Husband_EID = Husband_EID;
    }

    public String getInfertility_refer ()
    {
        return Infertility_refer;
    }

    public void setInfertility_refer (String Infertility_refer)
    {
        this.Infertility_refer = Infertility_refer;
    }

    public String getFemale_child_live ()
    {
        return Female_child_live;
    }

    public void setFemale_child_live (String Female_child_live)
    {
        this.Female_child_live = Female_child_live;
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

    public String getEIDT ()
    {
        return EIDT;
    }

    public void setEIDT (String EIDT)
    {
        this.EIDT = EIDT;
    }

    public String getRegister_srno ()
    {
        return Register_srno;
    }

    public void setRegister_srno (String Register_srno)
    {
        this.Register_srno = Register_srno;
    }

    public String getYoung_child_gender ()
    {
        return Young_child_gender;
    }

    public void setYoung_child_gender (String Young_child_gender)
    {
        this.Young_child_gender = Young_child_gender;
    }

    public String getRegistration_no ()
    {
        return Registration_no;
    }

    public void setRegistration_no (String Registration_no)
    {
        this.Registration_no = Registration_no;
    }

    public String getPW_IFSCCode ()
    {
        return PW_IFSCCode;
    }

    public void setPW_IFSCCode (String PW_IFSCCode)
    {
        this.PW_IFSCCode = PW_IFSCCode;
    }

    public String getPrevious_status() {
        return previous_status;
    }

    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
    }

    public String getVillage_Code ()
    {
        return Village_Code;
    }

    public void setVillage_Code (String Village_Code)
    {
        this.Village_Code = Village_Code;
    }

    public String getANM_ID ()
    {
        return ANM_ID;
    }

    public void setANM_ID (String ANM_ID)
    {
        this.ANM_ID = ANM_ID;
    }

    public String getLandline_no ()
    {
        return Landline_no;
    }

    public void setLandline_no (String Landline_no)
    {
        this.Landline_no = Landline_no;
    }

    public String getEID ()
    {
        return EID;
    }

    public void setEID (String EID)
    {
        this.EID = EID;
    }

    public String getHealthBlock_Code ()
    {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code (String HealthBlock_Code)
    {
        this.HealthBlock_Code = HealthBlock_Code;
    }

    public String getDistrict_Code ()
    {
        return District_Code;
    }

    public void setDistrict_Code (String District_Code)
    {
        this.District_Code = District_Code;
    }

    /**
     * Because this is spelled getHashcode and not hashCode, it does not override Object.hashCode,
     * and hash-based collections never call it.
     */
    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public String getPW_AadhaarLinked ()
    {
        return PW_AadhaarLinked;
    }

    public void setPW_AadhaarLinked (String PW_AadhaarLinked)
    {
        this.PW_AadhaarLinked = PW_AadhaarLinked;
    }

    public String getPW_BankID ()
    {
        return PW_BankID;
    }

    public void setPW_BankID (String PW_BankID)
    {
        this.PW_BankID = PW_BankID;
    }

    public String getFlag ()
    {
        return Flag;
    }

    public void setFlag (String Flag)
    {
        this.Flag = Flag;
    }

    public String getHus_marry_age ()
    {
        return Hus_marry_age;
    }

    public void setHus_marry_age (String Hus_marry_age)
    {
        this.Hus_marry_age = Hus_marry_age;
    }

    public String getHusband_BranchName ()
    {
        return Husband_BranchName;
    }

    public void setHusband_BranchName (String Husband_BranchName)
    {
        this.Husband_BranchName = Husband_BranchName;
    }

    public String getHealthSubFacility_Code ()
    {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code (String HealthSubFacility_Code)
    {
        this.HealthSubFacility_Code = HealthSubFacility_Code;
    }

    public String getRural_Urban ()
    {
        return Rural_Urban;
    }

    public void setRural_Urban (String Rural_Urban)
    {
        this.Rural_Urban = Rural_Urban;
    }

    public String getState_Code ()
    {
        return State_Code;
    }

    public void setState_Code (String State_Code)
    {
        this.State_Code = State_Code;
    }

    public String getHusbandAadhaar_no ()
    {
        return HusbandAadhaar_no;
    }

    public void setHusbandAadhaar_no (String HusbandAadhaar_no)
    {
        this.HusbandAadhaar_no = HusbandAadhaar_no;
    }

    public String getPW_AccNo ()
    {
        return PW_AccNo;
    }

    public void setPW_AccNo (String PW_AccNo)
    {
        this.PW_AccNo = PW_AccNo;
    }

    public String getHusband_EIDT ()
    {
        return Husband_EIDT;
    }

    public void setHusband_EIDT (String Husband_EIDT)
    {
        this.Husband_EIDT = Husband_EIDT;
    }

    public String getCaste ()
    {
        return Caste;
    }

    public void setCaste (String Caste)
    {
        this.Caste = Caste;
    }

    public String getCreated_By ()
    {
        return Created_By;
    }

    public void setCreated_By (String Created_By)
    {
        this.Created_By = Created_By;
    }

    public String getHusband_AadhaarLinked ()
    {
        return Husband_AadhaarLinked;
    }

    public void setHusband_AadhaarLinked (String Husband_AadhaarLinked)
    {
        this.Husband_AadhaarLinked = Husband_AadhaarLinked;
    }

    public String getHusband_AccNo ()
    {
        return Husband_AccNo;
    }

    public void setHusband_AccNo (String Husband_AccNo)
    {
        this.Husband_AccNo = Husband_AccNo;
    }

    public String getWhose_mobile ()
    {
        return Whose_mobile;
    }

    public void setWhose_mobile (String Whose_mobile)
    {
        this.Whose_mobile = Whose_mobile;
    }

    public String getWife_current_age ()
    {
        return Wife_current_age;
    }

    public void setWife_current_age (String Wife_current_age)
    {
        this.Wife_current_age = Wife_current_age;
    }

    public String getBPL_APL ()
    {
        return BPL_APL;
    }

    public void setBPL_APL (String BPL_APL)
    {
        this.BPL_APL = BPL_APL;
    }

    /**
     * The boolean accessor uses the is prefix, so bean tools see a property named isactive reached
     * through isIsactive and setIsactive.
     */
    public boolean isIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    public String getPregnant_test ()
    {
        return Pregnant_test;
    }

    public void setPregnant_test (String Pregnant_test)
    {
        this.Pregnant_test = Pregnant_test;
    }

    public String getReligion_Code ()
    {
        return Religion_Code;
    }

    public void setReligion_Code (String Religion_Code)
    {
        this.Religion_Code = Religion_Code;
    }

    /**
     * Aadhar_No and HusbandAadhaar_no are spelled differently and are distinct fields. Code must
     * pair getAadhar_No and getHusbandAadhaar_no with the matching setters.
     */
    public String getAadhar_No ()
    {
        return Aadhar_No;
    }

    public void setAadhar_No (String Aadhar_No)
    {
        this.Aadhar_No = Aadhar_No;
    }

    public String getFemale_child_born ()
    {
        return Female_child_born;
    }

    public void setFemale_child_born (String Female_child_born)
    {
        this.Female_child_born = Female_child_born;
    }

    public String getHus_current_age ()
    {
        return Hus_current_age;
    }

    public void setHus_current_age (String Hus_current_age)
    {
        this.Hus_current_age = Hus_current_age;
    }

    public String getCase_no ()
    {
        return Case_no;
    }

    public void setCase_no (String Case_no)
    {
        this.Case_no = Case_no;
    }

    public String getName_wife ()
    {
        return Name_wife;
    }

    public void setName_wife (String Name_wife)
    {
        this.Name_wife = Name_wife;
    }

    public String getIdentity_type ()
    {
        return Identity_type;
    }

    public void setIdentity_type (String Identity_type)
    {
        this.Identity_type = Identity_type;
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

    public String getYoung_child_age_month ()
    {
        return Young_child_age_month;
    }

    public void setYoung_child_age_month (String Young_child_age_month)
    {
        this.Young_child_age_month = Young_child_age_month;
    }

    public String getMale_child_born ()
    {
        return Male_child_born;
    }

    public void setMale_child_born (String Male_child_born)
    {
        this.Male_child_born = Male_child_born;
    }

    public String getTimestamp ()
    {
        return timestamp;
    }

    public void setTimestamp (String timestamp)
    {
        this.timestamp = timestamp;
    }

    public String getPregnant ()
    {
        return Pregnant;
    }

    public void setPregnant (String Pregnant)
    {
        this.Pregnant = Pregnant;
    }

    public String getInfertilityReferDH ()
    {
        return InfertilityReferDH;
    }

    public void setInfertilityReferDH (String InfertilityReferDH)
    {
        this.InfertilityReferDH = InfertilityReferDH;
    }

    public String getName_husband ()
    {
        return Name_husband;
    }

    public void setName_husband (String Name_husband)
    {
        this.Name_husband = Name_husband;
    }

    public String getDate_regis ()
    {
        return Date_regis;
    }

    public void setDate_regis (String Date_regis)
    {
        this.Date_regis = Date_regis;
    }

    public String getWife_marry_age ()
    {
        return Wife_marry_age;
    }

    public void setWife_marry_age (String Wife_marry_age)
    {
        this.Wife_marry_age = Wife_marry_age;
    }

    public String getHealthFacility_Code ()
    {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code (String HealthFacility_Code)
    {
        this.HealthFacility_Code = HealthFacility_Code;
    }

    public String getMobile_no ()
    {
        return Mobile_no;
    }

    public void setMobile_no (String Mobile_no)
    {
        this.Mobile_no = Mobile_no;
    }

    public String getHusband_BankID ()
    {
        return Husband_BankID;
    }

    public void setHusband_BankID (String Husband_BankID)
    {
        this.Husband_BankID = Husband_BankID;
    }

    public String getInfertilityOption ()
    {
        return InfertilityOption;
    }

    public void setInfertilityOption (String InfertilityOption)
    {
        this.InfertilityOption = InfertilityOption;
    }

    public String getIdentity_number ()
    {
        return Identity_number;
    }

    public void setIdentity_number (String Identity_number)
    {
        this.Identity_number = Identity_number;
    }

    public String getYoung_child_age_year ()
    {
        return Young_child_age_year;
    }

    public void setYoung_child_age_year (String Young_child_age_year)
    {
        this.Young_child_age_year = Young_child_age_year;
    }

    /**
     * This returns 0 when setMode was never called, which looks the same as an explicit
     * setMode(0).
     */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
    public String getHealthId() {
        return HealthId;
    }

    /**
     * The parameter is lowercase and the field is capitalized, so the plain assignment reaches the
     * field without needing "this". If the parameter were renamed HealthId, the line would assign
     * the parameter to itself and leave the field null. The same applies to setHealthIdNumber.
     */
    public void setHealthId(String healthId) {
        HealthId = healthId;
    }

    public String getHealthIdNumber() {
        return HealthIdNumber;
    }

    public void setHealthIdNumber(String healthIdNumber) {
        HealthIdNumber = healthIdNumber;
    }

    /**
     * Fields are listed in declaration order. A new field appears in the output only if a matching
     * line is added here.
     */
    @Override
    public String toString() {
        // Null strings concatenate as the text null inside quotes. A fresh record therefore prints
        // CoupleEntryList{Husband_IFSCCode='null', PW_BranchName='null', … mode=0, …
        // isactive=false, …}, which cannot be told apart from a field that holds the literal word
        // "null".
        return "CoupleEntryList{" +
                "Husband_IFSCCode='" + Husband_IFSCCode + '\'' +
                ", PW_BranchName='" + PW_BranchName + '\'' +
                ", Infertility_status='" + Infertility_status + '\'' +
                ", Taluka_Code='" + Taluka_Code + '\'' +
                ", ASHA_ID='" + ASHA_ID + '\'' +
                ", Address='" + Address + '\'' +
                ", Male_child_live='" + Male_child_live + '\'' +
                ", Husband_EID='" + Husband_EID + '\'' +
                ", Infertility_refer='" + Infertility_refer + '\'' +
                ", Female_child_live='" + Female_child_live + '\'' +
                ", Mobile_ID='" + Mobile_ID + '\'' +
                ", mode=" + mode +
                ", Financial_Yr='" + Financial_Yr + '\'' +
                ", EIDT='" + EIDT + '\'' +
                ", Register_srno='" + Register_srno + '\'' +
                ", Young_child_gender='" + Young_child_gender + '\'' +
                ", Registration_no='" + Registration_no + '\'' +
                ", PW_IFSCCode='" + PW_IFSCCode + '\'' +
                ", previous_status='" + previous_status + '\'' +
                ", Village_Code='" + Village_Code + '\'' +
                ", ANM_ID='" + ANM_ID + '\'' +
                ", Landline_no='" + Landline_no + '\'' +
                ", EID='" + EID + '\'' +
                ", HealthBlock_Code='" + HealthBlock_Code + '\'' +
                ", District_Code='" + District_Code + '\'' +
                ", hashcode='" + hashcode + '\'' +
                ", PW_AadhaarLinked='" + PW_AadhaarLinked + '\'' +
                ", PW_BankID='" + PW_BankID + '\'' +
                ", Flag='" + Flag + '\'' +
                ", Hus_marry_age='" + Hus_marry_age + '\'' +
                ", Husband_BranchName='" + Husband_BranchName + '\'' +
                ", HealthSubFacility_Code='" + HealthSubFacility_Code + '\'' +
                ", Rural_Urban='" + Rural_Urban + '\'' +
                ", State_Code='" + State_Code + '\'' +
                ", HusbandAadhaar_no='" + HusbandAadhaar_no + '\'' +
                ", PW_AccNo='" + PW_AccNo + '\'' +
                ", Husband_EIDT='" + Husband_EIDT + '\'' +
                ", Caste='" + Caste + '\'' +
                ", Created_By='" + Created_By + '\'' +
                ", Husband_AadhaarLinked='" + Husband_AadhaarLinked + '\'' +
                ", Husband_AccNo='" + Husband_AccNo + '\'' +
                ", Whose_mobile='" + Whose_mobile + '\'' +
                ", Wife_current_age='" + Wife_current_age + '\'' +
                ", BPL_APL='" + BPL_APL + '\'' +
                ", isactive=" + isactive +
                ", Pregnant_test='" + Pregnant_test + '\'' +
                ", Religion_Code='" + Religion_Code + '\'' +
                ", Aadhar_No='" + Aadhar_No + '\'' +
                ", Female_child_born='" + Female_child_born + '\'' +
                ", Hus_current_age='" + Hus_current_age + '\'' +
                ", Case_no='" + Case_no + '\'' +
                ", Name_wife='" + Name_wife + '\'' +
                ", Identity_type='" + Identity_type + '\'' +
                ", Financial_Year='" + Financial_Year + '\'' +
                ", HealthFacility_Type='" + HealthFacility_Type + '\'' +
                ", Young_child_age_month='" + Young_child_age_month + '\'' +
                ", Male_child_born='" + Male_child_born + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", Pregnant='" + Pregnant + '\'' +
                ", InfertilityReferDH='" + InfertilityReferDH + '\'' +
                ", Name_husband='" + Name_husband + '\'' +
                ", Date_regis='" + Date_regis + '\'' +
                ", Wife_marry_age='" + Wife_marry_age + '\'' +
                ", HealthFacility_Code='" + HealthFacility_Code + '\'' +
                ", Mobile_no='" + Mobile_no + '\'' +
                ", Husband_BankID='" + Husband_BankID + '\'' +
                ", InfertilityOption='" + InfertilityOption + '\'' +
                ", Identity_number='" + Identity_number + '\'' +
                ", Young_child_age_year='" + Young_child_age_year + '\'' +
                ", HealthId='" + HealthId + '\'' +
                ", HealthIdNumber='" + HealthIdNumber + '\'' +
                '}';
    }
}
