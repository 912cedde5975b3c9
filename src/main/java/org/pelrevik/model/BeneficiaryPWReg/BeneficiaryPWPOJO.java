/*
 * Outer wrapper whose single "PwRegistration" object fills a BeneficiaryPWChild; toString embeds
 * that child's text after a fixed label.
 */
package org.pelrevik.model.BeneficiaryPWReg;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryPWPOJO {

    /**
     * Filled by Gson from the "PwRegistration" key; null when that key is missing.
     */
    @SerializedName("PwRegistration")
    private BeneficiaryPWChild beneficiaryPWChild;

    public BeneficiaryPWChild getBeneficiaryPWChild() {
        return beneficiaryPWChild;
    }

    public void setBeneficiaryPWChild(BeneficiaryPWChild beneficiaryPWChild) {
        this.beneficiaryPWChild = beneficiaryPWChild;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [BeneficiaryPNCPOJO = "+ beneficiaryPWChild +"]";
    }

}
