/*
 * Declares Room queries and writes for the cart_items table, whose rows carry name, unit_price,
 * product_id and order_code columns. List queries sort by name and then unit_price, both
 * ascending, and single-row lookups return one CartItem or null. Inserts replace on conflict,
 * while update and delete match rows by the entity's key.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.CartItem;

@Dao
public interface CartItemDao {

    /**
     * Spliced into every query string, so each query follows this one constant.
     */
    public static final String TABLE_NAME = "cart_items";

    @Query("select count(*) from " + TABLE_NAME)
    public Long countAll();

    @Query("select * from " + TABLE_NAME + " ORDER BY name ASC, unit_price ASC")
    public List<CartItem> getAll();

    /**
     * The argument is used as the LIKE pattern exactly as given, so the caller must add any % or _
     * wildcards; without them SQLite treats it as an equality test that ignores ASCII case.
     */
    @Query("select * from " + TABLE_NAME + " where name LIKE :name ORDER BY name ASC, unit_price ASC")
    public List<CartItem> findByName(String name);

    @Query("select * from " + TABLE_NAME + " where order_code = :orderCode ORDER BY name ASC, unit_price ASC")
    public List<CartItem> findByOrder(String orderCode);

    @Query("select * from " + TABLE_NAME + " where id = :id")
    public CartItem findById(long id);

    /**
     * Returns a single CartItem even when the product appears in several orders; only the first
     * matching row is mapped.
     */
    @Query("select * from " + TABLE_NAME + " where product_id = :pid")
    public CartItem findByProductId(long pid);

    @Query("select * from " + TABLE_NAME + " where (product_id = :pid AND order_code = :orderCode)")
    public List<CartItem> findByProductIdAndOrderId(long pid, String orderCode);

    @Query("select * from " + TABLE_NAME + " where (product_id = :pid AND unit_price = :unitPrice AND order_code = :orderCode)")
    public CartItem findByProductIdUnitPriceAndOrderId(long pid, double unitPrice, String orderCode);

    /**
     * Same match as the query above, but it skips the row whose id is cartItemId, so it finds a
     * second row with the same product, price and order, or null if there is none.
     */
    @Query("select * from " + TABLE_NAME + " where (id != :cartItemId AND product_id = :pid AND unit_price = :unitPrice AND order_code = :orderCode)")
    public CartItem findDifferentByProductIdUnitPriceAndOrderId(long cartItemId, long pid, double unitPrice, String orderCode);

    /**
     * On a key conflict the existing row is replaced rather than the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void store(CartItem contact);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void storeMany(List<CartItem> contacts);

    @Delete
    public void destroy(CartItem contact);

    @Delete
    public void destroyMany(List<CartItem> contacts);

    @Update
    public void update(CartItem contact);

    @Update
    public void updateMany(List<CartItem> contacts);

    @Query("delete from " + TABLE_NAME)
    public void destroyAll();

}
