/*
 * Declares the Retrofit endpoints a partner client calls under admins-app/mobile-api/partner-v2.
 * Every method puts the caller's pin in the Authorization header and asks for JSON. A method only
 * builds a Call: nothing is sent until the caller runs execute or enqueue, and each Call runs once
 * unless it is cloned. MoMoTemp, BillPaymentRequest (the canal methods) and MoneyTransfer items
 * each have their own set of calls for listing, acting on an item by id, downloading a form and
 * searching. Typed results go through the Retrofit instance's converter, while ResponseBody
 * results come back raw and the caller must close them.
 */
package net.dortato.zainmalonga.digibox_lib.model.api.admins;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.AccountJournalEntry;
import net.dortato.zainmalonga.digibox_lib.model.pojos.BillPaymentRequest;
import net.dortato.zainmalonga.digibox_lib.model.pojos.MoMoTemp;
import net.dortato.zainmalonga.digibox_lib.model.pojos.MoneyTransfer;
import net.dortato.zainmalonga.digibox_lib.model.pojos.TerminalSalesReportPartner;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.PartnerAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.PartnerAppSyncResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit builds this interface's implementation at runtime from the annotations, so only the
 * annotation strings reach the server; renaming a Java parameter changes nothing in the request.
 */
public interface PartnerAppApi {


    /**
     * The JSON body parses into PartnerAppSyncResponse; a null pin makes Retrofit leave the
     * Authorization header out rather than send it empty.
     */
    @GET("admins-app/mobile-api/partner-v2/sync")
    @Headers("Accept: application/json")
    Call<PartnerAppSyncResponse> sync(
            @Header("Authorization") String pin
    );





    /**
     * The reply is not parsed, so the caller reads it, for example with string(), which also
     * closes the body.
     */
    @GET("admins-app/mobile-api/partner-v2/app-update-url")
    @Headers("Accept: application/json")
    Call<ResponseBody> getAppUpdateURL(
            @Header("Authorization") String pin
    );




    @FormUrlEncoded
    @POST("admins-app/mobile-api/partner-v2/transfer-bonus-balance")
    @Headers("Accept: application/json")
    Call<ResponseBody> transferBonusBalance(
            @Header("Authorization") String pin,
            @Field("amount") Integer amount
    );




    @GET("admins-app/mobile-api/partner-v2/dashboard")
    @Headers("Accept: application/json")
    Call<PartnerAppDashboardResponse> loadDashboardData(
            @Header("Authorization") String pin
    );



    /**
     * The converter needs a JSON array in the reply to produce the List.
     */
    @GET("admins-app/mobile-api/partner-v2/latest-account-transactions")
    @Headers("Accept: application/json")
    Call<List<AccountJournalEntry>> getLatestAccountTransactions(
            @Header("Authorization") String pin
    );


    @GET("admins-app/mobile-api/partner-v2/latest-employee-bonus-account-transactions")
    @Headers("Accept: application/json")
    Call<List<AccountJournalEntry>> getLatestEmployeeBonusAccountTransactions(
            @Header("Authorization") String pin
    );



    /**
     * The dates are primitive longs, so they cannot be null and go into the URL as digits: 100 and
     * 200 request .../get-available-momo-requests/100/200.
     */
    @GET("admins-app/mobile-api/partner-v2/get-available-momo-requests/{date_from}/{date_to}")
    @Headers("Accept: application/json")
    Call<List<MoMoTemp>> getAvailableMoMoTemps(
            @Header("Authorization") String pin,
            @Path("date_from") long dateFrom,
            @Path("date_to") long dateTo
    );


    @GET("admins-app/mobile-api/partner-v2/get-available-canal-requests/{date_from}/{date_to}")
    @Headers("Accept: application/json")
    Call<List<BillPaymentRequest>> getAvailableCanalRequests(
            @Header("Authorization") String pin,
            @Path("date_from") long dateFrom,
            @Path("date_to") long dateTo
    );


    /**
     * id is a boxed Long used as a path segment; a null id makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @GET("admins-app/mobile-api/partner-v2/seize-momo-request/{id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> seizeMoMoTemp(
            @Header("Authorization") String pin,
            @Path("id") Long id
    );


    @GET("admins-app/mobile-api/partner-v2/seize-canal-request/{id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> seizeCanalRequest(
            @Header("Authorization") String pin,
            @Path("id") Long id
    );


    /**
     * Unlike the canal and money-transfer process calls, this one takes only the id and no code.
     */
    @GET("admins-app/mobile-api/partner-v2/process-momo-request/{id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> processMoMoTemp(
            @Header("Authorization") String pin,
            @Path("id") Long id
    );


    /**
     * code becomes a second percent-encoded path segment after id: id 7 and code AB12 request
     * .../process-canal-request/7/AB12.
     */
    @GET("admins-app/mobile-api/partner-v2/process-canal-request/{id}/{code}")
    @Headers("Accept: application/json")
    Call<ResponseBody> processCanalRequest(
            @Header("Authorization") String pin,
            @Path("id") Long id,
            @Path("code") String code
    );


    /**
     * description is sent in the URL path, not in a body, so free text is percent-encoded into one
     * segment; a null description is rejected in the same way as a null id.
     */
    @GET("admins-app/mobile-api/partner-v2/drop-momo-request/{id}/{description}")
    @Headers("Accept: application/json")
    Call<ResponseBody> dropMoMoTemp(
            @Header("Authorization") String pin,
            @Path("id") Long id,
            @Path("description") String description
    );


    /**
     * Takes the same id and description as dropMoMoTemp, but for a BillPaymentRequest.
     */
    @GET("admins-app/mobile-api/partner-v2/drop-canal-request/{id}/{description}")
    @Headers("Accept: application/json")
    Call<ResponseBody> dropCanalRequest(
            @Header("Authorization") String pin,
            @Path("id") Long id,
            @Path("description") String description
    );


    /**
     * Parameters and encoding are the same as in dropMoMoTemp; only the action in the path
     * differs.
     */
    @GET("admins-app/mobile-api/partner-v2/delete-momo-request/{id}/{description}")
    @Headers("Accept: application/json")
    Call<ResponseBody> deleteMoMoTemp(
            @Header("Authorization") String pin,
            @Path("id") Long id,
            @Path("description") String description
    );


    @GET("admins-app/mobile-api/partner-v2/delete-canal-request/{id}/{description}")
    @Headers("Accept: application/json")
    Call<ResponseBody> deleteCanalRequest(
            @Header("Authorization") String pin,
            @Path("id") Long id,
            @Path("description") String description
    );


    /**
     * Accept asks for JSON, but the reply is raw, so the caller chooses how to read the form, for
     * example with byteStream(), and then closes it.
     */
    @GET("admins-app/mobile-api/partner-v2/download-momo-request-form/{id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> downloadMoMoRequestForm(
            @Header("Authorization") String pin,
            @Path("id") Long id
    );



    @GET("admins-app/mobile-api/partner-v2/download-bill-payment-form/{id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> downloadBillPaymentForm(
            @Header("Authorization") String pin,
            @Path("id") Long id
    );



    /**
     * Here the date range goes as form fields instead of path segments, and as boxed Longs: a null
     * value is left out rather than rejected, so (pin, null, 200) posts only date_to=200.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/partner-v2/partner-sales-report")
    @Headers("Accept: application/json")
    Call<TerminalSalesReportPartner> getSalesReport
            (
                    @Header("Authorization") String pin,
                    @Field("date_from") Long dateFrom,
                    @Field("date_to") Long dateTo
            );


    //================== MONEY TRANSFER RELATED =======================================
    @GET("admins-app/mobile-api/partner-v2/get-available-money-transfers/{date_from}/{date_to}")
    @Headers("Accept: application/json")
    Call<List<MoneyTransfer>> getAvailableMoneyTransfers(
            @Header("Authorization") String pin,
            @Path("date_from") long dateFrom,
            @Path("date_to") long dateTo
    );


    /**
     * Together with the process, drop, delete and download calls after it, this gives money
     * transfers the same per-id operations as the MoMo and canal sets.
     */
    @GET("admins-app/mobile-api/partner-v2/seize-money-transfer/{id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> seizeMoneyTransfer(
            @Header("Authorization") String pin,
            @Path("id") Long id
    );


    /**
     * As in processCanalRequest, id and code are both path segments, so neither may be null.
     */
    @GET("admins-app/mobile-api/partner-v2/process-money-transfer/{id}/{code}")
    @Headers("Accept: application/json")
    Call<ResponseBody> processMoneyTransfer(
            @Header("Authorization") String pin,
            @Path("id") Long id,
            @Path("code") String code
    );


    @GET("admins-app/mobile-api/partner-v2/drop-money-transfer/{id}/{description}")
    @Headers("Accept: application/json")
    Call<ResponseBody> dropMoneyTransfer(
            @Header("Authorization") String pin,
            @Path("id") Long id,
            @Path("description") String description
    );


    @GET("admins-app/mobile-api/partner-v2/delete-money-transfer/{id}/{description}")
    @Headers("Accept: application/json")
    Call<ResponseBody> deleteMoneyTransfer(
            @Header("Authorization") String pin,
            @Path("id") Long id,
            @Path("description") String description
    );


    @GET("admins-app/mobile-api/partner-v2/download-money-transfer-form/{id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> downloadMoneyTransferForm(
            @Header("Authorization") String pin,
            @Path("id") Long id
    );



    @GET("admins-app/mobile-api/partner-v2/download-airtime-request-form/{id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> downloadAirtimeRequestForm(
            @Header("Authorization") String pin,
            @Path("id") Long id
    );


    /**
     * idOrPhone fills a single string segment, so the same call takes either an id or a phone
     * number as text.
     */
    @GET("admins-app/mobile-api/partner-v2/search-momo-requests-by-id-or-phone/{id_or_phone}")
    @Headers("Accept: application/json")
    Call<List<MoMoTemp>> searchMoMoTempsByIdOrPhone(
            @Header("Authorization") String pin,
            @Path("id_or_phone") String idOrPhone
    );


    /**
     * Uses the bill-payment-requests search path and returns BillPaymentRequest items, which fits
     * the canal naming used elsewhere.
     */
    @GET("admins-app/mobile-api/partner-v2/search-bill-payment-requests-by-id-or-phone/{id_or_phone}")
    @Headers("Accept: application/json")
    Call<List<BillPaymentRequest>> searchCanalRequestsByIdOrPhone(
            @Header("Authorization") String pin,
            @Path("id_or_phone") String idOrPhone
    );



    @GET("admins-app/mobile-api/partner-v2/search-money-transfers-by-id-or-phone/{id_or_phone}")
    @Headers("Accept: application/json")
    Call<List<MoneyTransfer>> searchMoneyTransfersByIdOrPhone(
            @Header("Authorization") String pin,
            @Path("id_or_phone") String idOrPhone
    );



}
