/*
 * Binds locally stored Order records to expandable RecyclerView rows showing the code, seller,
 * contact, cart total, item count, an optional bill code, a due date and a coloured checkout
 * method. Totals and counts come from AppVM helpers given the order. The seller name is the
 * current employee from AppVM, not a field of the order. Tapping the row asks the host for
 * details, and the expand button toggles a panel whose state is kept in the Order's expanded flag.
 * The more button opens a popup whose edit, cancel and print actions go to the
 * OnItemClickListener.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ViewAnimation;

public class AdapterOrderItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Order> items = new ArrayList<>();

    private Context ctx;
    /**
     * Null until the host calls setOnItemClickListener; each click path checks it before use.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void showItemDetails(Order item);
        void startOrderPrint(Order item);
        void startOrderEdit(Order item);
        void startOrderCancellation(Order item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Caches one row's subviews, looked up once per inflated row.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View lyt_expand;
        public ImageView image;
        public TextView code;
        public View viewPaid;
        public View viewBill;
        public ImageView imgSatusColor;
        public TextView status;
        public ImageButton more;
        public TextView seller_name;
        public TextView seller_phone;
        public TextView contact_name;
        public TextView contact_phone;
        public TextView amount;
        public TextView discount;
        public ImageButton bt_expand;
        public TextView products;
        public TextView bill_code;
        public TextView due_date;


        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            lyt_expand = v.findViewById(R.id.lyt_expand);
            viewBill = v.findViewById(R.id.viewBill);
            viewPaid = v.findViewById(R.id.viewPaid);
            image = v.findViewById(R.id.image);
            code = v.findViewById(R.id.code);

            imgSatusColor = v.findViewById(R.id.imgSatusColor);
            status = v.findViewById(R.id.status);
            more = v.findViewById(R.id.more);
            seller_name = v.findViewById(R.id.seller_name);
            seller_phone = v.findViewById(R.id.seller_phone);
            contact_name = v.findViewById(R.id.contact_name);
            contact_phone = v.findViewById(R.id.contact_phone);
            amount = v.findViewById(R.id.amount);
            discount = v.findViewById(R.id.discount);
            bt_expand = v.findViewById(R.id.bt_expand);
            products = v.findViewById(R.id.products);
            bill_code = v.findViewById(R.id.bill_code);
            due_date = v.findViewById(R.id.due_date);
        }
    }

    public AdapterOrderItem(Context context, List<Order> items) {
        this.items = items;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;

            final Order item = items.get(position);

            //ORDER CLICK
            view.lyt_parent.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.showItemDetails(items.get(position));
                }
            });

            view.code.setText(StringFormatUtil.formatCodeForDisplay( item.getCode(), 4));
            // The seller shown is whoever AppVM returns as the current employee, so it is the same
            // for every row.
            view.seller_name.setText(AppVM.getEmployee().getFirst_name());
            view.contact_name.setText(item.getContact_name());
            view.contact_phone.setText(item.getContact_phone());
            // The amount comes from AppVM.getOrderCartTotal, and the view bound to R.id.discount
            // receives AppVM.getOrderCartItemsCount; both are computed from the order at each
            // bind.
            view.amount.setText(NumberFormat.getInstance().format( AppVM.getOrderCartTotal(item) ));
            view.discount.setText(NumberFormat.getInstance().format( AppVM.getOrderCartItemsCount(item) ));
            // Both branches set the image because a recycled row may still hold the other icon.
            if(item.isIs_locked()) {
                view.image.setImageResource(R.drawable.lock_100);
            }else{
                view.image.setImageResource(R.drawable.ic_package);
            }

            // A null or empty bill code hides the bill block; otherwise the code is formatted with
            // 3 as the second argument and prefixed with its label.
            if(item.getBill_code() == null || item.getBill_code().isEmpty()) {
                view.viewBill.setVisibility(View.GONE);
            }else{
                view.viewBill.setVisibility(View.VISIBLE);
                view.bill_code.setText(String.format("Abonnement: %s", StringFormatUtil.formatCodeForDisplay( item.getBill_code(), 3)));
            }

            // A due date of 0 hides the line; any other value is formatted by
            // Tools.getFormattedDate.
            if(item.getDue_date() != 0) {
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

            // Visibility and arrow are reset from the stored flag on each bind so that a recycled
            // row shows this order's state, not the previous one's.
            if (item.expanded) {
                view.lyt_expand.setVisibility(View.VISIBLE);
            } else {
                view.lyt_expand.setVisibility(View.GONE);
            }
            Tools.toggleArrow(item.expanded, view.bt_expand, false);

            // The state returned by toggleLayoutExpand is written to the captured Order, which is
            // the same object held in the list, so a later bind reproduces it.
            view.bt_expand.setOnClickListener((v) -> {
                item.expanded = toggleLayoutExpand(!item.expanded, v, view.lyt_expand);
            });

            view.status.setText(item.getCheckoutMethodName());
            // getCheckout_method must be non-null for a String switch. cash, momo and digibox
            // share green_500, credit uses red_500 and none uses orange_500; any other value sets
            // no filter and leaves the view's existing colour.
            switch ( item.getCheckout_method() ){
                case "cash":
                case "momo":
                case "digibox":
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.green_500) );
                    break;
                case "credit":
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.red_500) );
                    break;
                case "none":
                    view.imgSatusColor.setColorFilter(ctx.getResources().getColor(R.color.orange_500) );
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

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
     * A new popup is anchored to the tapped view on each tap. Unmatched ids fall to the default
     * case, and returning true reports every click as handled.
     */
    private void onMoreButtonClick(final View view, final Order order) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            switch (id){
                case R.id.action_edit:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startOrderEdit(order);
                    }
                    break;
                case R.id.action_cancel:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startOrderCancellation(order);
                    }
                    break;
                case R.id.action_print:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startOrderPrint(order);
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
        popupMenu.inflate(R.menu.menu_order_item);
        popupMenu.show();
    }
}
