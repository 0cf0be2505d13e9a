package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.BufferedSource;
import okio.Okio;

/**
 * Stand-in for the app's own backend (the PHP endpoints of ApiInterface), which can't be had here.
 * It serves each endpoint that the app calls on 127.0.0.1 from data kept in memory, answering
 * {code, message, data}: SC_01 on success, FC_03 for a tag attached to another student, another
 * FC_ code otherwise.
 * Start it with the first ADMIN account: BackendServer NAME LOGIN_ID PASSWORD.
 */
public class BackendServer {

    public static final int PORT = 8080;
    private static final int PAGE = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new Gson();
    private HttpServer server;
    private final Path images;
    private final Map<String, Map<Integer, JsonObject>> tables = new LinkedHashMap<>();
    private int nextId;

    public static void main(String[] args) throws IOException {
        if (args.length < 3) {
            System.err.println("usage: BackendServer NAME LOGIN_ID PASSWORD");
            System.exit(2);
        }
        BackendServer backend = new BackendServer();
        backend.reset(args[0], args[1], args[2]);
        backend.start(PORT);
        System.out.println("Backend replacement on http://127.0.0.1:" + PORT + "/");
    }

    public BackendServer() throws IOException {
        images = Files.createTempDirectory("backend-images");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * Forgets every record and keeps one ADMIN account.
     */
    public synchronized JsonObject reset(String name, String loginId, String password) {
        tables.clear();
        nextId = 0;
        JsonObject admin = new JsonObject();
        admin.addProperty("school_id", 0);
        admin.addProperty("name", name);
        admin.addProperty("email", loginId);
        admin.addProperty("password", password);
        admin.addProperty("type", "ADMIN");
        admin.addProperty("is_blocked", 0);
        return insert("users", admin);
    }

    /**
     * Keeps a record in a table ("users", "schools", "master_products", "products", "stocks",
     * "students", "orders") and gives it the next id.
     */
    public synchronized JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", ++nextId);
        rows(table).put(nextId, row);
        return row;
    }

    public synchronized JsonObject find(String table, int id) {
        return rows(table).get(id);
    }

    private Map<Integer, JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new LinkedHashMap<>());
    }

    private List<JsonObject> select(String table, Predicate<JsonObject> where) {
        return rows(table).values().stream().filter(where).collect(Collectors.toList());
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        int status = 200;
        try (BufferedSource in = Okio.buffer(Okio.source(exchange.getRequestBody()))) {
            if (path.startsWith("/images/")) {
                Path file = images.resolve(path.substring("/images/".length()));
                status = Files.isRegularFile(file) ? 200 : 404;
                body = status == 200 ? Files.readAllBytes(file) : new byte[0];
                type = "image/jpeg";
            } else {
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                JsonObject request = contentType != null && contentType.startsWith("multipart/")
                        ? readMultipart(in, contentType) : readJson(in);
                body = reply(handle(path.substring(1), request, exchange.getRequestHeaders().getFirst("Host")));
            }
        } catch (Refusal refusal) {
            body = reply(answer(refusal.code, refusal.getMessage(), null));
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes();
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject readJson(BufferedSource in) throws IOException {
        String body = in.readUtf8();
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    /**
     * Text parts become fields; the product_image file is saved and its name kept in the field.
     */
    private JsonObject readMultipart(BufferedSource body, String contentType) throws IOException {
        JsonObject in = new JsonObject();
        MultipartReader reader = new MultipartReader(body, MediaType.get(contentType).parameter("boundary"));
        MultipartReader.Part part;
        while ((part = reader.nextPart()) != null) {
            String disposition = part.headers().get("Content-Disposition");
            String name = disposition.replaceAll(".*\\bname=\"([^\"]*)\".*", "$1");
            if (disposition.contains("filename=")) {
                String file = "image_" + (nextId + 1) + "_" + System.nanoTime() + ".jpg";
                Files.write(images.resolve(file), part.body().readByteArray());
                in.addProperty(name, file);
            } else {
                in.addProperty(name, part.body().readUtf8());
            }
        }
        reader.close();
        return in;
    }

    private byte[] reply(JsonObject body) {
        return gson.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    private JsonObject answer(String code, String message, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        out.add("data", data);
        return out;
    }

    private JsonObject ok(String message, JsonElement data) {
        return answer("SC_01", message, data);
    }

    private static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private JsonObject need(String table, int id, String what) {
        JsonObject row = find(table, id);
        if (row == null) throw new Refusal("FC_02", what + " not found");
        return row;
    }

    private static void require(boolean condition, String message) {
        if (!condition) throw new Refusal("FC_01", message);
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /**
     * Newest first, PAGE to a page, with ids below the cursor when one is given.
     */
    private static List<JsonObject> page(List<JsonObject> list, int fromId) {
        return list.stream().filter(r -> fromId <= 0 || integer(r, "id") < fromId)
                .sorted((a, b) -> integer(b, "id") - integer(a, "id")).limit(PAGE).collect(Collectors.toList());
    }

    /**
     * Answers one endpoint; host is the address that the request came to, for the links it gives.
     */
    private JsonObject handle(String endpoint, JsonObject in, String host) {
        switch (endpoint) {
            case "login_admin.php": {
                JsonObject user = select("users", u -> text(u, "email").equalsIgnoreCase(text(in, "email")))
                        .stream().findFirst().orElse(null);
                if (user == null || !text(user, "password").equals(text(in, "password")))
                    throw new Refusal("FC_01", "Invalid login id or password");
                return ok("Logged in successfully", user(user));
            }
            case "get_cashier_profile.php":
                return ok("Profile", user(need("users", integer(in, "user_id"), "User")));
            case "get_admin_dashboard.php": {
                JsonObject user = need("users", integer(in, "uid"), "User");
                List<JsonObject> orders = select("orders", mine(user));
                JsonObject data = new JsonObject();
                data.addProperty("user_type", text(user, "type"));
                data.addProperty("is_blocked", integer(user, "is_blocked"));
                data.addProperty("username", text(user, "name"));
                data.addProperty("total_sale", orders.stream().mapToDouble(o -> number(o, "total_amount")).sum());
                data.addProperty("sold_stock", orders.stream().mapToInt(o -> integer(o, "total_items")).sum());
                return ok("Dashboard", data);
            }
            case "get_all_schools.php": {
                JsonObject user = find("users", integer(in, "uid"));
                int own = user != null && text(user, "type").equals("MANAGER") ? integer(user, "school_id") : 0;
                return ok("Schools", array(select("schools", s -> own == 0 || integer(s, "id") == own)));
            }
            case "add_new_school.php":
            case "update_school.php": {
                boolean add = endpoint.startsWith("add");
                JsonObject school = add ? new JsonObject() : need("schools", integer(in, "school_id"), "School");
                school.addProperty("school_name", text(in, "school_name"));
                school.addProperty("school_address", text(in, "school_address"));
                return ok(add ? "School added" : "School updated", add ? insert("schools", school) : school);
            }
            case "delete_school.php": {
                int id = integer(in, "school_id");
                JsonObject school = need("schools", id, "School");
                rows("schools").remove(id);
                return ok("School deleted", school);
            }
            case "get_all_cashier_byschoolid.php": {
                int school = integer(in, "school_id");
                boolean onlyCashier = integer(in, "only_cashier") == 1;
                return ok("Users", array(select("users", u -> integer(u, "school_id") == school && !text(u, "type").equals("ADMIN")
                        && (!onlyCashier || text(u, "type").equals("CASHIER"))).stream().map(this::user).collect(Collectors.toList())));
            }
            case "add_new_cashier.php":
            case "update_cashier.php": {
                boolean add = endpoint.startsWith("add");
                JsonObject user = add ? new JsonObject() : need("users", integer(in, "user_id"), "User");
                if (add) need("schools", integer(in, "school_id"), "School");
                if (add) user.addProperty("school_id", integer(in, "school_id"));
                user.addProperty("name", text(in, "name"));
                user.addProperty("email", text(in, "email"));
                user.addProperty("password", text(in, "password"));
                user.addProperty("type", text(in, "user_type"));
                user.addProperty("is_blocked", integer(in, "is_blocked"));
                return ok(add ? "User added" : "User updated", user(add ? insert("users", user) : user));
            }
            case "delete_user.php": {
                JsonObject user = need("users", integer(in, "user_id"), "User");
                rows("users").remove(integer(user, "id"));
                return ok("User deleted", user(user));
            }
            case "get_all_master_products.php":
                return ok("Master products", array(new ArrayList<>(rows("master_products").values())));
            case "add_master_product.php":
            case "update_master_product.php": {
                boolean add = endpoint.startsWith("add");
                JsonObject product = add ? new JsonObject() : need("master_products", integer(in, "product_id"), "Product");
                product.addProperty("product_name", text(in, "product_name"));
                product.addProperty("default_price", number(in, "product_price"));
                product.addProperty("is_active", integer(in, "is_active"));
                if (in.has("product_image"))
                    product.addProperty("product_image", "http://" + host + "/images/" + text(in, "product_image"));
                return ok(add ? "Product added" : "Product updated", add ? insert("master_products", product) : product);
            }
            case "delete_master_product.php": {
                int id = integer(in, "product_id");
                JsonObject product = need("master_products", id, "Product");
                rows("master_products").remove(id);
                return ok("Product deleted", product);
            }
            case "get_all_products_byschoolid.php":
                return ok("Products", array(products(integer(in, "school_id"), false)));
            case "get_cashier_products.php":
                return ok("Products", array(products(integer(in, "school_id"), true)));
            case "get_product_detail.php":
                return ok("Product", product(need("products", integer(in, "product_id"), "Product")));
            case "add_product.php": {
                int school = integer(in, "school_id"), master = integer(in, "master_product_id");
                need("schools", school, "School");
                need("master_products", master, "Master product");
                JsonObject product = new JsonObject();
                product.addProperty("school_id", school);
                product.addProperty("master_product_id", master);
                product.addProperty("product_price", number(in, "product_price"));
                product.addProperty("stock_quantity", 0);
                insert("products", product);
                move(product, integer(in, "product_quantity"), "Added");
                return ok("Product added", product(product));
            }
            case "update_product.php": {
                JsonObject product = need("products", integer(in, "product_id"), "Product");
                product.addProperty("product_price", number(in, "product_price"));
                move(product, integer(in, "product_quantity") - integer(product, "stock_quantity"), "Updated");
                return ok("Product updated", product(product));
            }
            case "delete_product.php": {
                JsonObject product = need("products", integer(in, "product_id"), "Product");
                rows("products").remove(integer(product, "id"));
                return ok("Product deleted", product(product));
            }
            case "add_product_stock.php": {
                JsonObject product = need("products", integer(in, "product_id"), "Product");
                move(product, integer(in, "product_quantity"), "Added");
                return ok("Stock added", product(product));
            }
            case "add_product_waste.php": {
                JsonObject product = need("products", integer(in, "product_id"), "Product");
                int quantity = integer(in, "product_stock");
                require(quantity > 0, "Enter a positive quantity");
                require(quantity <= integer(product, "stock_quantity"), "Only " + integer(product, "stock_quantity") + " in stock");
                JsonObject data = new JsonObject();
                data.add("product_stock", move(product, -quantity, text(in, "waste_type")));
                data.add("product", product(product));
                return ok("Stock removed", data);
            }
            case "get_product_waste.php": {
                int product = integer(in, "product_id");
                return ok("Stock history", array(page(select("stocks", s -> integer(s, "product_id") == product), integer(in, "from_id"))));
            }
            case "get_all_students_byschoolid.php": {
                int school = integer(in, "school_id");
                String search = text(in, "search").toLowerCase();
                return ok("Students", array(page(select("students", s -> integer(s, "school_id") == school
                        && text(s, "student_name").toLowerCase().contains(search)), integer(in, "from_id"))));
            }
            case "add_student.php": {
                need("schools", integer(in, "school_id"), "School");
                JsonObject student = new JsonObject();
                student.addProperty("school_id", integer(in, "school_id"));
                student.addProperty("student_name", text(in, "student_name"));
                student.addProperty("student_detail", text(in, "student_detail"));
                student.addProperty("wallet_balance", 0.0);
                tag(student, text(in, "tag_id"), integer(in, "force_tag"));
                return ok("Student added", insert("students", student));
            }
            case "update_student.php": {
                JsonObject student = need("students", integer(in, "student_id"), "Student");
                student.addProperty("student_name", text(in, "student_name"));
                student.addProperty("student_detail", text(in, "student_detail"));
                return ok("Student updated", student);
            }
            case "delete_student.php": {
                JsonObject student = need("students", integer(in, "student_id"), "Student");
                rows("students").remove(integer(student, "id"));
                return ok("Student deleted", student);
            }
            case "attach_nfc_tag.php": {
                JsonObject student = need("students", integer(in, "student_id"), "Student");
                tag(student, text(in, "tag_id"), integer(in, "force_tag"));
                return ok("Tag attached", student);
            }
            case "remove_nfc_tag.php": {
                JsonObject student = need("students", integer(in, "student_id"), "Student");
                student.addProperty("tag_id", "");
                return ok("Tag removed", student);
            }
            case "topup_student_wallet.php": {
                JsonObject student = need("students", integer(in, "student_id"), "Student");
                require(number(in, "topup_balance") > 0, "Enter a positive amount");
                student.addProperty("wallet_balance", number(student, "wallet_balance") + number(in, "topup_balance"));
                return ok("Wallet topped up", student);
            }
            case "mark_order.php":
            case "mark_manual_order.php":
                return order(in, endpoint.equals("mark_order.php"));
            case "get_school_orders.php": {
                int school = integer(in, "school_id");
                return ok("Orders", orders(select("orders", o -> integer(o, "school_id") == school), 0));
            }
            case "get_all_orders.php":
            case "get_all_orders_report.php":
                return ok("Orders", orders(select("orders", report(in)), integer(in, "from_id")));
            default:
                throw new Refusal("FC_09", "Unknown endpoint " + endpoint);
        }
    }

    /**
     * The user with its school's name and address.
     */
    private JsonObject user(JsonObject user) {
        JsonObject out = user.deepCopy();
        JsonObject school = find("schools", integer(user, "school_id"));
        out.addProperty("school_name", school == null ? "" : text(school, "school_name"));
        out.addProperty("school_address", school == null ? "" : text(school, "school_address"));
        return out;
    }

    /**
     * An admin sees every school's orders, anyone else their own school's.
     */
    private Predicate<JsonObject> mine(JsonObject user) {
        return o -> text(user, "type").equals("ADMIN") || integer(o, "school_id") == integer(user, "school_id");
    }

    /**
     * The product with its master product's name and image.
     */
    private JsonObject product(JsonObject product) {
        JsonObject out = product.deepCopy();
        JsonObject master = find("master_products", integer(product, "master_product_id"));
        out.addProperty("product_name", master == null ? "" : text(master, "product_name"));
        out.addProperty("product_image", master == null ? "" : text(master, "product_image"));
        return out;
    }

    private List<JsonObject> products(int school, boolean activeOnly) {
        return select("products", p -> integer(p, "school_id") == school && (!activeOnly
                || integer(find("master_products", integer(p, "master_product_id")), "is_active") == 1))
                .stream().map(this::product).collect(Collectors.toList());
    }

    /**
     * Changes a product's stock and keeps the movement for its history.
     */
    private JsonObject move(JsonObject product, int quantity, String type) {
        product.addProperty("stock_quantity", integer(product, "stock_quantity") + quantity);
        if (quantity == 0) return null;
        JsonObject named = product(product);
        JsonObject stock = new JsonObject();
        stock.addProperty("product_id", integer(product, "id"));
        stock.addProperty("school_id", integer(product, "school_id"));
        stock.addProperty("product_name", text(named, "product_name"));
        stock.addProperty("product_image", text(named, "product_image"));
        stock.addProperty("stock_quantity", quantity);
        stock.addProperty("type", type);
        stock.addProperty("created_at", LocalDateTime.now().format(TIME));
        return insert("stocks", stock);
    }

    /**
     * Gives the student a tag. A tag on another student is refused with FC_03 unless forced, and
     * then moves.
     */
    private void tag(JsonObject student, String tag, int force) {
        if (!tag.isEmpty()) {
            List<JsonObject> holders = select("students", s -> s != student && text(s, "tag_id").equals(tag));
            if (!holders.isEmpty() && force != 1)
                throw new Refusal("FC_03", "Tag already attached to another student");
            holders.forEach(s -> s.addProperty("tag_id", ""));
        }
        student.addProperty("tag_id", tag);
    }

    /**
     * A sale: checks the stock, charges the student's wallet for a sale by tag, lowers the stock and
     * keeps the order. Answers the school's products as the till shows them.
     */
    private JsonObject order(JsonObject in, boolean byTag) {
        int school = integer(in, "school_id");
        JsonObject cashier = need("users", integer(in, "user_id"), "User");
        JsonArray items = in.getAsJsonArray("items");
        double total = 0;
        int count = 0;
        List<String> names = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = need("products", integer(item, "product_id"), "Product");
            int quantity = integer(item, "product_quantity");
            require(quantity <= integer(product, "stock_quantity"), "Not enough stock of " + text(product(product), "product_name"));
            total += quantity * number(product, "product_price");
            count += quantity;
            names.add(quantity + " x " + text(product(product), "product_name"));
        }
        JsonObject student = null;
        if (byTag) {
            String tag = text(in, "tag_id");
            student = select("students", s -> integer(s, "school_id") == school && !tag.isEmpty() && text(s, "tag_id").equals(tag))
                    .stream().findFirst().orElseThrow(() -> new Refusal("FC_04", "Tag is not attached to any student"));
            require(number(student, "wallet_balance") >= total, "Insufficient wallet balance: QR " + number(student, "wallet_balance"));
            student.addProperty("wallet_balance", number(student, "wallet_balance") - total);
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            move(find("products", integer(item, "product_id")), -integer(item, "product_quantity"), "Sold");
        }
        JsonObject order = new JsonObject();
        order.addProperty("school_id", school);
        order.addProperty("school_name", text(need("schools", school, "School"), "school_name"));
        order.addProperty("cashier_id", integer(cashier, "id"));
        order.addProperty("cashier_name", text(cashier, "name"));
        order.addProperty("student_id", student == null ? 0 : integer(student, "id"));
        order.addProperty("student_name", student == null ? "" : text(student, "student_name"));
        order.addProperty("total_amount", total);
        order.addProperty("total_items", count);
        order.addProperty("payment_mode", byTag ? "NFC" : text(in, "payment_mode"));
        order.addProperty("extras", text(in, "extras"));
        order.addProperty("payment_tag_id", byTag ? text(in, "tag_id") : "");
        order.addProperty("item_names", String.join(", ", names));
        order.add("items", items);
        order.addProperty("created_at", LocalDateTime.now().format(TIME));
        insert("orders", order);
        return ok("Order placed", array(products(school, true)));
    }

    /**
     * The report's filters: school, cashier or student, the date range and the payment modes.
     */
    private Predicate<JsonObject> report(JsonObject in) {
        int school = integer(in, "school_id"), cashier = integer(in, "cashier_id"), student = integer(in, "student_id");
        String start = text(in, "start_date"), end = text(in, "end_date");
        List<String> modes = new ArrayList<>();
        if (in.has("modes")) in.getAsJsonArray("modes").forEach(m -> modes.add(m.getAsString()));
        return o -> integer(o, "school_id") == school
                && (cashier <= 0 || integer(o, "cashier_id") == cashier)
                && (student <= 0 || integer(o, "student_id") == student)
                && (start.isEmpty() || text(o, "created_at").substring(0, 10).compareTo(start) >= 0)
                && (end.isEmpty() || text(o, "created_at").substring(0, 10).compareTo(end) <= 0)
                && modes.contains(text(o, "payment_mode"));
    }

    /**
     * A page of orders with the count and amount of all that match.
     */
    private JsonObject orders(List<JsonObject> matching, int fromId) {
        JsonObject data = new JsonObject();
        data.add("orders", array(page(matching, fromId)));
        data.addProperty("total_orders", matching.size());
        data.addProperty("total_amount", matching.stream().mapToDouble(o -> number(o, "total_amount")).sum());
        return data;
    }
}
