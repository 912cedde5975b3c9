/*
 * Declares the Retrofit endpoints the app calls to create a health ID, run Aadhaar OTP
 * authentication, fetch a profile or card, search or check a health ID, and link a health ID to an
 * RCH record. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it. Relative paths resolve against the base URL the Retrofit instance was built with.
 * Most responses are typed Object, so callers have to interpret the untyped body themselves.
 */
package org.pelrevik.eanmapp.ndhm;

import java.util.HashMap;

import org.pelrevik.eanmapp.ndhm.pojo.AuthRequest;
import org.pelrevik.eanmapp.ndhm.pojo.create.RequestHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.link.LinkRCHIDRequestPojo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NDHMApiInterface {

    /**
     * Hits the same PHP script as the query-based createHealthId below; the two differ only in the
     * query names they send.
     */
    @GET("create/createHealthID.php")
    Call<Object> validateAadharData(@Query("aadharNumber") String aadharNumber);

    @POST("auth/init")
    Call<Object> authInit( @Body HashMap<String, String> objectRequest);

    @POST("auth/confirmWithAadhaarOtp")
    Call<Object> confirmAadharOtp( @Body HashMap<String, String> objectRequest);

    /**
     * The access token travels in the X-TOKEN header, not as a query or body field.
     */
    @GET("account/profile")
    Call<Object> getProfileData(@Header("X-TOKEN") String accessToken);


    @GET("account/getPngCard")
    Call<String> downloadHealthId( @Header("X-TOKEN") String pic);

    /**
     * Two overloads share this path: this one sends the token in Authorization with the raw string
     * as body, the next sends only the map.
     */
    @POST("search/searchByHealthId")
    Call<Object> searchHealthId(@Header("Authorization") String accessToken, @Body String healthId);

    @POST("search/searchByHealthId")
    Call<Object> searchHealthId(@Body HashMap<String, String> objectRequest);

    @POST("existsByHealthId")
    Call<Object> validateHealthId(@Body HashMap<String, String> objectRequest);


    @GET("create/createHealthID.php")
    Call<Object> createHealthId( @Query ("aadharOTP") String aadharOTP,
                                 @Query ("accessToken") String accessToken,
                                 @Query ("aadhaarOTPtxnId") String aadharOTPtxnId,
                                 @Query ("benefitId") String benefitId,
                                 @Query("mobno") String mobno);

    @POST("hid/benefit/aadhaar/verifyAadharOtp")
    Call<Object> createHealthId(@Body RequestHealthIdWithAadhaar requestHealthIdWithAadhaar);

    /**
     * Three methods target sendOTPusingHealthId.php and differ only in the query names they send
     * (getProfile, adharOTP, link).
     */
    @GET("sendOTPusingHealthId.php")
    Call<Object> getHealthIdProfileData( @Query("accesstoken") String accesstoken,
                                         @Query ("getProfile") String getProfile,
                                         @Query ("txnId") String txnId,
                                         @Query("userToken") String userToken);

    @POST("sessions")
    Call<Object> initNDHMAuth( @Body AuthRequest authRequest);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL.
     */
    @GET("/ndhm/getHealthIdDetail")
    Call<Object> isHealthIdExist( @Query("healthIdOrNumber") String healthIdOrNumber);

    @POST("hid/benefit/aadhaar/generateOtp")
    Call<Object> generateOtp( @Body HashMap<String, String> objectRequest);

    @POST("hid/benefit/update/phr-address")
    Call<String> getPhrAddress(@Body HashMap<String, String> objectRequest);

    @POST("hid/benefit/linkHid")
    Call<Object> linkHealthId(@Body LinkRCHIDRequestPojo map_request);

    @GET("sendOTPusingHealthId.php")
    Call<Object> validateOTPData( @Query("accesstoken") String accesstoken,
                                     @Query ("adharOTP") String adharOTP,
                                     @Query("txnId") String txnId);

    @GET("sendOTPusingHealthId.php")
    Call<Object> linkHealthIdToRch( @Query("accesstoken") String accesstoken,
                                    @Query ("link") String link,
                                    @Query("benefitId") String benefitId,
                                    @Query("userToken") String userToken);

}
