/*
 * Stand-in for the app's own server, which can't be had here (see BackendServer): the endpoints
 * of cash vouchers and expenses (e-orders).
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
 * A cash voucher is stored under the ServerEOrder keys, plus _terminal_id and _timestamp: a cash-in
 * (CDT) or cash-out (DBT) of the calling terminal's vault, which the dashboard sums. A new voucher
 * waits for a manager's approval (is_approved false): that is what "pending" lists.
 */
final class EOrderEndpoints implements BackendServer.Endpoints {

    @Override
    public boolean handle(BackendServer backend, String request, HttpExchange exchange,
                          Map<String, String> form, JsonObject employee) throws IOException {
        Store store = backend.store;
        switch (request) {
            case "POST create-e-order":
                createEOrder(backend, exchange, employee);
                return true;
            case "POST e-order-list-by-date":
                Http.json(exchange, BackendServer.pub(list(store, Store.id(backend.terminal(exchange)),
                        form.get("keyword"), time(form, "date_from"), time(form, "date_to"),
                        Boolean.parseBoolean(form.get("is_only_pending")))));
                return true;
            case "POST delete-e-order": {
                JsonObject eOrder = eOrder(store, form.get("order_id"));
                if (!Store.str(employee, "_pin_code").equals(form.get("pin_code"))) {
                    throw new Http.ApiError(422, "Code PIN incorrect!");
                }
                store.eOrders.remove(eOrder);
                Http.json(exchange, Store.pub(eOrder));
                return true;
            }
            case "POST document-e-order-item": {
                JsonObject eOrder = eOrder(store, form.get("e_order_id"));
                List<String> lines = new ArrayList<>();
                lines.add(Store.str(eOrder, "type_name") + " - " + Store.str(eOrder, "date"));
                lines.add("Motif: " + Store.str(eOrder, "family_name"));
                lines.add("Libellé: " + Store.str(eOrder, "narration"));
                lines.add("Agent: " + Store.str(eOrder, "spender_name"));
                lines.add("");
                for (JsonElement item : eOrder.getAsJsonArray("order_items")) {
                    lines.add(Store.str(item.getAsJsonObject(), "name") + ": "
                            + amount(Store.num(item.getAsJsonObject(), "price")));
                }
                lines.add("Total: " + amount(Store.num(eOrder, "totalAmount")) + " " + Store.str(store.company, "invoice_currency"));
                Documents.pdf(backend, exchange, "Bon de caisse " + Store.str(eOrder, "code"), lines);
                return true;
            }
            case "POST document-expense-report": {
                // Always a PDF, as the app takes it; is_pdf and recipient_email are not used here.
                List<String> lines = new ArrayList<>();
                double in = 0;
                double out = 0;
                for (JsonObject eOrder : list(store, Store.id(backend.terminal(exchange)), null,
                        time(form, "date_from"), time(form, "date_to"), false)) {
                    double total = Store.num(eOrder, "totalAmount");
                    boolean isIn = "CDT".equals(Store.str(eOrder, "type"));
                    in += isIn ? total : 0;
                    out += isIn ? 0 : total;
                    lines.add(Store.str(eOrder, "date") + "  " + Store.str(eOrder, "code") + "  "
                            + Store.str(eOrder, "family_name") + "  " + Store.str(eOrder, "narration")
                            + "  " + (isIn ? "+" : "-") + amount(total));
                }
                lines.add("");
                lines.add("Entrées: " + amount(in) + "   Sorties: " + amount(out));
                Documents.pdf(backend, exchange, "Bons de caisse - " + Store.str(store.company, "name"), lines);
                return true;
            }
            default:
                return false;
        }
    }

    /** Stores the voucher of the EOrderCreateRB body: its lines, its motive (family) and total. */
    private static void createEOrder(BackendServer backend, HttpExchange exchange, JsonObject employee)
            throws IOException {
        Store store = backend.store;
        JsonObject body = new JsonParser().parse(Http.read(exchange.getRequestBody())).getAsJsonObject();
        String type = Store.str(body, "type");
        if (!"CDT".equals(type) && !"DBT".equals(type)) {
            throw new Http.ApiError(422, "Type de bon invalide!");
        }
        JsonObject family = null;
        for (JsonObject row : store.eOrderTransactionFamilies) {
            if (Store.str(row, "code").equals(Store.str(body, "journal_type"))) family = row;
        }
        if (family == null) throw new Http.ApiError(422, "Choisir un motif svp!");
        JsonArray items = new JsonArray();
        double total = 0;
        if (body.has("cart_items") && body.get("cart_items").isJsonArray()) {
            for (JsonElement line : body.getAsJsonArray("cart_items")) {
                JsonObject item = new JsonObject();
                item.addProperty("name", Store.str(line.getAsJsonObject(), "name"));
                item.addProperty("price", Store.num(line.getAsJsonObject(), "price"));
                total += Store.num(line.getAsJsonObject(), "price");
                items.add(item);
            }
        }
        if (items.size() == 0) throw new Http.ApiError(422, "Le bon de caisse ne contient aucune ligne!");

        long id = Store.nextId(store.eOrders);
        long now = System.currentTimeMillis();
        JsonObject eOrder = new JsonObject();
        eOrder.addProperty("id", id);
        eOrder.addProperty("code", String.format("BC-%06d", id));
        eOrder.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        eOrder.addProperty("type", type);
        eOrder.addProperty("type_name", "CDT".equals(type) ? "Entrée en caisse" : "Sortie de caisse");
        eOrder.addProperty("family_name", Store.str(family, "name"));
        eOrder.addProperty("narration", Store.str(body, "narration"));
        eOrder.addProperty("spender_name", Store.str(employee, "first_name") + " " + Store.str(employee, "last_name"));
        eOrder.addProperty("is_approved", false);
        eOrder.addProperty("totalAmount", total);
        eOrder.add("order_items", items);
        eOrder.addProperty("_terminal_id", Store.id(backend.terminal(exchange)));
        eOrder.addProperty("_timestamp", now);
        store.eOrders.add(eOrder);
        Http.json(exchange, Store.pub(eOrder));
    }

    /**
     * The terminal's vouchers, newest first, made between the two times (each 0 when not set),
     * whose code, motive, narration or spender holds the keyword, only the unapproved ones if asked.
     */
    private static List<JsonObject> list(Store store, long terminalId, String keyword, long from, long to,
                                         boolean onlyPending) {
        String word = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject eOrder : store.eOrders) {
            long time = (long) Store.num(eOrder, "_timestamp");
            String text = (Store.str(eOrder, "code") + " " + Store.str(eOrder, "family_name") + " "
                    + Store.str(eOrder, "narration") + " " + Store.str(eOrder, "spender_name")).toLowerCase(Locale.ROOT);
            if ((long) Store.num(eOrder, "_terminal_id") != terminalId || (from != 0 && time < from)
                    || (to != 0 && time > to) || !text.contains(word)
                    || (onlyPending && Store.bool(eOrder, "is_approved"))) continue;
            rows.add(0, eOrder);
        }
        return rows;
    }

    private static JsonObject eOrder(Store store, String id) {
        JsonObject eOrder = id == null || !id.matches("\\d+") ? null : Store.byId(store.eOrders, Long.parseLong(id));
        if (eOrder == null) throw new Http.ApiError(404, "Bon de caisse introuvable!");
        return eOrder;
    }

    private static long time(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static String amount(double value) {
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }
}
