/*
 * Maps Warehouse objects to rows of the warehouses table through Room, using the RoomDatabase
 * passed to the constructor. Writes go through three entity adapters and one shared delete-all
 * statement, all built once in the constructor. Each write method wraps its statement in a
 * transaction that commits only if no exception escapes. Entity reads acquire a pooled query, bind
 * arguments by position, and copy each cursor row into a new Warehouse by column name. Every read
 * closes its cursor and releases its query in a finally block.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

@SuppressWarnings("unchecked")
public class WarehouseDao_Impl implements WarehouseDao {
  /**
   * Every adapter, transaction and cursor in this class runs against this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWarehouse;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWarehouse;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWarehouse;

  /**
   * Acquired and released around each destroyAll call so the compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  public WarehouseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWarehouse = new EntityInsertionAdapter<Warehouse>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that breaks a uniqueness constraint replaces the existing row
        // instead of failing.
        return "INSERT OR REPLACE INTO `warehouses`(`id`,`erp_code`,`name`,`client_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Warehouse value) {
        // Placeholders are 1-based and follow the column list order: id, erp_code, name,
        // client_id. The two text fields are checked first so that a missing value is stored as
        // SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getErp_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getErp_code());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getClient_id());
      }
    };
    this.__deletionAdapterOfWarehouse = new EntityDeletionOrUpdateAdapter<Warehouse>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed object is used, so its other fields may be stale. An id with
        // no row deletes nothing and is not an error.
        return "DELETE FROM `warehouses` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Warehouse value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWarehouse = new EntityDeletionOrUpdateAdapter<Warehouse>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which rolls back the caller's transaction.
        // The id is bound both as the new value (1) and as the match key (5), so the row keeps its
        // id. For example, a Warehouse with id 7 runs SET id = 7 ... WHERE id = 7. No row with id
        // 7 means nothing changes.
        return "UPDATE OR ABORT `warehouses` SET `id` = ?,`erp_code` = ?,`name` = ?,`client_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Warehouse value) {
        stmt.bindLong(1, value.getId());
        if (value.getErp_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getErp_code());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getClient_id());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "delete from warehouses";
        return _query;
      }
    };
  }

  @Override
  public void store(Warehouse item) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the work
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWarehouse.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<Warehouse> items) {
    __db.beginTransaction();
    try {
      // All items share one transaction. If the third insert fails, the first two are rolled back
      // as well. An empty list runs no statement and commits an empty transaction.
      __insertionAdapterOfWarehouse.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(Warehouse item) {
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, but this method discards it.
      __deletionAdapterOfWarehouse.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(List<Warehouse> items) {
    __db.beginTransaction();
    try {
      // Deletes item by item within one transaction, so the list is removed entirely or not at
      // all.
      __deletionAdapterOfWarehouse.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Warehouse item) {
    __db.beginTransaction();
    try {
      // A failure from OR ABORT leaves the transaction unmarked, so nothing is written.
      __updateAdapterOfWarehouse.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(List<Warehouse> items) {
    __db.beginTransaction();
    try {
      // Applies each item's update in order within one transaction. If two items share an id, the
      // later one wins.
      __updateAdapterOfWarehouse.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is never returned to reuse while still executing.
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
    // count(*) yields a single row holding the number of rows, which is 0 for an empty table.
    final String _sql = "select count(*) from warehouses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // The result is null only when there is no first row or its value is NULL. Otherwise it is
      // the count boxed as a Long.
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
  public List<Warehouse> getAll() {
    // SQLite sorts NULL names before all others in ascending order, so warehouses without a name
    // come first.
    final String _sql = "select * from warehouses ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once by name before the loop. A missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      // Presized to the row count, so the list never grows during the loop. An empty table returns
      // an empty list, never null.
      final List<Warehouse> _result = new ArrayList<Warehouse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Warehouse _item;
        _item = new Warehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpErp_code;
        // getString returns null for a NULL column, so erp_code and name may be null on the
        // returned objects.
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Warehouse findById(long id) {
    // The query binds a primitive long, so there is no null case on input. No match returns null.
    final String _sql = "select * from warehouses where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final Warehouse _result;
      // Only the first row is read. The method returns null rather than throwing when no row
      // matches.
      if(_cursor.moveToFirst()) {
        _result = new Warehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _result.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClient_id(_tmpClient_id);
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
  public Warehouse findByName(String name) {
    // LIKE without wildcards matches the whole name, ignoring ASCII case. For example, "main"
    // finds "Main". A null name binds NULL, which matches nothing, so the method returns null.
    // When several rows match, the one first by name is returned.
    final String _sql = "select * from warehouses where name LIKE ? ORDER BY name ASC";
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
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final Warehouse _result;
      if(_cursor.moveToFirst()) {
        _result = new Warehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _result.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClient_id(_tmpClient_id);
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
  public List<Warehouse> findByKeyword(String keyword) {
    // The keyword is passed to LIKE unchanged, so a partial match needs the caller to include % or
    // _. For example, "%north%" finds any name containing "north". A null keyword yields an empty
    // list.
    final String _sql = "select * from warehouses WHERE name LIKE ?  ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final List<Warehouse> _result = new ArrayList<Warehouse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Warehouse _item;
        _item = new Warehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Warehouse> getAllExcept(long id) {
    // There is no ORDER BY, so the row order is whatever SQLite returns. An id that matches no row
    // returns the whole table.
    final String _sql = "select * from warehouses where id != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final List<Warehouse> _result = new ArrayList<Warehouse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Warehouse _item;
        _item = new Warehouse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
