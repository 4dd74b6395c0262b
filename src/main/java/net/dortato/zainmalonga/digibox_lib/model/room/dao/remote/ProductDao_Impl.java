/*
 * Stores Product objects in the SQLite table products and reads them back through the given Room
 * database. The constructor prepares four reusable statements (insert or replace, delete by id,
 * update by id, delete all), and each write method runs one of them inside its own transaction, so
 * a batch commits or rolls back as a whole. Row-reading queries bind any client id, product id or
 * keyword, resolve sixteen column indexes by name and copy each row into a new Product, turning
 * stored 1/0 integers back into booleans. Every list query sorts important products first, then by
 * name, and every read frees its cursor and pooled query in a finally block.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;

/**
 * All fields are final and set once in the constructor, and everything else lives in the database,
 * so the DAO keeps no per-call state between its methods.
 */
public class ProductDao_Impl implements ProductDao {
  /**
   * The database that every statement and query runs against. The write methods open and close
   * transactions on it directly, and the adapters and shared statement below are built over this
   * same instance, so their statements take part in those transactions.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the binder that fills it from a Product. store and
   * storeMany hand their items to it, and it writes all sixteen columns in table order for each
   * one.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProduct;

  /**
   * Removes rows by id alone. Only the Product's id is bound, so no other field of the object
   * passed to destroy or destroyMany affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProduct;

  /**
   * Rewrites all sixteen columns of the row whose id equals the Product's id. Used by update and
   * updateMany.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProduct;

  /**
   * Reusable statement for destroyAll. It takes no arguments, so each call can acquire it, run it
   * and release it without binding anything.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  /**
   * Builds the four statement holders once for each DAO instance. Each holder only supplies its
   * SQL text through createQuery; the shared-statement base compiles that text when a statement is
   * first acquired.
   */
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert holder. Its bind method must set exactly the sixteen positions that createQuery
    // declares.
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, SQLite resolves a uniqueness conflict by deleting the existing
        // row and inserting the new one, so storing a Product that clashes with a stored row
        // overwrites that row instead of failing. The sixteen placeholders follow the column list
        // position by position, and bind below fills them in the same order.
        return "INSERT OR REPLACE INTO `products`(`id`,`code`,`erp_code`,`name`,`client_id`,`unit_price`,`discount`,`is_salable`,`is_salable_publicly`,`is_negotiable`,`has_stock`,`is_important`,`components_count`,`children_count`,`avatar`,`avatar_base64`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the insert placeholders from one Product. Object-typed text fields are null-checked
      // because a SQL NULL has to be written with bindNull. Primitive fields (ids, prices, counts,
      // flags) are bound directly and so are never NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // The id is bound as a primitive long, so column 1 never receives NULL from this DAO.
        stmt.bindLong(1, value.getId());
        // A null code becomes SQL NULL in column 2. Any non-null string, including an empty one,
        // is stored as text.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        // erp_code may be stored as NULL. Such rows can still match the keyword searches through
        // name, but never through erp_code, because NULL LIKE any pattern is not true.
        if (value.getErp_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErp_code());
        }
        // A null name is stored as NULL. In every list query these rows sort ahead of named ones
        // within their is_important group, because SQLite places NULL first in ascending order.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // client_id is written as a plain long. The per-client queries compare this column with
        // the clientId they are given.
        stmt.bindLong(5, value.getClient_id());
        // Unit price and discount are bound as doubles, so the stored REAL holds exactly the
        // binary value the Product carried. For example, 0.1 keeps its usual floating-point
        // approximation.
        stmt.bindDouble(6, value.getUnit_price());
        stmt.bindDouble(7, value.getDiscount());
        // Flags are stored as integers, true as 1 and false as 0. For example, a Product with
        // is_salable true and has_stock false writes 1 into position 8 and 0 into position 11, and
        // those are the values the "= 1" and "= 0" filters in the list queries compare against.
        final int _tmp;
        _tmp = value.isIs_salable() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_salable_publicly() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isIs_negotiable() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isHas_stock() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isIs_important() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // The two counts are ints widened to long for binding. A count of 3 is stored as the
        // integer 3 and read back with getInt.
        stmt.bindLong(13, value.getComponents_count());
        stmt.bindLong(14, value.getChildren_count());
        // avatar and avatar_base64 follow the same null rule. The base64 value goes in as ordinary
        // text, so getString later returns it unchanged.
        if (value.getAvatar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAvatar());
        }
        if (value.getAvatar_base64() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAvatar_base64());
        }
      }
    };
    // The delete holder. It shares the insert's database but has its own statement text and
    // binder.
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Matches only rows with the given id. If none has it, the statement changes nothing and
        // raises no error.
        return "DELETE FROM `products` WHERE `id` = ?";
      }

      // Only position 1 is bound. For example, destroy on a Product with id 7 removes the row with
      // id 7, whatever name or price that object holds.
      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The update holder. Like the delete holder, it reports affected rows through handle, and the
    // methods below discard that count.
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation stop the statement and throw, backing out
        // that statement's changes; the surrounding transaction then ends without being marked
        // successful. There are seventeen placeholders: sixteen SET values followed by the id in
        // the WHERE clause.
        return "UPDATE OR ABORT `products` SET `id` = ?,`code` = ?,`erp_code` = ?,`name` = ?,`client_id` = ?,`unit_price` = ?,`discount` = ?,`is_salable` = ?,`is_salable_publicly` = ?,`is_negotiable` = ?,`has_stock` = ?,`is_important` = ?,`components_count` = ?,`children_count` = ?,`avatar` = ?,`avatar_base64` = ? WHERE `id` = ?";
      }

      // Positions 1 to 16 repeat the insert binder field for field. Adding or reordering a column
      // therefore means changing createQuery and both binders together, or values land in the
      // wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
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
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getClient_id());
        stmt.bindDouble(6, value.getUnit_price());
        stmt.bindDouble(7, value.getDiscount());
        final int _tmp;
        _tmp = value.isIs_salable() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_salable_publicly() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isIs_negotiable() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isHas_stock() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isIs_important() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        stmt.bindLong(13, value.getComponents_count());
        stmt.bindLong(14, value.getChildren_count());
        if (value.getAvatar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAvatar());
        }
        if (value.getAvatar_base64() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAvatar_base64());
        }
        // Position 17 feeds WHERE id = ?, so the target row is found by the Product's own id, and
        // SET id = ? at position 1 writes the same value back. For a Product with id 42 the
        // statement runs as SET id = 42, ... WHERE id = 42. A Product whose id is not stored
        // updates nothing.
        stmt.bindLong(17, value.getId());
      }
    };
    // The clear-all holder. It has no binder because its statement has no placeholders.
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is removed but the table and its schema stay, so later
        // inserts work as before.
        final String _query = "delete from products";
        return _query;
      }
    };
  }

  /**
   * Runs one insert inside an explicit transaction. setTransactionSuccessful is reached only if
   * insert returns normally; if insert throws, the finally block rolls the write back and the
   * exception reaches the caller.
   */
  @Override
  public void store(final Product item) {
    // If a transaction is already open on this thread, this call nests inside it, and the outer
    // transaction decides whether the write is finally committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(item);
      // Nothing that can throw should be placed between this call and endTransaction, because a
      // failure there would no longer stop the commit.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if marked successful and rolls back otherwise. Because it runs in finally, the
      // transaction is closed on every path.
      __db.endTransaction();
    }
  }

  /**
   * All items go through one transaction, so a failure on any item also undoes the items already
   * written. An empty list commits having written nothing. If two elements clash, the later one
   * replaces the earlier one because of INSERT OR REPLACE.
   */
  @Override
  public void storeMany(final List<Product> items) {
    __db.beginTransaction();
    try {
      // insert with a list acquires one compiled statement and rebinds it for each element, so the
      // batch avoids the separate transaction that each store call would open.
      __insertionAdapterOfProduct.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching item's id inside a transaction. The adapter reports how many rows it
   * removed and this method drops that count, so deleting a Product that is not stored completes
   * without any signal.
   */
  @Override
  public void destroy(final Product item) {
    __db.beginTransaction();
    try {
      // handle binds item's id and runs the delete once.
      __deletionAdapterOfProduct.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs one delete per element inside a single transaction, so either every matching row is
   * removed or, if any delete throws, none are.
   */
  @Override
  public void destroyMany(final List<Product> items) {
    __db.beginTransaction();
    try {
      // handleMultiple works through the list in order and sums the counts, which are discarded. A
      // repeated id does no harm: the second delete simply finds no row.
      __deletionAdapterOfProduct.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that has the same id as item. Unlike store, a missing row is not
   * inserted, and the caller gets no signal because the affected-row count is discarded.
   */
  @Override
  public void update(final Product item) {
    __db.beginTransaction();
    try {
      // handle binds the seventeen values and runs one UPDATE. A constraint failure throws from
      // here before setTransactionSuccessful, so the finally block rolls back.
      __updateAdapterOfProduct.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All updates share one transaction, so a constraint failure on one element also drops the
   * updates already applied to earlier elements.
   */
  @Override
  public void updateMany(final List<Product> items) {
    __db.beginTransaction();
    try {
      // Elements are applied in list order. If two share an id, the later one's values are what
      // remain after the commit.
      __updateAdapterOfProduct.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the products table in one statement, inside a transaction like the other writes.
   */
  @Override
  public void destroyAll() {
    // The statement is acquired before the transaction begins and is released only after
    // endTransaction, so it always goes back for reuse, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDestroyAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. The count is ignored, so clearing
      // an empty table looks the same to the caller as clearing a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement is not handed to another caller
      // while this one might still use it.
      __preparedStmtOfDestroyAll.release(_stmt);
    }
  }

  /**
   * Counts the stored products and returns the count as a boxed Long.
   */
  @Override
  public Long countAll() {
    // count(*) yields exactly one row even for an empty table, where the value is 0. With three
    // stored products the method returns 3L.
    final String _sql = "select count(*) from products";
    // Takes a pooled query object sized for zero arguments. It has to be released once the cursor
    // is finished, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // Reads column 0 of the first row into a boxed Long. The null branches map a missing row or
      // a NULL value to null.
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
      // The cursor is closed before the query object goes back to the pool, on both normal return
      // and exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored product, important ones first and each group ordered by name.
   */
  @Override
  public List<Product> getAll() {
    // There is no filter. is_important DESC places rows holding 1 before rows holding 0, and name
    // ASC orders each group alphabetically. For example, an important "Zinc" precedes an
    // unimportant "Anchor", and an unnamed unimportant product precedes "Anchor".
    final String _sql = "select * from products ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query and returns a cursor positioned before the first row. From here on, the work
    // sits in a try block so that the cursor and pooled query are freed however the mapping ends.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query rather than once per row.
      // getColumnIndexOrThrow throws if a column is absent, so a table lacking any of the sixteen
      // columns fails here before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      // getCount sets the list's starting capacity. moveToNext visits each row once, and for an
      // empty result the loop never runs, so the method returns an empty list, never null.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        // Each row becomes a new Product filled through setters, so callers get independent
        // objects. Changing one has no effect on the table until it is passed to update or store.
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // getString returns null for a SQL NULL, so null code, erp_code, name, avatar and
        // avatar_base64 values come back as null.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        // client_id, and likewise id, prices and counts, are read through primitive getters that
        // have no null result, so each such Product field always receives a number.
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        // A stored integer becomes a boolean by comparison with zero: 1 reads as true and 0 as
        // false. Any other nonzero value would also read as true, although the binders only ever
        // write 1 or 0.
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        // is_important uses the same nonzero test, written inline without a temporary variable.
        // The Product ends up the same as with the longer form used for the other flags.
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      // The list is in the order SQLite delivered the rows, so the ORDER BY clause alone decides
      // what callers see first.
      return _result;
    } finally {
      // Closing first and then releasing mirrors the other reads. The query object must not be
      // touched after release, because the pool may hand it to another caller.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists products whose has_stock flag is set, regardless of is_salable.
   * getAllStockEnabledOnlyProducts and getAllSalableStockEnabledProducts return its two halves.
   */
  @Override
  public List<Product> getAllStockEnabledProducts() {
    // Keeps only rows whose has_stock holds exactly 1. Rows written through this DAO hold only 0
    // or 1, so that means every product stored with has_stock true.
    final String _sql = "select * from products WHERE has_stock = 1 ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      // Because of the filter, getCount here counts only stock-enabled rows, and an empty table or
      // a table with no stock-enabled rows gives an empty list.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        // Every Product returned here reads has_stock as true because the filter required 1. The
        // other flags come back exactly as stored.
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists products that have stock but are not salable, in the common important-then-name order.
   */
  @Override
  public List<Product> getAllStockEnabledOnlyProducts() {
    // This is narrower than getAllStockEnabledProducts: has_stock must be 1 and is_salable 0. A
    // product with both flags true is left out here and appears in
    // getAllSalableStockEnabledProducts instead.
    final String _sql = "select * from products WHERE is_salable = 0 AND has_stock = 1 ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      // An empty list results when every stock-enabled product is also salable.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists products that are both salable and stock-enabled.
   */
  @Override
  public List<Product> getAllSalableStockEnabledProducts() {
    // With getAllStockEnabledOnlyProducts, getAllSalableOnlyProducts and
    // getAllNonSalableNonStockEnabledProducts, this query splits every row holding 0 or 1 in both
    // flags into exactly one of four lists. For example, a product with is_salable true and
    // has_stock false appears only in getAllSalableOnlyProducts.
    final String _sql = "select * from products WHERE is_salable = 1 AND has_stock = 1 ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists products with neither the salable nor the stock flag set.
   */
  @Override
  public List<Product> getAllNonSalableNonStockEnabledProducts() {
    // Both flags must hold 0, so a product with only is_salable_publicly, is_negotiable or
    // is_important set still qualifies; those columns play no part in the filter.
    final String _sql = "select * from products WHERE is_salable = 0 AND has_stock = 0 ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      // The list is empty, not null, when no product has both flags at 0.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Applies the getAllStockEnabledProducts filter and leaves out one product chosen by id.
   */
  @Override
  public List<Product> getAllStockEnabledProductsExceptCurrentId(long id) {
    // id != ? drops at most the rows carrying that id and leaves the rest of the stock-enabled
    // list in the same order.
    final String _sql = "select * from products WHERE id != ? AND has_stock = 1 ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 receives the id to exclude. With id 5, every stock-enabled product except id 5
    // is returned. With an id that is not stored, or that belongs to a product without stock, the
    // result equals getAllStockEnabledProducts.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      // Sized from the filtered count, which is one less than getAllStockEnabledProducts would
      // give when the excluded id is a stock-enabled product.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every salable product, with or without stock.
   */
  @Override
  public List<Product> getAllSalableProducts() {
    // Only is_salable is tested, so the result is getAllSalableStockEnabledProducts and
    // getAllSalableOnlyProducts together, merged into one important-then-name order.
    final String _sql = "select * from products WHERE is_salable = 1 ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists products that are salable but have no stock.
   */
  @Override
  public List<Product> getAllSalableOnlyProducts() {
    // has_stock = 0 excludes the salable products that also have stock. For example, a salable
    // product stored with has_stock true is missing here but present in getAllSalableProducts.
    final String _sql = "select * from products WHERE is_salable = 1 AND has_stock = 0 ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one product by id and returns null when no row has that id, so callers must check the
   * result before using it.
   */
  @Override
  public Product findById(long id) {
    // There is no ORDER BY because at most one Product is read; moveToFirst below takes the first
    // row SQLite returns.
    final String _sql = "select * from products where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a parameter, so the SQL text is the same for every id. For example,
    // findById(42) runs with the placeholder set to 42.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      // The final local is assigned on exactly one branch, so under Java's definite-assignment
      // rule the method returns either a fully filled Product or null.
      final Product _result;
      // moveToFirst is false for an empty cursor, which leads to the null result. Otherwise only
      // the first row is mapped, using the same setters as the list queries.
      if(_cursor.moveToFirst()) {
        _result = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _result.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _result.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _result.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _result.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _result.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _result.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _result.setHas_stock(_tmpHas_stock);
        // is_important goes through a temporary variable here, with the same nonzero test as the
        // inline form in the list queries.
        final boolean _tmpIs_important;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsImportant);
        _tmpIs_important = _tmp_4 != 0;
        _result.setIs_important(_tmpIs_important);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _result.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _result.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _result.setAvatar_base64(_tmpAvatar_base64);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches all products, with no flag filter, by matching one LIKE pattern against name or
   * erp_code.
   */
  @Override
  public List<Product> findByKeyword(String keyword) {
    // The keyword is used as the whole LIKE pattern and no wildcards are added, so callers supply
    // % or _ themselves. "%bolt%" matches the name "Hex Bolt", because SQLite LIKE ignores the
    // case of ASCII letters by default. "bolt" on its own matches only a name or erp_code equal to
    // "bolt" apart from case.
    final String _sql = "select * from products where (name LIKE ? OR erp_code LIKE ?) ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null keyword is bound as SQL NULL. LIKE NULL is never true, so the query returns an empty
    // list rather than every product.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Position 2 is the erp_code pattern and gets the same value as position 1, so both sides of
    // the OR test the same keyword.
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Runs with both values bound. A keyword of "%" matches every row whose name or erp_code is
    // not NULL.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      // A product that matches on both name and erp_code is still one row, so it appears once, and
      // its place in the list depends only on is_important and name.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches salable products by the same name or erp_code pattern as findByKeyword.
   */
  @Override
  public List<Product> findSalableProductByKeyword(String keyword) {
    // The parentheses keep the OR inside the salable filter. SQL binds AND tighter than OR, so
    // without them a non-salable product whose erp_code matched would also be returned.
    final String _sql = "select * from products WHERE is_salable = 1 AND (name LIKE ? OR erp_code LIKE ?) ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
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
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches the salable products of one client by pattern on name or erp_code.
   */
  @Override
  public List<Product> findClientSalableProductByKeyword(long clientId, String keyword) {
    // Three conditions must all hold: the client matches, the product is salable, and name or
    // erp_code matches the pattern. For example, clientId 12 with "%tea%" returns client 12's
    // salable products whose name or erp_code contains "tea".
    final String _sql = "select * from products WHERE client_id = ? AND is_salable = 1 AND (name LIKE ? OR erp_code LIKE ?) ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Position 1 is the client id, bound as a long; it follows the order of the placeholders in
    // the SQL text.
    _statement.bindLong(_argIndex, clientId);
    // The index moves to 2 for the name pattern. The two keyword slots come after the client id,
    // matching their places in the SQL.
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Position 3 is the erp_code pattern. A null keyword makes both pattern slots NULL, so no
    // product of the client matches.
    _argIndex = 3;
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
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every salable product of one client, with no keyword.
   */
  @Override
  public List<Product> getAllClientSalableProducts(long clientId) {
    // Only client_id and is_salable filter the rows. A client id that no row carries gives an
    // empty list.
    final String _sql = "select * from products WHERE client_id = ? AND is_salable = 1 ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The sole placeholder receives clientId. For example, 12 returns the salable products stored
    // with client_id 12.
    _statement.bindLong(_argIndex, clientId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches stock-enabled products by name or erp_code pattern, whether or not they are salable.
   */
  @Override
  public List<Product> findStockEnabledProductByKeyword(String keyword) {
    // This is findByKeyword with has_stock = 1 added before the parenthesised OR, so a product
    // without stock is excluded even when its name matches.
    final String _sql = "select * from products WHERE has_stock = 1 AND (name LIKE ? OR erp_code LIKE ?) ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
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
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches products that are salable but have no stock, by name or erp_code pattern.
   */
  @Override
  public List<Product> findSalableOnlyProductByKeyword(String keyword) {
    // This is the getAllSalableOnlyProducts filter plus the pattern. For example, "%pen%" returns
    // salable products without stock whose name or erp_code contains "pen".
    final String _sql = "select * from products WHERE is_salable = 1 AND has_stock = 0 AND (name LIKE ? OR erp_code LIKE ?) ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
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
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches products that have stock but are not salable, by name or erp_code pattern.
   */
  @Override
  public List<Product> findStockEnabledOnlyProductByKeyword(String keyword) {
    // This is the keyword form of getAllStockEnabledOnlyProducts. Salable products are left out
    // even when they have stock and match the pattern.
    final String _sql = "select * from products WHERE is_salable = 0 AND has_stock = 1 AND (name LIKE ? OR erp_code LIKE ?) ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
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
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches products that are both salable and stock-enabled, by name or erp_code pattern.
   */
  @Override
  public List<Product> findSalableStockEnabledProductByKeyword(String keyword) {
    // Both flags must hold 1 and the pattern must match name or erp_code. This is the keyword form
    // of getAllSalableStockEnabledProducts.
    final String _sql = "select * from products WHERE is_salable = 1 AND has_stock = 1 AND (name LIKE ? OR erp_code LIKE ?) ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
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
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches products with neither flag set, by name or erp_code pattern.
   */
  @Override
  public List<Product> findNonSalableNonStockEnabledProductByKeyword(String keyword) {
    // This is the keyword form of getAllNonSalableNonStockEnabledProducts. With the other three
    // flag-pair searches, it covers each 0/1 combination of is_salable and has_stock exactly once.
    final String _sql = "select * from products WHERE is_salable = 0 AND has_stock = 0 AND (name LIKE ? OR erp_code LIKE ?) ORDER BY is_important DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in the other searches, a null keyword becomes SQL NULL in both slots and yields an empty
    // list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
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
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("client_id");
      final int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unit_price");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfIsSalable = _cursor.getColumnIndexOrThrow("is_salable");
      final int _cursorIndexOfIsSalablePublicly = _cursor.getColumnIndexOrThrow("is_salable_publicly");
      final int _cursorIndexOfIsNegotiable = _cursor.getColumnIndexOrThrow("is_negotiable");
      final int _cursorIndexOfHasStock = _cursor.getColumnIndexOrThrow("has_stock");
      final int _cursorIndexOfIsImportant = _cursor.getColumnIndexOrThrow("is_important");
      final int _cursorIndexOfComponentsCount = _cursor.getColumnIndexOrThrow("components_count");
      final int _cursorIndexOfChildrenCount = _cursor.getColumnIndexOrThrow("children_count");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpClient_id;
        _tmpClient_id = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClient_id(_tmpClient_id);
        final double _tmpUnit_price;
        _tmpUnit_price = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.setUnit_price(_tmpUnit_price);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpIs_salable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSalable);
        _tmpIs_salable = _tmp != 0;
        _item.setIs_salable(_tmpIs_salable);
        final boolean _tmpIs_salable_publicly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalablePublicly);
        _tmpIs_salable_publicly = _tmp_1 != 0;
        _item.setIs_salable_publicly(_tmpIs_salable_publicly);
        final boolean _tmpIs_negotiable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNegotiable);
        _tmpIs_negotiable = _tmp_2 != 0;
        _item.setIs_negotiable(_tmpIs_negotiable);
        final boolean _tmpHas_stock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasStock);
        _tmpHas_stock = _tmp_3 != 0;
        _item.setHas_stock(_tmpHas_stock);
        _item.setIs_important(_cursor.getInt(_cursorIndexOfIsImportant) != 0);
        final int _tmpComponents_count;
        _tmpComponents_count = _cursor.getInt(_cursorIndexOfComponentsCount);
        _item.setComponents_count(_tmpComponents_count);
        final int _tmpChildren_count;
        _tmpChildren_count = _cursor.getInt(_cursorIndexOfChildrenCount);
        _item.setChildren_count(_tmpChildren_count);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        _result.add(_item);
      }
      // The list is returned in important-then-name order and is empty, not null, when nothing
      // matches.
      return _result;
    } finally {
      // The pooled query goes back only after the cursor is closed, matching every other read in
      // this DAO.
      _cursor.close();
      _statement.release();
    }
  }
}
