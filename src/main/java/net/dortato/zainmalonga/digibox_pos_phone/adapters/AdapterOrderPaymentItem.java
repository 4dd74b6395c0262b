/*
 * Fills a RecyclerView with one card per OrderPayment from the constructor's list and passes user
 * actions back through one OnItemClickListener that the host sets. Each bind rewrites every shown
 * field of a recycled card from the payment and its order, picks the label, counter and dot color
 * from the order's paid flag, and builds a multi-line product summary. A tap on the card asks for
 * details. The overflow button opens a popup whose entries map to delete, print or download. The
 * arrow button animates an extra section and stores its open state on the payment itself, so the
 * state survives recycling.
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.OrderItem;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OrderPayment;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ViewAnimation;

public class AdapterOrderPaymentItem extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * The constructor replaces this with the caller's list, so the adapter reads that same
         * list; changes to it appear only after the host notifies the adapter.
         */
        private List<OrderPayment> items=new ArrayList<>();
        private Context ctx;
        /**
         * Null until setOnItemClickListener is called; every path that reports to the host checks
         * it first, so taps before then do nothing.
         */
        private OnItemClickListener mOnItemClickListener;

        public interface OnItemClickListener {
            void deleteItem(OrderPayment t);
            void startOrderPrint(OrderPayment t);
            void startOrderDownload(OrderPayment t);
            void showItemDetails(OrderPayment t);
        }
        public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
            this.mOnItemClickListener = mItemClickListener;
        }

        public AdapterOrderPaymentItem(Context context, List<OrderPayment> items) {
            this.items= items;
            ctx=context;
        }

        /**
         * Caches the views of one card, looked up once when the holder is created, so each bind
         * only writes to them.
         */
        public class OriginalViewHolder extends RecyclerView.ViewHolder {
            public View lyt_parent;
            public View viewBill;
            public ImageView image;
            public ImageView imgSatusColor;
        public TextView code,rap,products,quantity,amount,status,date,seller_name,contact_name,contact_phone,seller_phone,bill_code,customer_erp_code;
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
                customer_erp_code=(TextView) v.findViewById(R.id.customer_erp_code);
                amount = (TextView) v.findViewById(R.id.amount);
                quantity = (TextView) v.findViewById(R.id.quantity);
                bt_expand = (ImageButton) v.findViewById(R.id.bt_expand);
                products=(TextView) v.findViewById(R.id.products);

                bill_code=(TextView) v.findViewById(R.id.bill_code);
                rap=(TextView) v.findViewById(R.id.rap);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent still
            // supplies the layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_payment_item, parent, false);
            return new OriginalViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // onCreateViewHolder only builds OriginalViewHolder, so this check passes for every
            // holder this adapter makes.
            if (holder instanceof OriginalViewHolder) {
                OriginalViewHolder view = (OriginalViewHolder) holder;
                final OrderPayment item=items.get(position);

                view.lyt_parent.setOnClickListener((v) -> {
                    if (mOnItemClickListener != null) {

                        mOnItemClickListener.showItemDetails(items.get(position));

                    }
                });
                // The second argument to formatCodeForDisplay is passed as given; the code comes
                // from the payment's order, which is dereferenced here and below without a check
                // and so must be non-null.
                view.code.setText(StringFormatUtil.formatCodeForDisplay(item.getOrder().getCode(),4));
                view.date.setText(item.getDate());
                // NumberFormat.getInstance uses the default locale, so grouping and decimals
                // follow the device, e.g. 12500 shows as 12,500 under a US locale.
                view.amount.setText(NumberFormat.getInstance().format(item.getAmount()));

                // The ERP code row appears only for a non-null, non-empty code; both branches set
                // visibility because a recycled card keeps its previous payment's state.
                if(item.getCustomer_erp_code()!=null && !item.getCustomer_erp_code().isEmpty()){
                    view.customer_erp_code.setText(item.getCustomer_erp_code());
                    view.customer_erp_code.setVisibility(View.VISIBLE);
                }else{
                    view.customer_erp_code.setVisibility(View.GONE);
                }
                // For a paid order the counter shows how many order lines it has; otherwise the
                // label changes and the same field shows the order's total unpaid amount.
                if(item.getOrder().isIs_paid()){
                    view.rap.setText("ARTICLES");
                    view.quantity.setText(NumberFormat.getInstance().format(item.getOrder().getOrder_items().size()));
                }else{
                    view.rap.setText("R . A . P");
                    view.quantity.setText(NumberFormat.getInstance().format(item.getOrder().getTotalUnpaidAmount()));
                }
                view.seller_name.setText(item.getCashier_name());
                view.contact_name.setText(item.getContact_name());
                view.contact_phone.setText(item.getContact_phone());
                // The bill section is hidden on every card of this adapter.
                view.viewBill.setVisibility(View.GONE);

                // The popup opens only once a listener is set, since every menu entry reports to
                // it.
                view.more.setOnClickListener((view1) -> {
                    if (mOnItemClickListener != null) {

                        this.onMoreButtonClick(view1,item);

                    }
                });
                view.bt_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the stored flag instead of reading the view, then writes the
                        // result back so a later bind of this position redraws the card in the
                        // same state.
                        boolean show = toggleLayoutExpand(!item.expanded, v, view.lyt_expand);

                        items.get(position).expanded = show;
                    }
                });
                // fill data
                if(item.expanded){
                    // Restores the section without animation on each bind; the else branch is
                    // needed because a recycled card keeps the previous row's visibility.
                    view.lyt_expand.setVisibility(View.VISIBLE);
                }else{
                    view.lyt_expand.setVisibility(View.GONE);
                }
                // Draws the arrow for the stored flag; the third argument is passed as given.
                Tools.toggleArrow(item.expanded, view.bt_expand,false);

                // The status text is the payment method name, while the dot color follows the
                // order's paid flag: green when paid, red otherwise.
                view.status.setText(item.getPayment_method_name());
                if(item.getOrder().isIs_paid()){
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.green_500));
                }else{
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.red_500));
                }

                final StringBuilder stringBuilder=new StringBuilder();
                OrderItem p;

                // Counts i from 1 and reads index i-1 so that i<size marks every entry but the
                // last; entries are separated by one blank line with none at the end, and an order
                // with no lines leaves the text empty.
                for (int i=1;i<=item.getOrder().getOrder_items().size();i++){
                    p=item.getOrder().getOrder_items().get(i-1);
                    // Each entry is the product name, then quantity x unit price = their product,
                    // all locale formatted; quantity 2 at 500 reads 2 x 500 = 1,000 under a US
                    // locale.
                    stringBuilder.append(p.getProduct_name()).append("\n").append(NumberFormat.getInstance().format(p.getQuantity())).append(" x ").append(NumberFormat.getInstance().format(p.getUnit_price())).append(" = ").append(NumberFormat.getInstance().format(p.getQuantity()*p.getUnit_price()));

                    if(i<item.getOrder().getOrder_items().size()) stringBuilder.append("\n\n");
                }
                view.products.setText(stringBuilder.toString());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Animates the section open or shut to match show and turns the arrow the same way,
         * returning show so the caller can store it in one step.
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
         * Builds a new popup anchored to the tapped button on each tap; its listener is attached
         * before the menu is inflated and shown.
         */
        private void onMoreButtonClick(final View view, final OrderPayment order) {
            PopupMenu popupMenu = new PopupMenu(ctx, view);
            popupMenu.setOnMenuItemClickListener((MenuItem item) -> {

                // Ids matched by no case call nothing, yet true is still returned, so the click
                // counts as handled.
                switch (item.getItemId()){
                    case R.id.action_delete:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.deleteItem(order);
                        }
                        break;
                    case R.id.action_print:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.startOrderPrint(order);
                        }
                        break;
                    case R.id.action_download:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.startOrderDownload(order);
                        }
                        break;
                }

                return true;
            });

            popupMenu.inflate(R.menu.menu_order_payment_item);
            popupMenu.show();
        }

}
