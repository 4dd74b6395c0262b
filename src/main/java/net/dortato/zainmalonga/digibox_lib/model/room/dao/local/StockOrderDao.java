/*
 * Declares the Room access methods for StockOrder rows in the stock_orders table: upserts, deletes
 * and updates of one item or a list, a delete-all, a count, a list sorted by code descending, and
 * lookups by id or by code.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockOrder;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface StockOrderDao {

    /**
     * Every query below builds its SQL from this name, so they all address the same table.
     */
    String TABLE_NAME = "stock_orders";

    /**
     * A stored item that conflicts with an existing row, for example on its key, replaces that
     * row.
     */
    @Insert(onConflict = REPLACE)
    void store(StockOrder item);

    @Insert(onConflict = REPLACE)
    void storeMany(List<StockOrder> items);

    @Delete
    void destroy(StockOrder item);

    @Delete
    void destroyMany(List<StockOrder> items);

    @Update
    void update(StockOrder item);

    @Update
    void updateMany(List<StockOrder> items);

    @Query("delete from " + TABLE_NAME)
    void destroyAll();

    @Query("select count(*) from " + TABLE_NAME)
    Long countAll();

    @Query("select * from " + TABLE_NAME + " ORDER BY code DESC")
    List<StockOrder> getAll();

    @Query("select * from " + TABLE_NAME + " WHERE id = :id")
    StockOrder findById(long id);

    /**
     * Returns one StockOrder, or null when no row has this code.
     */
    @Query("select * from " + TABLE_NAME + " WHERE code = :code")
    StockOrder findByCode(String code);
}
