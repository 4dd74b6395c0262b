/*
 * Stand-in for the app's own server, which can't be had here (see BackendServer): the endpoints
 * of server sales lists, cash-outs and order payments.
 */
package backend;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * Lists the sales stored by SellEndpoints (ServerOrder keys plus _terminal_id, _timestamp,
 * _checkout_method and _customer_id), newest first, by day, range, customer and checkout method
 * ("none" for every method). A cash-out collects part or all of an unpaid sale: it lowers its
 * totalUnpaidAmount and is kept as an OrderPayment (plus _order_id, _terminal_id, _timestamp);
 * deleting the payment puts the amount back on the sale. Changing a sale's date, deleting a sale
 * and deleting a payment take the calling employee's PIN.
 */
final class ServerSalesEndpoints implements BackendServer.Endpoints {

    private static final String TODAY = "GET order-list-today/";
    private static final String YESTERDAY = "GET order-list-yesterday/";
    private static final String BY_DATE = "POST order-list-by-date/";
    private static final String CUSTOMER = "POST customer-order-list/";
    private static final String PAYMENTS = "POST order-payments-by-date/";

    @Override
    public boolean handle(BackendServer backend, String request, HttpExchange exchange,
                          Map<String, String> form, JsonObject employee) throws IOException {
        Store store = backend.store;
        if (request.startsWith(TODAY) || request.startsWith(YESTERDAY)) {
            LocalDate day = LocalDate.now().minusDays(request.startsWith(TODAY) ? 0 : 1);
            long from = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            long to = day.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
            String method = request.substring(request.indexOf('/') + 1);
            Http.json(exchange, orders(store, terminalId(backend, exchange), method, null, false, from, to));
            return true;
        }
        if (request.startsWith(BY_DATE)) {
            Http.json(exchange, orders(store, terminalId(backend, exchange), request.substring(BY_DATE.length()),
                    null, false, number(form, "date_from"), number(form, "date_to")));
            return true;
        }
        if (request.startsWith(CUSTOMER)) {
            Http.json(exchange, orders(store, terminalId(backend, exchange), request.substring(CUSTOMER.length()),
                    phone(form), Boolean.parseBoolean(form.get("only_unpaid")), number(form, "date_from"),
                    number(form, "date_to")));
            return true;
        }
        if (request.startsWith(PAYMENTS)) {
            String orderId = request.substring(PAYMENTS.length());
            Http.json(exchange, payments(store, terminalId(backend, exchange),
                    orderId.matches("\\d+") ? Long.parseLong(orderId) : 0, phone(form), number(form, "date_from"),
                    number(form, "date_to")));
            return true;
        }
        switch (request) {
            case "POST timestamp-order": {
                JsonObject order = find(store.orders, form.get("order_id"), "Commande introuvable!");
                checkPin(employee, form);
                long date = number(form, "date");
                order.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(date)));
                order.addProperty("_timestamp", date);
                Http.json(exchange, Store.pub(order));
                return true;
            }
            case "POST delete-order":
                Http.json(exchange, Store.pub(deleteOrder(store, employee, form)));
                return true;
            case "POST cash-out-order":
                Http.json(exchange, Store.pub(cashOut(store, terminalId(backend, exchange), employee, form)));
                return true;
            case "POST delete-order-payment": {
                JsonObject payment = find(store.orderPayments, form.get("payment_id"), "Paiement introuvable!");
                checkPin(employee, form);
                JsonObject order = order(store, payment);
                order.addProperty("totalUnpaidAmount", Store.num(order, "totalUnpaidAmount") + Store.num(payment, "amount"));
                order.addProperty("is_paid", false);
                store.orderPayments.remove(payment);
                Http.json(exchange, payment(store, payment));
                return true;
            }
            case "POST document-order-payment-item":
                document(backend, exchange, find(store.orderPayments, form.get("order_payment_id"), "Paiement introuvable!"));
                return true;
            default:
                return false;
        }
    }

    /**
     * The terminal's sales of that checkout method made between from and to (epoch ms, both
     * included, 0 when not set); with a phone, that customer's sales at any terminal, and only
     * those not yet paid when asked.
     */
    private static JsonArray orders(Store store, long terminalId, String method, String phone, boolean onlyUnpaid,
                                    long from, long to) {
        JsonArray found = new JsonArray();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            JsonObject order = store.orders.get(i);
            long time = (long) Store.num(order, "_timestamp");
            if ((from != 0 && time < from) || (to != 0 && time > to)) continue;
            if (!"none".equals(method) && !method.equals(Store.str(order, "_checkout_method"))) continue;
            if (phone == null ? (long) Store.num(order, "_terminal_id") != terminalId
                    : !phone.equals(phone(Store.str(order, "contact_phone")))) continue;
            if (onlyUnpaid && Store.bool(order, "is_paid")) continue;
            found.add(Store.pub(order));
        }
        return found;
    }

    /**
     * The payments made between from and to (0 when not set), newest first: of that order (when
     * not 0), else of that customer's phone (when given), else at the terminal.
     */
    private static JsonArray payments(Store store, long terminalId, long orderId, String phone, long from, long to) {
        JsonArray found = new JsonArray();
        for (int i = store.orderPayments.size() - 1; i >= 0; i--) {
            JsonObject payment = store.orderPayments.get(i);
            long time = (long) Store.num(payment, "_timestamp");
            if ((from != 0 && time < from) || (to != 0 && time > to)) continue;
            if (orderId != 0 ? (long) Store.num(payment, "_order_id") != orderId
                    : phone != null ? !phone.equals(phone(Store.str(payment, "contact_phone")))
                    : (long) Store.num(payment, "_terminal_id") != terminalId) continue;
            found.add(payment(store, payment));
        }
        return found;
    }

    /** Collects that amount (whole units) of an unpaid sale, in cash at the calling terminal. */
    private static JsonObject cashOut(Store store, long terminalId, JsonObject employee, Map<String, String> form) {
        JsonObject order = find(store.orders, form.get("order_id"), "Commande introuvable!");
        double amount = number(form, "amount");
        double unpaid = Store.num(order, "totalUnpaidAmount");
        if (unpaid <= 0) throw new Http.ApiError(422, "Cette commande est déjà payée!");
        if (amount <= 0 || amount > unpaid) throw new Http.ApiError(422, "Montant invalide: le reste à payer est de "
                + NumberFormat.getInstance().format(unpaid) + "!");
        recordPayment(store, order, amount, employee, terminalId);
        return order;
    }

    /**
     * Lowers the sale's unpaid amount by that amount and records it as a cash payment by the
     * employee at that terminal; also used by the customer payments.
     */
    static JsonObject recordPayment(Store store, JsonObject order, double amount, JsonObject employee, long terminalId) {
        double unpaid = Store.num(order, "totalUnpaidAmount") - amount;
        order.addProperty("totalUnpaidAmount", unpaid);
        order.addProperty("is_paid", unpaid == 0);

        long now = System.currentTimeMillis();
        JsonObject payment = new JsonObject();
        payment.addProperty("id", Store.nextId(store.orderPayments));
        payment.addProperty("amount", amount);
        payment.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        payment.addProperty("customer_erp_code", Store.str(order, "customer_erp_code"));
        payment.addProperty("cashier_name", Store.str(employee, "first_name") + " " + Store.str(employee, "last_name"));
        payment.addProperty("contact_name", Store.str(order, "contact_name"));
        payment.addProperty("contact_phone", Store.str(order, "contact_phone"));
        payment.addProperty("payment_method_name", "Paiement Espece");
        payment.addProperty("_order_id", Store.id(order));
        payment.addProperty("_terminal_id", terminalId);
        payment.addProperty("_timestamp", now);
        store.orderPayments.add(payment);
        return payment;
    }

    /**
     * Takes the sale off with its payments: the products go back to the warehouse they left, and a
     * DigiBOX sale goes back to the customer's balance.
     */
    private static JsonObject deleteOrder(Store store, JsonObject employee, Map<String, String> form) {
        JsonObject order = find(store.orders, form.get("order_id"), "Commande introuvable!");
        checkPin(employee, form);
        if (order.has("_lines")) {
            for (JsonElement element : order.getAsJsonArray("_lines").deepCopy()) {
                JsonObject line = element.getAsJsonObject();
                store.moveStock(order, (long) Store.num(line, "warehouse_id"), (long) Store.num(line, "product_id"),
                        -Store.num(line, "quantity"));
            }
        }
        JsonObject customer = Store.byId(store.customers, (long) Store.num(order, "_customer_id"));
        if ("digibox".equals(Store.str(order, "_checkout_method")) && customer != null) {
            customer.addProperty("balance", Store.num(customer, "balance") + Store.num(order, "totalAmount"));
        }
        store.orderPayments.removeIf(payment -> (long) Store.num(payment, "_order_id") == Store.id(order));
        store.orders.remove(order);
        return order;
    }

    private static void document(BackendServer backend, HttpExchange exchange, JsonObject payment) throws IOException {
        Store store = backend.store;
        JsonObject order = order(store, payment);
        NumberFormat number = NumberFormat.getInstance();
        String currency = " " + Store.str(store.company, "invoice_currency");
        List<String> lines = new ArrayList<>();
        lines.add(Store.str(store.company, "invoice_name") + " - " + Store.str(store.company, "address_line"));
        lines.add("Date: " + Store.str(payment, "date") + "   Caissier: " + Store.str(payment, "cashier_name"));
        lines.add("Client: " + Store.str(payment, "contact_name") + " (" + Store.str(payment, "contact_phone")
                + ")   Réf: " + Store.str(payment, "customer_erp_code"));
        lines.add("Commande " + Store.str(order, "code") + " du " + Store.str(order, "date") + ": "
                + number.format(Store.num(order, "totalAmount")) + currency);
        lines.add("");
        lines.add("Montant payé: " + number.format(Store.num(payment, "amount")) + currency + "   "
                + Store.str(payment, "payment_method_name"));
        lines.add("Reste à payer: " + number.format(Store.num(order, "totalUnpaidAmount")) + currency);
        Documents.pdf(backend, exchange, "Règlement " + Store.str(order, "code"), lines);
    }

    /** The payment as the app reads it, with the order it pays. */
    private static JsonObject payment(Store store, JsonObject payment) {
        JsonObject answer = Store.pub(payment);
        answer.add("order", Store.pub(order(store, payment)));
        return answer;
    }

    private static JsonObject order(Store store, JsonObject payment) {
        return Store.byId(store.orders, (long) Store.num(payment, "_order_id"));
    }

    private static JsonObject find(List<JsonObject> rows, String id, String message) {
        JsonObject row = id == null || !id.matches("\\d+") ? null : Store.byId(rows, Long.parseLong(id));
        if (row == null) throw new Http.ApiError(404, message);
        return row;
    }

    private static void checkPin(JsonObject employee, Map<String, String> form) {
        if (!Store.str(employee, "_pin_code").equals(form.get("pin_code"))) {
            throw new Http.ApiError(422, "Code PIN incorrect!");
        }
    }

    /** The form's phone without its spaces; null when not given. */
    private static String phone(Map<String, String> form) {
        String phone = phone(form.get("phone"));
        return phone == null || phone.isEmpty() ? null : phone;
    }

    private static String phone(String phone) {
        return phone == null ? null : phone.replaceAll("\\s", "");
    }

    private static long terminalId(BackendServer backend, HttpExchange exchange) {
        return Store.id(backend.terminal(exchange));
    }

    private static long number(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
