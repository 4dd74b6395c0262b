/*
 * Defines the concrete Room database for the app. It creates and drops nineteen tables, checks
 * after a migration that each table matches the expected schema, clears all rows on demand, and
 * hands out one lazily built DAO per entity group. The open helper built in createOpenHelper
 * drives the lifecycle: RoomOpenHelper calls createAllTables on a fresh file, runs migrations and
 * then validateMigration when moving to schema version 60, and calls onOpen each time the file
 * opens. onOpen stores the database and prepares the invalidation tracker, whose table list in
 * createInvalidationTracker names the same nineteen tables. Every DAO receives this object and so
 * shares its open helper, transactions and tracker.
 */
package net.dortato.zainmalonga.digibox_lib.model.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.CartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.CartItemDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.ECartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.ECartItemDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.EOrderDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.EOrderDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.InventoryCartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.InventoryCartItemDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.InventoryDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.InventoryDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.OrderDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.OrderDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.StockCartItemDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.StockCartItemDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.StockOrderDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.local.StockOrderDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.pivot.ProductComponentDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.pivot.ProductComponentDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.pivot.ProductParentDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.pivot.ProductParentDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.ClientDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.ClientDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.ClientTypeDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.ClientTypeDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.EOrderTransactionFamilyDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.EOrderTransactionFamilyDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.EmployeeDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.EmployeeDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.ProductDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.ProductDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.StockTransactionFamilyDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.StockTransactionFamilyDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.TerminalDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.TerminalDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.UserDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.UserDao_Impl;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.WarehouseDao;
import net.dortato.zainmalonga.digibox_lib.model.room.dao.remote.WarehouseDao_Impl;

/**
 * Subclass of AppDatabase that supplies the schema, the open helper and the DAO instances. Each
 * DAO field starts null and is filled at most once under the lock on this object. The fields are
 * volatile, so a thread reading one outside the lock sees either null or a fully constructed DAO,
 * never a partly built one.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached TerminalDao_Impl: null until terminalDao() is first called, then never reassigned. The
   * other eighteen fields below follow the same rule for their own DAO types.
   */
  private volatile TerminalDao _terminalDao;

  private volatile EmployeeDao _employeeDao;

  private volatile UserDao _userDao;

  private volatile ClientTypeDao _clientTypeDao;

  private volatile ClientDao _clientDao;

  private volatile ProductDao _productDao;

  private volatile ProductParentDao _productParentDao;

  private volatile ProductComponentDao _productComponentDao;

  private volatile WarehouseDao _warehouseDao;

  private volatile OrderDao _orderDao;

  private volatile CartItemDao _cartItemDao;

  private volatile StockTransactionFamilyDao _stockTransactionFamilyDao;

  private volatile EOrderTransactionFamilyDao _eOrderTransactionFamilyDao;

  private volatile StockOrderDao _stockOrderDao;

  private volatile StockCartItemDao _stockCartItemDao;

  private volatile InventoryDao _inventoryDao;

  private volatile InventoryCartItemDao _inventoryCartItemDao;

  private volatile EOrderDao _eOrderDao;

  private volatile ECartItemDao _eCartItemDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for its connection. Nothing is opened here.
   * The returned helper opens the file lazily on the first getWritableDatabase or
   * getReadableDatabase call, and at that point the callback decides whether to create, migrate or
   * just open.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is constructed with schema version 60. The first string is the identity hash
    // that createAllTables stores in room_master_table, and RoomOpenHelper compares it with the
    // stored value when an existing file is opened. The second string is a legacy hash that the
    // same comparison also accepts. If the stored hash matches neither, opening fails instead of
    // running against a schema that differs from the one described here.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(60) {
      // Runs on a database that has no schema yet, and again after dropAllTables when a
      // destructive fallback rebuilds the file. Every statement uses IF NOT EXISTS, so a table
      // that already exists is left unchanged rather than raising an error. The column lists here
      // must stay in step with the expected columns in validateMigration, or a later migration
      // check fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Terminal rows use a caller-supplied id as a plain primary key, with no AUTOINCREMENT.
        // Flag columns such as is_active and is_print_draft are INTEGER NOT NULL, so inserting a
        // null there fails, while the TEXT columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `terminals` (`id` INTEGER NOT NULL, `code` TEXT, `erp_code` TEXT, `model` TEXT, `name` TEXT, `phone` TEXT, `is_active` INTEGER NOT NULL, `is_print_draft` INTEGER NOT NULL, `is_strict_overdraft` INTEGER NOT NULL, `is_can_delete_orders` INTEGER NOT NULL, `expiry_date` TEXT, `client_id` INTEGER NOT NULL, `warehouse_id` INTEGER NOT NULL, `warehouse_name` TEXT, PRIMARY KEY(`id`))");
        // In employees, the commission-rate and balance columns are REAL NOT NULL and are stored
        // as doubles. A value like 0.1 is kept as the nearest double, not as an exact decimal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `employees` (`id` INTEGER NOT NULL, `code` TEXT, `first_name` TEXT, `last_name` TEXT, `phone` TEXT, `email` TEXT, `avatar` TEXT, `role_id` INTEGER NOT NULL, `role_name` TEXT, `can_complete_sale` INTEGER NOT NULL, `momo_partner_commission_rate` REAL NOT NULL, `balance` REAL NOT NULL, PRIMARY KEY(`id`))");
        // In users, overdraft and balance are REAL NOT NULL, next to a nullable currency_code text
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `code` TEXT, `erp_code` TEXT, `name` TEXT, `phone` TEXT, `email` TEXT, `overdraft` REAL NOT NULL, `balance` REAL NOT NULL, `currency_code` TEXT, `avatar` TEXT, PRIMARY KEY(`id`))");
        // client_types holds only an id, a code and a name. stock_transaction_families and
        // e_order_transaction_families below have the identical three-column layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `client_types` (`id` INTEGER NOT NULL, `code` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
        // clients is the widest table, with 32 columns. lat and lng are REAL NOT NULL, so a client
        // with no location must still store some number rather than null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `clients` (`id` INTEGER NOT NULL, `code` TEXT, `name` TEXT, `invoice_name` TEXT, `invoice_currency` TEXT, `default_customer_erp_code` TEXT, `sms_name` TEXT, `phone` TEXT, `contact_phones` TEXT, `email` TEXT, `facebook` TEXT, `twitter` TEXT, `instagram` TEXT, `website` TEXT, `description` TEXT, `avatar` TEXT, `avatar_base64` TEXT, `type` TEXT, `type_name` TEXT, `rccm` TEXT, `niu` TEXT, `is_dealer` INTEGER NOT NULL, `is_pilot` INTEGER NOT NULL, `can_do_momo` INTEGER NOT NULL, `commission_rate` REAL NOT NULL, `momo_partner_commission_rate` REAL NOT NULL, `licencing` TEXT, `address_line` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `is_active` INTEGER NOT NULL, `expiry_date` TEXT, PRIMARY KEY(`id`))");
        // products stores components_count and children_count as plain INTEGER NOT NULL values. No
        // table here declares foreign keys or triggers, so nothing in the schema keeps these
        // counts in line with rows in product_parents or product_components.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER NOT NULL, `code` TEXT, `erp_code` TEXT, `name` TEXT, `client_id` INTEGER NOT NULL, `unit_price` REAL NOT NULL, `discount` REAL NOT NULL, `is_salable` INTEGER NOT NULL, `is_salable_publicly` INTEGER NOT NULL, `is_negotiable` INTEGER NOT NULL, `has_stock` INTEGER NOT NULL, `is_important` INTEGER NOT NULL, `components_count` INTEGER NOT NULL, `children_count` INTEGER NOT NULL, `avatar` TEXT, `avatar_base64` TEXT, PRIMARY KEY(`id`))");
        // product_parents has a composite primary key of (product_id, parent_product_id), so one
        // product_id may appear with many parent ids but a pair may appear only once. For example,
        // rows (7, 3) and (7, 4) can coexist, while a second (7, 3) violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_parents` (`product_id` INTEGER NOT NULL, `parent_product_id` INTEGER NOT NULL, `quantity_in_parent` REAL NOT NULL, PRIMARY KEY(`product_id`, `parent_product_id`))");
        // product_components uses the same two-column key shape, (product_id,
        // component_product_id), and stores quantity_in_group and price_in_group per pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_components` (`product_id` INTEGER NOT NULL, `component_product_id` INTEGER NOT NULL, `quantity_in_group` REAL NOT NULL, `price_in_group` REAL NOT NULL, PRIMARY KEY(`product_id`, `component_product_id`))");
        // warehouses has a plain id primary key plus client_id INTEGER NOT NULL. Because no
        // foreign keys are declared, nothing checks that client_id matches a row in clients.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `warehouses` (`id` INTEGER NOT NULL, `erp_code` TEXT, `name` TEXT, `client_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // orders is the first AUTOINCREMENT table. SQLite assigns the ids and records the highest
        // one in sqlite_sequence, so ids are not reused even after rows are deleted. due_date is
        // INTEGER NOT NULL while date is nullable TEXT, so the two date columns are stored in
        // different forms.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `p_order_id` INTEGER NOT NULL, `o_order_id` INTEGER NOT NULL, `code` TEXT, `checkout_method` TEXT, `contact_name` TEXT, `contact_phone` TEXT, `bill_code` TEXT, `due_date` INTEGER NOT NULL, `date` TEXT, `client_id` INTEGER NOT NULL, `client_name` TEXT, `invoice_currency` TEXT, `delivery_type` TEXT, `delivery_contact_phone` TEXT, `delivery_location` TEXT, `delivery_address` TEXT, `description` TEXT, `is_locked` INTEGER NOT NULL)");
        // cart_items has a nullable order_code text column and no foreign key, so removing rows
        // from orders leaves cart_items rows in place at the database level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `order_code` TEXT, `product_id` INTEGER NOT NULL, `unit_price` REAL NOT NULL, `quantity` REAL NOT NULL, `total_quantity` REAL NOT NULL, `is_negotiable` INTEGER NOT NULL, `is_important` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stock_transaction_families` (`id` INTEGER NOT NULL, `code` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `e_order_transaction_families` (`id` INTEGER NOT NULL, `code` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
        // In stock_orders, warehouse_id and destination_warehouse_id are both INTEGER NOT NULL, so
        // a row must store some integer in each even when one of them does not apply.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stock_orders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `date` TEXT, `slot_number` TEXT, `type` TEXT, `warehouse_id` INTEGER NOT NULL, `destination_warehouse_id` INTEGER NOT NULL, `journal_type` TEXT, `journal_type_name` TEXT, `narration` TEXT)");
        // stock_cart_items carries its own slot_number and a stock_order_code text column. As with
        // cart_items, no key or constraint ties these rows to stock_orders.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stock_cart_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `stock_order_code` TEXT, `slot_number` TEXT, `product_id` INTEGER NOT NULL, `quantity` REAL NOT NULL)");
        // parent_inventory_id is INTEGER NOT NULL within the same table, with no self-referencing
        // constraint, so any integer is accepted there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inventories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_inventory_id` INTEGER NOT NULL, `code` TEXT, `date` TEXT, `warehouse_id` INTEGER NOT NULL, `narration` TEXT)");
        // inventory_cart_items has an AUTOINCREMENT id, a nullable inventory_code and a REAL NOT
        // NULL quantity, so a fractional quantity such as 2.5 is stored as given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inventory_cart_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `inventory_code` TEXT, `product_id` INTEGER NOT NULL, `quantity` REAL NOT NULL)");
        // e_orders has the same journal-related columns as stock_orders (type, journal_type,
        // journal_type_name, narration) but no warehouse or slot columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `e_orders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `date` TEXT, `type` TEXT, `journal_type` TEXT, `journal_type_name` TEXT, `narration` TEXT)");
        // e_cart_items is the smallest item table: a nullable order_code text column and a REAL
        // NOT NULL price, with no quantity column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `e_cart_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `order_code` TEXT, `name` TEXT, `price` REAL NOT NULL)");
        // room_master_table holds the schema identity that RoomOpenHelper reads back on later
        // opens. It is not listed in dropAllTables or clearAllTables, so both leave it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 is this table's primary key, so INSERT OR REPLACE overwrites the one
        // existing row instead of adding a second. The hash written here is the same string passed
        // first to RoomOpenHelper below, which lets the identity check pass on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e846c7ec4bcac51c7a2c85ebd716b3f8\")");
      }

      // Drops the nineteen entity tables in the same order they are created, and IF EXISTS lets a
      // missing table be skipped without an error. RoomOpenHelper calls this before
      // createAllTables when a destructive fallback replaces the schema, so every row in these
      // tables is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `terminals`");
        _db.execSQL("DROP TABLE IF EXISTS `employees`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `client_types`");
        _db.execSQL("DROP TABLE IF EXISTS `clients`");
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `product_parents`");
        _db.execSQL("DROP TABLE IF EXISTS `product_components`");
        _db.execSQL("DROP TABLE IF EXISTS `warehouses`");
        _db.execSQL("DROP TABLE IF EXISTS `orders`");
        _db.execSQL("DROP TABLE IF EXISTS `cart_items`");
        _db.execSQL("DROP TABLE IF EXISTS `stock_transaction_families`");
        _db.execSQL("DROP TABLE IF EXISTS `e_order_transaction_families`");
        _db.execSQL("DROP TABLE IF EXISTS `stock_orders`");
        _db.execSQL("DROP TABLE IF EXISTS `stock_cart_items`");
        _db.execSQL("DROP TABLE IF EXISTS `inventories`");
        _db.execSQL("DROP TABLE IF EXISTS `inventory_cart_items`");
        _db.execSQL("DROP TABLE IF EXISTS `e_orders`");
        _db.execSQL("DROP TABLE IF EXISTS `e_cart_items`");
      }

      // Runs after createAllTables on a newly created file and forwards the event to the callbacks
      // registered on the database builder, in the order they were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added, so this check is what prevents a
        // NullPointerException in that case. The loop reads the size once and indexes the list
        // directly.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, including right after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the base class first, so base-class code that reads mDatabase,
        // and callbacks that query through this object, see the database that is now open.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before any callback runs, so the
        // tracker's bookkeeping already exists when callbacks or DAOs start using the database.
        internalInitInvalidationTracker(_db);
        // Same forwarding loop as in onCreate but for onOpen; it runs only after the handle is
        // stored and the tracker is prepared.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After RoomOpenHelper applies migrations, this checks each of the nineteen tables in turn
      // against the schema this class expects. The first mismatch throws IllegalStateException,
      // and the tables after it are not checked. If all tables match, the method returns and the
      // open continues.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity, 14, equals the number of terminals columns put into it
        // below. Every table block in this method sizes its map to its own column count in the
        // same way.
        final HashMap<String, TableInfo.Column> _columnsTerminals = new HashMap<String, TableInfo.Column>(14);
        // TableInfo.Column takes the name, declared type, not-null flag and primary-key position.
        // Here "id" is INTEGER, not null, and at position 1 of the key, while 0 marks a column
        // outside the primary key. These values must agree with the CREATE TABLE statement for
        // terminals.
        _columnsTerminals.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // TEXT columns are expected with notNull false, matching their nullable declarations. A
        // migration that added NOT NULL to code would make this check fail.
        _columnsTerminals.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsTerminals.put("erp_code", new TableInfo.Column("erp_code", "TEXT", false, 0));
        _columnsTerminals.put("model", new TableInfo.Column("model", "TEXT", false, 0));
        _columnsTerminals.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTerminals.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsTerminals.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0));
        _columnsTerminals.put("is_print_draft", new TableInfo.Column("is_print_draft", "INTEGER", true, 0));
        _columnsTerminals.put("is_strict_overdraft", new TableInfo.Column("is_strict_overdraft", "INTEGER", true, 0));
        _columnsTerminals.put("is_can_delete_orders", new TableInfo.Column("is_can_delete_orders", "INTEGER", true, 0));
        _columnsTerminals.put("expiry_date", new TableInfo.Column("expiry_date", "TEXT", false, 0));
        _columnsTerminals.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0));
        _columnsTerminals.put("warehouse_id", new TableInfo.Column("warehouse_id", "INTEGER", true, 0));
        _columnsTerminals.put("warehouse_name", new TableInfo.Column("warehouse_name", "TEXT", false, 0));
        // Both sets are empty because the expected terminals table has no foreign keys and no
        // indices. A migrated table that gained either would not compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTerminals = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTerminals = new HashSet<TableInfo.Index>(0);
        // Combines the table name with the expected columns, foreign keys and indices into the
        // description that the live table must equal.
        final TableInfo _infoTerminals = new TableInfo("terminals", _columnsTerminals, _foreignKeysTerminals, _indicesTerminals);
        // TableInfo.read inspects the table as it exists in the migrated file. A table that the
        // migration never created reads back with no columns, so it fails the comparison below
        // rather than passing.
        final TableInfo _existingTerminals = TableInfo.read(_db, "terminals");
        // Equality covers the whole column map. A missing or extra column, or one whose
        // nullability or primary-key position differs, counts as a mismatch.
        if (! _infoTerminals.equals(_existingTerminals)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // log shows which column differs. Throwing here stops the database from opening on a
          // schema the DAOs do not expect.
          throw new IllegalStateException("Migration didn't properly handle terminals(net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal).\n"
                  + " Expected:\n" + _infoTerminals + "\n"
                  + " Found:\n" + _existingTerminals);
        }
        // Same check for employees: 12 columns with only id in the primary key, and the two REAL
        // columns expected as not null.
        final HashMap<String, TableInfo.Column> _columnsEmployees = new HashMap<String, TableInfo.Column>(12);
        _columnsEmployees.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEmployees.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsEmployees.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsEmployees.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsEmployees.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsEmployees.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsEmployees.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsEmployees.put("role_id", new TableInfo.Column("role_id", "INTEGER", true, 0));
        _columnsEmployees.put("role_name", new TableInfo.Column("role_name", "TEXT", false, 0));
        _columnsEmployees.put("can_complete_sale", new TableInfo.Column("can_complete_sale", "INTEGER", true, 0));
        _columnsEmployees.put("momo_partner_commission_rate", new TableInfo.Column("momo_partner_commission_rate", "REAL", true, 0));
        _columnsEmployees.put("balance", new TableInfo.Column("balance", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployees = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployees = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmployees = new TableInfo("employees", _columnsEmployees, _foreignKeysEmployees, _indicesEmployees);
        final TableInfo _existingEmployees = TableInfo.read(_db, "employees");
        if (! _infoEmployees.equals(_existingEmployees)) {
          throw new IllegalStateException("Migration didn't properly handle employees(net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee).\n"
                  + " Expected:\n" + _infoEmployees + "\n"
                  + " Found:\n" + _existingEmployees);
        }
        // Check for users with 10 columns. overdraft and balance are expected as REAL not null,
        // and every other non-key column is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(10);
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUsers.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsUsers.put("erp_code", new TableInfo.Column("erp_code", "TEXT", false, 0));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUsers.put("overdraft", new TableInfo.Column("overdraft", "REAL", true, 0));
        _columnsUsers.put("balance", new TableInfo.Column("balance", "REAL", true, 0));
        _columnsUsers.put("currency_code", new TableInfo.Column("currency_code", "TEXT", false, 0));
        _columnsUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          throw new IllegalStateException("Migration didn't properly handle users(net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Check for client_types, the smallest shape: id plus two nullable TEXT columns. The two
        // transaction-family tables further down are checked against the same shape under their
        // own names.
        final HashMap<String, TableInfo.Column> _columnsClientTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsClientTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsClientTypes.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsClientTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClientTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClientTypes = new TableInfo("client_types", _columnsClientTypes, _foreignKeysClientTypes, _indicesClientTypes);
        final TableInfo _existingClientTypes = TableInfo.read(_db, "client_types");
        if (! _infoClientTypes.equals(_existingClientTypes)) {
          throw new IllegalStateException("Migration didn't properly handle client_types(net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.ClientType).\n"
                  + " Expected:\n" + _infoClientTypes + "\n"
                  + " Found:\n" + _existingClientTypes);
        }
        // Check for clients, where all 32 columns must match. Four INTEGER flag columns (is_active
        // among them) and four REAL columns (the two commission rates, lat and lng) are expected
        // as not null. The other 23 non-key columns are expected as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsClients = new HashMap<String, TableInfo.Column>(32);
        _columnsClients.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsClients.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsClients.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsClients.put("invoice_name", new TableInfo.Column("invoice_name", "TEXT", false, 0));
        _columnsClients.put("invoice_currency", new TableInfo.Column("invoice_currency", "TEXT", false, 0));
        _columnsClients.put("default_customer_erp_code", new TableInfo.Column("default_customer_erp_code", "TEXT", false, 0));
        _columnsClients.put("sms_name", new TableInfo.Column("sms_name", "TEXT", false, 0));
        _columnsClients.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsClients.put("contact_phones", new TableInfo.Column("contact_phones", "TEXT", false, 0));
        _columnsClients.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsClients.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0));
        _columnsClients.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0));
        _columnsClients.put("instagram", new TableInfo.Column("instagram", "TEXT", false, 0));
        _columnsClients.put("website", new TableInfo.Column("website", "TEXT", false, 0));
        _columnsClients.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsClients.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsClients.put("avatar_base64", new TableInfo.Column("avatar_base64", "TEXT", false, 0));
        _columnsClients.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsClients.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0));
        _columnsClients.put("rccm", new TableInfo.Column("rccm", "TEXT", false, 0));
        _columnsClients.put("niu", new TableInfo.Column("niu", "TEXT", false, 0));
        _columnsClients.put("is_dealer", new TableInfo.Column("is_dealer", "INTEGER", true, 0));
        _columnsClients.put("is_pilot", new TableInfo.Column("is_pilot", "INTEGER", true, 0));
        _columnsClients.put("can_do_momo", new TableInfo.Column("can_do_momo", "INTEGER", true, 0));
        _columnsClients.put("commission_rate", new TableInfo.Column("commission_rate", "REAL", true, 0));
        _columnsClients.put("momo_partner_commission_rate", new TableInfo.Column("momo_partner_commission_rate", "REAL", true, 0));
        _columnsClients.put("licencing", new TableInfo.Column("licencing", "TEXT", false, 0));
        _columnsClients.put("address_line", new TableInfo.Column("address_line", "TEXT", false, 0));
        _columnsClients.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsClients.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsClients.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0));
        _columnsClients.put("expiry_date", new TableInfo.Column("expiry_date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClients = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClients = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClients = new TableInfo("clients", _columnsClients, _foreignKeysClients, _indicesClients);
        final TableInfo _existingClients = TableInfo.read(_db, "clients");
        if (! _infoClients.equals(_existingClients)) {
          throw new IllegalStateException("Migration didn't properly handle clients(net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client).\n"
                  + " Expected:\n" + _infoClients + "\n"
                  + " Found:\n" + _existingClients);
        }
        // Check for products with 16 columns. client_id, the five flag columns and the two count
        // columns are INTEGER not null, and unit_price and discount are REAL not null.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(16);
        _columnsProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProducts.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsProducts.put("erp_code", new TableInfo.Column("erp_code", "TEXT", false, 0));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProducts.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0));
        _columnsProducts.put("unit_price", new TableInfo.Column("unit_price", "REAL", true, 0));
        _columnsProducts.put("discount", new TableInfo.Column("discount", "REAL", true, 0));
        _columnsProducts.put("is_salable", new TableInfo.Column("is_salable", "INTEGER", true, 0));
        _columnsProducts.put("is_salable_publicly", new TableInfo.Column("is_salable_publicly", "INTEGER", true, 0));
        _columnsProducts.put("is_negotiable", new TableInfo.Column("is_negotiable", "INTEGER", true, 0));
        _columnsProducts.put("has_stock", new TableInfo.Column("has_stock", "INTEGER", true, 0));
        _columnsProducts.put("is_important", new TableInfo.Column("is_important", "INTEGER", true, 0));
        _columnsProducts.put("components_count", new TableInfo.Column("components_count", "INTEGER", true, 0));
        _columnsProducts.put("children_count", new TableInfo.Column("children_count", "INTEGER", true, 0));
        _columnsProducts.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsProducts.put("avatar_base64", new TableInfo.Column("avatar_base64", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (! _infoProducts.equals(_existingProducts)) {
          throw new IllegalStateException("Migration didn't properly handle products(net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // product_parents is one of the two tables here whose key has two columns, so its
        // primary-key positions are 1 and 2 instead of only 1.
        final HashMap<String, TableInfo.Column> _columnsProductParents = new HashMap<String, TableInfo.Column>(3);
        // Position 1 makes product_id the first column of the composite key, matching PRIMARY
        // KEY(product_id, parent_product_id) in createAllTables.
        _columnsProductParents.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 1));
        // If a migration declared the key as (parent_product_id, product_id) instead, the
        // positions would swap and this check would fail, even though the same two columns form
        // the key.
        _columnsProductParents.put("parent_product_id", new TableInfo.Column("parent_product_id", "INTEGER", true, 2));
        _columnsProductParents.put("quantity_in_parent", new TableInfo.Column("quantity_in_parent", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductParents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductParents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductParents = new TableInfo("product_parents", _columnsProductParents, _foreignKeysProductParents, _indicesProductParents);
        final TableInfo _existingProductParents = TableInfo.read(_db, "product_parents");
        if (! _infoProductParents.equals(_existingProductParents)) {
          throw new IllegalStateException("Migration didn't properly handle product_parents(net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductParent).\n"
                  + " Expected:\n" + _infoProductParents + "\n"
                  + " Found:\n" + _existingProductParents);
        }
        // Check for product_components: the same composite-key shape, with product_id at position
        // 1 and component_product_id at position 2, plus two REAL not-null values.
        final HashMap<String, TableInfo.Column> _columnsProductComponents = new HashMap<String, TableInfo.Column>(4);
        _columnsProductComponents.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 1));
        _columnsProductComponents.put("component_product_id", new TableInfo.Column("component_product_id", "INTEGER", true, 2));
        _columnsProductComponents.put("quantity_in_group", new TableInfo.Column("quantity_in_group", "REAL", true, 0));
        _columnsProductComponents.put("price_in_group", new TableInfo.Column("price_in_group", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductComponents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductComponents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductComponents = new TableInfo("product_components", _columnsProductComponents, _foreignKeysProductComponents, _indicesProductComponents);
        final TableInfo _existingProductComponents = TableInfo.read(_db, "product_components");
        if (! _infoProductComponents.equals(_existingProductComponents)) {
          throw new IllegalStateException("Migration didn't properly handle product_components(net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductComponent).\n"
                  + " Expected:\n" + _infoProductComponents + "\n"
                  + " Found:\n" + _existingProductComponents);
        }
        // Check for warehouses: the id key, nullable erp_code and name, and client_id expected as
        // INTEGER not null.
        final HashMap<String, TableInfo.Column> _columnsWarehouses = new HashMap<String, TableInfo.Column>(4);
        _columnsWarehouses.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWarehouses.put("erp_code", new TableInfo.Column("erp_code", "TEXT", false, 0));
        _columnsWarehouses.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsWarehouses.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWarehouses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWarehouses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWarehouses = new TableInfo("warehouses", _columnsWarehouses, _foreignKeysWarehouses, _indicesWarehouses);
        final TableInfo _existingWarehouses = TableInfo.read(_db, "warehouses");
        if (! _infoWarehouses.equals(_existingWarehouses)) {
          throw new IllegalStateException("Migration didn't properly handle warehouses(net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse).\n"
                  + " Expected:\n" + _infoWarehouses + "\n"
                  + " Found:\n" + _existingWarehouses);
        }
        // Check for orders with 19 columns. TableInfo records only each column's name, type,
        // nullability and key position, so AUTOINCREMENT on id is not part of what is compared.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(19);
        // Because of that, id is expected exactly like a plain key: INTEGER, not null, at position
        // 1.
        _columnsOrders.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsOrders.put("p_order_id", new TableInfo.Column("p_order_id", "INTEGER", true, 0));
        _columnsOrders.put("o_order_id", new TableInfo.Column("o_order_id", "INTEGER", true, 0));
        _columnsOrders.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsOrders.put("checkout_method", new TableInfo.Column("checkout_method", "TEXT", false, 0));
        _columnsOrders.put("contact_name", new TableInfo.Column("contact_name", "TEXT", false, 0));
        _columnsOrders.put("contact_phone", new TableInfo.Column("contact_phone", "TEXT", false, 0));
        _columnsOrders.put("bill_code", new TableInfo.Column("bill_code", "TEXT", false, 0));
        _columnsOrders.put("due_date", new TableInfo.Column("due_date", "INTEGER", true, 0));
        _columnsOrders.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsOrders.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0));
        _columnsOrders.put("client_name", new TableInfo.Column("client_name", "TEXT", false, 0));
        _columnsOrders.put("invoice_currency", new TableInfo.Column("invoice_currency", "TEXT", false, 0));
        _columnsOrders.put("delivery_type", new TableInfo.Column("delivery_type", "TEXT", false, 0));
        _columnsOrders.put("delivery_contact_phone", new TableInfo.Column("delivery_contact_phone", "TEXT", false, 0));
        _columnsOrders.put("delivery_location", new TableInfo.Column("delivery_location", "TEXT", false, 0));
        _columnsOrders.put("delivery_address", new TableInfo.Column("delivery_address", "TEXT", false, 0));
        _columnsOrders.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsOrders.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(_db, "orders");
        if (! _infoOrders.equals(_existingOrders)) {
          throw new IllegalStateException("Migration didn't properly handle orders(net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // Check for cart_items with 10 columns: quantity and total_quantity are both REAL not
        // null, and the two flags are INTEGER not null.
        final HashMap<String, TableInfo.Column> _columnsCartItems = new HashMap<String, TableInfo.Column>(10);
        _columnsCartItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCartItems.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsCartItems.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCartItems.put("order_code", new TableInfo.Column("order_code", "TEXT", false, 0));
        _columnsCartItems.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0));
        _columnsCartItems.put("unit_price", new TableInfo.Column("unit_price", "REAL", true, 0));
        _columnsCartItems.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsCartItems.put("total_quantity", new TableInfo.Column("total_quantity", "REAL", true, 0));
        _columnsCartItems.put("is_negotiable", new TableInfo.Column("is_negotiable", "INTEGER", true, 0));
        _columnsCartItems.put("is_important", new TableInfo.Column("is_important", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartItems = new TableInfo("cart_items", _columnsCartItems, _foreignKeysCartItems, _indicesCartItems);
        final TableInfo _existingCartItems = TableInfo.read(_db, "cart_items");
        if (! _infoCartItems.equals(_existingCartItems)) {
          throw new IllegalStateException("Migration didn't properly handle cart_items(net.dortato.zainmalonga.digibox_lib.model.room.entities.local.CartItem).\n"
                  + " Expected:\n" + _infoCartItems + "\n"
                  + " Found:\n" + _existingCartItems);
        }
        // Check for stock_transaction_families: the same three-column shape as client_types.
        final HashMap<String, TableInfo.Column> _columnsStockTransactionFamilies = new HashMap<String, TableInfo.Column>(3);
        _columnsStockTransactionFamilies.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStockTransactionFamilies.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsStockTransactionFamilies.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockTransactionFamilies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockTransactionFamilies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockTransactionFamilies = new TableInfo("stock_transaction_families", _columnsStockTransactionFamilies, _foreignKeysStockTransactionFamilies, _indicesStockTransactionFamilies);
        final TableInfo _existingStockTransactionFamilies = TableInfo.read(_db, "stock_transaction_families");
        if (! _infoStockTransactionFamilies.equals(_existingStockTransactionFamilies)) {
          throw new IllegalStateException("Migration didn't properly handle stock_transaction_families(net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.StockTransactionFamily).\n"
                  + " Expected:\n" + _infoStockTransactionFamilies + "\n"
                  + " Found:\n" + _existingStockTransactionFamilies);
        }
        // Check for e_order_transaction_families: also the three-column shape. The table name
        // passed to TableInfo is all that keeps this check distinct from the other two tables with
        // that shape.
        final HashMap<String, TableInfo.Column> _columnsEOrderTransactionFamilies = new HashMap<String, TableInfo.Column>(3);
        _columnsEOrderTransactionFamilies.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEOrderTransactionFamilies.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsEOrderTransactionFamilies.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEOrderTransactionFamilies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEOrderTransactionFamilies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEOrderTransactionFamilies = new TableInfo("e_order_transaction_families", _columnsEOrderTransactionFamilies, _foreignKeysEOrderTransactionFamilies, _indicesEOrderTransactionFamilies);
        final TableInfo _existingEOrderTransactionFamilies = TableInfo.read(_db, "e_order_transaction_families");
        if (! _infoEOrderTransactionFamilies.equals(_existingEOrderTransactionFamilies)) {
          throw new IllegalStateException("Migration didn't properly handle e_order_transaction_families(net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.EOrderTransactionFamily).\n"
                  + " Expected:\n" + _infoEOrderTransactionFamilies + "\n"
                  + " Found:\n" + _existingEOrderTransactionFamilies);
        }
        // Check for stock_orders with 10 columns. Besides id, warehouse_id and
        // destination_warehouse_id are the only not-null columns.
        final HashMap<String, TableInfo.Column> _columnsStockOrders = new HashMap<String, TableInfo.Column>(10);
        _columnsStockOrders.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStockOrders.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsStockOrders.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsStockOrders.put("slot_number", new TableInfo.Column("slot_number", "TEXT", false, 0));
        _columnsStockOrders.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsStockOrders.put("warehouse_id", new TableInfo.Column("warehouse_id", "INTEGER", true, 0));
        _columnsStockOrders.put("destination_warehouse_id", new TableInfo.Column("destination_warehouse_id", "INTEGER", true, 0));
        _columnsStockOrders.put("journal_type", new TableInfo.Column("journal_type", "TEXT", false, 0));
        _columnsStockOrders.put("journal_type_name", new TableInfo.Column("journal_type_name", "TEXT", false, 0));
        _columnsStockOrders.put("narration", new TableInfo.Column("narration", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockOrders = new TableInfo("stock_orders", _columnsStockOrders, _foreignKeysStockOrders, _indicesStockOrders);
        final TableInfo _existingStockOrders = TableInfo.read(_db, "stock_orders");
        if (! _infoStockOrders.equals(_existingStockOrders)) {
          throw new IllegalStateException("Migration didn't properly handle stock_orders(net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockOrder).\n"
                  + " Expected:\n" + _infoStockOrders + "\n"
                  + " Found:\n" + _existingStockOrders);
        }
        // Check for stock_cart_items with 7 columns. Besides id, product_id (INTEGER) and quantity
        // (REAL) are the not-null ones.
        final HashMap<String, TableInfo.Column> _columnsStockCartItems = new HashMap<String, TableInfo.Column>(7);
        _columnsStockCartItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStockCartItems.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsStockCartItems.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStockCartItems.put("stock_order_code", new TableInfo.Column("stock_order_code", "TEXT", false, 0));
        _columnsStockCartItems.put("slot_number", new TableInfo.Column("slot_number", "TEXT", false, 0));
        _columnsStockCartItems.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0));
        _columnsStockCartItems.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockCartItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockCartItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockCartItems = new TableInfo("stock_cart_items", _columnsStockCartItems, _foreignKeysStockCartItems, _indicesStockCartItems);
        final TableInfo _existingStockCartItems = TableInfo.read(_db, "stock_cart_items");
        if (! _infoStockCartItems.equals(_existingStockCartItems)) {
          throw new IllegalStateException("Migration didn't properly handle stock_cart_items(net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockCartItem).\n"
                  + " Expected:\n" + _infoStockCartItems + "\n"
                  + " Found:\n" + _existingStockCartItems);
        }
        // Check for inventories with 6 columns: parent_inventory_id and warehouse_id are INTEGER
        // not null, and code, date and narration are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsInventories = new HashMap<String, TableInfo.Column>(6);
        _columnsInventories.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInventories.put("parent_inventory_id", new TableInfo.Column("parent_inventory_id", "INTEGER", true, 0));
        _columnsInventories.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsInventories.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsInventories.put("warehouse_id", new TableInfo.Column("warehouse_id", "INTEGER", true, 0));
        _columnsInventories.put("narration", new TableInfo.Column("narration", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventories = new TableInfo("inventories", _columnsInventories, _foreignKeysInventories, _indicesInventories);
        final TableInfo _existingInventories = TableInfo.read(_db, "inventories");
        if (! _infoInventories.equals(_existingInventories)) {
          throw new IllegalStateException("Migration didn't properly handle inventories(net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory).\n"
                  + " Expected:\n" + _infoInventories + "\n"
                  + " Found:\n" + _existingInventories);
        }
        // Check for inventory_cart_items with 6 columns. Besides id, product_id and quantity are
        // the not-null ones.
        final HashMap<String, TableInfo.Column> _columnsInventoryCartItems = new HashMap<String, TableInfo.Column>(6);
        _columnsInventoryCartItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInventoryCartItems.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsInventoryCartItems.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsInventoryCartItems.put("inventory_code", new TableInfo.Column("inventory_code", "TEXT", false, 0));
        _columnsInventoryCartItems.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0));
        _columnsInventoryCartItems.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryCartItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryCartItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryCartItems = new TableInfo("inventory_cart_items", _columnsInventoryCartItems, _foreignKeysInventoryCartItems, _indicesInventoryCartItems);
        final TableInfo _existingInventoryCartItems = TableInfo.read(_db, "inventory_cart_items");
        if (! _infoInventoryCartItems.equals(_existingInventoryCartItems)) {
          throw new IllegalStateException("Migration didn't properly handle inventory_cart_items(net.dortato.zainmalonga.digibox_lib.model.room.entities.local.InventoryCartItem).\n"
                  + " Expected:\n" + _infoInventoryCartItems + "\n"
                  + " Found:\n" + _existingInventoryCartItems);
        }
        // Check for e_orders with 7 columns, all nullable TEXT except the id key.
        final HashMap<String, TableInfo.Column> _columnsEOrders = new HashMap<String, TableInfo.Column>(7);
        _columnsEOrders.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEOrders.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsEOrders.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsEOrders.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsEOrders.put("journal_type", new TableInfo.Column("journal_type", "TEXT", false, 0));
        _columnsEOrders.put("journal_type_name", new TableInfo.Column("journal_type_name", "TEXT", false, 0));
        _columnsEOrders.put("narration", new TableInfo.Column("narration", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEOrders = new TableInfo("e_orders", _columnsEOrders, _foreignKeysEOrders, _indicesEOrders);
        final TableInfo _existingEOrders = TableInfo.read(_db, "e_orders");
        if (! _infoEOrders.equals(_existingEOrders)) {
          throw new IllegalStateException("Migration didn't properly handle e_orders(net.dortato.zainmalonga.digibox_lib.model.room.entities.local.EOrder).\n"
                  + " Expected:\n" + _infoEOrders + "\n"
                  + " Found:\n" + _existingEOrders);
        }
        // Check for e_cart_items with 5 columns, the last block. Getting past it without a throw
        // means all nineteen tables matched, and the open proceeds.
        final HashMap<String, TableInfo.Column> _columnsECartItems = new HashMap<String, TableInfo.Column>(5);
        _columnsECartItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsECartItems.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsECartItems.put("order_code", new TableInfo.Column("order_code", "TEXT", false, 0));
        _columnsECartItems.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsECartItems.put("price", new TableInfo.Column("price", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysECartItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesECartItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoECartItems = new TableInfo("e_cart_items", _columnsECartItems, _foreignKeysECartItems, _indicesECartItems);
        final TableInfo _existingECartItems = TableInfo.read(_db, "e_cart_items");
        if (! _infoECartItems.equals(_existingECartItems)) {
          throw new IllegalStateException("Migration didn't properly handle e_cart_items(net.dortato.zainmalonga.digibox_lib.model.room.entities.local.ECartItem).\n"
                  + " Expected:\n" + _infoECartItems + "\n"
                  + " Found:\n" + _existingECartItems);
        }
      }
    }, "e846c7ec4bcac51c7a2c85ebd716b3f8", "04cc23cfea294a24e747bf81e024ccf7");
    // The configuration ties the open callback to the file name from the builder. A null name
    // gives an in-memory database, as SQLite open helpers treat it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder chooses the SupportSQLiteOpenHelper implementation. This class
    // supplies only the configuration and callback, so a different factory still runs the same
    // schema steps above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables the tracker can watch, passing the database so the tracker can query it. Only
   * names in this list can be observed, so a table added to createAllTables must also be added
   * here. The list names all nineteen entity tables and not room_master_table.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "terminals","employees","users","client_types","clients","products","product_parents","product_components","warehouses","orders","cart_items","stock_transaction_families","e_order_transaction_families","stock_orders","stock_cart_items","inventories","inventory_cart_items","e_orders","e_cart_items");
  }

  /**
   * Deletes every row from the nineteen entity tables in one transaction, then reclaims file
   * space. Table definitions and room_master_table remain, so the schema and its stored identity
   * are unchanged afterwards.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    // Getting the writable database also opens the file if it is not open yet, which first runs
    // the create, migrate and open steps above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // try/finally makes sure the transaction is ended even if a DELETE throws, so the connection
    // is not left inside an open transaction.
    try {
      // Uses the RoomDatabase transaction methods rather than _db.beginTransaction directly, so
      // Room's bookkeeping around transactions, including the invalidation tracker, covers these
      // deletes.
      super.beginTransaction();
      // Tables are emptied in creation order. With no foreign keys declared, that order does not
      // affect whether any DELETE succeeds.
      _db.execSQL("DELETE FROM `terminals`");
      _db.execSQL("DELETE FROM `employees`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `client_types`");
      _db.execSQL("DELETE FROM `clients`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `product_parents`");
      _db.execSQL("DELETE FROM `product_components`");
      _db.execSQL("DELETE FROM `warehouses`");
      // DELETE without WHERE empties the table but does not reset the AUTOINCREMENT counter kept
      // in sqlite_sequence. For example, if orders last issued id 5, the next order inserted after
      // clearing gets 6, not 1. The same holds for the other AUTOINCREMENT tables.
      _db.execSQL("DELETE FROM `orders`");
      _db.execSQL("DELETE FROM `cart_items`");
      _db.execSQL("DELETE FROM `stock_transaction_families`");
      _db.execSQL("DELETE FROM `e_order_transaction_families`");
      _db.execSQL("DELETE FROM `stock_orders`");
      _db.execSQL("DELETE FROM `stock_cart_items`");
      _db.execSQL("DELETE FROM `inventories`");
      _db.execSQL("DELETE FROM `inventory_cart_items`");
      _db.execSQL("DELETE FROM `e_orders`");
      _db.execSQL("DELETE FROM `e_cart_items`");
      // Success is marked only after all nineteen deletes ran. If any one throws, this line is
      // skipped and endTransaction rolls back every delete, leaving all tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful was reached. The steps
      // after it run in both cases.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped when a caller still
      // holds an outer transaction around this call. In that case the file is not compacted.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file without the space freed by the deletes, which shrinks it on
        // disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked lazy creation. The first null check avoids the lock once the DAO exists,
   * and the second check inside the lock stops two threads that both saw null from building two
   * instances. The DAO receives this database, so it works through the shared open helper and
   * tracker.
   */
  @Override
  public TerminalDao terminalDao() {
    // Fast path: after the first call, this single read of the volatile field is the only work
    // done.
    if (_terminalDao != null) {
      return _terminalDao;
    } else {
      // All nineteen getters lock on this same object, so concurrent first calls to different
      // getters briefly wait for one another.
      synchronized(this) {
        // Re-reads the field under the lock, because another thread may have assigned it between
        // the check above and acquiring the lock.
        if(_terminalDao == null) {
          _terminalDao = new TerminalDao_Impl(this);
        }
        // Returns from inside the lock, so the value returned is the one this thread saw or just
        // stored.
        return _terminalDao;
      }
    }
  }

  /**
   * Same pattern as terminalDao: EmployeeDao_Impl is built at most once and the same instance is
   * returned to every caller.
   */
  @Override
  public EmployeeDao employeeDao() {
    if (_employeeDao != null) {
      return _employeeDao;
    } else {
      synchronized(this) {
        if(_employeeDao == null) {
          _employeeDao = new EmployeeDao_Impl(this);
        }
        return _employeeDao;
      }
    }
  }

  /**
   * Same lazy pattern. Repeated calls return the identical UserDao_Impl, so any state that object
   * keeps is shared by all callers.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Built on the first call and then returned straight from the volatile field, without locking.
   */
  @Override
  public ClientTypeDao clientTypeDao() {
    if (_clientTypeDao != null) {
      return _clientTypeDao;
    } else {
      synchronized(this) {
        if(_clientTypeDao == null) {
          _clientTypeDao = new ClientTypeDao_Impl(this);
        }
        return _clientTypeDao;
      }
    }
  }

  /**
   * ClientDao_Impl is created under the lock on this database only when the field is still null
   * after the second check.
   */
  @Override
  public ClientDao clientDao() {
    if (_clientDao != null) {
      return _clientDao;
    } else {
      synchronized(this) {
        if(_clientDao == null) {
          _clientDao = new ClientDao_Impl(this);
        }
        return _clientDao;
      }
    }
  }

  /**
   * Same double-checked creation. Once set, the field is never cleared, so ProductDao_Impl lives
   * as long as this database object.
   */
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  /**
   * Builds the DAO for product_parents lazily, under the same lock and null checks as the other
   * getters.
   */
  @Override
  public ProductParentDao productParentDao() {
    if (_productParentDao != null) {
      return _productParentDao;
    } else {
      synchronized(this) {
        if(_productParentDao == null) {
          _productParentDao = new ProductParentDao_Impl(this);
        }
        return _productParentDao;
      }
    }
  }

  /**
   * Same pattern for ProductComponentDao_Impl: at most one instance, shared by all callers.
   */
  @Override
  public ProductComponentDao productComponentDao() {
    if (_productComponentDao != null) {
      return _productComponentDao;
    } else {
      synchronized(this) {
        if(_productComponentDao == null) {
          _productComponentDao = new ProductComponentDao_Impl(this);
        }
        return _productComponentDao;
      }
    }
  }

  /**
   * WarehouseDao_Impl is constructed with this database on the first call only. Later calls take
   * the unlocked fast path.
   */
  @Override
  public WarehouseDao warehouseDao() {
    if (_warehouseDao != null) {
      return _warehouseDao;
    } else {
      synchronized(this) {
        if(_warehouseDao == null) {
          _warehouseDao = new WarehouseDao_Impl(this);
        }
        return _warehouseDao;
      }
    }
  }

  /**
   * Same lazy, locked creation. Concurrent first callers all receive the single OrderDao_Impl
   * stored in the field.
   */
  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  /**
   * CartItemDao_Impl is built once under the lock and reused afterwards.
   */
  @Override
  public CartItemDao cartItemDao() {
    if (_cartItemDao != null) {
      return _cartItemDao;
    } else {
      synchronized(this) {
        if(_cartItemDao == null) {
          _cartItemDao = new CartItemDao_Impl(this);
        }
        return _cartItemDao;
      }
    }
  }

  /**
   * Same pattern. The inner null check prevents a second StockTransactionFamilyDao_Impl when two
   * threads race on the first call.
   */
  @Override
  public StockTransactionFamilyDao stockTransactionFamilyDao() {
    if (_stockTransactionFamilyDao != null) {
      return _stockTransactionFamilyDao;
    } else {
      synchronized(this) {
        if(_stockTransactionFamilyDao == null) {
          _stockTransactionFamilyDao = new StockTransactionFamilyDao_Impl(this);
        }
        return _stockTransactionFamilyDao;
      }
    }
  }

  /**
   * Lazily creates the DAO for e_order_transaction_families. The volatile field makes the finished
   * instance visible to other threads.
   */
  @Override
  public EOrderTransactionFamilyDao eOrderTransactionFamilyDao() {
    if (_eOrderTransactionFamilyDao != null) {
      return _eOrderTransactionFamilyDao;
    } else {
      synchronized(this) {
        if(_eOrderTransactionFamilyDao == null) {
          _eOrderTransactionFamilyDao = new EOrderTransactionFamilyDao_Impl(this);
        }
        return _eOrderTransactionFamilyDao;
      }
    }
  }

  /**
   * Same double-checked creation for StockOrderDao_Impl, bound to this database.
   */
  @Override
  public StockOrderDao stockOrderDao() {
    if (_stockOrderDao != null) {
      return _stockOrderDao;
    } else {
      synchronized(this) {
        if(_stockOrderDao == null) {
          _stockOrderDao = new StockOrderDao_Impl(this);
        }
        return _stockOrderDao;
      }
    }
  }

  /**
   * StockCartItemDao_Impl is built at most once, and every later call returns that instance
   * without taking the lock.
   */
  @Override
  public StockCartItemDao stockCartItemDao() {
    if (_stockCartItemDao != null) {
      return _stockCartItemDao;
    } else {
      synchronized(this) {
        if(_stockCartItemDao == null) {
          _stockCartItemDao = new StockCartItemDao_Impl(this);
        }
        return _stockCartItemDao;
      }
    }
  }

  /**
   * Same lazy pattern for InventoryDao_Impl.
   */
  @Override
  public InventoryDao inventoryDao() {
    if (_inventoryDao != null) {
      return _inventoryDao;
    } else {
      synchronized(this) {
        if(_inventoryDao == null) {
          _inventoryDao = new InventoryDao_Impl(this);
        }
        return _inventoryDao;
      }
    }
  }

  /**
   * InventoryCartItemDao_Impl is created under the shared lock only when the field is still null.
   */
  @Override
  public InventoryCartItemDao inventoryCartItemDao() {
    if (_inventoryCartItemDao != null) {
      return _inventoryCartItemDao;
    } else {
      synchronized(this) {
        if(_inventoryCartItemDao == null) {
          _inventoryCartItemDao = new InventoryCartItemDao_Impl(this);
        }
        return _inventoryCartItemDao;
      }
    }
  }

  /**
   * Same pattern. The single EOrderDao_Impl is kept in the volatile field for all later calls.
   */
  @Override
  public EOrderDao eOrderDao() {
    if (_eOrderDao != null) {
      return _eOrderDao;
    } else {
      synchronized(this) {
        if(_eOrderDao == null) {
          _eOrderDao = new EOrderDao_Impl(this);
        }
        return _eOrderDao;
      }
    }
  }

  /**
   * The last lazy getter, following the same double-checked creation: ECartItemDao_Impl is built
   * once with this database and then reused.
   */
  @Override
  public ECartItemDao eCartItemDao() {
    if (_eCartItemDao != null) {
      return _eCartItemDao;
    } else {
      synchronized(this) {
        if(_eCartItemDao == null) {
          _eCartItemDao = new ECartItemDao_Impl(this);
        }
        return _eCartItemDao;
      }
    }
  }
}
