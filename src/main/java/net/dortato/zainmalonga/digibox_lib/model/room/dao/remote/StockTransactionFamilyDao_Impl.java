/*
 * Maps StockTransactionFamily objects to rows of stock_transaction_families, whose columns are id,
 * code and name. The constructor builds an insert adapter, a delete adapter, an update adapter and
 * one shared delete-all statement, all over the given database. The write methods hand entities to
 * these inside a transaction. The read methods bind their arguments to a pooled RoomSQLiteQuery,
 * run it and copy each cursor row into a new entity through its setters. id is always bound with
 * bindLong, while code and name are bound as text, or as SQL NULL when the getter returns null, so
 * a null field is stored as NULL rather than rejected.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.StockTransactionFamily;

/**
 * Room implementation of StockTransactionFamilyDao for the stock_transaction_families table. Each
 * write runs in its own transaction, and each read closes its cursor and releases its query in
 * finally.
 */
@SuppressWarnings("unchecked")
public class StockTransactionFamilyDao_Impl implements StockTransactionFamilyDao {
  /**
   * Database that every adapter, shared statement and query in this class is bound to; the
   * transactions begun and ended here wrap all writes.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStockTransactionFamily;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStockTransactionFamily;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStockTransactionFamily;

  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  public StockTransactionFamilyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 3 must follow the column list id, code, name, so a new column means
    // changing the SQL and bind together. OR REPLACE deletes any row whose id or other unique key
    // conflicts and inserts the new one, so storing an existing id overwrites that row instead of
    // throwing.
    this.__insertionAdapterOfStockTransactionFamily = new EntityInsertionAdapter<StockTransactionFamily>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `stock_transaction_families`(`id`,`code`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockTransactionFamily value) {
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
      }
    };
    // Deletes by id alone: the code and name of the passed entity are ignored, and an id with no
    // row deletes nothing without error.
    this.__deletionAdapterOfStockTransactionFamily = new EntityDeletionOrUpdateAdapter<StockTransactionFamily>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stock_transaction_families` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockTransactionFamily value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // id is bound twice, as the new value and in WHERE, so a row keeps its id and an update cannot
    // move a row to another id. An entity whose id has no row changes nothing. OR ABORT makes a
    // constraint violation throw, which leaves the calling transaction unsuccessful.
    this.__updateAdapterOfStockTransactionFamily = new EntityDeletionOrUpdateAdapter<StockTransactionFamily>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `stock_transaction_families` SET `id` = ?,`code` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockTransactionFamily value) {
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
        stmt.bindLong(4, value.getId());
      }
    };
    // One compiled statement is reused across destroyAll calls through acquire and release rather
    // than being built on each call.
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from stock_transaction_families";
        return _query;
      }
    };
  }

  @Override
  public void store(StockTransactionFamily family) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockTransactionFamily.insert(family);
      // Reached only if insert did not throw; otherwise endTransaction in finally runs without
      // this mark and rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<StockTransactionFamily> items) {
    __db.beginTransaction();
    try {
      // All items share one transaction, so a failure on any item also rolls back the items
      // inserted before it in the list.
      __insertionAdapterOfStockTransactionFamily.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(StockTransactionFamily item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStockTransactionFamily.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(List<StockTransactionFamily> items) {
    __db.beginTransaction();
    try {
      // Each item is deleted by id within one transaction; items whose id has no row simply affect
      // nothing.
      __deletionAdapterOfStockTransactionFamily.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(StockTransactionFamily item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfStockTransactionFamily.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(List<StockTransactionFamily> itemList) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: if any update aborts, none of the list's changes
      // are kept.
      __updateAdapterOfStockTransactionFamily.handleMultiple(itemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement is returned even when the delete throws.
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
  public List<StockTransactionFamily> getAll() {
    // Ordered by id, so the list follows ascending id; an empty table yields an empty list, never
    // null.
    final String _sql = "select * from stock_transaction_families ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name, so select * may return columns in any order; a
      // missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<StockTransactionFamily> _result = new ArrayList<StockTransactionFamily>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockTransactionFamily _item;
        _item = new StockTransactionFamily();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StockTransactionFamily findByCode(String code) {
    // Plain equality: a null code is bound as NULL, and code = NULL matches no row in SQL, so
    // findByCode(null) returns null. With no ORDER BY, which of several rows sharing a code comes
    // back is not fixed by the query.
    final String _sql = "select * from stock_transaction_families WHERE code = ?";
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
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final StockTransactionFamily _result;
      // Only the first row is read; an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = new StockTransactionFamily();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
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
  public StockTransactionFamily findByName(String name) {
    // The name is the whole LIKE pattern, so the caller adds % or _ for partial matches, and
    // SQLite's LIKE ignores ASCII case, so "fuel" finds "Fuel". With several matches the lowest id
    // wins: if ids 7 and 3 both match, the row with id 3 is returned.
    final String _sql = "select * from stock_transaction_families WHERE name LIKE ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final StockTransactionFamily _result;
      if(_cursor.moveToFirst()) {
        _result = new StockTransactionFamily();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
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
  public Long countAll() {
    // count(*) always yields exactly one non-null row, so the null branches below are not reached
    // for this query and an empty table returns 0.
    final String _sql = "select count(*) from stock_transaction_families";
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
  public StockTransactionFamily findById(long id) {
    // id is bound as a long, so there is no null case here; no matching row returns null.
    final String _sql = "select * from stock_transaction_families WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final StockTransactionFamily _result;
      if(_cursor.moveToFirst()) {
        _result = new StockTransactionFamily();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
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
