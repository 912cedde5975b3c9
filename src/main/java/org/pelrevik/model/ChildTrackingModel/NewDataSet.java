/*
 * Holds the ChildTrackingSetPojo records array; null until set, and returned by reference rather
 * than copied.
 */
package org.pelrevik.model.ChildTrackingModel;

import org.pelrevik.model.ChildTrackingSetPojo;

public class NewDataSet {

    ChildTrackingSetPojo[] Records;

    public ChildTrackingSetPojo[] getRecords() {
        return Records;
    }

    public void setRecords(ChildTrackingSetPojo[] Records) {
        this.Records = Records;
    }
}
