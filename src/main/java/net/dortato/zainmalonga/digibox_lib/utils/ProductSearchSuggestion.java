/*
 * Wraps a Product so a FloatingSearchView suggestion list can show it, using the product's
 * toString as the shown text.
 */
package net.dortato.zainmalonga.digibox_lib.utils;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;

@SuppressLint("ParcelCreator")
public class ProductSearchSuggestion implements SearchSuggestion {

    private Product product;

    public ProductSearchSuggestion(Product Product) {
        this.product = Product;
    }

    @Override
    public String getBody() {
        // Computed on each call, so it reflects a product replaced through setProduct.
        return this.product.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0, since no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Lets the caller recover the chosen Product from the suggestion the list hands back.
     */
    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
