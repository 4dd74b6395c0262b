/*
 * Lists products in a RecyclerView. Each row shows the name, unit price with the company invoice
 * currency, an optional external reference, an avatar and six yes/no icon pairs driven by product
 * flags and counts. Tapping the row or its more button opens a popup menu anchored to the tapped
 * view. Each menu entry forwards the product to the matching method of one listener. While no
 * listener is set the menu never opens. The adapter only displays and dispatches; the caller owns
 * list changes and must notify the adapter after making them.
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

import net.dortato.zainmalonga.digibox_lib.AppDelegate;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;

public class AdapterCategoryProduct extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Product> items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    /**
     * One callback per entry handled in onMoreButtonClick. Each receives the product of the row
     * the menu was opened from.
     */
    public interface OnItemClickListener {
        void showItemDetails(Product item);

        void startItemReset(Product item);

        void showItemChildren(Product item);

        void showItemComponents(Product item);

        void createChildItem(Product item);

        void unsetItemChild(Product item);

        void createComponentItem(Product item);

        void unsetItemComponent(Product item);

        void deleteItem(Product item);

        void editItem(Product item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Stores the caller's list object, which must be non-null because getItemCount calls size on
     * it.
     */
    public AdapterCategoryProduct(Context context, List<Product> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public View viewImportant, viewActive;
        public TextView name, external_ref;
        public TextView price;
        /**
         * Each pair holds two icons, and every bind makes exactly one of them visible and sets the
         * other to GONE, so a recycled row cannot keep a stale state.
         */
        ImageView yesImg, noImg;
        ImageView yesImgPublic, noImgPublic;
        ImageView yesImgOd, noImgOd;
        ImageView yesImgFraction, noImgFraction;
        ImageView yesImgComponent, noImgComponent;
        ImageView yesImgNego, noImgNego;
        ImageButton more;
        ImageView avatar;


        public OriginalViewHolder(View v) {
            super(v);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            viewImportant = v.findViewById(R.id.viewImportant);
            viewActive = v.findViewById(R.id.viewActive);
            avatar = (ImageView) v.findViewById(R.id.avatar);
            external_ref = (TextView) v.findViewById(R.id.external_ref);
            name = (TextView) v.findViewById(R.id.name);
            price = (TextView) v.findViewById(R.id.price);
            yesImg = (ImageView) v.findViewById(R.id.yesImg);
            noImg = (ImageView) v.findViewById(R.id.noImg);
            yesImgPublic = (ImageView) v.findViewById(R.id.yesImgPublic);
            noImgPublic = (ImageView) v.findViewById(R.id.noImgPublic);
            yesImgOd = (ImageView) v.findViewById(R.id.yesImgOd);
            noImgOd = (ImageView) v.findViewById(R.id.noImgOd);
            yesImgFraction = (ImageView) v.findViewById(R.id.yesImgFraction);
            noImgFraction = (ImageView) v.findViewById(R.id.noImgFraction);
            yesImgComponent = (ImageView) v.findViewById(R.id.yesImgComponent);
            noImgComponent = (ImageView) v.findViewById(R.id.noImgComponent);
            yesImgNego = (ImageView) v.findViewById(R.id.yesImgNego);
            noImgNego = (ImageView) v.findViewById(R.id.noImgNego);
            more = (ImageButton) v.findViewById(R.id.more);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_product, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;

            // Both click handlers capture this product, so the menu acts on the product bound to
            // the row at this moment.
            final Product item = items.get(position);
            // The row and the more button behave identically: each opens the same menu, anchored
            // to whichever view was tapped.
            view.lyt_parent.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, item);
                }
            });
            view.more.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    onMoreButtonClick(v, item);
                }
            });
            view.name.setText(item.getName());
            // The currency code is read from local storage on every bind. A unit price of 1250
            // shows as "1,250" followed by the code under an English locale.
            view.price.setText(String.format("%s %s", NumberFormat.getInstance().format(item.getUnit_price()), AppDelegate.getInstance().getLocalStorageService().getCompany().getInvoice_currency()));

            // A null or empty ERP code hides the reference with GONE, so it takes no space, and
            // the VISIBLE branch restores it on rebind.
            if (item.getErp_code() != null && !item.getErp_code().isEmpty()) {
                view.external_ref.setText(item.getErp_code());
                view.external_ref.setVisibility(View.VISIBLE);
            } else {
                view.external_ref.setVisibility(View.GONE);
            }
            if (item.isIs_salable()) {
                view.yesImg.setVisibility(View.VISIBLE);
                view.noImg.setVisibility(View.GONE);
            } else {
                view.yesImg.setVisibility(View.GONE);
                view.noImg.setVisibility(View.VISIBLE);
            }
            if (item.isIs_salable_publicly()) {
                view.yesImgPublic.setVisibility(View.VISIBLE);
                view.noImgPublic.setVisibility(View.GONE);
            } else {
                view.yesImgPublic.setVisibility(View.GONE);
                view.noImgPublic.setVisibility(View.VISIBLE);
            }
            // The yesImgNego/noImgNego pair follows is_important, the same flag that chooses
            // between viewImportant and viewActive further down.
            if (item.isIs_important()) {
                view.yesImgNego.setVisibility(View.VISIBLE);
                view.noImgNego.setVisibility(View.GONE);
            } else {
                view.yesImgNego.setVisibility(View.GONE);
                view.noImgNego.setVisibility(View.VISIBLE);
            }
            if (item.isHas_stock()) {
                view.yesImgOd.setVisibility(View.VISIBLE);
                view.noImgOd.setVisibility(View.GONE);
            } else {
                view.yesImgOd.setVisibility(View.GONE);
                view.noImgOd.setVisibility(View.VISIBLE);
            }
            // Only a positive count selects the yes icon. A product with 2 children shows
            // yesImgFraction, while 0 shows noImgFraction; components work the same way.
            if (item.getChildren_count() > 0) {
                view.yesImgFraction.setVisibility(View.VISIBLE);
                view.noImgFraction.setVisibility(View.GONE);
            } else {
                view.yesImgFraction.setVisibility(View.GONE);
                view.noImgFraction.setVisibility(View.VISIBLE);
            }
            if (item.getComponents_count() > 0) {
                view.yesImgComponent.setVisibility(View.VISIBLE);
                view.noImgComponent.setVisibility(View.GONE);
            } else {
                view.yesImgComponent.setVisibility(View.GONE);
                view.noImgComponent.setVisibility(View.VISIBLE);
            }
            if (item.isIs_important()) {
                view.viewImportant.setVisibility(View.VISIBLE);
                view.viewActive.setVisibility(View.GONE);
            } else {
                view.viewImportant.setVisibility(View.GONE);
                view.viewActive.setVisibility(View.VISIBLE);
            }
            // display image
            if (item.getAvatar_base64() != null && !item.getAvatar_base64().isEmpty()) {
                // Base64 data takes precedence over the avatar string, and an empty string counts
                // as absent in both checks.
                Tools.displayImageBase64(ctx, view.avatar, item.getAvatar_base64());
            } else if (item.getAvatar() != null && !item.getAvatar().isEmpty()) {
                Tools.displayImageOriginal(ctx, view.avatar, item.getAvatar());
            } else {
                // The placeholder is set explicitly so a recycled row never shows the previous
                // product's image.
                Tools.displayImageOriginal(ctx, view.avatar, R.drawable.no_photo);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Builds a new PopupMenu on each click, anchored to the tapped view. The click listener is
     * registered before the menu is inflated and shown.
     */
    private void onMoreButtonClick(final View view, final Product item) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // Each case checks the listener again because it can be replaced or cleared between
            // opening the menu and choosing an entry.
            switch (menuItem.getItemId()) {
                case R.id.action_info:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.showItemDetails(item);
                    }
                    break;
                case R.id.action_reset:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startItemReset(item);
                    }
                    break;
                case R.id.action_show_children:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.showItemChildren(item);
                    }
                    break;
                case R.id.action_show_components:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.showItemComponents(item);
                    }
                    break;
                case R.id.action_child:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.createChildItem(item);
                    }
                    break;
                case R.id.action_unset_child:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.unsetItemChild(item);
                    }
                    break;
                case R.id.action_component:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.createComponentItem(item);
                    }
                    break;
                case R.id.action_unset_component:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.unsetItemComponent(item);
                    }
                    break;
                case R.id.action_delete:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.deleteItem(item);
                    }
                    break;
                case R.id.action_edit:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.editItem(item);
                    }
                    break;
            }
            // Returns true for every id, including ids no case matches, which marks the click as
            // handled.
            return true;
        });
        // Only ids present in this menu resource can be chosen, so a case whose id the resource
        // lacks is never reached.
        popupMenu.inflate(R.menu.menu_category_product_item);
        popupMenu.show();
    }
}
