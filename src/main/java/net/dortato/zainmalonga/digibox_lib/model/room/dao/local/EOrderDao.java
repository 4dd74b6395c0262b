/*
 * Declares Room access to the e_orders table as EOrder objects. getAll lists orders by code in
 * descending order, and findById and findByCode each return a single order or null. Writes follow
 * the same pattern as the cart DAOs: insert replaces on conflict, and delete and update match by
 * key.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.EOrder;

@Dao
public interface EOrderDao {

    public static final String TABLE_NAME = "e_orders";

    @Query("select count(*) from " + TABLE_NAME)
    public Long countAll();

    /**
     * Codes are compared by SQLite's ordering for the column's stored values, so text codes sort
     * from last to first alphabetically.
     */
    @Query("select * from " + TABLE_NAME + " ORDER BY code DESC")
    public List<EOrder> getAll();

    @Query("select * from " + TABLE_NAME + " WHERE id = :id")
    public EOrder findById(long id);

    /**
     * Uses equality, so a null code returns null rather than an order whose code is NULL.
     */
    @Query("select * from " + TABLE_NAME + " WHERE code = :code")
    public EOrder findByCode(String code);

    /**
     * Replaces a conflicting row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void store(EOrder eOrder);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void storeMany(List<EOrder> eOrders);

    @Delete
    public void destroy(EOrder eOrder);

    @Delete
    public void destroyMany(List<EOrder> eOrders);

    @Update
    public void update(EOrder eOrder);

    @Update
    public void updateMany(List<EOrder> eOrders);

    @Query("delete from " + TABLE_NAME)
    public void destroyAll();
}
