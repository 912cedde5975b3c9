/*
 * Wraps the infant registration block so that Gson maps a JSON key named InfantRegistration onto
 * the child object; nothing else is read at this level.
 */
package org.pelrevik.model.BeneficiaryInfantRegistration;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryInfantRegPOJO {
    @SerializedName("InfantRegistration")
    private BeneficiaryInfantRegChild beneficiaryInfantRegChild;

    public BeneficiaryInfantRegChild getBeneficiaryInfantRegChild() {
        return beneficiaryInfantRegChild;
    }

    public void setBeneficiaryInfantRegChild(BeneficiaryInfantRegChild beneficiaryInfantRegChild) {
        this.beneficiaryInfantRegChild = beneficiaryInfantRegChild;
    }
    @Override
    public String toString() {
        // Uses the EcTracking label, followed by the child's own text.
        return "ClassPojo [EcTracking = " + beneficiaryInfantRegChild + "]";
    }
}
