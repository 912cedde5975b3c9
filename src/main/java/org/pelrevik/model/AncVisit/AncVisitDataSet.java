/*
 * Holds the AncVisitRecord array that Gson binds to the JSON key "Records".
 */
package org.pelrevik.model.AncVisit;

import com.google.gson.annotations.SerializedName;

public class AncVisitDataSet
{
    @SerializedName("Records")
    private AncVisitRecord[] Records;

    public AncVisitRecord[] getRecords ()
    {
        return Records;
    }

    public void setRecords (AncVisitRecord[] Records)
    {
        this.Records = Records;
    }

    @Override
    public String toString()
    {
        // Concatenating the array prints its type and identity hash, not the records inside it.
        return "ClassPojo [Records = "+Records+"]";
    }
}
