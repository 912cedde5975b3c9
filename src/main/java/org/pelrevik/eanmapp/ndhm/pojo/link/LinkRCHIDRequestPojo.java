/*
 * Filled through its setters and turned into JSON by Gson, with each field under the key in its
 * @SerializedName. Nothing here fills in defaults or checks values.
 */
package org.pelrevik.eanmapp.ndhm.pojo.link;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the link request that ties a health id (by its user token) to an RCH id (benefitId).
 */
public class LinkRCHIDRequestPojo {

    @SerializedName("stateCode")
    private String stateCode;

    /**
     * With a default Gson instance, a field left null is left out of the JSON rather than sent as
     * null.
     */
    @SerializedName("userToken")
    private String userToken;

    /**
     * Plain text, sent as set. Its format is up to whoever fills it.
     */
    @SerializedName("validity")
    private String validity;

    @SerializedName("benefitName")
    private String benefitName;

    @SerializedName("benefitId")
    private String benefitId;

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getBenefitName() {
        return benefitName;
    }

    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }

    public String getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }
}
