/*
 * Holds ChildRegistrationSetPojo records as an array that stays null until something sets it, so
 * check before iterating.
 */
package org.pelrevik.model.ChildReg;

import org.pelrevik.model.ChildRegistrationSetPojo;

public class NewDataSet {
    ChildRegistrationSetPojo[] Records;

    public ChildRegistrationSetPojo[] getRecords() {
        return Records;
    }

    public void setRecords(ChildRegistrationSetPojo[] Records) {
        this.Records = Records;
    }
}
