/*
 * Wraps the registration block so that Gson maps the JSON key PwRegistration, rather than the
 * field name, onto the child object.
 */
package org.pelrevik.model.BeneficiaryNDHMReg;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryNDHMRegPojo {
    /**
     * Parsing follows this key string, so renaming the field leaves input matching unchanged.
     */
    @SerializedName("PwRegistration")
    private BeneficiaryNDHMRegChild beneficiaryNDHMRegChild;

    public BeneficiaryNDHMRegChild getBeneficiaryNDHMRegChild() {
        return beneficiaryNDHMRegChild;
    }

    public void setBeneficiaryNDHMRegChild(BeneficiaryNDHMRegChild beneficiaryNDHMRegChild) {
        this.beneficiaryNDHMRegChild = beneficiaryNDHMRegChild;
    }
    @Override
    public String toString() {
        return "ClassPojo [NDHMDetailsPOJO = " + beneficiaryNDHMRegChild + "]";
    }
}
