package net.dortato.zainmalonga.digibox_lib.model.room.entities.remote;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity for a cash movement motive. code goes into an e-order's journal_type and name is
 * what the motive list shows.
 */
@Entity(tableName = EOrderTransactionFamily.TABLE_NAME)
public class EOrderTransactionFamily {

    public static final String TABLE_NAME = "e_order_transaction_families";

    @PrimaryKey
    private long id;

    private String code;
    private String name;

    // Room and Gson need this no-argument constructor to build the rows and objects they read.
    public EOrderTransactionFamily() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
