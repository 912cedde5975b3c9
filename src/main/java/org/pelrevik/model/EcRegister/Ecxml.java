/*
 * Holds the CoupleEntryList array and returns that same array from the getter, so changing its
 * elements changes this holder.
 */
package org.pelrevik.model.EcRegister;

public class Ecxml
{
    private CoupleEntryList[] coupleEntryList;

    public CoupleEntryList[] getCoupleEntryList ()
    {
        return coupleEntryList;
    }

    public void setCoupleEntryList (CoupleEntryList[] coupleEntryList)
    {
        this.coupleEntryList = coupleEntryList;
    }

    @Override
    public String toString()
    {
        // Concatenating an array prints its type and identity hash, not its elements.
        return "ClassPojo [coupleEntryList = "+coupleEntryList+"]";
    }
}
