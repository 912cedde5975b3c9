/*
 * Holds the profile Gson builds from the link authentication reply. Each field matches the JSON
 * key in its @SerializedName, and the accessors read and write it unchanged. It has the same
 * profile fields as the creation reply, minus the token.
 */
package org.pelrevik.eanmapp.ndhm.pojo.link;

import com.google.gson.annotations.SerializedName;

/**
 * ABHA profile returned after authentication for linking: identity, birth date parts (text),
 * contact and address, and "new".
 */
public class ResponseLinkProfile {

    /**
     * The annotations fix the JSON keys, so renaming a field does not change what Gson reads.
     */
    @SerializedName("healthId")
    private String healthId;

    /**
     * A value set through the setter or written directly ends up in this same field.
     */
    @SerializedName("healthIdNumber")
    // Public: the screens also read this field directly.
    public String healthIdNumber;

    @SerializedName("name")
    private String name;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("middleName")
    private String middleName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("gender")
    private String gender;

    /**
     * Year, month and day stay separate strings. Nothing here joins or parses them, and any part
     * that is absent stays null.
     */
    @SerializedName("yearOfBirth")
    private String yearOfBirth;

    @SerializedName("monthOfBirth")
    private String monthOfBirth;

    @SerializedName("dayOfBirth")
    private String dayOfBirth;

    /**
     * The mobile number is kept as text. Nothing here checks its format.
     */
    @SerializedName("mobile")
    private String mobile;

    /**
     * The codes and the pincode are text, so a string value from the JSON keeps any leading zeros.
     */
    @SerializedName("stateCode")
    private String stateCode;

    @SerializedName("districtCode")
    private String districtCode;

    @SerializedName("pincode")
    private String pincode;

    /**
     * The address arrives as one string and is not split into parts here.
     */
    @SerializedName("address")
    private String address;

    /**
     * Mapped from the key new, which Java cannot use as a field name. As a primitive it defaults
     * to false when the key is missing.
     */
    @SerializedName("new")
    private boolean newId;

    public String getHealthId() {
        return healthId;
    }

    public void setHealthId(String healthId) {
        this.healthId = healthId;
    }

    public String getHealthIdNumber() {
        return healthIdNumber;
    }

    public void setHealthIdNumber(String healthIdNumber) {
        this.healthIdNumber = healthIdNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public String getMonthOfBirth() {
        return monthOfBirth;
    }

    public void setMonthOfBirth(String monthOfBirth) {
        this.monthOfBirth = monthOfBirth;
    }

    public String getDayOfBirth() {
        return dayOfBirth;
    }

    public void setDayOfBirth(String dayOfBirth) {
        this.dayOfBirth = dayOfBirth;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the mapped flag. False is also what a reply without the key gives.
     */
    public boolean isNewId() {
        return newId;
    }

    public void setNewId(boolean newId) {
        this.newId = newId;
    }
}
