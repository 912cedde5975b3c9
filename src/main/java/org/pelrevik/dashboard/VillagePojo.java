/*
 * Holds one village's code and name; both stay null until their setters run.
 */
package org.pelrevik.dashboard;

/**
 * A village of the ANM's area: code and name.
 */
public class VillagePojo {

    private String villageCode;
    private String villageName;

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
