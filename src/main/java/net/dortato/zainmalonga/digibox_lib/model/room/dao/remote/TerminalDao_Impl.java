/*
 * Implements TerminalDao on a Room database, writing Terminal objects into the terminals table
 * through prepared SQL and reading rows back into new Terminal objects. The constructor builds
 * three entity adapters (insert-or-replace, delete by id, update by id) and one shared delete-all
 * statement. Each write method wraps a single adapter or statement call in a transaction that
 * commits only if setTransactionSuccessful runs before endTransaction, so a thrown exception rolls
 * the work back. Each read method acquires a RoomSQLiteQuery, binds its arguments, and copies each
 * cursor row column by column into a Terminal. It then closes the cursor and releases the query in
 * a finally block.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;

/**
 * The adapter fields are declared with raw types, so passing Terminal objects to their insert and
 * handle calls is an unchecked use, and this annotation silences that warning.
 */
@SuppressWarnings("unchecked")
public class TerminalDao_Impl implements TerminalDao {
  /**
   * Database that runs every statement and query below; the write methods also open and end their
   * transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Terminal into INSERT OR REPLACE, so storing a Terminal whose id already has a row
   * overwrites that row instead of failing on the key.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTerminal;

  /**
   * Deletes by primary key only: its bind reads nothing from the Terminal but getId().
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTerminal;

  /**
   * Rewrites every column of the row whose id matches the Terminal; UPDATE OR ABORT stops the
   * statement on a constraint conflict.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTerminal;

  /**
   * Delete-all statement shared across destroyAll calls; each acquire must be paired with a
   * release so the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  /**
   * Only builds the adapters and the shared statement; no SQL runs until one of the DAO methods is
   * called.
   */
  public TerminalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTerminal = new EntityInsertionAdapter<Terminal>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders, one per listed column in order; bind must fill indices 1 to 14 in
        // this same order, so adding or moving a column means changing both this list and bind.
        return "INSERT OR REPLACE INTO `terminals`(`id`,`code`,`erp_code`,`model`,`name`,`phone`,`is_active`,`is_print_draft`,`is_strict_overdraft`,`is_can_delete_orders`,`expiry_date`,`client_id`,`warehouse_id`,`warehouse_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Terminal value) {
        // The id is bound without a null check and always lands in column 1.
        stmt.bindLong(1, value.getId());
        // Each nullable string column is bound as SQL NULL when its getter returns null, because
        // bindString is never given null; a null code is therefore stored as NULL, not as an empty
        // string.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getErp_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErp_code());
        }
        if (value.getModel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModel());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0, which the readers turn back
        // with a != 0 test.
        _tmp = value.isIs_active() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_print_draft() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isIs_strict_overdraft() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isIs_can_delete_orders() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getExpiry_date() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExpiry_date());
        }
        // client_id and warehouse_id are bound as numbers with no null check, unlike the string
        // columns around them.
        stmt.bindLong(12, value.getClient_id());
        stmt.bindLong(13, value.getWarehouse_id());
        if (value.getWarehouse_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWarehouse_name());
        }
      }
    };
    this.__deletionAdapterOfTerminal = new EntityDeletionOrUpdateAdapter<Terminal>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other field values of the passed Terminal do not decide
        // which row is removed.
        return "DELETE FROM `terminals` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Terminal value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTerminal = new EntityDeletionOrUpdateAdapter<Terminal>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: 1 to 14 set the new column values and 15 feeds the WHERE clause,
        // so the bind order must match the SET list exactly.
        return "UPDATE OR ABORT `terminals` SET `id` = ?,`code` = ?,`erp_code` = ?,`model` = ?,`name` = ?,`phone` = ?,`is_active` = ?,`is_print_draft` = ?,`is_strict_overdraft` = ?,`is_can_delete_orders` = ?,`expiry_date` = ?,`client_id` = ?,`warehouse_id` = ?,`warehouse_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Terminal value) {
        // Index 1 writes the id column and index 15 matches on the same getId(), so the row's id
        // is set to the value it already has.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getErp_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErp_code());
        }
        if (value.getModel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModel());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        final int _tmp;
        _tmp = value.isIs_active() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_print_draft() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isIs_strict_overdraft() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isIs_can_delete_orders() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getExpiry_date() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExpiry_date());
        }
        stmt.bindLong(12, value.getClient_id());
        stmt.bindLong(13, value.getWarehouse_id());
        if (value.getWarehouse_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWarehouse_name());
        }
        // The WHERE id uses the Terminal's current id; if no row has that id, SQLite updates zero
        // rows and raises no error.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and no arguments, so it removes every row and the compiled statement
        // can be reused unchanged.
        final String _query = "delete from terminals";
        return _query;
      }
    };
  }

  @Override
  public void store(Terminal item) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTerminal.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<Terminal> items) {
    __db.beginTransaction();
    try {
      // All items are inserted in one transaction, so an exception on any item rolls back the
      // whole batch, including items inserted before it.
      __insertionAdapterOfTerminal.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(Terminal item) {
    __db.beginTransaction();
    try {
      // Deletes the row whose id equals the item's id; an id with no row removes nothing.
      __deletionAdapterOfTerminal.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(List<Terminal> items) {
    __db.beginTransaction();
    try {
      // Every item is deleted by id inside one transaction, so a failure part way through leaves
      // none of the deletes applied.
      __deletionAdapterOfTerminal.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Terminal item) {
    __db.beginTransaction();
    try {
      // Writes all fourteen columns from the item, so any field left unset on it overwrites the
      // stored value.
      __updateAdapterOfTerminal.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(List<Terminal> items) {
    __db.beginTransaction();
    try {
      // Every item is updated inside one transaction; a thrown exception on any item rolls back
      // all the updates in the batch.
      __updateAdapterOfTerminal.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // The statement is acquired before the transaction and released in finally after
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

  @Override
  public Long countAll() {
    // count(*) always returns exactly one row, 0 for an empty table, so the result is the row
    // count.
    final String _sql = "select count(*) from terminals";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside any transaction opened here; finally closes the cursor and releases
    // the query object on both success and exception.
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
  public List<Terminal> getAll() {
    // Sorted by name ascending; SQLite orders NULL names before all others.
    final String _sql = "select * from terminals ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if the table lacks any of these columns, so a renamed column fails here instead of reading
      // the wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
      final int _cursorIndexOfIsPrintDraft = _cursor.getColumnIndexOrThrow("is_print_draft");
      final int _cursorIndexOfIsStrictOverdraft = _cursor.getColumnIndexOrThrow("is_strict_overdraft");
      final int _cursorIndexOfIsCanDeleteOrders = _cursor.getColumnIndexOrThrow("is_can_delete_orders");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfWarehouseId = _cursor.getColumnIndexOrThrow("warehouse_id");
      final int _cursorIndexOfWarehouseName = _cursor.getColumnIndexOrThrow("warehouse_name");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<Terminal> _result = new ArrayList<Terminal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Terminal _item;
        _item = new Terminal();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // getString returns null for a NULL cell, so a string column stored as NULL comes back as
        // null on the Terminal.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final boolean _tmpIs_active;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Any nonzero integer reads as true, not only 1, and 0 reads as false.
        _tmpIs_active = _tmp != 0;
        _item.setIs_active(_tmpIs_active);
        final boolean _tmpIs_print_draft;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrintDraft);
        _tmpIs_print_draft = _tmp_1 != 0;
        _item.setIs_print_draft(_tmpIs_print_draft);
        final boolean _tmpIs_strict_overdraft;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsStrictOverdraft);
        _tmpIs_strict_overdraft = _tmp_2 != 0;
        _item.setIs_strict_overdraft(_tmpIs_strict_overdraft);
        final boolean _tmpIs_can_delete_orders;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCanDeleteOrders);
        _tmpIs_can_delete_orders = _tmp_3 != 0;
        _item.setIs_can_delete_orders(_tmpIs_can_delete_orders);
        final String _tmpExpiry_date;
        _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
        _item.setExpiry_date(_tmpExpiry_date);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final long _tmpWarehouse_id;
        _tmpWarehouse_id = _cursor.getLong(_cursorIndexOfWarehouseId);
        _item.setWarehouse_id(_tmpWarehouse_id);
        final String _tmpWarehouse_name;
        _tmpWarehouse_name = _cursor.getString(_cursorIndexOfWarehouseName);
        _item.setWarehouse_name(_tmpWarehouse_name);
        // Each row gets its own new Terminal, so the returned objects share no state with one
        // another.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Terminal findById(long id) {
    // id is the key, so at most one row can match; only the first row is read.
    final String _sql = "select * from terminals where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is index 1, matching the argument count of 1 passed to acquire.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
      final int _cursorIndexOfIsPrintDraft = _cursor.getColumnIndexOrThrow("is_print_draft");
      final int _cursorIndexOfIsStrictOverdraft = _cursor.getColumnIndexOrThrow("is_strict_overdraft");
      final int _cursorIndexOfIsCanDeleteOrders = _cursor.getColumnIndexOrThrow("is_can_delete_orders");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfWarehouseId = _cursor.getColumnIndexOrThrow("warehouse_id");
      final int _cursorIndexOfWarehouseName = _cursor.getColumnIndexOrThrow("warehouse_name");
      final Terminal _result;
      // No matching row leaves the result null instead of throwing, so callers must check for
      // null.
      if(_cursor.moveToFirst()) {
        _result = new Terminal();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _result.setErp_code(_tmpErp_code);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _result.setModel(_tmpModel);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final boolean _tmpIs_active;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp != 0;
        _result.setIs_active(_tmpIs_active);
        final boolean _tmpIs_print_draft;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrintDraft);
        _tmpIs_print_draft = _tmp_1 != 0;
        _result.setIs_print_draft(_tmpIs_print_draft);
        final boolean _tmpIs_strict_overdraft;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsStrictOverdraft);
        _tmpIs_strict_overdraft = _tmp_2 != 0;
        _result.setIs_strict_overdraft(_tmpIs_strict_overdraft);
        final boolean _tmpIs_can_delete_orders;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCanDeleteOrders);
        _tmpIs_can_delete_orders = _tmp_3 != 0;
        _result.setIs_can_delete_orders(_tmpIs_can_delete_orders);
        final String _tmpExpiry_date;
        _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
        _result.setExpiry_date(_tmpExpiry_date);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClient_id(_tmpClient_id);
        final long _tmpWarehouse_id;
        _tmpWarehouse_id = _cursor.getLong(_cursorIndexOfWarehouseId);
        _result.setWarehouse_id(_tmpWarehouse_id);
        final String _tmpWarehouse_name;
        _tmpWarehouse_name = _cursor.getString(_cursorIndexOfWarehouseName);
        _result.setWarehouse_name(_tmpWarehouse_name);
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
  public List<Terminal> findByKeyword(String keyword) {
    // The keyword is used as a LIKE pattern unchanged, with no % added here, so callers supply
    // their own wildcards: '%55%' matches any name or phone containing 55, while 'bob' only
    // matches an exact name or phone of bob, ignoring ASCII case.
    final String _sql = "select * from terminals WHERE name LIKE ? OR phone LIKE ?   ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null keyword binds NULL, and LIKE NULL is never true, so the query returns an empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The same keyword fills the second placeholder, which also has to be bound because acquire
    // was given a count of 2.
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
      final int _cursorIndexOfIsPrintDraft = _cursor.getColumnIndexOrThrow("is_print_draft");
      final int _cursorIndexOfIsStrictOverdraft = _cursor.getColumnIndexOrThrow("is_strict_overdraft");
      final int _cursorIndexOfIsCanDeleteOrders = _cursor.getColumnIndexOrThrow("is_can_delete_orders");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfWarehouseId = _cursor.getColumnIndexOrThrow("warehouse_id");
      final int _cursorIndexOfWarehouseName = _cursor.getColumnIndexOrThrow("warehouse_name");
      // Rows matching on either name or phone appear once each, sorted by name; no matches give an
      // empty list.
      final List<Terminal> _result = new ArrayList<Terminal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Terminal _item;
        _item = new Terminal();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final boolean _tmpIs_active;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp != 0;
        _item.setIs_active(_tmpIs_active);
        final boolean _tmpIs_print_draft;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrintDraft);
        _tmpIs_print_draft = _tmp_1 != 0;
        _item.setIs_print_draft(_tmpIs_print_draft);
        final boolean _tmpIs_strict_overdraft;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsStrictOverdraft);
        _tmpIs_strict_overdraft = _tmp_2 != 0;
        _item.setIs_strict_overdraft(_tmpIs_strict_overdraft);
        final boolean _tmpIs_can_delete_orders;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCanDeleteOrders);
        _tmpIs_can_delete_orders = _tmp_3 != 0;
        _item.setIs_can_delete_orders(_tmpIs_can_delete_orders);
        final String _tmpExpiry_date;
        _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
        _item.setExpiry_date(_tmpExpiry_date);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final long _tmpWarehouse_id;
        _tmpWarehouse_id = _cursor.getLong(_cursorIndexOfWarehouseId);
        _item.setWarehouse_id(_tmpWarehouse_id);
        final String _tmpWarehouse_name;
        _tmpWarehouse_name = _cursor.getString(_cursorIndexOfWarehouseName);
        _item.setWarehouse_name(_tmpWarehouse_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
