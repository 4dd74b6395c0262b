/*
 * Implements ProductComponentDao on a RoomDatabase by pairing each operation with a prepared SQL
 * statement. The constructor builds three entity adapters (insert-or-replace, delete and update)
 * plus one shared statement that empties the table. The write methods run these inside a database
 * transaction, so a failure leaves no partial change. The read methods acquire a pooled query,
 * bind the ids, walk the returned cursor and copy each column into a new ProductComponent. They
 * close the cursor and release the query in finally blocks, so this happens even when a read
 * throws.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductComponent;

public class ProductComponentDao_Impl implements ProductComponentDao {
  /**
   * Database that every statement and transaction below runs against; it is supplied once at
   * construction and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Binds an item's four fields into the INSERT OR REPLACE statement; used by store and storeMany.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProductComponent;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProductComponent;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProductComponent;

  /**
   * Reusable delete-everything statement for destroyAll; it is acquired before each use and
   * released afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  public ProductComponentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductComponent = new EntityInsertionAdapter<ProductComponent>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any row with the same key pair before inserting. For example,
        // storing (5, 9, 2.0, 3.5) over an existing (5, 9, 1.0, 4.0) leaves a single row holding
        // the new quantity and price.
        return "INSERT OR REPLACE INTO `product_components`(`product_id`,`component_product_id`,`quantity_in_group`,`price_in_group`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductComponent value) {
        // Bind positions are 1-based and follow the column order named in the query above.
        stmt.bindLong(1, value.getProduct_id());
        stmt.bindLong(2, value.getComponent_product_id());
        stmt.bindDouble(3, value.getQuantity_in_group());
        stmt.bindDouble(4, value.getPrice_in_group());
      }
    };
    this.__deletionAdapterOfProductComponent = new EntityDeletionOrUpdateAdapter<ProductComponent>(__db) {
      @Override
      public String createQuery() {
        // The row to delete is matched on product_id and component_product_id together, so the
        // item's quantity and price play no part.
        return "DELETE FROM `product_components` WHERE `product_id` = ? AND `component_product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductComponent value) {
        stmt.bindLong(1, value.getProduct_id());
        stmt.bindLong(2, value.getComponent_product_id());
      }
    };
    this.__updateAdapterOfProductComponent = new EntityDeletionOrUpdateAdapter<ProductComponent>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint clash. The WHERE pair picks the row
        // and the SET writes all four columns.
        return "UPDATE OR ABORT `product_components` SET `product_id` = ?,`component_product_id` = ?,`quantity_in_group` = ?,`price_in_group` = ? WHERE `product_id` = ? AND `component_product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductComponent value) {
        stmt.bindLong(1, value.getProduct_id());
        stmt.bindLong(2, value.getComponent_product_id());
        stmt.bindDouble(3, value.getQuantity_in_group());
        stmt.bindDouble(4, value.getPrice_in_group());
        // Positions 5 and 6 feed the WHERE clause from the same item as positions 1 and 2. The key
        // pair is therefore rewritten with its own value, and only quantity and price can change.
        // An item whose pair has no row updates nothing.
        stmt.bindLong(5, value.getProduct_id());
        stmt.bindLong(6, value.getComponent_product_id());
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from product_components";
        return _query;
      }
    };
  }

  @Override
  public void store(ProductComponent item) {
    // The transaction opens before the insert and is marked successful only after it. If the
    // insert throws, the mark is skipped and endTransaction in finally rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductComponent.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<ProductComponent> items) {
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so if any item throws, none of the list is
      // kept.
      __insertionAdapterOfProductComponent.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(ProductComponent item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfProductComponent.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(List<ProductComponent> items) {
    __db.beginTransaction();
    try {
      // All deletions share one transaction; an item whose pair has no row deletes nothing and
      // raises no error.
      __deletionAdapterOfProductComponent.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ProductComponent item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfProductComponent.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(List<ProductComponent> items) {
    __db.beginTransaction();
    try {
      __updateAdapterOfProductComponent.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // The shared statement is taken before the transaction and given back after endTransaction in
    // finally, so it returns for reuse even when the delete throws.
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
    final String _sql = "select count(*) from product_components";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // When no row came back, or its value is NULL, the method returns null rather than a number.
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
      // Closing the cursor and releasing the pooled query here frees both on every path, including
      // an exception from the cursor reads.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductComponent> getAll() {
    final String _sql = "select * from product_components";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfComponentProductId = _cursor.getColumnIndexOrThrow("component_product_id");
      final int _cursorIndexOfQuantityInGroup = _cursor.getColumnIndexOrThrow("quantity_in_group");
      final int _cursorIndexOfPriceInGroup = _cursor.getColumnIndexOrThrow("price_in_group");
      // The list is sized to the row count up front; an empty table gives an empty list, not null.
      final List<ProductComponent> _result = new ArrayList<ProductComponent>(_cursor.getCount());
      // The cursor starts before the first row, so each pass of moveToNext reads the next row
      // until none remain.
      while(_cursor.moveToNext()) {
        final ProductComponent _item;
        _item = new ProductComponent();
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final long _tmpComponent_product_id;
        _tmpComponent_product_id = _cursor.getLong(_cursorIndexOfComponentProductId);
        _item.setComponent_product_id(_tmpComponent_product_id);
        final double _tmpQuantity_in_group;
        _tmpQuantity_in_group = _cursor.getDouble(_cursorIndexOfQuantityInGroup);
        _item.setQuantity_in_group(_tmpQuantity_in_group);
        final double _tmpPrice_in_group;
        _tmpPrice_in_group = _cursor.getDouble(_cursorIndexOfPriceInGroup);
        _item.setPrice_in_group(_tmpPrice_in_group);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProductComponent getFromProductIdAndComponentId(long id, long cId) {
    final String _sql = "select * from product_components where product_id = ? AND component_product_id = ?";
    // The second argument is the number of placeholders, matching the two ? marks bound next.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder positions are 1-based: id fills the product_id test and cId fills the
    // component_product_id test.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, cId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfComponentProductId = _cursor.getColumnIndexOrThrow("component_product_id");
      final int _cursorIndexOfQuantityInGroup = _cursor.getColumnIndexOrThrow("quantity_in_group");
      final int _cursorIndexOfPriceInGroup = _cursor.getColumnIndexOrThrow("price_in_group");
      final ProductComponent _result;
      // Only the first row is read; when the pair has no link the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new ProductComponent();
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProduct_id(_tmpProduct_id);
        final long _tmpComponent_product_id;
        _tmpComponent_product_id = _cursor.getLong(_cursorIndexOfComponentProductId);
        _result.setComponent_product_id(_tmpComponent_product_id);
        final double _tmpQuantity_in_group;
        _tmpQuantity_in_group = _cursor.getDouble(_cursorIndexOfQuantityInGroup);
        _result.setQuantity_in_group(_tmpQuantity_in_group);
        final double _tmpPrice_in_group;
        _tmpPrice_in_group = _cursor.getDouble(_cursorIndexOfPriceInGroup);
        _result.setPrice_in_group(_tmpPrice_in_group);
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
  public List<ProductComponent> getAllFromProductId(long id) {
    // Filters on product_id alone, so for product 5 every link whose product_id is 5 is returned,
    // one item per row.
    final String _sql = "select * from product_components where product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfComponentProductId = _cursor.getColumnIndexOrThrow("component_product_id");
      final int _cursorIndexOfQuantityInGroup = _cursor.getColumnIndexOrThrow("quantity_in_group");
      final int _cursorIndexOfPriceInGroup = _cursor.getColumnIndexOrThrow("price_in_group");
      final List<ProductComponent> _result = new ArrayList<ProductComponent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductComponent _item;
        _item = new ProductComponent();
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProduct_id(_tmpProduct_id);
        final long _tmpComponent_product_id;
        _tmpComponent_product_id = _cursor.getLong(_cursorIndexOfComponentProductId);
        _item.setComponent_product_id(_tmpComponent_product_id);
        final double _tmpQuantity_in_group;
        _tmpQuantity_in_group = _cursor.getDouble(_cursorIndexOfQuantityInGroup);
        _item.setQuantity_in_group(_tmpQuantity_in_group);
        final double _tmpPrice_in_group;
        _tmpPrice_in_group = _cursor.getDouble(_cursorIndexOfPriceInGroup);
        _item.setPrice_in_group(_tmpPrice_in_group);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
