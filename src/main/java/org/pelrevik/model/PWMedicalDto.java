/*
 * Carries one record as mutable fields behind paired getters and setters that store and return
 * values as given, with no validation, conversion or logic between them. The same class also
 * serves as an envelope: StatusCode, Message, Count and Records describe a batch, and Records
 * holds further instances of this class whose own record fields are filled in. Every record field
 * is a String, so codes, dates, counts and flags keep whatever text the caller supplies, and unset
 * fields stay null. StatusCode and Count are int and read as 0 until set. No call order is
 * required, and later setter calls simply overwrite earlier ones.
 */
package org.pelrevik.model;

import java.util.ArrayList;

/**
 * Does not override equals or hashCode, so two instances with identical field values still compare
 * by identity under Object's versions; getHashCode below is an unrelated accessor.
 */
public class PWMedicalDto {
	
	
	/**
	 * Plain data field with no link to Object.hashCode; nothing in this class computes or checks
	 * its contents.
	 */
	private String HashCode;   
	/**
	 * Primitive int, so a status that was never set reads as 0, and callers cannot tell that apart
	 * from an explicit 0.
	 */
	private int StatusCode;
	private String Message;   
	/**
	 * Set independently of Records: setCount never looks at the list, so Count and Records.size()
	 * can disagree, and nothing here keeps them in step.
	 */
	private int Count;
	/**
	 * Null until setRecords is called; each element is of this same class and so carries its own
	 * StatusCode, Message, Count and Records fields, which allows nesting to any depth.
	 */
	private ArrayList<PWMedicalDto> Records;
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
	/**
	 * Financial_Yr and Financial_Year are two separate fields; setting one leaves the other as it
	 * was, so a reader must know which one its source fills.
	 */
	private String Financial_Yr;
	private String Financial_Year;
	private String Registration_no;
    private String ID_No;
	/**
	 * Dates here and below are raw Strings: no format is enforced, and nothing compares LMP_Date
	 * with EDD_Date or derives one from the other.
	 */
	private String LMP_Date;
	private String Reg_12Weeks;
	private String EDD_Date;
	private String Blood_Group;
	private String Past_Illness;
	private String OtherPast_Illness;
	/**
	 * Stored as text, so the value is neither parsed nor range-checked; "2" and a non-numeric
	 * string are both accepted alike.
	 */
	private String No_Of_Pregnancy;
	private String Last_Preg_Complication;
	private String Other_Last_Complication;
	private String Outcome_Last_Preg;
	private String L2L_Preg_Complication;
	private String Other_L2L_Complication;
	private String Outcome_L2L_Preg;
	private String Expected_delivery_place;
	private String Place_name;
	private String VDRL_Test;
	private String VDRL_Date;
	private String VDRL_Result;
	private String HIV_Test;
	private String HIV_Date;
	private String ANM_ID;
	private String ASHA_ID;
	private String Case_no;
	private String IP_address;
	private String Created_By;
	private String Created_On;
	/**
	 * The three _Length fields are set on their own and are never computed from
	 * Last_Preg_Complication, L2L_Preg_Complication or Past_Illness, so keeping them consistent is
	 * up to the caller.
	 */
	private String Last_Preg_Complication_Length;
	private String L2L_Preg_Complication_Length;
	private String Past_Illness_Length; 
	private String HIV_Result;
	
	/**
	 * Stored apart from Expected_delivery_place and Place_name; setting any one of these leaves
	 * the others untouched.
	 */
	private String DeliveryLocationID;
	private String Mobile_ID;
	private String Updated_By;
	private String Updated_On;
	private String SourceID;
	
	private String BloodGroup_Test;
	private String ReRegDone;

	public String getHashCode() {
		return HashCode;
	}

	public void setHashCode(String value) {
		this.HashCode=value;
	}
	
	public int getStatusCode() {
		return StatusCode;
	}

	/**
	 * Accepts any int, negatives included; no range is checked.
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
	
	public ArrayList<PWMedicalDto> getRecords() {
        return Records;
    }

	/**
	 * Stores the caller's list reference itself, not a copy, so later changes to that list, made
	 * by the caller or through getRecords, show up in this object.
	 */
	public void setRecords(ArrayList<PWMedicalDto> records) {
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

	public String getFinancial_Yr() {
		return Financial_Yr;
	}

	public void setFinancial_Yr(String value) {
		this.Financial_Yr=value;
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
	
			
	
	public String getLMP_Date() {
		return LMP_Date;
	}

	public void setLMP_Date(String value) {
		this.LMP_Date=value;
		
	}	
	public String getReg_12Weeks() {
		return Reg_12Weeks;
	}

	public void setReg_12Weeks(String value) {
		this.Reg_12Weeks=value;
		
	}	
	
	public String getEDD_Date() {
		return EDD_Date;
	}

	public void setEDD_Date(String value) {
		this.EDD_Date=value;
		
	}	
	
	public String getBlood_Group() {
		return Blood_Group;
	}

	public void setBlood_Group(String value) {
		this.Blood_Group=value;
		
	}	

	public String getPast_Illness() {
		return Past_Illness;
	}

	public void setPast_Illness(String value) {
		this.Past_Illness=value;
		
	}
	public String getOtherPast_Illness() {
		return OtherPast_Illness;
	}

	public void setOtherPast_Illness(String value) {
		this.OtherPast_Illness=value;
		
	}	
	
	
	public String getNo_Of_Pregnancy() {
		return No_Of_Pregnancy;
	}

	public void setNo_Of_Pregnancy(String value) {
		this.No_Of_Pregnancy=value;
		
	}	


	public String getLast_Preg_Complication() { 
		return Last_Preg_Complication;
	}

	public void setLast_Preg_Complication(String value) {
		this.Last_Preg_Complication=value;
		
	}	
	public String getOther_Last_Complication() {
		return Other_Last_Complication;
	}

	public void setOther_Last_Complication(String value) {
		this.Other_Last_Complication=value;
		
	}	
	
	public String getOutcome_Last_Preg() {
		return Outcome_Last_Preg;
	}

	public void setOutcome_Last_Preg(String value) {
		this.Outcome_Last_Preg=value;
		
	}
	
	public String getL2L_Preg_Complication() {
		return L2L_Preg_Complication;
	}

	public void setL2L_Preg_Complication(String value) {
		this.L2L_Preg_Complication=value;
		
	}	
	public String getOther_L2L_Complication() {
		return Other_L2L_Complication;
	}

	public void setOther_L2L_Complication(String value) {
		this.Other_L2L_Complication=value;
		
	}
	
	public String getOutcome_L2L_Preg() {
		return Outcome_L2L_Preg;
	}

	public void setOutcome_L2L_Preg(String value) {
		this.Outcome_L2L_Preg=value;
		
	}	
	
	public String getExpected_delivery_place() {
		return Expected_delivery_place;
	}

	public void setExpected_delivery_place(String value) {
		this.Expected_delivery_place=value;
		
	}	
	
	public String getPlace_name() {
		return Place_name;
	}

	public void setPlace_name(String value) {
		this.Place_name=value;
		
	}	
	
	
	public String getVDRL_Test() {
		return VDRL_Test;
	}

	public void setVDRL_Test(String value) {
		this.VDRL_Test=value;
		
	}	
	
	
    public String getVDRL_Date() {
		return VDRL_Date;
	}

	public void setVDRL_Date(String value) {
		this.VDRL_Date=value;
		
	}	
	
	public String getVDRL_Result() {
		return VDRL_Result;
	}

	public void setVDRL_Result(String value) {
		this.VDRL_Result=value;
		
	}	
	
	
	public String getHIV_Test() {
		return HIV_Test;
	}

	public void setHIV_Test(String value) {
		this.HIV_Test=value;
		
	}	
	
	
	public String getHIV_Date() {
		return HIV_Date;
	}

	public void setHIV_Date(String value) {
		this.HIV_Date=value;
		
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
	
	public String getLast_Preg_Complication_Length() {
		return Last_Preg_Complication_Length;
	}

	public void setLast_Preg_Complication_Length(String value) {
		this.Last_Preg_Complication_Length=value;
		
	}	
	
	public String getL2L_Preg_Complication_Length() {
		return L2L_Preg_Complication_Length;
	}

	public void setL2L_Preg_Complication_Length(String value) {
		this.L2L_Preg_Complication_Length=value;
		
	}	
	
	public String getPast_Illness_Length() {
		return Past_Illness_Length;
	}

	public void setPast_Illness_Length(String value) {
		this.Past_Illness_Length=value;
		
	}	
	
	public String getHIV_Result() {
		return HIV_Result;
	}

	public void setHIV_Result(String value) {
		this.HIV_Result=value;
		
	}

	
	public String getDeliveryLocationID() {
		return DeliveryLocationID;
	}

	public void setDeliveryLocationID(String value) {
		this.DeliveryLocationID=value;
		
	}	
	
	public String getMobile_ID() {
		return Mobile_ID;
	}

	public void setMobile_ID(String value) {
		this.Mobile_ID=value;
		
	}	

	

	public String getUpdated_By() {
		return Updated_By;
	}

	public void setUpdated_By(String value) {
		this.Updated_By=value;
		
	}	
	public String getUpdated_On() {
		return Updated_On;
	}

	public void setUpdated_On(String value) {
		this.Updated_On=value;
		
	}	
	
	public String getSourceID() {
		return SourceID;
	}

	public void setSourceID(String value) {
		this.SourceID=value;
		
	}	
	
	public String getBloodGroup_Test() {
		return BloodGroup_Test;
	}

	public void setBloodGroup_Test(String value) {
		this.BloodGroup_Test=value;		
	}	

	public String getReRegDone() {
		return ReRegDone;
	}

	/**
	 * Like every setter here, accepts null and stores it, so the matching getter then returns null
	 * rather than any default.
	 */
	public void setReRegDone(String value) {
		this.ReRegDone=value;
		
	}

	


	
}
