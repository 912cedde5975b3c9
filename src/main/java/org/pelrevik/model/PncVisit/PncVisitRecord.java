package org.pelrevik.model.PncVisit;

public class PncVisitRecord {
	/**
	 * This spelling is the JSON key itself. Changing the field name would stop this value from
	 * being read or written.
	 */
	private String ReferralLoationOther_Mother;

	private String Taluka_Code;

	private String PPC;

	private String ASHA_ID;

	private String Place_of_death;

	private String No_of_IFA_Tabs_given_to_mother;

	private String DangerSign_Mother;

	private String Mother_Death_Reason;

	private String Mobile_ID;

	private String OtherPPC_Method;

	/**
	 * Financial_Yr and Financial_Year are two separate keys in two separate fields. Neither is
	 * derived from the other here, and either may be null.
	 */
	private String Financial_Yr;

	private String Remarks;

	private String Case_no;

	private String Registration_no;

	private String Village_Code;

	private String previous_status;

	private String HealthFacility_Type;

	private String Financial_Year;

	private String ANM_ID;

	private String HealthBlock_Code;

	private String Created_On;

	private String ReferralFacilityID_Mother;

	private String District_Code;

	private String IP_address;

	private String hashcode;

	private String PNC_Type1;

	private String Mother_Death;

	private String PNC_Type;

	private String State_Code;

	private String Rural_Urban;

	private String HealthSubFacility_Code;

	private String HealthFacility_Code;

	private String ReferralFacility_Mother;

	/**
	 * DangerSign_Mother_length and Mother_Death_Reason_length are plain Strings set on their own.
	 * Nothing in this class keeps them in step with DangerSign_Mother or Mother_Death_Reason.
	 */
	private String DangerSign_Mother_length;

	private String PNC_No;

	private String Mother_Death_Reason_length;

	private String Mother_Death_Date;

	private String Mother_Death_Reason_Other;

	private String PNC_Date;

	private String Created_By;

	private String DangerSign_Mother_Other;

	/**
	 * timestamp and isactive are carried as text like the rest. isactive is a String, not a
	 * boolean, so compare it as text.
	 */
	private String timestamp;
	private String isactive;

	// not in xml client side property
	private transient Integer is_ili_symptom;
	/**
	 * These four fields, like is_ili_symptom above, are transient, and Gson skips transient fields
	 * in both directions under its default settings. They are therefore never read from or written
	 * to the JSON. Only the constructor and the setters set them, and as Integer rather than int
	 * they stay null until assigned.
	 */
	private transient Integer is_contact_covid;
	private transient Integer covid_test_done;
	private transient Integer covid_test_result;

	/**
	 * @return The ReferralLoationOther_Mother
	 */
	public String getReferralLoationOther_Mother() {
		return ReferralLoationOther_Mother;
	}

	/**
	 * @param ReferralLoationOther_Mother
	 *            The ReferralLoationOther_Mother
	 */
	public void setReferralLoationOther_Mother(
			String ReferralLoationOther_Mother) {
		this.ReferralLoationOther_Mother = ReferralLoationOther_Mother;
	}

	/**
	 * @return The Taluka_Code
	 */
	public String getTaluka_Code() {
		return Taluka_Code;
	}

	/**
	 * @param Taluka_Code
	 *            The Taluka_Code
	 */
	public void setTaluka_Code(String Taluka_Code) {
		this.Taluka_Code = Taluka_Code;
	}

	/**
	 * @return The PPC
	 */
	public String getPPC() {
		return PPC;
	}

	/**
	 * @param PPC
	 *            The PPC
	 */
	public void setPPC(String PPC) {
		this.PPC = PPC;
	}

	/**
	 * @return The ASHA_ID
	 */
	public String getASHA_ID() {
		return ASHA_ID;
	}

	/**
	 * @param ASHA_ID
	 *            The ASHA_ID
	 */
	public void setASHA_ID(String ASHA_ID) {
		this.ASHA_ID = ASHA_ID;
	}

	/**
	 * @return The Place_of_death
	 */
	public String getPlace_of_death() {
		return Place_of_death;
	}

	/**
	 * @param Place_of_death
	 *            The Place_of_death
	 */
	public void setPlace_of_death(String Place_of_death) {
		this.Place_of_death = Place_of_death;
	}

	/**
	 * @return The No_of_IFA_Tabs_given_to_mother
	 */
	public String getNo_of_IFA_Tabs_given_to_mother() {
		return No_of_IFA_Tabs_given_to_mother;
	}

	/**
	 * @param No_of_IFA_Tabs_given_to_mother
	 *            The No_of_IFA_Tabs_given_to_mother
	 */
	public void setNo_of_IFA_Tabs_given_to_mother(
			String No_of_IFA_Tabs_given_to_mother) {
		this.No_of_IFA_Tabs_given_to_mother = No_of_IFA_Tabs_given_to_mother;
	}

	public String getIsactive() {
		return isactive;
	}

	public void setIsactive(String isactive) {
		this.isactive = isactive;
	}

	/**
	 * @return The DangerSign_Mother
	 */
	public String getDangerSign_Mother() {
		return DangerSign_Mother;
	}

	/**
	 * @param DangerSign_Mother
	 *            The DangerSign_Mother
	 */
	public void setDangerSign_Mother(String DangerSign_Mother) {
		this.DangerSign_Mother = DangerSign_Mother;
	}

	/**
	 * @return The Mother_Death_Reason
	 */
	public String getMother_Death_Reason() {
		return Mother_Death_Reason;
	}

	/**
	 * @param Mother_Death_Reason
	 *            The Mother_Death_Reason
	 */
	public void setMother_Death_Reason(String Mother_Death_Reason) {
		this.Mother_Death_Reason = Mother_Death_Reason;
	}

	/**
	 * @return The Mobile_ID
	 */
	public String getMobile_ID() {
		return Mobile_ID;
	}

	/**
	 * @param Mobile_ID
	 *            The Mobile_ID
	 */
	public void setMobile_ID(String Mobile_ID) {
		this.Mobile_ID = Mobile_ID;
	}

	/**
	 * @return The OtherPPC_Method
	 */
	public String getOtherPPC_Method() {
		return OtherPPC_Method;
	}

	/**
	 * @param OtherPPC_Method
	 *            The OtherPPC_Method
	 */
	public void setOtherPPC_Method(String OtherPPC_Method) {
		this.OtherPPC_Method = OtherPPC_Method;
	}

	/**
	 * @return The Financial_Yr
	 */
	public String getFinancial_Yr() {
		return Financial_Yr;
	}

	/**
	 * @param Financial_Yr
	 *            The Financial_Yr
	 */
	public void setFinancial_Yr(String Financial_Yr) {
		this.Financial_Yr = Financial_Yr;
	}

	/**
	 * @return The Remarks
	 */
	public String getRemarks() {
		return Remarks;
	}

	/**
	 * @param Remarks
	 *            The Remarks
	 */
	public void setRemarks(String Remarks) {
		this.Remarks = Remarks;
	}

	/**
	 * @return The Case_no
	 */
	public String getCase_no() {
		return Case_no;
	}

	/**
	 * @param Case_no
	 *            The Case_no
	 */
	public void setCase_no(String Case_no) {
		this.Case_no = Case_no;
	}

	/**
	 * @return The Registration_no
	 */
	public String getRegistration_no() {
		return Registration_no;
	}

	/**
	 * @param Registration_no
	 *            The Registration_no
	 */
	public void setRegistration_no(String Registration_no) {
		this.Registration_no = Registration_no;
	}

	/**
	 * @return The Village_Code
	 */
	public String getVillage_Code() {
		return Village_Code;
	}

	/**
	 * @param Village_Code
	 *            The Village_Code
	 */
	public void setVillage_Code(String Village_Code) {
		this.Village_Code = Village_Code;
	}

	/**
	 *
	 * @return The previous_status
	 */
	public String getPrevious_status() {
		return previous_status;
	}

	/**
	 *
	 * @param previous_status
	 *            The previous_status
	 */
	public void setPrevious_status(String previous_status) {
		this.previous_status = previous_status;
	}

	/**
	 * @return The HealthFacility_Type
	 */
	public String getHealthFacility_Type() {
		return HealthFacility_Type;
	}

	/**
	 * @param HealthFacility_Type
	 *            The HealthFacility_Type
	 */
	public void setHealthFacility_Type(String HealthFacility_Type) {
		this.HealthFacility_Type = HealthFacility_Type;
	}

	/**
	 * @return The Financial_Year
	 */
	public String getFinancial_Year() {
		return Financial_Year;
	}

	/**
	 * @param Financial_Year
	 *            The Financial_Year
	 */
	public void setFinancial_Year(String Financial_Year) {
		this.Financial_Year = Financial_Year;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return The ANM_ID
	 */
	public String getANM_ID() {
		return ANM_ID;
	}

	/**
	 * @param ANM_ID
	 *            The ANM_ID
	 */
	public void setANM_ID(String ANM_ID) {
		this.ANM_ID = ANM_ID;
	}

	/**
	 * @return The HealthBlock_Code
	 */
	public String getHealthBlock_Code() {
		return HealthBlock_Code;
	}

	/**
	 * @param HealthBlock_Code
	 *            The HealthBlock_Code
	 */
	public void setHealthBlock_Code(String HealthBlock_Code) {
		this.HealthBlock_Code = HealthBlock_Code;
	}

	/**
	 * @return The Created_On
	 */
	public String getCreated_On() {
		return Created_On;
	}

	/**
	 * @param Created_On
	 *            The Created_On
	 */
	public void setCreated_On(String Created_On) {
		this.Created_On = Created_On;
	}

	/**
	 * @return The ReferralFacilityID_Mother
	 */
	public String getReferralFacilityID_Mother() {
		return ReferralFacilityID_Mother;
	}

	/**
	 * @param ReferralFacilityID_Mother
	 *            The ReferralFacilityID_Mother
	 */
	public void setReferralFacilityID_Mother(String ReferralFacilityID_Mother) {
		this.ReferralFacilityID_Mother = ReferralFacilityID_Mother;
	}

	/**
	 * @return The District_Code
	 */
	public String getDistrict_Code() {
		return District_Code;
	}

	/**
	 * @param District_Code
	 *            The District_Code
	 */
	public void setDistrict_Code(String District_Code) {
		this.District_Code = District_Code;
	}

	/**
	 * @return The IP_address
	 */
	public String getIP_address() {
		return IP_address;
	}

	/**
	 * @param IP_address
	 *            The IP_address
	 */
	public void setIP_address(String IP_address) {
		this.IP_address = IP_address;
	}

	/**
	 * hashcode is a data field carried in the record. It has nothing to do with Object.hashCode(),
	 * which this class does not override, so equality stays identity-based.
	 */
	public String getHashcode() {
		return hashcode;
	}

	public void setHashcode(String hashcode) {
		this.hashcode = hashcode;
	}

	/**
	 * @return The PNC_Type1
	 */
	public String getPNC_Type1() {
		return PNC_Type1;
	}

	/**
	 * @param PNC_Type1
	 *            The PNC_Type1
	 */
	public void setPNC_Type1(String PNC_Type1) {
		this.PNC_Type1 = PNC_Type1;
	}

	/**
	 * @return The Mother_Death
	 */
	public String getMother_Death() {
		return Mother_Death;
	}

	/**
	 * @param Mother_Death
	 *            The Mother_Death
	 */
	public void setMother_Death(String Mother_Death) {
		this.Mother_Death = Mother_Death;
	}

	/**
	 * @return The PNC_Type
	 */
	public String getPNC_Type() {
		return PNC_Type;
	}

	/**
	 * @param PNC_Type
	 *            The PNC_Type
	 */
	public void setPNC_Type(String PNC_Type) {
		this.PNC_Type = PNC_Type;
	}

	/**
	 * @return The State_Code
	 */
	public String getState_Code() {
		return State_Code;
	}

	/**
	 * @param State_Code
	 *            The State_Code
	 */
	public void setState_Code(String State_Code) {
		this.State_Code = State_Code;
	}

	/**
	 * @return The Rural_Urban
	 */
	public String getRural_Urban() {
		return Rural_Urban;
	}

	/**
	 * @param Rural_Urban
	 *            The Rural_Urban
	 */
	public void setRural_Urban(String Rural_Urban) {
		this.Rural_Urban = Rural_Urban;
	}

	/**
	 * @return The HealthSubFacility_Code
	 */
	public String getHealthSubFacility_Code() {
		return HealthSubFacility_Code;
	}

	/**
	 * @param HealthSubFacility_Code
	 *            The HealthSubFacility_Code
	 */
	public void setHealthSubFacility_Code(String HealthSubFacility_Code) {
		this.HealthSubFacility_Code = HealthSubFacility_Code;
	}

	/**
	 * @return The HealthFacility_Code
	 */
	public String getHealthFacility_Code() {
		return HealthFacility_Code;
	}

	/**
	 * @param HealthFacility_Code
	 *            The HealthFacility_Code
	 */
	public void setHealthFacility_Code(String HealthFacility_Code) {
		this.HealthFacility_Code = HealthFacility_Code;
	}

	/**
	 * @return The ReferralFacility_Mother
	 */
	public String getReferralFacility_Mother() {
		return ReferralFacility_Mother;
	}

	/**
	 * @param ReferralFacility_Mother
	 *            The ReferralFacility_Mother
	 */
	public void setReferralFacility_Mother(String ReferralFacility_Mother) {
		this.ReferralFacility_Mother = ReferralFacility_Mother;
	}

	/**
	 * @return The DangerSign_Mother_length
	 */
	public String getDangerSign_Mother_length() {
		return DangerSign_Mother_length;
	}

	/**
	 * @param DangerSign_Mother_length
	 *            The DangerSign_Mother_length
	 */
	public void setDangerSign_Mother_length(String DangerSign_Mother_length) {
		this.DangerSign_Mother_length = DangerSign_Mother_length;
	}

	/**
	 * @return The PNC_No
	 */
	public String getPNC_No() {
		return PNC_No;
	}

	/**
	 * @param PNC_No
	 *            The PNC_No
	 */
	public void setPNC_No(String PNC_No) {
		this.PNC_No = PNC_No;
	}

	/**
	 * @return The Mother_Death_Reason_length
	 */
	public String getMother_Death_Reason_length() {
		return Mother_Death_Reason_length;
	}

	/**
	 * @param Mother_Death_Reason_length
	 *            The Mother_Death_Reason_length
	 */
	public void setMother_Death_Reason_length(String Mother_Death_Reason_length) {
		this.Mother_Death_Reason_length = Mother_Death_Reason_length;
	}

	/**
	 * @return The Mother_Death_Date
	 */
	public String getMother_Death_Date() {
		return Mother_Death_Date;
	}

	/**
	 * @param Mother_Death_Date
	 *            The Mother_Death_Date
	 */
	public void setMother_Death_Date(String Mother_Death_Date) {
		this.Mother_Death_Date = Mother_Death_Date;
	}

	/**
	 * @return The Mother_Death_Reason_Other
	 */
	public String getMother_Death_Reason_Other() {
		return Mother_Death_Reason_Other;
	}

	/**
	 * @param Mother_Death_Reason_Other
	 *            The Mother_Death_Reason_Other
	 */
	public void setMother_Death_Reason_Other(String Mother_Death_Reason_Other) {
		this.Mother_Death_Reason_Other = Mother_Death_Reason_Other;
	}

	/**
	 * @return The PNC_Date
	 */
	public String getPNC_Date() {
		return PNC_Date;
	}

	/**
	 * @param PNC_Date
	 *            The PNC_Date
	 */
	public void setPNC_Date(String PNC_Date) {
		this.PNC_Date = PNC_Date;
	}

	/**
	 * @return The Created_By
	 */
	public String getCreated_By() {
		return Created_By;
	}

	/**
	 * @param Created_By
	 *            The Created_By
	 */
	public void setCreated_By(String Created_By) {
		this.Created_By = Created_By;
	}

	/**
	 * @return The DangerSign_Mother_Other
	 */
	public String getDangerSign_Mother_Other() {
		return DangerSign_Mother_Other;
	}

	/**
	 * @param DangerSign_Mother_Other
	 *            The DangerSign_Mother_Other
	 */
	public void setDangerSign_Mother_Other(String DangerSign_Mother_Other) {
		this.DangerSign_Mother_Other = DangerSign_Mother_Other;
	}

	/**
	 * @return The is_ili_symptom
	 */
	public Integer isIs_ili_symptom() {
		// Named like a boolean getter but returns an Integer that may be null. Unboxing it into an
		// int or using it in a condition throws NullPointerException when it is unset.
		return is_ili_symptom;
	}

	/**
	 * @param is_ili_symptom
	 *            The is_ili_symptom
	 */
	public void setIs_ili_symptom(Integer is_ili_symptom) {
		this.is_ili_symptom = is_ili_symptom;
	}

	/**
	 * @return The is_contact_covid
	 */
	public Integer isIs_contact_covid() {
		// Integer that may be null, as with isIs_ili_symptom.
		return is_contact_covid;
	}

	/**
	 * @param is_contact_covid
	 *            The is_contact_covid
	 */
	public void setIs_contact_covid(Integer is_contact_covid) {
		this.is_contact_covid = is_contact_covid;
	}

	/**
	 * @return The covid_test_done
	 */
	public Integer isCovid_test_done() {
		// Integer that may be null, as with isIs_ili_symptom.
		return covid_test_done;
	}

	/**
	 * @param covid_test_done
	 *            The covid_test_done
	 */
	public void setCovid_test_done(Integer covid_test_done) {
		this.covid_test_done = covid_test_done;
	}

	/**
	 * @return The covid_test_result
	 */
	public Integer isCovid_test_result() {
		// Integer that may be null, as with isIs_ili_symptom.
		return covid_test_result;
	}

	/**
	 * @param covid_test_result
	 *            The covid_test_result
	 */
	public void setCovid_test_result(Integer covid_test_result) {
		this.covid_test_result = covid_test_result;
	}

	/**
	 * @param ReferralLoationOther_Mother
	 * @param Taluka_Code
	 * @param PPC
	 * @param ASHA_ID
	 * @param Place_of_death
	 * @param No_of_IFA_Tabs_given_to_mother
	 * @param DangerSign_Mother
	 * @param Mother_Death_Reason
	 * @param Mobile_ID
	 * @param OtherPPC_Method
	 * @param Financial_Yr
	 * @param Remarks
	 * @param Case_no
	 * @param Registration_no
	 * @param Village_Code
	 * @param previous_status
	 * @param HealthFacility_Type
	 * @param Financial_Year
	 * @param ANM_ID
	 * @param HealthBlock_Code
	 * @param Created_On
	 * @param ReferralFacilityID_Mother
	 * @param District_Code
	 * @param IP_address
	 * @param hashcode
	 * @param PNC_Type1
	 * @param Mother_Death
	 * @param PNC_Type
	 * @param State_Code
	 * @param Rural_Urban
	 * @param HealthSubFacility_Code
	 * @param HealthFacility_Code
	 * @param ReferralFacility_Mother
	 * @param DangerSign_Mother_length
	 * @param PNC_No
	 * @param Mother_Death_Reason_length
	 * @param Mother_Death_Date
	 * @param Mother_Death_Reason_Other
	 * @param PNC_Date
	 * @param Created_By
	 * @param DangerSign_Mother_Other
	 * @param timestamp
	 * @param isactive
	 * @param is_ili_symptom
	 * @param is_contact_covid
	 * @param covid_test_done
	 * @param covid_test_result
	 */
	public PncVisitRecord(String ReferralLoationOther_Mother,
			String Taluka_Code, String PPC, String ASHA_ID,
			String Place_of_death, String No_of_IFA_Tabs_given_to_mother,
			String DangerSign_Mother, String Mother_Death_Reason,
			String Mobile_ID, String OtherPPC_Method, String Financial_Yr,
			String Remarks, String Case_no, String Registration_no,
			String Village_Code, String previous_status,
			String HealthFacility_Type, String Financial_Year, String ANM_ID,
			String HealthBlock_Code, String Created_On,
			String ReferralFacilityID_Mother, String District_Code,
			String IP_address, String hashcode, String PNC_Type1,
			String Mother_Death, String PNC_Type, String State_Code,
			String Rural_Urban, String HealthSubFacility_Code,
			String HealthFacility_Code, String ReferralFacility_Mother,
			String DangerSign_Mother_length, String PNC_No,
			String Mother_Death_Reason_length, String Mother_Death_Date,
			String Mother_Death_Reason_Other, String PNC_Date,
			String Created_By, String DangerSign_Mother_Other,
			String timestamp, String isactive, Integer is_ili_symptom,
			Integer is_contact_covid, Integer covid_test_done,
			Integer covid_test_result) {
		// The class has no no-arg constructor, so Gson creates instances without running this one,
		// and fields missing from the JSON stay null. This constructor serves code that builds a
		// record directly. Its 47 arguments are positional and mostly String, so swapping two of
		// them still compiles; callers must keep the order of the parameter list. Besides the
		// setters, it is the only place the four transient fields get set.
		super();
		this.ReferralLoationOther_Mother = ReferralLoationOther_Mother;
		this.Taluka_Code = Taluka_Code;
		this.PPC = PPC;
		this.ASHA_ID = ASHA_ID;
		this.Place_of_death = Place_of_death;
		this.No_of_IFA_Tabs_given_to_mother = No_of_IFA_Tabs_given_to_mother;
		this.DangerSign_Mother = DangerSign_Mother;
		this.Mother_Death_Reason = Mother_Death_Reason;
		this.Mobile_ID = Mobile_ID;
		this.OtherPPC_Method = OtherPPC_Method;
		this.Financial_Yr = Financial_Yr;
		this.Remarks = Remarks;
		this.Case_no = Case_no;
		this.Registration_no = Registration_no;
		this.Village_Code = Village_Code;
		this.previous_status = previous_status;
		this.HealthFacility_Type = HealthFacility_Type;
		this.Financial_Year = Financial_Year;
		this.ANM_ID = ANM_ID;
		this.HealthBlock_Code = HealthBlock_Code;
		this.Created_On = Created_On;
		this.ReferralFacilityID_Mother = ReferralFacilityID_Mother;
		this.District_Code = District_Code;
		this.IP_address = IP_address;
		this.hashcode = hashcode;
		this.PNC_Type1 = PNC_Type1;
		this.Mother_Death = Mother_Death;
		this.PNC_Type = PNC_Type;
		this.State_Code = State_Code;
		this.Rural_Urban = Rural_Urban;
		this.HealthSubFacility_Code = HealthSubFacility_Code;
		this.HealthFacility_Code = HealthFacility_Code;
		this.ReferralFacility_Mother = ReferralFacility_Mother;
		this.DangerSign_Mother_length = DangerSign_Mother_length;
		this.PNC_No = PNC_No;
		this.Mother_Death_Reason_length = Mother_Death_Reason_length;
		this.Mother_Death_Date = Mother_Death_Date;
		this.Mother_Death_Reason_Other = Mother_Death_Reason_Other;
		this.PNC_Date = PNC_Date;
		this.Created_By = Created_By;
		this.DangerSign_Mother_Other = DangerSign_Mother_Other;
		this.timestamp = timestamp;
		this.isactive = isactive;
		this.is_ili_symptom = is_ili_symptom;
		this.is_contact_covid = is_contact_covid;
		this.covid_test_done = covid_test_done;
		this.covid_test_result = covid_test_result;
	}

	@Override
	public String toString() {
		// Leaves out the four transient fields. It prints null values as "null", so an unset field
		// and the text "null" look the same.
		return "ClassPojo [ReferralLoationOther_Mother = "
				+ ReferralLoationOther_Mother + ", Taluka_Code = " + Taluka_Code
				+ ", PPC = " + PPC + ", ASHA_ID = " + ASHA_ID
				+ ", Place_of_death = " + Place_of_death
				+ ", No_of_IFA_Tabs_given_to_mother = "
				+ No_of_IFA_Tabs_given_to_mother + ", isactive = " + isactive
				+ ", DangerSign_Mother = " + DangerSign_Mother
				+ ", Mother_Death_Reason = " + Mother_Death_Reason
				+ ", Mobile_ID = " + Mobile_ID + ", OtherPPC_Method = "
				+ OtherPPC_Method + ", Financial_Yr = " + Financial_Yr
				+ ", Remarks = " + Remarks + ", Case_no = " + Case_no
				+ ", Registration_no = " + Registration_no + ", Village_Code = "
				+ Village_Code + ", previous_status = " + previous_status
				+ ", HealthFacility_Type = " + HealthFacility_Type
				+ ", Financial_Year = " + Financial_Year + ", timestamp = "
				+ timestamp + ", ANM_ID = " + ANM_ID + ", HealthBlock_Code = "
				+ HealthBlock_Code + ", Created_On = " + Created_On
				+ ", ReferralFacilityID_Mother = "
				+ ReferralFacilityID_Mother + ", District_Code = "
				+ District_Code + ", IP_address = " + IP_address
				+ ", hashcode = " + hashcode + ", PNC_Type1 = " + PNC_Type1
				+ ", Mother_Death = " + Mother_Death + ", PNC_Type = "
				+ PNC_Type + ", State_Code = " + State_Code + ", Rural_Urban = "
				+ Rural_Urban + ", HealthSubFacility_Code = "
				+ HealthSubFacility_Code + ", HealthFacility_Code = "
				+ HealthFacility_Code + ", ReferralFacility_Mother = "
				+ ReferralFacility_Mother + ", DangerSign_Mother_length = "
				+ DangerSign_Mother_length + ", PNC_No = " + PNC_No
				+ ", Mother_Death_Reason_length = "
				+ Mother_Death_Reason_length + ", Mother_Death_Date = "
				+ Mother_Death_Date + ", Mother_Death_Reason_Other = "
				+ Mother_Death_Reason_Other + ", PNC_Date = " + PNC_Date
				+ ", Created_By = " + Created_By
				+ ", DangerSign_Mother_Other = " + DangerSign_Mother_Other
				+ "]";
	}

}
