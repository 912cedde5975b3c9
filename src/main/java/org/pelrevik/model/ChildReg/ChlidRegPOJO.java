/*
 * Outer wrapper mapping the "NewDataSet" key onto this package's NewDataSet, which carries
 * ChildRegistrationSetPojo records.
 */
package org.pelrevik.model.ChildReg;

import com.google.gson.annotations.SerializedName;

public class ChlidRegPOJO {
    @SerializedName("NewDataSet")
    NewDataSet newDataSet;

    public NewDataSet getNewDataSet() {
        return newDataSet;
    }

    public void setNewDataSet(NewDataSet newDataSet) {
        this.newDataSet = newDataSet;
    }
}
