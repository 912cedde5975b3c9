/*
 * Carries a set of text fields together with a message string and a nested list of further
 * LoginDto objects, all accessed through plain getters and setters. No constructor is declared, so
 * instances come from the default no-argument constructor with every field null and are filled one
 * setter at a time. Because location_master holds objects of this same class, one instance can act
 * as a container whose list entries reuse the same field set, and each entry may carry its own
 * list in turn. Nothing is validated or converted; every value is stored exactly as passed.
 */
package org.pelrevik.model;

import java.util.ArrayList;

public class LoginDto {
	
	/**
	 * Forty-seven String fields are declared across these lines, and the accessor names copy each
	 * field's casing, so Created_on here yields getCreated_on while InfentRegistrationSetPojo has
	 * getCreated_On; code copying between the two by name must pair such fields by hand.
	 */
	private String Trsprt_LL,Taluka_Code,Created_on,StateName,PHC_Mob,PHC_Address,BaseTaluka_Name;
	/**
	 * Counts such as Estimated_PW and, below, Population and Estimated_Infant are stored as text,
	 * so arithmetic needs parsing first and an empty or non-numeric value is accepted as is.
	 */
	private String Estimated_PW,DIST_NAME_ENG,Block_Name_E,Eligible_Couple,ANM_Village,Aadhaar_No;
	private String FRU_Mob,Trsprt_Mob,Updated_On,Taluka_Name,Population,ANM_Name,anm_id,Village_Code;
	private String FRU_Name,HealthFacility_Type,BaseTaluka_Code,HealthBlock_Code,District_Code,ANM_Village_Name;
	private String Contact_No,FRU_LL,Asha_Name,Estimated_Infant,PHC_NAME,HealthFacilty_Code,PHC_LL;
	private String Updated_By,State_Code,Rural_Urban,HealthSubFacility_Code,Asha_Code,sno,SUBPHC_NAME_E;
	private String FRU_Address,Asha_Mobile,Created_By,Village_Name,Urban_AIS,message;
	/**
	 * The declared type is the concrete ArrayList, so callers must supply that class rather than
	 * any List. It starts null, so getLocation_master returns null until a list is set and callers
	 * must check before iterating.
	 */
	private ArrayList<LoginDto> location_master;
	
	/**
	 * message is independent of the other fields and has no default; it stays null unless
	 * setMessage is called.
	 */
	public String getMessage() {return message;}
	public void setMessage(String message) {this.message = message;}
	/**
	 * The getter hands out the stored list itself and the setter keeps the list it is given, so
	 * adding or removing entries through either reference changes what this object holds. Nothing
	 * stops a list from containing this same object, so a recursive walk over nested lists needs
	 * its own guard.
	 */
	public ArrayList<LoginDto> getLocation_master() { return location_master;}
	public void setLocation_master(ArrayList<LoginDto> location_master) {
		this.location_master = location_master; } 
	
	/**
	 * Every accessor from here on reads or overwrites one field directly with no checks, so
	 * passing null to a setter clears that value.
	 */
	public String getTrsprt_LL() {return Trsprt_LL;}
	public void setTrsprt_LL(String trsprt_LL) {this.Trsprt_LL = trsprt_LL; }
	public String getTaluka_Code() {return Taluka_Code;}
	public void setTaluka_Code(String taluka_Code) {this.Taluka_Code = taluka_Code; }
	public String getCreated_on() {return Created_on;}
	public void setCreated_on(String created_on) {this.Created_on = created_on; }
	public String getStateName() {return StateName;}
	public void setStateName(String stateName) {this.StateName = stateName; }
	public String getPHC_Mob() {return PHC_Mob;}
	public void setPHC_Mob(String phC_Mob) {this.PHC_Mob = phC_Mob;}
	public String getPHC_Address() {return PHC_Address;}
	
	public void setPHC_Address(String phC_Address) {this.PHC_Address = phC_Address;}
	public String getEstimated_PW() {return Estimated_PW;}
	public void setEstimated_PW(String estimated_PW) {this.Estimated_PW = estimated_PW; }
	public String getDIST_NAME_ENG() {return DIST_NAME_ENG;}
	public void setDIST_NAME_ENG(String dIST_NAME_ENG) {this.DIST_NAME_ENG = dIST_NAME_ENG; }
	public String getBlock_Name_E() {return Block_Name_E;}
	public void setBlock_Name_E(String block_Name_E) {	this.Block_Name_E = block_Name_E; }
	public String getEligible_Couple() {return Eligible_Couple; }
	public void setEligible_Couple(String eligible_Couple) {this.Eligible_Couple = eligible_Couple; }
	
	public String getANM_Village() { return ANM_Village; }
	public void setANM_Village(String aNM_Village) { this.ANM_Village = aNM_Village;	}
	public String getAadhaar_No() { return Aadhaar_No;}
	public void setAadhaar_No(String aadhaar_No) {this.Aadhaar_No = aadhaar_No; }
	public String getFRU_Mob() { return FRU_Mob;	}
	public void setFRU_Mob(String fRU_Mob) {this.FRU_Mob = fRU_Mob; }
	public String getTrsprt_Mob() { return Trsprt_Mob; }
	public void setTrsprt_Mob(String trsprt_Mob) { this.Trsprt_Mob = trsprt_Mob;	}
	public String getUpdated_On() { return Updated_On; }
	public void setUpdated_On(String updated_On) { this.Updated_On = updated_On; }
	public String getBaseTaluka_Name() { return BaseTaluka_Name;}
	
	public void setBaseTaluka_Name(String baseTaluka_Name) { this.BaseTaluka_Name = baseTaluka_Name;}
	public String getTaluka_Name() { return Taluka_Name;}
	public void setTaluka_Name(String taluka_Name) {this.Taluka_Name = taluka_Name;}
	public String getPopulation() {	return Population;}
	public void setPopulation(String population) { this.Population = population;}
	public String getANM_Name() {return ANM_Name;}
	public void setANM_Name(String aNM_Name) {this.ANM_Name = aNM_Name;	}
	/**
	 * anm_id is lowercase, so its accessors are getAnm_id and setAnm_id, which name-based copying
	 * will not match with getANM_ID in InfentRegistrationSetPojo.
	 */
	public String getAnm_id() {return anm_id; }
	public void setAnm_id(String anm_id) { this.anm_id = anm_id; }
	public String getVillage_Code() {return Village_Code;	}
	public void setVillage_Code(String village_Code) { this.Village_Code = village_Code;}
	public String getFRU_Name() { return FRU_Name; }
	public void setFRU_Name(String fRU_Name) { this.FRU_Name = fRU_Name; }
	public String getHealthFacility_Type() { return HealthFacility_Type; }
	public void setHealthFacility_Type(String healthFacility_Type) {
		this.HealthFacility_Type = healthFacility_Type; }
	public String getBaseTaluka_Code() {return BaseTaluka_Code;}
	public void setBaseTaluka_Code(String baseTaluka_Code) {
		this.BaseTaluka_Code = baseTaluka_Code;}
	public String getHealthBlock_Code() { return HealthBlock_Code; }
	public void setHealthBlock_Code(String healthBlock_Code) { this.HealthBlock_Code = healthBlock_Code; }
	public String getDistrict_Code() { return District_Code; }
	public void setDistrict_Code(String district_Code) {this.District_Code = district_Code;}
	public String getANM_Village_Name() { return ANM_Village_Name; }
	public void setANM_Village_Name(String aNM_Village_Name) { this.ANM_Village_Name = aNM_Village_Name; }
	public String getContact_No() { return Contact_No;}
	public void setContact_No(String contact_No) { this.Contact_No = contact_No; }
	public String getFRU_LL() {return FRU_LL; }
	public void setFRU_LL(String fRU_LL) { this.FRU_LL = fRU_LL;}
	public String getAsha_Name() {return Asha_Name;}
	public void setAsha_Name(String asha_Name) { this.Asha_Name = asha_Name; }
	public String getEstimated_Infant() {return Estimated_Infant;}
	public void setEstimated_Infant(String estimated_Infant) {this.Estimated_Infant = estimated_Infant;}

	public String getPHC_NAME() { return PHC_NAME; }
	public void setPHC_NAME(String pHC_NAME) { this.PHC_NAME = pHC_NAME; }
	/**
	 * These accessors keep the field's spelling HealthFacilty_Code, so they do not pair by name
	 * with getHealthFacility_Code in InfentRegistrationSetPojo, although HealthFacility_Type above
	 * does match.
	 */
	public String getHealthFacilty_Code() {	return HealthFacilty_Code;}
	public void setHealthFacilty_Code(String healthFacilty_Code) {this.HealthFacilty_Code = healthFacilty_Code;}
	public String getPHC_LL() {return PHC_LL;}
	public void setPHC_LL(String pHC_LL) { this.PHC_LL = pHC_LL; }
	public String getUpdated_By() { return Updated_By; }
	public void setUpdated_By(String updated_By) {this.Updated_By = updated_By; }
	public String getState_Code() { return State_Code;}
	public void setState_Code(String state_Code) { this.State_Code = state_Code; }
	public String getRural_Urban() { return Rural_Urban; }
	public void setRural_Urban(String rural_Urban) {this.Rural_Urban = rural_Urban; }
	public String getHealthSubFacility_Code() {	return HealthSubFacility_Code; }
	public void setHealthSubFacility_Code(String healthSubFacility_Code) {
		this.HealthSubFacility_Code = healthSubFacility_Code;
	}
	
	public String getAsha_Code() {return Asha_Code;}
	public void setAsha_Code(String asha_Code) { this.Asha_Code = asha_Code;}
	/**
	 * sno gives getSno and setSno, which differ in case from getSNo in InfentRegistrationSetPojo,
	 * so the two are not matched by exact name.
	 */
	public String getSno() {return sno;	}
	public void setSno(String sno) { this.sno = sno; }
	public String getSUBPHC_NAME_E() { return SUBPHC_NAME_E;}
	public void setSUBPHC_NAME_E(String sUBPHC_NAME_E) { this.SUBPHC_NAME_E = sUBPHC_NAME_E; }
	public String getFRU_Address() { return FRU_Address; }
	public void setFRU_Address(String fRU_Address) { this.FRU_Address = fRU_Address;}
	public String getAsha_Mobile() {return Asha_Mobile; }
	public void setAsha_Mobile(String asha_Mobile) {	this.Asha_Mobile = asha_Mobile; }
	public String getCreated_By() {return Created_By; }
	public void setCreated_By(String created_By) { this.Created_By = created_By;}
	public String getVillage_Name() { return Village_Name; }
	public void setVillage_Name(String village_Name) { this.Village_Name = village_Name;}
	public String getUrban_AIS() { return Urban_AIS; }
	public void setUrban_AIS(String urban_AIS) { this.Urban_AIS = urban_AIS; }

}
