package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;

@Dao
public interface ClientDao {
    String TABLE_NAME = "clients";

    /**
     * REPLACE makes store an upsert: a row with the same id is deleted and the item inserted in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void store(Client item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void storeMany(List<Client> items);

    @Delete
    void destroy(Client item);

    @Delete
    void destroyMany(List<Client> items);

    @Update
    void update(Client item);

    @Update
    void updateMany(List<Client> items);

    @Query("delete from " + TABLE_NAME)
    void destroyAll();

    @Query("select count(*) from " + TABLE_NAME)
    Long countAll();

    @Query("select * from " + TABLE_NAME +
            " ORDER BY name ASC")
    List<Client> getAll();

    @Query("select * from " + TABLE_NAME +
            " where id = :id")
    Client findById(long id);

    /**
     * The keyword is a LIKE pattern, so the caller adds any % wildcards. isDealer is 1 for dealers
     * and 0 for the others, as is_dealer is stored.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE name LIKE :keyword AND is_dealer = :isDealer" +
            " ORDER BY name ASC")
    List<Client> findByKeywordAndType(String keyword, int isDealer);

    @Query("select * from " + TABLE_NAME +
            " WHERE is_dealer = :isDealer" +
            " ORDER BY name ASC")
    List<Client> getAllClientsByType(int isDealer);
}
