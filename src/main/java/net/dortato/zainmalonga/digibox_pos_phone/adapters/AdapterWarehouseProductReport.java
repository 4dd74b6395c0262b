/*
 * Lists product report entries, each flagged as alert or not, and passes user actions to a
 * listener that the host registers. onBindViewHolder shows exactly one of two status views based
 * on the alert flag and sets the name and description. It also makes both the row and its more
 * button open a popup menu. The menu's produce, adjust and latest transactions entries call
 * produceItem, adjustItem and showItemDetails. No tap reaches the listener without going through
 * that menu, and nothing opens while no listener is set.
 */
package net.dortato.zainmalonga.digibox_pos_phone.adapters;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.WarehouseProductReport;
import net.dortato.zainmalonga.digibox_pos_phone.R;

public class AdapterWarehouseProductReport extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list by reference, so getItemCount follows
     * that list.
     */
    private List<WarehouseProductReport> items = new ArrayList<>();

    private Context ctx;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void showItemDetails(WarehouseProductReport item);

        void produceItem(WarehouseProductReport item);

        void adjustItem(WarehouseProductReport warehouseProductReport);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterWarehouseProductReport(Context context, List<WarehouseProductReport> items) {
        this.items = items;
        ctx = context;
    }

    /**
     * image is looked up here but not set by onBindViewHolder, so it keeps whatever the layout
     * gives it.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View viewActive;
        public View viewExpired;
        public ImageButton more;
        public ImageView image;
        public TextView name;
        public TextView description;

        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            viewActive = v.findViewById(R.id.viewActive);
            viewExpired = v.findViewById(R.id.viewExpired);
            more = v.findViewById(R.id.more);
            image = v.findViewById(R.id.image);
            name = v.findViewById(R.id.name);
            description = v.findViewById(R.id.description);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_warehouse_product_report, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            final WarehouseProductReport item = items.get(position);

            // Both views are set on every bind, so a recycled row never shows both markers or
            // neither.
            if (item.isIs_alert()) {
                view.viewExpired.setVisibility(View.VISIBLE);
                view.viewActive.setVisibility(View.GONE);
            } else {
                view.viewExpired.setVisibility(View.GONE);
                view.viewActive.setVisibility(View.VISIBLE);
            }

            view.name.setText(item.getName());
            view.description.setText(item.getDescription());

            view.lyt_parent.setOnClickListener((View v) -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, item);
                }
            });

            view.more.setOnClickListener((View v) -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Anchors a popup from menu_warehouse_report_item at the tapped view. The listener is checked
     * again for each choice because it can change while the menu is open.
     */
    private void onMoreButtonClick(final View view, final WarehouseProductReport warehouseProductReport) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
            switch (item.getItemId()) {

                case R.id.action_produce:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.produceItem(warehouseProductReport);
                    }
                    break;
                case R.id.action_adjust:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.adjustItem(warehouseProductReport);
                    }
                    break;
                // The latest transactions entry reports through showItemDetails instead of a
                // callback of its own.
                case R.id.action_latest_trx:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.showItemDetails(warehouseProductReport);
                    }
                    break;

            }
            // Returning true marks every click as handled, including ids that have no case.
            return true;
        });
        popupMenu.inflate(R.menu.menu_warehouse_report_item);
        popupMenu.show();
    }
}
