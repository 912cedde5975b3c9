/*
 * Middle layer of the log payload: the JSON key NdhmDetailsLogs maps to the array of
 * LogNdhmDetails rows, and a missing key leaves the array null.
 */
package org.pelrevik.model.NDHM;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class LogNdhmXml {

    @SerializedName("NdhmDetailsLogs")
    private LogNdhmDetails[] ndhmLogDetails;

    public LogNdhmDetails[] getNdhmLogDetails() {
        return ndhmLogDetails;
    }

    public void setNdhmLogDetails(LogNdhmDetails[] ndhmLogDetails) {
        this.ndhmLogDetails = ndhmLogDetails;
    }

    @Override
    public String toString() {
        return "NdhmXml{" +
                "NdhmDetailsLogs=" + Arrays.toString(ndhmLogDetails) +
                '}';
    }
}
