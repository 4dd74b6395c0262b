/*
 * Renders account journal entries in a RecyclerView, one row per entry, showing the date, a signed
 * amount, the business currency code and the narration. The row's two indicator views are switched
 * by whether the entry carries a positive debit. Tapping a row passes the entry at that position
 * to an optional listener, and with no listener set taps do nothing.
 */
package net.dortato.zainmalonga.digibox_pos_phone.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.AccountJournalEntry;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.R;

public class AdapterAccountJournal extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AccountJournalEntry> items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Filled once in the constructor from the stored dashboard response, so rows bound later keep
     * this value even if the stored response changes afterwards.
     */
    private String currencyCode = "";

    public interface OnItemClickListener {
        void showItemDetails(AccountJournalEntry item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it appear only once the caller
     * notifies the adapter; the list must not be null because getItemCount calls size on it.
     */
    public AdapterAccountJournal(Context context, List<AccountJournalEntry> items) {
        this.items = items;
        ctx = context;
        currencyCode = AppDelegate.getInstance().getLocalStorageService().getPOSAppDashboardResponse().getBusiness_currency_code();
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View viewActive, viewExpired;

        public TextView date, type, description, currency;

        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            viewActive = v.findViewById(R.id.viewActive);
            viewExpired = v.findViewById(R.id.viewExpired);
            date = (TextView) v.findViewById(R.id.date);
            type = (TextView) v.findViewById(R.id.type);
            currency = (TextView) v.findViewById(R.id.currency);
            description = (TextView) v.findViewById(R.id.description);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_account_journal, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;

            // The click handler below fetches the entry again by the position captured at this
            // bind instead of reusing this variable.
            final AccountJournalEntry item = items.get(position);
            view.lyt_parent.setOnClickListener(v -> {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.showItemDetails(items.get(position));
                }
            });
            view.date.setText(item.getDate());
            // A positive debit takes precedence. Under an English locale, debit 1500 shows "-
            // 1,500". A zero or negative debit falls through to the credit branch, so debit 0 with
            // credit 200 shows "+ 200", and both zero shows "+ 0".
            if (item.getDebit() > 0) {
                view.viewExpired.setVisibility(View.VISIBLE);
                view.viewActive.setVisibility(View.GONE);
                view.type.setText(String.format("- %s", NumberFormat.getInstance().format(item.getDebit())));
            } else {
                view.viewExpired.setVisibility(View.GONE);
                view.viewActive.setVisibility(View.VISIBLE);
                view.type.setText(String.format("+ %s", NumberFormat.getInstance().format(item.getCredit())));
            }

            view.currency.setText(currencyCode);

            view.description.setText(item.getNarration());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
