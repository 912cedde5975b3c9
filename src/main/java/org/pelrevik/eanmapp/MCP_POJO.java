/*
 * Carries one beneficiary record as plain fields: parent and child registration numbers, hash and
 * QR codes, a beneficiary type, infant and case numbers, and a health sub-facility code. Callers
 * either fill every field at once through the ten-argument constructor or change single fields
 * through the matching setters, and toString renders all ten values on one line.
 */
package org.pelrevik.eanmapp;

public class MCP_POJO {

    /**
     * Registration numbers are held as long and the infant and case numbers as int; the class has
     * no no-argument constructor, so every field starts with whatever value the constructor is
     * handed.
     */
    private long childRegistrationNo;
    private String childHashCode;
    private String qrCode;
    private String beneficiaryType;
    private String hashCode;
    private long registrationNo;
    private int infantNo;
    private int caseNo;
    private String childQrCode;
    private String healthSubFacilityCode;

    public String getHealthSubFacilityCode() {
        return healthSubFacilityCode;
    }

    public void setHealthSubFacilityCode(String healthSubFacilityCode) {
        this.healthSubFacilityCode = healthSubFacilityCode;
    }

    public String getChildHashCode() {
        return childHashCode;
    }

    public void setChildHashCode(String childHashCode) {
        this.childHashCode = childHashCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getBeneficiaryType() {
        return beneficiaryType;
    }

    public void setBeneficiaryType(String beneficiaryType) {
        this.beneficiaryType = beneficiaryType;
    }

    /**
     * getHashCode returns the String field and is unrelated to Object.hashCode(), which this class
     * does not override, so instances still hash and compare by identity.
     */
    public String getHashCode() {
        return hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public int getInfantNo() {
        return infantNo;
    }

    public void setInfantNo(int infantNo) {
        this.infantNo = infantNo;
    }

    public String getChildQrCode() {
        return childQrCode;
    }

    public void setChildQrCode(String childQrCode) {
        this.childQrCode = childQrCode;
    }

    public long getChildRegistrationNo() {
        return childRegistrationNo;
    }

    public void setChildRegistrationNo(long childRegistrationNo) {
        this.childRegistrationNo = childRegistrationNo;
    }

    public long getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(long registrationNo) {
        this.registrationNo = registrationNo;
    }

    public int getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(int caseNo) {
        this.caseNo = caseNo;
    }

    /**
     * Arguments are positional and several share a type, so callers must match this order exactly:
     * childRegistrationNo comes first, while registrationNo is sixth and the two String QR codes
     * sit third and ninth; swapping same-typed values compiles without error.
     */
    public MCP_POJO(long childRegistrationNo, String childHashCode, String qrCode, String beneficiaryType, String hashCode, long registrationNo, int infantNo, int caseNo, String childQrCode,String healthSubFacilityCode) {
        this.childRegistrationNo = childRegistrationNo;
        this.childHashCode = childHashCode;
        this.qrCode = qrCode;
        this.beneficiaryType = beneficiaryType;
        this.hashCode = hashCode;
        this.registrationNo = registrationNo;
        this.infantNo = infantNo;
        this.caseNo = caseNo;
        this.childQrCode = childQrCode;
        this.healthSubFacilityCode = healthSubFacilityCode;
    }


    /**
     * The text is labelled "ClassPojo" rather than the class name, and the sub-facility code is
     * appended directly after its label with no " = ", so anything that parses this output has to
     * expect both.
     */
    public String toString() {
        return "ClassPojo [childRegistrationNo = " + childRegistrationNo + ", childHashCode = " + childHashCode + ", qrCode = " + qrCode + ", beneficiaryType = " + beneficiaryType + ", hashCode = " + hashCode + ", registrationNo = " + registrationNo + ", infantNo = " + infantNo + ", caseNo = " + caseNo + ", childQrCode = " + childQrCode + ", healthsubFacilityCode"+healthSubFacilityCode+"]";
    }
}
