/*
 * Retrofit interface for the wallet app's authenticated back-end calls: sync and dashboard,
 * orders, clients and products, friends, PIN check, card and mobile-money payments, top-ups, bills
 * and bill payments, money requests, placements, and the sender and receiver profiles that money
 * transfers use. Every method takes the caller's token as the Authorization header. Each builds a
 * Call against a path under users-app/mobile-api/digibox-wallet-v7, resolved against the Retrofit
 * base URL. Typed results rely on the converter registered on the Retrofit instance, while
 * ResponseBody results come back raw. Several flows pair an evaluate call with a create or request
 * call that takes the same arguments.
 */
package net.dortato.zainmalonga.digibox_lib.model.api.users;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.AccountJournalEntry;
import net.dortato.zainmalonga.digibox_lib.model.pojos.BillPaymentRequest;
import net.dortato.zainmalonga.digibox_lib.model.pojos.MoMoSendEvaluation;
import net.dortato.zainmalonga.digibox_lib.model.pojos.MoneyRequest;
import net.dortato.zainmalonga.digibox_lib.model.pojos.MoneyTransfer;
import net.dortato.zainmalonga.digibox_lib.model.pojos.MoneyTransferEvaluation;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.Placement;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ReceiverProfile;
import net.dortato.zainmalonga.digibox_lib.model.pojos.SenderProfile;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.UserBill;
import net.dortato.zainmalonga.digibox_lib.model.pojos.UserClientAccountDetail;
import net.dortato.zainmalonga.digibox_lib.model.pojos.WalletService;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies.OrderCreateRB;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.CardPaymentResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.MoMoPaymentResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ReceiverProfileListResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.SenderProfileListResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.UsersWalletAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.UsersWalletAppSyncResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit.create turns these methods into calls. Each returned Call can be executed or enqueued
 * once, and clone() gives a fresh copy for a retry.
 */
public interface DigiBOXWalletAppApi {

    /**
     * The token string is sent as given, so any scheme prefix must already be part of it. If the
     * token is null, Retrofit leaves the Authorization header out instead of failing.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/sync")
    Call<UsersWalletAppSyncResponse> sync(@Header("Authorization") String userToken);

    /**
     * client_id fills a path segment, and a null Long there makes Retrofit throw when the request
     * is built. The two primitive dates are always sent as decimal strings, e.g. 1700000000 goes
     * out as date_from=1700000000, in whatever unit the caller supplies.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("users-app/mobile-api/digibox-wallet-v7/order-list-by-date/{client_id}")
    Call<List<ServerOrder>> getOrderListByDate(@Header("Authorization") String userToken, @Path("client_id") Long clientId,
                                               @Field("date_from") long dateFrom, @Field("date_to") long dateTo);

    /**
     * Uses the same date-range form as getOrderListByDate but a different path. The elements are
     * decoded as OOrder, not ServerOrder.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("users-app/mobile-api/digibox-wallet-v7/o-order-list-by-date/{client_id}")
    Call<List<OOrder>> getOOrderListByDate(@Header("Authorization") String userToken, @Path("client_id") Long clientId,
                                               @Field("date_from") long dateFrom, @Field("date_to") long dateTo);

    /**
     * The keyword becomes a single URL-encoded path segment, so a slash or a space is escaped
     * rather than splitting the path. For example, "a b" is sent as a%20b.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/get-client-list/{keyword}")
    Call<List<Client>> getClientList(@Header("Authorization") String userToken, @Path("keyword") String keyword);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/client-product-list/{client_id}")
    Call<List<Product>> getClientProductList(@Header("Authorization") String userToken, @Path("client_id") Long clientId);

    /**
     * The converter serialises the whole OrderCreateRB as the request body, so the field names
     * come from that class rather than from annotations here.
     */
    @Headers("Accept: application/json")
    @POST("users-app/mobile-api/digibox-wallet-v7/create-o-order")
    Call<OOrder> createOOrder(@Header("Authorization") String userToken, @Body OrderCreateRB orderCreateRB);

    /**
     * A null orderId drops the order_id field from the form body instead of failing on the client.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("users-app/mobile-api/digibox-wallet-v7/delete-o-order")
    Call<OOrder> deleteOOrder(@Header("Authorization") String userToken, @Field("order_id") Long orderId,
                              @Field("pin_code") String pinCode);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/dashboard")
    Call<UsersWalletAppDashboardResponse> loadDashboardData(@Header("Authorization") String userToken);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/latest-account-transactions")
    Call<List<AccountJournalEntry>> getLatestAccountTransactions(@Header("Authorization") String userToken);

    /**
     * This differs from getLatestAccountTransactions only in its path, and both decode the same
     * AccountJournalEntry list.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/latest-placement-account-transactions")
    Call<List<AccountJournalEntry>> getLatestPlacementAccountTransactions(@Header("Authorization") String userToken);

    /**
     * The currency code travels as a path segment, not a form field, and a User is decoded from
     * the reply.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/set-user-currency-code/{currency_code}")
    Call<User> setUserCurrencyCode(@Header("Authorization") String userToken,
                                                     @Path("currency_code") String currencyCode);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/friend-list")
    Call<List<User>> getFriendList(@Header("Authorization") String userToken);

    /**
     * Both friend calls post form fields and return the raw body, so the caller judges the outcome
     * from the HTTP status or the body text.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/remove-friend")
    Call<ResponseBody> removeFriend(@Header("Authorization") String userToken, @Field("friend_id") Long friendId);

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/create-new-friend")
    Call<ResponseBody> createNewFriend(@Header("Authorization") String userToken,
                                       @Field("phone") String phone, @Field("name") String name);

    /**
     * The PIN is placed in the URL path and encoded like any other path value, and the reply is
     * returned raw.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/verify-user-pin-code/{pin_code}")
    Call<ResponseBody> verifyUserPINCode(@Header("Authorization") String userToken, @Path("pin_code") String pinCode);

    /**
     * The amount is a boxed Integer path value. It is sent as its decimal digits, e.g. 2500
     * becomes request-card-payment/2500, and a null amount throws when the request is built.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/momo/request-card-payment/{amount}")
    Call<CardPaymentResponse> requestCardPayment(@Header("Authorization") String userToken,
                                                                                               @Path("amount") Integer amount);

    /**
     * evaluateMoMoPayment and requestMoMoPayment share the phone and amount segments, and the
     * request adds transaction_type in front of them. This lets the same pair be evaluated first
     * and then requested.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/momo/evaluate-momo-payment/{momo_phone}/{amount}")
    Call<MoMoSendEvaluation> evaluateMoMoPayment(@Header("Authorization") String userToken,
                                                @Path("momo_phone") String momoPhone, @Path("amount") Integer amount);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/momo/request-momo-payment/{transaction_type}/{momo_phone}/{amount}")
    Call<MoMoPaymentResponse> requestMoMoPayment(@Header("Authorization") String userToken,
                                                @Path("transaction_type") String transactionType,
                                                @Path("momo_phone") String momoPhone,
                                                @Path("amount") Integer amount);

    /**
     * is_request is sent as true or false through toString. A null value omits the field entirely
     * rather than sending false.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/top-up-user-account")
    Call<ResponseBody> topUpUserAccount(@Header("Authorization") String userToken,
                                                 @Field("phone") String phone,
                                                 @Field("amount") Integer amount,
                                                 @Field("is_request") Boolean isRequest);

    /**
     * Takes the same phone and amount form as evaluateUserTopUp below, which returns an evaluation
     * object instead of a raw body.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/top-up-client-account-from-employee-phone")
    Call<ResponseBody> topUpClientAccountFromEmployeePhone(@Header("Authorization") String userToken,
                                        @Field("phone") String phone,
                                        @Field("amount") Integer amount);

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/evaluate-user-top-up")
    Call<MoMoSendEvaluation> evaluateUserTopUp(@Header("Authorization") String userToken,
                                        @Field("phone") String phone,
                                        @Field("amount") Integer amount);

    /**
     * service_type is a free string path segment, and no set of allowed values is enforced here.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/wallet-service-list/{service_type}")
    Call<List<WalletService>> getWalletServiceList(@Header("Authorization") String userToken,
                                        @Path("service_type") String serviceType);

    /**
     * type goes in the path while the bill's own details go in the form body. billId is a
     * primitive long, so it is always sent, e.g. as 0 when the caller passes 0. A null string
     * field, by contrast, is dropped.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/create-user-bill/{type}")
    Call<UserBill> createUserBill(@Header("Authorization") String userToken,
                                        @Path("type") String type,
                                        @Field("bill_id") long billId,
                                        @Field("bill_code") String billCode,
                                        @Field("name") String name,
                                        @Field("phone") String phone,
                                        @Field("address_line") String addressLine);

    /**
     * Deletion is a GET that carries the bill id in the path, so a null billId throws when the
     * request is built.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/delete-user-bill/{bill_id}")
    Call<UserBill> deleteUserBill(@Header("Authorization") String userToken, @Path("bill_id") Long billId);

    /**
     * Both type and keyword are path segments, so neither may be null, and each is URL-encoded
     * separately.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/user-bill-list/{type}/{keyword}")
    Call<List<UserBill>> getUserBillList(@Header("Authorization") String userToken,
                                         @Path("type") String type,
                                         @Path("keyword") String keyword);

    /**
     * amount is a primitive double sent through its string form, so 1500 goes out as amount=1500.0
     * and 12.5 as amount=12.5. A null serviceId, term or agency is left out of the form.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/create-bill-payment-request/{bill_id}")
    Call<BillPaymentRequest> createBillPaymentRequest(@Header("Authorization") String userToken,
                                                      @Path("bill_id") Long billId,
                                                      @Field("service_id") Long serviceId,
                                                      @Field("amount") double amount,
                                                      @Field("term") String term,
                                                      @Field("agency") String agency);

    /**
     * Unlike getOrderListByDate, this call takes a single primitive date in the path rather than a
     * from-to form range.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/bill-payment-request-list/{date}/{bill_id}")
    Call<List<BillPaymentRequest>> getBillPaymentRequestList(@Header("Authorization") String userToken,
                                                                  @Path("date") long date,
                                                                  @Path("bill_id") Long billId);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/money-request-list")
    Call<List<MoneyRequest>> getMoneyRequestList(@Header("Authorization") String userToken);

    /**
     * Approval posts an amount along with the request id, whereas rejectMoneyRequest below is a
     * bare GET that carries only the id.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/approve-money-request/{request_id}")
    Call<ResponseBody> approveMoneyRequest(@Header("Authorization") String userToken,
                                           @Path("request_id") Long requestId,
                                           @Field("amount") Integer amount);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/reject-money-request/{request_id}")
    Call<ResponseBody> rejectMoneyRequest(@Header("Authorization") String userToken,
                                           @Path("request_id") Long requestId);

    /**
     * Reads one client's account detail. removeClientAccount and addClientAccount below use the
     * same client_id path shape but return raw replies.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/client-account-info/{client_id}")
    Call<UserClientAccountDetail> getClientAccountInfo(@Header("Authorization") String userToken,
                                          @Path("client_id") Long clientId);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/remove-client/{client_id}")
    Call<ResponseBody> removeClientAccount(@Header("Authorization") String userToken,
                                           @Path("client_id") Long clientId);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/add-client/{client_id}")
    Call<ResponseBody> addClientAccount(@Header("Authorization") String userToken,
                                           @Path("client_id") Long clientId);

    /**
     * Among the placement calls, transfer and create each post only an amount, the list call takes
     * just the token, and cancel posts a placement_id.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/transfer-placement-balance")
    Call<ResponseBody> transferPlacementBalance(@Header("Authorization") String userToken,
                                        @Field("amount") Integer amount);

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/create-placement")
    Call<Placement> createPlacement(@Header("Authorization") String userToken,
                                                @Field("amount") Integer amount);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/placement-list")
    Call<List<Placement>> getPlacementList(@Header("Authorization") String userToken);

    /**
     * A null placementId leaves placement_id out of the form rather than failing on the client.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/cancel-placement")
    Call<Placement> cancelPlacement(@Header("Authorization") String userToken,
                                                @Field("placement_id") Long placementId);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/sender-profile-list")
    Call<SenderProfileListResponse> getSenderProfileList(@Header("Authorization") String userToken);

    /**
     * Here profile_id is a form field, unlike the path id that delete and photo upload use. A null
     * profileId is simply omitted from the body.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("users-app/mobile-api/digibox-wallet-v7/create-sender-profile")
    Call<SenderProfile> createSenderProfile(@Header("Authorization") String userToken,
                                                    @Field("profile_id") Long profileId,
                                                    @Field("id_type") String idType,
                                                    @Field("id_code") String idCode,
                                                    @Field("first_name") String firstName,
                                                    @Field("last_name") String lastName,
                                                    @Field("phone") String phone,
                                                    @Field("address_line") String addressLine);

    @GET("users-app/mobile-api/digibox-wallet-v7/delete-sender-profile/{profile_id}")
    @Headers("Accept: application/json")
    Call<SenderProfile> deleteSenderProfile(@Header("Authorization") String userToken, @Path("profile_id") Long profileId);

    @Headers("Accept: application/json")
    @Multipart
    @POST("users-app/mobile-api/digibox-wallet-v7/attach-sender-profile-photo/{profile_id}/{photo_number}")
    Call<SenderProfile> attachSenderProfilePhoto(@Header("Authorization") String userToken,
                                                        @Path("profile_id") Long profileId, @Path("photo_number") int photoNumber,
                                                        @Part MultipartBody.Part body);

    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/receiver-profile-list")
    Call<ReceiverProfileListResponse> getReceiverProfileList(@Header("Authorization") String userToken);

    /**
     * The receiver form adds country_id and bank details to the sender-style fields, and any null
     * value among them is dropped from the body.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("users-app/mobile-api/digibox-wallet-v7/create-receiver-profile")
    Call<ReceiverProfile> createReceiverProfile(@Header("Authorization") String userToken,
                                            @Field("profile_id") Long profileId, @Field("country_id") Long countryId,
                                            @Field("first_name") String firstName, @Field("last_name") String lastName,
                                            @Field("phone") String phone, @Field("address_line") String addressLine,
                                            @Field("bank_name") String bankName, @Field("bank_account_number") String bankAccountNumber);

    @GET("users-app/mobile-api/digibox-wallet-v7/delete-receiver-profile/{profile_id}")
    @Headers("Accept: application/json")
    Call<ReceiverProfile> deleteReceiverProfile(@Header("Authorization") String userToken, @Path("profile_id") Long profileId);

    /**
     * createMoneyTransfer and evaluateMoneyTransfer take identical fields and both decode a
     * MoneyTransferEvaluation. The same arguments can therefore be evaluated first and then
     * submitted by switching only the method.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/create-money-transfer")
    Call<MoneyTransferEvaluation> createMoneyTransfer(@Header("Authorization") String userToken,
                                                @Field("sender_id") Long senderId,
                                                @Field("receiver_id") Long receiverId, @Field("city") String city,
                                                @Field("agency_code") String agencyCode, @Field("amount") Integer amount);

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("users-app/mobile-api/digibox-wallet-v7/evaluate-money-transfer")
    Call<MoneyTransferEvaluation> evaluateMoneyTransfer(@Header("Authorization") String userToken,
                                                @Field("sender_id") Long senderId,
                                                @Field("receiver_id") Long receiverId, @Field("city") String city,
                                                @Field("agency_code") String agencyCode, @Field("amount") Integer amount);

    /**
     * date is a primitive long path segment and sender_id a boxed one, so only a null senderId
     * makes Retrofit throw when the request is built.
     */
    @Headers("Accept: application/json")
    @GET("users-app/mobile-api/digibox-wallet-v7/money-transfer-list/{date}/{sender_id}")
    Call<List<MoneyTransfer>> getMoneyTransferList(@Header("Authorization") String userToken, @Path("date") long date,
                                                   @Path("sender_id") Long senderId);
}
