/*
 * Root of the delivery data: wraps one MDXml, whose array carries the MotherDelivery records;
 * toString embeds MDXml's text.
 */
package org.pelrevik.model.Delivery;

public class DeliveryPOJO {
    private MDXml MDXml;

    public MDXml getMDXml ()
    {
        return MDXml;
    }

    public void setMDXml (MDXml MDXml)
    {
        this.MDXml = MDXml;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [MDXml = "+MDXml+"]";
    }
}
