/*
 * Outermost Gson mapping for PNC visits: the NewDataSet key holds one PncVisitDataSet, whose
 * Records array carries the rows.
 */
package org.pelrevik.model.PncVisit;

import com.google.gson.annotations.SerializedName;

public class PncVisitPOJO {
	@SerializedName("NewDataSet")
	private PncVisitDataSet NewDataSet;

	/**
	 * @return The NewDataSet
	 */
	public PncVisitDataSet getNewDataSet() {
		return NewDataSet;
	}

	/**
	 * @param NewDataSet
	 *            The NewDataSet
	 */
	public void setNewDataSet(PncVisitDataSet NewDataSet) {
		this.NewDataSet = NewDataSet;
	}

	@Override
	public String toString() {
		// Delegates to the data set's toString, so the records appear only as an array reference.
		return "ClassPojo [NewDataSet = " + NewDataSet + "]";
	}
}
