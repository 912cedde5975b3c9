/*
 * Outer wrapper for the main payload: the top-level key NdhmXml holds an NdhmXml, whose array
 * carries the NdhmDetails entries.
 */
package org.pelrevik.model.NDHM;

import com.google.gson.annotations.SerializedName;

public class NdhmPOJO {


    @SerializedName("NdhmXml")
    private NdhmXml ndhmXml;

    public NdhmXml getNdhmXml() {
        return ndhmXml;
    }

    public void setNdhmXml(NdhmXml ndhmXml) {
        this.ndhmXml = ndhmXml;
    }

    @Override
    public String toString() {
        return "NdhmPOJO{" +
                "ndhmXml=" + ndhmXml +
                '}';
    }
}
