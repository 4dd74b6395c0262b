/*
 * Holds the values for creating an order, built in one of three ways: with a p_order_id plus bill
 * code and due date, with a client_id instead, or from an Order entity and its cart items. Each
 * constructor sets only some fields. The ones it skips keep their defaults: 0 for the three ids
 * and due_date, and null for the strings and list. The payment-method accessors read and write the
 * same checkout_method field, so both names always agree.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_bodies;

import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.CartItem;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;

public class OrderCreateRB {

    /**
     * The three ids start at 0, and no constructor sets all of them. For example, the client_id
     * constructor leaves p_order_id at 0, and the p_order_id constructor leaves client_id at 0.
     */
    private long p_order_id = 0;

    private long o_order_id = 0;

    private long client_id = 0;

    private String order_code;

    private String checkout_method;

    private String contact_name;

    private String contact_phone;

    private String delivery_type;

    private String delivery_contact_phone;

    private String delivery_location;

    private String delivery_address;

    private List<CartItem> cart_items;

    private String bill_code;

    private long due_date;

    private String description;

    /**
     * Sets every field except client_id, which stays 0. The cart_items list is kept by reference.
     */
    public OrderCreateRB(long p_order_id, long o_order_id, String order_code, String checkout_method, String contact_name, String contact_phone, String bill_code, long due_date, String delivery_type, String delivery_contact_phone, String delivery_location, String delivery_address, String description, List<CartItem> cart_items) {
        this.p_order_id = p_order_id;
        this.o_order_id = o_order_id;
        this.order_code = order_code;
        this.checkout_method = checkout_method;
        this.contact_name = contact_name;
        this.contact_phone = contact_phone;
        this.bill_code = bill_code;
        this.due_date = due_date;
        this.delivery_type = delivery_type;
        this.delivery_contact_phone = delivery_contact_phone;
        this.delivery_location = delivery_location;
        this.delivery_address = delivery_address;
        this.description = description;
        this.cart_items = cart_items;

    }

    /**
     * Told apart from the first constructor by its 12 parameters against 14. It takes client_id in
     * the first slot and has no bill_code or due_date, so those stay null and 0 and p_order_id
     * stays 0.
     */
    public OrderCreateRB(long client_id, long o_order_id, String order_code, String checkout_method, String contact_name, String contact_phone, String delivery_type, String delivery_contact_phone, String delivery_location, String delivery_address, String description, List<CartItem> cart_items) {
        this.client_id = client_id;
        this.o_order_id = o_order_id;
        this.order_code = order_code;
        this.checkout_method = checkout_method;
        this.contact_name = contact_name;
        this.contact_phone = contact_phone;
        this.delivery_type = delivery_type;
        this.delivery_contact_phone = delivery_contact_phone;
        this.delivery_location = delivery_location;
        this.delivery_address = delivery_address;
        this.description = description;
        this.cart_items = cart_items;
    }

    /**
     * Copies p_order_id, code, checkout method, contact name and phone, bill code and due date
     * from p_order, which must be non-null. The delivery fields, description, o_order_id and
     * client_id keep their defaults, and p_cartItems is kept by reference.
     */
    public OrderCreateRB(Order p_order, double order_value, List<CartItem> p_cartItems) {

        this.p_order_id = p_order.getP_order_id();
        this.order_code = p_order.getCode();
        this.checkout_method = p_order.getCheckout_method();
        this.contact_name = p_order.getContact_name();
        this.contact_phone = p_order.getContact_phone();
        this.bill_code = p_order.getBill_code();
        this.due_date = p_order.getDue_date();
        this.cart_items = p_cartItems;
    }

    public long getP_order_id() {
        return p_order_id;
    }

    public void setP_order_id(long p_order_id) {
        this.p_order_id = p_order_id;
    }

    public long getO_order_id() {
        return o_order_id;
    }

    public void setO_order_id(long o_order_id) {
        this.o_order_id = o_order_id;
    }

    public long getClient_id() {
        return client_id;
    }

    public void setClient_id(long client_id) {
        this.client_id = client_id;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getCheckout_method() {
        return checkout_method;
    }

    public void setCheckout_method(String checkout_method) {
        this.checkout_method = checkout_method;
    }

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public long getDue_date() {
        return due_date;
    }

    public void setDue_date(long due_date) {
        this.due_date = due_date;
    }

    /**
     * Returns checkout_method, the same value as getCheckout_method.
     */
    public String getPayment_method() {
        return this.checkout_method;
    }

    /**
     * Writes checkout_method, so it overwrites whatever a constructor or setCheckout_method
     * stored, and the reverse also holds.
     */
    public void setPayment_method(String checkout_method) {
        this.checkout_method = checkout_method;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getDelivery_contact_phone() {
        return delivery_contact_phone;
    }

    public void setDelivery_contact_phone(String delivery_contact_phone) {
        this.delivery_contact_phone = delivery_contact_phone;
    }

    public String getDelivery_location() {
        return delivery_location;
    }

    public void setDelivery_location(String delivery_location) {
        this.delivery_location = delivery_location;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<CartItem> getCart_items() {
        return cart_items;
    }

    public void setCart_items(List<CartItem> cart_items) {
        this.cart_items = cart_items;
    }
}
