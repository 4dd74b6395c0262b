/*
 * Declares the stock_transaction_families table's queries and writes, with the same query shapes
 * as the e_order_transaction_families DAO: ordered listing, lookup by code, name or id, single and
 * batch insert, update and delete, clearing and counting. Inserts replace an existing row with the
 * same id.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.StockTransactionFamily;

@Dao
public interface StockTransactionFamilyDao {
    String TABLE_NAME = "stock_transaction_families";

    @Query("select * from " + TABLE_NAME +
            " ORDER BY id ASC")
    List<StockTransactionFamily> getAll();

    /**
     * A null code never equals any row in SQL, so it returns null. If codes repeat, only one row
     * is returned.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE code = :code")
    StockTransactionFamily findByCode(String code);

    /**
     * The name is a LIKE pattern the caller builds; for example, "%stock%" matches any name
     * containing that word regardless of ASCII case. When several rows match, the lowest id is
     * returned.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE name LIKE :name" +
            " ORDER BY id ASC")
    StockTransactionFamily findByName(String name);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void store(StockTransactionFamily family);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void storeMany(List<StockTransactionFamily> items);

    @Delete
    void destroy(StockTransactionFamily item);

    @Delete
    void destroyMany(List<StockTransactionFamily> items);

    @Query("delete from " + TABLE_NAME)
    void destroyAll();

    @Update
    void update(StockTransactionFamily item);

    @Update
    void updateMany(List<StockTransactionFamily> itemList);

    @Query("select count(*) from " + TABLE_NAME )
    Long countAll();

    /**
     * Returns null when no family has the id.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE id = :id")
    StockTransactionFamily findById(long id);

}
