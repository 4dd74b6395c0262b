package net.dortato.zainmalonga.digibox_pos_phone.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.WarehouseProductReport;
import net.dortato.zainmalonga.digibox_pos_phone.R;

/**
 * Lists a product's stock lines, one row each with the name, the description and an alert or
 * normal marker.
 */
public class AdapterProductInfoStockLineItem extends AdapterProductComponentAndChild {

    public AdapterProductInfoStockLineItem(Context context, List<WarehouseProductReport> items) {
        super(context, items);
    }

    @Override
    protected int rowLayout() {
        return R.layout.adapter_product_info_stock_line_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Both markers are set in each branch, so a recycled row never shows both or neither.
        boolean alert = items.get(position).isIs_alert();
        holder.itemView.findViewById(R.id.viewExpired).setVisibility(alert ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.viewActive).setVisibility(alert ? View.GONE : View.VISIBLE);
    }
}
