/*
 * Top-level wrapper for a parsed response: its single "Pnc" object fills a BeneficiaryPNCChild,
 * and toString embeds that child's text.
 */
package org.pelrevik.model.BeneficiaryPNC;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryPNCPOJO {

    /**
     * Gson reads the "Pnc" key into this field; if the key is absent the field stays null.
     */
    @SerializedName("Pnc")
    private BeneficiaryPNCChild beneficiaryPNCChild;

    public BeneficiaryPNCChild getBeneficiaryPNCChild() {
        return beneficiaryPNCChild;
    }

    public void setBeneficiaryPNCChild(BeneficiaryPNCChild beneficiaryPNCChild) {
        this.beneficiaryPNCChild = beneficiaryPNCChild;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [BeneficiaryPNCPOJO = "+ beneficiaryPNCChild +"]";
    }

}
