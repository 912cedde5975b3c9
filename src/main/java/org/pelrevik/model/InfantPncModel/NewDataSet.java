/*
 * Holds the Records array found under NewDataSet in the infant PNC payload, with one
 * InfantPncSetPojo per entry.
 */
package org.pelrevik.model.InfantPncModel;

import org.pelrevik.model.InfantPncSetPojo;

public class NewDataSet {

    InfantPncSetPojo[] Records;

    public InfantPncSetPojo[] getRecords() {
        return Records;
    }

    public void setRecords(InfantPncSetPojo[] records) {
        Records = records;
    }
}
