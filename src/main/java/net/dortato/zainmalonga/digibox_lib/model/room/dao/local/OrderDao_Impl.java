/*
 * Stores, changes, deletes and reads Order rows in the orders table through the Room persistence
 * library, mapping the 19 columns to Order getters and setters in one fixed order. The constructor
 * builds three statement adapters for insert, delete and update, plus one shared statement that
 * empties the table, and each is bound per item. Every write method opens its own transaction, so
 * a batch either commits completely or rolls back completely. Every read acquires a pooled query
 * object, binds any arguments, opens a cursor and copies rows into new Order objects, closing the
 * cursor and releasing the query in a finally block. List reads sort by code in descending text
 * order; single-row reads return the first matching row or null.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.local;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;

/**
 * Implements OrderDao against the single database handle given to the constructor. The adapters
 * built there are kept in fields and reused by every call instead of being rebuilt each time.
 */
public class OrderDao_Impl implements OrderDao {
  /**
   * Database handle behind every transaction and query here. The adapters receive this same
   * handle, so all reads and writes of this instance reach one database.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-replace adapter used by store and storeMany. Its SQL text and binding order are
   * fixed once in the constructor.
   */
  private final EntityInsertionAdapter __insertionAdapterOforder;

  /**
   * Delete adapter that matches rows on id alone, used by destroy and destroyMany.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOforder;

  /**
   * Update adapter that rewrites every column of the row carrying the item's id, used by update
   * and updateMany.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOforder;

  /**
   * One reusable compiled statement that empties the table. Each use must pair acquire with
   * release, as destroyAll does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  /**
   * Only supplies SQL text and binding code. Nothing runs against the database until a method
   * calls insert, handle or acquire on one of these objects.
   */
  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder order in createQuery and the indexes used in bind must stay in step. A shift
    // by one would, for example, write the code into the checkout_method column without any error.
    this.__insertionAdapterOforder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so the id column receives NULL rather than
        // 0, while an id such as 42 passes through unchanged. OR REPLACE means that a row clashing
        // on a unique or primary key is deleted and this row is written in its place, so storing
        // an Order whose key already exists overwrites the old row instead of failing.
        return "INSERT OR REPLACE INTO `orders`(`id`,`p_order_id`,`o_order_id`,`code`,`checkout_method`,`contact_name`,`contact_phone`,`bill_code`,`due_date`,`date`,`client_id`,`client_name`,`invoice_currency`,`delivery_type`,`delivery_contact_phone`,`delivery_location`,`delivery_address`,`description`,`is_locked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per Order before each execution. All 19 placeholders are bound every time, so
      // no value carries over from the item bound before.
      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // Index 1 feeds the nullif(?, 0) placeholder. The numeric fields at indexes 1 to 3, 9 and
        // 11 are bound as longs with no null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getP_order_id());
        stmt.bindLong(3, value.getO_order_id());
        // Each text field is checked for null first: a null value is stored as SQL NULL through
        // bindNull and anything else as text. The same pattern repeats for indexes 4 to 8, 10 and
        // 12 to 18.
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getCheckout_method() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCheckout_method());
        }
        if (value.getContact_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContact_name());
        }
        if (value.getContact_phone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContact_phone());
        }
        if (value.getBill_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBill_code());
        }
        // due_date is numeric and sits between bill_code and date in the column list. It therefore
        // takes index 9, and the date text takes index 10.
        stmt.bindLong(9, value.getDue_date());
        if (value.getDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDate());
        }
        // client_id at index 11 is numeric, while client_name, which follows it, is text.
        stmt.bindLong(11, value.getClient_id());
        if (value.getClient_name() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClient_name());
        }
        if (value.getInvoice_currency() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInvoice_currency());
        }
        if (value.getDelivery_type() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDelivery_type());
        }
        if (value.getDelivery_contact_phone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDelivery_contact_phone());
        }
        if (value.getDelivery_location() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDelivery_location());
        }
        if (value.getDelivery_address() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDelivery_address());
        }
        // description is the last text column, at index 18, just before the flag.
        if (value.getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescription());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0. The list queries filter
        // on is_locked = 0 and is_locked = 1, so they depend on this encoding.
        _tmp = value.isIs_locked() ? 1 : 0;
        stmt.bindLong(19, _tmp);
      }
    };
    // Deletes on an id match only and ignores the other 18 fields of the item. An Order whose id
    // matches no row deletes nothing and raises no error.
    this.__deletionAdapterOforder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `orders` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // The id is the only parameter, and it must equal the stored id exactly for that row to be
        // removed.
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites all 19 columns of the row whose id equals the item's id. Fields left null in the
    // Order become NULL in the table, so an Order filled in only partly erases the stored values
    // it does not carry.
    this.__updateAdapterOforder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception and undo its
        // own change. The calling method then never reaches setTransactionSuccessful, so the whole
        // transaction rolls back. The id appears in both SET and WHERE with the same bound value,
        // so this path never changes a row's key.
        return "UPDATE OR ABORT `orders` SET `id` = ?,`p_order_id` = ?,`o_order_id` = ?,`code` = ?,`checkout_method` = ?,`contact_name` = ?,`contact_phone` = ?,`bill_code` = ?,`due_date` = ?,`date` = ?,`client_id` = ?,`client_name` = ?,`invoice_currency` = ?,`delivery_type` = ?,`delivery_contact_phone` = ?,`delivery_location` = ?,`delivery_address` = ?,`description` = ?,`is_locked` = ? WHERE `id` = ?";
      }

      // Binds 20 placeholders for each Order: the 19 column values plus the id again for the WHERE
      // clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // Indexes 1 to 19 mirror the insert binding one for one. If a column is added, both bind
        // methods and both SQL texts need it at the same position.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getP_order_id());
        stmt.bindLong(3, value.getO_order_id());
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getCheckout_method() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCheckout_method());
        }
        if (value.getContact_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContact_name());
        }
        if (value.getContact_phone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContact_phone());
        }
        if (value.getBill_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBill_code());
        }
        // due_date at index 9 is bound as a long, as on the insert path.
        stmt.bindLong(9, value.getDue_date());
        if (value.getDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDate());
        }
        stmt.bindLong(11, value.getClient_id());
        if (value.getClient_name() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClient_name());
        }
        if (value.getInvoice_currency() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInvoice_currency());
        }
        if (value.getDelivery_type() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDelivery_type());
        }
        if (value.getDelivery_contact_phone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDelivery_contact_phone());
        }
        if (value.getDelivery_location() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDelivery_location());
        }
        if (value.getDelivery_address() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDelivery_address());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDescription());
        }
        final int _tmp;
        // Same 1 or 0 encoding of the flag as on insert, so updated rows still match the locked
        // and processing filters.
        _tmp = value.isIs_locked() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        // Index 20 is the WHERE placeholder. Binding the same id here makes the update target the
        // row this Order already represents. If no row has that id, zero rows change, nothing is
        // inserted and no error is raised.
        stmt.bindLong(20, value.getId());
      }
    };
    // Shared statement for destroyAll. acquire hands out one compiled instance, and release must
    // return it.
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row of orders is removed whatever its lock state.
        final String _query = "delete from orders";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one Order inside a transaction. endTransaction in the finally block
   * commits only if setTransactionSuccessful was reached, and otherwise rolls back.
   */
  @Override
  public void store(Order item) {
    __db.beginTransaction();
    try {
      // If the insert throws, the success mark below is skipped. The finally block then rolls the
      // transaction back, and the caller still sees the exception.
      __insertionAdapterOforder.insert(item);
      // Marking success must come after the last write. Anything that throws between this call and
      // endTransaction would still be committed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list under one transaction, one Order at a time in the list's iteration
   * order. If the third of five items fails, the first two are rolled back as well and nothing is
   * kept. An empty list commits an empty transaction.
   */
  @Override
  public void storeMany(List<Order> items) {
    __db.beginTransaction();
    try {
      // Each item goes through the same bind method, so each element gets the nullif and OR
      // REPLACE handling described on the adapter.
      __insertionAdapterOforder.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id matches the item, inside a transaction. The method returns nothing,
   * so a caller cannot tell whether a row with that id existed.
   */
  @Override
  public void destroy(Order item) {
    __db.beginTransaction();
    try {
      // Only the item's id is read; the other fields may hold any value.
      __deletionAdapterOforder.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each item's row by id within one transaction. A failure on any item rolls back the
   * deletions of the items before it. Items whose id matches no row remove nothing.
   */
  @Override
  public void destroyMany(List<Order> items) {
    __db.beginTransaction();
    try {
      // Runs the delete statement once per list element. The same id listed twice removes the row
      // on the first pass and nothing on the second.
      __deletionAdapterOforder.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites one row by id inside a transaction. A row that does not exist is not created, which
   * differs from store, where OR REPLACE writes the row either way.
   */
  @Override
  public void update(Order item) {
    __db.beginTransaction();
    try {
      // A constraint failure here surfaces as an exception from OR ABORT, and the transaction is
      // rolled back by the finally block.
      __updateAdapterOforder.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All updates share one transaction. An abort on the second of three items, for example, also
   * rolls back the first, and the exception reaches the caller.
   */
  @Override
  public void updateMany(List<Order> items) {
    __db.beginTransaction();
    try {
      // Items are applied in iteration order. If two items carry the same id, the later one's
      // values are what remain after commit.
      __updateAdapterOforder.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement before the transaction begins, and releases it in the finally
   * block after the transaction ends. The statement therefore goes back even when the delete
   * throws.
   */
  @Override
  public void destroyAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDestroyAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the table-wide delete. The number of rows removed is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release must follow acquire exactly once. Without it the statement stays marked as in use,
      // and each later acquire would compile a fresh statement instead of reusing this one.
      __preparedStmtOfDestroyAll.release(_stmt);
    }
  }

  /**
   * Counts every row, locked or not. count(*) always yields exactly one row, so an empty table
   * gives 0 rather than null.
   */
  @Override
  public Long countAll() {
    final String _sql = "select count(*) from orders";
    // The 0 declares no placeholders. The query object comes from a shared pool and goes back
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // moveToFirst positions the cursor on the single result row. The isNull check turns a NULL
      // value into a null Long instead of reading it as a number.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every order, locked or not, sorted by code in descending text order. Codes compare
   * character by character, so B9, B10 and A2 come back as B9, B10, A2, since the character 9
   * ranks above 1. Rows with a NULL code sort last.
   */
  @Override
  public List<Order> getAll() {
    final String _sql = "select * from orders ORDER BY code DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws IllegalArgumentException if a name is absent from the result,
      // so the table and these names have to agree.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPOrderId = _cursor.getColumnIndexOrThrow("p_order_id");
      final int _cursorIndexOfOOrderId = _cursor.getColumnIndexOrThrow("o_order_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCheckoutMethod = _cursor.getColumnIndexOrThrow("checkout_method");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactPhone = _cursor.getColumnIndexOrThrow("contact_phone");
      final int _cursorIndexOfBillCode = _cursor.getColumnIndexOrThrow("bill_code");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("due_date");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDeliveryType = _cursor.getColumnIndexOrThrow("delivery_type");
      final int _cursorIndexOfDeliveryContactPhone = _cursor.getColumnIndexOrThrow("delivery_contact_phone");
      final int _cursorIndexOfDeliveryLocation = _cursor.getColumnIndexOrThrow("delivery_location");
      final int _cursorIndexOfDeliveryAddress = _cursor.getColumnIndexOrThrow("delivery_address");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("is_locked");
      // Presized to the cursor's row count, because every row becomes exactly one Order.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last. An empty table leaves the list empty, never null.
      while(_cursor.moveToNext()) {
        final Order _item;
        // A fresh Order is filled through its setters, one per column, so every field read here
        // needs a matching setter on the entity.
        _item = new Order();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpP_order_id;
        _tmpP_order_id = _cursor.getLong(_cursorIndexOfPOrderId);
        _item.setP_order_id(_tmpP_order_id);
        final long _tmpO_order_id;
        _tmpO_order_id = _cursor.getLong(_cursorIndexOfOOrderId);
        _item.setO_order_id(_tmpO_order_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpCheckout_method;
        _tmpCheckout_method = _cursor.getString(_cursorIndexOfCheckoutMethod);
        _item.setCheckout_method(_tmpCheckout_method);
        final String _tmpContact_name;
        _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
        _item.setContact_name(_tmpContact_name);
        final String _tmpContact_phone;
        _tmpContact_phone = _cursor.getString(_cursorIndexOfContactPhone);
        _item.setContact_phone(_tmpContact_phone);
        final String _tmpBill_code;
        _tmpBill_code = _cursor.getString(_cursorIndexOfBillCode);
        _item.setBill_code(_tmpBill_code);
        final long _tmpDue_date;
        // due_date is read back as a long, the same type both write adapters bind it with.
        _tmpDue_date = _cursor.getLong(_cursorIndexOfDueDate);
        _item.setDue_date(_tmpDue_date);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _item.setClient_name(_tmpClient_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _item.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDelivery_type;
        _tmpDelivery_type = _cursor.getString(_cursorIndexOfDeliveryType);
        _item.setDelivery_type(_tmpDelivery_type);
        final String _tmpDelivery_contact_phone;
        _tmpDelivery_contact_phone = _cursor.getString(_cursorIndexOfDeliveryContactPhone);
        _item.setDelivery_contact_phone(_tmpDelivery_contact_phone);
        final String _tmpDelivery_location;
        _tmpDelivery_location = _cursor.getString(_cursorIndexOfDeliveryLocation);
        _item.setDelivery_location(_tmpDelivery_location);
        final String _tmpDelivery_address;
        _tmpDelivery_address = _cursor.getString(_cursorIndexOfDeliveryAddress);
        _item.setDelivery_address(_tmpDelivery_address);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final boolean _tmpIs_locked;
        final int _tmp;
        // The flag is read as an int and turned into a boolean: 0 gives false and any other value
        // gives true, so a stored 1 reads back as locked.
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIs_locked = _tmp != 0;
        _item.setIs_locked(_tmpIs_locked);
        // Items are appended in cursor order, which keeps the code-descending order in the
        // returned list.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether the mapping finishes or throws
      // partway, for example from getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getAll, limited to rows whose is_locked is 0, which are orders stored with the
   * flag false. Results are sorted by code descending.
   */
  @Override
  public List<Order> getAllProcessing() {
    // The literal 0 compares against the integer encoding written by both bind methods, so no
    // argument binding is needed.
    final String _sql = "select * from orders WHERE is_locked = 0 ORDER BY code DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPOrderId = _cursor.getColumnIndexOrThrow("p_order_id");
      final int _cursorIndexOfOOrderId = _cursor.getColumnIndexOrThrow("o_order_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCheckoutMethod = _cursor.getColumnIndexOrThrow("checkout_method");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactPhone = _cursor.getColumnIndexOrThrow("contact_phone");
      final int _cursorIndexOfBillCode = _cursor.getColumnIndexOrThrow("bill_code");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("due_date");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDeliveryType = _cursor.getColumnIndexOrThrow("delivery_type");
      final int _cursorIndexOfDeliveryContactPhone = _cursor.getColumnIndexOrThrow("delivery_contact_phone");
      final int _cursorIndexOfDeliveryLocation = _cursor.getColumnIndexOrThrow("delivery_location");
      final int _cursorIndexOfDeliveryAddress = _cursor.getColumnIndexOrThrow("delivery_address");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("is_locked");
      // One slot for each unlocked row the cursor holds.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpP_order_id;
        _tmpP_order_id = _cursor.getLong(_cursorIndexOfPOrderId);
        _item.setP_order_id(_tmpP_order_id);
        final long _tmpO_order_id;
        _tmpO_order_id = _cursor.getLong(_cursorIndexOfOOrderId);
        _item.setO_order_id(_tmpO_order_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpCheckout_method;
        _tmpCheckout_method = _cursor.getString(_cursorIndexOfCheckoutMethod);
        _item.setCheckout_method(_tmpCheckout_method);
        final String _tmpContact_name;
        _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
        _item.setContact_name(_tmpContact_name);
        final String _tmpContact_phone;
        _tmpContact_phone = _cursor.getString(_cursorIndexOfContactPhone);
        _item.setContact_phone(_tmpContact_phone);
        final String _tmpBill_code;
        _tmpBill_code = _cursor.getString(_cursorIndexOfBillCode);
        _item.setBill_code(_tmpBill_code);
        final long _tmpDue_date;
        _tmpDue_date = _cursor.getLong(_cursorIndexOfDueDate);
        _item.setDue_date(_tmpDue_date);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _item.setClient_name(_tmpClient_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _item.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDelivery_type;
        _tmpDelivery_type = _cursor.getString(_cursorIndexOfDeliveryType);
        _item.setDelivery_type(_tmpDelivery_type);
        final String _tmpDelivery_contact_phone;
        _tmpDelivery_contact_phone = _cursor.getString(_cursorIndexOfDeliveryContactPhone);
        _item.setDelivery_contact_phone(_tmpDelivery_contact_phone);
        final String _tmpDelivery_location;
        _tmpDelivery_location = _cursor.getString(_cursorIndexOfDeliveryLocation);
        _item.setDelivery_location(_tmpDelivery_location);
        final String _tmpDelivery_address;
        _tmpDelivery_address = _cursor.getString(_cursorIndexOfDeliveryAddress);
        _item.setDelivery_address(_tmpDelivery_address);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final boolean _tmpIs_locked;
        final int _tmp;
        // The WHERE clause admits only rows holding 0 here, so each item returned by this method
        // has the flag false.
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIs_locked = _tmp != 0;
        _item.setIs_locked(_tmpIs_locked);
        _result.add(_item);
      }
      // Returns an empty list, not null, when no order is unlocked.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds unlocked orders whose code, contact name or contact phone matches the keyword pattern.
   * The parentheses group the three LIKE tests so that is_locked = 0 applies to all of them;
   * without them AND would bind only to the code test, and locked orders matching by name or phone
   * would be returned too.
   */
  @Override
  public List<Order> getAllProcessingByKeyword(String keyword) {
    // For example, the keyword %12% matches an unlocked order with code A-1207 through the first
    // test alone. A row that matches in more than one column still appears once, because WHERE
    // filters each row a single time.
    final String _sql = "select * from orders WHERE is_locked = 0 AND ( code LIKE ? OR contact_name LIKE ? OR contact_phone LIKE ?) ORDER BY code DESC";
    // The 3 is the number of ? placeholders and must match the SQL text. Adding or removing a
    // placeholder means changing this count and the bindings below together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same keyword fills all three placeholders, 1 to 3 in turn. It is bound exactly as passed,
    // so any % or _ wildcards must already be in the keyword. Without them, LIKE only matches the
    // whole value, ignoring ASCII letter case. A null keyword makes every LIKE yield NULL, so the
    // method returns an empty list.
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The three bindings must be complete before the query runs. An unbound placeholder would be
    // treated as NULL.
    final Cursor _cursor = __db.query(_statement);
    // From here the mapping is identical to getAll. A column change has to be made in all ten read
    // methods that build Orders, in the same way.
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPOrderId = _cursor.getColumnIndexOrThrow("p_order_id");
      final int _cursorIndexOfOOrderId = _cursor.getColumnIndexOrThrow("o_order_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCheckoutMethod = _cursor.getColumnIndexOrThrow("checkout_method");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactPhone = _cursor.getColumnIndexOrThrow("contact_phone");
      final int _cursorIndexOfBillCode = _cursor.getColumnIndexOrThrow("bill_code");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("due_date");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDeliveryType = _cursor.getColumnIndexOrThrow("delivery_type");
      final int _cursorIndexOfDeliveryContactPhone = _cursor.getColumnIndexOrThrow("delivery_contact_phone");
      final int _cursorIndexOfDeliveryLocation = _cursor.getColumnIndexOrThrow("delivery_location");
      final int _cursorIndexOfDeliveryAddress = _cursor.getColumnIndexOrThrow("delivery_address");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("is_locked");
      // Presized to the number of rows that passed both the lock filter and the keyword tests.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpP_order_id;
        _tmpP_order_id = _cursor.getLong(_cursorIndexOfPOrderId);
        _item.setP_order_id(_tmpP_order_id);
        final long _tmpO_order_id;
        _tmpO_order_id = _cursor.getLong(_cursorIndexOfOOrderId);
        _item.setO_order_id(_tmpO_order_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpCheckout_method;
        _tmpCheckout_method = _cursor.getString(_cursorIndexOfCheckoutMethod);
        _item.setCheckout_method(_tmpCheckout_method);
        final String _tmpContact_name;
        _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
        _item.setContact_name(_tmpContact_name);
        final String _tmpContact_phone;
        _tmpContact_phone = _cursor.getString(_cursorIndexOfContactPhone);
        _item.setContact_phone(_tmpContact_phone);
        final String _tmpBill_code;
        _tmpBill_code = _cursor.getString(_cursorIndexOfBillCode);
        _item.setBill_code(_tmpBill_code);
        final long _tmpDue_date;
        _tmpDue_date = _cursor.getLong(_cursorIndexOfDueDate);
        _item.setDue_date(_tmpDue_date);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _item.setClient_name(_tmpClient_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _item.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDelivery_type;
        _tmpDelivery_type = _cursor.getString(_cursorIndexOfDeliveryType);
        _item.setDelivery_type(_tmpDelivery_type);
        final String _tmpDelivery_contact_phone;
        _tmpDelivery_contact_phone = _cursor.getString(_cursorIndexOfDeliveryContactPhone);
        _item.setDelivery_contact_phone(_tmpDelivery_contact_phone);
        final String _tmpDelivery_location;
        _tmpDelivery_location = _cursor.getString(_cursorIndexOfDeliveryLocation);
        _item.setDelivery_location(_tmpDelivery_location);
        final String _tmpDelivery_address;
        _tmpDelivery_address = _cursor.getString(_cursorIndexOfDeliveryAddress);
        _item.setDelivery_address(_tmpDelivery_address);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final boolean _tmpIs_locked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        // Any nonzero value would read as true, but the WHERE clause admits only rows holding 0,
        // so each item here has the flag false.
        _tmpIs_locked = _tmp != 0;
        _item.setIs_locked(_tmpIs_locked);
        _result.add(_item);
      }
      // Empty list when nothing matches, including the case of a null keyword.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counterpart of getAllProcessing for rows whose is_locked is 1. Results are sorted by code
   * descending, with NULL codes last.
   */
  @Override
  public List<Order> getAllLocked() {
    // Matches the 1 that the write adapters store for a true flag.
    final String _sql = "select * from orders WHERE is_locked = 1 ORDER BY code DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPOrderId = _cursor.getColumnIndexOrThrow("p_order_id");
      final int _cursorIndexOfOOrderId = _cursor.getColumnIndexOrThrow("o_order_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCheckoutMethod = _cursor.getColumnIndexOrThrow("checkout_method");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactPhone = _cursor.getColumnIndexOrThrow("contact_phone");
      final int _cursorIndexOfBillCode = _cursor.getColumnIndexOrThrow("bill_code");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("due_date");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDeliveryType = _cursor.getColumnIndexOrThrow("delivery_type");
      final int _cursorIndexOfDeliveryContactPhone = _cursor.getColumnIndexOrThrow("delivery_contact_phone");
      final int _cursorIndexOfDeliveryLocation = _cursor.getColumnIndexOrThrow("delivery_location");
      final int _cursorIndexOfDeliveryAddress = _cursor.getColumnIndexOrThrow("delivery_address");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("is_locked");
      // One slot per locked row.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpP_order_id;
        _tmpP_order_id = _cursor.getLong(_cursorIndexOfPOrderId);
        _item.setP_order_id(_tmpP_order_id);
        final long _tmpO_order_id;
        _tmpO_order_id = _cursor.getLong(_cursorIndexOfOOrderId);
        _item.setO_order_id(_tmpO_order_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpCheckout_method;
        _tmpCheckout_method = _cursor.getString(_cursorIndexOfCheckoutMethod);
        _item.setCheckout_method(_tmpCheckout_method);
        final String _tmpContact_name;
        _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
        _item.setContact_name(_tmpContact_name);
        final String _tmpContact_phone;
        _tmpContact_phone = _cursor.getString(_cursorIndexOfContactPhone);
        _item.setContact_phone(_tmpContact_phone);
        final String _tmpBill_code;
        _tmpBill_code = _cursor.getString(_cursorIndexOfBillCode);
        _item.setBill_code(_tmpBill_code);
        final long _tmpDue_date;
        _tmpDue_date = _cursor.getLong(_cursorIndexOfDueDate);
        _item.setDue_date(_tmpDue_date);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _item.setClient_name(_tmpClient_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _item.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDelivery_type;
        _tmpDelivery_type = _cursor.getString(_cursorIndexOfDeliveryType);
        _item.setDelivery_type(_tmpDelivery_type);
        final String _tmpDelivery_contact_phone;
        _tmpDelivery_contact_phone = _cursor.getString(_cursorIndexOfDeliveryContactPhone);
        _item.setDelivery_contact_phone(_tmpDelivery_contact_phone);
        final String _tmpDelivery_location;
        _tmpDelivery_location = _cursor.getString(_cursorIndexOfDeliveryLocation);
        _item.setDelivery_location(_tmpDelivery_location);
        final String _tmpDelivery_address;
        _tmpDelivery_address = _cursor.getString(_cursorIndexOfDeliveryAddress);
        _item.setDelivery_address(_tmpDelivery_address);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final boolean _tmpIs_locked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        // Rows here hold 1 by the WHERE clause, so each item comes back with the flag true.
        _tmpIs_locked = _tmp != 0;
        _item.setIs_locked(_tmpIs_locked);
        _result.add(_item);
      }
      // Empty list, never null, when no order is locked.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Locked counterpart of getAllProcessingByKeyword. The grouped OR keeps the is_locked = 1 filter
   * on all three LIKE tests.
   */
  @Override
  public List<Order> getAllLockedByKeyword(String keyword) {
    // LIKE has no ESCAPE clause here, so % and _ in the keyword act as wildcards. A search for the
    // text 10_2 therefore also matches a code of 1042.
    final String _sql = "select * from orders WHERE is_locked = 1 AND ( code LIKE ? OR contact_name LIKE ? OR contact_phone LIKE ?) ORDER BY code DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same keyword fills all three placeholders, 1 to 3 in turn, exactly as passed. Wildcards
    // must be part of the keyword itself. A null keyword makes every LIKE yield NULL, and the
    // result is an empty list.
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The three bindings must be complete before the query runs. An unbound placeholder would be
    // treated as NULL.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPOrderId = _cursor.getColumnIndexOrThrow("p_order_id");
      final int _cursorIndexOfOOrderId = _cursor.getColumnIndexOrThrow("o_order_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCheckoutMethod = _cursor.getColumnIndexOrThrow("checkout_method");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactPhone = _cursor.getColumnIndexOrThrow("contact_phone");
      final int _cursorIndexOfBillCode = _cursor.getColumnIndexOrThrow("bill_code");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("due_date");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDeliveryType = _cursor.getColumnIndexOrThrow("delivery_type");
      final int _cursorIndexOfDeliveryContactPhone = _cursor.getColumnIndexOrThrow("delivery_contact_phone");
      final int _cursorIndexOfDeliveryLocation = _cursor.getColumnIndexOrThrow("delivery_location");
      final int _cursorIndexOfDeliveryAddress = _cursor.getColumnIndexOrThrow("delivery_address");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("is_locked");
      // Presized to the number of locked rows that passed the keyword tests.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpP_order_id;
        _tmpP_order_id = _cursor.getLong(_cursorIndexOfPOrderId);
        _item.setP_order_id(_tmpP_order_id);
        final long _tmpO_order_id;
        _tmpO_order_id = _cursor.getLong(_cursorIndexOfOOrderId);
        _item.setO_order_id(_tmpO_order_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpCheckout_method;
        _tmpCheckout_method = _cursor.getString(_cursorIndexOfCheckoutMethod);
        _item.setCheckout_method(_tmpCheckout_method);
        final String _tmpContact_name;
        _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
        _item.setContact_name(_tmpContact_name);
        final String _tmpContact_phone;
        _tmpContact_phone = _cursor.getString(_cursorIndexOfContactPhone);
        _item.setContact_phone(_tmpContact_phone);
        final String _tmpBill_code;
        _tmpBill_code = _cursor.getString(_cursorIndexOfBillCode);
        _item.setBill_code(_tmpBill_code);
        final long _tmpDue_date;
        _tmpDue_date = _cursor.getLong(_cursorIndexOfDueDate);
        _item.setDue_date(_tmpDue_date);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _item.setClient_name(_tmpClient_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _item.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDelivery_type;
        _tmpDelivery_type = _cursor.getString(_cursorIndexOfDeliveryType);
        _item.setDelivery_type(_tmpDelivery_type);
        final String _tmpDelivery_contact_phone;
        _tmpDelivery_contact_phone = _cursor.getString(_cursorIndexOfDeliveryContactPhone);
        _item.setDelivery_contact_phone(_tmpDelivery_contact_phone);
        final String _tmpDelivery_location;
        _tmpDelivery_location = _cursor.getString(_cursorIndexOfDeliveryLocation);
        _item.setDelivery_location(_tmpDelivery_location);
        final String _tmpDelivery_address;
        _tmpDelivery_address = _cursor.getString(_cursorIndexOfDeliveryAddress);
        _item.setDelivery_address(_tmpDelivery_address);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final boolean _tmpIs_locked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        // Rows here hold 1 by the WHERE clause, so each item has the flag true.
        _tmpIs_locked = _tmp != 0;
        _item.setIs_locked(_tmpIs_locked);
        _result.add(_item);
      }
      // Empty list when nothing matches, including a null keyword.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one order by id and returns null when no row has it. Both locked and unlocked rows
   * qualify.
   */
  @Override
  public Order findById(long id) {
    final String _sql = "select * from orders WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long, and there is no null case because the parameter is a primitive.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPOrderId = _cursor.getColumnIndexOrThrow("p_order_id");
      final int _cursorIndexOfOOrderId = _cursor.getColumnIndexOrThrow("o_order_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCheckoutMethod = _cursor.getColumnIndexOrThrow("checkout_method");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactPhone = _cursor.getColumnIndexOrThrow("contact_phone");
      final int _cursorIndexOfBillCode = _cursor.getColumnIndexOrThrow("bill_code");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("due_date");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDeliveryType = _cursor.getColumnIndexOrThrow("delivery_type");
      final int _cursorIndexOfDeliveryContactPhone = _cursor.getColumnIndexOrThrow("delivery_contact_phone");
      final int _cursorIndexOfDeliveryLocation = _cursor.getColumnIndexOrThrow("delivery_location");
      final int _cursorIndexOfDeliveryAddress = _cursor.getColumnIndexOrThrow("delivery_address");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("is_locked");
      final Order _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which leads to
      // the null branch.
      if(_cursor.moveToFirst()) {
        _result = new Order();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpP_order_id;
        _tmpP_order_id = _cursor.getLong(_cursorIndexOfPOrderId);
        _result.setP_order_id(_tmpP_order_id);
        final long _tmpO_order_id;
        _tmpO_order_id = _cursor.getLong(_cursorIndexOfOOrderId);
        _result.setO_order_id(_tmpO_order_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpCheckout_method;
        _tmpCheckout_method = _cursor.getString(_cursorIndexOfCheckoutMethod);
        _result.setCheckout_method(_tmpCheckout_method);
        final String _tmpContact_name;
        _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
        _result.setContact_name(_tmpContact_name);
        final String _tmpContact_phone;
        _tmpContact_phone = _cursor.getString(_cursorIndexOfContactPhone);
        _result.setContact_phone(_tmpContact_phone);
        final String _tmpBill_code;
        _tmpBill_code = _cursor.getString(_cursorIndexOfBillCode);
        _result.setBill_code(_tmpBill_code);
        final long _tmpDue_date;
        _tmpDue_date = _cursor.getLong(_cursorIndexOfDueDate);
        _result.setDue_date(_tmpDue_date);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClient_id(_tmpClient_id);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _result.setClient_name(_tmpClient_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _result.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDelivery_type;
        _tmpDelivery_type = _cursor.getString(_cursorIndexOfDeliveryType);
        _result.setDelivery_type(_tmpDelivery_type);
        final String _tmpDelivery_contact_phone;
        _tmpDelivery_contact_phone = _cursor.getString(_cursorIndexOfDeliveryContactPhone);
        _result.setDelivery_contact_phone(_tmpDelivery_contact_phone);
        final String _tmpDelivery_location;
        _tmpDelivery_location = _cursor.getString(_cursorIndexOfDeliveryLocation);
        _result.setDelivery_location(_tmpDelivery_location);
        final String _tmpDelivery_address;
        _tmpDelivery_address = _cursor.getString(_cursorIndexOfDeliveryAddress);
        _result.setDelivery_address(_tmpDelivery_address);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final boolean _tmpIs_locked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIs_locked = _tmp != 0;
        _result.setIs_locked(_tmpIs_locked);
      } else {
        _result = null;
      }
      // Callers must check for null, because no exception signals an absent row.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the order with the given code, or null. A null code is bound as NULL, and code = NULL
   * is never true in SQL, so passing null returns null even when rows with a NULL code exist.
   */
  @Override
  public Order findByCode(String code) {
    // There is no ORDER BY and no LIMIT. If two rows share a code, the one returned is whichever
    // the database yields first, which this query leaves undefined.
    final String _sql = "select * from orders WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPOrderId = _cursor.getColumnIndexOrThrow("p_order_id");
      final int _cursorIndexOfOOrderId = _cursor.getColumnIndexOrThrow("o_order_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCheckoutMethod = _cursor.getColumnIndexOrThrow("checkout_method");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactPhone = _cursor.getColumnIndexOrThrow("contact_phone");
      final int _cursorIndexOfBillCode = _cursor.getColumnIndexOrThrow("bill_code");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("due_date");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDeliveryType = _cursor.getColumnIndexOrThrow("delivery_type");
      final int _cursorIndexOfDeliveryContactPhone = _cursor.getColumnIndexOrThrow("delivery_contact_phone");
      final int _cursorIndexOfDeliveryLocation = _cursor.getColumnIndexOrThrow("delivery_location");
      final int _cursorIndexOfDeliveryAddress = _cursor.getColumnIndexOrThrow("delivery_address");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("is_locked");
      final Order _result;
      // Only the first cursor row is mapped. Any further matches are ignored and discarded when
      // the cursor closes.
      if(_cursor.moveToFirst()) {
        _result = new Order();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpP_order_id;
        _tmpP_order_id = _cursor.getLong(_cursorIndexOfPOrderId);
        _result.setP_order_id(_tmpP_order_id);
        final long _tmpO_order_id;
        _tmpO_order_id = _cursor.getLong(_cursorIndexOfOOrderId);
        _result.setO_order_id(_tmpO_order_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpCheckout_method;
        _tmpCheckout_method = _cursor.getString(_cursorIndexOfCheckoutMethod);
        _result.setCheckout_method(_tmpCheckout_method);
        final String _tmpContact_name;
        _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
        _result.setContact_name(_tmpContact_name);
        final String _tmpContact_phone;
        _tmpContact_phone = _cursor.getString(_cursorIndexOfContactPhone);
        _result.setContact_phone(_tmpContact_phone);
        final String _tmpBill_code;
        _tmpBill_code = _cursor.getString(_cursorIndexOfBillCode);
        _result.setBill_code(_tmpBill_code);
        final long _tmpDue_date;
        _tmpDue_date = _cursor.getLong(_cursorIndexOfDueDate);
        _result.setDue_date(_tmpDue_date);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClient_id(_tmpClient_id);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _result.setClient_name(_tmpClient_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _result.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDelivery_type;
        _tmpDelivery_type = _cursor.getString(_cursorIndexOfDeliveryType);
        _result.setDelivery_type(_tmpDelivery_type);
        final String _tmpDelivery_contact_phone;
        _tmpDelivery_contact_phone = _cursor.getString(_cursorIndexOfDeliveryContactPhone);
        _result.setDelivery_contact_phone(_tmpDelivery_contact_phone);
        final String _tmpDelivery_location;
        _tmpDelivery_location = _cursor.getString(_cursorIndexOfDeliveryLocation);
        _result.setDelivery_location(_tmpDelivery_location);
        final String _tmpDelivery_address;
        _tmpDelivery_address = _cursor.getString(_cursorIndexOfDeliveryAddress);
        _result.setDelivery_address(_tmpDelivery_address);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final boolean _tmpIs_locked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIs_locked = _tmp != 0;
        _result.setIs_locked(_tmpIs_locked);
      } else {
        _result = null;
      }
      // Null when no row has the code.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the first order whose p_order_id equals the argument, or null. The same first-row rule
   * as findByCode applies when several rows share the value.
   */
  @Override
  public Order findByPOrderId(long pOrderId) {
    final String _sql = "select * from orders WHERE p_order_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A primitive long, so no null branch is needed.
    _statement.bindLong(_argIndex, pOrderId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPOrderId = _cursor.getColumnIndexOrThrow("p_order_id");
      final int _cursorIndexOfOOrderId = _cursor.getColumnIndexOrThrow("o_order_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCheckoutMethod = _cursor.getColumnIndexOrThrow("checkout_method");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactPhone = _cursor.getColumnIndexOrThrow("contact_phone");
      final int _cursorIndexOfBillCode = _cursor.getColumnIndexOrThrow("bill_code");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("due_date");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDeliveryType = _cursor.getColumnIndexOrThrow("delivery_type");
      final int _cursorIndexOfDeliveryContactPhone = _cursor.getColumnIndexOrThrow("delivery_contact_phone");
      final int _cursorIndexOfDeliveryLocation = _cursor.getColumnIndexOrThrow("delivery_location");
      final int _cursorIndexOfDeliveryAddress = _cursor.getColumnIndexOrThrow("delivery_address");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("is_locked");
      final Order _result;
      // An empty result skips the mapping and yields null.
      if(_cursor.moveToFirst()) {
        _result = new Order();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpP_order_id;
        _tmpP_order_id = _cursor.getLong(_cursorIndexOfPOrderId);
        _result.setP_order_id(_tmpP_order_id);
        final long _tmpO_order_id;
        _tmpO_order_id = _cursor.getLong(_cursorIndexOfOOrderId);
        _result.setO_order_id(_tmpO_order_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpCheckout_method;
        _tmpCheckout_method = _cursor.getString(_cursorIndexOfCheckoutMethod);
        _result.setCheckout_method(_tmpCheckout_method);
        final String _tmpContact_name;
        _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
        _result.setContact_name(_tmpContact_name);
        final String _tmpContact_phone;
        _tmpContact_phone = _cursor.getString(_cursorIndexOfContactPhone);
        _result.setContact_phone(_tmpContact_phone);
        final String _tmpBill_code;
        _tmpBill_code = _cursor.getString(_cursorIndexOfBillCode);
        _result.setBill_code(_tmpBill_code);
        final long _tmpDue_date;
        _tmpDue_date = _cursor.getLong(_cursorIndexOfDueDate);
        _result.setDue_date(_tmpDue_date);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClient_id(_tmpClient_id);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _result.setClient_name(_tmpClient_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _result.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDelivery_type;
        _tmpDelivery_type = _cursor.getString(_cursorIndexOfDeliveryType);
        _result.setDelivery_type(_tmpDelivery_type);
        final String _tmpDelivery_contact_phone;
        _tmpDelivery_contact_phone = _cursor.getString(_cursorIndexOfDeliveryContactPhone);
        _result.setDelivery_contact_phone(_tmpDelivery_contact_phone);
        final String _tmpDelivery_location;
        _tmpDelivery_location = _cursor.getString(_cursorIndexOfDeliveryLocation);
        _result.setDelivery_location(_tmpDelivery_location);
        final String _tmpDelivery_address;
        _tmpDelivery_address = _cursor.getString(_cursorIndexOfDeliveryAddress);
        _result.setDelivery_address(_tmpDelivery_address);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final boolean _tmpIs_locked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIs_locked = _tmp != 0;
        _result.setIs_locked(_tmpIs_locked);
      } else {
        _result = null;
      }
      // Null means no row carries this p_order_id.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as findByPOrderId, but against the separate o_order_id column. A value held only
   * in p_order_id is not found here.
   */
  @Override
  public Order findByOOrderId(long oOrderId) {
    final String _sql = "select * from orders WHERE o_order_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long. A primitive cannot be null, so every call compares against a number.
    _statement.bindLong(_argIndex, oOrderId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPOrderId = _cursor.getColumnIndexOrThrow("p_order_id");
      final int _cursorIndexOfOOrderId = _cursor.getColumnIndexOrThrow("o_order_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCheckoutMethod = _cursor.getColumnIndexOrThrow("checkout_method");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactPhone = _cursor.getColumnIndexOrThrow("contact_phone");
      final int _cursorIndexOfBillCode = _cursor.getColumnIndexOrThrow("bill_code");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("due_date");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDeliveryType = _cursor.getColumnIndexOrThrow("delivery_type");
      final int _cursorIndexOfDeliveryContactPhone = _cursor.getColumnIndexOrThrow("delivery_contact_phone");
      final int _cursorIndexOfDeliveryLocation = _cursor.getColumnIndexOrThrow("delivery_location");
      final int _cursorIndexOfDeliveryAddress = _cursor.getColumnIndexOrThrow("delivery_address");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("is_locked");
      final Order _result;
      // Reads the first matching row only. Several rows with the same o_order_id give whichever
      // the database yields first.
      if(_cursor.moveToFirst()) {
        _result = new Order();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpP_order_id;
        _tmpP_order_id = _cursor.getLong(_cursorIndexOfPOrderId);
        _result.setP_order_id(_tmpP_order_id);
        final long _tmpO_order_id;
        _tmpO_order_id = _cursor.getLong(_cursorIndexOfOOrderId);
        _result.setO_order_id(_tmpO_order_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpCheckout_method;
        _tmpCheckout_method = _cursor.getString(_cursorIndexOfCheckoutMethod);
        _result.setCheckout_method(_tmpCheckout_method);
        final String _tmpContact_name;
        _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
        _result.setContact_name(_tmpContact_name);
        final String _tmpContact_phone;
        _tmpContact_phone = _cursor.getString(_cursorIndexOfContactPhone);
        _result.setContact_phone(_tmpContact_phone);
        final String _tmpBill_code;
        _tmpBill_code = _cursor.getString(_cursorIndexOfBillCode);
        _result.setBill_code(_tmpBill_code);
        final long _tmpDue_date;
        _tmpDue_date = _cursor.getLong(_cursorIndexOfDueDate);
        _result.setDue_date(_tmpDue_date);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClient_id(_tmpClient_id);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _result.setClient_name(_tmpClient_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _result.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDelivery_type;
        _tmpDelivery_type = _cursor.getString(_cursorIndexOfDeliveryType);
        _result.setDelivery_type(_tmpDelivery_type);
        final String _tmpDelivery_contact_phone;
        _tmpDelivery_contact_phone = _cursor.getString(_cursorIndexOfDeliveryContactPhone);
        _result.setDelivery_contact_phone(_tmpDelivery_contact_phone);
        final String _tmpDelivery_location;
        _tmpDelivery_location = _cursor.getString(_cursorIndexOfDeliveryLocation);
        _result.setDelivery_location(_tmpDelivery_location);
        final String _tmpDelivery_address;
        _tmpDelivery_address = _cursor.getString(_cursorIndexOfDeliveryAddress);
        _result.setDelivery_address(_tmpDelivery_address);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final boolean _tmpIs_locked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIs_locked = _tmp != 0;
        _result.setIs_locked(_tmpIs_locked);
      } else {
        _result = null;
      }
      // Null means no row carries this o_order_id.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one locked order whose checkout_method equals the text cash, or null when there is
   * none. Without ORDER BY, the row picked among several matches is not defined by the query, so
   * first means first yielded by the database, not first by code or date.
   */
  @Override
  public Order getFirstLockedOrderItem() {
    // The comparison is exact. Under SQLite's default BINARY collation, a stored value such as
    // Cash, or cash with a trailing space, does not match unless the column declares another
    // collation.
    final String _sql = "select * from orders WHERE is_locked = 1 AND checkout_method = \"cash\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPOrderId = _cursor.getColumnIndexOrThrow("p_order_id");
      final int _cursorIndexOfOOrderId = _cursor.getColumnIndexOrThrow("o_order_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfCheckoutMethod = _cursor.getColumnIndexOrThrow("checkout_method");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contact_name");
      final int _cursorIndexOfContactPhone = _cursor.getColumnIndexOrThrow("contact_phone");
      final int _cursorIndexOfBillCode = _cursor.getColumnIndexOrThrow("bill_code");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("due_date");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfClientName = _cursor.getColumnIndexOrThrow("client_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDeliveryType = _cursor.getColumnIndexOrThrow("delivery_type");
      final int _cursorIndexOfDeliveryContactPhone = _cursor.getColumnIndexOrThrow("delivery_contact_phone");
      final int _cursorIndexOfDeliveryLocation = _cursor.getColumnIndexOrThrow("delivery_location");
      final int _cursorIndexOfDeliveryAddress = _cursor.getColumnIndexOrThrow("delivery_address");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("is_locked");
      final Order _result;
      // Only the first qualifying row is mapped, and any others are discarded with the cursor.
      if(_cursor.moveToFirst()) {
        _result = new Order();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpP_order_id;
        _tmpP_order_id = _cursor.getLong(_cursorIndexOfPOrderId);
        _result.setP_order_id(_tmpP_order_id);
        final long _tmpO_order_id;
        _tmpO_order_id = _cursor.getLong(_cursorIndexOfOOrderId);
        _result.setO_order_id(_tmpO_order_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpCheckout_method;
        _tmpCheckout_method = _cursor.getString(_cursorIndexOfCheckoutMethod);
        _result.setCheckout_method(_tmpCheckout_method);
        final String _tmpContact_name;
        _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
        _result.setContact_name(_tmpContact_name);
        final String _tmpContact_phone;
        _tmpContact_phone = _cursor.getString(_cursorIndexOfContactPhone);
        _result.setContact_phone(_tmpContact_phone);
        final String _tmpBill_code;
        _tmpBill_code = _cursor.getString(_cursorIndexOfBillCode);
        _result.setBill_code(_tmpBill_code);
        final long _tmpDue_date;
        _tmpDue_date = _cursor.getLong(_cursorIndexOfDueDate);
        _result.setDue_date(_tmpDue_date);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClient_id(_tmpClient_id);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientName);
        _result.setClient_name(_tmpClient_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _result.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDelivery_type;
        _tmpDelivery_type = _cursor.getString(_cursorIndexOfDeliveryType);
        _result.setDelivery_type(_tmpDelivery_type);
        final String _tmpDelivery_contact_phone;
        _tmpDelivery_contact_phone = _cursor.getString(_cursorIndexOfDeliveryContactPhone);
        _result.setDelivery_contact_phone(_tmpDelivery_contact_phone);
        final String _tmpDelivery_location;
        _tmpDelivery_location = _cursor.getString(_cursorIndexOfDeliveryLocation);
        _result.setDelivery_location(_tmpDelivery_location);
        final String _tmpDelivery_address;
        _tmpDelivery_address = _cursor.getString(_cursorIndexOfDeliveryAddress);
        _result.setDelivery_address(_tmpDelivery_address);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final boolean _tmpIs_locked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIs_locked = _tmp != 0;
        _result.setIs_locked(_tmpIs_locked);
      } else {
        _result = null;
      }
      // Null when no locked order has checkout_method cash, including when the table is empty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
