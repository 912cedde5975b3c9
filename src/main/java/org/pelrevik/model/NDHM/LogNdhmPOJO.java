/*
 * Outer wrapper whose NdhmXml key holds a LogNdhmXml. It has the same shape as NdhmPOJO, and its
 * toString reuses the NdhmPOJO label.
 */
package org.pelrevik.model.NDHM;

import com.google.gson.annotations.SerializedName;

public class LogNdhmPOJO {


    @SerializedName("NdhmXml")
    private LogNdhmXml ndhmXml;

    public LogNdhmXml getNdhmXml() {
        return ndhmXml;
    }

    public void setNdhmXml(LogNdhmXml ndhmXml) {
        this.ndhmXml = ndhmXml;
    }

    @Override
    public String toString() {
        return "NdhmPOJO{" +
                "ndhmXml=" + ndhmXml +
                '}';
    }
}
