/*
 * Holds one queued record with the same text fields as MotherQueuePOJO plus child_registration_no
 * and child_hash_code. It does not extend MotherQueuePOJO, so the two types share no code, and
 * keeping them alike means changing both. Fields have package access and start null. Each accessor
 * only reads or writes its own field.
 */
package org.pelrevik.model;

public class NDHMQueuePOJO {
    String case_no;
    String visit_no;
    String mobile_id;
    String rch_sync_status;
    String mode;
    /**
     * hash_code and child_hash_code are separate fields, and neither is tied to hashCode(), which
     * is not overridden here.
     */
    String hash_code;
    String message;
    String priority;
    String timestamp;
    /**
     * The payload stays a String; this class never parses it.
     */
    String json_data;
    String anc_no;
    String pnc_no;
    String registration_no;
    /**
     * Extra to the MotherQueuePOJO field set; it is set only through its setter or directly by
     * code in the same package.
     */
    String child_registration_no;
    String child_hash_code;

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
