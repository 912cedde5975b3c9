/*
 * Holds one response block: a PWRegistrationDto record list alongside Message, Count and
 * StatusCode text, all reached through plain accessors. BeneficiaryPWPOJO nests it under the
 * "PwRegistration" key, and under Gson's default naming these capitalised field names are the
 * inner keys, matched case-sensitively.
 */
package org.pelrevik.model.BeneficiaryPWReg;

import java.util.ArrayList;

import org.pelrevik.model.PWRegistrationDto;

public class BeneficiaryPWChild {
    private ArrayList<PWRegistrationDto> Records;

    private String Message;

    private String Count;

    private String StatusCode;

    public ArrayList<PWRegistrationDto> getRecords ()
    {
        return Records;
    }

    /**
     * Stores the list reference as given, with no copy, so later changes to the caller's list show
     * through getRecords.
     */
    public void setRecords (ArrayList<PWRegistrationDto> Records)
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
