/*
 * Top-level wrapper for infant registration data: the JSON key NewDataSet fills newDataSet, which
 * is this package's own NewDataSet class.
 */
package org.pelrevik.model.InfantReg;

import com.google.gson.annotations.SerializedName;

public class InfantRegPOJO {

    @SerializedName("NewDataSet")
    NewDataSet newDataSet;

    public NewDataSet getNewDataSet() {
        return newDataSet;
    }

    public void setNewDataSet(NewDataSet newDataSet) {
        this.newDataSet = newDataSet;
    }
}
