/*
 * Holds the MotherDelivery records as an array, read and replaced whole through its getter and
 * setter.
 */
package org.pelrevik.model.Delivery;

public class MDXml {
    private MotherDelivery[] motherDelivery;

    public MotherDelivery[] getMotherDelivery ()
    {
        return motherDelivery;
    }

    public void setMotherDelivery (MotherDelivery[] motherDelivery)
    {
        this.motherDelivery = motherDelivery;
    }

    @Override
    public String toString()
    {
        // Concatenating an array prints its type and identity hash, not the MotherDelivery entries
        // it contains.
        return "ClassPojo [motherDelivery = "+motherDelivery+"]";
    }
}
