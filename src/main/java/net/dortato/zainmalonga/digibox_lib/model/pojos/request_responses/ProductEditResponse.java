/*
 * Holds one product together with a single product-parent link and a single product-component
 * link. Each field starts null and is stored and read unchanged through its accessor pair, so any
 * of the three may be absent.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductComponent;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.pivot.ProductParent;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;

public class ProductEditResponse {
    private Product product;
    private ProductParent product_parent;
    private ProductComponent product_component;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ProductParent getProduct_parent() {
        return product_parent;
    }

    public void setProduct_parent(ProductParent product_parent) {
        this.product_parent = product_parent;
    }

    public ProductComponent getProduct_component() {
        return product_component;
    }

    public void setProduct_component(ProductComponent product_component) {
        this.product_component = product_component;
    }
}
