/*
 * Binds a list of OOrder records to expandable RecyclerView rows. Each row shows the order code,
 * date, total, line count, client, seller, contact, status, delivery details and due date.
 * onBindViewHolder hides optional blocks when their data is missing, colours a status dot from the
 * status string and builds a text list of the order lines with their subtotals. The expanded flag
 * is stored on each OOrder: the expand button writes it and every rebind restores the panel and
 * arrow from it, which keeps the state across recycling. The more button opens a popup whose menu
 * depends on whether the order has a seller, and the chosen action is passed to the
 * OnItemClickListener with the order.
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.OOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OOrderItem;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ViewAnimation;

public class AdapterOOrderItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OOrder> items = new ArrayList<>();

    private Context ctx;
    /**
     * Null until setOnItemClickListener runs; the more button and each menu action check it, so
     * nothing happens before the host registers a listener.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Actions the host performs on an order; processItem, seizeItem, deliverItem, printItem and
     * deleteItem are reached through the popup menu.
     */
    public interface OnItemClickListener {
        void showItemDetails(OOrder item);
        void processItem(OOrder item);
        void deliverItem(OOrder item);
        void seizeItem(OOrder item);
        void deleteItem(OOrder item);
        void printItem(OOrder item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Caches the row's subviews, found once per inflated row, so each bind only sets values.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View lyt_expand;
        public ImageView image;
        public TextView code;
        public TextView date;
        public ImageView imgSatusColor;
        public TextView status_name;
        public TextView checkout_method;
        public TextView type_name;
        public TextView contact_phones;
        public TextView location;
        public TextView address_line;
        public TextView description;
        public ImageButton more;
        public TextView client_name;
        public TextView seller_name;
        public TextView seller_phone;
        public TextView contact_name;
        public TextView contact_phone;
        public TextView amount;
        public TextView rap;
        public TextView quantity;
        public ImageButton bt_expand;
        public TextView products;
        public TextView bill_code;
        public TextView due_date;
        public View llDelivery;
        public View llProcessing;
        public View llDescription;

        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            lyt_expand = v.findViewById(R.id.lyt_expand);
            llDelivery = v.findViewById(R.id.llDelivery);
            llProcessing = v.findViewById(R.id.llProcessing);
            llDescription = v.findViewById(R.id.llDescription);
            image = v.findViewById(R.id.image);
            code = v.findViewById(R.id.code);
            date = v.findViewById(R.id.date);
            imgSatusColor = v.findViewById(R.id.imgSatusColor);
            status_name = v.findViewById(R.id.status_name);
            checkout_method = v.findViewById(R.id.checkout_method);
            type_name = v.findViewById(R.id.type_name);
            contact_phones = v.findViewById(R.id.contact_phones);
            location = v.findViewById(R.id.location);
            address_line = v.findViewById(R.id.address_line);
            description = v.findViewById(R.id.description);
            more = v.findViewById(R.id.more);
            client_name = v.findViewById(R.id.client_name);
            seller_name = v.findViewById(R.id.seller_name);
            seller_phone = v.findViewById(R.id.seller_phone);
            contact_name = v.findViewById(R.id.contact_name);
            contact_phone = v.findViewById(R.id.contact_phone);
            amount = v.findViewById(R.id.amount);
            quantity = v.findViewById(R.id.quantity);
            bt_expand = v.findViewById(R.id.bt_expand);
            products = v.findViewById(R.id.products);
            bill_code = v.findViewById(R.id.bill_code);
            rap = v.findViewById(R.id.rap);
            due_date = v.findViewById(R.id.due_date);

        }
    }

    public AdapterOOrderItem(Context context, List<OOrder> items) {
        this.items = items;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_o_order_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;

            final OOrder item = items.get(position);
            view.code.setText(StringFormatUtil.formatCodeForDisplay( item.getCode(), 4));
            view.date.setText(item.getDate());
            view.amount.setText(NumberFormat.getInstance().format(item.getTotalAmount() ));
            // The label is fixed, and the count next to it is the number of order lines rather
            // than the sum of their quantities: an order with lines of 3 and 2 units shows 2.
            view.rap.setText("ARTICLES");
            view.quantity.setText(NumberFormat.getInstance().format(item.getOrder_items().size() ));
            view.client_name.setText(item.getClient_name());

            // The seller block appears only when both name and phone are non-null and non-empty,
            // so a missing phone also hides the name.
            if(item.getSeller_name() == null || item.getSeller_name().isEmpty() || item.getSeller_phone() == null || item.getSeller_phone().isEmpty()){
                view.llProcessing.setVisibility(View.GONE);
            }else{
                view.seller_name.setText(item.getSeller_name());
                view.seller_phone.setText(item.getSeller_phone());
                view.llProcessing.setVisibility(View.VISIBLE);
            }

            // Null and empty descriptions both hide the block instead of leaving a blank line.
            if(item.getDescription() == null || item.getDescription().isEmpty()){
                view.llDescription.setVisibility(View.GONE);
            }else{
                view.description.setText(item.getDescription());
                view.llDescription.setVisibility(View.VISIBLE);
            }

            view.status_name.setText(item.getStatus_name());
            // A switch on a String requires getStatus to be non-null. Each known status gets its
            // own colour, with red_500 for submitted and green_300 through green_900 for the later
            // statuses. Any other value falls back to red_500, the same as submitted.
            switch ( item.getStatus() ){
                case "submitted":
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.red_500));
                    break;
                case "processing":
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.green_300));
                    break;
                case "processed":
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.green_500));
                    break;
                case "on_delivery":
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.green_700));
                    break;
                case "delivered":
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.green_900));
                    break;
                default:
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.red_500));
                    break;
            }

            view.contact_name.setText(item.getContact_name());
            view.contact_phone.setText(item.getContact_phone());
            view.checkout_method.setText(item.getCheckout_method_name());
            view.type_name.setText(item.getDelivery_type_name());

            // Because equalsIgnoreCase is called on the literal, a null delivery type hides the
            // block instead of throwing, and "DELIVER" also matches.
            if("deliver".equalsIgnoreCase(item.getDelivery_type())){
                view.contact_phones.setText(item.getDelivery_contact_phone());
                view.location.setText(item.getDelivery_location());
                view.address_line.setText(item.getDelivery_address());
                view.llDelivery.setVisibility(View.VISIBLE);
            }else{
                view.llDelivery.setVisibility(View.GONE);
            }

            // A due date of 0 hides the line; any other value is passed to Tools.getFormattedDate
            // and prefixed with its label.
            if(item.getDue_date() != 0){
                view.due_date.setText(String.format("Echéance: %s", Tools.getFormattedDate(item.getDue_date())));
                view.due_date.setVisibility(View.VISIBLE);
            }else{
                view.due_date.setVisibility(View.GONE);
            }

            view.more.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, item);
                }
            });

            // Flips the stored flag. toggleLayoutExpand animates the panel and returns the new
            // state, which is written back to the list entry so later binds reproduce it.
            view.bt_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean show = toggleLayoutExpand(!item.expanded, v, view.lyt_expand);
                    items.get(position).expanded = show;
                }
            });

            // Visibility and arrow are reset from the flag on every bind, because a recycled row
            // may still show the panel state of a different order.
            if (item.expanded) {
                view.lyt_expand.setVisibility(View.VISIBLE);
            } else {
                view.lyt_expand.setVisibility(View.GONE);
            }
            Tools.toggleArrow(item.expanded, view.bt_expand, false);

            //set products
            StringBuilder stringBuilder = new StringBuilder();
            // The loop starts at 1 so that i < size tells whether another line follows, and the
            // blank line goes only between entries. Two lines, Tea 2 x 500 and Milk 1 x 300, give
            // "Tea\n2 x 500 = 1,000\n\nMilk\n1 x 300 = 300" with comma grouping; an order with no
            // lines gives empty text.
            for(int i = 1; i <= item.getOrder_items().size(); i++){
                OOrderItem p = item.getOrder_items().get(i-1);
                stringBuilder.append(p.getProduct_name())
                        .append("\n")
                        .append(NumberFormat.getInstance().format(p.getQuantity()))
                        .append(" x ")
                        .append(NumberFormat.getInstance().format(p.getUnit_price()))
                        .append(" = ")
                        .append(NumberFormat.getInstance().format(p.getQuantity() * p.getUnit_price()));
                if(i < item.getOrder_items().size()){ stringBuilder.append("\n\n"); }
            }
            view.products.setText(stringBuilder.toString());

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Animates the panel with ViewAnimation and turns the arrow to match, then returns show
     * unchanged so the caller can store it on the order.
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
     * Creates a new popup anchored to the tapped button on each tap. The listener handles five
     * action ids, but only ids present in the inflated menu can be chosen, and returning true
     * marks every click as handled.
     */
    private void onMoreButtonClick(final View view, final OOrder order) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            switch (id){
                case R.id.action_process:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.processItem(order);
                    }
                    break;
                case R.id.action_seize:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.seizeItem(order);
                    }
                    break;
                case R.id.action_deliver:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.deliverItem(order);
                    }
                    break;
                case R.id.action_print:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.printItem(order);
                    }
                    break;
                case R.id.action_delete:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.deleteItem(order);
                    }
                    break;
            }
            return true;
        });

        // A nonzero seller id selects menu_o_order_item; an order with seller id 0 gets
        // menu_o_order_unseized.
        if(order.getSeller_id() != 0) {
            popupMenu.inflate(R.menu.menu_o_order_item);
        }else{
            popupMenu.inflate(R.menu.menu_o_order_unseized);
        }

        popupMenu.show();
    }
}
