/*
 * Wraps the NDHMQueuePOJO array under the JSON key Records; @SerializedName keeps that key even if
 * the Java field is renamed.
 */
package org.pelrevik.model;

import com.google.gson.annotations.SerializedName;

public class NDHMQueuePojoParent {

    @SerializedName("Records")
    private NDHMQueuePOJO[] Records;

    public NDHMQueuePOJO[] getRecords() {
        return this.Records;
    }

    public void setRecords(NDHMQueuePOJO[] Records) {
        this.Records = Records;
    }
}
