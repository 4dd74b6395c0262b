/*
 * Serves as the shared view model for the app's screens and works over two stores. Static methods
 * read and write the local AppDatabase (products and their parent and component links, warehouses,
 * stock orders, inventories, orders, e-orders and the cart lines of each) by calling DAOs directly
 * on the caller's thread. Instance methods send Retrofit requests and publish each outcome as an
 * ApiDataWrapper on a public MutableLiveData that screens observe. Every request carries the
 * LocalStorage token header and the terminal's UID, model and serial number. A non-success reply
 * becomes a parsed ApiException, 401 and 403 also close the session, and transport failures become
 * a 408 error. Drafts are built locally with the static helpers and then submitted; a successful
 * submit deletes the local draft, and sync replaces the catalogue tables.
 */
package net.dortato.zainmalonga.digibox_pos_phone;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.ApiDataWrapper;
import net.dortato.zainmalonga.digibox_lib.model.ApiException;
import net.dortato.zainmalonga.digibox_lib.model.LocalStorage;
import net.dortato.zainmalonga.digibox_lib.model.api.admins.EmployeesAppApi;
import net.dortato.zainmalonga.digibox_lib.model.api.admins.PosAppApi;
import net.dortato.zainmalonga.digibox_lib.model.pojos.AccountJournalEntry;
import net.dortato.zainmalonga.digibox_lib.model.pojos.CustomerAccountDetail;
import net.dortato.zainmalonga.digibox_lib.model.pojos.CustomerPayment;
import net.dortato.zainmalonga.digibox_lib.model.pojos.FileDownload;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OOrderItem;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OrderPayment;
import net.dortato.zainmalonga.digibox_lib.model.pojos.POrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.POrderItem;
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
import net.dortato.zainmalonga.digibox_lib.model.room.AppDatabase;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.CartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.ECartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.InventoryCartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.StockCartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.CartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.ECartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.EOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.InventoryCartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockCartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductComponent;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductParent;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.EOrderTransactionFamily;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.StockTransactionFamily;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The storage service, both API clients and the database handle are static and are taken from the
 * AppDelegate singleton once, when the class is first loaded, so every AppVM instance and every
 * static helper shares them. Only the MutableLiveData fields belong to an instance, so a screen
 * sees results only for requests it sent through its own AppVM. Several fields are shared by more
 * than one request method; an observer cannot tell which request produced a value except by the
 * type it carries.
 */
@SuppressWarnings({"unused", "UsedShadowedVariable"})
public class AppVM extends AndroidViewModel {

    private Application application;
    // Source of the company, employee, terminal trade and cached dashboard that the static getters
    // return. It is also asked for the token header on every request, not once at load, so a token
    // stored after this class is loaded is still sent on the next call.
    private static LocalStorage localStorage = AppDelegate.getInstance().getLocalStorageService();
    // Used only by test(); every other request in the class goes through the POS client below.
    private static EmployeesAppApi employeesAppApi = AppDelegate.getInstance().getApiServiceBuilder().create(EmployeesAppApi.class);
    // Client for every request except test(); Retrofit builds it from the interface, so each
    // method here maps to one endpoint declared in PosAppApi.
    private static PosAppApi api = AppDelegate.getInstance().getApiServiceBuilder().create(PosAppApi.class);
    // Each static helper calls these DAOs directly and adds no threading of its own, so whether a
    // call blocks depends entirely on the thread the caller is on. The network callbacks also use
    // it from inside onResponse.
    private static AppDatabase appDatabase = AppDelegate.getInstance().getAppDatabase();

    // Passes the Application to AndroidViewModel and keeps a reference to it; all data access
    // still goes through the static fields, not through this instance.
    public AppVM(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    // Reads through to LocalStorage on every call; nothing is cached in this class, so the value
    // reflects whatever was last saved there.
    public static Client getCompany(){
        return localStorage.getCompany();
    }

    // Returns the employee held by LocalStorage at the time of the call, with no network or
    // database access.
    public static Employee getEmployee(){ return localStorage.getEmployee(); }

    // Returns the dashboard that loadDashboardData last saved to LocalStorage on a successful
    // reply; a failed load leaves the earlier saved value in place.
    public static POSAppDashboardResponse getPOSAppDashboardResponse(){
        return localStorage.getPOSAppDashboardResponse();
    }

    // Plain read of the terminal trade value kept in LocalStorage.
    public static  String getTerminalTrade(){ return localStorage.getTerminalTrade(); }

    //region PRODUCTS
    public static void storeProduct(Product p){
        // Inserts or replaces one product row through the DAO's store method; the product create,
        // edit, photo and link callbacks below call it with the server's reply so local searches
        // see the change at once.
        appDatabase.productDao().store(p);
    }
    public static void storeProductParent(ProductParent pp){
        // Stores one parent link row; setProductParent calls it only when the server reply
        // includes a link.
        appDatabase.productParentDao().store(pp);
    }

    // Counts product rows in the database itself without loading them, unlike the cart count
    // helpers that load a whole list.
    public static long getProductCount(){
        return appDatabase.productDao().countAll();
    }
    // Returns the number of lines, not their summed quantities, as a double: an inventory with one
    // line of 3 units and one of 5 gives 2.0. The whole line list is loaded only to take its size,
    // and an inventory with no lines gives 0.0.
    public static double getInventoryCartItemsCount(Inventory inventory){
        return  1D * getInventoryCartItems(inventory).size();
    }

    // Same rule as the inventory count: a stock order with lines of 4 and 10 units gives 2.0,
    // counting lines rather than units.
    public static double getStockOrderCartItemsCount(StockOrder order){
        return  1D * getStockOrderCartItems(order).size();
    }

    // Lines are found by the order's code string, so the order must carry the same code it had
    // when its lines were stored; the slot number plays no part in this lookup.
    public static List<StockCartItem> getStockOrderCartItems(StockOrder order){
        return appDatabase.stockCartItemDao().findByStockOrder(order.getCode());
    }

    // Lines are found by the inventory's code string; the other inventory helpers (count, clear,
    // destroy, submit) all reach the lines through this same lookup.
    public static List<InventoryCartItem> getInventoryCartItems(Inventory inventory){
        return appDatabase.inventoryCartItemDao().findByInventory(inventory.getCode());
    }


    // Stores one component link row; setProductComponent calls it only when the server reply
    // includes a component.
    public static void storeProductComponent(ProductComponent pc){
        appDatabase.productComponentDao().store(pc);
    }
    // Deletes one parent link row; unsetProductParent finds the row by product id and parent id
    // before calling this.
    public static void destroyProductParent(ProductParent pp){
        appDatabase.productParentDao().destroy(pp);;
    }
    // Deletes one component link row; unsetProductComponent locates it by product id and component
    // id first.
    public static void destroyProductComponent(ProductComponent pc){
        appDatabase.productComponentDao().destroy(pc);
    }
    // Deletes the product row only; its parent and component link rows are not touched here, and
    // local cart lines that refer to the product stay as they are.
    public static void destroyProduct(Product p){
        appDatabase.productDao().destroy(p);
    }
    // Wraps the keyword in % signs, the SQL wildcard, so "rice" is passed as "%rice%". A null
    // keyword becomes the text "%null%" through Java string concatenation, and an empty keyword
    // becomes "%%".
    public static List<Product> findProductByName(String keyword){
        return appDatabase.productDao().findByKeyword("%"+keyword+"%");
    }

    // Returns every local stock order row, which are the drafts that have not yet been removed by
    // a successful placeStockOrder or by destroyStockOrder.
    public static List<StockOrder> getAllStockOrders() {
        return appDatabase.stockOrderDao().getAll();
    }
    // Returns every local inventory row; createInventory removes a row once the server accepts it,
    // so what remains are drafts and ones whose submit failed.
    public static List<Inventory> getAllInventories() {
        return appDatabase.inventoryDao().getAll();
    }

    // Counts every stock order row in the table, whatever state it is in; placeStockOrder deletes
    // a row once the server accepts it.
    public static long getProcessingStockOrderItemsCount() {
        return appDatabase.stockOrderDao().countAll();
    }
    // Counts every inventory row in the table in the database itself, with the same meaning as
    // getAllInventories().size().
    public static long getProcessingInventoryCount() {
        return appDatabase.inventoryDao().countAll();
    }

    // Deletes the order's cart lines before the order row, so no line is left behind that points
    // at a code with no order; placeStockOrder calls this after the server accepts the order.
    public static void destroyStockOrder(StockOrder order){
        appDatabase.stockCartItemDao().destroyMany(appDatabase.stockCartItemDao().findByStockOrder(order.getCode()));
        appDatabase.stockOrderDao().destroy(order);
    }
    // Same order of steps as destroyStockOrder: the inventory's lines go first, then the inventory
    // row itself.
    public static void destroyInventory(Inventory inventory){
        appDatabase.inventoryCartItemDao().destroyMany(appDatabase.inventoryCartItemDao().findByInventory(inventory.getCode()));
        appDatabase.inventoryDao().destroy(inventory);
    }

    // Reads the transaction families that sync last wrote; sync empties and refills this table, so
    // the list reflects the latest successful sync.
    public static List<StockTransactionFamily> getAllStockTransactionFamilies() {
        return appDatabase.stockTransactionFamilyDao().getAll();
    }

    // Looks an order up by its local code; the result is whatever the DAO returns when no row has
    // that code.
    public static StockOrder getLocalStockOrder(String code){
        return appDatabase.stockOrderDao().findByCode(code);
    }
    // Inventory counterpart of getLocalStockOrder, keyed by the same kind of local code string.
    public static Inventory getLocalInventory(String code){
        return appDatabase.inventoryDao().findByCode(code);
    }

    // Writes back a stock order the caller has changed; its cart lines are stored separately and
    // are not affected.
    public static void updateLocalStockOrder(StockOrder order){
        appDatabase.stockOrderDao().update(order);
    }
    // Writes back an inventory the caller has changed, leaving its lines alone.
    public static void updateLocalInventory(Inventory inventory){
        appDatabase.inventoryDao().update(inventory);
    }

    // The six keyword searches that follow all wrap the keyword the same way and differ only in
    // which DAO query they call, each filtering products by its own combination of the salable and
    // stock-enabled flags.
    public static List<Product> findSalableProductByKeyword(String keyword){
        return appDatabase.productDao().findSalableProductByKeyword("%" + keyword + "%");
    }

    // Same wrapping as findSalableProductByKeyword, e.g. "flour" becomes "%flour%" before the
    // stock-enabled query runs.
    public static List<Product> findStockEnabledProductByKeyword(String keyword){
        return appDatabase.productDao().findStockEnabledProductByKeyword("%"+keyword+"%");
    }

    // Keyword search through the DAO's salable-only query; which flag values that query demands is
    // set in the DAO, not here.
    public static List<Product> findSalableOnlyProductByKeyword(String keyword){
        return appDatabase.productDao().findSalableOnlyProductByKeyword("%"+keyword+"%");
    }

    // Keyword search through the DAO's stock-enabled-only query.
    public static List<Product> findStockEnabledOnlyProductByKeyword(String keyword){
        return appDatabase.productDao().findStockEnabledOnlyProductByKeyword("%"+keyword+"%");
    }

    // Keyword search through the DAO's combined salable and stock-enabled query.
    public static List<Product> findSalableStockEnabledProductByKeyword(String keyword){
        return appDatabase.productDao().findSalableStockEnabledProductByKeyword("%"+keyword+"%");
    }

    // Keyword search through the DAO's query for products that are neither salable nor
    // stock-enabled.
    public static List<Product> findNonSalableNonStockEnabledProductByKeyword(String keyword){
        return appDatabase.productDao().findNonSalableNonStockEnabledProductByKeyword("%"+keyword+"%");
    }

    // Lists warehouses other than the one with this id, for example to offer destinations
    // different from a chosen source.
    public static List<Warehouse> getAllWarehousesExcept(long warehouse_id) {
        return appDatabase.warehouseDao().getAllExcept(warehouse_id);
    }
    // Reads one warehouse by numeric id; the result is whatever the DAO returns when no row has
    // that id.
    public static Warehouse findWarehouseByID(long warehouse_id) {
        return appDatabase.warehouseDao().findById(warehouse_id);
    }

    // The six list methods below mirror the keyword searches above without any keyword, each
    // through its own DAO query.
    public static List<Product> getAllSalableProducts() {
        return appDatabase.productDao().getAllSalableProducts();
    }
    public static List<Product> getAllStockEnabledProducts() {
        return appDatabase.productDao().getAllStockEnabledProducts();
    }
    public static List<Product> getAllSalableOnlyProducts() {
        return appDatabase.productDao().getAllSalableOnlyProducts();
    }
    public static List<Product> getAllStockEnabledOnlyProducts() {
        return appDatabase.productDao().getAllStockEnabledOnlyProducts();
    }
    public static List<Product> getAllSalableStockEnabledProducts() {
        return appDatabase.productDao().getAllSalableStockEnabledProducts();
    }
    public static List<Product> getAllNonSalableNonStockEnabledProducts() {
        return appDatabase.productDao().getAllNonSalableNonStockEnabledProducts();
    }
    // Stock-enabled products with the given id left out, so a product is not offered as a link to
    // itself.
    public static List<Product> getAllStockEnabledProductsExceptCurrentId(long current_id) {
        return appDatabase.productDao().getAllStockEnabledProductsExceptCurrentId(current_id);
    }

    // Returns the link rows in which the given product is the parent; the rows are those sync and
    // setProductParent stored.
    public static List<ProductParent> getAllChildrenFromProductId(long parent_id){
        return appDatabase.productParentDao().getAllChildrenFromProductId(parent_id);
    }

    // Returns the component link rows stored for the given product id.
    public static List<ProductComponent> getAllComponentsFromProductId(long parent_id){
        return appDatabase.productComponentDao().getAllFromProductId(parent_id);
    }

    //endregion

    //region PRODUCTS
    public static List<Product> findProductsByKeyword(String keyword){
        // Calls the same DAO query with the same wrapping as findProductByName, so both return the
        // same list for the same keyword.
        return appDatabase.productDao().findByKeyword("%"+keyword+"%");
    }

    // Every product row currently stored, which after a sync is the full list the server sent.
    public static List<Product> getAllProducts() {
        return appDatabase.productDao().getAll();
    }
    //endregion

    public static Inventory createNewInventory(Warehouse warehouse){
        // Builds the draft with Inventory.getInstance and stores it at once, so it is listed by
        // getAllInventories before any line is added; the returned object is the one that was
        // stored.
        Inventory inventory =  Inventory.getInstance(warehouse);
        appDatabase.inventoryDao().store(inventory);
        return inventory;
    }
    // Seeds a local inventory from a server record, again storing it before returning it.
    public static Inventory createNewInventory(ServerInventory serverInventory){
        Inventory inventory =  Inventory.getInstance(serverInventory);
        appDatabase.inventoryDao().store(inventory);
        return inventory;
    }
    public static StockOrder createNewStockOrder(String type, String slot_number, Warehouse src_warehouse, Warehouse dst_warehouse){
        // Creates and stores a stock order carrying its type, slot number and source and
        // destination warehouses; later cart lookups key on its code and slot number.
        StockOrder order = StockOrder.getInstance(type, slot_number, src_warehouse, dst_warehouse);
        appDatabase.stockOrderDao().store(order);
        return order;
    }

    //region STOCK
    public static void clearStockOrderCartItems(StockOrder order) {
        // Deletes all of the order's lines but keeps the order row; there is no lock check here,
        // unlike clearOrderCartItems.
        appDatabase.stockCartItemDao().destroyMany(getStockOrderCartItems(order));
    }
    public static void clearInventoryCartItems(Inventory inventory) {
        // Deletes all of the inventory's lines and keeps the inventory row, so it can be filled
        // again.
        appDatabase.inventoryCartItemDao().destroyMany(getInventoryCartItems(inventory));
    }

    public static void removeStockCartItem(StockOrder order, StockCartItem cartItem) {
        // Deletes only this line; the order row stays even when this was its last line.
        appDatabase.stockCartItemDao().destroy(cartItem);
    }

    public static void removeInventoryCartItem(Inventory inventory, InventoryCartItem cartItem) {
        // Deletes only this inventory line; the inventory itself is kept.
        appDatabase.inventoryCartItemDao().destroy(cartItem);
    }

    public static void editStockCartItem(StockOrder order, StockCartItem cartItem,
                                         String name, double quantity){
        // Overwrites name and quantity in place with no merge and no range check, so a quantity of
        // 0 or below is stored as given.
        StockCartItemDao stockCartItemDao = appDatabase.stockCartItemDao();
        cartItem.setName(name);
        cartItem.setQuantity(quantity);
        stockCartItemDao.update(cartItem);
    }

    public static void editInventoryCartItem(Inventory inventory, InventoryCartItem cartItem,
                                         String name, double quantity){
        // Same in-place overwrite as editStockCartItem, with no merge with other lines and no
        // range check on the quantity.
        InventoryCartItemDao inventoryCartItemDao = appDatabase.inventoryCartItemDao();
        cartItem.setName(name);
        cartItem.setQuantity(quantity);
        inventoryCartItemDao.update(cartItem);
    }

    // Finds the line for this product in this order and slot, the same three-part key
    // addToStockCart uses to choose between bumping a line and adding one.
    public static StockCartItem findByProductIdOrderIdAndSlotNumber(StockOrder order, Product product){
        return appDatabase.stockCartItemDao().findByProductIdOrderIdAndSlotNumber(product.getId(),
                order.getCode(), order.getSlot_number());
    }
    // Finds the inventory line for this product in this inventory; an inventory has no slot, so
    // product id and inventory code form the key.
    public static InventoryCartItem findByProductIdAndInventoryId(Inventory inventory, Product product){
        return appDatabase.inventoryCartItemDao().findByProductIdAndInventoryId(product.getId(),
                inventory.getCode());
    }

    // Each call adds exactly one unit: scanning a product already in the order and slot raises its
    // line, e.g. from 2.0 to 3.0, otherwise a new line is built from the order and product with
    // the starting quantity set by the StockCartItem constructor.
    public static void addToStockCart(StockOrder order, Product product){
        StockCartItemDao stockCartItemDao = appDatabase.stockCartItemDao();
        StockCartItem cartItem = stockCartItemDao.findByProductIdOrderIdAndSlotNumber(product.getId(),
                order.getCode(), order.getSlot_number());
        // A match means the product is already in this order and slot, so the existing line is
        // updated instead of adding a duplicate.
        if(cartItem != null){
            cartItem.setQuantity(cartItem.getQuantity() + 1D);
            stockCartItemDao.update(cartItem);
        }else{
            stockCartItemDao.store(new StockCartItem(order, product));
        }
    }

    // Counts scans one unit at a time: a product already in the inventory goes from, say, 5.0 to
    // 6.0; otherwise a new line is stored with whatever quantity the InventoryCartItem constructor
    // sets.
    public static void addToInventoryCart(Inventory inventory, Product product){
        InventoryCartItemDao inventoryCartItemDao = appDatabase.inventoryCartItemDao();
        InventoryCartItem cartItem = inventoryCartItemDao.findByProductIdAndInventoryId(product.getId(),
                inventory.getCode());
        if(cartItem != null){
            cartItem.setQuantity(cartItem.getQuantity() + 1D);
            inventoryCartItemDao.update(cartItem);
        }else{
            inventoryCartItemDao.store(new InventoryCartItem(inventory, product));
        }
    }

    //endregion

    //region WAREHOUSES

    public static List<Warehouse> findWarehousesByKeyword(String keyword){
        // Warehouse search with the keyword wrapped in % signs, e.g. "main" becomes "%main%".
        return appDatabase.warehouseDao().findByKeyword("%"+keyword+"%");
    }

    // Every warehouse row, as sync last stored it plus any added or removed by the warehouse
    // callbacks.
    public static List<Warehouse> getAllWarehouses() {
        return appDatabase.warehouseDao().getAll();
    }
    //endregion

    public static List<Order> getAllProcessingOrderItems() {
        // Returns the DAO's processing query; getProcessingOrderItemsCount counts this same list.
        return appDatabase.orderDao().getAllProcessing();
    }

    public static List<Order> getAllLockedOrderItems() {
        // Returns the DAO's locked query; lockOrder moves an order into it by setting is_locked,
        // and placeAllLockedOrders drains it.
        return appDatabase.orderDao().getAllLocked();
    }
    public static List<EOrderTransactionFamily> getAllEOrderTransactionFamilies() {
        // Reads the e-order transaction families that sync last wrote.
        return appDatabase.eOrderTransactionFamilyDao().getAll();
    }
    public static void storeWarehouse(Warehouse w){
        // Used by the create and reset warehouse callbacks to save the server's reply locally.
        appDatabase.warehouseDao().store(w);
    }

    public static void destroyWarehouse(Warehouse w){
        // Used by the delete warehouse callback with the Warehouse the server returns.
        appDatabase.warehouseDao().destroy(w);
    }

    //region E-ORDER
    public static EOrder createNewEOrder(String type) {
        // Creates an e-order of the given type and stores it before returning it, so its code can
        // key e-cart lines straight away.
        EOrder eOrder =  EOrder.getInstance(type);
        appDatabase.eOrderDao().store(eOrder);
        return eOrder;
    }

    // Looks an e-order up by its local code.
    public static EOrder getLocalEOrder(String code){
        return appDatabase.eOrderDao().findByCode(code);
    }

    // Writes back changes to an e-order; its lines are kept in their own table and are not
    // touched.
    public static void updateLocalEOrder(EOrder order){
        appDatabase.eOrderDao().update(order);
    }

    // Sums each line's price with no quantity factor, unlike getOrderCartTotal: lines of 1500 and
    // 2500 give 4000.0, and an e-order with no lines gives 0.0.
    public static double getEOrderCartTotal(EOrder order) {
        List<ECartItem> items = getEOrderCartItems(order);
        double total = 0D;
        for(ECartItem item : items) {
            total += item.getPrice();
        }
        return total;
    }

    public static double getEOrderCartItemsCount(EOrder order){
        // Returns the number of lines as a double; the int size widens without the 1D multiply
        // used by the other counts.
        return getEOrderCartItems(order).size();
    }

    public static void clearEOrderCartItems(EOrder order) {
        // Deletes every line of this e-order and keeps the e-order row.
        appDatabase.eCartItemDao().destroyMany(getEOrderCartItems(order));
    }

    public static void removeECartItem(EOrder order, ECartItem cartItem) {
        // Deletes one e-cart line; the e-order row stays.
        appDatabase.eCartItemDao().destroy(cartItem);
    }

    public static void editECartItem(EOrder order, ECartItem cartItem,
                                          String name, double price){
        // Overwrites the line's name and price as given; two lines may end up with the same name,
        // since no merge is done here, unlike addToECart.
        ECartItemDao eCartItemDao = appDatabase.eCartItemDao();
        cartItem.setName(name);
        cartItem.setPrice(price);
        eCartItemDao.update(cartItem);
    }

    public static void addToECart(EOrder order, String name, double price){
        // Lines are matched by exact name within this e-order: adding a name already present
        // replaces its price rather than adding to it, so adding "X" at 1000 and then "X" at 1500
        // leaves one line at 1500.
        ECartItemDao eCartItemDao = appDatabase.eCartItemDao();
        ECartItem cartItem = eCartItemDao.findByExactName(name, order.getCode());
        if(cartItem != null){
            cartItem.setPrice(price);
            eCartItemDao.update(cartItem);
        }else{
            eCartItemDao.store(new ECartItem(order, name, price));
        }
    }

    //endregion

    public static int getProcessingOrderItemsCount() {
        // Loads the full processing list only to count it, and returns an int where the cart
        // counts return double.
        return getAllProcessingOrderItems().size();
    }
    public static int getProcessedOrderItemsCount() {
        // Loads the full locked list only to count it; placeAllLockedOrders empties this list as
        // each order is accepted.
        return getAllLockedOrderItems().size();
    }

    //region ORDER
    public static Order createNewOrder(String contactName, String contactPhone, String billCode) {
        // Creates an order with contact name, phone and bill code and stores it at once, so its
        // code can key cart lines straight away.
        Order order =  Order.getInstance(contactName, contactPhone, billCode);
        appDatabase.orderDao().store(order);
        return order;
    }

    public static void updateOrderInfo(Order order, String clientName, String clientPhone) {
        // Changes only contact name and phone and has no lock check, so a locked order can still
        // have these fields changed.
        order.setContact_name(clientName);
        order.setContact_phone(clientPhone);
        appDatabase.orderDao().update(order);
    }

    public static void updateOrderInfo(Order order, String clientName, String clientPhone,
                                       String billCode, long dueDate, String checkoutMethod) {
        // Sets all five fields before one update, so the stored row changes in a single write;
        // there is no lock check here either.
        order.setCheckout_method(checkoutMethod);
        order.setContact_name(clientName);
        order.setContact_phone(clientPhone);
        order.setBill_code(billCode);
        order.setDue_date(dueDate);
        appDatabase.orderDao().update(order);
    }

    // Makes a local, editable copy of a server POrder, replacing any earlier copy linked to the
    // same POrder id.
    public static Order createNewOrderFromPOrder(POrder porder) {
        Order order = getLocalOrderFromPOrder(porder);
        // Drops any local order already linked to this POrder, cart lines included, so loading the
        // same POrder twice leaves one local copy, not two.
        if(order != null) destroyOrder(order);
        order = Order.getInstance(porder);
        appDatabase.orderDao().store(order);
        // Rebuilds each line from a throwaway Product holding only id, unit price and name. Lines
        // with the same product and price merge in addToCart, so POrder lines of 2 and 3 for one
        // product at one price become a single line of 5.
        for(POrderItem poi : porder.getOrder_items()){
            Product cartProduct = new Product();
            cartProduct.setId(poi.getProduct_id());
            cartProduct.setUnit_price(poi.getUnit_price());
            cartProduct.setName(poi.getProduct_name());
            // addToCart returns without storing anything when the order is locked, so the items
            // land only if Order.getInstance gives an unlocked order.
            addToCart(order, cartProduct, poi.getQuantity());
        }
        return order;
    }

    // Does for an OOrder what createNewOrderFromPOrder does for a POrder: replaces any linked
    // local copy and rebuilds its cart.
    public static Order createNewOrderFromOOrder(OOrder oorder) {
        Order order = getLocalOrderFromOOrder(oorder);
        // Removes the earlier local copy linked to this OOrder id, lines first, so repeated loads
        // do not pile up copies.
        if(order != null) destroyOrder(order);
        order = Order.getInstance(oorder);
        appDatabase.orderDao().store(order);
        // Each OOrder item becomes a bare Product of id, unit price and name, and equal product
        // and price pairs merge into one line with summed quantity.
        for(OOrderItem item : oorder.getOrder_items()){
            Product cartProduct = new Product();
            cartProduct.setId(item.getProduct_id());
            cartProduct.setUnit_price(item.getUnit_price());
            cartProduct.setName(item.getProduct_name());
            addToCart(order, cartProduct, item.getQuantity());
        }
        return order;
    }

    // Copies the ERP code and overdraft onto the User before storing it, because createNewCustomer
    // receives them beside the User in CustomerAccountDetail, not inside it.
    public static void storeUser(User user, String erp_code, double overdraft){
        user.setErp_code(erp_code);
        user.setOverdraft(overdraft);
        appDatabase.userDao().store(user);
    }

    public static void destroyUser(User user){
        // Deletes one customer row locally; the server is not contacted.
        appDatabase.userDao().destroy(user);
    }

    // Deletes the order's lines before the order row; every submit path below calls this only
    // after the server accepts the order, so a failed submit keeps the draft for another try.
    public static void destroyOrder(Order order){
        appDatabase.cartItemDao().destroyMany(appDatabase.cartItemDao().findByOrder(order.getCode()));
        appDatabase.orderDao().destroy(order);
    }

    // Deletes the e-order's lines, then the e-order row; placeEOrder calls this after a successful
    // submit.
    public static void destroyEOrder(EOrder order){
        appDatabase.eCartItemDao().destroyMany(appDatabase.eCartItemDao().findByEOrder(order.getCode()));
        appDatabase.eOrderDao().destroy(order);
    }

    // Empties both e-order tables, lines first, regardless of which e-order they belong to.
    public static void destroyAllEOrders(){
        appDatabase.eCartItemDao().destroyAll();
        appDatabase.eOrderDao().destroyAll();
    }

    // Lines of one order found by its code; the order totals, counts and submit bodies all build
    // on this list.
    public static List<CartItem> getOrderCartItems(Order order) {
        return appDatabase.cartItemDao().findByOrder(order.getCode());
    }

    public static List<ECartItem> getEOrderCartItems(EOrder order) {
        return appDatabase.eCartItemDao().findByEOrder(order.getCode());
    }

    // Number of lines as a double, not units: an order holding 3 of one product and 2 of another
    // gives 2.0.
    public static double getOrderCartItemsCount(Order order){
        return  1D * getOrderCartItems(order).size();
    }

    // Adds unit price times quantity for each line: 3 at 500 plus 2 at 250 gives 2000.0. An order
    // with no lines gives 0.0.
    public static double getOrderCartTotal(Order order) {
        List<CartItem> items = getOrderCartItems(order);
        double total = 0D;
        for(CartItem item : items) {
            total += item.getUnit_price() * item.getQuantity();
        }
        return total;
    }

    public static void clearOrderCartItems(Order order) {
        // Does nothing once the order is locked; the lines of a locked order can only be removed
        // by destroyOrder.
        if(!order.isIs_locked()) appDatabase.cartItemDao().destroyMany(getOrderCartItems(order));
    }

    // Adds initial_qty units of the product, keyed by product id and unit price together, so the
    // same product at two prices keeps two separate lines.
    public static void addToCart(Order order, Product product, double initial_qty){
        // Locked orders are frozen: this guard also makes the POrder and OOrder copy paths skip
        // items when the new order is locked.
        if(order.isIs_locked()) return;
        CartItemDao cartItemDao = appDatabase.cartItemDao();
        // Looks for a line with the same product at the same unit price; a different price means
        // no match and a new line.
        CartItem item = cartItemDao.findByProductIdUnitPriceAndOrderId(product.getId(),
                product.getUnit_price(), order.getCode());
        // Worked case: product 7 already at 100 with 2 units, then added at 100 with 1 more gives
        // one line of 3; added at 120 instead, it gives a second line, and both lines get
        // total_quantity 3.
        if(item != null){
            item.setQuantity(item.getQuantity() + initial_qty);
            cartItemDao.update(item);
            // Both branches recompute total_quantity afterwards, so every line of the product in
            // this order carries the same sum across all of its prices.
            setCartItemTotalQuantity(order.getCode(), item.getProduct_id());
        }else {
            cartItemDao.store(new CartItem(order, product, initial_qty));
            setCartItemTotalQuantity(order.getCode(), product.getId());
        }
    }

    // Lookup with the same key addToCart uses, so callers can tell beforehand whether adding would
    // merge into an existing line.
    public static CartItem findByProductIdUnitPriceAndOrderId(Order order, Product product){
        return appDatabase.cartItemDao().findByProductIdUnitPriceAndOrderId(product.getId(),
                product.getUnit_price(), order.getCode());
    }

    // Applies the new name, price and quantity, then merges the line into another line of the same
    // product that already has the new price.
    public static void editCartItem(Order order, CartItem cartItem, String name,
                                    double unitPrice, double quantity){
        // A locked order ignores edits, leaving the stored line unchanged.
        if(order.isIs_locked()) return;
        CartItemDao cartItemDao = appDatabase.cartItemDao();
        cartItem.setName(name);
        cartItem.setQuantity(quantity);
        cartItem.setUnit_price(unitPrice);
        cartItemDao.update(cartItem);
        // Searches for another line, with a different id, of the same product at the new price in
        // the same order; excluding this line's own id keeps it from matching itself.
        CartItem difItem = cartItemDao.findDifferentByProductIdUnitPriceAndOrderId(cartItem.getId(),
                cartItem.getProduct_id(), unitPrice, order.getCode());
        // On a match the new quantity moves into the other line and this line is removed: a 2-unit
        // line repriced from 100 to 120 beside an existing 3-unit line at 120 leaves one 5-unit
        // line at 120.
        if(difItem != null) {
            difItem.setQuantity(difItem.getQuantity() + quantity);
            cartItemDao.update(difItem);
            // removeCartItem also recomputes total_quantity, and the call after this block does so
            // again, so the stored totals agree whichever branch was taken.
            removeCartItem(order, cartItem);
        }
        // Runs even without a merge, because a changed quantity alters the product's total across
        // all its lines.
        setCartItemTotalQuantity(order.getCode(), cartItem.getProduct_id());
    }

    // Ignores locked orders; otherwise it deletes the line and refreshes the totals of the
    // product's remaining lines.
    public static void removeCartItem(Order order, CartItem cartItem) {
        if(order.isIs_locked()) return;
        appDatabase.cartItemDao().destroy(cartItem);
        // Uses the deleted line's product id; when no other line of that product is left, the
        // recompute finds nothing and writes nothing.
        setCartItemTotalQuantity(order.getCode(), cartItem.getProduct_id());
    }

    // Keeps total_quantity equal on every line of one product in one order. The first pass finds
    // the sum, e.g. 2 plus 3 gives 5.0, and the second writes it to each line; one pass could not,
    // since earlier lines would get a partial sum.
    private static void setCartItemTotalQuantity(String orderId, long productId) {
        CartItemDao cartItemDao = appDatabase.cartItemDao();
        List<CartItem> cartItems = cartItemDao.findByProductIdAndOrderId(productId, orderId);
        double totalQty = 0D;
        // Summing over an empty list gives 0.0, but then the second loop has no line to write to.
        for (CartItem cartItem : cartItems) {
            totalQty += cartItem.getQuantity();
        }
        for (CartItem cartItem : cartItems) {
            cartItem.setTotal_quantity(totalQty);
            cartItemDao.update(cartItem);
        }
    }

    // Sets is_locked and saves it; from then on addToCart, editCartItem, removeCartItem and
    // clearOrderCartItems leave the order alone, and placeAllLockedOrders will send it.
    public static void lockOrder(Order order){
        order.setIs_locked(true);
        appDatabase.orderDao().update(order);
    }

    // Keyword search among the DAO's processing orders, wrapped in % signs like the other
    // searches.
    public static List<Order> findProcessingByKeyword(String keyword) {
        return appDatabase.orderDao().getAllProcessingByKeyword("%"+keyword+"%");
    }

    // Keyword search among locked orders with the same % wrapping.
    public static List<Order> findProcessedByKeyword(String keyword) {
        return appDatabase.orderDao().getAllLockedByKeyword("%"+keyword+"%");
    }

    // Looks an order up by its local code.
    public static Order getLocalOrder(String code){
        return appDatabase.orderDao().findByCode(code);
    }

    // Finds the local order linked to a POrder by the POrder's id; createNewOrderFromPOrder uses
    // it to replace an earlier copy.
    public static Order getLocalOrderFromPOrder(POrder porder){
        return appDatabase.orderDao().findByPOrderId(porder.getId());
    }
    // Finds the local order linked to an OOrder by the OOrder's id.
    public static Order getLocalOrderFromOOrder(OOrder oorder){
        return appDatabase.orderDao().findByOOrderId(oorder.getId());
    }

    // Returns one locked order for placeAllLockedOrders to send next; when none remains, it yields
    // null, which that method treats as done.
    public static Order getFirstLockedOrderItem() {
        return appDatabase.orderDao().getFirstLockedOrderItem();
    }
    //endregion


    //region CUSTOMERS
    public static List<User> getAllCustomers() {
        // All stored customers as sync last wrote them, plus any added by createNewCustomer.
        return appDatabase.userDao().getAll();
    }
    public static List<User> findCustomerByKeyword(String keyword) {
        // Customer search with the keyword wrapped in % signs.
        return appDatabase.userDao().findByKeyword("%" + keyword + "%");
    }
    //endregion

    //region APP MANAGER
    public final MutableLiveData<ApiDataWrapper<String>> test = new MutableLiveData<>();
    // Sends the terminal code through the employees client and posts the reply body's text on
    // test. The error handling here is the pattern repeated by every request below: parse a
    // non-success reply, close the session on 401 or 403, and report transport failure as 408.
    @SuppressWarnings("SameParameterValue")
    public void test(String terminalCode) {
        Call<ResponseBody> call = employeesAppApi.test(
                localStorage.getApiTokenHeaderData(), terminalCode);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // isSuccessful means a 2xx status; anything else, including 3xx, goes to the error
                // branch.
                if(response.isSuccessful()){
                    try {
                        // string() reads the whole body into memory and closes it. An IOException
                        // while reading, or a null body, is caught below and posted as a 408
                        // carrying the exception's message.
                        String appName = response.body().string();
                        test.setValue(new ApiDataWrapper<>(appName));
                    } catch (Exception e){
                        test.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    // Builds the error from the failed response; the value posted is whatever
                    // parseApiError returns, with no further check here.
                    ApiException apiException = ApiException.parseApiError(response);
                    // An authorization failure ends the local session, and the error is still
                    // posted so the observing screen can react to it.
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    test.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Retrofit calls onFailure for network errors and for errors while building the
                // request or reading the reply, so all of these reach observers as the same 408
                // with a fixed message.
                test.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<String>> appUpdateURL = new MutableLiveData<>();
    // Asks the POS API for an update file URL for this terminal and posts the body text as is,
    // with no check that it is a URL.
    public void getAppUpdateURL(String terminalUID, String terminalModel, String serialNumber) {
        Call<ResponseBody> call = api.getAppUpdateURL(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        // Reads the URL as text; a read error or null body becomes a 408 with the
                        // exception's message.
                        String fileURL = response.body().string();
                        appUpdateURL.setValue(new ApiDataWrapper<>(fileURL));
                    } catch (Exception e){
                        appUpdateURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    appUpdateURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                appUpdateURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Carries the sync reply; it is posted only after the local tables have been rewritten from
    // it.
    public final MutableLiveData<ApiDataWrapper<POSAppSyncResponse>> syncResponse = new MutableLiveData<>();
    // Replaces the local catalogue with the server's: customers, products, parent and component
    // links, warehouses, terminals and both kinds of transaction families. Local orders, e-orders,
    // stock orders, inventories and their carts are left as they are.
    @SuppressWarnings("SameParameterValue")
    public void sync(String terminalUID, String terminalModel, String serialNumber) {

        Call<POSAppSyncResponse> call = api.sync(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber);
        call.enqueue(new Callback<POSAppSyncResponse>() {
            @Override
            public void onResponse(@NonNull Call<POSAppSyncResponse> call, @NonNull Response<POSAppSyncResponse> response) {
                if(response.isSuccessful()){
                    POSAppSyncResponse data = response.body();
                    // Java assertions run only when enabled; when they are off, a null body fails
                    // at the first getter below instead, after the deletes have already run.
                    assert data != null;
                    // Empties eight tables first. The link tables are cleared before products and
                    // filled after them, so at no step do they refer to product rows that the
                    // table does not hold. The steps are separate DAO calls, not one transaction.
                    appDatabase.eOrderTransactionFamilyDao().destroyAll();
                    appDatabase.stockTransactionFamilyDao().destroyAll();
                    appDatabase.terminalDao().destroyAll();
                    appDatabase.warehouseDao().destroyAll();
                    appDatabase.productComponentDao().destroyAll();
                    appDatabase.productParentDao().destroyAll();
                    appDatabase.productDao().destroyAll();
                    appDatabase.userDao().destroyAll();
                    // Inserts every list from the reply; a missing list depends on how the DAO's
                    // storeMany treats it.
                    appDatabase.userDao().storeMany(data.getCustomers());
                    appDatabase.productDao().storeMany(data.getProducts());
                    appDatabase.productParentDao().storeMany(data.getProduct_parents());
                    appDatabase.productComponentDao().storeMany(data.getProduct_components());
                    appDatabase.warehouseDao().storeMany(data.getWarehouses());
                    appDatabase.terminalDao().storeMany(data.getTerminals());
                    appDatabase.stockTransactionFamilyDao().storeMany(data.getTransaction_families());
                    appDatabase.eOrderTransactionFamilyDao().storeMany(data.getE_order_transaction_families());
                    // Posting after all writes means an observer reading the database on this
                    // signal finds the new data.
                    syncResponse.setValue(new ApiDataWrapper<>(data));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    syncResponse.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<POSAppSyncResponse> call, @NonNull Throwable t) {
                syncResponse.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<POSAppDashboardResponse>> dashboardResponse = new MutableLiveData<>();
    // Loads the dashboard figures for this terminal and keeps a copy in LocalStorage so
    // getPOSAppDashboardResponse can return them later without a request.
    @SuppressWarnings("SameParameterValue")
    public void loadDashboardData(String terminalUID, String terminalModel, String serialNumber) {

        Call<POSAppDashboardResponse> call = api.loadDashboardData(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber);
        call.enqueue(new Callback<POSAppDashboardResponse>() {
            @Override
            public void onResponse(@NonNull Call<POSAppDashboardResponse> call, @NonNull Response<POSAppDashboardResponse> response) {
                if(response.isSuccessful()){
                    POSAppDashboardResponse data = response.body();
                    assert data != null;
                    // Saved before posting, so an observer calling the static getter in its
                    // handler already gets the new value.
                    localStorage.setPOSAppDashboardResponse(data);
                    dashboardResponse.setValue(new ApiDataWrapper<>(data));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    dashboardResponse.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<POSAppDashboardResponse> call, @NonNull Throwable t) {
                dashboardResponse.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    //endregion

    //region TERMINALS
    public final MutableLiveData<ApiDataWrapper<Terminal>> terminalCreated = new MutableLiveData<>();
    // The first three arguments identify the calling terminal as in every request; uuid, model and
    // name describe the terminal to create. The returned Terminal is only posted, not stored, so
    // the terminal table changes only on the next sync.
    @SuppressWarnings("SameParameterValue")
    public void createNewTerminal(String terminalUID, String terminalModel, String serialNumber,
                               String uuid,  String model, String name) {
        Call<Terminal> call = api.createNewTerminal(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                                                                    uuid, model, name);
        call.enqueue(new Callback<Terminal>() {
            @Override
            public void onResponse(@NonNull Call<Terminal> call, @NonNull Response<Terminal> response) {
                if(response.isSuccessful()){
                    // Posts the body as is; nothing is stored locally.
                    terminalCreated.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    terminalCreated.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Terminal> call, @NonNull Throwable t) {
                terminalCreated.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }
    //endregion

    //region ACCOUNT TRANSFERS
    public final MutableLiveData<ApiDataWrapper<List<AccountJournalEntry>>> accountJournal = new MutableLiveData<>();
    // Fetches the employee's latest account entries. It shares accountJournal with the bonus
    // variant below, so an observer receives whichever of the two finished last.
    @SuppressWarnings("SameParameterValue")
    public void getLatestEmployeeAccountTransactions(String terminalUID, String terminalModel,
                                                     String serialNumber) {
        Call<List<AccountJournalEntry>> call = api.getLatestEmployeeAccountTransactions(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber);
        call.enqueue(new Callback<List<AccountJournalEntry>>() {
            @Override
            public void onResponse(@NonNull Call<List<AccountJournalEntry>> call, @NonNull Response<List<AccountJournalEntry>> response) {
                if(response.isSuccessful()){
                    // Posts the entry list as received, with no local storage.
                    accountJournal.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    accountJournal.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<AccountJournalEntry>> call, @NonNull Throwable t) {
                accountJournal.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Same flow as getLatestEmployeeAccountTransactions but against the bonus account endpoint,
    // posting on the same accountJournal field.
    @SuppressWarnings("SameParameterValue")
    public void getLatestEmployeeBonusAccountTransactions(String terminalUID, String terminalModel,
                                                     String serialNumber) {
        Call<List<AccountJournalEntry>> call = api.getLatestEmployeeBonusAccountTransactions(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber);
        call.enqueue(new Callback<List<AccountJournalEntry>>() {
            @Override
            public void onResponse(@NonNull Call<List<AccountJournalEntry>> call, @NonNull Response<List<AccountJournalEntry>> response) {
                if(response.isSuccessful()){
                    accountJournal.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    accountJournal.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<AccountJournalEntry>> call, @NonNull Throwable t) {
                accountJournal.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }
    // Set to true only on a 2xx reply; the reply body is never read.
    public final MutableLiveData<ApiDataWrapper<Boolean>> bonusBalanceTransferred = new MutableLiveData<>();
    // Sends an amount to transfer from the employee's bonus balance; success posts true, errors
    // follow the shared pattern.
    @SuppressWarnings("SameParameterValue")
    public void transferBonusBalance(String terminalUID, String terminalModel, String serialNumber,
                                     Integer amount) {
        Call<ResponseBody> call = api.transferBonusBalance(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber, amount);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    bonusBalanceTransferred.setValue(new ApiDataWrapper<>(true));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    bonusBalanceTransferred.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Same 408 and fixed message as the other transport failures.
                bonusBalanceTransferred.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!")));
            }
        });
    }
    //endregion

    public final MutableLiveData<ApiDataWrapper<MoMoPaymentResponse>> clientMoMoPaymentRequested = new MutableLiveData<>();
    // Requests a MoMo payment for an amount from the given phone, with the transaction type passed
    // through unchanged, and posts the server's MoMoPaymentResponse.
    @SuppressWarnings("SameParameterValue")
    public void requestMoMoPayment(String terminalUID, String terminalModel,
                                    String serialNumber, String transactionType, String momoPhone,
                                    Integer amount) {
        Call<MoMoPaymentResponse> call = api.requestMoMoPayment(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                transactionType, momoPhone, amount);
        call.enqueue(new Callback<MoMoPaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<MoMoPaymentResponse> call, @NonNull Response<MoMoPaymentResponse> response) {
                if(response.isSuccessful()){
                    // The try covers only posting the body; anything thrown there is posted
                    // instead as a 408 with the exception's message.
                    try {
                        clientMoMoPaymentRequested.setValue(new ApiDataWrapper<>(response.body()));
                    } catch (Exception e){
                        clientMoMoPaymentRequested.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    clientMoMoPaymentRequested.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<MoMoPaymentResponse> call, @NonNull Throwable t) {
                clientMoMoPaymentRequested.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<CardPaymentResponse>> clientCardPaymentRequested = new MutableLiveData<>();
    // Requests a card payment of the given amount for this terminal and posts the
    // CardPaymentResponse as received.
    @SuppressWarnings("SameParameterValue")
    public void requestCardPayment(String terminalUID, String terminalModel,
                                   String serialNumber, Integer amount) {
        Call<CardPaymentResponse> call = api.requestCardPayment(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                amount);
        call.enqueue(new Callback<CardPaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<CardPaymentResponse> call, @NonNull Response<CardPaymentResponse> response) {
                if(response.isSuccessful()){
                    // Same guarded post as the MoMo request: an exception while posting turns into
                    // a 408 carrying its message.
                    try {
                        clientCardPaymentRequested.setValue(new ApiDataWrapper<>(response.body()));
                    } catch (Exception e){
                        clientCardPaymentRequested.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    clientCardPaymentRequested.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CardPaymentResponse> call, @NonNull Throwable t) {
                clientCardPaymentRequested.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }
    //endregion

    //region CUSTOMERS
    public final MutableLiveData<ApiDataWrapper<CustomerAccountDetail>> customerCreated = new MutableLiveData<>();
    // Creates a customer, or sends an existing id with it, and on success stores the returned
    // customer locally with its ERP code and overdraft before posting the full detail.
    @SuppressWarnings("SameParameterValue")
    public void createNewCustomer(String terminalUID, String terminalModel, String serialNumber,
                               Long customerID, String externalRef, String phone,
                               String name, Double overdraft) {
        Call<CustomerAccountDetail> call = api.createNewCustomer(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                customerID, externalRef, phone, name, overdraft);
        call.enqueue(new Callback<CustomerAccountDetail>() {
            @Override
            public void onResponse(@NonNull Call<CustomerAccountDetail> call, @NonNull Response<CustomerAccountDetail> response) {
                if(response.isSuccessful()){
                    // storeUser sets the ERP code and overdraft on the User first, so the stored
                    // row carries them even though they arrive outside it.
                    storeUser(response.body().getCustomer(), response.body().getErp_code(),
                            response.body().getOverdraft());
                    customerCreated.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    customerCreated.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomerAccountDetail> call, @NonNull Throwable t) {
                customerCreated.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Asks the server to cash out an amount from the balance of the customer with this phone;
    // success posts true without reading the body.
    public final MutableLiveData<ApiDataWrapper<Boolean>> userCashOutRequested = new MutableLiveData<>();
    @SuppressWarnings("SameParameterValue")
    public void cashOutCustomerBalance(String terminalUID, String terminalModel, String serialNumber,
                                       String phone, Integer amount) {
        Call<ResponseBody> call = api.cashOutCustomerBalance(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                phone, amount);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    userCashOutRequested.setValue(new ApiDataWrapper<>(true));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    userCashOutRequested.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                userCashOutRequested.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Asks the server to top up the account of the user with this phone by the amount; success
    // posts true and the body is ignored.
    public final MutableLiveData<ApiDataWrapper<Boolean>> userTopUpComplete = new MutableLiveData<>();
    @SuppressWarnings("SameParameterValue")
    public void topUpUserDigiBoxAccount(String terminalUID, String terminalModel,
                                                    String serialNumber, String phone,
                                                    Integer amount) {
        Call<ResponseBody> call = api.topUpUserDigiBoxAccount(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                phone, amount);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    userTopUpComplete.setValue(new ApiDataWrapper<>(true));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    userTopUpComplete.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                userTopUpComplete.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<CustomerAccountDetail>> customerAccountInfo = new MutableLiveData<>();
    // Fetches a customer's account detail by id and posts it; unlike createNewCustomer, nothing is
    // written to the local user table.
    @SuppressWarnings("SameParameterValue")
    public void getCustomerAccountInfo(String terminalUID, String terminalModel,
                                       String serialNumber, Long customerID) {
        Call<CustomerAccountDetail> call = api.getCustomerAccountInfo(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                customerID);
        call.enqueue(new Callback<CustomerAccountDetail>() {
            @Override
            public void onResponse(@NonNull Call<CustomerAccountDetail> call, @NonNull Response<CustomerAccountDetail> response) {
                if(response.isSuccessful()){
                    customerAccountInfo.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    customerAccountInfo.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomerAccountDetail> call, @NonNull Throwable t) {
                customerAccountInfo.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }
    //endregion

    //region PRODUCTS
    public final MutableLiveData<ApiDataWrapper<Product>> productCreated = new MutableLiveData<>();
    // Sends every product field with the terminal identity; the server's Product is stored locally
    // through storeProduct before it is posted, so local searches already include it when
    // observers react.
    @SuppressWarnings("SameParameterValue")
    public void createNewProduct(String terminalUID, String terminalModel, String serialNumber,
                               Long productId, String externalRef, String productName,
                               Double unitPrice, boolean isSalable,
                               boolean isSalablePublicly, boolean isNegotiable,
                                 boolean hasStock, boolean isImportant) {
        Call<Product> call = api.createNewProduct(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                productId, externalRef, productName, unitPrice, isSalable, isSalablePublicly,
                isNegotiable, hasStock, isImportant);
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(@NonNull Call<Product> call, @NonNull Response<Product> response) {
                if(response.isSuccessful()){
                    // Stores the returned body, not the arguments, so server-set fields such as
                    // the id reach the local row.
                    storeProduct(response.body());
                    productCreated.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    productCreated.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Product> call, @NonNull Throwable t) {
                productCreated.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<ProductEditResponse>> productEdited = new MutableLiveData<>();
    // Links a product to a parent with a quantity. The returned product is always stored; the link
    // row is stored only when the reply carries one. It shares productEdited with the unset and
    // component calls.
    @SuppressWarnings("SameParameterValue")
    public void setProductParent(String terminalUID, String terminalModel, String serialNumber,
                               Long productId, Long parentProductId, Double qty) {
        Call<ProductEditResponse> call = api.setProductParent(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, productId, parentProductId, qty);
        call.enqueue(new Callback<ProductEditResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductEditResponse> call, @NonNull Response<ProductEditResponse> response) {
                if(response.isSuccessful()){
                    storeProduct(response.body().getProduct());
                    // Null check because the reply may omit the link; the product row is still
                    // refreshed.
                    if(response.body().getProduct_parent() != null) {
                        storeProductParent(response.body().getProduct_parent());
                    }
                    productEdited.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    productEdited.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductEditResponse> call, @NonNull Throwable t) {
                productEdited.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Removes a parent link on the server, then stores the returned product and deletes the
    // matching local link row, found from this method's own productId and parentProductId
    // arguments captured by the callback.
    public void unsetProductParent(String terminalUID, String terminalModel, String serialNumber,
                                 Long productId, Long parentProductId) {
        Call<ProductEditResponse> call = api.unsetProductParent(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, productId, parentProductId);
        call.enqueue(new Callback<ProductEditResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductEditResponse> call, @NonNull Response<ProductEditResponse> response) {
                if(response.isSuccessful()){
                    storeProduct(response.body().getProduct());
                    ProductParent pp = appDatabase.productParentDao().getFromProductIdAndParentId(
                                                                productId, parentProductId);
                    // When no local link row exists, only the product is refreshed.
                    if(pp != null) {
                        destroyProductParent(pp);
                    }
                    productEdited.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    productEdited.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductEditResponse> call, @NonNull Throwable t) {
                productEdited.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Component counterpart of setProductParent: it stores the product, stores the component link
    // when the reply has one, and posts on productEdited.
    public void setProductComponent(String terminalUID, String terminalModel, String serialNumber,
                               Long productId, Long componentProductId, Double qty) {
        Call<ProductEditResponse> call = api.setProductComponent(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, productId, componentProductId, qty);
        call.enqueue(new Callback<ProductEditResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductEditResponse> call, @NonNull Response<ProductEditResponse> response) {
                if(response.isSuccessful()){
                    storeProduct(response.body().getProduct());
                    if(response.body().getProduct_component() != null) {
                        storeProductComponent(response.body().getProduct_component());
                    }
                    productEdited.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    productEdited.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductEditResponse> call, @NonNull Throwable t) {
                productEdited.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Removes a component link on the server, then deletes the local component row found from the
    // argument ids, if one exists.
    public void unsetProductComponent(String terminalUID, String terminalModel, String serialNumber,
                                   Long productId, Long componentProductId) {
        Call<ProductEditResponse> call = api.unsetProductComponent(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, productId, componentProductId);
        call.enqueue(new Callback<ProductEditResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductEditResponse> call, @NonNull Response<ProductEditResponse> response) {
                if(response.isSuccessful()){
                    storeProduct(response.body().getProduct());
                    // Looks the row up by product id and component id, the pair this method was
                    // called with.
                    ProductComponent pc = appDatabase.productComponentDao().getFromProductIdAndComponentId(
                                                                productId, componentProductId);
                    if(pc != null) {
                        destroyProductComponent(pc);
                    }
                    productEdited.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    productEdited.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductEditResponse> call, @NonNull Throwable t) {
                productEdited.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<Product>> productPhotoSet = new MutableLiveData<>();
    // Uploads the photo as a multipart part and stores the returned product, so the local row
    // carries whatever photo field the server sets.
    @SuppressWarnings("SameParameterValue")
    public void setProductPhoto(String terminalUID, String terminalModel, String serialNumber,
                               Long productId, MultipartBody.Part photoPart) {
        Call<Product> call = api.setProductPhoto(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, productId, photoPart);
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(@NonNull Call<Product> call, @NonNull Response<Product> response) {
                if(response.isSuccessful()){
                    storeProduct(response.body());
                    productPhotoSet.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    productPhotoSet.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Product> call, @NonNull Throwable t) {
                productPhotoSet.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<Product>> productDeleted = new MutableLiveData<>();
    // Deletes a product on the server and then removes the local row using the Product the server
    // returns, so the local delete matches on the server's copy of the record.
    @SuppressWarnings("SameParameterValue")
    public void deleteProduct(String terminalUID, String terminalModel, String serialNumber,
                               Long productId) {
        Call<Product> call = api.deleteProduct(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                productId);
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(@NonNull Call<Product> call, @NonNull Response<Product> response) {
                if(response.isSuccessful()){
                    destroyProduct(response.body());
                    productDeleted.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    productDeleted.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Product> call, @NonNull Throwable t) {
                productDeleted.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<ProductInfoResponse>> productInfoResp = new MutableLiveData<>();
    // Fetches product details and posts them without storing anything locally.
    @SuppressWarnings("SameParameterValue")
    public void productInfo(String terminalUID, String terminalModel,
                               String serialNumber, Long productId) {
        Call<ProductInfoResponse> call = api.productInfo(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                productId);
        call.enqueue(new Callback<ProductInfoResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductInfoResponse> call, @NonNull Response<ProductInfoResponse> response) {
                if(response.isSuccessful()){
                    productInfoResp.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    productInfoResp.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductInfoResponse> call, @NonNull Throwable t) {
                productInfoResp.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }
    //endregion

    //region WAREHOUSES
    public final MutableLiveData<ApiDataWrapper<Warehouse>> warehouseCreated = new MutableLiveData<>();
    // Creates a warehouse on the server and stores the reply locally; it shares warehouseCreated
    // with resetWarehouse, so observers of that field see the result of either.
    @SuppressWarnings("SameParameterValue")
    public void createNewWarehouse(String terminalUID, String terminalModel, String serialNumber,
                               Long wId, String erpCode, String wName) {
        Call<Warehouse> call = api.createNewWarehouse(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                wId, erpCode, wName);
        call.enqueue(new Callback<Warehouse>() {
            @Override
            public void onResponse(@NonNull Call<Warehouse> call, @NonNull Response<Warehouse> response) {
                if(response.isSuccessful()){
                    storeWarehouse(response.body());
                    warehouseCreated.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    warehouseCreated.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Warehouse> call, @NonNull Throwable t) {
                warehouseCreated.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Resets a warehouse on the server and stores the returned Warehouse over the local row,
    // posting on the same field as createNewWarehouse.
    public void resetWarehouse(String terminalUID, String terminalModel, String serialNumber,
                                   Long wId) {
        Call<Warehouse> call = api.resetWarehouse(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                wId);
        call.enqueue(new Callback<Warehouse>() {
            @Override
            public void onResponse(@NonNull Call<Warehouse> call, @NonNull Response<Warehouse> response) {
                if(response.isSuccessful()){
                    storeWarehouse(response.body());
                    warehouseCreated.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    warehouseCreated.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Warehouse> call, @NonNull Throwable t) {
                warehouseCreated.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<Boolean>> warehouseProductReset = new MutableLiveData<>();
    // Resets a product in the warehouse stock by its id; success posts true with no local change.
    @SuppressWarnings("SameParameterValue")
    public void resetWarehouseProduct(String terminalUID, String terminalModel, String serialNumber,
                                   Long pId) {
        Call<ResponseBody> call = api.resetWarehouseProduct(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                pId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    warehouseProductReset.setValue(new ApiDataWrapper<>(true));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    warehouseProductReset.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                warehouseProductReset.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<Warehouse>> warehouseDeleted = new MutableLiveData<>();
    // Deletes a warehouse on the server, then removes the local row using the Warehouse the server
    // returns.
    @SuppressWarnings("SameParameterValue")
    public void deleteWarehouse(String terminalUID, String terminalModel, String serialNumber,
                               Long wId) {
        Call<Warehouse> call = api.deleteWarehouse(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                wId);
        call.enqueue(new Callback<Warehouse>() {
            @Override
            public void onResponse(@NonNull Call<Warehouse> call, @NonNull Response<Warehouse> response) {
                if(response.isSuccessful()){
                    destroyWarehouse(response.body());
                    warehouseDeleted.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    warehouseDeleted.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Warehouse> call, @NonNull Throwable t) {
                warehouseDeleted.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }
    //endregion

    //region ORDERS
    public final MutableLiveData<ApiDataWrapper<ServerOrder>> orderPlaced = new MutableLiveData<>();
    // Submits a local order together with its delivery details and cart lines; the local order is
    // deleted only after the server accepts it, so a failed submit keeps it for another try.
    @SuppressWarnings("SameParameterValue")
    public void placeOrder(String terminalUID, String terminalModel,
                            String serialNumber, long pOrderId, long oOrderId, String orderCode,
                           String checkoutMethod, String contactName, String contactPhone,
                           String billCode, long dueDate, Order order) {

        // The body is built before enqueueing, so it holds the lines present at call time; the
        // destroy on success still removes every line stored by then.
        OrderCreateRB body = new OrderCreateRB(pOrderId, oOrderId, orderCode, checkoutMethod, contactName,
                contactPhone, billCode, dueDate, order.getDelivery_type(), order.getDelivery_contact_phone(), order.getDelivery_location(),
                order.getDelivery_address(), order.getDescription(), getOrderCartItems(order));
        Call<ServerOrder> call = api.createOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                body);
        call.enqueue(new Callback<ServerOrder>() {
            @Override
            public void onResponse(@NonNull Call<ServerOrder> call, @NonNull Response<ServerOrder> response) {
                if(response.isSuccessful()){
                    // Deletes the draft and its lines; order is the method's argument, captured by
                    // the callback.
                    destroyOrder(order);
                    orderPlaced.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    orderPlaced.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerOrder> call, @NonNull Throwable t) {
                orderPlaced.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<POrder>> pOrderPlaced = new MutableLiveData<>();
    // POrder variant: passes 0L in the OOrder id position and posts the returned POrder; as with
    // placeOrder, the draft is deleted only on success.
    @SuppressWarnings("SameParameterValue")
    public void placePOrder(String terminalUID, String terminalModel,
                           String serialNumber, long pOrderId, String orderCode,
                           String checkoutMethod, String contactName, String contactPhone,
                           String billCode, long dueDate, Order order) {

        // The second argument is the OOrder id, fixed to 0L here; the other fields come from the
        // arguments and the order.
        OrderCreateRB body = new OrderCreateRB(pOrderId, 0L, orderCode, checkoutMethod, contactName,
                contactPhone, billCode, dueDate, order.getDelivery_type(), order.getDelivery_contact_phone(), order.getDelivery_location(),
                 order.getDelivery_address(), order.getDescription(), getOrderCartItems(order));
        Call<POrder> call = api.createPOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                body);
        call.enqueue(new Callback<POrder>() {
            @Override
            public void onResponse(@NonNull Call<POrder> call, @NonNull Response<POrder> response) {
                if(response.isSuccessful()){
                    destroyOrder(order);
                    pOrderPlaced.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    pOrderPlaced.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<POrder> call, @NonNull Throwable t) {
                pOrderPlaced.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<OOrder>> oOrderPlaced = new MutableLiveData<>();
    // OOrder variant: passes 0L in the POrder id position and posts the returned OOrder, deleting
    // the local draft only after success.
    @SuppressWarnings("SameParameterValue")
    public void placeOOrder(String terminalUID, String terminalModel,
                            String serialNumber, long oOrderId, String orderCode,
                            String checkoutMethod, String contactName, String contactPhone,
                            String billCode, long dueDate, Order order) {

        OrderCreateRB body = new OrderCreateRB(0L, oOrderId, orderCode, checkoutMethod, contactName,
                contactPhone, billCode, dueDate, order.getDelivery_type(), order.getDelivery_contact_phone(), order.getDelivery_location(),
                order.getDelivery_address(), order.getDescription(), getOrderCartItems(order));
        Call<OOrder> call = api.createOOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                body);
        call.enqueue(new Callback<OOrder>() {
            @Override
            public void onResponse(@NonNull Call<OOrder> call, @NonNull Response<OOrder> response) {
                if(response.isSuccessful()){
                    destroyOrder(order);
                    oOrderPlaced.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    oOrderPlaced.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<OOrder> call, @NonNull Throwable t) {
                oOrderPlaced.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<ServerEOrder>> eOrderPlaced = new MutableLiveData<>();
    // Sends an e-order with its lines, read before enqueueing, and deletes the local e-order and
    // its lines once the server accepts it.
    @SuppressWarnings("SameParameterValue")
    public void placeEOrder(String terminalUID, String terminalModel,
                            String serialNumber, EOrder eOrder) {

        EOrderCreateRB body = new EOrderCreateRB(eOrder, getEOrderCartItems(eOrder));
        Call<ServerEOrder> call = api.createEOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                body);
        call.enqueue(new Callback<ServerEOrder>() {
            @Override
            public void onResponse(@NonNull Call<ServerEOrder> call, @NonNull Response<ServerEOrder> response) {
                if(response.isSuccessful()){
                    destroyEOrder(eOrder);
                    eOrderPlaced.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    eOrderPlaced.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerEOrder> call, @NonNull Throwable t) {
                eOrderPlaced.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<ServerOrder>> orderCashedOut = new MutableLiveData<>();
    // Records a cash-out of an amount against a server order id and posts the updated ServerOrder;
    // nothing is changed locally.
    @SuppressWarnings("SameParameterValue")
    public void cashedOutOrder(String terminalUID, String terminalModel,
                               String serialNumber, long orderId, int amount) {
        Call<ServerOrder> call = api.cashOutOrder(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, orderId, amount);
        call.enqueue(new Callback<ServerOrder>() {
            @Override
            public void onResponse(@NonNull Call<ServerOrder> call, @NonNull Response<ServerOrder> response) {
                if(response.isSuccessful()){
                    orderCashedOut.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    orderCashedOut.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerOrder> call, @NonNull Throwable t) {
                orderCashedOut.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<CustomerPayment>> customerPayment = new MutableLiveData<>();
    // Records a payment of the amount by the customer with this id and posts the resulting
    // CustomerPayment; no local table changes.
    @SuppressWarnings("SameParameterValue")
    public void makeCustomerPayment(String terminalUID, String terminalModel,
                               String serialNumber, Long customerId, int amount) {
        Call<CustomerPayment> call = api.makeCustomerPayment(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, customerId, amount);
        call.enqueue(new Callback<CustomerPayment>() {
            @Override
            public void onResponse(@NonNull Call<CustomerPayment> call, @NonNull Response<CustomerPayment> response) {
                if(response.isSuccessful()){
                    customerPayment.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    customerPayment.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomerPayment> call, @NonNull Throwable t) {
                customerPayment.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<Boolean>> lockedOrderPlaced = new MutableLiveData<>();
    // Sends the locked orders one at a time, each only after the previous one has succeeded, and
    // posts true once none is left. The first failure stops the chain and posts its error; orders
    // sent before it have already been deleted, and the rest stay locked for a later run.
    @SuppressWarnings("SameParameterValue")
    public void placeAllLockedOrders(String terminalUID, String terminalModel,
                               String serialNumber) {
        // Reads the next locked order each time, so the same call serves both as the start and as
        // each later step.
        Order order = getFirstLockedOrderItem();
        if(order != null) {
            // The cart total is cast to int, which drops any fraction: a total of 1234.75 is sent
            // as 1234.
            OrderCreateRB body = new OrderCreateRB(order, (int) getOrderCartTotal(order),
                    getOrderCartItems(order));
            Call<ServerOrder> call = api.createOrder(
                    localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                    body);
            call.enqueue(new Callback<ServerOrder>() {
                @Override
                public void onResponse(@NonNull Call<ServerOrder> call, @NonNull Response<ServerOrder> response) {
                    if (response.isSuccessful()) {
                        // Deleting before recursing matters: getFirstLockedOrderItem would
                        // otherwise return the same order again and send it twice.
                        destroyOrder(order);
                        // Starts the next step from inside this callback; the recursion unwinds
                        // through separate callbacks rather than one call stack.
                        placeAllLockedOrders(terminalUID, terminalModel, serialNumber);
                    } else {
                        ApiException apiException = ApiException.parseApiError(response);
                        if (apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                            AppDelegate.getInstance().getLocalStorageService().closeSession();
                        lockedOrderPlaced.setValue(new ApiDataWrapper<>(apiException));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ServerOrder> call, @NonNull Throwable t) {
                    lockedOrderPlaced.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
                }
            });
        } else {
            // Reached when no locked order is left, whether at the first step or after the last
            // success.
            lockedOrderPlaced.setValue(new ApiDataWrapper<>(true));
        }
    }

    public final MutableLiveData<ApiDataWrapper<ServerOrder>> orderDeleted = new MutableLiveData<>();
    // Deletes a server order, with the PIN code sent for the server to check, and posts the reply;
    // the local database is not touched.
    @SuppressWarnings("SameParameterValue")
    public void deleteOrder(String terminalUID, String terminalModel,
                             String serialNumber, long orderId, String pinCode) {
        Call<ServerOrder> call = api.deleteOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                orderId, pinCode);
        call.enqueue(new Callback<ServerOrder>() {
            @Override
            public void onResponse(@NonNull Call<ServerOrder> call, @NonNull Response<ServerOrder> response) {
                if(response.isSuccessful()){
                    orderDeleted.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    orderDeleted.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerOrder> call, @NonNull Throwable t) {
                orderDeleted.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<POrder>> pOrderDeleted = new MutableLiveData<>();
    // Deletes a POrder on the server with a PIN code and posts the returned POrder; no local
    // change.
    @SuppressWarnings("SameParameterValue")
    public void deletePOrder(String terminalUID, String terminalModel,
                            String serialNumber, long orderId, String pinCode) {
        Call<POrder> call = api.deletePOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                orderId, pinCode);
        call.enqueue(new Callback<POrder>() {
            @Override
            public void onResponse(@NonNull Call<POrder> call, @NonNull Response<POrder> response) {
                if(response.isSuccessful()){
                    pOrderDeleted.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    pOrderDeleted.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<POrder> call, @NonNull Throwable t) {
                pOrderDeleted.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<OOrder>> oOrderUpdated = new MutableLiveData<>();
    // Moves an OOrder into processing on the server with a PIN code; it shares oOrderUpdated with
    // deliverOOrder, so the observer receives either result.
    @SuppressWarnings("SameParameterValue")
    public void processOOrder(String terminalUID, String terminalModel,
                            String serialNumber, long orderId, String pinCode) {
        Call<OOrder> call = api.processOOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                orderId, pinCode);
        call.enqueue(new Callback<OOrder>() {
            @Override
            public void onResponse(@NonNull Call<OOrder> call, @NonNull Response<OOrder> response) {
                if(response.isSuccessful()){
                    oOrderUpdated.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    oOrderUpdated.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<OOrder> call, @NonNull Throwable t) {
                oOrderUpdated.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Marks an OOrder as delivered on the server and posts on the same field as processOOrder.
    public void deliverOOrder(String terminalUID, String terminalModel,
                            String serialNumber, long orderId, String pinCode) {
        Call<OOrder> call = api.deliverOOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                orderId, pinCode);
        call.enqueue(new Callback<OOrder>() {
            @Override
            public void onResponse(@NonNull Call<OOrder> call, @NonNull Response<OOrder> response) {
                if(response.isSuccessful()){
                    oOrderUpdated.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    oOrderUpdated.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<OOrder> call, @NonNull Throwable t) {
                oOrderUpdated.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<OOrder>> oOrderDeleted = new MutableLiveData<>();
    // Deletes an OOrder on the server with a PIN code and posts the returned OOrder.
    @SuppressWarnings("SameParameterValue")
    public void deleteOOrder(String terminalUID, String terminalModel,
                              String serialNumber, long orderId, String pinCode) {
        Call<OOrder> call = api.deleteOOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                orderId, pinCode);
        call.enqueue(new Callback<OOrder>() {
            @Override
            public void onResponse(@NonNull Call<OOrder> call, @NonNull Response<OOrder> response) {
                if(response.isSuccessful()){
                    oOrderDeleted.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    oOrderDeleted.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<OOrder> call, @NonNull Throwable t) {
                oOrderDeleted.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<ServerEOrder>> eOrderDeleted = new MutableLiveData<>();
    // Deletes a server e-order by id with a PIN code; local e-orders are separate and are not
    // touched.
    @SuppressWarnings("SameParameterValue")
    public void deleteEOrder(String terminalUID, String terminalModel,
                            String serialNumber, long eOrderId, String pinCode) {
        Call<ServerEOrder> call = api.deleteEOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                eOrderId, pinCode);
        call.enqueue(new Callback<ServerEOrder>() {
            @Override
            public void onResponse(@NonNull Call<ServerEOrder> call, @NonNull Response<ServerEOrder> response) {
                if(response.isSuccessful()){
                    eOrderDeleted.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    eOrderDeleted.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerEOrder> call, @NonNull Throwable t) {
                eOrderDeleted.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<POrder>> pOrderReceived = new MutableLiveData<>();
    // Fetches one POrder by id; createNewOrderFromPOrder can then turn the result into a local
    // draft.
    @SuppressWarnings("SameParameterValue")
    public void getPOrder(String terminalUID, String terminalModel,
                            String serialNumber, long orderId) {
        Call<POrder> call = api.getPOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                orderId);
        call.enqueue(new Callback<POrder>() {
            @Override
            public void onResponse(@NonNull Call<POrder> call, @NonNull Response<POrder> response) {
                if(response.isSuccessful()){
                    pOrderReceived.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    pOrderReceived.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<POrder> call, @NonNull Throwable t) {
                pOrderReceived.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<OOrder>> oOrderReceived = new MutableLiveData<>();
    // Fetches an OOrder by id through the seize endpoint and posts it on oOrderReceived.
    @SuppressWarnings("SameParameterValue")
    public void seizeOOrder(String terminalUID, String terminalModel,
                          String serialNumber, long orderId) {
        Call<OOrder> call = api.seizeOOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                orderId);
        call.enqueue(new Callback<OOrder>() {
            @Override
            public void onResponse(@NonNull Call<OOrder> call, @NonNull Response<OOrder> response) {
                if(response.isSuccessful()){
                    oOrderReceived.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    oOrderReceived.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<OOrder> call, @NonNull Throwable t) {
                oOrderReceived.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<OrderPayment>> orderPaymentDeleted = new MutableLiveData<>();
    // Deletes a recorded order payment on the server, with a PIN code, and posts the deleted
    // payment.
    @SuppressWarnings("SameParameterValue")
    public void deleteOrderPayment(String terminalUID, String terminalModel,
                                   String serialNumber, long orderPaymentId, String pinCode) {
        Call<OrderPayment> call = api.deleteOrderPayment(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel,
                serialNumber, orderPaymentId, pinCode);
        call.enqueue(new Callback<OrderPayment>() {
            @Override
            public void onResponse(@NonNull Call<OrderPayment> call, @NonNull Response<OrderPayment> response) {
                if(response.isSuccessful()){
                    orderPaymentDeleted.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    orderPaymentDeleted.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<OrderPayment> call, @NonNull Throwable t) {
                orderPaymentDeleted.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }
    //endregion

    //region STOCK
    public final MutableLiveData<ApiDataWrapper<ServerStockOrder>> stockOrderPlaced = new MutableLiveData<>();
    // Sends the stock order with the lines read before enqueueing and deletes the local order and
    // its lines once the server accepts it.
    @SuppressWarnings("SameParameterValue")
    public void placeStockOrder(String terminalUID, String terminalModel,
                           String serialNumber, StockOrder stockOrder) {
        StockOrderCreateRB body = new StockOrderCreateRB(stockOrder, getStockOrderCartItems(stockOrder));
        Call<ServerStockOrder> call = api.createStockOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                body);
        call.enqueue(new Callback<ServerStockOrder>() {
            @Override
            public void onResponse(@NonNull Call<ServerStockOrder> call, @NonNull Response<ServerStockOrder> response) {
                if(response.isSuccessful()){
                    // Delete first, then post, so an observer that reloads the draft list no
                    // longer finds this order.
                    destroyStockOrder(stockOrder);
                    stockOrderPlaced.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    stockOrderPlaced.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerStockOrder> call, @NonNull Throwable t) {
                stockOrderPlaced.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<Boolean>> inventoryProductItemAdjusted = new MutableLiveData<>();
    // Sends the counted quantity for one product; success posts true and nothing is changed
    // locally.
    @SuppressWarnings("SameParameterValue")
    public void adjustInventoryProductQty(String terminalUID, String terminalModel,
                                   String serialNumber, Long productId, Double actualQty) {

        Call<ResponseBody> call = api.adjustInventoryProductQty(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                productId, actualQty);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    inventoryProductItemAdjusted.setValue(new ApiDataWrapper<>(true));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryProductItemAdjusted.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                inventoryProductItemAdjusted.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<ServerInventory>> inventoryCreated = new MutableLiveData<>();
    // Submits a local inventory with its lines and deletes the draft and its lines once the server
    // accepts it. It shares inventoryCreated with adjustStockFromInventoryItem and
    // deleteInventoryItem.
    @SuppressWarnings("SameParameterValue")
    public void createInventory(String terminalUID, String terminalModel,
                           String serialNumber, Inventory inventory) {
        InventoryCreateRB body = new InventoryCreateRB(inventory, getInventoryCartItems(inventory));
        Call<ServerInventory> call = api.createInventory(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                body);
        call.enqueue(new Callback<ServerInventory>() {
            @Override
            public void onResponse(@NonNull Call<ServerInventory> call, @NonNull Response<ServerInventory> response) {
                if(response.isSuccessful()){
                    // The local delete runs only on success, so a rejected inventory stays
                    // available for another try.
                    destroyInventory(inventory);
                    inventoryCreated.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryCreated.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerInventory> call, @NonNull Throwable t) {
                inventoryCreated.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<ServerOrder>> orderTimeStamped = new MutableLiveData<>();
    // Sets a timestamp on a server order, with a PIN code, and posts the updated order.
    @SuppressWarnings("SameParameterValue")
    public void timestampOrder(String terminalUID, String terminalModel,
                              String serialNumber, long orderId, long timestamp, String pinCode) {
        Call<ServerOrder> call = api.timestampOrder(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                orderId, timestamp, pinCode);
        call.enqueue(new Callback<ServerOrder>() {
            @Override
            public void onResponse(@NonNull Call<ServerOrder> call, @NonNull Response<ServerOrder> response) {
                if(response.isSuccessful()){
                    orderTimeStamped.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    orderTimeStamped.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerOrder> call, @NonNull Throwable t) {
                orderTimeStamped.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<List<ServerOrder>>> terminalOrderList = new MutableLiveData<>();
    // Lists today's orders for this terminal with the given checkout method. Four methods post on
    // terminalOrderList (today, yesterday, by date and customer), so the observer receives
    // whichever finished last.
    @SuppressWarnings("SameParameterValue")
    public void getTerminalOrderListToday(String terminalUID, String terminalModel,
                                         String serialNumber, String checkoutMethod) {
        Call<List<ServerOrder>> call = api.getTerminalOrderListToday(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, checkoutMethod);
        call.enqueue(new Callback<List<ServerOrder>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServerOrder>> call, @NonNull Response<List<ServerOrder>> response) {
                if(response.isSuccessful()){
                    terminalOrderList.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    terminalOrderList.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServerOrder>> call, @NonNull Throwable t) {
                terminalOrderList.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Yesterday's orders, posted on the same terminalOrderList field as the today and date
    // versions.
    public void getTerminalOrderListYesterday(String terminalUID, String terminalModel,
                                          String serialNumber, String checkoutMethod) {
        Call<List<ServerOrder>> call = api.getTerminalOrderListYesterday(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                checkoutMethod);
        call.enqueue(new Callback<List<ServerOrder>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServerOrder>> call, @NonNull Response<List<ServerOrder>> response) {
                if(response.isSuccessful()){
                    terminalOrderList.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    terminalOrderList.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServerOrder>> call, @NonNull Throwable t) {
                terminalOrderList.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Orders between dateFrom and dateTo, passed as the same long values the caller gave, with no
    // conversion here.
    public void getTerminalOrderListByDate(String terminalUID, String terminalModel,
                                          String serialNumber, String checkoutMethod, long dateFrom, long dateTo) {
        Call<List<ServerOrder>> call = api.getTerminalOrderListByDate(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                checkoutMethod, dateFrom, dateTo);
        call.enqueue(new Callback<List<ServerOrder>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServerOrder>> call, @NonNull Response<List<ServerOrder>> response) {
                if(response.isSuccessful()){
                    terminalOrderList.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    terminalOrderList.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServerOrder>> call, @NonNull Throwable t) {
                terminalOrderList.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<List<OrderPayment>>> terminalOrderPayments = new MutableLiveData<>();
    // Lists order payments filtered by phone, order id and date range and posts them unchanged.
    @SuppressWarnings("SameParameterValue")
    public void getTerminalOrderPaymentsByDate(String terminalUID, String terminalModel,
                                           String serialNumber, String phone, long orderId,
                                               long dateFrom, long dateTo) {
        Call<List<OrderPayment>> call = api.getTerminalOrderPaymentsByDate(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                phone, orderId, dateFrom, dateTo);
        call.enqueue(new Callback<List<OrderPayment>>() {
            @Override
            public void onResponse(@NonNull Call<List<OrderPayment>> call, @NonNull Response<List<OrderPayment>> response) {
                if(response.isSuccessful()){
                    terminalOrderPayments.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    terminalOrderPayments.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<OrderPayment>> call, @NonNull Throwable t) {
                terminalOrderPayments.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Lists one customer's orders by phone, optionally only unpaid ones, and posts them on
    // terminalOrderList, the same field as the terminal order lists.
    @SuppressWarnings("SameParameterValue")
    public void getCustomerClientOrderList(String terminalUID, String terminalModel,
                                           String serialNumber, String checkoutMethod, String phone,
                                           boolean onlyUnpaid, long dateFrom, long dateTo) {
        Call<List<ServerOrder>> call = api.getCustomerClientOrderList(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                checkoutMethod, phone, onlyUnpaid, dateFrom, dateTo);
        call.enqueue(new Callback<List<ServerOrder>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServerOrder>> call, @NonNull Response<List<ServerOrder>> response) {
                if(response.isSuccessful()){
                    terminalOrderList.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    terminalOrderList.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServerOrder>> call, @NonNull Throwable t) {
                terminalOrderList.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<List<POrder>>> pOrderList = new MutableLiveData<>();
    // Lists POrders matching a keyword within a date range; the keyword goes to the server without
    // the % wrapping used for local searches.
    @SuppressWarnings("SameParameterValue")
    public void getPOrderListByDate(String terminalUID, String terminalModel,
                                    String serialNumber, String keyword,
                                    long dateFrom, long dateTo) {
        Call<List<POrder>> call = api.getPOrderListByDate(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                keyword, dateFrom, dateTo);
        call.enqueue(new Callback<List<POrder>>() {
            @Override
            public void onResponse(@NonNull Call<List<POrder>> call, @NonNull Response<List<POrder>> response) {
                if(response.isSuccessful()){
                    pOrderList.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    pOrderList.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<POrder>> call, @NonNull Throwable t) {
                pOrderList.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<List<OOrder>>> oOrderList = new MutableLiveData<>();
    // OOrder counterpart of getPOrderListByDate, posting on oOrderList.
    @SuppressWarnings("SameParameterValue")
    public void getOOrderListByDate(String terminalUID, String terminalModel,
                                    String serialNumber, String keyword,
                                    long dateFrom, long dateTo) {
        Call<List<OOrder>> call = api.getOOrderListByDate(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                keyword, dateFrom, dateTo);
        call.enqueue(new Callback<List<OOrder>>() {
            @Override
            public void onResponse(@NonNull Call<List<OOrder>> call, @NonNull Response<List<OOrder>> response) {
                if(response.isSuccessful()){
                    oOrderList.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    oOrderList.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<OOrder>> call, @NonNull Throwable t) {
                oOrderList.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<List<ServerEOrder>>> eOrderList = new MutableLiveData<>();
    // Lists server e-orders for a keyword and date range; isOnlyPending is passed through for the
    // server to filter on.
    @SuppressWarnings("SameParameterValue")
    public void getEOrderListByDate(String terminalUID, String terminalModel,
                                    String serialNumber, String keyword,
                                    long dateFrom, long dateTo, boolean isOnlyPending) {
        Call<List<ServerEOrder>> call = api.getEOrderListByDate(
                localStorage.getApiTokenHeaderData(), terminalUID, terminalModel, serialNumber,
                keyword, dateFrom, dateTo, isOnlyPending);
        call.enqueue(new Callback<List<ServerEOrder>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServerEOrder>> call, @NonNull Response<List<ServerEOrder>> response) {
                if(response.isSuccessful()){
                    eOrderList.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    eOrderList.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServerEOrder>> call, @NonNull Throwable t) {
                eOrderList.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<TerminalCashReport>> terminalCashReport = new MutableLiveData<>();
    // Fetches the cash report for a date range and phone and posts it as received.
    @SuppressWarnings("SameParameterValue")
    public void getTerminalCashReport(String terminalUID, String terminalModel,
                                     String serialNumber, long dateFrom, long dateTo, String phone) {
        Call<TerminalCashReport> call = api.getTerminalCashReport(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, dateFrom, dateTo, phone);
        call.enqueue(new Callback<TerminalCashReport>() {
            @Override
            public void onResponse(@NonNull Call<TerminalCashReport> call, @NonNull Response<TerminalCashReport> response) {
                if(response.isSuccessful()){
                    terminalCashReport.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    terminalCashReport.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TerminalCashReport> call, @NonNull Throwable t) {
                terminalCashReport.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Receives the document URL text from eight methods: the cash report, the sales report, and
    // the inventory, stock order, order, order payment, e-order and product list documents.
    public final MutableLiveData<ApiDataWrapper<String>> inventoryItemURL = new MutableLiveData<>();
    // Requests a cash report document for a date range and recipient email and posts the returned
    // text on inventoryItemURL.
    @SuppressWarnings("SameParameterValue")
    public void getDocumentCashReport(String terminalUID, String terminalModel, String serialNumber,
                                      long dateFrom, long dateTo, String recipientEmail) {
        Call<ResponseBody> call = api.getDocumentCashReport(localStorage.getApiTokenHeaderData(), terminalUID,
                terminalModel, serialNumber, dateFrom, dateTo, recipientEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        // The body is read as text and posted unchanged; reading can fail only
                        // once, since string() consumes and closes the body.
                        String fileURL = response.body().string();
                        inventoryItemURL.setValue(new ApiDataWrapper<>(fileURL));
                    } catch (Exception e){
                        inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryItemURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<TerminalSalesReport>> terminalSalesReport = new MutableLiveData<>();
    // Fetches the sales report; isQtyReport is passed to the server to choose the report variant.
    @SuppressWarnings("SameParameterValue")
    public void getTerminalSalesReport(String terminalUID, String terminalModel,
                                      String serialNumber, long dateFrom, long dateTo,
                                       String phone, boolean isQtyReport) {
        Call<TerminalSalesReport> call = api.getTerminalSalesReport(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, dateFrom, dateTo, phone, isQtyReport);
        call.enqueue(new Callback<TerminalSalesReport>() {
            @Override
            public void onResponse(@NonNull Call<TerminalSalesReport> call, @NonNull Response<TerminalSalesReport> response) {
                if(response.isSuccessful()){
                    terminalSalesReport.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    terminalSalesReport.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TerminalSalesReport> call, @NonNull Throwable t) {
                terminalSalesReport.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<List<ServerStockOrder>>> stockOrderList = new MutableLiveData<>();
    // Lists stock orders for one warehouse in a date range; it shares stockOrderList with
    // getStockOrderListByDate.
    @SuppressWarnings("SameParameterValue")
    public void getWarehouseStockOrderList(String terminalUID, String terminalModel, String serialNumber,
                                          long warehouse_id, long dateFrom, long dateTo) {
        Call<List<ServerStockOrder>> call = api.getWarehouseStockOrderList(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, warehouse_id, dateFrom, dateTo);
        call.enqueue(new Callback<List<ServerStockOrder>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServerStockOrder>> call, @NonNull Response<List<ServerStockOrder>> response) {
                if(response.isSuccessful()){
                    stockOrderList.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    stockOrderList.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServerStockOrder>> call, @NonNull Throwable t) {
                stockOrderList.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Same list without a warehouse filter, posting on the same stockOrderList field.
    public void getStockOrderListByDate(String terminalUID, String terminalModel, String serialNumber,
                                           long dateFrom, long dateTo) {
        Call<List<ServerStockOrder>> call = api.getStockOrderListByDate(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, dateFrom, dateTo);
        call.enqueue(new Callback<List<ServerStockOrder>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServerStockOrder>> call, @NonNull Response<List<ServerStockOrder>> response) {
                if(response.isSuccessful()){
                    stockOrderList.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    stockOrderList.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServerStockOrder>> call, @NonNull Throwable t) {
                stockOrderList.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<WarehouseStockReport>> warehouseStockReport = new MutableLiveData<>();
    // Fetches the stock report of one warehouse at a given date and posts it.
    @SuppressWarnings("SameParameterValue")
    public void getWarehouseStockReport(String terminalUID, String terminalModel, String serialNumber,
                                           Long warehouse_id, Long date) {
        Call<WarehouseStockReport> call = api.getWarehouseStockReport(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, warehouse_id, date);
        call.enqueue(new Callback<WarehouseStockReport>() {
            @Override
            public void onResponse(@NonNull Call<WarehouseStockReport> call, @NonNull Response<WarehouseStockReport> response) {
                if(response.isSuccessful()){
                    warehouseStockReport.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    warehouseStockReport.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<WarehouseStockReport> call, @NonNull Throwable t) {
                warehouseStockReport.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Shared by produceStockFromParentProduct and adjustProductStockLevel; both post true on
    // success.
    public final MutableLiveData<ApiDataWrapper<Boolean>> stockProduced = new MutableLiveData<>();
    // Asks the server to produce stock of a product in a warehouse from a quantity of its parent
    // product; success posts true without reading the body.
    @SuppressWarnings("SameParameterValue")
    public void produceStockFromParentProduct(String terminalUID, String terminalModel,
                                                           String serialNumber, Long warehouse_id,
                                           Long product_id, Long parentProduct_id, Double parentQty) {
        Call<ResponseBody> call = api.produceStockFromParentProduct(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, warehouse_id, product_id, parentProduct_id, parentQty);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    stockProduced.setValue(new ApiDataWrapper<>(true));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    stockProduced.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                stockProduced.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Sets a product's stock level in a warehouse to the counted quantity with a description,
    // posting on stockProduced like the production call.
    public void adjustProductStockLevel(String terminalUID, String terminalModel,
                                                           String serialNumber, Long warehouse_id,
                                        Long product_id, Double actualQty, String description) {
        Call<ResponseBody> call = api.adjustProductStockLevel(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, warehouse_id, product_id, actualQty, description);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    stockProduced.setValue(new ApiDataWrapper<>(true));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    stockProduced.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                stockProduced.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<List<ServerInventory>>> inventoryList = new MutableLiveData<>();
    // Lists server inventories in a date range; it shares inventoryList with
    // getWarehouseInventoryList.
    @SuppressWarnings("SameParameterValue")
    public void getInventoryListByDate(String terminalUID, String terminalModel,
                                    String serialNumber, long dateFrom, long dateTo) {
        Call<List<ServerInventory>> call = api.getInventoryListByDate(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, dateFrom, dateTo);
        call.enqueue(new Callback<List<ServerInventory>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServerInventory>> call, @NonNull Response<List<ServerInventory>> response) {
                if(response.isSuccessful()){
                    inventoryList.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryList.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServerInventory>> call, @NonNull Throwable t) {
                inventoryList.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Same list limited to one warehouse, posted on the same inventoryList field.
    public void getWarehouseInventoryList(String terminalUID, String terminalModel,
                                    String serialNumber, long warehouse_id, long dateFrom, long dateTo) {
        Call<List<ServerInventory>> call = api.getWarehouseInventoryList(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, warehouse_id, dateFrom, dateTo);
        call.enqueue(new Callback<List<ServerInventory>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServerInventory>> call, @NonNull Response<List<ServerInventory>> response) {
                if(response.isSuccessful()){
                    inventoryList.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryList.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ServerInventory>> call, @NonNull Throwable t) {
                inventoryList.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    public final MutableLiveData<ApiDataWrapper<ServerInventoryItemResponse>> serverInventoryItemResp = new MutableLiveData<>();
    // Fetches one server inventory with its items by id and posts the response.
    @SuppressWarnings("SameParameterValue")
    public void getInventoryItem(String terminalUID, String terminalModel,
                                           String serialNumber, Long iId) {
        Call<ServerInventoryItemResponse> call = api.getInventoryItem(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, iId);
        call.enqueue(new Callback<ServerInventoryItemResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerInventoryItemResponse> call, @NonNull Response<ServerInventoryItemResponse> response) {
                if(response.isSuccessful()){
                    serverInventoryItemResp.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    serverInventoryItemResp.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerInventoryItemResponse> call, @NonNull Throwable t) {
                serverInventoryItemResp.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Requests the inventory document by id for a recipient email and posts the returned text on
    // inventoryItemURL.
    @SuppressWarnings("SameParameterValue")
    public void getDocumentInventoryItem(String terminalUID, String terminalModel,
                                     String serialNumber, Long iId, String recipientEmail) {
        Call<ResponseBody> call = api.getDocumentInventoryItem(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, iId, recipientEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String fileURL = response.body().string();
                        inventoryItemURL.setValue(new ApiDataWrapper<>(fileURL));
                    } catch (Exception e){
                        inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryItemURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Stock order document by id; same flow and same inventoryItemURL field as the inventory
    // document.
    @SuppressWarnings("SameParameterValue")
    public void getDocumentStockOrderItem(String terminalUID, String terminalModel,
                                         String serialNumber, Long iId, String recipientEmail) {
        Call<ResponseBody> call = api.getDocumentStockOrderItem(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, iId, recipientEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String fileURL = response.body().string();
                        inventoryItemURL.setValue(new ApiDataWrapper<>(fileURL));
                    } catch (Exception e){
                        inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryItemURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Order document by id, posted as URL text on inventoryItemURL.
    @SuppressWarnings("SameParameterValue")
    public void getDocumentOrderItem(String terminalUID, String terminalModel,
                                          String serialNumber, Long iId, String recipientEmail) {
        Call<ResponseBody> call = api.getDocumentOrderItem(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, iId, recipientEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String fileURL = response.body().string();
                        inventoryItemURL.setValue(new ApiDataWrapper<>(fileURL));
                    } catch (Exception e){
                        inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryItemURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Order payment document by id, posted on inventoryItemURL.
    @SuppressWarnings("SameParameterValue")
    public void getDocumentOrderPaymentItem(String terminalUID, String terminalModel,
                                     String serialNumber, Long iId, String recipientEmail) {
        Call<ResponseBody> call = api.getDocumentOrderPaymentItem(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, iId, recipientEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String fileURL = response.body().string();
                        inventoryItemURL.setValue(new ApiDataWrapper<>(fileURL));
                    } catch (Exception e){
                        inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryItemURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // E-order document by id, posted on inventoryItemURL.
    @SuppressWarnings("SameParameterValue")
    public void getDocumentEOrderItem(String terminalUID, String terminalModel,
                                            String serialNumber, Long iId, String recipientEmail) {
        Call<ResponseBody> call = api.getDocumentEOrderItem(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, iId, recipientEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String fileURL = response.body().string();
                        inventoryItemURL.setValue(new ApiDataWrapper<>(fileURL));
                    } catch (Exception e){
                        inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryItemURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Product list document sent to a recipient email; the returned text is posted on
    // inventoryItemURL.
    @SuppressWarnings("SameParameterValue")
    public void getDocumentProductList(String terminalUID, String terminalModel,
                                      String serialNumber, String recipientEmail) {
        Call<ResponseBody> call = api.getDocumentProductList(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, recipientEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String fileURL = response.body().string();
                        inventoryItemURL.setValue(new ApiDataWrapper<>(fileURL));
                    } catch (Exception e){
                        inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryItemURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }


    // Asks the server to adjust stock from an inventory, with a PIN code. The returned
    // ServerInventory is posted on inventoryCreated, the field createInventory also uses, and no
    // local row is touched.
    public void adjustStockFromInventoryItem(String terminalUID, String terminalModel,
                                       String serialNumber, Long iId, String pinCode) {
        Call<ServerInventory> call = api.adjustStockFromInventoryItem(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, iId, pinCode);
        call.enqueue(new Callback<ServerInventory>() {
            @Override
            public void onResponse(@NonNull Call<ServerInventory> call, @NonNull Response<ServerInventory> response) {
                if(response.isSuccessful()){
                    inventoryCreated.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryCreated.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerInventory> call, @NonNull Throwable t) {
                inventoryCreated.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Deletes a server inventory with a PIN code and posts the result on inventoryCreated as well,
    // so that field carries create, adjust and delete outcomes.
    public void deleteInventoryItem(String terminalUID, String terminalModel,
                                       String serialNumber, Long iId, String pinCode) {
        Call<ServerInventory> call = api.deleteInventoryItem(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, iId, pinCode);
        call.enqueue(new Callback<ServerInventory>() {
            @Override
            public void onResponse(@NonNull Call<ServerInventory> call, @NonNull Response<ServerInventory> response) {
                if(response.isSuccessful()){
                    inventoryCreated.setValue(new ApiDataWrapper<>(response.body()));
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryCreated.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerInventory> call, @NonNull Throwable t) {
                inventoryCreated.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Requests the warehouse stock report document for a date and posts it on salesReportURL. That
    // field is declared further down, but instance field initializers all run at construction,
    // before any method can be called.
    public void getDocumentWarehouseStockReport(String terminalUID, String terminalModel, String serialNumber,
                                           Long warehouse_id, Long date, String recipientEmail) {
        Call<ResponseBody> call = api.getDocumentWarehouseStockReport(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, warehouse_id, date, recipientEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String fileURL = response.body().string();
                        // The download is always labelled "PDF" here; the label comes from this
                        // line, not from the reply.
                        salesReportURL.setValue(new ApiDataWrapper<>(new FileDownload(fileURL, "PDF")));
                    } catch (Exception e){
                        salesReportURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    salesReportURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                salesReportURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Carries FileDownload values from the warehouse stock report and the expense report;
    // getDocumentSalesReport below posts on inventoryItemURL instead.
    public final MutableLiveData<ApiDataWrapper<FileDownload>> salesReportURL = new MutableLiveData<>();
    // Requests the sales report document and posts the returned text as a plain string on
    // inventoryItemURL.
    @SuppressWarnings("SameParameterValue")
    public void getDocumentSalesReport(String terminalUID, String terminalModel, String serialNumber,
                                       long dateFrom, long dateTo, boolean isQtyReport, String recipientEmail) {
        Call<ResponseBody> call = api.getDocumentSalesReport(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, dateFrom, dateTo, isQtyReport, recipientEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String fileURL = response.body().string();
                        inventoryItemURL.setValue(new ApiDataWrapper<>(fileURL));
                    } catch (Exception e){
                        inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    inventoryItemURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                inventoryItemURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Requests the expense report document; isPDF is only sent to the server, and the result is
    // always labelled "PDF" on salesReportURL.
    public void loadDocumentExpenseReport(String terminalUID, String terminalModel, String serialNumber,
                                          Long dateFrom, Long dateTo, boolean isPDF, String recipientEmail) {
        Call<ResponseBody> call = api.loadDocumentExpenseReport(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, dateFrom, dateTo, isPDF, recipientEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String fileURL = response.body().string();
                        salesReportURL.setValue(new ApiDataWrapper<>(new FileDownload(fileURL, "PDF")));
                    } catch (Exception e){
                        salesReportURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    salesReportURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                salesReportURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }

    // Carries the latest warehouse transactions document, labelled by whether a product was
    // chosen.
    public final MutableLiveData<ApiDataWrapper<FileDownload>> warehouseTrxURL = new MutableLiveData<>();
    // Requests the latest warehouse transactions, optionally for one product, and labels the
    // download by the product id.
    @SuppressWarnings("SameParameterValue")
    public void getDocumentLatestWarehouseTransactions(String terminalUID, String terminalModel, String serialNumber,
                                         Long warehouse_id, Long productId, Long dateFrom, Long dateTo, String recipientEmail) {
        Call<ResponseBody> call = api.getDocumentLatestWarehouseTransactions(localStorage.getApiTokenHeaderData(),
                terminalUID, terminalModel, serialNumber, warehouse_id, productId, dateFrom, dateTo, recipientEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String fileURL = response.body().string();
                        // A productId of 0 means all products and is labelled "EXCEL"; any other
                        // id gives "PDF". A null productId fails on unboxing here and is caught
                        // below as a 408.
                        if(productId == 0L)
                            warehouseTrxURL.setValue(new ApiDataWrapper<>(new FileDownload(fileURL, "EXCEL")));
                        else warehouseTrxURL.setValue(new ApiDataWrapper<>(new FileDownload(fileURL, "PDF")));
                    } catch (Exception e){
                        // Catches both a failed body read and the unboxing failure above, posting
                        // the exception's message.
                        warehouseTrxURL.setValue(new ApiDataWrapper<>(new ApiException(408, e.getMessage()))); //408 Request Timeout
                    }
                }else{
                    ApiException apiException = ApiException.parseApiError(response);
                    if(apiException.getStatusCode() == 401 || apiException.getStatusCode() == 403)
                        AppDelegate.getInstance().getLocalStorageService().closeSession();
                    warehouseTrxURL.setValue(new ApiDataWrapper<>(apiException));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                warehouseTrxURL.setValue(new ApiDataWrapper<>(new ApiException(408, "Erreur de connexion!"))); //408 Request Timeout
            }
        });
    }
    //endregion
}
