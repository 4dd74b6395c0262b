/*
 * A single authenticated GET against the users-app test path. The raw ResponseBody comes back
 * unconverted and should be closed after reading.
 */
package net.dortato.zainmalonga.digibox_lib.model.api.users;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface UsersAppApi {

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/test")
    Call<ResponseBody> test(@Header("Authorization") String userToken);

}
