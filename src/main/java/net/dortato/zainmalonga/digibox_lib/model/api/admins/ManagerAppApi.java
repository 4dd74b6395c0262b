/*
 * Describes, as a Retrofit service interface, the HTTP requests a manager client sends to relative
 * paths under admins-app/mobile-api/manager-v2/. Retrofit builds the implementation at runtime
 * from the annotations, so each method only states its verb and path. It also states how each
 * argument is sent: as a path segment, a url-encoded form field, a @Body object handled by the
 * configured converter, or a multipart part. No state is shared between methods, and no method
 * depends on another having been called first. The caller passes the same three identity headers
 * on each call and receives a Call that it has to execute or enqueue itself.
 */
package net.dortato.zainmalonga.digibox_lib.model.api.admins;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.AccountJournalEntry;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ClientAccountInfo;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ClientApiCredentials;
import net.dortato.zainmalonga.digibox_lib.model.pojos.CustomerAccountDetail;
import net.dortato.zainmalonga.digibox_lib.model.pojos.CustomerPayment;
import net.dortato.zainmalonga.digibox_lib.model.pojos.DealerUserAccountDetail;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OrderPayment;
import net.dortato.zainmalonga.digibox_lib.model.pojos.POrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerEOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerInventory;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerStockOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.UserClientAccount;
import net.dortato.zainmalonga.digibox_lib.model.pojos.WarehouseStockReport;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies.EOrderCreateRB;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies.InventoryCreateRB;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies.OrderCreateRB;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies.StockOrderCreateRB;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.BusinessOverviewCashResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.BusinessOverviewSalesResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.CardPaymentResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ClientEmployeeListResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ClientTerminalListResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.DealerClientListResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.DealerUserListResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ManagerAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ManagerAppSyncResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.MoMoPaymentResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ProductEditResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ProductInfoResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ServerInventoryItemResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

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
 * Every method takes Authorization, terminalUID and terminalModel as dynamic headers and adds a
 * fixed Accept: application/json header. Retrofit leaves out a dynamic header whose value is null
 * instead of sending it empty. A returned Call runs once only, so a retry needs call.clone(). A
 * ResponseBody result belongs to the caller, who has to close it so OkHttp can release the
 * connection. In the first method, loadDocumentSalesReport, the two booleans always go out as
 * "true" or "false", while a null Long or String field is left out of the form.
 */
public interface ManagerAppApi {

    /*
    -------------------------------------------------------------------------
       System resources specific to Manager App
    ---------------------------------------------------------------------------
    */

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/document-sales-report")
    Call<ResponseBody> loadDocumentSalesReport(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("date_from") Long dateFrom,
            @Field("date_to") Long dateTo,
            @Field("seller_phone") String sellerPhone,
            @Field("customer_phone") String customerPhone,
            @Field("is_only_unpaid") boolean isOnlyUnpaid,
            @Field("is_pdf") boolean isPdf,
            @Field("recipient_email") String recipientEmail
    );

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/document-warehouse-stock-report")
    Call<ResponseBody> getDocumentWarehouseStockReport(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") Long warehouseId,
            @Field("date") Long date,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * The form has the same shape as the warehouse stock document, plus a product id and a date
     * range. Each Long is written with Long.toString, so a warehouseId of 42 goes out as
     * warehouse_id=42, and a null one is dropped.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/document-latest-warehouse-transactions")
    Call<ResponseBody> getDocumentLatestWarehouseTransactions(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") Long warehouseId,
            @Field("product_id") Long productId,
            @Field("date_from") Long dateFrom,
            @Field("date_to") Long dateTo,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * The recipient e-mail is the only form field, so if it is null the POST goes out with an
     * empty form body instead of failing on the client.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/document-product-list")
    Call<ResponseBody> getDocumentProductList(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * The form matches the sales report document but has no customer_phone and no unpaid filter.
     * The primitive isPdf can never be left out, so a false value is sent as "false".
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/document-expense-report")
    Call<ResponseBody> loadDocumentExpenseReport(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("date_from") Long dateFrom,
            @Field("date_to") Long dateTo,
            @Field("seller_phone") String sellerPhone,
            @Field("is_pdf") boolean isPdf,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * actualQuantity is a Double and becomes its Double.toString text: 12.5 is sent as "12.5", 3.0
     * as "3.0", and 10000000.0 as "1.0E7". Any caller that needs plain decimals has to keep that
     * formatting in mind. The narration text is form-encoded, so spaces and symbols are escaped
     * automatically.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/adjust-product-stock-level")
    Call<ResponseBody> adjustProductStockLevel(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") Long warehouseId,
            @Field("product_id") Long productId,
            @Field("actual_quantity") Double actualQuantity,
            @Field("narration") String narration
    );

    /**
     * parentQuantity goes through the same Double.toString formatting as the stock level
     * adjustment, for example 0.5 becomes "0.5". Three Long ids identify the warehouse, the
     * product and its parent, and a null id is left out of the form.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/produce-stock-from-parent-product")
    Call<ResponseBody> produceStockFromParentProduct(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") Long warehouseId,
            @Field("product_id") Long productId,
            @Field("parent_product_id") Long parentProductId,
            @Field("parent_quantity") Double parentQuantity
    );

    /**
     * A GET whose only argument beyond the headers is the client id in the path. Because the id is
     * a primitive long it cannot be null, and an id of 7 builds the path delete-dealer-client/7.
     */
    @GET("admins-app/mobile-api/manager-v2/delete-dealer-client/{client_id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> deleteDealerClient(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("client_id") long clientId
    );

    /**
     * The e-mail is substituted into the path, not a form field, so Retrofit percent-encodes it as
     * a path segment. A null value makes Retrofit throw IllegalArgumentException while building
     * the request, before anything is sent.
     */
    @GET("admins-app/mobile-api/manager-v2/document-customers-account-list/{recipient_email}")
    @Headers("Accept: application/json")
    Call<ResponseBody> loadDocumentCustomerAccountList(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("recipient_email") String recipientEmail
    );

    /**
     * Same request shape as the full customer account document, on a different path. The typed
     * list counterpart is loadOwingCustomerAccountList.
     */
    @GET("admins-app/mobile-api/manager-v2/document-owing-customers-account-list/{recipient_email}")
    @Headers("Accept: application/json")
    Call<ResponseBody> loadDocumentOwingCustomerAccountList(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("recipient_email") String recipientEmail
    );

    /**
     * Sends only product_id. No warehouse is given in this form, unlike adjustProductStockLevel,
     * which names both the warehouse and the product.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/reset-warehouse-product")
    Call<ResponseBody> resetWarehouseProduct(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId
    );

    /**
     * amount is an Integer, so only whole numbers can be sent. A null amount leaves the form empty
     * instead of sending zero.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/transfer-bonus-balance")
    Call<ResponseBody> transferBonusBalance(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("amount") Integer amount
    );

    /**
     * The vault id and the pin code travel together as form fields. A null pin code is omitted
     * entirely, so the request still goes out, just without that field.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/reset-vault")
    Call<ResponseBody> resetVault(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("vault_id") Long vaultId,
            @Field("pin_code") String pinCode
    );

    /**
     * Posts a single dealer_id field and returns the raw body. The matching credit call is
     * creditDealerAccount, which also carries an amount.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/empty-dealer-account")
    Call<ResponseBody> emptyDealerAccount(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("dealer_id") Long dealerId
    );

    /**
     * Sends employee_id and a whole-number amount. creditEmployeeAccount posts the same two fields
     * to another path, so swapping the two methods silently changes the direction of the
     * operation.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/debit-employee-account")
    Call<ResponseBody> debitEmployeeAccount(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("employee_id") Long employeeId,
            @Field("amount") Integer amount
    );

    /**
     * Unlike the employee debit, the response is decoded as ClientAccountInfo, the same type that
     * topUpDealerClientAccount and getDealerClientAccountInfo return. The extra description field
     * is omitted when null.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/debit-dealer-client-account")
    Call<ClientAccountInfo> debitDealerClientAccount(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("client_id") Long clientId,
            @Field("amount") Integer amount,
            @Field("description") String description
    );

    /**
     * The account is chosen by phone string, not by numeric id. An amount of 2500 goes out as
     * amount=2500.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/top-up-user-digibox-account")
    Call<ResponseBody> topUpUserDigiBoxAccount(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("phone") String phone,
            @Field("amount") Integer amount
    );

    /**
     * The request mixes a path parameter with a form field: client 7 and employee 12 post
     * employee_id=12 to delete-dealer-client-employee/7. clientId is primitive, so it is always
     * present, while a null employeeId leaves the form empty.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/delete-dealer-client-employee/{client_id}")
    Call<ResponseBody> deleteDealerClientEmployee(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("client_id") long clientId,
            @Field("employee_id") Long employeeId
    );

    /**
     * Fourteen optional String or Long fields are posted, and each null argument is dropped from
     * the form, so the server only receives the values the caller set. The result is raw, so the
     * caller parses any created id itself.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-new-dealer-client")
    Call<ResponseBody> createNewDealerClient(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("id") Long id,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("type") String type,
            @Field("contact_phones") String contactPhones,
            @Field("email") String email,
            @Field("website") String website,
            @Field("facebook") String facebook,
            @Field("twitter") String twitter,
            @Field("instagram") String instagram,
            @Field("invoice_name") String invoiceName,
            @Field("invoice_currency") String invoiceCurrency,
            @Field("sms_name") String smsName,
            @Field("address_line") String addressLine
    );

    /**
     * Takes the same fields as createNewEmployee, plus the owning client id in the path. Like that
     * call, the response is decoded as Employee.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-new-dealer-client-employee/{client_id}")
    Call<Employee> createNewDealerClientEmployee(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("client_id") long clientId,
            @Field("employee_id") Long employeeId,
            @Field("phone") String phone,
            @Field("first_name") String firstName,
            @Field("last_name") String lastName,
            @Field("role_id") Long roleId
    );

    /**
     * Only the terminal id is sent, with no target value, so the decoded Terminal in the response
     * is where the caller reads the setting after the call. The same pattern is used by the three
     * toggle methods that follow.
     */
    @GET("admins-app/mobile-api/manager-v2/toggle-terminal-activation/{terminal_id}")
    @Headers("Accept: application/json")
    Call<Terminal> toggleTerminalActivation(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("terminal_id") long terminalId
    );

    /**
     * Same shape as the activation toggle: a GET with the terminal id in the path and a Terminal
     * decoded from the response.
     */
    @GET("admins-app/mobile-api/manager-v2/toggle-terminal-draft-print/{terminal_id}")
    @Headers("Accept: application/json")
    Call<Terminal> toggleTerminalDraftPrint(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("terminal_id") long terminalId
    );

    /**
     * Same shape as the other terminal toggles. The id is primitive, so there is no null case to
     * handle.
     */
    @GET("admins-app/mobile-api/manager-v2/toggle-terminal-strict-overdraft/{terminal_id}")
    @Headers("Accept: application/json")
    Call<Terminal> toggleTerminalStrictOverdraft(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("terminal_id") long terminalId
    );

    /**
     * The last of the four terminal toggles. Only the path segment differs from the others.
     */
    @GET("admins-app/mobile-api/manager-v2/toggle-terminal-order-delete/{terminal_id}")
    @Headers("Accept: application/json")
    Call<Terminal> toggleTerminalOrderDelete(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("terminal_id") long terminalId
    );

    /**
     * The keyword is a path segment and is percent-encoded, so "a b" is sent as a%20b and a slash
     * becomes %2F instead of starting a new segment. An empty keyword leaves the path ending in
     * get-dealer-user-list/, and a null keyword throws IllegalArgumentException.
     */
    @GET("admins-app/mobile-api/manager-v2/get-dealer-user-list/{keyword}")
    @Headers("Accept: application/json")
    Call<DealerUserListResponse> getDealerUserList(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "keyword") String keyword
    );

    /**
     * dealerUserId is a boxed Long used as a path value. Passing null throws
     * IllegalArgumentException when the request is built, not when the server answers.
     */
    @GET("admins-app/mobile-api/manager-v2/dealer-user-account-info/{dealer_user_id}")
    @Headers("Accept: application/json")
    Call<DealerUserAccountDetail> getDealerUserAccountInfo(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "dealer_user_id") Long dealerUserId
    );

    /**
     * Both bounds go into the path in order, so dateFrom 5 and dateTo 9 give
     * get-business-cash-overview/5/9. Neither value may be null.
     */
    @GET("admins-app/mobile-api/manager-v2/get-business-cash-overview/{date_from}/{date_to}")
    @Headers("Accept: application/json")
    Call<BusinessOverviewCashResponse> getBusinessOverviewCash(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "date_from") Long dateFrom,
            @Path(value = "date_to") Long dateTo
    );

    /**
     * Same path layout and null rule as the cash overview, decoded into the sales response type
     * instead.
     */
    @GET("admins-app/mobile-api/manager-v2/get-business-sales-overview/{date_from}/{date_to}")
    @Headers("Accept: application/json")
    Call<BusinessOverviewSalesResponse> getBusinessOverviewSales(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "date_from") Long dateFrom,
            @Path(value = "date_to") Long dateTo
    );

    /**
     * checkoutMethod selects the path, while the filters go in the form. onlyUnpaid and the two
     * dates are primitives and always sent, but a null phone is dropped, so the form then carries
     * only the flag and the range.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/customer-order-list/{checkout_method}")
    Call<List<ServerOrder>> getCustomerClientOrderList(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "checkout_method") String checkoutMethod,
            @Field("phone") String phone,
            @Field("only_unpaid") boolean onlyUnpaid,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );

    /**
     * The inventory id is a Long in the path, so a null value fails on the client. The PDF version
     * of the same item is getDocumentInventoryItem.
     */
    @GET("admins-app/mobile-api/manager-v2/get-inventory-item/{inventory_id}")
    @Headers("Accept: application/json")
    Call<ServerInventoryItemResponse> getInventoryItem(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "inventory_id") Long inventoryId
    );

    /**
     * Sends nothing beyond the headers. The converter must turn the body into a List of
     * UserClientAccount, so a JSON object instead of an array fails at decoding. The PDF
     * counterpart is loadDocumentCustomerAccountList.
     */
    @GET("admins-app/mobile-api/manager-v2/customers-account-list")
    @Headers("Accept: application/json")
    Call<List<UserClientAccount>> loadCustomerAccountList(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * Same request and decoding as loadCustomerAccountList, on the owing path.
     */
    @GET("admins-app/mobile-api/manager-v2/owing-customers-account-list")
    @Headers("Accept: application/json")
    Call<List<UserClientAccount>> loadOwingCustomerAccountList(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * The response is decoded as Warehouse, unlike resetWarehouseProduct, which returns a raw
     * body.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/reset-warehouse")
    Call<Warehouse> resetWarehouse(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") Long warehouseId
    );

    /**
     * One of three form POSTs on an OOrder that each send order_id and pin_code and decode an
     * OOrder. Only the path tells them apart.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/deliver-o-order")
    Call<OOrder> deliverOOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );

    /**
     * Same two fields and result type as deliverOOrder. A null pin code is omitted, not sent as an
     * empty value.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/process-o-order")
    Call<OOrder> processOOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );

    /**
     * Same request shape as the other OOrder actions, on the delete path.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/delete-o-order")
    Call<OOrder> deleteOOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );

    /**
     * Unlike the other OOrder actions, this is a GET with the order id in the path and no pin
     * code. A null orderId throws before sending.
     */
    @GET("admins-app/mobile-api/manager-v2/seize-o-order/{order_id}")
    @Headers("Accept: application/json")
    Call<OOrder> seizeOOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path (value = "order_id") Long orderId
    );

    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-p-order")
    Call<POrder> createPOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Body OrderCreateRB body
    );

    /**
     * GET with the id in the path, decoded as POrder. A null id throws IllegalArgumentException.
     */
    @GET("admins-app/mobile-api/manager-v2/get-p-order/{order_id}")
    @Headers("Accept: application/json")
    Call<POrder> getPOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "order_id") Long orderId
    );

    /**
     * Sends the order id and pin code as form fields, like the OOrder and EOrder delete calls.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/delete-p-order")
    Call<POrder> deletePOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );

    /**
     * Although it only reads product data, this call is a form POST carrying just product_id.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/product-info")
    Call<ProductInfoResponse> productInfo(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId
    );

    /**
     * Sends no parameters beyond the headers and decodes the dashboard response type.
     */
    @GET("admins-app/mobile-api/manager-v2/dashboard")
    @Headers("Accept: application/json")
    Call<ManagerAppDashboardResponse> loadDashboardData(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * Same no-argument GET shape as the dashboard call, decoded into the sync response type.
     */
    @GET("admins-app/mobile-api/manager-v2/sync")
    @Headers("Accept: application/json")
    Call<ManagerAppSyncResponse> sync(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * amount is a primitive int, so it is always present: 0 is sent as amount=0, never omitted.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/cash-out-order")
    Call<ServerOrder> cashOutOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("amount") int amount
    );

    /**
     * The new date, as a Long, travels with the order id and pin code. Any of the three that is
     * null is left out of the form.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/timestamp-order")
    Call<ServerOrder> timestampOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("date") Long date,
            @Field("pin_code") String pinCode
    );

    /**
     * Same form shape as timestampOrder without the date. The deleted order is decoded as
     * ServerOrder.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/delete-order")
    Call<ServerOrder> deleteOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );

    /**
     * Unlike deleteOrderPayment, the response is a List of OrderPayment. This field is named
     * order_payment_id, while deletion uses payment_id, so the two must not be swapped.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/timestamp-order-payment")
    Call<List<OrderPayment>> timestampOrderPayment(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_payment_id") Long orderPaymentId,
            @Field("date") Long date,
            @Field("pin_code") String pinCode
    );

    /**
     * The id field here is payment_id, not order_payment_id. The response is decoded as a single
     * OrderPayment.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/delete-order-payment")
    Call<OrderPayment> deleteOrderPayment(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("payment_id") Long paymentId,
            @Field("pin_code") String pinCode
    );

    /**
     * Identifies the customer by phone, with a boxed Integer amount. A null amount is dropped from
     * the form.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/cash-out-customer-balance")
    Call<ResponseBody> cashOutCustomerBalance(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("phone") String phone,
            @Field("amount") Integer amount
    );

    /**
     * Identifies the customer by Long id, with a primitive int amount that is always sent.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/make-customer-payment")
    Call<CustomerPayment> makeCustomerPayment(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("customer_id") Long customerId,
            @Field("amount") int amount
    );

    /**
     * A GET with headers only. The body is returned raw, so extracting the URL is up to the
     * caller.
     */
    @GET("admins-app/mobile-api/manager-v2/app-update-url")
    @Headers("Accept: application/json")
    Call<ResponseBody> getAppUpdateURL(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * checkoutMethod goes in the path and the two primitive dates in the form. Bounds 5 and 9
     * therefore produce date_from=5&date_to=9.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/order-list-by-date/{checkout_method}")
    Call<List<ServerOrder>> getTerminalOrderListByDate(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "checkout_method") String checkoutMethod,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );

    /**
     * No dates are sent, only the checkout method in the path. The period comes from the path, not
     * from the client clock.
     */
    @GET("admins-app/mobile-api/manager-v2/order-list-yesterday/{checkout_method}")
    @Headers("Accept: application/json")
    Call<List<ServerOrder>> getTerminalOrderListYesterday(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "checkout_method") String checkoutMethod
    );

    /**
     * Same shape as the yesterday list. The checkout method must not be null, because it is a path
     * value.
     */
    @GET("admins-app/mobile-api/manager-v2/order-list-today/{checkout_method}")
    @Headers("Accept: application/json")
    Call<List<ServerOrder>> getTerminalOrderListToday(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "checkout_method") String checkoutMethod
    );

    /**
     * The parameter order does not decide placement. orderId goes into the path while phone and
     * the dates go into the form, so order 3 with phone p posts phone, date_from and date_to to
     * order-payments-by-date/3.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/order-payments-by-date/{order_id}")
    Call<List<OrderPayment>> getTerminalOrderPaymentsByDate(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("phone") String phone,
            @Path(value = "order_id") long orderId,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );

    /**
     * A GET that sends only the headers and returns a raw body.
     */
    @GET("admins-app/mobile-api/manager-v2/generate-new-client-api-code")
    @Headers("Accept: application/json")
    Call<ResponseBody> generateNewClientAPICode(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * Same shape as the API code call, on the token path.
     */
    @GET("admins-app/mobile-api/manager-v2/generate-new-client-api-token")
    @Headers("Accept: application/json")
    Call<ResponseBody> generateNewClientAPIToken(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * Lists the employees of the caller's own client. The dealer variant below adds a client id in
     * the path.
     */
    @GET("admins-app/mobile-api/manager-v2/client-employees")
    @Headers("Accept: application/json")
    Call<ClientEmployeeListResponse> getClientEmployees(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * Same result type as getClientEmployees, scoped by a primitive client id in the path.
     */
    @GET("admins-app/mobile-api/manager-v2/dealer-client-employees/{client_id}")
    @Headers("Accept: application/json")
    Call<ClientEmployeeListResponse> getDealerClientEmployees(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "client_id") long clientId
    );

    /**
     * Headers-only GET, decoded as ClientTerminalListResponse.
     */
    @GET("admins-app/mobile-api/manager-v2/client-terminals")
    @Headers("Accept: application/json")
    Call<ClientTerminalListResponse> getTerminalList(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * Same decoding as getTerminalList, with the client id as a path segment.
     */
    @GET("admins-app/mobile-api/manager-v2/dealer-client-terminals/{client_id}")
    @Headers("Accept: application/json")
    Call<ClientTerminalListResponse> getDealerClientTerminals(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "client_id") long clientId
    );

    /**
     * Decodes the response as ClientApiCredentials, whereas the two generate calls above return
     * raw bodies.
     */
    @GET("admins-app/mobile-api/manager-v2/get-client-api-credentials")
    @Headers("Accept: application/json")
    Call<ClientApiCredentials> getClientAPICredentials(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * The keyword path segment follows the same encoding, empty and null rules as
     * getDealerUserList.
     */
    @GET("admins-app/mobile-api/manager-v2/get-dealer-client-list/{keyword}")
    @Headers("Accept: application/json")
    Call<DealerClientListResponse> getDealerClientList(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "keyword") String keyword
    );

    /**
     * Posts one serial_number field. If it is null, the form body is empty.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/register-new-terminal-serial-number")
    Call<ResponseBody> registerNewTerminalSerialNumber(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("serial_number") String serialNumber
    );

    /**
     * Posts terminal_id only and returns a raw body, unlike the toggles, which decode a Terminal.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/delete-terminal")
    Call<ResponseBody> deleteTerminal(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("terminal_id") Long terminalId
    );

    /**
     * Both ids are form fields. If only one is non-null, only that one is sent.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/set-terminal-warehouse")
    Call<Terminal> setTerminalWarehouse(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("terminal_id") Long terminalId,
            @Field("warehouse_id") Long warehouseId
    );

    /**
     * The dealer user is added by phone. The matching removal, removeDealerUserAccount, works by
     * numeric id in the path.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/add-new-dealer-user")
    Call<ResponseBody> addNewDealerUser(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("phone") String phone
    );

    /**
     * The client id is primitive, so there is no null path value. The same ClientAccountInfo type
     * comes back from the top-up and debit calls.
     */
    @GET("admins-app/mobile-api/manager-v2/dealer-client-account-info/{client_id}")
    @Headers("Accept: application/json")
    Call<ClientAccountInfo> getDealerClientAccountInfo(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "client_id") long clientId
    );

    /**
     * Same fields as debitDealerClientAccount except that there is no description.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/top-up-dealer-client-account")
    Call<ClientAccountInfo> topUpDealerClientAccount(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("client_id") Long clientId,
            @Field("amount") Integer amount
    );

    /**
     * A GET with a boxed Long path value. A null dealerUserId throws before sending.
     */
    @GET("admins-app/mobile-api/manager-v2/remove-dealer-user/{dealer_user_id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> removeDealerUserAccount(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "dealer_user_id") Long dealerUserId
    );

    /**
     * GET by customer id, decoded as CustomerAccountDetail, the same type that createNewCustomer
     * returns.
     */
    @GET("admins-app/mobile-api/manager-v2/customer-account-info/{customer_id}")
    @Headers("Accept: application/json")
    Call<CustomerAccountDetail> getCustomerAccountInfo(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "customer_id") Long customerId
    );

    /**
     * The response is decoded as the User entity rather than an account detail type.
     */
    @GET("admins-app/mobile-api/manager-v2/detach-customer-account/{customer_id}")
    @Headers("Accept: application/json")
    Call<User> detachCustomerAccount(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "customer_id") Long customerId
    );

    /**
     * Posts employee_id, phone, names and role_id. Null arguments are left out, so the server only
     * receives the fields that were set.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-new-employee")
    Call<Employee> createNewEmployee(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("employee_id") Long employeeId,
            @Field("phone") String phone,
            @Field("first_name") String firstName,
            @Field("last_name") String lastName,
            @Field("role_id") Long roleId
    );

    /**
     * Sends a single employee_id field and decodes the Employee entity from the response.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/delete-employee")
    Call<Employee> deleteEmployee(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("employee_id") Long employeeId
    );

    /**
     * overdraft is a Double and goes out through Double.toString, so 50000.0 becomes "50000.0" and
     * 10000000.0 becomes "1.0E7".
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-new-customer-account")
    Call<CustomerAccountDetail> createNewCustomer(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("customer_id") Long customerId,
            @Field("erp_code") String erpCode,
            @Field("phone") String phone,
            @Field("name") String name,
            @Field("overdraft") Double overdraft
    );

    /**
     * The client id is in the path and erp_code in the form, the same split as the other dealer
     * client setters.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/set-dealer-client-customer-erp-code/{client_id}")
    Call<ResponseBody> setDealerClientCustomerErpCode(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "client_id") long clientId,
            @Field("erp_code") String erpCode
    );

    /**
     * Sends both rccm and niu. Either one is dropped from the form when null.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/set-dealer-client-rccm-niu/{client_id}")
    Call<ResponseBody> setDealerClientRCCMNIU(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "client_id") long clientId,
            @Field("rccm") String rccm,
            @Field("niu") String niu
    );

    /**
     * amount is a boxed Integer: 1200 goes out as amount=1200, and null leaves the form empty.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/set-dealer-client-licence-fee/{client_id}")
    Call<ResponseBody> setDealerClientLicenceFee(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "client_id") long clientId,
            @Field("amount") Integer amount
    );

    /**
     * commissionRate uses Double.toString, so 0.05 is sent as "0.05" but 0.0001 as "1.0E-4".
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/set-partner-commission-rate")
    Call<ResponseBody> setPartnerCommissionRate(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("partner_id") Long partnerId,
            @Field("commission_rate") Double commissionRate
    );

    /**
     * Headers-only GET whose body must decode to a List of AccountJournalEntry.
     */
    @GET("admins-app/mobile-api/manager-v2/latest-company-account-transactions")
    @Headers("Accept: application/json")
    Call<List<AccountJournalEntry>> getLatestCompanyAccountTransactions(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * Same request and decoding as the company account transactions, on the bonus path.
     */
    @GET("admins-app/mobile-api/manager-v2/latest-company-bonus-account-transactions")
    @Headers("Accept: application/json")
    Call<List<AccountJournalEntry>> getLatestCompanyBonusAccountTransactions(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );

    /**
     * Posts the warehouse id, ERP code and name, and decodes a Warehouse. Null arguments are left
     * out of the form.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-new-warehouse")
    Call<Warehouse> createNewWarehouse(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") Long warehouseId,
            @Field("erp_code") String erpCode,
            @Field("warehouse_name") String warehouseName
    );

    /**
     * Same result type as createNewWarehouse, sending only warehouse_id.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/delete-warehouse")
    Call<Warehouse> deleteWarehouse(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") Long warehouseId
    );

    /**
     * The uuid and model form fields describe the terminal being created. They are separate from
     * the terminalUID and terminalModel headers, which identify the calling device.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-new-terminal")
    Call<Terminal> createNewTerminal(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("uuid") String uuid,
            @Field("model") String model,
            @Field("name") String name
    );

    /**
     * The five boolean flags are primitives, so all of them are always sent as "true" or "false".
     * unitPrice follows the Double.toString format, for example 1500.0 is sent as "1500.0".
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-new-product")
    Call<Product> createNewProduct(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId,
            @Field("erp_code") String erpCode,
            @Field("product_name") String productName,
            @Field("unit_price") Double unitPrice,
            @Field("is_salable") boolean isSalable,
            @Field("is_salable_publicly") boolean isSalablePublicly,
            @Field("is_negotiable") boolean isNegotiable,
            @Field("has_stock") boolean hasStock,
            @Field("is_important") boolean isImportant
    );

    /**
     * Posts the child and parent ids with quantityInParent as a Double string, such as 12.0. The
     * edit result is decoded as ProductEditResponse.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/set-product-parent")
    Call<ProductEditResponse> setProductParent(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId,
            @Field("parent_product_id") Long parentProductId,
            @Field("quantity_in_parent") Double quantityInParent
    );

    /**
     * Sends the same two ids as setProductParent, without the quantity.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/unset-product-parent")
    Call<ProductEditResponse> unsetProductParent(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId,
            @Field("parent_product_id") Long parentProductId
    );

    /**
     * Like setProductParent, but for a component: quantityInGroup is sent via Double.toString.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/set-product-component")
    Call<ProductEditResponse> setProductComponent(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId,
            @Field("component_product_id") Long componentProductId,
            @Field("quantity_in_group") Double quantityInGroup
    );

    /**
     * The reverse of setProductComponent: it sends the two ids without a quantity.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/unset-product-component")
    Call<ProductEditResponse> unsetProductComponent(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId,
            @Field("component_product_id") Long componentProductId
    );

    @Headers("Accept: application/json")
    @Multipart
    @POST("admins-app/mobile-api/manager-v2/set-product-photo/{product_id}")
    Call<Product> setProductPhoto(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path(value = "product_id") Long productId,
            @Part MultipartBody.Part photo
    );

    /**
     * The amount is a path segment, so 1500 builds momo/request-card-payment/1500. A null amount
     * throws IllegalArgumentException.
     */
    @GET("admins-app/mobile-api/manager-v2/momo/request-card-payment/{amount}")
    @Headers("Accept: application/json")
    Call<CardPaymentResponse> requestCardPayment(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("amount") Integer amount
    );

    /**
     * Three path values are substituted in order: transaction type, phone, then amount. All three
     * are percent-encoded as path segments, and none may be null.
     */
    @GET("admins-app/mobile-api/manager-v2/momo/request-momo-payment/{transaction_type}/{momo_phone}/{amount}")
    @Headers("Accept: application/json")
    Call<MoMoPaymentResponse> requestMoMoPayment(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("transaction_type") String transactionType,
            @Path("momo_phone") String momoPhone,
            @Path("amount") Integer amount
    );

    /**
     * The new admin is named by phone in the form, and the client id goes in the path.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/set-dealer-client-admin/{client_id}")
    Call<ResponseBody> setDealerClientAdmin(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("client_id") long clientId,
            @Field("phone") String phone
    );

    /**
     * Posts vault_id, type, name, a whole-number amount and a description. Any null one is dropped
     * from the form.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-new-vault-item-transaction")
    Call<ResponseBody> createVaultTransaction(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("vault_id") Long vaultId,
            @Field("type") String type,
            @Field("name") String name,
            @Field("amount") Integer amount,
            @Field("description") String description
    );

    /**
     * The amount is a boxed Integer. emptyDealerAccount posts only dealer_id, without an amount.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/credit-dealer-account")
    Call<ResponseBody> creditDealerAccount(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("dealer_id") Long dealerId,
            @Field("amount") Integer amount
    );

    /**
     * Same fields as debitEmployeeAccount, so only the path decides which operation the server
     * runs.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/credit-employee-account")
    Call<ResponseBody> creditEmployeeAccount(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("employee_id") Long employeeId,
            @Field("amount") Integer amount
    );

    /**
     * One of five document calls that pair an item id with recipient_email. Each uses a different
     * id field name, here order_id.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/document-order-item")
    Call<ResponseBody> getDocumentOrderItem(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * Same shape as getDocumentOrderItem, with the id field order_payment_id.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/document-order-payment-item")
    Call<ResponseBody> getDocumentOrderPaymentItem(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_payment_id") Long orderPaymentId,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * The id field here is inventory_id, the same name used by adjustStockFromInventoryItem.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/document-inventory-item")
    Call<ResponseBody> getDocumentInventoryItem(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("inventory_id") Long inventoryId,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * Same document pattern, with the id field stock_order_id.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/document-stock-order-item")
    Call<ResponseBody> getDocumentStockOrderItem(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("stock_order_id") Long stockOrderId,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * Same document pattern, with the id field e_order_id.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/document-e-order-item")
    Call<ResponseBody> getDocumentEOrderItem(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("e_order_id") Long eOrderId,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * spenderId and isOnlyPending are primitives, so they are always sent: a spender id of 0 goes
     * out as spender_id=0, never omitted. Only keyword can be left out, when it is null.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/e-order-list-by-date")
    Call<List<ServerEOrder>> getEOrderListByDate(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("keyword") String keyword,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo,
            @Field("spender_id") long spenderId,
            @Field("is_only_pending") boolean isOnlyPending
            );

    /**
     * Posts the order id and a family string, and decodes the updated ServerEOrder.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/set-e-order-family")
    Call<ServerEOrder> setEOrderFamily(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("family") String family
    );

    /**
     * Same fields as timestampOrder, posted to the EOrder path and decoded as ServerEOrder.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/timestamp-e-order")
    Call<ServerEOrder> timestampEOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("date") Long date,
            @Field("pin_code") String pinCode
    );

    /**
     * Sends order_id and pin_code. The same form is used by approveEOrder.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/delete-e-order")
    Call<ServerEOrder> deleteEOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );

    /**
     * Same request shape as deleteEOrder, on the approve path.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/approve-e-order")
    Call<ServerEOrder> approveEOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );

    /**
     * The EOrderCreateRB body is serialised by the converter, not form-encoded.
     */
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-e-order")
    Call<ServerEOrder> createEOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Body EOrderCreateRB body
    );

    /**
     * The keyword is a form field here, so a null keyword is simply omitted. The date bounds are
     * primitives and always sent.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/p-order-list-by-date")
    Call<List<POrder>> getPOrderListByDate(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("keyword") String keyword,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );

    /**
     * Same form as getPOrderListByDate, decoded as a List of OOrder.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/o-order-list-by-date")
    Call<List<OOrder>> getOOrderListByDate(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("keyword") String keyword,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );

    /**
     * The InventoryCreateRB is sent as a converter-serialised body, and the created record is
     * decoded as ServerInventory.
     */
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-inventory")
    Call<ServerInventory> createInventory(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Body InventoryCreateRB body
    );

    /**
     * Sends only the two primitive date bounds, with no warehouse. getWarehouseInventoryList adds
     * warehouse_id.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/inventory-list-by-date")
    Call<List<ServerInventory>> getInventoryListByDate(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );

    /**
     * Sends the same OrderCreateRB body type as createPOrder and createOOrder. Only the path and
     * the decoded result type differ.
     */
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-order")
    Call<ServerOrder> createOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Body OrderCreateRB body
    );

    /**
     * Same body as createOrder, decoded into OOrder instead.
     */
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-o-order")
    Call<OOrder> createOOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Body OrderCreateRB body
    );

    /**
     * actualQuantity follows the Double.toString format, for example 7.0 is sent as "7.0". The
     * target is an inventory line, not a warehouse product.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/adjust-inventory-product-qty")
    Call<ResponseBody> adjustInventoryProductQty(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("inventory_product_id") Long inventoryProductId,
            @Field("actual_quantity") Double actualQuantity
    );

    /**
     * All three fields are primitives and always present, so warehouse 0 would be sent as
     * warehouse_id=0.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/warehouse-stock-order-list")
    Call<List<ServerStockOrder>> getWarehouseStockOrderList(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") long warehouseId,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );

    /**
     * The StockOrderCreateRB is serialised as the body, and the created order is decoded as
     * ServerStockOrder.
     */
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/create-stock-order")
    Call<ServerStockOrder> createStockOrder(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Body StockOrderCreateRB body
    );

    /**
     * Sends the inventory id with a pin code and decodes the resulting ServerInventory.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/adjust-stock-from-inventory-item")
    Call<ServerInventory> adjustStockFromInventoryItem(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("inventory_id") Long inventoryId,
            @Field("pin_code") String pinCode
    );

    /**
     * Same form as adjustStockFromInventoryItem, on the delete path.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/delete-inventory-item")
    Call<ServerInventory> deleteInventoryItem(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("inventory_id") Long inventoryId,
            @Field("pin_code") String pinCode
    );

    /**
     * Posts product_id alone and decodes the Product entity from the response.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/delete-product")
    Call<Product> deleteProduct(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId
    );

    /**
     * Same fields as getWarehouseStockOrderList, decoded as a List of ServerInventory.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/warehouse-inventory-list")
    Call<List<ServerInventory>> getWarehouseInventoryList(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") long warehouseId,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );

    /**
     * The typed counterpart of getDocumentWarehouseStockReport: the same warehouse and date fields
     * without a recipient, decoded as WarehouseStockReport.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("admins-app/mobile-api/manager-v2/warehouse-stock-report")
    Call<WarehouseStockReport> getWarehouseStockReport(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") Long warehouseId,
            @Field("date") Long date
    );

}
