/*
 * Lists customers in a RecyclerView with name, phone, an optional external reference and the
 * overdraft amount in the company invoice currency. Tapping a row or its more button opens a popup
 * menu anchored to the tapped view. The menu offers customer actions such as details, orders,
 * payments, credit, debit and edit. Each action forwards the customer to the matching method of
 * one listener. Nothing opens while no listener is set. The adapter never modifies the list, so
 * the caller must notify it after any change.
 */
package net.dortato.zainmalonga.digibox_pos_phone.adapters;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.User;
import net.dortato.zainmalonga.digibox_pos_phone.R;

public class AdapterCustomer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<User> items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Nine callbacks, one per entry handled in onMoreButtonClick, each given the customer of the
     * row the menu was opened from.
     */
    public interface OnItemClickListener {
        void showItemDetails(User item);

        void startItemOrder(User item);

        void getItemLatestOrders(User item);

        void getItemUnpaidOrders(User item);

        void getItemLatestOrderPayments(User item);

        void creditItem(User item);

        void debitItem(User item);

        void editItem(User item);

        void makeCustomerPayment(User item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Keeps the caller's list object, which must be non-null because getItemCount calls size on
     * it.
     */
    public AdapterCustomer(Context context, List<User> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public TextView name, phone, external_ref, overdraft;
        ImageButton more;

        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            name = (TextView) v.findViewById(R.id.name);
            phone = (TextView) v.findViewById(R.id.phone);
            external_ref = (TextView) v.findViewById(R.id.external_ref);
            overdraft = (TextView) v.findViewById(R.id.overdraft);
            more = (ImageButton) v.findViewById(R.id.more);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_customer, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final User item = items.get(position);
            // The row handler fetches the customer by the position captured at this bind, while
            // the more button uses the captured item. At bind time both refer to the same
            // customer.
            view.lyt_parent.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, items.get(position));
                }
            });
            view.more.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, item);
                }
            });
            view.name.setText(item.getName());
            view.phone.setText(item.getPhone());
            // A null or empty ERP code hides the reference with GONE. The other branch makes it
            // visible again when a recycled row is rebound.
            if (item.getErp_code() != null && !item.getErp_code().isEmpty()) {
                view.external_ref.setText(item.getErp_code());
                view.external_ref.setVisibility(View.VISIBLE);
            } else {
                view.external_ref.setVisibility(View.GONE);
            }
            // The currency code is read on every bind. An overdraft of 25000 shows as "25,000"
            // followed by the code under an English locale.
            view.overdraft.setText(String.format("%s %s", NumberFormat.getInstance().format(item.getOverdraft()), AppDelegate.getInstance().getLocalStorageService().getCompany().getInvoice_currency()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Creates a new PopupMenu on every tap, anchored to whichever view was tapped, so the menu
     * appears next to the row or the button.
     */
    private void onMoreButtonClick(final View view, final User accountDetail) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // Each case checks the listener again since it may be cleared after the menu opens. An
            // id with no matching case falls through silently.
            switch (menuItem.getItemId()) {
                case R.id.action_account_info:
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.showItemDetails(accountDetail);
                    }
                    break;
                case R.id.action_start_order:
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.startItemOrder(accountDetail);
                    }
                    break;
                case R.id.action_latest_orders:
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.getItemLatestOrders(accountDetail);
                    }
                    break;
                case R.id.action_unpaid_orders:
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.getItemUnpaidOrders(accountDetail);
                    }
                    break;
                case R.id.action_latest_payments:
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.getItemLatestOrderPayments(accountDetail);
                    }
                    break;
                case R.id.action_credit:
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.creditItem(accountDetail);
                    }
                    break;
                case R.id.action_debit:
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.debitItem(accountDetail);
                    }
                    break;
                case R.id.action_edit:
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.editItem(accountDetail);
                    }
                    break;
                case R.id.action_make_payment:
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.makeCustomerPayment(accountDetail);
                    }
                    break;
            }
            // Returns true for every id, matched or not, marking the click as consumed.
            return true;
        });
        // The menu resource supplies the ids matched above, and only ids it contains can be
        // chosen.
        popupMenu.inflate(R.menu.menu_customer_item);
        popupMenu.show();
    }
}
