/*
 * Fills a RecyclerView with one card per POrder from the caller's list and reports the overflow
 * menu's delete, process and print choices through one OnItemClickListener. Each bind rewrites the
 * card from the order: formatted code, date, total, line count, contact details, an optional bill
 * code and due date, a fixed status and a product summary. The arrow button animates an extra
 * section and keeps its open state on the order object, so recycled cards redraw correctly. No tap
 * handler is set on the card body; only the overflow and arrow buttons react.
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.POrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.POrderItem;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ViewAnimation;

public class AdapterPOrderItem extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * The constructor overwrites this with the caller's list, which the adapter then shares
         * rather than copies.
         */
        private List<POrder> items=new ArrayList<>();
        private Context ctx;
        /**
         * Null until the host sets it; the overflow button and each menu entry check it, so
         * nothing happens without one.
         */
        private OnItemClickListener mOnItemClickListener;

        public interface OnItemClickListener {
            void deleteItem(POrder t);
            void processItem(POrder t);
            void printItem(POrder t);
            void showItemDetails(POrder t);
        }
        public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
            this.mOnItemClickListener = mItemClickListener;
        }

        public AdapterPOrderItem(Context context, List<POrder> items) {
            this.items= items;
            ctx=context;
        }

        /**
         * Caches the card's views once per created holder, so binding only writes values into
         * them.
         */
        public class OriginalViewHolder extends RecyclerView.ViewHolder {
            public View lyt_parent;
            public View viewBill;
            public ImageView image;
            public ImageView imgSatusColor;
        public TextView code,rap,products,quantity,amount,status,date,seller_name,contact_name,contact_phone,seller_phone,bill_code,due_date;
        public ImageButton more;
            public ImageButton bt_expand;
            public View lyt_expand;

            public OriginalViewHolder(View v) {
            super(v);
                lyt_parent=(View)v.findViewById(R.id.lyt_parent);
                lyt_expand=(View)v.findViewById(R.id.lyt_expand);
                viewBill=(View)v.findViewById(R.id.viewBill);
                image=(ImageView) v.findViewById(R.id.image);
                imgSatusColor=(ImageView) v.findViewById(R.id.imgSatusColor);
                code = (TextView) v.findViewById(R.id.code);
                date = (TextView) v.findViewById(R.id.date);
                status=(TextView) v.findViewById(R.id.status);
                more=(ImageButton) v.findViewById(R.id.more);
                seller_name=(TextView) v.findViewById(R.id.seller_name);
                seller_phone=(TextView) v.findViewById(R.id.seller_phone);
                contact_name=(TextView) v.findViewById(R.id.contact_name);
                contact_phone=(TextView) v.findViewById(R.id.contact_phone);
                amount = (TextView) v.findViewById(R.id.amount);
                quantity = (TextView) v.findViewById(R.id.quantity);
                bt_expand = (ImageButton) v.findViewById(R.id.bt_expand);
                products=(TextView) v.findViewById(R.id.products);
                due_date=(TextView) v.findViewById(R.id.due_date);

                bill_code=(TextView) v.findViewById(R.id.bill_code);
                rap=(TextView) v.findViewById(R.id.rap);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent still
            // supplies the layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_p_order_item, parent, false);
            return new OriginalViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof OriginalViewHolder) {
                OriginalViewHolder view = (OriginalViewHolder) holder;
                final POrder item=items.get(position);

                // The order code here and the bill code below pass different second arguments to
                // formatCodeForDisplay, 4 and 3, as given.
                view.code.setText(StringFormatUtil.formatCodeForDisplay(item.getCode(),4));
                view.date.setText(item.getDate());
                // The total comes from getTotalAmount and is formatted with the default locale's
                // grouping and decimals.
                double amount=item.getTotalAmount();
                view.amount.setText(NumberFormat.getInstance().format(amount));

                // The label is fixed here and the counter shows the number of order lines, e.g. 3
                // for an order with three entries.
                view.rap.setText("ARTICLES");
                view.quantity.setText(NumberFormat.getInstance().format(item.getOrder_items().size()));

                view.seller_name.setText(item.getSeller_name());
                view.contact_name.setText(item.getContact_name());
                view.contact_phone.setText(item.getContact_phone());


                // Shows the bill block only for a non-null, non-empty bill code, prefixed with the
                // label in the string; the else branch hides it again on recycled cards.
                if(item.getBill_code()!=null && !item.getBill_code().isEmpty()){
                    view.viewBill.setVisibility(View.VISIBLE);
                    view.bill_code.setText(String.format("Abonnement: %s", StringFormatUtil.formatCodeForDisplay(item.getBill_code(), 3)));
                }else{
                    view.viewBill.setVisibility(View.GONE);
                }

                // A due date of 0 means none and hides the row; any other value is formatted by
                // Tools.getFormattedDate and shown after the label.
                if(item.getDue_date()!=0){
                    view.due_date.setText(String.format("Ech\u00e9ance: %s",Tools.getFormattedDate(item.getDue_date())));
                    view.due_date.setVisibility(View.VISIBLE);
                }else{
                    view.due_date.setVisibility(View.GONE);
                }

                // Hands the order captured at bind time to the popup; the menu opens only when a
                // listener is set.
                view.more.setOnClickListener((view1) -> {
                    if (mOnItemClickListener != null) {

                        this.onMoreButtonClick(view1,item);

                    }
                });
                view.bt_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Negates the order's stored flag, animates to the new state and stores it
                        // back, so a rebind of this position keeps the section as the user left
                        // it.
                        boolean show = toggleLayoutExpand(!item.expanded, v, view.lyt_expand);
                        items.get(position).expanded = show;
                    }
                });
                // fill data
                if(item.expanded){
                    // Restores the section on bind without animation; both branches are needed
                    // because a recycled card keeps the previous order's visibility.
                    view.lyt_expand.setVisibility(View.VISIBLE);
                }else{
                    view.lyt_expand.setVisibility(View.GONE);
                }
                // Draws the arrow for the stored flag; the third argument is passed as given.
                Tools.toggleArrow(item.expanded, view.bt_expand,false);

                // Every card here shows the same status text and a red dot, whatever the order
                // holds.
                view.status.setText("EN TRAITEMENT");

                view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.red_500));

                final StringBuilder stringBuilder=new StringBuilder();
                POrderItem p;

                // Counts i from 1 so that i<size adds a blank line between entries but not after
                // the last; an order with no lines leaves the text empty.
                for (int i=1;i<=item.getOrder_items().size();i++){
                    p=item.getOrder_items().get(i-1);
                    // Each entry is the name, then quantity x unit price = their product, e.g. 4 x
                    // 250 = 1,000 under a US locale.
                    stringBuilder.append(p.getProduct_name()).append("\n").append(NumberFormat.getInstance().format(p.getQuantity())).append(" x ").append(NumberFormat.getInstance().format(p.getUnit_price())).append(" = ").append(NumberFormat.getInstance().format(p.getQuantity()*p.getUnit_price()));

                    if(i<item.getOrder_items().size()) stringBuilder.append("\n\n");
                }
                view.products.setText(stringBuilder.toString());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Animates the section open or closed and turns the arrow to match, returning show so the
         * click handler can store it.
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


        private void onMoreButtonClick(final View view, final POrder order) {
            // A new popup is built and anchored to the tapped button on each tap, then inflated
            // from the menu resource and shown.
            PopupMenu popupMenu = new PopupMenu(ctx, view);
            popupMenu.setOnMenuItemClickListener((MenuItem item) -> {

                switch (item.getItemId()){
                    case R.id.action_delete:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.deleteItem(order);
                        }
                        break;
                    // The process and edit entries both lead to processItem, so the host cannot
                    // tell which one was chosen.
                    case R.id.action_process:
                    case R.id.action_edit:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.processItem(order);
                        }
                        break;
                    case R.id.action_print:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.printItem(order);
                        }
                        break;
                }

                // true marks the click handled, even for ids that match no case.
                return true;
            });

            popupMenu.inflate(R.menu.menu_p_order_item);
            popupMenu.show();
        }

}
