/*
 * Holds one queued record as plain text fields: a message, a priority and a timestamp, a json_data
 * payload, record identifiers, a sync status, a hash code and a mode. Each accessor only reads or
 * writes its own field, with no checks, so null and empty strings pass through unchanged.
 */
package org.pelrevik.model;

/**
 * Fields have package access, so classes in org.pelrevik.model can read and write them without the
 * accessors. Every field starts null through the implicit no-argument constructor. Under Gson's
 * default naming, each field name, such as rch_sync_status, is also its JSON key.
 */
public class MotherQueuePOJO {

    String message;
    /**
     * priority and timestamp are Strings, so any ordering on them is textual unless they are
     * parsed. For example, "10" sorts before "9" as text.
     */
    String priority;
    String timestamp;
    /**
     * json_data is kept as a String, so any JSON it carries stays text here; this class never
     * parses or validates it.
     */
    String json_data;
    String anc_no;
    String pnc_no;
    String registration_no;
    String case_no;
    String visit_no;
    String mobile_id;
    String rch_sync_status;
    /**
     * hash_code is an ordinary field, unrelated to hashCode(), which this class does not override.
     */
    String hash_code;
    String mode;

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
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRegistration_no() {
        return this.registration_no;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public String getAnc_no() {
        return this.anc_no;
    }

    public void setAnc_no(String anc_no) {
        this.anc_no = anc_no;
    }

    public String getPnc_no() {
        return this.pnc_no;
    }

    public void setPnc_no(String pnc_no) {
        this.pnc_no = pnc_no;
    }

    public String getPriority() {
        return this.priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getJson_data() {
        return this.json_data;
    }

    public void setJson_data(String json_data) {
        this.json_data = json_data;
    }
}
