/*
 * Gson fills this wrapper from the download's JSON. Callers reach the nested BeneficiaryEcRegChild
 * through its getter, which returns null when the reply has no ECRegistration key.
 */
package org.pelrevik.model.BeneficiaryECReg;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply of the ECRegistration download: the "ECRegistration" object holds the records.
 */
public class BeneficiaryEcRegPojo {

    /**
     * The key string, not the field name, decides what Gson binds here.
     */
    @SerializedName("ECRegistration")
    private BeneficiaryEcRegChild beneficiaryEcRegChild;

    public BeneficiaryEcRegChild getBeneficiaryEcRegChild() {
        return beneficiaryEcRegChild;
    }

    public void setBeneficiaryEcRegChild(BeneficiaryEcRegChild beneficiaryEcRegChild) {
        this.beneficiaryEcRegChild = beneficiaryEcRegChild;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [BeneficiaryEcRegPojo = "+ beneficiaryEcRegChild +"]";
    }

}
