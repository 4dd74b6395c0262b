/*
 * Lists ServerEOrder records as expandable cards. The header shows the formatted code, date, type
 * and family names, total amount and line count, and a hidden panel lists each order line's name
 * and price. The order's type picks the side strip colour, and its approval flag picks the status
 * text and icon tint. Each order's expanded flag is kept on the ServerEOrder object, so a card
 * scrolled away and back reopens in the same state. The overflow button opens a popup whose print,
 * download and delete entries go to OnItemClickListener, and the button does nothing until a
 * listener is set.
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.EOrderItem;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerEOrder;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ViewAnimation;

public class AdapterEOrderItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ServerEOrder> items = new ArrayList<>();

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Actions the host performs on an order. The popup menu maps its entries to printItem,
     * startOrderDownload and deleteItem.
     */
    public interface OnItemClickListener {
        void showItemDetails(ServerEOrder item);
        void deleteItem(ServerEOrder item);
        void startOrderDownload(ServerEOrder item);
        void printItem(ServerEOrder item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View lyt_expand;
        public View viewBill;
        public View viewStatus;
        public ImageView imgSatusColor;
        public TextView code;
        public TextView date;
        public TextView status;
        public TextView typeName;
        public TextView FamilyName;
        public ImageButton more;
        public TextView seller_name;
        public TextView seller_phone;
        public TextView contact_name;
        public TextView contact_phone;
        public TextView amount;
        public TextView quantity;
        public ImageButton bt_expand;
        public TextView products;
        public TextView bill_code;
        public TextView due_date;
        public TextView narration;


        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            lyt_expand = v.findViewById(R.id.lyt_expand);
            viewBill = v.findViewById(R.id.viewBill);
            viewStatus = v.findViewById(R.id.viewStatus);
            imgSatusColor = (ImageView) v.findViewById(R.id.imgSatusColor);
            code = (TextView) v.findViewById(R.id.code);
            date = (TextView) v.findViewById(R.id.date);
            status = (TextView) v.findViewById(R.id.status);
            typeName = (TextView) v.findViewById(R.id.typeName);
            FamilyName = (TextView) v.findViewById(R.id.FamilyName);
            more = (ImageButton) v.findViewById(R.id.more);
            seller_name = (TextView) v.findViewById(R.id.seller_name);
            seller_phone = (TextView) v.findViewById(R.id.seller_phone);
            contact_name = (TextView) v.findViewById(R.id.contact_name);
            contact_phone = (TextView) v.findViewById(R.id.contact_phone);
            amount = (TextView) v.findViewById(R.id.amount);
            quantity = (TextView) v.findViewById(R.id.quantity);
            bt_expand = (ImageButton) v.findViewById(R.id.bt_expand);
            products = (TextView) v.findViewById(R.id.products);
            bill_code = (TextView) v.findViewById(R.id.bill_code);
            due_date = (TextView) v.findViewById(R.id.due_date);
            narration = (TextView) v.findViewById(R.id.narration);
        }
    }

    /**
     * Holds the caller's list by reference, so it must be non-null. ctx is needed later for colour
     * resources and as the popup's context.
     */
    public AdapterEOrderItem(Context context, List<ServerEOrder> items) {
        this.items = items;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_e_order_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            final ServerEOrder item = items.get(position);

            view.code.setText(StringFormatUtil.formatCodeForDisplay(item.getCode(),4));

            view.date.setText(item.getDate());

            view.typeName.setText(item.getType_name());

            view.FamilyName.setText(item.getFamily_name());

            view.amount.setText(NumberFormat.getInstance().format(item.getTotalAmount()));

            // The quantity is the number of order lines, not a sum of their quantities.
            // getOrder_items() must return a non-null list here and in the product loop below.
            view.quantity.setText(NumberFormat.getInstance().format(item.getOrder_items().size()));

            // Switching on a String throws NullPointerException when getType() is null. Types
            // other than CDT and DBT leave the strip background as it already is.
            switch (item.getType()) {
                case "CDT":
                    view.viewStatus.setBackgroundColor(ctx.getResources().getColor(R.color.green_500));
                    break;
                case "DBT":
                    view.viewStatus.setBackgroundColor(ctx.getResources().getColor(R.color.red_500));
                    break;
                default:
                    break;
            }

            if (item.isIs_approved()) {
                view.status.setText("DEMANDE VALIDÉE");
                view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.green_500));
            } else {
                view.status.setText("EN COURS DE VALIDATION");
                view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.orange_500));
            }

            view.contact_name.setText(item.getSpender_name());

            // The approver name is shown only for approved orders whose name is non-empty. A
            // pending order shows "N/A" even if an approver name is already set.
            if(item.isIs_approved() && item.getApprover_name() != null && !item.getApprover_name().isEmpty()){
                view.seller_name.setText(item.getApprover_name());
            } else {
                view.seller_name.setText("N/A");
            }

            // Narration is shown in upper case when present; otherwise the TextView is cleared.
            if(item.getNarration() != null && !item.getNarration().isEmpty())
                view.narration.setText(item.getNarration().toUpperCase());
            else
                view.narration.setText("");

            // The bill block and the due date are hidden on every bind, so they never show for any
            // order in this list.
            view.viewBill.setVisibility(View.GONE);
            view.due_date.setVisibility(View.GONE);

            // The popup is built only if a listener exists at click time. The order passed along
            // is the one captured at bind.
            view.more.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(view1, item);
                }
            });

            // Clicking the arrow flips the stored flag. toggleLayoutExpand animates the panel and
            // returns the new state, which is written back to the list element at the bound
            // position.
            view.bt_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean show = toggleLayoutExpand(!item.expanded, v, view.lyt_expand);
                    items.get(position).expanded = show;
                }
            });

            // Visibility is set without animation at bind, so a recycled holder shows the panel
            // state of the order it now displays rather than that of the previous one.
            if (item.expanded) {
                view.lyt_expand.setVisibility(View.VISIBLE);
            } else {
                view.lyt_expand.setVisibility(View.GONE);
            }
            Tools.toggleArrow(item.expanded, view.bt_expand, false);

            // Builds one block per order line, the name and then the formatted price, with a blank
            // line only between blocks. For lines A at 10 and B at 20 the text is
            // "A\n10\n\nB\n20", and an empty list gives an empty string.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 1; i <= item.getOrder_items().size(); i++) {
                EOrderItem p = item.getOrder_items().get(i-1);
                stringBuilder.append(p.getName()).append("\n").append(NumberFormat.getInstance().format(p.getPrice()));
                if(i < item.getOrder_items().size())
                    stringBuilder.append("\n\n");
            }
            view.products.setText(stringBuilder.toString());

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Turns the arrow with Tools.toggleArrow and animates the panel open or closed with
     * ViewAnimation. It returns show unchanged so the caller can store it.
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
     * Creates a new PopupMenu anchored to the tapped button on every click. Each menu choice
     * forwards the order captured at bind, and returning true marks any selection as handled.
     */
    private void onMoreButtonClick(final View view, final ServerEOrder order) {

        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {

                case R.id.action_print:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.printItem(order);
                    }
                    break;

                case R.id.action_download:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startOrderDownload(order);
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
        // Menu entries come from menu_e_order_item, and the ids checked above must exist there for
        // those actions to be reachable.
        popupMenu.inflate(R.menu.menu_e_order_item);
        popupMenu.show();
    }

}
