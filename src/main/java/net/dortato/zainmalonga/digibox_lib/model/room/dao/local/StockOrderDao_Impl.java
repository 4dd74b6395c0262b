/*
 * Stores StockOrder objects in the stock_orders table of a Room database and reads them back. The
 * constructor builds one insert adapter, one delete adapter, one update adapter and a shared
 * delete-all statement, all tied to the same database. Each write method runs its adapter call
 * inside a transaction that is marked successful only after the call returns, and ends that
 * transaction in a finally block. Each read method builds a query, copies the ten columns of a row
 * onto a new StockOrder through its setters, and closes the cursor and releases the query on every
 * path.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockOrder;

@SuppressWarnings("unchecked")
public class StockOrderDao_Impl implements StockOrderDao {
  /**
   * The database that every adapter, transaction and query in this class goes through; it is set
   * once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for both store and storeMany, so single and batch inserts share one SQL
   * text and one binding routine.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStockOrder;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStockOrder;

  /**
   * Shares the same adapter type as deletion; only the SQL and the binding differ, and both go
   * through handle or handleMultiple.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStockOrder;

  /**
   * Holds the delete-all SQL; destroyAll must acquire it before use and release it afterwards so
   * it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  public StockOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockOrder = new EntityInsertionAdapter<StockOrder>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored row
        // instead of failing. nullif(?, 0) turns an id of 0 into NULL, so id 0 is bound as NULL
        // while id 42 is bound as 42.
        return "INSERT OR REPLACE INTO `stock_orders`(`id`,`code`,`date`,`slot_number`,`type`,`warehouse_id`,`destination_warehouse_id`,`journal_type`,`journal_type_name`,`narration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockOrder value) {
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
        if (value.getSlot_number() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSlot_number());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        stmt.bindLong(6, value.getWarehouse_id());
        stmt.bindLong(7, value.getDestination_warehouse_id());
        if (value.getJournal_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJournal_type());
        }
        if (value.getJournal_type_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJournal_type_name());
        }
        if (value.getNarration() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNarration());
        }
      }
    };
    this.__deletionAdapterOfStockOrder = new EntityDeletionOrUpdateAdapter<StockOrder>(__db) {
      @Override
      public String createQuery() {
        // Matches by id only, so the other fields of the passed StockOrder play no part in which
        // row is removed.
        return "DELETE FROM `stock_orders` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockOrder value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStockOrder = new EntityDeletionOrUpdateAdapter<StockOrder>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception instead of
        // replacing or ignoring the row. The SET list writes every column, id included, and the
        // row is found by the WHERE id at placeholder 11.
        return "UPDATE OR ABORT `stock_orders` SET `id` = ?,`code` = ?,`date` = ?,`slot_number` = ?,`type` = ?,`warehouse_id` = ?,`destination_warehouse_id` = ?,`journal_type` = ?,`journal_type_name` = ?,`narration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockOrder value) {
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
        if (value.getSlot_number() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSlot_number());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        stmt.bindLong(6, value.getWarehouse_id());
        stmt.bindLong(7, value.getDestination_warehouse_id());
        if (value.getJournal_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJournal_type());
        }
        if (value.getJournal_type_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJournal_type_name());
        }
        if (value.getNarration() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNarration());
        }
        // The eleventh placeholder is the WHERE id, bound from the same getter as placeholder 1,
        // so the update targets the row with the item's current id and leaves that id unchanged.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in stock_orders is removed.
        final String _query = "delete from stock_orders";
        return _query;
      }
    };
  }

  @Override
  public void store(StockOrder item) {
    // setTransactionSuccessful is reached only if insert returns normally; if it throws,
    // endTransaction in the finally block rolls the insert back and the exception still reaches
    // the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockOrder.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<StockOrder> items) {
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so if one item throws, none of the list
      // is kept. If the list repeats a key, OR REPLACE lets the later item overwrite the earlier
      // one.
      __insertionAdapterOfStockOrder.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(StockOrder item) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one item, and the enclosing transaction commits it only if
      // no exception is thrown.
      __deletionAdapterOfStockOrder.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(List<StockOrder> items) {
    __db.beginTransaction();
    try {
      // All items are deleted inside one transaction; an item whose id matches no row is skipped
      // without error.
      __deletionAdapterOfStockOrder.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(StockOrder item) {
    __db.beginTransaction();
    try {
      // If the UPDATE aborts on a constraint, the exception skips setTransactionSuccessful and
      // endTransaction rolls the change back.
      __updateAdapterOfStockOrder.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(List<StockOrder> items) {
    __db.beginTransaction();
    try {
      // A single aborting item rolls back the updates already made to earlier items in the list,
      // because they all share one transaction.
      __updateAdapterOfStockOrder.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it stays held for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDestroyAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the value is not kept.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDestroyAll.release(_stmt);
    }
  }

  @Override
  public Long countAll() {
    final String _sql = "select count(*) from stock_orders";
    // The second argument is the number of bind arguments, 0 here because the SQL has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // count(*) without GROUP BY yields exactly one row, so in practice this branch runs and
      // returns the count, for example 0 for an empty table. The null checks only keep the boxed
      // Long result type consistent.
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
      // The cursor is closed before the query is released; both happen in finally, so they still
      // run if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StockOrder> getAll() {
    // code is text, so the sort compares characters rather than numbers: the codes "A10", "A9" and
    // "B2" come back as "B2", "A9", "A10", because '9' sorts after '1'. In SQLite, rows with a
    // NULL code sort last in descending order.
    final String _sql = "select * from stock_orders ORDER BY code DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSlotNumber = _cursor.getColumnIndexOrThrow("slot_number");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfWarehouseId = _cursor.getColumnIndexOrThrow("warehouse_id");
      final int _cursorIndexOfDestinationWarehouseId = _cursor.getColumnIndexOrThrow("destination_warehouse_id");
      final int _cursorIndexOfJournalType = _cursor.getColumnIndexOrThrow("journal_type");
      final int _cursorIndexOfJournalTypeName = _cursor.getColumnIndexOrThrow("journal_type_name");
      final int _cursorIndexOfNarration = _cursor.getColumnIndexOrThrow("narration");
      // getCount sizes the list up front to the number of rows the query returned.
      final List<StockOrder> _result = new ArrayList<StockOrder>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty table skips the loop and returns an
      // empty list, never null.
      while(_cursor.moveToNext()) {
        final StockOrder _item;
        // A fresh StockOrder is built for each row and filled field by field, so no object is
        // shared between list entries.
        _item = new StockOrder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpSlot_number;
        _tmpSlot_number = _cursor.getString(_cursorIndexOfSlotNumber);
        _item.setSlot_number(_tmpSlot_number);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpWarehouse_id;
        _tmpWarehouse_id = _cursor.getLong(_cursorIndexOfWarehouseId);
        _item.setWarehouse_id(_tmpWarehouse_id);
        final long _tmpDestination_warehouse_id;
        _tmpDestination_warehouse_id = _cursor.getLong(_cursorIndexOfDestinationWarehouseId);
        _item.setDestination_warehouse_id(_tmpDestination_warehouse_id);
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
  public StockOrder findById(long id) {
    final String _sql = "select * from stock_orders WHERE id = ?";
    // One bind argument, for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, matching the first '?' in the SQL.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSlotNumber = _cursor.getColumnIndexOrThrow("slot_number");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfWarehouseId = _cursor.getColumnIndexOrThrow("warehouse_id");
      final int _cursorIndexOfDestinationWarehouseId = _cursor.getColumnIndexOrThrow("destination_warehouse_id");
      final int _cursorIndexOfJournalType = _cursor.getColumnIndexOrThrow("journal_type");
      final int _cursorIndexOfJournalTypeName = _cursor.getColumnIndexOrThrow("journal_type_name");
      final int _cursorIndexOfNarration = _cursor.getColumnIndexOrThrow("narration");
      final StockOrder _result;
      // Only the first row is read. If no row has this id, the method returns null instead of
      // throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new StockOrder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpSlot_number;
        _tmpSlot_number = _cursor.getString(_cursorIndexOfSlotNumber);
        _result.setSlot_number(_tmpSlot_number);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpWarehouse_id;
        _tmpWarehouse_id = _cursor.getLong(_cursorIndexOfWarehouseId);
        _result.setWarehouse_id(_tmpWarehouse_id);
        final long _tmpDestination_warehouse_id;
        _tmpDestination_warehouse_id = _cursor.getLong(_cursorIndexOfDestinationWarehouseId);
        _result.setDestination_warehouse_id(_tmpDestination_warehouse_id);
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
  public StockOrder findByCode(String code) {
    final String _sql = "select * from stock_orders WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null code the query becomes code = NULL, which is never true in SQL, so a null
    // argument always yields a null result, even if rows with a NULL code exist.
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
      final int _cursorIndexOfSlotNumber = _cursor.getColumnIndexOrThrow("slot_number");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfWarehouseId = _cursor.getColumnIndexOrThrow("warehouse_id");
      final int _cursorIndexOfDestinationWarehouseId = _cursor.getColumnIndexOrThrow("destination_warehouse_id");
      final int _cursorIndexOfJournalType = _cursor.getColumnIndexOrThrow("journal_type");
      final int _cursorIndexOfJournalTypeName = _cursor.getColumnIndexOrThrow("journal_type_name");
      final int _cursorIndexOfNarration = _cursor.getColumnIndexOrThrow("narration");
      final StockOrder _result;
      // If several rows share the code, only the first row the cursor returns is used; the query
      // has no ORDER BY, so which row that is is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new StockOrder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpSlot_number;
        _tmpSlot_number = _cursor.getString(_cursorIndexOfSlotNumber);
        _result.setSlot_number(_tmpSlot_number);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpWarehouse_id;
        _tmpWarehouse_id = _cursor.getLong(_cursorIndexOfWarehouseId);
        _result.setWarehouse_id(_tmpWarehouse_id);
        final long _tmpDestination_warehouse_id;
        _tmpDestination_warehouse_id = _cursor.getLong(_cursorIndexOfDestinationWarehouseId);
        _result.setDestination_warehouse_id(_tmpDestination_warehouse_id);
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
        // No row with this code gives null, the same as for a null argument.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
