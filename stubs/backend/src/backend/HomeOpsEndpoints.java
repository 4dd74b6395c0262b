/*
 * Stand-in for the app's own server, which can't be had here (see BackendServer): the endpoints
 * of the Home operations: transfers, withdrawals, bonus, MoMo and card requests, reports, account journals.
 * MoMo and card payments are a billing stand-in: they answer unpaid and move no money.
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

final class HomeOpsEndpoints implements BackendServer.Endpoints {

    private static final String MOMO = "GET momo/request-momo-payment/";
    private static final String CARD = "GET momo/request-card-payment/";
    /** How many entries a journal answers, newest first. */
    private static final int JOURNAL_SIZE = 50;

    @Override
    public boolean handle(BackendServer backend, String request, HttpExchange exchange,
                          Map<String, String> form, JsonObject employee) throws IOException {
        Store store = backend.store;
        switch (request) {
            case "POST top-up-user-digibox-account":
                topUp(store, exchange, form, employee);
                return true;
            case "POST cash-out-customer-balance":
                cashOut(store, exchange, form, employee);
                return true;
            case "POST transfer-bonus-balance":
                transferBonus(store, exchange, form, employee);
                return true;
            case "GET latest-employee-account-transactions":
                Http.json(exchange, journal(store, employee, false));
                return true;
            case "GET latest-employee-bonus-account-transactions":
                Http.json(exchange, journal(store, employee, true));
                return true;
            case "POST terminal-sales-report":
                Http.json(exchange, report(backend, exchange, form, true));
                return true;
            case "POST terminal-cash-report":
                Http.json(exchange, report(backend, exchange, form, false));
                return true;
            case "POST document-sales-report":
                Documents.pdf(backend, exchange, "Rapport des ventes",
                        lines(report(backend, exchange, form, true)));
                return true;
            case "POST document-cash-report":
                Documents.pdf(backend, exchange, "Rapport de caisse",
                        lines(report(backend, exchange, form, false)));
                return true;
            default:
                break;
        }
        if (request.startsWith(MOMO)) {
            // type/phone/amount: the customer is asked to confirm on their phone, which this
            // stand-in never does, so the request stays pending
            String[] path = request.substring(MOMO.length()).split("/");
            if (path.length != 3) return false;
            double amount = amount(path[2]);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Demande de paiement Mobile Money de " + money(store, amount)
                    + " envoyée au " + path[1] + ". En attente de confirmation par le client.");
            Http.json(exchange, answer);
            return true;
        }
        if (request.startsWith(CARD)) {
            double amount = amount(request.substring(CARD.length()));
            JsonObject answer = new JsonObject();
            answer.addProperty("url", cardPage(backend, money(store, amount)));
            Http.json(exchange, answer);
            return true;
        }
        return false;
    }

    // ---- wallets

    /** Moves the amount from the employee's account to the wallet of the customer with that phone. */
    private static void topUp(Store store, HttpExchange exchange, Map<String, String> form,
                              JsonObject employee) throws IOException {
        JsonObject customer = customer(store, form.get("phone"));
        double amount = amount(form.get("amount"));
        if (amount > Store.num(employee, "balance")) {
            throw new Http.ApiError(422, "Solde insuffisant pour ce transfert!");
        }
        add(employee, "balance", -amount);
        add(customer, "balance", amount);
        journal(store, employee, false, amount, 0, "Transfert vers " + Store.str(customer, "name")
                + " (" + Store.str(customer, "phone") + ")");
        Http.text(exchange, "");
    }

    /**
     * The customer withdraws the amount from their wallet to the employee's account, paying the
     * withdrawal commission on top (the total the app shows).
     */
    private static void cashOut(Store store, HttpExchange exchange, Map<String, String> form,
                                JsonObject employee) throws IOException {
        JsonObject customer = customer(store, form.get("phone"));
        double amount = amount(form.get("amount"));
        double total = amount * (Store.num(store.app, "digibox_commission_rate_withdraw") + 100.0) / 100.0;
        if (total > Store.num(customer, "balance")) {
            throw new Http.ApiError(422, "Solde du client insuffisant pour ce retrait!");
        }
        add(customer, "balance", -total);
        add(employee, "balance", amount);
        journal(store, employee, false, 0, amount, "Retrait de " + Store.str(customer, "name")
                + " (" + Store.str(customer, "phone") + ")");
        Http.text(exchange, "");
    }

    /** Moves the amount from the employee's bonus account to their main account. */
    private static void transferBonus(Store store, HttpExchange exchange, Map<String, String> form,
                                      JsonObject employee) throws IOException {
        double amount = amount(form.get("amount"));
        if (amount > Store.num(employee, "_bonus_balance")) {
            throw new Http.ApiError(422, "Solde bonus insuffisant pour ce transfert!");
        }
        add(employee, "_bonus_balance", -amount);
        add(employee, "balance", amount);
        journal(store, employee, true, amount, 0, "Transfert vers le compte principal");
        journal(store, employee, false, 0, amount, "Transfert depuis le compte bonus");
        Http.text(exchange, "");
    }

    private static JsonObject customer(Store store, String phone) {
        for (JsonObject customer : store.customers) {
            if (phone != null && phone.trim().equals(Store.str(customer, "phone"))) return customer;
        }
        throw new Http.ApiError(404, "Aucun compte client pour ce numéro de téléphone!");
    }

    private static double amount(String text) {
        try {
            double amount = Double.parseDouble(text);
            if (amount > 0) return amount;
        } catch (NumberFormatException | NullPointerException e) {
            // answered below
        }
        throw new Http.ApiError(422, "Montant invalide!");
    }

    private static void add(JsonObject row, String key, double amount) {
        row.addProperty(key, Store.num(row, key) + amount);
    }

    // ---- journals

    private static void journal(Store store, JsonObject employee, boolean bonus, double debit,
                                double credit, String narration) {
        JsonObject entry = new JsonObject();
        entry.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        entry.addProperty("debit", debit);
        entry.addProperty("credit", credit);
        entry.addProperty("narration", narration);
        entry.addProperty("_employee_id", Store.id(employee));
        entry.addProperty("_bonus", bonus);
        store.journalEntries.add(entry);
    }

    /** The employee's latest entries of one account, newest first. */
    private static JsonArray journal(Store store, JsonObject employee, boolean bonus) {
        JsonArray entries = new JsonArray();
        for (int i = store.journalEntries.size() - 1; i >= 0 && entries.size() < JOURNAL_SIZE; i--) {
            JsonObject entry = store.journalEntries.get(i);
            if ((long) Store.num(entry, "_employee_id") == Store.id(employee)
                    && Store.bool(entry, "_bonus") == bonus) {
                entries.add(Store.pub(entry));
            }
        }
        return entries;
    }

    // ---- reports

    /**
     * TerminalSalesReport or TerminalCashReport of the calling terminal over date_from..date_to
     * (epoch ms, both included), summed from its orders, payments and e-orders; with a phone, only
     * those the employee of that phone made (seller, cashier or spender by name). A sales report also lists the products sold, by
     * value (product and price) or, with is_qty_report, by quantity.
     */
    private static JsonObject report(BackendServer backend, HttpExchange exchange,
                                     Map<String, String> form, boolean sales) {
        Store store = backend.store;
        long terminalId = Store.id(backend.terminal(exchange));
        long from = Long.parseLong(form.get("date_from"));
        long to = Long.parseLong(form.get("date_to"));
        String agent = null;
        String phone = form.get("phone");
        if (phone != null && !phone.trim().isEmpty()) {
            JsonObject seller = store.employeeByPhone(phone);
            if (seller == null) throw new Http.ApiError(404, "Aucun agent pour ce numéro de téléphone!");
            agent = Store.str(seller, "first_name") + " " + Store.str(seller, "last_name");
        }
        boolean byQuantity = sales && Boolean.parseBoolean(form.get("is_qty_report"));

        Map<String, Double> methods = new LinkedHashMap<>();
        for (String method : new String[]{"cash", "credit", "momo", "digibox"}) {
            methods.put(method, 0.0);
        }
        Map<String, JsonObject> products = new LinkedHashMap<>();
        double totalSales = 0;
        for (JsonObject order : rows(store.orders, terminalId, from, to, "seller_name", agent)) {
            String method = Store.str(order, "_checkout_method");
            if (methods.containsKey(method)) methods.put(method, methods.get(method) + Store.num(order, "totalAmount"));
            totalSales += Store.num(order, "totalAmount");
            JsonArray items = order.has("order_items") ? order.getAsJsonArray("order_items") : new JsonArray();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                String key = byQuantity ? Store.str(item, "product_name")
                        : Store.str(item, "product_name") + "@" + Store.num(item, "unit_price");
                JsonObject line = products.get(key);
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("product_erp_code", Store.str(item, "product_erp_code"));
                    line.addProperty("product_name", Store.str(item, "product_name"));
                    line.addProperty("unit_price", byQuantity ? 0 : Store.num(item, "unit_price"));
                    products.put(key, line);
                }
                add(line, "quantity", Store.num(item, "quantity"));
            }
        }
        double cashOuts = 0;
        for (JsonObject payment : rows(store.orderPayments, terminalId, from, to, "cashier_name", agent)) {
            cashOuts += Store.num(payment, "amount");
        }
        double expenses = 0;
        for (JsonObject eOrder : rows(store.eOrders, terminalId, from, to, "spender_name", agent)) {
            if ("DBT".equals(Store.str(eOrder, "type"))) expenses += Store.num(eOrder, "totalAmount");
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JsonObject report = new JsonObject();
        report.addProperty("date", format.format(new Date(from)) + " - " + format.format(new Date(to)));
        report.addProperty("cash_sales", methods.get("cash"));
        report.addProperty("credit_sales", methods.get("credit"));
        report.addProperty("momo_sales", methods.get("momo"));
        report.addProperty("debit_sales", methods.get("digibox"));
        report.addProperty("total_sales", totalSales);
        report.addProperty("cash_outs", cashOuts);
        report.addProperty("total_cash", methods.get("cash") + cashOuts);
        report.addProperty("total_expenses", expenses);
        if (sales) {
            JsonArray lines = new JsonArray();
            for (JsonObject line : products.values()) {
                lines.add(line);
            }
            report.add(byQuantity ? "product_sales_quantities" : "product_sales", lines);
        }
        return report;
    }

    private static List<JsonObject> rows(List<JsonObject> rows, long terminalId, long from, long to,
                                         String agentKey, String agent) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            long timestamp = (long) Store.num(row, "_timestamp");
            if ((long) Store.num(row, "_terminal_id") != terminalId || timestamp < from || timestamp > to) continue;
            if (agent != null && !agent.equals(Store.str(row, agentKey))) continue;
            found.add(row);
        }
        return found;
    }

    /** The lines of a report's document. */
    private static List<String> lines(JsonObject report) {
        NumberFormat number = NumberFormat.getInstance();
        List<String> lines = new ArrayList<>();
        lines.add("Période : " + Store.str(report, "date"));
        String[][] figures = {{"cash_sales", "Ventes au comptant"}, {"credit_sales", "Ventes à crédit"},
                {"momo_sales", "Ventes Mobile Money"}, {"debit_sales", "Ventes DigiBOX"},
                {"total_sales", "Total des ventes"}, {"cash_outs", "Encaissements"},
                {"total_cash", "Total caisse"}, {"total_expenses", "Dépenses"}};
        for (String[] figure : figures) {
            lines.add(figure[1] + " : " + number.format(Store.num(report, figure[0])));
        }
        for (String key : new String[]{"product_sales", "product_sales_quantities"}) {
            if (!report.has(key)) continue;
            lines.add("");
            for (JsonElement element : report.getAsJsonArray(key)) {
                JsonObject line = element.getAsJsonObject();
                lines.add(Store.str(line, "product_name") + " x " + number.format(Store.num(line, "quantity"))
                        + (Store.num(line, "unit_price") > 0 ? " @ " + number.format(Store.num(line, "unit_price")) : ""));
            }
        }
        return lines;
    }

    // ---- billing stand-in

    private static String money(Store store, double amount) {
        return NumberFormat.getInstance().format(amount) + " " + Store.str(store.app, "business_currency_code");
    }

    /** Writes the card payment page, which says that no payment can be taken here, and answers its URL. */
    private static String cardPage(BackendServer backend, String amount) throws IOException {
        String name = "card-" + System.nanoTime() + ".html";
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Paiement par carte</title></head>"
                + "<body><h1>Paiement par carte</h1><p>Montant : " + amount + "</p>"
                + "<p>Paiement non effectué : le service de paiement par carte n'est pas disponible sur ce serveur."
                + " Aucun montant n'a été débité.</p></body></html>";
        Files.write(backend.files.resolve(name), page.getBytes(StandardCharsets.UTF_8));
        return backend.baseUrl() + "files/" + name;
    }
}
