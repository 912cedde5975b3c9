/*
 * Top-level holder whose single NewDataSet field, matched by Gson's default naming to a JSON key
 * of the same name, wraps the records array.
 */
package org.pelrevik.model.ECTracking;

public class EcTrackingPOJO {
    private NewDataSet NewDataSet;

    public EcTrackingPOJO() {
    }

    public NewDataSet getNewDataSet() {
        return NewDataSet;
    }

    public void setNewDataSet(NewDataSet newDataSet) {
        NewDataSet = newDataSet;
    }

    @Override
    public String toString() {
        return "ClassPojo [NewDataSet = " + NewDataSet + "]";
    }
}
