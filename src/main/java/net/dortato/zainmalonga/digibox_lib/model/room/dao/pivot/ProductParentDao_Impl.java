/*
 * Backs ProductParentDao with SQL run on a RoomDatabase, storing for each link a product id, a
 * parent product id and a quantity in the parent. The constructor prepares adapters for
 * insert-or-replace, delete by key pair and update by key pair, and a shared statement that clears
 * the table. Each write runs in its own transaction, committed only when the adapter call returns
 * normally. Each read binds its ids into a pooled query and maps cursor rows onto fresh
 * ProductParent objects. It closes the cursor and releases the query in finally.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.pivot;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductParent;

public class ProductParentDao_Impl implements ProductParentDao {
  /**
   * Single database that all adapters, statements and transactions in this class are bound to.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its binder; store and storeMany reuse it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProductParent;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProductParent;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProductParent;

  /**
   * Shared DELETE statement; destroyAll must acquire it before executing and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  public ProductParentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductParent = new EntityInsertionAdapter<ProductParent>(__db) {
      @Override
      public String createQuery() {
        // Three placeholders, in the order product_id, parent_product_id, quantity_in_parent. A
        // row already holding the same id pair is replaced, so storing (4, 2, 3.0) twice still
        // leaves one row.
        return "INSERT OR REPLACE INTO `product_parents`(`product_id`,`parent_product_id`,`quantity_in_parent`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductParent value) {
        stmt.bindLong(1, value.getProduct_id());
        stmt.bindLong(2, value.getParent_product_id());
        stmt.bindDouble(3, value.getQuantity_in_parent());
      }
    };
    this.__deletionAdapterOfProductParent = new EntityDeletionOrUpdateAdapter<ProductParent>(__db) {
      @Override
      public String createQuery() {
        // Only the two id columns are bound, so deleting an item removes the link for that product
        // and parent whatever quantity the item carries.
        return "DELETE FROM `product_parents` WHERE `product_id` = ? AND `parent_product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductParent value) {
        stmt.bindLong(1, value.getProduct_id());
        stmt.bindLong(2, value.getParent_product_id());
      }
    };
    this.__updateAdapterOfProductParent = new EntityDeletionOrUpdateAdapter<ProductParent>(__db) {
      @Override
      public String createQuery() {
        // The SET part takes positions 1 to 3 and the WHERE part takes positions 4 and 5, both
        // filled from the same item.
        return "UPDATE OR ABORT `product_parents` SET `product_id` = ?,`parent_product_id` = ?,`quantity_in_parent` = ? WHERE `product_id` = ? AND `parent_product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductParent value) {
        stmt.bindLong(1, value.getProduct_id());
        stmt.bindLong(2, value.getParent_product_id());
        stmt.bindDouble(3, value.getQuantity_in_parent());
        // Because the WHERE pair comes from the item itself, the ids stay as they were and only
        // quantity_in_parent changes; an item with no matching row updates nothing.
        stmt.bindLong(4, value.getProduct_id());
        stmt.bindLong(5, value.getParent_product_id());
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from product_parents";
        return _query;
      }
    };
  }

  @Override
  public void store(ProductParent item) {
    // The transaction is marked successful only after the insert returns. An exception jumps
    // straight to endTransaction, which then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductParent.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<ProductParent> items) {
    __db.beginTransaction();
    try {
      // One transaction covers the list, so an exception on any item discards the inserts of the
      // whole list.
      __insertionAdapterOfProductParent.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(ProductParent item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfProductParent.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(List<ProductParent> items) {
    __db.beginTransaction();
    try {
      // Every deletion in the list runs under one transaction and is kept or dropped as a whole.
      __deletionAdapterOfProductParent.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ProductParent item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfProductParent.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(List<ProductParent> items) {
    __db.beginTransaction();
    try {
      // Each item is updated under the same transaction, so a clash that aborts one update throws
      // and rolls back the earlier ones too.
      __updateAdapterOfProductParent.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // Acquired outside the transaction and released in finally after endTransaction, so the
    // statement goes back for reuse on success and failure alike.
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
    final String _sql = "select count(*) from product_parents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // Yields the row count. It yields null when the cursor has no row or the value is NULL.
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
      // Cursor and pooled query are freed here on every path, including when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductParent> getAll() {
    final String _sql = "select * from product_parents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once by column name; an absent column throws before the loop starts.
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfParentProductId = _cursor.getColumnIndexOrThrow("parent_product_id");
      final int _cursorIndexOfQuantityInParent = _cursor.getColumnIndexOrThrow("quantity_in_parent");
      // Capacity comes from the cursor's row count; no rows give an empty list.
      final List<ProductParent> _result = new ArrayList<ProductParent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductParent _item;
        _item = new ProductParent();
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final long _tmpParent_product_id;
        _tmpParent_product_id = _cursor.getLong(_cursorIndexOfParentProductId);
        _item.setParent_product_id(_tmpParent_product_id);
        final double _tmpQuantity_in_parent;
        _tmpQuantity_in_parent = _cursor.getDouble(_cursorIndexOfQuantityInParent);
        _item.setQuantity_in_parent(_tmpQuantity_in_parent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProductParent getFromProductIdAndParentId(long id, long pId) {
    final String _sql = "select * from product_parents where product_id = ? AND parent_product_id = ?";
    // Two placeholders are reserved, filled at 1-based positions 1 and 2 with id and pId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfParentProductId = _cursor.getColumnIndexOrThrow("parent_product_id");
      final int _cursorIndexOfQuantityInParent = _cursor.getColumnIndexOrThrow("quantity_in_parent");
      final ProductParent _result;
      // The first matching row becomes the result; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new ProductParent();
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProduct_id(_tmpProduct_id);
        final long _tmpParent_product_id;
        _tmpParent_product_id = _cursor.getLong(_cursorIndexOfParentProductId);
        _result.setParent_product_id(_tmpParent_product_id);
        final double _tmpQuantity_in_parent;
        _tmpQuantity_in_parent = _cursor.getDouble(_cursorIndexOfQuantityInParent);
        _result.setQuantity_in_parent(_tmpQuantity_in_parent);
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
  public List<ProductParent> getAllChildrenFromProductId(long id) {
    // Matches on parent_product_id, so getAllChildrenFromProductId(7) returns every link whose
    // parent is product 7, with each row's product_id naming one child.
    final String _sql = "select * from product_parents where parent_product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfParentProductId = _cursor.getColumnIndexOrThrow("parent_product_id");
      final int _cursorIndexOfQuantityInParent = _cursor.getColumnIndexOrThrow("quantity_in_parent");
      // Starts empty when the product has no children, so callers get an empty list rather than
      // null.
      final List<ProductParent> _result = new ArrayList<ProductParent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductParent _item;
        _item = new ProductParent();
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final long _tmpParent_product_id;
        _tmpParent_product_id = _cursor.getLong(_cursorIndexOfParentProductId);
        _item.setParent_product_id(_tmpParent_product_id);
        final double _tmpQuantity_in_parent;
        _tmpQuantity_in_parent = _cursor.getDouble(_cursorIndexOfQuantityInParent);
        _item.setQuantity_in_parent(_tmpQuantity_in_parent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
