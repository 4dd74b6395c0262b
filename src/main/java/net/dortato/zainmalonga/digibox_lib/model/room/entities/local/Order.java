/*
 * Holds a sales order that Room stores in the orders table. Flat columns such as contact, client,
 * delivery and lock state are kept next to Ignore-marked objects that callers must attach after
 * loading. Several getInstance overloads build a new order from contact details, from a client, or
 * from a POrder or OOrder; each one stamps the current date and starts the checkout method at
 * none. getCheckoutMethodName turns checkout_method and is_locked into the French label shown for
 * the order.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.entities.local;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.pusher.client.channel.User;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.dortato.zainmalonga.digibox_lib.model.pojos.OOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OrderItem;
import net.dortato.zainmalonga.digibox_lib.model.pojos.POrder;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.utils.StringFormatUtil;

@Entity(tableName = Order.TABLE_NAME)
public class Order {
    /**
     * These strings go into checkout_method; getCheckoutMethodName matches them exactly, and every
     * factory starts an order at CHECKOUT_METHOD_NONE.
     */
    public static final String CHECKOUT_METHOD_NONE = "none";
    public static final String CHECKOUT_METHOD_CREDIT = "credit";
    public static final String CHECKOUT_METHOD_CASH = "cash";
    public static final String CHECKOUT_METHOD_MOMO = "momo";
    public static final String CHECKOUT_METHOD_DIGIBOX = "digibox";

    public static final String TABLE_NAME = "orders";

    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * The id of the POrder this order was built from; it stays 0 when another factory was used.
     */
    private long p_order_id;
    /**
     * The id of the OOrder this order was built from; it is 0 otherwise, so at most one of these
     * two links is set by the factories.
     */
    private long o_order_id;
    private String code;
    private String date;
    private String checkout_method;
    private String invoice_currency;
    private String bill_code;
    /**
     * A long with default 0; no factory sets it.
     */
    private long due_date;
    private String contact_name;
    private String contact_phone;
    /**
     * When true, getCheckoutMethodName adds a second line to the label.
     */
    private boolean is_locked;
    private long client_id;
    private String client_name;
    private String delivery_type;
    private String delivery_contact_phone;
    private String delivery_location;
    private String delivery_address;
    private String description;

    /**
     * Seller, customer, client and order_products are marked Ignore, so Room does not store them;
     * they are null after a load until a caller sets them.
     */
    @Ignore
    private Employee seller;
    @Ignore
    private User customer;
    @Ignore
    private Client client;

    @Ignore
    private List<OrderItem> order_products;

    /**
     * Code and date come from the current time. The code pattern is day, month, year, hour, minute
     * and four-digit milliseconds, with no seconds. billcode is stored as given.
     */
    public static Order getInstance(String contact_name, String contact_phone, String billcode) {
        Order order = new Order();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyHHmmSSSS", Locale.ENGLISH);
        Date date = new Date();
        order.setCode(simpleDateFormat.format(date));
        order.setDate(DateFormat.getInstance().format(new Date()));
        order.setCheckout_method(Order.CHECKOUT_METHOD_NONE);
        order.setContact_name(contact_name);
        order.setContact_phone(contact_phone);
        order.setBill_code(billcode);
        return order;
    }

    /**
     * Same as the three-argument form except that bill_code is left null.
     */
    public static Order getInstance(String contact_name, String contact_phone) {
        Order order = new Order();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyHHmmSSSS", Locale.ENGLISH);
        Date date = new Date();
        order.setCode(simpleDateFormat.format(date));
        order.setDate(DateFormat.getInstance().format(new Date()));
        order.setCheckout_method(Order.CHECKOUT_METHOD_NONE);
        order.setContact_name(contact_name);
        order.setContact_phone(contact_phone);
        return order;
    }

    /**
     * Links the order to a client by id and name and sets the invoice currency. client is only an
     * in-memory reference and is not filled here.
     */
    public static Order getInstance(long client_id, String client_name, String invoice_currency, String contact_name, String contact_phone) {
        Order order = new Order();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyHHmmSSSS", Locale.ENGLISH);
        Date date = new Date();
        order.setCode(simpleDateFormat.format(date));
        order.setDate(DateFormat.getInstance().format(new Date()));
        order.setCheckout_method(Order.CHECKOUT_METHOD_NONE);
        order.setContact_name(contact_name);
        order.setContact_phone(contact_phone);
        order.setClient_id(client_id);
        order.setClient_name(client_name);
        order.setInvoice_currency(invoice_currency);
        return order;
    }

    /**
     * Copies identity and contact fields from pOrder and records its id in p_order_id. The code is
     * taken from pOrder with whitespace stripped rather than generated, so orders built this way
     * share the remote code.
     */
    public static Order getInstance(POrder pOrder) {
        Order order = new Order();
        order.setP_order_id(pOrder.getId());
        order.setCode(StringFormatUtil.removeWhitespacesFromString(pOrder.getCode()));
        // The date is always the local creation time, even when the source order carries its own.
        order.setDate(DateFormat.getInstance().format(new Date()));
        order.setCheckout_method(Order.CHECKOUT_METHOD_NONE);
        order.setContact_name(pOrder.getContact_name());
        order.setContact_phone(pOrder.getContact_phone());
        order.setBill_code(pOrder.getBill_code());
        return order;
    }

    /**
     * Like the POrder variant, it also copies the delivery type, phone, location, address and
     * description, and records the source id in o_order_id.
     */
    public static Order getInstance(OOrder oOrder) {
        Order order = new Order();
        order.setO_order_id(oOrder.getId());
        order.setCode(StringFormatUtil.removeWhitespacesFromString(oOrder.getCode()));
        order.setDate(DateFormat.getInstance().format(new Date()));
        order.setCheckout_method(Order.CHECKOUT_METHOD_NONE);
        order.setContact_name(oOrder.getContact_name());
        order.setContact_phone(oOrder.getContact_phone());
        order.setBill_code(oOrder.getBill_code());
        order.setDelivery_type(oOrder.getDelivery_type());
        order.setDelivery_contact_phone(oOrder.getDelivery_contact_phone());
        order.setDelivery_location(oOrder.getDelivery_location());
        order.setDelivery_address(oOrder.getDelivery_address());
        order.setDescription(oOrder.getDescription());
        return order;
    }

    /**
     * Room ignores this field, so it is never stored and resets to false on each load.
     */
    @Ignore
    public boolean expanded = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCheckout_method() {
        return checkout_method;
    }

    public void setCheckout_method(String checkout_method) {
        this.checkout_method = checkout_method;
    }

    public String getInvoice_currency() {
        return invoice_currency;
    }

    public void setInvoice_currency(String invoice_currency) {
        this.invoice_currency = invoice_currency;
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

    public boolean isIs_locked() {
        return is_locked;
    }

    public void setIs_locked(boolean is_locked) {
        this.is_locked = is_locked;
    }

    public Employee getSeller() {
        return seller;
    }

    public void setSeller(Employee seller) {
        this.seller = seller;
    }

    public User getCustomer() {
        return customer;
    }

    public void setCustomer(User customer) {
        this.customer = customer;
    }

    /**
     * Returns the list by reference; changes the caller makes show up in this order.
     */
    public List<OrderItem> getOrder_products() {
        return order_products;
    }

    public void setOrder_products(List<OrderItem> order_products) {
        this.order_products = order_products;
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
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getClient_id() {
        return client_id;
    }

    public void setClient_id(long client_id) {
        this.client_id = client_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Order) {
            // Only the generated id is compared, so any two orders not yet inserted, both with id
            // 0, count as equal whatever their contents.
            return this.getId() == ((Order) obj).getId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs the upper and lower 32 bits of id and truncates; id 1 gives 1, and ids that differ
        // only in ways that cancel across the halves collide.
        return (int) (id ^ (id >>> 32));
    }

    public String getCheckoutMethodName() {
        // The default applies when checkout_method matches none of the five constants.
        String name = "Commande Non Soumise";
        // checkout_method must not be null, since a switch on a null String throws
        // NullPointerException; every factory sets it to none.
        switch (this.getCheckout_method()) {
            case Order.CHECKOUT_METHOD_DIGIBOX:
                name = "Paiement DigiBOX";
                break;
            case Order.CHECKOUT_METHOD_MOMO:
                name = "Paiement Mobile";
                break;
            case Order.CHECKOUT_METHOD_CREDIT:
                name = "Pris En Bon Pour";
                break;
            case Order.CHECKOUT_METHOD_CASH:
                name = "Paiement Espece";
                break;
            case Order.CHECKOUT_METHOD_NONE:
                name = "Commande Non Soumise";
                break;
        }
        // The lock suffix is added after the method label is chosen, so a locked cash order reads
        // Paiement Espece, a newline, then A Valider Ulterieurement.
        if (this.is_locked) {
            name += "\nA Valider Ulterieurement";
        }
        return name;
    }
}
