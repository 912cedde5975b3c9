/*
 * Wraps the infant PNC block so that Gson can read a JSON object whose single key is InfantPNC.
 * The getter and setter only pass the child through.
 */
package org.pelrevik.model.BeneficiaryInfantPNC;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryInfantPNCPOJO {
    @SerializedName("InfantPNC")
    private BeneficiaryInfantPNCChild beneficiaryInfantPNCChild;

    public BeneficiaryInfantPNCChild getBeneficiaryInfantPNCChild() {
        return beneficiaryInfantPNCChild;
    }

    public void setBeneficiaryInfantPNCChild(BeneficiaryInfantPNCChild beneficiaryInfantPNCChild) {
        this.beneficiaryInfantPNCChild = beneficiaryInfantPNCChild;
    }
    @Override
    public String toString() {
        // Prints the EcTracking label, followed by the child's own bracketed text.
        return "ClassPojo [EcTracking = " + beneficiaryInfantPNCChild + "]";
    }
}
