/*
 * Retrofit interface for the integrator endpoints of the mobile API. Each path is relative, so the
 * full URL is the base URL of the Retrofit instance that creates this interface followed by
 * admins-app/mobile-api/integrator-v2/... Every method takes the Authorization header value as its
 * first argument and asks for JSON. Typed results are decoded from the JSON body by that
 * instance's converter, while Call<ResponseBody> methods return the raw body. Nothing is sent
 * until the returned Call is executed or enqueued, and each Call can run only once.
 */
package net.dortato.zainmalonga.digibox_lib.model.api.admins;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.AccountJournalEntry;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ClientAccountInfo;
import net.dortato.zainmalonga.digibox_lib.model.pojos.Placement;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ClientEmployeeListResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.IntegratorAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.IntegratorAppSyncResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IntegratorAppApi {

    /**
     * Fetches the sync payload in one GET, decoded into IntegratorAppSyncResponse. A null
     * authorization value leaves the header out.
     */
    @Headers("Accept: application/json")
    @GET("admins-app/mobile-api/integrator-v2/sync")
    Call<IntegratorAppSyncResponse> sync(@Header("Authorization") String authorization);

    /**
     * The dashboard data comes back as a single IntegratorAppDashboardResponse object, not a list.
     */
    @Headers("Accept: application/json")
    @GET("admins-app/mobile-api/integrator-v2/dashboard")
    Call<IntegratorAppDashboardResponse> loadDashboardData(@Header("Authorization") String authorization);

    /**
     * Sent as a form body. lat and lng are primitives and are always present, so 1.5 is sent as
     * lat=1.5. A null clientId drops the client_id field.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/upload-client-gps-coordinates")
    Call<ResponseBody> uploadClientGpsCoordinates(@Header("Authorization") String authorization, @Field("lat") double lat, @Field("lng") double lng, @Field("client_id") Long clientId);


    /**
     * No JSON decoding happens here; the caller reads the raw body and must close it.
     */
    @Headers("Accept: application/json")
    @GET("admins-app/mobile-api/integrator-v2/app-update-url")
    Call<ResponseBody> getAppUpdateURL(@Header("Authorization") String authorization);



    /**
     * The client id is written into the path, so clientId 42 requests
     * client-latest-account-transactions/42. The reply must be a JSON array of
     * AccountJournalEntry.
     */
    @Headers("Accept: application/json")
    @GET("admins-app/mobile-api/integrator-v2/client-latest-account-transactions/{client_id}")
    Call<List<AccountJournalEntry>> getClientLatestAccountTransactions(@Header("Authorization") String authorization, @Path("client_id") long clientId);

    /**
     * Same array shape as the per-client call, but with no id in the path.
     */
    @Headers("Accept: application/json")
    @GET("admins-app/mobile-api/integrator-v2/latest-account-transactions")
    Call<List<AccountJournalEntry>> getLatestAccountTransactions(@Header("Authorization") String authorization);

    @Headers("Accept: application/json")
    @GET("admins-app/mobile-api/integrator-v2/app-latest-account-transactions")
    Call<List<AccountJournalEntry>> getAppLatestAccountTransactions(@Header("Authorization") String authorization);



    /**
     * Posts uuid, model and name as form fields under the client's path and decodes the reply as a
     * Terminal. Any null string is left out of the form.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/create-new-terminal/{client_id}")
    Call<Terminal> createNewClientTerminal(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("uuid") String uuid, @Field("model") String model, @Field("name") String name);

    /**
     * employeeId and roleId are boxed, so either may be null and is then omitted. The reply is
     * decoded as an Employee.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/create-new-employee/{client_id}")
    Call<Employee> createNewClientEmployee(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("employee_id") Long employeeId, @Field("phone") String phone, @Field("first_name") String firstName, @Field("last_name") String lastName, @Field("role_id") Long roleId);

    /**
     * Sends up to fourteen form fields, each omitted when null, so only the supplied values reach
     * the server. The reply is decoded as ClientAccountInfo, not as a Client.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/create-new-client")
    Call<ClientAccountInfo> createNewClient(@Header("Authorization") String authorization, @Field("id") Long id, @Field("name") String name, @Field("phone") String phone, @Field("type") String type, @Field("contact_phones") String contactPhones, @Field("email") String email, @Field("website") String website, @Field("facebook") String facebook, @Field("twitter") String twitter, @Field("instagram") String instagram, @Field("invoice_name") String invoiceName, @Field("invoice_currency") String invoiceCurrency, @Field("sms_name") String smsName, @Field("address_line") String addressLine);

    @GET("admins-app/mobile-api/integrator-v2/client-employees/{client_id}")
    @Headers("Accept: application/json")
    Call<ClientEmployeeListResponse> getClientEmployees(@Header("Authorization") String authorization, @Path("client_id") long clientId);

    @GET("admins-app/mobile-api/integrator-v2/client-account-info/{client_id}")
    @Headers("Accept: application/json")
    Call<ClientAccountInfo> getClientAccountInfo(@Header("Authorization") String authorization, @Path("client_id") long clientId);

    /**
     * The reply must be a JSON array of Terminal.
     */
    @GET("admins-app/mobile-api/integrator-v2/client-terminals/{client_id}")
    @Headers("Accept: application/json")
    Call<List<Terminal>> getClientTerminals(@Header("Authorization") String authorization, @Path("client_id") long clientId);
    
    /**
     * The client toggle calls are plain GETs keyed by client id, and each decodes its reply as a
     * Client.
     */
    @GET("admins-app/mobile-api/integrator-v2/toggle-client-pilot/{client_id}")
    @Headers("Accept: application/json")
    Call<Client> toggleClientPilot(@Header("Authorization") String authorization, @Path("client_id") long clientId);

    @GET("admins-app/mobile-api/integrator-v2/toggle-client-dealership/{client_id}")
    @Headers("Accept: application/json")
    Call<Client> toggleClientDealership(@Header("Authorization") String authorization, @Path("client_id") long clientId);

    @GET("admins-app/mobile-api/integrator-v2/toggle-client-stock/{client_id}")
    @Headers("Accept: application/json")
    Call<Client> toggleClientStock(@Header("Authorization") String authorization, @Path("client_id") long clientId);

    /**
     * Unlike the toggles, this call keeps its reply as a raw body.
     */
    @GET("admins-app/mobile-api/integrator-v2/unset-client-product-stock/{client_id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> unsetClientProductStock(@Header("Authorization") String authorization, @Path("client_id") long clientId);

    @GET("admins-app/mobile-api/integrator-v2/toggle-client-momo/{client_id}")
    @Headers("Accept: application/json")
    Call<Client> toggleClientMoMo(@Header("Authorization") String authorization, @Path("client_id") long clientId);

    /**
     * Both path values are written as decimal text, so clientId 42 and quantity 3 give
     * toggle-client-licence/42/3.
     */
    @GET("admins-app/mobile-api/integrator-v2/toggle-client-licence/{client_id}/{quantity}")
    @Headers("Accept: application/json")
    Call<Client> toggleClientLicence(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Path("quantity") int quantity);

    /**
     * amount is a boxed Integer; null omits the amount field from the form.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/set-client-licence-fee/{client_id}")
    Call<Client> setClientLicenceFee(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("amount") Integer amount);

    /**
     * This call, transferClientAccount and setClientAdmin share one shape: a phone number as the
     * only form field under the client's path, with the reply decoded as a Client.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/import-client-products/{client_id}")
    Call<Client> importClientProducts(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("phone") String phone);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/transfer-client-account/{client_id}")
    Call<Client> transferClientAccount(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("phone") String phone);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/set-client-admin/{client_id}")
    Call<Client> setClientAdmin(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("phone") String phone);

    /**
     * commissionRate is turned into text with its toString, so 2.5 is sent as commission_rate=2.5.
     * Null omits the field.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/set-client-commission-rate/{client_id}")
    Call<Client> setClientCommissionRate(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("commission_rate") Double commissionRate);

    /**
     * Uses the same commission_rate field name as setClientCommissionRate; only the path tells the
     * two apart.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/set-client-momo-commission-rate/{client_id}")
    Call<Client> setClientMoMoCommissionRate(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("commission_rate") Double commissionRate);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/set-client-customer-erp-code/{client_id}")
    Call<Client> setClientCustomerErpCode(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("erp_code") String erpCode);

    /**
     * rccm and niu are sent together in one form, and a null value omits only its own field.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/set-client-rccm-niu/{client_id}")
    Call<Client> setClientRCCMNIU(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("rccm") String rccm, @Field("niu") String niu);


    /**
     * The reset and delete calls return the raw body, so no object is decoded and the caller has
     * only the status and body to go by.
     */
    @GET("admins-app/mobile-api/integrator-v2/reset-client-stock-data/{client_id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> resetClientStockData(@Header("Authorization") String authorization, @Path("client_id") long clientId);

    @GET("admins-app/mobile-api/integrator-v2/reset-client-data/{client_id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> resetClientData(@Header("Authorization") String authorization, @Path("client_id") long clientId);

    @GET("admins-app/mobile-api/integrator-v2/delete-client/{client_id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> deleteClient(@Header("Authorization") String authorization, @Path("client_id") long clientId);

    /**
     * The employee id goes in the form while the client id goes in the path. deleteClientTerminal
     * below does the same with terminal_id.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/delete-employee/{client_id}")
    Call<ResponseBody> deleteClientEmployee(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("employee_id") Long employeeId);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/delete-terminal/{client_id}")
    Call<ResponseBody> deleteClientTerminal(@Header("Authorization") String authorization, @Path("client_id") long clientId, @Field("terminal_id") Long terminalId);



    /**
     * The terminal toggles are keyed by terminal id, not client id, and decode their reply as a
     * Terminal.
     */
    @GET("admins-app/mobile-api/integrator-v2/toggle-client-terminal-activation/{terminal_id}")
    @Headers("Accept: application/json")
    Call<Terminal> toggleClientTerminalActivation(@Header("Authorization") String authorization, @Path("terminal_id") long terminalId);

    @GET("admins-app/mobile-api/integrator-v2/toggle-client-terminal-order-delete/{terminal_id}")
    @Headers("Accept: application/json")
    Call<Terminal> toggleClientTerminalOrderDelete(@Header("Authorization") String authorization, @Path("terminal_id") long terminalId);

    @GET("admins-app/mobile-api/integrator-v2/toggle-client-terminal-strict-overdraft/{terminal_id}")
    @Headers("Accept: application/json")
    Call<Terminal> toggleClientTerminalStrictOverdraft(@Header("Authorization") String authorization, @Path("terminal_id") long terminalId);

    @GET("admins-app/mobile-api/integrator-v2/toggle-client-terminal-draft-print/{terminal_id}")
    @Headers("Accept: application/json")
    Call<Terminal> toggleTerminalDraftPrint(@Header("Authorization") String authorization, @Path("terminal_id") long terminalId);



    /**
     * Here the client id is sent as a form field instead of in the path, so a null clientId drops
     * client_id from the request.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/top-up-client-account")
    Call<ClientAccountInfo> topUpClientAccount(@Header("Authorization") String authorization, @Field("client_id") Long clientId, @Field("amount") Integer amount);

    /**
     * Same form shape as topUpClientAccount, plus a description field.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/debit-client-account")
    Call<ClientAccountInfo> debitClientAccount(@Header("Authorization") String authorization, @Field("client_id") Long clientId, @Field("amount") Integer amount, @Field("description") String description);




    /**
     * Takes no id; the reply must be a JSON array of Placement.
     */
    @GET("admins-app/mobile-api/integrator-v2/placement-list")
    @Headers("Accept: application/json")
    Call<List<Placement>> getPlacementList(@Header("Authorization") String authorization);

    /**
     * placement_id is a boxed Long; a null value leaves the form with no fields.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/integrator-v2/cancel-placement")
    Call<Placement> cancelPlacement(@Header("Authorization") String authorization, @Field("placement_id") Long placementId);

}
