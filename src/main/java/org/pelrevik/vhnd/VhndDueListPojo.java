/*
 * Holds the data of one due-list beneficiary: serial number, name, RCH id, phone, service, mobile
 * id and case number, all as strings read and written through plain getters and setters with no
 * checks.
 */
package org.pelrevik.vhnd;

public class VhndDueListPojo {
	/**
	 * Every field stays null until its setter is called.
	 */
	private String sno,beneficiaryName,rchId,mobileNumber,serviceName,mobileId,case_no;

	public String getCase_no() {
		return case_no;
	}

	public void setCase_no(String case_no) {
		this.case_no = case_no;
	}

	public String getSno() {
		return sno;
	}

	public void setSno(String sno) {
		this.sno = sno;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public String getRchId() {
		return rchId;
	}

	public void setRchId(String rchId) {
		this.rchId = rchId;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getMobileId() {
		return mobileId;
	}

	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}

}
