/*
 * Tests the database that AppDelegate opens, under Robolectric. The first test counts the entity
 * tables and has Room check them against the entities. The rest each take one family of DAOs
 * through storing rows, finding them, updating them and deleting them. Rows of synced entities are
 * parsed by Gson from JSON literals, and the counts assume each test starts on empty tables.
 */
package net.dortato.zainmalonga.digibox_lib.model.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.database.Cursor;

import com.google.gson.Gson;

import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.CartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.InventoryCartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.InventoryDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.UserDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.WarehouseDao;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.CartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.InventoryCartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.EOrderTransactionFamily;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.StockTransactionFamily;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The app's database as AppDelegate opens it, and the queries its jobs run, per table family.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void open() {
        // Each test reads from and writes to the same instance the app's own code gets from the
        // AppDelegate singleton.
        db = AppDelegate.getInstance().getAppDatabase();
    }

    /** Rows built from JSON, as the sync answer gives them. */
    private static <T> List<T> rows(String json, Class<T[]> type) {
        // Gson parses the whole JSON array into T[]. It accepts the unquoted keys and
        // single-quoted strings used below, and Arrays.asList wraps the array as a fixed-size
        // list.
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    @Test
    public void opensWithItsNineteenTablesAndPassesRoomSchemaCheck() {
        // Asking for the writable database opens it, creating the file first if it is missing.
        SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();
        // Android, Room and SQLite keep their own bookkeeping tables, so these are left out and
        // only entity tables are counted.
        Cursor tables = sqlite.query("select name from sqlite_master where type = 'table' and name not in"
                + " ('android_metadata', 'room_master_table', 'sqlite_sequence')");
        assertEquals(19, tables.getCount());
        tables.close();
        // Room checks every table against its entities after a migration: step the version back
        // and reopen through one that changes nothing; a table that differs throws
        sqlite.setVersion(59);
        // A second builder opens the file named appdb at version 59. Reaching AppDatabase's
        // version needs the empty 59→60 migration, and after it Room validates every table.
        AppDatabase checked = Room.databaseBuilder(AppDelegate.getInstance(), AppDatabase.class, "appdb")
                .addMigrations(new Migration(59, 60) {
                    @Override
                    public void migrate(SupportSQLiteDatabase database) {
                    }
                }).build();
        // Reading 60 here shows that the migration ran and that validation did not throw.
        assertEquals(60, checked.getOpenHelper().getWritableDatabase().getVersion());
        // Only the second instance is closed; the shared db stays open for the app.
        checked.close();
    }

    @Test
    public void cartLinesOfAnOrderAreFoundMergedCountedAndDeleted() {
        CartItemDao items = db.cartItemDao();
        Order order = new Order();
        order.setCode("A");
        Order other = new Order();
        other.setCode("B");
        // The product line starts at a unit price of 650.
        Product beer = rows("[{id: 7, name: 'Bière 65cl', unit_price: 650}]", Product[].class).get(0);
        items.store(new CartItem(order, beer, 2));
        items.store(new CartItem(other, beer, 5));
        // The same product, repriced and stored again, becomes a second line of order A. Order A
        // then holds 2 at 650 and 1 at 700, and order B holds 5 at 650.
        beer.setUnit_price(700);
        items.store(new CartItem(order, beer, 1));

        // The order code keeps B's 650 line out, so the line found is A's line of quantity 2.
        CartItem line = items.findByProductIdUnitPriceAndOrderId(7, 650, "A");
        assertEquals(2, line.getQuantity(), 0);
        assertEquals(2, items.findByProductIdAndOrderId(7, "A").size());
        // the other line of the product at that price, never the line itself
        assertNull(items.findDifferentByProductIdUnitPriceAndOrderId(line.getId(), 7, 650, "A"));
        // At 700, the line other than the 650 one is the quantity-1 line added after the
        // repricing.
        assertEquals(1, items.findDifferentByProductIdUnitPriceAndOrderId(line.getId(), 7, 700, "A").getQuantity(), 0);

        line.setQuantity(4);
        line.setTotal_quantity(5);
        // The update writes back both quantity and total_quantity, which the reload below shows.
        items.update(line);
        List<CartItem> lines = items.findByOrder("A");
        assertEquals(2, lines.size());
        // The 650 line is listed first, ahead of the 700 line.
        assertEquals(650, lines.get(0).getUnit_price(), 0);
        assertEquals(4, lines.get(0).getQuantity(), 0);
        assertEquals(5, lines.get(0).getTotal_quantity(), 0);

        items.destroy(line);
        assertEquals(1, items.findByOrder("A").size());
        items.destroyMany(items.findByOrder("A"));
        assertTrue(items.findByOrder("A").isEmpty());
        // Order B's line survives both deletes, so deletes are limited to order A's lines.
        assertEquals(1, items.findByOrder("B").size());
    }

    @Test
    public void inventoriesAndTheirCountedItemsAreStoredFoundAndDeleted() {
        InventoryDao inventories = db.inventoryDao();
        InventoryCartItemDao items = db.inventoryCartItemDao();
        Warehouse warehouse = rows("[{id: 2, name: 'Dépôt'}]", Warehouse[].class).get(0);
        // The inventory built from the warehouse takes its warehouse id, 2, as the check below
        // shows.
        inventories.store(Inventory.getInstance(warehouse));
        // countAll gives a boxed value, so it is cast to long to pick assertEquals(long, long).
        assertEquals(1L, (long) inventories.countAll());
        Inventory inventory = inventories.getAll().get(0);
        assertEquals(2, inventory.getWarehouse_id());
        inventory.setNarration("Fin de mois");
        inventories.update(inventory);
        // The inventory's code comes from getInstance and is the key findByCode looks it up by.
        assertEquals("Fin de mois", inventories.findByCode(inventory.getCode()).getNarration());

        Product water = rows("[{id: 6, name: 'Eau'}]", Product[].class).get(0);
        items.store(new InventoryCartItem(inventory, water));
        InventoryCartItem counted = items.findByProductIdAndInventoryId(6, inventory.getCode());
        // A newly counted product starts at quantity 1.
        assertEquals(1, counted.getQuantity(), 0);
        // The lookup is limited to the inventory's code, so an unknown code finds nothing.
        assertNull(items.findByProductIdAndInventoryId(6, "other"));
        counted.setQuantity(12);
        items.update(counted);
        assertEquals(12, items.findByInventory(inventory.getCode()).get(0).getQuantity(), 0);

        // The counted items are deleted before their inventory.
        items.destroyMany(items.findByInventory(inventory.getCode()));
        assertTrue(items.findByInventory(inventory.getCode()).isEmpty());
        inventories.destroy(inventory);
        assertEquals(0L, (long) inventories.countAll());
    }

    @Test
    public void customersAreReplacedByASyncAndFoundByNameOrPhone() {
        UserDao users = db.userDao();
        users.storeMany(rows("[{id: 1, name: 'Client divers', phone: '600000000'},"
                + " {id: 2, name: 'Awa Ngo', phone: '677445566'}]", User[].class));
        // Awa Ngo comes back first, even though Client divers was stored first.
        User awa = users.getAll().get(0);
        assertEquals("Awa Ngo", awa.getName());
        // The caller supplies the % wildcards, and the keyword matches inside the phone numbers as
        // well as the names.
        assertEquals(1, users.findByKeyword("%74455%").size());
        assertEquals("Client divers", users.findByKeyword("%divers%").get(0).getName());

        awa.setErp_code("CLI-009");
        // Storing a user with an existing id replaces that row, so the count stays at 2 and the
        // new ERP code is read back.
        users.store(awa);
        assertEquals(2L, (long) users.countAll());
        assertEquals("CLI-009", users.findByKeyword("%Awa%").get(0).getErp_code());
        users.destroy(awa);
        assertEquals(1, users.getAll().size());
        users.destroyAll();
        assertEquals(0L, (long) users.countAll());
    }

    @Test
    public void warehousesTerminalsAndFamiliesAreListedAsSynced() {
        WarehouseDao warehouses = db.warehouseDao();
        warehouses.storeMany(rows("[{id: 1, name: 'Magasin principal'}, {id: 2, name: 'Dépôt Akwa'}]",
                Warehouse[].class));
        // Dépôt Akwa is listed first, although its id is 2.
        assertEquals("Dépôt Akwa", warehouses.getAll().get(0).getName());
        // getAllExcept leaves out the warehouse of that id, giving the other warehouses as
        // destinations.
        List<Warehouse> destinations = warehouses.getAllExcept(1);
        assertEquals(1, destinations.size());
        assertEquals(2, destinations.get(0).getId());
        // SQLite's LIKE ignores case for ASCII letters, so "akwa" matches "Akwa".
        assertEquals(1, warehouses.findByKeyword("%akwa%").size());
        warehouses.destroy(warehouses.findById(2));
        assertNull(warehouses.findById(2));

        db.terminalDao().storeMany(rows("[{id: 1, name: 'Caisse 1', is_active: true}]", Terminal[].class));
        assertEquals(1L, (long) db.terminalDao().countAll());
        db.stockTransactionFamilyDao().storeMany(rows("[{id: 2, code: 'RET', name: 'Retour'},"
                + " {id: 1, code: 'ACH', name: 'Achat'}]", StockTransactionFamily[].class));
        // The family with code ACH (id 1) is listed first, although it was stored second.
        assertEquals("ACH", db.stockTransactionFamilyDao().getAll().get(0).getCode());
        db.eOrderTransactionFamilyDao().storeMany(rows("[{id: 3, code: 'APPRO', name: 'Appro'},"
                + " {id: 1, code: 'TRANSPORT', name: 'Transport'}]", EOrderTransactionFamily[].class));
        // Transport (id 1) is listed first, ahead of Appro.
        assertEquals("Transport", db.eOrderTransactionFamilyDao().getAll().get(0).getName());

        warehouses.destroyAll();
        db.terminalDao().destroyAll();
        db.stockTransactionFamilyDao().destroyAll();
        db.eOrderTransactionFamilyDao().destroyAll();
        // A sum of zero shows that every one of the four tables was emptied.
        assertEquals(0L, (long) warehouses.countAll() + db.terminalDao().countAll()
                + db.stockTransactionFamilyDao().countAll() + db.eOrderTransactionFamilyDao().countAll());
    }
}
