/*
 * Carries one tracking record as a mutable bean, and like ECRegistration it also works as a
 * response envelope whose Records list holds more instances of this class. Almost every field is a
 * String, including SNo and Case_no, which are int in ECRegistration. The four Integer fields at
 * the end start at 0 and carry Gson's Expose annotation with deserialize set to false, so how they
 * behave during JSON parsing depends on how the Gson instance was built.
 */
package org.pelrevik.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ECTrackingDto {

    /**
     * A plain string property unrelated to Object.hashCode; equals and hashCode are not
     * overridden, so instances are compared by identity.
     */
    private String HashCode;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int StatusCode;

    public String getHashCode() {
        return HashCode;
    }

    public void setHashCode(String value) {
        this.HashCode = value;
    }

    public int getStatusCode() {
        return this.StatusCode;
    }

    public void setStatusCode(int value) {
        this.StatusCode = value;
    }
    private String Message;

    public String getMessage() {
        return this.Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    /**
     * Count is not derived from Records, so the caller must set the two together for them to
     * agree.
     */
    private int Count;

    public int getCount() {
        return this.Count;
    }

    public void setCount(int value) {
        this.Count = value;
    }
    /**
     * The getter returns the stored list itself and the setter keeps the given reference, so the
     * caller and this object share the same list.
     */
    private ArrayList<ECTrackingDto> Records;

    public ArrayList<ECTrackingDto> getRecords() {
        return this.Records;
    }

    public void setRecords(ArrayList<ECTrackingDto> records) {
        this.Records = records;
    }

    /**
     * Held as text, so ordering by this field is lexical: "10".compareTo("9") is negative, which
     * puts serial 10 before serial 9 unless the value is parsed first.
     */
    private String SNo;

    public String getSNo() {
        return this.SNo;
    }

    public void setSNo(String value) {
        this.SNo = value;
    }

    private String State_Code;

    public String getState_Code() {
        return this.State_Code;
    }

    public void setState_Code(String value) {
        this.State_Code = value;
    }

    private String District_Code;

    public String getDistrict_Code() {
        return this.District_Code;
    }

    public void setDistrict_Code(String value) {
        this.District_Code = value;
    }
    private String Rural_Urban;

    public String getRural_Urban() {
        return this.Rural_Urban;
    }

    public void setRural_Urban(String value) {
        this.Rural_Urban = value;
    }

    private String HealthBlock_Code;

    public String getHealthBlock_Code() {
        return this.HealthBlock_Code;
    }

    public void setHealthBlock_Code(String value) {
        this.HealthBlock_Code = value;
    }

    private String Taluka_Code;

    public String getTaluka_Code() {
        return this.Taluka_Code;
    }

    public void setTaluka_Code(String value) {
        this.Taluka_Code = value;
    }

    private String HealthFacility_Type;

    public String getHealthFacility_Type() {
        return this.HealthFacility_Type;
    }

    public void setHealthFacility_Type(String value) {
        this.HealthFacility_Type = value;
    }

    private String HealthFacility_Code;

    public String getHealthFacility_Code() {
        return this.HealthFacility_Code;
    }

    public void setHealthFacility_Code(String value) {
        this.HealthFacility_Code = value;
    }

    private String HealthSubFacility_Code;

    public String getHealthSubFacility_Code() {
        return this.HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String value) {
        this.HealthSubFacility_Code = value;
    }

    private String Village_Code;

    public String getVillage_Code() {
        return this.Village_Code;
    }

    public void setVillage_Code(String value) {
        this.Village_Code = value;
    }

    /**
     * Financial_Yr and Financial_Year are separate fields, and setting one leaves the other null.
     */
    private String Financial_Yr;

    public String getFinancial_Yr() {
        return this.Financial_Yr;
    }

    public void setFinancial_Yr(String value) {
        this.Financial_Yr = value;
    }

    private String Financial_Year;

    public String getFinancial_Year() {
        return this.Financial_Year;
    }

    public void setFinancial_Year(String value) {
        this.Financial_Year = value;
    }

    private String Registration_no;

    public String getRegistration_no() {
        return this.Registration_no;
    }

    public void setRegistration_no(String value) {
        this.Registration_no = value;
    }

    private String ID_No;

    public String getID_No() {
        return this.ID_No;
    }

    public void setID_No(String value) {
        this.ID_No = value;
    }
    /**
     * The visit date is kept as unparsed text, so the getter returns exactly what the setter
     * received.
     */
    private String VisitDate;

    public String getVisitDate() {
        return this.VisitDate;
    }

    public void setVisitDate(String value) {
        this.VisitDate = value;
    }

    /**
     * Visit_No is also text, so incrementing it or comparing it numerically requires parsing
     * first.
     */
    private String Visit_No;

    public String getVisit_No() {
        return this.Visit_No;
    }

    public void setVisit_No(String value) {
        this.Visit_No = value;
    }
     private String Method;

    public String getMethod() {
        return this.Method;
    }

    public void setMethod(String value) {
        this.Method = value;
    }
        private String Other;

    public String getOther() {
        return this.Other;
    }

    public void setOther(String value) {
        this.Other = value;
    }

    private String ANM_ID;

    public String getANM_ID() {
        return this.ANM_ID;
    }

    public void setANM_ID(String value) {
        this.ANM_ID = value;
    }

    private String ASHA_ID;

    public String getASHA_ID() {
        return this.ASHA_ID;
    }

    public void setASHA_ID(String value) {
        this.ASHA_ID = value;
    }

    /**
     * A String here, while ECRegistration stores Case_no as int.
     */
    private String Case_no;

    public String getCase_no() {
        return this.Case_no;
    }

    public void setCase_no(String value) {
        this.Case_no = value;
    }

    private String IP_address;

    public String getIP_address() {
        return this.IP_address;
    }

    public void setIP_address(String value) {
        this.IP_address = value;
    }

    private String Created_By;

    public String getCreated_By() {
        return this.Created_By;
    }

    public void setCreated_By(String value) {
        this.Created_By = value;
    }

    private String Created_On;

    public String getCreated_On() {
        return this.Created_On;
    }

    public void setCreated_On(String value) {
        this.Created_On = value;
    }
         private String Pregnant;

        public String getPregnant() {
            return Pregnant;
        }
        
        /**
         * The parameter shadows the field, so the this. prefix is what makes the assignment reach
         * the field instead of reassigning the parameter.
         */
        public void setPregnant(String Pregnant) {
            this.Pregnant = Pregnant;
        }
         private String Pregnant_test;

        public String getPregnant_test() {
            return Pregnant_test;
        }
        
        public void setPregnant_test(String Pregnant_test) {
            this.Pregnant_test = Pregnant_test;
        }
         private String Mobile_ID;

        public String getMobile_ID() {
            return Mobile_ID;
        }
        
        public void setMobile_ID(String Mobile_ID) {
            this.Mobile_ID = Mobile_ID;
        }

    private String Updated_By;

    public String getUpdated_By() {
        return this.Updated_By;
    }

    public void setUpdated_By(String value) {
        this.Updated_By = value;
    }

    private String Updated_On;

    public String getUpdated_On() {
        return this.Updated_On;
    }

    public void setUpdated_On(String value) {
        this.Updated_On = value;
    }

    private String SourceID;

    public String getSourceID() {
        return this.SourceID;
    }

    public void setSourceID(String value) {
        this.SourceID = value;
    }
    
    private String Del_Update_Date;

    public String getDel_Update_Date() {
        return this.Del_Update_Date;
    }

    public void setDel_Update_Date(String value) {
        this.Del_Update_Date = value;
    }

    /**
     * The field name starts in lowercase, unlike most fields here. Under Gson's default naming the
     * JSON key must match the field name exactly, so a key "Method_recd_date" would not bind to
     * it.
     */
    private String method_recd_date;
    public String getMethod_recd_date() {
        return method_recd_date;
    }

    public void setMethod_recd_date(String method_recd_date) {
        this.method_recd_date = method_recd_date;
    }
    /**
     * Gson honors Expose only when it is built with excludeFieldsWithoutExposeAnnotation. With
     * that setting these four fields are written out but skipped on read, so parsed objects keep
     * the 0 set by the initializer, and every field without Expose is excluded in both directions.
     * A default-built Gson ignores the annotation and reads these fields like any other.
     */
    @Expose(deserialize = false)
    private Integer is_ili_symptom = 0;
    @Expose(deserialize = false)
    private Integer is_contact_covid = 0;
    @Expose(deserialize = false)
    private Integer covid_test_done = 0;
    @Expose(deserialize = false)
    private Integer covid_test_result = 0;

    /**
     * These accessors return Integer, not boolean, despite the is prefix. JavaBeans naming treats
     * is getters as properties only for boolean, so bean tools do not treat these accessors as
     * property getters. The boxed value can be null once a setter has stored null, and unboxing it
     * to int would then throw NullPointerException.
     */
    public Integer isIs_ili_symptom() {
        return is_ili_symptom;
    }

    /**
     * Accepts any Integer, including null, and performs no range check, so values other than 0 and
     * 1 are stored unchanged.
     */
    public void setIs_ili_symptom(Integer is_ili_symptom) {
        this.is_ili_symptom = is_ili_symptom;
    }

    public Integer isIs_contact_covid() {
        return is_contact_covid;
    }

    public void setIs_contact_covid(Integer is_contact_covid) {
        this.is_contact_covid = is_contact_covid;
    }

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

    
}
