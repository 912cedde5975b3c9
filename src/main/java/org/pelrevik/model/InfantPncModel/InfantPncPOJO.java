package org.pelrevik.model.InfantPncModel;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for a payload shaped like {"NewDataSet": {"Records": [...]}}. The unqualified NewDataSet
 * resolves to the class in this package, not the one in org.pelrevik.model.InfantReg.
 */
public class InfantPncPOJO {

    /**
     * Gson reads the top-level key "NewDataSet" into this field. If the key is absent, the field
     * stays null, so callers must check before calling getRecords().
     */
    @SerializedName("NewDataSet")
    NewDataSet newDataSet;

    public NewDataSet getNewDataSet() {
        return newDataSet;
    }

    public void setNewDataSet(NewDataSet newDataSet) {
        this.newDataSet = newDataSet;
    }
}
