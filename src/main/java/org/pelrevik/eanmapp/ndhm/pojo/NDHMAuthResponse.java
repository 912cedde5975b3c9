package org.pelrevik.eanmapp.ndhm.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the NDHM gateway session request: the access token, or the error.
 */
public class NDHMAuthResponse {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("error")
    private Error error;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * Code and message of a failed gateway call.
     */
    public static class Error {

        @SerializedName("code")
        private String code;

        @SerializedName("message")
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
