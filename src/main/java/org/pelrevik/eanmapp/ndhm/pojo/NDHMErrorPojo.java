package org.pelrevik.eanmapp.ndhm.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Error body of the NDHM health-id services: a code, a message and the details, whose first entry
 * carries the message the screens show.
 */
public class NDHMErrorPojo {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("details")
    private List<Details> details;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Details> getDetails() {
        return details;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    /**
     * One problem reported by the server.
     */
    public static class Details {

        @SerializedName("code")
        private String code;

        @SerializedName("message")
        private String message;

        @SerializedName("attribute")
        private Object attribute;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Object getAttribute() {
            return attribute;
        }
    }
}
