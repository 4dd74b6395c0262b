/*
 * Declares Room access to the e_cart_items table as ECartItem objects with id, code, order_code,
 * name and price. Lists sort by name ascending, and findById and findByExactName return one row or
 * null.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.ECartItem;

@Dao
public interface ECartItemDao {

    public static final String TABLE_NAME = "e_cart_items";

    @Query("select count(*) from " + TABLE_NAME)
    public Long countAll();

    @Query("select * from " + TABLE_NAME + " ORDER BY name ASC")
    public List<ECartItem> getAll();

    @Query("select * from " + TABLE_NAME + " where id = :id")
    public ECartItem findById(long id);

    /**
     * Both conditions use =, so a null orderCode matches no rows, not even rows whose order_code
     * is NULL.
     */
    @Query("select * from " + TABLE_NAME + " where name = :name AND order_code = :orderCode")
    public ECartItem findByExactName(String name, String orderCode);

    /**
     * The pattern goes straight to LIKE, so any wildcards must already be in the argument.
     */
    @Query("select * from " + TABLE_NAME + " where name LIKE :name ORDER BY name ASC")
    public List<ECartItem> findByName(String name);

    @Query("select * from " + TABLE_NAME + " where order_code = :orderCode ORDER BY name ASC")
    public List<ECartItem> findByEOrder(String orderCode);

    /**
     * Replaces an existing row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void store(ECartItem eCartItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void storeMany(List<ECartItem> eCategories);

    @Delete
    public void destroy(ECartItem eCartItem);

    @Delete
    public void destroyMany(List<ECartItem> eCartItems);

    @Update
    public void update(ECartItem eCartItem);

    @Update
    public void updateMany(List<ECartItem> eCartItems);

    @Query("delete from " + TABLE_NAME)
    public void destroyAll();
}
