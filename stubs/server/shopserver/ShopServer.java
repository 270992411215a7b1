// Stand-in of the shop's REST API for runs and tests: an HTTP server on 127.0.0.1 that serves every
// path the app calls (KlinkApi, the raw /products/ queries, /featured-articles/{id}) from an
// in-memory store seeded by stubs/shop-data.json.
package shopserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Start it in-process with {@code ShopServer.start(0)} (0 picks a free port) and read {@link #url()}.
 * {@code main} runs it alone: {@code ShopServer [port [data file]]}.
 */
public class ShopServer {

    static final Gson OUT = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();
    private static final Pattern ITEM_PATH = Pattern.compile(
            "^(/packages|/featured-articles|/cart/item|/user/credit-cards|/user/addresses)/([^/]+)/$");

    final ShopData data;
    final Accounts accounts;
    final Carts carts;
    final Catalog catalog;
    Clock clock = Clock.systemDefaultZone();
    private final HttpServer http;
    private final byte[] placeholder;

    private ShopServer(int port, ShopData data) throws IOException {
        this.data = data;
        this.accounts = new Accounts(this);
        this.carts = new Carts(this);
        this.catalog = new Catalog(this);
        this.placeholder = placeholderImage();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ShopServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("shop.data", "stubs/shop-data.json")));
    }

    public static ShopServer start(int port, Path dataFile) throws IOException {
        return new ShopServer(port, ShopData.load(dataFile));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Makes every access token issued so far expired, as if its lifetime had run out. */
    public synchronized void expireAccessTokens() {
        accounts.expireAccessTokens();
    }

    /** The Android version /update-check/ reports. */
    public synchronized void setAndroidVersion(String version) {
        data.version.android = version;
    }

    public synchronized void setDeliveryComAvailable(boolean available) {
        data.deliveryCom = available;
    }

    /** The clock that decides whether a store is open now and when access tokens expire. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Shop stand-in server at " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        byte[] bytes;
        try {
            Request request = new Request(exchange);
            if (request.path.startsWith("/media/") && request.method.equals("GET")) {
                send(exchange, 200, "image/png", placeholder);
                return;
            }
            Reply reply;
            try {
                synchronized (this) {
                    reply = route(request);
                }
            } catch (Failure f) {
                reply = new Reply(f.status, f.body);
            }
            status = reply.status;
            bytes = reply.body == null ? null : OUT.toJson(reply.body)
                    .replace("\"/media/", "\"" + url() + "/media/").getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            bytes = OUT.toJson(message(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, status, "application/json; charset=utf-8", bytes);
    }

    private Reply route(Request r) {
        switch (r.method + " " + r.path) {
            case "GET /update-check/": return ok(catalog.version());
            case "GET /delivery-com-check/": return ok(Collections.singletonMap("result", data.deliveryCom));
            case "GET /geocode/": return ok(catalog.geocode(r.q("address")));
            case "GET /geocode-reverse/": return ok(catalog.reverseGeocode(r.number("latitude"), r.number("longitude")));
            case "GET /address-suggestions/": return ok(catalog.suggestions(r.q("address")));
            case "GET /stores/": return ok(catalog.stores(r.number("latitude"), r.number("longitude")));
            case "GET /categories/": return ok(catalog.categories(r.qs("stores")));
            case "GET /collections/": return ok(catalog.collections(r.qs("stores")));
            case "GET /packages/": return ok(catalog.packs(r.qs("stores"), r.qs("collections")));
            case "GET /home/": return ok(catalog.home(r.qs("stores")));
            case "GET /featured-articles/": return ok(catalog.articles());
            case "GET /products/": return ok(catalog.products(r.qs("stores"), r.qs("categories"), r.q("name"), r.q("page")));
            case "POST /user/register/": return new Reply(201, accounts.register(r.form()));
            case "POST /user/reset-password/": accounts.resetPassword(r.json()); return noContent();
            case "POST /authentication/": return ok(accounts.authenticate(r.json()));
            case "GET /user/profile/": return ok(accounts.profile(accounts.user(r)));
            case "PATCH /user/profile/": accounts.updateProfile(accounts.user(r), r.json()); return noContent();
            case "PATCH /user/change-password/": accounts.changePassword(accounts.user(r), r.json()); return noContent();
            case "GET /address/default/": return ok(accounts.defaultAddress(accounts.user(r)));
            case "POST /user/addresses/": return new Reply(201, accounts.addAddress(accounts.user(r), r.json()));
            case "PATCH /user/addresses/default/": return ok(accounts.setDefaultAddress(accounts.user(r), r.form().get("id")));
            case "GET /user/credit-cards/": return ok(accounts.cards(accounts.user(r)));
            case "POST /user/credit-cards/": return new Reply(201, accounts.addCard(accounts.user(r), r.json()));
            case "POST /user/credit-cards/default/": accounts.setDefaultCard(accounts.user(r), r.form().get("cardId")); return noContent();
            case "GET /cart/": return ok(carts.view(accounts.user(r)));
            case "DELETE /cart/": carts.clear(accounts.user(r)); return noContent();
            case "POST /cart/products/": return ok(carts.addProducts(accounts.user(r), r.json()));
            case "POST /cart/package/": carts.addPackage(accounts.user(r), r.json()); return noContent();
            case "PUT /cart/tip/": carts.setTip(accounts.user(r), r.json()); return noContent();
            case "PUT /cart/coupon/": carts.applyCoupon(accounts.user(r), r.json()); return noContent();
            case "PUT /cart/checkout/": carts.checkout(accounts.user(r), r.json()); return noContent();
            case "PUT /cart/checkout/finalize/": carts.finalizeCheckout(accounts.user(r)); return noContent();
            default: break;
        }
        Matcher m = ITEM_PATH.matcher(r.path);
        if (m.matches()) {
            String id = m.group(2);
            switch (r.method + " " + m.group(1)) {
                case "GET /packages": return ok(catalog.pack(id, r.qs("stores")));
                case "GET /featured-articles": return ok(catalog.article(id));
                case "PATCH /cart/item": return ok(carts.updateItem(accounts.user(r), id, r.json()));
                case "DELETE /cart/item": return ok(carts.deleteItem(accounts.user(r), id));
                case "DELETE /user/credit-cards": accounts.deleteCard(accounts.user(r), id); return noContent();
                case "PATCH /user/addresses": accounts.updateAddress(accounts.user(r), id, r.json()); return noContent();
                case "DELETE /user/addresses": accounts.deleteAddress(accounts.user(r), id); return noContent();
                default: break;
            }
        }
        throw new Failure(404, message("No route for " + r.method + " " + r.path));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        if (bytes == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** A small grey PNG drawn in memory; every image and video URL of the data answers with it. */
    private static byte[] placeholderImage() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, (x + y) % 2 == 0 ? 0xCCCCCC : 0xAAAAAA);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    static Reply ok(Object body) {
        return new Reply(200, body);
    }

    static Reply noContent() {
        return new Reply(204, null);
    }

    /** An ordered JSON object from key, value, key, value, ... */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static Map<String, Object> message(String text) {
        return Collections.singletonMap("message", text);
    }

    /** A failure carrying the status and the body the app parses for it. */
    static Failure fail(int status, String text) {
        return new Failure(status, message(text));
    }

    static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Object body;

        Failure(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    /** One request: method, decoded path with a trailing slash, query and body. */
    static final class Request {
        final String method;
        final String path;
        final String authorization;
        private final Map<String, List<String>> query;
        private final String body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase();
            String raw = decode(exchange.getRequestURI().getRawPath());
            path = raw.endsWith("/") ? raw : raw + "/";
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            query = parse(exchange.getRequestURI().getRawQuery());
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The values of a list parameter, sent as name[] (or plain name), blanks dropped. */
        List<String> qs(String name) {
            List<String> values = new ArrayList<>();
            for (String key : new String[]{name + "[]", name}) {
                for (String v : query.getOrDefault(key, Collections.<String>emptyList())) {
                    if (!v.trim().isEmpty()) {
                        values.add(v.trim());
                    }
                }
            }
            return values;
        }

        double number(String name) {
            try {
                return Double.parseDouble(q(name));
            } catch (NullPointerException | NumberFormatException e) {
                throw fail(400, "The query parameter " + name + " must be a number.");
            }
        }

        JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(body);
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                // Answered below as a bad request.
            }
            throw fail(400, "The request body must be a JSON object.");
        }

        /** A url-encoded form body, one value a field. */
        Map<String, String> form() {
            Map<String, String> fields = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : parse(body).entrySet()) {
                fields.put(e.getKey(), e.getValue().get(0));
            }
            return fields;
        }

        private static Map<String, List<String>> parse(String raw) {
            Map<String, List<String>> result = new LinkedHashMap<>();
            if (raw == null) {
                return result;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                result.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
            return result;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }
    }

    static String str(JsonObject o, String... keys) {
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Integer toInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
