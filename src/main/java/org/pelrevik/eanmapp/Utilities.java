/*
 * Static helpers used across the app: a network check, a 12-digit number check, upload-payload
 * builders, a delayed button re-enable and a database file copy. Most builders serialize a list of
 * model objects with Gson, parse the text back into an org.json JSONArray, and nest it as
 * {categoryName: {key: [...]}}, where the key is fixed per method. The child-tracking builder
 * instead serializes a nested POJO directly. Builders return null when JSON building throws.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import com.google.gson.Gson;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.model.AncVisitSetPojo;
import org.pelrevik.model.ChildMedicalSetPojo;
import org.pelrevik.model.ChildRegistrationSetPojo;
import org.pelrevik.model.ChildTrackingModel.ChildTrackingPOJO;
import org.pelrevik.model.ChildTrackingModel.NewDataSet;
import org.pelrevik.model.ChildTrackingSetPojo;
import org.pelrevik.model.CoupleEntryPojo;
import org.pelrevik.model.DeliverySetPojo;
import org.pelrevik.model.ECTrackingSetPojo;
import org.pelrevik.model.InfantPncSetPojo;
import org.pelrevik.model.InfentRegistrationSetPojo;
import org.pelrevik.model.MotherPncSetPojo;
import org.pelrevik.model.PwMedicalSetPojo;
import org.pelrevik.model.PwRegistrationSetPojo;

public class Utilities {
	/**
	 * Returns false when there is no active network. A connection that is still being set up
	 * counts as available.
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * matches() must cover the whole string, so exactly 12 digits pass to the Verhoeff call. An
	 * 11-digit value, or one with spaces or dashes, returns false before that call.
	 */
	public static boolean validateAadharNumber(String aadharNumber) {
		Pattern aadharPattern = Pattern.compile("\\d{12}");
		boolean isValidAadhar = aadharPattern.matcher(aadharNumber).matches();
		if (isValidAadhar) {
			isValidAadhar = VerhoeffAlgorithm.validateVerhoeff(aadharNumber);
		}
		return isValidAadhar;
	}

	/**
	 * Gson output is parsed back into a JSONArray so org.json can nest it. Two items under
	 * category "X" give {"X":{"ECTrackingRecord":[{...},{...}]}}. An empty list gives an empty
	 * array. A null list serializes to "null", which JSONArray rejects, so the method returns
	 * null.
	 */
	public static String createJSONObjectEcT(String categoryName, ArrayList<ECTrackingSetPojo> data) {
		JSONObject json = new JSONObject();
		try {
			JSONObject jsonRv = new JSONObject();

			Gson gson = new Gson();

			String listString = gson.toJson(data);

			JSONArray matches = new JSONArray(listString);

			jsonRv.put("ECTrackingRecord", matches);

			json.put(categoryName, jsonRv);

			return json.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same wrapping as the EC tracking builder, with the array under "Records".
	 */
	public static String createJSONObjectInfentReg(String categoryName, ArrayList<InfentRegistrationSetPojo> data) {
		JSONObject json = new JSONObject();
		try {
			JSONObject jsonRv = new JSONObject();

			Gson gson = new Gson();

			String listString = gson.toJson(data);

			JSONArray matches = new JSONArray(listString);

			jsonRv.put("Records", matches);

			json.put(categoryName, jsonRv);

			return json.toString();


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Wraps infant PNC items under "Records" inside the category object.
	 */
	public static String createJSONObjectInfantPnc(String categoryName, ArrayList<InfantPncSetPojo> data) {
		JSONObject json = new JSONObject();
		try {
			JSONObject jsonRv = new JSONObject();

			Gson gson = new Gson();

			String listString = gson.toJson(data);

			JSONArray matches = new JSONArray(listString);

			jsonRv.put("Records", matches);

			json.put(categoryName, jsonRv);

			return json.toString();


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
    /**
     * Places the array in a NewDataSet inside a ChildTrackingPOJO and returns Gson's text for that
     * object, so the JSON shape follows those classes' fields. categoryName does not appear in the
     * result. Any exception yields null.
     */
    public static String createJSONObjectChildTracking(String categoryName, ChildTrackingSetPojo[] childTracking) {
		try {

			NewDataSet  newDataSet = new NewDataSet();
			newDataSet.setRecords(childTracking);
			ChildTrackingPOJO  childTrackingPOJO = new  ChildTrackingPOJO();
			childTrackingPOJO.setNewDataSet(newDataSet);

			Gson gson = new Gson();

			String listString =gson.toJson(childTrackingPOJO);

			return listString;
	    
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
    
	/**
	 * Wraps child medical items under "Records"; a JSONException yields null.
	 */
	public static String createJSONObjectChildMedical(String categoryName, ArrayList<ChildMedicalSetPojo> data) {
		JSONObject json = new JSONObject();
		try {
			JSONObject jsonRv = new JSONObject();

			Gson gson = new Gson();

			String listString = gson.toJson(data);

			JSONArray matches = new JSONArray(listString);

			jsonRv.put("Records", matches);

			json.put(categoryName, jsonRv);

			return json.toString();


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Wraps child registration items under "Records".
	 */
	public static String createJSONObjectChildReg(String categoryName, ArrayList<ChildRegistrationSetPojo> data) {
		JSONObject json = new JSONObject();
		try {
			JSONObject jsonRv = new JSONObject();

			Gson gson = new Gson();

			String listString = gson.toJson(data);

			JSONArray matches = new JSONArray(listString);

			jsonRv.put("Records", matches);

			json.put(categoryName, jsonRv);

			return json.toString();


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Pregnant-woman medical items go under "motherRegistration", the same key the registration
	 * builder uses.
	 */
	public static String createJSONObjectPwMed(String categoryName, ArrayList<PwMedicalSetPojo> data) {
		JSONObject json = new JSONObject();
		try {
			JSONObject jsonRv = new JSONObject();

			Gson gson = new Gson();

			String listString = gson.toJson(data);

			JSONArray matches = new JSONArray(listString);

			jsonRv.put("motherRegistration", matches);

			json.put(categoryName, jsonRv);

			return json.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Wraps registration items under "motherRegistration" inside the category object.
	 */
	public static String createJSONObjectPwReg(String categoryName, ArrayList<PwRegistrationSetPojo> data) {
		JSONObject json = new JSONObject();
		try {
			JSONObject jsonRv = new JSONObject();

			Gson gson = new Gson();

			String listString = gson.toJson(data);

			JSONArray matches = new JSONArray(listString);

			jsonRv.put("motherRegistration", matches);

			json.put(categoryName, jsonRv);

			return json.toString();


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Mother PNC items go under "motherDelivery".
	 */
	public static String createJSONObjectPwPnc(String categoryName, ArrayList<MotherPncSetPojo> data) {
		JSONObject json = new JSONObject();
		try {
			JSONObject jsonRv = new JSONObject();

			Gson gson = new Gson();

			String listString = gson.toJson(data);

			JSONArray matches = new JSONArray(listString);

			jsonRv.put("motherDelivery", matches);

			json.put(categoryName, jsonRv);


			return json.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Delivery items go under "ECTrackingRecord", the same key as the EC tracking builder.
	 */
	public static String createJSONObjectPwDelivery(String categoryName, ArrayList<DeliverySetPojo> data) {
		JSONObject json = new JSONObject();
		try {
			JSONObject jsonRv = new JSONObject();

			Gson gson = new Gson();

			String listString = gson.toJson(data);

			JSONArray matches = new JSONArray(listString);

			jsonRv.put("ECTrackingRecord", matches);

			json.put(categoryName, jsonRv);

			return json.toString();


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * ANC visit items also go under "ECTrackingRecord".
	 */
	public static String createJSONObjectAncVisit(String categoryName, ArrayList<AncVisitSetPojo> data) {
		JSONObject json = new JSONObject();
		try {
			JSONObject jsonRv = new JSONObject();

			Gson gson = new Gson();

			String listString = gson.toJson(data);

			JSONArray matches = new JSONArray(listString);

			jsonRv.put("ECTrackingRecord", matches);

			json.put(categoryName, jsonRv);

			return json.toString();


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Couple entries go under "coupleEntryList".
	 */
	public static String createJSONObjectEcReg(String categoryName, ArrayList<CoupleEntryPojo> data) {
		JSONObject json = new JSONObject();
		try {
			JSONObject jsonRv = new JSONObject();

			Gson gson = new Gson();

			String listString = gson.toJson(data);

			JSONArray matches = new JSONArray(listString);

			jsonRv.put("coupleEntryList", matches);

			json.put(categoryName, jsonRv);

			return json.toString();


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Re-enables the button 2000 ms after the call. new Handler() binds to the calling thread's
	 * Looper, so this must be called from a Looper thread such as the UI thread. The button
	 * reference is held until the post runs.
	 */
	public static void enableButton(final Button btn)
	{
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				btn.setEnabled(true);
				
			}
		}, 2000);
	}
	
	/**
	 * Copies appnic.db from the app's database directory to Download/appnic.db on external
	 * storage, overwriting any existing file there. It returns true once both channels are closed,
	 * and false on any exception. The finally block closes the channels when the copy stops early;
	 * closing them again after success has no effect.
	 */
	public static boolean exportDBToSDcard(Context cont) {
		File dbFile = new File(cont.getDatabasePath("appnic.db")
				.getParentFile(), "appnic.db");// full path of the DB on the device
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/Download/appnic.db");

		Log.w("exportDBToSDcard", ">>>  PATH:>>>" + file);
		FileChannel src = null;
		FileChannel dst = null;
		try {
			src = new FileInputStream(dbFile).getChannel();
			dst = new FileOutputStream(file).getChannel();
			dst.transferFrom(src, 0, src.size());
			src.close();
			dst.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(src);
			closeQuietly(dst);
		}
		return false;

	}

	/**
	 * Accepts null. A failure to close is printed rather than thrown, so it never masks the
	 * caller's result.
	 */
	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
