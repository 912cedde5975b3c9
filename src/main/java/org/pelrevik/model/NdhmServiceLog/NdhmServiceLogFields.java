/*
 * Holds one log row as nineteen String properties, each reached only through a plain getter and
 * setter pair, with toString rendering the whole row. The type is the element type of the
 * NdhmDetailsLogs array in NdhmServiceLogXml. Because no field here carries @SerializedName, Gson
 * pairs each field with a JSON key spelled exactly like the field, underscores and lower case
 * included. No value is validated, converted or defaulted, so each field keeps whatever text, or
 * null, it was given.
 */
package org.pelrevik.model.NdhmServiceLog;

public class NdhmServiceLogFields
{
    /**
     * Gson matches keys by exact field name, so renaming this or any field below changes which
     * JSON key it is read from and written to.
     */
    private String webservice_id;

    private String state_code;

    private String registration_no;

    private String pre_registration_id;

    private String health_id;

    private String healthidnumber;

    /**
     * Kept as raw text that nothing here parses, so its format is whatever the producer sent, and
     * any comparison on it is a string comparison.
     */
    private String ws_call_datetime;

    /**
     * Held as a String, not a number, so a code such as 200 is stored and compared as the text
     * "200".
     */
    private String ws_responsecode;

    /**
     * Despite the _ms suffix this is text as well, so a caller doing arithmetic must parse it and
     * deal with null or non-numeric values itself.
     */
    private String ws_response_time_ms;

    /**
     * Request and response bodies are stored whole, with no size limit here, and toString embeds
     * both, so its output grows with them.
     */
    private String ws_request_message;

    private String ws_response_message;

    private String created_by;

    private String created_on;

    private String ip_address;

    private String xforward_ip;

    private String created_existing;

    private String aadhar_existing;

    /**
     * token_id and hashcode are plain strings like the rest; nothing here derives or checks them,
     * and toString prints both.
     */
    private String token_id;

    private String hashcode;



    /**
     * Getters return the stored reference as-is and setters overwrite it without checks, so null
     * passes through in both directions.
     */
    public String getWebservice_id() {
        return webservice_id;
    }

    public void setWebservice_id(String webservice_id) {
        this.webservice_id = webservice_id;
    }

    public String getState_code() {
        return state_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public String getRegistration_no() {
        return registration_no;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public String getPre_registration_id() {
        return pre_registration_id;
    }

    public void setPre_registration_id(String pre_registration_id) {
        this.pre_registration_id = pre_registration_id;
    }

    public String getHealth_id() {
        return health_id;
    }

    public void setHealth_id(String health_id) {
        this.health_id = health_id;
    }

    public String getHealthidnumber() {
        return healthidnumber;
    }

    public void setHealthidnumber(String healthidnumber) {
        this.healthidnumber = healthidnumber;
    }

    public String getWs_call_datetime() {
        return ws_call_datetime;
    }

    public void setWs_call_datetime(String ws_call_datetime) {
        this.ws_call_datetime = ws_call_datetime;
    }

    public String getWs_responsecode() {
        return ws_responsecode;
    }

    public void setWs_responsecode(String ws_responsecode) {
        this.ws_responsecode = ws_responsecode;
    }

    public String getWs_response_time_ms() {
        return ws_response_time_ms;
    }

    public void setWs_response_time_ms(String ws_response_time_ms) {
        this.ws_response_time_ms = ws_response_time_ms;
    }

    public String getWs_request_message() {
        return ws_request_message;
    }

    public void setWs_request_message(String ws_request_message) {
        this.ws_request_message = ws_request_message;
    }

    public String getWs_response_message() {
        return ws_response_message;
    }

    public void setWs_response_message(String ws_response_message) {
        this.ws_response_message = ws_response_message;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getXforward_ip() {
        return xforward_ip;
    }

    public void setXforward_ip(String xforward_ip) {
        this.xforward_ip = xforward_ip;
    }

    public String getCreated_existing() {
        return created_existing;
    }

    public void setCreated_existing(String created_existing) {
        this.created_existing = created_existing;
    }

    public String getAadhar_existing() {
        return aadhar_existing;
    }

    public void setAadhar_existing(String aadhar_existing) {
        this.aadhar_existing = aadhar_existing;
    }

    public String getToken_id() {
        return token_id;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public String getHashcode() {
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the word null inside the quotes, for example
        // health_id='null', so an unset field looks the same as one holding the text "null".
        return "NdhmServiceLogFields{" +
                "webservice_id='" + webservice_id + '\'' +
                ", state_code='" + state_code + '\'' +
                ", registration_no='" + registration_no + '\'' +
                ", pre_registration_id='" + pre_registration_id + '\'' +
                ", health_id='" + health_id + '\'' +
                ", healthidnumber='" + healthidnumber + '\'' +
                ", ws_call_datetime='" + ws_call_datetime + '\'' +
                ", ws_responsecode='" + ws_responsecode + '\'' +
                ", ws_response_time_ms='" + ws_response_time_ms + '\'' +
                ", ws_request_message='" + ws_request_message + '\'' +
                ", ws_response_message='" + ws_response_message + '\'' +
                ", created_by='" + created_by + '\'' +
                ", created_on='" + created_on + '\'' +
                ", ip_address='" + ip_address + '\'' +
                ", xforward_ip='" + xforward_ip + '\'' +
                ", created_existing='" + created_existing + '\'' +
                ", aadhar_existing='" + aadhar_existing + '\'' +
                ", token_id='" + token_id + '\'' +
                ", hashcode='" + hashcode + '\'' +
                '}';
    }
}
