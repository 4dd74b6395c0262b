/*
 * Wraps a Product together with a currency code for a search suggestion list, showing the
 * product's name with its price in that currency.
 */
package net.dortato.zainmalonga.digibox_lib.utils;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;

@SuppressLint("ParcelCreator")
public class SalableProductSearchSuggestion implements SearchSuggestion {

    private Product product;
    /**
     * Set only in the constructor; a product swapped in through setProduct is still shown in this
     * currency.
     */
    private String currencyCode;

    public SalableProductSearchSuggestion(Product posProduct, String currencyCode) {
        this.product = posProduct;
        this.currencyCode = currencyCode;
    }

    @Override
    public String getBody() {
        // Built at each call from the current product, so the label follows setProduct.
        return this.product.getNameWithPrice(currencyCode);
    }

    @Override
    public int describeContents() {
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

    public void setProduct(Product posProduct) {
        this.product = posProduct;
    }
}
