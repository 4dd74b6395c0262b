/*
 * Implements InventoryDao on top of a RoomDatabase by holding one prepared adapter or shared
 * statement per write operation and building read queries on demand. Writes hand an Inventory to
 * an adapter, which binds its six fields to positional parameters, and every write method wraps
 * that call in a transaction on the shared database. Reads acquire a pooled query and walk the
 * returned cursor, copying each column into a new Inventory through its setters. The cursor is
 * closed and the query released in a finally block whether or not reading succeeds.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;

/**
 * The adapter fields are raw types, so calling insert and handle on them raises unchecked
 * warnings, which are silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public class InventoryDao_Impl implements InventoryDao {
  /**
   * Database shared by every adapter and query below; all transactions and cursors go through it.
   */
  private final RoomDatabase __db;

  /**
   * Binds an Inventory into the INSERT OR REPLACE statement used by both store and storeMany.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInventory;

  /**
   * Used by destroy and destroyMany; it matches rows by id alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInventory;

  /**
   * Used by update and updateMany; it rewrites all six columns of the row whose id matches.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInventory;

  /**
   * Pooled parameterless statement for destroyAll, taken with acquire and handed back with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  /**
   * Only sets up the adapters and the shared statement; no SQL runs until a DAO method is called.
   */
  public InventoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventory = new EntityInsertionAdapter<Inventory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an Inventory still at id 0 is never written
        // with a literal 0 key. Any other id, such as 7, is bound as is, and OR REPLACE makes the
        // new row replace any row it conflicts with on a unique constraint.
        return "INSERT OR REPLACE INTO `inventories`(`id`,`parent_inventory_id`,`code`,`date`,`warehouse_id`,`narration`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inventory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParent_inventory_id());
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        stmt.bindLong(5, value.getWarehouse_id());
        if (value.getNarration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNarration());
        }
      }
    };
    this.__deletionAdapterOfInventory = new EntityDeletionOrUpdateAdapter<Inventory>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed Inventory is used; its other fields are ignored.
        return "DELETE FROM `inventories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inventory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInventory = new EntityDeletionOrUpdateAdapter<Inventory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, and the error propagates out
        // of update so that its transaction is rolled back.
        return "UPDATE OR ABORT `inventories` SET `id` = ?,`parent_inventory_id` = ?,`code` = ?,`date` = ?,`warehouse_id` = ?,`narration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inventory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParent_inventory_id());
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        stmt.bindLong(5, value.getWarehouse_id());
        if (value.getNarration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNarration());
        }
        // Parameter 7 feeds the WHERE clause with the same id as parameter 1, so update can find a
        // row but never change its id. An id with no matching row updates nothing.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from inventories";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only if the insert returns normally. If the insert throws,
   * endTransaction in finally rolls it back and the exception continues to the caller.
   */
  @Override
  public void store(Inventory item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventory.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items share one transaction, so an error on the third of five items also undoes the first
   * two.
   */
  @Override
  public void storeMany(List<Inventory> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventory.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deleting an id that is not in the table is not an error; the statement simply affects no rows.
   */
  @Override
  public void destroy(Inventory item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfInventory.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the DELETE once per item, all inside the single transaction begun here.
   */
  @Override
  public void destroyMany(List<Inventory> items) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfInventory.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Inventory item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfInventory.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An ABORT on any item also rolls back the updates already applied to earlier items in the list.
   */
  @Override
  public void updateMany(List<Inventory> items) {
    __db.beginTransaction();
    try {
      __updateAdapterOfInventory.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it stays out of the shared pool while in use.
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
   * count(*) without grouping yields exactly one row, so an empty table gives 0 rather than null.
   * The null branches below only cover a cursor with no row or a NULL value.
   */
  @Override
  public Long countAll() {
    final String _sql = "select count(*) from inventories";
    // The query has zero bound arguments, and the pooled query is handed back by release in the
    // finally block.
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
  public List<Inventory> getAll() {
    // Rows are sorted by code descending. If codes are stored as text, "9" comes before "10"
    // because the comparison is character by character.
    final String _sql = "select * from inventories ORDER BY code DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name, so the column order of select * does not
      // matter. A missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfParentInventoryId = _cursor.getColumnIndexOrThrow("parent_inventory_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfWarehouseId = _cursor.getColumnIndexOrThrow("warehouse_id");
      final int _cursorIndexOfNarration = _cursor.getColumnIndexOrThrow("narration");
      // The list capacity comes from the row count; an empty table returns an empty list, never
      // null.
      final List<Inventory> _result = new ArrayList<Inventory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Inventory _item;
        _item = new Inventory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpParent_inventory_id;
        _tmpParent_inventory_id = _cursor.getLong(_cursorIndexOfParentInventoryId);
        _item.setParent_inventory_id(_tmpParent_inventory_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpWarehouse_id;
        _tmpWarehouse_id = _cursor.getLong(_cursorIndexOfWarehouseId);
        _item.setWarehouse_id(_tmpWarehouse_id);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _item.setNarration(_tmpNarration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Inventory findById(long id) {
    final String _sql = "select * from inventories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes are 1-based and match the single ? in the SQL.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfParentInventoryId = _cursor.getColumnIndexOrThrow("parent_inventory_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfWarehouseId = _cursor.getColumnIndexOrThrow("warehouse_id");
      final int _cursorIndexOfNarration = _cursor.getColumnIndexOrThrow("narration");
      final Inventory _result;
      if(_cursor.moveToFirst()) {
        _result = new Inventory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpParent_inventory_id;
        _tmpParent_inventory_id = _cursor.getLong(_cursorIndexOfParentInventoryId);
        _result.setParent_inventory_id(_tmpParent_inventory_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final long _tmpWarehouse_id;
        _tmpWarehouse_id = _cursor.getLong(_cursorIndexOfWarehouseId);
        _result.setWarehouse_id(_tmpWarehouse_id);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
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
  public Inventory findByCode(String code) {
    final String _sql = "select * from inventories WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as SQL NULL, and code = NULL is never true in SQL, so findByCode(null)
    // returns null even when rows have a NULL code.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfParentInventoryId = _cursor.getColumnIndexOrThrow("parent_inventory_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfWarehouseId = _cursor.getColumnIndexOrThrow("warehouse_id");
      final int _cursorIndexOfNarration = _cursor.getColumnIndexOrThrow("narration");
      final Inventory _result;
      if(_cursor.moveToFirst()) {
        _result = new Inventory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpParent_inventory_id;
        _tmpParent_inventory_id = _cursor.getLong(_cursorIndexOfParentInventoryId);
        _result.setParent_inventory_id(_tmpParent_inventory_id);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final long _tmpWarehouse_id;
        _tmpWarehouse_id = _cursor.getLong(_cursorIndexOfWarehouseId);
        _result.setWarehouse_id(_tmpWarehouse_id);
        final String _tmpNarration;
        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        _result.setNarration(_tmpNarration);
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
