/*
 * Lists ServerInventory records as cards in a RecyclerView and forwards user actions to one
 * OnItemClickListener set by the host. Each bind writes the code, date, warehouse name, product
 * count, auditor and narration from the record. Tapping the card asks for details, and the
 * overflow button opens a popup whose entries map to delete, stock adjustment, edit and download.
 * There is no expandable section, so the adapter keeps no per-row state of its own.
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerInventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;

public class AdapterServerInventoryItem extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * The constructor replaces this with the caller's list, which the adapter then reads
         * directly; changes appear only after the host notifies the adapter.
         */
        private List<ServerInventory> items=new ArrayList<>();
        private Context ctx;
        /**
         * Null until setOnItemClickListener is called; each callback path checks it first.
         */
        private OnItemClickListener mOnItemClickListener;

        public interface OnItemClickListener {
            void startItemDelete(ServerInventory t);
            void startItemAdjust(ServerInventory t);
            void startItemEdit(ServerInventory t);
            void startItemDownload(ServerInventory t);
            void showItemDetails(ServerInventory t);
        }
        public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
            this.mOnItemClickListener = mItemClickListener;
        }

        public AdapterServerInventoryItem(Context context, List<ServerInventory> items) {
            this.items= items;
            ctx=context;
        }

        /**
         * Caches the card's views once per created holder, so binding only writes into them.
         */
        public class OriginalViewHolder extends RecyclerView.ViewHolder {
            public View lyt_parent;
            public View viewStatus;
            public ImageView image;
            public ImageView imgSatusColor;
        public TextView code,warehouse_code,status,date,agent_name,quantity,narration;
        public ImageButton more;

            public OriginalViewHolder(View v) {
            super(v);
                lyt_parent=(View)v.findViewById(R.id.lyt_parent);
                viewStatus=(View)v.findViewById(R.id.viewStatus);
                image=(ImageView) v.findViewById(R.id.image);
                imgSatusColor=(ImageView) v.findViewById(R.id.imgSatusColor);
                code = (TextView) v.findViewById(R.id.code);
                date = (TextView) v.findViewById(R.id.date);
                status=(TextView) v.findViewById(R.id.status);
                warehouse_code=(TextView) v.findViewById(R.id.warehouse_code);
                quantity = (TextView) v.findViewById(R.id.quantity);
                agent_name=(TextView) v.findViewById(R.id.agent_name);
                narration=(TextView) v.findViewById(R.id.narration);
                more=(ImageButton) v.findViewById(R.id.more);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_server_inventory_item, parent, false);
            return new OriginalViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof OriginalViewHolder) {
                OriginalViewHolder view = (OriginalViewHolder) holder;
                final ServerInventory item=items.get(position);

                // Looks the record up again at tap time through the position captured at bind
                // time.
                view.lyt_parent.setOnClickListener((v) -> {
                    if (mOnItemClickListener != null) {

                        mOnItemClickListener.showItemDetails(items.get(position));

                    }
                });
                // The second argument to formatCodeForDisplay is passed as given.
                view.code.setText(StringFormatUtil.formatCodeForDisplay(item.getCode(),4));
                view.date.setText(item.getDate());
                // The field named warehouse_code receives the warehouse name; getWarehouse() is
                // dereferenced without a check, so each record needs a warehouse.
                view.warehouse_code.setText(item.getWarehouse().getName());
                // Shows the record's product count formatted for the default locale, e.g. 1,250
                // for 1250 under a US locale.
                view.quantity.setText(NumberFormat.getInstance().format(item.getProducts_count()));

                // The auditor may be null. The agent name is set when an auditor is present and
                // cleared otherwise.
                Employee employee=item.getAuditor();
                // Clearing the text matters because a recycled card would otherwise still show the
                // previous record's auditor.
                if(employee!=null) view.agent_name.setText(employee.toString());
                else view.agent_name.setText("");

                // The narration is set when it is non-empty and cleared otherwise. It is
                // upper-cased with the default locale.
                if(item.getNarration()!=null && !item.getNarration().isEmpty()){
                    view.narration.setText(item.getNarration().toUpperCase());
                } else {
                    view.narration.setText("");
                }


                // The popup opens only once a listener is set and receives the record captured at
                // bind time.
                view.more.setOnClickListener((view1) -> {
                    if (mOnItemClickListener != null) {

                        this.onMoreButtonClick(view1,item);

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }




        /**
         * Builds a new popup anchored to the tapped button on each tap; its listener is attached
         * before the menu resource is inflated and shown.
         */
        private void onMoreButtonClick(final View view, final ServerInventory inventory) {
            PopupMenu popupMenu = new PopupMenu(ctx, view);
            popupMenu.setOnMenuItemClickListener((MenuItem item) -> {

                switch (item.getItemId()){
                    case R.id.action_delete:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.startItemDelete(inventory);
                        }
                        break;
                    case R.id.action_adjust_stock:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.startItemAdjust(inventory);
                        }
                        break;
                    // The add-more entry routes to startItemEdit.
                    case R.id.action_add_more:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.startItemEdit(inventory);
                        }
                        break;
                    case R.id.action_download:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.startItemDownload(inventory);
                        }
                        break;
                }

                // Ids that match no case call nothing, but true still marks the click handled.
                return true;
            });

            popupMenu.inflate(R.menu.menu_server_inventory_item);
            popupMenu.show();
        }

}
