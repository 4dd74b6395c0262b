package net.dortato.zainmalonga.digibox_lib.model.room.dao.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;

/**
 * Room DAO for the inventories table. Single-row finders return null when nothing matches.
 */
@Dao
public interface InventoryDao {
    public final static String TABLE_NAME = "inventories";

    /**
     * REPLACE overwrites the row that holds the same id. An id of 0 gets a fresh one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void store(Inventory item);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void storeMany(List<Inventory> items);
    @Delete
    void destroy(Inventory item);
    @Delete
    void destroyMany(List<Inventory> items);
    @Update
    void update(Inventory item);
    @Update
    void updateMany(List<Inventory> items);
    @Query("delete from " + TABLE_NAME)
    void destroyAll();
    @Query("select count(*) from " + TABLE_NAME)
    Long countAll();
    @Query("select * from " + TABLE_NAME + " ORDER BY code DESC")
    List<Inventory> getAll();
    @Query("select * from " + TABLE_NAME + " WHERE id = :id")
    Inventory findById(long id);
    @Query("select * from " + TABLE_NAME + " WHERE code = :code")
    Inventory findByCode(String code);
}
