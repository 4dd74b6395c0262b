/*
 * Stand-in for the app's own server, which can't be had here (see BackendServer): the endpoints
 * of customer accounts and payments.
 */
package backend;

import java.io.IOException;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * Customers are kept under the User keys in Store.customers, so the next sync hands them to the
 * app. A customer's account figures are summed from the sales SellEndpoints stored for them
 * (_customer_id): what is left unpaid, and the sales of this month and the last. A payment on the
 * account pays the customer's unpaid sales oldest first, each part kept as an OrderPayment (plus
 * _order_id, _terminal_id, _timestamp), as a cash-out of that sale would be.
 */
final class CustomerEndpoints implements BackendServer.Endpoints {

    private static final String ACCOUNT_INFO = "GET customer-account-info/";

    @Override
    public boolean handle(BackendServer backend, String request, HttpExchange exchange,
                          Map<String, String> form, JsonObject employee) throws IOException {
        Store store = backend.store;
        if (request.startsWith(ACCOUNT_INFO)) {
            Http.json(exchange, detail(store, customer(store, request.substring(ACCOUNT_INFO.length()))));
            return true;
        }
        switch (request) {
            case "POST create-new-customer-account":
                Http.json(exchange, detail(store, save(store, form)));
                return true;
            case "POST make-customer-payment":
                Http.json(exchange, pay(backend, exchange, employee, form));
                return true;
            default:
                return false;
        }
    }

    /** A new customer (customer_id 0 or none), or the one of that id with the form's values. */
    private static JsonObject save(Store store, Map<String, String> form) {
        String id = form.get("customer_id");
        boolean isNew = id == null || "0".equals(id);
        String name = text(form, "name");
        String phone = text(form, "phone");
        if (name.isEmpty() || phone.isEmpty()) throw new Http.ApiError(422, "Le nom et le téléphone sont obligatoires!");
        JsonObject customer = isNew ? new JsonObject() : customer(store, id);
        for (JsonObject other : store.customers) {
            if (other != customer && phone.equals(Store.str(other, "phone"))) {
                throw new Http.ApiError(422, "Un client existe déjà avec le numéro " + phone + "!");
            }
        }
        if (isNew) {
            long newId = Store.nextId(store.customers);
            customer.addProperty("id", newId);
            customer.addProperty("code", String.format("USR-%04d", newId));
            customer.addProperty("balance", 0);
            customer.addProperty("currency_code", Store.str(store.app, "business_currency_code"));
            store.customers.add(customer);
        }
        customer.addProperty("erp_code", text(form, "erp_code"));
        customer.addProperty("name", name);
        customer.addProperty("phone", phone);
        // the app leaves the overdraft out when it is not set: a new account has none
        if (form.get("overdraft") != null) {
            customer.addProperty("overdraft", Double.parseDouble(form.get("overdraft")));
        } else if (isNew) {
            customer.addProperty("overdraft", 0);
        }
        return customer;
    }

    /** CustomerAccountDetail: the customer and the figures of their sales. */
    private static JsonObject detail(Store store, JsonObject customer) {
        YearMonth month = YearMonth.now();
        double current = 0;
        double last = 0;
        for (JsonObject order : sales(store, customer)) {
            YearMonth made = YearMonth.from(Instant.ofEpochMilli((long) Store.num(order, "_timestamp"))
                    .atZone(ZoneId.systemDefault()));
            if (made.equals(month)) current += Store.num(order, "totalAmount");
            if (made.equals(month.minusMonths(1))) last += Store.num(order, "totalAmount");
        }
        JsonObject detail = new JsonObject();
        detail.add("customer", Store.pub(customer));
        detail.addProperty("erp_code", Store.str(customer, "erp_code"));
        detail.addProperty("overdraft", Store.num(customer, "overdraft"));
        detail.addProperty("unpaid_balance", unpaid(store, customer));
        detail.addProperty("sales_current_month", current);
        detail.addProperty("sales_last_month", last);
        return detail;
    }

    /**
     * Pays the amount (whole units, at most what is unpaid) on the customer's unpaid sales, oldest
     * first, in cash at the calling terminal; answers CustomerPayment.
     */
    private static JsonObject pay(BackendServer backend, HttpExchange exchange, JsonObject employee,
                                  Map<String, String> form) {
        Store store = backend.store;
        JsonObject customer = customer(store, form.get("customer_id"));
        double amount = Double.parseDouble(form.get("amount"));
        double unpaid = unpaid(store, customer);
        if (unpaid <= 0) throw new Http.ApiError(422, "Ce client n'a aucune commande impayée!");
        if (amount <= 0 || amount > unpaid) throw new Http.ApiError(422, "Montant invalide: le reste à payer est de "
                + NumberFormat.getInstance().format(unpaid) + "!");

        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : sales(store, customer)) {
            if (Store.num(order, "totalUnpaidAmount") > 0) orders.add(order);
        }
        orders.sort(Comparator.comparingDouble(order -> Store.num(order, "_timestamp")));
        long terminalId = Store.id(backend.terminal(exchange));
        double left = amount;
        JsonObject payment = null;
        for (JsonObject order : orders) {
            if (left <= 0) break;
            double part = Math.min(left, Store.num(order, "totalUnpaidAmount"));
            payment = ServerSalesEndpoints.recordPayment(store, order, part, employee, terminalId);
            left -= part;
        }

        JsonObject answer = new JsonObject();
        answer.addProperty("payment_id", Store.id(payment));
        answer.add("customer", Store.pub(customer));
        answer.add("cashier", Store.pub(employee));
        answer.addProperty("unpaid_balance", unpaid(store, customer));
        answer.addProperty("account_overdraft", Store.num(customer, "overdraft"));
        answer.addProperty("erp_code", Store.str(customer, "erp_code"));
        answer.addProperty("date", Store.str(payment, "date"));
        answer.addProperty("payment_method_name", "Paiement Espece");
        answer.addProperty("amount", amount);
        return answer;
    }

    /** The sales made to that customer, as SellEndpoints keeps them. */
    private static List<JsonObject> sales(Store store, JsonObject customer) {
        List<JsonObject> sales = new ArrayList<>();
        for (JsonObject order : store.orders) {
            if ((long) Store.num(order, "_customer_id") == Store.id(customer)) sales.add(order);
        }
        return sales;
    }

    private static double unpaid(Store store, JsonObject customer) {
        double unpaid = 0;
        for (JsonObject order : sales(store, customer)) {
            unpaid += Store.num(order, "totalUnpaidAmount");
        }
        return unpaid;
    }

    private static JsonObject customer(Store store, String id) {
        JsonObject customer = id == null || !id.matches("\\d+") ? null : Store.byId(store.customers, Long.parseLong(id));
        if (customer == null) throw new Http.ApiError(404, "Client introuvable!");
        return customer;
    }

    private static String text(Map<String, String> form, String key) {
        return form.get(key) == null ? "" : form.get(key).trim();
    }
}
