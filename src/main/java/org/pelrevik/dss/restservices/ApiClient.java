/*
 * Builds Retrofit instances for several remote services, each with its own base URL and response
 * converter. Every Retrofit factory here gets its HTTP client from getUnsafeOkHttpClient, so they
 * all share its TLS setup, BASIC logging and two-minute timeouts; getBearerOkHttpClient stands
 * apart and returns a bare OkHttpClient. Nothing is cached: each call creates a new Retrofit and a
 * new OkHttpClient, so callers making many requests should keep the returned instance. Base URLs
 * come from AppConstants and pass, with the GlobalVariable singleton, through AppUtils.serverUrl;
 * getNDHMAISAPI instead takes its URL from the caller.
 */
package org.pelrevik.dss.restservices;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.pelrevik.dss.utils.AppConstants;
import org.pelrevik.eanmapp.AnmolUtils.TokenInterceptor;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.GlobalVariable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /**
     * Uses the same base-URL constant, client and default Gson converter as getNDHMClient, so the
     * two return equivalently configured instances.
     */
    public static Retrofit getClient() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppUtils.serverUrl(GlobalVariable.getInstance(), AppConstants.NDHM_BASE_URL))
                .client(getUnsafeOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    public static Retrofit getPDSClient() {

        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(AppUtils.serverUrl(GlobalVariable.getInstance(), AppConstants.PDS_BASE_URL))
                .client(getUnsafeOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit1;
    }

    public static Retrofit getNDHMClient() {

        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl(AppUtils.serverUrl(GlobalVariable.getInstance(), AppConstants.NDHM_BASE_URL))
                .client(getUnsafeOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * The lenient Gson accepts JSON that strict parsing rejects, such as unquoted names or
     * single-quoted strings.
     */
    public static Retrofit getNDHMAuthClient() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl(AppUtils.serverUrl(GlobalVariable.getInstance(), AppConstants.EHOSPITAL_BASE_URL))
                .client(getUnsafeOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit2;
    }

    /**
     * The url goes straight to Retrofit's baseUrl, which throws IllegalArgumentException unless
     * the URL ends with a slash.
     */
    public static Retrofit getNDHMAISAPI(String url) {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl(url)
                .client(getUnsafeOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit2;
    }

    /**
     * The scalars converter hands bodies back as String or primitive values without JSON parsing,
     * so responses arrive as raw text.
     */
    public static Retrofit getNDHMAuthClient1() {

        Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl(AppUtils.serverUrl(GlobalVariable.getInstance(), AppConstants.EHOSPITAL_BASE_URL))
                .client(getUnsafeOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        return retrofit2;
    }

    /**
     * This client has no logging, custom TLS setup or extended timeouts, so OkHttp's defaults
     * apply, and every request passes through TokenInterceptor.
     */
    public static OkHttpClient getBearerOkHttpClient(){
        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(tokenInterceptor)
                .build();

        return okHttpClient;
    }

    private static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Validate certificate chains against the platform's default trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Takes the first trust manager and casts it to X509TrustManager; any other type
            // throws ClassCastException, which the catch below rethrows as a RuntimeException.
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            final TrustManager[] trustManagers = new TrustManager[] { trustManager };

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC logs request and response lines with status and timing, but no headers or
            // bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(logging);
            builder.readTimeout(2, TimeUnit.MINUTES);
            builder.connectTimeout(2, TimeUnit.MINUTES);
            // OkHttp takes the trust manager alongside the socket factory so it can clean
            // certificate chains; both come from the same default trust store.
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            OkHttpClient okHttpClient = builder.build();
            return okHttpClient;
        } catch (Exception e) {
            // Wraps checked failures such as NoSuchAlgorithmException or KeyManagementException,
            // so the public factory methods need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
