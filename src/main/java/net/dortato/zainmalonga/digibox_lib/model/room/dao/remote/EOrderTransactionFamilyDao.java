/*
 * Declares the Room queries for e_order_transaction_families, and Room generates their bodies from
 * the annotations. TABLE_NAME is joined into each query string at compile time. Writes take whole
 * entities, and the finders read by id, code or name pattern.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.EOrderTransactionFamily;

@Dao
public interface EOrderTransactionFamilyDao {
    String TABLE_NAME = "e_order_transaction_families";

    /**
     * REPLACE removes a row with a clashing key before inserting, so store acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void store(EOrderTransactionFamily item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void storeMany(List<EOrderTransactionFamily> items);

    @Delete
    void destroy(EOrderTransactionFamily item);

    @Delete
    void destroyMany(List<EOrderTransactionFamily> items);

    @Update
    void update(EOrderTransactionFamily item);

    @Update
    void updateMany(List<EOrderTransactionFamily> items);

    @Query("delete from " + TABLE_NAME)
    void destroyAll();

    /**
     * count(*) always yields one row, so the result is the row count, and 0 for an empty table.
     */
    @Query("select count(*) from " + TABLE_NAME)
    Long countAll();

    @Query("select * from " + TABLE_NAME +
            " ORDER BY id ASC")
    List<EOrderTransactionFamily> getAll();

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE id = :id")
    EOrderTransactionFamily findById(long id);

    /**
     * A null code matches nothing, since code = NULL is never true.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE code = :code")
    EOrderTransactionFamily findByCode(String code);

    /**
     * name is a LIKE pattern, so any wildcards come from the caller. Only the lowest-id match is
     * returned, or null if none.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE name LIKE :name" +
            " ORDER BY id ASC")
    EOrderTransactionFamily findByName(String name);
}
