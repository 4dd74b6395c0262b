/*
 * Binds a list of stock orders to expandable RecyclerView rows and passes row taps and menu
 * choices to a listener that the host registers. onCreateViewHolder inflates a row, and
 * OriginalViewHolder looks up its child views once. onBindViewHolder then fills those views from
 * the StockOrder at that position, tints the status by order type and wires the click handlers.
 * Expansion state is kept in each StockOrder's expanded field, so a recycled row is redrawn open
 * or closed to match its order. Clicks do nothing while no listener is set.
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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.StockOrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ViewAnimation;

public class AdapterStockOrderItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty default with the caller's list by reference, without
     * copying it, so getItemCount reads whatever that list holds and fails if it was null.
     */
    private List<StockOrder> items = new ArrayList<>();

    private Context ctx;
    /**
     * This is null until setOnItemClickListener is called, and every click path checks it before
     * calling through.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void showItemDetails(StockOrder item);

        void startOrderCancellation(StockOrder order);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterStockOrderItem(Context context, List<StockOrder> items) {
        this.items = items;
        ctx = context;
    }

    /**
     * image is looked up here but never set by onBindViewHolder.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View lyt_expand;
        public View viewTransfer;
        public View viewStatus;
        public ImageView image;
        public ImageView imgSatusColor;
        public TextView code;
        public TextView status;
        public TextView warehouse_code;
        public TextView quantity;
        public TextView destination_warehouse_code;
        public TextView agent_name;
        public TextView narration;
        public TextView products;

        public ImageButton more;
        public ImageButton bt_expand;

        public OriginalViewHolder(View v) {
            super(v);

            lyt_parent = v.findViewById(R.id.lyt_parent);
            lyt_expand = v.findViewById(R.id.lyt_expand);
            viewTransfer = v.findViewById(R.id.viewTransfer);
            viewStatus = v.findViewById(R.id.viewStatus);
            image = v.findViewById(R.id.image);
            imgSatusColor = v.findViewById(R.id.imgSatusColor);
            code = v.findViewById(R.id.code);
            status = v.findViewById(R.id.status);
            warehouse_code = v.findViewById(R.id.warehouse_code);
            quantity = v.findViewById(R.id.quantity);
            destination_warehouse_code = v.findViewById(R.id.destination_warehouse_code);
            agent_name = v.findViewById(R.id.agent_name);
            narration = v.findViewById(R.id.narration);

            more = v.findViewById(R.id.more);
            bt_expand = v.findViewById(R.id.bt_expand);
            products = v.findViewById(R.id.products);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stock_order_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            // item is final so the click lambdas below capture the order that this row shows.
            final StockOrder item = items.get(position);

            view.lyt_parent.setOnClickListener((View v) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.showItemDetails(items.get(position));
                }
            });

            view.code.setText(StringFormatUtil.formatCodeForDisplay(item.getCode(), 4));
            view.status.setText(item.getTypeName());
            view.warehouse_code.setText(item.getWarehouse().getName());
            // The quantity is the count that AppVM works out for the order, formatted with the
            // default locale's grouping, so 1234 shows as "1,234" in an English locale.
            view.quantity.setText(NumberFormat.getInstance().format(AppVM.getStockOrderCartItemsCount(item)));

            // The match is case-sensitive: CDT tints green, DBT red and TRF orange, and any other
            // type leaves the tint and strip colour as they were. getType() must not be null,
            // because a switch on a null String throws NullPointerException.
            switch (item.getType()) {
                case "CDT":
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.green_500));
                    view.viewStatus.setBackgroundColor(ctx.getResources().getColor(R.color.green_500));
                    break;

                case "DBT":
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.red_500));
                    view.viewStatus.setBackgroundColor(ctx.getResources().getColor(R.color.red_500));
                    break;

                case "TRF":
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.orange_500));
                    view.viewStatus.setBackgroundColor(ctx.getResources().getColor(R.color.orange_500));
                    break;

            }

            // Unlike the switch above, this check ignores case. Only transfers show a destination,
            // so getDestinationWarehouse() must be non-null for them.
            if ("TRF".equalsIgnoreCase(item.getType())) {
                view.destination_warehouse_code.setText(item.getDestinationWarehouse().getName());
                view.viewTransfer.setVisibility(View.VISIBLE);
            } else {
                view.viewTransfer.setVisibility(View.GONE);
            }

            // The agent name comes from the app's current employee, so it is the same for every
            // row and not a field of the order. When there is no employee, the text view is left
            // unchanged.
            Employee employee = AppVM.getEmployee();
            if (employee != null) {
                view.agent_name.setText(employee.toString());
            }

            // The narration is shown upper-cased only when it is present and non-empty. Otherwise
            // the view is cleared.
            if (item.getNarration() != null && !item.getNarration().isEmpty()) {
                view.narration.setText(item.getNarration().toUpperCase());
            } else {
                view.narration.setText("");
            }

            // The popup opens only when a listener is set, because its only action reports back
            // through that listener.
            view.more.setOnClickListener((View v) -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, item);
                }
            });

            // Visibility is restored from the model on each bind because the holder may have shown
            // a different order before.
            view.lyt_expand.setVisibility(item.expanded ? View.VISIBLE : View.GONE);

            Tools.toggleArrow(item.expanded, view.bt_expand, false);
            // toggleLayoutExpand returns the new state, which is written back to the order, so the
            // next bind of this row matches what the user chose.
            view.bt_expand.setOnClickListener(v -> {
                item.expanded = toggleLayoutExpand(!item.expanded, v, view.lyt_expand);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Flips the arrow on the tapped button, expands or collapses the detail area, and returns show
     * so the caller can store it. For example, tapping a closed row passes true, and the order's
     * expanded field becomes true.
     */
    private boolean toggleLayoutExpand(boolean show, View view, View lyt_expand) {
        Tools.toggleArrow(show, view);
        if (show) {
            ViewAnimation.expand(lyt_expand);
        } else {
            ViewAnimation.collapse(lyt_expand);
        }
        return show;
    }

    /**
     * Builds a popup from menu_stock_order_item, anchored to the tapped button, and handles only
     * action_cancel. The listener is checked again because it can be replaced or cleared while the
     * menu is open.
     */
    private void onMoreButtonClick(final View view, final StockOrder order) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
            switch (item.getItemId()) {
                case R.id.action_cancel:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startOrderCancellation(order);
                    }
                    break;
            }
            // Returning true marks every menu click as handled, including ids that have no case.
            return true;
        });
        popupMenu.inflate(R.menu.menu_stock_order_item);
        popupMenu.show();
    }
}
