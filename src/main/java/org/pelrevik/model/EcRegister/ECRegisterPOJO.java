/*
 * Top-level wrapper holding one Ecxml, which holds the CoupleEntryList array. The ecxml field
 * stays null until it is set.
 */
package org.pelrevik.model.EcRegister;

public class ECRegisterPOJO
{
    private Ecxml ecxml;

    public Ecxml getEcxml ()
    {
        return ecxml;
    }

    public void setEcxml (Ecxml ecxml)
    {
        this.ecxml = ecxml;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [ecxml = "+ecxml+"]";
    }
}
