/*
 * Carries one infant registration result block: a message, a count and a status code as raw text,
 * with a list of InfentRegistrationDto records. The wrapper in the same package holds it under the
 * InfantRegistration key.
 */
package org.pelrevik.model.BeneficiaryInfantRegistration;

import java.util.ArrayList;

import org.pelrevik.model.InfentRegistrationDto;

public class BeneficiaryInfantRegChild {
    private String Message;

    private String Count;

    private String StatusCode;

    private ArrayList<InfentRegistrationDto> Records;


    /**
     * Returns the stored list itself, not a copy, so edits made by a caller change this object;
     * the value is null until set.
     */
    public ArrayList<InfentRegistrationDto> getRecords() {
        return Records;
    }

    public void setRecords(ArrayList<InfentRegistrationDto> records) {
        Records = records;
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
