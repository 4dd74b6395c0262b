/*
 * Retrofit endpoints for end-user sign-in. The converter on the Retrofit instance decodes the JSON
 * replies of verify and otp into AuthOTPResponse, while logout returns the raw body.
 */
package net.dortato.zainmalonga.digibox_lib.model.api.auth;

import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.AuthOTPResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserAuthApi {

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("auth/users/verify")
    Call<AuthOTPResponse> verify(@Field("name") String name,
                                 @Field("phone") String phone);

    /**
     * The parameters are in a different order from verify, with phone before name, but only the
     * field names matter in the encoded body.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("auth/users/otp")
    Call<AuthOTPResponse> otp(@Field("phone") String phone,
                              @Field("name") String name,
                              @Field("sms_code") String smsCode,
                              @Field("pin_code") String pinCode);

    @Headers("Accept: application/json")
    @GET("auth/users/logout")
    Call<ResponseBody> logout(@Header("Authorization") String userToken);

}
