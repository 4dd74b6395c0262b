/*
 * Wraps one inventory record together with two double quantities, overhead and missing, stored as
 * given. Nothing here computes them from the inventory, so all three hold whatever was set, or 0.0
 * and null when unset.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerInventory;

public class ServerInventoryItemResponse {
    private double overhead;
    private double missing;
    private ServerInventory inventory;

    public double getOverhead() {
        return overhead;
    }

    public void setOverhead(double overhead) {
        this.overhead = overhead;
    }

    public double getMissing() {
        return missing;
    }

    public void setMissing(double missing) {
        this.missing = missing;
    }

    public ServerInventory getInventory() {
        return inventory;
    }

    public void setInventory(ServerInventory inventory) {
        this.inventory = inventory;
    }
}
