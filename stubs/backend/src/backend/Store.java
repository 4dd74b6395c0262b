/*
 * Stand-in for the app's own server, which can't be had here: not the real backend, a small
 * in-memory replacement that lets the app run against it (see BackendServer).
 */
package backend;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's data, kept in memory and loaded from the seed file at start. Every record is a
 * JsonObject under the JSON keys of the app's own classes (Room entities and pojos), so it is
 * answered as it is stored. Keys starting with "_" belong to the stand-in alone (PIN codes,
 * device ids, timestamps, opening balances) and are taken off by {@link #pub} before an answer.
 */
final class Store {

    private static final Gson GSON = new Gson();

    /** Dashboard settings: latest_version_code, app contacts, currency, commission rates. */
    final JsonObject app;
    final JsonObject company;
    /** Employee keys, plus _pin_code, _sms_required and _bonus_balance. */
    final List<JsonObject> employees;
    /** Terminal keys, plus _uuid (the device's terminalUID), _vault_name, _vault_opening_balance. */
    final List<JsonObject> terminals;
    final List<JsonObject> customers;
    final List<JsonObject> products;
    final List<JsonObject> productParents;
    final List<JsonObject> productComponents;
    final List<JsonObject> warehouses;
    /** One row per warehouse and product: warehouse_id, product_id, quantity. */
    final List<JsonObject> stockLevels;
    final List<JsonObject> transactionFamilies;
    final List<JsonObject> eOrderTransactionFamilies;

    /**
     * Filled by the endpoints that create them, under the keys of ServerOrder, OrderPayment,
     * POrder, OOrder and ServerEOrder, each plus _terminal_id and _timestamp (epoch ms); an order
     * also keeps its _checkout_method (cash, credit, momo, digibox).
     */
    final List<JsonObject> orders = new Rows();
    final List<JsonObject> orderPayments = new Rows();
    final List<JsonObject> pOrders = new Rows();
    /** Customers' online orders come in from outside the app: the seed's o_orders. */
    final List<JsonObject> oOrders;
    final List<JsonObject> eOrders = new Rows();
    /** ServerStockOrder keys, plus _timestamp and _lines; each moves the stock levels when made. */
    final List<JsonObject> stockOrders = new Rows();
    /** ServerInventory keys, plus _timestamp and the counted lines (InventoryProduct keys). */
    final List<JsonObject> inventories = new Rows();
    /** Every counted line an inventory has held, so that a line id is not given again. */
    final List<JsonObject> inventoryCounts = new Rows();
    /** AccountJournalEntry keys, plus _employee_id and _bonus (true for the bonus account). */
    final List<JsonObject> journalEntries = new ArrayList<>();

    /** Token -> employee id. A stopped token is removed. */
    private final Map<String, Long> tokens = new HashMap<>();
    /** Phone -> the SMS code last sent to it and not used yet. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new SecureRandom();

    private Store(JsonObject seed) {
        app = seed.getAsJsonObject("app");
        company = seed.getAsJsonObject("company");
        employees = list(seed, "employees");
        terminals = list(seed, "terminals");
        customers = list(seed, "customers");
        products = list(seed, "products");
        productParents = list(seed, "product_parents");
        productComponents = list(seed, "product_components");
        warehouses = list(seed, "warehouses");
        stockLevels = list(seed, "stock_levels");
        transactionFamilies = list(seed, "transaction_families");
        eOrderTransactionFamilies = list(seed, "e_order_transaction_families");
        oOrders = list(seed, "o_orders");
    }

    static Store load(Path seedFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(seedFile), StandardCharsets.UTF_8)) {
            return new Store(GSON.fromJson(reader, JsonObject.class));
        }
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> rows = new Rows();
        if (seed.has(key)) {
            for (JsonElement row : seed.getAsJsonArray(key)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    // ---- lookups

    static JsonObject byId(List<JsonObject> rows, long id) {
        for (JsonObject row : rows) {
            if (id(row) == id) return row;
        }
        return null;
    }

    /** The id a new row of that collection gets: above every id it has held, deleted rows' too. */
    static long nextId(List<JsonObject> rows) {
        return ((Rows) rows).lastId + 1;
    }

    /** A collection that keeps the highest id stored in it: a server gives no id, nor its code, twice. */
    private static final class Rows extends ArrayList<JsonObject> {
        private long lastId;

        @Override
        public boolean add(JsonObject row) {
            lastId = Math.max(lastId, id(row));
            return super.add(row);
        }
    }

    static int count(List<JsonObject> rows, String key, long value) {
        int count = 0;
        for (JsonObject row : rows) {
            if ((long) num(row, key) == value) count++;
        }
        return count;
    }

    JsonObject employeeByPhone(String phone) {
        for (JsonObject employee : employees) {
            if (phone != null && phone.trim().equals(str(employee, "phone"))) return employee;
        }
        return null;
    }

    JsonObject terminalByUuid(String uuid) {
        for (JsonObject terminal : terminals) {
            if (uuid.equals(str(terminal, "_uuid"))) return terminal;
        }
        return null;
    }

    // ---- sign-in

    String newToken(JsonObject employee) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(employee));
        return token;
    }

    /** The employee of an "Authorization: Bearer <token>" header, or null when missing or stopped. */
    JsonObject employeeByToken(String authorization) {
        Long id = authorization == null || !authorization.startsWith("Bearer ")
                ? null : tokens.get(authorization.substring(7).trim());
        return id == null ? null : byId(employees, id);
    }

    boolean stopToken(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ")
                && tokens.remove(authorization.substring(7).trim()) != null;
    }

    /** A new random code of 4 to 6 digits for that phone, replacing any earlier one. */
    String newSmsCode(String phone) {
        int digits = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder().append(1 + random.nextInt(9));
        while (code.length() < digits) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(phone, code.toString());
        return code.toString();
    }

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True, and the code is used up, when it is the one last sent to that phone. */
    boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    // ---- figures

    /**
     * Sums the amountKey of the terminal's rows made on that day (any day when null) whose key
     * has that value (every row when key is null).
     */
    static double sum(List<JsonObject> rows, long terminalId, LocalDate day, String amountKey,
                      String key, String value) {
        double total = 0;
        for (JsonObject row : rows) {
            if ((long) num(row, "_terminal_id") != terminalId) continue;
            if (day != null && !day.equals(Instant.ofEpochMilli((long) num(row, "_timestamp"))
                    .atZone(ZoneId.systemDefault()).toLocalDate())) continue;
            if (key != null && !value.equals(str(row, key))) continue;
            total += num(row, amountKey);
        }
        return total;
    }

    // ---- stock

    /** The quantity of that product in that warehouse (0 when it has no row). */
    double stockLevel(long warehouseId, long productId) {
        JsonObject row = stockLevelRow(warehouseId, productId, false);
        return row == null ? 0 : num(row, "quantity");
    }

    /**
     * Moves the level of that product in that warehouse by delta, and keeps the move under the
     * record's "_lines" (warehouse_id, product_id, quantity) so that {@link #stockLevelAt} can
     * work back from it: stock orders, and any sale or inventory record that moves stock.
     */
    void moveStock(JsonObject record, long warehouseId, long productId, double delta) {
        JsonObject row = stockLevelRow(warehouseId, productId, true);
        row.addProperty("quantity", num(row, "quantity") + delta);
        JsonObject line = new JsonObject();
        line.addProperty("warehouse_id", warehouseId);
        line.addProperty("product_id", productId);
        line.addProperty("quantity", delta);
        if (!record.has("_lines")) record.add("_lines", new JsonArray());
        record.getAsJsonArray("_lines").add(line);
    }

    /** The level at that time (epoch ms): the current level less the lines of later records. */
    double stockLevelAt(long warehouseId, long productId, long time) {
        double level = stockLevel(warehouseId, productId);
        for (List<JsonObject> rows : Arrays.asList(stockOrders, orders, inventories)) {
            for (JsonObject record : rows) {
                if (num(record, "_timestamp") > time) level -= moved(record, warehouseId, productId);
            }
        }
        return level;
    }

    /** What that record moved of that product in that warehouse (its "_lines" summed). */
    static double moved(JsonObject record, long warehouseId, long productId) {
        double total = 0;
        if (!record.has("_lines")) return total;
        for (JsonElement line : record.getAsJsonArray("_lines")) {
            JsonObject move = line.getAsJsonObject();
            if ((long) num(move, "warehouse_id") == warehouseId && (long) num(move, "product_id") == productId) {
                total += num(move, "quantity");
            }
        }
        return total;
    }

    private JsonObject stockLevelRow(long warehouseId, long productId, boolean create) {
        for (JsonObject row : stockLevels) {
            if ((long) num(row, "warehouse_id") == warehouseId && (long) num(row, "product_id") == productId) return row;
        }
        if (!create) return null;
        JsonObject row = new JsonObject();
        row.addProperty("warehouse_id", warehouseId);
        row.addProperty("product_id", productId);
        row.addProperty("quantity", 0);
        stockLevels.add(row);
        return row;
    }

    // ---- record helpers

    /** A copy of the row without the stand-in's own "_" keys, as it is sent to the app. */
    static JsonObject pub(JsonObject row) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : row.entrySet()) {
            if (!entry.getKey().startsWith("_")) copy.add(entry.getKey(), entry.getValue());
        }
        return copy;
    }

    static long id(JsonObject row) {
        return (long) num(row, "id");
    }

    static double num(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static boolean bool(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }
}
