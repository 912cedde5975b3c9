/*
 * Wrapper that Gson fills from the reply's Anc key. The records are reached through the child
 * object.
 */
package org.pelrevik.model.BeneficiaryANC;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply of the Anc download: the "Anc" object holds the records.
 */
public class BeneficiaryANCPOJO {

    @SerializedName("Anc")
    private BeneficiaryANCChild beneficiaryANCChild;

    /**
     * Named getBeneficiaryPWChild, yet it returns the Anc child. It is null when the reply has no
     * Anc key.
     */
    public BeneficiaryANCChild getBeneficiaryPWChild() {
        return beneficiaryANCChild;
    }

    public void setBeneficiaryPWChild(BeneficiaryANCChild beneficiaryANCChild) {
        this.beneficiaryANCChild = beneficiaryANCChild;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [BeneficiaryANCPOJO = "+ beneficiaryANCChild +"]";
    }

}
