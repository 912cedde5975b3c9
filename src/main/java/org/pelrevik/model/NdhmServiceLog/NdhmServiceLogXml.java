/*
 * Middle layer of the Gson mapping, carrying the NdhmDetailsLogs array of rows beneath
 * NdhmServiceLogPOJO.
 */
package org.pelrevik.model.NdhmServiceLog;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class NdhmServiceLogXml
{
    @SerializedName("NdhmDetailsLogs")
    private NdhmServiceLogFields[] ndhmServiceLogFields;

    public NdhmServiceLogFields[] getNdhmServiceLogFields() {
        return ndhmServiceLogFields;
    }

    public void setNdhmServiceLogFields(NdhmServiceLogFields[] ndhmServiceLogFields) {
        this.ndhmServiceLogFields = ndhmServiceLogFields;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each row through its own toString, gives [] for an empty array
        // and gives null when the field is unset.
        return "NdhmServiceLogXml{" +
                "ndhmServiceLogFields=" + Arrays.toString(ndhmServiceLogFields) +
                '}';
    }
}
