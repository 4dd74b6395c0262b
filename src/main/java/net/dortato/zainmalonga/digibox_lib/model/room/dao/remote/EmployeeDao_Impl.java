/*
 * Maps Employee objects to and from the employees table through Room. The constructor builds one
 * insertion adapter, one deletion adapter, one update adapter and a shared delete-all statement,
 * and the write methods reuse them. Reads run a pooled RoomSQLiteQuery and copy each cursor row
 * into a new Employee field by field. can_complete_sale is converted between boolean and 0/1 on
 * the way in and out. The insert and update binders must follow the column order of their SQL,
 * while reads look columns up by name, so a schema change touches both the SQL and the mapping
 * code.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;

/**
 * Room implementation of EmployeeDao for the employees table. Each write runs in its own
 * transaction, and each read closes its cursor and releases its query in finally.
 */
@SuppressWarnings("unchecked")
public class EmployeeDao_Impl implements EmployeeDao {
  /**
   * Shared by every adapter and method; it owns the transactions and runs all the queries.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused across calls; insert binds the entity into the statement below and
   * executes it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEmployee;

  /**
   * Deletes by id alone, so the other fields of the passed Employee play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEmployee;

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEmployee;

  /**
   * Holds one reusable compiled delete-all statement, handed out by acquire and given back by
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  public EmployeeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployee = new EntityInsertionAdapter<Employee>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n is filled by bind index n below, in this column order, so a new column
        // needs the column list, the placeholders and bind changed together.
        return "INSERT OR REPLACE INTO `employees`(`id`,`code`,`first_name`,`last_name`,`phone`,`email`,`avatar`,`role_id`,`role_name`,`can_complete_sale`,`momo_partner_commission_rate`,`balance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Employee value) {
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL, because bindString does not accept null. The same
        // pattern repeats for each text column.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getFirst_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirst_name());
        }
        if (value.getLast_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLast_name());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        // role_id is bound directly as a long, with no null branch.
        stmt.bindLong(8, value.getRole_id());
        if (value.getRole_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRole_name());
        }
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false; the read paths turn any nonzero
        // value back into true.
        _tmp = value.isCan_complete_sale() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // Commission rate and balance are bound as doubles, with no null branch.
        stmt.bindDouble(11, value.getMomo_partner_commission_rate());
        stmt.bindDouble(12, value.getBalance());
      }
    };
    this.__deletionAdapterOfEmployee = new EntityDeletionOrUpdateAdapter<Employee>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so deleting an Employee whose id has no row removes nothing and
        // raises no error.
        return "DELETE FROM `employees` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Employee value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEmployee = new EntityDeletionOrUpdateAdapter<Employee>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, and the surrounding transaction in update
        // then rolls back. The id column is set to the same id that the WHERE clause matches, so
        // the row keeps its key.
        return "UPDATE OR ABORT `employees` SET `id` = ?,`code` = ?,`first_name` = ?,`last_name` = ?,`phone` = ?,`email` = ?,`avatar` = ?,`role_id` = ?,`role_name` = ?,`can_complete_sale` = ?,`momo_partner_commission_rate` = ?,`balance` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Employee value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getFirst_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirst_name());
        }
        if (value.getLast_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLast_name());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        stmt.bindLong(8, value.getRole_id());
        if (value.getRole_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRole_name());
        }
        final int _tmp;
        _tmp = value.isCan_complete_sale() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindDouble(11, value.getMomo_partner_commission_rate());
        stmt.bindDouble(12, value.getBalance());
        // The 13th placeholder is the WHERE id and gets the same value as placeholder 1. For
        // example, an Employee with id 7 binds 7 in both slots and rewrites only row 7; an id with
        // no row updates nothing.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from employees";
        return _query;
      }
    };
  }

  @Override
  public void store(Employee item) {
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfEmployee.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<Employee> items) {
    __db.beginTransaction();
    try {
      // All items are inserted in one transaction, so if any row fails, none of the list stays
      // stored.
      __insertionAdapterOfEmployee.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(Employee item) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that count is dropped here, so callers
      // cannot tell whether a row was removed.
      __deletionAdapterOfEmployee.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(List<Employee> items) {
    __db.beginTransaction();
    try {
      // Each item is deleted in turn inside the one transaction; a failure on any item rolls back
      // the deletes already done.
      __deletionAdapterOfEmployee.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Employee item) {
    __db.beginTransaction();
    try {
      // The count of updated rows is dropped, so an Employee whose id has no row passes silently.
      __updateAdapterOfEmployee.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(List<Employee> itemList) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so the updates are kept all together or not at all.
      __updateAdapterOfEmployee.handleMultiple(itemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is freed even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDestroyAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDestroyAll.release(_stmt);
    }
  }

  @Override
  public List<Employee> getAll() {
    final String _sql = "select * from employees ORDER BY first_name ASC";
    // acquire takes a query object from Room's pool, sized here for zero arguments; the finally
    // block must release it so that it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before the loop; a missing column throws here
      // instead of during the row mapping.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
      final int _cursorIndexOfRoleName = _cursor.getColumnIndexOrThrow("role_name");
      final int _cursorIndexOfCanCompleteSale = _cursor.getColumnIndexOrThrow("can_complete_sale");
      final int _cursorIndexOfMomoPartnerCommissionRate = _cursor.getColumnIndexOrThrow("momo_partner_commission_rate");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      // Pre-sized to the row count. An empty table gives an empty list, not null.
      final List<Employee> _result = new ArrayList<Employee>(_cursor.getCount());
      // Each row becomes a fresh Employee, so the list holds no shared instances.
      while(_cursor.moveToNext()) {
        final Employee _item;
        _item = new Employee();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpFirst_name;
        _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
        _item.setFirst_name(_tmpFirst_name);
        final String _tmpLast_name;
        _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
        _item.setLast_name(_tmpLast_name);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final long _tmpRole_id;
        _tmpRole_id = _cursor.getLong(_cursorIndexOfRoleId);
        _item.setRole_id(_tmpRole_id);
        final String _tmpRole_name;
        _tmpRole_name = _cursor.getString(_cursorIndexOfRoleName);
        _item.setRole_name(_tmpRole_name);
        final boolean _tmpCan_complete_sale;
        final int _tmp;
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfCanCompleteSale);
        _tmpCan_complete_sale = _tmp != 0;
        _item.setCan_complete_sale(_tmpCan_complete_sale);
        final double _tmpMomo_partner_commission_rate;
        _tmpMomo_partner_commission_rate = _cursor.getDouble(_cursorIndexOfMomoPartnerCommissionRate);
        _item.setMomo_partner_commission_rate(_tmpMomo_partner_commission_rate);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Employee> findByKeyword(String keyword) {
    // The same keyword fills all three placeholders, so a row matches when its first name, last
    // name or phone fits the pattern. The caller adds any wildcards: "%55%" matches rows where any
    // of those three fields contains 55.
    final String _sql = "select * from employees WHERE first_name LIKE ? OR last_name LIKE ? OR phone LIKE ?   ORDER BY first_name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null keyword binds NULL, and LIKE NULL is never true, so a null keyword returns an empty
    // list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
      final int _cursorIndexOfRoleName = _cursor.getColumnIndexOrThrow("role_name");
      final int _cursorIndexOfCanCompleteSale = _cursor.getColumnIndexOrThrow("can_complete_sale");
      final int _cursorIndexOfMomoPartnerCommissionRate = _cursor.getColumnIndexOrThrow("momo_partner_commission_rate");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      // Results come back sorted by first_name, matching getAll.
      final List<Employee> _result = new ArrayList<Employee>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Employee _item;
        _item = new Employee();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpFirst_name;
        _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
        _item.setFirst_name(_tmpFirst_name);
        final String _tmpLast_name;
        _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
        _item.setLast_name(_tmpLast_name);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final long _tmpRole_id;
        _tmpRole_id = _cursor.getLong(_cursorIndexOfRoleId);
        _item.setRole_id(_tmpRole_id);
        final String _tmpRole_name;
        _tmpRole_name = _cursor.getString(_cursorIndexOfRoleName);
        _item.setRole_name(_tmpRole_name);
        final boolean _tmpCan_complete_sale;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanCompleteSale);
        _tmpCan_complete_sale = _tmp != 0;
        _item.setCan_complete_sale(_tmpCan_complete_sale);
        final double _tmpMomo_partner_commission_rate;
        _tmpMomo_partner_commission_rate = _cursor.getDouble(_cursorIndexOfMomoPartnerCommissionRate);
        _item.setMomo_partner_commission_rate(_tmpMomo_partner_commission_rate);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long countAll() {
    final String _sql = "select count(*) from employees";
    // Zero arguments: the count query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // count(*) always yields one row, so this branch is taken and returns the row count, 0 for
      // an empty table; the null branches only cover a cursor with no row or a NULL value.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Employee findById(long id) {
    final String _sql = "select * from employees where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive long, so there is no null case to bind.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
      final int _cursorIndexOfRoleName = _cursor.getColumnIndexOrThrow("role_name");
      final int _cursorIndexOfCanCompleteSale = _cursor.getColumnIndexOrThrow("can_complete_sale");
      final int _cursorIndexOfMomoPartnerCommissionRate = _cursor.getColumnIndexOrThrow("momo_partner_commission_rate");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final Employee _result;
      // Only the first row is read; when no row has the id, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new Employee();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpFirst_name;
        _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
        _result.setFirst_name(_tmpFirst_name);
        final String _tmpLast_name;
        _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
        _result.setLast_name(_tmpLast_name);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final long _tmpRole_id;
        _tmpRole_id = _cursor.getLong(_cursorIndexOfRoleId);
        _result.setRole_id(_tmpRole_id);
        final String _tmpRole_name;
        _tmpRole_name = _cursor.getString(_cursorIndexOfRoleName);
        _result.setRole_name(_tmpRole_name);
        final boolean _tmpCan_complete_sale;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanCompleteSale);
        _tmpCan_complete_sale = _tmp != 0;
        _result.setCan_complete_sale(_tmpCan_complete_sale);
        final double _tmpMomo_partner_commission_rate;
        _tmpMomo_partner_commission_rate = _cursor.getDouble(_cursorIndexOfMomoPartnerCommissionRate);
        _result.setMomo_partner_commission_rate(_tmpMomo_partner_commission_rate);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if reading a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
