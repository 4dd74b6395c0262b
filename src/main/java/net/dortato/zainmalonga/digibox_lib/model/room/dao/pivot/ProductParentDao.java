/*
 * Declares the Room data-access contract for the product_parents table, which ties a product to a
 * parent product with a quantity in that parent. It offers single-item and list insert, delete and
 * update, plus clearing and counting the table. Reads list all rows, fetch one row by product and
 * parent ids, and list rows by parent id.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.pivot;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductParent;

@Dao
public interface ProductParentDao {

    public static final String TABLE_NAME = "product_parents";

    /**
     * With REPLACE, a row with the same key is swapped for the new item instead of causing a
     * failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void store(ProductParent item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void storeMany(List<ProductParent> items);

    @Delete
    public void destroy(ProductParent item);

    @Delete
    public void destroyMany(List<ProductParent> items);

    @Update
    public void update(ProductParent item);

    @Update
    public void updateMany(List<ProductParent> items);

    @Query("delete from " + ProductParentDao.TABLE_NAME)
    public void destroyAll();

    @Query("select count(*) from " + ProductParentDao.TABLE_NAME)
    public Long countAll();

    @Query("select * from " + ProductParentDao.TABLE_NAME)
    public List<ProductParent> getAll();

    @Query("select * from " + ProductParentDao.TABLE_NAME + " where product_id = :id AND parent_product_id = :pId")
    public ProductParent getFromProductIdAndParentId(long id, long pId);

    /**
     * The id is matched against parent_product_id, so the call returns the rows whose parent is
     * that product, and each row's product_id is a child.
     */
    @Query("select * from " + ProductParentDao.TABLE_NAME + " where parent_product_id = :id")
    public List<ProductParent> getAllChildrenFromProductId(long id);
}
