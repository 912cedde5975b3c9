/*
 * Mutable holder for a set of text values and one integer. Each value is read and written through
 * a plain getter and setter pair with no checks or conversions, so whatever a caller stores, null
 * included, comes back unchanged.
 */
package org.pelrevik.eanmapp.ndhm.pojo;

public class MapHealthIdParametersPojo {
    /**
     * These fields have package access, so code in the same package can read or change them
     * without the accessors. Each starts as null until it is set.
     */
    String linkStatus, linkMessage, age, address, gender, rchID, hashCode, _id, healthId;
    /**
     * Starts at 0 when setWhichSection is never called, so an unset section reads the same as an
     * explicit 0.
     */
    int whichSection;

    public String getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(String linkStatus) {
        this.linkStatus = linkStatus;
    }

    public String getLinkMessage() {
        return linkMessage;
    }

    public void setLinkMessage(String linkMessage) {
        this.linkMessage = linkMessage;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRchID() {
        return rchID;
    }

    public void setRchID(String rchID) {
        this.rchID = rchID;
    }

    public String getHashCode() {
        return hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    /**
     * Returns the primitive int, so this is never null.
     */
    public int getWhichSection() {
        return whichSection;
    }

    public void setWhichSection(int whichSection) {
        this.whichSection = whichSection;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getHealthId() {
        return healthId;
    }

    public void setHealthId(String healthId) {
        this.healthId = healthId;
    }
}
