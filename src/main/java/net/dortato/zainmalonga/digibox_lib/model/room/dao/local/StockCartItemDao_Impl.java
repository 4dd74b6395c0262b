/*
 * Stores and reads StockCartItem rows in the stock_cart_items table of a Room database. The
 * constructor builds three reusable statement adapters from the same RoomDatabase:
 * insert-or-replace, delete by id and update by id. It also builds one shared delete-all
 * statement. Each write method runs its adapter inside a transaction that commits only when no
 * exception escapes. Each read method builds a one-off RoomSQLiteQuery, binds its arguments by
 * 1-based position, copies each cursor row column by column into a new StockCartItem, and closes
 * the cursor and releases the query in a finally block. In every bind method, the placeholder
 * positions must match the column order in the SQL string beside it.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockCartItem;

@SuppressWarnings({"unchecked", "deprecation"})
public class StockCartItemDao_Impl implements StockCartItemDao {
  // Database that every adapter and query runs against; each write method begins and ends its
  // transaction on it.
  private final RoomDatabase db;

  // Writes one row per item and replaces any existing row it conflicts with, for example one with
  // the same id.
  private final EntityInsertionAdapter insertionAdapterOfStockCartItem;

  // Deletes rows by id alone; the other fields of the passed item play no part.
  private final EntityDeletionOrUpdateAdapter deletionAdapterOfStockCartItem;

  // Rewrites every column of the row whose id matches the passed item.
  private final EntityDeletionOrUpdateAdapter updateAdapterOfStockCartItem;

  // Statement shared between calls rather than rebuilt each time, so destroyAll must release it
  // after each use.
  private final SharedSQLiteStatement preparedStmtOfDestroyAll;

  // Builds each adapter and the shared statement once against db, and the same instances serve
  // every later call.
  public StockCartItemDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfStockCartItem = new EntityInsertionAdapter<StockCartItem>(db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an item whose id was never set is inserted without
        // an explicit key instead of as row 0; any other id is written as given and replaces the
        // row already holding it.
        return "INSERT OR REPLACE INTO `stock_cart_items`(`id`,`code`,`name`,`stock_order_code`,`slot_number`,`product_id`,`quantity`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockCartItem value) {
        // Placeholder 1 feeds the nullif above, and placeholders 2 to 7 follow the column list in
        // the query's order.
        stmt.bindLong(1, value.getId());
        // Each text field may be null and is then stored as SQL NULL through bindNull rather than
        // bindString.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getStock_order_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStock_order_code());
        }
        if (value.getSlot_number() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSlot_number());
        }
        stmt.bindLong(6, value.getProduct_id());
        // Quantity is bound as a double, so fractional amounts such as 2.5 are kept as written.
        stmt.bindDouble(7, value.getQuantity());
      }
    };
    this.deletionAdapterOfStockCartItem = new EntityDeletionOrUpdateAdapter<StockCartItem>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stock_cart_items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockCartItem value) {
        // Only the id is bound, so an item with stale field values still deletes the row with its
        // id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapterOfStockCartItem = new EntityDeletionOrUpdateAdapter<StockCartItem>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and throw, which makes the
        // enclosing transaction roll back.
        return "UPDATE OR ABORT `stock_cart_items` SET `id` = ?,`code` = ?,`name` = ?,`stock_order_code` = ?,`slot_number` = ?,`product_id` = ?,`quantity` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockCartItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getStock_order_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStock_order_code());
        }
        if (value.getSlot_number() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSlot_number());
        }
        stmt.bindLong(6, value.getProduct_id());
        stmt.bindDouble(7, value.getQuantity());
        // Placeholder 8 is the WHERE id, and the same getId() is bound at placeholder 1, so the
        // row keeps its id; an item whose id matches no row changes nothing and raises no error.
        stmt.bindLong(8, value.getId());
      }
    };
    this.preparedStmtOfDestroyAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Removes every row in the table with no condition.
        return "delete from stock_cart_items";
      }
    };
  }

  // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
  // back.
  @Override
  public void store(StockCartItem item) {
    db.beginTransaction();
    try {
      insertionAdapterOfStockCartItem.insert(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // All items go in through one transaction, so if the third of five fails, the first two are
  // rolled back as well.
  @Override
  public void storeMany(List<StockCartItem> items) {
    db.beginTransaction();
    try {
      insertionAdapterOfStockCartItem.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // An item whose id matches no row deletes nothing and does not throw.
  @Override
  public void destroy(StockCartItem item) {
    db.beginTransaction();
    try {
      deletionAdapterOfStockCartItem.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Each item is deleted by its id inside a single transaction, so either every deletion takes
  // effect or none does.
  @Override
  public void destroyMany(List<StockCartItem> items) {
    db.beginTransaction();
    try {
      deletionAdapterOfStockCartItem.handleMultiple(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Matches the row by the item's id; if no row has that id, the table is left as it was.
  @Override
  public void update(StockCartItem item) {
    db.beginTransaction();
    try {
      updateAdapterOfStockCartItem.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Updates each item by id in one transaction; a failure on any item undoes the earlier ones in
  // the list.
  @Override
  public void updateMany(List<StockCartItem> items) {
    db.beginTransaction();
    try {
      updateAdapterOfStockCartItem.handleMultiple(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction and released in finally after
  // endTransaction, so it goes back for reuse even when the delete throws.
  @Override
  public void destroyAll() {
    final SupportSQLiteStatement _stmt = preparedStmtOfDestroyAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDestroyAll.release(_stmt);
    }
  }

  // count(*) yields one row holding the number of rows, for example 0 for an empty table; the null
  // branches cover a cursor with no row or a NULL value, so callers of this boxed Long should
  // still allow for null.
  @Override
  public Long countAll() {
    final String _sql = "select count(*) from stock_cart_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final Long _result;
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
      // The cursor is closed first and the query released second, and both happen even if reading
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row sorted by name ascending; SQLite places NULL names first, and an empty table
  // gives an empty list, never null.
  @Override
  public List<StockCartItem> getAll() {
    final String _sql = "select * from stock_cart_items ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column indices are looked up once by name, so the loop does not depend on the column order
      // of select *; a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStockOrderCode = _cursor.getColumnIndexOrThrow("stock_order_code");
      final int _cursorIndexOfSlotNumber = _cursor.getColumnIndexOrThrow("slot_number");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      // The list is sized to the row count so it does not grow while it fills.
      final List<StockCartItem> _result = new ArrayList<StockCartItem>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final StockCartItem _item;
        _item = new StockCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // getString returns null for a NULL column, so nullable text fields come back as null.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpStock_order_code;
        _tmpStock_order_code = _cursor.getString(_cursorIndexOfStockOrderCode);
        _item.setStock_order_code(_tmpStock_order_code);
        final String _tmpSlot_number;
        _tmpSlot_number = _cursor.getString(_cursorIndexOfSlotNumber);
        _item.setSlot_number(_tmpSlot_number);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with this id, or null when none exists.
  @Override
  public StockCartItem findById(long id) {
    final String _sql = "select * from stock_cart_items where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStockOrderCode = _cursor.getColumnIndexOrThrow("stock_order_code");
      final int _cursorIndexOfSlotNumber = _cursor.getColumnIndexOrThrow("slot_number");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final StockCartItem _result;
      // Only the first row is read; when moveToFirst returns false there was no match and the
      // result is null.
      if (_cursor.moveToFirst()) {
        _result = new StockCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpStock_order_code;
        _tmpStock_order_code = _cursor.getString(_cursorIndexOfStockOrderCode);
        _result.setStock_order_code(_tmpStock_order_code);
        final String _tmpSlot_number;
        _tmpSlot_number = _cursor.getString(_cursorIndexOfSlotNumber);
        _result.setSlot_number(_tmpSlot_number);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProduct_id(_tmpProduct_id);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // name is used as a LIKE pattern exactly as given; with no % or _ it must match the whole name,
  // case-insensitively for ASCII letters under SQLite's default LIKE. For example, "cola" matches
  // "Cola" but not "Cola Zero", while "%cola%" matches both; a null name makes the condition NULL,
  // so the list is empty.
  @Override
  public List<StockCartItem> findByName(String name) {
    final String _sql = "select * from stock_cart_items where name LIKE ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStockOrderCode = _cursor.getColumnIndexOrThrow("stock_order_code");
      final int _cursorIndexOfSlotNumber = _cursor.getColumnIndexOrThrow("slot_number");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final List<StockCartItem> _result = new ArrayList<StockCartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockCartItem _item;
        _item = new StockCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpStock_order_code;
        _tmpStock_order_code = _cursor.getString(_cursorIndexOfStockOrderCode);
        _item.setStock_order_code(_tmpStock_order_code);
        final String _tmpSlot_number;
        _tmpSlot_number = _cursor.getString(_cursorIndexOfSlotNumber);
        _item.setSlot_number(_tmpSlot_number);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose stock_order_code equals orderCode, sorted by name; a null orderCode
  // matches nothing because a comparison with NULL is never true, so the list comes back empty.
  @Override
  public List<StockCartItem> findByStockOrder(String orderCode) {
    final String _sql = "select * from stock_cart_items where stock_order_code = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderCode);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStockOrderCode = _cursor.getColumnIndexOrThrow("stock_order_code");
      final int _cursorIndexOfSlotNumber = _cursor.getColumnIndexOrThrow("slot_number");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final List<StockCartItem> _result = new ArrayList<StockCartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockCartItem _item;
        _item = new StockCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpStock_order_code;
        _tmpStock_order_code = _cursor.getString(_cursorIndexOfStockOrderCode);
        _item.setStock_order_code(_tmpStock_order_code);
        final String _tmpSlot_number;
        _tmpSlot_number = _cursor.getString(_cursorIndexOfSlotNumber);
        _item.setSlot_number(_tmpSlot_number);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The query has no ORDER BY, so when several rows share a product_id only the first one the
  // cursor returns is used, and the query does not fix which one that is; returns null when no row
  // matches.
  @Override
  public StockCartItem findByProductId(long pid) {
    final String _sql = "select * from stock_cart_items where product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStockOrderCode = _cursor.getColumnIndexOrThrow("stock_order_code");
      final int _cursorIndexOfSlotNumber = _cursor.getColumnIndexOrThrow("slot_number");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final StockCartItem _result;
      if (_cursor.moveToFirst()) {
        _result = new StockCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpStock_order_code;
        _tmpStock_order_code = _cursor.getString(_cursorIndexOfStockOrderCode);
        _result.setStock_order_code(_tmpStock_order_code);
        final String _tmpSlot_number;
        _tmpSlot_number = _cursor.getString(_cursorIndexOfSlotNumber);
        _result.setSlot_number(_tmpSlot_number);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProduct_id(_tmpProduct_id);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row that matches all three of product id, stock order code and slot number; a null
  // orderCode or slotNumber makes its comparison NULL, so the result is then null.
  @Override
  public StockCartItem findByProductIdOrderIdAndSlotNumber(long pid, String orderCode,
      String slotNumber) {
    final String _sql = "select * from stock_cart_items where (product_id = ? AND stock_order_code = ? AND slot_number = ?)";
    // The argument count of 3 must match the placeholders, and _argIndex takes the values 1, 2 and
    // 3 in the order the conditions appear in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    _argIndex = 2;
    if (orderCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderCode);
    }
    _argIndex = 3;
    if (slotNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slotNumber);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStockOrderCode = _cursor.getColumnIndexOrThrow("stock_order_code");
      final int _cursorIndexOfSlotNumber = _cursor.getColumnIndexOrThrow("slot_number");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final StockCartItem _result;
      if (_cursor.moveToFirst()) {
        _result = new StockCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpStock_order_code;
        _tmpStock_order_code = _cursor.getString(_cursorIndexOfStockOrderCode);
        _result.setStock_order_code(_tmpStock_order_code);
        final String _tmpSlot_number;
        _tmpSlot_number = _cursor.getString(_cursorIndexOfSlotNumber);
        _result.setSlot_number(_tmpSlot_number);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProduct_id(_tmpProduct_id);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
