/*
 * Declares Room queries and writes for the orders table and splits orders into locked rows
 * (is_locked = 1) and processing rows (is_locked = 0). Each of these lists is sorted by code
 * descending and can be filtered by a keyword. Inserts replace conflicting rows, while deletes and
 * updates find rows by the entity's primary key.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;

@Dao
public interface OrderDao {
    /**
     * A compile-time constant concatenated into every query annotation, so the table name appears
     * in one place only.
     */
    public final static String TABLE_NAME = "orders";

    @Query("select * from " + TABLE_NAME + " ORDER BY code DESC")
    List<Order> getAll();
    @Query("select * from " + TABLE_NAME + " WHERE is_locked = 1 ORDER BY code DESC")
    List<Order> getAllLocked();
    /**
     * A row whose is_locked is neither 0 nor 1, such as NULL, is returned by getAll but by neither
     * the locked nor the processing list.
     */
    @Query("select * from " + TABLE_NAME + " WHERE is_locked = 0 ORDER BY code DESC")
    List<Order> getAllProcessing();
    /**
     * The same keyword is tested with LIKE against code, contact name and contact phone, so the
     * caller must supply any % wildcards. Without them, only a whole-value match succeeds.
     */
    @Query("select * from " + TABLE_NAME + " WHERE is_locked = 1 AND ( code LIKE :keyword OR contact_name LIKE :keyword OR contact_phone LIKE :keyword) ORDER BY code DESC")
    List<Order> getAllLockedByKeyword(String keyword);
    @Query("select * from " + TABLE_NAME + " WHERE is_locked = 0 AND ( code LIKE :keyword OR contact_name LIKE :keyword OR contact_phone LIKE :keyword) ORDER BY code DESC")
    List<Order> getAllProcessingByKeyword(String keyword);
    /**
     * There is no ORDER BY or LIMIT, so when several locked cash orders exist, the single returned
     * Order is whichever row the cursor yields first.
     */
    @Query("select * from " + TABLE_NAME + " WHERE is_locked = 1 AND checkout_method = \"cash\"")
    Order getFirstLockedOrderItem();
    @Query("select * from " + TABLE_NAME + " WHERE id = :id")
    Order findById(long id);
    @Query("select * from " + TABLE_NAME + " WHERE o_order_id = :oOrderId")
    Order findByOOrderId(long oOrderId);
    @Query("select * from " + TABLE_NAME + " WHERE p_order_id = :pOrderId")
    Order findByPOrderId(long pOrderId);
    @Query("select count(*) from " + TABLE_NAME)
    Long countAll();
    @Query("select * from " + TABLE_NAME + " WHERE code = :code")
    Order findByCode(String code);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void store(Order item);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void storeMany(List<Order> items);
    @Delete
    void destroy(Order item);
    @Delete
    void destroyMany(List<Order> items);
    @Update
    void update(Order item);
    @Update
    void updateMany(List<Order> items);
    @Query("delete from " + TABLE_NAME)
    void destroyAll();
}
