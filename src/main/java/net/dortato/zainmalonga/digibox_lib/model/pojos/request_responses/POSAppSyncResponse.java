/*
 * Carries the collections a point-of-sale sync returns: customers as User records, products with
 * their parent and component links, warehouses, terminals, and two kinds of transaction families.
 * Each list starts as an empty ArrayList, so a response whose lists were never set returns empty
 * lists rather than null. Getters return the stored list itself and setters keep the reference
 * passed in, so no copying happens in either direction.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductComponent;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductParent;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.EOrderTransactionFamily;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.StockTransactionFamily;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Terminal;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;

public class POSAppSyncResponse {

    /**
     * Customers are held as User entities, not as a separate customer type.
     */
    private List<User> customers = new ArrayList<>();
    private List<Product> products = new ArrayList<>();
    /**
     * Parent and component links sit in lists apart from products, and nothing here matches them
     * to entries of products.
     */
    private List<ProductParent> product_parents  = new ArrayList<>();
    private List<ProductComponent> product_components  = new ArrayList<>();
    private List<Warehouse> warehouses  = new ArrayList<>();
    private List<Terminal> terminals  = new ArrayList<>();
    /**
     * Holds StockTransactionFamily entries, while e_order_transaction_families holds
     * EOrderTransactionFamily entries. Accessor names follow the field names, not the types.
     */
    private List<StockTransactionFamily> transaction_families  = new ArrayList<>();
    private List<EOrderTransactionFamily> e_order_transaction_families  = new ArrayList<>();

    public List<User> getCustomers() {
        return customers;
    }

    /**
     * Passing null replaces the empty default, after which getCustomers returns null; the same
     * holds for every setter in this class.
     */
    public void setCustomers(List<User> customers) {
        this.customers = customers;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<ProductParent> getProduct_parents() {
        return product_parents;
    }

    public void setProduct_parents(List<ProductParent> product_parents) {
        this.product_parents = product_parents;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<ProductComponent> getProduct_components() {
        return product_components;
    }

    public void setProduct_components(List<ProductComponent> product_components) {
        this.product_components = product_components;
    }

    public List<Warehouse> getWarehouses() {
        return warehouses;
    }

    public void setWarehouses(List<Warehouse> warehouses) {
        this.warehouses = warehouses;
    }

    public List<EOrderTransactionFamily> getE_order_transaction_families() {
        return e_order_transaction_families;
    }

    public void setE_order_transaction_families(List<EOrderTransactionFamily> e_order_transaction_families) {
        this.e_order_transaction_families = e_order_transaction_families;
    }

    public List<Terminal> getTerminals() {
        return terminals;
    }

    public void setTerminals(List<Terminal> terminals) {
        this.terminals = terminals;
    }

    public List<StockTransactionFamily> getTransaction_families() {
        return transaction_families;
    }

    public void setTransaction_families(List<StockTransactionFamily> transaction_families) {
        this.transaction_families = transaction_families;
    }
}
