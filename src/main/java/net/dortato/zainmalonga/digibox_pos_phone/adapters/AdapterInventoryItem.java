/*
 * Lists Inventory records as expandable cards showing the formatted code, the warehouse name, a
 * count of cart items and the current employee as agent. The count and the employee are read from
 * AppVM on every bind rather than from the Inventory, so every card shows the same agent. Each
 * record's expanded flag is kept on the Inventory object and restored when its card is bound
 * again. A row tap asks the listener for details, and the overflow menu offers one cancel action.
 * Both are ignored while no listener is set.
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

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Inventory;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.StringFormatUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ViewAnimation;

public class AdapterInventoryItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Inventory> items = new ArrayList<>();

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Implemented by the host screen. showItemDetails follows a tap on the card, and
     * startOrderCancellation follows the cancel entry in the popup.
     */
    public interface OnItemClickListener {
        void showItemDetails(Inventory item);
        void startOrderCancellation(Inventory item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View lyt_expand;
        public View viewStatus;
        public ImageView image;
        public ImageView imgSatusColor;
        public TextView code;
        public TextView status;
        public TextView warehouse_code;
        public TextView quantity;
        public TextView agent_name;
        public TextView narration;
        public ImageButton more;
        public ImageButton bt_expand;
        public TextView products;


        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            lyt_expand = v.findViewById(R.id.lyt_expand);
            viewStatus = v.findViewById(R.id.viewStatus);
            image = (ImageView) v.findViewById(R.id.image);
            imgSatusColor = (ImageView) v.findViewById(R.id.imgSatusColor);
            code = (TextView) v.findViewById(R.id.code);
            status = (TextView) v.findViewById(R.id.status);
            warehouse_code = (TextView) v.findViewById(R.id.warehouse_code);
            quantity = (TextView) v.findViewById(R.id.quantity);
            agent_name = (TextView) v.findViewById(R.id.agent_name);
            narration = (TextView) v.findViewById(R.id.narration);
            more = (ImageButton) v.findViewById(R.id.more);
            bt_expand = (ImageButton) v.findViewById(R.id.bt_expand);
            products = (TextView) v.findViewById(R.id.products);
        }
    }

    /**
     * Keeps the caller's list rather than a copy, and the list must be non-null because
     * getItemCount reads its size.
     */
    public AdapterInventoryItem(Context context, List<Inventory> items) {
        this.items = items;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_inventory_item, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            final Inventory item = items.get(position);

            view.lyt_parent.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.showItemDetails(items.get(position));
                }
            });

            view.code.setText(StringFormatUtil.formatCodeForDisplay(item.getCode(),4));

            // getWarehouse() must not return null here, since getName() is called on its result
            // directly.
            view.warehouse_code.setText(item.getWarehouse().getName());

            // The displayed quantity is whatever AppVM.getInventoryCartItemsCount returns for this
            // inventory, formatted in the default locale.
            view.quantity.setText(NumberFormat.getInstance().format(AppVM.getInventoryCartItemsCount(item)));

            Employee employee = AppVM.getEmployee();
            // When AppVM has no employee, setText is skipped and the view keeps the text it
            // already holds.
            if(employee != null){
                view.agent_name.setText(employee.toString());
            }

            // Narration is set only when non-empty; otherwise it is cleared.
            if(item.getNarration() != null && !item.getNarration().isEmpty())
                view.narration.setText(item.getNarration().toUpperCase());
            else
                view.narration.setText("");

            // The popup opens only if a listener exists at the moment the button is tapped.
            view.more.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(view1, item);
                }
            });

            // Visibility is restored instantly from the stored flag before the click handler is
            // attached, so recycled cards show their own expand state.
            if (item.expanded) {
                view.lyt_expand.setVisibility(View.VISIBLE);
            } else {
                view.lyt_expand.setVisibility(View.GONE);
            }
            Tools.toggleArrow(item.expanded, view.bt_expand, false);
            // The new state is written straight onto the captured Inventory, which is the object
            // the list held when the row was bound. The order adapter instead writes back through
            // items.get(position).
            view.bt_expand.setOnClickListener(view1 -> {
                item.expanded = toggleLayoutExpand(!item.expanded, view1, view.lyt_expand);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Turns the arrow and animates the panel open or closed. It returns show so the click handler
     * can store it as the item's new state.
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
     * A new PopupMenu is inflated from menu_inventory_item on each tap. Only action_cancel is
     * handled, and any other id is consumed without effect because the lambda returns true.
     */
    private void onMoreButtonClick(final View view, final Inventory inventory) {

        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {

                case R.id.action_cancel:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startOrderCancellation(inventory);
                    }
                    break;
            }
            return true;
        });
        popupMenu.inflate(R.menu.menu_inventory_item);
        popupMenu.show();
    }

}
