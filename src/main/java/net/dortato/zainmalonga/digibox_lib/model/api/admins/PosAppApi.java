/*
 * Declares the Retrofit HTTP endpoints that a point-of-sale terminal calls on the admins-app
 * pos-v2 service: dashboard and sync loads, order creation and lifecycle, warehouses and stock,
 * products, inventories, customer accounts, reports and payment requests. Every method sends the
 * same four request headers: an Authorization token plus terminalUID, terminalModel and
 * serialNumber describing the calling device. Every method also declares Accept: application/json.
 * Requests take one of four shapes: form-encoded fields, a request-body object run through the
 * Retrofit instance's converter, one multipart upload, or a bare GET whose only inputs are path
 * segments. Each method returns an unexecuted Call, which the caller runs with execute or enqueue.
 * The interface holds no state and imposes no call order, so each request stands alone.
 */
package net.dortato.zainmalonga.digibox_lib.model.api.admins;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.AccountJournalEntry;
import net.dortato.zainmalonga.digibox_lib.model.pojos.CustomerAccountDetail;
import net.dortato.zainmalonga.digibox_lib.model.pojos.CustomerPayment;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OrderPayment;
import net.dortato.zainmalonga.digibox_lib.model.pojos.POrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerEOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerInventory;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerStockOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.TerminalCashReport;
import net.dortato.zainmalonga.digibox_lib.model.pojos.TerminalSalesReport;
import net.dortato.zainmalonga.digibox_lib.model.pojos.WarehouseStockReport;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies.EOrderCreateRB;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies.InventoryCreateRB;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies.OrderCreateRB;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies.StockOrderCreateRB;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.CardPaymentResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.MoMoPaymentResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.POSAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.POSAppSyncResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ProductEditResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ProductInfoResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ServerInventoryItemResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;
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
 * Retrofit.create builds the implementation. Retrofit.Builder.baseUrl rejects a base URL whose
 * path does not end in a slash, and every path here is relative, with no leading slash. So with a
 * base of ".../api/" the dashboard call resolves to
 * ".../api/admins-app/mobile-api/pos-v2/dashboard". A returned Call can be executed only once, so
 * a retry needs call.clone().
 */
public interface PosAppApi {

    @Headers({"Accept: application/json"})
    @GET("admins-app/mobile-api/pos-v2/dashboard")
    Call<POSAppDashboardResponse> loadDashboardData(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber
    );


    /**
     * Takes the same four headers as loadDashboardData but hits a different path and parses a
     * POSAppSyncResponse. Nothing here ties the two calls together or fixes their order.
     */
    @Headers({"Accept: application/json"})
    @GET("admins-app/mobile-api/pos-v2/sync")
    Call<POSAppSyncResponse> sync(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber
    );


    @Headers({"Accept: application/json"})
    @GET("admins-app/mobile-api/pos-v2/seize-o-order/{order_id}")
    Call<OOrder> seizeOOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Path("order_id") Long orderId
    );

    /**
     * The form body is written as order_id=...&pin_code=..., with each value URL-encoded. A null
     * argument is left out of the body entirely: order 12 with a null PIN sends just
     * "order_id=12".
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/process-o-order")
    Call<OOrder> processOOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );


    /**
     * Same two-field body as processOOrder. Only the path differs, so the method chosen is all
     * that selects the operation.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/deliver-o-order")
    Call<OOrder> deliverOOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );


    /**
     * Sends one form field, warehouse_id; a null id leaves the form with no fields. The response
     * is parsed into a Warehouse.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/reset-warehouse")
    Call<Warehouse> resetWarehouse(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("warehouse_id") Long id
    );


    /**
     * Same single-field shape as resetWarehouse. The result is also parsed as a Warehouse, so the
     * caller gets an object back, not a bare status.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/delete-warehouse")
    Call<Warehouse> deleteWarehouse(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("warehouse_id") Long id
    );

    /**
     * Sends warehouse_id, erp_code and warehouse_name. Each is a boxed or reference type, so any
     * null among them is dropped from the form rather than sent as an empty value.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/create-new-warehouse")
    Call<Warehouse> createNewWarehouse(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("warehouse_id") Long id,
            @Field("erp_code") String erpCode,
            @Field("warehouse_name") String warehouseName
    );


    /**
     * Takes only product_id and parses the response as a Product.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/delete-product")
    Call<Product> deleteProduct(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("product_id") Long id
    );

    /**
     * The five flags are primitive booleans, so each is always present as "true" or "false".
     * unitPrice is a boxed Double written with its toString form, so 2.5 becomes "2.5" and 1500
     * becomes "1500.0". A null price is omitted.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/create-new-product")
    Call<Product> createNewProduct(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("product_id") Long id,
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
     * overdraft follows the same Double rule as unitPrice in createNewProduct. A null overdraft,
     * phone or name is simply absent from the body.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/create-new-customer-account")
    Call<CustomerAccountDetail> createNewCustomer(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("customer_id") Long id,
            @Field("erp_code") String erpCode,
            @Field("phone") String phone,
            @Field("name") String name,
            @Field("overdraft") Double overdraft
    );

    /**
     * The headers describe the calling device, while the uuid, model and name fields carry the
     * terminal being registered. The two sets are passed independently, so the caller must fill
     * both.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/create-new-terminal")
    Call<Terminal> createNewTerminal(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("uuid") String uuid,
            @Field("model") String model,
            @Field("name") String name
    );

    /**
     * Returns a raw ResponseBody instead of a parsed object. After a successful call the caller
     * must read it or close it so the underlying connection is released.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/reset-warehouse-product")
    Call<ResponseBody> resetWarehouseProduct(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("product_id") Long id
    );

    /**
     * date is a boxed Long sent as its decimal string, so 1700000000000 becomes "1700000000000".
     * It is dropped when null, as is warehouse_id.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/warehouse-stock-report")
    Call<WarehouseStockReport> getWarehouseStockReport(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("warehouse_id") Long id,
            @Field("date") Long timestamp
    );

    /**
     * Sends the same warehouse_id and date as getWarehouseStockReport plus recipient_email. It
     * returns an unparsed ResponseBody, which must be closed like any other.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/document-warehouse-stock-report")
    Call<ResponseBody> getDocumentWarehouseStockReport(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("warehouse_id") Long id,
            @Field("date") Long timestamp,
            @Field("recipient_email") String recipientEmail
    );


    /**
     * quantity_in_parent is a Double written through toString, so 6 becomes "6.0". All three
     * arguments are boxed and are omitted when null.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/set-product-parent")
    Call<ProductEditResponse> setProductParent(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("product_id") Long productId,
            @Field("parent_product_id") Long parentProductId,
            @Field("quantity_in_parent") Double quantityInParent
    );

    /**
     * Takes both product ids, like setProductParent, but no quantity. It returns the same
     * ProductEditResponse type.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/unset-product-parent")
    Call<ProductEditResponse> unsetProductParent(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("product_id") Long productId,
            @Field("parent_product_id") Long parentProductId
    );

    /**
     * Mirrors setProductParent with component_product_id and quantity_in_group in place of the
     * parent fields, under the same null-omission rule.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/set-product-component")
    Call<ProductEditResponse> setProductComponent(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("product_id") Long productId,
            @Field("component_product_id") Long componentProductId,
            @Field("quantity_in_group") Double quantityInGroup
    );

    /**
     * Mirrors unsetProductParent for components: two ids and no quantity.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/unset-product-component")
    Call<ProductEditResponse> unsetProductComponent(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("product_id") Long productId,
            @Field("component_product_id") Long componentProductId
    );

    @Multipart
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/set-product-photo/{product_id}")
    Call<Product> setProductPhoto(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Path("product_id") Long productId,
            @Part MultipartBody.Part photoFile
    );


    /**
     * Sends four form fields describing a warehouse, a product, its parent and parent_quantity.
     * Each is boxed and omitted when null, so a partial call still reaches the server with fewer
     * fields.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/produce-stock-from-parent-product")
    Call<ResponseBody> produceStockFromParentProduct(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("warehouse_id") Long warehouseId,
            @Field("product_id") Long productId,
            @Field("parent_product_id") Long parentProductId,
            @Field("parent_quantity") Double parentQuantity
    );

    /**
     * actual_quantity is a Double written through toString. narration is sent URL-encoded, so
     * spaces and symbols in free text are escaped in the body.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/adjust-product-stock-level")
    Call<ResponseBody> adjustProductStockLevel(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("warehouse_id") Long warehouseId,
            @Field("product_id") Long productId,
            @Field("actual_quantity") Double actualQuantity,
            @Field("narration") String narration
    );


    /**
     * Mixes a path value with form fields. orderId fills {order_id}, while phone, date_from and
     * date_to go in the body. orderId and both dates are primitive longs, so they are always sent,
     * and 0 is sent as "0"; only a null phone is dropped.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/order-payments-by-date/{order_id}")
    Call<List<OrderPayment>> getTerminalOrderPaymentsByDate(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("phone") String phone,
            @Path("order_id") long orderId,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );

    /**
     * checkoutMethod becomes a URL-encoded path segment, so a space becomes "%20". A null value
     * throws. The primitive date bounds are always present in the form body.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/order-list-by-date/{checkout_method}")
    Call<List<ServerOrder>> getTerminalOrderListByDate(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Path("checkout_method") String checkoutMethod,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );

    /**
     * A GET with no date inputs at all; only the checkout method path segment varies. It returns
     * the same ServerOrder list type as the by-date variant.
     */
    @Headers({"Accept: application/json"})
    @GET("admins-app/mobile-api/pos-v2/order-list-today/{checkout_method}")
    Call<List<ServerOrder>> getTerminalOrderListToday(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Path("checkout_method") String checkoutMethod
    );

    /**
     * Same shape as getTerminalOrderListToday with a different path. It also takes no date
     * parameters.
     */
    @Headers({"Accept: application/json"})
    @GET("admins-app/mobile-api/pos-v2/order-list-yesterday/{checkout_method}")
    Call<List<ServerOrder>> getTerminalOrderListYesterday(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Path("checkout_method") String checkoutMethod
    );


    /**
     * Sends inventory_product_id and actual_quantity; the quantity is written through Double's
     * toString form. The result is an unparsed ResponseBody, which must be closed.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/adjust-inventory-product-qty")
    Call<ResponseBody> adjustInventoryProductQty(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("inventory_product_id") Long inventoryProductId,
            @Field("actual_quantity") Double actualQuantity
    );


    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/create-order")
    Call<ServerOrder> createOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Body OrderCreateRB orderCreateRB
    );


    /**
     * Uses the same OrderCreateRB as createOrder. Only the path and the parsed response type,
     * OOrder, differ.
     */
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/create-o-order")
    Call<OOrder> createOOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Body OrderCreateRB orderCreateRB
    );


    /**
     * Again takes an OrderCreateRB. Here the response is parsed as a POrder.
     */
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/create-p-order")
    Call<POrder> createPOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Body OrderCreateRB orderCreateRB
    );


    /**
     * Takes the separate EOrderCreateRB body type and parses the result as a ServerEOrder.
     */
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/create-e-order")
    Call<ServerEOrder> createEOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Body EOrderCreateRB eOrderCreateRB
    );


    /**
     * Sends the order id, a boxed Long date and pin_code as form fields; any null among them is
     * omitted.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/timestamp-order")
    Call<ServerOrder> timestampOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("order_id") Long orderId,
            @Field("date") Long date,
            @Field("pin_code") String pinCode
    );


    /**
     * amount is a boxed Integer. A null amount leaves the form with no fields, and 250 is sent as
     * "250".
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/transfer-bonus-balance")
    Call<ResponseBody> transferBonusBalance(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("amount") Integer amount
    );

    /**
     * Each delete method from here through deleteInventoryItem sends an id and pin_code as form
     * fields, differing only in path and response type.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/delete-order")
    Call<ServerOrder> deleteOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );

    /**
     * Identifies the payment by payment_id rather than order_id and parses an OrderPayment.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/delete-order-payment")
    Call<OrderPayment> deleteOrderPayment(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("payment_id") Long paymentId,
            @Field("pin_code") String pinCode
    );

    /**
     * Same two fields as deleteOrder but parses an OOrder.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/delete-o-order")
    Call<OOrder> deleteOOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );

    /**
     * Same two fields, parsed as a POrder.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/delete-p-order")
    Call<POrder> deletePOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );

    /**
     * Same two fields, parsed as a ServerEOrder.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/delete-e-order")
    Call<ServerEOrder> deleteEOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("order_id") Long orderId,
            @Field("pin_code") String pinCode
    );

    /**
     * Uses inventory_id plus pin_code and parses a ServerInventory.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/delete-inventory-item")
    Call<ServerInventory> deleteInventoryItem(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("inventory_id") Long inventoryId,
            @Field("pin_code") String pinCode
    );

    /**
     * Sends only product_id and parses a ProductInfoResponse.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/product-info")
    Call<ProductInfoResponse> productInfo(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("product_id") Long productId
    );


    /**
     * amount is a primitive int, so it is always sent, with 0 sent as "0". Only a null orderId is
     * dropped from the form.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/cash-out-order")
    Call<ServerOrder> cashOutOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("order_id") Long orderId,
            @Field("amount") int amount
    );

    /**
     * Here amount is a boxed Integer, so a null amount is omitted, unlike cashOutOrder.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/cash-out-customer-balance")
    Call<ResponseBody> cashOutCustomerBalance(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("phone") String customerPhone,
            @Field("amount") Integer amount
    );


    /**
     * checkoutMethod fills the path, while phone, only_unpaid and the two dates go in the form.
     * The primitive boolean and longs are always sent, so a caller cannot leave the date window
     * out.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/customer-order-list/{checkout_method}")
    Call<List<ServerOrder>> getCustomerClientOrderList(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Path("checkout_method") String checkoutMethod,
            @Field("phone") String customerPhone,
            @Field("only_unpaid") boolean onlyUnpaid,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );


    /**
     * Sends phone and a boxed amount, either omitted when null. The reply is an unparsed
     * ResponseBody, which must be closed.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/top-up-user-digibox-account")
    Call<ResponseBody> topUpUserDigiBoxAccount(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("phone") String customerPhone,
            @Field("amount") Integer amount
    );

    /**
     * The date bounds are primitive and always sent. phone is the only field that may be dropped,
     * when null.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/terminal-cash-report")
    Call<TerminalCashReport> getTerminalCashReport(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo,
            @Field("phone") String creatorPhone
    );

    /**
     * Same date pair as getTerminalCashReport but with recipient_email instead of phone. It
     * returns a ResponseBody.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/document-cash-report")
    Call<ResponseBody> getDocumentCashReport(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo,
            @Field("recipient_email") String recipientEmail
    );


    /**
     * Adds is_qty_report, always sent as "true" or "false", to the cash-report fields. The result
     * is parsed as a TerminalSalesReport.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/terminal-sales-report")
    Call<TerminalSalesReport> getTerminalSalesReport(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo,
            @Field("phone") String creatorPhone,
            @Field("is_qty_report") boolean isQtyReport
    );

    /**
     * Sends the same date pair and is_qty_report as getTerminalSalesReport plus recipient_email.
     * It has no phone field.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/document-sales-report")
    Call<ResponseBody> getDocumentSalesReport(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo,
            @Field("is_qty_report") boolean isQtyReport,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * A converter-serialized body, like createOrder. A null InventoryCreateRB makes Retrofit
     * throw.
     */
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/create-inventory")
    Call<ServerInventory> createInventory(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Body InventoryCreateRB inventoryCreateRB
    );


    /**
     * inventory_id plus pin_code, the same two-field shape as deleteInventoryItem.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/adjust-stock-from-inventory-item")
    Call<ServerInventory> adjustStockFromInventoryItem(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("inventory_id") Long inventoryId,
            @Field("pin_code") String pinCode
    );

    /**
     * The inventory id fills the path, so 7 becomes ".../get-inventory-item/7". A null id throws.
     */
    @Headers({"Accept: application/json"})
    @GET("admins-app/mobile-api/pos-v2/get-inventory-item/{inventory_id}")
    Call<ServerInventoryItemResponse> getInventoryItem(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Path("inventory_id") Long inventoryId
    );


    /**
     * All three fields are primitive longs, so the warehouse and both bounds are always sent.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/warehouse-inventory-list")
    Call<List<ServerInventory>> getWarehouseInventoryList(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("warehouse_id") long warehouseId,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );


    /**
     * Sends inventory_id and recipient_email and returns an unparsed body.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/document-inventory-item")
    Call<ResponseBody> getDocumentInventoryItem(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("inventory_id") Long inventoryId,
            @Field("recipient_email") String recipientEmail
    );
    /**
     * The same primitive date window as getWarehouseInventoryList without the warehouse_id field.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/inventory-list-by-date")
    Call<List<ServerInventory>> getInventoryListByDate(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );

    /**
     * Every field is boxed, so any of warehouse, product, bounds or recipient can be omitted by
     * passing null.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/document-latest-warehouse-transactions")
    Call<ResponseBody> getDocumentLatestWarehouseTransactions(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("warehouse_id") Long warehouseId,
            @Field("product_id") Long productId,
            @Field("date_from") Long dateFrom,
            @Field("date_to") Long dateTo,
            @Field("recipient_email") String recipientEmail
    );


    /**
     * Same primitive warehouse-plus-window shape as getWarehouseInventoryList, parsed as
     * ServerStockOrder entries.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/warehouse-stock-order-list")
    Call<List<ServerStockOrder>> getWarehouseStockOrderList(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("warehouse_id") long warehouseId,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );
    /**
     * The date window alone, always sent, with no warehouse filter.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/stock-order-list-by-date")
    Call<List<ServerStockOrder>> getStockOrderListByDate(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );


    /**
     * Sends stock_order_id and recipient_email and returns a ResponseBody that must be closed.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/document-stock-order-item")
    Call<ResponseBody> getDocumentStockOrderItem(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("stock_order_id") Long stockOrderId,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * A converter-serialized StockOrderCreateRB body. Retrofit throws on a null body argument.
     */
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/create-stock-order")
    Call<ServerStockOrder> createStockOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Body StockOrderCreateRB stockOrderCreateRB
    );


    @GET("admins-app/mobile-api/pos-v2/latest-employee-account-transactions")
    @Headers({"Accept: application/json"})
    Call<List<AccountJournalEntry>> getLatestEmployeeAccountTransactions(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber
    );

    /**
     * Same header-only GET shape as getLatestEmployeeAccountTransactions, with a different path.
     */
    @GET("admins-app/mobile-api/pos-v2/latest-employee-bonus-account-transactions")
    @Headers({"Accept: application/json"})
    Call<List<AccountJournalEntry>> getLatestEmployeeBonusAccountTransactions(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber
    );


    /**
     * customerId fills the path and throws when null. The reply is parsed as the same
     * CustomerAccountDetail type that createNewCustomer returns.
     */
    @GET("admins-app/mobile-api/pos-v2/customer-account-info/{customer_id}")
    @Headers({"Accept: application/json"})
    Call<CustomerAccountDetail> getCustomerAccountInfo(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Path("customer_id") Long customerId
    );


    /**
     * amount is a primitive int and is always sent; only a null customerId is omitted.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/make-customer-payment")
    Call<CustomerPayment> makeCustomerPayment(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("customer_id") Long customerId,
            @Field("amount") int amount
    );


    /**
     * keyword is URL-encoded in the form and dropped when null. is_only_pending and both bounds
     * are primitives and always present.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/e-order-list-by-date")
    Call<List<ServerEOrder>> getEOrderListByDate(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("keyword") String keyword,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo,
            @Field("is_only_pending") boolean isOnlyPending
    );


    /**
     * Sends e_order_id and recipient_email and returns a raw body.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/document-e-order-item")
    Call<ResponseBody> getDocumentEOrderItem(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("e_order_id") Long eOrderId,
            @Field("recipient_email") String recipientEmail
    );


    /**
     * Sends order_id and recipient_email and returns a raw body.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/document-order-item")
    Call<ResponseBody> getDocumentOrderItem(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("order_id") Long orderId,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * Sends order_payment_id and recipient_email and returns a raw body.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/document-order-payment-item")
    Call<ResponseBody> getDocumentOrderPaymentItem(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("order_payment_id") Long orderPaymentId,
            @Field("recipient_email") String recipientEmail
    );


    /**
     * The id fills {order_id}, so a null id throws before any request is sent.
     */
    @Headers({"Accept: application/json"})
    @GET("admins-app/mobile-api/pos-v2/get-p-order/{order_id}")
    Call<POrder> getPOrder(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Path("order_id") Long orderId
    );

    /**
     * keyword may be omitted by passing null; the primitive date bounds are always sent.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/p-order-list-by-date")
    Call<List<POrder>> getPOrderListByDate(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("keyword") String keyword,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );


    /**
     * Same three-field shape as getPOrderListByDate, parsed as OOrder entries.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/o-order-list-by-date")
    Call<List<OOrder>> getOOrderListByDate(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("keyword") String keyword,
            @Field("date_from") long dateFrom,
            @Field("date_to") long dateTo
    );


    /**
     * Unlike the other report methods, both bounds are boxed Longs here and may be omitted. is_pdf
     * is a primitive and always sent.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/document-expense-report")
    Call<ResponseBody> loadDocumentExpenseReport(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("date_from") Long dateFrom,
            @Field("date_to") Long dateTo,
            @Field("is_pdf") boolean isPdf,
            @Field("recipient_email") String recipientEmail
    );

    /**
     * Takes recipient_email as its only form field; a null recipient leaves the form with no
     * fields.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("admins-app/mobile-api/pos-v2/document-product-list")
    Call<ResponseBody> getDocumentProductList(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Field("recipient_email") String recipientEmail
    );


    /**
     * The reply is left as a raw ResponseBody, so the caller decodes it, for example with
     * string(), which reads the whole body and closes it.
     */
    @Headers({"Accept: application/json"})
    @GET("admins-app/mobile-api/pos-v2/app-update-url")
    Call<ResponseBody> getAppUpdateURL(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber
    );


    /**
     * All three values go into path segments. With transaction type "a", phone "b" and amount 500,
     * the URL ends ".../momo/request-momo-payment/a/b/500". A null in any of the three throws when
     * the request is built.
     */
    @Headers({"Accept: application/json"})
    @GET("admins-app/mobile-api/pos-v2/momo/request-momo-payment/{transaction_type}/{momo_phone}/{amount}")
    Call<MoMoPaymentResponse> requestMoMoPayment(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Path("transaction_type") String transactionType,
            @Path("momo_phone") String momoPhone,
            @Path("amount") Integer amount
    );


    /**
     * amount is a boxed Integer used as a path segment, so 500 gives
     * ".../request-card-payment/500", and a null amount throws rather than being skipped.
     */
    @Headers({"Accept: application/json"})
    @GET("admins-app/mobile-api/pos-v2/momo/request-card-payment/{amount}")
    Call<CardPaymentResponse> requestCardPayment(
            @Header("Authorization") String token,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Header("serialNumber") String terminalSerialNumber,
            @Path("amount") Integer amount
    );

}
