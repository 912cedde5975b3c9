/*
 * Holds the Records array of InfentRegistrationSetPojo entries. With no @SerializedName, the field
 * name Records is itself the key Gson matches.
 */
package org.pelrevik.model.InfantReg;

import org.pelrevik.model.InfentRegistrationSetPojo;

public class NewDataSet {

    InfentRegistrationSetPojo[] Records;

    public InfentRegistrationSetPojo[] getRecords() {
        return Records;
    }

    public void setRecords(InfentRegistrationSetPojo[] records) {
        Records = records;
    }
}
