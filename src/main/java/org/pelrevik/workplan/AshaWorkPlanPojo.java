package org.pelrevik.workplan;

/**
 * An ASHA as offered in the ASHA spinners: name, code and village. toString gives the name, which the
 * spinner's ArrayAdapter shows.
 */
public class AshaWorkPlanPojo {

    private String ashaName;
    private String ashaCode;
    private String villageCode;

    public String getAshaName() {
        return ashaName;
    }

    public void setAshaName(String ashaName) {
        this.ashaName = ashaName;
    }

    public String getAshaCode() {
        return ashaCode;
    }

    public void setAshaCode(String ashaCode) {
        this.ashaCode = ashaCode;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    @Override
    public String toString() {
        return ashaName;
    }
}
