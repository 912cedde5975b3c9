/*
 * Holds the ChildMedicalSetPojo records array; getter and setter share one array reference, with
 * no copy made.
 */
package org.pelrevik.model.ChildMedicalModel;

import org.pelrevik.model.ChildMedicalSetPojo;

public class NewDataSet {

    ChildMedicalSetPojo[] Records;

    public ChildMedicalSetPojo[] getRecords() {
        return Records;
    }

    public void setRecords(ChildMedicalSetPojo[] Records) {
        this.Records = Records;
    }
}
