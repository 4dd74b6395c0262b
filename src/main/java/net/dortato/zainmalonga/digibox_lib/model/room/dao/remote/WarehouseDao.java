package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

@Dao
public interface WarehouseDao {
    String TABLE_NAME = "warehouses";

    /**
     * REPLACE makes store an upsert: a row with the same id is deleted and the item inserted in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void store(Warehouse item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void storeMany(List<Warehouse> items);

    @Delete
    void destroy(Warehouse item);

    @Delete
    void destroyMany(List<Warehouse> items);

    @Update
    void update(Warehouse item);

    @Update
    void updateMany(List<Warehouse> items);

    @Query("delete from " + TABLE_NAME)
    void destroyAll();

    @Query("select count(*) from " + TABLE_NAME)
    Long countAll();

    @Query("select * from " + TABLE_NAME +
            " ORDER BY name ASC")
    List<Warehouse> getAll();

    @Query("select * from " + TABLE_NAME +
            " where id = :id")
    Warehouse findById(long id);

    /**
     * Only the first match in name order is returned, or null if none.
     */
    @Query("select * from " + TABLE_NAME +
            " where name LIKE :name ORDER BY name ASC")
    Warehouse findByName(String name);

    @Query("select * from " + TABLE_NAME +
            " WHERE name LIKE :keyword " +
            " ORDER BY name ASC")
    List<Warehouse> findByKeyword(String keyword);

    /**
     * Every warehouse but the one with this id, for example as transfer destinations.
     */
    @Query("select * from " + TABLE_NAME +
            " where id != :id")
    List<Warehouse> getAllExcept(long id);
}
