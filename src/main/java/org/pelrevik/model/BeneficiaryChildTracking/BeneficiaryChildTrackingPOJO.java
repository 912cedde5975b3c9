/*
 * Gson fills this wrapper from the download's JSON, and callers reach the nested
 * BeneficiaryChildTrackingChild through its getter. The field stays null when the reply has no
 * childtracking key.
 */
package org.pelrevik.model.BeneficiaryChildTracking;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply of the childtracking download: the "childtracking" object holds the records.
 */
public class BeneficiaryChildTrackingPOJO {

    /**
     * The key string, not the field name, decides what Gson binds here.
     */
    @SerializedName("childtracking")
    private BeneficiaryChildTrackingChild beneficiaryChildTrackingChild;

    public BeneficiaryChildTrackingChild getBeneficiaryChildTrackingChild() {
        return beneficiaryChildTrackingChild;
    }

    public void setBeneficiaryChildTrackingChild(BeneficiaryChildTrackingChild beneficiaryChildTrackingChild) {
        this.beneficiaryChildTrackingChild = beneficiaryChildTrackingChild;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [BeneficiaryChildTrackingPOJO = "+ beneficiaryChildTrackingChild +"]";
    }

}
