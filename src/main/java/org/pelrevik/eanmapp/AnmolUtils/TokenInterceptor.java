/*
 * Rewrites each outgoing OkHttp request and hands the new one on down the chain.
 */
package org.pelrevik.eanmapp.AnmolUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.pelrevik.eanmapp.AppUtils;

/**
 * Adds the NDHM bearer token held in AppUtils.ndhmAuthToken to every request.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Authorization value already present, and the token is read on
        // every call, so a changed token applies from the next request.
        Request newRequest = chain.request().newBuilder()
                .header("Authorization", "Bearer " + AppUtils.ndhmAuthToken)
                .build();
        return chain.proceed(newRequest);
    }
}
