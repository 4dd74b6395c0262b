/*
 * Shows ServerStockOrder records as cards with code, type name, family name, source warehouse and
 * product count. The status is colored by the stock movement type, and transfers also show a
 * destination. Tapping a card asks the host for details. The overflow menu offers download and
 * print through OnItemClickListener. As with the other order adapters, each record carries its own
 * expanded flag, and binding restores the collapsible product list from that flag.
 */
package net.dortato.zainmalonga.digibox_pos_phone.adapters;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerStockOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.StockOrderProduct;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ViewAnimation;

public class AdapterServerStockOrderItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list reference; the adapter reads it
     * directly and never copies it.
     */
    private List<ServerStockOrder> items = new ArrayList<>();

    private Context ctx;
    /**
     * Null until set; every callback path checks it, so taps before registration have no effect.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void showItemDetails(ServerStockOrder obj);
        void startOrderPrint(ServerStockOrder obj);
        void startOrderDownload(ServerStockOrder obj);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterServerStockOrderItem(Context context, List<ServerStockOrder> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View lyt_expand;
        public View viewTransfer;
        public View viewStatus;
        public ImageView image;
        public ImageView imgSatusColor;
        public TextView code;
        public TextView status;
        public TextView motive;
        public TextView warehouse_code;
        public TextView quantity;
        public TextView destination_warehouse_code;
        public TextView agent_name;
        public TextView narration;
        public ImageButton more;
        public ImageButton bt_expand;
        public TextView products;


        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = (View) v.findViewById(R.id.lyt_parent);
            lyt_expand = (View) v.findViewById(R.id.lyt_expand);
            viewTransfer = (View) v.findViewById(R.id.viewTransfer);
            viewStatus = (View) v.findViewById(R.id.viewStatus);
            image = (ImageView) v.findViewById(R.id.image);
            imgSatusColor = (ImageView) v.findViewById(R.id.imgSatusColor);
            code = (TextView) v.findViewById(R.id.code);
            status = (TextView) v.findViewById(R.id.status);
            motive = (TextView) v.findViewById(R.id.motive);
            warehouse_code = (TextView) v.findViewById(R.id.warehouse_code);
            quantity = (TextView) v.findViewById(R.id.quantity);
            destination_warehouse_code = (TextView) v.findViewById(R.id.destination_warehouse_code);
            agent_name = (TextView) v.findViewById(R.id.agent_name);
            narration = (TextView) v.findViewById(R.id.narration);
            more = (ImageButton) v.findViewById(R.id.more);
            bt_expand = (ImageButton) v.findViewById(R.id.bt_expand);
            products = (TextView) v.findViewById(R.id.products);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_server_stock_order_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final ServerStockOrder item = items.get(position);
            // Opens details for the order at the position captured during this bind, read again
            // from the list at click time.
            view.lyt_parent.setOnClickListener((View view1) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.showItemDetails(items.get(position));
                }
            });
            view.code.setText(StringFormatUtil.formatCodeForDisplay(item.getCode(), 4));
            view.status.setText(item.getType_name());
            view.motive.setText(item.getFamily_name());
            // Every stock order must carry a warehouse, since getName is called on it without a
            // null check.
            view.warehouse_code.setText(item.getWarehouse().getName());
            view.quantity.setText(NumberFormat.getInstance().format(item.getProducts().size()));
            // The type code sets the tint of both the icon and the status strip: CDT is green, DBT
            // is red, TRF is orange. Any other code leaves both as this view last had them. The
            // type must not be null, because a switch on a null String throws
            // NullPointerException.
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
            // The comparison ignores case, so "trf" also shows the transfer block even though the
            // switch above matched only "TRF"; transfer orders must have a destination warehouse.
            if ("TRF".equalsIgnoreCase(item.getType())) {
                view.destination_warehouse_code.setText(item.getDestination_warehouse().getName());
                view.viewTransfer.setVisibility(View.VISIBLE);
            } else {
                view.viewTransfer.setVisibility(View.GONE);
            }
            // Agent name and narration are cleared when absent. Narration is shown in upper
            // case.
            Employee employee = item.getSeller();
            if (employee != null) {
                // The agent is shown as whatever the Employee's toString returns.
                view.agent_name.setText(employee.toString());
            } else {
                view.agent_name.setText("");
            }
            if (item.getNarration() != null && !item.getNarration().isEmpty()) {
                view.narration.setText(item.getNarration().toUpperCase());
            } else {
                view.narration.setText("");
            }
            // The popup opens only when a listener exists, matching the null check inside the menu
            // callbacks.
            view.more.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) onMoreButtonClick(view1, item);
            });
            // Flips the order's expanded flag, animates the panel, and writes the result back to
            // the order at the bind-time position.
            view.bt_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean show = toggleLayoutExpand(!item.expanded, v, view.lyt_expand);
                    items.get(position).expanded = show;
                }
            });
            // restore the item's expanded state
            if (item.expanded) view.lyt_expand.setVisibility(View.VISIBLE);
            else view.lyt_expand.setVisibility(View.GONE);
            Tools.toggleArrow(item.expanded, view.bt_expand, false);
            // Lists each product as its name, then "Qte : " and its formatted quantity, with blank
            // lines between entries; two products give "A\nQte : 5\n\nB\nQte : 1".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 1; i <= item.getProducts().size(); i++) {
                StockOrderProduct p = item.getProducts().get(i - 1);
                stringBuilder.append(p.getProduct_name())
                        .append("\n")
                        .append("Qte : ")
                        .append(NumberFormat.getInstance().format(p.getQuantity()));
                // The separator is added only when another product follows, so the text has no
                // trailing blank line.
                if (i < (item.getProducts().size())) {
                    stringBuilder.append("\n\n");
                }
            }
            view.products.setText(stringBuilder.toString());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rotates the arrow and expands or collapses the panel, then returns the requested state for
     * the caller to store.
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
     * Builds a popup from menu_server_stock_order_item each time it is opened; only download and
     * print are handled, and every click returns true.
     */
    private void onMoreButtonClick(final View view, final ServerStockOrder order) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_download:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startOrderDownload(order);
                    }
                    break;
                case R.id.action_print:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startOrderPrint(order);
                    }
                    break;
            }
            return true;
        });
        popupMenu.inflate(R.menu.menu_server_stock_order_item);
        popupMenu.show();
    }
}
