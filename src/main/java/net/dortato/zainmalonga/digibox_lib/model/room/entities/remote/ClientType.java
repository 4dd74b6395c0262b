package net.dortato.zainmalonga.digibox_lib.model.room.entities.remote;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity for a kind of company, a code and its display name, as the server sends it.
 */
@Entity(tableName = ClientType.TABLE_NAME)
public class ClientType {

    public static final String TABLE_NAME = "client_types";

    @PrimaryKey
    private long id;

    private String code;
    private String name;

    // Room and Gson need this no-argument constructor to build the rows and objects they read.
    public ClientType() {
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
