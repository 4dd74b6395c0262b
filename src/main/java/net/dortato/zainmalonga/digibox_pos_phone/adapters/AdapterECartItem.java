/*
 * Shows a cart's ECartItem rows in a RecyclerView, each with the item's name and its price
 * followed by the company's invoice currency. The adapter reads the list it was given directly, so
 * the caller changes that list and then notifies the adapter for the rows to update. Taps are not
 * handled here: a row tap goes to OnItemClickListener.editItem and the delete button goes to
 * deleteItem. Nothing happens on a tap while no listener is set.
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

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.ECartItem;
import net.dortato.zainmalonga.digibox_pos_phone.R;

public class AdapterECartItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ECartItem> items = new ArrayList<>();

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callbacks the hosting screen implements. The adapter only reports which item was tapped and
     * leaves editing or removal to the implementer.
     */
    public interface OnItemClickListener {
        void deleteItem(ECartItem item);
        void editItem(ECartItem item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lyt_parent;
        public ImageView image;
        public TextView name;
        public TextView price;
        private ImageButton delete;


        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            image = (ImageView) v.findViewById(R.id.image);
            name = (TextView) v.findViewById(R.id.name);
            price = (TextView) v.findViewById(R.id.price);
            delete = (ImageButton) v.findViewById(R.id.delete);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the list must not be null because
     * getItemCount calls size() on it.
     */
    public AdapterECartItem(Context context, List<ECartItem> items) {
        this.items = items;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params are resolved against the RecyclerView,
        // and false leaves attaching the view to the RecyclerView itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_e_cart_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            final ECartItem item = items.get(position);

            // The click lambda looks the item up again by the position captured at bind time
            // instead of using the local item.
            view.lyt_parent.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.editItem(items.get(position));
                }
            });

            view.delete.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.deleteItem(items.get(position));
                }
            });

            view.name.setText(item.getName());
            // Numbers use the device's default-locale NumberFormat. In an English locale a price
            // of 1500 reads "1,500", then a space and the currency, which is read from the stored
            // company on every bind.
            view.price.setText(String.format("%s %s", NumberFormat.getInstance().format(item.getPrice()),
                    AppDelegate.getInstance().getLocalStorageService().getCompany().getInvoice_currency()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
