/*
 * A plain mutable holder of seventeen String values, each a private field with a public getter
 * that returns it and a setter that replaces it. Nothing is checked, split, defaulted or
 * converted. Every value is null until its setter runs, and whatever a caller stores, including
 * null or an empty string, is exactly what the next getter call returns.
 */
package org.pelrevik.eanmapp;

/**
 * Holds the multi-choice answers and history values of the registration forms while the form is
 * open (codes joined by commas, e.g. the past illness letters).
 */
public class DataSetter {

    /**
     * Every field here starts as null and may be read before any setter has run, so a caller
     * reading a value has to handle null as well as an empty string.
     */
    private String albumin;
    private String sugar;
    private String preg_comp;
    private String preg_comp1;
    private String past_illness;
    private String delivery_comp;
    private String delivery_date;
    private String delivery_place;
    private String delivery_man;
    private String anc_checkup;
    private String jssy;
    private String delivery_result;
    private String baby;
    private String when;
    private String family_planning;
    private String why;
    private String future_family_planning;

    public String getAlbumin() {
        return albumin;
    }

    /**
     * Setters keep the reference as passed, with no validation. Keeping the comma-joined format of
     * multi-choice codes is up to the caller, and a second call simply overwrites the first.
     */
    public void setAlbumin(String albumin) {
        this.albumin = albumin;
    }

    public String getSugar() {
        return sugar;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public String getPreg_comp() {
        return preg_comp;
    }

    public void setPreg_comp(String preg_comp) {
        this.preg_comp = preg_comp;
    }

    public String getPreg_comp1() {
        return preg_comp1;
    }

    public void setPreg_comp1(String preg_comp1) {
        this.preg_comp1 = preg_comp1;
    }

    public String getPast_illness() {
        return past_illness;
    }

    public void setPast_illness(String past_illness) {
        this.past_illness = past_illness;
    }

    public String getDelivery_comp() {
        return delivery_comp;
    }

    public void setDelivery_comp(String delivery_comp) {
        this.delivery_comp = delivery_comp;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getDelivery_place() {
        return delivery_place;
    }

    public void setDelivery_place(String delivery_place) {
        this.delivery_place = delivery_place;
    }

    public String getDelivery_man() {
        return delivery_man;
    }

    public void setDelivery_man(String delivery_man) {
        this.delivery_man = delivery_man;
    }

    public String getAnc_checkup() {
        return anc_checkup;
    }

    public void setAnc_checkup(String anc_checkup) {
        this.anc_checkup = anc_checkup;
    }

    public String getJssy() {
        return jssy;
    }

    public void setJssy(String jssy) {
        this.jssy = jssy;
    }

    public String getDelivery_result() {
        return delivery_result;
    }

    public void setDelivery_result(String delivery_result) {
        this.delivery_result = delivery_result;
    }

    public String getBaby() {
        return baby;
    }

    public void setBaby(String baby) {
        this.baby = baby;
    }

    public String getWhen() {
        return when;
    }

    public void setWhen(String when) {
        this.when = when;
    }

    public String getFamily_planning() {
        return family_planning;
    }

    public void setFamily_planning(String family_planning) {
        this.family_planning = family_planning;
    }

    public String getWhy() {
        return why;
    }

    public void setWhy(String why) {
        this.why = why;
    }

    public String getFuture_family_planning() {
        return future_family_planning;
    }

    /**
     * Each setter touches only its own field. Clearing a whole form therefore means calling every
     * setter with null, or creating a new instance.
     */
    public void setFuture_family_planning(String future_family_planning) {
        this.future_family_planning = future_family_planning;
    }
}
