/*
 * Declares the Retrofit endpoints under admins-app/mobile-api/support-v2 for warehouses, products
 * and their parent and component links, product photos and terminals, along with the dashboard,
 * sync and update-URL reads. Every method takes the Authorization, terminalUID and terminalModel
 * headers and asks for JSON, so callers need all three values for each request. Every POST except
 * the photo upload is form-encoded, and its @Field names set the body keys; the photo goes as a
 * multipart POST. Replies come back as the changed Warehouse, Product or Terminal, as an edit or
 * info response, or as a raw ResponseBody.
 */
package net.dortato.zainmalonga.digibox_lib.model.api.admins;

import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ProductEditResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ProductInfoResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.StockManagerAppDashboardResponse;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.StockManagerAppSyncResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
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
 * Some methods name the parameter authorization and others pin, but both fill the same
 * Authorization header; Retrofit goes only by the annotation value.
 */
public interface SupportAppApi {

    /**
     * A null Long drops warehouse_id from the body, so (…, null, "W1", "Main") posts only
     * erp_code=W1&warehouse_name=Main.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/create-new-warehouse")
    @Headers("Accept: application/json")
    Call<Warehouse> createNewWarehouse
            (
                    @Header("Authorization") String authorization,
                    @Header("terminalUID") String terminalUID,
                    @Header("terminalModel") String terminalModel,
                    @Field("warehouse_id") Long warehouseId,
                    @Field("erp_code") String erpCode,
                    @Field("warehouse_name") String warehouseName
            );













    /**
     * product_id is the only body field, and the Product in the reply is parsed from JSON.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/delete-product")
    @Headers("Accept: application/json")
    Call<Product> deleteProduct
            (
                    @Header("Authorization") String pin,
                    @Header("terminalUID") String terminalUID,
                    @Header("terminalModel") String terminalModel,
                    @Field("product_id") Long productId
            );







    /**
     * A form POST is used to read data here: the single product_id field picks the product, and
     * the reply parses into ProductInfoResponse.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/product-info")
    @Headers("Accept: application/json")
    Call<ProductInfoResponse> productInfo
            (
                    @Header("Authorization") String pin,
                    @Header("terminalUID") String terminalUID,
                    @Header("terminalModel") String terminalModel,
                    @Field("product_id") Long productId
            );


    /**
     * Both ids are needed, product_id for the product and component_product_id for the link to
     * remove; the reply has the same ProductEditResponse type that the set calls return.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/unset-product-component")
    @Headers("Accept: application/json")
    Call<ProductEditResponse> unsetProductComponent(
            @Header("Authorization") String pin,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId,
            @Field("component_product_id") Long componentProductId
    );




    /**
     * This is the reverse of setProductParent for the pair product_id and parent_product_id, and
     * it sends no quantity field.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/unset-product-parent")
    @Headers("Accept: application/json")
    Call<ProductEditResponse> unsetProductParent(
            @Header("Authorization") String pin,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId,
            @Field("parent_product_id") Long parentProductId
    );



    /**
     * recipient_email is the only field, and the reply is returned raw, so the caller reads and
     * closes the ResponseBody.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/document-product-list")
    @Headers("Accept: application/json")
    Call<ResponseBody> getDocumentProductList
            (
                    @Header("Authorization") String pin,
                    @Header("terminalUID") String terminalUID,
                    @Header("terminalModel") String terminalModel,
                    @Field("recipient_email") String recipientEmail
            );



    /**
     * By default the boxed Double is written in its string form, so 2.5 is sent as
     * quantity_in_parent=2.5 and 2.0 as 2.0; a null value leaves the field out.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/set-product-parent")
    @Headers("Accept: application/json")
    Call<ProductEditResponse> setProductParent(
            @Header("Authorization") String pin,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId,
            @Field("parent_product_id") Long parentProductId,
            @Field("quantity_in_parent") Double quantityInParent
    );

    /**
     * Mirrors setProductParent from the other side, sending component_product_id and
     * quantity_in_group in place of parent_product_id and quantity_in_parent.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/set-product-component")
    @Headers("Accept: application/json")
    Call<ProductEditResponse> setProductComponent(
            @Header("Authorization") String pin,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId,
            @Field("component_product_id") Long componentProductId,
            @Field("quantity_in_group") Double quantityInGroup
    );







    @Multipart
    @POST("admins-app/mobile-api/support-v2/set-product-photo/{product_id}")
    @Headers("Accept: application/json")
    Call<Product> setProductPhoto(
            @Header("Authorization") String pin,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Path("product_id") Long productId,
            @Part MultipartBody.Part photo
    );


    /**
     * A read-only GET with no body whose reply parses into StockManagerAppDashboardResponse.
     */
    @GET("admins-app/mobile-api/support-v2/dashboard")
    @Headers("Accept: application/json")
    Call<StockManagerAppDashboardResponse> loadDashboardData(
            @Header("Authorization") String pin,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );


    /**
     * Has the same path name as the partner update-URL call, but under support-v2 and with the two
     * terminal headers; the body is returned raw.
     */
    @GET("admins-app/mobile-api/support-v2/app-update-url")
    @Headers("Accept: application/json")
    Call<ResponseBody> getAppUpdateURL(
            @Header("Authorization") String pin,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );


    /**
     * The reply parses into StockManagerAppSyncResponse; a null terminalUID or terminalModel drops
     * that header rather than sending it empty.
     */
    @GET("admins-app/mobile-api/support-v2/sync")
    @Headers("Accept: application/json")
    Call<StockManagerAppSyncResponse> sync(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel
    );



    /**
     * Posts only warehouse_id and returns the Warehouse parsed from the reply.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/reset-warehouse")
    @Headers("Accept: application/json")
    Call<Warehouse> resetWarehouse(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") Long warehouseId
    );



    /**
     * Keyed by product_id alone with no warehouse field, and answered with a raw ResponseBody
     * rather than an entity.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/reset-warehouse-product")
    @Headers("Accept: application/json")
    Call<ResponseBody> resetWarehouseProduct(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("product_id") Long productId
    );

    /**
     * terminal_id is the only body field, and the reply parses into the affected Terminal.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/delete-terminal")
    @Headers("Accept: application/json")
    Call<Terminal> deleteTerminal
            (
                    @Header("Authorization") String pin,
                    @Header("terminalUID") String terminalUID,
                    @Header("terminalModel") String terminalModel,
                    @Field("terminal_id") Long terminalId
            );


    /**
     * Both ids go in one form body, so terminal 4 and warehouse 9 post
     * terminal_id=4&warehouse_id=9.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/set-terminal-warehouse")
    @Headers("Accept: application/json")
    Call<Terminal> setTerminalWarehouse(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("terminal_id") Long terminalId,
            @Field("warehouse_id") Long warehouseId
    );


    /**
     * Sends the same single warehouse_id body as resetWarehouse and parses the Warehouse from the
     * reply.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/delete-warehouse")
    @Headers("Accept: application/json")
    Call<Warehouse> deleteWarehouse(
            @Header("Authorization") String authorization,
            @Header("terminalUID") String terminalUID,
            @Header("terminalModel") String terminalModel,
            @Field("warehouse_id") Long warehouseId
    );



    /**
     * The five flags are primitive booleans, so each is always sent as true or false and can never
     * be left out, while a null productId or unitPrice drops that field; unitPrice 12.5 with
     * isSalable true sends unit_price=12.5 and is_salable=true.
     */
    @FormUrlEncoded
    @POST("admins-app/mobile-api/support-v2/create-new-product")
    @Headers("Accept: application/json")
    Call<Product> createNewProduct
            (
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
}
