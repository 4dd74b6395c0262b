/*
 * Stores and reads Client rows in the `clients` SQLite table through Room's database handle. The
 * constructor builds three adapters and one shared statement: insert-or-replace, delete by id,
 * update by id, and delete-all. Every write method runs its adapter or statement inside a
 * transaction that commits only when no exception escapes. Every read method runs a query, looks
 * up each column index by name once, and copies each row into a new Client through its setters,
 * turning the 0/1 integers back into booleans. All readers close the cursor and release the pooled
 * query in finally blocks. Adding a column means editing both SQL strings, their bind positions
 * and all four row readers together.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;

/**
 * Implements ClientDao with hand-written SQL against the `clients` table; every public method
 * talks to the database through the single RoomDatabase passed in, and no state other than these
 * prepared helpers is kept between calls.
 */
public class ClientDao_Impl implements ClientDao {
  /**
   * Database handle shared by all adapters and queries; it supplies transactions, compiled
   * statements and cursors, and outlives any single call.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Client with INSERT OR REPLACE; the compiled statement is cached inside the
   * adapter and reused across calls and across the items of a list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfClient;

  /**
   * Removes rows by id only; every other field of the Client passed in is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfClient;

  /**
   * Rewrites all 32 columns of the row whose id matches the Client passed in, binding 33 values
   * per call.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfClient;

  /**
   * Holds the compiled delete-all statement so repeated destroyAll calls can reuse it instead of
   * compiling the SQL each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDestroyAll;

  /**
   * Only builds the helper objects here; their SQL is compiled on first use, when a statement is
   * acquired, so constructing the DAO does no database work.
   */
  public ClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClient = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 32 placeholders fix the bind positions used below: position 1 is
        // id, position 32 is expiry_date. On a uniqueness conflict, such as an existing row with
        // the same key, SQLite deletes the old row and writes this one instead of failing.
        return "INSERT OR REPLACE INTO `clients`(`id`,`code`,`name`,`invoice_name`,`invoice_currency`,`default_customer_erp_code`,`sms_name`,`phone`,`contact_phones`,`email`,`facebook`,`twitter`,`instagram`,`website`,`description`,`avatar`,`avatar_base64`,`type`,`type_name`,`rccm`,`niu`,`is_dealer`,`is_pilot`,`can_do_momo`,`commission_rate`,`momo_partner_commission_rate`,`licencing`,`address_line`,`lat`,`lng`,`is_active`,`expiry_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // The id is read through a primitive getter and bound as a long with no null case, so
        // every inserted row carries an explicit id value.
        stmt.bindLong(1, value.getId());
        // Nullable text fields are bound through bindNull when absent and bindString otherwise;
        // this pattern repeats for positions 2 to 21, 27, 28 and 32, and keeps a null field stored
        // as SQL NULL so the readers give it back as null.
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
        if (value.getInvoice_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInvoice_name());
        }
        if (value.getInvoice_currency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInvoice_currency());
        }
        if (value.getDefault_customer_erp_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefault_customer_erp_code());
        }
        if (value.getSms_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSms_name());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getContact_phones() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContact_phones());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmail());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFacebook());
        }
        if (value.getTwitter() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTwitter());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInstagram());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWebsite());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAvatar());
        }
        if (value.getAvatar_base64() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAvatar_base64());
        }
        if (value.getType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getType());
        }
        if (value.getType_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getType_name());
        }
        if (value.getRccm() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRccm());
        }
        if (value.getNiu() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNiu());
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0, so a dealer Client puts
        // 1 at position 22. The readers decode them with a non-zero test.
        _tmp = value.isIs_dealer() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_pilot() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCan_do_momo() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        // Both rates and, further down, lat and lng come from primitive getters and are bound as
        // doubles with no null branch, so these columns are always written with a number.
        stmt.bindDouble(25, value.getCommission_rate());
        stmt.bindDouble(26, value.getMomo_partner_commission_rate());
        if (value.getLicencing() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLicencing());
        }
        if (value.getAddress_line() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAddress_line());
        }
        stmt.bindDouble(29, value.getLat());
        stmt.bindDouble(30, value.getLng());
        final int _tmp_3;
        _tmp_3 = value.isIs_active() ? 1 : 0;
        stmt.bindLong(31, _tmp_3);
        // expiry_date is kept as text exactly as the getter returns it; no date parsing or
        // formatting happens on the way into the table.
        if (value.getExpiry_date() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getExpiry_date());
        }
      }
    };
    // The delete adapter reuses the same base type as the update adapter; its handle and
    // handleMultiple return affected-row counts, which the destroy methods here do not pass back.
    this.__deletionAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so deleting a Client whose id is not in the table removes nothing
        // and raises no error.
        return "DELETE FROM `clients` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // Only one placeholder exists, so only the id is bound; a Client built with just its id
        // set is enough to delete a row.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter binds every column again plus the key for the WHERE clause; the bind
    // order must match the SET list exactly or values will land in the wrong columns.
    this.__updateAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; because the update methods wrap this in a
        // transaction, the exception also rolls back earlier rows of the same batch. A row with no
        // matching id is left alone and no row is added.
        return "UPDATE OR ABORT `clients` SET `id` = ?,`code` = ?,`name` = ?,`invoice_name` = ?,`invoice_currency` = ?,`default_customer_erp_code` = ?,`sms_name` = ?,`phone` = ?,`contact_phones` = ?,`email` = ?,`facebook` = ?,`twitter` = ?,`instagram` = ?,`website` = ?,`description` = ?,`avatar` = ?,`avatar_base64` = ?,`type` = ?,`type_name` = ?,`rccm` = ?,`niu` = ?,`is_dealer` = ?,`is_pilot` = ?,`can_do_momo` = ?,`commission_rate` = ?,`momo_partner_commission_rate` = ?,`licencing` = ?,`address_line` = ?,`lat` = ?,`lng` = ?,`is_active` = ?,`expiry_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // Position 1 sets the id column itself; since position 33 matches on the same getter, the
        // id is written back unchanged, for example "SET id = 42 ... WHERE id = 42".
        stmt.bindLong(1, value.getId());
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
        if (value.getInvoice_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInvoice_name());
        }
        if (value.getInvoice_currency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInvoice_currency());
        }
        if (value.getDefault_customer_erp_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefault_customer_erp_code());
        }
        if (value.getSms_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSms_name());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getContact_phones() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContact_phones());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmail());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFacebook());
        }
        if (value.getTwitter() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTwitter());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInstagram());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWebsite());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAvatar());
        }
        if (value.getAvatar_base64() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAvatar_base64());
        }
        if (value.getType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getType());
        }
        if (value.getType_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getType_name());
        }
        if (value.getRccm() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRccm());
        }
        if (value.getNiu() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNiu());
        }
        final int _tmp;
        // Same 1/0 encoding as the insert binder, so an updated flag reads back identically to an
        // inserted one.
        _tmp = value.isIs_dealer() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIs_pilot() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCan_do_momo() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        stmt.bindDouble(25, value.getCommission_rate());
        stmt.bindDouble(26, value.getMomo_partner_commission_rate());
        if (value.getLicencing() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLicencing());
        }
        if (value.getAddress_line() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAddress_line());
        }
        stmt.bindDouble(29, value.getLat());
        stmt.bindDouble(30, value.getLng());
        final int _tmp_3;
        _tmp_3 = value.isIs_active() ? 1 : 0;
        stmt.bindLong(31, _tmp_3);
        if (value.getExpiry_date() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getExpiry_date());
        }
        // Position 33 is the WHERE key; it is bound from the same id as position 1, so one call
        // rewrites one existing row and never moves a row to a new id.
        stmt.bindLong(33, value.getId());
      }
    };
    // SharedSQLiteStatement hands out one cached compiled statement when it is free and a fresh
    // one otherwise; callers must give it back with release.
    this.__preparedStmtOfDestroyAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table in one statement.
        return "delete from clients";
      }
    };
  }

  @Override
  public void store(final Client item) {
    // The transaction makes the single insert all-or-nothing; if insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Runs INSERT OR REPLACE for one row; the new row id returned by the adapter is discarded.
      __insertionAdapterOfClient.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally runs on both success and failure; it commits only when the
      // success flag was set just before it.
      __db.endTransaction();
    }
  }

  @Override
  public void storeMany(final List<Client> items) {
    // One transaction covers the whole list: if the third item fails, the first two are rolled
    // back too and the table is left as it was.
    __db.beginTransaction();
    try {
      // The adapter loops over the list with one acquired statement, rebinding it per item; an
      // empty list does nothing and still commits.
      __insertionAdapterOfClient.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroy(final Client item) {
    // Wrapping a single delete in a transaction keeps it consistent with the batch methods and
    // lets it join an enclosing transaction the caller has opened.
    __db.beginTransaction();
    try {
      // Deletes by the item's id; the affected-row count is dropped, so the caller cannot tell
      // from this method whether a row existed.
      __deletionAdapterOfClient.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyMany(final List<Client> items) {
    __db.beginTransaction();
    try {
      // Each item is deleted by id in turn inside the one transaction; duplicate ids in the list
      // simply delete nothing the second time.
      __deletionAdapterOfClient.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Client item) {
    // Updates are all-or-nothing per call: an OR ABORT failure throws before
    // setTransactionSuccessful, so endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Rewrites every column of the row with this item's id; fields left null in the Client
      // overwrite stored values with NULL.
      __updateAdapterOfClient.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMany(final List<Client> items) {
    __db.beginTransaction();
    try {
      // Items are applied in list order, so if two items share an id the later one's values are
      // the ones left in the table.
      __updateAdapterOfClient.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void destroyAll() {
    // The statement is acquired before the transaction starts and must be released whatever
    // happens, which is why release sits in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDestroyAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; it is not used, and an already
      // empty table just deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the shared statement is handed back only once the
      // delete has been committed or rolled back.
      __preparedStmtOfDestroyAll.release(_stmt);
    }
  }

  @Override
  public Long countAll() {
    // The query has no arguments, so the pooled query object is acquired with zero bind slots.
    final String _sql = "select count(*) from clients";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // count(*) over a table yields one row even when the table is empty, giving 0 then; the else
      // branch maps a missing row to null.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // A SQL NULL in the single result column becomes a null Long rather than 0, keeping the
        // boxed return type able to report it.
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
  public List<Client> getAll() {
    // Rows come back sorted by name ascending; in SQLite, rows whose name is NULL sort before all
    // others in this order.
    final String _sql = "select * from clients ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each index is resolved once, before the loop, so per-row reads use fixed positions; a
      // renamed or missing column makes getColumnIndexOrThrow throw here, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfInvoiceName = _cursor.getColumnIndexOrThrow("invoice_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDefaultCustomerErpCode = _cursor.getColumnIndexOrThrow("default_customer_erp_code");
      final int _cursorIndexOfSmsName = _cursor.getColumnIndexOrThrow("sms_name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfContactPhones = _cursor.getColumnIndexOrThrow("contact_phones");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
      final int _cursorIndexOfTwitter = _cursor.getColumnIndexOrThrow("twitter");
      final int _cursorIndexOfInstagram = _cursor.getColumnIndexOrThrow("instagram");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("type_name");
      final int _cursorIndexOfRccm = _cursor.getColumnIndexOrThrow("rccm");
      final int _cursorIndexOfNiu = _cursor.getColumnIndexOrThrow("niu");
      final int _cursorIndexOfIsDealer = _cursor.getColumnIndexOrThrow("is_dealer");
      final int _cursorIndexOfIsPilot = _cursor.getColumnIndexOrThrow("is_pilot");
      final int _cursorIndexOfCanDoMomo = _cursor.getColumnIndexOrThrow("can_do_momo");
      final int _cursorIndexOfCommissionRate = _cursor.getColumnIndexOrThrow("commission_rate");
      final int _cursorIndexOfMomoPartnerCommissionRate = _cursor.getColumnIndexOrThrow("momo_partner_commission_rate");
      final int _cursorIndexOfLicencing = _cursor.getColumnIndexOrThrow("licencing");
      final int _cursorIndexOfAddressLine = _cursor.getColumnIndexOrThrow("address_line");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
      // The list is sized from the cursor's row count, so an empty table yields an empty, non-null
      // list.
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop when
      // rows run out; every row becomes a new Client.
      while(_cursor.moveToNext()) {
        final Client _item;
        _item = new Client();
        final long _tmpId;
        // The id column is read as a primitive long, matching the way the binders always write it
        // as a long.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // Text columns are copied straight into the setters, so values stored as NULL by the
        // binders come back as null fields.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpInvoice_name;
        _tmpInvoice_name = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoice_name(_tmpInvoice_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _item.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDefault_customer_erp_code;
        _tmpDefault_customer_erp_code = _cursor.getString(_cursorIndexOfDefaultCustomerErpCode);
        _item.setDefault_customer_erp_code(_tmpDefault_customer_erp_code);
        final String _tmpSms_name;
        _tmpSms_name = _cursor.getString(_cursorIndexOfSmsName);
        _item.setSms_name(_tmpSms_name);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpContact_phones;
        _tmpContact_phones = _cursor.getString(_cursorIndexOfContactPhones);
        _item.setContact_phones(_tmpContact_phones);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpFacebook;
        _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
        _item.setFacebook(_tmpFacebook);
        final String _tmpTwitter;
        _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
        _item.setTwitter(_tmpTwitter);
        final String _tmpInstagram;
        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        _item.setInstagram(_tmpInstagram);
        final String _tmpWebsite;
        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        _item.setWebsite(_tmpWebsite);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpType_name;
        _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        _item.setType_name(_tmpType_name);
        final String _tmpRccm;
        _tmpRccm = _cursor.getString(_cursorIndexOfRccm);
        _item.setRccm(_tmpRccm);
        final String _tmpNiu;
        _tmpNiu = _cursor.getString(_cursorIndexOfNiu);
        _item.setNiu(_tmpNiu);
        final boolean _tmpIs_dealer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDealer);
        // Any non-zero stored value decodes as true, so 1 from the binders gives true and 0 gives
        // false.
        _tmpIs_dealer = _tmp != 0;
        _item.setIs_dealer(_tmpIs_dealer);
        final boolean _tmpIs_pilot;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPilot);
        _tmpIs_pilot = _tmp_1 != 0;
        _item.setIs_pilot(_tmpIs_pilot);
        final boolean _tmpCan_do_momo;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanDoMomo);
        _tmpCan_do_momo = _tmp_2 != 0;
        _item.setCan_do_momo(_tmpCan_do_momo);
        final double _tmpCommission_rate;
        // Rates and coordinates are read with getDouble, mirroring bindDouble on the write side,
        // so values survive a round trip as doubles.
        _tmpCommission_rate = _cursor.getDouble(_cursorIndexOfCommissionRate);
        _item.setCommission_rate(_tmpCommission_rate);
        final double _tmpMomo_partner_commission_rate;
        _tmpMomo_partner_commission_rate = _cursor.getDouble(_cursorIndexOfMomoPartnerCommissionRate);
        _item.setMomo_partner_commission_rate(_tmpMomo_partner_commission_rate);
        final String _tmpLicencing;
        _tmpLicencing = _cursor.getString(_cursorIndexOfLicencing);
        _item.setLicencing(_tmpLicencing);
        final String _tmpAddress_line;
        _tmpAddress_line = _cursor.getString(_cursorIndexOfAddressLine);
        _item.setAddress_line(_tmpAddress_line);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final boolean _tmpIs_active;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp_3 != 0;
        _item.setIs_active(_tmpIs_active);
        final String _tmpExpiry_date;
        _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
        _item.setExpiry_date(_tmpExpiry_date);
        // The item is added only after all 32 fields are set, so the list never holds a partly
        // filled Client.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on every path, including an
      // exception thrown while reading a row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Client findById(final long id) {
    // One bind slot for the id; binding it as a long matches how ids are written.
    final String _sql = "select * from clients where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, as in SQL placeholders, not 0.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfInvoiceName = _cursor.getColumnIndexOrThrow("invoice_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDefaultCustomerErpCode = _cursor.getColumnIndexOrThrow("default_customer_erp_code");
      final int _cursorIndexOfSmsName = _cursor.getColumnIndexOrThrow("sms_name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfContactPhones = _cursor.getColumnIndexOrThrow("contact_phones");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
      final int _cursorIndexOfTwitter = _cursor.getColumnIndexOrThrow("twitter");
      final int _cursorIndexOfInstagram = _cursor.getColumnIndexOrThrow("instagram");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("type_name");
      final int _cursorIndexOfRccm = _cursor.getColumnIndexOrThrow("rccm");
      final int _cursorIndexOfNiu = _cursor.getColumnIndexOrThrow("niu");
      final int _cursorIndexOfIsDealer = _cursor.getColumnIndexOrThrow("is_dealer");
      final int _cursorIndexOfIsPilot = _cursor.getColumnIndexOrThrow("is_pilot");
      final int _cursorIndexOfCanDoMomo = _cursor.getColumnIndexOrThrow("can_do_momo");
      final int _cursorIndexOfCommissionRate = _cursor.getColumnIndexOrThrow("commission_rate");
      final int _cursorIndexOfMomoPartnerCommissionRate = _cursor.getColumnIndexOrThrow("momo_partner_commission_rate");
      final int _cursorIndexOfLicencing = _cursor.getColumnIndexOrThrow("licencing");
      final int _cursorIndexOfAddressLine = _cursor.getColumnIndexOrThrow("address_line");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
      final Client _result;
      // moveToFirst only reads the first matching row; if several rows shared the id, the rest
      // would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new Client();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpInvoice_name;
        _tmpInvoice_name = _cursor.getString(_cursorIndexOfInvoiceName);
        _result.setInvoice_name(_tmpInvoice_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _result.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDefault_customer_erp_code;
        _tmpDefault_customer_erp_code = _cursor.getString(_cursorIndexOfDefaultCustomerErpCode);
        _result.setDefault_customer_erp_code(_tmpDefault_customer_erp_code);
        final String _tmpSms_name;
        _tmpSms_name = _cursor.getString(_cursorIndexOfSmsName);
        _result.setSms_name(_tmpSms_name);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final String _tmpContact_phones;
        _tmpContact_phones = _cursor.getString(_cursorIndexOfContactPhones);
        _result.setContact_phones(_tmpContact_phones);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpFacebook;
        _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
        _result.setFacebook(_tmpFacebook);
        final String _tmpTwitter;
        _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
        _result.setTwitter(_tmpTwitter);
        final String _tmpInstagram;
        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        _result.setInstagram(_tmpInstagram);
        final String _tmpWebsite;
        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        _result.setWebsite(_tmpWebsite);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _result.setAvatar_base64(_tmpAvatar_base64);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpType_name;
        _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        _result.setType_name(_tmpType_name);
        final String _tmpRccm;
        _tmpRccm = _cursor.getString(_cursorIndexOfRccm);
        _result.setRccm(_tmpRccm);
        final String _tmpNiu;
        _tmpNiu = _cursor.getString(_cursorIndexOfNiu);
        _result.setNiu(_tmpNiu);
        final boolean _tmpIs_dealer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDealer);
        _tmpIs_dealer = _tmp != 0;
        _result.setIs_dealer(_tmpIs_dealer);
        final boolean _tmpIs_pilot;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPilot);
        _tmpIs_pilot = _tmp_1 != 0;
        _result.setIs_pilot(_tmpIs_pilot);
        final boolean _tmpCan_do_momo;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanDoMomo);
        _tmpCan_do_momo = _tmp_2 != 0;
        _result.setCan_do_momo(_tmpCan_do_momo);
        final double _tmpCommission_rate;
        _tmpCommission_rate = _cursor.getDouble(_cursorIndexOfCommissionRate);
        _result.setCommission_rate(_tmpCommission_rate);
        final double _tmpMomo_partner_commission_rate;
        _tmpMomo_partner_commission_rate = _cursor.getDouble(_cursorIndexOfMomoPartnerCommissionRate);
        _result.setMomo_partner_commission_rate(_tmpMomo_partner_commission_rate);
        final String _tmpLicencing;
        _tmpLicencing = _cursor.getString(_cursorIndexOfLicencing);
        _result.setLicencing(_tmpLicencing);
        final String _tmpAddress_line;
        _tmpAddress_line = _cursor.getString(_cursorIndexOfAddressLine);
        _result.setAddress_line(_tmpAddress_line);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final boolean _tmpIs_active;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp_3 != 0;
        _result.setIs_active(_tmpIs_active);
        final String _tmpExpiry_date;
        _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
        _result.setExpiry_date(_tmpExpiry_date);
      } else {
        // No row with that id gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Client> findByKeywordAndType(String keyword, int isDealer) {
    // Filters by both a name pattern and the dealer flag, then sorts by name like getAll.
    final String _sql = "select * from clients WHERE name LIKE ? AND is_dealer = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The keyword is used as the LIKE pattern as given, with no wildcards added here; the caller
    // supplies them, so "%ab%" matches any name containing "ab". SQLite's LIKE ignores case for
    // ASCII letters by default. A null keyword binds NULL, which matches no rows, giving an empty
    // list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    // isDealer is compared to the stored integer; since the binders write only 1 or 0, passing 1
    // selects dealers, 0 selects the rest, and any other number matches rows from these adapters
    // only if such values were stored another way.
    _statement.bindLong(_argIndex, isDealer);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfInvoiceName = _cursor.getColumnIndexOrThrow("invoice_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDefaultCustomerErpCode = _cursor.getColumnIndexOrThrow("default_customer_erp_code");
      final int _cursorIndexOfSmsName = _cursor.getColumnIndexOrThrow("sms_name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfContactPhones = _cursor.getColumnIndexOrThrow("contact_phones");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
      final int _cursorIndexOfTwitter = _cursor.getColumnIndexOrThrow("twitter");
      final int _cursorIndexOfInstagram = _cursor.getColumnIndexOrThrow("instagram");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("type_name");
      final int _cursorIndexOfRccm = _cursor.getColumnIndexOrThrow("rccm");
      final int _cursorIndexOfNiu = _cursor.getColumnIndexOrThrow("niu");
      final int _cursorIndexOfIsDealer = _cursor.getColumnIndexOrThrow("is_dealer");
      final int _cursorIndexOfIsPilot = _cursor.getColumnIndexOrThrow("is_pilot");
      final int _cursorIndexOfCanDoMomo = _cursor.getColumnIndexOrThrow("can_do_momo");
      final int _cursorIndexOfCommissionRate = _cursor.getColumnIndexOrThrow("commission_rate");
      final int _cursorIndexOfMomoPartnerCommissionRate = _cursor.getColumnIndexOrThrow("momo_partner_commission_rate");
      final int _cursorIndexOfLicencing = _cursor.getColumnIndexOrThrow("licencing");
      final int _cursorIndexOfAddressLine = _cursor.getColumnIndexOrThrow("address_line");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
      // Same row-to-Client copy as getAll; only the WHERE filter differs, so column changes must
      // be made in this reader as well.
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Client _item;
        _item = new Client();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpInvoice_name;
        _tmpInvoice_name = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoice_name(_tmpInvoice_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _item.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDefault_customer_erp_code;
        _tmpDefault_customer_erp_code = _cursor.getString(_cursorIndexOfDefaultCustomerErpCode);
        _item.setDefault_customer_erp_code(_tmpDefault_customer_erp_code);
        final String _tmpSms_name;
        _tmpSms_name = _cursor.getString(_cursorIndexOfSmsName);
        _item.setSms_name(_tmpSms_name);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpContact_phones;
        _tmpContact_phones = _cursor.getString(_cursorIndexOfContactPhones);
        _item.setContact_phones(_tmpContact_phones);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpFacebook;
        _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
        _item.setFacebook(_tmpFacebook);
        final String _tmpTwitter;
        _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
        _item.setTwitter(_tmpTwitter);
        final String _tmpInstagram;
        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        _item.setInstagram(_tmpInstagram);
        final String _tmpWebsite;
        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        _item.setWebsite(_tmpWebsite);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpType_name;
        _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        _item.setType_name(_tmpType_name);
        final String _tmpRccm;
        _tmpRccm = _cursor.getString(_cursorIndexOfRccm);
        _item.setRccm(_tmpRccm);
        final String _tmpNiu;
        _tmpNiu = _cursor.getString(_cursorIndexOfNiu);
        _item.setNiu(_tmpNiu);
        final boolean _tmpIs_dealer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDealer);
        // The dealer flag is decoded again even though the query filtered on it, so each returned
        // Client is complete and consistent with what was asked for.
        _tmpIs_dealer = _tmp != 0;
        _item.setIs_dealer(_tmpIs_dealer);
        final boolean _tmpIs_pilot;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPilot);
        _tmpIs_pilot = _tmp_1 != 0;
        _item.setIs_pilot(_tmpIs_pilot);
        final boolean _tmpCan_do_momo;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanDoMomo);
        _tmpCan_do_momo = _tmp_2 != 0;
        _item.setCan_do_momo(_tmpCan_do_momo);
        final double _tmpCommission_rate;
        _tmpCommission_rate = _cursor.getDouble(_cursorIndexOfCommissionRate);
        _item.setCommission_rate(_tmpCommission_rate);
        final double _tmpMomo_partner_commission_rate;
        _tmpMomo_partner_commission_rate = _cursor.getDouble(_cursorIndexOfMomoPartnerCommissionRate);
        _item.setMomo_partner_commission_rate(_tmpMomo_partner_commission_rate);
        final String _tmpLicencing;
        _tmpLicencing = _cursor.getString(_cursorIndexOfLicencing);
        _item.setLicencing(_tmpLicencing);
        final String _tmpAddress_line;
        _tmpAddress_line = _cursor.getString(_cursorIndexOfAddressLine);
        _item.setAddress_line(_tmpAddress_line);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final boolean _tmpIs_active;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp_3 != 0;
        _item.setIs_active(_tmpIs_active);
        final String _tmpExpiry_date;
        _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
        _item.setExpiry_date(_tmpExpiry_date);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Client> getAllClientsByType(int isDealer) {
    // Same as findByKeywordAndType without the name filter: returns every row whose dealer flag
    // equals the argument, sorted by name.
    final String _sql = "select * from clients WHERE is_dealer = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to a long for binding; for example 1 binds 1 and selects rows
    // whose is_dealer was stored as true.
    _statement.bindLong(_argIndex, isDealer);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfInvoiceName = _cursor.getColumnIndexOrThrow("invoice_name");
      final int _cursorIndexOfInvoiceCurrency = _cursor.getColumnIndexOrThrow("invoice_currency");
      final int _cursorIndexOfDefaultCustomerErpCode = _cursor.getColumnIndexOrThrow("default_customer_erp_code");
      final int _cursorIndexOfSmsName = _cursor.getColumnIndexOrThrow("sms_name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfContactPhones = _cursor.getColumnIndexOrThrow("contact_phones");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
      final int _cursorIndexOfTwitter = _cursor.getColumnIndexOrThrow("twitter");
      final int _cursorIndexOfInstagram = _cursor.getColumnIndexOrThrow("instagram");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAvatarBase64 = _cursor.getColumnIndexOrThrow("avatar_base64");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("type_name");
      final int _cursorIndexOfRccm = _cursor.getColumnIndexOrThrow("rccm");
      final int _cursorIndexOfNiu = _cursor.getColumnIndexOrThrow("niu");
      final int _cursorIndexOfIsDealer = _cursor.getColumnIndexOrThrow("is_dealer");
      final int _cursorIndexOfIsPilot = _cursor.getColumnIndexOrThrow("is_pilot");
      final int _cursorIndexOfCanDoMomo = _cursor.getColumnIndexOrThrow("can_do_momo");
      final int _cursorIndexOfCommissionRate = _cursor.getColumnIndexOrThrow("commission_rate");
      final int _cursorIndexOfMomoPartnerCommissionRate = _cursor.getColumnIndexOrThrow("momo_partner_commission_rate");
      final int _cursorIndexOfLicencing = _cursor.getColumnIndexOrThrow("licencing");
      final int _cursorIndexOfAddressLine = _cursor.getColumnIndexOrThrow("address_line");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiry_date");
      // An argument matching no rows yields an empty list rather than null.
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Client _item;
        _item = new Client();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpInvoice_name;
        _tmpInvoice_name = _cursor.getString(_cursorIndexOfInvoiceName);
        _item.setInvoice_name(_tmpInvoice_name);
        final String _tmpInvoice_currency;
        _tmpInvoice_currency = _cursor.getString(_cursorIndexOfInvoiceCurrency);
        _item.setInvoice_currency(_tmpInvoice_currency);
        final String _tmpDefault_customer_erp_code;
        _tmpDefault_customer_erp_code = _cursor.getString(_cursorIndexOfDefaultCustomerErpCode);
        _item.setDefault_customer_erp_code(_tmpDefault_customer_erp_code);
        final String _tmpSms_name;
        _tmpSms_name = _cursor.getString(_cursorIndexOfSmsName);
        _item.setSms_name(_tmpSms_name);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpContact_phones;
        _tmpContact_phones = _cursor.getString(_cursorIndexOfContactPhones);
        _item.setContact_phones(_tmpContact_phones);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpFacebook;
        _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
        _item.setFacebook(_tmpFacebook);
        final String _tmpTwitter;
        _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
        _item.setTwitter(_tmpTwitter);
        final String _tmpInstagram;
        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        _item.setInstagram(_tmpInstagram);
        final String _tmpWebsite;
        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        _item.setWebsite(_tmpWebsite);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpAvatar_base64;
        _tmpAvatar_base64 = _cursor.getString(_cursorIndexOfAvatarBase64);
        _item.setAvatar_base64(_tmpAvatar_base64);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpType_name;
        _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        _item.setType_name(_tmpType_name);
        final String _tmpRccm;
        _tmpRccm = _cursor.getString(_cursorIndexOfRccm);
        _item.setRccm(_tmpRccm);
        final String _tmpNiu;
        _tmpNiu = _cursor.getString(_cursorIndexOfNiu);
        _item.setNiu(_tmpNiu);
        final boolean _tmpIs_dealer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDealer);
        // Non-zero means true here as in the other readers, so all four readers decode the flags
        // in the same way.
        _tmpIs_dealer = _tmp != 0;
        _item.setIs_dealer(_tmpIs_dealer);
        final boolean _tmpIs_pilot;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPilot);
        _tmpIs_pilot = _tmp_1 != 0;
        _item.setIs_pilot(_tmpIs_pilot);
        final boolean _tmpCan_do_momo;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanDoMomo);
        _tmpCan_do_momo = _tmp_2 != 0;
        _item.setCan_do_momo(_tmpCan_do_momo);
        final double _tmpCommission_rate;
        _tmpCommission_rate = _cursor.getDouble(_cursorIndexOfCommissionRate);
        _item.setCommission_rate(_tmpCommission_rate);
        final double _tmpMomo_partner_commission_rate;
        _tmpMomo_partner_commission_rate = _cursor.getDouble(_cursorIndexOfMomoPartnerCommissionRate);
        _item.setMomo_partner_commission_rate(_tmpMomo_partner_commission_rate);
        final String _tmpLicencing;
        _tmpLicencing = _cursor.getString(_cursorIndexOfLicencing);
        _item.setLicencing(_tmpLicencing);
        final String _tmpAddress_line;
        _tmpAddress_line = _cursor.getString(_cursorIndexOfAddressLine);
        _item.setAddress_line(_tmpAddress_line);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final boolean _tmpIs_active;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp_3 != 0;
        _item.setIs_active(_tmpIs_active);
        final String _tmpExpiry_date;
        _tmpExpiry_date = _cursor.getString(_cursorIndexOfExpiryDate);
        _item.setExpiry_date(_tmpExpiry_date);
        // Rows are appended in cursor order, so the list keeps the name-ascending order from the
        // query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors the other readers: the cursor is closed first, then the pooled query is
      // released for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
