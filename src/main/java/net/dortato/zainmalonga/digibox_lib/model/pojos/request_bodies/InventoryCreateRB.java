/*
 * Carries the data for creating an inventory. The constructor copies the parent inventory id,
 * code, warehouse id and narration from an Inventory entity and keeps the given cart item list.
 * The getters and setters then read or replace each value.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.InventoryCartItem;

public class InventoryCreateRB {
    private long parent_inventory_id;

    /**
     * Filled from Inventory.getCode(), so the entity's code appears here under the name
     * inventory_code.
     */
    private String inventory_code;

    private long warehouse_id;

    private String narration;


    private List<InventoryCartItem> cart_items;

    /**
     * p_inventory must be non-null. Its four values are read once, so later edits to the entity
     * are not seen here. p_cartItems is stored by reference, not copied, so later edits to that
     * list are seen.
     */
    public InventoryCreateRB(Inventory p_inventory, List<InventoryCartItem> p_cartItems) {
        this.parent_inventory_id = p_inventory.getParent_inventory_id();
        this.inventory_code = p_inventory.getCode();
        this.warehouse_id = p_inventory.getWarehouse_id();
        this.narration = p_inventory.getNarration();
        this.cart_items = p_cartItems;
    }

    public long getParent_inventory_id() {
        return parent_inventory_id;
    }

    public void setParent_inventory_id(long parent_inventory_id) {
        this.parent_inventory_id = parent_inventory_id;
    }

    public String getInventory_code() {
        return inventory_code;
    }

    public void setInventory_code(String inventory_code) {
        this.inventory_code = inventory_code;
    }

    public long getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(long warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public List<InventoryCartItem> getCart_items() {
        return cart_items;
    }

    public void setCart_items(List<InventoryCartItem> cart_items) {
        this.cart_items = cart_items;
    }
}
