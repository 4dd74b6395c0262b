/*
 * Binds a list of InventoryProduct records to RecyclerView rows that show each product's
 * theoretical quantity, actual quantity and the gap between them. onCreateViewHolder inflates a
 * row, and OriginalViewHolder looks up its subviews once. onBindViewHolder fills them for one
 * position and chooses a coloured indicator and label from the sign of the gap. Tapping the row or
 * its more button opens a popup menu, and the menu's adjust action is passed to the
 * OnItemClickListener the host registered. The constructor keeps the caller's list itself, so
 * getItemCount follows that list's size.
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

import net.dortato.zainmalonga.digibox_lib.model.pojos.InventoryProduct;
import net.dortato.zainmalonga.digibox_pos_phone.R;

public class AdapterInventoryProductItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<InventoryProduct> items = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; every click path checks it first, so taps do
     * nothing before a listener is set.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callbacks to the host screen; adjustItemQty is invoked from the popup menu's adjust action
     * with the row's product.
     */
    public interface OnItemClickListener {
        void showItemDetails(InventoryProduct item);
        void adjustItemQty(InventoryProduct item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Caches the row's subviews, found once per inflated row, so each bind only sets values.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View viewActive;
        public View viewExpired;
        public View viewOther;
        public TextView name;
        public TextView theoretical;
        public TextView actual;
        public TextView gap_name;
        public TextView gap;
        public ImageButton more;


        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            viewActive =  v.findViewById(R.id.viewActive);
            viewExpired =  v.findViewById(R.id.viewExpired);
            viewOther =  v.findViewById(R.id.viewOther);
            name = v.findViewById(R.id.name);
            theoretical =  v.findViewById(R.id.theoretical);
            actual =  v.findViewById(R.id.actual);
            gap_name =  v.findViewById(R.id.gap_name);
            gap = v.findViewById(R.id.gap);
            more = v.findViewById(R.id.more);

        }
    }

    public AdapterInventoryProductItem(Context context, List<InventoryProduct> items) {
        this.items = items;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_inventory_product_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;

            final InventoryProduct item = items.get(position);
            // Shows the name with the unit price in brackets; a product named Rice priced 2500
            // reads "Rice (2,500)" in a locale that groups with commas.
            view.name.setText(String.format("%s (%s)", item.getProduct_name(), NumberFormat.getInstance().format(item.getUnit_price()) ));
            view.theoretical.setText(NumberFormat.getInstance().format(item.getTheoretical_qty()));
            view.actual.setText(NumberFormat.getInstance().format(item.getActual_qty()));
            // Gap and value share one line, so a gap of 2 with a value of 5000 reads "2 (5,000)";
            // each call formats with the default locale.
            view.gap.setText(String.format("%s (%s)", NumberFormat.getInstance().format(item.getGap()),
                    NumberFormat.getInstance().format(item.getValue()) ));

            // Each branch sets all three indicator views and the label because rows are recycled,
            // and exactly one indicator is left visible. A gap of -3 takes this branch, 4 takes
            // the next and 0 the last.
            if(item.getGap() < 0){
                // missing
                view.viewExpired.setVisibility(View.VISIBLE);
                view.viewOther.setVisibility(View.GONE);
                view.viewActive.setVisibility(View.GONE);
                view.gap_name.setText("MANQUANTS : ");
            }
            else if(item.getGap() > 0){
                // surplus
                view.viewExpired.setVisibility(View.GONE);
                view.viewOther.setVisibility(View.VISIBLE);
                view.viewActive.setVisibility(View.GONE);
                view.gap_name.setText("SURPLUS : ");
            }
            else{
                // normal
                view.viewExpired.setVisibility(View.GONE);
                view.viewOther.setVisibility(View.GONE);
                view.viewActive.setVisibility(View.VISIBLE);
                view.gap_name.setText("ECART : ");
            }

            // The row and the more button open the same popup. The item is captured at bind time,
            // so the menu acts on the product that was bound to this row.
            view.lyt_parent.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, item);
                }
            });

            view.more.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, item);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Builds a new popup anchored to the tapped view on each tap and attaches its listener before
     * inflating and showing it. Returning true marks every menu click as handled, including ids
     * with no case.
     */
    private void onMoreButtonClick(final View view, final InventoryProduct product) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            switch (id){
                case R.id.action_adjust:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.adjustItemQty(product);
                    }
                    break;
            }
            return true;
        });
        popupMenu.inflate(R.menu.menu_server_inventory_line_item);
        popupMenu.show();
    }

}
