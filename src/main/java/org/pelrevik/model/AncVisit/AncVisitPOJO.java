/*
 * Wraps the parse result for JSON shaped {"NewDataSet": {"Records": [...]}}: Gson fills this
 * object, then AncVisitDataSet, then the AncVisitRecord array.
 */
package org.pelrevik.model.AncVisit;

import com.google.gson.annotations.SerializedName;

public class AncVisitPOJO
{
    /**
     * A missing NewDataSet key leaves this null, so check it before calling getRecords().
     */
    @SerializedName("NewDataSet")
    private AncVisitDataSet NewDataSet;

    public AncVisitDataSet getNewDataSet ()
    {
        return NewDataSet;
    }

    public void setNewDataSet (AncVisitDataSet NewDataSet)
    {
        this.NewDataSet = NewDataSet;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [NewDataSet = "+NewDataSet+"]";
    }
}
