/*
 * Declares the app's Room database. Its @Database annotation lists each entity table: terminals,
 * employees, users and clients; products with their parent and component links; and warehouses,
 * orders, e-orders, transaction families and inventories with their cart items. The class exposes
 * one abstract accessor per DAO. Room generates the concrete subclass at build time, with a DAO
 * implementation behind each of these methods, and callers get an instance from Room's builder
 * before asking it for a DAO.
 */
package net.dortato.zainmalonga.digibox_lib.model.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.CartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.ECartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.EOrderDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.InventoryCartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.InventoryDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.OrderDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.StockCartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.StockOrderDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.pivot.ProductComponentDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.pivot.ProductParentDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.ClientDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.ClientTypeDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.EOrderTransactionFamilyDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.EmployeeDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.ProductDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.StockTransactionFamilyDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.TerminalDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.UserDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.WarehouseDao;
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
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.ClientType;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.EOrderTransactionFamily;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.StockTransactionFamily;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

/**
 * Each class listed here becomes a table in one SQLite schema, so adding, removing or changing an
 * entity changes that schema and the version must be raised from 60. Room refuses to open an
 * existing database whose schema changed without a version bump. After a bump it needs a migration
 * or a destructive fallback set on the builder, or opening fails.
 */
@Database(entities = {
        Terminal.class,Employee.class,User.class,
        ClientType.class,Client.class,

        Product.class, ProductParent.class, ProductComponent.class,

        Warehouse.class,StockOrder.class, StockCartItem.class,
        Order.class, CartItem.class,
        StockTransactionFamily.class,
        EOrderTransactionFamily.class, EOrder.class, ECartItem.class,
        Inventory.class, InventoryCartItem.class,  },

        version = 60)

public abstract class AppDatabase extends RoomDatabase {

    // Room implements each abstract accessor; it must take no arguments and return a
    // @Dao-annotated type, or annotation processing fails.
    public abstract TerminalDao terminalDao();
    public abstract EmployeeDao employeeDao();
    public abstract UserDao userDao();
    public abstract ClientTypeDao clientTypeDao();
    public abstract ClientDao clientDao();
    // ProductParent and ProductComponent are entities in the same schema as Product, so these
    // three DAOs all work on tables of this one database.
    public abstract ProductDao productDao();
    public abstract ProductParentDao productParentDao();
    public abstract ProductComponentDao productComponentDao();

    public abstract WarehouseDao warehouseDao();
    // Entities from the local, pivot and remote packages share this single database; the package
    // split exists only in source and creates no separate store.
    public abstract StockOrderDao stockOrderDao();
    public abstract StockCartItemDao stockCartItemDao();
    public abstract InventoryDao inventoryDao();
    public abstract InventoryCartItemDao inventoryCartItemDao();
    public abstract OrderDao orderDao();
    public abstract CartItemDao cartItemDao();

    // The order of these accessor declarations has no effect on the schema or on the generated
    // code, so each can be moved or added independently.
    public abstract StockTransactionFamilyDao stockTransactionFamilyDao();
    public abstract EOrderTransactionFamilyDao eOrderTransactionFamilyDao();

    public abstract EOrderDao eOrderDao();
    public abstract ECartItemDao eCartItemDao();
}
