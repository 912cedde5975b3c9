package org.pelrevik.eanmapp.ndhm.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the NDHM gateway session request: the client id and secret.
 */
public class AuthRequest {

    @SerializedName("clientId")
    private String clientId;

    @SerializedName("clientSecret")
    private String clientSecret;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
