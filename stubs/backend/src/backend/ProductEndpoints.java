/*
 * Stand-in for the app's own server, which can't be had here (see BackendServer): the endpoints
 * of products, their parents, components and photos.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * Products are the store's rows under the Product keys; a product's parents (the packs it is
 * a detail of) are product_parents rows, its components product_components rows, and its stock
 * the stock_levels rows. components_count and children_count are counted from the links when a
 * product is answered, as the sync does.
 */
final class ProductEndpoints implements BackendServer.Endpoints {

    private static final String PHOTO = "POST set-product-photo/";
    private static final DecimalFormat NUMBER = new DecimalFormat("#,##0.##");

    @Override
    public boolean handle(BackendServer backend, String request, HttpExchange exchange,
                          Map<String, String> form, JsonObject employee) throws IOException {
        Store store = backend.store;
        if (request.startsWith(PHOTO)) {
            JsonObject product = product(store, parseId(request.substring(PHOTO.length())));
            byte[] image = filePart(exchange);
            product.addProperty("avatar_base64", Base64.getEncoder().encodeToString(image));
            Http.json(exchange, answer(store, product));
            return true;
        }
        switch (request) {
            case "POST create-new-product":
                Http.json(exchange, answer(store, createOrEdit(store, form)));
                return true;
            case "POST delete-product": {
                JsonObject product = product(store, parseId(form.get("product_id")));
                long id = Store.id(product);
                JsonObject answer = answer(store, product);
                store.products.remove(product);
                store.productParents.removeIf(row -> links(row, "product_id", "parent_product_id", id));
                store.productComponents.removeIf(row -> links(row, "product_id", "component_product_id", id));
                reset(store, id);
                Http.json(exchange, answer);
                return true;
            }
            case "POST set-product-parent":
                link(store, exchange, store.productParents, "parent_product_id", "quantity_in_parent",
                        "product_parent", form, false);
                return true;
            case "POST unset-product-parent":
                link(store, exchange, store.productParents, "parent_product_id", null, null, form, false);
                return true;
            case "POST set-product-component":
                link(store, exchange, store.productComponents, "component_product_id", "quantity_in_group",
                        "product_component", form, true);
                return true;
            case "POST unset-product-component":
                link(store, exchange, store.productComponents, "component_product_id", null, null, form, true);
                return true;
            case "POST reset-warehouse-product":
                reset(store, Store.id(product(store, parseId(form.get("product_id")))));
                Http.text(exchange, "");
                return true;
            case "POST product-info":
                Http.json(exchange, info(store, product(store, parseId(form.get("product_id")))));
                return true;
            case "POST document-product-list": {
                String currency = Store.str(store.company, "invoice_currency");
                List<String> lines = new ArrayList<>();
                for (JsonObject product : store.products) {
                    String ref = Store.str(product, "erp_code");
                    lines.add((ref == null || ref.isEmpty() ? "" : ref + " - ") + Store.str(product, "name")
                            + " : " + NUMBER.format(Store.num(product, "unit_price")) + " " + currency
                            + (Store.bool(product, "has_stock") ? " - stock " + NUMBER.format(totalStock(store, Store.id(product))) : ""));
                }
                Documents.pdf(backend, exchange, "Liste des articles - " + Store.str(store.company, "name")
                        + " (" + store.products.size() + ")", lines);
                return true;
            }
            default:
                return false;
        }
    }

    /** A new product when product_id is 0, else the product of that id with the form's values. */
    private static JsonObject createOrEdit(Store store, Map<String, String> form) {
        String name = form.get("product_name") == null ? "" : form.get("product_name").trim();
        if (name.isEmpty()) throw new Http.ApiError(422, "Le nom de l'article est obligatoire!");
        double price = parseNumber(form.get("unit_price"));
        if (!(price >= 0)) throw new Http.ApiError(422, "Le prix de l'article est invalide!");
        String erpCode = form.get("erp_code") == null ? "" : form.get("erp_code").trim();
        long id = parseId(form.get("product_id"));
        JsonObject product;
        if (id == 0) {
            id = Store.nextId(store.products);
            product = new JsonObject();
            product.addProperty("id", id);
            product.addProperty("code", String.format("P%04d", id));
            product.addProperty("client_id", Store.id(store.company));
            product.addProperty("discount", 0);
            store.products.add(product);
        } else {
            product = product(store, id);
        }
        product.addProperty("erp_code", erpCode);
        product.addProperty("name", name);
        product.addProperty("unit_price", price);
        for (String flag : new String[]{"is_salable", "is_salable_publicly", "is_negotiable", "has_stock", "is_important"}) {
            product.addProperty(flag, Boolean.parseBoolean(form.get(flag)));
        }
        return product;
    }

    /**
     * Sets (quantityKey given) or unsets the link of product_id to the product under otherKey,
     * answering a ProductEditResponse: the product whose count the link changes (the parent for
     * a detail, the product itself for a component) and, on a set, the link.
     */
    private static void link(Store store, HttpExchange exchange, List<JsonObject> links, String otherKey,
                             String quantityKey, String answerKey, Map<String, String> form,
                             boolean countsOnProduct) throws IOException {
        JsonObject product = product(store, parseId(form.get("product_id")));
        JsonObject other = product(store, parseId(form.get(otherKey)));
        long productId = Store.id(product);
        long otherId = Store.id(other);
        if (productId == otherId) throw new Http.ApiError(422, "Un article ne peut être lié à lui-même!");
        JsonObject row = null;
        for (JsonObject candidate : links) {
            if ((long) Store.num(candidate, "product_id") == productId && (long) Store.num(candidate, otherKey) == otherId) {
                row = candidate;
            }
        }
        JsonObject answer = new JsonObject();
        if (quantityKey == null) {
            if (row == null) throw new Http.ApiError(404, "Ces articles ne sont pas liés!");
            links.remove(row);
        } else {
            double quantity = parseNumber(form.get(quantityKey));
            if (!(quantity > 0)) throw new Http.ApiError(422, "La quantité doit être supérieure à zéro!");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("product_id", productId);
                row.addProperty(otherKey, otherId);
                links.add(row);
            }
            row.addProperty(quantityKey, quantity);
            if (countsOnProduct) {
                row.addProperty("price_in_group", quantity * Store.num(other, "unit_price"));
            }
            answer.add(answerKey, Store.pub(row));
        }
        answer.add("product", answer(store, countsOnProduct ? product : other));
        Http.json(exchange, answer);
    }

    /**
     * Drops the product's movements on every site, the lines it has in every record (a stock
     * movement left with no line goes too), and so its levels: its stock starts again from nothing.
     */
    private static void reset(Store store, long productId) {
        store.stockLevels.removeIf(row -> (long) Store.num(row, "product_id") == productId);
        for (List<JsonObject> rows : Arrays.asList(store.stockOrders, store.orders, store.inventories)) {
            for (JsonObject record : rows) {
                if (!record.has("_lines")) continue;
                for (Iterator<JsonElement> it = record.getAsJsonArray("_lines").iterator(); it.hasNext(); ) {
                    if ((long) Store.num(it.next().getAsJsonObject(), "product_id") == productId) it.remove();
                }
            }
        }
        store.stockOrders.removeIf(order -> order.has("_lines") && order.getAsJsonArray("_lines").size() == 0);
    }

    /** ProductInfoResponse: the product, its total stock, its components, its details and its stock per site. */
    private static JsonObject info(Store store, JsonObject product) {
        long id = Store.id(product);
        JsonArray components = new JsonArray();
        for (JsonObject row : store.productComponents) {
            if ((long) Store.num(row, "product_id") != id) continue;
            JsonObject component = Store.byId(store.products, (long) Store.num(row, "component_product_id"));
            components.add(line((long) Store.num(row, "component_product_id"), Store.str(component, "name"),
                    "Quantité : " + NUMBER.format(Store.num(row, "quantity_in_group"))
                            + " - Prix : " + NUMBER.format(Store.num(row, "price_in_group")), false));
        }
        JsonArray children = new JsonArray();
        for (JsonObject row : store.productParents) {
            if ((long) Store.num(row, "parent_product_id") != id) continue;
            JsonObject child = Store.byId(store.products, (long) Store.num(row, "product_id"));
            children.add(line((long) Store.num(row, "product_id"), Store.str(child, "name"),
                    "Quantité : " + NUMBER.format(Store.num(row, "quantity_in_parent")), false));
        }
        JsonArray stock = new JsonArray();
        for (JsonObject warehouse : store.warehouses) {
            double quantity = store.stockLevel(Store.id(warehouse), id);
            stock.add(line(id, Store.str(warehouse, "name"), "En Stock : " + NUMBER.format(quantity), quantity <= 0));
        }
        JsonObject answer = new JsonObject();
        answer.add("product", answer(store, product));
        answer.addProperty("total_stock", totalStock(store, id));
        answer.add("component_items", components);
        answer.add("children_items", children);
        answer.add("stock_items", stock);
        return answer;
    }

    /** A WarehouseProductReport line. */
    private static JsonObject line(long id, String name, String description, boolean isAlert) {
        JsonObject line = new JsonObject();
        line.addProperty("id", id);
        line.addProperty("name", name);
        line.addProperty("description", description);
        line.addProperty("is_alert", isAlert);
        return line;
    }

    private static double totalStock(Store store, long productId) {
        double total = 0;
        for (JsonObject level : store.stockLevels) {
            if ((long) Store.num(level, "product_id") == productId) total += Store.num(level, "quantity");
        }
        return total;
    }

    /** The product as the app stores it, with its counts as the sync gives them. */
    private static JsonObject answer(Store store, JsonObject row) {
        JsonObject product = Store.pub(row);
        product.addProperty("components_count", Store.count(store.productComponents, "product_id", Store.id(row)));
        product.addProperty("children_count", Store.count(store.productParents, "parent_product_id", Store.id(row)));
        return product;
    }

    private static JsonObject product(Store store, long id) {
        JsonObject product = Store.byId(store.products, id);
        if (product == null) throw new Http.ApiError(404, "Article introuvable!");
        return product;
    }

    private static boolean links(JsonObject row, String key, String otherKey, long id) {
        return (long) Store.num(row, key) == id || (long) Store.num(row, otherKey) == id;
    }

    private static long parseId(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            throw new Http.ApiError(422, "Identifiant invalide!");
        }
    }

    private static double parseNumber(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            throw new Http.ApiError(422, "Saisie invalide!");
        }
    }

    /** The bytes of the multipart/form-data part named "file". */
    private static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            throw new Http.ApiError(422, "Aucune image reçue!");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so the image bytes come back unchanged
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        for (String part : body.split(boundary)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"file\"")) continue;
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            if (content.isEmpty()) break;
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        throw new Http.ApiError(422, "Aucune image reçue!");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
