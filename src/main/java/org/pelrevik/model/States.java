/*
 * Gson maps the reply in two levels: States holds the Value object, and Value holds the list of
 * StateDetail. Callers walk getValue().getState_Details() and read each state's code and name. Any
 * level is null when its key is missing from the reply.
 */
package org.pelrevik.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the state-list service: {"value": {"State_Details": [{"State_Code": .., "StateName": ..}]}}.
 */
public class States {

    @SerializedName("value")
    private Value value;

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public static class Value {

        @SerializedName("State_Details")
        private List<StateDetail> state_Details;

        public List<StateDetail> getState_Details() {
            return state_Details;
        }

        public void setState_Details(List<StateDetail> state_Details) {
            this.state_Details = state_Details;
        }
    }

    /**
     * One state: its code and English name.
     */
    public static class StateDetail {

        /**
         * The Java field names differ from the JSON keys, so these annotations alone carry the
         * binding: State_Code fills code and StateName fills state_name_en.
         */
        @SerializedName("State_Code")
        private String code;

        @SerializedName("StateName")
        private String state_name_en;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getState_name_en() {
            return state_name_en;
        }

        public void setState_name_en(String state_name_en) {
            this.state_name_en = state_name_en;
        }
    }
}
