/*
 * A Retrofit callback for an ABHA status check that ends in the activity's search step. On any
 * response it closes the dialog and writes a log row under code 1, reading plainText, anmId,
 * currentDate and ipAddress straight from the activity's package-visible fields. It then reads the
 * boolean "status": true calls activity.searchByHealthId(), and false shows the invalid-ABHA
 * alert. Error responses are parsed as NDHMErrorPojo, logged, and shown to the user.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.utils.CommonUtils;

import retrofit2.Call;

/**
 * Callback checking the ABHA status before searching by health ID.
 */
class StatusCheckCallback implements retrofit2.Callback<Object> {
    final LinkNewBenificiaryFromHealthIdActivity activity;
    final AlertDialog alertDialog;
    /**
     * Set in the constructor, so the callback must be built right when its call is enqueued for
     * findDifference to measure the request time.
     */
    final String wsCallDateTime;

    StatusCheckCallback(LinkNewBenificiaryFromHealthIdActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
        this.wsCallDateTime = android.text.format.DateFormat
                .format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();
    }

    @Override
    public void onResponse(final Call<Object> call, final retrofit2.Response<Object> response) {
        // The dialog is closed before logging; searchByHealthId opens its own dialog if the flow
        // continues.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        final String apiUrl = call.request().url().toString();
        okhttp3.Request request = call.request();
        final String wsResponseDateTime = android.text.format.DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();
        long findDifference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
        try {
            if (response.isSuccessful()) {
                if (response != null) {
                    if (response.body() != null) {
                        // The activity's fields are read when the response arrives, so their
                        // current values at that moment are logged. An empty or non-numeric anmId
                        // makes parseInt throw, and the catch skips the row.
                        activity.mydb.insertNdhmServiceLog(1, 0, "0", "", activity.plainText,
                                activity.plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), response.body().toString(),
                                Integer.parseInt(activity.anmId), activity.currentDate, activity.ipAddress, activity.ipAddress, "E", "0", "", 3, 0, 0, response.body().toString(), "", "");
                    } else {
                        activity.mydb.insertNdhmServiceLog(1, 0, "0", "", activity.plainText,
                                activity.plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                Integer.parseInt(activity.anmId), activity.currentDate, activity.ipAddress, activity.ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response.isSuccessful()) {
            try {
                Gson gson = new Gson();
                String str = gson.toJson(response.body());
                JSONObject jsonObject = new JSONObject(str);
                // getBoolean throws if "status" is absent or not boolean-like; that JSONException
                // is only printed, so no alert appears.
                boolean status = jsonObject.getBoolean("status");
                if (status) {
                    // Re-enters the activity flow, which checks the field again and starts the
                    // existence check and search.
                    activity.searchByHealthId();
                } else {
                    AppUtils.showAlertDialog(activity.mContext, activity.getString(R.string.invalid_abha));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Gson gson = new Gson();
                String errorStr = response.errorBody().string();
                // Any failure to read or parse the error body, or an empty details list, falls to
                // the catch below, which shows the generic error.
                NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorStr, new TypeToken<NDHMErrorPojo>() {
                }.getType());
                if (ndhmErrorPojo != null) {
                    activity.mydb.insertNdhmServiceLog(1, 0, "0", "", activity.plainText,
                            activity.plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), errorStr,
                            Integer.parseInt(activity.anmId), activity.currentDate, activity.ipAddress, activity.ipAddress, "E", "0", "", 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(), "", "");
                    AppUtils.showAlertDialog(activity.mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
                } else {
                    AppUtils.showAlertDialog(activity.mContext, activity.getString(R.string.some_error_occurred));
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showAlertDialog(activity.mContext, activity.getString(R.string.some_error_occurred));
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A network failure only closes the dialog; the user gets no message.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
