/*
 * ViewModel driving login for the point-of-sale phone app. verify and otp send terminal and user
 * credentials to the admin auth API, and logout ends the session. Each call is queued
 * asynchronously with Retrofit, and its outcome is published on the LiveData field of the same
 * name as an ApiDataWrapper holding either data or an ApiException. A non-empty token returned by
 * verify or otp is saved to local storage, and logout reads the stored token header to
 * authenticate its request.
 */
package net.dortato.zainmalonga.digibox_pos_phone;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.ApiDataWrapper;
import net.dortato.zainmalonga.digibox_lib.model.ApiException;
import net.dortato.zainmalonga.digibox_lib.model.LocalStorage;
import net.dortato.zainmalonga.digibox_lib.model.api.auth.AdminAuthApi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthVM extends AndroidViewModel {

    /**
     * setValue is used in the callbacks because Retrofit on Android delivers them on the main
     * thread.
     */
    public final MutableLiveData<ApiDataWrapper<String>> verify;
    public final MutableLiveData<ApiDataWrapper<String>> otp;
    public final MutableLiveData<ApiDataWrapper<Boolean>> logout;

    private AdminAuthApi api;
    private LocalStorage localStorage;

    public AuthVM(@NonNull Application application) {
        super(application);
        // Both are fetched once from the AppDelegate singleton when the ViewModel is built.
        this.api = AppDelegate.getInstance().getApiServiceBuilder().create(AdminAuthApi.class);
        this.localStorage = AppDelegate.getInstance().getLocalStorageService();

        verify = new MutableLiveData<>();
        otp = new MutableLiveData<>();
        logout = new MutableLiveData<>();
    }

    public void verify(String terminalUID, String terminalModel, String phone, String pinCode)
    {
        Call<ResponseBody> call = this.api.verify(terminalUID,terminalModel,phone,pinCode);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful())
                {
                    try {
                        String token = response.body().string();
                        // An empty body is still published as data, but it leaves any stored token
                        // unchanged.
                        if(token != null && !token.isEmpty() )
                            localStorage.setApiToken(token);

                        verify.setValue(new ApiDataWrapper<String>(token));
                    }
                    catch (Exception e)
                    {
                        // Reading the body can throw, for example an IOException; this is reported
                        // as code 408 with the exception message.
                        verify.setValue(new ApiDataWrapper<String>(new ApiException(408,e.getMessage())));
                    }

                } else {
                    // A non-2xx response is turned into an ApiException by parseApiError.
                    verify.setValue(new ApiDataWrapper<String>(ApiException.parseApiError(response)));
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Every network failure maps to the same fixed 408 error, so the cause in t is not
                // passed on.
                verify.setValue(new ApiDataWrapper<String>(new ApiException(408,"Erreur de connexion!")));
            }
        });
    }


    public void otp(String terminalUID, String terminalModel, String phone, String pinCode, String smsCode)
    {
        // Same flow as verify with the extra SMS code; a successful non-empty token is stored.
        Call<ResponseBody> call = this.api.otp(terminalUID,terminalModel,phone,pinCode,smsCode);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful())
                {
                    try {
                        String token = response.body().string();
                        if(token != null && !token.isEmpty() )
                            localStorage.setApiToken(token);

                        otp.setValue(new ApiDataWrapper<String>(token));
                    }
                    catch (Exception e)
                    {
                        // Body read errors are reported as code 408 with the exception message, as
                        // in verify.
                        otp.setValue(new ApiDataWrapper<String>(new ApiException(408,e.getMessage())));
                    }
                } else {
                    otp.setValue(new ApiDataWrapper<String>(ApiException.parseApiError(response)));
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Any failure maps to a fixed 408 error, as in verify.
                otp.setValue(new ApiDataWrapper<String>(new ApiException(408,"Erreur de connexion!")));
            }
        });
    }

    public void logout() {
        // The header is read from local storage when the call is built, before closeSession clears
        // the session.
        Call<ResponseBody> call = this.api.logout(this.localStorage.getApiTokenHeaderData());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The local session is closed whatever status the server returns, error codes
                // included, and true is posted, so observers always see a completed logout.
                AppDelegate.getInstance().getLocalStorageService().closeSession();
                logout.setValue(new ApiDataWrapper<Boolean>(true));
            }
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // With no connection the session is still closed on the device and true is posted.
                AppDelegate.getInstance().getLocalStorageService().closeSession();
                logout.setValue(new ApiDataWrapper<Boolean>(true));
            }
        });
    }

}
