/*
 * Carries one registration result block whose records are NDHMDetailsPOJO rows. The message, count
 * and status code stay as text, so callers must parse them before any numeric check. The wrapper
 * in this package holds it under the PwRegistration key.
 */
package org.pelrevik.model.BeneficiaryNDHMReg;

import java.util.ArrayList;

public class BeneficiaryNDHMRegChild {
    private String Message;

    private String Count;

    private String StatusCode;

    private ArrayList<NDHMDetailsPOJO> Records;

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

    public ArrayList<NDHMDetailsPOJO> getRecords() {
        return Records;
    }

    public void setRecords(ArrayList<NDHMDetailsPOJO> records) {
        Records = records;
    }

    @Override
    public String toString() {
        // NDHMDetailsPOJO has no toString of its own, so each record prints as Java's default
        // class-name-and-hash text.
        return "ClassPojo [Message = " + Message + ", Count = " + Count + ", StatusCode = " + StatusCode + ", Records = " + Records + "]";
    }
}
