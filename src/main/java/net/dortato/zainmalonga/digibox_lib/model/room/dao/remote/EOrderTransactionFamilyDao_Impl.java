/*
 * Stores and reads rows of the e_order_transaction_families table (columns id, code, name) on a
 * RoomDatabase, implementing EOrderTransactionFamilyDao. The constructor builds three entity
 * adapters and one shared delete-all statement, and every write method reuses them. Each write
 * wraps its adapter call in beginTransaction, setTransactionSuccessful and endTransaction, so a
 * failure partway through a list rolls back the whole list. Reads take a pooled RoomSQLiteQuery,
 * run it through db.query and copy each row into a new EOrderTransactionFamily by column name. The
 * cursor and query are always closed and released in finally.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.EOrderTransactionFamily;

@SuppressWarnings({"unchecked", "deprecation"})
public class EOrderTransactionFamilyDao_Impl implements EOrderTransactionFamilyDao {
  // Shared by every adapter and query below; all writes open their transaction on it.
  private final RoomDatabase db;

  // INSERT OR REPLACE means storing an item whose id already exists removes the old row and
  // inserts the new one instead of failing.
  private final EntityInsertionAdapter insertionAdapterOfEOrderTransactionFamily;

  // Matches rows by id alone, so the code and name of the passed object play no part in the
  // delete.
  private final EntityDeletionOrUpdateAdapter deletionAdapterOfEOrderTransactionFamily;

  // UPDATE OR ABORT stops the statement on a constraint violation; an item whose id has no row
  // changes nothing.
  private final EntityDeletionOrUpdateAdapter updateAdapterOfEOrderTransactionFamily;

  private final SharedSQLiteStatement preparedStmtOfDestroyAll;

  // The adapters and the shared statement are built once per DAO instance and reused by every
  // call.
  public EOrderTransactionFamilyDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfEOrderTransactionFamily = new EntityInsertionAdapter<EOrderTransactionFamily>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `e_order_transaction_families`(`id`,`code`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EOrderTransactionFamily value) {
        // Placeholders are 1-based and follow the column list: 1 is id, 2 is code, 3 is name. The
        // id is a primitive long, so it always gets a value.
        stmt.bindLong(1, value.getId());
        // A null code is written as SQL NULL through bindNull rather than passed to bindString.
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
    this.deletionAdapterOfEOrderTransactionFamily = new EntityDeletionOrUpdateAdapter<EOrderTransactionFamily>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `e_order_transaction_families` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EOrderTransactionFamily value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapterOfEOrderTransactionFamily = new EntityDeletionOrUpdateAdapter<EOrderTransactionFamily>(db) {
      @Override
      public String createQuery() {
        // The id appears twice: once in SET and once in WHERE.
        return "UPDATE OR ABORT `e_order_transaction_families` SET `id` = ?,`code` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EOrderTransactionFamily value) {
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
        // The WHERE id takes the same value as the SET id, so for an item with id 7 the statement
        // runs SET id = 7 ... WHERE id = 7, and the key never moves.
        stmt.bindLong(4, value.getId());
      }
    };
    this.preparedStmtOfDestroyAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears every row in the table.
        final String _query = "delete from e_order_transaction_families";
        return _query;
      }
    };
  }

  @Override
  public void store(EOrderTransactionFamily item) {
    this.db.beginTransaction();
    try {
      insertionAdapterOfEOrderTransactionFamily.insert(item);
      // This must stay the last step in the try. endTransaction in finally commits only if this
      // flag was set, and otherwise rolls back.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<EOrderTransactionFamily> items) {
    this.db.beginTransaction();
    try {
      // All items are inserted inside one transaction. If the third of five throws, the first two
      // are rolled back too. An empty list commits nothing.
      insertionAdapterOfEOrderTransactionFamily.insert(items);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void destroy(EOrderTransactionFamily item) {
    this.db.beginTransaction();
    try {
      // An item whose id matches no row deletes nothing and raises no error.
      deletionAdapterOfEOrderTransactionFamily.handle(item);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void destroyMany(List<EOrderTransactionFamily> items) {
    this.db.beginTransaction();
    try {
      // Every delete in the list shares the one transaction, so the list is removed all or
      // nothing.
      deletionAdapterOfEOrderTransactionFamily.handleMultiple(items);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void update(EOrderTransactionFamily item) {
    this.db.beginTransaction();
    try {
      updateAdapterOfEOrderTransactionFamily.handle(item);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void updateMany(List<EOrderTransactionFamily> items) {
    this.db.beginTransaction();
    try {
      // As with storeMany, one failing update rolls back the updates already done for the list.
      updateAdapterOfEOrderTransactionFamily.handleMultiple(items);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement stmt = preparedStmtOfDestroyAll.acquire();
    this.db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      preparedStmtOfDestroyAll.release(stmt);
    }
  }

  @Override
  public Long countAll() {
    // count(*) yields one row holding the count, for example 0 for an empty table, so the result
    // is that number boxed into a Long.
    final String _sql = "select count(*) from e_order_transaction_families";
    // The second argument is the number of bind slots; this query has none.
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
      // The cursor must be closed before the query goes back to the pool with release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EOrderTransactionFamily> getAll() {
    final String _sql = "select * from e_order_transaction_families ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // if the table lacks the column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // The list is presized to the cursor's row count.
      final List<EOrderTransactionFamily> _result = new ArrayList<EOrderTransactionFamily>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row. An empty table
      // returns an empty list, not null.
      while(_cursor.moveToNext()) {
        final EOrderTransactionFamily _item;
        _item = new EOrderTransactionFamily();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // A NULL code column comes back as a null string.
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
  public EOrderTransactionFamily findById(long id) {
    final String _sql = "select * from e_order_transaction_families WHERE id = ?";
    // One bind slot, for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final EOrderTransactionFamily _result;
      // When no row has this id, moveToFirst is false and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new EOrderTransactionFamily();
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
  public EOrderTransactionFamily findByCode(String code) {
    final String _sql = "select * from e_order_transaction_families WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and in SQL code = NULL is never true, so a null argument always
    // returns null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final EOrderTransactionFamily _result;
      // If several rows share a code, only the first row the cursor yields is returned. With no
      // ORDER BY, SQLite decides which row that is.
      if(_cursor.moveToFirst()) {
        _result = new EOrderTransactionFamily();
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
  public EOrderTransactionFamily findByName(String name) {
    // The argument is a LIKE pattern used as given, so the caller adds % for partial matches. For
    // example, "sal%" matches both "Sales" and "SALE", because SQLite's LIKE ignores ASCII case by
    // default. ORDER BY id ASC makes the lowest id win when several rows match.
    final String _sql = "select * from e_order_transaction_families WHERE name LIKE ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name gives LIKE NULL, which matches no row, so the result is null.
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
      final EOrderTransactionFamily _result;
      if(_cursor.moveToFirst()) {
        _result = new EOrderTransactionFamily();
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
