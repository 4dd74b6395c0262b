/*
 * Declares the queries and writes for the employees table: an ordered listing, a keyword search
 * across names and phone, single and batch insert, update and delete, clearing, counting and
 * lookup by id.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;

@Dao
public interface EmployeeDao {
    String TABLE_NAME = "employees";

    @Query("select * from " + TABLE_NAME +
            " ORDER BY first_name ASC")
    List<Employee> getAll();

    /**
     * The one keyword is tested against three columns with LIKE, so the caller supplies any
     * wildcards; for example "%55%" matches any employee whose first name, last name or phone
     * contains 55.
     */
    @Query("select * from " + TABLE_NAME +
            " WHERE first_name LIKE :keyword OR last_name LIKE :keyword OR phone LIKE :keyword " +
            "  ORDER BY first_name ASC")
    List<Employee> findByKeyword(String keyword);

    /**
     * REPLACE overwrites an employee whose id already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void store(Employee item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void storeMany(List<Employee> items);

    @Delete
    void destroy(Employee item);

    @Delete
    void destroyMany(List<Employee> items);

    @Query("delete from " + TABLE_NAME)
    void destroyAll();

    @Update
    void update(Employee item);

    @Update
    void updateMany(List<Employee> itemList);

    @Query("select count(*) from " + TABLE_NAME )
    Long countAll();

    /**
     * Returns null when no employee has the id.
     */
    @Query("select * from " + TABLE_NAME +
            " where id = :id")
    Employee findById(long id);
}
