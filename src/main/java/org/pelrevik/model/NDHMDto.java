/*
 * Serves as both the envelope of a reply and each record inside it. Count, Status, StatusCode and
 * Message describe the whole reply, while Records holds further NDHMDto objects carrying name,
 * gender, health id, location, consent and link fields. Because one type plays both roles, a
 * record inside Records has its own Records, Count and Status fields too; these stay null or 0
 * unless set. Every accessor only reads or writes its own field.
 */
package org.pelrevik.model;

import java.util.ArrayList;

public class NDHMDto {
    /**
     * Count and StatusCode are int, so an unset value reads as 0 and cannot be told apart from a
     * real zero; unset String fields read as null instead.
     */
    private int Count;
    private String _id;
    private String DOB;
    /**
     * A score kept as a String, so it should be compared only after parsing; for example, "85" and
     * "85.0" differ as text.
     */
    private String Name_match_score;
    private String LinkStatus;
    private String LinkMessage;
    private String Is_Consent_given;

    /**
     * Self-typed list: each element is another NDHMDto, so the same getters read both the envelope
     * and each record. setRecords stores the list reference it is given and getRecords returns
     * that same list, so changes made through either one are shared.
     */
    private ArrayList<NDHMDto> Records;
    private String Status;
    private int StatusCode;
    private String Message;
    private String Name;
    private String Gender;
    private String HealthIdNumber;
    private String State_Code;
    /**
     * District_code has a lower-case c, unlike State_Code, and each pair of accessors keeps its
     * field's spelling as declared.
     */
    private String District_code;
    private String HealthId;
    private String Mobile_no;
    private String Created_Existing;
    private String rch_id;
    private String hashcode;
    private String Consent_date;
    private String Created_On;

    public String getConsent_date() {
        return Consent_date;
    }

    public void setConsent_date(String consent_date) {
        Consent_date = consent_date;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String created_On) {
        Created_On = created_On;
    }

    public String getName_match_score() {
        return Name_match_score;
    }

    public void setName_match_score(String name_match_score) {
        Name_match_score = name_match_score;
    }

    /**
     * Accessor names start with an underscore to match the _id field.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getLinkStatus() {
        return LinkStatus;
    }

    public void setLinkStatus(String linkStatus) {
        LinkStatus = linkStatus;
    }

    public String getLinkMessage() {
        return LinkMessage;
    }

    public void setLinkMessage(String linkMessage) {
        LinkMessage = linkMessage;
    }

    public String getIs_Consent_given() {
        return Is_Consent_given;
    }

    public void setIs_Consent_given(String is_Consent_given) {
        Is_Consent_given = is_Consent_given;
    }

    public ArrayList<NDHMDto> getRecords() {
        return Records;
    }

    public void setRecords(ArrayList<NDHMDto> records) {
        Records = records;
    }

    public String getStatus() {
        return this.Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public int getStatusCode() {
        return this.StatusCode;
    }

    public void setStatusCode(int value) {
        this.StatusCode = value;
    }

    public int getCount() {
        return this.Count;
    }

    public void setCount(int value) {
        this.Count = value;
    }

    public String getMessage() {
        return this.Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getGender() {
        return this.Gender;
    }

    public void setGender(String value) {
        this.Gender = value;
    }

    public String getHealthIdNumber() {
        return this.HealthIdNumber;
    }

    public void setHealthIdNumber(String value) {
        this.HealthIdNumber = value;
    }

    public String getDOB() {
        return this.DOB;
    }

    public void setDOB(String value) {
        this.DOB = value;
    }

    public String getState_Code() {
        return this.State_Code;
    }

    public void setState_Code(String value) {
        this.State_Code = value;
    }

    public String getDistrict_code() {
        return this.District_code;
    }

    public void setDistrict_code(String value) {
        this.District_code = value;
    }

    public String getHealthId() {
        return this.HealthId;
    }

    public void setHealthId(String value) {
        this.HealthId = value;
    }

    public String getMobile_no() {
        return this.Mobile_no;
    }

    public void setMobile_no(String value) {
        this.Mobile_no = value;
    }

    public String getCreated_Existing() {
        return this.Created_Existing;
    }

    public void setCreated_Existing(String value) {
        this.Created_Existing = value;
    }

    /**
     * Declared after other members but still an ordinary instance field; its position in the class
     * changes nothing.
     */
    private String Registration_No;

    public String getRegistration_No() {
        return this.Registration_No;
    }

    public void setRegistration_No(String value) {
        this.Registration_No = value;
    }

    public String getRch_id() {
        return rch_id;
    }

    public void setRch_id(String rch_id) {
        this.rch_id = rch_id;
    }

    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }
}
