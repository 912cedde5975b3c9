/*
 * Gson fills this wrapper from the download's JSON. Callers reach the nested
 * BeneficiaryEcTrackChild through its getter, which returns null when the reply has no EcTracking
 * key.
 */
package org.pelrevik.model.BeneficiaryECTracking;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply of the EcTracking download: the "EcTracking" object holds the records.
 */
public class BeneficiaryEcTrackPOJO {

    /**
     * The key string, not the field name, decides what Gson binds here.
     */
    @SerializedName("EcTracking")
    private BeneficiaryEcTrackChild beneficiaryEcTrackChild;

    public BeneficiaryEcTrackChild getBeneficiaryEcTrackChild() {
        return beneficiaryEcTrackChild;
    }

    public void setBeneficiaryEcTrackChild(BeneficiaryEcTrackChild beneficiaryEcTrackChild) {
        this.beneficiaryEcTrackChild = beneficiaryEcTrackChild;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [BeneficiaryEcTrackPOJO = "+ beneficiaryEcTrackChild +"]";
    }

}
