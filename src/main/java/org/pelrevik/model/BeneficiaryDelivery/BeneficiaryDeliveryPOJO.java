/*
 * Gson fills this wrapper from the download's JSON. Callers reach the nested
 * BeneficiaryDeliveryChild through getBeneficiaryPWChild, which returns null when the reply has no
 * Delivery key.
 */
package org.pelrevik.model.BeneficiaryDelivery;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply of the Delivery download: the "Delivery" object holds the records.
 */
public class BeneficiaryDeliveryPOJO {

    /**
     * The key string, not the field name, decides what Gson binds here.
     */
    @SerializedName("Delivery")
    private BeneficiaryDeliveryChild beneficiaryDeliveryChild;

    public BeneficiaryDeliveryChild getBeneficiaryPWChild() {
        return beneficiaryDeliveryChild;
    }

    public void setBeneficiaryPWChild(BeneficiaryDeliveryChild beneficiaryDeliveryChild) {
        this.beneficiaryDeliveryChild = beneficiaryDeliveryChild;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [BeneficiaryDeliveryPOJO = "+ beneficiaryDeliveryChild +"]";
    }

}
