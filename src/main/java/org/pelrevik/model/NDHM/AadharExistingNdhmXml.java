/*
 * Middle layer of the Aadhaar-existing payload: the key NdhmAadhaarExist, not the field name, maps
 * to the array of NdhmAadhaarExist entries.
 */
package org.pelrevik.model.NDHM;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class AadharExistingNdhmXml {

    @SerializedName("NdhmAadhaarExist")
    private NdhmAadhaarExist[] ndhmAadharExisting;

    /**
     * Returns the stored array itself rather than a copy, so a caller's edits change this object.
     */
    public NdhmAadhaarExist[] getNdhmAadharExisting() {
        return ndhmAadharExisting;
    }

    public void setNdhmAadharExisting(NdhmAadhaarExist[] ndhmAadharExisting) {
        this.ndhmAadharExisting = ndhmAadharExisting;
    }

    @Override
    public String toString() {
        return "NdhmXml{" +
                "NdhmAadhaarExist=" + Arrays.toString(ndhmAadharExisting) +
                '}';
    }
}
