/*
 * Top-level Gson wrapper: the JSON key NdhmXml maps to one NdhmServiceLogXml, which holds the log
 * rows.
 */
package org.pelrevik.model.NdhmServiceLog;

import com.google.gson.annotations.SerializedName;

public class NdhmServiceLogPOJO
{
    /**
     * If the NdhmXml key is missing, this stays null and toString prints null.
     */
    @SerializedName("NdhmXml")
    private NdhmServiceLogXml ndhmServiceLogXml;

    public NdhmServiceLogXml getNdhmServiceLogXml() {
        return ndhmServiceLogXml;
    }

    public void setNdhmServiceLogXml(NdhmServiceLogXml ndhmServiceLogXml) {
        this.ndhmServiceLogXml = ndhmServiceLogXml;
    }

    @Override
    public String toString() {
        return "NdhmServiceLogPOJO{" +
                "ndhmServiceLogXml=" + ndhmServiceLogXml +
                '}';
    }
}
