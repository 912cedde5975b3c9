/*
 * Declares a Retrofit POST that sends a FamilyIdDataRequest as the body and types the reply only
 * as Object.
 */
package org.pelrevik.eanmapp.familymapping;

import org.pelrevik.eanmapp.familymapping.pojo.FamilyIdDataRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PDSApiInterface {

  @POST("testfidapienc/getbeneficiarydata")
  Call<Object> getFamilyDetails(@Body FamilyIdDataRequest body);

}
