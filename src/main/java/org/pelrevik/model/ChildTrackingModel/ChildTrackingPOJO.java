/*
 * Outer wrapper whose "NewDataSet" key Gson maps onto this package's NewDataSet, which in turn
 * holds the ChildTrackingSetPojo records.
 */
package org.pelrevik.model.ChildTrackingModel;

import com.google.gson.annotations.SerializedName;

public class ChildTrackingPOJO {


    @SerializedName("NewDataSet")
    NewDataSet newDataSet;

    public NewDataSet getNewDataSet() {
        return newDataSet;
    }

    public void setNewDataSet(NewDataSet newDataSet) {
        this.newDataSet = newDataSet;
    }
}
