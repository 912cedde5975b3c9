/*
 * Sits between EcTrackingPOJO and the records, holding the ECTrackingRecord array that Gson reads
 * from and writes to the key Records.
 */
package org.pelrevik.model.ECTracking;

import com.google.gson.annotations.SerializedName;

public class NewDataSet {

    @SerializedName("Records")
    private ECTrackingRecord[] ECTrackingRecord;

    public ECTrackingRecord[] getECTrackingRecord() {
        return ECTrackingRecord;
    }

    public void setECTrackingRecord(ECTrackingRecord[] ECTrackingRecord) {
        this.ECTrackingRecord = ECTrackingRecord;
    }

    @Override
    public String toString() {
        // Arrays don't override toString, so this prints the array type and identity hash, not the
        // records.
        return "ClassPojo [ECTrackingRecord = " + ECTrackingRecord + "]";
    }
}
