package net.dortato.zainmalonga.digibox_lib.model.room.entities.remote;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity for a warehouse of the company, as the server sends it. Stock orders and inventories
 * keep only its id.
 */
@Entity(tableName = Warehouse.TABLE_NAME)
public class Warehouse {

    public static final String TABLE_NAME = "warehouses";

    @PrimaryKey
    private long id;

    private String erp_code;
    private String name;
    private long client_id;

    // Room and Gson need this no-argument constructor to build the rows and objects they read.
    public Warehouse() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getErp_code() {
        return erp_code;
    }

    public void setErp_code(String erp_code) {
        this.erp_code = erp_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getClient_id() {
        return client_id;
    }

    public void setClient_id(long client_id) {
        this.client_id = client_id;
    }
}
