// Stand-in for the shop's web service, which can't be reached here. Written for the tests and
// for starting the app locally: it answers the app's /ws, /firebase and /upload calls from
// stubs/seed.json plus whatever earlier calls stored in memory.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ShopStub {
    private static final int PAGE_SIZE = 4;
    private static final int SLIDER_SLOTS = 6;
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";

    static class Seed {
        List<Category> categories = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<User> users = new ArrayList<>();
        Map<String, String> contact = new HashMap<>();
        List<String> slider = new ArrayList<>();
    }

    static class Category {
        String name;
        List<Category> children = new ArrayList<>();
    }

    static class Product {
        String id, name, main, sub, child, price, mrp, seller_email, image1, image2, image3;
        List<String> sizes = new ArrayList<>(), colours = new ArrayList<>();
    }

    static class User {
        String user_id, name, email_id, password, phone, approval_status;
    }

    static class Order {
        String id, userId, date, total, status;
        JsonElement billing, delivery;
        JsonArray lines;
    }

    private final Path dir;
    private final Seed seed;
    private final List<User> users = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final AtomicInteger notifications = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;

    public ShopStub(Path dir) throws IOException {
        this.dir = dir;
        try (Reader r = Files.newBufferedReader(dir.resolve("seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, Seed.class);
        }
        users.addAll(seed.users);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public synchronized String pendingOtp(String phone) {
        return otps.get(phone);
    }

    public int notificationCount() {
        return notifications.get();
    }

    public static void main(String[] a) throws IOException {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 8088;
        ShopStub stub = new ShopStub(Paths.get("stubs"));
        System.out.println("ShopStub listening on port " + stub.start(port));
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                serveFile(ex, path.substring("/upload/".length()));
                return;
            }
            Map<String, String> f = form(ex);
            JsonObject out;
            synchronized (this) {
                out = route(path, f);
            }
            if (out == null) {
                send(ex, 404, TEXT, "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, JSON, gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, JSON, gson.toJson(fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        ex.getRequestBody().readAllBytes();
        Path file = dir.resolve("upload").resolve(rel).normalize();
        if (rel.contains("..") || !file.startsWith(dir.resolve("upload").normalize())) {
            send(ex, 403, TEXT, "Forbidden".getBytes(StandardCharsets.UTF_8));
        } else if (!Files.isRegularFile(file)) {
            send(ex, 404, TEXT, "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Fields of the query string and of the url-encoded body together. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> f = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private JsonObject route(String path, Map<String, String> f) {
        switch (path) {
            case "/ws/virat_signup_try.php": return signupTry(f);
            case "/ws/signup_try_check.php": return signupTryCheck(f);
            case "/ws/signup_send_otp_after_30sec.php": return resendOtp(f);
            case "/ws/login.php": return login(f);
            case "/ws/signup.php": return signup(f);
            case "/ws/category1.php": return categories();
            case "/ws/lovelyproduct.php": return productPage(f, false);
            case "/ws/lovelyproduct1.php": return productPage(f, true);
            case "/ws/productdetail.php": return productDetail(f);
            case "/ws/seller_slider_images.php": return slider();
            case "/ws/give_search_list.php": return searchList();
            case "/ws/give_search_product_list.php": return productResult(byKeyword(param(f, "data")));
            case "/ws/give_size_filter_list.php": return filterList(f, "size1", p -> p.sizes);
            case "/ws/give_color_filter_list.php": return filterList(f, "size11", p -> p.colours);
            case "/ws/give_product_list_by_filter.php": return productsByFilter(f);
            case "/ws/order.php": return placeOrder(f);
            case "/ws/oh.php": return orderHistory(f);
            case "/ws/ohd.php": return orderDetail(f);
            case "/firebase/order_notification.php": return notifySeller();
            case "/ws/contactus.php": return contact();
            default: return null;
        }
    }

    // ---- JSON helpers ----

    private static JsonObject ok(String message) {
        return obj("status", "1", "message", message);
    }

    private static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject o = ok(message);
        o.add(key, value);
        return o;
    }

    private static JsonObject fail(String message) {
        return obj("status", "0", "message", message);
    }

    private static JsonArray one(JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    private static String param(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** An object of string properties given as key, value, key, value, ... */
    private static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JsonObject withUser(JsonObject o, User u) {
        o.add("user", one(obj("user_id", u.user_id, "name", u.name, "email_id", u.email_id,
                "phone", u.phone, "approval_status", u.approval_status)));
        return o;
    }

    private static JsonObject listEntry(Product p) {
        return obj("product_id", p.id, "product_name", p.name, "category_name", p.child, "price", p.price,
                "mrp", p.mrp, "seller_email", p.seller_email, "image1", p.image1);
    }

    private static JsonArray listOf(List<Product> products) {
        JsonArray a = new JsonArray();
        products.forEach(p -> a.add(listEntry(p)));
        return a;
    }

    // ---- users and OTP ----

    private User userByPhone(String phone) {
        return users.stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    private User userByEmail(String email) {
        return users.stream().filter(u -> email.equalsIgnoreCase(u.email_id)).findFirst().orElse(null);
    }

    private User addUser(String name, String email, String password, String phone) {
        int max = users.stream().mapToInt(u -> Integer.parseInt(u.user_id)).max().orElse(0);
        User u = new User();
        u.user_id = String.valueOf(max + 1);
        u.name = name == null ? "" : name;
        u.email_id = email == null ? "" : email;
        u.password = password;
        u.phone = phone == null ? "" : phone;
        u.approval_status = "1";
        users.add(u);
        return u;
    }

    private String newOtp(String phone) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(phone, otp);
        return otp;
    }

    private JsonObject signupTry(Map<String, String> f) {
        String phone = param(f, "phone");
        if (phone == null) {
            return fail("Phone number is required");
        }
        User u = userByPhone(phone);
        if (u != null && "1".equals(u.approval_status)) {
            return withUser(ok("Login successfully"), u);
        }
        newOtp(phone);
        return fail("OTP sent to " + phone);
    }

    private JsonObject signupTryCheck(Map<String, String> f) {
        String phone = param(f, "phone");
        String otp = param(f, "otp");
        if (phone == null || otp == null || !otp.equals(otps.get(phone))) {
            return fail("Invalid OTP");
        }
        otps.remove(phone);
        User u = userByPhone(phone) != null ? userByPhone(phone) : addUser("", "", null, phone);
        return withUser(ok("Sign up successfully"), u);
    }

    private JsonObject resendOtp(Map<String, String> f) {
        String phone = param(f, "phone");
        if (phone == null) {
            return fail("Phone number is required");
        }
        String otp = otps.containsKey(phone) ? otps.get(phone) : newOtp(phone);
        return ok("OTP sent to " + phone, "otp", new JsonPrimitive(otp));
    }

    private JsonObject login(Map<String, String> f) {
        String email = param(f, "email_id");
        String password = f.get("password");
        User u = email == null ? null : userByEmail(email);
        if (u == null || u.password == null || !u.password.equals(password)) {
            return fail("Invalid email or password");
        }
        return withUser(ok("Login successfully"), u);
    }

    private JsonObject signup(Map<String, String> f) {
        String email = param(f, "email_id");
        String password = f.get("password");
        String reason = email == null || password == null || password.isEmpty() ? "Email and password are required"
                : userByEmail(email) != null ? "Email already registered" : null;
        if (reason != null) {
            JsonObject o = fail(reason);
            o.addProperty("user", reason);
            return o;
        }
        User u = addUser(param(f, "name"), email, password, param(f, "phone"));
        return withUser(ok("Sign up successfully"), u);
    }

    // ---- catalogue ----

    private JsonObject categories() {
        JsonArray mains = new JsonArray();
        for (Category main : seed.categories) {
            JsonArray subs = new JsonArray();
            for (Category sub : main.children) {
                JsonArray children = new JsonArray();
                sub.children.forEach(c -> children.add(obj("pacat2", c.name)));
                JsonObject s = obj("pcat11", sub.name);
                s.add("childcategory", children);
                subs.add(s);
            }
            JsonObject m = obj("pcat", main.name);
            m.add("subcategory", subs);
            mains.add(m);
        }
        return ok("Categories", "data", mains);
    }

    private List<Product> byCategory(Map<String, String> f) {
        String c1 = param(f, "cat1");
        String c2 = param(f, "cat2");
        String c3 = param(f, "cat3");
        return seed.products.stream().filter(p -> (c1 == null || c1.equalsIgnoreCase(p.main))
                && (c2 == null || c2.equalsIgnoreCase(p.sub)) && (c3 == null || c3.equalsIgnoreCase(p.child)))
                .collect(Collectors.toList());
    }

    private JsonObject productPage(Map<String, String> f, boolean afterId) {
        List<Product> all = byCategory(f);
        int at = all.stream().map(p -> p.id).collect(Collectors.toList()).indexOf(param(f, "id"));
        int from = !afterId ? 0 : at < 0 ? all.size() : at + 1;
        JsonObject o = ok(all.isEmpty() ? "No product found" : "Products");
        o.addProperty("total", String.valueOf(all.size()));
        // A category without products gets no list at all.
        if (!all.isEmpty()) {
            o.add("product", listOf(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
        }
        return o;
    }

    private Product productById(String id) {
        return seed.products.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
    }

    private JsonObject productDetail(Map<String, String> f) {
        Product p = productById(param(f, "id"));
        if (p == null) {
            return fail("Product not found");
        }
        JsonObject d = listEntry(p);
        d.addProperty("image2", p.image2 == null ? "" : p.image2);
        d.addProperty("image3", p.image3 == null ? "" : p.image3);
        return ok("Product detail", "detail", one(d));
    }

    private JsonObject slider() {
        JsonObject o = ok("Slider images");
        for (int i = 0; i < SLIDER_SLOTS; i++) {
            o.addProperty("android_slider_" + (i + 1), i < seed.slider.size() ? seed.slider.get(i) : "");
        }
        return o;
    }

    // ---- search and filters ----

    private List<Product> byKeyword(String keyword) {
        String k = keyword == null ? null : keyword.toLowerCase();
        return seed.products.stream().filter(p -> k != null && (k.equalsIgnoreCase(p.main)
                || k.equalsIgnoreCase(p.sub) || k.equalsIgnoreCase(p.child) || p.name.toLowerCase().contains(k)))
                .collect(Collectors.toList());
    }

    private JsonObject searchList() {
        Set<String> mains = new LinkedHashSet<>();
        Set<String> subs = new LinkedHashSet<>();
        Set<String> children = new LinkedHashSet<>();
        for (Category m : seed.categories) {
            mains.add(m.name);
            for (Category s : m.children) {
                subs.add(s.name);
                s.children.forEach(c -> children.add(c.name));
            }
        }
        Set<String> names = new LinkedHashSet<>();
        seed.products.forEach(p -> names.add(p.name));
        JsonObject o = ok("Search list");
        o.add("main_cat", namedArray("pcat", mains));
        o.add("sub_cat", namedArray("pcat1", subs));
        o.add("child_cat", namedArray("pacat2", children));
        o.add("product_name", namedArray("name", names));
        return o;
    }

    private static JsonArray namedArray(String key, Set<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(v -> a.add(obj(key, v)));
        return a;
    }

    private JsonObject productResult(List<Product> found) {
        if (found.isEmpty()) {
            return fail("No product found");
        }
        return ok("Products", "product", listOf(found));
    }

    private JsonObject filterList(Map<String, String> f, String key, Function<Product, List<String>> values) {
        Set<String> distinct = new LinkedHashSet<>();
        byKeyword(param(f, "category")).forEach(p -> distinct.addAll(values.apply(p)));
        return ok(distinct.isEmpty() ? "No filter found" : "Filter list", "list", namedArray(key, distinct));
    }

    private static Set<String> chosen(String json, String key) {
        Set<String> out = new LinkedHashSet<>();
        JsonElement e = parseOrNull(json);
        if (e == null || !e.isJsonArray()) {
            return out;
        }
        for (JsonElement item : e.getAsJsonArray()) {
            if (item.isJsonObject() && item.getAsJsonObject().has(key)) {
                out.add(item.getAsJsonObject().get(key).getAsString().toLowerCase());
            }
        }
        return out;
    }

    private static boolean hasAny(List<String> values, Set<String> wanted) {
        return wanted.isEmpty() || values.stream().anyMatch(v -> wanted.contains(v.toLowerCase()));
    }

    private JsonObject productsByFilter(Map<String, String> f) {
        Set<String> sizes = chosen(param(f, "checkbox_data"), "size");
        Set<String> colours = chosen(param(f, "color_data"), "color");
        return productResult(byKeyword(param(f, "category")).stream()
                .filter(p -> hasAny(p.sizes, sizes) && hasAny(p.colours, colours)).collect(Collectors.toList()));
    }

    // ---- orders ----

    private static JsonElement parseOrNull(String json) {
        try {
            return json == null ? null : JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject placeOrder(Map<String, String> f) {
        String userId = param(f, "user_id");
        JsonElement info = parseOrNull(param(f, "order_info"));
        if (userId == null || info == null || !info.isJsonArray() || info.getAsJsonArray().size() == 0) {
            return fail("Order could not be placed");
        }
        Order order = new Order();
        order.id = String.valueOf(orders.size() + 1);
        order.userId = userId;
        order.date = LocalDate.now().toString();
        order.total = f.getOrDefault("total", "");
        order.status = "Pending";
        order.billing = parseOrNull(f.get("billing_array"));
        order.delivery = parseOrNull(f.get("delivery_array"));
        order.lines = info.getAsJsonArray();
        orders.add(order);
        return ok("Order placed", "order_id", new JsonPrimitive(order.id));
    }

    private JsonObject orderHistory(Map<String, String> f) {
        String uid = param(f, "uid");
        JsonArray invoices = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.userId.equals(uid)) {
                invoices.add(obj("invoice_id", order.id, "date", order.date, "total", order.total,
                        "status", order.status));
            }
        }
        if (invoices.size() == 0) {
            return fail("No order history");
        }
        return ok("Order history", "invoice", invoices);
    }

    private JsonObject orderDetail(Map<String, String> f) {
        String oid = param(f, "oid");
        Order order = orders.stream().filter(x -> x.id.equals(oid)).findFirst().orElse(null);
        if (order == null) {
            return fail("Order not found");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.lines) {
            JsonObject line = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Product p = productById(str(line, "product_id"));
            String name = str(line, "product_name");
            lines.add(obj("name", name.isEmpty() && p != null ? p.name : name, "price", str(line, "price"),
                    "qty", str(line, "qty")));
        }
        return ok("Order detail", "product", lines);
    }

    private JsonObject notifySeller() {
        notifications.incrementAndGet();
        return ok("Seller notified");
    }

    private JsonObject contact() {
        Map<String, String> c = seed.contact;
        JsonObject entry = obj("name", c.get("name"), "email", c.get("email"), "phone", c.get("phone"),
                "address", c.get("address"));
        return ok("Contact details", "user", one(entry));
    }
}
