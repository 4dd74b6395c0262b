/*
 * Maps User objects to rows of the users table, with ten columns from id to avatar. The
 * constructor prepares insert, delete and update adapters plus a shared delete-all statement over
 * one database. The write methods pass entities through those adapters inside a transaction. The
 * read methods bind arguments to a pooled RoomSQLiteQuery, execute it and copy each cursor row
 * into a new User through its setters. Text fields are bound as SQL NULL when their getter returns
 * null, while id, overdraft and balance are bound straight from their getters. Reads by name or
 * keyword are LIKE pattern matches sorted by name, whereas findById matches one exact id.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;

/**
 * Room implementation of UserDao for the users table. Each write runs in its own transaction, and
 * each read closes its cursor and releases its query in finally.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  /**
   * Database shared by every adapter, statement and query here; the transactions around writes are
   * begun and ended on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 10 follow the column list id, code, erp_code, name, phone, email,
    // overdraft, balance, currency_code, avatar. The bind indexes below must keep that order, or
    // values land in the wrong columns. OR REPLACE turns store into an upsert keyed on id or any
    // other unique key, so an existing row is deleted and replaced rather than raising a conflict.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `users`(`id`,`code`,`erp_code`,`name`,`phone`,`email`,`overdraft`,`balance`,`currency_code`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getErp_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErp_code());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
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
        // overdraft and balance are bound as REAL with no null branch, unlike the text columns
        // around them.
        stmt.bindDouble(7, value.getOverdraft());
        stmt.bindDouble(8, value.getBalance());
        if (value.getCurrency_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrency_code());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAvatar());
        }
      }
    };
    // Only id is bound, so the other fields of the passed User play no part in choosing the row;
    // an unknown id deletes nothing and does not throw.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `users` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Eleven placeholders: the ten SET values in the same order as the insert, then id again at 11
    // for WHERE. For example, a User with id 42 rewrites every column of row 42 and keeps id 42.
    // No row with that id means no change and no error, while OR ABORT throws on a constraint
    // violation.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `users` SET `id` = ?,`code` = ?,`erp_code` = ?,`name` = ?,`phone` = ?,`email` = ?,`overdraft` = ?,`balance` = ?,`currency_code` = ?,`avatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getErp_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErp_code());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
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
        stmt.bindDouble(7, value.getOverdraft());
        stmt.bindDouble(8, value.getBalance());
        if (value.getCurrency_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrency_code());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAvatar());
        }
        stmt.bindLong(11, value.getId());
      }
    };
    // Compiled once and reused by destroyAll through acquire and release.
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from users";
        return _query;
      }
    };
  }

  @Override
  public void store(User item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(item);
      // Skipped if insert throws, in which case endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<User> list) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure part way through also discards
      // the users inserted before it.
      __insertionAdapterOfUser.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(User item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(List<User> list) {
    __db.beginTransaction();
    try {
      // Each user is deleted by id inside one transaction; users whose id has no row affect
      // nothing.
      __deletionAdapterOfUser.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(User item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(List<User> items) {
    __db.beginTransaction();
    try {
      // One transaction for the list: if one update aborts, the updates already applied to earlier
      // items are rolled back too.
      __updateAdapterOfUser.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is handed back even when the delete fails.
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
  public Long countAll() {
    // count(*) returns exactly one non-null row, so an empty table gives 0 and the null branches
    // below are not reached for this query.
    final String _sql = "select count(*) from users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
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
  public List<User> getAll() {
    // Sorted by name text, not by id; in SQLite's ascending order, rows with a NULL name come
    // first.
    final String _sql = "select * from users ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved by column name once, before the loop, so the column order of select *
      // does not matter; a missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfOverdraft = _cursor.getColumnIndexOrThrow("overdraft");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currency_code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      // Capacity comes from the cursor's row count; an empty table returns an empty list, not
      // null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final double _tmpOverdraft;
        _tmpOverdraft = _cursor.getDouble(_cursorIndexOfOverdraft);
        _item.setOverdraft(_tmpOverdraft);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final String _tmpCurrency_code;
        _tmpCurrency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
        _item.setCurrency_code(_tmpCurrency_code);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User findById(long id) {
    // id is bound as a long, so there is no null argument case; an id with no row returns null.
    final String _sql = "select * from users where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfOverdraft = _cursor.getColumnIndexOrThrow("overdraft");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currency_code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final User _result;
      // Only the first row is mapped; no row leaves the result null.
      if(_cursor.moveToFirst()) {
        _result = new User();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _result.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final double _tmpOverdraft;
        _tmpOverdraft = _cursor.getDouble(_cursorIndexOfOverdraft);
        _result.setOverdraft(_tmpOverdraft);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final String _tmpCurrency_code;
        _tmpCurrency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
        _result.setCurrency_code(_tmpCurrency_code);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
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
  public User findByName(String name) {
    // The name is the whole LIKE pattern, so the caller adds wildcards: "ann%" matches "Anna" and
    // "Annette", since SQLite's LIKE ignores ASCII case. Rows are sorted by name and only the
    // first is returned, so that call yields Anna. A null name binds NULL, matches nothing, and
    // the method returns null.
    final String _sql = "select * from users where name LIKE ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfOverdraft = _cursor.getColumnIndexOrThrow("overdraft");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currency_code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = new User();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _result.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final double _tmpOverdraft;
        _tmpOverdraft = _cursor.getDouble(_cursorIndexOfOverdraft);
        _result.setOverdraft(_tmpOverdraft);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final String _tmpCurrency_code;
        _tmpCurrency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
        _result.setCurrency_code(_tmpCurrency_code);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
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
  public List<User> findByKeyword(String keyword) {
    // One keyword is tested against both name and phone, and a row matching either appears once in
    // the result. For example, "%55%" finds users whose phone contains 55 as well as any whose
    // name contains it.
    final String _sql = "select * from users WHERE name LIKE ? OR phone LIKE ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null keyword binds NULL to both placeholders, and LIKE NULL is never true, so the result
    // is an empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Moves to the second placeholder so the same keyword is bound again for the phone test;
    // without it the phone comparison would have no value bound.
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfErpCode = _cursor.getColumnIndexOrThrow("erp_code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfOverdraft = _cursor.getColumnIndexOrThrow("overdraft");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currency_code");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      // Sized from the cursor's row count; no match gives an empty list rather than null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpErp_code;
        _tmpErp_code = _cursor.getString(_cursorIndexOfErpCode);
        _item.setErp_code(_tmpErp_code);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final double _tmpOverdraft;
        _tmpOverdraft = _cursor.getDouble(_cursorIndexOfOverdraft);
        _item.setOverdraft(_tmpOverdraft);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final String _tmpCurrency_code;
        _tmpCurrency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
        _item.setCurrency_code(_tmpCurrency_code);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        _result.add(_item);
      }
      // Users come back in name order, each row copied into its own new User.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
