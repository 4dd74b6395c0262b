/*
 * Stores and looks up cart lines in the cart_items table of a Room database. The constructor
 * builds four reusable statements: an insert-or-replace, a delete by id, an update by id and a
 * delete of every row. Each write method runs one of them inside its own transaction on the shared
 * database. Each read method prepares a pooled query, binds its arguments, copies every row into a
 * new CartItem through its setters, and closes the cursor and releases the query in finally. The
 * parameter order used when binding a CartItem must match the column list in each SQL string,
 * while the reads find their columns by name.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.CartItem;

/**
 * Room implementation of CartItemDao for the cart_items table. Each write runs in its own
 * transaction, and each read closes its cursor and releases its query in finally.
 */
@SuppressWarnings("unchecked")
public class CartItemDao_Impl implements CartItemDao {
  /**
   * Database that every statement here runs on; each transaction below begins and ends on this one
   * instance.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement shared by store and storeMany, so both write rows with the same
   * insert-or-replace rule.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCartItem;

  /**
   * Delete statement matched on id alone, used by destroy and destroyMany.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCartItem;

  /**
   * Update statement matched on id, used by update and updateMany.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCartItem;

  /**
   * Statement for destroyAll; each acquire must be paired with a release, as destroyAll does in
   * its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  /**
   * Only builds the statement holders; no SQL runs until one of the methods below is called.
   */
  public CartItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCartItem = new EntityInsertionAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so a CartItem whose id was never set lets the
        // database assign the id instead of storing 0. OR REPLACE means a nonzero id that already
        // has a row overwrites that row rather than failing. For example, storing a new line with
        // id 0 adds a row, and storing a line with id 7 replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `cart_items`(`id`,`code`,`name`,`order_code`,`product_id`,`unit_price`,`quantity`,`total_quantity`,`is_negotiable`,`is_important`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItem value) {
        // Parameter 1 is the id; a value of 0 reaches the table as NULL through the nullif in the
        // query.
        stmt.bindLong(1, value.getId());
        // Strings are checked for null because bindString does not take null; a null code, name or
        // order_code is stored as SQL NULL instead.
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
        if (value.getOrder_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrder_code());
        }
        // Numbers need no null check: product_id is bound as a long and the three amounts as
        // doubles, in the column order of the INSERT.
        stmt.bindLong(5, value.getProduct_id());
        stmt.bindDouble(6, value.getUnit_price());
        stmt.bindDouble(7, value.getQuantity());
        stmt.bindDouble(8, value.getTotal_quantity());
        // Booleans are stored as 1 or 0, and every read below turns any nonzero value back into
        // true.
        final int _tmp;
        _tmp = value.isIs_negotiable() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_important() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__deletionAdapterOfCartItem = new EntityDeletionOrUpdateAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed CartItem play no part; an id
        // with no row deletes nothing and raises no error.
        return "DELETE FROM `cart_items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCartItem = new EntityDeletionOrUpdateAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so the row keeps its id while every other column is
        // overwritten from the object. OR ABORT makes a constraint violation fail the statement;
        // an id with no row changes nothing.
        return "UPDATE OR ABORT `cart_items` SET `id` = ?,`code` = ?,`name` = ?,`order_code` = ?,`product_id` = ?,`unit_price` = ?,`quantity` = ?,`total_quantity` = ?,`is_negotiable` = ?,`is_important` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItem value) {
        // Parameters 1 to 10 follow the SET list in the same order as the insert binding above.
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
        if (value.getOrder_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrder_code());
        }
        stmt.bindLong(5, value.getProduct_id());
        stmt.bindDouble(6, value.getUnit_price());
        stmt.bindDouble(7, value.getQuantity());
        stmt.bindDouble(8, value.getTotal_quantity());
        final int _tmp;
        _tmp = value.isIs_negotiable() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_important() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // Parameter 11 is the WHERE id; both it and parameter 1 come from getId, so the row's id
        // never changes through this statement.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every cart line of every order is removed.
        final String _query = "delete from cart_items";
        return _query;
      }
    };
  }

  @Override
  public void store(CartItem contact) {
    // The transaction is marked successful only after the insert returns; if the insert throws,
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCartItem.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<CartItem> contacts) {
    __db.beginTransaction();
    try {
      // Every line of the list goes in one transaction, so a failure on any line leaves none of
      // the list stored.
      __insertionAdapterOfCartItem.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(CartItem contact) {
    __db.beginTransaction();
    try {
      // Removes the row whose id matches the passed CartItem, inside its own transaction.
      __deletionAdapterOfCartItem.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(List<CartItem> contacts) {
    __db.beginTransaction();
    try {
      // Deletes each line by id in one transaction; a line whose id has no row just affects
      // nothing, and a thrown error rolls back the whole list.
      __deletionAdapterOfCartItem.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CartItem contact) {
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, which is not passed back, so a caller cannot
      // tell whether the id existed.
      __updateAdapterOfCartItem.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(List<CartItem> contacts) {
    __db.beginTransaction();
    try {
      // All updates share one transaction, so either every line is updated or, on an error, none
      // is.
      __updateAdapterOfCartItem.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // The statement is acquired before the transaction opens and released only after it ends, in
    // finally, so it goes back to its holder even when the delete throws.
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
    // count(*) yields one row, so the result is the number of lines across all orders, and 0 for
    // an empty table.
    final String _sql = "select count(*) from cart_items";
    // The second argument is the number of bound parameters, 0 here since the query has no
    // placeholders.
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
  public List<CartItem> getAll() {
    // Rows come sorted by name and then by unit_price, so two lines with the same name appear
    // cheapest first; in SQLite, lines with a NULL name sort before all others.
    final String _sql = "select * from cart_items ORDER BY name ASC, unit_price ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the column order of select * does not matter; a missing
      // column makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      // The list is sized from the row count up front so it does not grow while being filled.
      final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
      // The cursor starts before the first row, so an empty table gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final CartItem _item;
        _item = new CartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _item.setOrder_code(_tmpOrder_code);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpTotal_quantity;
        _tmpTotal_quantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _item.setTotal_quantity(_tmpTotal_quantity);
        final boolean _tmpIs_negotiable;
        final int _tmp;
        // The stored integer becomes a boolean by comparing with 0, so any nonzero value reads as
        // true.
        _tmp = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpIs_important;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImportant);
        _tmpIs_important = _tmp_1 != 0;
        _item.setIs_important(_tmpIs_important);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so on every path the cursor is closed and the query
      // is returned to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CartItem> findByName(String name) {
    // name is used as the LIKE pattern exactly as given, with no wildcards added: "milk" matches
    // only names equal to milk, ignoring ASCII case under SQLite's default LIKE, while "%milk%"
    // matches any name containing it.
    final String _sql = "select * from cart_items where name LIKE ? ORDER BY name ASC, unit_price ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and LIKE NULL matches no row, so the result is an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // From here the mapping is the same as getAll; only the filter on name differs.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CartItem _item;
        _item = new CartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _item.setOrder_code(_tmpOrder_code);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpTotal_quantity;
        _tmpTotal_quantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _item.setTotal_quantity(_tmpTotal_quantity);
        final boolean _tmpIs_negotiable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpIs_important;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImportant);
        _tmpIs_important = _tmp_1 != 0;
        _item.setIs_important(_tmpIs_important);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CartItem> findByOrder(String orderCode) {
    // Lists one order's lines, sorted by name and then price as in getAll.
    final String _sql = "select * from cart_items where order_code = ? ORDER BY name ASC, unit_price ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // order_code = NULL is never true in SQL, so a null orderCode returns an empty list even when
    // some rows have a NULL order_code.
    if (orderCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CartItem _item;
        _item = new CartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _item.setOrder_code(_tmpOrder_code);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpTotal_quantity;
        _tmpTotal_quantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _item.setTotal_quantity(_tmpTotal_quantity);
        final boolean _tmpIs_negotiable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpIs_important;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImportant);
        _tmpIs_important = _tmp_1 != 0;
        _item.setIs_important(_tmpIs_important);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CartItem findById(long id) {
    // Looks up one line by its id; the result is null when no row has that id.
    final String _sql = "select * from cart_items where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long, so no null case arises for this argument.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final CartItem _result;
      // moveToFirst is false when no row matched, which yields null rather than a CartItem with
      // default fields.
      if(_cursor.moveToFirst()) {
        _result = new CartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _result.setOrder_code(_tmpOrder_code);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProduct_id(_tmpProduct_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _result.setUnit_price(_tmpUnit_price);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final double _tmpTotal_quantity;
        _tmpTotal_quantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _result.setTotal_quantity(_tmpTotal_quantity);
        final boolean _tmpIs_negotiable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp != 0;
        _result.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpIs_important;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImportant);
        _tmpIs_important = _tmp_1 != 0;
        _result.setIs_important(_tmpIs_important);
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
  public CartItem findByProductId(long pid) {
    // No order_code filter and no ORDER BY: when the same product is on several lines, such as in
    // two orders, the row returned is whichever one SQLite yields first.
    final String _sql = "select * from cart_items where product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final CartItem _result;
      if(_cursor.moveToFirst()) {
        _result = new CartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _result.setOrder_code(_tmpOrder_code);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProduct_id(_tmpProduct_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _result.setUnit_price(_tmpUnit_price);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final double _tmpTotal_quantity;
        _tmpTotal_quantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _result.setTotal_quantity(_tmpTotal_quantity);
        final boolean _tmpIs_negotiable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp != 0;
        _result.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpIs_important;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImportant);
        _tmpIs_important = _tmp_1 != 0;
        _result.setIs_important(_tmpIs_important);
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
  public List<CartItem> findByProductIdAndOrderId(long pid, String orderCode) {
    // Returns every line of the product within one order, since one product can sit on several
    // lines at different unit prices; for example product 3 at 100 and at 120 in order A gives a
    // list of two items.
    final String _sql = "select * from cart_items where (product_id = ? AND order_code = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    // The order code takes the second placeholder, after the product id.
    _argIndex = 2;
    // A null orderCode binds NULL, which no row equals, so the list comes back empty.
    if (orderCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CartItem _item;
        _item = new CartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _item.setOrder_code(_tmpOrder_code);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpTotal_quantity;
        _tmpTotal_quantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _item.setTotal_quantity(_tmpTotal_quantity);
        final boolean _tmpIs_negotiable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpIs_important;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImportant);
        _tmpIs_important = _tmp_1 != 0;
        _item.setIs_important(_tmpIs_important);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CartItem findByProductIdUnitPriceAndOrderId(long pid, double unitPrice, String orderCode) {
    // unit_price is compared with exact double equality, so the price passed must be the same
    // double that was stored: 100.0 finds a line stored at 100.0, but a price computed as 0.1 +
    // 0.2 does not find one stored as 0.3.
    final String _sql = "select * from cart_items where (product_id = ? AND unit_price = ? AND order_code = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, unitPrice);
    _argIndex = 3;
    if (orderCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final CartItem _result;
      // Only the first matching row is read; if several lines share product, price and order, the
      // others are not returned.
      if(_cursor.moveToFirst()) {
        _result = new CartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _result.setOrder_code(_tmpOrder_code);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProduct_id(_tmpProduct_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _result.setUnit_price(_tmpUnit_price);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final double _tmpTotal_quantity;
        _tmpTotal_quantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _result.setTotal_quantity(_tmpTotal_quantity);
        final boolean _tmpIs_negotiable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp != 0;
        _result.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpIs_important;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImportant);
        _tmpIs_important = _tmp_1 != 0;
        _result.setIs_important(_tmpIs_important);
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
  public CartItem findDifferentByProductIdUnitPriceAndOrderId(long cartItemId, long pid,
      double unitPrice, String orderCode) {
    final String _sql = "select * from cart_items where (id != ? AND product_id = ? AND unit_price = ? AND order_code = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Parameters are bound in the order of the placeholders: excluded id, product id, unit price,
    // order code.
    _statement.bindLong(_argIndex, cartItemId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, unitPrice);
    _argIndex = 4;
    // As in the other lookups, a null orderCode binds NULL, so no row matches and the result is
    // null.
    if (orderCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOrderCode = _cursor.getColumnIndexOrThrow("order_code");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTotalQuantity = _cursor.getColumnIndexOrThrow("total_quantity");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final CartItem _result;
      // With no other matching line the cursor is empty and null is returned.
      if(_cursor.moveToFirst()) {
        _result = new CartItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpOrder_code;
        _tmpOrder_code = _cursor.getString(_cursorIndexOfOrderCode);
        _result.setOrder_code(_tmpOrder_code);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProduct_id(_tmpProduct_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _result.setUnit_price(_tmpUnit_price);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final double _tmpTotal_quantity;
        _tmpTotal_quantity = _cursor.getDouble(_cursorIndexOfTotalQuantity);
        _result.setTotal_quantity(_tmpTotal_quantity);
        final boolean _tmpIs_negotiable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp != 0;
        _result.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpIs_important;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImportant);
        _tmpIs_important = _tmp_1 != 0;
        _result.setIs_important(_tmpIs_important);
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
