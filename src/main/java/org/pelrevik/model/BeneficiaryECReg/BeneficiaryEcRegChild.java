/*
 * Carries the EC registration records of one reply with the message, count and status code sent
 * beside them; callers read each part through the getters.
 */
package org.pelrevik.model.BeneficiaryECReg;

import java.util.ArrayList;

import org.pelrevik.model.ECRegistration;

/**
 * Body of the "ECRegistration" object. Gson binds fields by exact name, so the capitalised names must
 * match the JSON keys.
 */
public class BeneficiaryEcRegChild {

    /**
     * Stays null when the key is absent, because no empty list is created by default.
     */
    private ArrayList<ECRegistration> Records;

    private String Message;

    private String Count;

    private String StatusCode;

    public ArrayList<ECRegistration> getRecords ()
    {
        return Records;
    }

    public void setRecords (ArrayList<ECRegistration> Records)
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
     * Prints the ClassPojo label for any class, with the records rendered by the list's own
     * toString.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Message = "+Message+", Count = "+Count+", StatusCode = "+StatusCode+", Records = "+Records+"]";
    }
}
