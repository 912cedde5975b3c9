/*
 * Carries the EC tracking records of one reply with the message, count and status code sent beside
 * them; callers read each part through the getters.
 */
package org.pelrevik.model.BeneficiaryECTracking;

import java.util.ArrayList;

import org.pelrevik.model.ECTrackingDto;

/**
 * Body of the "EcTracking" object. Gson binds fields by exact name, so the capitalised names must
 * match the JSON keys.
 */
public class BeneficiaryEcTrackChild {

    /**
     * Null when the key is absent, since the field starts uninitialised, so check it before
     * looping.
     */
    private ArrayList<ECTrackingDto> Records;

    private String Message;

    private String Count;

    private String StatusCode;

    public ArrayList<ECTrackingDto> getRecords ()
    {
        return Records;
    }

    /**
     * Holds the given list by reference, not a copy, so later edits to that list show here.
     */
    public void setRecords (ArrayList<ECTrackingDto> Records)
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

    @Override
    public String toString()
    {
        return "ClassPojo [Message = "+Message+", Count = "+Count+", StatusCode = "+StatusCode+", Records = "+Records+"]";
    }
}
