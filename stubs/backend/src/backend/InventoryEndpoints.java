/*
 * Stand-in for the app's own server, which can't be had here (see BackendServer): the endpoints
 * of inventory counts.
 */
package backend;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * An inventory (ServerInventory keys) keeps its counted lines under "_counts": id (the line id the
 * app adjusts), product_id, product_name, unit_price, theoretical_qty (the level when counted) and
 * actual_qty (the count). The gaps are worked out from them on each answer. Applied to stock, it
 * moves each level to its count as at the time of the count, kept under its "_lines".
 */
final class InventoryEndpoints implements BackendServer.Endpoints {

    private static final Gson GSON = new Gson();

    @Override
    public boolean handle(BackendServer backend, String request, HttpExchange exchange,
                          Map<String, String> form, JsonObject employee) throws IOException {
        Store store = backend.store;
        if (request.startsWith("GET get-inventory-item/")) {
            Http.json(exchange, item(inventory(store, request.substring("GET get-inventory-item/".length()))));
            return true;
        }
        switch (request) {
            case "POST create-inventory":
                Http.json(exchange, answer(createInventory(store,
                        GSON.fromJson(Http.read(exchange.getRequestBody()), JsonObject.class), employee)));
                return true;
            case "POST warehouse-inventory-list": {
                long warehouseId = (long) number(form, "warehouse_id");
                long from = (long) number(form, "date_from");
                long to = (long) number(form, "date_to");
                JsonArray list = new JsonArray();
                for (int i = store.inventories.size() - 1; i >= 0; i--) {
                    JsonObject inventory = store.inventories.get(i);
                    long time = (long) Store.num(inventory, "_timestamp");
                    if (from != 0 && time < from || to != 0 && time > to
                            || Store.id(inventory.getAsJsonObject("warehouse")) != warehouseId) continue;
                    list.add(answer(inventory));
                }
                Http.json(exchange, list);
                return true;
            }
            case "POST adjust-inventory-product-qty": {
                double actual = Double.parseDouble(form.getOrDefault("actual_quantity", "-1"));
                if (!(actual >= 0)) throw new Http.ApiError(422, "Quantité invalide!");
                count(store, (long) number(form, "inventory_product_id")).addProperty("actual_qty", actual);
                Http.text(exchange, "");
                return true;
            }
            case "POST adjust-stock-from-inventory-item": {
                JsonObject inventory = inventory(store, form.get("inventory_id"));
                checkPin(employee, form);
                long warehouseId = Store.id(inventory.getAsJsonObject("warehouse"));
                long time = (long) Store.num(inventory, "_timestamp");
                for (JsonElement element : inventory.getAsJsonArray("_counts")) {
                    JsonObject count = element.getAsJsonObject();
                    long productId = (long) Store.num(count, "product_id");
                    double delta = Store.num(count, "actual_qty") - store.stockLevelAt(warehouseId, productId, time);
                    if (delta != 0) store.moveStock(inventory, warehouseId, productId, delta);
                }
                Http.json(exchange, answer(inventory));
                return true;
            }
            case "POST delete-inventory-item": {
                JsonObject inventory = inventory(store, form.get("inventory_id"));
                checkPin(employee, form);
                // what it moved goes back, as its lines leave the history
                if (inventory.has("_lines")) {
                    for (JsonElement element : inventory.getAsJsonArray("_lines")) {
                        JsonObject line = element.getAsJsonObject();
                        store.moveStock(new JsonObject(), (long) Store.num(line, "warehouse_id"),
                                (long) Store.num(line, "product_id"), -Store.num(line, "quantity"));
                    }
                }
                store.inventories.remove(inventory);
                Http.json(exchange, answer(inventory));
                return true;
            }
            case "POST document-inventory-item": {
                JsonObject item = item(inventory(store, form.get("inventory_id")));
                JsonObject inventory = item.getAsJsonObject("inventory");
                JsonObject auditor = inventory.getAsJsonObject("auditor");
                List<String> lines = new ArrayList<>(Arrays.asList(
                        "Date : " + Store.str(inventory, "date"),
                        "Site : " + Store.str(inventory.getAsJsonObject("warehouse"), "name"),
                        "Auditeur : " + Store.str(auditor, "first_name") + " " + Store.str(auditor, "last_name"),
                        "Narration : " + Store.str(inventory, "narration"),
                        ""));
                for (JsonElement element : inventory.getAsJsonArray("products")) {
                    JsonObject line = element.getAsJsonObject();
                    lines.add(Store.str(line, "product_name") + " : théorique " + quantity(Store.num(line, "theoretical_qty"))
                            + ", compté " + quantity(Store.num(line, "actual_qty")) + ", écart "
                            + quantity(Store.num(line, "gap")) + " (" + quantity(Store.num(line, "value")) + ")");
                }
                lines.add("");
                lines.add("Surplus : " + quantity(Store.num(item, "overhead")) + "   Manquants : "
                        + quantity(Store.num(item, "missing")));
                Documents.pdf(backend, exchange, "Inventaire N° " + Store.str(inventory, "code"), lines);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * InventoryCreateRB -> ServerInventory: each count beside the level of its product at that
     * time. With a parent_inventory_id, the counts complete that inventory ("add more"): a product
     * counted again adds to its count. A code already received answers its inventory.
     */
    private static JsonObject createInventory(Store store, JsonObject body, JsonObject employee) {
        long parentId = (long) Store.num(body, "parent_inventory_id");
        String code = Store.str(body, "inventory_code");
        JsonObject inventory = parentId == 0 ? null : inventory(store, String.valueOf(parentId));
        if (inventory == null) {
            for (JsonObject done : store.inventories) {
                if (code != null && code.equals(Store.str(done, "code"))) return done;
            }
        }
        JsonArray items = body.getAsJsonArray("cart_items");
        if (items == null || items.size() == 0) throw new Http.ApiError(422, "L'inventaire ne contient aucun article!");
        if (inventory == null) {
            JsonObject warehouse = Store.byId(store.warehouses, (long) Store.num(body, "warehouse_id"));
            if (warehouse == null) throw new Http.ApiError(404, "Site introuvable!");
            long now = System.currentTimeMillis();
            inventory = new JsonObject();
            inventory.addProperty("id", Store.nextId(store.inventories));
            inventory.addProperty("code", code);
            inventory.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
            inventory.add("warehouse", Store.pub(warehouse));
            inventory.add("auditor", Store.pub(employee));
            inventory.addProperty("narration", Store.str(body, "narration"));
            inventory.addProperty("_timestamp", now);
            inventory.add("_counts", new JsonArray());
        }
        // every line is checked before any is kept
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject product = Store.byId(store.products, (long) Store.num(element.getAsJsonObject(), "product_id"));
            if (product == null) throw new Http.ApiError(404, "Article introuvable!");
            if (!Store.bool(product, "has_stock")) {
                throw new Http.ApiError(422, Store.str(product, "name") + " n'est pas géré en stock!");
            }
            if (Store.num(element.getAsJsonObject(), "quantity") < 0) {
                throw new Http.ApiError(422, "Quantité invalide pour " + Store.str(product, "name") + "!");
            }
            products.add(product);
        }
        long warehouseId = Store.id(inventory.getAsJsonObject("warehouse"));
        JsonArray counts = inventory.getAsJsonArray("_counts");
        for (int i = 0; i < products.size(); i++) {
            JsonObject product = products.get(i);
            double quantity = Store.num(items.get(i).getAsJsonObject(), "quantity");
            JsonObject count = null;
            for (JsonElement element : counts) {
                if ((long) Store.num(element.getAsJsonObject(), "product_id") == Store.id(product)) {
                    count = element.getAsJsonObject();
                }
            }
            if (count == null) {
                count = new JsonObject();
                count.addProperty("id", Store.nextId(store.inventoryCounts));
                count.addProperty("product_id", Store.id(product));
                count.addProperty("product_name", Store.str(product, "name"));
                count.addProperty("unit_price", Store.num(product, "unit_price"));
                count.addProperty("theoretical_qty",
                        store.stockLevelAt(warehouseId, Store.id(product), (long) Store.num(inventory, "_timestamp")));
                count.addProperty("actual_qty", 0);
                counts.add(count);
                store.inventoryCounts.add(count);
            }
            count.addProperty("actual_qty", Store.num(count, "actual_qty") + quantity);
        }
        if (parentId == 0) store.inventories.add(inventory);
        return inventory;
    }

    /** ServerInventoryItemResponse: the inventory, and the values of its surplus and of what is missing. */
    private static JsonObject item(JsonObject record) {
        JsonObject inventory = answer(record);
        double overhead = 0;
        double missing = 0;
        for (JsonElement line : inventory.getAsJsonArray("products")) {
            double value = Store.num(line.getAsJsonObject(), "value");
            overhead += Math.max(value, 0);
            missing += Math.max(-value, 0);
        }
        JsonObject item = new JsonObject();
        item.addProperty("overhead", overhead);
        item.addProperty("missing", missing);
        item.add("inventory", inventory);
        return item;
    }

    /** The inventory as the app reads it: its lines (InventoryProduct keys) with their gaps. */
    private static JsonObject answer(JsonObject inventory) {
        JsonObject answer = Store.pub(inventory);
        JsonArray products = new JsonArray();
        for (JsonElement element : inventory.getAsJsonArray("_counts")) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            line.remove("product_id");
            double gap = Store.num(line, "actual_qty") - Store.num(line, "theoretical_qty");
            line.addProperty("gap", gap);
            line.addProperty("value", gap * Store.num(line, "unit_price"));
            products.add(line);
        }
        answer.addProperty("products_count", products.size());
        answer.add("products", products);
        return answer;
    }

    private static JsonObject inventory(Store store, String id) {
        JsonObject inventory = id == null || id.isEmpty() ? null : Store.byId(store.inventories, (long) Double.parseDouble(id));
        if (inventory == null) throw new Http.ApiError(404, "Inventaire introuvable!");
        return inventory;
    }

    /** The counted line of that id, in whichever inventory holds it. */
    private static JsonObject count(Store store, long id) {
        for (JsonObject inventory : store.inventories) {
            for (JsonElement count : inventory.getAsJsonArray("_counts")) {
                if (Store.id(count.getAsJsonObject()) == id) return count.getAsJsonObject();
            }
        }
        throw new Http.ApiError(404, "Ligne d'inventaire introuvable!");
    }

    private static void checkPin(JsonObject employee, Map<String, String> form) {
        if (!Store.str(employee, "_pin_code").equals(form.get("pin_code"))) {
            throw new Http.ApiError(422, "Code PIN incorrect!");
        }
    }

    /** A form number (Retrofit writes a Double as 1.0E7), 0 when absent. */
    private static double number(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static String quantity(double quantity) {
        return quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
    }
}
