/*
 * Carries one mother record as 43 String fields, with a getter and a setter for each field and one
 * constructor that fills every field in declaration order. Nothing is parsed, checked or derived:
 * counts, dates, codes and flags all stay as the text they were given, and null passes through
 * unchanged. No no-argument constructor is declared, so Java supplies none. Code that builds an
 * instance with new must pass all 43 values.
 */
package org.pelrevik.model;

public class MotherPncSetPojo {
     /**
      * Accessor names repeat this spelling exactly (getReferralLoationOther_Mother), so callers
      * must use it as written.
      */
     private  String ReferralLoationOther_Mother ;
      private  String Taluka_Code ;
       private  String PPC ;
       private  String ASHA_ID ;
       private  String Place_of_death ;
       private  String No_of_IFA_Tabs_given_to_mother ;
       /**
        * Holds the danger-sign value as one String. DangerSign_Mother_length below is a separate
        * field, and no method here computes it from this one, so the two agree only if whoever
        * sets them keeps them in step.
        */
       private  String DangerSign_Mother ;
       private  String Mother_Death_Reason ;
       private  String Mobile_ID ;
       private  String OtherPPC_Method ;
       /**
        * Financial_Yr and Financial_Year below are two independent fields, each with its own
        * accessors and constructor slot. Setting one leaves the other unchanged.
        */
       private  String Financial_Yr ;
       private  String Remarks ;
       private  String Case_no ;
       private  String Registration_no ;
       private  String Village_Code ;
       /**
        * Lower-case field whose accessors are getPrevious_status and setPrevious_status, so the
        * accessor name does not repeat the field's case.
        */
       private  String  previous_status ;
       private  String  HealthFacility_Type ;
       private  String  Financial_Year ;
       private  String  ANM_ID ;
       private  String  HealthBlock_Code ;
       private  String  Created_On ;
       private  String  ReferralFacilityID_Mother ;
       private  String  District_Code ;
       private  String  IP_address ;
       /**
        * Ordinary String field, unrelated to Object.hashCode. The class overrides neither hashCode
        * nor equals, so two instances with identical field values are still unequal.
        */
       private  String  hashcode ;
       /**
        * PNC_Type1 and PNC_Type are separate fields, and nothing here copies one into the other.
        */
       private  String  PNC_Type1 ;
       private  String  Mother_Death ;
       private  String  PNC_Type ;
       private  String  State_Code ;
       private  String  Rural_Urban ;
       private  String  HealthSubFacility_Code ;
       private  String HealthFacility_Code ;
       private  String ReferralFacility_Mother ;
       /**
        * A length held as text, not as an int. Nothing here derives it from DangerSign_Mother or
        * checks it; Mother_Death_Reason_length is handled the same way.
        */
       private  String DangerSign_Mother_length ;
       private  String PNC_No ;
       private  String Mother_Death_Reason_length ;
       /**
        * Dates here are plain Strings with no format enforced by this class, so any comparison or
        * ordering must parse them first.
        */
       private  String Mother_Death_Date ;
       private  String Mother_Death_Reason_Other ;
       private  String PNC_Date ;
       private  String Created_By ;
       private  String DangerSign_Mother_Other ;
       /**
        * timestamp and isactive keep lower-case names and use multi-line accessors, but they
        * behave like every other field.
        */
       private  String timestamp ;
       private  String isactive ;
  
  /**
   * Each accessor below only reads or writes its one field, with no validation, trimming or
   * defaulting; a setter given null stores null.
   */
  public String getReferralLoationOther_Mother(){return ReferralLoationOther_Mother;}
  public void setReferralLoationOther_Mother(String value) {ReferralLoationOther_Mother = value;}
  
  public String getTaluka_Code(){return Taluka_Code;}
  public void setTaluka_Code(String value) {Taluka_Code = value;}
  public String getPPC(){return PPC;}
   public void setPPC(String value) {PPC = value;}
   
   public String getASHA_ID(){return ASHA_ID;}
  public void setASHA_ID(String value) {ASHA_ID = value;}
 
  public String getPlace_of_death(){return Place_of_death;}
  public void setPlace_of_death(String value) {Place_of_death= value;}
  
  /**
   * The tablet count is kept as a String, so a caller must parse it before any arithmetic and must
   * handle null or non-numeric text itself.
   */
  public String getNo_of_IFA_Tabs_given_to_mother(){return No_of_IFA_Tabs_given_to_mother;}
  public void setNo_of_IFA_Tabs_given_to_mother(String value) {No_of_IFA_Tabs_given_to_mother = value;}
  public String getDangerSign_Mother(){return DangerSign_Mother;}
  public void setDangerSign_Mother(String value) {DangerSign_Mother= value;}
  public String getMother_Death_Reason(){return Mother_Death_Reason;}
  
  public void setMother_Death_Reason(String value) {Mother_Death_Reason= value;}
  public String getMobile_ID(){return Mobile_ID;}
  public void setMobile_ID(String value) {Mobile_ID = value;}
  
  public String getOtherPPC_Method(){return OtherPPC_Method;}
  public void setOtherPPC_Method(String value) {OtherPPC_Method = value;}
  public String getFinancial_Yr(){return Financial_Yr;}
  public void setFinancial_Yr(String value) { Financial_Yr = value;}
  public String getRemarks(){return Remarks;}
  public void setRemarks(String value) {Remarks = value;}
  public String getCase_no(){return Case_no;}
  public void setCase_no(String value) {Case_no = value;}
  public String getRegistration_no(){return Registration_no;}
  public void setRegistration_no(String value) { Registration_no = value;}
  public String getVillage_Code(){return Village_Code;}
  public void setVillage_Code(String value) {Village_Code = value;}
  
  public String getPrevious_status(){return previous_status;}
  public void setPrevious_status(String previous_status) {
       this.previous_status = previous_status;
   }
  public String getHealthFacility_Type(){return HealthFacility_Type;}
  public void setHealthFacility_Type(String value) {HealthFacility_Type = value;}
  public String getFinancial_Year(){return Financial_Year;}
  public void setFinancial_Year(String value) { Financial_Year = value;}
  /**
   * getANM_ID and setANM_ID sit on either side of the HealthBlock_Code pair; member order has no
   * effect on behaviour.
   */
  public String getANM_ID(){return ANM_ID;}
  public String getHealthBlock_Code(){return HealthBlock_Code;}
  public void setHealthBlock_Code(String value) {HealthBlock_Code = value;}
  public void setANM_ID(String value) {ANM_ID = value;}
  public String getCreated_On(){return Created_On;}
  public void setCreated_On(String value) {Created_On = value;}
  public String getReferralFacilityID_Mother(){return ReferralFacilityID_Mother;}
  
  public void setReferralFacilityID_Mother(String value) {ReferralFacilityID_Mother = value;}
  public String getDistrict_Code(){return District_Code;}
  public void setDistrict_Code(String value) {District_Code = value;}
  public String getIP_address(){return IP_address;}
  public void setIP_address(String value) {IP_address = value;}
  /**
   * Returns the stored hashcode field, not the object's Java hash.
   */
  public String getHashcode() {
       return hashcode;
   }

   public void setHashcode(String hashcode) {
       this.hashcode = hashcode;
   }
  public String getPNC_Type1(){return PNC_Type1;}

  public void setPNC_Type1(String value) {PNC_Type1 = value;}
 public String getMother_Death(){return Mother_Death;}

  public void setMother_Death(String value) { Mother_Death = value;}

 public String getPNC_Type(){return PNC_Type;}

  public void setPNC_Type(String value) {PNC_Type = value;}
 
 public String getState_Code(){return State_Code;}

  public void setState_Code(String value) { State_Code = value;}
 public String getRural_Urban(){return Rural_Urban;}

  public void setRural_Urban(String value) { Rural_Urban = value;}
 
 public String getHealthSubFacility_Code(){return HealthSubFacility_Code;}

  public void setHealthSubFacility_Code(String value) { HealthSubFacility_Code = value;}
  public String getHealthFacility_Code(){return HealthFacility_Code;}

  public void setHealthFacility_Code(String value) { HealthFacility_Code = value;}
  
  public String getReferralFacility_Mother(){return ReferralFacility_Mother;}

  public void setReferralFacility_Mother(String value) { ReferralFacility_Mother = value;}
  
  public String getDangerSign_Mother_length(){return DangerSign_Mother_length;}

  public void setDangerSign_Mother_length(String value) { DangerSign_Mother_length = value;}
 
  public String getPNC_No(){return PNC_No;}

  public void setPNC_No(String value) { PNC_No = value;}
  
  public String getMother_Death_Reason_length(){return Mother_Death_Reason_length;}

  public void setMother_Death_Reason_length(String value) { Mother_Death_Reason_length = value;}
  public String getMother_Death_Date(){return Mother_Death_Date;}

  public void setMother_Death_Date(String value) { Mother_Death_Date = value;}
  public String getMother_Death_Reason_Other(){return Mother_Death_Reason_Other;}

  public void setMother_Death_Reason_Other(String value) { Mother_Death_Reason_Other = value;}
  public String getPNC_Date(){return PNC_Date;}

  public void setPNC_Date(String value) {PNC_Date = value;}
  public String getCreated_By(){return Created_By;}

  public void setCreated_By(String value) {Created_By = value;}
  public String getDangerSign_Mother_Other(){return DangerSign_Mother_Other;}

  public void setDangerSign_Mother_Other(String value) { DangerSign_Mother_Other = value;}

     public String getTimestamp() {
       return this.timestamp;
   }

   public void setTimestamp(String timestamp) {
       this.timestamp = timestamp;
   }
    public String getIsactive() {
       return this.isactive;
   }

   public void setIsactive(String isactive) {
       this.isactive = isactive;
   }

 /**
  * Parameters match the field declaration order one to one. Because all 43 are String, two
  * arguments passed in swapped positions still compile and silently fill the wrong fields. Adding
  * a field means adding a parameter at the matching position and updating every caller.
  */
 public MotherPncSetPojo(String referralLoationOther_Mother, String taluka_Code, String ppc, String asha_ID, String place_of_death, String no_of_IFA_Tabs_given_to_mother, String dangerSign_Mother, String mother_Death_Reason, String mobile_ID, String otherPPC_Method, String financial_Yr, String remarks, String case_no, String registration_no, String village_Code, String previous_status, String healthFacility_Type, String financial_Year, String anm_ID, String healthBlock_Code, String created_On, String referralFacilityID_Mother, String district_Code, String ip_address, String hashcode, String pnc_Type1, String mother_Death, String pnc_Type, String state_Code, String rural_Urban, String healthSubFacility_Code, String healthFacility_Code, String referralFacility_Mother, String dangerSign_Mother_length, String pnc_No, String mother_Death_Reason_length, String mother_Death_Date, String mother_Death_Reason_Other, String pnc_Date, String created_By, String dangerSign_Mother_Other, String timestamp, String isactive) {
     // Each argument is stored as given, with no copy or null check, so a null argument leaves
     // that field null.
     this.ReferralLoationOther_Mother = referralLoationOther_Mother;
     this.Taluka_Code = taluka_Code;
     this.PPC = ppc;
     this.ASHA_ID = asha_ID;
     this.Place_of_death = place_of_death;
     this.No_of_IFA_Tabs_given_to_mother = no_of_IFA_Tabs_given_to_mother;
     this.DangerSign_Mother = dangerSign_Mother;
     this.Mother_Death_Reason = mother_Death_Reason;
     this.Mobile_ID = mobile_ID;
     this.OtherPPC_Method = otherPPC_Method;
     this.Financial_Yr = financial_Yr;
     this.Remarks = remarks;
     this.Case_no = case_no;
     this.Registration_no = registration_no;
     this.Village_Code = village_Code;
     this.previous_status = previous_status;
     this.HealthFacility_Type = healthFacility_Type;
     this.Financial_Year = financial_Year;
     this.ANM_ID = anm_ID;
     this.HealthBlock_Code = healthBlock_Code;
     this.Created_On = created_On;
     this.ReferralFacilityID_Mother = referralFacilityID_Mother;
     this.District_Code = district_Code;
     this.IP_address = ip_address;
     this.hashcode = hashcode;
     this.PNC_Type1 = pnc_Type1;
     this.Mother_Death = mother_Death;
     this.PNC_Type = pnc_Type;
     this.State_Code = state_Code;
     this.Rural_Urban = rural_Urban;
     this.HealthSubFacility_Code = healthSubFacility_Code;
     this.HealthFacility_Code = healthFacility_Code;
     this.ReferralFacility_Mother = referralFacility_Mother;
     this.DangerSign_Mother_length = dangerSign_Mother_length;
     this.PNC_No = pnc_No;
     this.Mother_Death_Reason_length = mother_Death_Reason_length;
     this.Mother_Death_Date = mother_Death_Date;
     this.Mother_Death_Reason_Other = mother_Death_Reason_Other;
     this.PNC_Date = pnc_Date;
     this.Created_By = created_By;
     this.DangerSign_Mother_Other = dangerSign_Mother_Other;
     this.timestamp = timestamp;
     this.isactive = isactive;

 }  

 
 
}
