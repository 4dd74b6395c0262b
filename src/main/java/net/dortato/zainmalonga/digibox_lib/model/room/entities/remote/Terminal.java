/*
 * Holds one terminal row as a plain bean: Room and Gson fill the private fields through the
 * no-argument constructor and the accessors below, and the document's sync test reads name and
 * is_active back from the server's answer.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.entities.remote;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity for a POS terminal, as the server sends it in the sync data. The id is the server's,
 * so rows keep it. warehouse_id and warehouse_name name the warehouse the terminal sells from.
 */
@Entity(tableName = Terminal.TABLE_NAME)
public class Terminal {

    public static final String TABLE_NAME = "terminals";

    /**
     * autoGenerate is not set, so the stored key is whatever the setter or the parsed data put in
     * id; an object never given one keeps 0.
     */
    @PrimaryKey
    private long id;

    private String code;
    private String erp_code;
    private String model;
    private String name;
    private String phone;
    private boolean is_active;
    private boolean is_print_draft;
    private boolean is_strict_overdraft;
    private boolean is_can_delete_orders;
    /**
     * Kept as the text received; nothing here parses or compares it as a date.
     */
    private String expiry_date;
    private long client_id;
    private long warehouse_id;
    private String warehouse_name;

    // Room and Gson need this no-argument constructor to build the rows and objects they read.
    public Terminal() {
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

    public String getErp_code() {
        return erp_code;
    }

    public void setErp_code(String erp_code) {
        this.erp_code = erp_code;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Room reaches each private field through accessors it finds by name, so a field and its
     * getter and setter must be renamed together.
     */
    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public boolean isIs_print_draft() {
        return is_print_draft;
    }

    public void setIs_print_draft(boolean is_print_draft) {
        this.is_print_draft = is_print_draft;
    }

    public boolean isIs_strict_overdraft() {
        return is_strict_overdraft;
    }

    public void setIs_strict_overdraft(boolean is_strict_overdraft) {
        this.is_strict_overdraft = is_strict_overdraft;
    }

    public boolean isIs_can_delete_orders() {
        return is_can_delete_orders;
    }

    public void setIs_can_delete_orders(boolean is_can_delete_orders) {
        this.is_can_delete_orders = is_can_delete_orders;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public long getClient_id() {
        return client_id;
    }

    public void setClient_id(long client_id) {
        this.client_id = client_id;
    }

    public long getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(long warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }
}
