/*
 * Carries the body of a POST as public String fields whose JSON keys are fixed by the
 * SerializedName annotations, so renaming a Java field leaves the wire format unchanged. Each
 * field can be set directly or through its setter; both write the same field, and a later write
 * replaces an earlier one.
 */
package org.pelrevik.eanmapp.familymapping.pojo;

import com.google.gson.annotations.SerializedName;

public class FamilyIdDataRequest {
    @SerializedName("DeptID")
    public String DeptID;
    @SerializedName("BenID")
    public String BenID;
    @SerializedName("RC_Number")
    public String RC_Number;
    /**
     * JSON keys match by exact case and spelling, so Aadhar_No here and MBR_AADHAR_NO in
     * FamilyIdResponse are distinct keys.
     */
    @SerializedName("Aadhar_No")
    public String Aadhar_No;
    @SerializedName("ClientCode")
    public String ClientCode;
    @SerializedName("HashedMac")
    public String HashedMac;
    @SerializedName("APIVersion")
    public String APIVersion;
    /**
     * A String rather than a boolean, so the JSON carries whatever text is set, for example "true"
     * in quotes rather than a bare true.
     */
    @SerializedName("IsPhotoRequired")
    public String IsPhotoRequired;
    @SerializedName("Member_ID")
    public String Member_ID;
    /**
     * Uses the same JSON key as request_ID in FamilyIdResponse.
     */
    @SerializedName("Request_ID")
    public String Request_ID;

    /**
     * Plain accessors with no validation or trimming, so null or empty values go into the body as
     * set.
     */
    public String getDeptID() {
        return DeptID;
    }

    public void setDeptID(String deptID) {
        this.DeptID = deptID;
    }

    public String getBenID() {
        return BenID;
    }

    public void setBenID(String benID) {
        this.BenID = benID;
    }

    public String getRC_Number() {
        return RC_Number;
    }

    public void setRC_Number(String RC_Number) {
        this.RC_Number = RC_Number;
    }

    public String getAadhar_No() {
        return Aadhar_No;
    }

    public void setAadhar_No(String aadhar_No) {
        this.Aadhar_No = aadhar_No;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public void setClientCode(String clientCode) {
        this.ClientCode = clientCode;
    }

    public String getHashedMac() {
        return HashedMac;
    }

    public void setHashedMac(String hashedMac) {
        this.HashedMac = hashedMac;
    }

    public String getAPIVersion() {
        return APIVersion;
    }

    public void setAPIVersion(String APIVersion) {
        this.APIVersion = APIVersion;
    }

    public String getIsPhotoRequired() {
        return IsPhotoRequired;
    }

    public void setIsPhotoRequired(String isPhotoRequired) {
        this.IsPhotoRequired = isPhotoRequired;
    }

    public String getMember_ID() {
        return Member_ID;
    }

    public void setMember_ID(String member_ID) {
        this.Member_ID = member_ID;
    }

    public String getRequest_ID() {
        return Request_ID;
    }

    public void setRequest_ID(String request_ID) {
        this.Request_ID = request_ID;
    }
}
