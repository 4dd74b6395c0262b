/*
 * Upserts ClientType rows into client_types and empties that table, using two Room helpers built
 * once in the constructor. store and storeMany share one INSERT OR REPLACE adapter, and destroyAll
 * borrows a reusable compiled delete statement.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.dao.remote;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.ClientType;

/**
 * Room implementation of ClientTypeDao for the client_types table. Each write runs in its own
 * transaction, and each read closes its cursor and releases its query in finally.
 */
@SuppressWarnings("unchecked")
public class ClientTypeDao_Impl implements ClientTypeDao {
  private final RoomDatabase __db;

  /**
   * Compiled once for this DAO and reused; each insert call binds the entity and executes the
   * statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfClientType;

  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  public ClientTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClientType = new EntityInsertionAdapter<ClientType>(__db) {
      @Override
      public String createQuery() {
        // Bind indexes 1 to 3 follow this column order, so adding a column means changing this SQL
        // and bind together.
        return "INSERT OR REPLACE INTO `client_types`(`id`,`code`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClientType value) {
        stmt.bindLong(1, value.getId());
        // A null code or name is stored as SQL NULL, because bindString does not accept null.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from client_types";
        return _query;
      }
    };
  }

  @Override
  public void store(ClientType item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfClientType.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(List<ClientType> items) {
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any item rolls back every
      // item of the list.
      __insertionAdapterOfClientType.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is handed back even if the delete throws.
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
}
