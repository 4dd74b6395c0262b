package net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.ECartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.EOrder;

/**
 * Request body built from a local EOrder and its cart lines. Only the fields below are sent.
 */
public class EOrderCreateRB {
    private String order_code;

    private String type;

    private String journal_type;

    private String narration;

    private List<ECartItem> cart_items;

    /**
     * Takes a snapshot of four fields, so later edits to p_eOrder are not seen here. The cart list
     * is stored without a copy. A null p_eOrder throws NullPointerException.
     */
    public EOrderCreateRB(EOrder p_eOrder, List<ECartItem> p_cartItems) {
        this.order_code = p_eOrder.getCode();
        this.type = p_eOrder.getType();
        this.journal_type = p_eOrder.getJournal_type();
        this.narration = p_eOrder.getNarration();
        this.cart_items = p_cartItems;
    }
}
