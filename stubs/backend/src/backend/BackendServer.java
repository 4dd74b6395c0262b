/*
 * Stand-in for the app's own server, which can't be had here: not the real backend, a small
 * in-memory replacement that lets the app run against it. It serves the paths of the app's
 * AdminAuthApi and PosAppApi under /api/, on data loaded from stubs/backend/seed.json.
 */
package backend;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Plain JDK HTTP server on 127.0.0.1 routing each path to a handler method. Run it alone with
 * {@link #main} from the project folder, or in-process with {@link #start} (port 0 = any free
 * port) and {@link #stop}. Requests are handled one at a time, on the store's lock.
 */
public final class BackendServer {

    /** The seed file, relative to the project folder. */
    static final String SEED = "stubs/backend/seed.json";
    private static final String AUTH = "/api/auth/admins/";
    private static final String POS = "/api/admins-app/mobile-api/pos-v2/";

    private final HttpServer server;
    final Store store;
    /** Where the document endpoints write their files, served under /api/files/. */
    final Path files;

    /**
     * The endpoints of each area of the app, tried in turn after the start-up ones. Each takes
     * the request as "METHOD path" (path after pos-v2/) and answers true when it served it.
     */
    interface Endpoints {
        boolean handle(BackendServer backend, String request, HttpExchange exchange,
                       Map<String, String> form, JsonObject employee) throws IOException;
    }

    private static final Endpoints[] AREAS = {new SellEndpoints(), new HomeOpsEndpoints(),
            new ServerSalesEndpoints(), new CustomerEndpoints(), new ProductEndpoints(),
            new StockEndpoints(), new InventoryEndpoints(), new EOrderEndpoints()};

    private BackendServer(HttpServer server, Store store) throws IOException {
        this.server = server;
        this.store = store;
        this.files = Files.createTempDirectory("backend-files");
    }

    /** Runs the stand-in alone; the one argument is the port (8080 by default). */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    /** Starts the stand-in on that port of 127.0.0.1 (0 = any free port), with fresh seed data. */
    public static BackendServer start(int port) throws IOException {
        Store store = Store.load(Paths.get(SEED));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(server, store);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app is given, ending in /api/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last sent to that phone by auth/admins/verify and not used yet, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = Http.form(exchange);
            synchronized (store) {
                route(exchange, exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), form);
            }
        } catch (Http.ApiError e) {
            Http.error(exchange, e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            Http.error(exchange, 500, "Erreur interne du serveur!");
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String request, Map<String, String> form) throws IOException {
        switch (request) {
            case "POST " + AUTH + "verify":
                verify(exchange, form);
                return;
            case "POST " + AUTH + "otp":
                otp(exchange, form);
                return;
            case "GET " + AUTH + "logout":
                logout(exchange);
                return;
            default:
                break;
        }
        if (request.startsWith("GET /api/files/")) {
            Documents.serve(this, exchange, request.substring("GET /api/files/".length()));
            return;
        }
        if (!request.contains(" " + POS)) throw new Http.ApiError(404, "Ressource introuvable!");
        JsonObject employee = store.employeeByToken(exchange.getRequestHeaders().getFirst("Authorization"));
        if (employee == null) throw new Http.ApiError(401, "Session expirée, veuillez vous reconnecter!");
        switch (request.replace(POS, "")) {
            case "GET sync":
                sync(exchange);
                return;
            case "GET dashboard":
                dashboard(exchange, employee);
                return;
            case "POST create-new-terminal":
                createNewTerminal(exchange, form);
                return;
            default:
                break;
        }
        for (Endpoints area : AREAS) {
            if (area.handle(this, request.replace(POS, ""), exchange, form, employee)) return;
        }
        throw new Http.ApiError(404, "Ressource introuvable!");
    }

    // ---- auth/admins

    /**
     * Answers the token as the raw body; for an employee who needs an SMS code, an empty body
     * after the code is sent (printed to the log here).
     */
    private void verify(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject employee = checkPin(form);
        if (Store.bool(employee, "_sms_required")) {
            String phone = Store.str(employee, "phone");
            System.out.println("[backend] SMS code for " + phone + ": " + store.newSmsCode(phone));
            Http.text(exchange, "");
        } else {
            Http.text(exchange, store.newToken(employee));
        }
    }

    private void otp(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject employee = checkPin(form);
        if (!store.useSmsCode(Store.str(employee, "phone"), form.get("sms_code"))) {
            throw new Http.ApiError(422, "Code de vérification incorrect!");
        }
        Http.text(exchange, store.newToken(employee));
    }

    private JsonObject checkPin(Map<String, String> form) {
        JsonObject employee = store.employeeByPhone(form.get("phone"));
        if (employee == null) throw new Http.ApiError(404, "Aucun compte pour ce numéro de téléphone!");
        if (!Store.str(employee, "_pin_code").equals(form.get("pin_code"))) {
            throw new Http.ApiError(422, "Code PIN incorrect!");
        }
        return employee;
    }

    private void logout(HttpExchange exchange) throws IOException {
        if (!store.stopToken(exchange.getRequestHeaders().getFirst("Authorization"))) {
            throw new Http.ApiError(401, "Session expirée, veuillez vous reconnecter!");
        }
        Http.text(exchange, "");
    }

    // ---- pos-v2

    /** The company's lists in the form the app stores in Room (POSAppSyncResponse keys). */
    private void sync(HttpExchange exchange) throws IOException {
        JsonArray products = new JsonArray();
        for (JsonObject row : store.products) {
            JsonObject product = Store.pub(row);
            product.addProperty("components_count", Store.count(store.productComponents, "product_id", Store.id(row)));
            product.addProperty("children_count", Store.count(store.productParents, "parent_product_id", Store.id(row)));
            products.add(product);
        }
        JsonObject answer = new JsonObject();
        answer.add("customers", pub(store.customers));
        answer.add("products", products);
        answer.add("product_parents", pub(store.productParents));
        answer.add("product_components", pub(store.productComponents));
        answer.add("warehouses", pub(store.warehouses));
        answer.add("terminals", pub(store.terminals));
        answer.add("transaction_families", pub(store.transactionFamilies));
        answer.add("e_order_transaction_families", pub(store.eOrderTransactionFamilies));
        Http.json(exchange, answer);
    }

    /**
     * POSAppDashboardResponse for the calling terminal (terminalUID header) and employee: the
     * sales figures are summed from the terminal's stored orders, payments and e-orders.
     */
    private void dashboard(HttpExchange exchange, JsonObject employee) throws IOException {
        JsonObject terminal = terminal(exchange);
        long terminalId = Store.id(terminal);
        LocalDate today = LocalDate.now();
        LocalDate yesterday = today.minusDays(1);

        JsonObject answer = Store.pub(store.app);
        answer.add("company", Store.pub(store.company));
        answer.add("employee", Store.pub(employee));
        answer.add("terminal", Store.pub(terminal));
        answer.addProperty("account_balance", Store.num(employee, "balance"));
        answer.addProperty("bonus_account_balance", Store.num(employee, "_bonus_balance"));
        answer.addProperty("account_expiry_date", Store.str(store.company, "expiry_date"));
        answer.addProperty("product_count", store.products.size());
        answer.addProperty("customer_count", store.customers.size());
        answer.addProperty("p_order_count", store.pOrders.size());
        int openOOrders = 0;
        for (JsonObject oOrder : store.oOrders) {
            if (!"delivered".equals(Store.str(oOrder, "status"))) openOOrders++;
        }
        answer.addProperty("o_order_count", openOOrders);

        String[][] methods = {{"cash", "cash_sales"}, {"credit", "credit_sales"},
                {"momo", "momo_sales"}, {"digibox", "debit_sales"}};
        for (String[] method : methods) {
            answer.addProperty(method[1], sales(terminalId, today, method[0]));
            answer.addProperty(method[1] + "_y", sales(terminalId, yesterday, method[0]));
        }
        answer.addProperty("today_sales", sales(terminalId, today, null));
        answer.addProperty("yesterday_sales", sales(terminalId, yesterday, null));
        double cashOuts = Store.sum(store.orderPayments, terminalId, today, "amount", null, null);
        double cashOutsY = Store.sum(store.orderPayments, terminalId, yesterday, "amount", null, null);
        answer.addProperty("cash_outs", cashOuts);
        answer.addProperty("cash_outs_y", cashOutsY);
        answer.addProperty("today_cash", sales(terminalId, today, "cash") + cashOuts);
        answer.addProperty("yesterday_cash", sales(terminalId, yesterday, "cash") + cashOutsY);
        answer.addProperty("today_expenses", Store.sum(store.eOrders, terminalId, today, "totalAmount", "type", "DBT"));
        answer.addProperty("yesterday_expenses", Store.sum(store.eOrders, terminalId, yesterday, "totalAmount", "type", "DBT"));

        // The vault is the terminal's till: its opening balance, plus the cash taken in, plus
        // the cash vouchers in (CDT), less those out (DBT).
        answer.addProperty("vault_name", Store.str(terminal, "_vault_name"));
        answer.addProperty("vault_balance", Store.num(terminal, "_vault_opening_balance")
                + sales(terminalId, null, "cash")
                + Store.sum(store.orderPayments, terminalId, null, "amount", null, null)
                + Store.sum(store.eOrders, terminalId, null, "totalAmount", "type", "CDT")
                - Store.sum(store.eOrders, terminalId, null, "totalAmount", "type", "DBT"));
        Http.json(exchange, answer);
    }

    private double sales(long terminalId, LocalDate day, String checkoutMethod) {
        return Store.sum(store.orders, terminalId, day, "totalAmount",
                checkoutMethod == null ? null : "_checkout_method", checkoutMethod);
    }

    /**
     * Registers the device's terminal under its uuid. A device already known gets its terminal
     * back unchanged; a new one is added to the company, not active until an administrator
     * activates it.
     */
    private void createNewTerminal(HttpExchange exchange, Map<String, String> form) throws IOException {
        String uuid = form.containsKey("uuid") ? form.get("uuid") : terminalUid(exchange);
        JsonObject terminal = store.terminalByUuid(uuid);
        if (terminal == null) {
            long id = Store.nextId(store.terminals);
            JsonObject warehouse = store.warehouses.isEmpty() ? new JsonObject() : store.warehouses.get(0);
            terminal = new JsonObject();
            terminal.addProperty("id", id);
            terminal.addProperty("code", String.format("TRM-%04d", id));
            terminal.addProperty("model", form.get("model"));
            terminal.addProperty("name", form.get("name"));
            terminal.addProperty("is_active", false);
            terminal.addProperty("client_id", Store.id(store.company));
            terminal.addProperty("warehouse_id", Store.id(warehouse));
            terminal.addProperty("warehouse_name", Store.str(warehouse, "name"));
            terminal.addProperty("_uuid", uuid);
            store.terminals.add(terminal);
        }
        Http.json(exchange, Store.pub(terminal));
    }

    /** The calling device's terminal, by its terminalUID header. */
    JsonObject terminal(HttpExchange exchange) {
        JsonObject terminal = store.terminalByUuid(terminalUid(exchange));
        if (terminal == null) throw new Http.ApiError(404, "Ce terminal n'est pas enregistré!");
        return terminal;
    }

    /** Retrofit leaves out a null header, so a device with no id sends none: read as "". */
    private static String terminalUid(HttpExchange exchange) {
        String uid = exchange.getRequestHeaders().getFirst("terminalUID");
        return uid == null ? "" : uid;
    }

    static JsonArray pub(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(Store.pub(row));
        }
        return array;
    }
}
