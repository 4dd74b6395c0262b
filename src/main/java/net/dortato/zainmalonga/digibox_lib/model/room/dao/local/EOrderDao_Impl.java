/*
 * Maps EOrder objects to rows of the e_orders table and back, behind the EOrderDao interface. The
 * constructor builds an insert adapter, a delete adapter, an update adapter and a shared
 * clear-table statement, all bound to the same RoomDatabase. Each write method runs one of these
 * inside its own transaction. Each read method acquires a pooled query, walks the cursor, copies
 * every column into a fresh EOrder through its setters, and closes the cursor and releases the
 * query in a finally block. Single-row lookups return null when no row matches.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.EOrder;

@SuppressWarnings({"unchecked", "deprecation"})
public class EOrderDao_Impl implements EOrderDao {
  // Database shared by every adapter, statement and query in this class; all reads and writes go
  // through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEOrder;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEOrder;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEOrder;

  // Reusable statement for emptying the table; each instance taken with acquire must be handed
  // back with release, as destroyAll does.
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  public EOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEOrder = new EntityInsertionAdapter<EOrder>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an EOrder whose id was never set is inserted
        // without an explicit key. OR REPLACE means a row that clashes on a unique key, such as an
        // existing id, is deleted and the new one written in its place.
        return "INSERT OR REPLACE INTO `e_orders`(`id`,`code`,`date`,`type`,`journal_type`,`journal_type_name`,`narration`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EOrder value) {
        // Placeholder order must match the column list above: 1 id, 2 code, 3 date, 4 type, 5
        // journal_type, 6 journal_type_name, 7 narration. Null strings are bound with bindNull
        // rather than passed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getJournal_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJournal_type());
        }
        if (value.getJournal_type_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJournal_type_name());
        }
        if (value.getNarration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNarration());
        }
      }
    };
    this.__deletionAdapterOfEOrder = new EntityDeletionOrUpdateAdapter<EOrder>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete, so the other fields of the passed EOrder are
        // ignored; an id with no matching row deletes nothing.
        return "DELETE FROM `e_orders` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EOrder value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEOrder = new EntityDeletionOrUpdateAdapter<EOrder>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, id included, but the same id is bound to both SET and
        // WHERE, so the row keeps its key. A missing row updates nothing, and OR ABORT undoes just
        // this statement on a constraint violation.
        return "UPDATE OR ABORT `e_orders` SET `id` = ?,`code` = ?,`date` = ?,`type` = ?,`journal_type` = ?,`journal_type_name` = ?,`narration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EOrder value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getJournal_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJournal_type());
        }
        if (value.getJournal_type_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJournal_type_name());
        }
        if (value.getNarration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNarration());
        }
        // The eighth placeholder is the WHERE id, bound from the same getter as the first.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from e_orders";
        return _query;
      }
    };
  }

  @Override
  public void store(final EOrder item) {
    // The insert runs in its own transaction. setTransactionSuccessful is reached only if insert
    // returns normally, so endTransaction commits on success and rolls back after an exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEOrder.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(final List<EOrder> items) {
    __db.beginTransaction();
    try {
      // All items go in one transaction: if the third of five inserts throws, the first two are
      // rolled back as well.
      __insertionAdapterOfEOrder.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(final EOrder item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfEOrder.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(final List<EOrder> items) {
    __db.beginTransaction();
    try {
      // As with storeMany, the deletions commit together or not at all.
      __deletionAdapterOfEOrder.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EOrder item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfEOrder.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(final List<EOrder> items) {
    __db.beginTransaction();
    try {
      // The batch update follows the same all-or-nothing rule; rows whose id is absent are simply
      // left unchanged.
      __updateAdapterOfEOrder.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it goes back to the shared pool whether the delete succeeds or throws.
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
    final String _sql = "select count(*) from e_orders";
    // The query takes zero bind arguments and is released in the finally block, after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // count(*) yields exactly one row, so an empty table gives 0, not null; null comes back only
      // if the cursor has no row or holds a NULL value.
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
  public List<EOrder> getAll() {
    // Codes sort as text in descending order. For example, "B9" comes before "B10" because '9' is
    // greater than '1', and both come before "A1"; rows with a NULL code come last.
    final String _sql = "select * from e_orders ORDER BY code DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a named column is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfJournalType = _cursor.getColumnIndexOrThrow("journal_type");
      final int _cursorIndexOfJournalTypeName = _cursor.getColumnIndexOrThrow("journal_type_name");
      final int _cursorIndexOfNarration = _cursor.getColumnIndexOrThrow("narration");
      // getCount presizes the list; an empty table yields an empty list, never null.
      final List<EOrder> _result = new ArrayList<EOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EOrder _item;
        // A fresh EOrder is built for each row, and each column value is copied into it through
        // its setter.
        _item = new EOrder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpJournal_type;
        _tmpJournal_type = _cursor.getString(_cursorIndexOfJournalType);
        _item.setJournal_type(_tmpJournal_type);
        final String _tmpJournal_type_name;
        _tmpJournal_type_name = _cursor.getString(_cursorIndexOfJournalTypeName);
        _item.setJournal_type_name(_tmpJournal_type_name);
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
  public EOrder findById(final long id) {
    final String _sql = "select * from e_orders WHERE id = ?";
    int _argIndex = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfJournalType = _cursor.getColumnIndexOrThrow("journal_type");
      final int _cursorIndexOfJournalTypeName = _cursor.getColumnIndexOrThrow("journal_type_name");
      final int _cursorIndexOfNarration = _cursor.getColumnIndexOrThrow("narration");
      final EOrder _result;
      // Only the first row is read; when nothing matches, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new EOrder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpJournal_type;
        _tmpJournal_type = _cursor.getString(_cursorIndexOfJournalType);
        _result.setJournal_type(_tmpJournal_type);
        final String _tmpJournal_type_name;
        _tmpJournal_type_name = _cursor.getString(_cursorIndexOfJournalTypeName);
        _result.setJournal_type_name(_tmpJournal_type_name);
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
  public EOrder findByCode(final String code) {
    final String _sql = "select * from e_orders WHERE code = ?";
    int _argIndex = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null code is bound as SQL NULL, and code = NULL is never true in SQL. The lookup therefore
    // returns null even when rows with a NULL code exist.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfJournalType = _cursor.getColumnIndexOrThrow("journal_type");
      final int _cursorIndexOfJournalTypeName = _cursor.getColumnIndexOrThrow("journal_type_name");
      final int _cursorIndexOfNarration = _cursor.getColumnIndexOrThrow("narration");
      final EOrder _result;
      // If several rows share the code, only the first one the cursor yields is returned; which
      // one that is depends on SQLite's scan order.
      if(_cursor.moveToFirst()) {
        _result = new EOrder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpJournal_type;
        _tmpJournal_type = _cursor.getString(_cursorIndexOfJournalType);
        _result.setJournal_type(_tmpJournal_type);
        final String _tmpJournal_type_name;
        _tmpJournal_type_name = _cursor.getString(_cursorIndexOfJournalTypeName);
        _result.setJournal_type_name(_tmpJournal_type_name);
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
