package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.ClientType;

@Dao
public interface ClientTypeDao {
    String TABLE_NAME = "client_types";

    /**
     * REPLACE makes store an upsert: a row with the same id is deleted and the item inserted in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void store(ClientType item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void storeMany(List<ClientType> items);

    @Query("delete from " + TABLE_NAME)
    void destroyAll();
}
