/*
 * Retrofit endpoints for administrator sign-in from a terminal. The verify and otp calls post form
 * fields and send the device serial and model as the terminalUID and terminalModel headers, while
 * logout sends only a token. Paths are relative, so they resolve against the Retrofit base URL.
 */
package net.dortato.zainmalonga.digibox_lib.model.api.auth;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AdminAuthApi {

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("auth/admins/verify")
    Call<ResponseBody> verify(@Header("terminalUID") String deviceSerial,
                              @Header("terminalModel") String deviceModel,
                              @Field("phone") String phone,
                              @Field("pin_code") String pinCode);

    /**
     * Sends the same phone and pin_code as verify and adds sms_code. Retrofit leaves any null
     * field out of the form body.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("auth/admins/otp")
    Call<ResponseBody> otp(@Header("terminalUID") String deviceSerial,
                           @Header("terminalModel") String deviceModel,
                           @Field("phone") String phone,
                           @Field("pin_code") String pinCode,
                           @Field("sms_code") String smsCode);

    @Headers("Accept: application/json")
    @GET("auth/admins/logout")
    Call<ResponseBody> logout(@Header("Authorization") String userToken);

}
