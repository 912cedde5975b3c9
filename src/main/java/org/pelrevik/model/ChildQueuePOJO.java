/*
 * Holds one queued child record as plain text fields, each with a getter and setter that only read
 * or store the value, with no checks, copying or defaults. Instances are the elements of the
 * Records array in ChildQueuePojoParent, so when Gson reads that parent it fills these fields by
 * matching JSON keys to the field names.
 */
package org.pelrevik.model;

public class ChildQueuePOJO {
    /**
     * Fields are package-private, so any class in org.pelrevik.model can read or write them without
     * the setters.
     */
    String case_no;
    /**
     * Under Gson's default naming, each field reads the JSON key spelled exactly like it, such as
     * "visit_no", so renaming a field changes which key fills it and leaves it null when that key
     * is absent.
     */
    String visit_no;
    String child_hash_code;
    String hash_code;
    String mobile_id;
    String child_registration_no;
    String message;
    String priority;
    String rch_sync_status;
    /**
     * Kept as a String with no date parsing, so whatever format arrives is stored and returned
     * unchanged.
     */
    String timestamp;
    /**
     * Typed String, so Gson accepts only a JSON string, number or boolean here, storing it as
     * text. A nested object or array at this key makes parsing fail with JsonSyntaxException.
     */
    String json_data;
    String anc_no;
    String pnc_no;
    String registration_no;
    String mode;

    /**
     * Accessors pass values straight through, so a null that is set comes back as null.
     */
    public String getChild_hash_code() {
        return child_hash_code;
    }

    public void setChild_hash_code(String child_hash_code) {
        this.child_hash_code = child_hash_code;
    }

    public String getChild_registration_no() {
        return child_registration_no;
    }

    public void setChild_registration_no(String child_registration_no) {
        this.child_registration_no = child_registration_no;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getHash_code() {
        return hash_code;
    }

    public void setHash_code(String hash_code) {
        this.hash_code = hash_code;
    }

    public String getRch_sync_status() {
        return rch_sync_status;
    }

    public void setRch_sync_status(String rch_sync_status) {
        this.rch_sync_status = rch_sync_status;
    }

    public String getCase_no() {
        return case_no;
    }

    public void setCase_no(String case_no) {
        this.case_no = case_no;
    }

    public String getVisit_no() {
        return visit_no;
    }

    public void setVisit_no(String visit_no) {
        this.visit_no = visit_no;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public String getAnc_no() {
        return anc_no;
    }

    public void setAnc_no(String anc_no) {
        this.anc_no = anc_no;
    }

    public String getPnc_no() {
        return pnc_no;
    }

    public void setPnc_no(String pnc_no) {
        this.pnc_no = pnc_no;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getJson_data() {
        return json_data;
    }

    public void setJson_data(String json_data) {
        this.json_data = json_data;
    }
}
