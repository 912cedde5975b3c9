/*
 * Outer wrapper whose one "PwMed" object fills a BeneficiaryPWMedChild; toString appends the
 * child's own text to a fixed label.
 */
package org.pelrevik.model.BeneficiaryPWMed;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryPWMedPOJO {

    /**
     * Gson maps the "PwMed" key onto this field, which stays null when the input lacks that key.
     */
    @SerializedName("PwMed")
    private BeneficiaryPWMedChild beneficiaryPWMedChild;

    public BeneficiaryPWMedChild getBeneficiaryPWMedChild() {
        return beneficiaryPWMedChild;
    }

    public void setBeneficiaryPWMedChild(BeneficiaryPWMedChild beneficiaryPWMedChild) {
        this.beneficiaryPWMedChild = beneficiaryPWMedChild;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [BeneficiaryPNCPOJO = "+ beneficiaryPWMedChild +"]";
    }

}
