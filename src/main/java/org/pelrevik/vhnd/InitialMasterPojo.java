package org.pelrevik.vhnd;

/**
 * A village of the VHND village list: code and name ("All" for every village).
 */
public class InitialMasterPojo {

    private String Village_Code;
    private String Village_Name;

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String village_Code) {
        Village_Code = village_Code;
    }

    public String getVillage_Name() {
        return Village_Name;
    }

    public void setVillage_Name(String village_Name) {
        Village_Name = village_Name;
    }
}
