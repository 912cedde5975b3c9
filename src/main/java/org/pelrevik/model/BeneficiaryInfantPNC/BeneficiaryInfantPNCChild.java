/*
 * Carries one infant PNC result block: a message, a count and a status code, each kept as raw
 * text, beside a list of InfantPncDto records. The wrapper in the same package holds it under the
 * InfantPNC key.
 */
package org.pelrevik.model.BeneficiaryInfantPNC;

import java.util.ArrayList;

import org.pelrevik.model.InfantPncDto;

public class BeneficiaryInfantPNCChild {
    private String Message;

    private String Count;

    private String StatusCode;

    /**
     * Stays null until set, and Count is text that is not tied to this list's size.
     */
    private ArrayList<InfantPncDto> Records;

    public ArrayList<InfantPncDto> getRecords() {
        return Records;
    }

    public void setRecords(ArrayList<InfantPncDto> infantPncDtos){
        Records=infantPncDtos;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    @Override
    public String toString() {
        return "ClassPojo [Message = " + Message + ", Count = " + Count + ", StatusCode = " + StatusCode + ", Records = " + Records + "]";
    }
}
