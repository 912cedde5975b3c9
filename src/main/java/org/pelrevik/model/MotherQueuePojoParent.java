/*
 * Wraps the MotherQueuePOJO array found under the JSON key Records. getRecords returns the stored
 * array itself, not a copy.
 */
package org.pelrevik.model;

import com.google.gson.annotations.SerializedName;

public class MotherQueuePojoParent {

    @SerializedName("Records")
    private MotherQueuePOJO[] Records;

    public MotherQueuePOJO[] getRecords() {
        return this.Records;
    }

    public void setRecords(MotherQueuePOJO[] Records) {
        this.Records = Records;
    }
}
