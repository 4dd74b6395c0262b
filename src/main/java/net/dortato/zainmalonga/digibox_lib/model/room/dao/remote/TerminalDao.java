package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;

@Dao
public interface TerminalDao {
    String TABLE_NAME = "terminals";

    /**
     * REPLACE makes store an upsert: a row with the same id is deleted and the item inserted in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void store(Terminal item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void storeMany(List<Terminal> items);

    @Delete
    void destroy(Terminal item);

    @Delete
    void destroyMany(List<Terminal> items);

    @Update
    void update(Terminal item);

    @Update
    void updateMany(List<Terminal> items);

    @Query("delete from " + TABLE_NAME)
    void destroyAll();

    @Query("select count(*) from " + TABLE_NAME)
    Long countAll();

    @Query("select * from " + TABLE_NAME +
            " ORDER BY name ASC")
    List<Terminal> getAll();

    @Query("select * from " + TABLE_NAME +
            " where id = :id")
    Terminal findById(long id);

    /**
     * One keyword pattern is tested against name and phone, so the caller adds any % wildcards.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE name LIKE :keyword OR phone LIKE :keyword " +
            "  ORDER BY name ASC")
    List<Terminal> findByKeyword(String keyword);
}
