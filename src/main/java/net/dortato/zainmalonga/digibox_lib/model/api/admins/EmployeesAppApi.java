/*
 * Retrofit interface with a single GET test call. It sends an Authorization header and a
 * terminalUID header and returns the raw response body.
 */
package net.dortato.zainmalonga.digibox_lib.model.api.admins;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface EmployeesAppApi {

    @Headers("Accept: application/json")
    @GET("admins-app/mobile-api/test")
    Call<ResponseBody> test(@Header("Authorization") String authorization, @Header("terminalUID") String terminalUID);

}
