/*
 * Outer wrapper whose top-level key NdhmXml holds an AadharExistingNdhmXml. Its toString still
 * uses the label NdhmPOJO, the same label as the other NDHM wrappers.
 */
package org.pelrevik.model.NDHM;

import com.google.gson.annotations.SerializedName;

public class AadharExistingNdhmPOJO {


    @SerializedName("NdhmXml")
    private AadharExistingNdhmXml ndhmXml;

    public AadharExistingNdhmXml getNdhmXml() {
        return ndhmXml;
    }

    public void setNdhmXml(AadharExistingNdhmXml ndhmXml) {
        this.ndhmXml = ndhmXml;
    }

    @Override
    public String toString() {
        return "NdhmPOJO{" +
                "ndhmXml=" + ndhmXml +
                '}';
    }
}
