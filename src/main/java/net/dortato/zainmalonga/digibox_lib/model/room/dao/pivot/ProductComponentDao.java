/*
 * Declares the Room data-access contract for the product_components table, where each row links a
 * product to a component product with a quantity and a price in the group. Writes come in
 * single-item and list forms of insert, delete and update. Reads cover counting and listing the
 * whole table, fetching one link by its product and component ids, and listing every link of one
 * product.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.pivot;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductComponent;

@Dao
public interface ProductComponentDao {

    /**
     * Every query below builds its SQL from this name, so the table is named in one place.
     */
    public static final String TABLE_NAME = "product_components";

    /**
     * With REPLACE, an item whose key matches an existing row takes that row's place instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void store(ProductComponent item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void storeMany(List<ProductComponent> items);

    @Delete
    public void destroy(ProductComponent item);

    @Delete
    public void destroyMany(List<ProductComponent> items);

    @Update
    public void update(ProductComponent item);

    @Update
    public void updateMany(List<ProductComponent> items);

    @Query("delete from " + ProductComponentDao.TABLE_NAME)
    public void destroyAll();

    @Query("select count(*) from " + ProductComponentDao.TABLE_NAME)
    public Long countAll();

    @Query("select * from " + ProductComponentDao.TABLE_NAME)
    public List<ProductComponent> getAll();

    /**
     * Returns null when the pair has no link.
     */
    @Query("select * from " + ProductComponentDao.TABLE_NAME + " where product_id = :id AND component_product_id = :cId")
    public ProductComponent getFromProductIdAndComponentId(long id, long cId);

    @Query("select * from " + ProductComponentDao.TABLE_NAME + " where product_id = :id")
    public List<ProductComponent> getAllFromProductId(long id);
}
