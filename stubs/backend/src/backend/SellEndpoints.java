/*
 * Stand-in for the app's own server, which can't be had here (see BackendServer): the endpoints
 * of sales: orders, processing orders (P-orders) and online orders (O-orders).
 */
package backend;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

/**
 * A sale is stored under the ServerOrder keys, plus _terminal_id, _timestamp, _checkout_method
 * (cash, credit, momo, digibox) and _customer_id (the customer whose phone it was made to, 0 when
 * none): it takes the sold products out of the terminal's warehouse; a credit sale stays unpaid
 * (totalUnpaidAmount) on the customer's account and a DigiBOX sale is paid from the customer's
 * balance. A P-order (processing order) waits under the POrder keys until a sale invoices it.
 * An O-order (a customer's online order, OOrder keys) goes from submitted to processing when an
 * employee seizes it, then processed and delivered.
 */
final class SellEndpoints implements BackendServer.Endpoints {

    private static final String GET_P_ORDER = "GET get-p-order/";
    private static final String SEIZE_O_ORDER = "GET seize-o-order/";

    @Override
    public boolean handle(BackendServer backend, String request, HttpExchange exchange,
                          Map<String, String> form, JsonObject employee) throws IOException {
        Store store = backend.store;
        if (request.startsWith(GET_P_ORDER)) {
            Http.json(exchange, Store.pub(find(store.pOrders, request.substring(GET_P_ORDER.length()))));
            return true;
        }
        if (request.startsWith(SEIZE_O_ORDER)) {
            JsonObject oOrder = find(store.oOrders, request.substring(SEIZE_O_ORDER.length()));
            long sellerId = (long) Store.num(oOrder, "seller_id");
            if (sellerId != 0 && sellerId != Store.id(employee)) {
                throw new Http.ApiError(422, "Cette commande est déjà prise en charge par " + Store.str(oOrder, "seller_name") + "!");
            }
            oOrder.addProperty("seller_id", Store.id(employee));
            oOrder.addProperty("seller_name", name(employee));
            oOrder.addProperty("seller_phone", Store.str(employee, "phone"));
            if ("submitted".equals(Store.str(oOrder, "status"))) status(oOrder, "processing", "En traitement");
            Http.json(exchange, Store.pub(oOrder));
            return true;
        }
        switch (request) {
            case "POST create-order":
                Http.json(exchange, Store.pub(createOrder(backend, exchange, employee, body(exchange))));
                return true;
            case "POST create-p-order":
                Http.json(exchange, Store.pub(createPOrder(backend, exchange, employee, body(exchange))));
                return true;
            case "POST create-o-order":
                Http.json(exchange, Store.pub(createOOrder(store, body(exchange))));
                return true;
            case "POST p-order-list-by-date":
                Http.json(exchange, BackendServer.pub(list(store.pOrders, form)));
                return true;
            case "POST o-order-list-by-date":
                Http.json(exchange, BackendServer.pub(list(store.oOrders, form)));
                return true;
            case "POST delete-p-order": {
                JsonObject pOrder = find(store.pOrders, form.get("order_id"));
                checkPin(employee, form);
                store.pOrders.remove(pOrder);
                Http.json(exchange, Store.pub(pOrder));
                return true;
            }
            case "POST delete-o-order": {
                JsonObject oOrder = find(store.oOrders, form.get("order_id"));
                checkPin(employee, form);
                store.oOrders.remove(oOrder);
                Http.json(exchange, Store.pub(oOrder));
                return true;
            }
            case "POST process-o-order": {
                JsonObject oOrder = find(store.oOrders, form.get("order_id"));
                checkPin(employee, form);
                if (!"processing".equals(Store.str(oOrder, "status"))) {
                    throw new Http.ApiError(422, "Cette commande doit d'abord être prise en charge!");
                }
                Http.json(exchange, Store.pub(status(oOrder, "processed", "Traitée")));
                return true;
            }
            case "POST deliver-o-order": {
                JsonObject oOrder = find(store.oOrders, form.get("order_id"));
                checkPin(employee, form);
                if (!"processed".equals(Store.str(oOrder, "status")) && !"on_delivery".equals(Store.str(oOrder, "status"))) {
                    throw new Http.ApiError(422, "Cette commande n'est pas encore traitée!");
                }
                Http.json(exchange, Store.pub(status(oOrder, "delivered", "Livrée")));
                return true;
            }
            case "POST document-order-item":
                document(backend, exchange, find(store.orders, form.get("order_id")));
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the sale of the OrderCreateRB body and moves its stock and money. A sale of a P-order
     * takes it off the waiting list; a sale of an O-order is recorded on it.
     */
    private static JsonObject createOrder(BackendServer backend, HttpExchange exchange, JsonObject employee,
                                          JsonObject body) {
        Store store = backend.store;
        JsonObject terminal = backend.terminal(exchange);
        String method = Store.str(body, "checkout_method");
        String methodName = methodName(method);
        if (methodName == null) throw new Http.ApiError(422, "Mode de paiement invalide!");
        JsonObject pOrder = linked(store.pOrders, body, "p_order_id");
        JsonObject oOrder = linked(store.oOrders, body, "o_order_id");
        JsonObject order = newOrder(Store.nextId(store.orders), "V", backend, exchange, employee, body);
        double total = Store.num(order, "totalAmount");

        JsonObject customer = customerByPhone(store, Store.str(body, "contact_phone"));
        if (("credit".equals(method) || "digibox".equals(method)) && customer == null) {
            throw new Http.ApiError(422, "Aucun compte client pour le numéro " + Store.str(body, "contact_phone") + "!");
        }
        if ("credit".equals(method) && Store.bool(terminal, "is_strict_overdraft")
                && unpaidBalance(store, customer) + total > Store.num(customer, "overdraft")) {
            throw new Http.ApiError(422, "Découvert autorisé du client dépassé!");
        }
        if ("digibox".equals(method)) {
            if (Store.num(customer, "balance") < total) throw new Http.ApiError(422, "Solde DigiBOX du client insuffisant!");
            customer.addProperty("balance", Store.num(customer, "balance") - total);
        }

        // the products leave the terminal's warehouse
        for (JsonElement line : order.getAsJsonArray("order_items")) {
            JsonObject item = line.getAsJsonObject();
            long productId = (long) Store.num(item, "product_id");
            if (Store.bool(Store.byId(store.products, productId), "has_stock")) {
                store.moveStock(order, (long) Store.num(terminal, "warehouse_id"), productId, -Store.num(item, "quantity"));
            }
        }

        boolean credit = "credit".equals(method);
        order.addProperty("checkout_method_name", methodName);
        order.addProperty("customer_erp_code", customer == null
                ? Store.str(store.company, "default_customer_erp_code") : Store.str(customer, "erp_code"));
        order.addProperty("is_paid", !credit);
        order.addProperty("totalUnpaidAmount", credit ? total : 0);
        order.addProperty("_checkout_method", method);
        order.addProperty("_customer_id", customer == null ? 0 : Store.id(customer));
        store.orders.add(order);
        if (pOrder != null) store.pOrders.remove(pOrder);
        if (oOrder != null) {
            oOrder.addProperty("checkout_method_name", methodName);
            oOrder.addProperty("_order_id", Store.id(order));
        }
        return order;
    }

    /** A new P-order, or the P-order the body reopened (p_order_id) with its new lines and contact. */
    private static JsonObject createPOrder(BackendServer backend, HttpExchange exchange, JsonObject employee,
                                           JsonObject body) {
        Store store = backend.store;
        JsonObject old = linked(store.pOrders, body, "p_order_id");
        JsonObject pOrder = newOrder(old == null ? Store.nextId(store.pOrders) : Store.id(old), "BT", backend, exchange, employee, body);
        if (old == null) {
            store.pOrders.add(pOrder);
            return pOrder;
        }
        for (String key : new String[]{"contact_name", "contact_phone", "bill_code", "due_date", "totalAmount", "order_items"}) {
            old.add(key, pOrder.get(key));
        }
        return old;
    }

    /** The seized O-order (o_order_id) of the body, with its lines, contact and delivery as sent. */
    private static JsonObject createOOrder(Store store, JsonObject body) {
        JsonObject oOrder = linked(store.oOrders, body, "o_order_id");
        if (oOrder == null) throw new Http.ApiError(404, "Commande introuvable!");
        JsonArray items = items(store, body);
        oOrder.add("order_items", items);
        oOrder.addProperty("totalAmount", total(items));
        for (String key : new String[]{"contact_name", "contact_phone", "bill_code", "due_date", "description",
                "delivery_contact_phone", "delivery_location", "delivery_address"}) {
            if (body.has(key)) oOrder.add(key, body.get(key));
        }
        return oOrder;
    }

    /** A record of the body's contact and lines under that id, with a code of that prefix. */
    private static JsonObject newOrder(long id, String prefix, BackendServer backend,
                                       HttpExchange exchange, JsonObject employee, JsonObject body) {
        JsonArray items = items(backend.store, body);
        if (items.size() == 0) throw new Http.ApiError(422, "La commande ne contient aucun article!");
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("code", String.format("%s-%06d", prefix, id));
        order.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        order.addProperty("contact_name", Store.str(body, "contact_name"));
        order.addProperty("contact_phone", Store.str(body, "contact_phone"));
        order.addProperty("seller_name", name(employee));
        order.addProperty("bill_code", Store.str(body, "bill_code"));
        order.addProperty("due_date", (long) Store.num(body, "due_date"));
        order.addProperty("totalAmount", total(items));
        order.add("order_items", items);
        order.addProperty("_terminal_id", Store.id(backend.terminal(exchange)));
        order.addProperty("_timestamp", now);
        return order;
    }

    /** The body's cart lines as order items, each of a known product at the price it was sold. */
    private static JsonArray items(Store store, JsonObject body) {
        JsonArray items = new JsonArray();
        if (!body.has("cart_items") || !body.get("cart_items").isJsonArray()) return items;
        for (JsonElement line : body.getAsJsonArray("cart_items")) {
            JsonObject cartItem = line.getAsJsonObject();
            JsonObject product = Store.byId(store.products, (long) Store.num(cartItem, "product_id"));
            if (product == null) throw new Http.ApiError(422, "Article introuvable: " + Store.str(cartItem, "name") + "!");
            if (Store.num(cartItem, "quantity") <= 0) throw new Http.ApiError(422, "Quantité invalide: " + Store.str(cartItem, "name") + "!");
            JsonObject item = new JsonObject();
            item.addProperty("product_id", Store.id(product));
            item.addProperty("product_erp_code", Store.str(product, "erp_code"));
            item.addProperty("product_name", Store.str(cartItem, "name"));
            item.addProperty("quantity", Store.num(cartItem, "quantity"));
            item.addProperty("unit_price", Store.num(cartItem, "unit_price"));
            items.add(item);
        }
        return items;
    }

    private static double total(JsonArray items) {
        double total = 0;
        for (JsonElement item : items) {
            total += Store.num(item.getAsJsonObject(), "quantity") * Store.num(item.getAsJsonObject(), "unit_price");
        }
        return total;
    }

    /**
     * The rows made between date_from and date_to (epoch ms, each 0 when not set) whose code,
     * contact or bill code holds the keyword, newest first.
     */
    private static List<JsonObject> list(List<JsonObject> rows, Map<String, String> form) {
        String word = form.get("keyword") == null ? "" : form.get("keyword").trim().toLowerCase(Locale.ROOT);
        long from = time(form, "date_from");
        long to = time(form, "date_to");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            long time = (long) Store.num(row, "_timestamp");
            String text = (Store.str(row, "code") + " " + Store.str(row, "contact_name") + " "
                    + Store.str(row, "contact_phone") + " " + Store.str(row, "bill_code")).toLowerCase(Locale.ROOT);
            if ((from != 0 && time < from) || (to != 0 && time > to) || !text.contains(word)) continue;
            found.add(0, row);
        }
        return found;
    }

    private static void document(BackendServer backend, HttpExchange exchange, JsonObject order) throws IOException {
        Store store = backend.store;
        String currency = Store.str(store.company, "invoice_currency");
        List<String> lines = new ArrayList<>();
        lines.add(Store.str(store.company, "invoice_name") + " - " + Store.str(store.company, "address_line"));
        lines.add("Date: " + Store.str(order, "date") + "   Vendeur: " + Store.str(order, "seller_name"));
        lines.add("Client: " + Store.str(order, "contact_name") + " (" + Store.str(order, "contact_phone") + ")   Réf: "
                + Store.str(order, "customer_erp_code"));
        lines.add("");
        for (JsonElement line : order.getAsJsonArray("order_items")) {
            JsonObject item = line.getAsJsonObject();
            lines.add(Store.str(item, "product_name") + ": " + amount(Store.num(item, "quantity")) + " x "
                    + amount(Store.num(item, "unit_price")) + " = "
                    + amount(Store.num(item, "quantity") * Store.num(item, "unit_price")));
        }
        lines.add("");
        lines.add("Total: " + amount(Store.num(order, "totalAmount")) + " " + currency + "   "
                + Store.str(order, "checkout_method_name"));
        lines.add("Reste à payer: " + amount(Store.num(order, "totalUnpaidAmount")) + " " + currency);
        Documents.pdf(backend, exchange, "Commande " + Store.str(order, "code"), lines);
    }

    /** The customer's credit sales not yet paid. */
    private static double unpaidBalance(Store store, JsonObject customer) {
        double unpaid = 0;
        for (JsonObject order : store.orders) {
            if ((long) Store.num(order, "_customer_id") == Store.id(customer)) unpaid += Store.num(order, "totalUnpaidAmount");
        }
        return unpaid;
    }

    private static JsonObject customerByPhone(Store store, String phone) {
        for (JsonObject customer : store.customers) {
            if (phone != null && phone.trim().equals(Store.str(customer, "phone"))) return customer;
        }
        return null;
    }

    /** The labels the app gives the checkout methods (Order.getCheckoutMethodName); null for another. */
    private static String methodName(String method) {
        switch (String.valueOf(method)) {
            case "cash":
                return "Paiement Espece";
            case "credit":
                return "Pris En Bon Pour";
            case "momo":
                return "Paiement Mobile";
            case "digibox":
                return "Paiement DigiBOX";
            default:
                return null;
        }
    }

    private static JsonObject status(JsonObject oOrder, String status, String name) {
        oOrder.addProperty("status", status);
        oOrder.addProperty("status_name", name);
        return oOrder;
    }

    private static void checkPin(JsonObject employee, Map<String, String> form) {
        if (!Store.str(employee, "_pin_code").equals(form.get("pin_code"))) {
            throw new Http.ApiError(422, "Code PIN incorrect!");
        }
    }

    /** The row the body names under that key; null when the key is 0. */
    private static JsonObject linked(List<JsonObject> rows, JsonObject body, String key) {
        long id = (long) Store.num(body, key);
        return id == 0 ? null : find(rows, String.valueOf(id));
    }

    private static JsonObject find(List<JsonObject> rows, String id) {
        JsonObject row = id == null || !id.matches("\\d+") ? null : Store.byId(rows, Long.parseLong(id));
        if (row == null) throw new Http.ApiError(404, "Commande introuvable!");
        return row;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        return new JsonParser().parse(Http.read(exchange.getRequestBody())).getAsJsonObject();
    }

    private static String name(JsonObject employee) {
        return Store.str(employee, "first_name") + " " + Store.str(employee, "last_name");
    }

    private static long time(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static String amount(double value) {
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }
}
