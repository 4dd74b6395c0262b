/*
 * Carries the data for creating a stock order. The constructor copies the code, source and
 * destination warehouse ids, type, journal type and narration from a StockOrder entity and keeps
 * the given StockCartItem list. The getters and setters then read or replace each value. No
 * no-argument constructor is declared, so every instance starts from an entity.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockCartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockOrder;

public class StockOrderCreateRB {
    /**
     * Taken from StockOrder.getCode() and carried under the name stock_order_code.
     */
    private String stock_order_code;

    private long warehouse_id;

    /**
     * Stored separately from warehouse_id, and nothing here compares the two, so equal ids pass
     * through unchanged.
     */
    private long destination_warehouse_id;

    private String type;

    private String journal_type;

    private String narration;

    private List<StockCartItem> cart_items;

    /**
     * p_stockOrder must be non-null, or the first getter call throws a NullPointerException. Its
     * values are read once, so later edits to the entity are not seen. The p_cartItems list is
     * kept by reference, so edits to it are seen.
     */
    public StockOrderCreateRB(StockOrder p_stockOrder, List<StockCartItem> p_cartItems) {
        this.stock_order_code = p_stockOrder.getCode();
        this.warehouse_id = p_stockOrder.getWarehouse_id();
        this.destination_warehouse_id = p_stockOrder.getDestination_warehouse_id();
        this.type = p_stockOrder.getType();
        this.journal_type = p_stockOrder.getJournal_type();
        this.narration = p_stockOrder.getNarration();
        this.cart_items = p_cartItems;
    }

    public String getStock_order_code() {
        return stock_order_code;
    }

    public void setStock_order_code(String stock_order_code) {
        this.stock_order_code = stock_order_code;
    }

    public long getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(long warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public long getDestination_warehouse_id() {
        return destination_warehouse_id;
    }

    public void setDestination_warehouse_id(long destination_warehouse_id) {
        this.destination_warehouse_id = destination_warehouse_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJournal_type() {
        return journal_type;
    }

    public void setJournal_type(String journal_type) {
        this.journal_type = journal_type;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public List<StockCartItem> getCart_items() {
        return cart_items;
    }

    public void setCart_items(List<StockCartItem> cart_items) {
        this.cart_items = cart_items;
    }
}
