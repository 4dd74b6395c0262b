/*
 * Lists stock cart lines with name, slot and quantity, plus four controls per row. Tapping the
 * row, plus, minus or delete passes the line at the row's bind-time position to the matching
 * OnItemClickListener callback. The adapter never changes a quantity or removes a line itself; the
 * host has to update the list and notify the adapter for the row to change.
 */
package net.dortato.zainmalonga.digibox_pos_phone.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockCartItem;
import net.dortato.zainmalonga.digibox_pos_phone.R;

/**
 * Adapter affichant les articles du panier de stock dans un RecyclerView.
 */
public class AdapterStockCartItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor's argument, so the adapter shares the caller's list rather than
     * holding its own copy.
     */
    private List<StockCartItem> items = new ArrayList<>();

    private Context ctx;
    /**
     * Stays null until setOnItemClickListener; each control checks it, so taps before that are
     * ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * One callback per row control; each receives the cart line read from the list when the tap
     * happens.
     */
    public interface OnItemClickListener {
        void deleteItem(StockCartItem obj);
        void incrementItem(StockCartItem obj);
        void decrementItem(StockCartItem obj);
        void setItemQuantity(StockCartItem obj);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterStockCartItem(Context context, List<StockCartItem> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView image;
        public TextView name;
        public TextView slot;
        public TextView qty;
        /**
         * Private, yet onBindViewHolder can still reach it because the holder is an inner class of
         * the adapter.
         */
        private ImageButton delete;
        private ImageButton btnPlus;
        private ImageButton btnMinus;

        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            image = (ImageView) v.findViewById(R.id.image);
            name = (TextView) v.findViewById(R.id.name);
            slot = (TextView) v.findViewById(R.id.slot);
            qty = (TextView) v.findViewById(R.id.qty);
            delete = (ImageButton) v.findViewById(R.id.delete);
            btnPlus = (ImageButton) v.findViewById(R.id.btnPlus);
            btnMinus = (ImageButton) v.findViewById(R.id.btnMinus);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stock_cart_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final StockCartItem item = items.get(position);
            // Tapping anywhere on the row asks the host to set the quantity directly, while plus
            // and minus request single-step changes.
            view.lyt_parent.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.setItemQuantity(items.get(position));
                }
            });
            view.btnPlus.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.incrementItem(items.get(position));
                }
            });
            view.btnMinus.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.decrementItem(items.get(position));
                }
            });
            view.delete.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.deleteItem(items.get(position));
                }
            });
            view.name.setText(item.getName());
            view.slot.setText(item.getSlot_number());
            // The quantity is formatted in the default locale after the "Qté:" label, so 3 shows
            // as "Qté: 3".
            view.qty.setText(String.format("Qté: %s", NumberFormat.getInstance().format(item.getQuantity())));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
