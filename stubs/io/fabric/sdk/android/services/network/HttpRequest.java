// Stand-in for io.fabric.sdk.android.services.network.HttpRequest (Fabric SDK): only its trace logger is used.
package io.fabric.sdk.android.services.network;

import android.util.Log;

public class HttpRequest {
    private static final String TAG = "HttpRequest";

    private HttpRequest() {
    }

    /**
     * Writes a diagnostic message to the log.
     */
    public static void trace(String message) {
        Log.d(TAG, message);
    }
}
