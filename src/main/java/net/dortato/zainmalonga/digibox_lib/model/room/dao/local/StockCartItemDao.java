/*
 * Declares Room reads and writes for stock cart items, listed by name ascending. Items can be
 * looked up by id, name pattern, product, stock order code, or by product, order code and slot
 * number together. Inserts replace conflicting rows, and deletes and updates match the entity's
 * primary key, as in the other local DAOs.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockCartItem;

@Dao()
public interface StockCartItemDao {
    public final static String TABLE_NAME = "stock_cart_items";

    @Query("select * from " + TABLE_NAME + " ORDER BY name ASC")
    List<StockCartItem> getAll();
    @Query("select * from " + TABLE_NAME + " where id = :id")
    StockCartItem findById(long id);
    /**
     * name is a LIKE pattern supplied whole by the caller, for example "%cola%" for a substring
     * match.
     */
    @Query("select * from " + TABLE_NAME + " where name LIKE :name ORDER BY name ASC")
    List<StockCartItem> findByName(String name);
    @Query("select count(*) from " + TABLE_NAME)
    Long countAll();
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void store(StockCartItem sti);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void storeMany(List<StockCartItem> items);
    @Delete
    void destroy(StockCartItem sti);
    @Delete
    void destroyMany(List<StockCartItem> items);
    @Update
    void update(StockCartItem sti);
    @Update
    void updateMany(List<StockCartItem> items);
    @Query("delete from " + TABLE_NAME)
    void destroyAll();

    /**
     * If several rows share this product id, only one is returned; the three-key lookup narrows it
     * to a specific order code and slot.
     */
    @Query("select * from " + TABLE_NAME + " where product_id = :pid")
    StockCartItem findByProductId(long pid);

    /**
     * slot_number is compared as a String, and a null orderCode or slotNumber matches no row
     * because = NULL is never true.
     */
    @Query("select * from " + TABLE_NAME + " where (product_id = :pid AND stock_order_code = :orderCode AND slot_number = :slotNumber)")
    StockCartItem findByProductIdOrderIdAndSlotNumber(long pid, String orderCode, String slotNumber);

    @Query("select * from " + TABLE_NAME + " where stock_order_code = :orderCode ORDER BY name ASC")
    List<StockCartItem> findByStockOrder(String orderCode);
}
