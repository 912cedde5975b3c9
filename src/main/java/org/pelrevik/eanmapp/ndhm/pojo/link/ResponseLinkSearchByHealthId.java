/*
 * Holds the search reply that Gson builds key by key. The accessors only read and write the
 * fields.
 */
package org.pelrevik.eanmapp.ndhm.pojo.link;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of the search by health id: the account found and the authentication methods it allows
 * (e.g. AADHAAR_OTP, MOBILE_OTP).
 */
public class ResponseLinkSearchByHealthId {

    @SerializedName("healthId")
    private String healthId;

    /**
     * Private here, unlike in the profile replies, so it can only be read through its getter.
     */
    @SerializedName("healthIdNumber")
    private String healthIdNumber;

    @SerializedName("name")
    private String name;

    /**
     * Kept as the server's text. Nothing here maps it to a fixed set of values.
     */
    @SerializedName("status")
    private String status;

    /**
     * Null when the reply has no authMethods key. Otherwise it holds the method names unchanged,
     * in the order the JSON lists them.
     */
    @SerializedName("authMethods")
    private List<String> authMethods;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getAuthMethods() {
        return authMethods;
    }

    public void setAuthMethods(List<String> authMethods) {
        this.authMethods = authMethods;
    }
}
