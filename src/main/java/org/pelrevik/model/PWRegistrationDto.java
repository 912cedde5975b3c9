/*
 * Holds one record as mutable String fields behind paired getters and setters that store and
 * return values unchanged, with no validation or derived values. The same class doubles as a batch
 * envelope through StatusCode, Message, Count and Records, where Records contains further
 * instances of this class. Unset String fields stay null and the two int fields stay 0. No call
 * order is needed; any setter can be called at any time, and a later call overwrites an earlier
 * one.
 */
package org.pelrevik.model;

import java.util.ArrayList;

/**
 * Inherits Object's identity-based equals and hashCode, so instances with the same field values
 * are not equal; getHashCode only reads the HashCode field.
 */
public class PWRegistrationDto {
	private String HashCode;   
	/**
	 * A separate field from Financial_Year declared further down; nothing copies one into the
	 * other.
	 */
	private String Financial_Yr;
	private int StatusCode;
	private String Message;   
	/**
	 * Not tied to Records: setting Count or Records leaves the other untouched, so Count may
	 * differ from the list size.
	 */
	private int Count;
	/**
	 * Holds instances of this same class, so nesting can go to any depth; null until setRecords is
	 * called.
	 */
	private ArrayList<PWRegistrationDto> Records;
	private String SNo;
	private String State_Code;
	private String District_Code;
	private String Rural_Urban;
	private String HealthBlock_Code;
	private String Taluka_Code;
	private String HealthFacility_Type;
	private String HealthFacility_Code;
	private String HealthSubFacility_Code;
	private String Village_Code;
	private String Financial_Year;
	private String Registration_no;
	/**
	 * ID_No, Register_srno, Registration_no and Case_no are distinct fields; nothing here checks
	 * them for uniqueness or links them to each other.
	 */
	private String ID_No;
	private String Register_srno;
	private String Name_PW;
	private String Name_H;
	private String Address;
	/**
	 * Registration_Date, Birth_Date, Created_On, DeletedOn and Updated_On are Strings with no
	 * enforced format, and nothing here parses or orders them.
	 */
	private String Registration_Date;
	/**
	 * Plain text with no format or length check; Mobile_Relates_To is kept apart and never checked
	 * against it.
	 */
	private String Mobile_No;
	private String Mobile_Relates_To;
	private String Religion_code;
	private String Caste;
	private String BPL_APL;
	private String Birth_Date;
	/**
	 * Stored, not computed: Age is never derived from Birth_Date, so the two can disagree if only
	 * one is set.
	 */
	private String Age;
	private String Height;
	private String ANM_ID;
	private String ASHA_ID;
	private String Case_no;
	private String IP_address;
	private String Flag;
	private String Created_By;
	private String Created_On;
	private String JSY_Beneficiary;
	private String JSY_Payment_Received;
	/**
	 * Delete_Mother, ReasonForDeletion and DeletedOn are set independently; setting one does not
	 * fill or clear the others, so a caller must set each one it needs.
	 */
	private String Delete_Mother;
	private String ReasonForDeletion;
	private String DeletedOn;
	/**
	 * Kept as a String, so a week count is neither parsed nor range-checked.
	 */
	private String PregnancyWeeks;
	private String Updated_On;
	private String Updated_By;
	/**
	 * Flag and CPSMS_Flag are free-form Strings, so any text is accepted, not only a yes/no value.
	 */
	private String CPSMS_Flag;
	private String Mobile_ID;
	private String SourceID;
	private String Entry_Type;
	
	public String getHashCode() {
		return HashCode;
	}

	public void setHashCode(String value) {
		this.HashCode=value;
	}
	
	public String getFinancial_Yr() {
		return Financial_Yr;
	}

	public void setFinancial_Yr(String value) {
		this.Financial_Yr=value;
	}
	
	public int getStatusCode() {
		return StatusCode;
	}

	/**
	 * Accepts any int with no check; 0 is also what an unset status reads as, so the two look the
	 * same.
	 */
	public void setStatusCode(int statusCode) {
		this.StatusCode=statusCode;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String value) {
		this.Message=value;
	}	
	
	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		this.Count=count;
	}
	
	public ArrayList<PWRegistrationDto> getRecords() {
        return Records;
    }

	/**
	 * Keeps the caller's list reference rather than a copy, so adding to or removing from that
	 * list later also changes what getRecords returns.
	 */
	public void setRecords(ArrayList<PWRegistrationDto> records) {
        this.Records = records;
    }

	
	public String getSNo() {
		return SNo;
	}

	public void setSNo(String value) {
		this.SNo=value;
	}

	public String getState_Code() {
		return State_Code;
	}

	public void setState_Code(String value) {
		this.State_Code=value;
	}
	
	
	public String getDistrict_Code() {
		return District_Code;
	}

	public void setDistrict_Code(String value) {
		this.District_Code=value;
		
	}
	
	public String getRural_Urban() {
		return Rural_Urban;
	}

	public void setRural_Urban(String value) {
		this.Rural_Urban=value;
		
	}
	
	public String getHealthBlock_Code() {
		return HealthBlock_Code;
	}

	public void setHealthBlock_Code(String value) {
		this.HealthBlock_Code=value;
		
	}
	
	public String getTaluka_Code() {
		return Taluka_Code;
	}

	public void setTaluka_Code(String value) {
		this.Taluka_Code=value;
	}

	public String getHealthFacility_Type() {
		return HealthFacility_Type;
	}

	public void setHealthFacility_Type(String value) {
		this.HealthFacility_Type=value;
		
	}
	public String getHealthFacility_Code() {
		return HealthFacility_Code;
	}

	public void setHealthFacility_Code(String value) {
		this.HealthFacility_Code=value;
		
	}

	public String getHealthSubFacility_Code() {
		return HealthSubFacility_Code;
	}

	public void setHealthSubFacility_Code(String value) {
		this.HealthSubFacility_Code=value;
		
	}

	public String getVillage_Code() {
		return Village_Code;
	}

	public void setVillage_Code(String value) {
		this.Village_Code=value;
	}

	public String getFinancial_Year() {
		return Financial_Year;
	}

	public void setFinancial_Year(String value) {
		this.Financial_Year=value;
	}
	
	public String getRegistration_no() {
		return Registration_no;
	}

	public void setRegistration_no(String value) {
		this.Registration_no=value;
		
	}	
	
	
	public String getID_No() {
		return ID_No;
	}

	public void setID_No(String value) {
		this.ID_No=value;
	}
	
	
	public String getRegister_srno() {
		return Register_srno;
	}

	public void setRegister_srno(String value) {
		this.Register_srno=value;
	}
	
	public String getName_PW() {
		return Name_PW;
	}

	public void setName_PW(String value) {
		this.Name_PW=value;
		
	}	
	
	
	public String getName_H() {
		return Name_H;
	}

	public void setName_H(String value) {
		this.Name_H=value;
		
	}	
	
	
	public String getAddress() {
		return Address;
	}

	public void setAddress(String value) {
		this.Address=value;
		
	}	
	
	public String getRegistration_Date() {
		return Registration_Date;
	}

	public void setRegistration_Date(String value) {
		this.Registration_Date=value;
		
	}	
	
	public String getMobile_No() {
		return Mobile_No;
	}

	public void setMobile_No(String value) {
		this.Mobile_No=value;
		
	}	
	
	
	public String getMobile_Relates_To() {
		return Mobile_Relates_To;
	}

	public void setMobile_Relates_To(String value) {
		this.Mobile_Relates_To=value;
		
	}	
	
	public String getReligion_code() {
		return Religion_code;
	}

	public void setReligion_code(String value) {
		this.Religion_code=value;
		
	}	
	
	
	public String getCaste() {
		return Caste;
	}

	public void setCaste(String value) {
		this.Caste=value;
		
	}	
	
	
	public String getBPL_APL() {
		return BPL_APL;
	}

	public void setBPL_APL(String value) {
		this.BPL_APL=value;
		
	}	
	
	public String getBirth_Date() {
		return Birth_Date;
	}

	public void setBirth_Date(String value) {
		this.Birth_Date=value;
		
	}	
	
	
	public String getAge() {
		return Age;
	}

	public void setAge(String value) {
		this.Age=value;
		
	}	
	
	
	
	public String getHeight() {
		return Height;
	}

	public void setHeight(String value) {
		this.Height=value;
		
	}	
	
	public String getANM_ID() {
		return ANM_ID;
	}

	public void setANM_ID(String value) {
		this.ANM_ID=value;
		
	}	

	public String getASHA_ID() {
		return ASHA_ID;
	}

	public void setASHA_ID(String value) {
		this.ASHA_ID=value;
		
	}	
	
	public String getCase_no() {
		return Case_no;
	}

	public void setCase_no(String value) {
		this.Case_no=value;
		
	}	
	
	public String getIP_address() {
		return IP_address;
	}

	public void setIP_address(String value) {
		this.IP_address=value;
		
	}	
	
	public String getFlag() {
		return Flag;
	}

	public void setFlag(String value) {
		this.Flag=value;
		
	}	
	
	
	public String getCreated_By() {
		return Created_By;
	}

	public void setCreated_By(String value) {
		this.Created_By=value;
		
	}	
	
	
	public String getCreated_On() {
		return Created_On;
	}

	public void setCreated_On(String value) {
		this.Created_On=value;
		
	}	
	
	public String getJSY_Beneficiary() {
		return JSY_Beneficiary;
	}

	public void setJSY_Beneficiary(String value) {
		this.JSY_Beneficiary=value;
		
	}	
	
	public String getJSY_Payment_Received() {
		return JSY_Payment_Received;
	}

	public void setJSY_Payment_Received(String value) {
		this.JSY_Payment_Received=value;
		
	}	
	
	public String getDelete_Mother() {
		return Delete_Mother;
	}

	public void setDelete_Mother(String value) {
		this.Delete_Mother=value;
		
	}	
	
	
	public String getReasonForDeletion() {
		return ReasonForDeletion;
	}

	public void setReasonForDeletion(String value) {
		this.ReasonForDeletion=value;
		
	}	
	
	
	public String getDeletedOn() {
		return DeletedOn;
	}

	public void setDeletedOn(String value) {
		this.DeletedOn=value;
		
	}	
	
	public String getPregnancyWeeks() {
		return PregnancyWeeks;
	}

	public void setPregnancyWeeks(String value) {
		this.PregnancyWeeks=value;
		
	}	
	
	public String getUpdated_On() {
		return Updated_On;
	}

	public void setUpdated_On(String value) {
		this.Updated_On=value;
		
	}	
	
	
	
	public String getUpdated_By() {
		return Updated_By;
	}

	public void setUpdated_By(String value) {
		this.Updated_By=value;
		
	}	
	
	public String getCPSMS_Flag() {
		return CPSMS_Flag;
	}

	public void setCPSMS_Flag(String value) {
		this.CPSMS_Flag=value;
		
	}	
	
	public String getMobile_ID() {
		return Mobile_ID;
	}

	public void setMobile_ID(String value) {
		this.Mobile_ID=value;
		
	}	
	
	public String getSourceID() {
		return SourceID;
	}

	public void setSourceID(String value) {
		this.SourceID=value;
		
	}	
	
	public String getEntry_Type() {
		return Entry_Type;
	}

	/**
	 * Like every setter in this class, stores null as given, so the matching getter then returns
	 * null.
	 */
	public void setEntry_Type(String value) {
		this.Entry_Type=value;
		
	}	
	
	
	
}
