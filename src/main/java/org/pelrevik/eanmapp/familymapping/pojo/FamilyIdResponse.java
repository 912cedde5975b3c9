/*
 * Models a response body for Gson: four header fields carry a status code and text plus request
 * and response identifiers, and resultDataList holds ResultDataList records with per-member data.
 * The SerializedName annotations fix every JSON key, so Java names may differ in case from their
 * keys. A key missing from the JSON leaves its field at the Java default, so statusCode reads 0
 * and the strings and the list read null.
 */
package org.pelrevik.eanmapp.familymapping.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FamilyIdResponse {

    /**
     * Gson does not need this constructor: lacking a no-argument one, it allocates the object
     * without running any constructor, so these assignments apply only to instances built in code.
     * resultDataList is not set here, so such an instance starts with a null list rather than an
     * empty one.
     */
    public FamilyIdResponse(int StatusCode, String StatusText, String Response_ID, String Request_ID) {
        this.statusCode = StatusCode;
        this.statusText = StatusText;
        this.response_ID = Response_ID;
        this.request_ID = Request_ID;
    }

    /**
     * A primitive int: when the key is absent or its value is JSON null, the field keeps 0, so a
     * status of 0 cannot be told apart from a missing one.
     */
    @SerializedName("StatusCode")
    public int statusCode;
    @SerializedName("StatusText")
    public String statusText;
    /**
     * The Java name differs from the key only in case; the annotation maps Response_ID to this
     * field in both directions.
     */
    @SerializedName("Response_ID")
    public String response_ID;
    /**
     * Uses the same JSON key as Request_ID in FamilyIdDataRequest, so the two values can be
     * compared directly.
     */
    @SerializedName("Request_ID")
    public String request_ID;

    /**
     * Filled from the key ResultDataList, whose element type shares that name. It stays null when
     * the key is absent, while an empty JSON array gives an empty list, so iterating needs a null
     * check.
     */
    @SerializedName("ResultDataList")
    public List<ResultDataList> resultDataList;

    /**
     * Returns the stored field with no fallback, so a missing status comes back as 0.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getResponse_ID() {
        return response_ID;
    }

    public void setResponse_ID(String response_ID) {
        this.response_ID = response_ID;
    }

    public String getRequest_ID() {
        return request_ID;
    }

    public void setRequest_ID(String request_ID) {
        this.request_ID = request_ID;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this response.
     */
    public List<ResultDataList> getResultDataList() {
        return resultDataList;
    }

    /**
     * Keeps the given reference as is; null is accepted, and later changes to that list show up
     * here.
     */
    public void setResultDataList(List<ResultDataList> resultDataList) {
        this.resultDataList = resultDataList;
    }


    /**
     * Each instance is one record of the list. Because this is a non-static inner class, building
     * one in Java code needs an enclosing FamilyIdResponse, as in response.new ResultDataList().
     * Every field is a String, codes, dates, acreage and flags included, so any parsing is left to
     * the caller; Gson's String adapter also takes JSON numbers and booleans here and stores their
     * text.
     */
    public class ResultDataList {

        @SerializedName("MBR_PENSION_ID")
        public String MBR_PENSION_ID;
        @SerializedName("MBR_PENSION_SCHEME")
        public String MBR_PENSION_SCHEME;
        /**
         * Category and identifier come from separate keys, so either may be present without the
         * other.
         */
        @SerializedName("MBR_FARMER_CATEGORY")
        public String MBR_FARMER_CATEGORY;
        @SerializedName("MBR_FARMER_ID")
        public String MBR_FARMER_ID;
        /**
         * Kept as the received text, so 2.50 stays "2.50"; numeric use needs an explicit parse,
         * which can fail on non-numeric text.
         */
        @SerializedName("MBR_LAND_ACRE")
        public String MBR_LAND_ACRE;
        @SerializedName("FAMILY_ID")
        public String FAMILY_ID;
        /**
         * Gson matches keys case-sensitively, so MEMBER_ID here and Member_ID in
         * FamilyIdDataRequest are different keys; this field is read from the response alone.
         */
        @SerializedName("MEMBER_ID")
        public String MEMBER_ID;
        /**
         * District, GP, taluk and village each arrive as a code and a name from separate keys;
         * nothing here checks that a code matches its name, and either one may be null on its own.
         */
        @SerializedName("FCS_DISTRICT_CODE")
        public String FCS_DISTRICT_CODE;
        @SerializedName("FCS_DISTRICT_NAME")
        public String FCS_DISTRICT_NAME;
        @SerializedName("FCS_GP_CODE")
        public String FCS_GP_CODE;
        @SerializedName("FCS_GP_NAME")
        public String FCS_GP_NAME;
        @SerializedName("FCS_TALUK_CODE")
        public String FCS_TALUK_CODE;
        @SerializedName("FCS_TALUK_NAME")
        public String FCS_TALUK_NAME;
        @SerializedName("FCS_VILLAGE_CODE")
        public String FCS_VILLAGE_CODE;
        @SerializedName("FCS_VILLAGE_NAME")
        public String FCS_VILLAGE_NAME;
        @SerializedName("MBR_AADHAR_NO")
        public String MBR_AADHAR_NO;
        /**
         * No date parsing happens, so the format is whatever the server sends; parse it explicitly
         * before comparing or sorting by date.
         */
        @SerializedName("MBR_DOB")
        public String MBR_DOB;
        @SerializedName("MBR_RCAREA")
        public String MBR_RCAREA;
        @SerializedName("MEMBER_NAME_ENG")
        public String MEMBER_NAME_ENG;
        /**
         * The request sends RC_Number while this reads RC_NUMBER; these are distinct keys, so
         * neither fills the other.
         */
        @SerializedName("RC_NUMBER")
        public String RC_NUMBER;

        @SerializedName("RC_STATUS")
        public String RC_STATUS;
        @SerializedName("MBR_GENDER")
        public String MBR_GENDER;
        @SerializedName("MBR_CASTE")
        public String MBR_CASTE;
        @SerializedName("MBR_CASTE_RD_NO")
        public String MBR_CASTE_RD_NO;
        @SerializedName("GROUPED_CASTE_CATEGORY")
        public String GROUPED_CASTE_CATEGORY;
        /**
         * The education ID and the level text come from separate keys, and no lookup connects them
         * here.
         */
        @SerializedName("MBR_EDUCATION_ID")
        public String MBR_EDUCATION_ID;
        @SerializedName("MBR_SATS_EDUCATION_LEVEL")
        public String MBR_SATS_EDUCATION_LEVEL;
        @SerializedName("MBR_SCHOLARSHIP")
        public String MBR_SCHOLARSHIP;
        /**
         * This key and IS_MBR_SCHOLARSHIP_PAID_STATUS below are read into separate fields; neither
         * is derived from the other, and nothing here keeps them consistent.
         */
        @SerializedName("MBR_SCHOLARSHIP_PAID_STATUS")
        public String MBR_SCHOLARSHIP_PAID_STATUS;
        /**
         * Stored as text, so leading zeros or a plus sign sent in a JSON string survive unchanged.
         */
        @SerializedName("MBR_STUDENT_MOBILE_NO")
        public String MBR_STUDENT_MOBILE_NO;
        @SerializedName("IS_MBR_SCHOLARSHIP_APPLIED")
        public String IS_MBR_SCHOLARSHIP_APPLIED;

        @SerializedName("IS_MBR_SCHOLARSHIP_PAID_STATUS")
        public String IS_MBR_SCHOLARSHIP_PAID_STATUS;
        @SerializedName("Caste_Eng_Name")
        public String Caste_Eng_Name;
        /**
         * The key is spelled HasedResultValue and the accessors follow that spelling; because the
         * annotation fixes the key, renaming the Java field or its accessors leaves the JSON
         * mapping unchanged.
         */
        @SerializedName("HasedResultValue")
        public String HasedResultValue;

        /**
         * The accessors below only read and write the public fields, with no copying or
         * validation, so setting a field directly and calling its setter have the same effect.
         */
        public String getMBR_PENSION_ID() {
            return MBR_PENSION_ID;
        }

        public void setMBR_PENSION_ID(String MBR_PENSION_ID) {
            this.MBR_PENSION_ID = MBR_PENSION_ID;
        }

        public String getMBR_PENSION_SCHEME() {
            return MBR_PENSION_SCHEME;
        }

        public void setMBR_PENSION_SCHEME(String MBR_PENSION_SCHEME) {
            this.MBR_PENSION_SCHEME = MBR_PENSION_SCHEME;
        }

        public String getMBR_FARMER_CATEGORY() {
            return MBR_FARMER_CATEGORY;
        }

        public void setMBR_FARMER_CATEGORY(String MBR_FARMER_CATEGORY) {
            this.MBR_FARMER_CATEGORY = MBR_FARMER_CATEGORY;
        }

        public String getMBR_FARMER_ID() {
            return MBR_FARMER_ID;
        }

        public void setMBR_FARMER_ID(String MBR_FARMER_ID) {
            this.MBR_FARMER_ID = MBR_FARMER_ID;
        }

        public String getMBR_LAND_ACRE() {
            return MBR_LAND_ACRE;
        }

        public void setMBR_LAND_ACRE(String MBR_LAND_ACRE) {
            this.MBR_LAND_ACRE = MBR_LAND_ACRE;
        }

        public String getFAMILY_ID() {
            return FAMILY_ID;
        }

        public void setFAMILY_ID(String FAMILY_ID) {
            this.FAMILY_ID = FAMILY_ID;
        }

        public String getMEMBER_ID() {
            return MEMBER_ID;
        }

        public void setMEMBER_ID(String MEMBER_ID) {
            this.MEMBER_ID = MEMBER_ID;
        }

        public String getFCS_DISTRICT_CODE() {
            return FCS_DISTRICT_CODE;
        }

        public void setFCS_DISTRICT_CODE(String FCS_DISTRICT_CODE) {
            this.FCS_DISTRICT_CODE = FCS_DISTRICT_CODE;
        }

        public String getFCS_DISTRICT_NAME() {
            return FCS_DISTRICT_NAME;
        }

        public void setFCS_DISTRICT_NAME(String FCS_DISTRICT_NAME) {
            this.FCS_DISTRICT_NAME = FCS_DISTRICT_NAME;
        }

        public String getFCS_GP_CODE() {
            return FCS_GP_CODE;
        }

        public void setFCS_GP_CODE(String FCS_GP_CODE) {
            this.FCS_GP_CODE = FCS_GP_CODE;
        }

        public String getFCS_GP_NAME() {
            return FCS_GP_NAME;
        }

        public void setFCS_GP_NAME(String FCS_GP_NAME) {
            this.FCS_GP_NAME = FCS_GP_NAME;
        }

        public String getFCS_TALUK_CODE() {
            return FCS_TALUK_CODE;
        }

        public void setFCS_TALUK_CODE(String FCS_TALUK_CODE) {
            this.FCS_TALUK_CODE = FCS_TALUK_CODE;
        }

        public String getFCS_TALUK_NAME() {
            return FCS_TALUK_NAME;
        }

        public void setFCS_TALUK_NAME(String FCS_TALUK_NAME) {
            this.FCS_TALUK_NAME = FCS_TALUK_NAME;
        }

        public String getFCS_VILLAGE_CODE() {
            return FCS_VILLAGE_CODE;
        }

        public void setFCS_VILLAGE_CODE(String FCS_VILLAGE_CODE) {
            this.FCS_VILLAGE_CODE = FCS_VILLAGE_CODE;
        }

        public String getFCS_VILLAGE_NAME() {
            return FCS_VILLAGE_NAME;
        }

        public void setFCS_VILLAGE_NAME(String FCS_VILLAGE_NAME) {
            this.FCS_VILLAGE_NAME = FCS_VILLAGE_NAME;
        }

        public String getMBR_AADHAR_NO() {
            return MBR_AADHAR_NO;
        }

        public void setMBR_AADHAR_NO(String MBR_AADHAR_NO) {
            this.MBR_AADHAR_NO = MBR_AADHAR_NO;
        }

        public String getMBR_DOB() {
            return MBR_DOB;
        }

        public void setMBR_DOB(String MBR_DOB) {
            this.MBR_DOB = MBR_DOB;
        }

        public String getMBR_RCAREA() {
            return MBR_RCAREA;
        }

        public void setMBR_RCAREA(String MBR_RCAREA) {
            this.MBR_RCAREA = MBR_RCAREA;
        }

        public String getMEMBER_NAME_ENG() {
            return MEMBER_NAME_ENG;
        }

        public void setMEMBER_NAME_ENG(String MEMBER_NAME_ENG) {
            this.MEMBER_NAME_ENG = MEMBER_NAME_ENG;
        }

        public String getRC_NUMBER() {
            return RC_NUMBER;
        }

        public void setRC_NUMBER(String RC_NUMBER) {
            this.RC_NUMBER = RC_NUMBER;
        }

        public String getRC_STATUS() {
            return RC_STATUS;
        }

        public void setRC_STATUS(String RC_STATUS) {
            this.RC_STATUS = RC_STATUS;
        }

        public String getMBR_GENDER() {
            return MBR_GENDER;
        }

        public void setMBR_GENDER(String MBR_GENDER) {
            this.MBR_GENDER = MBR_GENDER;
        }

        public String getMBR_CASTE() {
            return MBR_CASTE;
        }

        public void setMBR_CASTE(String MBR_CASTE) {
            this.MBR_CASTE = MBR_CASTE;
        }

        public String getMBR_CASTE_RD_NO() {
            return MBR_CASTE_RD_NO;
        }

        public void setMBR_CASTE_RD_NO(String MBR_CASTE_RD_NO) {
            this.MBR_CASTE_RD_NO = MBR_CASTE_RD_NO;
        }

        public String getGROUPED_CASTE_CATEGORY() {
            return GROUPED_CASTE_CATEGORY;
        }

        public void setGROUPED_CASTE_CATEGORY(String GROUPED_CASTE_CATEGORY) {
            this.GROUPED_CASTE_CATEGORY = GROUPED_CASTE_CATEGORY;
        }

        public String getMBR_EDUCATION_ID() {
            return MBR_EDUCATION_ID;
        }

        public void setMBR_EDUCATION_ID(String MBR_EDUCATION_ID) {
            this.MBR_EDUCATION_ID = MBR_EDUCATION_ID;
        }

        public String getMBR_SATS_EDUCATION_LEVEL() {
            return MBR_SATS_EDUCATION_LEVEL;
        }

        public void setMBR_SATS_EDUCATION_LEVEL(String MBR_SATS_EDUCATION_LEVEL) {
            this.MBR_SATS_EDUCATION_LEVEL = MBR_SATS_EDUCATION_LEVEL;
        }

        public String getMBR_SCHOLARSHIP() {
            return MBR_SCHOLARSHIP;
        }

        public void setMBR_SCHOLARSHIP(String MBR_SCHOLARSHIP) {
            this.MBR_SCHOLARSHIP = MBR_SCHOLARSHIP;
        }

        public String getMBR_SCHOLARSHIP_PAID_STATUS() {
            return MBR_SCHOLARSHIP_PAID_STATUS;
        }

        public void setMBR_SCHOLARSHIP_PAID_STATUS(String MBR_SCHOLARSHIP_PAID_STATUS) {
            this.MBR_SCHOLARSHIP_PAID_STATUS = MBR_SCHOLARSHIP_PAID_STATUS;
        }

        public String getMBR_STUDENT_MOBILE_NO() {
            return MBR_STUDENT_MOBILE_NO;
        }

        public void setMBR_STUDENT_MOBILE_NO(String MBR_STUDENT_MOBILE_NO) {
            this.MBR_STUDENT_MOBILE_NO = MBR_STUDENT_MOBILE_NO;
        }

        public String getIS_MBR_SCHOLARSHIP_APPLIED() {
            return IS_MBR_SCHOLARSHIP_APPLIED;
        }

        public void setIS_MBR_SCHOLARSHIP_APPLIED(String IS_MBR_SCHOLARSHIP_APPLIED) {
            this.IS_MBR_SCHOLARSHIP_APPLIED = IS_MBR_SCHOLARSHIP_APPLIED;
        }

        public String getIS_MBR_SCHOLARSHIP_PAID_STATUS() {
            return IS_MBR_SCHOLARSHIP_PAID_STATUS;
        }

        public void setIS_MBR_SCHOLARSHIP_PAID_STATUS(String IS_MBR_SCHOLARSHIP_PAID_STATUS) {
            this.IS_MBR_SCHOLARSHIP_PAID_STATUS = IS_MBR_SCHOLARSHIP_PAID_STATUS;
        }

        public String getCaste_Eng_Name() {
            return Caste_Eng_Name;
        }

        public void setCaste_Eng_Name(String Caste_Eng_Name) {
            this.Caste_Eng_Name = Caste_Eng_Name;
        }

        /**
         * Returns the field unchanged, which is null when the key was absent from the JSON.
         */
        public String getHasedResultValue() {
            return HasedResultValue;
        }

        public void setHasedResultValue(String HasedResultValue) {
            this.HasedResultValue = HasedResultValue;
        }
    }

}
