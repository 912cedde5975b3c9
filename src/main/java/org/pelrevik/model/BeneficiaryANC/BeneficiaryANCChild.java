/*
 * Carries the ANC records of one reply together with the message, count and status code sent
 * beside them, for callers to read through the getters.
 */
package org.pelrevik.model.BeneficiaryANC;

import java.util.ArrayList;

import org.pelrevik.model.ANCDto;

/**
 * Body of the "Anc" object. Gson binds fields by exact name, so the capitalised names must
 * match the JSON keys.
 */
public class BeneficiaryANCChild {

    /**
     * Stays null when the JSON lacks this key, so callers must check it before iterating.
     */
    private ArrayList<ANCDto> Records;

    private String Message;

    private String Count;

    private String StatusCode;

    public ArrayList<ANCDto> getRecords ()
    {
        return Records;
    }

    public void setRecords (ArrayList<ANCDto> Records)
    {
        this.Records = Records;
    }

    public String getMessage ()
    {
        return Message;
    }

    public void setMessage (String Message)
    {
        this.Message = Message;
    }

    public String getCount ()
    {
        return Count;
    }

    public void setCount (String Count)
    {
        this.Count = Count;
    }

    public String getStatusCode ()
    {
        return StatusCode;
    }

    public void setStatusCode (String StatusCode)
    {
        this.StatusCode = StatusCode;
    }

    /**
     * The label reads ClassPojo whatever the class, and the records print through the list's own
     * toString, element by element.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Message = "+Message+", Count = "+Count+", StatusCode = "+StatusCode+", Records = "+Records+"]";
    }
}
