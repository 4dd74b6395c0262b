/*
 * Implements ECartItemDao against a RoomDatabase with SQL written out for the e_cart_items table.
 * The constructor builds an insertion adapter, two adapters keyed on id for delete and update, and
 * a shared delete-all statement. Each write method runs one of these inside a database
 * transaction, so a thrown exception rolls back the whole call. Each read method acquires a pooled
 * RoomSQLiteQuery and binds its arguments by position. It then copies each cursor row into a new
 * ECartItem through its setters, and closes the cursor and releases the query in a finally block.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.ECartItem;

@SuppressWarnings({"unchecked", "deprecation"})
public class ECartItemDao_Impl implements ECartItemDao {
  // The database that every adapter, transaction and cursor in this class goes through.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by store and storeMany.
  private final EntityInsertionAdapter __insertionAdapterOfECartItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfECartItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfECartItem;

  // Holds the compiled delete-all statement; destroyAll must acquire it and then release it after
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  // Creates every adapter up front, so each write method only has to bind values and execute.
  public ECartItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfECartItem = new EntityInsertionAdapter<ECartItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an ECartItem whose id was never set is
        // inserted without an explicit id. A nonzero id such as 7 is bound as 7, and under OR
        // REPLACE any row it conflicts with is deleted before the insert.
        return "INSERT OR REPLACE INTO `e_cart_items`(`id`,`code`,`order_code`,`name`,`price`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ECartItem value) {
        // Parameter indexes are 1-based and follow the column list above: id, code, order_code,
        // name, price.
        stmt.bindLong(1, value.getId());
        // Absent strings are bound with bindNull because the Android statement API rejects a null
        // String passed to bindString.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getOrder_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrder_code());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // price is a primitive double, so it needs no null check.
        stmt.bindDouble(5, value.getPrice());
      }
    };
    this.__deletionAdapterOfECartItem = new EntityDeletionOrUpdateAdapter<ECartItem>(__db) {
      @Override
      public String createQuery() {
        // Deletes match on id alone, so the other fields of the passed object play no part.
        return "DELETE FROM `e_cart_items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ECartItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfECartItem = new EntityDeletionOrUpdateAdapter<ECartItem>(__db) {
      @Override
      public String createQuery() {
        // id appears twice. Parameter 1 rewrites id to its own value and parameter 6 selects the
        // row, so an update never moves a row to another id. OR ABORT stops the statement on a
        // constraint violation, and the exception escapes before the transaction is marked
        // successful.
        return "UPDATE OR ABORT `e_cart_items` SET `id` = ?,`code` = ?,`order_code` = ?,`name` = ?,`price` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ECartItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getOrder_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrder_code());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindDouble(5, value.getPrice());
        // Same value as parameter 1; an object whose id matches no row updates nothing and raises
        // no error.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row of e_cart_items.
        final String _query = "delete from e_cart_items";
        return _query;
      }
    };
  }

  @Override
  public void store(final ECartItem eCartItem) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfECartItem.insert(eCartItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(final List<ECartItem> eCategories) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure on any element also undoes the
      // elements inserted before it.
      __insertionAdapterOfECartItem.insert(eCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(final ECartItem eCartItem) {
    __db.beginTransaction();
    try {
      // Runs the id-keyed delete; an object whose id is in no row deletes nothing.
      __deletionAdapterOfECartItem.handle(eCartItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(final List<ECartItem> eCartItems) {
    __db.beginTransaction();
    try {
      // All deletes share one transaction and commit together or not at all.
      __deletionAdapterOfECartItem.handleMultiple(eCartItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ECartItem eCartItem) {
    __db.beginTransaction();
    try {
      // Runs the id-keyed update in its own transaction, so a constraint failure leaves the table
      // unchanged.
      __updateAdapterOfECartItem.handle(eCartItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(final List<ECartItem> eCartItems) {
    __db.beginTransaction();
    try {
      // A constraint failure on any element aborts and rolls back the entire batch.
      __updateAdapterOfECartItem.handleMultiple(eCartItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is not handed back for reuse while it is still in use.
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

  @Override
  public Long countAll() {
    final String _sql = "select count(*) from e_cart_items";
    // The second argument is the number of bind parameters, which is none here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // count(*) yields one row, so the null results arise only if the cursor comes back empty or
      // holds a NULL.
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
      // Returns the query object to Room's pool, so it must not be touched after this.
      _statement.release();
    }
  }

  @Override
  public List<ECartItem> getAll() {
    final String _sql = "select * from e_cart_items ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name rather than position, so a missing column throws here
      // instead of filling the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      // Pre-sized to the row count; an empty table yields an empty list, not null.
      final List<ECartItem> _result = new ArrayList<ECartItem>(_cursor.getCount());
      // The cursor starts before the first row, so every row, the first included, is mapped in
      // query order.
      while(_cursor.moveToNext()) {
        final ECartItem _item;
        _item = new ECartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _item.setOrder_code(_tmpOrder_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ECartItem findById(long id) {
    final String _sql = "select * from e_cart_items where id = ?";
    // Declares one bind parameter, which is filled with the id below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final ECartItem _result;
      // Only the first row is read, and null is returned when no row has the id.
      if(_cursor.moveToFirst()) {
        _result = new ECartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _result.setOrder_code(_tmpOrder_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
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
  public List<ECartItem> findByName(String name) {
    final String _sql = "select * from e_cart_items where name LIKE ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and LIKE NULL matches nothing, so the result is an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final List<ECartItem> _result = new ArrayList<ECartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ECartItem _item;
        _item = new ECartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _item.setOrder_code(_tmpOrder_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ECartItem> findByEOrder(String orderCode) {
    final String _sql = "select * from e_cart_items where order_code = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null orderCode the test order_code = NULL is never true, so rows whose order_code is
    // NULL are not returned either.
    if (orderCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final List<ECartItem> _result = new ArrayList<ECartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ECartItem _item;
        _item = new ECartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _item.setOrder_code(_tmpOrder_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ECartItem findByExactName(String name, String orderCode) {
    final String _sql = "select * from e_cart_items where name = ? AND order_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Moves to the second placeholder, which the order code fills.
    _argIndex = 2;
    if (orderCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final ECartItem _result;
      // If several rows share the name and order code, only the first is mapped; with no ORDER BY,
      // which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new ECartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _result.setOrder_code(_tmpOrder_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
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
