/*
 * Shows a list of ServerOrder records as cards in a RecyclerView. Each card holds the order code,
 * date, amount, an optional ERP code, bill and due date, and an expandable product summary.
 * onCreateViewHolder inflates a card and OriginalViewHolder caches its child views.
 * onBindViewHolder fills those views from the order at that position and wires the overflow and
 * expand buttons. The expanded flag lives on each ServerOrder, so a recycled card gets its panel
 * and arrow back from the model, not from the view. Overflow menu choices go to one
 * OnItemClickListener, and the menu never opens until setOnItemClickListener has supplied one.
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.OrderItem;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerOrder;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ViewAnimation;

public class AdapterServerOrderItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is replaced in the constructor by the caller's own list reference, so later
     * changes to that list appear only once the caller notifies the adapter.
     */
    private List<ServerOrder> items = new ArrayList<>();

    private Context ctx;
    /**
     * Null until setOnItemClickListener is called; every use checks for null, so clicks before
     * then are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callbacks the host implements, each given the order behind the tapped card;
     * onMoreButtonClick is the only caller, one callback per popup menu entry.
     */
    public interface OnItemClickListener {
        void showItemDetails(ServerOrder obj);
        void deleteItem(ServerOrder obj);
        void timestampItem(ServerOrder obj);
        void startOrderPrint(ServerOrder obj);
        void startOrderDownload(ServerOrder obj);
        void startOrderCashOut(ServerOrder obj);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterServerOrderItem(Context context, List<ServerOrder> items) {
        this.items = items;
        ctx = context;
    }

    /**
     * Looks up the card's child views once per inflated card, so each later bind reuses them
     * instead of searching the layout again.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View lyt_expand;
        public View viewBill;
        public ImageView image;
        public ImageView imgSatusColor;
        public TextView code;
        public TextView date;
        public TextView status;
        public ImageButton more;
        public TextView seller_name;
        public TextView seller_phone;
        public TextView contact_name;
        public TextView contact_phone;
        public TextView customer_erp_code;
        public TextView amount;
        public TextView quantity;
        public ImageButton bt_expand;
        public TextView products;
        public TextView bill_code;
        public TextView rap;
        public TextView due_date;

        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = (View) v.findViewById(R.id.lyt_parent);
            lyt_expand = (View) v.findViewById(R.id.lyt_expand);
            viewBill = (View) v.findViewById(R.id.viewBill);
            image = (ImageView) v.findViewById(R.id.image);
            imgSatusColor = (ImageView) v.findViewById(R.id.imgSatusColor);
            code = (TextView) v.findViewById(R.id.code);
            date = (TextView) v.findViewById(R.id.date);
            status = (TextView) v.findViewById(R.id.status);
            more = (ImageButton) v.findViewById(R.id.more);
            seller_name = (TextView) v.findViewById(R.id.seller_name);
            seller_phone = (TextView) v.findViewById(R.id.seller_phone);
            contact_name = (TextView) v.findViewById(R.id.contact_name);
            contact_phone = (TextView) v.findViewById(R.id.contact_phone);
            customer_erp_code = (TextView) v.findViewById(R.id.customer_erp_code);
            amount = (TextView) v.findViewById(R.id.amount);
            quantity = (TextView) v.findViewById(R.id.quantity);
            bt_expand = (ImageButton) v.findViewById(R.id.bt_expand);
            products = (TextView) v.findViewById(R.id.products);
            bill_code = (TextView) v.findViewById(R.id.bill_code);
            rap = (TextView) v.findViewById(R.id.rap);
            due_date = (TextView) v.findViewById(R.id.due_date);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the root's layout params apply while
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_server_order_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final ServerOrder item = items.get(position);
            view.code.setText(StringFormatUtil.formatCodeForDisplay(item.getCode(), 4));
            view.date.setText(item.getDate());
            // NumberFormat.getInstance() uses the default locale's grouping and decimal
            // separators, so 12500 may show as "12,500" or "12 500".
            view.amount.setText(NumberFormat.getInstance().format(item.getTotalAmount()));
            // Null and empty ERP codes both hide the field; the else branch sets VISIBLE
            // explicitly because a recycled card may still be hidden from an earlier order.
            if (item.getCustomer_erp_code() == null || item.getCustomer_erp_code().isEmpty()) {
                view.customer_erp_code.setVisibility(View.GONE);
            } else {
                view.customer_erp_code.setText(item.getCustomer_erp_code());
                view.customer_erp_code.setVisibility(View.VISIBLE);
            }
            // Paid orders show the number of order lines under "ARTICLES"; unpaid orders show the
            // unpaid amount under "R . A . P". A paid order with three lines shows 3.
            if (item.isIs_paid()) {
                view.rap.setText("ARTICLES");
                view.quantity.setText(NumberFormat.getInstance().format(item.getOrder_items().size()));
            } else {
                view.rap.setText("R . A . P");
                view.quantity.setText(NumberFormat.getInstance().format(item.getTotalUnpaidAmount()));
            }
            view.seller_name.setText(item.getSeller_name());
            view.contact_name.setText(item.getContact_name());
            view.contact_phone.setText(item.getContact_phone());
            // With no bill code the whole bill block is hidden; otherwise the formatted code is
            // shown after the "Abonnement:" label.
            if (item.getBill_code() == null || item.getBill_code().isEmpty()) {
                view.viewBill.setVisibility(View.GONE);
            } else {
                view.viewBill.setVisibility(View.VISIBLE);
                view.bill_code.setText(String.format("Abonnement: %s", StringFormatUtil.formatCodeForDisplay(item.getBill_code(), 3)));
            }
            // A due date of 0 counts as no due date and hides the field; any other value is
            // formatted and prefixed with "Echéance:".
            if (item.getDue_date() != 0) {
                view.due_date.setText(String.format("Echéance: %s", Tools.getFormattedDate(item.getDue_date())));
                view.due_date.setVisibility(View.VISIBLE);
            } else {
                view.due_date.setVisibility(View.GONE);
            }
            // The popup opens only once a listener is set, so with none the button does nothing.
            view.more.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) onMoreButtonClick(view1, item);
            });
            // Each tap flips the model's expanded flag, animates the panel, and stores the new
            // state on the order at the position captured when this card was bound.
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
            view.status.setText(item.getCheckout_method_name());
            // The status icon is tinted green when paid and red when unpaid; both branches set a
            // color so a recycled card never keeps the previous order's tint.
            if (item.isIs_paid()) {
                view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.green_500));
            } else {
                view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.red_500));
            }
            // Builds the product summary, one entry per order line: name, then "REF: code" when an
            // ERP code exists, then "quantity x unit price = line total". For quantity 2 and unit
            // price 1500 the last part reads "2 x 1,500 = 3,000" in an English locale.
            StringBuilder stringBuilder = new StringBuilder();
            // The index runs from 1 so that i < size can tell whether another entry follows; the
            // element itself is read at i - 1.
            for (int i = 1; i <= item.getOrder_items().size(); i++) {
                OrderItem p = item.getOrder_items().get(i - 1);
                if (p.getProduct_erp_code() == null || p.getProduct_erp_code().isEmpty()) {
                    stringBuilder.append(p.getProduct_name())
                            .append("\n")
                            .append(NumberFormat.getInstance().format(p.getQuantity()))
                            .append(" x ")
                            .append(NumberFormat.getInstance().format(p.getUnit_price()))
                            .append(" = ")
                            .append(NumberFormat.getInstance().format(p.getQuantity() * p.getUnit_price()));
                } else {
                    stringBuilder.append(p.getProduct_name())
                            .append("\nREF: ")
                            .append(p.getProduct_erp_code())
                            .append("\n")
                            .append(NumberFormat.getInstance().format(p.getQuantity()))
                            .append(" x ")
                            .append(NumberFormat.getInstance().format(p.getUnit_price()))
                            .append(" = ")
                            .append(NumberFormat.getInstance().format(p.getQuantity() * p.getUnit_price()));
                }
                // Adds a blank line only between entries, so nothing trails after the last
                // product.
                if (i < item.getOrder_items().size()) {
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
     * Rotates the arrow and animates the panel open or closed, then returns show unchanged so the
     * click handler can store it on the model.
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
     * Builds a new popup on every tap and sets its click listener before inflating the menu. Paid
     * orders get menu_server_order_item and unpaid orders get menu_server_order_item_unpaid, so
     * the actions offered depend on payment state.
     */
    private void onMoreButtonClick(final View view, final ServerOrder order) {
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
                case R.id.action_timestamp:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.timestampItem(order);
                    }
                    break;
                case R.id.action_delete:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.deleteItem(order);
                    }
                    break;
                case R.id.action_payments:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.showItemDetails(order);
                    }
                    break;
                case R.id.action_cash_out:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startOrderCashOut(order);
                    }
                    break;
            }
            // Returns true for every item, so the click counts as handled even for an id that no
            // case matches.
            return true;
        });
        if (order.isIs_paid()) {
            popupMenu.inflate(R.menu.menu_server_order_item);
        } else {
            popupMenu.inflate(R.menu.menu_server_order_item_unpaid);
        }

        popupMenu.show();
    }
}
