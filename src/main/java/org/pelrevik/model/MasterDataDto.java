/*
 * Holds one node of a nested master-data tree that Gson fills from JSON: scalar fields carry a
 * record's own codes and names, and each list field holds child records of this same class, so a
 * payload can nest lists of lists to any depth. Nothing here validates or links the levels, and
 * which lists are filled depends only on the keys present in the payload. Getters hand back the
 * stored list itself and setters keep the reference they are given, so a change made through
 * either side shows up in the other.
 */
package org.pelrevik.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MasterDataDto {

    /**
     * No field has an initializer, so after Gson reads a payload each missing int key stays 0 and
     * each missing String or list key stays null. Scalar and list fields are independent, so one
     * object can carry both its own ids and its children.
     */
    private int dcode;
    private int id;
    private String name;
    private int facilityid;
    private int sid;
    private int districtId;
    /**
     * Unlike the other id fields, talukaId is a String, so Gson loads a JSON number or text here
     * without a parse error. Comparing it with the int ids needs an explicit conversion.
     */
    private String talukaId;
    private int sno;
    private int stateCode;
    private int healthFacilityType;
    private int healthfacilityId;
    private String healthFacilityName;
    private int healthBlockId;

    @SerializedName("OTHER FACILITY")
    private ArrayList<MasterDataDto> OTHER_FACILITY;
    @SerializedName(">500Bedded H")
    private ArrayList<MasterDataDto> morethen500Baded_h;
    @SerializedName("100-500Bedded_H")
    private ArrayList<MasterDataDto> hundrededto500Bedded_H;
    @SerializedName("<100Bedded H")
    private ArrayList<MasterDataDto> lessThen100Bedded_H;
    @SerializedName("AYUSH-D")
    private ArrayList<MasterDataDto> AYUSH_D;
    private ArrayList<MasterDataDto> CH;
    private ArrayList<MasterDataDto> CHC;
    private ArrayList<MasterDataDto> DH;
    private ArrayList<MasterDataDto> DISPENSARY;
    private ArrayList<MasterDataDto> HealthBlock;
    private ArrayList<MasterDataDto> MCH;
    private ArrayList<MasterDataDto> MCW;
    private ArrayList<MasterDataDto> MH;
    private ArrayList<MasterDataDto> PHC;
    private ArrayList<MasterDataDto> PPU;
    private ArrayList<MasterDataDto> RH;
    private ArrayList<MasterDataDto> SDH;
    private ArrayList<MasterDataDto> UHC;
    private ArrayList<MasterDataDto> UHP;
    private ArrayList<MasterDataDto> WH;
    private ArrayList<MasterDataDto> subcenter;
    private ArrayList<MasterDataDto> villages;


    /**
     * All list accessors below share one shape. The getter returns the live list, or null when the
     * key was absent, and the setter replaces the reference without copying, so callers should
     * null-check before iterating.
     */
    public ArrayList<MasterDataDto> getMCW() {
        return MCW;
    }

    public void setMCW(ArrayList<MasterDataDto> MCW) {
        this.MCW = MCW;
    }

    public ArrayList<MasterDataDto> getAYUSH_D() {
        return AYUSH_D;
    }

    public void setAYUSH_D(ArrayList<MasterDataDto> AYUSH_D) {
        this.AYUSH_D = AYUSH_D;
    }

    public ArrayList<MasterDataDto> getVillages() {
        return villages;
    }

    public void setVillages(ArrayList<MasterDataDto> villages) {
        this.villages = villages;
    }

    public ArrayList<MasterDataDto> getDH() {
        return DH;
    }

    public void setDH(ArrayList<MasterDataDto> DH) {
        this.DH = DH;
    }

    public ArrayList<MasterDataDto> getLessThen100Bedded_H() {
        return lessThen100Bedded_H;
    }

    public void setLessThen100Bedded_H(ArrayList<MasterDataDto> lessThen100Bedded_H) {
        this.lessThen100Bedded_H = lessThen100Bedded_H;
    }

    public ArrayList<MasterDataDto> getCH() {
        return CH;
    }

    public void setCH(ArrayList<MasterDataDto> CH) {
        this.CH = CH;
    }

    public ArrayList<MasterDataDto> getHundrededto500Bedded_H() {
        return hundrededto500Bedded_H;
    }

    public void setHundrededto500Bedded_H(ArrayList<MasterDataDto> hundrededto500Bedded_H) {
        this.hundrededto500Bedded_H = hundrededto500Bedded_H;
    }

    public ArrayList<MasterDataDto> getHealthBlock() {
        return HealthBlock;
    }

    /**
     * The parameter differs from the field only in its first letter, so this bare assignment
     * targets the field HealthBlock. A rename that made the two names equal would turn it into a
     * self-assignment.
     */
    public void setHealthBlock(ArrayList<MasterDataDto> healthBlock) {
        HealthBlock = healthBlock;
    }

    public ArrayList<MasterDataDto> getSubcenter() {
        return subcenter;
    }

    public void setSubcenter(ArrayList<MasterDataDto> subcenter) {
        this.subcenter = subcenter;
    }

    public ArrayList<MasterDataDto> getPHC() {
        return PHC;
    }

    public void setPHC(ArrayList<MasterDataDto> PHC) {
        this.PHC = PHC;
    }

    public ArrayList<MasterDataDto> getDISPENSARY() {
        return DISPENSARY;
    }

    public void setDISPENSARY(ArrayList<MasterDataDto> DISPENSARY) {
        this.DISPENSARY = DISPENSARY;
    }

    public ArrayList<MasterDataDto> getMorethen500Baded_h() {
        return morethen500Baded_h;
    }

    public void setMorethen500Baded_h(ArrayList<MasterDataDto> morethen500Baded_h) {
        this.morethen500Baded_h = morethen500Baded_h;
    }

    public ArrayList<MasterDataDto> getUHC() {
        return UHC;
    }

    public void setUHC(ArrayList<MasterDataDto> UHC) {
        this.UHC = UHC;
    }

    public ArrayList<MasterDataDto> getOTHER_FACILITY() {
        return OTHER_FACILITY;
    }

    public void setOTHER_FACILITY(ArrayList<MasterDataDto> OTHER_FACILITY) {
        this.OTHER_FACILITY = OTHER_FACILITY;
    }

    public ArrayList<MasterDataDto> getWH() {
        return WH;
    }

    public void setWH(ArrayList<MasterDataDto> WH) {
        this.WH = WH;
    }

    public ArrayList<MasterDataDto> getMCH() {
        return MCH;
    }

    public void setMCH(ArrayList<MasterDataDto> MCH) {
        this.MCH = MCH;
    }

    public ArrayList<MasterDataDto> getPPU() {
        return PPU;
    }

    public void setPPU(ArrayList<MasterDataDto> PPU) {
        this.PPU = PPU;
    }

    public ArrayList<MasterDataDto> getSDH() {
        return SDH;
    }

    public void setSDH(ArrayList<MasterDataDto> SDH) {
        this.SDH = SDH;
    }

    public ArrayList<MasterDataDto> getRH() {
        return RH;
    }

    public void setRH(ArrayList<MasterDataDto> RH) {
        this.RH = RH;
    }

    public ArrayList<MasterDataDto> getMH() {
        return MH;
    }

    public void setMH(ArrayList<MasterDataDto> MH) {
        this.MH = MH;
    }

    public ArrayList<MasterDataDto> getUHP() {
        return UHP;
    }

    public void setUHP(ArrayList<MasterDataDto> UHP) {
        this.UHP = UHP;
    }

    public ArrayList<MasterDataDto> getCHC() {
        return CHC;
    }

    public void setCHC(ArrayList<MasterDataDto> CHC) {
        this.CHC = CHC;
    }

    /**
     * Scalar accessors from here on read and write the int and String fields directly. An int
     * getter returns 0 both for a key sent as 0 and for one the payload left out.
     */
    public int getFacilityid() {
        return facilityid;
    }

    public void setFacilityid(int facilityid) {
        this.facilityid = facilityid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDcode() {
        return dcode;
    }

    public void setDcode(int dcode) {
        this.dcode = dcode;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getTalukaId() {
        return talukaId;
    }

    public void setTalukaId(String talukaId) {
        this.talukaId = talukaId;
    }

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getHealthFacilityType() {
        return healthFacilityType;
    }

    public void setHealthFacilityType(int healthFacilityType) {
        this.healthFacilityType = healthFacilityType;
    }

    public int getHealthfacilityId() {
        return healthfacilityId;
    }

    public void setHealthfacilityId(int healthfacilityId) {
        this.healthfacilityId = healthfacilityId;
    }

    public String getHealthFacilityName() {
        return healthFacilityName;
    }

    public void setHealthFacilityName(String healthFacilityName) {
        this.healthFacilityName = healthFacilityName;
    }

    public int getHealthBlockId() {
        return healthBlockId;
    }

    public void setHealthBlockId(int healthBlockId) {
        this.healthBlockId = healthBlockId;
    }


}
