/*
 * Binds warehouse product reports to rows showing name and description, and hands a tapped row's
 * report to the listener the caller sets; subclasses swap the row through rowLayout and add to
 * onBindViewHolder, as AdapterProductInfoStockLineItem does.
 */
package net.dortato.zainmalonga.digibox_pos_phone.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.WarehouseProductReport;
import net.dortato.zainmalonga.digibox_pos_phone.R;

/**
 * Lists a product's components or children, one row each with the name and description.
 */
public class AdapterProductComponentAndChild extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Protected so subclasses can read the item at a position; the constructor replaces this empty
     * list with the caller's.
     */
    protected List<WarehouseProductReport> items = new ArrayList<>();
    private Context ctx;
    /**
     * May stay null, and a tap then does nothing; it can be set after rows are bound, as the click
     * handler reads it only at tap time.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void showItemDetails(WarehouseProductReport item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Keeps the caller's list itself, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    public AdapterProductComponentAndChild(Context context, List<WarehouseProductReport> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public TextView name, description;

        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            name = v.findViewById(R.id.name);
            description = v.findViewById(R.id.description);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout(), parent, false);
        return new OriginalViewHolder(v);
    }

    /**
     * The row layout: it holds lyt_parent, name and description.
     */
    protected int rowLayout() {
        return R.layout.adapter_product_component_an_child;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder always builds an OriginalViewHolder, so this branch runs; a subclass
        // calling super gets the text and click bound first.
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            // Captured at bind time, so a tap reports the item this row was last bound to, even if
            // the list changed since.
            final WarehouseProductReport item = items.get(position);
            view.name.setText(item.getName());
            view.description.setText(item.getDescription());

            view.lyt_parent.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.showItemDetails(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
