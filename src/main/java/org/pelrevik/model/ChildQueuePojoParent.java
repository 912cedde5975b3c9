/*
 * Wraps the JSON "Records" array of ChildQueuePOJO for Gson; the getter returns the stored array
 * itself.
 */
package org.pelrevik.model;

import com.google.gson.annotations.SerializedName;

public class ChildQueuePojoParent {

    @SerializedName("Records")
    private ChildQueuePOJO[] Records;

    public ChildQueuePOJO[] getRecords() {
        return Records;
    }

    public void setRecords(ChildQueuePOJO[] records) {
        Records = records;
    }
}
