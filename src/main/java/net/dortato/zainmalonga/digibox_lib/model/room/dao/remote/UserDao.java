/*
 * Declares the Room data access contract for the users table, with writes by insert-or-replace,
 * delete and update, a delete-all, a row count and name-ordered lookups.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;

@Dao
public interface UserDao {
    /**
     * Every query below builds its SQL from this table name.
     */
    String TABLE_NAME = "users";

    /**
     * REPLACE means storing a User whose key already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void store(User item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void storeMany(List<User>list);

    @Delete
    void destroy(User item);

    @Delete
    void destroyMany(List<User> list);

    @Update
    void update(User item);

    @Update
    void updateMany(List<User> items);

    @Query("delete from "+TABLE_NAME)
    void destroyAll();

    @Query("select count(*) from "+TABLE_NAME)
    Long countAll();

    @Query("select * from "+TABLE_NAME+" ORDER BY name ASC")
    List<User> getAll();

    @Query("select * from "+TABLE_NAME+" where id = :id")
    User findById(long id);

    /**
     * Returns a single User even though LIKE can match several rows, and the caller supplies any
     * wildcards in name.
     */
    @Query("select * from "+TABLE_NAME+" where name LIKE :name ORDER BY name ASC")
    User findByName(String name);

    /**
     * The one keyword argument fills both LIKE placeholders, so a row matches on either its name
     * or its phone.
     */
    @Query("select * from "+TABLE_NAME+" WHERE name LIKE :keyword OR phone LIKE :keyword ORDER BY name ASC")
    List<User> findByKeyword(String keyword);

}
