/*
 * Shows cart lines in a RecyclerView with name, unit price, quantity and line total, each amount
 * followed by the company invoice currency. Each row forwards four actions to one listener:
 * tapping the row, plus, minus and delete. Every action passes the cart item at the bound
 * position. The adapter itself never changes quantities or the list, so whoever implements the
 * listener must update the items and notify the adapter. A row's colour strip follows the item's
 * is_important flag.
 */
package net.dortato.zainmalonga.digibox_pos_phone.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.CartItem;
import net.dortato.zainmalonga.digibox_pos_phone.R;

public class AdapterCartItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CartItem> items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    /**
     * What each action does is left to the implementer. A callback is invoked only while a
     * listener is set; otherwise the tap is ignored.
     */
    public interface OnItemClickListener {
        void decrementItem(CartItem item);

        void deleteItem(CartItem item);

        void incrementItem(CartItem item);

        void setItemQuantity(CartItem item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Stores the caller's list object, not a new list, and the list must not be null since
     * getItemCount calls size on it.
     */
    public AdapterCartItem(Context context, List<CartItem> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View viewImportant, viewActive;
        public TextView unitPrice;
        public TextView qty;
        public TextView name;
        public TextView totalPrice;
        public ImageView image;
        private ImageButton delete, btnPlus, btnMinus;

        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            viewImportant = v.findViewById(R.id.viewImportant);
            viewActive = v.findViewById(R.id.viewActive);
            image = (ImageView) v.findViewById(R.id.image);
            name = (TextView) v.findViewById(R.id.name);
            unitPrice = (TextView) v.findViewById(R.id.unitPrice);
            qty = (TextView) v.findViewById(R.id.qty);
            totalPrice = (TextView) v.findViewById(R.id.totalPrice);
            delete = (ImageButton) v.findViewById(R.id.delete);
            btnPlus = (ImageButton) v.findViewById(R.id.btnPlus);
            btnMinus = (ImageButton) v.findViewById(R.id.btnMinus);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;

            final CartItem item = items.get(position);
            // A tap on the row itself maps to setItemQuantity rather than to a details view.
            view.lyt_parent.setOnClickListener(v -> {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.setItemQuantity(items.get(position));
                }
            });
            view.btnPlus.setOnClickListener(v -> {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.incrementItem(items.get(position));
                }
            });
            view.btnMinus.setOnClickListener(v -> {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.decrementItem(items.get(position));
                }
            });
            view.delete.setOnClickListener(v -> {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.deleteItem(items.get(position));
                }
            });
            view.name.setText(item.getName());
            // Read from local storage on every bind, so a change to the company's invoice currency
            // shows up the next time a row is rebound.
            final String currencyCode = AppDelegate.getInstance().getLocalStorageService().getCompany().getInvoice_currency();
            view.unitPrice.setText(String.format("P.U: %s %s", NumberFormat.getInstance().format(item.getUnit_price()), currencyCode));
            view.qty.setText(String.format("QTE: %s", NumberFormat.getInstance().format(item.getQuantity())));
            // The line total is quantity times unit price. For example, quantity 3 at unit price
            // 2.5 gives 7.5, shown as "S.TTL: 7.5" followed by the code under an English locale,
            // since the default NumberFormat keeps up to three fraction digits.
            view.totalPrice.setText(String.format("S.TTL: %s %s", NumberFormat.getInstance().format(item.getQuantity() * item.getUnit_price()), currencyCode));

            // Both views are set in each branch so a recycled row never keeps the previous item's
            // strip.
            if (item.isIs_important()) {
                view.viewImportant.setVisibility(View.VISIBLE);
                view.viewActive.setVisibility(View.GONE);
            } else {
                view.viewImportant.setVisibility(View.GONE);
                view.viewActive.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
