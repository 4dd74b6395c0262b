/*
 * Stand-in for the app's own server, which can't be had here (see BackendServer): the endpoints
 * of warehouses, stock levels and stock movements.
 */
package backend;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * Every change of a level is kept as a stock movement (ServerStockOrder keys) with its lines, so
 * the levels at an earlier date are worked back from the movements made after it. An entry (CDT)
 * adds to its warehouse, an exit (DBT) takes from it, a transfer (TRF) moves between two.
 */
final class StockEndpoints implements BackendServer.Endpoints {

    private static final Gson GSON = new Gson();
    private static final Map<String, String> TYPE_NAMES = new HashMap<>();

    static {
        TYPE_NAMES.put("CDT", "Bon d'Entree");
        TYPE_NAMES.put("DBT", "Bon de Sortie");
        TYPE_NAMES.put("TRF", "Bon de Transfert");
    }

    @Override
    public boolean handle(BackendServer backend, String request, HttpExchange exchange,
                          Map<String, String> form, JsonObject employee) throws IOException {
        Store store = backend.store;
        switch (request) {
            case "POST create-new-warehouse":
                Http.json(exchange, Store.pub(saveWarehouse(store, form)));
                return true;
            case "POST reset-warehouse": {
                JsonObject warehouse = warehouse(store, number(form, "warehouse_id"));
                clear(store, Store.id(warehouse));
                Http.json(exchange, Store.pub(warehouse));
                return true;
            }
            case "POST delete-warehouse": {
                JsonObject warehouse = warehouse(store, number(form, "warehouse_id"));
                for (JsonObject terminal : store.terminals) {
                    if ((long) Store.num(terminal, "warehouse_id") == Store.id(warehouse)) {
                        throw new Http.ApiError(422, "Ce site est le dépôt du terminal "
                                + Store.str(terminal, "name") + ", il ne peut être supprimé!");
                    }
                }
                clear(store, Store.id(warehouse));
                store.warehouses.remove(warehouse);
                Http.json(exchange, Store.pub(warehouse));
                return true;
            }
            case "POST warehouse-stock-report":
                Http.json(exchange, report(store, form));
                return true;
            case "POST document-warehouse-stock-report": {
                JsonObject report = report(store, form);
                List<String> lines = new ArrayList<>();
                lines.add(report.get("products_count").getAsLong() + " ARTICLES");
                for (JsonElement product : report.getAsJsonArray("warehouse_products")) {
                    lines.add(Store.str(product.getAsJsonObject(), "name") + " - "
                            + Store.str(product.getAsJsonObject(), "description"));
                }
                Documents.pdf(backend, exchange, "Rapport de stock - "
                        + Store.str(report.getAsJsonObject("warehouse"), "name") + " - " + Store.str(report, "date"), lines);
                return true;
            }
            case "POST adjust-product-stock-level":
                adjust(store, form, employee);
                Http.text(exchange, "");
                return true;
            case "POST produce-stock-from-parent-product":
                produce(store, form, employee);
                Http.text(exchange, "");
                return true;
            case "POST create-stock-order":
                Http.json(exchange, Store.pub(createStockOrder(store,
                        GSON.fromJson(Http.read(exchange.getRequestBody()), JsonObject.class), employee)));
                return true;
            case "POST warehouse-stock-order-list": {
                long warehouseId = Store.id(warehouse(store, number(form, "warehouse_id")));
                long from = number(form, "date_from");
                long to = number(form, "date_to");
                JsonArray list = new JsonArray();
                for (int i = store.stockOrders.size() - 1; i >= 0; i--) {
                    JsonObject order = store.stockOrders.get(i);
                    long time = (long) Store.num(order, "_timestamp");
                    if (from != 0 && time < from || to != 0 && time > to || !touches(order, warehouseId)) continue;
                    list.add(Store.pub(order));
                }
                Http.json(exchange, list);
                return true;
            }
            case "POST document-stock-order-item": {
                JsonObject order = Store.byId(store.stockOrders, number(form, "stock_order_id"));
                if (order == null) throw new Http.ApiError(404, "Bon introuvable!");
                JsonObject seller = order.getAsJsonObject("seller");
                List<String> lines = new ArrayList<>(Arrays.asList(
                        "Date : " + date((long) Store.num(order, "_timestamp")),
                        "Site : " + route(order),
                        "Motif : " + Store.str(order, "family_name"),
                        "Narration : " + Store.str(order, "narration"),
                        "Agent : " + Store.str(seller, "first_name") + " " + Store.str(seller, "last_name"),
                        ""));
                for (JsonElement product : order.getAsJsonArray("products")) {
                    lines.add(Store.str(product.getAsJsonObject(), "product_name") + " : Qte "
                            + quantity(Store.num(product.getAsJsonObject(), "quantity")));
                }
                Documents.pdf(backend, exchange, Store.str(order, "type_name") + " N° " + Store.str(order, "code"), lines);
                return true;
            }
            case "POST document-latest-warehouse-transactions":
                transactions(backend, exchange, form);
                return true;
            default:
                return false;
        }
    }

    /** A new warehouse (warehouse_id 0) or the edit of one: a name, unique as is its reference. */
    private static JsonObject saveWarehouse(Store store, Map<String, String> form) {
        String name = text(form, "warehouse_name");
        String erpCode = text(form, "erp_code");
        if (name.isEmpty()) throw new Http.ApiError(422, "Le nom du site est obligatoire!");
        long id = number(form, "warehouse_id");
        JsonObject warehouse = id == 0 ? new JsonObject() : warehouse(store, id);
        for (JsonObject other : store.warehouses) {
            if (other != warehouse && (name.equalsIgnoreCase(Store.str(other, "name"))
                    || !erpCode.isEmpty() && erpCode.equalsIgnoreCase(Store.str(other, "erp_code")))) {
                throw new Http.ApiError(422, "Un site porte déjà ce nom ou cette référence!");
            }
        }
        if (id == 0) {
            warehouse.addProperty("id", Store.nextId(store.warehouses));
            warehouse.addProperty("client_id", Store.id(store.company));
            store.warehouses.add(warehouse);
        }
        warehouse.addProperty("erp_code", erpCode);
        warehouse.addProperty("name", name);
        return warehouse;
    }

    /**
     * Empties the warehouse: its levels go, and so do its lines in every record; a movement left
     * with no line is dropped.
     */
    private static void clear(Store store, long warehouseId) {
        store.stockLevels.removeIf(row -> (long) Store.num(row, "warehouse_id") == warehouseId);
        for (List<JsonObject> rows : Arrays.asList(store.stockOrders, store.orders, store.inventories)) {
            for (JsonObject record : rows) {
                if (!record.has("_lines")) continue;
                for (Iterator<JsonElement> it = record.getAsJsonArray("_lines").iterator(); it.hasNext(); ) {
                    if ((long) Store.num(it.next().getAsJsonObject(), "warehouse_id") == warehouseId) it.remove();
                }
            }
        }
        store.stockOrders.removeIf(order -> order.has("_lines") && order.getAsJsonArray("_lines").size() == 0);
    }

    /** WarehouseStockReport: the level of each stock product at the date (now when 0). */
    private static JsonObject report(Store store, Map<String, String> form) {
        JsonObject warehouse = warehouse(store, number(form, "warehouse_id"));
        long time = number(form, "date") == 0 ? System.currentTimeMillis() : number(form, "date");
        JsonArray products = new JsonArray();
        for (JsonObject product : store.products) {
            if (!Store.bool(product, "has_stock")) continue;
            double level = store.stockLevelAt(Store.id(warehouse), Store.id(product), time);
            JsonObject line = new JsonObject();
            line.addProperty("id", Store.id(product));
            line.addProperty("name", Store.str(product, "name"));
            line.addProperty("description", "Stock : " + quantity(level));
            line.addProperty("is_alert", level <= 0);
            products.add(line);
        }
        JsonObject report = new JsonObject();
        report.addProperty("date", date(time));
        report.add("warehouse", Store.pub(warehouse));
        report.addProperty("products_count", products.size());
        report.add("warehouse_products", products);
        return report;
    }

    /** Sets the level to the counted quantity, kept as an entry or exit of the difference. */
    private static void adjust(Store store, Map<String, String> form, JsonObject employee) {
        JsonObject warehouse = warehouse(store, number(form, "warehouse_id"));
        JsonObject product = stockProduct(store, number(form, "product_id"));
        double actual = Double.parseDouble(form.getOrDefault("actual_quantity", "-1"));
        String narration = text(form, "narration");
        if (actual < 0 || narration.isEmpty()) throw new Http.ApiError(422, "Saisie invalide!");
        double delta = actual - store.stockLevel(Store.id(warehouse), Store.id(product));
        if (delta == 0) return;
        JsonObject order = movement(store, employee, delta > 0 ? "CDT" : "DBT", null, "Ajustement", warehouse, null, narration);
        move(store, order, warehouse, product, delta);
    }

    /** Takes parent_quantity of the parent and adds its children, quantity_in_parent each. */
    private static void produce(Store store, Map<String, String> form, JsonObject employee) {
        JsonObject warehouse = warehouse(store, number(form, "warehouse_id"));
        JsonObject child = stockProduct(store, number(form, "product_id"));
        JsonObject parent = stockProduct(store, number(form, "parent_product_id"));
        JsonObject link = null;
        for (JsonObject row : store.productParents) {
            if ((long) Store.num(row, "product_id") == Store.id(child)
                    && (long) Store.num(row, "parent_product_id") == Store.id(parent)) link = row;
        }
        if (link == null) {
            throw new Http.ApiError(422, Store.str(child, "name") + " n'est pas un article détail de "
                    + Store.str(parent, "name") + "!");
        }
        double quantity = Double.parseDouble(form.getOrDefault("parent_quantity", "0"));
        if (quantity <= 0) throw new Http.ApiError(422, "Quantité invalide!");
        checkStock(store, warehouse, parent, quantity);
        JsonObject order = movement(store, employee, "CDT", "Bon de Production", "Production", warehouse, null,
                "Production de " + Store.str(child, "name") + " à partir de " + Store.str(parent, "name"));
        move(store, order, warehouse, parent, -quantity);
        move(store, order, warehouse, child, quantity * Store.num(link, "quantity_in_parent"));
    }

    /** StockOrderCreateRB -> ServerStockOrder; a code already received answers its movement. */
    private static JsonObject createStockOrder(Store store, JsonObject body, JsonObject employee) {
        String code = Store.str(body, "stock_order_code");
        for (JsonObject done : store.stockOrders) {
            if (code != null && code.equals(Store.str(done, "code"))) return done;
        }
        String type = Store.str(body, "type");
        if (!TYPE_NAMES.containsKey(type)) throw new Http.ApiError(422, "Type de bon inconnu!");
        JsonObject warehouse = warehouse(store, (long) Store.num(body, "warehouse_id"));
        JsonObject destination = null;
        if ("TRF".equals(type)) {
            long destinationId = (long) Store.num(body, "destination_warehouse_id");
            if (destinationId == 0 || destinationId == Store.id(warehouse)) {
                throw new Http.ApiError(422, "Le site de destination doit être un autre site!");
            }
            destination = warehouse(store, destinationId);
        }
        JsonObject family = null;
        for (JsonObject row : store.transactionFamilies) {
            if (Store.str(row, "code").equals(Store.str(body, "journal_type"))) family = row;
        }
        if (family == null) throw new Http.ApiError(422, "Choisir un motif svp!");
        JsonArray items = body.getAsJsonArray("cart_items");
        if (items == null || items.size() == 0) throw new Http.ApiError(422, "Le bon ne contient aucun article!");

        // every line is checked before any level moves
        Map<JsonObject, Double> quantities = new TreeMap<>((a, b) -> Long.compare(Store.id(a), Store.id(b)));
        for (JsonElement element : items) {
            JsonObject product = stockProduct(store, (long) Store.num(element.getAsJsonObject(), "product_id"));
            double quantity = Store.num(element.getAsJsonObject(), "quantity");
            if (quantity <= 0) throw new Http.ApiError(422, "Quantité invalide pour " + Store.str(product, "name") + "!");
            quantities.merge(product, quantity, Double::sum);
        }
        if (!"CDT".equals(type)) {
            for (Map.Entry<JsonObject, Double> line : quantities.entrySet()) {
                checkStock(store, warehouse, line.getKey(), line.getValue());
            }
        }
        JsonObject order = movement(store, employee, type, null, Store.str(family, "name"), warehouse, destination,
                Store.str(body, "narration"));
        order.addProperty("code", code);
        for (Map.Entry<JsonObject, Double> line : quantities.entrySet()) {
            move(store, order, warehouse, line.getKey(), "CDT".equals(type) ? line.getValue() : -line.getValue());
            if (destination != null) store.moveStock(order, Store.id(destination), Store.id(line.getKey()), line.getValue());
        }
        return order;
    }

    /** A PDF of the product's movements in the warehouse over the period, between its levels. */
    private static void transactions(BackendServer backend, HttpExchange exchange, Map<String, String> form)
            throws IOException {
        Store store = backend.store;
        JsonObject warehouse = warehouse(store, number(form, "warehouse_id"));
        JsonObject product = Store.byId(store.products, number(form, "product_id"));
        if (product == null) throw new Http.ApiError(404, "Article introuvable!");
        long warehouseId = Store.id(warehouse);
        long productId = Store.id(product);
        long from = number(form, "date_from");
        long to = number(form, "date_to") == 0 ? System.currentTimeMillis() : number(form, "date_to");
        TreeMap<Long, List<String>> moves = new TreeMap<>();
        List<List<JsonObject>> lists = Arrays.asList(store.stockOrders, store.orders, store.inventories);
        String[] labels = {null, "Vente", "Inventaire"};
        for (int i = 0; i < lists.size(); i++) {
            for (JsonObject record : lists.get(i)) {
                long time = (long) Store.num(record, "_timestamp");
                double moved = Store.moved(record, warehouseId, productId);
                if (time < from || time > to || moved == 0) continue;
                String label = labels[i] == null ? Store.str(record, "type_name") + " (" + Store.str(record, "family_name") + ")" : labels[i];
                moves.computeIfAbsent(time, t -> new ArrayList<>()).add(date(time) + "  " + label + " "
                        + Store.str(record, "code") + " : " + (moved > 0 ? "+" : "") + quantity(moved));
            }
        }
        List<String> lines = new ArrayList<>();
        lines.add("Stock au " + date(from) + " : " + quantity(store.stockLevelAt(warehouseId, productId, from)));
        moves.values().forEach(lines::addAll);
        lines.add("Stock au " + date(to) + " : " + quantity(store.stockLevelAt(warehouseId, productId, to)));
        Documents.pdf(backend, exchange, "Mouvements de stock - " + Store.str(product, "name") + " - "
                + Store.str(warehouse, "name"), lines);
    }

    // ---- helpers

    /** A new movement, stored; its lines come from {@link #move}. */
    private static JsonObject movement(Store store, JsonObject employee, String type, String typeName,
                                       String familyName, JsonObject warehouse, JsonObject destination,
                                       String narration) {
        JsonObject order = new JsonObject();
        order.addProperty("id", Store.nextId(store.stockOrders));
        order.addProperty("code", new SimpleDateFormat("ddMMyyyyHHmmSSSS", Locale.ENGLISH).format(new Date()));
        order.addProperty("type", type);
        order.addProperty("type_name", typeName == null ? TYPE_NAMES.get(type) : typeName);
        order.addProperty("family_name", familyName);
        order.add("warehouse", Store.pub(warehouse));
        if (destination != null) order.add("destination_warehouse", Store.pub(destination));
        order.add("seller", Store.pub(employee));
        order.addProperty("narration", narration);
        order.add("products", new JsonArray());
        order.addProperty("_timestamp", System.currentTimeMillis());
        order.add("_lines", new JsonArray());
        store.stockOrders.add(order);
        return order;
    }

    /** Moves the level and lists the product on the movement (StockOrderProduct keys). */
    private static void move(Store store, JsonObject order, JsonObject warehouse, JsonObject product, double delta) {
        store.moveStock(order, Store.id(warehouse), Store.id(product), delta);
        JsonObject line = new JsonObject();
        line.addProperty("product_name", Store.str(product, "name"));
        line.addProperty("quantity", Math.abs(delta));
        order.getAsJsonArray("products").add(line);
    }

    private static void checkStock(Store store, JsonObject warehouse, JsonObject product, double quantity) {
        double level = store.stockLevel(Store.id(warehouse), Store.id(product));
        if (level < quantity) {
            throw new Http.ApiError(422, "Stock insuffisant pour " + Store.str(product, "name")
                    + " (disponible : " + quantity(level) + ")!");
        }
    }

    private static boolean touches(JsonObject order, long warehouseId) {
        for (JsonElement line : order.getAsJsonArray("_lines")) {
            if ((long) Store.num(line.getAsJsonObject(), "warehouse_id") == warehouseId) return true;
        }
        return false;
    }

    private static String route(JsonObject order) {
        String from = Store.str(order.getAsJsonObject("warehouse"), "name");
        return order.has("destination_warehouse")
                ? from + " => " + Store.str(order.getAsJsonObject("destination_warehouse"), "name") : from;
    }

    private static JsonObject warehouse(Store store, long id) {
        JsonObject warehouse = Store.byId(store.warehouses, id);
        if (warehouse == null) throw new Http.ApiError(404, "Site introuvable!");
        return warehouse;
    }

    private static JsonObject stockProduct(Store store, long id) {
        JsonObject product = Store.byId(store.products, id);
        if (product == null) throw new Http.ApiError(404, "Article introuvable!");
        if (!Store.bool(product, "has_stock")) {
            throw new Http.ApiError(422, Store.str(product, "name") + " n'est pas géré en stock!");
        }
        return product;
    }

    /** A form number (Retrofit writes a Double as 1.0E7), 0 when absent. */
    private static long number(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null || value.isEmpty() ? 0 : (long) Double.parseDouble(value);
    }

    private static String text(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value.trim();
    }

    private static String quantity(double quantity) {
        return quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
    }

    private static String date(long time) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).format(new Date(time));
    }
}
