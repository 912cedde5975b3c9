/*
 * Carries child registration data in which every value is text except two int fields and four
 * Integer flags. One class plays two roles: an envelope with HashCode, StatusCode, Message, Count
 * and a Records list, and each entry of that list, because Records holds the same type. Accessors
 * only read or store a field, with no parsing, validation or copying. The @Expose annotations on
 * the four flags matter only for some Gson setups.
 */
package org.pelrevik.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ChildRegistrationDto {
	/**
	 * Field names keep their exact capitalization because Gson's default naming matches JSON keys
	 * to them literally, so a key "hashcode" would not fill HashCode.
	 */
	private String HashCode;
	/**
	 * Primitive int: a response without this key leaves 0, never null, so a missing status cannot
	 * be told apart from a status of 0.
	 */
	private int StatusCode;
	private String Message;
	/**
	 * Stored as sent; nothing compares it with the size of Records.
	 */
	private int Count;
	/**
	 * Each element is another ChildRegistrationDto whose envelope fields stay null or 0 unless
	 * that element's JSON carries them. The list stays null when the JSON has no Records key.
	 */
	private ArrayList<ChildRegistrationDto> Records;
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
	private String Registration_no;
	private String Register_srno;
	/**
	 * Financial_Yr and Financial_Year are separate fields filled from separate keys, and nothing
	 * here copies one into the other.
	 */
	private String Financial_Yr;
	private String Financial_Year;
	/**
	 * Registration_Date and the other date fields are raw strings: no format is parsed or
	 * enforced, so a malformed date is stored without error.
	 */
	private String Registration_Date;
	private String Name_Child;
	private String Gender;
	private String Birth_Date;
	private String Birth_place;
	private String Mother_Reg_no;
	private String Mother_ID_No;
	private String ID_No;
	private String Name_Mother;
	private String Landline_no;
	private String Mobile_no;
	private String Address;
	private String Religion_code;
	private String Caste;
	private String Identity_type;
	private String Identity_number;
	private String ANM_ID;
	private String ASHA_ID;
	private String IP_address;
	private String Created_By;
	private String Created_On;
	private String Delete_mother;
	private String ReasonForDeletion;
	private String DeletedOn;
	private String Name_Father;
	private String Mobile_Relates_To;
	/**
	 * Weight is text, not a number: "2.5" stays "2.5" and is never converted or range-checked.
	 */
	private String Weight;
	private String Delivery_Location;
	private String DeliveryLocationID;
	private String Updated_On;
	private String Updated_By;
	private String Mobile_ID;
	private String SourceID;
	private String Child_EID;
	private String Child_EIDT;
	private String Child_Aadhar_No;
	private String Birth_Certificate_Received;
	private String Entry_Type;
	private String Fully_Immunized;
	private String Received_AllVaccines;
	private String Birth_CertificateNo;
	private String Case_no;
	private String Del_Update_Date;

	@Expose(deserialize= false)
	private Integer is_ili_symptom = 0;

	@Expose(deserialize= false)
	private Integer is_contact_covid = 0;

	@Expose(deserialize= false)
	private Integer covid_test_done = 0;

	@Expose(deserialize= false)
	private Integer covid_test_result = 0;
	
	/**
	 * Gson creates instances through this no-argument constructor, so the field initializers run
	 * and the four Integer flags begin at 0 before any JSON values are applied.
	 */
	public ChildRegistrationDto() {
	
	}
	
	/**
	 * Despite the is prefix this returns Integer. JavaBeans introspection accepts is-readers only
	 * for boolean, so it will not list this as a property getter. After setIs_ili_symptom(null) it
	 * returns null, and unboxing that throws NullPointerException.
	 */
	public Integer isIs_ili_symptom() {
		return is_ili_symptom;
	}

	/**
	 * No range check: any Integer, null included, is stored and replaces the 0 default.
	 */
	public void setIs_ili_symptom(Integer is_ili_symptom) {
		this.is_ili_symptom = is_ili_symptom;
	}

	/**
	 * Same pattern as isIs_ili_symptom: an Integer behind an is prefix, 0 unless set.
	 */
	public Integer isIs_contact_covid() {
		return is_contact_covid;
	}

	public void setIs_contact_covid(Integer is_contact_covid) {
		this.is_contact_covid = is_contact_covid;
	}

	/**
	 * Same Integer-behind-is pattern; 0 until set.
	 */
	public Integer isCovid_test_done() {
		return covid_test_done;
	}

	public void setCovid_test_done(Integer covid_test_done) {
		this.covid_test_done = covid_test_done;
	}

	public Integer isCovid_test_result() {
		return covid_test_result;
	}

	public void setCovid_test_result(Integer covid_test_result) {
		this.covid_test_result = covid_test_result;
	}

	/**
	 * HashCode is an ordinary string field; getHashCode does not override Object.hashCode() and
	 * has no effect on equality or hashing.
	 */
	public String getHashCode() {
		return HashCode;
	}
	public void setHashCode(String hashCode) {
		HashCode = hashCode;
	}
	public int getStatusCode() {
		return StatusCode;
	}
	public void setStatusCode(int statusCode) {
		StatusCode = statusCode;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public int getCount() {
		return Count;
	}
	public void setCount(int count) {
		Count = count;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through it changes
	 * this object's Records. It is null until set or read from JSON.
	 */
	public ArrayList<ChildRegistrationDto> getRecords() {
		return Records;
	}
	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here.
	 */
	public void setRecords(ArrayList<ChildRegistrationDto> records) {
		Records = records;
	}


	public String getSNo() {
		return SNo;
	}

	public void setSNo(String sNo) {
		SNo = sNo;
	}

	/**
	 * Location codes are held as strings, so leading zeros in a code like "05" survive; converting
	 * them to numbers would drop them.
	 */
	public String getState_Code() {
		return State_Code;
	}

	public void setState_Code(String state_Code) {
		State_Code = state_Code;
	}

	public String getDistrict_Code() {
		return District_Code;
	}

	public void setDistrict_Code(String district_Code) {
		District_Code = district_Code;
	}

	public String getRural_Urban() {
		return Rural_Urban;
	}

	public void setRural_Urban(String rural_Urban) {
		Rural_Urban = rural_Urban;
	}

	public String getHealthBlock_Code() {
		return HealthBlock_Code;
	}

	public void setHealthBlock_Code(String healthBlock_Code) {
		HealthBlock_Code = healthBlock_Code;
	}

	public String getTaluka_Code() {
		return Taluka_Code;
	}

	public void setTaluka_Code(String taluka_Code) {
		Taluka_Code = taluka_Code;
	}

	public String getHealthFacility_Type() {
		return HealthFacility_Type;
	}

	public void setHealthFacility_Type(String healthFacility_Type) {
		HealthFacility_Type = healthFacility_Type;
	}

	public String getHealthFacility_Code() {
		return HealthFacility_Code;
	}

	public void setHealthFacility_Code(String healthFacility_Code) {
		HealthFacility_Code = healthFacility_Code;
	}

	public String getHealthSubFacility_Code() {
		return HealthSubFacility_Code;
	}

	public void setHealthSubFacility_Code(String healthSubFacility_Code) {
		HealthSubFacility_Code = healthSubFacility_Code;
	}

	public String getVillage_Code() {
		return Village_Code;
	}

	public void setVillage_Code(String village_Code) {
		Village_Code = village_Code;
	}

	/**
	 * No check here ties Registration_no to Mother_Reg_no or Case_no; each holds whatever text it
	 * was given.
	 */
	public String getRegistration_no() {
		return Registration_no;
	}

	public void setRegistration_no(String registration_no) {
		Registration_no = registration_no;
	}

	public String getRegister_srno() {
		return Register_srno;
	}

	public void setRegister_srno(String register_srno) {
		Register_srno = register_srno;
	}

	public String getFinancial_Yr() {
		return Financial_Yr;
	}

	public void setFinancial_Yr(String financial_Yr) {
		Financial_Yr = financial_Yr;
	}

	public String getFinancial_Year() {
		return Financial_Year;
	}

	public void setFinancial_Year(String financial_Year) {
		Financial_Year = financial_Year;
	}

	public String getRegistration_Date() {
		return Registration_Date;
	}

	public void setRegistration_Date(String registration_Date) {
		Registration_Date = registration_Date;
	}

	public String getName_Child() {
		return Name_Child;
	}

	public void setName_Child(String name_Child) {
		Name_Child = name_Child;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public String getBirth_Date() {
		return Birth_Date;
	}

	public void setBirth_Date(String birth_Date) {
		Birth_Date = birth_Date;
	}

	public String getBirth_place() {
		return Birth_place;
	}

	public void setBirth_place(String birth_place) {
		Birth_place = birth_place;
	}

	public String getMother_Reg_no() {
		return Mother_Reg_no;
	}

	public void setMother_Reg_no(String mother_Reg_no) {
		Mother_Reg_no = mother_Reg_no;
	}

	public String getMother_ID_No() {
		return Mother_ID_No;
	}

	public void setMother_ID_No(String mother_ID_No) {
		Mother_ID_No = mother_ID_No;
	}

	public String getID_No() {
		return ID_No;
	}

	public void setID_No(String iD_No) {
		ID_No = iD_No;
	}

	public String getName_Mother() {
		return Name_Mother;
	}

	public void setName_Mother(String name_Mother) {
		Name_Mother = name_Mother;
	}

	public String getLandline_no() {
		return Landline_no;
	}

	public void setLandline_no(String landline_no) {
		Landline_no = landline_no;
	}

	/**
	 * As text, a phone value keeps leading zeros and a leading "+" exactly as received.
	 */
	public String getMobile_no() {
		return Mobile_no;
	}

	public void setMobile_no(String mobile_no) {
		Mobile_no = mobile_no;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getReligion_code() {
		return Religion_code;
	}

	public void setReligion_code(String religion_code) {
		Religion_code = religion_code;
	}

	public String getCaste() {
		return Caste;
	}

	public void setCaste(String caste) {
		Caste = caste;
	}

	public String getIdentity_type() {
		return Identity_type;
	}

	public void setIdentity_type(String identity_type) {
		Identity_type = identity_type;
	}

	public String getIdentity_number() {
		return Identity_number;
	}

	public void setIdentity_number(String identity_number) {
		Identity_number = identity_number;
	}

	public String getANM_ID() {
		return ANM_ID;
	}

	public void setANM_ID(String aNM_ID) {
		ANM_ID = aNM_ID;
	}

	public String getASHA_ID() {
		return ASHA_ID;
	}

	public void setASHA_ID(String aSHA_ID) {
		ASHA_ID = aSHA_ID;
	}

	public String getIP_address() {
		return IP_address;
	}

	public void setIP_address(String iP_address) {
		IP_address = iP_address;
	}

	public String getCreated_By() {
		return Created_By;
	}

	public void setCreated_By(String created_By) {
		Created_By = created_By;
	}

	public String getCreated_On() {
		return Created_On;
	}

	public void setCreated_On(String created_On) {
		Created_On = created_On;
	}

	/**
	 * Delete_mother, ReasonForDeletion and DeletedOn are independent strings: setting one neither
	 * sets nor clears the others.
	 */
	public String getDelete_mother() {
		return Delete_mother;
	}

	public void setDelete_mother(String delete_mother) {
		Delete_mother = delete_mother;
	}

	public String getReasonForDeletion() {
		return ReasonForDeletion;
	}

	public void setReasonForDeletion(String reasonForDeletion) {
		ReasonForDeletion = reasonForDeletion;
	}

	public String getDeletedOn() {
		return DeletedOn;
	}

	public void setDeletedOn(String deletedOn) {
		DeletedOn = deletedOn;
	}

	public String getName_Father() {
		return Name_Father;
	}

	public void setName_Father(String name_Father) {
		Name_Father = name_Father;
	}

	public String getMobile_Relates_To() {
		return Mobile_Relates_To;
	}

	public void setMobile_Relates_To(String mobile_Relates_To) {
		Mobile_Relates_To = mobile_Relates_To;
	}

	public String getWeight() {
		return Weight;
	}

	public void setWeight(String weight) {
		Weight = weight;
	}

	public String getDelivery_Location() {
		return Delivery_Location;
	}

	public void setDelivery_Location(String delivery_Location) {
		Delivery_Location = delivery_Location;
	}

	public String getDeliveryLocationID() {
		return DeliveryLocationID;
	}

	public void setDeliveryLocationID(String deliveryLocationID) {
		DeliveryLocationID = deliveryLocationID;
	}

	public String getUpdated_On() {
		return Updated_On;
	}

	public void setUpdated_On(String updated_On) {
		Updated_On = updated_On;
	}

	public String getUpdated_By() {
		return Updated_By;
	}

	public void setUpdated_By(String updated_By) {
		Updated_By = updated_By;
	}

	/**
	 * Mobile_ID is a separate field from Mobile_no, mapped from a different JSON key; the two are
	 * never synchronized.
	 */
	public String getMobile_ID() {
		return Mobile_ID;
	}

	public void setMobile_ID(String mobile_ID) {
		Mobile_ID = mobile_ID;
	}

	public String getSourceID() {
		return SourceID;
	}

	public void setSourceID(String sourceID) {
		SourceID = sourceID;
	}

	public String getChild_EID() {
		return Child_EID;
	}

	public void setChild_EID(String child_EID) {
		Child_EID = child_EID;
	}

	public String getChild_EIDT() {
		return Child_EIDT;
	}

	public void setChild_EIDT(String child_EIDT) {
		Child_EIDT = child_EIDT;
	}

	public String getChild_Aadhar_No() {
		return Child_Aadhar_No;
	}

	public void setChild_Aadhar_No(String child_Aadhar_No) {
		Child_Aadhar_No = child_Aadhar_No;
	}

	/**
	 * Birth_Certificate_Received, Fully_Immunized and Received_AllVaccines are strings, not
	 * booleans, so any text received is kept verbatim and never checked against a fixed set of
	 * values.
	 */
	public String getBirth_Certificate_Received() {
		return Birth_Certificate_Received;
	}

	public void setBirth_Certificate_Received(String birth_Certificate_Received) {
		Birth_Certificate_Received = birth_Certificate_Received;
	}

	public String getEntry_Type() {
		return Entry_Type;
	}

	public void setEntry_Type(String entry_Type) {
		Entry_Type = entry_Type;
	}

	public String getFully_Immunized() {
		return Fully_Immunized;
	}

	public void setFully_Immunized(String fully_Immunized) {
		Fully_Immunized = fully_Immunized;
	}

	public String getReceived_AllVaccines() {
		return Received_AllVaccines;
	}

	public void setReceived_AllVaccines(String received_AllVaccines) {
		Received_AllVaccines = received_AllVaccines;
	}

	public String getBirth_CertificateNo() {
		return Birth_CertificateNo;
	}

	public void setBirth_CertificateNo(String birth_CertificateNo) {
		Birth_CertificateNo = birth_CertificateNo;
	}

	public String getCase_no() {
		return Case_no;
	}

	public void setCase_no(String case_no) {
		Case_no = case_no;
	}

	/**
	 * Last field: like the rest it is stored and returned unchanged, and null means the key was
	 * absent or never set.
	 */
	public String getDel_Update_Date() {
		return Del_Update_Date;
	}

	public void setDel_Update_Date(String del_Update_Date) {
		Del_Update_Date = del_Update_Date;
	}




}
