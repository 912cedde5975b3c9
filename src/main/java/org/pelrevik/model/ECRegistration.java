/*
 * Carries one registration record as a mutable bean. Every field is private with a plain getter
 * and setter, there is no explicit constructor and no validation, so each field starts at null, 0
 * or false until a setter runs. The same type also works as a response envelope: HashCode,
 * StatusCode, Message, Count and Records sit beside the record fields, and Records holds further
 * instances of this class. No field is derived from or checked against another, so callers decide
 * which ones to fill for a given use.
 */
package org.pelrevik.model;

import java.util.ArrayList;

public class ECRegistration {

	/**
	 * An ordinary string property with no tie to Object.hashCode. This class overrides neither
	 * equals nor hashCode, so two instances with identical field values are still distinct keys in
	 * a HashSet or HashMap.
	 */
	private String HashCode;
	/**
	 * Primitive int, so an instance whose status was never set reports 0 rather than null, and
	 * callers cannot tell "unset" from an explicit 0.
	 */
	private int StatusCode;

	public String getHashCode() {
		return HashCode;
	}

	public void setHashCode(String value) {
		this.HashCode = value;
	}

	public int getStatusCode() {
		return this.StatusCode;
	}

	public void setStatusCode(int value) {
		this.StatusCode = value;
	}
	private String Message;

	public String getMessage() {
		return this.Message;
	}

	public void setMessage(String value) {
		this.Message = value;
	}

	/**
	 * Nothing keeps Count equal to the size of Records; setting one leaves the other as it was, so
	 * a caller that fills a list of three records must also call setCount(3) for the two to agree.
	 */
	private int Count;

	public int getCount() {
		return this.Count;
	}

	public void setCount(int value) {
		this.Count = value;
	}
	/**
	 * The element type is this class itself, so a response can nest full records, and each nested
	 * record has its own HashCode, StatusCode and Records fields, which are normally left at their
	 * defaults.
	 */
	private ArrayList<ECRegistration> Records;

	/**
	 * Returns the stored list itself, not a copy, so adding to or clearing the returned list
	 * changes this object's contents; returns null until setRecords has been called.
	 */
	public ArrayList<ECRegistration> getRecords() {
		return this.Records;
	}

	/**
	 * Keeps the reference it is given, so the caller and this object share one list from then on.
	 */
	public void setRecords(ArrayList<ECRegistration> records) {
		this.Records = records;
	}

	/**
	 * An int here but a String in ECTrackingDto, so moving a serial number between the two types
	 * needs an explicit conversion.
	 */
	private int SNo;

	public int getSNo() {
		return this.SNo;
	}

	public void setSNo(int value) {
		this.SNo = value;
	}
        
        
	private String Rural_Urban;

	public String getRural_Urban() {
		return this.Rural_Urban;
	}

	public void setRural_Urban(String value) {
		this.Rural_Urban = value;
	}

	/**
	 * Financial_Yr and the Financial_Year field below are two independent fields; setting one
	 * leaves the other null, so code that reads one cannot assume the other was filled.
	 */
	private String Financial_Yr;

	public String getFinancial_Yr() {
		return this.Financial_Yr;
	}

	public void setFinancial_Yr(String value) {
		this.Financial_Yr = value;
	}

	private String Financial_Year;

	public String getFinancial_Year() {
		return this.Financial_Year;
	}

	public void setFinancial_Year(String value) {
		this.Financial_Year = value;
	}

	private String Registration_no;

	public String getRegistration_no() {
		return this.Registration_no;
	}

	public void setRegistration_no(String value) {
		this.Registration_no = value;
	}

	private String ID_No;

	public String getID_No() {
		return this.ID_No;
	}

	public void setID_No(String value) {
		this.ID_No = value;
	}

	/**
	 * Primitive int like SNo, so a record that never received this value reports 0.
	 */
	private int Register_srno;

	public int getRegister_srno() {
		return this.Register_srno;
	}

	public void setRegister_srno(int value) {
		this.Register_srno = value;
	}

	private String Name_wife;

	public String getName_wife() {
		return this.Name_wife;
	}

	public void setName_wife(String value) {
		this.Name_wife = value;
	}

	private String Name_husband;

	public String getName_husband() {
		return this.Name_husband;
	}

	public void setName_husband(String value) {
		this.Name_husband = value;
	}

	private String Whose_mobile;

	public String getWhose_mobile() {
		return this.Whose_mobile;
	}

	public void setWhose_mobile(String value) {
		this.Whose_mobile = value;
	}

	private String Landline_no;

	public String getLandline_no() {
		return this.Landline_no;
	}

	public void setLandline_no(String value) {
		this.Landline_no = value;
	}
	private String Mobile_no;

	public String getMobile_no() {
		return this.Mobile_no;
	}

	public void setMobile_no(String value) {
		this.Mobile_no = value;
	}

	/**
	 * Dates are held as plain text with no parsing or format check, so the getter returns exactly
	 * the string the setter received, including an empty or malformed one.
	 */
	private String Date_regis;

	public String getDate_regis() {
		return this.Date_regis;
	}

	public void setDate_regis(String value) {
		this.Date_regis = value;
	}
        /**
         * Ages are kept as String, so no range check applies, and any arithmetic must parse them
         * first, which fails with NumberFormatException on empty or non-numeric text such as "".
         */
        private String Wife_current_age;
        public String getWife_current_age() {
            return Wife_current_age;
        }
        
        /**
         * The parameter has the same name as the field, so the this. prefix is what makes the
         * assignment reach the field; without it the parameter would be assigned to itself and the
         * field would stay null. The other setters in this block depend on the same prefix for the
         * same reason.
         */
        public void setWife_current_age(String Wife_current_age) {
            this.Wife_current_age = Wife_current_age;
        }
       
        private String Wife_marry_age;
        public String getWife_marry_age() {
            return Wife_marry_age;
        }
        
        public void setWife_marry_age(String Wife_marry_age) {
            this.Wife_marry_age = Wife_marry_age;
        }
	private String Address;

	public String getAddress() {
		return this.Address;
	}

	public void setAddress(String value) {
		this.Address = value;
	}

	private String Religion_Code;

	public String getReligion_Code() {
		return this.Religion_Code;
	}

	public void setReligion_Code(String value) {
		this.Religion_Code = value;
	}

	private String Caste;

	public String getCaste() {
		return this.Caste;
	}

	public void setCaste(String value) {
		this.Caste = value;
	}

	private String Identity_type;

	public String getIdentity_type() {
		return this.Identity_type;
	}

	public void setIdentity_type(String value) {
		this.Identity_type = value;
	}

	private String Identity_number;

	public String getIdentity_number() {
		return this.Identity_number;
	}

	public void setIdentity_number(String value) {
		this.Identity_number = value;
	}
         /**
          * Child counts are stored as String, so the four born and live fields are not compared
          * with one another; for example, a live count larger than the born count is accepted as
          * is.
          */
         private String Male_child_born;

        public String getMale_child_born() {
            return Male_child_born;
        }
        
        public void setMale_child_born(String Male_child_born) {
            this.Male_child_born = Male_child_born;
        }
        
        private String Female_child_born;

        public String getFemale_child_born() {
            return Female_child_born;
        }
        
        public void setFemale_child_born(String Female_child_born) {
            this.Female_child_born = Female_child_born;
        }
        private String Male_child_live;

        public String getMale_child_live() {
            return Male_child_live;
        }
        
        public void setMale_child_live(String Male_child_live) {
            this.Male_child_live = Male_child_live;
        }
        private String Female_child_live;

        public String getFemale_child_live() {
            return Female_child_live;
        }
        
        public void setFemale_child_live(String Female_child_live) {
            this.Female_child_live = Female_child_live;
        }
        private String Young_child_gender;

        public String getYoung_child_gender() {
            return Young_child_gender;
        }
        
        public void setYoung_child_gender(String Young_child_gender) {
            this.Young_child_gender = Young_child_gender;
        }
        private String Young_child_age_month;

        public String getYoung_child_age_month() {
            return Young_child_age_month;
        }
        
        public void setYoung_child_age_month(String Young_child_age_month) {
            this.Young_child_age_month = Young_child_age_month;
        }
        private String Young_child_age_year;

        public String getYoung_child_age_year() {
            return Young_child_age_year;
        }
        
        public void setYoung_child_age_year(String Young_child_age_year) {
            this.Young_child_age_year = Young_child_age_year;
        }
        
        private String Infertility_status;

        public String getInfertility_status() {
            return Infertility_status;
        }
        
        public void setInfertility_status(String Infertility_status) {
            this.Infertility_status = Infertility_status;
        }
        private String Infertility_refer;

        public String getInfertility_refer() {
            return Infertility_refer;
        }
        
        public void setInfertility_refer(String Infertility_refer) {
            this.Infertility_refer = Infertility_refer;
        }
         private String Pregnant;

        public String getPregnant() {
            return Pregnant;
        }
        
        public void setPregnant(String Pregnant) {
            this.Pregnant = Pregnant;
        }
         private String Pregnant_test;

        public String getPregnant_test() {
            return Pregnant_test;
        }
        
        public void setPregnant_test(String Pregnant_test) {
            this.Pregnant_test = Pregnant_test;
        }

     /**
      * Eligible is a free-form string, and nothing here computes it from the age, child or
      * pregnancy fields above.
      */
     private String Eligible ;

        public String getEligible() {
            return Eligible;
        }
        
        public void setEligible(String Eligible) {
            this.Eligible = Eligible;
        }
        

     /**
      * Status is a String kept apart from the int StatusCode; setting either one does not change
      * the other.
      */
     private String Status;

        public String getStatus() {
            return Status;
        }
        
        public void setStatus(String Status) {
            this.Status = Status;
        }
	private String State_Code;

	public String getState_Code() {
		return this.State_Code;
	}

	public void setState_Code(String value) {
		this.State_Code = value;
	}

	private String District_Code;

	public String getDistrict_Code() {
		return this.District_Code;
	}

	public void setDistrict_Code(String value) {
		this.District_Code = value;
	}

	private String HealthBlock_Code;

	public String getHealthBlock_Code() {
		return this.HealthBlock_Code;
	}

	public void setHealthBlock_Code(String value) {
		this.HealthBlock_Code = value;
	}

	private String Taluka_Code;

	public String getTaluka_Code() {
		return this.Taluka_Code;
	}

	public void setTaluka_Code(String value) {
		this.Taluka_Code = value;
	}

	private String HealthFacility_Type;

	public String getHealthFacility_Type() {
		return this.HealthFacility_Type;
	}

	public void setHealthFacility_Type(String value) {
		this.HealthFacility_Type = value;
	}

	private String HealthFacility_Code;

	public String getHealthFacility_Code() {
		return this.HealthFacility_Code;
	}

	public void setHealthFacility_Code(String value) {
		this.HealthFacility_Code = value;
	}

	private String HealthSubFacility_Code;

	public String getHealthSubFacility_Code() {
		return this.HealthSubFacility_Code;
	}

	public void setHealthSubFacility_Code(String value) {
		this.HealthSubFacility_Code = value;
	}

	private String Village_Code;

	public String getVillage_Code() {
		return this.Village_Code;
	}

	public void setVillage_Code(String value) {
		this.Village_Code = value;
	}

	private String ANM_ID;

	public String getANM_ID() {
		return this.ANM_ID;
	}

	public void setANM_ID(String value) {
		this.ANM_ID = value;
	}

	private String ASHA_ID;

	public String getASHA_ID() {
		return this.ASHA_ID;
	}

	public void setASHA_ID(String value) {
		this.ASHA_ID = value;
	}

	/**
	 * An int here but a String in ECTrackingDto, and it defaults to 0 when never set.
	 */
	private int Case_no;

	public int getCase_no() {
		return this.Case_no;
	}

	public void setCase_no(int value) {
		this.Case_no = value;
	}

	/**
	 * A boolean defaulting to false. Its getter uses the is prefix, which JavaBeans naming accepts
	 * only for boolean properties, so bean tools see a property named flag.
	 */
	private boolean Flag;

	public boolean isFlag() {
		return this.Flag;
	}

	public void setFlag(boolean flag) {
		this.Flag = flag;
	}

	/**
	 * IP_address and the Created_ and Updated_ fields are never stamped automatically; each stays
	 * null until the caller sets it.
	 */
	private String IP_address;

	public String getIP_address() {
		return this.IP_address;
	}

	public void setIP_address(String value) {
		this.IP_address = value;
	}

	private String Created_By;

	public String getCreated_By() {
		return this.Created_By;
	}

	public void setCreated_By(String value) {
		this.Created_By = value;
	}

	private String Created_On;

	public String getCreated_On() {
		return this.Created_On;
	}

	public void setCreated_On(String value) {
		this.Created_On = value;
	}

	/**
	 * Identifier numbers are kept as String, which preserves leading zeros that a numeric type
	 * would drop; for example, "0123" stays "0123" rather than becoming 123.
	 */
	private String Aadhar_No;

	public String getAadhar_No() {
		return this.Aadhar_No;
	}

	public void setAadhar_No(String value) {
		this.Aadhar_No = value;
	}

	private String EID;

	public String getEID() {
		return this.EID;
	}

	public void setEID(String value) {
		this.EID = value;
	}

	private String EIDT;

	public String getEIDT() {
		return this.EIDT;
	}

	public void setEIDT(String value) {
		this.EIDT = value;
	}

	private String BPL_APL;

	public String getBPL_APL() {
		return this.BPL_APL;
	}

	public void setBPL_APL(String value) {
		this.BPL_APL = value;
	}

	/**
	 * HusbandAadhaar_no is separate from Aadhar_No above; nothing checks whether the two hold
	 * different values.
	 */
	private String HusbandAadhaar_no;

	public String getHusbandAadhaar_no() {
		return this.HusbandAadhaar_no;
	}

	public void setHusbandAadhaar_no(String value) {
		this.HusbandAadhaar_no = value;
	}

	/**
	 * The PW_ fields and the Husband_ fields further down form two parallel sets with matching
	 * suffixes; nothing copies one set into the other or checks them against each other.
	 */
	private String PW_AadhaarLinked;

	public String getPW_AadhaarLinked() {
		return this.PW_AadhaarLinked;
	}

	public void setPW_AadhaarLinked(String value) {
		this.PW_AadhaarLinked = value;
	}

	private String PW_BankID;

	public String getPW_BankID() {
		return this.PW_BankID;
	}

	public void setPW_BankID(String value) {
		this.PW_BankID = value;
	}

	private String PW_AccNo;

	public String getPW_AccNo() {
		return this.PW_AccNo;
	}

	public void setPW_AccNo(String value) {
		this.PW_AccNo = value;
	}

	private String PW_IFSCCode;

	public String getPW_IFSCCode() {
		return this.PW_IFSCCode;
	}

	public void setPW_IFSCCode(String value) {
		this.PW_IFSCCode = value;
	}

	private String PW_BranchName;

	public String getPW_BranchName() {
		return this.PW_BranchName;
	}

	public void setPW_BranchName(String value) {
		this.PW_BranchName = value;
	}

	/**
	 * Each Husband_ field is set on its own, so a record can carry a full PW_ bank set while this
	 * set stays null.
	 */
	private String Husband_AadhaarLinked;

	public String getHusband_AadhaarLinked() {
		return this.Husband_AadhaarLinked;
	}

	public void setHusband_AadhaarLinked(String value) {
		this.Husband_AadhaarLinked = value;
	}

	private String Husband_BankID;

	public String getHusband_BankID() {
		return this.Husband_BankID;
	}

	public void setHusband_BankID(String value) {
		this.Husband_BankID = value;
	}

	private String Husband_AccNo;

	public String getHusband_AccNo() {
		return this.Husband_AccNo;
	}

	public void setHusband_AccNo(String value) {
		this.Husband_AccNo = value;
	}

	private String Husband_IFSCCode;

	public String getHusband_IFSCCode() {
		return this.Husband_IFSCCode;
	}

	public void setHusband_IFSCCode(String value) {
		this.Husband_IFSCCode = value;
	}

	private String Husband_BranchName;

	public String getHusband_BranchName() {
		return this.Husband_BranchName;
	}

	public void setHusband_BranchName(String value) {
		this.Husband_BranchName = value;
	}

	/**
	 * InactiveECReason is stored as given and does not change Status, Eligible or Flag.
	 */
	private String InactiveECReason;

	public String getInactiveECReason() {
		return this.InactiveECReason;
	}

	public void setInactiveECReason(String value) {
		this.InactiveECReason = value;
	}

	/**
	 * InfertilityOptions and InfertilityReferDH sit alongside Infertility_status and
	 * Infertility_refer above, and each of the four is set on its own.
	 */
	private String InfertilityOptions;

	public String getInfertilityOptions() {
		return this.InfertilityOptions;
	}

	public void setInfertilityOptions(String value) {
		this.InfertilityOptions = value;
	}

	private String InfertilityReferDH;

	public String getInfertilityReferDH() {
		return this.InfertilityReferDH;
	}

	public void setInfertilityReferDH(String value) {
		this.InfertilityReferDH = value;
	}

	private String Updated_On;

	public String getUpdated_On() {
		return this.Updated_On;
	}

	public void setUpdated_On(String value) {
		this.Updated_On = value;
	}

	private String Updated_By;

	public String getUpdated_By() {
		return this.Updated_By;
	}

	public void setUpdated_By(String value) {
		this.Updated_By = value;
	}

	/**
	 * Delete_Mother, ReasonForDeletion and DeletedOn are three independent strings; setting
	 * Delete_Mother does not fill in the reason or the date.
	 */
	private String Delete_Mother;

	public String getDelete_Mother() {
		return this.Delete_Mother;
	}

	public void setDelete_Mother(String value) {
		this.Delete_Mother = value;
	}

	private String ReasonForDeletion;

	public String getReasonForDeletion() {
		return this.ReasonForDeletion;
	}

	public void setReasonForDeletion(String value) {
		this.ReasonForDeletion = value;
	}

	private String DeletedOn;

	public String getDeletedOn() {
		return this.DeletedOn;
	}

	public void setDeletedOn(String value) {
		this.DeletedOn = value;
	}

	/**
	 * CPSMS_Flag is a String, unlike the boolean Flag field above, so its values are whatever text
	 * the caller supplies.
	 */
	private String CPSMS_Flag;

	public String getCPSMS_Flag() {
		return this.CPSMS_Flag;
	}

	public void setCPSMS_Flag(String value) {
		this.CPSMS_Flag = value;
	}

	private String IsHusbandFather;

	public String getIsHusbandFather() {
		return this.IsHusbandFather;
	}

	public void setIsHusbandFather(String value) {
		this.IsHusbandFather = value;
	}

	private String Mobile_ID;

	public String getMobile_ID() {
		return Mobile_ID;
	}

	/**
	 * Here the parameter name starts with a lowercase letter and so differs from the field name,
	 * which means the this. prefix is optional in this setter.
	 */
	public void setMobile_ID(String mobile_ID) {
		this.Mobile_ID = mobile_ID;
	}

	private String SourceID;

	public String getSourceID() {
		return SourceID;
	}

	public void setSourceID(String sourceID) {
		this.SourceID = sourceID;
	}

	/**
	 * Husband_EID and Husband_EIDT mirror EID and EIDT above, and each one is set independently of
	 * the others.
	 */
	private String Husband_EID;

	public String getHusband_EID() {
		return this.Husband_EID;
	}

	public void setHusband_EID(String value) {
		this.Husband_EID = value;
	}

	private String Husband_EIDT;

	public String getHusband_EIDT() {
		return this.Husband_EIDT;
	}

	public void setHusband_EIDT(String value) {
		this.Husband_EIDT = value;
	}

	private String ReRegDone;

	public String getReRegDone() {
		return this.ReRegDone;
	}

	public void setReRegDone(String value) {
		this.ReRegDone = value;
	}

	private String HealthId;

	public String getHealthId() {
		return this.HealthId;
	}

	public void setHealthId(String value) {
		this.HealthId = value;
	}

	private String HealthIdNumber;

	public String getHealthIdNumber() {
		return this.HealthIdNumber;
	}

	public void setHealthIdNumber(String value) {
		this.HealthIdNumber = value;
	}

	/**
	 * Entry_Type is another free-form string, and it has no effect on SourceID or any other field.
	 */
	private String Entry_Type;

	public String getEntry_Type() {
		return this.Entry_Type;
	}

	public void setEntry_Type(String value) {
		this.Entry_Type = value;
	}
}
