/*
 * Carries one record of forty String fields, filled either all at once through the constructor or
 * one at a time through the matching setters, and read back through the getters. No value is
 * validated, parsed or defaulted: dates, weight and flags are all kept as whatever String the
 * caller supplies, and a field never assigned stays null. Getters return the stored reference and
 * setters replace it, so the object is a plain mutable carrier with no behavior beyond storage.
 * The class declares no equals or hashCode, so two instances with identical field values still
 * compare as different objects.
 */
package org.pelrevik.model;

public class InfentRegistrationSetPojo {
	/**
	 * Fields are declared several per line, and reading them left to right and top to bottom gives
	 * exactly the order of the constructor's parameters, so a field added or moved here needs the
	 * matching change in the constructor.
	 */
	private String Taluka_Code,Gender_Infant,ASHA_ID,Resucitation_Done,Vit_K_Date,Higher_Facility;
	private String Mobile_ID,Financial_Yr,Baby_Cried_Immediately_At_Birth,BCG_Date;
	private String HEP_B_Date,Case_no,Registration_no,Village_Code,previous_status;
	private String HealthFacility_Type,Financial_Year,Infant_Id;
	private String Infant_Name,ANM_ID,HealthBlock_Code,Created_On,Any_Defect_Seen_At_Birth,District_Code;
	/**
	 * Weight is kept as text, so any numeric check or comparison needs the caller to parse it
	 * first, and an empty or non-numeric value is stored without complaint.
	 */
	private String IP_address,Weight,State_Code,Rural_Urban,HealthSubFacility_Code;
	private String Infant_No,HealthFacility_Code,Breast_Feeding,OPV_Date,SNo,Infant_Term;
	private String Created_By,Inj_Corticosteriods_Given,hashcode,timestamp,isactive;
	
	/**
	 * Each getter returns the field as stored and each setter overwrites it with no checks, so
	 * passing null clears a value and a later set replaces an earlier one, including values given
	 * to the constructor.
	 */
	public String getTaluka_Code() { return Taluka_Code; }
	public void setTaluka_Code(String taluka_Code) {this.Taluka_Code = taluka_Code; }
	public String getGender_Infant() { return Gender_Infant; }
	public void setGender_Infant(String gender_Infant) { this.Gender_Infant = gender_Infant; }
	public String getASHA_ID() { return ASHA_ID; }
	public void setASHA_ID(String aSHA_ID) { this.ASHA_ID = aSHA_ID;}
	public String getResucitation_Done() { return Resucitation_Done; }
	public void setResucitation_Done(String resucitation_Done) { this.Resucitation_Done = resucitation_Done;}
	public String getVit_K_Date() { return Vit_K_Date;}
	public void setVit_K_Date(String vit_K_Date) { this.Vit_K_Date = vit_K_Date; }
	
	public String getHigher_Facility() { return Higher_Facility; }
	public void setHigher_Facility(String higher_Facility) { this.Higher_Facility = higher_Facility;}
	public String getMobile_ID() { return Mobile_ID; }
	public void setMobile_ID(String mobile_ID) { this.Mobile_ID = mobile_ID; }
	/**
	 * Financial_Yr and Financial_Year further down are two separate fields with their own
	 * accessors, so setting one leaves the other unchanged.
	 */
	public String getFinancial_Yr() { return Financial_Yr; }
	public void setFinancial_Yr(String financial_Yr) { this.Financial_Yr = financial_Yr; }
	public String getBaby_Cried_Immediately_At_Birth() {
		return Baby_Cried_Immediately_At_Birth; }
	public void setBaby_Cried_Immediately_At_Birth(
			String baby_Cried_Immediately_At_Birth) {
		this.Baby_Cried_Immediately_At_Birth = baby_Cried_Immediately_At_Birth;
	}
	public String getBCG_Date() {return BCG_Date; }
	public void setBCG_Date(String bCG_Date) { this.BCG_Date = bCG_Date;}
	public String getHEP_B_Date() { return HEP_B_Date;}
	public void setHEP_B_Date(String hEP_B_Date) { this.HEP_B_Date = hEP_B_Date;}
	public String getCase_no() { return Case_no;}
	public void setCase_no(String case_no) { this.Case_no = case_no;}
	public String getRegistration_no() {return Registration_no;}
	public void setRegistration_no(String registration_no) {this.Registration_no = registration_no;}
	
	public String getVillage_Code() {return Village_Code; }
	public void setVillage_Code(String village_Code) { this.Village_Code = village_Code; }
	public String getPrevious_status() { return previous_status; }
	public void setPrevious_status(String previous_status) { this.previous_status = previous_status; }
	public String getHealthFacility_Type() {return HealthFacility_Type; }
	public void setHealthFacility_Type(String healthFacility_Type) { this.HealthFacility_Type = healthFacility_Type; }
	public String getFinancial_Year() { return Financial_Year; }
	public void setFinancial_Year(String financial_Year) { this.Financial_Year = financial_Year; }
	public String getInfant_Id() { return Infant_Id; }
	public void setInfant_Id(String infant_Id) { this.Infant_Id = infant_Id; }
	
	public String getInfant_Name() { return Infant_Name;}
	public void setInfant_Name(String infant_Name) {this.Infant_Name = infant_Name;}
	public String getANM_ID() {return ANM_ID; }
	public void setANM_ID(String aNM_ID) { this.ANM_ID = aNM_ID; }
	public String getHealthBlock_Code() {return HealthBlock_Code;}
	public void setHealthBlock_Code(String healthBlock_Code) { this.HealthBlock_Code = healthBlock_Code;}
	public String getCreated_On() { return Created_On; }
	public void setCreated_On(String created_On) { this.Created_On = created_On; }
	public String getAny_Defect_Seen_At_Birth() { return Any_Defect_Seen_At_Birth;}
	public void setAny_Defect_Seen_At_Birth(String any_Defect_Seen_At_Birth) { this.Any_Defect_Seen_At_Birth = any_Defect_Seen_At_Birth;}
	
	public String getDistrict_Code() { return District_Code; }
	public void setDistrict_Code(String district_Code) { this.District_Code = district_Code;}
	public String getIP_address() { return IP_address;}
	public void setIP_address(String iP_address) { this.IP_address = iP_address; }
	public String getWeight() { return Weight;}
	public void setWeight(String weight) { this.Weight = weight;}
	public String getState_Code() {return State_Code;}
	public void setState_Code(String state_Code) { this.State_Code = state_Code;}
	public String getRural_Urban() {return Rural_Urban;}
	public void setRural_Urban(String rural_Urban) {this.Rural_Urban = rural_Urban; }
	
	public String getHealthSubFacility_Code() { return HealthSubFacility_Code;}
	public void setHealthSubFacility_Code(String healthSubFacility_Code) {this.HealthSubFacility_Code = healthSubFacility_Code;}
	public String getInfant_No() { return Infant_No; }
	public void setInfant_No(String infant_No) { this.Infant_No = infant_No;}
	public String getHealthFacility_Code() {return HealthFacility_Code;}
	public void setHealthFacility_Code(String healthFacility_Code) { this.HealthFacility_Code = healthFacility_Code; }
	public String getBreast_Feeding() {return Breast_Feeding; }
	public void setBreast_Feeding(String breast_Feeding) {this.Breast_Feeding = breast_Feeding;}
	
	public String getOPV_Date() {return OPV_Date; }
	public void setOPV_Date(String oPV_Date) { this.OPV_Date = oPV_Date;}
	public String getSNo() {return SNo;}
	public void setSNo(String sNo) {this.SNo = sNo;}
	public String getInfant_Term() {return Infant_Term; }
	public void setInfant_Term(String infant_Term) { this.Infant_Term = infant_Term; }
	public String getCreated_By() {return Created_By;}
	public void setCreated_By(String created_By) { this.Created_By = created_By; }
	public String getInj_Corticosteriods_Given() {return Inj_Corticosteriods_Given; }
	public void setInj_Corticosteriods_Given(String inj_Corticosteriods_Given) {
		this.Inj_Corticosteriods_Given = inj_Corticosteriods_Given; }
	/**
	 * This getter is named getHashcode, not hashCode, so it neither overrides Object.hashCode nor
	 * affects how this object behaves as a key in hash-based collections.
	 */
	public String getHashcode() { return hashcode; }
	public void setHashcode(String hashcode) { this.hashcode = hashcode;}
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	/**
	 * isactive is a String rather than a boolean, so callers test it by comparing text, and null
	 * is a possible value.
	 */
	public String getIsactive() { return isactive; }
	public void setIsactive(String isactive) { this.isactive = isactive;}
	/**
	 * The only constructor takes all forty values positionally, so the compiler supplies no
	 * no-argument constructor and code that needs one cannot create this class. Since every
	 * parameter is a String, swapping two arguments still compiles and stores each value in the
	 * wrong field; for example, the ninth argument always lands in Baby_Cried_Immediately_At_Birth
	 * and the fifteenth in previous_status.
	 */
	public InfentRegistrationSetPojo(String taluka_Code, String gender_Infant,
			String aSHA_ID, String resucitation_Done, String vit_K_Date,
			String higher_Facility, String mobile_ID, String financial_Yr,
			String baby_Cried_Immediately_At_Birth, String bCG_Date,
			String hEP_B_Date, String case_no, String registration_no,
			String village_Code, String previous_status,
			String healthFacility_Type, String financial_Year,
			String infant_Id, String infant_Name, String aNM_ID,
			String healthBlock_Code, String created_On,
			String any_Defect_Seen_At_Birth, String district_Code,
			String iP_address, String weight, String state_Code,
			String rural_Urban, String healthSubFacility_Code,
			String infant_No, String healthFacility_Code,
			String breast_Feeding, String oPV_Date, String sNo,
			String infant_Term, String created_By,
			String inj_Corticosteriods_Given, String hashcode,
			String timestamp, String isactive) {
		// Each assignment stores the argument reference unchanged in parameter order, so nulls
		// pass straight through to the fields.
		this.Taluka_Code = taluka_Code;
		this.Gender_Infant = gender_Infant;
		this.ASHA_ID = aSHA_ID;
		this.Resucitation_Done = resucitation_Done;
		this.Vit_K_Date = vit_K_Date;
		this.Higher_Facility = higher_Facility;
		this.Mobile_ID = mobile_ID;
		this.Financial_Yr = financial_Yr;
		
		this.Baby_Cried_Immediately_At_Birth = baby_Cried_Immediately_At_Birth;
		this.BCG_Date = bCG_Date;
		this.HEP_B_Date = hEP_B_Date;
		this.Case_no = case_no;
		this.Registration_no = registration_no;
		
		this.Village_Code = village_Code;
		this.previous_status = previous_status;
		this.HealthFacility_Type = healthFacility_Type;
		this.Financial_Year = financial_Year;
		this.Infant_Id = infant_Id;
		this.Infant_Name = infant_Name;
		
		this.ANM_ID = aNM_ID;
		this.HealthBlock_Code = healthBlock_Code;
		this.Created_On = created_On;
		this.Any_Defect_Seen_At_Birth = any_Defect_Seen_At_Birth;
		this.District_Code = district_Code;
		
		this.IP_address = iP_address;
		this.Weight = weight;
		this.State_Code = state_Code;
		this.Rural_Urban = rural_Urban;
		this.HealthSubFacility_Code = healthSubFacility_Code;
		
		this.Infant_No = infant_No;
		this.HealthFacility_Code = healthFacility_Code;
		this.Breast_Feeding = breast_Feeding;
		this.OPV_Date = oPV_Date;
		this.SNo = sNo;
		this.Infant_Term = infant_Term;
		
		this.Created_By = created_By;
		this.Inj_Corticosteriods_Given = inj_Corticosteriods_Given;
		// The last three arguments fill hashcode, timestamp and isactive; like the rest they are
		// stored as given, so hashcode is not computed from the other fields here.
		this.hashcode = hashcode;
		this.timestamp = timestamp;
		this.isactive = isactive;
	}
	

}
