/*
 * Shows warehouses as rows that hold a name and an optional external reference, and turns every
 * action on a row into a call on a listener that the host registers. onCreateViewHolder inflates
 * the row, OriginalViewHolder looks up its views, and onBindViewHolder fills them and wires both
 * click handlers. Tapping either the row or its more button opens the same popup menu. Each menu
 * id maps to one listener method, and the levels entry maps to showItemDetails. Nothing opens and
 * nothing is called while no listener is set.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Warehouse;
import net.dortato.zainmalonga.digibox_pos_phone.R;

public class AdapterWarehouse extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list by reference, without copying it, so
     * changes the caller makes to that list are what getItemCount and binding read.
     */
    private List<Warehouse> items = new ArrayList<>();

    private Context ctx;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Each of the eleven methods has a matching menu id case in onMoreButtonClick, and no tap
     * calls them without going through the menu.
     */
    public interface OnItemClickListener {
        void showItemDetails(Warehouse item);

        void startItemEdit(Warehouse warehouse);

        void startItemDelete(Warehouse warehouse);

        void startItemReset(Warehouse warehouse);

        void startItemLatest(Warehouse warehouse);

        void startItemLatestTrx(Warehouse warehouse);
        void startItemLatestInventories(Warehouse warehouse);

        void startItemInventory(Warehouse warehouse);
        void startItemCredit(Warehouse warehouse);
        void startItemDebit(Warehouse warehouse);
        void startItemTransfer(Warehouse warehouse);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterWarehouse(Context context, List<Warehouse> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public TextView name;
        public TextView external_ref;
        ImageButton more;

        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            more = v.findViewById(R.id.more);
            name = v.findViewById(R.id.name);
            external_ref = v.findViewById(R.id.external_ref);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_warehouse, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            final Warehouse item = items.get(position);
            // The whole row and the more button do the same thing, so a tap anywhere on the row
            // offers the actions menu instead of going straight to details.
            view.lyt_parent.setOnClickListener((View v) -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, item);
                }
            });
            view.more.setOnClickListener((View v) -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, item);
                }
            });

            view.name.setText(item.getName());
            // The external reference line appears only for a non-null, non-empty ERP code. Setting
            // it to GONE otherwise also hides a value left over from a recycled row.
            if (item.getErp_code() != null && !item.getErp_code().isEmpty()) {
                view.external_ref.setText(item.getErp_code());
                view.external_ref.setVisibility(View.VISIBLE);
            } else {
                view.external_ref.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Anchors a popup from menu_warehouse_item at the tapped view. The listener is checked again
     * for each choice because it can be replaced or cleared while the menu is open.
     */
    private void onMoreButtonClick(final View view, final Warehouse warehouse) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
            switch (item.getItemId()) {

                case R.id.action_debit:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startItemDebit(warehouse);                    }
                    // This break ends the debit case, and the credit label that follows sits on
                    // the same line.
                    break;                case R.id.action_credit:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startItemCredit(warehouse);
                    }
                    break;

                case R.id.action_transfer:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startItemTransfer(warehouse);
                    }
                    break;
                case R.id.action_inventory:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startItemInventory(warehouse);
                    }
                    break;
                case R.id.action_reset:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startItemReset(warehouse);
                    }
                    break;
                case R.id.action_edit:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startItemEdit(warehouse);
                    }
                    break;
                case R.id.action_delete:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startItemDelete(warehouse);
                    }
                    break;
                case R.id.action_latest:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startItemLatest(warehouse);
                    }
                    break;
                // The levels entry goes to showItemDetails, the only callback that is not named
                // after its menu item.
                case R.id.action_levels:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.showItemDetails(warehouse);
                    }
                    break;
                case R.id.action_latest_trx:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startItemLatestTrx(warehouse);
                    }
                    break;
                case R.id.action_latest_inventory:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startItemLatestInventories(warehouse);
                    }
                    break;

            }
            // Returning true reports every click as handled, even for ids that have no case.
            return true;
        });
        popupMenu.inflate(R.menu.menu_warehouse_item);
        popupMenu.show();
    }
}
