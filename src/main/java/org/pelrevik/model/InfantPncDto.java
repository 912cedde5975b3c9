/*
 * One type serves two roles: a response envelope (hash, status code, message, count and a list of
 * records) and each record in that list. A record holds PNC visit fields such as number, type,
 * date, infant weight, danger signs, referral and death details, plus audit fields. Because
 * Records holds InfantPncDto itself, nested entries also carry envelope fields, which stay null or
 * 0 unless set. Nothing ties Count to the list, and every record value is a String kept exactly as
 * assigned.
 */
package org.pelrevik.model;

import java.util.ArrayList;

/**
 * Only the implicit no-argument constructor exists. A new instance has every String and the
 * Records list null and both ints at 0, and each setter changes only its own field.
 */
public class InfantPncDto {
    /**
     * The class stores this value as given and never computes or checks it. It is unrelated to
     * Object.hashCode, which this class does not override, so two DTOs with equal fields are still
     * unequal under equals.
     */
    private String HashCode;

    public String getHashCode() {
        return HashCode;
    }

    public void setHashCode(String value) {
        this.HashCode = value;
    }

    /**
     * The field is primitive, so an unset status reads as 0 rather than null, and a reader cannot
     * tell a missing status from an actual 0.
     */
    private int StatusCode;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int value) {
        this.StatusCode = value;
    }

    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    /**
     * Count is set separately from Records and nothing updates it when the list changes. For
     * example, Count can read 5 while the list holds 3 entries or is null.
     */
    private int Count;

    public int getCount() {
        return Count;
    }

    public void setCount(int value) {
        this.Count = value;
    }

    /**
     * The field is declared as ArrayList rather than List, so the setter accepts only that
     * concrete type or its subclasses.
     */
    private ArrayList<InfantPncDto> Records;

    /**
     * The getter returns the stored list itself, not a copy, so adding or removing through the
     * result changes this DTO. It returns null until setRecords is called.
     */
    public ArrayList<InfantPncDto> getRecords() {
        return Records;
    }

    /**
     * The setter keeps a reference to the caller's list, so later changes the caller makes to that
     * list show up here too.
     */
    public void setRecords(ArrayList<InfantPncDto> value) {
        this.Records = value;
    }

    private String SNo;

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String value) {
        this.SNo = value;
    }

    private String State_Code;

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String value) {
        this.State_Code = value;
    }

    private String District_Code;

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String value) {
        this.District_Code = value;
    }

    private String Rural_Urban;

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String value) {
        this.Rural_Urban = value;
    }

    private String HealthBlock_Code;

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String value) {
        this.HealthBlock_Code = value;
    }

    private String Taluka_Code;

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String value) {
        this.Taluka_Code = value;
    }

    private String HealthFacility_Type;

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String value) {
        this.HealthFacility_Type = value;
    }

    private String HealthFacility_Code;

    public String getHealthFacility_Code() {
        return HealthFacility_Code;
    }

    public void setHealthFacility_Code(String value) {
        this.HealthFacility_Code = value;
    }

    private String HealthSubFacility_Code;

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String value) {
        this.HealthSubFacility_Code = value;
    }

    private String Village_Code;

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String value) {
        this.Village_Code = value;
    }

    private String Financial_Yr;

    public String getFinancial_Yr() {
        return Financial_Yr;
    }

    public void setFinancial_Yr(String value) {
        this.Financial_Yr = value;
    }

    /**
     * Financial_Yr and Financial_Year each have their own accessors. Setting one leaves the other
     * untouched, so a record can hold two different values in them.
     */
    private String Financial_Year;

    public String getFinancial_Year() {
        return Financial_Year;
    }

    public void setFinancial_Year(String value) {
        this.Financial_Year = value;
    }

    private String Registration_no;

    public String getRegistration_no() {
        return Registration_no;
    }

    public void setRegistration_no(String value) {
        this.Registration_no = value;
    }

    private String ID_No;

    public String getID_No() {
        return ID_No;
    }

    public void setID_No(String value) {
        this.ID_No = value;
    }

    private String InfantRegistration;

    public String getInfantRegistration() {
        return InfantRegistration;
    }

    public void setInfantRegistration(String value) {
        this.InfantRegistration = value;
    }

    /**
     * The value is held as text, so sorting visits by this field puts "10" before "2" unless it is
     * converted to a number first.
     */
    private String PNC_No;

    public String getPNC_No() {
        return PNC_No;
    }

    public void setPNC_No(String value) {
        this.PNC_No = value;
    }

    private String PNC_Type;

    public String getPNC_Type() {
        return PNC_Type;
    }

    public void setPNC_Type(String value) {
        this.PNC_Type = value;
    }

    /**
     * This class neither parses the date nor compares it with Infant_Death_Date, so any string,
     * including an empty one, is accepted.
     */
    private String PNC_Date;

    public String getPNC_Date() {
        return PNC_Date;
    }

    public void setPNC_Date(String value) {
        this.PNC_Date = value;
    }

    /**
     * The weight is text rather than a number, so no unit or range is enforced here. Arithmetic
     * needs a conversion, which fails on empty or non-numeric input.
     */
    private String Infant_Weight;

    public String getInfant_Weight() {
        return Infant_Weight;
    }

    public void setInfant_Weight(String value) {
        this.Infant_Weight = value;
    }

    /**
     * This field groups with the _Other and _length fields below. The three are independent
     * Strings, and nothing here keeps them consistent with one another.
     */
    private String DangerSign_Infant;

    public String getDangerSign_Infant() {
        return DangerSign_Infant;
    }

    public void setDangerSign_Infant(String value) {
        this.DangerSign_Infant = value;
    }

    private String DangerSign_Infant_Other;

    public String getDangerSign_Infant_Other() {
        return DangerSign_Infant_Other;
    }

    public void setDangerSign_Infant_Other(String value) {
        this.DangerSign_Infant_Other = value;
    }

    /**
     * This is a String despite its name. It is not computed from DangerSign_Infant and holds only
     * what a caller set.
     */
    private String DangerSign_Infant_length;

    public String getDangerSign_Infant_length() {
        return DangerSign_Infant_length;
    }

    public void setDangerSign_Infant_length(String value) {
        this.DangerSign_Infant_length = value;
    }

    /**
     * The three referral fields, ending with ReferralLoationOther_Infant, are set one by one, and
     * none is derived from another.
     */
    private String ReferralFacility_Infant;

    public String getReferralFacility_Infant() {
        return ReferralFacility_Infant;
    }

    public void setReferralFacility_Infant(String value) {
        this.ReferralFacility_Infant = value;
    }

    private String ReferralFacilityID_Infant;

    public String getReferralFacilityID_Infant() {
        return ReferralFacilityID_Infant;
    }

    public void setReferralFacilityID_Infant(String value) {
        this.ReferralFacilityID_Infant = value;
    }

    private String ReferralLoationOther_Infant;

    public String getReferralLoationOther_Infant() {
        return ReferralLoationOther_Infant;
    }

    public void setReferralLoationOther_Infant(String value) {
        this.ReferralLoationOther_Infant = value;
    }

    /**
     * Infant_Death is a String rather than a boolean. Changing it neither clears nor requires the
     * place, date and reason fields that follow.
     */
    private String Infant_Death;

    public String getInfant_Death() {
        return Infant_Death;
    }

    public void setInfant_Death(String value) {
        this.Infant_Death = value;
    }

    private String Place_of_death;

    public String getPlace_of_death() {
        return Place_of_death;
    }

    public void setPlace_of_death(String value) {
        this.Place_of_death = value;
    }

    private String Infant_Death_Date;

    public String getInfant_Death_Date() {
        return Infant_Death_Date;
    }

    public void setInfant_Death_Date(String value) {
        this.Infant_Death_Date = value;
    }

    private String Infant_Death_Reason;

    public String getInfant_Death_Reason() {
        return Infant_Death_Reason;
    }

    public void setInfant_Death_Reason(String value) {
        this.Infant_Death_Reason = value;
    }

    private String Infant_Death_Reason_Other;

    public String getInfant_Death_Reason_Other() {
        return Infant_Death_Reason_Other;
    }

    public void setInfant_Death_Reason_Other(String value) {
        this.Infant_Death_Reason_Other = value;
    }

    /**
     * This follows the DangerSign_Infant_length pattern: a caller-set String, not computed from
     * Infant_Death_Reason.
     */
    private String Infant_Death_Reason_length;

    public String getInfant_Death_Reason_length() {
        return Infant_Death_Reason_length;
    }

    public void setInfant_Death_Reason_length(String value) {
        this.Infant_Death_Reason_length = value;
    }

    private String Remarks;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String value) {
        this.Remarks = value;
    }

    private String ANM_ID;

    public String getANM_ID() {
        return ANM_ID;
    }

    public void setANM_ID(String value) {
        this.ANM_ID = value;
    }

    private String ASHA_ID;

    public String getASHA_ID() {
        return ASHA_ID;
    }

    public void setASHA_ID(String value) {
        this.ASHA_ID = value;
    }

    private String Case_no;

    public String getCase_no() {
        return Case_no;
    }

    public void setCase_no(String value) {
        this.Case_no = value;
    }

    private String IP_address;

    public String getIP_address() {
        return IP_address;
    }

    public void setIP_address(String value) {
        this.IP_address = value;
    }

    private String Created_By;

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String value) {
        this.Created_By = value;
    }

    private String Created_On;

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String value) {
        this.Created_On = value;
    }

    private String Mobile_ID;

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String value) {
        this.Mobile_ID = value;
    }

    /**
     * Updated_By is kept separate from Created_By. No setter here stamps a time or user, so the
     * Updated_By/Updated_On pair stays null until assigned.
     */
    private String Updated_By;

    public String getUpdated_By() {
        return Updated_By;
    }

    public void setUpdated_By(String value) {
        this.Updated_By = value;
    }

    private String Updated_On;

    public String getUpdated_On() {
        return Updated_On;
    }

    public void setUpdated_On(String value) {
        this.Updated_On = value;
    }

    private String SourceID;

    public String getSourceID() {
        return SourceID;
    }

    public void setSourceID(String value) {
        this.SourceID = value;
    }

    /**
     * This is stored as text like the other dates, and no method in this class reads it or reacts
     * to it.
     */
    private String Del_Update_Date;

    public String getDel_Update_Date() {
        return Del_Update_Date;
    }

    public void setDel_Update_Date(String value) {
        this.Del_Update_Date = value;
    }
}
