/*
 * Wrapper that Gson fills from the reply's ChildRegistration key. The records, count and status
 * live in the child object it holds.
 */
package org.pelrevik.model.BeneficiaryChildReg;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply of the ChildRegistration download: the "ChildRegistration" object holds the records.
 */
public class BeneficiaryChildRegPOJO {

    @SerializedName("ChildRegistration")
    private BeneficiaryChildRegChild beneficiaryChildRegChild;

    /**
     * Null when the reply has no ChildRegistration key, so callers must check it before reading
     * the records.
     */
    public BeneficiaryChildRegChild getBeneficiaryChildRegChild() {
        return beneficiaryChildRegChild;
    }

    public void setBeneficiaryChildRegChild(BeneficiaryChildRegChild beneficiaryChildRegChild) {
        this.beneficiaryChildRegChild = beneficiaryChildRegChild;
    }

    /**
     * Prints the child's own text, or null when the child is missing.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [BeneficiaryChildRegPOJO = "+ beneficiaryChildRegChild +"]";
    }

}
