/*
 * Middle layer under NdhmPOJO: the key NdhmDetails maps to an array of NdhmDetails entries, and
 * the getter returns that same array rather than a copy.
 */
package org.pelrevik.model.NDHM;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class NdhmXml {

    @SerializedName("NdhmDetails")
    private NdhmDetails[] ndhmDetails;

    public NdhmDetails[] getNdhmDetails() {
        return ndhmDetails;
    }

    public void setNdhmDetails(NdhmDetails[] ndhmDetails) {
        this.ndhmDetails = ndhmDetails;
    }

    @Override
    public String toString() {
        return "NdhmXml{" +
                "ndhmDetails=" + Arrays.toString(ndhmDetails) +
                '}';
    }
}
