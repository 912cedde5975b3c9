/*
 * Gson mapping for the Records array of PncVisitRecord objects, nested under NewDataSet in
 * PncVisitPOJO.
 */
package org.pelrevik.model.PncVisit;

import com.google.gson.annotations.SerializedName;

public class PncVisitDataSet {

	@SerializedName("Records")
	private PncVisitRecord[] Records;

	/**
	 * @return The Records
	 */
	public PncVisitRecord[] getRecords() {
		return Records;
	}

	/**
	 * @param Records
	 *            The Records
	 */
	public void setRecords(PncVisitRecord[] Records) {
		this.Records = Records;
	}

	@Override
	public String toString() {
		// Concatenating the array prints its type and identity hash, not the records themselves.
		return "ClassPojo [Records = " + Records + "]";
	}
}
