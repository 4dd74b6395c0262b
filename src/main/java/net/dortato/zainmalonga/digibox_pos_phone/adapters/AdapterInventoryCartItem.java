/*
 * Shows an inventory cart's items with their name and quantity, plus buttons to raise, lower or
 * remove each one. The adapter never changes an item itself. The row tap, the plus and minus
 * buttons and the delete button each hand the item to OnItemClickListener. The implementer must
 * update the shared list and notify the adapter for a new quantity to show. With no listener set,
 * every tap is ignored.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.InventoryCartItem;
import net.dortato.zainmalonga.digibox_pos_phone.R;

public class AdapterInventoryCartItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InventoryCartItem> items = new ArrayList<>();

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    /**
     * setItemQuantity is triggered by a tap on the whole row, and the other three by their
     * matching buttons.
     */
    public interface OnItemClickListener {
        void incrementItem(InventoryCartItem item);
        void decrementItem(InventoryCartItem item);
        void deleteItem(InventoryCartItem item);
        void setItemQuantity(InventoryCartItem item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView image;
        public TextView name;
        public TextView qty;
        private ImageButton delete;
        private ImageButton btnPlus;
        private ImageButton btnMinus;


        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            image = (ImageView) v.findViewById(R.id.image);
            name = (TextView) v.findViewById(R.id.name);
            qty = (TextView) v.findViewById(R.id.qty);
            delete = (ImageButton) v.findViewById(R.id.delete);
            btnPlus = (ImageButton) v.findViewById(R.id.btnPlus);
            btnMinus = (ImageButton) v.findViewById(R.id.btnMinus);
        }
    }

    /**
     * The caller's list is stored, not copied, so it must be non-null for getItemCount and stays
     * in step with whatever the host changes in it.
     */
    public AdapterInventoryCartItem(Context context, List<InventoryCartItem> items) {
        this.items = items;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since the
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_inventory_cart_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            final InventoryCartItem item = items.get(position);

            // Each listener fetches the item again with the position captured when the row was
            // bound.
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
            // The quantity is formatted with the default-locale NumberFormat after a "Qté: "
            // prefix. In an English locale a quantity of 3 shows "Qté: 3" and 1200 shows "Qté:
            // 1,200".
            view.qty.setText(String.format("Qté: %s", NumberFormat.getInstance().format(item.getQuantity())));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
