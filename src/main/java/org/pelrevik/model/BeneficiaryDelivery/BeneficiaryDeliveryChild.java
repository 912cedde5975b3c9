/*
 * Carries the delivery records of one reply with the message, count and status code sent beside
 * them; callers read each part through the getters.
 */
package org.pelrevik.model.BeneficiaryDelivery;

import java.util.ArrayList;

import org.pelrevik.model.DeliveryDto;

/**
 * Body of the "Delivery" object. Gson binds fields by exact name, so the capitalised names must
 * match the JSON keys.
 */
public class BeneficiaryDeliveryChild {

    /**
     * Null when the JSON lacks this key, so check it before looping over the records.
     */
    private ArrayList<DeliveryDto> Records;

    private String Message;

    private String Count;

    private String StatusCode;

    public ArrayList<DeliveryDto> getRecords ()
    {
        return Records;
    }

    public void setRecords (ArrayList<DeliveryDto> Records)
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

    /**
     * Returned as text exactly as received, so comparisons must use string equality, not numbers.
     */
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
