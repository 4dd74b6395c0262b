/*
 * Maps InventoryCartItem objects to and from rows of the inventory_cart_items table, using the
 * Room database passed to the constructor. Writes go to one of three statement adapters built in
 * the constructor (insert-or-replace, delete by id, update by id), or to a shared delete-all
 * statement. Reads bind their arguments into a pooled RoomSQLiteQuery, run it on the same
 * database, and copy each row's six columns into a fresh InventoryCartItem through its setters.
 * Lookups that return one item give null when no row matches. Lookups that return a list give an
 * empty list instead.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.InventoryCartItem;

/**
 * Room implementation of InventoryCartItemDao for the inventory_cart_items table. Each write runs
 * in its own transaction, and each read closes its cursor and releases its query in finally.
 */
@SuppressWarnings("unchecked")
public class InventoryCartItemDao_Impl implements InventoryCartItemDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. The
   * constructor binds all of them to this one instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole items with INSERT OR REPLACE. A row that collides with an existing key is
   * replaced rather than making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInventoryCartItem;

  /**
   * Deletes by id alone. The other fields of the item passed in play no part in which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInventoryCartItem;

  /**
   * Rewrites all six columns of the row whose id equals the item's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInventoryCartItem;

  /**
   * Reusable delete-all statement. Each use must acquire it and then release it so it can be
   * handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  public InventoryCartItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryCartItem = new EntityInsertionAdapter<InventoryCartItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so 0 acts as "no id yet" instead of being
        // stored literally. A nonzero id such as 42 is written as given and, under OR REPLACE,
        // takes the place of any existing row that conflicts with it.
        return "INSERT OR REPLACE INTO `inventory_cart_items`(`id`,`code`,`name`,`inventory_code`,`product_id`,`quantity`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryCartItem value) {
        // Positions 1 to 6 follow the column list of the INSERT. String fields that are null go
        // through bindNull, because bindString does not accept null.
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
        if (value.getInventory_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInventory_code());
        }
        // product_id and quantity are bound straight from their getters with no null branch, so
        // they can never be written as NULL.
        stmt.bindLong(5, value.getProduct_id());
        stmt.bindDouble(6, value.getQuantity());
      }
    };
    this.__deletionAdapterOfInventoryCartItem = new EntityDeletionOrUpdateAdapter<InventoryCartItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inventory_cart_items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryCartItem value) {
        // Only the id is bound. An item whose id matches no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInventoryCartItem = new EntityDeletionOrUpdateAdapter<InventoryCartItem>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: the six new column values, then the id again for the WHERE clause.
        // With OR ABORT, a constraint violation stops the statement and the call throws.
        return "UPDATE OR ABORT `inventory_cart_items` SET `id` = ?,`code` = ?,`name` = ?,`inventory_code` = ?,`product_id` = ?,`quantity` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryCartItem value) {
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
        if (value.getInventory_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInventory_code());
        }
        stmt.bindLong(5, value.getProduct_id());
        stmt.bindDouble(6, value.getQuantity());
        // The item's id fills both SET id and WHERE id, so an update can never move a row to a new
        // id. An item whose id matches no row changes nothing and inserts nothing.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "delete from inventory_cart_items";
        return _query;
      }
    };
  }

  @Override
  public void store(InventoryCartItem item) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back. Nothing half-written stays in the table.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventoryCartItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<InventoryCartItem> items) {
    __db.beginTransaction();
    try {
      // The whole list shares one transaction. Either every item is stored, or, if one fails, none
      // are. An empty list commits a transaction that changes nothing.
      __insertionAdapterOfInventoryCartItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(InventoryCartItem item) {
    __db.beginTransaction();
    try {
      // An item whose id is not in the table passes through as a no-op and the transaction still
      // commits.
      __deletionAdapterOfInventoryCartItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(List<InventoryCartItem> items) {
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so a failure partway through also restores the rows
      // already deleted in this call.
      __deletionAdapterOfInventoryCartItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(InventoryCartItem item) {
    __db.beginTransaction();
    try {
      // A conflict under UPDATE OR ABORT throws out of handle, skips setTransactionSuccessful, and
      // rolls the update back.
      __updateAdapterOfInventoryCartItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(List<InventoryCartItem> items) {
    __db.beginTransaction();
    try {
      // Items in the list are updated one after another inside a single transaction. A failure on
      // any item undoes the updates already made to earlier items.
      __updateAdapterOfInventoryCartItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // The statement is acquired before the transaction opens. It is released in finally only after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDestroyAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDestroyAll.release(_stmt);
    }
  }

  /**
   * count(*) with no GROUP BY always yields exactly one non-null row, so an empty table returns 0.
   * The null branches below only guard against a cursor with no rows or a NULL value.
   */
  @Override
  public Long countAll() {
    final String _sql = "select count(*) from inventory_cart_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InventoryCartItem> getAll() {
    // Rows come back sorted by name. SQLite orders NULL below every string, so items without a
    // name come first.
    final String _sql = "select * from inventory_cart_items ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name, before the loop. getColumnIndexOrThrow throws
      // if the query result lacks any of the six columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      // The list is sized to the cursor's row count up front. A table with no rows gives an empty
      // list rather than null.
      final List<InventoryCartItem> _result = new ArrayList<InventoryCartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryCartItem _item;
        _item = new InventoryCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // getString returns null for a NULL column, so a null code, name or inventory_code
        // survives the round trip unchanged.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpInventory_code;
        _tmpInventory_code = _cursor.getString(_cursorIndexOfInventoryCode);
        _item.setInventory_code(_tmpInventory_code);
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

  @Override
  public InventoryCartItem findById(long id) {
    // id is bound as the one placeholder. Only the row with exactly this id can match.
    final String _sql = "select * from inventory_cart_items where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final InventoryCartItem _result;
      // Only the first row is read. With no match, the method returns null instead of an empty
      // item.
      if(_cursor.moveToFirst()) {
        _result = new InventoryCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpInventory_code;
        _tmpInventory_code = _cursor.getString(_cursorIndexOfInventoryCode);
        _result.setInventory_code(_tmpInventory_code);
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

  @Override
  public InventoryCartItem findByProductId(long pid) {
    // The query has no ORDER BY. If several rows share this product_id, one of them is returned,
    // and which one is not fixed by the query.
    final String _sql = "select * from inventory_cart_items where product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final InventoryCartItem _result;
      if(_cursor.moveToFirst()) {
        _result = new InventoryCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpInventory_code;
        _tmpInventory_code = _cursor.getString(_cursorIndexOfInventoryCode);
        _result.setInventory_code(_tmpInventory_code);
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

  @Override
  public InventoryCartItem findByProductIdAndInventoryId(long pid, String inventoryCode) {
    // Both conditions must hold. A null inventoryCode is bound as NULL, and inventory_code = NULL
    // is never true in SQL, so passing null always returns null even when rows with a NULL
    // inventory_code exist.
    final String _sql = "select * from inventory_cart_items where (product_id = ? AND inventory_code = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    _argIndex = 2;
    if (inventoryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final InventoryCartItem _result;
      // The query has no ORDER BY, so when several rows match both values, which one ends up in
      // the result is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new InventoryCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpInventory_code;
        _tmpInventory_code = _cursor.getString(_cursorIndexOfInventoryCode);
        _result.setInventory_code(_tmpInventory_code);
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

  @Override
  public List<InventoryCartItem> findByInventory(String inventoryCode) {
    // Sorted by name like getAll, but limited to one inventory_code.
    final String _sql = "select * from inventory_cart_items where inventory_code = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the paired lookup, null binds as NULL and matches nothing. Passing null gives an
    // empty list, not the rows whose inventory_code is NULL.
    if (inventoryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final List<InventoryCartItem> _result = new ArrayList<InventoryCartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryCartItem _item;
        _item = new InventoryCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpInventory_code;
        _tmpInventory_code = _cursor.getString(_cursorIndexOfInventoryCode);
        _item.setInventory_code(_tmpInventory_code);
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

  @Override
  public List<InventoryCartItem> findByName(String name) {
    // name is used verbatim as a LIKE pattern, so the caller supplies any wildcards. Passing
    // "app%" matches "Apple" and "apple", since SQLite's LIKE ignores ASCII case by default, while
    // "app" alone matches only names equal to it in any case.
    final String _sql = "select * from inventory_cart_items where name LIKE ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern makes LIKE evaluate to NULL for every row, so the result is an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfInventoryCode = _cursor.getColumnIndexOrThrow("inventory_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final List<InventoryCartItem> _result = new ArrayList<InventoryCartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InventoryCartItem _item;
        _item = new InventoryCartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpInventory_code;
        _tmpInventory_code = _cursor.getString(_cursorIndexOfInventoryCode);
        _item.setInventory_code(_tmpInventory_code);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        _result.add(_item);
      }
      // Items arrive sorted by name, and each one is a new object built from its row, not shared
      // with any earlier call.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
